/*
 * Wraps an SNMP community record as a non-root object-graph member identified by its community ref
 * token. It resolves nothing itself. Each trap destination that resolves to this community calls
 * addSNMPTrapDestination during its own swizzleReferences, so the list of associated destinations
 * is complete only after every destination has been swizzled. Equality and hashing use the
 * reference alone.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.v1140api12.symbol.SNMPCommunity;

import java.util.ArrayList;
import java.util.List;

public class SNMPCommunityInfo extends SNMPCommunity implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    
    /**
     * Filled only through addSNMPTrapDestination; entries keep the order of the calls, and
     * duplicates are not filtered.
     */
    private List<SNMPTrapDestinationInfo>       m_SNMPTrapDestinationInfos = new ArrayList<SNMPTrapDestinationInfo>();
        
    public SNMPCommunityInfo(SNMPCommunity snmpCommunity) {
        super(  snmpCommunity );
        m_Ref = new ManagementObjectReference( snmpCommunity.getCommunityRef().getRefToken());
    }
    
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        //Do nothing
    }

    /* (non-Javadoc)
     * @see zaltevo.v1140api12.sam.jal.ManagementObjectVersion#getReference()
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    /* (non-Javadoc)
     * @see zaltevo.v1140api12.sam.jal.ManagementObjectVersion#isRoot()
     */
    public boolean isRoot()
    {
        return false;
    }
    
    public SNMPTrapDestinationInfo[] getAssociatedTrapDestinations()
    {
        // Copies into a new array of exactly the list's size, so callers cannot change the
        // internal list through the result.
        return (SNMPTrapDestinationInfo[]) m_SNMPTrapDestinationInfos.toArray( new SNMPTrapDestinationInfo[m_SNMPTrapDestinationInfos.size()] );
    }
    
    public String getPermissionAsString()
    {
        String retVal;

        switch ( getCommunityPermissions().getValue() )
        {
            // read only
            case 1:
                retVal = Resource.getString( "READ_ONLY" );
                break;

            // read write
            case 2:
                retVal = Resource.getString( "READ_WRITE" );
                break;

            default:
                retVal = Resource.getString( "UNKNOWN" );
                break;
        }

        return retVal;
    }
    
    public boolean equals( Object other )
    {
        boolean isEqual = false;
        
        if( this == other )
        {
            isEqual = true;
        }
        else if( other instanceof SNMPCommunityInfo )
        {
            SNMPCommunityInfo otherSNMPCommunityInfo = (SNMPCommunityInfo) other;
            
            // Two wrappers with the same reference compare equal even if their other record fields
            // differ, which matches hashCode below.
            isEqual = otherSNMPCommunityInfo.m_Ref.equals( m_Ref );
        }
        
        return isEqual;
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode(){
        return m_Ref.hashCode();
    }
        
    /**
     * Package-private, so only classes in this package, such as the trap destination wrapper, can
     * add back-links.
     */
    void addSNMPTrapDestination( SNMPTrapDestinationInfo snmpTrapDestinationInfo )
    {
        m_SNMPTrapDestinationInfos.add( snmpTrapDestinationInfo );
    }

}
