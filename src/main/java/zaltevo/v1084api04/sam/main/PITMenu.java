package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * UI menu for Point-In-Time images. This menu appears in the main menu bar
 * when the primary side panel selected item is one of the PiT image types.
 * <p>
 * The enabling/disabling of this menu and the menu items contained here are
 * determined by the {@link PITEnableDisableLogic}.
 * <p>
 *
 * @Menu.Item.SnapshotImage.CreateImage
 * @Menu.Item.SnapshotImage.CreateVolume
 * @Menu.Item.SnapshotImage.Rollback.Start
 * @Menu.Item.SnapshotImage.Rollback.Resume
 * @Menu.Item.SnapshotImage.Rollback.Priority
 * @Menu.Item.SnapshotImage.Rollback.Advanced.Cancel
 * @Menu.Item.SnapshotImage.Delete
 * @Menu.Item.SnapshotImage.Properties
 * <p>
 */

public class PITMenu extends BaseMenu
{
  private MenuHandlers m_MenuHandlers;
  private AbstractActionMenuHandler m_PITActionHandler;
  private AbstractActionMenuHandler m_PITViewActionHandler;
  private AbstractEnableDisableLogic m_PITStateHandler;
  private AbstractEnableDisableLogic m_PiTViewStateHandler;

  private JMenuItem m_ItemCreate;
  private JMenuItem m_ItemCreateVolume;
  private BaseMenu m_MenuRollback;
  private JMenuItem m_ItemRollbackStart;
  private JMenuItem m_ItemRollbackResume;
  private JMenuItem m_ItemRollbackPriority;
  private BaseMenu m_MenuRollbackAdvanced;
  private JMenuItem m_ItemRollbackCancel;
  private JMenuItem m_ItemDelete;
  private JMenuItem m_ItemProperties;
  private boolean m_IsMemberImage;


  /**
   * Constructor for the PITMenu. This is where we access the
   * {@link MenuHandlers} method {@link getActionHandler} to initialize the specific 
   * {@link AbstractActionMenuHandler} for the specific application.
   * <p>
   * Note: We will need to access other methods, such as {@link getStateHandler()},
   * {@link getPropertyChangeListener()}, etc., to expose additional functionality 
   * as needed.
   * <p>
   * @param StorageArrayFacade
   * @param ActionHandlerRedirector
   * @param MenuHandlers
   * @param boolean  true, if called from a popup menu; 
   *                 false, otherwise 
   * @param boolean  true, if PITImageMEMBER; 
   *                 false, otherwise 
   */
  public PITMenu(StorageArrayFacade facade, 
	         ActionHandlerRedirector actionHandlerRedirector, 
		 MenuHandlers menuHandlers, 
		 boolean isPopupMenu,
		 boolean isPITImageMember)
  {
    super(actionHandlerRedirector, 
	  Resource.getString("SNAPSHOT_IMAGE_MENU"), 
	  Resource.getChar("SNAPSHOT_IMAGE_MENU_MNEMONIC"));

    m_MenuHandlers = menuHandlers;
    m_IsMemberImage = isPITImageMember;
    
    if(isPopupMenu)
    {
      setIsPopup();
      setPopupMenu(this);
    }

    initMenus();
  }


