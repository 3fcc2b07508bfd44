/*
 * Builds the Help top-level menu with Contents, Recovery Procedures and About items. Contents and
 * Recovery Procedures are plain items bound to help topics through the JavaHelp broker. About is
 * dispatched by method name to the HelpMenuHandler taken from the shared handlers.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;

public class HelpMenu extends TopLevelMenu
{
    private MenuHandlers m_MenuHandlers;
    private HelpBroker m_HelpBroker;
    private AbstractActionMenuHandler m_HelpActionHandler;

    /*
     * Top-level menu members
     */
    private JMenuItem m_MenuItemContents;
    private JMenuItem m_MenuItemRecoveryProcedures;
    
    /**
     * Constructor.
     * 
     * @param actionHandlerRedirector the <code>ActionHandlerRedirector</code>
     * @param menuHandlers the <code>MenuHandlers</code>
     * @param helpBroker the Help Broker; allows us to hook up for Context Help.
     */
    public HelpMenu(ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers, HelpBroker helpBroker)
    {
        super(actionHandlerRedirector, Resource.getString("HELP_MENU"), Resource.getChar("HELP_MENU_MNEMONIC"));
        m_MenuHandlers = menuHandlers;
        // Stored before initMenus, because createMenuItems reads it when binding help topics.
        m_HelpBroker = helpBroker;
        
        initMenus();
    }

    @Override
    protected void createMenuItems()
    {
        // contents
        m_MenuItemContents = new JMenuItem(Resource.getString("HELP_CONTENT"));
        m_MenuItemContents.setMnemonic(Resource.getChar("HELP_CONTENT_MNEMONIC"));
        this.add(m_MenuItemContents);
        this.addSeparator();
        
        // recovery procedures      
        m_MenuItemRecoveryProcedures = new JMenuItem(Resource.getString("HELP_RECOVERY_PROCEDURES"));
        m_MenuItemRecoveryProcedures.setMnemonic(Resource.getChar("HELP_RECOVERY_PROCEDURES_MNEMONIC"));
        this.add(m_MenuItemRecoveryProcedures);
        this.addSeparator();
        
        // about
        addMenuItem("HELP_ABOUT", "HELP_ABOUT_MNEMONIC", HelpMenuHandler.ABOUT, m_HelpActionHandler);
        
        // Add to HelpSet for context help
        if (null != m_HelpBroker)
        {
            // With enableHelpOnButton, activating the item opens the given help ID in the broker's
            // viewer.
            m_HelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures, "GUID-EBC48136-3661-423C-BE87-F64112EA9FC1", null); 
            m_HelpBroker.enableHelpOnButton(m_MenuItemContents, "GUID-73EC6AEC-E110-4538-B06D-2AAA85F40A36", null); 
        }
    }
    
    @Override
    protected void initializeMenuHandlers()
    {
        m_HelpActionHandler = m_MenuHandlers.getActionHandler(HelpMenuHandler.class);
    }
    
    @Override
    protected String getString(String key)
    {
        return Resource.getString(key);
    }
    
    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
