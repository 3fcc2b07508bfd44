package zaltevo.v1084api04.sam.advanced.configurationdatabasevalidation;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.BaseResource;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.DbmCheckRetrieveStartDetails;
import zaltevo.v1084api04.symbol.DbmDatabaseLocation;
import zaltevo.v1084api04.symbol.RawDataRetrieveContinueDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveResult;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDesc;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartDetails;
import zaltevo.v1084api04.symbol.RawDataRetrieveStartResult;
import zaltevo.v1084api04.symbol.RawDataTransferCancelDesc;
import zaltevo.v1084api04.symbol.RawDataTransferType;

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
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * This performs the database validation operation on the database.. This class implements a separate thread
 * to start and continue the validation.
 * Where ever the database validation GUI is launched, by using this class the operation can be performed. If the data is retrieved,
 * it is being copied to the error log zip file. If the validation has been succeeded then startDBMValidation
 * must return true.
 *
 * @see Thread
 */
public class DbmValidation extends Thread
{
    /**
     * private static field to hold the separator of the run time system.
     * The value will be stored according to the environment.
     */
    private static final String SEPARATOR = System.getProperty("file.separator");
    /**
     * private static field to hold the name of the directory..
     * This directory is used to save the database validation details.
     */
    private static final String DIR_NAME = "FirmwareUpgradeReports";

    /**
     * private static field to hold the default path of the data directory.
     * This directory is used to save the database validation details.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;

    /**
     * private static field to hold the date format of the Dbm Validation details file..
     */
    private static final String DATE_FORMAT_STRING = "yyyyMMddkkmm";

    /**
     * private static field to hold the default extension of the error log zip file.
     */
    private static final String DEFAULT_EXTENSION = ".zip";

    /**
     * private static field to hold the maximum number of bytes to be used for buffering IO streams.
     */
    private static final int IO_BUFFER_BYTE_SIZE = 1024;

    /**
     * private field to hold the current StorageArrayFacade instance,
     * used to communicate with the SYMbol layer
     */
    private StorageArrayFacade m_Facade = null;

    /**
     * private field to hold the current ControllerInfo instance.
     */
    private ControllerInfo m_ControllerInfo = null;

    /**
     * private field to hold the DBM Validation GUI, from which thread is made to run.
     */
    private DbmValidationDialog m_DbmValidationDialog;

    /**
     * private field to hold the currently used RawDataStartDescriptor
     */
    private RawDataRetrieveStartDesc m_RawDataStartDesc = null;

    /**
     * boolean to hold the logical consistency check, if it is true the logical check
     * of rawdata validation will be performed
     */
    private boolean m_LogicalConsistencyCheck = false;

    /**
     * boolean to hold the block consistency check, if it is true, the block check
     * of rawdata validation will be performed
     */
    private boolean m_BlockConsistencyCheck = false;

    /**
     * boolean to hold the content consistency check, if it is true, the content check
     * of rawdata validation will be performed
     */
    private boolean m_ContentConsistencyCheck = false;

    /**
     * private field to save the database location on the controller
     */
    private int m_DbmDatabaseLocation = 1;

    /**
     * File to stored the error log zip file
     */
    private File m_ErrorZipFile;

    /**
     * private field that holds a FileOutputStream pointed to the "ErrorLog" zip file that will contain
     * the results of the database validation and potential error logs.
     */
    private FileOutputStream m_OutputStream = null;

    /**
     * String to store the error information
     */
    private String m_ErrorString = "";

    /**
     * Indicates whether an exception occurred during the validation.
     */
    private boolean m_ErrorOccurred = false;

    /**
     * Holds the success state of validation.
     */
    private boolean m_Success = false;

    /**
     * private field to indicate if we should cancel
     */
    private volatile boolean m_Cancelled = false;

    /**
     * Writer and PrintWriter are used while producing a stack trace of an exception,
     * the strack trace will be printed in a PrintWriter, which writes to a writer. Later
     * we can access this writer to access the information fortethher with the original error.
     */
    private Writer m_Writer = new StringWriter();

