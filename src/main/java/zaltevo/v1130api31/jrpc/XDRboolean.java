/*
 * Holds one boolean, false at first, and writes or reads it as a four-byte XDR word through the
 * stream's putBoolean and getBoolean.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a boolean value.
 */

public class XDRboolean implements XDRType
{
    private boolean m_Value;

    public XDRboolean ()
    {
        this.m_Value = false;
    }

    public boolean getValue ()
    {
        return this.m_Value;
    }

    public void setValue (boolean value)
    {
        this.m_Value = value;
    }
    
    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putBoolean(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // Any word whose low byte is nonzero decodes as true.
        this.m_Value = xdrs.getBoolean();
    }
}
