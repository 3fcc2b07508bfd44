/*
 * Builds the unconfigured capacity menu. Its items view unconfigured components, create volume
 * groups and, when the array supports them, create disk pools and read flash caches. The
 * constructor reads the two support flags from the array facade and then calls initMenus.
 * initializeMenuHandlers fetches an action handler and an enable/disable state handler for each
 * area from the shared MenuHandlers, and createMenuItems adds the items. enableDisableMenuItems
 * refreshes every state handler from the current selection and enables each item from one bit.
 */
package zaltevo.v1083api14.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.util.SelectionEvent;
import zaltevo.v1083api14.sam.volume.VolumeUtils;

import javax.swing.JMenuItem;

/**
 * <p> The menu providing unconfigured capacity oriented functionality: viewing the
 * unconfigured components and creating volume groups, disk pools and flash caches.
 */

@SuppressWarnings("serial")
public class UnconfiguredCapacityMenu extends BaseMenu
{
    private StorageArrayFacade  m_SAFacade;
    private MenuHandlers        m_MenuHandlers;

    private AbstractActionMenuHandler   m_SystemActionHandler;
    private AbstractActionMenuHandler   m_VolumeGroupActionHandler;
    private AbstractActionMenuHandler   m_DiskPoolActionHandler;
    private AbstractActionMenuHandler   m_FlashCacheActionHandler;

    private AbstractEnableDisableLogic m_SystemStateHandler;
    private AbstractEnableDisableLogic m_VolumeGroupStateHandler;
    private AbstractEnableDisableLogic m_DiskPoolStateHandler;
    private AbstractEnableDisableLogic m_FlashCacheStateHandler;

    private JMenuItem           m_ItemViewComponents;
    private JMenuItem           m_ItemCreateVolumeGroup;
    private JMenuItem           m_ItemCreateDiskPool;
    private JMenuItem           m_ItemCreateFlashCache;
    
    /**
     * Both flags are set once in the constructor. They gate the disk pool and flash cache items in
     * createMenuItems and enableDisableMenuItems alike, so those two checks must stay in step.
     */
    private boolean m_IsFlashReadCacheSupported = false;
    private boolean m_IsDiskPoolsSupported;

    public UnconfiguredCapacityMenu( StorageArrayFacade storageArrayFacade, ActionHandlerRedirector actionHandlerRedirector,
                                MenuHandlers menuHandlers )
    {
        super( actionHandlerRedirector );

        m_SAFacade = storageArrayFacade;
        m_MenuHandlers = menuHandlers;
        
        // controller feature 47: flash read cache; product capability 62: disk pools
        m_IsFlashReadCacheSupported = VolumeUtils.isFeatureSupported(
              m_SAFacade.getStorageArrayInfo(), 47);
        m_IsDiskPoolsSupported = m_SAFacade.getStorageArrayInfo().isProductCapabilitySupported(62);
        
        initMenus();
    }

    /**
     * Resolves resource keys through this package's Resource class.
     */
    protected String getString( String key )
    {
        return Resource.getString(key);
    }

    protected char getChar( String key )
    {
        return Resource.getChar(key);
    }

    protected void initializeMenuHandlers()
    {
        // Handlers are looked up by class from the shared MenuHandlers rather than created here.
        // The action handlers are passed to addMenuItem with each item's command name; the state
        // handlers feed enableDisableMenuItems.
        m_SystemActionHandler = m_MenuHandlers.getActionHandler( SystemMenuHandler.class );

        m_VolumeGroupActionHandler = m_MenuHandlers.getActionHandler( VolumeGroupMenuHandler.class );
        m_DiskPoolActionHandler = m_MenuHandlers.getActionHandler( DiskPoolMenuHandler.class );
        m_FlashCacheActionHandler = m_MenuHandlers.getActionHandler(FlashCacheMenuHandler.class);

        m_SystemStateHandler = m_MenuHandlers.getStateHandler( SystemEnableDisableLogic.class );

        m_VolumeGroupStateHandler = m_MenuHandlers.getStateHandler( VolumeGroupEnableDisableLogic.class );
        m_DiskPoolStateHandler = m_MenuHandlers.getStateHandler( DiskPoolEnableDisableLogic.class );
        m_FlashCacheStateHandler = m_MenuHandlers.getStateHandler(FlashCacheEnableDisableLogic.class);
    }


    protected void createMenuItems()
    {
        m_ItemViewComponents = addMenuItem( "UNCONFIGURED_CAPACITY_COMPONENTS", "UNCONFIGURED_CAPACITY_COMPONENTS_MNEMONIC",
                         "viewUnconfiguredComponents", m_SystemActionHandler );

        // The separator splits the view item from the creation items.
        addSeparator();

        m_ItemCreateVolumeGroup = addMenuItem( "UNCONFIGURED_CAPACITY_CREATE_VOLUME_GROUP", "UNCONFIGURED_CAPACITY_CREATE_VOLUME_GROUP_MNEMONIC",
                         "createVolumeGroup", m_VolumeGroupActionHandler );
        // When disk pools are unsupported this item is never created and its field stays null.
        // That is why enableDisableMenuItems checks the same flag before touching it.
        if (m_IsDiskPoolsSupported)
        {
            m_ItemCreateDiskPool = addMenuItem( "UNCONFIGURED_CAPACITY_CREATE_DISK_POOL", "UNCONFIGURED_CAPACITY_CREATE_DISK_POOL_MNEMONIC",
                             "createDiskPool", m_DiskPoolActionHandler );
        }
        if ( m_IsFlashReadCacheSupported )
        {
            m_ItemCreateFlashCache = addMenuItem("UNCONFIGURED_CAPACITY_CREATE_FLASH_CACHE",
                    "UNCONFIGURED_CAPACITY_CREATE_FLASH_CACHE_MNEMONIC",
                    "createPhysicalFlashCache", m_FlashCacheActionHandler);
        } 
    }

    protected void enableDisableMenuItems()
    {
        // Each state handler recomputes its bit set from the current selection before any bit is
        // read. Reading first would enable items for a stale selection.
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        m_SystemStateHandler.updateBitSet( selectionEvent );

        m_VolumeGroupStateHandler.updateBitSet( selectionEvent );
        m_DiskPoolStateHandler.updateBitSet( selectionEvent );
        m_FlashCacheStateHandler.updateBitSet(selectionEvent);

        // Each item is enabled from one fixed bit index of its own area's handler. The disk pool
        // and flash cache items are only touched under the same flags that created them.
        m_ItemViewComponents.setEnabled( m_SystemStateHandler.getBit( 38 ) );
        m_ItemCreateVolumeGroup.setEnabled( m_VolumeGroupStateHandler.getBit( 20 ) );
        if (m_IsDiskPoolsSupported)
        {
            m_ItemCreateDiskPool.setEnabled( m_DiskPoolStateHandler.getBit( 0 ) );
        }
        if ( m_IsFlashReadCacheSupported )
        {
            m_ItemCreateFlashCache.setEnabled(m_FlashCacheStateHandler
                    .getBit(12));
        }
    }

}