    /**
     * PrintWriter where the stack trace of exception is printed.
     */
    private PrintWriter m_PrintWriter = new PrintWriter(m_Writer);

    /**
     * Exception variable to hold the exception.
     */
    private Exception m_Exception = null;

    /**
     * String array to hold the file names.
     */
    private String[] m_FileNamesList = {Resource.getString("DBM_VALIDATION_DEBUG_FILE_NAME") + Resource.getString("DBM_VALIDATION_DEBUG_FILE_EXTENSION"), Resource.getString("DBM_VALIDATION_ERROR_FILE_NAME") + Resource.getString("DBM_VALIDATION_ERROR_LOG_FILE_EXTN")};

    /**
     * File instances to hold various files and opeartions on them like printing the error log and creatin zip files.
     */
    private File outDebugFile = null, outErrorFile = null, outFile = null;

    /**
     * Constructor which requires a reference to the SAFacade , a ControllerInfo object,
     * a boolean value to indicate whether are not we are allowed to check block consistency, a boolean value to indicate
     * whether we are allowed to perform cross refrence check and a error log zip file object
     * @param facadeObj  storageArray instance
     * @param controllerInfo currently selected controller.
     * @param blockCheck  boolean value to indicate we should do block consistency check
     * @param crossRefCheck     boolean value to indicate we should do cross refrence check
     * @param errorZipFile      file zip for storing the error logs
     * @param dbmDialog dbmVAlidation dialog box instance
     */
    public DbmValidation(DbmValidationDialog dbmDialog, StorageArrayFacade facadeObj, ControllerInfo controllerInfo, boolean blockCheck, boolean crossRefCheck, File errorZipFile)
    {
        m_Facade = facadeObj;
        m_ControllerInfo = controllerInfo;
        m_BlockConsistencyCheck = blockCheck;
        m_LogicalConsistencyCheck = crossRefCheck;
        m_DbmValidationDialog = dbmDialog;
        m_ErrorZipFile = errorZipFile;
    }

    /**
     * Constructor which requires a reference to the SAFacade , a ControllerInfo object,
     * a boolean value to indicate whether are not we are allowed to check block consistency, a boolean value to indicate
     * whether we are allowed to perform cross refrence check, a boolean value to indicate we are allowed to do content
     * consitency check, a int value to indicate the database location to be validated and a error log zip file object
     * @param facadeObj  storageArray instance
     * @param controllerInfo currently selected controller.
     * @param blockCheck  boolean value to indicate we should do block consistency check
     * @param crossRefCheck     boolean value to indicate we should do cross refrence check
     * @param contentCheck      boolean value to indicate we should do content consistency check
     * @param dbmDatabaseLocation integer value to indicate the database location to be validated
     * @param errorZipFile      file zip for storing the error logs
     * @param dbmDialog dbmVAlidation dialog box instance
     */
    public DbmValidation(DbmValidationDialog dbmDialog, StorageArrayFacade facadeObj, ControllerInfo controllerInfo, boolean blockCheck, boolean crossRefCheck, boolean contentCheck, int dbmDatabaseLocation, File errorZipFile)
    {
        m_Facade = facadeObj;
        m_ControllerInfo = controllerInfo;
        m_LogicalConsistencyCheck = crossRefCheck;
        m_BlockConsistencyCheck = blockCheck;
        m_ContentConsistencyCheck = contentCheck;
        m_DbmDatabaseLocation = dbmDatabaseLocation;
        m_DbmValidationDialog = dbmDialog;
        m_ErrorZipFile = errorZipFile;
    }

