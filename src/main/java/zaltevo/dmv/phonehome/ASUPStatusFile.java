/*
 * Builds and writes the XML status file for one storage array, identified by its world-wide name.
 * The constructor resolves the device node, the output file and the runtime configuration. It also
 * prepares a reusable table-info element pre-filled with parsed XML fragments. Each call to
 * generateAODStatusFile then builds a new timestamped root element and clears the output
 * directory. It refreshes the single array element from configuration, device data and the newest
 * x-header file, and writes the document through XMLManager. The document, builder and table-info
 * element are shared across calls, so later calls replace nodes left by earlier ones instead of
 * adding to them.
 */
package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

public class ASUPStatusFile
{
	// =========================================================================
	// INTERNAL ASUPStatusFile CLASS VARIABLES
	// =========================================================================
	private Document							m_AutosupportDocument					= null;
	/**
	 * Builder used both to create m_AutosupportDocument and to parse each fragment; parsed
	 * fragments belong to a separate document until imported.
	 */
	private DocumentBuilder						m_AutosupportDocumentBuilder			= null;
	private XMLManager              			m_XMLManager            				= null;
	/**
	 * Root element; replaced with a fresh one on every generateAODStatusFile call.
	 */
	private Element             				m_AutosupportXMLElement 				= null;
	/**
	 * Built once in the constructor and reused; each generation moves it under the new root and
	 * swaps its array child.
	 */
	private Element								m_ArrayTableInfoElement					= null;
	private SADeviceNode						m_SaDeviceNode							= null;
	private String           					m_WorldWideName							= null;
	/**
	 * Stays null when the runtime configuration cannot be read, so every getter that uses it would
	 * throw during generation.
	 */
	ASUPRuntimeConfigManager   					m_AsupRuntimeConfigManager				= null;
	/**
	 * Null whenever m_AsupRuntimeConfigManager is null; getEmailAddress calls equals on it without
	 * a null check.
	 */
	String             							m_FeaturePhase							= null;
	private File                 				m_ASUPStatusFile      					= null;
	private static final TraceComponent			TRACE_COMPONENT							= Trace.getComponent(127);
	
	// =========================================================================
	// CONSTRUCTORS
	// =========================================================================
	public ASUPStatusFile(String wwn, NodeProvider nodeProvider)
		throws ParserConfigurationException, DOMException
	{
		super();
			
		m_WorldWideName = wwn;
	
		//Store the SA device node locally
		m_SaDeviceNode = nodeProvider.getSADeviceNodeFromWWN(m_WorldWideName);
	
		//Set up the location of the ASUP status file and corresponding XML Manager
		m_ASUPStatusFile = new File(ASUPUtilities.getASUPStatusFileDirectory(m_WorldWideName),
									Resource.getString("ASUP_STATUS_FILE_NAME"));
			
		
		// An IOException here is only traced, so construction continues with a null configuration
		// manager and feature phase.
		try {
			m_AsupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
		}
		catch (IOException ex) {
			TRACE_COMPONENT.println(	Level.SEVERE, 
										"Unable to read the ASUP Runtime Manager XML File");
		}	
		if (m_AsupRuntimeConfigManager != null) {
			m_FeaturePhase = m_AsupRuntimeConfigManager.getFeaturePhase();
		}
	
	
		// The file is only located here; nothing is written until generateAODStatusFile runs.
		m_XMLManager = new XMLManager (m_ASUPStatusFile);
		m_AutosupportDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		m_AutosupportDocument = m_AutosupportDocumentBuilder.newDocument();
			
 		// Fourteen fragments are appended to this element once per instance; a fragment that fails
 		// to parse is traced and skipped, so construction still succeeds.
 		m_ArrayTableInfoElement  = m_AutosupportDocument.createElement(
			Resource.getString("ASUP_STATUS_TABLE_INFO_ELEMENT"));
    
 		appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_NODE_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_DISPATCH_PROTOCOL_XML_INFO"));
		appendXMLFragment(m_ArrayTableInfoElement, 
							Resource.getString("ASUP_URL_FOR_HTTP_HTTPS_XML_INFO"));
		appendXMLFragment(m_ArrayTableInfoElement, 
							Resource.getString("ASUP_EMAIL_ADDRESS_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_LAST_SUBJECT_SENT_XML_INFO"));
		appendXMLFragment(m_ArrayTableInfoElement, 
							Resource.getString("ASUP_LAST_TIME_SENT_XML_INFO"));
		appendXMLFragment(m_ArrayTableInfoElement, 
							Resource.getString("ASUP_RETRY_INTERVAL_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_MAXIMUM_HTTP_SIZE_XML_INFO"));
		appendXMLFragment(m_ArrayTableInfoElement, 
							Resource.getString("ASUP_MAXIMUM_SMTP_SIZE_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_ONDEMAND_STATE_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_REMOTE_DIAGNOSTICS_STATE_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_ONDEMAND_DOWNLOAD_STATE_XML_INFO"));
		appendXMLFragment(m_ArrayTableInfoElement, 
							Resource.getString("ASUP_ONDEMAND_SERVER_URL_XML_INFO"));
		appendXMLFragment(	m_ArrayTableInfoElement, 
							Resource.getString("ASUP_ONDEMAND_POLLING_INTERVAL_XML_INFO"));
	}

