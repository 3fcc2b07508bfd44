package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.pm.PMConstants;
import zaltevo.shared.SevenZipFile;
import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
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

public class ASUPAODHistory {

    /**
     * Document of the AutoSupport-History.xml file
     */
    private Document m_AutosupportDocument = null;

    /**
     * Document Builder for the AutoSupport-History.xml file
     */
    private DocumentBuilder m_AutosupportDocumentBuilder = null;

    /**
     * XMLManager for the Autosupport-History.xml file
     */
    private XMLManager m_XMLManager;

    /**
     * XML Element containing all the information for the autosupport-history file
     */
    private Element m_AutosupportXMLElement = null;

    /**
     * XML Element containing information about the autosupport-history information that is passed by count
     */
    private Element m_ArrayTableInfoElement = null;

    /**
     * String containing the time at which the file generation begins
     */
    private String m_StartTimeString = null;

    /**
     * WWN of the node used for autosupport
     */
    private String m_WorldWideName;

    /**
     * Node Provider instance retrieves the information for the autosupport-history file
     */
    private NodeProvider m_NodeProvider;

    /**
     * File for the autosupport-history.xml
     */
    private File m_ASUPHistoryFile = null;

    /**
     * Trace component used for tracing
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(127);

    /**
     * Constructor for ASUPAODHistory
     *
     * @param wwn the world wide name for the specific instance of autosupport
     * @param nodeProvider Node Provider instance retrieves the information for the autosupport-history file
     */
    public ASUPAODHistory(String wwn, NodeProvider nodeProvider) throws ParserConfigurationException, DOMException {
        m_WorldWideName = wwn;
        m_NodeProvider = nodeProvider;
        m_ASUPHistoryFile = new File(ASUPUtilities.getASUPHistoryFileDirectory(m_WorldWideName), Resource
                .getString("ASUP_HISTORY_FILE_NAME"));
        m_XMLManager = new XMLManager(m_ASUPHistoryFile);

        m_AutosupportDocumentBuilder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        m_AutosupportDocument = m_AutosupportDocumentBuilder.newDocument();

        m_ArrayTableInfoElement = m_AutosupportDocument.createElement(Resource
                .getString("ASUP_HISTORY_TABLE_INFO_ELEMENT"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_NODE_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_SEQUENCE_NUMBER_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_DESTINATION_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_STATUS_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_ATTEMPT_COUNT_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_SUBJECT_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_URI_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_GENERATED_ON_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_SIZE_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_DECOMPRESSED_SIZE_XML_INFO"));
        appendXMLFragment(m_ArrayTableInfoElement, Resource.getString("ASUP_TOTAL_TIME_XML_INFO"));
    }

    /**
     * This method will write all the autosupport history information obtained for the current node into
     * autosupport-history.xml
     *
     * @param archive A boolean value that tells the method if the file has to be zipped or not
     */
    public File generateAODHistoryFile(boolean archive) {

        createAutosupportXMLElement(System.currentTimeMillis());
        m_AutosupportXMLElement.appendChild(m_ArrayTableInfoElement);

        if (!ASUPUtilities.deleteDirectoryEntries(m_ASUPHistoryFile.getParentFile())) {
            TRACE_COMPONENT.println(Level.INFO, "An entry in the ASUPHistory sub-directory {0} could not be deleted.",
                    m_ASUPHistoryFile.getParentFile());
        }

        File csbPendingDir = new File(ASUPUtilities.ASUP_PENDING_MSGS_FOLDER);
        ArrayList<File> csbPendingList = null;
        if (csbPendingDir.listFiles() != null) {
            csbPendingList = new ArrayList<File>(Arrays.asList(csbPendingDir.listFiles()));
        }

        File csbDeliveredDir = new File(ASUPUtilities.ASUP_DELIVERED_MSGS_FOLDER);
        ArrayList<File> csbDeliveredList = null;
        if (csbDeliveredDir.listFiles() != null) {
            csbDeliveredList = new ArrayList<File>(Arrays.asList(csbDeliveredDir.listFiles()));
        }

        ArrayList<File> csbFiles = new ArrayList<File>();
        if (csbPendingList != null) {
            csbFiles.addAll(csbPendingList);
        }

        if (csbDeliveredList != null) {
            csbFiles.addAll(csbDeliveredList);
        }

        if (csbFiles != null && !csbFiles.isEmpty()) {
            for (File csbFile : csbFiles) {
                if (csbFile.getName().startsWith(Resource.getString("ASUP_XHEADER_PREFIX")) &&
                        csbFile.getName().contains(m_WorldWideName) &&
                        !csbFile.getName().endsWith(Resource.getString("ASUP_XHEADER_TEST_SUFFIX"))) {
                    try {
                        addArrayElements(csbFile);
                    } catch (Exception e) {
                        TRACE_COMPONENT.println(Level.INFO,
                                "Could not generate the an entry for in the autosupport-history xml file for ",
                                csbFile.getPath());
                    }
                }
            }
        } else {
            try {
                File emptyFile = new File("");
                addArrayElements(emptyFile);
            } catch (Exception e) {
                TRACE_COMPONENT.println(Level.INFO,
                        "Could not generate the autosupport-history xml file for the default entry.");
                return null;
            }
        }

        if (m_AutosupportDocument.getDocumentElement() == null) {
            m_AutosupportDocument.appendChild(m_AutosupportXMLElement);
        } else {
            m_AutosupportDocument.replaceChild(m_AutosupportXMLElement, m_AutosupportDocument.getDocumentElement());
        }

        try {
            m_XMLManager.write(m_AutosupportDocument, Resource.getString("ASUP_HISTORY_FILE_DOCTYPE_DECLARATION"),
                    Resource.getString("ASUP_HISTORY_FILE_DTD_DECLARATION"), Resource
                            .getString("ASUP_XML_DECLARATION"));
        } catch (IOException e) {
            TRACE_COMPONENT.println(Level.INFO, "Could not write to the autosupport-history xml file.");
            return null;
        }

        if (archive) {
            SevenZipFile s7zip =
                    new SevenZipFile(Resource.getString("ASUP_HISTORY_FILE_ARCHIVE"), m_ASUPHistoryFile
                            .getParentFile());

            try {
                s7zip.archiveDirectory(new File(m_ASUPHistoryFile.getParentFile().getCanonicalPath()));
                TRACE_COMPONENT.println(Level.SEVERE, m_ASUPHistoryFile.getParentFile().getCanonicalPath() +
                        PMConstants.FILE_SEPARATOR + Resource.getString("ASUP_HISTORY_FILE_ARCHIVE"));
                return new File(m_ASUPHistoryFile.getParentFile().getCanonicalPath() + PMConstants.FILE_SEPARATOR +
                        Resource.getString("ASUP_HISTORY_FILE_ARCHIVE"));
            } catch (Exception e) {
                TRACE_COMPONENT.println(Level.SEVERE, "Could not generate the autosupport-history.7z file.");
            }
            return null;
        }
        return m_ASUPHistoryFile;
    }

    /**
     * This method will generate the XMLElement for the autosupport-history.xml file
     *
     * @param startTime the time that the file generation starts
     */
    private void createAutosupportXMLElement(long startTime) {
        m_AutosupportXMLElement = m_AutosupportDocument.createElement(Resource.getString("ASUP_HISTORY_ELEMENT"));

        m_StartTimeString = Long.toString(startTime);
        TRACE_COMPONENT.println(Level.INFO, "Autosupport history file generation start time: " + m_StartTimeString);

        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_COLLECTION_TIME_US"),
                m_StartTimeString);
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_SMF_TABLE_NAME"),
                Resource.getString("XML_ASUP_SMF_TABLE_NAME_VALUE"));
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_SMF_TABLE_DESCRIPTION"),
                Resource.getString("XML_ASUP_SMF_TABLE_DESCRIPTION_VALUE"));

        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_CLUSTER_UUID"),
                Resource.getString("XML_ASUP_CLUSTER_UUID_VALUE"));

        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_NODE_UUID"), m_WorldWideName);
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_NODE_SYSTEM_ID"),
                m_NodeProvider.getSADeviceNodeFromWWN(m_WorldWideName).getSAData().getChassisSerialNumber());
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_NODE_SN"), m_NodeProvider
                .getSADeviceNodeFromWWN(m_WorldWideName).getSAData().getChassisSerialNumber());
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_DATA_SCOPE"), Resource
                .getString("XML_ASUP_DATA_SCOPE_VALUE"));
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_NAMESPACE_ATTRIBUTE"), Resource
                .getString("XML_NAMESPACE_ATTRIBUTE_VALUE"));
        createAttributeForElement(m_AutosupportXMLElement, Resource.getString("XML_ASUP_NAMESPACE_ATTRIBUTE"), Resource
                .getString("XML_ASUP_NAMESPACE_ATTRIBUTE_VALUE"));
    }

    /**
     * This method will create a XML attribute so the XML Element
     *
     * @param parent The node parent that the XML Attribute will be added to
     * @param attributeName The attribute name
     * @param attributeValue The attribute value
     */
    private void createAttributeForElement(Element parent, String attributeName, String attributeValue) {
        Attr attribute = m_AutosupportDocument.createAttribute(attributeName);
        attribute.setValue(attributeValue);
        parent.setAttributeNode(attribute);
    }

    /**
     * This method will create a XML child element for for a XML element
     *
     * @param parent The parent that the element will be added to
     * @param childElementName The name of the new element
     * @param childElementText The value of the new element
     */
    private void createChildForElement(Element parent, String childElementName, String childElementText) {
        Element childElement = m_AutosupportDocument.createElement(childElementName);
        childElement.appendChild(m_AutosupportDocument.createTextNode(childElementText));
        parent.appendChild(childElement);
    }

    /**
     * This method will append an array element to the document
     *
     * @param xheaderFile Xheader file obtained from ASUPUtilities
     * @exception Exception Exception A general Exception object gets thrown if any problem happens.
     */
    private void addArrayElements(File xheaderFile) throws Exception {

        String arrayName = "";
        String sequenceNumber = "";
        String destination = "";
        String deliveryStatus = "";
        String deliveryAttempts = "";
        String asupSubject = "";
        String deliveryUrl = "";
        String timeGenerated = "";
        String asupCompressedSize = "";
        String asupDecompressedSize = "";
        String totalCollectionTime = "";
        Element arrayElement = m_AutosupportDocument.createElement(Resource.getString("ASUP_HISTORY_ARRAY_ELEMENT"));

        createAttributeForElement(arrayElement, Resource.getString("XML_ASUP_COLLECTION_TIME_US"), m_StartTimeString);

        if (xheaderFile.isFile()) {
            deliveryStatus = getStatusOfDeliver(xheaderFile);
            File asupMsgFile = ASUPUtilities.getASUPMsgFile(xheaderFile);
            asupCompressedSize = Long.toString(asupMsgFile.length());

            BufferedReader xheaderReader = new BufferedReader(new FileReader(xheaderFile));
            String xheaderLine = null;
            for (xheaderLine = xheaderReader.readLine(); xheaderLine != null;
                 xheaderLine = xheaderReader.readLine()) {
                if (xheaderLine.startsWith(Resource.getString("ASUP_XHEADER_SEQUENCE_KEY"))) {
                    sequenceNumber = ASUPUtilities.getSequenceNumberInfo(xheaderLine);
                    deliveryAttempts = String.valueOf(ASUPUtilities.getASUPDeliveryAttempts(m_WorldWideName,
                            sequenceNumber));
                    deliveryUrl = ASUPUtilities.getASUPSentDeliveryURL(m_WorldWideName, sequenceNumber);
                    destination = ASUPUtilities.getASUPDeliveryDestination(m_WorldWideName, sequenceNumber);
                    asupDecompressedSize = ASUPUtilities.getASUPDecompressedSize(m_WorldWideName, sequenceNumber);
                    totalCollectionTime = ASUPUtilities.getASUPTotalCollectionTime(m_WorldWideName, sequenceNumber);
                } else if (xheaderLine.startsWith(Resource.getString("ASUP_XHEADER_SUBJECT_KEY"))) {
                    asupSubject = ASUPUtilities.getAutoSupportSubject(xheaderLine);
                    arrayName = getArrayName(xheaderLine);
                } else if (xheaderLine.startsWith(Resource.getString("ASUP_XHEADER_GENERATED_ON"))) {
                    timeGenerated = getTimeOfGeneration(xheaderLine);
                }
            }
            xheaderReader.close();
        }

        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_NODE_ELEMENT"), arrayName);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_SEQUENCE_NUMBER_ELEMENT"),
                sequenceNumber);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_DESTINATION_ELEMENT"), destination);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_STATUS_OF_DELIVER_ELEMENT"),
                deliveryStatus);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_DELIVERY_ATTEMPTS_ELEMENT"),
                deliveryAttempts);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_AUTOSUPPORT_SUBJECT_ELEMENT"),
                asupSubject);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_DELIVERY_URL_ELEMENT"), deliveryUrl);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_TIME_OF_GENERATION_ELEMENT"),
                timeGenerated);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_AUTOSUPPORT_COMPRESSED_SIZE_ELEMENT"),
                asupCompressedSize);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_AUTOSUPPORT_DECOMPRESSED_SIZE_ELEMENT"),
                asupDecompressedSize);
        createChildForElement(arrayElement, Resource.getString("ASUP_HISTORY_TOTAL_COLLECTION_TIME_ELEMENT"),
                totalCollectionTime);

        m_AutosupportXMLElement.appendChild(arrayElement);
    }

    /**
     * This method will return the array name from the xheader subject
     *
     * @param xheaderSubject String containing the xheader subject line
     * @return String This method will return the array name
     */
    private String getArrayName(String xheaderSubject) {
        String subject = Resource.getString("ASUP_XHEADER_SUBJECT_TEXT");
        String arrayName = "";
        int nameStartIndex = xheaderSubject.indexOf(subject) + subject.length() + " ".length();
        int nameEndIndex = xheaderSubject.indexOf("(") - " ".length();

        try {
            arrayName = xheaderSubject.substring(nameStartIndex, nameEndIndex);
        } catch (IndexOutOfBoundsException e) {
            TRACE_COMPONENT.println(Level.INFO,
                    "An IndexOutOfBoundsException exception occurred when trying to obtain the array name.");
            return arrayName;
        }

        TRACE_COMPONENT.println(Level.INFO, arrayName);
        return arrayName;
    }

    /**
     * This method will return the status of delivery from the xheader file
     *
     * @param xheaderFile Xheader File used to obtain if the ASUP was sent successfully
     * @return String This method will return a String stating the sending status
     */
    private String getStatusOfDeliver(File xheaderFile) {
        if (xheaderFile.getPath().contains(Resource.getString("ASUP_PENDING"))) {
            if (ASUPUtilities.isCSBCollectionDeclined(xheaderFile.getName(), true)) {
                return Resource.getString("ASUP_ONDEMAND_IGNORE");
            }
            return Resource.getString("ASUP_TRANSMISSION_FAILED");
        }
        return Resource.getString("ASUP_SEND_SUCCESSFUL");
    }

    /**
     * This method will return the time the autosupport generated was gerenarted from the xheader subject line
     *
     * @param xheaderTime String containing the time generated line
     * @return String This method will return a String of the time the autosupport generated was created.
     */
    private String getTimeOfGeneration(String xheaderTime) {
        String xheaderTimeKey = Resource.getString("ASUP_XHEADER_GENERATED_ON") + ":";
        String timeString = "";
        int timeStartIndex = xheaderTime.indexOf(xheaderTimeKey) + xheaderTimeKey.length() + " ".length();

        try {
            timeString = xheaderTime.substring(timeStartIndex);
        } catch (IndexOutOfBoundsException e) {
            TRACE_COMPONENT.println(Level.INFO,
                    "An IndexOutOfBoundsException exception occurred when trying to obtain the time generated.");
            return timeString;
        }

        TRACE_COMPONENT.println(Level.INFO, timeString);
        return timeString;
    }

    /**
     * Append an XML fragment to the parent.
     *
     * @param parent Parent Node that the fragment will be appended to
     * @param fragment A String representing the XML fragment to append
     */
    private void appendXMLFragment(Element parent, String fragment) {
        Node fragmentNode = null;
        InputSource inputSource = null;

        TRACE_COMPONENT.println(Level.INFO, "Adding fragment to autosupport-history XML file: " + fragment);

        try {
            inputSource = new InputSource(new StringReader(fragment));
            fragmentNode = m_AutosupportDocumentBuilder.parse(inputSource).getDocumentElement();

            fragmentNode = m_AutosupportDocument.importNode(fragmentNode, true);
            parent.appendChild(fragmentNode);

        } catch (Exception exception) {
            TRACE_COMPONENT.println(Level.SEVERE, "Importing string failed with Exception: "
                    + exception.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
        }
    }
}
