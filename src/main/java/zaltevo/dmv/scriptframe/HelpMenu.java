/*
 * Builds the script window's Help menu, with an overview item and a command reference item that
 * both send their commands to one ScriptFrameMenuHandler.
 */
package zaltevo.dmv.scriptframe;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.swing.JMenuItem;

/**
 * Help Menu bar menu
 */

public class HelpMenu extends BaseMenu
{

    /**
     * Public, so code outside the menu can reach the two items after construction.
     */
    public JMenuItem m_MenuItemOverview;
    public JMenuItem m_MenuItemCommandReference;

    protected AbstractActionMenuHandler m_MenuHandler;
    protected ScriptEngineJFrame m_Parent;

    public HelpMenu(ActionHandlerRedirector actionHandlerRedirector)
    {
        // Only the redirector is taken; no frame is passed in here.
        super(actionHandlerRedirector, Resource.getString("SE_MENU_HELP"), Resource.getChar("SE_MENU_HELP_MNEUMONIC"));
        initMenus();
    }

    @Override
    protected void initializeMenuHandlers()
    {
        m_MenuHandler = new ScriptFrameMenuHandler(m_Parent);
        addMenuHandler(m_MenuHandler);
    }

    @Override
    protected void createMenuItems()
    {
        m_MenuItemOverview = addMenuItem("SE_MENU_OVERVIEW", "SE_MENU_HELP_OVERVIEW_MNEMONIC", "overview", m_MenuHandler);
        // Each item takes a label key, a mnemonic key and a command name; no separator divides the
        // two.
        m_MenuItemCommandReference = addMenuItem("SE_MENU_COMMAND_REFERENCE", "SE_MENU_HELP_COMMAND_REFERENCE_MNEMONIC", "commandReference", m_MenuHandler);
    }

    @Override
    protected BaseMenu initializePopupMenu()
    {
        // Returning the menu itself means no separate popup menu is built.
        return this; //no popup
    }

    /**
     * Get String from Resource property file.
     */
    @Override
    protected String getString(String key)
    {
        // Any key lookup made through this override reads this package's ScriptStrings bundle.
        return Resource.getString(key);
    }

    /**
     * Get mnemonic char from Resource property file.
     */
    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
