package zaltevo.v1032api00.sam.hostwizard;

import zaltevo.v1032api00.symbol.IOInterfaceType;

import java.awt.FontMetrics;
import java.util.List;

public abstract class PortTypeStrategy
{
    protected List m_HostPortData;
    protected IOInterfaceType m_PortType;

    
    /**
     * Constructor
     */
    public PortTypeStrategy(IOInterfaceType portType)
    {
       m_PortType = portType;
    }

    /**
     * Getter.
     * @return host initiators
     */
    public List getHostPortData()
    {
        return m_HostPortData;
    }

    /**
     * Setter.
     * @param hostPorts - available host ports
     */
    public void setHostPortData(List hostPorts)
    {
        m_HostPortData = hostPorts;
    }
    
    /**
     * @return explanation text for this port type
     */
    public abstract String getExplanationText();
    
    /**
     * @return character count needed to display a port identifier
     */
    public abstract int getPortIDLength();
    
    /**
     * @return the delimiter used within a port identifier
     */
    public abstract int getPortDelimiter();
    
    /**
     * @return the inteface type for the connection
     */
    public IOInterfaceType getPortType()
    {
        return m_PortType;
    }
    
    /**
     * @return the pixel width of the Port id column
     */
    public int getPortIDColumnWidth(FontMetrics fontMetrics)
    {
        return (getPortIDLength() * fontMetrics.getMaxAdvance());
    }
}
