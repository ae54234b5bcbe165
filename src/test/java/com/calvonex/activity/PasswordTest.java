/*
 * Walks the two password flows end to end: the SMS reset reached from the login screen, and the
 * change form in the personal centre. Each form is driven through submit with one bad input at a
 * time, in the order the screens are expected to validate. Each flow ends by logging in with the
 * new password against the same server, which shows the change reached it and not only the screen.
 */
package com.calvonex.activity;

import android.app.Activity;
import android.content.Intent;

import com.calvonex.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Forgotten password by SMS, change password. */
public class PasswordTest extends UiTest {

	/** Fills the fields, taps the button and waits for the message. */
	private static void submit(Activity screen, int button, String[] fields, int[] ids, String message) throws Exception {
		// fields and ids are paired by index; ids.length sets the count, so fields needs at least
		// as many entries.
		for (int i = 0; i < ids.length; i++) {
			type(screen, ids[i], fields[i]);
		}
		// tap idles the looper only once, while the answer can arrive later, so this waits for the
		// toast instead of reading the latest one.
		tap(screen, button);
		toast(message);
	}

	@Test
	public void forgottenPasswordIsResetBySms() throws Exception {
		NewLoginAvtivity login = loginScreen();
		tap(login, R.id.forget_pw);
		ForgetPassWordActivity step1 = follow(login, ForgetPassWordActivity.class);
		tap(step1, R.id.get_yzm);
		assertEquals("请输入手机号码", latestToast());
		type(step1, R.id.shoujihaoma, "12345678901");
		tap(step1, R.id.get_yzm);
		// Both numbers have 11 digits, yet this one is refused and the next is accepted, so the
		// check looks at more than the length.
		assertEquals("手机号码有误", latestToast());

		type(step1, R.id.shoujihaoma, "13800000001");
		tap(step1, R.id.get_yzm);
		toast("验证码已发送");
		// After sending, the button is disabled and shows a countdown; the pattern only requires
		// digits followed by "s".
		until(() -> !step1.findViewById(R.id.get_yzm).isEnabled());
		assertTrue(text(step1, R.id.get_yzm).matches("\\d+s"));

		// Picks a code that surely differs from the one the server issued: 111111 if the real code
		// is 000000, otherwise 000000.
		type(step1, R.id.yanzhengma, "000000".equals(server.hospital().smsCode("13800000001")) ? "111111" : "000000");
		tap(step1, R.id.forget_next);
		toast("验证码错误");
		type(step1, R.id.yanzhengma, server.hospital().smsCode("13800000001"));
		tap(step1, R.id.forget_next);
		toast("校验成功");
		Intent next = nextStarted(step1);
		// The verified phone number must travel to the second step as an extra of the intent.
		assertEquals("13800000001", next.getSerializableExtra("phone"));
		NewForgetPWEditActivity step2 = start(NewForgetPWEditActivity.class, next);

		int[] ids = {R.id.newPassword, R.id.rePassword};
		// The checks run in this order: empty new password, empty repeat, mismatch, then fewer
		// than six characters; "abc" matches its repeat and fails only on length.
		submit(step2, R.id.changePassword, new String[] {"", ""}, ids, "新密码不能为空");
		submit(step2, R.id.changePassword, new String[] {"abcdef", ""}, ids, "请重复输入密码");
		submit(step2, R.id.changePassword, new String[] {"abcdef", "abcdeg"}, ids, "两次输入的密码不一致");
		submit(step2, R.id.changePassword, new String[] {"abc", "abc"}, ids, "新密码不能少于6位数");
		submit(step2, R.id.changePassword, new String[] {"newpass1", "newpass1"}, ids, "修改密码成功");
		assertTrue(step2.isFinishing());

		assertEquals(YaoShiHomeActivity.class.getName(),
				logIn(loginScreen(), "yaoshi01", "newpass1").getComponent().getClassName());
	}

	@Test
	public void passwordIsChangedFromThePersonalCentre() throws Exception {
		YaoShiHomeActivity home = home();
		tap(home, R.id.btn_back);
		YaoShiInfoActivity mine = follow(home, YaoShiInfoActivity.class);
		tap(mine, R.id.edit_pw_r);
		ChangePassword2Activity3 change = follow(mine, ChangePassword2Activity3.class);

		int[] ids = {R.id.oldPassword, R.id.newPassword, R.id.rePassword};
		// Here the old password comes first, and a wrong old one is reported only once every other
		// field is valid.
		submit(change, R.id.changePassword, new String[] {"", "", ""}, ids, "请输入原密码");
		submit(change, R.id.changePassword, new String[] {"123456", "", ""}, ids, "新密码不能为空");
		submit(change, R.id.changePassword, new String[] {"123456", "abcdef", ""}, ids, "请再次输入密码");
		submit(change, R.id.changePassword, new String[] {"123456", "abcdef", "abcdeg"}, ids, "两次输入的密码不一致");
		submit(change, R.id.changePassword, new String[] {"123456", "abc", "abc"}, ids, "新密码不能少于6位数");
		submit(change, R.id.changePassword, new String[] {"999999", "abcdef", "abcdef"}, ids, "原密码有误");
		// A refused change keeps the form open, unlike the successful one below.
		assertFalse(change.isFinishing());
		submit(change, R.id.changePassword, new String[] {"123456", "abcdef", "abcdef"}, ids, "修改密码成功");
		assertTrue(change.isFinishing());
		// Logging in with "abcdef" shows that the change took effect for the login as well.
		assertEquals(YaoShiHomeActivity.class.getName(),
				logIn(loginScreen(), "yaoshi01", "abcdef").getComponent().getClassName());
	}
}
