/*
 * Builds the Drive menu, with a locate submenu, hot-spare coverage and properties, plus a popup
 * copy that adds associated-components and create-volume entries. The drive, volume and view
 * handlers are created together with their enable/disable logic objects. The popup shares all six
 * by reference with the menu it was built from. On each update the drive logic's bits for the
 * selected drives set the shared items. Only the popup also consults the view and volume logic for
 * its extra entries.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.DriveMenuHandler;
import zaltevo.v0912api04.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api04.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class defines the DriveMenu type.
 */
public class DriveMenu extends BaseMenu
{
    /**
     * Must be a MainFrame, because initializeMenuHandlers casts it for the view handler and view
     * logic; any other frame throws ClassCastException there.
     */
    private javax.swing.JFrame m_Parent;
    private StorageArrayFacade m_Facade;
    private HelpBroker m_HelpBroker;
    /**
     * These three receive the menu actions; the popup copies the references rather than making new
     * handlers.
     */
    private AbstractActionMenuHandler m_DriveHandler;
    private AbstractActionMenuHandler m_VolumeHandler;
    private AbstractActionMenuHandler m_ViewHandler;

    /**
     * Each is built from the facade. The view logic also takes the view handler and frame, and the
     * popup reuses all three.
     */
    private DriveEnableDisableLogic m_DriveLogic;
    private ViewEnableDisableLogic m_ViewLogic;
    private VolumeEnableDisableLogic m_VolumeLogic;

    private JMenu m_MenuDriveLocate;
    private JMenuItem m_MenuItemLocateDrive;
    private JMenuItem m_MenuItemLocateDriveTray;
    private JMenuItem m_MenuItemDriveHotSpareCoverage;
    private JMenuItem m_MenuItemPropertiesDrive;
    private JMenuItem m_MenuItemAssociatedComponents;
    private JMenuItem m_MenuItemCreateVolume;


    /** Creates new DriveMenu */
    public DriveMenu(ActionHandlerRedirector actionHandlerRedirector,
                     javax.swing.JFrame parent,
                     StorageArrayFacade facade,
                     HelpBroker helpBroker )
    {
        super(actionHandlerRedirector,
              Resource.getString("MENU_DRIVE"),
              Resource.getChar("MENU_DRIVE_MNEMONIC"));

        m_Facade = facade;
        m_Parent = parent;
        m_HelpBroker = helpBroker;
        initMenus();
    }

    //This constructor should only be used to create a Popup menu.
    public DriveMenu()
    {
    }

    /**
     * Handlers are created before the logic objects because ViewEnableDisableLogic needs the view
     * handler. The volume handler also gets the action redirector.
     */
    protected void initializeMenuHandlers()
    {
        m_DriveHandler =
            new DriveMenuHandler(m_Parent, m_Facade, m_HelpBroker);

        m_VolumeHandler =
            new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector() );

        m_ViewHandler =
            new ViewMenuHandler((MainFrame)m_Parent, m_Facade, m_HelpBroker);

        addMenuHandler(m_DriveHandler);
        addMenuHandler(m_VolumeHandler);
        addMenuHandler(m_ViewHandler);

