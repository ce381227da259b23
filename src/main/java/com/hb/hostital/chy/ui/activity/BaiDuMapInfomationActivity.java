/*
 * Lists nearby-service categories and opens a POI search for the one tapped. Labels and icons are
 * paired by index into maps with the keys itemImage and itemText for BaiDuMapInfomationAdapter. A
 * tap strips the label's two-character prefix and passes the rest to PoiSearchActivity under the
 * key "key".
 */
package com.hb.hostital.chy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hb.hostital.chy.R;
import com.hb.hostital.chy.adapter.BaiDuMapInfomationAdapter;
import com.hb.hostital.chy.common.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class BaiDuMapInfomationActivity extends BaseActivity {
	private ListView listView = null;
	/**
	 * Parallel to imgs: both arrays must keep the same length and order, because initData indexes
	 * imgs with the positions of str.
	 */
	private String[] str = { "周边药店", "周边酒店", "周边超市", "周边美食", "周边健身" };
	private Integer[] imgs = { R.drawable.drugstore, R.drawable.hotel, R.drawable.supermarket,
			R.drawable.food, R.drawable.fitness };
	private BaiDuMapInfomationAdapter adapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap_infomation);
		initView();
		initData();
		initListener();
	}

	public void initView() {
		listView = (ListView) findViewById(R.id.baidumap_information);
	}

	public void initData() {
		setTitleContent("周边服务");
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < str.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemImage", imgs[i]);// 添加图像资源的ID
			map.put("itemText", str[i]);// 按序号做ItemText
			lstImageItem.add(map);
		}
		adapter = new BaiDuMapInfomationAdapter(this, lstImageItem);
		listView.setAdapter(adapter);
		listView.setDivider(null);
	}

	public void initListener() {
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The tapped row is read back from the adapter as the map built in initData.
				String str = ((HashMap<String, Object>) parent.getItemAtPosition(position)).get("itemText").toString();
				if (str != null && !"".equals(str)) {
					// Takes characters 2 and 3; for example, 周边药店 becomes 药店. Each label needs at
					// least four characters, or substring throws.
					String content = str.substring(2, 4);
					Bundle bundle = new Bundle();
					bundle.putString("key", content);
					HorizontalStartActivity(PoiSearchActivity.class, bundle);
				}
			}

		});
	}

}
