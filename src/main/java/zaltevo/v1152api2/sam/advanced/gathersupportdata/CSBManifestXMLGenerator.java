package zaltevo.v1152api2.sam.advanced.gathersupportdata;

import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ControllerInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayInfo;
import zaltevo.v1152api2.symbol.Convert;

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

/**
 * This class is responsible for writing the manifest information to an xml file
 */
public class CSBManifestXMLGenerator
{
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(66);

    private static final String MANIFEST_FILE_NAME = Resource.getString("CSB_MANIFEST_FILE_NAME");
    private static final String XML_DECLARATION = Resource.getString("XML_DECLARATION");
    private static final String DOCTYPE_DECLARATION = Resource.getString("CSB_MANIFEST_FILE_DOCTYPE_DECLARATION");
    private static final String DTD_DECLARATION = Resource.getString("CSB_MANIFEST_FILE_DTD_DECLARATION");

    private static final String XML_NAMESPACE_ATTRIBUTE_VALUE = Resource.getString("CSB_MANIFEST_XML_NAMESPACE_ATTRIBUTE_VALUE");
    private static final String XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE = Resource.getString("CSB_MANIFEST_XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE");

    private static final String MANIFEST_ELEMENT = Resource.getString("CSB_MANIFEST_ELEMENT");
    private static final String COL_TIME_US_ATTRIBUTE = Resource.getString("CSB_MANIFEST_COL_TIME_US_ATTRIBUTE");
    private static final String SAID_ATTRIBUTE = Resource.getString("CSB_MANIFEST_SAID_ATTRIBUTE");
    private static final String SYSTEM_ID_ATTRIBUTE = Resource.getString("CSB_MANIFEST_SYSTEM_ID_ATTRIBUTE");
    private static final String CONTROLLER_A_SERIALNUMBER_ATTRIBUTE = Resource.getString("CSB_MANIFEST_CONTROLLER_A_SERIALNUMBER_ATTRIBUTE");
    private static final String CONTROLLER_B_SERIALNUMBER_ATTRIBUTE = Resource.getString("CSB_MANIFEST_CONTROLLER_B_SERIALNUMBER_ATTRIBUTE");
    private static final String XML_NAMESPACE_ATTRIBUTE = Resource.getString("CSB_MANIFEST_NAMESPACE_ATTRIBUTE");
    private static final String XML_ASUP_NAMESPACE_ATTRIBUTE = Resource.getString("CSB_MANIFEST_ASUP_NAMESPACE_ATTRIBUTE");

    private static final String TABLE_INFO_ELEMENT = Resource.getString("CSB_MANIFEST_TABLE_INFO_ELEMENT");

    private static final String MANIFEST_ROW_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_ELEMENT");
    private static final String ROW_TIME_US_ATTRIBUTE = Resource.getString("CSB_MANIFEST_ROW_TIME_US_ATTRIBUTE");
    private static final String ROW_SEQUENCE_NUMBER_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_SEQUENCE_NUMBER_ELEMENT");
    private static final String ROW_PRIORITY_NUMBER_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_PRIORITY_NUMBER_ELEMENT");
    private static final String ROW_BODY_FILE_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_BODY_FILE_ELEMENT");
    private static final String ROW_DESCRIPTION_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_DESCRIPTION_ELEMENT");
    private static final String ROW_SIZE_COLLECTED_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_SIZE_COLLECTED_ELEMENT");
    private static final String ROW_TIME_COLLECTED_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_TIME_COLLECTED_ELEMENT");
    private static final String ROW_STATUS_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_STATUS_ELEMENT");
    private static final String ROW_ERROR_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_ERROR_ELEMENT");
    private static final String ROW_CONTENT_TYPE_ELEMENT = Resource.getString("CSB_MANIFEST_ROW_CONTENT_TYPE_ELEMENT");

    private static final String ABORT_ELEMENT = Resource.getString("CSB_MANIFEST_ABORT_ELEMENT");

