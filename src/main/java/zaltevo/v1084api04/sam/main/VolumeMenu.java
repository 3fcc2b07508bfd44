/*
 * Builds the Swing Volume menu of the storage array manager, either as a top-level menu or as a
 * popup, and keeps its items enabled and visible to match the current selection. The constructor
 * reads array feature flags and then calls initMenus. That path needs the handler fields from
 * initializeMenuHandlers to be set before createMenuItems registers items against them. On each
 * enableDisableMenuItems call, the selection event refreshes four state handlers' bit sets. The
 * per-submenu update methods then read numbered bits, array feature checks and the selected
 * volume's details to set item state. Items guarded by a feature flag exist only when that flag
 * held at construction.
 */
package zaltevo.v1084api04.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1084api04.factory.VariationFactory;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.GlobalFeatureState;
import zaltevo.v1084api04.symbol.SegmentSizeTransition;

import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * The Menu definition for the <code>Volume</code> menu.
 */
public class VolumeMenu extends BaseMenu
{
    /**
     * Segment sizes are built as multiples of 1024, e.g. 64 * 1024 = 65536. updateSegmentSizeMenu
     * compares them directly with volume.getSegmentSize() and the array's supported-size list, so
     * those values must be in the same unit.
     */
    private static final int ONE_KILOBYTE = 1024;
    private static final int SEGMENT_SIZE_4KB = 4 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_8KB = 8 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_16KB = 16 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_32KB = 32 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_64KB = 64 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_128KB = 128 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_256KB = 256 * ONE_KILOBYTE;
    private static final int SEGMENT_SIZE_512KB = 512 * ONE_KILOBYTE;

    /**
     * Source of StorageArrayInfo. It is queried again on every update, so feature checks reflect
     * the array's current state rather than its state at construction.
     */
    private StorageArrayFacade m_SAFacade;
    /**
     * Supplies both the action handlers and state handlers by class, and the SelectionEvent that
     * every update pass reads.
     */
    private MenuHandlers m_MenuHandlers;
    /**
     * Decides whether the menu is a popup and whether the RVM mirror submenu is built. It is fixed
     * for the life of the menu.
     */
    private MenuType m_MenuType;

    /**
     * Action handlers are looked up once in initializeMenuHandlers. They must be non-null before
     * createMenuItems runs, because each item is registered against one of them by method name.
     */
    private AbstractActionMenuHandler m_VolumeActionHandler;
    private AbstractActionMenuHandler m_MirrorPairMenuHandler;
    private AbstractActionMenuHandler m_PITViewMenuHandler;
    private AbstractActionMenuHandler m_PiTActionHandler;
    private AbstractActionMenuHandler m_PiTGroupActionHandler;

    /**
     * State handlers hold a bit set recomputed from the selection event. Each menu item is enabled
     * from a fixed bit index into one of them.
     */
    private AbstractEnableDisableLogic m_VolumeStateHandler;
    private AbstractEnableDisableLogic m_PiTStateHandler;
    private AbstractEnableDisableLogic m_PiTGroupStateHandler;
    private AbstractEnableDisableLogic m_PiTVolumeStateHandler;

    /**
     * Created only for the top-level menu, so it stays null in either popup type, and every access
     * is guarded by isPopupMenu().
     */
    private JMenuItem m_ItemCreate;
    private JMenuItem m_ItemPhysicalComponents;
    private JMenuItem m_ItemIncreaseCapacity;
    /**
     * Always created, but shown only while array feature 58 is enabled (checked with
     * isFeatureEnabled, unlike the isFeatureActive checks used elsewhere for 58).
     */
    private JMenuItem m_ItemIncreaseProvisionedCapacity;

    /**
     * Exists only for MenuType.RVM_POPUP; its own enableDisableMenuItems is chained from this
     * menu's update.
     */
    private RVMMenu m_MenuRvmMirror;

    /**
     * The submenu and its two items are created only when Flash Cache support was detected at
     * construction; otherwise all three stay null.
     */
    private BaseMenu m_MenuFlashCache;
    private JMenuItem m_ItemFlashCacheEnable;
    private JMenuItem m_ItemFlashCacheDisable;

    private BaseMenu m_MenuCreate;
    /**
     * Null in popups, like m_ItemCreate, because it only follows the Create Volume item.
     */
    private JSeparator m_SeparatorCreateVolume;
    /**
     * Separators inside the Create submenu are tracked so updateCreateMenu can hide whichever one
     * would end up last with nothing visible after it.
     */
    private JMenuItem m_ItemCreateVolumeCopy;
    private JSeparator m_SeparatorCreateVolumeCopy;
    private JMenuItem m_ItemCreateSnapshotImage;
    private JMenuItem m_ItemCreateSnapshotSchedule;
    private JMenuItem m_ItemCreateSnapshotGroup;
    private JMenuItem m_ItemCreateSnapshotVolume;
    /**
     * Although grouped with the Create fields, these two items and Convert Legacy Snapshot are
     * added to the main menu, not the Create submenu.
     */
    private JMenuItem m_ItemAddToConsistencyGroup;
    private JMenuItem m_ItemRemoveFromConsistencyGroup;
    private JSeparator m_SeparatorConsistencyGroupSection;
    private JMenuItem m_ItemCreateLegacySnapshot;
    private JMenuItem m_ItemConvertLegacySnapshot;
    private JSeparator m_SeparatorLegacySnapshotSection;
    private JMenuItem m_ItemCreateAsyncMirror;
    /**
     * Created only when m_IsRVMSupported held at construction; updateCreateMenu checks the same
     * flag before touching it.
     */
    private JMenuItem m_ItemCreateSyncMirror;
    /**
     * Main-menu separator after the Flash Cache slot. It is always created but shown only when the
     * Flash Cache submenu exists.
     */
    private JSeparator m_SeparatorFlashCache;
    /**
     * Main-menu separator after the consistency-group and legacy-conversion items, shown only
     * while the snapshot image feature is active.
     */
    private JSeparator m_SeparatorConsistencyGroup;

