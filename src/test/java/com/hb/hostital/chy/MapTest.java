/*
 * Tests the 周边服务 menu and the POI search map screen under Robolectric. Each test reaches a screen
 * either by clicks from MainActivity or by starting PoiSearchActivity directly with a keyword in a
 * Bundle, and calls idle() before asserting on search results. Markers are read back as the
 * MapView's non-Button children, named by content description, while the info popup is taken as
 * the last child, a Button. The last test checks the toast texts for a keyword with no hit and for
 * one found only in other cities.
 */
package com.hb.hostital.chy;

import static com.hb.hostital.chy.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.hb.hostital.chy.ui.activity.BaiDuMapInfomationActivity;
import com.hb.hostital.chy.ui.activity.InfoActivity;
import com.hb.hostital.chy.ui.activity.PoiSearchActivity;
import com.hb.hostital.chy.ui.main.MainActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** 周边服务 and the nearby search on the map. */
public class MapTest extends AppTestCase {

	@Test
	public void nearbyServicesListsFiveRowsAndOpensPharmacySearch() {
		loginZhangsan();
		// Position 6 of the main list is the entry expected to open 周边服务.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) main.findViewById(R.id.listview)).performItemClick(null, 6, 6);
		BaiDuMapInfomationActivity services = startNext(main, BaiDuMapInfomationActivity.class);
		assertEquals("周边服务", title(services));
		ListView list = (ListView) services.findViewById(R.id.baidumap_information);
		String[] rows = { "周边药店", "周边酒店", "周边超市", "周边美食", "周边健身" };
		assertEquals(rows.length, list.getCount());
		for (int i = 0; i < rows.length; i++) {
			// Asking the adapter for each row with a null convertView builds it directly, so text
			// and icon are checked without depending on the ListView having laid out its children.
			View row = list.getAdapter().getView(i, null, list);
			assertEquals(rows[i], ((TextView) row.findViewById(R.id.itemText)).getText().toString());
			assertNotNull(rows[i], ((ImageView) row.findViewById(R.id.itemImage)).getDrawable());
		}
		// Row 0 (周边药店) must pass the bare keyword 药店 under "key" inside the "BUNDLE" extra.
		list.performItemClick(null, 0, 0);
		PoiSearchActivity search = startNext(services, PoiSearchActivity.class);
		assertEquals("药店", search.getIntent().getBundleExtra("BUNDLE").getString("key"));
		assertEquals("药店", title(search));
	}

	@Test
	public void pharmacyMarkersOpenInfoAndNewKeywordReplacesThem() {
		PoiSearchActivity search = open("药店");
		MapView map = (MapView) search.findViewById(R.id.bmapView);
		// markers() keeps child order, so this also fixes the order in which markers were added.
		assertEquals(List.of("南门康宁药房", "济民药店", "康泰药房"), markers(map));
		// Child 1 is the second marker, 济民药店, and its popup is expected as the newest child.
		map.getChildAt(1).performClick();
		Button popup = (Button) map.getChildAt(map.getChildCount() - 1);
		assertEquals("济民药店", popup.getText().toString());
		popup.performClick();
		InfoActivity info = startNext(search, InfoActivity.class);
		assertEquals("药店", title(info));
		assertEquals("名称：济民药店\n地址：东木头市45号\n电话：029-87315562", text(info, R.id.text));

		// The second search must replace the pharmacy markers, not add to them.
		search(search, "超市");
		assertEquals(List.of("钟楼惠民超市", "西街优选超市", "民生便利店"), markers(map));

		// The location client reads this property on each fix; finally clears it so later tests
		// get the default position.
		System.setProperty("baidu.location", "34.2700,108.9400");
		try {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		} finally {
			System.clearProperty("baidu.location");
		}
		// Clearing the data first proves the sign_in_loction click sets it again from the latest
		// fix, 34.27,108.94.
		map.getMap().setMyLocationData(null);
		click(search, R.id.sign_in_loction);
		assertEquals(34.27, map.getMap().getLocationData().latitude, 1e-9);
		assertEquals(108.94, map.getMap().getLocationData().longitude, 1e-9);
	}

	@Test
	public void searchWithoutNearbyHitsToastsNotFoundOrTheOtherCities() {
		PoiSearchActivity search = open("火锅");
		// 火锅 matches nothing at all, so the plain not-found toast is expected.
		assertEquals("未找到结果", ShadowToast.getTextOfLatestToast());
		search(search, "书店");
		// 书店 matches only outside the search radius, so the toast lists the suggested cities, each
		// followed by a comma.
		assertEquals("在北京,上海,找到结果", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * The Bundle mirrors what the services list sends, so the activity starts as if row "key" had
	 * been chosen.
	 */
	private static PoiSearchActivity open(String key) {
		Bundle bundle = new Bundle();
		bundle.putString("key", key);
		PoiSearchActivity activity = start(PoiSearchActivity.class, new Intent().putExtra("BUNDLE", bundle));
		idle();
		return activity;
	}

	private static void search(PoiSearchActivity activity, String word) {
		click(activity, R.id.signin_morebtn);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("输入搜索内容", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(word);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * Buttons are skipped because the info popup is a Button child of the same MapView.
	 */
	private static List<String> markers(MapView map) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < map.getChildCount(); i++) {
			if (!(map.getChildAt(i) instanceof Button)) {
				names.add(map.getChildAt(i).getContentDescription().toString());
			}
		}
		return names;
	}
}
