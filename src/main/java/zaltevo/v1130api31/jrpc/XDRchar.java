/*
 * Holds one char, a space at first, and writes or reads it as a four-byte XDR word through putChar
 * and getChar.
 */
package zaltevo.v1130api31.jrpc;

/**
 * XDR wrapper for a char value.
 */

public class XDRchar implements XDRType
{
    private char m_Value;

    public XDRchar ()
    {
        this.m_Value = ' ';
    }

    public char getValue ()
    {
        return this.m_Value;
    }

    public void setValue (char value)
    {
        this.m_Value = value;
    }

    /** {@inheritDoc} */
    public void xdrEncode (XDROutputStream xdrs)
    {
        xdrs.putChar(this.m_Value);
    }

    /** {@inheritDoc} */
    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // Only the low eight bits survive a round trip.
        this.m_Value = xdrs.getChar();
    }
}
