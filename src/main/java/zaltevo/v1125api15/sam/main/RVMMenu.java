package zaltevo.v1125api15.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1125api15.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
	This class builds the Remote Volume Mirror menu, for both the main menu, and 
	the right-click popup menu context. A number of the menu items are enabled 
	and disabled by the VolumeEnableDisableLogic class, which is invoked by this class.
**/
public class RVMMenu extends BaseMenu
{
	private JMenuItem m_ItemCreatePair;
	private JMenuItem m_ItemSuspend;
	private JMenuItem m_ItemResume;
	private BaseMenu m_MenuChange;
	private JMenuItem m_ItemChangeToPrimary;
	private JMenuItem m_ItemChangeToSecondary;
	private JMenuItem m_ItemSynchronizationSettings;
	private JMenuItem m_ItemWriteMode;
	private JMenuItem m_ItemRemoveRelationship;
	private JMenuItem m_ItemTestCommunications;

				//
				// The following handlers are used to enable/disable and invoke 
				// the various menu items.
				//
	private MenuHandlers m_MenuHandlers;
	/* Handler for menu selection */
	private AbstractActionMenuHandler m_VolumeActionHandler;
	/* Handler for enabling/disabling menu items based on volume selection */
	private AbstractEnableDisableLogic m_VolumeStateHandler;


/**
	Commands this object to build and display a Remote Volume Mirror menu, for
	both the main menu, and the right-click popup menu context. A number of the 
	menu items are enabled and disabled by the VolumeEnableDisableLogic class, 
	which is invoked by this class.

	@param actionHandler the action handler redirector to use
	@param handlers the various enable/disable and action handlers for Storage 
	                Array Manager.
	@param popup True if this is a popup menu
**/
	public RVMMenu(ActionHandlerRedirector actionHandler, MenuHandlers handlers,
					boolean popup)
	{
		super(actionHandler,  Resource.getString("RVM_MENU"), 
			Resource.getChar("RVM_MENU_MNEMONIC"));

		m_MenuHandlers = handlers;
		if (popup)
		{
			setText(Resource.getString("RVM_POPUP_MENU"));
			setMnemonic( Resource.getChar("RVM_POPUP_MENU_MNEMONIC"));
			setIsPopup();
			setPopupMenu(this);
		}
		
		initMenus();
	}

/**
	Abstract method for derived classes to tell us where to get string
	resources from. The derived class should return the Resource class' 
	static getString function.
**/
	protected String getString(String item)
	{
		return Resource.getString(item);
	}


/**
	Abstract method for derived classes to tell us where to get character 
	resources from. The derived class should return the Resource class' 
	static getChar function.
**/
	protected char getChar(String item)
	{
		return Resource.getChar(item);
	}


/**
	Fetches the action and state handlers for this class from
	the handlers object.
**/
	protected void initializeMenuHandlers()
	{
		m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
		m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
	}


/**
	Creates the various menu items and sub-menus for this menu. This includes creating the correct
	action listeners to handle menu item selections. Add menu item code here when adding new 
	functionality.
**/
	protected void createMenuItems()
	{
		if (!isPopupMenu())
		{
			m_ItemCreatePair       = addMenuItem("RVM_CREATE_PAIR",
							"RVM_CREATE_PAIR_MNEMONIC", "createMirror",
							m_VolumeActionHandler);
			addSeparator();
		}
		m_ItemSuspend              = addMenuItem("RVM_SUSPEND",
						"RVM_SUSPEND_MNEMONIC", "suspendMirror",
						m_VolumeActionHandler);
		m_ItemResume               = addMenuItem("RVM_RESUME",
						"RVM_RESUME_MNEMONIC", "resumeMirror",
						m_VolumeActionHandler);
		addSeparator();
		m_MenuChange = addBaseSubMenu( "RVM_CHANGE", "RVM_CHANGE_MNEMONIC", this);
			m_ItemChangeToPrimary     = addSubMenuItem(m_MenuChange,
							"RVM_CHANGE_TO_PRIMARY", "RVM_CHANGE_TO_PRIMARY_MNEMONIC",
							"changeMirrorRoleToPrimary", m_VolumeActionHandler);
			m_ItemChangeToSecondary   = addSubMenuItem(m_MenuChange,
							 "RVM_CHANGE_TO_SECONDARY", "RVM_CHANGE_TO_SECONDARY_MNEMONIC",
							 "changeMirrorRoleToSecondary", m_VolumeActionHandler);
			m_ItemSynchronizationSettings = addSubMenuItem(m_MenuChange,
							"RVM_SYNCHRONIZATION_SETTINGS",
							"RVM_SYNCHRONIZATION_SETTINGS_MNEMONIC",
							"changeMirrorSyncSettings", m_VolumeActionHandler);
			m_ItemWriteMode           = addSubMenuItem(m_MenuChange,
							 "RVM_WRITE_MODE", "RVM_WRITE_MODE_MNEMONIC",
							 "changeMirrorWriteMode", m_VolumeActionHandler);
		addSeparator();
		m_ItemRemoveRelationship   = addMenuItem("RVM_REMOVE_RELATIONSHIP",
							"RVM_REMOVE_RELATIONSHIP_MNEMONIC",
							"removeMirrorRelationship", m_VolumeActionHandler);
		addSeparator();
		m_ItemTestCommunications   = addMenuItem("RVM_TEST_COMMUNICATIONS",
						"RVM_TEST_COMMUNICATIONS_MNEMONIC", "testMirrorCommunication",
						m_VolumeActionHandler);
	}


/**
	Asks the volume state handler whether each menu item in this
	menu should be enabled.
**/
	protected void enableDisableMenuItems()
	{
		SelectionEvent selEvt = m_MenuHandlers.getSelectionEvent();

		m_VolumeStateHandler.updateBitSet(selEvt);

		if (!isPopupMenu())
			m_ItemCreatePair.setEnabled(
				m_VolumeStateHandler.getBit(24));

		m_ItemSuspend.setEnabled(
			m_VolumeStateHandler.getBit(25));
		m_ItemResume.setEnabled(
			m_VolumeStateHandler.getBit(26));

		m_ItemChangeToPrimary.setEnabled(
			m_VolumeStateHandler.getBit(28));
		m_ItemChangeToSecondary.setEnabled(
			m_VolumeStateHandler.getBit(29));
		updateRoleItems(selEvt);

		m_ItemSynchronizationSettings.setEnabled(
			m_VolumeStateHandler.getBit(30));
		m_ItemWriteMode.setEnabled(
			m_VolumeStateHandler.getBit(31));
		m_ItemRemoveRelationship.setEnabled(
			m_VolumeStateHandler.getBit(33));
		m_ItemTestCommunications.setEnabled(
			m_VolumeStateHandler.getBit(32));
	}




/**
	Update visibilities of menu items for change role menu under the
	mirror menu.
	<br><b>NOTE:</b> if the secondary item is enabled, or a primary volume
	is selected, the secondary item is shown instead of the primary.
**/
	private void updateRoleItems(SelectionEvent selEvt)
	{
		m_ItemChangeToPrimary.setVisible(true);
		m_ItemChangeToSecondary.setVisible(false);
		if (m_ItemChangeToSecondary.isEnabled() ||
			(selEvt.getSelectionType() == 1 &&
		   selEvt.getSelectedVolumeRole().hasRole(0)))
		{
			m_ItemChangeToPrimary.setVisible(false);
			m_ItemChangeToSecondary.setVisible(true);
		}
	}



} // end class RVMMenu
