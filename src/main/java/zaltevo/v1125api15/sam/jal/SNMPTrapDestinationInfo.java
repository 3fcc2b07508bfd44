package zaltevo.v1125api15.sam.jal;

import zaltevo.v1125api15.symbol.SNMPCommunityRef;
import zaltevo.v1125api15.symbol.SNMPTrapDestination;

/**
 * Container for information about an individual SNMP destination
 * configuration.
 */

public class SNMPTrapDestinationInfo extends SNMPTrapDestination implements
        ManagementObjectVersion 
{

    /**
     * Construct a new SNMPTrapDestinationInfo using fields copied from the
     * provided SNMPTrapDestination.
     */
    public SNMPTrapDestinationInfo(SNMPTrapDestination snmpTrapDestination) {
        super(snmpTrapDestination);
        m_Ref = new ManagementObjectReference(snmpTrapDestination
                .getTrapDestinationRef().getRefToken());
    }

    /**
     * Returns the SNMP community to which this destination belongs, or null if
     * that information cannot be determined.
     */
    public SNMPCommunityInfo getCommunity() {
        return m_SNMPCommunityInfo;
    }

    /**
     * Resolve direct object graph references with respect to the referenced
     * object.
     */
    public void swizzleReferences(ObjectGraph GraphOfObjects) {
        SNMPCommunityRef snmpCommunityRef = getCommunityRef();
        if (null != snmpCommunityRef) {
            ManagementObjectReference snmpCommunityMgmtRef = new ManagementObjectReference(
                    snmpCommunityRef.getRefToken());
            m_SNMPCommunityInfo = (SNMPCommunityInfo) GraphOfObjects
                    .resolveReference(snmpCommunityMgmtRef);
            if (null != m_SNMPCommunityInfo) {
                m_SNMPCommunityInfo.addSNMPTrapDestination(this);
            }
        }
    }

    public ManagementObjectReference getReference() {
        return m_Ref;
    }

    public boolean isRoot() {
        return false;
    }

    public boolean equals(Object snmpTrapDestination) {
        if (this == snmpTrapDestination)
            return true;
        if (snmpTrapDestination instanceof SNMPTrapDestinationInfo) {
            return ((SNMPTrapDestinationInfo) snmpTrapDestination).m_Ref
                    .equals(m_Ref);
        }
        return false;
    }

    public int hashCode() {
        return m_Ref.hashCode();
    }

    private ManagementObjectReference m_Ref;

    private SNMPCommunityInfo m_SNMPCommunityInfo;
}
