package zaltevo.v0912api04.sam.security;

/**
 * This implements the Cipher-Block Chaining (CBC) transformation for DES.
 * 
 */

public class DESWithCBC extends DES {

	// Private Variables
	private long chainValue;
	private boolean encrypting;

	/**
	 * Create the transformation.
	 * 
	 * @param keyBuffer
	 *            Contains the key to generate all the subkeys.
	 * @param encrypt
	 *            if true then set up to encrypt, otherwise to decrypt.
	 * @param initializationVector
	 *            Array containing the 64-bit initialization vector.
	 * 
	 */
	public DESWithCBC(byte[] keyBuffer, boolean encrypt, byte[] initializationVector) {
		chainValue = load64(initializationVector);
		encrypting = encrypt;
		super.setKey(keyBuffer, encrypting);
	}

	/**
	 * Encrypt or decrypt a 64-bit block using the current key.
	 * 
	 * @param msgBuffer
	 *            Input buffer containing the 64-bit block to encipher.
	 * @param codeBuffer
	 *            Receives the 64-bit enciphered block.
	 */
	public void crypt(byte[] msgBuffer, byte[] codeBuffer) {
		long localMsg = load64(msgBuffer);
		if (encrypting) {
			localMsg = localMsg ^ chainValue;
		}
		localMsg = super.crypt(localMsg);
		if (encrypting) {
			chainValue = localMsg;
		} else {
			localMsg = localMsg ^ chainValue;
			chainValue = load64(msgBuffer);
		}
		store64(localMsg, codeBuffer);
	}

}
