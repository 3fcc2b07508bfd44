/*
 * Builds one nine-column diagnostic row for a single SAS phy of a port, plus the sort keys and
 * subtitle used to group and title that row. The constructor first classifies the attached device
 * and resolves its location and tray in setAttachedDeviceTrayInfo. It then fills the row in
 * setRowData, which calls getParentLocation to describe the port's provider and, as a side effect,
 * record m_BaseTrayInfo. getPrimarySubtitle and getPrimarySortKey read m_BaseTrayInfo, so they
 * give tray-based results only when the phy data was valid and the provider's tray was found.
 * Failed lookups during device classification are traced and leave fields null instead of
 * propagating.
 */
package zaltevo.v1153api1.sam.diagnostics;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DrawerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.HostBoardInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.SasExpanderInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.SasAddress;
import zaltevo.v1153api1.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1153api1.symbol.SasData;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasPhyData;
import zaltevo.v1153api1.symbol.SasPhyErrorCounts;
import zaltevo.v1153api1.symbol.SasPortData;
import zaltevo.v1153api1.symbol.SasPortProviderDeviceType;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.logging.Level;

/**
 * This class determines the SAS Port diagnostic detail rows for SAMshell.
 */
public class SASPortRowData extends ErrorCountsContent
{
   /**
    * Length of every row array; setRowData writes indexes 0 through 8.
    */
   public static final int NUMBER_COLUMNS = 9;
   /**
    * Spacing factor for getPrimarySortKey: the channel is multiplied by it, and the tray kind by a
    * tenth of it.
    */
   public static final int MAX_CONSTANT = 1000;

   private SasPortData        m_SasPortData;
   private SasPhyData         m_SasPhyData;
   /**
    * Built once by setRowData during construction; getRowData hands out this same array.
    */
   private String[]           m_RowData;
   /**
    * Tray of the attached device, not of the port's provider; setRowData treats null here as an
    * unresolvable drive.
    */
   private TrayInfo           m_TrayInfo         = null;
   /**
    * Location of the attached device; stays null when classification cannot resolve it.
    */
   private LocationInfo       m_LocationInfo     = null;
   /**
    * Set only for an attached remote host port (type 6); read by getHostAddressBytes.
    */
   private SasAddress         m_HostAddress      = null;
   /**
    * Suffix appended to the device-name column; only the controller and expander cases set it.
    */
   private String             m_DeviceName       = null;
   private SasData            m_SasData          = null;
   /**
    * Tray of the port's provider. Only getParentLocation sets it, and both the subtitle and the
    * primary sort key depend on it.
    */
   private TrayInfo           m_BaseTrayInfo     = null;
   
   private static final TraceComponent TRACE_COMPONENT =
   Trace.getComponent(88);
   
   public SASPortRowData(
              SasPortData     sasPortData,
              SasPhyData      sasPhyData,
              StorageArrayInfo  saInfo,
              SasData         sasDevice)
   {
      super(saInfo);
      m_StorageArrayInfo        = saInfo;
      m_SasPortData             = sasPortData;
      m_SasPhyData              = sasPhyData;
      m_SasData                 = sasDevice;
      // -1 marks the device as unclassified. The controller fall-through in
      // setAttachedDeviceTrayInfo tests for -1 to tell a local controller from an alternate one.
      m_DeviceType              = -1;
      setAttachedDeviceTrayInfo();
      // Must run after classification, because it checks m_LocationInfo and m_TrayInfo for drives
      // and may reset m_DeviceType to -1.
      setRowData();
   }

   public String[] getRowData()
   {
      return m_RowData;
   }

