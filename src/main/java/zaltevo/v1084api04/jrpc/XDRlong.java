/*
 * Mutable long, defaulting to zero, written as eight big-endian bytes by putLong and replaced on
 * decode by getLong.
 */
package zaltevo.v1084api04.jrpc;

public class XDRlong implements XDRType
{
    private long m_Value;

    public XDRlong()
    {
        m_Value = 0B0L;
    }

    public long getValue(){
        return m_Value;
    }

    public void setValue(long l){
        m_Value = l;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putLong(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getLong();
    }
}
