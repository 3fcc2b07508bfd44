package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.ChecksumException;
import zaltevo.v1084api04.sam.advanced.gathersupportdata.DBMUtils;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.JALReturnCode;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.FileUtilities;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.DbmDatabaseLocation;
import zaltevo.v1084api04.symbol.DbmRecConfigType;
import zaltevo.v1084api04.symbol.DbmRecRestoreChunkDetails;
import zaltevo.v1084api04.symbol.DbmRecRestoreStartDetails;
import zaltevo.v1084api04.symbol.RawDataRestoreChunkDetails;
import zaltevo.v1084api04.symbol.RawDataRestoreContinueDesc;
import zaltevo.v1084api04.symbol.RawDataRestoreResult;
import zaltevo.v1084api04.symbol.RawDataRestoreStartDesc;
import zaltevo.v1084api04.symbol.RawDataRestoreStartDetails;
import zaltevo.v1084api04.symbol.RawDataTransferType;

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
 * This class takes care of all DBM Database operations.
 * 
 */
public class DbmExecutor 
{
    
    /**
     * This class contains constants for all the fields and tags required
     * for DBM Validator information xml file. 
     */
    class DBMValidatorInfoConstants
    {
        //contains info about the 2 controllers as well as the DBM DB image
        public static final String DBM_IMAGE_METADATA = "DbmImageMetaData";
        
        //contains contoller info
        public static final String CONTROLLERS = "Controllers";
        
        //contains serial num of controller A
        public static final String CONTROLLER_A = "A";
        
        //contains serial num of controller B
        public static final String CONTROLLER_B = "B";
        
        //contains Image Version and Timestamp info 
        public static final String HEADER = "Header";
        
        //contains Image Version info
        public static final String IMAGE_VERSION = "ImageVersion";
        
        //contains image time stamp info
        public static final String TIME_STAMP = "TimeStamp";
        
        //contains image CRC info
        public static final String TRAILER = "Trailer";
        
        //contains image CRC info
        public static final String CRC = "CRC";
        
        private DBMValidatorInfoConstants()
        {
        }
        
    }
    
    /**
     * This class contains the following metadata extracted from
     * a DBM DB image.
     * Serial numbers of both storage array controllers.
     * Image Version.
     * Time Stamp.
     * CRC.
     * 
     */
    class DbmImageMetaData
    {
        //following members holds metadata about DBM DB image.
        private String m_ControllerA;
        private String m_ControllerB;
        private String m_ImageVersion;
        private String m_TimeStamp;
        private String m_CRC;
        
        /**
         * This constructor doesn't do anything at all.
         *
         */
        public DbmImageMetaData()
        {
        }

        /**
         * @return Returns the controllerA_SerialNum.
         */
        public String getControllerA()
        {
            return m_ControllerA;
        }

        
        /**
         * @return Returns the controllerB_SerialNum.
         */
        public String getControllerB()
        {
            return m_ControllerB;
        }

        
        /**
         * @return Returns the imageVersion.
         */
        public String getImageVersion()
        {
            return m_ImageVersion;
        }

        
        /**
         * @return Returns the timeStamp.
         */
        public String getTimeStamp()
        {
            return m_TimeStamp;
        }

        
        /**
         * @return Returns the crc.
         */
        public String getCRC()
        {
            return m_CRC;
        }

        
        /**
         * @param controllerA The controller A serial number to set.
         */
        public void setControllerA(String controllerA)
        {
            this.m_ControllerA = controllerA;
        }

        
        /**
         * @param controllerB The controller B serial number to set.
         */
        public void setControllerB(String controllerB)
        {
            this.m_ControllerB = controllerB;
        }

        
        /**
         * @param imageVersion The imageVersion to set.
         */
        public void setImageVersion(String imageVersion)
        {
            this.m_ImageVersion = imageVersion;
        }

        
        /**
         * @param timeStamp The timeStamp to set.
         */
        public void setTimeStamp(String timeStamp)
        {
            this.m_TimeStamp = timeStamp;
        }

        
        /**
         * @param crc The crc to set.
         */
        public void setCRC(String crc)
        {
            this.m_CRC = crc;
        }
    }
    
    /**
     * This class parses a DBM DB image and returns the header and
     * trailer information stored in it.
     *
     */
    class DbmImageFileParser
    {
        //The 32 bytes at the begining of the header signifies the header
        public static final int HEADER_SIGNATURE_LENGTH = 32;
        
        //The next 4 bytes is the version id of the DBM DB.
        public static final int HEADER_VERSION_LENGTH = 4;
        
        //the next 4 bytes is the size of the DBM DB image.
        public static final int HEADER_SIZE_LENGTH = 4;
        
        //the next 4 bytes is the timestamp for the DBM DB image.
        public static final int HEADER_TIMESTAMP_LENGTH = 4;

        //the last 4 bytes of the DBM DB file signifies the trailer CRC
        public static final int TRAILER_CRC_LENGTH = 4;
                
        //random acess file object to the DBM DB image file for extracting data at arbitrary positions
        private RandomAccessFile m_DbmImageFile;
        
        //DBM DB image file name with absolute path
        private String m_DbmImageFileName;
        
        //buffer used to retrieve data from DBM DB image.
        private byte[] m_Buffer;
        
        /**
         * This constrctor initializes the DBM DB to parse.
         * @param fileName String, DBM DB image file name with absolute path.
         */
        DbmImageFileParser(String fileName)
        {
            m_DbmImageFileName = fileName;
            m_DbmImageFile = null;
        }
        
        /**
         * This method returns the Image version stored in the image header.
         * Image version starts at offset 32 and is of length 4 bytes.
         * @return String, the image version.
         */
        String getImageVersion()
        {
            return getDBMDataField(HEADER_SIGNATURE_LENGTH, HEADER_VERSION_LENGTH,false);    
        }
        
        /**
         * This method returns the image time stamp strored in the image header.
         * Time stamp starts at offset 40 and is of length 4 bytes. 
         * @return String, the image time stamp.
         */
        String getImageTimestamp()
        {
            int timeStampStartOffset = HEADER_SIGNATURE_LENGTH + HEADER_VERSION_LENGTH + HEADER_SIZE_LENGTH;
            
            return getDBMDataField(timeStampStartOffset, HEADER_TIMESTAMP_LENGTH,false);   
        }
        
