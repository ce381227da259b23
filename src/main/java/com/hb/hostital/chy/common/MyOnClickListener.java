package com.hb.hostital.chy.common;

import android.view.View;

import java.io.Serializable;

/**
 * 可放入 Intent 传递的点击监听
 */
public interface MyOnClickListener extends View.OnClickListener, Serializable {
}
