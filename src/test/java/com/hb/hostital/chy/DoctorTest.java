/*
 * Robolectric tests of the doctor screens reached from launcher row 7 while logged in: the three
 * patient tabs, a patient's detail page, failures when loading another doctor's patient, and the
 * consultation list. page finds a tab's list through the fragment tag of its pager page. rows
 * waits for a list to fill and joins its row texts with '|'. openPatient combines these to open
 * one patient's details.
 */
package com.hb.hostital.chy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.hb.hostital.chy.bean.PatientBean;
import com.hb.hostital.chy.ui.activity.PatientDetaileActivity;
import com.hb.hostital.chy.ui.activity.ShowZxActivity;
import com.hb.hostital.chy.ui.doctor.DoctorMainActivity;
import com.hb.hostital.chy.ui.doctor.activity.SingleFragmentActivity;
import com.hb.hostital.chy.ui.fragment.PatientaFragment;
import com.hb.hostital.chy.ui.main.MainActivity;

import hospital.HospitalServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The doctor side: 患者管理 and 咨询. */
public class DoctorTest extends AppTestCase {

	/**
	 * Tabs are tapped from last to first. The strip is the first child of layout_parent, and each
	 * tab's label and rows are checked together, e.g. tab 1 gives "已预约 周八|".
	 */
	@Test
	public void tabsListTheDoctorsPatientsByState() throws Exception {
		DoctorMainActivity doctor = openDoctor();
		assertEquals("患者管理", text(doctor, R.id.header_title_text));
		ViewGroup strip = (ViewGroup) ((ViewGroup) doctor.findViewById(R.id.layout_parent)).getChildAt(0);
		String[] tabs = { "已就诊 赵六|孙七|", "已预约 周八|", "关注我 吴九|" };
		for (int i = 2; i >= 0; i--) {
			assertTrue(strip.getChildAt(i).performClick());
			assertTrue(strip.getChildAt(i).isSelected());
			assertEquals(tabs[i], ((TextView) strip.getChildAt(i)).getText() + " " + rows(page(doctor, i)));
		}
		// recreate replaces the activity, so the booked tab is looked up again through getInstance
		// instead of the old reference.
		doctor.recreate();
		idle();
		assertEquals("周八|", rows(page(DoctorMainActivity.getInstance(), 1)));
	}

	/**
	 * Tab 0 row 0 is 赵六, male, with an avatar expected to load 16 pixels wide. Tab 0 row 1 is
	 * female. Tab 1 row 0 has unknown sex and keeps the default avatar, compared by constant
	 * state.
	 */
	@Test
	public void tappedPatientShowsDetailsSexAndAvatar() throws Exception {
		SingleFragmentActivity detail = openPatient(0, 0);
		assertEquals("姓名：赵六|性别：男|年龄：35|电话：13900000001|关系：本人|", fields(detail));
		ImageView icon = detail.findViewById(R.id.icon);
		// The avatar arrives on another thread, so its width is polled until the loaded image has
		// replaced the default.
		waitFor(() -> icon.getDrawable().getIntrinsicWidth() == 16);
		assertEquals("性别：女", text(openPatient(0, 1), R.id.sex));
		detail = openPatient(1, 0);
		assertEquals("性别：未知", text(detail, R.id.sex));
		assertEquals(detail.getDrawable(R.drawable.doctor_default_bg).getConstantState(),
				((ImageView) detail.findViewById(R.id.icon)).getDrawable().getConstantState());
	}

	/**
	 * Opening patient P05 directly yields 获取数据失败; an error page, and then a missing network, each
	 * give the network toast.
	 */
	@Test
	public void otherDoctorsPatientErrorPageAndNoNetworkToast() throws Exception {
		openDoctor();
		PatientBean other = new PatientBean();
		other.setPatientId("P05");
		Intent intent = new Intent().putExtra("AbsolutePath", PatientaFragment.class.getName()).putExtra("PatientBean", other);
		Activity detail = start(SingleFragmentActivity.class, intent);
		waitFor(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast()));
		HospitalServer.errorPage = true;
		start(SingleFragmentActivity.class, intent);
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
		// Both later waits expect the same text, so the toast record is cleared to make the last
		// wait see a new toast.
		ShadowToast.reset();
		// The first detail activity only serves to reach the connectivity service; the next start
		// then sees no network.
		shadowOf(detail.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		start(SingleFragmentActivity.class, intent);
		waitFor(() -> "网络异常，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void consultationsListMessagesAndTapOpensThatMessage() throws Exception {
		DoctorMainActivity doctor = openDoctor();
		click(doctor, R.id.header_title_text_but);
		ShowZxActivity zx = startNext(doctor, ShowZxActivity.class);
		assertEquals("咨询信息", text(zx, R.id.header_title_text));
		String rows = rows(list(zx));
		// (?s) lets .* cross line breaks, so each row is matched only by the patient name at its
		// start and the end of its message.
		assertTrue(rows, rows.matches("(?s)赵六 .*空腹吗？\\|孙七 .*出来了。\\|周八 .*继续吗？\\|"));
		list(zx).performItemClick(null, 0, 0);
		String shown = text(startNext(zx, PatientDetaileActivity.class), R.id.text);
		assertTrue(shown, shown.contains("赵六") && shown.endsWith("\n医生您好，复诊需要空腹吗？"));
	}

	/**
	 * Sets the login first, then taps launcher row 7 to open the doctor home page.
	 */
	private static DoctorMainActivity openDoctor() {
		loginZhangsan();
		MainActivity main = start(MainActivity.class, new Intent());
		((ListView) main.findViewById(R.id.listview)).performItemClick(null, 7, 7);
		return startNext(main, DoctorMainActivity.class);
	}

	private static SingleFragmentActivity openPatient(int state, int row) throws Exception {
		DoctorMainActivity doctor = openDoctor();
		ListView list = page(doctor, state);
		// rows is called only for its wait, so the row exists before it is tapped.
		rows(list);
		list.performItemClick(null, row, row);
		SingleFragmentActivity detail = startNext(doctor, SingleFragmentActivity.class);
		// Details load asynchronously; a non-empty name marks them as shown.
		waitFor(() -> text(detail, R.id.name).length() > 0);
		return detail;
	}

	private static ListView page(DoctorMainActivity doctor, int state) {
		// The tag has the form android:switcher:<pager id>:<position> that FragmentPagerAdapter
		// gives its pages; child 1 of a page's view is its list.
		return (ListView) ((ViewGroup) doctor.getSupportFragmentManager().findFragmentById(R.id.fragment_parent)
				.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + state).getView()).getChildAt(1);
	}

	private static String rows(ListView list) throws Exception {
		waitFor(() -> list.getCount() > 0);
		String rows = "";
		for (int i = 0; i < list.getCount(); i++) {
			// Each row is rendered through the adapter with no recycled view, and the result must
			// be a TextView.
			rows += ((TextView) list.getAdapter().getView(i, null, list)).getText() + "|";
		}
		return rows;
	}

	private static String fields(Activity activity) {
		String text = "";
		for (int id : new int[] { R.id.name, R.id.sex, R.id.age, R.id.mobile, R.id.relation }) {
			text += text(activity, id) + "|";
		}
		return text;
	}
}
