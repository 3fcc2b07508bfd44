/*
 * Groups the available drives of a storage array by media type and physical drive type into
 * UnconfiguredCapacity records and answers queries over them. The constructor runs
 * calculateCapacity once: each available drive is routed to one of two UnconfiguredOfMediaType
 * buckets, which route it again to one of five UnconfiguredOfPhysicalDriveType tallies. Each tally
 * adds the drive's bytes, counts it by encryption and protection-information traits and records
 * its tray. Tallies with non-zero bytes are then published as UnconfiguredCapacity objects into
 * m_CapcityList, which the public queries only read. Nothing refreshes that list, so a changed
 * drive set needs a new instance.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.PhysicalDriveType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages the list of UnconfiguredCapacity instances. The DriveInfo array passed to
 * its constructor is processed once, so the list must be created again every time the configuration is updated.
 * @see UnconfiguredCapacity
 * 
 **/
public class UnconfiguredCapacityList 
{
    /**
     * Filled only by calculateCapacity and holds at most ten entries, one per media value and
     * physical drive value pair. The hdd entries come before the ssd entries, and within each
     * group the order is Fibre, 520B, SATA, PATA, SAS.
     */
    private ArrayList<UnconfiguredCapacity> m_CapcityList = new ArrayList<UnconfiguredCapacity>();

    /**
     * Create a new list with the specified disk drives. 
     * @param diskDrives The disk drives
     * 
     **/
    public UnconfiguredCapacityList(DriveInfo[] diskDrives)
    {
        // Must run here because no other method fills the list; a null array throws
        // NullPointerException in the loop.
        calculateCapacity(diskDrives);
    }
    /**
     * Get the list of all UnconfiguredCapacity objects that represent free capacity.
     * @return a list of UnconfiguredCapacity objects; it is never null.
     * 
     **/

    public List<UnconfiguredCapacity> getUnconfiguredCapacity()
    {
        // Returns the backing list itself rather than a copy, so a caller that modifies it changes
        // what every other query here sees.
        return m_CapcityList;
    }

    /**
     * Get the list of UnconfiguredCapacity objects that represent free capacity and matches the 
     * specified requirements.
     * @return a list of UnconfiguredCapacity objects; it is never null.
     * 
     **/
    public List<UnconfiguredCapacity> getUnconfiguredCapacity(double minimumTotalFreeSpace, boolean needMultipleDrives) 
    {
        int minimumDrives = 1;      
        ArrayList<UnconfiguredCapacity> unconfiguredCapacity = new ArrayList<UnconfiguredCapacity>();

        // The flag maps to a minimum of one or two drives. For example, a 600-byte entry with one
        // drive passes when needMultipleDrives is false but is filtered out when it is true.
        if(needMultipleDrives)
            minimumDrives = 2;

        for(UnconfiguredCapacity capacity : m_CapcityList)
        {
            // Both bounds are inclusive, and stored entries always have more than zero bytes, so a
            // minimum of 0 keeps every entry that meets the drive count.
            if(capacity.getCapacityInBytes() >= minimumTotalFreeSpace && capacity.getNumberOfDrives() >= minimumDrives )
            {                           
                unconfiguredCapacity.add(capacity);
            }
        }       
        return unconfiguredCapacity;
    }


    /**
     * Get the unconfigured capacity of the specified type.
     * @param mediaTypevalue the target media type
     * @param physicalDriveTypevalue the target physical drive type
     * @return the UnconfiguredCapacity instance matching the specified parameters; null if it was not found.  
     * 
     **/
    public UnconfiguredCapacity getUnconfiguredCapacity(int mediaTypevalue, int physicalDriveTypevalue) 
    {
        // Stays null when no entry matches, including for media or physical drive values that
        // calculateCapacity never tallies.
        UnconfiguredCapacity unconfiguredCapacity = null;

        for(UnconfiguredCapacity capacity : m_CapcityList)
        {
            if(capacity.getDriveMediaType().getValue() == mediaTypevalue && capacity.getPhysicalDriveType().getValue() == physicalDriveTypevalue)
            {
                unconfiguredCapacity = capacity;
                // Each media and physical drive pair occurs at most once in the list, so stopping
                // at the first match loses nothing.
                break;      
            }
        }
        return unconfiguredCapacity;
    }


    /**
     * Get the total unconfigured bytes available.
     * @return the number of bytes that are free and available for use; 0 if none are
     *          free and available for use.
     * 
     **/
    public float getTotalUnconfiguredBytes() 
    {
        // Sums every entry in float precision; an empty list, such as when no drive is available,
        // yields 0. For example, entries of 100 and 250 bytes give 350.
        float totalUnconfiguredBytes = 0;

        for(UnconfiguredCapacity capacity : m_CapcityList)
        {
            totalUnconfiguredBytes += capacity.getCapacityInBytes();
        }
        return totalUnconfiguredBytes;
    }


