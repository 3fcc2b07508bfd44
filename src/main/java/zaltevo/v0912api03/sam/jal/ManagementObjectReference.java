package zaltevo.v0912api03.sam.jal;

import zaltevo.v0912api03.symbol.ControllerRef;
import zaltevo.v0912api03.symbol.SYMbolRef;

/**
 * Wraps the raw byte[] reference of a management object.
 */

public class ManagementObjectReference
{
    private byte[] m_RawRef;
    private int m_HashCode = -1;
    
    
    /**
     * Constructor for an empty reference
     */
    public ManagementObjectReference()
    {
        m_RawRef = new byte[0];
    }


    /**
     * Constructor
     *
     * @param ref
     */
    public ManagementObjectReference(byte[] ref)
    {
        m_RawRef = ref;
    }
    
    
    /** 
     * Returns true if this object is equal to the given SYMbolRef and false
     * otherwise
     * 
     * @param ref
     * @return boolean result
     */    
    public boolean equals(SYMbolRef ref)
    {
      return isRawRefEqual(ref.getRefToken());
    }


    /**
     * Returns true if this object is equal to the given ControllerRef and false
     * otherwise
     *
     * @param ref
     * @return boolean result
     */
    public boolean equals(ControllerRef ref)
    {
        return isRawRefEqual(ref.getRefToken());
    }
    
    
   /** 
    * Returns true if this object is equal to the given ManagementObjectReference 
    * and false otherwise
    * 
    * @param ref
    * @return boolean result
    */    
    public boolean equals(Object ref)
    {
      if (ref == null) return false;

      ManagementObjectReference objectRef;
      try {
        objectRef = (ManagementObjectReference)ref;
      } catch (ClassCastException cce) {
        return false;
      }
      
      return isRawRefEqual(objectRef.getRawRef());
   }
    
    
    /**
     * Gets the raw byte[] reference
     * 
     * @return the raw byte[] reference
     */
    public byte[] getRawRef()
    {
        return m_RawRef;
    }   
    
    /**
     * Checks whether the Management Reference is null.
     * Returns true if all bytes of the Management Reference are 0, otherwise
     * false.
     * 
     * @return true if all bytes are 0
     */
    public boolean isNull()
    {
        for (int i=0;i<m_RawRef.length;i++) {
          if (m_RawRef[i] != 0) return false;
        }
        
        return true;
    }

   public int hashCode() {
      if (m_HashCode == -1) {
         for (int i=0;i<m_RawRef.length;i++) 
            m_HashCode = (37 * m_HashCode) + ((int)m_RawRef[i] & 0xFF);
      }
      return m_HashCode;
   }
   
   
    /** 
     * Returns String representation of object
     * 
     * @return string representation of object
     */    
    public String toString()
    {
      return "ref=" + Convert.toHex(m_RawRef);
    }
    
   
    /** 
     * Compares the given raw reference with this objects raw reference
     * 
     * @param ref   byte array of reference to compare
     * @return boolean true if they are equal
     */    
    private boolean isRawRefEqual(byte[] ref)
    {
      if (ref.length != m_RawRef.length) {return false;}
    
      for (int i = m_RawRef.length -1;i > -1; i-- ) 
      {
          if (ref[i] != m_RawRef[i]) {return false;}
      }
            
      return true;    
    }
}
