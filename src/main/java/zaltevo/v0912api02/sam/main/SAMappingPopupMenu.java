/*
 * A storage-array popup menu that adds mapping and copy-manager entries on top of the
 * StorageArrayMenu items. The constructor keeps the mapping view, its client tree, and
 * enable/disable logic objects for volumes and mappings. initializeMenuHandlers creates the
 * MappingsMenuHandler that createMenuItems wires to most of the new items. On each enable pass,
 * bit sets are computed from the storage array handler's current selection event, and they set the
 * state of two added items.
 */
package zaltevo.v0912api02.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.mapping.MappingView;
import zaltevo.v0912api02.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api02.sam.util.SelectionEvent;

import java.util.BitSet;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTree;

public class SAMappingPopupMenu extends StorageArrayMenu
{
    /**
     * Created in initializeMenuHandlers; createMenuItems passes it to four items, so the handlers
     * must exist before the items are built.
     */
    protected MappingsMenuHandler           m_MappingsHandler;

    protected MappingView                   m_MappingView;
    protected JTree                         m_MappingsTree;

    protected VolumeEnableDisableLogic      m_VolumeLogic;
    protected MappingsEnableDisableLogic    m_MappingsLogic;
    
    JMenuItem m_MenuItemDefineHostGroup;
    JMenuItem m_MenuItemDefineHost;
    JMenuItem m_MenuItemDefineSanSharePartition;
    JMenuItem m_MenuItemShowAllHostPortInfo;
    JMenuItem m_MenuItemCopyManager;

    /**
     * The mapping view supplies both the client tree that the mappings handler works on and the
     * context for MappingsEnableDisableLogic.
     */
    SAMappingPopupMenu( ActionHandlerRedirector handler,
                        JFrame parent,
                        StorageArrayFacade     facade,
                        MappingView             view, 
                        HelpBroker helpBroker)
    {
        super(handler, parent, facade, helpBroker);
        m_MappingView               = view;
        m_MappingsTree              = view.getClientTree();
        m_VolumeLogic               = new VolumeEnableDisableLogic(facade);
        m_MappingsLogic             = new MappingsEnableDisableLogic(view, facade);
    }                        

    protected BaseMenu initializePopupMenu()
    {
        // The menu serves as its own popup.
        return this;
    }

    protected void createMenuItems()
    {
        super.createMenuItems();
        // Every item and separator here goes in at index 0, so each one lands above the one before
        // it. Top to bottom, the result is Define Host Group, Define Host, separator, SAN
        // partition, separator, host port info, separator, Copy Manager, separator, then the base
        // items.
        this.insertSeparator(0);
       
        //Add Copy Manager Menu item.
        m_MenuItemCopyManager =
               insertMenuItem( "MENU_ITEM_VOLUME_COPY_COPY_MANAGER","MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
               super.m_VolumeMenuHandler, "startCopyManagerFrame", 0 );
        this.insertSeparator(0);
                               
        m_MenuItemShowAllHostPortInfo =
               insertMenuItem( "POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT","POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT_MNEMONIC",
               m_MappingsHandler,"showHostPortInfo", 0 );
        
        this.insertSeparator(0);
        
        //Add define SAN storage partition item.
        m_MenuItemDefineSanSharePartition =
               insertMenuItem( "POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION","POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION_MNEMONIC",
               m_MappingsHandler, "displayCreateSANPartitionWiz", 0 ); 
        
        
        this.insertSeparator(0);
        //Add define new host item. 
        m_MenuItemDefineHost  =
               insertMenuItem( "POPUP_MENU_ITEM_ROOT_DEFINE_HOST","POPUP_MENU_ITEM_ROOT_DEFINE_HOST_MNEMONIC", 
               m_MappingsHandler, "displayCreateHostDialog", 0 );

        //Add define Host Group item.
        m_MenuItemDefineHostGroup =
               insertMenuItem( "POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER","POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER_MNEMONIC",
               m_MappingsHandler, "displayCreateClusterDialog", 0 ); 
        
        
    }

    protected void initializeMenuHandlers()
    {
        super.initializeMenuHandlers();
        // The handler gets the same facade, parent frame and help broker as the base handlers,
        // plus the mappings tree.
        m_MappingsHandler = 
            new MappingsMenuHandler(m_Facade, m_Parent, 
                                    m_HelpBroker, m_MappingsTree);
        addMenuHandler(m_MappingsHandler);
    }

    protected void enableDisableMenuItems()
    {
    	// Both bit sets come from the same selection event, which is cast from the storage array
    	// handler.
    	BitSet volumeBitSet = 
    	        m_VolumeLogic.getBitSet( (SelectionEvent) ((AbstractActionMenuHandler)
    	                m_StorageArrayMenuHandler).getCurrentSelectionEvent() );

    	BitSet mappingsBitSet = 
            m_MappingsLogic.getBitSet( (SelectionEvent) ((AbstractActionMenuHandler)
                    m_StorageArrayMenuHandler).getCurrentSelectionEvent() );
    	
        // The two items below are set after the base pass, using bit 4 of the mappings set and bit
        // 19 of the volume set; the other added items are not touched here.
        super.enableDisableMenuItems();
        
        m_MenuItemDefineSanSharePartition.setEnabled(mappingsBitSet.get( 4 ));
        m_MenuItemCopyManager.setEnabled( volumeBitSet.get( 19 ) );

    }

    /**
     * Keys are resolved in this package's MainStrings bundle, not in the base class's bundle.
     */
    protected String getString(String key)
    {
       return Resource.getString( key );
    }

    protected char getChar(String key)
    {
       return Resource.getChar( key );
    }
}
