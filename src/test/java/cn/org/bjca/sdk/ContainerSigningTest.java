package cn.org.bjca.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import cn.org.bjca.sdk.core.activity.CertMainActivity;
import cn.org.bjca.sdk.core.activity.SignDataActivity;
import cn.org.bjca.sdk.core.bean.ResultBean;
import cn.org.bjca.sdk.core.entity.UserBean;
import cn.org.bjca.sdk.core.kit.BJCASDK;
import cn.org.bjca.sdk.core.values.DoctorUrl;
import cn.org.bjca.sdk.core.values.UserHint;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import standin.StandInServer;

/** The SDK's certificate page and single signing with a container certificate, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ContainerSigningTest {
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
    public void startDoctorOpensTheCertificatePage() {
        BJCASDK.getInstance().startDoctor(caller, "");
        assertEquals(UserHint.USER_NULL_CLIENTID, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(caller).getNextStartedActivity());

        BJCASDK.getInstance().startUrl(caller, "client-1", 7);
        Intent intent = shadowOf(caller).getNextStartedActivity();
        assertEquals(CertMainActivity.class.getName(), intent.getComponent().getClassName());
        CertMainActivity screen = Robolectric.buildActivity(CertMainActivity.class, intent).setup().get();
        CertPage page = CertPage.open(caller);
        assertEquals(DoctorUrl.getInstance(screen).getIndexPage(0), shadowOf(page.web).getLastLoadedUrl());
    }

    @Test
    public void enrolledContainerCertificateGivesItsHolder() {
        assertFalse(BJCASDK.getInstance().existsCert(caller));
        assertNull(BJCASDK.getInstance().getCertUser(caller));

        CertPage.enrolContainer(caller, "张药师", "123456");

        assertTrue(BJCASDK.getInstance().existsCert(caller));
        UserBean user = BJCASDK.getInstance().getCertUser(caller);
        assertEquals("张药师", user.getUserName());
        assertTrue(user.isHasStamp());
        assertTrue(user.getOpenId().startsWith("OID"));
    }

    @Test
    public void signRecipeSignsWithThePinAndTheServerVerifies() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        server.signing().addSignJob("R100", "{\"pid\":100,\"state\":2}");

        ResultBean result = sign("R100", "123456");

        assertEquals("0", result.getStatus());
        assertEquals("张药师", server.signing().signedBy("R100"));
    }

    @Test
    public void wrongPinSignsNothing() {
        CertPage.enrolContainer(caller, "张药师", "123456");
        server.signing().addSignJob("R101", "data");

        ResultBean result = sign("R101", "654321");

        assertEquals("-1", result.getStatus());
        assertEquals("口令输入错误！", result.getMessage());
        assertNull(server.signing().signedBy("R101"));
    }

    /** signRecipe from the caller, the PIN typed into the dialog (when one shows), and the signBack result. */
    private ResultBean sign(String uniqueId, String pin) {
        assertEquals(0, BJCASDK.getInstance().signRecipe(caller, "client-1", uniqueId));
        Intent intent = shadowOf(caller).getNextStartedActivity();
        ActivityController<SignDataActivity> controller = Robolectric.buildActivity(SignDataActivity.class, intent)
                .setup();
        SignDataActivity screen = controller.get();
        CertPage.waitFor(() -> screen.isFinishing() || (screen.mMaterialDialog != null
                && ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        if (!screen.isFinishing()) {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(dialog).getView()).setText(pin);
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            CertPage.waitFor(screen::isFinishing);
        }
        return new Gson().fromJson(shadowOf(screen).getResultIntent().getStringExtra("signBack"), ResultBean.class);
    }
}
