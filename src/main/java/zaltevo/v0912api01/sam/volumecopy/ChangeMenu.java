package zaltevo.v0912api01.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
*
* Change menu for the Copy Manager Frame.
* 
*/
public class ChangeMenu extends BaseMenu
{
	private JFrame                               m_Parent;
	private StorageArrayFacade                   m_Facade;
	private HelpBroker                           m_HelpBroker;

	private SortEnabledJTable                    m_CopyTable;

	private AbstractActionMenuHandler            m_MenuHandler;
	private CopyManagerEnableDisableLogic        m_EnableLogic = new CopyManagerEnableDisableLogic();
	private JMenuItem                            m_ChangeCopyPriorityMenuItem;
	private JMenu                                m_TargetVolumePermissions;
	private JMenuItem                            m_EnableTargetReadOnlyMenuItem;
	private JMenuItem                            m_DisableTargetReadOnlyMenuItem;


	/**
	*
	* <code>ChangeMenu</code> constructor.
	*/
	public ChangeMenu(ActionHandlerRedirector redirector, SortEnabledJTable copyTable, JFrame parent, StorageArrayFacade facade, HelpBroker helpBroker)
	{
		super(redirector, Resource.getString("MENU_CHANGE"), Resource.getChar("MENU_CHANGE_MNEMONIC"));

		m_Facade     = facade;
		m_Parent     = parent;
		m_HelpBroker = helpBroker;
		m_CopyTable  = copyTable;

		initMenus();
	}


	/**
	*
	* Initializes any menu handler objects required by any menu item.
	*/
	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
		addMenuHandler(m_MenuHandler);
	}


	/**
	*
	* Subclasses implementing this method will use the provided helper
	* method to add menu items, sub menus and sub menu items.
	*/
	protected void createMenuItems()
	{
		m_ChangeCopyPriorityMenuItem = addMenuItem("MENU_ITEM_CHANGE_PRIORITY", "MENU_ITEM_CHANGE_PRIORITY_MNEMONIC", "showChangeCopyPriorityDialog", m_MenuHandler);

		add(new JSeparator());

		m_TargetVolumePermissions         = addSubMenu("MENU_TARGET_VOLUME_PERMS", "MENU_TARGET_VOLUME_PERMS_MNEMONIC");		
		m_EnableTargetReadOnlyMenuItem    = addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_ENABLE_READ_ONLY", "MENU_ITEM_ENABLE_READ_ONLY_MNEMONIC", "enableTargetWriteProtect", m_MenuHandler);
		m_DisableTargetReadOnlyMenuItem   = addSubMenuItem(m_TargetVolumePermissions, "MENU_ITEM_DISABLE_READ_ONLY", "MENU_ITEM_DISABLE_READ_ONLY_MNEMONIC", "disableTargetWriteProtect", m_MenuHandler);
	}


	/**
	*
	* Subclasses implementing this method will use the helper methods
	* to enable or disable menu items.
	*/
	protected void enableDisableMenuItems()
	{
		BitSet enableBits = m_EnableLogic.getBitSet(m_CopyTable);

		m_ChangeCopyPriorityMenuItem.setEnabled(enableBits.get(CopyManagerEnableDisableLogic.ITEM_PRIORITY));

		m_EnableTargetReadOnlyMenuItem.setEnabled(enableBits.get(CopyManagerEnableDisableLogic.ITEM_ENABLE_READ_ONLY));
		
		m_DisableTargetReadOnlyMenuItem.setEnabled(enableBits.get(CopyManagerEnableDisableLogic.ITEM_DISABLE_READ_ONLY));

	}


	/**
	*
	* Returns the string resource for the given key.
	*/
	protected String getString(String key)
	{
		return Resource.getString(key);
	}


	/**
	*
	* Returns the character resource for the given key.
	*/
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}


} // End of class
