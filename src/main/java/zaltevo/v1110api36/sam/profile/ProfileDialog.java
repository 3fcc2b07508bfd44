/*
 * Shows a storage array's profile as read-only text in a modal dialog, split across top-level tabs
 * and nested sub-tabs, each backed by an AWT TextArea. The constructor decides which sub-tabs
 * exist from the array info, requests the shared header text once, and wires the change listeners.
 * setVisible(true) fills only the Summary tab on a worker thread, then shows the dialog on the
 * event thread. Selecting a tab starts a BackgroundTask that fills the chosen TextArea from the
 * one Profile only while it is empty, with a BusyWindow in m_BusyWindow that
 * InitializeTextComplete closes. Find searches the visible TextArea without regard to case and
 * keeps a most-recent-first history per array in PreferenceStore.
 */
package zaltevo.v1110api36.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.util.ExceptionHandler;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.sam.volume.VolumeUtils;
import zaltevo.v1110api36.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1110api36.shared.BackgroundTask;
import zaltevo.v1110api36.shared.BackgroundTaskComplete;
import zaltevo.v1110api36.shared.BusyWindow;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.task.AbstractTask;
import zaltevo.v1110api36.shared.task.TaskFactory;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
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
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * The dialog is its own ActionListener, so Find, Save As and Close all reach actionPerformed,
 * which tells them apart by comparing the event source with each button field; Help is wired
 * through the HelpBroker instead and never reaches this listener.
 */
public class ProfileDialog extends ParentModalDialog implements ActionListener
{                                   
    /**
     * Names given to each top-level tab component; saveProfileData passes the selected component's
     * name to SaveProfileDialog, so these strings identify the section in view when saving.
     * Sub-tab text areas inside Storage, Copy Services and Hardware get no name.
     */
    public static final String TAB_SYSTEM = "SYSTEM";                 //$NON-NLS-1$ 
    public static final String TAB_STORAGE = "STORAGE";               //$NON-NLS-1$
    public static final String TAB_COPYSERVICES = "COPYSERVICE";      //$NON-NLS-1$
    public static final String TAB_HOSTMAPPINGS = "HOSTMAPPING";      //$NON-NLS-1$
    public static final String TAB_HARDWARE = "HARDWARE";             //$NON-NLS-1$
    public static final String TAB_ALL = "ALL";                       //$NON-NLS-1$

    public static final int NUM_SECTIONS = 6;
    /**
     * showProfileDialog treats the height as fixed and the width only as a lower bound; a wider
     * preferred size replaces the width.
     */
    public static final int DEFAULT_WIDTH = 850;
    public static final int DEFAULT_HEIGHT = 500;

    // ***** These constants will limit the amount of Searchable Texts 
    // These numbers can be adjusted to increase or decrease the size.
    public static final int SEARCH_MAX_ITEMS = 10;
    /**
     * Index dropped when a new term arrives and the history already holds SEARCH_MAX_ITEMS or more
     * entries; since new terms go in at index 0, index 9 of a ten-entry list is the oldest one.
     */
    public static final int SEARCH_ITEM_TO_DELETE = 9; // SEARCH_MAX_ITEMS - 1
        
    /**
     * Used by handleException and InitializeTextComplete; the header task in the constructor looks
     * up the component with the same number directly.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent( 56 );

    /**
     * Editable so a new term can be typed; after every non-blank search its model is rebuilt over
     * m_SearchList so the shown order matches the history.
     */
    private JComboBox m_SearchComboBox;
    /**
     * Holds m_FindStatusLabel; its accessible name is kept equal to the find label text followed
     * by the status text.
     */
    private JPanel m_ResultsPanel;
    private JLabel m_FindLabel;
    /**
     * Shows the result of the last search: not found, match k+1 of N, or end reached with the
     * total.
     */
    private JLabel m_FindStatusLabel;

    private JButton m_ButtonFind;
    private JButton m_ButtonSaveAs;
    private JButton m_ButtonClose;
    private JButton m_ButtonHelp;

    /**
     * Shared by setVisible, both change listeners and both completion handlers: each loading path
     * assigns a new BusyWindow here and each closing path sends it WINDOW_CLOSING and sets the
     * field to null.
     */
    private BusyWindow m_BusyWindow = null;
    /**
     * Owner of the BusyWindow shown on opening, because this dialog is not yet visible when
     * setVisible(true) starts loading.
     */
    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    /**
     * Source of every section string for all tabs and the Save As dialog; set to null when Close
     * is pressed.
     */
    private Profile m_Profile;

    /**
     * Top-level tabs; its ActionMap's parent holds the arrow-key navigation actions that the text
     * areas' focus listeners remove and restore.
     */
    private JTabbedPane m_TabbedPane;
    /**
     * m_StorageTabbedPane and m_HardwareTabbedPane are always created; m_CopyServicesTabbedPane
     * exists only when m_HasCopyServicesSubCategories is true and stays null otherwise.
     */
    private JTabbedPane m_StorageTabbedPane;
    private JTabbedPane m_CopyServicesTabbedPane;
    private JTabbedPane m_HardwareTabbedPane;

    /**
     * One TextArea per profile section. An empty text marks a section as not yet loaded, which
     * both listeners' textIsInitialized checks rely on to load each section at most once.
     */
    private TextArea m_SummaryTabTextAreaProfile;
    private TextArea m_VolumeGroupTabTextAreaProfile;
    private TextArea m_VolumeTabTextAreaProfile;
    private TextArea m_FlashCacheTabTextAreaProfile;
    private TextArea m_DiskPoolTabTextAreaProfile;
    private TextArea m_LogicalHierarchyTabTextAreaProfile;
    private TextArea m_RepositoryTabTextAreaProfile;
    private TextArea m_SnapshotTabTextAreaProfile;
    private TextArea m_VolumeCopyTabTextAreaProfile;
    private TextArea m_PiTGroupTabTextAreaProfile;
    private TextArea m_CGMemberVolumeTabTextAreaProfile;
    private TextArea m_PiTImageTabTextAreaProfile;
    private TextArea m_PiTVolumeTabTextAreaProfile;
    private TextArea m_CGTabTextAreaProfile;
    private TextArea m_MissingVolumeTabTextAreaProfile;
    private TextArea m_MirroringTabTextAreaProfile;
    private TextArea m_AsyncMirrorPairTabTextAreaProfile;
    private TextArea m_AsyncMirrorGroupTabTextAreaProfile;
    
    private TextArea m_ControllerTabTextAreaProfile;
    private TextArea m_DriveTabTextAreaProfile;
    private TextArea m_TrayTabTextAreaProfile;
    private TextArea m_DriveChannelTabTextAreaProfile;
    private TextArea m_PartitionTabTextAreaProfile;
    /**
     * Filled by appending every section in turn, joined by Profile.m_NewLine, rather than by a
     * single setText.
     */
    private TextArea m_AllTabTextAreaProfile;

    /**
     * The tabbed pane's original navigation actions, captured in the constructor so focusLost can
     * put them back after focusGained removed them from the shared parent map.
     */
    private Action m_RightAction;
    private Action m_LeftAction;
    private Action m_DownAction;
    private Action m_UpAction;
    /**
     * The tabbed pane's own action map; its parent, not this map, is where the four navigation
     * actions are looked up and removed.
     */
    private ActionMap m_ActionMap;

    /**
     * Header text followed by two line separators, so the section text starts after a blank line;
     * prefixed to every section except Summary and All.
     */
    private String m_HeaderString;
    /**
     * True when any copy-services condition holds; decides whether the Copy Services top tab
     * exists and is also passed to SaveProfileDialog.
     */
    private boolean m_HasCopyServicesSubCategories;
    /**
     * Read once from the product capability check; decides whether selecting Storage loads the
     * disk pool section first.
     */
    private boolean m_IsDiskPoolEnabled;

    /**
     * Cache for the total match count: m_OldCount is recounted only when the term, ignoring case,
     * or the searched text area differs from the previous Find.
     */
    private String m_OldSearchText = null;
    private int m_OldCount = 0; // The number of times user-string was found
    private TextArea m_OldSearchComponent = null; // The text area m_OldCount was counted in

    /**
     * Entries added by Find are lower case and most recent first; loaded from and saved to
     * PreferenceStore under the array's world wide name.
     */
    private Vector<String> m_SearchList; // Search strings used so far
    /**
     * Wrapper panels holding the inner tabbed panes; the top-level pane reports these as its
     * selected component, so Find and the listeners compare against them rather than the inner
     * panes.
     */
    private JPanel m_CopyServicesPane;
    private JPanel m_StoragePane;
    private JPanel m_HardwarePane;   

