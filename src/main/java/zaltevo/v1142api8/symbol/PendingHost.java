/*
 * Describes a pending host by a label, a host type string and an array of SCSI initiator port ids,
 * framed as one length-prefixed XDR record. The encoder writes label, type, then a count and each
 * port id. The decoder reads them back in that order while bytes remain before the framed end, and
 * skips the rest. Before allocating the port array, the decoder bounds the count by the bytes
 * still left in the record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class PendingHost
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public  PendingHost()
    {
    }

    /**
     * Shares the label object and port array with the original rather than duplicating them.
     */
    public  PendingHost(PendingHost _o)
    {
        hostLabel = _o.hostLabel;
        hostType = _o.hostType;
        hostPortId = _o.hostPortId;
    }

    private UserAssignedLabel hostLabel = new UserAssignedLabel();
    private String hostType;
    private SCSIInitiatorPortId[] hostPortId;

    public UserAssignedLabel getHostLabel()
    {
        return hostLabel;
    }

    public void setHostLabel(UserAssignedLabel _x)
    {
        hostLabel = _x;
    }

    public String getHostType()
    {
        return hostType;
    }

    public void setHostType(String _x)
    {
        hostType = _x;
    }

    public SCSIInitiatorPortId[] getHostPortId()
    {
        return hostPortId;
    }

    public void setHostPortId(SCSIInitiatorPortId[] _x)
    {
        hostPortId = _x;
    }

    @Override
    public void xdrEncode(XDROutputStream _xdrs)
        throws RPCError
    {
        int _base = _xdrs.prepareLength();
        hostLabel.xdrEncode(_xdrs);
        _xdrs.putString(hostType);
        // A null port array is written as a count of 0, so it decodes back as an empty array.
        int _cnt = hostPortId == null ? 0 : hostPortId.length;
        _xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            hostPortId[_i].xdrEncode(_xdrs);
        }
        _xdrs.setLength(_base);
    }

    @Override
    public void xdrDecode(XDRInputStream _xdrs)
        throws RPCError
    {
        int _last = _xdrs.getInt() + _xdrs.getPosition();
        if (_xdrs.getPosition() < _last) {
            hostLabel.xdrDecode(_xdrs);
        }
        if (_xdrs.getPosition() < _last) {
            hostType = _xdrs.getString();
        }
        if (_xdrs.getPosition() < _last) {
            int _cnt = _xdrs.getInt();
            // Rejects a negative count or one larger than the bytes left before the end, so the
            // array size can never exceed the remaining frame. With an end of 200, position 180
            // and a count of 25, 25 exceeds 20 and an IllegalArgumentException is thrown rather
            // than an RPCError.
            if (_cnt < 0 || _cnt > _last - _xdrs.getPosition()) {
                throw new IllegalArgumentException("invalid host port id count: " + _cnt);
            }
            hostPortId = new SCSIInitiatorPortId[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
            // Each slot gets a new SCSIInitiatorPortId because its xdrDecode fills the object in
            // place.
            hostPortId[_i] = new SCSIInitiatorPortId();
                hostPortId[_i].xdrDecode(_xdrs);
            }
        }
        _xdrs.skip(_last - _xdrs.getPosition());
    }
}
