package zaltevo.v1084api04.shared.table;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;

import java.text.MessageFormat;

/**
 * TableObject for the Media Type (e.g. "SAS HDD") shown in the Drive Table.
 */
public class DriveMedia extends StringTableObject {
	
	/**
	 * Constructor.
	 * @param driveInfos the drive info array.
	 */
	public DriveMedia(DriveInfo[] driveInfos) {
		super(getDriveMediaTypeString(driveInfos));
	}
	
	/**
	 * Get the media type for the drive.
	 * @param driveInfos the drive info array
     * @return the drive type string obtained from the first drive of the array
	 */
	private static String getDriveMediaTypeString(DriveInfo[] driveInfos) {
		String driveMediaType = "";
		String formatString = Resource.getString("DRIVE_MEDIA_FORMAT");
		
		if (driveInfos.length > 0) {
		    driveMediaType = SamUtilities.driveTypeValueToString( driveInfos[0].getPhyDriveType().getValue() );			
		    String mediaType = SamUtilities.getDriveMediaTypeValueToString( driveInfos[0].getDriveMediaType().getValue() );
		    driveMediaType = MessageFormat.format(formatString, driveMediaType, mediaType);
		}
		
		return driveMediaType;		
	}
}
