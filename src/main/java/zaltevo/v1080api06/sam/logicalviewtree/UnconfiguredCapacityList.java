package zaltevo.v1080api06.sam.logicalviewtree;

import zaltevo.v1080api06.sam.jal.DriveInfo;
import zaltevo.v1080api06.shared.GlobalFeatureState;
import zaltevo.v1080api06.symbol.DriveMediaType;
import zaltevo.v1080api06.symbol.PhysicalDriveType;
import zaltevo.versioned.sam.jal.ManagementObjectReference;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Calculates the free capacities and counts of each media and physical drive type.
 */
public class UnconfiguredCapacityList 
{

    private ArrayList<UnconfiguredCapacity> m_CapcityList;

    public UnconfiguredCapacityList(DriveInfo [] physicalDisks)
    {
        m_CapcityList = new ArrayList<UnconfiguredCapacity>();
        calculateCapacity(physicalDisks);
    }

    /**
     * Returns all the unconfigured capacities properties.
     *
     * @return a list of UnconfiguredCapacity, empty if there is no capacity.
     */
    public List<UnconfiguredCapacity> getUnconfiguredCapacity()
    {
        return m_CapcityList;
    }

    /**
     * Returns all the unconfigured capacities that meet the given criteria.
     *
     * @param capacity only UnconfiguredCapacity with a capacity greater than or equal to this is returned.
     * @param hlgSelected if true, at least two drives are required; otherwise at least one.
     * @return a list of UnconfiguredCapacity, empty if none matches.
     */
    public List<UnconfiguredCapacity> getUnconfiguredCapacity(double capacity, boolean hlgSelected)
    {
        List<UnconfiguredCapacity> out = new ArrayList<UnconfiguredCapacity>();
        int numberOfDrives = 1;

        if(hlgSelected) { numberOfDrives = 2; }

        for(UnconfiguredCapacity o:m_CapcityList)
        {
            UnconfiguredCapacity props = o;

            if(props.getCapacityInBytes() >= capacity && props.getNumberOfDrives() >= numberOfDrives)
            {
                out.add(props);
            }
        }

        return out;
    }

    /**
     * Gets capacity properties of a given media type and physical drive type.
     * @param mediaType is the DriveMediaTypes integer value
     * @param phyType is the PhysicalDriveTypes integer value
     * @return A UnconfiguredCapacity object if a match is found. Null otherwise.
     */
    public UnconfiguredCapacity getUnconfiguredCapacity(int mediaType, int phyType)
    {
        UnconfiguredCapacity props = null;

        for(UnconfiguredCapacity o:m_CapcityList)
        {
            if((o).getDriveMediaType().getValue() == mediaType &&
               (o).getPhysicalDriveType().getValue() == phyType)
            {
                props = o;
                break;
            }
        }
        return props;
    }

    /**
     * Gets total available capacity in bytes across all media and physical drive types
     * @return total capacity
     */
    public float getTotalUnconfiguredBytes()
    {
        float capacity = 0;

        for(UnconfiguredCapacity o:m_CapcityList)
        {
            capacity = capacity + o.getCapacityInBytes();
        }
        return capacity;
    }

    /**
     * Gets total available capacity in bytes across a given media and physical drive type
     * @param mediaType is the DriveMediaType enumerator
     * @param phyType is the PhysicalDriveTypes enumerator
     * @return the capacity in bytes if a match is found, 0 otherwise
     */
    public float getTotalUnconfiguredBytes(int mediaType, int phyType)
    {
        float capacity = 0;

        for(UnconfiguredCapacity o:m_CapcityList)
        {
            if((o).getDriveMediaType().getValue() == mediaType &&
               (o).getPhysicalDriveType().getValue() == phyType)
            {
                capacity = o.getCapacityInBytes();
                break;
            }
        }
        return capacity;
    }

    /**
     * Gets all the drives that make up the unconfigured capacity for all the types.
     *
     * @return an array of drives.
     */
    public DriveInfo [] getAllUnconfiguredDrives()
    {
        ArrayList<DriveInfo> out = new ArrayList<DriveInfo>();

        for(UnconfiguredCapacity o: m_CapcityList)
        {
            out.addAll(Arrays.asList(o.getUnconfiguredDrives()));
        }

        return out.toArray(new DriveInfo[0]);
    }

    /**
     * Method that does the actual work of cycling through each physical disk and filling in
     * the capacity arrays
     * @param physicalDisks = pass the physical disk array here...
     */
    private void calculateCapacity(DriveInfo [] physicalDisks)
    {
        UnconfiguredOfMediaType mi_MediaType2FreeCapacityHolder   = new UnconfiguredOfMediaType(new DriveMediaType(2));
        UnconfiguredOfMediaType mi_MediaType3FreeCapacityHolder   = new UnconfiguredOfMediaType(new DriveMediaType(3));

        for(DriveInfo physicalDisk: physicalDisks)
        {
            if(physicalDisk.getAvailable())
            {
                switch(physicalDisk.getDriveMediaType().getValue())
                {
                    case 2: mi_MediaType2FreeCapacityHolder.incrementReleventCounter(physicalDisk);  break;
                    case 3: mi_MediaType3FreeCapacityHolder.incrementReleventCounter(physicalDisk);  break;
                }
            }
        }

        m_CapcityList.addAll(mi_MediaType2FreeCapacityHolder.getUnconfiguredCapacity());
        m_CapcityList.addAll(mi_MediaType3FreeCapacityHolder.getUnconfiguredCapacity());
    }

