package zaltevo.v1080api06.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.advanced.gathersupportdata.ChecksumException;
import zaltevo.v1080api06.sam.advanced.gathersupportdata.DBMUtils;
import zaltevo.v1080api06.sam.jal.ControllerInfo;
import zaltevo.v1080api06.sam.jal.JALReturnCode;
import zaltevo.v1080api06.sam.jal.JALUtil;
import zaltevo.v1080api06.sam.jal.ManagementOperationFailedException;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.jal.StorageArrayInfo;
import zaltevo.v1080api06.sam.util.SamUtilities;
import zaltevo.v1080api06.shared.FileUtilities;
import zaltevo.v1080api06.symbol.ControllerRef;
import zaltevo.v1080api06.symbol.DbmRecRestoreChunkDetails;
import zaltevo.v1080api06.symbol.DbmRecRestoreStartDetails;
import zaltevo.v1080api06.symbol.RawDataRestoreChunkDetails;
import zaltevo.v1080api06.symbol.RawDataRestoreContinueDesc;
import zaltevo.v1080api06.symbol.RawDataRestoreResult;
import zaltevo.v1080api06.symbol.RawDataRestoreStartDesc;
import zaltevo.v1080api06.symbol.RawDataRestoreStartDetails;
import zaltevo.v1080api06.symbol.RawDataTransferType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.Writer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.MessageFormat;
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
 * DbmExecutor provides API to execute all commands related to DBM (Database Manager). 
 */
public class DbmExecutor
{
        /**
	 * The DB Manager image file buffer size, used when reading the DB
	 * image file in chunks of 1MB per chunk.
	 */
	private final long DBM_IMAGE_BUFFER_SIZE = 0x100000;
	
	/** Constant for ".xml" file extension */
    private final String LOWER_CASE_XML_SUFFIX = ".xml"; //$NON-NLS-1$
	
	/** Constant for ".XML" file extension */
    private final String UPPER_CASE_XML_SUFFIX = ".XML"; //$NON-NLS-1$
    	
	/** Constant for ".zip" file extension. */
    private final String ZIP_SUFFIX =".zip"; //$NON-NLS-1$
    
    /** Constant representing DBM image file name suffix */
    private final String DBM_SUFFIX = ".dbm"; 
  
    /** Facade object for contacting the controller. */
    StorageArrayFacade m_Facade = null;
    
    /** an object with a summary image of all information */
    StorageArrayInfo m_SArrayInfo = null;
    
    /** ExecutorUtils serves ScriptEngine's Executor classes by providing some basic 
     * utilities such functions of saving data to files, etc. */
    private ExecutorUtils m_ExecutorUtils = null;
    
    /** a string that is set for error messages */
	private String m_ErrorString = null;
	
	/** Instance of ScriptParser class, needed for the line number information. */
	private ScriptParser m_Parser = null;

	
	/** <code>Writer</code> for output. Only used by the executor. 
	 *  Does not deal with errors. */
	private PrintWriter m_Out = null;

	/** Holds one argument for formatting of messages with <code>MessageFormat</code>. */
	private Object[] m_OneArgument = new Object[1];
	
