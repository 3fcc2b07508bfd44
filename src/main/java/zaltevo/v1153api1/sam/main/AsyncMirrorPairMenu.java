/*
 * Builds the mirrored-pair menu in either a menu-bar form or a popup form and binds each item to
 * an action name on the async mirror pair action handler. It enables or disables those items from
 * the state handler's bit set, which is recomputed from the current selection. The popup form
 * omits the Create item. Popup copies come from initializePopupMenu as separate instances with
 * isPopupMenu true. Labels and mnemonics are resolved through Resource.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.util.SelectionEvent;

import javax.swing.JMenuItem;

/**
 * This class creates the menu for MirroredPair object; using MenuHandlers to
 * give action to action and state handlers of Concat volume member.
 * 
 */
public class AsyncMirrorPairMenu extends BaseMenu
{
	final private StorageArrayFacade m_Facade;

	/**
	 * Shared source of the action and state handlers and of the current selection read in
	 * enableDisableMenuItems.
	 */
	final private MenuHandlers m_MenuHandlers;

	/**
	 * Receives the action name of every item in this menu, including those in the repository
	 * submenu.
	 */
	private AbstractActionMenuHandler m_AsyncMirrorPairActionHandler;

	/**
	 * Selection-driven state logic whose bit set decides which items are enabled.
	 */
	private AbstractEnableDisableLogic m_AsyncMirrorPairStateHandler;

	@SuppressWarnings("unused")
	private AbstractActionMenuHandler m_ConcatVolumeMemberActionHandler;

	/**
	 * Stays null in the popup form because createMenuItems adds it only outside a popup, so every
	 * use must repeat that test.
	 */
	private JMenuItem m_ItemCreate;

	private JMenuItem m_ItemRemove;
	
	/**
	 * Submenu grouping the four repository operations; they are added to it, not to this menu.
	 */
	private BaseMenu m_MenuOverallRepository;

	private JMenuItem m_ItemIncreaseCapacity;

	private JMenuItem m_ItemChangeRepositorySettings;

	private JMenuItem m_ItemChangeMediaScanSettings;

	private JMenuItem m_ItemChangePreredundencyCheck;

	/**
	 * Constructor for AsyncMirrorPairMenu. Instantiate the given facade and Action menu handler
	 * 
	 * @param facade
	 *            the given <code>StorageArrayFacade</code>
	 * @param actionHandlerRedirector
	 *            the given <code>actionHandlerRedirector</code>
	 * @param menuHandlers
	 *            the given <code>menuHandlers</code>
	 * @param isPopupMenu
	 *            the <code>isPopupMenu</code> for the given member pair menu or not
	 */
	public AsyncMirrorPairMenu(StorageArrayFacade facade, ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers, boolean isPopupMenu)
	{
		// Title and mnemonic come from Resource keys; getString and getChar below resolve item
		// keys the same way.
		super(actionHandlerRedirector, Resource.getString("ARVM_MIRRORED_PAIR"), Resource.getChar("ARVM_MIRRORED_PAIR_MNEMONIC"));

		m_Facade = facade;

		m_MenuHandlers = menuHandlers;
		
		// Popup mode must be set before initMenus, because createMenuItems and
		// enableDisableMenuItems branch on isPopupMenu().
		if (isPopupMenu)
		{
			setIsPopup();
			setPopupMenu(this);
		}

		// Runs last, so the facade, handlers and popup flag are already set for the overridden
		// hooks to read.
		initMenus();
	}

	@Override
	protected void initializeMenuHandlers()
	{
		// Handlers are looked up by class in the shared MenuHandlers, so the menu and other users
		// of that registry reach the same instances.
		m_AsyncMirrorPairActionHandler = m_MenuHandlers.getActionHandler(AsyncMirrorPairMenuHandler.class);

		m_AsyncMirrorPairStateHandler = m_MenuHandlers.getStateHandler(AsyncMirrorPairEnableDisableLogic.class);

		m_ConcatVolumeMemberActionHandler = m_MenuHandlers.getActionHandler(ConcatVolumeMemberMenuHandler.class);
	}