    private class UnconfiguredOfMediaType
    {
        UnconfiguredOfPhysicalDriveType   mi_FibreFreeCapacity;
        UnconfiguredOfPhysicalDriveType   mi_520BFreeCapacity;
        UnconfiguredOfPhysicalDriveType   mi_SATAFreeCapacity;
        UnconfiguredOfPhysicalDriveType   mi_PATAFreeCapacity;
        UnconfiguredOfPhysicalDriveType   mi_SASFreeCapacity;

        private UnconfiguredOfMediaType(DriveMediaType mediaType)
        {
            mi_FibreFreeCapacity = new UnconfiguredOfPhysicalDriveType(mediaType,new PhysicalDriveType(2));
            mi_520BFreeCapacity  = new UnconfiguredOfPhysicalDriveType(mediaType,new PhysicalDriveType(5));
            mi_SATAFreeCapacity  = new UnconfiguredOfPhysicalDriveType(mediaType,new PhysicalDriveType(3));
            mi_PATAFreeCapacity  = new UnconfiguredOfPhysicalDriveType(mediaType,new PhysicalDriveType(4));
            mi_SASFreeCapacity   = new UnconfiguredOfPhysicalDriveType(mediaType,new PhysicalDriveType(6));
        }

        private void incrementReleventCounter(DriveInfo physicalDisk)
        {
            switch(physicalDisk.getPhyDriveType().getValue())
            {
                case 2: mi_FibreFreeCapacity.incrementReleventCounter(physicalDisk); break;
                case 3: mi_SATAFreeCapacity.incrementReleventCounter(physicalDisk);  break;
                case 4: mi_PATAFreeCapacity.incrementReleventCounter(physicalDisk);  break;
                case 5: mi_520BFreeCapacity.incrementReleventCounter(physicalDisk); break;
                case 6: mi_SASFreeCapacity.incrementReleventCounter(physicalDisk);   break;

            }
        }

        private List<UnconfiguredCapacity> getUnconfiguredCapacity()
        {
            ArrayList<UnconfiguredCapacity> out = new ArrayList<UnconfiguredCapacity>();

            addNonZeroCapacity(mi_FibreFreeCapacity,out);
            addNonZeroCapacity(mi_520BFreeCapacity,out);
            addNonZeroCapacity(mi_SATAFreeCapacity,out);
            addNonZeroCapacity(mi_PATAFreeCapacity,out);
            addNonZeroCapacity(mi_SASFreeCapacity,out);

            return out;
        }

        private void addNonZeroCapacity(UnconfiguredOfPhysicalDriveType fType, List<UnconfiguredCapacity> out)
        {
           UnconfiguredCapacity props = fType.getUnconfiguredCapacity();

            if(props.getCapacityInBytes() > 0)
            {
                out.add(props);
            }
        }
    }

    private class UnconfiguredOfPhysicalDriveType
    {
        private UnconfiguredCapacity mi_Capacity;
        private float             mi_FreeBytes       = 0;
        private int               mi_FreeDriveCount  = 0;
        private int               mi_FreeNonFDEDriveCount;
        private int               mi_FreeFDECapableNotEnabledDriveCount;
        private int               mi_FreePiFdeEnabledDriveCount;
        private int               mi_FreeFDEEnabledDriveCount;
        private int               mi_FreePiDriveCount;
        private int               mi_FreePiFdeDriveCount;
        private Set<ManagementObjectReference> mi_TraySet; // each tray is counted once
        private ArrayList<DriveInfo> mi_FreeDrives;

        private UnconfiguredOfPhysicalDriveType(DriveMediaType mediaType, PhysicalDriveType phyType)
        {
            mi_Capacity               = new UnconfiguredCapacity(mediaType,phyType,mi_FreeBytes,mi_FreeDriveCount);
            mi_FreeNonFDEDriveCount                 = 0;
            mi_FreeFDECapableNotEnabledDriveCount   = 0;
            mi_FreePiFdeEnabledDriveCount           = 0;
            mi_FreeFDEEnabledDriveCount             = 0;
            mi_FreePiDriveCount                     = 0;
            mi_FreePiFdeDriveCount                  = 0;
            mi_TraySet = new HashSet<ManagementObjectReference>();
            mi_FreeDrives = new ArrayList<DriveInfo>();
        }

        private void incrementReleventCounter(DriveInfo value) 
        {
            mi_FreeBytes += (float)((DriveInfo)value).getUsableCapacity();
            mi_FreeDriveCount += 1;
            mi_FreeDrives.add((DriveInfo)value);
            mi_TraySet.add(((DriveInfo)value).getLocationInfo().getTrayInfo().getReference());

            // Count each of the drive security feature eligibility counts.
            if (value.getFdeCapable())
            {
                if (value.getFdeEnabled())
                {
                    mi_FreeFDEEnabledDriveCount++;
                    
                    // PI capable FDE enabled drives are only counted when T10 PI is supported.
                    if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT) &&
                        value.getProtectionInformationCapabilities().getProtectionInformationCapable())
                    { 
                        mi_FreePiFdeEnabledDriveCount++;
                    }
                }
                else
                {
                    mi_FreeFDECapableNotEnabledDriveCount++;
                }
                if (value.getProtectionInformationCapabilities().getProtectionInformationCapable())
                {
                    mi_FreePiFdeDriveCount++;
                }
            }
            else
            {
                mi_FreeNonFDEDriveCount++;
            }

            if (value.getProtectionInformationCapabilities().getProtectionInformationCapable())
            {
                mi_FreePiDriveCount++;
            }
        }

        private UnconfiguredCapacity getUnconfiguredCapacity()
        {
            mi_Capacity.setCapacityInBytes(mi_FreeBytes);
            mi_Capacity.setNumberOfDrives(mi_FreeDriveCount);
            mi_Capacity.setUnconfiguredDrives(mi_FreeDrives.toArray(new DriveInfo [0]));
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
