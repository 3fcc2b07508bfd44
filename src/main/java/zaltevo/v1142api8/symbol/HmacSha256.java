package zaltevo.v1142api8.symbol;

import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HmacSha256 {

    private static final String HASH_ALGORITHM = "SHA-256";
    private static final int HASH_OUTPUT_SIZE = 32;
    private static final int HASH_BLOCK_SIZE = 64;

    private static final byte IPAD_BYTE = 0x36;
    private static final byte OPAD_BYTE = 0x5c;

    private MessageDigest m_Hash;
    private byte m_Key0[];

    public HmacSha256() throws NoSuchAlgorithmException {
        m_Hash = MessageDigest.getInstance(HASH_ALGORITHM);
    }

    public int getMacLength() {
        return HASH_OUTPUT_SIZE;
    }

    public void init(Key key) {

        // If the key is longer than the number of bytes in a
        // block, it needs to be hashed before XOR'ing with the pad
        m_Key0 = key.getEncoded();
        if (m_Key0.length > HASH_BLOCK_SIZE) {
            m_Hash.reset();
            m_Key0 = m_Hash.digest(key.getEncoded());
        }

        // If the final key (K0 above) is shorter than the hash block
        // size, it needs to be padded with zeros
        if (m_Key0.length < HASH_BLOCK_SIZE) {
            byte[] shortKey = m_Key0;
            m_Key0 = new byte[HASH_BLOCK_SIZE];
            System.arraycopy(shortKey, 0, m_Key0, 0, shortKey.length);
        }

        m_Hash.reset(); 

        // Start the first step of digesting. H(Kl)
        m_Hash.update(xor(m_Key0, IPAD_BYTE));
    }

    public void update(byte[] input, int offset, int length) {
        if (m_Key0 == null) {
            throw new IllegalStateException("MAC not initialized");
        }

        m_Hash.update(input, offset, length);
    }

    public void doFinal(byte[] output, int offset) {
        if (m_Key0 == null) {
            throw new IllegalStateException("MAC not initialized");
        }

        byte[] temp = m_Hash.digest();
        
        // First step of the digest complete, leaving H(Kl XOR IPAD, text). Now need to 
        // digest that result with Kl XOR OPAD      
        m_Hash.update(xor(m_Key0, OPAD_BYTE));
        m_Hash.update(temp);
        byte[] finalDigest = m_Hash.digest();
        m_Hash.update(xor(m_Key0, IPAD_BYTE));

        System.arraycopy(finalDigest, 0, output, offset, finalDigest.length);
    }
    
    private byte[] xor(byte[] key, byte pad) {
        byte tempPad[] = new byte[key.length];
        for (int i = 0; i < tempPad.length; i++) {
            tempPad[i] = (byte) ((key[i]) ^ pad);
        }
        return tempPad;
    }

}
