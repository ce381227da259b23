/*
 * Shows a Baidu map with the device's live location and searches for places that match a keyword
 * near a fixed point, drawing the results as clickable markers. onCreate sets up the SDK, the map,
 * the location client and the search module. It then runs the first search with the keyword passed
 * in the "BUNDLE" extra. Results arrive later in onGetPoiResult, which replaces the map's overlay;
 * tapping a marker opens an info window whose button sends the place's details to InfoActivity.
 * The "more" button asks for a new keyword and resets the page to 0 before searching again, while
 * each location fix updates the shared locData that the locate button reapplies.
 */
package com.hb.hostital.chy.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.hb.hostital.chy.R;
import com.hb.hostital.chy.common.BaseActivity;

import java.util.ArrayList;

public class PoiSearchActivity extends BaseActivity implements OnGetPoiSearchResultListener, BaiduMap.OnMarkerClickListener {
	MapView mMapView;
	BaiduMap mBaiduMap;
	private RelativeLayout listViewBg = null;
	private Button titleBtn = null;
	private boolean check = true;
	private TextView title = null;
	// UI相关
	RadioGroup.OnCheckedChangeListener radioButtonListener;
	Button requestLocButton;
	BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	// 定位相关
	LocationClient mLocClient;
	public MyLocationListenner myListener = new MyLocationListenner();
	private MyLocationData locData;

	boolean isFirstLoc = true;// 是否首次定位
	private String keys;
	private Button sign_in_loction;
	private Button signin_morebtn;
	private LatLng llNew;

