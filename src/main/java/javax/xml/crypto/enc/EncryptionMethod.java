/*
 * An algorithm URI with an optional key size and parameter spec.
 */
package javax.xml.crypto.enc;

import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

public interface EncryptionMethod {
    String getAlgorithm();
    Integer getKeySize();
    EncryptionMethodParameterSpec getParameterSpec();
}
