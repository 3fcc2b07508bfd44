/*
 * Holds a diagnostic type together with the parameters that belong to it, and writes or reads both
 * as one length-prefixed XDR record. The type is coded first, and its value decides whether the
 * write/read/verify parameter record follows, so the encode and decode branches must test the same
 * values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelDiagTypeParams implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelDiagTypeParams() { }

    /**
     * Copies references only, so the copy shares its type and parameter objects with the original;
     * decoding into one changes what the other sees.
     */
    public ChannelDiagTypeParams(ChannelDiagTypeParams original) {
        this.type = original.type;
        this.writeReadVerifyParams = original.writeReadVerifyParams;
    }

    private ChannelDiagType type = new ChannelDiagType();
    public ChannelDiagType getType() { return this.type; }
    public void setType(ChannelDiagType value) { this.type = value; }

    private ChannelDiagWrRdVfyParams writeReadVerifyParams = new ChannelDiagWrRdVfyParams();
    public ChannelDiagWrRdVfyParams getWriteReadVerifyParams() { return this.writeReadVerifyParams; }
    public void setWriteReadVerifyParams(ChannelDiagWrRdVfyParams value) { this.writeReadVerifyParams = value; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        this.type.xdrEncode(xdrs);
        // Only the write/read/verify diagnostic type carries parameters
        switch(this.type.getValue()) {
            case 0:
                this.writeReadVerifyParams.xdrEncode(xdrs);
                break;
            default:
                break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        this.type.xdrDecode(xdrs);
        switch(this.type.getValue()) {
            case 0:
                this.writeReadVerifyParams.xdrDecode(xdrs);
                break;
            default:
                break;
        }
        // Skipping to _last steps over any body bytes the branch above did not consume, for
        // example the parameters of a type value other than 0, so the next record starts at the
        // right place.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
