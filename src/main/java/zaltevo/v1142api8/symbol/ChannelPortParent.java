/*
 * Identifies the component a channel port hangs off, as a discriminated union in which type
 * selects which one of four references is meaningful. Both xdrEncode and xdrDecode handle the type
 * first and then only the reference that type names, inside a length-prefixed body. The other
 * three references are kept but neither written nor read, so after decoding they hold whatever
 * they held before.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelPortParent implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;


    public ChannelPortParent() {
    }

    
    /**
     * Shallow copy: all five nested objects are shared with the original.
     */
    public ChannelPortParent(ChannelPortParent original) {
        this.type = original.type;
        this.controllerRef = original.controllerRef;
        this.esmRef = original.esmRef;
        this.minihubRef = original.minihubRef;
        this.hicRef = original.hicRef;
        
    }
    
    private ChannelPortParentType type = new ChannelPortParentType();
    
    public ChannelPortParentType getType() {
        return this.type;
    }
    
    public void setType(ChannelPortParentType _x) {
        this.type = _x;
    }
    
    private ControllerRef controllerRef = new ControllerRef();
    
    public ControllerRef getControllerRef() {
        return this.controllerRef;
    }
    
    public void setControllerRef(ControllerRef _x) {
        this.controllerRef = _x;
    }
    
    private ComponentRef esmRef = new ComponentRef();
    
    public ComponentRef getEsmRef() {
        return this.esmRef;
    }
    
    public void setEsmRef(ComponentRef _x) {
        this.esmRef = _x;
    }
    
    private ComponentRef minihubRef = new ComponentRef();
    
    public ComponentRef getMinihubRef() {
        return this.minihubRef;
    }
    
    public void setMinihubRef(ComponentRef _x) {
        this.minihubRef = _x;
    }
    
    private ComponentRef hicRef = new ComponentRef();
    
    public ComponentRef getHicRef() {
        return this.hicRef;
    }
    
    public void setHicRef(ComponentRef _x) {
        this.hicRef = _x;
    }
    
    public void xdrEncode(XDROutputStream xdrs)
             throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.type.xdrEncode(xdrs);
        // The type value picks the single reference that goes on the wire. Any value outside the
        // four named constants, including CHANNEL_PORT_PARENT_UNKNOWN (0) from a fresh object,
        // writes only the type. A reference that is set without also setting the matching type is
        // not encoded.
        switch (this.type.getValue()) {
        case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
            this.controllerRef.xdrEncode(xdrs);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM:
            this.esmRef.xdrEncode(xdrs);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB:
            this.minihubRef.xdrEncode(xdrs);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_HIC:
            this.hicRef.xdrEncode(xdrs);
            break;
        default:
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
             throws RPCError
    {
        // The type and its selected arm are read without the position checks the plain structs
        // use. skip then moves past any bytes left in the body, for example when the type is
        // unrecognized and the body holds more than the type.
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.type.xdrDecode(xdrs);
        switch (this.type.getValue()) {
        case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
            this.controllerRef.xdrDecode(xdrs);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM:
            this.esmRef.xdrDecode(xdrs);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB:
            this.minihubRef.xdrDecode(xdrs);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_HIC:
            this.hicRef.xdrDecode(xdrs);
            break;
        default:
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
