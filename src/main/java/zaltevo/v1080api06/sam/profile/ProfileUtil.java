package zaltevo.v1080api06.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.jal.TrayInfo;
import zaltevo.v1080api06.sam.jal.VolumeGroupInfo;
import zaltevo.v1080api06.sam.volume.VolumeUtils;
import zaltevo.v1080api06.shared.GlobalFeatureState;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * 
 * Utility class to collect all profile-wide methods, eliminating redundant code
 * in profile pages by combining commonly used methods in this one source
 * location.
 * 
 */
public class ProfileUtil
{

    public static boolean hasWembleyDrivesInVG(StorageArrayInfo saInfo, VolumeGroupInfo vgInfo)
    {
        DriveInfo[] drives = saInfo.getDriveInfosInVolGroup(vgInfo.getVolumeGroupRef());
        boolean result = false;

        for (int i = 0; i < drives.length; i++) {

            // Tray type values 16 and 23 denote Wembley-style trays
            if (saInfo.getTrayInfoFor(drives[i].getPhysicalLocation().getTrayRef()).getType().getValue() == 16
                || saInfo.getTrayInfoFor(drives[i].getPhysicalLocation().getTrayRef())
                    .getType().getValue() == 23)
            {
                result = true;
                break;
            } else if (saInfo.getTrayInfoFor(drives[i].getPhysicalLocation().getTrayRef())
                .getNumDrawers() > 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean hasWembleyTrayInArray(StorageArrayInfo saInfo)
    {
        TrayInfo[] trays = saInfo.getTrayInfos();
        boolean result = false;

        for (int i = 0; i < trays.length; i++) {

            if (trays[i].getType().getValue() == 16
                || trays[i].getType().getValue() == 23) {
                result = true;
                break;
            } else if (trays[i].getNumDrawers() > 0) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static String getDriveMediaTypeValueToString(int mediaType)
    {
        String mediaTypeName;
        
        switch (mediaType) {

            case 0:
                mediaTypeName = Resource.getString("PROFILE_ANY");
                break;
                    
            case 2:
                mediaTypeName = Resource.getString("HARD_DISK_DRIVE");
                break;

            case 3:
                mediaTypeName = Resource.getString("SOLID_STATE_DISK");
                break;

            default:
                mediaTypeName = Resource.getString("UNKNOWN");
                break;
        }
        return mediaTypeName;
    }

    /**
     * Return a string listing each drive media type and the number of drives of
     * each type.
     * 
     * @return the media type summary, or the unknown text if no hard disk or
     *         solid state drives are present.
     */
    static String getSupportedDriveMediaTypes(DriveInfo[] driveInfos)
    {
        int hddCount = 0;
        int ssdCount = 0;
        String mediaTypeString = null;

        for (int i = 0; i < driveInfos.length; i++) {
            switch (driveInfos[i].getDriveMediaType().getValue()) {
                case 2:
                    hddCount++;
                    break;
                case 3:
                    ssdCount++;
                    break;
                default:
                    break;
            }
        }

        if (ssdCount > 0 && 0 == hddCount) {
            mediaTypeString = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"), new Integer(ssdCount));
        } else if (hddCount > 0 && 0 == ssdCount) {
            mediaTypeString = MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"), new Integer(hddCount));
        } else {
            if (ssdCount > 0 && hddCount > 0) {
                mediaTypeString = MessageFormat.format(Resource.getString("SUPPORTED_SOLID_STATE_DISK"), new Integer(ssdCount)) + Resource.getString("SPECIAL_CHAR_COMMA") + MessageFormat.format(Resource.getString("SUPPORTED_HARD_DISK_DRIVE"), new Integer(hddCount));
            } else {
                mediaTypeString = Resource.getString("UNKNOWN");
            }
        }
        return mediaTypeString;
    }


    static URL getMediaTypeURLFor( int mediaType )
    {
        URL mediaIcon = null;
        try {
                switch (mediaType) {
    
                    case 2:
                        mediaIcon = Resource.getIconURL("ICON_HARD_DISK_DRIVE");
                        break;
    
                    case 3:
                    	mediaIcon = Resource.getIconURL("ICON_SOLID_STATE_DISK");
                        break;
    
                    default:
                        break;
                }
        } catch (Exception e) {
            Trace.println(79, Level.SEVERE, "Failed to get icon image file: " + e.toString());
        }
        return mediaIcon;
    }


    /**
     * Function to test if a given drive object is contained within a wembley tray.
     * 
     * @param driveInfo - Drive object containing info.
     *
     * @return true if input drive is in Wembley tray, false otherwise.
     */
    public static boolean isDriveInWembleyTray(DriveInfo driveInfo )
    {
        boolean bIsInWembley = false;
        if (driveInfo.getLocationInfo().getTrayInfo()!=null
            && ( driveInfo.getLocationInfo().getTrayInfo().getType().getValue()
                == 16 || driveInfo.getLocationInfo()
                    .getTrayInfo().getType().getValue() == 23
                || driveInfo.getLocationInfo().getTrayInfo().getNumDrawers() > 0) ) {
                bIsInWembley = true;
        }
        return bIsInWembley;
    }

    /**
     * Function to test if protection information(PI) feature is supported by given storage array.
     * It is true when the feature is supported and at least one PI capable
     * drive is present in the storage array.
     * 
     * @param saInfo
     * @return true if the PI feature is supported, false otherwise.
     */
    public static boolean isPIFeatureSupported(StorageArrayInfo saInfo) {
	    
		return VolumeUtils.isFeatureSupported(saInfo, 22)
				&& VolumeUtils.isPiDriveExist(saInfo);
	}
    
    
    
    /**
     * Function to count the number of FDE Drives in a given array.
     * 
     * @param driveInfos - array of drive objects containing info.
     *
     * @return number of FDE capable drives.
     */
    public static int getNumberOfFDEDrives( DriveInfo[] driveInfos )
    {
        int nFDECount = 0;
        for (DriveInfo driveInfo : driveInfos) {
            if ( driveInfo.getFdeCapable() ) {
                nFDECount += 1;
            }
        }
        return nFDECount;
    }

    /**
     * Function to count the number of PI Drives in a given array.
     * 
     * @param driveInfos
     *            - array of drive objects containing info.
     * 
     * @return number of protection information(PI) capable drives.
     */
    public static int getNumberOfDADrives(DriveInfo[] driveInfos) {
        int nPICount = 0;
        for (DriveInfo driveInfo : driveInfos) {
                if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)) {
                    if (driveInfo.getProtectionInformationCapabilities()
                            .getProtectionInformationCapable()) {
                        nPICount += 1;
                    }
                }
        }
        return nPICount;
    }
    
    /**
     * Sort an array of DriveInfo objects
     * 
     * @param driveInfos - Input array of drives.
     * @return Sorted copy of the array of drives.
     */
    public static DriveInfo[] sortDrives(DriveInfo[] driveInfos) {
        DriveInfo[] sortedDriveInfos = new DriveInfo[driveInfos.length];
        System.arraycopy(driveInfos, 0, sortedDriveInfos, 0,
                driveInfos.length);
        Arrays.sort(sortedDriveInfos, new DriveInfoComparator());

        return sortedDriveInfos;
    }

}
