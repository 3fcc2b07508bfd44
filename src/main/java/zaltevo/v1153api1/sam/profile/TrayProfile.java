/*
 * Builds the tray section of a storage array profile report. addTrayReport reads tray records
 * through the facade and sorts them by their natural ordering. It hands each one to a
 * TraySummaryProfile, which writes into the shared DocumentWrapper inside an indent/unindent pair.
 * Two package-level static helpers serve other profile code: one turns a battery record into
 * formatted report lines, and the other decides from slot count and controller drive interfaces
 * whether a tray label counts as valid.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class represents the Tray profile for the Storage Array
 */
public class TrayProfile {

	/**
	 * Set once in the constructor; addTrayReport reads the array model through it on every call
	 * and passes it on to each TraySummaryProfile.
	 */
	private StorageArrayFacade m_Facade;

	//-------------------------------------------------------------------
	/**
	 * Constructor.
	 *
	 * @param facade contains the model.
	 */
	public TrayProfile(StorageArrayFacade facade) {
		this.m_Facade = facade;
	}

	//-------------------------------------------------------------------
	/*
	 * Add information that describes the trays.
	 * <p>
	 *
	 * @param document is the Document that comprises the component status report.
	 */
	public void addTrayReport(DocumentWrapper document) {

		TrayInfo[] trayInfos = m_Facade.getStorageArrayInfo().getTrayInfos();

		// The level-1 heading is followed by an indent so every tray summary nests under it; the
		// unindent at the end must stay paired with it, or later sections keep the extra indent.
		document.addTextLine(Resource.getString("PROFILE_TRAYS"), 1);
		document.indent();

		// Trays are reported in TrayInfo's natural order, not the order the model returns; the
		// sort reorders the array that getTrayInfos returned.
		Arrays.sort(trayInfos);

		for (int i = 0; i < trayInfos.length; i++) {
			TraySummaryProfile tray = new TraySummaryProfile(trayInfos[i], m_Facade);
			tray.addReport(document);
			// A blank line separates each tray's block; with zero trays only the heading is
			// written.
			document.addNewLine();
		}

		document.unindent();
	}


