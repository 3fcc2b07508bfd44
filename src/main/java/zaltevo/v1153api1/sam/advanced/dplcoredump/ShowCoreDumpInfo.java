package zaltevo.v1153api1.sam.advanced.dplcoredump;

import zaltevo.shared.BytesToHexString;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.DisplayCapacity;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.DPLCoreDumpReason;
import zaltevo.v1153api1.symbol.UnicodeTranslator;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;
import java.util.logging.Level;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * This class builds the text, HTML and XML documents for displaying the DPL core dump information
 */
public class ShowCoreDumpInfo
{

	//---------------------------------------------------------------------------
	// Constants
	//---------------------------------------------------------------------------

	private static final int COLUMN_WIDTH = 200;

	private static final long MILLISECONDS = 1000;
	private static final long MEGABYTES = 1024 * 1024;

	private static final String HEX_PREFIX = "0x";

	private static final String NEWLINE = System.getProperty( "line.separator" );
	private static final String UNDERSCORE = "_";

	private static Document m_AutosupportDocument = null;
	private static DocumentBuilder m_AutosupportDocumentBuilder = null;
	private static Element m_ArrayTableInfoElement = null;

	//trace component
	private static final TraceComponent  TRACE_COMPONENT = Trace.getComponent( 127 );

	//---------------------------------------------------------------------------
	// Accessor Methods
	//---------------------------------------------------------------------------

