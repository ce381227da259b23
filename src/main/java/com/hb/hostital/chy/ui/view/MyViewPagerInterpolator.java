/*
 * Builds a horizontal strip of equal-width, clickable titles for a ViewPager. Tapping title i
 * moves the pager to page i. The strip registers itself as the pager's page-change listener, so
 * the title of the page that becomes selected is marked selected and given the highlight colour,
 * and every other title gets the plain colour. The constructor calls onPageSelected once with the
 * pager's current item, so the strip starts in step with the pager.
 */
package com.hb.hostital.chy.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * ViewPager 的标题栏：点击标题切换页面，当前页的标题高亮
 */
public class MyViewPagerInterpolator extends LinearLayout implements ViewPager.OnPageChangeListener {
	private TextView[] titleViews;

	public MyViewPagerInterpolator(Context context, String[] titles, final ViewPager viewPager) {
		super(context);
		titleViews = new TextView[titles.length];
		for (int i = 0; i < titles.length; i++) {
			// A final copy of i is needed because the anonymous click listener can only capture
			// effectively final locals.
			final int position = i;
			titleViews[i] = new TextView(context);
			titleViews[i].setText(titles[i]);
			titleViews[i].setGravity(Gravity.CENTER);
			titleViews[i].setPadding(0, 20, 0, 20);
			titleViews[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					viewPager.setCurrentItem(position);
				}
			});
			// Width 0 with weight 1 splits the row evenly, e.g. three titles each take a third of
			// the strip.
			addView(titleViews[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		viewPager.addOnPageChangeListener(this);
		onPageSelected(viewPager.getCurrentItem());
	}

	@Override
	public void onPageSelected(int position) {
		// A position at or past titleViews.length matches no index, so on such pages every title
		// is shown unselected.
		for (int i = 0; i < titleViews.length; i++) {
			titleViews[i].setSelected(i == position);
			titleViews[i].setTextColor(i == position ? 0xFF2E86C1 : 0xFF666666);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
