/*
 * Carries a return code and an array of volume responses, and converts them to and from a
 * length-prefixed XDR record. xdrEncode writes the return code, then an entry count, then each
 * entry in array order. xdrDecode reads the same fields in the same order, but only while the
 * record's declared length lasts, and then skips whatever is left, so a shorter or longer record
 * still leaves the stream at the start of the next one.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume list returned.
 * 
 * 
 */
public class VolumeListReturned implements ReturnCodeType, XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumeListReturned() {
	}
	
	/**
	 * Copies references only, so the new object shares the source's ReturnCode and array; a change
	 * to an element made through either object is seen by both.
	 */
	public VolumeListReturned(VolumeListReturned copy) {
		retCode = copy.retCode;
		volumeListResponse = copy.volumeListResponse;
	}
	
	private ReturnCode retCode = new ReturnCode();
	private VolumeResponse[] volumeListResponse;	// The actual array of volumes returned.

	public ReturnCode getReturnCode() {
		return this.retCode;
	}
	
	public void setRetCode(ReturnCode inValue) {
		this.retCode = inValue;
	}
	
	/** The actual array of volumes returned.*/
	public VolumeResponse[] getVolumeListResponse() {
		return this.volumeListResponse;
	}
	
	/** The actual array of volumes returned.*/
	public void setVolumeListResponse(VolumeResponse[] inValue) {
		this.volumeListResponse = inValue;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		int fixupPos = xdrOutputStream.prepareLength();
		this.retCode.xdrEncode(xdrOutputStream);
		// A null array is written as a count of zero, so after a round trip the receiver holds an
		// empty array rather than null.
		int arrayEntries = (this.volumeListResponse == null) ? 0 : this.volumeListResponse.length;
		xdrOutputStream.putInt(arrayEntries);
		for (int ii = 0; ii < arrayEntries; ++ii) {
			this.volumeListResponse[ii].xdrEncode(xdrOutputStream);
		}
		xdrOutputStream.setLength(fixupPos);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		// The first int is the record's length in bytes; adding the current position turns it into
		// the absolute end offset that every later check compares against.
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		if (xdrInputStream.getPosition() < fixupPos) {
			this.retCode.xdrDecode(xdrInputStream);
		}
		// If the record ends before the array, volumeListResponse keeps its prior value, which is
		// null on a new instance.
		if (xdrInputStream.getPosition() < fixupPos) {
			int numEntries = xdrInputStream.getInt();
			// Caps the list's starting capacity by the bytes left, counted in four-byte units.
			// With 40 bytes left and a count of 1000000, the list starts with 10 slots. A negative
			// count gives 0, and the loop never runs.
			int maxEntries = Math.max(0, (fixupPos - xdrInputStream.getPosition()) / 4);
			List<VolumeResponse> entries = new ArrayList<VolumeResponse>(Math.max(0, Math.min(numEntries, maxEntries)));
			for (int ii = 0; ii < numEntries && xdrInputStream.getPosition() < fixupPos; ++ii) {
				VolumeResponse entry = new VolumeResponse();
				entry.xdrDecode(xdrInputStream);
				entries.add(entry);
			}
			this.volumeListResponse = entries.toArray(new VolumeResponse[entries.size()]);
		}
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
