package zaltevo.v1153api1.sam.jal;

/**
 * class used to do proper sorting of user labels in the format 'Volume Nmumber
 * (only numbers) and 'alpha' for labels that do not start with a number.
 * <p>
 * Treeset objects will sort 'alpha' labels and volume numbers independently but 
 * the program requirements is to have labels starting with a number to appear
 * before labels starting with alphanumerics..
 */
public class ComparableUserLabel implements Comparable {
    private String m_StringUserLabel = null;
    private boolean m_IsNumeric;
    private int m_NumericValue;

    /**
     * @param volume the volume to sort
     */
    ComparableUserLabel( VolumeInterface volume ) {
        this( volume.getDisplayLabel() );
    }
    
    /**
     * @param name the name to sort
     */
    public ComparableUserLabel( String name ) {
        m_StringUserLabel = name;
        m_IsNumeric = true;
        
        try {
            m_NumericValue = new Integer( m_StringUserLabel ).intValue();
        } catch( NumberFormatException nfe ) {
            m_IsNumeric = false;
        }
    }

    @Override
    public String toString() {
        return m_StringUserLabel;
    }
    
    /**
     * @return the user label
     */
    public String getUserLabel() {
        return m_StringUserLabel;
    }
    
    /**
     * compare this object with another ComparableUserLabel object.  The 'this'
     * object is in a two step process.
     * <p>
     * if the 'other' object is numeric then:
     *     1. If the 'this' object is numeric, use numeric comparisons
     *  2. otherwise return 1 as a string is always > number
     * <p>
     * if the 'other' object is not numeric (alphanumeric) then:
     *  1. if 'this' object is numeric, return -1 since number are always < alpha
     *  2. if 'this' object is not numeric, the use the standard string compareTo
     * 
     * @see java.lang.Comparable#compareTo(java.lang.Object)
     */
    @Override
    public int compareTo( Object obj ) {
        int numericValue = 0;
        int retValue;
        String userLabel = ((ComparableUserLabel)obj).getUserLabel();
        boolean isNumeric = true;
        
        // see if this is a numeric value
        try {
            numericValue = new Integer( userLabel ).intValue();
        } catch( NumberFormatException nfe ) {
            isNumeric = false;
        }
       
        if ( isNumeric) {
            // we're comparing to a numeric object
            if ( m_IsNumeric ) {
                return m_NumericValue - numericValue;
                
            } else {
                // all strings are greater than numbers
                return 1;
            }
        } else {
            // we're comparing to a string
            if ( m_IsNumeric ) {
                // all strings are greater than numbers
               return -1;
            } else {
                // use standard string compare
                retValue =m_StringUserLabel.compareToIgnoreCase(userLabel);
                if ( retValue != 0) {
                  return retValue;
                } else {
                  return m_StringUserLabel.compareTo(userLabel);
                }
            }
        }
    }

}
