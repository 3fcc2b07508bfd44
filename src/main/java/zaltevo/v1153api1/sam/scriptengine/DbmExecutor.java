package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.ChecksumException;
import zaltevo.v1153api1.sam.advanced.gathersupportdata.DBMUtils;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.FileUtilities;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.ControllerStatus;
import zaltevo.v1153api1.symbol.DbmDatabaseLocation;
import zaltevo.v1153api1.symbol.DbmRecConfigType;
import zaltevo.v1153api1.symbol.DbmRecRestoreChunkDetails;
import zaltevo.v1153api1.symbol.DbmRecRestoreStartDetails;
import zaltevo.v1153api1.symbol.RawDataRestoreChunkDetails;
import zaltevo.v1153api1.symbol.RawDataRestoreContinueDesc;
import zaltevo.v1153api1.symbol.RawDataRestoreResult;
import zaltevo.v1153api1.symbol.RawDataRestoreStartDesc;
import zaltevo.v1153api1.symbol.RawDataRestoreStartDetails;
import zaltevo.v1153api1.symbol.RawDataTransferType;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.MessageFormat;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * An object of this class executes various supported DBM commands.
 */
public class DbmExecutor
{
    private static final String DATA_DIR = System
            .getProperty("zaltevo.datadir");
    private static final String TEMP_DIR = "temp";

    private final long DBM_IMAGE_BUFFER_SIZE = 1024 * 1024;
    private final String LOWER_CASE_XML_SUFFIX = ".xml";
    private final String UPPER_CASE_XML_SUFFIX = ".XML";
    private final String ZIP_SUFFIX = ".zip";
    private final String DBM_SUFFIX = ".dbm";

    /** Facade object */
    StorageArrayFacade m_Facade = null;

    /** StorageArrayInfo object */
    StorageArrayInfo m_SArrayInfo = null;

    /** Executor utils */
    private ExecutorUtils m_ExecutorUtils = null;

    /** Error string */
    private String m_ErrorString = null;

    /** Parser object */
    private ScriptParser m_Parser = null;

    /**
     * Writer to write output to proper place
     */
    private PrintWriter m_Out = null;

    /**
     * Caches whether the given DBM file is a zip (Archive) file or not.
     */
    private boolean m_IsDBMZipFile = false;

    /**
     * To avoid frequent object creation
     */
    private Object[] m_OneArgument = new Object[1];
    private Object[] m_TwoArguments = new Object[2];

    /**
     * Constructor
     * 
     * @param al_Facade facade used to communicate with the "agent"
     * @param al_Parser String parser object
     * @param al_Out writer that can be used for normal output
     * @param al_ExecutorUtils various utilities required for executing commands
     */
    DbmExecutor(StorageArrayFacade al_Facade, ScriptParser al_Parser,
            Writer al_Out, ExecutorUtils al_ExecutorUtils)
    {
        m_Facade = al_Facade;
        m_Out = new PrintWriter(al_Out, true);
        m_Parser = al_Parser;
        m_ExecutorUtils = al_ExecutorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }

    /**
     * Resets the writer used for normal output.
     * 
     * @param al_Out <code>Writer</code> The new writer instance to use for
     *            normal output
     */
    void setWriter(Writer al_Out)
    {
        m_Out = null;

        m_Out = new PrintWriter(al_Out, true);
        return;
    }

