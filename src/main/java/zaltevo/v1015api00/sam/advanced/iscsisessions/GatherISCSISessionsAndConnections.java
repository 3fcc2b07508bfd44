/*
 * Gathers the iSCSI sessions of a storage array through a StorageArrayFacade and renders each
 * session, with its connections, as a two-column label/value text table.
 * performGatherISCSISessionsAndConnections stores the fetched sessions in an instance field.
 * getISCSISessions returns that field and saveISCSISessionsToFile walks it, so the gather call
 * must succeed before either is useful. getDetailsString builds the table row by row from two
 * kinds of helper: static lookups that match the session's endpoint node names against the
 * facade's initiator and target infos by byte-array equality, and private helpers that read the
 * first connection's negotiated settings. The string-returning lookups fall back to the unknown
 * resource string when nothing matches, while getTargetInfoForSession and
 * getInitiatorForRemoteEndpoint return null instead.
 */
package zaltevo.v1015api00.sam.advanced.iscsisessions;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ChannelPortInfo;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.InitiatorInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.TargetInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.DocumentTableCell;
import zaltevo.v1015api00.shared.TextDocumentWrapper;
import zaltevo.v1015api00.shared.Utilities;
import zaltevo.v1015api00.symbol.IOInterfaceTypeData;
import zaltevo.v1015api00.symbol.IscsiConnection;
import zaltevo.v1015api00.symbol.IscsiInterface;
import zaltevo.v1015api00.symbol.IscsiSession;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Provides an interface by which the ISCSI sessions and their respective connections are gathered, and provides a reference to the array of IscsiSessions.  
 * Allows for saving the session details to a text file.
 **/

public class GatherISCSISessionsAndConnections
{
    /**
     * Size of the substitution array for the session tuple: one slot for the initiator session id
     * and one for the target portal group tag.
     */
    private static final int TUPLE_FORMAT             =  2;
    private static final int HEXADECIMAL_FORMAT_SIZE  =  1;
    /**
     * Index in the one-element substitution array that receives the upper-cased hex connection id.
     */
    private static final int HEX_ELEMENT              =  0;
    /**
     * Widths of the label and value columns passed to TextDocumentWrapper.addTable; the two
     * entries match the two cells per row built in getDetailsString.
     */
    private static final int[] COLUMN_WIDTHS = {80, 80};
    
    /**
     * Source of both the session list and the array info (initiators, targets, controllers,
     * channel ports, hosts) consulted by the instance helpers on every call.
     */
    private StorageArrayFacade m_Facade;
    /**
     * Null until performGatherISCSISessionsAndConnections completes; each successful call replaces
     * it with the facade's latest result.
     */
    private IscsiSession[] m_IscsiSessions;
    
    /**
     * Stores the facade only; no sessions are fetched until
     * performGatherISCSISessionsAndConnections is called.
     */
    public GatherISCSISessionsAndConnections( StorageArrayFacade facade )
    {
        m_Facade = facade;
    }
    
    /**
     * Returns a formatted string that identifies a session uniquely in a storage array.
     */
    public static String getSessionIdentifierTuple( IscsiSession session ){
        Object[] substitutionVariables = new Object[TUPLE_FORMAT];
        // Default result, kept whenever the remote endpoint is not the initiator or the local
        // endpoint is not the target; in that case the substitution array stays unused.
        String resultTuple = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        // remote endpoint is the initiator (1) and local endpoint is the target (2)
        if(session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() == 1 && session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == 2){
            // The initiator session id bytes are turned into text by SamUtilities.byteToString
            // before formatting; both values are read from the same endpoints object that passed
            // the role check above.
            substitutionVariables[0] = SamUtilities.byteToString( session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true );
            // The tag is converted with String.valueOf so it can be passed as a plain string
            // argument.
            substitutionVariables[1] = String.valueOf(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag());
      
            // MessageFormat substitutes index 0 with the session id text and index 1 with the tag
            // text into the resource pattern.
            resultTuple = MessageFormat.format( Resource.getString( "GATHER_ISCSI_SESSION_TUPLE_FORMAT" ),substitutionVariables );
        }
        return resultTuple;
    }
    
