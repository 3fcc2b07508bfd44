package zaltevo.v1153api1.sam.storage;

import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.text.MessageFormat;

public class DriveTypesAndName implements Comparable<DriveTypesAndName>
{
	PhysicalDriveType m_PhysicalDriveType;
	DriveMediaType m_DriveMediaType;
	String m_Name;

	/**
	 * Creates an DriveTypesAndName object.
	 * 
	 * @param physicalDriveType
	 * @param driveMediaType
	 */
	public DriveTypesAndName(PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType)
	{
		m_PhysicalDriveType = physicalDriveType;
		m_DriveMediaType = driveMediaType;
		m_Name = MessageFormat.format(Resource.getString("DRIVE_TYPE_FORMAT"), SamUtilities.getDriveMediaTypeValueToString(driveMediaType.getValue()),
			SamUtilities.driveTypeValueToString(physicalDriveType.getValue()));
	}

	/**
	 * Returns string representation of the drive type and name.
	 * 
	 * @return string representation of the drive type and name.
	 */
	@Override
	public String toString()
	{
		return m_Name;
	}

	/**
	 * Compares this DriveTypesAndName object with another by name.
	 * 
	 * @param other the DriveTypesAndName object to be compared to
	 * @return an integer indicating which object is greater.
	 */
	@Override
	public int compareTo(DriveTypesAndName other)
	{
		return (m_Name.compareTo(other.toString()));
	}

	/**
	 * Method to retrieve the PhysicalDriveType
	 * 
	 * @return PhysicalDriveType object
	 */
	public PhysicalDriveType getPhysicalDriveType()
	{
		return (m_PhysicalDriveType);
	}

	/**
	 * Method to retrieve the DriveMediaType
	 * 
	 * @return DriveMediaType object
	 */
	public DriveMediaType getDriveMediaType()
	{
		return (m_DriveMediaType);
	}
}
