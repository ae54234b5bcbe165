package com.calvonex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calvonex.R;
import com.calvonex.adapter.DaiShenFnangAdapter;
import com.calvonex.adapter.YiShenFnangAdapter;
import com.calvonex.bean.PrescriptionDetail;
import com.calvonex.bean.PrescriptionView;
import com.calvonex.fragment.PrescriptionedFragment;
import com.calvonex.fragment.PrescriptioningFragment;
import com.calvonex.util.Dao;
import com.calvonex.view.XListView;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home lists, prescription detail, reject. */
public class HomeTest extends UiTest {

	/**
	 * Uses the first fragment of the given class; if the tab's fragment is not attached, it fails
	 * with an AssertionError naming the class.
	 */
	static XListView list(YaoShiHomeActivity home, Class<? extends Fragment> tab) {
		for (Fragment f : home.getSupportFragmentManager().getFragments()) {
			if (tab.isInstance(f)) {
				return (XListView) f.getView().findViewById(R.id.lv_current);
			}
		}
		throw new AssertionError("no " + tab.getSimpleName());
	}

	/**
	 * The XListView wraps its data adapter in a header/footer adapter, so counts here are data
	 * rows only. With 10 rows, the header is position 0, rows take positions 1–10 and the footer
	 * is position 11.
	 */
	static ListAdapter rows(XListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static void awaitRows(final XListView list, final int count) throws Exception {
		// Waits for an exact match, so a list that passes the count never satisfies the condition.
		until(() -> rows(list).getCount() == count);
	}

	/** Taps a list row (position 0 is the header) and starts the screen it asks for. */
	static YaoshiDetailActivity open(YaoShiHomeActivity home, XListView list, int row) throws Exception {
		// Position and id are shifted by one past the header, so row 0 is clicked as position 1.
		list.performItemClick(null, row + 1, row + 1);
		// Robolectric records started activities instead of launching them, so the detail is built
		// by hand from the recorded intent.
		ShadowActivity.IntentForResult asked = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(YaoshiDetailActivity.class.getName(), asked.intent.getComponent().getClassName());
		YaoshiDetailActivity detail = start(YaoshiDetailActivity.class, asked.intent);
		// The status text fills only once the detail's data has arrived, which marks the screen as
		// ready.
		until(() -> text(detail, R.id.tv_status).length() > 0);
		return detail;
	}

	/** Hands the detail's result back to the home screen, as the host does when the detail closes. */
	static void handBack(YaoShiHomeActivity home, YaoshiDetailActivity detail) {
		// The detail's own intent stands for the request, and its code and data are whatever the
		// detail last set as its result.
		ShadowActivity d = shadowOf(detail);
		shadowOf(home).receiveResult(detail.getIntent(), d.getResultCode(), d.getResultIntent());
	}

	private static void drag(View v, float fromY, float toY) {
		// A synthetic gesture at x=10: one down, ten evenly spaced moves 10 ms apart, then an up
		// at 200 ms. From 10 to 400, the moves land at 49, 88, … 400.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, fromY, 0));
		for (int i = 1; i <= 10; i++) {
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 10, fromY + (toY - fromY) * i / 10, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 10, toY, 0));
	}

	@Test
	public void listsFillPageAndRefresh() throws Exception {
		YaoShiHomeActivity home = home();
		XListView pending = list(home, PrescriptioningFragment.class);
		XListView reviewed = list(home, PrescriptionedFragment.class);
		awaitRows(pending, 10);
		awaitRows(reviewed, 2);
		// the title bar's buttons show their placeholder images, each with its word
		assertTrue(((ImageView) home.findViewById(R.id.btn_back)).getDrawable() instanceof BitmapDrawable);
		assertTrue(((ImageView) home.findViewById(R.id.btn_mail)).getDrawable() instanceof BitmapDrawable);
		View first = rows(pending).getView(0, null, pending);
		// The time column must read as hours and minutes, for example 3小时25分.
		assertTrue(((TextView) first.findViewById(R.id.tv_chufang_time)).getText().toString().matches("\\d+小时\\d+分"));

		// the footer row loads the next page of the same list
		pending.performItemClick(null, 11, 11);
		// The next page appends to the list, taking it from 10 to 12 rows.
		awaitRows(pending, 12);
		// pulling the list down reloads its first page
		drag(pending, 10, 400);
		// A pull-down replaces the rows with the first page, so the count falls back from 12 to 10
		// instead of growing.
		awaitRows(pending, 10);

		tap(home, R.id.ll_history);
		// The history entry switches the pager to its second page, index 1.
		assertEquals(1, ((android.support.v4.view.ViewPager) home.findViewById(R.id.viewpager)).getCurrentItem());
	}