        m_DriveLogic = new DriveEnableDisableLogic( m_Facade );
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade , (ViewMenuHandler)m_ViewHandler, (MainFrame)m_Parent);
        m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
    }

    protected void createMenuItems()
    {
        m_MenuDriveLocate = addSubMenu("LOCATE", "LOCATE_MNEMONIC");
        m_MenuItemLocateDrive = addSubMenuItem(m_MenuDriveLocate,
                                               "MENU_ITEM_LOCATE_DRIVE",
                                               "MENU_ITEM_LOCATE_DRIVE_MNEMONIC",
                                               "locateDrive",
                                               m_DriveHandler);
        m_MenuItemLocateDriveTray = addSubMenuItem(m_MenuDriveLocate,
                                                   "MENU_ITEM_LOCATE_DRIVE_TRAY",
                                                   "MENU_ITEM_LOCATE_DRIVE_TRAY_MNEMONIC",
                                                   "locateDriveTray",
                                                   m_DriveHandler);
        // separator
        addSeparator();

        m_MenuItemDriveHotSpareCoverage = addMenuItem("MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE",
                                                      "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE_MNEMONIC",
                                                      "showHotSpareCoverage",
                                                      m_DriveHandler);
        // separator
        addSeparator();

        m_MenuItemPropertiesDrive = addMenuItem("MENU_ITEM_PROPERTIES_DRIVE",
                                                          "MENU_ITEM_PROPERTIES_DRIVE_MNEMONIC",
                                                          "showProperties",
                                                          m_DriveHandler);
    }

    protected BaseMenu initializePopupMenu()
    {
        // The insert positions stack in build order: associated components at 0, separator at 1,
        // create volume at 2, separator at 3. The popup therefore opens with these four entries
        // above the locate submenu.
        DriveMenu mi = new DriveMenu();

        mi.setActionHandlerRedirector(getActionHandlerRedirector());

        mi.m_DriveHandler = m_DriveHandler;
        mi.m_ViewHandler = m_ViewHandler;
        mi.m_VolumeHandler = m_VolumeHandler;
        mi.m_DriveLogic = m_DriveLogic;
        mi.m_ViewLogic = m_ViewLogic;
        mi.m_VolumeLogic = m_VolumeLogic;

        mi.createMenuItems();

        mi.m_MenuItemAssociatedComponents = mi.insertMenuItem("MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                                                               "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
                                                                m_ViewHandler,
                                                                "showAssociatedComponentsDialog",
                                                                0);

        mi.insertSeparator(1);
        mi.m_MenuItemCreateVolume = mi.insertMenuItem("MENU_ITEM_CREATE_VOLUME",
                                                      "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
                                                      m_VolumeHandler,
                                                      "createVolume", 2);
        mi.insertSeparator(3);
        return mi;
    }

    protected void enableDisableMenuItems()
    {
        SelectionEvent selectionEvent =
            (SelectionEvent)m_DriveHandler.getCurrentSelectionEvent();

        // With no selection event, every item keeps whatever enabled state it had after the last
        // update.
        if ( selectionEvent == null )
        {
            return;
        }

        // Drive bits depend only on the selected drives, while the view and volume logic receive
        // the whole selection event.
        BitSet bitSet =
            m_DriveLogic.getBitSet( selectionEvent.getDrives() );

        m_MenuDriveLocate.setEnabled( bitSet.get(DriveEnableDisableLogic.MENU_LOCATE) );

        m_MenuItemLocateDrive.setEnabled(
            bitSet.get( DriveEnableDisableLogic.ITEM_LOCATE_DRIVE ) );

        m_MenuItemLocateDriveTray.setEnabled(
            bitSet.get( DriveEnableDisableLogic.ITEM_LOCATE_DRIVE_TRAY ) );

        m_MenuItemDriveHotSpareCoverage.setEnabled(
            bitSet.get( DriveEnableDisableLogic.ITEM_HOT_SPARE_COVERAGE ) );

        m_MenuItemPropertiesDrive.setEnabled(
            bitSet.get( DriveEnableDisableLogic.ITEM_DRIVE_PROPERTIES ) );


        // The associated-components and create-volume items exist only on the popup, hence the
        // guard. bitSet is reused here to hold the view logic's result.
        if ( isPopupMenu() )
        {
            bitSet = m_ViewLogic.getBitSet( selectionEvent );
            BitSet vBitSet = m_VolumeLogic.getBitSet( selectionEvent );

            m_MenuItemAssociatedComponents.setEnabled(bitSet.get( 2 ) );
            m_MenuItemCreateVolume.setEnabled( vBitSet.get( 0 ) );
        }
    }


    /**
     * Supplies BaseMenu's label and mnemonic lookups from Resource.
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
