package zaltevo.samworks.uiframework;

import zaltevo.trace.Trace;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.ContentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;

/**
 * The XMLDataFile class allows one to parse an XML file very quickly
 * and easily. All that is needed is the file path of the XML document
 * to be parsed and the event handler to handle the extracted data.
 * The specific event handler must be <i>given</i> to this class. This
 * class is responsible for initializing the XML parser
 */


public class XMLDataFile implements ErrorHandler
{
	// The path to the XML file to be parsed
	private String m_URLPath;


	/**
	* The XMLDataFile class allows one to parse an XML file to be extracted.
	* All that is needed is the file path of the XML document to be parsed
	* and the event handler to handle the extracted data. The specific event
	* handler should be <i>passed</i> to this class as a parameter to method
	* loadData() when called
	*
	* @param f_XMLFile The path to the XML file to be parsed
	*/
	public XMLDataFile (String f_XMLFile)
	{
		m_URLPath = f_XMLFile;
	}

	/**
	* Initializes the XML Factory parser and adds an event handler to
	* handle extracted elements
	*
	* @param f_EventHandler The event handler that processes extracted elements
	*/
    public void loadData(ContentHandler f_EventHandler) throws SAXException, IOException
    {
		SAXParserFactory l_SAXFactory = null;
		SAXParser l_SAXParser = null;
		XMLReader l_XMLReader = null;

        // create the parser factory
		l_SAXFactory = SAXParserFactory.newInstance();

        l_SAXFactory.setNamespaceAware(false);
        l_SAXFactory.setValidating(true);
        // create the parser
        try
        {
  	        l_SAXParser = l_SAXFactory.newSAXParser();
            l_XMLReader = l_SAXParser.getXMLReader();

            // add the content and error handlers
            l_XMLReader.setContentHandler (f_EventHandler);
            l_XMLReader.setErrorHandler (this);
        }
        catch (ParserConfigurationException e)
        {
			Trace.println(79, "XML loading - Error initializing the XML parser.");
			throw new SAXException (e);
        }

        // Parse the XML document
        try
        {
            l_XMLReader.parse (m_URLPath);
        }
        catch (SAXParseException e)
        {
        	if (Trace.isTracing(79))
        	{
				Trace.println(79, "XML Parsing - error parsing the XML file.");
				Trace.println(79, "   URI  = " + e.getSystemId());
				Trace.println(79, "   Column  = " + e.getColumnNumber());
				Trace.println(79, "   line = " + e.getLineNumber());
			}

            throw e;
        }
    }


	/**
	* Error handler to report errors and warnings like SAXParseExceptions
	*
	* @param f_Exception <code>SAXParseException</code> for this error
	*/
    public void error(SAXParseException f_Exception)
        throws SAXException
    {
		print (79, f_Exception, "Error");
    }


	/**
	* Fatal Error handler to report errors and warnings like SAXParseExceptions
	*
	* @param f_Exception <code>SAXParseException</code> for this error
	*/
    public void fatalError(SAXParseException f_Exception)
          throws SAXException
    {
		print (79, f_Exception, "Fatal Error");
        throw f_Exception;
    }


	/**
	* Warning handler to report errors and warnings like SAXParseExceptions
	*
	* @param f_Exception <code>SAXParseException</code> for this warning
	*/
    public void warning(SAXParseException f_Exception)
        throws SAXException
    {
        print (54, f_Exception, "Warning");
    }


    /**
    * Trace this event
    *
    * @param f_ErrorLevel the trace component to use in tracing
    * @param f_Exception <code>SAXParseException</code> for this error
    * @param f_Type The type of parse error, in text form
    */
    private void print (int f_ErrorLevel, SAXParseException f_Exception, String f_Type)
    {
        // Print if tracing is enabled for this component
    	if (Trace.isTracing(f_ErrorLevel))
    	{
			Trace.println(f_ErrorLevel, "XML Parsing - " + f_Type + " parsing the XML file.");
			Trace.println(f_ErrorLevel, "   URI  = " + f_Exception.getSystemId());
		    Trace.println(f_ErrorLevel, "   line = " + f_Exception.getLineNumber());
			Trace.printStackTrace(f_ErrorLevel, f_Exception);
	    }
    }
}
