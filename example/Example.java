/*
 * Parses the XML file named by the first argument, reads its first xenc:EncryptedData through the
 * factory and prints its Id, algorithm, KeyName entries and decoded cipher-value length. It then
 * builds an EncryptedKey whose single DataReference points back at that element by fragment URI.
 */
import java.util.List;

import javax.xml.crypto.dsig.keyinfo.KeyName;
import javax.xml.crypto.enc.*;
import javax.xml.crypto.enc.dom.DOMDecryptContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Node;

import com.ibm.xml.enc.dom.DOMXMLEncryptionFactory;

// Reads the xenc:EncryptedData of the file named, then builds an EncryptedKey that refers to it
public class Example {

    public static void main(String[] args) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Elements only get namespace URIs from a namespace-aware parser, and the lookup below
        // matches on them.
        dbf.setNamespaceAware(true);
        DOMXMLEncryptionFactory factory = new DOMXMLEncryptionFactory();
        // The first EncryptedData, whether it is the whole document or stands within one
        Node node = dbf.newDocumentBuilder().parse(args[0])
                .getElementsByTagNameNS("http://www.w3.org/2001/04/xmlenc#", "EncryptedData").item(0);
        // If the file has no EncryptedData, item(0) gives null and the DOMDecryptContext
        // constructor throws NullPointerException.
        EncryptedType ed = factory.unmarshalEncryptedType(new DOMDecryptContext(node));
        System.out.println("Id: " + ed.getId());
        System.out.println("Algorithm: " + ed.getEncryptionMethod().getAlgorithm());
        for (Object o : ed.getKeyInfo().getContent()) {
            if (o instanceof KeyName) {
                System.out.println("KeyName: " + ((KeyName) o).getName());
            }
        }
        System.out.println("CipherValue length: " + ed.getCipherValue().length);

        List references = factory.newEncryptedKey(new ToBeEncryptedKey() {}, null, null, null,
                List.of(factory.newDataReference("#" + ed.getId(), null)), null, null, null).getReferences();
        System.out.println("DataReference: " + ((DataReference) references.get(0)).getURI());
    }
}
