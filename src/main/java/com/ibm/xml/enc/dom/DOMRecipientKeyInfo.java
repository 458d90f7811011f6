/*
 * DOMKeyInfo typed for a recipient's key; it adds no behaviour.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

public class DOMRecipientKeyInfo extends DOMKeyInfo {

    public DOMRecipientKeyInfo(List content, String id) {
        super(content, id);
    }
}
