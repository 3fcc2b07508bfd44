/*
 * Static helpers for disk pools that read from a StorageArrayInfo snapshot or a StorageArrayFacade
 * and return counts, capacities, display strings and expansion candidates. Capacity helpers build
 * on VolumeUtils: usable capacity is used plus free, and percent full divides used by that sum.
 * Expansion lookups go through the facade and turn a non-OK return code into a logged null, while
 * a ManagementOperationFailedException from the facade call propagates. Naming and display helpers
 * take their wording from Resource strings and log unexpected input through Trace component 120.
 */
package zaltevo.v1110api36.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.util.DisplayCapacity;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.symbol.DriveRef;
import zaltevo.v1110api36.symbol.ExpansionCandidatesReturned;
import zaltevo.v1110api36.symbol.VolumeGroupExpansionCandidate;

import java.text.MessageFormat;
import java.util.logging.Level;

public class DiskPoolUtils
{
    private static final int    PERCENTAGE_MULTIPLY     = 100;  // Used for converting a ratio to a percentage
    
    //------------------------------------------------------------------------------
    public static int getAssociatedDriveCount(StorageArrayFacade facade, VolumeGroupInfo diskPool)
    {
        // Scans every drive in the array rather than asking the pool, counting those whose volume
        // group equals diskPool; drives with a null group are skipped by the null check.
        DriveInfo[] driveInfos = facade.getStorageArrayInfo().getAllDriveInfos();
        int associatedDrives = 0;
        for (DriveInfo driveInfo : driveInfos)
        {
            if (driveInfo.getVolumeGroupInfo() != null
                    && driveInfo.getVolumeGroupInfo().equals(diskPool))
            {
                associatedDrives++;
            }
        }
        return associatedDrives;
    }
    
    //------------------------------------------------------------------------------
    public static long calculateDiskPoolUsableCapacity(StorageArrayFacade facade, VolumeGroupInfo diskPool)
    {
        // This overload only unwraps the array info from the facade and delegates.
        return DiskPoolUtils.calculateDiskPoolUsableCapacity( facade.getStorageArrayInfo(), diskPool );
    }

    public static long calculateDiskPoolUsableCapacity( StorageArrayInfo storageArrayInfo, VolumeGroupInfo diskPool )
    {
        // Usable capacity is used plus free, e.g. 400 used and 600 free give 1000.
        return VolumeUtils.calculateVolumeGroupUsedCapacity( storageArrayInfo, diskPool ) +
                VolumeUtils.calculateVolumeGroupFreeCapacity( storageArrayInfo, diskPool );
    }

    public static long calculateDiskPoolFreeCapacity(StorageArrayInfo storageArrayInfo, VolumeGroupInfo diskPool)
    {
        return VolumeUtils.calculateVolumeGroupFreeCapacity( storageArrayInfo, diskPool );
    }

    public static int calculatePercentFull(StorageArrayInfo saInfo, VolumeGroupInfo diskPool)
    {
        long usedCapacity = VolumeUtils.calculateVolumeGroupUsedCapacity(saInfo, diskPool);
        // The product stays in long so large byte counts do not overflow int, and the integer
        // division truncates: 1 used and 2 free give 100 / 3 = 33. A usable capacity of zero makes
        // the division throw ArithmeticException, so callers need a pool with nonzero capacity.
        int percentFull = (int) (( usedCapacity * (long)PERCENTAGE_MULTIPLY ) / calculateDiskPoolUsableCapacity(saInfo, diskPool));
        
        return percentFull;
    }
    
    public static String getPriorityString(int priority)
    {
        // Priorities 1 through 5 map to lowest through highest; any other value falls past the
        // switch, is logged as SEVERE and yields null, so callers must handle a null label.
        switch (priority)
        {
            case 1:
            {
                return Resource.getString("DISK_POOL_PRIORITY_LOWEST");
            }
            case 2:
            {
                return Resource.getString("DISK_POOL_PRIORITY_LOW");
            }
            case 3:
            {
                return Resource.getString("DISK_POOL_PRIORITY_MEDIUM");
            }
            case 4:
            {
                return Resource.getString("DISK_POOL_PRIORITY_HIGH");
            }
            case 5:
            {
                return Resource.getString("DISK_POOL_PRIORITY_HIGHEST");
            }
        }
        Trace.getComponent(120).println(Level.SEVERE,
                "Unexpected Disk Pool Priority : {0}", new Object[]{priority});
        return null;
    }
    
