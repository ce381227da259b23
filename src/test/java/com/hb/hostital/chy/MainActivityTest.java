package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.main.MainActivity;
import com.hb.hostital.chy.ui.main.MainFragmnet5;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The start: the launcher, as README's start command runs it. */
public class MainActivityTest extends AppTestCase {

	@Test
	public void launcherListsScreensAndLoggedOutTapOpensLogin() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		String title = ((TextView) activity.findViewById(R.id.header_title_text)).getText().toString();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		System.out.println("[" + title + "]");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
		assertEquals("掌上医院", title);
		assertEquals(11, list.getCount());
		assertEquals("预约挂号", list.getItemAtPosition(1));

		list.performItemClick(null, 1, 1);
		Intent next = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(SingleFragmentActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(MainFragmnet5.class.getName(), next.getStringExtra("AbsolutePath"));
	}
}
