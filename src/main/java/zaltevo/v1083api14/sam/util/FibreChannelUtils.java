/*
 * Turns fibre channel and SAS interface data into localized display strings. Each static method
 * reads a value from the interface object and uses a switch to pick a resource key. For SAS
 * attached devices, the matching controller, drive or expander is looked up in the
 * StorageArrayInfo to fill a MessageFormat pattern. The methods keep no state and can be called in
 * any order.
 */
package zaltevo.v1083api14.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.ControllerInfo;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.EsmInfo;
import zaltevo.v1083api14.sam.jal.LocationInfo;
import zaltevo.v1083api14.sam.jal.SasExpanderInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.symbol.Convert;
import zaltevo.v1083api14.symbol.FibreInterface;
import zaltevo.v1083api14.symbol.SasAttachedDeviceTypeData;
import zaltevo.v1083api14.symbol.SasInterface;

import java.text.MessageFormat;

/**
 * FibreChannelUtils - common static utility functions.
 */
public class FibreChannelUtils {

	public FibreChannelUtils() {
		// no params
	}

	/**
	 * Maps the link status value to a localized label: 1, 2 and 3 give up, down and failed, and
	 * any other value gives the unknown label.
	 */
	public static String getLinkStatus( FibreInterface fib ) {
		String status = null;
		switch ( fib.getLinkStatus().getValue() ) {
			case 1: // up
				status = Resource.getString( "CNTRL_LINK_STATUS_UP" );
				break;
			case 2: // down
				status = Resource.getString( "CNTRL_LINK_STATUS_DOWN" );
				break;
			case 3: // failed
				status = Resource.getString( "CNTRL_LINK_STATUS_FAILED" );
				break;
			default:
				status = Resource.getString( "CNTRL_LINK_STATUS_UNKNOWN" );
				break;
		}
		return status;
	}

	/**
	 * Reads the IOC port state rather than a link status; optimal is shown with the same up label
	 * as a fibre link, and 2 maps to degraded.
	 */
	public static String getLinkStatus( SasInterface sasInterface ) {
		String status = null;
		switch ( sasInterface.getIocPort().getState().getValue() ) {
			case 1: // optimal
				status = Resource.getString( "CNTRL_LINK_STATUS_UP" );
				break;
			case 2: // degraded
				status = Resource.getString( "CNTRL_LINK_STATUS_DEGRADED" );
				break;
			case 3: // failed
				status = Resource.getString( "CNTRL_LINK_STATUS_FAILED" );
				break;
			default:
				status = Resource.getString( "CNTRL_LINK_STATUS_UNKNOWN" );
				break;
		}
		return status;
	}

