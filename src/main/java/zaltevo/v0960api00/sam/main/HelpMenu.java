package zaltevo.v0960api00.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * This class is responsible for creating the Help Menu of the 
 * main JFrame.
 */
public class HelpMenu extends BaseMenu
{
    //
    // Private members
    //
    private JFrame           m_Parent;     // Parent frame
    private HelpBroker       m_HelpBroker; // Help broker for this frame

    private HelpMenuHandler  m_HelpHandler;
    private JMenuItem        m_MenuItemContents;
    private JMenuItem        m_MenuItemRecoveryProcedures;    // Recovery procedures
    private JMenuItem        m_MenuItemAbout;
    
    //==================================================
    // PUBLIC METHODS
    //==================================================
    
    /**
     * Constructor.
     */
    public HelpMenu ( ActionHandlerRedirector redirector, JFrame parent, HelpBroker helpBroker )
    {
        super ( redirector, Resource.getString ( "MENU_HELP" ), Resource.getChar ( "MENU_HELP_MNEMONIC" ) );
        
        // Save references
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        // Initialize the menu items
        initMenus();
    }
    
    
    /**
     * Creates the actual menu items.
     */
    protected void createMenuItems()
    {
        // Menu item - Contents
        m_MenuItemContents = new JMenuItem ( Resource.getString ( "MENU_ITEM_CONTENTS" ) );
        m_MenuItemContents.setMnemonic ( Resource.getChar ( "MENU_ITEM_CONTENTS_MNEMONIC" ) ); 
        add ( m_MenuItemContents );
        
        addSeparator();
        
        // Menu item - About
        m_MenuItemAbout = addMenuItem(  "MENU_ITEM_ABOUT", 
                                        "MENU_ITEM_ABOUT_MNEMONIC", 
                                        HelpMenuHandler.ABOUT, 
                                        m_HelpHandler );
        
        addSeparator();

        // Menu item - Recovery Proecedures
        m_MenuItemRecoveryProcedures = new JMenuItem ( Resource.getString ( "MENU_ITEM_REC_PROCS" ) );
        m_MenuItemRecoveryProcedures.setMnemonic ( Resource.getChar ( "MENU_ITEM_REC_PROCS_MNEMONIC" ) ); 
        add ( m_MenuItemRecoveryProcedures );        

        if ( null != m_HelpBroker )
        {
            // Recovery procedures
            m_HelpBroker.enableHelpOnButton ( m_MenuItemRecoveryProcedures, "rec_procedures", null );
            
            // Contents
            m_HelpBroker.enableHelpOnButton ( m_MenuItemContents, "use_help_SAM", null );
        }
    }
    
    /**
     * Initialize all the menu handlers 
     */
    protected void initializeMenuHandlers()
    {
        m_HelpHandler = new HelpMenuHandler ( m_Parent );
        
        addMenuHandler ( m_HelpHandler );
    }

    
    // Convenience methods
    protected String getString ( String resourceId )
    {
        return Resource.getString ( resourceId );
    }
    
    protected char getChar ( String resourceId )
    {
        return Resource.getChar ( resourceId );
    }
    
}
