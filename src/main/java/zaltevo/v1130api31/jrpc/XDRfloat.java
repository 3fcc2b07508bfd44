/*
 * Holds one float, 0.0 at first, and writes or reads its IEEE 754 bit pattern as a single
 * four-byte big-endian XDR word.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a float value.
 */

public class XDRfloat implements XDRType
{
    private float m_Value;

    public XDRfloat ()
    {
        this.m_Value = (float) 0.0;
    }

    public float getValue ()
    {
        return this.m_Value;
    }

    public void setValue (float value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putFloat(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        this.m_Value = xdrs.getFloat();
    }
}
