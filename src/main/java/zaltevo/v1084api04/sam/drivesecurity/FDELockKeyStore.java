/*
 * Builds an XML lock key file from a WrappedLockKey plus optional storage array details, writes it
 * to disk, then parses it back with a validating parser to confirm that what was written can be
 * read. saveAndVerifyWrappedLockKey builds the DOM, writes the declaration and DOCTYPE by hand
 * before each transform, and may also write a copy into the default data directory. Reading is
 * lazy: the first call to any of the getters runs readFromLockKeyFile, which fills the instance
 * fields through traverseNode and parseLockKeyXML and then sets m_IsFileRead so later getters
 * reuse the cached values. Files of the second version carry two redundant ID and key pairs, each
 * with a CRC32 value, so the reader can skip a damaged pair.
 */
package zaltevo.v1084api04.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.symbol.WrappedLockKey;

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

/*
 * This class helps to create the lockkey file and read from it.
 */
public class FDELockKeyStore
{
    /**
     * Supplies the array world wide name and user label for the file; when it is null the SAID and
     * label elements are written empty.
     */
    private StorageArrayInfo m_StorageArrayInfo;
    /**
     * Key rebuilt from the parsed file; stays null when the file holds no ID or key entries or has
     * a version matching neither known value.
     */
    private WrappedLockKey m_WrappedLockKey;
    /**
     * Target of the write and source of every read; the save method may replace it with a
     * time-stamped name inside the default directory.
     */
    private File m_LockKeyFile;
    private String m_StorageArrayUserLabel;
    private String m_StorageArrayID;
    private String m_TimeStamp;
    private String m_LockKeyVersion;
    /**
     * Set only after a parse completes without error; once true, no getter parses the file again.
     */
    private boolean m_IsFileRead;
    private static final String SEPARATOR = System.getProperty("file.separator");
    private static final String DIR_NAME = "securityLockKey";
    /**
     * Default directory for lock key files, built from the zaltevo.datadir system property; exact
     * string comparison against a file's parent path decides which save branch runs.
     */
    private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;
    /**
     * Used to make file names unique; kk is the 1 to 24 hour field, so names carry year, month,
     * day, hour, minute and second joined by underscores.
     */
    private static final String DATE_FORMAT_STRING = "yyyy_MM_dd_kk_mm_ss";
    private static final String UNDER_SCORE = "_";
    private static final String DOT_CHARACTER = ".";
    /**
     * Stripped from a name and put back after the time stamp when a conflicting file already
     * exists.
     */
    private static final String DEFAULT_EXTENSION = DOT_CHARACTER + Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
    /**
     * Count of identical ID and key pairs written under the list tag, so one damaged pair can be
     * skipped on reading.
     */
    private static final int NUMBER_OF_REDUNDANT_LOCKKEYID_PAIRS = 2;
    
