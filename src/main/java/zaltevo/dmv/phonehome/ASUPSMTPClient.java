package zaltevo.dmv.phonehome;

import zaltevo.dmv.Base64MIMEEncoder;
import zaltevo.dmv.SMTPFailureListener;
import zaltevo.dmv.SMTPMessageInvoker;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;

/**
 * This class is responsible for creating and dispatching ASUP Messages using SMTP Protocol.
 *
 */

public class ASUPSMTPClient implements SMTPFailureListener, ASUPDispatchClient{
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(111);
	private final static String ASUP_SMTP_SUBJECT_KEY = "SUBJECT";
	private final static String ASUP_SMTP_GENERATED_ON_KEY = "GENERATED_ON";
	private final static String DEFAULT_HEADER_VALUE="<unknown>";
	private final static String MIME_MULTIPART_SEPARATOR = Resource.getString("ASUP_MIME_MULTIPART_SEPARATOR");
	private final static String MIME_MULTIPART_START = "\r\n--" + MIME_MULTIPART_SEPARATOR;
	private final static String CONTENT_TYPE_MULTIPART = "Content-Type: multipart/mixed; boundary=\"" + MIME_MULTIPART_SEPARATOR + "\"";
	private final static String CONTENT_TYPE_BODY = "Content-Type: text/plain";
	private final static String MIME_MULTIPART_END = "\r\n--" + MIME_MULTIPART_SEPARATOR + "--";
	private final static String CONTENT_TYPE_APPLICATION = "Content-Type: application/x-7z-compressed";
	private final static String SMTP_ASUP_FILE_NAME = "body.7z";

	private File m_XHeaders = null;
	private File m_ASUPSupportBundle = null;
	private InetAddress m_MailRelayServer = null;
	private Properties m_XHeaderProperties = null;
	private List<String> m_EmailAddressList = null;
	private String m_FromAddressString = null;
	private String m_StatusMessage = null;
	private String m_DispatchFailureMessage = "";

	public ASUPSMTPClient(File xHeaders, File asupSupportBundle) throws FileNotFoundException, IOException {
		m_XHeaders = xHeaders;
		m_ASUPSupportBundle = asupSupportBundle;
		if(m_ASUPSupportBundle != null && m_ASUPSupportBundle.exists()) {
			// Read X Headers and Initialize Transport parameters from the Runtime Configuration
			readXHeaders();
			initializeTransportParameters();
		}
		else {
			String message = "CSB file could not be located or does not exist.";
			throw new FileNotFoundException(message);
		}
	}
	
	public ASUPSMTPClient(File xHeaders, File asupSupportBundle, ASUPDispatchTransportAttributes transportAttributes) throws FileNotFoundException, IOException {
		m_XHeaders = xHeaders;
		m_ASUPSupportBundle = asupSupportBundle;
		if(m_ASUPSupportBundle != null && m_ASUPSupportBundle.exists()) {
			// Initialize Transport parameters from the Transport Attributes passed by the caller.
			m_MailRelayServer = InetAddress.getByName(transportAttributes.getMailRelayServer()); 
			m_EmailAddressList = new ArrayList<String>();
			StringBuffer recipientEmail = new StringBuffer();
			recipientEmail.append("<");
			recipientEmail.append(transportAttributes.getDestinationEmailAddress());
			recipientEmail.append(">");
			m_EmailAddressList.add(recipientEmail.toString());
			m_FromAddressString = transportAttributes.getSenderEmailAddress();
			readXHeaders();
		}
		else {
			String message = "CSB file could not be located or does not exist.";
			throw new FileNotFoundException(message);
		}
	}

