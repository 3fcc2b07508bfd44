/*
 * Holds one short, 0 at first, and writes or reads it as a full four-byte XDR word.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a short value.
 */

public class XDRshort implements XDRType
{
    private short m_Value;

    public XDRshort ()
    {
        this.m_Value = 0;
    }

    public short getValue ()
    {
        return this.m_Value;
    }

    public void setValue (short value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putShort(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // Decoding keeps only the low sixteen bits of the word.
        this.m_Value = xdrs.getShort();
    }
}
