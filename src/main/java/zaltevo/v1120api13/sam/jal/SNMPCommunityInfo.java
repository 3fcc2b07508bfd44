/*
 * Wraps an SNMP community record as a non-root managed object and collects the trap destinations
 * attached to it. Identity comes from a reference built from the community ref token. equals and
 * hashCode both use that reference, so two wrappers of the same community compare equal and hash
 * alike. Trap destinations are added through the package-level addSNMPTrapDestination and read
 * back as an array.
 */
package zaltevo.v1120api13.sam.jal;

import zaltevo.v1120api13.symbol.SNMPCommunity;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>This class provides information about the SNMP communities that are configured for
 * the storage array.</p>
 */
public class SNMPCommunityInfo extends SNMPCommunity
    implements ManagementObjectVersion
{
    public SNMPCommunityInfo( SNMPCommunity snmpCommunity )
    {
        super( snmpCommunity );
        m_Ref = new ManagementObjectReference( snmpCommunity.getCommunityRef().getRefToken() );
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
    }

    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    public SNMPTrapDestinationInfo[] getAssociatedTrapDestinations()
    {
        // Fills a new array on each call, so callers can change it without affecting the stored
        // list.
        return m_SNMPTrapDestinationInfos.toArray( new SNMPTrapDestinationInfo[ 
                                                        m_SNMPTrapDestinationInfos.size() ] );
    }

    public String getPermissionAsString()
    {
        String retValue;
        switch( getCommunityPermissions().getValue() )
        {
            case 1:
                retValue = Resource.getString( "READ_ONLY" );
                break;
            case 2:
                retValue = Resource.getString( "READ_WRITE" );
                break;
            // Any permission value other than 1 or 2 is shown as unknown instead of failing.
            default:
                retValue = Resource.getString( "UNKNOWN" );
                break;
        }
        return retValue;
    }

    public boolean equals( Object otherObject )
    {
        boolean retValue = false;

        if ( this == otherObject )
            retValue = true;
        else
        {
            // Objects of other types, including null, leave the result false.
            if ( otherObject instanceof SNMPCommunityInfo )
            {
                SNMPCommunityInfo other = (SNMPCommunityInfo)otherObject;
                retValue = other.m_Ref.equals( m_Ref );
            }
        }

        return retValue;
    }

    public int hashCode()
    {
        return m_Ref.hashCode();
    }

    /**
     * Nothing checks for duplicates, so adding the same destination twice lists it twice.
     */
    void addSNMPTrapDestination( SNMPTrapDestinationInfo snmpTrapDestinationInfo )
    {
        m_SNMPTrapDestinationInfos.add( snmpTrapDestinationInfo );
    }

    private ManagementObjectReference m_Ref;
    private List<SNMPTrapDestinationInfo> m_SNMPTrapDestinationInfos = new ArrayList<SNMPTrapDestinationInfo>();
}
