/*
 * Builds the Mappings menu-bar menu: a submenu of define items, a submenu of change items, then
 * top-level move, host-port, delete and rename items, all bound to one shared MappingsMenuHandler.
 * The handler has to exist before items are created, because every item is paired with it and an
 * action name. enableDisableMenuItems takes the handler's current selection event, asks
 * MappingsEnableDisableLogic for a BitSet and maps fixed bit indices onto the items. Those indices
 * must stay in step with that logic and with the popup menu, which reads the same bits.
 */
package zaltevo.v0914api02.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.mapping.MappingsMenuHandler;
import zaltevo.v0914api02.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

public class MappingsMenu extends BaseMenu
{
	private JFrame							m_Parent;
	private StorageArrayFacade				m_Facade;
	private HelpBroker						m_HelpBroker;
	private MappingsMenuHandler				m_MappingsHandler;
	private JTree							m_ClientTree;
	/**
	 * Created in initializeMenuHandlers; it stays null until then, so enableDisableMenuItems must
	 * not run before handler setup.
	 */
	private MappingsEnableDisableLogic		m_MappingsLogic;

	/**
	 * Bit 0 enables or disables the submenu as a whole, apart from the bits of its own items.
	 */
	protected JMenu	 m_MenuDefineMappings;
		protected JMenuItem	m_MenuItemHostGroup;
		protected JMenuItem	m_MenuItemHost;
		protected JMenuItem	m_MenuItemHostPort;
		protected JMenuItem	m_MenuItemSANPartition; 
		protected JMenuItem m_MenuItemAdditionalMapping;
		/**
		 * Declared with the define group but created as a top-level item after the change submenu.
		 */
		protected JMenuItem m_MenuItemMappingsMove; 
		
	/**
	 * Bit 6 controls this submenu; its two items use bits 7 and 8.
	 */
	protected JMenu     m_MenuMappingsChange;
		protected JMenuItem m_MenuItemMappingsChangeHostType;
		protected JMenuItem m_MenuItemMappingsChangeMapping;
		
		
	protected JMenuItem	m_MenuItemReplaceHostPort;
	protected JMenuItem m_MenuItemShowHostPort;
	protected JMenuItem	m_MenuItemMappingDelete;
	protected JMenuItem	m_MenuItemMappingRename;
	

	//------------------------------------------------------
    //  constructors
    //------------------------------------------------------
	public MappingsMenu( ActionHandlerRedirector redirector,
	                     JFrame parent,
	                     StorageArrayFacade facade,
	                     HelpBroker helpBroker,
	                     JTree clientTree )
	{
		// Resource is called directly because instance methods such as getString cannot be used
		// inside the super call.
		super( redirector, Resource.getString( "MENU_MAPPINGS" ), 
		                   Resource.getChar( "MENU_MAPPINGS_MNEMONIC" ) );
		
		m_Parent     = parent;
		m_Facade     = facade;
		m_HelpBroker = helpBroker;
		m_ClientTree = clientTree;
		// Menu setup comes last so the facade, parent, help broker and tree fields are assigned
		// before anything reads them.
		initMenus();
	}
	
	 

