/*
 * Wraps an SNMP trap destination record and links it to its community in both directions.
 * swizzleReferences looks up the community reference in the object graph, keeps the result and
 * registers this destination with that community. getCommunity returns null until then, or when
 * the ref is missing or does not resolve. Equality and hash code use only the reference.
 */
package zaltevo.v1142api8.sam.jal;

import zaltevo.v1142api8.symbol.SNMPCommunityRef;
import zaltevo.v1142api8.symbol.SNMPTrapDestination;

/**
 *  JAL ManagementObject representing an array's SNMP Trap Destination and its associated Community.
 */
public class SNMPTrapDestinationInfo
    extends SNMPTrapDestination
	implements ManagementObjectVersion
{
    private SNMPCommunityInfo m_SNMPCommunityInfo;
    private ManagementObjectReference m_Ref;

    public SNMPTrapDestinationInfo(SNMPTrapDestination trapDestinationVo)
    {
        super(trapDestinationVo);
        m_Ref = new ManagementObjectReference(trapDestinationVo.getTrapDestinationRef().getRefToken());
    }

    public SNMPCommunityInfo getCommunity()
    {
        return m_SNMPCommunityInfo;
    }

	public void swizzleReferences(ObjectGraph orig)
	{
		SNMPCommunityRef communityRef = getCommunityRef();
        if (null != communityRef)
        {
            ManagementObjectReference communityMgmtRef = new ManagementObjectReference(communityRef.getRefToken());
            // The cast assumes the graph maps a community ref to an SNMPCommunityInfo; any other
            // type would throw ClassCastException.
            m_SNMPCommunityInfo = (SNMPCommunityInfo)orig.resolveReference(communityMgmtRef);
            if (null != m_SNMPCommunityInfo)
            {
                m_SNMPCommunityInfo.addSNMPTrapDestination(this);
            }
        }
	}

	public ManagementObjectReference getReference()
	{
		return m_Ref;
	}

    public boolean isRoot()
    {
        return false;
    }

    public boolean equals(Object obj)
    {
        if(this == obj) 
        {
            return true;
        }
        if (obj instanceof SNMPTrapDestinationInfo)
        {
            return ((SNMPTrapDestinationInfo)obj).m_Ref.equals(m_Ref);
        }
        return false;
    }

    public int hashCode()
    {
        return m_Ref.hashCode();
    }
}
