/*
 * Wraps one int status code that is written to and read from an XDR stream as a single bare int,
 * with no length prefix. The three constants name the codes 0, 1 and 2, but the int constructor,
 * setValue and xdrDecode all store any int without checking it against them.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class DirectoryServicesStatus implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    public static final int DIR_SERVICE_OPTIMAL = 0;
    public static final int DIR_SERVICE_CONFIG_CHANGE = 1;
    public static final int DIR_SERVICE_ERROR = 2;

    private int value;

    public DirectoryServicesStatus() {
    }

    /**
     * Copies only the int code, so later changes to either instance do not affect the other.
     */
    public DirectoryServicesStatus(final DirectoryServicesStatus original) {
        this.value = original.value;
    }

    public DirectoryServicesStatus(final int initialValue) {
        value = initialValue;
    }

    public int getValue() {
        return value;
    }

    public DirectoryServicesStatus setValue(final int _x) {
        value = _x;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }

}
