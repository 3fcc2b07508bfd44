package zaltevo.v0970api01.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0970api01.sam.configuration.DriveMenuHandler;
import zaltevo.v0970api01.sam.configuration.ViewMenuHandler;
import zaltevo.v0970api01.sam.configuration.VolumeMenuHandler;
import zaltevo.v0970api01.sam.jal.StorageArrayFacade;
import zaltevo.v0970api01.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * Provides drive actions (i.e., mainframe menubar &amp; popup menu).
 *
 *
 */
public class DriveMenu extends BaseMenu {
    //
    // Data declarations.
    //

    /** Parent application frame. */
    private JFrame m_Parent;

    /** Storage array jal facade. */
    private StorageArrayFacade m_Facade;

    /**  Help broker. */
    private HelpBroker m_HelpBroker;

    /**  Action handler for Drive menu items. */
    private AbstractActionMenuHandler m_DriveHandler;

    /**  Action handler for volume menu items. */
    private AbstractActionMenuHandler m_VolumeHandler;

    /**  Action handler for View menu items. */
    private AbstractActionMenuHandler m_ViewHandler;

    /** Enable/disable logic for each drive menu item. */
    private DriveEnableDisableLogic m_DriveLogic;

    /** Enable/disable logic for view menu items. */
    private ViewEnableDisableLogic m_ViewLogic;

    /** Enable/disable logic for volume menu items. */
    private VolumeEnableDisableLogic m_VolumeLogic;

    /** Locate. */
    private JMenu m_MenuDriveLocate;
    /** Drive. */
    private JMenuItem m_MenuItemLocateDrive;
    /** Drive Tray. */
    private JMenuItem m_MenuItemLocateDriveTray;
    /** Show Hot Spare Coverage. */
    private JMenuItem m_MenuItemDriveHotSpareCoverage;
    /** Properties. */
    private JMenuItem m_MenuItemPropertiesDrive;

    /** Associated Components. */
    private JMenuItem m_MenuItemAssociatedComponents;
    /** Create Volume. */
    private JMenuItem m_MenuItemCreateVolume;

    //
    // Code.
    //

    /**
     * Constructor.
     *
     * @param redirector action handler redirector for this menu.
     * @param parent parent for this menu (if used as a popup menu).
     * @param facade storage array facade.
     * @param helpBroker online help broker.
     */
    public DriveMenu(ActionHandlerRedirector redirector, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker) {
        super(redirector, Resource.getString("MENU_DRIVE"), Resource.getChar("MENU_DRIVE_MNEMONIC"));
        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initMenus();
    }

    /**
     * Constructor.
     */
    public DriveMenu() {
    }

    // --- BaseMenu implementation ---

