/*
 * Builds the top-level copy-services menu and keeps each of its sections in step with the features
 * active on the storage array. The constructor stores the facade, redirector and handler registry,
 * then calls initMenus. createMenuItems adds the sections in a fixed order: volume copy, snapshot,
 * consistency group, legacy snapshot and mirroring. It binds plain items to action handlers and
 * nests self-managing submenus that get the same facade, redirector and handlers. setVisibility
 * decides whether the whole menu shows. enableDisableMenuItems shows or hides each section,
 * refreshes its enabled state, and hides whichever trailing separator would otherwise end the
 * menu.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.shared.AbstractEnableDisableLogic;
import zaltevo.shared.ActionHandlerRedirector;
import zaltevo.shared.BaseMenu;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;

import javax.swing.JMenuItem;
import javax.swing.JSeparator;

public class CopyServicesMenu extends TopLevelMenu
{
    private StorageArrayFacade m_SAFacade;
    private ActionHandlerRedirector m_Redirector;
    private MenuHandlers m_MenuHandlers;
    private AbstractActionMenuHandler m_SystemActionHandler;
    private AbstractActionMenuHandler m_VolumeActionHandler;
    private AbstractEnableDisableLogic m_SystemStateHandler;
    private AbstractEnableDisableLogic m_VolumeStateHandler;

    private BaseMenu m_MenuVolumeCopy;
    private JMenuItem m_ItemVolumeCopyCreate;
    private JMenuItem m_ItemVolumeCopyManage;
    private JSeparator m_SeparatorVolumeCopy;

    private PITGroupMenu m_MenuSnapshotGroup;
    private PITMenu m_MenuSnapshotImage;
    private PITViewMenu m_MenuSnapshotVolume;
    private JSeparator m_SeparatorSnapshotSection;

    private PITConsistencyGroupMenu m_MenuConsistencyGroup;
    private ConsistencyGroupPITMenu m_MenuCGSnapshotImage;
    private ConsistencyGroupViewMenu m_MenuCGSnapshotVolume;
    private ConsistencyGroupMemberMenu m_MenuCGMemberVolume;
    private JSeparator m_SeparatorConsistencyGroup;

    private SnapshotMenu m_MenuLegacySnapshot;
    private JSeparator m_SeparatorLegacySnapshot;

    private BaseMenu m_MenuMirroring;
    private JMenuItem m_ItemActivateMirroring;
    private JMenuItem m_ItemDeactivateMirroring;
    private JMenuItem m_ItemViewPortConnections;

    private BaseMenu m_MenuAsyncMirroring;
    private AsyncMirrorGroupMenu m_MenuAsyncMirrorGroup;
    private AsyncMirrorPairMenu m_MenuAsyncMirrorPair;
    private JSeparator m_SeparatorMirroring;

    private RVMMenu m_MenuRemoteVolumeMirroring;


    /**
     * The three arguments are stored before initMenus runs because createMenuItems passes the
     * facade, redirector and handler registry to every nested submenu it creates.
     */
    public CopyServicesMenu(StorageArrayFacade saFacade, ActionHandlerRedirector redirector, MenuHandlers menuHandlers)
    {
        // Title text and mnemonic come from this package's Resource bundle, looked up by key like
        // every other label in the menu.
        super(redirector, Resource.getString("COPY_SERVICES_MENU"), Resource.getChar("COPY_SERVICES_MENU_MNEMONIC"));

        m_SAFacade = saFacade;
        m_Redirector = redirector;
        m_MenuHandlers = menuHandlers;

        // Called last so that every field the item-building code reads has already been assigned.
        initMenus();
    }


    @Override
    public void setVisibility()
    {
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        // The menu shows when at least one of features 5, 4, 50 and 6 or the point-in-time feature
        // is active. These are the same checks that gate the sections in enableDisableMenuItems,
        // so the top-level menu is hidden only when every section inside it would be hidden.
        setVisible(VolumeUtils.isFeatureActive(saInfo, 5) ||
                   PiTUtils.isPITFeatureActive(saInfo) ||
                   VolumeUtils.isFeatureActive(saInfo, 4) ||
                   VolumeUtils.isFeatureActive(saInfo, 50) ||
                   VolumeUtils.isFeatureActive(saInfo, 6));
    }


    protected String getString(String key)
    {
        return Resource.getString(key);
    }


    protected char getChar(String key)
    {
        return Resource.getChar(key);
    }


    protected void initializeMenuHandlers()
    {
        // Handlers are fetched by class from the shared registry. The two action handlers are
        // wired to items in createMenuItems, so this must run before it; otherwise the handler
        // fields passed to addSubMenuItem would still be null. The two state handlers supply the
        // enable bits read later.
        m_SystemActionHandler = m_MenuHandlers.getActionHandler(SystemMenuHandler.class);
        m_VolumeActionHandler = m_MenuHandlers.getActionHandler(VolumeMenuHandler.class);
        m_SystemStateHandler = m_MenuHandlers.getStateHandler(SystemEnableDisableLogic.class);
        m_VolumeStateHandler = m_MenuHandlers.getStateHandler(VolumeEnableDisableLogic.class);
    }


    protected void createMenuItems()
    {
        //  Volume Copy Menu
        m_MenuVolumeCopy = addBaseSubMenu("VOLUME_COPY_MENU", "VOLUME_COPY_MENU_MNEMONIC", this);
        // The string names the action dispatched to the volume action handler when the item is
        // chosen; the system items below use m_SystemActionHandler in the same way.
        m_ItemVolumeCopyCreate = addSubMenuItem(m_MenuVolumeCopy, "VOLUME_COPY_CREATE", "VOLUME_COPY_CREATE_MNEMONIC", "createVolumeCopy", m_VolumeActionHandler);
        m_MenuVolumeCopy.addSeparator();
        m_ItemVolumeCopyManage = addSubMenuItem(m_MenuVolumeCopy, "VOLUME_COPY_MANAGE_COPIES", "VOLUME_COPY_MANAGE_COPIES_MNEMONIC", "startCopyManagerFrame", m_VolumeActionHandler);
        // Each section's trailing separator is kept in a field so enableDisableMenuItems can hide
        // it along with its section, or hide it when that section is the last one shown.
        m_SeparatorVolumeCopy = addMenuSeparator();

        // The point-in-time and consistency-group submenus receive the shared facade, redirector
        // and handlers and compute their own item states when asked.
        m_MenuSnapshotGroup = new PITGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuSnapshotGroup);
        m_MenuSnapshotImage = new PITMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false, false);
        add(m_MenuSnapshotImage);
        m_MenuSnapshotVolume = new PITViewMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false, false);
        add(m_MenuSnapshotVolume);
        // This separator is never the menu's last visible one, because the consistency-group
        // section that follows it shares the same feature check.
        m_SeparatorSnapshotSection = addMenuSeparator();


        //  Consistency Group Menu
        m_MenuConsistencyGroup = new PITConsistencyGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuConsistencyGroup);
        m_MenuCGSnapshotImage = new ConsistencyGroupPITMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuCGSnapshotImage);
        m_MenuCGSnapshotVolume = new ConsistencyGroupViewMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuCGSnapshotVolume);
        //  Snapshot(CG) Volumes submenu
        m_MenuCGMemberVolume = new ConsistencyGroupMemberMenu(m_SAFacade, m_Redirector, m_MenuHandlers);
        add(m_MenuCGMemberVolume);
        m_SeparatorConsistencyGroup = addMenuSeparator();


        //  Legacy Snapshot menu
        m_MenuLegacySnapshot = new SnapshotMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        add(m_MenuLegacySnapshot);
        m_SeparatorLegacySnapshot = addMenuSeparator();

        //  Mirroring Menu
        m_MenuMirroring = addBaseSubMenu("MIRRORING_MENU", "MIRRORING_MENU_MNEMONIC", this);
        m_ItemActivateMirroring = addSubMenuItem(m_MenuMirroring, "MIRRORING_ACTIVATE", "MIRRORING_ACTIVATE_MNEMONIC", "activateMirroring", m_SystemActionHandler);
        m_ItemDeactivateMirroring = addSubMenuItem(m_MenuMirroring, "MIRRORING_DEACTIVATE", "MIRRORING_DEACTIVATE_MNEMONIC", "deactivateMirroring", m_SystemActionHandler);
        m_MenuMirroring.addSeparator();
        m_ItemViewPortConnections = addSubMenuItem(m_MenuMirroring, "MIRRORING_PORT_CONNECTIONS", "MIRRORING_PORT_CONNECTIONS_MNEMONIC", "viewMirroringPortConnections", m_SystemActionHandler);
        m_MenuMirroring.addSeparator();

        //  Asynchronous Mirroring Menu
        m_MenuAsyncMirroring = m_MenuMirroring.addBaseSubMenu("ARVM_MENU", "ARVM_MENU_MNEMONIC", this);
        m_MenuAsyncMirrorGroup = new AsyncMirrorGroupMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        m_MenuAsyncMirroring.add(m_MenuAsyncMirrorGroup);
        m_MenuAsyncMirrorPair = new AsyncMirrorPairMenu(m_SAFacade, m_Redirector, m_MenuHandlers, false);
        m_MenuAsyncMirroring.add(m_MenuAsyncMirrorPair);
        // This separator sits between the asynchronous submenu and the remote volume mirroring
        // submenu, so it only makes sense when both are visible.
        m_SeparatorMirroring = m_MenuMirroring.addMenuSeparator();

        m_MenuRemoteVolumeMirroring = new RVMMenu(m_Redirector, m_MenuHandlers, false);
        m_MenuMirroring.add(m_MenuRemoteVolumeMirroring);

        // Sets the initial visibility from the array's current features once every item exists.
        setVisibility();
    }


    protected void enableDisableMenuItems()
    {
        SelectionEvent event = m_MenuHandlers.getSelectionEvent();
        StorageArrayInfo saInfo = m_SAFacade.getStorageArrayInfo();
        // Tracks the trailing separator of the most recent visible section; each later visible
        // section overwrites it, and whatever remains at the end is hidden.
        JSeparator separator = null;

        //  If the feature is supported, set enabled & disabled, then display associated separator too
        if (VolumeUtils.isFeatureActive(saInfo, 5))
        {
            m_MenuVolumeCopy.setVisible(true);
            m_SeparatorVolumeCopy.setVisible(true);

            // The bit set must be refreshed from the current selection before getBit is read, or
            // the items would reflect an earlier selection.
            m_VolumeStateHandler.updateBitSet(event);
            m_ItemVolumeCopyCreate.setEnabled(m_VolumeStateHandler.getBit(21));
            m_ItemVolumeCopyManage.setEnabled(m_VolumeStateHandler.getBit(22));
            // Example: if only volume copy and legacy snapshots are active, this value is later
            // replaced by the legacy separator, which gets hidden, while this one stays as the
            // divider between the two sections.
            separator = m_SeparatorVolumeCopy;
        }
        else
        {
            m_MenuVolumeCopy.setVisible(false);
            m_SeparatorVolumeCopy.setVisible(false);
        }

        if (PiTUtils.isPITFeatureActive(saInfo))
        {
            m_MenuSnapshotImage.setVisible(true);
            m_MenuSnapshotGroup.setVisible(true);
            m_MenuSnapshotVolume.setVisible(true);
            m_SeparatorSnapshotSection.setVisible(true);

            m_MenuConsistencyGroup.setVisible(true);
            m_MenuCGSnapshotImage.setVisible(true);
            m_MenuCGSnapshotVolume.setVisible(true);
            m_MenuCGMemberVolume.setVisible(true);
            m_SeparatorConsistencyGroup.setVisible(true);

            // The snapshot and consistency-group submenus work out their own item states; they are
            // only refreshed while the feature is active.
            m_MenuSnapshotImage.enableDisableMenuItems();
            m_MenuSnapshotGroup.enableDisableMenuItems();
            m_MenuSnapshotVolume.enableDisableMenuItems();

            m_MenuConsistencyGroup.enableDisableMenuItems();
            m_MenuCGSnapshotImage.enableDisableMenuItems();
            m_MenuCGSnapshotVolume.enableDisableMenuItems();
            m_MenuCGMemberVolume.enableDisableMenuItems();

            // The consistency-group separator, not the snapshot one, ends this block because both
            // sections are shown or hidden together.
            separator = m_SeparatorConsistencyGroup;
        }
        else
        {
            m_MenuSnapshotImage.setVisible(false);
            m_MenuSnapshotGroup.setVisible(false);
            m_MenuSnapshotVolume.setVisible(false);
            m_SeparatorSnapshotSection.setVisible(false);

            m_MenuConsistencyGroup.setVisible(false);
            m_MenuCGSnapshotImage.setVisible(false);
            m_MenuCGSnapshotVolume.setVisible(false);
            m_MenuCGMemberVolume.setVisible(false);
            m_SeparatorConsistencyGroup.setVisible(false);
        }

        //  Legacy Snapshots
        if (VolumeUtils.isFeatureActive(saInfo, 4))
        {
            m_MenuLegacySnapshot.setVisible(true);
            m_SeparatorLegacySnapshot.setVisible(true);
            m_MenuLegacySnapshot.enableDisableMenuItems();
            separator = m_SeparatorLegacySnapshot;
        }
        else
        {
            m_MenuLegacySnapshot.setVisible(false);
            m_SeparatorLegacySnapshot.setVisible(false);
        }

        //  Asynchronous and Remote Volume Mirroring
        boolean isAsyncMirrorGroupFeatureActive = VolumeUtils.isFeatureActive(saInfo, 50);
        boolean isRemoteVolumeMirrorFeatureActive = VolumeUtils.isFeatureActive(saInfo, 6);

        if (isAsyncMirrorGroupFeatureActive || isRemoteVolumeMirrorFeatureActive)
        {
            m_MenuMirroring.setVisible(true);
            m_MenuAsyncMirroring.setVisible(isAsyncMirrorGroupFeatureActive);
            // Shown only when both mirroring kinds are active; with just one, the divider would
            // sit next to a hidden submenu.
            m_SeparatorMirroring.setVisible(isAsyncMirrorGroupFeatureActive && isRemoteVolumeMirrorFeatureActive);
            m_MenuRemoteVolumeMirroring.setVisible(isRemoteVolumeMirrorFeatureActive);

            // The system state handler is refreshed only here, since only the mirroring items read
            // its bits.
            m_SystemStateHandler.updateBitSet(event);
            m_ItemActivateMirroring.setEnabled(m_SystemStateHandler.getBit(37));
            m_ItemDeactivateMirroring.setEnabled(m_SystemStateHandler.getBit(38));
            m_ItemViewPortConnections.setEnabled(m_SystemStateHandler.getBit(51));

            // Each nested mirroring submenu is refreshed only when its own feature is active,
            // matching its visibility set above.
            if (isAsyncMirrorGroupFeatureActive)
            {
                m_MenuAsyncMirrorGroup.enableDisableMenuItems();
                m_MenuAsyncMirrorPair.enableDisableMenuItems();
            }

            if (isRemoteVolumeMirrorFeatureActive)
            {
                m_MenuRemoteVolumeMirroring.enableDisableMenuItems();
            }

            // Mirroring is the last section and has no trailing separator of its own, so nothing
            // is left to hide; the separators of earlier sections stay as dividers above it.
            separator = null;
        }
        else
        {
            m_MenuMirroring.setVisible(false);
            m_MenuAsyncMirroring.setVisible(false);
            m_SeparatorMirroring.setVisible(false);
            m_MenuRemoteVolumeMirroring.setVisible(false);
        }

        //  Hide the trailing separator of the last visible section.
        if (separator != null)
        {
            // With no later section visible, this separator would be the last entry in the menu.
            separator.setVisible(false);
        }
    }
}
