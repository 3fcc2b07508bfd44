/*
 * Carries a four-byte firmware version and a compatibility flag, encoded in XDR inside a
 * length-prefixed block that the decoder skips to the end of once its fields are read.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

//typedef struct {
//   opaque fwVersion[4];
//   bool   compatible;
//} CompatibleFirmware;
public class CompatibleFirmware implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    
    public CompatibleFirmware() { }
    
    public CompatibleFirmware(CompatibleFirmware _p)
    {
        // The copy shares the fwVersion array with _p.
        this.fwVersion = _p.fwVersion;
        this.compatible = _p.compatible;
    }
    
    // Field  fwVersion
    private byte[] fwVersion;
    
    public byte[] getFwVersion() { return this.fwVersion; }
    
    public CompatibleFirmware setFwVersion(byte[] _x) { this.fwVersion = _x; return this; }
    
    // Field compatible
    private boolean compatible;
    
    public boolean getCompatible() { return this.compatible; }
    
    public CompatibleFirmware setCompatible(boolean _x) { this.compatible = _x; return this; }
    
    public void xdrEncode(XDROutputStream _xdrs)
	    throws RPCError
    {
        int _base = _xdrs.prepareLength();
        
        // The version goes out as exactly four opaque bytes, before the flag, in the order decode
        // reads them.
        _xdrs.putFixedOpaque(fwVersion, 4);
        _xdrs.putBoolean(compatible);
        
        _xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream _xdrs)
	    throws RPCError
    {
        final int _last =  _xdrs.getInt() + _xdrs.getPosition();
        
        // Each field is read only if the block still has bytes left, so a shorter block, such as
        // one holding only the four version bytes, leaves compatible at its prior value, false on
        // a new object.
        if(_xdrs.getPosition() < _last)
            fwVersion =  _xdrs.getFixedOpaque(4);
        if(_xdrs.getPosition() < _last)
            compatible =  _xdrs.getBoolean();
        
        _xdrs.skip(_last - _xdrs.getPosition());
    }

}
