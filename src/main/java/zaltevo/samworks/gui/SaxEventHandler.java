package zaltevo.samworks.gui;

import zaltevo.samworks.uiframework.ActionHandlerFramework;
import zaltevo.trace.Trace;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class serves as the handler for the actions that should be displayed
 * to the user. It receives SAX events from a SAX parser as the parser reads
 * through the action descriptor file. This makes heavy use of the
 * ActionHandlerFramework to get the work done.
*/
public
class SaxEventHandler
    extends DefaultHandler
{
    /** Identifies an ActionHandler master category. */
    private static final String ACTION_HANDLER_CATEGORY_ELEMENT  = "ActionHandlerCategory";

    /** Identifies an ActionHandler selector. */
    private static final String ACTION_HANDLER_SELECTOR_ELEMENT  = "ActionHandlerSelector";

    /** Identifies an ActionHandler status. */
    private static final String ACTION_HANDLER_STATUS_ELEMENT    = "ActionHandlerStatus";

    /** The name of this application. */
    private static final String APPLICATION_ELEMENT       = "Simplicity";

    /** The name of a category used to group multiple subcategories. */
    private static final String CATEGORY_ELEMENT          = "Category";

    /** A subcategory used to group multiple actions. */
    private static final String SUBCATEGORY_ELEMENT       = "Subcategory";

    /** A separator used to vertically separate categories. */
    private static final String SEPARATOR_ELEMENT         = "Separator";

    /** A spacer element added to have some space between components. */
    private static final String SPACER_ELEMENT            = "Spacer";

    /** An element that represents a single action that can be taken. */
    static final String ACTION_ELEMENT            = "Action";

    /** An element that represents a action separator (similar to the subcategory). */
    private static final String ACTION_DIVIDER_ELEMENT    = "ActionDivider";

    /** The "standalone" value for the "forAppType" attribute. */
    public static final String FOR_STANDALONE               = "standalone";

    /** The "integrated" value for the "forAppType" attribute. */
    public static final String FOR_INTEGRATED               = "integrated";

    /** The special "add device" action identifier. */
    private static final String ADD_ACTION_ATTRIBUTE      = "addAction";

    /** Whether a separator is visible. */
    private static final String SEPARATOR_VISIBLE         = "visible";

    /** The title of the action when the area to the right contains further details. */
    private static final String CONTENT_TITLE_ATTRIBUTE   = "contentTitle";

    /** The attribute used to specify the description. */
    private static final String DESCRIPTION_ATTRIBUTE     = "description";

    /** An element used to specify the HTML tags attribute. */
    private static final String HTML_ATTRIBUTE            = "html";

    /** The attribute used to specify the HTML code of an action divider. */
    private static final String HTML_CODE_ATTRIBUTE       = "htmlcode";

    /** The attribute used to specify a single icon. */
    private static final String ICON_ATTRIBUTE            = "icon";

    /** Identifies an action's icon placement. */
    private static final String ICON_PLACEMENT_ATTRIBUTE = "iconPlacement";

    /** The element used to specify the mnemonic character. */
    private static final String MNEMONIC_ATTRIBUTE        = "mnemonic";

    /** An element used to specify the icon for the Category when selected. */
    private static final String SELECTED_ICON_ATTRIBUTE   = "selectedIcon";

    /** The title used for the action handler. */
    private static final String TITLE_ATTRIBUTE           = "title";

    /** An element used to specify the icon for the Category when unselected. */
    private static final String UNSELECTED_ICON_ATTRIBUTE = "unselectedIcon";

    /** The width of a separator. */
    private static final String WIDTH_ATTRIBUTE           = "width";

    /** Identifies an action that should be hidden or not depending on the type of application. */
    private static final String FOR_APP_TYPE_ATTRIBUTE = "forAppType";

    /** Signifies if the category should always be shown or not. */
    private static final String ALWAYS_SHOWN_ATTRIBUTE = "alwaysShown";

    /** Signifies if the category contains an action showing the content of the screen. */
    private static final String SHOWING_ACTION_ATTRIBUTE = "showingAction";
    
    /** Indicates that a particular action, category, or subcategory is enabled for both standalone or integrated mode. */
    private static final String FOR_BOTH = "both";

    /** The embed attribute used by an action. */
    static final String EMBED_ATTRIBUTE = "embed";

    /** The action to be used when passing along the action to the framework. */
    static final String ACTION_ATTRIBUTE = "action";


    // Private Member Variables
    private ActionHandlerFramework m_ActionHandlerFramework = null;

    // The current category and subcategory are tracked here so the elements
    // nested within them can be attached to them.
    private String m_Category = null;
    private String m_Subcategory = null;

    // The type of application doing the filtering is important, since we might
    // have multiple entries in the action descriptors that need to be filtered
    // out depending on the application type.
    private String m_ElementFilterType = null;

    /**
     * Creates a handler that builds its elements through the given framework.
     *
     * @param actionHandlerFramework The action handler framework used to create the various elements.
     * @param applicationType The string representing the type of application from which the actions are being created.
     */
    public SaxEventHandler( ActionHandlerFramework actionHandlerFramework, String applicationType )
    {
        m_ActionHandlerFramework = actionHandlerFramework;
        m_ElementFilterType = applicationType;
    }

    /**
     * Receive notification of the end of an element.
     *
     * @param namespaceURI The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param elementName The qualified XML 1.0 name (with prefix), or the empty string if qualified names are not available.
     */
    public void endElement( String namespaceURI, String localName, String elementName )
    {
        // Now look to see which element is going away, so we can clean up.

        if( elementName.equalsIgnoreCase( CATEGORY_ELEMENT ) ||
            elementName.equalsIgnoreCase( ACTION_HANDLER_CATEGORY_ELEMENT ) )
        {
            m_Category = null;
        }
        else if( elementName.equalsIgnoreCase( SUBCATEGORY_ELEMENT ) )
        {
            m_Subcategory = null;
        }
    }

    /**
     * Receive notification of the start of an element.
     *
     * @param uri The Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed.
     * @param localName The local name (without prefix), or the empty string if Namespace processing is not being performed.
     * @param elementName The qualified XML 1.0 name (with prefix), or the empty string if qualified names are not available.
     * @param attributes The specified or defaulted attributes.
     */
    public void startElement( String uri, String localName, String elementName, Attributes attributes )
        throws SAXException
    {
        Character mnemonicCharacer = null;
        String mnemonicString = null;

        // Only create the action elements if we're processing the right type of application. The filtering
        // is performed first to make sure the actual processing is only done on valid elements.
        String forApplicationType = attributes.getValue( FOR_APP_TYPE_ATTRIBUTE );
        try
        {
            if( forApplicationType == null || forApplicationType.equals( FOR_BOTH ) || forApplicationType.equals( m_ElementFilterType) )
            {
                if( elementName.equalsIgnoreCase( ACTION_ELEMENT ) )
                {
                    m_ActionHandlerFramework.createAction( m_Category,
                                                       m_Subcategory,
                                                       attributes.getValue( TITLE_ATTRIBUTE ),
                                                       Boolean.valueOf( attributes.getValue( EMBED_ATTRIBUTE ) ),
                                                       attributes.getValue( ACTION_ATTRIBUTE ),
                                                       attributes.getValue( DESCRIPTION_ATTRIBUTE ),
                                                       attributes.getValue( CONTENT_TITLE_ATTRIBUTE ),
                                                       attributes.getValue( MNEMONIC_ATTRIBUTE ),
                                                       attributes.getValue( ICON_ATTRIBUTE ),
                                                       attributes.getValue( ICON_PLACEMENT_ATTRIBUTE ) );
                }
                else if( elementName.equalsIgnoreCase( CATEGORY_ELEMENT ) )
                {
                    createCategory( attributes );
                }
                else if( elementName.equalsIgnoreCase( SUBCATEGORY_ELEMENT ) )
                {
                    createSubcategory( attributes );
                }
                else if( elementName.equalsIgnoreCase( ACTION_DIVIDER_ELEMENT ) )
                {
                    m_ActionHandlerFramework.createActionDivider( m_Category, m_Subcategory, attributes.getValue( HTML_CODE_ATTRIBUTE ) );
                }
                else if( elementName.equalsIgnoreCase( SEPARATOR_ELEMENT ) )
                {
                    createSeparator( attributes );
                }
                else if( elementName.equalsIgnoreCase( SPACER_ELEMENT ) )
                {
                    m_ActionHandlerFramework.createSpacer();
                }
                else if( elementName.equalsIgnoreCase( ACTION_HANDLER_CATEGORY_ELEMENT ) )
                {
                    // Set the default category to App to provide a placeholder
                    // to tie together the app-specific subcategories.
                    m_Category = "App";

                    m_ActionHandlerFramework.createActionHandlerCategory();
                }
                else if( elementName.equalsIgnoreCase( ACTION_HANDLER_SELECTOR_ELEMENT ) )
                {
                    mnemonicString = attributes.getValue( MNEMONIC_ATTRIBUTE );
                    if( mnemonicString != null && mnemonicString.length() > 0 )
                    {
                        mnemonicCharacer = new Character( mnemonicString.charAt( 0 ) );
                    }

                    m_ActionHandlerFramework.createActionHandlerSelector( attributes.getValue( TITLE_ATTRIBUTE ), mnemonicCharacer );
                }
                else if( elementName.equalsIgnoreCase( ACTION_HANDLER_STATUS_ELEMENT ) )
                {
                    m_ActionHandlerFramework.createActionHandlerStatus( attributes.getValue( TITLE_ATTRIBUTE ) );
                }
                else if( elementName.equalsIgnoreCase( APPLICATION_ELEMENT ) )
                {
                    // This handles the add action in the case of the integrated
                    // application.
                    m_ActionHandlerFramework.createAddAction( attributes.getValue( ADD_ACTION_ATTRIBUTE ) );
                }
            }
        }
        catch( Exception e )
        {
            Trace.printStackTrace( 79, e );
        }
    }

    protected void createCategory( Attributes attributes )
        throws SAXException
    {
        // Determine if we need to pull up two icons next to each other,
        // or we're dealing with a single icon.
        String icon = attributes.getValue( ICON_ATTRIBUTE );
        String unselectedIcon = attributes.getValue( UNSELECTED_ICON_ATTRIBUTE );
        String selectedIcon = attributes.getValue( SELECTED_ICON_ATTRIBUTE );

        String description = attributes.getValue( DESCRIPTION_ATTRIBUTE );
        String html = attributes.getValue( HTML_ATTRIBUTE );

        Boolean alwaysShown = Boolean.valueOf( attributes.getValue( ALWAYS_SHOWN_ATTRIBUTE ) );
        String showingAction = attributes.getValue( SHOWING_ACTION_ATTRIBUTE );

        m_Category = attributes.getValue( TITLE_ATTRIBUTE );

        if( !alwaysShown && ((showingAction == null) || (showingAction.length() == 0) ) )
        {
            Trace.println( 54, "alwaysShown flag was set false without the showingAction being defined." );
            throw new SAXException( "" );
        }

        // We ensure either an icon OR unselectedIcon and selectedIcon are
        // part of this category.
        if( icon == null )
        {
            // Without a single icon, both the selected and unselected icons are needed.
            if( unselectedIcon == null || selectedIcon == null )
            {
                Trace.println( 54, "Unselected and selected icons must both be entered for the category, \"" + m_Category + "\"." );
                throw new SAXException( "" );
            }

            m_ActionHandlerFramework.createActionCategory( m_Category, selectedIcon, unselectedIcon, html, description, alwaysShown.booleanValue(), showingAction );
        }
        else
        {
            if( (unselectedIcon != null || selectedIcon != null) && Trace.isTracing( 54 ) )
            {
                Trace.println( 54, "Unselected and selected icons aren't used because the icon, \"" + icon + "\" is set" );
            }

            m_ActionHandlerFramework.createActionCategory( m_Category, icon, html, description, alwaysShown.booleanValue(), showingAction );
        }
    }

    private static final String PARSING_ERROR = "Error parsing color or width of separator.";

    protected void createSeparator( Attributes attributes )
        throws SAXException
    {
        try
        {
            int width = Integer.parseInt(attributes.getValue( WIDTH_ATTRIBUTE ));
            m_ActionHandlerFramework.createSeparator( Boolean.valueOf( attributes.getValue( SEPARATOR_VISIBLE ) ), width );
        }
        catch( NumberFormatException e )
        {
            Trace.println( 79, PARSING_ERROR );
            Trace.printStackTrace( 79, e );
            throw new SAXException( e );
        }
    }

    protected void createSubcategory( Attributes attributes )
    {
        String html = attributes.getValue( HTML_ATTRIBUTE );
        String icon = attributes.getValue( ICON_ATTRIBUTE );
        String iconPlacement = attributes.getValue( ICON_PLACEMENT_ATTRIBUTE );
        String description = attributes.getValue( DESCRIPTION_ATTRIBUTE );

        m_Subcategory = attributes.getValue( TITLE_ATTRIBUTE );
        m_ActionHandlerFramework.createActionSubcategory( m_Category, m_Subcategory, html, icon, iconPlacement, description );
    }
}
