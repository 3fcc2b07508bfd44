package zaltevo.v1015api00.sam.hostwizard;

import zaltevo.v1015api00.sam.jal.HostPortInfo;

/**
 * Holds a host port object.
 */
public class HbaPortIdentifier extends GenericInitiator
{
	private HostPortInfo m_PortInfo = null;

	/**
	 * Constructor.
	 *
	 * @param hostPortInfo A HostPortInfo object.
	 */
	public HbaPortIdentifier(HostPortInfo hostPortInfo)
	{
		// Call the super class' constructor.
		super(hostPortInfo.getHostPortIdentifier(), hostPortInfo.getHostPortLabel(), new Boolean(false));
		m_PortInfo = hostPortInfo;
	}
	
	/**
	 * @return The HostPortInfo that this identifier holds.
	 */
	public HostPortInfo getPortInfo()
	{
		return m_PortInfo;
	}
	
	/**
	 * Determines whether or not an object with this name or label already
	 * exists in the initiator table.
	 *
	 * @param obj The object to search for.
	 * @return true if this objects name or label, have been found,
	 * false otherwise.
	 */
	public boolean areNamesOrLabelsEqual(GenericInitiator obj)
	{
		// Not very general (requires knowledge of the default label).
		if (!getName().equals(obj.getName()) && (!getLabel().equals(obj.getLabel()) || getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")) || getLabel().length() == 0))
		{
			return false;
		}
		
		return true;
	}
}
