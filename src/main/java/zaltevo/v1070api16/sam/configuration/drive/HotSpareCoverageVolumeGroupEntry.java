package zaltevo.v1070api16.sam.configuration.drive;

import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Represents a volume group and the hot spare coverage information associated with that volume group.
 */
class HotSpareCoverageVolumeGroupEntry {
    // Constants
    // Points to an invalid RAID level.
    static final int NO_RAID_LEVEL = Integer.MIN_VALUE;

    // Value used in place of a volume group name when there is no volume group.
    static final int NO_VOLUME_GROUP = -2147483647;

    // Member variables
    private int m_NumberStandbyDrives = 0;
    private int m_NumberInUseDrives = 0;
    private VolumeGroupInfo m_VolumeGroup = null;
    private StorageArrayFacade m_StorageArrayFacade = null;
    private ArrayList m_AssociatedHotSpareDrives = null;
    private Hashtable m_DriveInUseMap = null;
    private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];
    
    // True if this object represents all volume groups (instead of just one).
    private boolean m_AllVolumeGroups = false;

    // The platform dependent character for a new line
    private static final String m_NewLine = System.getProperty("line.separator");
    

    /**
     * Creates a volume group object representing the given volume group. 
     * @param storageArrayFacade interface to the engine.
     * @param volumeGroup represets the volume group.
     */
    HotSpareCoverageVolumeGroupEntry(StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroup)
    {
        m_StorageArrayFacade = storageArrayFacade;
        m_VolumeGroup = volumeGroup;
        if (m_VolumeGroup == null)
        {
            m_AllVolumeGroups = true;
        }
        m_AssociatedHotSpareDrives = new ArrayList();
        m_DriveInUseMap = new Hashtable();
    }
    
    /**
     * Returns the hot spare drives associated with this volume group.  This may return an empty
     * array if there are no hot spare drives associated with this volume group.
     * @return the hot spare drives associated with this volume group.
     */
    DriveInfo[] getAssociatedHotSpareDrives()
    {
        return (DriveInfo[])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
    }
    
    /**
     * Returns a <code>VolumeGroupInfo</code> object that represents the volume group.
     * @return a <code>VolumeGroupInfo</code> object that represents the volume group.
     */
    VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroup;
    }
    
    /**
     * Returns a hashtable which maps a <code>DriveInfo</code> object to a <code>Boolean</code> object
     * that indicates whether the drive is in-use (true) or in standby (false).  If the hash table is
     * empty, this volume group is associated with no hot spare drives.
     * @return a hashtable which maps a <code>DriveInfo</code> object to a <code>Boolean</code> object
     * that indicates whether the drive is in-use (true) or in standby (false).
     */
    Hashtable getDriveInUseMap()
    {
        return m_DriveInUseMap;
    }
    
    /**
     * Adds a drive to this volume group.
     * @param driveInfo represents a hot spare drive associated with this volume group.
     * @param inUse boolean to indicate whether the drive is in-use or not.
     */
    void addDrive(DriveInfo driveInfo, boolean inUse)
    {
        m_AssociatedHotSpareDrives.add(driveInfo);
        if (inUse)
        {
            m_DriveInUseMap.put(driveInfo, Boolean.TRUE);
            m_NumberInUseDrives++;
        }
        else
        {
            m_DriveInUseMap.put(driveInfo, Boolean.FALSE);
            m_NumberStandbyDrives++;
        }
    }
    
    /**
     * Returns the number of drives associated with this volume group which in standby mode (not in-use).
     * @return the number of drives associated with this volume group which in standby mode (not in-use).
     */
    int getNumberStandbyDrives()
    {
        return m_NumberStandbyDrives;
    }
    
    /**
     * Returns the number of drives associated with this volume group which are in-use (rebuilding to another drive).
     * @return the number of drives associated with this volume group which are in-use (rebuilding to another drive).
     */
    int getNumberInUseDrives()
    {
        return m_NumberInUseDrives;
    }
    
    /**
     * Returns the RAID level of the volume group, or <code>NO_RAID_LEVEL</code> if this object represents all volume groups.
     * @return the RAID level of the volume group, or <code>NO_RAID_LEVEL</code> if this object represents all volume groups.
     */
    int getRAIDLevel()
    {
        if (m_VolumeGroup != null)
        {
            return m_VolumeGroup.getRaidLevel().getValue();
        }
        else
        {
            return NO_RAID_LEVEL;
        }
    }
    
    /**
     * Returns whether or not the volume group associated with this object is security enabled.
     * @return whether or not the volume group associated with this object is security enabled.
     */
    boolean isSecurityEnabled() {
        
        if (m_VolumeGroup != null) {
            
            return (m_VolumeGroup.getSecurityType().getValue() == 3);
        } // if (m_VolumeGroup != null)
        else {
            
            return false;
        }
    }
    
    /**
     * Returns whether or not the volume group associated with this object is security capable.
     * @return whether or not the volume group associated with this object is security capable.
     */
    boolean isSecurityCapable() {
        
        if (m_VolumeGroup != null) {
            
            return (m_VolumeGroup.getSecurityType().getValue() != 1);
        } // if (m_VolumeGroup != null)
        else {
            
            return false;
        }
    }
    
    /**
     * Returns the user assigned label for this volume group, or the string form of <code>NO_VOLUME_GROUP</code>
     * if the underlying volume group associated with this volume group object is null.
     * @return the user assigned label for this volume group, or the string form of <code>NO_VOLUME_GROUP</code>
     * if the underlying volume group associated with this volume group object is null.
     */
    String getVolumeGroupName()
    {
        if (m_VolumeGroup != null)
        {
            return m_VolumeGroup.getUserAssignedLabel();
        }
        else
        {
            return Integer.toString(NO_VOLUME_GROUP);
        }
    }
    
    /**
     * Builds and returns a string which contains details of the hot spare coverage state of this volume group.
     * @return a string which contains details of the hot spare coverage state of this volume group.
     */
    String buildDetails()
    {
        // Catch special case when we are working on all volume groups.
        if (m_AllVolumeGroups)
        {
            return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
        }
        else
        {
            StringBuffer stringBuffer = new StringBuffer();
            Object[] messageArgs = new Object[4];
            if (m_VolumeGroup.getRaidLevel().getValue() == 0)
            {
                messageArgs[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
                stringBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageArgs));
            }
            else
            {
                if (m_NumberStandbyDrives > 0)
                {
                    messageArgs[0] = Resource.getString("YES");
                }
                else if (m_NumberInUseDrives == 0)
                {
                    messageArgs[0] = Resource.getString("NO");
                }
                else if (m_NumberInUseDrives == 1)
                {
                    messageArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
                }
                else
                {
                    messageArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
                }
                stringBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageArgs));
            }
            VolumeInfo[] volumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
            // Add the names of the volumes in this volume group to the message.
            if (volumes.length > 0)
            {
                stringBuffer.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
                for (int i = 0; i < volumes.length - 1; i++)
                {
                    stringBuffer.append(volumes[i].getUserAssignedLabel());
                    stringBuffer.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
                }
                stringBuffer.append(volumes[volumes.length - 1].getUserAssignedLabel());
                stringBuffer.append(m_NewLine);
            }
            // If there is a drive in use, tell the user the tray and slot of each in-use drive and of the drive it's sparing for. 
            if (m_NumberInUseDrives > 0)
            {
                // Find the in use drives.
                Iterator driveInfoIterator = m_AssociatedHotSpareDrives.iterator();
                while (driveInfoIterator.hasNext())
                {
                    DriveInfo driveInfo = (DriveInfo)driveInfoIterator.next();
                    if ((Boolean)m_DriveInUseMap.get(driveInfo) == Boolean.TRUE)
                    {
                        DriveInfo sparedForDriveInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(driveInfo.getSparedForDriveRef());
                        messageArgs[0] = Integer.toString(driveInfo.getLocationInfo().getTrayInfo().getTrayId());
                        messageArgs[1] = driveInfo.getDriveSlotName();
                        messageArgs[2] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                        messageArgs[3] = sparedForDriveInfo.getDriveSlotName();
                        stringBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), messageArgs));
                    }
                }
            }
            return stringBuffer.toString();
        }
    }
    
}
