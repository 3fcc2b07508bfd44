package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.configuration.DriveMenuHandler;
import zaltevo.v0912api02.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api02.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * This class represents the Drive menu and its popup menu.
 */
public class DriveMenu extends BaseMenu
{

  private JFrame m_Parent;

  private StorageArrayFacade m_Facade;

  private HelpBroker m_HelpBroker;

  private AbstractActionMenuHandler m_DriveHandler;

  private AbstractActionMenuHandler m_VolumeHandler;

  private AbstractActionMenuHandler m_ViewHandler;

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
  
  /**
   * Constructs an instance of the DriveMenu.
   * @param actionHandlerRedirector the action handler redirector for this menu.
   * @param parent the parent frame, passed on to the menu handlers.
   * @param facade
   * @param helpBroker
   */
  public DriveMenu(ActionHandlerRedirector actionHandlerRedirector, JFrame parent,
      StorageArrayFacade facade, HelpBroker helpBroker)
  {
    super(actionHandlerRedirector, Resource.getString("MENU_DRIVE"), Resource
        .getChar("MENU_DRIVE_MNEMONIC"));
    m_Facade = facade;
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    //Initializes the menu and its components.
    initMenus();
  }

  public DriveMenu()
  {
    /*
     * Used to create the "Popup Menu"
     */
  }

  /**
   * Initializes the drive, volume and view menu handlers
   * and creates the EnableLogic instances also.
   */
  protected void initializeMenuHandlers()
  {
    m_DriveHandler = new DriveMenuHandler(m_Parent, m_Facade, m_HelpBroker);
    m_VolumeHandler = new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker,
        getActionHandlerRedirector());
    m_ViewHandler = new ViewMenuHandler((MainFrame) m_Parent, m_Facade, m_HelpBroker);
    addMenuHandler(m_DriveHandler);
    addMenuHandler(m_VolumeHandler);
    addMenuHandler(m_ViewHandler);
    m_DriveLogic = new DriveEnableDisableLogic(m_Facade);
    m_ViewLogic = new ViewEnableDisableLogic(m_Facade, (ViewMenuHandler)m_ViewHandler, (MainFrame)m_Parent);
    m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
  }

  /**
   * Creates the individual menu items for this menu.
   */
  protected void createMenuItems()
  {
    m_MenuDriveLocate = addSubMenu("LOCATE", "LOCATE_MNEMONIC");
    m_MenuItemLocateDrive = addSubMenuItem(m_MenuDriveLocate,
        "MENU_ITEM_LOCATE_DRIVE", "MENU_ITEM_LOCATE_DRIVE_MNEMONIC",
        "locateDrive", m_DriveHandler);
    m_MenuItemLocateDriveTray = addSubMenuItem(m_MenuDriveLocate,
        "MENU_ITEM_LOCATE_DRIVE_TRAY", "MENU_ITEM_LOCATE_DRIVE_TRAY_MNEMONIC",
        "locateDriveTray", m_DriveHandler);
    addSeparator();
    m_MenuItemDriveHotSpareCoverage = addMenuItem(
        "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE",
        "MENU_ITEM_DRIVE_HOT_SPARE_COVERAGE_MNEMONIC",
        "showHotSpareCoverage", m_DriveHandler);
    addSeparator();      
    m_MenuItemPropertiesDrive = addMenuItem("MENU_ITEM_PROPERTIES_DRIVE", "MENU_ITEM_PROPERTIES_DRIVE_MNEMONIC",
        "showProperties", m_DriveHandler);
  }

  /**
   * This is the popup menu associated with this class. The difference between this popup menu and the 
   * regular menu associated with this class is the View Associated Components option and the "Create Volume"
   * option (and separators).
   */
  protected BaseMenu initializePopupMenu()
  {
    DriveMenu popupMenu = new DriveMenu();
    popupMenu.setActionHandlerRedirector(getActionHandlerRedirector());
    // The popup menu handlers are the same as the regular menu handlers!
    popupMenu.m_DriveHandler = this.m_DriveHandler;
    popupMenu.m_ViewHandler = this.m_ViewHandler;
    popupMenu.m_VolumeHandler = this.m_VolumeHandler;
    popupMenu.m_DriveLogic = this.m_DriveLogic;
    popupMenu.m_ViewLogic = this.m_ViewLogic;
    popupMenu.m_VolumeLogic = this.m_VolumeLogic;
    popupMenu.createMenuItems();
    popupMenu.m_MenuItemAssociatedComponents = popupMenu
        .insertMenuItem("MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS",
            "MENU_ITEM_POPUP_ASSOCIATED_COMPONENTS", m_ViewHandler,
            "showAssociatedComponentsDialog", 0);
    popupMenu.insertSeparator(1);
    popupMenu.m_MenuItemCreateVolume = popupMenu.insertMenuItem("MENU_ITEM_CREATE_VOLUME", "MENU_ITEM_CREATE_VOLUME_MNEMONIC",
        m_VolumeHandler, "createVolume", 2);
    popupMenu.insertSeparator(3);
    return popupMenu;
  }

  /** Enables/disables menu items and submenus according to current selection. */
  protected void enableDisableMenuItems()
  {
    SelectionEvent selectionEvent = (SelectionEvent) m_DriveHandler.getCurrentSelectionEvent();
    if (selectionEvent == null)
    {
      return;
    }
    BitSet driveOptions = m_DriveLogic.getBitSet(selectionEvent.getDrives());
    m_MenuDriveLocate.setEnabled(driveOptions.get(DriveEnableDisableLogic.MENU_LOCATE));
    m_MenuItemLocateDrive.setEnabled(driveOptions.get(DriveEnableDisableLogic.ITEM_LOCATE_DRIVE));
    m_MenuItemLocateDriveTray.setEnabled(driveOptions.get(DriveEnableDisableLogic.ITEM_LOCATE_DRIVE_TRAY));
    m_MenuItemDriveHotSpareCoverage.setEnabled(driveOptions.get(DriveEnableDisableLogic.ITEM_HOT_SPARE_COVERAGE));
    m_MenuItemPropertiesDrive.setEnabled(driveOptions.get(DriveEnableDisableLogic.ITEM_DRIVE_PROPERTIES));
    if (isPopupMenu())
    {
      BitSet viewOptions = m_ViewLogic.getBitSet(selectionEvent);
      BitSet volumeOptions = m_VolumeLogic.getBitSet(selectionEvent);
      m_MenuItemAssociatedComponents.setEnabled(viewOptions
          .get(2));
      m_MenuItemCreateVolume.setEnabled(volumeOptions
      .get(0));
    }
  }
  
  protected String getString(String key)
  {
    return Resource.getString(key);
  }

  protected char getChar(String key)
  {
    return Resource.getChar(key);
  }
}
