/*
 * Marker parameter type for encryption methods; DOMEncManager accepts one only for RSA-OAEP.
 */
package javax.xml.crypto.enc.spec;

import java.security.spec.AlgorithmParameterSpec;

public interface EncryptionMethodParameterSpec extends AlgorithmParameterSpec {
}
