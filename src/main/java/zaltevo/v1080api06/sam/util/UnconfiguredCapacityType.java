/*
 * Pairs a drive media type with a physical drive type to describe one kind of unconfigured
 * capacity. Two instances with the same codes compare equal. Both equals and hashCode use only the
 * getValue codes of the two parts, and a null part matches only another null part.
 */
package zaltevo.v1080api06.sam.util;

import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;

public class UnconfiguredCapacityType
{
	private DriveMediaType m_DriveMediaType;
	private PhysicalDriveType m_PhysicalDriveType;

	public UnconfiguredCapacityType(DriveMediaType mediaType,
									PhysicalDriveType physicalType)
	{
		m_DriveMediaType = mediaType;
		m_PhysicalDriveType = physicalType;
	}

	public DriveMediaType getDriveMediaType()
	{
		return m_DriveMediaType;
	}

	public PhysicalDriveType getPhysicalDriveType()
	{
		return m_PhysicalDriveType;
	}

	/** {@inheritDoc} **/
	public boolean equals(Object object)
	{
		boolean areEqual = false;

		if (object != null && object instanceof UnconfiguredCapacityType)
		{
			UnconfiguredCapacityType type = (UnconfiguredCapacityType)object;
			if (areMediaTypeEqual(type.getDriveMediaType()) &&
				arePhysicalDriveTypeEqual(type.getPhysicalDriveType()))
			{
				areEqual = true;
			}
		}

		return areEqual;
	}

	/** {@inheritDoc} **/
	public int hashCode()
	{
		// Computes the media value times 100 plus the physical value, with null parts counting as
		// 0, so media 2 and physical 3 give 203. Equal objects share both values, so their hashes
		// match.
		int total = 0;

		if (m_DriveMediaType != null)
			total += (m_DriveMediaType.getValue() * 100);

		if (m_PhysicalDriveType != null)
			total += m_PhysicalDriveType.getValue();

		return total;
	}

	private boolean areMediaTypeEqual(DriveMediaType mediaType)
	{
		boolean areEqual = false;

		// Both null counts as equal, while one null and one set does not.
		if (mediaType == null && m_DriveMediaType == null)
			areEqual = true;
		else if (mediaType != null && m_DriveMediaType != null)
		{
			if (mediaType.getValue() == m_DriveMediaType.getValue())
				areEqual = true;
		}

		return areEqual;
	}

	private boolean arePhysicalDriveTypeEqual(PhysicalDriveType physicalType)
	{
		boolean areEqual = false;

		if (physicalType == null && m_PhysicalDriveType == null)
			areEqual = true;
		else if (physicalType != null && m_PhysicalDriveType != null)
		{
			if (physicalType.getValue() == m_PhysicalDriveType.getValue())
				areEqual = true;
		}

		return areEqual;
	}
}
