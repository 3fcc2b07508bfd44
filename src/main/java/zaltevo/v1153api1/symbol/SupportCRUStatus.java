package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SupportCRUStatus
    implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * INITIALIZE YOUR NEW API ENUMERATION TO THIS VALUE!
     */
    public static final int SUPPORT_STAT_UNKNOWN = 0;

    /**
     * Support CRU has been detected and appears to have no faults.
     */
    public static final int SUPPORT_STAT_OPTIMAL = 1;

    /**
     * Support CRU has been detected and has a fault condition.
     */
    public static final int SUPPORT_STAT_FAILED = 2;

    /**
     * The user is desiring to hot remove a support CRU that has completed its property decrementing removal process.
     */
    public static final int SUPPORT_STAT_REMOVED = 3;

    /**
     * Support CRU has been detected has no input (may also not have output).
     */
    public static final int SUPPORT_STAT_NOINPUT = 4;

    /**
     * Support CRU has been detected has inputs that do not match the configuration.
     */
    public static final int SUPPORT_STAT_INCORRECT_CONFIG = 5;

    /**
     * The raw integer value.
     */
    private int value;

    /**
     * Constructs an object with default values.
     */
    public SupportCRUStatus() {
    }

    /**
     * Returns a new value.
     * 
     * @param initialValue
     *                Initial value.
     */
    public SupportCRUStatus(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Clones another object.
     * 
     * @param other
     *                The other object to be cloned.
     */
    public SupportCRUStatus(SupportCRUStatus other) {
        this.value = other.value;
    }

    /**
     * Returns the integer value of this object.
     */
    public int getValue() {
        return this.value;
    }

    /**
     * Sets the value of this object.
     * 
     * @param newValue
     *                The new value.
     */
    public SupportCRUStatus setValue(int newValue) {
        this.value = newValue;
        return this;
    }

    @Override
    public void xdrEncode(final XDROutputStream xdrs)
        throws RPCError {
        xdrs.putInt(this.value);
    }

    @Override
    public void xdrDecode(final XDRInputStream xdrs)
        throws RPCError {
        this.value = xdrs.getInt();
    }
}
