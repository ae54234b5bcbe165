package cn.org.bjca.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;

import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandInServer;

/** A certificate from the signing client (register 101), and signing with it, against the stand-in servers. */
@RunWith(RobolectricTestRunner.class)
public class SignetCertificateTest {
    private StandInServer server;
    private Activity caller;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start(0).pointJvmHere();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        caller = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void registerThroughTheSigningClientGivesItsCertificate() {
        CertPage page = CertPage.open(caller);
        JsonObject result = SignetClient.register(page, server.signet(), "王药师");

        assertEquals(101, result.get("businessId").getAsInt());
        assertEquals("0", result.get("status").getAsString());
        assertTrue(BJCASDK.getInstance().existsCert(caller));
        UserBean user = BJCASDK.getInstance().getCertUser(caller);
        assertEquals("王药师", user.getUserName());
        assertEquals(result.get("openId").getAsString(), user.getOpenId());
    }
}
