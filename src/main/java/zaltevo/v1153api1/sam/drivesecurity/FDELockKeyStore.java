package zaltevo.v1153api1.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.symbol.WrappedLockKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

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
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

//For the purposes of this software, the saving to and restoring
//from a file the LockKey of type WrappedLockKey is splitted into 
//four parts namely -- 
//Storage Array ID (SAID)
//Storage Array User Label(SAUserLabel)
//TimeStamp of the Lock Key
//Lock Key which is of type WrappedLockKey
/**
 * This class is used for saving the WrappedLockKey into a file, retrieving the
 * WrappedLockKey from a file and getting the other details of a saved
 * WrappedLockKey.
 * 
 */
public class FDELockKeyStore
{
    // The file where the lockKey would be saved
    private File m_LockKeyFile;

    // The SAUserLabel associated with the saved lockKey
    private String m_StorageArrayUserLabel;

    // The SAID associated with the saved lockKey
    private String m_StorageArrayID;

    // The timeStamp indicating the time when the Lock Key was saved
    private String m_TimeStamp;

    // The store part of the Lock Key. That is, the WrappedLockKey
    private WrappedLockKey m_WrappedLockKey;

    // The version of the Lock Key file read
    private String m_LockKeyVersion;

    // will be true if the m_LockKeyFile has been read
    private boolean m_IsFileRead;

    // will hold a reference to the StorageArrayInfo object
    private StorageArrayInfo m_StorageArrayInfo;

    // File separator of the platform
    private static final String SEPARATOR = System.getProperty( "file.separator" ); //$NON-NLS-1$

    // Name of the director where the keys would be saved
    private static final String DIR_NAME = "securityLockKey";

    // Default path of the location where the keys would be saved
    private static final String DEFAULT_PATH =
        System.getProperty( "zaltevo.datadir" ) + SEPARATOR + DIR_NAME; //$NON-NLS-1$

    // Date format used for the time stamp
    private static final String DATE_FORMAT_STRING = "yyyy_MM_dd_kk_mm_ss"; //$NON-NLS-1$

    // Under score character
    private static final String UNDER_SCORE = "_"; //$NON-NLS-1$

    // Dot character
    private static final String DOT_CHARACTER = "."; //$NON-NLS-1$

    // Extension for the Lock Key file
    private static final String DEFAULT_EXTENSION =
        DOT_CHARACTER
            + Resource.getString( "SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION" ); //$NON-NLS-1$

    // List of Lock Key IDs
    private List<String> m_LockKeyIDList = new ArrayList<String>();

    // List of Encrypted WrappedLockKeys
    private List<String> m_EncryptedLockKeyIDList = new ArrayList<String>();

    // List of crc Lock Key IDs
    private List<String> m_CRC_LockKeyIDList = new ArrayList<String>();

    // List of crc Encrypted WrappedLockKeys
    private List<String> m_CRC_EncryptedLockKeyIDList = new ArrayList<String>();

    // Number of redundant Lock Keys , Lock Key IDsand CRCs 
    private static final int NUMBER_OF_REDUNDANT_LOCKKEYID_PAIRS = 2;

    // File directory where the lockkey would be saved
    private File m_Directory =
        new File( DEFAULT_PATH + SEPARATOR );

    /**
     * Constructs a new instance of this object
     * 
     * @param lockKeyFile
     *            representing the File object to which the WrappedLockKey would
     *            be saved or the File object from which the WrappedLockKey
     *            would be read
     */
    public FDELockKeyStore(File lockKeyFile)
    {
       
        if (Trace.isTracing(104))
     	{
     		Trace.println(104,"Inside the FDELockKeyStore constructor");
     	}
    	m_LockKeyFile = lockKeyFile;
    	try{
        	if ( ! m_Directory.exists() )
        	{
        	    m_Directory.mkdir();
        	}
        }
        catch(SecurityException exception)
        {
        	if (Trace.isTracing(104))
        	{
        		Trace.println(104,"Could not create the directory"+exception.getMessage());
        	}
        }
    }

