package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.shared.GlobalFeatureState;

import java.util.HashSet;
import java.util.Set;

import javax.swing.JMenuItem;

/**
 * Helper factory class to create menus related to logical nodes.
 */
public class LogicalNodeMenuFactory
{
    private LogicalNodeMenuFactory() { }

    /**
     * Get the FlashCache Organizer menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getFlashCacheOrganizer(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("FLASH_CACHE_ORGANIZER_CREATE", "FLASH_CACHE_ORGANIZER_CREATE_MNEMONIC",
                "createPhysicalFlashCache", menuHandlers.getActionHandler(FlashCacheMenuHandler.class), 
                8, menuHandlers.getStateHandler(FlashCacheEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the Volume Group Organizer menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getVolumeGroupOrganizer(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("VOLUME_GROUP_ORGANIZER_CREATE", "VOLUME_GROUP_ORGANIZER_CREATE_MNEMONIC",
                "createVolumeGroup", menuHandlers.getActionHandler(VolumeGroupMenuHandler.class), 
                14, 
                menuHandlers.getStateHandler(VolumeGroupEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the Disk Pool Organizer menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getDiskPoolOrganizer(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("DISK_POOL_ORGANIZER_CREATE", "DISK_POOL_ORGANIZER_CREATE_MNEMONIC",
                "createDiskPool", menuHandlers.getActionHandler(DiskPoolMenuHandler.class), 
                0, menuHandlers.getStateHandler(DiskPoolEnableDisableLogic.class));
        return menu;
    }

    /**
     * Get the Free Extent menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getFreeExtent(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("FREE_EXTENT_CREATE_VOLUME", "FREE_EXTENT_CREATE_VOLUME_MNEMONIC",
                "createVolume", menuHandlers.getActionHandler(VolumeMenuHandler.class), 
                0, menuHandlers.getStateHandler(VolumeEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the PiT Group Category menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getPITGroupCategory(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("PIT_GROUP_CATEGORY_CREATE", "PIT_GROUP_CATEGORY_CREATE_MNEMONIC",
                "createPiTGroup", menuHandlers.getActionHandler(PITGroupMenuHandler.class), 
                0, menuHandlers.getStateHandler(PITGroupEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the PiT Image Category menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getPITImageCategory(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("PIT_IMAGE_CATEGORY_CREATE", "PIT_IMAGE_CATEGORY_CREATE_MNEMONIC",
                "createPiTImage", menuHandlers.getActionHandler(PITMenuHandler.class), 
                0, menuHandlers.getStateHandler(PITEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the PiT Volume Category menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getPITVolumeCategory(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("PIT_VOLUME_CATEGORY_CREATE", "PIT_VOLUME_CATEGORY_CREATE_MNEMONIC",
                "createPiTVolume", menuHandlers.getActionHandler(PITViewMenuHandler.class), 
                0, menuHandlers.getStateHandler(PITViewEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the Consistency Group Organizer menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getConsistencyGroupOrganizer(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("CONSISTENCY_GROUP_ORGANIZER_CREATE", "CONSISTENCY_GROUP_ORGANIZER_CREATE_MNEMONIC",
                "createConsistencyGroup", menuHandlers.getActionHandler(PITConsistencyGroupMenuHandler.class), 
                0, menuHandlers.getStateHandler(PITConsistencyGroupEnableDisableLogic.class));
        return menu;
    }

    /**
     * Get the Consistency Group Member Volumes Category menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getCGMemberVolumesCategory(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("CG_MEMBER_VOLUMES_CATEGORY_ADD_VOLUMES", "CG_MEMBER_VOLUMES_CATEGORY_ADD_VOLUMES_MNEMONIC",
                "addMemberVolumes", menuHandlers.getActionHandler(PITConsistencyGroupMenuHandler.class), 
                1, menuHandlers.getStateHandler(PITConsistencyGroupEnableDisableLogic.class));
        menu.addMenuItem("CG_MEMBER_VOLUMES_CATEGORY_REMOVE_VOLUMES", "CG_MEMBER_VOLUMES_CATEGORY_REMOVE_VOLUMES_MNEMONIC",
                "removeMemberVolumes", menuHandlers.getActionHandler(PITConsistencyGroupMenuHandler.class), 
                2, menuHandlers.getStateHandler(PITConsistencyGroupEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the Consistency Group PiT Image Category menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getCGPITImageCategory(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("CG_PIT_IMAGE_CATEGORY_CREATE", "CG_PIT_IMAGE_CATEGORY_CREATE_MNEMONIC",
                "createCGPit", menuHandlers.getActionHandler(ConsistencyGroupPITMenuHandler.class), 
                0, menuHandlers.getStateHandler(ConsistencyGroupPITEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the Consistency Group PiT Volume Category menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getCGPITVolumeCategory(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("CG_PIT_VOLUME_CATEGORY_CREATE", "CG_PIT_VOLUME_CATEGORY_CREATE_MNEMONIC",
                "createConsistencyGroupView", menuHandlers.getActionHandler(ConsistencyGroupViewMenuHandler.class), 
                0, menuHandlers.getStateHandler(ConsistencyGroupViewEnableDisableLogic.class));
        return menu;
    }

    /**
     * Get the AsyncMirror Group Organizer menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getAsyncMirrorGroupOrganizer(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("ASYNC_MIRROR_GROUP_ORGANIZER_CREATE", "ASYNC_MIRROR_GROUP_ORGANIZER_CREATE_MNEMONIC",
                "createAsyncMirrorGroup", menuHandlers.getActionHandler(AsyncMirrorGroupMenuHandler.class), 
                0, menuHandlers.getStateHandler(AsyncMirrorGroupEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the Ghost Volume menu (null if data retention is enabled).
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getGhostVolume(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        if (GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION))
        {
            return null;
        }
        
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("GHOST_VOLUME_DELETE", "GHOST_VOLUME_DELETE_MNEMONIC",
                "deleteVolume", menuHandlers.getActionHandler(VolumeMenuHandler.class),  
                39, 
                menuHandlers.getStateHandler(VolumeEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the RVM Remote Volume menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getRvmRemoteVolume(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("RVM_SECONDARY_LOGICAL_ELEMENTS", "RVM_SECONDARY_LOGICAL_ELEMENTS_MNEMONIC",
                "viewLogicalElements", menuHandlers.getActionHandler(VolumeMenuHandler.class), 
                66, menuHandlers.getStateHandler(VolumeEnableDisableLogic.class));
        return menu;
    }
    
    /**
     * Get the RVM Repository Volume menu.
     * 
     * @param redirector the redirector
     * @param menuHandlers the handler registry
     * @return the menu
     */
    public static BaseMenu getRvmRepositoryVolume(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        LogicalNodeMenu menu = new LogicalNodeMenu(redirector, menuHandlers);
        menu.addMenuItem("RVM_REPOSITORY_PHYSICAL_COMPONENTS", "RVM_REPOSITORY_PHYSICAL_COMPONENTS_MNEMONIC",
                "viewPhysicalComponents", menuHandlers.getActionHandler(VolumeMenuHandler.class), 
                1, menuHandlers.getStateHandler(VolumeEnableDisableLogic.class));
        return menu;
    }
    
