package zaltevo.shared;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.text.MessageFormat;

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
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Reads and Writes XML data from and into a File.
 */
public class XMLManager {
	private File m_ConfigFile;
	private InputStream m_ConfigFileInputStream;
	
	private static final TraceComponent m_AllErrorsTraceComponent = Trace.getComponent(79);

	/**
	 * Constructor
	 * @param configfile the file to read from and write to
	 */
	public XMLManager(File configfile) {
		m_ConfigFile = configfile;
	}
	public XMLManager(InputStream configFileStream) {
		m_ConfigFileInputStream = configFileStream;
	}
	
	/**
	 * Reads the XML data from the file or stream for which this instance was instantiated. 
	 * Also makes sure that the XML data conforms to the dtd. Does not perform a schema validation check.
	 * @return Document
	 * @throws IOException 
	 */
	public Document read() throws IOException  {
		DocumentBuilder docBuilder = null;
		Document document=null;
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setIgnoringElementContentWhitespace(true);
		factory.setValidating(true);  // validate against the dtd
		
		try {
			// the dtd is still loaded for validation, but external general entities are not resolved
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilder = factory.newDocumentBuilder();
			// The following statement sets the ErrorHandler
			// for the document builder. This is so that 
			// it can throw an error when a SAXException occurs (i.e., validation error.). 
			// By default, the document builder dumps any such SAXException to the screen instead of throwing it.
			docBuilder.setErrorHandler(new ErrorHandler() {
				/**
				 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
				 */
				public void warning(SAXParseException exception) throws SAXException {
					throw new SAXException("Warning reported after while reading from the file at line "+exception.getLineNumber()+". "+exception.getMessage());
				}

				/**
				 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
				 */
				public void error(SAXParseException exception) throws SAXException {
					throw new SAXException("Error reported after while reading from the file at line "+exception.getLineNumber()+". "+exception.getMessage());
				}

				/**
				 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
				 */
				public void fatalError(SAXParseException exception) throws SAXException {
					throw new SAXException("Fatal error reported after while reading from the file at line"+exception.getLineNumber()+"."+exception.getMessage());
				}
				
			});
		} catch (ParserConfigurationException pce) {
			throw new IOException(pce);
		}
			
		try {
			if (m_ConfigFile == null) {
				document = docBuilder.parse(m_ConfigFileInputStream);				
			} else {
				document = docBuilder.parse(m_ConfigFile);
			}
		} catch (SAXException saxe) {
			throw new IOException(saxe); 
		}

		return document;

	}

	/**
	 * Writes the xml data to the file as UTF-8, preceded by the given XML declaration and document type.
	 * @param document
	 * @param docType The document type for this XML file, a MessageFormat pattern filled with the dtd.
	 * @param dtd The value placed into the document type pattern.
	 * @param xmlDeclaration The XML declaration written as the first line.
	 * @throws IOException 
	 */
	public void write(Document document, String docType, String dtd, String xmlDeclaration) throws IOException {	
	  Transformer transformer = null;
	  TransformerFactory  xf = null;
	  StreamResult streamResult = null;
	  OutputStreamWriter outputStreamWriter = null;
	  
	  try {
		  xf =  TransformerFactory.newInstance();
		  transformer = xf.newTransformer();
		  // pretty print; the XML declaration is written by hand below
		  transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		  transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");

		  outputStreamWriter = new OutputStreamWriter(new FileOutputStream(m_ConfigFile), "UTF8"); 

		  outputStreamWriter.append(xmlDeclaration + System.getProperty("line.separator"));
		  outputStreamWriter.append(MessageFormat.format(docType, new Object[]{ dtd }) + System.getProperty("line.separator"));			
		  streamResult = new StreamResult(outputStreamWriter);
		  transformer.transform(new DOMSource(document), streamResult);

	  }catch(TransformerException e){
		  throw new IOException("An exception has occurred. "+e.getMessage(),e);
	  }finally{
		  try {
			if(null != outputStreamWriter)
			{
				outputStreamWriter.flush();
				outputStreamWriter.close();
			}
		} catch (IOException e) {
			throw new IOException("IOException from the file " + m_ConfigFile.getName() + ". " + e.getMessage(), e); 
		}
	  }
   }
}
