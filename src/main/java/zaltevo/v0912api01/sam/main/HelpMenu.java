/*
 * Builds the Help menu with Contents, About and Recovery Procedures items, separated by
 * separators. Only About is wired through the base menu's addMenuItem to a HelpMenuHandler.
 * Contents and Recovery Procedures get their behaviour only from the HelpBroker. createMenuItems
 * reads m_HelpHandler, so initializeMenuHandlers has to run before it.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

public class HelpMenu extends BaseMenu {
    // member variables
    private JFrame m_Parent;
    /**
     * May be null; then Contents and Recovery Procedures get no help action from this class.
     */
    private HelpBroker m_HelpBroker;

    // menu handlers
    private HelpMenuHandler m_HelpHandler;

    // help menu item ui components
    private JMenuItem m_MenuItemContents;
    private JMenuItem m_MenuItemRecoveryProcedures;
    private JMenuItem m_MenuItemAbout;

    public HelpMenu(ActionHandlerRedirector actionHandlerRedirectorArg, JFrame parent, HelpBroker helpBroker) {
        super(actionHandlerRedirectorArg, Resource.getString("MENU_HELP"), Resource.getChar("MENU_HELP_MNEMONIC"));

        this.m_Parent = parent;
        this.m_HelpBroker = helpBroker;

        initMenus();
    }

    protected void createMenuItems() {
        // Created directly rather than through addMenuItem, so no handler action is attached; its
        // behaviour comes from the help broker below.
        m_MenuItemContents = new JMenuItem(Resource.getString("MENU_ITEM_CONTENTS"));
        m_MenuItemContents.setMnemonic(Resource.getChar("MENU_ITEM_CONTENTS_MNEMONIC"));
        add(m_MenuItemContents);

        addSeparator();

        m_MenuItemAbout = addMenuItem("MENU_ITEM_ABOUT", "MENU_ITEM_ABOUT_MNEMONIC", HelpMenuHandler.ABOUT, m_HelpHandler);

        addSeparator();

        m_MenuItemRecoveryProcedures = new JMenuItem(Resource.getString("MENU_ITEM_REC_PROCS"));
        m_MenuItemRecoveryProcedures.setMnemonic(Resource.getChar("MENU_ITEM_REC_PROCS_MNEMONIC"));
        add(m_MenuItemRecoveryProcedures);

        if (null != m_HelpBroker) {
            // enableHelpOnButton makes each item open the help topic with the given ID when
            // chosen; the null HelpSet argument lets the broker use its own help set.
            m_HelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures, "rec_procedures", null);
            m_HelpBroker.enableHelpOnButton(m_MenuItemContents, "use_help_SAM", null);
        }
    }

    protected void initializeMenuHandlers() {
        m_HelpHandler = new HelpMenuHandler(m_Parent);
        addMenuHandler(m_HelpHandler);
    }

    /**
     * Key lookups for labels and mnemonics go through Resource.
     */
    protected String getString(String key) {
        return Resource.getString(key);
    }

    protected char getChar(String key) {
        return Resource.getChar(key);
    }
}
