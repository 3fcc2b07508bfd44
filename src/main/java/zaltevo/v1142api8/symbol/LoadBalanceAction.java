/*
 * Wraps an int load-balance action code with constants 0 to 2 and encodes it as one bare XDR int,
 * with no length frame around it.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class LoadBalanceAction implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;
    public static final int LOAD_BALANCE_ACTION_UNKNOWN = 0;
    public static final int LOAD_BALANCE_ACTION_RESET_STATISTICS_BASELINE = 1;
    public static final int LOAD_BALANCE_ACTION_REBALANCE_LOAD = 2;

    public LoadBalanceAction() {
    }

    public LoadBalanceAction(LoadBalanceAction original) {
        this.value = original.value;
    }

    /**
     * No validation is made, so any int is stored; the default constructor leaves 0, which equals
     * LOAD_BALANCE_ACTION_UNKNOWN.
     */
    public LoadBalanceAction(int initialValue) {
        value = initialValue;
    }

    private int value;

    public int getValue(){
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
        // Reads one int and overwrites value, even if the int matches none of the constants.
        value = xdrs.getInt();
    }
}