	private PoiSearch mPoiSearch;
	/**
	 * Result pages collected for the current keyword; each successful search adds one, and
	 * setPageIndex(0) empties the list so a new keyword starts fresh.
	 */
	private ArrayList<PoiResult> arrayList = new ArrayList<PoiResult>();
	/**
	 * Page number sent with every nearby search; it is reset to 0 whenever a new keyword is
	 * entered.
	 */
	private int pageIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
		// 注意该方法要再setContentView方法之前实现
		SDKInitializer.initialize(getApplicationContext());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_poisearch);
		mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
		sign_in_loction = (Button) findViewById(R.id.sign_in_loction);
		signin_morebtn = (Button) findViewById(R.id.signin_morebtn);
		listViewBg = (RelativeLayout) findViewById(R.id.list_view_bg);
		listViewBg.setVisibility(View.GONE);
		// 地图初始化
		mMapView = (MapView) findViewById(R.id.bmapView);
		mBaiduMap = mMapView.getMap();
		// 设置缩放级别
		MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(14.0f);
		mBaiduMap.setMapStatus(msu);
		// The activity is only the first marker-click listener; every successful search result
		// replaces it with that result's overlay.
		mBaiduMap.setOnMarkerClickListener(this);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);
		// 定位初始化
		mLocClient = new LocationClient(this);
		// Fixes go to myListener, which stores them in locData and pushes them to the location
		// layer.
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Asks for a new fix every 1000 ms, so onReceiveLocation keeps running while the client is
		// started.
		option.setScanSpan(1000);
		mLocClient.setLocOption(option);
		mLocClient.start();
		// 初始化搜索模块，注册事件监听
		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// The keyword is the "key" string in the "BUNDLE" extra; without that bundle keys stays
		// null and the first search is sent with a null keyword.
		Bundle bundle = getIntent().getBundleExtra("BUNDLE");
		if (bundle != null) {
			keys = bundle.getString("key");
			setTitleContent(keys);
		}

		requestData(keys);
		setLinstener();
		// The camera moves to the same fixed point that requestData searches around, and zoom 16
		// overrides the 14 set above.
		LatLng ll = new LatLng(34.268402099609375, 108.93281555175781);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
		MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(16.0f);
		mBaiduMap.animateMapStatus(zoomTo);
		mBaiduMap.animateMapStatus(u);
	}

	public void setLinstener() {

		sign_in_loction.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Reapplies the latest fix to the location layer; before the first fix arrives,
				// locData is still null.
				mBaiduMap.setMyLocationData(locData);
			}
		});

		signin_morebtn.setOnClickListener(new View.OnClickListener() {

			private AlertDialog noticeDialog;

			@Override
			public void onClick(View v) {
				AlertDialog.Builder builder = new AlertDialog.Builder(PoiSearchActivity.this);
				builder.setTitle("输入搜索内容");
				final EditText editText = new EditText(PoiSearchActivity.this);
				builder.setView(editText);
				builder.setPositiveButton("搜索", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Resetting to page 0 clears the collected result pages before the new
						// keyword is searched.
						setPageIndex(0);
						keys = editText.getText().toString();
						requestData(keys);
						// noticeDialog holds the dialog created on this button's latest click, so
						// this closes the dialog the user is typing in.
						noticeDialog.dismiss();
					}
				});
				noticeDialog = builder.create();
				noticeDialog.show();
			}
		});

	}

	/**
	 * Asks for one page of places that match searchKey within a radius of 3000 around a fixed
	 * point, not around the device; the answer arrives later in onGetPoiResult.
	 */
	private void requestData(String searchKey) {
		mPoiSearch.searchNearby(new PoiNearbySearchOption().keyword(searchKey)
				.location(new LatLng(34.268402099609375, 108.93281555175781)).pageNum(pageIndex).radius(3000));

	}

	/**
	 * 设置Title按钮显示和隐藏
	 * 
	 * @param isShow
	 */
	public void setTitleButtonVisible(boolean isShow) {
		if (isShow) {
			titleBtn.setVisibility(View.VISIBLE);
		} else {
			titleBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListenner implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mMapView == null)
				return;
			// locData is rebuilt on every fix and keeps the accuracy radius along with the
			// coordinates.
			locData = new MyLocationData.Builder().accuracy(location.getRadius())
					.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			mBaiduMap.setMyLocationData(locData);
			// The flag is cleared on the first fix, so this block runs once per activity instance.
			if (isFirstLoc) {
				isFirstLoc = false;
				LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(ll);
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * Stops location updates and the location layer before the map view is destroyed. Nulling
	 * mMapView makes any late location callback return early. The POI search and its listener
	 * are released last.
	 */
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		mLocClient.stop();
		// 关闭定位图层
		mBaiduMap.setMyLocationEnabled(false);
		mMapView.onDestroy();
		mMapView = null;
		mPoiSearch.destroy();
		super.onDestroy();
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		// Only failures are reported; a successful detail result is ignored.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Index 0 means a fresh search, so earlier pages are dropped before the index is stored.
	 */
	private void setPageIndex(int index) {
		if (index == 0) {
			arrayList.clear();
		}
		pageIndex = index;
	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		// A null result and an explicit not-found both end here with a toast, and the map stays as
		// it was.
		if (result == null || result.error == com.baidu.mapapi.search.core.SearchResult.ERRORNO.RESULT_NOT_FOUND) {
			Toast.makeText(this, "未找到结果", Toast.LENGTH_LONG).show();
			return;
		}
		if (result.error == com.baidu.mapapi.search.core.SearchResult.ERRORNO.NO_ERROR) {
			if (mBaiduMap != null) {
				// Clearing first removes the previous result's markers, so only the latest page is
				// shown.
				mBaiduMap.clear();
				PoiOverlay overlay = new MyPoiOverlay(mBaiduMap);
				// From here on, taps go to MyPoiOverlay.onPoiClick instead of this activity's
				// onMarkerClick.
				mBaiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(result);
				overlay.addToMap();
				// Moves the camera so every marker of this result is in view.
				overlay.zoomToSpan();
				arrayList.add(result);
				return;
			}
		}
		// With an ambiguous keyword the suggested cities are joined, each followed by a comma; for
		// suggestions A and B the toast reads 在A,B,找到结果.
		if (result.error == com.baidu.mapapi.search.core.SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {

			String strInfo = "在";
			for (CityInfo cityInfo : result.getSuggestCityList()) {
				strInfo += cityInfo.city;
				strInfo += ",";
			}
			strInfo += "找到结果";
			Toast.makeText(this, strInfo, Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		System.out.println("onMarkerClick==========");
		// Returning false leaves the click unconsumed.
		return false;
	}

	/**
	 * Draws one search result's places as markers and turns a marker tap into an info window that
	 * links to the place's details.
	 */
	private class MyPoiOverlay extends PoiOverlay {

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		/**
		 * The most recently tapped place; the info window's button reads it when clicked.
		 */
		private PoiInfo poi;
		private InfoWindow mInfoWindow;

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			// index is the marker's position in the result's place list, so the same list gives
			// the tapped place.
			poi = getPoiResult().getAllPoi().get(index);

			Button button = new Button(getApplicationContext());
			button.setBackgroundResource(R.drawable.pop);
			button.setText(poi.name);
			button.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					mBaiduMap.hideInfoWindow();
					Bundle bundle = new Bundle();
					// The extras use the same "BUNDLE" and "key" shape this activity reads in
					// onCreate, plus the place's address, name and phone number.
					bundle.putString("key", keys);
					bundle.putString("address", poi.address);
					bundle.putString("name", poi.name);
					bundle.putString("phoneNum", poi.phoneNum);

					Intent intent = new Intent(PoiSearchActivity.this, InfoActivity.class);
					intent.putExtra("BUNDLE", bundle);
					startActivity(intent);
				};
			});
			LatLng ll = poi.location;
			// The window is anchored at the place's location with a y offset of -47.
			mInfoWindow = new InfoWindow(button, ll, -47);
			mBaiduMap.showInfoWindow(mInfoWindow);
			// Returning true marks the tap as handled.
			return true;
		}
	}
}