    /**
     * Method to invoke the startDBMValidation method if the database validation is initiated from the GUI.
     * Also updates the GUI with the result of the database validation.
     */
    public void run()
    {
        try
        {
            startDBMValidation();
        }
        catch(zaltevo.v1084api04.sam.jal.ManagementOperationFailedException e)
        {
            Trace.getComponent(113).printStackTrace(Level.SEVERE,e);
            Trace.getComponent(113).println(Level.SEVERE,"Return Code:{0}",new Object[]{new Integer(e.getSymbolReturnCodeValue())});
            
            m_ErrorOccurred = true;
            m_Exception = e;
            return;
        }
        catch(java.io.IOException e)
        {
            Trace.getComponent(113).printStackTrace(Level.SEVERE,e);
            createMPToShowError(Resource.getString("DBM_VALIDATION_IO_EXCEPTION"));
            return;
        }
        catch(java.lang.Exception e)
        {
            Trace.getComponent(113).printStackTrace(Level.SEVERE,e);
            m_ErrorOccurred = true;
            m_Exception = e;
            return;
        }
        finally
        {
            updateGUI();
            if(m_Cancelled)
            {
                //cancelling the extracting of raw data 
                try
                {
                    cancelDBMValidation();
                }
                catch(ManagementOperationFailedException e)
                {
                    Trace.getComponent(113).printStackTrace(Level.SEVERE,e);
                }
                
                //If dialog is still there then immediately close it, so that
                // applicaiton becomes available.
                if (m_DbmValidationDialog != null)
                    m_DbmValidationDialog.closeDialog();
            }
            if(m_ErrorOccurred)
            {
                handleException(m_Exception);
            }
        }
    }

    /**
     * Proxy call to the <code>startRawdataRetrieve</code> routine.
     * This will be used for invoking and retrieve of raw data at the same time.
     * Finally, it saves it to the selected file.
     * @return boolean true if the start and continue return ok status,
     * false otherwise.
     * @throws ManagementOperationFailedException
     * @throws IOException
     * @throws Exception
     */
    public boolean startDBMValidation() throws ManagementOperationFailedException, java.io.IOException, java.lang.Exception
    {
        RawDataRetrieveResult continueResult = null;
        RawDataRetrieveContinueDesc continueDesc = new RawDataRetrieveContinueDesc();
        RawDataRetrieveStartResult startResult = null;
        int sequenceNumber = 0;
        //construtct the raw data descriptor
        constructRawDataStartDescriptor();
        continueDesc.setControllerRef(m_RawDataStartDesc.getControllerRef());
        continueDesc.setType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
        continueDesc.setSequenceNumber(sequenceNumber);
        startResult = m_Facade.startRawDataRetrieve(m_ControllerInfo, m_RawDataStartDesc);
        if(m_Cancelled == false)
        {
            Trace.getComponent(113).println(Level.INFO,"Start call succeeded", new Object[0]);
            if(startResult.getReturnCode().getValue() == 1)
            {
                continueResult = m_Facade.continueRawDataRetrieve(m_ControllerInfo, continueDesc);
                if(m_Cancelled == false)
                {
                    if( (continueResult.getReturnCode().getValue() == 1) && isDBMValidationStatusOk(continueResult.getInfo().getDetails().getDbmCheck().getValidationStatus().getValue()))
                    {
                        m_Success = true;
                        Trace.getComponent(113).println(Level.INFO,"Continue call succeeded", new Object[0]);
                    }
                    else    //debug data errors
                    {
                        BaseResource.lockForLocale(Locale.ENGLISH);
                        FileOutputStream fileOutputStreamErrorLogs = null;
                        // create the zip file
                        if(m_ErrorZipFile == null)
                        {
                            m_ErrorZipFile = createZipFileForErrors();
                        }
                        m_OutputStream = new FileOutputStream(m_ErrorZipFile,true);
                        // append the controller and its validation error message to the error string.
                        m_ErrorString = m_ErrorString + MessageFormat.format(Resource.getString("DBM_VALIDATION_CONTROLLER") , new Object[] {m_ControllerInfo.getControllerSlotName()}) + handleException(continueResult.getInfo().getDetails().getDbmCheck().getValidationStatus().getValue()) + Resource.getString("NEWLINE");
                        // creating the temporary file path for storing database validation data
                        outDebugFile = new File(m_ErrorZipFile.getParent(),m_FileNamesList[0]);
                        // creating the outputstream for the temporary file path.
                        FileOutputStream fileOutputStreamDebugFile = new FileOutputStream(outDebugFile,true);
                        fileOutputStreamDebugFile.write(MessageFormat.format(Resource.getString("DBM_VALIDATION_CONTROLLER") , new Object[] {m_ControllerInfo.getControllerSlotName()}).getBytes());
                        fileOutputStreamDebugFile.write(continueResult.getInfo().getDetails().getDbmCheck().getBlockData());
                        fileOutputStreamDebugFile.close();
                        // created the path for storing the error log content.
                        outErrorFile = new File(m_ErrorZipFile.getParent(),m_FileNamesList[1]);
                        fileOutputStreamErrorLogs = new FileOutputStream(outErrorFile,true);
                        fileOutputStreamErrorLogs.write(m_ErrorString.getBytes());
                        createZipFile(m_FileNamesList, m_ErrorZipFile.getParent());
                        fileOutputStreamErrorLogs.close();
                        // temporary files are deleted here.
                        deleteFile(outDebugFile);
                        deleteFile(outErrorFile);
                        Trace.getComponent(113).println(Level.SEVERE, "Continue call failed with ReturnCode:{0} File Name:{1} Validation Status:{2}", new Object[] {new Integer (continueResult.getReturnCode().getValue()), m_ErrorZipFile.getName(), new Integer(continueResult.getInfo().getDetails().getDbmCheck().getValidationStatus().getValue())});
                        BaseResource.unlock();
                    }
                }
                else
                {
                    Trace.getComponent(113).println(Level.INFO,"Cancelling the Continue Validation Call", new Object[0]);
                }
            }
        }
        else
        {
            Trace.getComponent(113).println(Level.INFO,"Cancelling the Start Validation Call", new Object[0]);
        }
        return m_Success;
    }

