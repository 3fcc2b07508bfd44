/*
 * Writes a plain-text report of iSCSI sessions as two-column label/value tables. saveToFile takes
 * the sessions from the data model given at construction and adds one table per inbound session to
 * a TextDocumentWrapper. It then prints either the document contents or a no-sessions message to
 * the file. buildDetails fills two parallel lists, names and values, by calling the build helpers
 * in a fixed order: header, inbound-only initiator details, connections, negotiated parameters,
 * then iSCSI names. Row j of the table pairs names.get(j) with values.get(j), so every helper must
 * add to both lists in lockstep. Labels come from Resource keys, and nesting is shown by prefixing
 * the INDENT strings.
 */
package zaltevo.v1084api04.sam.advanced.iscsisessions;

import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.IscsiConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

public class IscsiSessionDetails
{
    /**
     * One width per table column, label first and value second, passed with every table added in
     * buildDetails.
     */
    private static final int[] COLUMN_WIDTHS = { 80, 80 };

    /**
     * The three indent prefixes are read once, at class initialization, and mark nesting depth.
     * INDENT_ONE is used for session rows, INDENT_TWO for grouped items and INDENT_THREE for
     * per-connection sub-rows.
     */
    private static final String INDENT_ONE = Resource
            .getString("GATHER_ISCSI_SESSION_INDENT_ONE");

    private static final String INDENT_TWO = Resource
            .getString("GATHER_ISCSI_SESSION_INDENT_TWO");

    private static final String INDENT_THREE = Resource
            .getString("GATHER_ISCSI_SESSION_INDENT_THREE");

    /**
     * A single space is used as the value of heading rows, which carry only a label. It is also
     * added to both lists as a blank separator row, so the two lists keep equal length.
     */
    private static final String SPACE = " ";

    /**
     * Supplies the session array and the lookups that need more than the session itself: remote
     * user label, host name, aliases and Ethernet identifier.
     */
    private IscsiSessionsDataModel m_IscsiSessionsDataModel;

    public IscsiSessionDetails(
            IscsiSessionsDataModel iscsiSessionsDataModel)
    {
        m_IscsiSessionsDataModel = iscsiSessionsDataModel;
    }

    /**
     * FileOutputStream creates or truncates the file and throws FileNotFoundException if it cannot
     * be opened. Nothing is written until every table has been built in memory.
     */
    public void saveToFile(File file) throws FileNotFoundException
    {
        PrintStream printStream = new PrintStream(new FileOutputStream(file));

        TextDocumentWrapper documentWrapper = new TextDocumentWrapper();

        int alreadyProcessedCount = 0;
        IscsiSessionInfo[] iscsiSessions = m_IscsiSessionsDataModel
            .getIscsiSessions();

        // Only inbound sessions are written out
        for (IscsiSessionInfo iscsiSessionInfo : iscsiSessions)
        {
            if (iscsiSessionInfo.isInbound())
            {
                // indent is false, so the session identifier row starts flush and only the rows
                // under it carry INDENT_ONE.
                buildDetails(iscsiSessionInfo, documentWrapper, false);
                alreadyProcessedCount++;
            }
        }

        // The empty message depends on the total count returned by the model, not on how many
        // sessions were inbound.
        if (iscsiSessions.length == 0)
        {
            printStream.println(Resource
                    .getString("NO_ISCSI_SESSIONS_AVAILABLE"));
        }
        else
        {
            // The contents hold every table appended by the loop, in the order the model returned
            // the sessions.
            printStream.println(documentWrapper.getContents());
        }

        printStream.close();
    }

    /**
     * Appends exactly one table for the session to documentWrapper. Example: an inbound session
     * with two connections gives 4 header rows, 4 inbound rows, 1 spacer, 7 connection rows (a
     * heading plus 3 per connection), 1 spacer, 17 parameter rows, 1 spacer and 2 name rows, which
     * is 37 rows. A session that is not inbound gives 33.
     */
    public void buildDetails(IscsiSessionInfo session,
            DocumentWrapper documentWrapper, boolean indent)
    {
        List<String> propertyNames = new ArrayList<String>();
        List<String> propertyValues = new ArrayList<String>();



        buildHeaderDetails(session, propertyNames, propertyValues, indent);

        // The inbound check is repeated here because buildDetails is public and may be called for
        // any session, not only from the filtered loop in saveToFile.
        if (session.isInbound())
        {
            buildInboundDetails(session, propertyNames, propertyValues);
        }

        // Each spacer goes into both lists. Adding it to only one would shift every following
        // value onto the wrong label.
        propertyNames.add(SPACE);
        propertyValues.add(SPACE);
        buildConnectionDetails(session, propertyNames, propertyValues);

        propertyNames.add(SPACE);
        propertyValues.add(SPACE);
        buildParameterDetails(session, propertyNames, propertyValues);

        propertyNames.add(SPACE);
        propertyValues.add(SPACE);
        buildIscsiDetails(session, propertyNames, propertyValues);

        // Rows are sized from names alone, so values must have the same length. If it were
        // shorter, values.get(j) would throw IndexOutOfBoundsException.
        final DocumentTableCell[][] cellData = new DocumentTableCell[propertyNames
                .size()][2];
        for (int j = 0; j < propertyNames.size(); j++)
        {
            cellData[j][0] = new DocumentTableCell(propertyNames.get(j));
            cellData[j][1] = new DocumentTableCell(propertyValues.get(j));
        }

        documentWrapper.addTable(cellData, COLUMN_WIDTHS);
    }


