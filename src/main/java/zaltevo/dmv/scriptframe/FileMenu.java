/*
 * Builds the script window's File menu, whose new, save, save-as, save-output, load and exit items
 * all send their commands to one ScriptFrameMenuHandler bound to the window.
 */
package zaltevo.dmv.scriptframe;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.swing.JMenuItem;

/**
 * File Menu bar menu
 */
public class FileMenu extends BaseMenu
{
    protected AbstractActionMenuHandler m_MenuHandler;
    protected ScriptEngineJFrame m_Parent;
    // Menu Items
    JMenuItem m_MenuItemNewScript;
    JMenuItem m_MenuItemSaveScript;
    JMenuItem m_MenuItemSaveScriptAs;
    JMenuItem m_MenuItemSaveOutputAs;
    JMenuItem m_MenuItemLoadScript;
    JMenuItem m_MenuItemExit;

    public FileMenu(ActionHandlerRedirector actionHandlerRedirector, ScriptEngineJFrame parent)
    {
        super(actionHandlerRedirector, Resource.getString("SE_MENU_FILE"), Resource.getChar("SE_MENU_FILE_MNEUMONIC"));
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
        // The third argument is the item's command name; the separators put load and exit in
        // groups of their own, apart from new and the save items.
        m_MenuItemNewScript = addMenuItem("SE_MENU_NEW", "SE_MENU_FILE_NEWSCRIPT_MNEMONIC", "newScript", m_MenuHandler);
        m_MenuItemSaveScript = addMenuItem("SE_MENU_SAVE", "SE_MENU_FILE_SAVE_SCRIPT_MNEMONIC", "saveScript", m_MenuHandler);
        m_MenuItemSaveScriptAs = addMenuItem("SE_MENU_SAVE_SCRIPT_AS", "SE_MENU_FILE_SAVE_SCRIPT_AS_MNEMONIC", "saveScriptAs", m_MenuHandler);
        m_MenuItemSaveOutputAs = addMenuItem("SE_MENU_SAVE_OUTPUT_AS", "SE_MENU_FILE_SAVE_OUTPUT_AS_MNEMONIC", "saveOutput", m_MenuHandler);
        addSeparator();
        m_MenuItemLoadScript = addMenuItem("SE_MENU_LOAD_SCRIPT", "SE_MENU_FILE_LOAD_SCRIPT_MNEMONIC", "loadScript", m_MenuHandler);
        addSeparator();
        m_MenuItemExit =  addMenuItem("SE_MENU_EXIT", "SE_MENU_FILE_EXIT_MNEMONIC", "exitScriptEngine", m_MenuHandler);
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
