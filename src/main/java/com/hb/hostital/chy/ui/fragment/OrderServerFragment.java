/*
 * Shows a three-column grid of service entries built from parallel name and icon arrays, and
 * answers a tap on either entry with the same informational dialog. initView must run before
 * initData and initListener, because both use the grid that it looks up.
 */
package com.hb.hostital.chy.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderServerFragment extends BaseFragment {

	private GridView gridView2;

	/**
	 * These map keys pair by index with resId: SimpleAdapter binds the value stored under key[i]
	 * to the view with id resId[i] in each cell of R.layout.test.
	 */
	private String key[] = { "name", "image" };
	private int resId[] = { R.id.itemText, R.id.itemImage };

	private List<HashMap<String, Object>> list2 = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_order_server, container,
				false);
	}

	@Override
	protected void initView() {
		setTitleContent("预约服务");
		gridView2 = (GridView) getView().findViewById(R.id.gridview_2);
		gridView2.setNumColumns(3);
		gridView2.setVerticalSpacing(40);
	}

	@Override
	protected void initData() {
		String[] names = { "预约检查", "预约检验" };

		Integer[] icons = { R.drawable.icon_f_yyjc, R.drawable.icon_f_yygh};
		setAdapterRes(list2, names, icons);
		gridView2.setAdapter(new SimpleAdapter(getActivity(), list2,
				R.layout.test, key, resId));
	}
	
	/**
	 * 正在建设中的提示
	 */
	public void DemandDialog(){
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("提示");
		builder.setMessage("正在建设中，敬请期待！");
		builder.show();
		}

	@Override
	protected void initListener() {
		gridView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 and 1 match the two entries added in initData, and both show
				// DemandDialog. Any other position does nothing.
				switch (position) {
				case 0:
					DemandDialog();
					break;
				
				case 1:
					DemandDialog();
					break;
				}
			}
		});
	}

	/**
	 * Builds one map per name, storing names[i] under key[0] and icons[i] under key[1]. icons must
	 * be at least as long as names. Entries are appended, so calling this again on the same list
	 * adds duplicates.
	 */
	public void setAdapterRes(List<HashMap<String, Object>> list,
			String[] names, Integer[] icons) {
		for (int i = 0; i < names.length; i++) {
			HashMap<String, Object> map = new HashMap<>();
			map.put(key[0], names[i]);
			map.put(key[1], icons[i]);
			list.add(map);
		}
	}
}