   public String getPrimarySubtitle()
   {
      String subTitle ="";
      String channel = null;
      
      // Channel type 1 yields drive-channel text and 0 yields host-channel text. For any other
      // value channel stays null, and without a base tray that null is returned as the subtitle.
      int channelType = 
         m_SasPortData.getAttachedDevice().
                                  getChannelType().getValue();
      if (channelType == 1)
      {
         channel =
         MessageFormat.format(Resource.getString("DRIVE_CHANNEL"), getChannel()  );
      }
      else if (channelType == 0)
      {
         channel =
         MessageFormat.format(Resource.getString("HOST_CHANNEL"), getChannel()   );
      }
      // m_BaseTrayInfo is non-null only if getParentLocation ran during setRowData and found the
      // provider's tray.
      if (m_BaseTrayInfo != null)
      {
         subTitle = 
            MessageFormat.format(
                          Resource.getString("SOC_CHANNEL_SUBTITLE"), 
                          channel, m_BaseTrayInfo.getTypeString());
      }
      else
      {
         subTitle = channel;
      }
      return subTitle;
   }
   
   public int getType()
   {
      return m_DeviceType;
   }
   
   public LocationInfo getLocationInfo()
   {
      return m_LocationInfo;
   }
   
   public int getPrimarySortKey() 
   {
      int kindOfTray = 0;
      // Adding 1 keeps channel 0 from zeroing out the whole key.
      int channel = getChannel()+1;
      int channelType = 
         m_SasPortData.getAttachedDevice().
                                  getChannelType().getValue();
      
      if (channelType == 1)
      {
         // Drive channels are scaled by 10 so they sort after host channels with the same index.
         // For example, host channel 2 gives 3 and drive channel 2 gives 30.
         channel = channel * 10;
      }
      
      // Tray kind: 1 for controllers only, 2 for controllers and drives, 3 for drives only, and 0
      // if neither slot count is positive.
      if (m_BaseTrayInfo != null)
      {
         if (m_BaseTrayInfo.getNumControllerSlots() > 0 && m_BaseTrayInfo.getNumDriveSlots() == 0) // controllers only
         {
            kindOfTray = 1;
         }
         else if (m_BaseTrayInfo.getNumControllerSlots() > 0 && m_BaseTrayInfo.getNumDriveSlots() > 0) // controllers and drives
         {
            kindOfTray = 2;
         }
         else if (m_BaseTrayInfo.getNumDriveSlots() > 0) // drives only
         {
            kindOfTray = 3;
         }
         // Example with drive channel 2, a tray holding controllers and drives, and tray id 85:
         // 30*1000 + (2*1000)/10 + 85 = 30285. The same tray on host channel 2 gives 3285.
         return channel * MAX_CONSTANT + (kindOfTray * MAX_CONSTANT/10) + m_BaseTrayInfo.getTrayId();
      }
      else
      {
         // Rows without a base tray, such as rows with invalid phy data where getParentLocation
         // never ran, all share -1.
         return -1;
      }      
   }
   
   public int getSecondarySortKey() 
   {
      // No secondary ordering; every row returns -1.
      return -1;
   }
   
   public int getChannel()
   {
      assert (m_SasPortData != null);
      // Channel index of the attached device; the subtitle and the primary sort key both build on
      // it.
      return m_SasPortData.getAttachedDevice().getChannel();
   }

   protected byte[] getHostAddressBytes()
   {
      // Null unless classification saw an attached remote host port.
      if(m_HostAddress != null)
      {
         return m_HostAddress.getValue();
      }
      else
      {
         return null;
      }
   }
   
