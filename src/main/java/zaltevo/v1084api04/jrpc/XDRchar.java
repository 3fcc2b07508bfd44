/*
 * Mutable char, defaulting to a space; encoding through putChar keeps only its low byte, so wider
 * chars do not survive a round trip.
 */
package zaltevo.v1084api04.jrpc;

public class XDRchar implements XDRType
{
    private char m_Value;

    public XDRchar()
    {
        m_Value = ' ';
    }

    public char getValue(){
        return m_Value;
    }

    public void setValue(char c){
        m_Value = c;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putChar(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getChar();
    }
}