    //------------------------------------------------------
    //  instance methods
    //------------------------------------------------------
    protected void initializeMenuHandlers()
	{
		// One handler serves every item in this menu, each paired with a different action name in
		// createMenuItems.
		m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent,
													 m_HelpBroker, m_ClientTree );		
		addMenuHandler( m_MappingsHandler );
		//enable and disable logic
		m_MappingsLogic = new MappingsEnableDisableLogic( 
		                             ((MainFrame)m_Parent).m_MappingView, 
		                             m_Facade );		
	} // end initializeMenuHandlers()
	
	/**
	 * Every call below passes m_MappingsHandler, so this must run after initializeMenuHandlers, or
	 * the items are bound to null.
	 */
	protected void createMenuItems()
	{	
		//define mappings
		m_MenuDefineMappings = addSubMenu( "MENU_DEFINE_MAPPINGS", 
		                                   "MENU_DEFINE_MAPPINGS_MNEMONIC" );
		
		m_MenuItemHostGroup = addSubMenuItem(
						m_MenuDefineMappings, 
						"MENU_ITEM_HOST_GROUP","MENU_ITEM_HOST_GROUP_MNEMONIC",
						"displayCreateClusterDialog", 
						m_MappingsHandler );
						
	    m_MenuItemHost = addSubMenuItem(
						m_MenuDefineMappings, 
						"MENU_ITEM_HOST","MENU_ITEM_HOST_MNEMONIC",
						"displayCreateHostDialog", 
						m_MappingsHandler );
						
	    m_MenuItemHostPort = addSubMenuItem(
						m_MenuDefineMappings, 
						"MENU_ITEM_HOST_PORT","MENU_ITEM_HOST_PORT_MNEMONIC",
						"displayCreateHostPortDialog", 
						m_MappingsHandler );
	    // Splits the host-group, host and host-port items from SAN partition, which a second
	    // separator then splits from additional mapping.
	    m_MenuDefineMappings.addSeparator();
	    
	    m_MenuItemSANPartition = addSubMenuItem(
						m_MenuDefineMappings, 
						"MENU_ITEM_SAN_PARTITION",
						"MENU_ITEM_SAN_PARTITION_MNEMONIC",
						"displayCreateSANPartitionWiz", 
						m_MappingsHandler );	
		m_MenuDefineMappings.addSeparator();
		
	    m_MenuItemAdditionalMapping = addSubMenuItem(m_MenuDefineMappings,
	    					"MENU_ITEM_ADDITIONAL_MAPPING",
	    					"MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
	    					"displayCreateMappingDialog",
	    					m_MappingsHandler );
	    					
		//change menu
		
		m_MenuMappingsChange = addSubMenu("MENU_MAPPINGS_CHANGE", 
										  "MENU_MAPPINGS_CHANGE_MNEMONIC");
	
	    
	    m_MenuItemMappingsChangeMapping = addSubMenuItem(
	    					m_MenuMappingsChange,
	    					"MENU_ITEM_CHANGE_MAPPING",
	    					"MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
	    					"changeMapping", m_MappingsHandler );
	    
	    m_MenuMappingsChange.addSeparator();
	    
	    m_MenuItemMappingsChangeHostType = addSubMenuItem(
	    					m_MenuMappingsChange,
	    					"MENU_ITEM_PORT_HOST_TYPE",
	    					"MENU_ITEM_PORT_HOST_TYPE_MNEMONIC",
	    					"changeHostPortType", m_MappingsHandler );
	    												        
		// Separators from here on go on the top-level menu rather than inside a submenu.
		addSeparator();
		
		//move menu item
		m_MenuItemMappingsMove = addMenuItem("MENU_ITEM_MOVE", 
		                                     "MENU_ITEM_MOVE_MNEMONIC",
		                                     "moveHostOrHostPort",
		                                     m_MappingsHandler );
		                                      
		addSeparator();
		
	    //host port replace and info
	    m_MenuItemReplaceHostPort = addMenuItem( "MENU_ITEM_REPLACE_HOST_PORT", 
												 "MENU_ITEM_REPLACE_HOST_PORT_MNEMONIC",
												 "replaceHostPort", 
												 m_MappingsHandler );

	    m_MenuItemShowHostPort = addMenuItem( "MENU_ITEM_SHOW_HOST_PORT", 
												 "MENU_ITEM_SHOW_HOST_PORT_MNEMONIC",
												 "showHostPortInfo", 
												 m_MappingsHandler );
	   
	   
		addSeparator();
		
		//delete and rename
		m_MenuItemMappingDelete = addMenuItem( "MENU_ITEM_MAPPINGS_DELETE", 
		                             "MENU_ITEM_MAPPINGS_DELETE_MNEMONIC", 
		                             "deleteSelectedNode", 
		                             m_MappingsHandler );
		                             
		m_MenuItemMappingRename = addMenuItem( "MENU_ITEM_MAPPINGS_RENAME",
		                           "MENU_ITEM_MAPPINGS_RENAME_MNEMONIC", 
		                           "renameSelectedNode",
		                            m_MappingsHandler );
		
		
 
	} // end createMenuItems() 
    
	
	protected void enableDisableMenuItems()
	{            
		// Without a selection event nothing decides the state, so the items keep whatever enabled
		// state they last had.
		SelectionEvent evt = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
	
		if ( evt == null )
		{
			return;
		}				

		// bit indices as computed by MappingsEnableDisableLogic
		BitSet bs = m_MappingsLogic.getBitSet( evt );
		
		// Bits follow menu order: 0 to 5 for the define submenu and its items, 6 to 8 for the
		// change group, 9 for Move, 10 and 11 for the host-port items, 12 for delete and 13 for
		// rename. Move sits in the define block here but reads bit 9 because it comes after the
		// change submenu.
		m_MenuDefineMappings.            setEnabled( bs.get( 0 ));
		m_MenuItemHostGroup.             setEnabled( bs.get( 1 ));
		m_MenuItemHost.                  setEnabled( bs.get( 2 ));
		m_MenuItemHostPort.              setEnabled( bs.get( 3 ));
		m_MenuItemSANPartition.          setEnabled( bs.get( 4 ));
		m_MenuItemAdditionalMapping.     setEnabled( bs.get( 5 ));
		m_MenuItemMappingsMove.          setEnabled( bs.get( 9 ));
		
		m_MenuMappingsChange.           setEnabled( bs.get( 6 ));
		m_MenuItemMappingsChangeMapping.setEnabled( bs.get( 7 ));
		m_MenuItemMappingsChangeHostType.setEnabled(bs.get( 8 ));
		m_MenuItemReplaceHostPort.       setEnabled( bs.get( 10 ));
		m_MenuItemShowHostPort.          setEnabled( bs.get( 11 ));
		m_MenuItemMappingDelete.         setEnabled( bs.get( 12 ));
		m_MenuItemMappingRename.         setEnabled( bs.get( 13 ));
		
				
	}
	
	/**
	 * Key lookups go to Resource, the same source the constructor uses for the title.
	 */
	protected String getString( String key )
	{
		return Resource.getString( key );
	} // end getString()
	
	protected char getChar( String key )
	{
		return Resource.getChar( key );
	} // end getChar()
	
		
	
}
