package zaltevo.v1015api00.sam.hostwizard;

/**
 * Wrapper class for elements that can be placed into an initiator table.
 * This is used by both the iSCSI and HBA host port cards.
 */
public class GenericInitiator
{
	/**
	 * The canonical name.
	 */
	private String m_Name = "";

	/**
	 * The FRIENDLY name.
	 */
	private String m_Label = "";

	/**
	 * Flag indicating whether or not the object was created in the
	 * current wizard execution.
	 */
	private Boolean m_UserDefined = new Boolean(false);

	/**
	 * Constructor.
	 *
	 * @param name The canonical name.
	 * @param label The user friendly label.
	 * @param userDefined Whether or not the object was created in the
	 * current wizard execution.
	 */
	public GenericInitiator(String name, String label, Boolean userDefined)
	{
		m_Name = name;
		m_Label = label;
		m_UserDefined = userDefined;
	}
	
	/**
	 * Constructor.
	 *
	 * @param original The original object to use as a
	 * template.
	 */
	public GenericInitiator(GenericInitiator original)
	{
		this(original.m_Name, original.m_Label, original.m_UserDefined);
	}

	/**
	 * @return The canonical name.
	 */
	public String getName()
	{
		return m_Name;
	}

	/**
	 * @return The user friendly name.
	 */
	public String getLabel()
	{
		return m_Label;
	}

	/**
	 * @return The flag indicating whether or not the object was created
	 * in the current wizard execution.
	 */
	public Boolean isUserDefined()
	{
		return m_UserDefined;
	}

	/**
	 * @param name The name.
	 */
	public void setName(String name)
	{
		m_Name = name;
	}

	/**
	 * @param label The user friendly label.
	 */
	public void setLabel(String label)
	{
		m_Label = label;
	}

	/**
	 * @param userDefined Flag indicating whether or not the object was created
	 * in the current wizard execution.
	 */
	public void setUserDefined(Boolean userDefined)
	{
		m_UserDefined = userDefined;
	}
	
	/**
	 * Method required to display data in a table.
	 * 
	 * @return object's canonical name.
	 */
	public String toString()
	{
		return m_Name;
	}
	
	/**
	 * Determines whether or not an object with this name or label already
	 * exists in the initiator table.
	 * 
	 * Subclasses may override this method if more specific names 
	 * or labels are used.
	 *
	 * @param obj The object to search for.
	 * @return true if this objects name or label, has been found, 
	 * false otherwise.
	 */
	public boolean areNamesOrLabelsEqual(GenericInitiator obj)
	{
		// An empty label never counts as a match.
		if (m_Name.equals(obj.getName()) || (m_Label.equals(obj.getLabel()) && m_Label.length() != 0))
		{
			return true;
		}
		
		return false;
	}
}
