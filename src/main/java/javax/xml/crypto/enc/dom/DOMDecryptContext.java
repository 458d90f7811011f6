/*
 * A decrypt context holding the DOM node to read from. The node is required, so getNode never
 * returns null.
 */
package javax.xml.crypto.enc.dom;

import javax.xml.crypto.dom.DOMCryptoContext;
import javax.xml.crypto.enc.XMLDecryptContext;

import org.w3c.dom.Node;

public class DOMDecryptContext extends DOMCryptoContext implements XMLDecryptContext {

    private final Node node;

    public DOMDecryptContext(Node node) {
        if (node == null) {
            throw new NullPointerException("node is null");
        }
        this.node = node;
    }

    public Node getNode() {
        return node;
    }
}
