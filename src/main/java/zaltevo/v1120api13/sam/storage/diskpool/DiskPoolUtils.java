package zaltevo.v1120api13.sam.storage.diskpool;

import zaltevo.trace.Trace;
import zaltevo.v1120api13.sam.jal.DriveInfo;
import zaltevo.v1120api13.sam.jal.ManagementOperationFailedException;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.TrayInfo;
import zaltevo.v1120api13.sam.jal.VolumeGroupInfo;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.sam.volume.VolumeUtils;
import zaltevo.v1120api13.symbol.DriveRef;
import zaltevo.v1120api13.symbol.ExpansionCandidatesReturned;
import zaltevo.v1120api13.symbol.VolumeGroupExpansionCandidate;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Utility functions involving disk pools
 */
public class DiskPoolUtils 
{ 
    private static final int PERCENTAGE_MULTIPLY = 100;
    private static final int NUM_WEMBLEYS_TO_SUPPORT_DRAWER_LOSS = 2;
    private static final int NUM_TRAYS_TO_SUPPORT_TRAY_LOSS = 6;
    
    /**
     * Count number of drives associated with a disk pool.
     * 
     * @param diskPool input- disk pool
     * @return number of drives
     */
    public static int getAssociatedDriveCount(StorageArrayFacade storageArrayFacade, VolumeGroupInfo diskPool)
    {
        DriveInfo[] driveInfos = storageArrayFacade.getStorageArrayInfo().getAllDriveInfos();
        int associatedDrives = 0;

        for (DriveInfo driveInfo : driveInfos)
        {
            if (driveInfo.getVolumeGroupInfo() != null && driveInfo.getVolumeGroupInfo().equals(diskPool))
            {
                associatedDrives++;
            }
        }
        return associatedDrives;
    }
    
    /**
     * Calculate the usable capacity of a Disk Pool.
     * It includes 'Unused' capacity as well as capacity used by defined volumes.
     * 
     * @param storageArrayFacade facade providing the current storage array info
     * @param diskPool a disk pool that volumes are being grouped by
     * @return the total capacity for the specified disk pool, in bytes
     */
    public static long calculateDiskPoolUsableCapacity(StorageArrayFacade storageArrayFacade, VolumeGroupInfo diskPool)
    {
        StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
        return calculateDiskPoolUsableCapacity(storageArrayInfo, diskPool);
    }
    
