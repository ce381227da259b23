/*
 * Paged patient list for the current doctor and one state. In onAttach it reads the state
 * argument, builds the request with the doctor id from DoctorMainActivity, and configures the
 * inherited refresh list. Tapping a patient opens PatientaFragment in SingleFragmentActivity with
 * the patient and the state.
 */
package com.hb.hostital.chy.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.PatientBean;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.pullToRefreshFragment.RefreshListFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 当前医生某一状态下的患者列表
 */
public class OrderListFragment extends RefreshListFragment<PatientBean> implements AdapterView.OnItemClickListener {
	/**
	 * 0 已就诊，1 已预约，2 关注我
	 */
	private int state;
	/**
	 * Shared with the base class: the base class fills it page by page, and onItemClick reads
	 * items from it.
	 */
	private ArrayAdapter<PatientBean> adapter;

	public OrderListFragment() {
	}

	/**
	 * 状态放在 arguments 中，页面重建时系统用无参构造恢复
	 */
	public OrderListFragment(int state) {
		// Arguments survive fragment recreation while fields do not, so onAttach reads state back
		// from here.
		Bundle arguments = new Bundle();
		arguments.putInt("state", state);
		setArguments(arguments);
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Runs before the view exists, so setAdapter only stores the configuration, and the base
		// class starts loading after view creation.
		state = getArguments().getInt("state");
		adapter = new ArrayAdapter<PatientBean>(context, R.layout.depande_item, R.id.text, new ArrayList<PatientBean>());
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("method", "clinicAppointment.getpatientlist"));
		// Depends on DoctorMainActivity having run onCreate, since getInstance returns the
		// instance stored there.
		parameters.add(new BasicNameValuePair("doctorid", DoctorMainActivity.getInstance().bean.getAccountId()));
		// State is sent as text, so 1 becomes "1".
		parameters.add(new BasicNameValuePair("state", state + ""));
		setAdapter(PatientBean.class, "PatientList", true, true, adapter, parameters, this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), SingleFragmentActivity.class);
		intent.putExtra("AbsolutePath", PatientaFragment.class.getName());
		intent.putExtra("PatientBean", adapter.getItem(position));
		intent.putExtra("type", state);
		startActivity(intent);
	}
}
