package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.performancemonitor.CapturePerfStats;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.BatteryStatus;
import zaltevo.v1153api1.symbol.BundleKey;
import zaltevo.v1153api1.symbol.FeatureKey;
import zaltevo.v1153api1.symbol.FunctionState;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.KMSCertificateFileReturn;
import zaltevo.v1153api1.symbol.KMSCertificateFileType;
import zaltevo.v1153api1.symbol.NetworkAddress;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RawDataTransferType;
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
import zaltevo.v1153api1.sam.jal.BatteryInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.profile.ControllerProfile;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.recoveryguru.DetailedInfo;
import zaltevo.v1153api1.sam.recoveryguru.RecoveryUtil;
import zaltevo.v1153api1.sam.saveconfig.SaveConfig;
import zaltevo.v1153api1.sam.saveconfig.SaveConfigException;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.BatteryParamsUpdateDescriptor;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.InitiatorNodeName;
import zaltevo.v1153api1.symbol.IscsiNegotiableConnectionSettings;
import zaltevo.v1153api1.symbol.IscsiNegotiableSessionSettings;
import zaltevo.v1153api1.symbol.IscsiNegotiationDefaults;
import java.util.ArrayList;
import java.util.Enumeration;
import zaltevo.shared.CSBSubset;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CollectAutoLoadBalanceStats;
import zaltevo.v1153api1.sam.eventviewer.CriticalEventCache;
import zaltevo.v1153api1.sam.eventviewer.EventCache;
import zaltevo.v1153api1.sam.eventviewer.EventDecoder;
import zaltevo.v1153api1.sam.eventviewer.EventUtil;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.shared.ExtensionFileFilter;
import zaltevo.v1153api1.symbol.MelEntry;
import java.io.BufferedWriter;
import java.util.TimeZone;
import zaltevo.v1153api1.sam.configuration.ConfigUtilities;
import zaltevo.v1153api1.sam.configuration.ShowFeatureTableComparator;
import zaltevo.v1153api1.sam.jal.FeatureView;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.performancemonitor.DataCollectionType;
import zaltevo.v1153api1.sam.volume.LongRunOperation;
import zaltevo.v1153api1.sam.volume.LongRunOperationGenerator;
import zaltevo.v1153api1.sam.volume.LongRunOperationUtilities;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.EnergyStarData;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.SatType;
import zaltevo.v1153api1.symbol.TrayPower;
import java.util.Arrays;
import java.util.List;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.advanced.statecapture.EnclosureStateCapture;
import zaltevo.v1153api1.sam.diagnostics.RLSReport;
import zaltevo.v1153api1.sam.diagnostics.SASReport;
import zaltevo.v1153api1.sam.diagnostics.SOCReport;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.SasStatistics;
import zaltevo.v1153api1.symbol.SocData;
import java.util.Date;
import zaltevo.v1153api1.sam.jal.AlarmInfo;
import zaltevo.v1153api1.symbol.ControllerRedundancyMode;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.ParityCheckOnMediaTypeDescriptor;
import zaltevo.v1153api1.symbol.SACache;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.Battery;
import zaltevo.v1153api1.symbol.Controller;
import zaltevo.v1153api1.symbol.DdcTag;
import zaltevo.v1153api1.symbol.FeatureState;
import zaltevo.v1153api1.symbol.FunctionAction;
import zaltevo.v1153api1.symbol.FunctionID;
import zaltevo.v1153api1.symbol.FunctionStateDescriptor;
import zaltevo.v1153api1.symbol.FunctionStateReturned;
import zaltevo.v1153api1.symbol.IpV4ConfigMethod;
import zaltevo.v1153api1.symbol.IscsiEntityData;
import zaltevo.v1153api1.symbol.ScsiToAtaTranslatorData;
import java.net.Inet4Address;
import java.net.Inet6Address;
import zaltevo.v1153api1.sam.advanced.diagnosticdatacapture.DiagnosticDataCapture;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.GatherSupportDataCLI;
import zaltevo.v1153api1.sam.advanced.unreadablesectors.SectorTablePrinter;
import zaltevo.v1153api1.shared.DaysOfWeek;
import zaltevo.v1153api1.symbol.AutoConfigCandidate;
import zaltevo.v1153api1.symbol.AutoConfigCandidateList;
import zaltevo.v1153api1.symbol.AutoConfigTemplate;
import zaltevo.v1153api1.symbol.TrayPosition;
import zaltevo.v1153api1.symbol.TrayType;
import zaltevo.v1153api1.symbol.UnreadableSectorTableEntry;
import java.util.Calendar;
import java.util.GregorianCalendar;
import zaltevo.v1153api1.sam.drivesecurity.FDELockKeyStore;
import zaltevo.v1153api1.sam.drivesecurity.FileNotVerifiedException;
import zaltevo.v1153api1.sam.drivesecurity.UnreadableKeyException;
import zaltevo.v1153api1.sam.profile.DriveChannelProfile;
import zaltevo.v1153api1.symbol.DriveChannel;
import zaltevo.v1153api1.symbol.KeyIDInfo;
import zaltevo.v1153api1.symbol.LockKeyBlob;
import zaltevo.v1153api1.symbol.ResetConfigType;
import zaltevo.v1153api1.symbol.WrappedLockKey;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.shared.DeviceCoupler;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.volume.mirror.MirrorUtils;
import zaltevo.v1153api1.sam.volume.mirror.RemoteArrayWrapper;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsRequestType;
import zaltevo.v1153api1.symbol.InitiatorTargetInitialProperties;
import zaltevo.v1153api1.symbol.IscsiName;
import zaltevo.v1153api1.symbol.ScsiNodeName;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;
import zaltevo.v1153api1.symbol.TargetPortal;
import java.util.Map;
import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.advanced.dplcoredump.ShowCoreDumpInfo;
import zaltevo.v1153api1.sam.profile.FirmwareInventory;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.AuthenticationMethod;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DPLCoreDumpInfo;
import zaltevo.v1153api1.symbol.DigestMethod;
import java.util.HashMap;
import zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation.DbmValidation;
import zaltevo.v1153api1.sam.advanced.dplcoredump.RetrieveCoreDumpCommand;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.DBMUtils;
import zaltevo.v1153api1.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatisticsCli;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveDQTraceCLI;
import zaltevo.v1153api1.symbol.DatabaseMetadataReturned;
import zaltevo.v1153api1.symbol.SpecificDatabaseMetadata;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.CollectIOCDumpSupportData;
import zaltevo.v1153api1.sam.advanced.ibstatistics.GatherIbStatistics;
import zaltevo.v1153api1.sam.advanced.iscsistatistics.GatherIscsiStatistics;
import zaltevo.v1153api1.sam.advanced.iserstatistics.GatherIserStatistics;
import zaltevo.v1153api1.sam.advanced.nvmeoFStatistics.GatherNvmeoFStatistics;
import zaltevo.v1153api1.sam.profile.ProfileUtil;
import zaltevo.v1153api1.shared.DocumentWrapper;
import zaltevo.v1153api1.symbol.BlockExtent;
import zaltevo.v1153api1.symbol.ChannelType;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanData;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatus;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatusResults;
import zaltevo.v1153api1.symbol.SSDBlockAllocationScanStatusReturnData;
import java.util.HashSet;
import java.util.Iterator;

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
         
         if (returnCode.getValue() != ReturnCode.RETCODE_OK) {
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
         if (returnCode.getValue() != ReturnCode.RETCODE_OK) {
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
           case ReturnCode.RETCODE_OK:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_STATUS_OK");
             break;
             
           case ReturnCode.RETCODE_EMBEDDED_EKMS_KEYSERVER_INFO_MISSING:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_KEYSERVER_INFO_MISSING");
             break;
             
           case ReturnCode.RETCODE_EMBEDDED_EKMS_CLIENT_KEY_MISSING:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CLIENT_KEY_MISSING");
             break;
    
           case ReturnCode.RETCODE_EMBEDDED_EKMS_CLIENT_CERT_MISSING:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CLIENT_CERT_MISSING");
             break;
    
           case ReturnCode.RETCODE_EMBEDDED_EKMS_CLIENT_CERT_MISMATCH:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CLIENT_CERT_MISMATCH");
             break;
    
           case 920:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_CERT_EXPIRED");
             break;
    
           case 921:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_PROXY_NOT_RESPONDING");
             break;
    
           case ReturnCode.RETCODE_EMBEDDED_EKMS_AUTHENTICATION_FAILURE:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_AUTHENTICATION_FAILURE");
             break;
    
           case ReturnCode.RETCODE_EMBEDDED_EKMS_KEY_OWNER_REQUIRED:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_KEY_OWNER_REQUIRED");
             break;
    
           case ReturnCode.RETCODE_EMBEDDED_EKMS_SERVER_ERROR:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_SERVER_ERROR");
             break;
             
           case ReturnCode.RETCODE_EMBEDDED_EKMS_SERVER_CERT_MISSING:
             message = Resource.getString("SE_VERIFY_KMS_COMMUNICATION_SERVER_CERT_MISSING");
             break;
         
           case ReturnCode.RETCODE_EMBEDDED_EKMS_CONNECTION_FAILURE:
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
            if (returnCode.getValue() != ReturnCode.RETCODE_OK) {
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
      if (country == null || country.length() > 2) {
         String errorMessage = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_COUNTRY_CODE"), country, Integer.valueOf(m_Parser.getLine()));
         m_ExecutorUtils.handleError(2, errorMessage, null);
         return;
      }
      m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
      try {
         KMSCertificateFileReturn kmsCertificateFileReturn = m_Facade.generateCertificateSigningRequest(commonName, organization, organizationalUnit, locality, stateProvince,country);
         ReturnCode returnCode = kmsCertificateFileReturn.getReturnCode();
         if (returnCode.getValue() != ReturnCode.RETCODE_OK) {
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
         if (returnCode.getValue() != ReturnCode.RETCODE_OK) {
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


    void useAdminPassword(String password)
    {
        SCRIPT_TRACE.println(Level.INFO,"useAdminPassword invoked.");

        boolean isPasswordStrong = false;
        // check whether the password is strong
        isPasswordStrong = JALUtil.validateSecret(password, "^(?=.*\\d)(?=.*[A-Z])(?=.*[a-z])(?!.*\\s)(?=.*[^a-zA-Z0-9\\d]).{8,30}$");
        if(ExecutorUtils.isWeakPasswordAndNonDataRetention()){
            if(!isPasswordStrong && !password.isEmpty()){
                m_ExecutorUtils.handleWarning(MessageFormat.format(Resource.getString("SE_WARNING_PASSWORD_NOT_STRONG_WARNING"), Resource.getString("SE_ADMIN_PASSWORD_TYPE")));
            }
            m_Facade.specifyPassword(password);
            m_Password = password;
        }else{
            m_Facade.specifyPassword(password);
            m_Password = password;
        }
    }

    String getPassword()
    {
        return m_Password;
    }

    void resetBatteryAgeSA(String controllerSlot, String batterySlot) throws ScriptException
    {
        BatteryInfo[] batteryInfos   = null;
        SCRIPT_TRACE.println(Level.INFO,"Attempting to reset the battery's age.");

        if (batterySlot != null)
            batteryInfos = m_StorageArrayInfo.getBatteryInfosAt(batterySlot, false);
        else if (controllerSlot != null)
            batteryInfos = m_StorageArrayInfo.getBatteryInfosAt(controllerSlot, true);
        else    // all batteries
            batteryInfos = m_StorageArrayInfo.getBatteryInfos();

        if (batteryInfos.length == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_BATTERY_LOCATION_NOT_FOUND"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        for (int i = 0; i < batteryInfos.length; i++)
        {
            setBatteryReset(batteryInfos[i].getBatteryRef());
        }
    }

    private void setBatteryReset(ComponentRef batteryRef) throws ScriptException
    {
        BatteryParamsUpdateDescriptor batteryUpdate = new BatteryParamsUpdateDescriptor();

        batteryUpdate.setComponent(batteryRef);
        batteryUpdate.setResetBatteryAge(true);

        try // setting the batteries
        {
            m_Facade.setBatteryParams(batteryUpdate);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    void showSArray(Vector attributeList, boolean isShowSummary) throws ScriptException
    {
        boolean                            isHealthStatusRequested   = false;
        boolean                            isBatteryInfoRequested    = false;
        boolean                            isDefaultHostTypeRequested = false;
        boolean                            isIscsiNegotiationDefaultsRequested = false;
        boolean                            isUnconfiguredInitiatorsRequested = false;
        FailureTypeEntry[]                 failureEntries            = null; // SYMBOL
        String                             failureString             = null;
        String                             profileString = null;
        boolean                            allBatteriesNotInConfig   = true;
        IscsiNegotiationDefaults         iscsiNegotiationDefaults  = null; // SYMBOL
        IscsiNegotiableSessionSettings   iscsiSessionSettings    = null; // SYMBOL
        IscsiNegotiableConnectionSettings iscsiConnectionSettings = null; // SYMBOL

        SCRIPT_TRACE.println(Level.INFO,"Show storage array command called.");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        Enumeration attributes = attributeList.elements();

        if (isShowSummary)
        {
            Profile profile = new Profile(m_Facade);
            m_Out.println(profile.getSummarySectionString());
        }
        else
        {
            if (attributeList.size() == 0)
            {
                Profile profile = new Profile(m_Facade);
                profileString = profile.getProfileString();
                m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                m_Out.println(profileString);
                profile = null;
            }
        }//end if summary

        while (attributes.hasMoreElements())
        {
            Attribute attribute = (Attribute)attributes.nextElement();
            int attributeType = attribute.getAttributeType();
            switch(attributeType)
            {
                case 1: // battery
                    isBatteryInfoRequested = true;
                    break;

                case 8: // profile
                {
                    Profile profile = new Profile(m_Facade);
                    profileString = profile.getProfileString();
                    m_Out.println(Resource.getString("SE_SHOW_SARRAY_PROFILE"));
                    m_Out.println(profileString);
                    profile = null;
                    break;
                }

                case 346: // automatic load balancing
                {
                    String status = m_StorageArrayInfo.getAutoLoadBalancingEnabled() ? Resource.getString("ENABLED") : Resource.getString("DISABLED");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_AUTO_LOAD_BALANCING"), status));
                    break;
                }

                case 9: // health status
                    isHealthStatusRequested = true;
                    break;

                case 136: // iSCSI negotiation defaults
                    isIscsiNegotiationDefaultsRequested  = true;
                    break;

                case 231: // long running operations
                    displayLongRunningOperations();
                    break;

                case 97: // hot spare coverage
                {
                    Profile profile = new Profile(m_Facade);
                    profileString = profile.getHotSpareCoverageSummary();
                    m_Out.println(profileString);
                    profile = null;
                    break;
                }

                case 137: // unconfigured initiators
                case 425:
                    isUnconfiguredInitiatorsRequested = true;
                    break;
                case 35: // NVSRAM host type table
                {
                    Profile profile = new Profile(m_Facade);
                    profileString = profile.getNVSRAMHostTypeTable();
                    m_Out.println(profileString);
                    profile = null;
                    break;
                }

                case 43: // volume distribution
                    displayVolumeDistribution();
                    break;

                case 58: // preferred volume owners
                    displayPreferredVolumeOwners();
                    break;

                case 48: // default host type
                    isDefaultHostTypeRequested = true;
                    break;

                case 113: // controller time
                {
                    ControllerProfile controllerProfile = new ControllerProfile(m_Facade);
                    m_OneArgument[0] = ControllerInfo.getControllerSlotName(1);
                    m_Out.println(MessageFormat.format(Resource.getString("CONTROLLER"), m_OneArgument));
                    m_Out.println(controllerProfile.getControllerTime(m_ExecutorUtils.getControllerInfo(ControllerInfo.getControllerSlotName(1)), m_ExecutorUtils.getHostTimeZone()));
                    m_OneArgument[0] = ControllerInfo.getControllerSlotName(2);
                    m_Out.println(MessageFormat.format(Resource.getString("CONTROLLER"), m_OneArgument));
                    m_Out.println(controllerProfile.getControllerTime(m_ExecutorUtils.getControllerInfo(ControllerInfo.getControllerSlotName(2)), m_ExecutorUtils.getHostTimeZone()));
                    break;
                }

                case 410: // cache mirror protection information check
                {
                    String status = m_StorageArrayInfo.getCache().getCacheMirroringProtectionInformation() ? Resource.getString("ENABLED") : Resource.getString("DISABLED");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_CACHE_MIRROR_PI_CHECK"), status));
                    break;
                }

                case 431: // host connectivity reporting
                {

                    String status = m_StorageArrayInfo.getHostConnectivityReportingEnabled() ? Resource.getString("ENABLED"): Resource.getString("DISABLED");
                    m_Out.println(MessageFormat.format(Resource.getString("SE_HOST_CONNECTIVITY_REPORTING"), status));
                    break;
                }

                case 81: // premium features
                {
                    displayPremiumFeatures();
                    break;
                }

                default:
					SCRIPT_TRACE.println(Level.WARNING, "Unhandled attribute type: {0}", attributeType);
					assert false : attributeType;

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SHOW_SARRAY"), m_Parser.getLine());
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            } //end switch attributeType
        } // while attributes has Elements

        if (isHealthStatusRequested)
        {
            // clock skew is not checked while the array is locked down
            if (!m_Facade.isLockedDown())
                checkControllerClocks();

            // failureList
            try // test health status
            {
                failureEntries  = m_Facade.getRecoveryFailureList();

                if (m_Facade.getSaData().getFixing())
                {
                    m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL_FIXING"));

                    if (failureEntries.length > 0)
                    {
                        m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));

                        for (int i=0; i < failureEntries.length; i++)
                        {
                            DetailedInfo detailedInfo = new DetailedInfo();

                            failureString = RecoveryUtil.getFailureString(failureEntries[i], m_StorageArrayInfo);

                            detailedInfo.buildInfo(failureEntries[i], m_Facade);

                            m_Out.println(failureString);
                            m_Out.println(detailedInfo.getDetailedInfoString());
                        }
                    }
                }
                else if (m_Facade.getSaData().getNeedsAttention())
                {
                    if (failureEntries.length > 0)
                    {
                        m_Out.println(Resource.getString("SE_HEALTH_STATUS_SUB_OPTIMAL"));

                        for (int i=0; i < failureEntries.length; i++)
                        {
                            DetailedInfo detailedInfo = new DetailedInfo();

                            failureString = RecoveryUtil.getFailureString(failureEntries[i], m_StorageArrayInfo);

                            detailedInfo.buildInfo(failureEntries[i], m_Facade);

                            m_Out.println(failureString);
                            m_Out.println(detailedInfo.getDetailedInfoString());
                        }
                    }
                }
                else
                {
                    m_Out.println(Resource.getString("SE_HEALTH_STATUS_OPTIMAL"));
                }
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_HEALTH_STATUS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;   // kick out on a failure of series of show attributes
            }
        }

        if (isBatteryInfoRequested)
        {
            BatteryInfo[] batteryInfos = m_StorageArrayInfo.getBatteryInfos();
            int i;
            for (i = 0; i < batteryInfos.length; i++)
            {
                if (batteryInfos[i].getStatus().getValue() != BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG)
                {
                    allBatteriesNotInConfig = false;
                    break;
                }
            }
            if (allBatteriesNotInConfig)
            {
                m_Out.println(Resource.getString("SE_NOBATTERY_SHOW_SA_BATTERY"));
                return;
            }
            else
            {
                for (i = 0; i < batteryInfos.length; i++)
                {
                    if (batteryInfos[i].getStatus().getValue() != BatteryStatus.BATTERY_STAT_NOT_IN_CONFIG)
                    {
                        Vector batteryData = Profile.getBatteryPropertiesFor(batteryInfos[i], m_StorageArrayInfo);
                        for (int j = 0; j < batteryData.size(); j++)
                        {
                            StringBuffer stringBuffer = (StringBuffer)batteryData.elementAt(j);
                            String outString = null;
                            if (j == 0)
                                outString = stringBuffer.toString();
                            else
                                outString = "   " + stringBuffer.toString();
                            m_Out.println(outString);
                        }
                    }
                }
            }
        }

        if (isDefaultHostTypeRequested)
        {
            // the default host value may be unavailable
            if (m_Facade.getStorageArrayInfo().getDefaultHostValue() != null)
            {
                Object[] args = new Object[2];
                args[0] = m_Facade.getStorageArrayInfo().getDefaultHostValue().getHostTypeName();
                args[1] = new Integer(m_Facade.getStorageArrayInfo().getDefaultHostTypeIndex());
                m_Out.println(MessageFormat.format(Resource.getString("PROFILE_DEFAULT_HOST_TYPE"), args));
            }
            else
            {
                m_Out.println(Resource.getString("SE_SHOW_NOT_AVAILABLE"));
            }
        }

        if (isIscsiNegotiationDefaultsRequested)
        {
            try
            {
                iscsiNegotiationDefaults = m_Facade.getIscsiNegotiationDefaults();
            }
            catch(ManagementOperationFailedException e)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString    = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_ISCSI_NEGOTIATION_DEFAULTS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }

            iscsiSessionSettings    = iscsiNegotiationDefaults.getSessionDefaults();
            iscsiConnectionSettings = iscsiNegotiationDefaults.getConnectionDefaults();

            m_Out.println(buildIscsiNegotiationDefaultsString(iscsiSessionSettings, iscsiConnectionSettings));
        }
        if (isUnconfiguredInitiatorsRequested)
        {
            InitiatorNodeName[] initiatorNodeNames;
            try
            {
                initiatorNodeNames = m_Facade.getUnconfiguredInitiators();
            }
            catch(ManagementOperationFailedException e)
            {
                SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_UNCONFIGURED_INITIATORS"), m_Parser.getLine());
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;   // kick out on a failure of series of show attributes
            }

            for (InitiatorNodeName initiatorNodeName : initiatorNodeNames)
            {
                int nodeNameInterfaceType = initiatorNodeName.getNodeName().getIoInterfaceType().getValue();
                switch (nodeNameInterfaceType)
                {
                    case 5: // iSCSI
                        m_Out.println(Utilities.getStringFromUTF8EncodedBytes(initiatorNodeName.getNodeName().getIscsiNodeName().getValue()));
                        break;
                    case 8: // NVMe
                        m_Out.println(Utilities.getStringFromUTF8EncodedBytes(initiatorNodeName.getNodeName().getNvmeNodeName().getValue()));
                        break;
                    default:
                        SCRIPT_TRACE.println(Level.WARNING, "Unhandled initiatorNodeName's IoInterfaceType: {0}", nodeNameInterfaceType);
                        assert false : nodeNameInterfaceType;
                        break;
                }
            }
        }
    }//end showSArray

    void showSuperProvisioningBlockAllocationScanStatus() throws ScriptException
    {
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        displaySsdBlockAllocationScanStatus();
    }

    /**
     * Outputs the String passed in on the command line.
     *
     * @param string - the String to show command output.
     * @return Nothing.
     */
    void showString(String string)
    {
        SCRIPT_TRACE.println(Level.INFO,"Show string command called.");
        m_Out.println(string);
    }

    /**
     * Closes the writer assocaited with the sArrayCmdLineData Array
     * @param none.
     * @return nothing.
     */
    void closeSArrayFileWriter()
    {
        // close the writer
        try
        {
            m_SArrayFileWriter.close();
        }
        catch (IOException ioe)
        {
            Trace.println(79, Level.SEVERE,"IOException thrown during writer close");
        }

        m_SArrayFileWriter = null;
    }

    void saveConfigurationData(String filename, boolean isGlobalSettings, boolean isVolumeConfigAndSettings, boolean isHostTopology, boolean isLunMappings) throws ScriptException
    {
        if(isHostTopology){
            ArrayList<String> invalidOSHostList = JALUtil.getHostsWithInvalidHostTypes(m_Facade.getStorageArrayInfo());
            if(invalidOSHostList.size() > 0){
                StringBuffer hostListBuffer = new StringBuffer();
                for (String host : invalidOSHostList){
                    hostListBuffer.append(host).append(System.getProperty("line.separator"));
                }
                m_ExecutorUtils.handleWarning(MessageFormat.format(Resource.getString("SE_WARNING_UNDEFINED_HOST_TYPES"), hostListBuffer.toString()));
            }
        }
        String outputFilename = m_ExecutorUtils.translateOutputFile(filename, ScriptEngineFileService.OutputFileType.TEXT);
        createSArrayFileWriter(outputFilename);
        if (m_SArrayFileWriter != null)
        {
            try
            {
                new SaveConfig(m_Facade, m_SArrayFileWriter).replicate(isGlobalSettings, isVolumeConfigAndSettings, isLunMappings, isHostTopology);
            }
            catch(SaveConfigException ex)
            {
                m_TwoArguments[0] = m_FilePath;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString     = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_CONFIG_MESSAGE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }// end catch SaveConfigException

            closeSArrayFileWriter();
        }
    }



    /**
    * Uploads the elements from the Major Event Log into a file or
    * a comma separated value file.
    */
    void uploadMELEntries(String fileName, int eventType, int eventCount, boolean hasNoVisibilityCheck) 
                                                                     throws ScriptException {
        Vector melEntries = null;
        Vector toolMelEntries = null;
        String csvExtension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
        String fileExtension = null;
        boolean commaDelimitFormat = false;
        long mostRecentSeqNum = 0;
        Vector melEventstoPrint = null;
        String outputFileName = null;
        
        SCRIPT_TRACE.println(Level.INFO, "uploading MEL entries to file " + fileName);
        
        try {
            SCRIPT_TRACE.println(Level.INFO, "getting MEL log all entries.");
            melEntries = new EventCache(m_Facade);
        
            if (eventType == 0) {
                SCRIPT_TRACE.println(Level.INFO, "getting MEL log critical entries only.");
                melEntries = new CriticalEventCache(m_Facade);
                
                if (eventCount == 0)  {
                    // The cache must be updated before its events can be read.
                    ((CriticalEventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck(
                                                                 (CriticalEventCache)melEntries, 0);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache(
                                                    (CriticalEventCache)melEntries, 0);
                } else {
                    // The most recent sequence number is taken from a full EventCache.
                    toolMelEntries = new EventCache(m_Facade);
                    mostRecentSeqNum = ((EventCache)toolMelEntries).getMostRecentSeqNum();
                    ((CriticalEventCache)melEntries).setAllEventsMostRecentSeqNum(mostRecentSeqNum);
                    ((CriticalEventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck(
                                          (CriticalEventCache)melEntries, 0);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache(
                                          (CriticalEventCache)melEntries, 0);
                }
            } else if (eventType == -1) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, -1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, -1);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, -1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, -1);
                }
            } else if (eventType == 1) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 1);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 1);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 1);
                }
            } else if (eventType == 5) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 5);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 5);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 5);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 5);
                }
            } else if (eventType == 7) {
                if (eventCount == 0)  {
                    ((EventCache)melEntries).update();
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 7);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 7);
                } else {
                    ((EventCache)melEntries).update(eventCount);
                    if (hasNoVisibilityCheck)
                      melEventstoPrint = EventUtil.getEventsFromCacheNoVisibilityCheck((EventCache)melEntries, 7);
                    else
                      melEventstoPrint = EventUtil.getEventsFromCache((EventCache)melEntries, 7);
                }
            }
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString(
                "SE_ERROR_GETTING_EVENT_CACHE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                                                 m_ErrorString, e);
            
            return;
        }

        // Translate the given name into the file name to save to.
        outputFileName = m_ExecutorUtils.translateOutputFile(fileName,
                                    ScriptEngineFileService.OutputFileType.TEXT);
        
        SCRIPT_TRACE.println(Level.INFO, "writing MEL log entries to file " + outputFileName);
        
        // If we have the right extension then save MEL log entries to CSV file.
        fileExtension = ExtensionFileFilter.getExtension(new File(outputFileName));
        
        if ((fileExtension != null) && (fileExtension.equals(csvExtension))) {
            SCRIPT_TRACE.println(Level.INFO, "saving MEL log to comma separated value format.");
            commaDelimitFormat = true;
        }
            
        TimeZone timeZone = m_ExecutorUtils.getHostTimeZone();
        
        // If we are not printing to comma separated value file print
        // each event as text.
        if (!commaDelimitFormat) {
            
            createSArrayFileWriter(outputFileName);
            
            if (m_SArrayFileWriter != null) {
                
                PrintWriter printWriter = new PrintWriter(
                                          new BufferedWriter(m_SArrayFileWriter), true);
                
                for (int i = 0; i < melEventstoPrint.size(); i++) {
                    EventDecoder.print((MelEntry)melEventstoPrint.elementAt(i), printWriter, timeZone);
                }
            }    
            
	        if (m_SArrayFileWriter != null)
	            closeSArrayFileWriter();
	        
        } else {
            
            //Components of a comma separated file writer.
            ArrayList reportData = new ArrayList();
            CSVWriter csvWriter = null;
            String [] headerString = null;
            String [] reportLine = null;
            
            try {
                
                csvWriter = new CSVWriter(outputFileName);
                headerString = EventDecoder.getHeader();
                
                csvWriter.openWriter();
                csvWriter.setHeadings(headerString);
                
                for (int i = 0; i < melEventstoPrint.size(); i++) {
                    reportLine = EventDecoder.gatherEventData((MelEntry)melEventstoPrint.elementAt(i),
                                                                          timeZone);
                    reportData.add(reportLine);
                }
                
                csvWriter.setOutputData(reportData);
                csvWriter.writeSimpleReport();
                csvWriter.closeWriter();
                
            } catch (Exception e) {
                m_TwoArguments[0] = new String(fileName);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                    "SE_ERROR_WRITING_EVENT_CACHE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, 
                                                     m_ErrorString, null);
            }
        }
    }
    
    /**
     * This method will handle the Upload Operation command.  It receives
     * a Vector that holds the attribute value pairs given for this command.
     */
    void performUploadOperation(String fileName, Vector attributeList)
                                            throws ScriptException {
     
        Enumeration attributes = null;
        Attribute attribute = null;
        IntegerAttributeValuePair intPair = null;
        BooleanAttributeValuePair boolPair = null;
        
        int eventCount = 0;
        boolean forceSave = false;
        
        Vector saveConfigAttributes = null;
        Vector allEventsAttributes = null;
        Vector configAttributes = null;
        
        Attribute attributePair = null;
        
        boolean isGlobalSettings = true;
        boolean isVolumeConfigAndSettings = true;
        boolean isHostTopology = false;
        boolean isLunMappings = false;
        
        int driveChannelId = -1; //initialized to -1 for invalid channel.
        
        boolean noLockRequired = false;
        int sdksubsetId = CSBSubset.COMPLETE.getSubsetID();
        long timeStamp = System.currentTimeMillis(); //default to current time.

        SCRIPT_TRACE.println(Level.INFO, "UploadOperation command called.");

        // Get storage array information required to perform the operation
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Enumerate all attributes and take appropriate actions
        attributes = attributeList.elements();
        while (attributes.hasMoreElements()) {
            attribute = 
                (Attribute)attributes.nextElement();
            
            // The type of the attribute decides the action.
            switch (attribute.getAttributeType()) {
                
            case 50:
                performStateCapture(fileName);
                break;
            case 51:
                
                saveConfigAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < saveConfigAttributes.size(); i++) {
                    attributePair = (Attribute)saveConfigAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                    case 89:
                        isGlobalSettings = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                        
                    case 90:
                        isVolumeConfigAndSettings = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                    
                    case 91:
                        isHostTopology = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                        
                    case 92:
                        isLunMappings = ((BooleanAttributeValuePair)attributePair).getValue();
                        break;
                    
                    case 93:
                        isHostTopology = true;
                        isLunMappings = true;
                        break;
                    }
                }
                
                saveConfigurationData(fileName, isGlobalSettings, isVolumeConfigAndSettings,
                                                    isHostTopology, isLunMappings);
                
                break;
                
            case 52:
            	Vector performanceStatsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
            	
            	int monitorInterval = 0;
            	int monitorIterations = 0;
            	
            	Attribute monitorIntervalAttribute = m_ExecutorUtils.getAttributeFromList(
            			performanceStatsAttributes, 68);
            	        	
            	Attribute monitorIterationsAttribute = m_ExecutorUtils.getAttributeFromList(
            			performanceStatsAttributes, 69);
            		
            	if (monitorIntervalAttribute != null)
            		monitorInterval = ((IntegerAttributeValuePair)monitorIntervalAttribute).getValue();
            	
            	if (monitorIterationsAttribute != null)
            		monitorIterations = ((IntegerAttributeValuePair)monitorIterationsAttribute).getValue();
            	
            	capturePerformanceStats(fileName, monitorInterval, monitorIterations);
            	
            	break;
            	
            case 53:
            	
            	getReadLinkStatusDiagnostics(fileName);
            	
            	break;
                
            case 56:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 0, eventCount, forceSave);
                
                break;
                
            case 57:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, -1, eventCount, forceSave);
                
                break;
                
            case 228:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 1, eventCount, forceSave);
                
                break;
                
            case 229:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 5, eventCount, forceSave);
                
                break;
                
            case 230:
                
                allEventsAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < allEventsAttributes.size(); i++) {
                    
                    attributePair = (Attribute)allEventsAttributes.elementAt(i);
                    switch (attributePair.getAttributeType()) {
                     
                    case 244:
                        intPair = (IntegerAttributeValuePair)attributePair;
                        eventCount = intPair.getValue();
                        break;
                        
                    case 245:
                        boolPair = (BooleanAttributeValuePair)attributePair;
                        forceSave = boolPair.getValue();
                        break;
                    } 
                }
                
                uploadMELEntries(fileName, 7, eventCount, forceSave);
                
                break;

            case 129:
                
                performEnclosureStateCapture(attributes, fileName);
                break;
                
            case 94:
                
                configAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
                
                for (int i = 0; i < configAttributes.size(); i++) {
                    attributePair = (Attribute)configAttributes.elementAt(i);
                    
                    switch (attributePair.getAttributeType()) {
                        case 235:
                            noLockRequired = ((BooleanAttributeValuePair)attributePair).getValue();
                            break;
                            
                        case 323:
                            sdksubsetId = ((IntegerAttributeValuePair)attributePair).getValue();
                            break;
                            
                        case 324:
                            timeStamp = ((LongAttributeValuePair)attributePair).getValue() * 1000L; //convert to millisecond.
                            break;
                    }
                }
                
                gatherSupportData(fileName, noLockRequired, sdksubsetId, timeStamp);
                
                break;
               
            case 223:
                
                gatherFirmwareInventory(fileName);
                
                return;

            case 259:
                if (SamUtilities.isVeosArray(m_Facade.getStorageArrayInfo())) {
                	//VEOS arrays deliver the core dump as a subset of the support data.
                	gatherSupportData(fileName, true, CSBSubset.COREDUMP.getSubsetID(), timeStamp);
                } else {
                	retrieveCoreDump(fileName);
                }
                return;

            case 313:
                
                saveIOPathStatistics(fileName);
                return;
            
            case 175:
            case 218:
            case 335:
            case 413: {
                
                // The next attribute gives the kind of statistics to save.
                attributePair = (Attribute)attributes.nextElement();
                int statType = attributePair.getAttributeType();
                switch (statType) {
                case 176:
                case 177:
                    saveInterfaceStatistics(fileName, attribute.getAttributeType(), statType);
                    break;
                default:
                    SCRIPT_TRACE.println(Level.INFO, "Unhandled attribute type: {0}", statType);
                    assert false : statType;
                    break;
                }
                break;
            }
                
            case 127:
                
            	getSOCDiagnostics(fileName);
            	break;
            	
            case 132:
            	
            	getSasPhyLogs(fileName);
            	break;
            	
            case 347: {
            	
            	Vector albAttributes = (Vector)((ObjectAttributeValuePair)attribute).getObject();
            	int numberOfDays = 0;
            	
            	for (int i = 0; i < albAttributes.size(); i++) {
            		attributePair = (Attribute)albAttributes.elementAt(i);
            		if (attributePair.getAttributeType() == 348) {
            			numberOfDays = ((IntegerAttributeValuePair)attributePair).getValue();
            			break;
            		}
            	}
            	
            	saveAutoLoadBalanceStats(fileName, numberOfDays);
            	return;
            }
            
            default:
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString(
                   "SE_INVALID_PARAMETER_UPLOAD_OPERATION"), m_OneArgument);
                
                m_ExecutorUtils.handleError(
                    4,
                        m_ErrorString, null);
                return;
            }   
        }
    }

	void saveAutoLoadBalanceStats(String fileName, int numberOfDays) throws ScriptException {
		if (!SamUtilities.isProductCapabilitySupported(72, m_Facade)) {		
			m_ErrorString = Resource.getString("SE_AUTO_SUPPORT_NOT_CAPABLE");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}
		
		CollectAutoLoadBalanceStats albStatsCollector = new CollectAutoLoadBalanceStats(m_Facade, numberOfDays);
		String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);
		
		try {
			albStatsCollector.collectStatsForCLI(outputFileName, numberOfDays);
		} catch (ManagementOperationFailedException e) {
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_AUTO_LOAD_STATS"), e);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		} catch (Exception ex) {
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVING_AUTO_LOAD_STATS"), ex);
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
	}


    void capturePerformanceStats(String fileName, int monitorInterval, int monitorIterations) throws ScriptException {
        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);
        File outFile = new File(outputFileName);
        CSVWriter csvWriter = null;
        int retCode = 0;
        int sampleTime = 0;
        int sampleIterations = 0;

        SCRIPT_TRACE.println(Level.INFO, "inside capturePerformanceStats in CommandExecutor");

        m_CapturePerfStats = new CapturePerfStats(m_Facade);

        if (monitorInterval != 0) {
            sampleTime = monitorInterval * 1000;
        } else if (ExecutorUtils.m_PerformanceMonitorSampleInterval != 0) {
            sampleTime = ExecutorUtils.m_PerformanceMonitorSampleInterval * 1000;
        } else {
            sampleTime = 5000;
        }

        if (monitorIterations != 0) {
            sampleIterations = monitorIterations;
        } else if (ExecutorUtils.m_PerformanceMonitorSampleIterations != 0) {
            sampleIterations = ExecutorUtils.m_PerformanceMonitorSampleIterations;
        } else {
            sampleIterations = 1;
        }

        try {
            csvWriter = new CSVWriter(outFile);
            csvWriter.openWriter();
        } catch (IOException e) {
            m_TwoArguments[0] = new String(fileName);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        retCode = m_CapturePerfStats.getLatestPerfStats(sampleTime, sampleIterations, csvWriter, DataCollectionType.ALL);

        if (retCode != 0) {

            m_CapturePerfStats.getLatestPerfStats(sampleTime, sampleIterations, csvWriter, DataCollectionType.ALL);

            m_OneArgument[0] = m_StorageArrayInfo.getUserAssignedLabel();

            switch (retCode) {
                case 1:
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ACCESS_CONTROLLER_ERROR"),m_OneArgument);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;

                case 2:
                    m_ErrorString = Resource.getString("SE_MISMATCHED_BOOT_TIMES");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;

                case 3:
                    m_ErrorString = Resource.getString("SE_MISMATCHED_OWNERSHIPS");
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;

                default:
                    m_ErrorString = MessageFormat.format(Resource.getString("UPLOAD_PERFSTATS_UNKNOWN_EXCEPTION"),m_OneArgument);
                    m_ExecutorUtils.handleError(6, m_ErrorString, null);
                    break;
            }
        }

        try {
            csvWriter.closeWriter();
        } catch (IOException e) {
            m_TwoArguments[0] = new String(fileName);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_WRITER_MESSAGE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }


    }

    void performStateCapture(String fileName) throws ScriptException {

        //need to convert fileName to output filename

        String outputFileName;
        outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);

        SCRIPT_TRACE.println(Level.INFO, "inside performStateCapture");

        SEStateCaptureRequester requester = new SEStateCaptureRequester(outputFileName, m_Out, m_Facade);

        try {
            // this call throws a ManagementOperationFailedException
            requester.startStateCapture();
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STATE_CAPTURE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }

    }

    void setPerfMonValues(int interval, int iterations) {
        if (interval != 0) {
            ExecutorUtils.m_PerformanceMonitorSampleInterval = interval;
        }

        if (iterations != 0) {
            ExecutorUtils.m_PerformanceMonitorSampleIterations = iterations;
        }
    }

    void showPowerInfo() throws ScriptException {
        // First get the energy and power info from the storage array.
        EnergyStarData data;

        try {
            int tableSize = 0;
            int rowNumber = 0;
            TextDocumentWrapper document = new TextDocumentWrapper();
            data = m_Facade.getEnergyStarData();
            document.addTextLine
                    (MessageFormat.format(Resource.getString("TOTAL_POWER_DRAWN"), Integer.valueOf((data.getTotalPower()))));
            document.addTextLine(MessageFormat.format(Resource.getString("NUMBER_OF_TRAYS"), Integer.valueOf(data.getNumberOfTrays())));
            document.addTextLine(Resource.getString("TRAY_POWER_INPUT_DETAILS"));

            // Fill in the table columns.
            TrayPower[] trayPower;
            trayPower = data.getTrayPower();
            for (int i = 0; i < data.getNumberOfTrays(); i++) {
                tableSize += trayPower[i].getNumberOfPowerSupplies();
            }

            // Allocate the tray power table - columns are (tray ID, power supply ID, power input).
            DocumentTableCell[][] table = new DocumentTableCell[tableSize][3];
            DocumentTableCell[] headers = new DocumentTableCell[3];
            headers[0] = new DocumentTableCell(Resource.getString("TRAY_ID"));
            headers[1] = new DocumentTableCell(Resource.getString("POWER_SUPPLY_SERIAL_NUMBER"));
            headers[2] = new DocumentTableCell(Resource.getString("INPUT_POWER"));

            for (int i = 0; i < data.getNumberOfTrays(); i++) {
                for (int j = 0; j < trayPower[i].getNumberOfPowerSupplies(); j++) {
                    table[rowNumber][0] = new DocumentTableCell(Integer.toString(trayPower[i].getTrayID()));
                    table[rowNumber][1] = new DocumentTableCell(Integer.toString(j));
                    table[rowNumber][2] = new DocumentTableCell(MessageFormat.format(Resource.getString("NUMBER_OF_WATTS"),
                            Integer.valueOf(trayPower[i].getInputPower()[j])));
                    rowNumber++;
                }
            }
            document.indent();
            document.addTable(headers, table, null);
            document.unindent();
            m_Out.println(document.getContents().toString());
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_ENERGY_STAR_DATA"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    void displayPreferredVolumeOwners() throws ScriptException {

        ControllerInfo preferredController = null;

        Vector volumes = null;
        Vector groups = null;
        VolumeInfo volumeInfo = null;

        SCRIPT_TRACE.println(Level.INFO, "displayPreferredOwnership) for the StorageArray");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Step through all the groups and base the output on the values stored in the VolumeInfo (no need to output volgroup stuff here)
        groups = m_StorageArrayInfo.getSortedVolumeGroupInfos();
        for (int i = 0; i < groups.size(); i++) {
            volumes = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(((VolumeGroupInfo) groups.elementAt(i)).getVolumeGroupRef());
            for (int j = 0; j < volumes.size(); j++) {
                volumeInfo = (VolumeInfo) volumes.elementAt(j);
                preferredController = volumeInfo.getPreferredManagerInfo();
                m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
                m_TwoArguments[1] = preferredController.getControllerSlotName();
                m_Out.println(MessageFormat.format(Resource.getString("SE_PREFERRED_VOLUME_OWNERS"), m_TwoArguments));
            }
        }
    }

    void displayVolumeDistribution() throws ScriptException {
        ControllerInfo owningController = null;

        Vector volumes = null;
        Vector groups = null;
        VolumeInfo vol = null;

        SCRIPT_TRACE.println(Level.INFO, "displayVolumeDistribution) for the StorageArray");

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        //Step through all the groups and base the output on the values stored in the VolumeInfo (no need to output volgroup stuff here)
        groups = m_StorageArrayInfo.getSortedVolumeGroupInfos();
        for (int i = 0; i < groups.size(); i++) {
            volumes = m_StorageArrayInfo.getSortedVolumeInfosInVolGroup(((VolumeGroupInfo) groups.elementAt(i)).getVolumeGroupRef());
            for (int j = 0; j < volumes.size(); j++) {
                vol = (VolumeInfo) volumes.elementAt(j);
                owningController = vol.getCurrentManagerInfo();
                m_TwoArguments[0] = vol.getUserAssignedLabel();
                m_TwoArguments[1] = owningController.getControllerSlotName();
                m_Out.println(MessageFormat.format(Resource.getString("SE_VOLUME_DISTRIBUTION"), m_TwoArguments));
            }
        }
    }

    void displayLongRunningOperations() throws ScriptException {
        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
        LongLivedOpsProgressReturn result = null;
        String profileString = null;

        // get a list of running LRO from the SA
        try {
            result = m_Facade.getLongLivedOpsProgress();
        } catch (ManagementOperationFailedException e) {
            Trace.getComponent(126).printStackTrace(Level.SEVERE, e);

            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_LONG_LIVED_OPER"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        LongLivedOperation[] longLivedOperations = result.getLongLivedOpsProgress();

        // build a list of operations
        List<LongRunOperation> operationList = new ArrayList<LongRunOperation>();
        for (LongLivedOperation longLivedOperation : longLivedOperations) {
            LongRunOperation operation = LongRunOperationGenerator.createOperation(longLivedOperation, storageArrayInfo);
            if (operation != null) {
                operationList.add(operation);
            }
        }

        // build the table to display
        profileString = buildLongRunOperationTable(operationList);

        // display the information
        m_Out.println(profileString);

    }

    private String buildLongRunOperationTable(List<LongRunOperation> operationList) {
        TextDocumentWrapper document = new TextDocumentWrapper();
        int rowIndex = 0;
        int totalNumRows = 0;
        StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

        document.indent();
        document.addTextLine(Resource.getString("LONG_RUN_OPER_TABLE_HEADER"));

        DocumentTableCell[] headers = getLongRunnOperTableHeaders();

        if (operationList.size() == 0) {
            document.addTextLine(Resource.getString("LONG_RUN_NO_OPERATION"));
            return document.getContents().toString();
        }

        // First count how many rows we need
        totalNumRows += operationList.size();
        for (LongRunOperation operation : operationList) {
            for (LongRunOperation child : operation.getChildren()) {
                if (child.getOperationStatus() != -1) {
                    totalNumRows++;
                }
            }
        }

        // Then build the table
        DocumentTableCell[][] table = new DocumentTableCell[totalNumRows][4];
        for (LongRunOperation operation : operationList) {
            // First add the parent row
            table[rowIndex][0] = new DocumentTableCell(LongRunOperationUtilities.getLogicalDeviceName(saInfo, operation.getSYMbolRef()));
            table[rowIndex][1] = new DocumentTableCell(operation.getOperationType());
            table[rowIndex][2] = new DocumentTableCell(LongRunOperationUtilities.getStatus(operation.getOperationStatus()));
            table[rowIndex][3] = new DocumentTableCell(operation.getTimeToComplete());
            rowIndex++;

            // Now add the child rows, skipping those with status -1
            List<LongRunOperation> children = operation.getChildren();
            for (LongRunOperation child : children) {
                if (child.getOperationStatus() != -1) {
                    table[rowIndex][0] = new DocumentTableCell(LongRunOperationUtilities.getLogicalDeviceName(saInfo, child.getSYMbolRef()));
                    table[rowIndex][1] = new DocumentTableCell(child.getOperationType());
                    table[rowIndex][2] = new DocumentTableCell(LongRunOperationUtilities.getStatus(child.getOperationStatus()));
                    table[rowIndex][3] = new DocumentTableCell(child.getTimeToComplete());
                    rowIndex++;
                }
            }
        }

        document.addTable(headers, table, LRO_TABLE_WIDTHS);
        document.unindent();
        return document.getContents().toString();
    }

    private DocumentTableCell[] getLongRunnOperTableHeaders() {
        DocumentTableCell[] headers = new DocumentTableCell[4];

        headers[0] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_LOGICALDEVICE"));
        headers[1] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_OPERATION"));
        headers[2] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_STATUS"));
        headers[3] = new DocumentTableCell(Resource.getString("LONG_RUN_OPER_COL_TIME_REMAIN"));

        return headers;
    }

    void displayPremiumFeatures() {
        int i = 0;
        TextDocumentWrapper document = new TextDocumentWrapper();
        DocumentTableCell[] header = new DocumentTableCell[2];
        header[0] = new DocumentTableCell(Resource.getString("SE_PREMIUM_FEATURES_FEATURE_COLUMN_HEADING"));
        header[1] = new DocumentTableCell(Resource.getString("SE_PREMIUM_FEATURES_STATUS_COLUMN_HEADING"));
        FeatureView[] featureViews = m_StorageArrayInfo.getFullFeatureViews(true);

        DocumentTableCell[][] contents = new DocumentTableCell[featureViews.length][2];

        for (FeatureView featureView : featureViews) {
            //1. get capability
            Capability capability = featureView.getCapability();

            //2. getFeatureIdentifierAsPerCLI
            String featureName = getFeatureIdentifierAsPerCLI(capability);

            //3. getFeatureStatus
            String featureStatus = ConfigUtilities.fetchFeatureStatus(featureView, m_StorageArrayInfo).toString();

            contents[i][0] = new DocumentTableCell(featureName);
            contents[i][1] = new DocumentTableCell(featureStatus);
            i++;
        }

        Arrays.sort(contents, new ShowFeatureTableComparator(0, 1));

        document.addTable(header, contents, null);

        m_Out.println(document.getContents().toString());
    }


    /**
     * Maps a feature capability code to the feature identifier used by the CLI.
     */
    String getFeatureIdentifierAsPerCLI(Capability capability) {
        
        String featureId =  new String();
        switch ( capability.getValue()){
        case 2:
            featureId = Resource.getString("STORAGEPARTITION4");
            break;
        case 7:
            featureId = Resource.getString("STORAGEPARTITION8");
            break;
        case 8:
            featureId = Resource.getString("STORAGEPARTITION2");
            break;
        case 9:
            featureId = Resource.getString("STORAGEPARTITIONMAX");
            break;
        case 10:
            featureId = Resource.getString("STORAGEPARTITION64");
            break;
        case 11:
            featureId = Resource.getString("STORAGEPARTITION16");
            break;
        case 12:
        case 114:
            featureId = Resource.getString("SNAPSHOT");
            break;
        case 13:
        case 107:
            featureId = Resource.getString("REMOTE_MIRRORING");
            break;
        case 14:
            featureId = Resource.getString("VOLUME_COPY");
            break;
        case 16:
            featureId = Resource.getString("MIXED_DRIVE_TYPES");
            break;
        case 17:
            featureId = Resource.getString("GOLD_KEY");
            break;
        case 20:
            featureId = Resource.getString("STORAGEPARTITION128");
            break;
        case 21:
            featureId = Resource.getString("STORAGEPARTITION256");
            break;
        case 22:
            featureId = Resource.getString("RAID6");
            break;
        case 23:
            featureId = Resource.getString("PERFORMANCE_TIER");
            break;
        case 24:
            featureId = Resource.getString("STORAGEPARTITION32");
            break;
        case 25:
            featureId = Resource.getString("STORAGEPARTITION96");
            break;
        case 26:
            featureId = Resource.getString("STORAGEPARTITION192");
            break;
        case 27:
            featureId = Resource.getString("STORAGEPARTITION512");
            break;
        case 28:
            featureId = Resource.getString("REMOTE_MIRROR16");
            break;
        case 29:
            featureId = Resource.getString("REMOTE_MIRROR32");
            break;
        case 30:
            featureId = Resource.getString("REMOTE_MIRROR64");
            break;
        case 31:
            featureId = Resource.getString("REMOTE_MIRROR128");
            break;
        case 32:
            featureId = Resource.getString("SNAPSHOT4");
            break;
        case 33:
            featureId = Resource.getString("SNAPSHOT8");
            break;
        case 34:
            featureId = Resource.getString("SNAPSHOT16");
            break;
        case 35:
            featureId = Resource.getString("SNAPSHOT2");
            break;
        case 36:
        	featureId = Resource.getString("SAFESTORE_SECURITY");
        	break;
        case 37:
        	featureId = Resource.getString("PROTECTION_INFORMATION");
        	break;
        case 38:
        	featureId = Resource.getString("SSD_SUPPORT");
        	break;
        case 45:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_112");
            break;
        case 46:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_120");
            break;
        case 47:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_256");
            break;
        case 48:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_448");
            break;
        case 49:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_480");
            break;
        case 50:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_MAX");
            break;
        case 51:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT");
            break;
        case 53:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_12");
            break;
        case 54:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_16");
            break;
        case 55:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_24");
            break;
        case 56:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_32");
            break;
        case 57:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_48");
            break;
        case 58:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_60");
            break;
        case 59:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_64");
            break;
        case 60:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_72");
            break;
        case 61:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_96");
            break;
        case 62:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_128");
            break;
        case 63:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_136");
            break;
        case 64:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_144");
            break;
        case 65:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_180");
            break;
        case 66:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_192");
            break;
        case 67:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_272");
            break;
        case 68:
        	featureId = Resource.getString("FDE_PROXY_KEY_MANAGEMENT");
        	break;
        case 84:
            featureId = Resource.getString("REMOTE_MIRROR8");
            break;
        case 93:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_384");
            break;
        case 94:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_300");
            break;
        case 95:
            featureId = Resource.getString("DRIVE_SLOT_LIMIT_TO_360");
            break;
        case 96:
        	featureId = Resource.getString("FLASH_READ_CACHE");
        	break;
        case 105:
            featureId = Resource.getString("STORAGEPARTITION");
            break;
        case 109:
        	featureId = Resource.getString("CHECKPOINT_ASYNC_MIRROR");
        	break;
        case 110:
        	featureId = Resource.getString("PIT");
        	break;
        case 111:
        	featureId = Resource.getString("THIN_PROVISIONING");
        	break;
        default:
        	featureId = "unknownFeature";
            SCRIPT_TRACE.println(Level.INFO, "Unknown or intentionally ignored feature capability");
            break;
        }
                     
        return featureId;
    }
    
    /**
     * Method to verify that the controller clocks are within a certain number of
     * seconds of being synchronized.
     */
    private void checkControllerClocks()
    {
        ControllerTime ctlrTime = null;
        boolean inSync = true;
        // Determine if the storage array is in simplex mode or duplex mode.
        boolean isSimplex = (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == ControllerRedundancyMode.CTLR_REDUNDANCY_MODE_SIMPLEX);
        // First determine if this feature is enabled by looking at the maximum offset.
        int maxDiff = Integer.parseInt(Resource.getString("MAX_TIME_OFFSET_FOR_SYNCH")) * 60;
        if (maxDiff == 0) {
            return;
        }
        Date stationDate = new Date();
        long stationTime = stationDate.getTime() / 1000;

        try {
            ctlrTime = m_Facade.getControllerTime();
        } catch (Exception e) {
            SCRIPT_TRACE.println(Level.INFO, "checkControllerClocks(): caught exception:" + e);
            return;
        }

        long ctlrATime = ctlrTime.getControllerATime();
        long ctlrBTime = ctlrTime.getControllerBTime();

        String controllerATimeArgument;
        if (ctlrATime == 0) {
            controllerATimeArgument = Resource.getString("SE_UNKNOWN");
        } else {
            controllerATimeArgument = new java.util.Date(ctlrATime * 1000).toString();
        }
        String controllerBTimeArgument;
        if (ctlrBTime == 0) {
            controllerBTimeArgument = Resource.getString("SE_UNKNOWN");
        } else {
            controllerBTimeArgument = new java.util.Date(ctlrBTime * 1000).toString();
        }

        if ((ctlrATime != 0) && (Math.abs(ctlrATime - stationTime) > maxDiff)) {
            inSync = false;
        } else if (!isSimplex && (ctlrBTime != 0) && (Math.abs(ctlrBTime - stationTime) > maxDiff)) {
            inSync = false;
        }

        String stationTimeArgument = stationDate.toString();

        if ((!inSync) && (isSimplex)) {
            m_ThreeArguments[0] = ControllerInfo.getControllerSlotName(1);
            m_ThreeArguments[1] = controllerATimeArgument;
            m_ThreeArguments[2] = stationTimeArgument;
            m_Out.println(MessageFormat.format(
                Resource.getString("SE_SIMPLEX_CLOCK_SYNC"),
                m_ThreeArguments));
        } else if ((!inSync) && (!isSimplex)) {
            m_FiveArguments[0] = ControllerInfo.getControllerSlotName(1);
            m_FiveArguments[1] = controllerATimeArgument;
            m_FiveArguments[2] = ControllerInfo.getControllerSlotName(2);
            m_FiveArguments[3] = controllerBTimeArgument;
            m_FiveArguments[4] = stationTimeArgument;
            m_Out.println(MessageFormat.format(
                Resource.getString("SE_CLOCK_SYNC"),
                m_FiveArguments));
        }
    }

    /**
     * Method to obtain Read Link Status Diagnostic Data from the storage
     * array and output it to the specified file (which must be in CSV format).
     * If the file already exists, it is replaced.
     *  
     * @param fileArgument The name of the output file for the diagnostic data.
     * @throws ScriptException 
     * 
     * @see zaltevo.v1153api1.sam.diagnostics.RLSReport
     */
    void getReadLinkStatusDiagnostics(String fileArgument)
    	throws ScriptException
    {
        String fileName = m_ExecutorUtils.translateOutputFile(fileArgument, ScriptEngineFileService.OutputFileType.TEXT);
        File outFile = new File(fileName);            
        RLSReport rlsReport = null;
        CSVWriter csvWriter = null;
        RLSResults rlsResults = null;
        
        if (outFile.exists()){
            outFile.delete();
        }
        
        try
        {
        	rlsResults = m_Facade.getReadLinkStatusDiagnostics();
        }
        catch(ManagementOperationFailedException e) 
        {    
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
            		Resource.getString("SE_ERROR_FETCHING_RLS"),
            		m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                    m_ErrorString, e); 
            return;
        }
        
        rlsReport = new RLSReport(rlsResults, m_Facade);
        
        try
        {
            csvWriter = new CSVWriter (outFile);
            rlsReport.createReport( csvWriter);
        }
        catch( IOException e )
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
            		Resource.getString( "SE_ERROR_WRITING_RLS_DATA" ), 
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                    m_ErrorString, null); 
            return;
        }
    }

    /**
     * Method to obtain SOC Diagnostic Data from the storage array and output it to the
     * specified file (which must be in CSV format). If the file already exists, it is replaced.
     * 
     * @param fileArgument the name of the output file for the diagnostic data.
     * @throws ScriptException 
     * 
     * @see zaltevo.v1153api1.sam.diagnostics.SOCReport
     */
    void getSOCDiagnostics( String fileArgument )
            throws ScriptException
    {
        SocData[] socDataArray = null;
        String fileName = m_ExecutorUtils.translateOutputFile(
                fileArgument,
                ScriptEngineFileService.OutputFileType.TEXT);
        File outFile = new File(fileName);        
        SOCReport socReport = null;
        CSVWriter csvWriter = null;

        if ( outFile.exists()){
            outFile.delete();
        }

        try {
            socDataArray = m_Facade.getSOCDiagnostics();
        } catch( ManagementOperationFailedException e ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_FETCHING_SOC" ),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                    m_ErrorString, e);
            return;
        }

        socReport = new SOCReport( socDataArray, m_Facade );

        try {
            csvWriter = new CSVWriter( outFile );
            socReport.createReport(csvWriter);
        } catch( IOException e ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_WRITING_SOC_DATA" ),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                    m_ErrorString, null);
			Trace.printStackTrace(79, Level.SEVERE, e);
        }
    }

    /**
     * Method to reset the storage array's SOC Communication Statistics where this information is stored.
     * 
     * @throws ScriptException 
     * 
     * @see zaltevo.v1153api1.sam.diagnostics.SOCReport
     */
    void setSOCBaseline() 
        throws ScriptException
    {
        try {
            m_Facade.setSOCBaseline();
        } catch( ManagementOperationFailedException e ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_SETTING_SOC_BASELINE" ),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                    m_ErrorString, e);
            return;
        }
    }

    /*
     * Registers a shutdown hook that emits a warning when the JVM is stopped.
     */
    void activateShutdownHook(){        
        Runtime runtime = Runtime.getRuntime();
        final String messageBeforeAttempt = Resource.getString("SE_ATTEMPT_TO_STOP_DCFID"); 
        final String messageIfException = Resource.getString("SE_EXCEPTION_TO_STOP_DCFID");
        
        try
        {
            runtime.addShutdownHook(new Thread() {
                @Override
                public void run() { 
                    m_ExecutorUtils.handleWarning(messageBeforeAttempt);
                }
            });
        }
        catch( Exception e )
        {
            m_ExecutorUtils.handleWarning(messageIfException);              
        }

    }

    /**
     * Method to reset the storage array's SAS Phy Count Statistics where this information is derived.
     * @throws ScriptException 
     */
    void resetSasPhyBaseline() 
        throws ScriptException
    {
        try {
            m_Facade.clearSasPhyStatistics();
        } catch( ManagementOperationFailedException e ) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString( "SE_ERROR_SETTING_SAS_PHY_COUNTERS" ),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, 
                    m_ErrorString, e);
            return;
        }
    }

    /**
     * Method to obtain SAS Phy Count Statistics from the storage array and output it to the specified
     * file (which must be in CSV format). If the file already exists, it is replaced.
     *
     * @param fileArgument the name of the output file for the diagnostic data.
     * @throws ScriptException
     *  
     * @see zaltevo.v1153api1.sam.diagnostics.SASReport
     */
    void getSasPhyLogs(String fileArgument) throws ScriptException
    {
        SasStatistics sasData = null;
        String fileName = m_ExecutorUtils.translateOutputFile(fileArgument, ScriptEngineFileService.OutputFileType.TEXT);
        File outFile = new File(fileName);
        CSVWriter csvWriter = null;

        if (outFile.exists()) {
            outFile.delete();
        }

        try {
            sasData = m_Facade.getSasErrorStatistics();
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FETCHING_SAS_PHY_LOGS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        SASReport sasReport = new SASReport(sasData, m_Facade);

        try {
            csvWriter = new CSVWriter(outFile);
            sasReport.createReport(csvWriter);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_WRITING_SAS_PHY_DATA"), m_OneArgument);
            m_ExecutorUtils.handleError(2,
                m_ErrorString, null);
			Trace.printStackTrace(79, Level.SEVERE, e);
        }
    }

    /**
     * Method to create an archive of enclosure and drive state capture data in either zip format or raw format.
     *
     * @param attributes The command-line attributes to consider.
     * @param fileArgument the name of the file.
     *
     * @throws ScriptException If we fail while creating the archive.
     */
    private void performEnclosureStateCapture(Enumeration<Attribute> attributes, String fileArgument)
        throws ScriptException
    {
    	String fileName = m_ExecutorUtils.translateOutputFile(fileArgument, 
    		ScriptEngineFileService.OutputFileType.BINARY);
    	
        if (attributes.hasMoreElements()) {
			Attribute attribute = attributes.nextElement();
			
			if (attribute.getAttributeType() == 131 || attribute.getAttributeType() == 227) {
			    boolean isWembleySASTrayExist = false;

			    // Look for a tray of one of the types that supports enclosure state capture.
                for (final TrayInfo tray : m_Facade.getStorageArrayInfo().getTrayInfos()) {
                    if ((tray.getType().getValue() == TrayType.TRAY_TYPE_DE6600)
                        || (tray.getType().getValue() == TrayType.TRAY_TYPE_DE460C)) {
                        
                        isWembleySASTrayExist = true;
                        break;
                    }
                }
                
                // Not supported by this manager variant unless such a tray is present.
			    if (VariationFactory.isMercuryManager() && (isWembleySASTrayExist == false)) {                                
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_NOT_SUPPORTED"), 
							m_OneArgument);
					m_ExecutorUtils.handleError(6, 
							m_ErrorString, null);
					return;
			    }
		    
				try {
					EnclosureStateCapture enclosureStateCapture = new EnclosureStateCapture(m_Facade);
					
					enclosureStateCapture.gatherEnclosureStateCaptureData(new File(fileName));
				} catch (IOException ex) {
				    Trace.printStackTrace(79, Level.SEVERE, ex);
					m_OneArgument[0] = ex.getMessage();
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ENCLOSURE_STATE_CAPTURE_FAILED"),
							m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
				}
			}
			else if (attribute.getAttributeType() == 130) {
			    captureDiagnosticData(fileName);
			}
		}
		else {
		    captureDiagnosticData(fileName);
		}
    }
    
    /**
     * Look for attributes relevant to the storage array session.  Process 
     * accordingly. 
     *
     * @param attributeList Vector containing the session command attributes.
     * @throws ScriptException 
     */
    void setSArraySession(Vector attributeList) 
        throws ScriptException
    {
        
        Enumeration attributes = null;
        Attribute attribute = null;
        boolean errorStop = false;
        boolean setPerfMon = false;
        String password = null;
        String userRole = null;
        int perfMonInterval = 0;
        int perfMonIterations = 0;

        SCRIPT_TRACE.println(Level.INFO, "Set storage array session command called.");
        attributes = attributeList.elements();
        while(attributes.hasMoreElements()) {
            attribute = (Attribute)attributes.nextElement();
            switch(attribute.getAttributeType()) {
                case 30:
                    password = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;
                case 67:
                    errorStop = 
                        ((BooleanAttributeValuePair)attribute).getValue();
                    m_ExecutorUtils.setStopOnError(errorStop);
                    break;
                case 68:
                    perfMonInterval = 
                        ((IntegerAttributeValuePair)attribute).getValue();
                    setPerfMon = true;
                    break;
                case 69:
                    perfMonIterations = 
                        ((IntegerAttributeValuePair)attribute).getValue();
                    setPerfMon = true;
                    break;
                case 322:
                    userRole = 
                        ((StringAttributeValuePair)attribute).getValue();
                    break;                                                 
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                      Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"),
                      m_OneArgument);
                    m_ExecutorUtils.handleError(4, 
                            m_ErrorString, null);
                    return;
            }
            if ( password != null )
            {
                if( password.length() > 30 ) {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = 
                            new Integer(30);
                    m_ErrorString = MessageFormat.format(Resource.getString(
                            "SE_EXCEEDED_MAX_CHARS_FOR_PASSWORD"), 
                            m_TwoArguments);
                    m_ExecutorUtils.handleError(2, 
                            m_ErrorString, null);
                    return;
                } 
                else {
                    // Without a user role the password is the admin password.
                    if ( userRole == null || userRole.equals(Resource.getString("SE_ADMIN_PASSWORD_TYPE")) ) {
                        this.useAdminPassword(password);
                    }
                    else if ( userRole.equals(Resource.getString("SE_MONITOR_PASSWORD_TYPE")) ) {
                        this.useMonitorPassword(password);
                    }
                }
            }    
            if ( setPerfMon )
            {
                this.setPerfMonValues(perfMonInterval, perfMonIterations);
            }
        }  
    }


   	/**
	 * Changes attributes on the SA.
	 * @param attributeList Vector of name value pairs indicating attribute settings.
	 */
    void setSArray(Vector attributeList) throws ScriptException
	{
        // Variables to hold the attribute value pairs
        SACache cache = null;
        SACache originalCache = null;
        boolean isSACacheSet = false;
        boolean isMediaScanSet = false;
        boolean isUserLabelSet = false;
        boolean isClearConfigSet = false;
        boolean isTimeOfDaySet = false;
        boolean isSetPasswordSet = false;
        boolean isResetBatteryInstallDate = false;
        boolean isClearEventLogSet = false;
        boolean isDefaultHostTypeSet = false;
        boolean isFailoverAlertDelaySet = false;
        boolean isSetRedundancyMode = false;
        boolean isSetRedundancyForceMode = false;
        boolean isSetAlarm = false;
        boolean isSetAutoLoadBalancingSet = false;
        boolean isHostConnectivityReporting = false;
        boolean isCacheMirrorDataAssuranceCheckEnabledSet = false;
        boolean isPqValidateOnReconstructSet = false;
        IntegerAttributeValuePair integerPair = null;
        StringAttributeValuePair stringPair = null;        
        BooleanAttributeValuePair booleanPair = null;
        int mediaScanRate = 0;
        int defaultHostTypeIndex = 0;
        int failoverAlertDelay = 0;
        int secondsInMinute = 60;
        int alarmState = 0;
        TrayInfo trayInfos[] = null;
        AlarmInfo alarmInfo = null;
        String userLabel = null;
        String newPassword = null;
        Enumeration attributes = null;
        Attribute attribute = null;
        Integer cacheBlockSize = null;   
        ControllerRedundancyMode redundancyMode = null;
        boolean redundancyForceMode = false;
        String userRole = null;
        boolean enableAutoLoadBalancing = false;
        boolean enableHostConnectivityReporting = false;
        boolean cacheMirrorDataAssuranceCheckEnabled = false;
        boolean pqValidateOnReconstructEnabled = false;
        int driveMediaType = 1;
        
		SCRIPT_TRACE.println(Level.INFO, "Set storage array command called.");
		
		// Get the Storage Array Info
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
        
        // Indicate that we don't need to refresh the Storage Array Info 
        // again until one of the attributes are changed.
        m_ExecutorUtils.setNoRefreshNeeded(true);
        
        attributes = attributeList.elements();
        originalCache = m_StorageArrayInfo.getCache();
        cache = new SACache(originalCache);        
               
        // Check the attributes on the command...
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();
            switch (attribute.getAttributeType())
            {                
                case 114:
                {    
                    isSetAlarm = true;
                    integerPair = (IntegerAttributeValuePair)attribute;
                    alarmState = integerPair.getValue();
                    break;
                }
                case 3:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;
                    cacheBlockSize = m_ExecutorUtils.getSupportedSize(
                        integerPair.getValue(), Attribute.CACHE_BLOCK_SIZE);
                    
                    if (cacheBlockSize != null)
                    {
                        if (cacheBlockSize.intValue() != cache.getCacheBlkSize())
                        {
	                        // Indicate that a refresh might be needed
	                        m_ExecutorUtils.setNoRefreshNeeded(false);
                            
	                        isSACacheSet = true;
	                        cache.setCacheBlkSize(cacheBlockSize);
                        }
                    }
                    else
                    {
                        m_ExecutorUtils.handleError(
                            4,                         
                            m_ExecutorUtils.getSupportedSizeErrorString(Attribute.CACHE_BLOCK_SIZE), null);
                        return;
                    }
                    break;
                }
                case 22:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;

                    if (integerPair.getValue() != cache.getDemandFlushAmount())
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        isSACacheSet = true;
                        cache.setDemandFlushAmount(integerPair.getValue());
                    }
                    
                    break;
                }
                case 24:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;

                    if (integerPair.getValue() != cache.getDemandFlushThreshold())
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);
                        isSACacheSet = true;
                        cache.setDemandFlushThreshold(integerPair.getValue());
                    }
                    
                    break;
                }
                case 23:
                {                     
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isClearConfigSet = booleanPair.getValue();
                    
                    break;
                }
                case 31:
                {
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isClearEventLogSet = booleanPair.getValue();
                    break;
                }
                case 60:
                {
                    // Convert the min/max from seconds to minutes.
                    integerPair = (IntegerAttributeValuePair)attribute;
                    failoverAlertDelay = integerPair.getValue();
                    
                    int minAlertDelay = 0 / secondsInMinute;
                    int maxAlertDelay = 3600 / secondsInMinute;
                    
                    // Verify that they entered a value between the min and max.
                    if((failoverAlertDelay < minAlertDelay) ||
                   	    (failoverAlertDelay > maxAlertDelay))
                    {
                       	m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                        m_ThreeArguments[1] = new Integer(minAlertDelay);
                  		m_ThreeArguments[2] = new Integer(maxAlertDelay);
                  
                  		m_ErrorString = MessageFormat.format(
                      		Resource.getString("SE_SET_SARRAY_INVALID_FAILOVER_ALERT_DELAY"), m_ThreeArguments);
                       
                   		m_ExecutorUtils.handleError(4, 
                    	  	    							m_ErrorString, null);
						return;  
                    }      
                    else
	                {		                  			            
			            // Indicate that a refresh might be needed
			            m_ExecutorUtils.setNoRefreshNeeded(false);
			            					  
					    isFailoverAlertDelaySet = true;					                
		            }					
		                	
                    break; 
                }
                case 48:
                {
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    if (attribute instanceof IntegerAttributeValuePair)
                    {
                        defaultHostTypeIndex = (((IntegerAttributeValuePair)attribute).getValue());
                        if (m_StorageArrayInfo.getHostValuesByIndex(defaultHostTypeIndex) == null)
                        {
                            m_TwoArguments[0] = new Integer(m_Parser.getLine());
                            m_TwoArguments[1] = SamUtilities.getNumberString(
                                m_StorageArrayInfo.getValidHostTypeIndexes());

                            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE_INDEX"), m_TwoArguments);
                            
                            m_ExecutorUtils.handleError(4, 
                                                        m_ErrorString, null);
                            return;
                        }                        
                    }
                    else
                    {
                       String defaultHostTypeString = ((StringAttributeValuePair)attribute).getValue();
                       defaultHostTypeIndex = m_StorageArrayInfo.getHostTypeNumber(defaultHostTypeString);
                       if(defaultHostTypeIndex < 0)
                       {                            
                           m_TwoArguments[0] = defaultHostTypeString;
                           m_TwoArguments[1] = new Integer(m_Parser.getLine());
	                          
                           m_ErrorString = MessageFormat.format(
	                       	   Resource.getString("SE_INVALID_PARAMETER_SET_DEFAULT_HOSTTYPE"), m_TwoArguments);	                           
	                           
                           m_ExecutorUtils.handleError(4, 
                                                       m_ErrorString, null);
	                       return;
                       }                       
                     }

                    isDefaultHostTypeSet = true;
                    break;
                }                   
                case 13:
                {
                    stringPair = (StringAttributeValuePair)attribute;
                    userLabel = stringPair.getValue();
                    if (!userLabel.equals(m_StorageArrayInfo.getUserAssignedLabel()))
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        isUserLabelSet = true;
                    }
                    
                    break;
                }
                case 21:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;
                    
                    // A mediaScanRate of 0 means to disable the media scan.
                    // Otherwise check to make sure it's in the valid range.
                    int minScanRate = m_StorageArrayInfo.getFeatureParameters().getMinMediaScanPeriod();
                    int maxScanRate = m_StorageArrayInfo.getFeatureParameters().getMaxMediaScanPeriod();

                    int scanRate = integerPair.getValue();
                        
                    if(scanRate != 0)
                    {
                        if ((scanRate < minScanRate) || (scanRate > maxScanRate))
                        {
                            m_ThreeArguments[0] = new Integer(m_Parser.getLine());
                            m_ThreeArguments[1] = new Integer(minScanRate);
                            m_ThreeArguments[2] = new Integer(maxScanRate);
                            
                            m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_SET_SARRAY_INVALID_MEDIA_SCAN_RATE"), m_ThreeArguments);            
                        
                            m_ExecutorUtils.handleError(4, 
                                                        m_ErrorString, null);
                            return;
                        }
                    }

                    if(scanRate != m_StorageArrayInfo.getMediaScanPeriod())
                    {
                        // Indicate that a refresh might be needed
                        m_ExecutorUtils.setNoRefreshNeeded(false);

                        isMediaScanSet = true;
                        mediaScanRate = integerPair.getValue();
                    }                                                 
                    
                    break;
                }
                case 30:
                {
                    isSetPasswordSet = true;
                    stringPair = (StringAttributeValuePair)attribute;
                    newPassword = stringPair.getValue();
                    
                    break;
                }
                case 1:
                {
                    // Indicate that a refresh might be needed
                    m_ExecutorUtils.setNoRefreshNeeded(false);
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isResetBatteryInstallDate = booleanPair.getValue();
                                       
                    break;
                } 
                case 10:
                {
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isTimeOfDaySet = booleanPair.getValue();
                    break;                    
                } 
                case 322:
                {
                    stringPair = (StringAttributeValuePair)attribute;
                    userRole = stringPair.getValue();
                    break;
                }
                case 346:
                {
                    isSetAutoLoadBalancingSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    enableAutoLoadBalancing = booleanPair.getValue();
                    break;
                }
                case 216:
                {
                    integerPair = (IntegerAttributeValuePair)attribute;
                    driveMediaType = integerPair.getValue();
                    break;
                }
                case 123:
                {                    
                    integerPair = (IntegerAttributeValuePair)attribute;

                    redundancyMode = new ControllerRedundancyMode(integerPair.getValue());
                    
                    isSetRedundancyMode = true;
                    
                    break;
                }
                case 314:
                {
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    redundancyForceMode = booleanPair.getValue();                    
                    isSetRedundancyForceMode = true;
                    
                    break;
                }                
                case 410:
                {
                    isCacheMirrorDataAssuranceCheckEnabledSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    cacheMirrorDataAssuranceCheckEnabled = booleanPair.getValue();
                    break;
                }
                case 424:
                {
                    isPqValidateOnReconstructSet = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    pqValidateOnReconstructEnabled = booleanPair.getValue();
                    break;
                }
                case 431:
                {
                    isHostConnectivityReporting = true;
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    enableHostConnectivityReporting = booleanPair.getValue();
                    break;
                }
                default:
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument);
                    
                    m_ExecutorUtils.handleError(4, 
                                                m_ErrorString, null);
                    return;                    
                } 
                         
            } // switch (attribute)
        
        } // while     
        
        if(isSetAutoLoadBalancingSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set auto load balancing to: {0}", enableAutoLoadBalancing);
            
            try 
            {
                m_Facade.setAutoLoadBalancingEnabled(enableAutoLoadBalancing);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_ALB"), Boolean.valueOf(enableAutoLoadBalancing));

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
         }

        if(isHostConnectivityReporting)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set host connectivity retporting to: {0}", enableHostConnectivityReporting);

            try 
            {
                m_Facade.setHostConnectivityReporting(enableHostConnectivityReporting);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_HOST_CONNECTIVITY_REPORTING"), Boolean.valueOf(enableHostConnectivityReporting));

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }

        if(isCacheMirrorDataAssuranceCheckEnabledSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set cache mirror data assurance check enabled to: {0}", cacheMirrorDataAssuranceCheckEnabled);
            
            try 
            {
                m_Facade.setCacheMirrorDataAssuranaceCheckEnabled(cacheMirrorDataAssuranceCheckEnabled);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_CACHE_MIRROR_DATA_ASSURANCE_CHECK"), Boolean.valueOf(cacheMirrorDataAssuranceCheckEnabled));

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }

        if(isPqValidateOnReconstructSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set pq validate on reconstruct" + 
                "to {0} with a drive media type of {1}", pqValidateOnReconstructEnabled ? "enabled" : "disabled", driveMediaType);
            
            ParityCheckOnMediaTypeDescriptor descriptor = new ParityCheckOnMediaTypeDescriptor();
            descriptor.setEnable(pqValidateOnReconstructEnabled);
            descriptor.setDriveMediaType(new DriveMediaType(driveMediaType));

            try 
            {
                m_Facade.setPqValidateOnReconstruct(descriptor);
            }
            catch (ManagementOperationFailedException e) 
            {
                if (pqValidateOnReconstructEnabled)
                {
                    m_ErrorString = Resource.getString("SE_ERROR_SETTING_PQ_VALIDATE_ON_RECONSTRUCT_ENABLE");
                }
                else
                {
                    m_ErrorString = Resource.getString("SE_ERROR_SETTING_PQ_VALIDATE_ON_RECONSTRUCT_DISABLE");
                }

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }

        // Clear the event log.
        if (isClearEventLogSet)
        {
            resetEventLog();
        }

        // Set the media scan rate.
        if(isMediaScanSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set media scan rate to: {0}", mediaScanRate);
            
            try 
            {
                m_Facade.setSAMediaScanPeriod(mediaScanRate);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_MEDIA_SCAN"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }
 
        // Set the cache. 
        if(isSACacheSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set storage array cache values.");
            
            try 
            {
                m_Facade.setSACacheParams(cache);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_CACHE"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                          m_ErrorString, e);
                return;
            }
        }          
        
        // Set the time
        if(isTimeOfDaySet)
        {
            setTime();
        }
        
        // Clear the config
        if (isClearConfigSet)
        {
            clearStorageArrayConfiguration(2);
        }            
        
        // Set the password.
        if (isSetPasswordSet && 
            !m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.LEGACY_SET_SYMBOL_PASSWORD))
        {
            setSymbolPassword(userRole, newPassword);
        }
        
        // Set the user label.
        if(isUserLabelSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set storage array user label.");
            
            try 
            {
                m_Facade.setSAUserLabel(userLabel);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_USER_LABEL"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        }
        
        
        // Reset the batteries
        if(isResetBatteryInstallDate)
        {
            resetBatteryAgeSA(null, null);
            
        }
            
        //Set default host type
        if(isDefaultHostTypeSet)
        {
            SCRIPT_TRACE.println(Level.INFO, "Attempting to set storage array default host type.");
            try 
            {
                m_Facade.setHostPortType(null,defaultHostTypeIndex);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_DEFAULT_HOST_TYPE"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        } 
        
        // Set failover alert delay
        if(isFailoverAlertDelaySet)
        {
            try 
            {
                m_Facade.setVolXferAlertDelayPeriod(failoverAlertDelay);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_FAILOVER_ALERT_DELAY"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }
        } 
        
        // Set the alarm state on every tray that supports alarm management.
        if(isSetAlarm)
        {
            if(!m_StorageArrayInfo.isAnyAlarmManageable())
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"), m_OneArgument);

                m_ExecutorUtils.handleError(6, 
                                                m_ErrorString, null);
		        return;
            }
            
            // Get all the trays
            trayInfos = m_StorageArrayInfo.getTrayInfos();

            // For each tray get the alarm info.            
            for (int i = 0; i < trayInfos.length; i++)
            {
                alarmInfo = m_StorageArrayInfo.getAlarmInfoForTray(trayInfos[i]);

                if(alarmInfo.supportsAlarmManagement()) 
			    {
			        try
					{
						m_Facade.setAlarm(alarmInfo.getAlarmRef(), alarmState);
					}
					catch (ManagementOperationFailedException e)
					{
						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(
							Resource.getString("SE_ERROR_SETTING_ALARM_CONTROL"), m_OneArgument);

		                m_ExecutorUtils.handleError(2, 
													m_ErrorString, e);
                        return;
			        }
			   	}
            }            
			
        } // if(isSetAlarm) 
        
        // Update controller redundancy mode of operation
        if (isSetRedundancyMode)
        {
            int value = redundancyMode.getValue();
            ControllerRedundancyMode mode = redundancyMode;
            
            // Changing the mode of a simplex configuration without the
            // force flag is refused when NSATA drives are present.
            if(value == 1)
            {                
                
                if(m_Facade.isSimplexConfiguration() && 
                    !redundancyForceMode)
                {
                    if(isContainNSATADrive())
                    {                
                        m_ErrorString = Resource.getString("SE_ERROR_SET_DUPLEX_ON_NSATA_SYSTEM");
                        m_ExecutorUtils.handleError(6, 
                                                        m_ErrorString, null);
                        return;
                    }
                }
            }
            
            try 
            {
                m_Facade.setRedundancyMode(redundancyMode);
            } 
            catch (ManagementOperationFailedException e) 
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SET_REDUNDANCY_MODE"), m_OneArgument);

                m_ExecutorUtils.handleError(2, 
                                            m_ErrorString, e);
                return;
            }            
        }
        else if (isSetRedundancyForceMode)
        {
            // Can't set redundancy force mode without also specifying 
            // controller redundancy mode
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_ERROR_MISSING_REDUNDANCY_MODE"), m_OneArgument);
            
            m_ExecutorUtils.handleError(5, m_ErrorString, null);
        }
    }
    
    /**
     * Sets the password to the specified value.
     * @param userRole The role whose password is set; null means the admin password.
     * @param newPassword The new password.
     */
    public void setSymbolPassword(String userRole, String newPassword) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "Attempting to set password.");

        if (newPassword.length() > 30)
        {
            m_TwoArguments[0] = m_Parser.getLine();
            m_TwoArguments[1] = 30;
            m_ErrorString = MessageFormat.format(
                Resource.getString("SE_EXCEEDED_MAX_CHARS_FOR_PASSWORD"),
                m_TwoArguments);

            m_ExecutorUtils.handleError(2,
                                        m_ErrorString, null);
            return;
        }

        if ((userRole == null) || 
            (userRole.equals(Resource.getString("SE_ADMIN_PASSWORD_TYPE"))))
        {
            try
            {
                m_Facade.setSAPassword(m_Facade.getPassword(), newPassword);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = m_Parser.getLine();
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_ADMIN_PASSWORD"),
                    m_OneArgument);

                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
                return;
            }

            m_Password = newPassword;
        }
        else if (userRole.equals(Resource.getString("SE_MONITOR_PASSWORD_TYPE")))
        {
            try
            {
                m_Facade.setSAMonitorPassword(newPassword);
            }
            catch (ManagementOperationFailedException e)
            {
                m_OneArgument[0] = m_Parser.getLine();
                m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_SETTING_SA_MONITOR_PASSWORD"),
                    m_OneArgument);

                m_ExecutorUtils.handleError(2,
                                            m_ErrorString,
                                            e);
            }
        }
    }


    /**
     * Whether model contains NSATA drive or not
     */
    private boolean isContainNSATADrive()
    {
                
        DriveInfo[] drives = m_Facade.getStorageArrayInfo().getDriveInfos();
        
        for (int x=0; x<drives.length; x++)
        {
            // Drive type 3 with translator type 0 is an NSATA drive
            if (drives[x].getPhyDriveTypeData().getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SATA)
            {
                ScsiToAtaTranslatorData sataDrive = drives[x].getPhyDriveTypeData().getSataDriveAttributes().getTranslatorData();
                
                if (sataDrive.getSatType().getValue() == SatType.SAT_TYPE_UNKNOWN)
                {
                    return true;
                }
            }
        }

        return false;      
    }
    
    /**
     * Set ISNS server settings of the storage array to the given values based on the SAL
     * statement
     * @param attributeList the list of attributes defining the interface settings
     * @throws ScriptException if an error occurs while setting the ISNS settings
     */
    void setIsnsServerSettings(Vector attributeList) throws ScriptException
    {
        IntegerAttributeValuePair integerPair             = null;
        StringAttributeValuePair   stringPair             = null;
        BooleanAttributeValuePair  booleanPair            = null;
        Enumeration                attributes             = null;
        Attribute                  attribute              = null;

        String                     isnsIPv4Address        = null;
        String                     isnsIPv6Address        = null;
        Integer                    isnsTcpPort            = null;
        String                     isnsIPv4ConfigMethod   = null;
        Boolean                    unnamedDiscovery       = null;
        Boolean                    icmpPingResponse       = null;
        Boolean                    isnsRegistration        = null;
        IpV4ConfigMethod           ipv4ConfigMethod       = null;
        Inet4Address               inet4Address           = null;
        Inet6Address               inet6Address           = null;
        
        byte[]                     addressBytes           = null;

        SCRIPT_TRACE.println(Level.INFO, "Set storage array ISNS settings command called.");  //$NON-NLS-1$
        
        // Refresh the facade object and infos
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Extract the storage array information
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

        // Get the iSCSI entity information
        IscsiEntityData iscsiEntityData = m_Facade.getStorageArrayInfo().getIscsiEntityData();

        // Parse the attributes
        attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();

            switch(attribute.getAttributeType())
            {
                case 138: // ICMP ping response
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    icmpPingResponse = new Boolean(booleanPair.getValue());
                    break;
                case 140: // unnamed discovery sessions
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    unnamedDiscovery = new Boolean(booleanPair.getValue());
                    break;
                case 141: // ISNS registration
                    booleanPair = (BooleanAttributeValuePair)attribute;
                    isnsRegistration = new Boolean(booleanPair.getValue());
                    break;
                case 167: // ISNS IPv4 config method
                    stringPair = (StringAttributeValuePair)attribute;
                    isnsIPv4ConfigMethod = stringPair.getValue();
                    break;
                case 168: // ISNS TCP port
                    integerPair = (IntegerAttributeValuePair)attribute;
                    isnsTcpPort = new Integer(integerPair.getValue());
                    break;
                case 169: // ISNS IPv4 address
                    stringPair = (StringAttributeValuePair)attribute;
                    isnsIPv4Address = stringPair.getValue();
                    break;
                case 170: // ISNS IPv6 address
                    stringPair = (StringAttributeValuePair)attribute;
                    isnsIPv6Address = stringPair.getValue();
                    break;
                default:
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument); //$NON-NLS-1$
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            }
        }

        // Fill in the missing parameters with the current values
        if (icmpPingResponse == null)
        {
            icmpPingResponse = new Boolean(iscsiEntityData.getIcmpPingResponseEnabled());
        }
        if (isnsIPv4ConfigMethod == null && isnsIPv4Address == null)
        {
            inet4Address = JALUtil.getJavaIPv4Address(iscsiEntityData.getIpv4IsnsServerAddress());
            ipv4ConfigMethod = iscsiEntityData.getIpv4IsnsServerAddressConfigMethod();
        }
        else if (isnsIPv4ConfigMethod == null || isnsIPv4Address == null)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        else
        {
            
            try
            {
                addressBytes = SamUtilities.ipAddressToBytes(isnsIPv4Address.split("\\."));
                inet4Address = JALUtil.getJavaIPv4Address(addressBytes);
            }
            catch (NumberFormatException e)
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = isnsIPv4Address;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISNS_IPV4_INVALID_IP"), //$NON-NLS-1$
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
                        
            ipv4ConfigMethod = new IpV4ConfigMethod();
            
            // 0 is DHCP, 1 is static
            if (isnsIPv4ConfigMethod.equalsIgnoreCase("dhcp")) //$NON-NLS-1$
            {
                ipv4ConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_DHCP);
            }
            else if (isnsIPv4ConfigMethod.equalsIgnoreCase("static")) //$NON-NLS-1$
            {
                ipv4ConfigMethod.setValue(IpV4ConfigMethod.IPV4_CONFIG_STATIC);
            }
     
            if  (ipv4ConfigMethod.getValue() == IpV4ConfigMethod.IPV4_CONFIG_DHCP &&
                !Arrays.equals(addressBytes, BOOTP_ENABLE_BYTES))
            {                           
                String[] formattedIP = 
                    SamUtilities.bytesToStrings(addressBytes);
                
                m_TwoArguments[0] = formattedIP[0] + "." + formattedIP[1] + "." + 
                formattedIP[2] + "." + formattedIP[3];
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISNS_IP_CONFLICT"),
                        m_TwoArguments); //$NON-NLS-1$
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;                           
            }      
        }
        if (isnsIPv6Address == null)
        {
            inet6Address = JALUtil.getJavaIPv6Address(iscsiEntityData.getIpv6IsnsServerAddress());
        }
        else
        {            
            try
            {
                addressBytes = SamUtilities.ipAddressToBytes(isnsIPv6Address.split("\\:"));
                inet6Address = JALUtil.getJavaIPv6Address(addressBytes);
            }
            catch (NumberFormatException e)
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());

                m_TwoArguments[1] = isnsIPv6Address;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISNS_IPV6_INVALID_IP"), //$NON-NLS-1$
                                                     m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
        if (isnsTcpPort == null)
        {
            isnsTcpPort = new Integer(iscsiEntityData.getIsnsServerTcpListenPort());
        }
        else if (isnsTcpPort.intValue() != 3205)
        {
            if ((isnsTcpPort.intValue() < 49152) ||
                (isnsTcpPort.intValue() > 65535))
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = isnsTcpPort;
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_INTERFACE_INVALID_ISNS_PORT"), m_TwoArguments); //$NON-NLS-1$
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
        
        if (unnamedDiscovery == null)
        {
            unnamedDiscovery = new Boolean(iscsiEntityData.getUnnamedDiscoverySessionsEnabled());
        }
        if (isnsRegistration == null)
        {
            isnsRegistration = new Boolean(iscsiEntityData.getIsnsServerRegistrationEnabled());
        }
        

        // Set the entity properties of the storage array
        try
        {
            m_Facade.setIscsiEntityProperties(
                    icmpPingResponse,
                    ipv4ConfigMethod,
                    inet4Address,
                    inet6Address,
                    isnsTcpPort,
                    unnamedDiscovery,
                    isnsRegistration);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_ISCSI_ENTITY_PROPS"),
                                                 m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }


    /**
     * Turn on or off windows ODX features in controller firmware
     * @param feature the feature to turn on or off
     * @throws ScriptException  if an error occurs while setting windows ODX
     */
    void setWindowsODX(Attribute feature) throws ScriptException
    {
        
        // Get the descriptor
        FunctionStateDescriptor descriptor = new FunctionStateDescriptor();
        
        //Get the feature ID and setting
        BooleanAttributeValuePair booleanPair = null;
        switch(feature.getAttributeType())
        {
        case 331: // ODX
            booleanPair = (BooleanAttributeValuePair)feature;
            descriptor.setFunctionID(new FunctionID(2));
            break;
        case 332: // VAAI
            booleanPair = (BooleanAttributeValuePair)feature;
            descriptor.setFunctionID(new FunctionID(1));
            break;     
        default:
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_SARRAY"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        //Determine ODX/VAAI state 
        if(booleanPair.getValue())
        {
            //Enable ODX/VAAI
            descriptor.setFunctionAction(new FunctionAction(FunctionAction.FUNCTION_ACTION_ENABLE_FUNCTION));
        }
        else
        {
            //Disable ODX/VAAI
            descriptor.setFunctionAction(new FunctionAction(FunctionAction.FUNCTION_ACTION_DISABLE_FUNCTION));
        }
                    
        //Set the descriptor
        try
        {
            FunctionStateReturned retVal = m_Facade.setFunctionState(descriptor);
            if(retVal.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
            {
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ODX_SETTING"), Integer.valueOf(retVal.getReturnCode().getValue())); //$NON-NLS-1$
                Trace.getComponent(15).println(Level.SEVERE, m_ErrorString);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ODX_GET_SETTING"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Shows the OdxSetting of storage array
     * @throws ScriptException if an error occurs while showing ODX Setting
     */
    void showOdxSetting() throws ScriptException
    {
        // Build the status table
        int indentation = 2;
        TextTablePrinter printer =
            new TextTablePrinter(new String[]{Resource.getString("SE_ODX_SETTING"), //$NON-NLS-1$
                                              Resource.getString("SE_STATUS")}); //$NON-NLS-1$

        // Prepare the table row
        String[] row = new String[2];
        
        //Array that hold all VAAI and ODX information
        Object[][] status = {{new FunctionID(FunctionID.FUNCTION_ODX), Resource.getString("SE_ODX_ENABLED")}, //$NON-NLS-1$
                             {new FunctionID(FunctionID.FUNCTION_VAAI),Resource.getString("SE_VAAI_ENABLED")}}; //$NON-NLS-1$
               
        
        //Return Codes
        int returnCode = 0;

        //Determine ODX/VAAI state 
        FunctionStateDescriptor descriptor;

        //Determine the feature state
        try
        {
            descriptor = new FunctionStateDescriptor();
            descriptor.setFunctionAction(new FunctionAction(FunctionAction.FUNCTION_ACTION_GET_VALUE));

            for(int i = 0; i < status.length; i++)
            {
                descriptor.setFunctionID((FunctionID)status[i][0]);
                FunctionStateReturned retVal = m_Facade.setFunctionState(descriptor);
                returnCode = retVal.getReturnCode().getValue();

                switch(returnCode)
                {
                case 1: // successful
                    row[0] = (String)status[i][1];
                switch (retVal.getFunctionState().getValue())
                    {
                    case FunctionState.FUNCTION_STATE_INCONSISTENT : // inconsistent
                        row[1] = Resource.getString("SE_ODX_INCONSISTENT"); //$NON-NLS-1$
                        break;                  
                    case FunctionState.FUNCTION_STATE_ENABLED : // enabled
                        row[1] = Resource.getString("SE_TRUE"); //$NON-NLS-1$
                        break;
                    case FunctionState.FUNCTION_STATE_DISABLED : // disabled
                        row[1] = Resource.getString("SE_FALSE"); //$NON-NLS-1$
                        break;
                    default:
                        row[1] = Resource.getString("SE_ODX_UNKNOWN"); //$NON-NLS-1$
                        break;
                    }
               
                    // Add the row
                    printer.addRowData(row);
                    break;
                }
            }
                printer.setIndentation(indentation);
    
                m_Out.println(printer.getColHeader());
                m_Out.println(printer.getTableData());
        }   
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ODX_GET_SETTING"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    /**
     * Sets the baseline on this storage array for Read Link Status statistics
     *
     * @throws ScriptException if an error occurs.
     *
     */
    void setReadLinkStatusBaseline() throws ScriptException
    {
        // Attempt to set the Read Link Status Baseline
        try
        {
            m_Facade.setReadLinkStatusBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_RLS_BASELINE"),
                                                 m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Reset ddc data for storage array
     * @throws ScriptException
     */
    void resetDiagnosticData() throws ScriptException
    {
        // Retrieve the DDC tag from the Storage Array.
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        DdcTag ddcTag = m_StorageArrayInfo.getDdcTag();
        if (Trace.isTracing(90, Level.INFO))
        {
            SCRIPT_TRACE.println(Level.INFO, "DdcTag=" + ddcTag.getValue());
        }
        
        // The DDC tag may not be set up so don't attempt to reset.
        if (ddcTag.getValue()  == 0)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_RESET_DDC_NULL_TAG"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleWarning(m_ErrorString);
            return;
        }
        
        // Attempt to reset the DDC data
        try
        {
            m_Facade.resetDiagnosticData(ddcTag);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_DIAGNOSTIC_DATA"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
        
    }
    
    
    
    /**
     * Start locate
     * @throws ScriptException
     */
    void startSArrayLocate() throws ScriptException
    {
        // Attempt to start storage array identification
        try
        {
            m_Facade.startSAIdentification();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_SA_LOCATE"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Stop locate
     * @throws ScriptException
     */
    void stopSArrayLocate() throws ScriptException
    {
        // Attempt to stop identification
        try
        {
            m_Facade.stopIdentification();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_LOCATE"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Disable storage array premium feature
     * @param attributeList the attributes describing the feature to disable
     * @throws ScriptException
     */
    void disableFeature(Vector attributeList) throws ScriptException
    {
        Enumeration attributes          = null;
        Attribute   attribute           = null;
        Capability  capability          = null;
        FeatureState featureState       = null;
        int capabilityId                = 0;

        SCRIPT_TRACE.println(Level.INFO, "disable storage array premium feature command called.");  //$NON-NLS-1$

        // Parse the attributes
        attributes = attributeList.elements();
        while (attributes.hasMoreElements())
        {
            attribute = (Attribute)attributes.nextElement();
            capabilityId = getCapabilityFromAttribute(attribute);
            
            if (capabilityId != 0)
            {
                // Retrieve the feature state for the given capability
                capability = new Capability(capabilityId);
                featureState = m_StorageArrayInfo.getFeatureState(capability);

                // Disable the desired feature
                try
                {
                    m_Facade.disableFeature(featureState);
                }
                catch (ManagementOperationFailedException e)
                {
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_FEATURE"), m_OneArgument); //$NON-NLS-1$
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                }
            }
        }
    }
    
    /**
     * Return the capability ID for the given attribute.
     * @param attribute the attribute
     * @return the int representing the capability for the given attribute, 0 if unknown.
     */
    private int getCapabilityFromAttribute(Attribute attribute)
    {
        int capability;
        switch(attribute.getAttributeType())
        {
           case 77:
               capability = 114;
               break;
           case 78:
               capability = 107;
               break;
           case 79:
               capability = 14;
               break;
           case 121:
               capability = 16;
               break;
           case 122:
               capability = 17;
               break;
           case 185:
               capability = 23;
               break;
           case 186:
               capability = 22;
               break;
           case 201:
               capability = 51;
               break;
           case 217:
               capability = 38;
               break;
           case 220:
               capability = 36;
               break;
           case 260:
               capability = 37;
               break;
           case 285:
               capability = 68;
               break;
           case 297:
               capability = 96;
               break;
           case 298:
               capability = 111;
               break;
           case 299:
               capability = 110;
               break;
           case 300:
               capability = 109;
               break;
           case 312:
               capability = 105;
               break;
           default:
               SCRIPT_TRACE.println(Level.INFO, "Unknown feature."); //$NON-NLS-1$
               capability = 0;
               break;
        }
        return capability;
    }

    /**
     * recover from miswire
     * @throws ScriptException
     */
    void recoverFromMiswire() throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "Attempting to enble the disabled SAS port(s)."); //$NON-NLS-1$

        // Attempt to recover from miswire
        try
        {
            m_Facade.recoverFromMiswire();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAS_PORT_MISWIRE"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * reset event log
     * @throws ScriptException
     */
    void resetEventLog() throws ScriptException
    {

        SCRIPT_TRACE.println(Level.INFO, "Attempting to clear event log."); //$NON-NLS-1$

        // Attempt to reset the MEL
        try
        {
            m_Facade.resetMel();
        }
        catch (ManagementOperationFailedException moe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESETTING_EVENT_LOG"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
        }
    }

    /**
     * set controller time
     * @throws ScriptException
     */
    void setTime() throws ScriptException
    {

        SCRIPT_TRACE.println(Level.INFO, "Attempting to set controller clocks."); //$NON-NLS-1$

        // Attempt to set the controller clocks
        try
        {
            long oldTimestamp = System.currentTimeMillis();
            long newTimestamp = m_ExecutorUtils.getHostTimestamp();

            m_Facade.setControllerTime(newTimestamp);

            m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.SET_CONTROLLER_TIME,
                    "oldTimestamp", oldTimestamp,  //$NON-NLS-1$
                    "newTimestamp", newTimestamp); //$NON-NLS-1$

        }
        catch (ManagementOperationFailedException moex)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_CLOCKS"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, moex);
        }
    }
    
    void setBatteryLearnCycles (String controllerSlot, int daysToNextLearnCycle,
                   String day, String time) throws ScriptException
    {
        // refresh the current facade and refresh the information
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        m_StorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        // check if storage array is capable of smart battery
        if (!m_StorageArrayInfo.getFeatureParameters().getSmartBatteryTechnology())
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NOT_A_SBD"), m_OneArgument); //$NON-NLS-1$
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;       
        }

        // Log the attempt to set the learn cycle
        SCRIPT_TRACE.println(Level.INFO, "Attempting to set battery Learn Cycles."); //$NON-NLS-1$

        //Get all the batteries
        BatteryInfo[] batteries = m_Facade.getStorageArrayInfo().getBatteryInfos();
        
        
        // Get the controller that the batteries belong to
        if (controllerSlot != null)
        {
            Controller controllerInfo = m_ExecutorUtils.getControllerInfo(controllerSlot);
            for (BatteryInfo battery : batteries)
            {
                if (Arrays.equals(battery.getParentControllerRef().getRefToken(),
                        controllerInfo.getControllerRef().getRefToken()))
                {
                    setBatteryLearnCycle(battery, daysToNextLearnCycle, day, time);
                    break;
                }
            }

        }
        else
        {
            // apply the learn cycle for all batteries
            for (Battery battery : batteries)
            {
                setBatteryLearnCycle(battery, daysToNextLearnCycle, day, time);
            }
        }
    }


	/**
	 * Set battery learn cycle based on days to next learn cycle or the next scheduled day.
	 * @param battery battery
	 * @param daysToNextLearnCycle days to next learn cycle
	 * @param day next scheduled day
	 * @param time Next learn cycle time.
	 * @exception ScriptException if an error occurs
	 */
	private void setBatteryLearnCycle(Battery battery, int daysToNextLearnCycle, String day, String time) throws ScriptException
	{
		//create battery descriptor
		BatteryParamsUpdateDescriptor batteryDescriptor = new BatteryParamsUpdateDescriptor();
		batteryDescriptor.setComponent(battery.getBatteryRef());
				
		GregorianCalendar newScheduledDate = null;
		long currentNextScheduledLearnCycle = 0;	
		long nextLearnCycle = 0;
		SCRIPT_TRACE.println(Level.INFO,"Attempting to set battery Learn Cycles.");
		
		// get the host time zone 
		TimeZone timeZone = m_ExecutorUtils.getHostTimeZone();
		
		//calculate the current next scheduled battery learn cycle date
		currentNextScheduledLearnCycle = battery.getLearnCycleData().getNextBatteryLearnCycle() * 1000L;
		GregorianCalendar currentNextScheduledLearnCycleDate = createGregorianDate(currentNextScheduledLearnCycle, timeZone);
		
		//get current date
		GregorianCalendar currentDate = createGregorianDate(System.currentTimeMillis(),timeZone);
		
		// calculate the new date either from the days to the next learn cycle or from the day of the week
		if (daysToNextLearnCycle != -1)
			newScheduledDate = getValidNextLearnCycle(currentDate,daysToNextLearnCycle, time);
		else
			newScheduledDate = getValidNextSheduledDay(currentNextScheduledLearnCycleDate,day, time);
		
		// If a valid date is found then verify that it is in range,
		// otherwise set the next learn cycle date to zero or report an error
		if(newScheduledDate != null){
		
			//verify the new date only if there is a current learn cycle date
			if(JALUtil.isValidDate(currentNextScheduledLearnCycle)){				
				//verify that the new date is within one week of the old date
				if(!isNextSheduledCycleInRange(currentNextScheduledLearnCycleDate,newScheduledDate,currentDate))
				{
					//this is an error - learn cycle date is not within the allowed range
					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LEARNCYCLE_NOT_WITHIN_LIMITS"), m_OneArgument);
					m_ExecutorUtils.handleError(2, m_ErrorString, null);
					return;
				}
			}
			
			// Get the next battery learn cycle that will be sent to the storage array
		    nextLearnCycle =  newScheduledDate.getTimeInMillis()/1000L;
			
		}
		else
		{
			if (daysToNextLearnCycle == -1)
			{
				m_ErrorString = Resource.getString("SE_ERROR_INVALID_NEXT_LEARNCYCLE");
				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			nextLearnCycle = 0;
		}
			
		
		// send the request to the controller and handle errors
		try
		{
			batteryDescriptor.setNextLearnCycleTime(new long[]{nextLearnCycle});
			m_Facade.setBatteryParams(batteryDescriptor);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_SA_BATTERY_LEARNCYCLE"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}
	
	/**
	 * Checks if the new next scheduled learn cycle is within the acceptable limits.
	 * @param currentNextSheduledLearnCycleDate current next scheduled learn cycle
	 * @param newSheduledDate new scheduled learn cycle to verify 
	 * @param currentDate current date
	 * @return true or false, depending if the next scheduled cycle is in range 
	 */
	boolean isNextSheduledCycleInRange(GregorianCalendar currentNextSheduledLearnCycleDate, GregorianCalendar newSheduledDate, GregorianCalendar currentDate)
	{
		//create a copy of the current next scheduled learn cycle date
		GregorianCalendar allowedNextSheduledLearnCycleDate;
		allowedNextSheduledLearnCycleDate = (GregorianCalendar) currentNextSheduledLearnCycleDate.clone();
		
		//create the allowed next scheduled cycle
		allowedNextSheduledLearnCycleDate.add(Calendar.DATE,7);
		
		//check that the new date is not more than a week after the old date and not in the past
		if (	
				(newSheduledDate.getTimeInMillis() <= allowedNextSheduledLearnCycleDate.getTimeInMillis()) 
				&&
				(newSheduledDate.getTimeInMillis() >= currentDate.getTimeInMillis())
			)
			{
				return true;
			}
			else 
			{
				return false;	
			}
	}

	/**
	 * Get the next valid battery learn cycle date given a specific day of the week..
	 * @param currentNextSheduledLearnCycleDate current next scheduled learn cycle time
	 * @param dayString next scheduled day
	 * @param time next scheduled learn cycle time
	 * @return A calendar that represents the next scheduled battery learn cycle date 
	 */
	private GregorianCalendar getValidNextSheduledDay(GregorianCalendar currentNextSheduledLearnCycleDate, String dayString, String time)
	{
		GregorianCalendar updatedNextLearnCycleDate = null;
		String[] timeSplit = new String[2];
		if (time != null)
			timeSplit = time.split("\\:");
		int day = getDayInteger(dayString);
		
		if(currentNextSheduledLearnCycleDate != null){		
			// Update the learn cycle date
			if (time != null)
				updatedNextLearnCycleDate = ConfigUtilities.calculateUpdatedLearnCycle(currentNextSheduledLearnCycleDate, day, Integer.parseInt(timeSplit[0]), Integer.parseInt(timeSplit[1]));
			else
				updatedNextLearnCycleDate = ConfigUtilities.calculateUpdatedLearnCycle(currentNextSheduledLearnCycleDate, day, 0, 0);
		}		

		
		return updatedNextLearnCycleDate;
	}
	
	/**
	 * Maps a day name to its day value, or 0 if the name is unknown.
	 */
	private int getDayInteger(String dayString)
	{
		DaysOfWeek[] daysOfWeek = DaysOfWeek.values();
		for (DaysOfWeek day : daysOfWeek)
		{
			if (day.toString().equalsIgnoreCase(dayString))
				return day.getDayValue();
		}
		return 0;
	}
	
	/**
	 * Get the next valid battery learn cycle days to next learn cycle.
	 * @param currentDate current date
	 * @param daysToNextLearnCycle days to next learn cycle
	 * @param time time of day for next learn cycle
	 * @return A calendar that represents the next scheduled battery learn cycle date 
	 */
	private GregorianCalendar getValidNextLearnCycle(GregorianCalendar currentDate, int daysToNextLearnCycle, String time)
	{
		String[] timeSplit = null;
		if (time != null)
			timeSplit = time.split("\\:");
		
		//use the current date with the given time
		if (daysToNextLearnCycle==0)
		{
			if (time == null)
				return null;
			else
				return getValidDateTime(currentDate, time);
		}
		else
		{
			GregorianCalendar newDate = (GregorianCalendar) currentDate.clone();
			newDate.add(Calendar.DATE,daysToNextLearnCycle);
			newDate.set(Calendar.SECOND,0);
			if ((timeSplit!=null) && (timeSplit.length==2))
			{
				newDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSplit[0]));
				newDate.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1]));
			}
			else
			{
				newDate.set(Calendar.HOUR_OF_DAY, 0);
				newDate.set(Calendar.MINUTE, 0);
			}
				return newDate;
		}			
	}

	/**
	 * Returns the given date at the given time, or null if that lies before the given date.
	 */
	public GregorianCalendar getValidDateTime(GregorianCalendar currentDate, String time)
	{
		String[] timeSplit = null;
		if (time != null)
			timeSplit = time.split("\\:");
			
		GregorianCalendar givenDate = (GregorianCalendar) currentDate.clone();

		givenDate.set(Calendar.SECOND,0);
		if ((timeSplit!=null) && (timeSplit.length==2))
		{
			givenDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt(timeSplit[0]));
			givenDate.set(Calendar.MINUTE, Integer.parseInt(timeSplit[1]));
		}
		else
		{
			givenDate.set(Calendar.HOUR_OF_DAY, 0);
			givenDate.set(Calendar.MINUTE, 0);
		}
				
		if (currentDate.getTimeInMillis() > givenDate.getTimeInMillis())
			return null;
		return givenDate;
		

	}
		
	/**
	 * Creates a calendar date from a long date with the proper timezone.
	 * @param longDate the long that represents the date
	 * @param timeZone the timezone
	 * @return a gregorian calendar
	 */
	private GregorianCalendar createGregorianDate(long longDate, TimeZone timeZone)
	{
		GregorianCalendar gcdate = null;
		//create new GregorianCalendar object from the long date
		if( JALUtil.isValidDate(longDate)){
			gcdate = new GregorianCalendar(timeZone);
			gcdate.setTimeInMillis(longDate);
		}
		
		return gcdate;
	}
	
	/**
	 * Set SA tray positions
	 * @param trayIdList list of tray ids defining new sa tray positions
	 * @exception ScriptException if an error occurs
	 */
	void setTrayPositions(Vector trayIdList) throws ScriptException
	{
		TrayPosition[] oldTrayPositions = null;
		TrayPosition[] newTrayPositions = null;
		boolean trayFound = false;
		String boardId = null;
		
		//get sa tray positions
		oldTrayPositions = m_StorageArrayInfo.getTrayPositionList().getTrayPosition();
		int numOfTrays = oldTrayPositions.length;
		
		//verify that the tray positions are valid
		//verify that tray position list is of the right size
		if (numOfTrays != trayIdList.size())
		{
			m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_ID_LIST");
			m_ExecutorUtils.handleError(6, m_ErrorString, null);			
			return;
		}
						
		// create new tray position list
		newTrayPositions = new TrayPosition[numOfTrays];
		
		for (int i=0; i<numOfTrays; i++)
		{
			// get the stored tray id
			int trayId = ((Integer) trayIdList.elementAt(i)).intValue();
			
			// check for reserved -1 value
			if (trayId == -1)
			{
				boardId = m_StorageArrayInfo.getControllerInfos()[0].getBoardID();
				if (boardId.compareTo(BOARDID_4774) != 0 && boardId.compareTo(BOARDID_4884) != 0 && boardId.compareTo(BOARDID_5884) != 0 && boardId.compareTo(BOARDID_2772) != 0 && boardId.compareTo(BOARDID_2882) != 0 && boardId.compareTo(BOARDID_5885) != 0)
				{
					m_ErrorString = Resource.getString("SE_SET_TRAYPOS_INVALID_CTLR_ID");
					m_ExecutorUtils.handleError(6, m_ErrorString, null);			
					return;
				}
			}
			
			// find matching tray
			for (int j=0; j<numOfTrays; j++)
			{				
				if (oldTrayPositions[j].getTrayId() == trayId)
				{
					newTrayPositions[i] = oldTrayPositions[j];
					trayFound = true;
				}				
			}
			
			// report an error if tray not found
			if (!trayFound)
			{
				m_OneArgument[0] = trayIdList.elementAt(i);
				m_ErrorString = MessageFormat.format(Resource.getString("SE_SET_TRAYPOS_INVALID_TRAY_ID"), m_OneArgument);
				m_ExecutorUtils.handleError(6, m_ErrorString, null);			
				return;
			}
			else
				//tray found go for next one
				trayFound = false;
			
		}
		
		// send the command to the controller
		try
		{
			m_Facade.setSATrayPositions(newTrayPositions);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SETTING_TRAY_POSITIONS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}

	/**
	 * Clears the staged firmware.
	 * 
	 * @exception ScriptException if an error occurs
	 */
	void clearStagedFirmware() throws ScriptException
	{
		ManagementOperationFailedException mofException=null;
			
		SCRIPT_TRACE.println(Level.INFO,"clear staged area command called.");
				
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		if(!m_StorageArrayInfo.isStagedAreaValid()){
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_FW_NOT_STAGED_MESSAGE"), m_OneArgument);
			m_ExecutorUtils.handleError(6, m_ErrorString, null);
			return;
		}		
		
		if (m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.INVALIDATE_CTRL_FIRMWARE))
			return;
		
		SCRIPT_TRACE.println(Level.INFO,"Starting to clear staged area.");
		try {
			m_Facade.invalidateStagedFirmware();

		}
		catch(Exception e){
			//retrieve the return code from the exception, this should 
			//be a {@link ManagementOperationFailedException}.
			if(e instanceof ManagementOperationFailedException ){
				mofException = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79, Level.SEVERE)) {
					Trace.println(79, Level.SEVERE, "MOF exception during clearing staged firmware, return code " + mofException.getJALReturnCode().getValue());
				}	
			}
			else
			{
				if (Trace.isTracing(79, Level.SEVERE))
					Trace.println(79, Level.SEVERE, "Non-MOF exception during clearing staged firmware: " + e);					
			}					

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_CLEAR_ERROR_CLEARRING"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
		} 

	}

    /**
     * Used to call the Gather Support Data tool but also 
     * used to call into fetch the supportData subsets.
     * 
     * @param fileName
     * @param noLockRequired
     * @param subSetID
     * @param timeStamp
     * 
     * @throws ScriptException
     */
    private void gatherSupportData(String fileName, boolean noLockRequired, int subSetID, long timeStamp) throws ScriptException
    {
        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);           
        
        GatherSupportDataCLI gatherSupportDataCLI = new GatherSupportDataCLI(m_Facade, outputFileName, 
                subSetID, timeStamp);
    
        if(noLockRequired)
        {
          gatherSupportDataCLI.forceSupportDataCollection(true);
        }
        else
        {
          if(m_ExecutorUtils.isCliEmbedded())
          {
            // don't re-try the reservation when embedded
            gatherSupportDataCLI.setRetryReservation(false);
          }
        }
        
        //If we are requesting the legacy SupportData CLI, then call the supportDataBundle method.
        if(subSetID == CSBSubset.COMPLETE.getSubsetID())
        {
          gatherSupportDataCLI.createLegacySupportBundle();
        }
        else
        {
          // Fetch the correct subset of the supportData collection
          gatherSupportDataCLI.createSubSetBasedBundle();
        }        
        
        switch(gatherSupportDataCLI.getReturnCode())
        {
            case 1:
            case 2:                     
                m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                break;
                
            case 3:
                m_ErrorString = Resource.getString("ERROR_RESERVATION_SUPPORTDATA_FAILURE_MESSAGE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                break;
                
            case 4:
                m_ErrorString = Resource.getString("ERROR_SUPPORTDATA_INTERNAL_FAILURE_MESSAGE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                break;
        }         
    }

	/**
	 * Capture Diagnostic Data
	 * 
	 * @param fileName  file for diagnostic data capture results
	 * 
	 * @throws ScriptException
	 */
	private void captureDiagnosticData(String fileName) throws ScriptException
	{
	    DiagnosticDataCapture diagnosticDataCapture = new DiagnosticDataCapture(
                m_Facade,
                fileName,
                m_ExecutorUtils);
	    // handle any errors
	    if (diagnosticDataCapture.getData() != 0)
        {
            m_ExecutorUtils.handleError(2, diagnosticDataCapture.getErrorString(), null);
        }
	    
	}

	/**
	 * Show Unreadable Sector Database
	 * 
	 * @throws ScriptException
	 */
	void showUnreadableSectorDatabase() throws ScriptException
	{
		// refresh the proxy information
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
		
		UnreadableSectorTableEntry[] unreadableSectorTableEntries;
		try
		{
			unreadableSectorTableEntries = m_Facade.readUnreadableSectorDatabase().getDatabase();		
		}
		catch (ManagementOperationFailedException e)
		{
			if (Trace.isTracing(79, Level.SEVERE))
				Trace.println(79, Level.SEVERE, "MOF exception during reading unreadable sectors, return code " + e.getJALReturnCode().getValue());
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READ_UNREADABLE_SECTORS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			return;
		}

		if (unreadableSectorTableEntries.length > 0)
		{
			SectorTablePrinter sectorTablePrinter = new SectorTablePrinter(unreadableSectorTableEntries, m_StorageArrayInfo);
	        m_Out.println(sectorTablePrinter.getTextTablePrinter().getColHeader());
	        m_Out.println(sectorTablePrinter.getTextTablePrinter().getTableData());
		}
		else
		{
	        m_Out.println(Resource.getString("SE_NO_UNREADABLE_SECTORS"));
		}
	}
	
	/**
	 * Automatically assigns hot spares on the storage array.
	 * 
	 * @throws ScriptException
	 */
	void autoConfigureHotSpares() throws ScriptException
	{
		ManagementOperationFailedException mofException=null;
		
		// trace
		SCRIPT_TRACE.println(Level.INFO,"auto assign hot spares command called.");
		
		try {
			m_Facade.autoAssignHotSpares();
			
		}catch(Exception e){
			//retrieve the return code from the exception, this should 
			//be a {@link ManagementOperationFailedException}.
			if(e instanceof ManagementOperationFailedException ){
				mofException = (ManagementOperationFailedException)e;
				if (Trace.isTracing(79, Level.SEVERE)) {
					Trace.println(79, Level.SEVERE, "MOF exception during autoAssignHotSpares(), return code " + mofException.getJALReturnCode().getValue());
				}	
			}else{
				if (Trace.isTracing(79, Level.SEVERE))
					Trace.println(79, Level.SEVERE, "Non-MOF exception during autoAssignHotSpares(): " + e);					
			}				
			
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_AUTO_ASSIGN_HOT_SPARES"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
		} 		
	}	
	
	
	/**
	 * Invokes autoconfiguration on the storage array.
	 * @param attributePairList parameter options specific to the template.
	 * @exception ScriptException occurs if an error is encountered
	 */
	void autoConfigureArray(Vector attributePairList) throws ScriptException
	{		
		AutoConfigCandidateList autoConfigCandidateList;
		/** Automatically managed configuration describer. */
		AutoConfigTemplate[] templateList = null;
	 	/** List of configuration candidates. */
	 	AutoConfigCandidate[] candidateList = null;
	 	ManagementOperationFailedException mofException=null;
	
	 	// trace 
	 	SCRIPT_TRACE.println(Level.INFO,"autoConfigureArray command called.");
	
	 	if (attributePairList.size() != 0)
	 	{
	 		try
	 		{
	 			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, new AutoConfigCandidate[0]);	    	 			
	 			templateList = autoConfig.getCustomizedTemplateList(attributePairList); 			
	 		}
	 		catch (AutoConfigureException ex) 
	 		{
	 	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 	 		return;
	 		}
	 	}
	 	else
	 	{
	 		templateList = new AutoConfigTemplate[0];
	 	}
	 	
	 	autoConfigCandidateList = getConfigurationCandidates(templateList);
	
	 	// build the configuration candidates
		try
		{
			if (autoConfigCandidateList == null)
			{
				Trace.println(79, Level.WARNING, "Null AutoConfigCandidateList returned");
				return;
			}
			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, autoConfigCandidateList.getAutoConfigCandidate());			
 			candidateList = autoConfig.buildCandidates(attributePairList);						
		}
		catch (AutoConfigureException ex) 
		{
	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 		return;
		}
	
		// do auto configuration
		try 
		{
			m_Facade.createAutoConfig(candidateList);
			showString(Resource.getString("SE_AUTOCONFIG_REQUEST_RECEIVED"));
			
		}
		catch(Exception exception)
		{
	    	//retrieve the return code from the exception, this should 
	    	//be a {@link ManagementOperationFailedException}.
			if(exception instanceof ManagementOperationFailedException )
			{
	    		mofException = (ManagementOperationFailedException)exception;
		    	Trace.println(79,Level.WARNING,"SE createAutoConfig: MOF exception, return code " + mofException.getJALReturnCode().getValue());
	    	}
	    	else
	    	{	        	
		      	Trace.println(79,Level.WARNING,"SE createAutoConfig: Non-MOF exception: " + exception);	
		      	
	    	}				    	
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
	    	m_ExecutorUtils.handleError(2, m_ErrorString, mofException);		
			return;
		} 	
	}

	/**
	 * Prints a summary of the automatic configuration that would be created on the storage array.
	 * @param attributePairList parameter options specific to the template.
	 * @exception ScriptException occurs if an error is encountered
	 */
	void getAutoConfigPreview(Vector attributePairList) throws ScriptException
	{			
		AutoConfigCandidateList autoConfigCandidateList;
		/** Automatically managed configuration describer. */
		AutoConfigTemplate[] templateList = null;
	 	/** List of configuration candidates. */
	 	AutoConfigCandidate[] candidateList = null;
	 	ManagementOperationFailedException mofException=null;
	
	 	// trace 
	 	SCRIPT_TRACE.println(Level.INFO,"autoConfigureArray command called.");
	
	 	if (attributePairList.size() != 0)
	 	{
	 		try
	 		{
	 			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, new AutoConfigCandidate[0]);	    	 			
	 			templateList = autoConfig.getCustomizedTemplateList(attributePairList); 			
	 		}
	 		catch (AutoConfigureException ex) 
	 		{
	 	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 	 		return;
	 		}
	 	}
	 	else
	 	{
	 		templateList = new AutoConfigTemplate[0];
	 	}
	 	
	 	autoConfigCandidateList = getConfigurationCandidates(templateList);
	
	 	// build the configuration candidates
		try
		{
			if (autoConfigCandidateList == null)
			{
				Trace.println(79, Level.WARNING, "Null AutoConfigCandidateList returned ");
				return;
			}
			AutoConfigure autoConfig = new AutoConfigure(m_Facade, m_Parser, autoConfigCandidateList.getAutoConfigCandidate());			
 			candidateList = autoConfig.buildCandidates(attributePairList);						
		}
		catch (AutoConfigureException ex) 
		{
	 		m_ExecutorUtils.handleError(ex.getType(), ex.getMessage(), null);
	 		return;
		}
		
		templateList = new AutoConfigTemplate[candidateList.length];
		for (int i = 0; i < candidateList.length; i++)
		{
			templateList[i] = candidateList[i].getAutoConfigTemplate();
		}
		
		autoConfigCandidateList = getConfigurationCandidates(templateList);
		
		if (autoConfigCandidateList == null)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
	    	m_ExecutorUtils.handleError(2, m_ErrorString, null);
	    	return;
		}
		
		candidateList = autoConfigCandidateList.getAutoConfigCandidate();
		
		BuildAutoConfigSummary buildAutoConfigSummary = new BuildAutoConfigSummary(m_Facade, m_StorageArrayInfo, candidateList);
		buildAutoConfigSummary.buildSummarySection();
		m_Out.println(buildAutoConfigSummary.m_SummarySection);
	}


    /**
     * This creates an AutoConfigCandidateList symbol instance from the possible configurations received
     * from the array for a given AutoConfigTemplate symbol instance.
     * 
     * @param templateList The AutoConfigTemplate which may be put on the array.
     * @return The AutoConfigCandidateList for a given AutoConfigTemplate, or null on failure.
     * @throws ScriptException This is thrown when there is an error receiving a list of possible
     * configurations from the array for the given AutoConfigTemplate symbol instance.
     */
    AutoConfigCandidateList getConfigurationCandidates(AutoConfigTemplate[] templateList) throws ScriptException
    {
        AutoConfigCandidateList autoConfigCandidateList = null;
        ManagementOperationFailedException mofException = null;
        
        try
        {
            autoConfigCandidateList = m_Facade.getAutoConfigCandidates(templateList);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException)e;
                
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println
                    (
                        79, java.util.logging.Level.SEVERE, 
                        "SE getAutoConfigPreview: MOF exception, return code " + mofException.getJALReturnCode().getValue()
                    ); 
                }
            }
            else
            {
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println(79, java.util.logging.Level.SEVERE, "Non-MOF exception during getConfigurationCandidates(): " + e);
                }
            }
            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_AUTOCONFIG_EXCEPTION"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
        
        return autoConfigCandidateList;
    }
    
    /**
     * Prints the connections table of the storage array.
     *
     * @throws ScriptException
     */
    void showConnections() throws ScriptException
    {
        TextTablePrinter tablePrinter = SamUtilities.getConnectionsTablePrinter(m_StorageArrayInfo);
        
        m_Out.println(tablePrinter.getColHeader());
        m_Out.println(tablePrinter.getTableData());
    }
    
    /**
     * Prints the statistics of all drive channels, or of the given drive channels only.
     *
     * @throws ScriptException This is thrown if drive channel statistics can't be shown.
     */
    void showDriveChannelStatistics(Vector driveChannelList) throws ScriptException
    {
        StringBuffer driveChannelProfile = new StringBuffer();
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);                                          // Get the latest infos.
        m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();
                
        DriveChannelProfile profile = new DriveChannelProfile(m_Facade);
        
        if(driveChannelList.size() == 0)
        {
            profile.buildDriveChannelSection(driveChannelProfile);              // Build the drive channel section for each channel.
        }
        else
        {
            // Make sure the array contains the given drive channels; an unknown one is an error.
            
            int i = 0;
            int j = 0;
            int driveChannelId = 0;
            DriveChannel[] driveChannels = m_StorageArrayInfo.getDriveChannels();
            java.util.Vector driveChannelVector = new java.util.Vector();
            
            for(i = 0; i < driveChannelList.size(); i++)
            {
                driveChannelId = ((Integer)driveChannelList.elementAt(i)).intValue();

                for(j = 0; j < driveChannels.length && driveChannels[j].getChannel() != driveChannelId; j++);                
                
                if(j == driveChannels.length)
                {
                    m_TwoArguments[0] = new Integer(driveChannelId);
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DRIVE_CHANNEL"), m_TwoArguments);
                    
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    
                    return;
                }
                else
                {
                    driveChannelVector.add(driveChannels[j]);                               // This is a valid channel, add it to the vector.                    
                }
            }
            
            driveChannels = new DriveChannel[driveChannelVector.size()];                    // Create an array with the valid drive channels.                        
            driveChannelVector.copyInto(driveChannels);
            
            profile.buildDriveChannelSectionFor(driveChannelProfile, driveChannels);
        }

        m_Out.println(driveChannelProfile.toString());
    }
    
    /**
     * Clears the drive channel statistics of the storage array.
     *
     * @throws ScriptException 
     */
    void clearDriveChannelStatistics() throws ScriptException
    {
        ManagementOperationFailedException mofException = null;
        
        try
        {
            m_Facade.clearDriveChannelStatistics();
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException)e;
                
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println
                    (
                        79, java.util.logging.Level.SEVERE, 
                        "MOF exception during clearDriveChannelStatistics(), return code " + mofException.getJALReturnCode().getValue()
                    ); 
                }
            }
            else
            {
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println(79, java.util.logging.Level.SEVERE, "Non-MOF exception during clearDriveChannelStatistics(): " + e);
                }
            }
            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_CLEAR_DRIVE_CHANNEL_STATS"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    }
    
    /**
     * Sets the state of a drive channel.
     * 
     * @param channelId the drive channel
     * @param value the new drive channel state
     * @throws ScriptException
     */
    void setDriveChannelStatus(int channelId, int value) throws ScriptException
    {
        ManagementOperationFailedException mofException = null;
        
        try
        {
            m_Facade.setDriveChannelState(channelId, value);
        }
        catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException)e;
                
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println
                    (
                        79, java.util.logging.Level.SEVERE, 
                        "MOF exception during setDriveChannelStatus(), return code " + mofException.getJALReturnCode().getValue()
                    ); 
                }
            }
            else
            {
                if (Trace.isTracing(79, java.util.logging.Level.SEVERE))
                {
                    Trace.println(79, java.util.logging.Level.SEVERE, "Non-MOF exception during setDriveChannelStatus(): " + e);
                }
            }
            
            m_TwoArguments[0] = new Integer(channelId);
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SET_DRIVE_CHANNEL_STATUS"), m_TwoArguments);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    }
    
    /**
     * Stop in-progress drive firmware downloads for the managed storage array.
     * 
     * @throws ScriptException This is thrown if the drive firmware download cannot be stopped on the storage array.
     */
    void stopSArrayDriveFirmwareDownload() throws ScriptException
    {
        try
        {
            m_Facade.stopDriveFirmwareDownload();
        }
        catch (ManagementOperationFailedException e)
        {            
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_STOP_SA_DRIVE_FIRMWARE_DOWNLOAD"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }
    
    /**
     * Perform a configuration reset of the given type on the managed storage array.
     *      
     * @throws ScriptException This is thrown when the configuration reset fails on the storage array.
     */
    void clearStorageArrayConfiguration(int resetConfigType) throws ScriptException
    {
        ResetConfigType resetType = new ResetConfigType();
        resetType.setValue(resetConfigType);
        
        SCRIPT_TRACE.println(java.util.logging.Level.INFO, "Attempting to perform config reset: {0}", resetConfigType);
        if (m_ExecutorUtils.interceptCommand(ScriptEngineCommandService.Command.CLEAR_ARRAY_CONFIGURATION,
                "resetConfigType", resetConfigType))
            return;

        try
        {
            m_Facade.clearSAConfiguration(resetType);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            String resourceKey = "";
            
            switch (resetConfigType)
            {
                case 1:
                    resourceKey = "SE_ERROR_DELETE_STORAGE_ARRAY_CONFIG";
                    break;
                    
                case 2:
                    resourceKey = "SE_ERROR_RESETTING_CONFIG";
                    break;
                    
                case 3:
                    resourceKey = "SE_ERROR_CLEAR_VOLUME_GROUP_CONFIG";
                    break;
                    
                case 4:
                    resourceKey = "SE_ERROR_CLEAR_FACTORY_RESET_CONFIG";
                    break;
                    
                case 5:
                    resourceKey = "SE_ERROR_CLEAR_SUPPORT_RESET_CONFIG";
                    break;

                default:
                    SCRIPT_TRACE.println(java.util.logging.Level.WARNING, "Unhandled resetConfigType: {0}", resetConfigType);
                    assert(false): resetConfigType;
            }
            
            if (!resourceKey.isEmpty())
            {
                m_ErrorString = java.text.MessageFormat.format(Resource.getString(resourceKey), m_OneArgument);
            }
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // Warn the user and stop the script
        java.util.List<Integer> resetList = new java.util.ArrayList<>(java.util.Arrays.asList(
            Integer.valueOf(1), Integer.valueOf(4), Integer.valueOf(5)
        ));
        if (resetList.contains(resetConfigType))
        {
            String warningString = Resource.getString("SE_WARNING_CLEAR_CONFIG_ALL");

            m_ExecutorUtils.handleWarning(warningString);
            m_Parser.cancel();
        }
    }
    
    /**
     * Resets IB statistics baseline.
     * 
     * @throws ScriptException This is thrown when the IB baseline cannot be reset.
     */
    void resetIbStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setIbStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_IB_BASELINE"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);            
        }
    }
    
    /**
     * Resets iSCSI statistics baseline.
     * 
     * @throws ScriptException This is thrown when the iSCSI baseline cannot be reset.
     */
    void resetIscsiStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setIscsiStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_ISCSI_BASELINE"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);            
        }
    }
    
    /**
     * Resets ISER statistics baseline.
     * 
     * @throws ScriptException This is thrown when the ISER baseline cannot be reset.
     */
    void resetIserStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setIserStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_ISER_BASELINE"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);            
        }
    }

    void resetNvmeofStatsBaseline() throws ScriptException
    {
        try
        {
            m_Facade.setNvmeofStatisticsBaseline();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_RESET_NVMEOF_BASELINE"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }

    /**
     * Exports the lock key of the storage array to a FDELockKeyStore file.
     *
     * @throws ScriptException This is thrown if the lock key cannot be exported to a FDELockKeyStore.
     */
    void exportLockKey(String fileName, String passphrase) throws ScriptException
    {
        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);
        
        try
        {
            byte passphraseEncryption[] = m_Facade.encryptPassPhrase(passphrase);

            WrappedLockKey wrappedLockKey = m_Facade.exportLockKey(passphraseEncryption);
                        
            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(new java.io.File(outputFileName));
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            fdeLockKeyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_EXPORT_LOCK_KEY"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.IOException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);
                                                
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (FileNotVerifiedException e2)
        {
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_SECURITY_KEY"), null);
            return;
        }
        catch (UnreadableKeyException e3)
        {
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_CORRUPT_SECURITY_KEY"), null);
            return;
        }
        
        checkStorageArrayPassword();
    }
    
    /**
     * convert the FDELockKeyStore file to a blob and import it
     * 
     * @param  path 
     * @param  passphrase
     * @throws ScriptException Thrown if the key file cannot be read or 
     * the import fails. 
     */
    void importLockKey(String path, String passphrase ) throws ScriptException
    {
        String inputFileName = m_ExecutorUtils.translateInputFile(path);

        if (inputFileName == null)
        {
            return; 
        }
        else 
        {
            path = inputFileName; 
        }
        java.io.File fdeFile = new java.io.File(path);

        try
        {
            LockKeyBlob payload = new LockKeyBlob();
            payload.setPassPhrase(m_Facade.encryptPassPhrase(passphrase));

            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(fdeFile);
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            WrappedLockKey wrappedKey = fdeLockKeyStore.getWrappedLockKey();
            payload.setLockKey(wrappedKey);

            m_Facade.importLockKey(payload);

        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.FileNotFoundException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_LOCK_KEY_FILE_NOT_FOUND"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (java.io.IOException e2)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_LOCK_KEY_IOEXCEPTION"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (UnreadableKeyException e4)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_IMPORT_CORRUPT_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    /**
     * convert the FDELockKeyStore file to a blob and validate it
     * 
     * @param  path 
     * @param  passphrase
     * @throws ScriptException This is thrown if the validation fails. 
     */
    void validateLockKey(String path, String passphrase ) throws ScriptException
    {
        String inputFileName = m_ExecutorUtils.translateInputFile(path);

        if (inputFileName == null)
        {
            return; 
        }
        else 
        {
            path = inputFileName; 
        }

        java.io.File fdeFile = new java.io.File(path);

        try
        {
            LockKeyBlob payload = new LockKeyBlob();
            payload.setPassPhrase(m_Facade.encryptPassPhrase(passphrase));

            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(fdeFile);
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            WrappedLockKey wrappedKey = fdeLockKeyStore.getWrappedLockKey();
            payload.setLockKey(wrappedKey);

            m_Facade.validateLockKey(payload);
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.FileNotFoundException e1)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_LOCK_KEY_FILE_NOT_FOUND"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (java.io.IOException e2)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_LOCK_KEY_IOEXCEPTION"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (UnreadableKeyException e4)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_VALIDATE_CORRUPT_SECURITY_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    /**
     * Create a lock key (or re-key through the external KMS when it is enabled), save it
     * to a text file, and set the lock key when commit is true.
     *
     * @param  list contains fileName, passphrase, lockKey and commit
     * @throws ScriptException This is thrown if the create or the save fails.
     */
    void createLockKey(Vector<Attribute> list) throws ScriptException
    {
        String fileName = null;
        String passphrase = null;
        String lockKey  = "";
        boolean commit = false;

        Attribute attrib;
        for (int i = 0; i < list.size(); i++)
        {
            attrib = list.get(i);
            if (attrib.getAttributeType() == 210)
            {
                fileName  = ((StringAttributeValuePair)attrib).getValue();
            }
            else if (attrib.getAttributeType() == 211)
            {
                passphrase  = ((StringAttributeValuePair)attrib).getValue();
            }
            else if (attrib.getAttributeType() == 212)
            {
                lockKey = ((StringAttributeValuePair)attrib).getValue();
            }
            else if (attrib.getAttributeType() == 213)
            {
                commit = ((BooleanAttributeValuePair)attrib).getValue();
            }
        }

        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName,
                ScriptEngineFileService.OutputFileType.TEXT);

        boolean isEkmsEnabled;
        WrappedLockKey wrappedLockKey;
        try
        {
            byte passphraseEncryption[] = m_Facade.encryptPassPhrase(passphrase);
            isEkmsEnabled = m_Facade.getStorageArrayInfo().getSecurityExternalKmsEnable();

            ExecutorUtils.TRACE_SCRIPT.println(
                    java.util.logging.Level.FINE, "isEkmsEnabled: {0}",
                    isEkmsEnabled);

            if (!isEkmsEnabled)
            {
                KeyIDInfo keyIdInfo = new KeyIDInfo();
                keyIdInfo.setLockKeyID(Utilities.getUTF8EncodedBytes(lockKey));
                keyIdInfo.setPassPhrase(passphraseEncryption);

                wrappedLockKey = m_Facade.createLockKey(keyIdInfo);

                if (commit)
                {
                    m_Facade.setLockKey();
                }
            }
            else
            {
                wrappedLockKey = m_Facade.externalKMSReKey(passphraseEncryption);
            }

            FDELockKeyStore fdeLockKeyStore = new FDELockKeyStore(new java.io.File(outputFileName));
            fdeLockKeyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
            fdeLockKeyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
        }
        catch (ManagementOperationFailedException e)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e);
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_CREATE_LOCK_KEY"), m_Parser.getLine());

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }
        catch (java.io.IOException e1)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e1);
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_Parser.getLine());

            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch (FileNotVerifiedException e2)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e2);
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_SECURITY_KEY"), null);
            return;
        }
        catch (UnreadableKeyException e3)
        {
            ExecutorUtils.TRACE_SCRIPT.printStackTrace(java.util.logging.Level.SEVERE, e3);
            m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_EXPORT_CORRUPT_SECURITY_KEY"), null);
            return;
        }

        checkStorageArrayPassword();
    }

    /**
     * Commit an already generated lock key that has not already been set
     *
     * @throws ScriptException This is thrown if the set fails
     */
    void setLockKey() throws ScriptException
    {
        try
        {
            m_Facade.setLockKey();
        }
        catch (ManagementOperationFailedException e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = java.text.MessageFormat.format(Resource.getString("SE_ERROR_SET_LOCK_KEY"), m_OneArgument);

            m_ExecutorUtils.handleError(2, m_ErrorString, e);
        }
    }


	void enableExternalKMS(String outputFilename, String passPhrase) throws ScriptException
	{
		outputFilename = m_ExecutorUtils.translateOutputFile(outputFilename,
				ScriptEngineFileService.OutputFileType.TEXT);

		checkStorageArrayPassword();

		try
		{
			WrappedLockKey wrappedLockKey = m_Facade.enableExternalKMS(m_Facade.encryptPassPhrase(passPhrase));
			FDELockKeyStore keyStore = new FDELockKeyStore(new File(outputFilename));
			keyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
			keyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ENABLE_EXTERNAL_KMS"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
		catch (IOException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		catch (FileNotVerifiedException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_SECURITY_KEY"), null);
		}
		catch (UnreadableKeyException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_CORRUPT_SECURITY_KEY"), null);
		}
	}

	void disableExternalKMS(String outputFilename, String passPhrase) throws ScriptException
	{
		outputFilename = m_ExecutorUtils.translateOutputFile(outputFilename,
				ScriptEngineFileService.OutputFileType.TEXT);

		checkStorageArrayPassword();

		try
		{
			WrappedLockKey wrappedLockKey = m_Facade.disableExternalKMS(m_Facade.encryptPassPhrase(passPhrase));
			FDELockKeyStore keyStore = new FDELockKeyStore(new File(outputFilename));
			keyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
			keyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DISABLE_EXTERNAL_KMS"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
		catch (IOException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		catch (FileNotVerifiedException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_SECURITY_KEY"), null);
		}
		catch (UnreadableKeyException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_CORRUPT_SECURITY_KEY"), null);
		}
	}

	void externalKMSRekey(String outputFilename, String passPhrase) throws ScriptException
	{
		outputFilename = m_ExecutorUtils.translateOutputFile(outputFilename,
				ScriptEngineFileService.OutputFileType.TEXT);

		checkStorageArrayPassword();

		try
		{
			WrappedLockKey wrappedLockKey = m_Facade.externalKMSReKey(m_Facade.encryptPassPhrase(passPhrase));
			FDELockKeyStore keyStore = new FDELockKeyStore(new File(outputFilename));
			keyStore.setStorageArrayInfo(m_Facade.getStorageArrayInfo());
			keyStore.saveAndVerifyWrappedLockKey(wrappedLockKey);
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_EXTERNAL_KMS_REKEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
		catch (IOException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_LOCK_KEY"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}
		catch (FileNotVerifiedException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_SECURITY_KEY"), null);
		}
		catch (UnreadableKeyException e)
		{
			m_ExecutorUtils.handleError(2,
					Resource.getString("SE_ERROR_SAVE_VERIFY_CORRUPT_SECURITY_KEY"), null);
		}
	}

	void startIsnsServerRefresh() throws ScriptException
	{
		try
		{
			m_Facade.refreshIsnsServerLocation();
		}
		catch (ManagementOperationFailedException e)
		{
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_ISNS_SERVER_REFRESH"),
					m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
		}
	}

	void saveAsyncMirrorSyncStatistics(String groupName, String fileName, Vector<Attribute> attributes)
			throws ScriptException
	{
		int recordLimit = -1;
		AsyncMirrorSyncStatisticsRequestType requestType = null;
		List<AsyncMirrorGroupMemberInfo> memberList = new ArrayList<AsyncMirrorGroupMemberInfo>();
		String csvExtension = Resource.getString("SE_COMMA_SEPARATED_VALUE_FILE_EXTENSION");
		String outputFilename = m_ExecutorUtils.translateOutputFile(fileName,
				ScriptEngineFileService.OutputFileType.TEXT);
		File outFile = new File(outputFilename);

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering SArrayExecutor :saveAsyncMirrorSyncStatistics()");

		// Refresh the Facade and storage array info.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Get the async mirror group.
		AsyncMirrorGroupInfo amgInfo = getAsyncMirrorGroupForSyncStatistics(groupName);

		if (amgInfo == null)
		{
			return;
		}

		// If the specified file already exists, flag an error
		if (outFile.exists())
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Error :file: " + outputFilename + "already exists");
			m_OneArgument[0] = fileName;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_FILE"), m_OneArgument);

			// Handle the exception and exit the method.
			m_ExecutorUtils.handleError(4, m_ErrorString, null);

			return;
		}

		String fileExtension = ExtensionFileFilter.getExtension(outFile);
		if ((fileExtension != null) && (!fileExtension.equalsIgnoreCase(csvExtension)))
		{
			m_TwoArguments[0] = csvExtension;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_UNSUPPORTED_FILE_EXTENSION"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);

			return;
		}

		// Check what members user wants to save the stats for.
		Map<String, Object> resultsMap = getDataToSaveAndResetSyncStatistics(amgInfo, attributes);

		// Stop if something unexpected occurred
		if (resultsMap == null)
		{
			return;
		}

		// Get the info based on the parser results.
		memberList = (List<AsyncMirrorGroupMemberInfo>) resultsMap.get("memberList");
		requestType = (AsyncMirrorSyncStatisticsRequestType) resultsMap.get("requestType");
		recordLimit = ((Integer) resultsMap.get("recordLimit")).intValue();

		if ((memberList == null) || (memberList.size() == 0))
		{
			return;
		}

		// Save retrieved sync stats to the specified file.
		try
		{
			MirrorUtils.saveAsyncMirrorSyncStatisticsToFile(memberList, recordLimit, requestType, m_Facade,
					outputFilename);
		}
		catch (IOException e)
		{
			// generic exception indicating we couldn't open the file
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"An IOException occurred while opening/writing to the output file");
			m_ErrorString = Resource.getString("SE_VALIDATION_IO_EXCEPTION");
			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}
		catch (ManagementOperationFailedException e)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"Encountered an exception while retrieving sync statictics");
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_STATISTICS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Saved sync stats sucessfully");
	}

	void resetAsyncMirrorSyncStatistics(String groupName, Vector<Attribute> attributes) throws ScriptException
	{
		ControllerInfo ctrlInfoA = null;
		ControllerInfo ctrlInfoB = null;
		List<AsyncMirrorGroupMemberInfo> memberListCtrlA = new ArrayList<AsyncMirrorGroupMemberInfo>();
		List<AsyncMirrorGroupMemberInfo> memberListCtrlB = new ArrayList<AsyncMirrorGroupMemberInfo>();

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering SArrayExecutor :resetAsyncMirrorSyncStatistics()");

		// Refresh the Facade and storage array info.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Get the async mirror group.
		AsyncMirrorGroupInfo amgInfo = getAsyncMirrorGroupForSyncStatistics(groupName);

		if (amgInfo == null)
		{
			return;
		}

		// Check what members user wants to reset the stats for.
		Map<String, Object> resultsMap = getDataToSaveAndResetSyncStatistics(amgInfo, attributes);

		// Stop if something unexpected occurred
		if (resultsMap == null)
		{
			return;
		}

		// Get the info based on the parser results.
		List<AsyncMirrorGroupMemberInfo> memberList = (List<AsyncMirrorGroupMemberInfo>) resultsMap.get("memberList");
		AsyncMirrorSyncStatisticsRequestType requestType =
				(AsyncMirrorSyncStatisticsRequestType) resultsMap.get("requestType");

		if ((memberList == null) || (memberList.size() == 0))
		{
			return;
		}

		// Split the members by the controller that currently owns their base volume,
		// since each reset call is made for one controller
		for (AsyncMirrorGroupMemberInfo member : memberList)
		{
			int slot = member.getBaseVolumeInfo().getCurrentManagerInfo().getLocationInfo().getSlot();
			if (slot == 1)
			{
				memberListCtrlA.add(member);
			}
			else
			// assume slot B based on just this loop
			{
				memberListCtrlB.add(member);
			}
		}

		if (memberListCtrlA.size() > 0)
		{
			ctrlInfoA = memberListCtrlA.get(0).getBaseVolumeInfo().getCurrentManagerInfo();
		}

		if (memberListCtrlB.size() > 0)
		{
			ctrlInfoB = memberListCtrlB.get(0).getBaseVolumeInfo().getCurrentManagerInfo();
		}

		// Reset retrieved sync stats
		try
		{
			if (requestType != null)
			{
				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}
			}
			else
			{
				requestType = new AsyncMirrorSyncStatisticsRequestType();
				requestType.setValue(AsyncMirrorSyncStatisticsRequestType.ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_LONGEST_SAMPLES);

				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}

				requestType = new AsyncMirrorSyncStatisticsRequestType();
				requestType.setValue(AsyncMirrorSyncStatisticsRequestType.ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_RECENT_SAMPLES);

				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}

				requestType = new AsyncMirrorSyncStatisticsRequestType();
				requestType.setValue(AsyncMirrorSyncStatisticsRequestType.ASYNC_MIRROR_SYNC_STATISTICS_ERROR_SAMPLES);

				if (memberListCtrlA.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlA, ctrlInfoA, requestType);
				}
				if (memberListCtrlB.size() > 0)
				{
					m_Facade.resetAsyncMirrorSyncStatistics(memberListCtrlB, ctrlInfoB, requestType);
				}
			}
		}
		catch (ManagementOperationFailedException e)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"Encountered an exception while attempting to reset sync statictics");
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESET_SYNC_STATISTICS"), m_OneArgument);
			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Reset the sync stats sucessfully");
	}

	void checkStorageArrayConnectivity(int deviceIdentifierType, String deviceIdentifierValue) throws ScriptException
	{
		assert ((deviceIdentifierType == 132) || (deviceIdentifierType == 82));

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Reads array info after refreshing.
		m_StorageArrayInfo = m_ExecutorUtils.getSArrayInfo();

		// Use ExecutorUtils to find the appropriate storage array.
		DeviceCoupler remoteDeviceCoupler =
				m_ExecutorUtils.findDeviceCouplerForRemoteArray(deviceIdentifierType, deviceIdentifierValue);

		if (remoteDeviceCoupler == null)
		{
			return;
		}

		ServiceBroker sb = m_Facade.getServiceBroker();
		RemoteTargetService remoteTargetService =
				(RemoteTargetService) sb.getServiceForDevice("RemoteTargetService", remoteDeviceCoupler);

		if (remoteTargetService == null)
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_REMOTE_TARGET_NO_SERVICE"),
					new Integer(m_Parser.getLine()));

			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}

		// Get the IO interface type of remote storage array
		RemoteTargetService.TargetInterfaceType[] targetInterfaceTypes =
				SamUtilities.getRemoteArrayCompatibleIOInterfaces(m_Facade, remoteDeviceCoupler, true, false);

		if (targetInterfaceTypes.length == 0)
		{
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CHECK_CONNECTIVITY_NOT_COMPATIBLE"),
					new Integer(m_Parser.getLine()));

			m_ExecutorUtils.handleError(2, m_ErrorString, null);

			return;
		}

		// Get the remote connections for all controllers and display them.
		for (RemoteTargetService.TargetInterfaceType targetInterfaceType : targetInterfaceTypes)
		{
			if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.FC)
			{
				// Creating target properties
				InitiatorTargetInitialProperties targetProperties = new InitiatorTargetInitialProperties();
				targetProperties.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType()
						.setValue(IOInterfaceType.IO_IF_FC);
				ScsiNodeName nodeName = new ScsiNodeName();
				nodeName.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_FC);

				nodeName.setRemoteNodeWWN(remoteTargetService.getArrayNodeWWN());

				targetProperties.setNodeName(new ScsiNodeName[] { nodeName });

				// Make call to api for both controller A and controller B
				ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();
				ScsiRemoteConnection[] scsiRemoteConnectionsA = null;
				ScsiRemoteConnection[] scsiRemoteConnectionsB = null;

				for (ControllerInfo controllerInfo : controllers)
				{
					try
					{
						if (controllerInfo.getLocationInfo().getSlot() == 1)
						{
							scsiRemoteConnectionsA = m_Facade.getRemoteConnections(controllerInfo, targetProperties);
						}
						else
						{
							scsiRemoteConnectionsB = m_Facade.getRemoteConnections(controllerInfo, targetProperties);
						}
					}
					catch (ManagementOperationFailedException e)
					{
						m_ErrorString =
								MessageFormat.format(Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_MOFE"),
										controllerInfo.getControllerSlotName());
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
					}
				}

				// process the output
				boolean printState = true;

				// Show the summary state only when both controllers have connections
				if ((scsiRemoteConnectionsA == null) || (scsiRemoteConnectionsA.length == 0)
						|| (scsiRemoteConnectionsB == null) || (scsiRemoteConnectionsB.length == 0))
				{
					printState = false;
				}

				m_Out.println();
				m_Out.println(Resource.getString("PORT_CONNECTIONS_RESULTS_FC"));

				if (printState)
				{
					RemoteArrayWrapper remoteArray = new RemoteArrayWrapper(remoteDeviceCoupler, m_Facade);

					MirrorUtils.FibreChannelMirroringConnectionsState arrayState =
							MirrorUtils.checkFibreChannelMirroringConnectionsState(m_StorageArrayInfo, remoteArray,
									scsiRemoteConnectionsA, scsiRemoteConnectionsB);
					String stateToPrint =
							MirrorUtils.getFibreChannelMirroringConnectionsStateText(arrayState, false);
					m_Out.println(stateToPrint);
				}

				if ((scsiRemoteConnectionsA != null) && (scsiRemoteConnectionsA.length > 0))
				{
					String report = MirrorUtils.createRemoteConnectionsReport(scsiRemoteConnectionsA,
							m_Facade.getStorageArrayInfo(), remoteTargetService);
					m_Out.println();
					m_Out.println(report);
				}
				else
				{
					m_Out.println(MessageFormat.format(
							Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
							ControllerInfo.getControllerSlotName(1)));
				}

				if ((scsiRemoteConnectionsB != null) && (scsiRemoteConnectionsB.length > 0))
				{
					String report = MirrorUtils.createRemoteConnectionsReport(scsiRemoteConnectionsB,
							m_Facade.getStorageArrayInfo(), remoteTargetService);
					m_Out.println();
					m_Out.println(report);
				}
				else
				{
					m_Out.println(MessageFormat.format(
							Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
							ControllerInfo.getControllerSlotName(2)));
				}
			}
			else if (targetInterfaceType == RemoteTargetService.TargetInterfaceType.ISCSI)
			{
				// Creating target properties
				InitiatorTargetInitialProperties targetProperties = new InitiatorTargetInitialProperties();
				targetProperties.getSCSIInitiatorTargetBaseProperties().getIoInterfaceType()
						.setValue(IOInterfaceType.IO_IF_ISCSI);

				ScsiNodeName nodeName = new ScsiNodeName();
				nodeName.getIoInterfaceType().setValue(IOInterfaceType.IO_IF_ISCSI);

				// Setting IQN name
				IscsiName iscsiName = new IscsiName();
				iscsiName.setValue(remoteTargetService.getISCSIIQN());
				nodeName.setIscsiNodeName(iscsiName);

				targetProperties.setNodeName(new ScsiNodeName[] { nodeName });

				// Setting target portal properties
				List<TargetPortal> portalList = SamUtilities.createTargetPortalList(remoteTargetService);
				targetProperties.getSCSIInitiatorTargetBaseProperties().getISCSIInitiatorTargetBaseParameters()
						.setPortals(portalList.toArray(new TargetPortal[portalList.size()]));

				m_Out.println();
				m_Out.println(Resource.getString("PORT_CONNECTIONS_RESULTS_ISCSI"));

				// Make call to api for each controller
				ControllerInfo[] controllers = m_StorageArrayInfo.getControllerInfos();

				// Sort the controllers so they are reported in order
				Arrays.sort(controllers);

				for (ControllerInfo controllerInfo : controllers)
				{
					ScsiRemoteConnection[] scsiRemoteConnections = null;
					try
					{
						scsiRemoteConnections = m_Facade.getRemoteConnections(controllerInfo, targetProperties);
					}
					catch (ManagementOperationFailedException e)
					{
						m_ErrorString =
								MessageFormat.format(Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_MOFE"),
										controllerInfo.getControllerSlotName());
						m_ExecutorUtils.handleError(2, m_ErrorString, null);
					}

					// process the output
					if ((scsiRemoteConnections != null) && (scsiRemoteConnections.length > 0))
					{
						String report =
								MirrorUtils.createRemoteConnectionsReport(scsiRemoteConnections, m_StorageArrayInfo,
										remoteTargetService);
						m_Out.println(report);
					}
					else
					{
						m_Out.println(MessageFormat.format(
								Resource.getString("SE_MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
								controllerInfo.getControllerSlotName()));
					}
				}
			}
		}
	}


    /**
     * Sets up data in a Hash map for resetting synchronization statistics for the specified
     * mirror group
     * 
     * @param mirrorGroupInfo The MirrorGroupInfo object containing the name of the mirror group
     * @param attributeList
     * @throws ScriptException
     */
    private Map<String, Object> getDataToSaveAndResetSyncStatistics(AsyncMirrorGroupInfo mirrorGroupInfo, Vector<Attribute> attributeList) throws ScriptException
    {
        Map<String, Object> dataMap = new HashMap<String, Object>();

        String volumeName = null;
        int sampleType = -1;
        VolumeInfo volumeInfo = null;
        boolean isSampleTypeSet = false;
        AsyncMirrorSyncStatisticsRequestType requestType = null;
        List<AsyncMirrorGroupMemberInfo> memberList = new ArrayList<AsyncMirrorGroupMemberInfo>();
        int recordLimit = -1;

        // Get the attribute information required to collect sync statistics for the specific
        // volume (optional) and sample type (optional), with the limit on the maximum number
        // of data records or samples to be saved (optional).
        for (Attribute attribute : attributeList)
        {
            switch (attribute.getAttributeType())
            {

                case 13:
                    volumeName = ((StringAttributeValuePair) attribute).getValue();
                    break;
                case 319:
                    isSampleTypeSet = true;
                    sampleType = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
                case 320:
                    recordLimit = ((IntegerAttributeValuePair) attribute).getValue();
                    break;
            }
        }

        // the requestType stays null if no sample type is given or it is 188
        if (isSampleTypeSet && sampleType != 188)
            requestType = new AsyncMirrorSyncStatisticsRequestType();
        else
            requestType = null;

        // check that the volume is a member of the async group
        if (volumeName != null)
        {
            // verify if the volume name provided is valid
            try
            {
                volumeInfo = m_ExecutorUtils.getVolumeInfo(volumeName);
            }
            catch (Exception e)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "getVolumeInfoFor: volumeName provided is not valid");
                m_TwoArguments[0] = volumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_NAME"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_VOL_NAME");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            if (null == volumeInfo)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "getVolumeInfoFor: volumeName is not valid for adding volume to the mirror group - is null.");
                m_TwoArguments[0] = volumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_PARAMTER_REFERENCE_FOUND"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_PARAMETER_VOLUME_NAME");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(volumeInfo);

            // the volume provided is not an async member in the mirror group
            if (null == asyncMirrorGroupMemberInfo)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "no mirror pair associated with the volume: " + volumeName);
                m_TwoArguments[0] = volumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_VOLUME_TO_MIRROR_ASSOCIATION"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            // the volume provided is not an async member of the async mirror group
            if (!asyncMirrorGroupMemberInfo.getAsyncMirrorGroupInfo().getUserAssignedLabel().equals(mirrorGroupInfo.getUserAssignedLabel()))
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "Volume : " + volumeName + "is not an async member of the async group: " + mirrorGroupInfo.getUserAssignedLabel());

                m_ThreeArguments[0] = volumeName;
                m_ThreeArguments[1] = mirrorGroupInfo.getUserAssignedLabel();
                m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NOT_MEMBER_OF_SPECIFIED_ASYNC_GROUP"), m_ThreeArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return null;
            }

            // add the member for this specific volume
            memberList.add(asyncMirrorGroupMemberInfo);
        }
        else
        {
            // collect the statistics for all the member pairs in this mirror group
            memberList = Arrays.asList(mirrorGroupInfo.getAssociatedMembers());
        }

        // set the record limit to the default value
        if (recordLimit == -1)
        {
            recordLimit = 0;
        }

        // set the requestType to the sample type specified
        if (isSampleTypeSet && requestType != null)
        {
            requestType.setValue(sampleType);
        }

        dataMap.put("memberList", memberList);
        dataMap.put("requestType", requestType);
        dataMap.put("recordLimit", recordLimit);

        return dataMap;
    }

    /**
     * Gets the AsyncMirrorGroupInfo for the specified asynchronous mirror group.
     * @param groupName       The asynchronous mirror group name.
     * @return The AsyncMirrorGroupInfo for the asynchronous mirror
     *         group.
     * @throws ScriptException
     */
    private AsyncMirrorGroupInfo getAsyncMirrorGroupForSyncStatistics(String groupName) throws ScriptException
    {
        AsyncMirrorGroupInfo mirrorGroupInfo = null;

        // Verify whether the provided group name is unique.
        try
        {
            mirrorGroupInfo = m_ExecutorUtils.getAsyncMirrorGroupInfo(groupName);
        }
        catch (Exception e)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "Async Mirror Group does not have a unique name.");
            String warningString = e.getMessage();
            m_ExecutorUtils.handleWarning(warningString);
            return null;
        }

        if (null == mirrorGroupInfo)
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, " Async mirror group is not valid - is null.");
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_ASYNC_MIRROR_GROUP_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_MIRROR_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }

        if (mirrorGroupInfo.getAssociatedMembers() == null || mirrorGroupInfo.getAssociatedMembers().length == 0)
        {

            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "cannot collect sync stats as the mirror group " + groupName + "is empty");
            m_TwoArguments[0] = groupName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_EMPTY_ASYNC_MIRROR_GROUP_INFO_RESET_SYNC_STATS"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return null;
        }

        return mirrorGroupInfo;
    }

    private String buildIscsiNegotiationDefaultsString(IscsiNegotiableSessionSettings sessionSettings, IscsiNegotiableConnectionSettings connectionSettings)
    {
        StringBuffer outputString = new StringBuffer();
        StringBuffer temp = new StringBuffer();
        Object[] sessionParams = new Object[11];
        Object[] param = new Object[1];

        sessionParams[0] = String.valueOf(sessionSettings.getInitialR2t());
        sessionParams[1] = String.valueOf(sessionSettings.getDataPduInOrder());
        sessionParams[2] = String.valueOf(sessionSettings.getDataSequenceInOrder());
        sessionParams[3] = String.valueOf(sessionSettings.getDefaultTimeToWait());
        sessionParams[4] = String.valueOf(sessionSettings.getDefaultTimeToRetain());
        sessionParams[5] = String.valueOf(sessionSettings.getErrorRecoveryLevel());
        sessionParams[6] = String.valueOf(sessionSettings.getImmediateData());
        sessionParams[7] = String.valueOf(sessionSettings.getMaxConnectionsPerSession());
        sessionParams[8] = String.valueOf(sessionSettings.getMaxDataBurstLength());
        sessionParams[9] = String.valueOf(sessionSettings.getMaxOutstandingR2t());
        sessionParams[10] = String.valueOf(sessionSettings.getMaxUnsolicitedFirstDataBurstLength());

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_NEGOTIATION_SESSION_STRING"), sessionParams));
        outputString.append(Resource.getString("SE_ISCSI_NEGOTIATION_CONNECTION_STRING"));

        AuthenticationMethod[] enabledAuthMethods = connectionSettings.getAuthMethod();

        if (enabledAuthMethods.length == 0)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else
        {
            for (int i = 0; i < enabledAuthMethods.length; i++)
            {
                if (enabledAuthMethods[i].getValue() == AuthenticationMethod.AUTH_METHOD_CHAP)
                {
                    temp.append(Resource.getString("SE_ISCSI_CONNECTION_AUTH_CHAP"));
                    temp.append(" ");
                }
                else if (enabledAuthMethods[i].getValue() == AuthenticationMethod.AUTH_METHOD_NONE)
                {
                    temp.append(Resource.getString("SE_ISCSI_CONNECTION_AUTH_NONE"));
                    temp.append(" ");
                }
            }
            param[0] = temp.toString().trim();
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_AUTH_LIST"), param));

        DigestMethod[] digestMethods = connectionSettings.getDataDigestMethod();

        if (digestMethods.length == 0)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[0].getValue() == DigestMethod.DIGEST_METHOD_NONE)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_PRIMARY_DIGEST_METHOD"), param));

        if (digestMethods.length < 2)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[1].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[1].getValue() == DigestMethod.DIGEST_METHOD_NONE)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }
        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_SECONDARY_DIGEST_METHOD"), param));

        digestMethods = connectionSettings.getHeaderDigestMethod();
        if (digestMethods.length == 0)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[0].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[0].getValue() == DigestMethod.DIGEST_METHOD_NONE)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_PRIMARY_HEADER_DIGEST_METHOD"), param));

        if (digestMethods.length < 2)
        {
            param[0] = Resource.getString("SE_ISCSI_UNAVAILABLE");
        }
        else if (digestMethods[1].getValue() == DigestMethod.DIGEST_METHOD_CRC32C)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_CRC32C");
        }
        else if (digestMethods[1].getValue() == DigestMethod.DIGEST_METHOD_NONE)
        {
            param[0] = Resource.getString("SE_ISCSI_DIGEST_METHOD_NONE");
        }

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_SECONDARY_HEADER_DIGEST_METHOD"), param));

        param[0] = String.valueOf(connectionSettings.getMaxReceiveDataSegmentLength());

        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_MAX_RECEIVE_DATA_SEGMENT_LENGTH"), param));

        param[0] = String.valueOf(connectionSettings.getReceivingMarkers());
        outputString.append(MessageFormat.format(Resource.getString("SE_ISCSI_CONNECTION_RECEIVING_MARKERS"), param));

        return outputString.toString();
    }

    /**
     * This method checks to see if a storage array password is set and strong enough
     *
     * @throws ScriptException
     */
    private void checkStorageArrayPassword() throws ScriptException
    {
        try
        {
            if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.WARN_PASSWORD_NULL_OR_WEAK) && !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
            {
                int passwordStrengthStatus = m_Facade.checkAdminPasswordStatus();

                if (passwordStrengthStatus != 2)
                {
                    if (passwordStrengthStatus == 1)
                    {
                        m_ExecutorUtils.handleWarning(Resource.getString("SE_WARNING_PASSWORD_TOO_WEAK"));
                    }
                    else
                    {
                        m_ExecutorUtils.handleWarning(Resource.getString("SE_WARNING_PASSWORD_NOT_SET"));
                    }
                }
            }
        }
        catch (ManagementOperationFailedException mofe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CHECK_PASSWORD_FAILURE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mofe);
        }
    }

    /** Sets the automatic data collection function. 
     * @param enable Enable the auto data collection if TRUE.
     * @param userSpecifiedPath The path where the ZIP files will be saved to.
     */
    void setAutoDataCollection(boolean enable, String userSpecifiedPath)
    {
        String monitorDir = "monitor";
        SCRIPT_TRACE.println(Level.INFO, "Setting automatic data collection");

        byte[] worldWideName = m_StorageArrayInfo.getWorldWideName();

        if (enable)
        {
            // If no other path is specified, then export data file to the monitor directory.
            // Otherwise export data file to the path specified by the user.
            if (userSpecifiedPath == null)
            {
                userSpecifiedPath = System.getProperty("zaltevo.datadir") + FILE_SEPARATOR + monitorDir + FILE_SEPARATOR;
            }
            else if (!userSpecifiedPath.trim().endsWith(FILE_SEPARATOR))
            {
                userSpecifiedPath = new String(userSpecifiedPath.trim() + FILE_SEPARATOR);
            }

            // Write the path into the table
            PreferenceStore.putArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR", userSpecifiedPath);
        }

        // write the value into the table
        PreferenceStore.putArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED", new Boolean(enable));
    }

    /**
     * This method enables or disables the Auto Support feature. 
     * 
     * @param enable  TRUE for enable or FALSE for disable
     * @throws ScriptException
     */
    void setAutoSupportStatus(boolean enable) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "Setting ASUP feature {0}", enable);

        if (!SamUtilities.isASUPEnabledAtEMWLevel())
        {
            SCRIPT_TRACE.println(Level.INFO, "ASUP not enabled at EMW level.");
            m_Out.println(Resource.getString("SE_EMW_ASUP_DISABLED"));
            return;
        }

        if (!SamUtilities.isProductCapabilitySupported(63, m_Facade))
        {
            SCRIPT_TRACE.println(Level.INFO, "ASUP capability not supported at AMW level.");
            m_Out.println(Resource.getString("SE_AMW_ASUP_DISABLED"));
            return;
        }

        try
        {
            if (enable)
            {
                m_Facade.enableASUP();
                m_Out.println(Resource.getString("SE_PM_NEED_MESSAGE"));
            }
            else
                m_Facade.disableASUP();
        }
        catch (ManagementOperationFailedException mofException)
        {
            SCRIPT_TRACE.println(Level.SEVERE, "MOF exception during updating ASUP feature state to {0} return code {1}", enable, mofException.getJALReturnCode().getValue());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MODIFY_ASUP"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }

    }

    /** Shows the automatic data collection settings. */
    void showAutoDataCollectionSettings()
    {
        String enabled = "enabled";
        String disabled = "disabled";
        String dot = ".";

        SCRIPT_TRACE.println(Level.INFO, "Showing automatic data collection configuration");

        byte[] worldWideName = m_StorageArrayInfo.getWorldWideName();

        // Get the enabling state and the path from the PreferenceStore
        Boolean isEnabled = (Boolean) PreferenceStore.getArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_ENABLED");
        String path = (String) PreferenceStore.getArrayPreference(worldWideName, "zaltevo.v1153api1.sam.main.AutomaticSupportDataCollection_DIR");

        // readable wwn
        // the string below is the file name format for automatic support data collection
        // this is NOT a message
        String fileName = Resource.getString("SE_AUTOMATIC_SUPPORT_FILE_PREFIX") + dot + Convert.toHexNoSpaces(worldWideName) + dot + Resource.getString("SE_ZIP_FILE_EXTENTION");

        if (isEnabled != null && isEnabled.booleanValue())
            m_Out.println(MessageFormat.format(Resource.getString("SE_AUTOMATIC_SUPPORT_IS_ENABLED_OUTPUT"), enabled));
        else
            m_Out.println(MessageFormat.format(Resource.getString("SE_AUTOMATIC_SUPPORT_IS_ENABLED_OUTPUT"), disabled));

        if (path == null)
            path = System.getProperty("zaltevo.datadir") + FILE_SEPARATOR + Resource.getString("SE_AUTOMATIC_SUPPORT_DIRECTORY") + FILE_SEPARATOR;

        m_TwoArguments[0] = path;
        m_TwoArguments[1] = fileName;
        m_Out.println(MessageFormat.format(Resource.getString("SE_AUTOMATIC_SUPPORT_PATH_OUTPUT"), m_TwoArguments));
    }

    /**
     * This method writes the Firmware Inventory of the
     *  StorageArray to a file.
     * @param fileName     The FileName
     * @throws ScriptException.
     *
     */
    private void gatherFirmwareInventory(String fileName) throws ScriptException
    {
        String inventory = null;
        TextDocumentWrapper textDocument = new TextDocumentWrapper();
        FirmwareInventory firmwareInventory = new FirmwareInventory(m_Facade, true);

        SCRIPT_TRACE.println(Level.ALL, "Entering method to collect Firmware Inventory data");

        String outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.TEXT);

        firmwareInventory.addFirmwareInventory(textDocument);

        inventory = textDocument.getContents().toString();

        try
        {
            PrintWriter printWriter = new PrintWriter(new FileWriter(outputFileName), true);
            printWriter.print(inventory);
            printWriter.flush();
            printWriter.close();
        }
        catch (Exception exception)
        {
            Trace.println(79,
                          Level.ALL,
                          "Exception occurred while writing Firmware Inventory data");
            Trace.printStackTrace(79,
                                  Level.ALL,
                                  exception);

            m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            m_ExecutorUtils.handleError(2,
                                        m_ErrorString,
                                        null);
        }

    }


    /**
     * This method prints the core dump information of the storage array.
     *
     * @throws ScriptException
     */
    public void showCoreDumpInformation() throws ScriptException
    {
        int coreDumpTag = m_Facade.getStorageArrayInfo().getDplCoreDumpData().getDplCoreDumpTag();

        if (coreDumpTag == 0)
        {
            Trace.println(79, Level.WARNING, "Show core dump information has NULL core dump tag");
            m_Out.println(Resource.getString("SE_CORE_DUMP_NOT_AVAILABLE"));
            return;
        }

        try
        {
            DPLCoreDumpInfo coreDumpInfo = m_Facade.getDPLCoreDumpInformation(coreDumpTag);
            TextDocumentWrapper document = ShowCoreDumpInfo.createTextDocument(m_Facade, coreDumpInfo);
            m_Out.println(document.getContents().toString());
        }
        catch (Exception exception)
        {
            ManagementOperationFailedException mofException = null;
            if (exception instanceof ManagementOperationFailedException)
            {
                mofException = (ManagementOperationFailedException) exception;
                Trace.println(79, Level.SEVERE, "MOF exception during getDPLCoreDumpInformation(), return code {0}", Integer.valueOf(mofException.getJALReturnCode().getValue()));
            }
            else
            {
                Trace.println(79, Level.SEVERE, "Non-MOF exception during getDPLCoreDumpInformation(): {0}", exception);
            }

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_CORE_DUMP_INFO"), Integer.valueOf(m_Parser.getLine()));
            m_ExecutorUtils.handleError(2, m_ErrorString, mofException);
        }
    }


    
    /*--------------------------------------------------------------------------
     * Core Dump  Commands
     *-------------------------------------------------------------------------*/

    
    /**
     * A private helper method to retrieve a controller's core dump into the
     * given file. Errors are reported through ExecutorUtils.handleError().
     * 
     * @throws ScriptException
     */
    private void retrieveCoreDump(String fileName) throws ScriptException {
        RetrieveCoreDumpCommand cmd = 
            new RetrieveCoreDumpCommand(m_Facade, fileName, m_Out);

        try {
            cmd.execute();
        }
        catch(ManagementOperationFailedException ex) {
            Trace.println(79, Level.SEVERE, 
                         "MOF exception during DPLCoreDump retrieval, return code {0}", 
                         Integer.valueOf(ex.getJALReturnCode().getValue()));
            m_ErrorString = MessageFormat.format ( 
                    Resource.getString("SE_ERROR_MOF_RETRIEVE_CORE_DUMP"), 
                    Integer.valueOf( m_Parser.getLine() ) );
            
            m_ExecutorUtils.handleError ( 2, m_ErrorString, ex );
        }
        catch(Exception ex) {
            Trace.println(79, Level.SEVERE, 
                         "Non-MOF exception during DPLCoreDump retrieval: {0}", ex);
            m_ErrorString = MessageFormat.format ( 
                    Resource.getString("SE_ERROR_EXP_RETRIEVE_CORE_DUMP"), 
                    Integer.valueOf( m_Parser.getLine() ), ex.getMessage() );
            
            m_ExecutorUtils.handleError ( 2, m_ErrorString, null );
        }
    }

    
    /**
     * Triggers a controller's core dump. 
     * 
     * @param controller
     * @throws ScriptException
     */
    public void triggerCoreDump(String controller) throws ScriptException {
            m_Out.println(Resource.getString("SE_CORE_DUMP_TRIGGER_WARNING"));
        
            ControllerInfo controllerObj = null;
            String controllerId = controller;
            ControllerInfo[] controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
            for (int i = 0; i < controllerInfo.length; i++) {
                if (controllerInfo[i].getControllerSlotName().equalsIgnoreCase(controllerId)){
                    controllerObj = controllerInfo[i];
                    break;
                }
            }
            
            // Check that controller id is valid
            if (controllerObj == null){
                m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
                m_ExecutorUtils.handleError ( 6, m_ErrorString, null );
                return;
            }

            try {
                m_Facade.triggerDPLCoreDumpOnDemand(controllerObj);
            }
            catch (Exception ex) {
                ManagementOperationFailedException mof = null;
                if (ex instanceof ManagementOperationFailedException) {
                    mof = (ManagementOperationFailedException)ex;
                    Trace.println(79, Level.SEVERE, "MOF exception during triggerDPLCoreDumpOnDemand(), return code {0}", 
                            Integer.valueOf(mof.getJALReturnCode().getValue()));
                }
                else {
                    Trace.println(79, Level.SEVERE, "Non-MOF exception during triggerDPLCoreDumpOnDemand(): {0}", ex);
                }
                m_ErrorString = MessageFormat.format ( 
                        Resource.getString("SE_ERROR_TRIGGERING_CORE_DUMP"), 
                        Integer.valueOf( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError ( 2, m_ErrorString, mof );
            }
    }
    
    
    /**
     * Clears the "retrieve me" flag in a controller core dump file.
     * 
     * @throws ScriptException
     */
    public void clearCoreDumpRetrievalNeeded() throws ScriptException
    {
        try{
            m_Facade.clearDPLCoreDumpNeedsRetrieved();
        }
        catch(Exception ex) {
            ManagementOperationFailedException mof = null;
            if (ex instanceof ManagementOperationFailedException) {
                mof = (ManagementOperationFailedException) ex;
                Trace.println(79, Level.SEVERE, "MOF exception during clearDPLCoreDumpNeedsRetrieved(), return code {0}", 
                Integer.valueOf(mof.getJALReturnCode().getValue()));
            }
            else {
                Trace.println(79, Level.SEVERE, "Non-MOF exception during clearDPLCoreDumpNeedsRetrieved(): {0}", ex);
            }
            m_ErrorString = MessageFormat.format ( 
                Resource.getString("SE_ERROR_CLEARING_CORE_DUMP_RETRIEVAL"), 
                Integer.valueOf( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError ( 2, m_ErrorString, mof );       
        }
        
    }
    
   /*
    * saves the debug queue trace buffer for the specified controller to the provided file name
    * in - controller: string font end controller slot name
    * in - traceID:    id of log buffer to save to disk
    * in - flushed:    flushed only
    * in - fileName:   string for the flat file name to write to disk
    *           
    */
   public void retriveDQTraceBuffer(String controller, int traceID, boolean flushed, String fileName)
   throws ScriptException
   {
        boolean isControllerA = false;
        boolean isControllerB = false;
        String  outputFileName = null;

        if(controller.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_A"))) {
            isControllerA = true;
        }
        else if(controller.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_B"))) {
            isControllerB = true;
        }
        else if(controller.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_BOTH"))) {
            isControllerA = true;
            isControllerB = true;
        }
        outputFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);
        RetrieveDQTraceCLI logCli = new RetrieveDQTraceCLI(m_Facade, 
                                                                flushed,
                                                                isControllerA, 
                                                                isControllerB, 
                                                                traceID, 
                                                                outputFileName);
        
        logCli.run();
        
        // handling the kinds of errors generated
        int returnValue = logCli.getReturnCode();
        switch(returnValue)
        {
          case 0:
             return;
          case 1:
          case 2:
             m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
             break;  
          case 3:
             m_ErrorString = logCli.getErrorString(); //get error message from the MOF exception
             break;
          default:
             SCRIPT_TRACE.println(Level.SEVERE, "Unkown return code found: {0}", returnValue); 
             assert false : returnValue; // this should never show up
             return;
        }

        // report the error
        m_ExecutorUtils.handleError ( 2, m_ErrorString, null ); 
   }
    
    /*--------------------------------------------------------------------------
     * Core Dump  Commands  -  END OF LIST
     *-------------------------------------------------------------------------*/
    
    
    /**
     * This method encapsulates all parsing for the dbmvalidation command
     * to the extent possible.
     * 
     * @param attributeList is a list of attributes of the command. Downcast
     *                      into specific attributes as required.
     * @throws ScriptException
     */
    public void startConfigurationDatabaseValidation ( Vector<Attribute> attributeList ) throws ScriptException {
        String diagnosticType               = null;
        String location                     = null ;
        String controller                   = null ;
        
        //pull out the needed attribute values
        
        for ( Attribute attribute : attributeList ) {
            switch ( attribute.getAttributeType() ) {
                case 309:
                    diagnosticType = ((StringAttributeValuePair)attribute).getValue();
                    break;
                case 308:
                    location = ((StringAttributeValuePair)attribute).getValue();
                    break;
                case 130:
                    controller = ((StringAttributeValuePair)attribute).getValue();
                    break;
                default:
                    break;
            }
        }
        
        startConfigurationDatabaseValidation ( diagnosticType, location, controller );
    }
    
    /**
     * startConfigurationDatabaseValidation - validates the database of the
     *     arrays active controllers
     * 
     * @param diagnosticType
     * @param location
     * @param controller
     */
    public void startConfigurationDatabaseValidation(String diagnosticType, String location, String controller) throws ScriptException{
        boolean success                     = false;
        boolean errorOccurred               = false;
        boolean validationDoneOnce          = false;
        boolean mirrorDiagnostic            = false;
        boolean fileDiagnostic              = true;
        boolean contentconsistencyDiagnostic= false; // not implemented
        Exception m_exception               = null;
        int dbmTargetLocation               = 1;
        int dbmType                         = 1;
        
        ControllerInfo[] controllerInfo     = m_StorageArrayInfo.getControllerInfos();
        ControllerInfo controllerInfoD      = null;
        
        //check if a controller was specified, if so get the id
        if ( controller != null ) {
            for(ControllerInfo controller_i : m_Facade.getStorageArrayInfo().getControllerInfos()){
                if(controller_i.getControllerSlotName().equalsIgnoreCase(controller)){
                    controllerInfoD = controller_i;
                    break;
                }
            }
            // Check that controller id is valid
            if (controllerInfoD == null){
                m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
                m_ExecutorUtils.handleError ( 6, m_ErrorString, null );
                return;
            }
        }
        
        if ( location != null ) {
            dbmTargetLocation  = DBMUtils.getDbmDatabaseLocation(location);
        }

        if(diagnosticType != null){
            if ( DBMUtils.isMirrorDiagnosticType(diagnosticType) ){
                mirrorDiagnostic    = true;
                fileDiagnostic      = false;
            }
        }
    
        if (controller == null){
            m_ErrorString = "";
            //start validation on each usable controller until one succeeds
            for (int i = 0; i < controllerInfo.length; i++){
                int status = controllerInfo[i].getStatus().getValue();
                if ((status == 1) ||
                    (status == 7) ||
                    (status == 5)) 
                {
                    success = executeConfigurationDatabaseValidation(controllerInfo[i],
                                                                     mirrorDiagnostic, 
                                                                     fileDiagnostic, 
                                                                     contentconsistencyDiagnostic, 
                                                                     dbmTargetLocation, 
                                                                     validationDoneOnce, 
                                                                     controllerInfo);
                }
                if (success)
                    return;
                else{
                   validationDoneOnce = true;
                }
            }
        }
        else { 
            success = executeConfigurationDatabaseValidation( controllerInfoD,
                                                              mirrorDiagnostic, 
                                                              fileDiagnostic, 
                                                              contentconsistencyDiagnostic, 
                                                              dbmTargetLocation, 
                                                              true, 
                                                              controllerInfo);
        }
        
    }
    
    public void showDatabaseInformation() throws ScriptException {
        //Force a refresh of the arrayinfo object
        m_ExecutorUtils.refreshFacadeAndInfos ( m_Facade );
        
        m_Out.println ( Resource.getString ( "DBM_DATABASE_INFORMATION_HEADER" ));
        TextTablePrinter table = new TextTablePrinter ( new String[] {
                Resource.getString( "DBM_DATABASE_COLUMN_CONTROLLER" ),
                Resource.getString( "DBM_DATABASE_COLUMN_LOCATION" ),
                Resource.getString( "DBM_DATABASE_COLUMN_REVISION" ),
                Resource.getString( "DBM_DATABASE_COLUMN_ID" ),
                Resource.getString( "DBM_DATABASE_COLUMN_GENNUMBER" ),
                Resource.getString( "DBM_DATABASE_COLUMN_STATUS" ),
                Resource.getString( "DBM_DATABASE_COLUMN_ACCESSMODE" )
        } );
        //create the rowdata array to hold the data
        String[] rowData = new String[7];
        DatabaseMetadataReturned m_data;
        try {
            m_data = m_Facade.getDatabaseBackupMetaData();
            if ( m_data.getReturnCode().getValue() != ReturnCode.RETCODE_OK ) {
                Trace.getComponent(114).println ( Level.SEVERE, "Error occured while retrieving database metadata: {0}", 
                                                            m_data.getReturnCode().getValue() );
                m_ErrorString = MessageFormat.format ( 
                        Resource.getString("SE_ERROR_RETRIEVING_DATABASE_INFORMATION"), 
                        Integer.valueOf( m_data.getReturnCode().getValue() ) );
                m_ExecutorUtils.handleError ( 2, m_ErrorString, null );
                return;
            }
            m_Out.println();
            SpecificDatabaseMetadata[] recordList = m_data.getDatabaseData().getMetaDataList();
            for (SpecificDatabaseMetadata record : recordList) {
                boolean found = false;
                for (ControllerInfo controller : m_Facade.getStorageArrayInfo().getControllerInfos()) {
                    if (controller.equals (m_StorageArrayInfo.getControllerInfoFor ( record.getControllerRef() ) ) ) {
                        rowData[0] = controller.getControllerSlotName();
                        found = true;
                        break;
                    }
                }
                if(!found){
                    rowData[0] = Resource.getString("NOT_APPLICABLE");
                }
                rowData[1] = 
                    DBMUtils.getDbmDatabaseLocation(record.getDbLocation().getValue());
                //If the data can't be read, let us ignore it
                byte[] rev = record.getDbRevision();
                if(rev.length == 0)
                    rowData[2] = Resource.getString("NOT_APPLICABLE");
                else{
                    String majorrev = Integer.toString(Convert.unsignedByteValueToInt(rev[0]));
                    String minorrev = Integer.toString(Convert.unsignedByteValueToInt(rev[1]));
                    Object[] args = {majorrev, minorrev};
                    rowData[2] = MessageFormat.format ( Resource.getString("DBM_DATABASE_REVISION_FORMATTER"), args);
                }
                {
                      byte[] byteID = record.getDbID();
                      if(byteID.length == 0){
                          rowData[3] = Resource.getString("NOT_APPLICABLE");
                      }
                      else{
                          String hexString_wo_space = Convert.toHexNoSpaces(byteID);
                          rowData[3] = new String(hexString_wo_space);
                      }                      
                }
                rowData[4] = Long.toString(record.getDbGenNumber());
                rowData[5] = DBMUtils.getDatabaseStatus(record.getDbStatus().getValue());
                rowData[6] = DBMUtils.getDatabaseAccessMode(record.getDbAccess().getValue());
                table.addRowData(rowData);

            }    
        } catch (ManagementOperationFailedException mofException) {
            m_ErrorString = MessageFormat.format ( 
                    Resource.getString("SE_ERROR_GETTING_DATABASE_METADATA"), 
                    Integer.valueOf( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError ( 2, m_ErrorString, mofException );
        }             
        //now, print the table
        m_Out.println(table.getColHeader());
        m_Out.println(table.getTableData());
    }    
    
    public void cancelDatabaseRecoveryMode() throws ScriptException {
        try {

            m_Facade.cancelDatabaseRecoveryMode();
            
        } catch (ManagementOperationFailedException mofException) {
            m_ErrorString = MessageFormat.format ( 
                    Resource.getString("SE_ERROR_CLEARING_RECOVERY_MODE"), 
                    Integer.valueOf( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError ( 2, m_ErrorString, mofException );
            return;
       }     
    }

    public boolean executeConfigurationDatabaseValidation
        ( ControllerInfo controllerInfo, boolean mirrorDiagnostic, boolean fileDiagnostic, 
          boolean   contentconsistencyDiagnostic,
          int dbmTargetLocation, 
          boolean validationDoneOnce, 
          ControllerInfo[] controllerInfo2) throws ScriptException
    {
        boolean success         = false;
        boolean errorOccurred   = false; // boolean to check if  the exception happened
        Exception m_exception   = null;  
        
        DbmValidation  dbvalidation_obj =
                new DbmValidation(
                        null,
                        m_Facade,
                        controllerInfo,
                        mirrorDiagnostic,
                        fileDiagnostic,
                        contentconsistencyDiagnostic,
                        dbmTargetLocation,
                        null);    
        if(m_ExecutorUtils.isCliEmbedded()) {
            dbvalidation_obj.setErrorFileCallback ( new DbmValidation.ErrorFileCallback () {
                @Override
                public String getErrorFile ( DbmValidation validator ) throws IOException {
                    String zipFile = validator.getZipFilePath ( m_ExecutorUtils.getHostTimeZone() );
                    try {
                        return m_ExecutorUtils.createDatadirOutputFile ( zipFile, ScriptEngineFileService.OutputFileType.BINARY );
                    } catch ( ScriptException ex ) {
                        //The callback interface only allows IOException,
                        //so wrap the script exception
                        throw new IOException ( "Error creating " + zipFile, ex );
                    }
                    
                }
            } );
        }
        
        try
        {        
            success = dbvalidation_obj.startDBMValidation();
            
            if (success)                
            {
                m_Out.println(Resource.getString( "SE_VALIDATION_COMPLETED_WITHOUT_ERRORS" ) );
            }
            else
            {
                if(m_ExecutorUtils.isCliEmbedded()) {
                    m_OneArgument[0] = dbvalidation_obj.getOutputFilePath();
                    m_Out.println(MessageFormat.format(Resource.getString( "SE_VALIDATION_COMPLETED_WITH_ERRORS_EMBEDDED" ), m_OneArgument));
                }
                else {
                    m_OneArgument[0] = dbvalidation_obj.getOutputFileLocation();
                    m_Out.println(MessageFormat.format(Resource.getString( "SE_VALIDATION_COMPLETED_WITH_ERRORS" ), m_OneArgument));
                }
            }
        
        }
        catch(ManagementOperationFailedException mofException)
        {
            Trace.getComponent(113).println(Level.ALL, "Management Operation Failed Exception occurred while validating the configuration database");
            Trace.getComponent(79).printStackTrace(Level.ALL, mofException);
            m_Out.println(JALUtil.getErrorString(mofException.getJALReturnCode()));
            errorOccurred = true;
            m_exception = mofException;
        }
        catch(IOException io_ex){
            Trace.getComponent(113).println(Level.ALL, "An IOException occurred while opening/writing to the output file");
            Trace.getComponent(79).printStackTrace(Level.ALL, io_ex);
            m_ErrorString = Resource.getString( "SE_VALIDATION_IO_EXCEPTION" );
            m_ExecutorUtils.handleError ( 2, m_ErrorString, null );
            
        }
        catch(Exception p_ex)
        {
            Trace.getComponent(113).println(Level.ALL, "Exception occurred while validating the configuration database");
            Trace.getComponent(79).printStackTrace(Level.ALL,p_ex);
            m_ErrorString = Resource.getString( "SE_VALIDATION_EXCEPTION" );
            errorOccurred = true;
            m_exception = p_ex;
        }

        if(errorOccurred)
        {
            // the symbol return code is only available from a MOF exception
            int symbolReturnCodeValue = 0;
            if (m_exception instanceof ManagementOperationFailedException) {
                symbolReturnCodeValue = 
                    ((ManagementOperationFailedException) m_exception).getSymbolReturnCodeValue();
            }
            if (symbolReturnCodeValue != 15) {
                dbvalidation_obj.handleExceptionfromCLI(m_exception, 
                                                        validationDoneOnce, 
                                                        controllerInfo2.length);
            }
            else {
                dbvalidation_obj.handleExceptionfromCLI(m_exception, true, controllerInfo2.length);  
            }
            if(m_ExecutorUtils.isCliEmbedded()) {
                m_OneArgument[0] = dbvalidation_obj.getOutputFilePath();
                m_ErrorString = MessageFormat.format(Resource.getString( "SE_VALIDATION_EXCEPTION_LOG_LOCATION_EMBEDDED" ), m_OneArgument);  
            }
            else {
                m_OneArgument[0] = dbvalidation_obj.getOutputFileLocation();
                m_ErrorString = MessageFormat.format(Resource.getString( "SE_VALIDATION_EXCEPTION_LOG_LOCATION" ), m_OneArgument);  
            }        
            m_ExecutorUtils.handleError ( 2, m_ErrorString, null );
    
            // these return codes stop validation on the remaining controllers
            if (m_exception instanceof ManagementOperationFailedException) {
                if ((symbolReturnCodeValue == 582) 
                    || (symbolReturnCodeValue == 15)) {
                    success = true; 
                }
            }
            
        }
        return success;
    }
    
    public void stopConfigurationDatabaseValidation() throws ScriptException {
        ControllerInfo controllerInfo[] = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllerInfo.length; i++)
        {
            int status = controllerInfo[i].getStatus().getValue();
            if (status == 1 ||
                status == 7 ||
                status == 5)
            {
                boolean mirrorDiagnostic 	= false;
                boolean fileDiagnostic 		= true;
                DbmValidation  dbvalidation_obj = 
                        new DbmValidation(null,
                                          m_Facade,
                                          controllerInfo[i],
                                          mirrorDiagnostic,
                                          fileDiagnostic,
                                          null);

                try
                {
                     dbvalidation_obj.cancelDBMValidation();                     
                }
                catch (ManagementOperationFailedException mof)
                {
                  // failures to cancel are ignored
                }
            }
        }
    }

    /* Method:      getVolumeDeleteRestrictions
     * Description: This method retrieves the delete volumes restrictions 
     *              and returns that as a boolean
     * 
     */    
	public boolean getVolumeDeleteRestrictions()
	{
        Boolean value = false;
        Boolean back_up_value = false;
        SCRIPT_TRACE.println(Level.INFO, "Getting volume delete restrictions state");
        value = 
            (Boolean) PreferenceStore.getInstance().get ( "zaltevo.v1153api1.sam.main.scriptengine.VolumeDeleteRestrictions" );
        if(value == null) {
            PreferenceStore.getInstance().put ( "zaltevo.v1153api1.sam.main.scriptengine.VolumeDeleteRestrictions", new Boolean (back_up_value.booleanValue()) );
            value = back_up_value;
        }
        return value;
    }
	
    /* Method:      volumeDeleteRestrictionFeatureExists
    * Description: This method returns the delete volume restrictions feature existence.
    */
	public boolean volumeDeleteRestrictionFeatureExists() {
		boolean exists = false;
		
			
		if (GlobalFeatureState.getFeatureStateBool ( GlobalFeatureState.DELETE_VOLUME_RESTRICTION ) == true) {
            exists = true;
        }
		
		return exists;
	}
	
    /*----------------------------------------------------*
     * 'Private' helper method for processing the 
     * enable feature command.
     *----------------------------------------------------*/
    void enableFeature(String fileName, Vector attributeList) 
            throws ScriptException
    {
        Enumeration     attributes      = null;
        Attribute       attr            = null;
        int             capability      = 0;
        if (fileName != null) {
            downloadFeatureKeys(fileName);
        } else  {
            SCRIPT_TRACE.println(Level.FINE, "Enable storage array premium feature command called.");

            // Enable the evaluation of each requested capability
            attributes = attributeList.elements();
            while(attributes.hasMoreElements()) {
                attr = (Attribute) attributes.nextElement();
                capability = getCapabilityFromAttribute(attr);
                try
                {
                	SCRIPT_TRACE.println(Level.FINER, "Enable capability - {0}", capability);
                	m_Facade.enableFeatureEvaluation(new Capability(capability));
                }
                catch (ManagementOperationFailedException moe)
                {
                    m_ErrorString = MessageFormat.format ( Resource.getString("SE_ERROR_ENABLING_FEATURE_KEY"), 
                                    JALUtil.getCapabilityDisplayString( capability ), new Integer( m_Parser.getLine() ) );
                    m_ExecutorUtils.handleError ( 2, m_ErrorString, moe );
                }
            }
        }
    }
    

    /*----------------------------------------------------------------------*  
     * Helper method for retrieving the I/O Path Statistics
     * of the array.
     *----------------------------------------------------------------------*/
    public void saveIOPathStatistics(String fileName) throws ScriptException
    {
        RetrieveIOPerformanceStatisticsCli ioPerStat = null;
        String zipFileExtension = Resource.getString("SE_ZIP_FILE_EXTENTION");
        // appending the zip extension to the file if the user didn't provide it
        boolean isValidZipFile = fileName.endsWith(new StringBuilder(".").append(zipFileExtension).toString()); 
        if(!isValidZipFile){
            fileName += new StringBuilder(".").append(zipFileExtension).toString();
        }
        
        try 
        {
            ioPerStat = new RetrieveIOPerformanceStatisticsCli(m_Facade, fileName, m_Out);
            ioPerStat.execute();
        } 
        catch(Exception genExp) 
        {
            if(genExp instanceof ManagementOperationFailedException) {
                
                m_ErrorString = MessageFormat.format ( Resource.getString("SE_ERROR_IO_PATH_STATISTICS"), 
                        Integer.valueOf( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError(2, m_ErrorString, (ManagementOperationFailedException) genExp);
                
            } else {
                SCRIPT_TRACE.println ( Level.SEVERE, "An Exception occurred while saving the I/O path statistics");
                Trace.getComponent(79).printStackTrace(Level.ALL, genExp);
                m_ErrorString = MessageFormat.format ( Resource.getString("SE_ERROR_IO_PATH_STATISTICS"), 
                        Integer.valueOf( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
            }
        }

    }


    /**
     * This method will stop all the active IO Path statistics collections happening on the controllers of the storage array.
     *
     * @throws ScriptException
     */
    public void stopIOPathStatistics() throws ScriptException
    {
        ControllerInfo controllerInfo[] = m_StorageArrayInfo.getControllerInfos();
        for (int i = 0; i < controllerInfo.length; i++) {
            int stat = controllerInfo[i].getStatus().getValue();

            if (stat == 1 || stat == 7 || stat == 5) {
                RawDataTransferCancelDesc rdtcd = new RawDataTransferCancelDesc();
                rdtcd.getTransferType().setValue(RawDataTransferType.RAWDATA_IO_STATISTICS);
                rdtcd.setControllerRef(controllerInfo[i].getControllerRef());

                try {
                    m_Facade.cancelRawDataRetrieve(controllerInfo[i], rdtcd);
                } catch (ManagementOperationFailedException e) {
                    SCRIPT_TRACE.println(Level.INFO, "Cancel raw data retrieval for {0} failed: {1}", controllerInfo[i].getControllerSlotName(), e.getErrorString());
                }
            }
        }
    }

    /**
     * This method displays the logical profile of the storage array
     */
    public void showAllLogicalObjects()
    {
        StringBuffer returnProfile = new StringBuffer();
        Profile profile = new Profile(m_Facade);
        returnProfile.append(profile.getLogicalHierarchySectionString());

        /*
         * Print out the logical objects
         */
        m_Out.println(returnProfile);
    }

    /**
     * Tries to use the monitor password and sets it if the password passed is correct. This password will be used for all commands following this one.
     *
     * @param password
     * @throws ScriptException
     * @exception ScriptException
     */
    public void useMonitorPassword(String password) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "useMonitorPassword invoked.");
        // go back to no password mode while setting monitor password
        m_Facade.specifyPassword("");
        m_ExecutorUtils.validateMonitorPassword(password);
        m_Password = password;
    }

    /**
     * This method sets the notification to show or not show the given MEL event type.
     *
     *
     * @param melEventType Is the mel event type that the filter setting is to be applied.
     *
     * @param block True if notifications for the given event type are to be suppressed.
     *
     * @throws ScriptException
     */
    public void setEventAlertFilter(int melEventType, boolean block) throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "setEventAlertFilter invoked. Event Number: {0}, block: {1}", Integer.toHexString(melEventType), block);

        if (EventUtil.isValidMelEvent(melEventType) == false) {
            SCRIPT_TRACE.println(Level.INFO, Resource.getString("INVALID_EVENT_TYPE"));
            m_Out.println(Resource.getString("INVALID_EVENT_TYPE"));
            return;
        }

        byte[] arrayId = m_StorageArrayInfo.getWorldWideName();
        HashSet<Integer> eventAlertFilterSet = (HashSet<Integer>) PreferenceStore.getArrayPreference(arrayId, "BlockedEventList");
        if (eventAlertFilterSet == null) {
            eventAlertFilterSet = new HashSet<Integer>();
        }
        if (block) {
            eventAlertFilterSet.add(melEventType);
        } else {
            eventAlertFilterSet.remove(melEventType);
        }

        PreferenceStore.putArrayPreference(arrayId, "BlockedEventList", eventAlertFilterSet);

    }

    /**
     * This method prints a list of Event Descriptions of the blocked Alert Notifications.
     *
     * @throws ScriptException
     */
    public void showBlockedEventAlertList() throws ScriptException
    {
        SCRIPT_TRACE.println(Level.INFO, "showBlockedEventAlertList invoked.");

        byte[] arrayId = m_StorageArrayInfo.getWorldWideName();
        HashSet<Integer> eventSetupFilterSet = (HashSet<Integer>) PreferenceStore.getArrayPreference(arrayId, "BlockedEventList");

        if (eventSetupFilterSet != null && eventSetupFilterSet.size() > 0) {
            StringBuilder sb = new StringBuilder();
            Iterator iter = eventSetupFilterSet.iterator();
            String sep = "";

            while (iter.hasNext()) {
                Integer eventKey = (Integer) iter.next();
                sb.append(sep);
                sb.append("0x");
                sb.append(Integer.toHexString(eventKey).toUpperCase());
                sb.append("-");
                MelEntry melEntry = new MelEntry();
                melEntry.setEventType(eventKey);
                String melEventDescription = EventUtil.getDescription(melEntry);
                sb.append(melEventDescription);
                sep = "\n";
            }
            m_Out.println(sb.toString());
        } else {
            m_Out.println(Resource.getString("EMPTY_BLOCKED_EVENT_LIST"));
        }

    }

    /*
     * This API triggers the controller to start storing IOC dump logs for the given host channel.
     *
     * Once this API is executed, users must execute the saveHostChannelIOCLogs(file) API in order to save these logs.
     *
     */
    public void startHostChannelIOCLogs(String controllerId, int channelIndex, boolean overwriteFile) throws ScriptException
    {
        CollectIOCDumpSupportData hostChannelLogs = new CollectIOCDumpSupportData(m_Facade, false);
        String iocStartResult = null;
        ControllerInfo tempControllerInfo = null;
        ChannelType channel = new ChannelType(ChannelType.CHANNEL_TYPE_HOSTSIDE);
        int iocDumpTag = 0;

        for (ControllerInfo cntlrInfo : m_Facade.getStorageArrayInfo().getControllerInfos()) {
            if (cntlrInfo.getControllerSlotName().equalsIgnoreCase(controllerId)) {
                tempControllerInfo = cntlrInfo;
                break;
            }
        }

        if (tempControllerInfo == null) {
            m_TwoArguments[0] = new Integer(m_Parser.getLine());
            m_TwoArguments[1] = controllerId;
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_IOCDUMP_CONTROLLER_ID"), m_TwoArguments);
            m_ExecutorUtils.handleError(6, m_ErrorString, null);
            return;
        }

        // Trigger the iocDumpLogs enable
        try
        {
            iocStartResult = hostChannelLogs.triggerHostChannelIOCLogs(tempControllerInfo, channelIndex, overwriteFile);
        } catch (ManagementOperationFailedException mmfe)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_IOCDUMP"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, mmfe);
            return;
        } catch (Exception e)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_IOCDUMP"), m_OneArgument);
            m_ErrorString += SamUtilities.NEWLINE + e.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        m_Out.println(iocStartResult);
        return;
    }

    /*
     * This API saves the contents of the IOC dump logs to the specified file.
     *
     * Users must execute the startHostChannelIOCLogs APIs before executing this API.
     *
     */
    public void saveHostChannelIOCLogs(String fileName) throws ScriptException
    {
        String finalFileName = m_ExecutorUtils.translateOutputFile(fileName, ScriptEngineFileService.OutputFileType.BINARY);
        CollectIOCDumpSupportData hostChannelIOCLogs = new CollectIOCDumpSupportData(m_Facade, false);

        try
        {
            hostChannelIOCLogs.collectIOCDumpDataAndInfoForCli(finalFileName);
        } catch (Exception e)
        {
            if (e instanceof ManagementOperationFailedException)
            {
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_IOCDUMP"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, (ManagementOperationFailedException) e);
                return;
            } else
            {
                SCRIPT_TRACE.println(Level.SEVERE, "An Exception occurred while saving the IOC dump logs");
                Trace.getComponent(79).printStackTrace(Level.ALL, e);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_IOCDUMP"), m_OneArgument);
                m_ErrorString += SamUtilities.NEWLINE + e.getMessage();
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
    }

    /**
     * This method is used to save Interface Statistics of a given storage array in Text format
     *
     * @param outputFile Full path name of the file which contains the Interface Statistics of all controllers
     *
     * @param protocol The interface protocol for which the statistics are required (iSCSI, InfiniBand, NVMeoF or iSER)
     *
     * @param statType The raw or baseline type of statistics required
     *
     */

    private void saveInterfaceStatistics(String outputFile, int protocol, int statType) throws ScriptException
    {
        String finalOutputFile = m_ExecutorUtils.translateOutputFile(outputFile, ScriptEngineFileService.OutputFileType.TEXT);
        switch (protocol) {
        case 175 :
            getIscsiStatistics(finalOutputFile, statType);
            break;
        case 218 :
            getIbStatistics(finalOutputFile, statType);
            break;
        case 413 :
            getNvmeofStatistics(finalOutputFile, statType);
            break;
        case 335 :
            getIserStatistics(finalOutputFile, statType);
            break;
        default :
            assert false : protocol;
        }
    }

    /**
     * This method is used to save the iSCSI statistics of a given storage array to a given file
     *
     */
    private void getIscsiStatistics(String writeFile, int type) throws ScriptException
    {
        GatherIscsiStatistics iscsi = new GatherIscsiStatistics(m_Facade);
        try {
            iscsi.collectStatistics();
            switch (type) {
            case 176 :
                iscsi.saveRawStatistics(writeFile);
                break;
            case 177 :
                iscsi.saveRelativeStatistics(writeFile);
                break;
            default :
                SCRIPT_TRACE.println(Level.INFO, " Only Raw or Baseline data allowed to be saved in one file");
                assert false : type;
            }
        } catch (ManagementOperationFailedException mExcept) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_ISCSI_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, mExcept);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_ISCSI_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * This method is used to save the iSER statistics of a given storage array to a given file
     *
     * @param writeFile
     * @param type
     */
    private void getIserStatistics(String writeFile, int type) throws ScriptException
    {
        GatherIserStatistics iser = new GatherIserStatistics(m_Facade);
        try {
            iser.collectStatistics();
            switch (type) {
            case 176 :
                iser.saveRawStatistics(writeFile);
                break;

            case 177 :
                iser.saveRelativeStatistics(writeFile);
                break;

            default :
                SCRIPT_TRACE.println(Level.INFO, " Only Raw or Baseline data allowed to be saved at once");
                assert false : type;
            }
        } catch (ManagementOperationFailedException mExcept) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_ISER_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, mExcept);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_ISER_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * This method is used to save the InfiniBand statistics of a given storage array to a given file
     *
     * @param writeFile
     * @param type
     */
    private void getIbStatistics(String writeFile, int type) throws ScriptException
    {
        GatherIbStatistics ib = new GatherIbStatistics(m_Facade);
        try {
            ib.collectStatistics();
            switch (type) {
            case 176 :
                ib.saveRawStatistics(writeFile);
                break;

            case 177 :
                ib.saveRelativeStatistics(writeFile);
                break;

            default :
                SCRIPT_TRACE.println(Level.INFO, " Only Raw or Baseline data allowed to be saved in one file");
                assert false : type;
            }
        } catch (ManagementOperationFailedException mExcept) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_IB_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, mExcept);
        } catch (IOException e) {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_IB_STATISTICS"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * This is an internal method used to save the NVMeoF statistics of a given storage array to a given file
     *
     * @param filename         Name of the file where statistics are written.
     * @param statType         Raw or Relative statistics
     */
    private void getNvmeofStatistics(String filename, int statType) throws ScriptException
    {
        GatherNvmeoFStatistics nvmeof = new GatherNvmeoFStatistics(m_Facade);
        try {
            nvmeof.collectStatistics();
            switch (statType) {
                case 176 :
                    nvmeof.saveRawStatistics(filename);
                    break;

                case 177 :
                    nvmeof.saveRelativeStatistics(filename);
                    break;

                default :
                    SCRIPT_TRACE.println(Level.INFO, "Only Raw or Baseline data allowed to be saved in one file.");
                    assert false : statType;
                    break;
            }
        } catch (ManagementOperationFailedException ex) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GATHER_NVMEOF_STATISTICS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, ex);
        } catch (IOException ex) {
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SAVE_NVMEOF_STATISTICS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, ex);
        }
    }

    /**
     * This is an internal method used to display the SSD Block Allocation Scan status.
     */
    private void displaySsdBlockAllocationScanStatus() throws ScriptException
    {
        // Try and get the SSD Block Allocation Scan Status
        SSDBlockAllocationScanStatusResults scanStatusResults;
        try
        {
            scanStatusResults = m_Facade.getSsdBlockAllocationScanStatus();
        } catch (ManagementOperationFailedException e)
        {
            SCRIPT_TRACE.printStackTrace(Level.SEVERE, e);
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_SSD_BLOCK_ALLOCATION_SCAN_STATUS"), m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, e);
            return;
        }

        // Now build the document report
        TextDocumentWrapper document = new TextDocumentWrapper();

        buildSsdBlockAllocationScanStatusReport(document, scanStatusResults.getSsdBlockAllocationScanStatus());

        m_Out.println(document.getContents().toString());
    }

    /**
     * This is an internal method used to build up a document containing SSD Block Allocation Scan Status information.
     *
     * @param document The document to add the report too. Must not be null.
     * @param data The status information to add. Must not be null.
     */
    private void buildSsdBlockAllocationScanStatusReport(DocumentWrapper document, SSDBlockAllocationScanStatusReturnData data)
    {
        assert document != null;
        assert data != null;

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        // Add header information
        String storageArrayLabel = storageArrayInfo.getUserAssignedLabel();
        String documentHeader = MessageFormat.format(Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_HEADER"), storageArrayLabel);
        document.addTextLine(documentHeader);

        // Add the general status information
        List<DocumentTableCell[]> tableRows = new ArrayList<DocumentTableCell[]>();
        tableRows.add(new DocumentTableCell[] {
                                               new DocumentTableCell("   " + Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS")),
                                               new DocumentTableCell(getBlockAllocationScanStatusString(data.getScanStatus()))
        });
        String drivesCompletedCount = String.valueOf(data.getDriveScanCompleteCount());
        tableRows.add(new DocumentTableCell[] {
                                               new DocumentTableCell("   " + Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_DRIVES_COMPLETED")),
                                               new DocumentTableCell(drivesCompletedCount)
        });

        // Now add a blank row and the drives header
        tableRows.add(ProfileUtil.buildBlankRow());
        tableRows.add(new DocumentTableCell[] {
                                               new DocumentTableCell("   " + Resource.getString("DRIVES_HEADER")),
                                               new DocumentTableCell()
        });

        SSDBlockAllocationScanData[] blockAllocationData = data.getDriveblockAllocationData();
        if (blockAllocationData.length > 0)
        {
            for (int i = 0; i < blockAllocationData.length; i++)
            {
                if (i > 0)
                {
                    // Add blank row to separate SSD drives
                    tableRows.add(ProfileUtil.buildBlankRow());
                }

                // Add the location then the scan data for each drive.
                DriveInfo driveInfo = storageArrayInfo.getDriveInfoFor(blockAllocationData[i].getDriveRef());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("      " + ExecutorUtils.getDriveLocationHeader(driveInfo)),
                                                       new DocumentTableCell()
                });

                String scanAllBlocksStatus = (blockAllocationData[i].getAllBlocks() == true) ? Resource.getString("ENABLED") : Resource.getString("DISABLED");
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("SCAN_ALL_BLOCKS_STATUS")),
                                                       new DocumentTableCell(scanAllBlocksStatus)
                });

                String allocatedMappedBlockCount = String.valueOf(blockAllocationData[i].getAllocatedMappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("ALLOCATED_MAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(allocatedMappedBlockCount)
                });

                String allocatedUnmapBlockCount = String.valueOf(blockAllocationData[i].getAllocatedUnmappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("ALLOCATED_UNMAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(allocatedUnmapBlockCount)
                });

                String freeMappedBlocks = String.valueOf(blockAllocationData[i].getFreeMappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("FREE_MAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(freeMappedBlocks)
                });

                String freeUnmappedBlocks = String.valueOf(blockAllocationData[i].getFreeUnmappedBlocks());
                tableRows.add(new DocumentTableCell[] {
                                                       new DocumentTableCell("         " + Resource.getString("FREE_UNMAPPED_BLOCK_COUNT")),
                                                       new DocumentTableCell(freeUnmappedBlocks)
                });

                ProfileUtil.addDocumentTable(document, 2, tableRows);
                document.addNewLine();
                tableRows.clear();

                // Now add the list of free mapped extents
                document.addTextLine("         " + Resource.getString("FREE_MAPPED_EXTENTS"));
                BlockExtent[] freeMappedExtents = blockAllocationData[i].getFreeMappedExtents();
                int initialIndentLevel = document.getIndentationLevel();
                System.out.println("initialIndentationLevel: " + initialIndentLevel);
                if (freeMappedExtents.length > 0)
                {
                    // Add headers
                    tableRows.add(new DocumentTableCell[] {
                                                           new DocumentTableCell(Resource.getString("BLOCK_OFFSET")),
                                                           new DocumentTableCell(Resource.getString("BLOCK_COUNT"))
                    });

                    for (int j = 0; j < freeMappedExtents.length; j++)
                    {
                        tableRows.add(new DocumentTableCell[] {
                                                               new DocumentTableCell(String.valueOf(freeMappedExtents[j].getBlockOffset())),
                                                               new DocumentTableCell(String.valueOf(freeMappedExtents[j].getBlockCount()))
                        });
                    }
                    document.setIndentationLevel(4);
                    ProfileUtil.addDocumentTable(document, 2, tableRows);
                    tableRows.clear();
                    document.setIndentationLevel(initialIndentLevel);
                } else
                {
                    document.setIndentationLevel(3);
                    document.addTextLine(Resource.getString("FREE_MAPPED_EXTENTS_NO_DATA"));
                    document.setIndentationLevel(initialIndentLevel);
                }
            }
        } else
        {
            // No data
            ProfileUtil.addDocumentTable(document, 2, tableRows);
            document.indent();
            document.addTextLine(Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_NO_DATA"));
            document.unindent();
        }
    }

    /**
     * This is an internal method used to get a string representation of an SSD Block Allocation Scan Status.
     *
     * @param scanStatus The scan status to get a string representation for.
     *
     * @return A string representation of the scan status.
     */
    private String getBlockAllocationScanStatusString(SSDBlockAllocationScanStatus scanStatus)
    {
        assert scanStatus != null;
        String status;

        int value = scanStatus.getValue();
        switch (value)
        {
            case 0 :
                status = Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_NOT_STARTED");
                break;

            case 1 :
                status = Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_IN_PROGRESS");
                break;

            case 2 :
                status = Resource.getString("SSD_BLOCK_ALLOCATION_SCAN_STATUS_COMPLETED");
                break;

            default :
                SCRIPT_TRACE.println(Level.WARNING, "Unhandled scanStatus: {0}", value);
                assert false : value;
                status = Resource.getString("UNKNOWN");
                break;
        }

        return status;
    }
}
