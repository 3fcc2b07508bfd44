package zaltevo.v0970api01.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * Implementation of the
 * Help menu in the menubar.
 */
public class HelpMenu extends BaseMenu
{
    /**
     * Instance members
     */
    private JFrame m_Parent;
    private HelpBroker m_HelpBroker;
    private HelpMenuHandler m_HelpHandler;

    private JMenuItem  m_MenuItemContents;
    private JMenuItem  m_MenuItemRecoveryProcedures;
    private JMenuItem  m_MenuItemAbout;

    /**
    * Creates a new <code>HelpMenu</code> instance.
    *
    * @param handler an <code>ActionHandlerRedirector</code> value
    * @param parent a <code>JFrame</code> value
    * @param broker a <code>HelpBroker</code> value
    */
    public HelpMenu(ActionHandlerRedirector handler, JFrame parent, HelpBroker broker)
    {
        super(handler, Resource.getString("MENU_HELP"),
                      Resource.getChar("MENU_HELP_MNEMONIC"));

        m_Parent = parent;
        m_HelpBroker = broker;


        initMenus();
    } // HelpMenu

    /**
     * Create the menu items that
     * make up this menu.
     */
    protected void createMenuItems()
    {
        /*
         * Create and add the HelpContents menu item
         */
        m_MenuItemContents = new JMenuItem(Resource.getString("MENU_ITEM_CONTENTS"));
        m_MenuItemContents.setMnemonic(Resource.getChar("MENU_ITEM_CONTENTS_MNEMONIC"));
        add(m_MenuItemContents);

        addSeparator();

        /*
         * And now the About menu item
         */
        m_MenuItemAbout = addMenuItem("MENU_ITEM_ABOUT",
                                          "MENU_ITEM_ABOUT_MNEMONIC",
                                          "showAboutBox",
                                          m_HelpHandler);

        addSeparator();

        /*
         * Now the RecoveryProcedures menu item
         */
        m_MenuItemRecoveryProcedures = new JMenuItem(Resource.getString("MENU_ITEM_REC_PROCS"));
        m_MenuItemRecoveryProcedures.setMnemonic(Resource.getChar("MENU_ITEM_REC_PROCS_MNEMONIC"));
        add(m_MenuItemRecoveryProcedures);

        if(null != m_HelpBroker)
        {
            m_HelpBroker.enableHelpOnButton( m_MenuItemRecoveryProcedures, "rec_procedures", null);
            m_HelpBroker.enableHelpOnButton( m_MenuItemContents, "use_help_SAM", null);
        }


    } // createMenuItems

    /**
     * Initialize any
     * action handlers.
     */
    protected void initializeMenuHandlers()
    {
        m_HelpHandler = new HelpMenuHandler(m_Parent);
        addMenuHandler(m_HelpHandler);
    } // initializeMenuHandlers

    /**
     * Returns the localized message text for passed-in
     * resource key.
     *
     * @param key a <code>String</code> value
     * @return a <code>String</code> value
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    } // getString

    /**
     * Returns the localized message text for passed-in
     * resource key.
     *
     * @param key a <code>String</code> value
     * @return a <code>char</code> value
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    } // getChar


}
