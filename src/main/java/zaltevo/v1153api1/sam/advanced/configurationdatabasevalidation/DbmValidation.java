package zaltevo.v1153api1.sam.advanced.configurationdatabasevalidation;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.BaseResource;
import zaltevo.v1153api1.shared.BlockOutputStream;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.DbmCheckRetrieveStartDetails;
import zaltevo.v1153api1.symbol.DbmDatabaseLocation;
import zaltevo.v1153api1.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveResult;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1153api1.symbol.RawDataRetrieveStartResult;
import zaltevo.v1153api1.symbol.RawDataTransferCancelDesc;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The DbmValidation class runs the DBM validation checks on a controller of the
 * storage array and collects any errors into a zip file.
 */
public class DbmValidation extends Thread
{
    private static final String SEPARATOR = System.getProperty( "file.separator" );
    
    private static final String DIR_NAME = "FirmwareUpgradeReports";
    

    private static final String BASE_DIR = System.getProperty( "zaltevo.datadir" );
    

    private static final String DATE_FORMAT_STRING = "yyyyMMddkkmm";
    

    private static final String DEFAULT_EXTENSION = ".zip";
    

    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    // Reference to the facade object
    private StorageArrayFacade m_Facade = null;
    
    // Reference to the controller object

    private ControllerInfo m_ControllerInfo = null;
    

    private DbmValidationDialog m_DbmValidationDialog;
    

    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;
    

    private boolean m_LogicalConsistencyCheck = false;
    

    private boolean m_BlockConsistencyCheck = false;
    

    private boolean m_ContentConsistencyCheck = false;
    

    private int m_DbmDatabaseLocation = 2;
    

    private File m_ErrorZipFile = null;
    

    private String m_ErrorZipPath = null;
    

    private ErrorFileCallback m_ErrorFileCallback = null;
    

    private FileOutputStream m_OutputStream = null;
    

    private String m_ErrorString = "";
    

    private  boolean m_ErrorOccurred = false;
    

    private boolean m_Success = false;
    

    private volatile boolean m_Cancelled = false;

    // Writer for exception stack trace

    private Writer m_Writer = new StringWriter();
    

    private PrintWriter m_PrintWriter = new PrintWriter( m_Writer );

    // Exception object

    private Exception m_Exception = null;

    // File Names list
    private String m_FileNamesList[] =
    {
    Resource.getString( "DBM_VALIDATION_DEBUG_FILE_NAME" )
                                    + Resource.getString( "DBM_VALIDATION_DEBUG_FILE_EXTENSION" ), 
                                    Resource.getString( "DBM_VALIDATION_ERROR_FILE_NAME" )
                                    + Resource.getString( "DBM_VALIDATION_ERROR_LOG_FILE_EXTN" ) };
    

    private File outDebugFile = null;
    
    // Output error file

    private File outErrorFile = null;
    
    // Output zipFile

    private File outFile = null;

    /** 
     * Constructor
     * <p>
     * It takes six arguments <br>
     * 
     * @param dialog reference to the DbmValidationDialog which will display with progress and results
     * @param facade reference to the StorageArrayFacade object
     * @param controllerinfo reference to the ControllerInfo object
     * @param blockConsistencyCheck boolean which tells whether to perform block consistency check or not
     * @param logicalConsistencyCheck boolean which tells whether to perform logical consistency check or not
     * @param file Reference to the File object which contains the zipped files
     */
    public DbmValidation( DbmValidationDialog dialog, StorageArrayFacade facade, ControllerInfo controllerinfo,
                          boolean blockConsistencyCheck, boolean logicalConsistencyCheck, File file )
    {
        this.m_Facade = facade;
        this.m_ControllerInfo = controllerinfo;
        this.m_BlockConsistencyCheck = blockConsistencyCheck;
        this.m_LogicalConsistencyCheck = logicalConsistencyCheck;
        this.m_DbmValidationDialog = dialog;
        this.m_ErrorZipFile = file;
    }

