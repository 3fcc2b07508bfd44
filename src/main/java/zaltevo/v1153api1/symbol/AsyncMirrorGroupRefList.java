package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * List of AsyncMirrorGroup object references.
 */
public class AsyncMirrorGroupRefList implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupRefList() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupRefList(AsyncMirrorGroupRefList original) {
        groupRef = original.groupRef;
    }

    private AsyncMirrorGroupRef[] groupRef;

    /**
     * The list of AsyncMirrorGroup object references.
     * 
     * @return The list of AsyncMirrorGroup object references.
     */
    public AsyncMirrorGroupRef[] getGroupRef() {
        return groupRef;
    }

    /**
     * Set the list of AsyncMirrorGroup object references.
     * 
     * @param _x the new value
     * @see #getGroupRef()
     */
    public AsyncMirrorGroupRefList setGroupRef(AsyncMirrorGroupRef[] _x) {
        groupRef = _x;
        return this;
    }

    /**
     * This function allows this object to be serialized using the ONC XDR protocol.
     * 
     * @param xdrs the output stream to serialize this object to.
     * @throws RPCError if an error occurs sending the request.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        int _base = xdrs.prepareLength();
        int _cnt = groupRef == null ? 0 : groupRef.length;
        xdrs.putInt(_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            groupRef[_i].xdrEncode(xdrs);
        }
        xdrs.setLength(_base);
    }

    /**
     * This function allows this object to be de-serialized from a ONC XDR stream.
     * 
     * @param xdrs the serialized stream to load this object from.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        int _last = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < _last) {
            int _cnt = xdrs.getInt();
            groupRef = new AsyncMirrorGroupRef[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                groupRef[_i] = new AsyncMirrorGroupRef();
                groupRef[_i].xdrDecode(xdrs);
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }

}
