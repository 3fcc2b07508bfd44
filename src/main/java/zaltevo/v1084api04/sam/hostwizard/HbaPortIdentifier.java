package zaltevo.v1084api04.sam.hostwizard;

import zaltevo.v1084api04.sam.jal.HostPortInfo;

/**
 * <p>This class is a wrapper for a local hosts HostPort object.</p>
 */
public class HbaPortIdentifier extends GenericInitiator
{
    private HostPortInfo m_PortInfo = null;
    
    /**
     * Create a new HbaPortIdentifier class.
     */
    public HbaPortIdentifier( HostPortInfo portInfo )
    {
        super( portInfo.getHostPortIdentifier(), portInfo.getHostPortLabel(), new Boolean( false ) );
        m_PortInfo = portInfo;
    }

    /**
     * Access the underlying port for this HBA.
     * @return the underlying host port.
     */
    public HostPortInfo getPortInfo()
    {
        return m_PortInfo;
    }

    public boolean areNamesOrLabelsEqual( GenericInitiator otherInitiator )
    {
        // Labels only count as equal if they are neither empty nor the alias placeholder
        return (
                ( getName().equals( otherInitiator.getName() ) ) ||
                ( ( getLabel().equals( otherInitiator.getLabel() ) ) &&
                  ( !getLabel().equals( Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME") ) ) &&
                  ( getLabel().length() != 0 ) )
               );
    }
}
