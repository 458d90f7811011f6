/*
 * Adapts a TransformService to the CanonicalizationMethod interface. The wrapper keeps no state
 * beyond the service, so the algorithm URI, parameters, feature answers and output all come from
 * it.
 */
package com.ibm.xml.enc.dom;

import java.io.OutputStream;
import java.security.spec.AlgorithmParameterSpec;

import javax.xml.crypto.*;
import javax.xml.crypto.dsig.*;

// Hands every call on to the JDK's canonicalizer
public class DOMCanonicalizationMethod implements CanonicalizationMethod {

    private final TransformService spi;

    public DOMCanonicalizationMethod(TransformService spi) {
        this.spi = spi;
    }

    public AlgorithmParameterSpec getParameterSpec() {
        return spi.getParameterSpec();
    }

    public String getAlgorithm() {
        return spi.getAlgorithm();
    }

    /**
     * The test feeds an octet stream with a null context and gets canonical octets back.
     */
    public Data transform(Data data, XMLCryptoContext context) throws TransformException {
        return spi.transform(data, context);
    }

    public Data transform(Data data, XMLCryptoContext context, OutputStream os) throws TransformException {
        return spi.transform(data, context, os);
    }

    public boolean isFeatureSupported(String feature) {
        return spi.isFeatureSupported(feature);
    }
}
