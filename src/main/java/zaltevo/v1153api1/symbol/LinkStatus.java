package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 *  Link Status provides an indication of performance across the fibre
 *  channel link.
 */
public class LinkStatus implements XDRType, SYMbolAPIConstants {

        private static final long serialVersionUID = 1L;


    /**
     * no status at all
     */
    public static final int LINK_STATUS_NONE = 0;

    /**
     * Link is up
     */
    public static final int LINK_STATUS_UP = 1;

    /**
     * Link is down
     */
    public static final int LINK_STATUS_DOWN = 2;

    /**
     * Link has failed
     */
    public static final int LINK_STATUS_FAILED = 3;



    private int  value;


    /**
     * null ctor
     */
    public LinkStatus() {}

    /**
     * copy ctor
     */
    public LinkStatus(LinkStatus original) {

       // copy assignments
        value = original.value;
    }

    /**
     * value ctor
     */
    public LinkStatus(int initialValue) {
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
        public LinkStatus setValue(int _x) {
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
} // LinkStatus
