package zaltevo.v1153api1.sam.util;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.SATAInterface;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.StringTokenizer;
import java.util.logging.Level;

/**
 *  Utility methods that format, convert and describe storage array values, such as
 *  drive status, IP and MAC addresses, RAID levels and volume copy states.
 */

public class SamUtilities
{

    private static boolean m_Downgradeable;

    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent("Utilities");

    /**
     * @param volume the volume for whic a new names is desired
     * @return return the auto generated repository name for the given snapshot
     */
    public static String getCloneRepositoryName(VolumeInfo volume, StorageArrayInfo array)
    {
        boolean nameOkay = true;

        boolean firstTime = true;

        String retval = "";

        // Get the list of snapshot volumes of the given volume
        SnapshotVolumeInfo[] volumeSnapshotInfos = array.getSnapshotVolumeInfosInVolume(volume.getVolumeRef());

        // get the list of all the snapshot volumes in the storage array
        SnapshotVolumeInfo[] allSnapshotInfos = array.getSnapshotVolumeInfos();

        // Initalize the next number to be the number of snapshot instances + 1
        long num = (long) volumeSnapshotInfos.length + 1;

        while (num > 0)
        {
            // Set the name of the repository snapshot
            // Check length of volume and truncate if over (max len - prefix len + suffix len)
            if (volume.getUserAssignedLabel().length() > 23)
            {
                retval = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + volume.getUserAssignedLabel().substring(0, 23)
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + num;
            }
            else
            {
                retval = Resource.getString("CLONE_SNAPSHOT_NAME_PREFIX") + volume.getUserAssignedLabel()
                        + Resource.getString("REPOSITORY_NAME_DELIMITER") + num;
            }
            for (int i = 0; i < allSnapshotInfos.length; i++)
            {
                if (!retval.equals(((VolumeInterface) allSnapshotInfos[i].getRepositoryVolumeInfo()).getDisplayLabel()))
                {
                    nameOkay = true;
                }
                else
                {
                    // We have a conflicting name, we need to try the next number in the sequence
                    // Special case: on the first conflict, start over from 1
                    if (firstTime == true)
                    {
                        num = 1;
                    }
                    // Special case: after reaching the instance count, go back to count + 1
                    else if (num == volumeSnapshotInfos.length)
                    {
                        num = (long) volumeSnapshotInfos.length + 1;
                    }
                    else
                    {
                        num++;
                    }
                    nameOkay = false;
                    break;
                }
            }

            if (firstTime == true)
            {
                firstTime = false;
            }

            if (nameOkay)
            {
                return retval;
            }
        }
        return retval;
    }

    public static int getDefaultWarningThresholdPercent()
    {
        // This is the default repository warning threshold percent.
        int defaultWarningThresholdPercent = 50;
        return defaultWarningThresholdPercent;
    }

    public static int getDefaultRepositorySizePercent()
    {
        // This is the default repository size as a percent of the base volume.
        int defaultRepositoryPercentOfBase = 20;
        return defaultRepositoryPercentOfBase;
    }

    public static void setDowngradeable(String flag)
    {
        if (flag.equalsIgnoreCase("true"))
        {
            m_Downgradeable = true;
        }
        else
        {
            m_Downgradeable = false;
        }
    }

    public static int calculateDriveStatus(DriveInfo drive)
    {
        int driveState = 0x00; // Normal

        if (drive.getVolumeGroupInfo() != null
                || drive.getFlashCacheInfo() != null)
        {
            driveState |= 0x04; // In Use
        }

        if (drive.getHotSpare())
        {
            driveState |= 0x02; // Hot Spare
        }

        switch (drive.getStatus().getValue())
        {
        case 3:
            driveState = 0x08; // Missing
            break;
        case 2:
            driveState |= 0x00; // Normal
            break;
        case 1:
        case 8:
        case 9:
        case 10:
            driveState |= 0x01; // Failed
            break;
        case 4:
            driveState |= 0x10; // Removed Upgrade
            break;
        case 5:
            driveState |= 0x20; // Foreign PD
            break;
        case 6:
            driveState |= 0x40; // Foreign PD - Vaulted
            break;
        case 7:
            driveState |= 0x80; // Foreign PD - Failed
            break;
        default:
            Trace.getComponent(56).println(Level.WARNING, "Unhandled drive status {0}",
                    drive.getStatus().getValue());
            assert (false) : drive.getStatus().getValue(); // Trap Unhandled
                                                           // status
            break;
        }

        return driveState;
    }

