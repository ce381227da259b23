/*
 * Robolectric tests of the account screens: password recovery, binding a medical card, listing and
 * picking cards, and re-checking a card binding with its password. Each test starts real
 * activities, types into their fields and clicks their buttons. It then runs the main looper
 * through waitFor until the server's reply shows up as a toast, an alert-dialog message or a
 * started activity. Setting HospitalServer.errorPage to true makes the next request end in the
 * failure message the test expects. bind and dialogSays hold the dialog steps that the card tests
 * repeat.
 */
package com.hb.hostital.chy;

import static com.hb.hostital.chy.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.ListView;

import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.ui.activity.AccountTestActivity;
import com.hb.hostital.chy.ui.activity.BindSeeActivity;
import com.hb.hostital.chy.ui.activity.RetrievePasswordActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;

import hospital.HospitalServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Password recovery, card binding, the card list and the binding check. */
public class AccountsTest extends AppTestCase {

	/**
	 * The notice screen is started for a result and carries its text in the TEXT extra; feeding
	 * RESULT_OK back from it is what must make the recovery screen finish.
	 */
	@Test
	public void retrievePasswordShowsNoticeThenGoesBack() throws Exception {
		final Activity activity = start(RetrievePasswordActivity.class, new Intent());
		assertEquals("找回密码", title(activity));
		type(activity, R.id.username_edittext, "zhangsan");
		type(activity, R.id.email_edittext, "zhangsan@example.com");
		click(activity, R.id.ok_btn);
		final ShadowActivity shadow = shadowOf(activity);
		// The request answers on another thread, so the notice is only started once its reply
		// reaches the main looper; waitFor idles the looper until then.
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult notice = shadow.getNextStartedActivityForResult();
		assertEquals("密码修改链接已发送到您的邮箱 ，请到邮箱点开链接取回密码", notice.intent.getStringExtra("TEXT"));
		shadow.receiveResult(notice.intent, Activity.RESULT_OK, null);
		waitFor(() -> activity.isFinishing());
	}

