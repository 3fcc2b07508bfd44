/*
 * Holds one double, 0.0 at first, and writes or reads it as eight bytes holding its IEEE 754 bit
 * pattern, high word first.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a double value.
 */

public class XDRdouble implements XDRType
{
    private double m_Value;

    public XDRdouble ()
    {
        this.m_Value = 0.0;
    }

    public double getValue ()
    {
        return this.m_Value;
    }

    public void setValue (double value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putDouble(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        this.m_Value = xdrs.getDouble();
    }
}