	/**
	 * This method tries to establish connection without sending a message to check if SMTP server is reachable.
	 */
	@Override
	public boolean isServerReachable() {
		Socket reachSocket = null;
		try {
			final int SMTP_PORT=25;
			TRACE_COMPONENT.println(Level.INFO, "Testing Relay server is Reachable or not.");
			reachSocket = new Socket(m_MailRelayServer, SMTP_PORT);
			if(reachSocket != null) {
				return true;
			}
		}
		catch (Exception e) {
			TRACE_COMPONENT.println(Level.SEVERE, "Relay server Not Reachable.");
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
		}
		finally {
			if (reachSocket != null) {
				try {
					reachSocket.close();
				}
				catch (IOException e) {
					TRACE_COMPONENT.println(Level.SEVERE, "Failed to close socket connection." );
					TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
				}
			}
		}
		return false;
	}

	/**
	 * This method is used for dispatching ASUP Message
	 * @return dispatchCode
	 */
	@Override
	public ASUPReturnCode dispatchASUPMessage(){
		int status = dispatchASUPMessageOverSMTP();
		if(status == 0) {
			return ASUPReturnCode.ASUP_OK;
		}else {
			return ASUPReturnCode.ASUP_FAILED;
		}
	}

	/**
	 * This method is called in case of any Failure while dispatching ASUP Message
	 * @param smtpErrorCode
	 * @param smtpErrorMessage
	 * @param exception
	 */
	@Override
	public void smtpFailureMessage(int smtpErrorCode, String smtpErrorMessage, Exception exception) {
		setStatusMessage(smtpErrorMessage);
		if(exception != null) {
			// Failure caused by an exception while sending ASUP Message through SMTP
			setExceptionDetails(exception);
		}
		else {
			// Failure reported without an exception; keep the error message
			m_DispatchFailureMessage = smtpErrorMessage;
		}
	}

	/**
	 * This method is used to set status message while ASUP message delivery
	 */
	public void setStatusMessage(String statusMessage) {
		m_StatusMessage = statusMessage;
	} 

	/**
	 * This method gets the current status message while ASUP message delivery
	 * @return m_StatusMessage
	 */
	@Override 
	public String getStatusMessage() {
		return m_StatusMessage;
	}

	/**
	 * This method returns the Reason for failure while dispatching ASUP Message over SMTP
	 */
	@Override
	public String getDispatchFailureMessage() {
		return m_DispatchFailureMessage;
	}

	/**
	 * This method is called in case of any Exceptions occurred while sending ASUP Message
	 * @param e
	 */
	private void setExceptionDetails(Exception e) {

		StringBuffer stackReport = new StringBuffer();

		StringWriter stackOut = new StringWriter();
		e.printStackTrace(new PrintWriter(stackOut));
		stackReport.append(stackOut.toString());

		m_DispatchFailureMessage = stackReport.toString();

	}

	/**
	 * This method is used to read X-Header and X-Header attributes from X-Header file
	 * @throws FileNotFoundException
	 * @throws IOException
	 */
	private void readXHeaders() throws FileNotFoundException, IOException {
		int xHeaderNameIndex = 0;
		int xHeaderValueIndex = 1;
		int splitLimit = 2;
		BufferedReader xHeaderReader = null;

		// Read X-Headers file & store them in a Property Object
		if(m_XHeaders != null && m_XHeaders.exists()) {
			try {
				m_XHeaderProperties = new Properties();
				xHeaderReader = new BufferedReader(new FileReader(m_XHeaders));
				String xHeaderEntry = null;
				while((xHeaderEntry = xHeaderReader.readLine())!= null){
					try{
						String[] xHeaderPair = xHeaderEntry.split(": ", splitLimit);
						// Place X-Header Key, Value pair in Properties Object
						m_XHeaderProperties.put(xHeaderPair[xHeaderNameIndex].trim(), xHeaderPair[xHeaderValueIndex].trim());
					}
					catch(Exception e) {
						// Invalid X-Header entry has been detected. Log and Continue with remaining file.
						TRACE_COMPONENT.println(Level.SEVERE, "Invalid X-Header found." );
						TRACE_COMPONENT.printStackTrace(Level.SEVERE,e);
					}
				}
			}
			finally  {
				if(xHeaderReader != null) {
					try {
						xHeaderReader.close();
					}
					catch (IOException ioException) {
						TRACE_COMPONENT.println(Level.SEVERE, "Unable to close X-Header file Reader" );
					}
				}
			}
		}
		else {
			String message = "X-Header file could not be located or does not exist.";
			throw new FileNotFoundException(message);
		}
	}

