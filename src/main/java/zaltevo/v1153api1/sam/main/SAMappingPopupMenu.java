package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.MappingView;
import zaltevo.v1153api1.sam.mapping.MappingsMenuHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

/**
 * This popup menu is used to wrap multiple menu handlers that are needed when
 * the user right-clicks on a tree (storage array tree or volume list tree).
 */
public class SAMappingPopupMenu extends StorageArrayMenu
{
	/*** Instance Variables ***/
	protected MappingsMenuHandler m_MappingsHandler;
	protected MappingView m_MappingView;
	protected JTree m_MappingsTree;
	protected VolumeEnableDisableLogic m_VolumeLogic;
	protected MappingsEnableDisableLogic m_MappingsLogic;

	/*** Instance GUI Components ***/
	JMenu m_MenuDefine;
	JMenuItem m_MenuItemDefineHostGroup;
	JMenuItem m_MenuItemDefineHost;
	JMenuItem m_MenuItemDefineSanSharePartition;
	JMenuItem m_MenuItemCopyManager;


	/**
	 * Constructor
	 * @param actionHandler The action handler redirection mechanism
	 * @param parent is the JFrame which instantiated this object.
	 * @param facadeInterface is the StorageArrayFacade object.
	 * @param view is the MappingView object
	 * @param helpBroker is the object responsible for context-sensitive help.
	 */
	SAMappingPopupMenu(ActionHandlerRedirector actionHandler, JFrame parent, StorageArrayFacade facadeInterface, MappingView view, HelpBroker helpBroker)
	{
		super(actionHandler, parent, facadeInterface, helpBroker);
		m_MappingView = view;
		m_MappingsTree = view.getClientTree();
		m_VolumeLogic = new VolumeEnableDisableLogic(facadeInterface);
		m_MappingsLogic = new MappingsEnableDisableLogic(view, facadeInterface);
	}

	protected BaseMenu initializePopupMenu()
	{
		/*** Can't subclass two classes.  Just use the BaseMenu class. ***/
		return this;
	}

	/**
	 * This method creates the menu items that will be contained in this popup menu.
	 */
	protected void createMenuItems()
	{
		super.createMenuItems();
		// the items below are inserted at the top, so the menu is built from the bottom up.
		insertSeparator(0);
		// add the copy manager menu item to the beginning of the menu
		m_MenuItemCopyManager = insertMenuItem("MENU_ITEM_VOLUME_COPY_COPY_MANAGER", "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC", m_VolumeMenuHandler, "startCopyManagerFrame", 0);
		insertSeparator(0);
		// define submenu and its items
		m_MenuDefine = insertSubMenu("POPUP_MENU_ROOT_DEFINE", "POPUP_MENU_ROOT_DEFINE_MNEMONIC", 0);
		m_MenuItemDefineHostGroup = addSubMenuItem(m_MenuDefine, "POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER", "POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER_MNEMONIC", "displayCreateClusterDialog", m_MappingsHandler);
		m_MenuItemDefineHost = addSubMenuItem(m_MenuDefine, "POPUP_MENU_ITEM_ROOT_DEFINE_HOST", "POPUP_MENU_ITEM_ROOT_DEFINE_HOST_MNEMONIC", "displayCreateHostDialog", m_MappingsHandler);
		m_MenuDefine.addSeparator();
		m_MenuItemDefineSanSharePartition = addSubMenuItem(m_MenuDefine, "POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION", "POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION_MNEMONIC", "displayCreateSANPartitionWiz", m_MappingsHandler);
	}

	/**
	 * This method instantiates the menu handlers that dispatch the menu item
	 * actions to the proper methods below it.
	 */
	protected void initializeMenuHandlers()
	{
		super.initializeMenuHandlers();
		// instantiate the mappings menu handler
		m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker, m_MappingsTree);
		addMenuHandler(m_MappingsHandler);
	}

	/**
	 * This method defines the enabling and disabling logic for the menu items
	 * in the menu.
	 */
	protected void enableDisableMenuItems()
	{
		SelectionEvent selectEvent = (SelectionEvent) m_StorageArrayMenuHandler.getCurrentSelectionEvent();
		BitSet volumeBitSet = m_VolumeLogic.getBitSet(selectEvent);
		BitSet mappingsBitSet = m_MappingsLogic.getBitSet(selectEvent);
		super.enableDisableMenuItems();
		// now set the special stuff for this popup menu
		m_MenuItemDefineSanSharePartition.setEnabled(mappingsBitSet.get(3));
		m_MenuItemCopyManager.setEnabled(volumeBitSet.get(20));
	}

	/**
	 * This method is used to get localized Strings from the Resource bundle.
	 * This is done so this menu constructor can be reused and a different
	 * resource bundle may be specified in the constructors.
	 * @param keyName The keyName for the String to lookup.
	 * @return The localized String stored in the Resource bundle.
	 */
	protected String getString(String keyName)
	{
		return Resource.getString(keyName);
	}
	/**
	 * This method is used to get localized Characters from the Resource bundle.
	 * This is done so this menu constructor can be reused and a different
	 * resource bundle may be specified in the constructors.
	 * @param keyName The keyName for the character to lookup.
	 * @return The localized character stored in the Resource bundle.
	 */
	protected char getChar(String keyName)
	{
		return Resource.getChar(keyName);
	}

}
