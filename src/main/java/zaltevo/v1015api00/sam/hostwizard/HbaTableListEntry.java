package zaltevo.v1015api00.sam.hostwizard;

public class HbaTableListEntry
{
	private String m_Name;
	private String m_Alias;
	private Boolean m_IsManual;
	
	/**
	 * Constructor.
	 * 
	 * @param name HBA WWN.
	 * @param alias HBA Alias.
	 * @param isManual Whether added manually or not.
	 */
	public HbaTableListEntry(String name, String alias, Boolean isManual)
	{
		m_Name = name;
		m_Alias = alias;
		m_IsManual = isManual;
	}
	
	/**
	 * @return Returns the name.
	 */
	public String getName()
	{
		return m_Name;
	}
	
	/**
	 * @return The alias.
	 */
	public String getAlias()
	{
		return m_Alias;
	}
	
	/**
	 * @return The isManual flag.
	 */
	public Boolean getIsManual()
	{
		return m_IsManual;
	}
	
	/**
	 * @param name The name.
	 */
	public void setName(String name)
	{
		m_Name = name;
	}
	
	/**
	 * @param alias Alias.
	 */
	public void setAlias(String alias)
	{
		m_Alias = alias;
	}
	
	/**
	 * @param isManual Manual add flag.
	 */
	public void setIsManual(Boolean isManual)
	{
		m_IsManual = isManual;
	}
	
	public String toString()
	{
		return m_Name;
	}
	
}
