package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ChannelPorts implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelPorts() {
    }

    public ChannelPorts(ChannelPorts _other) {
        this.speedDetError = _other.speedDetError;
        this.manuallyBypassed = _other.manuallyBypassed;
        this.portNumber = _other.portNumber;
    }

    private boolean speedDetError;

    private boolean manuallyBypassed;

    /**
     * Get the speedDetError value.
     * 
     * @return The value.
     */
    public boolean getSpeedDetError() {
        return this.speedDetError;
    }

    /**
     * Set the speedDetError value.
     * 
     * @param speedDetError_ The new value.
     */
    public ChannelPorts setSpeedDetError(boolean speedDetError_) {
        this.speedDetError = speedDetError_;
        return this;
    }

    /**
     * Get the manuallyBypassed value.
     * 
     * @return The value.
     */
    public boolean getManuallyBypassed() {
        return this.manuallyBypassed;
    }

    /**
     * Set the manuallyBypassed value.
     * 
     * @param manuallyBypassed_ The new value.
     */
    public ChannelPorts setManuallyBypassed(boolean manuallyBypassed_) {
        this.manuallyBypassed = manuallyBypassed_;
        return this;
    }

    private SFPPort portNumber = new SFPPort();

    /**
     * Get the portNumber value.
     * 
     * @return The value.
     */
    public SFPPort getPortNumber() {
        return this.portNumber;
    }

    /**
     * Set the portNumber value.
     * 
     * @param portNumber_ The new value.
     */
    public ChannelPorts setPortNumber(SFPPort portNumber_) {
        this.portNumber = portNumber_;
        return this;
    }

    /*
     * XDRType interface methods
     */
    @Override
    public void xdrEncode(XDROutputStream xdr) throws RPCError {
        final int _base = xdr.prepareLength();
        xdr.putBoolean(this.speedDetError);
        xdr.putBoolean(this.manuallyBypassed);
        this.portNumber.xdrEncode(xdr);
        xdr.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream xdr) throws RPCError {
        final int _last = xdr.getInt() + xdr.getPosition();
        if (xdr.getPosition() < _last) {
            this.speedDetError = xdr.getBoolean();
        }
        if (xdr.getPosition() < _last) {
            this.manuallyBypassed = xdr.getBoolean();
        }
        if (xdr.getPosition() < _last) {
            this.portNumber.xdrDecode(xdr);
        }
        xdr.skip(_last - xdr.getPosition());
    }
}