    // Constructor
    public ProfileDialog( final Window parent, final StorageArrayFacade facade, final HelpBroker helpBroker )
    {
        super( parent );
        GridBagConstraints c;
        GridBagLayout layout = new GridBagLayout();

        m_Parent = parent;
        m_Facade = facade;

        // The same Profile instance serves every tab and is handed to SaveProfileDialog.
        m_Profile = new Profile( m_Facade );

        // Get the terms already used for Searching.
        m_SearchList = (Vector)PreferenceStore.getArrayPreference( facade.getStorageArrayInfo().getWorldWideName(),
                                                                   "zaltevo.v1110api36.sam.profile.ProfileDialog_DIR" ); //$NON-NLS-1$
        // No stored history for this array yet, so searching starts from an empty list.
        if ( m_SearchList == null ) 
        {
            m_SearchList = new Vector();
        }

        // Setting up GUI supporting classes
        getContentPane().setLayout( layout );
        // Goes through this class's override, whose false branch only forwards to
        // super.setVisible(false); true here would start the loading thread before the fields
        // below exist.
        setVisible( false );

        // Setting up the text areas for each tab. However, they shall be initialized JIT
        m_SummaryTabTextAreaProfile = new TextArea();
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

        // BorderLayout lets each inner tabbed pane fill its wrapper when added at CENTER.
        m_CopyServicesPane = new JPanel( new BorderLayout() );
        m_StoragePane = new JPanel( new BorderLayout() );
        m_HardwarePane = new JPanel( new BorderLayout() );
        
        // These will be the Top Tabs
        m_TabbedPane = new JTabbedPane( JTabbedPane.TOP );      
        // The look and feel installs the navigation actions in the parent of the pane's own action
        // map, so the four lookups below go to the parent.
        m_ActionMap = m_TabbedPane.getActionMap();
        m_RightAction = (Action)m_ActionMap.getParent().get( "navigateRight" ); //$NON-NLS-1$
        m_LeftAction = (Action)m_ActionMap.getParent().get( "navigateLeft" ); //$NON-NLS-1$
        m_UpAction = (Action)m_ActionMap.getParent().get( "navigateUp" );  //$NON-NLS-1$
        m_DownAction = (Action)m_ActionMap.getParent().get( "navigateDown" );  //$NON-NLS-1$
        
        // Initialize Summary Tab
        m_SummaryTabTextAreaProfile.setName( TAB_SYSTEM );
        // Added first, Summary is the tab selected by default, which is why setVisible fills it
        // before the dialog appears.
        m_TabbedPane.addTab( 
            Resource.getString( "PROFILE_SUMMARY_TAB" ),
            Resource.getIcon( "ICON_PROFILE_SUMMARY" ),
            m_SummaryTabTextAreaProfile );

        // Initialize Storage Tab
        m_StorageTabbedPane = new JTabbedPane( JTabbedPane.TOP );
        // Capability 62 is read once; the disk pool tab below also appears when pools exist even
        // if this flag is false.
        m_IsDiskPoolEnabled = m_Facade.getStorageArrayInfo().isProductCapabilitySupported( 62 );
        
        // Added first when present, so the disk pool sub-tab becomes the default selection inside
        // Storage; otherwise volume groups are first.
        if( ( m_Facade.getStorageArrayInfo().getVolumeGroupInfos( StorageArrayInfo.VOLUME_GROUP_TYPE.DISK_POOL ).length > 0 ) ||
             m_IsDiskPoolEnabled )
        {
            m_StorageTabbedPane.addTab( 
                Resource.getString( "PROFILE_DISK_POOL_TAB" ),
                Resource.getIcon( "ICON_PROFILE_DISK_POOL" ),
                m_DiskPoolTabTextAreaProfile );
        }    
                
        m_StorageTabbedPane.addTab( 
            Resource.getString( "PROFILE_VOLUME_GROUPS_TAB" ),
            Resource.getIcon( "ICON_PROFILE_VOLUME_GROUP" ),
            m_VolumeGroupTabTextAreaProfile );

        m_StorageTabbedPane.addTab( 
            Resource.getString( "PROFILE_VOLUMES_TAB" ),
            Resource.getIcon( "ICON_PROFILE_VOLUME" ),
            m_VolumeTabTextAreaProfile );

        m_StorageTabbedPane.addTab( 
            Resource.getString( "PROFILE_MISSING_VOLUME_TAB" ),
            Resource.getIcon( "ICON_PROFILE_MISSING_VOLUME" ),
            m_MissingVolumeTabTextAreaProfile );
            
        // The flash cache sub-tab appears when flash cache objects exist or feature 47 is enabled;
        // otherwise it is not added at all.
        if ( (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) ||
            VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 47 ) )
        {
            m_StorageTabbedPane.addTab( 
                Resource.getString("PROFILE_FLASH_CACHE_TAB"), 
                Resource.getIcon("ICON_PROFILE_FLASH_CACHE"), 
                m_FlashCacheTabTextAreaProfile );
        }
        
        // Logical hierarchy is always added, last among the Storage sub-tabs.
        m_StorageTabbedPane.addTab( 
            Resource.getString( "PROFILE_LOGICAL_HIERARCHY" ),
            Resource.getIcon( "ICON_PROFILE_LOGICAL_HIERARCHY" ),
            m_LogicalHierarchyTabTextAreaProfile );
        
        // The wrapper, not the inner pane, is the top-level tab, and it carries the TAB_STORAGE
        // name used when saving.
        m_StoragePane.add( m_StorageTabbedPane, BorderLayout.CENTER );
        m_StoragePane.setName( TAB_STORAGE );
        m_TabbedPane.addTab( 
            Resource.getString( "PROFILE_STORAGE_TAB" ),
            Resource.getIcon( "ICON_PROFILE_STORAGE" ), 
            m_StoragePane );

