package zaltevo.v1153api1.sam.jal;

import java.text.MessageFormat;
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
import zaltevo.v1153api1.symbol.TcpProtocolEndpoint;


/**
 * An IscsiSessionInfo represents extended information related to a single iSCSI session
 * associated with an iSCSI initiator and target port.
 */

public class IscsiSessionInfo extends IscsiSession
{
    IscsiSessionInfo(IscsiSession session)
    {
        super(session);
    }

    /**
     * Determine whether the session is for an inbound connection to our iSCSI target.
     */
    public boolean isInbound()
    {
        return (isEndpointIscsiTarget(getEndpoints().getLocalEndpoint()));
    }
    
    /**
     * Determine whether the session is for an outbound connection from our iSCSI initiator.
     */
    public boolean isOutbound()
    {
    	return (isEndpointIscsiInitiator(getEndpoints().getLocalEndpoint()));
    }

    /**
     * Returns the iSCSI session identification tuple for this session.
     * This is a string combining the initiator session id and the target portal group tag
     * corresponding to this session.
     */
    public String getSessionIdentifierTuple()
    {
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();
        String sessionTuple;
        
        if(isEndpointIscsiInitiator(remoteEndpoint) && isEndpointIscsiTarget(localEndpoint))
        {            
            Object [] tupleParams = {
                SamUtilities.byteToString(remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true),
                Short.toString(localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag())
            };
            
            sessionTuple = MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"), tupleParams);
        }
        else if(isEndpointIscsiInitiator(localEndpoint) && isEndpointIscsiTarget(remoteEndpoint))
        {
            Object [] tupleParams = {
                SamUtilities.byteToString(localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true),
                Short.toString(remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag())
            };
            
            sessionTuple = MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"), tupleParams);
        }
        else
        {        
            sessionTuple = Resource.getString("UNKNOWN");
        }
        
        return (sessionTuple);
    }

    /**
     * Gets the iSCSI Session ID (ISID) associated with the session.
     */
    public String getInitiatorSessionId()
    {
            String sessionId;
            ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
            ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

            if(isEndpointIscsiInitiator(remoteEndpoint))
            {
                    sessionId = SamUtilities.byteToString(remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true);
            }
            else if(isEndpointIscsiInitiator(localEndpoint))
            {
                    sessionId = SamUtilities.byteToString(localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true);
            }
            else
            {
                    sessionId = Resource.getString("UNKNOWN");
            }

            return sessionId;
    }

    /**
     * Returns the Target Portal Group Tag associated with the session.
     */
    public String getTargetPortalGroupTag()
    {
        String tag;
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        if(isEndpointIscsiTarget(localEndpoint))
        {
            tag = Short.toString(localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag());
        }
        else if(isEndpointIscsiTarget(remoteEndpoint))
        {
            tag = Short.toString(remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag());
        }
        else
        {
            tag = Resource.getString("UNKNOWN");
        }

        return tag;
    }

    /**
     * Returns whether initial R2T is Yes or No.
     *
     * @return a <code>String</code> 
     */
    public String getInitialR2TAsString()
    {
        String initialR2t;

        if(getNegotiatedSettings().getInitialR2t())
        {
            initialR2t = Resource.getString("GATHER_ISCSI_SESSION_YES");
        }
        else
        {
            initialR2t = Resource.getString("GATHER_ISCSI_SESSION_NO");
        }

        return initialR2t;
    }

    /**
     * Returns the Initiator Maximum Receive Data Segment Length for one connection's settings.
     * @param connection a connection object from which to get the connection's settings.
     */
    public String getInitiatorMaximumReceiveDataSegmentLength(IscsiConnection connection)
    {
        String initiatorMaxRecvDsl = Resource.getString("UNKNOWN");
        if (connection != null)
        {
            initiatorMaxRecvDsl = Integer.toString(connection.getMaxTransmitDataSegmentLength());
        }

        return initiatorMaxRecvDsl;
    }

    /**
     * Returns the Target Maximum Receive Data Segment Length for one connection's settings.
     * @param connection a connection object from which to get the connection's settings.
     */
    public String getTargetMaximumReceiveDataSegmentLength(IscsiConnection connection)
    {
        String targetMaxRecvDsl = Resource.getString("UNKNOWN");
        if (connection != null)
        {
            targetMaxRecvDsl = Integer.toString(connection.getNegotiatedSettings().getMaxReceiveDataSegmentLength());
        }
        
        return targetMaxRecvDsl;
    }

