package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Enumeration indicating the role of an AsyncMirrorGroup.
 */
public class AsyncMirrorGroupRole implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /**
     * Value indicating that the role of the AsyncMirrorGroup is unknown.
     */
    public static final int ASYNC_MIRROR_GROUP_ROLE_UNKNOWN = 0;

    /**
     * Value indicating that the AsyncMirrorGroup has the Primary role.
     */
    public static final int ASYNC_MIRROR_GROUP_ROLE_PRIMARY = 1;

    /**
     * Value indicating that the AsyncMirrorGroup has the Secondary role.
     */
    public static final int ASYNC_MIRROR_GROUP_ROLE_SECONDARY = 2;

    /**
     * Creates an instance with all fields set to their default (zero) values.
     */
    public AsyncMirrorGroupRole() {
    }

    /**
     * Creates an instance with field values copied from another instance.
     */
    public AsyncMirrorGroupRole(AsyncMirrorGroupRole original) {
        value = original.value;
    }

    private int value;

    public AsyncMirrorGroupRole(int initialValue) {
        value = initialValue;
    }

    /**
     * @return the current value of the enumeration.
     */
    public int getValue() {
        return value;
    }

    /**
     * Set the current value of the enumeration.
     * 
     * @param _x the new value
     * @see #getValue()
     */
    public AsyncMirrorGroupRole setValue(int _x) {
        value = _x;
        return this;
    }

    /**
     * This function allows this object to be serialized using the ONC XDR protocol.
     * 
     * @param xdrs the output stream to serialize this object to.
     * @throws RPCError if an error occurs sending the request.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * This function allows this object to be de-serialized from a ONC XDR stream.
     * 
     * @param xdrs the serialized stream to load this object from.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

}
