/*
 * Describes one I/O interface as five nested records bundled in a length-prefixed XDR record:
 * interface reference, channel type, interface type data, controller reference and command
 * protocol properties. Each nested type encodes and decodes itself, and this class fixes only
 * their order and the outer length. Decoding writes into the objects already held in the fields
 * rather than creating new ones.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class IoInterface
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public IoInterface()
    {
    }

    /**
     * All five nested objects are shared with original, so decoding into or mutating one of them
     * changes both copies.
     */
    public IoInterface(final IoInterface original)
    {
        interfaceRef = original.interfaceRef;
        channelType = original.channelType;
        ioInterfaceTypeData = original.ioInterfaceTypeData;
        controllerRef = original.controllerRef;
        commandProtocolPropertiesList = original.commandProtocolPropertiesList;
    }

    /**
     * Fields start as empty objects so that xdrEncode and xdrDecode can call them without null
     * checks. Setting one to null makes either method throw NullPointerException.
     */
    private InterfaceRef interfaceRef = new InterfaceRef();

    public InterfaceRef getInterfaceRef()
    {
        return interfaceRef;
    }

    public void setInterfaceRef(final InterfaceRef _x)
    {
        interfaceRef = _x;
    }

    private ChannelType channelType = new ChannelType();

    public ChannelType getChannelType()
    {
        return channelType;
    }

    public void setChannelType(final ChannelType _x)
    {
        channelType = _x;
    }

    private IOInterfaceTypeData ioInterfaceTypeData = new IOInterfaceTypeData();

    public IOInterfaceTypeData getIoInterfaceTypeData()
    {
        return ioInterfaceTypeData;
    }

    public void setIoInterfaceTypeData(final IOInterfaceTypeData _x)
    {
        ioInterfaceTypeData = _x;
    }

    private ControllerRef controllerRef = new ControllerRef();

    public ControllerRef getControllerRef()
    {
        return controllerRef;
    }

    public void setControllerRef(final ControllerRef _x)
    {
        controllerRef = _x;
    }

    private CommandProtocolPropertiesList commandProtocolPropertiesList = new CommandProtocolPropertiesList();

    public CommandProtocolPropertiesList getCommandProtocolPropertiesList()
    {
        return commandProtocolPropertiesList;
    }

    public void setCommandProtocolPropertiesList(final CommandProtocolPropertiesList _x)
    {
        commandProtocolPropertiesList = _x;
    }

    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError
    {
        // setLength with this mark records the combined size of the five nested encodings.
        final int _base = xdrs.prepareLength();
        interfaceRef.xdrEncode(xdrs);
        channelType.xdrEncode(xdrs);
        ioInterfaceTypeData.xdrEncode(xdrs);
        controllerRef.xdrEncode(xdrs);
        commandProtocolPropertiesList.xdrEncode(xdrs);
        xdrs.setLength(_base);
    }

    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError
    {
        // Each nested record is decoded only while the position is before _last, so a short record
        // leaves the remaining fields as they were. skip then discards any unread trailing bytes.
        final int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last)
            interfaceRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            channelType.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            ioInterfaceTypeData.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            controllerRef.xdrDecode(xdrs);
        if (xdrs.getPosition() < _last)
            commandProtocolPropertiesList.xdrDecode(xdrs);
        xdrs.skip(_last - xdrs.getPosition());
    }
}
