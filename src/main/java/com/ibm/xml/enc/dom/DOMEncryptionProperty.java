/*
 * Holds one xenc:EncryptionProperty: its child elements as content, its Target and Id, and its
 * remaining attributes.
 */
package com.ibm.xml.enc.dom;

import java.util.List;
import java.util.Map;

import javax.xml.crypto.enc.EncryptionProperty;

public class DOMEncryptionProperty implements EncryptionProperty {

    private final List content;
    private final String target;
    private final String id;
    private final Map attributes;

    public DOMEncryptionProperty(List content, String target, String id, Map attributes) {
        this.content = content;
        this.target = target;
        this.id = id;
        // Keyed by qualified name. As built by Unmarshalling it leaves out Target, Id and
        // namespace declarations, so x:origin='sample' gives one entry.
        this.attributes = attributes;
    }

    public List getContent() {
        return content;
    }

    public String getTarget() {
        return target;
    }

    public String getId() {
        return id;
    }

    public Map getAttributes() {
        return attributes;
    }
}