	@Test
	public void reviewedTabEmptiesWhenTheServerGivesNothing() throws Exception {
		YaoShiHomeActivity home = home();
		XListView reviewed = list(home, PrescriptionedFragment.class);
		awaitRows(reviewed, 2);
		// Switches the stored doctor to one the server has no reviewed prescriptions for, so the
		// next reload returns nothing.
		Dao.getInstance("user").save(app, "doctorId", "999");
		drag(reviewed, 10, 400);
		// There is no row count to wait for here, so pending work is drained before the empty
		// count is read.
		drainTasks();
		assertEquals(0, rows(reviewed).getCount());
		// told of the change, the list gives way to its empty view
		assertFalse(shown(reviewed));
		// The empty view is the list's sibling no_show in the same parent.
		assertTrue(shown(((View) reviewed.getParent()).findViewById(R.id.no_show)));
	}

	@Test
	public void detailShowsThePrescription() throws Exception {
		YaoShiHomeActivity home = home();
		XListView pending = list(home, PrescriptioningFragment.class);
		awaitRows(pending, 10);
		YaoshiDetailActivity detail = open(home, pending, 0);
		assertEquals("待审方", text(detail, R.id.tv_status));
		assertTrue(shown(detail.findViewById(R.id.ll_chufang_shenhe)));
		assertEquals("1012", text(detail, R.id.tv_chufang_id));
		assertEquals("邓红", text(detail, R.id.tv_name));
		assertEquals("53岁", text(detail, R.id.tv_age));
		assertEquals("男", text(detail, R.id.tv_sex));
		assertEquals("¥147.6", text(detail, R.id.tv_total));
		ListAdapter drugs = ((android.widget.ListView) detail.findViewById(R.id.yaopin_listview)).getAdapter();
		assertEquals(3, drugs.getCount());
		View third = drugs.getView(2, null, null);
		assertEquals("遵医嘱，症状缓解后停用", ((TextView) third.findViewById(R.id.ZDY_userTV)).getText().toString());
		assertNotNull(((ImageView) detail.findViewById(R.id.iv_signature_doctor)).getDrawable());

		// a drug without a service period, shown in the row the first drug used
		Field period = PrescriptionDetail.class.getDeclaredField("servicePeriod");
		period.setAccessible(true);
		period.set(drugs.getItem(1), null);
		View recycled = drugs.getView(1, drugs.getView(0, null, null), null);
		assertEquals("", ((TextView) recycled.findViewById(R.id.tv_pinci_day_time)).getText().toString());
	}

	@Test
	public void recycledRowsShowOnlyTheirOwnPrescription() throws Exception {
		YaoShiHomeActivity home = home();
		Gson gson = new Gson();
		List<PrescriptionView> items = new ArrayList<PrescriptionView>();
		items.add(gson.fromJson("{pid:1,hospitalname:'第一医院',departmentname:'内科',doctorName:'陈医生',"
				+ "billingTime:'2020-01-01 08:00:00',validityPeriod:'2020-01-02 08:00:00',prescriptionState:4}", PrescriptionView.class));
		// Item 2 carries only pid and state, so Gson leaves its other fields null.
		items.add(gson.fromJson("{pid:2,prescriptionState:2}", PrescriptionView.class));
		int black = home.getResources().getColor(R.color.new_text_black);
		ListView parent = new ListView(home);
		ArrayAdapter[] adapters = {new DaiShenFnangAdapter(home, items), new YiShenFnangAdapter(home, items)};
		for (ArrayAdapter rows : adapters) {
			// Row 1 is drawn into the view built for row 0, so each of the five texts below must
			// be cleared and its color reset to new_text_black, not left with row 0's.
			View row = rows.getView(1, rows.getView(0, null, parent), parent);
			for (int id : new int[] {R.id.tv_chufang_hospital, R.id.tv_chufang_departmentname, R.id.tv_chufang_doctor,
					R.id.tv_chufang_date, R.id.tv_chufang_time_des}) {
				assertEquals("", ((TextView) row.findViewById(id)).getText().toString());
				assertEquals(black, ((TextView) row.findViewById(id)).getCurrentTextColor());
			}
			ImageView stamp = (ImageView) row.findViewById(R.id.tv_yaoshi_out_date);
			if (rows instanceof DaiShenFnangAdapter) {
				assertFalse(shown(stamp));
			} else {
				assertEquals(R.drawable.ytg, shadowOf(stamp.getDrawable()).getCreatedFromResId());
			}
		}
	}

