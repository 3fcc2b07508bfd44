package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The type of the i/o interface for the ESM. The port list contains the ioInterface reference and port information for the ESM ioInterfaces.
 */
public class ESMInterfaceTypeData implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ESMInterfaceTypeData() {}

    public ESMInterfaceTypeData(
        ESMInterfaceTypeData original)
    {
        ioInterfaceType = original.ioInterfaceType;
        portList = original.portList;
    }

    /**
     * @xdrdefault new IOInterfaceType()
     */
    private IOInterfaceType ioInterfaceType = new IOInterfaceType();

    /**
     * A variety of interface types exist depending upon controller type.
     */
    public IOInterfaceType getIoInterfaceType() { return ioInterfaceType; }
    public ESMInterfaceTypeData setIoInterfaceType(IOInterfaceType _x) { ioInterfaceType = _x; return this; }

    /**
     * @xdrdefault new PortList()
     */
    private PortList portList = new PortList();

    /**
     * Port list.
     */
    public PortList getPortList() { return portList; }
    public ESMInterfaceTypeData setPortList(PortList _x) { portList = _x; return this; }

    public void xdrEncode(XDROutputStream xdrs)
        throws RPCError
    {
        int _base = xdrs.prepareLength();
        ioInterfaceType.xdrEncode(xdrs);
        // the port list is only carried for interface type 2
        switch (ioInterfaceType.getValue()) {
        case 2:
            portList.xdrEncode(xdrs);
            break;
        }
        xdrs.setLength(_base);
    }
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        ioInterfaceType.xdrDecode(xdrs);
        switch (ioInterfaceType.getValue()) {
        case 2:
            portList.xdrDecode(xdrs);
            break;
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
