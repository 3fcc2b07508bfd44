/*
 * Wraps an SNMP trap destination record as a non-root object-graph member keyed by its trap
 * destination ref token. swizzleReferences resolves the community reference through the object
 * graph, stores the community wrapper it gets, and registers this destination with that community,
 * so each side links to the other. Equality and hashing use the reference alone.
 */
package zaltevo.v1140api12.sam.jal;

import zaltevo.v1140api12.symbol.SNMPCommunityRef;
import zaltevo.v1140api12.symbol.SNMPTrapDestination;

public class SNMPTrapDestinationInfo extends SNMPTrapDestination implements ManagementObjectVersion
{
    private ManagementObjectReference m_Ref;
    
    /**
     * Null until swizzleReferences runs, and stays null if the record has no community ref or the
     * graph cannot resolve it.
     */
    private SNMPCommunityInfo m_SNMPCommunityInfo;
        
    public SNMPTrapDestinationInfo(SNMPTrapDestination snmpTrapDestination) {
        super( snmpTrapDestination ); 
        m_Ref = new ManagementObjectReference( snmpTrapDestination.getTrapDestinationRef().getRefToken());
    }
 
    public SNMPCommunityInfo getCommunity()
    {
        return m_SNMPCommunityInfo;
    }

    public void swizzleReferences( ObjectGraph objectGraph )
    {
        SNMPCommunityRef snmpCommunityRef = getCommunityRef();
        
        if( null != snmpCommunityRef )
        {
            // A new reference is built from the token so the graph can look it up; the cast
            // assumes the graph maps that token to an SNMPCommunityInfo.
            ManagementObjectReference snmpCommunityMgmtRef = new ManagementObjectReference( snmpCommunityRef.getRefToken() );
            
            m_SNMPCommunityInfo = (SNMPCommunityInfo) objectGraph.resolveReference( snmpCommunityMgmtRef );
            
            // Only a resolved community gets the back-link, and calling this method again adds the
            // destination to that community's list a second time.
            if( null != m_SNMPCommunityInfo )
            {
                m_SNMPCommunityInfo.addSNMPTrapDestination( this );
            }
        }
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
    
    public boolean equals( Object other )
    {
        boolean isEqual = false;
        
        if( this == other )
        {
            isEqual = true;
        }
        else if( other instanceof SNMPTrapDestinationInfo )
        {
            SNMPTrapDestinationInfo otherSNMPTrapDestinationInfo = (SNMPTrapDestinationInfo) other;
            
            isEqual = otherSNMPTrapDestinationInfo.m_Ref.equals( m_Ref );
        }
        
        return isEqual;
    }    
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode(){
        return m_Ref.hashCode();
    }


}
