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

/**
 *  Change submenu menu for the volume Copy Manager.
 */


public class ChangeMenu extends BaseMenu
{
    private JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    private SortEnabledJTable m_CopyTable;

    private AbstractActionMenuHandler m_MenuHandler;
    private CopyManagerEnableDisableLogic m_EnableLogic = new CopyManagerEnableDisableLogic();

    private JMenuItem m_ChangeCopyPriorityMenuItem;
    private JMenu m_TargetVolumePermissions;
    private JMenuItem m_EnableTargetReadOnlyMenuItem;
    private JMenuItem m_DisableTargetReadOnlyMenuItem;

    /**
     *  The constructor for the volume Copy Manager Change menu.
     *  @param redirector A reference to the action handler redirector for the parent window.
     *  @param copyTable The JTable containing the copies.
     *  @param frame The parent frame.
     *  @param facade A reference to the facade used by this menu.
     *  @param helpBroker A reference to the help broker used to display help.
     */

    public ChangeMenu(ActionHandlerRedirector redirector, SortEnabledJTable copyTable, JFrame frame,
                      StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(redirector, Resource.getString("MENU_CHANGE"),
            Resource.getChar("MENU_CHANGE_MNEMONIC"));

        m_Facade = facade;
        m_Parent = frame;
        m_HelpBroker = helpBroker;
        m_CopyTable = copyTable;

        initMenus();
    }

    /**
     *  Initializes the menu handlers for this menu.
     */

    protected void initializeMenuHandlers()
    {
        m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker,
            m_CopyTable);
        addMenuHandler(m_MenuHandler);
    }

    /**
     *  Creates the menu items for this menu.
     */

    protected void createMenuItems()
    {
        m_ChangeCopyPriorityMenuItem = addMenuItem("MENU_ITEM_CHANGE_PRIORITY",
            "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC", "showChangeCopyPriorityDialog",
            m_MenuHandler);
        add(new JSeparator());

            m_TargetVolumePermissions = addSubMenu("MENU_TARGET_VOLUME_PERMS",
                "MENU_TARGET_VOLUME_PERMS_MNEMONIC");
                m_EnableTargetReadOnlyMenuItem = addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_ENABLE_READ_ONLY",
                    "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC", "enableTargetWriteProtect",
                    m_MenuHandler);
                m_DisableTargetReadOnlyMenuItem = addSubMenuItem(m_TargetVolumePermissions,
                    "MENU_ITEM_DISABLE_READ_ONLY", "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC",
                    "disableTargetWriteProtect", m_MenuHandler);
    }

    /**
     *  Enables and disables the individual menu items based on the current configuration and context.
     */

    protected void enableDisableMenuItems()
    {
        BitSet bitSet = m_EnableLogic.getBitSet(m_CopyTable);

        m_ChangeCopyPriorityMenuItem.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_PRIORITY));
        m_EnableTargetReadOnlyMenuItem.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY));
        m_DisableTargetReadOnlyMenuItem.setEnabled(bitSet.get(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY));
    }

    /**
     *  Returns a string from the resource bundle for this menu.
     *  @param id The ID of the string in the resource bundle.
     *  @return The string obtained from the resource bundle based
     *  on the passed-in identifier.
     */

    protected String getString(String id)
    {
        return Resource.getString(id);
    }

    /**
     *  Returns a char from the resource bundle for this menu.
     *  @param id The ID of the char in the resource bundle.
     *  @return The char obtained from the resource bundle based
     *  on the passed-in identifier.
     */

    protected char getChar(String id)
    {
        return Resource.getChar(id);
    }
}
