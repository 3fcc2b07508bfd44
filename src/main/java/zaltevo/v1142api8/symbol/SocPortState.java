/*
 * Wraps one int port state, named by the constants 0 to 18, and writes or reads it as a single
 * bare int. A new instance holds 0, the value of SOC_PORT_STATE_UNKNOWN. SocPortDiagnosticData
 * embeds one of these as the first field of its record.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

// enumeration type definition for SocPortState
public class SocPortState implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public SocPortState() {}

    public SocPortState(SocPortState original) {
        this.value = original.value;
    }

    public SocPortState(int initialValue) {
        this.value = initialValue;
    }

    /**
     * The values run without gaps from 0 to 18, and getValue returns the raw int, so callers
     * compare it with these constants.
     */
    public static final int SOC_PORT_STATE_UNKNOWN = 0;
    public static final int SOC_PORT_STATE_INSERTED = 1;
    public static final int SOC_PORT_STATE_INSERTED_MANUAL = 2;
    public static final int SOC_PORT_STATE_LOOPBACK = 3;
    public static final int SOC_PORT_STATE_DIAG_XMIT = 4;
    public static final int SOC_PORT_STATE_BYPASSED = 5;
    public static final int SOC_PORT_STATE_BYP_NO_FRU = 6;
    public static final int SOC_PORT_STATE_BYP_TX_FAULT = 7;
    public static final int SOC_PORT_STATE_BYP_LIP_F8 = 8;
    public static final int SOC_PORT_STATE_BYP_DATA_TIMEOUT = 9;
    public static final int SOC_PORT_STATE_BYP_RX_LOS = 10;
    public static final int SOC_PORT_STATE_BYP_SYNC_LOSS = 11;
    public static final int SOC_PORT_STATE_BYP_LIP_ISOL = 12;
    public static final int SOC_PORT_STATE_BYP_PTBI = 13;
    public static final int SOC_PORT_STATE_BYP_MANUAL = 14;
    public static final int SOC_PORT_STATE_BYP_REDUNDANT = 15;
    public static final int SOC_PORT_STATE_BYP_SNOOP = 16;
    public static final int SOC_PORT_STATE_BYP_CRC_THRESH = 17;
    public static final int SOC_PORT_STATE_BYP_INVALID_OS_THRESH = 18;

    private int value;

    public int getValue() {
        return this.value;
    }

    public void setValue(int _x) {
        this.value = _x;
    }

    /**
     * Unlike the structure types, this writes no length prefix; it takes exactly four bytes, and
     * the reader must expect it at this point in the stream.
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * Any int is stored as read, including values outside 0 to 18.
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
}
