/*
 * Orders labels for sorting, placing strings that parse as integers before all others. Each label
 * is parsed once at construction, while the label being compared against is parsed again on every
 * compareTo.
 */
package zaltevo.v0912api02.sam.jal;

/**
 * Provides a utility class that can be used for comparison of identifiers
 * or user labels. Numeric labels are ordered first, by value, followed by
 * the other labels in case-insensitive alphabetical order.
 */
public class ComparableUserLabel implements java.lang.Comparable
{
    private String m_StringUserLabel = null;
    private boolean m_IsNumeric;
    private int m_NumericValue;

    ComparableUserLabel( VolumeInterface inVolume )
    {
        this( inVolume.getDisplayLabel() );
    }

    public ComparableUserLabel( String inString )
    {
        m_StringUserLabel = inString;
        // Assume numeric until the parse fails; a NumberFormatException clears the flag, so "12"
        // counts as numeric but "12a" does not.
        m_IsNumeric = true;
        try {
            m_NumericValue = new Integer( m_StringUserLabel ).intValue();
        } catch ( java.lang.NumberFormatException e ) {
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

    public int compareTo( Object inObject )
    {
        int compareValue = 0;
        int compareIntValue;
        boolean compareIsNumeric = false;
        // Throws ClassCastException if the argument is not a ComparableUserLabel.
        String compareUserLabel = ( (ComparableUserLabel) inObject ).getUserLabel();
        try {
            compareIntValue = new Integer( compareUserLabel ).intValue();
            compareIsNumeric = true;
        } catch ( java.lang.NumberFormatException e ) {
            compareIntValue = 0;
        }
        if ( compareIsNumeric ) {
            if ( m_IsNumeric ) {
                // When both labels are numeric, they compare by value; for example, "9" against
                // "10" gives -1, so 9 sorts first even though it sorts later as text.
                compareValue = m_NumericValue - compareIntValue;
            } else {
                compareValue = 1;
            }
        } else if ( m_IsNumeric ) {
            compareValue = -1;
        } else {
            // When both labels are text, the case-insensitive order comes first and the
            // case-sensitive order breaks ties, so "abc" and "ABC" do not compare equal.
            compareValue = m_StringUserLabel.compareToIgnoreCase ( compareUserLabel );
            if ( compareValue == 0 ) {
                compareValue = m_StringUserLabel.compareTo ( compareUserLabel );
            }
        }
        return compareValue;
    }
}
