package zaltevo.v1153api1.sam.configuration.drive;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.symbol.DriveStatus;
import zaltevo.v1153api1.symbol.SecurityType;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/** 
 * This class represents the the coverage of a volume group, per volume group.
 */ 
class HotSpareCoverageVolumeGroupEntry
{                       
    /**
     * The no raid level constant
     */
    static final int NO_RAID_LEVEL        = Integer.MIN_VALUE;
    
    /**
     * The no volume group constant
     */
    static final int NO_VOLUME_GROUP      = - Integer.MAX_VALUE;
    
    /**
     * The number of standby hot spare drives that are assigned
     * to this volume group
     */
    private int m_NumberStandbyDrives = 0;
    
    /**
     * The number of in use hot spare drives that are onvolved in covering for this
     * volume group
     */
    private int m_NumberInUseDrives = 0;
    
    /**
     * The volume group is this table entry is assigned to
     */
    private VolumeGroupInfo     m_VolumeGroup;
    
    /**
     * The JAL proxy for data
     */
    private StorageArrayFacade  m_StorageArrayFacade;
    
    /**
     * The drives so far that are assigned to the volume group
     */
    private ArrayList m_AssociatedHotSpareDrives = null;
    
    /**
     * The map of drives to whether they are in use
     */
    private Hashtable m_DriveInUseMap = null;
       
    /**
     * A specifier object
     */
    private DriveInfo[] m_DriveInfoArraySpecifier = new DriveInfo[0];
    
    /**
     * Determine whether we are looking at all volume groups
     */
    private boolean m_AllVolumeGroups = false;
    
    /**
     * The platform dependent line separator
     */
    private final static String  m_NewLine = System.getProperty("line.separator");
    
    /**
     * The entry constructor
     * @param proxy the JAL proxy for data
     * @param volumeGroup the volume group this entry is for
     */
    HotSpareCoverageVolumeGroupEntry(StorageArrayFacade proxy, VolumeGroupInfo volumeGroup) 
    { 
        m_StorageArrayFacade = proxy;
        m_VolumeGroup        = volumeGroup;
        if (volumeGroup == null) {
            m_AllVolumeGroups = true;
        } // end if

        m_AssociatedHotSpareDrives = new ArrayList();
        m_DriveInUseMap = new Hashtable();
    }    
    
