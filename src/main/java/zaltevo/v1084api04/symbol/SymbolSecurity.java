package zaltevo.v1084api04.symbol;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class to assist in SYMbol security routines.
 *
 */
public final class SymbolSecurity {

    /**
     * Wraps the SHA-256 hash of the pass phrase with an AES key taken from the
     * first 16 bytes of the SHA-256 hash of the id (or of the controller's
     * world wide name when the id is empty).
     */
    public static byte[] encryptFDEPassPhrase(String passPhrase, String id, SAIdentifier controllerId)
            throws GeneralSecurityException, UnsupportedEncodingException {

        MessageDigest sha256digest = MessageDigest.getInstance("SHA-256");
        
        byte[] id_bytes = (id != null && id.length() > 0) ? id.getBytes("UTF-16BE") : controllerId.getWorldWideName();
        byte[] hashedId = sha256digest.digest(id_bytes);
        byte[] truncHashedId = new byte[16];
        System.arraycopy(hashedId, 0, truncHashedId, 0, 16);
        
        byte[] passphrase_bytes = passPhrase.getBytes("UTF-8");
        byte[] hashedPassphrase = sha256digest.digest(passphrase_bytes);

        SecretKeySpec ks = new SecretKeySpec(hashedPassphrase, "AES");
        SecretKeySpec wrappingKey = new SecretKeySpec(truncHashedId, "AES");
        Cipher cipher = Cipher.getInstance("AESWrap");
        cipher.init(Cipher.WRAP_MODE, wrappingKey);
        byte[] wrappedPassphrase = cipher.wrap(ks);
        
        return wrappedPassphrase;
    }
}