        // Initialize Copy Services Tab
        m_HasCopyServicesSubCategories = m_Facade.getStorageArrayInfo().getFeatureView( 5 ).isEnabled() || 
                ( m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 ) ||
                PiTUtils.isPITFeatureEnabled( m_Facade.getStorageArrayInfo() ) ||
                ( m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0 ) ||
                ( m_Facade.getStorageArrayInfo().getAllPITs().length > 0 ) ||
                ( m_Facade.getStorageArrayInfo().getAllPITViews().length > 0 ) ||
                ( m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0 ) ||
                ( m_Facade.getStorageArrayInfo().getFeatureView( 6 ).isEnabled() && m_Facade.getStorageArrayInfo().getRemoteMirroringActive() ) ||
                ( m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ) ||
                m_Facade.getStorageArrayInfo().getFeatureView( 4 ).isEnabled() ||
                ( m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ) ||
                VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 50 ) ||
                m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length > 0 || 
                SamUtilities.getAllAsyncMirrorPairs( m_Facade).length > 0 ;

        // Each condition ORed into the flag reappears below in the test for at least one sub-tab.
        // When the flag is false the Copy Services top tab is omitted and m_CopyServicesTabbedPane
        // stays null, which the later null checks and pane comparisons allow for.
        if( m_HasCopyServicesSubCategories )
        {                
            m_CopyServicesTabbedPane = new JTabbedPane( JTabbedPane.TOP );

            // Volume copy appears when copies exist or feature 5 is enabled, so existing copies
            // stay visible even with the feature off.
            if( ( m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 ) ||
                 m_Facade.getStorageArrayInfo().getFeatureView( 5 ).isEnabled() )
            {
                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_VOLUME_COPY_TAB" ),
                    Resource.getIcon( "ICON_PROFILE_VOLUME_COPY" ),
                    m_VolumeCopyTabTextAreaProfile );
            }

            // Each of the three PiT sub-tabs is shown when the PiT feature is enabled or when
            // objects of its own kind exist, so objects stay listed with the feature off.
            if( PiTUtils.isPITFeatureEnabled( m_Facade.getStorageArrayInfo() ) || ( m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0 ) )
            { 
                m_CopyServicesTabbedPane.addTab( 
                        Resource.getString( "PROFILE_PIT_GROUPS_TAB" ), 
                        Resource.getIcon( "ICON_PIT_GROUPS" ), 
                        m_PiTGroupTabTextAreaProfile );
            }
            
            if( PiTUtils.isPITFeatureEnabled( m_Facade.getStorageArrayInfo() ) || ( m_Facade.getStorageArrayInfo().getAllPITs().length > 0 ) )
            {
                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_PITS_TAB" ), 
                    Resource.getIcon( "ICON_PIT" ), 
                    m_PiTImageTabTextAreaProfile );
            }
            
            if( PiTUtils.isPITFeatureEnabled( m_Facade.getStorageArrayInfo() ) || ( m_Facade.getStorageArrayInfo().getAllPITViews().length > 0 ) )
            {
                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_PIT_VIEWS_TAB" ), 
                    Resource.getIcon( "ICON_PIT_VOLUME" ), 
                    m_PiTVolumeTabTextAreaProfile );
            }
            
            // One condition adds two sub-tabs: consistency groups and their member volumes.
            if( PiTUtils.isPITFeatureEnabled( m_Facade.getStorageArrayInfo() ) || ( m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0 ) )
            {
                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_CONSISTENCY_GROUP_TAB" ), 
                    Resource.getIcon( "ICON_PROFILE_CONSISTENCY_GROUP" ), 
                    m_CGTabTextAreaProfile );


                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_CG_MEMBER_VOLUME_TAB" ), 
                    Resource.getIcon( "ICON_CG_MEMBER_VOLUMES" ), 
                    m_CGMemberVolumeTabTextAreaProfile );
            }

            // Async mirror groups appear when feature 50 is enabled or groups exist.
            if (VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 50 )
                || (m_Facade.getStorageArrayInfo().getAllAsyncMirrorGroups().length > 0))
            {
                m_CopyServicesTabbedPane.addTab( 
                        Resource.getString( "PROFILE_ASYNC_MIRROR_GROUP_TAB" ), 
                        Resource.getIcon( "ICON_PROFILE_MIRRORING" ), 
                        m_AsyncMirrorGroupTabTextAreaProfile );
            }
            
            // The async mirror pair sub-tab depends only on pairs existing, not on any feature
            // flag.
            if ( SamUtilities.getAllAsyncMirrorPairs(m_Facade).length > 0 )
            {
                m_CopyServicesTabbedPane.addTab( 
                        Resource.getString( "PROFILE_ASYNC_MIRROR_PAIR_TAB" ), 
                        Resource.getIcon( "ICON_PROFILE_MIRRORING" ), 
                        m_AsyncMirrorPairTabTextAreaProfile );
            }
            
            // Mirroring needs feature 6 enabled and remote mirroring active together, or mirror
            // proxy volumes present.
            if( ( m_Facade.getStorageArrayInfo().getFeatureView( 6 ).isEnabled() && 
                m_Facade.getStorageArrayInfo().getRemoteMirroringActive() ) || m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 )
            {
                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_MIRRORING_TAB" ), 
                    Resource.getIcon( "ICON_PROFILE_MIRRORING" ), 
                    m_MirroringTabTextAreaProfile );
            }
            
            // Snapshots appear when snapshot volumes exist or feature 4 is enabled.
            if( ( m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ) || 
                m_Facade.getStorageArrayInfo().getFeatureView( 4 ).isEnabled() )
            {
                m_CopyServicesTabbedPane.addTab( 
                    Resource.getString( "PROFILE_SNAPSHOTS_TAB" ), 
                    Resource.getIcon( "ICON_PROFILE_SNAPSHOT" ), 
                    m_SnapshotTabTextAreaProfile );
            }
        
            // Repositories appear when any mirroring, snapshot, PiT feature, PiT group, PiT view
            // or consistency group condition holds.
            if( ( m_Facade.getStorageArrayInfo().getFeatureView( 6 ).isEnabled() && 
                m_Facade.getStorageArrayInfo().getRemoteMirroringActive() ) || 
                m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
                m_Facade.getStorageArrayInfo().getFeatureView( 4 ).isEnabled() ||
                ( m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ) ||
                PiTUtils.isPITFeatureEnabled( m_Facade.getStorageArrayInfo() ) ||
                ( m_Facade.getStorageArrayInfo().getAllPITGroups().length > 0 ) ||
                ( m_Facade.getStorageArrayInfo().getAllPITViews().length > 0 ) ||
                ( m_Facade.getStorageArrayInfo().getAllConsistencyGroups().length > 0 ) )
            {
                m_CopyServicesTabbedPane.addTab( 
                        Resource.getString( "PROFILE_REPOSITORIES_TAB" ), 
                        Resource.getIcon( "ICON_PROFILE_REPOSITORY" ), 
                        m_RepositoryTabTextAreaProfile );
            }

            // The wrapper carries the TAB_COPYSERVICES name and becomes the top-level tab.
            m_CopyServicesPane.add( m_CopyServicesTabbedPane, BorderLayout.CENTER );
            m_CopyServicesPane.setName( TAB_COPYSERVICES );
            m_TabbedPane.addTab( 
                Resource.getString( "PROFILE_COPY_SERVICES_TAB" ),
                Resource.getIcon( "ICON_PROFILE_COPY_SERVICES" ), 
                m_CopyServicesPane );
        }
        
        // Initialize Mapping Tab
        m_PartitionTabTextAreaProfile.setName( TAB_HOSTMAPPINGS );
        // Host mappings sit directly in the top-level pane, so the top-level listener loads them
        // through its partition branch.
        m_TabbedPane.addTab( 
            Resource.getString( "PROFILE_MAPPING_TAB" ),
            Resource.getIcon( "ICON_PROFILE_MAPPINGS" ),
            m_PartitionTabTextAreaProfile );

        // Initialize Hardware Tabs
        m_HardwareTabbedPane = new JTabbedPane( JTabbedPane.TOP );
          // Controllers are added first, making them the default Hardware sub-tab.
          m_HardwareTabbedPane.addTab( 
            Resource.getString( "PROFILE_CONTROLLERS_TAB" ),
            Resource.getIcon( "ICON_PROFILE_CONTROLLER" ),
            m_ControllerTabTextAreaProfile );

          m_HardwareTabbedPane.addTab( 
            Resource.getString( "PROFILE_DRIVES_TAB" ),
            Resource.getIcon( "ICON_PROFILE_DRIVE" ),
            m_DriveTabTextAreaProfile );

          m_HardwareTabbedPane.addTab( 
            Resource.getString( "PROFILE_DRIVE_CHANNELS_TAB" ),
            Resource.getIcon( "ICON_PROFILE_DRIVE_CHANNEL" ),
            m_DriveChannelTabTextAreaProfile );

          m_HardwareTabbedPane.addTab( 
            Resource.getString( "PROFILE_TRAYS_TAB" ),
            Resource.getIcon( "ICON_PROFILE_TRAY" ),
            m_TrayTabTextAreaProfile );

        // The wrapper carries the TAB_HARDWARE name; the inner pane is hidden later by
        // showProfileDialog until the tab is chosen.
        m_HardwarePane.add( m_HardwareTabbedPane, BorderLayout.CENTER );
        m_HardwarePane.setName( TAB_HARDWARE );
        
        m_TabbedPane.addTab( 
            Resource.getString( "PROFILE_HARDWARE_TAB" ),
            Resource.getIcon( "ICON_PROFILE_CONTROLLER" ),
            m_HardwarePane );
        
        // Initialize All Tab
        m_AllTabTextAreaProfile.setName( TAB_ALL );
        // All is the last top-level tab and, once loaded, holds every section in one text area.
        m_TabbedPane.addTab( 
            Resource.getString( "PROFILE_ALL_TAB" ), 
            Resource.getIcon( "ICON_PROFILE_SA" ),
            m_AllTabTextAreaProfile );

        // Loads the profile text of a top-level tab when it is selected
        m_TabbedPane.addChangeListener( new ProfileTabChangeListener() );
        
        // Loads the profile text of a sub-tab when it is selected
        StorageDetailsChangeListener volChange = new StorageDetailsChangeListener();
        
        // Only m_CopyServicesTabbedPane can be null here. One listener instance serves all three
        // inner panes and tells them apart by the event source.
        if( m_StorageTabbedPane != null )
        {
            m_StorageTabbedPane.addChangeListener( volChange );
        }

        if( m_CopyServicesTabbedPane != null )
        {
            m_CopyServicesTabbedPane.addChangeListener( volChange );
        }
        
        if( m_HardwareTabbedPane != null )
        {
            m_HardwareTabbedPane.addChangeListener( volChange );
        }
     
         // Layout and Add TopLevel Tabs
         c = new GridBagConstraints();
         // Row 0 takes all extra space in both directions, so resizing the dialog grows only the
         // tab area.
         c.gridx = 0;
         c.gridy = 0;
         c.weightx = 1.0;
         c.weighty = 1.0;
         c.fill = GridBagConstraints.BOTH;
         c.insets = new Insets( 20, 20, 0, 20 );
         ((GridBagLayout)getContentPane().getLayout()).setConstraints( m_TabbedPane, c );
         getContentPane().add( m_TabbedPane );   

        // Enable Help
        if( helpBroker != null )
        {
            // Binds the help key on the root pane to the same help ID the Help button uses.
            helpBroker.enableHelpKey( getRootPane(), "sarray_profile", null ); //$NON-NLS-1$
        }  
        
        //*****************************************************************************
        // Setup the control Panels           
        //*****************************************************************************
        JPanel optionsPanel = new JPanel( );
        // The search panel goes at WEST of this panel, so it keeps its preferred width at the
        // left.
        optionsPanel.setLayout( new BorderLayout() );
                
        //Setup the search Panel
        JPanel searchPanel = new JPanel( );
        searchPanel.setLayout( new GridBagLayout()  );

        //Layout and Add Find Label
        m_FindLabel = new JLabel( Resource.getString( "PROFILE_FIND_LABEL" ) );
            
        // Setting the label's font to a bold variant of the default label font
        m_FindLabel.setFont( new Font( UIManager.getFont( "Label.font" ).getName(), 
                                       Font.BOLD, UIManager.getFont( "Label.font" ).getSize() ) );      //$NON-NLS-1$ //$NON-NLS-2$
        // With setLabelFor below, the mnemonic moves focus to the combo box.
        m_FindLabel.setDisplayedMnemonic( Resource.getChar( "PROFILE_FIND_MNEMONIC" ) );

        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST; 
        c.insets = new Insets( 10, 0, 0, 15 );
        searchPanel.add( m_FindLabel, c );

        //Layout and Add the Search Text Field
        m_SearchComboBox = new JComboBox();
        // Starts the combo box with the stored history; editable so a new term can be typed.
        m_SearchComboBox.setModel( new DefaultComboBoxModel(m_SearchList) );
        m_SearchComboBox.setEditable( true );      
        m_FindLabel.setLabelFor( m_SearchComboBox );
        // Fixed preferred size keeps the field from widening to fit long history entries.
        m_SearchComboBox.setPreferredSize( new Dimension( 120, 19 ) );

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.anchor = GridBagConstraints.EAST; 
        c.insets = new Insets( 10, 0, 0, 0 );
        searchPanel.add( m_SearchComboBox, c );    

        //Layout and Add Find Button
        m_ButtonFind = new JButton(); 
        m_ButtonFind.setMargin( new Insets( 2, 0,2,0 ) );
        m_ButtonFind.setIcon( Resource.getIcon( "ICON_FIND" ) );
        m_ButtonFind.setPreferredSize( new Dimension( 30, 30 ) );
        m_ButtonFind.setToolTipText( Resource.getString("PROFILE_FIND_TOOLTIP") ); //$NON-NLS-1$
        m_ButtonFind.addActionListener( this ); 
        // As the root pane's default button, Find is triggered by Enter in the dialog.
        getRootPane().setDefaultButton( m_ButtonFind );
        c = new GridBagConstraints();
        c.gridx = 2;
        c.gridy = 0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.VERTICAL;
        c.insets = new Insets( 10, 5, 0, 0 );
        searchPanel.add( m_ButtonFind, c );

        //*****************************************************************************
        //Setup the buttons Panel
        //*****************************************************************************
        JPanel buttonPanel = new JPanel( );
        // Buttons are centered with 20 pixel gaps between them.
        buttonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 0 ) );

        //Layout and Add Results Panel
        m_ResultsPanel = new JPanel( );
        // The results panel can take focus, and its accessible name combines both labels.
        m_ResultsPanel.setFocusable( true );
        m_ResultsPanel.setLayout( new FlowLayout( FlowLayout.LEFT ) );

        //Layout and Add Labels
        //This label shows the search results, so it uses the plain font
        m_FindStatusLabel = new JLabel( Resource.getString( "PROFILE_RESULTS_LABEL" ) ) ;
        // Plain font sets the status apart from the bold find label.
        m_FindStatusLabel.setFont( new Font( UIManager.getFont( "Label.font" ).getName(), Font.PLAIN, UIManager.getFont("Label.font").getSize() ) );   //$NON-NLS-1$ //$NON-NLS-2$
        m_ResultsPanel.add( m_FindStatusLabel );

        // Save As Button
        m_ButtonSaveAs = new JButton( );
        m_ButtonSaveAs.addActionListener( this );
        m_ButtonSaveAs.setText( Resource.getString( "PROFILE_SAVE_AS" ) );
        m_ButtonSaveAs.setMnemonic( Resource.getChar( "PROFILE_SAVE_AS_MNEMONIC" ) );
        buttonPanel.add( m_ButtonSaveAs );

        // Close Button
        m_ButtonClose = new JButton();
        m_ButtonClose.addActionListener( this );
        m_ButtonClose.setText( Resource.getString( "CLOSE" ) );
        m_ButtonClose.setMnemonic( Resource.getChar( "CLOSE_MNEMONIC" ) );
        buttonPanel.add( m_ButtonClose );

        // Help Button
        // Note: Listener added below.
        m_ButtonHelp = new JButton();
        m_ButtonHelp.setText( Resource.getString( "HELP" ) );
        m_ButtonHelp.setMnemonic( Resource.getChar( "HELP_MNEMONIC" ) );
        buttonPanel.add( m_ButtonHelp );

        //*****************************************************************************
        //Combine the Results and Buttons Panels
        //*****************************************************************************
        JPanel resultsAndButtonPanel = new JPanel();
        resultsAndButtonPanel.setLayout( new GridBagLayout() );

        // The results panel takes the spare width at the left, pushing the buttons to the right.
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 0;
        c.weightx = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.HORIZONTAL;
        resultsAndButtonPanel.add( m_ResultsPanel, c );

        c = new GridBagConstraints();
        c.gridx = 1;
        c.gridy = 0;
        c.insets = new Insets( 0, 0, 0, 20 );
        c.anchor = GridBagConstraints.EAST;
        c.fill = GridBagConstraints.HORIZONTAL;
        resultsAndButtonPanel.add( buttonPanel, c );

        //*****************************************************************************
        // Add the option panels to the content pane
        //*****************************************************************************
        optionsPanel.add( searchPanel, BorderLayout.WEST );

        // Row 1 holds the search controls, spanning two columns under the tabs.
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 1;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets( 0, 20, 0, 0 );
        ((GridBagLayout)getContentPane().getLayout()).setConstraints( optionsPanel, c );
        getContentPane().add( optionsPanel );

        // Row 2 holds the status text and buttons.
        c = new GridBagConstraints();
        c.gridx = 0;
        c.gridy = 2;
        c.anchor = GridBagConstraints.WEST;
        c.gridwidth = 2;
        c.weightx = 1.0;
        c.fill = GridBagConstraints.BOTH;
        c.insets = new Insets( 6, 15, 10, 0 );
        ((GridBagLayout)getContentPane().getLayout()).setConstraints( resultsAndButtonPanel, c );
        getContentPane().add( resultsAndButtonPanel );
        
        // Enable Help on the helpButton
        if( helpBroker != null )
        {
            helpBroker.enableHelpOnButton( m_ButtonHelp, "sarray_profile", null ); //$NON-NLS-1$
        }

        // The help ID is set on the button even when no HelpBroker was given.
        CSH.setHelpIDString( m_ButtonHelp, "sarray_profile" ); //$NON-NLS-1$
        
        // Setting Working Title
        setTitle( Resource.getString( "PROFILE_TITLE" ) );

        // General details are read first ONCE therefore we need to ensure this is done upon the dialog's creation
        AbstractTask<Void> getHeaderTextTask = new AbstractTask<Void>()
         {
             // Builds m_HeaderString from the array info with two line separators added;
             // initializeProfileText prefixes it to every section except Summary and All.
             protected Void doTask( final boolean canCancel, final boolean stopOnFirstError ) throws Exception
             {
                m_HeaderString = m_Profile.getHeaderText( m_Facade.getStorageArrayInfo() ) 
                                 + System.getProperty( "line.separator" ) + System.getProperty( "line.separator" ); //$NON-NLS-1$
                return null;
             }

            @Override
            protected void done()
            {
                // A failure is only logged at SEVERE; the dialog still opens.
                if( this.hasErrorOccurred() )
                {
                    Trace.getComponent( 56 ).println( Level.SEVERE, "ProfileDialog : ProfileDialog(..) : Error occurred while trying to retrieve " + //$NON-NLS-1$
                        "the header text for the tabs in the Profile" );    //$NON-NLS-1$
                }
            }
         };          

         // Started from the constructor, so the header is requested once per dialog rather than
         // once per tab.
         TaskFactory.createBackgroundTaskNoDecorator( getHeaderTextTask, this ).run();

         // Default focus fix
         super.setInitialFocusTo( m_ButtonClose );
         // Sets the initial accessible name from the two labels' starting texts.
         updateResultsPanelAccessibleName();
    }

     /**
      * Dispatches on the event source: Close tears down and saves the history, Save As opens the
      * save dialog, and Find searches the text area in view.
      */
     public void actionPerformed( final ActionEvent event )
    {
        Object object = event.getSource();

        // Close Button
        if( object == m_ButtonClose )
        {
            // Drops the references to the profile, the top-level pane and every text area; nothing
            // may use these fields after Close.
            m_Profile = null;
            m_TabbedPane = null;
            m_SummaryTabTextAreaProfile = null;
            m_DiskPoolTabTextAreaProfile = null; 
            m_VolumeGroupTabTextAreaProfile = null;
            m_VolumeTabTextAreaProfile = null;
            m_MissingVolumeTabTextAreaProfile = null;
            m_FlashCacheTabTextAreaProfile = null;
            m_LogicalHierarchyTabTextAreaProfile = null;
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

            // Store List for Searchable Text use.
            PreferenceStore.putArrayPreference( m_Facade.getStorageArrayInfo().getWorldWideName(), 
                                                "zaltevo.v1110api36.sam.profile.ProfileDialog_DIR",   //$NON-NLS-1$
                                                m_SearchList );
            // The history is written before m_SearchList is cleared, since putArrayPreference
            // reads it.
            m_SearchList = null;

            // Sends WINDOW_CLOSING so the dialog's own window-closing handling closes it, as the
            // title bar close box would.
            dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING ) );
        }

        // Save As Button
        else if( object == m_ButtonSaveAs )
        {
            // Save As works on the currently selected top-level tab.
            saveProfileData();
        }

        // Find Button
        else if( object == m_ButtonFind ) 
        {               
            // k ends as the number of matches before the one found, shown to the user as k+1.
            int k = 0;
            TextArea textComponent = null;

            // Commit the text typed into the combo box
            m_SearchComboBox.actionPerformed( null );
            // The search ignores case: the term is lower-cased here and the text is lower-cased
            // below; the history also stores this lower-case form.
            String userSearchText = m_SearchComboBox.getSelectedItem().toString().toLowerCase();

            // Determine which TextArea to search
            if( ( ( m_TabbedPane.getSelectedComponent() == m_HardwarePane ) && ( m_HardwareTabbedPane != null ) 
                && ( m_HardwareTabbedPane.isVisible() ) ) )
            {
                // For a wrapper tab whose inner pane is visible, the search runs in that pane's
                // selected sub-tab.
                textComponent = (TextArea)m_HardwareTabbedPane.getSelectedComponent();
            }
        
            if( ( ( m_TabbedPane.getSelectedComponent() == m_CopyServicesPane ) && ( m_CopyServicesTabbedPane != null ) 
                && ( m_CopyServicesTabbedPane.isVisible() ) ) )
            {
                textComponent = (TextArea)m_CopyServicesTabbedPane.getSelectedComponent();
            }
        
            if( ( ( m_TabbedPane.getSelectedComponent() == m_StoragePane ) && ( m_StorageTabbedPane != null ) 
                && ( m_StorageTabbedPane.isVisible() ) ) )
            {
                textComponent = (TextArea)m_StorageTabbedPane.getSelectedComponent();
            }
        
            // Fallback for Summary, Mappings and All, whose top-level component is the TextArea
            // itself.
            if( textComponent == null )
            {
                textComponent = (TextArea)m_TabbedPane.getSelectedComponent();
            }
           
            // Do the work of Searching. Ignore Null values
            int pos = 0; 

            // A blank or whitespace-only term changes nothing except the accessible name refresh.
            if( userSearchText.trim().length() != 0 )
            { 
                // A repeated term moves to the front. Example: history [a, b, c] with term b
                // becomes [b, a, c]. A new term on a full ten-entry list drops index 9 first, so
                // the list stays at ten.
                if( m_SearchList.contains( userSearchText ) )
                {
                    m_SearchList.remove( userSearchText );
                }
                else if( m_SearchList.size() >= SEARCH_MAX_ITEMS )
                {
                    m_SearchList.removeElementAt( SEARCH_ITEM_TO_DELETE );
                }

                // SEARCH_ITEM_TO_DELETE's position is the OLDEST.
                m_SearchList.add( 0, userSearchText );
                // A new model makes the combo box show the reordered list.
                m_SearchComboBox.setModel( new DefaultComboBoxModel(m_SearchList) );

                // Searching continues from the caret, so repeated Find walks forward through the
                // text.
                int caretPosition = textComponent.getCaretPosition();     
                // Takes the term's length of text at the caret, clipped at the end of the text.
                String tmp = textComponent.getText().substring( caretPosition, 
                                                                Math.min( caretPosition + userSearchText.length(),
                                                                          textComponent.getText().length() ) );

                // When the text at the caret equals the current selection, the caret moves past it
                // so the same match is not found again. Example: "disk pool disk" with "disk"
                // selected at 0 searches from 4 and finds 10.
                if( ( tmp.toLowerCase().equals(textComponent.getSelectedText().toLowerCase() ) ) )
                {
                    caretPosition = caretPosition + userSearchText.length();
                }

                // The index of the next match at or after the caret, or -1 when none remains
                // before the end.
                int caretPos = textComponent.getText().toLowerCase().indexOf( userSearchText, caretPosition );

                // Show the new Count
                if( !userSearchText.equalsIgnoreCase( m_OldSearchText ) || ( textComponent != m_OldSearchComponent ) )
                {
                    m_OldCount = getSearchInstances( userSearchText, textComponent.getText().toLowerCase() );
                    m_OldSearchText = userSearchText;
                    m_OldSearchComponent = textComponent;
                }

                String tempProfileStringSearchCount = null;

                // Determine current position
                if( caretPos != -1 )
                {
                    // pos is 0, so this counts matches before the found one. Example: match at 10
                    // in "disk pool disk" leaves "disk pool ", k = 1, shown as 2 of 2.
                    tempProfileStringSearchCount = textComponent.getText().toLowerCase().substring( pos, caretPos );
                    k = getSearchInstances( userSearchText, tempProfileStringSearchCount ); 
                }

                // Search for word and highlight found result
                if( ( caretPos == -1 ) && ( m_OldCount > 0 ) )
                {
                    textComponent.setCaretPosition( 0 ); 
                    m_FindStatusLabel.setText( MessageFormat.format( Resource.getString( "PROFILE_RESULTS_FOUND_EOF_REACHED" ), 
                                               new Integer(m_OldCount) ) );
                }
                else if( m_OldCount == 0 )
                {
                    // No match at all: caret reset and not-found text shown.
                    textComponent.setCaretPosition( 0 ); 
                    m_FindStatusLabel.setText( Resource.getString( "PROFILE_RESULTS_NOT_FOUND" ) );
                }
                else
                {
                    // Selects the match and focuses the text area so the selection is visible.
                    m_FindStatusLabel.setText( MessageFormat.format( Resource.getString( "PROFILE_RESULTS_FOUND" ), 
                                               new Object[] { new Integer(k+1), new Integer(m_OldCount) } ) );
                    textComponent.setSelectionStart( caretPos );        
                    textComponent.setSelectionEnd( caretPos + userSearchText.length() );
                    textComponent.requestFocus();
                }
           }
           // Runs after every Find, including blank ones, to keep the accessible name in step with
           // the status label.
           updateResultsPanelAccessibleName();
        }  
    }

    // Counts the non-overlapping occurrences of the word in the text
    private int getSearchInstances( String wordToFind, String tempProfileString )
    {
        // Each hit resumes after its end, so "aaa" holds one "aa", not two.
        int lastPos = 0;
        int pos = 0;
        int k = 0;
       
        while( pos != -1 ) 
        {
            pos = tempProfileString.indexOf( wordToFind, lastPos );

            if( pos != -1 ) 
            {
                k++;
                // Callers pass a term with at least one character, so lastPos always advances and
                // the loop ends.
                lastPos = pos + wordToFind.length();
            }
        }

        return k;
    }

    /**
     * Opening loads the Summary text on a worker thread before showing; closing just hides.
     */
    public void setVisible( boolean bOnOff )
    {
        // Opening
        if( bOnOff )
        {
            // Display a busy window since some of the larger array profiles can take a long time
            m_BusyWindow = new BusyWindow( m_Parent );
            // The busy window is owned by the parent because this dialog is not showing yet.
            m_BusyWindow.setVisible( true );
            m_BusyWindow.toFront();

            // Set up thread to handover CPU cycles to GUI for updating
            Thread th = new Thread()
            {
                public void run()
                {
                    setPriority( Thread.NORM_PRIORITY );
                    yield();

                    // The consumed capacity cache is set before the first section string is
                    // requested, so Summary and every later section built from m_Profile come
                    // after it.
                    try
                    {   
                        // Build the consumed capacity cache for thin volumes once up front
                        m_Profile.setConsumedCapacityCache( ProfileUtil.buildThinVolumeConsumedCapacityMap( 
                            m_Facade, m_Facade.getStorageArrayInfo().getThinVolumeInfos() ) );
                                                    
                        // Initialize the Summary tab
                        initializeProfileText( m_SummaryTabTextAreaProfile, m_Profile.getSummarySectionString() );

                        // Showing is posted to the event thread after the Summary text is set, so
                        // the dialog appears with its first tab filled.
                        SwingUtilities.invokeLater( new Runnable()
                        {    
                            public void run()
                            {   
                                showProfileDialog();
                            }
                        });
                    }      
                    catch( ManagementOperationFailedException exception )
                    {
                        // On failure showProfileDialog is never reached: the busy window closes
                        // and an error dialog appears instead.
                        handleException( exception );
                    }
                }
            };     
            // start returns at once, so setVisible(true) returns before the dialog is shown.
            th.start();
        }
        // Closing
        else
        {
            // Hiding bypasses all loading and goes straight to the superclass.
            super.setVisible( bOnOff );
        }
    }

    public void saveProfileData()
    {
       // Passes the selected top-level component's name, one of the TAB_ constants, and whether
       // Copy Services exists.
       new SaveProfileDialog( this, m_Profile, m_Facade, 
            m_TabbedPane.getSelectedComponent().getName(), m_HasCopyServicesSubCategories );
    }

    // Replaces carriage returns with spaces
    private String cropText( String profileText )
    {
        // Turns each carriage return into a space. Example: "a\r\nb" becomes "a \nb".
        return profileText.replace( '\r', ' ' );
    }

    // Sets the Visible State of the Profile Dialog after initial loading of text
    private void showProfileDialog()
    {
        // Width is the larger of the default and the preferred width: a preferred 920 gives
        // 920x500, a preferred 700 gives 850x500.
        int height = DEFAULT_HEIGHT; 
        int width = DEFAULT_WIDTH;
        int finalWidth = (int)getPreferredSize().getWidth();
        
        if( finalWidth > width )
        {
            width = finalWidth;
        }

        // Set the final size with all the components filled. This 
        // is the size of this window on every opening.
        setSize( new Dimension( width, height ) );
        
        // The inner panes start hidden; the top-level listener makes each one visible when its
        // wrapper tab is first selected.
        if( m_CopyServicesTabbedPane !=null )
        {
            m_CopyServicesTabbedPane.setVisible( false );
        }
        
        if( m_HardwareTabbedPane !=null )
        {
            m_HardwareTabbedPane.setVisible( false );
        }
        
        if( m_StorageTabbedPane !=null )
        {
            m_StorageTabbedPane.setVisible( false );
        }
        
        // The dialog is shown before the busy window is closed, so the two overlap briefly rather
        // than leaving a gap.
        super.setVisible( true );

        if( m_BusyWindow != null && m_BusyWindow.isVisible() )
        {    
            m_BusyWindow.setVisible( false );
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            m_BusyWindow = null;
        }    
   
        // Ensuring the Tab focus has shifted to the proper JTabbedPane
        updateListenerAndFocus( (TextArea)m_TabbedPane.getSelectedComponent(), null );
    }    

    // Fills the tab's text area with the cropped profile text and sets up its appearance.
    private void initializeProfileText( final TextArea tab, final String profileString )
    {
        // Changing the Cursor over the GUI to indicate that more processing is occurring
        setCursor( Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR ) ); 

        // Three cases: Summary gets its text alone, All appends to what it already holds, and
        // every other tab gets the header prefixed.
        if( tab == m_SummaryTabTextAreaProfile )
        {
            tab.setText( cropText( profileString ) );
        }
        else if( tab == m_AllTabTextAreaProfile )
        {
            // The separator goes in only after the first section. Example: "S" then "D" becomes
            // "S", m_NewLine, "D".
            if( tab.getText().length() > 0 )
            {
                tab.setText( tab.getText() + Profile.m_NewLine + cropText( profileString ) );
            }
            else
            {
                tab.setText( cropText( profileString ) );
            }
        }
        else
        {
            // Header and section are cropped together, so carriage returns in the header are
            // replaced too.
            tab.setText( cropText( m_HeaderString + profileString ) );
        }

        // Caret at 0 shows the top of the text and makes the first Find start from the beginning.
        tab.setCaretPosition( 0 );
        // Read-only, with colors from the look and feel and a fixed-width font at size 12.
        tab.setEditable( false );
        tab.setBackground( UIManager.getColor( "window" ) );    //$NON-NLS-1$
        tab.setForeground( UIManager.getColor( "textText" ) );  //$NON-NLS-1$
        tab.setFont( new Font( "Monospaced", Font.PLAIN, 12 ) );  //$NON-NLS-1$

        // Changing the Cursor back
        setCursor( Cursor.getPredefinedCursor( Cursor.DEFAULT_CURSOR ) ); 
    }

    /**
     * Failure path for the loading thread in setVisible.
     */
    private void handleException( ManagementOperationFailedException exception )
    {
        TRACE_COMPONENT.println( Level.SEVERE, "Unknown Exception while retrieving the storage array profile string" ); //$NON-NLS-1$
        TRACE_COMPONENT.printStackTrace( Level.SEVERE, exception );
        
        // The busy window is closed only if still visible, but the reference is cleared either
        // way.
        if( m_BusyWindow != null && m_BusyWindow.isVisible() )
        {
            m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
        }
        
        m_BusyWindow = null;

        // The error dialog is owned by this dialog.
        ExceptionHandler.showDialog( this, exception );
    }

    /**
     * Loads the text for a newly selected top-level tab, or for the current sub-tab inside it, at
     * most once per text area.
     */
    private class ProfileTabChangeListener implements ChangeListener 
    {        
        public void stateChanged( final ChangeEvent changeEvent )
        {
            // The event source is m_TabbedPane, the only pane this listener is added to.
            final JTabbedPane tabPane = (JTabbedPane)changeEvent.getSource();            
            
            // The work runs in a BackgroundTask whose InitializeTextComplete closes the busy
            // window or reports the error.
            new BackgroundTask( new InitializeTextComplete() )
            {
                public void performOp() throws Exception
                {
                    TextArea textArea = null;
                    
                    // A busy window opens on every top-level tab change, even when the text is
                    // already loaded.
                    m_BusyWindow = new BusyWindow( ProfileDialog.this );
                    m_BusyWindow.setVisible( true );
                    m_BusyWindow.toFront();
                    
                    // Initializing a Copy Services pane (or sub-pane) on demand.
                    if( ( tabPane.getSelectedComponent() == m_CopyServicesPane ) && m_HasCopyServicesSubCategories )
                    {
                        // Shows the inner pane hidden by showProfileDialog; only its selected
                        // sub-tab is considered below.
                        m_CopyServicesTabbedPane.setVisible( true );
                            
                        // Each branch follows one pattern: return if the area already has text,
                        // otherwise fill it and move the focus.
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_VolumeCopyTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_VolumeCopyTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString() );
                            // Focus goes to the text area, then to the top-level pane, and a focus
                            // listener is added to the area.
                            updateListenerAndFocus( m_VolumeCopyTabTextAreaProfile, m_TabbedPane );
                            return;
                        }

                        // Initializing PiTGroups tab
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTGroupTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_PiTGroupTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_PiTGroupTabTextAreaProfile, m_Profile.getPiTGroupSectionString() );
                            updateListenerAndFocus( m_PiTGroupTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_CGMemberVolumeTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_CGMemberVolumeTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_CGMemberVolumeTabTextAreaProfile, 
                                                   m_Profile.getCgMemberVolumeSectionString() );
                            
                            updateListenerAndFocus( m_CGMemberVolumeTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
                                
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTImageTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_PiTImageTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_PiTImageTabTextAreaProfile, m_Profile.getPiTImageSectionString() );
                            updateListenerAndFocus( m_PiTImageTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_PiTVolumeTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_PiTVolumeTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_PiTVolumeTabTextAreaProfile, m_Profile.getPiTVolumeSectionString() );
                            updateListenerAndFocus( m_PiTVolumeTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_CGTabTextAreaProfile )
                        {   
                            if( textIsInitialized( m_CGTabTextAreaProfile ) )
                            {
                                return;
                            }

                            initializeProfileText( m_CGTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString() );
                            updateListenerAndFocus( m_CGTabTextAreaProfile, m_TabbedPane );
                            return;
                        }

                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_AsyncMirrorGroupTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_AsyncMirrorGroupTabTextAreaProfile ) )
                            {
                                return;
                            }
                        
                            initializeProfileText( m_AsyncMirrorGroupTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString() );
                            updateListenerAndFocus( m_AsyncMirrorGroupTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
                        
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_MirroringTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_MirroringTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString() );
                            updateListenerAndFocus( m_MirroringTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_AsyncMirrorPairTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_AsyncMirrorPairTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_AsyncMirrorPairTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString() );
                            updateListenerAndFocus( m_AsyncMirrorPairTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
                        
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_SnapshotTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_SnapshotTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString() );
                            updateListenerAndFocus( m_SnapshotTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_CopyServicesTabbedPane.getSelectedComponent() == m_RepositoryTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_RepositoryTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString() );
                            updateListenerAndFocus( m_RepositoryTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
                    }
                    
                    // Initializing a Storage Pane (or sub-pane) on demand.
                    if( tabPane.getSelectedComponent() == m_StoragePane )
                    {
                        // Loads disk pool first when enabled and empty, otherwise volume groups if
                        // empty. The choice depends on these flags, not on the selected sub-tab,
                        // and the other Storage sub-tabs wait for the inner listener.
                        m_StorageTabbedPane.setVisible( true );

                        if( !textIsInitialized( m_DiskPoolTabTextAreaProfile ) && m_IsDiskPoolEnabled )
                        {
                            initializeProfileText( m_DiskPoolTabTextAreaProfile, m_Profile.getDiskPoolSectionString() );
                            updateListenerAndFocus( m_DiskPoolTabTextAreaProfile, m_TabbedPane );
                        }
                        else if( !textIsInitialized( m_VolumeGroupTabTextAreaProfile ) )
                        {   
                            initializeProfileText( m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString() );
                            updateListenerAndFocus( m_VolumeGroupTabTextAreaProfile, m_TabbedPane );
                        }
                        return;
                    }
                    
                    // Initializing a Hardware pane (or sub-pane) on demand.
                    if( tabPane.getSelectedComponent() == m_HardwarePane )
                    {
                        // Shows the hidden Hardware pane and loads its selected sub-tab if it is
                        // still empty.
                        m_HardwareTabbedPane.setVisible( true );
                        
                        if( m_HardwareTabbedPane.getSelectedComponent() == m_ControllerTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_ControllerTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString() );
                            updateListenerAndFocus( m_ControllerTabTextAreaProfile, m_TabbedPane );
                            return;
                        }

                        if( m_HardwareTabbedPane.getSelectedComponent() == m_DriveTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_DriveTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString() );
                            updateListenerAndFocus( m_DriveTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_HardwareTabbedPane.getSelectedComponent() == m_TrayTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_TrayTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_TrayTabTextAreaProfile, m_Profile.getTraySectionString() );
                            updateListenerAndFocus( m_TrayTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
            
                        if( m_HardwareTabbedPane.getSelectedComponent() == m_DriveChannelTabTextAreaProfile )
                        {
                            if( textIsInitialized( m_DriveChannelTabTextAreaProfile ) )
                            {
                                return;
                            }
                            
                            initializeProfileText( m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString() );
                            updateListenerAndFocus( m_DriveChannelTabTextAreaProfile, m_TabbedPane );
                            return;
                        }
                    }
                    
                    // We do not want to initialize the Partitions or Profile tab more than once.
                    textArea = (TextArea)tabPane.getSelectedComponent();
                    
                    // Initialize All tab with every section of the profile.
                    if( textArea == m_AllTabTextAreaProfile )
                    {
                        // All is filled only once; later visits keep its text.
                        if( textIsInitialized( m_AllTabTextAreaProfile ) )
                        {
                            return;
                        }
        
                        // Summary first, with no separator before it because the area is empty at
                        // that call. Every section goes in without the header, in this fixed
                        // order, including disk pools and partitions.
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getSummarySectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getDiskPoolSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getVolumeGroupSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getVolumeSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getMissingVolumeSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getFlashCacheSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getLogicalHierarchySectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getVolumeCopySectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getPiTGroupSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getPiTImageSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getPiTVolumeSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString() ); 
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getAsyncMirrorGroupSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getAsyncMirrorPairSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getMirrorSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getSnapshotSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getPartitionSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getControllerSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getDriveSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getDriveChannelSectionString() );
                        initializeProfileText( m_AllTabTextAreaProfile, m_Profile.getTraySectionString() );
                        // Focus handling runs once, after all sections are appended.
                        updateListenerAndFocus( m_AllTabTextAreaProfile, m_TabbedPane );
                        return;
                    }
                    // Initializing a Partition tab.
                    else if( textArea == m_PartitionTabTextAreaProfile )
                    {
                        // Mappings load once. Summary reaches no branch here because setVisible
                        // filled it before the dialog appeared.
                        if( textIsInitialized( m_PartitionTabTextAreaProfile ) )
                        {
                            return;
                        }
        
                        initializeProfileText( m_PartitionTabTextAreaProfile, m_Profile.getPartitionSectionString() );
                        updateListenerAndFocus( textArea, m_TabbedPane );
                    }
                }
            }.start();
        }    
        
        // Returns whether the text area already holds profile text.
        private boolean textIsInitialized( TextArea tab )
        {
            // A null or empty text counts as not loaded; any text counts as loaded.
            String text = tab.getText();

            if( ( text == null ) || ( text.length() == 0 ) )
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    }

    /**
     * Shared by the Storage, Copy Services and Hardware inner panes; loads the newly selected
     * sub-tab.
     */
    private class StorageDetailsChangeListener implements ChangeListener                                                         
    {
        public void stateChanged( ChangeEvent changeEvent )
        {
            final JTabbedPane pane = (JTabbedPane)changeEvent.getSource();
            // Every sub-tab of the three inner panes is a TextArea, so the cast holds; an
            // already-loaded sub-tab starts no task and no busy window.
            final TextArea selectedComponent = (TextArea)pane.getSelectedComponent();

            // Determine if we need to initialize a certain tab or keep the current information
            if( !textIsInitialized( selectedComponent ) )
            {
                new BackgroundTask( new InitializeTextComplete() )     
                {    
                    public void performOp() throws Exception
                    {
                        // Opened only when loading is needed, unlike the top-level listener.
                        m_BusyWindow = new BusyWindow( ProfileDialog.this );
                        m_BusyWindow.setVisible( true );
                        m_BusyWindow.toFront();
                        
                        // Initialize Storage Category
                        if( selectedComponent == m_VolumeGroupTabTextAreaProfile )
                        {
                            // One branch per sub-tab across all three inner panes, matched by
                            // identity; no header or separator logic lives here.
                            initializeProfileText( m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString() );  
                        }
                        else if( selectedComponent == m_DiskPoolTabTextAreaProfile )
                        {
                            initializeProfileText( m_DiskPoolTabTextAreaProfile, m_Profile.getDiskPoolSectionString() ); 
                        }
                        else if( selectedComponent == m_VolumeTabTextAreaProfile )
                        {
                            initializeProfileText( m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString() );
                        }
                        else if( selectedComponent == m_FlashCacheTabTextAreaProfile )
                        {
                            initializeProfileText( m_FlashCacheTabTextAreaProfile, m_Profile.getFlashCacheSectionString() );            
                        }
                        else if( selectedComponent == m_LogicalHierarchyTabTextAreaProfile )
                        {
                            initializeProfileText( m_LogicalHierarchyTabTextAreaProfile, m_Profile.getLogicalHierarchySectionString() );            
                        }
                    
                        // Initialize Hardware Category
                        else if( selectedComponent == m_ControllerTabTextAreaProfile )
                        {
                            initializeProfileText( m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString() );
                        }
                        else if( selectedComponent == m_DriveTabTextAreaProfile )
                        {
                            initializeProfileText( m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString() );
                        }
                        else if( selectedComponent == m_TrayTabTextAreaProfile )
                        {
                            initializeProfileText( m_TrayTabTextAreaProfile, m_Profile.getTraySectionString() );
                        }
                        else if( selectedComponent == m_DriveChannelTabTextAreaProfile )
                        {
                            initializeProfileText( m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString() );
                        }
                
                        // Initializing a Repository Tab.
                        else if( selectedComponent == m_RepositoryTabTextAreaProfile )
                        {
                            initializeProfileText( m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString() );
                        }    
                
                        // Initializing a Consistency Group Tab.
                        else if( selectedComponent == m_CGTabTextAreaProfile )
                        {
                            initializeProfileText( m_CGTabTextAreaProfile, m_Profile.getConsistencyGroupSectionString() );
                        }

                        // Initializing a Snapshot Tab.
                        else if( selectedComponent == m_SnapshotTabTextAreaProfile )
                        {
                            initializeProfileText( m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString() );
                        }
                    
                        // Initializing a PiTGroup Tab.
                        else if( selectedComponent == m_PiTGroupTabTextAreaProfile )
                        {
                            initializeProfileText( m_PiTGroupTabTextAreaProfile, m_Profile.getPiTGroupSectionString() );
                        }

                        // Initializing a CGMemberVolume Tab.
                        else if( selectedComponent == m_CGMemberVolumeTabTextAreaProfile )
                        {
                            initializeProfileText( m_CGMemberVolumeTabTextAreaProfile, m_Profile.getCgMemberVolumeSectionString() );
                        }

                        // Initializing a PiTImage Tab.
                        else if( selectedComponent == m_PiTImageTabTextAreaProfile )
                        {
                            initializeProfileText( m_PiTImageTabTextAreaProfile, m_Profile.getPiTImageSectionString() );
                        }

                        // Initializing a PiTVolume Tab.
                        else if( selectedComponent == m_PiTVolumeTabTextAreaProfile )
                        {
                            initializeProfileText( m_PiTVolumeTabTextAreaProfile, m_Profile.getPiTVolumeSectionString() );
                        }
                    
                        // Initializing a Volume Copy Tab.
                        else if( selectedComponent == m_VolumeCopyTabTextAreaProfile )
                        {
                            initializeProfileText( m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString() );
                        }
                    
                        else if( selectedComponent == m_MissingVolumeTabTextAreaProfile )
                        {
                            initializeProfileText( m_MissingVolumeTabTextAreaProfile, m_Profile.getMissingVolumeSectionString() );
                        }

                        // Initializing a Mirroring Tab.
                        else if( selectedComponent == m_MirroringTabTextAreaProfile )    
                        {
                            initializeProfileText( m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString() );
                        }
                        
                        // Initializing a Async Mirror Pair Tab.
                        else if (selectedComponent == m_AsyncMirrorPairTabTextAreaProfile)
                        {
                            initializeProfileText( m_AsyncMirrorPairTabTextAreaProfile, 
                                    m_Profile.getAsyncMirrorPairSectionString() );
                        }
                        // Initializing a Async Mirror Group Tab.
                        else if(selectedComponent == m_AsyncMirrorGroupTabTextAreaProfile)
                        {
                            initializeProfileText( m_AsyncMirrorGroupTabTextAreaProfile, 
                                    m_Profile.getAsyncMirrorGroupSectionString() );
                        }
                        
                        // JTabbedPane keeps Object's identity equals, so exactly one of these
                        // matches; a null m_CopyServicesTabbedPane never matches.
                        if( pane.equals( m_StorageTabbedPane ) )
                        {
                            updateListenerAndFocus( selectedComponent, m_StorageTabbedPane );
                        }
            
                        if( pane.equals( m_CopyServicesTabbedPane ) )
                        {
                            updateListenerAndFocus( selectedComponent, m_CopyServicesTabbedPane );
                        }
            
                        if( pane.equals( m_HardwareTabbedPane) )
                        {
                            updateListenerAndFocus( selectedComponent, m_HardwareTabbedPane );
                        }           
                    }
                }.start();
            }
        }

        // Returns whether the text area already holds profile text.
        private boolean textIsInitialized( TextArea tab )
        {
            String text = tab.getText();

            if( ( text == null ) || ( text.length() == 0 ) )
            {
                return false;
            }
            else
            {
                return true;
            }
        }
    } 

    /**
     * Completion handler for both listeners' tasks; both methods close and clear the busy window.
     */
    private class InitializeTextComplete implements BackgroundTaskComplete
    {
        /**
         * Logs the error, closes the busy window, then shows an error dialog with the show-profile
         * operation text and the facade.
         */
        public void handleException( Exception exception )
        {
            TRACE_COMPONENT.println( Level.SEVERE, "Unknown Exception while retrieving the storage array profile string" ); //$NON-NLS-1$
            TRACE_COMPONENT.printStackTrace( Level.SEVERE, exception );

            if( m_BusyWindow != null && m_BusyWindow.isVisible() )
            {
                m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            }

            m_BusyWindow = null;

            ExceptionHandler.showDialog(              
                ProfileDialog.this,
                exception,
                Resource.getString( "JAL_RETCODE_UNKNOWN_EXCEPTION" ),
                Resource.getString( "OPERATION_SHOW_PROFILE" ),
                m_Facade );
        }

        /**
         * Normal completion: close the busy window if it is showing.
         */
        public void done()
        {
            if( m_BusyWindow != null && m_BusyWindow.isVisible() )
            {
                m_BusyWindow.dispatchEvent( new WindowEvent( m_BusyWindow, WindowEvent.WINDOW_CLOSING ) );
            }

            m_BusyWindow = null;
        }
    }
    
    // Removes the tab navigation actions while the text area has focus and restores them when it loses focus
    private void addFocusListener( final TextArea textArea )
    {
        // Each call adds another listener; a text area loaded once gets one from its load, and
        // Summary gets one from showProfileDialog.
        textArea.addFocusListener( new FocusListener()
        {     
            public void focusGained( FocusEvent fe )
            {                   
                 // While a profile text area has focus, the four navigation actions are missing
                 // from the shared parent map, so those keys cannot switch tabs.
                 m_ActionMap.getParent().remove( "navigateRight" ); //$NON-NLS-1$
                 m_ActionMap.getParent().remove( "navigateLeft" );  //$NON-NLS-1$
                 m_ActionMap.getParent().remove( "navigateDown" ); //$NON-NLS-1$
                 m_ActionMap.getParent().remove( "navigateUp" );  //$NON-NLS-1$
                 m_TabbedPane.setActionMap( m_ActionMap );
            }            

            public void focusLost( FocusEvent fe )
            {    
                 // The saved actions go back in when focus leaves, restoring arrow-key tab
                 // switching.
                 m_ActionMap.getParent().put( "navigateRight", m_RightAction ); //$NON-NLS-1$
                 m_ActionMap.getParent().put( "navigateLeft", m_LeftAction );  //$NON-NLS-1$
                 m_ActionMap.getParent().put( "navigateUp", m_UpAction );  //$NON-NLS-1$
                 m_ActionMap.getParent().put( "navigateDown", m_DownAction ); //$NON-NLS-1$
                 m_TabbedPane.setActionMap( m_ActionMap ); 
            }
        });    
    }
    
    // Essentially stealing the TabListener to ensure that the Tabbed Panes receive focus.
    private void updateListenerAndFocus( final TextArea textArea, JTabbedPane tabPane )
    {
        // Focus goes to the text area first, then to the given pane when there is one, and the
        // arrow-key focus listener is attached.
        if( textArea != null )
        {
            textArea.requestFocusInWindow();
            
            if( tabPane != null )
            {
                tabPane.requestFocusInWindow();
            }
            
            addFocusListener( textArea );
        }
    }
    
    // Keeps the accessible name of the results panel in sync with the find labels
    private void updateResultsPanelAccessibleName()
    {
        // Concatenates the two label texts without a separator, so a screen reader reads the find
        // prompt and the latest result together.
        m_ResultsPanel.getAccessibleContext().setAccessibleName( m_FindLabel.getText() + m_FindStatusLabel.getText() );
    }
}