        /**
         * This method returns the DBM DB image CRC.
         * The image CRC is found in the last 4 bytes of the file.
         * @return String, the Image CRC.
         */
        String getImageCRC()
        {
            String crc = null;
            long offset = 0;
            
            //validate the DBM DB image
            if(isValidDbmImageFile())
            {
                try
                {
                    //open the DBM DB image file
                    m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
                    
                    //set offset at -TRAILER_CRC_LENGTH from the end of the file
                    offset = m_DbmImageFile.length() - TRAILER_CRC_LENGTH;
                    
                    m_DbmImageFile.close();
                    m_DbmImageFile = null;
                    
                    crc = getDBMDataField(offset, TRAILER_CRC_LENGTH, true);
                }
                catch(Exception e)
                {
                    Trace.printStackTrace(15, Level.SEVERE, e);
                }
                finally
                {
                    if(m_DbmImageFile != null)
                    {
                        try
                        {
                            m_DbmImageFile.close();
                            m_DbmImageFile = null;
                        }
                        catch(Exception e)
                        {
                            Trace.printStackTrace(15, Level.SEVERE, e);
                        }
                    }
                }
            }
            return crc;
        }
        
        /**
         * This method returns true, if the DBM DB image is a valid one.
         * As of now it only checks for the presence of the expected header
         * string in the very beginning of the file; if the string is present
         * it means that the file is a valid one.
         * @return true, if the first 32 bytes match the SE_DBM_IMAGE_FILE_HEADER
         * resource string. 
         */
        private boolean isValidDbmImageFile()
        {
            boolean isValid = false;
            String dbmHeader = null;
            
            if(!m_DbmImageFileName.toLowerCase().endsWith(DBM_SUFFIX))
            {
                m_DbmImageFileName = m_DbmImageFileName + DBM_SUFFIX;
            }
            
            File dbmImageFile = new File(m_DbmImageFileName);
            if((dbmImageFile != null) && dbmImageFile.exists() && dbmImageFile.isFile() && dbmImageFile.canRead())
            {
                dbmHeader = getImageHeader();
                if((dbmHeader != null) && (dbmHeader.trim().equalsIgnoreCase(Resource.getString("SE_DBM_IMAGE_FILE_HEADER"))))
                {
                    isValid = true;
                }
                    
            }
            return isValid;
        }
        
        /**
         * This method returns the data field at a particular offset and 
         * having a specified lentgh in the DBM DB image.
         * @param offset, long, offset at which the data field starts.
         * @param length, int, length of the data field in bytes.
         * @param asHex, boolean, to return the data as a hex string or integer string
         * @return String, the data field at the specified offset and having specified length
         */
        private String getDBMDataField(long offset, int length, boolean asHex)
        {
            String dataField = null;

            int data = 0;
            
            try
            {
                //open the random access file.
                m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
                
                //get the buffer needed to read data from the DBM DB image
                m_Buffer = new byte[length];
                
                //move the file pointer at the offset
                m_DbmImageFile.seek(offset);
                
                //read the data
                if(m_DbmImageFile.read(m_Buffer, 0, length) > -1)
                {
                    ByteBuffer bBuffer = ByteBuffer.allocate(length);

                    // Copy the received bytes into the ByteBuffer
                    bBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    bBuffer.put(m_Buffer, 0, length);
                    if(asHex)
                    {
                        dataField = Integer.toHexString(bBuffer.getInt(0));
                    }
                    else
                    {
                        data = bBuffer.getInt(0);
                        dataField = new Long(data).toString();
                    }
                }
            }
            catch (Exception e)
            {
                Trace.println(15, Level.SEVERE, 
                        "Error occurred while reading data field at position {0}, number of bytes to read: {1} from DBM DB image file {2} ",
                        new Object[]{new Long(offset), new Integer(length), m_DbmImageFileName});
                Trace.printStackTrace(15, Level.SEVERE, e);
             }
             finally
             {
                 if(m_DbmImageFile != null)
                 {
                     try
                     {
                         m_DbmImageFile.close();
                         m_DbmImageFile = null;
                     }
                     catch (Exception e1)
                     {
                         Trace.printStackTrace(15, Level.WARNING, e1);
                     }
                 }
             }
            return dataField;
        }

        /**
         * This method returns the image header.
         * @return String, byte decoded from 'US-ASCII'.
         */
        private String getImageHeader()
        {
            String header = null;
            int imageHeaderStartOffset = 0;
            
            try
            {
                //open the random access file.
                m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
                
                //get the buffer needed to read data from the DBM DB image
                m_Buffer = new byte[DbmImageFileParser.HEADER_SIGNATURE_LENGTH];
                
                //move the file pointer at the offset
                m_DbmImageFile.seek(imageHeaderStartOffset);
                
                //read the data
                if(m_DbmImageFile.read(m_Buffer, 0, DbmImageFileParser.HEADER_SIGNATURE_LENGTH) > -1)
                {
                    header = new String(m_Buffer,"US-ASCII");
                }
            }
            catch (Exception e)
            {
                Trace.println(15, Level.SEVERE, 
                        "Error occurred while reading data field at position {0}, number of bytes to read: {1} from DBM DB image file {2} ",
                        new Object[]{new Integer(imageHeaderStartOffset), new Integer(DbmImageFileParser.HEADER_SIGNATURE_LENGTH), m_DbmImageFileName});
                Trace.printStackTrace(15, Level.WARNING, e);
             }
             finally
             {
                 if(m_DbmImageFile != null)
                 {
                     try
                     {
                         m_DbmImageFile.close();
                         m_DbmImageFile = null;
                     }
                     catch (Exception e1)
                     {
                         Trace.printStackTrace(15, Level.WARNING, e1);
                     }
                 }
             }
            return header;
        }
    }
    
    private final long DBM_IMAGE_BUFFER_SIZE = 1024 * 1024; // 1 MB
    private final String LOWER_CASE_XML_SUFFIX = ".xml";
    private final String UPPER_CASE_XML_SUFFIX = ".XML";
    private final String ZIP_SUFFIX = ".zip";
    private final String DBM_SUFFIX = ".dbm";

    StorageArrayFacade m_Facade = null;
    StorageArrayInfo   m_SArrayInfo = null;
    private ExecutorUtils m_ExecutorUtils = null;
    private String m_ErrorString = null;
    private ScriptParser m_Parser = null;
    private PrintWriter m_Out = null;
    private boolean m_IsDBMZipFile = false;
    private Object [] m_OneArgument = new Object[1];
    private Object [] m_TwoArguments = new Object[2];
        
