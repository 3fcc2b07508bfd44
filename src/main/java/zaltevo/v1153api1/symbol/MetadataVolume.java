/*
 * Describes one metadata volume: its reference, its type, an associated volume, a preferred
 * controller, permissions, an offline flag and a 4-byte reserved block. It is converted to and
 * from a length-framed XDR body in declaration order. Nested fields start as default objects, but
 * reserved1 starts as null until it is set or decoded. Decoding reads each field only while the
 * frame has bytes left and then skips to the frame end, so older or newer bodies with fewer or
 * extra trailing fields still line up.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class MetadataVolume implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public MetadataVolume() {
	}

	/**
	 * Only references are copied, so the nested objects and the reserved1 array are shared between
	 * the copy and the original.
	 */
	public MetadataVolume(MetadataVolume original) {
		this.metadataVolRef = original.metadataVolRef;
		this.metadataVolType = original.metadataVolType;
		this.associatedVolume = original.associatedVolume;
		this.preferredManager = original.preferredManager;
		this.perms = original.perms;
		this.offline = original.offline;
		this.reserved1 = original.reserved1;
	}
  
	private MetadataVolRef metadataVolRef = new MetadataVolRef();
	public	MetadataVolRef getMetadataVolRef() { return metadataVolRef; }
	public  MetadataVolume setMetadataVolRef(MetadataVolRef _x) { metadataVolRef = _x; return this; }

	private MetadataVolType metadataVolType = new MetadataVolType();
	public	MetadataVolType getMetadataVolType() { return metadataVolType; }
	public  MetadataVolume setMetadataVolType(MetadataVolType _x) { metadataVolType = _x; return this; }

	private AbstractVolRef associatedVolume = new AbstractVolRef();
	public	AbstractVolRef getAssociatedVolume() { return associatedVolume; }
	public  MetadataVolume setAssociatedVolume(AbstractVolRef _x) { associatedVolume = _x; return this; }

	private ControllerRef preferredManager = new ControllerRef();
	public	ControllerRef getPreferredManager() { return preferredManager; }
	public  MetadataVolume setPreferredManager(ControllerRef _x) { preferredManager = _x; return this; }

	private VolumePerms perms = new VolumePerms();
	public	VolumePerms getPerms() { return perms; }
	public  MetadataVolume setPerms(VolumePerms _x) { perms = _x; return this; }

	private boolean offline;
	public	boolean getOffline() { return offline; }
	public  MetadataVolume setOffline(boolean _x) { offline = _x; return this; }

	/**
	 * Encoded as exactly 4 opaque bytes with no length prefix, so the decoder must request the
	 * same size of 4.
	 */
	private byte[] reserved1;
	public	byte[] getReserved1() { return reserved1; }
	public  MetadataVolume setReserved1(byte[] _x) { reserved1 = _x; return this; }

	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		metadataVolRef.xdrEncode(xdrs);
		metadataVolType.xdrEncode(xdrs);
		associatedVolume.xdrEncode(xdrs);
		preferredManager.xdrEncode(xdrs);
		perms.xdrEncode(xdrs);
		xdrs.putBoolean(offline);
		// The size 4 given here must match the getFixedOpaque(4) call in xdrDecode, or every later
		// byte in the stream would be misread.
		xdrs.putFixedOpaque(reserved1, 4);
		xdrs.setLength(_base);
	}

	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// With a frame size of 40 read when the position is then 200, _last is 240, and each
		// guarded read below stops once the position reaches 240.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if(xdrs.getPosition() < _last) {
			metadataVolRef.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			metadataVolType.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			associatedVolume.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			preferredManager.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			perms.xdrDecode(xdrs);
		}
		if(xdrs.getPosition() < _last) {
			offline = xdrs.getBoolean();
		}
		if(xdrs.getPosition() < _last) {
			reserved1 = xdrs.getFixedOpaque(4);
		}
		// Any bytes left before _last are skipped, so fields added after reserved1 in a longer
		// body are dropped without disturbing the stream.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
