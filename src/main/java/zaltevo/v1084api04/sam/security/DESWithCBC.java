package zaltevo.v1084api04.sam.security;

/**
 * DES cipher operating in CBC mode: each block is chained with the
 * previous cipher block, starting from the given initial value.
 */
public class DESWithCBC extends DES
{
    private long m_ChainValue;
    private boolean m_Encrypting;
    
    public DESWithCBC( byte[] key, boolean forEncrypting, byte[] initialValue )
    {
        // Obtain CBC chain value
        m_ChainValue = load64( initialValue );        
        // Remember operations type
        m_Encrypting = forEncrypting;
        // Set the key
        super.setKey( key, forEncrypting );
    }
    
    public void crypt( byte[] input, byte[] output )
    {
        long x = load64( input );
        
        // Xor with the chain value when encrypting
        x = m_Encrypting? x ^ m_ChainValue : x; 
        x = super.crypt( x );
        
        // Do the chaining
        if( m_Encrypting )
        {
            m_ChainValue = x;   
        }
        else
        {
            x = x ^ m_ChainValue;
            m_ChainValue = load64( input );
        }
        
        store64( x, output );
    }

}
