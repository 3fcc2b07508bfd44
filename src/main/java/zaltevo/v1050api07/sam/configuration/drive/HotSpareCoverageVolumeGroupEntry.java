package zaltevo.v1050api07.sam.configuration.drive;

import zaltevo.v1050api07.sam.jal.DriveInfo;
import zaltevo.v1050api07.sam.jal.StorageArrayFacade;
import zaltevo.v1050api07.sam.jal.VolumeGroupInfo;
import zaltevo.v1050api07.sam.jal.VolumeInfo;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

class HotSpareCoverageVolumeGroupEntry 
{
    // BEGIN Private member variables.
    private StorageArrayFacade m_StorageArrayFacade;
    
    // This member variable contains all the volume group information in jal format.
    private VolumeGroupInfo m_VolumeGroup;

    // This member variable contains the hot spare drive candidate objects that spare for
    // one or more drives in the volume group.
    private ArrayList m_AssociatedHotSpareDrives = null;
    
    // This member variable maps the associated hot spare drives to a boolean indicating
    // whether or not they are in use.
    private Hashtable m_DriveInUseMap = null;
    
    private int m_NumberStandbyDrives = 0;
    
    private int m_NumberInUseDrives = 0;

    private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];
    
    //--- END Private member variables.
    
    
    //--- BEGIN Package-level member variables.
    
    // Unassociated volume group.
    static final int NO_VOLUME_GROUP = -2147483647;
    
    // Using the smallest possible integer value to represent no raid level.  All valid raid levels
    // must be unsigned integers.
    static final int NO_RAID_LEVEL = -2147483648;
    
    // This flag is true when the entry has no volume group.
    private boolean m_AllVolumeGroups = false; 

    private static final String m_NewLine = System.getProperty("line.separator");

    
    //--- END Package-level member variables.

    
    //--- BEGIN Package-level functions.


    HotSpareCoverageVolumeGroupEntry(StorageArrayFacade i_StorageArrayFacade, VolumeGroupInfo i_VolumeGroup)
    {
        m_StorageArrayFacade = i_StorageArrayFacade;
        m_VolumeGroup = i_VolumeGroup;
        
        // The case that we're looking for hot spare drive candidates for all volume groups.
        // This means that we're looking for independent drives, which is a special volume group
        // with m_VolumeGroup being null.
        if (m_VolumeGroup == null)
        {
            m_AllVolumeGroups = true;
        }
        
        m_AssociatedHotSpareDrives = new ArrayList();
        m_DriveInUseMap = new Hashtable();
    }


    DriveInfo[] getAssociatedHotSpareDrives()
    {
        return ((DriveInfo[])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier));
    }
    
    
    VolumeGroupInfo getVolumeGroupInfo()
    {
        return (m_VolumeGroup);
    }
    
    
    Hashtable getDriveInUseMap()
    {
        return (m_DriveInUseMap);
    }
    
    
    void addDrive(DriveInfo i_DriveInfo, boolean i_InUse)
    {
        m_AssociatedHotSpareDrives.add(i_DriveInfo);
        if (i_InUse == true)
        {
            m_DriveInUseMap.put(i_DriveInfo, Boolean.TRUE);
            ++m_NumberInUseDrives;
        }
        else
        {
            m_DriveInUseMap.put(i_DriveInfo, Boolean.FALSE);
            ++m_NumberStandbyDrives;
        }
    }
    
    
    int getNumberStandbyDrives()
    {
        return (m_NumberStandbyDrives);
    }
    
    
    int getNumberInUseDrives()
    {
        return (m_NumberInUseDrives);
    }
    
    
    int getRAIDLevel()
    {
        int raidLevel = Integer.MIN_VALUE;
        
        if (m_VolumeGroup != null)
        {
            raidLevel = m_VolumeGroup.getRaidLevel().getValue();
        }
        
        return (raidLevel);
    }
    
    
    boolean isSecurityCapable()
    {
        boolean isSecurityCapable = false;
        
        if (m_VolumeGroup != null)
        {
            isSecurityCapable = (m_VolumeGroup.getSecurityType().getValue() != 1) ? true : false;
        }
        
        return (isSecurityCapable);
    }

    
    /**
     * Convenience method getting the volume group name, or IndependentDrivesAssociation name if
     * no volume association exists.
     * 
     * @return The name of the volume group or independent drives association.
     */
    String getVolumeGroupName()
    {
        String volumeGroupName = Integer.toString(NO_VOLUME_GROUP);
        
        if (m_VolumeGroup != null)
        {
            volumeGroupName = m_VolumeGroup.getUserAssignedLabel();
        }
        
        return (volumeGroupName);
    }
    
    
    /**
     * Creates a message string containing details about the protection status of this
     * volume group, reports whether a spare for drive in this volume group is in use,
     * and if so reports drive to drive sparing details. 
     * 
     * @return A non-null string containing details about this volume group.
     */
    String buildDetails()
    {
        if (m_AllVolumeGroups == true)
        {
            return (Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS"));
        }
        
        StringBuffer messageBuffer = new StringBuffer();
        Object[] arguments = new Object[4];
        
        if (m_VolumeGroup.getRaidLevel().getValue() == 0)
        {
            arguments[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
            messageBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), arguments));
        }
        else
        {
          // Note to self that a standby drive takes precedence over an in-use drive.
          if (m_NumberStandbyDrives > 0)
          {
              arguments[0] = Resource.getString("YES");
          }
          else if (m_NumberInUseDrives == 0)
          {
              arguments[0] = Resource.getString("NO");
          }
          else if (m_NumberInUseDrives == 1)
          {
              arguments[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");              
          }
          else
          {
              arguments[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");              
          }
          
          messageBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), arguments));
        }
                
        // Get volume names.
       VolumeInfo[] volumeInfos = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
        
        // Concatenate volumes in this volume group.
       if (volumeInfos.length > 0)
       {
          messageBuffer.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
          for (int counter = 0; counter < volumeInfos.length - 1; counter++)
          {
             messageBuffer.append(volumeInfos[counter].getUserAssignedLabel());
             messageBuffer.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
          }
          
          // The last volume gets no separator.
          messageBuffer.append(volumeInfos[volumeInfos.length - 1].getUserAssignedLabel());
          messageBuffer.append(m_NewLine);
       }

        // Report which drive each in-use spare is sparing for.
        if (m_NumberInUseDrives > 0)
        {
            DriveInfo sparingForDriveInfo;
            Iterator driveIterator = m_AssociatedHotSpareDrives.iterator();
            while (driveIterator.hasNext() == true)
            {
                DriveInfo candidate = (DriveInfo)driveIterator.next(); 
                if (m_DriveInUseMap.get(candidate) == Boolean.TRUE)
                {
                    sparingForDriveInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(candidate.getSparedForDriveRef());
                    arguments[0] = Integer.toString(candidate.getLocationInfo().getTrayInfo().getTrayId());
                    arguments[1] = candidate.getDriveSlotName();
                    arguments[2] = Integer.toString(sparingForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    arguments[3] = sparingForDriveInfo.getDriveSlotName();
                    messageBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"),
                                                              arguments));
                }
            }
        }
        
        return (messageBuffer.toString());
    }
    
    
    //--- END Package-level functions.
    
}
