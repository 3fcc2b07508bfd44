/*
 * Tallies the available drives of an array into free-capacity totals for each pair of media type
 * (HDD or SSD) and physical drive type, and answers queries over those totals. The constructor
 * runs calculateCapacity once. Each available drive is routed by media type to an
 * UnconfiguredOfMediaType, which routes it by physical type to an UnconfiguredOfPhysicalDriveType
 * that adds the drive's bytes, counts and tray. Each tally then copies its counters into an
 * UnconfiguredCapacity, and only tallies with more than zero bytes enter m_CapcityList. The public
 * methods only read that list after the constructor has filled it.
 */
package zaltevo.v1153api1.sam.logicalviewtree;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Class that calculates the free capacity per drive type
 *
 * Stores all of the free capacity of all drive types
 */
public class UnconfiguredCapacityList
{

    /**
     * Filled once by calculateCapacity in the constructor. HDD entries come first, then SSD
     * entries, each in the order Fibre, 520B, SATA, PATA, SAS, SAS4K, with zero-byte types left
     * out.
     */
    private ArrayList<UnconfiguredCapacity> m_CapcityList ;

    /**
     * Groups the six per-physical-type tallies for one media type; incrementReleventCounter
     * ignores drives of any other physical type.
     */
    private class UnconfiguredOfMediaType
    {
        UnconfiguredOfPhysicalDriveType mi_FibreFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_520BFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_SATAFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_PATAFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_SASFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_SAS4KFreeCapacity;

