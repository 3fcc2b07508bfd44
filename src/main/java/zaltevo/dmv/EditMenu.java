/*
 * Builds the Edit menu of the main screen and a separate popup variant of it. init stores the
 * views, models and data store that initializeMenuHandlers hands to one EditMenuHandler, which
 * receives each item's action command, such as addDevice or editDeviceComment. The menu bar
 * instance and the popup share that handler and a single EMWEnableDisableLogic.
 * enableDisableMenuItems and enableKeyboardCommands read numbered bits from that logic to enable
 * items and to add or drop Insert and Delete shortcuts on the main screen's root pane.
 * initializePopupMenu derives the popup from a fresh EditMenu, removes items meant only for the
 * menu bar, and adds Tools submenus that a ToolsMenuHandler runs.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.DmvDataStore;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;

import java.awt.event.KeyEvent;
import java.util.HashMap;

import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/** 
 * This class encapsulates main menu needs to be used in MainScreen view.
 */
public class EditMenu extends zaltevo.shared.BaseMenu
{
   // menu items for the menu
   public javax.swing.JMenuItem   m_AddMenuItem;
   public javax.swing.JMenuItem   m_RemoveSAMenuItem;
   public javax.swing.JMenuItem   m_AlertDestinationsMenuItem;
   public javax.swing.JMenuItem   m_RenameMenuItem;
   public javax.swing.JMenuItem   m_SetPasswordSessionTimeOutMenuItem;
   public javax.swing.JMenuItem   m_CommentMenuItem;
   public javax.swing.JMenuItem   m_ExitMenuItem;
   /**
    * Refresh and the support data and AutoSupport items that follow are set only on the popup
    * instance by initializePopupMenu; on the menu bar instance they stay null.
    */
   public javax.swing.JMenuItem   m_RefreshMenuItem;
   public javax.swing.JMenuItem   m_SupportDataSubMenu;
   public javax.swing.JMenuItem   m_SupportDataAutoCollectMenu;
   public javax.swing.JMenuItem   m_SupportDataSchedulerMenu;
   public javax.swing.JMenuItem   m_AutoSupportSubMenu;
   public javax.swing.JMenuItem   m_AutoSupportActivationMenu;
   public javax.swing.JMenuItem   m_AutoSupportConfigurationMenu;
   public javax.swing.JMenuItem   m_AutoSupportScheduleMenu;
   public javax.swing.JMenuItem   m_AutoSupportViewLogMenu;

   // menu items for Tools menu
   public javax.swing.JMenuItem   m_PreferencesMenuItem;
	/**
	 * Also set only on the popup instance.
	 */
	private javax.swing.JMenuItem   m_CertificateManagementSubMenu;
   
   
   // references to class instances needed
   private MainView m_MainView;
   private DeviceModel m_DeviceModel;
   private DeviceView  m_DeviceView;
   private AlertManager m_AlertManager;
   private DeviceTree   m_DeviceTree;
   private MainLogListener m_LogListener;
   private NodeProvider m_NodeProvider;
   private HashMap m_ScriptEngineMap;
   private DeviceTable m_DeviceTable;
   private DmvDataStore m_DataStore;

   /**
    * These flags track whether the Insert and Delete shortcuts are on the root pane, so
    * enableKeyboardCommands registers each one at most once and unregisters only what it
    * registered.
    */
   private boolean m_InsertKeyListenerRegistered = false;
   private boolean m_DeleteKeyListenerRegistered = false;

	/**
	 * Created by initializeMenuHandlers and copied into the popup instance, which has no handler
	 * of its own.
	 */
	protected EditMenuHandler m_MenuHandler;
	/**
	 * Created each time initializePopupMenu runs; it handles every Tools action added to the
	 * popup.
	 */
	protected ToolsMenuHandler m_ToolsMenuHandler;

	// logic for enabling/disabling controls for edits
	protected EMWEnableDisableLogic m_EnableLogic;
   
