package cn.org.bjca.sdk.core.utils;

import cn.org.bjca.wsecx.outter.WSecXContainer;
import cn.org.bjca.wsecx.outter.WSecurityEnginePackage;

/** The SDK's steps on the security engine's soft container (WSecurityEnginePackage.init must have run). */
public final class ContainerUtils {

    /** 0 when the PIN is right; it then unlocks the key for signing. */
    public static int checkPin(String pin) {
        return container().verifyPin(pin);
    }

    /** The serial of the container recorded after its certificate was imported, or null. */
    public static String getDeviceSn() {
        return container().getRecordedSerial();
    }

    /** A new container under {@code pin}: 1 when done. */
    public static int initContainer(String pin) {
        return container().initPin(pin);
    }

    /** 0 when the PIN is right. */
    public static int verifyPin(String pin) {
        return container().verifyPin(pin);
    }

    /** 1 when the key pair for {@code envsn} is made ("RSA" or "SM2"). */
    public static int generateKeyPair(String envsn, String alg) {
        return container().generateKeyPair(envsn, alg);
    }

    /** The public key (Base64) of container {@code envsn}; type 2 the signing key. */
    public static String getPubKey(String envsn, int type) {
        WSecXContainer c = container();
        return type == 2 && envsn != null && envsn.equals(c.getDeviceInfo(3)) ? c.getPublicKey() : null;
    }

    public static boolean recordContainer(String envsn) {
        return container().recordSerial(envsn);
    }

    private static WSecXContainer container() {
        return WSecurityEnginePackage.getConstainer();
    }
}
