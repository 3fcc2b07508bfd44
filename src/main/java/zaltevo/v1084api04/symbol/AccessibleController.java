package zaltevo.v1084api04.symbol;

import java.util.ArrayList;
import java.util.List;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Represents one of the controllers that is accessible via SYMbol.
 */
public class AccessibleController implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * The tray number (index) of the controller
	 */
	private int trayId;

	/**
	 * The slot in the controller tray where this controller was found.
	 */
	private int slot;

	/**
	 * Information about the Storage Array to which this controller is attached.
	 */
	private SAIdentifier saId = new SAIdentifier();

	/**
	 * A reference to the controller you are communicating with through SYMbol
	 */
	private ControllerRef thisController = new ControllerRef();

	/**
	 * A list of all controllers in the Storage Array to which this controller is attached.
	 */
	private ControllerRef[] allControllers;

	/**
	 * Default constructor.
	 */
	public AccessibleController()
	{

	}

	/**
	 * Copy constructor.
	 * @param original
	 */
	public AccessibleController( AccessibleController original )
	{
		this.trayId = original.trayId;
		this.slot = original.slot;
		this.saId = original.saId;
		this.thisController = original.thisController;
		this.allControllers = original.allControllers;
	}
	
	/**
	 * Get trayId
	 * @return trayId (index)
	 */
	public int getTrayId() {
		return trayId;
	}

	/**
	 * Set the tray id
	 * @param trayId
	 */
	public void setTrayId(int trayId) {
		this.trayId = trayId;
	}

	/**
	 * Get the slot in which the controller was found on the tray.
	 * @return slot
	 */
	public int getSlot() {
		return slot;
	}

	/**
	 * Set the slot in which this controller was found on the tray.
	 * @param slot
	 */
	public void setSlot(int slot) {
		this.slot = slot;
	}

	/**
	 * Get this Storage Array identification
	 * @return saId
	 */
	public SAIdentifier getSaId() {
		return saId;
	}

	/**
	 * Set this Storage Array identification
	 * @param saId
	 */
	public void setSaId(SAIdentifier saId) {
		this.saId = saId;
	}

	/**
	 * Get a reference to this controller
	 * @return thisController
	 */
	public ControllerRef getThisController() {
		return thisController;
	}

	/**
	 * Set a reference to this controller
	 * @param thisController
	 */
	public void setThisController(ControllerRef thisController) {
		this.thisController = thisController;
	}

	/**
	 * Get the collection of controllers
	 * @return allControllers
	 */
	public ControllerRef[] getAllControllers() {
		return allControllers;
	}

	/**
	 * Set the collection of controllers
	 * @param allControllers
	 */
	public void setAllControllers(ControllerRef[] allControllers) {
		this.allControllers = allControllers;
	}

	/**
	 * Encode this object to an XDROutputStream.
	 */
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {

		xdrs.putInt( trayId );
		xdrs.putInt( slot );
		saId.xdrEncode( xdrs );
		thisController.xdrEncode( xdrs );
		int arraylength = (allControllers == null) ? 0 : allControllers.length;
		xdrs.putInt(arraylength);
		for( int j=0; j < arraylength; j++ )
			allControllers[j].xdrEncode(xdrs);
	}

	/**
	 * Decode this object from an XDRInputStream.
	 */
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		trayId = xdrs.getInt();
		slot = xdrs.getInt();
		saId.xdrDecode( xdrs );
		thisController.xdrDecode( xdrs );
		int allocatedLength = xdrs.getInt();
		List<ControllerRef> controllers = new ArrayList<ControllerRef>();
		for( int j=0; j<allocatedLength; j++ ) {
			ControllerRef controller = new ControllerRef();
			controller.xdrDecode(xdrs);
			controllers.add(controller);
		}
		allControllers = controllers.toArray(new ControllerRef[controllers.size()]);
	}
}
