/*
 * Enumerates histogram scale types as ints: linear, log base 2 and log base 10. The value is
 * written and read as a single bare int with no length prefix. Decode does not check the value
 * against the three constants.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

/*
 * SYMbol XDR Enumeration
*/
public class HistogramScaleType implements XDRType, SYMbolAPIConstants
{

    private static final long serialVersionUID = 1L;
    public static final int HISTOGRAM_SCALE_TYPE_LINEAR = 0;
    public static final int HISTOGRAM_SCALE_TYPE_LOG_BASE_2 = 1;
    public static final int HISTOGRAM_SCALE_TYPE_LOG_BASE_10 = 2;

    public HistogramScaleType() 

    {
        super();
    }

    public HistogramScaleType(HistogramScaleType original)

    {
        super();
        this.value = original.value;
    }

    /**
     * The no-argument constructor leaves value at 0, which is the linear constant; this
     * constructor instead sets whatever int it is given.
     */
    public HistogramScaleType(int initialValue)

    {
        value = initialValue;
    }

/*
 * Integer
 */
    private int value;
    public int getValue() {return value;}
    public void setValue(int _x) {this.value = _x;}

    @Override
    public void xdrEncode(XDROutputStream xdrs)
         throws RPCError
    {
        xdrs.putInt(value);
    }
    @Override
    public void xdrDecode(XDRInputStream xdrs)
        throws RPCError
    {
        value = xdrs.getInt();
    }
}
