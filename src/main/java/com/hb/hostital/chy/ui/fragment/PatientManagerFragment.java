/*
 * Hosts a ViewPager of patient lists, with one page per entry in titles. A MyViewPagerInterpolator
 * tab strip, built from the same titles and pager, is added to layout_parent. Each page is a new
 * OrderListFragment constructed with its page index.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.ui.view.MyViewPagerInterpolator;

public class PatientManagerFragment extends BaseFragment {

	private ViewPager viewpager;

	private pageAdapter pageAdapter;

	private MyViewPagerInterpolator viewpager_interpolator;

	private String[] titles = { "已就诊", "已预约", "关注我" };

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order, container, false);
	}

	@Override
	protected void initView() {
		super.initView();
		setTitleContent("患者管理");
		viewpager = (ViewPager) getView().findViewById(R.id.viewpager);
		LinearLayout layout_parent = (LinearLayout) getView().findViewById(
				R.id.layout_parent);
		viewpager_interpolator = new MyViewPagerInterpolator(getActivity(),
				titles, viewpager);
		layout_parent.addView(viewpager_interpolator);
		// The child fragment manager keeps the page fragments scoped to this fragment rather than
		// to the activity.
		pageAdapter = new pageAdapter(getChildFragmentManager());
		viewpager.setAdapter(pageAdapter);
	}

	class pageAdapter extends FragmentPagerAdapter {

		public pageAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Left empty, so the superclass never detaches a page fragment that leaves the pager's
		 * offscreen range. Once created, a page stays attached.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position,
                                Object object) {
		}

		@Override
		public Fragment getItem(int position) {
			return new OrderListFragment(position);
		}

		@Override
		public int getCount() {
			// The page count follows titles, so adding a title adds a page with the next index.
			return titles.length;
		}

	}
}
