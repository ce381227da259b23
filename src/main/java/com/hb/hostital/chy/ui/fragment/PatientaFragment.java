/*
 * Loads and shows one patient's details. initData reads a PatientBean and a type value from the
 * host activity's intent, then calls onRefLoadData. That call sends the doctor's account id, the
 * type as state and the patient id to the server. The response is checked step by step, and a
 * status code is sent as an empty message through the base class. On success, setData fills the
 * views from the returned patient. onHanderMessage is left empty here.
 */
package com.hb.hostital.chy.ui.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.PatientBean;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.fragment.workFragment.BaseWorkerFragment;
import com.hb.hostital.chy.util.AppUtil;
import com.hb.hostital.chy.util.AsyncImageLoader;
import com.hb.hostital.chy.util.RequestAsyncTask;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class PatientaFragment extends BaseWorkerFragment {

    private PatientBean bean;

    /**
     * Holds the intent's "type" extra, 0 when it is absent, which is sent as the state parameter.
     */
    private int typeVlaue;

    private ImageView icon;

    private TextView name, sex, age, mobile, relation;

    @Override
    protected void onHanderMessage(Message msg) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_patienta, container, false);
    }

    @Override
    protected void initView() {
        super.initView();
        icon = (ImageView) getView().findViewById(R.id.icon);
        name = (TextView) getView().findViewById(R.id.name);
        sex = (TextView) getView().findViewById(R.id.sex);
        age = (TextView) getView().findViewById(R.id.age);
        mobile = (TextView) getView().findViewById(R.id.mobile);
        relation = (TextView) getView().findViewById(R.id.relation);
    }

    @Override
    protected void initData() {
        super.initData();
        bean = (PatientBean) getActivity().getIntent().getSerializableExtra(
                "PatientBean");
        // The intent's bean supplies only the patient id. The displayed details come from the
        // server response.
        typeVlaue = getActivity().getIntent().getIntExtra("type", 0);
        if (bean == null) {
            throw new RuntimeException("PatientBean不可为null");
        }
        onRefLoadData();
    }

    @Override
    protected void initListener() {
        super.initListener();
    }

    @Override
    protected void onRefLoadData() {
        super.onRefLoadData();
        // Message codes used here: 3 for no network, an empty or non-JSON response or missing
        // fields; 4 for a non-success result or an unparsable patient; 2 for success.
        if (AppUtil.checkInternetConnection() == false) {
            sendEmptyMessage(3);
        } else {
            List<NameValuePair> parameters = new ArrayList<NameValuePair>();
            parameters.add(new BasicNameValuePair("doctorid",
                    DoctorMainActivity.getInstance().bean.getAccountId()));
            parameters.add(new BasicNameValuePair("state", typeVlaue + ""));

            parameters.add(new BasicNameValuePair("patientid", bean
                    .getPatientId()));

            parameters.add(new BasicNameValuePair("method",
                    "clinicAppointment.getDiseaseInfoByDiseaseId"));
            new RequestAsyncTask(new RequestAsyncTask.RequestListener() {

                @Override
                public void listener(String json) {
                    // The response can arrive after the host activity is gone. Returning here
                    // leaves the views and the message handler untouched in that case.
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }

                    if (TextUtils.isEmpty(json)) {
                        sendEmptyMessage(3);
                    } else {
                        JSONObject object = null;
                        try {
                            object = JSON.parseObject(json);
                        } catch (JSONException e) {
                        }
                        // Result holds a JSON string with its own inner Result field, and only the
                        // value 1 counts as success. For example,
                        // {"Result":"{\"Result\":1}","memPatientInfo":{...}} passes this check and
                        // reaches the memPatientInfo branch.
                        if (object != null && object.containsKey("Result")) {
                            Integer result = JSON.parseObject(
                                    object.getString("Result"))
                                    .getInteger("Result");
                            if (result != 1) {
                                sendEmptyMessage(4);
                            } else {
                                if (!object.containsKey("memPatientInfo")) {
                                    sendEmptyMessage(3);
                                } else {
                                    // This local variable shadows the field. The parsed patient
                                    // goes only to setData, and the field keeps the intent's
                                    // patient.
                                    PatientBean bean = JSON
                                            .parseObject(
                                                    object.getString("memPatientInfo"),
                                                    PatientBean.class);
                                    if (bean == null) {
                                        sendEmptyMessage(4);
                                    } else {
                                        // The success code is sent before setData fills the views.
                                        sendEmptyMessage(2);
                                        setData(bean);
                                    }
                                }
                            }
                        } else {
                            sendEmptyMessage(3);
                        }
                    }
                }
            }).execute(parameters);
        }
    }

    private void setData(PatientBean bean) {
        AsyncImageLoader.getInstance().loadImage(icon, getView(),
                bean.getAvatar(), true, R.drawable.doctor_default_bg);
        name.setText("姓名：" + bean.getName());
        age.setText("年龄：" + bean.getAge());
        mobile.setText("电话：" + bean.getMobileTelephone());
        relation.setText("关系：" + bean.getRelation());

        // sexId "1" and "2" select the two labels. Any other value, including null, falls back to
        // the unknown label, because "1".equals(null) is false.
        String value = bean.getSexId();
        if ("1".equals(value)) {
            sex.setText("性别：男");
        } else if ("2".equals(value)) {
            sex.setText("性别：女");
        } else {
            sex.setText("性别：未知");
        }
    }
}
