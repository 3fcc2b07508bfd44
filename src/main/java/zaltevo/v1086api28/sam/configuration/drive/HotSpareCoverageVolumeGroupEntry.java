package zaltevo.v1086api28.sam.configuration.drive;

import zaltevo.v1086api28.sam.jal.DriveInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.sam.jal.VolumeInfo;
import zaltevo.v1086api28.sam.volume.VolumeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * This class holds information about hot spare coverage on a volume group. It is a helper for
 * the HotSpareCoverageTableModel.
 */
class HotSpareCoverageVolumeGroupEntry
{
  // Useful constants for table displays
  static final int NO_RAID_LEVEL = Integer.MIN_VALUE;
  static final int NO_VOLUME_GROUP = Integer.MIN_VALUE + 1;
  
  // Store the number of standbys and the number in use explicitly so we know
  // if we have a drive candidate that is in use
  private int m_NumberStandbyDrives = 0;
  private int m_NumberInUseDrives = 0;
  
  private VolumeGroupInfo m_VolumeGroup;
  private StorageArrayFacade m_StorageArrayFacade;
  private ArrayList m_AssociatedHotSpareDrives = null;
  private Hashtable m_DriveInUseMap = null;
  
  // Required for typesafe array conversions for methods like Collection.toArray()
  private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];
  private boolean m_AllVolumeGroups = false;
  
  private static final String m_NewLine = System.getProperty("line.separator");
  
  /**
   * Constructor
   * 
   * @param saFacade storage array facade
   * @param volumeGroup volume group to hold information about
   */
  HotSpareCoverageVolumeGroupEntry(StorageArrayFacade saFacade, VolumeGroupInfo volumeGroup)
  {
    m_StorageArrayFacade = saFacade;
    m_VolumeGroup = volumeGroup;
    
    if (volumeGroup == null)
    {
      m_AllVolumeGroups = true;
    }
      
    // ArrayList for easier insertions and removals
    m_AssociatedHotSpareDrives = new ArrayList();
    
    // We also need a map that shows which drives are in use (to help
    // construct the details)
    m_DriveInUseMap = new Hashtable();
  }
  
  /**
   * Get the drives associated with the volume group.
   */
  DriveInfo[] getAssociatedHotSpareDrives()
  {
    return (DriveInfo[])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
  }
  
  /**
   * Get the volume group for this entry.
   */
  VolumeGroupInfo getVolumeGroupInfo()
  {
    return m_VolumeGroup;
  }
  
  /**
   * Get a map that indicates whether or not a drive candidate is in use.
   */
  Hashtable getDriveInUseMap()
  {
    return m_DriveInUseMap;
  }
  
  /**
   * Add a drive to the model.
   */
  void addDrive(DriveInfo drive, boolean inUse)
  {
    m_AssociatedHotSpareDrives.add(drive);
    
    if (inUse)
    {
      m_DriveInUseMap.put(drive, Boolean.TRUE);
      m_NumberInUseDrives++;
    }
    else
    {
      m_DriveInUseMap.put(drive, Boolean.FALSE);
      m_NumberStandbyDrives++;
    }
  }
  
  /**
   * Return the number of standby drives.
   */
  int getNumberStandbyDrives()
  {
    return m_NumberStandbyDrives;
  }
  
  /**
   * Return the number of in use drives.
   */
  int getNumberInUseDrives()
  {
    return m_NumberInUseDrives;
  }

  /**
   * Get the RAID level associated with the volume group for this entry. If there
   * is no volume group information then -2147483648 will be returned.
   * 
   * @return the RAID level associated with the volume group for this entry or 
   *         -2147483648 if there is no volume group
   */
  int getRAIDLevel()
  {
    if (m_VolumeGroup != null)
    {
      return m_VolumeGroup.getRaidLevel().getValue();
    }
    else
    {
      return Integer.MIN_VALUE;
    }
  }
  
  /**
   * Determine whether or not the security of the volume group is enabled.
   * 
   * @return true if the volume group's security is enabled
   */
  boolean isSecurityEnabled()
  {
    if (m_VolumeGroup != null)
    {
      // 3 is the "enabled" security type
      return (m_VolumeGroup.getSecurityType().getValue() == 3);
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Determine whether or not the entry is security capable.
   * 
   * @return true if the volume group is security capable
   */
  boolean isSecurityCapable()
  {
    if (m_VolumeGroup != null)
    {
      // 1 is the "unsupported" security type
      return (m_VolumeGroup.getSecurityType().getValue() != 1);
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Determine whether or not the entry is PI capable.
   * 
   * @return true if the volume group is PI capable
   */
  boolean isPICapable()
  {
    // 22 is the PI feature capability
    if (VolumeUtils.isFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo(), 22) &&
        m_VolumeGroup != null)
    {
      return m_VolumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable();
    }
    else
    {
      return false;
    }
  }
  
  /**
   * Get the volume group name or -2147483647 if there is no volume group.
   * 
   * @return the volume group name or -2147483647 if there is no volume group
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
   * Build up the details.
   */
  String buildDetails()
  {
    if (m_AllVolumeGroups)
    {
      return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
    }
    
    StringBuffer resultBuffer = new StringBuffer();
    Object[] messageFormatArgs = new Object[4];
    
    boolean isDriveOptimal = false;

    // RAID level value 0 is RAID 0
    if (m_VolumeGroup.getRaidLevel().getValue()  == 0)
    {
      messageFormatArgs[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
      resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageFormatArgs));
    }
    else
    {
      // Deal with the standby drives first, if there are any
      if (m_NumberStandbyDrives > 0)
      {
        Iterator drivesIterator = m_AssociatedHotSpareDrives.iterator();
        
        while (drivesIterator.hasNext())
        {
          DriveInfo driveInfo = (DriveInfo)drivesIterator.next();
          
          // Does the drive have an optimal status (value 1)? If so, then our job
          // here is done
          if (driveInfo.getStatus().getValue() == 1)
          {
            messageFormatArgs[0] = Resource.getString("YES");
            isDriveOptimal = true;
            break;
          }
        }
        
        // None of the associated drives is optimal
        if (!isDriveOptimal)
        {
          messageFormatArgs[0] = Resource.getString("NO");
        }
      }
      else // There are no standby drives
      {
        // No spare drives and no in use drives for the volume group
        if (m_NumberInUseDrives == 0)
        {
          messageFormatArgs[0] = Resource.getString("NO");
        }
        else if (m_NumberInUseDrives == 1)
        {
          messageFormatArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
        }
        else // (m_NumberInUseDrives > 1)
        {
          messageFormatArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
        }
      }
      
      resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageFormatArgs));
    }
    
    // Now get the volumes in this volume group and add them to the details
    VolumeInfo[] associatedVolumes = m_StorageArrayFacade.getStorageArrayInfo()
                                                         .getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
    
    if (associatedVolumes.length > 0)
    {
      resultBuffer.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
    
      for(int i = 0; i < associatedVolumes.length -1 ; i++)
      {
        resultBuffer.append(associatedVolumes[i].getUserAssignedLabel());
        resultBuffer.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
      }
      
      resultBuffer.append(associatedVolumes[associatedVolumes.length -1].getUserAssignedLabel());
      resultBuffer.append(m_NewLine);
    }

    // Deal with the in use drives (if there are any)
    if (m_NumberInUseDrives > 0)
    {
      Iterator drivesIterator = m_AssociatedHotSpareDrives.iterator();
      
      while (drivesIterator.hasNext())
      {
        DriveInfo currentDriveInfo = (DriveInfo)drivesIterator.next();
        Boolean driveInUse = (Boolean)m_DriveInUseMap.get(currentDriveInfo);
        
        // We only register those drives that are in use
        if (driveInUse == Boolean.TRUE)
        {
          DriveInfo sparedForDriveInfo = 
            m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(currentDriveInfo.getSparedForDriveRef());   
          messageFormatArgs[0] = Integer.toString(currentDriveInfo.getLocationInfo()
                                                                  .getTrayInfo()
                                                                  .getTrayId());
          messageFormatArgs[1] = currentDriveInfo.getPositionName();
          messageFormatArgs[2] = Integer.toString(sparedForDriveInfo.getLocationInfo()
                                                                    .getTrayInfo()
                                                                    .getTrayId());
          messageFormatArgs[3] = sparedForDriveInfo.getPositionName();
          
          resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), messageFormatArgs));
        }
      }
    }
    
    return resultBuffer.toString();
  }
}
