/*
 * Holds the URI and transform list of an xenc:CipherReference. When Unmarshalling builds it, each
 * transform is a TransformService already initialised from its Transform element.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.enc.CipherReference;

public class DOMCipherReference implements CipherReference {

    private final String uri;
    private final List transforms;

    public DOMCipherReference(String uri, List transforms) {
        this.uri = uri;
        this.transforms = transforms;
    }

    public String getURI() {
        return uri;
    }

    public List getTransforms() {
        return transforms;
    }
}
