/*
 * Builds the menu-bar Copy menu, a shorter form of the copy-table popup with only recopy, stop and
 * remove. Its own CopyManagerMenuHandler performs the actions on the shared table selection.
 * Enabling reads bits 0 to 2 from CopyManagerEnableDisableLogic, the same positions the popup uses
 * for these three actions, so both menus agree for a given selection.
 */
package zaltevo.v0912api04.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class CopyMenu extends BaseMenu {

    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;

    private SortEnabledJTable m_CopyTable;
    private AbstractActionMenuHandler m_MenuHandler;
    private CopyManagerEnableDisableLogic m_EnableLogic
  	    = new CopyManagerEnableDisableLogic();

    // various menu items
    private JMenuItem m_ReCopyMenuItem;
    private JMenuItem m_StopCopyMenuItem;
    private JMenuItem m_RemoveCopiesMenuItem;


    public CopyMenu( ActionHandlerRedirector mainMenuHandler,
        SortEnabledJTable copyTable, JFrame parent,
        StorageArrayFacade facade,  HelpBroker helpBroker
    )
    {
        // The menu title and mnemonic are looked up directly and passed to BaseMenu; the context
        // fields are assigned afterward, before initMenus runs.
        super( mainMenuHandler, Resource.getString("MENU_COPY"),
            Resource.getChar("MENU_COPY_MNEMONIC") );
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
        initMenus();
    }

    /**
     * This method of BaseMenu creates pertinent menu handlers.
     */
    protected void initializeMenuHandlers() {
        // A separate handler from the popup's, so a busy window opened from here is tracked only
        // by this handler.
        m_MenuHandler =
            new CopyManagerMenuHandler( m_Parent , m_Facade ,
            m_HelpBroker, m_CopyTable );
        addMenuHandler( m_MenuHandler );
    }

    /**
     * This method of BaseMenu is for creating menu items.
     */
    protected void createMenuItems() {
        m_ReCopyMenuItem = addMenuItem(
                "MENU_ITEM_RECOPY",
                "MENU_ITEM_RECOPY_MNEMONIC",
                CopyManagerMenuHandler.RECOPY,m_MenuHandler);
        
        m_StopCopyMenuItem  = addMenuItem(
                "MENU_ITEM_STOP",
                "MENU_ITEM_STOP_MNEMONIC",
                CopyManagerMenuHandler.STOP_COPY, m_MenuHandler);
        
        // A plain JSeparator is added directly, where the popup calls addSeparator.
        add(new JSeparator());

        m_RemoveCopiesMenuItem = addMenuItem(
                "MENU_ITEM_REMOVE",
                "MENU_ITEM_REMOVE_MNEMONIC",
                CopyManagerMenuHandler.REMOVE_COPY, m_MenuHandler);
        
    }

    /**
     * This method of BaseMenu is for enabling and disabling the menu items.
     */
    protected void enableDisableMenuItems() {
        //set enable appropriately
        BitSet bitSet = m_EnableLogic.getBitSet(m_CopyTable);

        // Bits 0, 1 and 2 match the popup's positions for recopy, stop and remove; any unset bit
        // leaves its item disabled.
        m_ReCopyMenuItem.setEnabled( bitSet.get(0) );

        m_StopCopyMenuItem.setEnabled( bitSet.get(1) );

        m_RemoveCopiesMenuItem.setEnabled( bitSet.get(2) );
    }

    /**
     * Label and mnemonic keys passed to addMenuItem are resolved through this package's Resource
     * class.
     */
    protected String getString(String key) {
        return Resource.getString(key);
    }

    protected char getChar(String key) {
        return Resource.getChar(key);
    }

}
