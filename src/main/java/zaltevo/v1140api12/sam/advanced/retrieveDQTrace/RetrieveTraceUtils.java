/*
 * Static helpers for trace retrieval: choosing a controller to talk to, mapping numeric return
 * codes to localized messages, and building an error dialog. getControllerInfo walks the array's
 * controllers in order. It asks ControllerProfile for each status string and returns the first one
 * whose status matches one of four localized states. getControllerAtSlot instead matches by slot
 * name. Both return null when nothing matches. handleException and createMessagePanel together
 * turn a failed return code into a dialog.
 */
package zaltevo.v1140api12.sam.advanced.retrieveDQTrace;

import zaltevo.v1140api12.sam.jal.ControllerInfo;
import zaltevo.v1140api12.sam.jal.StorageArrayFacade;
import zaltevo.v1140api12.sam.profile.ControllerProfile;
import zaltevo.v1140api12.shared.wizard.DialogPanel;
import zaltevo.v1140api12.shared.wizard.MessagePanel;

public class RetrieveTraceUtils
{
   protected static String getControllerStatus(ControllerInfo controller, StorageArrayFacade facade)
   {
      // A new ControllerProfile is built from the facade on every call, so repeated lookups do not
      // share profile state.
      ControllerProfile profile = new ControllerProfile(facade);
      return profile.getStatusString(controller);
   }

   protected static ControllerInfo getControllerAtSlot(int controllerSlot, ControllerInfo[] controllers)
   {
      ControllerInfo controller = null;
      // The slot number is converted to a name once, and each controller's own slot name is
      // compared against it. The first match wins; an empty array or no match leaves the result
      // null.
      String slotNameToMatch = ControllerInfo.getControllerSlotName(controllerSlot);

      for (ControllerInfo controllerToMatchAgainst : controllers)
      {
         if (controllerToMatchAgainst.getControllerSlotName().equals(slotNameToMatch))
         {
            //found it
            controller = controllerToMatchAgainst;
            break;
         }
      }

      return controller;
   }

   protected static ControllerInfo getControllerInfo(StorageArrayFacade facade)
   {
      ControllerInfo controller = null;
      String status = null;

      ControllerInfo[] controllers = facade.getStorageArrayInfo().getControllerInfos();

      for (ControllerInfo currentController : controllers)
      {
         // Status is computed per controller, and the loop stops at the first acceptable one, so
         // array order decides which controller is chosen when several qualify.
         status = getControllerStatus(currentController, facade);

         // Both sides are trimmed, so leading or trailing whitespace in the localized resource
         // text or the status string does not prevent a match.
         if (status.trim().equals(Resource.getString("OPTIMAL").trim())
             ||             status.trim().equals(Resource.getString("ONLINE").trim())
             ||             status.trim().equals(Resource.getString("SERVICE_MODE").trim())
             ||             status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))
         {
            controller = currentController;
            break;
         }
     }

    // Null means no controller is in any of the four accepted states, so callers must check before
    // using it.
    return controller;
   }


  /**
   * Maps a return code to an error message.
   */
  protected static String handleException(int retCode)
  {
  String errorMsg = "";
    switch(retCode)
    {
      case 0x05:
        errorMsg = Resource.getString ("NO_HEAP");
        break;
      case 0x03:
        errorMsg = Resource.getString ("CONTROLLER_BUSY");
        break;
      case 0x20:
        errorMsg =  Resource.getString ("INVALID_CONTROLLERREF");
        break;
      case 0x022C:
        errorMsg =  Resource.getString ("RAWDATA_TRANSFER_BAD_TYPE");
        break;
      case 0x022D:
         errorMsg =  Resource.getString ("RAWDATA_TRANSFER_NOT_STARTED");
         break;
      case 0x022E:
         errorMsg =  Resource.getString ("RAWDATA_TRANSFER_ALREADY_STARTED");
         break;
      case 0x0230:
         errorMsg =  Resource.getString ("RAWDATA_TRANSFER_READ_ERROR");
         break;
      case 0x0231:
         errorMsg =  Resource.getString ("RAWDATA_TRANSFER_NO_DRIVES");
         break;
      case 0x0236:
         errorMsg =  Resource.getString ("RAWDATA_BAD_SEQ_NUM");
         break;
      // Two codes share the same communication-failure message, as do the pair below.
      case 0x03EF:
      case 0x03F2:
         errorMsg = Resource.getString ("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A");
         break;
      case 0x03F0:
      case 0x03F3:
         errorMsg = Resource.getString ("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B");
         break;
      case 0x0241:
         errorMsg = Resource.getString ("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
         break;
      default:
        // Unknown codes fall back to a fixed English text with the code in decimal; for example
        // 0x0242 yields "...Encountered the return code 578".
        errorMsg = "Operation failed, internal error." +
                        "Encountered the return code " + retCode;
        break;
    }
    return(errorMsg);
  }


   protected static MessagePanel createMessagePanel(String errorMsg)
   {
      // message type 4 is the error message style
      MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR_TITLE_IN_DQ_TRACE"), errorMsg, 4, DialogPanel.ButtonOption.OK);
      // Making OK the default button lets the error dialog be dismissed with the default action.
      messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
      return messagePanel;
   }
}
