/*
 * Holds two flags, media scan on or off and parity validation on or off, and writes them as a
 * length-prefixed XDR record with enable first. Decoding reads the prefix and fills each flag only
 * if the record still has bytes for it. It then skips any trailing bytes, so a flag missing from a
 * short record keeps its current value.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 * Container for volume media scan parameters.
 * 
 * 
 */
public class VolumeMediaScanParams implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumeMediaScanParams() {
	}
	
	/**
	 * Both fields are primitives, so the copy is fully independent of the source.
	 */
	public VolumeMediaScanParams(VolumeMediaScanParams copy) {
		enable = copy.enable;
		parityValidationEnable = copy.parityValidationEnable;
	}
	
	private boolean enable;
	private boolean parityValidationEnable;

	/** Enable media scan? */
	public boolean getEnable() {
		return this.enable;
	}
	
	/** Enable media scan? */
	public void setEnable(boolean inValue) {
		this.enable = inValue;
	}
	
	/** Enable parity validation? */
	public boolean getParityValidationEnable() {
		return this.parityValidationEnable;
	}
	
	/** Enable parity validation? */
	public void setParityValidationEnable(boolean inValue) {
		this.parityValidationEnable = inValue;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		int fixupPos = xdrOutputStream.prepareLength();
		// xdrDecode reads the flags in this same order; changing the order in only one of the two
		// methods would give each flag the other's value.
		xdrOutputStream.putBoolean(this.enable);
		xdrOutputStream.putBoolean(this.parityValidationEnable);
		xdrOutputStream.setLength(fixupPos);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		if (xdrInputStream.getPosition() < fixupPos) {
			this.enable = xdrInputStream.getBoolean();
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.parityValidationEnable = xdrInputStream.getBoolean();
		}
		// With a declared length larger than the bytes the two reads consumed, the difference is
		// skipped, leaving the stream just past this record.
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