   /**
    * Constructor that takes the parent ActionHandlerRedirector
    * @param actionHandlerRedirector
    */
   public EditMenu(ActionHandlerRedirector actionHandlerRedirector)
   {
      // Passes the localized Edit title and mnemonic to BaseMenu; this menu bar instance still
      // needs init before its handler and items exist.
      super(actionHandlerRedirector,Resource.getString("MENU_EDIT"),
         Resource.getChar("MENU_EDIT_MNEMONIC"));
   }

   /**
    * Stores the views and models the menu needs and initializes the menus
    */
   public void init(MainView mainView,
         			DeviceModel deviceModel,
         			DeviceView deviceView,
         			AlertManager alertManager,
         			DeviceTree deviceTree,
         			MainLogListener logListener,
                    DeviceTable deviceTable,
         			NodeProvider nodeProvider,
         			HashMap scriptEngineMap, 
					DmvDataStore dataStore)
   {
      // initializeMenuHandlers passes these fields to the EditMenuHandler, so they must be set
      // before it runs.
      m_MainView = mainView;
      m_DeviceModel = deviceModel;
      m_DeviceView = deviceView;
      m_AlertManager = alertManager;
      m_DeviceTree = deviceTree;
      m_LogListener = logListener;
      m_NodeProvider = nodeProvider;
      m_ScriptEngineMap = scriptEngineMap;
      m_DeviceTable = deviceTable;
	  m_DataStore  = dataStore;
      initMenus();
   }
   
   /**
    *  ctor used to initialize object
    */
   public EditMenu(){}


	/**
	* return the menu handler class 
	*/
	public EditMenuHandler getMenuHandler()
	{
		// Null until initializeMenuHandlers has run.
		return m_MenuHandler;
	}
	
