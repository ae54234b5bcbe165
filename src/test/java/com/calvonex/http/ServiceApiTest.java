package com.calvonex.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.calvonex.bean.Area;
import com.calvonex.bean.ChufangBean;
import com.calvonex.bean.ChufangDetailBean;
import com.calvonex.bean.City;
import com.calvonex.bean.DoctorIncome;
import com.calvonex.bean.JsonBean;
import com.calvonex.bean.PharmacistView;
import com.calvonex.bean.PrescriptionView;
import com.calvonex.bean.UpverBean;
import com.calvonex.util.AndroidUtil;
import com.calvonex.util.Dao;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import standin.StandInServer;

/** The app's own ServiceApi against the stand-in hospital backend, one test per request family the screens send. */
@RunWith(RobolectricTestRunner.class)
public class ServiceApiTest {
	private StandInServer server;
	private Application app;

	@Before
	public void start() throws Exception {
		server = StandInServer.start(0).pointJvmHere();
		app = RuntimeEnvironment.getApplication();
	}

	@After
	public void stop() {
		server.stop();
	}

	private ServiceApi api() {
		return new ServiceApi(app);
	}

	/** Logs in as the login screen does: the id it stores goes into every later request's head. */
	private PharmacistView login(String account, String password) {
		PharmacistView view = api().apiYSLogin(account, password, null);
		if (view != null && "00".equals(view.getJsonBean().getErrorcode())) {
			Dao.getInstance("user").save(app, "doctorId", view.getId() + "");
		}
		return view;
	}

	@Test
	public void loginRightAndWrongPassword() {
		PharmacistView view = login("yaoshi01", "123456");
		assertEquals("00", view.getJsonBean().getErrorcode());
		assertEquals("张药师", view.getPharmacistName());
		assertEquals("13800000001", view.getMobileNo());

		PharmacistView byPhone = login("13800000002", "654321");
		assertEquals("李药师", byPhone.getPharmacistName());

		PharmacistView wrong = login("yaoshi01", "wrong");
		assertEquals("01", wrong.getJsonBean().getErrorcode());
		assertEquals("账号或密码错误", wrong.getJsonBean().getMsg(app));
		assertNull(wrong.getPharmacistName());
	}

	@Test
	public void versionCheckNamesThePublishedVersion() {
		String mine = AndroidUtil.getVersionCode(app);
		JsonBean same = api().apiVersion("4", mine);
		assertEquals("00", same.getErrorcode());
		UpverBean current = new Gson().fromJson(same.getResponse(), UpverBean.class);
		assertTrue(Double.valueOf(mine) >= Double.valueOf(current.getVersionno()));

		server.hospital().publishVersion(7, 1, "修复若干问题");
		UpverBean newer = new Gson().fromJson(api().apiVersion("4", mine).getResponse(), UpverBean.class);
		assertEquals("7", newer.getVersionno());
		assertEquals(1, newer.getVersiontype());
		assertEquals("calvonex-pharmacist-7.apk", newer.getVersionsrc());
		assertEquals("01", api().apiVersion("2", mine).getErrorcode());
	}

	@Test
	public void smsCodeResetsForgottenPasswordAndChangePasswordChecksTheOldOne() {
		String phone = "13800000001";
		assertEquals("01", api().apiGetSmsCode("13900000000", "1").getErrorcode());
		assertEquals("00", api().apiGetSmsCode(phone, "1").getErrorcode());
		String code = server.hospital().smsCode(phone);
		assertEquals(6, code.length());
		String wrongCode = code.equals("000000") ? "111111" : "000000";
		assertEquals("01", api().apiCheckSmsCode(phone, wrongCode).getErrorcode());
		assertEquals("01", api().apiUpdatePassword("1", phone, "abc123").getErrorcode());
		assertEquals("00", api().apiCheckSmsCode(phone, code).getErrorcode());
		assertEquals("00", api().apiUpdatePassword("1", phone, "abc123").getErrorcode());
		assertEquals("01", login("yaoshi01", "123456").getJsonBean().getErrorcode());
		assertEquals("00", login("yaoshi01", "abc123").getJsonBean().getErrorcode());

		assertEquals("01", api().apiUpdatePharmacistPassword("123456", "xyz789").getErrorcode());
		assertEquals("00", api().apiUpdatePharmacistPassword("abc123", "xyz789").getErrorcode());
		assertEquals("00", login("13800000001", "xyz789").getJsonBean().getErrorcode());
	}

