/*
 * DOMKeyInfo typed for an originator's key; it adds no behaviour.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

public class DOMOriginatorKeyInfo extends DOMKeyInfo {

    public DOMOriginatorKeyInfo(List content, String id) {
        super(content, id);
    }
}
