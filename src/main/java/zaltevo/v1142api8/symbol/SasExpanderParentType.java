package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/**
 * SasExpanderParentType is an enumerated type of the different
 * types for the parent that the SAS expander can be attached
 * to.
 *
 */
public class SasExpanderParentType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1;

    /**
     * The SAS expanders parent type is not known.
     * This may be the case for SAS expanders which are
     * not directly controlled by the RAID controller
     * that the API is reporting on.
     */
    public static final int SAS_EXPANDER_PARENT_UNKNOWN = 1;

    /**
     * The SAS expander is directly attached to the
     * controller.
     */
    public static final int SAS_EXPANDER_PARENT_CONTROLLER = 2;

    /**
     * The SAS expander is directly attached to the
     * expansion physical module (ESM).
     */
    public static final int SAS_EXPANDER_PARENT_ESM = 3;

    /**
     * The expander is directly attached to the drawer,
     * but not via an ESM e.g. an expander that is part
     * of an iSeries drawer design.
     */
    public static final int SAS_EXPANDER_PARENT_DRAWER = 4;

    /**
     * create a new SasExpanderParentType struct.
     */
    public SasExpanderParentType() {
    }

    /**
     * Create a new SasExpanderParentType, initialized from another instance.
     */
    public SasExpanderParentType(SasExpanderParentType original) {
        value = original.value;
    }

    /**
     * create a new SasExpanderParentType with value set.
     */
    public SasExpanderParentType(int initialValue) {
        value = initialValue;
    }

    private int value;
    public int getValue() {
        return value;
    }
    public void setValue(int _x) {
        value = _x;
    }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
