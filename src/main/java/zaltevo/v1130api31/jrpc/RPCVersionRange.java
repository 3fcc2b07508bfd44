package zaltevo.v1130api31.jrpc;

/**
 * <P> A range of RPC versions, from low to high.</P>
 */

public class RPCVersionRange implements XDRType, RPCMsgConstants {

    private static final long serialVersionUID = 1L;

    /**
     * The lowest version supported.
     */
    private int low;

    /**
     * The highest version supported.
     */
    private int high;

    /**
     * Default constructor for an RPCVersionRange object.
     */
    public RPCVersionRange() {}

    /**
     * Copy constructor for an RPCVersionRange object.
     */
    
    public RPCVersionRange ( RPCVersionRange original ) {
        this.low = original.low;
        this.high = original.high;
    }
    
    /**
     * Returns the lowest version supported.
     */
    public int getLow() {
        return low;
    }

    /**
     * Sets the lowest version supported.
     */
    public void setLow(int _x) {
        low = _x;
    }

    /**
     * Returns the highest version supported.
     */
    public int getHigh() {
        return high;
    }

    /**
     * Sets the highest version supported.
     */
    public void setHigh(int _x) {
        high = _x;
    }

    /**
     * Encode this object using an <code>XDROutputStream</code>.
     * The output is sent to the specified stream.
     *
     * @param xdrs the output stream used for XDR encoding
     *
     * @exception RPCError an exception that occurs during encoding
     */
    public void xdrEncode(XDROutputStream xdrs) throws RPCError {
        xdrs.putInt(low);
        xdrs.putInt(high);
    }


    /**
     * Decode this object using an <code>XDRInputStream</code>.
     *
     * @param xdrs the input stream used for XDR decoding
     *
     * @exception RPCError an exception that occurs during decoding
     */
    public void xdrDecode(XDRInputStream xdrs) throws RPCError {
        low = xdrs.getInt();
        high = xdrs.getInt();
    }

}
