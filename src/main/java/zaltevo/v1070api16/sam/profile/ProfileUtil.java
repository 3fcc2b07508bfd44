package zaltevo.v1070api16.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.TrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;

import java.net.URL;
import java.text.MessageFormat;

/**
 *  
 * A utility class to perform the profiler util specific stuff
 */
public class ProfileUtil {

	/**
	 * Verifies whether the volume group has at least one Wembley drive or not.
	 * 
	 * @arg StorageArrayInfo info about storage array
	 * @arg VolumeGroupInfo theVolumeGroupInfo
	 * 
	 * @return true if the volume group consists of wembley drive else false
	 *  
	 */
	public static boolean hasWembleyDrivesInVG(StorageArrayInfo r_objStorageArrayInfo,
			VolumeGroupInfo theVolumeGroupInfo)
	{
		DriveInfo[] l_oDriveInfos = r_objStorageArrayInfo
				.getDriveInfosInVolGroup(theVolumeGroupInfo
						.getVolumeGroupRef());
		boolean l_blnDoesExists = false;
		for (int j = 0; j < l_oDriveInfos.length; j++)
		{
			// tray type 16 = Wembley
			if (r_objStorageArrayInfo
					.getTrayInfoFor(
							l_oDriveInfos[j].getPhysicalLocation()
									.getTrayRef()).getType().getValue() == 16
					|| r_objStorageArrayInfo
							.getTrayInfoFor(
									l_oDriveInfos[j].getPhysicalLocation()
											.getTrayRef()).getNumDrawers() > 0)
			{
				l_blnDoesExists = true;
				break;
			}
		}
		return l_blnDoesExists;
	}

	// end - hasWembleyDrivesInVG()

	/**
	 * Verifies whether the array consists of wembley tray or not.
	 * 
	 * @arg StorageArrayInfo info about storage array
	 * @return true if the array consists of wembley trays else false
	 *  
	 */
	public static boolean hasWembleyTrayInArray(StorageArrayInfo r_objStorageArrayInfo)
	{
		TrayInfo[] l_oTrayInfos = r_objStorageArrayInfo.getTrayInfos();
		boolean l_blnDoesExists = false;
		for (int j = 0; j < l_oTrayInfos.length; j++)
		{
			if (l_oTrayInfos[j].getType().getValue() == 16
					|| l_oTrayInfos[j].getNumDrawers() > 0)
			{
				l_blnDoesExists = true;
				break;
			}
		}
		return l_blnDoesExists;
	}

	// end - hasWembleyTrayInArray()

	/**
	 * Converts the Drive's media type's integer value to string
	 * 
	 * int driveMediaType -integer value
	 */
	public static String getDriveMediaTypeValueToString(int driveMediaType)
	{
		String driveMediaTypeStr = null;
		switch (driveMediaType)
		{
			case 2: // hard disk
				driveMediaTypeStr = Resource.getString("HARD_DISK_DRIVE");
				break;

			case 3: // solid state disk
				driveMediaTypeStr = Resource.getString("SOLID_STATE_DISK");
				break;

			case 0: // any
				driveMediaTypeStr = Resource.getString("PROFILE_ANY");
				break;

			default:
				driveMediaTypeStr = Resource.getString("UNKNOWN");
				break;
		}

		return driveMediaTypeStr;
	} // getDriveMediaTypeValueToString()

	static String getSupportedDriveMediaTypes(DriveInfo[] drives)
	{
		int ssdCount = 0;
		int hddCount = 0;
		String driveMediaTypeStr = null;

		for (int i = 0; i < drives.length; i++)
		{
			switch (drives[i].getDriveMediaType().getValue())
			{
				case 2: // hard disk
					hddCount++;
					break;
				case 3: // solid state disk
					ssdCount++;
					break;
			}
		}

		if (ssdCount > 0 && hddCount == 0)
			driveMediaTypeStr = MessageFormat.format(Resource
					.getString("SUPPORTED_SOLID_STATE_DISK"), new Object[]
			{ new Integer(ssdCount) });
		else if (hddCount > 0 && ssdCount == 0)
			driveMediaTypeStr = MessageFormat.format(Resource
					.getString("SUPPORTED_HARD_DISK_DRIVE"), new Object[]
			{ new Integer(hddCount) });
		else if (ssdCount > 0 && hddCount > 0)
			driveMediaTypeStr = MessageFormat.format(Resource
					.getString("SUPPORTED_SOLID_STATE_DISK"), new Object[]
			{ new Integer(ssdCount) })
					+ Resource.getString("SPECIAL_CHAR_COMMA")
					+ MessageFormat.format(Resource
							.getString("SUPPORTED_HARD_DISK_DRIVE"),
							new Object[]
					{ new Integer(hddCount) });
		else
			driveMediaTypeStr = Resource.getString("UNKNOWN");

		return driveMediaTypeStr;
	} // getSupportedDriveMediaTypes()

	static URL getMediaTypeURLFor(int value)
	{

		try
		{
			switch (value)
			{
				case 2: // hard disk
					return (Resource.getIconURL("ICON_HARD_DISK_DRIVE"));
					

				case 3: // solid state disk
					return (Resource.getIconURL("ICON_SOLID_STATE_DISK"));
					

				default:
					return null;
			}
		}
		catch (Exception e)
		{
			Trace.println(79, "Failed to get icon image file: " + e.toString());
			return null;
		}
	}

	// end - getMediaTypeURLFor()

	// return true if the drive resides in Wembley tray else false;
	public static boolean isDriveInWembleyTray(DriveInfo pdInfo)
	{

		boolean wembley = false;
		if ((16 == pdInfo.getLocationInfo()
				.getTrayInfo().getType().getValue())
				|| 0 < pdInfo.getLocationInfo().getTrayInfo()
						.getNumDrawers()) 
		{

			wembley = true;
		}
		return wembley;
	}
} // End of ProfileUtil class
