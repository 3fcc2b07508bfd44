package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * One of these mappings for each opcode that has a nonzero count
 */
public class OpcodeCounter implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1;

    /*
     * This default constructor. Note that no parameters
     * can be initialized.
     */
    public OpcodeCounter() {
    }

    /*
     * Construct a OpcodeCounter from another OpcodeCounter.
     */
    public OpcodeCounter(OpcodeCounter other) {
        this.opcode = other.opcode;
        this.count = other.count;
    }

    private char opcode;

    /*
     * 	The opcode
     */
    public char getOpcode() {
        return opcode;
    }

    public void setOpcode(char _opcode) {
        opcode = _opcode;
    }

    private long count;

    /*
     * 	Number of commands received
     */
    public long getCount() {
        return count;
    }

    public void setCount(long _count) {
        count = _count;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        int lengthPosition = xdrs.prepareLength();
        xdrs.putChar(opcode);
        xdrs.putLong(count);
        xdrs.setLength(lengthPosition);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        int limitPosition = xdrs.getInt() + xdrs.getPosition();
        if (xdrs.getPosition() < limitPosition) {
            opcode = xdrs.getChar();
        }
        if (xdrs.getPosition() < limitPosition) {
            count = xdrs.getLong();
        }
        xdrs.skip(limitPosition - xdrs.getPosition());
    }
}