    /**
     * Check if DBM Validation is already in progress.
     * @return true if validation is active
     */
    public boolean isValidationInProgress()
    {
        // 558: raw data transfer already started
        if ((m_Exception instanceof ManagementOperationFailedException) &&
        (((ManagementOperationFailedException) m_Exception).getSymbolReturnCodeValue() == 558))
            return true;
        else
            return false;
    }

    /**
     * Called to stop the DBM validation for this controller.
     *
     * @throws ManagementOperationFailedException
     */
    public void cancelDBMValidation() throws ManagementOperationFailedException
    {
        RawDataTransferCancelDesc descCancel = new RawDataTransferCancelDesc();
        if (m_RawDataStartDesc != null)
        {
            descCancel.setTransferType(m_RawDataStartDesc.getDetails().getRawDataTransferType());
            descCancel.setControllerRef(m_RawDataStartDesc.getControllerRef());
        }
        else
        {
            descCancel.setTransferType(new RawDataTransferType(4));
            descCancel.setControllerRef(m_ControllerInfo.getControllerRef());
        }

        m_Facade.cancelRawDataRetrieve(m_ControllerInfo, descCancel);
        // Delete error log zip file
        if(m_ErrorZipFile != null)
        {
            deleteFile(m_ErrorZipFile);
        }
    }

