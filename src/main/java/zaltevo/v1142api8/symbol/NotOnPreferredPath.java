/*
 * Pairs a preferred owner controller reference with a list of volume references and serializes
 * them as one length-prefixed record. Encoding writes the length word, the owner through its own
 * xdrEncode, then a count and each volume in turn. Decoding reads the same sequence, and the
 * length bounds both fields, so a short record leaves the volume list untouched.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class NotOnPreferredPath implements XDRType, SYMbolAPIConstants
{
private static final long serialVersionUID = 1L;

public NotOnPreferredPath() {
}


public NotOnPreferredPath(NotOnPreferredPath original) {
    this.preferredOwner = original.preferredOwner;
    this.volumes = original.volumes;
}

private ControllerRef preferredOwner = new ControllerRef();

public ControllerRef getPreferredOwner()
{
    return this.preferredOwner;
}
public void setPreferredOwner(ControllerRef _x)
{
    this.preferredOwner = _x;
}

private AbstractVolRef[] volumes;

public AbstractVolRef[] getVolumes()
{
    return this.volumes;
}
public void setVolumes(AbstractVolRef[] _x)
{
    this.volumes = _x;
}


public void xdrEncode(XDROutputStream xdrs)
    throws RPCError
{
    int _base = xdrs.prepareLength();
    preferredOwner.xdrEncode(xdrs);
    {
        // Varying array
        int _cnt = volumes == null ? 0 : volumes.length;
        // Null volumes are sent as count 0 and come back as an empty array.
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            volumes[_i].xdrEncode(xdrs);
        }
    }
    xdrs.setLength(_base);
}

public void xdrDecode(XDRInputStream xdrs)
    throws RPCError
{
    // Length prefix; fields beyond it keep their defaults
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last)
        preferredOwner.xdrDecode(xdrs);
    if (xdrs.getPosition() < _last) {
        int _cnt;
        // Varying array
        _cnt = xdrs.getInt();
        if (_cnt < 0)
            throw new IllegalArgumentException("Negative array count: " + _cnt);
        // Elements are gathered in a list and copied to an array only after all of them decode.
        // The array is therefore sized by how many were actually read, and a failure partway
        // through leaves volumes unchanged.
        List<AbstractVolRef> _list = new ArrayList<AbstractVolRef>();
        for (int _i = 0; _i < _cnt; _i++) {
            AbstractVolRef _elem = new AbstractVolRef();
            _elem.xdrDecode(xdrs);
            _list.add(_elem);
        }
        volumes = _list.toArray(new AbstractVolRef[_list.size()]);
    }
    xdrs.skip(_last - xdrs.getPosition());
}
}
