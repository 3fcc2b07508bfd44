/*
 * Reports a fault on an asynchronous mirror group as the group reference plus a long faultTime.
 * Encoding writes both inside a length frame in that order, and decoding reads them back in the
 * same order and skips any trailing bytes the frame declares.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupFaultIndication message
 *
 */
public class AsyncMirrorGroupFaultIndication implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupFaultIndication() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupFaultIndication(AsyncMirrorGroupFaultIndication source) {
        
        // The group reference object is shared with source, while faultTime is a copied primitive.
        this.mirrorGroup = source.mirrorGroup;
        this.faultTime = source.faultTime;
        

    }
    
    /**
     * mirrorGroup
     */
    private AsyncMirrorGroupRef mirrorGroup = 
           new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef getMirrorGroup() { return this.mirrorGroup; }
    public void setMirrorGroup(AsyncMirrorGroupRef value) {
        this.mirrorGroup = value;
    }
            
    /**
     * faultTime
     */
    private long faultTime;
    /**
     * faultTime is carried as a long with no conversion in this class, so its value is whatever
     * was set or decoded.
     */
    public long getFaultTime() { return this.faultTime; }
    public void setFaultTime(long value) {
        this.faultTime = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        int _base = xdrs.prepareLength();
        //  primitive object serialize
        this.mirrorGroup.xdrEncode(xdrs);
        //  primitive data serialize
        xdrs.putLong(this.faultTime);

        xdrs.setLength(_base);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        // If the frame holds only the group reference, faultTime is not read and keeps its prior
        // value, which is 0 on a fresh instance.
        int _last = xdrs.getInt() + xdrs.getPosition();
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.mirrorGroup.xdrDecode(xdrs);
        //  primitive data deserialize
        if(xdrs.getPosition() < _last) this.faultTime = xdrs.getLong();

        xdrs.skip(_last - xdrs.getPosition());
    }
}
