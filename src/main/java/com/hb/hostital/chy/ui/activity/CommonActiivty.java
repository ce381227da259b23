/*
 * Shows one full-width banner image chosen by the launching Intent, with an optional title and
 * click handler. initView reads the extras title, resId and listener; resId defaults to banner_1.
 */
package com.hb.hostital.chy.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.MyOnClickListener;
import com.hb.hostital.chy.util.AppUtil;

/**
 * 公共Activity，用于显示banner图片
 * 
 */
public class CommonActiivty extends BaseActivity {
	/**
	 * banner 监听器
	 */
	private MyOnClickListener listener;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.actiivty_common);
		initView();
	}

	private void initView() {
		ImageView view = (ImageView) findViewById(R.id.common_view);
		/**
		 * 标题
		 */
		String title = getIntent().getStringExtra("title");
		// 图片资源id
		int resId = getIntent().getIntExtra("resId", R.drawable.banner_1);
		// The listener travels as a Serializable extra; when it is absent, the image has no click
		// handler.
		listener = (MyOnClickListener) getIntent().getSerializableExtra("listener");

		setTitleContent(title);
		Drawable drawable = getResources().getDrawable(resId);
		int height = drawable.getIntrinsicHeight();
		int width = drawable.getIntrinsicWidth();
		int w = AppUtil.getScreenSize(this)[0];
		// Keeps the image's aspect ratio at screen width. Multiplying before dividing limits
		// integer truncation; for example, a 640x200 image on a 1080-wide screen gives
		// 200*1080/640 = 337.
		int h = height * w / width;
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
		view.setLayoutParams(layoutParams);
		view.setBackgroundDrawable(drawable);

		if (listener != null) {
			view.setOnClickListener(listener);
		}
	}
}