    private static final String SEQUENCE_NUMBER_XML_INFO = Resource.getString("CSB_MANIFEST_SEQUENCE_NUMBER_XML_INFO");
    private static final String PRIORITY_NUMBER_XML_INFO = Resource.getString("CSB_MANIFEST_PRIORITY_NUMBER_XML_INFO");
    private static final String DESCRIPTION_XML_INFO = Resource.getString("CSB_MANIFEST_DESCRIPTION_XML_INFO");
    private static final String BODY_FILE_XML_INFO = Resource.getString("CSB_MANIFEST_BODY_FILE_XML_INFO");
    private static final String SIZE_COLLECTED_XML_INFO = Resource.getString("CSB_MANIFEST_SIZE_COLLECTED_XML_INFO");
    private static final String TIME_COLLECTED_XML_INFO = Resource.getString("CSB_MANIFEST_TIME_COLLECTED_XML_INFO");
    private static final String STATUS_XML_INFO = Resource.getString("CSB_MANIFEST_STATUS_XML_INFO");
    private static final String ERROR_XML_INFO = Resource.getString("CSB_MANIFEST_ERROR_XML_INFO");
    private static final String CONTENT_TYPE_XML_INFO = Resource.getString("CSB_MANIFEST_CONTENT_TYPE_XML_INFO");
    private static final String NOT_AVAILABLE = Resource.getString("NOT_AVAILABLE");

    // File writer to generate the manifest file
    private XMLManager m_XMLManager = null;

    // Document object to maintain the Manifest XML file
    private Document m_Document = null;

    // DocumentBuilder to create different elements to add to the Document object
    private DocumentBuilder m_DocumentBuilder = null;

    // Manifest xml element
    private Element m_ManifestXMLElement = null;

    /**
     * Constructor for initializing the various objects
     */
    public CSBManifestXMLGenerator(long csbSubsetCollectionStartTime, StorageArrayInfo storageArrayInfo, String filePath) throws ParserConfigurationException
    {
        m_XMLManager = new XMLManager(new File(filePath, MANIFEST_FILE_NAME));
        m_DocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        m_Document = m_DocumentBuilder.newDocument();

        // Create the Manifest Element
        createManifestXMLElement(csbSubsetCollectionStartTime, storageArrayInfo);

        // Create the TableInfo element
        createTableInfoXMLElement();
    }

