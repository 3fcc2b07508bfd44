/*
 * Turns fibre channel and SAS interface data into localized display text. The two link-status
 * methods map a numeric state to a resource string. The attached-device method reads the device
 * type from the SAS port, looks the device up in the storage array data, and fills a MessageFormat
 * pattern taken from the resources. formatLoopID joins the decimal loop ID with a hexadecimal
 * value that SamUtilities derives from it.
 */
package zaltevo.v1084api04.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.LocationInfo;
import zaltevo.v1084api04.sam.jal.SasExpanderInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1084api04.symbol.SasInterface;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * Display helpers for fibre channel and SAS interfaces, working on the JAL objects.
 */
public class FibreChannelUtils {

   
   public static String getLinkStatus(FibreInterface fiface) 
   {
       String status = null;
   
       // Codes 1, 2 and 3 give the up, down and failed strings; any other code gives unknown.
       switch (fiface.getLinkStatus().getValue())
       {
         case 1:
           status = Resource.getString("CNTRL_LINK_STATUS_UP");
           break;
         case 2:
             status = Resource.getString("CNTRL_LINK_STATUS_DOWN");
             break;
         case 3:
           status = Resource.getString("CNTRL_LINK_STATUS_FAILED");
           break;
         default:
           status = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
       }
   
       return status;
   }
   
   public static String getLinkStatus(SasInterface sasIface) 
   {
       String status = null;
   
       // Uses the same scheme as the fibre channel version, except that code 2 reads as degraded
       // instead of down; the state comes from the interface's IOC port.
       switch (sasIface.getIocPort().getState().getValue())
       {
         case 1:
           status = Resource.getString("CNTRL_LINK_STATUS_UP");
           break;
         case 2:
           status = Resource.getString("CNTRL_LINK_STATUS_DEGRADED");
           break;
         case 3:
           status = Resource.getString("CNTRL_LINK_STATUS_FAILED");
           break;
         default:
           status = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
       }
   
       return status;
   }

