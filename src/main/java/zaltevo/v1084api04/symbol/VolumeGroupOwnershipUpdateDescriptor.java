/*
 * Pairs a volume group reference with a controller reference for an ownership change, and
 * serializes both as one length-prefixed XDR record, group first and controller second. Decoding
 * reads the same order and decodes each part only while inside the declared length.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	The VolumeGroupOwnershipUpdateDescriptor structure is used to update the volume group controller ownership.
 *
 */
public class VolumeGroupOwnershipUpdateDescriptor  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	The reference to the volume group to update.
     *
     */
	
	private VolumeGroupRef volumeGroupRef = new VolumeGroupRef();
	
	
	            			
	public VolumeGroupRef getVolumeGroupRef() {
		return volumeGroupRef;
	}
	
	public void setVolumeGroupRef(VolumeGroupRef volumeGroupRef) {
		this.volumeGroupRef = volumeGroupRef;
	}
	

    /**
     *	The requested volume group manager ownership.
     *
     */
	
	private ControllerRef manager = new ControllerRef();
	
	
	            			
	public ControllerRef getManager() {
		return manager;
	}
	
	public void setManager(ControllerRef manager) {
		this.manager = manager;
	}
	

		
	public VolumeGroupOwnershipUpdateDescriptor() {
	}
	
	/**
	 * Copies the two references, so the new descriptor and that share the same VolumeGroupRef and
	 * ControllerRef objects.
	 */
	public VolumeGroupOwnershipUpdateDescriptor(VolumeGroupOwnershipUpdateDescriptor that) {
		this.volumeGroupRef = that.volumeGroupRef;
		this.manager = that.manager;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		int _length = os.prepareLength();
					

		
		volumeGroupRef.xdrEncode(os);
			

		manager.xdrEncode(os);
			
		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		int _end = _length + is.getPosition();
			
			
		if (is.getPosition() < _end) {
			volumeGroupRef.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			manager.xdrDecode(is);
		}
			

		// Skips whatever lies between the current position and the record end, such as bytes after
		// the two known parts; if both parts fill the record exactly, this is zero.
		is.skip(_end - is.getPosition());
	}
}