    /**
     * Get the hotspare drives associated with this volume group
     * @return the drive info objects assigned to this volume group
     */
    DriveInfo[] getAssociatedHotSpareDrives()
    {
        return (DriveInfo[])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier);
    }
    
    /**
     * Get the volume group this entry is for
     * @return the volume group info for this entry
     */
    VolumeGroupInfo getVolumeGroupInfo()
    {
        return m_VolumeGroup;
    }
    
    /**
     * Get the map of the associated drives to their in use status
     * @return the drive in use map
     */
    Hashtable getDriveInUseMap()
    {
        return m_DriveInUseMap;
    }
    
    /**
     * Set a new hotspare drive coverage for this volume group
     * @param drive the drive that provides coverage for the volume group
     * @param inUse is the drive in use or in standby
     */
    void addDrive(DriveInfo drive, boolean inUse)
    {
        m_AssociatedHotSpareDrives.add(drive);
        if (inUse) {
            m_DriveInUseMap.put(drive, Boolean.TRUE);
            m_NumberInUseDrives++;
        } else {
            m_DriveInUseMap.put(drive, Boolean.FALSE);
            m_NumberStandbyDrives++;
        } // end if
    }
    
    /**
     * Get the number of standby drives
     * @return number of standby hotspare drives
     */
    int getNumberStandbyDrives()
    {
        return m_NumberStandbyDrives;
    }
    
    /**
     * Get the number of in use hotspare drives
     * @return the number of in use hotspare drives
     */
    int getNumberInUseDrives()
    {
        return m_NumberInUseDrives;
    } 
    
    /**
     * Get the RAID level for this volume group
     * @return RAID level
     */
    int getRAIDLevel()
    {
        if (m_VolumeGroup != null) {
            return m_VolumeGroup.getRaidLevel().getValue();
        }
        return Integer.MIN_VALUE;        
    }

    
    boolean isSecurityEnabled(){
        if(m_VolumeGroup != null){
            return m_VolumeGroup.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED;
        }
        return false;
    }

    boolean isSecurityCapable(){
        if(m_VolumeGroup != null){
            return m_VolumeGroup.getSecurityType().getValue() != SecurityType.SECURITY_TYPE_NONE;
        }
        return false;
    }
    
    boolean isPICapable(){
        boolean retVal = false;
        if(VolumeUtils.isFeatureEnabled((m_StorageArrayFacade.getStorageArrayInfo()), 22))
        {
            if(m_VolumeGroup != null){
                retVal = m_VolumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable();
            }
        }
        return retVal;
    }

    
    
    /**
     * Get the volume group name
     * @return volume group name
     */
    String getVolumeGroupName()
    {
        if (m_VolumeGroup != null) {
            return m_VolumeGroup.getUserAssignedLabel();
        }
        return Integer.toString(NO_VOLUME_GROUP);
    }
    
    /**
     * Build the details string
     * @return the details string for this volume group
     */
    String buildDetails()
    {
        boolean         isDriveOptimal  = false;       

        if ( m_AllVolumeGroups ) {
            return Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS");
        } // end if
        
        StringBuffer    resultBuffer = new StringBuffer();
        Object[] messageFormatArgs = new Object[4];
        
        /*********************************************************************************/
        /* Build the details string describing the coverage for this volume group        */
        /*********************************************************************************/        
        if ( m_VolumeGroup.getRaidLevel().getValue() == 0 ) {
            messageFormatArgs[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
            resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageFormatArgs));
        } else {
            if ( m_NumberStandbyDrives > 0 ) {
                Iterator drivesIterator = m_AssociatedHotSpareDrives.iterator();
                while ( drivesIterator.hasNext() ) {
                    DriveInfo driveInfo = (DriveInfo)drivesIterator.next();
                    if ( driveInfo.getStatus().getValue() == DriveStatus.DRIVE_STAT_OPTIMAL ) {
                        messageFormatArgs[0] = Resource.getString("YES");
                        isDriveOptimal = true;
                        break;
                    }
                }
                if ( !isDriveOptimal ) {
                    messageFormatArgs[0] = Resource.getString("NO");
                } // end if
            } else if ( m_NumberInUseDrives == 0) {
                messageFormatArgs[0] = Resource.getString("NO");
            } else if ( m_NumberInUseDrives == 1) {
                messageFormatArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
            } else {
                messageFormatArgs[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
            } // end if
            resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), messageFormatArgs));
        } // end if
        
        /****************************************************************************************/
        /* Build the list of associated volumes, if any, and append to details                  */
        /****************************************************************************************/
        VolumeInfo[] associatedVolumes = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
        if ( associatedVolumes.length > 0 ) {
           resultBuffer.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
           for ( int i=0; i<associatedVolumes.length-1; i++ ) {
               resultBuffer.append(associatedVolumes[i].getUserAssignedLabel());
               resultBuffer.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
           }
           resultBuffer.append(associatedVolumes[associatedVolumes.length-1].getUserAssignedLabel());
           resultBuffer.append(m_NewLine);
        } // end if
        /****************************************************************************************/
        /* Determine if there are any drives that are in use, and if so append to details       */
        /****************************************************************************************/
        if ( m_NumberInUseDrives > 0) {
            Iterator drivesIterator = m_AssociatedHotSpareDrives.iterator();
            while ( drivesIterator.hasNext() ) {
                DriveInfo currentDriveInfo = (DriveInfo)drivesIterator.next();
                Boolean   driveInUse       = (Boolean)m_DriveInUseMap.get(currentDriveInfo);
                if ( driveInUse == Boolean.TRUE ) {
                    DriveInfo sparedForDriveInfo = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(currentDriveInfo.getSparedForDriveRef());
                    messageFormatArgs[0] = Integer.toString(currentDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    messageFormatArgs[1] = currentDriveInfo.getPositionName();
                    messageFormatArgs[2] = Integer.toString(sparedForDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                    messageFormatArgs[3] = sparedForDriveInfo.getPositionName();
                    resultBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), messageFormatArgs));
                } // end if
            } // end while
        } // end if
         
        return resultBuffer.toString();
    }
}