    /**
     * Initialize menu handlers.
     *
     * @inheritDoc
     */
    @Override
    protected void initializeMenuHandlers() {
        // create appropriate menu handlers and add to handler list
        m_DriveHandler = new DriveMenuHandler(m_Parent, m_Facade, m_HelpBroker);
        m_VolumeHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
        m_ViewHandler = new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker);
        addMenuHandler(m_DriveHandler);
        addMenuHandler(m_VolumeHandler);
        addMenuHandler(m_ViewHandler);
        // create appropriate enable/disable handlers
        m_DriveLogic = new DriveEnableDisableLogic(m_Facade);
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade, (ViewMenuHandler)m_ViewHandler, (MainFrame)m_Parent);
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }

    /**
     * Create all the menu items.
     */
    protected void createMenuItems() {
        // local variables
        JMenu menu;
        JMenuItem item;

        // locate (menu)
        menu = addSubMenu("LOCATE", "LOCATE_MNEMONIC");

        // locate drive (sub-menu)
        item = addSubMenuItem(menu, "MENU_ITEM_LOCATE_DRIVE", "MENU_ITEM_LOCATE_DRIVE_MNEMONIC", "locateDrive", m_DriveHandler);
        m_MenuDriveLocate = menu;
        m_MenuItemLocateDrive = item;

        // locate drive tray (sub-menu)
        item = addSubMenuItem(menu, "MENU_ITEM_LOCATE_DRIVE_TRAY", "MENU_ITEM_LOCATE_DRIVE_TRAY_MNEMONIC", "locateDriveTray", m_DriveHandler);
        m_MenuItemLocateDriveTray = item;

        // separator
        addSeparator();

        // show hot spare coverage
        m_MenuItemDriveHotSpareCoverage = addMenuItem("MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE",
            "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE_MNEMONIC", "showHotSpareCoverage", m_DriveHandler);
        // separator
        addSeparator();

        // drive properties
        m_MenuItemPropertiesDrive = addMenuItem("MENU_ITEM_PROPERTIES_DRIVE", "MENU_ITEM_PROPERTIES_DRIVE_MNEMONIC",
            "showProperties", m_DriveHandler);
    }

    /**
     * Initialize popup menu.
     *
     * @return popup menu.
     */
    protected BaseMenu initializePopupMenu() {
        // local variables
        DriveMenu menu = new DriveMenu();

        // set some parameters
        menu.setActionHandlerRedirector(getActionHandlerRedirector());
        menu.m_DriveHandler = m_DriveHandler;
        menu.m_ViewHandler = m_ViewHandler;
        menu.m_VolumeHandler = m_VolumeHandler;
        menu.m_DriveLogic = m_DriveLogic;
        menu.m_ViewLogic = m_ViewLogic;
        menu.m_VolumeLogic = m_VolumeLogic;

        // create the menu items
        menu.createMenuItems();

        // parameters exclusive to popup menu
        menu.m_MenuItemAssociatedComponents =
            menu.insertMenuItem("MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS", m_ViewHandler, "showAssociatedComponentsDialog", 0);
        menu.insertSeparator(1);
        menu.m_MenuItemCreateVolume =
            menu.insertMenuItem("MENU_ITEM_CREATE_VOLUME", "MENU_ITEM_CREATE_VOLUME_MNEMONIC", m_VolumeHandler, "createVolume", 2);
        menu.insertSeparator(3);

        // return the menu
        return menu;
    }

    /**
     * Enable/disable menu items.
     *
     * @inheritDoc
     */
    @Override
    protected void enableDisableMenuItems() {
        // local variables
        SelectionEvent e;
        BitSet b;

        // check to see if a Drive is selected
        e = (SelectionEvent)m_DriveHandler.getCurrentSelectionEvent();
        if (e == null) return;

        // create BitSet for Drive menu items
        b = m_DriveLogic.getBitSet(e.getDrives());

        // locate drive
        m_MenuDriveLocate.setEnabled(b.get(0));
        m_MenuItemLocateDrive.setEnabled(b.get(1));
        m_MenuItemLocateDriveTray.setEnabled(b.get(2));
        m_MenuItemDriveHotSpareCoverage.setEnabled(b.get(3));
        m_MenuItemPropertiesDrive.setEnabled(b.get(4));

        // check the enabled state of popup menu items
        if (isPopupMenu()) {
            // create bitset for View and Volume menu
            BitSet bView = m_ViewLogic.getBitSet(e);
            BitSet bVolume = m_VolumeLogic.getBitSet(e);

            // check enabled state
            m_MenuItemAssociatedComponents.setEnabled(bView.get(2));
            m_MenuItemCreateVolume.setEnabled(bVolume.get(0));
        }
    }

    /**
     * Get String.
     *
     * @param key resource bundle key.
     * @return String.
     */
    @Override
    protected String getString(String key) {
        return Resource.getString(key);
    }

    /**
     * Get char.
     *
     * @param key resource bundle key.
     * @return char.
     */
    @Override
    protected char getChar(String key) {
        return Resource.getChar(key);
    }
}