    /**
     * Constructor
     * <p>
     * It takes eight arguments <br>
     * 
     * @param dialog reference to the DbmValidationDialog which will display with progress and results
     * @param facade reference to the StorageArrayFacade object
     * @param controllerinfo reference to the ControllerInfo object
     * @param blockConsistencyCheck boolean which tells whether to perform block consistency check or not
     * @param logicalConsistencyCheck boolean which tells whether to perform logical consistency check or not
     * @param contentConsistencyCheck boolean which tells whether to perform client content consistency check or not
     * @param dbmDatabaseLocation Represents DBM Database source location
     * @param file Reference to the File object which contains the zipped files
     */
    public DbmValidation( DbmValidationDialog dialog, StorageArrayFacade facade, ControllerInfo controllerinfo,
                          boolean blockConsistencyCheck, boolean logicalConsistencyCheck,
                          boolean contentConsistencyCheck, int dbmDatabaseLocation, File file )
    {
        this.m_Facade = facade;
        this.m_ControllerInfo = controllerinfo;
        this.m_LogicalConsistencyCheck = logicalConsistencyCheck;
        this.m_BlockConsistencyCheck = blockConsistencyCheck;
        this.m_ContentConsistencyCheck = contentConsistencyCheck;
        this.m_DbmValidationDialog = dialog;
        this.m_DbmDatabaseLocation = dbmDatabaseLocation;
        this.m_ErrorZipFile = file;
    }

    /**
     * Sets the callback which provides the location of the error zip file.
     *
     * @param callback error file callback.
     */
    public void setErrorFileCallback( ErrorFileCallback callback )
    {
        this.m_ErrorFileCallback = callback;
    }

    /**
     * Thread's execution method
     * <p>
     * This method calls the <code>startDBMValidation</code> method and also
     * handles the exceptions
     */
    public void run()
    {
        try
        {
            // Start the DBM Validation
            startDBMValidation();
        }

        catch ( ManagementOperationFailedException mofException )
        {
            Trace.getComponent( 113 ).printStackTrace( Level.SEVERE, mofException );
            Trace.getComponent( 113 ).println( Level.SEVERE, "Return Code:{0}",
                                               mofException.getSymbolReturnCodeValue() );
            m_ErrorOccurred = true;
            m_Exception = mofException;
            return;
        }

        catch ( IOException ioException )
        {
            Trace.getComponent( 113 ).printStackTrace( Level.SEVERE, ioException );
            String errorString = Resource.getString( "DBM_VALIDATION_IO_EXCEPTION" );

            // Show the exception in the GUI
            createMPToShowError( errorString );
            return;
        }

        catch ( Exception e )
        {
            Trace.getComponent( 113 ).printStackTrace( Level.SEVERE, e );
            m_ErrorOccurred = true;
            m_Exception = e;
            return;
        }

        finally
        {
            updateGUI();
            if ( m_Cancelled )
            {
                try
                {
                    cancelDBMValidation();
                }

                catch ( ManagementOperationFailedException e )
                {
                    Trace.getComponent( 113 ).printStackTrace( Level.SEVERE, e );
                }

                if ( m_DbmValidationDialog != null )
                {
                    m_DbmValidationDialog.closeDialog();
                }
            }
            if ( m_ErrorOccurred )
            {
                handleException( m_Exception );
            }

        }
    }

