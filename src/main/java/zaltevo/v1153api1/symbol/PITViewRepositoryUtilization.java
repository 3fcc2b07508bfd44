/*
 * Holds the bytes used and bytes available for one view together with that view's reference,
 * written as two long values and then the nested reference, all inside a length frame. Decoding
 * reads the fields in the same order, each only while the frame still has bytes, so a shorter
 * frame leaves later fields at their defaults. Any bytes left unread are then skipped.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class PITViewRepositoryUtilization implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    // Constructors
    
    public PITViewRepositoryUtilization() {
    }
    
    /**
     * Copies the numbers by value but shares the viewRef object with the original.
     */
    public PITViewRepositoryUtilization(PITViewRepositoryUtilization original) {
        this.viewBytesUsed = original.viewBytesUsed;
        this.viewBytesAvailable = original.viewBytesAvailable;
        this.viewRef = original.viewRef;
    }
    
    // Properties
    
    private long viewBytesUsed;
    
    public long getViewBytesUsed() {
        return this.viewBytesUsed;
    }
    
    public PITViewRepositoryUtilization setViewBytesUsed(long _x) {
        this.viewBytesUsed = _x;
        return this;
    }
    
    private long viewBytesAvailable;
    
    public long getViewBytesAvailable() {
        return this.viewBytesAvailable;
    }
    
    public PITViewRepositoryUtilization setViewBytesAvailable(long _x) {
        this.viewBytesAvailable = _x;
        return this;
    }
    
    /**
     * Starts as a new PITViewRef so decode can fill it in place and encode never sees null unless
     * a caller sets one.
     */
    private PITViewRef viewRef = new PITViewRef();
    
    public PITViewRef getViewRef() {
        return this.viewRef;
    }
    
    public PITViewRepositoryUtilization setViewRef(PITViewRef _x) {
        this.viewRef = _x;
        return this;
    }
    
    // Serialization
    
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();

        // Order matters: used, then available, then viewRef, matching the order decode reads them
        // back.
        xdrs.putLong(this.viewBytesUsed);

        xdrs.putLong(this.viewBytesAvailable);

        this.viewRef.xdrEncode(xdrs);

        xdrs.setLength(_base);
    }

    // Deserialization

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();

        // With a frame length of 8, only viewBytesUsed is read; viewBytesAvailable stays 0 and
        // viewRef keeps its default.
        if (xdrs.getPosition() < _last) {
            this.viewBytesUsed = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            this.viewBytesAvailable = xdrs.getLong();
        }

        if (xdrs.getPosition() < _last) {
            this.viewRef.xdrDecode(xdrs);
        }

        // Moves to the end of the frame, passing over any bytes after the fields read here.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