	/**
	 * Keeps the Insert and Delete shortcuts in step with bits 0 and 1 of the enable logic, the
	 * same bits that enable the Add and Remove items. m_EnableLogic and m_MenuHandler must be set,
	 * and m_MainView must be a MainScreen.
	 */
	public void enableKeyboardCommands()
	{
		 Object bs = null;
		 m_EnableLogic.getBitSet( bs );
		 MainScreen ms = (MainScreen)m_MainView;
		 //ADD
		 if( m_EnableLogic.getBit( 0 ) )
		 {
			 if( !m_InsertKeyListenerRegistered )
			 {
				 // Insert is bound to the handler with the addDevice command, the same command the
				 // Add item sends, and it fires only while focus is inside the main screen.
				 ms.getRootPane().registerKeyboardAction( m_MenuHandler, "addDevice", KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
				 m_InsertKeyListenerRegistered = true;
			 }
		 }
		 else if (m_InsertKeyListenerRegistered)
		 {
			 // Removed only if it was registered here, so the flag and the root pane always agree.
			 ms.getRootPane().unregisterKeyboardAction( KeyStroke.getKeyStroke(KeyEvent.VK_INSERT, 0, false) );
			 m_InsertKeyListenerRegistered = false;
		 }
		 //DELETE
		 if( m_EnableLogic.getBit( 1 ))
		 {
			 if( !m_DeleteKeyListenerRegistered )
			 {
				 // Delete sends removeDevice, matching the Remove item, under the same
				 // register-once rule as Insert.
				 ms.getRootPane().registerKeyboardAction( m_MenuHandler, "removeDevice", KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT );
				 m_DeleteKeyListenerRegistered = true;
			 }
		 }
		 else if ( m_DeleteKeyListenerRegistered)
		 {
			 ms.getRootPane().unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_DELETE, 0, false) );
			 m_DeleteKeyListenerRegistered = false;
		 }
	}
	
	
	/**
	 * Method gets locale string for given resource key
	 */
	protected String getString(String key)
	{
		return Resource.getString(key);
	}
   
	/**
	 * Method gets locale char for given resource key
	 */
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}   
   	/**
   	 * Creates the menu bar items in a fixed order, with separators between groups, and each item
   	 * carries the action command that m_MenuHandler dispatches on. initializePopupMenu relies on
   	 * this order when it removes separators by index.
   	 */
   	protected void createMenuItems()
	{
		// create the menu items
		m_AddMenuItem = addMenuItem("MENU_ITEM_ADD", "MENU_ITEM_ADD_MNEMONIC", "addDevice", m_MenuHandler);
		m_RemoveSAMenuItem = addMenuItem("MENU_ITEM_REMOVE_STORAGE_ARRAY","MENU_ITEM_REMOVE_STORAGE_ARRAY_MNEMONIC","removeDevice", m_MenuHandler);
		addSeparator();
		m_AlertDestinationsMenuItem= addMenuItem("MENU_ITEM_ALERT_DESTINATIONS","MENU_ITEM_POPUP_ALERT_DESTINATIONS_MNEMONIC","editDestAlerts", m_MenuHandler);
		addSeparator();
		m_SetPasswordSessionTimeOutMenuItem=addMenuItem("MENU_ITEM_PASSWORD_SESSION_TIMEOUT","MENU_ITEM_PASSWORD_SESSION_TIMEOUT_MNEMONIC","setPasswordSessionTimeout", m_MenuHandler);
		addSeparator();
		m_RenameMenuItem = addMenuItem("MENU_ITEM_RENAME", "MENU_ITEM_RENAME_MNEMONIC", "editArrayName", m_MenuHandler);
		m_CommentMenuItem = addMenuItem("MENU_ITEM_COMMENT", "MENU_ITEM_COMMENT_MNEMONIC", "editDeviceComment", m_MenuHandler);
		addSeparator();
		m_PreferencesMenuItem = addMenuItem("MENU_ITEM_PREFERENCES", "MENU_ITEM_PREFERENCES_MNEMONIC", "restorePreferences", m_MenuHandler);
		addSeparator();
		m_ExitMenuItem = addMenuItem("MENU_ITEM_EXIT", "MENU_ITEM_EXIT_MNEMONIC", "exitEMW", m_MenuHandler);
	}
	protected void enableDisableMenuItems()
	{
		 // update enabled logic
		 Object bs = null;
		 m_EnableLogic.getBitSet( bs );

		 // Each item is enabled from its own bit; Add and Remove use bits 0 and 1, the same bits
		 // enableKeyboardCommands uses for Insert and Delete.
		 m_AddMenuItem.setEnabled(m_EnableLogic.getBit(0));
		 m_RemoveSAMenuItem.setEnabled(m_EnableLogic.getBit(1));
		 m_AlertDestinationsMenuItem.setEnabled(m_EnableLogic.getBit(2));
		 m_SetPasswordSessionTimeOutMenuItem.setEnabled(m_EnableLogic.getBit(19));
		 m_RenameMenuItem.setEnabled(m_EnableLogic.getBit(12));
		 m_CommentMenuItem.setEnabled(m_EnableLogic.getBit(3));

		 // enable disable menu items when invoked as popup menu
		 if(isPopupMenu())
		 {
			 m_RefreshMenuItem.setEnabled(m_EnableLogic.getBit(13));

			 // AutoSupport sub menu is visible only if the ASUP feature is applicable
			 boolean isASUPFeatureApplicable = DmvUtilities.isASUPFeatureApplicable();
			 m_AutoSupportSubMenu.setVisible(isASUPFeatureApplicable);

			 // Configuration and schedule follow the EMW-level ASUP setting; activation and view
			 // log are not changed here.
			 if(isASUPFeatureApplicable)
			 {
				 // enable disable ASUP specific menu items
				 m_AutoSupportConfigurationMenu.setEnabled(DmvUtilities.isASUPEnabledAtEMWLevel());
				 m_AutoSupportScheduleMenu.setEnabled(DmvUtilities.isASUPEnabledAtEMWLevel());
			 }
		 }

	}
	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new EditMenuHandler(m_MainView,
				m_DeviceModel,
				m_DeviceView,
				m_AlertManager,
				m_DeviceTree,
				m_LogListener,
				m_DeviceTable,
				m_NodeProvider,
				m_ScriptEngineMap,
				m_DataStore);
		addMenuHandler(m_MenuHandler);
		// The enable logic is built from the main view, which must be a MainScreen.
		m_EnableLogic = new EMWEnableDisableLogic( (MainScreen)m_MainView);
	}
	protected BaseMenu initializePopupMenu()
	{
		// The popup is a second EditMenu made with the no-argument constructor; instead of running
		// init, it takes the redirector, handler and enable logic from this instance.
		EditMenu popupMenu = new EditMenu();
		m_ToolsMenuHandler = new ToolsMenuHandler(m_MainView,m_DeviceModel,m_ScriptEngineMap);
		addMenuHandler(m_ToolsMenuHandler);
		popupMenu.setActionHandlerRedirector(getActionHandlerRedirector());
		popupMenu.m_MenuHandler=m_MenuHandler;
		popupMenu.createMenuItems();
		// Because m_EnableLogic is shared, the popup's enableDisableMenuItems reads the same bits
		// as the menu bar.
		popupMenu.m_EnableLogic = m_EnableLogic;

		// unregister menu item which are not applicable for popup menu
		getActionHandlerRedirector().unregisterMenuItem(popupMenu.m_ExitMenuItem);
		getActionHandlerRedirector().unregisterMenuItem(popupMenu.m_RenameMenuItem);
		getActionHandlerRedirector().unregisterMenuItem(popupMenu.m_CommentMenuItem);
		getActionHandlerRedirector().unregisterMenuItem(popupMenu.m_RemoveSAMenuItem);
		getActionHandlerRedirector().unregisterMenuItem(popupMenu.m_PreferencesMenuItem);
	
		// remove menu items which are not applicable for popup menu
		popupMenu.remove(popupMenu.m_ExitMenuItem);
		popupMenu.remove(popupMenu.m_RenameMenuItem);
		popupMenu.remove(popupMenu.m_CommentMenuItem);
		popupMenu.remove(popupMenu.m_RemoveSAMenuItem);
		popupMenu.remove(popupMenu.m_PreferencesMenuItem);
		popupMenu.remove(popupMenu.m_AlertDestinationsMenuItem);

		// remove separators
		popupMenu.remove(6);
		popupMenu.remove(5);
		popupMenu.remove(4);
		popupMenu.remove(2);

		// add Tools menus to menu items
		int menuItemPosition = 2;

		// add support data sub menu
		JMenuItem supportDataMenuItem = popupMenu.addBaseSubMenu("MENU_ITEM_SUPPORT_DATA","MENU_ITEM_SUPPORT_DATA_MNEMONIC", this);
		// Index 2 falls just after the remaining separator, so the Tools submenus go ahead of the
		// password timeout item. Each later insert pre-increments the position so that it follows
		// the previous one.
		popupMenu.add(supportDataMenuItem, menuItemPosition);
		popupMenu.m_SupportDataSubMenu=supportDataMenuItem;

		// add support data automatic collection menu
		popupMenu.m_SupportDataAutoCollectMenu = popupMenu.addSubMenuItem((JMenu)popupMenu.m_SupportDataSubMenu, "MENU_ITEM_AUTOMATIC_SETTINGS", "MENU_ITEM_AUTOMATIC_SETTINGS_MNEMONIC","autoCollectSupportBundle", m_ToolsMenuHandler);

		// add support data scheduler menu
		popupMenu.m_SupportDataSchedulerMenu = popupMenu.addSubMenuItem((JMenu)popupMenu.m_SupportDataSubMenu, "MENU_ITEM_SCHEDULER_SETTINGS", "MENU_ITEM_SCHEDULER_SETTINGS_MNEMONIC","collectSupportDataScheduler", m_ToolsMenuHandler);

		// add AutoSupport sub menu
		JMenuItem autoSupportMenuItem=popupMenu.addBaseSubMenu("MENU_ITEM_AUTO_SUPPORT","MENU_ITEM_AUTO_SUPPORT_MNEMONIC", this);
		// The AutoSupport submenu goes at index 3; enableDisableMenuItems decides later whether it
		// is visible.
		popupMenu.add(autoSupportMenuItem, ++menuItemPosition);
		popupMenu.m_AutoSupportSubMenu = autoSupportMenuItem;

		// add AutoSupport activation menu
		popupMenu.m_AutoSupportActivationMenu = popupMenu.addSubMenuItem((JMenu)popupMenu.m_AutoSupportSubMenu, "MENU_ITEM_ASUP_ACTIVATION_STATUS", "MENU_ITEM_ASUP_ACTIVATION_STATUS_MNEMONIC","changeAsupFeatureState", m_ToolsMenuHandler);

		// add AutoSupport configuration menu
		popupMenu.m_AutoSupportConfigurationMenu = popupMenu.addSubMenuItem((JMenu)popupMenu.m_AutoSupportSubMenu, "MENU_ITEM_ASUP_CONFIGURATION", "MENU_ITEM_ASUP_CONFIGURATION_MNEMONIC","specifyASUPConfigParameters", m_ToolsMenuHandler);

		// add AutoSupport schedule menu
		popupMenu.m_AutoSupportScheduleMenu = popupMenu.addSubMenuItem((JMenu)popupMenu.m_AutoSupportSubMenu, "MENU_ITEM_ASUP_SCHEDULE", "MENU_ITEM_ASUP_SCHEDULE_MNEMONIC","viewEditAsupSchedule", m_ToolsMenuHandler);

		// add AutoSupport view log menu
		popupMenu.m_AutoSupportViewLogMenu = popupMenu.addSubMenuItem((JMenu)popupMenu.m_AutoSupportSubMenu, "MENU_ITEM_ASUP_VIEW_LOG", "MENU_ITEM_ASUP_VIEW_LOG_MNEMONIC","viewAsupLog", m_ToolsMenuHandler);

		// add separator
		popupMenu.insertSeparator(++menuItemPosition);

		// add Certificate Management sub menu
		JMenuItem certificateManagementSubMenuItem = popupMenu.addBaseSubMenu("CERTIFICATE_MANAGEMENT_MENU_ITEM","CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC", this);
		// After the separator inserted at 4, the certificate management submenu goes at 5.
		popupMenu.add(certificateManagementSubMenuItem, ++menuItemPosition);
		popupMenu.m_CertificateManagementSubMenu = certificateManagementSubMenuItem;

		// add Configure Certificate Management menu
		popupMenu.addSubMenuItem((JMenu)popupMenu.m_CertificateManagementSubMenu, "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM", "CONFIGURE_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC","configureCertificateSigningRequest", m_ToolsMenuHandler);

		// add Import Root Certificate menu
		popupMenu.addSubMenuItem((JMenu)popupMenu.m_CertificateManagementSubMenu, "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM", "IMPORT_ROOT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC","importRootCertificate", m_ToolsMenuHandler);

		// add Import Certificate menu
		popupMenu.addSubMenuItem((JMenu)popupMenu.m_CertificateManagementSubMenu, "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM", "IMPORT_CERTIFICATE_MANAGEMENT_MENU_ITEM_MNEMONIC","importSignedCertificate", m_ToolsMenuHandler);

		// create the array Certificate Management menu
		JMenuItem arrayCertificateManagementMenuItem = popupMenu.insertMenuItem("CERTIFICATE_MANAGEMENT_DIALOG","CERTIFICATE_MANAGEMENT_DIALOG_MNEMONIC", m_ToolsMenuHandler,"manageCertificates", menuItemPosition);
		// From here on the position advances by one for each item and separator, so alert
		// destinations, refresh and their separators come after the certificate entries, in that
		// order.
		popupMenu.add(arrayCertificateManagementMenuItem, ++menuItemPosition);

		// add separator
		popupMenu.insertSeparator(++menuItemPosition);

		// add manage alert destinations menu on the popup
		popupMenu.add(popupMenu.m_AlertDestinationsMenuItem, ++menuItemPosition);

		// add separator
		popupMenu.insertSeparator(++menuItemPosition);

		// add refresh menu
		popupMenu.m_RefreshMenuItem= popupMenu.insertMenuItem("MENU_ITEM_REFRESH","MENU_ITEM_POPUP_REFRESH_MNEMONIC", m_ToolsMenuHandler,"refreshArray", ++menuItemPosition);

		// add separator
		popupMenu.insertSeparator(++menuItemPosition);

		return popupMenu;

	}
   
}
