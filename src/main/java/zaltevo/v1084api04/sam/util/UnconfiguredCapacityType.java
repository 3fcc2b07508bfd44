/*
 * Wraps a drive media type and a physical drive type as one value, so the pair can serve as a hash
 * key when grouping unconfigured capacity. Both fields are set only in the constructor. equals and
 * hashCode both work from the types' getValue() numbers, so two instances built from different but
 * same-valued type objects match.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

/**
 * Pairs a drive media type with a physical drive type.
 * It allows us to easily hash the drives for the unconfigured capacity.
 */
 public class UnconfiguredCapacityType
 {
   private DriveMediaType m_DriveMediaType;
   private PhysicalDriveType m_PhysicalDriveType;

	public UnconfiguredCapacityType(
		DriveMediaType driveMediaType,
		PhysicalDriveType physicalDriveType)
	{
		m_DriveMediaType = driveMediaType;
		m_PhysicalDriveType = physicalDriveType;
	}

	public DriveMediaType getDriveMediaType()
	{
		return m_DriveMediaType;
	}

   	public PhysicalDriveType getPhysicalDriveType()
	{
   		return m_PhysicalDriveType;
	}

	/**
	 * Two instances are equal when each component matches by getValue(), with null matching only
	 * null. Any argument that is not an UnconfiguredCapacityType, including null, yields false.
	 */
	public boolean equals(Object obj)
	{
		boolean equal = false;

		if (obj != null &&
			obj instanceof UnconfiguredCapacityType)
		{
			UnconfiguredCapacityType type = (UnconfiguredCapacityType)obj;

			if (areMediaTypeEqual(type.getDriveMediaType()) &&
				arePhysicalDriveTypeEqual(type.getPhysicalDriveType()))

				equal = true;
		}

		return equal;
	}

	/**
	 * Adds the media value times 100 to the physical value. For example, media 2 and physical 3
	 * give 203, and a null component adds 0.
	 */
	public int hashCode()
	{
	   int hashCode = 0;

	   if (m_DriveMediaType != null)

		   hashCode += (m_DriveMediaType.getValue() * 100);

	   if (m_PhysicalDriveType != null)

		   hashCode += m_PhysicalDriveType.getValue();

	   return hashCode;
	}


	private boolean areMediaTypeEqual(
		DriveMediaType obj)
	{
		boolean equal = false;

		if (obj == null && m_DriveMediaType == null)

			equal = true;

		else if (obj != null && m_DriveMediaType != null)

			if (obj.getValue() == m_DriveMediaType.getValue())

			equal = true;

		return equal;
	}

	private boolean arePhysicalDriveTypeEqual(
		PhysicalDriveType obj)
	{
		boolean equal = false;

		if (obj == null && m_PhysicalDriveType == null)

			equal = true;

		else if (obj != null && m_PhysicalDriveType != null)

			if (obj.getValue() == m_PhysicalDriveType.getValue())

				equal = true;

		return equal;
	}
}
