/*
 * Reports a supported flag and a factory-defaults version string, encoded as a length-prefixed XDR
 * record of the boolean followed by the string. Decoding reads the same two values in order while
 * bytes remain and skips the rest.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class EsmFactoryDefaultsVersionData implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public EsmFactoryDefaultsVersionData()
    {
    }

    public EsmFactoryDefaultsVersionData(EsmFactoryDefaultsVersionData original)
    {
        isSupported = original.isSupported;
        factoryDefaultsVersion = original.factoryDefaultsVersion;
    }

    private boolean isSupported;

    public boolean getIsSupported() { return isSupported; }
    public void setIsSupported(boolean _x) { isSupported = _x; }

    private String factoryDefaultsVersion;

    public String getFactoryDefaultsVersion() { return factoryDefaultsVersion; }
    public void setFactoryDefaultsVersion(String _x) { factoryDefaultsVersion = _x; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        xdrs.putBoolean(isSupported);
        xdrs.putString(factoryDefaultsVersion);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt();
        _last += xdrs.getPosition();
        // A record that ends after the boolean leaves factoryDefaultsVersion at its prior value,
        // which is null on a fresh object. An empty record with length 0 also leaves isSupported
        // at false.
        if (xdrs.getPosition() < _last) isSupported = xdrs.getBoolean();
        if (xdrs.getPosition() < _last) factoryDefaultsVersion = xdrs.getString();
        xdrs.skip(_last - xdrs.getPosition());
    }
}