    /**
     * Used to save the DBM DB image from the storage array.
     * 
     * @param al_DbmDBFile String DBM DB file name
     * @param al_Attributes
     *            <code>java.util.Vector/<Attribute></code>
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    void saveDbmDatabase(String al_DbmDBFile, Vector<Attribute> al_Attributes)
            throws ScriptException
    {
        int dbmContentType = -1;
        String dbmLocation = null;
        String controllerSlot = null;
        String dbmDBFileName = null;

        dbmDBFileName = m_ExecutorUtils.translateOutputFile(al_DbmDBFile,
                ScriptEngineFileService.OutputFileType.BINARY);

        for (Iterator<Attribute> it = al_Attributes.iterator(); it.hasNext();)
        {
            Attribute attribute = it.next();
            switch (attribute.getAttributeType())
            {
                case 308:
                    dbmLocation = ((StringAttributeValuePair) attribute)
                            .getValue();
                    break;

                case 130:
                    controllerSlot = ((StringAttributeValuePair) attribute)
                            .getValue();
                    break;

                case 310:
                    dbmContentType = ((IntegerAttributeValuePair) attribute)
                            .getValue();
                    break;

                default:
                    // should never reach here
                    break;
            }
        }

        saveDbmDatabase(dbmDBFileName, dbmLocation, controllerSlot,
                dbmContentType);
    }

    /**
     * Used to save the DBM DB image from the storage array.
     * 
     * @param al_DbmDBFile String DBM DB file name
     * @param al_DbmLocation
     * @param al_ControllerSlot
     * @param al_DbmContentType
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    void saveDbmDatabase(String al_DbmDBFile, String al_DbmLocation,
            String al_ControllerSlot, int al_DbmContentType)
            throws ScriptException
    {
        String dbmImageFileName = null;
        File dbmImageFile = null;
        FileOutputStream dbmDbFileOut = null;
        boolean controllerFound = false;
        ControllerInfo[] controllers = null;
        ControllerInfo argController = null;
        int dbmLocation = 2;
        int dbmContentType = 2;

        if (al_ControllerSlot != null)
        {
            controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
            for (int i = 0; (i < controllers.length) && !controllerFound; i++)
            {
                if (controllers[i].getControllerSlotName().equalsIgnoreCase(
                        al_ControllerSlot))
                {
                    argController = controllers[i];
                    controllerFound = true;
                }
            }
            if (!controllerFound)
            {
                m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        }

        if (al_DbmContentType != -1)
        {
            dbmContentType = al_DbmContentType;
            Trace.getComponent(15).println(Level.INFO,
                    "Database Content Type Value:", al_DbmContentType);
        }

        if (al_DbmLocation != null)
        {
            dbmLocation = DBMUtils.getDbmDatabaseLocation(al_DbmLocation);
            Trace.getComponent(15).println(Level.INFO,
                    "Database Loaction Type Value:", al_DbmLocation);
        }

        // Append .zip to the file name
        if (!al_DbmDBFile.toLowerCase().endsWith(ZIP_SUFFIX))
        {
            al_DbmDBFile = al_DbmDBFile + ZIP_SUFFIX;
        }

        // First create a temporary file name to write contents of DBM DB image
        // This file will be removed once the DBM DB image file is successfully
        // added
        // to the zip file
        Trace.getComponent(15).println(Level.INFO,
                "Getting file name for DBM image");
        dbmImageFileName = DBMUtils
                .getFileName(
                        "RetrievedRecords_",
                        SamUtilities.byteToString(
                                m_Facade.getStorageArrayInfo().getWorldWideName(),
                                false));
        dbmImageFile = new File(new File(al_DbmDBFile).getParent(),
                dbmImageFileName);

        Trace.getComponent(15).println(Level.INFO,
                "Using name: {0} for DBM image", dbmImageFileName);

        try
        {
            Trace.getComponent(15).println(Level.INFO,
                    "Retrieving the DBM image");
            if (al_ControllerSlot == null)
            {
                DBMUtils.createDBMFile(dbmImageFile, m_Facade, dbmLocation,
                        dbmContentType);
            }
            else
            {
                DBMUtils.createDBMFile(dbmImageFile, m_Facade, dbmLocation,
                        dbmContentType, argController);
            }

            Trace.getComponent(15).println(Level.INFO,
                    "Completed retrieving the DBM image");

            dbmDbFileOut = new FileOutputStream(al_DbmDBFile);
            createZipEntry(dbmDbFileOut, dbmImageFile);

        } catch (ManagementOperationFailedException mofExp)
        {
            Trace.getComponent(15).println(Level.SEVERE,
                    "Error occured while retrieving DBMimage: {0}",
                    mofExp.getErrorString());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), "");
            m_ErrorString += mofExp.getErrorString();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        } catch (ChecksumException chkSumExp)
        {
            Trace.getComponent(15).println(Level.SEVERE,
                    "Checksum error occured while retrieving DBM image: {0}",
                    chkSumExp.getMessage());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), "");
            m_ErrorString += chkSumExp.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        } catch (IOException ioExp)
        {
            Trace.getComponent(15).println(Level.SEVERE,
                    "Error creating the zip file: {0}", al_DbmDBFile);
            Trace.getComponent(15).println(Level.SEVERE,
                    "Exception: {0}", ioExp.getMessage());
            m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        } finally
        {
            if (dbmImageFile != null)
            {
                dbmImageFile.delete();
            }

            if (dbmDbFileOut != null)
            {
                FileUtilities.closeOutputStream(dbmDbFileOut);
            }
        }
    }

    /**
     * Used to load the DBM DB image to the storage array.
     * 
     * @param al_DbmDBFile String DBM DB file name
     * @param al_Validator dbm validator
     * @param al_Attributes
     *            <code>java.util.Vector/<Attribute></code> attributes for load
     *            dbm command
     * @throws ScriptException when there is an error during the execution.
     */
    void loadDbmDatabase(String al_DbmDBFile, String al_Validator,
            String al_DbmLocation, Vector<Attribute> al_Attributes) throws ScriptException
    {
        int dbmContentType = -1;
        String controllerSlot = null;
        for (Iterator<Attribute> iter = al_Attributes.iterator(); iter.hasNext();)
        {
            Attribute attribute = iter.next();
            switch (attribute.getAttributeType())
            {
                case 130:
                    controllerSlot = ((StringAttributeValuePair) attribute)
                            .getValue();
                    break;

                case 310:
                    dbmContentType = ((IntegerAttributeValuePair) attribute)
                            .getValue();
                    break;

                default:
                    // should never reach here
                    break;
            }
        }

        loadDbmDatabase(al_DbmDBFile, al_Validator, al_DbmLocation,
                controllerSlot, dbmContentType);
    }

