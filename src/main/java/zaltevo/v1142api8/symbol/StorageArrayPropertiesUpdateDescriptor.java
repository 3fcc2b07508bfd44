/*
 * Wraps a StorageArrayChangeableProperties in its own length-prefixed XDR record, so the wire form
 * is an outer length followed by the settings' own length-prefixed body.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class StorageArrayPropertiesUpdateDescriptor implements XDRType,
                                                               SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public StorageArrayPropertiesUpdateDescriptor()
    {
    }

    public StorageArrayPropertiesUpdateDescriptor(StorageArrayPropertiesUpdateDescriptor original)
    {
        // Shares the settings object with the original rather than copying it.
        settings = original.settings;
    }

    private StorageArrayChangeableProperties settings = new StorageArrayChangeableProperties();

    public StorageArrayChangeableProperties getSettings()
    {
        return settings;
    }

    public void setSettings(StorageArrayChangeableProperties _x)
    {
        settings = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError
    {
        int _base = xdrs.prepareLength();
        settings.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError
    {
        // If the outer length is zero, settings is not decoded and keeps its prior contents; bytes
        // the inner record leaves inside the outer one are skipped.
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            settings.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
