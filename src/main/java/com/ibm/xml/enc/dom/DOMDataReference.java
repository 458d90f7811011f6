/*
 * Marks a DOMReference as pointing at encrypted data rather than an encrypted key.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.enc.DataReference;

public class DOMDataReference extends DOMReference implements DataReference {

    public DOMDataReference(String uri, List content) {
        super(uri, content);
    }
}
