/*
 * Collects the hot spare drives that cover one volume group, or all groups when built with a null
 * group. It keeps standby and in-use counts and the in-use flag of each drive. The table model
 * calls addDrive while it builds its rows and reads the counts and flags for its cells.
 * buildDetails turns the same state, plus the group's volumes and the drives the in-use spares
 * stand in for, into a text block.
 */
package zaltevo.v1084api04.sam.configuration.drive;

import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Created and filled only by the table model's update pass, which adds drives through addDrive
 * after construction.
 */
class HotSpareCoverageVolumeGroupEntry
{
   // Constansts
   static final int                                     NO_RAID_LEVEL                 = Integer.MIN_VALUE;
   /**
    * getVolumeGroupName returns this as a string, "-2147483647", when there is no volume group.
    */
   static final int                                     NO_VOLUME_GROUP               = Integer.MIN_VALUE + 1;

   // Data members 
   private VolumeGroupInfo                              m_VolumeGroup                 = null;
   private StorageArrayFacade                           m_StorageArrayFacade          = null;
   private int                                          m_NumberStandbyDrives         = 0;
   private int                                          m_NumberInUseDrives           = 0;
   /**
    * Keeps addDrive order and duplicates, so a drive added twice appears twice in
    * getAssociatedHotSpareDrives and in buildDetails.
    */
   private ArrayList                                    m_AssociatedHotSpareDrives    = null;
   /**
    * Maps each added DriveInfo to the Boolean.TRUE or Boolean.FALSE constant; a later add of the
    * same drive overwrites its flag.
    */
   private Hashtable                                    m_DriveInUseMap               = null;
   /**
    * A zero-length typed array given to toArray so the result is a DriveInfo[] sized to the list.
    */
   private DriveInfo []                                 m_DriveInfoArraySpecifier     = new DriveInfo [0];
   /**
    * True exactly when the group passed in was null; buildDetails uses it to choose the summary
    * text.
    */
   private boolean                                      m_AllVolumeGroups             = false;
   
