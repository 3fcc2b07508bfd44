/*
 * Wraps one IscsiEntityChangeableProperties in an outer length-prefixed record. xdrEncode writes
 * the wrapped object inside that outer length. xdrDecode decodes it only if the outer record is
 * non-empty, then skips any bytes after it.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class IscsiEntityPropertiesUpdateDescriptor
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public IscsiEntityPropertiesUpdateDescriptor() {}
    /**
     * The copy shares the same settings object with _other and does not duplicate its arrays.
     */
    public IscsiEntityPropertiesUpdateDescriptor(IscsiEntityPropertiesUpdateDescriptor _other) {
        settings = _other.settings;
    }
    private IscsiEntityChangeableProperties settings = new IscsiEntityChangeableProperties();
    public IscsiEntityChangeableProperties getSettings() { return settings; }
    public IscsiEntityPropertiesUpdateDescriptor setSettings(IscsiEntityChangeableProperties _x) { settings = _x; return this; }
    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int __base = xdrs.prepareLength();
        settings.xdrEncode(xdrs);
        xdrs.setLength(__base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        // An outer length of 0 leaves settings untouched, and the skip then consumes nothing.
        int __last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < __last)
            settings.xdrDecode(xdrs);
        xdrs.skip(__last - xdrs.getPosition());
    }
}
