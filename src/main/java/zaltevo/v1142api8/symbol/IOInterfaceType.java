package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * 11.42 API 8 IOInterfaceType structure.
 * See <code>IO_INTERFACE_TYPE</code> enumeration.
 */
@SuppressWarnings("unused")
public class IOInterfaceType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    public static final int IO_IF_NOT_IMPLEMENTED = 0;
    public static final int IO_IF_SCSI = 1;
    public static final int IO_IF_FC = 2;
    public static final int IO_IF_SATA = 3;
    public static final int IO_IF_SAS = 4;
    public static final int IO_IF_ISCSI = 5;
    public static final int IO_IF_IB = 6;
    public static final int IO_IF_FCOE = 7;
    public static final int IO_IF_NVMEOF = 8;

    /**
     * Creates an IOInterfaceType.
     */
    public IOInterfaceType() {
        this.value = 0;
    }

    /**
     * Creates a IOInterfaceType from another.
     *
     * @param original another IOInterfaceType
     */
    public IOInterfaceType(IOInterfaceType original) {
        this.value = original.value;
    }

    /**
     * Creates an IOInterfaceType with a given value.
     *
     * @param initialValue initial value of the IOInterfaceType
     */
    public IOInterfaceType(int initialValue) {
        this.value = initialValue;
    }

    // See IO_INTERFACE_TYPE enum.
    private int value;

    public int getValue() {
        return value;
    }

    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs)
            throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs)
            throws RPCError {
        value = xdrs.getInt();
    }

}
