package zaltevo.v1153api1.sam.advanced.gathersupportdata;

import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.Convert;

import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.util.List;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class CSBManifestXMLGenerator
{

	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 66 );

	private static final String MANIFEST_FILE_NAME = Resource.getString( "CSB_MANIFEST_FILE_NAME" );

	private static final String XML_DECLARATION = Resource.getString( "XML_DECLARATION" );

	private static final String DOCTYPE_DECLARATION = Resource.getString( "CSB_MANIFEST_FILE_DOCTYPE_DECLARATION" );

	private static final String DTD_DECLARATION = Resource.getString( "CSB_MANIFEST_FILE_DTD_DECLARATION" );

	private static final String XML_NAMESPACE_ATTRIBUTE_VALUE = Resource.getString( "CSB_MANIFEST_XML_NAMESPACE_ATTRIBUTE_VALUE" );

	private static final String XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE = Resource.getString( "CSB_MANIFEST_XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE" );

	// manifest
	private static final String MANIFEST_ELEMENT = Resource.getString( "CSB_MANIFEST_ELEMENT" );

	private static final String COL_TIME_US_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_COL_TIME_US_ATTRIBUTE" );

	private static final String SAID_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_SAID_ATTRIBUTE" );

	private static final String SYSTEM_ID_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_SYSTEM_ID_ATTRIBUTE" );

	private static final String CONTROLLER_A_SERIALNUMBER_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_CONTROLLER_A_SERIALNUMBER_ATTRIBUTE" );

	private static final String CONTROLLER_B_SERIALNUMBER_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_CONTROLLER_B_SERIALNUMBER_ATTRIBUTE" );

	private static final String XML_NAMESPACE_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_NAMESPACE_ATTRIBUTE" );

	private static final String XML_ASUP_NAMESPACE_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_ASUP_NAMESPACE_ATTRIBUTE" );

	// manifest definition
	private static final String TABLE_INFO_ELEMENT = Resource.getString( "CSB_MANIFEST_TABLE_INFO_ELEMENT" );
	
	// manifest row
	private static final String MANIFEST_ROW_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_ELEMENT" );

	private static final String ROW_TIME_US_ATTRIBUTE = Resource.getString( "CSB_MANIFEST_ROW_TIME_US_ATTRIBUTE" );

	private static final String ROW_SEQUENCE_NUMBER_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_SEQUENCE_NUMBER_ELEMENT" );

	private static final String ROW_PRIORITY_NUMBER_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_PRIORITY_NUMBER_ELEMENT" );

	private static final String ROW_BODY_FILE_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_BODY_FILE_ELEMENT" );

	private static final String ROW_DESCRIPTION_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_DESCRIPTION_ELEMENT" );

	private static final String ROW_SIZE_COLLECTED_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_SIZE_COLLECTED_ELEMENT" );

	private static final String ROW_TIME_COLLECTED_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_TIME_COLLECTED_ELEMENT" );

	private static final String ROW_STATUS_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_STATUS_ELEMENT" );

	private static final String ROW_ERROR_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_ERROR_ELEMENT" );

	private static final String ROW_CONTENT_TYPE_ELEMENT = Resource.getString( "CSB_MANIFEST_ROW_CONTENT_TYPE_ELEMENT" );
	
	private static final String ABORT_ELEMENT = Resource.getString( "CSB_MANIFEST_ABORT_ELEMENT" );
	
	// XML info fragments
	// These are ROW definition, not actual data
	private static final String SEQUENCE_NUMBER_XML_INFO = Resource.getString( "CSB_MANIFEST_SEQUENCE_NUMBER_XML_INFO" );

	private static final String PRIORITY_NUMBER_XML_INFO = Resource.getString( "CSB_MANIFEST_PRIORITY_NUMBER_XML_INFO" );

	private static final String DESCRIPTION_XML_INFO = Resource.getString( "CSB_MANIFEST_DESCRIPTION_XML_INFO" );

	private static final String BODY_FILE_XML_INFO = Resource.getString( "CSB_MANIFEST_BODY_FILE_XML_INFO" );

	private static final String SIZE_COLLECTED_XML_INFO = Resource.getString( "CSB_MANIFEST_SIZE_COLLECTED_XML_INFO" );

	private static final String TIME_COLLECTED_XML_INFO = Resource.getString( "CSB_MANIFEST_TIME_COLLECTED_XML_INFO" );

	private static final String STATUS_XML_INFO = Resource.getString( "CSB_MANIFEST_STATUS_XML_INFO" );

	private static final String ERROR_XML_INFO = Resource.getString( "CSB_MANIFEST_ERROR_XML_INFO" );

	private static final String CONTENT_TYPE_XML_INFO = Resource.getString( "CSB_MANIFEST_CONTENT_TYPE_XML_INFO" );

	private static final String NOT_AVAILABLE = Resource.getString( "NOT_AVAILABLE" );


	private XMLManager m_XMLManager = null;

	private Document m_Document = null;

	private DocumentBuilder m_DocumentBuilder = null;

	private Element m_ManifestXMLElement = null;


	public CSBManifestXMLGenerator( long csbSubsetCollectionStartTime, StorageArrayInfo storageArrayInfo, String filePath ) throws ParserConfigurationException
	{
		// create the Xml Manager with reference to the output file.
		m_XMLManager = new XMLManager( new File( filePath, MANIFEST_FILE_NAME ) );

		// Create document builder
		m_DocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

		// Create new document for Manifest XML
		m_Document = m_DocumentBuilder.newDocument();

		// Create manifest root XML Element structure
		createManifestXMLElement( csbSubsetCollectionStartTime, storageArrayInfo );

		// Create manifest definition XML Element structure
		createTableInfoXMLElement();

	}

	public void addCSBSubsetItemCollectionStatus( CSBSubsetItemInfo csbSubsetItemInfo, long sequenceNumber, long collectionStartTime, long collectionTimeInterval, long sizeCollected, String errorDescription, CSBSubsetItemCollectionStatus collectionStatus )
	{
		// manifest row
		Element rowElement = m_Document.createElement( MANIFEST_ROW_ELEMENT );

		// row attribute - Collection Start time in Microseconds
		String startTimeString = Long.toString( collectionStartTime );
		TRACE_COMPONENT.println( Level.INFO, "Item Collection Start Time: " + startTimeString );
		createAttributeForElement( rowElement, ROW_TIME_US_ATTRIBUTE, startTimeString );

		// row child element - Sequence Number
		String sequenceNumberString = Long.toString( sequenceNumber );
		TRACE_COMPONENT.println( Level.INFO, "Sequence Number: " + sequenceNumberString );
		createChildForElement( rowElement, ROW_SEQUENCE_NUMBER_ELEMENT, sequenceNumberString );

		// row child element - Priority
		String itemPriorityString = Integer.toString( csbSubsetItemInfo.getPriority() );
		TRACE_COMPONENT.println( Level.INFO, "Priority: " + itemPriorityString );
		createChildForElement( rowElement, ROW_PRIORITY_NUMBER_ELEMENT, itemPriorityString );

		// row child element - Body File
		TRACE_COMPONENT.println( Level.INFO, "File Name: " + csbSubsetItemInfo.getFileName() );
		createChildForElement( rowElement, ROW_BODY_FILE_ELEMENT, csbSubsetItemInfo.getFileName() );

		// row child element - Description
		TRACE_COMPONENT.println( Level.INFO, "Description: " + csbSubsetItemInfo.getDescription() );
		createChildForElement( rowElement, ROW_DESCRIPTION_ELEMENT, csbSubsetItemInfo.getDescription() );
		
		// row child element - Size Collected
		String sizeCollectedString = Long.toString( sizeCollected );
		TRACE_COMPONENT.println( Level.INFO, "Size Collected: " + sizeCollectedString );
		createChildForElement( rowElement, ROW_SIZE_COLLECTED_ELEMENT, sizeCollectedString );
		
		// row child element - Collection Time Interval
		String timeIntervalString = Long.toString( collectionTimeInterval );
		TRACE_COMPONENT.println( Level.INFO, "Collection Time Interval: " + timeIntervalString );
		createChildForElement( rowElement, ROW_TIME_COLLECTED_ELEMENT, timeIntervalString );
		
		// row child element - Collection Status
		TRACE_COMPONENT.println( Level.INFO, "Status: " + collectionStatus.getStatus() );
		createChildForElement( rowElement, ROW_STATUS_ELEMENT, collectionStatus.getStatus() );
		
		// row child element - Error Description
		TRACE_COMPONENT.println( Level.INFO, "Error Description: " + errorDescription );
		createChildForElement( rowElement, ROW_ERROR_ELEMENT, errorDescription );

		// row child element - Content Type
		TRACE_COMPONENT.println( Level.INFO, "Content Type: " + csbSubsetItemInfo.getContentType() );
		createChildForElement( rowElement, ROW_CONTENT_TYPE_ELEMENT, csbSubsetItemInfo.getContentType() );

		// Add row to parent manifest xml element
		m_ManifestXMLElement.appendChild( rowElement );
	}
	
	
	/*
	 * Sets the status of every existing manifest row whose body file name is in the given list.
	 */
	public void updateCSBSubsetItemCollectionStatus( List<String> truncatedItemList, CSBSubsetItemCollectionStatus collectionStatus )
	{
			 String rowBodyTag = Resource.getString( "CSB_MANIFEST_ROW_BODY_FILE_ELEMENT" );
			 NodeList nodes = m_ManifestXMLElement.getElementsByTagName( rowBodyTag );
			 int num = nodes.getLength();
			 for ( int i = 0; i < num; i++ )
			 {
				 // Get the ROW_FILE name in the XML doc and convert it to string
				 String nodeVal = nodes.item( i ).getFirstChild().getNodeValue();

				 // Check if the xml node value matches the item filename
				 if ( truncatedItemList.contains( nodeVal ) )
				 {
					 // Get the parent node of the matched node and get it's children
					 Node asupRowNode = nodes.item( i ).getParentNode();
					 NodeList asupRowChildNodes = asupRowNode.getChildNodes();

					 // Loop through the children nodes
					 for ( int j = 0; j < asupRowChildNodes.getLength(); j++ )
					 {
						 // Get the child node name
						 String asupRowChildNodeName = asupRowChildNodes.item( j ).getNodeName();

						 // If the child node is the status element, replace its value
						 if ( asupRowChildNodeName.equals( Resource.getString("CSB_MANIFEST_ROW_STATUS_ELEMENT") ) )
						 {
							 // Update the state before writing the xml info to the file
							 asupRowChildNodes.item( j ).getFirstChild().setNodeValue(collectionStatus.getStatus());
						 }

					 }
				 }
			 }
	}
		
	public void addCollectionAbortedInfo( String abortedReason )
	{
		TRACE_COMPONENT.println( Level.INFO, "Collection Aborted Reason : " + abortedReason );
		createChildForElement( m_ManifestXMLElement, ABORT_ELEMENT, abortedReason );
	}
	
	
	public static String getManifestFileName()
	{
		return MANIFEST_FILE_NAME;
	}

	public void saveManifestXMLtoFile() throws IOException
	{
		if ( null == m_Document.getDocumentElement() )
		{
			m_Document.appendChild( m_ManifestXMLElement );
		}

		// write XML to File
		m_XMLManager.write( m_Document, DOCTYPE_DECLARATION, DTD_DECLARATION, XML_DECLARATION );
	}

	private void createManifestXMLElement( long csbSubsetCollectionStartTime, StorageArrayInfo storageArrayInfo )
	{
		// manifest
		m_ManifestXMLElement = m_Document.createElement( MANIFEST_ELEMENT );

		// manifest attribute - Subset Collection Start Time
		String startTimeString = Long.toString( csbSubsetCollectionStartTime );
		TRACE_COMPONENT.println( Level.INFO, "Subset Collection Start Time: " + startTimeString );
		createAttributeForElement( m_ManifestXMLElement, COL_TIME_US_ATTRIBUTE, startTimeString );

		// manifest attribute - Storage Array ID (World Wide Name)
		String saID = Convert.toHexNoSpaces(storageArrayInfo.getSaData().getSaId().getWorldWideName());
		TRACE_COMPONENT.println( Level.INFO, "Storage Array ID: " + saID );
		createAttributeForElement( m_ManifestXMLElement, SAID_ATTRIBUTE, saID.trim().toUpperCase() );

		// manifest attribute - Chassis Serial Number
		String chassisSerialNumber = storageArrayInfo.getSaData().getChassisSerialNumber();
		TRACE_COMPONENT.println( Level.INFO, "Chassis Serial Number: " + chassisSerialNumber );
		if ( chassisSerialNumber == null || chassisSerialNumber.isEmpty() )
		{
			chassisSerialNumber = NOT_AVAILABLE;
		}
		createAttributeForElement( m_ManifestXMLElement, SYSTEM_ID_ATTRIBUTE, chassisSerialNumber.trim() );

		// manifest attribute - Controller A Serial Number & Controller B Serial Number
		ControllerInfo[] controllerInfoArray = storageArrayInfo.getControllerInfos();

		String controllerASerialNumber = null;
		String controllerBSerialNumber = null;
		// find controller A and B serial numbers by slot, not by array position
		for ( ControllerInfo controllerInfo : controllerInfoArray )
		{
			if ( controllerInfo.getPhysicalLocation().getSlot() == 1 )
			{
				controllerASerialNumber = controllerInfo.getSerialNumber();
			}
			else if ( controllerInfo.getPhysicalLocation().getSlot() == 2 )
			{
				controllerBSerialNumber = controllerInfo.getSerialNumber();
			}
		}

		TRACE_COMPONENT.println( Level.INFO, "Controller A Serial Number: " + controllerASerialNumber );
		TRACE_COMPONENT.println( Level.INFO, "Controller B Serial Number: " + controllerBSerialNumber );

		if ( controllerASerialNumber == null || controllerASerialNumber.trim().isEmpty() )
		{
			controllerASerialNumber = NOT_AVAILABLE;
		}

		if ( controllerBSerialNumber == null || controllerBSerialNumber.trim().isEmpty() )
		{
			controllerBSerialNumber = NOT_AVAILABLE;
		}

		createAttributeForElement( m_ManifestXMLElement, CONTROLLER_A_SERIALNUMBER_ATTRIBUTE, controllerASerialNumber.trim() );
		if ( storageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() != 2 )
		{ 
			// controller B attribute is left out for redundancy mode 2
			createAttributeForElement( m_ManifestXMLElement, CONTROLLER_B_SERIALNUMBER_ATTRIBUTE, controllerBSerialNumber.trim() );
		}

		// manifest attribute - Namespace
		createAttributeForElement( m_ManifestXMLElement, XML_NAMESPACE_ATTRIBUTE, XML_NAMESPACE_ATTRIBUTE_VALUE );

		// manifest attribute - ASUP Namespace
		createAttributeForElement( m_ManifestXMLElement, XML_ASUP_NAMESPACE_ATTRIBUTE, XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE );

	}
	
	private void createTableInfoXMLElement()
	{
		// Table Info XML Element
		Element tableInfoElement = m_Document.createElement( TABLE_INFO_ELEMENT );

		// XML Table Info - Sequence#
		appendXMLFragment( tableInfoElement, SEQUENCE_NUMBER_XML_INFO );
		
		// XML Table Info - Priority
		appendXMLFragment( tableInfoElement, PRIORITY_NUMBER_XML_INFO );
		
		// XML Table Info - Body File
		appendXMLFragment( tableInfoElement, BODY_FILE_XML_INFO );
		
		// XML Table Info Description
		appendXMLFragment( tableInfoElement, DESCRIPTION_XML_INFO );
		
		// XML Table Info Size Collected
		appendXMLFragment( tableInfoElement, SIZE_COLLECTED_XML_INFO );
		
		// XML Table Info Time Collected
		appendXMLFragment( tableInfoElement, TIME_COLLECTED_XML_INFO );
		
		// XML Table Info Status
		appendXMLFragment( tableInfoElement, STATUS_XML_INFO );
		
		// XML Table Info Error
		appendXMLFragment( tableInfoElement, ERROR_XML_INFO );
		
		// XML Table Info Content TYpe
		appendXMLFragment( tableInfoElement, CONTENT_TYPE_XML_INFO );
		
		m_ManifestXMLElement.appendChild( tableInfoElement );
	}


	private void appendXMLFragment( Element parent, String fragment )
	{
		Node fragmentNode = null;
		 InputSource inputSource = null;

		TRACE_COMPONENT.println( Level.INFO, "Adding fragment to Manifest XML: " + fragment );
		
		try
		{
			// get a InputSource from the string
			inputSource = new InputSource( new StringReader(fragment) );
			// Run it through DocumentBuilder to turn it into a document
			fragmentNode = m_DocumentBuilder.parse( inputSource ).getDocumentElement();
			
			// Copy the node from the parsed document to the document we are constructing
			fragmentNode = m_Document.importNode( fragmentNode, true );
			parent.appendChild( fragmentNode );
		}
		catch (SAXException e)
		{
			TRACE_COMPONENT.println( Level.SEVERE, "Importing string failed with SAXException: " + e.getMessage() );
			TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
		}
		catch (IOException e)
		{
			TRACE_COMPONENT.println( Level.SEVERE, "Importing string failed with IOException: " + e.getMessage() );
			TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
		}
		catch (Exception e)
		{
			TRACE_COMPONENT.println( Level.SEVERE, "Importing string failed with Exception: " + e.getMessage() );
			TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
		}
	}


	private void createAttributeForElement( Element parent, String attributeName, String attributeValue )
	{
		Attr attribute = m_Document.createAttribute( attributeName );
		attribute.setValue( attributeValue );
		parent.setAttributeNode( attribute );
	}


	private void createChildForElement( Element parent, String childElementName, String childElementText )
	{
		Element childElement = m_Document.createElement( childElementName );
		childElement.appendChild( m_Document.createTextNode( childElementText ) );
		parent.appendChild( childElement );
	}

}
