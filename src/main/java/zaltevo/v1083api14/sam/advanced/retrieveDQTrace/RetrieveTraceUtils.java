/*
 * Static helpers for DQ trace retrieval: picking a controller by slot or by its status text,
 * turning a numeric return code into a localized message, and wrapping a message in an error
 * panel. Status names and messages come from this package's Resource bundle. The status match
 * therefore depends on ControllerProfile producing strings that equal those bundle entries after
 * trimming.
 */
package zaltevo.v1083api14.sam.advanced.retrieveDQTrace;

import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.profile.ControllerProfile;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;

public class RetrieveTraceUtils {

    /**
     * Builds a fresh ControllerProfile on each call and lets it render the status of the given
     * controller as text.
     */
    protected static String getControllerStatus(ControllerInfo info, StorageArrayFacade facade) {
        ControllerProfile controllerProfile = new ControllerProfile(facade);
        return controllerProfile.getStatusString(info);
    }

    /**
     * Converts the slot number to its slot name once, then returns the first controller whose slot
     * name equals it, or null when none does or the array is empty.
     */
    protected static ControllerInfo getControllerAtSlot(int controllerSlot, ControllerInfo[] controllerInfos) {
        ControllerInfo controllerInfo = null;
        String controllerString = ControllerInfo.getControllerSlotName(controllerSlot);
        for (ControllerInfo info : controllerInfos) {
            if (info.getControllerSlotName().equals(controllerString)) {
                controllerInfo = info;
                break;
            }
        }
        return controllerInfo;
    }

    protected static ControllerInfo getControllerInfo(StorageArrayFacade facade) {
        ControllerInfo controllerInfo = null;

        ControllerInfo[] cis = facade.getStorageArrayInfo().getControllerInfos();
        for (ControllerInfo ci : cis) {
            // Check controller status name.
            // Choose the first controller that is either optimal, online,
            // in service mode or needs attention.
            String controllerStatusString = getControllerStatus(ci, facade);
            // Both sides are trimmed, so leading or trailing spaces in the bundle entries or the
            // rendered status do not stop a match. Controllers are checked in the order the facade
            // returns them, and null comes back if none has one of the four statuses.
            if (controllerStatusString.trim().equals(Resource.getString("OPTIMAL").trim())
                    || controllerStatusString.trim().equals(Resource.getString("ONLINE").trim())
                    || controllerStatusString.trim().equals(Resource.getString("SERVICE_MODE").trim())
                    || controllerStatusString.trim().equals(Resource.getString("NEEDS_ATTENTION").trim())) {
                controllerInfo = ci;
                break;
            }
        }
        return controllerInfo;
    }

    /**
     * Codes 1007 and 1010 share one message key, and 1008 and 1011 share another. Any code not
     * listed yields a fixed English text with the code appended, e.g. 9999 gives a message ending
     * in "return code 9999".
     */
    protected static String handleException(int returnCode) {
        String message;
        switch (returnCode) {
            case 1007:
            case 1010:
                message = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A");
                break;
            case 1008:
            case 1011:
                message = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B");
                break;
            case 558:
                message = Resource.getString("RAWDATA_TRANSFER_ALREADY_STARTED");
                break;
            case 561:
                message = Resource.getString("RAWDATA_TRANSFER_NO_DRIVES");
                break;
            case 556:
                message = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE");
                break;
            case 560:
                message = Resource.getString("RAWDATA_TRANSFER_READ_ERROR");
                break;
            case 3:
                message = Resource.getString("CONTROLLER_BUSY");
                break;
            case 557:
                message = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED");
                break;
            case 566:
                message = Resource.getString("RAWDATA_BAD_SEQ_NUM");
                break;
            case 577:
                message = Resource.getString("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
                break;
            case 5:
                message = Resource.getString("NO_HEAP");
                break;
            case 32:
                message = Resource.getString("INVALID_CONTROLLERREF");
                break;
            default:
                message = "Operation failed, internal error."
                        + "Encountered the return code " + returnCode;
                break;
        }
        return message;
    }

    protected static MessagePanel createMessagePanel(String message) {
        MessagePanel mp = new MessagePanel(Resource.getString("ERROR_TITLE_IN_DQ_TRACE"), message, 4,
                DialogPanel.ButtonOption.OK);
        // Makes OK, the button option the panel was created with, the default button.
        mp.setDefaultButton(DialogPanel.OK_LABEL);
        return mp;
    }
}
