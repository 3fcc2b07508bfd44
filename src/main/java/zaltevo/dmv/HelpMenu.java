/*
 * Builds the Help menu on the BaseMenu framework. The constructor stores the main screen and calls
 * initMenus, and the overrides here supply the handler, the two items and the resource lookups.
 * The handler's methods run the items.
 */
package zaltevo.dmv;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.text.MessageFormat;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

/**
 * The Help menu of the Enterprise Management Window: the help contents (the main help
 * broker opens them on the item) and the About box with the version of the program.
 */
public class HelpMenu extends BaseMenu
{
    public JMenuItem m_HelpContents;
    public JMenuItem m_About;

    protected AbstractActionMenuHandler m_MenuHandler;
    protected MainScreen m_MainScreen;

    public HelpMenu(ActionHandlerRedirector actionHandlerRedirector, MainScreen mainScreen)
    {
        super(actionHandlerRedirector, Resource.getString("MENU_HELP"), Resource.getChar("MENU_HELP_MNEMONIC"));
        m_MainScreen = mainScreen;
        initMenus();
    }

    /** Handles the items: help contents and About. */
    public class HelpMenuHandler extends AbstractActionMenuHandler
    {
        public void helpContents()
        {
            // Without a help broker the item does nothing.
            if (m_MainScreen.getHelpBroker() != null) {
                m_MainScreen.getHelpBroker().setDisplayed(true);
            }
        }

        public void about()
        {
            // Version and build time fill placeholders 0 and 1 of the about message.
            Object[] args = { VersionStamp.getVersion(), VersionStamp.getBuildTime() };
            JOptionPane.showMessageDialog(m_MainScreen, MessageFormat.format(Resource.getString("MESSAGE_ABOUT_EMW"), args),
                                          Resource.getString("TITLE_ABOUT_EMW"), JOptionPane.INFORMATION_MESSAGE);
        }
    }

    @Override
    protected void initializeMenuHandlers()
    {
        m_MenuHandler = new HelpMenuHandler();
        addMenuHandler(m_MenuHandler);
    }

    @Override
    protected void createMenuItems()
    {
        // The third argument matches the handler's method name, so renaming helpContents or about
        // means changing it here too. m_MenuHandler must already be set by initializeMenuHandlers.
        m_HelpContents = addMenuItem("MENU_ITEM_HELP_CONTENTS", "MENU_ITEM_HELP_CONTENTS_MNEMONIC", "helpContents", m_MenuHandler);
        addSeparator();
        m_About = addMenuItem("MENU_ITEM_ABOUT", "MENU_ITEM_ABOUT_MNEMONIC", "about", m_MenuHandler);
    }

    @Override
    protected BaseMenu initializePopupMenu()
    {
        return this; // no popup
    }

    @Override
    protected String getString(String key)
    {
        // This lookup and getChar route BaseMenu's keys to this package's Resource strings.
        return Resource.getString(key);
    }

    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
