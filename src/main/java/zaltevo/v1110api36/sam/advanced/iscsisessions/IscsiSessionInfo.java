/*
 * Wraps an existing IscsiSession and turns its endpoints, negotiated settings and connections into
 * display strings and raw values. Role-sensitive getters first work out which of the local and
 * remote endpoints is the iSCSI initiator or target, using two private checks on endpoint role and
 * interface type, and then read the ISID, portal group tag or node name from that side.
 * Session-wide connection getters look only at the first connection, while the overloads taking an
 * IscsiConnection and getAllConnectionIds work per connection. When a value cannot be classified,
 * string getters fall back to a resource string and byte getters to a one-byte array. The class
 * keeps no fields of its own, so every call reads the wrapped session again.
 */
package zaltevo.v1110api36.sam.advanced.iscsisessions;

import zaltevo.v1110api36.sam.jal.JALUtil;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.symbol.AuthenticationMethod;
import zaltevo.v1110api36.symbol.DigestMethod;
import zaltevo.v1110api36.symbol.IpVxAddress;
import zaltevo.v1110api36.symbol.IscsiConnection;
import zaltevo.v1110api36.symbol.IscsiSession;
import zaltevo.v1110api36.symbol.ScsiProtocolEndpoint;

import java.text.MessageFormat;

public class IscsiSessionInfo extends IscsiSession
{
    /**
     * Package-private, so only code in this package can wrap a session; the argument goes to the
     * IscsiSession constructor, and every getter below reads through inherited accessors.
     */
    IscsiSessionInfo ( IscsiSession iscsiSession )
    {
        super ( iscsiSession );
    }

    public boolean isInbound()
    {
        // True when the local side acts as an iSCSI target, meaning the peer opened the session.
        // The role checks require role 1 here and role 2 in isOutbound, so the two can never both
        // be true, but both are false when the local endpoint is neither role or is not iSCSI.
        return isEndpointIscsiTarget ( getEndpoints().getLocalEndpoint()
                                       );
    }

    public boolean isOutbound()
    {
        return isEndpointIscsiInitiator ( getEndpoints().getLocalEndpoint()
                                          );
    }

    public String getSessionIdentifierTuple()
    {
        // Every branch below assigns retVal, so the null start value is never returned.
        String retVal = null;

        ScsiProtocolEndpoint localEndpoint =
            getEndpoints().getLocalEndpoint();

        ScsiProtocolEndpoint remoteEndpoint =
            getEndpoints().getRemoteEndpoint();

        //Check if remoteEndpoint is the initiator and localEndpoint is the target
        if ( isEndpointIscsiInitiator ( remoteEndpoint ) &&
                isEndpointIscsiTarget ( localEndpoint ) )
        {
            // This branch takes the ISID from the remote initiator and the tag from the local
            // target, and the mirror branch swaps the sides, so {0} is always the initiator's ISID
            // and {1} the target's tag. Both endpoints must agree: two initiators, two targets or
            // a non-iSCSI endpoint fall through to the unknown string.
            String isidString = SamUtilities.byteToString (
                                    remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(),
                                    true );

            // Short.toString renders the tag in signed decimal, so a tag of 1 becomes "1" before
            // it is placed into the tuple pattern.
            retVal = MessageFormat.format ( Resource.getString ( "GATHER_ISCSI_SESSION_TUPLE_FORMAT" ),
                                            isidString, Short.toString ( localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag() ) );
        }

        //Check if localEndpoint is the initiator and remoteEndpoint is the target
        else if ( isEndpointIscsiInitiator ( localEndpoint ) &&
                  isEndpointIscsiTarget ( remoteEndpoint ) )
        {
            String isidString = SamUtilities.byteToString (
                                    localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(),
                                    true );

            retVal = MessageFormat.format ( Resource.getString ( "GATHER_ISCSI_SESSION_TUPLE_FORMAT" ),
                                            isidString, Short.toString ( remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag() ) );
        }
        else
        {
            // Returned when the endpoints do not form one iSCSI initiator and one iSCSI target.
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }
        return ( retVal );
    }

