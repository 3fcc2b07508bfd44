package zaltevo.v0912api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Menu for Help.
 */
public class HelpMenu extends BaseMenu
{
    private JFrame m_Parent;
    
    private HelpBroker m_HelpBroker;
    
    private HelpMenuHandler m_HelpHandler;
    
    private JMenuItem m_MenuItemContents;
    private JMenuItem m_MenuItemRecoveryProcedures;
    private JMenuItem m_MenuItemAbout;
    
    public HelpMenu( ActionHandlerRedirector parentRedirector, JFrame parent, HelpBroker helpBroker )
    {
        super( parentRedirector, Resource.getString("MENU_HELP"), Resource.getChar("MENU_HELP_MNEMONIC") );
        
        m_Parent = parent;
        m_HelpBroker = helpBroker;
            
        initMenus();
    }    
    
    /**
     * Create the menu items (sub menus or action items like about etc).
     */
    protected void createMenuItems()
    {
        // Help Contents
        m_MenuItemContents = new JMenuItem( Resource.getString("MENU_ITEM_CONTENTS") );
        m_MenuItemContents.setMnemonic( Resource.getChar("MENU_ITEM_CONTENTS_MNEMONIC") );
        this.add(m_MenuItemContents);
        
        this.addSeparator();
                        
        // "About Box"
        m_MenuItemAbout = 
            this.addMenuItem( "MENU_ITEM_ABOUT", "MENU_ITEM_ABOUT_MNEMONIC", HelpMenuHandler.ABOUT, m_HelpHandler );   
        
        this.addSeparator();
           
        // Recovery Procedures
        m_MenuItemRecoveryProcedures = new JMenuItem( Resource.getString("MENU_ITEM_REC_PROCS") );
        m_MenuItemRecoveryProcedures.setMnemonic( Resource.getChar("MENU_ITEM_REC_PROCS_MNEMONIC") );
        this.add(m_MenuItemRecoveryProcedures);
            
        // Enable the help buttons with the correct help id's
        if( null != m_HelpBroker )
        {
            m_HelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures, "rec_procedures", null);
            m_HelpBroker.enableHelpOnButton(m_MenuItemContents, "use_help_SAM", null);
        }
    }
    
    protected void initializeMenuHandlers()
    {
        m_HelpHandler = new HelpMenuHandler( m_Parent );
        addMenuHandler( m_HelpHandler );          
    }
    
    /**
     * Get a localized string from the resource file
     * @param resource the name of the resource to fetch
     */
    protected String getString( String resource )
    {
        return Resource.getString( resource );
    }    
    /**
     * Get a localized mnemonic from the resource file
     * @param resource the name of the resource to fetch
     */
    protected char getChar( String resource )
    {
        return Resource.getChar( resource );
    }    
}