    private BaseMenu m_MenuChange;
    private JMenuItem m_ItemModificationPriority;
    private JMenuItem m_ItemCacheSettings;
    private JMenuItem m_ItemMediaScanSettings;
    private JMenuItem m_ItemPreReadRedundancyCheck;
    private BaseMenu m_MenuOwnership;
    /**
     * The two slot items share m_GroupControllerSlot, so selecting the current owner in
     * updateOwnershipMenu deselects the other.
     */
    private JRadioButtonMenuItem m_ItemControllerSlotA;
    private JRadioButtonMenuItem m_ItemControllerSlotB;
    private ButtonGroup m_GroupControllerSlot;
    private BaseMenu m_MenuSegmentSize;
    /**
     * The eight items are added to m_MenuSegmentSize in ascending size order.
     * updateSegmentSizeMenu relies on that order, since it treats index - 1 and index + 1 as the
     * next smaller and next larger size.
     */
    private SegmentSizeMenuItem m_ItemSegmentSize4KB;
    private SegmentSizeMenuItem m_ItemSegmentSize8KB;
    private SegmentSizeMenuItem m_ItemSegmentSize16KB;
    private SegmentSizeMenuItem m_ItemSegmentSize32KB;
    private SegmentSizeMenuItem m_ItemSegmentSize64KB;
    private SegmentSizeMenuItem m_ItemSegmentSize128KB;
    private SegmentSizeMenuItem m_ItemSegmentSize256KB;
    private SegmentSizeMenuItem m_ItemSegmentSize512KB;
    private ButtonGroup m_GroupSegmentSize;
    private JMenuItem m_ItemDelete;
    private JMenuItem m_ItemRename;
    private BaseMenu m_MenuAdvanced;
    /**
     * Null unless data protection was supported at construction.
     */
    private JMenuItem m_ItemDisableDataAssurance;
    private JMenuItem m_ItemInitialize;
    private JMenuItem m_ItemPlaceOnline;
    private JMenuItem m_ItemRedistribute;
    private JMenuItem m_ItemChangeThinRepositorySettings;
    private JSeparator m_SeparatorViewThinExpansionHistory;
    private JMenuItem m_ItemViewThinExpansionHistory;
    /**
     * Feature flags captured once in the constructor. They decide which optional items are
     * created, and later updates check the same flags so they never dereference items that were
     * not built.
     */
    private boolean m_IsFlashCacheSupported;
    private boolean m_IsRVMSupported;
    private boolean m_IsDataProtectionSupported;
    private boolean m_IsDataRetentionSupported;

    /**
     * MenuType indicates the type of Menu controlled by this action instance.
     */
    public enum MenuType
    { TOP_LEVEL, VOLUME_POPUP, RVM_POPUP };

    /**
     * Creates a <code>VolumeMenu</code> object.
     *
     * @param    saFacade the Storage Array facade enclosing this menu
     * @param   actionHandlerRedirector The redirector for this menu's components
     * @param menuHandlers The Menu Handler container for this menu
     * @param menuType The type of the menu represented by this instance
     */
    public VolumeMenu(StorageArrayFacade saFacade,
                      ActionHandlerRedirector actionHandlerRedirector, MenuHandlers menuHandlers,
                      MenuType menuType)
    {
        // Title and mnemonic come from the resource bundle before any subclass state is set.
        super(actionHandlerRedirector, Resource.getString("VOLUME_MENU"),
              Resource.getChar("VOLUME_MENU_MNEMONIC"));

        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        m_MenuType = menuType;

        // Determine availability of Flash Cache feature
        m_IsFlashCacheSupported =
        VolumeUtils.isFeatureSupported(m_SAFacade.getStorageArrayInfo(), 47);

        // RVM is supported unless VariationFactory.isMercuryManager() is true. In that case, the
        // array must also pass SamUtilities.isFalconheadController for it to be supported.
        m_IsRVMSupported = (!VariationFactory.isMercuryManager()
                            || SamUtilities.isFalconheadController(m_SAFacade.getStorageArrayInfo()));

        // Data protection counts as supported when the global NO_T10PI_SUPPORT flag is off.
        m_IsDataProtectionSupported =
                !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT);

