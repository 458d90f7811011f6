/*
 * Holds the list of EncryptionProperty objects and the optional Id of an xenc:EncryptionProperties
 * element, stored as passed.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.enc.EncryptionProperties;

public class DOMEncryptionProperties implements EncryptionProperties {

    private final List properties;
    private final String id;

    public DOMEncryptionProperties(List properties, String id) {
        this.properties = properties;
        this.id = id;
    }

    public List getProperties() {
        return properties;
    }

    public String getId() {
        return id;
    }
}
