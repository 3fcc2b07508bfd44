package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.jal.HostPortInfo;

// holds the port name, the port alias, and whether the port was entered manually
public class HbaPortIdentifier
{
	// the data is strictly used to store information about the HBA port list box
	// the name is the hex name of the port, the alias is the user-entered text
    // (or system generated alias), and the manual flag states whether the port
    // has been manually entered, or if it was from the auto discovery list
	private String m_Name;
	private String m_Alias;
	private Boolean m_IsManual;
    private HostPortInfo m_PortInfo;

	public HbaPortIdentifier(String name, String alias, Boolean manual)
	{
		m_Name = name;
		m_Alias = alias;
		m_IsManual = manual;
        m_PortInfo = null;
	}
    
    public HbaPortIdentifier(HostPortInfo port_info)
    {
        m_PortInfo = port_info;
        m_Name = m_PortInfo.getHostPortIdentifier();
        m_Alias = m_PortInfo.getHostPortLabel();
        m_IsManual = new Boolean(false);
    }
    
    public HostPortInfo getPortInfo()
    {
        return m_PortInfo;
    }

	public String getName()
	{
		return m_Name;
	}

	public String getAlias()
	{
		return m_Alias;
	}

	public Boolean getIsManual()
	{
		return m_IsManual;
	}

	public void setName(String name)
	{
		m_Name = name;
	}

	public void setAlias(String alias)
	{
		m_Alias = alias;
	}

	public void setIsManual(Boolean flag)
	{
		m_IsManual = flag;
	}

	public String toString()
	{
		return m_Name;
	}

	public boolean equals(HbaPortIdentifier port)
	{
		if (m_Name.equals(port.getName()) ||
			(m_Alias.equals(port.getAlias()) &&
			 !m_Alias.equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")) &&
			 (m_Alias.length() != 0)))
			return true;
		else
			return false;
	}
}
