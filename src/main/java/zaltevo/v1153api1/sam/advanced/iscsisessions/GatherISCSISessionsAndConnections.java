package zaltevo.v1153api1.sam.advanced.iscsisessions;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.InitiatorInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TargetInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.DigestMethod;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.IpAddressType;
import zaltevo.v1153api1.symbol.IscsiConnection;
import zaltevo.v1153api1.symbol.IscsiInterface;
import zaltevo.v1153api1.symbol.IscsiSession;
import zaltevo.v1153api1.symbol.ScsiProtocolEndpointRole;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * This class handles data collection for routines that save iSCSI session and connection information to a file. It uses the following
 * methods: performGatherISCSISessionsAndConnections() gets the current iSCSI sessions and saves them to an array. getISCSISessions()
 * returns the array of iSCSI sessions. saveISCSISessionsToFile() takes a file as a parameter and saves the iSCSI session and connection
 * contents to the file. It uses the following nested methods: getMaximumReceiveDataSegmentLength() gets the maximum receive data segment
 * length for the session. getInitiatorSessionID() gets the initiator session ID for the session. getAuthenticationMethodString() gets
 * the authentication method and returns it as a string. getHeaderDigestMethodString() gets the header digest method and returns it as
 * a string. getInitialR2TbooleanString() gets the Initial R2T value and returns it as a string. getDataDigestMethodString() gets the
 * data digest method and returns it as a string. getInitiatorForRemoteEndpoint() gets the initiator information for the remote
 * endpoint. getEthernetIdentifierString() gets the Ethernet identifier and returns it as a string getIpAddressOfRemoteEndpoint() get the IP
 * address of the remote end point.
 */
public class GatherISCSISessionsAndConnections
{
    private static final int TUPLE_FORMAT = 2;
    private static final int HEXADECIMAL_FORMAT_SIZE = 1;
    private static final int HEX_ELEMENT = 0;
    private static final int[] COLUMN_WIDTHS = { 80, 80 };
    private static final String SPACE = " ";
    private StorageArrayFacade m_Facade;
    private IscsiSession[] m_IscsiSessions;


