/*
 * Holds a reference's URI and content list, both stored as given. When read by Unmarshalling, the
 * content is the child elements as DOMStructure objects.
 */
package com.ibm.xml.enc.dom;

import java.util.List;

// What DOMDataReference and DOMKeyReference share
abstract class DOMReference {

    private final String uri;
    private final List content;

    DOMReference(String uri, List content) {
        this.uri = uri;
        this.content = content;
    }

    public String getURI() {
        return uri;
    }

    public List getContent() {
        return content;
    }
}
