package zaltevo.v1153api1.sam.advanced.iscsisessions;

import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.DigestMethod;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.IpVxAddress;
import zaltevo.v1153api1.symbol.IscsiConnection;
import zaltevo.v1153api1.symbol.IscsiSession;
import zaltevo.v1153api1.symbol.ScsiProtocolEndpoint;
import zaltevo.v1153api1.symbol.ScsiProtocolEndpointRole;

import java.text.MessageFormat;

/**
 * Provides a wrapper around the IscsiSession data structure to help
 * make it easier to work with for a select few getters that require
 * lots of calculation.
 */
public class IscsiSessionInfo extends IscsiSession
{
    /**
     * Constructs an IscsiSessionInfo object based on the specified IscsiSession
     * object
     *
     * @param iscsiSession the source IScsiSession object
     */
    IscsiSessionInfo(IscsiSession iscsiSession)
    {
        super(iscsiSession);
    } // IscsiSessionInfo

    /**
     * Returns whether or not this is an Inbound session, that is where an Initiator
     * made a connection to the storage array.
     *
     * @return true if this session represents an Inbound iSCSI session; otherwise
     * false
     */
    public boolean isInbound()
    {
        return isEndpointIscsiTarget(getEndpoints().getLocalEndpoint());
    } // isInbound

    /**
     * Returns whether or not this is an outbound session, that is where the local
     * side acts as the iSCSI Initiator.
     *
     * @return true if this session represents an Outbound iSCSI session; otherwise
     * false
     */
    public boolean isOutbound()
    {
        return isEndpointIscsiInitiator(getEndpoints().getLocalEndpoint());
    } // isOutbound

