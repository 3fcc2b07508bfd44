package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.SamUtilities;

import java.text.MessageFormat;

/**
 * This class represents an centralized object to show RAID level.
 */

public class RaidObject extends NumericTableObject implements Comparable<RaidObject>
{
	public static final int DISPLAY_EMPTY_STRING = Integer.MIN_VALUE;
	public static final int UNKNOWN_RAID_LEVEL = -3;

	private Integer m_RaidLevel;

	/**
	 * Builds an instance of a RAID object from the specified int.
	 * 
	 */
	public RaidObject(int raidLevel)
	{
		m_RaidLevel = raidLevel;
	}

	/**
	 * This function returns the displayable raid string of disk pool or preformatted
	 */
	public String toString()
	{
		if (m_RaidLevel.intValue() == UNKNOWN_RAID_LEVEL)
			return Resource.getString("UNKNOWN");

		String raidString;
		if (m_RaidLevel.intValue() == DISPLAY_EMPTY_STRING)
			raidString = "";
		else if (m_RaidLevel.intValue() == 7)
			raidString = SamUtilities.getDiskPoolRaidLevelDisplayString();
		else
			raidString = MessageFormat.format((Resource.getString("RAID_FORMAT")), m_RaidLevel);

		return raidString;
	}

	/**
	 * Returns the raid level.
	 * @return the raid level.
	 */
	public int getRaidLevel()
	{
		return m_RaidLevel.intValue();
	}

	/**
	 * Compares the RAID level of this object numerically to that of the specified object.
	 * 
	 * @param anotherRaid Object to compare with
	 * @return  a negative, zero or positive value as this RAID level is less than, equal to or
	 *          greater than the other.
	 */
	public int compareTo(RaidObject anotherRaid)
	{
		return m_RaidLevel.compareTo(new Integer(anotherRaid.getRaidLevel()));
	}
}
