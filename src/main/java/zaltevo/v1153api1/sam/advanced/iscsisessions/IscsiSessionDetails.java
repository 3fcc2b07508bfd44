package zaltevo.v1153api1.sam.advanced.iscsisessions;

import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.IscsiSessionInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.IscsiConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * This class gathers the details for iSCSI sessions.
 */
public class IscsiSessionDetails {
	/** Arrow delimiter between initiator IP and target IP. */
	private static final String INITIATOR_TO_TARGET_DELIMITER = " ->"; //$NON-NLS-1$

	/** Column widths for document tables. */
	private static final int[] COLUMN_WIDTHS = new int[] { 80, 80 };

	/** Indent one level. */
	private static final String INDENT_ONE = Resource.getString("INDENT_ONE");

	/** Indent two levels. */
	private static final String INDENT_TWO = Resource.getString("INDENT_TWO");

	/** Indent three levels. */
	private static final String INDENT_THREE = Resource.getString("INDENT_THREE");

	/** Space character. */
	private static final String SPACE = " "; //$NON-NLS-1$

	/** Data model instance. */
	private IscsiSessionsDataModel m_IscsiSessionsDataModel;

	/**
	 * Public constructor.
	 * 
	 * @param dataModel the instance
	 */
	public IscsiSessionDetails(final IscsiSessionsDataModel dataModel) {
		m_IscsiSessionsDataModel = dataModel;
	}

	/**
	 * Save all of the iSCSI sessions data to a file.
	 * 
	 * @param output the file
	 * @throws FileNotFoundException if the specified file is not found.
	 */
	public void saveToFile(final File output) throws FileNotFoundException {
		PrintStream fileStream = null;
		try {
			fileStream = new PrintStream(new FileOutputStream(output));

			TextDocumentWrapper document = new TextDocumentWrapper();
			IscsiSessionInfo[] sessionInfos = m_IscsiSessionsDataModel.getIscsiSessionInfos();

			if (sessionInfos.length > 0) {
				// Connections summary
				buildSummaryData(document, sessionInfos);
				document.addNewLine();

				// Build for each of the session info of the array
				document.addTextLine(Resource.getString("ISCSI_SESSIONS_DETAILS_HEADER")); //$NON-NLS-1$

				// add only inbound sessions to the document
				for (IscsiSessionInfo session : sessionInfos) {
					if (session.isInbound()) {
						buildDetails(session, document, false);
					}
				}
			}

			// Get the contents of the document
			if (sessionInfos.length == 0) {
				fileStream.println(Resource.getString("NO_ISCSI_SESSIONS_AVAILABLE")); //$NON-NLS-1$
			}
			else {
				fileStream.println(document.getContents());
			}
		}
		finally {
			if (fileStream != null) {
				fileStream.close();
			}
		}
	}

	/**
	 * Builds the large set of details for a single IScsi session.
	 * 
	 * @param session the iSCSI session information
	 * @param document the document
	 * @param indentAll whether to indent the first (header) row.
	 */
	public void buildDetails(final IscsiSessionInfo session, final DocumentWrapper document, final boolean indentAll) {

		// Build name/value pairs
		List<String> fieldNames = new ArrayList<>();
		List<String> fieldValues = new ArrayList<>();
		buildHeaderDetails(session, fieldNames, fieldValues, indentAll);

		fieldNames.add(SPACE);
		fieldValues.add(SPACE);
		if (session.isInbound()) {
			buildInitiatorDetails(session, fieldNames, fieldValues);
		}
		fieldNames.add(SPACE);
		fieldValues.add(SPACE);

		buildTargetDetails(session, fieldNames, fieldValues);
		fieldNames.add(SPACE);
		fieldValues.add(SPACE);

		buildNegotiatedLoginParametersDetails(session, fieldNames, fieldValues);
		fieldNames.add(SPACE);
		fieldValues.add(SPACE);

		buildConnectionDetails(session, fieldNames, fieldValues);

		// Add the two-column table to the document.
		DocumentTableCell[][] detailsTable = new DocumentTableCell[fieldNames.size()][2];
		for (int i = 0; i < fieldNames.size(); i++) {
			detailsTable[i][0] = new DocumentTableCell(fieldNames.get(i));
			detailsTable[i][1] = new DocumentTableCell(fieldValues.get(i));
		}
		document.addTable(detailsTable, COLUMN_WIDTHS);
	}

