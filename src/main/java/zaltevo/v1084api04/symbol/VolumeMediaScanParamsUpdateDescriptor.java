/*
 * Pairs a volume reference with new media scan settings for that volume and writes both as one
 * length-prefixed XDR record, volume reference first. Each nested object adds its own length
 * prefix inside this one. Decoding reads them back in that order, leaves alone any nested object
 * the record has no room for, and skips any bytes left after the second.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class VolumeMediaScanParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public VolumeMediaScanParamsUpdateDescriptor() {
	}
	
	/**
	 * Shares the source's volume reference and parameter objects instead of cloning them, so a
	 * later setEnable on one descriptor's parameters also changes the other's.
	 */
	public VolumeMediaScanParamsUpdateDescriptor(VolumeMediaScanParamsUpdateDescriptor copy) {
		volumeRef = copy.volumeRef;
		newParams = copy.newParams;
	}
	
	private AbstractVolRef volumeRef = new AbstractVolRef();
	private VolumeMediaScanParams newParams = new VolumeMediaScanParams();

	public AbstractVolRef getVolumeRef() {
		return this.volumeRef;
	}
	
	public void setVolumeRef(AbstractVolRef inValue) {
		this.volumeRef = inValue;
	}
	
	public VolumeMediaScanParams getNewParams() {
		return this.newParams;
	}
	
	public void setNewParams(VolumeMediaScanParams inValue) {
		this.newParams = inValue;
	}
	
	@Override
	public void xdrEncode(XDROutputStream xdrOutputStream) throws RPCError {
		int fixupPos = xdrOutputStream.prepareLength();
		this.volumeRef.xdrEncode(xdrOutputStream);
		this.newParams.xdrEncode(xdrOutputStream);
		xdrOutputStream.setLength(fixupPos);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrInputStream) throws RPCError {
		// Fields absent from a short record keep the empty objects created at construction, or
		// whatever an earlier setter or decode put there.
		int fixupPos = xdrInputStream.getInt() + xdrInputStream.getPosition();
		if (xdrInputStream.getPosition() < fixupPos) {
			this.volumeRef.xdrDecode(xdrInputStream);
		}
		if (xdrInputStream.getPosition() < fixupPos) {
			this.newParams.xdrDecode(xdrInputStream);
		}
		xdrInputStream.skip(fixupPos - xdrInputStream.getPosition());
	}
}