	@Test
	public void listsPageDetailShowsRowsAndResultsMoveToReviewed() {
		login("yaoshi01", "123456");
		ChufangBean first = api().apiYSPendingPrescription("1", "10");
		ChufangBean second = api().apiYSPendingPrescription("2", "10");
		assertEquals(10, first.getResponse().size());
		assertEquals(2, second.getResponse().size());
		PrescriptionView top = first.getResponse().get(0);
		assertTrue(top.getBillingTime().compareTo(second.getResponse().get(1).getBillingTime()) > 0);

		PrescriptionView detail = api().apiChufangDetail(top.getPid() + "").getResponse();
		assertEquals(top.getCode(), detail.getCode());
		assertEquals(Integer.valueOf(1), detail.getPrescriptionState());
		assertFalse(detail.getPrescriptionDetailList().isEmpty());
		byte[] pic = Base64.decode(detail.getDoctorSignedPic(), Base64.DEFAULT);
		assertNotNull(BitmapFactory.decodeByteArray(pic, 0, pic.length));

		api().apiSavePharmacistPrescriptionResult(top.getPid() + "", "4", "剂量过大");
		ChufangDetailBean approved = api().apiSavePharmacistPrescriptionResult(
				first.getResponse().get(1).getPid() + "", "2", "用药合理");
		assertEquals("00", approved.getErrorcode());
		assertTrue(approved.getResponse().getUniqueId().length() > 0);
		assertEquals("张药师", approved.getResponse().getPharmacistName());
		assertNull(api().apiSavePharmacistPrescriptionResult(top.getPid() + "", "2", "x"));

		assertEquals(10, api().apiYSPendingPrescription("1", "10").getResponse().size());
		List<PrescriptionView> reviewed = api().apiYSPendedPrescription("1", "10").getResponse();
		assertEquals(4, reviewed.size());
		assertEquals(top.getPid(), reviewed.get(1).getPid());
		assertEquals(Integer.valueOf(4), reviewed.get(1).getPrescriptionState());
		assertEquals(Integer.valueOf(2), reviewed.get(0).getPrescriptionState());
		assertEquals(1, api().apiYSPendedPrescription("2", "3").getResponse().size());
	}

	@Test
	public void reviewCountAndIncomeFollowTheReviews() {
		assertEquals("10", api().apiYSPendedCount().getErrorcode());
		login("yaoshi01", "123456");
		assertEquals(Integer.valueOf(2), api().apiYSPendedCount().getResponse().getYsPendedCount());
		DoctorIncome before = api().apiMyEarnings();
		assertEquals(4.0, before.getTotalMoney(), 0.001);
		assertEquals(0.0, before.getToDayMoney(), 0.001);

		PrescriptionView pending = api().apiYSPendingPrescription("1", "1").getResponse().get(0);
		api().apiSavePharmacistPrescriptionResult(pending.getPid() + "", "4", "不合理");
		assertEquals(Integer.valueOf(3), api().apiYSPendedCount().getResponse().getYsPendedCount());
		DoctorIncome after = api().apiMyEarnings();
		assertEquals(6.0, after.getTotalMoney(), 0.001);
		assertEquals(2.0, after.getToDayMoney(), 0.001);

		login("yaoshi02", "654321");
		assertEquals(Integer.valueOf(0), api().apiYSPendedCount().getResponse().getYsPendedCount());
	}

	@Test
	public void citiesTownsAndBinding() {
		List<City> cities = api().apiCityList();
		assertEquals("重庆市", cities.get(0).getCity());
		List<Area> towns = api().apiGetTown("1", "1000", cities.get(1).getCityid());
		assertEquals(2, towns.size());
		assertEquals("青羊区", towns.get(1).getArea());
		assertEquals(1, api().apiGetTown("2", "2", cities.get(0).getCityid()).size());

		JsonBean wrong = api().apiBskyBasicBindings("jiceng01", "000000", "重庆市", "渝中区", "yaoshi01", "123456");
		assertEquals("01", wrong.getErrorcode());
		JsonBean elsewhere = api().apiBskyBasicBindings("jiceng01", "888888", "成都市", "青羊区", "yaoshi01", "123456");
		assertEquals("01", elsewhere.getErrorcode());
		JsonBean bound = api().apiBskyBasicBindings("jiceng01", "888888", "重庆市", "渝中区", "yaoshi01", "123456");
		assertEquals("00", bound.getErrorcode());
		assertEquals(1, server.hospital().bindings().size());
	}
}