	/**
	 * Method to format Controller and connected iSCSI ports data
	 * 
	 * @param sessions The iSCSI sessions connected to the ports in a Controller.
	 * @return Formatted data
	 */
	private DocumentTableCell[][] buildControllerConnectionData(final List<IscsiSessionInfo> sessions) {
		Map<String, List<String>> intiatorToTargetMap = new HashMap<>();
		List<String> key = new ArrayList<String>();
		List<String> value = new ArrayList<String>();

		// Populate the map with intiator IP addresses as key and all the
		// connected host port IP addresses in target as values
		for (IscsiSessionInfo session : sessions) {
			for (IscsiConnection controllerConnection : session.getConnections()) {
				if (intiatorToTargetMap.containsKey(session.getRemoteIpAddress(controllerConnection))) {
					List<String> sessionsList = intiatorToTargetMap.get(session
							.getRemoteIpAddress(controllerConnection));
					sessionsList.add(session.getLocalIpAddress(controllerConnection));
				}
				else {
					List<String> sessionsList = new ArrayList<>();
					sessionsList.add(session.getLocalIpAddress(controllerConnection));
					intiatorToTargetMap.put(session.getRemoteIpAddress(controllerConnection), sessionsList);
				}
			}
		}

		// Iterate the above map, one iteration per initiator
		Iterator<String> intiatorIpAddressIterator = intiatorToTargetMap.keySet().iterator();
		while (intiatorIpAddressIterator.hasNext()) {
			String initiatorIPAddress = intiatorIpAddressIterator.next();
			List<String> targetIPList = intiatorToTargetMap.get(initiatorIPAddress);
			for (String targetIPAddress : targetIPList) {
				key.add(initiatorIPAddress);
				value.add(targetIPAddress);
			}
		}
		DocumentTableCell[][] controllerConnectionData = new DocumentTableCell[key.size()][2];
		for (int i = 0; i < key.size(); i++) {
			controllerConnectionData[i][0] = new DocumentTableCell(key.get(i) + INITIATOR_TO_TARGET_DELIMITER);
			controllerConnectionData[i][1] = new DocumentTableCell(value.get(i));
		}
		return controllerConnectionData;
	}

