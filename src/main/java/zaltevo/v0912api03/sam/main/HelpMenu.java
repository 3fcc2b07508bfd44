package zaltevo.v0912api03.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 *  This class is responsible for building the Help menu on the main menubar
 *  for the SANtricity Storage Array Manager application.
 *
 */
public class HelpMenu extends BaseMenu
{

    /**
     *  This method initializes the help menu for the SANtricity Storage 
     *  Array Manager frame.
     *
     * @param   menuAR                      The ActionHandlerRedirector for the frame.
     * @param   parent                      The parent frame.
     * @param   helpBroker                  The help broker for this frame.
     */
    public HelpMenu(ActionHandlerRedirector menuAR, JFrame parent, HelpBroker helpBroker)
    {
        //  Initialize via the BaseMenu parent class
        super(menuAR, Resource.getString("MENU_HELP"),
                      Resource.getChar("MENU_HELP_MNEMONIC"));
        
        // Save reference to the parent frame and help broker
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        
        //  Create the desired menus
        initMenus();
    }

    /**
     *  This method will return a string object from the Resource resource
     *  bundle.
     *
     * @param   resourceName                The name of the string in the resource file.
     */
    protected String getString(String resourceName)
    {
        return Resource.getString(resourceName);
    }

    /**
     *  This method will return a character object from the Resource resource
     *  bundle.
     *
     * @param   resourceName                The name of the character in the resource file.
     */
    protected char getChar(String resourceName)
    {
        return Resource.getChar(resourceName);
    }

    /**
     *  This method creates the menu items and sub menus for the help menu.
     */
    protected void createMenuItems() 
    {
        // Create the menu items
        m_MenuItemContents = new JMenuItem(Resource.getString("MENU_ITEM_CONTENTS"));
        m_MenuItemContents.setMnemonic(Resource.getChar("MENU_ITEM_CONTENTS_MNEMONIC"));
        this.add(m_MenuItemContents);

        this.addSeparator();
        m_MenuItemAbout = this.addMenuItem("MENU_ITEM_ABOUT",
                                           "MENU_ITEM_ABOUT_MNEMONIC", 
                                           HelpMenuHandler.ABOUT,
                                           m_HelpHandler);

        this.addSeparator();
        m_MenuItemRecoveryProcedures = new JMenuItem(Resource.getString("MENU_ITEM_REC_PROCS"));
        m_MenuItemRecoveryProcedures.setMnemonic(Resource.getChar("MENU_ITEM_REC_PROCS_MNEMONIC"));
        this.add(m_MenuItemRecoveryProcedures);

        // Enable help by inserting the items into the help broker
        if (null != m_HelpBroker)
        {
            m_HelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures,
                                            "rec_procedures", null);
            m_HelpBroker.enableHelpOnButton(m_MenuItemContents,
                                            "use_help_SAM", null);
        }
    }

    /**
     *  This method creates the handlers for the menus in the SANtricity
     *  Storage Array Manager frame.
     */
    protected void initializeMenuHandlers() 
    {
        // Create the menu handlers
        m_HelpHandler = new HelpMenuHandler(m_Parent);
        this.addMenuHandler(m_HelpHandler);

    }

    // The top level frame
    private JFrame m_Parent;

    // The help broker for this instance of the help menu
    private HelpBroker m_HelpBroker;

    // This is the top level menu handler for the help menu
    private HelpMenuHandler m_HelpHandler;
    
    // Subcomponents of the help menu
    private JMenuItem m_MenuItemContents;            // menu item -- help contents
    private JMenuItem m_MenuItemRecoveryProcedures;  // menu item -- accessing recovery procs
    private JMenuItem m_MenuItemAbout;
}
