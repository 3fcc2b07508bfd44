package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

@SuppressWarnings("all")
public class RecurrenceType implements XDRType, SYMbolAPIConstants {
    /**
     * Serial version UID.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Automatic generated constants.
     */
    public static final int RECURRENCE_UNKNOWN = 0;
    /**
     * Automatic generated constants.
     */
    public static final int RECURRENCE_UNLIMITED = 1;
    /**
     * Automatic generated constants.
     */
    public static final int RECURRENCE_COUNT = 2;
    /**
     * Automatic generated constants.
     */
    public static final int RECURRENCE_END_DATE = 3;

    /**
     * Automatic generated initializer.
     */
    public RecurrenceType() {

    }

    /**
     * Automatic generated copy constructor.
     * @param o The RecurrenceType to copy.
     */
    public RecurrenceType(RecurrenceType o) {
        this.value = o.value;
    }

    /**
     * Automatic generated initializer.
     * @param value The value to initialize this RecurrenceType.
     */
    public RecurrenceType(int value) {
        this.value = value;
    }
    /**
     * Enumeration value.
     */
    private int value;
    /**
     * Return the enumeration value.
     * @return the enumeration value.
     */
    public int getValue() {
        return this.value;
    }
    /**
     * Set the enumeration value.
     * @param value the new enumeration value.
     */
    public void setValue(int value) {
        this.value = value;
    }

    /**
     * RPC packer method.
     * @param out The XDROutputStream to pack the data on.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrEncode(XDROutputStream out) throws RPCError {
        out.putInt(value);
        return;
    }

    /**
     * RPC unpacker method.
     * @param in The XDRInputStream to unpack the data from.
     * @exception RPCError for remote procedure call errors.
     */
    public void xdrDecode(XDRInputStream in) throws RPCError {
        this.value = in.getInt();
        return;
    }

}