    /**
     * The indent flag changes only the first row, which lines the identifier up with the indented
     * rows below it. The other header rows always use INDENT_ONE.
     */
    private void buildHeaderDetails(IscsiSessionInfo session,
            List<String> names, List<String> values, boolean indent)
    {
        if (indent)
        {
            names.add(INDENT_ONE
                    + Resource
                            .getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER"));
        }
        else
        {
            names.add(Resource
                    .getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER"));
            
        }

        values.add(session.getSessionIdentifierTuple());

        names.add(INDENT_ONE
                + Resource
                        .getString("GATHER_ISCSI_SESSION_INITIATOR_SESSION_ID"));
                        
        values.add(session.getInitiatorSessionId());

        names
                .add(INDENT_ONE
                        + Resource
                                .getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG_TPGT"));
        values.add(session.getTargetPortalGroupTag());

        names.add(INDENT_ONE
                + Resource
                        .getString("GATHER_ISCSI_SESSION_TARGET_SESSION_IDENTIFIER"));
        // The TSIH value is printed as a decimal number, unlike the hex initiator session id above
        // it.
        values.add(Long.toString(session.getTsih().getValue()));
    }

    private void buildInboundDetails(IscsiSessionInfo session,
            List<String> names, List<String> values)
    {
        names.add(INDENT_ONE
                + Resource
                        .getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_LABEL"));
        String remoteUserLabel = m_IscsiSessionsDataModel
            .getRemoteUserLabel(session);
        
        // An empty label from the model is replaced with the no-label text, so the row never shows
        // a blank value.
        if (remoteUserLabel.isEmpty()) 
            remoteUserLabel = Resource.getString("ISCSI_SESSIONS_NO_LABEL");
        
        values.add(remoteUserLabel);

        names
                .add(INDENT_ONE
                        + Resource
                                .getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_NAME"));

        byte[] iscsiNameBytes = session.getInitiatorIscsiName();
        // IscsiSessionInfo returns the one-byte array {0} when no iSCSI initiator endpoint is
        // found. Any array of one byte or fewer is therefore shown as unknown rather than decoded.
        if (iscsiNameBytes.length > 1)
        {
            values.add(Utilities.getStringFromUTF8EncodedBytes(iscsiNameBytes));
        }
        else
        {
            values.add(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN"));
        }

        names
                .add(INDENT_ONE
                        + Resource
                                .getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_ALIAS"));
                                
        values.add(m_IscsiSessionsDataModel.getInitiatorAliasAsString(session));

        names.add(INDENT_ONE
                + Resource.getString("GATHER_ISCSI_SESSION_HOST"));
        values.add(m_IscsiSessionsDataModel.getHostName(session));
    }

    private void buildConnectionDetails(IscsiSessionInfo session,
            List<String> names, List<String> values)
    {
        // A heading row with a blank value. Each connection then adds three rows: its CID at the
        // second level, then its Ethernet port and initiator address at the third.
        names
                .add(INDENT_ONE
                        + Resource
                                .getString("GATHER_ISCSI_SESSION_ASSOCIATED_CONNECTION_IDS"));
        values.add(SPACE);

        for (IscsiConnection connection : session.getConnections())
        {
            names.add(INDENT_TWO
                    + Resource.getString("GATHER_ISCSI_SESSION_CID"));
            // The CID is shown as uppercase hex through the session's format pattern.
            values.add(session.getConnectionIdAsString(connection));

            names
                    .add(INDENT_THREE
                            + Resource
                                    .getString("GATHER_ISCSI_SESSION_ETHERNET_PORT_IDENTIFIER"));
            values.add(m_IscsiSessionsDataModel.getEthernetIdentifier(connection));

            // The IPv4 label is the default, so any type code other than 1 keeps it.
            // getRemoteIpAddress, by contrast, returns the unknown text for codes other than 0 and
            // 1.
            String addressHeaderKey = "GATHER_ISCSI_SESSION_INITIATOR_IPV4_ADDRESS";

            // Address type 1 is IPv6
            if (session.getRemoteIpAddressType(connection) == 1)
                addressHeaderKey = "GATHER_ISCSI_SESSION_INITIATOR_IPV6_ADDRESS";

            names.add(INDENT_THREE + Resource.getString(addressHeaderKey));
            values.add(session.getRemoteIpAddress(connection));
        }
    }

    /**
     * Session-wide numbers come from the session's negotiated settings. Authentication, digests,
     * target IP and the receive segment length are derived by IscsiSessionInfo from the first
     * connection only.
     */
    private void buildParameterDetails(IscsiSessionInfo session,
            List<String> names, List<String> values)
    {
        names.add(INDENT_ONE
                + Resource
                        .getString("GATHER_ISCSI_SESSION_NEGOTIATED_LOGIN_PARAMETERS"));
        // A blank value makes this a heading for the INDENT_TWO rows that follow.
        values.add(SPACE);

        names.add(INDENT_TWO
                + Resource
                        .getString("GATHER_ISCSI_SESSION_AUTHENTICATION_METHOD"));
        values.add(session.getAuthenticationMethodAsString());

        names.add(INDENT_TWO
                + Resource
                        .getString("GATHER_ISCSI_SESSION_HEADER_DIGEST_METHOD"));
        values.add(session.getHeaderDigestMethodAsString());

        names.add(INDENT_TWO
                + Resource
                        .getString("GATHER_ISCSI_SESSION_DATA_DIGEST_METHOD"));
        values.add(session.getDataDigestMethodAsString());
        names.add(INDENT_TWO
                + Resource
                        .getString("GATHER_ISCSI_SESSION_MAXIMUM_CONNECTIONS"));
        values
                .add(Integer.toString(session.getNegotiatedSettings()
                        .getMaxConnectionsPerSession()));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_TARGET_ALIAS"));
        values.add(m_IscsiSessionsDataModel.getTargetAliasAsString(session));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ALIAS"));
        values.add(m_IscsiSessionsDataModel.getInitiatorAliasAsString(session));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_TARGET_IP_ADDRESS"));
        values.add(session.getLocalIpAddress());

        names
                .add(INDENT_TWO
                        + Resource
                                .getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG"));
        // The same tag already appears in the header group; both rows use the same getter, so they
        // always match.
        values.add(session.getTargetPortalGroupTag());

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_INITIAL_R2T"));
        values.add(session.getInitialR2TAsString());

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_BURST_LENGTH"));
        values.add(Integer.toString(session.getNegotiatedSettings()
                .getMaxDataBurstLength()));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_FIRST_BURST_LENGTH"));
        values
                .add(Integer.toString(session.getNegotiatedSettings()
                        .getMaxUnsolicitedFirstDataBurstLength()));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_WAIT"));
        values.add(Integer.toString(session.getNegotiatedSettings()
                .getDefaultTimeToWait()));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_RETAIN"));
        values.add(Integer.toString(session.getNegotiatedSettings()
                .getDefaultTimeToRetain()));

        names.add(INDENT_TWO
                + Resource
                        .getString("GATHER_ISCSI_SESSION_MAXIMUM_OUTSTANDING_R2T"));
        values.add(Integer.toString(session.getNegotiatedSettings()
                .getMaxOutstandingR2t()));

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_ERROR_RECOVERY_LEVEL"));
        values.add(Integer.toString(session.getNegotiatedSettings()
                .getErrorRecoveryLevel()));

        // Only this label gets three trailing spaces.
        names
                .add(INDENT_TWO
                        + Resource
                                .getString("GATHER_ISCSI_SESSION_MAXIMUM_RECEIVE_DATA_SEGMENT_LENGTH")
                        + SPACE + SPACE + SPACE);
                        
        // Comes from the first connection's transmit segment length. With no connections it is the
        // unknown text.
        values.add(session.getMaximumReceiveDataSegmentLength());
    }

    /**
     * Lists the target name then the initiator name at the second level. Both use the same rule as
     * the inbound group: a byte array of length one or less shows as unknown, anything longer is
     * decoded as UTF-8.
     */
    private void buildIscsiDetails(IscsiSessionInfo session,
            List<String> names, List<String> values)
    {
        names
                .add(INDENT_TWO
                        + Resource.getString("GATHER_ISCSI_SESSION_TARGET_NAME"));

        byte[] iscsiNameBytes = session.getTargetIscsiName();
        if (iscsiNameBytes.length > 1)
        {
            values.add(Utilities.getStringFromUTF8EncodedBytes(iscsiNameBytes));
        }
        else
        {
            values.add(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN"));
        }

        names.add(INDENT_TWO
                + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_NAME"));

        // The initiator name is fetched again here rather than shared with buildInboundDetails,
        // because this group is also built for sessions that are not inbound.
        iscsiNameBytes = session.getInitiatorIscsiName();
        if (iscsiNameBytes.length > 1)
        {
            values.add(Utilities.getStringFromUTF8EncodedBytes(iscsiNameBytes));
        }
        else
        {
            values.add(Resource.getString("END_ISCSI_SESSIONS_UNKNOWN"));
        }
    }
}
