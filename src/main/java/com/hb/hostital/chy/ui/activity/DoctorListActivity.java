/*
 * Lists bookable slots through a RefreshListFragment. It builds the request parameters, hands them
 * to the fragment together with an empty adapter, and on a tap opens SingleFragmentActivity
 * hosting OrderSubmitFragment with the chosen slot as a serializable extra. The adapter is shared:
 * the fragment fills it, and this activity reads the tapped item back from it.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.OrderSubmitFragment;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 可预约号源，"departmentid" 为空时显示全部科室
 */
public class DoctorListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	private ArrayAdapter<QuickOrderRegistGetListBean> adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showzx);
		setTitleContent("预约挂号");
		RefreshListFragment<QuickOrderRegistGetListBean> fragment = new RefreshListFragment<QuickOrderRegistGetListBean>();
		// setAdapter below can run before the fragment view exists. The fragment stores the
		// arguments and starts loading once its view is created.
		getSupportFragmentManager().beginTransaction().replace(R.id.fragment_parent, fragment).commit();
		adapter = new ArrayAdapter<QuickOrderRegistGetListBean>(this, R.layout.depande_item, R.id.text,
				new ArrayList<QuickOrderRegistGetListBean>());
		String departmentid = getIntent().getStringExtra("departmentid");
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "clinic.quickorderregistgetlist"));
		// A missing extra is sent as an empty string rather than left out, so the departmentid
		// parameter is always present.
		parameters.add(new BasicNameValuePair("departmentid", departmentid == null ? "" : departmentid));
		fragment.setAdapter(QuickOrderRegistGetListBean.class, "QuickOrderRegistGetList", true, true, adapter, parameters, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", OrderSubmitFragment.class.getName());
		// The tapped position indexes the shared adapter that the fragment filled, so this is the
		// slot shown in that row.
		intent.putExtra(OrderSubmitFragment.valueName, adapter.getItem(position));
		startActivity(intent);
	}
}