	/**
	 * This method is used to initialize SMTP transport parameters
	 * @throws IOException
	 */
	private void initializeTransportParameters() throws IOException {
		ASUPRuntimeConfigManager asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();

		// Check ASUP Feature phase and update with latest feature changes.
		boolean featurePhaseUpdated = asupRuntimeConfigManager.checkAndUpdateASUPFeaturePhase();
		if(featurePhaseUpdated) {
			asupRuntimeConfigManager.setASUPRuntime();
		}

		try {
			m_MailRelayServer = InetAddress.getByName(asupRuntimeConfigManager.getMailRelayServer());
		}
		catch (UnknownHostException unknownHostException) {
			TRACE_COMPONENT.println(Level.SEVERE, "Mail server cannot be found");
			TRACE_COMPONENT.printStackTrace(Level.SEVERE,unknownHostException);
		}

		String featurePhase = asupRuntimeConfigManager.getFeaturePhase();
		m_EmailAddressList = new ArrayList<String>();
		StringBuffer recipientEmail = new StringBuffer();
		recipientEmail.append("<");
		recipientEmail.append(ASUPUtilities.getASUPSMTPMessageRecipient(featurePhase).trim());
		recipientEmail.append(">");
		m_EmailAddressList.add(recipientEmail.toString());

		m_FromAddressString = asupRuntimeConfigManager.getMailSenderAddress();
	}

	/**
	 * This method takes care of initiating SMTP session and delivering ASUP Message
	 * @return returnCode
	 */
	private int dispatchASUPMessageOverSMTP() {

		// Initiate SMTP Message Invoker which uses to interact with SMTP server.
		SMTPMessageInvoker smtpMessageInvoker = new SMTPMessageInvoker(m_MailRelayServer, m_EmailAddressList, m_FromAddressString, this);
		int minServerStatusCode = 1;
		int returnCode = smtpMessageInvoker.beginSMTPSession();
		if(returnCode != 0) {
			return returnCode;
		}

		returnCode = sendASUPMessage(smtpMessageInvoker);
		if(returnCode != 0) {
			smtpMessageInvoker.closeSMTPServerConnection();
			return returnCode;
		}

		returnCode = smtpMessageInvoker.isSMTPMessageSent(minServerStatusCode);
		if(returnCode != 0) {
			smtpMessageInvoker.closeSMTPServerConnection();
			return returnCode;
		}

		smtpMessageInvoker.endSMTPSession();
		setStatusMessage(Resource.getString("ASUP_MSG_DELIVERY_SUCCESS"));

		return returnCode;
	}

	/**
	 * This method is used to send an ASUP Message to SMTP mail server
	 * @param smtpMessageInvoker
	 * @return returnCode
	 */
	private int sendASUPMessage(SMTPMessageInvoker smtpMessageInvoker) {

		int returnCode = 0;

		try {
			sendMIMEMultiPartHeader(smtpMessageInvoker);
			sendFile(smtpMessageInvoker); // This is Body part of the message
			sendMIMETrailer(smtpMessageInvoker);
		}
		catch(IOException ioException) {
			TRACE_COMPONENT.println(Level.SEVERE, "I/O Exception occured while sending SMTP message.");
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
			smtpFailureMessage(4, Resource.getString("SMTP_STREAM_ERROR"), ioException);
			returnCode = 4;
		}
		catch(Exception exception) {
			TRACE_COMPONENT.println(Level.SEVERE, "Exception occured while sending SMTP message.");
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
			smtpFailureMessage(4, Resource.getString("SMTP_STREAM_ERROR"), exception);
			returnCode = 5;
		}
		return returnCode;
	}