    /**
     * Returns a formatted string that names the correct authentication method string, based on the value.
     */
    public static String getAuthenticationMethodString( IscsiSession session){
        IscsiConnection[] connectionsInfo = session.getConnections();
        String authenticationString = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        
        // Only the first connection's negotiated settings are consulted; a session with null or
        // empty connections keeps the unknown string.
        if (connectionsInfo != null && connectionsInfo.length > 0){                
            if(connectionsInfo[0].getNegotiatedSettings().getAuthMethod() != null && connectionsInfo[0].getNegotiatedSettings().getAuthMethod().length > 0 ){
                // Only the first negotiated method value is mapped: 4 gives the CHAP string, 2
                // gives the none string, and any other value leaves the unknown string, so a first
                // value of 1 displays as unknown.
                if(connectionsInfo[0].getNegotiatedSettings().getAuthMethod()[0].getValue() == 4){
                    authenticationString = Resource.getString("GATHER_ISCSI_SESSION_CHAP");
                }
                else if(connectionsInfo[0].getNegotiatedSettings().getAuthMethod()[0].getValue() == 2){
                    authenticationString = Resource.getString("GATHER_ISCSI_SESSION_NONE");
                }
            }
        }
        return authenticationString;
    }
    
    /**
     * Returns a reference to a TargetInfo object, or null if not found.
     */
    public static TargetInfo getTargetInfoForSession( IscsiSession session, StorageArrayFacade facade ){
        // Returns the first target info whose node name bytes equal the session's local target
        // node name, or null when none match or the local endpoint fails the role and type check.
        TargetInfo[] targetInfos = facade.getStorageArrayInfo().getTargetInfos();
        for(int j = 0; j < targetInfos.length; j++){
            // check that ISCSI is target session
            if((session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == 2) && session.getEndpoints().getLocalEndpoint().getTargetId().getIoInterfaceType().getValue() == 5 ){
                // compare targetInfo's iscsiNodeName to target's iscsi Local name
                if(Arrays.equals( session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetNodeName().getValue(), targetInfos[j].getNodeName().getIscsiNodeName().getValue() )){
                    return targetInfos[j];
                }   
            }  
        }
        return null;
    }
    
    /**
     * Returns the connection id as an uppercase hex string, formatted with the hex format resource.
     */
    public static String getConnectionIdentificationAsHex( IscsiConnection connection ){
        Object[] substitutionVariables = new Object[1];
        // Example: a connection id of 255 gives "ff", upper-cased to "FF"; a negative id such as
        // -1 is printed in two's-complement form as "FFFFFFFF".
        substitutionVariables[HEX_ELEMENT] = Integer.toHexString( connection.getConnectionId().getValue() ).toUpperCase();
        return MessageFormat.format( Resource.getString( "GATHER_ISCSI_SESSION_HEX_FORMAT" ),substitutionVariables );
    }
    
    /**
     * Gets the byte array representing the initiators iscsi node name
     */
    public static byte[] getByteArrayInitiatorIscsiName(IscsiSession session){
        // One-element placeholder returned when the remote endpoint is not an initiator of
        // interface type 5, so the fallback path always hands callers an array for Arrays.equals.
        byte[] initiatorIscsiName = {0};
        if(session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() == 1 && session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIoInterfaceType().getValue() == 5){
            // get ISCI Node name from remote endpoint's initiator id member
            initiatorIscsiName = session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();
        }
        return initiatorIscsiName;    
    }
    
