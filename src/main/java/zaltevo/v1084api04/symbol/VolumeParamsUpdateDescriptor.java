/*
 * Names a volume and a reconstruction priority for it, and writes the pair as a length-prefixed
 * XDR record, volume reference first and the priority as one int after it. Decoding mirrors that
 * order, reading each field only while the record's declared length allows it, and then skips any
 * remainder, so a record cut short keeps the priority already held.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Container for volume parameters.
 * 
 * 
 */
public class VolumeParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumeParamsUpdateDescriptor() {
	}

	/**
	 * The priority is copied by value, but the volume reference object is shared with the source.
	 */
	public VolumeParamsUpdateDescriptor(VolumeParamsUpdateDescriptor copy) {
		volumeRef = copy.volumeRef;
		reconPriority = copy.reconPriority;
	}

	private AbstractVolRef volumeRef = new AbstractVolRef();
	/**
	 * Stored and sent as any signed int; neither the setter nor decode checks its range.
	 */
	private int reconPriority;	

	public AbstractVolRef getVolumeRef() {
		return this.volumeRef;
	}

	public void setVolumeRef(AbstractVolRef inValue) {
		this.volumeRef = inValue;
	}

	/** Reconstruction priority value.*/
	public int getReconPriority() {
		return this.reconPriority;
	}

	/** Reconstruction priority value.*/
	public void setReconPriority(int inValue) {
		this.reconPriority = inValue;
	}

	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		int fixupPos = xdrOutputStream.prepareLength();
		this.volumeRef.xdrEncode(xdrOutputStream);
		xdrOutputStream.putInt(this.reconPriority);
		xdrOutputStream.setLength(fixupPos);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		if (xdrInputStream.getPosition() < fixupPos) {
			this.volumeRef.xdrDecode(xdrInputStream);
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.reconPriority = xdrInputStream.getInt();
		}
		// With a declared length of 20 and 16 bytes consumed, 4 bytes are skipped here, leaving
		// the stream at the start of the next record.
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
