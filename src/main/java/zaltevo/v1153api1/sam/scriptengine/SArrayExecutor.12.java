package zaltevo.v1153api1.sam.scriptengine;
import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation.DbmValidation;
import zaltevo.v1153api1.sam.advanced.dplcoredump.RetrieveCoreDumpCommand;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.DBMUtils;
import zaltevo.v1153api1.sam.advanced.ioperformancestatistics.RetrieveIOPerformanceStatisticsCli;
import zaltevo.v1153api1.sam.advanced.retrieveDQTrace.RetrieveDQTraceCLI;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.Capability;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DatabaseMetadataReturned;
import zaltevo.v1153api1.symbol.SpecificDatabaseMetadata;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

public class SArrayExecutor
{
    /*** Trace component for tracing script related objects
     ****/
    private static final TraceComponent SCRIPT_TRACE = Trace.getComponent(15);

    /*** Reference for seeing whether we are being called from embedded
     ***/
    private ExecutorUtils   m_ExecutorUtils             = null;

    /*** Print Writer for standard out
     ****/
    private PrintWriter     m_Out                       = null;

    private StorageArrayFacade    m_Facade              = null;
    private StorageArrayInfo      m_StorageArrayInfo    = null;
    private String                m_ErrorString         = null;
    
    
    private ScriptParser m_Parser = null;
    /*
     * Scratch workspace for constructing MessageFormat objects
     */
    private Object m_OneArgument[]= new Object [1];

    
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
            if ( m_data.getReturnCode().getValue() != 1 ) {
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

}
