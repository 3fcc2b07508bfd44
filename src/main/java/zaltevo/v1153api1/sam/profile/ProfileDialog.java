/*
 * Shows a storage array's profile report as read-only text spread over nested tabs: Summary,
 * Storage, Copy Services, Host Mappings, Hardware and All, with a find bar and a Save As button.
 * The constructor decides from the array info which tabs exist. Only the Summary text is built
 * before the dialog appears: setVisible(true) computes it on a worker thread and then shows the
 * window on the event thread. Every other section is built the first time its tab is selected,
 * inside a BackgroundTask whose InitializeTextComplete closes the shared busy window. Find
 * searches the selected tab's text without regard to case and keeps a per-array list of recent
 * search terms, which is saved on Close.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.shared.ThemeManager;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.util.ExceptionHandler;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1153api1.shared.BackgroundTask;
import zaltevo.v1153api1.shared.BackgroundTaskComplete;
import zaltevo.v1153api1.shared.BusyWindow;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * This class displays the profile of the Storage Array.
 */
public class ProfileDialog extends ParentModalDialog implements ActionListener {
    /**
     * Help topic ID given to the help broker for both the F1 key on the root pane and the Help
     * button, and set as the button's CSH help ID.
     */
    private static final String HELP_VIEW_STORAGE_ARRAY_PROFILE = "GUID-B82AA02F-A61C-4E3A-80C0-1C11E8DBAC04";

    /**
     * Names assigned to the top-level tab components. saveProfileData passes the selected
     * component's name, one of these six values, to SaveProfileDialog.
     */
    public static final String TAB_SYSTEM = "SYSTEM";
    public static final String TAB_STORAGE = "STORAGE";
    public static final String TAB_COPYSERVICES = "COPYSERVICE";
    public static final String TAB_HOSTMAPPINGS = "HOSTMAPPING";
    public static final String TAB_HARDWARE = "HARDWARE";
    public static final String TAB_ALL = "ALL";
    /**
     * Equals the number of TAB_ name constants above: System, Storage, Copy Services, Host
     * Mappings, Hardware and All.
     */
    public static final int NUM_SECTIONS = 6;
    /**
     * Cap on the recent-search list. SEARCH_ITEM_TO_DELETE is 9, the last index of a full 10-entry
     * list, so a new term evicts the oldest entry at the bottom.
     */
    public static final int SEARCH_MAX_ITEMS = 10;
    public static final int SEARCH_ITEM_TO_DELETE = SEARCH_MAX_ITEMS - 1;

    // Trace
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(56);

    /**
     * Point-size offset passed to ThemeManager when deriving the font size for every profile text
     * area.
     */
    private static final int TEXT_AREA_FONT_SIZE_OFFSET = 1;
    /**
     * Preferred size of each text area in character cells, 15 rows by 100 columns. Because the
     * text areas sit in the tabs, this drives the size that pack() gives the dialog.
     */
    private static final int DEFAULT_TEXT_AREA_ROWS_VISIBLE = 15;
    private static final int DEFAULT_TEXT_AREA_COLUMNS_VISIBLE = 100;
    /**
     * Busy indicator shared by setVisible, both tab listeners, InitializeTextComplete and
     * handleException. Each load creates a new one, and whichever path finishes closes it and sets
     * this field back to null.
     */
    private BusyWindow m_BusyWindow = null;
    /**
     * Owner of the first busy window, which is created before this dialog is visible.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Builds the text of each section; it is set to null when Close is pressed.
     */
    private Profile m_Profile;
    /**
     * Top-level tabs. Its action map's parent holds the arrow-key navigation actions that the
     * focus listener removes and restores.
     */
    private JTabbedPane m_TabbedPane;
    private JTabbedPane m_StorageTabbedPane;
    private JTabbedPane m_CopyServicesTabbedPane;
    private JTabbedPane m_HardwareTabbedPane;
    /**
     * One read-only text area per section. An empty text means the section has not been loaded
     * yet, and both tab listeners use that as their load test.
     */
    private JTextArea m_SummaryTabTextAreaProfile = new JTextArea(), m_VolumeGroupTabTextAreaProfile = new JTextArea(), m_VolumeTabTextAreaProfile = new JTextArea(), m_FlashCacheTabTextAreaProfile = new JTextArea(), m_DiskPoolTabTextAreaProfile = new JTextArea();
    private JTextArea m_LogicalHierarchyTabTextAreaProfile = new JTextArea(), m_RepositoryTabTextAreaProfile = new JTextArea(), m_SnapshotTabTextAreaProfile = new JTextArea(), m_VolumeCopyTabTextAreaProfile = new JTextArea(), m_PiTGroupTabTextAreaProfile = new JTextArea();
    private JTextArea m_CGMemberVolumeTabTextAreaProfile = new JTextArea(), m_PiTImageTabTextAreaProfile = new JTextArea(), m_PiTVolumeTabTextAreaProfile = new JTextArea(), m_CGTabTextAreaProfile = new JTextArea();
    private JTextArea m_MissingVolumeTabTextAreaProfile = new JTextArea(), m_MirroringTabTextAreaProfile = new JTextArea(), m_AsyncMirrorPairTabTextAreaProfile = new JTextArea(), m_AsyncMirrorGroupTabTextAreaProfile = new JTextArea(), m_ControllerTabTextAreaProfile = new JTextArea();
    private JTextArea m_DriveTabTextAreaProfile = new JTextArea(), m_TrayTabTextAreaProfile = new JTextArea(), m_DriveChannelTabTextAreaProfile = new JTextArea(), m_PartitionTabTextAreaProfile = new JTextArea(), m_AllTabTextAreaProfile = new JTextArea();
    /**
     * Scroll panes wrapping the text areas one-to-one. The listeners and the find logic compare
     * the selected tab component against these by identity to decide which section to work on.
     */
    private JScrollPane m_SummaryTabProfileScrollPane, m_VolumeGroupTabProfileScrollPane, m_VolumeTabProfileScrollPane, m_FlashCacheTabProfileScrollPane, m_DiskPoolTabProfileScrollPane;
    private JScrollPane m_LogicalHierarchyTabProfileScrollPane, m_RepositoryTabProfileScrollPane, m_SnapshotTabProfileScrollPane, m_VolumeCopyTabProfileScrollPane, m_PiTGroupTabProfileScrollPane;
    private JScrollPane m_CGMemberVolumeTabProfileScrollPane, m_PiTImageTabProfileScrollPane, m_PiTVolumeTabProfileScrollPane, m_CGTabProfileScrollPane;
    private JScrollPane m_MissingVolumeTabProfileScrollPane, m_MirroringTabProfileScrollPane, m_AsyncMirrorPairTabProfileScrollPane, m_AsyncMirrorGroupTabProfileScrollPane,
            m_ControllerTabProfileScrollPane;
    private JScrollPane m_DriveTabProfileScrollPane, m_TrayTabProfileScrollPane, m_DriveChannelTabProfileScrollPane, m_PartitionTabProfileScrollPane, m_AllTabProfileScrollPane;

    // Tab navigation actions, removed while a profile text area has focus
    private Action m_RightAction, m_LeftAction, m_DownAction, m_UpAction;
    /**
     * Action map of m_TabbedPane. Its parent, not this map itself, is edited when a text area
     * gains or loses focus.
     */
    private ActionMap m_ActionMap;

    private JButton m_ButtonFind;
    private JButton m_ButtonSaveAs;
    private JButton m_ButtonClose;
    private JButton m_ButtonHelp;
    /**
     * Holds the find status label; its accessible name is rebuilt from the label texts after each
     * find.
     */
    private JPanel m_ResultsPanel;

