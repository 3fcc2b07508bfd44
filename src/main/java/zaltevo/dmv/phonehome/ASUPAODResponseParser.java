package zaltevo.dmv.phonehome;

import zaltevo.shared.XMLManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * 
 * <p/>
 * <dt><b>Description:</b>
 * <dd>Parse the AOD response from the ASUP AOD response server.
 * 
 */

public class ASUPAODResponseParser {

    private XMLManager m_XMLManager;

    // attributes for delivery options tag
    private boolean m_Deliver = true;

    private String m_DeliveryUri = null;

    // attributes for invoke core dump tag, invokes collection of a core dump
    private boolean m_InvokeCoreDump = false;

    private String m_CoreDumpUri = null;

    private String m_InvokeCoreCaseNum = "";

    // attributes for invoke tag
    private InvokeDescriptor m_InvokeAllDescriptor = null;

    private InvokeDescriptor m_InvokeTestDescriptor = null;

    // version attribute of the top level element
    private String m_Version;

    private int m_PollingRate;

    private List<RetransmitDescriptor> m_RetransmitRequestList;

    /**
     * Trace Component used by all ASUP trace files for tracing.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace
            .getComponent(127);

    /**
     * Default constructor for ASUPAODResponseParser() class
     */
    public ASUPAODResponseParser() {

        m_XMLManager = null;

    }

    /**
     * @param responseFile
     */
    public ASUPAODResponseParser(File responseFile) {
        m_XMLManager = new XMLManager(responseFile);
    }

    /**
     * @param inputStream
     */
    public ASUPAODResponseParser(InputStream inputStream) {
        m_XMLManager = new XMLManager(inputStream);
    }

