package zaltevo.v0912api01.sam.hostwizard;

import zaltevo.v0912api01.sam.jal.HostPortInfo;

public class HbaPortIdentifier
{
    private String m_Name;
    private String m_Alias;
    private Boolean m_IsManual;
    private HostPortInfo m_PortInfo;


    /**
     * Constructor for the HbaPortIdentifier object
     *
     * @param name     The port name
     * @param alias    The port alias
     * @param isManual Whether the port was entered manually
     */
    public HbaPortIdentifier(String name, String alias, Boolean isManual)
    {
        m_Name = name;
        m_Alias = alias;
        m_IsManual = isManual;

        m_PortInfo = null;
    }


    /**
     * This constructor takes a host port info structure.
     *
     * @param portInfo
     */
    public HbaPortIdentifier(HostPortInfo portInfo)
    {
        m_PortInfo = portInfo;
        m_Name = m_PortInfo.getHostPortIdentifier();
        m_Alias = m_PortInfo.getHostPortLabel();
        m_IsManual = new Boolean(false);
    }


    /**
     * Gets the portInfo attribute of the HbaPortIdentifier object
     *
     * @return   The portInfo value
     */
    public HostPortInfo getPortInfo()
    {
        return m_PortInfo;
    }



    /**
     * Gets the name attribute of the HbaPortIdentifier object
     *
     * @return   The name value
     */
    public String getName()
    {
        return m_Name;
    }


    /**
     * Gets the alias attribute of the HbaPortIdentifier object
     *
     * @return   The alias value
     */
    public String getAlias()
    {
        return m_Alias;
    }


    /**
     * Gets the isManual attribute of the HbaPortIdentifier object
     *
     * @return   The isManual value
     */
    public Boolean getIsManual()
    {
        return m_IsManual;
    }


    /**
     * Sets the name attribute of the HbaPortIdentifier object
     *
     * @param name The new name value
     */
    public void setName(String name)
    {
        m_Name = name;
    }


    /**
     * Sets the alias attribute of the HbaPortIdentifier object
     *
     * @param alias The new alias value
     */
    public void setAlias(String alias)
    {
        m_Alias = alias;
    }


    /**
     * Sets the isManual attribute of the HbaPortIdentifier object
     *
     * @param isManual The new isManual value
     */
    public void setIsManual(Boolean isManual)
    {
        m_IsManual = isManual;
    }


    /**
     * @return   The port name
     */
    public String toString()
    {
        return (m_Name);
    }


    /**
     * Specialized equals method takes into account the fact that non-registered
     * host ports may or may not have an alias.
     *
     * @param portIdentifier The identifier to compare with
     * @return true if the names match, or if the aliases match and this alias
     *         is neither blank nor the required-alias placeholder
     */
    public boolean equals(HbaPortIdentifier portIdentifier)
    {
        if ((m_Name.equals(portIdentifier.getName()) == false) &&
                (m_Alias.equals(portIdentifier.getAlias()) == false || m_Alias.equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")) || m_Alias.length() == 0))
        {
            return false;
        }

        return true;
    }
}
