/*
 * Records where a host port sits, sent over XDR as a tagged union: an interface type value
 * followed by the one port identifier that type selects. Values 2, 4 and 6 choose fcPortName,
 * sasPortName and ibPortName, and any other value carries no identifier. All three identifier
 * objects live in the instance, but only the selected one is written or refreshed by decode.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostPortLocation implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostPortLocation()
    {}

    /**
     * Shallow copy: the type and all three identifier objects are shared with the source.
     */
    public HostPortLocation(HostPortLocation toClone)
    {
        ioInterfaceType = toClone.ioInterfaceType;
        fcPortName = toClone.fcPortName;
        ibPortName = toClone.ibPortName;
        sasPortName = toClone.sasPortName;
    }

    private IOInterfaceType ioInterfaceType = new IOInterfaceType();

    public IOInterfaceType getIoInterfaceType()
    {
        return ioInterfaceType;
    }

    public void setIoInterfaceType(IOInterfaceType ioInterfaceType)
    {
        this.ioInterfaceType = ioInterfaceType;
    }

    private HostPortName fcPortName = new HostPortName();

    public HostPortName getFcPortName()
    {
        return fcPortName;
    }

    public void setFcPortName(HostPortName fcPortName)
    {
        this.fcPortName = fcPortName;
    }

    private IbGlobalId ibPortName = new IbGlobalId();

    public IbGlobalId getIbPortName()
    {
        return ibPortName;
    }

    public void setIbPortName(IbGlobalId ibPortName)
    {
        this.ibPortName = ibPortName;
    }

    private SasAddress sasPortName = new SasAddress();

    public SasAddress getSasPortName()
    {
        return sasPortName;
    }

    public void setSasPortName(SasAddress sasPortName)
    {
        this.sasPortName = sasPortName;
    }

    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        ioInterfaceType.xdrEncode(output);
        // For a type value of 4 the body holds the type and then sasPortName; fcPortName and
        // ibPortName are not written at all.
        switch (ioInterfaceType.getValue())
        {
        case 2:
            fcPortName.xdrEncode(output);
            break;
        case 4:
            sasPortName.xdrEncode(output);
            break;
        case 6:
            ibPortName.xdrEncode(output);
            break;
        default:
            break;
        }
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        int length = input.getInt() + input.getPosition();
        // The tag is read with no check against the body length, and then a payload is read only
        // for tags 2, 4 and 6, so the unselected identifiers keep whatever they held.
        ioInterfaceType.xdrDecode(input);
        switch (ioInterfaceType.getValue())
        {
        case 2:
            fcPortName.xdrDecode(input);
            break;
        case 4:
            sasPortName.xdrDecode(input);
            break;
        case 6:
            ibPortName.xdrDecode(input);
            break;
        default:
            break;
        }
        // Skips what the selected identifier did not consume, so the stream ends at the first byte
        // after this item.
        input.skip(length - input.getPosition());
    }
}
