/*
 * Builds the script window's Edit menu, whose cut, copy, paste, clear-script, clear-output and
 * select-all items all send their commands to one ScriptFrameMenuHandler bound to the window.
 */
package zaltevo.dmv.scriptframe;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.swing.JMenuItem;

/**
 * Edit Menu bar menu
 */
public class EditMenu extends BaseMenu
{

    protected AbstractActionMenuHandler m_MenuHandler; 
    protected  ScriptEngineJFrame m_Parent;
    // Menu Items
    JMenuItem m_MenuItemCut;
    JMenuItem m_MenuItemCopy;
    JMenuItem m_MenuItemPaste;
    JMenuItem m_MenuItemClearScript;
    JMenuItem m_MenuItemClearOutput;
    JMenuItem m_MenuItemSelectAll;

    public EditMenu(ActionHandlerRedirector actionHandlerRedirector, ScriptEngineJFrame parent)
    {
        super(actionHandlerRedirector, Resource.getString("SE_MENU_EDIT"), Resource.getChar("SE_MENU_EDIT_MNEUMONIC"));
        // The frame is stored before initMenus, so a handler created during menu setup receives
        // the frame rather than null.
        m_Parent = parent;
        initMenus();
    }

    @Override
    protected void initializeMenuHandlers()
    {
        m_MenuHandler = new ScriptFrameMenuHandler(m_Parent);
        // Every item created in createMenuItems uses m_MenuHandler, so the handler has to exist
        // before the items are added.
        addMenuHandler(m_MenuHandler);
    }

    @Override
    protected void createMenuItems()
    {
        // Each item takes a label key, a mnemonic key and a command name, all tied to the same
        // handler; the two separators split the items into clipboard, clearing and selection
        // groups.
        m_MenuItemCut = addMenuItem("SE_MENU_CUT", "SE_MENU_EDIT_CUT_MNEMONIC", "cut", m_MenuHandler);
        m_MenuItemCopy = addMenuItem("SE_MENU_COPY", "SE_MENU_EDIT_COPY_MNEMONIC", "copy", m_MenuHandler);
        m_MenuItemPaste = addMenuItem("SE_MENU_PASTE", "SE_MENU_EDIT_PASTE_MNEMONIC", "paste", m_MenuHandler);
        addSeparator();
        m_MenuItemClearScript = addMenuItem("SE_MENU_CLEAR_SCRIPT", "SE_MENU_EDIT_CLEAR_SCRIPT_MNEMONIC", "clearScript", m_MenuHandler);
        m_MenuItemClearOutput = addMenuItem("SE_MENU_CLEAR_OUTPUT", "SE_MENU_EDIT_CLEAR_OUTPUT_MNEMONIC", "clearOutput", m_MenuHandler);
        addSeparator();
        m_MenuItemSelectAll = addMenuItem("SE_MENU_SELECT_ALL", "SE_MENU_EDIT_SELECT_ALL_MNEMONIC", "selectAll", m_MenuHandler);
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
