/*
 * Builds an XML document from a wrapped lock key and the storage array's identity, writes it to a
 * chosen file, and checks the result by reading the file back. saveAndVerifyWrappedLockKey
 * assembles the DOM, writes a copy into the default lock-key directory when the target lies
 * outside it, writes the target itself, and then calls verify. verify compares the values just
 * written with what the getters return. Each getter parses the file once on first use through
 * readFromLockKeyFile, which hands the root element to traverse to fill the cached fields.
 * setStorageArrayInfo must be called before saving, or the array ID and label elements are written
 * empty.
 */
package zaltevo.v1060api09.sam.drivesecurity;

import zaltevo.trace.Trace;
import zaltevo.v1060api09.sam.jal.StorageArrayInfo;
import zaltevo.v1060api09.sam.util.SamUtilities;
import zaltevo.v1060api09.shared.Utilities;
import zaltevo.v1060api09.symbol.WrappedLockKey;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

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
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class FDELockKeyStore
{
	/**
	 * Source of the array ID and user label written by saveAndVerifyWrappedLockKey; null means
	 * both elements are written empty.
	 */
	private StorageArrayInfo m_StorageArrayInfo;
	/**
	 * Lock key parsed back from the file by traverse; stays null if the wrapped-key element has
	 * fewer than two non-empty children.
	 */
	private WrappedLockKey m_WrappedLockKey;
	/**
	 * Target file; saveAndVerifyWrappedLockKey may replace it with a timestamped name inside the
	 * default directory before writing.
	 */
	private File m_LockKeyFile;
	private String m_StorageArrayUserLabel;
	private String m_StorageArrayID;
	private String m_TimeStamp;
	/**
	 * Set only after a successful parse and traverse, so the getters parse the file at most once
	 * and retry after a failed read.
	 */
	private boolean m_IsFileRead;
 	private static final String SEPARATOR = System.getProperty("file.separator");
 	private static final String DIR_NAME = "securityLockKey";
 	/**
 	 * Built from the zaltevo.datadir system property; if that property is unset, string
 	 * concatenation yields a path starting with "null".
 	 */
 	private static final String DEFAULT_PATH = System.getProperty("zaltevo.datadir") + SEPARATOR + DIR_NAME;
	/**
	 * Used for the suffix that keeps a new file from overwriting an existing one; kk is the hour
	 * of day from 1 to 24.
	 */
	private static final String DATE_FORMAT_STRING = "yyyy_MM_dd_kk_mm_ss";
	private static final String UNDER_SCORE = "_";
	private static final String DOT_CHARACTER = ".";
	/**
	 * Extension appended to generated names and stripped from an existing name before a timestamp
	 * is added.
	 */
	private static final String DEFAULT_EXTENSION = DOT_CHARACTER + Resource.getString("SECURITY_LOCK_KEY_FILE_FILTER_EXTENSION");
   
	/** 
	 * FDELockKeyStore constructor
	 * 
     * @param lockKeyFile
     * 			The file from which the lockkey shall be read or written
     */
		
	public FDELockKeyStore(File lockKeyFile)
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside the FDELockKeyStore constructor");
		}	
		// The file is not touched here; reading happens lazily on the first getter call.
		this.m_LockKeyFile = lockKeyFile;
	}
	
	public void setStorageArrayInfo(StorageArrayInfo storageArrayInfo)
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside the setStorageArrayInfo method");
		}	
		this.m_StorageArrayInfo = storageArrayInfo;
	}
	
	/** 
	 * saveAndVerifyWrappedLockKey method
	 * 
     * Saves the WrappedLockkey to a given file and also verifies.
     * 
     * @param wLockKey
     * 			The WrappedLockKey Object
     * @exception IOException, FileNotVerifiedException
     */

	public void saveAndVerifyWrappedLockKey(WrappedLockKey wLockKey) throws IOException, FileNotVerifiedException
	{ 
		// These stay null when no storage array info is set, and verify then expects the read-back
		// values to be null too.
		String saidInfo = null;
		String saUserLabelInfo = null;
		String timeStampInfo = null;
		Element rootNode = null,SAIDNode = null,SAUserLabelNode = null,TimeStampNode = null ,
		WrappedLockKeyNode = null,LockKeyIDNode = null,EncryptedWrappedLockKeyNode= null,LockKeyVersionNode = null;
		OutputStreamWriter osw = null,copyOsw = null;
		Node traversingNode = null;
		int val = 0;
		//Sets the date format for the filename
		SimpleDateFormat dateFormat = new SimpleDateFormat(DATE_FORMAT_STRING);
		DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside the saveAndVerifyWrappedLockKey method ---The WrappedLockkey need to be saved to the file and verified");
		}
		
        //Creating an instance of a documentbuilder
		try
		{
			builder = factory.newDocumentBuilder();
		}
		catch(ParserConfigurationException pce)
		{
			/* An error during creating a documentBuilder
			 * Can Occur with setting some inconsistent 
			 * options in the documentBuilderFactory
			 */
			
			if(Trace.isTracing(79))
			{
	   			Trace.println(79,"An exception has occurred" + pce.getMessage());
			}
			throw new IOException();
		}

		//Creating an empty XML document
        Document xmlDocument = builder.newDocument();
        
        // Creating the  transformer factory
        TransformerFactory tranFactory = TransformerFactory.newInstance();
        
        // Creating an empty Tag to represent the SECURITY LOCK KEY TAG
        rootNode = xmlDocument.createElement(Resource.getString("XML_SECURITY_LOCK_KEY_TAG"));

        // Creating an empty Tag to represent the VERSION TAG
        LockKeyVersionNode = xmlDocument.createElement(Resource.getString("XML_LOCK_KEY_VERSION_TAG"));
        // The version is written but traverse ignores it on reading.
        LockKeyVersionNode.appendChild(xmlDocument.createTextNode(Resource.getString("XML_LOCK_KEY_VERSION_VALUE")));
        rootNode.appendChild(LockKeyVersionNode);
  
        // The SAID and label elements are always present; without array info they have no text
        // child, which traverse skips, so they read back as null.
        if(null != m_StorageArrayInfo)
        {
	        // Creating an empty Tag to represent the SAID INFO Tag
	        SAIDNode = xmlDocument.createElement(Resource.getString("XML_SAID_TAG"));
	        saidInfo = SamUtilities.byteToString(m_StorageArrayInfo.getWorldWideName(), false);
	        SAIDNode.appendChild(xmlDocument.createTextNode(saidInfo));
	        rootNode.appendChild(SAIDNode);
	        // Creating an empty Tag to represent the SAUSERLABEL INFO Tag
	        SAUserLabelNode = xmlDocument.createElement(Resource.getString("XML_SAUSERLABEL_TAG"));
	        saUserLabelInfo = m_StorageArrayInfo.getUserAssignedLabel();
	        SAUserLabelNode.appendChild(xmlDocument.createTextNode(saUserLabelInfo));
	        rootNode.appendChild(SAUserLabelNode);
        }
        else
        {
        	rootNode.appendChild(xmlDocument.createElement(Resource.getString("XML_SAID_TAG")));
        	rootNode.appendChild(xmlDocument.createElement(Resource.getString("XML_SAUSERLABEL_TAG")));
        }
        
        // Short date with long time in the default locale; verify compares this exact text, so the
        // string stored in the file must match it character for character.
        DateFormat dateFormatTS = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.LONG);
        // Creating an empty Tag to represent the TIME STAMP
        TimeStampNode= xmlDocument.createElement(Resource.getString("XML_TIMESTAMP_TAG"));
        timeStampInfo = dateFormatTS.format(new Date());
        TimeStampNode.appendChild(xmlDocument.createTextNode(timeStampInfo));
        rootNode.appendChild(TimeStampNode);

        // Creating an empty Tag to represent the WRPPED LOCK KEY TAG
        WrappedLockKeyNode =  xmlDocument.createElement(Resource.getString("XML_WRAPPED_LOCK_KEY_TAG"));
        //Creating an empty Tag to represent the LOCK KEY ID 
        LockKeyIDNode = xmlDocument.createElement(Resource.getString("XML_LOCK_KEY_ID_TAG"));
        // The key ID bytes are stored as UTF-8 text, which traverse turns back into bytes with
        // getUTF8EncodedBytes.
        LockKeyIDNode.appendChild(xmlDocument.createTextNode(Utilities.getStringFromUTF8EncodedBytes(wLockKey.getLockKeyID())));
        //Creating an empty Tag to represent the LOCK KEY TAG
        EncryptedWrappedLockKeyNode =  xmlDocument.createElement(Resource.getString("XML_ENCRYPTED_WRAPPED_LOCK_KEY_TAG"));
        // The reader decodes this text as two hex digits per byte in hexStringToByte.
        EncryptedWrappedLockKeyNode.appendChild(xmlDocument.createTextNode(SamUtilities.byteToString(wLockKey.getWrappedLockKey(), false)));
        WrappedLockKeyNode.appendChild(LockKeyIDNode);
        WrappedLockKeyNode.appendChild(EncryptedWrappedLockKeyNode);
        rootNode.appendChild(WrappedLockKeyNode);
        
        // Appending the SECURITY LOCK KEY TAG to the document
        xmlDocument.appendChild(rootNode);
        
        try
        {
        	Transformer transformer =  tranFactory.newTransformer();
        	transformer.setOutputProperty(OutputKeys.INDENT, "yes");	      
        	// The declaration is left out because each writer below prefixes its own declaration
        	// and a DOCTYPE carrying the internal DTD that the validating reader needs.
        	transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");	   
        	StreamResult streamResult;
        	//Checking for the existence of the file first
        	if(null!=m_LockKeyFile.getParent())
        	{
        		// This is a plain string comparison of the parent path, so a differently spelled
        		// path to the same directory counts as outside the default store.
        		if(!m_LockKeyFile.getParent().equals(DEFAULT_PATH))
        		{
        			String filename = m_LockKeyFile.getName();
        			File f1 = new File(DEFAULT_PATH + SEPARATOR + filename);
        			// An existing file of that name is kept by writing the copy under the name
        			// with its extension removed, an underscore and the current time appended, and
        			// the extension added back.
        			if(f1.exists())
        			{
        				// String.replace removes every occurrence of the extension, not only a
        				// trailing one.
        				filename = filename.replace(DEFAULT_EXTENSION, "");
        				filename = filename + UNDER_SCORE + dateFormat.format(new Date())+ DEFAULT_EXTENSION;
        				f1 = new File(DEFAULT_PATH + SEPARATOR + filename);
        			}
        			//Write the same file in the the default Lockkey Store
                    copyOsw = new OutputStreamWriter(new FileOutputStream(f1), "UTF8");
                    copyOsw.append(Resource.getString("XML_DECLARATION") + System.getProperty("line.separator"));
                    copyOsw.append(MessageFormat.format(Resource.getString("DOCTYPE_DECLARATION"),Resource.getString("INTERNAL_DTD_DECLARATION"))+ System.getProperty("line.separator"));
        			streamResult = new StreamResult(copyOsw);
        			transformer.transform(new DOMSource(xmlDocument),streamResult);        				
        		}
        		else if(m_LockKeyFile.exists())
        		{
        			String filename = m_LockKeyFile.getName();
        			File f1 = new File(DEFAULT_PATH + SEPARATOR + filename);        			
        			filename = filename.replace(DEFAULT_EXTENSION, "");
        			filename = filename + UNDER_SCORE + dateFormat.format(new Date())+ DEFAULT_EXTENSION;
        			m_LockKeyFile = new File(DEFAULT_PATH + SEPARATOR + filename);
        		}     				
        	}
        	else
        	{
    			// A file with no parent is treated like one outside the store: a copy goes into
    			// the default directory, and the file itself is then written relative to the
    			// working directory.
    			String filename = m_LockKeyFile.getName();
    			File f1 = new File(DEFAULT_PATH + SEPARATOR + filename);
    			if(f1.exists())
    			{
    				filename = filename.replace(DEFAULT_EXTENSION, "");
    				filename = filename + UNDER_SCORE + dateFormat.format(new Date())+ DEFAULT_EXTENSION;
    				f1 = new File(DEFAULT_PATH + SEPARATOR + filename);
    			}
    			//Write the same file in the the default Lockkey Store
                copyOsw = new OutputStreamWriter(new FileOutputStream(f1), "UTF8");
    			copyOsw.append(Resource.getString("XML_DECLARATION") + System.getProperty("line.separator"));
    			copyOsw.append(MessageFormat.format(Resource.getString("DOCTYPE_DECLARATION"),Resource.getString("INTERNAL_DTD_DECLARATION"))+ System.getProperty("line.separator"));
    			streamResult = new StreamResult(copyOsw);
    			transformer.transform(new DOMSource(xmlDocument),streamResult);
        	}
            // The target file is written last, after any copy, using the same declaration and
            // DOCTYPE prefix.
            osw = new OutputStreamWriter(new FileOutputStream(m_LockKeyFile), "UTF8");
            osw.append(Resource.getString("XML_DECLARATION") + System.getProperty("line.separator"));
            osw.append(MessageFormat.format(Resource.getString("DOCTYPE_DECLARATION"),Resource.getString("INTERNAL_DTD_DECLARATION"))+ System.getProperty("line.separator"));
            streamResult = new StreamResult(osw);
            transformer.transform(new DOMSource(xmlDocument),streamResult);
        }
        catch(TransformerException transExcep)
        {
        	/* We have a transformation exception
        	 * That can arise while creating the transformer
        	 * or during the transformation
        	 */
			if(Trace.isTracing(79))
			{
	   			Trace.println(79,"An exception has occurred" + transExcep.getMessage());
			}
    		throw new IOException();       	
        }
        finally
        {
        	try
        	{
        		// Both writers are flushed and closed before verify, so the re-read sees the full
        		// content.
        		if(null != osw)
        		{
        			osw.flush();
        			osw.close();
        		}
        		if(null != copyOsw)
        		{
        			copyOsw.flush();
        			copyOsw.close();
        		}	
        		// Verification reads the target file back through the lazy getters and compares it
        		// with the values just written.
        		verify(saidInfo,saUserLabelInfo,timeStampInfo, wLockKey);
    			if(Trace.isTracing(104))
    			{
    		   		Trace.println(104,"The WrappedLockkey has been  successfully saved to the file and verified");
    			}
        	}
        	catch(IOException ioExcep)
        	{
    			if(Trace.isTracing(79))
    			{
    	   			Trace.println(79,"IOException from the file" + m_LockKeyFile.getName());
    	   			Trace.printStackTrace(79,ioExcep);
    			}
        		throw new IOException();
        	}
        	catch(FileNotVerifiedException verifyFailed)
        	{
    			if(Trace.isTracing(79))
    			{
    	   			Trace.println(79,"Failed to verify the file " + m_LockKeyFile.getName() + "throwing back the FileNotVerifiedException");
    			}
        		// The reported name is that of the current target, which may be the timestamped
        		// replacement.
        		throw new FileNotVerifiedException(m_LockKeyFile.getName());        		
        	}
        }
	}	

	/**
	 * Throws FileNotVerifiedException when any read-back value differs; IOExceptions from reading
	 * the file are rethrown as a plain IOException.
	 */
	private void verify(String saId, String saUserLabel,String timeStamp,WrappedLockKey wrappedLockKey)
	throws IOException, FileNotVerifiedException
	{
		try
		{
			boolean isVerified = false ;
			// SAID and label are compared null-aware because empty elements read back as null;
			// both lock key fields are compared as strings decoded from their UTF-8 bytes.
			if((saId == null ? this.getSAID() == null : saId.equals(this.getSAID())) &&
			    (saUserLabel == null ? this.getSAUserLabel() == null : saUserLabel.equals(this.getSAUserLabel())) &&
			    timeStamp.equals(this.getTimeStamp()) &&
			    Utilities.getStringFromUTF8EncodedBytes(wrappedLockKey.getLockKeyID()).equals
			    (Utilities.getStringFromUTF8EncodedBytes(this.getWrappedLockKey().getLockKeyID()))
			    &&
			    Utilities.getStringFromUTF8EncodedBytes(wrappedLockKey.getWrappedLockKey()).equals
			    (Utilities.getStringFromUTF8EncodedBytes(this.getWrappedLockKey().getWrappedLockKey()))
			    
			    )
			{
				isVerified = true;
			}
			if(!isVerified)
			{
    			if(Trace.isTracing(79))
    			{
    	   			Trace.println(79,"Failed to verify the file " + m_LockKeyFile.getName());  	   			
    			}
				throw new FileNotVerifiedException(m_LockKeyFile.getName());
			}
		}
		catch(IOException ioExcep)
		{
			if(Trace.isTracing(79))
			{
	   			Trace.println(79,"IOException while reading from the file");
			}
			throw new IOException();
        }
	}

	/**
	 * Parses the file with validation and element-whitespace ignoring, both of which depend on the
	 * internal DTD written at save time, then fills the cached fields through traverse.
	 */
	private void readFromLockKeyFile()throws IOException
	{
		DocumentBuilderFactory factory =  DocumentBuilderFactory.newInstance();
		DocumentBuilder builder;
		Document d;
		factory.setIgnoringElementContentWhitespace(true);
		factory.setValidating(true);
		
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside the readFromlockKeyFile method ---Reading from the lockkey file" + m_LockKeyFile.getName());
		}
		
		//Creating an instance of a documentbuilder
		try
		{
			builder = factory.newDocumentBuilder();
			// External entities are never resolved; the DTD is declared inside the file
			builder.setEntityResolver(new EntityResolver()
			    {
			        public InputSource resolveEntity(String publicId, String systemId)
			        {
			        	// Every external entity resolves to empty input, so parsing never loads
			        	// anything outside the file.
			        	return new InputSource(new StringReader(""));
			        }
			});
			//Setting the ErrorHandler
			builder.setErrorHandler(new ErrorHandler()
			    {
			    	/* If a warning occurs while pasing the XML file
			    	 * ideally the recognizable format of the file 
			    	 * should be the one that cannot result in a warning as 
			    	 * well.Thus throwing an IOException back when a warning
			    	 * while reading from the file arises.
			    	 */
			        public void warning(SAXParseException exception) throws SAXException 
			        {
						if(Trace.isTracing(79))
						{
							Trace.println(79,"Warning reported after while reading from the file at line" + exception.getLineNumber() + "." + exception.getMessage());
						}
	            		// Warnings, errors and fatal errors all abort the parse; the SAXException
	            		// is turned into an IOException below.
	            		throw new SAXException();
			        }
			       // When a validation error occurs
			       public  void error(SAXParseException exception) throws SAXException 
			       {
						if(Trace.isTracing(79))
						{
							Trace.println(79,"Error reported after while reading from the file at line" + exception.getLineNumber() + "." + exception.getMessage());
						}
	            		throw new SAXException();
			       }
			      // when a fatal error occurs
			      public  void fatalError(SAXParseException exception) throws SAXException 
			      {
						if(Trace.isTracing(79))
						{
							Trace.println(79,"Fatal error reported after while reading from the file at line" + exception.getLineNumber() + "." + exception.getMessage());  
						}
	            		throw new SAXException();
			      }
			});
		}
		catch(ParserConfigurationException pce)
		{
			/* An error during creating a documentBuilder
			 * Can Occur with setting some inconsistent 
			 * options in the documentBuilderFactory
			 */
			if(Trace.isTracing(79))
			{
	   			Trace.println(79,"Exception reported after while reading from the file" + pce.getMessage());
			}
			throw new IOException();
		}
        // Parsing the file and traversing the nodes to set the member variables
		try 
		{
			// An IOException from parse itself propagates unchanged.
			d = builder.parse(m_LockKeyFile);
			traverse(d.getDocumentElement());
			// Set only after traverse finishes, so an exception leaves the flag false and the next
			// getter parses again.
			m_IsFileRead = true;
			if(Trace.isTracing(104))
			{
	   			Trace.println(104,"The lockkey has been successfully read");				
			}
   		} 
		catch (SAXException saxException) 
		{
			/* If any validation errors while reading
			 * from the file,throw an IOException
			 */
			if(Trace.isTracing(79))
			{
	   			Trace.println(79,"Exception occurred while reading from the file " + saxException.getMessage());
			}
    		throw new IOException();
    	}
	}
	
	
	/**
	 * Collects, in document order, the text of the first child of each element child that has one;
	 * for the wrapped-key element, index 0 is the lock key ID and index 1 is the encrypted key,
	 * because save writes them in that order.
	 */
	public  List getElementValues(Node node)
    {
    	List lst = new ArrayList();
    	if(null != node && node.hasChildNodes())
    	{
    		Node child = node.getFirstChild();
    		while(null != child)
    		{
    			// Elements with no content are skipped, so an empty ID element would shift the
    			// encrypted key to index 0.
    			if(child.getNodeType() == Node.ELEMENT_NODE && null != child.getFirstChild())
    			{
    				lst.add(child.getFirstChild().getNodeValue());
    			}
    			child= child.getNextSibling();
    		}
    	}
    	return lst;
    }

	/**
	 * Looks only at direct children of the root, matching tag names from the resource bundle;
	 * unknown tags and elements without a first child leave the fields unchanged.
	 */
	public void traverse(Node currentLockKeyElement) throws UnsupportedEncodingException
	{
		NodeList childNodes =  currentLockKeyElement.getChildNodes();
		
		for(int i=0;i<childNodes.getLength();i++)
		{
			Node currentNode = childNodes.item(i);
		    List lst = null;
			if(currentNode.getNodeType() == Node.ELEMENT_NODE && null != currentNode.getFirstChild())
			{
				if(currentNode.getNodeName().equals(Resource.getString("XML_SAID_TAG")))
				{
					m_StorageArrayID = currentNode.getFirstChild().getNodeValue();
				}
				else if(currentNode.getNodeName().equals(Resource.getString("XML_SAUSERLABEL_TAG")))
				{
					m_StorageArrayUserLabel = currentNode.getFirstChild().getNodeValue();
				}
				else if(currentNode.getNodeName().equals(Resource.getString("XML_TIMESTAMP_TAG")))
				{
					m_TimeStamp =  currentNode.getFirstChild().getNodeValue();
				}
				else if(currentNode.getNodeName().equals(Resource.getString("XML_WRAPPED_LOCK_KEY_TAG")))
				{
					lst = getElementValues(currentNode);
					// With fewer than two values the previous m_WrappedLockKey is kept, which is
					// null on a first read.
					if(null != lst && lst.size() >= 2)
					{
						this.m_WrappedLockKey = new WrappedLockKey();
						this.m_WrappedLockKey.setLockKeyID(Utilities.getUTF8EncodedBytes((String)lst.get(0)));
						this.m_WrappedLockKey.setWrappedLockKey(hexStringToByte((String)lst.get(1)));
					}
				}
			}
		}
	}


	/**
	 * Like the other getters, this triggers a parse on first use and then returns the cached
	 * value.
	 */
	String getSAID()throws IOException
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside getSAID method");
		}
		if(!m_IsFileRead)
		{
			readFromLockKeyFile();
		}
		return m_StorageArrayID;
	}
	
	String getSAUserLabel()throws IOException
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside getSAUserLabel method");
		}
		if(!m_IsFileRead)
		{
			readFromLockKeyFile();
		}
		return m_StorageArrayUserLabel;
	}
	
	String getTimeStamp()throws IOException
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside getTimeStamp method");
		}
		if(!m_IsFileRead)
		{
			readFromLockKeyFile();
		}
		return m_TimeStamp;
	}
	
	public WrappedLockKey getWrappedLockKey()throws IOException
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside getWrappedLockKey method");
		}
		if(!m_IsFileRead)
		{
			readFromLockKeyFile();
		}
		return m_WrappedLockKey;
	}
	
	public File getLockKeyFile()
	{
		if(Trace.isTracing(104))
		{
	   		Trace.println(104,"Inside getLockKeyFile method" + " and the filepath is " + m_LockKeyFile.getAbsolutePath());
		}
		return m_LockKeyFile;
	}

	private byte[] hexStringToByte(String str)
	{
		// Each pair of characters becomes one byte: "0aFF" gives length 2 with bytes 10 and -1
		// (255 cast to byte); an odd trailing character is ignored, and a non-hex pair throws
		// NumberFormatException.
		byte[] result = new byte[str.length()/2];
		for(int i=0;i<result.length;i++)
		{
			result[i] = (byte)Integer.parseInt(str.substring(2*i,2*i+2),16);
		}
		return result;
	}
}
