/*
 * Builds the right-click menu for a mappings tree and adapts it to whatever is selected.
 * Construction creates six shared separators and then calls initMenus. Every item created in
 * createMenuItems is bound to the MappingsMenuHandler built in initializeMenuHandlers. Each time
 * the popup is requested, getPopupMenu hides every component and reveals only the items and
 * separators listed for the current selection type. Separately, enableDisableMenuItems sets each
 * item's enabled state from a BitSet computed by MappingsEnableDisableLogic. Item order is fixed
 * by createMenuItems; the show calls only choose which fixed slots appear.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

public class MappingsPopupMenu extends BaseMenu
{
	private JFrame 						m_Parent;
	private StorageArrayFacade 			m_Facade;
	private HelpBroker 					m_HelpBroker;
	/**
	 * Stays null until initializeMenuHandlers runs; getPopupMenu checks for null and then returns
	 * the base menu untouched.
	 */
	private MappingsMenuHandler			m_MappingsHandler;
	private JTree 						m_ClientTree;
	/**
	 * Built lazily on the first enableDisableMenuItems call that has a selection, and reused
	 * afterwards.
	 */
	private MappingsEnableDisableLogic 	m_MappingsLogic;

	protected JMenuItem	m_MenuItemHostGroup;
	protected JMenuItem	m_MenuItemHost;
	protected JMenuItem	m_MenuItemHostPort;
	protected JMenuItem	m_MenuItemSANPartition;
	protected JMenuItem	m_MenuItemAdditionalMapping;
	protected JMenuItem	m_MenuItemMove;
	protected JMenuItem	m_MenuItemRemove;
	protected JMenuItem	m_MenuItemChangeHostType;
	protected JMenuItem	m_MenuItemChangeMapping;
	protected JMenuItem	m_MenuItemRemoveMapping;
	protected JMenuItem	m_MenuItemReplaceHostPort;
	protected JMenuItem	m_MenuItemShowHostPort;
	protected JMenuItem	m_MenuItemRename;

	/**
	 * Six separators, addressed by index: 0 follows the define-host-port item, 1 the SAN partition
	 * item, 2 the additional mapping item, 3 the change mapping item, 4 the change host type item
	 * and 5 the rename item.
	 */
	private JPopupMenu.Separator[] m_Separators = new JPopupMenu.Separator[6];

	public MappingsPopupMenu( 	ActionHandlerRedirector redirector,
								JFrame parent,
								StorageArrayFacade facade,
								HelpBroker hb,
								JTree clientTree)
	{
		super( redirector );
		m_Parent = parent;
		m_Facade = facade;
		m_HelpBroker = hb;
		m_ClientTree = clientTree;
		// Fills every slot before initMenus, because createMenuItems adds these same instances by
		// index and getPopupMenu later toggles them by index.
		for ( int i = 0; i < m_Separators.length; i++ )
		{
			m_Separators[i] = new JPopupMenu.Separator();
		}
		initMenus();
	}


	public JPopupMenu getPopupMenu()
	{
		// Before the handler exists there is no selection to consult, so the menu is returned in
		// whatever visibility state it already has.
		if ( m_MappingsHandler == null )
		{
			return super.getPopupMenu();
		}
		SelectionEvent se =( SelectionEvent ) m_MappingsHandler.getCurrentSelectionEvent();

		// not the most elegant, but takes care of gaps in menu visibility
		setAllMenuItemsVisible( false );

		// Each case reveals a fixed set, and a selection type with no case leaves every component
		// hidden. For example, type 15 reveals change mapping, separator 3 and remove mapping,
		// which sit next to each other because createMenuItems added them in that order.
		switch( se.getSelectionType() )
		{
			case 11:
				m_MenuItemHost.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[2].setVisible( true );
				m_MenuItemRemove.setVisible( true );
				m_MenuItemRename.setVisible( true );
				break;
			case 12:
				m_MenuItemHostPort.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[2].setVisible( true );
				m_MenuItemMove.setVisible( true );
				m_Separators[4].setVisible( true );
				m_MenuItemRemove.setVisible( true );
				m_MenuItemRename.setVisible( true );
				break;
			case 13:
				m_MenuItemHostGroup.setVisible( true );
				// Unlike the other cases, this one also sets enablement: the host-group item is
				// switched on here as well as shown.
				m_MenuItemHostGroup.setEnabled( true );
				m_MenuItemHost.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[2].setVisible( true );
				m_MenuItemShowHostPort.setVisible( true );
				break;
			case 14:
				m_MenuItemMove.setVisible( true );
				m_MenuItemReplaceHostPort.setVisible( true );
				m_MenuItemChangeHostType.setVisible( true );
				m_Separators[4].setVisible( true );
				m_MenuItemRemove.setVisible( true );
				m_MenuItemRename.setVisible( true );
				m_Separators[5].setVisible( true );
				m_MenuItemShowHostPort.setVisible( true );
				break;
			case 15:
				m_MenuItemChangeMapping.setVisible( true );
				m_Separators[3].setVisible( true );
				m_MenuItemRemoveMapping.setVisible( true );
				break;


			// Types 17, 18 and 19 share one set; type 20 shows the same three components in its
			// own case.
			case 17:
			case 18:
			case 19:
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				break;
			case 20:
				m_MenuItemSANPartition.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				break;
			case 24:
				m_MenuItemHostPort.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemShowHostPort.setVisible( true );
				break;
		}


		return super.getPopupMenu();
	}

	protected void initializeMenuHandlers()
	{
		m_MappingsHandler = new MappingsMenuHandler( m_Facade,
													m_Parent,
													m_HelpBroker,
													m_ClientTree );
		// Registers the handler with the base menu; createMenuItems binds every item to this same
		// handler, each with the action name given in its third argument.
		addMenuHandler( m_MappingsHandler );
	}

	/**
	 * Adds items and separators in display order, and that order decides where each separator
	 * falls, so moving an add call changes the visual grouping that getPopupMenu's cases assume.
	 */
	protected void createMenuItems()
	{
		m_MenuItemHostGroup = super.addMenuItem( "POPUP_MENU_ITEM_DEFINE_CLUSTER",
												"POPUP_MENU_ITEM_DEFINE_CLUSTER_MNEMONIC",
												"displayCreateClusterDialog",
												m_MappingsHandler );
		m_MenuItemHost = super.addMenuItem( "POPUP_MENU_ITEM_DEFINE_HOST",
												"POPUP_MENU_ITEM_DEFINE_HOST_MNEMONIC",
												"displayCreateHostDialog",
												m_MappingsHandler );

		m_MenuItemHostPort =  super.addMenuItem( "POPUP_MENU_ITEM_DEFINE_HOST_PORT",
												"POPUP_MENU_ITEM_DEFINE_HOST_PORT_MNEMONIC",
												"displayCreateHostPortDialog",
												m_MappingsHandler );
		add( m_Separators[0] );

		m_MenuItemSANPartition= super.addMenuItem( "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION",
												"POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_MNEMONIC",
												"displayCreateSANPartitionWiz",
												m_MappingsHandler );
		add( m_Separators[1] );

		m_MenuItemAdditionalMapping= super.addMenuItem(	"POPUP_MENU_ITEM_ADDITIONAL_MAPPING",
												"POPUP_MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
												"displayCreateMappingDialog",
												m_MappingsHandler );
		add( m_Separators[2] );

		m_MenuItemChangeMapping= super.addMenuItem(	"POPUP_MENU_ITEM_CHANGE_MAPPING",
												"POPUP_MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
												"changeMapping",
												m_MappingsHandler );
		add( m_Separators[3] );

		// This item and the later delete item share the action name deleteSelectedNode, and both
		// take their enabled state from bit 12.
		m_MenuItemRemoveMapping= super.addMenuItem(	"POPUP_MENU_ITEM_REMOVE_MAPPING",
												"POPUP_MENU_ITEM_REMOVE_MAPPING_MNEMONIC",
												"deleteSelectedNode",
												m_MappingsHandler );

		m_MenuItemMove= super.addMenuItem(			"POPUP_MENU_ITEM_MOVE",
												"POPUP_MENU_ITEM_MOVE_MNEMONIC",
												"moveHostOrHostPort",
												m_MappingsHandler );
		m_MenuItemReplaceHostPort= super.addMenuItem(			"POPUP_MENU_ITEM_HOST_PORT_REPLACE",
												"POPUP_MENU_ITEM_HOST_PORT_REPLACE_MNEMONIC",
												"replaceHostPort",
												m_MappingsHandler );
		m_MenuItemChangeHostType = super.addMenuItem(	"POPUP_MENU_ITEM_CHANGE_HOST_PORT_TYPE",
												"POPUP_MENU_ITEM_CHANGE_HOST_PORT_TYPE_MNEMONIC",
												"changeHostPortType",
												m_MappingsHandler );

		add( m_Separators[4] );

		m_MenuItemRemove  = super.addMenuItem(		"POPUP_MENU_ITEM_DELETE",
												"POPUP_MENU_ITEM_DELETE_MNEMONIC",
												"deleteSelectedNode",
												m_MappingsHandler );
		m_MenuItemRename = super.addMenuItem( 		"POPUP_MENU_ITEM_RENAME",
												"POPUP_MENU_ITEM_RENAME_MNEMONIC",
												"renameSelectedNode",
												m_MappingsHandler );
		add( m_Separators[5] );

		m_MenuItemShowHostPort = super.addMenuItem( 		"POPUP_MENU_ITEM_SHOW_HOST_PORT",
												"POPUP_MENU_ITEM_SHOW_HOST_PORT_MNEMONIC",
												"showHostPortInfo",
												m_MappingsHandler );

	}

	protected void enableDisableMenuItems()
	{

		SelectionEvent se =( SelectionEvent ) m_MappingsHandler.getCurrentSelectionEvent();
		// Without a current selection the enabled states are left as they were.
		if ( se == null ) return;
		if ( m_MappingsLogic == null )
		{
			// The cast requires the parent frame to be a MainFrame; its m_MappingView is handed to
			// the logic object once and kept for later calls.
			m_MappingsLogic = new MappingsEnableDisableLogic(
				( ( MainFrame ) m_Parent ).m_MappingView, m_Facade );
		}

		// each bit tells whether the matching menu action is allowed
		BitSet results = m_MappingsLogic.getBitSet( se );
		// Bits are read by fixed position. Bits 1 to 5 cover the define and mapping items. Bits 7
		// to 11 cover change mapping, change host type, move, replace host port and show host
		// port. Bit 12 covers both removal items and bit 13 covers rename; bits 0 and 6 are not
		// read here.
		m_MenuItemHostGroup.setEnabled( results.get( 1 ) );
		m_MenuItemHost.setEnabled( results.get( 2 ) );
		m_MenuItemHostPort.setEnabled( results.get( 3 ) );
		m_MenuItemSANPartition.setEnabled( results.get( 4 ) );
		m_MenuItemAdditionalMapping.setEnabled( results.get( 5 ) );
		m_MenuItemMove.setEnabled( results.get( 9 ) );
		m_MenuItemChangeMapping.setEnabled( results.get( 7 ) );
		m_MenuItemChangeHostType.setEnabled( results.get( 8 ) );
		m_MenuItemReplaceHostPort.setEnabled( results.get( 10 ) );
		m_MenuItemShowHostPort.setEnabled( results.get( 11 ) );

		m_MenuItemRemoveMapping.setEnabled( results.get( 12 ) );
		m_MenuItemRemove.setEnabled( results.get( 12 ) );
		m_MenuItemRename.setEnabled( results.get( 13 ) );


	}

	/**
	 * Looks labels and mnemonic characters up in Resource by key.
	 */
	protected String getString( String key )
	{
		return Resource.getString( key );
	}
	protected char getChar( String key )
	{
		return Resource.getChar( key );
	}
	private void setAllMenuItemsVisible( boolean set )
	{
		// Counts every component, separators included, so one pass resets all of them before
		// getPopupMenu shows a subset.
		int count = getMenuComponentCount();

		for ( int i = 0; i < count; i++ )
		{
			getMenuComponent( i ).setVisible( set );
		}
	}
}
