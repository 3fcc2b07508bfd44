package zaltevo.v1030api12.sam.hostwizard;

import zaltevo.v1030api12.sam.jal.HostPortInfo;

/**
 * HbaPortIdentifier is a FC host port.
 */

public class HbaPortIdentifier extends GenericInitiator
{
    private HostPortInfo m_PortInfo = null;

    // constructor
    public HbaPortIdentifier(HostPortInfo newInit)
    {
        super(newInit.getHostPortIdentifier(),
              newInit.getHostPortLabel(),
              new Boolean(false));

        m_PortInfo = newInit;
    }
    
    public HostPortInfo getPortInfo()
    {
        return m_PortInfo;
    }
    
    // Two ports clash if their names match or they share a non-empty label
    // that is not the "alias required" placeholder.
    public boolean areNamesOrLabelsEqual(GenericInitiator other)
    {
        if ((!getName().equals(other.getName())) &&
            (((!getLabel().equals(other.getLabel())) || // If this initiator's name is not the same as the other initiator's name
              (getLabel().equals(Resource.getString("FC_CARD_REQUIRE_ALIAS_NAME"))) // If this initiator's label is not the same as the other initiator's label
              || (getLabel().length()==0)))) // and (it is not the case that we have a non-zero label and a valid user-selected alias
            // then these should not be considered equal.  However, if the labels
            // are equal, have a non-zero length, and the names are not equal,
            // then it IS an error.
            return(false);
        else
            return(true);
    }

}
