/*
 * Holds the changeable host port speeds and converts them to and from a length-prefixed XDR
 * record: encoding reserves a length slot, writes a count and each element, then fills in the
 * length, and decoding uses that length to find the record's end.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * Describes the mutable host port attributes for the storage system controller.
 */
public class HostPortsChangeableAttributes implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

    /*
     * Indicates the changeable host port interface speed.
     */
    private InterfaceSpeed[] maximumInterfaceSpeed;

    public HostPortsChangeableAttributes()
    {
    }

    public HostPortsChangeableAttributes(HostPortsChangeableAttributes original)
    {
        
        // The copy shares the same array object as the original, so changing an element through
        // one is seen by the other.
        this.maximumInterfaceSpeed = original.maximumInterfaceSpeed;

    }

    /*
     * Indicates the changeable host port interface speed.
     */
    public InterfaceSpeed[] getMaximumInterfaceSpeed()
    {
        return maximumInterfaceSpeed;
    }

    /*
     * Indicates the changeable host port interface speed.
     */
    public void setMaximumInterfaceSpeed(InterfaceSpeed[] _x)
    {
        maximumInterfaceSpeed = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _base = xdrs.prepareLength();
        int _cnt;

        // A null array is written as count 0, so it decodes as an empty array rather than null.
        _cnt = (maximumInterfaceSpeed == null) ? 0 : maximumInterfaceSpeed.length;

        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++)
        {
            maximumInterfaceSpeed[_i].xdrEncode(xdrs);
        }

        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _last = xdrs.getInt() + xdrs.getPosition();
        int _cnt;

        // A record whose length is 0 leaves the field unchanged.
        if (xdrs.getPosition() < _last)
        {
            _cnt = xdrs.getInt();
            maximumInterfaceSpeed = new InterfaceSpeed[_cnt];
            for (int _i = 0; _i < _cnt; _i++)
            {
                maximumInterfaceSpeed[_i] = new InterfaceSpeed();
                maximumInterfaceSpeed[_i].xdrDecode(xdrs);
            }
        }

        // Skipping to the record's end consumes unread trailing bytes; for example, length 12 with
        // count 0 reads 4 bytes and skips 8.
        xdrs.skip(_last - xdrs.getPosition());
    }
}
