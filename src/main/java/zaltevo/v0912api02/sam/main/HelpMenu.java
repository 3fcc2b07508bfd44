/*
 * Builds the Help menu with three entries: a Contents item, an About item routed to the
 * HelpMenuHandler action of the same name, and a recovery procedures item. Menu text and mnemonics
 * come from Resource lookups by tag. The handler is created in initializeMenuHandlers and then
 * passed in createMenuItems, so it must exist before the items are built. When a HelpBroker is
 * supplied, Contents and recovery procedures open help topics through it; without one, this class
 * gives those two items no action.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

public class HelpMenu extends BaseMenu
{
  private JFrame m_Parent;

  /**
   * May be null; createMenuItems checks it before attaching help topics.
   */
  private HelpBroker m_HelpBroker;

  private HelpMenuHandler m_HelpHandler;

  private JMenuItem m_MenuItemContents;

  private JMenuItem m_MenuItemRecoveryProcedures;

  private JMenuItem m_MenuItemAbout;

  public HelpMenu(ActionHandlerRedirector actionRedirector, JFrame parent, HelpBroker hb)
  {
    super(actionRedirector, Resource.getString("MENU_HELP"), 
          Resource.getChar("MENU_HELP_MNEMONIC"));
    m_Parent = parent;
    m_HelpBroker = hb;
    initMenus();
  }

  protected void createMenuItems()
  {
    // Contents
    m_MenuItemContents = new JMenuItem(Resource.getString("MENU_ITEM_CONTENTS"));
    m_MenuItemContents.setMnemonic(Resource.getChar("MENU_ITEM_CONTENTS_MNEMONIC"));
    add(m_MenuItemContents);

    addSeparator();

    // The action name ABOUT matches HelpMenuHandler.showAboutBox. m_HelpHandler is null here
    // unless initializeMenuHandlers has already run.
    m_MenuItemAbout = addMenuItem("MENU_ITEM_ABOUT", "MENU_ITEM_ABOUT_MNEMONIC", HelpMenuHandler.ABOUT, m_HelpHandler);

    addSeparator();

    // Recovery procedures
    m_MenuItemRecoveryProcedures = new JMenuItem(Resource.getString("MENU_ITEM_REC_PROCS"));
    m_MenuItemRecoveryProcedures.setMnemonic(Resource.getChar("MENU_ITEM_REC_PROCS_MNEMONIC"));
    add(m_MenuItemRecoveryProcedures);

    // Enable help on Menu items
    if (null != m_HelpBroker)
    {
      // Each item is tied to a help topic ID, so selecting it opens that topic in the broker's
      // viewer.
      m_HelpBroker.enableHelpOnButton(m_MenuItemRecoveryProcedures, "rec_procedures", null);
      m_HelpBroker.enableHelpOnButton(m_MenuItemContents, "use_help_SAM", null);
    }
  }

  protected void initializeMenuHandlers()
  {
    // handlers
    m_HelpHandler = new HelpMenuHandler(m_Parent);
    addMenuHandler(m_HelpHandler);
  }

  protected String getString(String tag)
  {
    return Resource.getString(tag);
  }

  protected char getChar(String tag)
  {
    return Resource.getChar(tag);
  }
}
