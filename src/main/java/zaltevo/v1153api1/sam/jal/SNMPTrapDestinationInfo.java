/*
 * Wraps an SNMP trap destination as a management object whose identity is a reference built from
 * the destination's ref token. After construction, swizzleReferences resolves the stored community
 * ref through an object graph, keeps the resolved community and registers this destination with
 * it, so getCommunity returns null until that call succeeds. Equality and hashing use only the
 * reference, so two wrappers built from the same token are equal and hash alike.
 */
package zaltevo.v1153api1.sam.jal;

import zaltevo.v1153api1.symbol.SNMPCommunityRef;
import zaltevo.v1153api1.symbol.SNMPTrapDestination;

/**
 *
 * SNMPTrapDestination, single logical representation of an SNMP trap destination
 */



public class SNMPTrapDestinationInfo extends SNMPTrapDestination
    implements ManagementObjectVersion
{
	
    public SNMPTrapDestinationInfo( SNMPTrapDestination trapDestination )
    {
       super( trapDestination );
       // The identity is fixed here from the source's token; equals and hashCode both depend on
       // it.
       m_Ref = new ManagementObjectReference( trapDestination.getTrapDestinationRef().getRefToken() );
    }

    /**
     * Gets community associated with this Trap Destination
     * @return SNMPCommunityInfo the associated community
     */
    public SNMPCommunityInfo getCommunity()
    {
        return m_SNMPCommunityInfo;
    }
    
    public void swizzleReferences( ObjectGraph objectGraph )
    {
        // link community
        SNMPCommunityRef snmpCommunityRef = getCommunityRef();
        // With no community ref, or one the graph resolves to null, the community stays null and
        // nothing is registered.
        if( null != snmpCommunityRef )
        {
            ManagementObjectReference snmpCommunityMgmtRef =
                new ManagementObjectReference( snmpCommunityRef.getRefToken() );
            // The cast assumes the graph maps community tokens to SNMPCommunityInfo objects; any
            // other type throws ClassCastException.
            m_SNMPCommunityInfo = (SNMPCommunityInfo) objectGraph.resolveReference( snmpCommunityMgmtRef );
            if( null != m_SNMPCommunityInfo )
            {
                m_SNMPCommunityInfo.addSNMPTrapDestination( this );
            }
        }
    }

    /** 1:1 implementation of the ManagementObjectVersion interface,
     *  getReference.  Get the unique identifier for this object.
     */
    public ManagementObjectReference getReference()
    {
        return m_Ref;
    }

    public boolean isRoot()
    {
        return false;
    }

    //-------------------------------------------------------------------------
    // Object Methods Override
    //-------------------------------------------------------------------------
    
    public boolean equals( Object snmpTrapDestination )
    {
        if( this == snmpTrapDestination )
            return true;
        
        // A plain SNMPTrapDestination never equals this wrapper, even when its token matches.
        if( snmpTrapDestination instanceof SNMPTrapDestinationInfo )
        {
            return ( (SNMPTrapDestinationInfo)snmpTrapDestination).m_Ref.equals(m_Ref);
        }
        
        return false;
    }
    
    public int hashCode()
    {
        return m_Ref.hashCode();
    }

    //-------------------------------------------------------------------------
    // PrivateFields
    //-------------------------------------------------------------------------
    
    private ManagementObjectReference   m_Ref;
    private SNMPCommunityInfo           m_SNMPCommunityInfo;
}
