package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.shared.ASUPMsgHeaderGenerator;
import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.logging.Level;

/**
 * 
 *
 * <dt><b>Description:</b>
 * <dd>Tests if a connection to the desired ASUP delivery mechanism can be made
 * through generation and transmission of a connectivity test message.
 *
 */
public class ASUPDispatchTestClient {

    /** The maximum amount of time we will spend trying to rename the test CSB */
    private static int MAX_TIME_TO_WAIT_IN_MILLIS = 60000;
    
    /** The delay between renaming attempts */
    private static int RENAME_RETRY_DELAY = 1000;
    
    /**
     * Trace Component used by all ASUP trace files for tracing.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(127);
    
    /**
     * SMTP test subject line that utilizes a keyword and email address 
     */
    private static final String SMTP_SUBJECT_KEYWORD = Resource.getString("ASUP_XHEADER_SUBJECT_SMTP_TEST_KEYWORD");
    
    /**
     * HTTP test subject line that uses the generic HTTP keyword
     */
    private static final String HTTP_SUBJECT_KEYWORD = Resource.getString("ASUP_XHEADER_SUBJECT_HTTP_TEST_KEYWORD");
    
    /**
     * Basic CSB keyword supplied to the X-header generator.
     */
    private static final String BASIC_CSB_KEYWORD = Resource.getString("ASUP_XHEADER_SUBJECT_EVENT_KEYWORD_BASIC_CSB");
    
    private ASUPDispatchTransportAttributes m_TransportAttributes;
    
    private SADeviceNode m_SADeviceNode;   
    
    private String m_TestErrorMessage = "";
    
    private String m_InfoOnlyTestErrorMessage = "";
    
    private File m_SupportBundleFile;
    
    private ASUPCSBRepositoryService m_CSBRepositoryService;
    
 
    
    /**
     * Constructor
     * @param transportAttributes The attributes of the ASUP delivery method to test
     * @param saDeviceNode The SADevice node used when generating support bundles.
     * @param node The node whose ServiceBroker is used to access the ASUP CSB Repository service
     */
    public ASUPDispatchTestClient (ASUPDispatchTransportAttributes transportAttributes,
            SADeviceNode saDeviceNode, NodeProvider node) {
        this.m_TransportAttributes = transportAttributes;
        this.m_SADeviceNode = saDeviceNode;
        this.m_CSBRepositoryService =
            (ASUPCSBRepositoryService) node.getServiceBroker().getServiceByName("ASUPCSBRepositoryService");
        
    }
       
    /**
     * 
     * @return The transport attributes of this test client
     */
    public ASUPDispatchTransportAttributes getASUPDispatchTransportAttributes() {
        return this.m_TransportAttributes;
    }
    /**
     * 
     * @return The SADeviceNode used by this test client
     */
    public SADeviceNode getASUPCapableDeviceNode() {
        return this.m_SADeviceNode;
    }
    
    /**
     * 
     * @return The message describing a failed connection test attempt
     */
    public String getTestErrorMessage() {
        return this.m_TestErrorMessage;
    }

