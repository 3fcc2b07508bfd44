package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.factory.VariationFactory;
import zaltevo.v1153api1.sam.advanced.statecapture.EnclosureStateCapture;
import zaltevo.v1153api1.sam.diagnostics.RLSReport;
import zaltevo.v1153api1.sam.diagnostics.SASReport;
import zaltevo.v1153api1.sam.diagnostics.SOCReport;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.TrayInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.ControllerTime;
import zaltevo.v1153api1.symbol.RLSResults;
import zaltevo.v1153api1.symbol.SasStatistics;
import zaltevo.v1153api1.symbol.SocData;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor
{
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent( 15 );
    private ExecutorUtils m_ExecutorUtils = null;
    private PrintWriter m_Out = null;
    private StorageArrayFacade m_Facade = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];
    private Object[] m_ThreeArguments = new Object[3];
    private Object[] m_FiveArguments = new Object[5];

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
        boolean isSimplex = (m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2);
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
			Attribute attribute = (Attribute) attributes.nextElement();
			
			if (attribute.getAttributeType() == 131 || attribute.getAttributeType() == 227) {
			    boolean isWembleySASTrayExist = false;

			    // Look for a tray of one of the types that supports enclosure state capture.
                for (final TrayInfo tray : m_Facade.getStorageArrayInfo().getTrayInfos()) {
                    if ((tray.getType().getValue() == 23)
                        || (tray.getType().getValue() == 30)) {
                        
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

} // End class SArrayExecutor
