/*
 * Mutable short, defaulting to zero, padded with two zero bytes into a four-byte unit by putShort
 * and replaced on decode by getShort.
 */
package zaltevo.v1084api04.jrpc;

public class XDRshort implements XDRType
{
    private short m_Value;

    public XDRshort()
    {
        m_Value = 0B0;
    }

    public short getValue(){
        return m_Value;
    }

    public void setValue(short s){
        m_Value = s;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putShort(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getShort();
    }
}