   // Line separator
   private static final String                          m_NewLine                     = System.getProperty("line.separator");

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   HotSpareCoverageVolumeGroupEntry(StorageArrayFacade storageArrayFacade, VolumeGroupInfo volumeGroup)
   {
      // Set the volume group
      m_StorageArrayFacade = storageArrayFacade;
      m_VolumeGroup = volumeGroup;
      
      if(m_VolumeGroup == null)
      {
         m_AllVolumeGroups = true;
      }
      
      m_AssociatedHotSpareDrives = new ArrayList();
      m_DriveInUseMap = new Hashtable();

   } // HotSpareCoverageVolumeGroupEntry

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   DriveInfo[] getAssociatedHotSpareDrives()
   {
      return((DriveInfo[])m_AssociatedHotSpareDrives.toArray(m_DriveInfoArraySpecifier));
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   VolumeGroupInfo getVolumeGroupInfo()
   {
      return(m_VolumeGroup);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   Hashtable getDriveInUseMap()
   {
      return(m_DriveInUseMap);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   void addDrive(DriveInfo driveInfo, boolean inUse)
   {
      // The drive goes into the list before the Hashtable put, and Hashtable rejects a null key
      // with NullPointerException, so a null driveInfo is left in the list when the call fails.
      m_AssociatedHotSpareDrives.add(driveInfo);

      if(inUse)
      {
         // Each call bumps exactly one counter, so standby plus in-use equals the number of
         // addDrive calls.
         m_DriveInUseMap.put(driveInfo, Boolean.TRUE);
         m_NumberInUseDrives++;
      }
      else
      {
         m_DriveInUseMap.put(driveInfo, Boolean.FALSE);
         m_NumberStandbyDrives++;
      }
      
   } // addDrive

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   int getNumberStandbyDrives()
   {
      return(m_NumberStandbyDrives);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   int getNumberInUseDrives()
   {
      return(m_NumberInUseDrives);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   int getRAIDLevel()
   {
      // Reads the group's RAID level value on every call instead of caching it.
      int                                 raidLevel = NO_RAID_LEVEL;
      
      if(m_VolumeGroup != null)
         raidLevel = m_VolumeGroup.getRaidLevel().getValue();
      
      return(raidLevel);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   boolean isSecurityEnabled()
   {
      boolean                             securityEnabled = false;
      
      if(m_VolumeGroup != null)
         securityEnabled = (m_VolumeGroup.getSecurityType().getValue() == 3);
      
      return(securityEnabled);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   boolean isSecurityCapable()
   {
      boolean                             securityCapable = false;

      if(m_VolumeGroup != null)
         securityCapable = (m_VolumeGroup.getSecurityType().getValue() != 1);

      return(securityCapable);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   boolean isPICapable()
   {
      boolean                             piCapable = false;
      // The array-wide feature check runs first, so a group reports PI capable only when both the
      // feature check and the group's own capability flag are true.
      if(VolumeUtils.isFeatureEnabled(m_StorageArrayFacade.getStorageArrayInfo(), 22))
      {
         if (m_VolumeGroup != null)
         {
            piCapable = m_VolumeGroup.getProtectionInformationCapabilities().getProtectionInformationCapable();
         }
      }
      return(piCapable);
   }

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   String getVolumeGroupName()
   {
      // Starts from the NO_VOLUME_GROUP sentinel text and replaces it with the user label when a
      // group exists.
      String                              vgName = Integer.toString(NO_VOLUME_GROUP);
      
      if(m_VolumeGroup != null)
         vgName = m_VolumeGroup.getUserAssignedLabel();
      
      return(vgName);

   } // getVolumeGroupName

   //---------------------------------------------------------------------------------------------------------------------------------------------------------------
   String buildDetails()
   {
      // Init value
      StringBuffer                  detailsBuffer        = null;
      DriveInfo                     inusedDriveInfo      = null;
      DriveInfo                     drivePosCovered      = null;
      Object[]                      valueArray           = new Object[4];
      
      // The summary entry gets only a fixed message, with no protection line, volume list or
      // in-use drive lines.
      if (m_AllVolumeGroups == true)
      {
         detailsBuffer =  new StringBuffer(Resource.getString("HOT_SPARE_COVERAGE_NO_VOLUME_DETAILS")); 
      }
      else
      {
         detailsBuffer = new StringBuffer();  
               
         // A RAID level value of 0 gets its own protected text, whatever spares are recorded.
         if(m_VolumeGroup.getRaidLevel().getValue() == 0)
         {
            valueArray[0] = Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED_RAID0");
            detailsBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), valueArray));
         }
         else
         {
            // The cases are tried in order. Any standby drive gives YES. With no standby drives,
            // zero in-use gives NO, one gives the drive-in-use text and more than one the
            // all-drives-in-use text, so 0 standby and 2 in use picks ALL_DRIVES_IN_USE.
            if(m_NumberStandbyDrives > 0)
               valueArray[0] = Resource.getString("YES");
            else
            {
               if(m_NumberInUseDrives == 0)
                  valueArray[0] = Resource.getString("NO");
               else
               {
                  if(m_NumberInUseDrives == 1)
                     valueArray[0] = Resource.getString("HOT_SPARE_COVERAGE_DRIVE_IS_IN_USE");
                  else 
                     valueArray[0] = Resource.getString("HOT_SPARE_COVERAGE_ALL_DRIVES_IN_USE");
               }
            }   
            detailsBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_VOLUME_GROUP_PROTECTED"), valueArray));
         }
            
         // Get all the volumes that are part of the volume group
         VolumeInfo[]                  volumeInfoArray      = m_StorageArrayFacade.getStorageArrayInfo().getVolumeInfosInVolGroup(m_VolumeGroup.getVolumeGroupRef());
         
         // Process if there are any volumes in the volume group
         if(volumeInfoArray.length > 0)
         {
            detailsBuffer.append(Resource.getString("HOT_SPARE_VOLUME_GROUP_ASSOCIATED_VOLUMES"));
               
            // loop through all volumesin the volume group
            for(int i = 0; i < (volumeInfoArray.length - 1); i++)
            {
               // Add the volume name and volume list separator
               detailsBuffer.append(volumeInfoArray[i].getUserAssignedLabel());
               detailsBuffer.append(Resource.getString("HOT_SPARE_VOLUME_LIST_SEPARATOR"));
            }
     
            // Add the last volume name without a list separator
            detailsBuffer.append(volumeInfoArray[volumeInfoArray.length - 1].getUserAssignedLabel());
            detailsBuffer.append(m_NewLine);
         }
            
         // Lets deal with the in use drives
         if(m_NumberInUseDrives > 0)
         {
            // Walk all of the associated drives and deteremien which are in use
            for(Iterator associatedDrivesIterator = m_AssociatedHotSpareDrives.iterator(); associatedDrivesIterator.hasNext();)
            {
               inusedDriveInfo = (DriveInfo)associatedDrivesIterator.next();
            
               // An identity test with == works here because addDrive stores only the Boolean.TRUE
               // and Boolean.FALSE constants.
               if(((Boolean)m_DriveInUseMap.get(inusedDriveInfo)) == Boolean.TRUE)
               {
                  // Looks up the drive this in-use spare stands in for, so each line reports the
                  // spare's tray and position followed by the covered drive's tray and position.
                  drivePosCovered = m_StorageArrayFacade.getStorageArrayInfo().getDriveInfoFor(inusedDriveInfo.getSparedForDriveRef());
                  valueArray[0] = Integer.toString(inusedDriveInfo.getLocationInfo().getTrayInfo().getTrayId());
                  valueArray[1] = inusedDriveInfo.getPositionName();
                  valueArray[2] = Integer.toString(drivePosCovered.getLocationInfo().getTrayInfo().getTrayId());
                  valueArray[3] = drivePosCovered.getPositionName();
                  detailsBuffer.append(MessageFormat.format(Resource.getString("HOT_SPARE_COVERAGE_IN_USE_SPARING_FOR"), valueArray));
               }
            }         
         }   
      }

      return(detailsBuffer.toString());

   } // buildDetails

} // HotSpareCoverageVolumeGroupEntry
