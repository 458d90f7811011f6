/*
 * Empty marker type; the test and example pass anonymous instances.
 */
package javax.xml.crypto.enc;

public interface ToBeEncrypted {
}