    /**
     * The method handleException returns the String by identifying the exceptions returns by debug validations.
     * @param exceptionFromController  exceptions returned by validations.
     * @return String based on the debug validations
     */
    public static String handleException(int exceptionFromController)
    {
        String exceptionMessage = "";
        switch(exceptionFromController)
        {
            case 556:
                exceptionMessage = Resource.getString("RAWDATA_TRANSFER_BAD_TYPE");
                break;

            case 557:
                exceptionMessage = Resource.getString("RAWDATA_TRANSFER_NOT_STARTED");
                break;

            case 558:
                exceptionMessage = Resource.getString("RAWDATA_TRANSFER_ALREADY_STARTED");
                break;

            case 582:
                exceptionMessage = Resource.getString("RAWDATA_TRANSFER_USER_CANCELLED");
                break;

            case 15:
                exceptionMessage = Resource.getString("DBM_VALIDATION_NO_DRIVES");
                break;

            case 3:
                exceptionMessage = Resource.getString("DBM_VALIDATION_EARLY_EXECUTION");
                break;

            case 2:
                exceptionMessage = Resource.getString("DBM_VALIDATION_IO_ERROR");
                break;

            case 16:
                exceptionMessage = Resource.getString("DBM_VALIDATION_LOCK_ERROR");
                break;

            case 1:
                exceptionMessage = Resource.getString("DBM_VALIDATION_NO_HEAP");
                break;

            case 14:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_FS_OFFLINE");
                break;

            case 4:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_FS_INVALID");
                break;

            case 8:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_CORRUPT_METADATA");
                break;

            case 5:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_ROOT_OUT_OF_BOUNDS");
                break;

            case 7:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_DIR_OUT_OF_BOUNDS");
                break;

            case 10:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_REC_OUT_OF_BOUNDS");
                break;

            case 9:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_MISSING_METADATA");
                break;

            case 6:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_DUP_BLOCK_POINTERS");
                break;

            case 11:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_DUP_REC_POINTERS");
                break;

            case 12:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_RECORD_UNALLOCATED");
                break;

            case 13:
                exceptionMessage = Resource.getString("DBM_VALIDATION_FATAL_ORPHAN_BLOCK");
                break;
            default :
                exceptionMessage = MessageFormat.format(Resource.getString("DBM_VALIDATION_DEFAULT_EXCEPTION_MESSAGE"), new Object[]{new Integer(exceptionFromController)});
        }
        return exceptionMessage;
    }


    /**
     * The method <code>isDBMValidationStatusOk</code> returns true if the specified validation
     * status is one of the statuses (0 or 15) treated as successful, false otherwise.
     *
     * @param statusInt An integer value for the ValidationStatus attribute of the specified
     * DbmCheck.
     */
    public boolean isDBMValidationStatusOk(int statusInt)
    {
        if(statusInt == 0 || statusInt == 15)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * The method <code>createZipFileForErrors</code> returns the file object if the zip file created is successful
     * otherwise returns exception. The format of the file name is "<DATE>_<VERSION>.zip".
     * @return file object if the zip file created is successful
     */
    public File createZipFileForErrors() throws IOException
    {
        File errorLogsFile = null;
        SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_STRING);
        String formattedDate = sdf.format(new Date());

        // Make sure data directory for error logs file exists.
        File dir = new File(DEFAULT_PATH);
        if (!dir.exists())
        {
            dir.mkdir();
        }
        // compose file name
        String fileName = formattedDate + "_" +
                  Convert.toVersionString(m_Facade.getSaData().getFwVersion()) +  DEFAULT_EXTENSION;
        errorLogsFile = new File(DEFAULT_PATH + SEPARATOR + fileName);
        return errorLogsFile;
    }

    /**
     * This method gives the canonical path of the error log zip file. The format of the file name is "<DATE>_<VERSION>.zip".
     */
    public String getOutputFileLocation() throws IOException
    {
        return m_ErrorZipFile.getCanonicalPath();
    }

    /**
     * Set the cancelled flag
     */
    public void setCancelled()
    {
        m_Cancelled = true;
    }

    /**
     * Is the thread cancelled
     */
    public boolean isCancelled()
    {
        return m_Cancelled;
    }