	@Override
	protected void createMenuItems()
	{
		//Create Member is only offered outside the popup menu. 
		if (!isPopupMenu())
		{
			// The separator is added only with Create, so the popup form starts directly with
			// Remove.
			m_ItemCreate = addMenuItem("ARVM_MIRROR_PAIR_CREATE", "ARVM_MIRROR_PAIR_CREATE_MNEMONIC", AsyncMirrorPairMenuHandler.CREATE_MIRROR_PAIR, m_AsyncMirrorPairActionHandler);

			addSeparator();
		}
		
		// Each action constant equals the name of the handler method that performs it, for example
		// REMOVE_AMG_MEMBER is "removeAsyncMirrorGroupMember".
		m_ItemRemove = addMenuItem("ARVM_MIRROR_PAIR_REMOVE", "ARVM_MIRROR_PAIR_REMOVE_MNEMONIC", AsyncMirrorPairMenuHandler.REMOVE_AMG_MEMBER, m_AsyncMirrorPairActionHandler);

		addSeparator();

		m_MenuOverallRepository = addBaseSubMenu("ARVM_OVERALL_REPOSITORY", "ARVM_OVERALL_REPOSITOTRY_MNEMONIC", this);

		m_ItemIncreaseCapacity = addSubMenuItem(m_MenuOverallRepository, "ARVM_INCREASE_CAPACITY", "ARVM_INCREASE_CAPACITY_MNEMONIC", AsyncMirrorPairMenuHandler.INCREASE_REPOSITORY_CAPACITY, m_AsyncMirrorPairActionHandler);

		m_MenuOverallRepository.addSeparator();

		m_ItemChangeRepositorySettings = addSubMenuItem(m_MenuOverallRepository, "ARVM_CHANGE_REPOSITORY_SETTINGS", "ARVM_CHANGE_REPOSITORY_SETTINGS_MNEMONIC", AsyncMirrorPairMenuHandler.CHANGE_REPOSITORY_SETTINGS, m_AsyncMirrorPairActionHandler);

		m_ItemChangeMediaScanSettings = addSubMenuItem(m_MenuOverallRepository, "ARVM_CHANGE_MEDIA_SCAN_SETTINGS", "ARVM_CHANGE_MEDIA_SCAN_SETTINGS_MNEMONIC", AsyncMirrorPairMenuHandler.CHANGE_MEDIA_SCAN_SETTINGS, m_AsyncMirrorPairActionHandler);

		m_ItemChangePreredundencyCheck = addSubMenuItem(m_MenuOverallRepository, "ARVM_CHANGE_PRE_REDUNDECY_CHECK", "ARVM_CHANGE_PRE_REDUNDECY_CHECK_MNEMONIC", AsyncMirrorPairMenuHandler.CHANGE_PRE_REDUNDENCY_CHECK, m_AsyncMirrorPairActionHandler);
	}

	@Override
	protected BaseMenu initializePopupMenu()
	{
		// The new instance shares this menu's facade, redirector and handlers but passes true, so
		// it leaves out Create.
		return new AsyncMirrorPairMenu(m_Facade, getActionHandlerRedirector(), m_MenuHandlers, true);
	}

	@Override
	protected void enableDisableMenuItems()
	{
		SelectionEvent event = m_MenuHandlers.getSelectionEvent();

		// The bits are refreshed for the current selection before any are read, so the enabled
		// states never come from a previous selection.
		m_AsyncMirrorPairStateHandler.updateBitSet(event);

		// Same guard as in createMenuItems; without it the popup form would dereference the null
		// Create item.
		if (!isPopupMenu())
			m_ItemCreate.setEnabled(m_AsyncMirrorPairStateHandler.getBit(0));
		// Bit mapping: 0 Create, 1 Remove, 2 Increase Capacity, 4 Repository Settings, 5 Media
		// Scan, 6 Pre-Redundancy Check.
		m_ItemRemove.setEnabled(m_AsyncMirrorPairStateHandler.getBit(1));
		m_ItemIncreaseCapacity.setEnabled(m_AsyncMirrorPairStateHandler.getBit(2));
		m_ItemChangeRepositorySettings.setEnabled(m_AsyncMirrorPairStateHandler.getBit(4));
		m_ItemChangeMediaScanSettings.setEnabled(m_AsyncMirrorPairStateHandler.getBit(5));
		m_ItemChangePreredundencyCheck.setEnabled(m_AsyncMirrorPairStateHandler.getBit(6));
	}

	@Override
	protected String getString(String key)
	{
		return Resource.getString(key);
	}

	@Override
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
}
