/*
 * Builds the Swing Volume menu used on the main menu bar and in the volume and mirror popups, and
 * refreshes which of its items are shown and enabled for the current selection. The constructor
 * reads feature flags and calls initMenus. The overridden delegates then fetch the action and
 * state handlers from MenuHandlers and lay out the items and submenus, registering each one with a
 * handler method name through the redirector. On each enableDisableMenuItems call, the selection
 * event is pushed into four enable/disable state handlers. Their numbered bits then set each
 * item's enablement, while feature checks on the storage array info decide visibility. Items that
 * exist only for some menu types or supported features stay null otherwise, and the update code
 * repeats the test that guarded their creation.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeRole;
import zaltevo.v1153api1.sam.jal.VolumeType;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.GlobalFeatureState;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.SegmentSizeTransition;

import java.text.MessageFormat;

import javax.swing.ButtonGroup;
import javax.swing.JMenuItem;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JSeparator;

/**
 * The Volume menu for the main menu bar and the popup menus.
 *
 */
public class VolumeMenu extends BaseMenu
{
    /**
     * One kilobyte in bytes; the segment size constants below are written out as byte counts in
     * the same unit.
     */
    private final static int ONE_KILOBYTE = 1024;

    /**
     * Segment sizes in bytes, each double the one before: 4KB is 4 × 1024 = 4096 and 512KB is 512
     * × 1024 = 524288. updateSegmentSizeMenu compares the stored item sizes with the array's
     * supported sizes and the volume's size, so these values must stay in bytes.
     */
    private final static int SEGMENT_SIZE_4KB = 4096;
    private final static int SEGMENT_SIZE_8KB = 8192;
    private final static int SEGMENT_SIZE_16KB = 16384;
    private final static int SEGMENT_SIZE_32KB = 32768;
    private final static int SEGMENT_SIZE_64KB = 65536;
    private final static int SEGMENT_SIZE_128KB = 131072;
    private final static int SEGMENT_SIZE_256KB = 262144;
    private final static int SEGMENT_SIZE_512KB = 524288;

    // Defines the position and identity of the menu
    public enum MenuType
    {
        /**
         * Menu bar form; it is the only type the constructor does not mark as a popup.
         */
        TOP_LEVEL,
        /**
         * Popup form for volumes; the constructor marks it as a popup, so Copy Services is built
         * without Create Volume.
         */
        VOLUME_POPUP,
        /**
         * Popup form that also gets the RVMMenu mirror submenu, which createMenuItems builds and
         * enableDisableMenuItems refreshes.
         */
        RVM_POPUP
    }

    // DATA MEMBERS
    private StorageArrayFacade m_SAFacade;
    /**
     * Supplies the action handlers, the state handlers and the selection event that every update
     * reads.
     */
    private MenuHandlers m_MenuHandlers;
    /**
     * Fixed at construction; it decides popup status and whether m_MenuRvmMirror is created.
     */
    private MenuType m_MenuType;

    // Action handlers
    private AbstractActionMenuHandler m_VolumeActionHandler;
    /**
     * Each item is registered with one of these handlers plus a method name. Most items go to the
     * volume handler, while snapshot image, snapshot group, snapshot volume and async mirror
     * creation go to the other four.
     */
    private AbstractActionMenuHandler m_MirrorPairMenuHandler;
    private AbstractActionMenuHandler m_PITViewMenuHandler;
    private AbstractActionMenuHandler m_PiTActionHandler;
    private AbstractActionMenuHandler m_PiTGroupActionHandler;

    // State handlers
    private AbstractEnableDisableLogic m_VolumeStateHandler;
    /**
     * Sources of the enablement bits; each is refreshed from the selection event before any bit is
     * read, and a bit number only has meaning within its own handler.
     */
    private AbstractEnableDisableLogic m_PiTStateHandler;
    private AbstractEnableDisableLogic m_PiTGroupStateHandler;
    private AbstractEnableDisableLogic m_PiTVolumeStateHandler;

    // Menu items and submenus
    private JMenuItem m_ItemCreate;
    private JMenuItem m_ItemPhysicalComponents;
    private JMenuItem m_ItemIncreaseCapacity;
    /**
     * Shown only while feature 58 is enabled on the array; every update hides it otherwise.
     */
    private JMenuItem m_ItemIncreaseProvisionedCapacity;

    /**
     * Created only for RVM_POPUP and null in the other two menu types.
     */
    private RVMMenu m_MenuRvmMirror;

    /**
     * The Flash Cache submenu and its two items exist only when feature 47 was supported at
     * construction; otherwise they stay null.
     */
    private BaseMenu m_MenuFlashCache;
    private JMenuItem m_ItemFlashCacheEnable;
    private JMenuItem m_ItemFlashCacheDisable;

    private BaseMenu m_MenuCreate;
    /**
     * Present only in the non-popup menu, where it follows Create Volume; null in popups.
     */
    private JSeparator m_SeparatorCreateVolume;
    private JMenuItem m_ItemCreateVolumeCopy;
    /**
     * Section separators inside Copy Services. updateCreateMenu shows each one with its section
     * and hides whichever one ends up last, so the submenu does not end on a separator.
     */
    private JSeparator m_SeparatorCreateVolumeCopy;
    private JMenuItem m_ItemCreateSnapshotImage;
    private JMenuItem m_ItemCreateSnapshotSchedule;
    private JMenuItem m_ItemCreateSnapshotGroup;
    private JMenuItem m_ItemCreateSnapshotVolume;
    private JMenuItem m_ItemAddToConsistencyGroup;
    private JMenuItem m_ItemRemoveFromConsistencyGroup;
    private JSeparator m_SeparatorConsistencyGroupSection;
    private JMenuItem m_ItemCreateLegacySnapshot;
    private JMenuItem m_ItemConvertLegacySnapshot;
    private JSeparator m_SeparatorLegacySnapshotSection;
    private JMenuItem m_ItemCreateAsyncMirror;
    private JMenuItem m_ItemCreateSyncMirror;

    /**
     * Top-level separator after the Flash Cache submenu; it is hidden whenever that submenu is not
     * supported.
     */
    private JSeparator m_SeparatorFlashCache;

    /**
     * Top-level separator after the consistency group and convert items; its visibility follows
     * the snapshot images feature.
     */
    private JSeparator m_SeparatorConsistencyGroup;