    /**
     * The four lists are filled by traverseNode in document order, so index i of each list comes
     * from the same pair element.
     */
    private List<String> m_LockKeyIDList = new ArrayList<String>();
    private List<String> m_EncryptedLockKeyIDList = new ArrayList<String>();
    private List<String> m_CRC_LockKeyIDList = new ArrayList<String>();
    private List<String> m_CRC_EncryptedLockKeyIDList = new ArrayList<String>();
    /**
     * Created once per instance in the constructor if absent.
     */
    private File m_Directory = new File(DEFAULT_PATH + SEPARATOR);
    
   
 /**
  * This is the constructor used while creating a lockkey file
  * @param lockKeyFile
  */
    public FDELockKeyStore(
            File lockKeyFile)
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside the FDELockKeyStore constructor");
        }
        // Only the path is stored here; nothing is read or written until a save or a getter runs.
        this.m_LockKeyFile = lockKeyFile;
        
        try
        {
	        // mkdir creates only the last directory level, so the data directory must already
	        // exist; a false return is not checked and only a SecurityException is traced.
	        if(!m_Directory.exists())
	        {
	            m_Directory.mkdir();
	        }
        }
        catch(SecurityException ex)
        {
            if (Trace.isTracing(104))
            {
                Trace.println(104, "Could not create the directory"+ex.getMessage());
            }
        }
    }
    
    
    
    /**
     * This method sets the StorageArrayInfo object which contains the SAID and user label information
     * @param storageArrayInfo
     */
    public void setStorageArrayInfo(
            StorageArrayInfo storageArrayInfo)
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside the setStorageArrayInfo method");
        }
        // Must be set before saveAndVerifyWrappedLockKey if the SAID and label should appear in
        // the file.
        this.m_StorageArrayInfo = storageArrayInfo;
    }
    
    
    
    /**
     * This is the method which exports the wrapped lock key to file and verifies it
     * @param lockKey
     * @throws IOException
     * @throws FileNotVerifiedException
     * @throws UnreadableKeyException
     */
    public void saveAndVerifyWrappedLockKey(
            WrappedLockKey lockKey)
    throws IOException, FileNotVerifiedException, UnreadableKeyException 
    {
        /*
         * This method will have three parts
         * 1. The method will export the lockkey out to the file
         * 2. It will then read the file back through the readFromLockKeyFile method to populate the field values
         * 3. It compares the populated values to the values written in step 1. 
         */
        String SAID = null;
        // SAID and SAUserLabel stay null without array info, and timeStamp is set below; all three
        // are handed to verify to compare with what is read back.
        String SAUserLabel = null;
        String timeStamp = null;
        
        OutputStreamWriter fileOutputStreamWriter = null;
        OutputStreamWriter tempfileOutputStreamWriter = null;
        
        // Builds the file name suffix for existing files, not the timestamp stored inside the XML.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_FORMAT_STRING);
        
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside the saveAndVerifyWrappedLockKey method ---"+
               "The WrappedLockkey need to be saved to the file and verified");
        }
        
        // Creates the Document object which will be used to build the xml document
         DocumentBuilder docBuilder = null ;
         try
        {
             docBuilder = factory.newDocumentBuilder();
        }
        catch (ParserConfigurationException pce)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "An exception has occurred"+pce.getMessage());
            }
            // Parser setup failure is traced and rethrown as a bare IOException with no message or
            // cause.
            throw new IOException();
        }
        
       
        Document xmlDocument = docBuilder.newDocument(); 
        
          // Creates the TransformerFactory which will be used to export the xml out to the file
         TransformerFactory transformerFactory = TransformerFactory.newInstance();
         
         /*
          * The below statements will help to construct the lockkey file.
          */
         Element element = xmlDocument.createElement(Resource.getString("XML_SECURITY_LOCK_KEY_TAG"));
         //Lockkey version
         Element version = xmlDocument.createElement(Resource.getString("XML_LOCK_KEY_VERSION_TAG"));
         // New files are always tagged with the second version value, which makes the reader use
         // the CRC-checked pairs.
         version.appendChild(xmlDocument.createTextNode(Resource.getString("XML_LOCK_KEY_FILE_SECOND_VERSION_VALUE")));
         element.appendChild(version);
         
         // Array ID is written as a string made by SamUtilities.byteToString from the world wide
         // name bytes.
         if(null != m_StorageArrayInfo)
         {
            // SAID tag 
            Element SA_ID = xmlDocument.createElement(Resource.getString("XML_SAID_TAG"));
            // Creates the ID child element 
            SAID = SamUtilities.byteToString(m_StorageArrayInfo.getWorldWideName(),false);
            SA_ID.appendChild(xmlDocument.createTextNode(SAID));
            element.appendChild(SA_ID);
            
            // SAUserLabel tag 
            Element SA_userLabel = xmlDocument.createElement(Resource.getString("XML_SAUSERLABEL_TAG"));
            SAUserLabel = m_StorageArrayInfo.getUserAssignedLabel();
            SA_userLabel.appendChild(xmlDocument.createTextNode(SAUserLabel));
            element.appendChild(SA_userLabel);
         }
         else
         {
            // Empty elements have no child node, so traverseNode skips them and getSAID and
            // getSAUserLabel later return null, matching the null values passed to verify.
            element.appendChild(xmlDocument.createElement(Resource.getString("XML_SAID_TAG")));
            element.appendChild(xmlDocument.createElement(Resource.getString("XML_SAUSERLABEL_TAG")));
         }
         
         //Timestamp tag
         DateFormat tfmt = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
         // The time stamp uses the default locale with a short date and a long time; verify
         // compares its text exactly, so it must survive the write and parse unchanged.
         Element timestamp = xmlDocument.createElement(Resource.getString("XML_TIMESTAMP_TAG"));
         //Creates the time stamp child
         timeStamp = tfmt.format(new Date());
         timestamp.appendChild(xmlDocument.createTextNode(timeStamp));
         element.appendChild(timestamp);
         
         //WrappedLockKey
         Element wrappedLockKeyTag =  xmlDocument.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_TAG"));
         //LockKeyId
         Element lockKeyID = xmlDocument.createElement(Resource.getString("XML_LOCK_KEY_ID_TAG"));
         // The single legacy ID and key element is still written; readers of the second version
         // ignore it and use the redundant pairs below.
         lockKeyID.appendChild(xmlDocument.createTextNode(Utilities.getStringFromUTF8EncodedBytes(lockKey.getLockKeyID())));
         //Encrypted Wrapped LockKey
         Element encryptedLockKeyID = xmlDocument.createElement(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG"));
         // The wrapped key bytes are stored as text from byteToString, which HexStringToByte must
         // be able to turn back into the same bytes.
         encryptedLockKeyID.appendChild(xmlDocument.createTextNode(SamUtilities.byteToString(lockKey.getWrappedLockKey(),false)));
         
         wrappedLockKeyTag.appendChild(lockKeyID);
         wrappedLockKeyTag.appendChild(encryptedLockKeyID);
         
         element.appendChild(wrappedLockKeyTag);
         
         // Adding the lockkey file second version related tags
         Element wrappedLockKeyListTag = xmlDocument.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_LIST_TAG"));
         
         // Each pair holds the ID, the CRC of the ID's raw bytes, the key text and the CRC of the
         // raw key bytes; both pairs are identical when written.
         for ( int i = 0; i < NUMBER_OF_REDUNDANT_LOCKKEYID_PAIRS; i++)
         {
             Element wrappedLockKeyPairTag = xmlDocument.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_V2_TAG"));
             //LockKeyId
             Element lockKeyIDTag = xmlDocument.createElement(Resource.getString("XML_LOCK_KEY_ID_V2_TAG"));
             lockKeyIDTag.appendChild(xmlDocument.createTextNode(Utilities.getStringFromUTF8EncodedBytes(lockKey.getLockKeyID())));
             //CRC_LockKeyId
             Element crcLockKeyID = xmlDocument.createElement(Resource.getString("XML_CRC_LOCK_KEY_ID_TAG"));
             // CRC is taken over the original ID bytes, which the reader reproduces by UTF-8
             // encoding the ID text, so the ID bytes must round-trip through UTF-8.
             crcLockKeyID.appendChild(xmlDocument.createTextNode(getCalculatedCRC(lockKey.getLockKeyID())));
             //Encrypted Wrapped LockKey
             Element crcWrappedLockKeyTag = xmlDocument.createElement(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_V2_TAG"));
             crcWrappedLockKeyTag.appendChild(xmlDocument.createTextNode(SamUtilities.byteToString(lockKey.getWrappedLockKey(),false)));
             //CRC Encrypted Wrapped LockKey
             Element crcEncryptedLockKeyTag =  xmlDocument.createElement(Resource.getString("XML_CRC_ENCRYPTED_WRAPPED_LOCK_KEY_TAG"));
             crcEncryptedLockKeyTag.appendChild(xmlDocument.createTextNode(getCalculatedCRC(lockKey.getWrappedLockKey())));
             
             wrappedLockKeyPairTag.appendChild(lockKeyIDTag);
             wrappedLockKeyPairTag.appendChild(crcLockKeyID);
             wrappedLockKeyPairTag.appendChild(crcWrappedLockKeyTag);
             wrappedLockKeyPairTag.appendChild(crcEncryptedLockKeyTag);
             
             wrappedLockKeyListTag.appendChild(wrappedLockKeyPairTag);
         }
         
         element.appendChild(wrappedLockKeyListTag);
         
         // The root element is attached last, after all of its children are built.
         xmlDocument.appendChild(element);
      
         try
         {
             // Creates the Tranformer object which can be used for export the xml document
             Transformer xmlTransformer = transformerFactory.newTransformer();
        
             // Indentation adds whitespace text between elements; the validating reader ignores it
             // through setIgnoringElementContentWhitespace.
             xmlTransformer.setOutputProperty(OutputKeys.INDENT, "yes");
             // The transformer's own declaration is suppressed because each writer below first
             // writes the XML declaration and a DOCTYPE with the internal DTD by hand, which the
             // validating reader needs.
             xmlTransformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
            
         // Null when the file was given as a bare name with no parent directory, which selects the
         // last branch below.
         String exportFilePath = m_LockKeyFile.getParent();
        
          /*
           * If the directory picked for exporting the file is other than the default one then
           * it will also write a copy of the file to the default path, renaming the copy by adding
           * the date if a file of that name already exists there.
           * If the default directory is picked and the file exists, the file is renamed by adding the date.
           */
         if(null != exportFilePath)
         {
            // Exact string comparison: a parent path spelled differently from DEFAULT_PATH, even
            // if it names the same directory, takes this branch and gets an extra copy in the
            // default directory.
            if(!exportFilePath.equals(DEFAULT_PATH))
            {
                String fileName = m_LockKeyFile.getName();
                File defaultLockkeyfile = new File(DEFAULT_PATH+SEPARATOR+fileName);
                   
              // An existing copy in the default directory is never overwritten; the new copy gets
              // a time-stamped name instead.
              if(defaultLockkeyfile.exists())
               {
                  
                   // replace removes every occurrence of the extension text, not just a trailing
                   // one, before the underscore, time stamp and extension are appended.
                   String tempFileName =  fileName.replace(DEFAULT_EXTENSION, "");
                   fileName = tempFileName+UNDER_SCORE+formatter.format(new Date())+DEFAULT_EXTENSION;
                   defaultLockkeyfile = new File(DEFAULT_PATH+SEPARATOR+fileName);
               }
                // Writes the same declaration, DOCTYPE and document as the main file, but into the
                // default directory copy.
                tempfileOutputStreamWriter = new OutputStreamWriter(new FileOutputStream(defaultLockkeyfile),"UTF8");
                tempfileOutputStreamWriter.append(Resource.getString("XML_DECLARATION")+System.getProperty("line.separator"));
                tempfileOutputStreamWriter.append(MessageFormat.format(Resource.getString("DOCTYPE_DECLARATION"), 
                                     Resource.getString("INTERNAL_DTD_DECLARATION_VERSION_2"))+System.getProperty("line.separator"));
                StreamResult result_tempLockKeyFile = new StreamResult(tempfileOutputStreamWriter);
                xmlTransformer.transform(new DOMSource(xmlDocument), result_tempLockKeyFile);
            }
            
            else
            {
              // With the default directory picked, no second copy is made; an existing file is
              // kept by moving the write target to a time-stamped name.
              if(m_LockKeyFile.exists())
              {
                   String fileName = m_LockKeyFile.getName();
                   File defaultLockkeyfile = new File(DEFAULT_PATH+SEPARATOR+fileName);
                   
                   String tempFileName =  fileName.replace(DEFAULT_EXTENSION, "");
                   fileName = tempFileName+UNDER_SCORE+formatter.format(new Date())+DEFAULT_EXTENSION;
                   // From here on the save, the read-back and any error message use this new name.
                   m_LockKeyFile = new File(DEFAULT_PATH+SEPARATOR+fileName);
              }
            }
         }
    else
    {
            // With no parent path the copy goes to the default directory, and the main write below
            // still goes to the bare name as given.
            String fileName = m_LockKeyFile.getName();
            File lockkeyfile = new File(DEFAULT_PATH+SEPARATOR+fileName);
              
            if(lockkeyfile.exists())
            {
                   String tempFileName =  fileName.replace(DEFAULT_EXTENSION, "");
                   fileName = tempFileName+UNDER_SCORE+formatter.format(new Date())+DEFAULT_EXTENSION;
                   lockkeyfile = new File(DEFAULT_PATH+SEPARATOR+fileName);
            }
            tempfileOutputStreamWriter = new OutputStreamWriter(new FileOutputStream(lockkeyfile),"UTF8");
            tempfileOutputStreamWriter.append(Resource.getString("XML_DECLARATION")+System.getProperty("line.separator"));
            tempfileOutputStreamWriter.append(MessageFormat.format(Resource.getString("DOCTYPE_DECLARATION"), 
                                         Resource.getString("INTERNAL_DTD_DECLARATION_VERSION_2"))+System.getProperty("line.separator"));
            StreamResult result_tempLockKeyFile = new StreamResult(tempfileOutputStreamWriter);
            xmlTransformer.transform(new DOMSource(xmlDocument), result_tempLockKeyFile);     
     
        } 
        /*
         * Exporting the xml to the file
         */
        fileOutputStreamWriter = new OutputStreamWriter(new FileOutputStream(m_LockKeyFile),"UTF8");
        
        // Same header order as the copies: the declaration first, then the DOCTYPE with the
        // internal DTD, then the transformed document.
        fileOutputStreamWriter.append(Resource.getString("XML_DECLARATION")+System.getProperty("line.separator"));
        fileOutputStreamWriter.append(MessageFormat.format(Resource.getString("DOCTYPE_DECLARATION"), 
                                         Resource.getString("INTERNAL_DTD_DECLARATION_VERSION_2"))+System.getProperty("line.separator"));
         
        StreamResult result_lockKeyFile = new StreamResult(fileOutputStreamWriter);
        // A TransformerException from any of the transforms is traced and rethrown as a bare
        // IOException.
        xmlTransformer.transform(new DOMSource(xmlDocument), result_lockKeyFile);
        
         }
        catch (TransformerException transB) 
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "An exception has occurred"+transB.getMessage());
            }
            throw new IOException();
        }
        finally
        {
            try
            {
                if(null != fileOutputStreamWriter)
                {
                    fileOutputStreamWriter.flush();
                    fileOutputStreamWriter.close();
                }
                
                // Both writers are flushed and closed before the read-back that follows, so the
                // parser sees the complete file.
                if(null != tempfileOutputStreamWriter)
                {
                    tempfileOutputStreamWriter.flush();
                    tempfileOutputStreamWriter.close();
                }
             
            
            // Reads the saved wrapped lockkey from the file and compares it
            verify(SAID,SAUserLabel,timeStamp,lockKey);
            
            if (Trace.isTracing(104))
            {
                Trace.println(104, "The WrappedLockkey has been  successfully saved to the file and verified");
            }
            
            }
            catch(IOException ioexcep)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "IOException from the file"+m_LockKeyFile.getName());
                    Trace.printStackTrace(79, ioexcep);
                }
                // An IOException during closing or verifying is replaced by a new IOException
                // without a cause; the stack trace is only available through tracing.
                throw new IOException();
            }
            catch(FileNotVerifiedException fileVerifyException)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Failed to verify the file "+m_LockKeyFile.getName()+
                        "throwing back the FileNotVerifiedException");
                }
                // Rethrown with only the current file name, which may be the time-stamped name
                // chosen above.
                throw new FileNotVerifiedException(m_LockKeyFile.getName());
            }
        }
    }
    /**
     * This method is used to retreive the lockkey from the file using the readFromLockKeyFile method and then verify it.
     * @param SAID
     * @param SAUserLabel
     * @param timeStamp
     * @param lockKey
     * @throws IOException
     * @throws FileNotVerifiedException
     * @throws UnreadableKeyException 
     */
    private void verify(
            String SAID,
            String SAUserLabel,
            String timeStamp,
            WrappedLockKey lockKey) throws IOException,
            FileNotVerifiedException, UnreadableKeyException
    {
        // The check passes only when all five values match; any mismatch leaves this false and
        // leads to FileNotVerifiedException.
        boolean isVerified = false;
        
        // The first getter call parses m_LockKeyFile; the remaining getters reuse the cached
        // fields. SAID and label are compared in a null-safe way because both are null when no
        // array info was set.
        try
        {
            /*
             * Compares the values that were written with the ones populated
             * from file using the readFromLockKeyFile method
             */
            // SAID and user label are absent when no storage array info was set
            if(null == SAID ? null == this.getSAID() : SAID.equals(this.getSAID()))
           {
               if(null == SAUserLabel ? null == this.getSAUserLabel() : SAUserLabel.equals(this.getSAUserLabel()))
               {
                   // timeStamp is never null here because the save method always formats one
                   // before calling verify.
                   if(timeStamp.equals(this.getTimeStamp()))
                   {
                       // The expected and parsed IDs are both decoded as UTF-8 text and compared
                       // as strings.
                       if((Utilities.getStringFromUTF8EncodedBytes(lockKey.getLockKeyID())).
                               equals(Utilities.getStringFromUTF8EncodedBytes(this.getWrappedLockKey().getLockKeyID())))
                       {
                           // The key bytes are compared by decoding both sides as UTF-8 text, so a
                           // parsed key of the wrong length or content fails here.
                           if((Utilities.getStringFromUTF8EncodedBytes(lockKey.getWrappedLockKey())).
                               equals(Utilities.getStringFromUTF8EncodedBytes(this.getWrappedLockKey().getWrappedLockKey())))
                           {
                               isVerified = true;
                           }
                       }
                    }
               }
           }
            // Reached with a mismatch or with no parsed key; a null parsed key makes the calls
            // above throw rather than reach this check.
            if(false == isVerified)
            {
                if (Trace.isTracing(79))
                {
                    Trace.println(79, "Failed to verify the file "+m_LockKeyFile.getName());
                }
                throw new FileNotVerifiedException(m_LockKeyFile.getName());
            }
        }
       catch(IOException e)
       {
           if (Trace.isTracing(79))
           {
               Trace.println(79, "IOException while reading from the file");
           }
           // A read failure is traced and rethrown as a bare IOException; UnreadableKeyException
           // from a CRC failure passes through unchanged.
           throw new IOException();
       }
    }
    
   
    /* This is method which can be used to read the lockkey file
     * @throws IOException
     * @throws UnreadableKeyException 
     */
     private void readFromLockKeyFile() throws IOException, UnreadableKeyException {
   
         Element lockKeyFileElement = null;
         DocumentBuilder documentBuilder = null;
         // A new factory and parser are built on every read, with no state shared with the one
         // used for writing.
         DocumentBuilderFactory documentFactory = DocumentBuilderFactory.newInstance();
         
         // Dropping whitespace-only text between elements only works when the parser validates,
         // which is enabled on the next line.
         documentFactory.setIgnoringElementContentWhitespace(true);
         // Validation runs against the DTD written inline in the DOCTYPE by the save method, so a
         // file without it produces errors here.
         documentFactory.setValidating(true);
         
         if (Trace.isTracing(104)) {
                Trace.println(104, "Inside the readFromlockKeyFile method ---"+
                   "Reading from the lockkey file"+m_LockKeyFile.getName());
        }
          try {
                 // External entities are not resolved
                 documentFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                 // With both entity features off, the parser does not read external general or
                 // parameter entities.
                 documentFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                 documentBuilder = documentFactory.newDocumentBuilder();
                 //Configures the error handler
                 documentBuilder.setErrorHandler(new ErrorHandler() {

                     public void warning(SAXParseException e) throws SAXException {
                         if (Trace.isTracing(79)) {
                             Trace.println(79, "Warning reported after while reading from the file at line"
                                     + e.getLineNumber() + "." + e.getMessage());
                         }
                         // Every warning, error and fatal error is raised as a SAXException, so
                         // any validation problem aborts the parse and surfaces as an IOException.
                         throw new SAXException();
                     }

                     public void error(SAXParseException e) throws SAXException {

                         if (Trace.isTracing(79)) {
                             Trace.println(79, "Error reported after while reading from the file at line"
                                     + e.getLineNumber() + "." + e.getMessage());
                         }
                         throw new SAXException();
                     }

                     public void fatalError(SAXParseException e) throws SAXException {
                         if (Trace.isTracing(79)) {
                             Trace.println(79, "Fatal error reported after while reading from the file at line"
                                     + e.getLineNumber() + "." + e.getMessage());
                         }
                         throw new SAXException();
                     }
                 });
             } catch (ParserConfigurationException parserException) {
                 if (Trace.isTracing(79)) {
                     Trace.println(79, "Exception reported after while reading from the file"
                             + parserException.getMessage());
                 }
                 // A parser configuration failure is traced and rethrown as a bare IOException.
                 throw new IOException();
             }
        
            try {
                // Parsing failures reach the catch below; an I/O error opening the file propagates
                // directly as an IOException.
                lockKeyFileElement = documentBuilder.parse(m_LockKeyFile).getDocumentElement();
                /*
                 * This method will parse the document by traversing it recursively
                 */
                parseLockKeyXML(lockKeyFileElement);
                // Set only after the parse and extraction both succeed; after a failure, the next
                // getter call parses the file again.
                m_IsFileRead = true;
                if (Trace.isTracing(104)) {
                    Trace.println(104, "The lockkey has been successfully read");
                }
            } catch (SAXException saxEx) {
                if (Trace.isTracing(79)) {
                    Trace.println(79, "Exception occurred while reading from the file "+saxEx.getMessage());
                }
                throw new IOException();
            }
   }
    
	/**
	 * Walks the parsed tree depth first. Only the root, legacy key, list and pair tags are
	 * descended into; every other element with a child stores its first child's text in the
	 * matching field or list. Elements with no children, such as an empty SAID, and non-element
	 * nodes are ignored.
	 */
	public void traverseNode(Node node) {
		int index;
		NodeList children;
		if (node.getNodeType() == Node.ELEMENT_NODE) {
			// Both the recursion into containers and the reading of leaf text require at least one
			// child node.
			if (null != node.getFirstChild()) {
				if (!node.getNodeName().equals(Resource.getString("XML_SECURITY_LOCK_KEY_TAG"))
						&& !node.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_TAG"))
						&& !node.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_LIST_TAG"))
						&& !node.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_V2_TAG"))) {
					if (node.getNodeName().equals(Resource.getString("XML_LOCK_KEY_VERSION_TAG"))) {
						m_LockKeyVersion = node.getFirstChild().getNodeValue();
					} else if (node.getNodeName().equals(Resource.getString("XML_SAID_TAG"))) {
						m_StorageArrayID = node.getFirstChild().getNodeValue();
					} else if (node.getNodeName().equals(Resource.getString("XML_SAUSERLABEL_TAG"))) {
						m_StorageArrayUserLabel = node.getFirstChild().getNodeValue();
					} else if (node.getNodeName().equals(Resource.getString("XML_TIMESTAMP_TAG"))) {
						m_TimeStamp = node.getFirstChild().getNodeValue();
					} else if (node.getNodeName().equals(Resource.getString("XML_LOCK_KEY_ID_TAG"))) {
						// Legacy ID and key elements are kept only in first-version files. This
						// depends on the version element coming before them in document order, as
						// the save method writes it.
						if (m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_VERSION_VALUE"))) {
							m_LockKeyIDList.add(node.getFirstChild().getNodeValue());
						}
					} else if (node.getNodeName().equals(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG"))) {
						if (m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_VERSION_VALUE")))
							m_EncryptedLockKeyIDList.add(node.getFirstChild().getNodeValue());
					} else if (node.getNodeName().equals(Resource.getString("XML_LOCK_KEY_ID_V2_TAG"))) {
						// In the second version, each pair's ID, key and CRC values are appended
						// in the order the pairs appear, keeping the four lists index-aligned.
						m_LockKeyIDList.add(node.getFirstChild().getNodeValue());
					} else if (node.getNodeName().equals(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_V2_TAG"))) {
						m_EncryptedLockKeyIDList.add(node.getFirstChild().getNodeValue());
					} else if (node.getNodeName().equals(Resource.getString("XML_CRC_LOCK_KEY_ID_TAG"))) {
						m_CRC_LockKeyIDList.add(node.getFirstChild().getNodeValue());
					} else if (node.getNodeName().equals(Resource.getString("XML_CRC_ENCRYPTED_WRAPPED_LOCK_KEY_TAG"))) {
						m_CRC_EncryptedLockKeyIDList.add(node.getFirstChild().getNodeValue());
					}
				} else {
					// Children are visited in document order, so fields and lists fill in the
					// order the file lists them.
					children = node.getChildNodes();
					for (index = 0; index < children.getLength(); index++) {
						Node child = children.item(index);
						this.traverseNode(child);
					}
				}
			}
		}
	}
     
    /*
     * This method is used for getting the SAID value
     */
    String getSAID()
    throws IOException, UnreadableKeyException 
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside getSAID method");
        }
    
        // The first getter call triggers the parse; the other getters then return the cached
        // fields.
        if(false == m_IsFileRead)
        {
            readFromLockKeyFile();
        }
        return m_StorageArrayID;
    }
    
    /*
     * This method is used for getting the SAUserLabel value
     */
    String getSAUserLabel()
    throws IOException, UnreadableKeyException 
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside getSAUserLabel method");
        }
        
        if(false == m_IsFileRead)
        {
            readFromLockKeyFile();
        }
        
        return m_StorageArrayUserLabel;
    }
    
    /*
     * This method is used for getting the Timestamp value
     */
    String getTimeStamp()
    throws IOException, UnreadableKeyException 
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside getTimeStamp method");
        }
        
        if(false == m_IsFileRead)
        {
            readFromLockKeyFile();
        }
        
        return m_TimeStamp;
    }
    
    /*
     * This method used for getting the Wrapped Lockkey
     */
    public WrappedLockKey getWrappedLockKey()
    throws IOException, UnreadableKeyException
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside getWrappedLockKey method");
        }
        
        if(false == m_IsFileRead)
        {
            readFromLockKeyFile();
        }
        
        // May be null when the parsed file had no ID or key entries or its version matched neither
        // known value.
        return m_WrappedLockKey;
    }
    
    /*
     * This method used for getting the lockkey file path
     */
    public File getLockKeyFile()
    {
        if (Trace.isTracing(104))
        {
            Trace.println(104, "Inside getLockKeyFile method and the filepath is "+m_LockKeyFile.getAbsolutePath());
        }
        return m_LockKeyFile;
    }
 
	/**
	 * This method will parse the document.
	 * 
	 * @param lockKeyFileElement
	 * @throws UnsupportedEncodingException
	 * @throws UnreadableKeyException
	 */
    private void parseLockKeyXML(Node lockKeyFileElement) throws UnsupportedEncodingException, UnreadableKeyException {
       
        // Fills the fields and lists first; the key is built only from what the walk collected.
        traverseNode(lockKeyFileElement);
        
        // Without at least one ID and one key entry, m_WrappedLockKey stays null and no exception
        // is raised.
        if((!m_LockKeyIDList.isEmpty()) && (!m_EncryptedLockKeyIDList.isEmpty())){
            // First version: the first ID and key are taken without any CRC check.
            if(m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_VERSION_VALUE"))){
                m_WrappedLockKey = new WrappedLockKey();
                m_WrappedLockKey.setLockKeyID(Utilities.getUTF8EncodedBytes(m_LockKeyIDList.get(0)));
                m_WrappedLockKey.setWrappedLockKey(HexStringToByte(m_EncryptedLockKeyIDList.get(0)));
            }
            
            // Second version: CRC checks pick the ID and the key, and an UnreadableKeyException is
            // raised when either has no match.
            if(m_LockKeyVersion.equals(Resource.getString("XML_LOCK_KEY_FILE_SECOND_VERSION_VALUE"))){
                m_WrappedLockKey = getCrcCheckedWrappedLockKey(m_LockKeyIDList,m_EncryptedLockKeyIDList,
                        m_CRC_LockKeyIDList, m_CRC_EncryptedLockKeyIDList);
           }
            
        }
    }
    
    /**
     * Hex String to byte array
     * 
     * @param s
     */
    private byte[] HexStringToByte(String s) {
        // Each pair of hex digits becomes one byte, so an odd trailing character is dropped; for
        // example "0aFF" gives 2 bytes, 10 and -1.
        byte[] byte_out = new byte[s.length() / 2];
        for (int ii = 0; ii < byte_out.length; ii++) {
            // The (byte) cast wraps values above 127, so "FF" parses to 255 and is stored as -1; a
            // non-hex pair throws NumberFormatException.
            byte_out[ii] = (byte) Integer.parseInt(s.substring(ii * 2, ii * 2 + 2), 16);
        }
        return byte_out;
    }
    
    /**
     * It returns the first lock key ID and the first encrypted wrapped lock key whose CRC matches
     * 
     * @param lockKeyIDList
     * @param encryptedLockKeyIDList
     * @param crcLockKeyIDList
     * @param crcEncryptedLockKeyIDList
     * @throws UnsupportedEncodingException
     * @throws UnreadableKeyException
     */
    private WrappedLockKey getCrcCheckedWrappedLockKey(
            List<String> lockKeyIDList,
            List<String> encryptedLockKeyIDList,
            List<String> crcLockKeyIDList,
            List<String> crcEncryptedLockKeyIDList)
    throws UnsupportedEncodingException, UnreadableKeyException{
        int index;
        String lockKeyID = null;
        String encryptedWrappedLockKey = null;
        WrappedLockKey wrappedLockKey = null;
        boolean isLockIDValueCorrect = false;
        // IDs and keys are checked separately, each taking its first entry with a matching CRC, so
        // the ID and the key may come from different pairs. For example, if the first pair's ID is
        // damaged but its key is intact, the ID comes from the second pair and the key from the
        // first.
        for(index = 0; index < lockKeyIDList.size(); index++) {
            String currentLockKeyID = lockKeyIDList.get(index);
            // The CRC lists are read by the same index, so each must have an entry for every ID or
            // key in the matching list.
            String CRCLockKeyID = crcLockKeyIDList.get(index);
            // The stored CRC is the decimal text from getCalculatedCRC, computed again here from
            // the UTF-8 bytes of the parsed ID.
            if(CRCLockKeyID.equalsIgnoreCase(getCalculatedCRC(Utilities.getUTF8EncodedBytes(currentLockKeyID)))){
                lockKeyID = currentLockKeyID;
                isLockIDValueCorrect = true;
                break;
            }
        }
        
        if(false == isLockIDValueCorrect){
            // Code 1 means no ID matched its CRC; code 2 below means no key did.
            throw new UnreadableKeyException(1);
        }
        
        boolean isEncryptedWrappedLockKeyCorrect = false;
        
        for(index = 0; index < encryptedLockKeyIDList.size(); index++){
            String currentEncryptedWrappedLockKey = encryptedLockKeyIDList.get(index);
            String crcEncryptedWrappedLockKey = crcEncryptedLockKeyIDList.get(index);
            // The key's CRC is taken over the bytes decoded from its hex text, matching how the
            // save method computed it from the raw key bytes.
            if(crcEncryptedWrappedLockKey.equalsIgnoreCase(getCalculatedCRC(HexStringToByte(currentEncryptedWrappedLockKey)))){
                encryptedWrappedLockKey = currentEncryptedWrappedLockKey;
                isEncryptedWrappedLockKeyCorrect = true;
                break;
            }
        }
        
        if(false == isEncryptedWrappedLockKeyCorrect){
            throw new UnreadableKeyException(2);
        }
        
        // A fresh object built from the chosen ID text and hex key, independent of the lists.
        wrappedLockKey = new WrappedLockKey();
        wrappedLockKey.setLockKeyID(Utilities.getUTF8EncodedBytes(lockKeyID));
        wrappedLockKey.setWrappedLockKey(HexStringToByte(encryptedWrappedLockKey));
        
        return wrappedLockKey;
    }
    
    /**
     * This method calculates the CRC of a byte array
     * 
     * @param buffer
     * @return calculatedCRC
     */
    private String getCalculatedCRC(byte[] buffer){
        // A new CRC32 per call, so no state carries over between values.
        Checksum checksum = new CRC32();
        checksum.update(buffer, 0, buffer.length);
        // getValue gives the unsigned 32-bit CRC as a long, written in decimal, so results range
        // from 0 to 4294967295; for the bytes of the ASCII text 123456789 the result is
        // 3421780262.
        return String.valueOf(checksum.getValue());
    }
}
