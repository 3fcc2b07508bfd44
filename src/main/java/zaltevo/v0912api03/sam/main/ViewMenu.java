/*
 * Builds the View menu of the main frame. It holds items for switching views, the associated
 * components dialog, Find and Find Next, and a Go To submenu of four volume navigation items.
 * initializeMenuHandlers creates a ViewMenuHandler and a VolumeMenuHandler plus two enable/disable
 * logic objects. createMenuItems then binds each item to one of those handlers, so the handlers
 * must exist first. enableDisableMenuItems takes the view handler's current selection event, has
 * both logic objects compute their bits from it, and enables or disables each item from a single
 * bit.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api03.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api03.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api03.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api03.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.SelectionEvent;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * This class implements the view menu.
 */

public class ViewMenu extends BaseMenu
{
    protected StorageArrayMenuHandler m_StorageArrayMenuHandler;

      /**
       * The ControllerMenuHandler class contains an event handlers for
       * all controller related views on the main menu.
       */
    protected ControllerMenuHandler m_ControllerMenuHandler;

    /**
     * The Main view menu class that supports the './views' menus.
     */

    protected ViewMenuHandler m_ViewMenuHandler;

    /**
     * VolumeMenuHandler contains action listeners for Volume related dialogs and
     * functions.
     */

    protected VolumeMenuHandler m_VolumeMenuHandler;

    /**
     *
     * This class is used to enable/disable the Volume menu entries.
     *
     */
    protected VolumeEnableDisableLogic m_VolumeLogic;

    /**
     *
     * This class is used to enable/disable the components on the view.
     *
     */
    protected ViewEnableDisableLogic m_ViewLogic;

    /**
     * interface that gives access to the storage array
    */

    protected StorageArrayFacade m_Facade;

    /**
     * Handle to the HelpBroker
     */
    protected HelpBroker m_HelpBroker;
    
    /**
     * This is the main frame that the menu will parent them self off of
     */
    protected MainFrame m_Parent;


    /**
     * References kept so enableDisableMenuItems can toggle the items; m_AMWTALP is not toggled
     * there, so it keeps its initial state.
     */
    JMenuItem m_AMWTALP;
    JMenuItem m_MenuItemLogicalPhysical;
    JMenuItem m_MenuItemMappings;
    JMenuItem m_MenuItemAssociatedComponents;
    JMenuItem m_MenuItemFind;
    JMenuItem m_MenuItemFindNext;
    /**
     * Submenu holding the four Go To items.
     */
    BaseMenu  m_MenuGoto;
    JMenuItem m_MenuItemGotoSnapshot;
    JMenuItem m_MenuItemGotoRepository;
    JMenuItem m_MenuItemGotoSource;
    JMenuItem m_MenuItemGotoTarget;

    /**
     * Creates the view menu.
     */

    public ViewMenu(ActionHandlerRedirector actionHandlerRedirector,
                    MainFrame parent,
                    StorageArrayFacade facade,
                    HelpBroker helpBroker)
    {
        // The menu title and mnemonic come from this package's Resource keys.
        super(actionHandlerRedirector,
              Resource.getString( "MENU_VIEW" ),
              Resource.getChar( "MENU_VIEW_MNEMONIC" ) );


        // These three fields are passed into the handlers built in initializeMenuHandlers, so they
        // are set before initMenus runs.
        m_Facade       = facade;
        m_Parent       = parent;
        m_HelpBroker   = helpBroker;

        initMenus( );
    }

	/**
	 * Builds the two handlers the menu items call into and the logic objects that later decide
	 * which items are enabled.
	 */
	protected void initializeMenuHandlers( )
	{
		// Add in view controller specific menus

		m_ViewMenuHandler           = new ViewMenuHandler(m_Parent,
                                                          m_Facade,
                                                          m_HelpBroker);
		m_VolumeMenuHandler         = new VolumeMenuHandler(m_Parent,
                                                            m_Facade,
                                                            m_HelpBroker,
                                                            getActionHandlerRedirector());
    	addMenuHandler(m_ViewMenuHandler);
    	addMenuHandler(m_VolumeMenuHandler);
        // The view logic gets the view handler and the frame as well as the facade; the volume
        // logic needs only the facade.
        m_ViewLogic = new ViewEnableDisableLogic(m_Facade,
                                                 m_ViewMenuHandler,
										         m_Parent);
        m_VolumeLogic = new VolumeEnableDisableLogic(m_Facade);
    }

