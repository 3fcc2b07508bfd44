/*
 * Runs the inherited DES block cipher in cipher block chaining mode, one 64-bit block per crypt
 * call; the chain value carries over between calls, so blocks must arrive in order.
 */
package zaltevo.v0912api02.sam.security;

public class DESWithCBC extends DES {

    private long m_ChainValue;

    private boolean m_Encrypting;

    public DESWithCBC(byte[] key, boolean encrypting, byte[] iv) {
        m_ChainValue = load64(iv);
        m_Encrypting = encrypting;
        super.setKey(key, encrypting);
    }

    public void crypt(byte[] inBlock, byte[] outBlock) {
        long work = load64(inBlock);
        if (m_Encrypting) {
            work ^= m_ChainValue;
        }

        work = super.crypt(work);
        if (m_Encrypting) {
            m_ChainValue = work;
        } else {
            work ^= m_ChainValue;
            // The raw input ciphertext becomes the chain value for the next block.
            m_ChainValue = load64(inBlock);
        }
        store64(work, outBlock);
    }

}