    /**
     * Used to load the DBM DB image to the storage array.
     * 
     * @param al_DbmDBFile String DBM DB file name
     * @param al_Validator
     * @param al_DbmLocation
     * @param al_ControllerSlot
     * @param al_DbmContentType
     * @throws ScriptException when there is an error during the execution.
     */
    void loadDbmDatabase(String al_DbmDBFile, String al_Validator,
            String al_DbmLocation, String al_ControllerSlot, int al_DbmContentType)
            throws ScriptException
    {
        String translatedFileName = null;
        String dbmImageFileName = null;
        File dbmFile = null;
        int totalImageSize = 0;
        FileInputStream dbmImageInStream = null;
        boolean controllerFound = false;
        ControllerInfo[] controllers = null;
        ControllerInfo selControllerInfo = null;
        RawDataRestoreStartDesc startRestoreDesc = null;
        RawDataRestoreResult startRestoreResult = null;
        int finalSequenceNumber = 0;
        int sequenceCount = 0;
        byte[][] imageBuffer = null;
        byte[] buffer = null;
        int length = 0;
        int location = 3;
        int dbmContentType = 2;

        if (al_DbmContentType != -1)
        {
            dbmContentType = al_DbmContentType;
            Trace.getComponent(15).println(Level.INFO,
                    "Database Content Type Value: {0}", al_DbmContentType);
        }

        if (al_ControllerSlot != null)
        {
            controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
            for (int i = 0; (i < controllers.length) && !controllerFound; i++)
            {
                if (controllers[i].getControllerSlotName().equalsIgnoreCase(
                        al_ControllerSlot))
                {
                    selControllerInfo = controllers[i];
                    controllerFound = true;
                }
            }
            if (!controllerFound)
            {
                m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        }
        else
        {
            // Select the optimal controller
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
            for (int i = 0; i < controllers.length && !controllerFound; i++)
            {
                if (controllers[i].getStatus().getValue() == ControllerStatus.CONT_STAT_OPTIMAL)
                {
                    selControllerInfo = controllers[i];
                    controllerFound = true;
                }
            }

            if (!controllerFound)
            {
                Trace.getComponent(15).println(
                        Level.SEVERE,
                        "Unable to find an optimal controller for "
                                + "load DBM operation");
                m_ErrorString = Resource.getString("SE_ERROR_NO_CONTROLLER_IN_OPTIMAL_STATE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }

        if (al_DbmLocation != null)
        {
            location = DBMUtils.getDbmDatabaseLocation(al_DbmLocation);

            Trace.getComponent(15).println(
                    Level.INFO, "Database Loaction Type Value: {0}",
                    location);

            startRestoreDesc = createStartRestoreDescriptor(totalImageSize,
                    al_Validator, location, dbmContentType,
                    selControllerInfo);

            startRestoreResult = executeStartRawDataRestore(
                    selControllerInfo, startRestoreDesc);
            if (startRestoreResult == null)
            {
                return;
            }
            sequenceCount = 1;
            finalSequenceNumber = 0;
            imageBuffer = new byte[1][];
            imageBuffer[0] = new byte[(int) DBM_IMAGE_BUFFER_SIZE];

            // Send dbm dat chunks to agent
            executeContinueRawRestore(startRestoreResult, sequenceCount,
                    imageBuffer, finalSequenceNumber, selControllerInfo);

        }
        else
        {
            /*
             * A null value means the input file could not be translated, so
             * simply return.
             */
            translatedFileName = m_ExecutorUtils
                    .translateInputFile(al_DbmDBFile);
            if (translatedFileName == null)
            {
                return;
            }

            location = 3;
            // Get hold of the image file object
            dbmImageFileName = getDBMImageFile(translatedFileName);
            if (dbmImageFileName == null)
            {
                return;
            }

            // Have got the DBM image file that can be used for restoring.
            dbmFile = new File(dbmImageFileName);
            if (dbmFile.exists() && dbmFile.isFile() && dbmFile.canRead())
            {
                // Open the file and read the contents
                try
                {
                    dbmImageInStream = new FileInputStream(dbmFile);

                    try (FileInputStream fis = dbmImageInStream)
                    {
                        totalImageSize = (int) dbmFile.length();
                        sequenceCount = getSequenceCount(totalImageSize);
                        finalSequenceNumber = sequenceCount - 1;

                        // Create image buffer array
                        imageBuffer = new byte[sequenceCount][];

                        // Read contents of the file into this array
                        int i = 0;
                        buffer = new byte[(int) DBM_IMAGE_BUFFER_SIZE];
                        while ((length = dbmImageInStream.read(buffer)) != -1)
                        {
                            imageBuffer[i] = new byte[length];
                            System.arraycopy(buffer, 0, imageBuffer[i], 0,
                                    length);
                            i++;
                        }
                    }

                } catch (IOException ioExp)
                {
                    Trace.getComponent(15).printStackTrace(
                            Level.SEVERE, ioExp);
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
                            dbmImageFileName, m_Parser.getLine());
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;

                } finally
                {
                    // If the dbm image file is zip file then need to
                    // delete our copy of zip contents
                    if (m_IsDBMZipFile)
                    {
                        dbmFile.delete();
                    }
                }
            }

            startRestoreDesc = createStartRestoreDescriptor(totalImageSize,
                    al_Validator, location, dbmContentType,
                    selControllerInfo);
            if (startRestoreDesc == null)
            {
                return;
            }

            // Start DBM data restore on the agent
            startRestoreResult = executeStartRawDataRestore(
                    selControllerInfo, startRestoreDesc);
            if (startRestoreResult == null)
            {
                return;
            }

            // Send dbm dat chunks to agent
            executeContinueRawRestore(startRestoreResult, sequenceCount,
                    imageBuffer, finalSequenceNumber, selControllerInfo);
        }
    }

    /**
     * Create the zip file and add the DBM DB image file to the zip file
     * 
     * @param al_DbmDbImageOut FileOutputStream dbm db image
     * @param al_DbmImageFile File dbm db image file
     * @throws IOException if an I/O error occurs
     */
    private void createZipEntry(FileOutputStream al_DbmDbImageOut,
            File al_DbmImageFile) throws IOException
    {
        FileInputStream dbmImageFileIn = null;
        ZipEntry zipEntry = null;
        ZipOutputStream dbmDbZipOutStream = new ZipOutputStream(al_DbmDbImageOut);
        byte[] buffer = new byte[1024];
        int length = 0;

        if ((al_DbmImageFile != null) && al_DbmImageFile.exists()
                && al_DbmImageFile.isFile() && al_DbmImageFile.canRead())
        {
            dbmImageFileIn = new FileInputStream(al_DbmImageFile);
            zipEntry = new ZipEntry(al_DbmImageFile.getName());
            zipEntry.setSize(al_DbmImageFile.length());
            zipEntry.setTime(al_DbmImageFile.lastModified());

            dbmDbZipOutStream.putNextEntry(zipEntry);
            while ((length = dbmImageFileIn.read(buffer)) > -1)
            {
                dbmDbZipOutStream.write(buffer, 0, length);
            }

            dbmDbZipOutStream.closeEntry();
            dbmImageFileIn.close();
            dbmDbZipOutStream.close();
        }
    }

    /**
     * Method locates the dmb image file object. If the translated DBM file is
     * zip file then the method will unzip the contents and get hold of the DBM
     * image file.
     * 
     * @param al_TranslatedFileName String translated file name
     * @return String DBM image file name, if there is an error then returns
     *         null
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    private String getDBMImageFile(String al_TranslatedFileName)
            throws ScriptException
    {
        boolean isValidDBMFile = false;
        boolean errorFlag = false;
        DbmImageFileParser dbmImageParser = null;
        String dbmImageFileName = null;

        // Create the dbm image parser and see if it is valid dbm image file
        dbmImageParser = new DbmImageFileParser(al_TranslatedFileName);
        isValidDBMFile = dbmImageParser.isValidDbmImageFile();
        if (isValidDBMFile)
        {
            // then make sure it ends with .dbm
            if (!al_TranslatedFileName.toLowerCase().endsWith(DBM_SUFFIX))
            {
                al_TranslatedFileName += DBM_SUFFIX;
            }

            dbmImageFileName = al_TranslatedFileName;
            m_IsDBMZipFile = false;
        }
        else
        {
            // Append .zip to the file name
            if (!al_TranslatedFileName.toLowerCase().endsWith(ZIP_SUFFIX))
            {
                al_TranslatedFileName += ZIP_SUFFIX;
            }

            // Extract the contents of the zip file to a known location
            // available for us
            try
            {
                dbmImageFileName = getDbmImageFileName(al_TranslatedFileName);
                if (dbmImageFileName == null)
                {
                    Trace.getComponent(15).println(
                            Level.SEVERE,
                            "Error extracting the DBM DB image from file {0}",
                            al_TranslatedFileName);
                    errorFlag = true;
                }
                else
                {
                    m_IsDBMZipFile = true;
                    dbmImageParser = new DbmImageFileParser(dbmImageFileName);
                    if (dbmImageParser.isValidDbmImageFile())
                    {
                        isValidDBMFile = true;
                    }
                }

            } catch (IOException e)
            {
                Trace.getComponent(15).printStackTrace(
                        Level.SEVERE, e);
                errorFlag = true;
            } catch (IllegalArgumentException e)
            {
                Trace.getComponent(15).printStackTrace(
                        Level.SEVERE, e);
                errorFlag = true;
            }
            if (errorFlag)
            {
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
                        al_TranslatedFileName, m_Parser.getLine());
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return null;
            }
        }

        if (!isValidDBMFile)
        {
            if (m_IsDBMZipFile)
            {
                (new File(dbmImageFileName)).delete();
            }

            Trace.getComponent(15).println(Level.SEVERE,
                    "Invalid DBM DB file {0} specified", al_TranslatedFileName);
            m_TwoArguments[0] = al_TranslatedFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_INVALID_DBM_FILE"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return null;
        }

        return dbmImageFileName;
    }

    /**
     * Constructs RawDataRestoreStartDesc
     * 
     * @param al_TtlImageSize int total image size
     * @param al_Validator String dbm validator
     * @param al_SourceLocation int source database location
     * @param al_ConfigType int database content type
     * @param al_SelControllerInfo ControllerInfo
     * @return RawDataRestoreStartDesc object, or null if the validator is
     *         invalid
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    private RawDataRestoreStartDesc createStartRestoreDescriptor(
            int al_TtlImageSize, String al_Validator, int al_SourceLocation,
            int al_ConfigType, ControllerInfo al_SelControllerInfo)
            throws ScriptException
    {
        RawDataRestoreStartDesc startRestoreDesc = null;
        RawDataRestoreStartDetails startRestoreDetails = null;
        DbmRecRestoreStartDetails dbmRec = null;
        String validator = null;

        dbmRec = new DbmRecRestoreStartDetails();
        dbmRec.setTotalImageSize(al_TtlImageSize);

        // Set validator - if null then set it to space
        validator = al_Validator;
        if (validator == null)
        {
            validator = " ";
        }

        // Returns hex values or if some data won't be able to hex format
        // then throws format exception.
        try
        {
            dbmRec.setValidator(SamUtilities.hexStringToBytes(validator));
        } catch (NumberFormatException nfe)
        {
            Trace.getComponent(15).println(Level.SEVERE,
                    "Invalid DBM validator specificed: {0}", validator);
            Trace.getComponent(15).printStackTrace(
                    Level.SEVERE, nfe);

            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_INVALID_DBM_VALIDATOR"),
                    validator, m_Parser.getLine());
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return null;

        }

        dbmRec.setSourceLocation(new DbmDatabaseLocation(al_SourceLocation));
        dbmRec.setConfigType(new DbmRecConfigType(al_ConfigType));

        startRestoreDetails = new RawDataRestoreStartDetails();
        startRestoreDetails.setRawDataTransferType(new RawDataTransferType(RawDataTransferType.RAWDATA_DBMREC));
        startRestoreDetails.setDbmRec(dbmRec);

        startRestoreDesc = new RawDataRestoreStartDesc();
        startRestoreDesc.setControllerRef(al_SelControllerInfo.getControllerRef());
        startRestoreDesc.setDetails(startRestoreDetails);

        return startRestoreDesc;
    }

    /**
     * Invoke the start raw data restore agent routine
     * 
     * @param al_ControllerInfo ControllerInfo
     * @param al_StartRestoreDesc RawDataRestoreStartDesc
     * @return RawDataRestoreResult
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    private RawDataRestoreResult executeStartRawDataRestore(
            ControllerInfo al_ControllerInfo,
            RawDataRestoreStartDesc al_StartRestoreDesc)
            throws ScriptException
    {
        RawDataRestoreResult startRestoreResult = null;

        try
        {
            startRestoreResult = m_Facade.startRawDataRestore(
                    al_ControllerInfo, al_StartRestoreDesc);

        } catch (ManagementOperationFailedException mofExp)
        {
            Trace.getComponent(15).println(Level.SEVERE,
                    "Exception occured while starting DBM restore: {0}",
                    mofExp.getErrorString());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"),
                    m_Parser.getLine());
            m_ErrorString += mofExp.getErrorString();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return null;
        }

        return startRestoreResult;
    }

    /**
     * Invoke the continue raw data restore agent routine
     * 
     * @param al_StartRestoreResult RawDataRestoreResult
     * @param al_SequenceCount int
     * @param al_ImageBuffer byte[][]
     * @param al_FinalSeqNumber int
     * @param al_SelControllerInfo ControllerInfo
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    private void executeContinueRawRestore(
            RawDataRestoreResult al_StartRestoreResult, int al_SequenceCount,
            byte[][] al_ImageBuffer, int al_FinalSeqNumber,
            ControllerInfo al_SelControllerInfo)
            throws ScriptException
    {
        RawDataRestoreResult continueRestoreResult = null;
        RawDataRestoreContinueDesc continueRestoreDesc = null;

        // Invoke continue restore if the start succeeded
        if (al_StartRestoreResult.getReturnCode().getValue() == ReturnCode.RETCODE_OK)
        {
            for (int i = 0; i < al_SequenceCount; i++)
            {
                continueRestoreDesc = constructRestoreContinueDesc(
                        al_ImageBuffer[i], i, al_FinalSeqNumber,
                        al_SelControllerInfo);

                try
                {
                    continueRestoreResult = m_Facade.continueRawDataRestore(
                            al_SelControllerInfo, continueRestoreDesc);

                    if (continueRestoreResult.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
                    {
                        Trace.getComponent(15).println(
                                Level.SEVERE,
                                "Error occured while continue DBM restore: {0}",
                                continueRestoreResult.getReturnCode().getValue());
                        m_OneArgument[0] = JALUtil.getErrorString(new JALReturnCode(
                                continueRestoreResult.getReturnCode().getValue()));
                        m_ErrorString = MessageFormat.format(
                                Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"),
                                m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                } catch (ManagementOperationFailedException mofExp)
                {
                    Trace.getComponent(15).println(
                            Level.SEVERE,
                            "Exception occured while continue DBM restore: {0}",
                            mofExp.getErrorString());
                    m_OneArgument[0] = m_Parser.getLine();
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"),
                            m_OneArgument);
                    m_ErrorString += mofExp.getErrorString();
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
            } // --- end of for

            m_ExecutorUtils.handleWarning(Resource.getString("SE_DBM_LOAD_COMPLETION_NOTE"));
        }
        else
        {
            Trace.getComponent(15).println(
                    Level.SEVERE,
                    "Error occured while startDBM restore: {0}",
                    al_StartRestoreResult.getReturnCode().getValue());
            m_OneArgument[0] = JALUtil.getErrorString(new JALReturnCode(
                    al_StartRestoreResult.getReturnCode().getValue()));
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"),
                    m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
    }

    /**
     * Returns the number of buffer sized chunks needed to hold the given
     * length.
     * 
     * @param al_Length long length in bytes
     * @return int number of chunks
     */
    private int getSequenceCount(long al_Length)
    {
        int sequenceCount = 0;
        sequenceCount = (int) (al_Length / DBM_IMAGE_BUFFER_SIZE)
                + ((((int) (al_Length % DBM_IMAGE_BUFFER_SIZE)) == 0) ? 0 : 1);
        return sequenceCount;
    }

    /**
     * Constructs RawDataRestoreContinueDesc
     * 
     * @param al_ChunkData byte[]
     * @param al_SequnceNumber int
     * @param al_FinalSeqNumber int
     * @param al_ControllerInfo ControllerInfo
     * @return RawDataRestoreContinueDesc object
     */
    private RawDataRestoreContinueDesc constructRestoreContinueDesc(
            byte[] al_ChunkData, int al_SequnceNumber, int al_FinalSeqNumber,
            ControllerInfo al_ControllerInfo)
    {
        RawDataTransferType rawDataTransferType = null;
        ControllerRef controllerRef = null;
        RawDataRestoreChunkDetails rawDataChunkDetails = null;
        DbmRecRestoreChunkDetails dbmRec = null;
        RawDataRestoreContinueDesc rawDataRestoreContinueDesc = null;

        // Construct parameters for RawDataRestoreContinue agent routine
        rawDataTransferType = new RawDataTransferType(RawDataTransferType.RAWDATA_DBMREC);
        controllerRef = al_ControllerInfo.getControllerRef();
        dbmRec = new DbmRecRestoreChunkDetails();
        dbmRec.setChunkData(al_ChunkData);
        rawDataChunkDetails = new RawDataRestoreChunkDetails();
        rawDataChunkDetails.setDbmRec(dbmRec);
        rawDataChunkDetails.setRawDataTransferType(rawDataTransferType);

        rawDataRestoreContinueDesc = new RawDataRestoreContinueDesc();
        rawDataRestoreContinueDesc.setControllerRef(controllerRef);
        rawDataRestoreContinueDesc.setDetails(rawDataChunkDetails);
        rawDataRestoreContinueDesc.setThisSequenceNumber(al_SequnceNumber);
        rawDataRestoreContinueDesc.setFinalSequenceNumber(al_FinalSeqNumber);
        rawDataRestoreContinueDesc.setType(rawDataTransferType);

        return rawDataRestoreContinueDesc;
    }

    /**
     * To save the DBM validator info. Get hold of the DBM DB image file, read
     * values of various elements and save it to an XML file
     * 
     * @param al_ValidatorFile String validator file
     * @param al_DbmFile String DBM db file name
     * @throws ScriptException if error occurs. Message in exception may be used
     *             by the caller
     */
    void saveDbmValidatorInfo(String al_ValidatorFile, String al_DbmFile)
            throws ScriptException
    {
        String valXmlFile = null;
        String translatedFile = null;
        String dbmImageFileName = null;
        FileOutputStream fileOut = null;
        ControllerInfo[] controllers = null;
        DbmImageFileParser dbmImageParser = null;
        DbmImageMetaData dbmValidatorInfo = null;
        String controllerA = null;
        String controllerB = null;
        String imageVersion = null;
        String imageTimeStamp = null;
        String imageCRC = null;
        boolean isZipFile = false;
        boolean isValidDBMFile = false;

        if (!al_ValidatorFile.endsWith(LOWER_CASE_XML_SUFFIX)
                && !al_ValidatorFile.endsWith(UPPER_CASE_XML_SUFFIX))
        {
            al_ValidatorFile = al_ValidatorFile + LOWER_CASE_XML_SUFFIX;
        }

        // Append .zip to the file name, unless it names a .dbm image file
        if (!al_DbmFile.toLowerCase().endsWith(ZIP_SUFFIX)
                && !al_DbmFile.toLowerCase().endsWith(DBM_SUFFIX))
        {
            al_DbmFile += ZIP_SUFFIX;
        }

        /*
         * A null value means the input file could not be translated, so simply
         * return.
         */
        translatedFile = m_ExecutorUtils.translateInputFile(al_DbmFile);
        if (translatedFile == null)
        {
            return;
        }

        valXmlFile = m_ExecutorUtils.translateOutputFile(al_ValidatorFile,
                ScriptEngineFileService.OutputFileType.TEXT);
        Trace.println(15, Level.INFO,
                "Save DBM validator info: xml file name = {0}",
                al_ValidatorFile);

        try
        {
            // Open the xml file where the validator info is to be saved
            fileOut = new FileOutputStream(valXmlFile);
        } catch (IOException ioExp)
        {
            Trace.println(15, Level.SEVERE,
                    "Error opening file: {0}", al_DbmFile);
            Trace.println(15, Level.SEVERE,
                    "Exception: {0}", ioExp.getMessage());
            m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        /*
         * If input file is a zip file then extract the dbm db image file
         */
        dbmImageParser = new DbmImageFileParser(translatedFile);
        isValidDBMFile = dbmImageParser.isValidDbmImageFile();
        if (!isValidDBMFile)
        {
            try
            {
                dbmImageFileName = getDbmImageFileName(translatedFile);
                if (dbmImageFileName == null)
                {
                    FileUtilities.closeOutputStream(fileOut);
                    Trace.println(15, Level.SEVERE,
                            "Error extracting the DBM DB image from file {0}",
                            al_DbmFile);
                    m_TwoArguments[0] = al_DbmFile;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(
                            Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
                            m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                isZipFile = true;
                dbmImageParser = new DbmImageFileParser(dbmImageFileName);
                if (dbmImageParser.isValidDbmImageFile())
                {
                    isValidDBMFile = true;
                }
            } catch (IOException e)
            {
                FileUtilities.closeOutputStream(fileOut);
                Trace.printStackTrace(15, Level.SEVERE, e);
                m_TwoArguments[0] = al_DbmFile;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
                        m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;

            } catch (IllegalArgumentException e)
            {
                FileUtilities.closeOutputStream(fileOut);
                Trace.printStackTrace(15, Level.SEVERE, e);
                m_TwoArguments[0] = al_DbmFile;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        Resource.getString("SE_ERROR_READING_DBM_DB_FILE"),
                        m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
        else
        {
            // input file was a .dbm file
            dbmImageFileName = al_DbmFile;
            isZipFile = false;
        }

        if (!isValidDBMFile)
        {
            FileUtilities.closeOutputStream(fileOut);
            if (isZipFile)
            {
                (new File(dbmImageFileName)).delete();
            }

            Trace.println(15, Level.SEVERE,
                    "Invalid DBM DB file {0} specified", al_DbmFile);

            m_TwoArguments[0] = al_DbmFile;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(
                    Resource.getString("SE_ERROR_INVALID_DBM_FILE"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Add validator info values to the meta data object
        dbmValidatorInfo = new DbmImageMetaData();

        // Refresh device data to get hold of controller A and B serial numbers
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        controllers = m_Facade.getStorageArrayInfo().getControllerInfos();
        for (int idx = 0; idx < controllers.length; idx++)
        {
            if (controllers[idx].getControllerSlotName().equalsIgnoreCase(
                            Resource.getString("SE_CONTROLLER_SLOT_A")))
            {
                controllerA = controllers[idx].getSerialNumber();
                dbmValidatorInfo.setControllerA(controllerA);
                Trace.println(15, Level.INFO,
                        "save dbmValidatorInfo: dbmDBFile = {0}, "
                                + "controller A = {1}", al_DbmFile, controllerA);
            }
            else if (controllers[idx].getControllerSlotName().equalsIgnoreCase(
                    Resource.getString("SE_CONTROLLER_SLOT_B")))
            {
                controllerB = controllers[idx].getSerialNumber();
                dbmValidatorInfo.setControllerB(controllerB);
                Trace.println(15, Level.INFO,
                        "save dbmValidatorInfo: dbmDBFile = {0}, "
                                + "controller B = {1}", al_DbmFile, controllerB);
            }
        }

        // Get hold of image version of the dbm db image file
        imageVersion = dbmImageParser.getImageVersion();
        dbmValidatorInfo.setImageVersion(imageVersion);
        Trace.println(15, Level.INFO,
                "save dbmValidatorInfo: dbmDBFile = {0}, "
                        + "image version = {1}", al_DbmFile, imageVersion);

        // Get hold if image timestamp of the dbm db image file
        imageTimeStamp = dbmImageParser.getImageTimestamp();
        dbmValidatorInfo.setTimeStamp(imageTimeStamp);
        Trace.println(15, Level.INFO,
                "save dbmValidatorInfo: dbmDBFile = {0}, "
                        + "time stamp = {1}", al_DbmFile, imageTimeStamp);

        imageCRC = dbmImageParser.getImageCRC();
        dbmValidatorInfo.setCRC(imageCRC);
        Trace.println(15, Level.INFO,
                "save dbmValidatorInfo: dbmDBFile = {0}, " + "CRC = {1}",
                al_DbmFile, imageCRC);

        try
        {
            try
            {
                // Get the validator xml file ready and write elements of dbm
                // validator info to the xml file
                Trace.println(15, Level.INFO,
                        "save dbmValidatorInfo: Writing validator info "
                                + "xml file: {0}", al_ValidatorFile);
                writeDbmValidatorXml(fileOut, dbmValidatorInfo);
                Trace.println(15, Level.INFO,
                        "save dbmValidatorInfo: Writing validator info "
                                + "xml file: {0} completed", al_ValidatorFile);

            } catch (Exception exp)
            {
                Trace.printStackTrace(15, Level.SEVERE,
                        exp);
                m_TwoArguments[0] = al_ValidatorFile;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(
                        "SE_ERROR_WRITING_DBM_VALIDATOR_INFO_XML",
                        m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }

        } finally
        {
            FileUtilities.closeOutputStream(fileOut);

            // If the image file is a zip file then delete the extracted
            // dbm db image file
            if (isZipFile && (dbmImageFileName != null))
            {
                (new File(dbmImageFileName)).delete();
            }
        }
    }

    /**
     * To format the data into XML form and write the XML data to validator
     * file.
     * 
     * @param al_FileOut FileOutputStream
     * @param al_DbmValidatorInfo DbmImageMetaData values to write
     * @throws ParserConfigurationException in case of any parser configuration
     *             error
     * @throws TransformerException
     */
    private void writeDbmValidatorXml(FileOutputStream al_FileOut,
            DbmImageMetaData al_DbmValidatorInfo)
            throws ParserConfigurationException, TransformerException
    {
        DocumentBuilderFactory docBuilderFactory = null;
        DocumentBuilder docBuilder = null;
        TransformerFactory transformerFactory = null;
        Transformer transformer = null;
        Document doc = null;
        Element element = null;
        Element controllers = null;
        Element imageHeader = null;
        Element imageTrailer = null;
        Element controllerA = null;
        Element controllerB = null;
        Element imageVersion = null;
        Element timeStamp = null;
        Element crc = null;

        docBuilderFactory = DocumentBuilderFactory.newInstance();
        docBuilder = docBuilderFactory.newDocumentBuilder();
        doc = docBuilder.newDocument();

        // Create DbmImageMetaData element
        element = doc.createElement(DBMValidatorInfoConstants.DBM_IMAGE_METADATA);
        doc.appendChild(element);

        // Create Controllers element
        controllers = doc.createElement(DBMValidatorInfoConstants.CONTROLLERS);
        controllerA = doc.createElement(DBMValidatorInfoConstants.CONTROLLER_A);
        controllerA.setTextContent(al_DbmValidatorInfo.getControllerA());
        controllerB = doc.createElement(DBMValidatorInfoConstants.CONTROLLER_B);
        controllerB.setTextContent(al_DbmValidatorInfo.getControllerB());
        controllers.appendChild(controllerA);
        controllers.appendChild(controllerB);

        // Append Controllers to the metadata
        doc.getDocumentElement().appendChild(controllers);

        // Create Header element
        imageHeader = doc.createElement(DBMValidatorInfoConstants.HEADER);
        imageVersion = doc.createElement(DBMValidatorInfoConstants.IMAGE_VERSION);
        imageVersion.setTextContent(al_DbmValidatorInfo.getImageVersion());
        timeStamp = doc.createElement(DBMValidatorInfoConstants.TIME_STAMP);
        timeStamp.setTextContent(al_DbmValidatorInfo.getTimeStamp());
        imageHeader.appendChild(imageVersion);
        imageHeader.appendChild(timeStamp);

        // Append imageHeader to the metadata
        doc.getDocumentElement().appendChild(imageHeader);

        // Create Trailer element
        imageTrailer = doc.createElement(DBMValidatorInfoConstants.TRAILER);
        crc = doc.createElement(DBMValidatorInfoConstants.CRC);
        crc.setTextContent(al_DbmValidatorInfo.getCRC());

        imageTrailer.appendChild(crc);

        // Append imageTrailer to the metadata
        doc.getDocumentElement().appendChild(imageTrailer);

        transformerFactory = TransformerFactory.newInstance();
        transformer = transformerFactory.newTransformer();
        transformer.setOutputProperty(OutputKeys.INDENT, "yes");
        transformer.transform(new DOMSource(doc), new StreamResult(al_FileOut));

        return;
    }

    /**
     * Extracts the first entry of the given zip file into the temp directory
     * and returns the extracted file name
     * 
     * @param al_FromFile String
     * @return String dbm image file name
     * @throws IOException if an I/O error occurs
     */
    private String getDbmImageFileName(String al_FromFile) throws IOException
    {
        String toFileName = null;
        FileInputStream dbmDBInStream = null;
        FileOutputStream dbmImageOutStream = null;
        byte[] buffer = new byte[1024];
        int length = -1;
        ZipInputStream zipInStream = null;
        ZipEntry zipEntry = null;
        File zipEntryFile = null;
        File dbmImageFile = null;

        File tempDirectory = new File(DATA_DIR, TEMP_DIR);

        // If the temp directory does not exist then create it
        if (!tempDirectory.exists())
        {
            if (!tempDirectory.mkdirs())
            {
                throw new IOException("Unable to create directory "
                        + tempDirectory);
            }
        }

        try
        {
            // Get hold of first entry in the zip file
            // First to get hold of zip entry name
            dbmDBInStream = new FileInputStream(al_FromFile);
            zipInStream = new ZipInputStream(dbmDBInStream);
            zipEntry = zipInStream.getNextEntry();

            if (zipEntry != null)
            {
                zipEntryFile = new File(zipEntry.getName());
                dbmImageFile = new File(tempDirectory, zipEntryFile.getName());
                dbmImageOutStream = new FileOutputStream(dbmImageFile);
                toFileName = dbmImageFile.toString();

                while ((length = zipInStream.read(buffer)) > -1)
                {
                    dbmImageOutStream.write(buffer, 0, length);
                }
                dbmImageOutStream.flush();
            }

        } catch (IOException ioExp)
        {
            throw ioExp;

        } catch (IllegalArgumentException exp)
        {
            throw exp;

        } finally
        {
            FileUtilities.closeInputStream(dbmDBInStream);
            FileUtilities.closeOutputStream(dbmImageOutStream);
            try
            {
                if (zipInStream != null)
                    zipInStream.close();

            } catch (IOException exp)
            {
                Trace.printStackTrace(15, Level.WARNING,
                        exp);
            }
        }

        return toFileName;
    }

    /**
     * Helper class that stores different xml tags.
     */
    class DBMValidatorInfoConstants
    {
        public static final String DBM_IMAGE_METADATA = "DbmImageMetaData";
        public static final String CONTROLLERS = "Controllers";
        public static final String CONTROLLER_A = "A";
        public static final String CONTROLLER_B = "B";
        public static final String HEADER = "Header";
        public static final String IMAGE_VERSION = "ImageVersion";
        public static final String TIME_STAMP = "TimeStamp";
        public static final String TRAILER = "Trailer";
        public static final String CRC = "CRC";

        private DBMValidatorInfoConstants()
        {
        };
    }

    /**
     * Helper class to store information about this DBM image.
     */
    class DbmImageMetaData
    {
        private String m_ControllerA;
        private String m_ControllerB;
        private String m_ImageVersion;
        private String m_TimeStamp;
        private String m_CRC;

        /**
         * Get controllerA serial number
         * 
         * @return String controller A serial number
         */
        public String getControllerA()
        {
            return m_ControllerA;
        }

        /**
         * Get controllerB serial number
         * 
         * @return String controller B serial number
         */
        public String getControllerB()
        {
            return m_ControllerB;
        }

        /**
         * Get dbm image version
         * 
         * @return String image version
         */
        public String getImageVersion()
        {
            return m_ImageVersion;
        }

        /**
         * Get dbm image timestamp
         * 
         * @return String timestamp
         */
        public String getTimeStamp()
        {
            return m_TimeStamp;
        }

        /**
         * Get dbm image CRC
         * 
         * @return dbm image CRC
         */
        public String getCRC()
        {
            return m_CRC;
        }

        /**
         * Set controllerA serial number
         * 
         * @param al_ControllerA String
         */
        public void setControllerA(String al_ControllerA)
        {
            m_ControllerA = al_ControllerA;
        }

        /**
         * Set controllerB serial number
         * 
         * @param al_ControllerB String
         */
        public void setControllerB(String al_ControllerB)
        {
            m_ControllerB = al_ControllerB;
        }

        /**
         * Set DBM image version
         * 
         * @param al_ImageVersion String
         */
        public void setImageVersion(String al_ImageVersion)
        {
            m_ImageVersion = al_ImageVersion;
        }

        /**
         * Set timestamp
         * 
         * @param al_TimeStamp String
         */
        public void setTimeStamp(String al_TimeStamp)
        {
            m_TimeStamp = al_TimeStamp;
        }

        /**
         * Set CRC
         * 
         * @param al_CRC String
         */
        public void setCRC(String al_CRC)
        {
            m_CRC = al_CRC;
        }
    }

    /**
     * This is a parser class for the DBM DB image file.
     */
    class DbmImageFileParser
    {
        public static final int HEADER_SIGNATURE_LENGTH = 32;
        public static final int HEADER_VERSION_LENGTH = 4;
        public static final int HEADER_SIZE_LENGTH = 4;
        public static final int HEADER_TIMESTAMP_LENGTH = 4;
        public static final int TRAILER_CRC_LENGTH = 4;

        private RandomAccessFile m_DbmImageFile;
        private String m_DbmImageFileName;
        private byte[] m_Buffer;

        /**
         * Constructor
         * 
         * @param al_DbmDbImageFileName String DBM DB image file name
         */
        DbmImageFileParser(String al_DbmDbImageFileName)
        {
            m_DbmImageFileName = al_DbmDbImageFileName;
            m_DbmImageFile = null;
        }

        /**
         * Returns version of the DBM image
         * 
         * @return String DBM image version
         */
        String getImageVersion()
        {
            int versionPosition = 0;

            /* Skip the header signature, it is a fixed length */
            versionPosition = HEADER_SIGNATURE_LENGTH;
            return (getDBMDataField(versionPosition, HEADER_VERSION_LENGTH,
                    false));
        }

        /**
         * Returns Timestamp of the DBM image
         * 
         * @return String timestamp
         */
        String getImageTimestamp()
        {
            int timeStampPosition = 0;

            /* Skip header signature */
            timeStampPosition = HEADER_SIGNATURE_LENGTH;

            /* skip version */
            timeStampPosition += HEADER_VERSION_LENGTH;

            /* skip size */
            timeStampPosition += HEADER_SIZE_LENGTH;
            return (getDBMDataField(timeStampPosition, HEADER_TIMESTAMP_LENGTH,
                    false));
        }

        /**
         * Gets CRC of the DBM image
         * 
         * @return String image CRC
         */
        String getImageCRC()
        {
            String crc = null;
            long crcPosition = 0;

            if (isValidDbmImageFile())
            {
                try
                {
                    m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName,
                            "r");

                    // Get the CRC start position
                    crcPosition = m_DbmImageFile.length();
                    crcPosition = crcPosition - TRAILER_CRC_LENGTH;

                    m_DbmImageFile.close();
                    m_DbmImageFile = null;

                    crc = getDBMDataField(crcPosition, TRAILER_CRC_LENGTH, true);

                } catch (Exception exp)
                {
                    Trace.printStackTrace(15,
                            Level.SEVERE, exp);
                } finally
                {
                    if (m_DbmImageFile != null)
                    {
                        try
                        {
                            m_DbmImageFile.close();
                            m_DbmImageFile = null;
                        } catch (Exception exp)
                        {
                            Trace.printStackTrace(15,
                                    Level.SEVERE, exp);
                        }
                    }
                }
            }

            return crc;
        }

        /**
         * To know whether it is a valid DBM image file
         * 
         * @return boolean <b>true</b> is a valid DBM image file; otherwise
         *         returns <b>false</b>
         */
        private boolean isValidDbmImageFile()
        {
            boolean isValidDbmFile = false;
            String fileHeader = null;

            /*
             * The dbm image file needs to have a .dbm extension. if it does not
             * have it then add .dbm extension name
             */
            if (!m_DbmImageFileName.toLowerCase().endsWith(DBM_SUFFIX))
            {
                m_DbmImageFileName += DBM_SUFFIX;
            }

            File dbmImageFile = new File(m_DbmImageFileName);
            if ((dbmImageFile != null) && dbmImageFile.exists()
                    && dbmImageFile.isFile() && dbmImageFile.canRead())
            {
                // Check the image file header
                fileHeader = getImageHeader();
                if (fileHeader != null)
                {
                    // Header, may be padded with null characters, so trim the
                    // returned characters
                    fileHeader = fileHeader.trim();
                    if (fileHeader.equalsIgnoreCase(Resource.getString("SE_DBM_IMAGE_FILE_HEADER")))
                    {
                        isValidDbmFile = true;
                    }
                }
            }

            return isValidDbmFile;
        }

        /**
         * Returns a specific dbm data field
         * 
         * @param al_StartPosition long start position of the field in the image
         *            file
         * @param al_BytesToRead int number of bytes that is to be read
         * @param al_NeedHexFormat boolean flag that specifies whether output is
         *            to be formated in hex form. If false, formatted in long
         *            value
         * @return String formatted value
         */
        private String getDBMDataField(long al_StartPosition,
                int al_BytesToRead, boolean al_NeedHexFormat)
        {
            String dataFieldValue = null;
            int count = 0;
            ByteBuffer byteBuffer = null;

            try
            {
                m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
                m_Buffer = new byte[al_BytesToRead];

                // Go to the start position of the field
                m_DbmImageFile.seek(al_StartPosition);

                // Read from the image file
                count = m_DbmImageFile.read(m_Buffer, 0, al_BytesToRead);
                if (count > -1)
                {
                    // Extract the field
                    byteBuffer = ByteBuffer.allocate(al_BytesToRead);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    byteBuffer.put(m_Buffer, 0, al_BytesToRead);

                    // Hex format the field value if needed
                    if (al_NeedHexFormat)
                    {
                        dataFieldValue = Integer.toHexString(byteBuffer.getInt(0));
                    }
                    else
                    {
                        dataFieldValue = new Long(byteBuffer.getInt(0)).toString();
                    }
                }
            } catch (Exception exp)
            {
                Trace.println(
                        15,
                        Level.SEVERE,
                        "Error occurred while reading data field at position {0}, "
                                + "number of bytes to read: {1} from DBM DB "
                                + "image file {2} ", al_StartPosition,
                        al_BytesToRead, m_DbmImageFileName);
                Trace.printStackTrace(15, Level.SEVERE,
                        exp);
            } finally
            {
                if (m_DbmImageFile != null)
                {
                    try
                    {
                        m_DbmImageFile.close();
                        m_DbmImageFile = null;
                    } catch (Exception exp)
                    {
                        Trace.printStackTrace(15,
                                Level.WARNING, exp);
                    }
                }
            }

            return dataFieldValue;
        }

        /**
         * Returns the image header, image file header is a fixed length
         * attribute followed by the size field.
         * 
         * @return java.lang.String DBM image header (file siginature)
         */
        private String getImageHeader()
        {
            final String CHARSET_ASCII = "US-ASCII";
            String imageHeader = null;
            int count = -1;

            try
            {
                m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
                m_Buffer = new byte[HEADER_SIGNATURE_LENGTH];

                // Read from the image file
                m_DbmImageFile.seek(0);
                count = m_DbmImageFile.read(m_Buffer, 0,
                        HEADER_SIGNATURE_LENGTH);
                if (count > -1)
                {
                    // Convert byte [] to string
                    imageHeader = new String(m_Buffer, CHARSET_ASCII);
                }

            } catch (Exception exp)
            {
                Trace.println(15, Level.SEVERE,
                        "Error occurred while reading data field at "
                                + "position {0}, number of bytes to read: {1}"
                                + " from DBM DB image file {2} ", 0,
                        HEADER_SIGNATURE_LENGTH, m_DbmImageFileName);
                Trace.printStackTrace(15, Level.WARNING,
                        exp);

            } finally
            {
                if (m_DbmImageFile != null)
                {
                    try
                    {
                        m_DbmImageFile.close();
                        m_DbmImageFile = null;
                    } catch (Exception exp)
                    {
                        Trace.printStackTrace(15,
                                Level.WARNING, exp);
                    }
                }
            }

            return imageHeader;
        }
    }

}
