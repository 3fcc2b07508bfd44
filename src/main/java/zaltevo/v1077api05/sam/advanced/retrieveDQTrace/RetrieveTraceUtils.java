package zaltevo.v1077api05.sam.advanced.retrieveDQTrace;

import zaltevo.v1077api05.sam.jal.ControllerInfo;
import zaltevo.v1077api05.sam.jal.StorageArrayFacade;
import zaltevo.v1077api05.sam.profile.ControllerProfile;
import zaltevo.v1077api05.shared.wizard.DialogPanel;
import zaltevo.v1077api05.shared.wizard.MessagePanel;

/**
 * 
 * RetrieveTraceUtils contains static methods that are used across
 * RetrieveDQueue Status Panels.
 * 
 */
public class RetrieveTraceUtils
{
    /**
     * 
     * @param controller 
     * @param facade 
     * @return the status of the specified controller as a human-readable string
     */
    protected static String getControllerStatus (ControllerInfo controller, StorageArrayFacade facade)
    {
	    ControllerProfile profile = new ControllerProfile(facade);
	    return profile.getStatusString(controller);
    }
    
    /**
     * @param slot
     * @param controllerInfos
     * @return the controller in the passed in slot.
     */
    protected static ControllerInfo getControllerAtSlot(int slot, ControllerInfo[] controllerInfos)
    {
         
        ControllerInfo controller = null;
        String slotName = ControllerInfo.getControllerSlotName(slot);
        for (ControllerInfo c:controllerInfos)
        {
            if(c.getControllerSlotName().equals(slotName))
            {
                controller = c;
                break;
            }                    
        }         
        return controller;
    }
    
   /**
    * Returns the first controller whose status is Optimal, Online, Service Mode
    * or Needs Attention.
    * 
    * @param facade
    * @return the matching controller, or null if there is none
    */
    protected static ControllerInfo getControllerInfo (StorageArrayFacade facade)
    {
        Object placeholder = null;
        
        ControllerInfo info = null;
        String controllerStatus;
        
        ControllerInfo []controllers = facade.getStorageArrayInfo().getControllerInfos();                       
        
        for (ControllerInfo controller : controllers)
        {
        	controllerStatus = getControllerStatus (controller, facade);
            
            if (controllerStatus.trim().equals(Resource.getString("OPTIMAL").trim())||
            		controllerStatus.trim().equals(Resource.getString("ONLINE").trim()) || 
            		controllerStatus.trim().equals(Resource.getString("SERVICE_MODE").trim()) ||
            		controllerStatus.trim().equals(Resource.getString("NEEDS_ATTENTION").trim()))
            {
			    info = controller;
			    break;
            }                                  
        }
    
        // If no controller matches then return null.
        return info;
    }
    
    protected static String handleException (int exceptionType)
    {
    	String errorMsg = "";
    	
		switch (exceptionType)
		{
    			case 32: 
    			        errorMsg = Resource.getString("INVALID_CONTROLLERREF"); 
				    break;
    			case 0x5: 
				        errorMsg = Resource.getString("NO_HEAP");
				    break;
    			case 0x003:
    					errorMsg = Resource.getString("CONTROLLER_BUSY");
    		        break;
    	    	case 0x02DC: //556
    	    			errorMsg = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE"); 
    	    		break;
    	    	case 0x02DD: //557
    	    			errorMsg = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED"); 
    	    		break;
    	    	case 0x02DE: //558
    	    			errorMsg = Resource.getString("RAWDATA_TRANSFER_ALREADY_STARTED"); 
    	    		break;
    	    	case 0x02E0: //560
    	    			errorMsg = Resource.getString("RAWDATA_TRANSFER_READ_ERROR"); 
    	    		break;
    	    	case 0x02E1: //561
    	    			errorMsg = Resource.getString("RAWDATA_TRANSFER_NO_DRIVES"); 
    	    		break;
        		case 0x02EE: //566
    	    			errorMsg = Resource.getString("RAWDATA_BAD_SEQ_NUM"); 
    	    		break;
    		   case 1007:
    		   case 1010:
    		   		errorMsg = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_A");
    		   		break;
    		   case 1008:
    		   case 1011:
    		   		errorMsg = Resource.getString("RAWDATA_TRANSFER_COMMUNICATION_FAILURE_B");
    		   		break;
    		   
    		   // This error is returned when there is no debug queue to retrieve
            case 577: 
                errorMsg = Resource.getString("RETCODE_DQ_RETRIEVE_NOTHING_TO_TRANSFER");
                break;
    		
    		   	default:	
    		   			errorMsg =  "Operation failed, internal error." + "Encountered the return code " + exceptionType;
		}            
    
		return errorMsg;
    }
    
    /**
	 * Creates a <code>MessagePanel</code> with the specified text.  The <i>OK</i>
	 * button is set as default.
	 * @param message The text for the <code>MessagePanel</code>
	 * @return A <code>MessagePanel</code> with the specified text.
	 */
	protected static MessagePanel createMessagePanel(String message)
	{
		MessagePanel panel = new MessagePanel(Resource.getString("ERROR_TITLE_IN_DQ_TRACE"),
			                                  message,
			                                  4,
			                                  DialogPanel.ButtonOption.OK);
        panel.setDefaultButton(DialogPanel.OK_LABEL);
		return panel;
    }    
}