    /**
     * Dispatches an ASUP test bundle. 
     * <ul>
     *   <li> Invokes Collection of ASUP test support bundle
     *   <li> Dispatches it via the requested method. 
     * </ul>
     * 
     * @return <code>true</code> if dispatch is successful
     *  <code>false</code>if dispatch fails.
     */
    public boolean dispatchTestASUPBundle() {
        
        int returnCode = this.collectTestBundle();
        
        if (returnCode != 0) {
            this.setErrorMessage(getErrorMessageForCode(returnCode));
            return false;
        }
        
        ASUPReturnCode asupCode = dispatchASUPMessage();

        if (asupCode != ASUPReturnCode.ASUP_OK) {
            // this should have previously been set
            return false;
        }

        return true;
    }
    /**
     * Dispatches an HTTP/HTTPS connectivity test message to the AOD server.
     * 
     * @return <code>true</code> if an OK response is reveived from the AOD
     *         server. <code>false</code> if a non OK response or exception is
     *         generated.
     */
    public boolean dispatchTestAODMessage() {
        
        ASUPReturnCode dispatchStatus=ASUPReturnCode.ASUP_FAILED;
        ASUPHTTPClient asupDispatchClient = null;
        
        try{
            ASUPRuntimeConfigManager asupRuntimeConfigManager = ASUPRuntimeConfigManager.getInstance();
            String featurePhase = asupRuntimeConfigManager.getFeaturePhase();
            String destinationURL = ASUPUtilities.getHTTPSAODAccessPoint(featurePhase);
            
            this.m_TransportAttributes.setDestinationHttpUrl(destinationURL);           
            String serialNum = this.m_SADeviceNode.getSAData().getChassisSerialNumber();
            
            asupDispatchClient = new ASUPHTTPClient(m_TransportAttributes);
            assert (asupDispatchClient != null);
            
            asupDispatchClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_AOD_MESSAGE_TYPE2"), Resource.getString("ASUP_AOD_MESSAGE_TYPE_CONNECTIVITY_TEST"));
            asupDispatchClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_SYSTEMID_KEY2"), serialNum);
            asupDispatchClient.addXHeaderPair(Resource.getString("ASUP_X_HEADER_SERIAL_NUM_KEY2"), serialNum);

            dispatchStatus = asupDispatchClient.dispatchAODConnectivityTest();
            
            if(dispatchStatus == ASUPReturnCode.ASUP_OK){
                return true;
            } else{
                this.m_TestErrorMessage = asupDispatchClient.getDispatchFailureMessage();
                this.m_InfoOnlyTestErrorMessage = asupDispatchClient.getStatusMessage();
                return false;
            }
            
        } catch (Exception exception){
            if (asupDispatchClient != null) {
              this.m_TestErrorMessage = asupDispatchClient.getDispatchFailureMessage();
              this.m_InfoOnlyTestErrorMessage = asupDispatchClient.getStatusMessage();
            }
            return false;
        }        
    }
    
    /**
     * 
     * @param code  A return code received while testing connectivity to an ASUP delivery method
     * @return An i18n message corresponding to the return code of a CSB subset collection attempt
     */
    
    public static String getErrorMessageForCode(int code) {
        String errorMessage = "";
        switch(code) {
        
        case 5 : // x-header creation failed
            errorMessage = Resource.getString("ASUP_TEST_CONNECTION_XHEADER_CREATION_FAILED");
            break;
            
        case 2 : // 7zip creation failed
            errorMessage = Resource.getString("ASUP_TEST_CONNECTION_7ZIP_CREATION_FAILED");
            break;
            
        default :
            errorMessage = Resource.getString("ASUP_TEST_CONNECTION_COLLECTION_FAILED");
        }
        
        return errorMessage;
        
    }
    
    private void setErrorMessage(String errorMessage) {
       this.m_TestErrorMessage = errorMessage;
    }
    
