package zaltevo.v1015api00.sam.jal;

import zaltevo.v1015api00.symbol.ControllerRef;
import zaltevo.v1015api00.symbol.Convert;
import zaltevo.v1015api00.symbol.SYMbolRef;

/**
 * Managed reference class
 */
public class ManagementObjectReference {
    /**
     * Reference to the managed object.
     */
    private byte[] m_RawRef;

    /** Hash code.  Initialized lazily. */
    private int m_HashCode = -1;

    /**
     * Empty constructor
     */
    public ManagementObjectReference() {
        m_RawRef = new byte[0];
    }

    /**
     * Constructor.
     * Creates a ManagementObjectReference from a byte array.
     */
    public ManagementObjectReference(byte[] rawRef) {
        m_RawRef = rawRef;
    }

    /**
     * Checks if the reference in this object is equivalent to the one passed in as an argument.
     * @param otherRef The other reference to check
     * @return If otherRef is the same reference as this, then return true, else return false
     */
    public boolean equals(SYMbolRef otherRef) {
        return isRawRefEqual(otherRef.getRefToken());
    }

    /**
     * Checks if the reference in this object is equivalent to the one passed in as an argument.
     * @param otherRef The other reference to check
     * @return If otherRef is the same reference as this, then return true, else return false
     */
    public boolean equals(ControllerRef otherRef) {
        return isRawRefEqual(otherRef.getRefToken());
    }

    /**
     * Checks if another object is a ManagementObjectReference with the same raw reference as this one
     * @param otherObj The other object to check
     * @return If otherObj holds the same raw reference as this object, then return true, else return false
     */
    public boolean equals(Object otherObj) {
        if (otherObj == null) {
            return false;
        }
        ManagementObjectReference otherRef;
        try {
            otherRef = (ManagementObjectReference) otherObj;
        } catch (ClassCastException ex) {
            return false;
        }
        return isRawRefEqual(otherRef.getRawRef());
    }

    /**
     * Get the raw reference value
     * @return The raw reference value
     */
    public byte[] getRawRef() {
        return m_RawRef;
    }

    /**
     * Checks if this is a null reference.
     * @return Returns true if this is a null reference, else returns false.
     */
    public boolean isNull() {
        for (int i = 0; i < m_RawRef.length; i++) {
            if (m_RawRef[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Computes the hash code from the raw reference, lazily.
     */
    public int hashCode() {
        if (m_HashCode == -1){
            for(int i=0; i<m_RawRef.length; i++){
                m_HashCode = 37 * m_HashCode + (m_RawRef[i] & 0xFF);
            }
        }
        return m_HashCode;
    }

    /**
     * Returns the string representation of this reference
     * @return The string representation of this reference
     */
    public String toString() {
        return "ref=" + Convert.toHex(m_RawRef);
    }

    /**
     * Method to check equality between byte arrays
     */
    private boolean isRawRefEqual(byte[] otherRawRef) {
        int length = m_RawRef.length;

        // Check that otherRawRef is the same length as m_RawRef
        if (otherRawRef.length != length) {
            return false;
        }

        // Check contents of otherRawRef with m_RawRef
        for (int i=length-1; i > -1; i--) {
            if (otherRawRef[i] != m_RawRef[i]) {
                return false;
            }
        }

        return true;
    }
}
