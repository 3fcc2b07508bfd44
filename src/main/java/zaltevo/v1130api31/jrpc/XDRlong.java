/*
 * Holds one long, 0 at first, and writes or reads it as eight big-endian bytes, with the high
 * four-byte word coming first.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a long value.
 */

public class XDRlong implements XDRType
{
    private long m_Value;

    public XDRlong ()
    {
        this.m_Value = 0L;
    }

    public long getValue ()
    {
        return this.m_Value;
    }

    public void setValue (long value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putLong(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        this.m_Value = xdrs.getLong();
    }
}
