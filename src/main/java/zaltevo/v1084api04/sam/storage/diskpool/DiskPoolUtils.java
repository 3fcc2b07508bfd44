package zaltevo.v1084api04.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.symbol.DriveRef;
import zaltevo.v1084api04.symbol.ExpansionCandidatesReturned;
import zaltevo.v1084api04.symbol.VolumeGroupExpansionCandidate;

import java.text.MessageFormat;
import java.util.logging.Level;

public class DiskPoolUtils
{
    /**
     * Determines the number of drives associated with the volume group
     *
     * @param storageArrayFacade the storage array facade
     * @param volumeGroupInfo Volume group information
     * @return count of drives associated with the volume group
     */
    public static int getAssociatedDriveCount(final StorageArrayFacade storageArrayFacade,
                                              final VolumeGroupInfo volumeGroupInfo)
    {
        final StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        DriveInfo[] driveInfo = storageArrayInfo.getAllDriveInfos();
        int count = 0;

        // Count the drive infos associated with the volume group by inspecting VolumeGroupInfo
        //
        for (DriveInfo d : driveInfo)
        {
            if ((d.getVolumeGroupInfo() != null) && d.getVolumeGroupInfo().equals(volumeGroupInfo))
            {
                count++;
            }
        }

        return count;
    }

    /**
     * Determines the usable capacity of a disk pool.
     *
     * @param facade the storage array facade.
     * @param volGroupInfo the volume group info object representing the disk pool
     * @return the usable capacity for the disk pool
     */
    public static long calculateDiskPoolUsableCapacity(final StorageArrayFacade facade,
                                                        final VolumeGroupInfo volGroupInfo)
    {
        final StorageArrayInfo info = facade.getStorageArrayInfo();

        return calculateDiskPoolUsableCapacity(info, volGroupInfo);
    }