	/**
     * This method creates the text document for the DPL core dump information.
     *
     * @param saFacade The JAL facade for the SA needed the core dump summary display.
     * @param coreDumpInfo The core dump summary to be displayed.
     * @return The document with data from the core dump information.
     */
    public static TextDocumentWrapper createTextDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo)
    {
    	// Create the document
        TextDocumentWrapper document = new TextDocumentWrapper();
        // Use buildInfoDocument
        buildInfoDocument( saFacade, coreDumpInfo, document );

        return document;
    }

    /**
     * This method creates the HTML document for the DPL core dump information.
     *
     * @param saFacade The JAL facade for the SA needed the core dump summary display.
     * @param coreDumpInfo The core dump summary to be displayed.
     * @return The document with data from the core dump information.
     */
    public static HTMLDocumentWrapper createHTMLDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo)
    {
    	// Create the document
        HTMLDocumentWrapper document = new HTMLDocumentWrapper();
        // Use buildInfoDocument
        buildInfoDocument( saFacade, coreDumpInfo, document );

        return document;
    }

    /**
     * This method builds the document with data from the DPL core dump information.  It
     * is used for both HTML and text documents.
     *
     * @param saFacade The JAL facade for the SA needed the core dump summary display.
     * @param coreDumpInfo The core dump summary to be displayed.
     * @param dwDocument The document to be built.
     */
    public static void buildInfoDocument(StorageArrayFacade saFacade,
    									 DPLCoreDumpInfo coreDumpInfo,
    									 DocumentWrapper dwDocument)
    {
    	// Create a map to track the data to be displayed.
    	Map<String,String> coreDumpData = new LinkedHashMap<String,String>();

    	// Add the core dump tag
    	coreDumpData.put( Resource.getString("INFO_CORE_DUMP_TAG"),
    					  Integer.toString(coreDumpInfo.getDplCoreDumpTag()) );

    	// Add the capture time
    	coreDumpData.put( Resource.getString("INFO_CAPTURE_TIME"),
    					  getCaptureTime( coreDumpInfo.getCaptureTime() ) );

    	// Add the capture size for the controller with the full core dump
    	coreDumpData.put( Resource.getString("INFO_FULL_CAPTURE_SIZE"),
    					  getCaptureSizeMB( coreDumpInfo.getFullCaptureSize() ) );

    	// Add the capture size for the controller with the alt core dump
    	coreDumpData.put( Resource.getString("INFO_ALT_CAPTURE_SIZE"),
    					  getCaptureSizeMB( coreDumpInfo.getAltCaptureSize() ) );

    	// Add the firmware version
    	coreDumpData.put( Resource.getString("INFO_FW_VERSION"),
    					  coreDumpInfo.getFwVersion() );

    	// Add the platform type
    	coreDumpData.put( Resource.getString("INFO_PLATFORM_TYPE"),
    					  coreDumpInfo.getPlatformType() );

    	// Add the controller name with the full core dump
    	coreDumpData.put( Resource.getString("INFO_FULL_CTLR_SLOT"),
    					  getControllerName( saFacade, coreDumpInfo.getFullCtlr() ) );

    	// Add the serial number with the full core dump
    	coreDumpData.put( Resource.getString("INFO_FULL_SERIAL_NUMBER"),
    					  coreDumpInfo.getFullCtlrSerialNumber() );

    	// Add the controller name with the alt core dump
    	coreDumpData.put( Resource.getString("INFO_ALT_CTLR_SLOT"),
    					  getControllerName( saFacade, coreDumpInfo.getAltCtlr() ) );

    	// Add the serial number with the alt core dump
    	coreDumpData.put( Resource.getString("INFO_ALT_SERIAL_NUMBER"),
    					  coreDumpInfo.getAltCtlrSerialNumber() );

    	// Add the trigger reason
    	coreDumpData.put( Resource.getString("INFO_TRIGGER_REASON"),
    					  HEX_PREFIX +
    					  Integer.toHexString(coreDumpInfo.getTriggerReason()) );

    	// 0 = unknown, 1 = assert, 2 = panic, 3 = other
    	switch (coreDumpInfo.getDetail().getReason().getValue())
    	{
	    	case DPLCoreDumpReason.DPL_CORE_DUMP_REASON_UNKNOWN:
		    	// Add the core dump reason
		    	coreDumpData.put( Resource.getString("INFO_REASON"),
    					          Resource.getString("CORE_DUMP_REASON_UNKNOWN") );
	    		break;


	    	case DPLCoreDumpReason.DPL_CORE_DUMP_REASON_ASSERT:

	    		// Add the core dump reason
		    	coreDumpData.put( Resource.getString("INFO_REASON"),
    					          Resource.getString("CORE_DUMP_REASON_ASSERT") );

		    	// Add the filename
		    	coreDumpData.put( Resource.getString("INFO_LOCATION_FILENAME"),
	    					  	  coreDumpInfo.getDetail().getFwLocation().getFilename() );

		    	// Add the line number
		    	coreDumpData.put( Resource.getString("INFO_LOCATION_LINENUMBER"),
	    					  	  Integer.toString(
	    					  	  		coreDumpInfo.getDetail().getFwLocation().getLineNumber()) );

		        break;


	    	case DPLCoreDumpReason.DPL_CORE_DUMP_REASON_PANIC:

	    		// Add the core dump reason
		    	coreDumpData.put( Resource.getString("INFO_REASON"),
		  		  	          	  Resource.getString("CORE_DUMP_REASON_PANIC") );

		    	// Add the panic reason
		    	coreDumpData.put( Resource.getString("INFO_PANIC_REASON"),
								  coreDumpInfo.getDetail().getPanicReason() );
	    		break;


	    	case DPLCoreDumpReason.DPL_CORE_DUMP_REASON_OTHER:

	    		// Add the core dump reason
		    	coreDumpData.put( Resource.getString("INFO_REASON"),
		  		  	          	  Resource.getString("CORE_DUMP_REASON_OTHER") );
	    		break;

	    	default:
	    		break;
    	}

    	// Now add all of the data to a table in the document
    	DocumentTableCell[][] theRows;
    	theRows = new DocumentTableCell[coreDumpData.size()][2];

        // Populate the table
        int index = 0;
        for ( Map.Entry<String, String> entry : coreDumpData.entrySet() )
        {
        	theRows[index][0] = new DocumentTableCell( entry.getKey() );
        	theRows[index][1] = new DocumentTableCell( entry.getValue() );
        	index++;
        }

        // Add the table
        int[] columnWidths = { COLUMN_WIDTH, COLUMN_WIDTH };
        dwDocument.addTable( null, theRows, columnWidths, true );

    	// Done building the document
    }




     /**
     * This method creates xml document for DPL core dump information.
     * @param saFacade The JAL facade for the SA needed the core dump summary display.
     * @param coreDumpInfo The core dump summary to be displayed.
     * @return A string in XML format containing the core dump information
     */
    public static String createXMLDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo) throws Exception
    {

        //create autosupport xml parser
        m_AutosupportDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();

 	   //create the new document
        m_AutosupportDocument = m_AutosupportDocumentBuilder.newDocument();

 	   //status root element
 	   Element root = m_AutosupportDocument.createElement(Resource.getString("ASUP_CORE_DUMP_ELEMENT_STATUS"));

 	   //get the timeStamp
 	   String startTimeString = Long.toString(System.currentTimeMillis());

       //trace timestamp
 	   TRACE_COMPONENT.println(Level.INFO, "Autosupport status file generation start time: " + startTimeString);

        //Add attributes to root element
        Attr attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_COLLECTION_TIME_US"));
        attribute.setValue(startTimeString);
        root.setAttributeNode(attribute);

        //Add attribute for table name
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_SMF_TABLE_NAME"));
        attribute.setValue(Resource.getString("XML_ASUP_SMF_TABLE_NAME_STATUS_VALUE"));
        root.setAttributeNode(attribute);

        //Add attribute for table description
        attribute =  m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_SMF_TABLE_DESCRIPTION"));
        attribute.setValue(Resource.getString("XML_ASUP_SMF_TABLE_DESCRIPTION_STATUS_VALUE"));
        root.setAttributeNode(attribute);

        //Add attribute for cluster uuid
        attribute =  m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_CLUSTER_UUID"));
        attribute.setValue(Resource.getString("XML_ASUP_CLUSTER_UUID_VALUE"));
        root.setAttributeNode(attribute);

        //Add attribute for node uuid
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_NODE_UUID"));
        attribute.setValue(Convert.toHexNoSpaces(saFacade.getSaData().getSaId().getWorldWideName()));
        root.setAttributeNode(attribute);

        //add attribute for system id
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_NODE_SYSTEM_ID"));
        attribute.setValue(saFacade.getSaData().getChassisSerialNumber());
        root.setAttributeNode(attribute);

        //add attribute for serial number
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_NODE_SN"));
        attribute.setValue(saFacade.getSaData().getChassisSerialNumber());
        root.setAttributeNode(attribute);

        //add attribute for data scope
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_DATA_SCOPE"));
        attribute.setValue(Resource.getString("XML_ASUP_DATA_SCOPE_VALUE"));
        root.setAttributeNode(attribute);

        //Add the schema namespace url attribute
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_NAMESPACE_ATTRIBUTE"));
        attribute.setValue(Resource.getString("XML_NAMESPACE_ATTRIBUTE_VALUE"));
        root.setAttributeNode(attribute);

        //Add the autosupport-namespace attribute
        attribute = m_AutosupportDocument.createAttribute(Resource.getString("XML_ASUP_NAMESPACE_ATTRIBUTE"));
        attribute.setValue(Resource.getString("XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE"));
        root.setAttributeNode(attribute);

        //row element holding the core dump values
        Element arrayElement = m_AutosupportDocument.createElement(Resource.getString("ASUP_CORE_DUMP_ARRAY_ELEMENT"));

        //table info
        m_ArrayTableInfoElement = m_AutosupportDocument.createElement(Resource.getString("ASUP_CORE_DUMP_TABLE_INFO_ELEMENT"));

        //add the info fragments to the table info
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("COREDUMPTAG_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("CAPTURETIME_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ARRAYNAME_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ARRAYWWN_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("APIVERSION_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("FWVERSION_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("PLATFORM_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("COREDUMPFILENAME_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("FULLCOREDUMPCTLR_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("FULLCOREDUMPSIZE_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ALTCOREDUMPCTLR_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ALTCOREDUMPSIZE_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("TRIGGERREASON_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("COREDUMPREASON_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("FILENAME_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("LINENUMBER_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("PANICREASON_XML_INFO"));

        //add info to be displayed on the core dump xml file
        String coreDumpTag = Integer.toString(coreDumpInfo.getDplCoreDumpTag());
        Element infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_TAG_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(coreDumpTag));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_TIME_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(new Date(coreDumpInfo.getCaptureTime() * MILLISECONDS).toString()));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_SALABEL_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(UnicodeTranslator.getString(saFacade.getSaData().getStorageArrayLabel().getValue())));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_SAID_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(BytesToHexString.getHexString(saFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName())));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_APIVERSION_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(saFacade.getStorageArrayInfo().getSaData().getManagementClassName()));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_FWVERSION_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(coreDumpInfo.getFwVersion()));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_PLATFORM_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(coreDumpInfo.getPlatformType()));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_COREDUMP_FILENAME_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(saFacade.getSaData().getChassisSerialNumber().concat(UNDERSCORE.concat(coreDumpTag))));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_FULLCTLR_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(coreDumpInfo.getFullCtlrSerialNumber().trim()));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_FULLCTLR_SIZE_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(Integer.toString(coreDumpInfo.getFullCaptureSize())));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_ALTCTLR_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(coreDumpInfo.getAltCtlrSerialNumber().trim()));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_ALTCTLR_SIZE_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(Integer.toString(coreDumpInfo.getAltCaptureSize())));
        arrayElement.appendChild(infoElement);

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_TRIGGER_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(HEX_PREFIX + Integer.toHexString(coreDumpInfo.getTriggerReason())));
        arrayElement.appendChild(infoElement);

        String reason = null;

        // 0 = unknown, 1 = assert, 2 = panic, 3 = other
        int reasonValue = coreDumpInfo.getDetail().getReason().getValue();
        switch (reasonValue)
        {
	    	case 0:
	    	default:
	    		reason = Resource.getString("CORE_DUMP_REASON_UNKNOWN");
	    		break;
	    	case 1:
	    		reason = Resource.getString("CORE_DUMP_REASON_ASSERT");
	    		break;
	    	case 2:
	    		reason = Resource.getString("CORE_DUMP_REASON_PANIC");
	    		break;
	    	case 3:
	    		reason = Resource.getString("CORE_DUMP_REASON_OTHER");
	    		break;
        }

        infoElement = m_AutosupportDocument.createElement(Resource.getString("XML_REASON_ELEMENT"));
        infoElement.appendChild(m_AutosupportDocument.createTextNode(reason));
        arrayElement.appendChild(infoElement);

        Element childElement = m_AutosupportDocument.createElement(Resource.getString("XML_FILENAME_ELEMENT"));
        Element child  = m_AutosupportDocument.createElement(Resource.getString("XML_LINENUMBER_ELEMENT"));
        String assertDumpFilename = "";
        String assertDumplineNumber = "";
        if (reasonValue == 1)
        {
        	assertDumpFilename = coreDumpInfo.getDetail().getFwLocation().getFilename();
            assertDumplineNumber = Integer.toString(coreDumpInfo.getDetail().getFwLocation().getLineNumber());
        }
	    childElement.appendChild(m_AutosupportDocument.createTextNode(assertDumpFilename));
        arrayElement.appendChild(childElement);
        child.appendChild(m_AutosupportDocument.createTextNode(assertDumplineNumber));
        arrayElement.appendChild(child);

        childElement = m_AutosupportDocument.createElement(Resource.getString("XML_PANIC_ELEMENT"));
        String panicReason = "";
        if (reasonValue == 2)
        {
        	panicReason = coreDumpInfo.getDetail().getPanicReason();
        }
        childElement.appendChild(m_AutosupportDocument.createTextNode(panicReason));
        arrayElement.appendChild(childElement);

        //put the rows under table info
        m_ArrayTableInfoElement.appendChild(arrayElement);

        //put the table info under status
        root.appendChild(m_ArrayTableInfoElement);

        //add root element to document being created
        m_AutosupportDocument.appendChild(root);

        //convert autosupport xml document into a string
        Transformer transformer = TransformerFactory.newInstance().newTransformer();
        transformer.setOutputProperty( OutputKeys.INDENT, "yes" );
        transformer.setOutputProperty( "{http://xml.apache.org/xslt}indent-amount", "2" );
        transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
        StringWriter sw = new StringWriter();
        StreamResult result = new StreamResult(sw);

        /**
         * Tell the transformer to perform the transformation with the given DOM document as the source and given writer as the result.
         */
        transformer.transform(new DOMSource(m_AutosupportDocument), result);

        return Resource.getString("ASUP_XML_DECLARATION") + Resource.getString("ASUP_CORE_DUMP_DTD_DECLARATION") + NEWLINE + sw.toString();
    }

    /**
     * Returns a formatted string of the MVC/Core dump core size based on the capture size parameter in MB.
     * @param theCaptureSizeMB int value in MB.
     * @return A string representing the value in the closest bytes unit.
     */
    public static String getCaptureSizeMB( int theCaptureSizeMB )
    {
    	// Get the capture size in bytes and call the worker method
    	return getCaptureSizeBytes( theCaptureSizeMB * MEGABYTES );
    }

    /**
     * Returns a formatted string of the MVC/Core dump core size based on the capture size parameter in bytes.
     * @param theCaptureSizeBytes long value in bytes.
     * @return A string representing the value in the closest bytes unit.
     */
    public static String getCaptureSizeBytes( long theCaptureSizeBytes )
    {
    	StringBuffer capSizeStr = new StringBuffer();

    	// Populate the string, use 0 decimals
        DisplayCapacity.format( theCaptureSizeBytes, capSizeStr, 0 );

        return capSizeStr.toString();
    }

     /**
     *
     * Returns a formatted string of the MVC/Core dump time based on the captureTime parameter.
     * @param captureTime long value representing the MVC/Core dump time in seconds
     * @return A string representing the MVC/Core dump time in GMT
     */
    public static String getCaptureTime( long captureTime )
    {
        StringBuilder captureTimeStr = new StringBuilder();

        // Specify the time zone for GMT
        TimeZone timezone = TimeZone.getTimeZone("GMT");

        // Get the date and time formatter for the default locale
        DateFormat df = DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.MEDIUM );

        // Set the time zone on the formatter
        df.setTimeZone(timezone);

        // Convert the time to milliseconds
        Date captureDate = new Date( captureTime * 1000L );

        // Format the date and time
        captureTimeStr.append( df.format(captureDate) );
        captureTimeStr.append( " " );

        // Append the time zone, false for the standard (non-daylight) name,
        //** 0 - TimeZone.SHORT, 1 - TimeZone.LONG
        captureTimeStr.append( timezone.getDisplayName( false, 0 ) );

        return captureTimeStr.toString();
    }

    /**
     * Returns the controller slot name or an empty string as applicable.
     * @param saFacade The JAL facade for the SA needed to resolve the controller reference to a name.
     * @param controllerRef The reference to the controller to be resolved.
     * @return The controller name or an empty string if the controller name does not exist.
     */
    public static String getControllerName(StorageArrayFacade saFacade, ControllerRef controllerRef)
    {
	    //Set controller name to empty for default case
	    String controllerName = "";
	    ControllerInfo controllerInfo = saFacade.getStorageArrayInfo().getControllerInfoFor(controllerRef);
	    if( controllerInfo != null )
	    {
	        controllerName = controllerInfo.getControllerSlotName();
	    }
	    return controllerName;
    }


    /**
     * Returns the core dump file name for the given controller or an empty string as applicable.
     * @param saFacade The JAL facade for the SA needed to resolve the controller reference to a name.
     * @param controllerRef The reference to the controller to be resolved.
     * @param dumpSize The size of the core dump.
     * @return The core dump file name or an empty string if the controller is not recognized.
     */
    public static String getControllerCoreDumpName(StorageArrayFacade saFacade, ControllerRef controllerRef, int dumpSize)
    {
	    //Set controller name to empty for default case
	    String controllerName = "";
	    controllerName = getControllerName( saFacade, controllerRef ).toUpperCase();
		if (controllerName.contentEquals(Resource.getString("CONTROLLER_A_IDENTIFIER")) ||
				(controllerName.contentEquals(Resource.getString("CONTROLLER_0_IDENTIFIER")) && dumpSize > 0) )
		{
			controllerName = Resource.getString("CORE_DUMP_FILE_NAME_A");
		}
		else if (controllerName.contentEquals(Resource.getString("CONTROLLER_B_IDENTIFIER")) ||
				(controllerName.contentEquals(Resource.getString("CONTROLLER_1_IDENTIFIER")) && dumpSize > 0) )
		{
			controllerName = Resource.getString("CORE_DUMP_FILE_NAME_B");
		}
		else
		{
			controllerName = "";
		}

	    return controllerName;
    }

    /**
     * Convenience method to add xml fragment nodes to the given parent
     * @param parent The element the parsed fragment is appended to.
     * @param xmlFragment The XML text to parse and import.
     */
    private static void appendXMLFragment(Element parent, String xmlFragment)
    {
    	Node node = null;
    	InputSource is = null;

    	TRACE_COMPONENT.println( Level.INFO, "Adding fragment to core-dump-info XML file: " +
    			                             xmlFragment );
	    try
	    {
	    	is = new InputSource(new StringReader(xmlFragment));
    		node = m_AutosupportDocumentBuilder.parse(is).getDocumentElement();
    		node = m_AutosupportDocument.importNode(node, true);
	    	parent.appendChild(node);
	    }
	    catch (Exception e)
	    {
	    	TRACE_COMPONENT.println( Level.SEVERE,
	    							 "Importing string failed with Exception: " +
	    							 e.getMessage() );
	    	TRACE_COMPONENT.printStackTrace( Level.SEVERE, e );
	    }
    }

}