        m_IsDataRetentionSupported =
                GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);

        // Popup mode must be set before initMenus, because createCreationMenu consults
        // isPopupMenu() to decide whether to build Create Volume.
        if(m_MenuType == MenuType.VOLUME_POPUP || m_MenuType == MenuType.RVM_POPUP)
        {
            setIsPopup();
            setPopupMenu(this);
        }

        // Builds the menu with the flags above already set. The creation methods read them to skip
        // unsupported items.
        initMenus();
    }

    /**
     * getString
     * <BR>
     * Returns the resource string associated with the specified key.
     *
     * @param   key - the key for which to retrieve the string resource
     */
    protected String getString(String key)
    {
        // Resolves resource keys through this package's Resource class.
        return Resource.getString(key);
    }

    /**
     * getChar
     * <BR>
     * Returns the resource character associated with the specified key.
     *
     * @param   key - the key for which to retrieve the character resource
     */
    protected char getChar(String key)
    {
        // Same lookup as getString, returning the mnemonic character for a key.
        return Resource.getChar(key);
    }

    /**
     * initializeMenuHandlers
     * <BR>
     * Initializes the menu handlers used by the menu
     */
    protected void initializeMenuHandlers()
    {
        // Each handler is fetched by its class from the shared container. Several menu items route
        // to handlers other than VolumeMenuHandler, such as the snapshot and mirror ones.
        m_VolumeActionHandler =
        m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);

        m_MirrorPairMenuHandler =
        m_MenuHandlers.getActionHandler(AsyncMirrorPairMenuHandler.class);

        m_PiTActionHandler =
        m_MenuHandlers.getActionHandler(PITMenuHandler.class);

        m_PiTGroupActionHandler =
        m_MenuHandlers.getActionHandler(PITGroupMenuHandler.class);

        m_PITViewMenuHandler =
        m_MenuHandlers.getActionHandler(PITViewMenuHandler.class);

        // The four state handlers fetched here are exactly those whose bit sets
        // enableDisableMenuItems refreshes before reading any bit.
        m_VolumeStateHandler =
        m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);

        m_PiTStateHandler =
        m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);

        m_PiTGroupStateHandler =
        m_MenuHandlers.getStateHandler(PITGroupEnableDisableLogic.class);

        m_PiTVolumeStateHandler =
        m_MenuHandlers.getStateHandler(PITViewEnableDisableLogic.class);

    }

    /**
     * createMenuItems
     * <BR>
     * Creates and initializes all menu items for the menu.
     */
    protected void createMenuItems()
    {
        // create copy services items
        createCreationMenu();

        // Separators added with addSeparator are never hidden. Those that may need hiding are kept
        // from addMenuSeparator.
        addSeparator();

        m_ItemIncreaseCapacity =
        addMenuItem("VOLUME_INCREASE_CAPACITY",
                    "VOLUME_INCREASE_CAPACITY_MNEMONIC",
                    "increaseCapacity", m_VolumeActionHandler);

        m_ItemIncreaseProvisionedCapacity =
        addMenuItem("VOLUME_INCREASE_PROVISIONED_CAPACITY",
        	    "VOLUME_INCREASE_PROVISIONED_CAPACITY_MNEMONIC",
        	    "increaseProvisionedCapacity", m_VolumeActionHandler);

        addSeparator();

        // Only the RVM popup gets the nested mirror submenu; the final argument passed true marks
        // it as nested in this popup.
        if(m_MenuType == MenuType.RVM_POPUP)
        {
            m_MenuRvmMirror = new RVMMenu(getActionHandlerRedirector(), m_MenuHandlers, true);

            add(m_MenuRvmMirror);

            addSeparator();
        }

        // May add nothing when Flash Cache is unsupported. The following separator is still added
        // and is later hidden through the flag returned by updateFlashCacheMenu.
        createFlashCacheMenu();
        m_SeparatorFlashCache = addMenuSeparator();

        createChangeMenu();

        addSeparator();

        m_ItemAddToConsistencyGroup =
        addMenuItem("VOLUME_ADD_TO_CONSISTENCY_GROUP",
                    "VOLUME_ADD_TO_CONSISTENCY_GROUP_MNEMONIC",
                    "addToConstistencyGroup", m_VolumeActionHandler);

        m_ItemRemoveFromConsistencyGroup =
        addMenuItem("VOLUME_REMOVE_FROM_CONSISTENCY_GROUP",
                    "VOLUME_REMOVE_FROM_CONSISTENCY_GROUP_MNEMONIC",
                    "removeFromConsistencyGroup", m_VolumeActionHandler);

        m_ItemConvertLegacySnapshot =
        addMenuItem("VOLUME_CONVERT_LEGACY_SNAPSHOT",
                    "VOLUME_CONVERT_LEGACY_SNAPSHOT_MNEMONIC",
                    "convertSnapshotToPITGroup", m_VolumeActionHandler);

        // Kept in a field because updateCreateMenu shows it only while snapshot images are active,
        // alongside the consistency-group items above it.
        m_SeparatorConsistencyGroup = addMenuSeparator();

        m_ItemPhysicalComponents =
        addMenuItem("VOLUME_PHYSICAL_COMPONENTS",
                    "VOLUME_PHYSICAL_COMPONENTS_MNEMONIC",
                    "viewPhysicalComponents", m_VolumeActionHandler);

        addSeparator();

        m_ItemRename = addMenuItem("VOLUME_RENAME", "VOLUME_RENAME_MNEMONIC",
                                   "renameVolume", m_VolumeActionHandler);
        m_ItemDelete = addMenuItem("VOLUME_DELETE", "VOLUME_DELETE_MNEMONIC",
                                   "deleteVolume", m_VolumeActionHandler);

        addSeparator();

        createAdvancedMenu();
    }

    /**
     * enableDisableMenuItems
     * <BR>
     * Evaluates which menu items should be enabled or disabled based on some
     * business logic and sets the enabled state of the menu items
     * appropriately.
     */
    protected void enableDisableMenuItems()
    {
        boolean visible;
        // get all menu state handlers
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        // All four bit sets are refreshed first, because later steps, such as updateCreateMenu,
        // read bits from the snapshot handlers as well as the volume handler.
        m_VolumeStateHandler.updateBitSet(selectionEvent);
        m_PiTStateHandler.updateBitSet(selectionEvent);
        m_PiTGroupStateHandler.updateBitSet(selectionEvent);
        m_PiTVolumeStateHandler.updateBitSet(selectionEvent);

        // Create Volume applies only to top-level menu
        if(!isPopupMenu())
        {
            // Guarded because m_ItemCreate is null in popup menus.
            m_ItemCreate.setEnabled(m_VolumeStateHandler.getBit(0));
        }

        m_ItemPhysicalComponents.setEnabled(m_VolumeStateHandler.getBit(1));
        m_ItemIncreaseCapacity.setEnabled(m_VolumeStateHandler.getBit(2));
        // Feature 58 decides visibility; the enabled state is only updated while the item is
        // shown.
        if (VolumeUtils.isFeatureEnabled(m_SAFacade.getStorageArrayInfo(), 58))
        {
        	m_ItemIncreaseProvisionedCapacity.setVisible(true);
        	m_ItemIncreaseProvisionedCapacity.setEnabled(m_VolumeStateHandler.getBit(3));
        }
        else
        {
        	m_ItemIncreaseProvisionedCapacity.setVisible(false);
        }

        if (m_MenuType == MenuType.RVM_POPUP)
        {
            m_MenuRvmMirror.enableDisableMenuItems();
        }

        // The returned flag drives the separator that follows the Flash Cache submenu: false when
        // the submenu was never built, true otherwise.
        visible = updateFlashCacheMenu();

        updateCreateMenu();

        // Applied after updateCreateMenu, which also sets the visibility of other separators.
        m_SeparatorFlashCache.setVisible(visible);

        updateChangeMenu();

        if (m_IsDataRetentionSupported)
        {
            // With data retention on, Delete is shown only when a selection exists and its volume
            // type code is 1. Without data retention, visibility is never changed here and keeps
            // whatever it had.
            m_ItemDelete.setVisible((selectionEvent != null) && (selectionEvent.getSelectedVolumeType() != null) &&
                                    (selectionEvent.getSelectedVolumeType().getType() == 1));
        }

        // Enabled state is set regardless of visibility, so a hidden Delete item may still be
        // marked enabled.
        m_ItemDelete.setEnabled(m_VolumeStateHandler.getBit(39));
        m_ItemRename.setEnabled(m_VolumeStateHandler.getBit(40));

        updateAdvancedMenu();
    }

    /**
     * Builds the Flash Cache submenu with enable and disable items, but only when support was
     * detected; otherwise the three fields stay null.
     */
    private void createFlashCacheMenu()
    {
        if (!m_IsFlashCacheSupported)
        {
            return;
        }

        m_MenuFlashCache =
            addBaseSubMenu("VOLUME_FLASH_CACHE", "VOLUME_FLASH_CACHE_MNEMONIC", this);

        m_ItemFlashCacheEnable =
        addSubMenuItem(m_MenuFlashCache, "VOLUME_FLASH_CACHE_ENABLE",
                       "VOLUME_FLASH_CACHE_ENABLE_MNEMONIC",
                       "enableFlashCache", m_VolumeActionHandler);

        m_ItemFlashCacheDisable =
        addSubMenuItem(m_MenuFlashCache, "VOLUME_FLASH_CACHE_DISABLE",
                       "VOLUME_FLASH_CACHE_DISABLE_MNEMONIC",
                       "disableFlashCache", m_VolumeActionHandler);
    }

    /**
     * Returns whether the Flash Cache submenu exists. When it does, each item is enabled from its
     * own volume state bit (61 and 62).
     */
    private boolean updateFlashCacheMenu()
    {
        if (!m_IsFlashCacheSupported)
        {
            return false;
        }

        // Both items may be enabled at once; each follows its own bit independently.
        m_ItemFlashCacheEnable.setEnabled(m_VolumeStateHandler.getBit(61));
        m_ItemFlashCacheDisable.setEnabled(m_VolumeStateHandler.getBit(62));

        return true;
    }

    /**
     * Builds the Copy Services submenu in sections separated by tracked separators: Create Volume
     * (top-level only), volume copy, snapshot images, legacy snapshot, and mirrors. The order
     * matters to updateCreateMenu's trailing-separator logic.
     */
    private void createCreationMenu()
    {
        m_MenuCreate =
        addBaseSubMenu("VOLUME_COPY_SERVICES",
                       "VOLUME_COPY_SERVICES_MNEMONIC", this);

        // Create Volume applies only to top-level menu
        if(!isPopupMenu())
        {
            m_ItemCreate =
            addSubMenuItem(m_MenuCreate, "VOLUME_CREATE",
                           "VOLUME_CREATE_MNEMONIC", "createVolume",
                           m_VolumeActionHandler);

            // Added only with Create Volume, so this separator is null in popups.
            m_SeparatorCreateVolume = m_MenuCreate.addMenuSeparator();
        }

        m_ItemCreateVolumeCopy =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_VOLUME_COPY",
                       "VOLUME_CREATE_VOLUME_COPY_MNEMONIC",
                       "createVolumeCopy", m_VolumeActionHandler);
        m_SeparatorCreateVolumeCopy = m_MenuCreate.addMenuSeparator();

        // The snapshot items route to three different handlers: images to the PiT handler, groups
        // to the PiT group handler, and snapshot volumes to the PiT view handler.
        m_ItemCreateSnapshotImage =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_SNAPSHOT_IMAGE",
                       "VOLUME_CREATE_SNAPSHOT_IMAGE_MNEMONIC",
                        "createPiTImage", m_PiTActionHandler);

        m_ItemCreateSnapshotSchedule =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_SNAPSHOT_SCHEDULE",
                       "VOLUME_CREATE_SNAPSHOT_SCHEDULE_MNEMONIC",
                       "createPITScheduleWizard", m_VolumeActionHandler);

        m_ItemCreateSnapshotGroup =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_SNAPSHOT_GROUP",
                       "VOLUME_CREATE_SNAPSHOT_GROUP_MNEMONIC",
                        "createPiTGroup", m_PiTGroupActionHandler);

        m_ItemCreateSnapshotVolume =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_SNAPSHOT_VOLUME",
                       "VOLUME_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                        "createPiTVolume", m_PITViewMenuHandler);

        m_SeparatorConsistencyGroupSection = m_MenuCreate.addMenuSeparator();

        m_ItemCreateLegacySnapshot =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_LEGACY_SNAPSHOT",
                    "VOLUME_CREATE_LEGACY_SNAPSHOT_MNEMONIC",
                    "createSnapshot", m_VolumeActionHandler);

        m_SeparatorLegacySnapshotSection = m_MenuCreate.addMenuSeparator();

        m_ItemCreateAsyncMirror =
        addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_ASYNC_MIRROR",
                       "VOLUME_CREATE_ASYNC_MIRROR_MNEMONIC",
                       "createPrimaryMember", m_MirrorPairMenuHandler);
        // The synchronous mirror item is the last one built, and only when RVM is supported.
        if ( m_IsRVMSupported )
        {
            m_ItemCreateSyncMirror =
            addSubMenuItem(m_MenuCreate, "VOLUME_CREATE_SYNC_MIRROR",
                     "VOLUME_CREATE_SYNC_MIRROR_MNEMONIC",
                     "createMirror", m_VolumeActionHandler);
        }
    }

    /**
     * Shows each Create section only while its array feature is active, and enables visible items
     * from state bits. It then hides the last visible separator if nothing visible follows it.
     */
    private boolean updateCreateMenu()
    {
        boolean visible;
        // Tracks the separator of the most recently shown section. A later visible mirror item
        // resets it to null, since the separator then has items below it.
        JSeparator visibleSeparator = null;

        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        // Feature 5 governs the volume copy section. The feature numbers below are passed straight
        // to the array feature checks.
        visible =
        VolumeUtils.isFeatureActive(saInfo, 5);
        boolean snapshotImageFeatureVisible =
        PiTUtils.isPITFeatureActive(saInfo);

        boolean legacySnapshotFeatureVisible =
        VolumeUtils.isFeatureActive(saInfo, 4);

        boolean asyncMirrorFeatureVisible =
        VolumeUtils.isFeatureActive(saInfo, 50);

        boolean mirroringFeatureVisible =
        VolumeUtils.isFeatureActive(saInfo, 6);

        m_MenuCreate.setVisible(true);

        // Create Volume applies only to top-level menu
        if(!isPopupMenu())
        {
            // Shown unconditionally here and only hidden again if it turns out to be trailing.
            m_SeparatorCreateVolume.setVisible(true);

            visibleSeparator = m_SeparatorCreateVolume;
        }

        m_ItemCreateVolumeCopy.setVisible(visible);
        m_SeparatorCreateVolumeCopy.setVisible(visible);

        // This main-menu separator belongs with the consistency-group items outside the submenu,
        // so it follows the snapshot image feature.
        m_SeparatorConsistencyGroup.setVisible(snapshotImageFeatureVisible);

        if (visible)
        {
            // Enabled state is updated only while the item is visible; a hidden item keeps its
            // last state.
            m_ItemCreateVolumeCopy.setEnabled(m_VolumeStateHandler.getBit(21));

            visibleSeparator = m_SeparatorCreateVolumeCopy;
        }

        m_ItemCreateSnapshotImage.setVisible(snapshotImageFeatureVisible);
        m_ItemCreateSnapshotSchedule.setVisible(snapshotImageFeatureVisible);
        m_ItemCreateSnapshotGroup.setVisible(snapshotImageFeatureVisible);
        m_ItemCreateSnapshotVolume.setVisible(snapshotImageFeatureVisible);
        // The two consistency-group items live in the main menu but share the snapshot image
        // condition with the submenu items.
        m_ItemAddToConsistencyGroup.setVisible(snapshotImageFeatureVisible);
        m_ItemRemoveFromConsistencyGroup.setVisible(snapshotImageFeatureVisible);
        m_SeparatorConsistencyGroupSection.setVisible(snapshotImageFeatureVisible);

        // Each snapshot item reads a different handler: bit 0 of the PiT, PiT group and PiT view
        // handlers, and bits 63 to 65 of the volume handler.
        if (snapshotImageFeatureVisible)
        {
            m_ItemCreateSnapshotImage.setEnabled(m_PiTStateHandler.getBit(0));
            m_ItemCreateSnapshotSchedule.setEnabled(m_VolumeStateHandler.getBit(63));
            m_ItemCreateSnapshotGroup.setEnabled(m_PiTGroupStateHandler.getBit(0));
            m_ItemCreateSnapshotVolume.setEnabled(m_PiTVolumeStateHandler.getBit(0));

            m_ItemAddToConsistencyGroup.setEnabled(m_VolumeStateHandler.getBit(64));
            m_ItemRemoveFromConsistencyGroup.setEnabled(m_VolumeStateHandler.getBit(65));

            visibleSeparator = m_SeparatorConsistencyGroupSection;
        }

        m_ItemCreateLegacySnapshot.setVisible(legacySnapshotFeatureVisible);
        // Conversion needs both features, since it turns a legacy snapshot into a snapshot-image
        // group.
        m_ItemConvertLegacySnapshot.setVisible(legacySnapshotFeatureVisible
                                               && snapshotImageFeatureVisible);
        m_SeparatorLegacySnapshotSection.setVisible(legacySnapshotFeatureVisible);

        if (legacySnapshotFeatureVisible)
        {
            m_ItemCreateLegacySnapshot.setEnabled(m_VolumeStateHandler.getBit(35));

            if(snapshotImageFeatureVisible)
            {
                m_ItemConvertLegacySnapshot.setEnabled(m_VolumeStateHandler.getBit(38));
            }

            visibleSeparator = m_SeparatorLegacySnapshotSection;
        }

        // Shows or hides the async mirror item by feature 50; the sync mirror item below is only
        // touched when it exists.
        m_ItemCreateAsyncMirror.setVisible(asyncMirrorFeatureVisible);

        if (asyncMirrorFeatureVisible)
        {
            m_ItemCreateAsyncMirror.setEnabled(m_VolumeStateHandler.getBit(66));

            // A visible mirror item follows every earlier separator, so no separator is trailing
            // any more.
            visibleSeparator = null;
        }

        if ( m_IsRVMSupported )
        {
            m_ItemCreateSyncMirror.setVisible(mirroringFeatureVisible);

            if (mirroringFeatureVisible)
            {
                m_ItemCreateSyncMirror.setEnabled(m_VolumeStateHandler.getBit(24));

                visibleSeparator = null;
            }
        }

        // Hide a separator left trailing at the end of the menu
        if(visibleSeparator != null)
        {
            visibleSeparator.setVisible(false);
        }

        // Update pop-up menu
        if (isPopupMenu())
        {
            // Only the popup form asks the submenu to re-evaluate its own enabled state after its
            // items change.
            m_MenuCreate.checkEnabled();
        }

        // Always returns true; the caller does not use the result.
        return true;
    }

    /**
     * Builds the Change submenu. It holds settings items, an Ownership submenu with two radio slot
     * items, a Segment Size submenu with eight radio size items, and the thin repository item.
     */
    private void createChangeMenu()
    {
        m_MenuChange =
        addBaseSubMenu("VOLUME_CHANGE", "VOLUME_CHANGE_MNEMONIC", this);

        m_ItemModificationPriority =
        addSubMenuItem(m_MenuChange, "VOLUME_MODIFICATION_PRIORITY",
                       "VOLUME_MODIFICATION_PRIORITY_MNEMONIC",
                       "changeModificationPriority", m_VolumeActionHandler);

        m_ItemCacheSettings =
        addSubMenuItem(m_MenuChange, "VOLUME_CACHE_SETTINGS",
                       "VOLUME_CACHE_SETTINGS_MNEMONIC",
                       "changeCacheSettings", m_VolumeActionHandler);

        m_ItemMediaScanSettings =
        addSubMenuItem(m_MenuChange, "VOLUME_MEDIA_SCAN_SETTINGS",
                       "VOLUME_MEDIA_SCAN_SETTINGS_MNEMONIC",
                       "changeMediaScanSettings", m_VolumeActionHandler);

        m_ItemPreReadRedundancyCheck =
        addSubMenuItem(m_MenuChange, "VOLUME_PREREAD_REDUNDANCY_CHECK",
                       "VOLUME_PREREAD_REDUNDANCY_CHECK_MNEMONIC",
                       "changePrereadRedundancy", m_VolumeActionHandler);

        m_MenuOwnership = m_MenuChange.addBaseSubMenu("VOLUME_CHANGE_OWNERSHIP",
                                                              "VOLUME_CHANGE_OWNERSHIP_MNEMONIC",
                                                              this);

        // Slot names come from ControllerInfo for slots 1 and 2. Each item's mnemonic is the first
        // character of its slot name, not a resource mnemonic.
        String slotName =
            ControllerInfo.getControllerSlotName(1);

        m_ItemControllerSlotA =
            addRadioSubMenuItemWithText(m_MenuOwnership,
                MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"), slotName),
                slotName.charAt(0), "changeOwnershipToA",
                m_VolumeActionHandler);

        slotName =
            ControllerInfo.getControllerSlotName(2);

        m_ItemControllerSlotB =
            addRadioSubMenuItemWithText(m_MenuOwnership,
                MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"), slotName),
                slotName.charAt(0), "changeOwnershipToB",
                m_VolumeActionHandler);

        // The ButtonGroup makes the two ownership items mutually exclusive.
        m_GroupControllerSlot = new ButtonGroup();

        m_GroupControllerSlot.add(m_ItemControllerSlotA);
        m_GroupControllerSlot.add(m_ItemControllerSlotB);

        m_MenuSegmentSize =
        m_MenuChange.addBaseSubMenu("VOLUME_SEGMENT_SIZE",
                                    "VOLUME_SEGMENT_SIZE_MNEMONIC", this);

        m_ItemSegmentSize4KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_4KB,
                               "VOLUME_SEGMENT_SIZE_4KB",
                               "VOLUME_SEGMENT_SIZE_4KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize8KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_8KB,
                               "VOLUME_SEGMENT_SIZE_8KB",
                               "VOLUME_SEGMENT_SIZE_8KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize16KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_16KB,
                               "VOLUME_SEGMENT_SIZE_16KB",
                               "VOLUME_SEGMENT_SIZE_16KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize32KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_32KB,
                               "VOLUME_SEGMENT_SIZE_32KB",
                               "VOLUME_SEGMENT_SIZE_32KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize64KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_64KB,
                               "VOLUME_SEGMENT_SIZE_64KB",
                               "VOLUME_SEGMENT_SIZE_64KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize128KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_128KB,
                               "VOLUME_SEGMENT_SIZE_128KB",
                               "VOLUME_SEGMENT_SIZE_128KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize256KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_256KB,
                               "VOLUME_SEGMENT_SIZE_256KB",
                               "VOLUME_SEGMENT_SIZE_256KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        m_ItemSegmentSize512KB =
        addSegmentSizeMenuItem(m_MenuSegmentSize, SEGMENT_SIZE_512KB,
                               "VOLUME_SEGMENT_SIZE_512KB",
                               "VOLUME_SEGMENT_SIZE_512KB_MNEMONIC",
                               "changeSegmentSize", m_VolumeActionHandler);

        // Grouping makes setSelected on one size item clear the others, which
        // updateSegmentSizeMenu relies on when marking the current size.
        m_GroupSegmentSize = new ButtonGroup();

        m_GroupSegmentSize.add(m_ItemSegmentSize4KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize8KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize16KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize32KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize64KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize128KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize256KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize512KB);

        m_ItemChangeThinRepositorySettings =
            addSubMenuItem(m_MenuChange, "VOLUME_CHANGE_THIN_REPOSITORY_SETTINGS",
    		               "VOLUME_CHANGE_THIN_REPOSITORY_SETTINGS_MNEMONIC",
                               "changeThinRepositorySettings", m_VolumeActionHandler);
    }

    /**
     * Sets each Change item from its volume state bit, then lets updateOwnershipMenu and
     * updateSegmentSizeMenu override those defaults using the selected volume. The bits must be
     * applied first, or the overrides would be overwritten.
     */
    private void updateChangeMenu()
    {
        m_ItemModificationPriority.setEnabled(m_VolumeStateHandler.getBit(5));

        m_ItemCacheSettings.setEnabled(m_VolumeStateHandler.getBit(6));

        m_ItemMediaScanSettings.setEnabled(m_VolumeStateHandler.getBit(7));

        m_ItemPreReadRedundancyCheck.setEnabled(m_VolumeStateHandler.getBit(48));
        m_MenuOwnership.setEnabled(m_VolumeStateHandler.getBit(8));
        // Bits 9 and 10 are only starting values; updateOwnershipMenu may change the enabled state
        // of the current owner's item.
        m_ItemControllerSlotA.setEnabled(m_VolumeStateHandler.getBit(9));
        m_ItemControllerSlotB.setEnabled(m_VolumeStateHandler.getBit(10));

        updateOwnershipMenu();

        m_MenuSegmentSize.setEnabled(m_VolumeStateHandler.getBit(11));
        // The 4KB item reads bit 4 while the others use bits 12 to 18, so the indices are not a
        // simple run.
        m_ItemSegmentSize4KB.setEnabled(m_VolumeStateHandler.getBit(4));
        m_ItemSegmentSize8KB.setEnabled(m_VolumeStateHandler.getBit(12));
        m_ItemSegmentSize16KB.setEnabled(m_VolumeStateHandler.getBit(13));
        m_ItemSegmentSize32KB.setEnabled(m_VolumeStateHandler.getBit(14));
        m_ItemSegmentSize64KB.setEnabled(m_VolumeStateHandler.getBit(15));
        m_ItemSegmentSize128KB.setEnabled(m_VolumeStateHandler.getBit(16));
        m_ItemSegmentSize256KB.setEnabled(m_VolumeStateHandler.getBit(17));
        m_ItemSegmentSize512KB.setEnabled(m_VolumeStateHandler.getBit(18));

        // Can disable the whole submenu even though bit 11 enabled it above. It can also enable
        // neighbor sizes that their own bits left disabled.
        updateSegmentSizeMenu();

        // The thin repository item follows feature 58 and is only updated while shown.
        if (VolumeUtils.isFeatureActive(m_SAFacade.getStorageArrayInfo(), 58))
        {
            m_ItemChangeThinRepositorySettings.setVisible(true);
            m_ItemChangeThinRepositorySettings.setEnabled(m_VolumeStateHandler.getBit(70));
        }
        else
        {
            m_ItemChangeThinRepositorySettings.setVisible(false);
        }
    }

    /**
     * Builds the Advanced submenu: optional Disable Data Assurance, Initialize, Place Online,
     * Redistribute, and the thin expansion history item behind a tracked separator.
     */
    private void createAdvancedMenu()
    {
        m_MenuAdvanced =
        addBaseSubMenu("VOLUME_ADVANCED", "VOLUME_ADVANCED_MNEMONIC", this);

        // Created only when data protection was supported at construction; updateAdvancedMenu
        // checks the same flag.
        if (m_IsDataProtectionSupported)
        {
            m_ItemDisableDataAssurance =
                addSubMenuItem(m_MenuAdvanced, "VOLUME_DISABLE_DATA_ASSURANCE",
                               "VOLUME_DISABLE_DATA_ASSURANCE_MNEMONIC", "disableProtection",
                               m_VolumeActionHandler);
        }

        m_ItemInitialize =
        addSubMenuItem(m_MenuAdvanced, "VOLUME_INITIALIZE",
                       "VOLUME_INITIALIZE_MNEMONIC",
                       "startFormatVolume", m_VolumeActionHandler);

        m_MenuAdvanced.addSeparator();

        m_ItemPlaceOnline =
        addSubMenuItem(m_MenuAdvanced, "VOLUME_PLACE_ONLINE",
                       "VOLUME_PLACE_ONLINE_MNEMONIC",
                       "placeVolumesOnline", m_VolumeActionHandler);

        m_ItemRedistribute =
        addSubMenuItem(m_MenuAdvanced, "VOLUME_REDISTRIBUTE",
                       "VOLUME_REDISTRIBUTE_MNEMONIC",
                       "startRedistributeVolumes", m_VolumeActionHandler);

        // Kept so the separator can be hidden together with the history item when feature 58 is
        // inactive, leaving no trailing separator.
        m_SeparatorViewThinExpansionHistory = m_MenuAdvanced.addMenuSeparator();

        m_ItemViewThinExpansionHistory =
            addSubMenuItem(m_MenuAdvanced, "VOLUME_VIEW_THIN_REPOSITORY_EXPANSION_HISTORY",
    		           "VOLUME_VIEW_THIN_REPOSITORY_EXPANSION_HISTORY_MNEMONIC", "viewThinExpansionHistory",
                               m_VolumeActionHandler);
    }

    /**
     * Enables Advanced items from volume state bits 41 to 43 and 49. It shows or hides the thin
     * history section as a unit by feature 58.
     */
    private void updateAdvancedMenu()
    {
        if (m_IsDataProtectionSupported)
        {
            m_ItemDisableDataAssurance.setEnabled(m_VolumeStateHandler.getBit(49));
        }

        m_ItemInitialize.setEnabled(m_VolumeStateHandler.getBit(43));

        m_ItemPlaceOnline.setEnabled(m_VolumeStateHandler.getBit(41));

        m_ItemRedistribute.setEnabled(m_VolumeStateHandler.getBit(42));

        if (VolumeUtils.isFeatureActive(m_SAFacade.getStorageArrayInfo(), 58))
        {
            m_SeparatorViewThinExpansionHistory.setVisible(true);
            m_ItemViewThinExpansionHistory.setVisible(true);
            m_ItemViewThinExpansionHistory.setEnabled(m_VolumeStateHandler.getBit(71));
        }
        else
        {
            m_SeparatorViewThinExpansionHistory.setVisible(false);
            m_ItemViewThinExpansionHistory.setVisible(false);
        }
    }

    /**
     * Resets both slot labels, then, for a qualifying single volume, marks the preferred slot's
     * label and selects the current owner. The current owner stays enabled only when it differs
     * from the preferred slot.
     */
    private void updateOwnershipMenu()
    {
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
        VolumeRole volumeRole = selectionEvent.getSelectedVolumeRole();
        VolumeType volumeType = selectionEvent.getSelectedVolumeType();
        int selectionType = selectionEvent.getSelectionType();

        // Texts are reset on every pass because an earlier selection may have left a
        // preferred-slot label on either item.
        m_ItemControllerSlotA.setText(
            MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"),
                                 ControllerInfo.getControllerSlotName(1)));

        m_ItemControllerSlotB.setText(
            MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"),
                                 ControllerInfo.getControllerSlotName(2)));

        // Applies only when the selection type is 1 and the volume type code is 0, and the volume
        // holds none of roles 7, 2 or 1. Other selections keep the plain labels and the
        // bit-derived enabled state.
        if (selectionType == 1
            && volumeType.getType() == 0
            && !volumeRole.hasRole(7)
            && !volumeRole.hasRole(2)
            && !volumeRole.hasRole(1))
        {
            VolumeInfo volume = selectionEvent.getVolume();

            if(volume == null)
            {
                // Labels have already been reset, so returning here leaves plain text with the
                // enabled state from the state bits.
                return; // nothing to handle right now
            }

            // Slot 1 maps to item A and slot 2 to item B. Any other slot number changes no label.
            int preferredController = volume.getPreferredManagerInfo().getPhysicalLocation().getSlot();

            // Mark the preferred controller in its item text
            if(preferredController == 1)
            {
                m_ItemControllerSlotA.setText(
                    MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_PREFERRED_SLOT"),
                                         volume.getPreferredManagerInfo().getControllerSlotName()));
            }
            else if(preferredController == 2)
            {
                m_ItemControllerSlotB.setText(
                    MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_PREFERRED_SLOT"),
                                         volume.getPreferredManagerInfo().getControllerSlotName()));
            }

            // Example: preferred slot 1 and current slot 2 gives A the preferred label, and B
            // selected and enabled because 2 != 1. If current and preferred are both 1, A is
            // selected but disabled.
            int controller = volume.getCurrentManagerInfo().getPhysicalLocation().getSlot();

            // Select the current owner; it stays enabled only when it is not the preferred one
            if(controller == 1)
            {
                m_ItemControllerSlotA.setSelected(true);
                m_ItemControllerSlotA.setEnabled(controller != preferredController);
            }
            else if(controller == 2)
            {
                m_ItemControllerSlotB.setSelected(true);
                m_ItemControllerSlotB.setEnabled(controller != preferredController);
            }
        }
    }

    /**
     * Creates a radio item carrying its segment size and registers it with the redirector under
     * the given handler method name, then adds it to the submenu. All eight size items share one
     * method name, so the stored size is what tells them apart.
     */
    private SegmentSizeMenuItem addSegmentSizeMenuItem(BaseMenu menu,
                                                       int segmentSize, String textResource,
                                                       String mnemonicResource,
                                                       String eventHandlerName,
                                                       AbstractActionMenuHandler actionMenuHandler)
    {
        SegmentSizeMenuItem menuItem =
        new SegmentSizeMenuItem(Resource.getString(textResource), Resource.getChar(mnemonicResource),
                                segmentSize);

        getActionHandlerRedirector().registerMenuItemHandler(menuItem, actionMenuHandler, eventHandlerName);

        menu.add(menuItem);

        return menuItem;
    }

    /**
     * Shows only the array's standard segment sizes and selects the volume's current size. It
     * enables the adjacent sizes the array's transition rules allow, and disables the whole
     * submenu when no current size was matched or the customization resource says TRUE.
     */
    private void updateSegmentSizeMenu()
    {
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
        VolumeRole volumeRole = selectionEvent.getSelectedVolumeRole();
        VolumeType volumeType = selectionEvent.getSelectedVolumeType();
        int selectionType = selectionEvent.getSelectionType();

        boolean found = false;

        // Same qualifying test as the ownership menu, except role 9 replaces role 1. Other
        // selections leave found false, which disables the submenu below.
        if (selectionType == 1
            && volumeType.getType() == 0
            && !volumeRole.hasRole(7)
            && !volumeRole.hasRole(2)
            && !volumeRole.hasRole(9))
        {
            VolumeInfo volume = selectionEvent.getVolume();

            if (volume == null)
            {
                return;
            }

            final StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
            // Only the first n_std_segs entries of this array are treated as standard sizes.
            final int[] supportedSegmentSizes =
                saInfo.getFeatureParameters().getSupportedSegSizes();

            final int n_std_segs =
		        saInfo.getFeatureParameters().getNumStandardSegSizes();

            final SegmentSizeTransition[] segTransitions =
                saInfo.getFeatureParameters().getSegTransitions();

            boolean canTransitionUp = false;
            boolean canTransitionDown = false;
            // Transition values 1 and 2 set the two flags; any other value is ignored. An empty
            // array leaves both false, so no neighbors get enabled.
            for(int i = 0; i < segTransitions.length; ++i)
            {
                if(segTransitions[i].getValue() == 1)
                {
                    canTransitionUp = true;
                }
                else if(segTransitions[i].getValue() == 2)
                {
                    canTransitionDown = true;
                }
            }

            int segmentSize = volume.getSegmentSize();

	        //
	        // Turn on the visible bit for all standard segment sizes
	        // supported.
	        //
	        for (int index = 0; index < m_MenuSegmentSize.getItemCount(); ++index)
            {
		        final SegmentSizeMenuItem item=
                    (SegmentSizeMenuItem) m_MenuSegmentSize.getItem(index);

		        for(int segIx = 0;
		            segIx < n_std_segs;
		            segIx++)
                {
		            // An item is shown when its size matches one of the standard sizes. It is
		            // hidden only after the last standard entry also fails to match. With
		            // n_std_segs of 0 the loop never runs and visibility is left unchanged.
		            if (item.getSegmentSize() ==
		                supportedSegmentSizes[segIx])
                    {
			            item.setVisible(true);

		                break;
		            }
		            else if (segIx == n_std_segs-1)
                    {
			            item.setVisible(false);
		            }
	            }

                // Getting 'selected' item
                if ( !found && item.getSegmentSize() == segmentSize )
                {
                    item.setSelected(true);
                    found = true;

                    // Volumes with this role keep only their current segment size
		            if (volumeRole.hasRole(6))
                    {
                        // For role 6 the current size is selected but no neighbor is enabled,
                        // leaving only the per-size bits in effect.
                        continue;
                    }

                    // Enable the preceding (smaller) segment size menu item
                    if (canTransitionUp && index > 0)
                    {
                        final JMenuItem menuItem =
                            m_MenuSegmentSize.getItem(index-1);

                        // Enabling here overrides any earlier disabled state from the per-size
                        // bits, but it does not change visibility. A neighbor that is not a
                        // standard size stays hidden.
                        menuItem.setEnabled(true);
                    }

                    // Enable the following (bigger) segment size menu item
                    if ( canTransitionDown && index < (m_MenuSegmentSize.getItemCount()-1) )
                    {
                        final JMenuItem menuItem =
                            m_MenuSegmentSize.getItem(index+1);

                        menuItem.setEnabled(true);
                    }
                }
            }
        }

        // Read on every pass; a value of TRUE in any case disables the whole submenu even when a
        // size was found.
        final String apolloClientCustomerString =
            Resource.getString("CUSTOMIZED_APOLLO_CLIENT");

        if( (!found)
            || apolloClientCustomerString.equalsIgnoreCase("TRUE"))
        {
            // It's possible for no selection to be made - if
            // volume doesn't support standard segment sizes for example.
            // Disable segment size menu in such case
            m_MenuSegmentSize.setEnabled(false);
        }

    } //updateSegmentSizeMenu
}
