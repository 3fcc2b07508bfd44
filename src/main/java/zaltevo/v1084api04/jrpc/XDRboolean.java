/*
 * Mutable boolean, defaulting to false, written as a four-byte 0 or 1 by putBoolean and replaced
 * on decode by getBoolean.
 */
package zaltevo.v1084api04.jrpc;

public class XDRboolean implements XDRType
{
    private boolean m_Value;

    public XDRboolean()
    {
        m_Value = false;
    }

    public boolean getValue(){
        return m_Value;
    }

    public void setValue(boolean b){
        m_Value = b;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putBoolean(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getBoolean();
    }
}
