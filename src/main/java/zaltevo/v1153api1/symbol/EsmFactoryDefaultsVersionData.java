/*
 * Serializes a supported flag and a factory-defaults version string, in that order, inside a
 * length-prefixed record. Reading them back copes with records that end early or run long.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class EsmFactoryDefaultsVersionData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;
    public EsmFactoryDefaultsVersionData() { }
    public EsmFactoryDefaultsVersionData(EsmFactoryDefaultsVersionData original) {
        this.isSupported = original.isSupported;
        this.factoryDefaultsVersion = original.factoryDefaultsVersion;
    }
    private boolean isSupported;
    public boolean getIsSupported() { return this.isSupported; }
    public EsmFactoryDefaultsVersionData setIsSupported(boolean _x) { this.isSupported = _x; return this; }
    private String factoryDefaultsVersion;
    public String getFactoryDefaultsVersion() { return this.factoryDefaultsVersion; }
    public EsmFactoryDefaultsVersionData setFactoryDefaultsVersion(String _x) { this.factoryDefaultsVersion = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        // The string is written even when the flag is false, so a full record always holds both
        // fields.
        xdrs.putBoolean(this.isSupported);
        xdrs.putString(this.factoryDefaultsVersion);
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // Each read is guarded by the end offset; a record whose length covers only the boolean
        // leaves factoryDefaultsVersion as it was.
        if (xdrs.getPosition() < _last) {
            this.isSupported = xdrs.getBoolean();
        }
        if (xdrs.getPosition() < _last) {
            this.factoryDefaultsVersion = xdrs.getString();
        }
        // Excess bytes are discarded here; for example, a length of 12 with 8 bytes consumed skips
        // 4.
        xdrs.skip(_last - xdrs.getPosition());
    }

}