	/**
	 * Builds the summary table for the iSCSI sessions
	 * 
	 * @param document - the document
	 * @param sessions - iSCSI session data
	 */
	private void buildSummaryData(final DocumentWrapper document, final IscsiSessionInfo[] sessions) {
		document.addTextLine(Resource.getString("ISCSI_SESSIONS_SUMMARY")); //$NON-NLS-1$

		// Build connections data in a Map where key is initator name and values
		// are iSCSI sessions
		Map<String, List<IscsiSessionInfo>> initiatorToSessionsMap = fetchInitiatorToSessionsMap(sessions);
		Iterator<String> keys = initiatorToSessionsMap.keySet().iterator();
		while (keys.hasNext()) {
			// Adding initiator name to document
			String initiatorName = keys.next();
			DocumentTableCell iscsiName[][] = new DocumentTableCell[1][2];
			iscsiName[0][0] = new DocumentTableCell(Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_ISCSI_NAME"));
			iscsiName[0][1] = new DocumentTableCell(initiatorName);
			document.addTable(iscsiName, COLUMN_WIDTHS);

			List<IscsiSessionInfo> sessionsList = initiatorToSessionsMap.get(initiatorName);

			List<IscsiSessionInfo> controller_a = new ArrayList<>();
			List<IscsiSessionInfo> controller_b = new ArrayList<>();
			m_IscsiSessionsDataModel.fetchControllerSessions(sessionsList, controller_a, controller_b);

			// Check if Array is in SIMPLEX mode
			if (m_IscsiSessionsDataModel.isArrayInSimplexMode()) {
				document.indent();
				document.addNewLine();
				document.addTextLine(MessageFormat.format(
						Resource.getString("ISCSI_SESSIONS_CONNECTIONS_TO_CONTROLLER"), // $NON-NLS-1$
						ControllerInfo.getControllerSlotName(1)));
				document.indent();
				if (controller_a.size() > 0) {
					document.addTable(buildControllerConnectionData(controller_a), COLUMN_WIDTHS);
				}
				else {
					if (controller_b.size() > 0) {
						document.addTable(buildControllerConnectionData(controller_b), COLUMN_WIDTHS);
					}
				}
				document.unindent();
				document.unindent();
			}
			else {
				document.indent();
				document.addNewLine();
				document.addTextLine(MessageFormat.format(
						Resource.getString("ISCSI_SESSIONS_CONNECTIONS_TO_CONTROLLER"), // $NON-NLS-1$
						ControllerInfo.getControllerSlotName(1)));
				document.indent();
				if (controller_a.size() > 0) {
					document.addTable(buildControllerConnectionData(controller_a), COLUMN_WIDTHS);
				}
				document.unindent();
				document.addNewLine();
				document.addTextLine(MessageFormat.format(
						Resource.getString("ISCSI_SESSIONS_CONNECTIONS_TO_CONTROLLER"), // $NON-NLS-1$
						ControllerInfo.getControllerSlotName(2)));
				document.indent();
				if (controller_b.size() > 0) {
					document.addTable(buildControllerConnectionData(controller_b), COLUMN_WIDTHS);
				}
				document.unindent();
				document.unindent();
			}
		}
	}

	/**
	 * Method to Build a Map with iSCSI Initiator Name as key and list of
	 * SessionInfo as Values
	 * 
	 * @param sessions - Array of SessionInfo
	 * @return Map of initatorToSessions;
	 */
	private Map<String, List<IscsiSessionInfo>> fetchInitiatorToSessionsMap(final IscsiSessionInfo[] sessions) {
		Map<String, List<IscsiSessionInfo>> initatorToSessionsMap = new HashMap<>();

		for (IscsiSessionInfo iscsiSession : sessions) {
			// Process only for inbound sessions
			if (iscsiSession.isInbound()) {
				// Get iSCSI Name corresponding to the initiator
				byte[] initiatorName = iscsiSession.getInitiatorIscsiName();
				String initiatorNameAsString = null;
				// Use the name only if the length is greater than 1
				if (initiatorName.length > 1) {
					initiatorNameAsString = Utilities.getStringFromUTF8EncodedBytes(initiatorName);
				}
				else {
					initiatorNameAsString = Resource.getString("UNKNOWN");
				}
				if (initatorToSessionsMap.containsKey(initiatorNameAsString)) {
					List<IscsiSessionInfo> sessionsList = initatorToSessionsMap.get(initiatorNameAsString);
					sessionsList.add(iscsiSession);
				}
				else {
					List<IscsiSessionInfo> sessionsList = new ArrayList<>();
					sessionsList.add(iscsiSession);
					initatorToSessionsMap.put(initiatorNameAsString, sessionsList);
				}
			}
		}
		return initatorToSessionsMap;
	}

	/**
	 * Builds the top level details Session ID, iSCSI session id, Target
	 * Portal Group Tag and Target Session Id.
	 * 
	 * @param session the iSCSI session information.
	 * @param fieldNames the list used to hold the field names
	 * @param fieldValues the list used to hold the field values
	 * @param indentAll whether to indent the first (header) row.
	 */
	private void buildHeaderDetails(final IscsiSessionInfo session, final List<String> fieldNames,
			final List<String> fieldValues, final boolean indentAll) {

		// SessionIdentifier session id
		if (indentAll) {
			fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER"));
		}
		else {
			fieldNames.add(Resource.getString("GATHER_ISCSI_SESSION_SESSION_IDENTIFIER"));
		}
		fieldValues.add(session.getSessionIdentifierTuple());

		// Initiator session id
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_SESSION_ID"));
		fieldValues.add(session.getInitiatorSessionId());

		// Target Portal Group
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_TARGET_PORTAL_GROUP_TAG_TPGT"));
		fieldValues.add(session.getTargetPortalGroupTag());

		// Target Session Id
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_TARGET_SESSION_IDENTIFIER"));
		fieldValues.add(Long.toString(session.getTsih().getValue()));
	}

	/**
	 * Builds the details for iScsi initiator.
	 * 
	 * @param session the iSCSI session information.
	 * @param fieldNames the list used to hold the field names
	 * @param fieldValues the list used to hold the field values
	 */
	private void buildInitiatorDetails(final IscsiSessionInfo session, final List<String> fieldNames,
			final List<String> fieldValues) {
		// "Initiator Information:"
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_INFORMATION_LABEL"));
		fieldValues.add(SPACE);

		// "Host User Label:"
		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_HOST_USER_LABEL"));
		fieldValues.add(m_IscsiSessionsDataModel.getHostName(session));

		// "Host Port User Label:"
		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_HOST_PORT_USER_LABEL"));
		String userLabel = m_IscsiSessionsDataModel.getRemoteUserLabel(session);
		if (userLabel.isEmpty()) {
			userLabel = Resource.getString("ISCSI_SESSIONS_NO_LABEL");
		}
		fieldValues.add(userLabel);

		// "Name:"
		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_NAME"));
		byte[] name = session.getInitiatorIscsiName();
		if (name.length > 1) {
			fieldValues.add(Utilities.getStringFromUTF8EncodedBytes(name));
		}
		else {
			fieldValues.add(Resource.getString("UNKNOWN"));
		}

		// "Alias:"
		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_ALIAS"));
		fieldValues.add(m_IscsiSessionsDataModel.getInitiatorAliasAsString(session));
	}

	/**
	 * Builds the details for iScsi target.
	 * 
	 * @param session the iSCSI session information.
	 * @param fieldNames the list used to hold the field names
	 * @param fieldValues the list used to hold the field values
	 */
	private void buildTargetDetails(final IscsiSessionInfo session, final List<String> fieldNames,
			final List<String> fieldValues) {
		// "Target Information:"
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_TARGET_INFORMATION_LABEL"));
		fieldValues.add(SPACE);

		// "Name:"
		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_NAME"));
		byte[] name = session.getTargetIscsiName();
		if (name.length > 1) {
			fieldValues.add(Utilities.getStringFromUTF8EncodedBytes(name));
		}
		else {
			fieldValues.add(Resource.getString("UNKNOWN"));
		}

		// "Alias:"
		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_ALIAS"));
		fieldValues.add(m_IscsiSessionsDataModel.getTargetAliasAsString(session));
	}

	/**
	 * Builds the details for negotiated login parameters.
	 * 
	 * @param session the iSCSI session information.
	 * @param fieldNames the list used to hold the field names
	 * @param fieldValues the list used to hold the field values
	 */
	private void buildNegotiatedLoginParametersDetails(final IscsiSessionInfo session, final List<String> fieldNames,
			final List<String> fieldValues) {
		// "Negotiated Login Parameters:"
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_NEGOTIATED_LOGIN_PARAMETERS"));
		fieldValues.add(SPACE);

		fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_MAXIMUM_CONNECTIONS"));
		fieldValues.add(Integer.toString(session.getNegotiatedSettings().getMaxConnectionsPerSession()));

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
	}

	/**
	 * Builds the details for the iScsi connection(s).
	 * 
	 * @param session the iSCSI session information.
	 * @param fieldNames the list used to hold the field names
	 * @param fieldValues the list used to hold the field values
	 */
	private void buildConnectionDetails(final IscsiSessionInfo session, final List<String> fieldNames,
			final List<String> fieldValues) {
		// Connections:
		fieldNames.add(INDENT_ONE + Resource.getString("GATHER_ISCSI_SESSION_CONNECTIONS"));
		fieldValues.add(SPACE);

		// Display information for each connection
		Iterator<IscsiConnection> connections = Arrays.asList(session.getConnections()).iterator();
		while (connections.hasNext()) {
			// Connection identifier:
			IscsiConnection connection = connections.next();
			fieldNames.add(INDENT_TWO + Resource.getString("GATHER_ISCSI_SESSION_CONNECTION_IDENTIFIER"));
			fieldValues.add(session.getConnectionIdAsString(connection));

			// Initiator IP address
			fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_IP_ADDRESS"));
			fieldValues.add(session.getRemoteIpAddress(connection));

			// Target IP address
			fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_TARGET_IP_ADDRESS"));
			fieldValues.add(session.getLocalIpAddress(connection));

			// Ethernet Port Identifier
			fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_ETHERNET_PORT_IDENTIFIER"));
			fieldValues.add(m_IscsiSessionsDataModel.getEthernetIdentifier(connection));

			// Authentication Method
			fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_AUTHENTICATION_METHOD"));
			fieldValues.add(session.getAuthenticationMethodAsString(connection));

			// Header Digest Method
			fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_HEADER_DIGEST_METHOD"));
			fieldValues.add(session.getHeaderDigestMethodAsString(connection));

			// Data Digest Method
			fieldNames.add(INDENT_THREE + Resource.getString("GATHER_ISCSI_SESSION_DATA_DIGEST_METHOD"));
			fieldValues.add(session.getDataDigestMethodAsString(connection));

			// Initiator maximum receive data segment length
			fieldNames.add(new StringBuilder().append(INDENT_THREE)
					.append(Resource.getString("GATHER_ISCSI_SESSION_INITIATOR_MAXIMUM_RECEIVE_DATA_SEGMENT_LENGTH"))
					.append(SPACE).append(SPACE).append(SPACE).toString());
			fieldValues.add(session.getInitiatorMaximumReceiveDataSegmentLength(connection));

			// Target maximum receive data segment length
			fieldNames.add(new StringBuilder().append(INDENT_THREE)
					.append(Resource.getString("GATHER_ISCSI_SESSION_TARGET_MAXIMUM_RECEIVE_DATA_SEGMENT_LENGTH"))
					.append(SPACE).append(SPACE).append(SPACE).toString());
			fieldValues.add(session.getTargetMaximumReceiveDataSegmentLength(connection));

			if (connections.hasNext()) {
				fieldNames.add(SPACE);
				fieldValues.add(SPACE);
			}
		}
	}
}
