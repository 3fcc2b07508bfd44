/*
 * Attribute that pairs an int port with a String data value; the port is 0 and the data null until
 * the three-argument constructor or the setters assign them.
 */
package zaltevo.v1084api04.sam.scriptengine;

public class NetInterfaceAttributeValuePair extends Attribute {
    private int m_Port = 0;
    private String m_Data = null;

    public NetInterfaceAttributeValuePair() {
        super();
    }

    public NetInterfaceAttributeValuePair(int attrType) {
        super(attrType);
    }

    public NetInterfaceAttributeValuePair(int attrType, int port, String data) {

    super.setAttributeType(attrType);

    m_Port = port;
    m_Data = data;
    }

    public void setPort(int port) {
    m_Port = port;
    }

    public int getPort() {
    return m_Port;
    }

    public void setData(String data) {
    m_Data = data;
    }

    /**
     * Returns null when no data was supplied through the constructor or setData.
     */
    public String getData() {
    return m_Data;
    }

}
