/*
 * Builds DOM-based XML Encryption objects. Each factory method checks its required arguments,
 * converts any caller-supplied API objects into this package's DOM classes, and passes them to the
 * matching DOM constructor. Encryption methods that are not DOM objects are looked up again
 * through DOMEncManager.getEncryptionMethod using their algorithm, key size and parameter spec.
 * Key info and properties are rebuilt from their content and id, and cipher references from their
 * URI and transforms. The factory keeps no state, so its methods can be called in any order.
 * Agreement methods cannot be created, and unmarshalling accepts only a DOMDecryptContext.
 */
package com.ibm.xml.enc.dom;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.crypto.MarshalException;
import javax.xml.crypto.dsig.CanonicalizationMethod;
import javax.xml.crypto.dsig.TransformService;
import javax.xml.crypto.dsig.keyinfo.KeyInfo;
import javax.xml.crypto.dsig.spec.C14NMethodParameterSpec;
import javax.xml.crypto.enc.CipherReference;
import javax.xml.crypto.enc.DataReference;
import javax.xml.crypto.enc.EncryptedData;
import javax.xml.crypto.enc.EncryptedType;
import javax.xml.crypto.enc.EncryptionMethod;
import javax.xml.crypto.enc.EncryptionProperties;
import javax.xml.crypto.enc.EncryptionProperty;
import javax.xml.crypto.enc.KeyReference;
import javax.xml.crypto.enc.ToBeEncrypted;
import javax.xml.crypto.enc.ToBeEncryptedKey;
import javax.xml.crypto.enc.XMLDecryptContext;
import javax.xml.crypto.enc.XMLEncryptionFactory;
import javax.xml.crypto.enc.dom.DOMDecryptContext;
import javax.xml.crypto.enc.keyinfo.AgreementMethod;
import javax.xml.crypto.enc.keyinfo.DHKeyValue;
import javax.xml.crypto.enc.keyinfo.EncryptedKey;
import javax.xml.crypto.enc.spec.AgreementMethodParameterSpec;
import javax.xml.crypto.enc.spec.EncryptionMethodParameterSpec;

public final class DOMXMLEncryptionFactory extends XMLEncryptionFactory {

    /**
     * Indicates whether a specified feature is supported.
     *
     * @param feature the feature name (as an absolute URI)
     * @return <CODE>true</CODE> if the specified feature is supported,
     *   <CODE>false</CODE> otherwise
     * @throws NullPointerException if <code>feature</code> is
     *   <code>null</code>
     */
    public boolean isFeatureSupported(String feature) {
        // No feature is reported as supported: any non-null URI returns false. Null is rejected
        // first, so the documented NullPointerException holds even though the answer never depends
        // on the value.
        if (feature == null) {
            throw new NullPointerException();
        } else {
            return false;
        }
    }

    public AgreementMethod newAgreementMethod(String algorithm, byte[] kaNonce,
	    KeyInfo originatorKeyInfo, KeyInfo recipientKeyInfo,
	    AgreementMethodParameterSpec params)
	    throws NoSuchAlgorithmException,
	    InvalidAlgorithmParameterException {
	// Every call ends here, whatever the arguments, so the declared checked exceptions are never
	// thrown and this factory can produce no AgreementMethod.
	throw new UnsupportedOperationException("AgreementMethod is not support in this release");
    }

