package zaltevo.v0912api03.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * Menus for the change menu.
 */
public class ChangeMenu extends BaseMenu
{
    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private SortEnabledJTable m_CopyTable;

    /* menu handlers */
    private AbstractActionMenuHandler m_MenuHandler;

    /* enable and disable logic */
    private CopyManagerEnableDisableLogic m_EnableLogic = new CopyManagerEnableDisableLogic();

    /* menu items */
    private JMenuItem m_ChangeCopyPriorityMenuItem;
    private JMenu m_TargetVolumePermissions;
    private JMenuItem m_EnableTargetReadOnlyMenuItem;
    private JMenuItem m_DisableTargetReadOnlyMenuItem;

    /**
     * The constructor.
     * @param redirector The action handler.
     * @param aCopyTable The table.
     * @param aParent The parent which owns this menu.
     * @param aFacade The facade.
     * @param aHelpBroker The help broker.
     */
    public ChangeMenu(ActionHandlerRedirector redirector, SortEnabledJTable aCopyTable, JFrame aParent,
                           StorageArrayFacade aFacade, HelpBroker aHelpBroker)
    {
        super(redirector, Resource.getString("MENU_CHANGE"), Resource.getChar("MENU_CHANGE_MNEMONIC"));
        m_Facade = aFacade;
        m_Parent = aParent;
        m_HelpBroker = aHelpBroker;
        m_CopyTable = aCopyTable;
        this.initMenus();
    }

    /**
     * Initialize the menu handlers used by this menu.
     */
    protected void initializeMenuHandlers()
    {
        m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
        addMenuHandler(m_MenuHandler);
    }

    /**
     * Create the components of the menu.
     */
    protected void createMenuItems()
    {
        /* change copy priority */
        m_ChangeCopyPriorityMenuItem = this.addMenuItem("MENU_ITEM_CHANGE_PRIORITY", "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC",
                                          "showChangeCopyPriorityDialog", m_MenuHandler);

        this.add(new JSeparator());

        m_TargetVolumePermissions = this.addSubMenu(
            "MENU_TARGET_VOLUME_PERMS", "MENU_TARGET_VOLUME_PERMS_MNEMONIC");

        m_EnableTargetReadOnlyMenuItem = this.addSubMenuItem(m_TargetVolumePermissions,
            "MENU_ITEM_ENABLE_READ_ONLY", "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC",
                "enableTargetWriteProtect", m_MenuHandler);

        m_DisableTargetReadOnlyMenuItem = this.addSubMenuItem(m_TargetVolumePermissions,
            "MENU_ITEM_DISABLE_READ_ONLY", "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC",
                "disableTargetWriteProtect", m_MenuHandler);
    }

    /**
     * Enable and disable menu items.
     */
    protected void enableDisableMenuItems()
    {
        BitSet enableBits = m_EnableLogic.getBitSet(m_CopyTable);
        m_ChangeCopyPriorityMenuItem.setEnabled(enableBits.get(3));
        m_EnableTargetReadOnlyMenuItem.setEnabled(enableBits.get(4));
        m_DisableTargetReadOnlyMenuItem.setEnabled(enableBits.get(5));
    }

    /**
     * Get a string from the resource.
     * @param key The key to get the string.
     * @return The string.
     */
    protected String getString(String key)
    {
        return Resource.getString(key);
    }

    /**
     * Get a character from the resource.
     * @param key The key to get the character.
     * @return The character.
     */
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }
}
