package javax.xml.crypto.enc.keyinfo;

import java.util.List;

import javax.xml.crypto.XMLStructure;
import javax.xml.crypto.enc.EncryptedType;

// An XMLStructure, so it can stand in a KeyInfo's content
public interface EncryptedKey extends EncryptedType, XMLStructure {
    List getReferences();
    String getCarriedKeyName();
    String getRecipient();
}