    public CanonicalizationMethod newCanonicalizationMethod(String algorithm, C14NMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException {

        // The null check comes before the provider lookup, so the caller gets a named message
        // rather than a failure inside TransformService.
        if (algorithm == null) {
            throw new NullPointerException("algorithm is null");
        }
        // Looks up a transform registered for the "DOM" mechanism; an unknown algorithm URI
        // surfaces as NoSuchAlgorithmException from getInstance.
        TransformService spi = TransformService.getInstance(algorithm, "DOM");
        // The service must be initialised before it is wrapped; parameters it rejects propagate as
        // InvalidAlgorithmParameterException.
        spi.init(params);
        return new DOMCanonicalizationMethod(spi);
    }

    public CipherReference newCipherReference(String uri, List transforms) {
        // Nothing is validated here; the URI and transform list go straight to the DOM
        // constructor.
        return new DOMCipherReference(uri, transforms);
    }

    public DataReference newDataReference(String uri, List content) {
        return new DOMDataReference(uri, content);
    }

    /**
     * Builds EncryptedData without a CipherReference, so only toBeEncrypted is required; the
     * encryption method, key info, properties and id may each be null.
     */
    public EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted,
                                   EncryptionMethod encMethod,
                                   KeyInfo keyInfo,
                                   EncryptionProperties properties,
                                   String id)
    {
        // Key material is refused so that it goes through newEncryptedKey instead; both checks run
        // before any conversion, so nothing is built when they fail.
        if (toBeEncrypted == null) {
            throw new NullPointerException("toBeEncrypted is null");
        } else if (toBeEncrypted instanceof ToBeEncryptedKey) {
            throw new IllegalArgumentException("ToBeEncryptedKey is passed in as toBeEncrypted");
        }
        DOMEncryptionMethod dem = null;
        DOMKeyInfo dki = null;
        DOMEncryptionProperties deps = null;
        // A null method falls into the else branch and stays null, and a DOMEncryptionMethod is
        // reused as is. Any other implementation is resolved again, so only its algorithm, key
        // size and parameter spec carry over.
        if (encMethod != null && !(encMethod instanceof DOMEncryptionMethod)) {
            try
            {
                dem = DOMEncManager.getEncryptionMethod(encMethod.getAlgorithm(), encMethod.getKeySize(), encMethod.getParameterSpec());
            }
            catch (Exception ex) {
                // The method declares no checked exceptions, so any lookup failure, checked or
                // not, is rethrown as IllegalArgumentException with the original attached as its
                // cause.
                throw (IllegalArgumentException) new IllegalArgumentException("Unsupported EncryptionMethod type").initCause(ex);	
            }
        } else {
            dem = (DOMEncryptionMethod) encMethod;
        }
        
        // A foreign KeyInfo is rebuilt from its content list and Id; null and DOMKeyInfo pass
        // through unchanged.
        if (keyInfo != null && !(keyInfo instanceof DOMKeyInfo)) {
            dki = new DOMKeyInfo(keyInfo.getContent(), keyInfo.getId());
        } else {
            dki = (DOMKeyInfo) keyInfo;
        }
        
        // Foreign properties are rebuilt from their property list and Id, following the same null
        // and instance rules as key info.
        if (properties != null && !(properties instanceof DOMEncryptionProperties)) {
            deps = new DOMEncryptionProperties(properties.getProperties(),properties.getId());
        } else {
            deps = (DOMEncryptionProperties) properties;
        }
        
        return new DOMEncryptedData(
                toBeEncrypted,
                dem,
                dki,
                deps,
                id);
    }
    
    /**
     * This variant stores its cipher data by reference, so cipherRef is required in addition to
     * toBeEncrypted.
     */
    public EncryptedData newEncryptedData(ToBeEncrypted toBeEncrypted,
                                   EncryptionMethod encMethod,
                                   KeyInfo keyInfo,
                                   EncryptionProperties properties,
                                   String id,
                                   CipherReference cipherRef)
    {
        if (toBeEncrypted == null) {
            throw new NullPointerException("toBeEncrypted is null");
        } else if (toBeEncrypted instanceof ToBeEncryptedKey) {
            throw new IllegalArgumentException("ToBeEncryptedKey is passed in as toBeEncrypted");
        } else if (cipherRef == null) {
            // The null check on cipherRef runs only after the content checks, so a null
            // toBeEncrypted or a key is reported first.
            throw new NullPointerException("cipherRef is null");
        }
        DOMEncryptionMethod dem = null;
        DOMKeyInfo dki = null;
        DOMEncryptionProperties deps = null;
        DOMCipherReference dcr = null;
        if (encMethod != null && !(encMethod instanceof DOMEncryptionMethod)) {
        	try {
               dem = DOMEncManager.getEncryptionMethod(encMethod.getAlgorithm(), encMethod.getKeySize(), encMethod.getParameterSpec());
        	} catch (Exception ex) {
                 throw (IllegalArgumentException) new IllegalArgumentException("Unsupported EncryptionMethod type").initCause(ex);	
        	}
         } else {
            dem = (DOMEncryptionMethod) encMethod;
         }
        if (keyInfo != null && !(keyInfo instanceof DOMKeyInfo)) {
            dki = new DOMKeyInfo(keyInfo.getContent(), keyInfo.getId());
        } else {
            dki = (DOMKeyInfo) keyInfo;
        }
        
        if (properties != null && !(properties instanceof DOMEncryptionProperties)) {
            deps = new DOMEncryptionProperties(properties.getProperties(),properties.getId());
        } else {
            deps = (DOMEncryptionProperties) properties;
        }

        // A foreign CipherReference is rebuilt from its URI and transform list.
        if (cipherRef instanceof DOMCipherReference) {
            dcr = (DOMCipherReference) cipherRef;
        } else {
            dcr = new DOMCipherReference(cipherRef.getURI(), cipherRef.getTransforms());
        }

        return new DOMEncryptedData(
                toBeEncrypted,
                dem,
                dki,
                deps,
                id,
                dcr);
    }

