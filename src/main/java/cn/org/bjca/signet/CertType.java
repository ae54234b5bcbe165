package cn.org.bjca.signet;

/**
 * 证书类型: each names the store key its certificate is kept under (+ msspID); ALL_CERT asks for all four.
 */
public enum CertType {
	ALL_CERT, RSA_SIGN_CERT, RSA_LOGIN_CERT, SM2_SIGN_CERT, SM2_LOGIN_CERT
}
