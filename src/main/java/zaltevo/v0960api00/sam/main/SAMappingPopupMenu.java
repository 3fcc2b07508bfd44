/*
 * Context menu for the mappings view that builds on the storage array menu, adding entries to
 * define a host group or a host, create a SAN storage partition, show host port information and
 * open the copy manager. initializeMenuHandlers creates the mappings handler, and createMenuItems
 * then wires it to four of the new entries. enableDisableMenuItems turns the partition and copy
 * manager entries on or off from the current selection, and all labels and mnemonics come from
 * this package's Resource.
 */
package zaltevo.v0960api00.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.sam.mapping.MappingView;
import zaltevo.v0960api00.sam.mapping.MappingsMenuHandler;
import zaltevo.v0960api00.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTree;

public class SAMappingPopupMenu extends StorageArrayMenu
{
	protected VolumeEnableDisableLogic m_VolumeLogic;
	protected MappingsEnableDisableLogic m_MappingsLogic;
	protected MappingView m_MappingView;
	protected JTree m_MappingsTree;
	protected MappingsMenuHandler m_MappingsHandler;

    JMenuItem
 		m_MenuItemDefineHostGroup,
 		m_MenuItemDefineHost,
 		m_MenuItemDefineSanSharePartition,
 		m_MenuItemShowAllHostPortInfo,
 		m_MenuItemCopyManager;

	/**
	 * The mappings tree is taken from the view so the mappings handler can later act on it; both
	 * enable/disable logic objects share the caller's facade.
	 */
	SAMappingPopupMenu(ActionHandlerRedirector ahl, JFrame frame, StorageArrayFacade facade, MappingView mappingView, HelpBroker helpBroker)
	{
		super(ahl, frame, facade, helpBroker);
		m_MappingView =  mappingView;
		m_MappingsTree = m_MappingView.getClientTree();
        m_VolumeLogic = new VolumeEnableDisableLogic(facade);
        m_MappingsLogic = new MappingsEnableDisableLogic(m_MappingView, facade);
	}

	protected BaseMenu initializePopupMenu() { return this;}

    /**
     * Each separator and item here is passed position 0, ahead of the inherited entries.
     * m_MappingsHandler must already have been set by initializeMenuHandlers, or four of these
     * items are built with a null handler.
     */
    protected void createMenuItems()
    {
        super.createMenuItems();
		insertSeparator(0);
//CopyManager
		m_MenuItemCopyManager =
			insertMenuItem(
					"MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
					"MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
					m_VolumeMenuHandler,
					"startCopyManagerFrame",
					0);

//Show Host Port
		insertSeparator(0);
        m_MenuItemShowAllHostPortInfo =
			insertMenuItem(
					"POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT",
					"POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT_MNEMONIC",
					m_MappingsHandler,
					"showHostPortInfo",
					0);
//SAN Share Partition
		insertSeparator(0);
        m_MenuItemDefineSanSharePartition =
			insertMenuItem(
					"POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION",
					"POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION_MNEMONIC",
					m_MappingsHandler,
					"displayCreateSANPartitionWiz",
					0);
//Define Host
		insertSeparator(0);
        m_MenuItemDefineHost =
			insertMenuItem(
					"POPUP_MENU_ITEM_ROOT_DEFINE_HOST",
					"POPUP_MENU_ITEM_ROOT_DEFINE_HOST_MNEMONIC",
					m_MappingsHandler,
					"displayCreateHostDialog",
					0);
//Define Cluster
        m_MenuItemDefineHostGroup =
			insertMenuItem(
					"POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER",
					"POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER_MNEMONIC",
					m_MappingsHandler,
					"displayCreateClusterDialog",
					0);
    }

    protected void initializeMenuHandlers()
    {
        super.initializeMenuHandlers();
       	// The handler is built from m_MappingsTree, so it depends on the constructor having read
       	// the tree from the mapping view first.
       	m_MappingsHandler = new MappingsMenuHandler(m_Facade, m_Parent, m_HelpBroker,  m_MappingsTree);
       	addMenuHandler(m_MappingsHandler);
    }

    protected void enableDisableMenuItems()
    {
        BitSet mappingsBits,
               volumeBits;
        // Both bit sets are computed from the same current selection event before the inherited
        // pass runs, so the two entries set below end with these values rather than any the
        // superclass gave them.
        volumeBits = m_VolumeLogic.getBitSet((SelectionEvent)m_StorageArrayMenuHandler.getCurrentSelectionEvent());
        mappingsBits = m_MappingsLogic.getBitSet((SelectionEvent)m_StorageArrayMenuHandler.getCurrentSelectionEvent());
        super.enableDisableMenuItems();
		m_MenuItemDefineSanSharePartition.setEnabled(mappingsBits.get(4));
        m_MenuItemCopyManager.setEnabled(volumeBits.get(19));
    }

    /**
     * Label and mnemonic keys for this menu resolve through this package's Resource rather than
     * the superclass lookup.
     */
    protected String getString(String s)
    {
        return Resource.getString(s);
    }

    protected char getChar(String s)
    {
        return Resource.getChar(s);
    }

}
