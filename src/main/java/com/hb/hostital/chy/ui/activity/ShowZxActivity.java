/*
 * Shows one doctor's chat messages in a pull-to-refresh list and opens a detail page for a tapped
 * message. The doctor comes from the "accountidstrbean" extra read in initView, and initData sends
 * its account id as doctorid, so initView must run before initData.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.adapter.ShoeAdapter;
import com.hb.hostital.chy.bean.DoctorListBean;
import com.hb.hostital.chy.bean.showBean;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ShowZxActivity extends BaseActivity implements AdapterView.OnItemClickListener {

	private DoctorListBean bean = null;
	private ShoeAdapter adapter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_showzx);
		initView();
		initData();
	}

	private void initView() {
		setTitleContent("咨询信息");
		bean = (DoctorListBean) getIntent().getSerializableExtra("accountidstrbean");
	}

	private void initData() {
		// A fragment already in the container is reused rather than added again.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_parent);
		if (fragment == null) {
			fragment = new RefreshListFragment<showBean>();
			getSupportFragmentManager().beginTransaction().add(R.id.fragment_parent, fragment).commit();
		}

		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "chatmessage.getchatmessagelist"));
		parameters.add(new BasicNameValuePair("accounttypeid", "2"));
		Log.e("ShowZxActivity", "accountid=====" + bean.getAccountId());
		// bean must come from the incoming extra; the request takes its doctorid from it.
		parameters.add(new BasicNameValuePair("doctorid", bean.getAccountId()));
		adapter = new ShoeAdapter(this, null);
		((RefreshListFragment<showBean>) fragment).setAdapter(showBean.class, "ChatMessageList", true, true, adapter, parameters, this);
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent=new Intent();
		intent.setClass(this, PatientDetaileActivity.class);
		Bundle bundle=new Bundle();
		// The whole item of the tapped row is handed over under "patientDetailsBean".
		bundle.putSerializable("patientDetailsBean", adapter.getItem(position));
		intent.putExtras(bundle);
		startActivity(intent);
	}
}
