package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Data structure type and type constants for support CRU
 */
public class SupportCruType
    implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    /**
     * INITIALIZE YOUR NEW API ENUMERATION TO THIS VALUE!
     */
    public static final int SUPPORT_TYPE_UNKNOWN = 0;

    /**
     * Combined Fan and power supply
     */
    public static final int SUPPORT_TYPE_POWER_FAN = 1;

    /**
     * Controller battery (mainly relevant to portables)
     */
    public static final int SUPPORT_TYPE_BATTERY = 2;

    /**
     * Fans only
     */
    public static final int SUPPORT_TYPE_FAN = 3;

    /**
     * Power supply only.
     */
    public static final int SUPPORT_TYPE_POWER_SUPPLY = 4;

    /**
     * The raw integer value.
     */
    private int value;

    /**
     * Constructs an object with default values.
     */
    public SupportCruType() {
    }

    /**
     * Returns a new value.
     * 
     * @param initialValue
     *                Initial value.
     */
    public SupportCruType(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Clones another object.
     * 
     * @param other
     *                The other object to be cloned.
     */
    public SupportCruType(SupportCruType other) {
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
    public SupportCruType setValue(int newValue) {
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
