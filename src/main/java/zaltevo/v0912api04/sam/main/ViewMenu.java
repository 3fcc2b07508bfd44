package zaltevo.v0912api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.configuration.ControllerMenuHandler;
import zaltevo.v0912api04.sam.configuration.StorageArrayMenuHandler;
import zaltevo.v0912api04.sam.configuration.ViewMenuHandler;
import zaltevo.v0912api04.sam.configuration.VolumeMenuHandler;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.help.HelpBroker;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 *	Defines all items in the View menu and handles user events.
 */
public class ViewMenu
	extends BaseMenu
{
    protected StorageArrayMenuHandler             m_StorageArrayMenuHandler;
    protected ControllerMenuHandler               m_ControllerMenuHandler;
    protected ViewMenuHandler                     m_ViewMenuHandler;
    protected VolumeMenuHandler                   m_VolumeMenuHandler;
	protected VolumeEnableDisableLogic            m_VolumeLogic;
	protected ViewEnableDisableLogic			  m_ViewLogic;
	protected StorageArrayFacade                  m_Facade;
	protected HelpBroker                          m_HelpBroker;
    protected MainFrame                           m_Parent;

	JMenuItem				m_AMWTALP;
	JMenuItem				m_MenuItemLogicalPhysical;
	JMenuItem				m_MenuItemMappings;
	JMenuItem				m_MenuItemAssociatedComponents;
	JMenuItem				m_MenuItemFind;
	JMenuItem				m_MenuItemFindNext;
	
	BaseMenu				m_MenuGoto;
	JMenuItem				m_MenuItemGotoSnapshot;
	JMenuItem				m_MenuItemGotoRepository;
	JMenuItem				m_MenuItemGotoSource;
	JMenuItem				m_MenuItemGotoTarget;


	// CONSTRUCTOR
    public ViewMenu( ActionHandlerRedirector redirector,
					MainFrame parent,
					StorageArrayFacade facade,
					HelpBroker helpBroker)
	{
		super(redirector, Resource.getString( "MENU_VIEW" ), Resource.getChar( "MENU_VIEW_MNEMONIC" ));

		m_Facade = facade;
		m_Parent = parent;
		m_HelpBroker = helpBroker;

		initMenus();
 	}


	/**
	 * This is where the MenuHandler and EnabledisablLogic classes are instantiated.
     */
	protected void initializeMenuHandlers()
	{
		m_ViewMenuHandler    = new ViewMenuHandler( m_Parent, m_Facade, m_HelpBroker );
		m_VolumeMenuHandler   = new VolumeMenuHandler( m_Parent, m_Facade, m_HelpBroker, getActionHandlerRedirector() );

		addMenuHandler( m_ViewMenuHandler );
		addMenuHandler( m_VolumeMenuHandler );

		m_ViewLogic  = new ViewEnableDisableLogic( m_Facade,  m_ViewMenuHandler, m_Parent);
		m_VolumeLogic = new VolumeEnableDisableLogic( m_Facade );
	}

	/**
	 * Creates the menu items for the View menu.  For each menu item,
     * the resource bundle is used to get the label for the menu item, and
     * the associated mnemonic.  Additionally, an action handler with
     * the menu handler is associated to each menu item.
     */
	protected void createMenuItems()
	{
		m_AMWTALP = addMenuItem("MENU_ITEM_VIEW_AMWTALP" , "MENU_ITEM_VIEW_AMWTALP_MNEMONIC" , "launchAMWTALP", m_ViewMenuHandler);

		m_MenuItemLogicalPhysical = addMenuItem("MENU_ITEM_VIEW_LOGICAL" , "MENU_ITEM_VIEW_LOGICAL_MNEMONIC" , "showLogicalPhysicalView" , m_ViewMenuHandler);	
		
		m_MenuItemMappings = addMenuItem("MENU_ITEM_VIEW_MAPPINGS" , "MENU_ITEM_VIEW_MAPPINGS_MNEMONIC" , "showMappingsView" , m_ViewMenuHandler);
		addSeparator();

		m_MenuItemAssociatedComponents = addMenuItem("MENU_ITEM_ASSOCIATED_COMPONENTS" , "MENU_ITEM_ASSOCIATED_COMPONENTS_MNEMONIC" ,
													"showAssociatedComponentsDialog" , m_ViewMenuHandler);

		addSeparator();

		m_MenuItemFind = addMenuItem("MENU_ITEM_FIND" , "MENU_ITEM_FIND_MNEMONIC" , "startFindDialog" , m_ViewMenuHandler);
			m_MenuItemFind.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F , InputEvent.CTRL_MASK , false));

		m_MenuItemFindNext = addMenuItem("MENU_ITEM_FIND_NEXT" , "MENU_ITEM_FIND_NEXT_MNEMONIC" , "findNext" , m_ViewMenuHandler);
			m_MenuItemFindNext.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0 , false));
		
		addSeparator();
		
		m_MenuGoto = addBaseSubMenu("MENU_VIEW_GOTO", "MENU_VIEW_GOTO_MNEMONIC", this);

		m_MenuItemGotoSnapshot = addSubMenuItem(m_MenuGoto, 
		                                        "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME",
		                                        "MENU_ITEM_VIEW_GOTO_SNAPSHOT_VOLUME_MNEMONIC",
		                                        "findVolume", 
		                                        m_VolumeMenuHandler);

		m_MenuItemGotoRepository = addSubMenuItem(m_MenuGoto, 
		                                          "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME",
		                                          "MENU_ITEM_VIEW_GOTO_REPOSITORY_VOLUME_MNEMONIC",
		                                          "findVolume", 
		                                          m_VolumeMenuHandler);

		m_MenuItemGotoSource = addSubMenuItem(m_MenuGoto, 
		 	                                  "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME",
		  	                                  "MENU_ITEM_VIEW_GOTO_SOURCE_VOLUME_MNEMONIC",
		   	                                  "findSourceVolume", 
		    	                              m_VolumeMenuHandler);

		m_MenuItemGotoTarget = addSubMenuItem(m_MenuGoto, 
		                                      "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME",
		 	                                  "MENU_ITEM_VIEW_GOTO_TARGET_VOLUME_MNEMONIC",
		  	                                  "findTargetVolume", 
		                                      m_VolumeMenuHandler);

	}

	/**
     * This method is used to setup the popup menu behaviour and leaves it up
     * to the override.  The default case is that a JMenu and a JPopupMenu share
     * the same item however certain menu's hide menus that are always displayed
     * in the popup.
     * 
     * @return The BaseMenu that represents the PopupMenu. 
     */
	protected BaseMenu initializePopupMenu()
	{
		return this;
	}
    
    /**
     * Retrieves a String that has a unique identifier defined in
     * the properties file attached to this class.
     * 
     * @param s The property name.
     */
    protected String getString( String s )
	{
		return Resource.getString( s );
	}
    
    /**
     * Retrieves a char that has a unique identifier defined in
     * the properties file attached to this class.
     * 
     * @param s The property name.
     */
	protected char getChar( String s )
	{
		return Resource.getChar( s );
	}

	/**
	 * Gets the object relevant to the current selection,
     * determines which menu items should be enabled based on the
     * volumes current state, and then determines if the menu item
     * is enabled/disabled.
     */
	protected void enableDisableMenuItems()
	{
		SelectionEvent event = ( SelectionEvent )( ( AbstractActionMenuHandler )m_ViewMenuHandler ).getCurrentSelectionEvent();

		if(event == null) return;
		
		m_ViewLogic.getBitSet( event );
		m_VolumeLogic.getBitSet( event );
		
		m_MenuItemLogicalPhysical.setEnabled( m_ViewLogic.getBit( m_ViewLogic.LOGICAL_PHYSICAL ));
		m_MenuItemMappings.setEnabled( m_ViewLogic.getBit( m_ViewLogic.MAPPINGS ));
		m_MenuItemAssociatedComponents.setEnabled( m_ViewLogic.getBit( m_ViewLogic.ASSOCIATED_COMPONENTS ));
		m_MenuItemFind.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND));
		m_MenuItemFindNext.setEnabled(m_ViewLogic.getBit(ViewEnableDisableLogic.FIND_NEXT));
		
		// Go To items: snapshot, repository, source and target volume bits
		m_MenuItemGotoSnapshot.setEnabled(m_VolumeLogic.getBit(41));
		m_MenuItemGotoRepository.setEnabled(m_VolumeLogic.getBit(42));
		m_MenuItemGotoSource.setEnabled(m_VolumeLogic.getBit(43));
		m_MenuItemGotoTarget.setEnabled(m_VolumeLogic.getBit(44));
	}
}
