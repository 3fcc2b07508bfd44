package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

/**
 * This class encapsulates a DriveMediaType and a PhysicalDriveType.
 */
public class UnconfiguredCapacityType
{
	private DriveMediaType m_DriveMediaType;
	private PhysicalDriveType m_PhysicalDriveType;

	/**
	 * Constructor
	 *
	 * @param driveMediaType <code>DriveMediaType</code>
	 * @param physicalDriveType <code>PhysicalDriveType</code>
	 */
	public UnconfiguredCapacityType(DriveMediaType driveMediaType,
									PhysicalDriveType physicalDriveType)
	{
		m_DriveMediaType = driveMediaType;
		m_PhysicalDriveType = physicalDriveType;
	}


	/**
	 * Get the <code>DriveMediaType</code>
	 *
	 * @return <code>DriveMediaType</code>
	 */
	public DriveMediaType getDriveMediaType()
	{
		return m_DriveMediaType;
	}


	/**
	 * Get the <code>PhysicalDriveType</code>
	 *
	 * @return <code>PhysicalDriveType</code>
	 */
	public PhysicalDriveType getPhysicalDriveType()
	{
		return m_PhysicalDriveType;
	}


	/**
	 *  * Determine equality between this instance and a specified object
	 *  *
	 *  * @param capacityType <code>Object</code>
	 *  * @return <code>boolean</code>
	 */
	public boolean equals(Object capacityType)
	{
		boolean areEqual = false;

		if (capacityType != null &&
			capacityType instanceof UnconfiguredCapacityType)
		{
			UnconfiguredCapacityType type = (UnconfiguredCapacityType)
											capacityType;

			if (areMediaTypeEqual(type.getDriveMediaType()) &&
				arePhysicalDriveTypeEqual(type.getPhysicalDriveType()))
			{
				areEqual = true;
			}
		}

		return areEqual;
	}


	/**
	 *  * Returns a <code>int</code> hash code for this instance.
	 *  *
	 *  * @return <code>int</code>
	 */
	public int hashCode()
	{
		int sum = 0;

		if (m_DriveMediaType != null)
		{
			// Scaled so that the media type and the drive type values
			// do not simply add up to the same sum.
			sum += m_DriveMediaType.getValue() * 100;
		}


		if (m_PhysicalDriveType != null)
		{
			sum += m_PhysicalDriveType.getValue();
		}

		return sum;
	}


	/**
	 *  * Determine equality between a specified media type and our media type.
	 *  *
	 *  * @param driveMediaType <code>DriveMediaType</code>
	 *  * @return <code>boolean</code>
	 */
	private boolean areMediaTypeEqual(DriveMediaType driveMediaType)
	{
		boolean areEqual = false;

		if (driveMediaType == null && m_DriveMediaType == null)
		{
			areEqual = true;
		}
		else if (driveMediaType != null && m_DriveMediaType != null &&
				 (driveMediaType.getValue() == m_DriveMediaType.getValue()))
		{
			areEqual = true;
		}

		return areEqual;
	}


	/**
	 *  * Determine equality between a specified physical drive type and our phy type.
	 *  *
	 *  * @param physicalDriveType <code>PhysicalDriveType</code>
	 *  * @return <code>boolean</code>
	 */
	private boolean arePhysicalDriveTypeEqual(
		PhysicalDriveType physicalDriveType)
	{
		boolean areEqual = false;

		if (physicalDriveType == null && m_PhysicalDriveType == null)
		{
			areEqual = true;
		}
		else if (physicalDriveType != null && m_PhysicalDriveType != null &&
				 (physicalDriveType.getValue() == m_PhysicalDriveType.getValue()))
		{
			areEqual = true;
		}

		return areEqual;
	}
}