    /**
     * This method calls the start call first and then the continue call once
     * to retrieve the validation result. <br>
     * Depending upon the return code of the continue call, 
     * either the validation is marked successful or the error zip file is created 
     * <p>
     * 
     * @return true if the validation succeeded
     * @throws ManagementOperationFailedException in case of any JAL error
     * @throws IOException in case of file or zipstream related problem
     * @throws Exception in case of problem other than the IO and JAL exceptions
     */
    public boolean startDBMValidation() throws ManagementOperationFailedException, IOException, Exception
    {
        RawDataRetrieveResult result = null;

        RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
        FileOutputStream fileOutputStream = null;
        int sequenceNumber = 0;

        // Calling cstructRawDataStartDescriptor to get RawDataStartDescriptor object
        constructRawDataStartDescriptor();

        // Setting the controller ref and raw data transfer type to the Continue Descriptor
        continueDesc.setControllerRef( m_RawDataStartDesc.getControllerRef() );

        continueDesc.setType( m_RawDataStartDesc.getDetails().getRawDataTransferType() );

        // Setting the sequence number to continue descriptor
        continueDesc.setSequenceNumber( sequenceNumber );

        // Calling start call of the facade object
        RawDataRetrieveStartResult startResult = m_Facade.startRawDataRetrieve( m_ControllerInfo, m_RawDataStartDesc );

        if ( !m_Cancelled )
        {
            Trace.getComponent( 113 ).println( Level.INFO, "Start call succeeded" );
            // Checking if the return code is good and only then calling continue call
            if ( startResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK )
            {
                result = m_Facade.continueRawDataRetrieve( m_ControllerInfo, continueDesc );

                if ( !m_Cancelled )
                {
                    if ( ( result.getReturnCode().getValue() == ReturnCode.RETCODE_OK )
                         && isDBMValidationStatusOk( result.getInfo().getDetails().getDbmCheck()
                                                          .getValidationStatus().getValue() ) )
                    {
                        m_Success = true;
                        Trace.getComponent( 113 ).println( Level.INFO, "Continue call succeeded" );
                    }
                    else
                    {
                        // Locking the object with ENGLISH Locale to generate the Error File in English
                        BaseResource.lockForLocale( Locale.ENGLISH );
                        // Creating Zip File
                        createZipFileForErrors();

                        m_OutputStream = new BlockOutputStream( m_ErrorZipFile, true );

                        m_ErrorString = m_ErrorString
                                        + MessageFormat.format( Resource.getString( "DBM_VALIDATION_CONTROLLER" ), 
                                                                m_ControllerInfo.getControllerSlotName() )
                                        + handleException( result.getInfo().getDetails().getDbmCheck()
                                                                 .getValidationStatus().getValue() )
                                        + Resource.getString( "NEWLINE" );

                        // Creating output file for BlockData
                        outDebugFile = new File( m_ErrorZipFile.getParent(), m_FileNamesList[0] );
                        fileOutputStream = new BlockOutputStream( outDebugFile, true );
                        fileOutputStream.write( result.getInfo().getDetails().getDbmCheck().getBlockData() );
                        fileOutputStream.close();

                        // creating output file for error string
                        outErrorFile = new File( m_ErrorZipFile.getParent(), m_FileNamesList[1] );
                        fileOutputStream = new FileOutputStream( outErrorFile, true );
                        fileOutputStream.write( m_ErrorString.getBytes() );

                        // Creating the Zip File
                        createZipFile( m_FileNamesList, m_ErrorZipFile.getParent() );
                        fileOutputStream.close();

                        // Deleting the debug file from the Data Directory
                        deleteFile( outDebugFile );

                        // Deleting the error file from the Data Directory
                        deleteFile( outErrorFile );

                        Trace.getComponent( 113 )
                             .println( Level.SEVERE,
                                       "Continue call failed with ReturnCode:{0} File Name:{1} Validation Status:{2}",
                                       result.getReturnCode().getValue(), m_ErrorZipFile.getName(), result.getInfo()
                                             .getDetails().getDbmCheck().getValidationStatus().getValue() );

                        // Unlocking the objects
                        BaseResource.unlock();
                    }
                }
                else
                {
                    Trace.getComponent( 113 ).println( Level.INFO, "Cancelling the Continue Validation Call" );
                }
            }
        }
        else
        {
            Trace.getComponent( 113 ).println( Level.INFO, "Cancelling the Start Validation Call" );
        }
        return m_Success;
    }

    /**
     *  This method is used to check if the Validation is already in progress
     * <p>
     * 
     * @return boolean value saying whether database validation is progress or not
     */
    public boolean isValidationInProgress()
    {
        // 558: raw data transfer already started
        if ( ( m_Exception instanceof ManagementOperationFailedException )
             && ( ( ManagementOperationFailedException ) m_Exception ).getSymbolReturnCodeValue() == ReturnCode.RETCODE_RAWDATA_TRANSFER_ALREADY_STARTED )
        {
            return true;
        }
        return false;
    }

