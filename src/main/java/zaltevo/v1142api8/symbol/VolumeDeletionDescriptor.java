/*
 * Carries the volume reference and the flag of a volume-deletion request and moves them through an
 * XDR stream behind a length prefix. The reference goes first and the flag second, as in the
 * struct layout below.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class VolumeDeletionDescriptor implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	//  struct VolumeDeletionDescriptor {
	//    AbstractVolRef volRef;
	//    bool deleteGroupOnLastVolDeletion;
	//  };

	public VolumeDeletionDescriptor() {
	}

	/**
	 * Shares the volumeRef object with the original rather than copying it, so edits to it show in
	 * both.
	 */
	public VolumeDeletionDescriptor( VolumeDeletionDescriptor original ) {
		volumeRef = original.volumeRef;
		deleteGroupOnLastVolDeletion = original.deleteGroupOnLastVolDeletion;
	}

	private AbstractVolRef volumeRef = new AbstractVolRef();
	private boolean deleteGroupOnLastVolDeletion;

	public AbstractVolRef getVolumeRef()                        { return volumeRef; }
	public void           setVolumeRef(AbstractVolRef _x)       { volumeRef = _x; }
	public boolean        getDeleteGroupOnLastVolDeletion()     { return deleteGroupOnLastVolDeletion; }
	public void           setDeleteGroupOnLastVolDeletion(boolean _x)  { deleteGroupOnLastVolDeletion = _x; }

	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		volumeRef.xdrEncode(xdrs);
		xdrs.putBoolean(deleteGroupOnLastVolDeletion);
		xdrs.setLength(_base);
	}

	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		// _last is the end of the body: the stream position after the length word plus that
		// length.
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) volumeRef.xdrDecode(xdrs);
		// If the body ends right after volumeRef, the flag keeps its current value, which is false
		// on a new object.
		if (xdrs.getPosition() < _last) deleteGroupOnLastVolDeletion = xdrs.getBoolean();
		xdrs.skip(_last - xdrs.getPosition());
	}
}
