/*
 * Encodes the location of a host port as an interface type followed by one port name chosen by
 * that type, inside a length-prefixed XDR body. The switch in xdrEncode and the one in xdrDecode
 * must map the same type values to the same field, because only the selected name is on the wire.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class HostPortLocation implements XDRType , SYMbolAPIConstants {
    
    private static final long serialVersionUID = 1L;

    public HostPortLocation() {
    }

    /**
     * Shares all four nested objects with original, and since decoding writes into them in place,
     * decoding into one instance changes both.
     */
    public HostPortLocation(HostPortLocation original) {
        ioInterfaceType = original.ioInterfaceType;
        fcPortName = original.fcPortName;
        ibPortName = original.ibPortName;
        sasPortName = original.sasPortName;
    }

    private IOInterfaceType ioInterfaceType = new IOInterfaceType();
    public IOInterfaceType getIoInterfaceType() {
        return ioInterfaceType;
    }

    public void setIoInterfaceType(IOInterfaceType _x) {
        ioInterfaceType = _x;
    }

    private HostPortName fcPortName = new HostPortName();
    public HostPortName getFcPortName() {
        return fcPortName;
    }

    public void setFcPortName(HostPortName _x) {
        fcPortName = _x;
    }

    private IbGlobalId ibPortName = new IbGlobalId();
    public IbGlobalId getIbPortName() {
        return ibPortName;
    }

    public void setIbPortName(IbGlobalId _x) {
        ibPortName = _x;
    }

    private SasAddress sasPortName = new SasAddress();
    public SasAddress getSasPortName() {
        return sasPortName;
    }

    public void setSasPortName(SasAddress _x) {
        sasPortName = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError 
    {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);
        // only the port name matching the interface type is written
        switch (ioInterfaceType.getValue()) {
          // Value 2 writes fcPortName, 4 writes sasPortName and 6 writes ibPortName. Any other
          // value writes only the type, so the body holds no name.
          case 2:
            fcPortName.xdrEncode(xdrs);
            break;
          case 4:
            sasPortName.xdrEncode(xdrs);
            break;
          case 6:
            ibPortName.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        // The type is read without a position check, since the switch that follows needs it to
        // know which name comes next.
        ioInterfaceType.xdrDecode(xdrs);
        // For a value other than 2, 4 or 6, no name is read and all three name fields keep their
        // previous contents; the skip then moves past whatever the body still holds.
        switch (ioInterfaceType.getValue()) {
          case 2:
            fcPortName.xdrDecode(xdrs);
            break;
          case 4:
            sasPortName.xdrDecode(xdrs);
            break;
          case 6:
            ibPortName.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
// End of HostPortLocation.java
