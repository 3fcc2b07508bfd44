/*
 * Builds the Mappings menu of the main window and keeps its items enabled to match the current
 * selection in the mapping view. The constructor stores its collaborators and then calls
 * initMenus. initializeMenuHandlers creates the MappingsMenuHandler, and createMenuItems then
 * pairs every item with it, so the handler must exist before any item is built.
 * enableDisableMenuItems gets a BitSet for the handler's current selection from
 * MappingsEnableDisableLogic and copies fixed bit positions onto the items.
 */
package zaltevo.v1080api06.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.mapping.MappingsMenuHandler;
import zaltevo.v1080api06.sam.util.SelectionEvent;
import zaltevo.v1080api06.shared.GlobalFeatureState;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTree;

/*********************
 * Mapping Menu.
 */

public class MappingsMenu
	extends BaseMenu
{

	protected JMenuItem m_MenuItemAdditionalMapping;
	protected JMenuItem m_MenuItemChangeMapping;
	protected JMenuItem m_MenuItemChangeHostOs;
	protected JMenuItem m_MenuItemManageHostPortIdentifiers;
	protected JMenuItem m_MenuItemViewUnassociatedHostPortIdentifiers;
	protected JMenuItem m_MenuItemHost;
	protected JMenuItem m_MenuItemProperties;
	protected JMenuItem m_MenuItemHostGroup;
	protected JMenuItem m_MenuItemRemoveNode;
	protected JMenuItem m_MenuItemRenameNode;
	protected JMenuItem m_MenuItemSANPartition;
	protected JMenuItem m_MenuItemMoveHost;
	/**
	 * These submenus each take their own enable bit, separate from the bits of the items inside
	 * them.
	 */
	protected JMenu m_MenuDefine;
	protected JMenu m_MenuChange;


	private JFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private MappingsMenuHandler m_MappingsHandler;
	private JTree m_ClientTree;
	private MappingsEnableDisableLogic m_MappingsLogic;

	/**
	 * The collaborators are stored before initMenus is called, because initializeMenuHandlers
	 * reads all four of them.
	 */
	public MappingsMenu( ActionHandlerRedirector a_Redirector, JFrame a_Parent, StorageArrayFacade a_Facade, HelpBroker a_HelpBroker, JTree a_ClientTree )
	{
		super( a_Redirector, Resource.getString( "MENU_MAPPINGS" ), Resource.getChar( "MENU_MAPPINGS_MNEMONIC" ) );
		m_Parent = a_Parent;
		m_Facade = a_Facade;
		m_HelpBroker = a_HelpBroker;
		m_ClientTree = a_ClientTree;
		this.initMenus();
	}

	protected void initializeMenuHandlers()
	{
		m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent, m_HelpBroker, m_ClientTree );
		this.addMenuHandler( m_MappingsHandler );

		// The cast requires the frame passed to the constructor to be a MainFrame, or a
		// ClassCastException is thrown. The logic is built from that frame's m_MappingView.
		m_MappingsLogic = new MappingsEnableDisableLogic( ((MainFrame)m_Parent).m_MappingView, m_Facade );

	}

	protected void createMenuItems()
	{
			
		// Each call pairs a resource key, a mnemonic key and an action name with
		// m_MappingsHandler, so m_MappingsHandler must already be set when this method runs.
		m_MenuItemMoveHost = this.addMenuItem( "MENU_ITEM_MOVE", "MENU_ITEM_MOVE_MNEMONIC", "moveHost", m_MappingsHandler );
		m_MenuItemRemoveNode = this.addMenuItem( "MENU_ITEM_DELETE", "MENU_ITEM_DELETE_MNEMONIC", "deleteSelectedNode", m_MappingsHandler );
		m_MenuItemRenameNode = this.addMenuItem( "MENU_ITEM_RENAME", "MENU_ITEM_RENAME_MNEMONIC", "renameSelectedNode", m_MappingsHandler );
		this.addSeparator();
		
		m_MenuChange = this.addSubMenu( "MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC" );
		m_MenuItemChangeMapping = this.addSubMenuItem( m_MenuChange, "MENU_ITEM_CHANGE_MAPPING", "MENU_ITEM_CHANGE_MAPPING_MNEMONIC", "changeMapping", m_MappingsHandler );
		m_MenuItemChangeHostOs = this.addSubMenuItem( m_MenuChange, "MENU_ITEM_HOST_OPERATING_SYSTEM", "MENU_ITEM_HOST_OPERATING_SYSTEM_MNEMONIC", "changeHostOS", m_MappingsHandler );
		// With the topology refactor flag on, both host port identifier items go on the top level
		// after the Change submenu. With it off, only the manage item exists, placed inside
		// Change.
		if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
		{
			
			m_MenuItemManageHostPortIdentifiers = this.addMenuItem( "MENU_ITEM_MANAGE_HOST_PORT_IDENTIFIERS", "MENU_ITEM_MANAGE_HOST_PORT_IDENTIFIERS_MNEMONIC", "changeHostPortIdentifiers", m_MappingsHandler );
			m_MenuItemViewUnassociatedHostPortIdentifiers = this.addMenuItem( "MENU_ITEM_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS", "MENU_ITEM_VIEW_UNASSOCIATED_HOST_PORT_IDENTIFIERS_MNEMONIC","viewUnassociatedHostPortIdentifiers", m_MappingsHandler );
		}
		else
		{
			// This item is created but never added to the menu, so the setEnabled call in
			// enableDisableMenuItems still has a non-null object to act on.
			m_MenuItemViewUnassociatedHostPortIdentifiers = new JMenuItem();
			m_MenuItemManageHostPortIdentifiers = this.addSubMenuItem( m_MenuChange, "MENU_ITEM_HOST_PORT_IDENTIFIERS", "MENU_ITEM_HOST_PORT_IDENTIFIERS_MNEMONIC", "changeHostPortIdentifiers", m_MappingsHandler );
		}
		this.addSeparator();
			
		m_MenuDefine = this.addSubMenu( "MENU_DEFINE_MAPPINGS", "MENU_DEFINE_MAPPINGS_MNEMONIC" );
		m_MenuItemHostGroup = this.addSubMenuItem( m_MenuDefine, "MENU_ITEM_HOST_GROUP", "MENU_ITEM_HOST_GROUP_MNEMONIC", "displayCreateClusterDialog", m_MappingsHandler );
		m_MenuItemHost = this.addSubMenuItem( m_MenuDefine, "MENU_ITEM_HOST", "MENU_ITEM_HOST_MNEMONIC", "displayCreateHostDialog", m_MappingsHandler );
			
		m_MenuDefine.addSeparator();
			
		m_MenuItemSANPartition = this.addSubMenuItem( m_MenuDefine, "MENU_ITEM_SAN_PARTITION", "MENU_ITEM_SAN_PARTITION_MNEMONIC", "displayCreateSANPartitionWiz", m_MappingsHandler );
		m_MenuItemAdditionalMapping = this.addSubMenuItem( m_MenuDefine, 
				"MENU_ITEM_ADDITIONAL_MAPPING", "MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", "displayCreateMappingDialog", m_MappingsHandler );
		this.addSeparator();
			
		m_MenuItemProperties = this.addMenuItem( "MENU_ITEM_PROPERTIES", "MENU_ITEM_PROPERTIES_MNEMONIC",	"showHostProperties", m_MappingsHandler );
				
	}
	protected void enableDisableMenuItems()
	{
		// With no selection nothing is updated, and every item keeps the enabled state it last
		// had.
		SelectionEvent sEvent = (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();
		if( sEvent == null )
			return;
		
		// Bit positions are fixed by MappingsEnableDisableLogic. This method reads bits 0 to 8, 10
		// and 15 to 18, and leaves bits 9 and 11 to 14 unread, so any index changed here must
		// agree with that class.
		BitSet set = m_MappingsLogic.getBitSet( sEvent );
		
		m_MenuDefine.setEnabled(set.get(0));
		m_MenuItemHostGroup.setEnabled(set.get(1));
		m_MenuItemHost.setEnabled(set.get(2));
		m_MenuItemSANPartition.setEnabled(set.get(3));
		m_MenuItemAdditionalMapping.setEnabled(set.get(4));
		m_MenuChange.setEnabled( set.get(5));
		 
		m_MenuItemChangeMapping.setEnabled(set.get(6));
		m_MenuItemChangeHostOs.setEnabled(set.get(7));
		
		// Bit 8 drives the manage item in both flag states, whether it sits on the top level or
		// inside Change.
		m_MenuItemManageHostPortIdentifiers.setEnabled(set.get(8));
		m_MenuItemViewUnassociatedHostPortIdentifiers.setEnabled(set.get(10));

		m_MenuItemMoveHost.setEnabled(set.get(15));
		m_MenuItemRemoveNode.setEnabled(set.get(16));
		m_MenuItemRenameNode.setEnabled(set.get(17));
		
		m_MenuItemProperties.setEnabled(set.get(18));
	}

	/**
	 * Resource keys are resolved through this package's Resource class, which is also used for the
	 * menu title in the constructor.
	 */
	protected String getString( String a_Key )
	{
		return Resource.getString( a_Key );
	}

	protected char getChar( String a_Key )
	{
		return Resource.getChar( a_Key );
	}

}
