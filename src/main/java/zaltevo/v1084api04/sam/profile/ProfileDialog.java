/*
 * Builds a modal dialog that shows a storage array's profile as read-only text in tabs, where the
 * Storage, Copy Services and Hardware tabs each wrap a nested tabbed pane of sections. The
 * constructor picks which section tabs exist from the array's feature flags and object counts, and
 * computes the shared header text in a busy background task. Showing the dialog starts a thread
 * that fills only the summary tab, then opens the window on the event thread. Every other section
 * is fetched from the shared Profile the first time its tab is selected, in a background task
 * under a busy window. Find searches the visible text case-insensitively, and the recent searches
 * are saved per array on Close.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.BackgroundTask;
import zaltevo.v1084api04.shared.BackgroundTaskComplete;
import zaltevo.v1084api04.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;
import java.util.logging.Level;

import javax.help.CSH;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

/**
 *  Dialog used to display the SA profile.
 */
public class ProfileDialog extends zaltevo.v1084api04.shared.ParentModalDialog
    implements ActionListener {
    //
    // Constants relating to Tabs.
    //
    public static final String TAB_SYSTEM = "SYSTEM";
    /**
     * The TAB_ names are set as component names on the top-level tab components, and
     * saveProfileData passes the selected one's name to SaveProfileDialog, so renaming one changes
     * what that dialog receives.
     */
    public static final String TAB_STORAGE = "STORAGE";
    public static final String TAB_COPYSERVICES = "COPYSERVICE";
    public static final String TAB_HOSTMAPPINGS = "HOSTMAPPING";
    public static final String TAB_HARDWARE = "HARDWARE";
    public static final String TAB_ALL = "ALL";
    public static final int NUM_SECTIONS = 6;

    /**
     * showProfileDialog always uses DEFAULT_HEIGHT, and uses the preferred width raised to at
     * least 850, so these values set the opening size.
     */
    public static final int DEFAULT_WIDTH = 850;
    public static final int DEFAULT_HEIGHT = 500;

    /**
     * The Find handler keeps at most SEARCH_MAX_ITEMS recent terms; with a full list of 10, a new
     * term first removes index 9 and is then inserted at index 0, which leaves 10 entries.
     */
    public static final int SEARCH_MAX_ITEMS = 10;
    public static final int SEARCH_ITEM_TO_DELETE = 9;

    /**
     * Used by both exception handlers to log a severe message followed by the stack trace.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(56);


    //
    // Instance data.
    //

    private JComboBox m_SearchComboBox;
    private JLabel m_FindLabel;
    /**
     * Receives the "not found", "n of m" or end-reached messages written by the Find handler.
     */
    private JLabel m_FindStatusLabel;
    private JButton m_ButtonFind,
                    m_ButtonSaveAs,
                    m_ButtonClose,
                    m_ButtonHelp;
    /**
     * Shared by the show thread, both tab listeners and InitializeTextComplete; whoever opens a
     * busy window stores it here, and whoever closes it resets the field to null, so only the
     * latest one can be closed through it.
     */
    private zaltevo.v1084api04.shared.BusyWindow m_BusyWindow = null;

    /**
     * Owner of the first busy window, which is opened before this dialog is visible.
     */
    private java.awt.Window  m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Supplies every section string and the header text; it is set to null on Close, so it must
     * not be used after the dialog has been closed.
     */
    private Profile         m_Profile;

    /**
     * Top-level tabs; the arrow-key navigation actions are read from the parent of its action map
     * and saved in the Action fields below.
     */
    private JTabbedPane     m_TabbedPane;
    private JTabbedPane     m_StorageTabbedPane;
    private JTabbedPane     m_CopyServicesTabbedPane;
    private JTabbedPane     m_HardwareTabbedPane;
    /**
     * Each text area is filled at most once; textIsInitialized treats an empty text as "not loaded
     * yet", and that test is what drives lazy loading.
     */
    private TextArea        m_SummaryTabTextAreaProfile;
    private TextArea        m_VolumeGroupTabTextAreaProfile;
    private TextArea        m_VolumeTabTextAreaProfile;
    private TextArea        m_FlashCacheTabTextAreaProfile;
    private TextArea        m_DiskPoolTabTextAreaProfile;
    private TextArea        m_LogicalHierarchyTabTextAreaProfile;
    private TextArea        m_RepositoryTabTextAreaProfile;
    private TextArea        m_SnapshotTabTextAreaProfile;
    private TextArea        m_VolumeCopyTabTextAreaProfile;
    private TextArea        m_PiTGroupTabTextAreaProfile;
    private TextArea        m_CGMemberVolumeTabTextAreaProfile;
    private TextArea        m_PiTImageTabTextAreaProfile;
    private TextArea        m_PiTVolumeTabTextAreaProfile;
    private TextArea        m_CGTabTextAreaProfile;
    private TextArea        m_MissingVolumeTabTextAreaProfile;
    private TextArea        m_MirroringTabTextAreaProfile;
    private TextArea        m_AsyncMirrorPairTabTextAreaProfile;
    private TextArea        m_AsyncMirrorGroupTabTextAreaProfile;
    private TextArea        m_ControllerTabTextAreaProfile;
    private TextArea        m_DriveTabTextAreaProfile;
    private TextArea        m_TrayTabTextAreaProfile;
    private TextArea        m_DriveChannelTabTextAreaProfile;
    private TextArea        m_PartitionTabTextAreaProfile;
    private TextArea        m_AllTabTextAreaProfile;
    /**
     * The original navigateRight/Left/Up/Down actions, captured in the constructor before any are
     * removed, so that focusLost can put them back.
     */
    private Action          m_RightAction;
    private Action          m_LeftAction;
    private Action          m_DownAction;
    private Action          m_UpAction;
    private ActionMap       m_ActionMap;


    /**
     * Filled once by the constructor's background task, with two line separators added;
     * initializeProfileText prefixes it to every section except the summary and All tabs.
     */
    private String          m_HeaderString;

    /**
     * Decides whether the Copy Services tab and its nested pane are created, and is passed to
     * SaveProfileDialog.
     */
    private boolean        m_HasCopyServicesSubCategories;
    /**
     * Set from a product capability check; the Storage tab listener uses it to decide whether the
     * disk pool section is loaded before the volume groups.
     */
    private boolean        m_IsDiskPoolEnabled;

    /**
     * Recent search terms, lowercase and newest first; the combo box model is built on it, and it
     * is read from and written to preferences under the array's world wide name.
     */
    private Vector<String>  m_SearchList;

    private String m_oldSearchText = null;
    /**
     * Set by each Find to the total number of matches in the searched text area.
     */
    private int m_oldCount = 0;
    /**
     * BorderLayout wrappers around the nested tabbed panes; Find and ProfileTabChangeListener
     * compare the selected top-level component with these panels to know which nested pane to look
     * into.
     */
    private JPanel m_CopyServicesPane;
    private JPanel m_StoragePane;
    private JPanel m_HardwarePane;
    /**
    ***     Constructor.
    **/
    public ProfileDialog(java.awt.Window parent, StorageArrayFacade storageArrayFacade, javax.help.HelpBroker hb)  {
        // Runs on the caller's thread; no section text is loaded here except the header, which is
        // fetched by the task at the end.
        super(parent);

        java.awt.GridBagLayout gbag = new java.awt.GridBagLayout();
        m_Parent = parent;
        m_Facade = storageArrayFacade;
        // The Profile is created now, but it produces section text only when each getter is called
        // later by the loaders.
        m_Profile = new Profile(m_Facade);

        // Restores the search history saved by a previous Close for the same array, keyed by its
        // world wide name; when nothing is stored, an empty list is used.
        m_SearchList = (Vector)(Vector<String>)PreferenceStore.getArrayPreference(
            storageArrayFacade.getStorageArrayInfo().getWorldWideName(),
            "zaltevo.v1084api04.sam.profile.ProfileDialog_DIR");
        if (m_SearchList == null)
            m_SearchList = new Vector<String>();

        // The content pane has three GridBag rows: the tabs in row 0, the search panel in row 1,
        // and the status and buttons in row 2.
        getContentPane().setLayout(gbag);
        // Dispatches to this class's override, which for false just hides through the superclass,
        // so no profile loading starts during construction.
        setVisible(false);

        //
        // Create the text areas for each of the sections.
        //
        m_SummaryTabTextAreaProfile = new TextArea();
        // Every text area is created here, including those whose tabs are never added, so the
        // Close handler and the listener chains can refer to them all; they all start empty, which
        // marks them as unloaded.
        m_VolumeGroupTabTextAreaProfile = new TextArea();
        m_VolumeTabTextAreaProfile = new TextArea();
        m_FlashCacheTabTextAreaProfile = new TextArea();
        m_DiskPoolTabTextAreaProfile = new TextArea();
        m_LogicalHierarchyTabTextAreaProfile = new TextArea();

        m_RepositoryTabTextAreaProfile = new TextArea();
        m_SnapshotTabTextAreaProfile = new TextArea();
        m_VolumeCopyTabTextAreaProfile = new TextArea();
        m_PiTGroupTabTextAreaProfile = new TextArea();
        m_CGMemberVolumeTabTextAreaProfile = new TextArea();
        m_PiTImageTabTextAreaProfile = new TextArea();
        m_PiTVolumeTabTextAreaProfile = new TextArea();
        m_CGTabTextAreaProfile = new TextArea();
        m_MissingVolumeTabTextAreaProfile = new TextArea();
        m_MirroringTabTextAreaProfile = new TextArea();
        m_AsyncMirrorPairTabTextAreaProfile = new TextArea();
        m_AsyncMirrorGroupTabTextAreaProfile = new TextArea();

        m_ControllerTabTextAreaProfile = new TextArea();
        m_DriveTabTextAreaProfile = new TextArea();
        m_TrayTabTextAreaProfile = new TextArea();
        m_DriveChannelTabTextAreaProfile = new TextArea();

        m_PartitionTabTextAreaProfile = new TextArea();

        m_AllTabTextAreaProfile = new TextArea();

        // The wrapper panels are what the top-level tabs hold, so the nested panes fill each
        // wrapper's center.
        m_CopyServicesPane = new JPanel(new BorderLayout());
        m_StoragePane = new JPanel(new BorderLayout());
        m_HardwarePane = new JPanel(new BorderLayout());

        m_TabbedPane = new javax.swing.JTabbedPane(SwingConstants.TOP);

        // The navigation actions come from the parent of this action map; addFocusListener later
        // removes them from that parent map and puts them back.
        m_ActionMap = m_TabbedPane.getActionMap();
        m_RightAction = m_ActionMap.getParent().get("navigateRight");
        m_LeftAction = m_ActionMap.getParent().get("navigateLeft");
        m_UpAction = m_ActionMap.getParent().get("navigateUp");
        m_DownAction = m_ActionMap.getParent().get("navigateDown");


        //
        // Pane for System SubCategories.
        //
        m_SummaryTabTextAreaProfile.setName(TAB_SYSTEM);
        // The summary text area is itself the first top-level tab, so it is the selected tab when
        // the dialog first shows, and the show thread fills it beforehand.
        m_TabbedPane.addTab(Resource.getString("PROFILE_SUMMARY_TAB"), Resource.getIcon("ICON_PROFILE_SA"), m_SummaryTabTextAreaProfile);

        //
        // Pane for Storage SubCategories.
        //
        m_StorageTabbedPane = new javax.swing.JTabbedPane(SwingConstants.TOP);
        // Capability 62 is recorded both to decide whether the disk pool tab is added and to pick
        // the first section loaded by the Storage tab listener.
        m_IsDiskPoolEnabled = m_Facade.getStorageArrayInfo().isProductCapabilitySupported(62);

        // The disk pool tab is shown when pools already exist or the capability is supported, and
        // since it is added first it becomes index 0 of the Storage pane.
        if ((m_Facade.getStorageArrayInfo().getVolumeGroupInfos(StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL).length > 0) || m_IsDiskPoolEnabled) {
                m_StorageTabbedPane.addTab(Resource.getString("PROFILE_DISK_POOL_TAB"),
                                           Resource.getIcon("ICON_PROFILE_DISK_POOL"),
                                           m_DiskPoolTabTextAreaProfile);
        }

        // The volume group, volume and missing volume tabs are always added to the Storage pane.
        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"),
                                   Resource.getIcon("ICON_PROFILE_VOLUME_GROUP"),
                                   m_VolumeGroupTabTextAreaProfile);

        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                                   Resource.getIcon("ICON_PROFILE_VOLUME"),
                                   m_VolumeTabTextAreaProfile);

        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
                                   Resource.getIcon("ICON_PROFILE_MISSING_VOLUME"),
                                   m_MissingVolumeTabTextAreaProfile);

        // The flash cache tab is added when caches exist or when feature 47 is enabled.
        if ((m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) || (zaltevo.v1084api04.sam.volume.VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47))) {
                m_StorageTabbedPane.addTab(Resource.getString("PROFILE_FLASH_CACHE_TAB"),
                                   Resource.getIcon("ICON_PROFILE_FLASH_CACHE"),
                                   m_FlashCacheTabTextAreaProfile);
       }

        m_StorageTabbedPane.addTab(Resource.getString("PROFILE_LOGICAL_HIERARCHY"),
                                   Resource.getIcon("ICON_PROFILE_LOGICAL_HIERARCHY"),
                                   m_LogicalHierarchyTabTextAreaProfile);
        // The nested storage pane is wrapped in a panel named TAB_STORAGE, and that panel is the
        // Storage tab's component.
        m_StoragePane.add(m_StorageTabbedPane, BorderLayout.CENTER);
        m_StoragePane.setName(TAB_STORAGE);
        m_TabbedPane.addTab(Resource.getString("PROFILE_STORAGE_TAB"), Resource.getIcon("ICON_PROFILE_STORAGE"), m_StoragePane);

        //
        // Pane for Copy Services SubCategories.
        //
        // NOTE: If any of these conditions are met, then it is presumed that the array has capabilities which would
        //       require there to be Copy Services tabs in the profile.
        //
        m_HasCopyServicesSubCategories = m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled()
                                        || (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
                                        || (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
                                        || (m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0)
                                        || (m_Facade.getStorageArrayInfo().getAllPITs().length > 0)
                                        || (m_Facade.getStorageArrayInfo().getAllPITViews().length > 0)
                                        || (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0)
                                        || (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
                                        || (m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)
                                        || (m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled())
                                        || (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
                                        || (zaltevo.v1084api04.sam.volume.VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50))
                                        || (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length > 0)
                                        || (zaltevo.v1084api04.sam.util.SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0);

        // The flag combines with OR every condition that the sub-tab checks below use, so when it
        // is true at least one Copy Services sub-tab is added; when it is false,
        // m_CopyServicesTabbedPane stays null and later code must null-check it.
        if (m_HasCopyServicesSubCategories) {
            // Built only here, which is why the listener registration and showProfileDialog test
            // it for null.
            m_CopyServicesTabbedPane = new javax.swing.JTabbedPane(SwingConstants.TOP);
            if ((m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
                    || m_Facade.getStorageArrayInfo().getFeatureView(5).isEnabled()) {
                // The volume copy tab is shown if copy pairs exist or feature 5 is enabled.
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"),
                                            Resource.getIcon("ICON_PROFILE_VOLUME_COPY"),
                                            m_VolumeCopyTabTextAreaProfile);
            }

            // When the PiT feature is enabled, the PiT group, PiT image, PiT view, consistency
            // group and member volume tabs are all added, each whether or not objects of that kind
            // exist.
            if ((PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
                    || (m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_PIT_GROUPS_TAB"),
                                            Resource.getIcon("ICON_PIT_GROUPS"),
                                            m_PiTGroupTabTextAreaProfile);

            }

            if ((PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
                    || (m_Facade.getStorageArrayInfo().getAllPITs().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_PITS_TAB"),
                                            Resource.getIcon("ICON_PIT"),
                                            m_PiTImageTabTextAreaProfile);
            }

            if ((PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
                    || (m_Facade.getStorageArrayInfo().getAllPITViews().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_PIT_VIEWS_TAB"),
                                            Resource.getIcon("ICON_PIT_VOLUME"),
                                            m_PiTVolumeTabTextAreaProfile);
            }

            // The consistency group tab and its member volume tab share one condition and are
            // always added together.
            if ((PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
                    || (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_CONSISTENCY_GROUP_TAB"),
                                            Resource.getIcon("ICON_PROFILE_CONSISTENCY_GROUP"),
                                            m_CGTabTextAreaProfile);
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_CG_MEMBER_VOLUME_TAB"),
                                            Resource.getIcon("ICON_CG_MEMBER_VOLUMES"),
                                            m_CGMemberVolumeTabTextAreaProfile);
            }

            // The async mirror group tab depends on feature 50 or existing groups, while the pair
            // tab below depends only on existing pairs.
            if ((zaltevo.v1084api04.sam.volume.VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 50))
                    || (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length > 0)) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_ASYNC_MIRROR_GROUP_TAB"),
                                            Resource.getIcon("ICON_PROFILE_MIRRORING"),
                                            m_AsyncMirrorGroupTabTextAreaProfile);
            }

            if (zaltevo.v1084api04.sam.util.SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0) {
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_ASYNC_MIRROR_PAIR_TAB"),
                                            Resource.getIcon("ICON_PROFILE_MIRRORING"),
                                            m_AsyncMirrorPairTabTextAreaProfile);
            }

            if ((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
                    || (m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)) {
                // Synchronous mirroring shows its tab when feature 6 is enabled and remote
                // mirroring is active, or when mirror proxy volumes exist.
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"),
                                            Resource.getIcon("ICON_PROFILE_MIRRORING"),
                                            m_MirroringTabTextAreaProfile);
            }

            if ((m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
                    || m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()) {
                // The snapshot tab is shown when snapshot volumes exist or feature 4 is enabled.
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"),
                                            Resource.getIcon("ICON_PROFILE_SNAPSHOT"),
                                            m_SnapshotTabTextAreaProfile);
            }

            //
            // This tab is shown if (1) snapshots exist or are enabled, (2) PiTs are enabled (or PiT Groups, PiT Views, or CGs exist),
            // (3) mirror proxy volumes exist, (4) remote mirroring is enabled and active.
            //
            // NOTE: If any of these conditions are met, then it is presumed that the array has Repositories.
            //
            if ((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive())
                    || (m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)
                    || m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()
                    || (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)

                    || (PiTUtils.isPITFeatureEnabled(m_Facade.getStorageArrayInfo()))
                    || (m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0)
                    || (m_Facade.getStorageArrayInfo().getAllPITViews().length > 0)
                    || (m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0)) {
                // The repositories tab is the last Copy Services sub-tab, added under the combined
                // condition described just above.
                m_CopyServicesTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"),
                                            Resource.getIcon("ICON_PROFILE_REPOSITORY"),
                                            m_RepositoryTabTextAreaProfile);
            }

            // The nested pane is wrapped in a panel named TAB_COPYSERVICES; this tab is added only
            // when the flag is true.
            m_CopyServicesPane.add(m_CopyServicesTabbedPane, BorderLayout.CENTER);
            m_CopyServicesPane.setName(TAB_COPYSERVICES);
            m_TabbedPane.addTab(Resource.getString("PROFILE_COPY_SERVICES_TAB"), Resource.getIcon("ICON_PROFILE_COPY_SERVICES"), m_CopyServicesPane);
        }

        //
        // Pane for Host Mapping SubCategories.
        //
        m_PartitionTabTextAreaProfile.setName(TAB_HOSTMAPPINGS);
        // Like the summary, the host mapping text area is itself the top-level tab, so the tab
        // listener casts the selection straight to TextArea.
        m_TabbedPane.addTab(Resource.getString("PROFILE_MAPPING_TAB"), Resource.getIcon("ICON_PROFILE_MAPPINGS"), m_PartitionTabTextAreaProfile);

        //
        // Pane for Hardware SubCategories.
        //
        m_HardwareTabbedPane = new javax.swing.JTabbedPane(SwingConstants.TOP);
        // The controller, drive, drive channel and tray tabs are always added, so the Hardware
        // pane is never empty.
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"),
                                   Resource.getIcon("ICON_PROFILE_CONTROLLER"),
                                   m_ControllerTabTextAreaProfile);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_DRIVES_TAB"),
                                   Resource.getIcon("ICON_PROFILE_DRIVE"),
                                   m_DriveTabTextAreaProfile);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"),
                                   Resource.getIcon("ICON_PROFILE_DRIVE_CHANNEL"),
                                   m_DriveChannelTabTextAreaProfile);
        m_HardwareTabbedPane.addTab(Resource.getString("PROFILE_TRAYS_TAB"),
                                   Resource.getIcon("ICON_PROFILE_TRAY"),
                                   m_TrayTabTextAreaProfile);
        m_HardwarePane.add(m_HardwareTabbedPane, BorderLayout.CENTER);
        m_HardwarePane.setName(TAB_HARDWARE);
        // The Hardware tab shows the controller icon and wraps the nested pane in a panel named
        // TAB_HARDWARE.
        m_TabbedPane.addTab(Resource.getString("PROFILE_HARDWARE_TAB"), Resource.getIcon("ICON_PROFILE_CONTROLLER"), m_HardwarePane);

        //
        // Pane for All.
        //
        m_AllTabTextAreaProfile.setName(TAB_ALL);
        // The All tab is filled on first selection by appending every section string in a fixed
        // order.
        m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"), Resource.getIcon("ICON_PROFILE_SA"), m_AllTabTextAreaProfile);

        // The top-level listener loads the sub-tab that is shown when a tab is entered; the nested
        // listener below loads any empty sub-tab the user then selects.
        m_TabbedPane.addChangeListener (new ProfileTabChangeListener());

        StorageDetailsChangeListener storageChangeListener = new StorageDetailsChangeListener();
        // The storage and hardware panes are always created above, so only the copy services check
        // can actually find null.
        if (m_StorageTabbedPane != null)
            m_StorageTabbedPane.addChangeListener(storageChangeListener);

        if (m_CopyServicesTabbedPane != null)
            m_CopyServicesTabbedPane.addChangeListener(storageChangeListener);

        if (m_HardwareTabbedPane != null)
            m_HardwareTabbedPane.addChangeListener(storageChangeListener);


        //
        // Configure tabbed pane.
        //

        java.awt.GridBagConstraints gbc = new java.awt.GridBagConstraints();

        // The tabbed pane takes all extra space in both directions, so resizing the dialog grows
        // the text areas.
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.insets = new java.awt.Insets(20, 20, 0, 20);
        ((java.awt.GridBagLayout)(getContentPane().getLayout())).setConstraints(m_TabbedPane, gbc);
        // Added first, in row 0 of the content pane, with 20-pixel insets on the top and sides.
        getContentPane().add(m_TabbedPane);

        //
        // Register F1 for context-sensitive help on the main panel.
        //
        if (hb != null) {
            // Binds F1 on the root pane to the profile help topic; without a help broker there is
            // no F1 help.
            hb.enableHelpKey(this.getRootPane(), "sarray_profile", null);
        }

        //
        // Add the search information panel
        //
        JPanel searchPanel = new JPanel();
        searchPanel.setLayout( new BorderLayout() );
        JPanel searchComponentPanel = new JPanel();
        searchComponentPanel.setLayout( new GridBagLayout() );

        // The Find label uses the bold form of the current look-and-feel label font, keeping its
        // name and size.
        m_FindLabel = new JLabel(Resource.getString("PROFILE_FIND_LABEL"));
        m_FindLabel.setFont(new Font(((java.awt.Font)UIManager.get("Label.font")).getName(),
                                     Font.BOLD,
                                     ((java.awt.Font)UIManager.get("Label.font")).getSize()));
        m_FindLabel.setDisplayedMnemonic(Resource.getChar("PROFILE_FIND_MNEMONIC"));
        GridBagConstraints searchgbc = new GridBagConstraints();
        searchgbc.gridx = 0;
        searchgbc.gridy = 0;
        searchgbc.anchor = GridBagConstraints.WEST;
        searchgbc.insets = new java.awt.Insets(10, 0, 0, 15);
        searchComponentPanel.add(m_FindLabel, searchgbc);

        m_SearchComboBox = new JComboBox();
        // The model is built on the history list; the Find handler builds a new model after
        // reordering the list so the drop-down shows the new order.
        m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));
        // Editable, so the user can type a new term as well as pick a previous one.
        m_SearchComboBox.setEditable(true);
        m_FindLabel.setLabelFor(m_SearchComboBox);
        m_SearchComboBox.setPreferredSize(new Dimension(120,19));
        GridBagConstraints searchGBC = new GridBagConstraints();
        searchGBC.gridx = 1;
        searchGBC.gridy = 0;
        searchGBC.anchor = GridBagConstraints.EAST;
        searchGBC.insets = new java.awt.Insets(10, 0, 0, 0);
        searchComponentPanel.add(m_SearchComboBox, searchGBC);

        m_ButtonFind = new JButton();
        m_ButtonFind.setMargin(new java.awt.Insets(2, 0, 2, 0));
        m_ButtonFind.setIcon(Resource.getIcon("ICON_FIND"));
        m_ButtonFind.setPreferredSize(new Dimension(30, 30));
        m_ButtonFind.setToolTipText(Resource.getString("PROFILE_FIND_TOOLTIP"));
        m_ButtonFind.addActionListener(this);
        // As the default button, Find runs when Enter is pressed in the dialog.
        getRootPane().setDefaultButton(m_ButtonFind);

        GridBagConstraints findBtnGbc = new GridBagConstraints();
        findBtnGbc.gridx = 2;
        findBtnGbc.gridy = 0;
        findBtnGbc.anchor = GridBagConstraints.WEST;
        findBtnGbc.fill = GridBagConstraints.VERTICAL;
        findBtnGbc.insets = new java.awt.Insets(10, 5, 0, 0);
        searchComponentPanel.add(m_ButtonFind, findBtnGbc);

        JPanel mainButtonPanel = new JPanel();
        // The Save As, Close and Help buttons are centered with 20-pixel gaps between them.
        mainButtonPanel.setLayout( new FlowLayout(FlowLayout.CENTER, 20 ,0) );

        JPanel statusPanel = new JPanel();
        statusPanel.setLayout( new FlowLayout(FlowLayout.LEFT) );

        // Starts with the results label text and is overwritten by each Find.
        m_FindStatusLabel = new JLabel(Resource.getString("PROFILE_RESULTS_LABEL"));
        m_FindStatusLabel.setFont(new Font(((java.awt.Font)UIManager.get("Label.font")).getName(),
                                           Font.PLAIN,
                                           ((java.awt.Font)UIManager.get("Label.font")).getSize()));
        statusPanel.add(m_FindStatusLabel);

        m_ButtonSaveAs = new JButton();
        m_ButtonSaveAs.addActionListener(this);
        m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
        m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
        mainButtonPanel.add(m_ButtonSaveAs);

        m_ButtonClose = new JButton();
        m_ButtonClose.addActionListener(this);
        m_ButtonClose.setText(Resource.getString("CLOSE"));
        m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        mainButtonPanel.add(m_ButtonClose);

        // No listener is added to Help here; the help broker below attaches its action when one is
        // supplied.
        m_ButtonHelp = new JButton();
        m_ButtonHelp.setText(Resource.getString("HELP"));
        m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        mainButtonPanel.add(m_ButtonHelp);

        // In the bottom row the status panel takes the extra width on the left, and the buttons
        // sit on the right with a 20-pixel right inset.
        JPanel bottomLinePanel = new JPanel();
        bottomLinePanel.setLayout( new GridBagLayout() );

        GridBagConstraints bottomPanelGBC = new GridBagConstraints();
        bottomPanelGBC.gridx = 0;
        bottomPanelGBC.gridy = 0;
        bottomPanelGBC.weightx = 1.0;
        bottomPanelGBC.anchor = GridBagConstraints.WEST;
        bottomPanelGBC.fill = GridBagConstraints.HORIZONTAL;
        bottomLinePanel.add(statusPanel, bottomPanelGBC);

        GridBagConstraints mainButtonGBC = new GridBagConstraints();
        mainButtonGBC.gridx = 1;
        mainButtonGBC.gridy = 0;
        mainButtonGBC.insets = new java.awt.Insets(0, 0, 0, 20);
        mainButtonGBC.anchor = GridBagConstraints.EAST;
        mainButtonGBC.fill = GridBagConstraints.HORIZONTAL;
        bottomLinePanel.add(mainButtonPanel, mainButtonGBC);

        searchPanel.add( searchComponentPanel, BorderLayout.WEST );

        // The search panel goes in row 1, spanning two columns and aligned to the left.
        GridBagConstraints panelGbc = new GridBagConstraints();
        panelGbc.gridx = 0;
        panelGbc.gridy = 1;
        panelGbc.anchor = java.awt.GridBagConstraints.WEST;
        panelGbc.gridwidth = 2;
        panelGbc.weightx = 1.0;
        panelGbc.fill = java.awt.GridBagConstraints.BOTH;
        panelGbc.insets = new java.awt.Insets(0, 20, 0, 0);
        ((java.awt.GridBagLayout)(getContentPane().getLayout())).setConstraints(searchPanel, panelGbc);
        getContentPane().add(searchPanel);

        // The status and button line goes in row 2, below the search panel.
        GridBagConstraints bGbc = new GridBagConstraints();
        bGbc.gridx = 0;
        bGbc.gridy = 2;
        bGbc.anchor = GridBagConstraints.WEST;
        bGbc.gridwidth = 2;
        bGbc.weightx = 1.0;
        bGbc.fill = GridBagConstraints.BOTH;
        bGbc.insets = new Insets(6, 15, 10, 0);
        ((java.awt.GridBagLayout)(getContentPane().getLayout())).setConstraints(bottomLinePanel, bGbc);
        getContentPane().add(bottomLinePanel);

        if (hb != null) {
            hb.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
        }
        // The help ID is set on the button even when no broker was given.
        CSH.setHelpIDString(m_ButtonHelp, "sarray_profile");

        // The title is set before the header task runs, so the busy window owned by this dialog
        // appears over a titled dialog.
        setTitle(Resource.getString("PROFILE_TITLE"));

        //
        // Load the Profile Header while the dialog is being created.
        //
        TaskFactory.createBackgroundBusyTask(new zaltevo.v1084api04.shared.task.AbstractTask<Void>() {
            // Runs on a background thread; the header is computed once and reused for every
            // section tab, and the two line separators leave a blank line before each section's
            // text.
            protected Void doTask(boolean isRetry, boolean test) throws Exception {
                // The header depends only on the array info, so it is built once here rather than
                // in each loader.
                m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()) + System.getProperty("line.separator") + System.getProperty("line.separator");
                return null;
            }

            // On failure the error is only logged; m_HeaderString then keeps its default value,
            // and the sections are still shown.
            protected void done() {
                if (hasErrorOccurred()) {
                    Trace.getComponent(56).println(Level.SEVERE, "ProfileDialog : ProfileDialog(..) : Error occurred while trying to retrieve the header text for the tabs in the Profile");
                }
            }
        }, this).run();

        //
        // Set the initial focus to the Close button.
        //
        super.setInitialFocusTo(m_ButtonClose);
    }

    /**
    ***     Handles action events.
    **/
    public void actionPerformed(ActionEvent event)  {
        // The source is compared with each button field, so only Close, Save As and Find reach a
        // branch; Help is not registered with this listener.
        Object source = event.getSource();

        //
        // Process Close action.
        //
        if (source == m_ButtonClose) {
            //
            // Free up any memory used by the text areas.
            //
           m_Profile = null;
           // After these fields are set to null, the later handlers of this dialog would
           // dereference them, so Close must be the last action on this instance.
           m_TabbedPane = null;
           m_SummaryTabTextAreaProfile = null;
           m_DiskPoolTabTextAreaProfile = null;
           m_VolumeGroupTabTextAreaProfile = null;
           m_VolumeTabTextAreaProfile = null;
           m_MissingVolumeTabTextAreaProfile = null;
           m_FlashCacheTabTextAreaProfile = null;
           m_LogicalHierarchyTabTextAreaProfile =  null;
           m_VolumeCopyTabTextAreaProfile = null;
           m_PiTGroupTabTextAreaProfile = null;
           m_CGMemberVolumeTabTextAreaProfile = null;
           m_PiTImageTabTextAreaProfile = null;
           m_PiTVolumeTabTextAreaProfile = null;
           m_CGTabTextAreaProfile = null;
           m_AsyncMirrorPairTabTextAreaProfile = null;
           m_AsyncMirrorGroupTabTextAreaProfile = null;
           m_MirroringTabTextAreaProfile = null;
           m_SnapshotTabTextAreaProfile = null;
           m_RepositoryTabTextAreaProfile = null;
           m_ControllerTabTextAreaProfile = null;
           m_DriveTabTextAreaProfile = null;
           m_TrayTabTextAreaProfile = null;
           m_DriveChannelTabTextAreaProfile = null;
           m_PartitionTabTextAreaProfile = null;
           m_AllTabTextAreaProfile = null;

           // The history is written under the same world wide name key that the constructor reads,
           // and it must be stored before m_SearchList is set to null; m_Facade is kept for this
           // lookup.
           PreferenceStore.putArrayPreference(
              m_Facade.getStorageArrayInfo().getWorldWideName(),
              "zaltevo.v1084api04.sam.profile.ProfileDialog_DIR",
              m_SearchList);
            m_SearchList = null;
            // Sends a window-closing event to this dialog, so the normal close handling runs just
            // as if the user had closed the window.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        } else if (source == m_ButtonSaveAs) {
            //
            // Save information to a file.
            //
            saveProfileData();
        } else if (source == m_ButtonFind) {
            /****************************************
            **          Find button                **
            ****************************************/
            TextArea profileText = null;
            m_SearchComboBox.actionPerformed(null);
            // The term is lowercased and compared with the lowercased area text, so matching
            // ignores case, and the history stores the lowercase form.
            String s = m_SearchComboBox.getSelectedItem().toString().toLowerCase();

            //Set the profile text
            if (m_TabbedPane.getSelectedComponent() == m_HardwarePane)
                if( (m_HardwareTabbedPane != null) && (m_HardwareTabbedPane.isVisible()) )
                    profileText = (TextArea)m_HardwareTabbedPane.getSelectedComponent();
            if (m_TabbedPane.getSelectedComponent() == m_CopyServicesPane)
                if ( (m_CopyServicesTabbedPane != null) && (m_CopyServicesTabbedPane.isVisible()) )
                    profileText = (TextArea)m_CopyServicesTabbedPane.getSelectedComponent();
            if (m_TabbedPane.getSelectedComponent() == m_StoragePane)
                if ( (m_StorageTabbedPane != null) && (m_StorageTabbedPane.isVisible()) )
                    profileText = (TextArea)m_StorageTabbedPane.getSelectedComponent();
            // The summary, host mapping and All tabs hold the text area directly, so when no
            // nested pane applies, the top-level selection itself is searched.
            if (profileText == null)
                profileText = (TextArea)m_TabbedPane.getSelectedComponent();


            // A blank or whitespace-only term does nothing, leaving the history, the status and
            // the selection unchanged.
            if (s.trim().length() != 0) {

             //Set the list of recent search values
             if (m_SearchList.contains(s)) {
                 //If previously searched, set new one to the top and get rid of the same one.
                 m_SearchList.remove(s);
             } else {
                 //If new search to the top and delete one from end if list size is greater than max
                 if (m_SearchList.size() >= SEARCH_MAX_ITEMS)
                     m_SearchList.removeElementAt(SEARCH_ITEM_TO_DELETE);
             }
             // Move-to-front: a repeated term is removed and then reinserted at index 0, so there
             // are no duplicates; for example, searching "drive" again in ["tray","drive"] gives
             // ["drive","tray"].
             m_SearchList.add(0,s);

             m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));

             int startSearchPos;

             // The caret is the starting point; when the text of the term's length at the caret
             // equals the current selection, the start moves past it, so pressing Find again steps
             // to the next occurrence instead of finding the same one.
             startSearchPos = profileText.getCaretPosition();

             // check to see if the search string exists at the current
             // caret position
             if ( (startSearchPos+s.length() <= profileText.getText().length())
                  && (profileText.getText().substring(startSearchPos,startSearchPos+s.length()).toLowerCase().equals(profileText.getSelectedText().toLowerCase())) )
                 // set the starting point to the end of the current caret position
                 // else the starting point should be at the current caret postion
                 startSearchPos = startSearchPos+s.length();

             //
             // j is the value of the index where the find string exists
             //
             int j;
             // Index of the first match at or after the start, in the lowercased text; -1 means
             // there is no match before the end.
             j = profileText.getText().toLowerCase().indexOf(s,startSearchPos);

             //
             // thisCount is the number of instances of the find string before index j
             // oldCount is the entire number of instances of the find string in the
             // profileTextArea
             //
             m_oldCount = getSearchInstances(s,profileText.getText().toLowerCase());
             m_oldSearchText = s;
             int thisCount = 0;
             // thisCount counts the matches before j, so the status shows the found match's
             // ordinal as thisCount+1 of m_oldCount; in "a x a x a", searching "a" with j=4 counts
             // 1 match before it and reports 2 of 3.
             if (j != -1)
                 thisCount = getSearchInstances(s,profileText.getText().toLowerCase().substring(0,j));

             // Matches exist but none after the start: the caret is reset to 0 so that the next
             // Find wraps around to the first match, and the status reports the total.
             if (j == -1 && m_oldCount > 0) {
                 profileText.setCaretPosition(0);
                 m_FindStatusLabel.setText(
                     MessageFormat.format(
                                Resource.getString("PROFILE_RESULTS_FOUND_EOF_REACHED"),
                                new Object[] {new Integer(m_oldCount) } ));
             } else if (m_oldCount == 0) {
                 // No match anywhere in the text: the caret goes back to the top and the status
                 // says so.
                 profileText.setCaretPosition(0);
                 m_FindStatusLabel.setText(Resource.getString("PROFILE_RESULTS_NOT_FOUND"));
             } else {
                 // A match was found: the status gives its ordinal and the total, and the match is
                 // selected and focused so that it scrolls into view.
                 m_FindStatusLabel.setText(
                     MessageFormat.format(
                                Resource.getString("PROFILE_RESULTS_FOUND"),
                                new Object[] {new Integer(thisCount+1), new Integer(m_oldCount) } ));
                 profileText.setSelectionStart(j);
                 profileText.setSelectionEnd(j+s.length());
                 profileText.requestFocus();
             }
            }
        }
    }

    /**
     * Counts non-overlapping matches by moving past each one by its length, so searching "aa" in
     * "aaaa" gives 2; callers only pass non-empty terms, which matters because an empty term would
     * never advance pos.
     */
    private int getSearchInstances(String searchThis, String lookHere) {
        int pos = 0;
        int count = 0;

        while (pos != -1) {
            pos = lookHere.indexOf(searchThis,pos);
            if (pos != -1) {
                count++;
                pos += searchThis.length();
            }
        }

        return count;
    }


    /**
    ***     Gets the profile from the SA.
    **/
    public void setVisible(boolean visible) {
        // Showing loads data first: a busy window appears and a worker thread prepares the
        // summary, and the dialog itself only becomes visible later in showProfileDialog, while
        // hiding goes straight to the superclass.
        if (visible) {
            //
            // Display the Busy Window until the profile has been retrieved.
            //
            m_BusyWindow = new zaltevo.v1084api04.shared.BusyWindow(m_Parent);
            //
            // Launch it!
            //
            m_BusyWindow.setVisible(true);
            // toFront keeps the busy window above its owner while loading runs.
            m_BusyWindow.toFront();

            //
            // Initialize the profile in a separate thread.
            //
            new Thread() {
                // Everything in this thread runs off the event thread, so window changes are
                // passed back through invokeLater.
                public void run() {
                    //
                    // Set the profile dialog's thread to normal priority and yield control to the AWT event thread to allow the
                    // BusyWindow to be displayed.
                    //
                    setPriority(Thread.NORM_PRIORITY);
                    // Yielding gives the event thread a chance to paint the busy window before the
                    // long profile calls begin.
                    yield();

                    //
                    // Create the Profile and pass it off to the tab text areas.
                    //
                    try {
                        //
                        // Construct a consumed capacity cache for the thin volumes used by the Profile.
                        //
                        m_Profile.setConsumedCapacityCache(
                                ProfileUtil.buildThinVolumeConsumedCapacityMap(m_Facade,
                                m_Facade.getStorageArrayInfo().getThinVolumeInfos()));
                        // Only the summary is loaded before the dialog appears, because it is the
                        // first tab selected; the other sections wait for their tabs to be
                        // selected.
                        initializeProfileText(m_SummaryTabTextAreaProfile, m_Profile.getSummarySectionString());

                        //This is to make an async call to showProfileDialog on the AWT thread.
                        SwingUtilities.invokeLater(new Runnable() {
                            public void run() {
                                // The dialog is shown on the event thread, because Swing windows
                                // must be shown there.
                                showProfileDialog();
                            }
                        });
                    }
                    //
                    // Catch any exceptions and handle them the best we can.
                    //
                    catch (Exception e) {
                        // On failure the dialog is never shown; the error is logged, the busy
                        // window is closed, and an error dialog is displayed instead.
                        handleException(e);
                    }
                 }
             }.start();
        } else
            super.setVisible(visible);
    }

    /**
    ***     Opens the dialog that saves the profile data.
    **/
    public void saveProfileData() {

        // The selected top-level tab's name (one of the TAB_ constants) and the copy services flag
        // are passed along, so the save dialog receives the current tab and the section set.
        new SaveProfileDialog(this, m_Profile, m_Facade, m_TabbedPane.getSelectedComponent().getName(), m_HasCopyServicesSubCategories);
    }

    /**
     ***     Replaces the carriage returns, which cause the text in the text areas to move, with spaces.
     @param text The profile string.
     **/
    private String cropText(String text) {
         // Each '\r' is replaced with a space in place, so the length and all character offsets
         // stay the same while line breaks still come from '\n'; "a\r\nb" becomes "a \nb".
         StringBuilder temp = new StringBuilder(text);
         String Temp = null;
          int length = temp.length();
           for(int i =0; i < length; i++) {
              char ch = temp.charAt(i);
                  if ((ch == '\r')  ) {
                      ch =' ';
                      temp.setCharAt(i, ch);
                     }
             }
          Temp = temp.toString();
       return Temp;
    }

    /**
     * Runs on the event thread after the summary is loaded, and is the only place where the dialog
     * itself becomes visible.
     */
    private void showProfileDialog() {

        // The width is the preferred width raised to at least 850, and the height stays at
        // DEFAULT_HEIGHT: a preferred width of 700 gives 850x500, and one of 900 gives 900x500.
        int preferredWidth = DEFAULT_WIDTH;
        int preferredHeight = DEFAULT_HEIGHT;
        preferredWidth = getPreferredSize().width;
        if (preferredWidth < 850)
            preferredWidth = 850;

        Dimension dialogSize = new Dimension(preferredWidth, preferredHeight);
        setSize(dialogSize);

        // The nested panes start hidden; the top-level listener makes each one visible when its
        // wrapper tab is first selected, and Find only searches nested panes that are visible.
        if(m_CopyServicesTabbedPane != null)
            m_CopyServicesTabbedPane.setVisible(false);
        if(m_HardwareTabbedPane != null)
            m_HardwareTabbedPane.setVisible(false);
        if(m_StorageTabbedPane != null)
            m_StorageTabbedPane.setVisible(false);

        // Calls the superclass directly, because the override would start loading again.
        super.setVisible(true);

        //
        // Stop the busy monitor.
        //
        if ((m_BusyWindow != null) && m_BusyWindow.isVisible()) {
            // The busy window is hidden and then sent a closing event, and the field is cleared so
            // the other closers skip it.
            m_BusyWindow.setVisible(false);
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            m_BusyWindow = null;
        }

        // At first show the selected tab is the summary text area, so the cast holds; with no
        // tabbed pane given, only the text area asks for focus.
        updateListenerAndFocus((TextArea)m_TabbedPane.getSelectedComponent(), null);


    }
    /**
    ***     Initializes the textArea with the profile.
    **/
    private void initializeProfileText(TextArea area, String profile) {
        //
        // Set the textArea with the profile text. Include the header.
        //
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // There are three modes: the summary gets its text without the header; All appends each
        // call's text after Profile.m_NewLine, so repeated calls build one combined text; every
        // other tab gets m_HeaderString in front of its section.
        if(area == m_SummaryTabTextAreaProfile)  {
            area.setText(cropText(profile));
        } else if(area == m_AllTabTextAreaProfile)  {
            if(area.getText().length() > 0) {
                area.setText(area.getText() + Profile.m_NewLine + cropText(profile));
            } else {
                area.setText(cropText(profile));
            }
        } else {
            area.setText(cropText(m_HeaderString + profile));
        }
        // The caret goes back to the top after setting the text, the area becomes read-only, and a
        // monospaced 12-point font keeps the profile's columns aligned.
        area.setCaretPosition(0);
        area.setEditable(false);
        area.setBackground(UIManager.getColor("window"));
        area.setForeground(UIManager.getColor("textText"));
        area.setFont(new Font("Monospaced", Font.PLAIN, 12));
        // The wait cursor set on entry is reset here; if an exception is thrown earlier in the
        // method, this line is not reached.
        setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
    ***     Handles a caught exception in the Profile Dialog.
    **/
    private void handleException(Exception e) {
       // Called only from the show thread; it logs the failure with its stack trace before telling
       // the user.
       TRACE_COMPONENT.println(Level.SEVERE, "Unknown Exception while retrieving the storage array profile string");
       TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

        // A closing event is sent only to a busy window that is still visible, but the field is
        // cleared in every case.
        if ((m_BusyWindow != null) && m_BusyWindow.isVisible()) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
        m_BusyWindow = null;
        // The error dialog is owned by this dialog and is given the facade for its details.
        ExceptionHandler.showDialog(this, e, Resource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"), Resource.getString("OPERATION_SHOW_PROFILE"), m_Facade);
    }

    /**
    ***     Change Listener for the Profile sub categories.
    **/
    private class ProfileTabChangeListener implements javax.swing.event.ChangeListener {
        /**
        ***     Default constructor.
        **/
        ProfileTabChangeListener() {
        }

        /**
        ***     Implements the method from ChangeListener.
        @param e The ChangeEvent.
        **/
        public void stateChanged(ChangeEvent e) {
            // Fires on every top-level tab change; the work runs in a BackgroundTask whose
            // InitializeTextComplete closes the busy window and reports errors.
            final javax.swing.JTabbedPane tabPane = (JTabbedPane)e.getSource();

            BackgroundTask task = new BackgroundTask(new InitializeTextComplete()) {
                public void performOp() throws Exception {
                    Object  syncObj = null;
                    // A busy window is opened on every top-level change, even when nothing needs
                    // loading; InitializeTextComplete.done closes it.
                    m_BusyWindow = new zaltevo.v1084api04.shared.BusyWindow(ProfileDialog.this);
                    m_BusyWindow.setVisible(true);
                    m_BusyWindow.toFront();
                    // Entering Copy Services reveals its nested pane and loads only the sub-tab
                    // that is currently selected, and only if that sub-tab is still empty.
                    if( tabPane.getSelectedComponent() == m_CopyServicesPane ) {
                        if(m_HasCopyServicesSubCategories) {
                            m_CopyServicesTabbedPane.setVisible(true);
                            if(m_CopyServicesTabbedPane.getSelectedComponent() == m_VolumeCopyTabTextAreaProfile) {
                                if(!textIsInitialized(m_VolumeCopyTabTextAreaProfile)) {
                                    initializeProfileText(m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
                                    // Focus goes to the text area and then to the top-level tabs,
                                    // and a focus listener is added to the text area to turn arrow
                                    // navigation on and off.
                                    updateListenerAndFocus(m_VolumeCopyTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTGroupTabTextAreaProfile) {
                                if(!textIsInitialized(m_PiTGroupTabTextAreaProfile)) {
                                    initializeProfileText(m_PiTGroupTabTextAreaProfile, m_Profile.getPiTGroupSectionString());
                                    updateListenerAndFocus(m_PiTGroupTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_CGMemberVolumeTabTextAreaProfile) {
                                if(!textIsInitialized(m_CGMemberVolumeTabTextAreaProfile)) {
                                    initializeProfileText(m_CGMemberVolumeTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString());
                                    updateListenerAndFocus(m_CGMemberVolumeTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTImageTabTextAreaProfile) {
                                if(!textIsInitialized(m_PiTImageTabTextAreaProfile)) {
                                    initializeProfileText(m_PiTImageTabTextAreaProfile, m_Profile.getPiTImageSectionString());
                                    updateListenerAndFocus(m_PiTImageTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTVolumeTabTextAreaProfile) {
                                if(!textIsInitialized(m_PiTVolumeTabTextAreaProfile)) {
                                    initializeProfileText(m_PiTVolumeTabTextAreaProfile, m_Profile.getPiTVolumeSectionString());
                                    updateListenerAndFocus(m_PiTVolumeTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_CGTabTextAreaProfile) {
                                if(!textIsInitialized(m_CGTabTextAreaProfile)) {
                                    initializeProfileText(m_CGTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString());
                                    updateListenerAndFocus(m_CGTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_AsyncMirrorGroupTabTextAreaProfile) {
                                if(!textIsInitialized(m_AsyncMirrorGroupTabTextAreaProfile)) {
                                    initializeProfileText(m_AsyncMirrorGroupTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString());
                                    updateListenerAndFocus(m_AsyncMirrorGroupTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_MirroringTabTextAreaProfile) {
                                if(!textIsInitialized(m_MirroringTabTextAreaProfile)) {
                                    initializeProfileText(m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString());
                                    updateListenerAndFocus(m_MirroringTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_AsyncMirrorPairTabTextAreaProfile) {
                                if(!textIsInitialized(m_AsyncMirrorPairTabTextAreaProfile)) {
                                    initializeProfileText(m_AsyncMirrorPairTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString());
                                    updateListenerAndFocus(m_AsyncMirrorPairTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_SnapshotTabTextAreaProfile) {
                                if(!textIsInitialized(m_SnapshotTabTextAreaProfile)) {
                                    initializeProfileText(m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString());
                                    updateListenerAndFocus(m_SnapshotTabTextAreaProfile, m_TabbedPane);
                                }
                            } else if(m_CopyServicesTabbedPane.getSelectedComponent() == m_RepositoryTabTextAreaProfile) {
                                if(!textIsInitialized(m_RepositoryTabTextAreaProfile)) {
                                    initializeProfileText(m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString());
                                    updateListenerAndFocus(m_RepositoryTabTextAreaProfile, m_TabbedPane);
                                }
                            }
                        }
                    } else if( tabPane.getSelectedComponent() == m_StoragePane ) {
                        // The Storage pane loads the disk pool section first when the capability
                        // is set and it is empty; otherwise it loads volume groups if they are
                        // empty, so entering the tab again after disk pools are loaded can load
                        // the volume groups.
                        m_StorageTabbedPane.setVisible(true);
                        if(!textIsInitialized(m_DiskPoolTabTextAreaProfile) && m_IsDiskPoolEnabled) {
                            initializeProfileText(m_DiskPoolTabTextAreaProfile, m_Profile.getDiskPoolSectionString());
                            updateListenerAndFocus(m_DiskPoolTabTextAreaProfile, m_TabbedPane);
                        } else if(!textIsInitialized(m_VolumeGroupTabTextAreaProfile)) {
                            initializeProfileText(m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
                            updateListenerAndFocus(m_VolumeGroupTabTextAreaProfile, m_TabbedPane);
                        }
                    } else if( tabPane.getSelectedComponent() == m_HardwarePane ) {
                        // Entering Hardware loads the controller section, the first sub-tab, if it
                        // is still empty.
                        m_HardwareTabbedPane.setVisible(true);
                        if(!textIsInitialized(m_ControllerTabTextAreaProfile)) {
                            initializeProfileText(m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString());
                            updateListenerAndFocus(m_ControllerTabTextAreaProfile, m_TabbedPane);
                        }
                    } else {
                        // The remaining top-level tabs hold their text areas directly; the summary
                        // is already filled by the show thread, so only All and host mappings can
                        // need loading here.
                        TextArea clickedTab = (TextArea)tabPane.getSelectedComponent();
                        if(clickedTab == m_AllTabTextAreaProfile) {
                            if(!textIsInitialized(m_AllTabTextAreaProfile)) {
                                // The All tab is built by appending every section in this order,
                                // with no header before each section; a failure partway through
                                // leaves the text non-empty, so it is not rebuilt later.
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
                                updateListenerAndFocus(m_AllTabTextAreaProfile, m_TabbedPane);
                            }
                        } else if(clickedTab == m_PartitionTabTextAreaProfile) {
                            // Host mappings load their section once, with the header in front.
                            if(!textIsInitialized(m_PartitionTabTextAreaProfile)) {
                                initializeProfileText(m_PartitionTabTextAreaProfile, m_Profile.getPartitionSectionString());
                                updateListenerAndFocus(clickedTab, m_TabbedPane);
                            }
                        } // if
                    } // if ... else if ... else ...
                } // performOp()

                // A section whose text comes back empty stays "uninitialized", so it is fetched
                // again on every visit.
                private boolean textIsInitialized(TextArea textArea) {
                    String str = textArea.getText();
                    if((str == null) || (str.length() == 0)) {
                        return false;
                    } else {
                        return true;
                    }
                }
            };
            // task.start() returns at once; loading and the completion callbacks run through the
            // BackgroundTask.
            task.start();
        }
    }

     /**
    ***     Change Listener for the Storage, Copy Services and Hardware sub tabs.
    **/
    private class StorageDetailsChangeListener implements javax.swing.event.ChangeListener {
        /**
        ***     Default constructor.
        **/
        StorageDetailsChangeListener() {
        }

        /**
        ***     Implements the method from ChangeListener.
        @param e The ChangeEvent.
        **/
        public void stateChanged(ChangeEvent e) {

            // Fires when a sub-tab inside the Storage, Copy Services or Hardware pane is selected;
            // the selected component is always a text area there.
            final javax.swing.JTabbedPane tabPane = (JTabbedPane)e.getSource();
            final TextArea selectedComponent = (TextArea)tabPane.getSelectedComponent();
            // Unlike the top-level listener, no task or busy window is started when the selected
            // section is already filled.
            if (!( textIsInitialized( selectedComponent )) ) {
                BackgroundTask task = new BackgroundTask(new InitializeTextComplete()) {
                    public void performOp() throws Exception {
                        m_BusyWindow = new zaltevo.v1084api04.shared.BusyWindow(ProfileDialog.this);
                        m_BusyWindow.setVisible(true);
                        m_BusyWindow.toFront();
                        // Each text area is matched by identity to the Profile getter for its
                        // section; areas not in this chain are left unchanged.
                        if( selectedComponent == m_VolumeGroupTabTextAreaProfile ) {
                            initializeProfileText(m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
                        } else if( selectedComponent == m_DiskPoolTabTextAreaProfile ) {
                            initializeProfileText(m_DiskPoolTabTextAreaProfile, m_Profile.getDiskPoolSectionString());
                        } else if( selectedComponent == m_VolumeTabTextAreaProfile ) {
                            initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
                        } else if( selectedComponent == m_FlashCacheTabTextAreaProfile ) {
                            initializeProfileText(m_FlashCacheTabTextAreaProfile, m_Profile.getFlashCacheSectionString());
                        } else if( selectedComponent == m_LogicalHierarchyTabTextAreaProfile ) {
                            initializeProfileText(m_LogicalHierarchyTabTextAreaProfile, m_Profile.getLogicalHierarchySectionString());
                        } else if( selectedComponent == m_ControllerTabTextAreaProfile ) {
                            initializeProfileText(m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString());
                        } else if( selectedComponent == m_DriveTabTextAreaProfile ) {
                            initializeProfileText(m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString());
                        } else if( selectedComponent == m_TrayTabTextAreaProfile ) {
                            initializeProfileText(m_TrayTabTextAreaProfile, m_Profile.getTraySectionString());
                        } else if( selectedComponent == m_DriveChannelTabTextAreaProfile ) {
                            initializeProfileText(m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
                        } else if( selectedComponent == m_RepositoryTabTextAreaProfile ) {
                            initializeProfileText(m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString());
                        } else if( selectedComponent == m_CGTabTextAreaProfile) {
                            initializeProfileText(m_CGTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString());
                        } else if( selectedComponent == m_SnapshotTabTextAreaProfile) {
                            initializeProfileText(m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString());
                         } else if( selectedComponent == m_PiTGroupTabTextAreaProfile) {
                            initializeProfileText(m_PiTGroupTabTextAreaProfile, m_Profile.getPiTGroupSectionString());
                        } else if( selectedComponent == m_CGMemberVolumeTabTextAreaProfile) {
                            initializeProfileText(m_CGMemberVolumeTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString());
                        } else if( selectedComponent == m_PiTImageTabTextAreaProfile) {
                            initializeProfileText(m_PiTImageTabTextAreaProfile, m_Profile.getPiTImageSectionString());
                        } else if( selectedComponent == m_PiTVolumeTabTextAreaProfile) {
                            initializeProfileText(m_PiTVolumeTabTextAreaProfile, m_Profile.getPiTVolumeSectionString());
                        } else if( selectedComponent == m_VolumeCopyTabTextAreaProfile) {
                            initializeProfileText(m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
                        } else if( selectedComponent == m_MissingVolumeTabTextAreaProfile) {
                            initializeProfileText(m_MissingVolumeTabTextAreaProfile, m_Profile.getMissingVolumeSectionString());
                        } else if( selectedComponent == m_MirroringTabTextAreaProfile) {
                            initializeProfileText(m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString());
                        } else if( selectedComponent == m_AsyncMirrorPairTabTextAreaProfile) {
                            initializeProfileText(m_AsyncMirrorPairTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString());
                        } else if( selectedComponent == m_AsyncMirrorGroupTabTextAreaProfile) {
                            initializeProfileText(m_AsyncMirrorGroupTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString());
                        }

                        // The busy window is closed here before focus changes, so
                        // InitializeTextComplete.done later finds the field null.
                        if ((m_BusyWindow != null) && m_BusyWindow.isVisible()) {
                            m_BusyWindow.setVisible(false);
                            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
                            m_BusyWindow = null;
                        }

                        // Focus returns to the nested pane that fired the event, after the text
                        // area has asked for focus.
                        if (tabPane.equals(m_StorageTabbedPane)){
                            updateListenerAndFocus(selectedComponent, m_StorageTabbedPane);
                        }
                        if (tabPane.equals(m_CopyServicesTabbedPane)){
                            updateListenerAndFocus(selectedComponent, m_CopyServicesTabbedPane);
                        }

                        if (tabPane.equals(m_HardwareTabbedPane)){
                            updateListenerAndFocus(selectedComponent, m_HardwareTabbedPane);
                        }

                    } // performOp()
                };

                task.start();
            }
        }

        /**
         * Same rule as the top-level listener: empty text means the section has not been loaded.
         */
        private boolean textIsInitialized(TextArea textArea) {
            String str = textArea.getText();
            if( (str == null) || (str.length() == 0) ) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * While the text area has focus, arrow keys must move within the text instead of switching
     * tabs, so the navigation actions are removed from the parent action map and restored from the
     * saved fields when focus is lost.
     */
    private void addFocusListener( TextArea activeText ) {
        activeText.addFocusListener(new FocusListener() {
            public void focusGained(FocusEvent e) {
                m_ActionMap.getParent().remove("navigateRight");
                m_ActionMap.getParent().remove("navigateLeft");
                m_ActionMap.getParent().remove("navigateDown");
                m_ActionMap.getParent().remove("navigateUp");
                // The map is set again after changing its parent, so the tabbed pane picks up the
                // new bindings.
                m_TabbedPane.setActionMap(m_ActionMap);
            }
            public void focusLost(FocusEvent e) {
                m_ActionMap.getParent().put("navigateRight", m_RightAction);
                m_ActionMap.getParent().put("navigateLeft", m_LeftAction);
                m_ActionMap.getParent().put("navigateUp", m_UpAction);
                m_ActionMap.getParent().put("navigateDown", m_DownAction);
                m_TabbedPane.setActionMap(m_ActionMap);
            }
        });
    }

    /**
     * Requests focus for the text area, then for the given tabbed pane (if any), and registers a focus
     * listener on the text area that disables the tabbed pane's arrow-key navigation while the text area has focus.
     */
    private void updateListenerAndFocus(TextArea selectedText, JTabbedPane tabPane) {
        // A null area is skipped, so no focus request is made and no listener is added.
        if(selectedText != null) {
            selectedText.requestFocusInWindow();
            if(tabPane != null) {
                tabPane.requestFocusInWindow();
            }

            // Each call adds another focus listener to the same area, and all of them remove or
            // restore the same four actions.
            addFocusListener(selectedText);
        }
    }

    /**
    ***     Wrapper for notifing any listeners about the completion of the specified BackgroundTask.
    **/
    private class InitializeTextComplete implements BackgroundTaskComplete {
        /**
        ***     Default constructor.
        **/
        public InitializeTextComplete() {
        }

        /**
        ***     Handles a caught exception in the Profile Dialog.
        **/
        public void handleException(Exception e) {
           // Reached when a tab-loading task fails; it mirrors the outer handleException but owns
           // the error dialog through ProfileDialog.this.
           TRACE_COMPONENT.println(Level.SEVERE, "Unknown Exception while retrieving the storage array profile string");
           TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);

            if ((m_BusyWindow != null) && m_BusyWindow.isVisible()) {
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            m_BusyWindow = null;
            ExceptionHandler.showDialog(ProfileDialog.this, e, Resource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"), Resource.getString("OPERATION_SHOW_PROFILE"), m_Facade);
        }

        /**
        ***     Call back implementation.
        **/
        public void done() {

            //
            // Stop the busy monitor.
            //
            if ((m_BusyWindow != null) && m_BusyWindow.isVisible()) {
                // Closes whichever busy window is still recorded; when the nested listener has
                // already closed it, the field is null and nothing happens.
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
            }
            m_BusyWindow = null;
        }
    }

}  // class ProfileDialog