    /**
     * Adds a CSB Subset item collection status info to the Manifest XML document.
     *
     * @param csbSubsetItemInfo CSB Subset item information
     * @param sequenceNumber sequence number in which it was collected
     * @param collectionStartTime start time of collection
     * @param collectionTimeInterval time taken for collection
     * @param sizeCollected size collected
     * @param errorDescription error description
     * @param collectionStatus collection status of the element
     */
    public void addCSBSubsetItemCollectionStatus(CSBSubsetItemInfo csbSubsetItemInfo, long sequenceNumber, long collectionStartTime, long collectionTimeInterval,
            long sizeCollected, String errorDescription, CSBSubsetItemCollectionStatus collectionStatus)
    {
        String startTimeString;
        String sequenceNumberString;
        String itemPriorityString;
        String sizeCollectedString;
        String timeIntervalString;

        // Create Row Element
        Element rowElement = m_Document.createElement(MANIFEST_ROW_ELEMENT);

        // Add Row time us attribute
        startTimeString = Long.toString(collectionStartTime);
        TRACE_COMPONENT.println(Level.INFO, "Item Collection Start Time: " + startTimeString);
        createAttributeForElement(rowElement, ROW_TIME_US_ATTRIBUTE, startTimeString);

        // Add Row sequence number Child
        sequenceNumberString = Long.toString(sequenceNumber);
        TRACE_COMPONENT.println(Level.INFO, "Sequence Number: " + sequenceNumberString);
        createChildForElement(rowElement, ROW_SEQUENCE_NUMBER_ELEMENT, sequenceNumberString);

        // Add Row priority number Child
        itemPriorityString = Integer.toString(csbSubsetItemInfo.getPriority());
        TRACE_COMPONENT.println(Level.INFO, "Priority: " + itemPriorityString);
        createChildForElement(rowElement, ROW_PRIORITY_NUMBER_ELEMENT, itemPriorityString);

        // Add Row body file Child
        TRACE_COMPONENT.println(Level.INFO, "File Name: " + csbSubsetItemInfo.getFileName());
        createChildForElement(rowElement, ROW_BODY_FILE_ELEMENT, csbSubsetItemInfo.getFileName());

        // Add Row description Child
        TRACE_COMPONENT.println(Level.INFO, "Description: " + csbSubsetItemInfo.getDescription());
        createChildForElement(rowElement, ROW_DESCRIPTION_ELEMENT, csbSubsetItemInfo.getDescription());

        // Add Row size collected Child
        sizeCollectedString = Long.toString(sizeCollected);
        TRACE_COMPONENT.println(Level.INFO, "Size Collected: " + sizeCollectedString);
        createChildForElement(rowElement, ROW_SIZE_COLLECTED_ELEMENT, sizeCollectedString);

        // Add Row time collected Child
        timeIntervalString = Long.toString(collectionTimeInterval);
        TRACE_COMPONENT.println(Level.INFO, "Collection Time Interval: " + timeIntervalString);
        createChildForElement(rowElement, ROW_TIME_COLLECTED_ELEMENT, timeIntervalString);

        // Add status Child
        TRACE_COMPONENT.println(Level.INFO, "Status: " + collectionStatus.getStatus());
        createChildForElement(rowElement, ROW_STATUS_ELEMENT, collectionStatus.getStatus());

        // Add error Child
        TRACE_COMPONENT.println(Level.INFO, "Error Description: " + errorDescription);
        createChildForElement(rowElement, ROW_ERROR_ELEMENT, errorDescription);

        // Add content type Child
        TRACE_COMPONENT.println(Level.INFO, "Content Type: " + csbSubsetItemInfo.getContentType());
        createChildForElement(rowElement, ROW_CONTENT_TYPE_ELEMENT, csbSubsetItemInfo.getContentType());

        // Now update the row and insert it under Manifest Element
        m_ManifestXMLElement.appendChild(rowElement);
    }

    /**
     * Updates the collection status of CSB Subset items in Manifest XML document.
     *
     * @param truncatedItemList file names of the truncated items in asup archive
     * @param collectionStatus status to set for the truncated items
     */
    public void updateCSBSubsetItemCollectionStatus(List<String> truncatedItemList, CSBSubsetItemCollectionStatus collectionStatus)
    {
        String rowBodyTag = Resource.getString("CSB_MANIFEST_ROW_BODY_FILE_ELEMENT");
        NodeList nodes = m_ManifestXMLElement.getElementsByTagName(rowBodyTag);
        int num = nodes.getLength();
        for (int i = 0; i < num; i++)
        {
            String nodeVal = nodes.item(i).getFirstChild().getNodeValue();
            if (truncatedItemList.contains(nodeVal))
            {
                Node asupRowNode = nodes.item(i).getParentNode();
                NodeList asupRowChildNodes = asupRowNode.getChildNodes();

                for (int j = 0; j < asupRowChildNodes.getLength(); j++)
                {
                    String asupRowChildNodeName = asupRowChildNodes.item(j).getNodeName();
                    if (asupRowChildNodeName.equals(Resource.getString("CSB_MANIFEST_ROW_STATUS_ELEMENT")))
                    {
                        // replace the status node value with the given status
                        asupRowChildNodes.item(j).getFirstChild().setNodeValue(collectionStatus.getStatus());
                    }
                }
            }
        }
    }