    /**
     * Returns the initiator iSCSI name.
     *
     * @return a <code>byte[]</code> string.
     */
    public byte[] getInitiatorIscsiName()
    {
        byte[] initiatorName = null;	
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        if(isEndpointIscsiInitiator(remoteEndpoint))
        {
            initiatorName = remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();	
        }
        else if(isEndpointIscsiInitiator(localEndpoint))
        {
            initiatorName = localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();	
        }
        else
        {
                initiatorName = new byte[] {0};
        }

        return initiatorName;
    }

    /**
     * Returns the target iSCSI name.
     *
     * @return a <code>byte[]</code> string.
     */
    public byte[] getTargetIscsiName()
    {
        byte[] targetName = null;
        ScsiProtocolEndpoint localEndpoint = getEndpoints().getLocalEndpoint();
        ScsiProtocolEndpoint remoteEndpoint = getEndpoints().getRemoteEndpoint();

        if(isEndpointIscsiTarget(remoteEndpoint))
        {
                targetName = remoteEndpoint.getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
        else if(isEndpointIscsiTarget(localEndpoint))
        {
            targetName = localEndpoint.getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
        else
        {
            targetName = new byte[] {0};
        }
        return targetName;
    }

    /**
     * Returns the negotiated method of authentication for the connection.
     * @param connection a connection object from which to obtain the connection's settings.
     */
    public String getAuthenticationMethodAsString(IscsiConnection connection)
    {
        String authMethodString = Resource.getString("UNKNOWN");

        if (connection != null)
        {
            AuthenticationMethod[] authMethodArray = connection.getNegotiatedSettings().getAuthMethod();

            if (authMethodArray != null && authMethodArray.length > 0)
            {            
                if(authMethodArray[0].getValue() == AuthenticationMethod.AUTH_METHOD_CHAP)
                {
                    authMethodString = Resource.getString("GATHER_ISCSI_SESSION_CHAP");
                }
                
                else if (authMethodArray[0].getValue() == AuthenticationMethod.AUTH_METHOD_NONE)
                {
                    authMethodString = Resource.getString("NONE");
                }
            }                
        }
        return authMethodString;
    }

    /**
     * Returns the negotiated Header Digest Method.
     *
     * @param connection a connection object from which to obtain the connection's settings.
     */
    public String getHeaderDigestMethodAsString(IscsiConnection connection)
    {
        String headerDigestString = Resource.getString("NONE");

        if (connection != null)
        {
            DigestMethod[] headerDigestMethodArray = connection.getNegotiatedSettings().getHeaderDigestMethod();

            if (headerDigestMethodArray != null && headerDigestMethodArray.length > 0)
            {
                if(headerDigestMethodArray[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
                {
                    headerDigestString = Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
                }
            }                
        }
        return headerDigestString;
    }

    /**
     * Returns the negotiated Data Digest Method.
     *
     * @param connection a connection object from which to obtain the connection's settings.
     */
    public String getDataDigestMethodAsString(IscsiConnection connection)
    {
        String dataDigestString = Resource.getString("NONE");

        if (connection != null)
        {
            DigestMethod[] dataDigestMethodArray = connection.getNegotiatedSettings().getDataDigestMethod();

            if (dataDigestMethodArray != null && dataDigestMethodArray.length > 0)
            {
                if(dataDigestMethodArray[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
                {
                    dataDigestString = Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
                }
            }
        }
        return dataDigestString;
    }

    /**
     * Returns the Local IP Address of the first connection of this session.
     * @see getRemoteIpAddress
     */
    public String getLocalIpAddress()
    {
        String ipAddressString = Resource.getString("UNKNOWN");
        IscsiConnection[] connArray = getConnections();

        if (connArray != null && connArray.length > 0)
        {
            TcpProtocolEndpoint localEndpoint = connArray[0].getEndpoints().getLocalEndpoint();
            IpVxAddress ipVxAddress = localEndpoint.getIpAddress();

            if(ipVxAddress.getAddressType().getValue() == IpAddressType.IPV4)
            {
                ipAddressString = JALUtil.getJavaIPv4Address(ipVxAddress.getIpv4Address()).getHostAddress();
            }
            else if(ipVxAddress.getAddressType().getValue() == IpAddressType.IPV6)
            {
                ipAddressString = JALUtil.getJavaIPv6Address(ipVxAddress.getIpv6Address()).getHostAddress();
            }                
        }
        return ipAddressString;
    }


    /**
     * Returns the local IP address for the given connection.
     * @param connection an IscsiConnection object 
     */
    public String getLocalIpAddress(IscsiConnection connection)
    {
        String ipAddressString = Resource.getString("UNKNOWN");

        	TcpProtocolEndpoint localEndpoint = connection.getEndpoints().getLocalEndpoint();
        	IpVxAddress ipVxAddress = localEndpoint.getIpAddress();

        	if(ipVxAddress.getAddressType().getValue() == IpAddressType.IPV4)
        	{
            	ipAddressString = JALUtil.getJavaIPv4Address(ipVxAddress.getIpv4Address()).getHostAddress();
        	}
        	else if(ipVxAddress.getAddressType().getValue() == IpAddressType.IPV6)
        	{
            	ipAddressString = JALUtil.getJavaIPv6Address(ipVxAddress.getIpv6Address()).getHostAddress();
        	}                
        
        return ipAddressString;
    }

    /**
     * Returns the remote IP Address type for the passed in connection.
     * 
     * @param connection an IscsiConnection object
     */
    public int getRemoteIpAddressType(IscsiConnection connection)
    {
        	TcpProtocolEndpoint remoteEndpoint = connection.getEndpoints().getRemoteEndpoint();
        	return (remoteEndpoint.getIpAddress().getAddressType().getValue());
    }

    /**
     * Gets the remote IP Address for the passed in connection.
     * @param connection an IscsiConnection object
     * @see getLocalIpAddress
     */
    public String getRemoteIpAddress(IscsiConnection connection)
    {
        String ipAddressString = Resource.getString("UNKNOWN");

        	TcpProtocolEndpoint remoteEndpoint = connection.getEndpoints().getRemoteEndpoint();
        	IpVxAddress ipVxAddress = remoteEndpoint.getIpAddress();

        	if(ipVxAddress.getAddressType().getValue() == IpAddressType.IPV4)
        	{
            	ipAddressString = JALUtil.getJavaIPv4Address(ipVxAddress.getIpv4Address()).getHostAddress();
        	}
        	else if(ipVxAddress.getAddressType().getValue() == IpAddressType.IPV6)
        	{
            	ipAddressString = JALUtil.getJavaIPv6Address(ipVxAddress.getIpv6Address()).getHostAddress();
        	}                

        return ipAddressString;
    }

     /**
     * Get all connection IDs as a string, joined by the connection separator.
     */
    public String getAllConnectionIds()
    {
        StringBuilder sb = new StringBuilder();
        IscsiConnection[] connArray = getConnections();

       for(IscsiConnection conn : connArray)
        {
            if (sb.length() > 0)
                sb.append(Resource.getString("ISCSI_SESSIONS_CONNECTION_SEPARATOR"));
            
            sb.append(getConnectionIdAsString(conn));
        }

        return sb.toString();
    }


    /**
     * Returns the connection identifier of the given connection, formatted in hex.
     * @param theConnection is an IscsiConnection object.
     */
    public String getConnectionIdAsString(IscsiConnection theConnection)
    {
            Object [] connectionIdParams = {Integer.toHexString(theConnection.getConnectionId().getValue()).toUpperCase()};
                    return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_HEX_FORMAT"), connectionIdParams);
    }

    /**
     * Helper function - Inspects a endpoint object to determine if it is an iSCSI 
     * initiator.
     * @param endpoint is a ScsiProtocolEndpoint.
     */
    private static boolean isEndpointIscsiInitiator(ScsiProtocolEndpoint endpoint)
    {
            return (endpoint.getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR
                    && endpoint.getInitiatorId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI);
    }

    /**
     * Helper function - Inspects a endpoint object to determine if it is an iSCSI target.
     */
    private static boolean isEndpointIscsiTarget(ScsiProtocolEndpoint endpoint)
    {
            return (endpoint.getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_TARGET
                    && endpoint.getTargetId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI);
    }
}
