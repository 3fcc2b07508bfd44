package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/** 
 * Mirror Repository Utilization.
 *
 * 
 * @see AsyncMirrorGroupMemberRef
 */

public class AsyncMirrorRepositoryUtilization implements XDRType, SYMbolAPIConstants {

	private static final long serialVersionUID = 1L;

	/**
	 * Constructor for the AsyncMirrorRepositoryUtilization object.
	 */
	public AsyncMirrorRepositoryUtilization() {
	}
	
    public AsyncMirrorRepositoryUtilization(AsyncMirrorRepositoryUtilization original) {
        this.pitDataBytes = original.pitDataBytes;
        this.deltaLogBytes = original.deltaLogBytes;
        this.bytesAvailable = original.bytesAvailable;
        this.mirrorRef = original.mirrorRef;
    }
    
    private long pitDataBytes;
	
	/**
     * Member variable pitDataBytes accessor method.
     * 
     * @return pitDataBytes
     */
    public long getPitDataBytes() {
     return pitDataBytes;
    }
    
    /**
     * pitDataBytes member variable setter.
     * 
     * @param _x pitDataBytes to set
     * @return AsyncMirrorRepositoryUtilization
     */
    public AsyncMirrorRepositoryUtilization setPitDataBytes(long _x) {
     pitDataBytes = _x;
     return this;
    }

	
	private long deltaLogBytes;
	
	/**
     * Member variable deltaLogBytes accessor method.
     * 
     * @return deltaLogBytes
     */
    public long getDeltaLogBytes() {
     return deltaLogBytes;
    }
    
    /**
     * deltaLogBytes member variable setter.
     * 
     * @param _x deltaLogBytes to set
     * @return AsyncMirrorRepositoryUtilization
     */
    public AsyncMirrorRepositoryUtilization setDeltaLogBytes(long _x) {
     deltaLogBytes = _x;
     return this;
    }

	
	private long bytesAvailable;
	
	/**
     * Member variable bytesAvailable accessor method.
     * 
     * @return bytesAvailable
     */
    public long getBytesAvailable() {
     return bytesAvailable;
    }
    
    /**
     * bytesAvailable member variable setter.
     * 
     * @param _x bytesAvailable to set
     * @return AsyncMirrorRepositoryUtilization
     */
    public AsyncMirrorRepositoryUtilization setBytesAvailable(long _x) {
     bytesAvailable = _x;
     return this;
    }

    private AsyncMirrorGroupMemberRef mirrorRef = new AsyncMirrorGroupMemberRef();
	
	/**
     * Member variable mirrorRef accessor method.
     * 
     * @return mirrorRef
     */
    public AsyncMirrorGroupMemberRef getMirrorRef() {
     return mirrorRef;
    }
    
    /**
     * mirrorRef member variable setter.
     * 
     * @param _x mirrorRef to set
     * @return AsyncMirrorRepositoryUtilization
     */
    public AsyncMirrorRepositoryUtilization setMirrorRef(AsyncMirrorGroupMemberRef _x) {
     mirrorRef = _x;
     return this;
    }

	
	/**
     * XDR encoding routine.
     * 
     * @param xdrs XDR output Stream
     * @throws RPCError error encoding
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws zaltevo.v1153api1.jrpc.RPCError {
    	int _base = xdrs.prepareLength();
        xdrs.putLong(pitDataBytes);
    
        xdrs.putLong(deltaLogBytes);
    
        xdrs.putLong(bytesAvailable);
    
        mirrorRef.xdrEncode(xdrs);
    
        xdrs.setLength(_base);
    }

    /**
     * XDR decoding routine.
     * 
     * @param xdrs XDR input Stream
     * @throws RPCError error decoding
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws zaltevo.v1153api1.jrpc.RPCError {
    	int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
        pitDataBytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
        deltaLogBytes = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
        bytesAvailable = xdrs.getLong();
        }
        if (xdrs.getPosition() < _last) {
        mirrorRef.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