    // Menu whose items are enabled from their own state handlers
    private static class LogicalNodeMenu extends BaseMenu
    {
        private MenuHandlers mi_MenuHandlers;
        private Set<AbstractEnableDisableLogic> mi_StateHandlers;
        
        private LogicalNodeMenu(ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
        {
            super(redirector);
            mi_MenuHandlers = menuHandlers;
            mi_StateHandlers = new HashSet<AbstractEnableDisableLogic>();
        }
        
        @Override
        protected String getString(String key)
        {
            return Resource.getString(key);
        }
        
        @Override
        protected char getChar(String key)
        {
            return Resource.getChar(key);
        }
        
        @Override
        protected void enableDisableMenuItems()
        {
            SelectionEvent event = mi_MenuHandlers.getSelectionEvent();
            
            // update the state logic
            for (AbstractEnableDisableLogic stateHandler : mi_StateHandlers)
            {
                stateHandler.updateBitSet(event);
            }
            
            // test each menu item
            for (int i = 0; i < getItemCount(); i++)
            {
                JMenuItem menuItem = getItem(i);
                if (menuItem instanceof LogicalNodeMenuItem)
                {
                    ((LogicalNodeMenuItem)menuItem).updateEnabled();
                }
            }
        }

        // add a menu item with a custom handler
        private JMenuItem addMenuItem(String label, String mnemonic, String handlerMethodName, AbstractActionMenuHandler actionHandler, 
                int enableDisableOffset, AbstractEnableDisableLogic stateHandler)
        {
            LogicalNodeMenuItem menuItem = new LogicalNodeMenuItem(getString(label), getChar(mnemonic), enableDisableOffset, stateHandler);
            
            add(menuItem);
            getActionHandlerRedirector().registerMenuItemHandler(menuItem, actionHandler, handlerMethodName);
            mi_StateHandlers.add(stateHandler);
            return menuItem;
        }
    }
    
    // Child class to handle enable/disable updates
    private static class LogicalNodeMenuItem extends JMenuItem
    {
        private int mi_EnableDisableOffset;
        private AbstractEnableDisableLogic mi_StateHandler;
                
        private LogicalNodeMenuItem(String label, char mnemonic, int enableDisableOffset, 
            AbstractEnableDisableLogic stateHandler)
        {
            super(label, mnemonic);
            
            mi_EnableDisableOffset = enableDisableOffset;
            mi_StateHandler = stateHandler;
        }
        
        private void updateEnabled()
        {
            setEnabled(mi_StateHandler.getBit(mi_EnableDisableOffset));
        }        
        
    }
}
