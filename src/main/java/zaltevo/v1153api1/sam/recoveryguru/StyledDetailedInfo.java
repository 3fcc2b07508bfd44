/*
 * Writes a failure's detailed runtime information into one of two targets: an HTMLDocumentWrapper
 * that this class creates itself, or a TextDocumentWrapper given to the constructor. Whenever
 * m_HTMLDocument is non-null, insert and addSaaIcon write to it, and otherwise to
 * m_DocumentWrapper. After writing, insert always hands the same arguments to the superclass
 * insert. buildInfo swaps in a fresh HTML document and sets its styles before calling the
 * superclass buildInfo. buildInfoWithDocumentWrapper calls the superclass directly and keeps the
 * current target.
 */
package zaltevo.v1153api1.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.HTMLDocumentWrapper;
import zaltevo.v1153api1.shared.TextDocumentWrapper;
import zaltevo.v1153api1.symbol.FailureTypeEntry;

/** 
 * Formats styled runtime information text.
 * This class builds a styled text document.
 */
public class StyledDetailedInfo
	extends
		zaltevo.v1153api1.sam.recoveryguru.DetailedInfo
{
	/**
	 * Set by the no-argument constructor and replaced on each buildInfo call; while it is
	 * non-null, all output goes here.
	 */
	private HTMLDocumentWrapper m_HTMLDocument;

	/**
	 * Set only by the one-argument constructor and written to only while m_HTMLDocument is null.
	 */
	private TextDocumentWrapper m_DocumentWrapper;
	/** 
	 * Constructor for a styled text document
	 */	
	public StyledDetailedInfo()
	{
		m_HTMLDocument = new HTMLDocumentWrapper();
	}
	
	/**
     * Constructor: Takes the styledDocument to display the detailed runtime information
     * to be displayed on the recovery guru wizard.
     * @param document The document that receives the detailed information.
     */
    public StyledDetailedInfo( TextDocumentWrapper document )
    {
    	// m_HTMLDocument stays null here, so insert sends output to this wrapper until buildInfo
    	// creates an HTML document.
    	m_DocumentWrapper = document;
    	
    	Trace.println( 
    		79, 
    		"Constructor StyledDetailedInfo(TextDocumentWrapper document)" );
    }

	protected void createDocumentStyles()
	{
		// Needs m_HTMLDocument to be non-null, which buildInfo makes sure of by creating it just
		// before.
		m_HTMLDocument.setIndentationLevel( 0 );
        m_HTMLDocument.decrementFontSize();
	}

    public void buildInfo( FailureTypeEntry failureEntry, StorageArrayFacade saaf )
									throws ManagementOperationFailedException
    {
    	// A new document each call drops earlier content, and from then on output goes to HTML
    	// even if this object was built with a TextDocumentWrapper.
    	m_HTMLDocument = new HTMLDocumentWrapper();
    	
    	createDocumentStyles();
    	
    	super.buildInfo( failureEntry, saaf );
    }
    
    public void buildInfoWithDocumentWrapper( FailureTypeEntry failureEntry, StorageArrayFacade saaf )
	     throws ManagementOperationFailedException
    {
    	// Creates no document, so output goes to whichever target is current: the wrapper, or an
    	// HTML document left by an earlier buildInfo.
    	super.buildInfo( failureEntry, saaf );
    }

    /**
     * Same as the five-argument form with no SAA icon.
     */
    void insert( String text, String attrSetName, int indent, boolean newLine)
    {
    	insert( text, attrSetName, indent, newLine, false );
    }

    /**
     * Writes indent copies of the indent resource first (indent 2 gives two copies, zero or
     * negative gives none), then the text, where an attrSetName that is the same reference as the
     * literal "BoldStyle" selects style 1 and anything else style 0.
     */
    void insert( String text, String attrSetName, int indent, boolean newLine, boolean addSaaIcon )
    {
        if( null != m_HTMLDocument )
        {
	    	for(int i = 0; i < indent; i++)
	        {
	            m_HTMLDocument.addText( 
	            	Resource.getString( "DETAILED_INFO_INDENT" ), 0 );
	        }
	
	        if( newLine == true )
	        {
	            if( addSaaIcon == true )
	            {
	            	addSaaIcon( text, attrSetName );
	
	            	m_HTMLDocument.addNewLine();
	            	
                	m_HTMLDocument.addText( 
                		Resource.getString( "SPACE" ), 0 );
	            }
	            else
	            {
	            	if( attrSetName == "BoldStyle" )
	                {
	            		m_HTMLDocument.addText( text, 1 );
	                }
	                else
	                {
	            		m_HTMLDocument.addText( text, 0 );
	                }
	            }
	
	        	m_HTMLDocument.addNewLine();
	        }
	        else
	        {
	            if( addSaaIcon == true )
	            {
	                addSaaIcon( text, attrSetName );
	            }
	            else
	            {
	            	if( attrSetName == "BoldStyle" )
	                {
	            		m_HTMLDocument.addText( text, 1 );
	                }
	                else
	                {
	            		m_HTMLDocument.addText( text, 0 );
	                }
	            }
	        }
        }
        else
        {
	    	for(int i = 0; i < indent; i++)
	        {
	    		m_DocumentWrapper.addText( Resource.getString( "DETAILED_INFO_INDENT" ), 0 );
	        }
	
	        if( newLine == true )
	        {
	            if( addSaaIcon == true )
	            {
	            	addSaaIcon( text, attrSetName );

	            	// Unlike the HTML path, the wrapper gets only a space here before the "<br>"
	            	// below, with no extra line break.
	            	m_DocumentWrapper.addText( Resource.getString( "SPACE" ), 0 );
	            }
	            else
	            {
	            	if( attrSetName == "BoldStyle" )
	                {
	            		m_DocumentWrapper.addText( text, 1 );
	                }
	                else
	                {
	            		m_DocumentWrapper.addText( text, 0 );
	                }
	            }
	
	        	// The wrapper gets its line break as literal "<br>" markup through the
	        	// one-argument addText.
	        	m_DocumentWrapper.addText( "<br>" );
	        }
	        else
	        {
	            if( addSaaIcon == true )
	            {
	                addSaaIcon( text, attrSetName );
	            }
	            else
	            {
	            	if( attrSetName == "BoldStyle" )
	                {
	            		m_DocumentWrapper.addText( text, 1 );
	                }
	                else
	                {
	            		m_DocumentWrapper.addText( text, 0 );
	                }
	            }
	        }
        }
        
        // call the super.insert() at the very end of this method
        super.insert( text, attrSetName, indent, newLine );
    }

    /**
     * Writes the text in its style, then adds a yes or no icon chosen by whether the text matches
     * the YES resource.
     */
    private void addSaaIcon( String text, String attrSetName )
    {
    	java.net.URL iconURL = null;
    	
        if( null != m_HTMLDocument )
        {
	        if( attrSetName == "BoldStyle" )
	        {
	        	m_HTMLDocument.addText( text, 1 );
	        }
	        else
	        {
	        	m_HTMLDocument.addText( text, 0 );
	        }
	
	        // The match ignores case, so "yes" and "YES" both get the yes icon, and any other
	        // text, including an empty one, gets the no icon.
	        if( text.equalsIgnoreCase( Resource.getString( "YES" )) == true )
	        {
	        	// Class.getResource resolves the name relative to this class's package and returns
	        	// null if the file is absent.
	        	iconURL = getClass().getResource( "rguru_SAA_yes.gif" );
	        }
	        else
	        {
	        	iconURL = getClass().getResource( "rguru_SAA_no.gif" );
	        }
	
	        m_HTMLDocument.addIcon( iconURL );
        }
        else
        {
	        if( attrSetName == "BoldStyle" )
	        {
	        	m_DocumentWrapper.addText( text, 1 );
	        }
	        else
	        {
	        	m_DocumentWrapper.addText( text, 0 );
	        }
	
	        if( text.equalsIgnoreCase( Resource.getString( "YES" ) ) == true )
	        {
	        	iconURL = getClass().getResource( "rguru_SAA_yes.gif" );
	        }
	        else
	        {
	        	iconURL = getClass().getResource( "rguru_SAA_no.gif" );
	        }
	
	        m_DocumentWrapper.addIcon( iconURL );
        }
    }

    public HTMLDocumentWrapper getHTMLDocument()
    {
    	// Returns null for an object built with a TextDocumentWrapper until buildInfo is called on
    	// it.
    	return m_HTMLDocument;
    }
    
    public TextDocumentWrapper getTextDocumentWrapper()
    {
    	return m_DocumentWrapper;
    }

}
