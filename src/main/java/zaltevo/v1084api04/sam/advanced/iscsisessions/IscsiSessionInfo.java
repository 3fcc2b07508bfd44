/*
 * Extends an iSCSI session with getters that turn its endpoints, connections and negotiated
 * settings into report values for IscsiSessionDetails. Direction is decided by the local endpoint:
 * a local iSCSI target means inbound and a local iSCSI initiator means outbound. A session can be
 * neither. The endpoint getters test both endpoints and take the one in the needed role. If
 * neither qualifies, they fall back to an unknown string or the one-byte array {0}. The
 * connection-based getters read only the first connection. Every role test goes through the two
 * private predicates at the end.
 */
package zaltevo.v1084api04.sam.advanced.iscsisessions;

import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.AuthenticationMethod;
import zaltevo.v1084api04.symbol.DigestMethod;
import zaltevo.v1084api04.symbol.IpVxAddress;
import zaltevo.v1084api04.symbol.IscsiConnection;
import zaltevo.v1084api04.symbol.IscsiSession;
import zaltevo.v1084api04.symbol.ScsiProtocolEndpoint;

import java.text.MessageFormat;

public class IscsiSessionInfo extends IscsiSession
{
    /**
     * Package-private, so only code in this package creates instances. It hands the session to the
     * IscsiSession constructor.
     */
    IscsiSessionInfo(IscsiSession session)
    {
        super(session);
    }

    /**
     * True when this side is the iSCSI target, meaning the remote side started the session.
     * isInbound and isOutbound both return false when the local endpoint is not an iSCSI endpoint
     * in either role.
     */
    public boolean isInbound()
    {
        return isEndpointIscsiTarget(getEndpoints().getLocalEndpoint());
    }
    
    public boolean isOutbound()
    {
        return isEndpointIscsiInitiator(getEndpoints().getLocalEndpoint());
    }
    
    /**
     * Formats a pattern with two arguments: the initiator session id as text from the initiator
     * endpoint, and the target portal group tag as a decimal short from the target endpoint. It
     * only does this when one endpoint is an iSCSI initiator and the other an iSCSI target, in
     * either order. Example: a remote initiator with a local target whose tag is 1 passes "1" as
     * the second argument. Any other pairing gives the unknown text.
     */
    public String getSessionIdentifierTuple()
    {
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        String tupleValue = null;
        if (isEndpointIscsiInitiator(remoteEndpoint)
                && isEndpointIscsiTarget(localEndpoint))
        {
            tupleValue = MessageFormat
                .format(
                Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"),
                SamUtilities
                    .byteToString(
                        remoteEndpoint
                            .getInitiatorId()
                            .getIscsiPortName()
                            .getInitiatorSessionId()
                            .getValue(),
                        true),
                Short
                    .toString(localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag()));
        }
        else if (isEndpointIscsiInitiator(localEndpoint)
                && isEndpointIscsiTarget(remoteEndpoint))
        {
            tupleValue = MessageFormat
                .format(
                Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"),
                SamUtilities
                    .byteToString(
                        localEndpoint
                            .getInitiatorId()
                            .getIscsiPortName()
                            .getInitiatorSessionId()
                            .getValue(),
                        true),
                Short
                    .toString(remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag()));
        }
        else
        {
            tupleValue = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        }

        return tupleValue;
    }
    
    /**
     * Tries the remote endpoint first, then the local one. The id comes from whichever side is the
     * iSCSI initiator, with the unknown text as the fallback.
     */
    public String getInitiatorSessionId()
    {
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        String initiatorSessionId = null;

        if (isEndpointIscsiInitiator(remoteEndpoint))
        {
            initiatorSessionId = SamUtilities
                .byteToString(
                    remoteEndpoint
                        .getInitiatorId()
                        .getIscsiPortName()
                        .getInitiatorSessionId()
                        .getValue(),
                    true);
        }
        else if (isEndpointIscsiInitiator(localEndpoint))
        {
            initiatorSessionId = SamUtilities
                .byteToString(
                    localEndpoint
                        .getInitiatorId()
                        .getIscsiPortName()
                        .getInitiatorSessionId()
                        .getValue(),
                    true);
        }
        else
        {
            initiatorSessionId = Resource
                    .getString("END_ISCSI_SESSIONS_UNKNOWN");
        }

        return initiatorSessionId;
    }

