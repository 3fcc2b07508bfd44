/*
 * Static helpers for DQ trace retrieval: finding a controller by slot or by a usable status,
 * turning numeric return codes into localized error text, and wrapping that text in an error
 * dialog panel. Status checks build a ControllerProfile from the facade and compare its status
 * string with entries from this package's Resource bundle, so the same bundle drives both
 * controller selection and messages. Text from handleException can be passed straight to
 * createMessagePanel.
 */
package zaltevo.v1152api2.sam.advanced.retrieveDQTrace;

import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.profile.ControllerProfile;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.MessagePanel;

public class
RetrieveTraceUtils
{


    protected static String
    getControllerStatus(ControllerInfo controller, StorageArrayFacade facade)
    {
        // A new ControllerProfile is built on every call, so getControllerInfo builds one per
        // controller it checks.
        return new ControllerProfile(facade).getStatusString(controller);
    }

    protected static ControllerInfo
    getControllerAtSlot(int slot, ControllerInfo[] controllerInfos)
    {
        ControllerInfo controllerAtSlot = null;

        // Matching is by slot name rather than array position; the loop stops at the first match
        // and the method returns null when no controller matches or the array is empty.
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

    protected static ControllerInfo
    getControllerInfo(StorageArrayFacade facade)
    {
        String status = null;
        // Returns the first controller, in the facade's order, whose status is any of four
        // accepted states; later controllers are not checked, and null means none qualified.
        for(ControllerInfo info:facade.getStorageArrayInfo().getControllerInfos())
        {
            status = getControllerStatus(info, facade);
            // Both sides are trimmed, so stray spaces in the bundle text or in the status string
            // do not break the comparison.
            if((status.trim().equals(Resource.getString("OPTIMAL").trim()))||
                    status.trim().equals(Resource.getString("ONLINE").trim())||
                    status.trim().equals(Resource.getString("SERVICE_MODE").trim())||
                    status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))
            {
                return info;
            }
        }
        return null;
    }

    protected static String handleException(int retCode)
    {
        String errorMsg = "";

        // Each listed code maps to one bundle key; 1007 and 1010 share one communication-failure
        // message and 1008 and 1011 share another.
        switch(retCode)
        {
            case 3:
                errorMsg = Resource.getString("CONTROLLER_BUSY");
                break;

            case 5:
                errorMsg = Resource.getString("NO_HEAP");
                break;

            case 32:
                errorMsg = Resource.getString("INVALID_CONTROLLERREF");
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

            case 561:
                errorMsg = Resource.getString("RAWDATA_TRANSFER_NO_DRIVES");
                break;

            case 566:
                errorMsg = Resource.getString("RAWDATA_BAD_SEQ_NUM");
                break;

            case 577:
                errorMsg = Resource.getString("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
                break;
                
            case 1007:
            case 1010:
                errorMsg = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A");
                break;
                
            case 1008:
            case 1011:
                errorMsg = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B");
                break;

            default:
                // Unlisted codes get fixed, unlocalized text with the code appended, so 42 yields
                // a message ending in "return code 42".
                errorMsg = "Operation failed, internal error." +
                            "Encountered the return code " + retCode;
                break;
         
        }
        return errorMsg;
    }
    
    protected static MessagePanel createMessagePanel(String errorMsg) {
        // The title comes from the bundle and the caller's text is the body, with OK as the only
        // button offered.
        MessagePanel messagePanel = new MessagePanel(
            Resource.getString("ERROR_TITLE_IN_DQ_TRACE"),
            errorMsg,
            4,
            DialogPanel.ButtonOption.OK);
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        return messagePanel;
    }
}
