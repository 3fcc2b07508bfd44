/*
 * Records one port's speed-detection error flag, manual-bypass flag and SFP port, and moves them
 * to and from an XDR stream as a length-prefixed body in that order.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelPorts implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public ChannelPorts() {
    }

    
    /**
     * Shallow copy: portNumber is the same SFPPort object as in the original.
     */
    public ChannelPorts(ChannelPorts original) {
        this.speedDetError = original.speedDetError;
        this.manuallyBypassed = original.manuallyBypassed;
        this.portNumber = original.portNumber;
        
    }
    
    private boolean speedDetError;
    
    public boolean getSpeedDetError() {
        return this.speedDetError;
    }
    
    public void setSpeedDetError(boolean _x) {
        this.speedDetError = _x;
    }
    
    private boolean manuallyBypassed;
    
    public boolean getManuallyBypassed() {
        return this.manuallyBypassed;
    }
    
    public void setManuallyBypassed(boolean _x) {
        this.manuallyBypassed = _x;
    }
    
    /**
     * Holds an SFPPort object that xdrDecode fills in place; it is created here so decoding has a
     * non-null target.
     */
    private SFPPort portNumber = new SFPPort();
    
    public SFPPort getPortNumber() {
        return this.portNumber;
    }
    
    public void setPortNumber(SFPPort _x) {
        this.portNumber = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(this.speedDetError);
        xdrs.putBoolean(this.manuallyBypassed);
        this.portNumber.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // Each field is read only while the position is before _last. A body that ends after the
        // two flags leaves portNumber as it was, and skip moves past any extra trailing bytes.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if(xdrs.getPosition() < _last) {
            this.speedDetError = xdrs.getBoolean();
        }
        if(xdrs.getPosition() < _last) {
            this.manuallyBypassed = xdrs.getBoolean();
        }
        if(xdrs.getPosition() < _last) {
            this.portNumber.xdrDecode(xdrs);
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
