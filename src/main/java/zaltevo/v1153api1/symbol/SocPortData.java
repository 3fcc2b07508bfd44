/*
 * Bundles a port's mode, the device connected to it and its diagnostic data, and sends them in
 * that order as a length-prefixed body. Each nested object writes itself, and decoding calls them
 * in the same order, each only while the body still has bytes left. It then skips to the body's
 * end, so missing trailing members keep their current objects and extra bytes are ignored.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class
SocPortData
    implements
        XDRType,
        SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    //-- default constructor
    public SocPortData() {
    }

    //-- copy constructor
    public SocPortData(SocPortData o) {
        socPortMode = o.socPortMode; 
        device = o.device; 
        socPortDiagData = o.socPortDiagData; 
    }

    private SocPortMode socPortMode = new SocPortMode();
    public SocPortMode getSocPortMode() { return socPortMode; }
    public SocPortData setSocPortMode(SocPortMode v) { socPortMode = v; return this; }

    private SocConnectedDevice device = new SocConnectedDevice();
    public SocConnectedDevice getDevice() { return device; }
    public SocPortData setDevice(SocConnectedDevice v) { device = v; return this; }

    private SocPortDiagnosticData socPortDiagData = new SocPortDiagnosticData();
    public SocPortDiagnosticData getSocPortDiagData() { return socPortDiagData; }
    public SocPortData setSocPortDiagData(SocPortDiagnosticData v) { socPortDiagData = v; return this; }

    //-- XDRType interface method
    @Override
    public void xdrEncode(XDROutputStream xdrs) throws RPCError  {
        int lengthOffset = xdrs.prepareLength();
        socPortMode.xdrEncode(xdrs);
        device.xdrEncode(xdrs);
        socPortDiagData.xdrEncode(xdrs);
        xdrs.setLength(lengthOffset);
    }

    //-- XDRType interface method
    @Override
    public void xdrDecode(XDRInputStream xdrs) throws RPCError  {
        // The body end is found by adding the length just read to the position after that read.
        int termOffset = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < termOffset) {
            socPortMode.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < termOffset) {
            device.xdrDecode(xdrs);
        }
        if (xdrs.getPosition() < termOffset) {
            socPortDiagData.xdrDecode(xdrs);
        }
        xdrs.skip(termOffset - xdrs.getPosition());
    }
}