	// =========================================================================
	// PUBLIC CLASS METHODS
	// =========================================================================
	public File generateAODStatusFile()
	{	
		// Runs outside the try below, so an exception while building the root, such as from the
		// device node's SA data, reaches the caller instead of producing a null return.
		createAutosupportXMLElement(System.currentTimeMillis());
			
		// Add ASUP status file elements 
		try {
			// Empties the directory that holds the status file before regeneration; a failed
			// deletion is only traced and generation continues.
			if (!ASUPUtilities.deleteDirectoryEntries(m_ASUPStatusFile.getParentFile())) {
				TRACE_COMPONENT.println(	Level.INFO, 
											"An entry in the m_ASUPStatusFile sub-directory " +
											"{0} could not be deleted.",
											m_ASUPStatusFile.getParentFile());
			}
			// Any exception from the getters, including a NullPointerException from a missing
			// configuration manager or feature phase, lands in the catch below and yields null.
			addArrayElements();
		}
		catch (Exception e) {
			TRACE_COMPONENT.println(	Level.INFO, 
										"Could not generate the autosupport status xml file " +
										"for the default entry.");
			return null;
		}
		// In DOM, appendChild moves the node, so the shared table-info element leaves the previous
		// root and joins the new one.
		m_AutosupportXMLElement.appendChild(m_ArrayTableInfoElement);
		// A Document may hold only one document element, so the first call appends the root and
		// later calls replace the old one.
		if (m_AutosupportDocument.getDocumentElement() == null) {
			m_AutosupportDocument.appendChild(m_AutosupportXMLElement);
		}
		else {
			m_AutosupportDocument.replaceChild(m_AutosupportXMLElement, 
												m_AutosupportDocument.getDocumentElement());
		}
			
		// Generate ASUP status file 
		try {
			m_XMLManager.write(	m_AutosupportDocument, 
								Resource.getString("ASUP_STATUS_FILE_DOCTYPE_DECLARATION"), 
								Resource.getString("ASUP_STATUS_FILE_DTD_DECLARATION"), 
								Resource.getString("ASUP_XML_DECLARATION"));
		}
		catch (IOException e) {
			TRACE_COMPONENT.println(Level.INFO, "Could not write to the autosupport status xml file.");   
			return null;
		}
		
		// Returns the same File object on each success; null signals that building or writing
		// failed.
		return m_ASUPStatusFile;
	}
	
