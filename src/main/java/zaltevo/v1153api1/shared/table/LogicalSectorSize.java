package zaltevo.v1153api1.shared.table;

import zaltevo.v1153api1.sam.util.SamUtilities;

/**
 * This class points to an object that displays logical sector size in the Advanced Options View
 */

public class LogicalSectorSize extends NumericTableObject implements Comparable<LogicalSectorSize>
{
	private final int m_LogicalSectorSize;
	private String m_StringValue;

	/**
	 * Constructs an instance of the LogicalSectorSize object
	 * @param logicalSectorSize A logical sector size
	 */
	public LogicalSectorSize(int logicalSectorSize)
	{
		m_LogicalSectorSize = logicalSectorSize;
	}

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		if (m_StringValue == null)
			m_StringValue = SamUtilities.getSectorSizeString(m_LogicalSectorSize);
		return m_StringValue;
	}

	/* (non-Javadoc)
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(LogicalSectorSize logicalSectorSize)
	{
		if (m_LogicalSectorSize > logicalSectorSize.m_LogicalSectorSize)
			return 1;

		if (m_LogicalSectorSize < logicalSectorSize.m_LogicalSectorSize)
			return -1;

		return 0;
	}
}
