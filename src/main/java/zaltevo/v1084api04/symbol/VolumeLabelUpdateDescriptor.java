/*
 * Carries a volume reference and a new label for a relabel request, serialized as a
 * length-prefixed XDR record with the reference before the label. The decoder reads in that same
 * order and leaves a field unchanged when the record ends before it.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	The VolumeLabelUpdateDescriptor describes a request to update a volume label.
 *
 */
public class VolumeLabelUpdateDescriptor  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	The volumeRef field identifies which volume is having its label changed.
     *
     */
	
	private AbstractVolRef volumeRef = new AbstractVolRef();
	
	
	            			
	public AbstractVolRef getVolumeRef() {
		return volumeRef;
	}
	
	public void setVolumeRef(AbstractVolRef volumeRef) {
		this.volumeRef = volumeRef;
	}
	

    /**
     *	The new volume label.
     *
     */
	
	private UserAssignedLabel label = new UserAssignedLabel();
	
	
	            			
	public UserAssignedLabel getLabel() {
		return label;
	}
	
	public void setLabel(UserAssignedLabel label) {
		this.label = label;
	}
	

		
	public VolumeLabelUpdateDescriptor() {
	}
	
	/**
	 * Shallow copy: both objects end up holding the same AbstractVolRef and UserAssignedLabel
	 * instances.
	 */
	public VolumeLabelUpdateDescriptor(VolumeLabelUpdateDescriptor that) {
		this.volumeRef = that.volumeRef;
		this.label = that.label;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		int _length = os.prepareLength();
					

		
		volumeRef.xdrEncode(os);
			

		label.xdrEncode(os);
			
		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		// Computed after the length int is read, so the declared length counts only the bytes that
		// follow the prefix.
		int _end = _length + is.getPosition();
			
			
		if (is.getPosition() < _end) {
			volumeRef.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			label.xdrDecode(is);
		}
			

		is.skip(_end - is.getPosition());
	}
}