   /**
    * return a string of various data about the attached SAS device,
    * based on the attached device type
    * (2 = drive, 3 = expander, 4 = local controller, 5 = alternate controller, 6 = host)
    * @param sasIface the SAS interface
    * @param saInfo the storage array data
    * @return the description of the attached device
    */
   public static String getSasAttachedDevice(SasInterface sasIface, StorageArrayInfo saInfo)
   {
      String attachedDeviceDescription = null;
      SasAttachedDeviceTypeData sasAttachedDeviceData = sasIface.getIocPort().getAttachedDevice().getSasAttachedDeviceData();
      // The host pattern takes one argument and the other patterns take two, so args is shared by
      // all the two-argument branches.
      Object[] hostArgs = new Object[1];
      Object[] args = new Object[2];
      ControllerInfo controllerInfo = null;
      int tempValue; 
    
      switch (sasAttachedDeviceData.getType().getValue())
      {
         case 2:
         {              
            // The drive is looked up by its reference in the array data; its pattern gets the tray
            // ID first and the slot name second.
            DriveInfo driveInfo = saInfo.getDriveInfoFor(sasAttachedDeviceData.getDrive());
            args[0] = String.valueOf( driveInfo.getLocationInfo().getTrayInfo().getTrayId());
            args[1] = driveInfo.getDriveSlotName();    
            attachedDeviceDescription = MessageFormat.format(Resource.getString("DRIVE_AT"), args);
            break;
         }         
         case 3:
         {              
            SasExpanderInfo sasExpander = saInfo.getSasExpanderFor(sasAttachedDeviceData.getExpander());
            // An expander is described by its parent: type 2 goes through getParentController,
            // type 3 through getParentEsm, and any other type is traced and shown as unknown.
            switch (sasExpander.getParent().getExpanderParentType().getValue()){
                case 2:
                   ControllerInfo cntrlInfo = sasExpander.getParentController();
                   if ( cntrlInfo != null)
                   {
                      LocationInfo slotInfo = cntrlInfo.getLocationInfo();
                      // Here the slot name comes first and the tray ID second, the reverse of the
                      // drive pattern's order.
                      args[0] = cntrlInfo.getControllerSlotName();
                      args[1] = String.valueOf( slotInfo.getTrayInfo().getTrayId());
                      attachedDeviceDescription = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"), args);
                   } else
                   {
                      Trace.println( 79, "SAS Port controllerInfo is null");
                      attachedDeviceDescription = Resource.getString("UNKNOWN");
                   }
                   break;
                case 3:
                   EsmInfo esmInfo = sasExpander.getParentEsm();
                   if ( esmInfo != null)
                   {
                      // The ESM pattern gets the tray ID, then the ESM's physical location string.
                      args[0] = String.valueOf( esmInfo.getLocationInfo().getTrayInfo().getTrayId());
                      args[1] = esmInfo.getPhysicalLocationString();
                      attachedDeviceDescription = MessageFormat.format(Resource.getString("SAS_ESM_CONNECTION"), args);
                   } else
                   {
                      Trace.println( 79, "SAS Port Expander/ESM componentRef is null");
                      attachedDeviceDescription = Resource.getString("UNKNOWN");
                   }
                   break;
                default:
                     Trace.println( 79, "SAS Port Expander/Unknown parent");
                     attachedDeviceDescription = Resource.getString("UNKNOWN");
                   break;
             } 
            break;
         }         
         case 4:
         {
            // Local and alternate controllers use the same pattern as the expander's controller
            // case, but the second argument is this interface's channel number instead of a tray
            // ID.
            controllerInfo = saInfo.getControllerInfoFor(sasAttachedDeviceData.getLocalController());
            if ( controllerInfo != null)
            {
               args[0] = controllerInfo.getControllerSlotName();
               tempValue = sasIface.getChannel();
               args[1] = String.valueOf( tempValue);
               attachedDeviceDescription = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"), args);
            } else
            {
               // Unlike the expander branch, this branch logs its missing-controller message at
               // warning level through the trace component.
               Trace.getComponent( 79).println( Level.WARNING, "SAS Port controllerInfo is null", new Object[0]);
               attachedDeviceDescription = Resource.getString("UNKNOWN");
            }
            break;
          }
         case 5:
         {
             controllerInfo = saInfo.getControllerInfoFor(sasAttachedDeviceData.getAlternateController());
             if ( controllerInfo != null)
             {
               args[0] = controllerInfo.getControllerSlotName();
               tempValue = sasIface.getChannel();
               args[1] = String.valueOf( tempValue);
               attachedDeviceDescription = MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"), args);
             } else
             {
               Trace.getComponent( 79).println( Level.WARNING, "SAS Port controllerInfo is null", new Object[0]);
               attachedDeviceDescription = Resource.getString("UNKNOWN");
             }
            break;
         }
         case 6:
         {
            // The remote host port address is written as hexadecimal bytes separated by colons.
            String peerId = Convert.toHexWithColonSeparator(sasAttachedDeviceData.getRemoteHostPortAddress().getValue());
            hostArgs[0] = peerId;
            attachedDeviceDescription = MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"), hostArgs);
            break;
         }
         default:
         {
            // Every branch, including this one, assigns a description before the single return.
            attachedDeviceDescription = Resource.getString("UNKNOWN");
         }
      
      
      }
      return attachedDeviceDescription;
   }

   /**
    * Formats a loop ID as the decimal ID, a slash and the hexadecimal AL_PA.
    * @param al the loop ID
    * @return the formatted loop ID
    */
   public static String formatLoopID( int al) 
   {
      // The hexadecimal part is the value SamUtilities returns for al, not al itself.
      int pl_al = SamUtilities.getAL_PL( al);
      StringBuffer loopID = new StringBuffer();
      loopID.append( Integer.toString(al));
      loopID.append( Resource.getString("FORWARD_SLASH"));
      loopID.append( Resource.getString("HEX_PREFIX"));
      // For example, a lookup result of 0xef appends EF; the separator and prefix come from the
      // resources, so the output is the decimal ID, the separator, the prefix, then upper-case hex
      // digits.
      loopID.append( Integer.toHexString(pl_al).toUpperCase());
      return loopID.toString();
   }
   
}