    private BaseMenu m_MenuChange;
    private JMenuItem m_ItemModificationPriority;
    private JMenuItem m_ItemCacheSettings;
    private JMenuItem m_ItemMediaScanSettings;
    private JMenuItem m_ItemPreReadRedundancyCheck;
    private BaseMenu m_MenuOwnership;
    /**
     * Ownership radio items for controller slots 1 and 2. They are grouped, so at most one is
     * selected.
     */
    private JRadioButtonMenuItem m_ItemControllerSlotA;
    private JRadioButtonMenuItem m_ItemControllerSlotB;
    private ButtonGroup m_GroupControllerSlot;
    private BaseMenu m_MenuSegmentSize;
    /**
     * One radio item per segment size; the order in which createChangeMenu adds them, not the
     * order of these fields, is what updateSegmentSizeMenu relies on.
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
    private JMenuItem m_ItemDisableDataAssurance;
    private JMenuItem m_ItemInitialize;
    private JMenuItem m_ItemPlaceOnline;
    private JMenuItem m_ItemRedistribute;
    private JMenuItem m_ItemChangeThinRepositorySettings;
    /**
     * Hidden together with the expansion history item so that Advanced does not end on a
     * separator.
     */
    private JSeparator m_SeparatorViewThinExpansionHistory;
    private JMenuItem m_ItemViewThinExpansionHistory;

    /**
     * Read once in the constructor, so later changes to array support or to the global flags
     * neither add nor remove items.
     */
    private boolean m_IsFlashCacheSupported;
    private boolean m_IsDataProtectionSupported;
    private boolean m_IsDataRetentionSupported;

    /**
     * Create the menu.
     *
     * @param saFacade The storage array facade object.
     * @param redirector The action handler redirector to register the menu and item with.
     * @param menuHandlers The object that provides access to the menu handlers and menu logic.
     * @param menuType TOP_LEVEL, VOLUME_POPUP, or RVM_POPUP
     */
    public VolumeMenu(StorageArrayFacade saFacade,
                      ActionHandlerRedirector redirector,
                      MenuHandlers menuHandlers,
                      MenuType menuType)
    {
        // The title and mnemonic come from the same Resource bundle that getString and getChar
        // use.
        super(redirector, Resource.getString("VOLUME_MENU"), Resource.getChar("VOLUME_MENU_MNEMONIC"));
        m_SAFacade = saFacade;
        m_MenuHandlers = menuHandlers;
        m_MenuType = menuType;

        // Set before initMenus because createFlashCacheMenu reads it to decide whether to build
        // the submenu; feature 47 is asked of the array info only here.
        m_IsFlashCacheSupported = VolumeUtils.isFeatureSupported(m_SAFacade.getStorageArrayInfo(), 47);

        // Data assurance is supported unless the T10 PI support is globally turned off
        m_IsDataProtectionSupported = !GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.NO_T10PI_SUPPORT);

        // Determine if the data retention feature has been turned on
        m_IsDataRetentionSupported = GlobalFeatureState.getFeatureStateBool(GlobalFeatureState.DATA_RETENTION);

        // If this is a popup menu, set the attribute as such
        if ((m_MenuType == MenuType.VOLUME_POPUP) ||
            (m_MenuType == MenuType.RVM_POPUP))
        {
            // Must happen before initMenus, because createCreationMenu tests isPopupMenu to decide
            // whether Create Volume and its separator exist.
            setIsPopup();
            setPopupMenu(this);
        }

