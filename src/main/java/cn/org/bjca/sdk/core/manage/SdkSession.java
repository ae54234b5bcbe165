/*
 * Holds process-wide SDK state in static fields: the caller's clientId, the request header map,
 * and two certificate sources. getCertManager picks one of the sources by reading the certificate
 * style saved through DataStoreManager, so its result changes whenever that style is rewritten or
 * cleared.
 */
package cn.org.bjca.sdk.core.manage;

import android.content.Context;

import cn.org.bjca.sdk.core.manage.certsource.CertSource;
import cn.org.bjca.sdk.core.manage.certsource.LocalCertSource;
import cn.org.bjca.sdk.core.manage.certsource.SignetCertSource;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

import java.util.HashMap;

public class SdkSession {

    private static String clientId;
    private static HashMap<String, String> headers = new HashMap<String, String>();

    public static String getClientId() {
        return clientId;
    }

    public static void setClientId(String clientId) {
        SdkSession.clientId = clientId;
    }

    public static HashMap<String, String> getHeaders() {
        return headers;
    }

    public static void setHeaders(HashMap<String, String> headers) {
    	// Empties the previous map in place before the swap, unless it is the map being stored.
    	if (SdkSession.headers != headers) {
    		SdkSession.headers.clear();
    	}
        SdkSession.headers = headers;
    }

    /**
     * The holder defers creating both sources until getCertManager first uses CertHolder, and then
     * creates both together; each instance is shared for the life of the process.
     */
    private static class CertHolder {
        private static CertSource deviceCert = new SignetCertSource();
        private static CertSource engineCert = new LocalCertSource();
    }

    /**
     * Style 0 initialises the security engine and returns the local source, and style 1 returns
     * the signet source; -1 (never set) or any other value gives null.
     */
    public static CertSource getCertManager(Context context){
        CertSource certSource = null;
        int type = DataStoreManager.getCertStyle(context);
        // 0 为容器方案，1 为信封方案
        switch (type) {
            case 0:
                WSecurityEnginePackage.init(context.getApplicationContext());
                certSource = CertHolder.engineCert;
                break;
            case 1:
                certSource = CertHolder.deviceCert;
                break;
        }
        return certSource;
    }
}
