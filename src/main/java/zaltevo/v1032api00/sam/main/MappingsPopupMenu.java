/*
 * Builds the right-click menu for a mappings tree: a Change submenu, a Define submenu, top-level
 * items and four separators, each item bound to a named action on one MappingsMenuHandler. On each
 * popup request every component is hidden, and then only the ones that fit the current selection's
 * type are shown again. Enabled states come from a BitSet that MappingsEnableDisableLogic computes
 * for the same selection event. createMenuItems passes m_MappingsHandler to every item, so it
 * relies on initializeMenuHandlers having set the handler first.
 */
package zaltevo.v1032api00.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.mapping.MappingsMenuHandler;
import zaltevo.v1032api00.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;

public class MappingsPopupMenu extends BaseMenu
{
	protected JMenu		m_MenuDefine;
	protected JMenu		m_MenuChange;

	protected JMenuItem	m_MenuItemHostGroup;
	protected JMenuItem	m_MenuItemHost;
	protected JMenuItem	m_MenuItemSANPartition;
	protected JMenuItem	m_MenuItemSANPartitionSE;
	protected JMenuItem	m_MenuItemAdditionalMapping;
	protected JMenuItem	m_MenuItemAdditionalMappingSE;
	protected JMenuItem	m_MenuItemChangeMapping;
	protected JMenuItem	m_MenuItemChangeHostOs;
	protected JMenuItem	m_MenuItemHostPortIdentifiers;
	protected JMenuItem	m_MenuItemMoveHost;
	protected JMenuItem	m_MenuItemRemoveNode;
	protected JMenuItem	m_MenuItemRemoveIndividualMapping;
	protected JMenuItem	m_MenuItemRenameNode;
	protected JMenuItem	m_MenuItemProperties;

	/**
	 * Slots 0 to 3 are placed in createMenuItems: slot 0 inside Define, slot 2 after the Change
	 * submenu, slot 1 after the SE items and slot 3 before Properties.
	 */
	private JPopupMenu.Separator[]	m_Separators = new JPopupMenu.Separator[4];
	private JFrame			m_Parent;
	private StorageArrayFacade	m_Facade;
	private HelpBroker		m_HelpBroker;
	private MappingsMenuHandler		m_MappingsHandler;
	private JTree			m_ClientTree;
	private MappingsEnableDisableLogic	m_MappingsLogic;
	
	public MappingsPopupMenu (ActionHandlerRedirector l, 
		JFrame parent, StorageArrayFacade facade, HelpBroker hb, JTree clientTree)
	{
		super (l);
		m_Parent		= parent;
		m_Facade		= facade;
		m_HelpBroker	= hb;
		m_ClientTree	= clientTree;

		// The separators are filled before initMenus because createMenuItems adds them by index
		// and would otherwise add null entries.
		for (int i = 0; i < m_Separators.length; i++)
		{
			m_Separators[i] = new JPopupMenu.Separator();
		}
		initMenus();
	}