    /**
     * parse the response and set the parsed values in local variables.
     * @throws IOException 
     */
    public void parseAODResponse() throws IOException {
        // Parse the document and retrieve nodes within different tags
        Document doc = null;
        NodeList nodeList;
        Element value;
        Node attrNode = null;

        m_RetransmitRequestList = new ArrayList<RetransmitDescriptor>();
        if (m_XMLManager == null) {
            TRACE_COMPONENT.println(Level.WARNING,
                    "ASUPOnDemand response is empty");
            return;
        }
        // Read from the xmlfile
        TRACE_COMPONENT.println(Level.INFO, "Attempting to read XML content");
        doc = m_XMLManager.read();

        // check for top level element
        nodeList = doc.getElementsByTagName(Resource
                .getString("ASUP_AOD_ONDEMAND_ELEMENT"));
        if (nodeList == null || nodeList.getLength() < 1) {
            TRACE_COMPONENT
                    .println(Level.WARNING, "ASUPOnDemand tag not found in file");
            throw new IOException("ASUPOnDemand tag not found in file");
        }

        value = (Element) nodeList.item(0);
        TRACE_COMPONENT.println(Level.INFO, "Reading element version");
        attrNode = value.getAttributeNode(Resource
                .getString("ASUP_AOD_ELEMENT_VERSION"));
        if (attrNode != null) {
            m_Version = attrNode.getNodeValue();
            TRACE_COMPONENT.println(Level.INFO,
                    "Element node version is {0}", m_Version);
        }

       // Parse the delivery options
        TRACE_COMPONENT.println(Level.INFO,
                "Reading delivery options");

        // Fetch the elements attributes
        nodeList = doc.getElementsByTagName(Resource
                .getString("ASUP_AOD_ELEMENT_DELIVERY_OPTIONS"));

        if (nodeList == null || nodeList.getLength() < 1) {
            TRACE_COMPONENT.println(Level.INFO,
                    "Delivery options tag not found in file");
        } else {
            value = (Element) nodeList.item(0);

            if (value != null) // only the first delivery option tag is used
            {
                // get specific attributes for delivery options tag
                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_ATTRIBUTE_DELIVER"));
                if (attrNode != null) {
                    m_Deliver = attrNode.getNodeValue().equalsIgnoreCase(
                            Resource.getString("ASUP_AOD_VALUE_YES"));
                    TRACE_COMPONENT.println(Level.INFO,
                            "Delivery attribute = {0}", m_Deliver);
                }

                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_ATTRIBUTE_URI"));
                if (attrNode != null) {
                    m_DeliveryUri = attrNode.getNodeValue();
                    TRACE_COMPONENT.println(Level.INFO,
                            "Delivery uri attribute = {0}",
                            m_DeliveryUri);
                }
            }
        }

        // Parse the invoke options
        nodeList = doc.getElementsByTagName(Resource
                .getString("ASUP_AOD_ELEMENT_INVOKE"));

        if (nodeList == null || nodeList.getLength() < 1) {
            TRACE_COMPONENT.println(Level.INFO,
                    "Invoke element tag not found in file");
        } else {
            int length = nodeList.getLength();

            // only invoke tags of type test and all are used.
            // Note: we will only know the type within the loop
            // So going over all the tags found but will ignore others
            for (int i = 0; i < length; i++) {
                String type = null;
                String uri = null;
                String message = null;

                value = (Element) nodeList.item(i);

                if (value != null)
                {
                    // get specific attributes for invoke tag
                    attrNode = value.getAttributeNode(Resource
                            .getString("ASUP_AOD_INVOKE_TYPE"));
                    if (attrNode != null) {
                        type = attrNode.getNodeValue();
                        TRACE_COMPONENT.println(Level.INFO,
                                "Invoke type attribute = {0}", type);
                    }

                    attrNode = value.getAttributeNode(Resource
                            .getString("ASUP_AOD_ATTRIBUTE_URI"));
                    if (attrNode != null) {
                        uri = attrNode.getNodeValue();
                        TRACE_COMPONENT.println(Level.INFO,
                                "Invoke uri attribute = {0}", uri);
                    }

                    attrNode = value.getAttributeNode(Resource
                            .getString("ASUP_AOD_INVOKE_MESSAGE"));
                    if (attrNode != null) {
                        message = attrNode.getNodeValue();
                        TRACE_COMPONENT.println(Level.INFO,
                                "Invoke uri attribute = {0}", message);
                    }

                    if (type != null) {
                        if (type.equalsIgnoreCase(Resource
                                .getString("ASUP_AOD_INVOKE_TYPE_ALL"))) {
                            m_InvokeAllDescriptor = new InvokeDescriptor(type,
                                    uri, message);
                        } 
                        if (type.equalsIgnoreCase(Resource
                                .getString("ASUP_AOD_INVOKE_TYPE_TEST"))) {
                            m_InvokeTestDescriptor = new InvokeDescriptor(type,
                                    uri, message);
                        }
                    }
                }
            }
        }

        // Parse the retransmit request options
        nodeList = doc.getElementsByTagName(Resource
                .getString("ASUP_AOD_ELEMENT_RETRANSMIT"));

        if (nodeList == null || nodeList.getLength() < 1) {
            TRACE_COMPONENT.println(Level.INFO,
                    "Retransmit element tag not found in file");
        } else {
            int length = nodeList.getLength();
            // allow N number of retransmit tags
            for (int i = 0; i < length; i++) {
                String seqNumber = null;
                int size = 0;
                String uri = null;

                value = (Element) nodeList.item(i);

                if (value != null)
                {
                    // get specific attributes for retransmit tag
                    attrNode = value.getAttributeNode(Resource
                            .getString("ASUP_AOD_ATTRIBUTE_SEQ_NUM"));
                    if (attrNode != null) {
                        seqNumber = attrNode.getNodeValue();
                        TRACE_COMPONENT.println(Level.INFO,
                                "Retransmit seq-num attribute= {0}", seqNumber);
                    }

                    // get size of retransmitted file as a int.
                    attrNode = value.getAttributeNode(Resource
                            .getString("ASUP_AOD_ATTRIBUTE_SIZE"));
                    if (attrNode != null) {
                        size = Integer.parseInt(attrNode.getNodeValue());
                        TRACE_COMPONENT.println(Level.INFO,
                                "Retransmit size attribute = {0}", size);
                    }

                    attrNode = value.getAttributeNode(Resource
                            .getString("ASUP_AOD_ATTRIBUTE_URI"));
                    if (attrNode != null) {
                        uri = attrNode.getNodeValue();
                        TRACE_COMPONENT.println(Level.INFO,
                                "Retransmit uri attribute = {0}", uri);
                    }

                    RetransmitDescriptor descriptor = new RetransmitDescriptor(
                            seqNumber, size, uri);
                    m_RetransmitRequestList.add(descriptor);
                }
            }
        }

        // get the polling rate specified
        nodeList = doc.getElementsByTagName(Resource
                .getString("ASUP_AOD_ELEMENT_POLLING_RATE"));
        if (nodeList == null || nodeList.getLength() < 1) {
            TRACE_COMPONENT.println(Level.INFO,
                    "Polling rate element tag not found in file");
        } else {
            value = (Element) nodeList.item(0);

            if (value != null) // only the first polling rate tag is used
            {
                // get specific attributes for polling-rate tag
                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_ATTRIBUTE_VALUE"));
                if  (attrNode != null) {
                    m_PollingRate = Integer.parseInt(attrNode.getNodeValue());
                    TRACE_COMPONENT.println(Level.INFO,
                            "Polling rate attribute = {0}", m_PollingRate);
                }
            }
        }
        
        // get the invoke core dump collection element
        nodeList = doc.getElementsByTagName(Resource.getString("ASUP_AOD_INVOKE_CORE"));
        if (nodeList == null || nodeList.getLength() < 1) {
            TRACE_COMPONENT.println(Level.INFO,
                    "Invoke core element tag not found in file");
        } else {
            value = (Element) nodeList.item(0);
            if (value != null) {
                m_InvokeCoreDump = true;
                // get specific attributes for invoke core tag
                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_INVOKE_CORE_URI"));
                if  (attrNode != null) {
                    m_CoreDumpUri = attrNode.getNodeValue();
                }
                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_INVOKE_CORE_MESSAGE"));
                if  (attrNode != null) {
                    // currently NOT SUPPORTED
                    TRACE_COMPONENT.println(Level.WARNING,
                            "AOD invoke core dump attribute not supported: attribute: {0}, value: {1}",
                            Resource.getString("ASUP_AOD_INVOKE_CORE_MESSAGE"), attrNode.getNodeValue());
                }
                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_INVOKE_CORE_FILE"));
                if  (attrNode != null) {
                    // currently NOT SUPPORTED
                    TRACE_COMPONENT.println(Level.WARNING,
                            "AOD invoke core dump attribute not supported: attribute: {0}, value: {1}",
                            Resource.getString("ASUP_AOD_INVOKE_CORE_FILE"), attrNode.getNodeValue());
                }
                attrNode = value.getAttributeNode(Resource
                        .getString("ASUP_AOD_INVOKE_CORE_CASE_NUM"));
                if  (attrNode != null) {
                    m_InvokeCoreCaseNum = attrNode.getNodeValue();
                }
            }
        }
    }

