package zaltevo.v1110api36.sam.advanced.retrieveDQTrace;

import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.profile.ControllerProfile;
import zaltevo.v1110api36.shared.wizard.DialogPanel;
import zaltevo.v1110api36.shared.wizard.MessagePanel;

/**
 * This class has the functions which needs to be implemented across all 
 * classes that are used in the RetrieveDQTrace Package
 */
public class RetrieveTraceUtils
{
    /*
     * This method would be used to get the ControllerStatus given the controller information(JAL). 
     */
    protected static String getControllerStatus(ControllerInfo controller, StorageArrayFacade facade)
    {
        return new ControllerProfile(facade).getStatusString(controller);
    }
    
    /*
     * This method would return the controller object present in the slot specified
     */
    protected static ControllerInfo getControllerAtSlot(int slot, ControllerInfo[] controllerInfos)
    {
        String slotNameToMatch = ""; //$NON-NLS-1$
        ControllerInfo controllerAtSlot = null;
        
        slotNameToMatch = ControllerInfo.getControllerSlotName(slot);

        for (ControllerInfo controller : controllerInfos)
        {
            if(controller.getControllerSlotName().equals(slotNameToMatch))
            {
                controllerAtSlot = controller;
                break;
            }
        }
        
        return controllerAtSlot;
    }
    

    /*
     * This method would return a ControllerInfo object of a controller whichever of the two controllers
     * is in operational state. This is for initial selection of controller when the Dialog is opened.
     */
    protected static ControllerInfo getControllerInfo(StorageArrayFacade facade)
    {
        String status = null;
        for (ControllerInfo controller : facade.getStorageArrayInfo().getControllerInfos())
        {
            status = getControllerStatus(controller, facade);
            if (status.trim().equals(Resource.getString("OPTIMAL").trim()) ||  //$NON-NLS-1$
                status.trim().equals(Resource.getString("ONLINE").trim()) ||  //$NON-NLS-1$
                status.trim().equals(Resource.getString("SERVICE_MODE").trim()) ||  //$NON-NLS-1$
                status.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))  //$NON-NLS-1$
            {
                return controller;
            }
        }
        return null;
    }
    
    /*
     * This method will return the appropriate error message corresponding to the error code 
     * specified in the input parameter
     */
    protected static String handleException(int retCode)
    {
        String errorMsg = ""; //$NON-NLS-1$
        switch (retCode)
        {
                case 556:
                    errorMsg = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE");
                    break;
                    
                case 557:
                    errorMsg = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED");
                    break;

                case 558:
                    errorMsg = Resource.getString("RAWDATA_TRANSFER_ALREADY_STARTED");
                    break ;    
                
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
                    
                case 3:
                    errorMsg = Resource.getString("CONTROLLER_BUSY");
                    break;
                
                case 5:
                    errorMsg = Resource.getString("NO_HEAP");
                    break;
                    
                case 32:
                    errorMsg = Resource.getString("INVALID_CONTROLLERREF");
                    break;
                      
                default: errorMsg = "Operation failed, internal error." + //$NON-NLS-1$
                                    "Encountered the return code " + retCode; //$NON-NLS-1$
        }
        
        return errorMsg;
    }
    
    
    /*
     * This function returns the generic Message panel which has to be shown to 
     * the user whenever an error occurs.
     */
    protected static MessagePanel createMessagePanel(String errorMsg)
    {
        MessagePanel messagePanel = new MessagePanel(Resource.getString("ERROR_TITLE_IN_DQ_TRACE"),  //$NON-NLS-1$
                                                             errorMsg,
                                                             4,
                                                             DialogPanel.ButtonOption.OK);
        
        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
        
        return messagePanel;
    }

}
