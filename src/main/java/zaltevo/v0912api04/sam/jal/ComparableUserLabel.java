package zaltevo.v0912api04.sam.jal;

/**
 * Use this class for making case-insensitive, numeric-aware
 * comparison of strings. All numeric labels are guaranteed
 * less than all non-numeric labels. Numeric labels are sorted
 * by their integer value. Non-numeric labels are sorted by
 * lower-case collation, and by precise collation as a
 * tie-breaker for non-case-sensitive equality. Non-case-sensitive
 * equality does not imply object equality.
 *
 * Given this sampling:
 *
 *   c d a b 2 3 4 5 6 7 8 9 10 11 0 1 e E
 *
 * Then above collection should be sorted like:
 *
 *   0 1 2 3 4 5 6 7 8 9 10 11 a b c d E e
 *
 * Use this as a key object in sorted-collections, like TreeMap,
 * or pass into Arrays.sort() or Collections.sort().
 *
 * Use getUserLabel().equals() for non-numeric equality.
 */
public class ComparableUserLabel
  implements Comparable
{
    // Data members
    private String m_StringUserLabel = null;
    private boolean m_IsNumeric; // distinct from m_NumericValue == -1
    private int m_NumericValue;

    // Package constructor
    ComparableUserLabel( VolumeInterface volume )
    {
      this( volume.getDisplayLabel() );
    } 

    public ComparableUserLabel( String label )
    {
      m_StringUserLabel = label;

      m_IsNumeric = true;

      try
      {
        m_NumericValue = new Integer( m_StringUserLabel ).intValue();
      }
      catch( NumberFormatException anException )
      {
	m_IsNumeric = false;
      }
    }

    public String toString()
    {
      return m_StringUserLabel;
    }

    public String getUserLabel()
    {
      return m_StringUserLabel;
    }

    public int compareTo( Object obj /* ComparableUserLabel */ )
    {
      int result;

      String otherStringUserLabel = 
        ((ComparableUserLabel)obj).getUserLabel();

      boolean otherIsNumeric = true;

      int otherNumericValue = 0;

      try
      {
        otherNumericValue = new Integer( otherStringUserLabel ).intValue();
      }
      catch( NumberFormatException anException )
      {
	otherIsNumeric = false;
      }

      if( otherIsNumeric )
      {
	if( m_IsNumeric )
	{
	  result = m_NumericValue - otherNumericValue;
	}
	else
	{
	  result = +1;
	}
      }
      else
      {
	if( m_IsNumeric )
	{
	  result = -1;
	}
	else
	{
	  // Case-insensitive collation
	  result = m_StringUserLabel.compareToIgnoreCase( 
	    otherStringUserLabel );

          if( 0 == result )
	  {
	    // Case-sensitive collation
	    result = m_StringUserLabel.compareTo( otherStringUserLabel );
	  }
	}
      }	

      return result;
    }
}