    /**
     * @param id ILV ID
     * @return the string version of id, including AL_PA and/or hex version
     */
    public static String idToString(int id)
    {
        StringBuffer retVal = new StringBuffer("");

        if (id == 255)
        {
            retVal.append(Resource.getString("NOT_APPLICABLE_PREFERRED_ID"));
        }
        else
        {
            retVal.append(id);
        }

        if (id != 127)
        {
            retVal.append(Resource.getString("PROFILE_ID_HEX_PREFIX")); // Function used for drives id's & "Not Applicable" ID's

            /* Retrieve the Arbitrated Loop Physical Address (AL_PA) ID from the profile ID. */
            retVal.append(Integer.toHexString(getAL_PL(id)).toUpperCase());
        }

        return retVal.toString();
    }

    /**
     * Determine whether ESM firmware has been successfully downloaded or not.
     * 
     * @param factoryDefaultsString
     *            string describing the ESM revision in an array
     * @return true if corrupted, false otherwise.
     */
    public static boolean isESMFirmwareCorrupt(String factoryDefaultsString)
    {
        return (factoryDefaultsString.indexOf("00.00") > -1);
    }

    /**
     * Returns a string representing the IP address integer passed in.
     * 
     * @param address
     *            integer value of the address.
     * @return the IP address of the passed value formatted in decimal format
     */
    public static String ipAddressToString(int address)
    {
        int index;

        StringBuffer tempString = new StringBuffer("");

        index = address >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));

        index = address << 8;
        index = index >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));

        index = address << 16;
        index = index >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        tempString.append(Resource.getString("IP_ADDRESS_SEPARATOR"));

        index = address << 24;
        index = index >> 24 & 0xFF;
        tempString.append(Integer.toString(index));

        return tempString.toString();
    }

    /**
     * Converts IP address stored in a string to the int value.
     * 
     * @param ipAddress
     *            An IP address string value.
     * @return The integer value of the numbers between the dots where the first number is
     *         the most significant byte.
     * @exception NumberFormatException
     *                if any part of the components are greater than 255.
     */
    public static int ipAddressToInt(String ipAddress) throws NumberFormatException
    {
        int value = 0;

        String tokenValue; // value of the current token
        int temp; // temporary value

        // separate the tokens
        StringTokenizer tokenizer = new StringTokenizer(ipAddress, ".");

        int tokenCount = tokenizer.countTokens();

        if (tokenCount != 4)
        {
            throw new NumberFormatException(Resource.getString("EXTRA_DOTS_EXCEPTION"));
        }

        for (int i = 0, shift = 24; i < tokenCount; i++)
        {
            // Check to see if the network value for this byte is below 0 or above
            // 255. It also checks to make sure that it is an integer value so
            // that it will be in this valid range if it is parsed at all.
            tokenValue = tokenizer.nextToken();
            temp = Integer.parseInt(tokenValue);
            if (temp < 0 || temp > 255)
            {
                throw new NumberFormatException(MessageFormat.format(Resource.getString("NUMBER_FORMAT_INPUT"),
                        new Object[]
                        {tokenValue }));
            }

            value += temp << shift;

            // update the shifting.
            shift -= 8;
        }

        return value;
    }

    /**
     * Converts IP address stored in a string array, where each entry is a string
     * representation of the numbers between the dots where the first number is the most
     * significant byte.
     * 
     * @param ipAddress
     *            An IP address string value.
     * @return The integer byte value for each entry in the ipAddress string array
     *         associated with each IPv4 octet or IPv6 hextet.
     * @exception NumberFormatException
     *                 if any part of the components are greater than 255 or 65535
     */
    public static byte[] ipAddressToBytes(String[] ipAddress) throws NumberFormatException
    {
        byte[] ipAddressBytes = null;
        int fieldCount = ipAddress.length;

        // Set the size of the ipAddressBytes array to 4 for IPv4
        if (fieldCount == 4)
        {
            ipAddressBytes = new byte[fieldCount];

            for (int i = 0; i < fieldCount; i++)
            {
                int value = Integer.parseInt(ipAddress[i]);
                if (value < 0 || value > 255)
                {
                    throw new NumberFormatException(MessageFormat.format(Resource.getString("VALUE_OUT_OF_RANGE_EXCEPTION"),
                            new Object[]
                            {ipAddress[i] }));
                }
                ipAddressBytes[i] = (byte) value;
            }
        }

        // Set the size of the ipAddressBytes array to 16 for IPv6
        else if (fieldCount == 8)
        {
            ipAddressBytes = new byte[16];

            for (int i = 0; i < fieldCount; i++)
            {
                int value = Integer.parseInt(ipAddress[i], 16);
                if (value < 0 || value > 65535)
                {
                    throw new NumberFormatException(MessageFormat.format(Resource.getString("VALUE_OUT_OF_RANGE_EXCEPTION"),
                            new Object[]
                            {ipAddress[i] }));
                }

                // IPv6 is an array of 8 hextets, each hextet corresponds to 2 array
                // indices, and the
                // value needs to be broken up into bytes for the index
                ipAddressBytes[i * 2] = (byte) ((value & 0xFF00) >> 8); // Get most
                                                                        // significant
                                                                        // byte
                ipAddressBytes[i * 2 + 1] = (byte) (value & 0x00FF); // Get least
                                                                     // significant
                                                                     // byte
            }
        }

        // The field count is not equal to 4 or 8
        else
        {
            throw new NumberFormatException(MessageFormat.format(Resource.getString("FIELD_COUNT_EXCEPTION"), new Object[]
            {new Integer(fieldCount), new Integer(4), new Integer(8)
            }));
        }

        return ipAddressBytes;
    }

    /**
     * bytesToStrings will convert a array of bytes to a array of Strings for displaying
     * or log printing
     * 
     * @param bytes
     *            The array of bytes to convert, may be null
     * @return an array of Strings, empty array if the input array is null
     */
    public static String[] bytesToStrings(byte[] bytes)
    {
        if (bytes == null)
        {
            return new String[0];
        }

        String[] strings = new String[bytes.length];
        for (int i = 0; i < bytes.length; i++)
        {
            // Convert the bytes to integers.
            strings[i] = Integer.toString(bytes[i] & 0xFF);
        }
        return strings;
    }

    /**
     * Returns the string representation of the byte values stored in the passed in array.
     * 
     * @param address
     *            The MAC address stored in the array of bytes.
     * @return The String representation of the MAC address stored in the bytes.
     */
    public static String macAddressToString(byte[] address)
    {
        int value = 0;
        StringBuffer tempString = new StringBuffer("");
        for (int i = 0; i < address.length; i++)
        {
            // Print out the MAC address in a standard format, keep in mind that the
            // format for
            // MAC addresses has two hex digits for each part of the address.
            // Therefore we must insert
            // leading 0s to comply with standard. That is why the if statement checks
            // if this
            // hex value is less than 16 anytime that the previously mentioned hex
            // value is
            // applicable because the max hex digit that does not require leading zero
            // is F.
            value = address[i] & 0xFF;
            if (value <= 15)
            {
                tempString.append("0");
            }

            tempString.append(Integer.toHexString(value));

            if (i < address.length - 1)
            {
                tempString.append(Resource.getString("CONTROLLER_MAC_ADDRESS_SEPARATOR"));
            }
        }

        return tempString.toString();
    }

    /**
     * Converts the GUID bytes to an uppercase hexadecimal string, with a separator
     * after the first 12 characters.
     * 
     * @param guid
     *            The GUID in bytes.
     * @return A String representation of the GUID bytes passed in.
     */
    public static String guidToHexadecimalString(byte[] guid)
    {
        int value = 0;
        StringBuffer globalIdentifier = new StringBuffer("");

        for (int i = 0; i < guid.length; i++)
        {
            value = guid[i] & 0xFF;
            if (value <= 15)
            {
                globalIdentifier.append("0");
            }

            globalIdentifier.append(Integer.toHexString(value).toUpperCase());

            // Append the separator once, after the first 6 bytes (12 characters).
            if (globalIdentifier.length() == 12)
            {
                globalIdentifier.append(Resource.getString("GLOBAL_UNIQUE_IDENTIFIER_SEPARATOR"));
            }
        }
        return globalIdentifier.toString();
    }

    public static String buildDrivesString(DriveInfo[] driveInfos)
    {
        String retVal = "";
        Object[] args = new Object[2];

        StringBuffer stringBuffer = new StringBuffer();

        if (driveInfos != null && driveInfos.length != 0)
        {
            for (int i = 0; i < driveInfos.length; i++)
            {
                if (driveInfos[i].getLocationInfo().getTrayInfo() != null)
                {
                    args[0] = (Integer.toString(driveInfos[i].getLocationInfo().getTrayInfo().getTrayId()));
                    args[1] = (driveInfos[i].getPositionName());
                    stringBuffer.append(MessageFormat.format(Resource.getString("DRIVE_LOCATION_BRACKETS"), args));
                }
            }

            if (stringBuffer.length() >= 2)
            {
                // Remove trailing ", "
                stringBuffer.setLength(stringBuffer.length() - 2);
            }

            retVal = stringBuffer.toString();
        }

        return retVal;

    }

    public static String buildCapacitiesString(DriveInfo[] driveInfos)
    {
        Object[] arg = new Object[1];

        StringBuffer stringBuffer = new StringBuffer();

        ArrayList<Long> capacities = new ArrayList<Long>();

        capacities.add(driveInfos[0].getUsableCapacity());

        for (int i = 1; i < driveInfos.length; i++)
        {
            long driveCapacityToCheck = driveInfos[i].getUsableCapacity();
            boolean matchFound = false;

            // For each drive find out if an equivelent drive exists in
            // the array
            for (int j = 0; j < capacities.size(); j++)
            {
                Long driveInList = (Long) capacities.get(j);

                if (diffWithinAcceptableRange(driveCapacityToCheck, driveInList))
                {
                    matchFound = true;
                    break;
                }
            }

            if (!matchFound)
            {
                capacities.add(driveCapacityToCheck);
            }
        }

        if (capacities.size() > 1)
        {
            stringBuffer.append(Resource.getString("MIXED"));
        }
        else
        {
            stringBuffer.append(Resource.getString("ALL"));
        }

        for (int i = 0; i < capacities.size(); i++)
        {
            arg[0] = DisplayCapacity.format(((Long) capacities.get(i)).doubleValue(), true).toString();

            stringBuffer.append(MessageFormat.format(Resource.getString("CAPACITY_COMMA_SPACE"), arg));
        }

        stringBuffer.setLength(stringBuffer.length() - 2);

        return stringBuffer.toString();
    }

    /**
     * Returns the speed control string for SATA drives.
     * @param sataInterface SATAInterface
     * @return String
     */
    public static String getSataDriveInterfaceControlString(SATAInterface sataInterface)
    {
        String controlType = null;
        int controlValue = sataInterface.getSpeedControl().getValue();

        switch (controlValue)
        {
        case 1:
            controlType = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        case 2:
            controlType = Resource.getString("SPEED_CONTROL_FIXED");
            break;
        case 3:
            controlType = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;
        case 4:
            controlType = Resource.getString("SPEED_CONTROL_AUTO");
            break;
        default:
            TRACE_COMPONENT.println(Level.WARNING, "Unsupported control type detected: {0}",
                    controlValue);
            assert (false) : controlValue; // Trace Unsupported Control Setting
            controlType = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        }
        return controlType;
    }

    public static String getInterfaceSpeedString(int interfaceSpeedValue)
    {
        String result = "";

        switch (interfaceSpeedValue)
        {
        case 1:
            result = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
            break;
        case 2:
            result = Resource.getString("INTERFACESPEED_SPEED_1GIG");
            break;
        case 3:
            result = Resource.getString("INTERFACESPEED_SPEED_2GIG");
            break;
        case 4:
            result = Resource.getString("INTERFACESPEED_SPEED_4GIG");
            break;
        case 5:
            result = Resource.getString("INTERFACESPEED_SPEED_10GIG");
            break;
        case 6:
            result = Resource.getString("INTERFACESPEED_SPEED_1_5GIG");
            break;
        case 7:
            result = Resource.getString("INTERFACESPEED_SPEED_3GIG");
            break;
        case 8:
            result = Resource.getString("INTERFACESPEED_SPEED_10MEG");
            break;
        case 9:
            result = Resource.getString("INTERFACESPEED_SPEED_100MEG");
            break;
        case 10:
            result = Resource.getString("INTERFACESPEED_SPEED_2PT5_GIG");
            break;
        case 11:
            result = Resource.getString("INTERFACESPEED_SPEED_5GIG");
            break;
        case 12:
            result = Resource.getString("INTERFACESPEED_SPEED_20GIG");
            break;
        case 13:
            result = Resource.getString("INTERFACESPEED_SPEED_30GIG");
            break;
        case 14:
            result = Resource.getString("INTERFACESPEED_SPEED_60GIG");
            break;
        case 15:
            result = Resource.getString("INTERFACESPEED_SPEED_8GIG");
            break;
        case 16:
            result = Resource.getString("INTERFACESPEED_SPEED_6GIG");
            break;
        case 17:
            result = Resource.getString("INTERFACESPEED_SPEED_40GIG");
            break;
        case 18:
            result = Resource.getString("INTERFACESPEED_SPEED_16GIG");
            break;
        case 19:
            result = Resource.getString("INTERFACESPEED_SPEED_56GIG");
            break;
       
        case 20:
        	result = Resource.getString("INTERFACESPEED_SPEED_12GIG");
        	break;
        case 21:
        	result = Resource.getString("INTERFACESPEED_SPEED_25GIG");
        	break;
        case 22:
        	result = Resource.getString("INTERFACESPEED_SPEED_32GIG");
        	break;
        case 23:
        	result = Resource.getString("INTERFACESPEED_SPEED_100GIG");
        	break;
        case 24:
        	result = Resource.getString("INTERFACESPEED_SPEED_50GIG");
        	break;
        case 25:
        	result = Resource.getString("INTERFACESPEED_SPEED_AUTO");
        	break;
 
        default:
            TRACE_COMPONENT.println(Level.WARNING, "Unhandled interfaceSpeedValue: {0}", interfaceSpeedValue);
            assert (false) : interfaceSpeedValue;
            result = Resource.getString("INTERFACESPEED_SPEED_UNKNOWN");
            break;
        }

        return result;
    }

    public static String getInterfaceControlString(FibreInterface fibreInterface)
    {
        String controlType = null;
        int controlValue = fibreInterface.getSpeedControl().getValue();

        switch (controlValue)
        {
        case 2:
            controlType = Resource.getString("SPEED_CONTROL_FIXED");
            break;

        case 3:
            controlType = Resource.getString("SPEED_CONTROL_SWITCHED");
            break;

        case 4:
            controlType = Resource.getString("SPEED_CONTROL_AUTO");
            break;

        default:
            controlType = Resource.getString("SPEED_CONTROL_UNKNOWN");
            break;
        }

        return controlType;
    }

    public static long getUnconfiguredBytes(DriveInfo[] drives, int physicalDriveType)
    {
        long unconfiguredBytes = 0;

        for (int i = 0; i < drives.length; i++)
        {
            if (drives[i].getAvailable() && drives[i].getPhyDriveType().getValue() == physicalDriveType)
            {
                unconfiguredBytes += drives[i].getUsableCapacity();
            }
        }

        return unconfiguredBytes;
    }

    public static String getVolumeCopyManagerCopyStatus(int status)
    {
        String statusString;

        switch (status)
        {
        case 1:
            statusString = Resource.getString("VOLUME_COPY_MANAGER_STATUS_IN_PROGRESS");
            break;
        default:
            statusString = getVolumeCopyStatus(status);
        }

        return statusString;
    }

    public static String getVolumeCopyStatus(int status)
    {
        String statusString;

        switch (status)
        {
        case 1:
            statusString = Resource.getString("VOLUME_COPY_STATUS_IN_PROGRESS");
            break;
        case 2:
            statusString = Resource.getString("VOLUME_COPY_STATUS_COMPLETED");
            break;
        case 3:
            statusString = Resource.getString("VOLUME_COPY_STATUS_STOPPED");
            break;
        case 4:
            statusString = Resource.getString("VOLUME_COPY_STATUS_FAILED");
            break;
        case 5:
            statusString = Resource.getString("VOLUME_COPY_STATUS_PENDING");
            break;
        default:
            statusString = Resource.getString("UNKNOWN");
            break;
        }

        return statusString;
    }

    public static String getVolumeCopyPriority(int priority)
    {
        String priorityString;

        switch (priority)
        {
        case 0:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_LOWEST");
            break;
        case 1:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_LOW");
            break;
        case 2:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_NORMAL");
            break;
        case 3:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_HIGH");
            break;
        case 4:
            priorityString = Resource.getString("VOLUME_COPY_PRIORITY_HIGHEST");
            break;
        default:
            priorityString = Resource.getString("UNKNOWN");
            break;
        }

        return priorityString;
    }
    
    public static String getDiskPoolRaidLevelDisplayString()
    {
    	return Resource.getString("BASE_RAID_LEVEL_POOL");
    }
    
    public static int getRAIDLevelDisplayValue(StorageArrayInfo storageArrayInfo, VolumeInfo volumeInfo)
    {
        int raidLevel = -1;

        if (volumeInfo.getRaidLevel().getValue() == 1 && getTotalDrivesInVolumeGroup(storageArrayInfo, volumeInfo.getVolumeGroupInfo()) >= 4)
        {
            raidLevel = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            raidLevel = volumeInfo.getRaidLevel().getValue();
        }
        return raidLevel;
    }
    
    
    /**
     * getRAIDLevelDisplayString returns the RAID level display string for the given volume.
     * It returns the disk pool string if the volume is in a Disk Pool, RAID 10 if it is
     * RAID 1 and has 4 or more drives; otherwise it just returns the volume's RAID level.
     * 
     * @return DISK_POOL, RAID_10 or the passed in RAID level.
     */
    public static String getRAIDLevelDisplayString(StorageArrayInfo storageArrayInfo, VolumeInfo volumeInfo)
    {
        String raidLevel = Integer.toString(-1);
        
        if (volumeInfo.getVolumeGroupInfo().isDiskPool())
        {
        	raidLevel = getDiskPoolRaidLevelDisplayString();	
        }
        else
        {
        	raidLevel = Integer.toString(getRAIDLevelDisplayValue(storageArrayInfo, volumeInfo));
        }
        return raidLevel;
    }

    public static int getRAIDLevelDisplayValue(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        int raidLevel = -1;

        if (volumeGroupInfo.getRaidLevel().getValue() == 1 && getTotalDrivesInVolumeGroup(storageArrayInfo, volumeGroupInfo) >= 4)
        {
            raidLevel = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            raidLevel = volumeGroupInfo.getRaidLevel().getValue();
        }
        return raidLevel;
    }
    

    
    public static String getRAIDLevelDisplayString(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        String raidLevel = Integer.toString(-1);
        
        if (volumeGroupInfo.isDiskPool())
        {
        	raidLevel = getDiskPoolRaidLevelDisplayString();	
        }
        else
        {
        	raidLevel = Integer.toString(getRAIDLevelDisplayValue(storageArrayInfo, volumeGroupInfo));
        }
        return raidLevel;
    }
    
    private static int getTotalDrivesInVolumeGroup(StorageArrayInfo storageArrayInfo, VolumeGroupInfo volumeGroupInfo)
    {
        int totalDrives = 0;
        DriveInfo[] drives = storageArrayInfo.getDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        DriveInfo[] virtualDrives = storageArrayInfo.getVirtualDriveInfosInVolGroup(volumeGroupInfo.getVolumeGroupRef());
        totalDrives = drives.length + virtualDrives.length;

        return totalDrives;
    }
    
    /**
     * Get the RAID Level display value for the given volume candidate. If RAID 1 and has 4 or more drives, 
     * it will return RAID 10; otherwise it will just return the passed in RAID level.  
     * @param volumeCandidate
     * @return RAID_10 or the passed in RAID level.
     */
    public static int getRAIDLevelDisplayValue(VolumeCandidate volumeCandidate)
    {
        int raidLevel = -1;

        if (volumeCandidate.getRaidLevel().getValue() == 1 && volumeCandidate.getDriveCount() >= 4)
        {
            raidLevel = Integer.parseInt(Resource.getString("RAID_LEVEL_10"));
        }
        else
        {
            raidLevel = volumeCandidate.getRaidLevel().getValue();
        }
        return raidLevel;
    }
    
    /**
     * @param raidLevel  
     * @return int - the minimum number of Drives required for a given RAID level
     */
    public static int getMinimumRequiredDriveCount(int raidLevel)
    {
        int driveCount = 0;
        switch (raidLevel)
        {
        case 0:
            driveCount = 1;
            break;
        case 1:
            driveCount = 2;
            break;
        case 3:
        case 5:
            driveCount = 3;
            break;
        case 6:
            driveCount = 5;
            break;
        default:
            ALL_ERRORS_TRACE.println(Level.SEVERE,
                    "SamUtilities: getMinimumRequiredDriveCount : Unknown RAID level.");
            break;
        }
        
        return driveCount;
    }
    
    /**
     * @param priority
     * @return the respective string value for the given priority integer value
     */
    public static String priorityValueToString(int priority)
    {
        String priorityString;

        switch (priority)
        {
        case 0:
            priorityString = (Resource.getString("SLIDER_MIN_SETTING_TEXT"));
            break;
        case 1:
            priorityString = (Resource.getString("SLIDER_LOW_SETTING_TEXT"));
            break;
        case 2:
            priorityString = (Resource.getString("SLIDER_MEDIUM_SETTING_TEXT"));
            break;
        case 3:
            priorityString = (Resource.getString("SLIDER_HIGH_SETTING_TEXT"));
            break;
        case 4:
            priorityString = (Resource.getString("SLIDER_MAX_SETTING_TEXT"));
            break;
        default:
            priorityString = (Resource.getString("SLIDER_INVALID_SETTING_TEXT"));
            break;
        }

        return priorityString;
    }

}
