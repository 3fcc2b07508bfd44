package zaltevo.v1153api1.sam.util;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.ClusterInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.HostInfo;
import zaltevo.v1153api1.sam.jal.LunMappingInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeInterface;
import zaltevo.v1153api1.sam.mapping.MappingUtil;
import zaltevo.v1153api1.symbol.ClockMode;
import zaltevo.v1153api1.symbol.DaylightSavingsTime;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.RemoteArray;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import javax.swing.JCheckBox;
import javax.swing.JRadioButton;

/**
 * This class provides general utility methods.
 */
public class SamUtilities
{

    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];

    public enum Months {
        JANUARY("January", "Jan"),
        FEBRUARY("February", "Feb"),
        MARCH("March", "Mar"),
        APRIL("April", "Apr"),
        MAY("May", "May"),
        JUNE("June", "Jun"),
        JULY("July", "Jul"),
        AUGUST("August", "Aug"),
        SEPTEMBER("September", "Sep"),
        OCTOBER("October", "Oct"),
        NOVEMBER("November", "Nov"),
        DECEMBER("December", "Dec");

        String abbreviatedMonth;
        String month;

        private Months(String month, String abbreviatedMonth)
        {
            this.month = month;
            this.abbreviatedMonth = abbreviatedMonth;
        }

        public String getAbbreviatedMonth()
        {
            return abbreviatedMonth;
        }

        public String getMonth()
        {
            return month;
        }
    };

    /**
     * Builds the daylight saving time end details according to the given end mode.
     * Modes 3 and 4 store negated day-of-week and day-of-month values.
     */
    public static DaylightSavingsTime getDstEndDetailsAccEndMode(int endMode, int endMonth, int endDay,
            int endDayOfWeek, int endTime, int endclockMode)
    {
        DaylightSavingsTime dstEnd = new DaylightSavingsTime();
        switch (endMode)
        {
            case 1:
            {
                dstEnd.setDayOfMonth(endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                dstEnd.setDayOfWeek(0);
                break;
            }
            case 2:
            {
                dstEnd.setDayOfMonth(endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                break;
            }
            case 3:
            {
                dstEnd.setDayOfMonth(endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(-endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                break;
            }
            case 4:
            {
                dstEnd.setDayOfMonth(-endDay);
                dstEnd.setMonth(endMonth);
                dstEnd.setDayOfWeek(-endDayOfWeek);
                dstEnd.setTime(endTime);
                dstEnd.setClockMode(new ClockMode(getClockMode(endclockMode)));
                break;
            }
            default:
                break;
        }
        return dstEnd;
    }

    public static int getClockMode(int clockMode)
    {
        int returnClockModeValue = 0;
        switch (clockMode)
        {
            case 0:
                returnClockModeValue = 1;
                break;
            case 1:
                returnClockModeValue = 2;
                break;
            case 2:
                returnClockModeValue = 3;
                break;
            default:
                break;
        }
        return returnClockModeValue;
    }

    // Checks whether the tray type is a Mercury tray
    public static boolean isMercuryTray(int trayType)
    {
        return trayType == 17 || trayType == 18;
    }

    // Checks whether the tray with the given ID is a Mercury tray
    public static boolean isMercuryTrayID(StorageArrayFacade facade, int trayId)
    {
        int trayType = 0;
        for (TrayInfo tray : facade.getStorageArrayInfo().getTrayInfos())
            if (trayId == tray.getTrayId())
            {
                trayType = tray.getType().getValue();
                break;
            }
        return isMercuryTray(trayType);
    }

    // Checks whether any of the given trays is a Mercury tray
    public static boolean isMercuryTrayPresent(TrayInfo [] trayInfos)
    {
        boolean isMercuryTrayPresent = false;
        for (TrayInfo trayInfo : trayInfos)
            if (SamUtilities.isMercuryTray(trayInfo.getType().getValue()))
            {
                isMercuryTrayPresent = true;
                break;
            }
        return isMercuryTrayPresent;
    }

    // Checks whether the first controller has the Pikes Peak board ID.
    public static boolean isPikesPeakController(StorageArrayInfo storageArrayInfo)
    {
        return (storageArrayInfo.getControllerInfos()[0].getBoardID().equalsIgnoreCase("5468"));
    }
    
    // Checks whether the storageManager is Catera 
    public static boolean isCatera()
    {
    	String cateraStorageManager = "5";
    	
    	String storageManager = System.getProperty("storageManager");
    	 
    	return storageManager != null && storageManager.equals(cateraStorageManager);   
    }

    /**
     * Returns true if the storage array has host-mappable volumes and a host
     * or host group to which another mapping can be added via the wizard.
     */
    public static boolean isHostOrClusterAvailableForMapping(StorageArrayFacade sArrayfacade)
    {
        StorageArrayInfo storageArrayInfo = sArrayfacade
                .getStorageArrayInfo();
        
        LunMappingInfo mappings[];

        boolean isHostOrClusterAvailableForMapping = false;
        if (getNumMappableVolumes(storageArrayInfo) == 0) {
            /**
             * No host-mappable volumes so nothing to map
             */
            return isHostOrClusterAvailableForMapping;
        }
        /**
         * Walk HostInfos and see if we can add another mapping via the
         * Wizard.
         */
        if (!isHostOrClusterAvailableForMapping) {
            HostInfo hosts[] = storageArrayInfo.getHostInfos();
            for (int i = 0; i < hosts.length; i++) {
                mappings = hosts[i].getMappings(storageArrayInfo);
                if (canAddMappingViaSanShareWizard(mappings,
                        storageArrayInfo)) {
                    isHostOrClusterAvailableForMapping = true;
                    break;
                }
            }
        }
        /**
         * Walk ClusterInfos and see if we can add another mapping via the
         * Wizard.
         */
        if (!isHostOrClusterAvailableForMapping) {
            ClusterInfo hostGroups[] = storageArrayInfo.getClusterInfos();
            for (int i = 0; i < hostGroups.length; i++) {
                mappings = hostGroups[i].getMappings(storageArrayInfo);
                if (canAddMappingViaSanShareWizard(mappings,
                        storageArrayInfo)) {
                    isHostOrClusterAvailableForMapping = true;
                    break;
                }
            }
        }
        return isHostOrClusterAvailableForMapping;
    }

    /**
     * Get the total number of Host-mappable volumes.
     *
     * @param storageArrayInfo
     *            backed StorageArray object
     *
     * @return int the number of host-mappable volumes
     */
    public static int getNumMappableVolumes(StorageArrayInfo storageArrayInfo)
    {
        return MappingUtil.getMappableVolumeInterfaces(storageArrayInfo).size();
    }

    /**
     * Determine whether another Mapping can be
     * added via the Sharing Wizard: there must be host-mappable
     * volumes and existing mappings other than a single
     * mapping of type 2.
     */
    public static boolean canAddMappingViaSanShareWizard(
        LunMappingInfo mappings[],
        StorageArrayInfo storageArrayInfo)
    {
        if ((getNumMappableVolumes(storageArrayInfo) > 0) &&
            (mappings.length > 0) &&
            !((mappings.length == 1) &&
              (mappings[0].getMappingType() == 2)))
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Gets whether partitions can be created.  The following constraints must be met
     * in order for this method to return true:
     * <ul>
     *   <li>The storage partitions feature is enabled.</li>
     *   <li>The maximum number of partitions have not been reached.</li>
     *   <li>There are host-mappable volumes.</li>
     * </ul>
     *
     * @param  storageArrayInfo An <code>StorageArrayInfo</code> object that provides
     * access to the state of the storage array configuration.
     * @return A <code>boolean</code> value that represents whether a storage partition
     * can be created.
     */
    public static boolean canCreatePartitions(StorageArrayInfo storageArrayInfo)
    {
        // Get the feature view for the storage partitions feature.
        FeatureView featureViewStoragePartitions =
            storageArrayInfo.getFeatureView(3);

        return featureViewStoragePartitions != null &&
                featureViewStoragePartitions.isEnabled() &&
                storageArrayInfo.getDefinedPartitionCount() < storageArrayInfo.getFeatureParameters().getMaxPartitionCount() &&
                getNumMappableVolumes(storageArrayInfo) > 0;
    }

    /**
     * Get all SSD free drives in the system.
     */
    public static DriveInfo[] getAllSSDFreeDrives(StorageArrayInfo saInfo)
    {
        ArrayList<DriveInfo> driveCandidateList = new ArrayList<DriveInfo>();
        DriveInfo[] allDrives = saInfo.getAllDriveInfos();
        for (DriveInfo driveCandidateInfo : allDrives)
            if (driveCandidateInfo.getAvailable() &&
                    driveCandidateInfo.getDriveMediaType().getValue() == 3)
                driveCandidateList.add(driveCandidateInfo);

        DriveInfo[] allSSDCandidates = new DriveInfo[driveCandidateList.size()];
        driveCandidateList.toArray(allSSDCandidates);
        return allSSDCandidates;
    }

    /**
     * Calculate the total usable capacity of the given drives.
     * 
     * @return string format of (usable) drive capacity.
     */
    public static String calculateDriveCapacity(DriveInfo[] driveList)
    {
        long totalCapacity = 0;
        for (DriveInfo drive : driveList)
            totalCapacity += drive.getUsableCapacity();
        return DisplayCapacity.format(totalCapacity, true).toString();
    }

    /**
     * Calculate the maximum expandable capacity.
     */
    public static String calculateMaxExpandableCapacity(StorageArrayInfo saInfo, FlashCacheInfo flashCacheInfo)
    {
        long totalCapacity = flashCacheInfo.getCurrentUsedCapacity();
        totalCapacity = saInfo.getFeatureParameters().getMaxFlashCacheSize() - totalCapacity;
        return DisplayCapacity.format(totalCapacity, true).toString();
    }

    /**
     * Gets driveTypeURL associated with the driveType.
     * @param  driveType int specifying driving type.
     * @return URL of drive type resource
     */
    public static URL getDriveTypeURL(int driveType)
    {
        URL driveTypeUrl = null;
        try
        {
            switch (driveType)
            {
                case 2 :
                case 5 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_FIBRE");
                    break;
                case 3 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SATA");
                    break;
                case 4 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_PATA");
                    break;
                case 6 :
                    driveTypeUrl = Resource.getIconURL("ICON_DRIVE_SAS");
                    break;
                default :
                    driveTypeUrl = null;
            }
        }
        catch (Exception e)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Failed to get icon image file: " + e.toString());
        }
        return driveTypeUrl;
    }

    /**
     * Retrieves the interface types for the target host-side interface,
     * taken from the first controller that is usable.
     *
     * @return An array where each element of the array contains a distinct
     *      interface type value, or an empty array if no usable controller exists.
     */
    @SuppressWarnings("boxing")
    public static Integer[] getTargetInterfaceTypes(StorageArrayInfo saInfo)
    {
        Set<Integer> types = new HashSet<Integer>();
        ControllerInfo[] controllers = saInfo.getControllerInfos();
        ControllerInfo controller = null;
        for (ControllerInfo info : controllers)
        {
            if (info != null
                    && (info.getStatus().getValue() != 2)
                    && (info.getStatus().getValue() != 3)
                    && (info.getStatus().getValue() != 0))
            {
                controller = info;
                break;
            }
        }

        // We cannot determine the interface types, so return an empty array,
        if (controller == null)
            return new Integer[0];

        // For every hardware interface, get it's type and add if we have never seen this type before.
        for (IOInterfaceTypeData hostInterface : saInfo.getHostInterfaceTypeDataForController(controller.getControllerRef()))
            types.add(hostInterface.getInterfaceType().getValue());

        // Convert the unique values back to an array.
        Integer[] array = new Integer[types.size()];
        return types.toArray(array);
    }

    /**
     * Provides a utility to get the device coupler whose device WWN matches
     * the remote array associated with the AsyncMirrorGroupInfo.
     *
     *@param  facade  An <code>StorageArrayFacade</code> object that provides
     * access to the state of the storage array configuration.
     *@param  asyncMirrorGroupInfo Provides access to the remote array information.
     * @return <code>DeviceCoupler</code>
     */
    public static DeviceCoupler getRemoteArrayDeviceCoupler(StorageArrayFacade facade, AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
        byte[] remoteWWN = null;
        ServiceBroker serviceBroker=facade.getServiceBroker();
        DeviceCoupler[] deviceCouplers = getRemoteArrayDeviceCouplers(facade);
        RemoteArray remoteArray = facade.getStorageArrayInfo().getAssociatedRemoteArrayFor(asyncMirrorGroupInfo);

        if (null != remoteArray)
        {
            //for each of the Device Couplers, retrieve the device WWN
            //using the serviceBroker.
            for (DeviceCoupler coupler : deviceCouplers)
            {
                    remoteWWN = serviceBroker.getDeviceIdentifier(coupler);
                    if (java.util.Arrays.equals(remoteWWN, remoteArray.getSaId().getWorldWideName()))
                        return coupler;
            }
        }

        return null;
    }

    /**
     * Gets volume copy info for specified volume.
     * Takes the base volume and snapshot volumes to check any
     * pending volume copy operations.
     *
     * @param volume is the volume that supplies its snapshot reference
     *               for the volume copy
     *
     * @return <code>boolean</code>
     */
    public static boolean isVolumeCopyInProgress(StorageArrayInfo saInfo, VolumeInfo volume)
    {
        SnapshotVolumeInfo[] snapshotInfos = volume.getSnapshots();
        // Check the volume itself first if it has role 3 or 4.
        if (volume.hasVolumeRole(3) ||
                volume.hasVolumeRole(4))
        {
            VolumeCopyInfo[] volumeCopyInfos = saInfo.getVolumeCopyInfosFor(volume.getSymbolReference());
            if (isVolumeCopyInProgress (volumeCopyInfos, volume.getReference()))
                return true;
        }
        // Check for snapshot of the base volume
        if (null != snapshotInfos)
        {
            for (SnapshotVolumeInfo snapshot : snapshotInfos)
            {
                VolumeCopyInfo[] volumeCopyInfos = saInfo.getVolumeCopyInfosFor(snapshot.getSymbolReference());
                if (isVolumeCopyInProgress (volumeCopyInfos, snapshot.getReference()))
                    return true;
            }
        }
        return false;
    }

    /**
     * Returns true if any of the volumeCopyInfos have in progress volume copy operations.
     *
     * @param volumeCopyInfos that supplies the source and target volume references
     *                        for the volume copy
     *
     * @return <code>boolean</code>
     */
    public static boolean isVolumeCopyInProgress(VolumeCopyInfo[] volumeCopyInfos, ManagementObjectReference volumeReference)
    {
        if (null == volumeCopyInfos)
            return false;

        for (VolumeCopyInfo volumeCopy : volumeCopyInfos)
        {
            if (((VolumeInterface)volumeCopy.getSourceObjectInfo()).getReference() ==
                volumeReference ||
                ((VolumeInterface)volumeCopy.getTargetObjectInfo()).getReference() ==
                volumeReference)
            {
                int status = volumeCopy.getStatus().getValue();
                if ((status == 1) ||
                    (status == 5) ||
                    (status == 4))
                    return true;
            }
        }

        return false;
    }

    public static boolean isIOInterfaceAvailable (StorageArrayFacade facade, IOInterfaceType ioInterfaceType)
    {
        Integer[] targetTypes = getTargetInterfaceTypes(facade.getStorageArrayInfo());
        return Arrays.asList(targetTypes).contains(ioInterfaceType.getValue());
    }

    /**
     * Returns the maximum Flash Cache Capacity as string
     * supported at SA.
     */
    public static String getflashCacheMaxCapacity (StorageArrayInfo saInfo)
    {
        String maxCapacity = null;
        maxCapacity = new String(DisplayCapacity.format(saInfo.getFeatureParameters().getMaxFlashCacheSize(), true));
        return maxCapacity;
    }

    /**
     * Parses the list of days, ranges or "last" day entered as input. Returns
     * the days as a bit mask in the first element (bit 31 stands for "last")
     * and the entered days as an int array in the second. On invalid input the
     * mask is 0 and the array is null.
     */
    public static Object[] getDateOfTheMonth(String inputDate)
    {
        String dateEntered = null;
        boolean isLastDatePresent = false;
        int dates = 0, index = 0;
        String[] tempdate = null;
        int[] datesEntered = new int[31];
        Object[] arguments = new Object[2];

        if (0 != inputDate.length())
        {
            if (inputDate.endsWith(",") || inputDate.endsWith(";"))
            {
                arguments[0] = 0;
                arguments[1] = null;
                return arguments;
            }

            try
            {
                // Entries are separated by semicolons or commas
                dateEntered = inputDate;
                String[] tempDate = dateEntered.split("[;,]");
                for (String date : tempDate)
                {
                    date = date.trim();
                    if (date.equalsIgnoreCase("Last")) // check for Last days of month
                    {
                        isLastDatePresent = true;
                    }
                    else if (date.contains("-")) // check for a range of days.
                    {
                        tempdate = date.split("-");
                        if (2 != tempdate.length)
                        {
                            arguments[0] = 0;
                            arguments[1] = null;
                            return arguments;
                        }

                        int lower = Integer.parseInt(tempdate[0].trim());
                        int higher = Integer.parseInt(tempdate[1].trim());
                        if ((lower > higher) || (lower > 31) || (higher > 31)
                                || (0 == lower) || (0 == higher) || (lower == higher))
                        {
                            arguments[0] = 0;
                            arguments[1] = null;
                            return arguments;
                        }

                        while (lower <= higher)
                        {
                            datesEntered[index] = lower++;
                            index++;
                        }
                    }
                    else
                    {
                        int enteredDate = Integer.parseInt(date);
                        if ((enteredDate > 31) || (0 == enteredDate))
                        {
                            arguments[0] = 0;
                            arguments[1] = null;
                            return arguments;
                        }
                        datesEntered[index] = enteredDate;
                        index++;
                    }
                }
            }
            catch (NumberFormatException ex)
            {
                arguments[0] = 0;
                arguments[1] = null;
                return arguments;
            }

            for (int date : datesEntered)
            {
                if (0 == date)
                    continue;
                switch (date)
                {
                    case 1:
                        dates |= 0x1;
                        break;
                    case 2:
                        dates |= 0x2;
                        break;
                    case 3:
                        dates |= 0x4;
                        break;
                    case 4:
                        dates |= 0x8;
                        break;
                    case 5:
                        dates |= 0x10;
                        break;
                    case 6:
                        dates |= 0x20;
                        break;
                    case 7:
                        dates |= 0x40;
                        break;
                    case 8:
                        dates |= 0x80;
                        break;
                    case 9:
                        dates |= 0x100;
                        break;
                    case 10:
                        dates |= 0x200;
                        break;
                    case 11:
                        dates |= 0x400;
                        break;
                    case 12:
                        dates |= 0x800;
                        break;
                    case 13:
                        dates |= 0x1000;
                        break;
                    case 14:
                        dates |= 0x2000;
                        break;
                    case 15:
                        dates |= 0x4000;
                        break;
                    case 16:
                        dates |= 0x8000;
                        break;
                    case 17:
                        dates |= 0x10000;
                        break;
                    case 18:
                        dates |= 0x20000;
                        break;
                    case 19:
                        dates |= 0x40000;
                        break;
                    case 20:
                        dates |= 0x80000;
                        break;
                    case 21:
                        dates |= 0x100000;
                        break;
                    case 22:
                        dates |= 0x200000;
                        break;
                    case 23:
                        dates |= 0x400000;
                        break;
                    case 24:
                        dates |= 0x800000;
                        break;
                    case 25:
                        dates |= 0x1000000;
                        break;
                    case 26:
                        dates |= 0x2000000;
                        break;
                    case 27:
                        dates |= 0x4000000;
                        break;
                    case 28:
                        dates |= 0x8000000;
                        break;
                    case 29:
                        dates |= 0x10000000;
                        break;
                    case 30:
                        dates |= 0x20000000;
                        break;
                    case 31:
                        dates |= 0x40000000;
                        break;
                    default:
                        break;
                }
            }
            if (isLastDatePresent)
                dates |= 0x80000000;

        } else {
            dates = 0;
        }

        arguments[0] = dates;
        arguments[1] = datesEntered;
        return arguments;
    }

    /**
     * Returns the string representation of the schedule Date
     * resulting from the application specific schedule Days value.
     */
    public static String convertDates(int date)
    {
        // One extra slot keeps a terminating zero when all 31 days are present
        int []datesPresent = new int[32];
        int index = 0, firstElement = 0, lastElement = 0;
        Object[] twoArguments=new Object[2];
        String dateList = "";

        int bitFlag = 0x0000000000000001, counter = 0;
        for (counter = 0; (counter < 31) && (date != 0);counter++)
        {
            bitFlag = 1 << counter;
            if (bitFlag == (date & bitFlag))
            {
                datesPresent[index] = (counter + 1);
                index++;
            }
        }

        for (index = 0; datesPresent[index] != 0; index++)
        {
            firstElement = datesPresent[index];
            while (((datesPresent[index + 1]) - (datesPresent[index])) == 1)
                index++;
            lastElement = datesPresent[index];
            if (firstElement == lastElement)
            {
                if (dateList.isEmpty())
                {
                    dateList = Integer.toString(firstElement);
                }
                else
                {
                    dateList = (dateList + Resource.getString("COMMA") + Integer.toString(firstElement));
                }
            }
            else
            {
                twoArguments[0] = Integer.toString(firstElement);
                twoArguments[1] = Integer.toString(lastElement);
                if (dateList.isEmpty())
                {
                    dateList = MessageFormat.format(Resource.getString("NUMBER_RANGE"), twoArguments);
                }
                else
                {
                    dateList = (dateList + Resource.getString("COMMA")
                            + MessageFormat.format(Resource.getString("NUMBER_RANGE"), twoArguments));
                }
            }
        }
        if ((date & 0x80000000) == 0x80000000)
        {
            if (dateList.isEmpty())
                dateList = "Last";
            else
                dateList = (dateList + Resource.getString("COMMA") + "Last");
        }
        return dateList;
    }

    /**
     * Returns the string representation of the schedule month
     * resulting from the application specific schedule month value.
     * If the completeMonth is false the abbreviated form
     * of month's name is returned otherwise the complete name
     */
    public static String convertMonths(int month, boolean completeMonth)
    {
        String monthList = "";
        Months[] monthSet = Months.values();

        // All twelve months selected
        if (month == 4095)
            return null;

        int bitFlag = 0x0000000000000001, counter = 0;
        for (counter = 0; (counter < 12) && (month != 0);counter++)
        {
            bitFlag = 1 << counter;
            if (bitFlag == (month & bitFlag))
            {
                if (monthList.isEmpty())
                {
                    if (completeMonth)
                        monthList = monthSet[counter].getMonth();
                    else
                        monthList = monthSet[counter].getAbbreviatedMonth();
                }
                else
                {
                    if (completeMonth)
                        monthList = monthList + Resource.getString("COMMA") + monthSet[counter].getMonth();
                    else
                        monthList = monthList + Resource.getString("COMMA") + monthSet[counter].getAbbreviatedMonth();
                }
            }
        }
        return monthList;
    }

    /**
     * Check whether Dates entered or selected by the user is valid or not. Dates
     * 29, 30 and 31 are invalid for February, and date 31 is invalid for April,
     * June, September and November.
     *
     * @return boolean True if Date selected is not valid for the months selected or
     * False for the selection of a valid date for the corresponding months
     */
    public static boolean isDateOfMonthInvalid(int month, int dates)
    {
        boolean dateInvalid, monthStatus;

        // Check if the dates 29, 30 or 31 are selected
        dateInvalid = (dates & 0x10000000) == 0x10000000 ||
                (dates & 0x20000000) == 0x20000000 || (dates & 0x40000000) == 0x40000000;

        // Check if the February month is selected along with dates
        // 29 ,30 or 31
        if (((month & 0x2) == 0x2) && dateInvalid)
            return true;

        monthStatus = (month & 0x8) == 0x8 ||
                (month & 0x20) == 0x20 ||
                (month & 0x100) == 0x100 ||
                (month & 0x400) == 0x400;

        // The date 31 is selected and
        // the month selected belongs to
        // the list :April, June, September or November
        if ((dates & 0x40000000) == 0x40000000 && monthStatus)
            return true;
        return false;
    }

    /**
     * Gets the amount of indent of text within a radio button
     * e.g. amount of indent thats displayed to the right of the left edge of the radio button icon
     * @param radioButton the radio button
     * @return indent amount
     */
    public static int getRadioButtonTextIndent(JRadioButton radioButton)
    {
        return getButtonTextIndent(radioButton, "RadioButton.icon");
    }

     /**
     * Gets the amount of indent of text within a check box
     * e.g. amount of indent that's displayed to the right of the left edge of the check box icon
     * @param checkbox the check box
     * @return indent amount
     */
    public static int getCheckboxTextIndent(JCheckBox checkbox)
    {
        return getButtonTextIndent(checkbox, "CheckBox.icon");
    }

}
