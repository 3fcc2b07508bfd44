/*
 * Holds a host board type plus data that only some types carry, and sends it over XDR as a
 * length-prefixed tagged union. The type value is written first and decides which payload, if any,
 * follows. Encode and decode switch on that same value, so the type has to be set or read before
 * the payload.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class HostBoardTypeData implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public HostBoardTypeData()
    {}

    /**
     * Shallow copy: the clone shares the type and payload objects with the source, so changing one
     * through a getter also changes the other.
     */
    public HostBoardTypeData(HostBoardTypeData toClone)
    {
        type = toClone.type;
        dualPortIbTypeData = toClone.dualPortIbTypeData;
    }

    private HostBoardType type = new HostBoardType();

    public HostBoardType getType()
    {
        return type;
    }

    public void setType(HostBoardType type)
    {
        this.type = type;
    }

    private HostBoard2PortIbTypeData dualPortIbTypeData = new HostBoard2PortIbTypeData();

    public HostBoard2PortIbTypeData getDualPortIbTypeData()
    {
        return dualPortIbTypeData;
    }

    public void setDualPortIbTypeData(HostBoard2PortIbTypeData dualPortIbTypeData)
    {
        this.dualPortIbTypeData = dualPortIbTypeData;
    }

    public void xdrEncode(XDROutputStream output) throws RPCError
    {
        int savedLength = output.prepareLength();
        type.xdrEncode(output);
        // Only type value 8 carries the dual-port payload; any other value writes the type alone
        // and leaves dualPortIbTypeData out of the stream.
        switch (type.getValue())
        {
        case 8:
            dualPortIbTypeData.xdrEncode(output);
            break;
        default:
            break;
        }
        output.setLength(savedLength);
    }

    public void xdrDecode(XDRInputStream input) throws RPCError
    {
        // The prefix counts the bytes that follow it, so adding the position just past it gives
        // the end position of this item's body.
        int length = input.getInt() + input.getPosition();
        type.xdrDecode(input);
        switch (type.getValue())
        {
        case 8:
            dualPortIbTypeData.xdrDecode(input);
            break;
        default:
            break;
        }
        // Skips whatever the body holds past the parts read here, so the stream ends at the first
        // byte after this item.
        input.skip(length - input.getPosition());
    }
}