        // Builds the menu through the overridden delegates below; the fields above are assigned
        // first because those delegates read them.
        initMenus();
    } // VolumeMenu

    /**
     * Return the requested string resource for main window menu item.
     *
     * @param key The string resource to obtain.
     *
     * @return The string value for key.
     */
    @Override
    protected String getString(String key)
    {
        // The key-based helpers inherited from BaseMenu resolve their labels and mnemonics through
        // these two overrides against this package's Resource bundle.
        return Resource.getString(key);
    } // getString

    /**
     * Return the requested character resource for main window menu item.
     *
     * @param key The character string resource to obtain.
     *
     * @return The character value for key.
     */
    @Override
    protected char getChar(String key)
    {
        return Resource.getChar(key);
    } // getChar

    /**
     * Delegate in which the action and state handlers are to be initialized.
     */
    @Override
    protected void initializeMenuHandlers()
    {
        // Get the action handlers
        m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
        // Handlers are looked up by class. createMenuItems passes these fields to each item
        // registration, so they need to be set before it runs.
        m_MirrorPairMenuHandler = m_MenuHandlers.getActionHandler(AsyncMirrorPairMenuHandler.class);
        m_PiTActionHandler = m_MenuHandlers.getActionHandler(PITMenuHandler.class);
        m_PiTGroupActionHandler = m_MenuHandlers.getActionHandler(PITGroupMenuHandler.class);
        m_PITViewMenuHandler = m_MenuHandlers.getActionHandler(PITViewMenuHandler.class);

        // Get the state handlers
        m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
        // The state handlers are read only in enableDisableMenuItems and its helpers, after
        // updateBitSet has given them the current selection.
        m_PiTStateHandler = m_MenuHandlers.getStateHandler(PITEnableDisableLogic.class);
        m_PiTGroupStateHandler = m_MenuHandlers.getStateHandler(PITGroupEnableDisableLogic.class);
        m_PiTVolumeStateHandler = m_MenuHandlers.getStateHandler(PITViewEnableDisableLogic.class);
    } // initializeMenuHandlers

    /**
     * Delegate in which the menu and menu items are to be created.
     */
    @Override
    protected void createMenuItems()
    {
        // Create the Copy Services submenu (for both the top level menu and popup menu)
        createCreationMenu();

        // Top-level order: Copy Services, the capacity items, the optional mirror submenu, Flash
        // Cache, Change, the consistency group and convert items, physical components, rename and
        // delete, then Advanced.
        addSeparator();

        m_ItemIncreaseCapacity = addMenuItem("VOLUME_INCREASE_CAPACITY",
                                             "VOLUME_INCREASE_CAPACITY_MNEMONIC",
                                             "increaseCapacity",
                                             m_VolumeActionHandler);

        // Always created; enableDisableMenuItems hides it unless feature 58 is enabled.
        m_ItemIncreaseProvisionedCapacity = addMenuItem("VOLUME_INCREASE_PROVISIONED_CAPACITY",
                                                        "VOLUME_INCREASE_PROVISIONED_CAPACITY_MNEMONIC",
                                                        "increaseProvisionedCapacity",
                                                        m_VolumeActionHandler);

        addSeparator();

        // Only the mirror popup gets an RVMMenu, built with the same redirector and handlers as
        // this menu.
        if (m_MenuType == MenuType.RVM_POPUP){
            m_MenuRvmMirror = new RVMMenu(getActionHandlerRedirector(), m_MenuHandlers, true);
            add(m_MenuRvmMirror);
            addSeparator();
        }

        // Create the Flash Cache submenu
        createFlashCacheMenu();

        // Kept as a field, unlike the plain separators, so its visibility can follow the Flash
        // Cache submenu. It is added even when that submenu was not created, and it is then hidden
        // on every update.
        m_SeparatorFlashCache = addMenuSeparator();

        // Create the Change submenu
        createChangeMenu();

        addSeparator();

        // These three items sit on the top-level menu, yet updateCreateMenu shows or hides them
        // with the snapshot image section. Convert also needs the legacy snapshot feature.
        m_ItemAddToConsistencyGroup = addMenuItem("VOLUME_ADD_TO_CONSISTENCY_GROUP",
                                                  "VOLUME_ADD_TO_CONSISTENCY_GROUP_MNEMONIC",
                                                  "addToConstistencyGroup",
                                                  m_VolumeActionHandler);

        m_ItemRemoveFromConsistencyGroup = addMenuItem("VOLUME_REMOVE_FROM_CONSISTENCY_GROUP",
                                                       "VOLUME_REMOVE_FROM_CONSISTENCY_GROUP_MNEMONIC",
                                                       "removeFromConsistencyGroup",
                                                       m_VolumeActionHandler);

        m_ItemConvertLegacySnapshot = addMenuItem("VOLUME_CONVERT_LEGACY_SNAPSHOT",
                                                  "VOLUME_CONVERT_LEGACY_SNAPSHOT_MNEMONIC",
                                                  "convertSnapshotToPITGroup",
                                                  m_VolumeActionHandler);

        // Kept so updateCreateMenu can hide it along with the snapshot image section.
        m_SeparatorConsistencyGroup = addMenuSeparator();

        m_ItemPhysicalComponents = addMenuItem("VOLUME_PHYSICAL_COMPONENTS",
                                               "VOLUME_PHYSICAL_COMPONENTS_MNEMONIC",
                                               "viewPhysicalComponents",
                                               m_VolumeActionHandler);

        addSeparator();

        m_ItemRename = addMenuItem("VOLUME_RENAME",
                                   "VOLUME_RENAME_MNEMONIC",
                                   "renameVolume",
                                   m_VolumeActionHandler);

        m_ItemDelete = addMenuItem("VOLUME_DELETE",
                                   "VOLUME_DELETE_MNEMONIC",
                                   "deleteVolume",
                                   m_VolumeActionHandler);

        addSeparator();

        // Advanced is the last submenu; its separators and visibility are handled in
        // updateAdvancedMenu.
        createAdvancedMenu();
    } // createMenuItems

    /**
     * Delegate in which the menu and menu items are to be enabled or disabled.
     */
    @Override
    protected void enableDisableMenuItems()
    {
        // The ownership and segment size helpers fetch this same event again through
        // getSelectionEvent rather than taking it as a parameter.
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();

        // Update the state handlers
        m_VolumeStateHandler.updateBitSet(selectionEvent);
        // Every handler has to be refreshed before any getBit call below; otherwise items would
        // reflect the previous selection.
        m_PiTStateHandler.updateBitSet(selectionEvent);
        m_PiTGroupStateHandler.updateBitSet(selectionEvent);
        m_PiTVolumeStateHandler.updateBitSet(selectionEvent);

        // Now update the visibility and enablement of the JMenuItems
        if (!isPopupMenu())
        {
            // m_ItemCreate exists only outside popups, so it is skipped for both popup types.
            m_ItemCreate.setEnabled(m_VolumeStateHandler.getBit(0));
        } // if

        m_ItemPhysicalComponents.setEnabled(m_VolumeStateHandler.getBit(1));
        m_ItemIncreaseCapacity.setEnabled(m_VolumeStateHandler.getBit(2));

        // Visibility is set both ways on every call because the same menu instance is reused
        // across selections and across changes to array features.
        if (VolumeUtils.isFeatureEnabled(m_SAFacade.getStorageArrayInfo(), 58))
        {
            m_ItemIncreaseProvisionedCapacity.setVisible(true);
            m_ItemIncreaseProvisionedCapacity.setEnabled(m_VolumeStateHandler.getBit(3));
        } // if
        else
        {
            m_ItemIncreaseProvisionedCapacity.setVisible(false);
        } // else

        if (m_MenuType == MenuType.RVM_POPUP)
        {
            // The mirror submenu refreshes its own items; this field is non-null only for
            // RVM_POPUP.
            m_MenuRvmMirror.enableDisableMenuItems();
        }

        // Update the Flash Cache submenu
        boolean flashCacheMenuIsVisible = updateFlashCacheMenu();

        // Besides its own submenu, this sets the visibility of the snapshot-related top-level
        // items and their separator, which createMenuItems placed outside Copy Services.
        updateCreateMenu();

        // False when Flash Cache is unsupported, so the separator after that missing submenu is
        // hidden and no double gap remains.
        m_SeparatorFlashCache.setVisible(flashCacheMenuIsVisible);

        // Also refreshes the ownership and segment size submenus, which read the selection event
        // directly and can override bits set here.
        updateChangeMenu();

        // With data retention on, Delete is shown only for a selected volume type of 1, and a null
        // event or null type hides it. With data retention off, this call leaves its visibility
        // alone.
        if (m_IsDataRetentionSupported)
        {
            // Only show the volume deletion menu item for the selected volume type 1
            m_ItemDelete.setVisible(selectionEvent != null
                                    && selectionEvent.getSelectedVolumeType() != null
                                    && selectionEvent.getSelectedVolumeType().getType() == 1);
        } // if

        // Enablement is applied whether or not the item is visible, from bits 39 and 40 of the
        // volume handler.
        m_ItemDelete.setEnabled(m_VolumeStateHandler.getBit(39));
        m_ItemRename.setEnabled(m_VolumeStateHandler.getBit(40));

        updateAdvancedMenu();
    } // enableDisableMenuItems

    /**
     * Create the Flash Cache submenu.
     */
    private void createFlashCacheMenu()
    {
        // Do not create the menu if feature is not supported
        if (!m_IsFlashCacheSupported)
        {
            // Leaves the submenu and both items null; updateFlashCacheMenu checks the same flag
            // before touching them.
            return;
        } // if

        // Create the Flash Cache submenu
        m_MenuFlashCache = addBaseSubMenu("VOLUME_FLASH_CACHE", "VOLUME_FLASH_CACHE_MNEMONIC", this);

        // Create the submenu items
        m_ItemFlashCacheEnable = addSubMenuItem(m_MenuFlashCache,
                                                "VOLUME_FLASH_CACHE_ENABLE",
                                                "VOLUME_FLASH_CACHE_ENABLE_MNEMONIC",
                                                "enableFlashCache",
                                                m_VolumeActionHandler);

        m_ItemFlashCacheDisable = addSubMenuItem(m_MenuFlashCache,
                                                 "VOLUME_FLASH_CACHE_DISABLE",
                                                 "VOLUME_FLASH_CACHE_DISABLE_MNEMONIC",
                                                 "disableFlashCache",
                                                 m_VolumeActionHandler);
    } // createFlashCacheMenu

    /**
     * Update the Flash Cache Menu.
     *
     * @return True if the menu should be visible.  False otherwise.
     */
    private boolean updateFlashCacheMenu()
    {
        // Do not update if feature is not supported
        if (!m_IsFlashCacheSupported)
        {
            return false;
        } // if

        // Enable and disable take separate bits, 58 and 59, so both can be on or off together; the
        // submenu's checkEnabled call comes after both are set.
        m_ItemFlashCacheEnable.setEnabled(m_VolumeStateHandler.getBit(58));
        m_ItemFlashCacheDisable.setEnabled(m_VolumeStateHandler.getBit(59));
        m_MenuFlashCache.checkEnabled();

        // True tells enableDisableMenuItems to show the separator that follows this submenu.
        return true;
    } // updateFlashCacheMenu

    /**
     * Create the Copy Services submenu.
     */
    private void createCreationMenu()
    {
        // Create the Copy Services submenu (for both the top level menu and popup menu)
        m_MenuCreate = addBaseSubMenu("VOLUME_COPY_SERVICES", "VOLUME_COPY_SERVICES_MNEMONIC", this);

        // Create Volume and the separator after it exist only outside popups; updateCreateMenu
        // repeats this test before touching either.
        if (!isPopupMenu())
        {
            m_ItemCreate = addSubMenuItem(m_MenuCreate,
                                          "VOLUME_CREATE",
                                          "VOLUME_CREATE_MNEMONIC",
                                          "createVolume",
                                          m_VolumeActionHandler);

            m_SeparatorCreateVolume = m_MenuCreate.addMenuSeparator();
        } // if

        // Items are grouped by section: volume copy, snapshot images, legacy snapshots, then
        // mirroring. Each separator closes the section above it.
        m_ItemCreateVolumeCopy = addSubMenuItem(m_MenuCreate,
                                                "VOLUME_CREATE_VOLUME_COPY",
                                                "VOLUME_CREATE_VOLUME_COPY_MNEMONIC",
                                                "createVolumeCopy",
                                                m_VolumeActionHandler);

        m_SeparatorCreateVolumeCopy = m_MenuCreate.addMenuSeparator();

        m_ItemCreateSnapshotImage = addSubMenuItem(m_MenuCreate,
                                                   "VOLUME_CREATE_SNAPSHOT_IMAGE",
                                                   "VOLUME_CREATE_SNAPSHOT_IMAGE_MNEMONIC",
                                                   "createPiTImage",
                                                   m_PiTActionHandler);

        m_ItemCreateSnapshotSchedule = addSubMenuItem(m_MenuCreate,
                                                      "VOLUME_CREATE_SNAPSHOT_SCHEDULE",
                                                      "VOLUME_CREATE_SNAPSHOT_SCHEDULE_MNEMONIC",
                                                      "createPITScheduleWizard",
                                                      m_VolumeActionHandler);

        m_ItemCreateSnapshotGroup = addSubMenuItem(m_MenuCreate,
                                                   "VOLUME_CREATE_SNAPSHOT_GROUP",
                                                   "VOLUME_CREATE_SNAPSHOT_GROUP_MNEMONIC",
                                                   "createPiTGroup",
                                                   m_PiTGroupActionHandler);

        m_ItemCreateSnapshotVolume = addSubMenuItem(m_MenuCreate,
                                                    "VOLUME_CREATE_SNAPSHOT_VOLUME",
                                                    "VOLUME_CREATE_SNAPSHOT_VOLUME_MNEMONIC",
                                                    "createPiTVolume",
                                                    m_PITViewMenuHandler);

        // Closes the snapshot image section; updateCreateMenu shows it only when that section is
        // visible.
        m_SeparatorConsistencyGroupSection = m_MenuCreate.addMenuSeparator();

        // Legacy snapshot menu items
        m_ItemCreateLegacySnapshot = addSubMenuItem(m_MenuCreate,
                                                    "VOLUME_CREATE_LEGACY_SNAPSHOT",
                                                    "VOLUME_CREATE_LEGACY_SNAPSHOT_MNEMONIC",
                                                    "createSnapshot",
                                                    m_VolumeActionHandler);

        m_SeparatorLegacySnapshotSection = m_MenuCreate.addMenuSeparator();

        // Async mirror menu items
        m_ItemCreateAsyncMirror = addSubMenuItem(m_MenuCreate,
                                                 "VOLUME_CREATE_ASYNC_MIRROR",
                                                 "VOLUME_CREATE_ASYNC_MIRROR_MNEMONIC",
                                                 "createPrimaryMember",
                                                 m_MirrorPairMenuHandler);

        // Synchronous mirror menu items
        m_ItemCreateSyncMirror = addSubMenuItem(m_MenuCreate,
                                                "VOLUME_CREATE_SYNC_MIRROR",
                                                "VOLUME_CREATE_SYNC_MIRROR_MNEMONIC",
                                                "createMirror",
                                                m_VolumeActionHandler);
    } // createCreationMenu

    /**
     * Handle the enablement and visibility of the Copy Services menu items.
     */
    private boolean updateCreateMenu()
    {
        // Each section's visibility comes from one array check, made on every update: features 5,
        // 4, 50 and 6, plus the PiT feature check for snapshot images.
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

        boolean isVolumeCopyVisible = VolumeUtils.isFeatureActive(saInfo, 5);
        boolean isSnapshotImagesVisible = PiTUtils.isPITFeatureActive(saInfo);
        boolean isLegacySnapshotVisible = VolumeUtils.isFeatureActive(saInfo, 4);
        boolean isAsyncMirroringVisible = VolumeUtils.isFeatureActive(saInfo, 50);
        boolean isSyncMirroringVisible = VolumeUtils.isFeatureActive(saInfo, 6);

        // Tracks the separator that would otherwise end the menu
        JSeparator lastVisibleSeparator = null;

        // The steps below set lastVisibleSeparator to each separator shown, in menu order, and
        // clear it when a mirror item is shown. Whatever it holds at the end sits at the bottom of
        // the submenu and is hidden.
        m_MenuCreate.setVisible(true);

        if (!isPopupMenu())
        {
            // Outside popups this separator is shown first and becomes the trailing one if no
            // later section is visible.
            m_SeparatorCreateVolume.setVisible(true);
            lastVisibleSeparator = m_SeparatorCreateVolume;
        } // if

        // Show the separators only when the menu items above and below it are visible.
        m_ItemCreateVolumeCopy.setVisible(isVolumeCopyVisible);
        m_SeparatorCreateVolumeCopy.setVisible(isVolumeCopyVisible);

        // Top-level separator, not part of this submenu; it is tied to the snapshot image feature
        // together with the consistency group items.
        m_SeparatorConsistencyGroup.setVisible(isSnapshotImagesVisible);

        // Example, non-popup with only volume copy and snapshot images active: the tracker moves
        // from the Create Volume separator to the volume copy separator to the snapshot section
        // separator, which is then hidden, so the submenu ends at Create Snapshot Volume.
        if (isVolumeCopyVisible)
        {
            m_ItemCreateVolumeCopy.setEnabled(m_VolumeStateHandler.getBit(21));
            lastVisibleSeparator = m_SeparatorCreateVolumeCopy;
        } // if

        // Set the visibility of the remaining items
        m_ItemCreateSnapshotImage.setVisible(isSnapshotImagesVisible);
        m_ItemCreateSnapshotSchedule.setVisible(isSnapshotImagesVisible);
        m_ItemCreateSnapshotGroup.setVisible(isSnapshotImagesVisible);
        m_ItemCreateSnapshotVolume.setVisible(isSnapshotImagesVisible);
        // The top-level consistency group items follow the same feature as the snapshot image
        // items.
        m_ItemAddToConsistencyGroup.setVisible(isSnapshotImagesVisible);
        m_ItemRemoveFromConsistencyGroup.setVisible(isSnapshotImagesVisible);
        m_SeparatorConsistencyGroupSection.setVisible(isSnapshotImagesVisible);

        if (isSnapshotImagesVisible)
        {
            // Bit 0 is read from three different state handlers here, one per snapshot action,
            // while the other three items use volume handler bits.
            m_ItemCreateSnapshotImage.setEnabled(m_PiTStateHandler.getBit(0));
            m_ItemCreateSnapshotSchedule.setEnabled(m_VolumeStateHandler.getBit(60));
            m_ItemCreateSnapshotGroup.setEnabled(m_PiTGroupStateHandler.getBit(0));
            m_ItemCreateSnapshotVolume.setEnabled(m_PiTVolumeStateHandler.getBit(0));
            m_ItemAddToConsistencyGroup.setEnabled(m_VolumeStateHandler.getBit(61));
            m_ItemRemoveFromConsistencyGroup.setEnabled(m_VolumeStateHandler.getBit(62));

            lastVisibleSeparator = m_SeparatorConsistencyGroupSection;
        } // if

        m_ItemCreateLegacySnapshot.setVisible(isLegacySnapshotVisible);
        // Convert is shown only when both legacy snapshots and snapshot images are active, and its
        // enablement is refreshed only in that case.
        m_ItemConvertLegacySnapshot.setVisible(isLegacySnapshotVisible && isSnapshotImagesVisible);
        m_SeparatorLegacySnapshotSection.setVisible(isLegacySnapshotVisible);

        if (isLegacySnapshotVisible)
        {
            m_ItemCreateLegacySnapshot.setEnabled(m_VolumeStateHandler.getBit(35));

            if (isSnapshotImagesVisible)
            {
                m_ItemConvertLegacySnapshot.setEnabled(m_VolumeStateHandler.getBit(38));
            } // if

            lastVisibleSeparator = m_SeparatorLegacySnapshotSection;
        } // if

        m_ItemCreateAsyncMirror.setVisible(isAsyncMirroringVisible);

        if (isAsyncMirroringVisible)
        {
            m_ItemCreateAsyncMirror.setEnabled(m_VolumeStateHandler.getBit(63));
            // A visible mirror item follows every earlier separator, so none of them trails and
            // nothing is hidden at the end.
            lastVisibleSeparator = null;
        } // if

        m_ItemCreateSyncMirror.setVisible(isSyncMirroringVisible);

        if (isSyncMirroringVisible)
        {
            m_ItemCreateSyncMirror.setEnabled(m_VolumeStateHandler.getBit(24));
            lastVisibleSeparator = null;
        } // if

        // Hide a trailing separator when no items follow it
        if (lastVisibleSeparator != null)
        {
            // Only the last separator shown is hidden; earlier ones are followed by visible items.
            lastVisibleSeparator.setVisible(false);
        } // if

        if (isPopupMenu())
        {
            // Only popups ask the Copy Services submenu to check its enablement at this point.
            m_MenuCreate.checkEnabled();
        } // if

        // Always true, whatever the feature state.
        return true;
    } // updateCreateMenu

    /**
     * Create the Change submenu.
     */
    private void createChangeMenu()
    {
        // Create the Change menu
        m_MenuChange = addBaseSubMenu("VOLUME_CHANGE", "VOLUME_CHANGE_MNEMONIC", this);

        // Add the Change menu items
        m_ItemModificationPriority = addSubMenuItem(m_MenuChange,
                                                    "VOLUME_MODIFICATION_PRIORITY",
                                                    "VOLUME_MODIFICATION_PRIORITY_MNEMONIC",
                                                    "changeModificationPriority",
                                                    m_VolumeActionHandler);

        m_ItemCacheSettings = addSubMenuItem(m_MenuChange,
                                             "VOLUME_CACHE_SETTINGS",
                                             "VOLUME_CACHE_SETTINGS_MNEMONIC",
                                             "changeCacheSettings",
                                             m_VolumeActionHandler);

        m_ItemMediaScanSettings = addSubMenuItem(m_MenuChange,
                                                 "VOLUME_MEDIA_SCAN_SETTINGS",
                                                 "VOLUME_MEDIA_SCAN_SETTINGS_MNEMONIC",
                                                 "changeMediaScanSettings",
                                                 m_VolumeActionHandler);

        m_ItemPreReadRedundancyCheck = addSubMenuItem(m_MenuChange,
                                                      "VOLUME_PREREAD_REDUNDANCY_CHECK",
                                                      "VOLUME_PREREAD_REDUNDANCY_CHECK_MNEMONIC",
                                                      "changePrereadRedundancy",
                                                      m_VolumeActionHandler);

        // Ownership and segment size are nested submenus of Change, created between its plain
        // items and the thin repository item.
        m_MenuOwnership = m_MenuChange.addBaseSubMenu("VOLUME_CHANGE_OWNERSHIP", "VOLUME_CHANGE_OWNERSHIP_MNEMONIC", this);

        // Get the slot names
        String controllerSlotName = ControllerInfo.getControllerSlotName(1);

        // The label formats the slot name into the VOLUME_CONTROLLER_SLOT text, and the mnemonic
        // is the name's first character, so the slot name must not be empty. Slot 1 maps to item A
        // and slot 2 to item B, matching updateOwnershipMenu.
        m_ItemControllerSlotA = addRadioSubMenuItemWithText(m_MenuOwnership,
                                                            MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"),
                                                            controllerSlotName),
                                                            controllerSlotName.charAt(0),
                                                            "changeOwnershipToA",
                                                            m_VolumeActionHandler);

        controllerSlotName = ControllerInfo.getControllerSlotName(2);

        m_ItemControllerSlotB = addRadioSubMenuItemWithText(m_MenuOwnership,
                                                            MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"),
                                                            controllerSlotName),
                                                            controllerSlotName.charAt(0),
                                                            "changeOwnershipToB",
                                                            m_VolumeActionHandler);


        // Grouping makes selecting one slot clear the other, so updateOwnershipMenu only has to
        // select the current slot.
        m_GroupControllerSlot = new ButtonGroup();
        m_GroupControllerSlot.add(m_ItemControllerSlotA);
        m_GroupControllerSlot.add(m_ItemControllerSlotB);

        m_MenuSegmentSize = m_MenuChange.addBaseSubMenu("VOLUME_SEGMENT_SIZE", "VOLUME_SEGMENT_SIZE_MNEMONIC", this);

        // Items are added from smallest to largest. updateSegmentSizeMenu treats the item at
        // menuIndex − 1 as half the size and the item at menuIndex + 1 as double, so inserting or
        // reordering items breaks that link.
        m_ItemSegmentSize4KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                      SEGMENT_SIZE_4KB,
                                                      "VOLUME_SEGMENT_SIZE_4KB",
                                                      "VOLUME_SEGMENT_SIZE_4KB_MNEMONIC",
                                                      "changeSegmentSize",
                                                      m_VolumeActionHandler);

        m_ItemSegmentSize8KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                      SEGMENT_SIZE_8KB,
                                                      "VOLUME_SEGMENT_SIZE_8KB",
                                                      "VOLUME_SEGMENT_SIZE_8KB_MNEMONIC",
                                                      "changeSegmentSize",
                                                      m_VolumeActionHandler);

        m_ItemSegmentSize16KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                       SEGMENT_SIZE_16KB,
                                                       "VOLUME_SEGMENT_SIZE_16KB",
                                                       "VOLUME_SEGMENT_SIZE_16KB_MNEMONIC",
                                                       "changeSegmentSize",
                                                       m_VolumeActionHandler);

        m_ItemSegmentSize32KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                       SEGMENT_SIZE_32KB,
                                                       "VOLUME_SEGMENT_SIZE_32KB",
                                                       "VOLUME_SEGMENT_SIZE_32KB_MNEMONIC",
                                                       "changeSegmentSize",
                                                       m_VolumeActionHandler);

        m_ItemSegmentSize64KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                       SEGMENT_SIZE_64KB,
                                                       "VOLUME_SEGMENT_SIZE_64KB",
                                                       "VOLUME_SEGMENT_SIZE_64KB_MNEMONIC",
                                                       "changeSegmentSize",
                                                       m_VolumeActionHandler);

        m_ItemSegmentSize128KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                        SEGMENT_SIZE_128KB,
                                                        "VOLUME_SEGMENT_SIZE_128KB",
                                                        "VOLUME_SEGMENT_SIZE_128KB_MNEMONIC",
                                                        "changeSegmentSize",
                                                        m_VolumeActionHandler);

        m_ItemSegmentSize256KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                        SEGMENT_SIZE_256KB,
                                                        "VOLUME_SEGMENT_SIZE_256KB",
                                                        "VOLUME_SEGMENT_SIZE_256KB_MNEMONIC",
                                                        "changeSegmentSize",
                                                        m_VolumeActionHandler);

        m_ItemSegmentSize512KB = addSegmentSizeMenuItem(m_MenuSegmentSize,
                                                        SEGMENT_SIZE_512KB,
                                                        "VOLUME_SEGMENT_SIZE_512KB",
                                                        "VOLUME_SEGMENT_SIZE_512KB_MNEMONIC",
                                                        "changeSegmentSize",
                                                        m_VolumeActionHandler);

        // A single group, so only the item for the volume's current size shows as selected.
        m_GroupSegmentSize = new ButtonGroup();

        m_GroupSegmentSize.add(m_ItemSegmentSize4KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize8KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize16KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize32KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize64KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize128KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize256KB);
        m_GroupSegmentSize.add(m_ItemSegmentSize512KB);

        // Added to Change after the segment size submenu; it is shown only while feature 58 is
        // active.
        m_ItemChangeThinRepositorySettings = addSubMenuItem(m_MenuChange,
                "VOLUME_CHANGE_THIN_REPOSITORY_SETTINGS",
                "VOLUME_CHANGE_THIN_REPOSITORY_SETTINGS_MNEMONIC",
                "changeThinRepositorySettings",
                m_VolumeActionHandler);
    } // createChangeMenu

    /**
     * Handle the enablement and visibility of the change menu items.
     */
    private void updateChangeMenu()
    {
        // Bit numbers here are from the volume handler only; pre-read redundancy uses bit 48
        // rather than a number next to the others.
        m_ItemModificationPriority.setEnabled(m_VolumeStateHandler.getBit(5));
        m_ItemCacheSettings.setEnabled(m_VolumeStateHandler.getBit(6));
        m_ItemMediaScanSettings.setEnabled(m_VolumeStateHandler.getBit(7));
        m_ItemPreReadRedundancyCheck.setEnabled(m_VolumeStateHandler.getBit(48));

        // Submenu and slot bits are set first; updateOwnershipMenu may then override slot item
        // enablement for a single qualifying volume, so this order matters.
        m_MenuOwnership.setEnabled(m_VolumeStateHandler.getBit(8));
        m_ItemControllerSlotA.setEnabled(m_VolumeStateHandler.getBit(9));
        m_ItemControllerSlotB.setEnabled(m_VolumeStateHandler.getBit(10));
        updateOwnershipMenu();

        m_MenuSegmentSize.setEnabled(m_VolumeStateHandler.getBit(11));
        m_ItemSegmentSize4KB.setEnabled(m_VolumeStateHandler.getBit(4));
        m_ItemSegmentSize8KB.setEnabled(m_VolumeStateHandler.getBit(12));
        m_ItemSegmentSize16KB.setEnabled(m_VolumeStateHandler.getBit(13));
        m_ItemSegmentSize32KB.setEnabled(m_VolumeStateHandler.getBit(14));
        m_ItemSegmentSize64KB.setEnabled(m_VolumeStateHandler.getBit(15));
        m_ItemSegmentSize128KB.setEnabled(m_VolumeStateHandler.getBit(16));
        m_ItemSegmentSize256KB.setEnabled(m_VolumeStateHandler.getBit(17));
        m_ItemSegmentSize512KB.setEnabled(m_VolumeStateHandler.getBit(18));
        // Runs after the per-size bits so that its half/double enabling and its disabling of the
        // whole submenu take effect last.
        updateSegmentSizeMenu();

        // Uses isFeatureActive with 58, while the provisioned capacity item uses isFeatureEnabled
        // with the same number.
        if (VolumeUtils.isFeatureActive(m_SAFacade.getStorageArrayInfo(), 58))
        {
            m_ItemChangeThinRepositorySettings.setVisible(true);
            m_ItemChangeThinRepositorySettings.setEnabled(m_VolumeStateHandler.getBit(67));
        } // if
        else
        {
            m_ItemChangeThinRepositorySettings.setVisible(false);
        } // else

        // Called last so the Change submenu is checked after all its items and nested submenus are
        // updated.
        m_MenuChange.checkEnabled();
    } // updateChangeMenu

    /**
     * Create the Advanced submenu.
     */
    private void createAdvancedMenu()
    {
        // Create the Advanced menu
        m_MenuAdvanced = addBaseSubMenu("VOLUME_ADVANCED", "VOLUME_ADVANCED_MNEMONIC", this);

        // Add the Advanced menu items
        if (m_IsDataProtectionSupported)
        {
            // Created only when T10 PI support is not globally off; otherwise it stays null, and
            // updateAdvancedMenu repeats the test.
            m_ItemDisableDataAssurance = addSubMenuItem(m_MenuAdvanced,
                                                        "VOLUME_DISABLE_DATA_ASSURANCE",
                                                        "VOLUME_DISABLE_DATA_ASSURANCE_MNEMONIC",
                                                        "disableProtection",
                                                        m_VolumeActionHandler);
        } // if

        m_ItemInitialize = addSubMenuItem(m_MenuAdvanced,
                                          "VOLUME_INITIALIZE",
                                          "VOLUME_INITIALIZE_MNEMONIC",
                                          "startFormatVolume",
                                          m_VolumeActionHandler);

        // Splits initialize from place online and redistribute.
        m_MenuAdvanced.addSeparator();

        m_ItemPlaceOnline = addSubMenuItem(m_MenuAdvanced,
                                           "VOLUME_PLACE_ONLINE",
                                           "VOLUME_PLACE_ONLINE_MNEMONIC",
                                           "placeVolumesOnline",
                                           m_VolumeActionHandler);

        m_ItemRedistribute = addSubMenuItem(m_MenuAdvanced,
                                            "VOLUME_REDISTRIBUTE",
                                            "VOLUME_REDISTRIBUTE_MNEMONIC",
                                            "startRedistributeVolumes",
                                            m_VolumeActionHandler);

        // Kept as a field so it can be hidden with the expansion history item that follows it.
        m_SeparatorViewThinExpansionHistory = m_MenuAdvanced.addMenuSeparator();

        m_ItemViewThinExpansionHistory = addSubMenuItem(m_MenuAdvanced,
                                            "VOLUME_VIEW_THIN_REPOSITORY_EXPANSION_HISTORY",
                                            "VOLUME_VIEW_THIN_REPOSITORY_EXPANSION_HISTORY_MNEMONIC",
                                            "viewThinExpansionHistory",
                                            m_VolumeActionHandler);
    } // createAdvancedMenu

    /**
     * Handle the enablement and visibility of the Advanced menu items.
     */
    private void updateAdvancedMenu()
    {
        if (m_IsDataProtectionSupported)
        {
            m_ItemDisableDataAssurance.setEnabled(m_VolumeStateHandler.getBit(49));
        } // if

        m_ItemInitialize.setEnabled(m_VolumeStateHandler.getBit(43));
        m_ItemPlaceOnline.setEnabled(m_VolumeStateHandler.getBit(41));
        m_ItemRedistribute.setEnabled(m_VolumeStateHandler.getBit(42));

        // The separator and item are shown or hidden together under feature 58, and the item's
        // enablement comes from bit 68.
        if (VolumeUtils.isFeatureActive(m_SAFacade.getStorageArrayInfo(), 58))
        {
            m_SeparatorViewThinExpansionHistory.setVisible(true);
            m_ItemViewThinExpansionHistory.setVisible(true);
            m_ItemViewThinExpansionHistory.setEnabled(m_VolumeStateHandler.getBit(68));
        } // if
        else
        {
            m_SeparatorViewThinExpansionHistory.setVisible(false);
            m_ItemViewThinExpansionHistory.setVisible(false);
        } // else

        m_MenuAdvanced.checkEnabled();
    } // updateAdvancedMenu

    /**
     * Update the ownership menu items.
     */
    private void updateOwnershipMenu()
    {
        // The event must not be null. Its volume type is read only when the selection type is 1,
        // and its role only when the type is also 0.
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
        VolumeRole selectedVolumeRole = selectionEvent.getSelectedVolumeRole();
        VolumeType selectedVolumeType = selectionEvent.getSelectedVolumeType();
        int selectionType = selectionEvent.getSelectionType();

        // Update the controller slot text to show the slot name
        m_ItemControllerSlotA.setText(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"),
                                                           ControllerInfo.getControllerSlotName(1)));
        m_ItemControllerSlotB.setText(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_SLOT"),
                                                           ControllerInfo.getControllerSlotName(2)));

        // Only continue for a single selected volume of type 0 without the excluded roles
        if (selectionType != 1 ||
            selectedVolumeType.getType() != 0 ||
            selectedVolumeRole.hasRole(7) ||
            selectedVolumeRole.hasRole(2) ||
            selectedVolumeRole.hasRole(1))
        {
            // For any other selection the labels stay plain, and the radio selection and bit-based
            // enablement are left as they were.
            return;
        } // if

        VolumeInfo volumeInfo = selectionEvent.getVolume();

        if (volumeInfo == null)
        {
            return;
        } // if

        // Mark the preferred controller slot in its text
        int preferredSlot = volumeInfo.getPreferredManagerInfo().getPhysicalLocation().getSlot();

        // Only the preferred slot's label changes, to the VOLUME_CONTROLLER_PREFERRED_SLOT text
        // with that controller's own slot name; a slot other than 1 or 2 changes neither label.
        if (preferredSlot == 1)
        {
            m_ItemControllerSlotA.setText(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_PREFERRED_SLOT"),
                                                               volumeInfo.getPreferredManagerInfo().getControllerSlotName()));
        }
        else if (preferredSlot == 2)
        {
            m_ItemControllerSlotB.setText(MessageFormat.format(Resource.getString("VOLUME_CONTROLLER_PREFERRED_SLOT"),
                                                               volumeInfo.getPreferredManagerInfo().getControllerSlotName()));
        } // else if

        // Update the selected controller slot
        int controllerSlot = volumeInfo.getCurrentManagerInfo().getPhysicalLocation().getSlot();

        // The current slot's item is selected and stays enabled only when the volume is not on its
        // preferred controller. Example: preferred 1 and current 2 selects B and leaves it
        // enabled; preferred and current both 1 selects A and disables it. The other slot's item
        // keeps its bit 9 or 10 value.
        if (controllerSlot == 1)
        {
            m_ItemControllerSlotA.setSelected(true);
            m_ItemControllerSlotA.setEnabled(controllerSlot != preferredSlot);
        }
        else if (controllerSlot == 2)
        {
            m_ItemControllerSlotB.setSelected(true);
            m_ItemControllerSlotB.setEnabled(controllerSlot != preferredSlot);
        } // else if
    } // updateOwnershipMenu

    /**
     * Create and add a segment size menu item.
     *
     * @param baseMenu The sub menu to add the JMenuItem to.
     * @param segmentSize The size of the segment size to create in bytes.
     * @param labelKey The label key to use to create the menu text.
     * @param mnemonicKey The mnemonic key to associate with the menu item.
     * @param handlerMethodName The name of the method on the menu handler to associated with the menu item.
     * @param menuHandler The menu handler to process events associated with the menu item.
     *
     * @return The newly created segment size menu item.
     */
    private SegmentSizeMenuItem addSegmentSizeMenuItem(BaseMenu baseMenu,
                                                       int segmentSize,
                                                       String labelKey,
                                                       String mnemonicKey,
                                                       String handlerMethodName,
                                                       AbstractActionMenuHandler menuHandler)
    {
        // The item stores its byte size so updateSegmentSizeMenu can match it against the array's
        // supported sizes and the volume's current size.
        SegmentSizeMenuItem segmentSizeItem = new SegmentSizeMenuItem(Resource.getString(labelKey),
                                                                      Resource.getChar(mnemonicKey),
                                                                      segmentSize);

        // Registration is done here rather than through addSubMenuItem. Every size uses the same
        // handler method name, so the size stored in each item is what differs between them.
        getActionHandlerRedirector().registerMenuItemHandler(segmentSizeItem,
                                                             menuHandler,
                                                             handlerMethodName);

        baseMenu.add(segmentSizeItem);

        return segmentSizeItem;
    } // addSegmentSizeMenuItem

    /**
     * Update the segment size menu items.
     */
    private void updateSegmentSizeMenu()
    {
        // The same null and selection-type preconditions as in updateOwnershipMenu apply to this
        // event.
        SelectionEvent selectionEvent = m_MenuHandlers.getSelectionEvent();
        VolumeRole selectedVolumeRole = selectionEvent.getSelectedVolumeRole();
        VolumeType selectedVolumeType = selectionEvent.getSelectedVolumeType();
        int selectionType = selectionEvent.getSelectionType();
        // Stays false unless an item matches the volume's current size; a false value at the end
        // disables the whole submenu.
        boolean isChecked = false;

        // Only continue for a single selected volume of type 0 without the excluded roles
        if (selectionType == 1 &&
            selectedVolumeType.getType() == 0 &&
            !selectedVolumeRole.hasRole(7) &&
            !selectedVolumeRole.hasRole(2) &&
            !selectedVolumeRole.hasRole(9))
        {
            // The qualifying test excludes role 9 where the ownership test excludes role 1. A null
            // volume returns before the final check, so the submenu keeps whatever bit 11 set.
            VolumeInfo volumeInfo = selectionEvent.getVolume();

            if (volumeInfo == null)
            {
                return;
            } // if

            StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();

            // Only the first numSegmentSizes entries of the supported list are compared with the
            // menu items.
            int[] supportedSegmentSizes = saInfo.getFeatureParameters().getSupportedSegSizes();
            int numSegmentSizes = saInfo.getFeatureParameters().getNumStandardSegSizes();
            SegmentSizeTransition[] segmentSizeTransitions = saInfo.getFeatureParameters().getSegTransitions();

            boolean allowHalfValue = false;
            boolean allowDoubleValue = false;

            // Any HALF transition allows the next smaller item to be enabled and any DOUBLE the
            // next larger one; other transition values are ignored.
            for (int index = 0; index < segmentSizeTransitions.length; index++)
            {
                if (segmentSizeTransitions[index].getValue() == SegmentSizeTransition.SEG_TRANSITION_HALF)
                {
                    allowHalfValue = true;
                }
                else if (segmentSizeTransitions[index].getValue() == SegmentSizeTransition.SEG_TRANSITION_DOUBLE)
                {
                    allowDoubleValue = true;
                } // else if
            } // for

            int segmentSize = volumeInfo.getSegmentSize();
            DriveInfo[] driveInfos = saInfo.getDriveInfosInVolGroup(volumeInfo.getVolumeGroupInfo().getVolumeGroupRef());
            // Only the first drive of the volume group is checked, so the group must report at
            // least one drive. SSD-only sizes stay visible only when that drive is an SSD.
            boolean supports4KSegmentSize = driveInfos[0].getDriveMediaType().getValue() == DriveMediaType.DRIVE_MEDIA_SSD;

            for (int menuIndex = 0; menuIndex < m_MenuSegmentSize.getItemCount(); menuIndex++)
            {
                // The cast requires every item in this submenu to be a SegmentSizeMenuItem, so
                // nothing else may be added to it.
                SegmentSizeMenuItem sizeItem = (SegmentSizeMenuItem) m_MenuSegmentSize.getItem(menuIndex);

                int sizeIndex;

                // Scans the supported list for the item's size. Reaching the last entry without a
                // match hides the item, while a match decides visibility and stops the scan. With
                // numSegmentSizes at 0 the loop never runs, and the item's visibility is left
                // unchanged.
                for (sizeIndex = 0; sizeIndex < numSegmentSizes; sizeIndex++)
                {
                    if (sizeItem.getSegmentSize() != supportedSegmentSizes[sizeIndex])
                    {
                        if (sizeIndex == (numSegmentSizes - 1))
                        {
                            sizeItem.setVisible(false);
                        } // if

                        continue;
                    } // if

                    // Hide SSD-only segment sizes when the drives do not support them
                    if (!supports4KSegmentSize &&
                        VolumeUtils.isSSDOnlySupportedSegmentSize(supportedSegmentSizes[sizeIndex]))
                    {
                        // Example: with a non-SSD first drive, any size that VolumeUtils reports
                        // as SSD-only is hidden, even if the array lists it as supported.
                        sizeItem.setVisible(false);
                    } // if
                    // Hide SSD-only segment sizes unless the volume is of type 0 and has no roles
                    else if (VolumeUtils.isSSDOnlySupportedSegmentSize(supportedSegmentSizes[sizeIndex]) &&
                             (selectedVolumeType.getType() != 0 ||
                               !selectedVolumeRole.hasNoRoles()))
                    {
                        sizeItem.setVisible(false);
                    } // else if
                    else
                    {
                        // Sizes that pass both SSD tests are made visible again, undoing any
                        // hiding from an earlier selection.
                        sizeItem.setVisible(true);
                    } // else

                    break;
                } // for

                // Example: a 64KB volume matches menu index 4. With HALF and DOUBLE transitions
                // and no role 6, items 3 (32KB) and 5 (128KB) are enabled, overriding bits 14 and
                // 16. Only the first matching item is selected.
                if (!isChecked && sizeItem.getSegmentSize() == segmentSize)
                {
                    sizeItem.setSelected(true);

                    if (!selectedVolumeRole.hasRole(6))
                    {
                        if (allowHalfValue && menuIndex > 0)
                        {
                            m_MenuSegmentSize.getItem(menuIndex - 1).setEnabled(true);
                        } // if

                        if (allowDoubleValue && menuIndex < (m_MenuSegmentSize.getItemCount() - 1))
                        {
                            m_MenuSegmentSize.getItem(menuIndex + 1).setEnabled(true);
                        } // if
                    } // if

                    isChecked = true;
                } // if
            } // for
        } // if

        // Read on every call that gets this far, including for multi-selection or unqualified
        // volumes, where isChecked is already false.
        final String customizationState = Resource.getString("CUSTOMIZED_APOLLO_CLIENT");

        // Disable the segment size menu if no segment size is checked or the client is customized
        if ((!isChecked) || customizationState.equalsIgnoreCase("TRUE"))
        {
            // Overrides bit 11: a value of TRUE in any letter case disables the submenu even when
            // a size matched.
            m_MenuSegmentSize.setEnabled(false);
        } // if
    } // updateSegmentSizeMenu
} // VolumeMenu