    /**
     * Returns the Session that this iSCSI Session represents. For iSCSI, this is
     * defined as the iSCSI Initiator Session ID and the iSCSI Target Portal Group
     * Tag.
     *
     * @return the session data for this iSCSI Session formatted with the
     * session tuple format
     */
    public String getSessionIdentifierTuple()
    {
        String result;

        // we need to get the ISID from whichever connection is the initiator,
        // as either side could be the initiator role.
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();
        
        // check if an endpoint is an iSCSI Initiator for the session
        if (isEndpointIscsiInitiator(remoteEndpoint) && isEndpointIscsiTarget(localEndpoint))
        {
            result = MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"),
                SamUtilities.byteToString(remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true),
                Short.toString(localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag()));
        }
        else if (isEndpointIscsiInitiator(localEndpoint) && isEndpointIscsiTarget(remoteEndpoint))
        {
            result = MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"),
                SamUtilities.byteToString(localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true),
                Short.toString(remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag()));
        }
        else
        {
            result = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        }
        
        return result;
    } // getSessionIdentifierTuple
    
    /**
     * Returns the Initiator Session ID portion of the Session value that this
     * iSCSI Session as a formatted string
     *
     * @return the ISID portion of the session data for this iSCSI Session as a
     * hex formatted string
     */
    public String getInitiatorSessionId()
    {
        String result;

        // we need to get the ISID from whichever connection is the initiator,
        // as either side could be the initiator role.
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();
        
        // check if an endpoint is an iSCSI Initiator for the session
        if (isEndpointIscsiInitiator(remoteEndpoint))
        {
            result = SamUtilities.byteToString(remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true);
        }
        else if (isEndpointIscsiInitiator(localEndpoint))
        {
            result = SamUtilities.byteToString(localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true);
        }
        else
        {
            result = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        }
        
        return result;
    } // getInitiatorSessionId

    /**
     * Returns the target portal group tag portion of the Session value that this
     * iSCSI Session represents.
     *
     * @return the target portal group tag portion of the session data for this
     * iSCSI Session as a formatted string
     */
    public String getTargetPortalGroupTag()
    {
        String result;

        // we need to get the tag from whichever connection is the target,
        // as either side could be the target role.
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();
        
        // check if an endpoint is an iSCSI Target for the session
        if (isEndpointIscsiTarget(localEndpoint))
        {
            result = Short.toString(localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag());
        }
        else if (isEndpointIscsiTarget(remoteEndpoint))
        {
            result = Short.toString(remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag());
        }
        else
        {
            result = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        }
        
        return result;
    } // getTargetPortalGroupTag

    /**
     * Returns the setting for this session with regards to whether or not the
     * sides use initial R2T as a formatted string
     *
     * @return a formatted string of the setting for initial R2T
     */
    public String getInitialR2TAsString()
    {
        return getNegotiatedSettings().getInitialR2t()
            ? Resource.getString("GATHER_ISCSI_SESSION_YES")
            : Resource.getString("GATHER_ISCSI_SESSION_NO");
    } // getInitialR2TAsString

    /**
     * Returns the maximum receive data segment length for this session.
     *
     * @return the maximum receive data segment length or '(Unknown)' if not
     * available.
     */
    public String getMaximumReceiveDataSegmentLength()
    {
        IscsiConnection[] iscsiConnections = getConnections();
        if ((iscsiConnections != null) && (getConnections().length > 0))
        {
            return Integer.toString(iscsiConnections[0].getMaxTransmitDataSegmentLength());
        }
        
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    } // getMaximumReceiveDataSegmentLength

    /**
     * Returns the iSCSI Name for the iSCSI Initiator for this session.
     *
     * @return the iSCSI name as a byte array or a byte array with 0 in it if not
     * available
     */
    public byte[] getInitiatorIscsiName()
    {
        byte[] iscsiNameBytes;

        // we need to get the name from whichever connection is the initiator,
        // as either side could be the initiator role.
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();
        
        // check if an endpoint is an iSCSI Initiator for the session
        if (isEndpointIscsiInitiator(remoteEndpoint))
        {
            iscsiNameBytes = remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();
        }
        else if (isEndpointIscsiInitiator(localEndpoint))
        {
            iscsiNameBytes = localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();
        }
        else
        {
            iscsiNameBytes = new byte[] { 0 };
        }

        return iscsiNameBytes;
    } // getInitiatorIscsiName

    /**
     * Returns the iSCSI Name for the iSCSI Target for this session.
     *
     * @return the iSCSI name as a byte array or a byte array with 0 in it if not
     * available
     */
    public byte[] getTargetIscsiName()
    {
        byte[] iscsiNameBytes;

        // we need to get the name from whichever connection is the target,
        // as either side could be the target role.
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();
        
        // check if an endpoint is an iSCSI Target for the session
        if (isEndpointIscsiTarget(remoteEndpoint))
        {
            iscsiNameBytes = remoteEndpoint.getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
        else if (isEndpointIscsiTarget(localEndpoint))
        {
            iscsiNameBytes = localEndpoint.getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
        else
        {
            iscsiNameBytes = new byte[] { 0 };
        }

        return iscsiNameBytes;
    } // getTargetIscsiName

    /**
     * Returns the authentication method being used as a formatted string.
     *
     * @return the formatted authentication method, or 'Unknown' if the
     * information is not available
     */
    public String getAuthenticationMethodAsString()
    {
        IscsiConnection[] iscsiConnections = getConnections();
        if ((iscsiConnections != null) && (iscsiConnections.length > 0))
        {
            AuthenticationMethod[] authenticationMethods = iscsiConnections[0].getNegotiatedSettings().getAuthMethod();

            if ((authenticationMethods != null) && (authenticationMethods.length > 0))
            {
                // 4 is CHAP, 2 is no authentication
                if (authenticationMethods[0].getValue() == AuthenticationMethod.AUTH_METHOD_CHAP)
                {
                    return Resource.getString("GATHER_ISCSI_SESSION_CHAP");
                }
                else if (authenticationMethods[0].getValue() == AuthenticationMethod.AUTH_METHOD_NONE)
                {
                    return Resource.getString("GATHER_ISCSI_SESSION_NONE");
                }
            }
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    } // getAuthenticationMethodAsString

    /**
     * Returns the Header Digest method being used as a formatted string.
     *
     * @return the formatted digest method
     */
    public String getHeaderDigestMethodAsString()
    {
        IscsiConnection[] iscsiConnections = getConnections();
        if ((iscsiConnections != null) && (iscsiConnections.length > 0))
        {
            DigestMethod[] digestMethods = iscsiConnections[0].getNegotiatedSettings().getHeaderDigestMethod();

            if ((digestMethods != null) && (digestMethods.length > 0))
            {
                // 3 is CRC32C
                if (digestMethods[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
                {
                    return Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
                }
            }
        }

        return Resource.getString("GATHER_ISCSI_SESSION_NONE");
    } // getHeaderDigestMethodAsString

    /**
     * Returns the Data Digest method being used as a formatted string.
     *
     * @return the formatted digest method, or 'None' if it is not CRC32C or
     * couldn't be found.
     */
    public String getDataDigestMethodAsString()
    {
        IscsiConnection[] iscsiConnections = getConnections();
        if ((iscsiConnections != null) && (iscsiConnections.length > 0))
        {
            DigestMethod[] digestMethods = iscsiConnections[0].getNegotiatedSettings().getDataDigestMethod();

            if ((digestMethods != null) && (digestMethods.length > 0))
            {
                // 3 is CRC32C
                if (digestMethods[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
                {
                    return Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
                }
            }
        }

        return Resource.getString("GATHER_ISCSI_SESSION_NONE");
    } // getDataDigestMethodAsString

    /**
     * Returns the local IP address used for the first connection in this session
     * as a formatted string
     *
     * @return the formatted IP as a string or 'Unknown' if the IP address is not
     * known.
     */
    public String getLocalIpAddress()
    {
        IscsiConnection[] iscsiConnections = getConnections();
        if ((iscsiConnections != null) && (iscsiConnections.length > 0))
        {
            IpVxAddress ipVXAddress = iscsiConnections[0].getEndpoints().getLocalEndpoint().getIpAddress();

            // address type 0 is IPv4, 1 is IPv6
            if (ipVXAddress.getAddressType().getValue() == IpAddressType.IPV4)
            {
                return JALUtil.getJavaIPv4Address(ipVXAddress.getIpv4Address()).getHostAddress();
            }
            else if (ipVXAddress.getAddressType().getValue() == IpAddressType.IPV6)
            {
                return JALUtil.getJavaIPv6Address(ipVXAddress.getIpv6Address()).getHostAddress();
            }
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    } // getLocalIpAddress
    
    /**
     * Returns the local IP address used for a connection in this session
     * as a formatted string
     *
     * @param iscsiConnection the connection
     * 
     * @return the formatted IP as a string or 'Unknown' if the IP address is not
     * known.
     */
    public String getLocalIpAddress(IscsiConnection iscsiConnection)
    {
        IpVxAddress ipVXAddress = iscsiConnection.getEndpoints().getLocalEndpoint().getIpAddress();

        if (ipVXAddress.getAddressType().getValue() == IpAddressType.IPV4)
        {
            return JALUtil.getJavaIPv4Address(ipVXAddress.getIpv4Address()).getHostAddress();
        }
        else if (ipVXAddress.getAddressType().getValue() == IpAddressType.IPV6)
        {
            return JALUtil.getJavaIPv6Address(ipVXAddress.getIpv6Address()).getHostAddress();
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    } // getLocalIpAddress

    /**
     * Returns the remote IP address type used for a connection in this session
     * 
     * @param iscsiConnection the connection
     * 
     * @return the IP Address Type.
     */
    public int getRemoteIpAddressType(IscsiConnection iscsiConnection)
    {
        return iscsiConnection.getEndpoints().getRemoteEndpoint().getIpAddress().getAddressType().getValue();
    } // getRemoteIpAddressType


    /**
     * Returns the remote IP address used for a connection in this session
     * as a formatted string
     *
     * @param iscsiConnection the connection
     * 
     * @return the formatted IP as a string or 'Unknown' if the IP address is not
     * known.
     */
    public String getRemoteIpAddress(IscsiConnection iscsiConnection)
    {
        IpVxAddress ipVXAddress = iscsiConnection.getEndpoints().getRemoteEndpoint().getIpAddress();

        if (ipVXAddress.getAddressType().getValue() == IpAddressType.IPV4)
        {
            return JALUtil.getJavaIPv4Address(ipVXAddress.getIpv4Address()).getHostAddress();
        }
        else if (ipVXAddress.getAddressType().getValue() == IpAddressType.IPV6)
        {
            return JALUtil.getJavaIPv6Address(ipVXAddress.getIpv6Address()).getHostAddress();
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    } // getRemoteIpAddress

    /**
     * Returns all the connection IDs for this session as a formatted string
     *
     * @return the formatted list of connection IDs
     */
    public String getAllConnectionIds()
    {
        StringBuilder connectionIdBuffer = new StringBuilder();
        for (IscsiConnection connection : getConnections())
        {
            if (connectionIdBuffer.length() > 0)
            {
                connectionIdBuffer.append(Resource.getString("ISCSI_SESSIONS_CONNECTION_SEPARATOR"));
            }
            connectionIdBuffer.append(getConnectionIdAsString(connection));
        }

        return connectionIdBuffer.toString();
    } // getAllConnectionIds

    /**
     * Returns the connection ID for the specified iSCSIconnection in the proper
     * format
     *
     * @param iscsiConnection the IscsiConnection object to get the ID for
     * @return the formatted connection ID
     */
    public String getConnectionIdAsString(IscsiConnection iscsiConnection)
    {
        return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_HEX_FORMAT"), Integer.toHexString(iscsiConnection.getConnectionId().getValue()).toUpperCase());
    } // getConnectionIdAsString

    /**
     * Returns whether or not the given endpoint represents an iSCSI Initiator
     *
     * @param endpoint the endpoint to test
     * @return true if the endpoint represnts an iSCSI Initiator
     */
    private static boolean isEndpointIscsiInitiator(ScsiProtocolEndpoint endpoint)
    {
        // role 1 is the initiator role, interface type 5 is iSCSI
        return (endpoint.getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR) &&
            (endpoint.getInitiatorId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI);
    } // isEndpointIscsiInitiator

    /**
     * Returns whether or not the given endpoint represents an iSCSI Target
     *
     * @param endpoint the endpoint to test
     * @return true if the endpoint represnts an iSCSI Target
     */
    private static boolean isEndpointIscsiTarget(ScsiProtocolEndpoint endpoint)
    {
        // role 2 is the target role, interface type 5 is iSCSI
        return (endpoint.getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_TARGET) &&
            (endpoint.getTargetId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI);
    } // isEndpointIscsiTarget
} // class IscsiSessionInfo