	//-------------------------------------------------------------------
	/*
	 * Method that gathers properties of battery object
	 * Returns a Vector of StringBuffers that contains the battery status, location, age and remaining life
	*/
	static Vector getBatteryPropertiesFor(BatteryInfo batteryInfo, StorageArrayInfo array) {

    	// One slot is reused for every MessageFormat call below, and each step overwrites args[0]
    	// before formatting.
    	Object[] args = new Object[1];
    	Vector retVal = new Vector();

    	// Any status value without a case falls to default and gets the same NOT_AVAILABLE label
    	// as BATTERY_STAT_UNKNOWN.
    	switch (batteryInfo.getStatus().getValue()) {

    		case BatteryStatus.BATTERY_STAT_OPTIMAL:
 		        args[0] = Resource.getString("OPTIMAL");
 		        break;

 		    case 2:
 		        args[0] = Resource.getString("BATTERY_FULL_CHARGING");
 		        break;

 		    case 3:
 		        args[0] = Resource.getString("NEAR_EXPIRATION");
 		        break;

 		    case 4:
 		        args[0] = Resource.getString("FAILED");
 		        break;

 		    case BatteryStatus.BATTERY_STAT_REMOVED:
 		        args[0] = Resource.getString("REMOVED");
 		        break;

 		    case BatteryStatus.BATTERY_STAT_UNKNOWN:
 		        args[0] = Resource.getString("NOT_AVAILABLE");
  		        break;

 		    case BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG:
 		        args[0] = Resource.getString("BATTERY_NOT_IN_CONFIG");
 		        break;

 		    case BatteryStatus.BATTERY_STAT_CONFIG_MISMATCH:
 		        args[0] = Resource.getString("BATTERY_CONFIG_MISMATCH");
 		        break;

 		    case BatteryStatus.BATTERY_STAT_LEARNING:
 		        args[0] = Resource.getString("BATTERY_LEARNING");
 		        break;

 		    case BatteryStatus.BATTERY_STAT_OVERTEMP:
 		        args[0] = Resource.getString("BATTERY_OVERTEMP");
 		        break;

 		    case 11:
 		        args[0] = Resource.getString("BATTERY_EXPIRED");
 		        break;

 		    case 13:
 		        args[0] = Resource.getString("BATTERY_MAINTENANCE_CHARGING");
 		        break;

 		    case BatteryStatus.BATTERY_STAT_REPLACEMENT_REQUIRED:
 		        args[0] = Resource.getString("BATTERY_REPLACEMENT_REQUIRED");
 		        break;

 		    default:
 		        args[0] = Resource.getString("NOT_AVAILABLE");
 		        break;
    	}

    	// The status line is always first, so the result holds status, an optional location, age,
    	// then remaining life: three or four elements.
    	retVal.addElement(new StringBuffer(MessageFormat.format(Resource.getString("PROFILE_BATTERY_STATUS"), args)));

    	// The location line is added only for a controller-specific battery whose parent
    	// controller is found in the array; otherwise it is left out without notice.
    	if (batteryInfo.isControllerSpecific()) {
    		ControllerInfo controller = array.getControllerInfoFor(batteryInfo.getParentControllerRef());
    		if (controller != null) {
    			args[0] = controller.getControllerSlotName();
    			retVal.addElement(new StringBuffer(MessageFormat.format(Resource.getString("PROFILE_BATTERY_LOCATION"), args)));
    		}
    	}

       	// Passing a String means MessageFormat inserts the digits as they are instead of
       	// number-formatting an Integer.
       	args[0] = Integer.toString(batteryInfo.getBatteryAge());
    	retVal.addElement(new StringBuffer(MessageFormat.format(Resource.getString("PROFILE_BATTERY_AGE"), args)));

    	args[0] = new Integer(batteryInfo.getBatteryLifeRemaining());

    	// -1 and 0 get fixed messages with no argument; any other value, negatives included, fills
    	// the BATTERY_DAYS_LEFT pattern, for example 45 becomes that pattern with 45 in it.
    	switch (((Integer)args[0]).intValue()) {
			case -1:
				retVal.addElement(new StringBuffer(Resource.getString("BATTERY_DAYS_LEFT_NOT_APPLICABLE")));
				break;
			case 0:
				retVal.addElement(new StringBuffer(Resource.getString("BATTERY_0_DAYS_LEFT")));
				break;
			default:
				retVal.addElement(new StringBuffer(MessageFormat.format(Resource.getString("BATTERY_DAYS_LEFT"), args)));
    	}

    	return retVal;
	}


	//-------------------------------------------------------------------
	/* Returns true if the tray has drive slots and the first drive interface of any controller is of type 2 or 3
	*/
	static boolean isTrayLabelValid(TrayInfo tray, StorageArrayInfo array) {

		// Stays false for a tray with zero drive slots, an array with no controllers, or
		// controllers whose drive interface list is empty.
		boolean retVal = false;
		ControllerInfo[] controllers = array.getControllerInfos();

	    int nDevices = tray.getNumDriveSlots();
	    if (nDevices != 0) {

	    	for (int i = 0; i < controllers.length; i++) {
	    	    // Only the first entry of each controller's drive interface list is examined, and
	    	    // the loop stops at the first controller whose first entry matches IO_IF_FC or
	    	    // IO_IF_SATA.
	    	    IOInterfaceTypeData[] driveInterfaces = array.getDriveInterfaceTypeDataForController(controllers[i].getControllerRef());

	    	    if (driveInterfaces.length > 0) {
		    		if (driveInterfaces[0].getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC ||
		    			driveInterfaces[0].getInterfaceType().getValue() == IOInterfaceType.IO_IF_SATA) {

		    			retVal = true;
		    			break;
		    		}
	    	    }
	    	}
	    }

		return retVal;
	}
}
