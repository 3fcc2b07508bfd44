package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * The Copy menu for the Copy Manager.
 *
 * @see AbstractActionMenuHandler
 */
public class CopyMenu extends BaseMenu
{
	private JFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private SortEnabledJTable m_CopyTable;
	private AbstractActionMenuHandler m_MenuHandler;
	private CopyManagerEnableDisableLogic m_EnableLogic;
	private JMenuItem m_ReCopyMenuItem;
	private JMenuItem m_StopCopyMenuItem;
	private JMenuItem m_RemoveCopiesMenuItem;

	/**
	 * Constructor
	 */
	public CopyMenu(ActionHandlerRedirector actionHandlerRedirector, SortEnabledJTable copyTable, JFrame parent,
										StorageArrayFacade storageArrayFacade, HelpBroker helpBroker)
	{
		super(actionHandlerRedirector, Resource.getString("MENU_COPY"),
					Resource.getChar("MENU_COPY_MNEMONIC"));

		m_Facade = storageArrayFacade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;
		m_CopyTable = copyTable;
		m_EnableLogic = new CopyManagerEnableDisableLogic(storageArrayFacade);

		initMenus();
	}

	/**
	 * Initialize the menu handler.
	 */
	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade,
										m_HelpBroker, m_CopyTable);
		addMenuHandler(m_MenuHandler);
	}

	/**
	 * Create the menu items and add them to the menu.
	 */
	protected void createMenuItems()
	{
		m_ReCopyMenuItem = addMenuItem("MENU_ITEM_RECOPY",
							"MENU_ITEM_RECOPY_MNEMONIC",
							"showReCopyDialog", m_MenuHandler);
		m_StopCopyMenuItem = addMenuItem("MENU_ITEM_STOP",
							"MENU_ITEM_STOP_MNEMONIC",
							"showStopCopyDialog", m_MenuHandler);
		add(new JSeparator());
		m_RemoveCopiesMenuItem = addMenuItem("MENU_ITEM_REMOVE",
							"MENU_ITEM_REMOVE_MNEMONIC",
							"showRemoveCopyDialog", m_MenuHandler);
	}

	/**
	 * Enable/Disable the menu items.
	 */
	protected void enableDisableMenuItems()
	{
		BitSet enableBitset = m_EnableLogic.getBitSet(m_CopyTable);

		m_ReCopyMenuItem
			.setEnabled(enableBitset
			.get(0));

		m_StopCopyMenuItem
			.setEnabled(enableBitset
			.get(1));

		m_RemoveCopiesMenuItem
			.setEnabled(enableBitset
			.get(2));
	}

	/**
	 * Gets the appropriate String from the resource bundle
	 * associated with this class.
	 *
	 * @param key String with the key to the desired message.
	 * @return String with message based on the key.
	 */
	protected String getString(String key)
	{
		return Resource.getString(key);
	}


	/**
	 * Gets the appropriate char from the resource bundle
	 * associated with this class.
	 *
	 * @param key String with the key to the desired message.
	 * @return char with message based on the key.
	 */
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}


}
