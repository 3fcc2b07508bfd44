/*
 * Requests removal of an asynchronous mirror group, naming it by AsyncMirrorGroupRef and carrying
 * a force flag. Both fields go inside a length frame with the reference first and the boolean
 * second, and decoding reads each one only while the frame has bytes left.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupDeletionDescriptor message
 *
 */
public class AsyncMirrorGroupDeletionDescriptor implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupDeletionDescriptor() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupDeletionDescriptor(AsyncMirrorGroupDeletionDescriptor source) {
        
        // groupRef is shared with source, while force is copied.
        this.groupRef = source.groupRef;
        this.force = source.force;
        

    }
    
    /**
     * groupRef
     */
    private AsyncMirrorGroupRef groupRef = 
           new AsyncMirrorGroupRef();
    public AsyncMirrorGroupRef getGroupRef() { return this.groupRef; }
    public void setGroupRef(AsyncMirrorGroupRef value) {
        this.groupRef = value;
    }
            
    /**
     * force
     */
    private boolean force;
    /**
     * force defaults to false, so a decoded record whose frame ends after groupRef yields false
     * unless the instance already held true.
     */
    public boolean getForce() { return this.force; }
    public void setForce(boolean value) {
        this.force = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        // The mark from prepareLength goes to setLength after force is written.
        int _base = xdrs.prepareLength();
        //  primitive object serialize
        this.groupRef.xdrEncode(xdrs);
        //  primitive data serialize
        xdrs.putBoolean(this.force);

        xdrs.setLength(_base);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        // _last marks where the frame ends; reading stops there, and the skip below discards any
        // extra bytes after force.
        int _last = xdrs.getInt() + xdrs.getPosition();
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.groupRef.xdrDecode(xdrs);
        //  primitive data deserialize
        if(xdrs.getPosition() < _last) this.force = xdrs.getBoolean();

        xdrs.skip(_last - xdrs.getPosition());
    }
}
