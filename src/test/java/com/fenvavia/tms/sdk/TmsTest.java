/*
 * Tests the SDK's MainActivity host screen and TMSUtil's OAuth helpers under Robolectric. The
 * OAuth flow has three steps: oauthLogin starts the authentication client for a result, and
 * messageHandle takes the result and either stores a token or reports a failure to the IOAuthLogin
 * callback. getToken and clearToken then read and remove the token stored for the same activity.
 * The callback records each outcome in calls, so their order can be checked.
 */
package com.fenvavia.tms.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.fenvavia.tms.sdk.utils.TMSUtil;

import cn.org.bjca.broadcastcloud.restsdk.uams.IOAuthLogin;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The SDK host screen and its menu; OAuth login through the authentication client (played by the test). */
@RunWith(RobolectricTestRunner.class)
public class TmsTest {
	/**
	 * Outcomes in arrival order: "ok " plus the token, or "fail " plus the message.
	 */
	private final List<String> calls = new ArrayList<>();
	private final IOAuthLogin callback = new IOAuthLogin() {
		public void onSuccess(String token) {
			calls.add("ok " + token);
		}

		public void onFailure(String message) {
			calls.add("fail " + message);
		}
	};

	private static MainActivity host() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void hostScreenShowsItsLayoutAndMenu() {
		MainActivity host = host();
		ViewGroup content = (ViewGroup) host.findViewById(android.R.id.content);
		// The first child of the layout's root view holds the title text.
		assertEquals("TMS SDK", ((TextView) ((ViewGroup) content.getChildAt(0)).getChildAt(0)).getText().toString());
		// the options menu that the window built for the screen's action bar
		shadowOf(Looper.getMainLooper()).idle();
		// Reflection fetches the window's panel state for the options-panel feature, passing false
		// so none is created, then reads its menu field.
		Object panel = ReflectionHelpers.callInstanceMethod(host.getWindow(), "getPanelState",
				ClassParameter.from(int.class, Window.FEATURE_OPTIONS_PANEL), ClassParameter.from(boolean.class, false));
		Menu menu = ReflectionHelpers.getField(panel, "menu");
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void oauthLoginAsksTheClientAndKeepsItsToken() {
		// the authentication client: another app, installed here as a stand-in that answers the action
		ComponentName client = new ComponentName("cn.org.bjca.oauthclient", "cn.org.bjca.oauthclient.Login");
		// The filter matches what oauthLogin sends: the action, the login data scheme and the
		// default category that implicit starts need.
		IntentFilter filter = new IntentFilter("cn.org.bjca.OAuth");
		filter.addDataScheme("login");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(client);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(client, filter);
		// checkActivities makes a start with no matching activity fail, so the start below
		// succeeds only because the client was registered.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

		Activity caller = host();
		TMSUtil.oauthLogin(caller, "com.calvonex", "client-1");
		ShadowActivity.IntentForResult asked = shadowOf(caller).getNextStartedActivityForResult();
		// The request code and the action extra are both expected to be 1000.
		assertEquals(1000, asked.requestCode);
		assertEquals("login://oauth", asked.intent.getDataString());
		assertEquals("client-1", asked.intent.getStringExtra("clientId"));
		assertEquals(1000, asked.intent.getIntExtra("action", 0));

		// Request and result code 1000 with a resultCode extra count as success, and the extra's
		// value becomes the stored token.
		TMSUtil.messageHandle(caller, 1000, 1000, new Intent().putExtra("resultCode", "token-7"), callback);
		assertEquals("token-7", TMSUtil.getToken(caller));
		// The same codes without the extra fail as an empty token, and result code 2000 fails as
		// cancelled.
		TMSUtil.messageHandle(caller, 1000, 1000, new Intent(), callback);
		TMSUtil.messageHandle(caller, 1000, 2000, new Intent(), callback);
		assertEquals("[ok token-7, fail 令牌为空, fail 操作已取消]", calls.toString());
		TMSUtil.clearToken(caller);
		assertNull(TMSUtil.getToken(caller));
	}

	@Test
	public void noClientIsReported() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity caller = host();
		TMSUtil.oauthLogin(caller, "com.calvonex", "client-1");
		// With no client registered, no start is recorded and a toast reports the missing client.
		assertNull(shadowOf(caller).getNextStartedActivityForResult());
		assertEquals("没有发现oauth认证客户端，请检查程序是否正确安装", ShadowToast.getTextOfLatestToast());
	}
}
