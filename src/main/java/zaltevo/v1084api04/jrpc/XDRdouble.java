/*
 * Mutable double, defaulting to zero, encoded as its raw 64-bit IEEE 754 bits by putDouble and
 * replaced on decode by getDouble.
 */
package zaltevo.v1084api04.jrpc;

public class XDRdouble implements XDRType
{
    private double m_Value;

    public XDRdouble()
    {
        m_Value = 0B0;
    }

    public double getValue(){
        return m_Value;
    }

    public void setValue(double d){
        m_Value = d;
    }

    public void xdrEncode(XDROutputStream xdros)
    {
        xdros.putDouble(m_Value);
    }

    public void xdrDecode(XDRInputStream xdris) throws RPCError
    {
        m_Value = xdris.getDouble();
    }
}