    /**
     * Determines the usable capacity of a disk pool (used plus free capacity).
     *
     * @param storageArrayInfo the storage array info
     * @param volumeGroupInfo the volume group info object representing the disk pool
     * @return the usable capacity for the disk pool
     */
    public static long calculateDiskPoolUsableCapacity(final StorageArrayInfo storageArrayInfo,
                                                       final VolumeGroupInfo volumeGroupInfo)
    {
        return VolumeUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo, volumeGroupInfo)
                + VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, volumeGroupInfo);
    }

    public static long calculateDiskPoolFreeCapacity(final StorageArrayInfo storageArrayInfo,
                                                       final VolumeGroupInfo volumeGroupInfo)
    {
        return VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, volumeGroupInfo);
    }
    
    private static final int PERCENTAGE_MULTIPLY = 100;

    public static int calculatePercentFull(final StorageArrayInfo storageArrayInfo,
                                           final VolumeGroupInfo volumeGroupInfo)
    {
        return (int)((VolumeUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo,
                      volumeGroupInfo) * PERCENTAGE_MULTIPLY)
            / calculateDiskPoolUsableCapacity(storageArrayInfo, volumeGroupInfo));
    }

    public static String getPriorityString(final int priority)
    {
        final String resourceName;

        switch (priority)
        {
            case 4:
                resourceName = Resource.getString("DISK_POOL_PRIORITY_HIGH");
                break;

            case 5:
                resourceName = Resource.getString("DISK_POOL_PRIORITY_HIGHEST");
                break;

            case 1:
                resourceName = Resource.getString("DISK_POOL_PRIORITY_LOWEST");
                break;

            case 2:
                resourceName = Resource.getString("DISK_POOL_PRIORITY_LOW");
                break;

            case 3:
                resourceName = Resource.getString("DISK_POOL_PRIORITY_MEDIUM");
                break;

            default:
                Trace.getComponent(120).println(Level.SEVERE,
                                                "Unexpected Disk Pool Priority : {0}",
                                                new Object[]{priority});
                resourceName = null;
                break;
        }

        return resourceName;
    }

    public static VolumeGroupExpansionCandidate[]
        getDiskPoolExpansionCandidates(final StorageArrayFacade storageArrayFacade,
                                       final VolumeGroupInfo volGroupInfo)
        throws ManagementOperationFailedException
    {
        final ExpansionCandidatesReturned retValue
            = storageArrayFacade.getDiskPoolExpansionCandidates(volGroupInfo);

        final VolumeGroupExpansionCandidate[] candidates;

        // Return code 1 means success
        if (retValue.getReturnCode().getValue() == 1)
        {
            candidates = retValue.getCandidates();
        }
        else
        {
            Trace.getComponent(120)
                 .println(Level.WARNING,
                          "getDiskPoolExpansionCandidates for diskPool {0} returned RETCODE {1}",
                          new Object[]{volGroupInfo.getUserAssignedLabel(),
                                       retValue.getReturnCode().getValue()});
            candidates = null;
        }

        return candidates;
    }

    /**
     * This method will return a VolumeGroupExpansionCandidate object from the list of returned
     * candidates which includes the largest number of drives.
     *
     * @param storageArrayFacade the storage array facade
     * @param volGroupInfo the disk pool object for which we want candidates
     *
     * @return the Candidate with the most drives, or null if there are none.
     */
    public static VolumeGroupExpansionCandidate
            getLargestDiskPoolExpansionCandidate(final StorageArrayFacade storageArrayFacade,
                                        final VolumeGroupInfo volGroupInfo)
            throws ManagementOperationFailedException
    {
        final VolumeGroupExpansionCandidate[] candidates =
                getDiskPoolExpansionCandidates(storageArrayFacade, volGroupInfo);

        VolumeGroupExpansionCandidate bestCandidate = null;

        if (candidates != null && candidates.length != 0)
        {
            bestCandidate = candidates[0];

            for (VolumeGroupExpansionCandidate element : candidates)
            {
                if (element.getDrives().length > bestCandidate.getDrives().length)
                {
                    bestCandidate = element;
                }
            }
        }

        return bestCandidate;
    }

    public static String generateUniqueName(final StorageArrayInfo sainfo,
                                             final String... vgNames)
    {
        final VolumeGroupInfo[] list;

        list = sainfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);

        final String baseName = Resource.getString("DISK_POOL_NAME_FORMAT");
        int startIndex = 1;

        // Attempt to start after the index given in the first argument by parsing it
        // and adding 1; if it is not a number, start from 0
        //
        if ((vgNames != null) && (vgNames.length > 0) && (vgNames[0] != null))
        {
            try
            {
                // Add 1 to the value and then continue
                //
                startIndex += Integer.valueOf(vgNames[0]).intValue();
            }
            catch (NumberFormatException nfe)
            {
                startIndex = 0;
                Trace.getComponent(120).println(Level.WARNING,
                    "generateUniqueName threw a NumberFormatException", new Object[0]);
            }
        }

        String name;

        while (true)
        {
            name = MessageFormat.format(baseName, Integer.toString(startIndex));

            boolean exists = false;

            for (int i = 0; i < list.length; i++)
            {
                if (name.equals(list[i].getUserAssignedLabel()))
                {
                    exists = true;
                    break;
                }
            }

            if (exists == false)
            {
                break;
            }

            startIndex++;
        }

        return name;
    }

    public static String getPreservationCapacityString(final VolumeGroupInfo volGroupInfo)
    {
        final long reservedAmt = volGroupInfo.getVolumeGroupData()
                                             .getDiskPoolData()
                                             .getReconstructionReservedAmt();

        final int reservedDriveCount
            = volGroupInfo.getVolumeGroupData()
                          .getDiskPoolData()
                          .getReconstructionReservedDriveCount();

        // Construct the string to be use for "Preserve Capacity" value
        //
        final String str;

        if (reservedDriveCount > 1)
        {
            str = MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_VALUE"),
                                DisplayCapacity.format(reservedAmt, true).toString(),
                                reservedDriveCount);
        }
        else
        {
            str = MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_VALUE_SINGLE"),
                                DisplayCapacity.format(reservedAmt, true).toString(),
                                reservedDriveCount);
        }

        return str;
    }

    /**
     * Returns an Array of drives for specified expansion data, limited to the system
     * default maximum DCE drive count.
     * @param data DiskPool expansion data
     * @param storageArrayInfo the storage array info
     * @return Drive info for the expansion drives.
     */
    public static DriveInfo[] getExpansionDrives(final DiskPoolExpansionData data,
                                                 final StorageArrayInfo storageArrayInfo)
    {
        final int maxDCEDriveCount = storageArrayInfo.getSystemAttributeDefaults()
                                                     .getDiskPoolDefaultAttributes()
                                                     .getMaxDCEDriveCount();

        final DriveRef[] expansionDriveRefs = data.getVolumeGroupExpansionCandidate().getDrives();
        final DriveInfo[] expansionDriveInfos
            = new DriveInfo[Math.min(expansionDriveRefs.length, maxDCEDriveCount)];

        for (int i = 0; i < expansionDriveInfos.length; i++)
        {
            expansionDriveInfos[i] = storageArrayInfo.getDriveInfoFor(expansionDriveRefs[i]);
        }
        
        return expansionDriveInfos;
    }
}