	/**
	 * Checks three failures in turn on one activity: a malformed e-mail is refused with a toast, a
	 * mismatched e-mail gets the server's message on a started screen, and a missing network gives
	 * the internet-error string.
	 */
	@Test
	public void retrievePasswordRejectsWrongEmailsAndNoNetwork() throws Exception {
		Activity activity = start(RetrievePasswordActivity.class, new Intent());
		final ShadowActivity shadow = shadowOf(activity);
		type(activity, R.id.username_edittext, "zhangsan");
		type(activity, R.id.email_edittext, "abc");
		click(activity, R.id.ok_btn);
		// This toast is checked without waiting, so the malformed-address refusal must happen
		// inside the click itself.
		assertEquals("请输入正确邮箱地址", ShadowToast.getTextOfLatestToast());

		type(activity, R.id.email_edittext, "lisi@example.com");
		click(activity, R.id.ok_btn);
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		assertEquals("邮箱与账号不符", shadow.getNextStartedActivity().getStringExtra("TEXT"));

		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Clearing the active network makes the connectivity check report offline for the next
		// click.
		shadowOf(manager).setActiveNetworkInfo(null);
		click(activity, R.id.ok_btn);
		waitFor(() -> activity.getString(R.string.bmap_api_internet_error).equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * An empty form is refused at once, a wrong card password keeps the screen open, an error page
	 * gives 请求失败, and only the correct password ends with RESULT_OK.
	 */
	@Test
	public void bindCardRefusesWrongPasswordThenBinds() throws Exception {
		loginZhangsan();
		Activity activity = start(BindSeeActivity.class, new Intent());
		click(activity, R.id.submit);
		assertEquals("请完善以上信息", ShadowToast.getTextOfLatestToast());

		bind(activity, "6003", "000000", "王五", "就诊卡密码错误");
		assertFalse(activity.isFinishing());
		HospitalServer.errorPage = true;
		click(activity, R.id.submit);
		waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
		// Switched back before the final bind so that request gets a normal reply.
		HospitalServer.errorPage = false;
		bind(activity, "6003", "333333", "王五", "绑定成功");
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
	}

	/**
	 * Patient 1001 starts with one card. Binding a second one through the add screen and feeding
	 * RESULT_OK back must reload the list to two rows.
	 */
	@Test
	public void cardListReloadsAfterBindingAndPicksACard() throws Exception {
		loginZhangsan();
		SeeingCardActivity activity = start(SeeingCardActivity.class, new Intent());
		final ListView list = list(activity);
		waitFor(() -> list.getCount() == 1);
		// The header button starts the bind screen for a result; the test starts that intent
		// itself, binds, and then feeds the result back to the list.
		click(activity, R.id.header_title_text_but);
		ShadowActivity.IntentForResult add = shadowOf(activity).getNextStartedActivityForResult();
		bind(start(BindSeeActivity.class, add.intent), "6003", "333333", "王五", "绑定成功");
		shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
		waitFor(() -> list.getCount() == 2);

		// Started with the getResult extra, the card list acts as a picker: tapping row 1 returns
		// that card in the result intent under the same key.
		SeeingCardActivity pick = start(SeeingCardActivity.class, new Intent().putExtra(SeeingCardActivity.getResult, true));
		final ListView cards = list(pick);
		waitFor(() -> cards.getCount() == 2);
		cards.performItemClick(null, 1, 1);
		SeeingCardBean card = (SeeingCardBean) shadowOf(pick).getResultIntent().getSerializableExtra(SeeingCardActivity.getResult);
		assertEquals("王五", card.getTruename());

		// A reload that hits the error page must show the toast and keep the two rows already
		// listed.
		HospitalServer.errorPage = true;
		shadowOf(activity).receiveResult(add.intent, Activity.RESULT_OK, null);
		waitFor(() -> "加载失败，请检查网络".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.getCount());
	}

	/**
	 * The check screen takes account and card from a BandInfoBean extra. A wrong password shows a
	 * dialog and the right one a toast; an error page gives 请求失败, and the forgot-password link
	 * opens password recovery.
	 */
	@Test
	public void bindingCheckVerifiesPasswordAndLeadsToRecovery() throws Exception {
		AccountTestActivity.BandInfoBean info = new AccountTestActivity.BandInfoBean();
		info.setLoginname("zhangsan");
		info.setCardnum("6001");
		Activity activity = start(AccountTestActivity.class, new Intent().putExtra(AccountTestActivity.valueName, info));
		type(activity, R.id.account_password_edittext, "111");
		click(activity, R.id.account_login_btn);
		waitFor(() -> dialogSays("密码错误"));
		type(activity, R.id.account_password_edittext, "123456");
		click(activity, R.id.account_login_btn);
		waitFor(() -> "验证成功".equals(ShadowToast.getTextOfLatestToast()));
		HospitalServer.errorPage = true;
		click(activity, R.id.account_login_btn);
		waitFor(() -> "请求失败".equals(ShadowToast.getTextOfLatestToast()));
		click(activity, R.id.account_forget_password_content);
		startNext(activity, RetrievePasswordActivity.class);
	}

	/** Fills BindSeeActivity, submits, waits for the server's message and taps 确定. */
	static void bind(Activity activity, String card, String password, String name, String message) throws Exception {
		// The phone number is fixed, so only card, password and name vary between calls.
		type(activity, R.id.card_number, card);
		type(activity, R.id.password_edittext, password);
		type(activity, R.id.user_name, name);
		type(activity, R.id.mobile_phone, "13800000003");
		click(activity, R.id.submit);
		// Polls until the alert shows exactly message. Tapping its positive button and idling lets
		// the activity react to the dismissal before the caller checks the result.
		waitFor(() -> dialogSays(message));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
	}

	/**
	 * True only while the latest alert dialog is still showing and its message equals message
	 * exactly; false before any dialog has appeared.
	 */
	static boolean dialogSays(String message) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() && message.equals(shadowOf(dialog).getMessage().toString());
	}
}
