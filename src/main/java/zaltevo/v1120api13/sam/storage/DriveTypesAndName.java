package zaltevo.v1120api13.sam.storage;

import zaltevo.v1120api13.sam.util.SamUtilities;
import zaltevo.v1120api13.symbol.DriveMediaType;
import zaltevo.v1120api13.symbol.PhysicalDriveType;

import java.text.MessageFormat;

/**
 * Combines physical drive type and drive media type for displaying in a list and 
 * for qualified comparing of drive type for volume group creation.  
 */
public class DriveTypesAndName implements Comparable<DriveTypesAndName>{
    
	PhysicalDriveType   m_PhysicalDriveType;
	DriveMediaType		m_DriveMediaType;
	String              m_Name;
	
	/**
	 * Constructor.
	 */
	public DriveTypesAndName(PhysicalDriveType physicalDriveType, DriveMediaType driveMediaType) {		
				
		m_PhysicalDriveType = physicalDriveType;
		m_DriveMediaType = driveMediaType;
		
        // Set drive's display name from the media type and the interface type
        m_Name =  MessageFormat.format(
            Resource.getString("DRIVE_TYPE_FORMAT"),             
            SamUtilities.getDriveMediaTypeValueToString(driveMediaType.getValue()),           
            SamUtilities.driveTypeValueToString(physicalDriveType.getValue()));	    			        
	}
	
	/**
	 * @return Returns display string of drive type.
	 */
	public String toString() {
		
		return m_Name;
	}
		
	/**
	 * Compare two drive type instances by display string.
	 */
	public int compareTo(DriveTypesAndName other) {

		return m_Name.compareTo(other.toString());
	}

	public PhysicalDriveType getPhysicalDriveType() {
		return m_PhysicalDriveType;
	}

	public DriveMediaType getDriveMediaType() {
		return m_DriveMediaType;
	}
	
}
