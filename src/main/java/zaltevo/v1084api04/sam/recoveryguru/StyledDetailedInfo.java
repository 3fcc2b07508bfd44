/*
 * Builds the styled "detailed info" text for a failure entry. It writes into one of two sinks: an
 * HTMLDocumentWrapper, or a TextDocumentWrapper supplied by the caller. Each insert call checks
 * whether m_HTMLDocument is non-null and writes there, otherwise to m_DocumentWrapper. It then
 * forwards the same line to DetailedInfo.insert. buildInfo always starts a fresh HTML document,
 * while buildInfoWithDocumentWrapper appends to whichever sink is already set.
 */
package zaltevo.v1084api04.sam.recoveryguru;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.FailureTypeEntry;

import java.net.URL;

public class StyledDetailedInfo extends DetailedInfo
{

   /**
    * Non-null selects HTML output in insert and addSaaIcon. It stays null after the
    * TextDocumentWrapper constructor until buildInfo is called.
    */
   private HTMLDocumentWrapper m_HTMLDocument;
   /**
    * Output sink used only while m_HTMLDocument is null; it is set only by the one-argument
    * constructor.
    */
   private TextDocumentWrapper m_DocumentWrapper;

   public StyledDetailedInfo()
   {
      m_HTMLDocument = new HTMLDocumentWrapper();
   }

  /**
   * Leaves m_HTMLDocument null, so later inserts go to the supplied wrapper. A null argument would
   * make insert fail with a NullPointerException.
   */
  public StyledDetailedInfo(TextDocumentWrapper theDocumentWrapper)
  {
      m_DocumentWrapper = theDocumentWrapper;
      Trace.println(79, "Constructor StyledDetailedInfo(TextDocumentWrapper document)");
  }

   /**
    * Needs a non-null m_HTMLDocument, so buildInfo calls it only after creating one.
    */
   protected void createDocumentStyles()
   {
      m_HTMLDocument.setIndentationLevel(0);
      m_HTMLDocument.decrementFontSize();
   }

   public void buildInfo(FailureTypeEntry ftEntry, StorageArrayFacade nslHandle) throws ManagementOperationFailedException
   {
      // Replacing the document discards earlier output, so repeated calls never accumulate text.
      // It also switches a wrapper-constructed instance over to HTML output for all later inserts.
      m_HTMLDocument = new HTMLDocumentWrapper();
      createDocumentStyles();
      super.buildInfo(ftEntry, nslHandle);
   }

   public void buildInfoWithDocumentWrapper(FailureTypeEntry ftEntry, StorageArrayFacade nslHandle) throws ManagementOperationFailedException 
   {
      // Neither resets nor restyles the document, so output is appended to the current sink.
      super.buildInfo(ftEntry, nslHandle);
   }

   void insert(String theLine,
                       String theAttribute,
                       int theIndentLevel,
                       boolean thePrintInNewLine)
   {
      // Plain lines never get the SAA icon.
      insert(theLine, theAttribute, theIndentLevel, thePrintInNewLine, false);                         
   }

