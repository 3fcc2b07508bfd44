package zaltevo.v0917api17.sam.hostwizard;

public class HbaTableListEntry
{
		/**
	* The name of the port.
	*/
	private String m_Name;
	
		/**
	* The alias of the port.
	*/
	private String m_Alias;
	
		/**
	* Whether the port was added manually.
	*/
	private Boolean m_IsManual;
	
	/**
	* Constructor.
	*/
	public HbaTableListEntry(String argName, String argAlias, Boolean argIsManual)
	{
		super();
		
		m_Name = argName;
		m_Alias = argAlias;
		m_IsManual = argIsManual;
	}
	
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
	* Converts a HbaTableListEntry to a String.
	*/			
    public String toString()
    {
        return m_Name;
    }
}
