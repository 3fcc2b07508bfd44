package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.SortEnabledJTable;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;

/**
 * A menubar menu for the Volume Copy manager.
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

	public CopyMenu(ActionHandlerRedirector actionRedirector,
					SortEnabledJTable copyTable,
					JFrame parent,
					StorageArrayFacade facade,
	    			HelpBroker helpBroker)
	{
	   super(actionRedirector, Resource.getString("MENU_COPY"),
	 		Resource.getChar("MENU_COPY_MNEMONIC"));
	   
	   m_Facade = facade;
	   m_Parent = parent;
	   m_HelpBroker = helpBroker;
	   
	   m_CopyTable = copyTable;
	   
	   m_EnableLogic = new CopyManagerEnableDisableLogic(facade);
	   initMenus();

	}

	protected void initializeMenuHandlers()
	{
		m_MenuHandler = new CopyManagerMenuHandler(m_Parent, m_Facade, m_HelpBroker, m_CopyTable);
	    addMenuHandler(m_MenuHandler);
	}

	protected void createMenuItems()
	{
		m_ReCopyMenuItem = addMenuItem("MENU_ITEM_RECOPY", "MENU_ITEM_RECOPY_MNEMONIC",
			  		  "showReCopyDialog", m_MenuHandler);
		m_StopCopyMenuItem = addMenuItem("MENU_ITEM_STOP", "MENU_ITEM_STOP_MNEMONIC",
					"showStopCopyDialog", m_MenuHandler);
		add(new JSeparator());
		m_RemoveCopiesMenuItem = addMenuItem("MENU_ITEM_REMOVE", "MENU_ITEM_REMOVE_MNEMONIC", 
			  		  "showRemoveCopyDialog", m_MenuHandler);
	}

	protected void enableDisableMenuItems()
	{
		BitSet enableFlags = m_EnableLogic.getBitSet(m_CopyTable);
			
		// Bits 0, 1 and 2 enable re-copy, stop copy and remove copies
		m_ReCopyMenuItem.setEnabled(enableFlags.get(0));
		m_StopCopyMenuItem.setEnabled(enableFlags.get(1));
		m_RemoveCopiesMenuItem.setEnabled(enableFlags.get(2));
		
			
	}
	
	/**
	 * Gets a string from the application's resource bundle.
	 *
	 * @param key The key to get the string for.
	 *
	 * @return The string that the key represents.
	 */
	protected String getString(String key)
	{
	 	return Resource.getString(key);
	}

	
	/**
	 * Gets a character from the application's resource bundle.
	 *
	 * @param key The key to get the char for.
	 *
	 * @return The char that the key represents.
	 */
	protected char getChar(String key)
	{
	 	return Resource.getChar(key);
	}

}