    /**
     * Adds a collection aborted info to the Manifest XML document.
     *
     * @param abortedReason The reason for aborting the CSBManifest collection
     */
    public void addCollectionAbortedInfo(String abortedReason)
    {
        // Add aborted reason to the document
        TRACE_COMPONENT.println(Level.INFO, "Collection Aborted Reason : " + abortedReason);
        createChildForElement(m_ManifestXMLElement, ABORT_ELEMENT, abortedReason);
    }

    /**
     * Gets manifest file name
     *
     * @return Manifest File Name
     */
    public static String getManifestFileName()
    {
        return MANIFEST_FILE_NAME;
    }

    /**
     * This will write all details to the Manifest XML and save the same in a XML file
     *
     * @throws IOException
     */
    public void saveManifestXMLtoFile() throws IOException
    {
        // Check if the document has the Manifest Element
        if (null == m_Document.getDocumentElement())
        {
            // Add Manifest Element as Parent
            m_Document.appendChild(m_ManifestXMLElement);
        }

        m_XMLManager.write(m_Document, DOCTYPE_DECLARATION, DTD_DECLARATION, XML_DECLARATION);
    }

    /**
     * This creates manifest xml document's root element.
     *
     * @param csbSubsetCollectionStartTime start of build manifest xml
     * @param storageArrayInfo Storage Array Information
     */
    private void createManifestXMLElement(long csbSubsetCollectionStartTime, StorageArrayInfo storageArrayInfo)
    {
        // Create Manifest Element
        m_ManifestXMLElement = m_Document.createElement(MANIFEST_ELEMENT);

        // Add Subset collection start time us attribute
        String startTimeString = Long.toString(csbSubsetCollectionStartTime);
        TRACE_COMPONENT.println(Level.INFO, "Subset Collection Start Time: " + startTimeString);
        createAttributeForElement(m_ManifestXMLElement, COL_TIME_US_ATTRIBUTE, startTimeString);

        // Add Storage Array Id attribute
        String saID = Convert.toHexNoSpaces(storageArrayInfo.getSaData().getSaId().getWorldWideName());
        TRACE_COMPONENT.println(Level.INFO, "Storage Array ID: " + saID);
        createAttributeForElement(m_ManifestXMLElement, SAID_ATTRIBUTE, saID.trim().toUpperCase());

        // Add System Id attribute
        String chassisSerialNumber = storageArrayInfo.getSaData().getChassisSerialNumber();
        TRACE_COMPONENT.println(Level.INFO, "Chassis Serial Number: " + chassisSerialNumber);
        if ((chassisSerialNumber == null) || (chassisSerialNumber.isEmpty()))
        {
            chassisSerialNumber = NOT_AVAILABLE;
        }
        createAttributeForElement(m_ManifestXMLElement, SYSTEM_ID_ATTRIBUTE, chassisSerialNumber.trim());

        // Add Controller A Serial Number
        // Add Controller B Serial Number unless the redundancy mode value is 2
        ControllerInfo controllerInfoArray[] = storageArrayInfo.getControllerInfos();
        String controllerASerialNumber = null;
        String controllerBSerialNumber = null;
        for (ControllerInfo controllerInfo : controllerInfoArray)
        {
            if (controllerInfo.getPhysicalLocation().getSlot() == 1)
            {
                controllerASerialNumber = controllerInfo.getSerialNumber();
            }
            else if (controllerInfo.getPhysicalLocation().getSlot() == 2)
            {
                controllerBSerialNumber = controllerInfo.getSerialNumber();
            }
        }

        TRACE_COMPONENT.println(Level.INFO, "Controller A Serial Number: " + controllerASerialNumber);
        TRACE_COMPONENT.println(Level.INFO, "Controller B Serial Number: " + controllerBSerialNumber);

        if ((controllerASerialNumber == null) || (controllerASerialNumber.trim().isEmpty()))
        {
            controllerASerialNumber = NOT_AVAILABLE;
        }

        if ((controllerBSerialNumber == null) || (controllerBSerialNumber.trim().isEmpty()))
        {
            controllerBSerialNumber = NOT_AVAILABLE;
        }

        createAttributeForElement(m_ManifestXMLElement, CONTROLLER_A_SERIALNUMBER_ATTRIBUTE, controllerASerialNumber.trim());
        if (storageArrayInfo.getFeatureParameters().getRedundancyMode().getValue() != 2)
        {
            createAttributeForElement(m_ManifestXMLElement, CONTROLLER_B_SERIALNUMBER_ATTRIBUTE, controllerBSerialNumber.trim());
        }

        // Add Manifest Element namespace - XML_NAMESPACE_ATTRIBUTE_VALUE
        createAttributeForElement(m_ManifestXMLElement, XML_NAMESPACE_ATTRIBUTE, XML_NAMESPACE_ATTRIBUTE_VALUE);

        // Add Manifest Element XML ASUP namespace - XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE
        createAttributeForElement(m_ManifestXMLElement, XML_ASUP_NAMESPACE_ATTRIBUTE, XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE);
    }

