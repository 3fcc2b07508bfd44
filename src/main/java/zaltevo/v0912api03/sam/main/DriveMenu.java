package zaltevo.v0912api03.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api03.sam.configuration.DriveMenuHandler;
import zaltevo.v0912api03.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api03.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * DriveMenu
 * <BR><BR>
 * Used to create menu items for the drive/volume
 * portion of the Main Dialog. Used both for the
 * popup menu and the menu in the menu bar. The
 * actions are handled using redirectors connected
 * to the two menus.
 */
public class DriveMenu extends BaseMenu
{

    // Menu handlers
    private JFrame                          m_Parent;
    private StorageArrayFacade              m_Facade;
    private HelpBroker                      m_HelpBroker;
    private AbstractActionMenuHandler       m_DriveHandler;
    private AbstractActionMenuHandler       m_VolumeHandler;
    private AbstractActionMenuHandler       m_ViewHandler;

    // Enable/Disable
    private DriveEnableDisableLogic         m_DriveLogic;
    private ViewEnableDisableLogic          m_ViewLogic;
    private VolumeEnableDisableLogic        m_VolumeLogic;

    // Popup up menu items (these can be enabled/disabled when the menu is displayed)
    private JMenu                           m_MenuDriveLocate;
    private JMenuItem                       m_MenuItemLocateDrive;
    private JMenuItem                       m_MenuItemLocateDriveTray;
    private JMenuItem                       m_MenuItemDriveHotSpareCoverage;
    private JMenuItem                       m_MenuItemPropertiesDrive;
    private JMenuItem                       m_MenuItemAssociatedComponents;
    private JMenuItem                       m_MenuItemCreateVolume;

    /**
     * Constructor called from main dialog to create drive/volume menu
     */
    public DriveMenu( ActionHandlerRedirector actionHandlerRedirector, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker )
    {
        super( actionHandlerRedirector, Resource.getString( "MENU_DRIVE" ), Resource.getChar( "MENU_DRIVE_MNEMONIC" ) );
        m_Facade     = facade;
        m_Parent     = parent;
        m_HelpBroker = helpBroker;
        initMenus();
    }

    /**
     * Constructor for empty menu. Used to create popup menus
     */
    public DriveMenu()
    { }

    /**
     * Create the menu handlers (action objects invoked by menuitems)
     */
    protected void initializeMenuHandlers()
    {
        // Create the menu handlers
        m_DriveHandler  = new DriveMenuHandler( m_Parent, m_Facade, m_HelpBroker );
        m_VolumeHandler = new VolumeMenuHandler( m_Parent, m_Facade, m_HelpBroker, super.getActionHandlerRedirector() );
        m_ViewHandler   = new ViewMenuHandler( (MainFrame)m_Parent, m_Facade, m_HelpBroker );

        // And add their listeners
        addMenuHandler( m_DriveHandler );
        addMenuHandler( m_VolumeHandler );
        addMenuHandler( m_ViewHandler );
        // Create the enable/disable logic
        m_DriveLogic  = new DriveEnableDisableLogic( m_Facade );
        m_ViewLogic   = new ViewEnableDisableLogic( m_Facade, (ViewMenuHandler)m_ViewHandler, (MainFrame)m_Parent );
        m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
    }

    /**
     * Defines and adds the menu items for the drive/volume menu
     */
    protected void createMenuItems()
    {
        //////////////////////////////////////////////////////////
        //
        // DRIVE SPECIFIC ITEMS
        //
        //////////////////////////////////////////////////////////
        m_MenuDriveLocate = addSubMenu( "LOCATE", "LOCATE_MNEMONIC" );
        m_MenuItemLocateDrive = addSubMenuItem( m_MenuDriveLocate, "MENU_ITEM_LOCATE_DRIVE", "MENU_ITEM_LOCATE_DRIVE_MNEMONIC", "locateDrive", m_DriveHandler );
        m_MenuItemLocateDriveTray = addSubMenuItem( m_MenuDriveLocate, "MENU_ITEM_LOCATE_DRIVE_TRAY", "MENU_ITEM_LOCATE_DRIVE_TRAY_MNEMONIC", "locateDriveTray", m_DriveHandler );
        addSeparator();
        m_MenuItemDriveHotSpareCoverage = addMenuItem( "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE", "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE_MNEMONIC", "showHotSpareCoverage", m_DriveHandler );
        addSeparator();
        m_MenuItemPropertiesDrive = addMenuItem( "MENU_ITEM_PROPERTIES_DRIVE", "MENU_ITEM_PROPERTIES_DRIVE_MNEMONIC", "showProperties", m_DriveHandler );
    }

    /**
     * Create the actual popup menu.
     */
    protected BaseMenu initializePopupMenu()
    {
        DriveMenu menu     = new DriveMenu();
        menu.setActionHandlerRedirector( super.getActionHandlerRedirector() );
        menu.m_DriveHandler  = m_DriveHandler;
        menu.m_ViewHandler   = m_ViewHandler;
        menu.m_VolumeHandler = m_VolumeHandler;
        menu.m_DriveLogic    = m_DriveLogic;
        menu.m_ViewLogic     = m_ViewLogic;
        menu.m_VolumeLogic   = m_VolumeLogic;

        // Create the menu items in the popup window
        menu.createMenuItems();
        // Add these new popup menu up in the top of the menu
        menu.m_MenuItemAssociatedComponents = menu.insertMenuItem( "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS", "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS", m_ViewHandler, "showAssociatedComponentsDialog", 0 );

        // Add the separator
        menu.insertSeparator( 1 );

        menu.m_MenuItemCreateVolume = menu.insertMenuItem( "MENU_ITEM_CREATE_VOLUME", "MENU_ITEM_CREATE_VOLUME_MNEMONIC", m_VolumeHandler, "createVolume", 2 );

        // Add the separator
        menu.insertSeparator( 3 );

        return menu;
    }

    protected void enableDisableMenuItems()
    {
        SelectionEvent selectionEvent = (SelectionEvent)m_DriveHandler.getCurrentSelectionEvent();
        if( selectionEvent == null )
            return;

        BitSet driveBitSet = m_DriveLogic.getBitSet( selectionEvent.getDrives() );

        m_MenuDriveLocate.setEnabled(               driveBitSet.get(DriveEnableDisableLogic.MENU_LOCATE) );
        m_MenuItemLocateDrive.setEnabled(           driveBitSet.get(DriveEnableDisableLogic.ITEM_LOCATE_DRIVE) );
        m_MenuItemLocateDriveTray.setEnabled(       driveBitSet.get(DriveEnableDisableLogic.ITEM_LOCATE_DRIVE_TRAY) );
        m_MenuItemDriveHotSpareCoverage.setEnabled( driveBitSet.get(DriveEnableDisableLogic.ITEM_HOT_SPARE_COVERAGE) );
        m_MenuItemPropertiesDrive.setEnabled(       driveBitSet.get(DriveEnableDisableLogic.ITEM_DRIVE_PROPERTIES) );

        if( isPopupMenu() )
        {
            BitSet viewBitSet = m_ViewLogic.getBitSet( selectionEvent );
            BitSet volumeBitSet = m_VolumeLogic.getBitSet( selectionEvent );

            m_MenuItemAssociatedComponents.setEnabled( viewBitSet.get( 2 ) );
            m_MenuItemCreateVolume.setEnabled(         volumeBitSet.get( 0 ) );

        }

    }


    protected String getString( String key )
    {
        return Resource.getString( key );
    }

    protected char getChar( String key )
    {
        return Resource.getChar( key );
    }


}
