/*
 * Carries a volume group reference and a new label, and converts them to and from a
 * length-prefixed XDR record with the reference first and the label second. xdrEncode and
 * xdrDecode must keep this field order in step, since the decoder reads fields by position.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	The VolumeGroupLabelUpdateDescriptor structure describes a request to update a volume group label.
 *
 */
public class VolumeGroupLabelUpdateDescriptor  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	The volumeGroupRef field identifies which volume group is being updated.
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
     *	The new volume group label.
     *
     */
	
	private UserAssignedLabel label = new UserAssignedLabel();
	
	
	            			
	public UserAssignedLabel getLabel() {
		return label;
	}
	
	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}
	

		
	public VolumeGroupLabelUpdateDescriptor() {
	}
	
	/**
	 * Shallow copy: the new object shares the same reference and label instances as that, so a
	 * change made through either object shows in both.
	 */
	public VolumeGroupLabelUpdateDescriptor(VolumeGroupLabelUpdateDescriptor that) {
		this.volumeGroupRef = that.volumeGroupRef;
		this.label = that.label;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		int _length = os.prepareLength();
					

		
		volumeGroupRef.xdrEncode(os);
			

		label.xdrEncode(os);
			
		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		// End offset of this record; each field below is read only while the position is before
		// it, so a shorter record leaves later fields at their current values.
		int _end = _length + is.getPosition();
			
			
		if (is.getPosition() < _end) {
			volumeGroupRef.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			label.xdrDecode(is);
		}
			

		is.skip(_end - is.getPosition());
	}
}
