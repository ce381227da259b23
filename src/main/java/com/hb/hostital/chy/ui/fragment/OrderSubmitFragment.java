/*
 * Lets a logged-in patient confirm and submit a booking described by a QuickOrderRegistGetListBean
 * from the host activity's intent. initView reads that bean and the views, initData fills the
 * summary, and initListener wires the visit-type popup, the card picker and the submit button.
 * Submitting opens a confirmation DialogActivity, and its RESULT_OK triggers orderByPatientId. The
 * booking outcome is then shown in a second DialogActivity. The three request codes let
 * onActivityResult tell these returns apart.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.hb.hostital.chy.MyApplication;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.QuickBookingResult;
import com.hb.hostital.chy.bean.QuickOrderRegistGetListBean;
import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.bean.User;
import com.hb.hostital.chy.common.BaseActivity;
import com.hb.hostital.chy.common.BaseFragment;
import com.hb.hostital.chy.common.Constant;
import com.hb.hostital.chy.ui.activity.DialogActivity;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.view.MyPopupMenu;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderSubmitFragment extends BaseFragment {

	/**
	 * Used for the outcome dialog when the result code is not "0". Its RESULT_OK closes this
	 * screen and reopens the doctor list.
	 */
	private static final int requestCode = 11;

	/**
	 * Used for the confirmation dialog. Its RESULT_OK starts the booking request.
	 */
	private static final int enquireCode = 12;

	/**
	 * The intent extra key under which the host activity must pass the booking bean. initView
	 * throws if the extra is absent.
	 */
	public static final String valueName = "QuickOrderRegistGetListBean";

	private static final int seeingCradRequestCode = 13;

	private QuickOrderRegistGetListBean bean;

	private TextView depart_text, doctor_text, time_text, user_name;

	private TextView submit;

	private SeeingCardBean seeingCardBean;

	private TextView order_type;

	/**
	 * The visit types offered in the popup. getVisitid maps them by index to the values "1", "2"
	 * and "3".
	 */
	private String[] types = { "初诊", "复诊", "术后复诊" };

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_submit, container,
				false);
	}

	@Override
	protected void initView() {
		super.initView();
		bean = (QuickOrderRegistGetListBean) getActivity().getIntent()
				.getSerializableExtra(valueName);

		// Every later step reads bean, so a missing extra fails here at once rather than at the
		// first field access.
		if (bean == null) {
			throw new RuntimeException("intent 中 valueName 不能为null");
		}

		((BaseActivity) getActivity()).setTitleContent("提交预约");
		depart_text = (TextView) getView().findViewById(R.id.depart_text);
		doctor_text = (TextView) getView().findViewById(R.id.doctor_text);
		time_text = (TextView) getView().findViewById(R.id.time_text);
		user_name = (TextView) getView().findViewById(R.id.user_name);
		submit = (TextView) getView().findViewById(R.id.submit);
		order_type = (TextView) getView().findViewById(R.id.order_type);
	}

	@Override
	protected void initData() {
		super.initData();
		depart_text.setText(bean.getDepartmentName());
		doctor_text.setText(bean.getDoctorName() + " "
				+ bean.getDoctorTitleName());
		time_text.setText(bean.getClinicdate() + " "
				+ bean.getTimeparttypeName() + " " + bean.getTimepart());
		// This line and orderByPatientId both dereference the User from isLogin without a null
		// check, so a logged-in user is a precondition.
		user_name.setText(MyApplication.getInstance().isLogin().getPatientName());
	}

	@Override
	protected void initListener() {
		super.initListener();
		order_type.setOnClickListener(new View.OnClickListener() {

			// The popup is created on the first click and kept in this listener, so later clicks
			// reuse it. Its width stays the width order_type had at that first click.
			private MyPopupMenu menu;

			@Override
			public void onClick(View v) {
				if (menu == null) {
					menu = new MyPopupMenu(getActivity(),
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT, true);
					menu.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.pop_bg));
					menu.setItems(null, types);
					menu.setOutsideTouchable(true);
					menu.setWidth(order_type.getWidth());
					menu.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							order_type.setText(types[position]);
							menu.dismiss();
						}
					});
				}
				// A tap while the popup is open closes it instead of showing it again.
				if (menu.isShowing()) {
					menu.dismiss();
				} else {
					menu.showAsDropDown(order_type);
				}
			}
		});

		user_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 选择就诊卡，结果在 onActivityResult 中按 seeingCradRequestCode 接收
				Intent intent = new Intent(getActivity(), SeeingCardActivity.class);
				intent.putExtra(SeeingCardActivity.getResult, true);
				startActivityForResult(intent, seeingCradRequestCode);
			}
		});

		submit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(), DialogActivity.class);
				intent.putExtra("TEXT", "确定要预约" + bean.getDoctorName() + "吗？");
				startActivityForResult(intent, enquireCode);
			}
		});
	}

	/**
	 * Sends the booking built from bean, the logged-in patient id and the visit value from
	 * getVisitid. An empty response and an unparsable one produce the same failure toast, because
	 * a parse error is swallowed and leaves resultBean null.
	 */
	private final void orderByPatientId() {
		final User login = MyApplication.getInstance().isLogin();
		RequestAsyncTask.RequestListener listener = new RequestAsyncTask.RequestListener() {

			@Override
			public void listener(String result) {
				// The progress dialog is closed first, so every branch below runs with it hidden.
				dismisDialog();
				if (TextUtils.isEmpty(result)) {
					showToast("提交失败，请重试");
				} else {
					QuickBookingResult resultBean = null;
					try {
						resultBean = JSON.parseObject(result, QuickBookingResult.class);
					} catch (JSONException e) {
					}
					if (resultBean == null) {
						showToast("提交失败，请重试");
					} else {
						Intent intent = new Intent(getActivity(),
								DialogActivity.class);
						String MsgStr = resultBean.getResult().getRetMsg();// 获取到的返回结果
						intent.putExtra("TEXT", MsgStr);
						// Both outcomes show the returned message. Only a result other than "0" is
						// started for a result, so only that case's RESULT_OK reaches the
						// requestCode branch of onActivityResult.
						if ("0".equals(resultBean.getResult().getResult())) {
							startActivity(intent);
						} else {
							startActivityForResult(intent, requestCode);
						}
					}
				}
			}
		};
		List<NameValuePair> parameters = new ArrayList<NameValuePair>();
		parameters.add(new BasicNameValuePair("hospitalid",
				"61010021"));
		parameters.add(new BasicNameValuePair("patientId", login.getPatientid()));
		parameters.add(new BasicNameValuePair("clinicLabelId", bean
				.getCliniclabelid()));
		parameters.add(new BasicNameValuePair("clinicDate", bean
				.getClinicdate()));
		parameters.add(new BasicNameValuePair("timePartType", bean
				.getTimeparttype()));
		parameters.add(new BasicNameValuePair("timePart", bean.getTimepart()));
		parameters.add(new BasicNameValuePair("channcelType",
				Constant.channcelType));
		parameters.add(new BasicNameValuePair("returnvisitid", getVisitid()));
		parameters.add(new BasicNameValuePair("method",
				"clinic.books_order_by_patientId"));

		// With no connection, no progress dialog is shown and nothing is sent.
		if (!AppUtil.checkInternetConnection()) {
			showToast("请检查网络连接");
		} else {
			showProgressDialog("提交预约中，请稍候", false, false);
			new RequestAsyncTask(listener).execute(parameters);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == OrderSubmitFragment.requestCode
                && resultCode == Activity.RESULT_OK) {
			Log.e("OrderSubmitFragment", "预约成功，关闭当前页");
			// The result is set before finish so that the activity that started this one receives
			// RESULT_OK.
			getActivity().setResult(Activity.RESULT_OK);// 向上一层传递
			getActivity().finish();

			Intent intent = new Intent(getActivity(), DoctorListActivity.class);
			intent.putExtra("type", 1);
			intent.putExtra("departmentid", bean.getDepartmentId());
			// If a DoctorListActivity is already in the task, the activities above it are cleared
			// and it is brought back with this intent.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else if (requestCode == enquireCode
                && resultCode == Activity.RESULT_OK) {
			orderByPatientId();
		} else if (requestCode == seeingCradRequestCode
                && resultCode == Activity.RESULT_OK) {
			Log.e("OrderSubmitFragment", "333333====");
			// data is read without a null check, so this branch relies on SeeingCardActivity
			// returning an intent with RESULT_OK.
			seeingCardBean = (SeeingCardBean) data
					.getSerializableExtra(SeeingCardActivity.getResult);
			showToast("获取到返回的就诊卡啦");
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().finish();
	}

	/**
	 * Maps the displayed visit type to the request value: the first type gives "1", the second
	 * gives "2", and anything else gives "3". That includes the third type and text never set by
	 * the popup. For example, after picking types[1], the text of order_type equals it and "2" is
	 * sent as returnvisitid.
	 */
	private String getVisitid() {
		String text = order_type.getText().toString();

		if (text.equals(types[0])) {
			return "1";
		}
		if (text.equals(types[1])) {
			return "2";
		}
		return "3";
	}

}
