/*
 * Builds the storage array popup menu for the mappings view. The constructor creates two
 * enable/disable logic objects. createMenuItems adds five items at the top of the inherited menu,
 * and three of them call a mappings handler that initializeMenuHandlers creates.
 * enableDisableMenuItems turns the current selection event into a volume bit set and a mappings
 * bit set, and these decide whether two of the added items are enabled.
 */
package zaltevo.v0912api04.sam.main;

import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.mapping.MappingView;
import zaltevo.v0912api04.sam.mapping.MappingsMenuHandler;
import zaltevo.v0912api04.sam.util.SelectionEvent;

import javax.help.HelpBroker;
import javax.swing.JFrame;
import javax.swing.JMenuItem;

/**
 * The storage array popup menu of the mappings view
 *
 *
 * */
public class SAMappingPopupMenu extends zaltevo.v0912api04.sam.main.StorageArrayMenu
{
    /**
     * Created in initializeMenuHandlers and passed to four of the inserted items, so it has to
     * exist before createMenuItems runs.
     */
    protected MappingsMenuHandler m_MappingsHandler;
    protected MappingView m_MappingView;
    protected javax.swing.JTree m_MappingsTree;
    /**
     * Produces the volume bit set that enables the copy manager item.
     */
    protected VolumeEnableDisableLogic m_VolumeLogic;
    /**
     * Produces the mappings bit set that enables the SAN partition item.
     */
    protected MappingsEnableDisableLogic m_MappingsLogic;
	JMenuItem m_MenuItemDefineHostGroup;
	JMenuItem m_MenuItemDefineHost;
	JMenuItem m_MenuItemDefineSanSharePartition;
	JMenuItem m_MenuItemShowAllHostPortInfo;
	JMenuItem m_MenuItemCopyManager;

    /**
     * Keeps the view's client tree so that initializeMenuHandlers can give it to the mappings
     * handler.
     */
    SAMappingPopupMenu(ActionHandlerRedirector parent,
                               JFrame frame,
                               StorageArrayFacade facade,
                               MappingView view, 
                               HelpBroker helpBroker) 
    {
       super(parent, frame, facade, helpBroker);
       m_MappingView = view;
       m_MappingsTree = view.getClientTree();
		// Connect the enable/disable logic
	    m_VolumeLogic = new VolumeEnableDisableLogic(facade);
       m_MappingsLogic = new MappingsEnableDisableLogic(m_MappingView, facade);
    }
    
    /**
     * The menu object itself serves as the popup.
     */
    protected BaseMenu initializePopupMenu()
    {
		return this;
	}

 	/**
 	 * Every insert goes to index 0, so items end up in reverse order. From the top the menu reads:
 	 * define host group, define host, separator, SAN partition, separator, host port info,
 	 * separator, copy manager, separator, then the inherited items.
 	 */
 	protected void createMenuItems() 
 	{
	 	super.createMenuItems();
	 	
		insertSeparator(0);

		m_MenuItemCopyManager = insertMenuItem("MENU_ITEM_VOLUME_COPY_COPY_MANAGER",
		                                       "MENU_ITEM_VOLUME_COPY_COPY_MANAGER_MNEMONIC",
		                                       m_VolumeMenuHandler,
		                                       "startCopyManagerFrame", 0);

		insertSeparator(0);

		m_MenuItemShowAllHostPortInfo = insertMenuItem("POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT",
		                                               "POPUP_MENU_ITEM_ROOT_SHOW_HOST_PORT_MNEMONIC",
		                                          m_MappingsHandler,
		                                          "showHostPortInfo", 0);

		insertSeparator(0);

		m_MenuItemDefineSanSharePartition = insertMenuItem("POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION",
		                                                   "POPUP_MENU_ITEM_ROOT_SAN_STORAGE_PARTITION_MNEMONIC",
		                                               m_MappingsHandler,
		                                               "displayCreateSANPartitionWiz", 0);

		insertSeparator(0);

		m_MenuItemDefineHost = insertMenuItem("POPUP_MENU_ITEM_ROOT_DEFINE_HOST",
		                                      "POPUP_MENU_ITEM_ROOT_DEFINE_HOST_MNEMONIC",
		                               m_MappingsHandler,
		                               "displayCreateHostDialog", 0);
		                               		                               				
		m_MenuItemDefineHostGroup = insertMenuItem("POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER",
		                                           "POPUP_MENU_ITEM_ROOT_DEFINE_CLUSTER_MNEMONIC",
	                                          m_MappingsHandler,
	                                          "displayCreateClusterDialog", 0);
	}
    
    

   protected void initializeMenuHandlers()
   {
		// The superclass handlers come first, which includes the volume handler that the copy
		// manager item uses.
		super.initializeMenuHandlers();
        m_MappingsHandler = new MappingsMenuHandler(super.m_Facade, super.m_Parent, super.m_HelpBroker, m_MappingsTree);
        addMenuHandler(m_MappingsHandler);
   }   

   /**
    *  Enables/Disables the menu button based on the selection events
    *
    *****/
   protected void enableDisableMenuItems()
   {
       // Both bit sets come from the same current selection event. The superclass update then
       // runs, and only the partition and copy manager items are set here.
       java.util.BitSet volsBitSet =  m_VolumeLogic.getBitSet((SelectionEvent)super.m_StorageArrayMenuHandler.getCurrentSelectionEvent());
       java.util.BitSet mapsBitSet = m_MappingsLogic.getBitSet((SelectionEvent)super.m_StorageArrayMenuHandler.getCurrentSelectionEvent());
       
       super.enableDisableMenuItems();

	   // mappings bit 4 drives the partition item, volume bit 19 the copy manager item
	   m_MenuItemDefineSanSharePartition.setEnabled(mapsBitSet.get(4));
	   m_MenuItemCopyManager.setEnabled(volsBitSet.get(19));
   }

    /**
     * Looks keys up in this package's main/MainStrings bundle, where the menu text and mnemonic
     * keys used above are defined.
     */
    protected String getString(String key)
    {
	 return Resource.getString(key);
	}
	
	protected char getChar(String key)
	{
		return Resource.getChar(key);
	}
			
 
}
