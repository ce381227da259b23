/*
 * Binds each map in the list to one row: the itemImage value goes to the image view and the
 * itemText value goes to the text view.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import com.hb.hostital.chy.R;

import java.util.List;
import java.util.Map;

/**
 * 周边服务列表：图标 itemImage，名称 itemText
 */
public class BaiDuMapInfomationAdapter extends SimpleAdapter {

	public BaiDuMapInfomationAdapter(Context context, List<? extends Map<String, ?>> data) {
		super(context, data, R.layout.test, new String[] { "itemImage", "itemText" },
				new int[] { R.id.itemImage, R.id.itemText });
	}
}
