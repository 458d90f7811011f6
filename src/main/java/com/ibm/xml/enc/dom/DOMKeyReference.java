/*
 * Marks a DOMReference as pointing at an encrypted key rather than encrypted data.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.enc.KeyReference;

public class DOMKeyReference extends DOMReference implements KeyReference {

    public DOMKeyReference(String uri, List content) {
        super(uri, content);
    }
}