	@Override
	public JPopupMenu getPopupMenu()
	{
		// Until the handler exists there is no selection to read, so the menu is returned as
		// built, with nothing hidden.
		if (m_MappingsHandler == null)
			return super.getPopupMenu();
		
		SelectionEvent se = (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();
		// Everything is hidden before the selection is checked, so items shown for an earlier
		// selection never carry over; with a null selection the menu comes back fully hidden.
		setAllMenuItemsVisible(false);
		if (se == null)
			return super.getPopupMenu();

		// Show only the items that apply to the selected node type
		switch (se.getSelectionType())
		{
		case 1:
			// Role 11 is checked before role 10, so a volume with both roles gets the change and
			// remove items, not the SE item; with neither role nothing is shown.
			if (se.getSelectedVolumeRole().hasRole(11))
			{
				m_MenuItemChangeMapping.setVisible(true);
				m_MenuItemRemoveIndividualMapping.setVisible(true);
			}
			else if (se.getSelectedVolumeRole().hasRole(10))
			{
				// Special case for SE...
				m_MenuItemAdditionalMappingSE.setVisible(true);
			}
			break;

		// Type 9 shows both submenus but keeps the cluster item hidden, and omits Properties, Move
		// and Change Host OS.
		case 9:
			m_MenuDefine.setVisible(true);
			m_MenuChange.setVisible(true);

			m_MenuItemHostPortIdentifiers.setVisible(true);
			m_MenuItemHostGroup.setVisible(false);
			m_MenuItemHost.setVisible(true);
			m_Separators[0].setVisible(true);

			m_MenuItemSANPartition.setVisible(true);
			m_MenuItemAdditionalMapping.setVisible(true);
			m_Separators[1].setVisible(true);

			m_MenuItemRemoveNode.setVisible(true);
			m_MenuItemRenameNode.setVisible(true);
			m_Separators[2].setVisible(true);

			break;

		// Type 10 is the only case that shows Change Host OS, Move Host and Properties, with
		// separator 3 above Properties.
		case 10:
			m_MenuDefine.setVisible(true);
			m_MenuChange.setVisible(true);
			m_MenuItemSANPartition.setVisible(true);
			m_MenuItemAdditionalMapping.setVisible(true);
			m_Separators[1].setVisible(true);

			m_MenuItemChangeHostOs.setVisible(true);
			m_MenuItemHostPortIdentifiers.setVisible(true);
			m_Separators[2].setVisible(true);

			m_MenuItemMoveHost.setVisible(true);
			m_MenuItemRemoveNode.setVisible(true);
			m_MenuItemRenameNode.setVisible(true);
			m_Separators[3].setVisible(true);

			m_MenuItemProperties.setVisible(true);
			break;

		// Type 11 adds the cluster item to the type 9 set but leaves out Remove and Rename.
		case 11:
			m_MenuDefine.setVisible(true);
			m_MenuChange.setVisible(true);
			m_MenuItemHostPortIdentifiers.setVisible(true);
			m_MenuItemHostGroup.setVisible(true);
			m_MenuItemHost.setVisible(true);
			m_Separators[0].setVisible(true);
			m_MenuItemSANPartition.setVisible(true);
			m_MenuItemAdditionalMapping.setVisible(true);
			m_Separators[2].setVisible(true);

			break;

		// Type 12 shows only the two top-level SE items and no submenu.
		case 12:
			// Special case for SE...
			m_MenuItemSANPartitionSE.setVisible(true);
			m_MenuItemAdditionalMappingSE.setVisible(true);
			break;

		default:
			break;
		}

		return super.getPopupMenu();
	}

	protected void initializeMenuHandlers()
	{
		m_MappingsHandler = new MappingsMenuHandler (m_Facade, m_Parent, m_HelpBroker, m_ClientTree);
		addMenuHandler (m_MappingsHandler);
	}

	/**
	 * The order of these calls sets the on-screen order; the SE items reuse the actions of their
	 * Define counterparts, and both delete items call deleteSelectedNode.
	 */
	protected void createMenuItems()
	{
		m_MenuChange = addSubMenu("MENU_MAPPINGS_CHANGE", "MENU_MAPPINGS_CHANGE_MNEMONIC");

		m_MenuItemChangeHostOs = addSubMenuItem(m_MenuChange,
						"POPUP_MENU_ITEM_CHANGE_HOST_TYPE", 
						"POPUP_MENU_ITEM_CHANGE_HOST_TYPE_MNEMONIC",
						"changeHostOS", m_MappingsHandler);

		m_MenuItemHostPortIdentifiers = addSubMenuItem(m_MenuChange,
						"MENU_ITEM_HOST_PORT_IDENTIFIERS", 
						"MENU_ITEM_HOST_PORT_IDENTIFIERS_MNEMONIC",
						"changeHostPortIdentifiers",
						m_MappingsHandler);

		add(m_Separators[2]);					

		m_MenuDefine = addSubMenu("POPUP_MENU_DEFINE", "POPUP_MENU_DEFINE_MNEMONIC");

		m_MenuItemHostGroup = addSubMenuItem(m_MenuDefine,
						"POPUP_MENU_ITEM_DEFINE_CLUSTER", 
						"POPUP_MENU_ITEM_DEFINE_CLUSTER_MNEMONIC",
						"displayCreateClusterDialog", m_MappingsHandler);
						
		m_MenuItemHost = addSubMenuItem(m_MenuDefine,
						"POPUP_MENU_ITEM_DEFINE_HOST",
						"POPUP_MENU_ITEM_DEFINE_HOST_MNEMONIC",
						"displayCreateHostDialog", m_MappingsHandler);
		m_MenuDefine.add(m_Separators[0]);

		m_MenuItemSANPartition = addSubMenuItem(m_MenuDefine,
						"POPUP_MENU_ITEM_SAN_STORAGE_PARTITION",
						"POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_MNEMONIC",
						"displayCreateSANPartitionWiz", m_MappingsHandler);

		m_MenuItemAdditionalMapping = addSubMenuItem(m_MenuDefine,
						"POPUP_MENU_ITEM_ADDITIONAL_MAPPING",
						"POPUP_MENU_ITEM_ADDITIONAL_MAPPING_MNEMONIC",
						"displayCreateMappingDialog", m_MappingsHandler);

		m_MenuItemSANPartitionSE = addMenuItem("POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_SE",
						"POPUP_MENU_ITEM_SAN_STORAGE_PARTITION_SE_MNEMONIC",
						"displayCreateSANPartitionWiz", m_MappingsHandler);

		m_MenuItemAdditionalMappingSE = addMenuItem("POPUP_MENU_ITEM_ADDITIONAL_MAPPING_SE",
						"POPUP_MENU_ITEM_ADDITIONAL_MAPPING_SE_MNEMONIC",
						"displayCreateMappingDialog", m_MappingsHandler);
		add(m_Separators[1]);

		m_MenuItemChangeMapping = addMenuItem("POPUP_MENU_ITEM_CHANGE_MAPPING",
						"POPUP_MENU_ITEM_CHANGE_MAPPING_MNEMONIC",
						"changeMapping", m_MappingsHandler);

		m_MenuItemRemoveIndividualMapping = addMenuItem("POPUP_MENU_ITEM_DELETE_MAPPING",
						"POPUP_MENU_ITEM_DELETE_MAPPING_MNEMONIC",
						"deleteSelectedNode", m_MappingsHandler);

		m_MenuItemMoveHost = addMenuItem("POPUP_MENU_ITEM_MOVE_HOST",
						"POPUP_MENU_ITEM_MOVE_HOST_MNEMONIC",
						"moveHost", m_MappingsHandler);
		m_MenuItemRemoveNode = addMenuItem("POPUP_MENU_ITEM_DELETE",
						"POPUP_MENU_ITEM_DELETE_MNEMONIC",
						"deleteSelectedNode", m_MappingsHandler);
		m_MenuItemRenameNode = addMenuItem("POPUP_MENU_ITEM_RENAME",
						"POPUP_MENU_ITEM_RENAME_MNEMONIC",
						"renameSelectedNode", m_MappingsHandler);
		add(m_Separators[3]);
		m_MenuItemProperties = addMenuItem("POPUP_MENU_ITEM_PROPERTIES",
						"POPUP_MENU_ITEM_PROPERTIES_MNEMONIC",
						"showHostProperties", m_MappingsHandler);
	}

	protected void enableDisableMenuItems()
	{
		// A null selection returns early, so enabled states stay as they were last set.
		SelectionEvent se = (SelectionEvent) m_MappingsHandler.getCurrentSelectionEvent();
		if (se == null)
			return;

		// The logic object is made once, on first use, and casts m_Parent to MainFrame, so a
		// parent of any other frame type fails here with a ClassCastException.
		if (m_MappingsLogic == null)
			m_MappingsLogic = new MappingsEnableDisableLogic(((MainFrame)m_Parent).m_MappingView, m_Facade);

		BitSet bs = m_MappingsLogic.getBitSet(se);
		
		// Bit 0 is Define, bits 1 to 4 are cluster, host, partition and mapping, 6 is change
		// mapping, 7 host OS, 8 port identifiers, 16 remove and 18 properties.
		m_MenuDefine.setEnabled(bs.get(0));
		m_MenuItemHostGroup.setEnabled(bs.get(1));
		m_MenuItemHost.setEnabled(bs.get(2));
		m_MenuItemSANPartition.setEnabled(bs.get(3));
		m_MenuItemAdditionalMapping.setEnabled(bs.get(4));
		// The SE items share bits 3 and 4 with the partition and mapping items, so each pair is
		// always enabled together.
		m_MenuItemSANPartitionSE.setEnabled(bs.get(3));
		m_MenuItemAdditionalMappingSE.setEnabled(bs.get(4));
		
		m_MenuItemChangeMapping.setEnabled(bs.get(6));
		m_MenuItemChangeHostOs.setEnabled(bs.get(7));
		// Change is enabled if either of its items is; for example, bit 7 set and bit 8 clear
		// enables the submenu and Change Host OS but leaves Host Port Identifiers disabled.
		m_MenuChange.setEnabled(bs.get(8) || bs.get(7));
		m_MenuItemHostPortIdentifiers.setEnabled(bs.get(8));	
		
		m_MenuItemRemoveNode.setEnabled(bs.get(16));
		m_MenuItemProperties.setEnabled(bs.get(18));
	}

	protected String getString(String key)
	{
		// Labels and mnemonics are looked up by key in Resource rather than given as literal text.
		return Resource.getString(key);
	}

	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
	
	/**
	 * Submenu children are not top-level components, so both submenus are walked as well; this
	 * also reaches separator 0, which sits inside Define.
	 */
	private void setAllMenuItemsVisible(boolean isVisible)
	{
		for (int i = 0; i < getMenuComponentCount(); i++)
		{
			getMenuComponent(i).setVisible(isVisible);
		}
		for (int i = 0; i < m_MenuDefine.getMenuComponentCount(); i++)
		{		
			m_MenuDefine.getMenuComponent(i).setVisible(isVisible);
		}
		for (int i = 0; i < m_MenuChange.getMenuComponentCount(); i++)
		{		
			m_MenuChange.getMenuComponent(i).setVisible(isVisible);
		}
	}	
}
