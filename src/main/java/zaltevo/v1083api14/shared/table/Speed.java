/*
 * A table value for the spindle speed of one or more drives. The constructor records the first
 * drive's speed and marks the set as mixed if any drive differs. It then calls toString to build
 * and cache the text and to record whether that text parses as an integer. Sorting puts parseable
 * speeds first in numeric order, then the remaining values in text order.
 */
package zaltevo.v1083api14.shared.table;

import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.storage.StorageUtils;

public class Speed extends NumericTableObject implements Comparable<Speed>
{
    private String m_StringValue;
    private DriveInfo m_DriveInfo;
    private Integer m_Speed;
    private boolean m_IsMixed;
    private boolean m_IsValidNumber;

    public Speed(DriveInfo driveInfo)
    {
        this(new DriveInfo[]{driveInfo});
    }

    public Speed(DriveInfo[] drives)
    {
        // Defaults for an empty array are speed -1, no drive, empty text, not mixed and not a
        // number; the early return skips building the text.
        m_Speed = new Integer(-1);
        m_StringValue = "";
        m_IsMixed = false;
        m_IsValidNumber = false;
        if (drives.length == 0)
        {
            return;
        }

        m_DriveInfo = drives[0];
        m_Speed = new Integer(drives[0].getSpindleSpeed());
        // Element 0 always matches itself; the first differing speed sets mixed and ends the loop.
        for (final DriveInfo drive : drives)
        {
            if (drive.getSpindleSpeed() != ((Integer)m_Speed).intValue())
            {
                m_IsMixed = true;
                break;
            }
        }

        // cause the string to be built, especially for getting isValidNumber
        toString();
    }

    public String toString()
    {
        // Empty text means the text is not built yet, so an empty result is rebuilt on every call.
        if (m_StringValue.length() == 0)
        {
            if (m_IsMixed)
            {
                m_StringValue = Resource.getString("MIXED");
            }
            else
            {
                m_StringValue = StorageUtils.getDriveSpeedString(m_DriveInfo);
            }

            try
            {
                // The parse only tests the text; sorting uses m_Speed, not the parsed number.
                Integer.parseInt(m_StringValue);
                m_IsValidNumber = true;
            }
            catch (NumberFormatException nfe)
            {
                m_IsValidNumber = false;
            }
        }

        return m_StringValue;
    }

    /**
     * Example: if both texts parsed, speeds 10000 and 15000 compare by m_Speed, so 10000 comes
     * first. A numeric value against a mixed one returns -1, and two non-numeric values compare by
     * their text.
     */
    public int compareTo(final Speed otherValue)
    {
        if (m_IsValidNumber)
        {
            if (otherValue.m_IsValidNumber)
            {
                return m_Speed.compareTo(otherValue.m_Speed);
            }
            // we're a number, the other is a string, so we're sorted before it
            return -1;
        }

        if (otherValue.m_IsValidNumber)
        {
            // we're a string, the other is a number, so we're sorted after the number
            return 1;
        }

        return m_StringValue.compareTo(otherValue.m_StringValue);
    }
}
