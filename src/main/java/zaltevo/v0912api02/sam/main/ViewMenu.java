/*
 * Builds the View menu and keeps its items' enabled states in step with the current selection. The
 * constructor passes the menu label and mnemonic to BaseMenu, stores the frame, facade and help
 * broker, then calls initMenus. initializeMenuHandlers creates the view and volume handlers and
 * the two enable/disable logic objects, and createMenuItems binds each item to one of those
 * handlers. enableDisableMenuItems reads the current selection from the view handler, recomputes
 * both logic objects' bits and enables or disables each item from them.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api02.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api02.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api02.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * The <code>ViewMenu</code> class provides a template for the View menu which 
 * is displayed as a popup. 
 */

public class 
ViewMenu extends BaseMenu
{

    protected StorageArrayMenuHandler m_StorageArrayMenuHandler;
    protected ControllerMenuHandler m_ControllerMenuHandler;
    protected ViewMenuHandler m_ViewMenuHandler;
    protected VolumeMenuHandler m_VolumeMenuHandler;
    /**
     * Both logic objects are built in initializeMenuHandlers and queried only in
     * enableDisableMenuItems.
     */
    protected VolumeEnableDisableLogic  m_VolumeLogic;
    protected ViewEnableDisableLogic  m_ViewLogic;
    protected StorageArrayFacade m_Facade;
    protected HelpBroker m_HelpBroker;
    protected MainFrame m_Parent;

    //~ Menu items for this menu
    JMenuItem    m_AMWTALP;

    /**
     * Enabled state for these items comes from the ViewEnableDisableLogic bit of the same name.
     */
    JMenuItem    m_MenuItemLogicalPhysical;
    JMenuItem    m_MenuItemMappings;
    JMenuItem    m_MenuItemAssociatedComponents;
    JMenuItem    m_MenuItemFind;
    JMenuItem    m_MenuItemFindNext;

    /**
     * Items under this submenu are enabled from the volume logic bits 41 to 44, one bit per item.
     */
    BaseMenu 	 m_MenuGoto;
    JMenuItem    m_MenuItemGotoSnapshot;
    JMenuItem    m_MenuItemGotoRepository;
    JMenuItem    m_MenuItemGotoSource;
    JMenuItem    m_MenuItemGotoTarget;

    //~ End menu items for this menu

    public ViewMenu( ActionHandlerRedirector redirector,
		    MainFrame parent, 
		    StorageArrayFacade arrayFacade,
		    HelpBroker helpBroker )
    {
	super( redirector, Resource.getString( "MENU_VIEW" ),
	      Resource.getChar( "MENU_VIEW_MNEMONIC" ) );
	// initializeMenuHandlers passes these fields to the handlers it builds, so they are assigned
	// before initMenus is called; otherwise the handlers would receive null.
	m_Facade = arrayFacade;
	m_Parent = parent;
	m_HelpBroker = helpBroker;
	initMenus();
    }

    /**
     * Initializes the <CODE>MenuHandlers</CODE> for use in the menu.
     * This method should initialize the handlers and assign them to
     * the <CODE>ActionHandlers</CODE> in the <CODE>ActionHandlerRedirector</CODE>
     */
    protected void initializeMenuHandlers() {
	// The view handler is created before m_ViewLogic, because the logic asks it whether a find has
	// been done.
	m_ViewMenuHandler = new ViewMenuHandler( m_Parent, m_Facade, m_HelpBroker );
	m_VolumeMenuHandler = new VolumeMenuHandler( m_Parent, 
						    m_Facade, 
						    m_HelpBroker, 
						    this.getActionHandlerRedirector() );
	addMenuHandler( m_ViewMenuHandler );
	addMenuHandler( m_VolumeMenuHandler );

	// The logic gets m_Parent so getBitSet can compare the frame's current view against
	// "Configuration View".
	m_ViewLogic = new ViewEnableDisableLogic( m_Facade, m_ViewMenuHandler, m_Parent );
	m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
    }

    /**
     * Creates the <CODE>JMenuItems</CODE> and adds them to the 
     * menu.  This method should initialize the <code>JMenuItems</code>, 
     * assign the handlers or the defaults and then add them to the
     * menu.  Each so named variable in <code>this</code> class should be 
     * initialized.
     */
    protected void createMenuItems() {
	//~ View menu items

        m_AMWTALP = addMenuItem("MENU_ITEM_VIEW_AMWTALP", 
				"MENU_ITEM_VIEW_AMWTALP_MNEMONIC",
				"launchAMWTALP", 
				m_ViewMenuHandler);

	m_MenuItemLogicalPhysical = addMenuItem("MENU_ITEM_VIEW_LOGICAL",
						"MENU_ITEM_VIEW_LOGICAL_MNEMONIC",
						"showLogicalPhysicalView", 
						m_ViewMenuHandler);
	m_MenuItemMappings = addMenuItem("MENU_ITEM_VIEW_MAPPINGS",
					 "MENU_ITEM_VIEW_MAPPINGS_MNEMONIC",
					 "showMappingsView", 
					 m_ViewMenuHandler);

	// Separators split the menu into groups: view switching, associated components, find, and the
	// Goto submenu.
	addSeparator();
	m_MenuItemAssociatedComponents = addMenuItem("MENU_ITEM_ASSOCIATED_COMPONENTS",
						     "MENU_ITEM_ASSOCIATED_COMPONENTS_MNEMONIC",
						     "showAssociatedComponentsDialog", 
						     m_ViewMenuHandler);
	addSeparator();
	m_MenuItemFind = addMenuItem("MENU_ITEM_FIND",
				     "MENU_ITEM_FIND_MNEMONIC",
				     "startFindDialog", 
				     m_ViewMenuHandler);
	// The final false makes Ctrl+F fire on key press rather than key release.
	m_MenuItemFind.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_F,
							      InputEvent.CTRL_MASK,
							      false) );
	m_MenuItemFindNext = addMenuItem("MENU_ITEM_FIND_NEXT",
					 "MENU_ITEM_FIND_NEXT_MNEMONIC",
					 "findNext", 
					 m_ViewMenuHandler);
	// F3 is registered with no modifier keys.
	m_MenuItemFindNext.setAccelerator( KeyStroke.getKeyStroke(KeyEvent.VK_F3, 
								  0,
								  false) );
	addSeparator();
	// Passing this makes the submenu a child of the View menu; its four items all route to the
	// volume handler.
	m_MenuGoto = addBaseSubMenu( "MENU_VIEW_GOTO",
				     "MENU_VIEW_GOTO_MNEMONIC",
				     this );
	m_MenuItemGotoSnapshot = addSubMenuItem( m_MenuGoto,
						 "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
						 "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC",
						 "findVolume", 
						 m_VolumeMenuHandler );
	// The snapshot and repository items both map to the "findVolume" action, so they differ only
	// in label and in the logic bit that enables them.
	m_MenuItemGotoRepository = addSubMenuItem( m_MenuGoto,
						   "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
						   "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC",
						   "findVolume", 
						   m_VolumeMenuHandler );
	m_MenuItemGotoSource = addSubMenuItem( m_MenuGoto,
					       "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
					       "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC",
					       "findSourceVolume", 
					       m_VolumeMenuHandler );
	m_MenuItemGotoTarget = addSubMenuItem( m_MenuGoto,
					       "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
					       "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC",
					       "findTargetVolume", 
					       m_VolumeMenuHandler );
    }

    /**
     * Initializes the <code>BaseMenu</code> used as a popup menu.
     * Returns <code>this</code>.
     */ 
    protected BaseMenu initializePopupMenu( ) {
	// The View menu serves as its own popup, so no separate popup is built.
	return this;
    }

    /**
     * Labels and mnemonics are resolved through this package's Resource rather than SamResource.
     */
    protected String getString( String key ) {
	return Resource.getString( key );
    }

    protected char getChar( String key ) {
	return Resource.getChar( key );
    }


    protected void enableDisableMenuItems() {

        // The selection is read from the view handler; the cast to AbstractActionMenuHandler is
        // needed to reach getCurrentSelectionEvent.
        SelectionEvent event = (SelectionEvent) ((AbstractActionMenuHandler)m_ViewMenuHandler).getCurrentSelectionEvent();
	// With no selection the items keep whatever enabled states they had before.
	if( event == null ) {
	    return;
	}
	// get the bit sets
	m_ViewLogic.getBitSet( event );
	m_VolumeLogic.getBitSet( event );

	// and set the view menu items depending on state
	m_MenuItemLogicalPhysical.setEnabled( m_ViewLogic.getBit( ViewEnableDisableLogic.LOGICAL_PHYSICAL ) );
	m_MenuItemMappings.setEnabled( m_ViewLogic.getBit( ViewEnableDisableLogic.MAPPINGS ) );
	m_MenuItemAssociatedComponents.setEnabled( m_ViewLogic.getBit( ViewEnableDisableLogic.ASSOCIATED_COMPONENTS ) );
	m_MenuItemFind.setEnabled( m_ViewLogic.getBit( ViewEnableDisableLogic.FIND ) );
	m_MenuItemFindNext.setEnabled( m_ViewLogic.getBit( ViewEnableDisableLogic.FIND_NEXT ) );

	// volume logic bits for the goto snapshot, repository, source and target items
	m_MenuItemGotoSnapshot.setEnabled( m_VolumeLogic.getBit( 41 ) );
	m_MenuItemGotoRepository.setEnabled( m_VolumeLogic.getBit( 42 ) );
	m_MenuItemGotoSource.setEnabled( m_VolumeLogic.getBit( 43 ) );
	m_MenuItemGotoTarget.setEnabled( m_VolumeLogic.getBit( 44 ) );

    }

}
