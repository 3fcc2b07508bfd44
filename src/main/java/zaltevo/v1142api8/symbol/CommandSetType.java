/*
 * Wraps a single int code for a command set and writes or reads it as one bare XDR int, with no
 * length prefix. The three constants are the codes defined here.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class CommandSetType implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    /**
     * The value is never checked against these constants, so any int, known or not, round-trips
     * unchanged.
     */
    public static final int COMMAND_SET_UNKNOWN = 0;
    public static final int COMMAND_SET_NVME = 1;
    public static final int COMMAND_SET_NVMEOF = 2;

    public CommandSetType() {
    }

    public CommandSetType(CommandSetType $value) {
        value = $value.value;
    }

    /**
     * Takes a raw code such as COMMAND_SET_NVME (1) and stores it as is.
     */
    public CommandSetType ( int $value ) {
        value = $value ;
    }

    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int $value) {
        this.value = $value;
    }

    @Override
    public void xdrEncode(XDROutputStream $xdr) throws RPCError {
        $xdr.putInt(value);
    }

    @Override
    public void xdrDecode(XDRInputStream $xdr) throws RPCError {
        value = $xdr.getInt();
    }

}
