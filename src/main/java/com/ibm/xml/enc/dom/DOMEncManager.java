package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

public class DOMEncManager {

    static final String XENC = "http://www.w3.org/2001/04/xmlenc#";

    // XML Encryption 1.0's algorithms, each with the key size it fixes; 0 where RSA fixes none
    private static final Map KEY_SIZES = Map.of(
            XENC + "tripledes-cbc", 192, XENC + "aes128-cbc", 128, XENC + "aes192-cbc", 192,
            XENC + "aes256-cbc", 256, XENC + "rsa-1_5", 0, XENC + "rsa-oaep-mgf1p", 0,
            XENC + "kw-tripledes", 192, XENC + "kw-aes128", 128, XENC + "kw-aes192", 192, XENC + "kw-aes256", 256);

    public static DOMEncryptionMethod getEncryptionMethod(String algorithm, Integer keySize,
            EncryptionMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        Object fixed = algorithm == null ? null : KEY_SIZES.get(algorithm);
        if (fixed == null) {
            throw new NoSuchAlgorithmException(algorithm);
        }
        // A key size the algorithm does not fix is refused; only RSA-OAEP takes parameters (digest, OAEPparams)
        if (keySize != null && !fixed.equals(0) && !fixed.equals(keySize)
                || params != null && !algorithm.equals(XENC + "rsa-oaep-mgf1p")) {
            throw new InvalidAlgorithmParameterException("Key size or parameters not taken by " + algorithm);
        }
        return new DOMEncryptionMethod(algorithm, keySize, params);
    }
}
