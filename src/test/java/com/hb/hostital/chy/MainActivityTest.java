/*
 * Robolectric tests of the launcher, the login form, several static pages and the banner page. The
 * launcher test prints the launcher title and every row to standard output before its checks.
 * title reads the shared header text and is statically imported by the other test classes. The
 * banner test counts clicks in a static counter that the listener passed in the intent increments.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.hb.hostital.chy.common.MyOnClickListener;
import com.hb.hostital.chy.ui.activity.AboutMyActivity;
import com.hb.hostital.chy.ui.activity.AccountfpActivity;
import com.hb.hostital.chy.ui.activity.ChooseCardActivity;
import com.hb.hostital.chy.ui.activity.ChooseTimeActivity;
import com.hb.hostital.chy.ui.activity.ClauseActivity;
import com.hb.hostital.chy.ui.activity.CommonActiivty;
import com.hb.hostital.chy.ui.activity.RetrievePasswordActivity;
import com.hb.hostital.chy.ui.activity.ShowingActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.main.MainActivity;
import com.hb.hostital.chy.ui.main.MainFragmnet5;

import hospital.HospitalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The start (README's start command runs the first test), the login and the plain pages. */
public class MainActivityTest extends AppTestCase {

	/**
	 * With nobody logged in, tapping row 1 opens the login page instead of the doctor list it
	 * opens once logged in.
	 */
	@Test
	public void launcherListsScreensAndLoggedOutTapOpensLogin() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ListView list = (ListView) activity.findViewById(R.id.listview);
		System.out.println("[" + title(activity) + "]");
		for (int i = 0; i < list.getCount(); i++) {
			System.out.println("  " + list.getItemAtPosition(i));
		}
		assertEquals("掌上医院", title(activity));
		// Eleven rows are expected; changing the launcher list changes this count and the row
		// positions that other tests tap.
		assertEquals(11, list.getCount());

		list.performItemClick(null, 1, 1);
		SingleFragmentActivity login = startNext(activity, SingleFragmentActivity.class);
		assertEquals("登录", title(login));
	}

	/**
	 * The login form is MainFragmnet5, shown inside SingleFragmentActivity through the
	 * AbsolutePath extra.
	 */
	@Test
	public void loginTellsEmptyFieldsAndWrongPasswordThenLogsIn() throws Exception {
		final Activity activity = start(SingleFragmentActivity.class,
				new Intent().putExtra("AbsolutePath", MainFragmnet5.class.getName()));
		click(activity, R.id.account_login_btn);
		// Empty fields are refused inside the click, so the toast is checked without waiting.
		assertEquals("请填写用户名密码", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.user_edittext, "zhangsan");
		type(activity, R.id.account_password_edittext, "000000");
		click(activity, R.id.account_login_btn);
		waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		// isLogin returns the current user, which must still be null after the wrong password.
		assertNull(MyApplication.getInstance().isLogin());
		HospitalServer.errorPage = true;
		click(activity, R.id.account_login_btn);
		waitFor(() -> "登录失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		// Switched back so the correct password gets a normal reply.
		HospitalServer.errorPage = false;

		type(activity, R.id.account_password_edittext, "123456");
		click(activity, R.id.account_login_btn);
		waitFor(() -> activity.isFinishing());
		assertEquals("张三", MyApplication.getInstance().isLogin().getPatientName());

		// After the login has finished, the forgot-password link must still open
		// RetrievePasswordActivity.
		click(activity, R.id.account_forget_password_content);
		startNext(activity, RetrievePasswordActivity.class);
	}

	@Test
	public void plainPagesShowTheirTitles() {
		assertEquals("关于我们", title(start(AboutMyActivity.class, new Intent())));
		assertEquals("注册条款", title(start(ClauseActivity.class, new Intent())));
		assertEquals("说明", title(start(ShowingActivity.class, new Intent())));
		assertEquals("选择就诊卡", title(start(ChooseCardActivity.class, new Intent())));
		assertEquals("选择时间", title(start(ChooseTimeActivity.class, new Intent())));
		// AccountfpActivity gets no title check, only a check that its login button exists.
		assertFalse(start(AccountfpActivity.class, new Intent()).findViewById(R.id.account_login_btn) == null);
	}

	/**
	 * Static, so the count is seen whichever listener instance the activity ends up calling.
	 */
	static int bannerClicks;

	static class BannerListener implements MyOnClickListener {
		@Override
		public void onClick(View v) {
			bannerClicks++;
		}
	}

	@Test
	public void bannerFillsTheScreenWidthAndPassesClicks() {
		Activity activity = start(CommonActiivty.class, new Intent().putExtra("title", "活动")
				.putExtra("resId", R.drawable.banner_1).putExtra("listener", new BannerListener()));
		View image = activity.findViewById(R.id.common_view);
		int width = activity.getResources().getDisplayMetrics().widthPixels;
		assertEquals("活动", title(activity));
		assertEquals(width, image.getLayoutParams().width);
		// The image spans the screen width and is 24/64 of it in height, e.g. 320 px wide gives
		// 120 px high.
		assertEquals(width * 24 / 64, image.getLayoutParams().height);
		image.performClick();
		assertEquals(1, bannerClicks);
		// Started without extras, the page must still give the view a background.
		assertTrue(start(CommonActiivty.class, new Intent()).findViewById(R.id.common_view).getBackground() != null);
	}

	static String title(Activity activity) {
		return text(activity, R.id.header_title_text);
	}
}
