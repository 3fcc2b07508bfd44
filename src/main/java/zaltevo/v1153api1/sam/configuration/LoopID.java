package zaltevo.v1153api1.sam.configuration;

import zaltevo.v1153api1.sam.util.SamUtilities;

class LoopID
{
    //=========================================================================
    // Data Members
    //-------------------------------------------------------------------------
    private int m_Value;

    //=========================================================================
    // Construction
    //-------------------------------------------------------------------------
    public LoopID(int value)
    {
        m_Value = value;
    }

    //=========================================================================
    // Methods
    //-------------------------------------------------------------------------
    public void setValue(int value)
    {
        m_Value = value;
    }

    public int getValue()
    {
        return m_Value;
    }

    /**
     * Returns the string format for this drive's loop
     * ID.  The string format is:
     * <p><center>
     * &lt;soft-ID&gt; [ / 0x&lt;hard-ID&gt; ]<br>
     * <p>
     * <ul style="list-style-type:none">
     * <li>soft ID - Decimal Soft Address as reported by SYMbol</li>
     * <li>hard ID - Hexadecimal representation of the AL_PL</li>
     * </ul>
     * </center><p>
     * @return String - String representation of the drive's loop ID
     */
    public String toString()
    {
        String preferredIDString = null;

        preferredIDString = Integer.toString ( m_Value );

        if ( m_Value != SamUtilities.SET_DURING_INITIALIZATION )
        {
            preferredIDString += "/0x";
            int AL_PLValue = SamUtilities.getAL_PL (  m_Value );
            preferredIDString += (Integer.toHexString ( AL_PLValue ).toUpperCase() );
        }

        return preferredIDString;
    }
}
