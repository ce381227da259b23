/*
 * Lists departments for booking: the type extra picks the list and the title, and tapping any row
 * opens ChooseTimeActivity.
 */
package com.hb.hostital.chy.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 预约科室
 * 
 * 
 */
public class DepandActivity extends BaseActivity {
	/**
	 * 1 selects examination departments, 2 surgery, 0 an empty list, and any other value lab
	 * tests.
	 */
	private int type = 0;

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_depand);
		initView();
	}

	private void initView() {
		type = getIntent().getIntExtra("type", 0);
		String[] str;
		if (type == 1) {
			str = new String[] { "B超", "放射科", "CT", "核磁共振" };
			setTitleContent("预约检查科室");
		} else if (type == 0) {
			// Type 0, which is also the default when no extra is sent, yields no rows and leaves
			// the title unset.
			str = new String[] {  };
		} else if (type == 2) {
			str = new String[] { "普外", "骨科", "整形科", "妇科" };
			setTitleContent("预约手术科室");
		} else {
			str = new String[] { "体检", "尿检", "血糖", "亲子鉴定" };
			setTitleContent("预约检验科室");
		}
		ListView listview = (ListView) findViewById(R.id.listview);
		List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < str.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("key", str[i]);
			data.add(map);
		}
		// Each row map has one entry, key, which is shown in the text view of depande_item.
		listview.setAdapter(new SimpleAdapter(this, data, R.layout.depande_item, new String[] { "key" },
				new int[] { R.id.text }));
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The chosen position is not passed on, so every row opens the same screen.
				Intent intent = new Intent(DepandActivity.this, ChooseTimeActivity.class);
				startActivity(intent);
			}
		});

	}

}
