/*
 * Describes a remote array by its reference, its SAIdentifier and a list of remote target node
 * references, converting all of it to a length-prefixed wire form. The target list is written as a
 * count followed by each ScsiNodeRef's own encoding; decoding reads the parts in the same order,
 * stops when the length prefix is used up and skips any bytes beyond the known fields.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * API 1153
 */
public class RemoteArray implements XDRType, SYMbolAPIConstants {
	private static final long serialVersionUID = 1L;

	public RemoteArray() {
	}
	
	/**
	 * Shares the nested objects and the targets array with the source.
	 */
	public RemoteArray(final RemoteArray _fm) {
		this.remoteArrayRef = _fm.remoteArrayRef;
		this.saId = _fm.saId;
		this.remoteTargets = _fm.remoteTargets;
	}

    private RemoteArrayRef remoteArrayRef = new RemoteArrayRef();
    public RemoteArrayRef getRemoteArrayRef() {
    	return this.remoteArrayRef;
    }
    public RemoteArray setRemoteArrayRef(RemoteArrayRef _x) {
    	this.remoteArrayRef = _x;
    	return this;
    }

    private SAIdentifier saId = new SAIdentifier();
    private ScsiNodeRef[] remoteTargets;
    public SAIdentifier getSaId() {
    	return this.saId;
    }
    public RemoteArray setSaId(SAIdentifier _x) {
    	this.saId = _x;
    	return this;
    }
    public ScsiNodeRef[] getRemoteTargets() {
    	return this.remoteTargets;
    }
    public RemoteArray setRemoteTargets(ScsiNodeRef[] _x) {
    	this.remoteTargets = _x;
    	return this;
    }
    
    

    
	@Override
	public void xdrEncode(XDROutputStream xdrs) throws RPCError {
		int _base = xdrs.prepareLength();
		this.remoteArrayRef.xdrEncode(xdrs);
		this.saId.xdrEncode(xdrs);
		// A null target array goes out as count 0 and comes back as an empty array; every element
		// of a non-null array must be non-null, since each one is encoded in turn.
		int _cnt = this.remoteTargets == null ? 0 : this.remoteTargets.length;
		xdrs.putInt(_cnt);
		for (int i = 0; i < _cnt; i++) {
			this.remoteTargets[i].xdrEncode(xdrs);
		}
		xdrs.setLength(_base);
	}
	
	@Override
	public void xdrDecode(XDRInputStream xdrs) throws RPCError {
		int _last = xdrs.getInt() + xdrs.getPosition();
		if (xdrs.getPosition() < _last) this.remoteArrayRef.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) this.saId.xdrDecode(xdrs);
		if (xdrs.getPosition() < _last) {
			int _cnt = xdrs.getInt();
			// Each target takes at least one byte, so a count larger than the bytes left before
			// _last is rejected before allocation.
			if (_cnt < 0 || _cnt > _last - xdrs.getPosition()) {
				throw new IllegalArgumentException("Invalid element count: " + _cnt);
			}
			this.remoteTargets = new ScsiNodeRef[_cnt];
			for (int i = 0; i < _cnt; i++) {
				this.remoteTargets[i] = new ScsiNodeRef();
				this.remoteTargets[i].xdrDecode(xdrs);
			}
		}
		xdrs.skip(_last - xdrs.getPosition());
	}
	
}
