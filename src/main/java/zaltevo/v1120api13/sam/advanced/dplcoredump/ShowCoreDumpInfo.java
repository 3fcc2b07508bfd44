/*
 * Formats a controller core dump's metadata for display in one of two ways: as a two-column
 * label/value table written into a text or HTML document wrapper, or as an indented XML string.
 * Both paths read the same DPLCoreDumpInfo fields and share the static helpers for capture time,
 * capture size and the hex trigger reason. The table path resolves controller slot names through
 * the storage array facade. The XML path instead adds the array label, world wide name and
 * management class name from the facade. Every method is static and no state is kept between
 * calls.
 */
package zaltevo.v1120api13.sam.advanced.dplcoredump;

import zaltevo.shared.BytesToHexString;
import zaltevo.v1120api13.sam.jal.ControllerInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.util.DisplayCapacity;
import zaltevo.v1120api13.shared.DocumentTableCell;
import zaltevo.v1120api13.shared.DocumentWrapper;
import zaltevo.v1120api13.shared.HTMLDocumentWrapper;
import zaltevo.v1120api13.shared.TextDocumentWrapper;
import zaltevo.v1120api13.symbol.ControllerRef;
import zaltevo.v1120api13.symbol.DPLCoreDumpInfo;
import zaltevo.v1120api13.symbol.UnicodeTranslator;