    /**
     * This creates table info element under manifest root
     */
    private void createTableInfoXMLElement()
    {
        // Create TableInfo Element
        Element tableInfoElement = m_Document.createElement(TABLE_INFO_ELEMENT);

        // Append various child elements
        appendXMLFragment(tableInfoElement, SEQUENCE_NUMBER_XML_INFO);
        appendXMLFragment(tableInfoElement, PRIORITY_NUMBER_XML_INFO);
        appendXMLFragment(tableInfoElement, BODY_FILE_XML_INFO);
        appendXMLFragment(tableInfoElement, DESCRIPTION_XML_INFO);
        appendXMLFragment(tableInfoElement, SIZE_COLLECTED_XML_INFO);
        appendXMLFragment(tableInfoElement, TIME_COLLECTED_XML_INFO);
        appendXMLFragment(tableInfoElement, STATUS_XML_INFO);
        appendXMLFragment(tableInfoElement, ERROR_XML_INFO);
        appendXMLFragment(tableInfoElement, CONTENT_TYPE_XML_INFO);

        m_ManifestXMLElement.appendChild(tableInfoElement);
    }

    /**
     * Appends an XML fragment to a given element
     *
     * @param fragment The fragment to append
     * @param parent Element to append a fragment to
     */
    private void appendXMLFragment(Element parent, String fragment)
    {
        Node fragmentNode = null;
        InputSource inputSource = null;

        TRACE_COMPONENT.println(Level.INFO, "Adding fragment to Manifest XML: " + fragment);

        try
        {
            // Convert fragment string to import node
            inputSource = new InputSource(new StringReader(fragment));
            fragmentNode = m_DocumentBuilder.parse(inputSource).getDocumentElement();
            fragmentNode = m_Document.importNode(fragmentNode, true);
            // append child
            parent.appendChild(fragmentNode);
        }
        catch (SAXException saxException)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Importing string failed with SAXException: " + saxException.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, saxException);
        }
        catch (IOException ioException)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Importing string failed with IOException: " + ioException.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
        }
        catch (Exception exception)
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Importing string failed with Exception: " + exception.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        }
    }

    /**
     * Creates an XML attribute node
     *
     * @param parent parent Element
     * @param attributeName attribute name
     * @param attributeValue attribute value
     */
    private void createAttributeForElement(Element parent, String attributeName, String attributeValue)
    {
        Attr attribute = m_Document.createAttribute(attributeName);
        attribute.setValue(attributeValue);
        parent.setAttributeNode(attribute);
    }

    /**
     * Creates an XML element child and also sets the value for the node
     *
     * @param parent parent Element
     * @param childElementName child element name
     * @param childElementText value to set value for node
     */
    private void createChildForElement(Element parent, String childElementName, String childElementText)
    {
        Element childElement = m_Document.createElement(childElementName);
        childElement.appendChild(m_Document.createTextNode(childElementText));
        parent.appendChild(childElement);
    }
}
