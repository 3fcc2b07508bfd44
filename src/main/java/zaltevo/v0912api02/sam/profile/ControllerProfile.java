/*
 * Builds the controller part of a plain-text storage array profile from data read through a
 * StorageArrayFacade. buildControllerSection filters the array's controllers and orders them by
 * slot. For each one, buildControllerProfileFor joins the summary (properties, owned volumes,
 * ethernet ports), the drive interface text and the host interface text. All text comes from
 * ProfileResource message patterns filled by MessageFormat and indented through
 * Profile.appendIndentedString. Host interfaces come from the per-slot lists that
 * getHostInterfaces stores on the instance when it has run and succeeded, and otherwise from each
 * controller's own list.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.Convert;
import zaltevo.v0912api02.sam.jal.ManagementObjectReference;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.jal.VolumeInfo;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.symbol.ControllerTime;
import zaltevo.v0912api02.symbol.EthernetInterface;
import zaltevo.v0912api02.symbol.FibreInterface;
import zaltevo.v0912api02.symbol.IOInterfaceTypeData;
import zaltevo.v0912api02.symbol.NetInterfaceTypeData;
import zaltevo.v0912api02.symbol.SATAInterface;
import zaltevo.v0912api02.symbol.SCSIInterface;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Instances keep the host interface lists between calls, so a later profile reuses whatever the
 * last getHostInterfaces call stored unless that method runs again.
 */
public class ControllerProfile
{
   /**
    * Limit used by getControllerVolumeData to wrap the volume list. A line wraps once its running
    * length, counting the ", " separators, reaches 80, not only when it goes past it.
    */
   private static final int MAX_LINE_LENGTH = 80;   
   /**
    * Source of every array-wide value read here: controller and volume lists, NVSRAM and staged
    * firmware details, controller time and live host interfaces.
    */
   private StorageArrayFacade m_Facade;
   /**
    * Host interfaces last fetched for the controller in location slot 1. It is null when none were
    * fetched or the fetch threw, and then getControllerHostInterfaceData falls back to the
    * controller's own list.
    */
   private IOInterfaceTypeData[] m_HostInterfaceListA;
   /**
    * Host interfaces last fetched for the controller in location slot 2, with the same null
    * fallback as the slot 1 list.
    */
   private IOInterfaceTypeData[] m_HostInterfaceListB;

   public ControllerProfile(StorageArrayFacade facade)
   {
      m_Facade = facade;
   }

   /**
    * Appends the controllers heading, the count of listed controllers and one profile block per
    * controller, ordered by physical slot. Controllers with no physical location or with status
    * value 3 are left out of both the count and the blocks.
    */
   void buildControllerSection(StringBuffer buffer)
   {
      ControllerInfo[] controllers;
      Vector orderedControllers;
      int i;
      Object[] args;

      controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

      orderedControllers = new Vector();
      
      // One-element argument array reused for the count placeholder.
      args = new Object[1];
      
      // Insert each known controller ordered by its physical slot
      for (i = 0; i < controllers.length; i++)
      {
         int j;

         // Skipping these before the ordering loop also keeps the slot comparison below from
         // reading a null physical location.
         if ((controllers[i].getPhysicalLocation() == null)
               || (controllers[i].getStatus().getValue()) == 3)
         {
            continue;         
         }
         
         // Insertion sort: the controller goes in front of the first listed one with a strictly
         // higher slot, so equal slots keep their input order. Example: slots arriving as 2, 1, 2
         // give the order 1, 2, 2, with the two slot-2 controllers in arrival order.
         for (j = 0; j < orderedControllers.size(); j++)
         {
            if (controllers[i].getPhysicalLocation().getSlot() < 
                ((ControllerInfo) orderedControllers.elementAt(j))
                    .getPhysicalLocation().getSlot())
            {
               orderedControllers.insertElementAt(controllers[i], j);
               break;
            }
         }
         // The inner loop only reaches the size without breaking when no higher slot was found,
         // which includes the empty-vector case, so the controller is appended at the end.
         if (j == orderedControllers.size())
            orderedControllers.addElement(controllers[i]);
      }
      
      Profile.appendIndentedString(buffer, 
         ProfileResource.getString("PROFILE_CONTROLLERS"), 0);
      // The count is taken after filtering, so it matches the number of blocks written below.
      args[0] = Integer.toString(orderedControllers.size());
      Profile.appendIndentedString(buffer, 
         ProfileResource.getString("PROFILE_NUM_CONTROLLERS"), args, 1);
      buffer.append(Profile.m_NewLine); 

      for (i = 0; i < orderedControllers.size(); i++)
         buffer.append(buildControllerProfileFor(
            (ControllerInfo) orderedControllers.elementAt(i)));
   }

