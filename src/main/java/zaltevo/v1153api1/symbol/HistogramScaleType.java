package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class HistogramScaleType implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public static final int HISTOGRAM_SCALE_TYPE_LINEAR = 0;

    public static final int HISTOGRAM_SCALE_TYPE_LOG_BASE_2 = 1;

    public static final int HISTOGRAM_SCALE_TYPE_LOG_BASE_10 = 2;

    private int value;

    public HistogramScaleType() {}

    public HistogramScaleType(final HistogramScaleType that) {
        value = that.value;
    }

    public HistogramScaleType(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public HistogramScaleType setValue(final int _x) {
        value = _x;
        return this;
    }

    /**
     * Encode XDR data.
     *
     * @param xdrs The XDR stream to write.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrEncode(final XDROutputStream xdrs) throws RPCError
    {
        xdrs.putInt(value);
    }

    /**
     * Decode XDR data.
     *
     * @param xdrs The XDR stream to read.
     *
     * @throws RPCError Thrown on underlying stream errors.
     */
    @Override
    public void xdrDecode(final XDRInputStream xdrs) throws RPCError
    {
        value = xdrs.getInt();
    }
}
