/*
 * Describes the client's interface to the SNMP agent embedded in a storage array. Communities,
 * trap destinations and system variables are value classes with final fields, read back as sets
 * through the getters. A change wraps one of them in a ChangeRequest tagged with an object type
 * and a change type, and a list of such requests goes to changeConfiguration.
 * SNMPLimitsAndDefaults gives the bounds a caller checks its edits against, and failed changes or
 * tests raise SNMPOperationException.
 */
package zaltevo.services.sa;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Configures the SNMP agent embedded in a storage array's controllers: its
 * communities, its trap destinations and its MIB-II system variables.
 */
public interface EmbeddedSNMPAgentService
{
    /** The access an SNMP community gives. */
    public enum CommunityPermissions
    {
        READ_ONLY,
        READ_WRITE,
        UNKNOWN
    }

    /** The MIB-II system variables the agent reports. */
    public enum SystemVariableType
    {
        NAME,
        CONTACT,
        LOCATION
    }

    /** What a change request changes. */
    public enum ObjectType
    {
        SYSTEM_VARIABLES,
        COMMUNITY,
        TRAP_DESTINATION
    }

    /** How a change request changes it. */
    public enum ChangeType
    {
        CREATE,
        UPDATE,
        DELETE
    }

    /** Whether the controllers can send traps to an address. */
    public enum TrapDestinationValidationResult
    {
        SUCCESS,
        IPV4_PORTS_NOT_CONFIGURED,
        IPV4_PORTS_NOT_ACTIVE,
        IPV4_NO_GATEWAY_DIFFERENT_SUBNET,
        IPV6_PORTS_NOT_CONFIGURED,
        IPV6_PORTS_NOT_ACTIVE
    }

    /**
     * An SNMP community. The reference token is null for a community the
     * array does not know yet; the original name is the name before a rename.
     */
    public static class Community
    {
        /**
         * Compared by content in equals but left out of hashCode, because an array's own hash code
         * follows its identity, not its bytes.
         */
        private final byte[] m_RefToken;
        private final String m_Name;
        /**
         * Equals the name unless the four-argument constructor is used. equals ignores it, so
         * Community(t, "ops", "public", READ_ONLY) equals Community(t, "ops", READ_ONLY).
         */
        private final String m_OriginalName;
        private final CommunityPermissions m_Permissions;

        public Community(byte[] refToken, String name, CommunityPermissions permissions)
        {
            // Passes the name twice, so a community built this way carries no rename.
            this(refToken, name, name, permissions);
        }

        public Community(byte[] refToken, String name, String originalName, CommunityPermissions permissions)
        {
            m_RefToken = refToken;
            m_Name = name;
            m_OriginalName = originalName;
            m_Permissions = permissions;
        }

        public byte[] getRefToken()
        {
            return m_RefToken;
        }

        public String getName()
        {
            return m_Name;
        }

        public String getOriginalName()
        {
            return m_OriginalName;
        }

        public CommunityPermissions getPermissions()
        {
            return m_Permissions;
        }

        @Override
        public boolean equals(Object other)
        {
            // instanceof is false for null, so equals(null) returns false without a separate
            // check.
            if (!(other instanceof Community))
                return false;
            Community community = (Community) other;
            // Arrays.equals treats two null tokens as equal, so two communities without tokens
            // match on name and permissions alone.
            return Arrays.equals(m_RefToken, community.m_RefToken) && Objects.equals(m_Name, community.m_Name)
                && m_Permissions == community.m_Permissions;
        }

        @Override
        public int hashCode()
        {
            // Hashes only the name and permissions, a subset of what equals compares, so equal
            // communities always share a hash. Two communities with the same name and permissions
            // but different tokens collide, yet stay distinct in a set.
            return Objects.hash(m_Name, m_Permissions);
        }
    }

