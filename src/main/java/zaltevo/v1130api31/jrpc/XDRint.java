/*
 * Holds one int, 0 at first, and writes or reads it as a single four-byte big-endian XDR word
 * through putInt and getInt.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for an int value.
 */

public class XDRint implements XDRType
{
    private int m_Value;

    public XDRint ()
    {
        this.m_Value = 0;
    }

    public int getValue ()
    {
        return this.m_Value;
    }

    public void setValue (int value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putInt(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        this.m_Value = xdrs.getInt();
    }
}
