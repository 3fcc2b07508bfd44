/*
 * Holds an enable flag paired with a drive media type and converts the pair to and from an XDR
 * stream. xdrEncode writes a length-prefixed record with the flag first, then the media type.
 * xdrDecode reads them in the same order and stops at the prefixed length, so a shorter record
 * leaves later fields untouched and a longer one has its extra bytes skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

@SuppressWarnings("all") public class ParityCheckOnMediaTypeDescriptor implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	public ParityCheckOnMediaTypeDescriptor() { }
	
	/**
	 * Copies references, so the copy and the original share the same DriveMediaType instance.
	 */
	public ParityCheckOnMediaTypeDescriptor(ParityCheckOnMediaTypeDescriptor original) {
		enable = original.enable;
		driveMediaType = original.driveMediaType;
	}

	private boolean enable;

	public boolean getEnable() {
		return enable;
	}
	
	public ParityCheckOnMediaTypeDescriptor setEnable(boolean newValue) {
		enable = newValue;
		return this;
	}
	
	
	private DriveMediaType driveMediaType = new DriveMediaType();

	public DriveMediaType getDriveMediaType() {
		return driveMediaType;
	}
	
	public ParityCheckOnMediaTypeDescriptor setDriveMediaType(DriveMediaType newValue) {
		driveMediaType = newValue;
		return this;
	}
	
	
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int lengthStart = xdrs.prepareLength();
		xdrs.putBoolean(enable);
		driveMediaType.xdrEncode(xdrs);
		xdrs.setLength(lengthStart);
		
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// limit is the stream position where this record ends, counted from just after the length
		// int.
		int limit = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < limit) enable = xdrs.getBoolean();
		if (xdrs.getPosition() < limit) driveMediaType.xdrDecode(xdrs);
		// Skip remaining fields.
		xdrs.skip(limit - xdrs.getPosition());
		
	}
	
	
	
}
