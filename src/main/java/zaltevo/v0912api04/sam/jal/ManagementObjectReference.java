package zaltevo.v0912api04.sam.jal;

import zaltevo.v0912api04.symbol.ControllerRef;
import zaltevo.v0912api04.symbol.SYMbolRef;

/**
 * This class represents a reference to an SYMbol symbol reference.
 * Either a SYMbolRef or a ControllerRef can be compared to this object,
 * as well as any Object that is an instance of this class. <P>
 *
 * This comparison is done by a "byte-wise" examination of the reference
 * arrays.
 */
public class ManagementObjectReference
{
  // The raw reference as a byte[].  This is what gets compared.
  private byte[] m_RawRef;

  // The hash code for this object, computed lazily.
  private int m_HashCode = -1;

//---------------------------------------------------------------------------
//                              Constructors
//---------------------------------------------------------------------------
  /**
   * This version creates a ManagementObjectReference class with no raw
   * reference data.
   */
  public ManagementObjectReference()
  {
      m_RawRef = new byte[0];
  }

  //-------------------------------------------------------------------------------------------------
  /**
   * This version creates a ManagementObjectReference object and initialize the
   * <code>m_RawRef</code> to the supplied byte array.
   * @param byteArray The byte array to be used to initialize the <code>m_RawRef</code>
   */
  public ManagementObjectReference(byte[] byteArray)
  { 
     m_RawRef = byteArray;
  }//end ManagementObjectReference()

//---------------------------------------------------------------------------
//                               Public Methods
//---------------------------------------------------------------------------
  /**
   * Compares an SYMbolRef to this object, returns true if they are equal
   * and false otherwise.
   */
  public boolean equals( SYMbolRef ref )
  {
    return isRawRefEqual(ref.getRefToken());
  }//end equals

  //-------------------------------------------------------------------------------------------------
  /**
   * Compares a ControllerRef to this object, returns <code>true</code> if they
   * are equal and <code>false</code> otherwise.
   */
  public boolean equals( ControllerRef ref )
  {
   return isRawRefEqual(ref.getRefToken());
  }//end equals

  //-------------------------------------------------------------------------------------------------
  /**
   * Compares a passed argument to this object.
   * @param object  The object to be compared with this object.
   * @return  <code>true</code>  if the object being compared is a
   *          ManagementObjectReference and its "refToken" matches this
   *          reference
   *          <p><code>false</code> if the argument is <code>null</code> or
   *          if it is not a ManagementObjectReference or if the "refToken"
   *          value is not the same.
   */
  public boolean equals( Object object )
  {
   ManagementObjectReference  otherObjectReference;
   
   // Perform standard checks of equality.
   if (object == null)
   {
     return false;
   }
   try
   {
       otherObjectReference = (ManagementObjectReference)object;
   }
   // If the object being compared is not of the same class, then they
   // are not equal.
   catch( ClassCastException classCastException )
   {
      return (false);
   }
   return isRawRefEqual(otherObjectReference.getRawRef());
  }//end equals

  //-------------------------------------------------------------------------------------------------
  /**
   * Returns the <code>byte</code> array that is the "refToken" for this object.
   * @return The <code>byte</code> array that is the "refToken" for this object.
   */
  public byte[] getRawRef()
  {
	  return m_RawRef;
  }//end getRawRef

  //-------------------------------------------------------------------------------------------------
  /**
   * This method is used to determine if this is a NULL object.
   * @return  TRUE if all the bytes in its <code>m_RawRef</code>
   *          are zero (0) and instance of a
   *          ManagementObjectReference is considered a NULL
   *          object.<p>
   *          FALSE otherwise.
   */
  public boolean isNull()
  {
      for (int byteCounter = 0; byteCounter < m_RawRef.length; byteCounter++)
      {
        if (m_RawRef[byteCounter] != 0)
        {
            return false;
        }
      }
      return true;
  }//end isNull

  //-------------------------------------------------------------------------------------------------
  /**
   * Returns the hash code value for this .  The hash code of an object is
   * defined to be the result of a calculation on the "refToken" byte[].
   * This method is supported for the benefit of hash tables such as those
   * provided by <code>java.util.Hashtable</code>.
   * @return  A hash code value for this object as an <code>int</code>.
   */
  public int hashCode()
  {
    if (m_HashCode == -1)
    {
      for (int byteCounter = 0; byteCounter < m_RawRef.length; byteCounter++)
      {
        m_HashCode = (37 * m_HashCode) + (int)((255) & m_RawRef[byteCounter]);
      }
    }
    return (m_HashCode);
  }//end hashCode()

  //-------------------------------------------------------------------------------------------------
  /**
   * @return The "refToken" for this object in its string form prepended with "ref".
   */
  public String toString()
  {
  	return "ref=" + Convert.toHex(m_RawRef);
  }//end toString

  //-------------------------------------------------------------------------------------------------
  /**
   * Compare the passed byte array with that of this class.
   * @return false if it they are not equal and true otherwise.
   */
  private boolean isRawRefEqual(byte[] rawRef)
  {
      byte[] m_RawRefLocal = m_RawRef;
      // First check length
      if (rawRef.length != m_RawRefLocal.length)
      {
        return false;
      }

      // Compare bytes from last to first
      for (int byteCounter = m_RawRefLocal.length - 1; byteCounter > -1; byteCounter--)
      {
        if (rawRef[byteCounter] != m_RawRefLocal[byteCounter])
        {
            return false;
        }
      } 
      return true;   
  }//end isRawRefEqual()

}//end ManagementObjectReference