	@Test
	public void detailShowsEachStateWithItsPanels() throws Exception {
		// Labels pair with ids by index: 1013 expired, 1014 passed, 1015 not passed.
		String[] labels = {"已过期", "审方通过", "审方未通过"};
		String[] ids = {"1013", "1014", "1015"};
		for (int i = 0; i < ids.length; i++) {
			YaoshiDetailActivity detail = start(YaoshiDetailActivity.class,
					new Intent(app, YaoshiDetailActivity.class).putExtra("id", ids[i]));
			until(() -> text(detail, R.id.tv_status).length() > 0);
			assertEquals(labels[i], text(detail, R.id.tv_status));
			assertTrue(!shown(detail.findViewById(R.id.ll_chufang_shenhe)));
			// The rl_chufang panel shows for the passed and not-passed states (i > 0) but not for
			// the expired one.
			assertEquals(i > 0, shown(detail.findViewById(R.id.rl_chufang)));
		}
		// one the server doesn't have: the screen stays, with no review panel
		YaoshiDetailActivity none = start(YaoshiDetailActivity.class,
				new Intent(app, YaoshiDetailActivity.class).putExtra("id", "999"));
		// An unknown id never fills the status text, so pending work is drained rather than
		// awaited.
		drainTasks();
		assertFalse(shown(none.findViewById(R.id.ll_chufang_shenhe)));
	}

	@Test
	public void rejectingKeepsState4AndReloadsTheLists() throws Exception {
		YaoShiHomeActivity home = home();
		XListView pending = list(home, PrescriptioningFragment.class);
		XListView reviewed = list(home, PrescriptionedFragment.class);
		awaitRows(pending, 10);
		awaitRows(reviewed, 2);
		YaoshiDetailActivity detail = open(home, pending, 0);

		tap(detail, R.id.tv_shenfang_fail);
		assertEquals("请输入审核理由！", latestToast());
		View reason = detail.findViewById(R.id.shly_edit);
		reason.requestFocus();
		// Focusing the reason field switches its background to wbk_xz.
		assertEquals(R.drawable.wbk_xz, shadowOf(reason.getBackground()).getCreatedFromResId());
		type(detail, R.id.shly_edit, "剂量过大");
		// The four typed characters give a count of 4 and 496 remaining, so the limit is 500.
		assertEquals("4", text(detail, R.id.ysr_text));
		assertEquals("496", text(detail, R.id.sy_text));
		tap(detail, R.id.tv_shenfang_fail);
		toast("处理成功！");
		assertTrue(detail.isFinishing());
		// The reject saved state 4 for prescription 1012 on the server.
		assertEquals(4, server.hospital().prescriptionState(1012));

		handBack(home, detail);
		idle(); // delivers the broadcast that reloads the reviewed tab
		drainTasks();
		// The reviewed tab grows from 2 to 3, while the pending tab reloads to a full page of 10.
		assertEquals(3, rows(reviewed).getCount());
		assertEquals(10, rows(pending).getCount());
		View row = rows(reviewed).getView(0, null, reviewed);
		ImageView stamp = (ImageView) row.findViewById(R.id.tv_yaoshi_out_date);
		// The rejected prescription is the first reviewed row, and its state 4 shows the wtg
		// stamp.
		assertEquals(R.drawable.wtg, shadowOf(stamp.getDrawable()).getCreatedFromResId());
	}
}
