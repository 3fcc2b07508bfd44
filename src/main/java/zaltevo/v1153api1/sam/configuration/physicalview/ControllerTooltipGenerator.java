/*
 * Turns a controller's state into localized tooltip text for its slot. A null or removed
 * controller yields the empty-slot text, and an unknown status yields the slot name with an
 * unknown state. Otherwise the active flag, the quiesced flag and the numeric status are folded
 * into a byte of single-bit flags, and a switch over the exact combination picks a resource
 * pattern and fills it with MessageFormat. A lockdown error mode on status 1 overrides the switch
 * result. When VariationFactory.isMercuryManager() is true and host boards exist, the controller
 * type taken from the first board is prefixed.
 */
package zaltevo.v1153api1.sam.configuration.physicalview;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.ControllerErrorModeType;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.HostBoard;

import java.text.MessageFormat;
import java.util.logging.Level;

/**
 *  This class creates tooltips for controllers.
 */

public class ControllerTooltipGenerator {
	 /**
	  * Each flag is a distinct bit below 0x80, so every OR of them is a unique, non-negative byte
	  * that can serve as a case label.
	  */
	 private static final byte OPTIMAL = 0x01; 
	 private static final byte ACTIVE = 0x02; 
	 private static final byte PAR_ERR = 0x04;
	 private static final byte QUIESCED = 0x08; 
	 private static final byte SERVICE = 0x10; 
	 private static final byte SUSPENDED = 0x20; 
	 private static final byte NEEDS_ATTENTION = 0x40;


     /**
      * Only the static method serves callers, so no instances are created.
      */
     private ControllerTooltipGenerator() {
     }
     /**
      * Builds the tooltip for a controller slot. The controller's active,
      * quiesced and status flags are combined into a state bit mask, which
      * selects the tooltip text.
      *
      * @param controllerInfo information about the controller in the slot, may be null for an empty slot
      * @param hostBoards the host boards
      * @return the tooltip for the controller slot
      */


