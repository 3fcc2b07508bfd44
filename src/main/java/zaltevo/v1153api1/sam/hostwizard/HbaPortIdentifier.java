package zaltevo.v1153api1.sam.hostwizard;

import zaltevo.v1153api1.sam.jal.HostPortInfo;

/**
 * Host port identifier info.
 */
public class HbaPortIdentifier extends GenericInitiator
{
    private HostPortInfo         m_PortInfo = null;

    /**
     * Constructor
     */
    public HbaPortIdentifier(HostPortInfo hpi)
    {
        super(hpi.getHostPortIdentifier(),hpi.getHostPortLabel(),new Boolean(false));
        m_PortInfo = hpi;
    }

    /**
     * @return <code>HostPortInfo</code>
     */
    public HostPortInfo getPortInfo()
    {
        return m_PortInfo;
    }

		/**
     * <p>If the label is the "required" placeholder it does not count as a match,
     * only the names are compared then.</p>
     * @param initiator the initiator to compare with
     * @return true if the names or the non-empty, non-placeholder labels match
     * @see zaltevo.v1153api1.sam.hostwizard.GenericInitiator#areNamesOrLabelsEqual(zaltevo.v1153api1.sam.hostwizard.GenericInitiator)
     *
     */
    public boolean areNamesOrLabelsEqual(GenericInitiator initiator)
    {
        return getName().equals(initiator.getName()) ||
                        (getLabel().equals(initiator.getLabel()) && (!getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME")) && getLabel().length() != 0)) ? true : false;
    }
}
