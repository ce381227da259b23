/*
 * Shows each consultation entry as one text row, with the patient name and time first and the
 * content on the next line.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.showBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询信息列表
 */
public class ShoeAdapter extends ArrayAdapter<showBean> {

	public ShoeAdapter(Context context, List<showBean> list) {
		// A null list becomes an empty one, so the adapter always has a backing list.
		super(context, R.layout.depande_item, R.id.text, list == null ? new ArrayList<showBean>() : list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		showBean item = getItem(position);
		// Overwrites the base adapter's toString text. Name A, time T and content C give "A  T"
		// above "C", and a null field prints as null.
		view.setText(item.getPatientName() + "  " + item.getCreateTime() + "\n" + item.getContent());
		return view;
	}
}
