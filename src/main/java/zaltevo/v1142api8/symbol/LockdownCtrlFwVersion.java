/*
 * Carries one controller firmware version string and moves it through XDR as a length-prefixed
 * record. Encoding wraps the string in a length mark. Decoding reads the string only if the record
 * is non-empty, then skips any bytes left in it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LockdownCtrlFwVersion implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public LockdownCtrlFwVersion() {}

    public LockdownCtrlFwVersion( LockdownCtrlFwVersion _x ) {
        this.fwVersion = _x.fwVersion;
    }

    // Controller firmware version
    private String fwVersion;
    public String getFwVersion() { 
        return fwVersion; 
    }
    public void setFwVersion(String _x) { 
        this.fwVersion = _x; 
    }

    // encode LockdownCtrlFwVersion
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {

        int _base = xdrs.prepareLength();

        // The length set after this covers just the string's encoding.
        xdrs.putString(fwVersion);

        xdrs.setLength(_base);
    }

    // decode LockdownCtrlFwVersion
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {

        // get XDR Info Length
        int _last = xdrs.getInt() + xdrs.getPosition();

        // decode fields
        if ( xdrs.getPosition() < _last )
              fwVersion = (String)xdrs.getString();

        // Skip any remaining bytes of this record
        xdrs.skip(_last - xdrs.getPosition());
    }

}