    /**
     * This constructor initializes all the member variables.
     * @param facade StorageArrayFacade
     * @param parser ScriptParser
     * @param writer Writer
     * @param executorUtils ExecutorUtils
     */
    DbmExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils)
    {
        m_Facade = facade;
        m_Out = new PrintWriter(writer, true);
        m_Parser    = parser;
        m_ExecutorUtils = executorUtils;
        m_SArrayInfo = m_Facade.getStorageArrayInfo();
    }
    
    /**
     * This method is used to set the output writer on the fly.
     * @param writer
     */
    void setWriter(Writer writer)
    {
        m_Out = null;
        
        m_Out = new PrintWriter(writer, true);
    }

    /**
     * This method saves the DBM DB image info and writes to a zip file.
     * @param fileName, name of the zip file to which we need to save the 
     * retrieved database.
     * @param attributes, list of attributes. These attibutes have info about
     * what info to retrieve from the target DBM.
     * @exception, ScriptException is thrown, if we're not able to retrieve info
     * from the DBM and / or if there is an error while writing info to the zip file.
     */
    void saveDbmDatabase(String fileName, Vector<Attribute> attributes) throws ScriptException
    {
        int contentType = -1;
        String location = null;
        String controllerId = null;
        
        for(Attribute attribute: attributes)
        {
            switch(attribute.getAttributeType())
            {
                case 306:
                {
                    location = ((StringAttributeValuePair)attribute).getValue();
                    break;
                }
                case 308:
                {
                    contentType = ((IntegerAttributeValuePair)attribute).getValue();
                    break;
                }
                case 130:
                {
                    controllerId = ((StringAttributeValuePair)attribute).getValue();
                    break;
                }
                default:
                {
                    //unknown atributte type for the save DBM operation
                    //ignore it.
                    break;
                }
            }
        }
        this.saveDbmDatabase(fileName, location, controllerId, contentType);
    }

    /**
     * This method saves the DBM DB image info and writes to a zip file.
     * @param zipFileName, name of the zip file to which we need to save the 
     * retrieved database.
     * @param location, location of the DBM Database.
     * @param controllerId, the id of the controller to retrieve the DBM DB. 
     * @param contentType, defines the type of configuration to retrieve from 
     * the target DBM
     * @exception, ScriptException is thrown, if we're not able to retrieve info
     * from the DBM and / or if there is an error while writing info to the zip file.
     */
    void saveDbmDatabase(String zipFileName, String location, String controllerId, int contentType) throws ScriptException
    {
        File dbmImageFile = null;
        File dbmZipImageFile = null;
        ZipOutputStream zos = null;
        FileOutputStream zipFout = null;
        FileInputStream dbmInput = null;
        ControllerInfo controllerInfo = null;
        
        //set the default location and content values
        int loc = 1;
        int content = 2;
        
        //if user has provided an id of the controller, 
        //lets validate it 
        if(controllerId != null)
        {
            //get all controller infos
            ControllerInfo[] cInfos  = m_Facade.getStorageArrayInfo().getControllerInfos();
            
            //iterate through all controller infos and find if any one matches 
            //with the specified controller identifier
            for(ControllerInfo cinfo : cInfos)
            {
                //we have found the required controller
                if(cinfo.getControllerSlotName().equalsIgnoreCase(controllerId))
                {
                    controllerInfo = cinfo;
                    break;
                }
            }
            
            //controller id specified by the user is invalid
            //we will throw an exception
            if(controllerInfo == null)
            {
                m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        }
        
        //if user has specified the type of configuration to retrieve from the target dbm
        //lets use it
        if(contentType != -1)
        {
            content = contentType;
            Trace.getComponent(15).println(Level.INFO, "Database Content Type Value:", new Object[]{new Integer(contentType)});
            
        }
        
        //if user has specified the location to retrieve the DBM DB,
        //lets find the corresponding constant
        if(location != null)
        {
            loc = DBMUtils.getDbmDatabaseLocation(location);
            Trace.getComponent(15).println(Level.INFO, "Database Loaction Type Value:", new Object[]{location});
        }
        
        //if we're not creating a zip file, append a .zip
        if(!zipFileName.toLowerCase().endsWith(ZIP_SUFFIX))
        {
            zipFileName = zipFileName + ZIP_SUFFIX;
        }
        
        //construct the DBM DB file name from RetrievedRecords_ and the array WWN
        Trace.getComponent(15).println(Level.INFO, "Getting file name for DBM image", new Object[]{});
        String dbFileName = DBMUtils.getFileName("RetrievedRecords_", SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getWorldWideName(), false));
        dbmImageFile = new File(new File(zipFileName).getParent(), dbFileName);
        Trace.getComponent(15).println(Level.INFO, "Using name: {0} for DBM image", new Object[]{dbFileName});
        
        //lets download it
        try
        {
            Trace.getComponent(15).println(Level.INFO, "Retrieving the DBM image", new Object[]{});
            
            if(controllerId == null)
            {
                DBMUtils.createDBMFile(dbmImageFile, m_Facade, loc, content);
            }
            else
            {
                DBMUtils.createDBMFile(dbmImageFile, m_Facade, loc, content, controllerInfo);
            }
            
            Trace.getComponent(15).println(Level.INFO, "Completed retrieving the DBM image", new Object[]{});
            
            //lets put it in a zip output stream
            zipFout = new FileOutputStream(zipFileName);
            
            createZipEntry(zipFout, dbmImageFile);            
        }
        catch(ManagementOperationFailedException e)
        {
            Trace.getComponent(15).println(Level.SEVERE, "Error occured while retrieving DBMimage: {0}", new Object[]{e.getErrorString()});
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), "");
            m_ErrorString += e.getErrorString();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch(ChecksumException e)
        {
            Trace.getComponent(15).println(Level.SEVERE, "Checksum error occured while retrieving DBM image: {0}", new Object[]{e.getMessage()});
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), "");
            m_ErrorString += e.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        catch(IOException e)
        {
            Trace.getComponent(15).println(Level.SEVERE, "Error creating the zip file: {0}", new Object[]{zipFileName});
            Trace.getComponent(15).println(Level.SEVERE, "Exception: {0}", new Object[]{e.getMessage()});            
            m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        finally
        {
            if(dbmImageFile != null)
            {
                dbmImageFile.delete();
            }
            
            if(zipFout != null)
            {
                FileUtilities.closeOutputStream(zipFout);
            }
        }
    }
    
    /**
     * This method loads the specified DBM DB into the target DBM
     * @param fileName, filename, could be a zip file containing a single DBM DB
     * image or a DBM DB image file.
     * @param validator, a hexadecimal string.
     * @param location, location of the DBM DB to restore.
     * @param attrs, a vector containing controller info and content type info to restore.
     * @exception, ScriptException is thrown if we're not able to load the database 
     * from the specified file into the target DBM. 
     */
    void loadDbmDatabase(String fileName, String validator, String location, Vector<Attribute> attrs) throws ScriptException
    {
        String controllerId = null;
        int contentType = -1;
        
        for(Iterator i = attrs.iterator(); i.hasNext(); )
        {
            Attribute attr = (Attribute)i.next();
            switch(attr.getAttributeType())
            {
                case 130:
                {
                    controllerId = ((StringAttributeValuePair)attr).getValue();
                    break;
                }
                case 308:
                {
                    contentType = ((IntegerAttributeValuePair)attr).getValue();
                    break;
                }
                default:
                {
                    //unknown atributte type for the load DBM operation
                    //ignore it.
                    break;
                }
            }
        }
        
        this.loadDbmDatabase(fileName, validator, location, controllerId, contentType);
    }
    
    /**
     * This method loads the specified DBM DB into the target DBM
     * @param fileName, filename, could be a zip file containing a single DBM DB
     * image or a DBM DB image file.
     * @param validator, a hexadecimal string.
     * @param location, location of the DBM DB to restore.
     * @param controllerId, the id of the target controller.
     * @param contentType, defines the type of configuration to restore.
     * @exception, ScriptException is thrown if we're not able to load the database 
     * from the specified file into the target DBM. 
     */
    void loadDbmDatabase(String fileName, String validator, String location, String controllerId, int contentType) throws ScriptException
    {
        int contentToRestore = 2;
        String dbmImageFileName = null;
        File dbmImageFile = null;
        ControllerInfo controllerInfo = null;
        FileInputStream fin = null;
        RawDataRestoreStartDesc startRestoreDescriptor = null;
        RawDataRestoreResult restoreStartResult = null;
        RawDataRestoreContinueDesc continueRestoreDescriptor = null;
        RawDataRestoreResult restoreContinueResult = null;
        int startLocation = 3;
        int dbmSize = 0;
        int sequenceCount = 0;
        int lastSequenceNumber = 0;
        
        byte[][] dbmMultipleImages = null;
        byte[] dbmSingleImage = null;
        
        //If user has specified the type of configuration to restore from the DBM DB image  
        //then lets use it
        if(contentType != -1)
        {
            contentToRestore = contentType;
            Trace.getComponent(15).println(Level.INFO, "Database Content Type Value:", new Object[]{new Integer(contentType)});
        }
        
        //if user has specified the ID of the controller, 
        //we will try to carry out the operation on that controller
        if(controllerId != null)
        {
            //get the list of controllers
            ControllerInfo[] controllerInfos  = m_Facade.getStorageArrayInfo().getControllerInfos();
            
            //validate the specified id by iterating through the
            //controllers, if we find one that matches with the specified
            //identifier, lets go with it.
            for(ControllerInfo cinfo : controllerInfos)
            {
                if(cinfo.getControllerSlotName().equalsIgnoreCase(controllerId))
                {
                    controllerInfo = cinfo;
                    break;
                }
            }
            
            //because the specified controller identifier is not valid,
            //throw an exception with an error message.
            if(controllerInfo == null)
            {
                m_ErrorString = Resource.getString("ERROR_CONTROLLER_ID_MESSAGE");
                m_ExecutorUtils.handleError(6, m_ErrorString, null);
                return;
            }
        }
        else
        {
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
            ControllerInfo[] controllerInfos  = m_Facade.getStorageArrayInfo().getControllerInfos();
            
            //pick the first controller in optimal state
            for(ControllerInfo cinfo : controllerInfos)
            {
                if(cinfo.getStatus().getValue() == 1)
                {
                    controllerInfo = cinfo;
                    break;
                }
            }
            
            if(controllerInfo == null)
            {
                Trace.getComponent(15).println(Level.SEVERE, "Unable to find a controller inOPTIMAL state for restore DBM DB operaiton", new Object[]{});
                m_ErrorString = Resource.getString("SE_ERROR_NO_CONTROLLER_IN_OPTIMAL_STATE");
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
        }
        
        //If the DBM image is restored from a location on the target, not loaded 
        //from a file, then a single empty chunk is sent
        if(location != null)
        {
            //retriving the locaion type of the dbm image
            startLocation = DBMUtils.getDbmDatabaseLocation(location);
            Trace.getComponent(15).println(Level.INFO, "Database Loaction Type Value:", new Object[]{new Integer(startLocation)});
            
            //creating descripton object to pass to start restore raw data
            startRestoreDescriptor = createStartRestoreDescriptor(dbmImageFile == null ? 0 : (int)dbmImageFile.length(), validator, startLocation, contentToRestore, controllerInfo); 
            restoreStartResult = executeStartRawDataRestore(controllerInfo, startRestoreDescriptor);
            if(restoreStartResult == null)
            {
                return;
            }
            else
            {
                sequenceCount = 1;
                lastSequenceNumber = 0;
                dbmMultipleImages = new byte[1][];
                dbmMultipleImages[0] = new byte[(int)DBM_IMAGE_BUFFER_SIZE];
                executeContinueRawRestore(restoreStartResult, sequenceCount, dbmMultipleImages, lastSequenceNumber, controllerInfo);
            }
        }
        else
        {
            //need to restore whole, single images.
            //lets get the valid DBM DB image file name.
            startLocation = 3;
            dbmImageFileName = getDBMImageFile(fileName);
            if(dbmImageFileName == null)
            {
                return;
            }
            
            dbmImageFile = new File(dbmImageFileName);
            if((dbmImageFile != null) && dbmImageFile.exists() && dbmImageFile.isFile() && dbmImageFile.canRead())
            {
                try
                {
                    fin = new FileInputStream(dbmImageFile);
                    
                    dbmSize = (int)dbmImageFile.length();
                    
                    sequenceCount = getSequenceCount(dbmSize);
                    lastSequenceNumber = sequenceCount - 1;
                    
                    dbmMultipleImages = new byte[sequenceCount][];
                    dbmSingleImage = new byte[(int)DBM_IMAGE_BUFFER_SIZE];
                    
                    int length;
                    int sequence = 0;
                    while((length  = fin.read(dbmSingleImage)) != -1)
                    {
                        dbmMultipleImages[sequence] = new byte[length];
                        System.arraycopy(dbmSingleImage, 0, dbmMultipleImages[sequence], 0, length);
                        sequence++;
                    }
                }
                catch(IOException e)
                {
                    Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
                    m_TwoArguments[0] = dbmImageFileName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                finally
                {
                    FileUtilities.closeInputStream(fin);
                    
                    //we created the file from the zip file
                    //lets delete this extracted file
                    if(m_IsDBMZipFile)
                    {
                        dbmImageFile.delete();
                    }
                }
            }
            
            startRestoreDescriptor = createStartRestoreDescriptor(dbmSize, validator, startLocation, contentToRestore, controllerInfo); 
            
            //starting the restore procedure
            restoreStartResult = executeStartRawDataRestore(controllerInfo, startRestoreDescriptor);
            if(restoreStartResult == null)
            {
                return;
            }
            else
            {
                executeContinueRawRestore(restoreStartResult, sequenceCount, dbmMultipleImages, lastSequenceNumber, controllerInfo);
            }
        }
    }


    
    /**
     * This method creates a zip entry from the specified dbm db image file.
     * @param zipFout, FileOutputStream, zip file stream.
     * @param dbmImageFile,  DBM DB image file, which we need to create zip entry from.
     * @exception, this method throws an exception if it encounters an error while
     * reading data from or writing to the dbm db image file
     */
    private void createZipEntry(FileOutputStream zipFout, File dbmImageFile) throws IOException
    {
        ZipOutputStream output = null;
        
        FileInputStream jarFile = null;
        output = new ZipOutputStream(zipFout);
        byte[] data = new byte[1024];
        int nc = 0;
        
        if ((dbmImageFile != null) && dbmImageFile.exists() && dbmImageFile.isFile() && dbmImageFile.canRead())
        {
            jarFile = new FileInputStream(dbmImageFile);
            
            ZipEntry ze = new ZipEntry(dbmImageFile.getName());
            ze.setSize(dbmImageFile.length());
            ze.setTime(dbmImageFile.lastModified());
            
            output.putNextEntry(ze);
            while((nc = jarFile.read(data)) > -1)
            {
                output.write(data,0,nc);
            }
            output.closeEntry();
            jarFile.close();
            output.close();
        }
    }
    
    /**
     * This method returns a valid DBM Database image file name.
     * If the specified file is a zip file, it extracts the database file
     * from it and reports an error if that fails.
     * If the specified file is a valid database file by itself, it returns
     * the file name as it is.
     * @param fileName, String, name of the file containing the DBM DB image file.
     * It could be a zip file.
     * @return String, name of the the DBM DB image file, or null on error.
     * @exception, ScriptException is thrown if there is an error while extracting
     * the database file from the zip file or if the specified file is not a valid
     * DBM database image file by itself. 
     */
    private String getDBMImageFile(String fileName) throws ScriptException
    {
        boolean gotDBM = false;
        boolean throwException = false;
        String dbmImageFileName = null;
        
        //check if the user has specified a DBM DB image file by itself.
        DbmImageFileParser parser = new DbmImageFileParser(fileName);
        gotDBM = parser.isValidDbmImageFile();
        
        if(gotDBM)
        {
            //its a dbm db image file, lets tag the .dbm 
            //if its not already in place
            if(fileName.toLowerCase().endsWith(DBM_SUFFIX) == false)
            {
                fileName = fileName + DBM_SUFFIX;
            }
            dbmImageFileName = fileName;
            m_IsDBMZipFile = false;
        }
        else
        {
            //if the user has not specified a .dbm file, lets assume that
            //the user has specified a zip file containing a dbm image file
            //and extract its first entry.
            if(fileName.toLowerCase().endsWith(ZIP_SUFFIX) == false)
            {
                fileName = fileName + ZIP_SUFFIX;
            }
            
            try
            {
                //lets extract the dbm db image file
                dbmImageFileName = getDbmImageFileName(fileName);
                if(dbmImageFileName == null)
                {
                    Trace.getComponent(15).println(Level.SEVERE, "Error extracting the DBM DB image from file {0}", new Object[]{fileName});
                    throwException = true;
                }
                else
                {
                    m_IsDBMZipFile = true;
                    //lets check again, if the extracted file is a valid DBM databse image file
                    parser = new DbmImageFileParser(dbmImageFileName);
                    gotDBM = parser.isValidDbmImageFile();
                    if(gotDBM)
                    {
                        //yes, the extracted file is a valid DBM DB image file.
                        //it is the dbm db image file we need
                        gotDBM = true;
                    }
                }
            }
            catch(IOException e)
            {
                //because the zip entry could not be read.
                Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
                throwException = true;
            }
            catch(IllegalArgumentException e)
            {
                //because an invlaid stream or a zip file was provided
                Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
                throwException = true;
            }
            
            
            if( throwException)
            {
                //for some reason we could not open the zip file and the dbm file in it.
                //throw exception.
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), new Object[]{fileName, new Integer(m_Parser.getLine())});
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return null;
            }
        }
        
        
        if(!gotDBM)
        {
            //the file specified by the user is neither a 
            //valid dbm db image file nor a valid zip file
            //containing a dbm db image file. We'll throw
            //an exception and return.
            
            if(m_IsDBMZipFile)
            {
                //we tried and failed, lets delete this extracted file from the 
                //zip stream
                File dbmFile = new File(dbmImageFileName);
                dbmFile.delete();
            }
            Trace.getComponent(15).println(Level.SEVERE, "Invalid DBM DB file {0} specified", new Object[]{fileName});            
            m_TwoArguments[0] = fileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DBM_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return null;
        }
        
        return dbmImageFileName;
    }
    
    /**
     * This method creates an event description for starting the DBM DB image restore 
     * process described by the specified file, on the specified controller.
     * @param dbmImageSize, int, size of the dbm db image in bytes.
     * @param validator, String, DBM validator in readable form.
     * @param location, int, location of the DBM DB on the target
     * @param contentType, int, what content of the DBM DB to restore.
     * @param controllerInfo, ControllerInfo, contains information
     * about the contorller to restore the DBM DB on. 
     * @return an object of type RawDataRestoreStartDesc, to be used to 
     * start DBM DB restore. 
     */
    private RawDataRestoreStartDesc createStartRestoreDescriptor(int dbmImageSize, String validator, int location, int contentType, ControllerInfo controllerInfo)
    {
        RawDataRestoreStartDesc startDescriptor = null;
        DbmRecRestoreStartDetails dbmRecRestoreStartDetails = null;
        DbmDatabaseLocation sourceLocation = null;
        RawDataRestoreStartDetails rawDataRestoreStartDetails = null;
        RawDataTransferType transferType = null;
        DbmRecConfigType config = null;
        
        dbmRecRestoreStartDetails = new DbmRecRestoreStartDetails();
        dbmRecRestoreStartDetails.setTotalImageSize(dbmImageSize); 
        
        //use a blank validator when none is given
        if(validator == null)
        {
            validator = " ";
        }
        
        dbmRecRestoreStartDetails.setValidator(SamUtilities.hexStringToBytes(validator));        
        sourceLocation = new DbmDatabaseLocation(location);
        dbmRecRestoreStartDetails.setSourceLocation(sourceLocation);
        config = new DbmRecConfigType(contentType);
        dbmRecRestoreStartDetails.setConfigType(config);
        
        
        rawDataRestoreStartDetails = new RawDataRestoreStartDetails();
        transferType = new RawDataTransferType(3);
        rawDataRestoreStartDetails.setRawDataTransferType(transferType);
        rawDataRestoreStartDetails.setDbmRec(dbmRecRestoreStartDetails);
        
        startDescriptor = new RawDataRestoreStartDesc();
        startDescriptor.setControllerRef(controllerInfo.getControllerRef());
        startDescriptor.setDetails(rawDataRestoreStartDetails);
        
        return startDescriptor;
    }
    
    /**
     * This method executes the start raw data restore job.
     * @param controllerInfo, ControllerInfo, contains information about
     * target controller.
     * @param descriptor, RawDataRestoreStartDesc, contains description
     * of the restore procedure.
     * @return an object of type RawDataRestoreResult, or null on error
     * @exception, ScriptException is thrown if an error occurs while 
     * starting the DBM DB restore procedure.
     */
    private RawDataRestoreResult executeStartRawDataRestore(ControllerInfo controllerInfo, RawDataRestoreStartDesc descriptor) throws ScriptException
    {
        RawDataRestoreResult restoreResult = null;
        try
        {
            restoreResult = m_Facade.startRawDataRestore(controllerInfo, descriptor);
        }
        catch (ManagementOperationFailedException e)
        {
            Trace.getComponent(15).println(Level.SEVERE, "Exception occured while startingDBM restore: {0}", new Object[]{e.getErrorString()});
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), new Object[]{new Integer(m_Parser.getLine())});
            m_ErrorString += e.getErrorString();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            restoreResult = null;
        }
        return restoreResult;
    }
    
    /**
     * This method calculates the number of pieces chunks, in which to 
     * break down the specified dbm db image for restoring to the 
     * target DBM 
     * @param dbmImageSize, int, size of the DBM DB image.
     * @return, number of chunks.
     */
    private int getSequenceCount(long dbmImageSize)
    {
        int sequences = 0;
        
        sequences = (int)(dbmImageSize / DBM_IMAGE_BUFFER_SIZE);
        
        if ((int)(dbmImageSize % DBM_IMAGE_BUFFER_SIZE) != 0)
        {
            sequences = sequences + 1;
        }
        return sequences;
    }
    
    /**
     * This method restores the DBM DB image chunks on the target controller.
     * @param startResult, RawDataRestoreResult, result of starting the restore.
     * @param sequenceCount, int, number of chunks to send.
     * @param dbmImageInfo, byte[][], the chunks of the DBM DB image.
     * @param lastSequenceNumberofLastSeq, int, sequence number of the last chunk.
     * @param controllerInfo, ControllerInfo, contains information about
     * the target controller.
     * @throws ScriptException, if we failed to restore the specified
     * DBM DB image on the target controller.
     */
    private void executeContinueRawRestore(RawDataRestoreResult startResult, int sequenceCount, byte[][] dbmImageInfo, int lastSequenceNumberofLastSeq, ControllerInfo controllerInfo) throws ScriptException
    {
        RawDataRestoreContinueDesc continueRestoreDescriptor = null;
        RawDataRestoreResult restoreContinueResult = null;
        
        //start operation failed, report the error
        if(startResult.getReturnCode().getValue() != 1)
        {
            
            Trace.getComponent(15).println(Level.SEVERE, "Error occured while startDBM restore: {0}", new Object[]{startResult.getReturnCode().getValue()});
            m_OneArgument[0] = JALUtil.getErrorString(new JALReturnCode(startResult.getReturnCode().getValue()));
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
        }
        else
        {
            //for each sequence, lets restore the DBM DB image chunk
            for(int chunk = 0; chunk < sequenceCount; chunk++)
            {
                continueRestoreDescriptor = constructRestoreContinueDesc(dbmImageInfo[chunk], chunk, lastSequenceNumberofLastSeq, controllerInfo);
                
                try
                {
                    restoreContinueResult = m_Facade.continueRawDataRestore(controllerInfo, continueRestoreDescriptor);
                    if(restoreContinueResult.getReturnCode().getValue() != 1)
                    {
                        
                        Trace.getComponent(15).println(Level.SEVERE, "Error occured while continue DBM restore: {0}", new Object[]{restoreContinueResult.getReturnCode().getValue()});
                        m_OneArgument[0] = JALUtil.getErrorString(new JALReturnCode(restoreContinueResult.getReturnCode().getValue()));
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, null);
                        return;
                    }
                }
                catch (ManagementOperationFailedException e)
                {
                    Trace.getComponent(15).println(Level.SEVERE, "Exception occured while continue DBM restore: {0}", new Object[]{e.getErrorString()});
                    m_OneArgument[0] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), m_OneArgument);
                    m_ErrorString += e.getErrorString();
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
            }
            
            //successfully loaded the database
            m_ExecutorUtils.handleWarning(Resource.getString("SE_DBM_LOAD_COMPLETION_NOTE"));
        }
    }
    
    /**
     * This method constructs a description of the operation of 
     * restoring an indivual image valid till the destination
     * controller receives all the pieces of a single image.
     * @param chunkImage, byte[], contains the specific chunk to be
     * restored on the target controller.
     * @param thisSequenceNumber, int, the sequence of THIS chunk
     * in the DBM DB image restoring to the target controller.
     * @param finalSequenceNumber, int, the sequence Of LAST chunk
     * in the DBM DB image restoring to target controller.
     * @param controllerInfo, ControllerInfo, the target controller.
     * @return, RawDataRestoreContinueDesc, contains desciption of
     * the individual chunk.
     */
    private RawDataRestoreContinueDesc constructRestoreContinueDesc(byte[]chunkImage, int thisSequenceNumber, int finalSequenceNumber, ControllerInfo controllerInfo)
    {
        RawDataRestoreContinueDesc continueRestoreDescriptor = null;
        RawDataRestoreChunkDetails details = null;
        DbmRecRestoreChunkDetails dbmRecRestoreChunk = null;
        ControllerRef controllerRef = null;
        RawDataTransferType rawDataTransferType = null; 
        
        rawDataTransferType = new RawDataTransferType(3);
        controllerRef = controllerInfo.getControllerRef();
        
        dbmRecRestoreChunk = new DbmRecRestoreChunkDetails();
        dbmRecRestoreChunk.setChunkData(chunkImage);
        
        details = new RawDataRestoreChunkDetails();
        details.setDbmRec(dbmRecRestoreChunk);
        details.setRawDataTransferType(rawDataTransferType);
        
        continueRestoreDescriptor = new RawDataRestoreContinueDesc();
        continueRestoreDescriptor.setControllerRef(controllerRef);
        continueRestoreDescriptor.setDetails(details);
        continueRestoreDescriptor.setThisSequenceNumber(thisSequenceNumber);
        continueRestoreDescriptor.setFinalSequenceNumber(finalSequenceNumber);
        continueRestoreDescriptor.setType(rawDataTransferType);
        
        return continueRestoreDescriptor;
    }
    
    /**
     * This method saves the DBM validator information to a XML file.
     * @param xmlFileName, name of the xml file to save the DBM validator information.
     * @param dbmDBFile, name of the DBM DB file from which we are going to save this
     * information.
     * @throws ScriptException, if we're unable to crate the xml file
     */
    void saveDbmValidatorInfo(String xmlFileName, String dbmDBFile) throws ScriptException
    {
        FileOutputStream xmlOut = null;
        String tempDbmFileName = null;
        String dbmImageFileName = null;
        DbmImageMetaData imageMetaData = null;
        DbmImageFileParser dbmImageFile = null;
        boolean gotDBM = false;
        boolean deleteExtractedFile = false;
        
        //validating xml file name, tagging it with
        //.xml suffix
        if(xmlFileName.endsWith(LOWER_CASE_XML_SUFFIX) != true && xmlFileName.endsWith(UPPER_CASE_XML_SUFFIX) != true)
        {
            xmlFileName += LOWER_CASE_XML_SUFFIX;
        }
        
        //appending .zip to the file, if its not already 
        //there and the file is not a DBM DB image by itself
        if(!dbmDBFile.toLowerCase().endsWith(ZIP_SUFFIX) && !dbmDBFile.toLowerCase().endsWith(DBM_SUFFIX))
        {
            dbmDBFile = dbmDBFile + ZIP_SUFFIX;
        }
        
        Trace.println(15, Level.INFO, "Save DBM validator info: xml file name = {0}", new Object[]{xmlFileName});
        
        try 
        {
            xmlOut = new FileOutputStream(xmlFileName);
        } 
        catch (IOException e) 
        {
            Trace.println(15, Level.SEVERE, "Error opening file: {0}", new Object[]{dbmDBFile});
            Trace.println(15, Level.SEVERE, "Exception: {0}", new Object[]{e.getMessage()});            
            m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;            
        }

        
        dbmImageFile = new DbmImageFileParser(dbmDBFile);
        gotDBM = dbmImageFile.isValidDbmImageFile();
        if(!gotDBM)
        {
            try
            {
                //lets extract the dbm db image file
                dbmImageFileName = getDbmImageFileName(dbmDBFile);
                if(dbmImageFileName == null)
                {
                    FileUtilities.closeOutputStream(xmlOut);
                    Trace.println(15, Level.SEVERE, "Error extracting the DBM DB image from file {0}", new Object[]{dbmDBFile});
                    m_TwoArguments[0] = dbmDBFile;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), m_TwoArguments);
                    m_ExecutorUtils.handleError(2, m_ErrorString, null);
                    return;
                }
                else
                {
                    //lets check again if the extracted DBM DB image is a valid one.
                    deleteExtractedFile = true;
                    dbmImageFile = new DbmImageFileParser(dbmImageFileName);
                    gotDBM = dbmImageFile.isValidDbmImageFile();
                    if(gotDBM)
                    {
                        //yes, the extracted file is a valid DBM DB image file.
                        //it is the dbm db image file we need
                        gotDBM = true;
                    }
                }
            }
            catch(IOException e)
            {
                //because the zip entry could not be read.
                FileUtilities.closeOutputStream(xmlOut);
                Trace.printStackTrace(15, Level.SEVERE, e);
                m_TwoArguments[0] = dbmDBFile;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
            catch(IllegalArgumentException e)
            {
                FileUtilities.closeOutputStream(xmlOut);
                //because an invlaid stream or a zip file was provided
                Trace.printStackTrace(15, Level.SEVERE, e);
                m_TwoArguments[0] = dbmDBFile;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), m_TwoArguments);
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }            
        }
        
        if(!gotDBM)
        {
            //the specified dbm image is not a valid one.
            FileUtilities.closeOutputStream(xmlOut);
            
            if(deleteExtractedFile)
            {
                tempDbmFileName = dbmDBFile.toLowerCase();
                
                if(tempDbmFileName.toLowerCase().endsWith(ZIP_SUFFIX))
                {
                    //we have extracted the temp file from the zip file
                    //lets delete it.
                    File dbmFile = new File(dbmImageFileName);
                    dbmFile.delete();
                }                
            }
            
            Trace.println(15, Level.SEVERE, "Invalid DBM DB file {0} specified", new Object[]{dbmDBFile});
            m_TwoArguments[0] = dbmDBFile;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_DBM_FILE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        
        //at this point we have a valid dbm db file, now lets extract required info from it.
        imageMetaData = new DbmImageMetaData();
        ControllerInfo[] controllerInfo  = null;
        
        //refresh the facade to ensure we have latest controller status.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        //get the serial numbers of the controller.
        controllerInfo = m_Facade.getStorageArrayInfo().getControllerInfos();
        String serialNum = null;
        for(ControllerInfo cInfo : controllerInfo)
        {
            //controller A
            if(cInfo.getControllerSlotName().equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_A")))
            {
                serialNum = cInfo.getSerialNumber();
                imageMetaData.setControllerA(serialNum);
                Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, controller A = {1}", new Object[]{dbmDBFile, serialNum});
            }
            
            //controller B
            else if(cInfo.getControllerSlotName().equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_B")))
            {
                serialNum = cInfo.getSerialNumber();
                imageMetaData.setControllerB(serialNum);
                Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, controller B = {1}", new Object[]{dbmDBFile, serialNum});
            }
        }
        
        //Get the image version
        String imageVersion = dbmImageFile.getImageVersion();
        imageMetaData.setImageVersion(imageVersion);
        Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, image version = {1}", new Object[]{dbmDBFile, imageVersion});
        
        //get the time stamp
        String timeStamp = dbmImageFile.getImageTimestamp();
        imageMetaData.setTimeStamp(timeStamp);
        Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, time stamp = {1}", new Object[]{dbmDBFile, timeStamp});
        
        //Get the image CRC
        String crc = dbmImageFile.getImageCRC();
        imageMetaData.setCRC(crc);
        Trace.println(15, Level.INFO, "save dbmValidatorInfo: dbmDBFile = {0}, CRC = {1}", new Object[]{dbmDBFile, crc});
        
        try
        {
            Trace.println(15, Level.INFO, "save dbmValidatorInfo: Writing validator info xml file: {0}", new Object[]{xmlFileName});
            
            //write the validator info to the xml file
            writeDbmValidatorXml(xmlOut, imageMetaData);
            
            Trace.println(15, Level.INFO, "save dbmValidatorInfo: Writing validator info xml file: {0} completed", new Object[]{xmlFileName});
            
        }
        catch(Exception e)
        {
            Trace.printStackTrace(15, Level.SEVERE, e);
            m_TwoArguments[0] = xmlFileName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format("SE_ERROR_WRITING_DBM_VALIDATOR_INFO_XML", m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
        finally
        {
            if (xmlOut != null)
            {
                FileUtilities.closeOutputStream(xmlOut);
            }
            
            if(deleteExtractedFile)
            {
                if(dbmImageFileName != null)
                {
                    //we have created this temp file, lets delete it.
                    File dbmFile = new File(dbmImageFileName);
                    dbmFile.delete();
                }
            }
        }
    }
    
    
    /**
     * This method writes the DBM validator information to the xml file.
     * @param xmlOut, xml file stream.
     * @param imageMetaData, information about DBM DB image.
     * @throws ParserConfigurationException
     * @throws TransformerConfigurationException
     * @throws TransformerException
     */
    private void writeDbmValidatorXml(FileOutputStream xmlOut, DbmImageMetaData imageMetaData) 
                                throws ParserConfigurationException, TransformerException
    {
        Document doc = null;
        Element dbmImageInfo = null;
        Element controllerElem = null;
        Element aElem = null;
        Element bElem = null; 
        Element headerElem = null;
        Element imageVersionElem = null;
        Element timeStampElem = null;
        Element trailerElem = null;
        Element crcElem = null; 
        Transformer aTransformer = null;
        TransformerFactory aTransFactory = null;
        DOMSource source = null; 
        StreamResult xmlResult = null;

        DocumentBuilderFactory docBuilderFactory = DocumentBuilderFactory.newInstance();
        DocumentBuilder docBuilder = docBuilderFactory.newDocumentBuilder();
        doc = docBuilder.newDocument();
        
        //create the dbmImageInfo metadata element tag
        dbmImageInfo = doc.createElement(DBMValidatorInfoConstants.DBM_IMAGE_METADATA);
        doc.appendChild(dbmImageInfo);
        
        //create the controller info element tag and its children
        controllerElem = doc.createElement(DBMValidatorInfoConstants.CONTROLLERS);
        aElem = doc.createElement(DBMValidatorInfoConstants.CONTROLLER_A);
        aElem.setTextContent(imageMetaData.getControllerA());
        bElem = doc.createElement(DBMValidatorInfoConstants.CONTROLLER_B);
        bElem.setTextContent(imageMetaData.getControllerB());
        controllerElem.appendChild(aElem);
        controllerElem.appendChild(bElem);
        doc.getDocumentElement().appendChild(controllerElem);
        
        //create the header element tag and its children
        headerElem = doc.createElement(DBMValidatorInfoConstants.HEADER);
        imageVersionElem = doc.createElement(DBMValidatorInfoConstants.IMAGE_VERSION);
        imageVersionElem.setTextContent(imageMetaData.getImageVersion());
        timeStampElem = doc.createElement(DBMValidatorInfoConstants.TIME_STAMP);
        timeStampElem.setTextContent(imageMetaData.getTimeStamp());
        headerElem.appendChild(imageVersionElem);
        headerElem.appendChild(timeStampElem);
        doc.getDocumentElement().appendChild(headerElem);
        
        //create the trailer element and its children
        trailerElem = doc.createElement(DBMValidatorInfoConstants.TRAILER);
        crcElem = doc.createElement(DBMValidatorInfoConstants.CRC);
        crcElem.setTextContent(imageMetaData.getCRC());
        trailerElem.appendChild(crcElem);
        doc.getDocumentElement().appendChild(trailerElem);
        
        //lets write it to the xml file
        
        aTransFactory = TransformerFactory.newInstance();
        aTransformer = aTransFactory.newTransformer();
        
        //set property to make it more readable
        aTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
        source = new DOMSource(doc);
        xmlResult = new StreamResult(xmlOut);
        
        aTransformer.transform(source, xmlResult);
        
    }
    
    /**
     * This method reads the first entry of the zip file and writes
     * it out to a file named after the entry.
     * @param zipFileName, name of the zip file, containting dbm db info.
     * @return name of the extracted file, or null if the zip file has no entry
     * @throws IOException
     */
    private String getDbmImageFileName(String zipFileName) throws IOException
    {
        String extractedFile = null;
        FileInputStream fin = null;
        FileOutputStream fout  = null;
        byte[] buffer = new byte[1024];
        int len = -1;
        ZipInputStream zin = null;
        ZipEntry ze = null;
        
        try
        {
            fin = new FileInputStream(zipFileName);
            zin = new ZipInputStream(fin);
            ze = zin.getNextEntry();
            if(ze != null)
            {
                String baseDir = new File(".").getCanonicalPath();
                String entryPath = new File(ze.getName()).getCanonicalPath();
                if(!entryPath.startsWith(baseDir.endsWith(File.separator) ? baseDir : baseDir + File.separator))
                {
                    throw new IOException("Zip entry " + ze.getName() + " lies outside the extraction folder");
                }
                fout = new FileOutputStream(ze.getName());
                extractedFile = ze.getName();
                while ((len = zin.read(buffer)) > -1)
                {
                    fout.write(buffer, 0, len);
                }
                fout.flush();
            }
        }
        catch(IOException e)
        {
            throw e;
        }
        catch(IllegalArgumentException e)
        {
            throw e;
        }
        finally
        {
            FileUtilities.closeInputStream(fin);
            FileUtilities.closeOutputStream(fout);
            try
            {
                if (zin != null)
                {
                    zin.close();
                }
            }
            catch (IOException e)
            {
                Trace.printStackTrace(15, Level.WARNING, e);
            }
        }
        return extractedFile;
    }
}
