/*
 * A numeric table value for a RAID level. It displays an empty string, a short not-applicable text
 * or the RAID_FORMAT pattern, and sorts by the integer level.
 */
package zaltevo.v1083api14.shared.table;

import java.text.MessageFormat;

public class RaidObject extends NumericTableObject implements Comparable<RaidObject>
{
    private Integer m_RaidLevel;
    private String m_RaidString;

    /**
     * A sentinel level that renders as an empty string; because it is Integer.MIN_VALUE, it also
     * sorts before every other level.
     */
    public final static int DISPLAY_EMPTY_STRING = Integer.MIN_VALUE;

    public RaidObject(final int raidLevel)
    {
        m_RaidLevel = new Integer(raidLevel);
    }

    public String toString()
    {
        // The text is built on the first call and cached; nothing in the class reassigns the
        // level, so the cache stays valid.
        if (m_RaidString == null)
        {
            if (m_RaidLevel.intValue() == DISPLAY_EMPTY_STRING)
            {
                m_RaidString = "";
            }
            else if (m_RaidLevel.intValue() == 7)
            {
                // Level 7 shows the short not-applicable text rather than a RAID label, but it
                // still sorts by its number, 7.
                m_RaidString = Resource.getString("NOT_APPLICABLE_SHORT");
            }
            else
            {
                m_RaidString = MessageFormat.format(Resource.getString("RAID_FORMAT"), m_RaidLevel);
            }
        }

        return m_RaidString;
    }

    public int getRaidLevel()
    {
        return m_RaidLevel.intValue();
    }

    public int compareTo(final RaidObject otherValue)
    {
        return m_RaidLevel.compareTo(new Integer(otherValue.getRaidLevel()));
    }
}
