/*
 * Wraps a single int identifying an SA attribute and encodes it as one bare XDR int with no length
 * prefix, unlike the record types around it. The constants name the known identifier values.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SA Attribute Identifiers
 */
public class SAAttributeID implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;
    
    public static final int UNUSED = (0);
    public static final int OEM_SPECIFIC_ARRAY_TYPE = (1);
    public static final int MGMT_APPLICATION_TYPE = (2);
    public static final int CONTROLLER_LOCKED_DOWN = (3);
    public static final int DATABASE_RECOVERY_MODE = (4);
    public static final int T10_PI_ANALYSIS_LOCKDOWN = (5);
    public static final int VEOS_ARRAY = (6);
    public static final int SYMBOL_AUTH_HMAC256_SUPPORT = (7);
    public static final int CONTROLLER_LOCKDOWN_CAUSE = (8);


    public SAAttributeID() {
    }

    /**
     * Copy constructor. Creates a deep copy.
     * @param original The object being copied.
     */
    public SAAttributeID(SAAttributeID original) {
        this.value = original.value;
    }

    public SAAttributeID(int initialValue) {
        this.value = initialValue;
    }

    /**
     * Nothing ties value to the constants above: setValue, the int constructor and xdrDecode
     * accept any int, and an unknown identifier round-trips unchanged.
     */
    private int value;
    public int getValue() {
        return this.value;
    }
    public void setValue(int _x) {
        this.value = _x;
    }
    @Override
    public void xdrEncode( XDROutputStream xdrs ) throws RPCError {
        // Only four bytes are written, and no length precedes them, so the reader must expect
        // exactly this one int.
        xdrs.putInt(this.value);
    }
    
    @Override
    public void xdrDecode( XDRInputStream xdrs ) throws RPCError {
        this.value = xdrs.getInt();
    }
}