    /**
     * Tries the local endpoint first, the reverse of the initiator lookups. An inbound session
     * therefore reports its own tag.
     */
    public String getTargetPortalGroupTag()
    {
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        String targetPortalGroupTag = null;

        if (isEndpointIscsiTarget(localEndpoint))
        {
            targetPortalGroupTag = Short.toString(localEndpoint
                    .getTargetId()
                    .getIscsiPortName()
                    .getTargetPortalGroupTag());
        }
        else if (isEndpointIscsiTarget(remoteEndpoint))
        {
            targetPortalGroupTag = Short.toString(remoteEndpoint
                    .getTargetId()
                    .getIscsiPortName()
                    .getTargetPortalGroupTag());
        }
        else
        {
            targetPortalGroupTag = Resource
                    .getString("END_ISCSI_SESSIONS_UNKNOWN");
        }

        return targetPortalGroupTag;
    }

    /**
     * The boolean from the session-wide negotiated settings maps to the yes or no text. There is
     * no unknown case.
     */
    public String getInitialR2TAsString()
    {
        if (getNegotiatedSettings().getInitialR2t())
            return Resource.getString("GATHER_ISCSI_SESSION_YES");

        return Resource.getString("GATHER_ISCSI_SESSION_NO");
    }

    /**
     * Reads only the first connection. A null or empty connection array gives the unknown text
     * instead of a number.
     */
    public String getMaximumReceiveDataSegmentLength()
    {
        IscsiConnection[] connections = getConnections();

        if (connections != null && getConnections().length > 0)
        {
            return Integer.toString(connections[0]
                    .getMaxTransmitDataSegmentLength());
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /**
     * Returns raw bytes so that IscsiSessionDetails can decode them. The remote initiator is
     * preferred over the local one.
     */
    public byte[] getInitiatorIscsiName()
    {
        byte[] initiatorIscsiNameBytes = null;
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        if (isEndpointIscsiInitiator(remoteEndpoint))
        {
            initiatorIscsiNameBytes = remoteEndpoint
                    .getInitiatorId()
                    .getIscsiPortName()
                    .getInitiatorNodeName()
                    .getValue();
        }
        else if (isEndpointIscsiInitiator(localEndpoint))
        {
            initiatorIscsiNameBytes = localEndpoint
                    .getInitiatorId()
                    .getIscsiPortName()
                    .getInitiatorNodeName()
                    .getValue();
        }
        else
        {
            // A single zero byte marks "no name". Callers detect it by testing for length greater
            // than one, not by checking for null.
            initiatorIscsiNameBytes = new byte[] { 0 };
        }

        return initiatorIscsiNameBytes;
    }

    /**
     * Mirrors getInitiatorIscsiName for the target role. The remote target is preferred, and the
     * fallback is the same one-byte array.
     */
    public byte[] getTargetIscsiName()
    {
        byte[] targetIscsiNameBytes = null;

        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        if (isEndpointIscsiTarget(remoteEndpoint))
        {
            targetIscsiNameBytes = remoteEndpoint
                    .getTargetId()
                    .getIscsiPortName()
                    .getTargetNodeName()
                    .getValue();
        }
        else if (isEndpointIscsiTarget(localEndpoint))
        {
            targetIscsiNameBytes = localEndpoint
                    .getTargetId()
                    .getIscsiPortName()
                    .getTargetNodeName()
                    .getValue();
        }
        else
        {
            targetIscsiNameBytes = new byte[] { 0 };
        }

        return targetIscsiNameBytes;
    }
    
    /**
     * Only the first method in the first connection's list is examined. Code 4 or 2 gives a named
     * result, while any other code, a null or empty list, or no connections gives the unknown
     * text.
     */
    public String getAuthenticationMethodAsString()
    {
        IscsiConnection[] connections = getConnections();

        if (connections != null && connections.length > 0)
        {
            AuthenticationMethod[] authMethodTypes = connections[0]
                    .getNegotiatedSettings()
                    .getAuthMethod();

            if (authMethodTypes != null && authMethodTypes.length > 0)
            {
                // 4 is CHAP, 2 is no authentication
                if (authMethodTypes[0].getValue() == 4)
                {
                    return Resource
                            .getString("GATHER_ISCSI_SESSION_CHAP");
                }
                else if (authMethodTypes[0].getValue() == 2)
                {
                    return Resource
                            .getString("GATHER_ISCSI_SESSION_NONE");
                }
            }
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /**
     * Unlike authentication, every case other than code 3 in the first entry is reported as none,
     * including no connections or a missing list. A header digest is never shown as unknown.
     */
    public String getHeaderDigestMethodAsString()
    {
        IscsiConnection[] connections = getConnections();

        if (connections != null && connections.length > 0)
        {
            DigestMethod[] digestMethodTypes = connections[0]
                    .getNegotiatedSettings()
                    .getHeaderDigestMethod();

            if (digestMethodTypes != null && digestMethodTypes.length > 0)
            {
                // 3 is CRC32C
                if (digestMethodTypes[0].getValue() == 3)
                {
                    return Resource
                            .getString("GATHER_ISCSI_SESSION_CRC32C");
                }
            }
        }

        return Resource.getString("GATHER_ISCSI_SESSION_NONE");
    }
    
    /**
     * Same rule as the header digest, applied to the first connection's data digest list.
     */
    public String getDataDigestMethodAsString()
    {
        IscsiConnection[] connections = getConnections();
        if (connections != null && connections.length > 0)
        {
            DigestMethod[] dataDigestMethodTypes = connections[0]
                    .getNegotiatedSettings()
                    .getDataDigestMethod();
    
            if (dataDigestMethodTypes != null && dataDigestMethodTypes.length > 0)
            {
                // 3 is CRC32C
                if (dataDigestMethodTypes[0].getValue() == 3)
                {
                    return Resource
                            .getString("GATHER_ISCSI_SESSION_CRC32C");
                }
            }
        }

        return Resource.getString("GATHER_ISCSI_SESSION_NONE");
    }
    
    /**
     * Uses the first connection's local endpoint address. Type 0 or 1 is converted through JALUtil
     * and rendered with getHostAddress. Any other type code, or no connections, gives the unknown
     * text.
     */
    public String getLocalIpAddress()
    {
        IscsiConnection[] connections = getConnections();
        if (connections != null && connections.length > 0)
        {
            IpVxAddress ipAddress = 
                connections[0].getEndpoints().getLocalEndpoint().getIpAddress();

            // Address type 0 is IPv4, 1 is IPv6
            if (ipAddress.getAddressType().getValue() == 0)
            {
                return JALUtil.getJavaIPv4Address(ipAddress.getIpv4Address()).getHostAddress();
            }
            else if (ipAddress.getAddressType().getValue() == 1)
            {
                return JALUtil.getJavaIPv6Address(ipAddress.getIpv6Address()).getHostAddress();
            }
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /**
     * The raw type code is returned so that IscsiSessionDetails can choose the IPv4 or IPv6 label
     * for the connection.
     */
    public int getRemoteIpAddressType(IscsiConnection connection)
    {
        return connection.getEndpoints().getRemoteEndpoint().getIpAddress()
                .getAddressType().getValue();
    }
    
    /**
     * Converts like getLocalIpAddress but for the given connection's remote endpoint, so each
     * connection row shows its own initiator address.
     */
    public String getRemoteIpAddress(IscsiConnection connection)
    {
        IpVxAddress ipAddress = connection.getEndpoints().getRemoteEndpoint()
                .getIpAddress();

        // Address type 0 is IPv4, 1 is IPv6
        if (ipAddress.getAddressType().getValue() == 0)
        {
            return JALUtil.getJavaIPv4Address(ipAddress.getIpv4Address()).getHostAddress();
        }
        else if (ipAddress.getAddressType().getValue() == 1)
        {
            return JALUtil.getJavaIPv6Address(ipAddress.getIpv6Address()).getHostAddress();
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }
    
    /**
     * The separator goes before every id except the first, detected by the builder still being
     * empty. An empty connection array gives an empty string.
     */
    public String getAllConnectionIds()
    {
        StringBuilder cids = new StringBuilder();
        for (IscsiConnection connection : getConnections())
        {
            if (cids.length() > 0)
            {
                cids.append(Resource
                        .getString("ISCSI_SESSIONS_CONNECTION_SEPARATOR"));
            }
            
            cids.append(getConnectionIdAsString(connection));
        }

        return cids.toString();
    }
    
    /**
     * The connection id is written in uppercase hex with no leading zeros, then placed into the
     * format pattern. Example: an id of 26 becomes "1A".
     */
    public String getConnectionIdAsString(IscsiConnection connection)
    {
        return MessageFormat
            .format(
                Resource.getString("GATHER_ISCSI_SESSION_HEX_FORMAT"),
                Integer.toHexString(connection.getConnectionId().getValue()).toUpperCase());
    }

    // Role 1 is initiator; interface type 5 is iSCSI
    private static boolean isEndpointIscsiInitiator(ScsiProtocolEndpoint endpoint)
    {
        // The && short-circuits, so getInitiatorId is only read once the role code is 1.
        return endpoint.getEndpointRole().getValue() == 1
            && endpoint.getInitiatorId().getIoInterfaceType().getValue() == 5;
    }

    // Role 2 is target; interface type 5 is iSCSI
    private static boolean isEndpointIscsiTarget(ScsiProtocolEndpoint endpoint)
    {
        // The role code must be 2 before getTargetId is read.
        return endpoint.getEndpointRole().getValue() == 2
            && endpoint.getTargetId().getIoInterfaceType().getValue() == 5;
    }
}