    /**
     * An SNMP trap destination: the address the traps are sent to and the
     * community they are sent with (by reference token, or by name for a
     * community the array does not know yet).
     */
    public static class TrapDestination
    {
        private final byte[] m_RefToken;
        private final InetAddress m_DestinationAddress;
        /**
         * This token and m_CommunityName both identify the community; equals compares both, so a
         * destination holding only one of them does not equal the same destination holding the
         * other.
         */
        private final byte[] m_CommunityRefToken;
        private final String m_CommunityName;
        private final boolean m_SendTrapOnAuthenticationFailure;

        public TrapDestination(byte[] refToken, InetAddress destinationAddress, byte[] communityRefToken,
                               String communityName, boolean sendTrapOnAuthenticationFailure)
        {
            m_RefToken = refToken;
            m_DestinationAddress = destinationAddress;
            m_CommunityRefToken = communityRefToken;
            m_CommunityName = communityName;
            m_SendTrapOnAuthenticationFailure = sendTrapOnAuthenticationFailure;
        }

        public byte[] getRefToken()
        {
            return m_RefToken;
        }

        public InetAddress getDestinationAddress()
        {
            return m_DestinationAddress;
        }

        public byte[] getCommunityRefToken()
        {
            return m_CommunityRefToken;
        }

        public String getCommunityName()
        {
            return m_CommunityName;
        }

        public boolean isSendTrapOnAuthenticationFailure()
        {
            return m_SendTrapOnAuthenticationFailure;
        }

        @Override
        public boolean equals(Object other)
        {
            if (!(other instanceof TrapDestination))
                return false;
            TrapDestination destination = (TrapDestination) other;
            // All five fields take part, with tokens compared by content. Flipping only the
            // authentication-failure flag therefore makes a destination unequal to its earlier
            // form.
            return Arrays.equals(m_RefToken, destination.m_RefToken)
                && Arrays.equals(m_CommunityRefToken, destination.m_CommunityRefToken)
                && Objects.equals(m_DestinationAddress, destination.m_DestinationAddress)
                && Objects.equals(m_CommunityName, destination.m_CommunityName)
                && m_SendTrapOnAuthenticationFailure == destination.m_SendTrapOnAuthenticationFailure;
        }

        @Override
        public int hashCode()
        {
            // Hashes the address and community name, both of which equals also compares, so
            // destinations that are equal always hash alike.
            return Objects.hash(m_DestinationAddress, m_CommunityName);
        }
    }

    /** The value of one MIB-II system variable. */
    public static class SystemVariable
    {
        private final SystemVariableType m_Type;
        private final String m_Value;

        public SystemVariable(SystemVariableType type, String value)
        {
            m_Type = type;
            m_Value = value;
        }

        public SystemVariableType getType()
        {
            return m_Type;
        }

        public String getValue()
        {
            return m_Value;
        }

        @Override
        public boolean equals(Object other)
        {
            // Same type and same value make two variables equal; two null values match each other
            // through Objects.equals.
            return (other instanceof SystemVariable) && m_Type == ((SystemVariable) other).m_Type
                && Objects.equals(m_Value, ((SystemVariable) other).m_Value);
        }

        @Override
        public int hashCode()
        {
            return Objects.hash(m_Type, m_Value);
        }
    }

    /** One change of the agent's configuration. */
    public static class ChangeRequest
    {
        private final ObjectType m_ObjectType;
        private final ChangeType m_ChangeType;
        private final Community m_Community;
        private final TrapDestination m_TrapDestination;
        private final SystemVariable m_SystemVariable;

        /**
         * Builds a community request and leaves the trap destination and system variable null.
         * getObjectType tells a consumer which getter holds the payload.
         */
        public ChangeRequest(ChangeType changeType, Community community)
        {
            this(ObjectType.COMMUNITY, changeType, community, null, null);
        }

        public ChangeRequest(ChangeType changeType, TrapDestination trapDestination)
        {
            this(ObjectType.TRAP_DESTINATION, changeType, null, trapDestination, null);
        }