    /**
     * getter method for deliver-when-ready attribute.
     * 
     * @return
     */
    public boolean getDeliver() {
        return m_Deliver;
    }

    /**
     * getter method for delivery uri from AOD reposne file.
     * 
     * @return
     */
    public String getDeliveryUri() {
        return m_DeliveryUri;
    }

    /**
     * getter method for Polling rate from AOD response file.
     * 
     * @return
     */
    public int getPollingRate() {
        return m_PollingRate;
    }

    /**
     * getter method for version attribute from AOD reposne file.
     * 
     * @return
     */
    public String getVersion() {
        return m_Version;
    }

    /**
     * getter method for retransmitRequestList from AOD Response file.
     * 
     * @return
     */
    public  List<RetransmitDescriptor> getRetransmitRequestList() {
        return m_RetransmitRequestList;
    }
    
    public boolean getInvokeCoreCollection() {
        return m_InvokeCoreDump;
    }
    
    public String getCoreDumpUri() {
        return m_CoreDumpUri;
    }

    /**
     * getter method for Core Dump case number
     * @return
     */
    public String getInvokeCoreCaseNum() {
        return m_InvokeCoreCaseNum;
    }
    
    /**
     * getter method for Invoke All tag from AOD Response file.
     * 
     * @return
     */
    public InvokeDescriptor getInvokeAllDescriptor() {
        return m_InvokeAllDescriptor;
    }

    /**
     * getter method for Invoke Test tag from AOD response file.
     * 
     * @return
     */
    public InvokeDescriptor getInvokeTestDescriptor() {
        return m_InvokeTestDescriptor;

    }

    /**
     * Class decribes all the attributes of an Invoke tag.
     * 
     * 
     */
    class InvokeDescriptor {
        private String m_Type;

        private String m_Uri;

        private String m_Message;

        InvokeDescriptor(String type, String uri, String message) {
            m_Type = type;
            m_Uri = uri;
            m_Message = message;
        }

        public String getType() {
            return m_Type;
        }

        public String getUri() {
            return m_Uri;
        }

        public String getMessage() {
            return m_Message;
        }
    }

    /**
     * Class Describes all the attributes of a retransmit request tag
     * 
     * 
     */
    class RetransmitDescriptor {
        private String m_SequenceNum;

        private String m_Uri;

        private int m_Size;

        RetransmitDescriptor(String seqNum, int size, String uri) {

            m_SequenceNum = seqNum;
            m_Uri = uri;
            m_Size = size;
        }

        public String getSequenceNumber() {
            return m_SequenceNum;
        }

        public int getSize() {
            return m_Size;
        }

        public String getUri() {
            return m_Uri;
        }
    }
}