	/** Holds arguments for formatting of messages with <code>MessageFormat</code>. */
    private Object[] m_TwoArguments = new Object[2];
	
	
	/**
	 * Creates a DbmExecutor object, taking a StorageArrayFacade, a ScriptParser,
	 * a <code>Writer</code>, and an instance of <code>ExecutorUtils</code>.
	 * @param facade a <code>StorageArrayFacade</code> which is needed for many SYMbol calls
	 * @param parser a <code>ScriptParser</code>, which provides tokens from the scriptfile
	 * @param writer a <code>Writer</code>, the destination for any output this class produces
	 * @param utils an <code>ExecutorUtils</code> object, which provides some exeuction utilities, e.g. writing to files, etc.
	 */
	DbmExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils utils)
	{
		m_Facade = facade;
		m_Out = new PrintWriter(writer, true);
		m_Parser = parser;
		m_ExecutorUtils = utils;
		m_SArrayInfo = m_Facade.getStorageArrayInfo();
	}
	
	/**
	 * Reset the output writer
	 * 
	 * @param writer
	 *            The new writer
	 */
	void setWriter(Writer writer)
	{
		m_Out = null;
		m_Out = new PrintWriter(writer, true);
	}
	
	/**
	 * Saves the DBM meta data database for the storage array to a compressed
	 * file with the specified file name.
	 * 
	 * @param fileName
	 *            The name of the file to be saved
	 * @throws ScriptException
	 *             Thrown if a problem was encountered
	 */
	void saveDbmDatabase(String fileName)
	throws ScriptException
	{   
		FileOutputStream fileStream = null;
		
		// sets the fileName to .zip format, if it's not
		if( ! fileName.toLowerCase().endsWith(ZIP_SUFFIX) ) {
			fileName += ZIP_SUFFIX;
		}

		Trace
				.println(15, Level.INFO,
						"Getting file name for DBM image"); //$NON-NLS-1$
		String dbmImageFileName = null;

		// File name is built from the storage array's world wide name
		dbmImageFileName = DBMUtils.getFileName("RetrievedRecords_",
				SamUtilities.byteToString(m_Facade.getStorageArrayInfo().getWorldWideName(),
						false));

		// the image is stored temporarily in the directory of the zip file
		File dbmFile = new File(new File(fileName).getParent(), dbmImageFileName);

		Trace
				.println(15, Level.INFO,
						"Using name: {0} for DBM image", new Object[]{dbmImageFileName}); //$NON-NLS-1$

		try {
			Trace
					.println(15, Level.INFO,
							"Retrieving the DBM image");

			// retrieve the DBM image
			DBMUtils.createDBMFile(dbmFile, m_Facade);
			
			Trace
			.println(15, Level.INFO,
					"Completed retrieving the DBM image"); //$NON-NLS-1$
			
            // creating the entry file output stream for the zip file
            fileStream = new FileOutputStream(fileName);
            
            // create the entry for DBM image file inside the zip file
            createZipEntry(fileStream, dbmFile);
            
		}
		catch (ManagementOperationFailedException e) {
			Trace.println(15, Level.SEVERE,
					"Error occured while retrieving DBM" +
					"image: {0}", new Object[]{e.getErrorString()});
			
			// exception returned by getDBMImage operation
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), ""); //$NON-NLS-1$ //$NON-NLS-2$
			m_ErrorString += e.getErrorString();
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
		}		
		catch (ChecksumException e) {
			Trace.println(15, Level.SEVERE,
					"Checksum error occured while retrieving DBM" +
					" image: {0}", new Object[]{e.getMessage()});
			
			// exception returned by getDBMImage operation
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), ""); //$NON-NLS-1$ //$NON-NLS-2$
			m_ErrorString += e.getMessage();
			m_ExecutorUtils.handleError(2,m_ErrorString, null);
		}		
		catch (IOException e) {
			Trace.println(15, Level.SEVERE,
					"Error creating the zip file: {0}", new Object[]{fileName});
			Trace.println(15, Level.SEVERE,
					"Exception: {0}", new Object[]{e.getMessage()});
			
			// IOException occured
			m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
			m_ExecutorUtils.handleError(2, m_ErrorString, null);
		}  
        finally{
        	if (dbmFile != null) {
                // deleting temporary dbm image file
        		dbmFile.delete();
            }
            // closing zip file output stream
            if(fileStream != null) {
                FileUtilities.closeOutputStream(fileStream);
            }
        }
	}

    /**
     * This is a helper method which creates the Zip file entry.
     *  
     * @param outputStream    the output stream 
     * @param entryFile      the entry  
     * @throws IOException 
     */
    private void createZipEntry( FileOutputStream outputStream, 
                                  File entryFile) 
                      throws IOException {
        
        byte[] buffer = null;
        int bytesRead = 0;
        
        FileInputStream fileStream = null;
        ZipEntry zipEntry = null;
        
        // creating ZipOutputStream from outputStream
        ZipOutputStream zipOutputStream = new ZipOutputStream(outputStream);
        
        // allocating 1K buffer
        buffer = new byte[1024];
        
        // checking entryFile exists or not
        if( entryFile != null && entryFile.exists() && 
                entryFile.isFile() && entryFile.canRead() ) {
            
            // creating FileInputStream from entryFile
            fileStream = new FileInputStream(entryFile);
            
            // zip entry for entryFile
            zipEntry = new ZipEntry(entryFile.getName());
            zipEntry.setSize(entryFile.length());
            zipEntry.setTime(entryFile.lastModified());
            
            // putting zip entry in to the zip file
            zipOutputStream.putNextEntry(zipEntry);
            
            // reading file and writing into the zip file
            while ((bytesRead = fileStream.read(buffer)) > -1) {
                zipOutputStream.write(buffer, 0, bytesRead);
            }
            // closing ZipEntry
            zipOutputStream.closeEntry();
            
            // closing fileStream
            fileStream.close();
            
            // closing zipOutputStream
            zipOutputStream.close();
        }
    }
	
	/**
	 * Loads the DBM meta data database for the storage array from a specified
	 * DBM image file or a zip file containing it.
	 * 
	 * @param fileName
	 *            The DBM image file or zip file
	 * @param validator
	 *            The validator as a hex string
	 */
	void loadDbmDatabase(String fileName, String validator)
	throws ScriptException
	{
	   int dbmImageSize = 0;
	   ControllerInfo activeController = null;
	   ControllerInfo [] controllerInfos = null;
	   FileInputStream fileInputStream = null;
	   InputStream inputStream = null;
	   byte[] imageBuffer = null;
	   byte[][] imageSequenceBuf = null;
  	   RawDataTransferType rawDataTransferType = null;
  	   RawDataRestoreStartDetails rawDataRestoreStartDetails = null;
  	   DbmRecRestoreStartDetails dbmRecRestoreStartDetails = null;
  	   RawDataRestoreStartDesc rawDataRestoreStartDesc = null;
  	   int totalSequenceNumber = 0;
  	   int finalSequenceNumber = 0;
       int bytesRead = 0;
       int index = 0;
  	   RawDataRestoreContinueDesc rawDataRestoreContinueDesc = null;
  	   boolean isTempFile = false;
  	   String dbmImageFileName = null;
		
	   DbmImageFileParser parser = new DbmImageFileParser(fileName);
	   boolean isValidImageFile = parser.isValidDbmImageFile();
	   
	   // if not a valid dbm image file, check if its a zip file
	   if( !isValidImageFile ) {
	       // sets the fileName to .zip format, if it's not
		    if( ! fileName.toLowerCase().endsWith(ZIP_SUFFIX) ) {
		        fileName += ZIP_SUFFIX;
		    }

			try {
			    dbmImageFileName = getDbmImageFileName(fileName);
			    if (dbmImageFileName != null) {
			        isTempFile = true;
			        // parsing again to verify if we unpacked 
			        // the image file correctly
			        parser = new DbmImageFileParser(dbmImageFileName);
			        isValidImageFile = parser.isValidDbmImageFile();			        
			    }
			    else {
			        Trace.println(15, 
			                Level.SEVERE,
						"Error extracting the DBM DB image from file {0}", new Object[]{fileName}); //$NON-NLS-1$

				// exception returned by getDBMImage operation
				m_TwoArguments[0] = fileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
						m_TwoArguments);
				m_ExecutorUtils.handleError(2,
						m_ErrorString, null);	
				return;
			    }
			}
			catch (IOException e) {
	
				Trace.printStackTrace(15, Level.SEVERE, e);
	
				// IOException occured
				m_TwoArguments[0] = fileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
						m_TwoArguments);
				m_ExecutorUtils.handleError(2,
						m_ErrorString, null);
				return;
			}
			catch (IllegalArgumentException e) {
	
				Trace.printStackTrace(15, Level.SEVERE, e);
	
				// IllegalArgumentException occured
				m_TwoArguments[0] = fileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
						m_TwoArguments);
				m_ExecutorUtils.handleError(2,
						m_ErrorString, null);
				return;
			}   
	   }  
	   else {
	        // if it's not DBM then append .dbm for parsing dbm image file
	       if ( !fileName.toLowerCase().endsWith(DBM_SUFFIX) ) {
	            fileName += DBM_SUFFIX; 
	        }
	       dbmImageFileName = fileName;
	   }
	   
	   // its not a valid dbm image file. So display an error
	   if ( !isValidImageFile ) {
	       if ( isTempFile ) {
               // deleting the temporary file extracted from zip archive
	           new File(dbmImageFileName).delete();
	       }
           Trace.println(15, Level.SEVERE,
                   "Invalid DBM DB file {0} specified", //$NON-NLS-1$
                   new Object[]{fileName});

               // exception returned by invalid image file
               m_TwoArguments[0] = fileName;
               m_TwoArguments[1] = new Integer(m_Parser.getLine());
               m_ErrorString = MessageFormat.format(Resource
                       .getString("SE_ERROR_INVALID_DBM_FILE"), //$NON-NLS-1$
                       m_TwoArguments);
               m_ExecutorUtils.handleError(2,
                       m_ErrorString, null);
               return;
	   }
	   
	   // refreshing the facade and controller info
	   m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	   
	   // find the first controller in optimal state in the array
	   controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
	   
	   for (ControllerInfo currentController : controllerInfos) {
		   
	       if (currentController.getStatus().getValue() == 1) {
	    	   activeController = currentController;
	    	   break;
	       }
	   }   
	   
	   if(activeController == null){
	       if ( isTempFile ) {
	           // deleting the temporary file extracted from zip archive
	           new File(dbmImageFileName).delete();
	       }
		   Trace.println(15, Level.SEVERE,
		           "Unable to find a controller in" +	//$NON-NLS-1$
		           "OPTIMAL state for restore DBM DB operaiton");	//$NON-NLS-1$
		   m_ErrorString = Resource.getString("SE_ERROR_NO_CONTROLLER_IN_OPTIMAL_STATE"); //$NON-NLS-1$
		   m_ExecutorUtils.handleError(2, m_ErrorString, null);
		   return;
	   }
	   
	   File f = new File(dbmImageFileName);
	   if(f != null && f.exists() && f.isFile() && f.canRead()) {
		   
		   try{
		       // create a file input stream object from File f
               fileInputStream = new FileInputStream(f);
               inputStream = (InputStream)fileInputStream;
               
               // get the length of the file
               dbmImageSize = (int)f.length();
               
               // set the sequence number and final sequence number
               totalSequenceNumber = getSequenceCount(dbmImageSize);
               finalSequenceNumber = totalSequenceNumber - 1;
               
               // initialize the imageSequenceBuf for each sequence 
               // with totalSequenceNumber
               imageSequenceBuf = new byte[totalSequenceNumber][];         
          
               // allocate 1MB memory for a buffer
               imageBuffer = new byte[(int)DBM_IMAGE_BUFFER_SIZE];
               
               // read the input stream in chunks of DBM_IMAGE_BUFFER_SIZE
               while ((bytesRead = inputStream.read(imageBuffer)) != -1) {
                   // according to the bytesRead, allocate memory for imageSequenceBuf
                   imageSequenceBuf[index] = new byte[bytesRead];
                   
                   // copy the bytes read during this sequence to buffer
                   System.arraycopy(imageBuffer, 0, imageSequenceBuf[index], 0, 
                           bytesRead);
                   
                   // increment the index to point to next sequence array
                   index++;
               }
		   }
		   catch(IOException e){
		       Trace.printStackTrace( 15, Level.SEVERE, e);
		       
		       // IOException occured
	            m_TwoArguments[0] = dbmImageFileName;
	            m_TwoArguments[1] = new Integer(m_Parser.getLine());
	            m_ErrorString 
	            = MessageFormat.format(Resource.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
	                             m_TwoArguments);
	            m_ExecutorUtils.handleError(2,
	            		m_ErrorString, null);
	            return;
		   }
		   finally {
		       // close the file input stream
               FileUtilities.closeInputStream(fileInputStream); 
               
               if ( isTempFile ){
                   // deleting the temporary file extracted from zip file
                   if ( f != null ) {
                       f.delete();
                   }
               }
		   }		   
		              
	       // now do the RestoreStart
           dbmRecRestoreStartDetails = new DbmRecRestoreStartDetails();
           dbmRecRestoreStartDetails.setTotalImageSize(dbmImageSize);
           dbmRecRestoreStartDetails.setValidator(SamUtilities.hexStringToBytes(validator));
           rawDataTransferType = new RawDataTransferType(3);
           rawDataRestoreStartDetails = new RawDataRestoreStartDetails();            
           rawDataRestoreStartDetails.setRawDataTransferType(rawDataTransferType);
           rawDataRestoreStartDetails.setDbmRec(dbmRecRestoreStartDetails);          
           rawDataRestoreStartDesc = new RawDataRestoreStartDesc();       
           rawDataRestoreStartDesc.setControllerRef(activeController.getControllerRef());
           rawDataRestoreStartDesc.setDetails(rawDataRestoreStartDetails);
           
           RawDataRestoreResult rawDataRestoreResult = null;
           try{
               // call startRawDataRestore
               rawDataRestoreResult 
               = m_Facade.startRawDataRestore(activeController, rawDataRestoreStartDesc);
           }
           catch(ManagementOperationFailedException e) {
               Trace.println(15, Level.SEVERE,
					   "Exception occured while starting" +//$NON-NLS-1$
					   "DBM restore: {0}", new Object[]{e.getErrorString()});//$NON-NLS-1$
				   m_OneArgument[0] = m_Parser.getLine();
				   m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), m_OneArgument); //$NON-NLS-1$
				   m_ErrorString += e.getErrorString();
				   m_ExecutorUtils.handleError(2,m_ErrorString, null);
				   return;
           }
           
           if (rawDataRestoreResult.getReturnCode().getValue() == 
                   1) {
               for( int index2 = 0; index2 < totalSequenceNumber; index2++) {
                   
                   // get the dbm restore chunk details for this sequence
                   rawDataRestoreContinueDesc 
                   = constructRestoreContinueDesc(imageSequenceBuf[index2], index2,
                           finalSequenceNumber, activeController);
                    
                   try {
                       // call continueRawDataRestore
                       rawDataRestoreResult 
                       = m_Facade.continueRawDataRestore(activeController, rawDataRestoreContinueDesc);
                       
                       if(rawDataRestoreResult.getReturnCode().getValue() != 1){
                           Trace.println(15, Level.SEVERE,
           					   "Error occured while continue DBM restore: {0}",//$NON-NLS-1$
           					   new Object[]{Integer.valueOf(rawDataRestoreResult.getReturnCode().getValue())});
           				   m_OneArgument[0] = JALUtil.getErrorString(new JALReturnCode(rawDataRestoreResult.getReturnCode().getValue()));
           				   m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"), m_OneArgument); //$NON-NLS-1$
           				   m_ExecutorUtils.handleError(2,m_ErrorString, null);
           				   return;
                       }
                   }
                   catch(ManagementOperationFailedException e) {
                       Trace.println(15, Level.SEVERE,
                               "Exception occured while continue DBM restore: {0}", new Object[]{e.getErrorString()});//$NON-NLS-1$
                        m_OneArgument[0] = m_Parser.getLine();
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_COMMAND_EXECUTION_FAILED"), m_OneArgument); //$NON-NLS-1$
                        m_ErrorString += e.getErrorString();
                        m_ExecutorUtils.handleError(2,m_ErrorString, null);
                        return;
                   } 
               }
               // display the load completion note
               m_ExecutorUtils.handleWarning(Resource.getString("SE_DBM_LOAD_COMPLETION_NOTE")); //$NON-NLS-1$
           }
           else{
               Trace.println(15, Level.SEVERE,
					   "Error occured while start" +//$NON-NLS-1$
					   "DBM restore: {0}", new Object[]{Integer.valueOf(rawDataRestoreResult.getReturnCode().getValue())});//$NON-NLS-1$
				   m_OneArgument[0] = JALUtil.getErrorString(new JALReturnCode(rawDataRestoreResult.getReturnCode().getValue()));
				   m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STARTING_DBM_DB_RESTORE"), m_OneArgument); //$NON-NLS-1$
				   m_ExecutorUtils.handleError(2,m_ErrorString, null);
				   return;
           }
	   } 
	}
	
    /* Calculate sequence count based on given image size */
    private int getSequenceCount(long dbmImageSize){
        
        int sequenceCount = 0;
        int remainder = 0;
        
        // get the resultant remainder
        remainder = (int)(dbmImageSize % DBM_IMAGE_BUFFER_SIZE);
        
        // get the sequence count (number of 1mb chunks in the file)
        sequenceCount = (int)(dbmImageSize / DBM_IMAGE_BUFFER_SIZE);
        
        // add 1 to the sequenceCount if remainder is greater than zero
        sequenceCount = ( remainder == 0 ? sequenceCount : sequenceCount+1 );
        
        // return the sequence count
        return sequenceCount;
    } 
    
    /* construct RawDataRestoreContinueDesc object */
    private RawDataRestoreContinueDesc constructRestoreContinueDesc(byte[] currentSequenceBuf, 
            int thisSequenceNumber, int finalSequenceNumber, ControllerInfo activeController) {
                       
        RawDataRestoreChunkDetails rawDataRestoreChunkDetails = null;
        RawDataRestoreContinueDesc rawDataRestoreContinueDesc = null;
        ControllerRef controllerRef = null;
        DbmRecRestoreChunkDetails dbmRecRestoreChunkDetails = null;
        RawDataTransferType rawDataTransferType = null;
       
        // set the transfer type - DBM
        rawDataTransferType = new RawDataTransferType(3);
        // set the controller ref
        controllerRef = activeController.getControllerRef();
        
        dbmRecRestoreChunkDetails = new DbmRecRestoreChunkDetails();  
        dbmRecRestoreChunkDetails.setChunkData(currentSequenceBuf);        
        
        rawDataRestoreChunkDetails = new RawDataRestoreChunkDetails();        
        rawDataRestoreChunkDetails.setDbmRec(dbmRecRestoreChunkDetails);
        rawDataRestoreChunkDetails.setRawDataTransferType(rawDataTransferType);
        
        rawDataRestoreContinueDesc = new RawDataRestoreContinueDesc();
        rawDataRestoreContinueDesc.setControllerRef(controllerRef);
        rawDataRestoreContinueDesc.setDetails(rawDataRestoreChunkDetails); 
        rawDataRestoreContinueDesc.setThisSequenceNumber(thisSequenceNumber);
        rawDataRestoreContinueDesc.setFinalSequenceNumber(finalSequenceNumber);
        rawDataRestoreContinueDesc.setType(rawDataTransferType);        
        
        return rawDataRestoreContinueDesc;
    }
    
    /**
     * Saves the validator information of a DBM database image to an XML file.
     * 
     * @param xmlFileName
     *            The XML file name
     * @param dbmFileName
     *            The DBM database file name
     * @throws ScriptException
     *             Thrown if a problem is encountered
     */
    void saveDbmValidatorInfo(String xmlFileName, String dbmFileName) 
        throws ScriptException
    {
        FileOutputStream fileStream = null;
        String dbmImageFileName = null;
        DbmImageMetaData dbmImageMetaData = null;
        boolean isTempFile = false;
        
        // set the xml file name
		if( ! xmlFileName.endsWith(LOWER_CASE_XML_SUFFIX) 
		        && ! xmlFileName.endsWith(UPPER_CASE_XML_SUFFIX)) {
		        xmlFileName = xmlFileName + LOWER_CASE_XML_SUFFIX;
		}
		
		// sets the zip file name to .zip format, if it's not
		String dbmZipFileName = dbmFileName;
		if( ! dbmZipFileName.toLowerCase().endsWith(ZIP_SUFFIX) ) {
		        dbmZipFileName += ZIP_SUFFIX;
		}
        
       // create the fileStream for xmlFileName
       Trace.println(15, Level.INFO,
            "Save DBM validator info: xml file name = {0}", new Object[]{xmlFileName}); //$NON-NLS-1$
        try {
            fileStream = new FileOutputStream(xmlFileName);
        }
        catch (IOException e) {
            
            Trace.println(15, Level.SEVERE,
                    "Error opening file: {0}", new Object[]{dbmFileName});
            Trace.println(15, Level.SEVERE,
			    "Exception: {0}", new Object[]{e.getMessage()});
			
			// IOException occured
			m_ErrorString = Resource.getString("ERROR_OPEN_FILE_MESSAGE");
			m_ExecutorUtils.handleError(2,
								m_ErrorString, null);
            return;
        }
        
        // now check if the dbm file name is a valid one
        DbmImageFileParser parser = new DbmImageFileParser(dbmFileName);
        boolean isValidImageFile = parser.isValidDbmImageFile();
        
        // if not a valid dbm image file, check if its a zip file
        if( !isValidImageFile ) {
            // set the dbm image file name
            String zipFileName = dbmZipFileName;

			try {
	    		dbmImageFileName  = getDbmImageFileName(zipFileName);
				if (dbmImageFileName != null) {
				    
				    // set the flag to delete the temporary file
				    isTempFile = true;
				    
				    // initialize the parser with retrieved dbm image file name
				    parser = new DbmImageFileParser(dbmImageFileName);
				    
				    // parsing again to verify if we unpacked 
			        // the image file correctly
				    isValidImageFile = parser.isValidDbmImageFile();  
				}
				else {
				    // closing the file stream
				    FileUtilities.closeOutputStream(fileStream);
				    
				    
				    Trace.println(15, Level.SEVERE,
							"Error extracting the DBM DB image" +
							" from file {0}", new Object[]{zipFileName}); //$NON-NLS-1$

					// exception returned by getDBMImage operation
				    m_TwoArguments[0] = zipFileName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource
							.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
							m_TwoArguments);
					m_ExecutorUtils.handleError(
					        2,
							m_ErrorString, null);	
					
					return;
				}
			}
			catch (IOException e) {
			    // closing the file stream
			    FileUtilities.closeOutputStream(fileStream);
			    
				Trace.printStackTrace(15, Level.SEVERE, e);
	
				// IOException occured
				m_TwoArguments[0] = zipFileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
						m_TwoArguments);
				m_ExecutorUtils.handleError(2,
										m_ErrorString, null);	
				return;
			}
			catch (IllegalArgumentException e) {
	
				// closing the file stream
			    FileUtilities.closeOutputStream(fileStream);
			    
				Trace.printStackTrace(15, Level.SEVERE, e);
	
				// IllegalArgumentException occured
				m_TwoArguments[0] = zipFileName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_READING_DBM_DB_FILE"), //$NON-NLS-1$
						m_TwoArguments);
				m_ExecutorUtils.handleError(2,
										m_ErrorString, null);	
				return;
			} 
		             
        }  
        else {
            // since its a valid DBM image file
            dbmImageFileName = dbmFileName;
        }
       
        
        // its not a valid dbm image file. So display an error
        if ( !isValidImageFile ) {
            // closing the file stream
            FileUtilities.closeOutputStream(fileStream);
            
            if ( isTempFile ) {
                // deleting the temporary file
		        new File(dbmImageFileName).delete();
            }                    
	        Trace.println(15, Level.SEVERE,
	                    "Invalid DBM DB file {0} specified", //$NON-NLS-1$ 
	                    new Object[]{dbmFileName});

		    // exception returned by invalid image file
		    m_TwoArguments[0] = dbmFileName;
		    m_TwoArguments[1] = new Integer(m_Parser.getLine());
		    m_ErrorString = MessageFormat.format(Resource
		               .getString("SE_ERROR_INVALID_DBM_FILE"), //$NON-NLS-1$
		                       m_TwoArguments);
		    m_ExecutorUtils.handleError(2,
		                       m_ErrorString, null);
            return;
	   }
	   
       // get the required info from the dbm image
       dbmImageMetaData = new DbmImageMetaData();       
       
       // refreshing the facade and controller info
	   m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	   
       // extract controller a and b information from facade
       for ( ControllerInfo controllerInfo : 
       	   m_Facade.getStorageArrayInfo().getControllerInfos()) {
           String serialNumber = null;
           if ( controllerInfo.getControllerSlotName().equalsIgnoreCase(
                   Resource.getString("SE_CONTROLLER_SLOT_A")) ) { //$NON-NLS-1$
               serialNumber = controllerInfo.getSerialNumber();
               dbmImageMetaData.setControllerA(serialNumber);
               Trace.println(15, Level.INFO,
                       "save dbmValidatorInfo: dbmDBFile = {0}, controller A = {1}",
                       new Object[]{dbmFileName,
                       serialNumber});
               
           }
           else if ( controllerInfo.getControllerSlotName().equalsIgnoreCase(
                   Resource.getString("SE_CONTROLLER_SLOT_B")) ) { //$NON-NLS-1$
               serialNumber = controllerInfo.getSerialNumber();
               dbmImageMetaData.setControllerB(serialNumber);
               Trace.println(15, Level.INFO,
                       "save dbmValidatorInfo: dbmDBFile = {0}, controller B = {1}",
                       new Object[]{dbmFileName,
                       serialNumber});
               
              
           }
           
       }
       
       // extract image version from dbm file
       String imageVersion = parser.getImageVersion();
       dbmImageMetaData.setImageVersion(imageVersion);
       Trace.println(15, Level.INFO,
               "save dbmValidatorInfo: dbmDBFile = {0}, image version = {1}",
               new Object[]{dbmFileName,
               imageVersion});
       
       // extract image timestamp from dbm file
       String timeStamp = parser.getImageTimestamp();
       dbmImageMetaData.setTimeStamp(timeStamp);
       Trace.println(15, Level.INFO,
               "save dbmValidatorInfo: dbmDBFile = {0}, time stamp = {1}",
               new Object[]{dbmFileName,
               timeStamp});
       
       // extract image CRC from dbm file
       String crc = parser.getImageCRC();
       dbmImageMetaData.setCRC(crc);
       Trace.println(15, Level.INFO,
               "save dbmValidatorInfo: dbmDBFile = {0}, CRC = {1}",
               new Object[]{dbmFileName,
               crc});
       
       try {                           
           // write validator info xml file
           Trace.println(15, Level.INFO,
               "save dbmValidatorInfo: Writing validator info xml file: {0}",
               new Object[]{xmlFileName}); //$NON-NLS-1$
           writeDbmValidatorXml(fileStream, dbmImageMetaData);
           Trace.println(15, Level.INFO,
                   "save dbmValidatorInfo: Writing validator info xml file: {0} completed", //$NON-NLS-1$
                   new Object[]{xmlFileName});
       }
       catch (Exception e) {

		Trace.printStackTrace(15, Level.SEVERE, e);
	
		// Exception occured
		m_TwoArguments[0] = xmlFileName;
		m_TwoArguments[1] = new Integer(m_Parser.getLine());
		m_ErrorString = MessageFormat.format("SE_ERROR_WRITING_DBM_VALIDATOR_INFO_XML", //$NON-NLS-1$
				m_TwoArguments);
		m_ExecutorUtils.handleError(2,
				m_ErrorString, null);	
		return;
        }
        finally
        {
	    if (fileStream != null)
	    {
	        FileUtilities.closeOutputStream(fileStream);
	    }
	    
	    if ( isTempFile ) {
             if ( dbmImageFileName != null )
            // deleting the temporary file
		    new File(dbmImageFileName).delete();
        }
		
        }
       
    }
    
    /* write dbm validator xml file */
    private void writeDbmValidatorXml(FileOutputStream fileStream,
            DbmImageMetaData dbmImageMetaData)
    throws ParserConfigurationException, TransformerException
    {
        Document xmlDoc = null;
        Element metadataEle = null;
        Element ctrEle = null;
        Element ctrAEle = null;
        Element ctrBEle = null;
        Element headerEle = null;
        Element versionEle = null;
        Element timeStampEle = null;
        Element trailerEle = null;
        Element crcEle = null;
       
        // create the doc
        DocumentBuilderFactory factory = DocumentBuilderFactory.
        	newInstance();
        DocumentBuilder builder = factory.newDocumentBuilder();
        xmlDoc = builder.newDocument();
    
        // write root
        metadataEle = xmlDoc.createElement(DBMValidatorInfoConstants.DBM_IMAGE_METADATA);
        xmlDoc.appendChild(metadataEle);
        
        ctrEle = xmlDoc.createElement(DBMValidatorInfoConstants.CONTROLLERS);
        ctrAEle = xmlDoc.createElement(DBMValidatorInfoConstants.CONTROLLER_A);
        ctrAEle.setTextContent(dbmImageMetaData.getControllerA());
        ctrBEle = xmlDoc.createElement(DBMValidatorInfoConstants.CONTROLLER_B);
        ctrBEle.setTextContent(dbmImageMetaData.getControllerB());
        ctrEle.appendChild(ctrAEle);
        ctrEle.appendChild(ctrBEle);
        xmlDoc.getDocumentElement().appendChild(ctrEle);
        
        // write header
        headerEle = xmlDoc.createElement(DBMValidatorInfoConstants.HEADER);
        versionEle = xmlDoc.createElement(DBMValidatorInfoConstants.IMAGE_VERSION);
        versionEle.setTextContent(dbmImageMetaData.getImageVersion());
        timeStampEle = xmlDoc.createElement(DBMValidatorInfoConstants.TIME_STAMP);
        timeStampEle.setTextContent(dbmImageMetaData.getTimeStamp());
        headerEle.appendChild(versionEle);
        headerEle.appendChild(timeStampEle);
        xmlDoc.getDocumentElement().appendChild(headerEle);
        
        // write trailer
        trailerEle = xmlDoc.createElement(DBMValidatorInfoConstants.TRAILER);
        crcEle = xmlDoc.createElement(DBMValidatorInfoConstants.CRC);
        crcEle.setTextContent(dbmImageMetaData.getCRC());
        trailerEle.appendChild(crcEle);
        xmlDoc.getDocumentElement().appendChild(trailerEle);
    
        // create a TransformerFactory and set indentation 
        TransformerFactory trFactory = TransformerFactory.newInstance();
        Transformer trf = trFactory.newTransformer();
        trf.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
        
        // Create DOMSource for xmlDoc
        DOMSource ds = new DOMSource(xmlDoc);
        
        // setup the streamResult
        StreamResult sr = new StreamResult(fileStream);
        
        // transform the dom document to the stream result
        trf.transform(ds, sr);
    }
    
    /* retrieves dbmImageFileName from the dbmZipFileName */
    private String getDbmImageFileName(String dbmZipFileName) throws IOException{
        
        String dbmFileName = null;
        ZipEntry zipEntry = null;
        FileInputStream inputStream = null;
        FileOutputStream outputStream = null;
        byte[] tempBuffer = new byte[1024];
        ZipInputStream zipStream = null;
        int bytesRead = -1;
        
        // unzip the zip file first and write its first entry
        // into a dbm image file in the working directory
       try { 
            inputStream = new FileInputStream(dbmZipFileName);
            zipStream   = new ZipInputStream(inputStream);
            //NOTE: assuming single entry(DBM image file) inside zip file
            while ((zipEntry = zipStream.getNextEntry()) != null) {
                // only the base name of the entry is used, so nothing is written outside the working directory
                String entryName = new File(zipEntry.getName()).getName();
                
                // creating FileOutputStream with the zipEntry name
                outputStream = new FileOutputStream(entryName);
                
                // returns the name of the DBM image file
                dbmFileName = entryName;
                while ((bytesRead = zipStream.read(tempBuffer)) > -1) {          
                    outputStream.write(tempBuffer, 0, bytesRead);
                }
                outputStream.flush();
                break;
            }           
        }
        catch (IOException e) {
           throw e;
        }
        catch (IllegalArgumentException e) {
           throw e;
        }
        finally {
            // closing fully qualified filestream 
            FileUtilities.closeInputStream(inputStream);                   
            FileUtilities.closeOutputStream(outputStream);
            
            try {
                if(zipStream != null){				    
				    // closing zip stream
				    zipStream.close(); 	    
				}
           } catch (IOException e) {
               Trace.printStackTrace(15,Level.WARNING,e);
           }
        }
        
        // return the DBM database image file created
        return dbmFileName;
    }
    
    /**
     * Inner class to hold all constants to be used within DBM validator info xml doc. 
     */
    class DBMValidatorInfoConstants {

    	private DBMValidatorInfoConstants() {
    		
    	}
    	
    	/** The root element */
        public static final String DBM_IMAGE_METADATA = "DbmImageMetaData"; //$NON-NLS-1$
        
        /** The controllers element */
        public static final String CONTROLLERS = "Controllers"; //$NON-NLS-1$
        
        /** The controller A element */
        public static final String CONTROLLER_A = "A"; //$NON-NLS-1$
        
        /** The controller B element */
        public static final String CONTROLLER_B = "B"; //$NON-NLS-1$

        /** The header element */
        public static final String HEADER = "Header"; //$NON-NLS-1$
      
        /** The image version element */
        public static final String IMAGE_VERSION = "ImageVersion"; //$NON-NLS-1$
        
        /** The time stamp element */
        public static final String TIME_STAMP = "TimeStamp"; //$NON-NLS-1$
        
        /** The trailer element */
        public static final String TRAILER = "Trailer"; //$NON-NLS-1$
        
        /** The crc element */
        public static final String CRC = "CRC"; //$NON-NLS-1$
    }
    
    /**
     * DbmImageMetaData gets, and sets meta data from Dbm image file like controllerA, controllerB,
     * image version, time stamp, crc values.
     */
    class DbmImageMetaData 
    {
        private String m_ControllerA;
        private String m_ControllerB;
        private String m_ImageVersion;
        private String m_TimeStamp;
        private String m_CRC;

        /**
         * Retrieves the controller A
         * 
         * @return the controller A
         */       
        public String getControllerA() {
            return m_ControllerA;
        }

        /**
         * Retrieves the controller B
         * 
         * @return the controller B
         */
        public String getControllerB() {
            return m_ControllerB;
        }

        /**
         * Retrieves the image version
         * 
         * @return the image version
         */
        public String getImageVersion() {
            return m_ImageVersion;
        }

        /**
         * Retrieves the time stamp
         * 
         * @return the time stamp
         */
        public String getTimeStamp() {
            return m_TimeStamp;
        }

        /**
         * Retrieves the crc from the dbm image file
         * 
         * @return the crc
         */
        public String getCRC() {
            return m_CRC;
        }

        /**
         * Sets the controller A
         * 
         * @param controllerA
         *        the controller A
         */
        public void setControllerA(String controllerA) {
            m_ControllerA = controllerA;
        }

        /**
         * Sets the controller B
         * 
         * @param controllerB
         *        the controller B
         */
        public void setControllerB(String controllerB) {
            m_ControllerB = controllerB;
        }

        /**
         * Sets the image version
         * 
         * @param imageVersion
         *        the image version
         */
        public void setImageVersion(String imageVersion) {
            m_ImageVersion = imageVersion;
        }

        /**
         * Sets the time stamp
         * 
         * @param timeStamp
         *        the time stamp
         */
        public void setTimeStamp(String timeStamp) {
            m_TimeStamp = timeStamp;
        }

        /**
         * Sets the crc
         * 
         * @param crc 
         *        the crc
         */
        public void setCRC(String crc) {
            m_CRC = crc;
        }    
    }
    
    /**
     * DbmImageFileParser parses the DBM image file to retrieve specific dbmimage information 
     * like version, time stamp, crc and also to validate dbm image file.
     */
    class DbmImageFileParser 
    {
        public static final int HEADER_SIGNATURE_LENGTH = 32;
        public static final int HEADER_VERSION_LENGTH   = 4;
        public static final int HEADER_SIZE_LENGTH      = 4;
        public static final int HEADER_TIMESTAMP_LENGTH = 4;        
        public static final int TRAILER_CRC_LENGTH      = 4;
        
        private String m_DbmImageFileName;
        private RandomAccessFile m_DbmImageFile;
        private byte m_Buffer[];
        
        /**
         * The default constructor which sets the dbm image file name
         * 
         * @param dbmImageFileName 
         *        the dbm image file to be parsed
         */
        DbmImageFileParser(String dbmImageFileName) {            
            m_DbmImageFileName = dbmImageFileName;
            m_DbmImageFile = null;
        }
        
        /**
         * Retrieves the image version from the dbm image file
         * 
         * @return image version ie., firmware version 
         */
        String getImageVersion() {
            int pos = HEADER_SIGNATURE_LENGTH;
            String dbmImageVersion = null;

            // get dbm image version starting with position as 32, 4 bytes in a little endian 
            dbmImageVersion = getDBMDataField(pos, HEADER_VERSION_LENGTH, false);
    
            return dbmImageVersion;    
        }
        
        /**
         * Retrieves the image time stamp from the dbm image file
         * 
         * @return image time stamp
         */
        String getImageTimestamp() {
            int pos = HEADER_SIGNATURE_LENGTH + HEADER_VERSION_LENGTH + HEADER_SIZE_LENGTH;
            String dbmImageTimeStamp =  null;
                        
            // get dbm image time stamp starting with position as 32+4+4, 4 bytes in a little endian 
            dbmImageTimeStamp = getDBMDataField(pos, HEADER_TIMESTAMP_LENGTH, false);
            
            return dbmImageTimeStamp;
        }
        
        /**
         * Retrieves the image crc from the dbm image file
         * 
         * @return dbm image CRC
         */
        String getImageCRC()  {
            long bytesRead = 0;
            String dbmImageCRC  = null;
            long pos = 0;
            boolean isValid = true;
            
            isValid = isValidDbmImageFile();
            
            if ( isValid ) {
	            try {
	            		// create a RandomAccessFile
	                   	m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
	                   
	                   	bytesRead = m_DbmImageFile.length();
	                    pos = bytesRead - TRAILER_CRC_LENGTH;
	                   
	                    // close the dbm file, so that it can be unlocked so that other methods 
	                    // wont get exceptions
	                    m_DbmImageFile.close();
	                    
	                    // resetting the value to null
	                    m_DbmImageFile = null;
	                    
	                    // dbm image CRC as hex string, 4 bytes
	                    dbmImageCRC = getDBMDataField(pos, TRAILER_CRC_LENGTH, true);
	            }
	            catch (Exception e) {
	
	                Trace.printStackTrace(15, Level.SEVERE, e);
	            }
	            finally {
	            	
	            	if(m_DbmImageFile != null) {						
						try {
							// closing dbm imagefile
							m_DbmImageFile.close();
							m_DbmImageFile = null;
						} catch (Exception e) {
							Trace.printStackTrace(15,Level.SEVERE,e);
						}						
					}
	            }
            }
            return dbmImageCRC;
        }
        
        /* validating dbm image file */
        private boolean isValidDbmImageFile() {
            boolean isValidImageFile = false;
            String dbmImageHeader = null;
            File dbmImageFile = null;
            
            if( ! m_DbmImageFileName.toLowerCase().endsWith(DBM_SUFFIX) ) {
			    m_DbmImageFileName += DBM_SUFFIX;
			}
            dbmImageFile = new File(m_DbmImageFileName);
            
            // checking dbmImageFile exists or not           
            if(dbmImageFile != null && dbmImageFile.exists() &&
                    dbmImageFile.isFile() && dbmImageFile.canRead()) {
                
                // get the dbm image header/signature
                dbmImageHeader = getImageHeader();
                
                // compare the header
                if ( dbmImageHeader != null && 
                        dbmImageHeader.trim().equalsIgnoreCase(
                        Resource.getString("SE_DBM_IMAGE_FILE_HEADER"))) {
                    isValidImageFile = true;
                }
            }                 
            return isValidImageFile;
        }
        
        /* retrieves a little endian 4 byte data field from dbm image file 
         * isReverse returns the value as a hex string instead of a decimal string
         */
        private String getDBMDataField(long position, int length, boolean isReverse) {
            
            long bytesRead = 0;
            String dbmDataField = null; 
            
            try {
                // create a RandomAccessFile
                m_DbmImageFile = new RandomAccessFile(m_DbmImageFileName, "r");
                
                m_Buffer = new byte[length];
               
                // seek the given position
                m_DbmImageFile.seek(position);   

                bytesRead = m_DbmImageFile.read(m_Buffer, 0, length);
                if(bytesRead > -1) {
                    ByteBuffer byteBuffer = ByteBuffer.allocate(length);
                    byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
                    byteBuffer.put(m_Buffer, 0, length);
                    if(isReverse)
                       dbmDataField = Integer.toHexString(byteBuffer.getInt(0)); 
                    else
                       dbmDataField = new Long((long)byteBuffer.getInt(0)).toString();
                }
            }
            catch(Exception e) {
                Trace.println(15, Level.SEVERE,
                    "Error occurred while reading data field at position {0}, number of bytes to read: {1} from DBM DB image file {2} ",
                     new Object[]{Long.valueOf(position), Integer.valueOf(length), m_DbmImageFileName});
                
                Trace.printStackTrace(15, Level.SEVERE, e);                
            }
            finally {
            	
            	if(m_DbmImageFile != null) {						
					try {
						// closing dbm imagefile
						m_DbmImageFile.close();
						m_DbmImageFile = null;
					} catch (Exception e) {
						Trace.printStackTrace(15,Level.WARNING,e);
					}						
				}
            }
            
            return dbmDataField;
        }
        
        /* retrives the dbm image signature from image */
        private String getImageHeader() {
            long bytesRead = -1;
            String dbmImageHeader = null;
            
            try {
	     
            	// create RandomAccessFile
                m_DbmImageFile = new  RandomAccessFile(m_DbmImageFileName, "r");
                
                m_Buffer = new byte[HEADER_SIGNATURE_LENGTH];
                
                m_DbmImageFile.seek(0);
                bytesRead = m_DbmImageFile.read(m_Buffer, 0, HEADER_SIGNATURE_LENGTH);
                if( bytesRead > -1 ) {
                    dbmImageHeader = new String(m_Buffer, "US-ASCII");
                }
            }
            catch(Exception e) {
                Trace.println(15, Level.SEVERE,
                    "Error occurred while reading data field at position {0}, number of bytes to read: {1} from DBM DB image file {2} ",
                     new Object[]{Integer.valueOf(0), Integer.valueOf(HEADER_SIGNATURE_LENGTH), m_DbmImageFileName});
                
                Trace.printStackTrace(15,Level.WARNING, e);
            }
            finally {
            	
            	if(m_DbmImageFile != null) {						
					try {
						// closing dbm imagefile
						m_DbmImageFile.close();
						m_DbmImageFile = null;
					} catch (Exception e) {
						Trace.printStackTrace(15,Level.WARNING,e);
					}						
				}
            }
            
            return dbmImageHeader;
        }
    }
}