  /**
   * Use this method to create each menu item for the <i>PITMenu</i>, 
   * individually, using the {@link zaltevo.shared.BaseMenu} interface. 
   * Note that you can use any of the <i>add</i> methods from {@link javax.swing.JMenu}, 
   * as well as {@link zaltevo.shared.BaseMenu} to create the menu items.
   * <p>
   *
   * @see zaltevo.shared.BaseMenu
   * @see zaltevo.shared.AbstractEnableDisableLogic
   * @see zaltevo.shared.AbstractActionMenuHandler
   */
  protected void createMenuItems()
  {
    if(!isPopupMenu())
    {
      m_ItemCreate = addMenuItem("SNAPSHOT_IMAGE_CREATE", "SNAPSHOT_IMAGE_CREATE_MNEMONIC", "createPiTImage", m_PITActionHandler);
    }
    if(!m_IsMemberImage)
    {
      m_ItemCreateVolume = addMenuItem("SNAPSHOT_IMAGE_CREATE_VOLUME", "SNAPSHOT_IMAGE_CREATE_VOLUME_MNEMONIC", "createPiTVolume", m_PITViewActionHandler);
      addSeparator();
    }
    m_MenuRollback = addBaseSubMenu("SNAPSHOT_IMAGE_ROLLBACK", "SNAPSHOT_IMAGE_ROLLBACK_MNEMONIC", this);
    if(!m_IsMemberImage)
    {
      m_ItemRollbackStart = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_START", "SNAPSHOT_IMAGE_ROLLBACK_START_MNEMONIC", "startRollback", m_PITActionHandler);
      m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_RESUME", "SNAPSHOT_IMAGE_ROLLBACK_RESUME_MNEMONIC", "resumeRollback", m_PITActionHandler);
      m_MenuRollback.addSeparator();
      m_ItemRollbackPriority = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_PRIORITY", "SNAPSHOT_IMAGE_ROLLBACK_PRIORITY_MNEMONIC", "changeRollbackProperties", m_PITActionHandler);
      m_MenuRollback.addSeparator();
      m_MenuRollbackAdvanced = m_MenuRollback.addBaseSubMenu("SNAPSHOT_IMAGE_ROLLBACK_ADVANCED", "SNAPSHOT_IMAGE_ROLLBACK_ADVANCED_MNEMONIC", this);
      m_ItemRollbackCancel = addSubMenuItem(m_MenuRollbackAdvanced, "SNAPSHOT_IMAGE_ROLLBACK_CANCEL", "SNAPSHOT_IMAGE_ROLLBACK_CANCEL_MNEMONIC", "cancelRollback", m_PITActionHandler);
    }
    else
    {
      m_ItemRollbackCancel = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_CANCEL", "SNAPSHOT_IMAGE_ROLLBACK_CANCEL_MNEMONIC", "cancelRollback", m_PITActionHandler);
      m_ItemRollbackResume = addSubMenuItem(m_MenuRollback, "SNAPSHOT_IMAGE_ROLLBACK_RESUME", "SNAPSHOT_IMAGE_ROLLBACK_RESUME_MNEMONIC", "resumeRollback", m_PITActionHandler);
    }
    addSeparator();
    m_ItemDelete = addMenuItem("SNAPSHOT_IMAGE_DELETE", "SNAPSHOT_IMAGE_DELETE_MNEMONIC", "deletePIT", m_PITActionHandler);
    addSeparator();
    m_ItemProperties = addMenuItem("SNAPSHOT_IMAGE_PROPERTIES", "SNAPSHOT_IMAGE_PROPERTIES_MNEMONIC", "displayPropertiesDialog", m_PITActionHandler);
 }

  /**
   * Use this method to initialize member variables that determine 
   * which menu option action handlers will be used when the user 
   * performs an action from within this menu.  
   * <p>
   *
   * @see MenuHandlers
   * @see AbstractActionMenuHandler
   * @see AbstractActionMenu
   */
  protected void initializeMenuHandlers()
  {
    m_PITActionHandler = m_MenuHandlers.getActionHandler(PITMenuHandler.class);
    m_PITViewActionHandler = m_MenuHandlers.getActionHandler(PITViewMenuHandler.class);
    m_PITStateHandler = m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);
    m_PiTViewStateHandler = m_MenuHandlers.getStateHandler(PITViewEnableDisableLogic.class);
  }


  /**
   * Call this method to enable and disable menu items for this menu. 
   * <p>
   *
   * @see AbstractActionMenu
   */
  protected void enableDisableMenuItems()
  {
    /* Access the SelectionEvent  via MenuHandlers */
    SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

    m_PITStateHandler.updateBitSet(selectionEvent);
    m_PiTViewStateHandler.updateBitSet(selectionEvent);

    if(!isPopupMenu())
    {
      m_ItemCreate.setEnabled(m_PITStateHandler.getBit(0));
    }
    
    if(!m_IsMemberImage)
    {
      m_ItemCreateVolume.setEnabled(m_PiTViewStateHandler.getBit(0));
      
      m_ItemRollbackStart.setEnabled(m_PITStateHandler.getBit(1));
      m_ItemRollbackPriority.setEnabled(m_PITStateHandler.getBit(3));
    }

    m_ItemRollbackResume.setEnabled(m_PITStateHandler.getBit(2));
    m_ItemRollbackCancel.setEnabled(m_PITStateHandler.getBit(4));
    m_ItemDelete.setEnabled(m_PITStateHandler.getBit(5));
    m_ItemProperties.setEnabled(m_PITStateHandler.getBit(6));
  }

  
  /**
   * Get the string representation of the passed in key.
   * <p>
   * @see Resource
   */
  protected String getString(String key)
  {
    return Resource.getString(key);
  }


  /** 
   * Get the character representation of the passed in key.
   * <p>
   * @see Resource
   */
  protected char getChar(String key)
  {
    return Resource.getChar(key);
  }

}
