/*
 * Reads a DOM xenc:EncryptedData or xenc:EncryptedKey element into the matching DOMEncryptedType.
 * It checks the element's name and requires a CipherData child, then reads each optional part,
 * leaving absent ones null, and decodes any CipherValue last. The helpers find children by local
 * name and treat a missing parent as having none, so optional nesting needs no null checks.
 */
package com.ibm.xml.enc.dom;

import java.security.GeneralSecurityException;
import java.util.*;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.keyinfo.*;
import javax.xml.crypto.enc.*;
import javax.xml.crypto.enc.dom.DOMDecryptContext;

import org.w3c.dom.*;

public class Unmarshalling {

    public static EncryptedType unmarshal(XMLDecryptContext context) throws MarshalException {
        // Only a DOMDecryptContext is taken; any other context fails this cast with
        // ClassCastException rather than MarshalException.
        Node node = ((DOMDecryptContext) context).getNode();
        String name = node.getLocalName();
        // && binds before ||, so the node is refused when its namespace is not xenc, or when its
        // local name is neither of the two.
        if (!DOMEncManager.XENC.equals(node.getNamespaceURI()) || !"EncryptedData".equals(name) && !"EncryptedKey".equals(name)) {
            throw new MarshalException(node.getNodeName() + " is no EncryptedData or EncryptedKey");
        }
        Element e = (Element) node;
        // The one required child: <EncryptedData/> without CipherData is refused here, before any
        // algorithm is looked up.
        Element cd = child(e, "CipherData");
        if (cd == null) {
            throw new MarshalException("No CipherData in " + name);
        }
        try {
            DOMEncryptionMethod dem = null;
            Element em = child(e, "EncryptionMethod");
            if (em != null) {
                String size = text(em, "KeySize");
                // A missing Algorithm attribute reaches getEncryptionMethod as null and is refused
                // like an unknown URI. A clashing size, such as 256 for aes128-cbc, is refused
                // too, and both end in the catch below.
                dem = DOMEncManager.getEncryptionMethod(attr(em, "Algorithm"), size == null ? null : Integer.valueOf(size.trim()), null);
            }

            DOMKeyInfo dki = null;
            Element ki = child(e, "KeyInfo");
            if (ki != null) {
                // The JDK's DOM factory reads the KeyInfo, and an EncryptedKey inside comes back
                // as a DOMStructure item. Its MarshalException passes straight out rather than
                // through the catch.
                KeyInfo read = KeyInfoFactory.getInstance("DOM").unmarshalKeyInfo(new DOMStructure(ki));
                dki = new DOMKeyInfo(read.getContent(), read.getId());
            }

            DOMCipherReference dcr = null;
            Element cr = child(cd, "CipherReference");
            if (cr != null) {
                List transforms = new ArrayList();
                // A missing Transforms element yields no transforms. Each Transform's Algorithm
                // picks a DOM TransformService, and init hands it the element so it can read its
                // own parameters.
                for (Object t : children(child(cr, "Transforms"), "Transform")) {
                    TransformService spi = TransformService.getInstance(attr((Element) t, "Algorithm"), "DOM");
                    spi.init(new DOMStructure((Node) t), context);
                    transforms.add(spi);
                }
                dcr = new DOMCipherReference(attr(cr, "URI"), transforms);
            }

            DOMEncryptionProperties deps = null;
            Element eps = child(e, "EncryptionProperties");
            if (eps != null) {
                List properties = new ArrayList();
                for (Object o : children(eps, "EncryptionProperty")) {
                    Element p = (Element) o;
                    Map attributes = new HashMap();
                    NamedNodeMap attrs = p.getAttributes();
                    for (int i = 0; i < attrs.getLength(); i++) {
                        // Target and Id have getters of their own, and namespace declarations are no attributes
                        if (!attrs.item(i).getNodeName().matches("Target|Id|xmlns(:.*)?")) {
                            // The key is the qualified name as written, prefix included, and the
                            // regex must match the whole name: x:origin='sample' is kept, while
                            // xmlns:x and unprefixed Id are dropped.
                            attributes.put(attrs.item(i).getNodeName(), attrs.item(i).getNodeValue());
                        }
                    }
                    properties.add(new DOMEncryptionProperty(content(p), attr(p, "Target"), attr(p, "Id"), attributes));
                }
                deps = new DOMEncryptionProperties(properties, attr(eps, "Id"));
            }

            DOMEncryptedType et;
            if (name.equals("EncryptedKey")) {
                List references = new ArrayList();
                // No ReferenceList means an empty list; every child element not named
                // DataReference becomes a DOMKeyReference.
                for (Object o : children(child(e, "ReferenceList"), null)) {
                    Element r = (Element) o;
                    references.add(r.getLocalName().equals("DataReference")
                            ? new DOMDataReference(attr(r, "URI"), content(r))
                            : new DOMKeyReference(attr(r, "URI"), content(r)));
                }
                et = new DOMEncryptedKey(null, dem, dki, deps, references, text(e, "CarriedKeyName"), attr(e, "Recipient"), attr(e, "Id"), dcr);
            } else {
                et = new DOMEncryptedData(null, dem, dki, deps, attr(e, "Id"), dcr);
            }
            String cv = text(cd, "CipherValue");
            // This is absent when the cipher data is a CipherReference, which leaves cipherValue
            // null. It is set after construction because no constructor takes it.
            if (cv != null) {
                // The MIME decoder skips the line breaks that base64 in XML often holds
                et.cipherValue = Base64.getMimeDecoder().decode(cv);
            }
            return et;
        } catch (GeneralSecurityException ex) {
            throw new MarshalException("Algorithm, key size or transform not taken in " + name, ex);
        }
    }

    // An unqualified attribute, or null where it is absent
    private static String attr(Element e, String name) {
        // getAttributeNS returns an empty string for an absent attribute, so hasAttributeNS is
        // what tells absent from empty.
        return e.hasAttributeNS(null, name) ? e.getAttributeNS(null, name) : null;
    }

    // The child elements of that local name, any where name is null: within an EncryptedType no two
    // namespaces use one name. None where e is null, so an optional parent needs no check.
    private static List children(Element e, String name) {
        List list = new ArrayList();
        for (Node n = e == null ? null : e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE && (name == null || name.equals(n.getLocalName()))) {
                list.add(n);
            }
        }
        return list;
    }

    private static Element child(Element e, String name) {
        List list = children(e, name);
        return list.isEmpty() ? null : (Element) list.get(0);
    }

    private static String text(Element e, String name) {
        Element c = child(e, name);
        // getTextContent joins all descendant text, so an empty element gives an empty string
        // rather than null.
        return c == null ? null : c.getTextContent();
    }

    private static List content(Element e) {
        List content = new ArrayList();
        for (Object n : children(e, null)) {
            content.add(new DOMStructure((Node) n));
        }
        return content;
    }
}