        /**
         * A system variable request is always an UPDATE; no public constructor lets a caller
         * create or delete one.
         */
        public ChangeRequest(SystemVariable systemVariable)
        {
            this(ObjectType.SYSTEM_VARIABLES, ChangeType.UPDATE, null, null, systemVariable);
        }

        /**
         * Private, so the three public forms are the only ways to build a request, each pairing
         * its object type with the one matching payload.
         */
        private ChangeRequest(ObjectType objectType, ChangeType changeType, Community community,
                              TrapDestination trapDestination, SystemVariable systemVariable)
        {
            m_ObjectType = objectType;
            m_ChangeType = changeType;
            m_Community = community;
            m_TrapDestination = trapDestination;
            m_SystemVariable = systemVariable;
        }

        public ObjectType getObjectType()
        {
            return m_ObjectType;
        }

        public ChangeType getChangeType()
        {
            return m_ChangeType;
        }

        public Community getCommunity()
        {
            return m_Community;
        }

        public TrapDestination getTrapDestination()
        {
            return m_TrapDestination;
        }

        public SystemVariable getSystemVariable()
        {
            return m_SystemVariable;
        }
    }

    /** The limits and defaults of the agent. */
    public static class SNMPLimitsAndDefaults
    {
        private final int m_MaxCommunityCount;
        private final int m_MaxTrapDestinationCount;
        private final int m_MaxCommunityNameLength;
        private final int m_MaxSystemVariableLength;
        private final String m_DefaultSystemVariableValue;

        /**
         * Only holds the values it is given; nothing in this class enforces them, so callers
         * compare counts and lengths against them before sending changes.
         */
        public SNMPLimitsAndDefaults(int maxCommunityCount, int maxTrapDestinationCount, int maxCommunityNameLength,
                                     int maxSystemVariableLength, String defaultSystemVariableValue)
        {
            m_MaxCommunityCount = maxCommunityCount;
            m_MaxTrapDestinationCount = maxTrapDestinationCount;
            m_MaxCommunityNameLength = maxCommunityNameLength;
            m_MaxSystemVariableLength = maxSystemVariableLength;
            m_DefaultSystemVariableValue = defaultSystemVariableValue;
        }

        public int getMaxCommunityCount()
        {
            return m_MaxCommunityCount;
        }

        public int getMaxTrapDestinationCount()
        {
            return m_MaxTrapDestinationCount;
        }

        public int getMaxCommunityNameLength()
        {
            return m_MaxCommunityNameLength;
        }

        public int getMaxSystemVariableLength()
        {
            return m_MaxSystemVariableLength;
        }

        public String getDefaultSystemVariableValue()
        {
            return m_DefaultSystemVariableValue;
        }
    }

    /** Thrown when a configuration change or test fails on the array. */
    public static class SNMPOperationException extends ServiceOperationException
    {
        /**
         * Passes the message and the underlying cause on to ServiceOperationException, so the
         * array's original error stays reachable through getCause.
         */
        public SNMPOperationException(String message, Throwable cause)
        {
            super(message, cause);
        }
    }

    /**
     * @return true if the array has an embedded SNMP agent the client can configure
     */
    public boolean isEmbeddedSNMPAgentCapable();

    public Set<Community> getCommunities();

    public Set<TrapDestination> getTrapDestinations();

    public Set<SystemVariable> getSystemVariables();

    /**
     * Has the array send a test trap.
     */
    public void testTrapDestination(InetAddress destinationAddress, String communityName) throws SNMPOperationException;

    /**
     * Applies the changes in their order.
     */
    public void changeConfiguration(List<ChangeRequest> changes) throws SNMPOperationException;

    /**
     * Removes all communities (and with them the trap destinations).
     */
    public void resetSNMPConfiguration() throws SNMPOperationException;

    public SNMPLimitsAndDefaults getSNMPLimits();

    public TrapDestinationValidationResult validateTrapDestinationAddress(InetAddress address);

    public Set<CommunityPermissions> getSupportedCommunityPermissions();
}
