/*
 * JUnit tests that drive the DOM factory end to end. They cover encryption methods, encrypted data
 * and keys built from parts of other implementations, key infos, canonicalization, DH key values,
 * and unmarshalling from a sample file and from malformed snippets. Foreign parts are dynamic
 * proxies that answer each method by name from a map, so the tests check that the factory's
 * objects report the same values back.
 */
package com.ibm.xml.enc.dom;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.lang.reflect.Proxy;
import java.security.*;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.*;
import javax.xml.crypto.dom.DOMStructure;
import javax.xml.crypto.dsig.*;
import javax.xml.crypto.dsig.keyinfo.*;
import javax.xml.crypto.enc.*;
import javax.xml.crypto.enc.dom.DOMDecryptContext;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;

class DOMXMLEncryptionFactoryTest {

    static final String XENC = DOMEncManager.XENC;
    final DOMXMLEncryptionFactory factory = new DOMXMLEncryptionFactory();
    /**
     * One KeyName, so key infos built from it are non-empty and pass the JDK's check.
     */
    final List content = List.of(KeyInfoFactory.getInstance().newKeyName("alice"));
    // Of other implementations, for the factory to turn into its DOM types
    final KeyInfo keyInfo = KeyInfoFactory.getInstance().newKeyInfo(content, "ki");
    final EncryptionMethod method = foreign(EncryptionMethod.class, Map.of("getAlgorithm", XENC + "aes128-cbc", "getKeySize", 128));
    final CipherReference cipherRef = foreign(CipherReference.class, Map.of("getURI", "c"));
    final EncryptionProperties properties = foreign(EncryptionProperties.class, Map.of("getProperties", content, "getId", "ps"));

    static <T> T foreign(Class<T> type, Map values) {
        // The handler ignores arguments and returns the map's value for the method name, or null
        // for any name not in the map, such as getParameterSpec on method.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[] {type}, (p, m, a) -> values.get(m.getName())));
    }

    EncryptedType unmarshal(InputStream in) throws Exception {
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        dbf.setNamespaceAware(true);
        // The document element is handed over, so the file's root must itself be the EncryptedData
        // or EncryptedKey.
        return factory.unmarshalEncryptedType(new DOMDecryptContext(dbf.newDocumentBuilder().parse(in).getDocumentElement()));
    }

    @Test
    void encryptionMethodKnowsXmlEncryptionAlgorithms() throws Exception {
        // kw-aes256 fixes 256 bits, so 256 passes and 128 fails below; rsa-1_5 takes no parameter
        // spec, and an unknown URI has no entry at all.
        assertEquals(256, factory.newEncryptionMethod(XENC + "kw-aes256", 256, null).getKeySize());
        assertThrows(NoSuchAlgorithmException.class, () -> factory.newEncryptionMethod("urn:none", null, null));
        assertThrows(InvalidAlgorithmParameterException.class, () -> factory.newEncryptionMethod(XENC + "kw-aes256", 128, null));
        EncryptionMethodParameterSpec spec = new EncryptionMethodParameterSpec() {};
        assertThrows(InvalidAlgorithmParameterException.class, () -> factory.newEncryptionMethod(XENC + "rsa-1_5", null, spec));
    }

    @Test
    void encryptedDataAndKeyTakeForeignParts() {
        ToBeEncrypted data = new ToBeEncrypted() {};
        ToBeEncryptedKey key = new ToBeEncryptedKey() {};
        List refs = List.of(factory.newDataReference("#d", null), factory.newKeyReference("#k", null));
        EncryptedKey ek = factory.newEncryptedKey(key, method, keyInfo, properties, refs, "s", "r", "i", cipherRef);
        EncryptedData ed = factory.newEncryptedData(data, method, keyInfo, properties, "i", cipherRef);
        // Both overloads of each are checked; those without cipherRef are left out of the
        // cipher-reference assertion below.
        for (EncryptedType et : List.of(ek, ed, factory.newEncryptedKey(key, method, keyInfo, properties, refs, "s", "r", "i"),
                factory.newEncryptedData(data, method, keyInfo, properties, "i"))) {
            EncryptionProperties ps = et.getEncryptionProperties();
            // Each value comes back through its getter, including the KeyInfo's content and Id and
            // the properties' list and Id.
            assertEquals(List.of("i", method.getAlgorithm(), 128, content, "ki", content, "ps"), List.of(et.getId(),
                    et.getEncryptionMethod().getAlgorithm(), et.getEncryptionMethod().getKeySize(),
                    et.getKeyInfo().getContent(), et.getKeyInfo().getId(), ps.getProperties(), ps.getId()));
        }
        assertEquals(List.of(refs, "s", "r", "c", "c"), List.of(ek.getReferences(), ek.getCarriedKeyName(), ek.getRecipient(),
                ek.getCipherReference().getURI(), ed.getCipherReference().getURI()));
    }