    /**
     * Returns a string for the session's local IP address
     */
    public static String getIpAddressOfLocalEndpoint( IscsiSession session){
        // The unknown string is kept only when there are no connections; an address type other
        // than 0 or 1 yields an empty string instead, unlike the remote-address helper.
        String localIpaddress = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        IscsiConnection[] connectionsInfo = session.getConnections();
        if (connectionsInfo != null && connectionsInfo.length > 0){
            // check for IPv4 and IPv6 declaration
            if(connectionsInfo[0].getEndpoints().getLocalEndpoint().getIpAddress().getAddressType().getValue() == 0){
                localIpaddress = JALUtil.getJavaIPv4Address(connectionsInfo[0].getEndpoints().getLocalEndpoint().getIpAddress().getIpv4Address()).getHostAddress();
            }
            else if(connectionsInfo[0].getEndpoints().getLocalEndpoint().getIpAddress().getAddressType().getValue() == 1){
                localIpaddress = JALUtil.getJavaIPv6Address(connectionsInfo[0].getEndpoints().getLocalEndpoint().getIpAddress().getIpv6Address()).getHostAddress();
            }
            else{
                localIpaddress = "";
            }
        }   
        return localIpaddress;
    }
    
    /** 
     * Convienence function. Returns the label of the session's initiator as a string
     */
    public static String getInitiatorIscsiLabelAsString(IscsiSession session, StorageArrayFacade facade){
        // Scans the array's initiators in order and returns the label of the first whose node name
        // bytes equal the session's remote initiator node name.
        InitiatorInfo[] initiatorsInfos = facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        
        for(int i = 0; i < initiatorsInfos.length; i++){
            if(Arrays.equals( initiatorsInfos[i].getNodeName().getIscsiNodeName().getValue(),initiatorIscsiName)){
                // found a matching initiatorInfo
                return initiatorsInfos[i].getLabelAsString();
            }
        }
        // Reached when no initiator matches, including when the remote endpoint failed the role
        // and type check and the placeholder name was compared.
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }
    
    /** 
     * Convienence function. Returns the iscsi alias of the session's initiator as a string
     */
    public static String getInitiatorIscsiAliasAsString(IscsiSession session, StorageArrayFacade facade){
        // Uses the same first-match name comparison as getInitiatorIscsiLabelAsString, but adds a
        // check on the alias interface type before returning.
        InitiatorInfo[] initiatorsInfos = facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        
        for(int i = 0; i < initiatorsInfos.length; i++){
            if(Arrays.equals( initiatorsInfos[i].getNodeName().getIscsiNodeName().getValue(),initiatorIscsiName)){
                // found a matching initiatorInfo, check its I/O type
                if (initiatorsInfos[i].getAlias().getIoInterfaceType().getValue() == 5 ){
                    // The alias bytes are decoded as UTF-8 by the shared utility.
                    return Utilities.getStringFromUTF8EncodedBytes(initiatorsInfos[i].getAlias().getIscsiAlias().getValue());
                }
            }
        }
        // Reached when no initiator has both a matching node name and alias interface type 5; a
        // name match whose alias type differs does not end the loop, so later initiators are still
        // checked.
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }
    
    /**
     * Gets the associated host's name, based on the iscsi node name.
     */
    public static String getHostIscsiNameAsString(IscsiSession session, StorageArrayFacade facade){
        // Resolves the host through the first initiator with a matching node name: that
        // initiator's host reference is passed to getHostInfoFor and the resulting host label is
        // returned.
        InitiatorInfo[] initiatorsInfos = facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        
        for(int i = 0; i < initiatorsInfos.length; i++){
            if(Arrays.equals( initiatorsInfos[i].getNodeName().getIscsiNodeName().getValue(),initiatorIscsiName)){
                // found a matching initiatorInfo
                return facade.getStorageArrayInfo().getHostInfoFor(initiatorsInfos[i].getHostRef()).getHostLabel();
            }
        }
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }
    
    
    
    /** 
     * Convienence function. Returns the target's iscsi alias as a string
     */
    