    public String getInitiatorSessionId()
    {
        String retVal = null;

        ScsiProtocolEndpoint localEndpoint =
            getEndpoints().getLocalEndpoint();

        ScsiProtocolEndpoint remoteEndpoint =
            getEndpoints().getRemoteEndpoint();

        //Check if remoteEndpoint is the initiator
        if ( isEndpointIscsiInitiator ( remoteEndpoint ) )
        {
            // Unlike the tuple getter, only one endpoint must be an iSCSI initiator, and the
            // remote side is checked first. The role check runs before getInitiatorId is called,
            // so a target-role endpoint is never asked for an initiator ID.
            retVal =  SamUtilities.byteToString (
                          remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(),
                          true );
        }

        //Check if localEndpoint is the initiator
        else if ( isEndpointIscsiInitiator ( localEndpoint ) )
        {
            retVal = SamUtilities.byteToString (
                         localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(),
                         true );
        }
        else
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }
        return ( retVal );
    }

    public String getTargetPortalGroupTag()
    {
        String retVal = null;

        ScsiProtocolEndpoint localEndpoint =
            getEndpoints().getLocalEndpoint();

        ScsiProtocolEndpoint remoteEndpoint =
            getEndpoints().getRemoteEndpoint();

        // Here the local endpoint is checked first, the reverse of the initiator lookups, which
        // matters only if both endpoints report the target role.
        if ( isEndpointIscsiTarget ( localEndpoint ) )
        {
            retVal = Short.toString (
                         localEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag() );
        }
        else if ( isEndpointIscsiTarget ( remoteEndpoint ) )
        {
            retVal = Short.toString (
                         remoteEndpoint.getTargetId().getIscsiPortName().getTargetPortalGroupTag() );
        }
        else
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }
        return ( retVal );
    }

    public String getInitialR2TAsString()
    {
        String retVal = null;
        // Maps the negotiated boolean to localized yes/no text rather than "true"/"false".
        if ( getNegotiatedSettings().getInitialR2t() )
        {
            retVal = Resource.getString ( "GATHER_ISCSI_SESSION_YES" );
        }
        else
        {
            retVal = Resource.getString ( "GATHER_ISCSI_SESSION_NO" );
        }
        return ( retVal );
    }

    public String getMaximumReceiveDataSegmentLength()
    {
        String retVal = null;

        IscsiConnection[] connections = getConnections();
        // An absent or empty connection array yields the unknown string instead of an index error.
        if ( connections != null &&
                getConnections().length > 0 )
        {
            // Reads the first connection's maximum transmit data segment length and renders it in
            // decimal, for example 8192 becomes "8192". Other connections are ignored.
            retVal = Integer.toString (
                         connections[ 0 ].getMaxTransmitDataSegmentLength() );
        }
        else
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }

        return ( retVal );
    }

    public byte[] getInitiatorIscsiName()
    {
        byte[] retVal = null;
        ScsiProtocolEndpoint localEndpoint =
            getEndpoints().getLocalEndpoint();

        ScsiProtocolEndpoint remoteEndpoint =
            getEndpoints().getRemoteEndpoint();

        if ( isEndpointIscsiInitiator ( remoteEndpoint ) )
        {
            // Returns the node name bytes as the accessor hands them over, without converting them
            // to a string.
            retVal = remoteEndpoint.getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();
        }
        else if ( isEndpointIscsiInitiator ( localEndpoint ) )
        {
            retVal = localEndpoint.getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();
        }
        else
        {
            // With no iSCSI initiator on either side, this branch yields a one-element zero array
            // rather than null.
            retVal = new byte[] { 0 };
        }
        return ( retVal );
    }

    public byte[] getTargetIscsiName()
    {
        byte[] retVal = null;
        ScsiProtocolEndpoint localEndpoint =
            getEndpoints().getLocalEndpoint();

        ScsiProtocolEndpoint remoteEndpoint =
            getEndpoints().getRemoteEndpoint();

        if ( isEndpointIscsiTarget ( remoteEndpoint ) )
        {
            // Same remote-first order as the initiator name lookup, but it selects the target-role
            // endpoint.
            retVal = remoteEndpoint.getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
        else if ( isEndpointIscsiTarget ( localEndpoint ) )
        {
            retVal = localEndpoint.getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
        else
        {
            retVal = new byte[] { 0 };
        }
        return ( retVal );
    }

    public String getAuthenticationMethodAsString()
    {
        String retVal = null;

        IscsiConnection[] connections = getConnections();
        if ( connections != null &&
                connections.length > 0 )
        {
            AuthenticationMethod[] authMethods =
                connections[ 0 ].getNegotiatedSettings().getAuthMethod();

            // Only the first negotiated method of the first connection is consulted. A value that
            // is neither 4 nor 2 leaves retVal null and ends as the unknown string below.
            if ( authMethods != null &&
                    authMethods.length > 0 )
            {
                // 4 = CHAP
                if ( authMethods[ 0 ].getValue() ==
                        4 )
                {
                    retVal = Resource.getString ( "GATHER_ISCSI_SESSION_CHAP" );
                }
                // 2 = no authentication
                else if ( authMethods[ 0 ].getValue() ==
                          2 )
                {
                    retVal = Resource.getString ( "GATHER_ISCSI_SESSION_NONE" );
                }
            }
        }

        // Also covers a missing connection array and an empty method list.
        if ( retVal == null )
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }

        return ( retVal );
    }

    public String getHeaderDigestMethodAsString()
    {
        String retVal = null;

        IscsiConnection[] connections = getConnections();
        if ( connections != null &&
                connections.length > 0 )
        {
            DigestMethod[] headerDigestMethods =
                connections[ 0 ].getNegotiatedSettings().getHeaderDigestMethod();

            // Only value 3 is recognised, and only in the first entry of the first connection. Any
            // other value is shown as none.
            if ( headerDigestMethods != null &&
                    headerDigestMethods.length > 0 )
            {
                // 3 = CRC32C
                if ( headerDigestMethods[ 0 ].getValue() ==
                        3 )
                {
                    retVal = Resource.getString ( "GATHER_ISCSI_SESSION_CRC32C" );
                }
            }
        }

        // The fallback is NONE, not unknown, so a missing connection or digest list looks the same
        // as a negotiated "no digest".
        if ( retVal == null )
        {
            retVal = Resource.getString ( "GATHER_ISCSI_SESSION_NONE" );
        }

        return ( retVal );
    }

    public String getDataDigestMethodAsString()
    {
        String retVal = null;

        IscsiConnection[] connections = getConnections();
        // Same first-connection, first-entry rule as the header digest; only the data digest list
        // is read.
        if ( connections != null &&
                connections.length > 0 )
        {
            DigestMethod[] dataDigestMethods =
                connections[ 0 ].getNegotiatedSettings().getDataDigestMethod();

            if ( dataDigestMethods != null &&
                    dataDigestMethods.length > 0 )
            {
                // 3 = CRC32C
                if ( dataDigestMethods[ 0 ].getValue() ==
                        3 )
                {
                    retVal = Resource.getString ( "GATHER_ISCSI_SESSION_CRC32C" );
                }
            }
        }

        if ( retVal == null )
        {
            retVal = Resource.getString ( "GATHER_ISCSI_SESSION_NONE" );
        }

        return ( retVal );
    }

    public String getLocalIpAddress()
    {
        String retVal = null;

        IscsiConnection[] connections = getConnections();
        // Uses the local endpoint of the first connection only, which can differ from the
        // session-level endpoints used by the role getters.
        if ( connections != null &&
                connections.length > 0 )
        {
            ScsiProtocolEndpoint localEndpoint =
                connections[ 0 ].getEndpoints().getLocalEndpoint();

            IpVxAddress ipAddress =
                localEndpoint.getIpAddress();
            // 0 = IPv4
            if ( ipAddress.getAddressType().getValue() ==
                    0 )
            {
                retVal = JALUtil.getJavaIPv4Address (
                             ipAddress.getIpv4Address() ).getHostAddress();
            }
            // 1 = IPv6
            else if ( ipAddress.getAddressType().getValue() ==
                      1 )
            {
                retVal = JALUtil.getJavaIPv6Address (
                             ipAddress.getIpv6Address() ).getHostAddress();
            }
        }

        if ( retVal == null )
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }

        return ( retVal );
    }

    public String getLocalIpAddress ( IscsiConnection theConnection )
    {
        String retVal = null;

        // Same conversion as the no-argument version, but for a connection the caller chooses, so
        // each connection of a session can be listed. No null check is made on theConnection.
        ScsiProtocolEndpoint localEndpoint =
            theConnection.getEndpoints().getLocalEndpoint();

        IpVxAddress ipAddress =
            localEndpoint.getIpAddress();

        // 0 = IPv4
        if ( ipAddress.getAddressType().getValue() ==
                0 )
        {
            retVal = JALUtil.getJavaIPv4Address (
                         ipAddress.getIpv4Address() ).getHostAddress();
        }
        // 1 = IPv6
        else if ( ipAddress.getAddressType().getValue() ==
                  1 )
        {
            retVal = JALUtil.getJavaIPv6Address (
                         ipAddress.getIpv6Address() ).getHostAddress();
        }

        if ( retVal == null )
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }

        return ( retVal );
    }

    public int getRemoteIpAddressType ( IscsiConnection theConnection )
    {
        ScsiProtocolEndpoint remoteEndpoint =
            theConnection.getEndpoints().getRemoteEndpoint();

        // Returns the raw type code, where the methods here treat 0 as IPv4 and 1 as IPv6, so
        // callers can branch on the family without parsing the address string.
        return ( remoteEndpoint.getIpAddress().getAddressType().getValue() );
    }

    public String getRemoteIpAddress ( IscsiConnection theConnection )
    {
        String retVal = null;

        ScsiProtocolEndpoint remoteEndpoint =
            theConnection.getEndpoints().getRemoteEndpoint();

        IpVxAddress ipAddress =
            remoteEndpoint.getIpAddress();

        // 0 = IPv4
        if ( ipAddress.getAddressType().getValue() ==
                0 )
        {
            retVal = JALUtil.getJavaIPv4Address (
                         ipAddress.getIpv4Address() ).getHostAddress();
        }
        // 1 = IPv6
        else if ( ipAddress.getAddressType().getValue() ==
                  1 )
        {
            retVal = JALUtil.getJavaIPv6Address (
                         ipAddress.getIpv6Address() ).getHostAddress();
        }

        if ( retVal == null )
        {
            retVal = Resource.getString ( "END_ISCSI_SESSIONS_UNKNOWN" );
        }

        return ( retVal );
    }

    public String getAllConnectionIds()
    {
        StringBuilder retVal = new StringBuilder();

        IscsiConnection [] connections = getConnections();
        // Iterates every connection in array order. An empty array yields an empty string.
        for ( IscsiConnection connection : connections )
        {
            // The separator goes only between entries, found by checking whether the builder
            // already holds text. For IDs 1 and 42 the result is "1", then the separator, then
            // "2A", each wrapped by the hex format.
            if ( retVal.length() > 0 )
            {
                retVal.append ( Resource.getString ( "ISCSI_SESSIONS_CONNECTION_SEPARATOR" ) );
            }
            retVal.append ( getConnectionIdAsString ( connection ) );
        }
        return ( retVal.toString() );
    }

    public String getConnectionIdAsString ( IscsiConnection theConnection )
    {
        // The ID is rendered in uppercase hex without leading zeros, so 26 becomes "1A", and this
        // string fills {0} of the hex format pattern.
        return ( MessageFormat.format ( Resource.getString ( "GATHER_ISCSI_SESSION_HEX_FORMAT" ),
                                        Integer.toHexString ( theConnection.getConnectionId().getValue() ).toUpperCase() ) );
    }

    /**
     * Validate if the specified <code>ScsiProtocolEndpoint</code> is an ISCSI initiator endpoint.
     *
     * @param theEndpoint  The <code>ScsiProtocolEndpoint</code> to validate.
     */
    private static boolean isEndpointIscsiInitiator (
        ScsiProtocolEndpoint theEndpoint )
    {
        // role 1 = initiator, interface type 5 = iSCSI
        return ( theEndpoint.getEndpointRole().getValue() ==
                 1 &&
                 theEndpoint.getInitiatorId().getIoInterfaceType().getValue() ==
                 5 );
    }

    /**
     * Validate if the specified <code>ScsiProtocolEndpoint</code> is an ISCSI target endpoint.
     *
     * @param theEndpoint  The <code>ScsiProtocolEndpoint</code> to validate.
     */
    private static boolean isEndpointIscsiTarget ( ScsiProtocolEndpoint theEndpoint )
    {
        // role 2 = target, interface type 5 = iSCSI
        return ( theEndpoint.getEndpointRole().getValue() ==
                 2 &&
                 theEndpoint.getTargetId().getIoInterfaceType().getValue() ==
                 5 );
    }

}