    /**
     * Needs both handlers from initializeMenuHandlers to be set already. Each addMenuItem call
     * pairs a label key and a mnemonic key with an action name and the handler object that owns
     * that action.
     */
    protected void createMenuItems( )
    {
    	// Add in view menu items

    	m_AMWTALP = addMenuItem(
    			"MENU_ITEM_VIEW_AMWTALP",
			   	"MENU_ITEM_VIEW_AMWTALP_MNEMONIC",
			   	"launchAMWTALP",
			   	m_ViewMenuHandler);

    	m_MenuItemLogicalPhysical = addMenuItem(
    			"MENU_ITEM_VIEW_LOGICAL",
			   	"MENU_ITEM_VIEW_LOGICAL_MNEMONIC",
			   	"showLogicalPhysicalView",
			   	m_ViewMenuHandler);

    	m_MenuItemMappings = addMenuItem(
    			"MENU_ITEM_VIEW_MAPPINGS",
			   	"MENU_ITEM_VIEW_MAPPINGS_MNEMONIC",
			   	"showMappingsView",
			   	m_ViewMenuHandler);

    	addSeparator();

    	m_MenuItemAssociatedComponents = addMenuItem(
    			"MENU_ITEM_ASSOCIATED_COMPONENTS",
			   	"MENU_ITEM_ASSOCIATED_COMPONENTS_MNEMONIC",
			   	"showAssociatedComponentsDialog",
			   	m_ViewMenuHandler);

    	addSeparator();
    	m_MenuItemFind = addMenuItem(
        			"MENU_ITEM_FIND",
        		   	"MENU_ITEM_FIND_MNEMONIC",
        		   	"startFindDialog",
        		   	m_ViewMenuHandler);
        // Ctrl+F, fired on key press because the onKeyRelease argument is false.
        m_MenuItemFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F, ActionEvent.CTRL_MASK, false));

    	m_MenuItemFindNext = addMenuItem(
    			"MENU_ITEM_FIND_NEXT",
			   	"MENU_ITEM_FIND_NEXT_MNEMONIC",
			   	"findNext",
			   	m_ViewMenuHandler);
    	// F3 with no modifier, also fired on key press.
    	m_MenuItemFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false));

        addSeparator();

        // Add the goto submenu and its items

    	m_MenuGoto = addBaseSubMenu("MENU_VIEW_GOTO",
    				 "MENU_VIEW_GOTO_MNEMONIC",
    				 this);
        // The snapshot and repository items share the action name findVolume; the source and
        // target items each have their own.
        m_MenuItemGotoSnapshot =
           addSubMenuItem(m_MenuGoto,
           				  "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
              			  "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC",
              			  "findVolume",
              			  m_VolumeMenuHandler);
        m_MenuItemGotoRepository =
           addSubMenuItem(m_MenuGoto,
           				  "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
              			  "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC",
              			  "findVolume",
              			  m_VolumeMenuHandler);
        m_MenuItemGotoSource =
           addSubMenuItem(m_MenuGoto,
           				  "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
              			  "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC",
              			  "findSourceVolume",
              			  m_VolumeMenuHandler);
        m_MenuItemGotoTarget =
           addSubMenuItem(m_MenuGoto,
           				  "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
              			  "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC",
              			  "findTargetVolume",
              			  m_VolumeMenuHandler);
    }

    protected BaseMenu initializePopupMenu( )
    {
    	// There is no separate popup, so the menu returns itself.
    	return this;  // doesn't have a popup
    }

    /**
     * Key lookups made through these two overrides go to this package's Resource class.
     */
    protected String getString( String key )
    {
        return Resource.getString( key );
    }

    protected char getChar( String key )
    {
        return Resource.getChar( key );
    }

   /**
    * enables or disables menu items based upon the current
    * selection.
    */

   protected void enableDisableMenuItems( )
   {
       // The cast expects the view handler's current selection to be a SelectionEvent; a null
       // selection returns early and leaves every item as it was.
       SelectionEvent currentSelectionEvent = (SelectionEvent)m_ViewMenuHandler.getCurrentSelectionEvent();
       
       if ( currentSelectionEvent == null )
           return;

       // Both logic objects are refreshed from this selection before any getBit call below reads
       // their bits.
       m_ViewLogic.getBitSet(currentSelectionEvent);
       m_VolumeLogic.getBitSet(currentSelectionEvent);

       m_MenuItemLogicalPhysical.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.LOGICAL_PHYSICAL));
       m_MenuItemMappings.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.MAPPINGS));
       m_MenuItemAssociatedComponents.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.ASSOCIATED_COMPONENTS));
       m_MenuItemFind.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND));
       m_MenuItemFindNext.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND_NEXT));
       // goto snapshot, repository, source and target bits of the volume logic
       m_MenuItemGotoSnapshot.setEnabled(m_VolumeLogic.getBit(41));
       m_MenuItemGotoRepository.setEnabled(m_VolumeLogic.getBit(42));
       m_MenuItemGotoSource.setEnabled(m_VolumeLogic.getBit(43));
       m_MenuItemGotoTarget.setEnabled(m_VolumeLogic.getBit(44));
   }
}
