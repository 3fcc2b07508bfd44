/*
 * Builds the menu for unconfigured capacity: a view-components item, a separator and a
 * create-volume-group item, plus create-disk-pool and create-flash-cache items that exist only
 * when product capability 62 and feature 47 are supported. The constructor stores the facade and
 * handler registry and sets both flags before calling initMenus. Handlers are looked up by class
 * from MenuHandlers, and each item is bound to an action handler and a command string.
 * enableDisableMenuItems refreshes every state handler from the current selection and enables each
 * item from one bit.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;

import javax.swing.JMenuItem;

public class UnconfiguredCapacityMenu extends BaseMenu
{
    private StorageArrayFacade m_SAFacade;
    /**
     * Supplies the action and state handlers by class, and the current selection event.
     */
    private MenuHandlers m_MenuHandlers;

    private AbstractActionMenuHandler m_SystemActionHandler;
    private AbstractActionMenuHandler m_VolumeGroupActionHandler;
    private AbstractActionMenuHandler m_DiskPoolActionHandler;
    private AbstractActionMenuHandler m_FlashCacheActionHandler;

    private AbstractEnableDisableLogic m_SystemStateHandler;
    private AbstractEnableDisableLogic m_VolumeGroupStateHandler;
    private AbstractEnableDisableLogic m_DiskPoolStateHandler;
    private AbstractEnableDisableLogic m_FlashCacheStateHandler;

    private JMenuItem m_ItemViewComponents;
    private JMenuItem m_ItemCreateVolumeGroup;
    private JMenuItem m_ItemCreateDiskPool;
    private JMenuItem m_ItemCreateFlashCache;

    /* Should we turn ON the Flash read cache menu? */
    private boolean m_IsFlashReadCacheSupported = false;

    /* Should we turn ON disk pool related menus? */
    private boolean m_IsDiskPoolsSupported;


    /**
     * Constructor for the Unconfigured Capacity Menu.
     */
    public UnconfiguredCapacityMenu(StorageArrayFacade theStorageArrayFacade,
            ActionHandlerRedirector theActionHandlerRedirector,
            MenuHandlers theHandlers)
    {
        super(theActionHandlerRedirector);
        m_SAFacade = theStorageArrayFacade;
        m_MenuHandlers = theHandlers;

        // Uses isFeatureSupported for feature 47, which is a different call from the
        // isFeatureEnabled check the configure dialog uses for its flash cache option.
        m_IsFlashReadCacheSupported =
            VolumeUtils.isFeatureSupported(m_SAFacade.getStorageArrayInfo(),
                    47);

        m_IsDiskPoolsSupported = m_SAFacade.getStorageArrayInfo().isProductCapabilitySupported(62);

        // Both flags are set before this call, so any menu building it triggers sees them.
        initMenus();
    }

    /**
     * Gets the localized string for the given key.
     */
    protected String getString(String theKey)
    {
        return Resource.getString(theKey);
    }

    /**
     * Gets the mnemonic char for the given key.
     */
    protected char getChar(String theKey)
    {
        return Resource.getChar(theKey);
    }

    protected void initializeMenuHandlers()
    {
        // Action handlers must be fetched before createMenuItems passes them to addMenuItem, and
        // state handlers must be fetched before enableDisableMenuItems reads them.
        m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
        m_VolumeGroupActionHandler = m_MenuHandlers.getActionHandler(VolumeGroupMenuHandler.class);
        m_DiskPoolActionHandler = m_MenuHandlers.getActionHandler(DiskPoolMenuHandler.class);
        m_FlashCacheActionHandler = m_MenuHandlers.getActionHandler(FlashCacheMenuHandler.class);

        m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
        m_VolumeGroupStateHandler = m_MenuHandlers.getStateHandler(VolumeGroupEnableDisableLogic.class);
        m_DiskPoolStateHandler = m_MenuHandlers.getStateHandler(DiskPoolEnableDisableLogic.class);
        m_FlashCacheStateHandler = m_MenuHandlers.getStateHandler(FlashCacheEnableDisableLogic.class);
    }

    protected void createMenuItems()
    {
        // addMenuItem takes a label key, a mnemonic key, a command string and the handler that
        // receives the command.
        m_ItemViewComponents = addMenuItem(
            "UNCONFIGURED_CAPACITY_COMPONENTS",
            "UNCONFIGURED_CAPACITY_COMPONENTS_MNEMONIC",
            "viewUnconfiguredComponents", m_SystemActionHandler);

        this.addSeparator();

        m_ItemCreateVolumeGroup = addMenuItem(
            "UNCONFIGURED_CAPACITY_CREATE_VOLUME_GROUP",
            "UNCONFIGURED_CAPACITY_CREATE_VOLUME_GROUP_MNEMONIC",
            "createVolumeGroup", m_VolumeGroupActionHandler);

        // When unsupported, this item is never created and its field stays null;
        // enableDisableMenuItems checks the same flag before touching it.
        if (m_IsDiskPoolsSupported) {
            m_ItemCreateDiskPool = addMenuItem(
                "UNCONFIGURED_CAPACITY_CREATE_DISK_POOL",
                "UNCONFIGURED_CAPACITY_CREATE_DISK_POOL_MNEMONIC",
                "createDiskPool", m_DiskPoolActionHandler);
        }

        if (m_IsFlashReadCacheSupported) {
            m_ItemCreateFlashCache = addMenuItem(
                "UNCONFIGURED_CAPACITY_CREATE_FLASH_CACHE",
                "UNCONFIGURED_CAPACITY_CREATE_FLASH_CACHE_MNEMONIC",
                "createPhysicalFlashCache", m_FlashCacheActionHandler);
        }
    }

    protected void enableDisableMenuItems()
    {
        // Each call refreshes all four bit sets from the current selection before any bit is read,
        // so item states follow the latest selection.
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();

        m_SystemStateHandler.updateBitSet(event);
        m_VolumeGroupStateHandler.updateBitSet(event);
        m_DiskPoolStateHandler.updateBitSet(event);
        m_FlashCacheStateHandler.updateBitSet(event);

        // Each item reads one fixed bit from its own state handler's refreshed bit set.
        m_ItemViewComponents.setEnabled(m_SystemStateHandler.getBit(38));
        m_ItemCreateVolumeGroup.setEnabled(m_VolumeGroupStateHandler.getBit(20));
        // Guarded by the same flag as creation, so the null field is never dereferenced.
        if (m_IsDiskPoolsSupported) {
            m_ItemCreateDiskPool.setEnabled(m_DiskPoolStateHandler.getBit(0));
        }
        // Like the disk pool item, this item exists only when its flag is true.
        if (m_IsFlashReadCacheSupported) {
            m_ItemCreateFlashCache.setEnabled(m_FlashCacheStateHandler.getBit(12));
        }
    }

}
