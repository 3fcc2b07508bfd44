/*
 * Static helpers that turn storage-array interface data into localized display strings for a UI.
 * Each method reads a status or type value from a FibreInterface or SasInterface and picks a
 * Resource key with a switch. For attached SAS devices it also looks up controller, drive,
 * expander or ESM details in the supplied StorageArrayInfo and fills MessageFormat patterns with
 * them. The methods keep no state and need no call order.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.EsmInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.SasExpanderInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.SasAttachedDeviceType;
import zaltevo.v1153api1.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1153api1.symbol.SasExpanderParentType;
import zaltevo.v1153api1.symbol.SasInterface;

import java.text.MessageFormat;
import java.util.logging.Level;

public class FibreChannelUtils
{
  ///////////////////////////////////////////////////////////////////////////////////////////////
  /**
   *  This function converts a fibre link status to a string describing its status
   */
  public static String getLinkStatus(FibreInterface fibre)
  {
    String linkStatus = null;
    int status = fibre.getLinkStatus().getValue();

    // Link status values 1, 2 and 3 map to up, down and failed; any other value, including future
    // ones, falls to the unknown string.
    switch (status)
    {
      case 1:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_UP");
        break;

      case 2:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_DOWN");
        break;

      case 3:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_FAILED");
        break;

      default:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
    }

    return linkStatus;
  }

  /////////////////////////////////////////////////////////////////////////////
  /**
   *  This function converts a SAS link status to a string describing its status
   */
  public static String getLinkStatus(SasInterface sas)
  {
    String linkStatus = null;
    int status = sas.getIocPort().getState().getValue();

    // The SAS state comes from the IOC port rather than the interface itself, and value 2 maps to
    // degraded here, whereas the fibre overload maps 2 to down.
    switch (status)
    {
      case 1:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_UP");
        break;

      case 2:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_DEGRADED");
        break;

      case 3:
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_FAILED");
        break;

      default:
        // unknown state
        linkStatus = Resource.getString("CNTRL_LINK_STATUS_UNKNOWN");
    }

    return linkStatus;
  }

  /////////////////////////////////////////////////////////////////////////////
  /**
   *  This function returns a string describing what is attached to a SAS link
   */
  public static String getSasAttachedDevice(SasInterface sas,
                                            StorageArrayInfo saInfo)
  {
    String deviceString = null;
    SasAttachedDeviceTypeData attachedDevice =
      sas.getIocPort().getAttachedDevice().getSasAttachedDeviceData();

    ControllerInfo controllerInfo = null;
    DriveInfo driveInfo = null;
    EsmInfo esmInfo = null;

    // Only one switch branch runs, so these arrays are filled once. twoArgs supplies the {0} and
    // {1} placeholders, and oneArg is used only by the host branch.
    Object[] oneArg = new Object[1];
    Object[] twoArgs = new Object[2];

    LocationInfo locationInfo = null;

    // build string based on Type
    switch (attachedDevice.getType().getValue())
    {
      // The alternate and local controller cases differ only in which controller reference is
      // resolved; both format the slot name with the SAS channel number.
      case SasAttachedDeviceType.SAS_ATTACHED_DEV_ALTERNATE_CONTROLLER:
        controllerInfo = saInfo.getControllerInfoFor(
          attachedDevice.getAlternateController());
        // A failed controller lookup is logged as a warning and shown as UNKNOWN instead of ending
        // the whole description.
        if ( controllerInfo != null )
        {
          twoArgs[0] = controllerInfo.getControllerSlotName();
          twoArgs[1] = String.valueOf(sas.getChannel());

          deviceString =
            MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),
                                 twoArgs);
        }
        else
        {
          Trace.getComponent(79).println(
            Level.WARNING, "SAS Port controllerInfo is null");
          deviceString = Resource.getString("UNKNOWN");
        }
        break;

      case SasAttachedDeviceType.SAS_ATTACHED_DEV_LOCAL_CONTROLLER:
        controllerInfo = saInfo.getControllerInfoFor(
          attachedDevice.getLocalController());
        if ( controllerInfo != null )
        {
          twoArgs[0] = controllerInfo.getControllerSlotName();
          twoArgs[1] = String.valueOf(sas.getChannel());

          deviceString =
            MessageFormat.format(Resource.getString("SAS_CONTROLLER_CONNECTION"),
                                 twoArgs);
        }
        else
        {
          Trace.getComponent(79).println(
            Level.WARNING, "SAS Port controllerInfo is null");
          deviceString = Resource.getString("UNKNOWN");
        }
        break;

      case SasAttachedDeviceType.SAS_ATTACHED_DEV_DRIVE:
        driveInfo = saInfo.getDriveInfoFor(
          attachedDevice.getDrive());

        // DRIVE_AT receives the tray id first and the slot name second; for tray 85, slot 3 the
        // arguments are "85" and "3".
        twoArgs[0] = String.valueOf(driveInfo.getLocationInfo().
                                    getTrayInfo().getTrayId());
        twoArgs[1] = driveInfo.getDriveSlotName();
        deviceString = MessageFormat.format(Resource.getString("DRIVE_AT"),
                                            twoArgs);
        break;

      case SasAttachedDeviceType.SAS_ATTACHED_DEV_EXPANDER:
        {
          // logic to differentiate between ESM's and Controller
          // backend SAS expanders
          SasExpanderInfo sasExpanderInfo = saInfo.getSasExpanderFor(
            attachedDevice.getExpander());

          // The expander's parent type decides between the controller and ESM wording; any other
          // parent type is traced and shown as UNKNOWN.
          if (sasExpanderInfo.getParent().getExpanderParentType().getValue()
            == SasExpanderParentType.SAS_EXPANDER_PARENT_CONTROLLER)
          {
            controllerInfo = sasExpanderInfo.getParentController();
            if ( controllerInfo != null )
            {
              locationInfo = controllerInfo.getLocationInfo();
              twoArgs[0] = controllerInfo.getControllerSlotName();
              // The same SAS_CONTROLLER_CONNECTION pattern is used as in the controller cases, but
              // here the second argument is the controller's tray id rather than the channel
              // number.
              twoArgs[1] = String.valueOf(locationInfo.getTrayInfo().getTrayId());

              deviceString =
                MessageFormat.format(Resource.getString(
                  "SAS_CONTROLLER_CONNECTION"), twoArgs);
            }
            else
            {
              Trace.println(79,
                "SAS Port controllerInfo is null");
              deviceString = Resource.getString("UNKNOWN");
            }
          }
          else if (sasExpanderInfo.getParent().getExpanderParentType().getValue()
            == SasExpanderParentType.SAS_EXPANDER_PARENT_ESM)
          {
            esmInfo = sasExpanderInfo.getParentEsm();
            if ( esmInfo != null )
            {
              locationInfo = esmInfo.getLocationInfo();
              // SAS_ESM_CONNECTION receives the tray id first and the ESM's physical location
              // string second.
              twoArgs[0] = String.valueOf(locationInfo.getTrayInfo().getTrayId());
              twoArgs[1] = esmInfo.getPhysicalLocationString();
              deviceString =
                MessageFormat.format(Resource.getString(
                  "SAS_ESM_CONNECTION"), twoArgs);
            }
            else
            {
              Trace.println(79,
                "SAS Port Expander/ESM componentRef is null");
              deviceString = Resource.getString("UNKNOWN");
            }
          }
          else
          {
            Trace.println(79,
              "SAS Port Expander/Unknown parent");
            deviceString = Resource.getString("UNKNOWN");
          }
        }

        break;

      case SasAttachedDeviceType.SAS_ATTACHED_DEV_HOST:
        // The remote host port address is rendered as colon-separated hex and fills the pattern's
        // single placeholder.
        oneArg[0] = Convert.toHexWithColonSeparator(
          attachedDevice.getRemoteHostPortAddress().getValue());
        deviceString =
          MessageFormat.format(Resource.getString("HOST_ADAPTER_PORT"),
                               oneArg);
        break;

      default:
        deviceString = Resource.getString("UNKNOWN");
        break;
    }

    return deviceString;
  }

  /*****************************************************************************

   Use: To format an FC Loop ID for display. The result is the decimal loop ID,
    a slash, then the hex AL_PA value.

   Parms: int AL_PA  loop ID to convert

   Return:  String  formatted for UI.

  *****************************************************************************/
  public static String formatLoopID(int AL_PA)
  {
    StringBuffer idString = new StringBuffer();
    // The decimal part shows the argument unchanged, while the hex part shows the value returned
    // by SamUtilities.getAL_PL, so the two halves can differ.
    int AL_PAConversion = SamUtilities.getAL_PL(AL_PA);

    idString.append(Integer.toString(AL_PA));
    idString.append(Resource.getString("FORWARD_SLASH"));
    idString.append(Resource.getString("HEX_PREFIX"));
    // Integer.toHexString adds no leading zeros and uses lowercase, hence the uppercase call; if
    // the conversion yields 239, the result ends in the hex prefix followed by EF.
    idString.append(Integer.toHexString(AL_PAConversion).toUpperCase());

    return idString.toString();
  }
}
