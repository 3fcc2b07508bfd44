package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.SYMbolRef;

import java.io.Serializable;

/**
 * Contains an object reference.
 *
 * Equality is decided by comparing the raw reference tokens byte by byte.
 */
public class ManagementObjectReference implements Serializable
{

    /* This is the token associated with a SYMbol object.
	 */
	private byte[] m_RawRef;

	/* Since I will use a ManagementObjectReference as a hash key, I store
	 * this so I don't need to recompute it every time.
	 */
	private int m_HashCode = -1;

    public ManagementObjectReference()
    {
        m_RawRef = new byte[ 0 ];
    }

	public ManagementObjectReference(SYMbolRef ref)
	{
		this(ref.getRefToken());
	}

	public ManagementObjectReference(byte[] rawRef)
	{
		m_RawRef = rawRef;
	}

	public boolean equals(SYMbolRef ref)
	{
		return isRawRefEqual( ref.getRefToken() );
	}

	public boolean equals(ControllerRef ref)
	{
		return isRawRefEqual( ref.getRefToken() );
	}

	public boolean equals(Object obj)
	{
		if (obj == null)
		{
			return false;
		}

		ManagementObjectReference testRef;

		try
		{
			testRef = (ManagementObjectReference)obj;
		} catch (ClassCastException e)
		{
			return false;
		}

        return isRawRefEqual( testRef.getRawRef() );
	}

	public byte[] getRawRef()
	{
		return m_RawRef;
	}

	public boolean isNull()
	{
		return JALUtil.isSymbolReferenceNull(m_RawRef);
	}

	public int hashCode()
	{
		// Computation is delayed to first access of hashCode.
		if (m_HashCode == -1)
		{
			for (int i = 0; m_RawRef != null && i < m_RawRef.length; i++)
			{
				m_HashCode = m_HashCode * 37 +
					// Java bytes are signed; masking with 0xFF keeps the
					// unsigned value instead of a sign-extended one.
					(m_RawRef[i] & 0xFF);
			}
		}

		return m_HashCode;
	}

	public String toString()
	{
		return "ref=" + Convert.toHex (m_RawRef);
	}

    /**
     * Compares this vector of bytes to the vector of bytes contained in foreignRawRef.
     *
     * @param foreignRawRef The java byte array to compare.
     * @return true if the contents of the reference are the same.
     * @return false if the contents of the reference are not the same.
     */
	private boolean isRawRefEqual( final byte [] foreignRawRef )
	{
        int len = 0;

        if( null == m_RawRef )
        {
            return false;
        }

        len = m_RawRef.length;

        if( foreignRawRef.length != len )
        {
            return false;
        }

        for( int i = len - 1; i > -1; i-- )
        {
            if( foreignRawRef[i] != m_RawRef[i] )
            {
                return false;
            }
        }

        return true;
    }
}
