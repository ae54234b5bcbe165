package cn.org.bjca.wsecx.interfaces;

/**
 * Stand-in for the security engine's exception (the engine itself can't be had here; see
 * {@link cn.org.bjca.wsecx.outter.WSecurityEnginePackage}).
 */
public class WSecurityEngineException extends Exception {
    public WSecurityEngineException(String message) {
        super(message);
    }

    public WSecurityEngineException(String message, Throwable cause) {
        super(message, cause);
    }
}