        /**
         * Every tally gets the same media type and its own physical type, so each snapshot it
         * returns carries the pair it was counted for.
         */
        private UnconfiguredOfMediaType(DriveMediaType driveMediaType)
        {
            mi_FibreFreeCapacity = new UnconfiguredOfPhysicalDriveType(driveMediaType, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE));
            mi_520BFreeCapacity = new UnconfiguredOfPhysicalDriveType(driveMediaType, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B));
            mi_SATAFreeCapacity = new UnconfiguredOfPhysicalDriveType(driveMediaType, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_SATA));
            mi_PATAFreeCapacity = new UnconfiguredOfPhysicalDriveType(driveMediaType, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_PATA));
            mi_SASFreeCapacity  = new UnconfiguredOfPhysicalDriveType(driveMediaType, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_SAS));
            mi_SAS4KFreeCapacity  = new UnconfiguredOfPhysicalDriveType(driveMediaType, new PhysicalDriveType(PhysicalDriveType.PHY_DRIVE_TYPE_SAS4K));
        }

        /**
         * Increments the unconfigured capacity of the drive's physical drive type.
         * @param driveInfo
         */
        private void incrementReleventCounter(DriveInfo driveInfo)
        {
            // Dispatches on the numeric physical type. The default case drops drives whose type
            // has no tally, so they appear in no total, count or drive array.
            switch (driveInfo.getPhyDriveType().getValue())
            {
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE:
                    mi_FibreFreeCapacity.incrementReleventCounter(driveInfo);
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_FIBRE520B:
                    mi_520BFreeCapacity.incrementReleventCounter(driveInfo);
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SATA:
                    mi_SATAFreeCapacity.incrementReleventCounter(driveInfo);
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_PATA:
                    mi_PATAFreeCapacity.incrementReleventCounter(driveInfo);
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS:
                    mi_SASFreeCapacity.incrementReleventCounter(driveInfo);
                    break;
                case PhysicalDriveType.PHY_DRIVE_TYPE_SAS4K:
                    mi_SAS4KFreeCapacity.incrementReleventCounter(driveInfo);
                    break;
                default:
                    break;
            }
        }

        /**
         * Returns snapshots in a fixed order (Fibre, 520B, SATA, PATA, SAS, SAS4K) and skips any
         * type with no free bytes; a media type with no drives gives an empty list.
         */
        private List<UnconfiguredCapacity> getUnconfiguredCapacity()
        {
            List<UnconfiguredCapacity> capacityList = new ArrayList<UnconfiguredCapacity>();

            addNonZeroCapacity(mi_FibreFreeCapacity, capacityList);
            addNonZeroCapacity(mi_520BFreeCapacity, capacityList);
            addNonZeroCapacity(mi_SATAFreeCapacity, capacityList);
            addNonZeroCapacity(mi_PATAFreeCapacity, capacityList);
            addNonZeroCapacity(mi_SASFreeCapacity, capacityList);
            addNonZeroCapacity(mi_SAS4KFreeCapacity, capacityList);

            return capacityList;
        }

        private void addNonZeroCapacity(UnconfiguredOfPhysicalDriveType driveTypeCapacity, List<UnconfiguredCapacity> capacityList)
        {
            UnconfiguredCapacity unconfiguredCapacity = driveTypeCapacity.getUnconfiguredCapacity();

            // Only the byte total is tested, so a type whose counted drives all report zero usable
            // capacity is left out even though its drive count is above zero.
            if (unconfiguredCapacity.getCapacityInBytes() > 0.0f)
            {
                capacityList.add(unconfiguredCapacity);
            }
        }
    }

    /**
     * Running totals for one pair of media type and physical type. The counters grow in
     * incrementReleventCounter and are copied into mi_Capacity only when getUnconfiguredCapacity
     * is called.
     */
    private class UnconfiguredOfPhysicalDriveType
    {
        /**
         * One object per tally is reused on every getUnconfiguredCapacity call, so repeated calls
         * return the same instance with refreshed values.
         */
        private UnconfiguredCapacity mi_Capacity;

        private float mi_FreeBytes = 0.0f;
        private int mi_FreeDriveCount = 0;

        private int mi_FreeNonFDEDriveCount;
        private int mi_FreeFDECapableNotEnabledDriveCount;
        private int mi_FreePiFdeEnabledDriveCount;
        private int mi_FreeFDEEnabledDriveCount;
        private int mi_FreePiDriveCount;
        private int mi_FreePiFdeDriveCount;

        /**
         * Holds the tray reference of each counted drive. Because it is a set, a tray is kept once
         * however many of its drives are free: two drives in one tray and one drive in another
         * give a tray count of 2.
         */
        private Set<ManagementObjectReference> mi_TraySet;
        private ArrayList<DriveInfo> mi_FreeDrives;

        private UnconfiguredOfPhysicalDriveType(DriveMediaType mediaType, PhysicalDriveType driveType)
        {
            // Built with the starting bytes and count of zero; getUnconfiguredCapacity overwrites
            // these values.
            mi_Capacity = new UnconfiguredCapacity(mediaType, driveType, mi_FreeBytes, mi_FreeDriveCount);
            mi_FreeNonFDEDriveCount = 0;
            mi_FreeFDECapableNotEnabledDriveCount = 0;
            mi_FreePiFdeEnabledDriveCount = 0;
            mi_FreeFDEEnabledDriveCount = 0;
            mi_FreePiDriveCount = 0;
            mi_FreePiFdeDriveCount = 0;
            mi_TraySet = new HashSet<ManagementObjectReference>();
            mi_FreeDrives = new ArrayList<DriveInfo>();
        }

        private void incrementReleventCounter(DriveInfo driveInfo)
        {
            // Sums usable capacity rather than raw size; for example, drives of 100 and 250 usable
            // bytes give 350.
            mi_FreeBytes        += driveInfo.getUsableCapacity();
            mi_FreeDriveCount++;
            mi_FreeDrives.add(driveInfo);
            mi_TraySet.add(driveInfo.getLocationInfo().getTrayInfo().getReference());

            // This branch puts each drive into exactly one of three groups: FDE enabled, FDE
            // capable but not enabled, or non-FDE. The three counts therefore add up to
            // mi_FreeDriveCount.
            if(driveInfo.getFdeCapable())
            {
                if(driveInfo.getFdeEnabled())
                {
                    mi_FreeFDEEnabledDriveCount++;

                    // count T10PI for FDE drives.
                    if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT)
                            && driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
                    {
                        // Unlike mi_FreePiFdeDriveCount, this count also depends on the global
                        // NO_T10PI_SUPPORT feature state. With that state set it stays zero while
                        // the PI-FDE count still grows.
                        mi_FreePiFdeEnabledDriveCount++;
                    }
                }
                else
                {
                    mi_FreeFDECapableNotEnabledDriveCount++;
                }

                // get number of PI-FDE drives.
                if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    mi_FreePiFdeDriveCount++;
                }
            }
            else
            {
                mi_FreeNonFDEDriveCount++;
            }

            // get number of T10PI drives.
            if (driveInfo.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                // Counted for every PI-capable drive, whether or not it is FDE capable, so it is
                // never less than mi_FreePiFdeDriveCount.
                mi_FreePiDriveCount++;
            }
        }

        /**
         * Copies every counter into the shared mi_Capacity. This includes a new array of the
         * counted drives in the order they were added, and the number of distinct trays.
         */
        private UnconfiguredCapacity getUnconfiguredCapacity()
        {
            mi_Capacity.setCapacityInBytes(mi_FreeBytes);
            mi_Capacity.setNumberOfDrives(mi_FreeDriveCount);
            mi_Capacity.setUnconfiguredDrives(mi_FreeDrives.toArray(new DriveInfo[0]));
            mi_Capacity.setNumberOfTrays(mi_TraySet.size());
            mi_Capacity.setFreeNonFDEDriveCount(mi_FreeNonFDEDriveCount);
            mi_Capacity.setFreeFDEEnabledDriveCount(mi_FreeFDEEnabledDriveCount);
            mi_Capacity.setFreePiFdeEnabledDriveCount(mi_FreePiFdeEnabledDriveCount);
            mi_Capacity.setFreeFDECapableNotEnabledDriveCount(mi_FreeFDECapableNotEnabledDriveCount);
            mi_Capacity.setFreePiDriveCount(mi_FreePiDriveCount);
            mi_Capacity.setFreePiFDEDriveCount(mi_FreePiFdeDriveCount);
            return mi_Capacity;
        }
    }

    /**
     * Computes everything up front. The drives array must not be null, because the for-each loop
     * in calculateCapacity dereferences it.
     */
    public UnconfiguredCapacityList(DriveInfo[] drives)
    {
        m_CapcityList = new ArrayList<UnconfiguredCapacity>();
        calculateCapacity(drives);
    }

    /**
     * Does not filter by tech or capacity.
     *
     * @return a list of all the free capacity on this array.
     */
    public List<UnconfiguredCapacity> getUnconfiguredCapacity()
    {
        // Returns the internal list itself, unfiltered, so single-drive and small entries are
        // included.
        return m_CapcityList;
    }

    /**
     * Returns only Unconfigured Capacities with the minimal free bytes.
     *
     * @param minimumFreeCapacity the minimum number of free bytes
     * @param excludeRaidZero when true at least 2 drives are needed.
     *
     * @return the list of unconfigured capacities filtered by number of drives and number of bytes.
     */
    public List<UnconfiguredCapacity> getUnconfiguredCapacity(double minimumFreeCapacity, boolean excludeRaidZero)
    {
        // Both limits are inclusive. With minimumFreeCapacity 500 and excludeRaidZero true, an
        // entry of 500 bytes on 2 drives is kept, while one of 900 bytes on 1 drive is dropped.
        int minimumFreeDrives = 1;
        List<UnconfiguredCapacity> filteredList = new ArrayList<UnconfiguredCapacity>();

        if(excludeRaidZero)
        {
            // without RAID 0 at least two drives are needed.
            minimumFreeDrives = 2;
        }

        for(UnconfiguredCapacity capacity: m_CapcityList)
        {
            if(capacity.getCapacityInBytes() >= minimumFreeCapacity
                    && capacity.getNumberOfDrives() >= minimumFreeDrives)
            {
                filteredList.add(capacity);
            }
        }

        return filteredList;
    }

    /**
     * Returns an Unconfigured capacity object for drives of the given type.
     * @param driveMediaType the media type of the drive
     * @param physicalDriveType the physical drive type of the drive
     * @return ucap of that drive type else null
     */
    public UnconfiguredCapacity getUnconfiguredCapacity(int driveMediaType, int physicalDriveType)
    {
        // Stays null when no entry matches. This includes pairs whose free bytes were zero, since
        // those never entered the list.
        UnconfiguredCapacity unconfiguredCapacity = null;

        for(UnconfiguredCapacity ucap : m_CapcityList)
        {
            // Each pair occurs at most once in the list, so the first match is the only one.
            if(ucap.getDriveMediaType().getValue() == driveMediaType
                && ucap.getPhysicalDriveType().getValue() == physicalDriveType)
            {
                unconfiguredCapacity = ucap;
                break;
            }
        }
        return unconfiguredCapacity;
    }

    /**
     * @return total amount of unconfigured bytes for this list
     */
    public float getTotalUnconfiguredBytes()
    {
        // Sums over every media and physical type; an empty list gives 0.
        float totalFreeByes = 0.0f;

        for(UnconfiguredCapacity ucap : m_CapcityList)
        {
            totalFreeByes += ucap.getCapacityInBytes();
        }

        return totalFreeByes;
    }

    /**
     * @param driveMediaType the media type of the unconfigured capacities
     * @param physicalDriveType the physical drive type of the unconfigured capacities
     * @return the number of bytes of unconfigured capacities this list with the matching
     * drive media type and physical drive type
     */
    public float getTotalUnconfiguredBytes(int driveMediaType, int physicalDriveType)
    {
        // Takes the matching entry's bytes instead of keeping a running sum. This equals the total
        // because a pair has at most one entry; no match gives 0.
        float totalFreeByes = 0.0f;

        for(UnconfiguredCapacity ucap : m_CapcityList)
        {
            if(ucap.getDriveMediaType().getValue() == driveMediaType
                    && ucap.getPhysicalDriveType().getValue() == physicalDriveType)
            {
                totalFreeByes = ucap.getCapacityInBytes();
                break;
            }
        }

        return totalFreeByes;
    }

    /**
     * @return an array of all the unconfigured drives
     */
    public DriveInfo[] getAllUnconfiguredDrives()
    {
        ArrayList<DriveInfo> freeDrives = new ArrayList<DriveInfo>();

        for(UnconfiguredCapacity ucap: m_CapcityList)
        {
            // Joins each entry's drive array in list order, so drives come grouped HDD first, then
            // SSD, and by physical type within each.
            freeDrives.addAll(Arrays.asList(ucap.getUnconfiguredDrives()));
        }

        return freeDrives.toArray(new DriveInfo[0]);
    }

    /**
     * Calculates the free space per DriveType
     * @param drives list of all available drives.
     */
    private void calculateCapacity(DriveInfo[] drives)
    {
        // Free Capacity of each media type.
        UnconfiguredOfMediaType totalHDDFreeCapacity = new UnconfiguredOfMediaType(new DriveMediaType(DriveMediaType.DRIVE_MEDIA_HDD));
        // Both media tallies are built even when no drive has that media type; an unused tally
        // then adds no entries.
        UnconfiguredOfMediaType totalSSDFreeCapacity = new UnconfiguredOfMediaType(new DriveMediaType(DriveMediaType.DRIVE_MEDIA_SSD));

        for (DriveInfo driveInfo : drives)
        {
            // Drives not reported as available are skipped entirely. Media types other than HDD
            // and SSD are also dropped, by the empty default case below.
            if (driveInfo.getAvailable())
            {
                switch (driveInfo.getDriveMediaType().getValue())
                {
                    case DriveMediaType.DRIVE_MEDIA_HDD:
                        totalHDDFreeCapacity.incrementReleventCounter(driveInfo);
                        break;
                    case DriveMediaType.DRIVE_MEDIA_SSD:
                        totalSSDFreeCapacity.incrementReleventCounter(driveInfo);
                        break;
                    default:;
                }
            }
        }

        // HDD entries are added before SSD ones, which fixes the order the getters see.
        m_CapcityList.addAll(totalHDDFreeCapacity.getUnconfiguredCapacity());
        m_CapcityList.addAll(totalSSDFreeCapacity.getUnconfiguredCapacity());
    }
}