    /**
     * Sets the StorageArrayInfo object to this object
     * @param arrayInfo
     */
    public void setStorageArrayInfo(StorageArrayInfo arrayInfo)
    {
    	if (Trace.isTracing(104))
    	{
    		Trace.println(104,"Inside the setStorageArrayInfo method");
    	}
    	this.m_StorageArrayInfo = arrayInfo;
    	
    }
    
    /**
     * Save the WrappedLockkey in a File and then verify the file.
     */      
    public void saveAndVerifyWrappedLockKey(final WrappedLockKey wrappedlockkey)
        throws IOException, FileNotVerifiedException, UnreadableKeyException
    {
        String storageArrayId = null;
        String storageArrayUserLabel = null;
        DocumentBuilder builder = null;
        StreamResult streamResult = null;
        StreamResult defStreamResult = null;
        OutputStreamWriter outputStreamWriter = null;
        OutputStreamWriter defOutputStreamWriter = null;
        
        DateFormat dateTimeFormat = null;
        boolean isFileVerified = false;
        //Format for the timestamp appended to file names that already exist.
        SimpleDateFormat dateFormatter =
            new SimpleDateFormat( DATE_FORMAT_STRING );
        //Prepares the xml structure
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

        if (Trace.isTracing(104))
    	{
    		Trace.println(104,"Inside the saveAndVerifyWrappedLockKey method ---The WrappedLockkey need to be saved to the file and verified");
    	}
        //Obtain a new instance of a DocumentBuilder that generates DOM document objects from XML document
        try
        {
            builder = factory.newDocumentBuilder(); 
        }
        catch (ParserConfigurationException exception)
        {
        	
            if (Trace.isTracing(79))
        	{
        		Trace.println(79,"An exception has occurred"+ exception.getMessage()); //should not happen, however 
            }
        
            throw new IOException();
        }
        Document doc = builder.newDocument();

        // Create a new instance of transformer factory
        TransformerFactory transFactory = TransformerFactory.newInstance();

        // createElement(String tagName) creates an element of the type
        // specified.
        Element root = doc.createElement(Resource.getString("XML_SECURITY_LOCK_KEY_TAG")); //$NON-NLS-1$

        // Add the version of the LockKey file
        Element lockKeyVersion = doc.createElement(Resource.getString("XML_LOCK_KEY_VERSION_TAG")); //$NON-NLS-1$
       
        lockKeyVersion.appendChild( doc.createTextNode(Resource.getString("XML_LOCK_KEY_FILE_SECOND_VERSION_VALUE"))); //$NON-NLS-1$
        root.appendChild(lockKeyVersion);
        
     // Add the Storage Array WWN and Storage Array User Label only if the StorageArrayInfo is available
        if (null != m_StorageArrayInfo)
        {
	        Element saID = doc.createElement(Resource.getString("XML_SAID_TAG")); //$NON-NLS-1$
	        storageArrayId =
	            SamUtilities.byteToString(m_StorageArrayInfo.getWorldWideName(), false);
	        // Appends a node at the end of the list of children of the root
	        // node
	        saID.appendChild( doc.createTextNode( storageArrayId ) );
	        root.appendChild( saID );
	
	        Element saUserLabel = doc.createElement(Resource.getString("XML_SAUSERLABEL_TAG")); //$NON-NLS-1$
	        storageArrayUserLabel = m_StorageArrayInfo.getUserAssignedLabel();
	        saUserLabel
	            .appendChild(doc.createTextNode( storageArrayUserLabel ) );
	        root.appendChild( saUserLabel );
        }
        else
        {
        	// Could not access the StorageArrayinfo object, just create the xml tags,  
        	//otherwise the DTD validations of the Lock Key file would fail.
        	 Element saID = doc.createElement(Resource.getString("XML_SAID_TAG")); //$NON-NLS-1$
        	 root.appendChild( saID );
 	
 	         Element saUserLabel = doc.createElement(Resource.getString("XML_SAUSERLABEL_TAG")); //$NON-NLS-1$
  	         root.appendChild( saUserLabel );
        }

        // Gets the locale specific date/time formatter
        dateTimeFormat =
            DateFormat.getDateTimeInstance( DateFormat.SHORT, DateFormat.LONG );

        // Add the timeStamp to the file
        Element timeStamp = doc.createElement(Resource.getString("XML_TIMESTAMP_TAG")); //$NON-NLS-1$
        String lockKeyTimeStamp = dateTimeFormat.format( new Date() );
        timeStamp.appendChild( doc.createTextNode( lockKeyTimeStamp ) );
        root.appendChild( timeStamp );

        // Add the contents of of the WrappedLockKey to the file
        Element wrapLockKey = doc.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_TAG")); //$NON-NLS-1$

        Element lockKeyId = doc.createElement(Resource.getString("XML_LOCK_KEY_ID_TAG")); //$NON-NLS-1$
        lockKeyId
            .appendChild(doc.createTextNode(Utilities.getStringFromUTF8EncodedBytes(wrappedlockkey.getLockKeyID())));

        Element encryptedWrappedLockKey =
            doc.createElement(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG")); //$NON-NLS-1$
        encryptedWrappedLockKey.appendChild( doc
            .createTextNode(SamUtilities.byteToString(wrappedlockkey.
                    getWrappedLockKey(), false)));

        wrapLockKey.appendChild( lockKeyId );
        wrapLockKey.appendChild( encryptedWrappedLockKey );
        root.appendChild( wrapLockKey );
        
        //Add multiple versions of WrappedLockKey to the file
        Element wrapLockKeyList = doc.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_LIST_TAG")); //$NON-NLS-1$
        for (int index=0;index<NUMBER_OF_REDUNDANT_LOCKKEYID_PAIRS;index++)
			{
		    	Element wrapLockKeyV2 = doc.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_V2_TAG")); //$NON-NLS-1$
		    	
		    	Element lockKeyIdV2 = doc.createElement(Resource.getString("XML_LOCK_KEY_ID_V2_TAG")); //$NON-NLS-1$
		    	lockKeyIdV2
		            .appendChild(doc.createTextNode(Utilities.getStringFromUTF8EncodedBytes(wrappedlockkey.getLockKeyID())));
		    	
		    	Element crc_LockKeyId = doc.createElement(Resource.getString("XML_CRC_LOCK_KEY_ID_TAG")); //$NON-NLS-1$
		    	crc_LockKeyId
		        .appendChild(doc.createTextNode(getCalculatedCRC(wrappedlockkey.getLockKeyID())));

		         Element encryptedWrappedLockKeyV2 =
		                doc.createElement(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_V2_TAG")); //$NON-NLS-1$
		         encryptedWrappedLockKeyV2.appendChild(doc
		            .createTextNode(SamUtilities.byteToString(wrappedlockkey.
		                    getWrappedLockKey(), false)));
		            
		            Element crc_EncryptedWrappedLockKey =
		                doc.createElement(Resource.getString("XML_CRC_ENCRYPTED_WRAPPED_LOCK_KEY_TAG")); //$NON-NLS-1$
		            crc_EncryptedWrappedLockKey.appendChild(doc
		            .createTextNode(getCalculatedCRC(wrappedlockkey.getWrappedLockKey())));
		            
		            
		            wrapLockKeyV2.appendChild( lockKeyIdV2 );
		            wrapLockKeyV2.appendChild( crc_LockKeyId );
		            wrapLockKeyV2.appendChild( encryptedWrappedLockKeyV2 );
		            wrapLockKeyV2.appendChild( crc_EncryptedWrappedLockKey );

			
		            wrapLockKeyList.appendChild( wrapLockKeyV2 );
			}
        
        root.appendChild( wrapLockKeyList );

        doc.appendChild( root );

        try
        {
            Transformer trans = transFactory.newTransformer();

            // Indicates whether the Transformer object should add additional
            // whitespace
            // when outputting a result tree
            trans.setOutputProperty( OutputKeys.INDENT, "yes" ); //$NON-NLS-1$

            // If "yes", the Transformer will omit writing the XML declaration
            // to the result. If "no", the Transformer will write the XML
            // declaration to the result
            trans.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" ); //$NON-NLS-1$

            if (null != m_LockKeyFile.getParent())
            {
               
            	if (m_LockKeyFile.getParent().equals(DEFAULT_PATH))
            	{
            		if (m_LockKeyFile.exists())
		            {
            			String fileName = m_LockKeyFile.getName();
			        	File defFile = new File( DEFAULT_PATH + SEPARATOR + fileName);
			        	fileName = fileName.replace( DEFAULT_EXTENSION, "" ); //$NON-NLS-1$
			        	
			        	//Append the current timeStamp to the filename
			           fileName += UNDER_SCORE + dateFormatter.format( new Date() )
			            + DEFAULT_EXTENSION;
			            defFile = new File( DEFAULT_PATH + SEPARATOR + fileName);
			            m_LockKeyFile = defFile;// Flush the previous default m_LockKeyFile
		             }	
            	}
            	else
            	{
            		String fileName = m_LockKeyFile.getName();
		        	File defFile = new File( DEFAULT_PATH + SEPARATOR + fileName);
		        	if (defFile.exists())
		            {
			        	fileName = fileName.replace( DEFAULT_EXTENSION, "" ); //$NON-NLS-1$
			        	//Append the current timeStamp to the filename
			            fileName += UNDER_SCORE + dateFormatter.format( new Date() )
			            + DEFAULT_EXTENSION;
			            defFile = new File( DEFAULT_PATH + SEPARATOR + fileName);
		             }	
		        	defOutputStreamWriter = new OutputStreamWriter( new FileOutputStream(defFile), "UTF8" );//$NON-NLS-1$
		        	defOutputStreamWriter.append( Resource.getString("XML_DECLARATION")  //$NON-NLS-1$ 
		                    + System.getProperty("line.separator")); //$NON-NLS-1$ 
		            defOutputStreamWriter.append(MessageFormat.format(Resource
		            		.getString( "DOCTYPE_DECLARATION" ),Resource.getString( "INTERNAL_DTD_DECLARATION_VERSION_2" )) //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		                    + System.getProperty("line.separator")); //$NON-NLS-1$ 
		         // create a new stream result container for the result of the
		         // transformation.
		            defStreamResult = new StreamResult( defOutputStreamWriter );   
		        	trans.transform( new DOMSource( doc ), defStreamResult );
            	}
           	
            }
            else 
	        {
            	//First store the LockKey to the Default location.
	        		String fileName = m_LockKeyFile.getName();
		        	File defFile = new File( DEFAULT_PATH + SEPARATOR + fileName);
		        	if (defFile.exists())
		            {
			        	fileName = fileName.replace( DEFAULT_EXTENSION, "" ); //$NON-NLS-1$
			        	//Append the current timeStamp to the filename
			            fileName += UNDER_SCORE + dateFormatter.format( new Date() )
			            + DEFAULT_EXTENSION;
			            defFile = new File( DEFAULT_PATH + SEPARATOR + fileName);
		             }	
		        	defOutputStreamWriter = new OutputStreamWriter( new FileOutputStream(defFile), "UTF8" );//$NON-NLS-1$
		        	defOutputStreamWriter.append( Resource.getString("XML_DECLARATION")  
		                    + System.getProperty("line.separator")); //$NON-NLS-1$ 
		            defOutputStreamWriter.append(MessageFormat.format(Resource
		                    .getString( "DOCTYPE_DECLARATION" ),Resource.getString( "INTERNAL_DTD_DECLARATION_VERSION_2" )) //$NON-NLS-1$  //$NON-NLS-2$  //$NON-NLS-3$
		                    + System.getProperty("line.separator")); //$NON-NLS-1$ 
		         // create a new stream result container for the result of the
		         // transformation.
		            defStreamResult = new StreamResult( defOutputStreamWriter );  
		        	trans.transform( new DOMSource( doc ), defStreamResult );
		 }

            // Add the Wrapped LockKey to the custom location
            outputStreamWriter =
                new OutputStreamWriter(new FileOutputStream( m_LockKeyFile), "UTF8" ); //$NON-NLS-1$
            outputStreamWriter
                .append(Resource.getString("XML_DECLARATION") + System.getProperty("line.separator")); //$NON-NLS-1$
            outputStreamWriter.append( MessageFormat.format( Resource
                .getString( "DOCTYPE_DECLARATION" ),Resource.getString( "INTERNAL_DTD_DECLARATION_VERSION_2" )) //$NON-NLS-1$    //$NON-NLS-2$
                + System.getProperty( "line.separator" ) );

            // create a new stream result container for the result of the
            // transformation.
            streamResult = new StreamResult( outputStreamWriter );

            trans.transform( new DOMSource(doc), streamResult);
            
        }
        catch( TransformerException exception )
        {
        	 if (Trace.isTracing(79))
         	{
         		Trace.println(79,"An exception has occurred"+ exception.getMessage()); //should not happen, however
 			}
            

            throw new IOException();
        }
        finally
        {
            try
            {
                if (null != outputStreamWriter)
                {
                    outputStreamWriter.flush();
                    outputStreamWriter.close();
                }
                if (null != defOutputStreamWriter)
                {
                    defOutputStreamWriter.flush();
                    defOutputStreamWriter.close();
                }
                // Verify the data that was saved to the file to check if it has
                // been
                // saved correctly or not.
                verify( storageArrayId, storageArrayUserLabel, lockKeyTimeStamp,
                    wrappedlockkey );
                if (Trace.isTracing(104))
                {
                	Trace.println(104,"The WrappedLockkey has been  successfully saved to the file and verified");
    			}
            }
            catch( IOException exception )
            {
            	if (Trace.isTracing(79))
                {
                	Trace.println(79,"IOException from the file"+ m_LockKeyFile.getName());
                	Trace.printStackTrace(79, exception);
    			}
               
                throw new IOException();
            }
            catch( FileNotVerifiedException exception )
            {
                if (Trace.isTracing(79))
                {
                	Trace.println(79,"Failed to verify the file "+ m_LockKeyFile.getName() + "throwing back the FileNotVerifiedException");
    			}
               
                throw new FileNotVerifiedException( m_LockKeyFile.getName() );
            }
        }
    }

    /**
     * Verify the saved contents of the file to check if they have been saved
     * properly or not.
     * 
     * @param saID
     *            representing the StorageArrayID
     * @param saUserLabel
     *            representing the storage array user label
     * @param timeStamp
     *            representing the time stamp of the Lock Key
     * @param wrappedLockKey
     *            Lock Key
     * 
     * @throws IOException
     *             , FileNotVerifiedException
     */
    private void verify(final String saID, final String saUserLabel,
        final String timeStamp,final WrappedLockKey wrappedLockKey) throws IOException,
        FileNotVerifiedException, UnreadableKeyException
    {
        boolean isVerified = false;

        try
        {
            // The getters read the file back on first use
            if( Objects.equals( saID, getSAID() ) && Objects.equals( saUserLabel, getSAUserLabel() )
                && timeStamp.equals( getTimeStamp() )
                && Utilities.getStringFromUTF8EncodedBytes(wrappedLockKey
                .getLockKeyID()).equals(Utilities.getStringFromUTF8EncodedBytes(getWrappedLockKey().getLockKeyID()))
                && Utilities.getStringFromUTF8EncodedBytes(wrappedLockKey
                   .getWrappedLockKey()).equals(Utilities.getStringFromUTF8EncodedBytes(getWrappedLockKey().getWrappedLockKey()))  )
            {
                isVerified = true;
            }
        }
        catch( IOException exception )
        {
        	if (Trace.isTracing(79))
        	{
        		Trace.println(79,"IOException while reading from the file");
        	}
            throw new IOException();
	        
        }
        if (!isVerified)
        {
            if (Trace.isTracing(79))
        	{
        		Trace.println(79,"Failed to verify the file "+ m_LockKeyFile.getName());
        	}
        	throw new FileNotVerifiedException( m_LockKeyFile.getName() );
        }
    }

    /**
     * Read from the Lock Key file when the WrappedLockKey was e ther saved or
     * being restored.
     * 
     * @throws IOException
     *             , UnreadableKeyException
     */
    private void readFromLockKeyFile() throws IOException,
        UnreadableKeyException
    {
   	 DocumentBuilder builder = null;
   	 Document doc = null;
   	 DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
     factory.setIgnoringElementContentWhitespace(true);
     factory.setValidating(true); 
     
     if (Trace.isTracing(104))
	 {
		Trace.println(104,"Inside the readFromlockKeyFile method ---Reading from the lockkey file" + m_LockKeyFile.getName());
	 }
     try
     {
           // The file's DTD is internal, so external entities are never needed
           factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
           factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
           builder = factory.newDocumentBuilder();   
           //If SAX parser encounters an error, it will throw an exception when it reads from the file
           //SAX parser treats warnings and errors differently.
           //Warnings do not always indicate insufficient data, grammar errors, wrong encoding,
           //or other match to what should be expected. In many cases, they indicate the use of a feature
           //for which no grammar is available,or an inconsistency between internal and external DTD subsets.
           //They are reported, but parsing continues. On the other hand, errors break the rules.
           //So Adding an ErrorHandler to check for any warnings and errors while reading from the file and 
           //if this callback method is invoked by the SAX parser, it then needs to be forced to throw the exception.        
          builder.setErrorHandler(new ErrorHandler() {
               public void warning(SAXParseException exception) throws SAXException {
                   
                   if (Trace.isTracing(79))
               	   {
               		Trace.println(79,"Warning reported after while reading from the file at line"+ exception.getLineNumber() + "." + exception.getMessage());
               	   }
                   throw new SAXException();
               }
            
           public void error(SAXParseException exception) throws SAXException {
        	    if (Trace.isTracing(79))
                {
                	Trace.println(79,"Error reported after while reading from the file at line"+ exception.getLineNumber() + "." + exception.getMessage());
                }
                throw new SAXException();
               
            }
            public void fatalError(SAXParseException exception) throws SAXException {
                if (Trace.isTracing(79))
                {
                	Trace.println(79,"Fatal error reported after while reading from the file at line"+ exception.getLineNumber() + "." + exception.getMessage());
                }
                throw new SAXException();
                
            }
       }); 
           
     }
     catch (ParserConfigurationException parserException)
     {
    	if (Trace.isTracing(79))
         {
         	Trace.println(79,"Exception reported after while reading from the file" + parserException.getMessage());
         }
         throw new IOException();
     }
    	
        try
        {         	
        
        	doc = builder.parse(m_LockKeyFile);   
           //Create a hierarchical reprentation of the NodeList
           Node root = doc.getDocumentElement(); 

           //Parse the WrappedLockKey from the FIle
            parseLockKeyXML(root);
            
            //Set this to true, to ensure that the file is not read for ther next time.
            m_IsFileRead = true;
            
            if (Trace.isTracing(104))
       	    {
       		    Trace.println(104,"The lockkey has been successfully read");
       	    }
        }
        catch( SAXException saxException )
        {
           	 if (Trace.isTracing(79))
             {
             	Trace.println(79,"Exception occurred while reading from the file " + saxException.getMessage());
             }
             throw new IOException();
       
        }
    }

    /**
     * Traverse the NodeList. Check for the tags, if the match, get the value and
     * store them.
     * 
     * @param child
     */
    public void traverseNode(final Node child)
    {
        
        if( child.getNodeType() == Node.ELEMENT_NODE )
        {
            if( null != child.getFirstChild() )
            {
            	if (child.getNodeName().equals(Resource.getString("XML_SECURITY_LOCK_KEY_TAG")) //$NON-NLS-1$
                		|| child.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_TAG")) //$NON-NLS-1$
                		|| child.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_LIST_TAG")) //$NON-NLS-1$
                		|| child.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_V2_TAG")) //$NON-NLS-1$
        		)
                {
                    NodeList subChilds = child.getChildNodes();
                    for( int i = 0; i < subChilds.getLength(); i++ )
                    {
                        Node node = subChilds.item( i );
                        traverseNode(node);
                    }
                }
            	else if (child.getNodeName().equals(Resource.getString("XML_LOCK_KEY_VERSION_TAG")))
            	{
            		m_LockKeyVersion =child.getFirstChild().getNodeValue();
            	}
                else if( child.getNodeName().equals(Resource.getString("XML_SAID_TAG")) ) //$NON-NLS-1$
                {
                    m_StorageArrayID = child.getFirstChild().getNodeValue();
                }
                else if( child.getNodeName().equals(Resource.getString("XML_SAUSERLABEL_TAG")) ) //$NON-NLS-1$
                {
                    m_StorageArrayUserLabel =
                        child.getFirstChild().getNodeValue();
                }
                else if( child.getNodeName().equals(Resource.getString("XML_TIMESTAMP_TAG")) ) //$NON-NLS-1$
                {
                    m_TimeStamp = child.getFirstChild().getNodeValue();
                }
                else if( child.getNodeName().equals(Resource.getString("XML_LOCK_KEY_ID_TAG")) ) //$NON-NLS-1$
                {
                	if (m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_VERSION_VALUE")))
                	{
                		m_LockKeyIDList.add( child.getFirstChild().getNodeValue() );                                       
                    }
                    
                }
                else if( child.getNodeName().equals(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG")) ) //$NON-NLS-1$
                {
                	//For the obsolete version 1 file, the logic is simple
                	if (m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_VERSION_VALUE")))
                	{
                             m_EncryptedLockKeyIDList.add( child.getFirstChild().getNodeValue() );
                	}
                }
                //For the version 2 of lockkey file
                else if( child.getNodeName().equals(Resource.getString("XML_LOCK_KEY_ID_V2_TAG")) ) //$NON-NLS-1$
                {
                   
                   m_LockKeyIDList.add( child.getFirstChild().getNodeValue() );
                    
                }
                else if( child.getNodeName().equals(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_V2_TAG")) ) //$NON-NLS-1$
                {
                   
                    m_EncryptedLockKeyIDList.add( child.getFirstChild().getNodeValue() );
                }
                else if( child.getNodeName().equals(Resource.getString("XML_CRC_LOCK_KEY_ID_TAG")) ) //$NON-NLS-1$
                {
                	
                    m_CRC_LockKeyIDList.add( child.getFirstChild().getNodeValue() );
                }
                else if( child.getNodeName().equals(Resource.getString("XML_CRC_ENCRYPTED_WRAPPED_LOCK_KEY_TAG")) ) //$NON-NLS-1$
                {
                	
                    m_CRC_EncryptedLockKeyIDList.add( child.getFirstChild().getNodeValue() );
                }

            }
        }

    }

    /**
     * Reads the file only if it has not been already read and then return the
     * StorageArrayID value
     * 
     * @return String
     * @throws UnreadableKeyException
     */
    String getSAID() throws IOException, UnreadableKeyException
    {
        if (Trace.isTracing(104))
        {
        	Trace.println(104,"Inside getSAID method");
        }
        if( !m_IsFileRead )
        {
            readFromLockKeyFile();
        }
        return m_StorageArrayID;
    }

    /**
     * Reads the file only if it has not been already read and then return the
     * StorageArrayUserLabel value
     * 
     * @return String
     * @throws UnreadableKeyException
     */
    String getSAUserLabel() throws IOException, UnreadableKeyException
    {
        if (Trace.isTracing(104))
        {
        	Trace.println(104,"Inside getSAUserLabel method");
        }
        if( !m_IsFileRead )
        {
            readFromLockKeyFile();
        }
        return m_StorageArrayUserLabel;
    }

    /**
     * Reads the file only if it has not been already read and then return the
     * TimeStamp value
     * 
     * @return String
     * @throws UnreadableKeyException
     */
    String getTimeStamp() throws IOException, UnreadableKeyException
    {
        if (Trace.isTracing(104))
        {
        	Trace.println(104,"Inside getTimeStamp method");
        }
        if( !m_IsFileRead )
        {
            readFromLockKeyFile();
        }
        return m_TimeStamp;

    }

    /**
     * Reads the file only if it has not been already read and then return the
     * WrappedLockKey value
     * 
     * @return WrappedLockKey
     * @throws UnreadableKeyException
     */
    public WrappedLockKey getWrappedLockKey() throws IOException,
        UnreadableKeyException
    {
    	if (Trace.isTracing(104))
        {
        	Trace.println(104,"Inside getWrappedLockKey method");
        }
        if( !m_IsFileRead )
        {
            readFromLockKeyFile();
        }
        return m_WrappedLockKey;
    }

    /**
     * Get the File Object pointing to the Lock Key File
     * 
     * @return File pointing to the Lock Key file
     */
    public File getLockKeyFile()
    {
    	if (Trace.isTracing(104))
        {
    		Trace.println(104,"Inside getLockKeyFile method and the filepath is " +m_LockKeyFile.getAbsolutePath() );
        }
        return m_LockKeyFile;
    }

    /**
     * Parses the XML file looking for all the nodes and stores them
     * 
     * @param root
     *            representing the root node of the xml file
     * @throws UnsupportedEncodingException 
     * @throws UnreadableKeyException 
     */
    private void parseLockKeyXML(final Node root) throws UnsupportedEncodingException, UnreadableKeyException
    {
       traverseNode(root);
 
       //Check if Atleast one lockKeyID exists. Since there are redundant LockKeys,
       //Pick the one that is valid if any of the one is corrupted.
       if (!m_LockKeyIDList.isEmpty() && !m_EncryptedLockKeyIDList.isEmpty())
       {
              if (m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_VERSION_VALUE")))
              {
	            	 m_WrappedLockKey =
	                     new WrappedLockKey();
	
	            	 m_WrappedLockKey
	                   .setLockKeyID(Utilities.getUTF8EncodedBytes(m_LockKeyIDList.get(0))); 
	                 
	              m_WrappedLockKey.setWrappedLockKey(HexStringToByte(m_EncryptedLockKeyIDList.get(0)));
	              
              }
              if (m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_FILE_SECOND_VERSION_VALUE")))
              {
	            	 m_WrappedLockKey =getCrcCheckedWrappedLockKey(m_LockKeyIDList,m_EncryptedLockKeyIDList,
	            			 m_CRC_LockKeyIDList,m_CRC_EncryptedLockKeyIDList);
              }
           
             
       }
    }
    
    private byte[] HexStringToByte(String hexString)
	  {
		    byte[] bytes = new byte[ hexString.length() / 2 ];
		    for( int i = 0; i < bytes.length; i++ )
		    {
		        bytes[i] = (byte)Integer.parseInt(hexString.substring( 2 * i, 2 * i + 2 ), 16 );
		    }
		    return bytes;
	  }
    
    private WrappedLockKey getCrcCheckedWrappedLockKey(List<String> lockKeyID, List<String> encryptedLockKey, 
    		List<String> crc_Lockkeyid, List<String> crc_encryptedLockkey) throws UnsupportedEncodingException,UnreadableKeyException
    {
        	String lockkeyID = null;
        	String encryptedlockkey = null;
        	WrappedLockKey wrappedLockKey = null;
        	boolean crcCheckResult = false;
        	for (int index=0;index<lockKeyID.size();index++)
        	{
        		
        		String lockkey = lockKeyID.get(index);
        	    if((crc_Lockkeyid.get(index)).equalsIgnoreCase(getCalculatedCRC( Utilities.getUTF8EncodedBytes( lockkey )))) 
        	    {
        	    	lockkeyID=lockkey;
        	    	crcCheckResult = true;
        	    	break;
        	    }
        	}
        	
        	if (crcCheckResult == false)
            {
            	throw new UnreadableKeyException(1);
            }
        	
        	crcCheckResult = false;
        	for (int index=0;index<encryptedLockKey.size();index++)
        	{
        		
        		String encryptedlock =  encryptedLockKey.get(index);
        		
        		if((crc_encryptedLockkey.get(index)).equalsIgnoreCase(getCalculatedCRC(HexStringToByte(encryptedlock)))) 
        	    {
        			encryptedlockkey=encryptedlock;
        			crcCheckResult = true;
        			break;
        	    }
        	}
        	
        	if (crcCheckResult == false)
            {
            	throw new UnreadableKeyException(2);
            }
        
        	wrappedLockKey = new WrappedLockKey();
    		wrappedLockKey.setLockKeyID(Utilities.getUTF8EncodedBytes(lockkeyID));
    		wrappedLockKey.setWrappedLockKey(HexStringToByte(encryptedlockkey));
    		
        
    	return wrappedLockKey;
    }
    
    private String getCalculatedCRC(byte[] key)
    {
    
    	Checksum checksum = new CRC32();
    	// update the current checksum with the specified array of bytes
    	checksum.update(key, 0, key.length);
    	// get the current checksum value
    	return String.valueOf((checksum.getValue()));
    	  
    }
    
  
}
