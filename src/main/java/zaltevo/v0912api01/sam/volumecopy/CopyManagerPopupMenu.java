package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * The CopyManagerPopupMenu class contains a popup menu for the table in a viewpane
 * of the CopyManager.
 */
public class CopyManagerPopupMenu
        extends BaseMenu {

    // Parent frame
    private JFrame					m_Parent;
    // Storage array facade
    private StorageArrayFacade		m_Facade;
    // Help Broker
    private HelpBroker				m_HelpBroker;
    // Source menu items
    private JMenuItem				m_ReCopyMenuItem;
    private JMenuItem				m_StopCopyMenuItem;
    private JMenuItem				m_RemoveCopiesMenuItem;
    private JMenuItem				m_ChangeCopyPriorityMenuItem;
    // Sub-menu items
    private JMenu					m_TargetVolumePermissions;
    private JMenuItem				m_EnableTargetReadOnlyMenuItem;
    private JMenuItem				m_DisableTargetReadOnlyMenuItem;
    private SortEnabledJTable		m_CopyTable;
    // The class that handles all of the action events
    private AbstractActionMenuHandler m_MenuHandler;
    // The class that figures out what to enable and what not to enable
    private CopyManagerEnableDisableLogic m_EnableLogic = new CopyManagerEnableDisableLogic();


    /**
     * Accept references to all of the parts of the system that are required.
     */
    public CopyManagerPopupMenu(ActionHandlerRedirector actionHandlerRedirector, SortEnabledJTable copyTable, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(actionHandlerRedirector);
        // Save the refs to everything
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;

        // Make the menus
        initMenus();
    }

    @Override
    protected void initializeMenuHandlers() {
        // Instantiate the class that will implement the action events
        m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
        addMenuHandler(m_MenuHandler);
    }

    @Override
    protected void createMenuItems() {
        // Create pop up menu items
        m_ReCopyMenuItem = addMenuItem("MENU_ITEM_RECOPY", "MENU_ITEM_RECOPY_MNEMONIC", CopyManagerMenuHandler.RECOPY, m_MenuHandler);
        m_StopCopyMenuItem = addMenuItem("MENU_ITEM_STOP", "MENU_ITEM_STOP_MNEMONIC", CopyManagerMenuHandler.STOP_COPY, m_MenuHandler);
        addSeparator();
        m_RemoveCopiesMenuItem = addMenuItem("MENU_ITEM_REMOVE", "MENU_ITEM_REMOVE_MNEMONIC", CopyManagerMenuHandler.REMOVE_COPY, m_MenuHandler);
        addSeparator();
        m_ChangeCopyPriorityMenuItem = addMenuItem("MENU_ITEM_CHANGE_PRIORITY", "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC", CopyManagerMenuHandler.CHANGE_COPY_PRIORITY, m_MenuHandler);
        addSeparator();
        m_TargetVolumePermissions = addSubMenu("MENU_TARGET_VOLUME_PERMS", "MENU_TARGET_VOLUME_PERMS_MNEMONIC");
        m_EnableTargetReadOnlyMenuItem = addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_ENABLE_READ_ONLY", "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC", CopyManagerMenuHandler.ENABLE_TARGET_WRITE_PROTECT, m_MenuHandler);
        m_DisableTargetReadOnlyMenuItem = addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_DISABLE_READ_ONLY", "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC", CopyManagerMenuHandler.DISABLE_TARGET_WRITE_PROTECT, m_MenuHandler);
    }

    @Override
    protected void enableDisableMenuItems() {
        // Get the bitset from our enable logic class
        BitSet bitset = m_EnableLogic.getBitSet(m_CopyTable);

        // Use the contents of the bitset to enable or disable the appropriate menu
        // items.
        m_ReCopyMenuItem.setEnabled(bitset.get(0));
        m_StopCopyMenuItem.setEnabled(bitset.get(1));
        m_RemoveCopiesMenuItem.setEnabled(bitset.get(2));
        m_ChangeCopyPriorityMenuItem.setEnabled(bitset.get(3));
        m_EnableTargetReadOnlyMenuItem.setEnabled(bitset.get(4));
        m_DisableTargetReadOnlyMenuItem.setEnabled(bitset.get(5));
    }

    @Override
    protected String getString(String key) {
        return Resource.getString(key);
    }

    @Override
    protected char getChar(String key) {
        return Resource.getChar(key);
    }
}
