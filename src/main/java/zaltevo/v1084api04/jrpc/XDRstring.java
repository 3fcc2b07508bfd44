/*
 * Mutable string, defaulting to empty, written by putString as a length, the low byte of each char
 * and zero padding; decode replaces it.
 */
package zaltevo.v1084api04.jrpc;

public class XDRstring implements XDRType
{
    private String m_Value;

    public XDRstring(){
        m_Value = new String();
    }

    public String getValue(){
        return m_Value;
    }

    public void setValue(String value){
        m_Value = value;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putString(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getString();
    }
}
