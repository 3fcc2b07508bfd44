package zaltevo.v1142api8.sam.advanced.retrieveDQTrace;

import zaltevo.v1142api8.sam.jal.ControllerInfo;
import zaltevo.v1142api8.sam.jal.StorageArrayFacade;
import zaltevo.v1142api8.sam.profile.ControllerProfile;
import zaltevo.v1142api8.shared.wizard.DialogPanel;
import zaltevo.v1142api8.shared.wizard.MessagePanel;

/// Utilities shared by more than one Trace Buffer Tasks.
public class RetrieveTraceUtils
{
    /**
     * Returns the controller status.
     * @param controller The controller to be checked status
     * @param facade  StorageArray Facade to the array.
     * @return the controller status.
     */
    protected static String getControllerStatus(ControllerInfo controller, StorageArrayFacade facade)
    {
        return new ControllerProfile(facade).getStatusString(controller);
    }

    /**
     * Returns the controller at the specified slot.
     * @param slot The slot for the controller.
     * @param controllerInfos The controllers to search.
     * @return the controller at the specified slot, or null if none matches.
     */
    protected static ControllerInfo getControllerAtSlot(int slot, ControllerInfo[] controllerInfos)
    {
        ControllerInfo controllerAtSlot = null;
        String slotNameToMatch = ControllerInfo.getControllerSlotName(slot);
        for (ControllerInfo controller : controllerInfos)
        {
            if (controller.getControllerSlotName().equals(slotNameToMatch))
            {
                controllerAtSlot = controller;
                break;
            }
        }
        return controllerAtSlot;
    }

    /**
     * Returns the first controller info whose status is optimal, online, service mode or needs attention.
     * @param facade  StorageArray Facade to the array.
     * @return the matching controller info, or null if none matches.
     */
    protected static ControllerInfo getControllerInfo(StorageArrayFacade facade)
    {
        // check controller status now.
        ControllerInfo[] controllerInfos = facade.getStorageArrayInfo().getControllerInfos();
        String status = null;
        for (int i = 0; i < controllerInfos.length; i++)
        {
            status = getControllerStatus(controllerInfos[i], facade);
            if (status.trim().equals(Resource.getString("OPTIMAL").trim())
                    || status.trim().equals(Resource.getString("ONLINE").trim())
                    || status.trim().equals(Resource.getString("SERVICE_MODE").trim())
                    || status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))
            {
                return controllerInfos[i];
            }
       }
       return null;
    }

    /**
     * Returns the error message for the return code.
     * @param retCode The error code returned.
     * @return the error message for the return code.
     */
    protected static String handleException(int retCode)
    {
        String errorMsg = "";
        // Depending on the return code, get the appropriate message for
        // MessagePanel.
        switch (retCode)
        {
        case 5:
            errorMsg = Resource.getString("NO_HEAP");
            break;
        case 3:
            errorMsg = Resource.getString("CONTROLLER_BUSY");
            break;
        case 32:
            errorMsg = Resource.getString("INVALID_CONTROLLERREF");
            break;
        case 577:
            errorMsg = Resource.getString("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
            break;
        case 556:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE");
            break;
        case 557:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED");
            break;
        case 558:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_ALREADY_STARTED");
            break;
        case 560:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_READ_ERROR");
            break;
        case 566:
            errorMsg = Resource.getString("RAWDATA_BAD_SEQ_NUM");
            break;
        case 561:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_NO_DRIVES");
            break;
        case 1008:
        case 1011:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B");
            break;                
        case 1007:            
        case 1010:
            errorMsg = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A");
            break;

       default:
            errorMsg = "Operation failed, internal error."  + "Encountered the return code " + retCode;
        }
        return errorMsg;
    }// handleException.

    /**
     * Creates a message panel with the error message to be displayed.
     * @param errorMsg The error message to be displayed.
     * @return the message panel for display.
     */
    protected static MessagePanel createMessagePanel(String errorMsg)
    {
        MessagePanel messagePanel = new MessagePanel(Resource.getString(
                "ERROR_TITLE_IN_DQ_TRACE"), errorMsg,
                4,
                DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        return messagePanel;
    }
}
