/*
 * Describes one metadata volume as a length-framed XDR record whose body is five nested
 * structures, then an offline flag, then four reserved bytes. Encode and decode walk the fields in
 * the same fixed order, so adding or moving a field means changing both in step. Nested fields
 * start as fresh objects and decode fills them in place rather than replacing them.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class MetadataVolume
implements XDRType, SYMbolAPIConstants{
	private static final long serialVersionUID = 1L;
	
	public MetadataVolume() {
	}
	
	/**
	 * Copies references only, so the copy and the original share the nested objects and the
	 * reserved array; decoding into either changes both.
	 */
	public MetadataVolume(MetadataVolume original) {
		metadataVolRef = original.metadataVolRef;
		metadataVolType = original.metadataVolType;
		associatedVolume = original.associatedVolume;
		preferredManager = original.preferredManager;
		perms = original.perms;
		offline = original.offline;
		reserved1 = original.reserved1;
	}

	private MetadataVolRef metadataVolRef = new MetadataVolRef();
	
	public MetadataVolRef getMetadataVolRef() { return metadataVolRef; }
	
	public void setMetadataVolRef(MetadataVolRef _x) { metadataVolRef = _x; }
	
	private MetadataVolType metadataVolType = new MetadataVolType();
	
	public MetadataVolType getMetadataVolType() { return metadataVolType; }
	
	public void setMetadataVolType(MetadataVolType _x) { metadataVolType = _x; }
	
	private AbstractVolRef associatedVolume = new AbstractVolRef();
	
	public AbstractVolRef getAssociatedVolume() { return associatedVolume; }
	
	public void setAssociatedVolume(AbstractVolRef _x) { associatedVolume = _x; }
	
	private ControllerRef preferredManager = new ControllerRef();
	
	public ControllerRef getPreferredManager() { return preferredManager; }
	
	public void setPreferredManager(ControllerRef _x) { preferredManager = _x; }
	
	private VolumePerms perms = new VolumePerms();
	
	private boolean offline;
	
	private byte[ ] reserved1;
	
	public VolumePerms getPerms() { return perms; }
	
	public void setPerms(VolumePerms _x) { perms = _x; }
	
	public boolean getOffline() { return offline; }
	
	public void setOffline(boolean _x) { offline = _x; }
	
	public byte[ ] getReserved1() { return reserved1; }
	
	public void setReserved1(byte[ ] _x) { reserved1 = _x; }
	
	public void xdrEncode(XDROutputStream xdrs)
	throws RPCError {
		int _base = xdrs.prepareLength();
		metadataVolRef.xdrEncode(xdrs);
		metadataVolType.xdrEncode(xdrs);
		associatedVolume.xdrEncode(xdrs);
		preferredManager.xdrEncode(xdrs);
		perms.xdrEncode(xdrs);
		xdrs.putBoolean(offline);
		// Written as exactly four opaque bytes with no length; decode reads back the same four.
		xdrs.putFixedOpaque(reserved1, 4);
		xdrs.setLength(_base);
	}
	
	public void xdrDecode(XDRInputStream xdrs)
	throws RPCError {
		// The end offset is the length prefix plus the position after reading it; each guard stops
		// reading once that offset is reached. For example, a body holding only the first five
		// structures leaves offline and reserved1 at their prior values.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) {
			metadataVolRef.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			metadataVolType.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			associatedVolume.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			preferredManager.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			perms.xdrDecode(xdrs);
		}
		if (xdrs.getPosition() < _last) {
			offline = xdrs.getBoolean();
		}
		if (xdrs.getPosition() < _last) {
			reserved1 = xdrs.getFixedOpaque(4);
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
}