    private JLabel m_FindLabel;
    /**
     * Shows the result of the last find. It is reset to the default text whenever the top-level
     * tab changes.
     */
    private JLabel m_FindStatusLabel;
    /**
     * Header put in front of every section except Summary and All. A background task started in
     * the constructor fills it, with two line separators appended; it stays null until that task
     * completes.
     */
    private String m_HeaderString;
    /**
     * True when any copy-service feature is enabled or any copy-service object exists. It decides
     * whether the Copy Services tab is built, and it is passed to SaveProfileDialog.
     */
    private boolean m_HasCopyServicesSubCategories;
    /**
     * Result of the product capability check in the constructor. It forces the Disk Pool sub-tab
     * to appear and makes Disk Pool the first section loaded when the Storage tab is opened.
     */
    private boolean m_IsDiskPoolEnabled;

    /**
     * This class displays the profile of the Storage Array.
     *
     * @param parent Window which owns this dialog
     * @param sai    StorageArrayFacade
     */
    public ProfileDialog(Window parent, StorageArrayFacade sai, HelpBroker hb) {
        super(parent);
        GridBagLayout gridBagLayout = new GridBagLayout();

        m_Parent = parent;
        m_Facade = sai;

        m_Profile = new Profile(m_Facade);
        // Recent searches are stored per array, keyed by the array's world wide name, under the
        // same preference name that Close writes. When nothing is stored yet, the list starts
        // empty.
        m_SearchList = (Vector<String>) PreferenceStore.getArrayPreference(sai.getStorageArrayInfo().getWorldWideName(),
                "zaltevo.v1153api1.sam.profile.ProfileDialog_DIR");
        if (m_SearchList == null) {
            m_SearchList = new Vector<>();
        }
        this.getContentPane().setLayout(gridBagLayout);
        // Goes through the overridden setVisible, whose false branch only hides the window; the
        // dialog stays hidden until a caller invokes setVisible(true), which loads the Summary
        // text first.
        this.setVisible(false);

        // Each text area gets the same read-only, monospaced setup and its own scroll pane. The
        // scroll panes are what get added as tabs.
        m_SummaryTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_SummaryTabTextAreaProfile);
        m_DiskPoolTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_DiskPoolTabTextAreaProfile);
        m_VolumeGroupTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_VolumeGroupTabTextAreaProfile);
        m_VolumeTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_VolumeTabTextAreaProfile);
        m_MissingVolumeTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_MissingVolumeTabTextAreaProfile);
        m_FlashCacheTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_FlashCacheTabTextAreaProfile);
        m_LogicalHierarchyTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_LogicalHierarchyTabTextAreaProfile);

        m_PartitionTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_PartitionTabTextAreaProfile);
        m_VolumeCopyTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_VolumeCopyTabTextAreaProfile);
        m_SnapshotTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_SnapshotTabTextAreaProfile);

        m_PiTGroupTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_PiTGroupTabTextAreaProfile);
        m_PiTImageTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_PiTImageTabTextAreaProfile);
        m_PiTVolumeTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_PiTVolumeTabTextAreaProfile);
        m_CGTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_CGTabTextAreaProfile);
        m_CGMemberVolumeTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_CGMemberVolumeTabTextAreaProfile);
        m_SnapshotTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_SnapshotTabTextAreaProfile);
        m_AsyncMirrorPairTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_AsyncMirrorPairTabTextAreaProfile);
        m_AsyncMirrorGroupTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_AsyncMirrorGroupTabTextAreaProfile);

        m_MirroringTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_MirroringTabTextAreaProfile);
        m_RepositoryTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_RepositoryTabTextAreaProfile);

        m_ControllerTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_ControllerTabTextAreaProfile);
        m_DriveTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_DriveTabTextAreaProfile);
        m_DriveChannelTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_DriveChannelTabTextAreaProfile);
        m_TrayTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_TrayTabTextAreaProfile);
        m_AllTabProfileScrollPane = initializeProfileJTextAreaAndJScrollPane(m_AllTabTextAreaProfile);

        // Wrapper panels for the three groups that have sub-tabs. These panels, not the sub-tab
        // panes, are the top-level tab components and carry the TAB_ names.
        m_CopyServicesPane = new JPanel(new BorderLayout());
        m_StoragePane = new JPanel(new BorderLayout());
        m_HardwarePane = new JPanel(new BorderLayout());

        m_TabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // The four navigation actions are read from the parent map and kept in fields so that the
        // focus listener can put them back after removing them.
        m_ActionMap = m_TabbedPane.getActionMap();
        m_RightAction = m_ActionMap.getParent().get("navigateRight");
        m_LeftAction = m_ActionMap.getParent().get("navigateLeft");
        m_UpAction = m_ActionMap.getParent().get("navigateUp");
        m_DownAction = m_ActionMap.getParent().get("navigateDown");

        // Summary is added first, at index 0, so it is the tab selected when the dialog opens and
        // the one that setVisible loads.
        m_SummaryTabProfileScrollPane.setName(TAB_SYSTEM);
        m_TabbedPane.addTab(Resource.getString("PROFILE_SUMMARY_TAB"), Resource.getIcon("ICON_PROFILE_SUMMARY"), m_SummaryTabProfileScrollPane);

        m_StorageTabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // Check to see the Disk Pool Tab needs to be displayed
        m_IsDiskPoolEnabled = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62);
        // The Disk Pool sub-tab is shown when at least one disk pool exists or when the capability
        // check passed, so an array with existing pools still shows them.
        if ((m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length > 0) || m_IsDiskPoolEnabled) {
            m_StorageTabbedPane.addTab(Resource.getString("PROFILE_DISK_POOL_TAB"), Resource.getIcon("ICON_PROFILE_DISK_POOL"), m_DiskPoolTabProfileScrollPane);
        }
        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"), Resource.getIcon("ICON_PROFILE_VOLUME_GROUP"), m_VolumeGroupTabProfileScrollPane);
        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"), Resource.getIcon("ICON_PROFILE_VOLUME"), m_VolumeTabProfileScrollPane);
        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"), Resource.getIcon("ICON_PROFILE_MISSING_VOLUME"), m_MissingVolumeTabProfileScrollPane);
        // The Flash Cache sub-tab appears when any flash cache exists or the feature checked
        // through VolumeUtils is enabled; Volume Groups, Volumes, Missing Volumes and Logical
        // Hierarchy are always present.
        if ((m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) || VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47)) {
            m_StorageTabbedPane.addTab(Resource.getString("PROFILE_FLASH_CACHE_TAB"), Resource.getIcon("ICON_PROFILE_FLASH_CACHE"), m_FlashCacheTabProfileScrollPane);
        }
        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_LOGICAL_HIERARCHY"), Resource.getIcon("ICON_PROFILE_LOGICAL_HIERARCHY"), m_LogicalHierarchyTabProfileScrollPane);
        m_StoragePane.add(m_StorageTabbedPane, BorderLayout.CENTER);
        m_StoragePane.setName(TAB_STORAGE);
        m_TabbedPane.addTab(Resource.getString("PROFILE_STORAGE_TAB"), Resource.getIcon("ICON_PROFILE_STORAGE"), m_StoragePane);

        // OR of every condition used below for an individual copy-service sub-tab. When it is true
        // at least one sub-tab gets added; when it is false no Copy Services tab is added and
        // m_CopyServicesTabbedPane stays null.
        m_HasCopyServicesSubCategories = m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled() ||
                (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) || PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) ||
                (m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0) || (m_Facade.getStorageArrayInfo().getAllPITs().length > 0) ||
                (m_Facade.getStorageArrayInfo().getAllPITViews().length > 0) || (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0) ||
                (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                (m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0) ||
                m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() ||
                (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0) ||
                VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50) ||
                (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length > 0) || (SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0);
        if (m_HasCopyServicesSubCategories) {
            m_CopyServicesTabbedPane = new JTabbedPane(JTabbedPane.TOP);
            if ((m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) ||
                    m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled()) {
                // Each sub-tab below is added only when its feature is enabled or objects of its
                // kind already exist.
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"), Resource.getIcon("ICON_PROFILE_VOLUME_COPY"), m_VolumeCopyTabProfileScrollPane);
            }
            if (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) || (m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_PIT_GROUPS_TAB"), Resource.getIcon("ICON_PIT_GROUPS"), m_PiTGroupTabProfileScrollPane);
            }
            if (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) || (m_Facade.getStorageArrayInfo().getAllPITs().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_PITS_TAB"), Resource.getIcon("ICON_PIT"), m_PiTImageTabProfileScrollPane);
            }
            if (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) || (m_Facade.getStorageArrayInfo().getAllPITViews().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_PIT_VIEWS_TAB"), Resource.getIcon("ICON_PIT_VOLUME"), m_PiTVolumeTabProfileScrollPane);
            }
            // The consistency group tab and its member-volume tab are added together under one
            // condition.
            if (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) || (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_CONSISTENCY_GROUP_TAB"), Resource.getIcon("ICON_PROFILE_CONSISTENCY_GROUP"), m_CGTabProfileScrollPane);
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_CG_MEMBER_VOLUME_TAB"), Resource.getIcon("ICON_CG_MEMBER_VOLUMES"), m_CGMemberVolumeTabProfileScrollPane);
            }
            if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50) ||
                    (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_ASYNC_MIRROR_GROUP_TAB"), Resource.getIcon("ICON_PROFILE_MIRRORING"), m_AsyncMirrorGroupTabProfileScrollPane);
            }
            // The async mirror pair tab depends only on existing pairs, with no feature check.
            if (SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_ASYNC_MIRROR_PAIR_TAB"), Resource.getIcon("ICON_PROFILE_MIRRORING"), m_AsyncMirrorPairTabProfileScrollPane);
            }
            if ((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                    (m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"), Resource.getIcon("ICON_PROFILE_MIRRORING"), m_MirroringTabProfileScrollPane);
            }
            if ((m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0) ||
                    m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"), Resource.getIcon("ICON_PROFILE_SNAPSHOT"), m_SnapshotTabProfileScrollPane);
            }
            // Repositories appear when any of these hold: legacy mirroring is active or mirror
            // proxies exist, the snapshot feature or snapshot volumes, the PiT feature or PiT
            // groups, PiT views, or consistency groups.
            if (((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                    (m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)) ||
                    (m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled() ||
                            (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)) ||
                    (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()) || (m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0)) ||
                    (m_Facade.getStorageArrayInfo().getAllPITViews().length > 0) || (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"), Resource.getIcon("ICON_PROFILE_REPOSITORY"), m_RepositoryTabProfileScrollPane);
            }
            m_CopyServicesPane.add(m_CopyServicesTabbedPane, BorderLayout.CENTER);
            m_CopyServicesPane.setName(TAB_COPYSERVICES);
            m_TabbedPane.addTab(Resource.getString("PROFILE_COPY_SERVICES_TAB"), Resource.getIcon("ICON_PROFILE_COPY_SERVICES"), m_CopyServicesPane);
        }
        // Host Mappings has no sub-tabs, so its scroll pane is itself the top-level component.
        m_PartitionTabProfileScrollPane.setName(TAB_HOSTMAPPINGS);
        m_TabbedPane.addTab(Resource.getString("PROFILE_MAPPING_TAB"), Resource.getIcon("ICON_PROFILE_MAPPINGS"), m_PartitionTabProfileScrollPane);

        // The four Hardware sub-tabs are always present, so this pane is never null.
        m_HardwareTabbedPane = new JTabbedPane(JTabbedPane.TOP);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"), Resource.getIcon("ICON_PROFILE_CONTROLLER"), m_ControllerTabProfileScrollPane);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_DRIVES_TAB"), Resource.getIcon("ICON_PROFILE_DRIVE"), m_DriveTabProfileScrollPane);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"), Resource.getIcon("ICON_PROFILE_DRIVE_CHANNEL"), m_DriveChannelTabProfileScrollPane);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_TRAYS_TAB"), Resource.getIcon("ICON_PROFILE_TRAY"), m_TrayTabProfileScrollPane);
        m_HardwarePane.add(m_HardwareTabbedPane, BorderLayout.CENTER);
        m_HardwarePane.setName(TAB_HARDWARE);
        m_TabbedPane.addTab(Resource.getString("PROFILE_HARDWARE_TAB"), Resource.getIcon("ICON_PROFILE_CONTROLLER"), m_HardwarePane);

        // The All tab is last; its text is all sections concatenated.
        m_AllTabProfileScrollPane.setName(TAB_ALL);
        m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"), Resource.getIcon("ICON_PROFILE_SA"), m_AllTabProfileScrollPane);

        // Loads the lazy text for whichever top-level tab or group becomes selected.
        m_TabbedPane.addChangeListener(new ProfileTabChangeListener());

        // One listener is shared by the three sub-tab panes and loads a sub-tab's text when it is
        // chosen inside a group. The copy services pane is the only one that can be null here.
        StorageDetailsChangeListener volChange = new StorageDetailsChangeListener();

        if (m_StorageTabbedPane != null) {
            m_StorageTabbedPane.addChangeListener(volChange);
        }
        if (m_CopyServicesTabbedPane != null) {
            m_CopyServicesTabbedPane.addChangeListener(volChange);
        }
        if (m_HardwareTabbedPane != null) {
            m_HardwareTabbedPane.addChangeListener(volChange);
        }

        // Row 0 takes all spare space (both weights 1.0, fill BOTH), so resizing the dialog grows
        // the text areas rather than the search or button rows.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(20, 20, 0, 20);
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(m_TabbedPane, gbc);
        this.getContentPane().add(m_TabbedPane);

        // Help for dialog
        if (hb != null) {
            // F1 anywhere in the dialog opens the profile help topic.
            hb.enableHelpKey(getRootPane(), HELP_VIEW_STORAGE_ARRAY_PROFILE, null);
        }

        // Search bar is added to a new panel called "optionsPanel" south of tabbed pane
        JPanel optionsPanel = new JPanel();
        optionsPanel.setLayout(new BorderLayout());

        // This search bar is added to the search panel.
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout(new GridBagLayout());
        m_FindLabel = new JLabel(Resource.getString("PROFILE_FIND_LABEL"));
        m_FindLabel.setFont(m_FindLabel.getFont().deriveFont(Font.BOLD));
        m_FindLabel.setDisplayedMnemonic(Resource.getChar("PROFILE_FIND_MNEMONIC"));
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10, 0, 0, 15);
        searchPanel.add(m_FindLabel, gbc);
        // Editable combo whose model is built over m_SearchList. Find rebuilds the model after
        // reordering the list.
        m_SearchComboBox = new JComboBox();
        m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));
        m_SearchComboBox.setEditable(true);
        m_FindLabel.setLabelFor(m_SearchComboBox);
        // Fixed preferred size keeps the search row compact no matter how long the stored terms
        // are.
        m_SearchComboBox.setPreferredSize(new Dimension(120, 19));
        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.EAST;
        gbc.insets = new Insets(10, 0, 0, 0);
        searchPanel.add(m_SearchComboBox, gbc);

        // No text label for the 'find' button. With icon only, inset is used for adjusting the width and height of the button
        m_ButtonFind = new JButton();
        m_ButtonFind.setMargin(new Insets(2, 0, 2, 0));
        m_ButtonFind.setIcon(Resource.getIcon("ICON_FIND"));
        m_ButtonFind.setPreferredSize(new Dimension(30, 30));
        m_ButtonFind.setToolTipText(Resource.getString("PROFILE_FIND_TOOLTIP"));
        m_ButtonFind.addActionListener(this);
        // Default button, so pressing Enter in the dialog runs a find.
        this.getRootPane().setDefaultButton(m_ButtonFind);
        gbc = new GridBagConstraints();
        gbc.gridx = 2;
        gbc.gridy = 0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.VERTICAL;
        gbc.insets = new Insets(10, 5, 0, 0);
        searchPanel.add(m_ButtonFind, gbc);

        // This is the panel which holds the buttons.
        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 0));

        // This initializes the panel at the south.
        m_ResultsPanel = new JPanel();
        m_ResultsPanel.setFocusable(true);
        m_ResultsPanel.setLayout(new FlowLayout(FlowLayout.LEFT));
        // Initial status text; it is also restored on every top-level tab change.
        m_FindStatusLabel = new JLabel(Resource.getString("PROFILE_RESULTS_LABEL"));
        m_ResultsPanel.add(m_FindStatusLabel);

        m_ButtonSaveAs = new JButton();
        m_ButtonSaveAs.addActionListener(this);
        m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
        m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
        buttonPanel.add(m_ButtonSaveAs);

        m_ButtonClose = new JButton();
        m_ButtonClose.addActionListener(this);
        m_ButtonClose.setText(Resource.getString("CLOSE"));
        m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        buttonPanel.add(m_ButtonClose);

        m_ButtonHelp = new JButton();
        m_ButtonHelp.setText(Resource.getString("HELP"));
        m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        // The Help button is not registered with actionPerformed; it works only through the help
        // broker and CSH calls below.
        buttonPanel.add(m_ButtonHelp);

        // Create a new panel for the bottom of dialog to hold the results panel and the button panel.
        JPanel resultsAndButtonPanel = new JPanel();
        resultsAndButtonPanel.setLayout(new GridBagLayout());
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        resultsAndButtonPanel.add(m_ResultsPanel, gbc);

        gbc = new GridBagConstraints();
        gbc.gridx = 1;
        gbc.gridy = 0;
        gbc.insets = new Insets(0, 0, 0, 20);
        gbc.anchor = GridBagConstraints.EAST;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        resultsAndButtonPanel.add(buttonPanel, gbc);

        // Add the panel with the search bar to the left part
        optionsPanel.add(searchPanel, BorderLayout.WEST);

        // To the actual dialog, add the optionsPanel (which contains the search bar)
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        // Search bar in row 1, results and buttons in row 2, both spanning the tabbed pane's
        // width.
        gbc.gridy = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(0, 20, 0, 0);
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(optionsPanel, gbc);
        this.getContentPane().add(optionsPanel);

        // To the actual dialog, add the resultsAndButtonPanel as the bottom most part (which contains the results and buttons)
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 2;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.gridwidth = 2;
        gbc.weightx = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new Insets(6, 15, 10, 0);
        ((GridBagLayout) this.getContentPane().getLayout()).setConstraints(resultsAndButtonPanel, gbc);
        this.getContentPane().add(resultsAndButtonPanel);

        // Help buttons
        if (hb != null) {
            hb.enableHelpOnButton(m_ButtonHelp, HELP_VIEW_STORAGE_ARRAY_PROFILE, null);
        }
        // Sets the button's context-sensitive help ID even when no help broker is given.
        CSH.setHelpIDString(m_ButtonHelp, HELP_VIEW_STORAGE_ARRAY_PROFILE);

        this.setTitle(Resource.getString("PROFILE_TITLE"));

        // Builds the header off the event thread. m_HeaderString is null until doTask completes,
        // and sections loaded before that get no real header.
        AbstractTask<Void> getHeaderTextTask = new AbstractTask<Void>() {
            /**
             * Retrieves the header text shown at the top of the profile tabs.
             */
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception {
                // Two line separators leave a blank line between the header and the section text
                // that follows it.
                m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()) + System.getProperty("line.separator") + System.getProperty("line.separator");
                return null; // return null, since this task doesn't return anything.
            }

            @Override
            protected void done() {
                // if an error occurred while getting the text header, trace that accordingly.
                if (hasErrorOccurred()) {
                    // A failure is only traced; no dialog is shown and the header stays null.
                    Trace.getComponent(56).println(Level.SEVERE,
                            "ProfileDialog : ProfileDialog(..) : Error occurred while trying to retrieve the header text for the tabs in the Profile");
                }
            }
        };

        // Retrieve the header text for the tabs
        TaskFactory.createBackgroundTaskNoDecorator(getHeaderTextTask, this).run();
        // Close gets the initial focus, so Enter goes to the default Find button only after the
        // user moves into the dialog.
        super.setInitialFocusTo(m_ButtonClose);
        // Gives the results panel an accessible name before any search has run.
        updateResultsPanelAccessibleName();
    }

    /**
     * Handles Close, Save As and Find. Close drops the profile and text area references, saves the
     * search list and posts WINDOW_CLOSING. Find commits the combo text, picks the scroll pane of
     * the visible tab, selects the next match after the caret and reports which match of how many.
     */
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();

        // The order matters only for the search list: it is written to the preferences before the
        // field is cleared.
        if (object == m_ButtonClose) {
            // #1 set the profile to null
            m_Profile = null;

            // #2 set the tabbed pane to null
            this.m_TabbedPane = null;

            // #3 set the text areas to null
            this.m_SummaryTabTextAreaProfile = null;
            this.m_DiskPoolTabTextAreaProfile = null;
            this.m_VolumeGroupTabTextAreaProfile = null;
            this.m_VolumeTabTextAreaProfile = null;
            this.m_MissingVolumeTabTextAreaProfile = null;
            this.m_FlashCacheTabTextAreaProfile = null;
            this.m_LogicalHierarchyTabTextAreaProfile = null;
            this.m_VolumeCopyTabTextAreaProfile = null;
            this.m_PiTGroupTabTextAreaProfile = null;
            this.m_CGMemberVolumeTabTextAreaProfile = null;
            this.m_PiTImageTabTextAreaProfile = null;
            this.m_PiTVolumeTabTextAreaProfile = null;
            this.m_CGTabTextAreaProfile = null;
            this.m_AsyncMirrorPairTabTextAreaProfile = null;
            this.m_AsyncMirrorGroupTabTextAreaProfile = null;
            this.m_MirroringTabTextAreaProfile = null;
            this.m_SnapshotTabTextAreaProfile = null;
            this.m_RepositoryTabTextAreaProfile = null;
            this.m_ControllerTabTextAreaProfile = null;
            this.m_DriveTabTextAreaProfile = null;
            this.m_TrayTabTextAreaProfile = null;
            this.m_DriveChannelTabTextAreaProfile = null;
            this.m_PartitionTabTextAreaProfile = null;
            this.m_AllTabTextAreaProfile = null;

            // Save the recent search patterns in the preferences
            PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(),
                    "zaltevo.v1153api1.sam.profile.ProfileDialog_DIR", m_SearchList);
            // Saved under the same world wide name and preference name that the constructor reads,
            // so the next dialog for this array starts with these terms.
            m_SearchList = null;
            // Posting WINDOW_CLOSING sends the close through the normal window-closing handling,
            // the same path as the title-bar close.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (object == m_ButtonSaveAs) {
            saveProfileData();
        } else if (object == m_ButtonFind) {
            // This corresponds to the JScrollPane corresponding to the tab that is selected currently
            JScrollPane selectedComponent = null;

            // Commit the text typed into the editable combo box as its selected item.
            m_SearchComboBox.actionPerformed(null);

            // The item that is typed into the search bar is the string we look for in the profile string of the selected tab.
            Object selectedItem = m_SearchComboBox.getSelectedItem();
            // Lowercased because matching runs against lowercased text, which makes the search
            // ignore case. An empty combo gives "", which skips the search below.
            String searchString = (selectedItem == null) ? "" : selectedItem.toString().toLowerCase();

            // Initialize the selected component to Hardware pane's JScrollPane assuming
            // Hardware tab is visible and is selected,
            if ((m_TabbedPane.getSelectedComponent() == m_HardwarePane) && (m_HardwareTabbedPane != null) && m_HardwareTabbedPane.isVisible()) {
                // Group panels hold a sub-tab pane. showProfileDialog hides these panes until
                // their group is first selected, so a pane is used only if it is visible.
                selectedComponent = (JScrollPane) m_HardwareTabbedPane.getSelectedComponent();
            }
            // or if copy services pane is visible and selected,
            if ((m_TabbedPane.getSelectedComponent() == m_CopyServicesPane) && (m_CopyServicesTabbedPane != null) && m_CopyServicesTabbedPane.isVisible()) {
                selectedComponent = (JScrollPane) m_CopyServicesTabbedPane.getSelectedComponent();
            }
            // or if storage pane is visible and selected.
            if ((m_TabbedPane.getSelectedComponent() == m_StoragePane) && (m_StorageTabbedPane != null) && m_StorageTabbedPane.isVisible()) {
                selectedComponent = (JScrollPane) m_StorageTabbedPane.getSelectedComponent();
            }
            // If none of them satisfy the condition, it means they are not visible and the only panes that remain.
            // are System, Mapping, All these three are initialized to be shown at the beginning without requiring to click on the tabs.
            if (selectedComponent == null) {
                // For Summary, Host Mappings and All, the top-level component is the scroll pane
                // itself.
                selectedComponent = (JScrollPane) m_TabbedPane.getSelectedComponent();
            }

            // If atleast the search bar is not empty, then start looking for matches.
            if (searchString.trim().length() != 0) {
                // The combo box is a list of recent tries of matches. There has to be a limit for the list and here, the limit is set to 10 previous matches.
                if (m_SearchList.contains(searchString)) {
                    // A repeated term is moved to the front, never stored twice: list [b, a] and
                    // search "a" gives [a, b]. A new term added to a full list of 10 drops index 9
                    // and goes in at index 0, so the size stays 10.
                    m_SearchList.remove(searchString);
                } else if (m_SearchList.size() >= SEARCH_MAX_ITEMS) {
                    m_SearchList.removeElementAt(SEARCH_ITEM_TO_DELETE);
                }
                // Enough search patterns are maintained on the box. Move onto the currently entered one, onto the box.
                m_SearchList.add(0, searchString);
                // A fresh model makes the combo show the reordered list.
                m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));

                // The text to be matched is the text of the JScrollPane of the pane currently selected
                JTextArea selectedComponentJTextArea = (JTextArea) selectedComponent.getViewport().getView();
                // The highlighted text is assumed to be from a previous search.
                String selectedText = selectedComponentJTextArea.getSelectedText() == null ? "" : selectedComponentJTextArea.getSelectedText().toLowerCase();

                //interested in the next word that matches with the entered search.
                int caretPosition = selectedComponentJTextArea.getCaretPosition();
                // Steps past the previous hit so that indexOf does not find it again. Example:
                // text "disk one, disk two", search "disk". The first find selects 0 to 4, leaving
                // the caret at 4. On the second find, substring(4, 8) is " one", which does not
                // match, so the search starts at 4 and finds 10.
                if (caretPosition + searchString.length() <= selectedComponentJTextArea.getText().length()
                        && (selectedComponentJTextArea.getText().substring(caretPosition, caretPosition + searchString.length()).toLowerCase()).equals(selectedText)) {
                    caretPosition += searchString.length();
                }
                // First match at or after the caret, or -1 when none remains.
                int wordPosition = (selectedComponentJTextArea.getText().toLowerCase().indexOf(searchString, caretPosition));

                // The number of instances of the search pattern is found at all the places of this string.
                int numberOfInstancesFound = getSearchInstances(searchString, selectedComponentJTextArea.getText().toLowerCase());
                String textTillWordPos = null;
                int searchInstance = 0;
                if (wordPosition != -1) {
                    // Counting the matches in the text before the hit gives the hit's zero-based
                    // ordinal. For the second "disk" above, the text before index 10 has one
                    // match, so it shows as instance 2 of 2.
                    textTillWordPos = (selectedComponentJTextArea.getText().toLowerCase()).substring(0, wordPosition);
                    searchInstance = getSearchInstances(searchString, textTillWordPos);
                }
                // Matches exist but none after the caret. The caret wraps to 0 so the next find
                // starts from the top, and the status says the end was reached.
                if ((wordPosition == -1) && (numberOfInstancesFound > 0)) {
                    selectedComponentJTextArea.setCaretPosition(0);
                    m_FindStatusLabel.setText(Resource.getString("PROFILE_RESULTS_FOUND_EOF_REACHED"));
                } else if (numberOfInstancesFound == 0) {
                    selectedComponentJTextArea.setCaretPosition(0);
                    m_FindStatusLabel.setText(Resource.getString("PROFILE_RESULTS_NOT_FOUND"));
                } else {
                    // A match was found after the caret: show which instance it is and select it.
                    m_FindStatusLabel.setText(MessageFormat.format(Resource.getString("PROFILE_RESULTS_FOUND"), searchInstance + 1, numberOfInstancesFound));
                    // Keeps the highlight visible even though focus is still on the combo or
                    // button when the selection is made.
                    selectedComponentJTextArea.getCaret().setSelectionVisible(true);
                    selectedComponentJTextArea.setSelectionStart(wordPosition);
                    selectedComponentJTextArea.setSelectionEnd(wordPosition + searchString.length());
                    // Focus moves to the scroll pane of the searched tab.
                    selectedComponent.requestFocus();
                }
            }
            // Update the Accessibleness.
            updateResultsPanelAccessibleName();
        }
    }

    /**
     * Sets up one profile text area and returns its scroll pane. The text is read-only, but the
     * caret and selection are kept visible so that find highlights show. A monospaced font at the
     * theme size plus the offset gives every character the same width.
     */
    private JScrollPane initializeProfileJTextAreaAndJScrollPane(JTextArea profileTextArea) {
        profileTextArea.setEditable(false);
        profileTextArea.getCaret().setVisible(true);
        profileTextArea.getCaret().setSelectionVisible(true);
        profileTextArea.setRows(DEFAULT_TEXT_AREA_ROWS_VISIBLE);
        profileTextArea.setColumns(DEFAULT_TEXT_AREA_COLUMNS_VISIBLE);
        profileTextArea.setBackground(UIManager.getColor("window"));
        profileTextArea.setForeground(UIManager.getColor("textText"));
        Font adjustedFont = ThemeManager.deriveFontFromSizeOffset(TEXT_AREA_FONT_SIZE_OFFSET);
        profileTextArea.setFont(new Font("Monospaced", Font.PLAIN, adjustedFont.getSize()));
        return new JScrollPane(profileTextArea);
    }

    /**
     * Method which takes a searchString and a strToSearchIn as inputs and returns no. of times the searchString is found in strToSearchIn.
     *
     * @param searchString
     * @param strToSearchIn
     * @return
     */
    private int getSearchInstances(String searchString, String strToSearchIn) {
        // Counts non-overlapping occurrences by resuming each indexOf just after the previous hit.
        // Example: "aaaa" with "aa" finds 0 and 2 and returns 2, not 3. The search string must be
        // non-empty, since "" would match at the same index on every pass; the only caller checks
        // this.
        int lastIndex = 0;
        int count = 0;
        while (lastIndex != -1) {
            lastIndex = strToSearchIn.indexOf(searchString, lastIndex);
            if (lastIndex != -1) {
                count++;
                lastIndex += searchString.length();
            }
        }
        return count;
    }

    /**
     * setVisible(true) does not show the window at once. It puts a busy window over the parent,
     * builds the thin-volume cache and the Summary text on a new thread, then shows the dialog on
     * the event thread. setVisible(false) hides directly.
     */
    @Override
    public void setVisible(boolean visible) {
        if (visible) {
            m_BusyWindow = new BusyWindow(m_Parent);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            new Thread() {
                @Override
                public void run() {
                    // Runs at normal priority and yields once, so the busy window has a chance to
                    // paint before the long profile work starts.
                    setPriority(Thread.NORM_PRIORITY);
                    Thread.yield();
                    try {
                        // The consumed-capacity map for all thin volumes is set on the profile
                        // before any section string is requested, including the Summary built
                        // next.
                        m_Profile.setConsumedCapacityCache(ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade,
                                (ThinVolumeInfo[]) m_Facade.getStorageArrayInfo().getThinVolumeInfos()));
                        // Summary is the only section filled before the dialog appears; every
                        // other tab is filled on first selection.
                        initializeProfileText(m_SummaryTabTextAreaProfile, m_Profile.getSummarySectionString());
                        // Packing and showing Swing windows is done on the event thread.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                showProfileDialog();
                            }
                        });
                    } catch (ManagementOperationFailedException e) {
                        // On failure the busy window is closed and an error dialog appears; the
                        // profile dialog itself is never shown.
                        handleException(e);
                    }
                }
            }.start();
        } else {
            super.setVisible(visible);
        }
    }

    /**
     * Opens the dialog for saving the profile data.
     */
    public void saveProfileData() {
        // Passes the name of the selected top-level component (one of the TAB_ values) and the
        // copy-services flag. The save dialog gets this dialog as its owner, and no reference to
        // it is kept.
        new SaveProfileDialog(this, m_Profile, m_Facade, m_TabbedPane.getSelectedComponent().getName(),
                m_HasCopyServicesSubCategories);
    }

    // Method to replace all the \r (carriage return) with spaces.
    private String cropText(String string) {
        // Used on all profile text before display. CRLF line ends become a space followed by a
        // newline: "a\r\nb" turns into "a \nb".
        return string.replace('\r', ' ');
    }

    /**
     * Handles top-level tab changes. Each change starts a BackgroundTask that resets the find
     * status, shows a busy window and loads the text that the new selection needs if it is still
     * empty; InitializeTextComplete then closes the busy window. For a group it first makes the
     * sub-tab pane visible again, and Summary needs nothing because setVisible already loaded it.
     */
    private class ProfileTabChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
            final JTabbedPane tabPane = (JTabbedPane) event.getSource();
            new BackgroundTask(new InitializeTextComplete()) {
                public void performOp() throws Exception {
                    //Activate busy window
                    JScrollPane selectedComponent = null;
                    // The busy window is owned by this dialog here, unlike the first one, which
                    // sits over the parent.
                    m_BusyWindow = new BusyWindow(ProfileDialog.this);
                    m_BusyWindow.setVisible(true);
                    m_BusyWindow.toFront();

                    // Reset the status label on top.
                    m_FindStatusLabel.setText(Resource.getString("PROFILE_RESULTS_LABEL"));

                    // Makes the sub-tab pane visible, hidden since showProfileDialog, then loads
                    // only the sub-tab selected inside it. Each branch loads its section only if
                    // it is still empty, then returns so that no later branch runs.
                    if ((tabPane.getSelectedComponent() == m_CopyServicesPane) && m_HasCopyServicesSubCategories) {

                        m_CopyServicesTabbedPane.setVisible(true);
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_VolumeCopyTabProfileScrollPane) {
                            if (!textIsInitialized(m_VolumeCopyTabTextAreaProfile)) {
                                initializeProfileText(m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
                                // Focus goes to the new text area, then to the top-level tab pane,
                                // and the focus listener gets attached.
                                updateListenerAndFocus(m_VolumeCopyTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTGroupTabProfileScrollPane) {
                            if (!textIsInitialized(m_PiTGroupTabTextAreaProfile)) {
                                initializeProfileText(m_PiTGroupTabTextAreaProfile, m_Profile.getPiTGroupSectionString());
                                updateListenerAndFocus(m_PiTGroupTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_CGMemberVolumeTabProfileScrollPane) {
                            if (!textIsInitialized(m_CGMemberVolumeTabTextAreaProfile)) {
                                initializeProfileText(m_CGMemberVolumeTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString());
                                updateListenerAndFocus(m_CGMemberVolumeTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTImageTabProfileScrollPane) {
                            if (!textIsInitialized(m_PiTImageTabTextAreaProfile)) {
                                initializeProfileText(m_PiTImageTabTextAreaProfile, m_Profile.getPiTImageSectionString());
                                updateListenerAndFocus(m_PiTImageTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTVolumeTabProfileScrollPane) {
                            if (!textIsInitialized(m_PiTVolumeTabTextAreaProfile)) {
                                initializeProfileText(m_PiTVolumeTabTextAreaProfile, m_Profile.getPiTVolumeSectionString());
                                updateListenerAndFocus(m_PiTVolumeTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_CGTabProfileScrollPane) {
                            if (!textIsInitialized(m_CGTabTextAreaProfile)) {
                                initializeProfileText(m_CGTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString());
                                updateListenerAndFocus(m_CGTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_AsyncMirrorGroupTabProfileScrollPane) {
                            if (!textIsInitialized(m_AsyncMirrorGroupTabTextAreaProfile)) {
                                initializeProfileText(m_AsyncMirrorGroupTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString());
                                updateListenerAndFocus(m_AsyncMirrorGroupTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_MirroringTabProfileScrollPane) {
                            if (!textIsInitialized(m_MirroringTabTextAreaProfile)) {
                                initializeProfileText(m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString());
                                updateListenerAndFocus(m_MirroringTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_AsyncMirrorPairTabProfileScrollPane) {
                            if (!textIsInitialized(m_AsyncMirrorPairTabTextAreaProfile)) {
                                initializeProfileText(m_AsyncMirrorPairTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString());
                                updateListenerAndFocus(m_AsyncMirrorPairTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_SnapshotTabProfileScrollPane) {
                            if (!textIsInitialized(m_SnapshotTabTextAreaProfile)) {
                                initializeProfileText(m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString());
                                updateListenerAndFocus(m_SnapshotTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                        if (m_CopyServicesTabbedPane.getSelectedComponent() == m_RepositoryTabProfileScrollPane) {
                            if (!textIsInitialized(m_RepositoryTabTextAreaProfile)) {
                                initializeProfileText(m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString());
                                updateListenerAndFocus(m_RepositoryTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }

                    } else if (tabPane.getSelectedComponent() == m_StoragePane) {
                        // Storage loads one section per visit based on which text is still empty,
                        // not on the selected sub-tab. With the capability flag set, Disk Pool is
                        // loaded first; on a later visit Volume Groups is loaded if still empty.
                        // Other storage sub-tabs are loaded by StorageDetailsChangeListener when
                        // chosen.
                        m_StorageTabbedPane.setVisible(true);

                        if (!textIsInitialized(
                                m_DiskPoolTabTextAreaProfile) && m_IsDiskPoolEnabled) {
                            // The disk pool tab, when present and not yet filled, has priority
                            if (!textIsInitialized(m_DiskPoolTabTextAreaProfile)) {
                                initializeProfileText(m_DiskPoolTabTextAreaProfile, m_Profile.getDiskPoolSectionString());
                            }
                            updateListenerAndFocus(m_DiskPoolTabTextAreaProfile, m_TabbedPane);
                        } else if (!textIsInitialized(m_VolumeGroupTabTextAreaProfile)) {
                            initializeProfileText(m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
                            updateListenerAndFocus(m_VolumeGroupTabTextAreaProfile, m_TabbedPane);
                        }
                        return;
                    } else if (tabPane.getSelectedComponent() == m_HardwarePane) {
                        // Hardware loads the sub-tab currently selected inside the group, if its
                        // text is empty.
                        m_HardwareTabbedPane.setVisible(true);

                        if (m_HardwareTabbedPane.getSelectedComponent() == m_ControllerTabProfileScrollPane) {
                            if (!textIsInitialized(m_ControllerTabTextAreaProfile)) {
                                initializeProfileText(m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString());
                                updateListenerAndFocus(m_ControllerTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        } else if (m_HardwareTabbedPane.getSelectedComponent() == m_DriveTabProfileScrollPane) {
                            if (!textIsInitialized(m_DriveTabTextAreaProfile)) {
                                initializeProfileText(m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString());
                                updateListenerAndFocus(m_DriveTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        } else if (m_HardwareTabbedPane.getSelectedComponent() == m_TrayTabProfileScrollPane) {
                            if (!textIsInitialized(m_TrayTabTextAreaProfile)) {
                                initializeProfileText(m_TrayTabTextAreaProfile, m_Profile.getTraySectionString());
                                updateListenerAndFocus(m_TrayTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        } else if (m_HardwareTabbedPane.getSelectedComponent() == m_DriveChannelTabProfileScrollPane) {
                            if (!textIsInitialized(m_DriveChannelTabTextAreaProfile)) {
                                initializeProfileText(m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
                                updateListenerAndFocus(m_DriveChannelTabTextAreaProfile, m_TabbedPane);
                            }
                            return;
                        }
                    }
                    // Reached for the components that are scroll panes themselves: Summary, Host
                    // Mappings and All. Summary matches neither branch below and loads nothing.
                    selectedComponent = (JScrollPane) tabPane.getSelectedComponent();
                    if (selectedComponent == m_AllTabProfileScrollPane) {
                        // Builds the All text by calling initializeProfileText once per section.
                        // For the All area that method appends instead of replacing, so the order
                        // here is the order on screen: summary, storage sections, copy-service
                        // sections, host mappings, then hardware. No header is added.
                        if (!textIsInitialized(m_AllTabTextAreaProfile)) {
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getSummarySectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getDiskPoolSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getVolumeSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getMissingVolumeSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getFlashCacheSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getLogicalHierarchySectionString());

                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getPiTGroupSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getPiTImageSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getPiTVolumeSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getMirrorSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getSnapshotSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getPartitionSectionString());

                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getControllerSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getDriveSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
                            initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getTraySectionString());

                            // The listener is attached once, after the last section is appended,
                            // because this block runs only while the All text is empty.
                            updateListenerAndFocus(m_AllTabTextAreaProfile, m_TabbedPane);
                        }
                        return;
                    } else if (selectedComponent == m_PartitionTabProfileScrollPane) {
                        if (!textIsInitialized(m_PartitionTabTextAreaProfile)) {
                            initializeProfileText(m_PartitionTabTextAreaProfile, m_Profile.getPartitionSectionString());
                            updateListenerAndFocus(m_PartitionTabTextAreaProfile, m_TabbedPane);
                        }
                        return;
                    }
                }
            }.start();
        }

        /**
         * A section counts as loaded once its text area holds any text; an empty or null text
         * means not loaded yet.
         */
        private boolean textIsInitialized(JTextArea textArea) {
            String text = textArea.getText();
            if (text == null || text.length() == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * Handles a sub-tab change inside Storage, Copy Services or Hardware. The empty-text check
     * runs in the listener before any task starts, so choosing an already-loaded sub-tab does
     * nothing. Otherwise it loads the matching section in a BackgroundTask, then focuses the text
     * area and the sub-tab pane that fired the event.
     */
    private class StorageDetailsChangeListener implements ChangeListener {
        public void stateChanged(ChangeEvent event) {
            final JTabbedPane tabPane = (JTabbedPane) event.getSource();
            // Every sub-tab component is a scroll pane, so the cast holds for all three panes.
            final JScrollPane selectedComponent = (JScrollPane) tabPane.getSelectedComponent();
            // Only load the profile text for a pane when its tab is selected
            if (!textIsInitialized(selectedComponent)) {
                new BackgroundTask(new InitializeTextComplete()) {
                    public void performOp() throws Exception {
                        m_BusyWindow = new BusyWindow(ProfileDialog.this);
                        m_BusyWindow.setVisible(true);
                        m_BusyWindow.toFront();
                        // Each scroll pane maps to its own text area and section; a pane that
                        // matches no branch loads nothing but still gets the focus handling below.
                        if (selectedComponent == m_VolumeGroupTabProfileScrollPane) {
                            initializeProfileText(m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
                        } else if (selectedComponent == m_DiskPoolTabProfileScrollPane) {
                            initializeProfileText(m_DiskPoolTabTextAreaProfile, m_Profile.getDiskPoolSectionString());
                        } else if (selectedComponent == m_VolumeTabProfileScrollPane) {
                            initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
                        } else if (selectedComponent == m_FlashCacheTabProfileScrollPane) {
                            initializeProfileText(m_FlashCacheTabTextAreaProfile, m_Profile.getFlashCacheSectionString());
                        } else if (selectedComponent == m_LogicalHierarchyTabProfileScrollPane) {
                            initializeProfileText(m_LogicalHierarchyTabTextAreaProfile, m_Profile.getLogicalHierarchySectionString());
                        } else if (selectedComponent == m_ControllerTabProfileScrollPane) {
                            initializeProfileText(m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString());
                        } else if (selectedComponent == m_DriveTabProfileScrollPane) {
                            initializeProfileText(m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString());
                        } else if (selectedComponent == m_TrayTabProfileScrollPane) {
                            initializeProfileText(m_TrayTabTextAreaProfile, m_Profile.getTraySectionString());
                        } else if (selectedComponent == m_DriveChannelTabProfileScrollPane) {
                            initializeProfileText(m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
                        } else if (selectedComponent == m_RepositoryTabProfileScrollPane) {
                            initializeProfileText(m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString());
                        } else if (selectedComponent == m_CGTabProfileScrollPane) {
                            initializeProfileText(m_CGTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString());
                        } else if (selectedComponent == m_SnapshotTabProfileScrollPane) {
                            initializeProfileText(m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString());
                        } else if (selectedComponent == m_PiTGroupTabProfileScrollPane) {
                            initializeProfileText(m_PiTGroupTabTextAreaProfile, m_Profile.getPiTGroupSectionString());
                        } else if (selectedComponent == m_CGMemberVolumeTabProfileScrollPane) {
                            initializeProfileText(m_CGMemberVolumeTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString());
                        } else if (selectedComponent == m_PiTImageTabProfileScrollPane) {
                            initializeProfileText(m_PiTImageTabTextAreaProfile, m_Profile.getPiTImageSectionString());
                        } else if (selectedComponent == m_PiTVolumeTabProfileScrollPane) {
                            initializeProfileText(m_PiTVolumeTabTextAreaProfile, m_Profile.getPiTVolumeSectionString());
                        } else if (selectedComponent == m_VolumeCopyTabProfileScrollPane) {
                            initializeProfileText(m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
                        } else if (selectedComponent == m_MissingVolumeTabProfileScrollPane) {
                            initializeProfileText(m_MissingVolumeTabTextAreaProfile, m_Profile.getMissingVolumeSectionString());
                        } else if (selectedComponent == m_MirroringTabProfileScrollPane) {
                            initializeProfileText(m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString());
                        } else if (selectedComponent == m_AsyncMirrorPairTabProfileScrollPane) {
                            initializeProfileText(m_AsyncMirrorPairTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString());
                        } else if (selectedComponent == m_AsyncMirrorGroupTabProfileScrollPane) {
                            initializeProfileText(m_AsyncMirrorGroupTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString());
                        }
                        // The focus target is the sub-tab pane that fired the event, found by
                        // comparing it with each of the three panes.
                        final JTextArea textArea = (JTextArea) selectedComponent.getViewport().getView();
                        if (tabPane.equals(m_StorageTabbedPane)) {
                            updateListenerAndFocus(textArea, m_StorageTabbedPane);
                        }
                        if (tabPane.equals(m_CopyServicesTabbedPane)) {
                            updateListenerAndFocus(textArea, m_CopyServicesTabbedPane);
                        }
                        if (tabPane.equals(m_HardwareTabbedPane)) {
                            updateListenerAndFocus(textArea, m_HardwareTabbedPane);
                        }
                    }
                }.start();
            }
        }

        /**
         * Same loaded test as in ProfileTabChangeListener, reached through the scroll pane's view.
         */
        private boolean textIsInitialized(JScrollPane scrollPane) {
            JTextArea textArea = (JTextArea) scrollPane.getViewport().getView();
            String text = textArea.getText();
            if (text == null || text.length() == 0) {
                return false;
            }
            return true;
        }
    }

    /**
     * This private class is used to show a dialog to the user when retrieving the profile text encounters an unexpected exception.
     */
    private class InitializeTextComplete implements BackgroundTaskComplete {
        /**
         * Called when a lazy load throws. It traces the exception with its stack, closes the busy
         * window if it is showing, and shows an error dialog with the generic unknown-exception
         * message for the show-profile operation.
         */
        public void handleException(Exception e) {
            TRACE_COMPONENT.println(Level.SEVERE, "Unknown Exception while retrieving the storage array profile string");
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

            //Hide the busy waiting window
            if (m_BusyWindow != null && m_BusyWindow.isVisible()) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            // Cleared so the next load creates a fresh busy window.
            m_BusyWindow = null;

            ExceptionHandler.showDialog(ProfileDialog.this, e, Resource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
                    Resource.getString("OPERATION_SHOW_PROFILE"), m_Facade);
        }

        /**
         * Closes the busy window if it is still showing and clears the field, so that the next
         * load starts with a new one.
         */
        public void done() {
            //Hide the busy waiting window
            if (m_BusyWindow != null && m_BusyWindow.isVisible()) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            m_BusyWindow = null;
        }
    }

    /**
     * Packs while every sub-tab pane is still visible, so the dialog's size includes them, and
     * only then hides the three sub-tab panes; the tab listeners make them visible again on first
     * selection. It then shows the dialog, closes the busy window and focuses the Summary text.
     */
    private void showProfileDialog() {
        // Show text
        this.pack();

        //Make the tabs, that contain profile information that may be calculated later when the user actually needs it,
        //invisible to speed the time to build the profile display
        if (m_CopyServicesTabbedPane != null) {
            m_CopyServicesTabbedPane.setVisible(false);
        }
        if (m_HardwareTabbedPane != null) {
            m_HardwareTabbedPane.setVisible(false);
        }
        if (m_StorageTabbedPane != null) {
            m_StorageTabbedPane.setVisible(false);
        }
        // Calls the superclass directly, bypassing the override, so showing the dialog does not
        // start another profile load.
        super.setVisible(true);
        // Hide busy window
        if (m_BusyWindow != null && m_BusyWindow.isVisible()) {
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        // Summary is the selected tab at this point, and its component is a scroll pane, so the
        // cast holds. A null tabbed pane leaves focus with the text area.
        final JTextArea textArea = (JTextArea) ((JScrollPane) m_TabbedPane.getSelectedComponent()).getViewport().getView();
        updateListenerAndFocus(textArea, null);
    }

    /**
     * Puts a section's text into a text area under a wait cursor. Summary is shown as given, All
     * gets each section appended after Profile.m_NewLine, and every other area gets the header
     * followed by its section, replacing any earlier text. The caret goes back to 0 so the view
     * shows the top and the next find starts there.
     */
    private void initializeProfileText(JTextArea textArea, String profileText) {
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

        // The summary is shown as is, the All tab collects every section, the other tabs get the header first
        if (textArea == this.m_SummaryTabTextAreaProfile) {
            textArea.setText(cropText(profileText));
        } else if (textArea == this.m_AllTabTextAreaProfile) {
            // The first call on an empty All area sets its text; later calls append. Example:
            // after summary "S" and disk pool "D", the text is "S" + Profile.m_NewLine + "D".
            if (textArea.getText().length() > 0) {
                textArea.setText(textArea.getText() + Profile.m_NewLine + cropText(profileText));
            } else {
                textArea.setText(cropText(profileText));
            }
        } else {
            // The header and the section are joined before cropText, so carriage returns in either
            // become spaces.
            textArea.setText(cropText(m_HeaderString + profileText));
        }
        textArea.setCaretPosition(0);
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Process the given exception, and open the exception handler if necessary.
     *
     * @param e exception
     */
    private void handleException(ManagementOperationFailedException e) {
        // Trace the exception
        TRACE_COMPONENT.println(Level.SEVERE, "Unknown Exception while retrieving the storage array profile string");
        TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

        //Hide the busy waiting window
        if (m_BusyWindow != null && m_BusyWindow.isVisible()) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
        // Unlike InitializeTextComplete, the error dialog here is shown with the exception alone,
        // without the generic message and operation name.
        m_BusyWindow = null;

        // Show a message to the user about the error.
        ExceptionHandler.showDialog(ProfileDialog.this, e);
    }

    /**
     * Attaches a focus listener to a text area. While the area has focus, the four arrow-key
     * navigation actions are removed from the parent action map, so the arrow keys move the caret
     * instead of switching tabs. On focus loss the saved actions are put back. Adding the listener
     * twice only repeats the same removes and puts.
     */
    private void addFocusListener(final JTextArea textArea) {
        textArea.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent evt) {
                // The caret and selection are made visible again on every focus gain, so the find
                // highlight shows when the user returns to the text.
                textArea.getCaret().setVisible(true);
                textArea.getCaret().setSelectionVisible(true);

                // Remove the tab navigation actions while the text area has focus
                m_ActionMap.getParent().remove("navigateRight");
                m_ActionMap.getParent().remove("navigateLeft");
                m_ActionMap.getParent().remove("navigateDown");
                m_ActionMap.getParent().remove("navigateUp");
                m_TabbedPane.setActionMap(m_ActionMap);
            }

            public void focusLost(FocusEvent evt) {
                m_ActionMap.getParent().put("navigateRight", m_RightAction);
                m_ActionMap.getParent().put("navigateLeft", m_LeftAction);
                m_ActionMap.getParent().put("navigateUp", m_UpAction);
                m_ActionMap.getParent().put("navigateDown", m_DownAction);
                m_TabbedPane.setActionMap(m_ActionMap);
            }
        });
    }

    /**
     * Requests focus for the text area first and then, when one is given, for the tabbed pane, so
     * the pane's request is the last one made. The focus listener is attached in either case, and
     * a null text area does nothing.
     */
    private void updateListenerAndFocus(JTextArea textArea, JTabbedPane tabbedPane) {
        if (textArea != null) {
            textArea.requestFocusInWindow();
            if (tabbedPane != null) {
                tabbedPane.requestFocusInWindow();
            }
            addFocusListener(textArea);
        }
    }

    /**
     * Updates the accessible name of the results panel with the find label and the current find status.
     */
    private void updateResultsPanelAccessibleName() {
        // The find label text and the status text are joined with no separator, so a screen reader
        // reads them as one name.
        m_ResultsPanel.getAccessibleContext().setAccessibleName(m_FindLabel.getText() + m_FindStatusLabel.getText());
    }

    /**
     * Group wrapper panels created in the constructor. The tab listeners, the find logic and
     * showProfileDialog identify the selected group by comparing against these.
     */
    private JPanel m_CopyServicesPane;
    private JPanel m_StoragePane;
    private JPanel m_HardwarePane;

    // Search variables
    private JComboBox m_SearchComboBox;
    /**
     * Recent search terms, newest at index 0, at most SEARCH_MAX_ITEMS entries and all lowercased.
     * It is read from the preferences in the constructor and written back and set to null on
     * Close.
     */
    private Vector<String> m_SearchList;
}
