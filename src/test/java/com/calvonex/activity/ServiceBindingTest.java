/*
 * Exercises the binding form hosted in LoginService and the submit-success screen. The tests
 * expect the city popup to pick the first city when it opens and fill the area list for it; a row
 * tap changes the city or area, and the arrow drawable shows sl while the popup is open and xl
 * once it closes. Submit checks city, area, account and password in that order, and the server's
 * recorded bindings show what was sent.
 */
package com.calvonex.activity;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.calvonex.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service binding (LoginService, started by its intent) and the submit-success screen. */
public class ServiceBindingTest extends UiTest {

	/**
	 * Builds a fresh row view from the adapter for the position and clicks its f_layout child; the
	 * list's own item listener is not used.
	 */
	private static void tapRow(ListView list, int position) {
		ListAdapter rows = list.getAdapter();
		rows.getView(position, null, list).findViewById(R.id.f_layout).performClick();
	}

	@Test
	public void cityAndAreaAreChosenAndTheBindingIsSubmitted() throws Exception {
		home();
		LoginService screen = start(LoginService.class);
		tap(screen, R.id.tjsh_t);
		assertEquals("请选择一个城市！", latestToast());

		tap(screen, R.id.pop_l);
		until(() -> shadowOf(app).getLatestPopupWindow() != null);
		PopupWindow popup = shadowOf(app).getLatestPopupWindow();
		ListView cities = (ListView) popup.getContentView().findViewById(R.id.city_listview);
		ListView areas = (ListView) popup.getContentView().findViewById(R.id.area_listview);
		// The popup can show before its lists are filled, so this waits for the default city's
		// three areas.
		until(() -> areas.getAdapter() != null && areas.getAdapter().getCount() == 3);
		assertEquals("重庆市", text(screen, R.id.shi_t));
		View arrow = screen.findViewById(R.id.fangxiang_img);
		assertEquals(R.drawable.sl, shadowOf(arrow.getBackground()).getCreatedFromResId());
		tap(screen, R.id.tjsh_t);
		assertEquals("请选择一个区域！", latestToast());

		// Position 1 is the second city; its two areas replace the three.
		tapRow(cities, 1);
		until(() -> areas.getAdapter().getCount() == 2);
		assertEquals("成都市", text(screen, R.id.shi_t));
		tapRow(areas, 1);
		// The area tap's effects are posted, so the looper runs before the label and the popup are
		// checked.
		idle();
		assertEquals("青羊区", text(screen, R.id.qu_t));
		assertFalse(popup.isShowing());
		assertEquals(R.drawable.xl, shadowOf(arrow.getBackground()).getCreatedFromResId());

		tap(screen, R.id.tjsh_t);
		assertEquals("账号不能为空哦！", latestToast());
		type(screen, R.id.account_text, "jiceng02");
		tap(screen, R.id.tjsh_t);
		assertEquals("密码不能为空哦！", latestToast());
		type(screen, R.id.password_text, "888888");
		tap(screen, R.id.tjsh_t);
		SubmitSuccessActivity done = start(SubmitSuccessActivity.class, awaitStarted(screen));
		// Each recorded binding is a String array: index 0 holds the account, 2 the area and 3 the
		// logged-in pharmacist's account.
		assertEquals("jiceng02", server.hospital().bindings().get(0)[0]);
		assertEquals("青羊区", server.hospital().bindings().get(0)[2]);
		assertEquals("yaoshi01", server.hospital().bindings().get(0)[3]);
		// reopened, the popup picks the first city again, whose area is then asked for anew
		tap(screen, R.id.pop_l);
		// Opening again makes a new popup, so this waits for one that differs from the first.
		until(() -> shadowOf(app).getLatestPopupWindow() != popup);
		assertEquals("重庆市", text(screen, R.id.shi_t));
		shadowOf(app).getLatestPopupWindow().dismiss();
		tap(screen, R.id.tjsh_t);
		// The reopened popup resets the city and drops the chosen area, so submit asks for an area
		// again.
		assertEquals("请选择一个区域！", latestToast());

		assertEquals("提交成功", text(done, R.id.titleText));
		tap(done, R.id.btnBack);
		assertTrue(done.isFinishing());
		// Started without extras, the screen's other back control also finishes it.
		SubmitSuccessActivity again = start(SubmitSuccessActivity.class);
		tap(again, R.id.back_t);
		assertTrue(again.isFinishing());
	}
}
