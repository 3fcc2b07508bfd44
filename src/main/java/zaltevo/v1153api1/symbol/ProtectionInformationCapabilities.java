/*
 * Pairs a boolean capability flag with a ProtectionType inside one length-prefixed XDR body,
 * written flag first and type second. Decoding reads the body length and fills each field only
 * while bytes remain. It then jumps to the end of the body, so trailing bytes are ignored.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ProtectionInformationCapabilities implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ProtectionInformationCapabilities()
    {
    }

    public ProtectionInformationCapabilities(ProtectionInformationCapabilities that)
    {
        this.protectionInformationCapable = that.protectionInformationCapable;
        // The ProtectionType reference is shared with the source instance, not duplicated.
        this.protectionType = that.protectionType;
    }

    private boolean protectionInformationCapable;
    public boolean getProtectionInformationCapable()
    {
        return this.protectionInformationCapable;
    }

    public ProtectionInformationCapabilities setProtectionInformationCapable(boolean _x)
    {
        this.protectionInformationCapable = _x;
        return this;
    }

    /**
     * Pre-created so xdrDecode can fill it in place. It must be non-null whenever this object is
     * encoded or decoded.
     */
    private ProtectionType protectionType = new ProtectionType();
    public ProtectionType getProtectionType()
    {
        return this.protectionType;
    }

    public ProtectionInformationCapabilities setProtectionType(ProtectionType _x)
    {
        this.protectionType = _x;
        return this;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(this.protectionInformationCapable);
        this.protectionType.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // If the body runs out before a field, that field keeps its prior value; a zero-length
        // body changes nothing.
        if (xdrs.getPosition() < _last)
            this.protectionInformationCapable = xdrs.getBoolean();
        if (xdrs.getPosition() < _last)
            this.protectionType.xdrDecode(xdrs);
        // Moves the stream to the body end whether the fields consumed all of it or not.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
