/*
 * Builds the copy manager's popup menu over the copy table and binds each item to the matching
 * action of a CopyManagerMenuHandler. enableDisableMenuItems turns each item on or off from a
 * BitSet that CopyManagerEnableDisableLogic computes from the table, with one fixed bit index per
 * item. Labels and mnemonics are looked up by key through this package's Resource.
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

public class CopyManagerPopupMenu extends BaseMenu
{

    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private JMenuItem m_ReCopyMenuItem;
    private JMenuItem m_StopCopyMenuItem;
    private JMenuItem m_RemoveCopiesMenuItem;
    private JMenuItem m_ChangeCopyPriorityMenuItem;
    private JMenu m_TargetVolumePermissions;
    private JMenuItem m_EnableTargetReadOnlyMenuItem;
    private JMenuItem m_DisableTargetReadOnlyMenuItem;
    private SortEnabledJTable m_CopyTable;
    private AbstractActionMenuHandler m_MenuHandler;
    /**
     * Uses the same logic class as CopyMenu, so both menus read the same bit layout.
     */
    private CopyManagerEnableDisableLogic m_EnableLogic = new CopyManagerEnableDisableLogic();

    public CopyManagerPopupMenu(ActionHandlerRedirector i_ActionHandlerRedirector,
            SortEnabledJTable i_CopyTable, JFrame i_Parent,
            StorageArrayFacade i_Facade, HelpBroker i_HelpBroker)
    {
        super(i_ActionHandlerRedirector);
        // initializeMenuHandlers reads m_Parent, m_Facade, m_HelpBroker and m_CopyTable, so they
        // must be assigned before any call to it.
        m_Facade = i_Facade;
        m_Parent = i_Parent;
        m_HelpBroker = i_HelpBroker;
        m_CopyTable = i_CopyTable;
        initMenus();
    }

    //
    // initializeMenuHandlers
    //
    // A method that allows the creation of menu handlers for all
    // of its menu items
    //
    protected void initializeMenuHandlers()
    {
        // One handler serves every item, so all actions share its busy window and current task.
        m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade,
            m_HelpBroker, m_CopyTable);
        this.addMenuHandler(m_MenuHandler);
    }

    //
    // createMenuItems
    //
    // A method that creates the menu items and binds each one
    // to its handler method.
    //
    protected void createMenuItems()
    {
        // addMenuItem is given m_MenuHandler, so initializeMenuHandlers has to run before this
        // method. Each action name is a CopyManagerMenuHandler constant naming the method that
        // runs.
        m_ReCopyMenuItem = this.addMenuItem("MENU_ITEM_RECOPY",
            "MENU_ITEM_RECOPY_MNEMONIC", CopyManagerMenuHandler.RECOPY,
            m_MenuHandler);
        m_StopCopyMenuItem = this.addMenuItem("MENU_ITEM_STOP",
            "MENU_ITEM_STOP_MNEMONIC", CopyManagerMenuHandler.STOP_COPY,
            m_MenuHandler);

        this.addSeparator();

        m_RemoveCopiesMenuItem = this.addMenuItem("MENU_ITEM_REMOVE",
            "MENU_ITEM_REMOVE_MNEMONIC", CopyManagerMenuHandler.REMOVE_COPY,
            m_MenuHandler);

        this.addSeparator();

        m_ChangeCopyPriorityMenuItem = this.addMenuItem("MENU_ITEM_CHANGE_PRIORITY",
            "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC", CopyManagerMenuHandler.CHANGE_COPY_PRIORITY,
             m_MenuHandler);

        this.addSeparator();

        m_TargetVolumePermissions = this.addSubMenu("MENU_TARGET_VOLUME_PERMS",
            "MENU_TARGET_VOLUME_PERMS_MNEMONIC");

        // The two read-only items sit in the target volume permissions submenu and map to the
        // enable and disable write-protect actions.
        m_EnableTargetReadOnlyMenuItem = this.addSubMenuItem(m_TargetVolumePermissions,
            "MENU_ITEM_ENABLE_READ_ONLY", "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC",
            CopyManagerMenuHandler.ENABLE_TARGET_WRITE_PROTECT, m_MenuHandler);

        m_DisableTargetReadOnlyMenuItem = this.addSubMenuItem(m_TargetVolumePermissions,
            "MENU_ITEM_DISABLE_READ_ONLY", "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC",
            CopyManagerMenuHandler.DISABLE_TARGET_WRITE_PROTECT, m_MenuHandler);
    }

    //
    // enableDisableMenuItems
    //
    // A method that dynamically sets the enabled/disabled status of all
    // menu items.
    //
    protected void enableDisableMenuItems()
    {
        // Bits 0 to 5 follow the item order above: recopy, stop, remove, change priority, enable
        // read-only and disable read-only. An unset bit disables its item, including any index
        // past the BitSet's length, since get() returns false there.
        BitSet enableBitSet = m_EnableLogic.getBitSet(m_CopyTable);

        m_ReCopyMenuItem.setEnabled(enableBitSet.get(0));
        m_StopCopyMenuItem.setEnabled(enableBitSet.get(1));
        m_RemoveCopiesMenuItem.setEnabled(enableBitSet.get(2));
        m_ChangeCopyPriorityMenuItem.setEnabled(enableBitSet.get(3));
        m_EnableTargetReadOnlyMenuItem.setEnabled(enableBitSet.get(4));
        m_DisableTargetReadOnlyMenuItem.setEnabled(enableBitSet.get(5));
    }

    /**
     * Resolves a key through this package's Resource, so the keys given to addMenuItem and
     * addSubMenu refer to this package's strings.
     */
    protected String getString(String i_ResourceName)
    {
        return Resource.getString(i_ResourceName);
    }

    protected char getChar(String i_ResourceName)
    {
        return Resource.getChar(i_ResourceName);
    }
}