    private void setExceptionDetails(Exception exception) {
        StringBuffer stackReport = new StringBuffer();
        StringWriter stackOut = new StringWriter();
        PrintWriter pWriter = new PrintWriter(stackOut);
        exception.printStackTrace(pWriter);
        stackReport.append(stackOut.toString());
        this.m_TestErrorMessage = stackReport.toString();
    }
    
    
    private int collectTestBundle() {
        
        // collection failed until the support bundle is created
        int returnCode = 4;        
        CSBSubset csbSubset = CSBSubset.BASIC;
        ASUPMsgHeaderGenerator xHeaderGenerator = null;
        String testSubjectKeyword = null;
        
        try {
            
            if (m_TransportAttributes.getMessageDeliveryType() == ASUPMsgDeliveryType.SMTP) {
                Object[] params = {m_TransportAttributes.getDispatchConfirmationEmailAddress()};
                testSubjectKeyword = MessageFormat.format(SMTP_SUBJECT_KEYWORD, params);
            }
            else {
                testSubjectKeyword = HTTP_SUBJECT_KEYWORD;
            }
            

            this.m_SupportBundleFile = m_CSBRepositoryService.createASUPDraftMessage(
                    CSBSubset.BASIC, 
                    this.m_SADeviceNode.getWorldWideName(), 
                    this.m_SADeviceNode.getName(), 
                    Long.toString(System.currentTimeMillis()));
            
            xHeaderGenerator = new ASUPMsgHeaderGeneratorImpl(BASIC_CSB_KEYWORD, testSubjectKeyword, Resource.getString("X_HEADER_FILENAME"));
            //Send it as a connectivity test            
            xHeaderGenerator.setTestConnectionXHeader(true);
            //Do not dispatch it to the transport right away.
            xHeaderGenerator.setSaveToFile(true);
            
            returnCode = this.m_SADeviceNode.createSupportBundle(this.m_SupportBundleFile, csbSubset.getSubsetID(), xHeaderGenerator);
            
            File testBundleToDispatch = null;
            long startTimeInMillis = System.currentTimeMillis();
            long currentTimeInMillis = System.currentTimeMillis();
            FileRenameException lastException = null;
            
            /*
             * We will retry renaming the temporary draft bundle into a 
             * bundle suitable for dispatch.
             */
            while(currentTimeInMillis < (startTimeInMillis + MAX_TIME_TO_WAIT_IN_MILLIS) && testBundleToDispatch == null) {
                try {
                    testBundleToDispatch = m_CSBRepositoryService.updateBundleOpStatus(
                            m_SupportBundleFile, BundleOperationalStatus.TEST_ASUP_READY_FOR_DELIVERY);
                }
                catch (FileRenameException e) {
                    Thread.sleep(RENAME_RETRY_DELAY);
                    currentTimeInMillis = System.currentTimeMillis();
                    lastException = e;
                }
            }
            
            if (testBundleToDispatch != null) {
                m_SupportBundleFile = testBundleToDispatch;
            }
            else {
                throw new Exception(Resource.getString("RENAME_RETRY_EXCEEDED"), lastException);
            }
            
            TRACE_COMPONENT.println(Level.INFO, "CSB Subset Collection return Code: {0}", returnCode);

        } catch (Exception exception) {
            
            TRACE_COMPONENT.println(Level.SEVERE, "ASUP support bundle collection failed with an exception : "
                                    + exception.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            setExceptionDetails(exception);
            if (returnCode == 0) {
                // collection failed, the bundle is not ready for delivery
                returnCode = 4;
            }
        }

        return returnCode;

    }
    
    /**
     * Dispatches an ASUP test bundle.
     * 
     * @return <code>ASUP_OK</code> if dispatch is successful
     *  <code>ASUP_FAILED</code>if dispatch fails.
     */
    public ASUPReturnCode dispatchASUPMessage() {

        ASUPReturnCode dispatchStatus = ASUPReturnCode.ASUP_FAILED;
        File xHeaderFile = null;
        ASUPDispatchClient asupDispatchClient = null;

        try {

            xHeaderFile = new File(
                    SharedUtilities.getXHeaderFileName(this.m_SupportBundleFile.getCanonicalPath()));
       
            TRACE_COMPONENT.println(Level.INFO, "X-Header file name: {0}",
                    xHeaderFile.getName());
       
            switch (this.m_TransportAttributes.getMessageDeliveryType()) {
                case HTTP:
                case HTTPS:
                    asupDispatchClient = new ASUPHTTPClient(xHeaderFile,
                                this.m_SupportBundleFile,
                                this.m_TransportAttributes);
                    break;
                case SMTP:
                    asupDispatchClient = new ASUPSMTPClient(xHeaderFile,
                                this.m_SupportBundleFile,
                                this.m_TransportAttributes);
                    break;
                default:
                    this.setErrorMessage("Connection testing not supported for delivery type +"+
                            this.m_TransportAttributes.getMessageDeliveryType().getDeliveryType());
            }

            if (asupDispatchClient != null) {
                dispatchStatus = asupDispatchClient.dispatchASUPMessage();
       
                if (dispatchStatus != ASUPReturnCode.ASUP_OK) {
                    this.m_TestErrorMessage = asupDispatchClient.getDispatchFailureMessage();
                    this.m_InfoOnlyTestErrorMessage = asupDispatchClient.getStatusMessage();
                } else {// mark the bundle as delivered
                    m_CSBRepositoryService.updateBundleOpStatus(
                            this.m_SupportBundleFile,
                            BundleOperationalStatus.ASUP_DELIVERY_COMPLETED);
                }
       
            }
            
        } catch (Exception exception) {
            // set message details for exception so we give back the stack info
            this.setExceptionDetails(exception);
            
            TRACE_COMPONENT.println(Level.SEVERE, "ASUP support bundle dispatch failed with an exception : "
                                    + exception.getMessage());
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, exception);
            dispatchStatus = ASUPReturnCode.ASUP_FAILED;
        }

        return dispatchStatus;
    }
    
    /**
     * @return more detailed Error message
     */
    public String getInfoOnlyTestErrorMessage(){
        return this.m_InfoOnlyTestErrorMessage;
    }
}
