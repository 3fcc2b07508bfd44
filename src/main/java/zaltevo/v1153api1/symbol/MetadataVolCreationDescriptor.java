/*
 * Holds six nested values that together describe a metadata volume to create, and converts them to
 * and from an XDR stream. Every field starts as a fresh default object, so encoding works without
 * any setter call, and each setter replaces the reference and returns this for chaining. xdrEncode
 * writes the fields in declaration order inside a length-framed body, and xdrDecode reads them
 * back in that same order, so both methods must change together when a field is added or moved.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MetadataVolCreationDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MetadataVolCreationDescriptor() {
	}

	/**
	 * Only references are copied, so the copy and the original share the same nested objects, and
	 * a change made through one is seen through the other.
	 */
	public MetadataVolCreationDescriptor(MetadataVolCreationDescriptor original) {
		this.metadataVolType = original.metadataVolType;
		this.ctl0Label = original.ctl0Label;
		this.ctl1Label = original.ctl1Label;
		this.candidate = original.candidate;
		this.volumeGroupLabel = original.volumeGroupLabel;
		this.protectionType = original.protectionType;
	}
  
	private MetadataVolType metadataVolType = new MetadataVolType();
	public	MetadataVolType getMetadataVolType() { return metadataVolType; }
	public  MetadataVolCreationDescriptor setMetadataVolType(MetadataVolType _x) { metadataVolType = _x; return this; }

	private UserAssignedLabel ctl0Label = new UserAssignedLabel();
	public	UserAssignedLabel getCtl0Label() { return ctl0Label; }
	public  MetadataVolCreationDescriptor setCtl0Label(UserAssignedLabel _x) { ctl0Label = _x; return this; }

	private UserAssignedLabel ctl1Label = new UserAssignedLabel();
	public	UserAssignedLabel getCtl1Label() { return ctl1Label; }
	public  MetadataVolCreationDescriptor setCtl1Label(UserAssignedLabel _x) { ctl1Label = _x; return this; }

	private VolumeCandidate candidate = new VolumeCandidate();
	public	VolumeCandidate getCandidate() { return candidate; }
	public  MetadataVolCreationDescriptor setCandidate(VolumeCandidate _x) { candidate = _x; return this; }

	private UserAssignedLabel volumeGroupLabel = new UserAssignedLabel();
	public	UserAssignedLabel getVolumeGroupLabel() { return volumeGroupLabel; }
	public  MetadataVolCreationDescriptor setVolumeGroupLabel(UserAssignedLabel _x) { volumeGroupLabel = _x; return this; }

	private ProtectionType protectionType = new ProtectionType();
	public	ProtectionType getProtectionType() { return protectionType; }
	public  MetadataVolCreationDescriptor setProtectionType(ProtectionType _x) { protectionType = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		// The value from prepareLength is passed back to setLength only after the last field is
		// written, so the two calls must enclose the whole body.
		int _base = xdrs.prepareLength();
		metadataVolType.xdrEncode(xdrs);
		ctl0Label.xdrEncode(xdrs);
		ctl1Label.xdrEncode(xdrs);
		candidate.xdrEncode(xdrs);
		volumeGroupLabel.xdrEncode(xdrs);
		protectionType.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// The leading int is the body size, and adding the position after it gives the end offset:
		// a size of 24 read when the position is then 100 gives _last 124.
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Each field is read only while bytes remain before _last, so a shorter body leaves the
		// later fields at their current values instead of reading past the frame.
		if(xdrs.getPosition() < _last) {
			metadataVolType.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			ctl0Label.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			ctl1Label.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			candidate.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			volumeGroupLabel.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			protectionType.xdrDecode(xdrs);
		}
		// Skipping the remaining distance drops any trailing bytes a longer body carries, leaving
		// the stream at _last for whatever follows.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