    /**
     * Invoked on the the error log zip file for any information to be appended as input.
     * This file gets the file and zips the existing file information and appends the fileNamesList information information into the file.
     *
     * @param fileNamesList  array containing the list of file names
     * @param driveName  directory containing the files to be zipped
     */
    public void createZipFile(String[] fileNamesList, String driveName) {
      FileInputStream fin = null;
      ZipEntry ze = null;
      byte[] buf = new byte[IO_BUFFER_BYTE_SIZE];
      ZipOutputStream zos = null;
      File file = null;

      zos = new ZipOutputStream(m_OutputStream);

      for (int i=0; i < fileNamesList.length; i++)
      {
        file = new File(driveName, fileNamesList[i]);
        if ((file.exists()) && (file.isFile()))
        {
          if (file.canRead()) {
            try {
              fin = new FileInputStream(file);

              //add zip entry to output stream.
              ze = new ZipEntry(fileNamesList[i]);
              ze.setSize(file.length());
              ze.setTime(file.lastModified());

              zos.putNextEntry(ze);

              int len;
              while ((len = fin.read(buf)) > -1)
                zos.write(buf, 0, len);

              zos.closeEntry();

              //remember close it
              fin.close();
            } catch (IOException ex) {
              Trace.getComponent(79).println(Level.SEVERE,"Database validation cannot zip: {0}", new Object[]{fileNamesList[i]});
              Trace.getComponent(79).printStackTrace(Level.SEVERE,ex);
              if (m_DbmValidationDialog != null)
                  createMPToShowError (Resource.getString("DBM_VALIDATION_IO_EXCEPTION_ZIP"));
            }
          }
        }

      }

      //close zip file
      try {
        zos.close();
        m_OutputStream.close();
      }
      catch(IOException ex)
      {
        Trace.getComponent(113).println(Level.SEVERE,"Database validation can not close zip file", new Object[0]);
        Trace.getComponent(79).printStackTrace(Level.SEVERE,ex);
      }
    }

    /**
     * This method handles the exceptions that reaches the com main.
     * This method will first create the necessary zip file and adds the exception to that.
     * @param ex  exception added to the zip file.
     * @param deletefilesIfOperationFails boolean to delete file if the operation failed.
     * @param modeOfOperation int value to store the mode of the operation.
     */
    public void handleExceptionfromCLI(Exception ex, boolean deletefilesIfOperationFails, int modeOfOperation)
    {
        handleException(ex);
        if((modeOfOperation == 2) && deletefilesIfOperationFails)
        {
            // delete the file if the operation is failed.
            if(outFile != null)
                deleteFile(outFile);
        }
        else if(modeOfOperation == 1)
        {
            if(outFile != null)
                deleteFile(outFile);
        }
    }

    /**
     * This method handles the exceptions that reaches the com main.
     * This method will first create the necessary zip file and adds the exception to that.
     * @param ex exception added to the zip file.
     */
    public void handleException(Exception ex)
    {
        FileOutputStream fileOutputStreamErrorLogs = null;
        try
        {
            // create zip file if there occurs an exception
            if(m_ErrorZipFile == null)
            {
                m_ErrorZipFile = createZipFileForErrors();
            }
            // Creating the output stream.
            m_OutputStream = new FileOutputStream(m_ErrorZipFile, true);
            // getting the path
            String driveName = m_ErrorZipFile.getParent();
            // append the stack trace of the exception to the error string.
            createStackTraceOfException(ex);
            // File creation for storing the error logs (where stack trace will be written)
            outFile = new File(driveName,m_FileNamesList[1]);
            // output stream creation to write error logs path.
            fileOutputStreamErrorLogs = new FileOutputStream(outFile,true);
            // error log information is written into the path
            fileOutputStreamErrorLogs.write(m_ErrorString.getBytes());
            createZipFile(m_FileNamesList, driveName);
            fileOutputStreamErrorLogs.close();
            if(m_DbmValidationDialog != null)
                deleteFile(outFile);
        }
        catch (java.io.FileNotFoundException fe)
        {
            Trace.getComponent(113).printStackTrace(Level.SEVERE,fe);
        }
        catch(java.io.IOException e)
        {
            Trace.getComponent(113).printStackTrace(Level.SEVERE,ex);
            if(m_DbmValidationDialog != null)
                createMPToShowError(Resource.getString("DBM_VALIDATION_IO_EXCEPTION_ZIP"));
        }
    }

