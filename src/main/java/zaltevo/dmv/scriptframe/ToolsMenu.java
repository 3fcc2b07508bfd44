/*
 * Builds the Tools menu of the script window with three items (verify syntax, verify and execute,
 * execute only), all routed to one shared ScriptFrameMenuHandler built around the parent frame,
 * with labels and mnemonics looked up by key through Resource.
 */
package zaltevo.dmv.scriptframe;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.swing.JMenuItem;

/**
 * The Tools menu in the ScriptEngine app.
 */
public class ToolsMenu extends BaseMenu
{
    protected AbstractActionMenuHandler m_MenuHandler;

    protected ScriptEngineJFrame m_Parent;

    /*
     * Menu items in this menu
     */
    JMenuItem m_MenuItemVerifySyntax;

    JMenuItem m_MenuItemVerifyAndExecute;

    JMenuItem m_MenuItemExecuteOnly;

    public ToolsMenu(ActionHandlerRedirector actionHandlerRedirector, ScriptEngineJFrame parent)
    {
        super(actionHandlerRedirector, Resource.getString("SE_MENU_TOOLS"),
            Resource.getChar("SE_MENU_TOOLS_MNEUMONIC")); //NON-NLS
        // The parent must be set before initializeMenuHandlers runs, because that method hands it
        // to the new handler.
        m_Parent = parent;
        initMenus();
    }

    protected void initializeMenuHandlers()
    {
        // Create an instance of the menu handler
        m_MenuHandler = new ScriptFrameMenuHandler(m_Parent);
        addMenuHandler(m_MenuHandler);
    }

    /**
     * Needs m_MenuHandler to be set already by initializeMenuHandlers; the three items share that
     * one handler and are told apart by their ScriptFrameMenuHandler action constants.
     */
    protected void createMenuItems()
    {
        // Verify Syntax
        m_MenuItemVerifySyntax = addMenuItem("SE_MENU_VERIFY", //NON-NLS
                "SE_MENU_TOOLS_VERIFY_MNEMONIC", ScriptFrameMenuHandler.VERIFY_SYNTAX, //NON-NLS
                m_MenuHandler);

        // Verify and Execute
        m_MenuItemVerifyAndExecute = addMenuItem("SE_MENU_EXECUTE", //NON-NLS
                "SE_MENU_TOOLS_VERIFY_EXECUTE_MNEMONIC", ScriptFrameMenuHandler.VERIFY_AND_EXECUTE, //NON-NLS
                m_MenuHandler);

        // Execute Only
        m_MenuItemExecuteOnly = addMenuItem("SE_MENU_EXECUTE_ONLY", //NON-NLS
                "SE_MENU_TOOLS_EXECUTE_MNEMONIC", ScriptFrameMenuHandler.EXECUTE_ONLY, //NON-NLS
                m_MenuHandler);
    }

    /**
     * This menu itself serves as its popup menu rather than a separate one.
     */
    protected BaseMenu initializePopupMenu()
    {
        return this;
    }

    /**
     * Key lookups for this menu go to this package's Resource class.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