   void insert(String theLine,
                       String theAttribute,
                       int theIndentLevel,
                       boolean thePrintInNewLine, 
                       boolean isNeedToAddSaaIcon)
   {
      if(null != m_HTMLDocument)
      {
         // Indentation is theIndentLevel copies of the DETAILED_INFO_INDENT resource; zero or a
         // negative level adds none.
         for(int i = 0; i < theIndentLevel; i++)
         {
            m_HTMLDocument.addText(Resource.getString("DETAILED_INFO_INDENT"), 0);
         }
         if(thePrintInNewLine)
         {
            if(isNeedToAddSaaIcon)
            {
               // addSaaIcon writes the line text itself as well as the icon, so the line is not
               // written again here.
               addSaaIcon(theLine, theAttribute);
               m_HTMLDocument.addNewLine();
               // In HTML mode an icon line is followed by a line break and then a SPACE resource.
               m_HTMLDocument.addText(Resource.getString("SPACE"), 0);
            }
            else
            {
               // Style 1 is used only when theAttribute is the same reference as the "BoldStyle"
               // literal (== comparison); everything else gets style 0.
               if(theAttribute == "BoldStyle")
               {
                  m_HTMLDocument.addText(theLine, 1);
               }
               else
               {
                  m_HTMLDocument.addText(theLine, 0);
               }
               m_HTMLDocument.addNewLine();      
            }
         }
         else
         {    
            if(isNeedToAddSaaIcon)
            {
               addSaaIcon(theLine, theAttribute);
            }
            else
            {
               if(theAttribute == "BoldStyle")
               {
                  m_HTMLDocument.addText(theLine, 1);
               }
               else
               {
                  m_HTMLDocument.addText(theLine, 0);
               }    
            }
         }
      }
      else
      {
         for(int i = 0; i < theIndentLevel; i++)
         {
            m_DocumentWrapper.addText(Resource.getString("DETAILED_INFO_INDENT"), 0);
         }
         if(thePrintInNewLine)
         {
            if(isNeedToAddSaaIcon)
            {
               addSaaIcon(theLine, theAttribute);
               // Unlike the HTML branch, an icon line here gets only the SPACE resource, with no
               // "<br>" after it.
               m_DocumentWrapper.addText(Resource.getString("SPACE"), 0);
            }
            else
            {
               if(theAttribute == "BoldStyle")
               {
                  m_DocumentWrapper.addText(theLine, 1);
               }
               else
               {
                  m_DocumentWrapper.addText(theLine, 0);
               }
               // The text wrapper gets a literal "<br>" where the HTML branch calls addNewLine.
               m_DocumentWrapper.addText("<br>");
            }
         }
         else
         {    
            if(isNeedToAddSaaIcon)
            {
               addSaaIcon(theLine, theAttribute);
            }
            else
            {
               if(theAttribute == "BoldStyle")
               {
                  m_DocumentWrapper.addText(theLine, 1);
               }
               else
               {
                  m_DocumentWrapper.addText(theLine, 0);
               }    
            }
         }
      
      }
      // Runs after the styled output in both modes. The icon flag is not passed on.
      super.insert(theLine, theAttribute, theIndentLevel, thePrintInNewLine);                   
   }

	/**
	 * Writes theLine in the chosen style and then appends a yes or no icon. The yes icon is used
	 * when theLine matches the YES resource ignoring case; any other text, such as "No" or "",
	 * gets the no icon. getResource resolves the gif relative to this class's package and returns
	 * null if it is absent.
	 */
	private void addSaaIcon(String theLine, String theAttribute)
   {
   	URL theIconURL = null;
      if(null != m_HTMLDocument)
      {
         if(theAttribute == "BoldStyle")
         {
            m_HTMLDocument.addText(theLine, 1);
         }
         else
         {
            m_HTMLDocument.addText(theLine, 0);
         }
         if(theLine.equalsIgnoreCase(Resource.getString("YES")))
         {
            theIconURL = getClass().getResource("rguru_SAA_yes.gif");
         }
         else
         {
            theIconURL = getClass().getResource("rguru_SAA_no.gif");
         }
         m_HTMLDocument.addIcon(theIconURL);
      }
      else
      {
         if(theAttribute == "BoldStyle")
         {
            m_DocumentWrapper.addText(theLine, 1);
         }
         else
         {
            m_DocumentWrapper.addText(theLine, 0);
         }
         if(theLine.equalsIgnoreCase(Resource.getString("YES")))
         {
            theIconURL = getClass().getResource("rguru_SAA_yes.gif");
         }
         else
         {
            theIconURL = getClass().getResource("rguru_SAA_no.gif");
         }
         m_DocumentWrapper.addIcon(theIconURL);
      }
   }
	
		/**
		 * Returns null for an instance built with a TextDocumentWrapper until buildInfo has run.
		 */
		public HTMLDocumentWrapper getHTMLDocument()
		{
			return m_HTMLDocument;
		}
		
		public TextDocumentWrapper getTextDocumentWrapper()
    {
        return m_DocumentWrapper;
    }
}
