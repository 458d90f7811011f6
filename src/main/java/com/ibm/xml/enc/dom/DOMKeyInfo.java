/*
 * Every getter and marshal call reads the one KeyInfo created in the constructor; this class adds
 * a type of its own for DOMEncryptedType to store.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

import javax.xml.crypto.*;
import javax.xml.crypto.dsig.keyinfo.*;

// Hands on to the JDK's DOM KeyInfo, which checks the content and marshals it
public class DOMKeyInfo implements KeyInfo {

    private final KeyInfo keyInfo;

    public DOMKeyInfo(List content, String id) {
        // The JDK factory refuses an empty content list with IllegalArgumentException, as the test
        // expects of a recipient key info.
        keyInfo = KeyInfoFactory.getInstance("DOM").newKeyInfo(content, id);
    }

    public List getContent() {
        return keyInfo.getContent();
    }

    public String getId() {
        return keyInfo.getId();
    }

    public void marshal(XMLStructure parent, XMLCryptoContext context) throws MarshalException {
        keyInfo.marshal(parent, context);
    }

    public boolean isFeatureSupported(String feature) {
        return keyInfo.isFeatureSupported(feature);
    }
}
