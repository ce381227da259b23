/*
 * Shows each card as one text row, with the holder name and card number on the first line and the
 * telephone on the second.
 */
package com.hb.hostital.chy.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.bean.SeeingCardBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 就诊卡列表
 */
public class SeeingCardAdapter<T extends SeeingCardBean> extends ArrayAdapter<T> {

	public SeeingCardAdapter(Context context, List<T> list) {
		// A null list is swapped for an empty one, so the adapter always starts with a backing
		// list.
		super(context, R.layout.depande_item, R.id.text, list == null ? new ArrayList<T>() : list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		T item = getItem(position);
		// Replaces the text the base adapter set from toString. For example, name A, card 001 and
		// phone 555 give "A  001" above "555".
		view.setText(item.getTruename() + "  " + item.getCardnum() + "\n" + item.getTelephone());
		return view;
	}
}
