package zaltevo.v1153api1.symbol;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * Utility class for performing security operations.
 *
 */
public final class SymbolSecurity {
    
    /**
     * Convert a passphrase into a FDE key.
     * @param passPhrase The passphrase to encrypt.
     * @param storageArrayPassword The storage array password that can be used to extract the KEK.
     * If null or empty, then the KEK is taken from the storage array identifier.
     * @param saIndentifier The storage array identifier from which the KEK is taken.
     * @return The FDE key from the passphrase.
     */
    public static byte[] encryptFDEPassPhrase(String passPhrase, String storageArrayPassword, 
    		SAIdentifier saIndentifier)
    		throws GeneralSecurityException, UnsupportedEncodingException {
    	
        MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
        
    	byte[] keyEncryptionKey;
    	if (storageArrayPassword != null && storageArrayPassword.length() > 0) {
    		// Use the storage array password as the KEK.
    		keyEncryptionKey = storageArrayPassword.getBytes("UTF-16BE");
    	} else {
    		// Use the storage array identifier as the KEK.
			keyEncryptionKey = saIndentifier.getWorldWideName();
    	}
    	// SHA-256 the KEK and take the first 128 bits as the final KEK.
    	byte[] hashedKeyEncryptionKey = sha256.digest(keyEncryptionKey);
    	byte[] hashedKeyEncryptionKey128 = 
    			new byte[16];
    	System.arraycopy(hashedKeyEncryptionKey, 0, hashedKeyEncryptionKey128, 0, 
    			16);

    	// Convert the passphrase into UTF-8 and then take the SHA-256 of it and 
    	// use the 256 bits as the FDE key.
    	byte[] hashedPassPhrase = sha256.digest(passPhrase.getBytes("UTF-8"));
    	
    	SecretKey passPhraseSecretKey = new SecretKeySpec(hashedPassPhrase, "AES");
    	SecretKey keyEncryptionKeySecretKey = new SecretKeySpec(hashedKeyEncryptionKey128, "AES");
    	Cipher cipher = Cipher.getInstance("AESWrap");
    	cipher.init(Cipher.WRAP_MODE, keyEncryptionKeySecretKey);
    	return cipher.wrap(passPhraseSecretKey);
    }
    
    /**
     * Validate a secure message.
     * @param secureMessage The message to validate.
     * @param salt The salt used in forming the message digest.
     * @param digest The digest to verify.
     * @return True if the message is valid.
     */
    public static boolean validateSecureMessage(String secureMessage, byte[] salt, 
    		byte[] digest) throws NoSuchAlgorithmException {
    	MessageDigest sha = MessageDigest.getInstance("SHA");
    	sha.update(salt, 0, 8);
    	sha.update(UnicodeTranslator.getBytes(secureMessage));
    	byte[] messageDigest = sha.digest();
    	return Arrays.equals(messageDigest, digest);
    }
}
