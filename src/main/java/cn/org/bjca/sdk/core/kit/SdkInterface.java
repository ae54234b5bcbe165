/*
 * Declares everything a caller can do with the SDK. That covers opening pages, single, batch and
 * QR signing, QR login, checking or clearing the certificate, verifying a stamp and reading the
 * holder.
 */
package cn.org.bjca.sdk.core.kit;

import android.app.Activity;
import android.content.Context;

import cn.org.bjca.sdk.core.entity.UserBean;

import java.util.List;

/** What the SDK offers its callers; {@link BJCASDK#getInstance()} hands it out. */
public interface SdkInterface {
    void startDoctor(Context context, String clientId);

    /**
     * The int results of the signing and login calls are codes whose meanings are set by the
     * implementing class.
     */
    int signBatch(Activity activity, String clientId, List<String> signDataIds);

    int qrOauth(Activity activity, String clientId, String qrQuery);

    void startUrl(Context context, String clientId, int pageIndex);

    int signRecipe(Activity activity, String clientId, String recipeNo);

    boolean existsCert(Context context);

    int qrSignRecipe(Activity activity, String clientId, String recipe);

    String verifyStamp(Context context, String stampValue);

    /**
     * The boolean reports whether the certificate was removed.
     */
    boolean clearCert(Context context);

    UserBean getCertUser(Context context);
}
