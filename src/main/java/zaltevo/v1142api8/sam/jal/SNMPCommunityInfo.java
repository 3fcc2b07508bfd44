/*
 * Wraps an SNMP community record and collects the trap destinations that point at it. Only
 * SNMPTrapDestinationInfo.swizzleReferences fills the list, by calling addSNMPTrapDestination, so
 * the list is empty until those destinations are swizzled. Equality and hash code use only the
 * reference, so two wrappers of the same community compare equal.
 */
package zaltevo.v1142api8.sam.jal;

import zaltevo.v1142api8.symbol.SNMPCommunity;

import java.util.ArrayList;
import java.util.List;

/**
 *  JAL ManagementObject representing an array's SNMP Community and all of its associated Trap Destinations.
 */
public class SNMPCommunityInfo
    extends SNMPCommunity
	implements ManagementObjectVersion
{
    /**
     * Kept in the order destinations were added; duplicates are not filtered out, so swizzling the
     * same destination twice lists it twice.
     */
    private List<SNMPTrapDestinationInfo> m_SNMPTrapDestinationInfos = new ArrayList<SNMPTrapDestinationInfo>();
    private ManagementObjectReference m_Ref;

    public SNMPCommunityInfo(SNMPCommunity communityVo)
    {
        super(communityVo);
        m_Ref = new ManagementObjectReference(communityVo.getCommunityRef().getRefToken());
    }

	public void swizzleReferences(ObjectGraph orig)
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
        // Returns a new array on each call, so changing the array does not change the list.
        return m_SNMPTrapDestinationInfos.toArray(new SNMPTrapDestinationInfo[m_SNMPTrapDestinationInfos.size()]);
    }

    public String getPermissionAsString()
    {
        String permission;
        switch(getCommunityPermissions().getValue())
        {
            case 1:
                permission = Resource.getString("READ_ONLY");
                break;
            case 2:
                permission = Resource.getString("READ_WRITE");
                break;
            default:
                permission = Resource.getString("UNKNOWN");
                break;
        }

        return permission;
    }

    public boolean equals(Object obj)
    {
        if(this == obj) 
        {
            return true;
        }
        if (obj instanceof SNMPCommunityInfo)
        {
            return ((SNMPCommunityInfo)obj).m_Ref.equals(m_Ref);
        }
        return false;
    }

    public int hashCode()
    {
        return m_Ref.hashCode();
    }

    void addSNMPTrapDestination(SNMPTrapDestinationInfo trapDestination)
    {
        m_SNMPTrapDestinationInfos.add(trapDestination);
    }
}
