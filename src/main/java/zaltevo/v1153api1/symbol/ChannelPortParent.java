package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelPortParent implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelPortParent() {
    }

    public ChannelPortParent(ChannelPortParent _other) {
        this.type = _other.type;
        this.controllerRef = _other.controllerRef;
        this.esmRef = _other.esmRef;
        this.minihubRef = _other.minihubRef;
        this.hicRef = _other.hicRef;
    }

    private ChannelPortParentType type = new ChannelPortParentType();

    /**
     * Get the type value.
     * 
     * @return The value.
     */
    public ChannelPortParentType getType() {
        return this.type;
    }

    /**
     * Set the type value.
     * 
     * @param type_ The new value.
     */
    public ChannelPortParent setType(ChannelPortParentType type_) {
        this.type = type_;
        return this;
    }

    private ControllerRef controllerRef = new ControllerRef();

    /**
     * Get the controllerRef value.
     * 
     * @return The value.
     */
    public ControllerRef getControllerRef() {
        return this.controllerRef;
    }

    /**
     * Set the controllerRef value.
     * 
     * @param controllerRef_ The new value.
     */
    public ChannelPortParent setControllerRef(ControllerRef controllerRef_) {
        this.controllerRef = controllerRef_;
        return this;
    }

    private ComponentRef esmRef = new ComponentRef();

    /**
     * Get the esmRef value.
     * 
     * @return The value.
     */
    public ComponentRef getEsmRef() {
        return this.esmRef;
    }

    /**
     * Set the esmRef value.
     * 
     * @param esmRef_ The new value.
     */
    public ChannelPortParent setEsmRef(ComponentRef esmRef_) {
        this.esmRef = esmRef_;
        return this;
    }

    private ComponentRef minihubRef = new ComponentRef();

    /**
     * Get the minihubRef value.
     * 
     * @return The value.
     */
    public ComponentRef getMinihubRef() {
        return this.minihubRef;
    }

    /**
     * Set the minihubRef value.
     * 
     * @param minihubRef_ The new value.
     */
    public ChannelPortParent setMinihubRef(ComponentRef minihubRef_) {
        this.minihubRef = minihubRef_;
        return this;
    }

    private ComponentRef hicRef = new ComponentRef();

    /**
     * Get the hicRef value.
     * 
     * @return The value.
     */
    public ComponentRef getHicRef() {
        return this.hicRef;
    }

    /**
     * Set the hicRef value.
     * 
     * @param hicRef_ The new value.
     */
    public ChannelPortParent setHicRef(ComponentRef hicRef_) {
        this.hicRef = hicRef_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        this.type.xdrEncode(xdr);
        switch (this.type.getValue()) {
        case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM:
            this.esmRef.xdrEncode(xdr);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB:
            this.minihubRef.xdrEncode(xdr);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
            this.controllerRef.xdrEncode(xdr);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_HIC:
            this.hicRef.xdrEncode(xdr);
            break;
        default:
        }
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        final int _last = xdr.getInt() + xdr.getPosition();
        this.type.xdrDecode(xdr);
        switch (this.type.getValue()) {
        case ChannelPortParentType.CHANNEL_PORT_PARENT_ESM:
            this.esmRef.xdrDecode(xdr);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_MINIHUB:
            this.minihubRef.xdrDecode(xdr);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_CONTROLLER:
            this.controllerRef.xdrDecode(xdr);
            break;
        case ChannelPortParentType.CHANNEL_PORT_PARENT_HIC:
            this.hicRef.xdrDecode(xdr);
            break;
        default:
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