   /**
    * Joins the summary, drive interface and host interface text for one controller and ends with a
    * blank line. Each helper builds and returns its own buffer, so their outputs simply chain.
    */
   String buildControllerProfileFor(ControllerInfo ctrlInfo)
   {
      StringBuffer buffer = new StringBuffer();

      buffer.append(buildControllerSummaryFor(ctrlInfo));

      buffer.append(getControllerDriveInterfaceData(ctrlInfo));

      buffer.append(getControllerHostInterfaceData(ctrlInfo));

      buffer.append(Profile.m_NewLine);
      return buffer.toString();
   }

   /**
    * Writes the controller's property lines, with the first one (the location heading) at indent 1
    * and the rest at indent 2, then the owned-volume list, then the ethernet lines at indent 2.
    * For status value 3 both property vectors are empty, so only the volume text and the trailing
    * newline are written.
    */
   String buildControllerSummaryFor(ControllerInfo ctrlInfo)
   {
      StringBuffer buffer;
      Vector controllerStuff;
      int i = 0;

      buffer = new StringBuffer();

      controllerStuff = getControllerPropertiesFor(ctrlInfo);
      for (i = 0; i < controllerStuff.size(); i++)
      {
         if (i == 0)
            Profile.appendIndentedString(buffer, controllerStuff.elementAt(i).toString(), 1); 
         else
            Profile.appendIndentedString(buffer, controllerStuff.elementAt(i).toString(), 2); 
      }

      buffer.append(getControllerVolumeData(ctrlInfo));
      
      controllerStuff = getControllerNetworkProperties(ctrlInfo);
      for (i = 0; i < controllerStuff.size(); i++)
      {
         Profile.appendIndentedString(buffer, controllerStuff.elementAt(i).toString(), 2);
      }

      buffer.append(Profile.m_NewLine); 

      return buffer.toString();
   }



