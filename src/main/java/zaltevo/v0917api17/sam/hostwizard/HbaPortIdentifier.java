package zaltevo.v0917api17.sam.hostwizard;

import zaltevo.v0917api17.sam.jal.HostPortInfo;

public class HbaPortIdentifier
{
	/**
	* The name of the port.
	*/
	private String m_Name = "";
	
	/**
	* The alias of the port.
	*/
	private String m_Alias = "";
	
	/**
	* Whether the port was added manually.
	*/
	private Boolean m_IsManual = new Boolean(false);
	
	private HostPortInfo m_PortInfo = null;
	
	/**
	* Constructor.
	*/
	public HbaPortIdentifier(String argName, String argAlias, Boolean argIsManual)
	{
		super();
		
		m_Name = argName;
		m_Alias = argAlias;
		m_IsManual = argIsManual;
		m_PortInfo = null;
	}
	
	public HbaPortIdentifier(HostPortInfo argHostPortInfo)
	{
		super();
		
		m_PortInfo = argHostPortInfo;
		m_Name = argHostPortInfo.getHostPortIdentifier();
		m_Alias = argHostPortInfo.getHostPortLabel();
		m_IsManual = new Boolean(false);
	}
	
    /**
    * Constructor
    */
    public HbaPortIdentifier(HbaPortIdentifier hbaPortIdentifier)
    {
        super();
        
        this.m_PortInfo  = hbaPortIdentifier.getPortInfo();
        this.m_Name  = hbaPortIdentifier.getName();
        this.m_Alias  = hbaPortIdentifier.getAlias();
        this.m_IsManual  = hbaPortIdentifier.getIsManual();
    }
    
	public HostPortInfo getPortInfo(){  return  m_PortInfo; }
	/**
	* gets the name of the port
	*/
	public String getName()
	{
		return m_Name;
	}
	
	/**
	* gets the name of the alias
	*/
	public String getAlias()
	{
		return m_Alias;
	}
		
	/**
	* gets a flag indicating whether the port is manually added
	*/		
	public Boolean getIsManual()
	{
		return m_IsManual;
	}
	
	/**
	* sets the name of the port
	*/
	public void setName(String argName)
	{
		m_Name = argName;
	}
	
	/**
	* sets the name of the alias
	*/
	public void setAlias(String argAlias)
	{
		m_Alias = argAlias;
	}
	
	/**
	* sets a flag indicating whether the port is manually added
	*/			
	public void setIsManual(Boolean argIsManual)
	{
		m_IsManual = argIsManual;
	}
	
    /**
	* Converts a HbaPortIdentifier to a String
	*/			
    public String toString()
    {
        return m_Name;
    }
    
    public boolean equals(HbaPortIdentifier port)
    {
        if((m_Name.equals(port.getName())) || 
                ((m_Alias.equals(port.getAlias())) && !(m_Alias.equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"))) &&
                (m_Alias.length() != 0)))
            return true;
        else
            return false;
    }
}