    public static String getTargetAliasAsString(IscsiSession session, StorageArrayFacade facade){
       // Computes the session's local target node name once, then scans the array's targets in
       // order; the first node-name match wins.
       TargetInfo[] targetInfos = facade.getStorageArrayInfo().getTargetInfos();
       // Placeholder compared when the local endpoint is not a target of interface type 5.
       byte[] targetIscsiLocalName = {0};
       if((session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == 2) && session.getEndpoints().getLocalEndpoint().getTargetId().getIoInterfaceType().getValue() == 5 ){
            targetIscsiLocalName = session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
      for(int j = 0; j < targetInfos.length; j++){
            // compare targetInfo's iscsiNodeName to target's iscsi Local name
            if(Arrays.equals(targetInfos[j].getNodeName().getIscsiNodeName().getValue(),targetIscsiLocalName)){
                // The target alias bytes are decoded as UTF-8.
                return Utilities.getStringFromUTF8EncodedBytes(targetInfos[j].getAlias().getIscsiAlias().getValue());
            }
        }
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }
    
    /** 
     * Convienence function. Returns the target's iscsi name as a string
     */
    
    public static String getTargetIscsiNameAsString(IscsiSession session, StorageArrayFacade facade){
       // Same matching as getTargetAliasAsString, but returns the matched target info's node name
       // text instead of its alias.
       TargetInfo[] targetInfos = facade.getStorageArrayInfo().getTargetInfos();
       byte[] targetIscsiLocalName = {0};
       if((session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == 2) && session.getEndpoints().getLocalEndpoint().getTargetId().getIoInterfaceType().getValue() == 5 ){
            targetIscsiLocalName = session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        }
      for(int j = 0; j < targetInfos.length; j++){
            // compare targetInfo's iscsiNodeName to target's iscsi Local name
            if(Arrays.equals(targetInfos[j].getNodeName().getIscsiNodeName().getValue(),targetIscsiLocalName)){
                return targetInfos[j].getNodeNameAsString();
            }
        }
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    
    
    /**
        Fetches all iSCSI sessions of the storage array through the facade.
    */
    public void performGatherISCSISessionsAndConnections() throws ManagementOperationFailedException
    {
        // Stores the facade's result as is; if the call throws, the assignment does not happen and
        // the previous sessions stay in place.
        m_IscsiSessions = m_Facade.getIscsiSessions(null, null, 0);
    }
    
    
    /**
     * Based on the object passed in, formatted text for the iscsi session and its respective connections are displayed in a formatted string.
     * @param session
     * @param indented - indents the session identifier label
     */
    public String getDetailsString( IscsiSession session, boolean indented )
    {
        // labels and values grow in lockstep: every row below adds exactly one cell to each
        // vector, so index i of both forms row i of the final table.
        Vector labels = new Vector();
        Vector values = new Vector();
        // The connection array is read once here, and its length drives the per-connection rows;
        // three rows are added per connection, so a session with two connections contributes six
        // rows to that section.
        IscsiConnection[] connectionsInfo = session.getConnections();
        
        // Trace output is emitted only when trace level 93 is enabled.
        if( Trace.isTracing( 93 ) ){Trace.println( 93, "getting details string in GatherISCSISessionsAndConnections" );}
        //==========================
        /// SESSION INFO
        //======================== 
        if (indented){
            labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER") ));
        }
        else{
          labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER")));   
        }
        // get session identifier tuple: Initiator Session Id & Target Portal Group Tag
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getSessionIdentifierTuple(session)));
                
        // Shows the session id on its own; unlike the tuple helper, this value checks only the
        // remote endpoint's role.
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_SESSION_ID") ));
        values.add(new DocumentTableCell(getInitiatorSessionID(session)));
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG_TPGT") ));
        // The tag is read directly from the local endpoint, without the role check used by the
        // tuple helper.
        values.add(new DocumentTableCell(String.valueOf(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag())));

        // Get the initiator info here
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_NAME") ));
        // getInitiatorForRemoteEndpoint rescans the initiator list on each call, so the name,
        // label and alias rows each run the search twice: once to test for null and once to read
        // the field.
        if(getInitiatorForRemoteEndpoint(session) != null){
            values.add(new DocumentTableCell(getInitiatorForRemoteEndpoint(session).getNodeNameAsString()));
        }
        else{
            values.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));
        }    
        
        // Initiator Name Tag
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_LABEL") ));
        if(getInitiatorForRemoteEndpoint(session) != null){
            values.add(new DocumentTableCell(getInitiatorForRemoteEndpoint(session).getLabelAsString()));
        }
        else{
            values.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));
        }    
        
        // Initiators ISCSI Alias
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_ALIAS") ));
        if(getInitiatorForRemoteEndpoint(session) != null){
            values.add(new DocumentTableCell(getInitiatorForRemoteEndpoint(session).getAliasAsString()));
        }
        else{
            values.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));
        }    
        // hostname
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_HOST") ));
        // The host label comes from the matched initiator's host reference; it is the unknown
        // string when no initiator matches.
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getHostIscsiNameAsString(session, m_Facade)));
        
        labels.add(new DocumentTableCell(Resource.getString("")));
        values.add(new DocumentTableCell(Resource.getString("")));
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_ASSOCIATED_CONNECTION_IDS") ));
        values.add(new DocumentTableCell(Resource.getString("")));
        
        // Rows for each connection are emitted in array order: the hex connection id first, then
        // the controller and port identifier and the remote IP address, one indent deeper.
        for(int i = 0; i < connectionsInfo.length; i++){
            // Connection ID Identifier
            labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_CID") ));
            values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getConnectionIdentificationAsHex(connectionsInfo[i])));
            
            //ethernet port 
            labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_THREE") + Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_PORT_IDENTIFIER") ));
            values.add(new DocumentTableCell(getEthernetIdentifierString(connectionsInfo[i] )));
            
            labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_THREE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_IP_ADDRESS") ));
            values.add(new DocumentTableCell(getIpAddressOfRemoteEndpoint(connectionsInfo[i] )));
        }        
        
        //============================
        // Negotiated login parameters
        //============================
        labels.add(new DocumentTableCell(Resource.getString("")));
        values.add(new DocumentTableCell(Resource.getString("")));
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_NEGOTIATED_LOGIN_PARAMETERS") ));
        values.add(new DocumentTableCell(""));
        // Authentication method
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_AUTHENTICATION_METHOD") ));
        // The authentication, header digest and data digest rows all reflect only the first
        // connection's negotiated settings.
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getAuthenticationMethodString(session)));
        // Header Digest Method
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_HEADER_DIGEST_METHOD") ));
        values.add(new DocumentTableCell(getHeaderDigestMethodString(session)));
        // Data Digest Method
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_DATA_DIGEST_METHOD") ));
        values.add(new DocumentTableCell(getDataDigestMethodString(session)));
        
        // max conns per session
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_CONNECTIONS") ));
        // Session-wide negotiated values are converted with String.valueOf and shown without
        // further formatting.
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getMaxConnectionsPerSession())));
        
        // Target iSCSI Alias
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_ALIAS") ));
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getTargetAliasAsString(session, m_Facade)));
        
        // Initiator iSCSI Alias
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ALIAS") ));
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getInitiatorIscsiAliasAsString(session, m_Facade)));
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_IP_ADDRESS") ));
        // The target IP address comes from the first connection's local endpoint.
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getIpAddressOfLocalEndpoint(session)));
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG") ));
        // Same tag as the earlier TPGT row, repeated under the negotiated parameters heading.
        values.add(new DocumentTableCell(String.valueOf(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag())));
         
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_INITIAL_R2T") ));
        values.add(new DocumentTableCell(getInitialR2TbooleanString(session)));
        
        // get max data burst length field of the negotiatedSettings member
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_BURST_LENGTH") ));
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getMaxDataBurstLength())));    
        
        // maximum unsolicited first data burst length
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_FIRST_BURST_LENGTH") ));
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getMaxUnsolicitedFirstDataBurstLength()))); 
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_WAIT") ));
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getDefaultTimeToWait())));
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_RETAIN") ));
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getDefaultTimeToRetain())));
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_OUTSTANDING_R2T") ));
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getMaxOutstandingR2t())));
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_ERROR_RECOVERY_LEVEL") ));
        values.add(new DocumentTableCell(String.valueOf(session.getNegotiatedSettings().getErrorRecoveryLevel())));
        
        // maximum receive data segment length, taken from the session's first connection
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_RECEIVE_DATA_SEGMENT_LENGTH") ));
        // Comes from the first connection; it is the unknown string when the session has no
        // connections.
        values.add(new DocumentTableCell(getMaximumReceiveDataSegmentLength(session)));       
        //========================
        // Array's iSCSI names
        //========================
        labels.add(new DocumentTableCell(""));
        values.add(new DocumentTableCell(""));
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_NAME") ));
        // Both the target name and the initiator row below are found by matching node names
        // against the array's info lists.
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getTargetIscsiNameAsString(session, m_Facade)));
        
        
        labels.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_NAME") ));
        // This row shows the initiator's label text, looked up through
        // getInitiatorIscsiLabelAsString.
        values.add(new DocumentTableCell(GatherISCSISessionsAndConnections.getInitiatorIscsiLabelAsString(session, m_Facade)));
        
        //transform the vectors to a two-column table
        DocumentTableCell[][] tableValues = new DocumentTableCell[labels.size()][2];
        
        // Copies the parallel vectors into rows of two cells; the casts hold because only
        // DocumentTableCell objects were added to either vector.
        for(int i = 0; i < labels.size(); i++){
            tableValues[i][0] = (DocumentTableCell)labels.get(i);
            tableValues[i][1] = (DocumentTableCell)values.get(i);
        }
        
        
        //render the table as text
     
        TextDocumentWrapper outTable = new TextDocumentWrapper();
        
        // Renders the rows with the two widths from COLUMN_WIDTHS; the rendered text is then read
        // back through getContents.
        outTable.addTable(tableValues,COLUMN_WIDTHS);
        
        StringBuffer output = new StringBuffer();
        
        output.append(outTable.getContents());
        
        return output.toString();
    }    
    
    /**
     *  returns the array of iscsiSession objects
     */
    public IscsiSession[] getISCSISessions(){
        // Returns the stored array itself, not a copy, so callers share it with
        // saveISCSISessionsToFile; it is null before the first successful gather.
        return m_IscsiSessions;
    }
    
    /**
     * Saves the details of all gathered sessions to the given file.
     */
    public void saveISCSISessionsToFile( File file ) throws FileNotFoundException
    {

        // Trace output is emitted only when trace level 93 is enabled.
        if(Trace.isTracing(93)){
            Trace.println(93, "saving ISCSI Sessions to file");
        }
        FileOutputStream outputFileStream = null;
        try{
            // Opening the file creates or truncates it; a FileNotFoundException reaches the caller
            // before anything is written.
            outputFileStream = new FileOutputStream( file );
        }
        catch(FileNotFoundException fnfE){
            throw fnfE;
        } 
        // PrintStream reports write errors through its error flag instead of throwing, so failures
        // while writing are not reported to the caller.
        PrintStream psFile = new PrintStream(outputFileStream);
        // Requires a prior successful gather, because the loop reads the stored session array;
        // each session's unindented table is followed by a line break.
        for (int k = 0; k < m_IscsiSessions.length; k++){
            psFile.println(getDetailsString(m_IscsiSessions[k],false));
        }
        // Closing the PrintStream also closes the underlying file stream.
        psFile.close();                    
    } 
    /**
     * Returns the InitatiorInfo structure for the InitiatorInfo associated with the remote endpoint
     */
    private InitiatorInfo getInitiatorForRemoteEndpoint(IscsiSession session){
        // Uses the same first-match search as the public initiator helpers, but returns the whole
        // InitiatorInfo, or null, so getDetailsString can read several fields from it.
        InitiatorInfo[] initiatorsInfos = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        
        for(int i = 0; i < initiatorsInfos.length; i++){
            if(Arrays.equals( initiatorsInfos[i].getNodeName().getIscsiNodeName().getValue(),initiatorIscsiName)){
                // found a matching initiatorInfo
                return initiatorsInfos[i];
            }
        }
        return null;
    }
    /**
     * Returns an IP address string for the iScsi initiator's remote IP address
     */
    private String getIpAddressOfRemoteEndpoint(IscsiConnection connection){
        // check for IPv4 and IPv6 declaration
        if(connection.getEndpoints().getRemoteEndpoint().getIpAddress().getAddressType().getValue() == 0){
            // Reads this connection's remote endpoint: type 0 uses the IPv4 converter, type 1 the
            // IPv6 converter, and any other type falls through to the unknown string.
            return JALUtil.getJavaIPv4Address(connection.getEndpoints().getRemoteEndpoint().getIpAddress().getIpv4Address()).getHostAddress();
        }
        else if(connection.getEndpoints().getRemoteEndpoint().getIpAddress().getAddressType().getValue() == 1){
            return JALUtil.getJavaIPv6Address(connection.getEndpoints().getRemoteEndpoint().getIpAddress().getIpv6Address()).getHostAddress();
        }
        // unknown address type
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }
    
    /** 
     * Returns a formatted string, representing the controller and channel label given a particular connection. 
     */
    private String getEthernetIdentifierString(IscsiConnection connection ){
        Vector iscsiInterfaces = new Vector();
        Object[] substitutionVariables = new Object[2];
        String ethernetIdentifierName = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        // The formatted result pairs the slot name of the controller being scanned when a ref
        // token match is found with the matched channel port's name.
        ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
        
        // loop through controller infos
        for(int i = 0; i < controllerInfos.length; i++){
            // Null entries in the controller array are skipped.
            if(controllerInfos[i] != null){
                // fill temp vector with any iSCSI interfaces
                IOInterfaceTypeData[] ioTypeDataArray = controllerInfos[i].getHostInterfaces();
                for(int k = 0; k < ioTypeDataArray.length; k++){
                        // Only host interfaces of type 5 contribute their iSCSI data to the
                        // search.
                        if(ioTypeDataArray[k].getInterfaceType().getValue() == 5){
                        iscsiInterfaces.add(ioTypeDataArray[k].getIscsi());
                    }
                }
                // loop through vector looking for matching interface ref token
                for(int j = 0; j < iscsiInterfaces.size(); j++){
                    IscsiInterface iscsiInterface= (IscsiInterface)iscsiInterfaces.get(j);
                    
                    // Ref tokens are compared by content with Arrays.equals against the
                    // connection's interface token.
                    if(Arrays.equals(iscsiInterface.getInterfaceRef().getRefToken(), connection.getIscsiInterface().getRefToken())){
                        ChannelPortInfo channelPortInfo = m_Facade.getStorageArrayInfo().getChannelPortInfoFor(iscsiInterface.getChannelPortRef());
                        substitutionVariables[0] = controllerInfos[i].getControllerSlotName();
                        // A missing channel port still produces a formatted identifier, with the
                        // unknown string as the port name.
                        if(channelPortInfo != null){
                            substitutionVariables[1] = channelPortInfo.getPortName();
                        }
                        else{
                            substitutionVariables[1] = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
                        }
                        // Placeholder 0 receives the controller slot name and placeholder 1 the
                        // port name.
                        return MessageFormat.format( Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"),substitutionVariables );
                    }
                }
            }
        }
        // Reached when no interface token matches; the connection then shows as unknown.
        return ethernetIdentifierName;
    }
    
    /**
     * returns a string for the session's agreed upon header digest method
     */
    private String getHeaderDigestMethodString(IscsiSession session){
        IscsiConnection[] connectionsInfo = session.getConnections();
        // Defaults to the none string rather than unknown, so no connections, an empty method list
        // and any value other than 3 all display as none.
        String headerDigestMethodString = Resource.getString("GATHER_ISCSI_SESSION_NONE");
        
        if (connectionsInfo != null && connectionsInfo.length > 0){
                // check to see if the Header Digest Method has a size > 0 before we look at the values
                if((connectionsInfo[0].getNegotiatedSettings().getHeaderDigestMethod() != null) && ( connectionsInfo[0].getNegotiatedSettings().getHeaderDigestMethod().length > 0)){
                    // 3 is CRC32C; anything else is reported as none
                    if(connectionsInfo[0].getNegotiatedSettings().getHeaderDigestMethod()[0].getValue() == 3){
                        headerDigestMethodString = Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
                    }
                }
        }
        return headerDigestMethodString;
    }
    
    /**
     * Returns a formatted string for the session's agreed upon "initial r2t" value.
     */
    private String getInitialR2TbooleanString(IscsiSession session){
        // Maps the session-level boolean directly to the yes or no resource string.
        if(session.getNegotiatedSettings().getInitialR2t()){
            return Resource.getString("GATHER_ISCSI_SESSION_YES");
        }
        else{
            return Resource.getString("GATHER_ISCSI_SESSION_NO");
        }
    }
    
    /**
     * Returns the value as a string, based on the DataDigestMethod  
     */
    private String getDataDigestMethodString(IscsiSession session){
        IscsiConnection[] connectionsInfo = session.getConnections();
        // As with the header digest, every case except a first data digest value of 3 on the first
        // connection reports none.
        String dataDigestMethodString = Resource.getString("GATHER_ISCSI_SESSION_NONE");
        
        if (connectionsInfo != null && connectionsInfo.length > 0){
               // check to see if the Data Digest Method has a size > 0 before we look at the values
                if( (connectionsInfo[0].getNegotiatedSettings().getDataDigestMethod() != null) && ( connectionsInfo[0].getNegotiatedSettings().getDataDigestMethod().length > 0)){
                    // 3 is CRC32C; anything else is reported as none
                    if(connectionsInfo[0].getNegotiatedSettings().getDataDigestMethod()[0].getValue() == 3){
                        dataDigestMethodString = Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
                    }
                }
        }
        return dataDigestMethodString;
    }
    /**
     * Returns the initiator's session ID field of the session remote endpoint's initator structur
     */
    private String getInitiatorSessionID(IscsiSession session){
        String initiatorSessionID = Resource.getString("END_ISCSI_SESSION_UNKNOWN");
        // check to see if the session's remote endpoint is the initiator
        if(session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() == 1){
            // Only the remote role is checked here, so this value can be shown even when the local
            // endpoint is not a target.
            initiatorSessionID = SamUtilities.byteToString( session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true );
        }
        return initiatorSessionID;
    }
    
    /** 
     * Performs a safety check, then returns the string value for the Max Recv Data segment length
     **/
    private String getMaximumReceiveDataSegmentLength(IscsiSession session){
        String maxRecvDataSegmentLength = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        // Reads the first connection only; with zero connections the unknown string is returned.
        if(session.getConnections().length> 0){
            return String.valueOf( session.getConnections()[0].getMaxTransmitDataSegmentLength());
        }
        return maxRecvDataSegmentLength;      
    }
    
    // end of public class GatherISCSISessionsAndConnections
}
