/*
 * Static helpers for DQ trace retrieval that pick a controller by slot or by reported status, map
 * numeric return codes to localized messages, and build an OK-only error dialog. Status text comes
 * from a ControllerProfile built on the facade and is compared against strings from this package's
 * bundle.
 */
package zaltevo.v1084api04.sam.advanced.retrieveDQTrace;

import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.profile.ControllerProfile;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.MessagePanel;

public class RetrieveTraceUtils
{
  protected static String getControllerStatus(ControllerInfo controllerInfo,
      StorageArrayFacade m_Facade)
  {
    ControllerProfile controllerProfile = new ControllerProfile(m_Facade);
    return controllerProfile.getStatusString(controllerInfo);
  }

  /**
   * Converts the slot to its name and returns the first controller whose slot name matches, or
   * null if none matches or the array is empty.
   */
  protected static ControllerInfo getControllerAtSlot(int slot,
      ControllerInfo[] controllerInfo)
  {
    String slotName = ControllerInfo.getControllerSlotName(slot);
    ControllerInfo currController = null;
    for (ControllerInfo controller : controllerInfo)
    {
      if (controller.getControllerSlotName().equals(slotName))
      {
        currController = controller;
        break;
      }
    }

    return currController;
  }

  protected static ControllerInfo getControllerInfo(
      StorageArrayFacade m_Facade)
  {
    // Walks the storage array's controllers in order and keeps the first whose trimmed status text
    // equals the trimmed OPTIMAL, ONLINE, SERVICE_MODE or NEEDS_ATTENTION string; it stays null
    // when none match, so callers must check.
    ControllerInfo lessFailedController = null;
    //to determine the less failed controller
    for (ControllerInfo controller : m_Facade.getStorageArrayInfo().getControllerInfos())
    {
      String controllerStatus = getControllerStatus(controller, m_Facade);
      if ((controllerStatus.trim().equals(Resource.getString("OPTIMAL")
          .trim()))
          || (controllerStatus.trim().equals(Resource.getString("ONLINE")
              .trim()))
          || (controllerStatus.trim().equals(Resource.getString(
              "SERVICE_MODE").trim()))
              || (controllerStatus.trim().equals(Resource
                  .getString("NEEDS_ATTENTION").trim())))
      {
        lessFailedController = controller;
        break;
      }
    }
    return lessFailedController;
  }

  /**
   * Codes 1007 and 1010 share one message, as do 1008 and 1011; any unlisted code takes the
   * default, e.g. 42 gives "Operation failed, internal error.Encountered the return code 42".
   */
  protected static String handleException(int exceptionValue)
  {
    String errorString = "";
    switch (exceptionValue)
    {
    case 3:
      errorString = Resource.getString("CONTROLLER_BUSY");
      break;
    case 5:
      errorString = Resource.getString("NO_HEAP");
      break;
    case 32:
      errorString = Resource.getString("INVALID_CONTROLLERREF");
      break;
    case 556:
      errorString = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE");
      break;
    case 557:
      errorString = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED");
      break;
    case 558:
      errorString = Resource
      .getString("RAWDATA_TRANSFER_ALREADY_STARTED");
      break;
    case 560:
      errorString = Resource.getString("RAWDATA_TRANSFER_READ_ERROR");
      break;
    case 561:
      errorString = Resource.getString("RAWDATA_TRANSFER_NO_DRIVES");
      break;
    case 566:
      errorString = Resource.getString("RAWDATA_BAD_SEQ_NUM");
      break;
    case 1007:
    case 1010:
      errorString = Resource
      .getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A");
      break;
    case 1008:
    case 1011:
      errorString = Resource
      .getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B");
      break;
    case 577:
      errorString = Resource
      .getString("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
      break;
    default:
      errorString = "Operation failed, internal error."
        + "Encountered the return code " + exceptionValue;
    }
    return errorString;
  }

  protected static MessagePanel createMessagePanel(String errorMessage)
  {
    // Titles the panel with the localized DQ trace error title and shows the given text with only
    // an OK button, which is also made the default.
    MessagePanel errorPanel = new MessagePanel(Resource.getString("ERROR_TITLE_IN_DQ_TRACE"), errorMessage,
      4, DialogPanel.ButtonOption.OK);
    errorPanel.setDefaultButton(DialogPanel.OK_LABEL);

    return errorPanel;
  }
}
