/*
 * Builds the context menu for the mappings tree as one flat list of items and six separators, all
 * bound to one MappingsMenuHandler. When getPopupMenu is called and there is a current selection
 * event, it hides every component and then shows only the items and separators that fit the
 * event's selection type. enableDisableMenuItems separately sets which items are enabled, using
 * MappingsEnableDisableLogic's BitSet with the same bit indices as the menu bar. The logic object
 * is created on first use there rather than alongside the handler. The separators are built in the
 * constructor so that createMenuItems can add them.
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
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

public class MappingsPopupMenu extends BaseMenu
{
	private JFrame                        m_Parent;
	private StorageArrayFacade            m_Facade;
	private HelpBroker                    m_HelpBroker;
	private MappingsMenuHandler           m_MappingsHandler;
	private JTree                         m_ClientTree;
	private MappingsEnableDisableLogic    m_MappingsLogic;

	protected JMenuItem	 m_MenuItemHostGroup;
	protected JMenuItem	 m_MenuItemHost;
	protected JMenuItem	 m_MenuItemHostPort;
	protected JMenuItem	 m_MenuItemSANPartition;
	protected JMenuItem  m_MenuItemAdditionalMapping;
	protected JMenuItem  m_MenuItemMove;
	protected JMenuItem	 m_MenuItemRemove;
	protected JMenuItem	 m_MenuItemChangeHostType;
	protected JMenuItem	 m_MenuItemChangeMapping;
	protected JMenuItem	 m_MenuItemRemoveMapping;	
	protected JMenuItem	 m_MenuItemReplaceHostPort;
	protected JMenuItem	 m_MenuItemShowHostPort;	
	protected JMenuItem	 m_MenuItemRename;
	
	/**
	 * Indices 0 to 5 follow the order in which createMenuItems inserts them, and getPopupMenu
	 * shows them by index, so index i is always the i-th divider in the list.
	 */
	private JPopupMenu.Separator[] m_Separators = new JPopupMenu.Separator[6];


	//------------------------------------------------------
    //  constructors
    //------------------------------------------------------
	public MappingsPopupMenu( ActionHandlerRedirector redirector,
	                          JFrame parent,
	                          StorageArrayFacade facade,
	                          HelpBroker helpBroker,
	                          JTree clientTree )
	{
		// No title or mnemonic is passed, unlike the menu-bar Mappings menu.
		super( redirector );
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = helpBroker;
		m_ClientTree = clientTree;
		
		// The separators must exist before initMenus, because createMenuItems adds them by index
		// and would otherwise add null entries.
		for ( int i=0; i<m_Separators.length; ++i )
		{
			m_Separators[i] = new JPopupMenu.Separator();
		}
		initMenus();
	}

    //------------------------------------------------------
    //  instance methods
    //------------------------------------------------------

	public JPopupMenu getPopupMenu()
	{
		// Before the handler exists there is no selection to query, so the menu comes back with
		// its visibility unchanged.
		if ( m_MappingsHandler == null )
		{
			return super.getPopupMenu();
		}
		
		SelectionEvent evt = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
		if ( evt == null )
		{
			// With no selection, the visibility left over from the previous call stays as it was.
			return super.getPopupMenu();
		}
		// Hiding everything first lets each case list only what to show; a selection type with no
		// case gives an all-hidden menu.
		setAllMenuItemsVisible( false );
	
		// show only the items that fit the selection type
		switch ( evt.getSelectionType() )
		{
			// Role 11 is tested first, so a volume with both roles 11 and 10 gets change and
			// remove mapping. A volume with neither role shows nothing.
			case 1:
				if ( evt.getSelectedVolumeRole().hasRole( 11 ) )
				{
					m_MenuItemChangeMapping.setVisible( true );
					// Separator 3 sits between change mapping and remove mapping, so it appears
					// only when both are shown.
					m_Separators[3].setVisible( true );
					m_MenuItemRemoveMapping.setVisible( true );
				}
				else if ( evt.getSelectedVolumeRole().hasRole( 10 ) )
				{
					m_MenuItemSANPartition.setVisible( true );
					m_Separators[1].setVisible( true );
					m_MenuItemAdditionalMapping.setVisible( true );
				}
				break;
		
			// Shows define host, SAN partition and additional mapping, each followed by its
			// separator (0, 1, 2), then delete and rename without separator 4.
			case 9:
				m_MenuItemHost.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[2].setVisible( true );
				
				m_MenuItemRemove.setVisible( true );
				m_MenuItemRename.setVisible( true );
				break;
		
			case 10: 
				m_MenuItemHostPort.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[2].setVisible( true );
				
				// Same as the case above, with host port in place of host, plus Move and separator
				// 4 before delete and rename.
				m_MenuItemMove.setVisible( true );
				m_Separators[4].setVisible( true );
		        m_MenuItemRemove.setVisible( true );
				m_MenuItemRename.setVisible( true );			        
		                    
				break;
		
			case 11:
				m_MenuItemHostGroup.setVisible( true );
				// This is the only case that sets an enabled state: the host-group item is enabled
				// whatever bit 1 gave in enableDisableMenuItems.
				m_MenuItemHostGroup.setEnabled( true );
				m_MenuItemHost.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[2].setVisible( true );
				
				// Show host port appears here without separator 5, unlike the case below.
				m_MenuItemShowHostPort.setVisible( true );
				break;
		
			case 12:
				m_MenuItemMove.setVisible( true );
				m_MenuItemReplaceHostPort.setVisible( true );
				m_MenuItemChangeHostType.setVisible( true );
				m_Separators[4].setVisible( true );
				m_MenuItemRemove.setVisible( true );
				m_MenuItemRename.setVisible( true );
				// Separator 5 divides rename from show host port.
				m_Separators[5].setVisible( true );
				m_MenuItemShowHostPort.setVisible( true );
				break;
				
			case 13:
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				break;
				
			case 15:
				m_MenuItemHostPort.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemShowHostPort.setVisible( true );
				break;
		}
		return super.getPopupMenu();
	}

	protected void initializeMenuHandlers()
	{
		// Unlike the menu bar, this does not create the enable/disable logic;
		// enableDisableMenuItems builds it when first needed.
		m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent,
													 m_HelpBroker, m_ClientTree );		
		addMenuHandler( m_MappingsHandler );

	} // end initializeMenuHandlers()


	protected void createMenuItems()
	{
// Insertion order fixes the layout the visibility cases rely on: define items, separator 0, SAN
// partition, separator 1, additional mapping, separator 2, change mapping, separator 3, remove
// mapping, move, replace, change type, separator 4, delete, rename, separator 5, show host port.
m_MenuItemHostGroup = addMenuItem("POPUP_MENU_ITEM_DEFINE_CLUSTER", 
		"POPUP_MENU_ITEM_DEFINE_CLUSTER_MNEMONIC", 
		"displayCreateClusterDialog", 
		m_MappingsHandler );

m_MenuItemHost = addMenuItem("POPUP_MENU_ITEM_DEFINE_HOST", 
	"POPUP_MENU_ITEM_DEFINE_HOST_MNEMONIC", 
	"displayCreateHostDialog", 
	m_MappingsHandler );

m_MenuItemHostPort = addMenuItem("POPUP_MENU_ITEM_DEFINE_HOST_PORT", 
	"POPUP_MENU_ITEM_DEFINE_HOST_PORT_MNEMONIC", 
	"displayCreateHostPortDialog", 
	m_MappingsHandler );
add( m_Separators[0] );



m_MenuItemSANPartition = addMenuItem("POPUP_MENU_ITEM_SAN_STORAGE_PARTITION", 
		"POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_MNEMONIC",
		"displayCreateSANPartitionWiz", 
		m_MappingsHandler );
add( m_Separators[1] );
m_MenuItemAdditionalMapping = addMenuItem( "POPUP_MENU_ITEM_ADDITIONAL_MAPPING",
		"POPUP_MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
		"displayCreateMappingDialog",
		m_MappingsHandler );
add( m_Separators[2] );


m_MenuItemChangeMapping = addMenuItem( "POPUP_MENU_ITEM_CHANGE_MAPPING", 
	"POPUP_MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
	"changeMapping", 
	m_MappingsHandler );
    add( m_Separators[3] );
// Bound to the same handler action as the delete item below; getPopupMenu shows the two for
// different selections.
m_MenuItemRemoveMapping = addMenuItem("POPUP_MENU_ITEM_REMOVE_MAPPING", 
	"POPUP_MENU_ITEM_REMOVE_MAPPING_MNEMONIC",
	"deleteSelectedNode", 
	m_MappingsHandler );



// No separator precedes Move, because getPopupMenu never shows remove mapping together with Move.
m_MenuItemMove = addMenuItem( "POPUP_MENU_ITEM_MOVE", 
	"POPUP_MENU_ITEM_MOVE_MNEMONIC", 
	"moveHostOrHostPort",
	m_MappingsHandler );
	
m_MenuItemReplaceHostPort = addMenuItem("POPUP_MENU_ITEM_HOST_PORT_REPLACE", 
	"POPUP_MENU_ITEM_HOST_PORT_REPLACE_MNEMONIC", 
	"replaceHostPort",
	m_MappingsHandler );

m_MenuItemChangeHostType = addMenuItem("POPUP_MENU_ITEM_CHANGE_HOST_PORT_TYPE", 
	"POPUP_MENU_ITEM_CHANGE_HOST_PORT_TYPE_MNEMONIC", 
	"changeHostPortType", 
	m_MappingsHandler );
add( m_Separators[4] );


m_MenuItemRemove = addMenuItem("POPUP_MENU_ITEM_DELETE", 
	"POPUP_MENU_ITEM_DELETE_MNEMONIC", 
	"deleteSelectedNode", 
	m_MappingsHandler );
	
	m_MenuItemRename = addMenuItem("POPUP_MENU_ITEM_RENAME", 
	"POPUP_MENU_ITEM_RENAME_MNEMONIC", 
	"renameSelectedNode", 
	m_MappingsHandler );

add( m_Separators[5] );
m_MenuItemShowHostPort = addMenuItem("POPUP_MENU_ITEM_SHOW_HOST_PORT", 
	"POPUP_MENU_ITEM_SHOW_HOST_PORT_MNEMONIC", 
	"showHostPortInfo", 
	m_MappingsHandler );

	} // end createMenuItems() 
    
	
	protected void enableDisableMenuItems()
	{            
		SelectionEvent evt = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
			
		if ( evt == null )
		{
			return;
		}
		// Created on first use with a selection; the cast requires the parent to be a MainFrame.
		if ( m_MappingsLogic == null )
		{
			m_MappingsLogic = new MappingsEnableDisableLogic( 
		                             ((MainFrame)m_Parent).m_MappingView, 
		                             m_Facade );
		}

		// bit indices as computed by MappingsEnableDisableLogic
		BitSet bs = m_MappingsLogic.getBitSet( evt );							
		
		// Bits 0 and 6 are not read, because this menu has no submenus to enable.
		m_MenuItemHostGroup.setEnabled( bs.get( 1 ));
		m_MenuItemHost.setEnabled( bs.get( 2 ));
		m_MenuItemHostPort.setEnabled( bs.get( 3 ));
		m_MenuItemSANPartition.setEnabled( bs.get( 4 ));
		m_MenuItemAdditionalMapping.setEnabled( bs.get( 5 ));
		m_MenuItemMove.setEnabled( bs.get( 9 ));
		m_MenuItemChangeMapping.setEnabled( bs.get( 7 ));
		m_MenuItemChangeHostType.setEnabled( bs.get( 8 ));
		m_MenuItemReplaceHostPort.setEnabled( bs.get( 10 ));
		m_MenuItemShowHostPort.setEnabled( bs.get( 11 ));
		// Both remove items share bit 12, so they are always enabled or disabled together.
		m_MenuItemRemoveMapping.setEnabled( bs.get( 12 ));
		m_MenuItemRemove.setEnabled( bs.get( 12 ));
		m_MenuItemRename.setEnabled( bs.get( 13 ));
		
				
	}

	/**
	 * Key lookups go to Resource, as in the menu-bar Mappings menu.
	 */
	protected String getString( String key )
	{
		return Resource.getString( key );
	} // end getString()
	
	protected char getChar( String key )
	{
		return Resource.getChar( key );
	} // end getChar()

	/**
	 * Applies the flag to each component reported by getMenuComponentCount and getMenuComponent.
	 * getPopupMenu then turns separators back on one by one, so they are reset along with the
	 * items.
	 */
	private void setAllMenuItemsVisible( boolean visible )
	{
	    for ( int i=0; i<this.getMenuComponentCount(); ++i )
	    {
	    	getMenuComponent(i).setVisible( visible );
	    }
	}
}