    /**
     * Public constructor
     * @param facade a handle to the StorageArrayFacade for the storage array to which we are obtaining a connection
     */
    public GatherISCSISessionsAndConnections(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /** Gets all of the iSCSI sessions for the storage array.
     */
    public void performGatherISCSISessionsAndConnections() throws ManagementOperationFailedException
    {
        m_IscsiSessions = m_Facade.getIscsiSessionInfos(null, null, 0);
    }

    /** Return an iSCSI session array containing all of the iSCSI sessions for the storage array.
     * @return IscsiSession[] containing all iSCSI sessions for storage array
     */
    public IscsiSession[] getISCSISessions()
    {
        return m_IscsiSessions;
    }

    /**
     * Writes to the given file a list of the iSCSI sessions and their connections for this storage array.
     * @param fileToSaveStatusTo File handle to the file to which the iSCSI sessions and their connections are to be written.
     */
    public void saveISCSISessionsToFile(File fileToSaveStatusTo) throws FileNotFoundException
    {
        FileOutputStream iscsiBasicStatusOutput = null;
        if (Trace.isTracing(93))
            Trace.println(93, "saving ISCSI Sessions to file; Number of sessions to process=" + m_IscsiSessions.length);
        iscsiBasicStatusOutput = new FileOutputStream(fileToSaveStatusTo);
        PrintStream iscsiStatusFileOutput = new PrintStream(iscsiBasicStatusOutput);

        TextDocumentWrapper iscsiSessionsDocumentWrapper = new TextDocumentWrapper();

        for (int i = 0; i < m_IscsiSessions.length; i++)
            collectDetailsString(iscsiSessionsDocumentWrapper, m_IscsiSessions[i], false);

        if (m_IscsiSessions.length == 0)
            iscsiStatusFileOutput.println(Resource.getString("NO_ISCSI_SESSIONS_AVAILABLE"));
        else
            iscsiStatusFileOutput.println(iscsiSessionsDocumentWrapper.getContents());
        iscsiStatusFileOutput.close();
    }
    
    /** 
     * Collects the details associated with a selected iSCSI session and its connections and adds them as a table to the document wrapper.
     * @param iscsiSessionsDocumentWrapper the document to which the table of details (label and value) is added
     * @param iscsiSession the iSCSI session whose details are collected
     * @param indent If true, the session identifier label will be indented.
     */
    public void collectDetailsString(DocumentWrapper iscsiSessionsDocumentWrapper, IscsiSession iscsiSession, boolean indent)
    {
        Vector<DocumentTableCell> keysForIscsiSessionProperties = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> iscsiSessionPropertyValues = new Vector<DocumentTableCell>();
        IscsiConnection[] iscsiConnections = iscsiSession.getConnections();

        if (Trace.isTracing(93))
            Trace.println(93, "getting details string in GatherISCSISessionsAndConnections");
        if (indent)
            keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER")));
        else
            keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getSessionIdentifierTuple(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_SESSION_ID")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getInitiatorSessionID(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG_TPGT")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_SESSION_IDENTIFIER")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getTsih().getValue())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_NAME")));
        if (getByteArrayInitiatorIscsiName(iscsiSession).length > 0)
            iscsiSessionPropertyValues.add(new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(getByteArrayInitiatorIscsiName(iscsiSession))));
        else
            iscsiSessionPropertyValues.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_LABEL")));
        if (getInitiatorForRemoteEndpoint(iscsiSession) != null)
            iscsiSessionPropertyValues.add(new DocumentTableCell(getInitiatorIscsiLabelAsString(iscsiSession, m_Facade)));
        else
            iscsiSessionPropertyValues.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_ALIAS")));
        if (getInitiatorForRemoteEndpoint(iscsiSession) != null)
            iscsiSessionPropertyValues.add(new DocumentTableCell(getInitiatorForRemoteEndpoint(iscsiSession).getAliasAsString()));
        else
            iscsiSessionPropertyValues.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_HOST")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getHostIscsiNameAsString(iscsiSession, m_Facade)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(SPACE));
        iscsiSessionPropertyValues.add(new DocumentTableCell(SPACE));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_ASSOCIATED_CONNECTION_IDS")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(SPACE));
        for (int i = 0; i < iscsiConnections.length; i++)
        {
            keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_CID")));
            iscsiSessionPropertyValues.add(new DocumentTableCell(getConnectionIdentificationAsHex(iscsiConnections[i])));
            keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_THREE") + Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_PORT_IDENTIFIER")));
            iscsiSessionPropertyValues.add(new DocumentTableCell(getEthernetIdentifierString(iscsiConnections[i])));
            keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_THREE") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_IP_ADDRESS")));
            iscsiSessionPropertyValues.add(new DocumentTableCell(getIpAddressOfRemoteEndpoint(iscsiConnections[i])));
        }
        keysForIscsiSessionProperties.add(new DocumentTableCell(SPACE));
        iscsiSessionPropertyValues.add(new DocumentTableCell(SPACE));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE") + Resource.getString("GATHER_ISCSI_SESSION_NEGOTIATED_LOGIN_PARAMETERS")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(""));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_AUTHENTICATION_METHOD")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getAuthenticationMethodString(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_HEADER_DIGEST_METHOD")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getHeaderDigestMethodString(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_DATA_DIGEST_METHOD")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getDataDigestMethodString(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_CONNECTIONS")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getMaxConnectionsPerSession())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_ALIAS")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getTargetAliasAsString(iscsiSession, m_Facade)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ALIAS")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getInitiatorIscsiAliasAsString(iscsiSession, m_Facade)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_IP_ADDRESS")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getIpAddressOfLocalEndpoint(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_INITIAL_R2T")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getInitialR2TbooleanString(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_BURST_LENGTH")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getMaxDataBurstLength())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_FIRST_BURST_LENGTH")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getMaxUnsolicitedFirstDataBurstLength())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_WAIT")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getDefaultTimeToWait())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_RETAIN")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getDefaultTimeToRetain())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_OUTSTANDING_R2T")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getMaxOutstandingR2t())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_ERROR_RECOVERY_LEVEL")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(String.valueOf(iscsiSession.getNegotiatedSettings().getErrorRecoveryLevel())));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_RECEIVE_DATA_SEGMENT_LENGTH") + SPACE +
                    SPACE + SPACE));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getMaximumReceiveDataSegmentLength(iscsiSession)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(""));
        iscsiSessionPropertyValues.add(new DocumentTableCell(""));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_TARGET_NAME")));
        iscsiSessionPropertyValues.add(new DocumentTableCell(getTargetIscsiNameAsString(iscsiSession, m_Facade)));
        keysForIscsiSessionProperties.add(new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO") + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_NAME")));
        if (getByteArrayInitiatorIscsiName(iscsiSession).length > 0)
            iscsiSessionPropertyValues.add(new DocumentTableCell(Utilities.getStringFromUTF8EncodedBytes(getByteArrayInitiatorIscsiName(iscsiSession))));
        else
            iscsiSessionPropertyValues.add(new DocumentTableCell(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN")));

        DocumentTableCell[][] properties = new DocumentTableCell[keysForIscsiSessionProperties.size()][TUPLE_FORMAT];
        for (int i = 0; i < keysForIscsiSessionProperties.size(); i++)
        {
            properties[i][0] = keysForIscsiSessionProperties.get(i);
            properties[i][1] = iscsiSessionPropertyValues.get(i);
        }

        iscsiSessionsDocumentWrapper.addTable(properties, COLUMN_WIDTHS);
    }

    /** Returns the Tuple format for the Session Identification.
     *  Returns the session identification string for the session represented by the passed-in IscsiSession object.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing the session identification string for the passed-in IscsiSession
     */
    public static String getSessionIdentifierTuple(IscsiSession session)
    {
        Object[] objArgs = new Object[TUPLE_FORMAT];
        String sessionTupleData = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");

        // remote endpoint must be the initiator (1), local endpoint the target (2)
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() != ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR) return sessionTupleData;
        if (session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() != ScsiProtocolEndpointRole.SCSI_ROLE_TARGET) return sessionTupleData;

        objArgs[0] = SamUtilities.byteToString(session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true);
        objArgs[1] = String.valueOf(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetPortalGroupTag());
        sessionTupleData = MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_TUPLE_FORMAT"), objArgs);
        return sessionTupleData;
    }

    /** Return the authentication method in use for the specified iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing a description of the iSCSI session authentication method
     */
    public static String getAuthenticationMethodString(IscsiSession session)
    {
        IscsiConnection[] connections = session.getConnections();
        String privacyString = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        if ((connections != null) && (connections.length > 0) && (connections[0].getNegotiatedSettings().getAuthMethod() != null) && (connections[0].getNegotiatedSettings().getAuthMethod().length > 0))
            if (connections[0].getNegotiatedSettings().getAuthMethod()[0].getValue() == AuthenticationMethod.AUTH_METHOD_CHAP)
                privacyString = Resource.getString("GATHER_ISCSI_SESSION_CHAP");
            else if (connections[0].getNegotiatedSettings().getAuthMethod()[0].getValue() == AuthenticationMethod.AUTH_METHOD_NONE)
                privacyString = Resource.getString("GATHER_ISCSI_SESSION_NONE");
        return privacyString;
    }

    /** Return the TargetInfo object for the specified iSCSI session's locally attached target.
     * @param session IscsiSession representing a specific iSCSI session
     * @return TargetInfo containing information about the target for the iSCSI session
     */
    public static TargetInfo getTargetInfoForSession(IscsiSession session, StorageArrayFacade facade)
    {
        TargetInfo[] targetInfos = facade.getStorageArrayInfo().getTargetInfos();
        for (int i = 0; i < targetInfos.length; i++)
        {
            if (session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() != ScsiProtocolEndpointRole.SCSI_ROLE_TARGET)continue;
            if (session.getEndpoints().getLocalEndpoint().getTargetId().getIoInterfaceType().getValue() != IOInterfaceType.IO_IF_ISCSI)continue;
            if (Arrays.equals(session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetNodeName().getValue(), targetInfos[i].getNodeName().getIscsiNodeName().getValue()))
                return targetInfos[i];
        }

        return null;
    }

    /** Returns a hexadecimal representation for the CID (Connection Identifier) for the specified iSCSI Connection.
     *  Returns the connection identification string for the connection represented by the passed-in IscsiConnection object.
     * @param connection IscsiConnection representing a specific iSCSI connection
     * @return String containing the connection identifier for the passed-in IscsiConnection
     */
    public static String getConnectionIdentificationAsHex(IscsiConnection connection)
    {
        Object[] connectionIdentificationArgs = new Object[HEXADECIMAL_FORMAT_SIZE];
        connectionIdentificationArgs[0] = Integer.toHexString(connection.getConnectionId().getValue()).toUpperCase();
        return MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_HEX_FORMAT"), connectionIdentificationArgs);
    }

    /** Returns a byte array representing the iSCSI name for the initiator.
     * @param session IscsiSession representing a specific iSCSI session
     * @return byte array containing the iSCSI name for the protocol-specific sessions initiator
     */
    public static byte[] getByteArrayInitiatorIscsiName(IscsiSession session)
    {
        byte[] initiatorIscsiName = new byte[1];
        initiatorIscsiName[0] = 0;
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() != ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR)return initiatorIscsiName;
        if (session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIoInterfaceType().getValue() != IOInterfaceType.IO_IF_ISCSI)return initiatorIscsiName;
        initiatorIscsiName = session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorNodeName().getValue();
        return initiatorIscsiName;
    }

    /** Returns a string containing the IP address for local endpoint for the specified iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing the IP address for the LOCAL endpoint of the iSCSI session
     */
    public static String getIpAddressOfLocalEndpoint(IscsiSession session)
    {
        String ipAddressOfLocalEndpoint = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        IscsiConnection[] connections = session.getConnections();
        if ((connections != null) && (connections.length > 0))
        {
            if (connections[0].getEndpoints().getLocalEndpoint().getIpAddress().getAddressType().getValue() == IpAddressType.IPV4)
                return JALUtil.getJavaIPv4Address(connections[0].getEndpoints().getLocalEndpoint().getIpAddress().getIpv4Address()).getHostAddress();
            else if (connections[0].getEndpoints().getLocalEndpoint().getIpAddress().getAddressType().getValue() == IpAddressType.IPV6)
                return JALUtil.getJavaIPv6Address(connections[0].getEndpoints().getLocalEndpoint().getIpAddress().getIpv6Address()).getHostAddress();
            else
                return "";
        }

        return ipAddressOfLocalEndpoint;
    }

    /** Return the initiator label for the specified iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @param facade StorageArrayFacade representing the storage array facade for the selected storage array
     * @return String containing the initiator label for the protocol-specific session's initiator
     */
    public static String getInitiatorIscsiLabelAsString(IscsiSession session, StorageArrayFacade facade)
    {
        InitiatorInfo[] initiators = facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        for (int i = 0; i < initiators.length; i++)
        {
            if (Arrays.equals(initiators[i].getNodeName().getIscsiNodeName().getValue(), initiatorIscsiName))
                return initiators[i].getLabelAsString();
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /** Returns the initiator iSCSI alias for the specified iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @param facade StorageArrayFacade representing the storage array facade for the selected storage array
     * @return String containing the iSCSI alias for the protocol-specific sessions initiator
     */
    public static String getInitiatorIscsiAliasAsString(IscsiSession session, StorageArrayFacade facade)
    {
        InitiatorInfo[] initiators = facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        for (int i = 0; i < initiators.length; i++)
            if (Arrays.equals(initiators[i].getNodeName().getIscsiNodeName().getValue(), initiatorIscsiName))
            {
                if (initiators[i].getAlias().getIoInterfaceType().getValue() != IOInterfaceType.IO_IF_ISCSI)
                    continue;
                return Utilities.getStringFromUTF8EncodedBytes(initiators[i].getAlias().getIscsiAlias().getValue());
            }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /** Returns the iSCSI host name for the specified iSCSI session
     * @param session IscsiSession representing a specific iSCSI session
     * @param facade StorageArrayFacade representing the storage array facade for the selected storage array
     * @return String containing a label for the iSCSI host for the initiator for the iSCSI session
     */
    public static String getHostIscsiNameAsString(IscsiSession session, StorageArrayFacade facade)
    {
        InitiatorInfo[] initiators = facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        for (int i = 0; i < initiators.length; i++)
            if (Arrays.equals(initiators[i].getNodeName().getIscsiNodeName().getValue(), initiatorIscsiName))
            {
                return facade.getStorageArrayInfo().getHostInfoFor(initiators[i].getHostRef()).getHostLabel();
            }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /** Returns the iSCSI alias for the target for the specified iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @param facade StorageArrayFacade representing the storage array facade for the selected storage array
     * @return String containing the iSCSI alias for the protocol-specific sessions target
     */
    public static String getTargetAliasAsString(IscsiSession session, StorageArrayFacade facade)
    {
        TargetInfo[] targets = facade.getStorageArrayInfo().getTargetInfos();
        byte[] targetIscsiName = new byte[1];
        targetIscsiName[0] = 0;
        if (session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_TARGET
                && session.getEndpoints().getLocalEndpoint().getTargetId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
            targetIscsiName = session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        for (int i = 0; i < targets.length; i++)
        {
            if (Arrays.equals(targets[i].getNodeName().getIscsiNodeName().getValue(), targetIscsiName))
            {
                return Utilities.getStringFromUTF8EncodedBytes(targets[i].getAlias().getIscsiAlias().getValue());
            }
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /** Returns the iSCSI name for the target endpoint for the specified iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @param facade StorageArrayFacade representing the storage array facade for the selected storage array
     * @return String containing the iSCSI name for the protocol-specific sessions target
     */
    public static String getTargetIscsiNameAsString(IscsiSession session, StorageArrayFacade facade)
    {
        TargetInfo[] targets = facade.getStorageArrayInfo().getTargetInfos();
        byte[] targetIscsiName = new byte[1];
        targetIscsiName[0] = 0;
        if (session.getEndpoints().getLocalEndpoint().getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_TARGET
                && session.getEndpoints().getLocalEndpoint().getTargetId().getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
            targetIscsiName = session.getEndpoints().getLocalEndpoint().getTargetId().getIscsiPortName().getTargetNodeName().getValue();
        for (int i = 0; i < targets.length; i++)
        {
            if (Arrays.equals(targets[i].getNodeName().getIscsiNodeName().getValue(), targetIscsiName))
                return targets[i].getNodeNameAsString();
        }

        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /** Get the maximum receive data segment length.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing the maximum receive data segment length
     */
    private String getMaximumReceiveDataSegmentLength(IscsiSession session)
    {
        String maximumReceiveDataSegmentLength = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        if (session.getConnections().length > 0)
            maximumReceiveDataSegmentLength = String.valueOf(session.getConnections()[0].getMaxTransmitDataSegmentLength());
        return maximumReceiveDataSegmentLength;
    }

    /** Returns the initiator session ID for the iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing the representation for the initiator session ID
     */
    private String getInitiatorSessionID(IscsiSession session)
    {
        String initiatorSessionId = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        if (session.getEndpoints().getRemoteEndpoint().getEndpointRole().getValue() == ScsiProtocolEndpointRole.SCSI_ROLE_INITIATOR)
            initiatorSessionId = SamUtilities.byteToString(session.getEndpoints().getRemoteEndpoint().getInitiatorId().getIscsiPortName().getInitiatorSessionId().getValue(), true);
        return initiatorSessionId;
    }

    /** Returns the InitiatorInfo object for the iSCSI initiator for this iSCSI session.
     * @param session IscsiSession representing a specific iSCSI session
     * @return InitiatorInfo containing information about the iSCSI initiator for the iSCSI session
     */
    private InitiatorInfo getInitiatorForRemoteEndpoint(IscsiSession session)
    {
        InitiatorInfo[] initiators = m_Facade.getStorageArrayInfo().getInitiatorInfos();
        byte[] initiatorIscsiName = getByteArrayInitiatorIscsiName(session);
        for (int i = 0; i < initiators.length; i++)
            if (Arrays.equals(initiators[i].getNodeName().getIscsiNodeName().getValue(), initiatorIscsiName))
                return initiators[i];

        return null;
    }

    /** Returns a string containing the IP address for remote endpoint for the specified iSCSI connection.
     * @param connection IscsiConnection representing a specific iSCSI connection
     * @return String containing the IP address for the REMOTE endpoint of the iSCSI connection
     */
    private String getIpAddressOfRemoteEndpoint(IscsiConnection connection)
    {
        if (connection.getEndpoints().getRemoteEndpoint().getIpAddress().getAddressType().getValue() == IpAddressType.IPV4)
            return JALUtil.getJavaIPv4Address(connection.getEndpoints().getRemoteEndpoint().getIpAddress().getIpv4Address()).getHostAddress();
        else if (connection.getEndpoints().getRemoteEndpoint().getIpAddress().getAddressType().getValue() == IpAddressType.IPV6)
            return JALUtil.getJavaIPv6Address(connection.getEndpoints().getRemoteEndpoint().getIpAddress().getIpv6Address()).getHostAddress();
        return Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
    }

    /** Gets the Ethernet port identifier (controller slot and port name) for the specified iSCSI connection.
     * @param connection IscsiConnection representing a specific iSCSI connection
     * @return String containing the Ethernet port identifier for the passed-in IscsiConnection
     */
    private String getEthernetIdentifierString(IscsiConnection connection)
    {
        String ethernetIdentifier = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
        Object labelArguments[] = new Object[TUPLE_FORMAT];
        Vector<IscsiInterface> controllerHostInterfaces = new Vector<IscsiInterface>();
        ControllerInfo[] controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int i = 0; i < controllers.length; i++)
        {
            if (controllers[i] == null)continue;
            IOInterfaceTypeData[] controllerHostInterfacesArray = controllers[i].getHostInterfaces();
            for (int j = 0; j < controllerHostInterfacesArray.length; j++)
                if (controllerHostInterfacesArray[j].getInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
                    controllerHostInterfaces.add(controllerHostInterfacesArray[j].getIscsi());

            for (int j = 0; j < controllerHostInterfaces.size(); j++)
            {
                IscsiInterface ethernetPort = controllerHostInterfaces.get(j);
                IscsiInterfaceInfo iscsiInterfaceInfo = null;
                byte[] iscsiInterfaceRef = ethernetPort.getInterfaceRef().getRefToken();
                if (!Arrays.equals(iscsiInterfaceRef, connection.getIscsiInterface().getRefToken()))
                    continue;
                iscsiInterfaceInfo = m_Facade.getStorageArrayInfo().getIscsiInterfaceInfoFor(ethernetPort.getInterfaceRef());
                labelArguments[0] = controllers[i].getControllerSlotName();

                if (iscsiInterfaceInfo != null)
                    // put in the port number
                    labelArguments[1] = iscsiInterfaceInfo.getPortName();
                else
                    labelArguments[1] = Resource.getString("END_ISCSI_SESSIONS_UNKNOWN");
                ethernetIdentifier = MessageFormat.format(Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_IDENTIFIER_FORMAT"), labelArguments);
                return ethernetIdentifier;
            }

        }

        return ethernetIdentifier;
    }

    /** Returns the digest method for the header specified iSCSI session
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing a description of the iSCSI digest method
     */
    private String getHeaderDigestMethodString(IscsiSession session)
    {
        IscsiConnection[] connections = session.getConnections();
        String headerDigestMethod = Resource.getString("GATHER_ISCSI_SESSION_NONE");
        if ((connections != null) && (connections.length > 0) && (connections[0].getNegotiatedSettings().getHeaderDigestMethod() != null) &&
                        (connections[0].getNegotiatedSettings().getHeaderDigestMethod().length > 0))
            if (connections[0].getNegotiatedSettings().getHeaderDigestMethod()[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
                headerDigestMethod = Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
        return headerDigestMethod;
    }

    /** Get the data digest method as a string.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing a description of the data digest method
     */
    private String getDataDigestMethodString(IscsiSession session)
    {
        IscsiConnection[] connections = session.getConnections();
        String dataDigestMethod = Resource.getString("GATHER_ISCSI_SESSION_NONE");
        if ((connections != null) && (connections.length > 0) && (connections[0].getNegotiatedSettings().getDataDigestMethod() != null) &&
                        (connections[0].getNegotiatedSettings().getDataDigestMethod().length > 0))
            if (connections[0].getNegotiatedSettings().getDataDigestMethod()[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
                dataDigestMethod = Resource.getString("GATHER_ISCSI_SESSION_CRC32C");
        return dataDigestMethod;
    }

    /** Get the Initial R2T boolean as a string.
     * @param session IscsiSession representing a specific iSCSI session
     * @return String containing a text description for the InitialR2T boolean
     */
    private String getInitialR2TbooleanString(IscsiSession session)
    {
        String initialR2TbooleanString;

        if (session.getNegotiatedSettings().getInitialR2t())
            initialR2TbooleanString = Resource.getString("GATHER_ISCSI_SESSION_YES");
        else
            initialR2TbooleanString = Resource.getString("GATHER_ISCSI_SESSION_NO");
        return initialR2TbooleanString;
    }
}
