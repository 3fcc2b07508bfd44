/*
 * Wraps an int code for the kind of failed object and transfers it as one bare XDR int with no
 * length prefix.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

// Specifies the type of a failed object
public class LockdownFaultObjectType
    implements XDRType, SYMbolAPIConstants
{
	private static final long serialVersionUID = 1L;

	/**
	 * These are named codes for value, from 0 to 4. Nothing here checks value against them, so
	 * unknown codes read from the wire are stored and sent back unchanged.
	 */
	public static final int LD_FAULT_OBJ_TYPE_UNKNOWN = 0x00;
    public static final int LD_FAULT_OBJ_TYPE_CONTROLLER = 0x01;
    public static final int LD_FAULT_OBJ_TYPE_HOSTBOARD = 0x02;
    public static final int LD_FAULT_OBJ_TYPE_CACHE_DIMM = 0x03;
    public static final int LD_FAULT_OBJ_TYPE_CONTROLLER_TRAY = 0x04;

    // Constructor
    public LockdownFaultObjectType() {
    }

    // Copy Constructor
    public LockdownFaultObjectType(LockdownFaultObjectType o) {
        value = o.value;
    }

    private int value;

    // Value
    public LockdownFaultObjectType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void xdrEncode(XDROutputStream xdrOut)
        throws RPCError
    {
        xdrOut.putInt(value);
    }

    /**
     * Consumes exactly one four-byte int and no framing, so an enclosing record that reads this
     * type advances by four bytes.
     */
    public void xdrDecode(XDRInputStream xdrIn)
        throws RPCError
    {
        value = xdrIn.getInt();
    }
}
