package zaltevo.v0912api01.sam.jal;

import zaltevo.v0912api01.symbol.ControllerRef;
import zaltevo.v0912api01.symbol.SYMbolRef;

public class ManagementObjectReference {
    public ManagementObjectReference() {
        m_RawRef = new byte[0];
    }

    /**
     * Creates a new ManagementObjectReference
     * Initializes the byte array refToken with rawref byte array 
     */
    public ManagementObjectReference(byte[] rawRef) {
        m_RawRef = rawRef;
    }

    public boolean equals(SYMbolRef symbolRef) {
        return isRawRefEqual(symbolRef.getRefToken());
    }

    public boolean equals(ControllerRef controllerRef) {
        return isRawRefEqual(controllerRef.getRefToken());
    }

    /**
     * public method used to compare the refToken byte array content
     * with the byte array stored in the Refernece object
     * @return - a boolen checks for the equality of the raw reference without
     * dependling on the reference identiy.
     */
    public boolean equals(Object object)
    {
        if (object == null)
        {
          return false;
        }else {
            ManagementObjectReference that;
            try {
                that = (ManagementObjectReference) object;
            } catch (ClassCastException e) {
                return false;
            }
            return isRawRefEqual(that.getRawRef());
        }
    }

    /**
     * public method used to retrive the byte array stored in the
     * Reference object
     * @return  - a byte array,
     * refToken byte array of the class ManagementObjectReference class
     */
    public byte[] getRawRef()
    {
        return m_RawRef;
    }
    
    /**
     * Method will test to see if raw ref contains garbage
     * @return true if the refToken byte array contains
     *         only 0's
     */
    public boolean isNull() {
        for( int i = 0; i < m_RawRef.length; i++ ){
            if( m_RawRef[i] != (byte) 0 )
                return false;
        }
        return true;
    }

    public int hashCode() {
        if ( m_HashCode == -1 ) 
        {
            for (int i = 0; i < m_RawRef.length; i++)
            {
                m_HashCode = 37*m_HashCode + (m_RawRef[i] & 0xff);
            }
        }
        return m_HashCode;
    }

    public String toString() {
        return "ref="+Convert.toHex(m_RawRef);
    }

    //
    // Private member
    //

    /**
     * Method used internally in this class to compare the
     * incoming byte array in the equal() method against the
     * refToken byte array stored in this class
     * @return - A boolean returns the result of the comparision of
     *       two byte arrays
     */
    private boolean isRawRefEqual(byte[] rawRefB) {
        int srcLen = m_RawRef.length;
        /* Comparision of two byte arrays of same size*/
        if (rawRefB.length != srcLen) {
            return false;
        }
        /* Comparision of two byte arrays of same content */
        for (int i = srcLen - 1; i > -1; i--) 
        {
            if (rawRefB[i] != m_RawRef[i])
            {
                return false;
            }
        }
        return true;
    }

    private byte[] m_RawRef;
    private int m_HashCode = -1;
} // ManagementObjectReference classref