   private void setAttachedDeviceTrayInfo()
   {
      DriveRef            driveRef        = null;
      Location            location        = null;
      // Starts empty; only the controller cases fill in its token before the lookup.
      ControllerRef       controllerRef   = new ControllerRef();

      SasAttachedDeviceTypeData attachedData =
      m_SasPortData.getAttachedDevice().getSasAttachedDeviceData();
      
      // Case 4 reads the local controller, 5 the alternate controller, 3 an expander, 6 a remote
      // host port, 2 a drive and 1 a bare physical location.
      int deviceType = attachedData.getType().getValue();
      
      try
      {
         // Cleared first, so a failed lookup leaves these null.
         m_LocationInfo = null;
         m_TrayInfo = null;

         switch(deviceType)
         {
            // After setting type 0, control falls into case 5 with m_DeviceType no longer -1, so
            // the alternate controller is skipped. Entering case 5 directly finds the
            // constructor's -1 and uses the alternate controller with type 1.
            case 4:
               m_DeviceType = 0;
               controllerRef.setRefToken(attachedData.getLocalController().getRefToken());
               // falls through to the shared controller handling
            case 5:
               if (m_DeviceType == -1)
               {
                  m_DeviceType = 1;
                  controllerRef.setRefToken(attachedData.getAlternateController().getRefToken());
               }
                
               m_DeviceName = Resource.getString("SAS_IOC_DEVICE");
               
               ControllerInfo controllerInfo =
               m_StorageArrayInfo.getControllerInfoFor( controllerRef);
               if(controllerInfo != null)
               {
                  m_LocationInfo = controllerInfo.getLocationInfo();
               }
               else
               {
                  TRACE_COMPONENT.println(Level.SEVERE, "SAS Port controllerInfo is null");
               }
               break;
            // The type follows the expander's parent: controller gives 0, ESM gives 3, drawer
            // gives 6, and an unknown parent leaves the location null. A null sasExpanderInfo
            // throws at getParent and ends in the catch below.
            case 3:
               SasExpanderInfo sasExpanderInfo =  
                  m_StorageArrayInfo.getSasExpanderFor(
                  attachedData.getExpander());
               m_DeviceName = Resource.getString("SAS_EXPANDER_DEVICE"); 
               
               switch(sasExpanderInfo.getParent().
                      getExpanderParentType().getValue())
               {
                  case SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER:
                     m_DeviceType = 0;
                     controllerInfo = sasExpanderInfo.getParentController();
                     if( controllerInfo != null )
                     {
                        m_LocationInfo = controllerInfo.getLocationInfo();
                     }
                     else
                     {
                        TRACE_COMPONENT.println(Level.SEVERE, "SAS Port controllerInfo is null");
                     }
                     break;
                  case SasExpanderParentType.SAS_EXPANDER_PARENT_ESM:
                     m_DeviceType = 3;
                     EsmInfo esmInfo = sasExpanderInfo.getParentEsm();
                     if(esmInfo != null)
                     {
                        m_LocationInfo = esmInfo.getLocationInfo();                      
                     }
                     else
                     {
                        TRACE_COMPONENT.println(Level.SEVERE, "SAS Port Expander/ESM componentRef is null");
                     }
                     break;
                  case SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER:
                     m_DeviceType = 6;
                     DrawerInfo drawerInfo = sasExpanderInfo.getParentDrawer();
                     if(drawerInfo != null)
                     {
                        m_LocationInfo = drawerInfo.getLocationInfo();                      
                     }
                     else
                     {
                        TRACE_COMPONENT.println(Level.SEVERE, "SAS Port Expander/Drawer componentRef is null");
                     }
                     break;
                  default:
                     m_LocationInfo = null;   // Unknown type
                     TRACE_COMPONENT.println(Level.SEVERE, "SAS Port Expander/Unknown parent");
                     break;
               }
               break;
            // No location lookup is done here, so m_LocationInfo and m_TrayInfo stay null for a
            // host port.
            case 6:
               m_DeviceType = 7;
               m_HostAddress = attachedData.getRemoteHostPortAddress();
               break;
            case 2:
               m_DeviceType = 2;
               driveRef = attachedData.getDrive();
               if(driveRef != null)
               {
                  // If getDriveInfoFor returns null, getLocationInfo throws and the catch traces
                  // it, leaving the location null.
                  m_LocationInfo = m_StorageArrayInfo.getDriveInfoFor(driveRef).getLocationInfo();
               }
               else
               {
                  TRACE_COMPONENT.println(Level.SEVERE, "SAS Port DriveRef is null");
               }
               break;
            case 1:
               location = attachedData.getPhysicalLocation();
               m_DeviceType = 5;
               if(location != null)
               {
                  m_LocationInfo = 
                     new LocationInfo(location);
                  // The tray reference found here is copied into the new LocationInfo. A null tray
                  // throws on the next line and is caught below.
                  m_TrayInfo = m_StorageArrayInfo.getTrayInfoFor(location.getTrayRef());
                  m_LocationInfo.setTrayRef(m_TrayInfo.getTrayRef());
               }
               else
               {
                  TRACE_COMPONENT.println(Level.WARNING, "Unknown Device Location is null");
               }
               break;
            default:
               TRACE_COMPONENT.println(Level.WARNING, "Unrecognized device type");
               break;
         }
         if(m_LocationInfo != null)
         {
            // Whenever a location was found, the location's own tray replaces any tray set
            // earlier, including the one from case 1.
            m_TrayInfo = m_LocationInfo.getTrayInfo();
         }
      }
      catch(NullPointerException e)
      {
         // A null anywhere in a lookup chain stops classification early and keeps whatever was
         // assigned before it.
         TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
      }
   }
   // Always returns a non-NULL string, but the message will vary
   public String getParentLocation(SasData sasData,
                                           StorageArrayInfo saInfo)
   {
      // Kept as the result when the provider lookup or its tray lookup fails, or when the provider
      // type is unknown.
      String parentDescription = Resource.getString("RLSINFO_ESM_LOCATION_UNKNOWN");
      ControllerInfo controllerInfo = null; 
      SasExpanderInfo expanderInfo = null;
      
      // Reused by whichever branch runs; MessageFormat receives the array as its argument list.
      Object[] twoArgs = new Object[2];
      Object[] threeArgs = new Object[3];

      // For the controller, drive and expander providers this also sets m_BaseTrayInfo, which the
      // sort key and subtitle read later.
      switch(sasData.getPortProvider().getType().getValue())
      {
         case SasPortProviderDeviceType.SAS_PORT_PROVIDER_CONTROLLER:
            controllerInfo = 
               saInfo.
               getControllerInfoFor(sasData.getPortProvider().getController());
            
            if (controllerInfo != null)
            {
               m_BaseTrayInfo = 
                  saInfo.getTrayInfoFor(controllerInfo.getLocationInfo().getTrayRef());                              
            
               twoArgs[0] = controllerInfo.getControllerSlotName();//controller
                  
               if (m_BaseTrayInfo != null)
               {
                  twoArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());//tray Id
                  // %0 - Controller A/B, %1 -Tray ID    
                  parentDescription = 
                     MessageFormat.format(Resource.getString("SAS_IOC_PARENT_CONTROLLER"), twoArgs); 
               }
            }
            if(controllerInfo == null || m_BaseTrayInfo == null)
               {
                  TRACE_COMPONENT.println(Level.INFO,"SAS Device : Parent controllerRef is not correct or null");
               } 
            break;
         case SasPortProviderDeviceType.SAS_PORT_PROVIDER_DRIVE:
            
            DriveInfo driveInfo = 
               saInfo.getDriveInfoFor(sasData.getPortProvider().getDrive());                     
            
            if (driveInfo != null)
            {
               m_BaseTrayInfo = 
                  saInfo.getTrayInfoFor(driveInfo.getLocationInfo().getTrayRef());
               
               if (m_BaseTrayInfo != null)
               {
                  // Drives for which ProfileUtil.isDriveInWembleyTray is true get a three-argument
                  // text that includes the drawer location; other drives use only the tray and
                  // position.
                  if(ProfileUtil.isDriveInWembleyTray(driveInfo))
                  {
                     threeArgs[0] = String.valueOf(m_BaseTrayInfo.getTrayId());//tray Id
                     threeArgs[1] = driveInfo.getDrawerLocation();
                     threeArgs[2] = driveInfo.getPositionName();
                     // %0 - Tray, %1 Drawer, %2 - Drive number
                     parentDescription = 
                        MessageFormat.format(Resource.getString("DRIVE_WEMBLEY"), threeArgs); 
                  }
                  else
                  {
                     twoArgs[0] = String.valueOf(m_BaseTrayInfo.getTrayId());//tray Id
                     twoArgs[1] = driveInfo.getPositionName();
                     // %0 - Tray, %1 Drive number
                     parentDescription = 
                        MessageFormat.format(Resource.getString("DRIVE"), twoArgs); 
                  }
               }
            }
            if(driveInfo == null && m_BaseTrayInfo == null)
            {
               TRACE_COMPONENT.println(Level.INFO,"Tray not found");
            }
            break;
         case SasPortProviderDeviceType.SAS_PORT_PROVIDER_EXPANDER:
            expanderInfo = 
               saInfo.getSasExpanderFor(sasData.getPortProvider().getExpander());
            
            if (expanderInfo != null)
            {                  
               // Tray and text come from the parent named by the parent type. If that parent
               // object is null, no branch runs, and the default text and base tray are left
               // unchanged.
               if (expanderInfo.getParent().getExpanderParentType().
                                   getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER && expanderInfo.getParentController() != null)
               {
                  m_BaseTrayInfo = 
                     saInfo.getTrayInfoFor(expanderInfo.getParentController().getLocationInfo().getTrayRef());
                  
                  twoArgs[0] = expanderInfo.getParentController().getControllerSlotName();//controller

                     if (m_BaseTrayInfo != null)
                     {
                        twoArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());//tray Id
                        // %0 - Controller A/B, %1 -Tray ID
                        parentDescription = 
                           MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_CONTROLLER"), twoArgs); 
                     }
                  
               }
               else if (expanderInfo.getParent().getExpanderParentType().
                                        getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_ESM && expanderInfo.getParentEsm() != null)
               {
                  m_BaseTrayInfo = 
                     saInfo.getTrayInfoFor(expanderInfo.getParentEsm().getLocationInfo().getTrayRef());
                  // Slot and channel are filled before the tray check, but index 1 and the
                  // formatting happen only once the tray is found.
                  threeArgs[0] = expanderInfo.getParentEsm().getPhysicalLocationString();
                  threeArgs[2] = expanderInfo.getChannel();
                     if (m_BaseTrayInfo != null)
                     {
                        threeArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());//tray Id
                        // %0 - Slot, %1 Tray ID, %2 - Channel
                        parentDescription = 
                           MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_ESM"), threeArgs); 
                     }
               }
               else if (expanderInfo.getParent().getExpanderParentType().
                                        getValue() == SasExpanderParentType.SAS_EXPANDER_PARENT_DRAWER && expanderInfo.getParentDrawer() != null)
               {
                  m_BaseTrayInfo = 
                     saInfo.getTrayInfoFor(expanderInfo.getParentDrawer().getLocationInfo().getTrayRef());
                  threeArgs[0] = expanderInfo.getParentDrawer().getPositionName();
                  threeArgs[2] = expanderInfo.getChannel();
                     if (m_BaseTrayInfo != null)
                     {
                        threeArgs[1] = Integer.toString(m_BaseTrayInfo.getTrayId());//tray Id
                        // %0 - Drawer, %1 Tray ID, %2 - Channel
                        parentDescription = 
                           MessageFormat.format(Resource.getString("SAS_EXPANDER_PARENT_DRAWER"), threeArgs); 
                     }
               }
            }
            if(expanderInfo == null || m_BaseTrayInfo == null)
            {
               TRACE_COMPONENT.println(Level.INFO,"Sas Device: Parent SasExpanderRef is not correct or null");
            } 
            break;
         case SasPortProviderDeviceType.SAS_PORT_PROVIDER_HOSTBOARD:
            // This case never sets m_BaseTrayInfo, so rows from a host-board provider get sort key
            // -1 and a subtitle without tray text.
            HostBoardInfo hostBoardInfo =
               (HostBoardInfo)saInfo.getObjectInfoFor(
                  sasData.getPortProvider().getHostBoardRef(), HostBoardInfo.class);
            
            // Slot 1 maps to controller A; any other slot value maps to controller B.
            twoArgs[0] =
               (hostBoardInfo.getHostBoardControllerSlot() == 1)
               ? Resource.getString("SAS_CONTROLLER_A")
                  : Resource.getString("SAS_CONTROLLER_B");                  
            twoArgs[1] = hostBoardInfo.getPhysicalLocation().getLocationPosition();
            
            parentDescription = 
               MessageFormat.format(Resource.getString("SAS_HOSTBOARD"), twoArgs);                   
            
            break;
         default:
            TRACE_COMPONENT.println(Level.INFO,
                                   "Sas Device Parent type is unknown");
            break;
      }
     return parentDescription;   
   }
   
   private void setRowData()
   {
      // Column order: parent location, phy id, device name, current speed, maximum speed, then
      // four error counts.
      SasPhyErrorCounts errorCounts = m_SasPhyData.getErrorCounts();
      m_RowData = new String[ NUMBER_COLUMNS ];
      // Blank defaults mean the early returns leave empty strings rather than nulls in the
      // unfilled columns.
      Arrays.fill( m_RowData, "" );
      // For invalid phy data only column 0 gets text. getParentLocation is skipped, so
      // m_BaseTrayInfo stays null.
      if(!m_SasPhyData.getIsValid())
      {
         m_RowData[0] += Resource.getString("INVALID_DATA");

         return;
      }
      // Must run before the sort key or subtitle are read, since it records m_BaseTrayInfo.
      m_RowData[0] = getParentLocation(m_SasData, m_StorageArrayInfo);
      m_RowData[1] =
         String.valueOf(m_SasPhyData.getPhyIdentifier());
      // A drive whose location or tray could not be resolved gets INVALID_NAME in column 2. Its
      // type is reset to -1, and columns 3 to 8 stay blank.
      if (m_DeviceType == 2 &&
            (m_LocationInfo == null || m_TrayInfo == null))
      {
            m_RowData[2] = 
                     Resource.getString("INVALID_NAME");
            m_DeviceType = -1;
            return;                     
      }
      // The name text from resolveDeviceName comes first, then the controller or expander suffix
      // when one was set.
      m_RowData[2] =
         resolveDeviceName();
      if(m_DeviceName != null)
      {
         m_RowData[2] += m_DeviceName;
      }
      m_RowData[3] =
         SamUtilities.getInterfaceSpeedString
         (m_SasPhyData.getCurrentSpeed().getValue());
      m_RowData[4] =
         SamUtilities.getInterfaceSpeedString
         (m_SasPhyData.getMaximumSpeed().getValue());
      // A negative count means not applicable, so -1 shows NOT_APPLICABLE while 7 shows "7".
      // Columns 5 to 8 hold invalid dword, running disparity, loss of dword sync and reset problem
      // counts.
      int count = errorCounts.getInvalidDwordCount();
      m_RowData[5] = count < 0
         ? Resource.getString( "NOT_APPLICABLE" )
         : Integer.toString( count );
      count = errorCounts.getRunningDisparityErrorCount();
      m_RowData[6] = count < 0
         ? Resource.getString( "NOT_APPLICABLE" )
         : Integer.toString( count );
      count = errorCounts.getLossOfDwordSyncCount();
      m_RowData[7] = count < 0
         ? Resource.getString( "NOT_APPLICABLE" )
         : Integer.toString( count );
      count = errorCounts.getResetProblemCount();
      m_RowData[8] = count < 0
         ? Resource.getString( "NOT_APPLICABLE" )
         : Integer.toString( count );
   }
}