   /**
    * Returns the summary text lines for a controller, or an empty vector when the controller is
    * null or has status value 3. The order is fixed: location heading, status, active firmware
    * area, staged firmware area, board and product identity, serial number, manufacture date,
    * memory sizes and controller time.
    */
   Vector getControllerPropertiesFor(ControllerInfo ctrlInfo)
   {
      Object[] args = new Object[2];
      Vector controller = new Vector();
      StringBuffer buffer = new StringBuffer();

	   if (ctrlInfo == null 
	       || ctrlInfo.getStatus().getValue() == 3
	       )
	   {
	   }
	   else
	   {
         // A tray id of -1 selects the message without a tray number, which takes only the slot
         // name; otherwise the tray id and slot name fill two placeholders. Status value 2 picks
         // the old-data variant in either case.
         if (ctrlInfo.getLocationInfo().getTrayInfo().getTrayId() == -1)
         {
            args[0] = ctrlInfo.getControllerSlotName();
            if (ctrlInfo.getStatus().getValue() == 2)
            {
               controller.addElement(MessageFormat.format(
                  ProfileResource.getString("PROFILE_CONTROLLER_IN_OLD_DATA"),
                  args));
            }
            else
            {
               controller.addElement(MessageFormat.format(
                  ProfileResource.getString("PROFILE_CONTROLLER_IN"),
                  args));
            }
         }
         else
         {
	         args[0] = Integer.toString(ctrlInfo.getLocationInfo().getTrayInfo().getTrayId());
            args[1] = ctrlInfo.getControllerSlotName();
            if (ctrlInfo.getStatus().getValue() == 2)
            {
               controller.addElement(MessageFormat.format(
                  ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY_OLD_DATA"),
                  args));
            }
            else
            {
               controller.addElement(MessageFormat.format(
                  ProfileResource.getString("PROFILE_CONTROLLER_IN_TRAY"),
                  args));
            }
         }

	      // Maps the status value to its label. Any value other than 1, 2, 4 or 5 gives an empty
	      // label rather than failing.
	      switch (ctrlInfo.getStatus().getValue())
	      {
	         case 1:
	            args[0] = ProfileResource.getString("ONLINE");
	            break;
	         case 2:
	            args[0] = ProfileResource.getString("FAILED");
	            break;
	         case 5:
	            args[0] = ProfileResource.getString("IN_SERVICE_MODE");
	            break;
	         case 4:
	            args[0] = ProfileResource.getString("CONTROLLER_RPA_PAR_ERR");
	            break;
	         default:
	            args[0] = "";
	            break;
         }
      
         // Clears the second placeholder, which may still hold the slot name from the tray branch
         // above.
         args[1] = "";
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("PROFILE_STATUS"), args));
                               
   
         controller.addElement(
            ProfileResource.getString("PROFILE_CONTROLLER_ACTIVE_AREA"));
         // The firmware and appware lines both format the same application version, so for the
         // active area they always agree. The leading spaces nest these lines under their area
         // heading.
         args[0] = ctrlInfo.getAppVersion();
         buffer.append("   ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), args));
         controller.addElement(buffer.toString());
         
         buffer.setLength(0);
         buffer.append("      ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_APPWARE_VERSION"), args));
         controller.addElement(buffer.toString());
         
         args[0] = ctrlInfo.getBootVersion(); 
         buffer.setLength(0);
         buffer.append("      ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), args));
         controller.addElement(buffer.toString());
         
         // The NVSRAM version comes from the array, not from this controller, so every controller
         // block shows the same value.
         args[0] = m_Facade.getStorageArrayInfo().getNvsramVersionString();
         buffer.setLength(0);
         buffer.append("   ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_NVSRAM_VERSION"), args));
         controller.addElement(buffer.toString());
         
         controller.addElement(
            ProfileResource.getString("PROFILE_CONTROLLER_STAGED_AREA"));
         
         // Each staged field uses the same three-way choice. It shows the staged value when the
         // staged area is valid, a none label when staged download is supported but nothing valid
         // is staged, and a not-applicable label otherwise.
         if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
         {
            args[0] = Convert.toVersionString(
               m_Facade.getStorageArrayInfo().getStagedFirmware().getAppVersion());
         }
         else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NONE");
         }
         else
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
         }
         
         buffer.setLength(0);
         buffer.append("   ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_FIRMWARE_VERSION"), args));
         controller.addElement(buffer.toString());
         
         buffer.setLength(0);
         buffer.append("      ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_APPWARE_VERSION"), args));
         controller.addElement(buffer.toString());
         
         if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
         {
            args[0] = Convert.toVersionString(
               m_Facade.getStorageArrayInfo().getStagedFirmware().getBootVersion());
         }
         else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NONE");
         }
         else
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
         }
         buffer.setLength(0);
         buffer.append("      ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_BOOTWARE_VERSION"), args));
         controller.addElement(buffer.toString());
         
         // NVSRAM also requires SamUtilities.stagedNVSRAMValid, so a valid staged area whose
         // NVSRAM check fails still reports none or not applicable.
         if (m_Facade.getStorageArrayInfo().isStagedAreaValid() && 
             SamUtilities.stagedNVSRAMValid(m_Facade.getStorageArrayInfo()))
         {    	  
            args[0] = SamUtilities.trimByteArray(
               m_Facade.getStorageArrayInfo().getStagedFirmware().getNvsramVersion());
         }
         else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NONE");
         }
         else
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
         }
         buffer.setLength(0);
         buffer.append("   ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString("PROFILE_NVSRAM_VERSION"), args));
         controller.addElement(buffer.toString());
         
   
         if (m_Facade.getStorageArrayInfo().isStagedAreaValid())
         {
            // The staged timestamp is in seconds and is scaled to milliseconds for Date.
            // Date.toString renders it in the JVM's default time zone.
            args[0] = new Date(
               m_Facade.getStorageArrayInfo().getStagedFirmware().getTimeStamp() * 1000L).toString();
         }
         else if (m_Facade.getStorageArrayInfo().isStagedDownloadSupported())
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NONE");
         }
         else
         {
            args[0] = ProfileResource.getString(
               "PROFILE_CONTROLLER_STAGED_NOT_APPLICABLE");
         }
         buffer.setLength(0);
         buffer.append("   ");
         buffer.append(MessageFormat.format(
            ProfileResource.getString(
         	   "PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"), args));
         controller.addElement(buffer.toString());
   
         args[0] = ctrlInfo.getBoardID();
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("CONTROLLER_BOARD_ID"), args));
         
         args[0] = ctrlInfo.getProductID();
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("CONTROLLER_PRODUCT_ID"), args));
   
         args[0] = ctrlInfo.getProductRevLevel();
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("CONTROLLER_PRODUCT_REV_LEVEL"), args));
         
         args[0] = ctrlInfo.getSerialNumber();
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("CONTROLLER_SERIAL_NUMBER"), args));
         
         // Dates under 1000 seconds are treated as unset and reported as not available, so a zero
         // date never prints as the epoch day.
         if (ctrlInfo.getManufacturerDate() < 1000L)
         {
            args[0] = ProfileResource.getString("NOT_AVAILABLE");
         }
         else
         {
            DateFormat dateFormat = 
               DateFormat.getDateInstance(DateFormat.LONG);
            // Formatting in GMT keeps the printed day fixed whatever the local zone is. For
            // example, 86400 seconds always prints as the day after the epoch.
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            args[0] = dateFormat.format(
               new Date(ctrlInfo.getManufacturerDate() * 1000L));
         }
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("CONTROLLER_DATE_CODE"), args));
         
         // Cache and processor sizes are printed as plain integers taken straight from the
         // controller info.
         args[0] = Integer.toString(ctrlInfo.getCacheMemorySize());
         args[1] = Integer.toString(ctrlInfo.getProcessorMemorySize());
         controller.addElement(MessageFormat.format(
            ProfileResource.getString("CONTROLLER_CACHE_PROCESSOR_SIZE"), args));
         

         // Last line of the summary. getControllerTime queries the facade on every call, so each
         // controller profile makes its own request.
         controller.addElement(getControllerTime(ctrlInfo));
      }

      return controller;         
   }

   /**
    * Returns one formatted controller-time line. The facade call that can throw is wrapped, so a
    * failure gives a not-available line instead of aborting the profile. A slot name of exactly
    * "A" reads the A clock, and every other name reads the B clock.
    */
   public String getControllerTime(ControllerInfo ctrlInfo)
   {
      ControllerTime ctrlTime;
      long ctrlx_time = 0;
      Object[] args = new Object[2];
      StringBuffer buffer = new StringBuffer();

      try
      {
         ctrlTime = m_Facade.getControllerTime();
      }
      catch (Exception e)
      {
         args[0] = ProfileResource.getString("NOT_AVAILABLE");
         buffer.append(MessageFormat.format(ProfileResource.getString(
            "CONTROLLER_TIME"), args));
         return buffer.toString();
      }

      if (ctrlInfo.getControllerSlotName().compareTo("A") == 0)
      {
         ctrlx_time = ctrlTime.getControllerATime();
      }
      else
      {
         ctrlx_time = ctrlTime.getControllerBTime();
      }

      // A zero time is shown as not available. Otherwise seconds are scaled to milliseconds; for
      // example, 1000 becomes 1,000,000 ms, one thousand seconds after the epoch.
      if (ctrlx_time == 0)
      {
         args[0] = ProfileResource.getString("NOT_AVAILABLE");
         buffer.append(MessageFormat.format(ProfileResource.getString(
            "CONTROLLER_TIME"), args));
      }
      else
      {
         args[0] = new Date(ctrlx_time * 1000L).toString();
         buffer.append(MessageFormat.format(ProfileResource.getString(
            "CONTROLLER_TIME"), args));
      }

      return buffer.toString();
   }

   /**
    * Builds the ethernet management lines for a controller. Each interface of type 1 gives a port
    * heading followed by indented MAC, host name, configuration mode, IP, subnet mask, gateway and
    * remote login lines. It returns an empty vector for a null controller or status 3, and a
    * single none line when no ethernet port was found.
    */
   static Vector getControllerNetworkProperties(ControllerInfo ctrlInfo)
   {
      NetInterfaceTypeData[] netMgmtInterfaces;
      int enetCount = 0;
      int iPort;
      Object[] args = new Object[1];
      Vector controller = new Vector();

	   if (ctrlInfo == null 
	       || ctrlInfo.getStatus().getValue() == 3
	       )
	   {
      	return controller;
	   }
	   
	   netMgmtInterfaces = ctrlInfo.getNetInterfaces();
      for (iPort = 0; iPort < netMgmtInterfaces.length; iPort++)
      {
         EthernetInterface ethernet;
         // Only ethernet management interfaces are reported
         if (netMgmtInterfaces[iPort].getInterfaceType().getValue() == 1)
         {
            // Counted so that the none line below is written only when the array was empty or no
            // entry was of type 1.
            enetCount++;
            ethernet = netMgmtInterfaces[iPort].getEthernet();
            args[0] = Integer.toString(ethernet.getChannel());
            controller.addElement(MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_ETHERNET_PORT"), args));
            
            args[0] = SamUtilities.macAddressToString(ethernet.getMacAddr());
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_MAC_ADDRESS"), args));
            
            args[0] = ethernet.getAlias();
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_HOST_NAME"), args));
                                  
            // The configuration shows the DHCP/BOOTP label when the interface reports BOOTP in
            // use, and the static label otherwise.
            if (ethernet.getBootpUsed())
            {
               args[0] = ProfileResource.getString("CONTROLLER_DHCP_BOOTP");
            }
            else
            {
               args[0] = ProfileResource.getString("CONTROLLER_STATIC");
            }
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_CONFIGURATION"), args));
            
            args[0] = SamUtilities.ipAddressToString(ethernet.getIp());
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_IP_ADDRESS"), args));
            
            args[0] = SamUtilities.ipAddressToString(ethernet.getSubnetMask());
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_SUBNET_MASK"), args));
            
            args[0] = SamUtilities.ipAddressToString(ethernet.getGatewayIp());
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_GATEWAY"), args));
            
            if (ethernet.getRloginEnabled())
            {
               args[0] = ProfileResource.getString("ENABLED");
            }
            else
            {
               args[0] = ProfileResource.getString("DISABLED");
            }
            controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
               "CONTROLLER_RLOGIN_STATUS"), args));
            
         }
      }
      
      if (enetCount == 0)
      {
         args[0] = ProfileResource.getString("NONE");
         controller.addElement("   " + MessageFormat.format(ProfileResource.getString(
            "CONTROLLER_ETHERNET_PORT"), args));
      }

      return controller;
   }

   /**
    * Fetches live host interfaces through the facade for controllers in location slots 1 and 2 and
    * stores them in the A and B fields. Controllers with status 3 or no location info are skipped,
    * as are other slot numbers, and a fetch that throws leaves its field null. A field whose
    * controller is skipped keeps any earlier value.
    */
   void getHostInterfaces()
   {
      ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
      for (int iController = 0; iController < controllers.length; iController++)
      {
         if (controllers[iController].getStatus().getValue() == 3 ||
             controllers[iController].getLocationInfo() == null)
         {
            continue;         
         }
         switch (controllers[iController].getLocationInfo().getSlot())
         {
         case 1:
            try
            {
               m_HostInterfaceListA = m_Facade.getControllerHostInterfaces(
                controllers[iController]);
            }
            catch (Exception e)
            {
               m_HostInterfaceListA = null;
            }
            break;
         case 2:
            try
            {
               m_HostInterfaceListB = m_Facade.getControllerHostInterfaces(
                controllers[iController]);
            }
            catch (Exception e)
            {
               m_HostInterfaceListB = null;
            }
            break;
         }
      }
   }

   /**
    * Formats host interface lines for the controller, preferring the list that getHostInterfaces
    * fetched for its slot. When that list is absent it uses the controller's own host interface
    * list, first adding a note line unless the status value is 2. SCSI entries print the SCSI id,
    * fibre entries print the full port details, and other types print nothing.
    */
   private String getControllerHostInterfaceData(ControllerInfo ctrlInfo)
   {
      IOInterfaceTypeData[] hostInterfaces;
      Object[] args = new Object[2];
      StringBuffer buff = new StringBuffer("");
      int i = 0;

      if (ctrlInfo.getLocationInfo().getSlot() == 1 &&
          m_HostInterfaceListA != null)
      {
         hostInterfaces = m_HostInterfaceListA;
      }
      else if (ctrlInfo.getLocationInfo().getSlot() == 2 &&
          m_HostInterfaceListB != null)
      {
         hostInterfaces = m_HostInterfaceListB;
      }
      else
      {
      	// No freshly fetched list: fall back to the cached host interfaces
      	if (ctrlInfo.getStatus().getValue() != 2)
      	{
	      	buff.append(Profile.m_NewLine);
	      	Profile.appendIndentedString(buff, 
	      	ProfileResource.getString("PROFILE_HOST_IF_OLD_DATA"), 2); 
      	}
         hostInterfaces = ctrlInfo.getHostInterfaces();
      }

   	// A null list still returns the note line built above, if there is one.
   	if (hostInterfaces == null)
   	{
   		return buff.toString() ;	
   	}
   	
      for (i = 0; i < hostInterfaces.length; i++)
      {
         switch (hostInterfaces[i].getInterfaceType().getValue())
         {
         case 1:
            SCSIInterface scsiHost = hostInterfaces[i].getScsi();
            Profile.appendIndentedString(buff, ProfileResource.getString("CONTROLLER_HOST_IF_SCSI"),2);
            
            args[0] = Integer.toString(scsiHost.getScsiID());
            Profile.appendIndentedString(buff, ProfileResource.getString("CONTROLLER_SCSI_ID"), args,2);
            break;
         case 2:
            FibreInterface fibreHost = hostInterfaces[i].getFibre();
            Profile.appendIndentedString(buff, ProfileResource.getString("CONTROLLER_HOST_IF_FIBRE"),2);
            args[0] = Integer.toString(fibreHost.getChannel());
            Profile.appendIndentedString(buff, ProfileResource.getString("PROFILE_CONTROLLER_PORT"), 
            		args,3);
            args[0] = SamUtilities.idToString(fibreHost.getLoopID());
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"),args, 3);

            args[0] = SamUtilities.idToString(fibreHost.getHardAddress());
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_PREFERRED_ID"),args,3);

            args[0] = SamUtilities.byteToString(fibreHost.getPortId(), true);
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_NL_PORT_ID"),args, 3);
            
            // Speeds are divided by 100 with integer division, so 400 prints as 4 and 250 as 2.
            args[0] = Integer.toString(fibreHost.getMaxSpeed() / 100);
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), args,3);

            args[0] = Integer.toString(fibreHost.getSpeed() / 100);
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"),args,3);
                                   
            args[0] = SamUtilities.getInterfaceControlString(fibreHost);
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), args,3);
                                   
            args[0] = ControllerProfileUtils.getLinkStatus(fibreHost);
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), args,3);
                                   
            // Topology values 1 to 4 map to their labels; any other value prints not available.
            switch (fibreHost.getTopology().getValue())
            {
            case 1:
               args[0] = ProfileResource.getString("PROFILE_POINT_TO_POINT");
               break;
            case 2:
               args[0] = ProfileResource.getString("PROFILE_FABRIC_ATTACH");
               break;
            case 3:
               args[0] = ProfileResource.getString("PROFILE_ARBITRATED_PRIVATE");
               break;
            case 4:
               args[0] = ProfileResource.getString("PROFILE_ARBITRATED_PUBLIC");
               break;
            default:
               args[0] = ProfileResource.getString("NOT_AVAILABLE");
               break;
            }
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_TOPOLOGY"),args,3);

            args[0] = Convert.toHexWithColonSeparator(fibreHost.getPortName());
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_WW_PORT_NAME"), args,3);

            args[0] = Convert.toHexWithColonSeparator(fibreHost.getNodeName());
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_WW_NODE_NAME"),args, 3);

            // This message uses both placeholders: the part string and the revision number.
            args[0] = fibreHost.getPart();
      		args[1] = Integer.toString(fibreHost.getRevision());
            Profile.appendIndentedString(buff, 
               ProfileResource.getString("PROFILE_CNTRL_FIBRE_PART"),args,3);
      		break;
      		default:
		         break;
         }
      }
      return buff.toString();
   }
         
         
   /**
    * Lists the volumes whose current manager is this controller, sorted and wrapped into lines. A
    * preferred-owner symbol is appended to each volume whose preferred manager is also this
    * controller. The result is a single volumes entry, formatted with a none label when no name
    * was listed.
    */
   private String getControllerVolumeData(ControllerInfo ctrlInfo)
   {
      StringBuffer nameList =
         new StringBuffer(1024);
      Vector tempVector = new Vector();
      VolumeInfo[] volumes;
      VolumeInfo[] tempVolumes;
      VolumeInfo volInfo = null;
      StringBuffer tempBuffer = new StringBuffer(512);
      Object[] args = new Object[1];
      Object[] args2 = new Object[3];
      String nl = 
         System.getProperty("line.separator");
      String name = "";
      int lineLength = 0;
      boolean firstName = true;
	  ManagementObjectReference thisRef = null;	
	  ManagementObjectReference compRef = null;	

      
      // Collect the volumes currently owned by this controller
      tempVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos();
      // Ownership is decided by equals on the management object references, not by identity.
      for (int iVolume = 0; iVolume < tempVolumes.length; iVolume++)
      {
         compRef = tempVolumes[iVolume].getCurrentManagerInfo().getReference();
         thisRef = ctrlInfo.getReference();
         if (thisRef.equals(compRef))
         {
            tempVector.addElement(tempVolumes[iVolume]);
         }
      }
      
      volumes = new VolumeInfo[tempVector.size()];
      tempVector.copyInto(volumes);
      
      // Sorts with VolumeInfo's natural ordering, so the listed order follows its compareTo.
      Arrays.sort(volumes);

      // Build a comma separated name list, wrapping lines at MAX_LINE_LENGTH
      for (int iVolume = 0; iVolume < volumes.length; iVolume ++)
      {
         volInfo = volumes[iVolume];
         name = volInfo.getUserAssignedLabel();
         // An empty label is shown as the unnamed resource string, so the entry still has visible
         // text.
         if (name.length() == 0)
         {
            name = ProfileResource.getString("UNNAMED");
         }

		 compRef = volInfo.getPreferredManagerInfo().getReference();
		 thisRef = ctrlInfo.getReference();

         if (compRef.equals(thisRef))
         {
            name += ProfileResource.getString("PREFERRED_OWNER_SYMBOL"); 
         }

         if (firstName)
         {
            tempBuffer.append(name);
            firstName = false;
            lineLength = name.length();
         }
         else
         {
            args[0] = name;
            // Adds the name length plus two for the ", " separator before testing, so the test
            // sees the length the line would have. Example: after a 70-character first name, a
            // 9-character name gives 81, which is not under 80, so it starts a new line and the
            // count resets to 9.
            lineLength += (name.length() + 2);
            if (lineLength < MAX_LINE_LENGTH)
            {
               tempBuffer.append(", ").append(name);
            }
            else
            {
               // The wrapped line starts with nine spaces, matching the prefix given to the whole
               // list below. The count after the reset ignores those spaces and the trailing
               // comma.
               tempBuffer.append(",").append(nl);
               tempBuffer.append("         ").append(name);
               lineLength = name.length();
            }
         }

      }


      // An empty buffer selects the none form: an empty second placeholder and the none label in
      // the third placeholder.
      if (tempBuffer.length() == 0)
      {
         args2[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
         args2[1] = "";
	      args2[2] = ProfileResource.getString("ASSOC_COMPONENTS_NONE");
	      Profile.appendIndentedString(nameList, 
            ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"),args2, 2);
	      
      } else
      {
         args2[0] = ProfileResource.getString("PREFERRED_OWNER_SYMBOL");
         args2[1] = Profile.m_NewLine;
	      // In the listing form, the second placeholder carries a line break and the third the
	      // indented name list, so the names start on the next line.
	      args2[2] = "         " + tempBuffer.toString();
	      Profile.appendIndentedString(nameList, 
            ProfileResource.getString("ASSOC_COMPONENTS_VOLUMES"),args2, 2);
      }
      return nameList.toString();
   }

   /**
    * Formats the drive-side interfaces of the controller. Type 1 prints as SCSI with channel and
    * id. Type 2 prints as fibre with an optional miswire or degraded warning, channel, loop id,
    * speeds, speed control and link status. Type 3 prints as SATA with channel, speeds and speed
    * control, and other types add nothing.
    */
   private String getControllerDriveInterfaceData(ControllerInfo ctrlInfo)
   {
	FibreInterface fibreDriver;
      SCSIInterface scsiDriver;
      SATAInterface sataDriver;
      IOInterfaceTypeData[] driveInterfaces;
      Object[] args = new Object[2];
      int i;
      StringBuffer buff = new StringBuffer(500);

      

      driveInterfaces = ctrlInfo.getDriveInterfaces();
      
   	
      for (i = 0; i < driveInterfaces.length; i++)
      {

         switch (driveInterfaces[i].getInterfaceType().getValue())
         {
            case 1:
               scsiDriver = driveInterfaces[i].getScsi();
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SCSI"),2);
               
               args[0] = Integer.toString(scsiDriver.getChannel());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"),args,3);
               
               args[0] = Integer.toString(scsiDriver.getScsiID());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"),args,3);
               break;
            case 2:
               fibreDriver = driveInterfaces[i].getFibre();
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_FIBRE"),2);
               // The combined case is checked first, so a channel that is both miswired and
               // degraded gets one combined warning instead of two lines.
               if (fibreDriver.getChanMiswire() && fibreDriver.getIsDegraded())
               {
                  Profile.appendIndentedString(buff, 
                     ProfileResource.getString("PROFILE_CHANNEL_MISWIRE_AND_DEGRADED"),3);
               }
               else if (fibreDriver.getChanMiswire())
               {
                  Profile.appendIndentedString(buff, 
                     ProfileResource.getString("PROFILE_CHANNEL_MISWIRE"),3);
               }
               else if (fibreDriver.getIsDegraded())
               {
                  Profile.appendIndentedString(buff, 
                     ProfileResource.getString("PROFILE_CHANNEL_DEGRADED"),3);
               }
               args[0] = Integer.toString(fibreDriver.getChannel());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"),args,3);

               args[0] = SamUtilities.idToString(fibreDriver.getLoopID());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_CURRENT_ID"),args,3);

               args[0] = Integer.toString(fibreDriver.getMaxSpeed() / 100);
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_FIBRE_MAX_SPEED"), args,3);
                   
               args[0] = Integer.toString(fibreDriver.getSpeed() / 100);
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_FIBRE_CURRENT_SPEED"),args,3);
                   
               args[0] = SamUtilities.getInterfaceControlString(fibreDriver);
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_FIBRE_SPEED_CONTROL"), args,3);
                   
               args[0] = ControllerProfileUtils.getLinkStatus(fibreDriver);
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_FIBRE_LINK_STATUS"), args,3);
                   
               break;
            case 3:
               sataDriver = driveInterfaces[i].getSata();
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CONTROLLER_DRIVE_IF_SATA"),2);
               args[0] = Integer.toString(sataDriver.getChannel());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CONTROLLER_CHANNEL"),args, 3);
                   
               // SATA speeds go through SamUtilities.getInterfaceSpeedString using the integer
               // value of the speed field. Fibre speeds are instead divided by 100.
               args[0] = SamUtilities.getInterfaceSpeedString(sataDriver.getMaximumInterfaceSpeed().getValue());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_SATA_MAX_SPEED"), args,3);
                   
               args[0] = SamUtilities.getInterfaceSpeedString(sataDriver.getCurrentInterfaceSpeed().getValue());
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_SATA_CURRENT_SPEED"),args, 3);
                   
                args[0] = SamUtilities.getSataDriveInterfaceControlString(sataDriver);
               Profile.appendIndentedString(buff, 
                  ProfileResource.getString("PROFILE_CNTRL_SATA_SPEED_CONTROL"), args,3);
                   
               break;
         }
      }
      return buff.toString();
   }
}
