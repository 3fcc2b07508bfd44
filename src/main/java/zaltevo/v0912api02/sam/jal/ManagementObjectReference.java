/*
 * Wraps a raw byte-array reference so that objects can be compared, hashed and used as map keys by
 * content. Every equality overload compares bytes, and hashCode folds the bytes and caches the
 * result. The constructor stores the given array without copying it, so changing the array
 * afterwards changes equality and can leave the cached hash stale.
 */
package zaltevo.v0912api02.sam.jal;

import zaltevo.v0912api02.symbol.ControllerRef;
import zaltevo.v0912api02.symbol.SYMbolRef;

public class ManagementObjectReference
{
    private byte[]  m_RawRef;
    /**
     * -1 means the hash has not yet been computed.
     */
    private int     m_HashCode = -1;

    public ManagementObjectReference()
    {
        m_RawRef = new byte[0];
    }

    public ManagementObjectReference( byte[] rawRef )
    {
        m_RawRef = rawRef;
    }

    //----------------------------------------------------------------------------
    // Is SYMbolRef raw reference equal to this one?
    //----------------------------------------------------------------------------

    public boolean equals( SYMbolRef symbolRef )
    {
        // These overloads apply only when the argument's static type is SYMbolRef or
        // ControllerRef; collections call equals(Object), which accepts only
        // ManagementObjectReference.
        return isRawRefEqual( symbolRef.getRefToken() );
    }

    //----------------------------------------------------------------------------
    // Is ControllerRef raw reference equal to this one?
    //----------------------------------------------------------------------------

    public boolean equals( ControllerRef controllerRef )
    {
        return isRawRefEqual( controllerRef.getRefToken() );
    }

    //----------------------------------------------------------------------------
    // Is object reference equal to this one?
    //----------------------------------------------------------------------------

    public boolean equals( Object objectRef )
    {
        if( null == objectRef )
            return false;

        ManagementObjectReference mgmtObjectRef;

        try
        {
            // Any other type fails the cast and yields false instead of throwing.
            mgmtObjectRef = (ManagementObjectReference)objectRef;
        }

        catch (ClassCastException e)
        {
            return false;
        }

        return isRawRefEqual( mgmtObjectRef.getRawRef() );
    }

    //----------------------------------------------------------------------------
    // Get raw reference.
    //----------------------------------------------------------------------------

    public byte[] getRawRef()
    {
        return m_RawRef;
    }

    //----------------------------------------------------------------------------
    // True if every byte of the raw reference is zero.
    //----------------------------------------------------------------------------

    public boolean isNull()
    {
        // A zero-length reference, as made by the no-argument constructor, has no nonzero byte and
        // so also counts as null.
        for ( int i = 0; i < m_RawRef.length; i++ )
            if ( m_RawRef[i] != 0 )
                return false;

        return true;
    }

    //----------------------------------------------------------------------------
    // Compute a hash code for object.
    //----------------------------------------------------------------------------

    public int hashCode()
    {
        // The fold is seeded with -1: bytes {1, 2} give 37*(-1)+1 = -36, then 37*(-36)+2 = -1330.
        // A result that comes out as -1, including for an empty array, is recomputed on every
        // call.
        if ( m_HashCode == -1 )
        {
            for ( int i = 0; i < m_RawRef.length; i++ )
            {
                // & 0xff takes each byte as 0 to 255, so negative bytes are not sign-extended.
                m_HashCode = 37 * m_HashCode + ( m_RawRef[i] & 0xff );
            }
        }

        return m_HashCode;
    }

    //----------------------------------------------------------------------------
    // Hex form of the raw reference.
    //----------------------------------------------------------------------------

    public String toString()
    {
        return "ref=" + Convert.toHex( m_RawRef );
    }

    //----------------------------------------------------------------------------
    // Compare two references' contents.
    //----------------------------------------------------------------------------

    private boolean isRawRefEqual( byte[] rawRef )
    {
        int len = m_RawRef.length;

        // References of different lengths are unequal; equal-length arrays are then compared from
        // the last byte back.
        if ( rawRef.length != len )
            return false;

        for ( int i = len - 1; i > -1; i-- )
        {
            if ( rawRef[i] != m_RawRef[i] )
                return false;
        }

        return true;
    }
}