    /**
     * Get the capacity in bytes, specific to the parameters passed in.
     * @param mediaTypevalue the DriveMediaType value
     * @param physicalDriveTypevalue the PhysicalDriveType value
     * @return  the number of bytes that are free and available for use; 0 if none are
     *          free and available for use.
     * 
     **/
    public float getTotalUnconfiguredBytes(int mediaTypevalue, int physicalDriveTypevalue) 
    {
        float totalUnconfiguredBytes = 0;

        for(UnconfiguredCapacity capacity : m_CapcityList)
        {
            if(capacity.getDriveMediaType().getValue() == mediaTypevalue && capacity.getPhysicalDriveType().getValue() == physicalDriveTypevalue)
            {
                // Uses assignment, not addition: the pair is unique in the list, so the matching
                // entry's bytes are the whole answer, and 0 remains when nothing matches.
                totalUnconfiguredBytes = capacity.getCapacityInBytes();
                break;
            }
        }
        return totalUnconfiguredBytes;
    }
    /**
     * Get all the unconfigured drives.
     * @return An array consisting of DriveInfo objects; it contains 0 elements if no unconfigured drives are found.
     * 
     **/
    public DriveInfo[] getAllUnconfiguredDrives()
    {
        ArrayList<DriveInfo> unconfiguredDrives = new ArrayList<DriveInfo>();

        for(UnconfiguredCapacity capacity : m_CapcityList)
        {
            // Drives come out grouped in list order, hdd entries before ssd entries, and each
            // entry's drives keep the order they had in the constructor's array.
            unconfiguredDrives.addAll(Arrays.asList(capacity.getUnconfiguredDrives()));
        }
        return unconfiguredDrives.toArray(new DriveInfo[0]);
    }


    /**
     * Routes each drive whose getAvailable is true into the bucket for its media value.
     * Unavailable drives and media values other than 2 and 3 are skipped without error.
     */
    private void calculateCapacity(DriveInfo[] diskDrives)
    {
        UnconfiguredOfMediaType hdd = new UnconfiguredOfMediaType(new DriveMediaType(2));
        UnconfiguredOfMediaType ssd = new UnconfiguredOfMediaType(new DriveMediaType(3));
        for(DriveInfo info : diskDrives)
        {
            if(info.getAvailable() ) // free drive                                
            {
                switch(info.getDriveMediaType().getValue())
                {
                    case 2:
                        hdd.incrementReleventCounter(info);
                        break;
                    case 3:
                        ssd.incrementReleventCounter(info);
                        break;
                }
            }
        }
        // Only tallies with non-zero bytes arrive here, so a media type with no free drives
        // contributes nothing.
        m_CapcityList.addAll(hdd.getUnconfiguredCapacity());
        m_CapcityList.addAll(ssd.getUnconfiguredCapacity());
    }

    /**
     * Splits one media type's drives into five fixed tallies, one per physical drive value that
     * the switch below accepts.
     */
    private class UnconfiguredOfMediaType	                                                                                                                                                                                        
    {
        UnconfiguredOfPhysicalDriveType mi_FibreFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_520BFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_SATAFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_PATAFreeCapacity;
        UnconfiguredOfPhysicalDriveType mi_SASFreeCapacity;

        private UnconfiguredOfMediaType(DriveMediaType type)
        {
            mi_FibreFreeCapacity = new UnconfiguredOfPhysicalDriveType(type,new PhysicalDriveType(2));
            mi_520BFreeCapacity = new UnconfiguredOfPhysicalDriveType(type,new PhysicalDriveType(5));
            mi_SATAFreeCapacity = new UnconfiguredOfPhysicalDriveType(type,new PhysicalDriveType(3));
            mi_PATAFreeCapacity = new UnconfiguredOfPhysicalDriveType(type,new PhysicalDriveType(4));
            mi_SASFreeCapacity = new UnconfiguredOfPhysicalDriveType(type,new PhysicalDriveType(6));
        }