    @Test
    void originatorAndRecipientKeyInfos() {
        KeyInfo o = factory.newOriginatorKeyInfo(content, "o");
        assertEquals(List.of(content, "o", "r"), List.of(o.getContent(), o.getId(), factory.newRecipientKeyInfo(content, "r").getId()));
        assertThrows(IllegalArgumentException.class, () -> factory.newRecipientKeyInfo(List.of(), "r"));
    }

    @Test
    void canonicalizationMethodGivesTheCanonicalForm() throws Exception {
        CanonicalizationMethod cm = factory.newCanonicalizationMethod(CanonicalizationMethod.INCLUSIVE, null);
        // Inclusive C14N with a null context: the extra spaces go, the single-quoted attribute
        // becomes double-quoted, and <c/> expands to <c></c>.
        Data out = cm.transform(new OctetStreamData(new ByteArrayInputStream("<a  b='1' ><c/></a>".getBytes())), null);
        assertEquals("<a b=\"1\"><c></c></a>", new String(((OctetStreamData) out).getOctetStream().readAllBytes()));
        assertThrows(NoSuchAlgorithmException.class, () -> factory.newCanonicalizationMethod("urn:none", null));
    }

    @Test
    void dhKeyValueTakesOnlyDiffieHellmanKeys() throws Exception {
        PublicKey dh = KeyPairGenerator.getInstance("DH").generateKeyPair().getPublic();
        // The generated DH key must come back as the same object, not a copy.
        assertSame(dh, factory.newDHKeyValue(dh).getPublicKey());
        assertThrows(KeyException.class, () -> factory.newDHKeyValue(KeyPairGenerator.getInstance("RSA").generateKeyPair().getPublic()));
    }

    @Test
    void unmarshalReadsEncryptedDataAndItsEncryptedKey() throws Exception {
        // A relative path, resolved against the working directory, so the test must run from the
        // directory holding example/.
        EncryptedType ed = unmarshal(new FileInputStream("example/encrypted.xml"));
        List ki = ed.getKeyInfo().getContent();
        EncryptionProperty p = (EncryptionProperty) ed.getEncryptionProperties().getProperties().get(0);
        // The CipherValue decodes to 16 bytes. The Target, Id and xmlns attributes are filtered,
        // leaving only x:origin, and the property's first child element is named Date.
        assertEquals(List.of("ed1", XENC + "aes128-cbc", 128, "alice", 16, "props", "#ed1", "p1", Map.of("x:origin", "sample"), "Date"),
                List.of(ed.getId(), ed.getEncryptionMethod().getAlgorithm(), ed.getEncryptionMethod().getKeySize(),
                        ((KeyName) ki.get(0)).getName(), ed.getCipherValue().length, ed.getEncryptionProperties().getId(),
                        p.getTarget(), p.getId(), p.getAttributes(), ((DOMStructure) p.getContent().get(0)).getNode().getLocalName()));

        // The EncryptedKey in its KeyInfo
        EncryptedKey ek = (EncryptedKey) factory.unmarshalEncryptedType(new DOMDecryptContext(((DOMStructure) ki.get(1)).getNode()));
        // References keep document order, DataReference first and then KeyReference; the cipher
        // reference's one transform is base64.
        assertEquals(List.of("bob", "session key", "key.b64", Transform.BASE64, "#ed1", "#k2"),
                List.of(ek.getRecipient(), ek.getCarriedKeyName(), ek.getCipherReference().getURI(),
                        ((Transform) ek.getCipherReference().getTransforms().get(0)).getAlgorithm(),
                        ((DataReference) ek.getReferences().get(0)).getURI(), ((KeyReference) ek.getReferences().get(1)).getURI()));
    }

    @Test
    void unmarshalRefusesWhatItCannotRead() {
        String ns = " xmlns='" + XENC + "'";
        // Three cases: a root that is neither EncryptedData nor EncryptedKey, an EncryptedData
        // without CipherData, and an EncryptedKey with an unknown algorithm URI. The last passes
        // the CipherData check and fails at the method lookup.
        for (String xml : List.of("<CipherData" + ns + "/>", "<EncryptedData" + ns + "/>",
                "<EncryptedKey" + ns + "><EncryptionMethod Algorithm='urn:none'/><CipherData/></EncryptedKey>")) {
            assertThrows(MarshalException.class, () -> unmarshal(new ByteArrayInputStream(xml.getBytes())));
        }
        // An empty proxy context is no DOMDecryptContext, so the failure is a ClassCastException
        // rather than a MarshalException.
        assertThrows(ClassCastException.class, () -> factory.unmarshalEncryptedType(foreign(XMLDecryptContext.class, Map.of())));
    }
}
