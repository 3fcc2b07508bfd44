/*
 * Builds the View menu and keeps its items' enabled state in step with the current selection. The
 * menu delegates actions to a view handler and a volume handler, and two enable/disable logic
 * objects decide which items are usable. On each refresh, the current selection is run through
 * both logic objects and their bits are copied onto the items.
 */
package zaltevo.v1030api12.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.sam.util.SelectionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public class ViewMenu extends BaseMenu {
    protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
    protected ControllerMenuHandler m_ControllerMenuHandler;
    protected ViewMenuHandler m_ViewMenuHandler;
    protected VolumeMenuHandler m_VolumeMenuHandler;
    protected VolumeEnableDisableLogic m_VolumeLogic;
    protected ViewEnableDisableLogic m_ViewLogic;
    protected StorageArrayFacade m_Facade;
    protected HelpBroker m_HelpBroker;

    protected MainFrame m_Parent;

    JMenuItem m_AMWTALP;

    JMenuItem m_MenuItemLogicalPhysical;
    JMenuItem m_MenuItemMappings;
    JMenuItem m_MenuItemAssociatedComponents;
    JMenuItem m_MenuItemFind;
    JMenuItem m_MenuItemFindNext;
    BaseMenu m_MenuGoto;
    JMenuItem m_MenuItemGotoSnapshot;
    JMenuItem m_MenuItemGotoRepository;
    JMenuItem m_MenuItemGotoSource;
    JMenuItem m_MenuItemGotoTarget;

    /**
     * Fields are assigned before initMenus because the handlers and logic objects built during
     * menu setup read m_Parent, m_Facade and m_HelpBroker.
     */
    public ViewMenu(ActionHandlerRedirector actionHandlerRedirector, MainFrame parent, StorageArrayFacade facade, HelpBroker helpBroker) {
	super(actionHandlerRedirector, Resource.getString("MENU_VIEW"), Resource.getChar("MENU_VIEW_MNEMONIC"));
	m_Facade = facade;
	m_Parent = parent;
	m_HelpBroker = helpBroker;
	initMenus();
    }

    protected void initializeMenuHandlers() {
	 m_ViewMenuHandler =
	    new ViewMenuHandler(m_Parent, m_Facade, m_HelpBroker);
	m_VolumeMenuHandler = 
	    new VolumeMenuHandler(m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector());
	addMenuHandler(m_ViewMenuHandler);
	addMenuHandler(m_VolumeMenuHandler);
	// Created after m_ViewMenuHandler because the logic asks that handler whether a find has run.
	m_ViewLogic = new ViewEnableDisableLogic(m_Facade, m_ViewMenuHandler, m_Parent);
	m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }

    /**
     * Uses the handlers from initializeMenuHandlers, so it must run after them; each action name
     * is dispatched to the handler passed beside it.
     */
    protected void createMenuItems() {
	m_AMWTALP =
	    addMenuItem("MENU_ITEM_VIEW_AMWTALP",
			"MENU_ITEM_VIEW_AMWTALP_MNEMONIC",
			"launchAMWTALP",
			m_ViewMenuHandler);

	m_MenuItemLogicalPhysical =
	    addMenuItem("MENU_ITEM_VIEW_LOGICAL",
			"MENU_ITEM_VIEW_LOGICAL_MNEMONIC",
			"showLogicalPhysicalView",
			m_ViewMenuHandler);
	m_MenuItemMappings =
	    addMenuItem("MENU_ITEM_VIEW_MAPPINGS",
			"MENU_ITEM_VIEW_MAPPINGS_MNEMONIC",
			"showMappingsView",
			m_ViewMenuHandler);
	addSeparator();
	m_MenuItemAssociatedComponents =
	    addMenuItem("MENU_ITEM_ASSOCIATED_COMPONENTS", 
			"MENU_ITEM_ASSOCIATED_COMPONENTS_MNEMONIC", 
			"showAssociatedComponentsDialog",
			m_ViewMenuHandler);
	addSeparator();
	m_MenuItemFind =
	    addMenuItem("MENU_ITEM_FIND",
			"MENU_ITEM_FIND_MNEMONIC",
			"startFindDialog",
			m_ViewMenuHandler);
	// Ctrl+F opens Find.
	m_MenuItemFind.setAccelerator
	    (KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));
	m_MenuItemFindNext = 
	    addMenuItem
	    ("MENU_ITEM_FIND_NEXT",
	     "MENU_ITEM_FIND_NEXT_MNEMONIC",
	     "findNext",
	     m_ViewMenuHandler);
	// F3 with no modifier repeats the last find.
	m_MenuItemFindNext.setAccelerator
	    (KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));
	addSeparator();
	m_MenuGoto = addBaseSubMenu
	    ("MENU_VIEW_GOTO",
	     "MENU_VIEW_GOTO_MNEMONIC",
	     this);
	// Snapshot and repository items both dispatch to the same findVolume action.
	m_MenuItemGotoSnapshot = 
	    addSubMenuItem
	    ( m_MenuGoto,
	      "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
	      "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC",
	      "findVolume",
	      m_VolumeMenuHandler);
	m_MenuItemGotoRepository = 
	    addSubMenuItem
	    ( m_MenuGoto,
	      "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
	      "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC",
	      "findVolume",
	      m_VolumeMenuHandler);
	m_MenuItemGotoSource = 
	    addSubMenuItem
	    ( m_MenuGoto,
	      "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
	      "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC",
	      "findSourceVolume",
	      m_VolumeMenuHandler );
	m_MenuItemGotoTarget = 
	    addSubMenuItem
	    ( m_MenuGoto,
	      "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
	      "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC",
	      "findTargetVolume",
	      m_VolumeMenuHandler );
    }

    /**
     * The menu returns itself, so it also serves as its own popup.
     */
    protected BaseMenu initializePopupMenu() {
	return this;
    }

    /**
     * Keys resolve through this package's Resource, not the shared base.
     */
    protected String getString(String key) {
	return Resource.getString(key);
    }

    protected char getChar(String key) {
	return Resource.getChar(key);
    }

    protected void enableDisableMenuItems() {
	SelectionEvent info =
	    (SelectionEvent) m_ViewMenuHandler.getCurrentSelectionEvent();
	// With no current selection nothing is updated and every item keeps its previous enabled
	// state.
	if (info == null) return;
	// The returned sets are ignored; each logic object keeps its bits, which getBit reads below,
	// so both must be computed first.
	m_ViewLogic.getBitSet(info);
	m_VolumeLogic.getBitSet(info);

	m_MenuItemLogicalPhysical.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.LOGICAL_PHYSICAL));
	m_MenuItemMappings.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.MAPPINGS));
	m_MenuItemAssociatedComponents.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.ASSOCIATED_COMPONENTS));
	m_MenuItemFind.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND));
	m_MenuItemFindNext.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND_NEXT));

	// Goto items read bits 41 to 44 of the volume logic, computed from the same selection.
	m_MenuItemGotoSnapshot.setEnabled(m_VolumeLogic.getBit(41));
	m_MenuItemGotoRepository.setEnabled(m_VolumeLogic.getBit(42));
	m_MenuItemGotoSource.setEnabled(m_VolumeLogic.getBit(43));
	m_MenuItemGotoTarget.setEnabled(m_VolumeLogic.getBit(44));

    }
}
