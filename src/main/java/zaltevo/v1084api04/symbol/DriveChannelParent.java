package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class DriveChannelParent  implements XDRType, SYMbolAPIConstants  {
	/**
	 * Serial version UID.
	 */
	private static final long serialVersionUID = 1L;

	public DriveChannelParent() {
	}

	/** Copy Constructor. 
	 * @param src <code>DriveChannelParent</code>
	 */
	public DriveChannelParent( DriveChannelParent src ) {
		driveChannelParent = src.driveChannelParent;
		controllerRef = src.controllerRef;
		minihubRef = src.minihubRef;
	}
	/** Return  the parent type of the drive channel. */
	public DriveChannelParentType getDriveChannelParent() {
		return driveChannelParent;
	}
	/** Set  the parent type of the drive channel. */
	public void setDriveChannelParent( DriveChannelParentType driveChannelParent ) {
		this.driveChannelParent = driveChannelParent;
	}
	private DriveChannelParentType driveChannelParent = new DriveChannelParentType();

	/** Return  reference to the controller, used when the parent is a controller. */
	public ControllerRef getControllerRef() {
		return controllerRef;
	}
	/** Set  ControllerRef */
	public void setControllerRef( ControllerRef controllerRef ) {
		this.controllerRef = controllerRef;
	}
	private ControllerRef controllerRef = new ControllerRef();

	/** Return  reference to the mini hub. */
	public ComponentRef getMinihubRef() {
		return minihubRef;
	}
	/** Set  reference to the mini hub. */
	public void setMinihubRef( ComponentRef minihubRef ) {
		this.minihubRef = minihubRef;
	}
	private ComponentRef minihubRef = new ComponentRef();


	/**
	 * XDR encoder for this object.
	 * @param xdr <code>XDROutputStream</code> to encode this complex object.
	 */
	public void xdrEncode(XDROutputStream xdr) throws RPCError {
		int prepareLen = xdr.prepareLength(); //reserving length to be computed
		driveChannelParent.xdrEncode( xdr );
		switch( driveChannelParent.getValue() ) {
		case DriveChannelParentType.CONTROLLER :
			controllerRef.xdrEncode( xdr );
			break;
		case DriveChannelParentType.MINIHUB :
			minihubRef.xdrEncode( xdr );
			break;
		default :  // includes PARENT_UNKNOWN
			break;
		}
		xdr.setLength(prepareLen);	//setting the length
	}
	/**
	 * XDR decoder for this object.
	 * @param xdr <code>XDRInputStream</code> to decode this complex object.
	 */
	public void xdrDecode(XDRInputStream xdr) throws RPCError {
		int dataLen = xdr.getInt();	// reading length
		dataLen += xdr.getPosition();
		driveChannelParent.xdrDecode( xdr );
		switch( driveChannelParent.getValue() ) {
		case DriveChannelParentType.CONTROLLER :
			controllerRef.xdrDecode( xdr );
			break;
		case DriveChannelParentType.MINIHUB :
			minihubRef.xdrDecode( xdr );
			break;
		default :  // includes PARENT_UNKNOWN
			break;
		}
		xdr.skip(dataLen - xdr.getPosition());	//skipping the extra part if remaining
	}
}
