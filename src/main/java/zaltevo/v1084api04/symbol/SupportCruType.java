package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

/**
 *Support CRU Type Definition
 *
 */
public class SupportCruType implements XDRType, SYMbolAPIConstants {

    /**
     * Local serial UID for Java serialization support
     */
    private static final long serialVersionUID = 1l;

    public static final int SUPPORT_TYPE_UNKNOWN = 0;

    public static final int SUPPORT_TYPE_POWER_FAN = 1;

    public static final int SUPPORT_TYPE_BATTERY = 2;

    public static final int SUPPORT_TYPE_FAN = 3;

    public static final int SUPPORT_TYPE_POWER_SUPPLY = 4;

    private int value;

    public SupportCruType() {
        super();
    }

    /**
     * Copy Constructor for deep copy
     *
     * @param supportCruType object to be copied to this object
     */
    public SupportCruType(SupportCruType supportCruType) {
        value = supportCruType.value;
    }

    public SupportCruType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    /**
     * Encode from the class local objects to XDROutputStream
     *
     * @param encoder XDROutputStream
     * @throws RPCError RPC error for not encoding for specific types
     */
    @Override
    public void xdrEncode(XDROutputStream encoder) throws RPCError {
        /*
         * int value
         */
        encoder.putInt(value);
    }

    /**
     * Decode from XDRInputStream to its local class objects
     *
     * @param decoder XDRInputStream
     * @throws RPCError RPC error for not decoding for specific types
     */
    @Override
    public void xdrDecode(XDRInputStream decoder) throws RPCError {
        /*
         * int value
         */
        value = decoder.getInt();
    }

}
