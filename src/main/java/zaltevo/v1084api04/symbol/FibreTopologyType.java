/*
 * Wraps one int that xdrEncode writes and xdrDecode reads as a single XDR int with no length
 * prefix. The five constants name the values 0 to 4, but neither the constructors, setValue nor
 * xdrDecode check the value against them, so any int passes through unchanged.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class FibreTopologyType implements XDRType, SYMbolAPIConstants {

    private static final long serialVersionUID = 1L;

    public static final int FIBRE_TOPOLOGY_UNKNOWN=0;
    public static final int FIBRE_TOPOLOGY_PTP=1;
    public static final int FIBRE_TOPOLOGY_FABRIC=2;
    public static final int FIBRE_TOPOLOGY_ARB_LOOP=3;
    public static final int FIBRE_TOPOLOGY_FAB_LOOP=4;
    private int value;

    /**
     * Leaves value at 0, which equals FIBRE_TOPOLOGY_UNKNOWN.
     */
    public FibreTopologyType(){}

    public FibreTopologyType(FibreTopologyType type ) {
        value = type.value;
    }

    public FibreTopologyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }
    public void setValue(int argValue) {
        this.value = argValue;
    }

    public void xdrEncode(XDROutputStream xdros)
    throws zaltevo.v1084api04.jrpc.RPCError {
        xdros.putInt(value);
    }

    public void xdrDecode(XDRInputStream xdris)
    throws zaltevo.v1084api04.jrpc.RPCError {
        value = xdris.getInt();
    }
}