	/**
	 * This method read Header values for the given key from X-Header Property Object.
	 * @param headerName
	 * @return headerValue
	 */
	private String getHeader(final String headerName) {
		return m_XHeaderProperties.getProperty(headerName, DEFAULT_HEADER_VALUE);
	}

	/**
	 * This method fetches all the To addresses and appends them to a buffer for sending it to SMTP mailer server
	 * @return toEmailaddress
	 */
	private String getToAddressString() {
		StringBuffer toEmailaddressBuffer = new StringBuffer();
		for(Iterator<String> iterator = m_EmailAddressList.iterator(); iterator.hasNext(); ) {
			toEmailaddressBuffer.append(iterator.next());
			if(iterator.hasNext()) {
				toEmailaddressBuffer.append(",");
			}
		}
		return toEmailaddressBuffer.toString();
	}

	/**
	 * This method sends an MIME multi-part header section to the server
	 * @param smtpMessageInvoker
	 */
	private void sendMIMEMultiPartHeader(SMTPMessageInvoker smtpMessageInvoker) throws IOException{
		// Build and Send To Messages, Subject and its values.
		String subjectKey = Resource.getString(ASUP_SMTP_SUBJECT_KEY);
		String generatedOnKey = Resource.getString(ASUP_SMTP_GENERATED_ON_KEY);

		smtpMessageInvoker.sendMessage("From: " + m_FromAddressString); // Send From Address
		smtpMessageInvoker.sendMessage("To: " + getToAddressString()); // Send To Address
		smtpMessageInvoker.sendMessage("Date: " + getHeader(generatedOnKey)); // Send Generated On Date Time
		smtpMessageInvoker.sendMessage("Subject: " + getHeader(subjectKey)); // Send Subject

		// Send MIME Version and content type
		smtpMessageInvoker.sendMessage("MIME-Version: 1.0");
		smtpMessageInvoker.sendMessage(CONTENT_TYPE_MULTIPART);

		Set<Object> keys = m_XHeaderProperties.keySet();

		// For each key in Property Object sends X-Header key name  and associated value to Mail Server
		for(Iterator<Object> iterator = keys.iterator(); iterator.hasNext(); ) {
			String xHeaderName = (String) iterator.next();
			StringBuffer header = new StringBuffer();
			header.append(xHeaderName);
			header.append(": ");
			header.append(m_XHeaderProperties.getProperty(xHeaderName));
			smtpMessageInvoker.sendMessage(header.toString());
		}
		smtpMessageInvoker.sendNewLineCharacter();
	}

	/**
	 * This method is used to send content of the compressed support bundle as SMTP Message Body
	 * @param smtpMessageInvoker
	 * @throws IOException
	 */
	private void sendFile(SMTPMessageInvoker smtpMessageInvoker) throws IOException {
		Object[] argument = new Object[1];
		argument[0] = SMTP_ASUP_FILE_NAME;
		// This is Body part of the ASUP Message
		smtpMessageInvoker.sendMessage(MIME_MULTIPART_START);
		smtpMessageInvoker.sendMessage(CONTENT_TYPE_APPLICATION);
		smtpMessageInvoker.sendMessage(MessageFormat.format("Content-Disposition: attachment; filename=\"{0}\"", argument));
		smtpMessageInvoker.sendMessage("Content-transfer-encoding: base64");
		smtpMessageInvoker.sendNewLineCharacter();

		Base64MIMEEncoder.encode(m_ASUPSupportBundle, smtpMessageInvoker.getSMTPSocketWriter());
	}

	/**
	 * This method is used to send the MIME Trailer followed by the end-of-data marker.
	 * @param smtpMessageInvoker
	 * @throws IOException
	 */
	private static void sendMIMETrailer(SMTPMessageInvoker smtpMessageInvoker) throws IOException {
		smtpMessageInvoker.sendMessage(MIME_MULTIPART_END);
		smtpMessageInvoker.sendMessage(".");
	} 
}
