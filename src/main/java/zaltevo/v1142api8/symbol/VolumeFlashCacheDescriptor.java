/*
 * Pairs a volume reference with a flash-cache reference and moves them through an XDR stream
 * behind a length prefix, the volume first, as the struct layout below lists.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeFlashCacheDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	//  struct VolumeFlashCacheDescriptor {
	//    AbstractVolRef    volRef;
	//    FlashCacheRef     flashCacheRef;
	//  };

	public VolumeFlashCacheDescriptor() {
	}

	/**
	 * Both reference objects are shared with the original, not duplicated.
	 */
	public VolumeFlashCacheDescriptor( VolumeFlashCacheDescriptor original ) {
		volumeRef = original.volumeRef;
		flashCacheRef = original.flashCacheRef;
	}

	private AbstractVolRef volumeRef = new AbstractVolRef();
	public AbstractVolRef getVolumeRef()             { return volumeRef; }
	public void           setVolumeRef(AbstractVolRef _x)   { volumeRef = _x; }

	private FlashCacheRef flashCacheRef = new FlashCacheRef();
	public FlashCacheRef getFlashCacheRef()             { return flashCacheRef; }
	public void          setFlashCacheRef(FlashCacheRef _x)    { flashCacheRef = _x; }

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		volumeRef.xdrEncode(xdrs);
		flashCacheRef.xdrEncode(xdrs);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		// Decodes into the existing reference objects in place. If the body ends after volumeRef,
		// flashCacheRef keeps its prior contents.
		if (xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) flashCacheRef.xdrDecode(xdrs);
		// Drops any bytes the body holds beyond these two references.
		xdrs.skip(_last - xdrs.getPosition());
	}
}