    /**
     * Builds an EncryptedKey; only key is required, while references, carriedKeyName, recipient
     * and id may be null.
     */
    public EncryptedKey newEncryptedKey(ToBeEncryptedKey key,
                                        EncryptionMethod encMethod,
                                        KeyInfo keyInfo,
                                        EncryptionProperties properties,
                                        List references,
                                        String carriedKeyName,
                                        String recipient,
                                        String id)
    {
        if (key == null) {
            throw new NullPointerException("ToBeEncryptedKey is null");
        }
        DOMEncryptionMethod dem = null;
        DOMKeyInfo dki = null;
        DOMEncryptionProperties deps = null;
        if (encMethod != null && !(encMethod instanceof DOMEncryptionMethod)) {
        	try {
                dem = DOMEncManager.getEncryptionMethod(encMethod.getAlgorithm(), encMethod.getKeySize(), encMethod.getParameterSpec());
        	} catch (Exception ex) {
                // Here a lookup failure is rethrown as ClassCastException, not
                // IllegalArgumentException as in newEncryptedData, so callers must catch the
                // matching type for each method.
                throw (ClassCastException) new ClassCastException("Unsupported EncryptionMethod type").initCause(ex);	
        	}
        } else {
            dem = (DOMEncryptionMethod) encMethod;
        }
        
        if (keyInfo != null && !(keyInfo instanceof DOMKeyInfo)) {
            dki = new DOMKeyInfo(keyInfo.getContent(), keyInfo.getId());
        } else {
            dki = (DOMKeyInfo) keyInfo;
        }
        
        if (properties != null && !(properties instanceof DOMEncryptionProperties)) {
            deps = new DOMEncryptionProperties(properties.getProperties(),properties.getId());
        } else {
            deps = (DOMEncryptionProperties) properties;
        }
        
        // A null or empty list skips the check. Otherwise each entry must be a DataReference or
        // KeyReference: for [DataReference, String], the loop throws at the String. The list
        // itself, not a copy made here, is passed on.
        if (references != null && references.size() > 0) {
        Iterator it = references.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!(obj instanceof DataReference) && !(obj instanceof KeyReference))
                throw new ClassCastException("References list contains entries that are not type of DataReference or KeyReference");
        }
        }

        return new DOMEncryptedKey(
                key,
                dem,
                dki,
                deps,
                references,
                carriedKeyName,
                recipient,
                id);
    }
    
    /**
     * Variant holding the key cipher data by reference; both key and cipherRef must be non-null.
     */
    public EncryptedKey newEncryptedKey(ToBeEncryptedKey key,
                                        EncryptionMethod encMethod,
                                        KeyInfo keyInfo,
                                        EncryptionProperties properties,
                                        List references,
                                        String carriedKeyName,
                                        String recipient,
                                        String id,
                                        CipherReference cipherRef)
    {
        if (key == null) {
            throw new NullPointerException("ToBeEncryptedKey is null");
        } else if(cipherRef == null) {
            throw new NullPointerException("CipherReference is null");
        }
        DOMEncryptionMethod dem = null;
        DOMKeyInfo dki = null;
        DOMEncryptionProperties deps = null;
        DOMCipherReference dcr = null;
        if (encMethod != null && !(encMethod instanceof DOMEncryptionMethod)) {
        	try {
        		dem = DOMEncManager.getEncryptionMethod(encMethod.getAlgorithm(), encMethod.getKeySize(), encMethod.getParameterSpec());
        	} catch (Exception ex) {
                throw (ClassCastException) new ClassCastException("Unsupported EncryptionMethod type").initCause(ex);	
        	}
        } else {
            dem = (DOMEncryptionMethod) encMethod;
        }
        
        if (keyInfo != null && !(keyInfo instanceof DOMKeyInfo)) {
            dki = new DOMKeyInfo(keyInfo.getContent(), keyInfo.getId());
        } else {
            dki = (DOMKeyInfo) keyInfo;
        }
        
        if (properties != null && !(properties instanceof DOMEncryptionProperties)) {
            deps = new DOMEncryptionProperties(properties.getProperties(),properties.getId());
        } else {
            deps = (DOMEncryptionProperties) properties;
        }

        // A foreign cipher reference is rebuilt from its URI and transforms, exactly as in the
        // EncryptedData variant.
        if (cipherRef instanceof DOMCipherReference) {
            dcr = (DOMCipherReference) cipherRef;
        } else {
            dcr = new DOMCipherReference(cipherRef.getURI(), cipherRef.getTransforms());
        }

        // Because the references are checked after the method lookup and conversions, an
        // unsupported encryption method is reported before a bad reference entry.
        if (references != null && references.size() > 0) {
        Iterator it = references.iterator();
        while (it.hasNext()) {
            Object obj = it.next();
            if (!(obj instanceof DataReference) && !(obj instanceof KeyReference))
                throw new ClassCastException("References list contains entries that are not type of DataReference or KeyReference");
        }
        }

        return new DOMEncryptedKey(
                key,
                dem,
                dki,
                deps,
                references,
                carriedKeyName,
                recipient,
                id,
                dcr);
    }

    /**
     * Unlike the wrapping done in newEncryptedData and newEncryptedKey, lookup failures here
     * propagate as the declared checked exceptions.
     */
    public EncryptionMethod newEncryptionMethod(String algorithm, Integer keySize, EncryptionMethodParameterSpec params)
            throws NoSuchAlgorithmException, InvalidAlgorithmParameterException
    {
        if (algorithm == null) {
            throw  new NullPointerException("algorithm is null");
        }
        return DOMEncManager.getEncryptionMethod(algorithm, keySize, params);
    }

    public EncryptionProperties newEncryptionProperties(List properties, String id) {
        if (properties == null) {
            throw new NullPointerException("properties is null");
        }

        // At least one property is required; an empty list is rejected rather than producing an
        // empty properties element.
        if (properties.isEmpty()) {
            throw new IllegalArgumentException("properties is empty");
        }

        // Entries are copied into a new list, so later changes to the caller's list do not reach
        // the result. For [p1, p2], ppts holds those same two objects.
        List ppts = new ArrayList();
        Iterator it = properties.iterator();
        while (it.hasNext()) {
            Object obj = it.next();

            // The first entry that is not an EncryptionProperty aborts the call, so no partially
            // filled properties object is ever returned.
            if (!(obj instanceof EncryptionProperty)) {
                throw new ClassCastException("properties contains an entry that is not of type EncryptionProperty");
            } else {
                ppts.add(obj);
            }
        }

        // The copy is wrapped as unmodifiable before being stored, so the contents of the
        // resulting properties object cannot be changed through this list.
        ppts = Collections.unmodifiableList(ppts);

        return new DOMEncryptionProperties(ppts, id);
    }

    public EncryptionProperty newEncryptionProperty(List content, String target, String id, Map attributes) {
        // No checks are made here; content, target, id and the attribute map go directly to the
        // DOM constructor.
        return new DOMEncryptionProperty(content, target, id, attributes);
    }

    public KeyReference newKeyReference(String uri, List content) {
        // The URI and content are passed through unvalidated, as in newDataReference.
        return new DOMKeyReference(uri, content);
    }

    public EncryptedType unmarshalEncryptedType(XMLDecryptContext context)  throws MarshalException
    {
        // A null context is rejected before the type test, so it raises NullPointerException
        // rather than ClassCastException.
        if (context == null) {
            throw new NullPointerException("context is null");
        }

        // Only DOM contexts can be parsed; any other XMLDecryptContext implementation is refused
        // rather than converted.
        if (context instanceof DOMDecryptContext) {
            return Unmarshalling.unmarshal(context);
        } else {
            throw new ClassCastException("context type is inappropriate for this factory");
        }
    }

    public KeyInfo newOriginatorKeyInfo(List content, String id) throws IllegalArgumentException {
        // The content list and id pass straight to the constructor; nothing is checked here.
        return new DOMOriginatorKeyInfo(content, id);
    }
    
    public KeyInfo newRecipientKeyInfo(List content, String id) throws IllegalArgumentException {
        // Same as the originator variant, but builds the recipient form of KeyInfo.
        return new DOMRecipientKeyInfo(content, id);
    }

    public DHKeyValue newDHKeyValue(PublicKey publicKey) throws KeyException {
        // The public key goes directly to DOMDHKeyValue; the declared KeyException can arise only
        // from that constructor, since nothing here throws it.
        return new DOMDHKeyValue(publicKey);
    }
}
