/*
 * Mutable int, defaulting to zero, written as one big-endian four-byte unit by putInt and replaced
 * on decode by getInt.
 */
package zaltevo.v1084api04.jrpc;

public class XDRint implements XDRType
{
    private int m_Value;

    public XDRint()
    {
        m_Value = 0B0;
    }

    public int getValue(){
        return m_Value;
    }

    public void setValue(int i){
        m_Value = i;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putInt(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getInt();
    }
}