    /**
     * This method appends the stack trace of the exception to the error string through m_PrintWriter.
     * @param ex exception object
     */
    private void createStackTraceOfException(Exception ex)
    {
        m_ErrorString = m_ErrorString + MessageFormat.format(Resource.getString("DBM_VALIDATION_CONTROLLER") , new Object[]{m_ControllerInfo.getControllerSlotName()});
        if(ex instanceof zaltevo.v1084api04.sam.jal.ManagementOperationFailedException)
        {
            m_ErrorString = m_ErrorString + Resource.getString("DBM_VALIDATION_RETURN_CODE") + ((ManagementOperationFailedException) ex).getSymbolReturnCodeValue() + JALUtil.getErrorString(((ManagementOperationFailedException) ex).getJALReturnCode()) +
                   Resource.getString("NEWLINE");
        }
        ex.printStackTrace(m_PrintWriter);
        m_ErrorString = m_ErrorString + Resource.getString("DBM_VALIDATION_GENERIC_EXCEPTION") + m_Writer.toString() + Resource.getString("NEWLINE");
    }

    /**
     * This method calls when the exceptions are occured in zipping the files.
     * @param message message to display the exception messages occured while creating zip file.
     */
    private void createMPToShowError(String message)
    {
        MessagePanel errorPanel = new MessagePanel(Resource.getString("ERROR_TITLE_IN_CONFIGURATION_DB_VALIDATION"),message, 4, DialogPanel.ButtonOption.OK);
        errorPanel.setDefaultButton(DialogPanel.OK_LABEL);
        errorPanel.addDialogPanelListener(new DialogPanelListener()
        {
            public void panelClosed(DialogPanelEvent e)
            {
                MessagePanel messageEventPanel = (MessagePanel) e.getSource();
                if (messageEventPanel.getResponse().equals(MessagePanel.OK_LABEL))
                {
                    m_DbmValidationDialog.closeDialog();
                }
            }
        });
        errorPanel.showDialog(m_DbmValidationDialog, true);
    }

    /**
     * This method used to delete the file from the file system.
     * @param file file which has to be deleted from the file system
     */
    private void deleteFile(File file)
    {
        if (file.isDirectory())
        {
            File children[] = file.listFiles();
            for (int i = 0; i < children.length; i++)
                deleteFile(children[i]);
        }
        file.delete();
    }

    /**
     * Update the Status of dialog box.
     */
    private void updateGUI()
    {
        if (m_DbmValidationDialog != null)
            m_DbmValidationDialog.updateGUI(m_Success);
    }

    /**
     * Utility routine to construct the RawDataRetrieveStartDescriptor  that is needed by the Start function/call
     * in the StorageArrayFacade class.
     */
    private void constructRawDataStartDescriptor()
    {
        DbmCheckRetrieveStartDetails dbmCheckStartDetails = new DbmCheckRetrieveStartDetails();
        dbmCheckStartDetails.setPerformLogicalConsistencyCheck(m_LogicalConsistencyCheck);
        dbmCheckStartDetails.setPerformBlockConsistencyCheck(m_BlockConsistencyCheck);
        dbmCheckStartDetails.setSourceLocation(new DbmDatabaseLocation(m_DbmDatabaseLocation));
        dbmCheckStartDetails.setPerformClientConsistencyCheck(m_ContentConsistencyCheck);
        RawDataRetrieveStartDetails retrieveStartDetails = new RawDataRetrieveStartDetails();
        retrieveStartDetails.setDbmCheck(dbmCheckStartDetails);
        retrieveStartDetails.setRawDataTransferType(new RawDataTransferType(4));
        m_RawDataStartDesc = new RawDataRetrieveStartDesc();
        m_RawDataStartDesc.setDetails(retrieveStartDetails);
        ControllerRef controllerRef = m_ControllerInfo.getControllerRef();
        m_RawDataStartDesc.setControllerRef(controllerRef);
    }
}