    public static long calculateDiskPoolUsableCapacity(StorageArrayInfo storageArrayInfo, VolumeGroupInfo diskPool)
    {
        return VolumeUtils.calculateVolumeGroupUsedCapacity(storageArrayInfo, diskPool) + 
                VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, diskPool);
    }
    
    /**
     * Calculate the amount of free capacity in a Disk Pool. 
     * 
     * @param storageArrayInfo containing information about a set of disk pools and volumes
     * @param diskPool a disk pool that volumes are being grouped by
     * @return the total free capacity for the specified disk pool, in bytes
     */
    public static long calculateDiskPoolFreeCapacity(StorageArrayInfo storageArrayInfo, VolumeGroupInfo diskPool)
    {
        return VolumeUtils.calculateVolumeGroupFreeCapacity(storageArrayInfo, diskPool);
    }

    
    /**
     * Calculates how full a Disk Pool is.
     * 
     * @param saInfo the current storage array info
     * @param diskPool the disk pool
     * @return the used capacity as a percentage of the usable capacity
     */
    public static int calculatePercentFull(StorageArrayInfo saInfo, VolumeGroupInfo diskPool)
    {
        long usedCapacity = VolumeUtils.calculateVolumeGroupUsedCapacity(saInfo, diskPool);
        int percentFull = (int) ((usedCapacity * PERCENTAGE_MULTIPLY) / calculateDiskPoolUsableCapacity(saInfo, diskPool));
        return percentFull;
    }

    /**
     * @param priority is the priority of the disk pool
     * @return the display string for the priority, or null if the priority is unexpected
     */
    public static String getPriorityString(int priority)
    {
        switch(priority)
        {
            case 1:  return Resource.getString("DISK_POOL_PRIORITY_LOWEST");
            case 2:  return Resource.getString("DISK_POOL_PRIORITY_LOW"); 
            case 3:  return Resource.getString("DISK_POOL_PRIORITY_MEDIUM"); 
            case 4:  return Resource.getString("DISK_POOL_PRIORITY_HIGH"); 
            case 5:  return Resource.getString("DISK_POOL_PRIORITY_HIGHEST");
            default: 
                Trace.getComponent(120).println(
                    Level.SEVERE, "Unexpected Disk Pool Priority : {0}",
                    new Object[]{priority});
                return null;
        }
    }
    
    /**
     * Gets a list of Disk Pool Expansion Candidates
     * 
     * @param storageArrayFacade 
     * @param diskPool
     * @return candidates or null if the request did not succeed
     */
    public static VolumeGroupExpansionCandidate[] getDiskPoolExpansionCandidates(StorageArrayFacade storageArrayFacade, VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        ExpansionCandidatesReturned candidatesReturned = storageArrayFacade.getDiskPoolExpansionCandidates(diskPool);
        
        if (candidatesReturned.getReturnCode().getValue() != 1)
        {
            Trace.getComponent(120).println( Level.WARNING,
                    "getDiskPoolExpansionCandidates for diskPool {0} returned RETCODE {1}",
                 new Object[]{diskPool.getUserAssignedLabel(), candidatesReturned.getReturnCode().getValue()});
            return null;
        }
        
        return candidatesReturned.getCandidates();
    }
    
    /**
     * Returns the largest Disk Pool expansion candidate
     * 
     * @param storageArrayFacade
     * @param diskPool
     * @return the largest expansion candidate or null if no candidates are found
     * @throws ManagementOperationFailedException
     */
    public static VolumeGroupExpansionCandidate getLargestDiskPoolExpansionCandidate(StorageArrayFacade storageArrayFacade, VolumeGroupInfo diskPool) throws ManagementOperationFailedException
    {
        VolumeGroupExpansionCandidate[] candidates = DiskPoolUtils.getDiskPoolExpansionCandidates(storageArrayFacade, diskPool);
        if (candidates == null || candidates.length == 0)
        {
            return null;
        }
        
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
     * This method will return a disk pool name following the default name format with a number increment
     * @param storageArrayInfo is the current storage array info
     * @param startAfter the starting index to be used, as a string
     * @return diskpool name as string that is not used by any existing volume group
     */
    public static String generateUniqueName(StorageArrayInfo storageArrayInfo, String... startAfter)
    {
        VolumeGroupInfo [] diskPools = storageArrayInfo.getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.ALL);
        int number = 1;
        String nameFormat = Resource.getString("DISK_POOL_NAME_FORMAT");
        if (startAfter != null && startAfter.length > 0 && startAfter[0] != null)
        {
            try 
            {
                number += Integer.valueOf(startAfter[0]);
            } 
            catch (NumberFormatException e) 
            {
                //restart the numbering if the start index is not a number
                number = 0;
                Trace.getComponent(120).println(
                        Level.WARNING,
                        "generateUniqueName threw a NumberFormatException", new Object[0]);
            }
        }
        
        while (true)
        {
            String name = MessageFormat.format(nameFormat, Integer.toString(number));
            //check for duplicate names within diskpools
            boolean nameExists = false;
            for(int i=0; i < diskPools.length; i++ )
            {
                if(name.equals(diskPools[i].getUserAssignedLabel()))
                {
                    nameExists = true;
                    break;
                }
            }
            if(nameExists == false)
                return name;
            number++;
        }
    }
    
    /**
     * Generates the Preservation Capacity String for a Disk Pool
     * @param diskPool
     * @return a fully formatted String that describes the Preservation Capacity for this Disk Pool 
     */
    public static String getPreservationCapacityString(VolumeGroupInfo diskPool)
    {
        long preservationCapacity = diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedAmt();
        int driveCount = diskPool.getVolumeGroupData().getDiskPoolData().getReconstructionReservedDriveCount();
        
        // If the reserved capacity covers more than one drive we need drives(plural).
        // Otherwise we need drive(singular)
        if (driveCount > 1)
        {
            return MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_VALUE"),
                    DisplayCapacity.format(preservationCapacity, true).toString(),
                    driveCount);
        }
        else
        {
            return MessageFormat.format(Resource.getString("PRESERVATION_CAPACITY_VALUE_SINGLE"),
                    DisplayCapacity.format(preservationCapacity, true).toString(),
                    driveCount);
        }
    }
    
    /**
     * Returns the drives in the Disk Pool Expansion
     * @param diskPoolExpansionData the expansion specific data
     * @param storageArrayInfo the current storage array info
     * @return an array of DriveInfo for the drives in this Disk Pool Expansion
     */
    public static DriveInfo [] getExpansionDrives(DiskPoolExpansionData diskPoolExpansionData, StorageArrayInfo storageArrayInfo)
    {
        int maxDrives = storageArrayInfo.getSystemAttributeDefaults().getDiskPoolDefaultAttributes().getMaxDCEDriveCount();
        DriveRef [] driveRefs = diskPoolExpansionData.getVolumeGroupExpansionCandidate().getDrives();
        DriveInfo [] driveInfos = new DriveInfo[Math.min(driveRefs.length, maxDrives)];
        for (int i=0; i< driveInfos.length; i++)
        {
            driveInfos[i] = storageArrayInfo.getDriveInfoFor(driveRefs[i]);
        }
        
        return driveInfos;
    }
    
    /**
     * Determine if an array supports drawer loss protection.
     * 
     * It does so by checking if one drawer can be lost from each of two
     * different Wembleys. It also supports the scenario of one drawer lost
     * in a Wembley and a second drawer loss in a non-Wembley tray.
     * 
     * @param saInfo storage array
     * @return true if the array can support loss of a drawer from two different Wembleys;
     *         otherwise, it returns false
     */
    public static boolean arraySupportsDrawerLossProtection(StorageArrayInfo saInfo)
    {
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        int trayCount = 0;
        int wembleyCount = 0;
        for (int iCntr=0; iCntr < trayInfos.length; iCntr++)
        {
            if (trayInfos[iCntr].getType().getValue() == 16 || 
                trayInfos[iCntr].getType().getValue() == 23)
            {              
                wembleyCount++;
            }
            else
            {
                if (trayInfos[iCntr].getNumDrawers() > 0)
                {
                    wembleyCount++;
                }
                else
                { 
                    trayCount++;
                }
            }
            
            // If you have a drawer from Wembley and a tray that has a drawer.
            // This will allow loss of 2 drawers.
            if (wembleyCount > 0 && (wembleyCount + trayCount) >= NUM_WEMBLEYS_TO_SUPPORT_DRAWER_LOSS )
            {
                return true;
            }
        }
        
        return false;
    }
    
    /**
     * Determine if an array supports tray loss protection.
     * 
     * It does so by checking if six or more enclosures are present.
     * 
     * @param saInfo storage array
     * @return true if the array can support loss of a tray.
     *         otherwise, it returns false
     */
    public static boolean arraySupportsTrayLossProtection(StorageArrayInfo saInfo)
    {
        TrayInfo[] trayInfos = saInfo.getTrayInfos();
        
        return (trayInfos.length >= NUM_TRAYS_TO_SUPPORT_TRAY_LOSS);
    }
    
    /**
     * Returns the size of the smallest drive in the volume group
     * @param saInfo
     * @return the size of the smallest drive
     */
    public static long getSmallestDriveUsableCapacityInVG(StorageArrayInfo saInfo, VolumeGroupInfo volGroupInfo)
    {
        DriveInfo [] driveInfos = saInfo.getDriveInfosInVolGroup(volGroupInfo.getVolumeGroupRef());
        long smallestCapacity = driveInfos[0].getUsableCapacity();
        for (DriveInfo drive: driveInfos)
        {
            if (smallestCapacity > drive.getUsableCapacity())
            {
                smallestCapacity = drive.getUsableCapacity();
            }
        }
        return smallestCapacity;
    }
}