	/**
	 * Gets a string representation of the device attached to the specific SAS
	 * port.
	 * 
	 * @return The string representation of the attached device
	 */
	public static String getSasAttachedDevice( SasInterface sasInterface, StorageArrayInfo storageArrayInfo ) {
		String attachedDevice = null;
		Object[] args = null;
		LocationInfo locationInfo = null;
		// The attached device's type chooses the branch below, and its references identify which
		// component to look up.
		SasAttachedDeviceTypeData attachedDeviceType = sasInterface.getIocPort().getAttachedDevice()
				.getSasAttachedDeviceData();

		// Since a controller may have multiple ports to the same trayId,
		// give precedence to local controller over alternate.
		ControllerInfo controller = null;
		// Type 4 looks up the local controller and then falls through into case 5, so the
		// alternate controller is looked up only when the local lookup returned null.
		switch ( attachedDeviceType.getType().getValue() ) {
			case 4: // local controller
				controller = storageArrayInfo.getControllerInfoFor( attachedDeviceType.getLocalController() );
			case 5: // alternate controller
				if ( controller == null )
					controller = storageArrayInfo.getControllerInfoFor( attachedDeviceType.getAlternateController() );

				// Both controller cases fill SAS_CONTROLLER_CONNECTION with the controller slot
				// name and this interface's channel number.
				args = new Object[2];
				args[0] = controller.getControllerSlotName();
				args[1] = String.valueOf( sasInterface.getChannel() );
				attachedDevice = MessageFormat.format( Resource.getString( "SAS_CONTROLLER_CONNECTION" ), args );
				break;
			case 2: // drive
				// A drive is described by the tray ID from its location followed by its slot name.
				DriveInfo drive = storageArrayInfo.getDriveInfoFor( attachedDeviceType.getDrive() );
				args = new Object[2];
				args[0] = String.valueOf( drive.getLocationInfo().getTrayInfo().getTrayId() );
				args[1] = drive.getDriveSlotName();
				attachedDevice = MessageFormat.format( Resource.getString( "DRIVE_AT" ), args );
				break;
			case 3: // expander
				// Get expander parent
				SasExpanderInfo sasExpanderInfo = storageArrayInfo.getSasExpanderFor( attachedDeviceType.getExpander() );
				String msgPattern = null;
				// The expander's parent type picks the pattern: 3 is an ESM, 2 is a controller,
				// and any other value leaves the pattern null.
				switch ( sasExpanderInfo.getParent().getExpanderParentType().getValue() ) {
					case 3:
						// Expander/Esm parent
						EsmInfo parentEsm = sasExpanderInfo.getParentEsm();
						if ( parentEsm == null )
							Trace.println( 79, "SAS Port Expander/ESM componentRef is null" );
						else
							locationInfo = parentEsm.getLocationInfo();

						msgPattern = Resource.getString( "SAS_ESM_CONNECTION" );
						args = new Object[2];
						// ESM arguments are ordered tray ID, then physical location string.
						args[0] = String.valueOf( locationInfo.getTrayInfo().getTrayId() );
						args[1] = parentEsm.getPhysicalLocationString();
						break;
					case 2:
						// Expander/Controller parent
						ControllerInfo parentController = sasExpanderInfo.getParentController();
						if ( parentController != null )
							locationInfo = parentController.getLocationInfo();
						else
							Trace.println( 79, "SAS Port controllerInfo is null" );

						// The same pattern as a direct controller link is used, but here the
						// second argument is the parent's tray ID rather than a channel number.
						args = new Object[2];
						args[0] = parentController.getControllerSlotName();
						args[1] = String.valueOf( locationInfo.getTrayInfo().getTrayId() );
						msgPattern = Resource.getString( "SAS_CONTROLLER_CONNECTION" );
						break;
					default:
						Trace.println( 79, "SAS Port Expander/Unknown parent" );
						break;
				}
				// A null pattern is left only by the default branch above, and it yields the
				// unknown label.
				attachedDevice = msgPattern == null ? Resource.getString( "UNKNOWN" ) : MessageFormat.format( msgPattern, args );
				break;
			case 6: // remote host adapter port
				args = new Object[1];
				// The remote host port address is rendered as hexadecimal with colon separators.
				args[0] = Convert.toHexWithColonSeparator( attachedDeviceType.getRemoteHostPortAddress().getValue() );
				attachedDevice = MessageFormat.format( Resource.getString( "HOST_ADAPTER_PORT" ), args );
				break;
			default:
				attachedDevice = Resource.getString( "UNKNOWN" );
				break;
		}

		return attachedDevice;
	}

	/**
	 * Formats the passed in LoopID
	 * parameter into a displayable representation: the loop ID, a slash, and the
	 * AL_PA in hexadecimal.
	 */
	public static String formatLoopID( int loopID ) {
		StringBuffer loopIDDisplayString = new StringBuffer();
		// The text is the decimal loop ID, the slash resource, the hex prefix resource, then the
		// AL_PA in upper-case hex; an AL_PA of 239 would end in EF.
		int arbitratedLoopPhysicalAddress = SamUtilities.getAL_PL( loopID );
		loopIDDisplayString.append( Integer.toString( loopID ) );
		loopIDDisplayString.append( Resource.getString( "FORWARD_SLASH" ) );
		loopIDDisplayString.append( Resource.getString( "HEX_PREFIX" ) );
		loopIDDisplayString.append( Integer.toHexString( arbitratedLoopPhysicalAddress ).toUpperCase() );
		return loopIDDisplayString.toString();
	}

}