    public static VolumeGroupExpansionCandidate[] getDiskPoolExpansionCandidates(final StorageArrayFacade facade, final VolumeGroupInfo diskPool)
            throws ManagementOperationFailedException
    {
        // A returned non-OK code is logged with the pool label and turned into null rather than an
        // exception.
        ExpansionCandidatesReturned candidatesReturned = facade.getDiskPoolExpansionCandidates(diskPool);
        // return code 1 = OK
        if (candidatesReturned.getReturnCode().getValue() == 1)
        {
            return candidatesReturned.getCandidates();
        }
        else
        {
            Trace.getComponent(120).println(Level.WARNING,
                "getDiskPoolExpansionCandidates for diskPool {0} returned RETCODE {1}",
                new Object[]{diskPool.getUserAssignedLabel(), candidatesReturned.getReturnCode().getValue()});
            return null;
        }
    }
    
    public static VolumeGroupExpansionCandidate getLargestDiskPoolExpansionCandidate(final StorageArrayFacade facade, final VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        VolumeGroupExpansionCandidate[] candidates = getDiskPoolExpansionCandidates(facade, diskPool);
        // Both a failed lookup (null) and an empty candidate list give null.
        if (candidates == null || candidates.length == 0)
        {
            return null;
        }
        
        // Replacing only on a strictly larger drive count keeps the earliest candidate on ties;
        // e.g. counts 4, 6, 6 select the second.
        VolumeGroupExpansionCandidate largestCandidate = candidates[0];
        for (VolumeGroupExpansionCandidate candidate : candidates)
        {
            if (candidate.getDrives().length > largestCandidate.getDrives().length)
            {
                largestCandidate = candidate;
            }
        }
        
        return largestCandidate;
    }
    
    /**
     * Generate a disk pool name from the DISK_POOL_NAME_FORMAT resource that no existing volume group uses.
     * Numbering starts at 1, or one past the number given in startAfter, and is incremented until an unused
     * name is found.
     * 
     * @return A unique name for a disk pool.
     */
    public static String generateUniqueName(final StorageArrayInfo storageArrayInfo, final String ... startAfter)
    {
        // Every volume group type is fetched, so the new name avoids the labels of all groups, not
        // just disk pools.
        VolumeGroupInfo[] diskPools = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        final String nameFormat = Resource.getString("DISK_POOL_NAME_FORMAT");

        int number = 1;
        
        // Only the first element is read: startAfter "5" makes the first tried number 6, and a
        // missing, empty or null argument starts at 1.
        if (startAfter != null && startAfter.length > 0 && startAfter[0] != null)
        {
            try
            {
                number += Integer.valueOf(startAfter[0]).intValue();
            }
            catch (NumberFormatException e)
            {
                // A non-numeric startAfter resets numbering to 0 after the warning, so 0 is the
                // first number tried.
                number = 0;
                final Trace t = Trace.getComponent(120);
                t.println(Level.WARNING, "generateUniqueName threw a NumberFormatException", new Object[]{});
            }
        }

        while (true)
        {
            // Passing Integer.toString instead of the int makes MessageFormat insert plain digits
            // rather than a locale-formatted number, e.g. 1000, not 1,000.
            String name = MessageFormat.format(nameFormat, Integer.toString(number));
            boolean nameExists = false;
            
            for (int i = 0; i < diskPools.length; i++)
            {
                if (name.equals(diskPools[i].getUserAssignedLabel()))
                {
                    nameExists = true;
                    break;
                }
            }

            if (nameExists)
            {
                // The loop ends once an unused number is found, which must happen because the
                // array holds finitely many labels.
                number++;
            }
            else
            {
                return name;
            }           
        }
    }  
    
    public static String getPreservationCapacityString(VolumeGroupInfo diskPool)
    {
        long preservationCapacity = diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedAmt();
        int driveCount = diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedDriveCount();
        // Only counts above 1 use the plural format; 0 and 1 both take the single-drive wording,
        // and both formats receive the capacity and then the drive count.
        if (driveCount > 1)
        {
            return MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_VALUE"),
                    DisplayCapacity.format(preservationCapacity, true).toString(), driveCount);
        }
        else
        {
            return MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_VALUE_SINGLE"),
                    DisplayCapacity.format(preservationCapacity, true).toString(), driveCount);
        }
    }

    /**
     * Get the DriveInfos associated with an expansion candidate
     * @param diskPoolExpansionData
     * @param storageArrayInfo
     * @return array of DriveInfos
     */
    public static DriveInfo[] getExpansionDrives(DiskPoolExpansionData diskPoolExpansionData, StorageArrayInfo storageArrayInfo)
    {
        int maxDrives = storageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
        DriveRef[] driveRefs = diskPoolExpansionData.getVolumeGroupExpansionCandidate().getDrives();
        // Candidate drives are capped at the array's default maximum; e.g. 14 candidate refs with
        // a maximum of 12 give the first 12 DriveInfos in candidate order.
        DriveInfo[] driveInfos = new DriveInfo[Math.min(driveRefs.length, maxDrives)];
        for (int i=0; i < driveInfos.length; i++)
        {
            driveInfos[i] = storageArrayInfo.getDriveInfoFor(driveRefs[i]);
        }
        return driveInfos;
    }
}
