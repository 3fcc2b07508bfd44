/*
 * Holds a mutable int loop ID; its text form is the decimal value followed by a hex value that
 * SamUtilities.getAL_PL derives from it.
 */
package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.util.SamUtilities;

class LoopID
{
    private int m_Value;

    public LoopID (int value)
    {
        m_Value = value;
    }

    public void setValue (int value)
    {
        m_Value = value;
    }

    public int getValue ()
    {
        return m_Value;
    }

    @Override
    public String toString ()
    {
        String retValue = null;

        retValue = Integer.toString (m_Value);

        // Gives plain "127" for 0x7F, with no hex suffix.
        if (m_Value != 0x7F)
        {
            retValue = retValue + "/0x" + Integer.toHexString (SamUtilities.getAL_PL (m_Value)).toUpperCase ();
        }

        return (retValue);
    }

}