        private void incrementReleventCounter(DriveInfo info)
        {
            // Physical drive values outside the five cases fall through silently, so such drives
            // are counted nowhere.
            switch(info.getPhyDriveType().getValue())
            {
                case 2:
                    mi_FibreFreeCapacity.incrementReleventCounter(info);
                    break;
                case 5:
                    mi_520BFreeCapacity.incrementReleventCounter(info);
                    break;
                case 3:
                    mi_SATAFreeCapacity.incrementReleventCounter(info);
                    break;
                case 4:
                    mi_PATAFreeCapacity.incrementReleventCounter(info);
                    break;
                case 6:
                    mi_SASFreeCapacity.incrementReleventCounter(info);
                    break;
            }
        }
        private List<UnconfiguredCapacity> getUnconfiguredCapacity()
        {
            List<UnconfiguredCapacity> unconfiguredCapacity = new ArrayList<UnconfiguredCapacity>();

            // This fixed call order sets the order of the entries in the outer list.
            addNonZeroCapacity(mi_FibreFreeCapacity,unconfiguredCapacity);
            addNonZeroCapacity(mi_520BFreeCapacity,unconfiguredCapacity);
            addNonZeroCapacity(mi_SATAFreeCapacity,unconfiguredCapacity);
            addNonZeroCapacity(mi_PATAFreeCapacity,unconfiguredCapacity);
            addNonZeroCapacity(mi_SASFreeCapacity,unconfiguredCapacity);

            return unconfiguredCapacity;
        }
        private void addNonZeroCapacity(UnconfiguredOfPhysicalDriveType freeCapacity, List<UnconfiguredCapacity> list)
        {
            UnconfiguredCapacity capacity = freeCapacity.getUnconfiguredCapacity();
            // Filters by bytes rather than drive count, so a tally whose drives report zero usable
            // capacity is dropped even though it holds drives.
            if(capacity.getCapacityInBytes() > 0)
            {
                list.add(capacity);
            }
        }
    }


    /**
     * Accumulates totals for one media and physical drive pair: incrementReleventCounter is called
     * once per drive, and getUnconfiguredCapacity afterwards publishes the totals.
     */
    private class UnconfiguredOfPhysicalDriveType
    {
        private UnconfiguredCapacity mi_Capacity;
        private float mi_FreeBytes = 0;
        private int   mi_FreeDriveCount = 0;
        private int   mi_FreeNonFDEDriveCount;
        private int   mi_FreeFDECapableNotEnabledDriveCount;
        private int   mi_FreePiFdeEnabledDriveCount;
        private int   mi_FreeFDEEnabledDriveCount;           
        private int   mi_FreePiDriveCount;
        private int   mi_FreePiFdeDriveCount;

        private Set<ManagementObjectReference>    mi_TraySet;
        private ArrayList<DriveInfo>     mi_FreeDrives;

        private UnconfiguredOfPhysicalDriveType(DriveMediaType mediaType, PhysicalDriveType phyDriveType)
        {
            // Created with zero bytes and zero drives because the field initializers have already
            // run; the real values are written only by getUnconfiguredCapacity.
            mi_Capacity = new UnconfiguredCapacity(mediaType,phyDriveType,mi_FreeBytes,mi_FreeDriveCount);
            mi_FreeNonFDEDriveCount = 0;
            mi_FreeFDECapableNotEnabledDriveCount = 0;
            mi_FreePiFdeEnabledDriveCount = 0;
            mi_FreeFDEEnabledDriveCount = 0;                                    
            mi_FreePiDriveCount = 0;
            mi_FreePiFdeDriveCount = 0;                        
            // A set, so several drives in the same tray count once toward the number of trays.
            mi_TraySet = new HashSet<ManagementObjectReference>();     
            mi_FreeDrives = new ArrayList<DriveInfo>();  
        }

        /**
         * Each drive lands in exactly one of the non-FDE, FDE-enabled and FDE-capable-not-enabled
         * counts, while the PI counts overlap them. For example, an FDE-capable, FDE-enabled,
         * PI-capable drive with NO_T10PI_SUPPORT false raises the FDE-enabled, PI-FDE-enabled,
         * PI-FDE and PI counts by one each.
         */
        private void incrementReleventCounter(DriveInfo info)
        {
            mi_FreeBytes +=  info.getUsableCapacity(); 
            mi_FreeDriveCount++;
            mi_FreeDrives.add(info);                     
            mi_TraySet.add(info.getLocationInfo().getTrayInfo().getReference());
            if(info.getFdeCapable()) 
            {
                if(info.getFdeEnabled())
                {
                    mi_FreeFDEEnabledDriveCount++;
                    // Only the PI-FDE-enabled count is gated by the global NO_T10PI_SUPPORT state;
                    // the other PI counts below ignore it.
                    if(!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT))
                    {
                        if(info.getProtectionInformationCapabilities().getProtectionInformationCapable())
                        {
                            mi_FreePiFdeEnabledDriveCount++;
                        }
                    }
                }
                else
                {
                    mi_FreeFDECapableNotEnabledDriveCount++;
                }
                if(info.getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    mi_FreePiFdeDriveCount++;
                }
            }
            else            
            {
                mi_FreeNonFDEDriveCount++;
            }
            if(info.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                mi_FreePiDriveCount++;
            }
        }

        /**
         * Writes the current totals into the single mi_Capacity instance and returns it, so each
         * call hands back the same object; the drive array is a fresh snapshot of mi_FreeDrives.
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

}
