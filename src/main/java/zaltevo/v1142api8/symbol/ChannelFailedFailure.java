/*
 * Holds a list of failed channel numbers and codes it as a length-prefixed XDR record containing a
 * count followed by one int per entry.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class ChannelFailedFailure implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

    public ChannelFailedFailure() { }

    public ChannelFailedFailure(ChannelFailedFailure original) {
        this.failedChannels = original.failedChannels;
    }

    private int[] failedChannels;
    public int[] getFailedChannels() { return this.failedChannels; }
    public void setFailedChannels(int[] value) { this.failedChannels = value; }

    public void xdrEncode(XDROutputStream xdrs) throws RPCError
    {
        int _cnt;
		int _i;
        int _base = xdrs.prepareLength();
        // A null array is written as count 0; the array {2, 5} is written as 2, 2, 5 inside the
        // length-prefixed body.
        if (null == this.failedChannels) {
            _cnt = 0;
        } else {
            _cnt = this.failedChannels.length;
        }
        xdrs.putInt(_cnt);
        for (_i = 0; _i < _cnt; _i++) {
            xdrs.putInt(this.failedChannels[_i]);
        }
        xdrs.setLength(_base);
    }

    public void xdrDecode(XDRInputStream xdrs) throws RPCError
    {
        int _cnt;
		int _i;
        int _last = xdrs.getInt() + xdrs.getPosition();
        // If the record body is empty, the array keeps its prior value, which is null for a new
        // object; otherwise it is replaced by a new array of the received count.
        if (xdrs.getPosition() < _last) {
            _cnt = xdrs.getInt();
            this.failedChannels = new int[_cnt];
            for (_i = 0; _i < _cnt; _i++) {
                this.failedChannels[_i] = xdrs.getInt();
            }
        }
        xdrs.skip(_last - xdrs.getPosition());
    }
}
