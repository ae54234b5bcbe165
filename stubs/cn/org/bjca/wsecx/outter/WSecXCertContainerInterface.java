package cn.org.bjca.wsecx.outter;

/** Stand-in for the security engine's certificate store of a container (see {@link WSecurityEnginePackage}). */
public final class WSecXCertContainerInterface {

    private final WSecXContainer container;

    WSecXCertContainerInterface(WSecXContainer container) {
        this.container = container;
    }

    /**
     * Stores a DER certificate in the container; type 2 is the signing certificate. 1 when stored, 0 when it isn't a
     * certificate for the container's key pair.
     */
    public int importCertificate(byte[] certDer, int type) {
        return type == 2 && container.importCert(certDer) ? 1 : 0;
    }
}
