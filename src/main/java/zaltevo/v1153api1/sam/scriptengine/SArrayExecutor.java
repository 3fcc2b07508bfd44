package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.performancemonitor.CapturePerfStats;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.BundleKey;
import zaltevo.v1153api1.symbol.FeatureKey;
import zaltevo.v1153api1.symbol.KMSCertificateFileReturn;
import zaltevo.v1153api1.symbol.KMSCertificateFileType;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.ReturnCode;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor {

   /**
    * Constructor
    * 
    * @param arrayFacade the storage array facade.
    * @param parser the script parser.
    * @param writer the Writer.
    * @param executorUtils the executor utilities.
    */
   SArrayExecutor(final StorageArrayFacade arrayFacade, final ScriptParser parser, final Writer writer, final ExecutorUtils executorUtils) {
      m_Facade = arrayFacade;
      m_Out = new PrintWriter(writer, true);
      m_Parser = parser;
      m_ExecutorUtils = executorUtils;
      m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
   }

   /**
    * Set the Writer.
    * 
    * @param writer the Writer to set.
    */
   void setWriter(final Writer writer) {
      m_Out = null;
      m_Out = new PrintWriter(writer, true);
   }

   /**
    * Create the FileWriter for the .script file.
    * 
    * @param fileName The name of the output file.
    * @throws ScriptException Thrown if the error handler reports the failure.
    */
   void createSArrayFileWriter(final String fileName) throws ScriptException {
      boolean fileError = false;
      File configFile = null;
      
      configFile = new File (fileName);
      m_FilePath = configFile.getAbsolutePath();
      
      SCRIPT_TRACE.println(Level.INFO, "inside createSArrayFileWriter");
      try {
         m_SArrayFileWriter = new FileWriter(configFile);
      }
      catch (IOException ioe) {
         m_TwoArguments[0] = m_FilePath;
         m_TwoArguments[1] = new Integer(m_Parser.getLine());
         m_ErrorString =
            MessageFormat.format(Resource.getString( "SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);
         m_ExecutorUtils.handleError(2, m_ErrorString, null);
         fileError = true;
         m_SArrayFileWriter = null;
      }
      if (fileError && configFile.exists()) {
         try {
            configFile.delete();
         }
         catch (Exception e) {
            //report to user.
            m_TwoArguments[0] = m_FilePath;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
               MessageFormat.format(
                  Resource.getString(
                    "SE_ERROR_DELETING_SARRAY_FILE_MESSAGE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);         
         }
      }
      
   }
   
   /**
    * Handle command to disable the feature packs on this array.
    * 
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void disableFeatureBundles() throws ScriptException {

      SCRIPT_TRACE.println(Level.INFO, "disable storage array feature pack command called.");

      try {
         m_Facade.removeAllBundleKeys();
      }
      catch (ManagementOperationFailedException e) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString =
            MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_FEATUREPACKS"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
      }
   }

   /**
    * Methods to download feature keys.
    * 
    * @param fileName The name of the feature file.
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void downloadFeatureKeys(final String fileName) throws ScriptException {      
      final String inputFileName = m_ExecutorUtils.translateInputFile(fileName);
      if (inputFileName == null) {
         return;
      }
       
      final FeatureKeyDecoder decoder = new FeatureKeyDecoder(new File(inputFileName), m_Facade.getStorageArrayInfo().getSafeId());
      final FeatureKey[] keys;
      try {
         keys = decoder.getFeatureKeys();
      }
      catch (Exception e) {
         m_TwoArguments[0] = new Integer(m_Parser.getLine());
         m_TwoArguments[1] = e.getMessage();
         m_ErrorString = MessageFormat.format(Resource.getString("SE_GENERIC_ERROR"), m_TwoArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      for (int i = 0; i < keys.length; i++) {
         try {
            m_Facade.enableFeature(keys[i]);
         }
         catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = JALUtil.getCapabilityDisplayString(keys[i].getCapability().getValue());
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString =
               MessageFormat.format(Resource.getString("SE_ERROR_ENABLING_FEATURE_KEY"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
         }
      }
   }

   /**
    * Methods to download KMS certificate file.
    * 
    * @param fileName The name of the certificate file.
    * @param certificateType The KMS certificate type.
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void downloadKeyManagementCertificate(String fileName, KMSCertificateFileType certificateType) throws ScriptException {
      String inputFile = m_ExecutorUtils.translateInputFile(fileName);
      if (inputFile == null) {
         return;
      }
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      
      // Read the certificate file
      String errorMessage;
      File file = new File(inputFile);
      byte[] data = new byte[(int)file.length()];
      try (FileInputStream fileStream = new FileInputStream(file)) {
         // Try to read the file
         fileStream.read(data);
         
         // Try to download KMS certificate file.
         ReturnCode returnCode = m_Facade.installKMSCertificateFile(data, certificateType);
         
         if (returnCode.getValue() != 1) {
            errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_DOWNLOAD_KMS_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, null);
         }
      } catch (IOException e) {
         SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
         errorMessage = Resource.getString("SE_FILE_READ_ERROR_MESSAGE");
         m_ExecutorUtils.handleError(6, errorMessage, null);
      } catch (ManagementOperationFailedException e) {
         SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
         errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_DOWNLOAD_KMS_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, null);
      }
   }
   
   /**
    * Method to save KMS certificate file.
    * 
    * @param certificateType KMSCertificateFileType under consideration.
    * @param filename The name of the output file.
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void saveKMSCertificate(KMSCertificateFileType certificateType, String filename) throws ScriptException {
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      ReturnCode returnCode;
      try {
         KMSCertificateFileReturn kmsCertificateFileReturn = m_Facade.retrieveKMSCertificateFile(certificateType);
         returnCode = kmsCertificateFileReturn.getReturnCode();
         if (returnCode.getValue() != 1) {
            String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_RETRIEVE_KMS_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, null);
         }
         String workingFilename = filename;
         if (!workingFilename.endsWith(RETRIEVE_KMS_CERTIFICATE_FILE_EXTENSION)) {
            workingFilename += RETRIEVE_KMS_CERTIFICATE_FILE_EXTENSION;
         }
         workingFilename = m_ExecutorUtils.translateOutputFile(workingFilename, ScriptEngineFileService.OutputFileType.TEXT); 
         try (FileOutputStream outputStream = new FileOutputStream(new File(workingFilename));) {
            outputStream.write(kmsCertificateFileReturn.getCertificateFile());
         } catch (IOException e) {
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
            String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_RETRIEVE_KSM_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, null);
         }
      } catch (ManagementOperationFailedException e) {
         SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
         String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_RETRIEVE_KMS_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, e);
      }
   }
   
   /**
    * Method to verify KMS interface communication.
    * 
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void verifyExternalKMSCommunication() throws ScriptException {
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      try {
         ReturnCode returnCode = m_Facade.verifyExternalKMSCommunication();
         String message;
         
         switch (returnCode.getValue()) {
           case 1:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_STATUS_OK");
             break;
             
           case 916:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_KEYSERVER_INFO_MISSING");
             break;
             
           case 917:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CLIENT_KEY_MISSING");
             break;
    
           case 918:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CLIENT_CERT_MISSING");
             break;
    
           case 919:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CLIENT_CERT_MISMATCH");
             break;
    
           case 920:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CERT_EXPIRED");
             break;
    
           case 921:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_PROXY_NOT_RESPONDING");
             break;
    
           case 922:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_AUTHENTICATION_FAILURE");
             break;
    
           case 923:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_KEY_OWNER_REQUIRED");
             break;
    
           case 924:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_SERVER_ERROR");
             break;
             
           case 925:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_SERVER_CERT_MISSING");
             break;
         
           case 928:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CONNECTION_FAILURE");
             break;
             
           default:
             assert (false);
             SCRIPT_TRACE.println(Level.WARNING, "Unhandled verify KMS communication return code: {0}", returnCode.getValue());
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_STATUS_UNKNOWN");
             break;
         }
         
         m_Out.println(message);
      } catch (ManagementOperationFailedException e) {
         SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
         String message = MessageFormat.format(Resource.getString("SE_ERROR_VERIFY_KMS_COMMUNICATION"), Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, message, e);
      }
   }
   
   /**
    * Method to set external KMS parameters.
    * 
    * @param serverAddress Key Management Server
    * @param serverPort The port of the key server
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void setExternalKMSParameters(String serverAddress, int serverPort) throws ScriptException {
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      NetworkAddress serverNetworkAddress = SamUtilities.getNetworkAddress(serverAddress);
          
      if (serverNetworkAddress != null) {    
         try {
            final ReturnCode returnCode = m_Facade.setExternalKMSParameters(serverNetworkAddress, serverPort);
            if (returnCode.getValue() != 1) {
               String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_SET_KMS_PARAMETER"), Integer.valueOf(m_Parser.getLine()));
               m_ExecutorUtils.handleError(2, errorMessage, null); 
            }
         } catch (ManagementOperationFailedException e) {
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
            String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_SET_KMS_PARAMETER"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, e); 
         }
      } else {
         String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_SERVER_ADDRESS_MESSAGE"), serverAddress, Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, null);
      }
   }
   
   /**
    * Method to generate certificate signing request (CSR)
    * 
    * @param attributes Internal KMS certificate generation parameters.
    * @param filename The name of the CSR file.
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void generateCertificateSigningRequest(Vector<Attribute> attributes, String filename) throws ScriptException {
      String commonName = null;
      String organization = null;
      String organizationalUnit = null;
      String locality = null;
      String stateProvince = null;
      String country = null;
      
      for (Attribute attribute : attributes) {
           switch (attribute.getAttributeType()) {
             case 404:
               commonName = ((StringAttributeValuePair) attribute).getValue();
               break;
       
             case 405:
               organization = ((StringAttributeValuePair) attribute).getValue();
               break;
       
             case 406:
               organizationalUnit = ((StringAttributeValuePair) attribute).getValue();
               break;
       
             case 407:
               locality = ((StringAttributeValuePair) attribute).getValue();
               break;
       
             case 408:
               stateProvince = ((StringAttributeValuePair) attribute).getValue();
               break;
       
             case 409:
               country = ((StringAttributeValuePair) attribute).getValue();
               break;
             
             default:
               SCRIPT_TRACE.println(Level.WARNING, "Invalid get certificate signing request attribute: {0}", attribute.getAttributeType());
               assert false : attribute.getAttributeType();
           }
         }
      if (country.length() > 2) {
         String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_COUNTRY_CODE"), country, Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, null);
      }
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      try {
         KMSCertificateFileReturn kmsCertificateFileReturn = m_Facade.generateCertificateSigningRequest(commonName, organization, organizationalUnit, locality, stateProvince,country);
         ReturnCode returnCode = kmsCertificateFileReturn.getReturnCode();
         if (returnCode.getValue() != 1) {
            String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_GENERATE_CSR_REQUEST"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, null);
         }
         String workingFilename = filename;
         if (!workingFilename.endsWith(CERTIFICATE_SIGNING_REQUEST_FILE_EXTENSION)) {
            workingFilename += CERTIFICATE_SIGNING_REQUEST_FILE_EXTENSION;
         }
         workingFilename = m_ExecutorUtils.translateOutputFile(workingFilename, ScriptEngineFileService.OutputFileType.TEXT); 
         try(FileOutputStream outputStream = new FileOutputStream(new File(workingFilename));) {
            
            outputStream.write(kmsCertificateFileReturn.getCertificateFile());
         } catch (IOException e) {
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
            String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_GENERATE_CSR_REQUEST"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, null);
         }
      } catch (ManagementOperationFailedException e) {
         SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
         String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_GENERATE_CSR_REQUEST"), Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, e);
      }
   }
   
   /**
    * Method to delete an installed storage array certificate file.
    * 
    * @param certificateType the type of certificate file.
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void removeInstalledKMSCertificate(KMSCertificateFileType certificateType) throws ScriptException {
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      try {
         ReturnCode returnCode = m_Facade.removeInstalledKMSCertificateFiles(certificateType);
         if (returnCode.getValue() != 1) {
            String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_KMS_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, errorMessage, null);
         }
      } catch (ManagementOperationFailedException e) {
         String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_REMOVE_KMS_CERTIFICATE"), Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, e);
      }
   }
   
   /**
    * Method to download feature bundle.
    * 
    * @param fileName Full path of the feature bundle file.
    * @throws ScriptException Thrown if an error occurs during array communication.
    */
   void downloadFeatureBundle(String fileName) throws ScriptException {
      BundleKeyFileDecoder decoder = null;
      BundleKey bundleKey = null;
      String specificMessage = "";
      Object[] twoArgs = new Object[2];
      String inputFileName = m_ExecutorUtils.translateInputFile(fileName);
      if (inputFileName == null) {
         return;
      }
      try {
         decoder = new BundleKeyFileDecoder(new File(inputFileName));
         bundleKey = decoder.getBundleKey(m_Facade.getStorageArrayInfo());
      } catch (BundleKeyException e) {
         switch (e.getType()) {
         case 0:
            specificMessage = Resource.getString("INVALID_BUNDLE_FILE_MESSAGE");
            break;

         case 1:
            twoArgs[0] = e.getCurrentValue();
            twoArgs[1] = e.getValueInFile();
            specificMessage = MessageFormat.format(
                  Resource.getString("MISMATCH_BUNDLE_SUBMODEL_ID"), twoArgs);
            break;

         case 2:
            twoArgs[0] = e.getCurrentValue();
            twoArgs[1] = e.getValueInFile();
            specificMessage = MessageFormat.format(
                  Resource.getString("MISMATCH_BUNDLE_SAID"), twoArgs);
            break;

         default:
            specificMessage = Resource.getString("INVALID_BUNDLE_FILE_MESSAGE");
            break;
         }
         m_TwoArguments[0] = new Integer(m_Parser.getLine());
         m_TwoArguments[1] = specificMessage;
         m_ErrorString = MessageFormat.format(Resource.getString("SE_GENERIC_ERROR"), m_TwoArguments);
         m_ExecutorUtils.handleError(4, m_ErrorString, null);
         return;
      }

      try {
         m_Facade.applyBundleKey(bundleKey);
      } catch (ManagementOperationFailedException e) {
         m_OneArgument[0] = new Integer(m_Parser.getLine());
         m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENABLING_FEATURE_PACK"), m_OneArgument);
         m_ExecutorUtils.handleError(2, m_ErrorString, e);
      }
   }
  /**
   * Trace for the script module.
   */
  private static final TraceComponent SCRIPT_TRACE = 
     Trace.getComponent(15);
  
   /**
    * Bootp enable ip address.
    */
   private static final String BOOTP_ENABLE_IP = "0.0.0.0";

   /**
    * IPv4 split separator.
    */
   private static final String IPV4_SPLIT_REGEX = "\\.";

   /**
    * IPv6 split separator.
    */
   private static final String IPV6_SPLIT_REGEX = "\\:";

   /**
    * Time split separator.
    */
   private static final String TIME_SPLIT_REGEX = "\\:";
   
   /**
    * Value used to do a bootp enable.
    */
   private static final byte[] BOOTP_ENABLE_BYTES =
      SamUtilities.ipAddressToBytes(BOOTP_ENABLE_IP.split(IPV4_SPLIT_REGEX));
   
   /**
    * Platform specific directory separator.
    */
   private static final String FILE_SEPARATOR = System.getProperty("file.separator");

   /**
    * Configuration method set to dhcp.
    */
   private static final String DHCP = "dhcp";

   /**
    * Configuration method set to static.
    */
   private static final String STATIC = "static";

   /**
    * Conversion factor to convert kilobytes to bytes or vice versa.
    */
   private static final int CONVERSION_FACTOR = 1000;

   /**
    * Statics for show performance statistics command.
    */
   private static final int FULL_STASTS = 3;

   /**
    * Statics for show controller command.
    */
   private static final int LRO_TABLE_COLUMNS = 4;
   private static final int[] LRO_TABLE_WIDTHS = 
      {30, 40, 10, 20};

   /**
    * Hexadecimal prefix.
    */
   private static final String HEX_PREFIX = "0x";
   
   /**
    * Board IDs as Strings.
    */
   private static String BOARDID_4774 = "4774";
   private static String BOARDID_4884 = "4884";
   private static String BOARDID_5884 = "5884";
   private static String BOARDID_2882 = "2882";
   private static String BOARDID_2772 = "2772";
   private static String BOARDID_5885 = "5885";

   
   /**
    * String constants.
    */
   private static final String UNKNOWN_FEATURE = "unknownFeature";  
   private static final String MEMBER_LIST = "memberList";
   private static final String REQUEST_TYPE = "requestType";
   private static final String RECORD_LIMIT = "recordLimit";
   
   /**
    * The column indices.
    */
   private static final int FEATURE_INDEX = 0;
   private static final int STATUS_INDEX = 1;
   private static final int COLUMN_COUNT = 2;

   /**
    * Show tray power supply pairs table.
    */
   private static final int TRAY_ID_COLUMN = 0;
   private static final int POWER_SUPPLY_NUMBER_COLUMN = 1;
   private static final int INPUT_POWER_COLUMN = 2;
   private static final int POWER_INFO_TABLE_COLUMNS = 3;
   
   /**
    * Block offset and block count columns.
    */
   private static final int BLOCK_OFFSET_COLUMN = 0;
   private static final int BLOCK_COUNT_COLUMN = 1;
   
   /**
    * Certificate signing request file extension.
    */
   private static final String CERTIFICATE_SIGNING_REQUEST_FILE_EXTENSION = ".csr";
   
   /**
    * Retrieve KMS certificate file extension.
    */
   private static final String RETRIEVE_KMS_CERTIFICATE_FILE_EXTENSION = ".crt";

   /**
    * Utilities that are used by the executors.
    */
   private ExecutorUtils m_ExecutorUtils = null;

   /**
    * The printwriter.
    */
   private PrintWriter m_Out = null;

   /**
    * The Storage array facade.
    */
   private StorageArrayFacade m_Facade = null;
   
   /**
    * The Storage array information.
    */
   private StorageArrayInfo m_StorageArrayInfo = null;

   /**
    * The capture performance statistics.
    */
   private CapturePerfStats m_CapturePerfStats = null;

   /**
    * The error message string.
    */
   private String m_ErrorString = null;

   /**
    * The local parser class.
    */
   private ScriptParser m_Parser = null;
   
   /**
    * The storage array password.
    */
   private String m_Password = "";

   /**
    * Optimization Arrays.
    */
   private Object[] m_OneArgument = new Object[1];
   private Object[] m_TwoArguments = new Object[2];
   private Object[] m_ThreeArguments = new Object[3];
   private Object[] m_FiveArguments = new Object[5];

   /**
    * FileWriter that writes the save storage array configuration (.script) file
    */
   private FileWriter m_SArrayFileWriter = null;
   
   /**
    * File path to the .script file.
    */
   private String m_FilePath = null;
}
