package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class LoadBalanceAction implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * LUNBasedBalancing control
     */
    public static final int LOAD_BALANCE_ACTION_UNKNOWN = 0;

    /**
     * LUNBasedBalancing control
     */
    public static final int LOAD_BALANCE_ACTION_RESET_STATISTICS_BASELINE = 1;

    /**
     * LUNBasedBalancing control
     */
    public static final int LOAD_BALANCE_ACTION_REBALANCE_LOAD = 2;



    private int  value;


    /**
     * null ctor
     */
    public LoadBalanceAction() {}

    /**
     * copy ctor
     */
    public LoadBalanceAction(LoadBalanceAction original) {

       // copy assignments
        value = original.value;
    }

    /**
     * value ctor
     */
    public LoadBalanceAction(int initialValue) {
        value = initialValue;
    }

        /**
         * Getter for the int value.
         */
        public int getValue() {
            return value;
        }

        /**
         * Setter for the int value.
         */
        public LoadBalanceAction setValue(int _x) {
            value = _x;
            return this;
        }

    
    /**
     * Encode members.
     *
     * @param xdrs The stream to encode to.
     * @exception RPCError On XDR errors
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(value);
    }

    /**
     * Decode members.
     * @param xdrs The stream to decode from.
     * @exception RPCError On XDR errors
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        value = xdrs.getInt();
    }
} // LoadBalanceAction
