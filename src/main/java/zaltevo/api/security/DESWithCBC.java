package zaltevo.api.security;

class DESWithCBC extends DES
{
    /**
     * Constructor. Constructs a DES object which uses CBC
     * @param key DES key.
     * @param encrypting Used to distinguish between encrypting mode and decrypting mode.
     * @param IV The initialization vector.
     */
    public DESWithCBC(byte[] key, boolean encrypting, byte[] IV)
    {
        m_ChainValue = load64(IV);
        m_Encrypting = encrypting;
        super.setKey(key, encrypting);
    }

    @Override
    public void crypt(byte[] input, byte[] output)
    {
        long inValue;
        long outValue;

        inValue = load64(input);
        if (m_Encrypting)
        {
            inValue = inValue ^ m_ChainValue;
        }
        outValue = super.crypt(inValue);
        if (m_Encrypting)
        {
            m_ChainValue = outValue;
        }
        else
        {
            outValue = outValue ^ m_ChainValue;
            m_ChainValue = inValue;
        }
        store64(outValue, output);
    }

    private long m_ChainValue;
    private boolean m_Encrypting;
}
