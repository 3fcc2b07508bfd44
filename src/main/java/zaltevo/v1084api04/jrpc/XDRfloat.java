/*
 * Mutable float, defaulting to zero, encoded as its raw 32-bit IEEE 754 bits by putFloat and
 * replaced on decode by getFloat.
 */
package zaltevo.v1084api04.jrpc;

public class XDRfloat implements XDRType
{
    private float m_Value;

    public XDRfloat()
    {
        m_Value = 0.0F;
    }

    public float getValue(){
        return m_Value;
    }

    public void setValue(float f){
        m_Value = f;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putFloat(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getFloat();
    }
}
