/*
 * Builds the copy table's popup menu: re-copy, stop, remove and change-priority items, plus a
 * target permissions submenu with items that enable and disable read-only. Every item routes its
 * action string to one CopyManagerMenuHandler, which reads the same table's selection.
 * enableDisableMenuItems turns each item on or off from a bit set that
 * CopyManagerEnableDisableLogic computes for that table. Labels and mnemonics are looked up in the
 * package's Resource through getString and getChar.
 */
package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.SortEnabledJTable;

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
     * Turns the table's selection into the bit set read by enableDisableMenuItems.
     */
    private CopyManagerEnableDisableLogic m_EnableLogic;


    public CopyManagerPopupMenu(ActionHandlerRedirector redirector,
                                   SortEnabledJTable copyTable,
                    JFrame parent,
                    StorageArrayFacade facade,
                    HelpBroker helpBroker)
    {
        super(redirector);

        // Fields are set before initMenus because initializeMenuHandlers builds the handler from
        // m_Parent, m_Facade, m_HelpBroker and m_CopyTable.
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;
        m_EnableLogic = new CopyManagerEnableDisableLogic(m_Facade);

        initMenus();
    }

    protected void initializeMenuHandlers()
    {
        // One handler serves every item. createMenuItems passes m_MenuHandler, so the handler has
        // to exist before the items are created.
        m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
        addMenuHandler(m_MenuHandler);
    }

    protected void createMenuItems()
    {
        m_ReCopyMenuItem = addMenuItem("MENU_ITEM_RECOPY",
                                            "MENU_ITEM_RECOPY_MNEMONIC",
                                            CopyManagerMenuHandler.RECOPY,
                                            m_MenuHandler);

        m_StopCopyMenuItem = addMenuItem("MENU_ITEM_STOP",
                                            "MENU_ITEM_STOP_MNEMONIC",
                                            CopyManagerMenuHandler.STOP_COPY,
                                            m_MenuHandler);
        addSeparator();

        m_RemoveCopiesMenuItem = addMenuItem("MENU_ITEM_REMOVE",
                                             "MENU_ITEM_REMOVE_MNEMONIC",
                                             CopyManagerMenuHandler.REMOVE_COPY,
                                             m_MenuHandler);
        addSeparator();

        m_ChangeCopyPriorityMenuItem = addMenuItem("MENU_ITEM_CHANGE_PRIORITY",
                                                   "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC",
                                                   CopyManagerMenuHandler.CHANGE_COPY_PRIORITY,
                                                   m_MenuHandler);
        addSeparator();

        // Both read-only items live in this submenu; enableDisableMenuItems toggles only the two
        // items, never the submenu itself.
        m_TargetVolumePermissions = addSubMenu("MENU_TARGET_VOLUME_PERMS",
                                        "MENU_TARGET_VOLUME_PERMS_MNEMONIC");

        m_EnableTargetReadOnlyMenuItem = addSubMenuItem(m_TargetVolumePermissions,
                                                        "MENU_ITEM_ENABLE_READ_ONLY",
                                                        "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC",
                                                        CopyManagerMenuHandler.ENABLE_TARGET_WRITE_PROTECT,
                                                        m_MenuHandler);

        m_DisableTargetReadOnlyMenuItem = addSubMenuItem(m_TargetVolumePermissions,
                                                        "MENU_ITEM_DISABLE_READ_ONLY",
                                                        "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC",
                                                        CopyManagerMenuHandler.DISABLE_TARGET_WRITE_PROTECT,
                                                        m_MenuHandler);
    }

    protected void enableDisableMenuItems()
    {
        // Bits are read by fixed position: 0 re-copy, 1 stop, 2 remove, 3 priority, 4 enable
        // read-only, 5 disable read-only. A bit that is not set disables its item.
        BitSet bitSet = m_EnableLogic.getBitSet(m_CopyTable);
        m_ReCopyMenuItem.setEnabled(bitSet.get(0));
        m_StopCopyMenuItem.setEnabled(bitSet.get(1));
        m_RemoveCopiesMenuItem.setEnabled(bitSet.get(2));
        m_ChangeCopyPriorityMenuItem.setEnabled(bitSet.get(3));

        m_EnableTargetReadOnlyMenuItem.setEnabled(bitSet.get(4));
        m_DisableTargetReadOnlyMenuItem.setEnabled(bitSet.get(5));
    }

    /**
     * Resolves label and mnemonic keys such as MENU_ITEM_RECOPY against this package's Resource.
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
