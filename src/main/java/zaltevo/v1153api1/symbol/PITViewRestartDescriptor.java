/*
 * Pairs a view reference with a base PIT reference, encoded in that order inside a length frame.
 * Decoding reads each nested reference only while bytes remain in the frame, so a short frame
 * leaves later fields at their defaults, and then it skips to the frame end.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewRestartDescriptor implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PITViewRestartDescriptor() {
    }
    
    /**
     * Shares both reference objects with the original rather than copying them.
     */
    public PITViewRestartDescriptor(PITViewRestartDescriptor original) {
        this.viewRef = original.viewRef;
        this.basePIT = original.basePIT;
    }
    
    // Properties
    
    private PITViewRef viewRef = new PITViewRef();
    
    public PITViewRef getViewRef() {
        return this.viewRef;
    }
    
    public PITViewRestartDescriptor setViewRef(PITViewRef _x) {
        this.viewRef = _x;
        return this;
    }
    
    private PITRef basePIT = new PITRef();
    
    public PITRef getBasePIT() {
        return this.basePIT;
    }
    
    public PITViewRestartDescriptor setBasePIT(PITRef _x) {
        this.basePIT = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        // viewRef must come before basePIT, because decode reads them back in that order.
        this.viewRef.xdrEncode(xdrs);

        this.basePIT.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        if (xdrs.getPosition() < _last) {
            this.viewRef.xdrDecode(xdrs);
        }

        // If the frame ends right after viewRef, basePIT keeps its default new PITRef.
        if (xdrs.getPosition() < _last) {
            this.basePIT.xdrDecode(xdrs);
        }

        // Moves past any bytes left in the frame after the two references.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