    /**
     * This method is used to cancel the DBM Validation operations
     * @throws ManagementOperationFailedException In case of any JAL error.
     */
    public void cancelDBMValidation() throws ManagementOperationFailedException
    {
        RawDataTransferCancelDesc cancelDesc = new RawDataTransferCancelDesc();

        if ( m_RawDataStartDesc != null )
        {
            cancelDesc.setTransferType( m_RawDataStartDesc.getDetails().getRawDataTransferType() );
            cancelDesc.setControllerRef( m_RawDataStartDesc.getControllerRef() );
        }
        else
        {
            cancelDesc.setTransferType( new RawDataTransferType( RawDataTransferType.RAWDATA_DBM_CHECK ) );
            cancelDesc.setControllerRef( m_ControllerInfo.getControllerRef() );
        }
        m_Facade.cancelRawDataRetrieve( m_ControllerInfo, cancelDesc );
        // In case file was not created and it was cancelled, we need to delete the file
        if ( m_ErrorZipFile != null )
        {
            deleteFile( m_ErrorZipFile );
        }
    }
    
    /**
     * Handles exceptions thrown while calling start and continue call to the controller
     * <p>
     * This method takes the return code as an argument and podulates appropriate error string
     * which will be added to the log file later
     * 
     * @param retCode - return code
     * @return - String containing the error message
     */
    public static String handleException( int retCode )
    {
        String errorMsg = "";
        switch ( retCode )
        {
        // Database Validation Exceptions

            case 1:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_NO_HEAP" );
                break;
            }

            case 2:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_IO_ERROR" );
                break;
            }
            case 3:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_EARLY_EXECUTION" );
                break;
            }

            case 4:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_FS_INVALID" );
                break;
            }

            case 5:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_ROOT_OUT_OF_BOUNDS" );
                break;
            }

            case 6:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_DUP_BLOCK_POINTERS" );
                break;
            }

            case 7:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_DIR_OUT_OF_BOUNDS" );
                break;
            }

            case 8:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_CORRUPT_METADATA" );
                break;
            }

            case 9:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_MISSING_METADATA" );
                break;
            }
            case 10:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_REC_OUT_OF_BOUNDS" );
                break;
            }

            case 11:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_DUP_REC_POINTERS" );
                break;
            }
            case 12:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_RECORD_UNALLOCATED" );
                break;
            }
            case 13:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_ORPHAN_BLOCK" );
                break;
            }
            case 14:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_FATAL_FS_OFFLINE" );
                break;
            }
            case 15:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_NO_DRIVES" );
                break;
            }
            case 16:
            {
                errorMsg = Resource.getString( "DBM_VALIDATION_LOCK_ERROR" );
                break;
            }

            // Raw Data Transfer Exceptions
            case 556:
            {
                errorMsg = Resource.getString( "RAWDATA_TRANSFER_BAD_TYPE" );
                break;
            }

            case 557:
            {
                errorMsg = Resource.getString( "RAWDATA_TRANSFER_NOT_STARTED" );
                break;
            }
            case 558:
            {
                errorMsg = Resource.getString( "RAWDATA_TRANSFER_ALREADY_STARTED" );
                break;
            }
            case 582:
            {
                errorMsg = Resource.getString( "RAWDATA_TRANSFER_USER_CANCELLED" );
                break;
            }
            // Default exception
            default:
            {
                errorMsg = MessageFormat.format( Resource.getString( "DBM_VALIDATION_DEFAULT_EXCEPTION_MESSAGE" ),
                                                 new Object[]  {  Integer.valueOf( retCode ) } );
                break;
            }
        }
        return errorMsg;

    }
    

    /**
     * This method accepts the validation status 
     * and returns whether the validation was successful or not
     *  
     * @param status validation status returned by the controller
     * @return true is the check was successful else return false 
     */
    public boolean isDBMValidationStatusOk( int status )
    {
        if ( status != 0
             && status != 15 )
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * Creates the zip file needed to write the error if any occured.
     * <p>
     * It checks if there is any callback provided already then return the file 
     * else create a unique zip file depending upon the time stamp which will 
     * act as a file for the error log.
     * 
     * @throws IOException in case of any IO related problem
     */
    public void createZipFileForErrors() throws IOException
    {
        if ( m_ErrorZipFile == null )
        {
            if ( m_ErrorFileCallback != null )
            {
                String filePath = m_ErrorFileCallback.getErrorFile( this );
                m_ErrorZipFile = new File( filePath );
            }
            else
            {
                String filePath = getZipFilePath( null );
                m_ErrorZipFile = new File( BASE_DIR, filePath );
            }
        }

        File logParent = m_ErrorZipFile.getParentFile();
        if ( logParent != null && !logParent.exists() )
        {
            logParent.mkdirs();
        }
    }

    /**
     * Returns the relative path of the zip file that should be created 
     * for the error logs.
     * <p>
     * 
     * @param timeZone TimeZone
     * @return A file path for the logs zip file.
     */
    public String getZipFilePath( TimeZone timeZone )
    {
        SimpleDateFormat dateFormatter = new SimpleDateFormat( DATE_FORMAT_STRING );

        if ( timeZone != null )
        {
            dateFormatter.setTimeZone( timeZone );
        }

        String fileName = dateFormatter.format( new Date() ) + "_"
                          + Convert.toVersionString( m_Facade.getSaData().getFwVersion() ) + DEFAULT_EXTENSION;

        // Return a combination of directory name and file name.
        m_ErrorZipPath = DIR_NAME + SEPARATOR + fileName;
        return m_ErrorZipPath;
    }


    /** 
     * Returns the path of the error zip file on the client machine.
     *
     * @return a file path to the stored output file on the user's machine if the file exist.
     */
    public String getOutputFileLocation()
    {
        String location = null;

        if ( m_ErrorZipFile != null )
        {
            try
            {
                location = m_ErrorZipFile.getCanonicalPath();
            }
            catch ( IOException exc )
            {
                location = m_ErrorZipFile.getPath();
            }
        }

        return location;
    }

    /** 
     * Returns the relative path of the error zip file built by <code>getZipFilePath</code>.
     *
     * @return the relative file path, or null if none was built.
     */
    public String getOutputFilePath()
    {
        return m_ErrorZipPath;
    }


    /** This method is used to mark the validation as cancelled 
     */
    public void setCancelled()
    {

        m_Cancelled = true;
    }

    /** This method returns the boolean value which tells weather the call is cancelled or not 
     */
    public boolean isCancelled()
    {

        return m_Cancelled;
    }
    

    /**
     * This method is used to create zip file 
     * <p>
     * It take a list of file names as one of the argument and 
     * creates a zip file with the files given as the arguments
     * 
     * @param fileNames Array of input file names
     * @param path Location where all the files are present
     */
    public void createZipFile( String[] fileNames, String path )
    {

        File oneFile = null;
        FileInputStream fileInStream = null;
        byte[] buffer = new byte[IO_BUFFER_BYTE_SIZE];
        ZipEntry zipEntry = null;
        ZipOutputStream zipOutStream = new ZipOutputStream( m_OutputStream );
        int length = 0;

        for ( String fileName : fileNames )
        {
            // Creating the file object on which operaton is performed	
            oneFile = new File( path, fileName );

            // Check for the existence of the file
            if ( oneFile.exists() && oneFile.isFile() && oneFile.canRead() )
            {
                try
                {

                    // Create the input stream for the file	
                    fileInStream = new FileInputStream( oneFile );

                    zipEntry = new ZipEntry( fileName );
                    zipEntry.setSize( oneFile.length() );
                    zipEntry.setTime( oneFile.lastModified() );

                    zipOutStream.putNextEntry( zipEntry );

                    // Read from the input stream
                    while ( ( length = fileInStream.read( buffer ) ) > -1 )
                    {
                        // Write into the stream for zip file
                        zipOutStream.write( buffer, 0, length );

                    }

                    zipOutStream.closeEntry();
                    fileInStream.close();
                }

                catch ( IOException e )
                {
                    Trace.getComponent( 79 ).println( Level.SEVERE,
                                                      "Database validation cannot zip: {0}", fileName );
                    Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, e );

                    // If GUI is present then show the exception in GUI
                    if ( m_DbmValidationDialog != null )
                    {
                        String errorString = Resource.getString( "DBM_VALIDATION_IO_EXCEPTION_ZIP" );
                        createMPToShowError( errorString );
                    }

                }
            }
        }

        try
        {
            // closing the output stream
            zipOutStream.close();
            m_OutputStream.close();
        }

        catch ( IOException e )
        {
            Trace.getComponent( 113 ).println( Level.SEVERE,
                                               "Database validation can not close zip file" );
            Trace.getComponent( 79 ).printStackTrace( Level.SEVERE, e );
        }

    }


    /**
     * This method is used to handle the exceptions 
     * which occur while doing the Database Validation operations from the Command Line Interface
     * <p>
     * It takes exception and other information and creates error log accordingly.
     * 
     * @param exception - the Exception that occured
     * @param validationDoneOnce boolean telling whether the operations were done once or not
     * @param numOfControllers number of controllers on which the operations were supposed to be performed
     */
    public void handleExceptionfromCLI( Exception exception, boolean validationDoneOnce, int numOfControllers )
    {
        // Call the handle Exception() method to create the log file
        handleException( exception );

        // If both controllers are done and there is an exception for second time
        // delete the file created by the first controller
        if ( ( numOfControllers == 2 ) && ( validationDoneOnce ) )
        {
            if ( outFile != null )
            {
                deleteFile( outFile );
            }
        }
        // In case of single controller
        else if ( numOfControllers == 1 )
        {
            if ( outFile != null )
            {
                deleteFile( outFile );
            }
        }
    }

    /**
     * This method is used to handle the exceptions 
     * which occur while doing the Database Validation operations
     * <p>
     * It takes exception for an argument and 
     * writes the details of the exception into the error zip file.
     * 
     * @param exception Exception for which the error message will be produced
     */
    public void handleException( Exception exception )
    {
        String path = "";
        FileOutputStream fileOutputStream = null;

        try
        {
            createZipFileForErrors();
            m_OutputStream = new FileOutputStream( m_ErrorZipFile, true );

            path = m_ErrorZipFile.getParent();
            // Calling the method to create a string which will be later written in the error log
            createStackTraceOfException( exception );

            outFile = new File( path, m_FileNamesList[1] );

            fileOutputStream = new FileOutputStream( outFile, true );
            // Writing the error string into the error log
            fileOutputStream.write( m_ErrorString.getBytes() );

            // Creating the zip file
            createZipFile( m_FileNamesList, path );
            
            fileOutputStream.close();

            // Deleting the error log file
            if ( m_DbmValidationDialog != null )
            {
                deleteFile( outFile );
            }

        }

        catch ( FileNotFoundException e )
        {
            Trace.getComponent( 113 ).printStackTrace( Level.SEVERE, e );
        }

        catch ( IOException e )
        {
            Trace.getComponent( 113 ).printStackTrace( Level.SEVERE, e );

            // If the GUI is present then show the exception in GUI
            if ( m_DbmValidationDialog != null )
            {
                String errorString = Resource.getString( "DBM_VALIDATION_IO_EXCEPTION_ZIP" );
                createMPToShowError( errorString );
            }
        }
    }

    /**
     * This method is used to handle the exception and create the stack trace for that exception
     * <p>
     * This takes the Exception object as an argument and appends its details to the error string
     * 
     * @param e Exception object for which stack trace need to be produced
     */
    private void createStackTraceOfException( Exception e )
    {
        m_ErrorString += MessageFormat.format( Resource.getString( "DBM_VALIDATION_CONTROLLER" ), 
                                               m_ControllerInfo.getControllerSlotName() );
        
        
        if ( e instanceof ManagementOperationFailedException )
        {
            m_ErrorString += Resource.getString( "DBM_VALIDATION_RETURN_CODE" )
                             + ( ( ManagementOperationFailedException ) e ).getSymbolReturnCodeValue()
                             + JALUtil.getErrorString( ( ( ManagementOperationFailedException ) e ).getJALReturnCode() )
                             + Resource.getString( "NEWLINE" );
        }

        e.printStackTrace( m_PrintWriter );
        m_ErrorString += Resource.getString( "DBM_VALIDATION_GENERIC_EXCEPTION" ) + m_Writer.toString()
                         + Resource.getString( "NEWLINE" );

    }

    /**
     * This method is used to display the error message 
     * <p>
     * The dialog is closed when the user confirms the message.
     * @param errorMsg the error string to be made into a message panel
     */
    private void createMPToShowError( String errorMsg )
    {
        MessagePanel messagePanel = new MessagePanel( Resource
                                                              .getString( "ERROR_TITLE_IN_CONFIGURATION_DB_VALIDATION" ),
                                                      errorMsg, 4, DialogPanel.ButtonOption.OK );
        messagePanel.setDefaultButton( DialogPanel.OK_LABEL );

        messagePanel.addDialogPanelListener( new DialogPanelListener()
        {

            public void panelClosed( DialogPanelEvent event )
            {
                String option = ( ( MessagePanel ) event.getSource() ).getResponse();

                if ( option.equals( MessagePanel.OK_LABEL ) )
                {
                    m_DbmValidationDialog.closeDialog();
                }
            }
        } );
        messagePanel.showDialog( m_DbmValidationDialog, true );
    }
    

    /**
     * This method is used to delete the files present in a location 
     * It also takes care of the directories also.
     * 
     * @param file File or folder to be deleted
     */
    private void deleteFile( File file )
    {
        File[] files;
        if ( file.isDirectory() )
        {
            files = file.listFiles();
            for ( File subFolder : files )
            {
                deleteFile( subFolder );
            }
        }
        file.delete();
    }

    /**
     *  This method is used to ask the dialog to update its GUI 
     *  
     */
    private void updateGUI()
    {
        if ( m_DbmValidationDialog != null )
        {
            m_DbmValidationDialog.updateGUI( m_Success );
        }
    }

    /** 
     * This method is used to set the value of the Raw Data Start Desc object 
     */
    private void constructRawDataStartDescriptor()
    {
        DbmCheckRetrieveStartDetails dbmStartDetails = new DbmCheckRetrieveStartDetails();
        dbmStartDetails.setPerformLogicalConsistencyCheck( m_LogicalConsistencyCheck );
        dbmStartDetails.setPerformBlockConsistencyCheck( m_BlockConsistencyCheck );
        dbmStartDetails.setSourceLocation( new DbmDatabaseLocation( m_DbmDatabaseLocation ) );
        dbmStartDetails.setPerformClientConsistencyCheck( m_ContentConsistencyCheck );

        RawDataRetrieveStartDetails rawDataStartDetails = new RawDataRetrieveStartDetails();

        rawDataStartDetails.setDbmCheck( dbmStartDetails );
        rawDataStartDetails.setRawDataTransferType( new RawDataTransferType( RawDataTransferType.RAWDATA_DBM_CHECK ) );

        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails( rawDataStartDetails );

        // Taking the controller reference to be used in the start and continue call
        ControllerRef controllerRef = m_ControllerInfo.getControllerRef();
        m_RawDataStartDesc.setControllerRef( controllerRef );

    }

    /**
     * This interface is provided as a means to provide a callback for the location of the output zip file.
     */
    public interface ErrorFileCallback
    {
        /**
         * Provide the location for the output error logs zip file. 
         * @param dbmValidation the source of the callback.
         * @return full path to the location of the output zip file.
         * @throws IOException on any io related error.
         */
        String getErrorFile( DbmValidation dbmValidation ) throws IOException;
    }
}