 public static String getToolTip(ControllerInfo controllerInfo, HostBoard [] hostBoards) {
	 String toolTip = null;
	 // Element 0 of both arrays holds the slot name; later elements are filled per case, with the
	 // three-element array used for patterns that also take a passive label.
	 Object [] threeArguments = new Object [3];
	 Object [] twoArguments = new Object [2];
	 byte controllerState = (byte)0x00;
	 String controllerType = null;
	 boolean isMercury = VariationFactory.isMercuryManager();
	 
	 // Checked first, so getStatus is never called on a null controller.
	 if (controllerInfo == null || controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_REMOVED) {
		 toolTip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");

         Trace.println(9, Level.INFO, "PhysicalController#updateObject-Null Ref to controller or removed. Shows empty slot ");
	     
	 } else if (controllerInfo.getStatus().getValue() == ControllerStatus.CONT_STAT_UNKNOWN) {
		 twoArguments[0] = controllerInfo.getControllerSlotName(); 
		 twoArguments[1] = Resource.getString("UNKNOWN"); 
	     toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
	     
	 } else {
	    // hostBoards is read only on this branch, and only its first entry; an empty array gives
	    // no prefix.
	    if (isMercury && hostBoards.length > 0) {
	    	controllerType = SamUtilities.getControllerType(hostBoards[0]);
	    	toolTip = controllerType ;
	    }
	    
	    twoArguments[0] = threeArguments[0] =  controllerInfo.getControllerSlotName(); 
	    int controllerStatus = controllerInfo.getStatus().getValue();
	    
	    // An inactive controller adds no flag and only logs a warning, so its state comes from the
	    // quiesced flag and the status alone.
	    if (controllerInfo.getActive()){
	    	controllerState = (byte)(controllerState | ACTIVE);
	    } else {
	    	Trace.println(9, Level.WARNING, "Controller is in the passive state, which is no longer supported.");
	    }
		    
		if (controllerInfo.getQuiesced()){
			controllerState = (byte)(controllerState | QUIESCED);
		}
	
		// Exactly one status flag is added: status 2 adds none, and any status not listed here
		// adds OPTIMAL.
		if (controllerStatus == 5){
			controllerState = (byte)(controllerState | SERVICE);
		} else if (controllerStatus == 4) {
			controllerState = (byte)(controllerState |PAR_ERR);
		} else if (controllerStatus  == 6) {
			controllerState = (byte)(controllerState |SUSPENDED);
		} else if (controllerStatus  == 7) {
			controllerState = (byte)(controllerState |NEEDS_ATTENTION);
		} else if (controllerStatus  != 2) {
			controllerState = (byte)(controllerState |OPTIMAL);
		}
	    
		// See if we have a single or common state
		
		switch(controllerState) {
			case OPTIMAL|QUIESCED :								    
				 threeArguments[1] = Resource.getString("PASSIVE"); 
				 threeArguments[2] = Resource.getString("QUIESCED");
			     toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
			     break;
			case OPTIMAL|ACTIVE|QUIESCED :
				twoArguments[1] = Resource.getString("QUIESCED"); 
			    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
			    break;
			case ACTIVE:
				twoArguments[1] = Resource.getString("OFFLINE");
			    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
				break;
			// No flags at all means the controller is inactive, not quiesced and has status 2.
			case 0:
				twoArguments[1] = Resource.getString("FAILED_OFFLINE"); 
				toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_FAILED"), twoArguments);
				break;
			    
			 case SUSPENDED|ACTIVE :
			    twoArguments[1] = Resource.getString("SUSPENDED");
			 	toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_SUSPENDED"), twoArguments);
			 	break;
			    
			 case NEEDS_ATTENTION|ACTIVE :	    
				twoArguments[1] = Resource.getString("NEEDS_ATTENTION");
			    toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_NEEDS_ATTENTION"), twoArguments);
			    break;
			    
			 case OPTIMAL|ACTIVE  :
				 twoArguments[1] = Resource.getString("ONLINE");
			     toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
			    break;
			                                        
			 case PAR_ERR|ACTIVE :										    
				 twoArguments[1] = Resource.getString("CONTROLLER_RPA_PAR_ERR"); 
				 toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_ACTIVE"), twoArguments);
				break;
			  case OPTIMAL:
				  threeArguments[1] = Resource.getString("PASSIVE"); 
				  threeArguments[2] = Resource.getString("ONLINE");
					toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
		    	break;
		        case PAR_ERR:
		        	threeArguments[1] = Resource.getString("PASSIVE");
					threeArguments[2] = Resource.getString("CONTROLLER_RPA_PAR_ERR"); 
					toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
			        break;
			  case SERVICE:
			  // Service is reported the same way whether or not the controller is active; the
			  // error mode chooses between the two texts.
			  case SERVICE|ACTIVE:
				  if (controllerInfo.getControllerErrorMode().getValue() == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_SERVICE_MODE) {
					  twoArguments[1] = Resource.getString("DA_SERVICE_MODE"); 
				      toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_DA_ERROR"), twoArguments);
				  } else {
					  twoArguments[1] = Resource.getString("SERVICE"); 
		              toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_STD"), twoArguments);
				  }
			      break;
			 
			  case SUSPENDED:
				  threeArguments[1] = Resource.getString("PASSIVE"); 
				  threeArguments[2] = Resource.getString("SUSPENDED"); 
			        toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
				  break;
			
			  case NEEDS_ATTENTION:
				  threeArguments[1] = Resource.getString("PASSIVE"); 
				  threeArguments[2] = Resource.getString("NEEDS_ATTENTION"); 
			    	 toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER"), threeArguments);
				  break;

			  
			  // Combinations not listed above, such as ACTIVE|QUIESCED without OPTIMAL (0x0A),
			  // fall back to the empty-slot text and are logged with the mask value.
			  default:
				  toolTip = Resource.getString("TOOLTIP_CTRL_EMPTY_SLOT");

			      Trace.println(9, Level.INFO, "PhysicalController#updateObject - Unexpected state." +"Shows an empty slot, the controller's state: "  + Byte.toString(controllerState));
		    }
			
		    // Runs after the switch and replaces its text whenever status 1 coincides with the
		    // lockdown error mode.
		    if(controllerStatus == 1 && 
		        controllerInfo.getControllerErrorMode().getValue()  == ControllerErrorModeType.CONTROLLER_ERROR_MODE_T10_PI_LOCKDOWN) {
		    	twoArguments[1] = Resource.getString("DA_ANALYSIS_LOCKDOWN"); 
		    	toolTip = MessageFormat.format(Resource.getString("TOOLTIP_CONTROLLER_DA_ERROR"), twoArguments);
		    } 		
	 }
		    
	 // The prefix is added only when the type was found above, which happens only in the final
	 // branch.
	 if (controllerType != null) {
		 toolTip  = controllerType + " " + toolTip;
	 }
	 return toolTip;
 } 
}
