/*
 * Asks to clear a fault indication on an asynchronous mirror group, pairing the group reference
 * with a RecoveryFailureType value. Both are nested objects written in order inside a length
 * frame. Decoding reads them in that order while the frame has bytes left and then skips the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * client of a asyncMirrorGroupFaultIndicationClearDescriptor message
 *
 */
public class AsyncMirrorGroupFaultIndicationClearDescriptor implements XDRType, SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    /**
     * default constructor
     */
    public AsyncMirrorGroupFaultIndicationClearDescriptor() {
    }

    /**
     * required constructor - copy
     *
     * @param source - the pre-initialized object
     */
    public AsyncMirrorGroupFaultIndicationClearDescriptor(AsyncMirrorGroupFaultIndicationClearDescriptor source) {
        
        // Both nested objects are shared with source, so this is not a deep copy.
        this.mirrorGroup = source.mirrorGroup;
        this.indication = source.indication;
        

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
     * indication
     */
    private RecoveryFailureType indication = 
           new RecoveryFailureType();
    /**
     * Returns the live object, so changing it changes what xdrEncode writes next.
     */
    public RecoveryFailureType getIndication() { return this.indication; }
    public void setIndication(RecoveryFailureType value) {
        this.indication = value;
    }
            
    /**
     * serializer
     */
    @Override
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError {

        // setLength(_base) must come after both fields so the frame length covers them.
        int _base = xdrs.prepareLength();
        //  primitive object serialize
        this.mirrorGroup.xdrEncode(xdrs);
        //  primitive object serialize
        this.indication.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    /**
     * deserializer
     */
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError {

        // A frame that ends after mirrorGroup leaves indication untouched, and a frame longer than
        // both fields has its tail discarded by the skip below.
        int _last = xdrs.getInt() + xdrs.getPosition();
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.mirrorGroup.xdrDecode(xdrs);
        //  primitive object deserialize
        if(xdrs.getPosition() < _last) this.indication.xdrDecode(xdrs);

        xdrs.skip(_last - xdrs.getPosition());
    }
}
