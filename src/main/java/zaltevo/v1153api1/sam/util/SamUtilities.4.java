package zaltevo.v1153api1.sam.util;
import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AsciiTranslator;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.EthernetInterfaceData;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.Interposer;
import zaltevo.v1153api1.symbol.IscsiCableDiagChannelResults;
import zaltevo.v1153api1.symbol.IscsiCableDiagResults;
import zaltevo.v1153api1.symbol.IscsiCableDiagnosticsReturn;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.NetInterfaceTypeData;
import zaltevo.v1153api1.symbol.SCSIInitiatorPortId;
import zaltevo.v1153api1.symbol.SCSITargetPortId;
import java.net.URL;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.TimeZone;
import java.util.logging.Level;

public class SamUtilities
{	
    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];

	private static ArrayList<String> m_AddressList = null;
	
	/**
	 * Returns true if one of the controller's network interfaces has its link up
	 * and an IP address contained in the known address list.
	 * @param controllerInfo the controller to check, may be null
	 * @return boolean
	 */
	public static boolean isControllerLinkUp(ControllerInfo controllerInfo)
	{
	    boolean isLinkUp = false;
	    NetInterfaceTypeData[] networkInterfaces = null;
	    if (controllerInfo != null)
	    {
	        networkInterfaces = controllerInfo.getNetInterfaces();
	    }
	    if (networkInterfaces != null)
	    {
	        for (NetInterfaceTypeData networkInterface : networkInterfaces)
	        {
	            String ipString = ipAddressToString(networkInterface.getEthernet().getIp());
	            if (networkInterface.getEthernet().getLinkStatus().getValue() == 1 && m_AddressList.contains(ipString))
	            {
	                isLinkUp = true;
	                break;
	            }
	        }
	    }
	    return isLinkUp;
	}
	
	/**
	 * Returns the drives that are available, not hot spares, not in status 6, placed
	 * in a tray and of the given drive type. A drive type of 0 accepts any type.
	 * @return the available drives
	 */
	public static DriveInfo[] buildAvailableDriveArray(DriveInfo[] drivesToAdd, DriveInfo[] drivesInVolumeGroup,
	    int driveType, int raidLevel, boolean isRestrictedToTrayLossProtected)
	{
	    ArrayList<DriveInfo> driveInfoList = new ArrayList<DriveInfo>();
	    
	    if (isRestrictedToTrayLossProtected)
	    {
	        drivesToAdd = getTrayLossProtectedDrives(drivesToAdd, drivesInVolumeGroup, raidLevel);
	    }
	    
	    for (int i = 0; i < drivesToAdd.length; i++)
	    {
	        if (drivesToAdd[i].getAvailable() && !drivesToAdd[i].getHotSpare()
	            && drivesToAdd[i].getStatus().getValue() != 6
	            && drivesToAdd[i].getLocationInfo().getTrayInfo() != null
	            && (drivesToAdd[i].getPhyDriveType().getValue() == driveType || driveType == 0))
	        {
	            driveInfoList.add(drivesToAdd[i]);
	        }
	    }
	    
	    DriveInfo[] result = new DriveInfo[driveInfoList.size()];
	    return driveInfoList.toArray(result);
	}
	
	/**
	 * Returns the candidate drives that keep tray loss protection together with the
	 * drives already in the volume group. For RAID level 6 up to two drives per tray
	 * are allowed, otherwise only one.
	 * @return the tray loss protected drives
	 */
	public static DriveInfo[] getTrayLossProtectedDrives(DriveInfo[] candidateDrives, DriveInfo[] drivesInVolumeGroup,
	    int raidLevel)
	{
	    Hashtable<Object, ArrayList<DriveInfo>> traysInUse = new Hashtable<Object, ArrayList<DriveInfo>>();
	    ArrayList<DriveInfo> trayLossProtectedDrives = new ArrayList<DriveInfo>();
	    
	    // group the drives already in the volume group by tray
	    for (int i = 0; i < drivesInVolumeGroup.length; i++)
	    {
	        if (!traysInUse.containsKey(drivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference()))
	        {
	            ArrayList<DriveInfo> drivesList = new ArrayList<DriveInfo>();
	            drivesList.add(drivesInVolumeGroup[i]);
	            traysInUse.put(drivesInVolumeGroup[i].getLocationInfo().getTrayInfo().getReference(), drivesList);
	        }
	        else
	        {
	            ArrayList<DriveInfo> drivesList = traysInUse.get(drivesInVolumeGroup[i].getLocationInfo()
	                .getTrayInfo().getReference());
	            drivesList.add(drivesInVolumeGroup[i]);
	        }
	    }
	    
	    if (raidLevel == 6)
	    {
	        for (int i = 0; i < candidateDrives.length; i++)
	        {
	            if (isLessThanTwoDrivesInTray(traysInUse, candidateDrives[i]))
	            {
	                trayLossProtectedDrives.add(candidateDrives[i]);
	                ArrayList<DriveInfo> drivesList;
	                if (!traysInUse.containsKey(candidateDrives[i].getLocationInfo().getTrayInfo().getReference()))
	                {
	                    drivesList = new ArrayList<DriveInfo>();
	                }
	                else
	                {
	                    drivesList = traysInUse.get(candidateDrives[i].getLocationInfo().getTrayInfo().getReference());
	                }
	                drivesList.add(candidateDrives[i]);
	                traysInUse.put(candidateDrives[i].getLocationInfo().getTrayInfo().getReference(), drivesList);
	            }
	        }
	    }
	    else
	    {
	        for (int i = 0; i < candidateDrives.length; i++)
	        {
	            if (!traysInUse.containsKey(candidateDrives[i].getLocationInfo().getTrayInfo().getReference()))
	            {
	                trayLossProtectedDrives.add(candidateDrives[i]);
	                ArrayList<DriveInfo> drivesList = new ArrayList<DriveInfo>();
	                drivesList.add(candidateDrives[i]);
	                traysInUse.put(candidateDrives[i].getLocationInfo().getTrayInfo().getReference(), drivesList);
	            }
	        }
	    }
	    
	    DriveInfo[] result = new DriveInfo[trayLossProtectedDrives.size()];
	    return trayLossProtectedDrives.toArray(result);
	}
	
	private static boolean isLessThanTwoDrivesInTray(Hashtable traysInUse, DriveInfo currentDrive)
	{
	    boolean foundLessThanTwoDrivesInTray;
	    if (!traysInUse.containsKey(currentDrive.getLocationInfo().getTrayInfo().getReference()))
	    {
	        foundLessThanTwoDrivesInTray = true;
	    }
	    else
	    {
	        ArrayList drivesList = (ArrayList) traysInUse.get(currentDrive.getLocationInfo().getTrayInfo().getReference());
	        if (drivesList.size() < 2)
	        {
	            foundLessThanTwoDrivesInTray = true;
	        }
	        else
	        {
	            foundLessThanTwoDrivesInTray = false;
	        }
	    }
	    return foundLessThanTwoDrivesInTray;
	}
	
	/**
	 * Returns the firmware version of the given drive. SATA drives report it in their
	 * ATA attributes, drives behind an interposer report it through the interposer.
	 * @return the firmware version, or an empty string if none is found
	 */
	public static String getDriveFirmwareVersion(DriveInfo driveInfo, StorageArrayFacade facade)
	{
	    String version = "";
	    if (driveInfo.getPhyDriveTypeData().getPhyDriveType().getValue() == 3)
	    {
	        version = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision();
	    }
	    else if (driveInfo.getInterposerPresent())
	    {
	        Interposer[] interPoserList = facade.getBundle().getInterposer();
	        if (interPoserList != null)
	        {
	            for (Interposer interposer : interPoserList)
	            {
	                if (interposer.getInterposerTypeData().getInterposerType().getValue() == 1
	                    && Arrays.equals(driveInfo.getInterposerRef().getRefToken(),
	                        interposer.getInterposerRef().getRefToken()))
	                {
	                    version = interposer.getInterposerTypeData().getFcSasInterposer().getDriveFwVersion();
	                    return version;
	                }
	            }
	        }
	    }
	    else
	    {
	        version = driveInfo.getSoftwareVersion();
	    }
	    return version;
	}
	
	/**
	 * getDriveCapacities
	 * Returns the drive capacities for the given Volume Group.  If the 
	 * drive capacity of any drives is different, all drive capacities will
	 * be listed.  If they are all the same, only one capacity will be returned.
	 * 
	 * Related Strings:
	 *     ADD_CAPACITY_FREE_EXTENTS_SEPARATOR
	 *     ADD_CAPACITY_SAME_SIZE
	 *    
	 * @param VolumeGroupInfo
	 * @return the drive capacities
	 */  
	public static String getDriveCapacities( 
	    StorageArrayInfo storageArrayInfo,
	    VolumeGroupInfo group)
	{
	    DriveInfo[] drives = storageArrayInfo.getDriveInfosInVolGroup(group.getVolumeGroupRef());
	    
	    String capacitiesString = getDriveCapacities(storageArrayInfo,drives);
	    
	    return capacitiesString;
	}
	
	/**
     * Returns the drive capacities for the given Drives.  If the 
     * drive capacity of any drives is different, all drive capacities will
     * be listed.  If they are all the same, only one capacity will be returned.
     * 
     * Related Strings:
     *     ADD_CAPACITY_FREE_EXTENTS_SEPARATOR
     *     ADD_CAPACITY_SAME_SIZE
     *    
     * @param DriveInfo[]
     * @return the drive capacities
     */  
  public static String getDriveCapacities( 
      StorageArrayInfo storageArrayInfo,
      DriveInfo[] drives)
  {
      boolean onlyOneSize = true;
      boolean firstDrive  = true;   
      long driveSize = 0;
      Object[] argument = new Object[1];
      
      ArrayList<Long> driveSizes = new ArrayList<Long>();
      StringBuffer capacityStringBuffer = new StringBuffer();
      
      for(int i = 0; i < drives.length; i++)
      {   
          DriveInfo drive = drives[i];
          
          driveSize = drive.getUsableCapacity();

          if(firstDrive == false)
          {
              // See if this is the same size as any other
              boolean sameSize = false;
              for(int j = 0; j < driveSizes.size(); j++)
              {
                  Long knownLong = driveSizes.get(j);                
                  long knownDriveSize = knownLong.longValue();         

                  if(diffWithinAcceptableRange(knownDriveSize,driveSize))
                  {
                      sameSize = true;
                      break;
                  }                    
              }              

              if(sameSize == false)
              {
                  driveSizes.add(Long.valueOf(driveSize));
                  onlyOneSize = false;
                  capacityStringBuffer.append(Resource.getString("ADD_CAPACITY_FREE_EXTENTS_SEPARATOR"));             
                  capacityStringBuffer.append(DisplayCapacity.format(driveSize,true,0).toString());                      
              }
          }
          else
          {
              firstDrive = false;
              driveSizes.add(Long.valueOf(driveSize));

              capacityStringBuffer.append(DisplayCapacity.format(driveSize,true,0).toString());  
          }
      }   
      
      String capacitiesString = null;  
      
      if(onlyOneSize == true)
      {
          argument[0] = DisplayCapacity.format(driveSize,true,0).toString();        
          capacitiesString = MessageFormat.format(Resource.getString("ADD_CAPACITY_SAME_SIZE"), argument);
      } 
      else
      {
          capacitiesString = capacityStringBuffer.toString();
      }

      return capacitiesString;
  }
  
  
  /**
   * Returns the URL for the battery status icon according to the given BatteryInfo
   * 
   * @param BatteryInfo
   *              The battery to check 
   * @return URL
   */
  public static URL getBatteryStatusIconURLFor(BatteryInfo batteryInfo)
  {
      switch (batteryInfo.getStatus().getValue())
      {
      case 1:
      case 2:
      case 7:
      case 9:
      case 13:
          return Resource.getIconURL("ICON_STORAGE_ARRAY_OPTIMAL");
      case 3:
      case 4:
      case 5:
      case 6:
      case 8:
      case 10:       
      case 11:
          return Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
      }

      ALL_ERRORS_TRACE.println(Level.SEVERE, "Unexpected Battery status : " + batteryInfo.getStatus().getValue());
      
      return Resource.getIconURL("ICON_STORAGE_ARRAY_NEEDS_ATTENTION");
  }

  /**
   * Returns the URL for the battery icon according to the given BatteryInfo
   * 
   * @param batteryInfo
   *            The battery to check
   * @return the battery icon URL
   */
  public static URL getBatteryIconURLFor(BatteryInfo batteryInfo)
  {
	  boolean batteryPack = trayHasBatteryPacks(batteryInfo.getLocationInfo().getTrayInfo());
	  switch (batteryInfo.getStatus().getValue())
      {
	    case 1:
        case 2:
        case 7:
        case 9:
        case 13:
          if(batteryPack)
          {
          	 return Resource.getIconURL("BATTERY_PACK_OPTIMAL_BULLET");
          }
          else
          {
              return Resource.getIconURL("BATTERY_OPTIMAL_BULLET");	  
          }
        case 3:
        case 4:
        case 5:
        case 6:
        case 8:
        case 10:       
        case 11:
		  if(batteryPack)
          {
          	 return Resource.getIconURL("BATTERY_PACK_FAILED_BULLET");
          }
          else
          {
              return Resource.getIconURL("BATTERY_FAILED_BULLET");	  
          }
      }

      ALL_ERRORS_TRACE.println(Level.SEVERE, "Unexpected battery status " + batteryInfo.getStatus().getValue());
      
      // By default, just use failed battery
      if(batteryPack)
      {
      	 return Resource.getIconURL("BATTERY_PACK_FAILED_BULLET");
      }
      else
      {
          return Resource.getIconURL("BATTERY_FAILED_BULLET");	  
      }
  }

  public static boolean trayHasBatteryPacks(TrayInfo trayInfo)
  {
	  boolean batteryPack = ((trayInfo.getType().getValue() == 9) || 
	  (trayInfo.getType().getValue() == 15) ||
			  (trayInfo.getType().getValue() == 11) ||
              (trayInfo.getType().getValue() == 17) || 
              (trayInfo.getType().getValue() == 18) ||
              (trayInfo.getType().getValue() == 19) ||
              (trayInfo.getType().getValue() == 20));
	  return batteryPack;
  }
  
  public static boolean areClocksSynchronized(StorageArrayInfo storageArrayInfo, ControllerTime controllerTime)
  {
      long controllerATime = controllerTime.getControllerATime();
      long controllerBTime = controllerTime.getControllerBTime();
      int redundancyMode = storageArrayInfo.getFeatureParameters().getRedundancyMode().getValue();
      int allowedOffset = (Integer.parseInt(Resource.getString("MAX_TIME_OFFSET_FOR_SYNCH")) * 60); // minutes
      long stationTime = new Date().getTime()/1000;

      if (((controllerATime != 0) &&
                 (Math.abs(controllerATime - stationTime) > allowedOffset)) || 
          ((redundancyMode != 2) &&
                 (controllerBTime != 0) &&
                 (Math.abs(controllerBTime - stationTime) > allowedOffset)))
      {
          return false;
      }

      return true;     
  }
  
  /**
   * Checks that the tag string contains only valid characters.
   * The valid characters are:  0-9, a-z, A-Z, _, -
   * @param tagString String representing a tag
   * @return boolean true if tagString is valid
   */
  public static boolean isTagValid(String tagString)
  {
      boolean isValid = true;
      
      for (int i = 0; i < tagString.length(); i++)
      {
          char aChar = tagString.charAt(i);
          if ((aChar < '0' || aChar > '9') && // check digits first
              (aChar < 'a' || aChar > 'z') && // lower case next
              (aChar < 'A' || aChar > 'Z') && // upper case next
              (aChar != '_' && aChar != '-')) // _ or -
          {
              isValid = false;
              break;
          }
      }

      return isValid;
  }
  
  /**
   * Returns the port ID name of the host.
   * @param scsiInitiatorPortId the host port id to be converted
   * @return String the port ID name 
   */
  public static String getInitiatorPortName(SCSIInitiatorPortId scsiInitiatorPortId)
  {
      String portName = "";
      switch (scsiInitiatorPortId.getIoInterfaceType().getValue())
      {
          case 4:
              portName = Convert.toHexNoSpaces(scsiInitiatorPortId.getSasPortName(). getValue());// its an byte [],so converting it to hex
              break;
              
          case 5:
              portName = Utilities.getStringFromUTF8EncodedBytes(scsiInitiatorPortId.getIscsiPortName().getInitiatorNodeName().getValue());
              break;
              
          case 2:      // interface type FC
              portName = Convert.toHexNoSpaces(scsiInitiatorPortId.getPortName());
              break;
              
          case 6: 
              portName = Convert.toHexNoSpaces(scsiInitiatorPortId.getIbPortName().getValue());
              break;
              
          case 1:
              portName = "";
              break;
              
          default:
              ALL_ERRORS_TRACE.println(Level.SEVERE,  "SamUtilities#getInitiatorPortName: Initiator port IO interface type not valid.");

              portName = "";
          break;
      }
      return portName;

  }
  
  public static String getHostPortLabel(SCSIInitiatorPortId hostPort)
  {
      String portLabel = "";
      switch (hostPort.getIoInterfaceType().getValue())
      {
          case 4:
              portLabel = Convert.toHexWithColonSeparator(hostPort.getSasPortName().getValue());
              break;
              
          case 5:
              portLabel = Utilities.getStringFromUTF8EncodedBytes(hostPort.getIscsiPortName().getInitiatorNodeName().getValue());
              break;
              
          case 2:      // interface type FC
              portLabel =  Convert.toHexWithColonSeparator(hostPort.getPortName());
              break;
              
          case 6:
              portLabel =  Convert.toHexWithColonSeparator(hostPort.getIbPortName().getValue(), 4);
              break;
                            
          case 8:
        	  portLabel = AsciiTranslator.getString(hostPort.getNvmeInitiatorPortId().getName().getValue());
        	  break;
        	  
          case 1:
              portLabel = "";
              break;
              
          default:
              ALL_ERRORS_TRACE.println(Level.SEVERE,  "SamUtilities#getHostPortLabel: Initiator Host port IO interface type not valid.");

              portLabel = "";
          break;
      }
      return portLabel;
  }
  
  public static String getHostPortLabel(SCSITargetPortId hostPort)
  {
      String portLabel = "";
      switch (hostPort.getIoInterfaceType().getValue())
      {
          case 4:
              portLabel =  Convert.toHexWithColonSeparator(hostPort.getSasPortName().getValue());
              break;
              
          case 5:
              portLabel = Utilities.getStringFromUTF8EncodedBytes(hostPort.getIscsiPortName().getTargetNodeName().getValue());
              break;
              
          case 2:      // interface type FC
              portLabel = Convert.toHexWithColonSeparator(hostPort.getPortName());
              break;
              
          case 6:
              portLabel = Convert.toHexWithColonSeparator(hostPort.getIbPortName().getValue(), 4);
              break;
              
          case 1:
              portLabel = "";
              break;
              
          default:
              ALL_ERRORS_TRACE.println(Level.SEVERE,  "SamUtilities#getHostPortLabel: Target Host port IO interface type not valid.");

              portLabel = "";
          break;
      }
      return portLabel;
  }
  
  

	/**
	 * Determines if a given host interface supports cable diagnostics. Only iSCSI host ports
	 * can support cable diagnostics, and then only copper cable diagnostics.
	 * @param hostInterface
	 * @return boolean
	 */
	public static boolean isCableDiagnosticSupported(IOInterfaceTypeData hostInterface)
	{
		boolean retVal = false;
		//right now only IOInterfaceType iSCSI supports cable diagnostics.
		if( hostInterface.getInterfaceType().getValue() == 5)		
		{
			IscsiInterface iSCSI = hostInterface.getIscsi();
			EthernetInterfaceData interfaceData =
				iSCSI.getInterfaceData().getEthernetData();
			retVal = interfaceData.getCopperCableDiagnosticsSupport();		
		}
		return retVal;
	}
	
	/**
	 * Determines if any of the host interfaces support cable diagnostics. Only iSCSI host ports
	 * can support cable diagnostics, and then only copper cable diagnostics.
	 * @param facade StorageArrayFacade
	 * @return boolean
	 */
	public static boolean isCableDiagnosticSupported(StorageArrayFacade facade)
	{
		boolean retVal = false;
		if(facade.getStorageArrayInfo().hasISCSIHostIoInterfaces())
		{
			for(Iterator iterator = getAllHostInterfaces(facade).iterator(); iterator.hasNext();)
			{   
				IOInterfaceTypeData hostInterface = (IOInterfaceTypeData)iterator.next();
				if(isCableDiagnosticSupported(hostInterface))
				{
					retVal = true;
					break;			
				}
			}
		}
		return retVal;
	}
  /** this method retrieve the Iscsi Copper CableDiagnostics status
     *
     *  @return the formatted diagnostics status
     */
    public static String      getIscsiCopperCableDiagnosticsStatus(IscsiCableDiagnosticsReturn diagRetVal, String portLabel, String hicNumber, String controllerName)
    {
        StringBuilder           retString = new StringBuilder();
        IscsiCableDiagResults   channelResults;
        
        channelResults = diagRetVal.getIscsiCableDiagResults();

        String                 lineSeperator = System.getProperty("line.separator");
        Date eventDateTime = null;
        TimeZone timeZone = null;
        DateFormat dateTimeFormat = null;
        String dateTimeStr = null;
        
        long dateTime = 0;

        // the timestamp is in seconds
        dateTime = (long)channelResults.getTimeStamp() * 1000;
        eventDateTime = new Date(dateTime);
        // use the local time zone
        timeZone = TimeZone.getDefault();

        dateTimeFormat = DateFormat.getDateTimeInstance();

        dateTimeFormat.setTimeZone(timeZone);
        dateTimeStr =  dateTimeFormat.format(eventDateTime);     
        retString.append(dateTimeStr);
        retString.append(lineSeperator);

        if(1 != channelResults.getCompletionStatus().getValue())
        {
            retString.append(Resource.getString("CABLE_DIAG_FAILED"));
        }
        else
        {
            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_PORT"));
            retString.append(portLabel);
            // the HIC number is only added outside the Mercury manager
            if(!VariationFactory.isMercuryManager())
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_HIC"));
                retString.append(hicNumber);    
            }
            
            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_CTRL"));
            // the Mercury manager gets a single tab space
            if(!VariationFactory.isMercuryManager())
            {
                retString.append(Resource.getString("TAB_SPACE_TWO"));
            }
            else
            {
                retString.append(Resource.getString("TAB_SPACE_ONE"));                                
            }
            
            retString.append(controllerName);
            
            int     minCablelength = 0, maxCablelength = 0;
            int     i = 0;
            int     status = 0;
            IscsiCableDiagChannelResults[] pairs = channelResults.getChannelResults();
            int     rawdata = 0;
            int                     overAllStatus = 6;
            int[]   cableLength = new int[pairs.length];
            // resolve the status per pair of channels; each pair's raw status takes 4 bits of rawdata
            for(i = 0; i < pairs.length; i++)
            {
                cableLength[i] = pairs[i].getCableLength();
                status = pairs[i].getChannelStatus();
                
                rawdata = rawdata | (status << (i * 4));
                
                if(status == 1)
                {
                    status = 6;
                }
                else if(status == 0)
                {
                    status = 5;
                }
                // make sure if any of the port has channel status as something other that okay, updates the overall status accordingly
                // the lowest mapped status value wins
                if(status < overAllStatus)
                {
                    overAllStatus = status;
                }
            }
            int tempLength = 0;
            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_STATUS"));
            
            switch(overAllStatus)
            {
            case 5:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_FAIL"));
                overAllStatus = 0;
                break;                
            }
            case 6:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_OK"));
                overAllStatus = 1;
                break;                
            }
            case 2:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_OPEN"));
                break;                
            }
            case 3:
            case 4:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_SHORT"));
                break;                
            }
            default:
            {
                retString.append(Resource.getString("CABLE_DIAG_RESULT_FAIL"));
                break;                
            }
            }
            // get the cable length range of the pairs that have the overall status
            {
            	minCablelength = cableLength[0];
            	maxCablelength = -1;
            }
            
            for(i = 0; i < pairs.length; i++)
            {
                status = ((rawdata >> (i * 4)) & 0xF); 
                
                if(overAllStatus == status)
                {
                    if(minCablelength > cableLength[i])
                    {
                        minCablelength = cableLength[i];
                    }

                    if(maxCablelength < cableLength[i])
                    {
                        maxCablelength = cableLength[i];
                     }
                    // min cable length should never be greater than max cable length; swap them if it is
                    if(minCablelength > maxCablelength)
                    {
                        tempLength = minCablelength;
                        minCablelength = maxCablelength;
                        maxCablelength = tempLength;
                    }
                }
            }

            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_LENGTH"));
            retString.append(minCablelength);
			retString.append(Resource.getString("ONE_SPACE"));
			
            if(minCablelength != maxCablelength)
            {
                retString.append("-");
				retString.append(Resource.getString("ONE_SPACE"));
				
				retString.append(maxCablelength);
				retString.append(Resource.getString("ONE_SPACE"));
            }
			
            retString.append(Resource.getString("CABLE_DIAG_RESULT_LENGTH_UNIT"));

            retString.append(Resource.getString("CABLE_DIAG_RESULT_PREFIX_RAW"));

            retString.append(byteToString(getBytesOfIntasShort(rawdata), false));

            for(i = pairs.length - 1; i >= 0; i--)
            {
                retString.append(" ");
                retString.append(byteToString(getBytesOfIntasShort(cableLength[i]), false));
            }
          }
         retString.append(lineSeperator);                
         retString.append(lineSeperator);
        return retString.toString();
    }
}
