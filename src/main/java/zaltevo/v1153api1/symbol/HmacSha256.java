package zaltevo.v1153api1.symbol;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HmacSha256 {
    private static final String HASH_ALGORITHM = "SHA-256";
    private static final int HASH_OUTPUT_SIZE = 32;
    private static final int HASH_BLOCK_SIZE = 64;  // SHA-256 block size in bytes
    private static final byte IPAD_BYTE = 0x36;
    private static final byte OPAD_BYTE = (byte) 0x5c;

    private MessageDigest digest;
    private byte[] macKey;

    public HmacSha256() throws NoSuchAlgorithmException {
        digest = MessageDigest.getInstance(HASH_ALGORITHM);
    }

	public int getMacLength() {
		return HASH_OUTPUT_SIZE;
	}

	public void init(Key key) {
        macKey = key.getEncoded();

        // keys longer than the hash block size must first be hashed
        if (macKey.length > HASH_BLOCK_SIZE) {
        	digest.reset();
        	macKey = digest.digest(key.getEncoded());
        }

        // keys shorter than the hash block size must be zero padded
        if (macKey.length < HASH_BLOCK_SIZE) {
        	byte[] shortKey = macKey;
        	macKey = new byte[HASH_BLOCK_SIZE];
        	System.arraycopy(shortKey, 0, macKey, 0, shortKey.length);
        }

        // initialize the inner hash
        digest.reset();
        digest.update(xor(macKey, IPAD_BYTE));
	}

	public void update(byte[] buffer, int offset, int length) {

        if (macKey == null) {
        	throw new IllegalStateException("MAC not initialized");
        } else {
        	digest.update(buffer, offset, length);
        }
	}

	public void doFinal(byte[] mac, int offset) {

        if (macKey == null) {
        	throw new IllegalStateException("MAC not initialized");
        } else {

        	// finish the buffer data
        	byte[] innerDigest = digest.digest();

            // compute the outer hash
        	digest.update(xor(macKey, OPAD_BYTE));
        	digest.update(innerDigest);
        	byte[] currentHash = digest.digest();

            // copy the mac to the output
            System.arraycopy(currentHash, 0, mac, offset, currentHash.length);

            // prepare the inner hash for the next mac
            digest.update(xor(macKey, IPAD_BYTE));
        }
	}

	private byte[] xor(byte[] input, byte with) {
        byte[] result = new byte[input.length];

        for (int i = 0; i < result.length; i++) {
        	result[i] = (byte) (input[i] ^ with);
        }

        return result;
	}
}
