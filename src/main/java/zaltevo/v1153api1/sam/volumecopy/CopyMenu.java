package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.swing.JMenuItem;

/**
 * Represents a list of menu items that can be
 * created in response to a user action on a table object
 * or perhaps the object as a whole.
 */
public class CopyMenu extends BaseMenu
{
	private javax.swing.JFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private javax.help.HelpBroker m_HelpBroker;
	private SortEnabledJTable m_CopyTable;
	private AbstractActionMenuHandler m_MenuHandler;
	private CopyManagerEnableDisableLogic m_EnableLogic;
	
	//menu items
	private JMenuItem m_ReCopyMenuItem;
	private JMenuItem m_StopCopyMenuItem;
	private JMenuItem m_RemoveCopiesMenuItem;

	/**
   	 * Constructs a <code>CopyMenu</code>.
	 */
	public CopyMenu(
		final ActionHandlerRedirector actionHandlerRedirector,
		final SortEnabledJTable table,
		final javax.swing.JFrame parent,
		StorageArrayFacade facade,	
		javax.help.HelpBroker helpBroker)
	{
		super(actionHandlerRedirector, Resource.getString("MENU_COPY"), Resource.getChar(
			"MENU_COPY_MNEMONIC"));
		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_CopyTable = table;
		m_EnableLogic =  new CopyManagerEnableDisableLogic(facade);
		initMenus();
	}

	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new CopyManagerMenuHandler(
			m_Parent,
			m_Facade,
			m_HelpBroker,
			m_CopyTable);
		addMenuHandler(m_MenuHandler);
	}


	protected void createMenuItems()
	{
		m_ReCopyMenuItem = addMenuItem("MENU_ITEM_RECOPY", "MENU_ITEM_RECOPY_MNEMONIC", 
			"showReCopyDialog", m_MenuHandler);

		m_StopCopyMenuItem = addMenuItem("MENU_ITEM_STOP", "MENU_ITEM_STOP_MNEMONIC", 
			"showStopCopyDialog", m_MenuHandler);

		add(new javax.swing.JSeparator());

		m_RemoveCopiesMenuItem = addMenuItem("MENU_ITEM_REMOVE", "MENU_ITEM_REMOVE_MNEMONIC", 
			"showRemoveCopyDialog", m_MenuHandler);

	}

	/**
	 * Resets the enabled status of menu items based on the state of
	 * the selected copies and the state of the storage subsystem.
	 */
	protected void enableDisableMenuItems()
	{
		BitSet menuBitSet = m_EnableLogic.getBitSet(m_CopyTable);
		m_ReCopyMenuItem.setEnabled(menuBitSet.get(0));
		m_StopCopyMenuItem.setEnabled(menuBitSet.get(1));
		m_RemoveCopiesMenuItem.setEnabled(menuBitSet.get(2));
	}

	/**
	 * Gets the resource's locale-specific <code>String</code> value associated with the key
	 * specified.
	 * <p>
   	 * @param key the <code>String</code> key for which to match the
	 * <code>String</code> resource value.
	 * @return a <code>String</code> value matching <code>key</code>.
	 */
	protected String getString(String key)
	{
		return Resource.getString(key);
	}

	/**
	 * Gets the resource's char value associated with the key
	 * specified.
	 * <p>
   	 * @param key the key for which to match the
	 * <code>char</code> resource value.
	 * @return a <code>char</code> value matching <code>key</code>.
	 */
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
}
