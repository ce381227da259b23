/*
 * Robolectric tests of the booking flow reached from the launcher list: choosing a doctor's slot,
 * filling and submitting the booking form, the failure paths of submission, the services grid and
 * the three exam-department lists. Shared helpers chain the screens. launcher taps a launcher row.
 * openSlot logs in, opens the doctor list and starts the booking form for one slot. confirm
 * presses submit and answers the confirmation with RESULT_OK. Each screen the app asks for is
 * started by startNext, which first checks its class.
 */
package com.hb.hostital.chy;

import static com.hb.hostital.chy.MainActivityTest.title;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.GridView;
import android.widget.ListView;

import com.hb.hostital.chy.bean.SeeingCardBean;
import com.hb.hostital.chy.ui.activity.ChooseTimeActivity;
import com.hb.hostital.chy.ui.activity.DepandActivity;
import com.hb.hostital.chy.ui.activity.DoctorListActivity;
import com.hb.hostital.chy.ui.activity.SeeingCardActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.main.MainActivity;

import hospital.HospitalServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Doctor slots, booking, the booking services grid and the examination departments. */
public class BookingTest extends AppTestCase {

	/**
	 * Slot 0 is 王医生 of 内科 at the morning time shown; the form comes prefilled with the logged-in
	 * patient's name.
	 */
	@Test
	public void bookADoctorFromTheLauncher() throws Exception {
		SingleFragmentActivity submit = openSlot(0);
		assertEquals("提交预约", title(submit));
		assertEquals("内科", text(submit, R.id.depart_text));
		assertEquals("王医生 主任医师", text(submit, R.id.doctor_text));
		assertEquals("2026-12-21 上午 08:00-09:00", text(submit, R.id.time_text));
		assertEquals("张三", text(submit, R.id.user_name));

		// The visit type opens a popup whose content is a ListView; tapping row 1 must write 复诊
		// back into the field.
		click(submit, R.id.order_type);
		((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 1, 1);
		assertEquals("复诊", text(submit, R.id.order_type));

		ShadowActivity shadow = shadowOf(submit);
		// Tapping the patient name starts the card list in picker mode; returning a card must show
		// the confirmation toast.
		click(submit, R.id.user_name);
		ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
		assertEquals(SeeingCardActivity.class.getName(), pick.intent.getComponent().getClassName());
		assertEquals(true, pick.intent.getBooleanExtra(SeeingCardActivity.getResult, false));
		shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra(SeeingCardActivity.getResult, new SeeingCardBean()));
		assertEquals("获取到返回的就诊卡啦", ShadowToast.getTextOfLatestToast());

		// confirm returns the question's intent. The booking reply then arrives asynchronously and
		// starts the success notice for a result.
		assertEquals("确定要预约王医生吗？", confirm(submit).getStringExtra("TEXT"));
		waitFor(() -> shadow.peekNextStartedActivityForResult() != null);
		ShadowActivity.IntentForResult booked = shadow.getNextStartedActivityForResult();
		assertEquals("预约成功", booked.intent.getStringExtra("TEXT"));
		shadow.receiveResult(booked.intent, Activity.RESULT_OK, null);
		// Accepting the success notice finishes the form and reopens the doctor list for
		// department D01.
		assertEquals(true, submit.isFinishing());
		Intent back = shadow.getNextStartedActivity();
		assertEquals(DoctorListActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("D01", back.getStringExtra("departmentid"));
	}

	/**
	 * Slot 3 is full: the server's message is shown and the form stays open. An error page then
	 * gives the retry toast. The no-network toast is checked without waiting, so it must appear
	 * during the click itself.
	 */
	@Test
	public void fullSlotOrErrorPageOnlyTellsAndNoNetworkSendsNothing() throws Exception {
		SingleFragmentActivity submit = openSlot(3);
		ShadowActivity shadow = shadowOf(submit);
		confirm(submit);
		waitFor(() -> shadow.peekNextStartedActivity() != null);
		assertEquals("该号源已约满", shadow.getNextStartedActivity().getStringExtra("TEXT"));
		assertFalse(submit.isFinishing());

		HospitalServer.errorPage = true;
		confirm(submit);
		waitFor(() -> "提交失败，请重试".equals(ShadowToast.getTextOfLatestToast()));

		ConnectivityManager manager = (ConnectivityManager) submit.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(null);
		confirm(submit);
		assertEquals("请检查网络连接", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Launcher row 0 opens 预约服务, whose two grid cells both answer with the same under-construction
	 * dialog. Resetting the dialog shadow before each tap makes sure the message read comes from
	 * that tap.
	 */
	@Test
	public void bookingServicesGridShowsUnderConstruction() {
		loginZhangsan();
		SingleFragmentActivity activity = startNext(launcher(0), SingleFragmentActivity.class);
		assertEquals("预约服务", title(activity));
		GridView grid = (GridView) activity.findViewById(R.id.gridview_2);
		assertEquals(2, grid.getCount());
		for (int i = 0; i < 2; i++) {
			ShadowAlertDialog.reset();
			grid.performItemClick(null, i, i);
			assertEquals("正在建设中，敬请期待！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
	}

	/**
	 * Launcher rows 2 to 4 open the exam, surgery and lab departments in that order. For type t
	 * the row is t+1 and the title titles[t-1], e.g. type 1 taps row 2 and expects 预约检查科室. Each
	 * list has four departments, and tapping the first opens ChooseTimeActivity.
	 */
	@Test
	public void examDepartmentsByTypeOpenChooseTime() {
		loginZhangsan();
		String[] titles = { "预约检查科室", "预约手术科室", "预约检验科室" };
		for (int type = 1; type <= 3; type++) {
			DepandActivity activity = startNext(launcher(type + 1), DepandActivity.class);
			assertEquals(titles[type - 1], title(activity));
			ListView list = (ListView) activity.findViewById(R.id.listview);
			assertEquals(4, list.getCount());
			list.performItemClick(null, 0, 0);
			startNext(activity, ChooseTimeActivity.class);
		}
	}

	/** The launcher with entry position tapped. */
	static MainActivity launcher(int position) {
		// Each call builds a fresh MainActivity, so taps from different calls never share a
		// launcher.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((ListView) main.findViewById(R.id.listview)).performItemClick(null, position, position);
		return main;
	}

	/** 预约挂号 → the slot at position → OrderSubmitFragment. */
	static SingleFragmentActivity openSlot(int position) throws Exception {
		loginZhangsan();
		DoctorListActivity doctors = startNext(launcher(1), DoctorListActivity.class);
		assertEquals("预约挂号", title(doctors));
		ListView slots = list(doctors);
		// The slot list fills asynchronously; all four slots must be present before one is tapped.
		waitFor(() -> slots.getCount() == 4);
		slots.performItemClick(null, position, position);
		return startNext(doctors, SingleFragmentActivity.class);
	}

	/** 提交 and 确定 in the confirmation; returns the confirmation's intent. */
	static Intent confirm(Activity submit) {
		click(submit, R.id.submit);
		ShadowActivity.IntentForResult ask = shadowOf(submit).getNextStartedActivityForResult();
		// Clearing the started-activity queue drops the question's own intent, so later peeks by
		// the callers see only what the reply starts.
		shadowOf(submit).clearNextStartedActivities();
		// RESULT_OK here stands for tapping 确定; the callers then wait for what the booking reply
		// produces.
		shadowOf(submit).receiveResult(ask.intent, Activity.RESULT_OK, null);
		return ask.intent;
	}
}