	// =========================================================================
	// PRIVATE CLASS METHODS
	// =========================================================================
	private void createAutosupportXMLElement(long startTime)
	{		
		m_AutosupportXMLElement = m_AutosupportDocument.createElement(
			Resource.getString("ASUP_STATUS_ELEMENT"));
			
		String startTimeString = Long.toString(startTime);
		TRACE_COMPONENT.println(Level.INFO, "Autosupport status file generation start time: " + startTimeString);
			
		// Both this literal name and the resource-named collection-time attribute get the same
		// millisecond timestamp string.
		createAttributeForElement(m_AutosupportXMLElement, "col_time_us", startTimeString);
		createAttributeForElement(	m_AutosupportXMLElement, 
									Resource.getString("XML_ASUP_COLLECTION_TIME_US"), 
									startTimeString);
		createAttributeForElement(	m_AutosupportXMLElement, 
									Resource.getString("XML_ASUP_SMF_TABLE_NAME"),
									Resource.getString("XML_ASUP_SMF_TABLE_NAME_STATUS_VALUE"));
		createAttributeForElement(	m_AutosupportXMLElement, 
									Resource.getString("XML_ASUP_SMF_TABLE_DESCRIPTION"), 
									Resource.getString("XML_ASUP_SMF_TABLE_DESCRIPTION_STATUS_VALUE"));
		createAttributeForElement(	m_AutosupportXMLElement, 
									Resource.getString("XML_ASUP_CLUSTER_UUID"), 
									Resource.getString("XML_ASUP_CLUSTER_UUID_VALUE"));
		createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_NODE_UUID"), 
									m_WorldWideName);
		// The chassis serial number fills two attributes, system ID and serial number.
		createAttributeForElement(	m_AutosupportXMLElement, 
									Resource.getString("XML_ASUP_NODE_SYSTEM_ID"), 
									m_SaDeviceNode.getSAData().getChassisSerialNumber());
		createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_NODE_SN"), 
									m_SaDeviceNode.getSAData().getChassisSerialNumber());
		
		createAttributeForElement(
			m_AutosupportXMLElement, 
			Resource.getString("XML_ASUP_DATA_SCOPE"), 
			Resource.getString("XML_ASUP_DATA_SCOPE_VALUE"));
		
		createAttributeForElement(
			m_AutosupportXMLElement, 
			Resource.getString("XML_NAMESPACE_ATTRIBUTE"), 
			Resource.getString("XML_NAMESPACE_ATTRIBUTE_STATUS_VALUE"));
		createAttributeForElement(	
			m_AutosupportXMLElement, 
			Resource.getString("XML_ASUP_NAMESPACE_ATTRIBUTE"), 
			Resource.getString("XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE"));
	}

	private void createAttributeForElement(Element parent, String attributeName, String attributeValue)
	{
		// setAttributeNode replaces any existing attribute of the same name on the element.
		Attr attribute = m_AutosupportDocument.createAttribute(attributeName);
		attribute.setValue(attributeValue);
		parent.setAttributeNode(attribute);
	}
	
	private void createChildForElement(	Element parent, 
										String childElementName, 
										String childElementText)
	{
		Element childElement = m_AutosupportDocument.createElement(childElementName);
		childElement.appendChild(m_AutosupportDocument.createTextNode(childElementText));
		parent.appendChild(childElement);
	}
	
	private void addArrayElements()
		throws Exception
	{
		// Builds fourteen children in fixed order; the email address child is nested two levels,
		// inside a list element with one item.
		Element arrayElement = m_AutosupportDocument.createElement(
			Resource.getString("ASUP_STATUS_ARRAY_ELEMENT"));
		
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_NODE_ELEMENT"), 
								getNode());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_DISPATCH_PROTOCOL_ELEMENT"), 
								getDispatchProtocol());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_URL_FOR_HTTP_HTTPS_ELEMENT"), 
								getUrlForHttpHttps());
	
		//Create the email addresses child for the autoSupportStatus Element
		String supportAddress = getEmailAddress();
		Element supportElement = m_AutosupportDocument.createElement(
			Resource.getString("ASUP_STATUS_EMAIL_ADDRESS_ELEMENT"));
      	Element listElement = m_AutosupportDocument.createElement(
      		Resource.getString("XML_SUPPORT_ADDRESS_LIST"));
      	createChildForElement(	listElement, 
      							Resource.getString("XML_SUPPORT_ADDRESS_LI"), 
      							supportAddress);
      	supportElement.appendChild(listElement);
      	arrayElement.appendChild(supportElement);
      
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_LAST_SUBJECT_SENT_ELEMENT"), 
								getLastSubjectSent());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_LAST_TIME_SENT_ELEMENT"),
								getLastTimeSent());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_RETRY_INTERVAL_ELEMENT"),
								getRetryInterval());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_MAXIMUM_HTTP_SIZE_ELEMENT"),
								getMaximumHttpSize());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_MAXIMUM_SMTP_SIZE_ELEMENT"),
								getMaximumSmtpSize());
		createChildForElement(	arrayElement, 
								Resource.getString("ASUP_STATUS_AUTOSUPPORT_ONDEMAND_STATE_ELEMENT"),
								getAutoSupportOnDemandState());
		createChildForElement(	arrayElement, 
								Resource.getString(
								"ASUP_STATUS_AUTOSUPPORT_REMOTE_DIAGNOSTICS_STATE_ELEMENT"),
								getAutoSupportRemoteDiagnosticsState());
		createChildForElement(	arrayElement, 
								Resource.getString(
								"ASUP_STATUS_AUTOSUPPORT_ONDEMAND_DOWNLOAD_STATE_ELEMENT"),
								getAutoSupportOnDemandDownloadState());
		createChildForElement(	arrayElement, 
								Resource.getString(
								"ASUP_STATUS_AUTOSUPPORT_ONDEMAND_SERVER_URL_ELEMENT"),
								getAutoSupportOnDemandServerURL());
		createChildForElement(	arrayElement, 
								Resource.getString(
								"ASUP_STATUS_AUTOSUPPORT_ONDEMAND_POLLING_INTERVAL_ELEMENT"),
								getAutoSupportOnDemandPollingInterval());
		// Removes any earlier array element from previous generations, so the table holds exactly
		// one. The next sibling is saved before removal because a detached node has no siblings.
		Node child = m_ArrayTableInfoElement.getFirstChild();
		while (child != null) {
			Node next = child.getNextSibling();
			if (child.getNodeName().equals(arrayElement.getNodeName())) {
				m_ArrayTableInfoElement.removeChild(child);
			}
			child = next;
		}
		m_ArrayTableInfoElement.appendChild(arrayElement);
	}
		
	private String getNode()
	{
		return m_SaDeviceNode.getName();
	}
	
	private String getDispatchProtocol()
	{
		// The protocol text is the delivery type's toString value.
		return m_AsupRuntimeConfigManager.getDeliveryType().toString();
	}

	private String getUrlForHttpHttps()
	{
		// Only HTTP and HTTPS map to an upload access point; any other delivery type reports the
		// not-available resource string.
		if (m_AsupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTP) {
			return ASUPUtilities.getHTTPUploadAccesspoint(m_FeaturePhase);
		}
		else if (m_AsupRuntimeConfigManager.getDeliveryType() == ASUPMsgDeliveryType.HTTPS) {
			return ASUPUtilities.getHTTPSUploadAccesspoint(m_FeaturePhase);
		}
		return Resource.getString("NOT_AVAILABLE");
	}
	
	private String getEmailAddress()
	{
		// Picks one of two fixed addresses: the first only when the feature phase is exactly
		// "Release", the second for any other non-null phase.
		if (m_FeaturePhase.equals("Release")) {
			return "autosupport@vendor.example";
		}
		else {
			return "testbed@asup.vendor.example";
		}
	}

	private String getLastSubjectSent()
	{
		BufferedReader xHeaderReader = null;
		String xHeaderLine = null;

		try {
			// Reads the newest x-header file for this array and returns the subject parsed from
			// the first line that starts with the subject key.
			File xHeaderFile = ASUPUtilities.getLatestXheaderFileFromDir(m_WorldWideName);
			if (xHeaderFile != null) {
				xHeaderReader = new BufferedReader(new FileReader(xHeaderFile));
				xHeaderLine = xHeaderReader.readLine();
				while (xHeaderLine != null) {
					if (xHeaderLine.startsWith(Resource.getString("ASUP_XHEADER_SUBJECT_KEY"))) {
						// The reader is closed before the early return, because the close after
						// the loop would be skipped.
						xHeaderReader.close();
						return (ASUPUtilities.getAutoSupportSubject(xHeaderLine));
					}
					xHeaderLine = xHeaderReader.readLine();
				}
				xHeaderReader.close();
			}
		} 
		catch (Exception e) {
			try {
				if (xHeaderReader != null) {
					xHeaderReader.close();
				}
			}
			catch (IOException e1) {
			}
			return Resource.getString("NOT_AVAILABLE");
		}
		return Resource.getString("NOT_AVAILABLE");
	}

	private String getLastTimeSent()
	{
		BufferedReader xHeaderReader = null;
		String xHeaderLine = null;
		// Starts with the fallback, so a missing file, missing key or exception all return the
		// not-available string.
		String generatedOnTime = Resource.getString("NOT_AVAILABLE");
		try {
			File xHeaderFile = ASUPUtilities.getLatestXheaderFileFromDir(m_WorldWideName);
			if (xHeaderFile != null) {
				xHeaderReader = new BufferedReader(new FileReader(xHeaderFile));
				xHeaderLine = xHeaderReader.readLine();
				while (xHeaderLine != null) {
					if (xHeaderLine.startsWith(Resource.getString("ASUP_XHEADER_GENERATED_ON"))) {
						// Splits on colon-space and keeps the second piece: "KEY: abc: def" gives
						// "abc". A line with no colon-space yields one piece, so index 1 throws
						// and the catch returns the fallback.
						String [] sizePair = xHeaderLine.split(": ");
						generatedOnTime = sizePair[1];
						break;
					}
					xHeaderLine = xHeaderReader.readLine();
				}
				xHeaderReader.close();
			}
			return generatedOnTime;
		} 
		catch (Exception e) {
			try {
				if (xHeaderReader != null) {
					xHeaderReader.close();
				}
			}
			catch (IOException e1) {
			}
			return generatedOnTime;
		}
	}

	private String getRetryInterval()
	{
		// 1440 minutes is 24 hours.
		long retryMinutes = 1440;
		return String.valueOf(retryMinutes);
	}


	private String getMaximumHttpSize()
	{
		// 5*1024*1024 = 5242880 bytes (5 MiB); this fits in an int.
		return String.valueOf(5*1024*1024);
	}


	private String getMaximumSmtpSize()
	{
		return String.valueOf(5*1024*1024);
	}

	private String getAutoSupportOnDemandState()
	{  
		// Maps the configuration boolean to the enable or disable resource strings, as
		// getAutoSupportRemoteDiagnosticsState does.
		if (m_AsupRuntimeConfigManager.getASUPOnDemandState()) {
			return Resource.getString("ASUP_ENABLE");
		}
		else {
			return Resource.getString("ASUP_DISABLE");
		}
	}

	private String getAutoSupportRemoteDiagnosticsState()
	{
		if (m_AsupRuntimeConfigManager.getASUPRemoteDiagState()) {
			return Resource.getString("ASUP_ENABLE");
		}
		else {
			return Resource.getString("ASUP_DISABLE");
		} 	
	}
	
	private String getAutoSupportOnDemandDownloadState()
	{
		// Reports the disable string whatever the configuration holds.
		return Resource.getString("ASUP_DISABLE");
	}
	

	private String getAutoSupportOnDemandServerURL()
	{
		// The server URL depends only on the feature phase.
		return ASUPUtilities.getHTTPSAODAccessPoint(m_FeaturePhase);
	}
	

	private String getAutoSupportOnDemandPollingInterval()
	{
		return String.valueOf(m_SaDeviceNode.getPollingInterval());
	}
  
    
	/****************************************************************************
	 *  void appendXMLFragment
	 * 
	 * This function takes an XML string fragment, parses the fragment into a 
	 * document, imports the string fragment into the autosupport document 
	 * and appends the fragment to the specified parent.
	 ****************************************************************************/
	private void appendXMLFragment(Element parent, String fragment)
	{
		Node fragmentNode = null;
		InputSource inputSource = null;
      
		TRACE_COMPONENT.println(	Level.INFO, 
									"Adding fragment to autosupport-history XML file: " + 
									fragment);
		try {
			// The shared builder parses the fragment into its own throwaway document.
			inputSource = new InputSource(new StringReader(fragment));
	
			fragmentNode = m_AutosupportDocumentBuilder.parse(inputSource).getDocumentElement();
			// A node from another document cannot be appended directly; a deep import copies the
			// fragment and all its descendants into the status document.
			fragmentNode = m_AutosupportDocument.importNode(fragmentNode, true);
			parent.appendChild(fragmentNode);
      
		} 
		catch (Exception exception) {
			TRACE_COMPONENT.println(	Level.SEVERE, 
										"Importing string failed with Exception: " + 
										exception.getMessage());
      
			TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
		}
	}		

}
