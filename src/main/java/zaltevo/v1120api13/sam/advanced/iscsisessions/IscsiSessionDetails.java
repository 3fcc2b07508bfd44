/*
 * Turns the iSCSI sessions held by a data model into a plain-text report and writes it to a file.
 * saveToFile gets the sessions from the model. It builds a summary that groups inbound sessions by
 * initiator name and splits their connections per controller. It then adds a two-column details
 * table for each inbound session, all in one text document that is printed once. buildDetails
 * fills parallel label and value lists through header, inbound, connection, parameter and name
 * sections, with blank rows between them, and then turns the lists into table cells. The only
 * per-instance state is the data model passed to the constructor.
 */
package zaltevo.v1120api13.sam.advanced.iscsisessions;

import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.shared.DocumentTableCell;
import zaltevo.v1120api13.shared.DocumentWrapper;
import zaltevo.v1120api13.shared.TextDocumentWrapper;
import zaltevo.v1120api13.shared.Utilities;
import zaltevo.v1120api13.symbol.IscsiConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class IscsiSessionDetails
{
  /**
   * Slot numbers passed to ControllerInfo.getControllerSlotName to label the controller headings
   * in the summary.
   */
  private static final int CTRL_B = 2;
  private static final int CTRL_A = 1;
  private static final String INITIATOR_TO_TARGET_DELIMITER = " ->";
  /**
   * Widths for the two columns, used by every table this class adds to a document.
   */
  private static final int[] COLUMN_WIDTHS = { 80, 80 };
  /**
   * The indent prefixes are resolved from resources once, when the class loads. They are put in
   * front of row labels to show nesting inside the label column.
   */
  private static final String INDENT_ONE = Resource.getString("GATHER_ISCSI_SESSION_INDENT_ONE");
  private static final String INDENT_TWO = Resource.getString("GATHER_ISCSI_SESSION_INDENT_TWO");
  private static final String INDENT_THREE = Resource.getString("GATHER_ISCSI_SESSION_INDENT_THREE");
  private static final String SPACE = " ";
  /**
   * Source of the sessions and of the lookups for labels, aliases, host names and Ethernet ports.
   * It is set only by the constructor.
   */
  private IscsiSessionsDataModel m_IscsiSessionsDataModel;

  public IscsiSessionDetails(IscsiSessionsDataModel dataModel)
  {
    m_IscsiSessionsDataModel = dataModel;
  }

  /**
   * The output file is opened before any session is read, so a FileNotFoundException from
   * FileOutputStream reaches the caller before anything is built. The finally block closes the
   * stream even when building the report throws.
   */
  public void saveToFile(File output) throws FileNotFoundException
  {
    PrintStream fileStream = null;

    try
    {
      fileStream = new PrintStream(new FileOutputStream(output));

      // Build the output based on a text document wrapper.
      TextDocumentWrapper document = new TextDocumentWrapper();

      IscsiSessionInfo[] sessions = m_IscsiSessionsDataModel.getIscsiSessions();

      // The summary and details are built only when at least one session exists. With zero
      // sessions the document is never filled, and a single message line is printed instead.
      if (sessions.length > 0)
      {
        buildSummaryData(document, sessions);
        
        // Add details
        document.addNewLine();
        document.addTextLine(Resource.getString("ISCSI_SESSIONS_DETAILS_HEADER"));
        
        // Details are written only for inbound sessions, the same set the summary groups. Passing
        // false leaves the first identifier row flush left.
        for (IscsiSessionInfo session : sessions)
        {
          if (session.isInbound())
            buildDetails(session, document, false);
        }
      }

      if (sessions.length == 0)
      {
        fileStream.println(Resource.getString("NO_ISCSI_SESSIONS_AVAILABLE"));
      }
      else
      {
        fileStream.println(document.getContents());
      }
    }
    finally
    {
      if (fileStream != null)
        fileStream.close();
    }

  }

  /**
   * Builds one session's details table in any DocumentWrapper. Each builder adds exactly one value
   * for every label it adds, so the two lists stay the same length. The cell loop depends on this,
   * because it indexes fieldValues by fieldNames' positions. indentAll changes only the first row.
   * Initiator label, name, alias and host rows appear only for inbound sessions.
   */
  public void buildDetails(IscsiSessionInfo session, DocumentWrapper document, boolean indentAll)
  {
    List<String> fieldNames = new ArrayList<String>();
    List<String> fieldValues = new ArrayList<String>();

    buildHeaderDetails(session, fieldNames, fieldValues, indentAll);

    if (session.isInbound())
      buildInboundDetails(session, fieldNames, fieldValues);

    // A blank separator row holds a single space in both columns, which keeps the two lists
    // aligned.
    fieldNames.add(SPACE);
    fieldValues.add(SPACE);

    buildConnectionDetails(session, fieldNames, fieldValues);

    fieldNames.add(SPACE);
    fieldValues.add(SPACE);

    buildParameterDetails(session, fieldNames, fieldValues);

    fieldNames.add(SPACE);
    fieldValues.add(SPACE);

    buildIscsiDetails(session, fieldNames, fieldValues);

    // One table row per label. For example, 24 labels give a 24-by-2 cell array, with the label in
    // column 0 and the value in column 1.
    DocumentTableCell[][] detailsTable = new DocumentTableCell[fieldNames.size()][2];

    for (int i = 0; i < fieldNames.size(); ++i)
    {
      detailsTable[i][0] = new DocumentTableCell(fieldNames.get(i));
      detailsTable[i][1] = new DocumentTableCell(fieldValues.get(i));
    }

    document.addTable(detailsTable, COLUMN_WIDTHS);
  }

  private DocumentTableCell[][] buildControllerConnectionData(List<IscsiSessionInfo> sessions)
  {
    // Get the controller connection info in initiator wise
    Map<String, List<String>> intiatorToTargetMap = new HashMap<String, List<String>>();
    List<String> key = new ArrayList<String>();
    List<String> value = new ArrayList<String>();
    for (IscsiSessionInfo session : sessions)
    {

      for (IscsiConnection controllerConnection : session.getConnections())
      {
        if (intiatorToTargetMap.containsKey(session.getRemoteIpAddress(controllerConnection)))
        {
          List<String> sessionsList = intiatorToTargetMap.get(session.getRemoteIpAddress(controllerConnection));
          sessionsList.add(session.getLocalIpAddress(controllerConnection));
        }
        else
        {
          List<String> sessionsList = new ArrayList<String>();
          sessionsList.add(session.getLocalIpAddress(controllerConnection));
          intiatorToTargetMap.put(session.getRemoteIpAddress(controllerConnection), sessionsList);
        }
      }
    }

    // Flattening into the parallel key and value lists repeats the remote address once for each
    // local address it maps to.
    Iterator<String> intiatorIpAddressIterator = intiatorToTargetMap.keySet().iterator();
    while (intiatorIpAddressIterator.hasNext())
    {

      String initiatorIPAddress = intiatorIpAddressIterator.next();
      List<String> targetIPList = intiatorToTargetMap.get(initiatorIPAddress);
      for (String targetIPAddress : targetIPList)
      {
        key.add(initiatorIPAddress);
        value.add(targetIPAddress);
      }
    }

    DocumentTableCell[][] controllerConnectionData = new DocumentTableCell[key.size()][2];

    for (int i = 0; i < key.size(); ++i)
    {
      // The delimiter is appended to the remote address so the label reads as an arrow toward the
      // value column.
      controllerConnectionData[i][0] = new DocumentTableCell(key.get(i) + INITIATOR_TO_TARGET_DELIMITER);
      controllerConnectionData[i][1] = new DocumentTableCell(value.get(i));
    }

    return controllerConnectionData;
  }

  /**
   * For each initiator name, adds a one-row table with that name, followed by connection tables
   * per controller. Initiators come out in HashMap order. fetchControllerSessions fills the two
   * empty lists passed to it as outputs. Each branch calls indent twice and unindent twice, so the
   * document's indent level is back where it started before the next initiator.
   */
  private void buildSummaryData(DocumentWrapper document, IscsiSessionInfo[] sessions)
  {
    document.addTextLine(Resource.getString("ISCSI_SESSIONS_SUMMARY"));

    Map<String, List<IscsiSessionInfo>> initiatorToSessionsMap = fetchInitiatorToSessionsMap(sessions);

    Iterator<String> keys = initiatorToSessionsMap.keySet().iterator();

    while (keys.hasNext())
    {
      String initiatorName = keys.next();

      DocumentTableCell[][] iscsiName = new DocumentTableCell[1][2];
      iscsiName[0][0] = new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_NAME"));
      iscsiName[0][1] = new DocumentTableCell(initiatorName);
      document.addTable(iscsiName, COLUMN_WIDTHS);

      List<IscsiSessionInfo> sessionsList = initiatorToSessionsMap.get(initiatorName);
      List<IscsiSessionInfo> controllerASessions = new ArrayList<IscsiSessionInfo>();
      List<IscsiSessionInfo> controllerBSessions = new ArrayList<IscsiSessionInfo>();
      m_IscsiSessionsDataModel.fetchControllerSessions(sessionsList, controllerASessions, controllerBSessions);

      // In simplex mode only one heading is written, always labelled with controller A's slot
      // name. The table beneath it uses A's sessions when there are any, otherwise B's. If both
      // lists are empty, only the heading appears.
      if (m_IscsiSessionsDataModel.isArrayInSimplexMode())
      {
        document.indent();
        document.addNewLine();
        document.addTextLine(MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTIONS_TO_CONTROLLER"), ControllerInfo.getControllerSlotName(CTRL_A)));
        document.indent();

        if (controllerASessions.size() > 0)
          document.addTable(buildControllerConnectionData(controllerASessions), COLUMN_WIDTHS);
        else
        {
          if (controllerBSessions.size() > 0)
            document.addTable(buildControllerConnectionData(controllerBSessions), COLUMN_WIDTHS);
        }
        document.unindent();
        document.unindent();
      }
      else
      {
        // Outside simplex mode both controllers get a heading. A table follows a heading only when
        // that controller has sessions.
        document.indent();
        document.addNewLine();
        document.addTextLine(MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTIONS_TO_CONTROLLER"), ControllerInfo.getControllerSlotName(CTRL_A)));
        document.indent();

        if (controllerASessions.size() > 0)
          document.addTable(buildControllerConnectionData(controllerASessions), COLUMN_WIDTHS);

        // Steps back one level so that controller B's heading lines up with controller A's and its
        // table sits at the same depth.
        document.unindent();
        document.addNewLine();
        document.addTextLine(MessageFormat.format(Resource.getString("ISCSI_SESSIONS_CONNECTIONS_TO_CONTROLLER"), ControllerInfo.getControllerSlotName(CTRL_B)));
        document.indent();

        if (controllerBSessions.size() > 0)
          document.addTable(buildControllerConnectionData(controllerBSessions), COLUMN_WIDTHS);
        document.unindent();
        document.unindent();
      }
    }

  }

  /**
   * Groups only inbound sessions by initiator name decoded as UTF-8, keeping each group in input
   * order. A name array of length 0 or 1 counts as unknown. All such sessions therefore share the
   * single key taken from the unknown-name resource string.
   */
  private Map<String, List<IscsiSessionInfo>> fetchInitiatorToSessionsMap(IscsiSessionInfo[] sessions)
  {
    Map<String, List<IscsiSessionInfo>> initatorToSessionsMap = new HashMap<String, List<IscsiSessionInfo>>();

    for (IscsiSessionInfo iscsiSession : sessions)
    {
      if (iscsiSession.isInbound())
      {
        byte[] initiatorName = iscsiSession.getInitiatorIscsiName();
        String initiatorNameAsString = null;

        // The test is for more than one byte, so a one-byte name is treated the same as an empty
        // one.
        if (initiatorName.length > 1)
          initiatorNameAsString = Utilities.getStringFromUTF8EncodedBytes(initiatorName);
        else
          initiatorNameAsString = Resource.getString("ISCSI_SESSIONS_UNKNOWN");

        if (initatorToSessionsMap.containsKey(initiatorNameAsString))
        {
          List<IscsiSessionInfo> sessionsList = initatorToSessionsMap.get(initiatorNameAsString);
          sessionsList.add(iscsiSession);
        }
        else
        {
          List<IscsiSessionInfo> sessionsList = new ArrayList<IscsiSessionInfo>();
          sessionsList.add(iscsiSession);
          initatorToSessionsMap.put(initiatorNameAsString, sessionsList);
        }
      }
    }

    return initatorToSessionsMap;
  }

  /**
   * The session identifier row is indented only when indentAll is set, so the whole block can be
   * nested under other content. The ISID, TPGT and TSIH rows are always one level deeper than it.
   * The TSIH value is written as a decimal long.
   */
  private void buildHeaderDetails(IscsiSessionInfo session, List<String> fieldNames, List<String> fieldValues, boolean indentAll)
  {
    if (indentAll)
      fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER"));
    else
      fieldNames.add(Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER"));

    fieldValues.add(session.getSessionIdentifierTuple());

    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_SESSION_ID"));
    fieldValues.add(session.getInitiatorSessionId());

    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG_TPGT"));
    fieldValues.add(session.getTargetPortalGroupTag());

    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_TARGET_SESSION_IDENTIFIER"));
    fieldValues.add(Long.toString(session.getTsih().getValue()));
  }

  private void buildInboundDetails(IscsiSessionInfo session, List<String> fieldNames, List<String> fieldValues)
  {
    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_LABEL"));
    // An empty user label is replaced with the no-label resource text, so the value cell never
    // shows blank text.
    String userLabel = m_IscsiSessionsDataModel.getRemoteUserLabel(session);
    if (userLabel.isEmpty())
      userLabel = Resource.getString("ISCSI_SESSIONS_NO_LABEL");
    fieldValues.add(userLabel);

    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_NAME"));

    byte[] iscsiName = session.getInitiatorIscsiName();
    // Applies the same more-than-one-byte rule as the summary grouping, so a session's details
    // name matches the key it was grouped under.
    if (iscsiName.length > 1)
      fieldValues.add(Utilities.getStringFromUTF8EncodedBytes(iscsiName));
    else
      fieldValues.add(Resource.getString("ISCSI_SESSIONS_UNKNOWN"));

    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_ALIAS"));
    fieldValues.add(m_IscsiSessionsDataModel.getInitiatorAliasAsString(session));

    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_HOST"));
    fieldValues.add(m_IscsiSessionsDataModel.getHostName(session));
  }

  /**
   * Writes a heading row with a blank value, then three rows per connection. The CID sits at level
   * two, and the Ethernet port and remote address sit at level three beneath it. A session with no
   * connections yields only the heading.
   */
  private void buildConnectionDetails(IscsiSessionInfo session, List<String> fieldNames, List<String> fieldValues)
  {
    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_ASSOCIATED_CONNECTION_IDS"));
    fieldValues.add(SPACE);

    for (IscsiConnection connection : session.getConnections())
    {
      fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_CID"));
      fieldValues.add(session.getConnectionIdAsString(connection));

      fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_PORT_IDENTIFIER"));
      fieldValues.add(m_IscsiSessionsDataModel.getEthernetIdentifier(connection));

      // Holds a resource key, not display text. An address type of 1 selects the IPv6 label, and
      // any other value keeps the IPv4 label.
      String ipLabel = "GATHER_ISCSI_SESSION_INITIATOR_IPV4_ADDRESS";
      if (session.getRemoteIpAddressType(connection) == 1)
        ipLabel = "GATHER_ISCSI_SESSION_INITIATOR_IPV6_ADDRESS";

      fieldNames.add(INDENT_THREE + Resource.getString(ipLabel));
      fieldValues.add(session.getRemoteIpAddress(connection));
    }
  }

  /**
   * Writes a heading row with a blank value, followed by the negotiated login parameters at indent
   * level two. Numeric settings from getNegotiatedSettings are written as decimal strings through
   * Integer.toString.
   */
  private void buildParameterDetails(IscsiSessionInfo session, List<String> fieldNames, List<String> fieldValues)
  {
    fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_NEGOTIATED_LOGIN_PARAMETERS"));
    fieldValues.add(SPACE);

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_AUTHENTICATION_METHOD"));
    fieldValues.add(session.getAuthenticationMethodAsString());

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_HEADER_DIGEST_METHOD"));
    fieldValues.add(session.getHeaderDigestMethodAsString());

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_DATA_DIGEST_METHOD"));
    fieldValues.add(session.getDataDigestMethodAsString());

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_CONNECTIONS"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getMaxConnectionsPerSession()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_TARGET_ALIAS"));
    fieldValues.add(m_IscsiSessionsDataModel.getTargetAliasAsString(session));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ALIAS"));
    fieldValues.add(m_IscsiSessionsDataModel.getInitiatorAliasAsString(session));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_TARGET_IP_ADDRESS"));
    // Uses the session-level local address, unlike the per-connection overload used in the
    // connection rows and the summary.
    fieldValues.add(session.getLocalIpAddress());

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG"));
    fieldValues.add(session.getTargetPortalGroupTag());

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_INITIAL_R2T"));
    fieldValues.add(session.getInitialR2TAsString());

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_BURST_LENGTH"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getMaxDataBurstLength()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_FIRST_BURST_LENGTH"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getMaxUnsolicitedFirstDataBurstLength()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_WAIT"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getDefaultTimeToWait()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_DEFAULT_TIME_TO_RETAIN"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getDefaultTimeToRetain()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_OUTSTANDING_R2T"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getMaxOutstandingR2t()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_ERROR_RECOVERY_LEVEL"));
    fieldValues.add(Integer.toString(session.getNegotiatedSettings().getErrorRecoveryLevel()));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_RECEIVE_DATA_SEGMENT_LENGTH") + SPACE + SPACE + SPACE);
    fieldValues.add(session.getMaximumReceiveDataSegmentLength());
  }

  /**
   * Writes the target and initiator names at indent level two. Each is decoded from UTF-8 only
   * when longer than one byte, otherwise it shows the unknown-name text. The iscsiName variable is
   * reused for the second lookup.
   */
  private void buildIscsiDetails(IscsiSessionInfo session, List<String> fieldNames, List<String> fieldValues)
  {
    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_TARGET_NAME"));

    byte[] iscsiName = session.getTargetIscsiName();
    if (iscsiName.length > 1)
      fieldValues.add(Utilities.getStringFromUTF8EncodedBytes(iscsiName));
    else
      fieldValues.add(Resource.getString("ISCSI_SESSIONS_UNKNOWN"));

    fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_NAME"));

    iscsiName = session.getInitiatorIscsiName();
    if (iscsiName.length > 1)
      fieldValues.add(Utilities.getStringFromUTF8EncodedBytes(iscsiName));
    else
      fieldValues.add(Resource.getString("ISCSI_SESSIONS_UNKNOWN"));
  }
}