import java.io.StringWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class ShowCoreDumpInfo
{    
    /**
     * Both table columns get this same width.
     */
    private static final int COLUMN_WIDTH = 200;
    /**
     * Converts the capture time from seconds to the milliseconds that Date expects.
     */
    private static final long MILLISECONDS = 1000L;  
    /**
     * Equals 1048576; the long suffix makes any product with it be computed in long arithmetic.
     */
    private static final long MEGABYTES = 1024 * 1024L;
    private static final String HEX_PREFIX = "0x";
    
    /**
     * Creates an empty text wrapper, which buildInfoDocument fills with a single table.
     */
    public static TextDocumentWrapper createTextDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo) {
    	
    	TextDocumentWrapper document = new TextDocumentWrapper();
    	
    	buildInfoDocument(saFacade, coreDumpInfo, document);
    	    	
    	return document;
    }

    /**
     * Same as the text variant, but the table is rendered into an HTML wrapper.
     */
    public static HTMLDocumentWrapper createHTMLDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo) {
    	
    	HTMLDocumentWrapper document = new HTMLDocumentWrapper();
    	
    	buildInfoDocument(saFacade, coreDumpInfo, document);
    	    	
    	return document;
    }
    
    /**
     * LinkedHashMap keeps rows in insertion order. If two resource keys resolve to the same label,
     * the later put replaces the value but keeps the first position, and the table loses a row.
     */
    public static void buildInfoDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo, DocumentWrapper document) {
        
        final Map<String, String> attributes = new LinkedHashMap<String, String>();
            
        attributes.put(Resource.getString("INFO_CORE_DUMP_TAG"), Integer.toString(coreDumpInfo.getDplCoreDumpTag()));
        attributes.put(Resource.getString("INFO_CAPTURE_TIME"), getCaptureTime(coreDumpInfo.getCaptureTime()));
        attributes.put(Resource.getString("INFO_FULL_CAPTURE_SIZE"), getCaptureSizeMB(coreDumpInfo.getFullCaptureSize()));
        attributes.put(Resource.getString("INFO_ALT_CAPTURE_SIZE"), getCaptureSizeMB(coreDumpInfo.getAltCaptureSize()));
        attributes.put(Resource.getString("INFO_FW_VERSION"), coreDumpInfo.getFwVersion());
        attributes.put(Resource.getString("INFO_PLATFORM_TYPE"), coreDumpInfo.getPlatformType());    
        
        attributes.put(Resource.getString("INFO_FULL_CTLR_SLOT"), getControllerName(saFacade, coreDumpInfo.getFullCtlr()));
        
        attributes.put(Resource.getString("INFO_FULL_SERIAL_NUMBER"), coreDumpInfo.getFullCtlrSerialNumber());
        attributes.put(Resource.getString("INFO_ALT_CTLR_SLOT"), getControllerName(saFacade, coreDumpInfo.getAltCtlr()));
        attributes.put(Resource.getString("INFO_ALT_SERIAL_NUMBER"), coreDumpInfo.getAltCtlrSerialNumber());
        // Unpadded lowercase hex, so 26 gives "0x1a"; negative values appear as two's complement,
        // so -1 gives "0xffffffff".
        attributes.put(Resource.getString("INFO_TRIGGER_REASON"), HEX_PREFIX + Integer.toHexString(coreDumpInfo.getTriggerReason()));
        
        // The reason code decides which extra rows follow the Reason row.
        int reason = coreDumpInfo.getDetail().getReason().getValue();
        
        // 0 = unknown, 1 = assert, 2 = panic, 3 = other
        switch (reason) {
        	// There is no default branch here, so a code outside 0 to 3 adds no Reason row at all;
        	// the XML path maps such codes to the unknown text instead.
        	case 0:
        		attributes.put(Resource.getString("INFO_REASON"), Resource.getString("CORE_DUMP_REASON_UNKNOWN"));
        		break;
        	case 1:
        		attributes.put(Resource.getString("INFO_REASON"), Resource.getString("CORE_DUMP_REASON_ASSERT"));
        		// Only the assert case adds firmware file and line rows.
        		attributes.put(Resource.getString("INFO_LOCATION_FILENAME"), coreDumpInfo.getDetail().getFwLocation().getFilename());
        		attributes.put(Resource.getString("INFO_LOCATION_LINENUMBER"), Integer.toString(coreDumpInfo.getDetail().getFwLocation().getLineNumber()));    		
        		break;
        	case 2:
        		attributes.put(Resource.getString("INFO_REASON"), Resource.getString("CORE_DUMP_REASON_PANIC"));
        		// Only the panic case adds the panic reason row.
        		attributes.put(Resource.getString("INFO_PANIC_REASON"), coreDumpInfo.getDetail().getPanicReason());
        		break;
        	case 3:
        		attributes.put(Resource.getString("INFO_REASON"), Resource.getString("CORE_DUMP_REASON_OTHER"));
        		break;
        }
        
        // The array is sized after every put, so each map entry fills exactly one row of two
        // cells.
        DocumentTableCell[][] tableCells = new DocumentTableCell[attributes.size()][2];
        
        int offset = 0;
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            tableCells[offset][0] = new DocumentTableCell(entry.getKey());
            tableCells[offset][1] = new DocumentTableCell(entry.getValue());
            offset++;
        }     
        
        int[] columnWidths = {COLUMN_WIDTH, COLUMN_WIDTH};
        
        document.addTable(null, tableCells, columnWidths, true);
    }
    
    /**
     * Builds the XML root with tag, time, an array-data group, serial numbers, raw capture sizes,
     * trigger and detail, then serialises it. Parser and transformer configuration failures
     * propagate as the declared Exception.
     */
    public static String createXMLDocument(StorageArrayFacade saFacade, DPLCoreDumpInfo coreDumpInfo) throws Exception {
    
    	DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
    	DocumentBuilder     documentBuilder   = builderFactory.newDocumentBuilder();
    	
    	Document   document = documentBuilder.newDocument();
    	    	
    	// Element names come from Resource, so each must be a legal XML name, or createElement
    	// throws a DOMException.
    	Element root	    = document.createElement(Resource.getString("XML_ROOT_ELEMENT"));
    	Element element     = document.createElement(Resource.getString("XML_TAG_ELEMENT"));
    	    	
    	element.appendChild(document.createTextNode(Integer.toString(coreDumpInfo.getDplCoreDumpTag())));    	
    	root.appendChild(element);
    	
    	element     = document.createElement(Resource.getString("XML_TIME_ELEMENT"));     	    	
    	element.appendChild(document.createTextNode(getCaptureTime(coreDumpInfo.getCaptureTime())));    	
    	root.appendChild(element);
    	
    	element     = document.createElement(Resource.getString("XML_SADATA_ELEMENT"));     	
    	Element childElement = document.createElement(Resource.getString("XML_SALABEL_ELEMENT"));
    	// The raw label value goes through UnicodeTranslator to become a String.
    	childElement.appendChild(document.createTextNode(UnicodeTranslator.getString(saFacade.getSaData().getStorageArrayLabel().getValue())));
    	element.appendChild(childElement);
    	
    	childElement = document.createElement(Resource.getString("XML_SAID_ELEMENT"));
    	// The array's world wide name bytes are written as a hex string.
    	childElement.appendChild(document.createTextNode(BytesToHexString.getHexString(saFacade.getStorageArrayInfo().getSaData().getSaId().getWorldWideName())));
    	element.appendChild(childElement);
    	  
    	childElement = document.createElement(Resource.getString("XML_APIVERSION_ELEMENT"));
    	childElement.appendChild(document.createTextNode(saFacade.getStorageArrayInfo().getSaData().getManagementClassName()));
    	element.appendChild(childElement);
    	
    	childElement = document.createElement(Resource.getString("XML_FWVERSION_ELEMENT"));
    	childElement.appendChild(document.createTextNode(coreDumpInfo.getFwVersion()));
    	element.appendChild(childElement);
    	     
    	childElement = document.createElement(Resource.getString("XML_PLATFORM_ELEMENT"));
    	childElement.appendChild(document.createTextNode(coreDumpInfo.getPlatformType()));
    	element.appendChild(childElement);
    	
    	// The array-data group is attached only after all five of its children are added.
    	root.appendChild(element);
    	
    	element = document.createElement(Resource.getString("XML_FULLCTLR_ELEMENT"));
    	// The serial is trimmed here, while the table path shows it untrimmed.
    	element.appendChild(document.createTextNode(coreDumpInfo.getFullCtlrSerialNumber().trim()));
    	root.appendChild(element);
    	
    	element = document.createElement(Resource.getString("XML_FULLCTLR_SIZE_ELEMENT"));
    	// The size goes out as the raw integer, not the formatted megabyte text the table uses.
    	element.appendChild(document.createTextNode(Integer.toString(coreDumpInfo.getFullCaptureSize())));    	
    	root.appendChild(element);
    	
    	element = document.createElement(Resource.getString("XML_ALTCTLR_ELEMENT"));
    	element.appendChild(document.createTextNode(coreDumpInfo.getAltCtlrSerialNumber().trim()));
    	root.appendChild(element);
    	
    	element = document.createElement(Resource.getString("XML_ALTCTLR_SIZE_ELEMENT"));
    	element.appendChild(document.createTextNode(Integer.toString(coreDumpInfo.getAltCaptureSize())));    	
    	root.appendChild(element);
    	    	
    	element = document.createElement(Resource.getString("XML_TRIGGER_ELEMENT"));
    	element.appendChild(document.createTextNode(HEX_PREFIX + Integer.toHexString(coreDumpInfo.getTriggerReason())));
    	root.appendChild(element);
    	    	
    	element = document.createElement(Resource.getString("XML_DETAIL_ELEMENT"));
    	int reasonValue = coreDumpInfo.getDetail().getReason().getValue();
    	String reason = null;
    	
    	// Unlike the table path, the default branch gives unrecognised codes the unknown text, so
    	// the reason element is never null.
    	switch (reasonValue) { 
    	case 0:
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
    	default:
    		reason = Resource.getString("CORE_DUMP_REASON_UNKNOWN");
    		break;
    	}   	    	
    	
    	childElement = document.createElement(Resource.getString("XML_REASON_ELEMENT"));
    	childElement.appendChild(document.createTextNode(reason));
    	element.appendChild(childElement);
    	
    	// A location child is written only for asserts and a panic child only for panics; other
    	// codes get just the reason.
    	if (reasonValue == 1) {
    		Element location = document.createElement(Resource.getString("XML_FWLOCATION_ELEMENT"));
    		Element filename = document.createElement(Resource.getString("XML_FILENAME_ELEMENT"));
    		filename.appendChild(document.createTextNode(coreDumpInfo.getDetail().getFwLocation().getFilename()));
    		location.appendChild(filename);
    		Element lineNumber = document.createElement(Resource.getString("XML_LINENUMBER_ELEMENT"));
    		lineNumber.appendChild(document.createTextNode(Integer.toString(coreDumpInfo.getDetail().getFwLocation().getLineNumber())));
    		location.appendChild(lineNumber);
    		element.appendChild(location);
    	} else if (reasonValue == 2) {
    		Element panic = document.createElement(Resource.getString("XML_PANIC_ELEMENT"));
    		panic.appendChild(document.createTextNode(coreDumpInfo.getDetail().getPanicReason()));
    		element.appendChild(panic);
    	}
    	   
    	root.appendChild(element);

    	// The root is attached last, so the document has exactly one document element.
    	document.appendChild(root);
    	
    	Transformer transformer = TransformerFactory.newInstance().newTransformer();
    	// Turns on line breaks between elements.
    	transformer.setOutputProperty(OutputKeys.INDENT, "yes");
    	// This transformer-specific property sets two spaces per nesting level; INDENT alone does
    	// not set the amount.
    	transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
    	StringWriter stringWriter = new StringWriter();
    	StreamResult streamResult = new StreamResult(stringWriter);
    	// Serialises the DOM into the StringWriter, by default with a leading XML declaration.
    	transformer.transform(new DOMSource(document), streamResult);
    	
    	String xmlResult = stringWriter.toString();
            
        return xmlResult;
    }

    /**
     * The input is in megabytes. Multiplying by a long avoids int overflow: 3000 gives 3145728000
     * bytes, which is larger than Integer.MAX_VALUE.
     */
    public static String getCaptureSizeMB(int captureSizeMB) {
        return getCaptureSizeBytes(captureSizeMB * MEGABYTES);
    }
    
    public static String getCaptureSizeBytes(long captureSizeBytes) {
        final StringBuffer buffer = new StringBuffer();            
        // Formatting of the byte count is delegated to DisplayCapacity, which appends into the
        // buffer.
        DisplayCapacity.format(captureSizeBytes, buffer, 0);            
        return buffer.toString(); 
    }
    
    // captureTime is given in seconds since the epoch and shown in GMT
    public static String getCaptureTime(long captureTime) {        
        // The date format and time zone are created on each call. DateFormat is not thread-safe,
        // so nothing is shared between callers.
        final StringBuilder builder = new StringBuilder();      
        final TimeZone timezone = TimeZone.getTimeZone("GMT");        
        // Uses a short date and a medium time in the default locale, so the text varies by locale.
        final DateFormat formatter = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM);
        formatter.setTimeZone(timezone);    
        // Long multiplication keeps large second counts exact, for example 1700000000 becomes
        // 1700000000000 ms.
        Date timestamp = new Date(captureTime * MILLISECONDS);
        builder.append(formatter.format(timestamp));
        builder.append(" ");
        // Appends the zone's short standard-time name, so the output ends with a space and the GMT
        // name.
        builder.append(timezone.getDisplayName(false, TimeZone.SHORT));
        return builder.toString();
    }
    
    /**
     * Returns an empty string when the facade has no controller info for the reference, so the
     * table cell is blank rather than null.
     */
    public static String getControllerName(StorageArrayFacade saFacade, ControllerRef controllerRef) {
        
        String controllerName = "";
        
        ControllerInfo controllerInfo = saFacade.getStorageArrayInfo().getControllerInfoFor(controllerRef);
        
        if (controllerInfo != null) {
        	controllerName = controllerInfo.getControllerSlotName();
        }
        
        return controllerName;
    }
}
