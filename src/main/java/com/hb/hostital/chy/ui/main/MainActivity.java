/*
 * Home menu: a list of feature names, each tap routed to a screen. Before login, every tap opens
 * the login fragment. After login, position 0 opens the booking-services fragment, the other null
 * slots open DepandActivity with a type, and the remaining positions open the class at the same
 * index.
 */
package com.hb.hostital.chy.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.activity.AboutMyActivity;
import com.hb.hostital.chy.ui.activity.BaiDuMapInfomationActivity;
import com.hb.hostital.chy.ui.activity.ClauseActivity;
import com.hb.hostital.chy.ui.activity.DepandActivity;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.activity.ShowingActivity;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.OrderServerFragment;

/**
 * 首页：各功能入口，未登录时先打开登录
 */
public class MainActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	/**
	 * Positions index both arrays, so names and screens must keep the same length and order.
	 */
	private String[] names = { "预约服务", "预约挂号", "预约检查", "预约手术", "预约检验", "就诊管理", "周边服务", "患者管理", "注册条款",
			"说明", "关于我们" };
	/**
	 * 与 names 一一对应，null 的入口在 onItemClick 中单独处理
	 */
	private Class<?>[] screens = { null, DoctorListActivity.class, null, null, null, SeeingCardActivity.class,
			BaiDuMapInfomationActivity.class, DoctorMainActivity.class, ClauseActivity.class, ShowingActivity.class,
			AboutMyActivity.class };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_depand);
		setTitleContent(R.string.app_name);
		ListView listview = (ListView) findViewById(R.id.listview);
		listview.setAdapter(new ArrayAdapter<String>(this, R.layout.depande_item, R.id.text, names));
		listview.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// One intent is shared by all branches, and each branch sets its own target.
		Intent intent = new Intent();
		// The login check comes first, so no feature screen opens without a user.
		if (MyApplication.getInstance().isLogin() == null) {
			intent.setClass(this, SingleFragmentActivity.class).putExtra("AbsolutePath", MainFragmnet5.class.getName());
		} else if (position == 0) {
			// Position 0 is also null in screens, but it is caught here before the null branch.
			intent.setClass(this, SingleFragmentActivity.class).putExtra("AbsolutePath", OrderServerFragment.class.getName());
		} else if (screens[position] == null) {
			// 预约检查、预约手术、预约检验：type 1、2、3
			intent.setClass(this, DepandActivity.class).putExtra("type", position - 1);
		} else {
			// Example: position 1 opens DoctorListActivity and position 7 opens
			// DoctorMainActivity.
			intent.setClass(this, screens[position]);
		}
		startActivity(intent);
	}
}
