/*
 * Holds the progress of an operation on a volume group: overall percent and time remaining, plus
 * the volume now being worked on with its own percent and time. It encodes to a length-prefixed
 * XDR record of six fields in fixed order and decodes them in the same order. Decoding stops at
 * the record's declared end, so missing trailing fields keep their current values.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *	The VolumeGroupOperation structure contains information about a volume group operation.
 *
 */
public class VolumeGroupOperation  implements XDRType, SYMbolAPIConstants{

    private static final long serialVersionUID = 1L;


    /**
     *	Identifies the volume group for which the operation is being performed.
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
     *	Percentage complete for the overall operation.
     *
     */
	
	private int groupPercentComplete;
	
	
	        			
	public int getGroupPercentComplete() {
		return groupPercentComplete;
	}
	
	public void setGroupPercentComplete(int groupPercentComplete) {
		this.groupPercentComplete = groupPercentComplete;
	}
	

    /**
     *	Time remaining to completion of the overall operation.
     *
     */
	
	private int groupTimeToCompletion;
	
	
	        			
	public int getGroupTimeToCompletion() {
		return groupTimeToCompletion;
	}
	
	public void setGroupTimeToCompletion(int groupTimeToCompletion) {
		this.groupTimeToCompletion = groupTimeToCompletion;
	}
	

    /**
     *	Volume currently being operated on.
     *
     */
	
	private VolumeRef volumeRef = new VolumeRef();
	
	
	            			
	public VolumeRef getVolumeRef() {
		return volumeRef;
	}
	
	public void setVolumeRef(VolumeRef volumeRef) {
		this.volumeRef = volumeRef;
	}
	

    /**
     *	Percentage complete for the current volume.
     *
     */
	
	private int volumePercentComplete;
	
	
	        			
	public int getVolumePercentComplete() {
		return volumePercentComplete;
	}
	
	public void setVolumePercentComplete(int volumePercentComplete) {
		this.volumePercentComplete = volumePercentComplete;
	}
	

    /**
     *	Time remaining to completion for the current volume.
     *
     */
	
	private int volumeTimeToCompletion;
	
	
	        			
	public int getVolumeTimeToCompletion() {
		return volumeTimeToCompletion;
	}
	
	public void setVolumeTimeToCompletion(int volumeTimeToCompletion) {
		this.volumeTimeToCompletion = volumeTimeToCompletion;
	}
	

		
	public VolumeGroupOperation() {
	}
	
	/**
	 * Shares the two reference objects with that rather than duplicating them; the four int fields
	 * are copied by value.
	 */
	public VolumeGroupOperation(VolumeGroupOperation that) {
		this.volumeGroupRef = that.volumeGroupRef;
		this.groupPercentComplete = that.groupPercentComplete;
		this.groupTimeToCompletion = that.groupTimeToCompletion;
		this.volumeRef = that.volumeRef;
		this.volumePercentComplete = that.volumePercentComplete;
		this.volumeTimeToCompletion = that.volumeTimeToCompletion;
	}
		
	public void xdrEncode(XDROutputStream os) throws RPCError
	{
			
		// The value returned here is passed to setLength after the last field, so every field
		// write must stay between these two calls for the length prefix to cover it.
		int _length = os.prepareLength();
					

		
		volumeGroupRef.xdrEncode(os);
			

		os.putInt(groupPercentComplete);
			

		os.putInt(groupTimeToCompletion);
			

		volumeRef.xdrEncode(os);
			

		os.putInt(volumePercentComplete);
			

		os.putInt(volumeTimeToCompletion);
			

		os.setLength(_length);
	}
	
	public void xdrDecode(XDRInputStream is) throws RPCError
	{
			
		int _length = is.getInt();
		// Record end, measured from the position just after the length int. Example: a length of
		// 24 read when the position becomes 40 gives an end of 64.
		int _end = _length + is.getPosition();
			
			
		if (is.getPosition() < _end) {
			volumeGroupRef.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			// Each XDR int takes four bytes; if the record ends before this field, the guard fails
			// and the field keeps the value it had before decoding.
			groupPercentComplete = is.getInt();
		}
			
			
		if (is.getPosition() < _end) {
			groupTimeToCompletion = is.getInt();
		}
			
			
		if (is.getPosition() < _end) {
			volumeRef.xdrDecode(is);
		}
			
			
		if (is.getPosition() < _end) {
			volumePercentComplete = is.getInt();
		}
			
			
		if (is.getPosition() < _end) {
			volumeTimeToCompletion = is.getInt();
		}
			

		// Moves past any bytes the sender placed after the six known fields, so the next read
		// starts at the declared end.
		is.skip(_end - is.getPosition());
	}
}
