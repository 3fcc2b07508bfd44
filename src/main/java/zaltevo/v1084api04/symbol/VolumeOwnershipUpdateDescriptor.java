/*
 * Names a volume and the controller it should be assigned to, and converts that pair to and from a
 * length-prefixed XDR record. The volume reference goes first and the controller reference second,
 * each as its own nested record. Decoding follows the same order and stops filling fields once the
 * declared length is used up, then skips any bytes left over.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Container for volume ownership parameters.
 * 
 * 
 */
public class VolumeOwnershipUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumeOwnershipUpdateDescriptor() {
	}
	
	/**
	 * The copy holds the same AbstractVolRef and ControllerRef objects as the source, so a change
	 * made through either is seen by both.
	 */
	public VolumeOwnershipUpdateDescriptor(VolumeOwnershipUpdateDescriptor copy) {
		volumeRef = copy.volumeRef;
		manager = copy.manager;
	}
	
	private AbstractVolRef volumeRef = new AbstractVolRef();
	/**
	 * Starts as a new ControllerRef, so encoding never meets a null here unless setManager was
	 * given one.
	 */
	private ControllerRef manager = new ControllerRef();	

	public AbstractVolRef getVolumeRef() {
		return this.volumeRef;
	}
	
	public void setVolumeRef(AbstractVolRef inValue) {
		this.volumeRef = inValue;
	}
	
	/** Assign volume to specified controller.*/
	public ControllerRef getManager() {
		return this.manager;
	}
	
	/** Assign volume to specified controller.*/
	public void setManager(ControllerRef inValue) {
		this.manager = inValue;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		int fixupPos = xdrOutputStream.prepareLength();
		this.volumeRef.xdrEncode(xdrOutputStream);
		this.manager.xdrEncode(xdrOutputStream);
		xdrOutputStream.setLength(fixupPos);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		// Everything after this point is measured against the end offset, not against what the
		// nested objects expect, so a short record leaves the manager untouched.
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		if (xdrInputStream.getPosition() < fixupPos) {
			this.volumeRef.xdrDecode(xdrInputStream);
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.manager.xdrDecode(xdrInputStream);
		}
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
