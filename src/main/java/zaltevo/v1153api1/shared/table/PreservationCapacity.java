package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.DisplayCapacity;

import java.text.MessageFormat;

/**
 * This class displays a preservation capacity together with a drive count.
 */

public class PreservationCapacity extends NumericTableObject implements
		Comparable<PreservationCapacity>
{
	private final Long m_PreservationSize;
	private final int m_DriveCount;
	private String m_StringValue;

	/**
	 * 
	 * @param preservationSize
	 *            the size of the preservation space
	 * @param driveCount
	 *            the number of drives.
	 */
	public PreservationCapacity(long preservationSize, int driveCount)
	{
		m_PreservationSize = new Long(preservationSize);
		m_DriveCount = driveCount;
	}

	public String toString()
	{
		if (m_StringValue == null)
		{
			if (m_PreservationSize < 0)
				m_StringValue = Resource.getString("NOT_APPLICABLE");
			else
			{
				String capacityString = DisplayCapacity.format(m_PreservationSize.doubleValue(), true)
						.toString();
				m_StringValue = MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_FORMAT"),
						capacityString, new Integer(m_DriveCount));
			}
		}
		return m_StringValue;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(PreservationCapacity anotherPreservationCapacity)
	{
		return m_PreservationSize.compareTo(anotherPreservationCapacity.m_PreservationSize);
	}
}
