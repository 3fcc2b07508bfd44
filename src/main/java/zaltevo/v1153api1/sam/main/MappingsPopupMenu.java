/*
 * Builds the right-click menu of the mapping view and, each time it is shown, cuts it down to the
 * entries that fit the selected node. The constructor stores its collaborators and creates six
 * separators, then calls initMenus. initializeMenuHandlers creates the MappingsMenuHandler that
 * createMenuItems pairs with every item. getPopupMenu hides everything and then shows a subset for
 * each selection type, while enableDisableMenuItems greys items out from a
 * MappingsEnableDisableLogic BitSet. The TOPOLOGY_DIALOG_UI_REFACTOR flag decides which items are
 * attached and where, and items left unattached are still created, so both methods can use every
 * field.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.mapping.MappingsMenuHandler;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

/*********************
 * Mapping View Popup Menu.
 */
public class MappingsPopupMenu
	extends BaseMenu
{

	protected JMenuItem m_MenuItemAdditionalMapping;
	protected JMenuItem m_MenuItemAdditionalMappingSE;
	protected JMenuItem m_MenuItemChangeMapping;
	protected JMenuItem m_MenuItemChangeHostOs;
	protected JMenuItem m_MenuItemManageHostPortIdentifiers;
	protected JMenuItem m_MenuItemViewUnassociatedHostPortIdentifiers;
	protected JMenuItem m_MenuItemHostPortIdentifiers;
	protected JMenu m_MenuChange;
		
	protected JMenuItem m_MenuItemHost;
	protected JMenuItem m_MenuItemHostGroup;
	protected JMenuItem m_MenuItemRemoveNode;
	protected JMenuItem m_MenuItemRemoveIndividualMapping;
	protected JMenuItem m_MenuItemRenameNode;
	protected JMenuItem m_MenuItemMoveHost;
	protected JMenuItem m_MenuItemSANPartition;
	protected JMenuItem m_MenuItemSANPartitionSE;
	protected JMenuItem m_MenuItemProperties;
	protected JMenu m_MenuDefine;
	

	/**
	 * Separators are kept by index so that getPopupMenu can show them one at a time. Index 0 sits
	 * inside Define, 1 follows the SE items, 2 precedes Define and 3 follows Rename. Indexes 4 and
	 * 5 are added only when the refactor flag is off.
	 */
	private JPopupMenu.Separator[] m_Separators = new JPopupMenu.Separator[6];

	private JFrame m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	private MappingsMenuHandler m_MappingsHandler;
	private JTree m_ClientTree;
	private MappingsEnableDisableLogic m_MappingsLogic;



	public MappingsPopupMenu(  ActionHandlerRedirector a_Redirector,
							   JFrame a_Parent,
							   StorageArrayFacade a_Facade,
							   HelpBroker a_HelpBroker,
							   JTree a_ClientTree )
	{
		super( a_Redirector );
		m_Parent = a_Parent;
		m_Facade = a_Facade;
		m_HelpBroker = a_HelpBroker;
		m_ClientTree = a_ClientTree;



		// set up the separators
		for( int i = 0; i < m_Separators.length; i++ )
			m_Separators[i] = new JPopupMenu.Separator();

		// This call comes after the separator loop because createMenuItems adds entries of
		// m_Separators by index.
		this.initMenus();
	}


	// overriding this to show only the menu items that fit the currently selected mapping view node
	public JPopupMenu getPopupMenu()
	{
		if( m_MappingsHandler == null )
			return super.getPopupMenu(); // this prevents a null pointer exception from being thrown
										 // during startup

		SelectionEvent s = (SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent();
		// With no current selection the menu is returned as it was last set up, and no visibility
		// is changed.
		if( s == null )
			return super.getPopupMenu();
		
		
		// Everything is hidden first, including separators and the children of Define and Change,
		// so each case lists only what to show. A selection type that no case matches gets a menu
		// with every top-level entry hidden, Properties included.
		this.setAllMenuItemsVisible( false);
		
		switch( s.getSelectionType() )
		{
			case SelectionEvent.SELECTION_VOLUME:
                // Role 11 is tested before role 10, so a volume with both roles shows only Change
                // Mapping and Remove Mapping. A volume with neither role shows nothing.
                if( s.getSelectedVolumeRole().hasRole(11))
                {
                    m_MenuItemChangeMapping.setVisible( true );
    					m_MenuItemRemoveIndividualMapping.setVisible( true );
                }
                else
                {
                    if (s.getSelectedVolumeRole().hasRole(10))
                    {
                        m_MenuItemSANPartitionSE.setVisible( true );
                        m_MenuItemAdditionalMappingSE.setVisible( true );
                    }
                }
				break;

			// A host group shows Define without its host-group entry, Change with only host port
			// identifiers, and Remove and Rename. Move Host and Properties stay hidden.
			case SelectionEvent.SELECTION_HOST_GROUP:
				m_MenuDefine.setVisible( true );
				m_MenuChange.setVisible( true );
				m_MenuItemHostPortIdentifiers.setVisible( true );
				m_MenuItemHostGroup.setVisible( false );
				m_MenuItemHost.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_MenuItemRemoveNode.setVisible( true );
				m_MenuItemRenameNode.setVisible( true );
				m_Separators[2].setVisible( true );
				m_Separators[5].setVisible( true );
				
				break;

			// A host gets Define with only its partition and mapping entries, Change with host OS
			// and port identifiers, and Move, Remove, Rename and Properties.
			case SelectionEvent.SELECTION_HOST:
				m_MenuDefine.setVisible( true );
				m_MenuChange.setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[1].setVisible( true );
				m_MenuItemChangeHostOs.setVisible( true );
				m_MenuItemHostPortIdentifiers.setVisible( true );
				m_MenuItemManageHostPortIdentifiers.setVisible( true );
				m_Separators[2].setVisible( true );
				
				m_MenuItemMoveHost.setVisible( true );
				m_MenuItemRemoveNode.setVisible( true );
				m_MenuItemRenameNode.setVisible( true );
				
				m_Separators[3].setVisible( true );
				m_MenuItemProperties.setVisible( true );
				break;

			// The default host group may define host groups and hosts, but gets no Remove, Rename,
			// Move or Properties entries.
			case SelectionEvent.SELECTION_DEFAULT_HOST_GROUP:
				m_MenuDefine.setVisible( true );
				m_MenuChange.setVisible( true );
				m_MenuItemHostPortIdentifiers.setVisible( true );
				m_MenuItemHostGroup.setVisible( true );
				m_MenuItemHost.setVisible( true );
				m_Separators[0].setVisible( true );
				m_MenuItemSANPartition.setVisible( true );
				m_MenuItemAdditionalMapping.setVisible( true );
				m_Separators[4].setVisible( true );
				break;

			// Mappable volumes show the top-level SE items, which carry the same action names as
			// the partition and mapping entries inside Define.
			case SelectionEvent.SELECTION_MAPPABLE_VOLUMES:
				m_MenuItemSANPartitionSE.setVisible( true );
				m_MenuItemAdditionalMappingSE.setVisible( true );
				break;
			
			case SelectionEvent.SELECTION_HOST_PORT_GROUP:
				m_MenuItemViewUnassociatedHostPortIdentifiers.setVisible( true );
				break;
		}

		return super.getPopupMenu();
	}

	protected void initializeMenuHandlers()
	{
		m_MappingsHandler = new MappingsMenuHandler( m_Facade, m_Parent, m_HelpBroker, m_ClientTree );
		this.addMenuHandler( m_MappingsHandler );
	}


	protected void createMenuItems()
	{	
		
	// With the flag on, Change and the plain host port identifiers item are never attached, so
	// calls on them change nothing visible. The loop over Change's children in
	// setAllMenuItemsVisible then finds no children.
	if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
		{
			m_MenuChange = new JMenu();
			m_MenuItemHostPortIdentifiers = new JMenuItem();
			m_MenuItemViewUnassociatedHostPortIdentifiers = this.addMenuItem( "POPUP_MENU_ITEM_VIEW_UNASSOCIATED", "POPUP_MENU_ITEM_VIEW_UNASSOCIATED_MNEMONIC", "viewUnassociatedHostPortIdentifiers", m_MappingsHandler);
			m_MenuItemMoveHost = this.addMenuItem( "POPUP_MENU_ITEM_MOVE_HOST", "POPUP_MENU_ITEM_MOVE_HOST_MNEMONIC", "moveHost", m_MappingsHandler );
			m_MenuItemRemoveNode = this.addMenuItem( "POPUP_MENU_ITEM_DELETE", "POPUP_MENU_ITEM_DELETE_MNEMONIC", "deleteSelectedNode", m_MappingsHandler );
			m_MenuItemRenameNode = this.addMenuItem( "POPUP_MENU_ITEM_RENAME", "POPUP_MENU_ITEM_RENAME_MNEMONIC", "renameSelectedNode", m_MappingsHandler );
			// Separator 3 follows Rename in both flag states: it is added here when the flag is
			// on, and after the later block when it is off.
			this.add(m_Separators[3]);
			m_MenuItemChangeHostOs = this.addMenuItem( "POPUP_MENU_ITEM_CHANGE_HOST_OS", "POPUP_MENU_ITEM_CHANGE_HOST_OS_MNEMONIC", "changeHostOS", m_MappingsHandler);
			m_MenuItemManageHostPortIdentifiers = this.addMenuItem( "MENU_ITEM_MANAGE_HOST_PORT_IDENTIFIERS", "MENU_ITEM_MANAGE_HOST_PORT_IDENTIFIERS_MNEMONIC", "changeHostPortIdentifiers", m_MappingsHandler);
		}
		else
		{
			// With the flag off, the manage and view-unassociated items are created but not
			// attached, which keeps their fields non-null for getPopupMenu and
			// enableDisableMenuItems.
			m_MenuItemManageHostPortIdentifiers = new JMenuItem();
			m_MenuItemViewUnassociatedHostPortIdentifiers = new JMenuItem();
			m_MenuChange = this.addSubMenu( "MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC" );
			m_MenuItemChangeHostOs = this.addSubMenuItem( m_MenuChange, "POPUP_MENU_ITEM_CHANGE_HOST_TYPE", "POPUP_MENU_ITEM_CHANGE_HOST_TYPE_MNEMONIC", "changeHostOS", m_MappingsHandler );
			m_MenuItemHostPortIdentifiers = this.addSubMenuItem( m_MenuChange, "MENU_ITEM_HOST_PORT_IDENTIFIERS", "MENU_ITEM_HOST_PORT_IDENTIFIERS_MNEMONIC", "changeHostPortIdentifiers", m_MappingsHandler );
	   	  	this.add(m_Separators[4]);
			
		}	
			// From here both flag states add the same sequence: separator 2, Define, the two SE
			// items, separator 1, Change Mapping and Remove Mapping.
			this.add(m_Separators[2]);
			m_MenuDefine = this.addSubMenu( "POPUP_MENU_DEFINE", "POPUP_MENU_DEFINE_MNEMONIC" );
			m_MenuItemHostGroup = this.addSubMenuItem( m_MenuDefine, "POPUP_MENU_ITEM_DEFINE_CLUSTER", "POPUP_MENU_ITEM_DEFINE_CLUSTER_MNEMONIC", "displayCreateClusterDialog", m_MappingsHandler );
    		m_MenuItemHost = this.addSubMenuItem( m_MenuDefine, "POPUP_MENU_ITEM_DEFINE_HOST", "POPUP_MENU_ITEM_DEFINE_HOST_MNEMONIC", "displayCreateHostDialog", m_MappingsHandler );
			m_MenuDefine.add( m_Separators[0] );
	    	m_MenuItemSANPartition = this.addSubMenuItem( m_MenuDefine, "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION", "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_MNEMONIC", "displayCreateSANPartitionWiz", m_MappingsHandler );
	  		m_MenuItemAdditionalMapping = this.addSubMenuItem( m_MenuDefine, "POPUP_MENU_ITEM_ADDITIONAL_MAPPING", "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC", "displayCreateMappingDialog", m_MappingsHandler );
	  		// The SE items reuse the Define entries' action names at the top level, so volume
	  		// selections can show them while Define stays hidden.
	  		m_MenuItemSANPartitionSE = this.addMenuItem( "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_SE", "POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_SE_MNEMONIC", "displayCreateSANPartitionWiz", m_MappingsHandler );
    		m_MenuItemAdditionalMappingSE = this.addMenuItem( "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_SE", "POPUP_MENU_ITEM_ADDITIONAL_MAPPING_SE_MNEMONIC", "displayCreateMappingDialog", m_MappingsHandler );
			this.add( m_Separators[1] );
			m_MenuItemChangeMapping = this.addMenuItem( "POPUP_MENU_ITEM_CHANGE_MAPPING", "POPUP_MENU_ITEM_CHANGE_MAPPING_MNEMONIC", "changeMapping", m_MappingsHandler);
			// Removing an individual mapping uses the same deleteSelectedNode action as removing a
			// node.
			m_MenuItemRemoveIndividualMapping = this.addMenuItem( "POPUP_MENU_ITEM_DELETE_MAPPING", "POPUP_MENU_ITEM_DELETE_MAPPING_MNEMONIC", "deleteSelectedNode", m_MappingsHandler);
		
				
		// With the flag off, Move, Remove and Rename follow the mapping items behind separator 5.
		// With it on they were already added at the top, so each field is assigned exactly once in
		// either state.
		if (!GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.TOPOLOGY_DIALOG_UI_REFACTOR))
		{
			this.add( m_Separators[5] );
			m_MenuItemMoveHost = this.addMenuItem( "POPUP_MENU_ITEM_MOVE_HOST", "POPUP_MENU_ITEM_MOVE_HOST_MNEMONIC", "moveHost", m_MappingsHandler );
			m_MenuItemRemoveNode = this.addMenuItem( "POPUP_MENU_ITEM_DELETE", "POPUP_MENU_ITEM_DELETE_MNEMONIC", "deleteSelectedNode", m_MappingsHandler );
			m_MenuItemRenameNode = this.addMenuItem( "POPUP_MENU_ITEM_RENAME", "POPUP_MENU_ITEM_RENAME_MNEMONIC", "renameSelectedNode", m_MappingsHandler );
			this.add(m_Separators[3]);
		}
		m_MenuItemProperties = this.addMenuItem( "POPUP_MENU_ITEM_PROPERTIES", "POPUP_MENU_ITEM_PROPERTIES_MNEMONIC", "showHostProperties", m_MappingsHandler);

	}

	protected void enableDisableMenuItems()
	{
		SelectionEvent sEvent = ((SelectionEvent)m_MappingsHandler.getCurrentSelectionEvent());
        if (sEvent == null)
            return;

		// The logic object is built on first use, after the null-selection return, and m_Parent
		// must be a MainFrame at that point.
		if( m_MappingsLogic == null )
			m_MappingsLogic = new MappingsEnableDisableLogic( ((MainFrame)m_Parent).m_MappingView, m_Facade );

		BitSet set = m_MappingsLogic.getBitSet( sEvent );

		m_MenuDefine.setEnabled(set.get(0));
		m_MenuItemHostGroup.setEnabled(set.get(1));
		m_MenuItemHost.setEnabled(set.get(2));
		m_MenuItemSANPartition.setEnabled(set.get(3));
		m_MenuItemAdditionalMapping.setEnabled(set.get(4));
		// The SE items read bits 3 and 4, the same bits as their Define counterparts, so both
		// copies are always enabled alike.
		m_MenuItemSANPartitionSE.setEnabled(set.get(3));
		m_MenuItemAdditionalMappingSE.setEnabled(set.get(4));

		m_MenuItemChangeMapping.setEnabled(set.get(6));
		m_MenuItemChangeHostOs.setEnabled(set.get(7));
		// Change is enabled if either of its children can be used: with bit 7 true and bit 8 false
		// it stays enabled for host OS. Bit 5, which drives Change in the main menu, is not read
		// here.
		m_MenuChange.setEnabled( set.get(8) || set.get(7) );

		m_MenuItemHostPortIdentifiers.setEnabled(set.get(8));
		m_MenuItemManageHostPortIdentifiers.setEnabled(set.get(8));

		m_MenuItemRemoveNode.setEnabled(set.get(16));
		m_MenuItemProperties.setEnabled(set.get(18));
		m_MenuItemViewUnassociatedHostPortIdentifiers.setEnabled(set.get(10));
	}

	protected String getString( String a_Key )
	{
		return Resource.getString( a_Key );
	}

	protected char getChar( String a_Key )
	{
		return Resource.getChar( a_Key );
	}

	/**
	 * Sets the visibility of all menu items to the specified value.
	 *
	 * @param a_Visible The specified visible value.
	 */
	private void setAllMenuItemsVisible( boolean a_Visible )
	{
		// Only direct children are visited: top-level entries, then the items of Define and
		// Change, which reaches separator 0 inside Define. Nothing deeper is walked.
		for( int i = 0; i < this.getMenuComponentCount(); i++ )
			this.getMenuComponent(i).setVisible( a_Visible );
		for( int i = 0; i < m_MenuDefine.getMenuComponentCount(); i++ )
			m_MenuDefine.getMenuComponent(i).setVisible( a_Visible );
		for( int i = 0; i < m_MenuChange.getMenuComponentCount(); i++ )
			m_MenuChange.getMenuComponent(i).setVisible( a_Visible );
	}

}
