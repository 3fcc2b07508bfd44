package zaltevo.v1150api6.sam.advanced.retrieveDQTrace;

import zaltevo.v1150api6.sam.jal.ControllerInfo;
import zaltevo.v1150api6.sam.jal.StorageArrayFacade;
import zaltevo.v1150api6.sam.profile.ControllerProfile;
import zaltevo.v1150api6.shared.wizard.DialogPanel;
import zaltevo.v1150api6.shared.wizard.MessagePanel;

/**
 * Utility methods to simplify data validation for the requested action and 
 * to return information about the controller info.
 * 
 */
public class RetrieveTraceUtils
{

    // ---------------------------------------------------------------
    /**
     * Get the status of the controller. Valid status is OPTIMAL, NEEDS ATTENTION,
     * SERVICE MODE, ONLINE, etc.
     * 
     * @param controller
     * @param facade
     * 
     * @return colloquial version of the controller status.
     */
    protected static String getControllerStatus( ControllerInfo controller, 
                                              StorageArrayFacade facade )
    {
        // Get and check the status of the indicated controller
        ControllerProfile controllerProfile = new ControllerProfile( facade );
        String controllerStatusString = 
            controllerProfile.getStatusString( controller );

        return controllerStatusString;
    }

    // -------------------------------------------------------------------
    /**
     * Find the actual ControllerInfo for a controller at the given slot.
     * 
     * @param slot
     * @param controllerInfos
     * 
     * @return ControllerInfo for the controller at the indicated slot.
     */
    protected static ControllerInfo getControllerAtSlot( int slot,
                                                         ControllerInfo[] controllerInfos) {

        ControllerInfo controllerAtSlot = null;
        
        String slotNameToMatch = ControllerInfo.getControllerSlotName(slot);
        
        for (ControllerInfo existingController : controllerInfos) {
            if (existingController.getControllerSlotName().
                    equals(slotNameToMatch)) {
                controllerAtSlot = existingController;
                break;
            }
        } // end for each controller
        return controllerAtSlot;
    }

    // -------------------------------------------------------------------
    /**
     * For each controller in the storage array, get the status of the
     * controller and check if that status is sufficient for contol 
     * transfer to occur. Sufficient status is OPTIMAL, ONLINE, 
     * NEEDS_ATTENTION, SERVICE_MODE.
     * 
     * @param facade -- the JAL-Facade through which to the existing 
     * controller infos.
     * 
     * @return ControllerInfo for the first controller who's status is 
     * sufficient for transfer to occur.
     */
    protected static ControllerInfo getControllerInfo( StorageArrayFacade facade )
    {
        String controllerStatusString = null;
        ControllerInfo[] controllerInfos = 
            facade.getStorageArrayInfo().getControllerInfos();
        
        for ( ControllerInfo info : controllerInfos)
        {
            controllerStatusString = 
                getControllerStatus( info, facade );

            if (controllerStatusString.trim().equals
                    (Resource.getString("OPTIMAL").trim()) ||
                    controllerStatusString.trim().equals
                    (Resource.getString("ONLINE").trim()) ||    
                    controllerStatusString.trim().equals
                    (Resource.getString("SERVICE_MODE").trim()) ||
                    controllerStatusString.trim().equals
                    (Resource.getString("NEEDS_ATTENTION").trim())) {
                return info;
            }
        }
        return null;
    }    
    
    // -----------------------------------------------------------------------
    /**
     * Generate an error message for a result code and return it
     * 
     * @param retCode
     * @return error message
     */
    protected static String handleException( int retCode )
    {
        String errorMsg = "";

        switch ( retCode )
        {
            case 5:
                errorMsg = Resource.getString( "NO_HEAP" );
                break;
            case 32:
                errorMsg = Resource.getString( "INVALID_CONTROLLERREF" );
                break;
            case 3:
                errorMsg = Resource.getString( "CONTROLLER_BUSY" );
                break;                      
            case 556:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_BAD_TYPE" );
                break;
            case 557:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_NOT_STARTED" );
                break;
            case 558:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_ALREADY_STARTED" );
                break;
            case 560:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_READ_ERROR" );
                break;
            case 561:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_NO_DRIVES" );
                break;
            case 566:
                errorMsg = 
                    Resource.getString( "RAWDATA_BAD_SEQ_NUM" );
                break;
            case 1007:                   
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A" );
                break;
            case 1008:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B" );
                break;
            case 1010:                   
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A" );
                break;
            case 1011:
                errorMsg = 
                    Resource.getString( "RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B" );
                break;
            case 577:
                errorMsg = 
                    Resource.getString("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
                break;
            default:
                errorMsg =
                    "Operation failed, internal error." +
                        "Encountered the return code " + retCode;
                break;
        }
        
        return errorMsg;
    }
    
    // ------------------------------------------------------------------
    /**
     * Convenience method to create a pre-configured message panel.
     * 
     * @param errorMsg
     * @return message panel with the indicated message
     */
    protected static MessagePanel createMessagePanel( String errorMsg )
    {
        MessagePanel messagePanel = new MessagePanel(
                Resource.getString( "ERROR_TITLE_IN_DQ_TRACE" ),
                errorMsg,
                4,
                DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( DialogPanel.OK_LABEL );
        
        return messagePanel;
    }

}
