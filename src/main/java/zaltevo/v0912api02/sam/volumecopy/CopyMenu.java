/*
 * Builds the titled Copy menu for the copy manager, which holds three of the popup's actions:
 * recopy, stop and remove. It binds them to its own CopyManagerMenuHandler and enables them from
 * the same CopyManagerEnableDisableLogic bits the popup uses, so for a given selection both menus
 * set these items the same way.
 */
package zaltevo.v0912api02.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class CopyMenu extends BaseMenu
{

    private JFrame                              m_Parent;
    private StorageArrayFacade                  m_Facade;
    private HelpBroker                          m_HelpBroker;
    private SortEnabledJTable                   m_CopyTable;
    private AbstractActionMenuHandler           m_MenuHandler;
    private CopyManagerEnableDisableLogic       m_EnableLogic   = new CopyManagerEnableDisableLogic();
    private JMenuItem                           m_ReCopyMenuItem;
    private JMenuItem                           m_StopCopyMenuItem;
    private JMenuItem                           m_RemoveCopiesMenuItem;

    public CopyMenu(ActionHandlerRedirector actionHandlerRedirector, SortEnabledJTable copyTable, JFrame parent,
        StorageArrayFacade facade, HelpBroker helpBroker)
    {
        // Title and mnemonic are passed to BaseMenu here, whereas the popup menu passes none.
        super(actionHandlerRedirector, Resource.getString("MENU_COPY"), Resource.getChar("MENU_COPY_MNEMONIC"));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
        initMenus();
    }

    protected void initializeMenuHandlers()
    {
        // This menu creates its own handler, separate from the popup's, so each has its own busy
        // window and task state.
        m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
        this.addMenuHandler(m_MenuHandler);
    }

    protected void createMenuItems()
    {
        m_ReCopyMenuItem = this.addMenuItem("MENU_ITEM_RECOPY", "MENU_ITEM_RECOPY_MNEMONIC",
            CopyManagerMenuHandler.RECOPY, m_MenuHandler);
        m_StopCopyMenuItem = this.addMenuItem("MENU_ITEM_STOP", "MENU_ITEM_STOP_MNEMONIC",
            CopyManagerMenuHandler.STOP_COPY, m_MenuHandler);
        // A plain JSeparator is added between stop and remove.
        this.add(new JSeparator());
        m_RemoveCopiesMenuItem = this.addMenuItem("MENU_ITEM_REMOVE", "MENU_ITEM_REMOVE_MNEMONIC",
            CopyManagerMenuHandler.REMOVE_COPY, m_MenuHandler);
    }

    protected void enableDisableMenuItems()
    {
        // Only bits 0 to 2 are read, and they stand for recopy, stop and remove here just as in
        // the popup.
        BitSet enableBitSet = m_EnableLogic.getBitSet(m_CopyTable);

        m_ReCopyMenuItem.setEnabled(enableBitSet.get(0));
        m_StopCopyMenuItem.setEnabled(enableBitSet.get(1));
        m_RemoveCopiesMenuItem.setEnabled(enableBitSet.get(2));
    }

    protected String getString(String resourceName)
    {
        return Resource.getString(resourceName);
    }

    protected char getChar(String resourceName)
    {
        return Resource.getChar(resourceName);
    }

}
