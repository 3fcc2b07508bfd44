/*
 * Builds a modal dialog that shows a storage array profile as read-only monospaced text split
 * across tabs. Each tab's text is filled only when that tab is first selected. The constructor
 * builds the tab layout and uses the array's feature flags and volume counts to decide whether the
 * Volumes tab is one text area or a nested tabbed pane of volume subsections. Calling
 * setVisible(true) does not show the dialog directly: it raises a busy window and starts a
 * ProfileStringThread, which fetches the full profile string, fills the All tab and queues a
 * further step on the event thread. showProfileDialog then sizes the dialog, closes the busy
 * window and shows it, while handleException closes the busy window and reports failures; two
 * change listeners load the remaining tabs by comparing the selected component with the text-area
 * fields.
 */
package zaltevo.v0912api03.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.ParentModalDialog;
import zaltevo.v0912api03.symbol.IOInterfaceTypeData;

import java.awt.BorderLayout;
import java.awt.Container;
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
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A self-contained window to elements of the storage array information.  The
 * window includes a tab pane so the user can select a particular element such
 * as controllers or drives and the information in that particular element appears
 * in the text area on the tab pane.
 */
public class ProfileDialog extends ParentModalDialog implements  ActionListener
{
    /**
     * These indices match the order in which the constructor adds top-level tabs (All,
     * Controllers, Volume Groups, Volumes, Drives, Drive Channels, Trays, Mappings), so they must
     * be kept in step if tabs are added or reordered; the selected index is what saveProfileData
     * passes on.
     */
    public final static int TAB_ALL_INDEX          = 0;
    public final static int TAB_CONTROLLER_INDEX   = 1;
    public final static int TAB_VOLUME_GROUP_INDEX = 2;
    public final static int TAB_VOLUME_INDEX       = 3;
    public final static int TAB_DRIVE_INDEX        = 4;
    public final static int TAB_DRIVE_CHANNEL_INDEX = 5;
    public final static int TAB_TRAY_INDEX          = 6;
    public final static int TAB_PARTITION_INDEX     = 7;

    /**
     * Equals the highest tab index, 7.
     */
    public final static int NUM_SECTIONS = TAB_PARTITION_INDEX;

    /* The default width assigned for the main window */
    public static final int DEFAULT_WIDTH  = 700;
    /**
     * showProfileDialog always uses this height, while DEFAULT_WIDTH is only a lower bound on the
     * width.
     */
    public final static int DEFAULT_HEIGHT = 350;

    /* The save, close and help buttons */
    private JButton m_ButtonSaveAs;
    private JButton m_ButtonClose;
    private JButton m_ButtonHelp;

    /* A busy window used while starting up */
    private BusyWindow m_BusyWindow = null;

    /* The parent window. */
    private Window m_Parent;

    /* Facade object to retrieve data from the JAL. */
    private StorageArrayFacade m_Facade;

    /* Cached lists of host interfaces */
    private IOInterfaceTypeData[] m_HostInterfaceList = null;
    private IOInterfaceTypeData[] m_HostInterfaceListA = null;
    private IOInterfaceTypeData[] m_HostInterfaceListB = null;

    /* Holds all of the profile information */
   Profile m_Profile;

    /* Tab Panel (set of JTabbedPane(s)) and subPanel */
    private JTabbedPane m_TabbedPane;
    /**
     * Created only when m_HasVolumeDetailsSubcategories is true and null otherwise, which is why
     * the constructor and showProfileDialog check it before use.
     */
    private JTabbedPane m_VolumeDetailsTabbedPane;

    /* TextAreas holding the profile information */
    TextArea m_AllTabTextAreaProfile;
    private TextArea m_ControllerTabTextAreaProfile;
    private TextArea m_VolumeGroupTabTextAreaProfile;
    private TextArea m_RepositoryTabTextAreaProfile;
    private TextArea m_SnapshotTabTextAreaProfile;
    private TextArea m_VolumeCopyTabTextAreaProfile;
    private TextArea m_MissingVolumeTabTextAreaProfile;
    private TextArea m_MirroringTabTextAreaProfile;

    private TextArea m_VolumeTabTextAreaProfile;
    private TextArea m_DriveTabTextAreaProfile;
    private TextArea m_TrayTabTextAreaProfile;
    private TextArea m_PartitionTabTextAreaProfile;
    private TextArea m_DriveChannelTabTextAreaProfile;

    /**
     * Built once at the end of the constructor as the profile header text followed by two line
     * separators, then prepended to every tab except All.
     */
    private String m_HeaderString;

   /**
    * Package-visible so ProfileStringThread can store the fetched string; while it is non-null, a
    * later setVisible(true) skips fetching the full profile again.
    */
   String m_ProfileString;
    /**
     * Chooses whether the Volumes tab holds m_VolumePane with sub-tabs or the plain volume text
     * area; ProfileTabChangeListener reads it to tell the two layouts apart.
     */
    private boolean m_HasVolumeDetailsSubcategories;

    /**
     * Always created, but added as the Volumes tab only when there are volume subcategories.
     */
    JPanel m_VolumePane;
    /**
     * Constructor
     * @param parent the parent window is used to show a busy window during loading of the profile information.
     */
    public ProfileDialog(Window parent, StorageArrayFacade facade, HelpBroker hb)
    {
        super(parent);

        GridBagLayout gridBag = new GridBagLayout();
        m_Parent = parent;
        m_Facade = facade;

        // Every section string shown in the tabs, and the header, comes from this Profile.
        m_Profile = new Profile(m_Facade);

        // Fetched once and reused: a non-empty array both sets the subcategory flag and adds the
        // Missing Volumes sub-tab.
        GhostVolumeInfo ghostVolumes[] = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

        getContentPane().setLayout(gridBag);
        // This calls the overridden setVisible, which with false goes straight to the superclass,
        // so no busy window or thread is started during construction.
        setVisible(false);

        m_AllTabTextAreaProfile = new TextArea();
        m_ControllerTabTextAreaProfile = new TextArea();
        m_VolumeGroupTabTextAreaProfile = new TextArea();
        m_VolumeTabTextAreaProfile = new TextArea();
	m_RepositoryTabTextAreaProfile = new TextArea();
	m_SnapshotTabTextAreaProfile = new TextArea();
	m_VolumeCopyTabTextAreaProfile = new TextArea();
	m_MissingVolumeTabTextAreaProfile = new TextArea();
	m_MirroringTabTextAreaProfile = new TextArea();

        m_DriveTabTextAreaProfile = new TextArea();
        m_TrayTabTextAreaProfile = new TextArea();
        m_PartitionTabTextAreaProfile = new TextArea();
        m_DriveChannelTabTextAreaProfile = new TextArea();

	m_VolumePane = new JPanel(new BorderLayout());
        m_TabbedPane = new JTabbedPane(JTabbedPane.TOP);
        // The first tab added becomes the selected tab, and the change listeners are not yet
        // attached, so the All tab is filled by ProfileStringThread rather than by a listener.
        m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_SA"),
                            m_AllTabTextAreaProfile);

	m_TabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_CONTROLLER"),
			    m_ControllerTabTextAreaProfile);

	m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME_GROUP"),
			    m_VolumeGroupTabTextAreaProfile);


	// True if any volume sub-tab beyond Volumes will be added. For example, with features 12, 13
	// and 14 off and no snapshot, mirror proxy or copy volumes but one ghost volume, this is true
	// and the nested pane gets only the Volumes and Missing Volumes tabs.
	m_HasVolumeDetailsSubcategories =
	    m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12) ||
	    m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ||
	    ((m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) &&
	      m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
	     m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0) ||
	    m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
	    m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 ||
	    ghostVolumes.length > 0;
        if (m_HasVolumeDetailsSubcategories)
        {
	    m_VolumeDetailsTabbedPane = new JTabbedPane(JTabbedPane.TOP);
	    // Volumes is always the first sub-tab, so it is the selected component when the nested
	    // pane first shows; ProfileTabChangeListener fills it directly because selecting the outer
	    // tab fires no event on the inner pane.
	    m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_SUB_TAB"),
			       Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME"),
			       m_VolumeTabTextAreaProfile);


	    // Add the repository tab if there are any snapshot volumes defined or if
	    // remote mirroring is active
	    if ((m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) &&
	         m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
	        m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
		m_Facade.getStorageArrayInfo().isCapabilityEnabled(12) ||
		m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
	    {
		// This condition also accepts capability 12, which the outer flag does not check, so that
		// case adds the Repositories tab only when some other condition has already set the flag.
		m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_REPOSITORY"),
			    m_RepositoryTabTextAreaProfile);
	    }
	    if (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12) ||
		m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
	    {
		m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_SNAPSHOT"),
			    m_SnapshotTabTextAreaProfile);
	    }
	    if (ghostVolumes.length > 0)
	    {
		m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_MISSING_VOLUME"),
			    m_MissingVolumeTabTextAreaProfile);
	    }
	    if ((m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) &&
		m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
		m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)
	    {
		m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_MIRRORING"),
			    m_MirroringTabTextAreaProfile);
	    }

	    if (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
		m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
	    {
		m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME_COPY"),
			    m_VolumeCopyTabTextAreaProfile);
	    }
	    // The nested pane fills the panel's centre, so the Volumes tab shows the sub-tabs with no
	    // extra border.
	    m_VolumePane.add(m_VolumeDetailsTabbedPane, BorderLayout.CENTER);

	    m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
				Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME"),
				m_VolumePane);
        }

        else
        {
          // Without subcategories the volume text area sits directly in the top pane, so Volumes
          // stays at index 3 in both layouts.
          m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                              Resource.getIcon(getClass(), "ICON_PROFILE_VOLUME"),
                              m_VolumeTabTextAreaProfile);
        }
	m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVES_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_DRIVE"),
			    m_DriveTabTextAreaProfile);
	m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_DRIVE_CHANNEL"),
			    m_DriveChannelTabTextAreaProfile);
	m_TabbedPane.addTab(Resource.getString("PROFILE_TRAYS_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_TRAY"),
			    m_TrayTabTextAreaProfile);
	m_TabbedPane.addTab(Resource.getString("PROFILE_MAPPING_TAB"),
			    Resource.getIcon(getClass(), "ICON_PROFILE_MAPPINGS"),
			    m_PartitionTabTextAreaProfile);

	m_TabbedPane.addChangeListener(new ProfileTabChangeListener());

	/* The change listeners are added after the tabs so they are not
	 * called while the tabs are being added.
	 */
	VolumeDetailsChangeListener vdcl = new VolumeDetailsChangeListener();
	if (m_VolumeDetailsTabbedPane != null)
	{
	    // Only attached when the nested pane exists; in the flat layout the volume text area is
	    // handled by ProfileTabChangeListener instead.
	    m_VolumeDetailsTabbedPane.addChangeListener(vdcl);
	}

	// Constraints used for the tab pane
	GridBagConstraints gridBagCons = new GridBagConstraints();
        // The tab pane sits in the top grid cell and takes all spare space in both directions; the
        // zero bottom inset leaves the button row's own 20-pixel gap to separate the two.
        gridBagCons.gridx = 0;
        gridBagCons.gridy = 0;
        gridBagCons.weightx = 1.0;
        gridBagCons.weighty = 1.0;
	gridBagCons.fill = GridBagConstraints.BOTH;
        gridBagCons.insets = new Insets(20, 20, 0, 20);

        ((GridBagLayout)getContentPane().getLayout()).setConstraints(m_TabbedPane, gridBagCons);
        getContentPane().add(m_TabbedPane);

	if (hb != null)
	{
	    // Binds the help key on the root pane when a help broker is given; without one only the
	    // help ID set below applies.
	    hb.enableHelpKey(this.getRootPane(), "sarray_profile", null);
	}

	////////////////////////////////////////////////////////////////////////////////
	// Constraints used for the array buttons (FlowLayout with spacing of 20)     //
	////////////////////////////////////////////////////////////////////////////////
        Container samButtonPanel = new JPanel();
        // Buttons are centred with 20-pixel gaps both between them and around the row.
        samButtonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));
        gridBagCons = new GridBagConstraints();
        gridBagCons.gridx = 0;
        gridBagCons.gridy = 1;
        gridBagCons.gridwidth = 2;
        gridBagCons.weightx = 1.0;
	// weighty is left at its default of zero, so extra height goes to the tab pane and not to the
	// button row.
	gridBagCons.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)getContentPane().getLayout()).setConstraints(samButtonPanel, gridBagCons);
        getContentPane().add(samButtonPanel);

	// Save As and Close are routed through actionPerformed by comparing the event source with
	// these fields.
	m_ButtonSaveAs = new JButton();
	m_ButtonSaveAs.addActionListener(this);
	m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
	m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
        samButtonPanel.add(m_ButtonSaveAs);

	m_ButtonClose = new JButton();
	m_ButtonClose.addActionListener(this);
	m_ButtonClose.setText(Resource.getString("CLOSE"));
	m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
	samButtonPanel.add(m_ButtonClose);

	// The help button is not registered with actionPerformed; it acts only through the help
	// broker, when one is given.
	m_ButtonHelp = new JButton();
	m_ButtonHelp.setText(Resource.getString("HELP"));
	m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        samButtonPanel.add(m_ButtonHelp);
	if (hb != null)
	{
	    hb.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
	}
	// Enable help
	CSH.setHelpIDString(m_ButtonHelp, "sarray_profile");
	////////////////////////////////////////////////////////////////////////////////


	this.setTitle(Resource.getString("PROFILE_TITLE"));

	// Computed once from the array info at construction, so all tabs share the same header.
	m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()) +
	    System.getProperty("line.separator") +
	    System.getProperty("line.separator");

	// Close receives focus when the dialog opens.
	super.setInitialFocusTo(m_ButtonClose);
    }

    /**
     * Process user events.
     *
     * @param event the action event performed.
     */
    public void actionPerformed(ActionEvent event)
    {
	Object target = event.getSource();

	if (target == m_ButtonClose)
	{
	    /* Cleanup all fields for garbage collection */
	    m_HostInterfaceList = null;
	    m_HostInterfaceListA = null;
	    m_HostInterfaceListB = null;
	    // Clearing these fields means the listeners, saveProfileData and ProfileStringThread would
	    // meet null fields afterwards, so a closed instance must not be shown again.
	    m_Profile = null;
	    m_TabbedPane = null;
	    m_AllTabTextAreaProfile = null;
	    m_ControllerTabTextAreaProfile = null;
	    m_VolumeGroupTabTextAreaProfile = null;
	    m_RepositoryTabTextAreaProfile = null;
	    m_SnapshotTabTextAreaProfile = null;
	    m_VolumeCopyTabTextAreaProfile = null;
	    m_MissingVolumeTabTextAreaProfile = null;
	    m_MirroringTabTextAreaProfile = null;
	    m_VolumeTabTextAreaProfile = null;
	    m_DriveTabTextAreaProfile = null;
	    m_TrayTabTextAreaProfile = null;
	    m_PartitionTabTextAreaProfile = null;
	    m_DriveChannelTabTextAreaProfile = null;

	    // Closing goes through a dispatched WINDOW_CLOSING event, so the dialog's normal closing
	    // handling and any window listeners run.
	    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
	}
	else if (target == m_ButtonSaveAs)
	{
	    saveProfileData();
	}
    }

    /**
     * Showing is asynchronous: the dialog becomes visible later through showProfileDialog, once
     * the background fetch has finished.
     */
    public void setVisible(boolean isVisible)
    {
	if (isVisible)
	{
	    /* Show a busy window while the profile string is retrieved.
	     * It is closed by this component.
	     */
	    m_BusyWindow = new BusyWindow(m_Parent);
	    // The busy window belongs to the parent, so it can be shown before this dialog is visible.
	    m_BusyWindow.setVisible(true);
	    m_BusyWindow.toFront();

	    // The profile fetch runs off the calling thread, so the busy window can stay visible while
	    // the data is gathered.
	    new ProfileStringThread(this).start();
	}
	else
	{
	    // Hiding needs no setup and bypasses the busy-window path.
	    super.setVisible(isVisible);
	}
    }

    /**
     * Open the dialog for saving the profile data.
     */
    public void saveProfileData()
    {
	// The parent is cast to MainFrame here, so saving requires the dialog to have been built with
	// a MainFrame parent; the selected top-level tab index tells the save dialog which section is
	// current.
	new SaveProfileDialog(this, m_Profile, m_TabbedPane.getSelectedIndex(),
		    (MainFrame)m_Parent, m_Facade);
    }

    /**
     * Show the profile dialog by sizing it and making it visible.
     */
    final void showProfileDialog()
    {
	// For example, a preferred width of 620 gives 700 and one of 850 gives 850; the height is
	// always 350.
	int pcWidth = getPreferredSize().width;

	int width = pcWidth < DEFAULT_WIDTH ? DEFAULT_WIDTH : pcWidth;
	int height = DEFAULT_HEIGHT;

	setSize(new Dimension(width, height));
        // The busy window is closed only if it is still showing, then cleared so handleException
        // will not try to close it again.
        if (m_BusyWindow != null && m_BusyWindow.isVisible())
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                       WindowEvent.WINDOW_CLOSING));
	m_BusyWindow = null;
	// The nested pane starts hidden; ProfileTabChangeListener makes it visible when the Volumes
	// tab is selected.
	if (m_VolumeDetailsTabbedPane != null)
	{
	    m_VolumeDetailsTabbedPane.setVisible(false);
	}
	// Calls the superclass directly, because this class's setVisible(true) would start another
	// fetch.
	super.setVisible(true);
    }

    /**
     * Initialize the Text Area with the correct information, set it to not
     * be editable but make it part of the background so it doesn't look odd.
     */
    final void initializeProfileText(TextArea textArea, String stringProfile)
    {
	// The wait cursor covers the time spent setting the text, which may be long for a large
	// profile.
	setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
	// Every tab except All gets the cached header in front of its section text; the All tab's
	// string is used as it is.
	if (textArea != m_AllTabTextAreaProfile)
	{
	    textArea.setText(m_HeaderString + stringProfile);
	}
	else
	{
	    textArea.setText(stringProfile);
	}
	textArea.setEditable(false);
	// Colours come from UIManager keys so the read-only area matches the window background rather
	// than an input field.
	textArea.setBackground(UIManager.getColor("window"));
	textArea.setForeground(UIManager.getColor("textText"));
	// A monospaced font keeps the columns of the profile text aligned.
	Font mono = new Font("Monospaced", Font.PLAIN, 12);
	textArea.setFont(mono);
	setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Generic exception handler for all exceptions received in this class.
     *
     * @param exception to be handled
     */
    final void handleException(Exception exception)
    {
	// The trace output is written only when trace level 79 is on; the user dialog below is shown
	// in every case.
	if (Trace.isTracing(79))
	{
	    Trace.println(79, "Unknown Exception while retrieving the storage array profile string");
	    Trace.printStackTrace(79, exception);
	}
        // As in showProfileDialog, the busy window is closed so it does not stay up after a failed
        // fetch.
        if (m_BusyWindow != null && m_BusyWindow.isVisible())
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                       WindowEvent.WINDOW_CLOSING));
	m_BusyWindow = null;
	ExceptionHandler.showDialog(this,
				    exception,
				    SamResource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
				    Resource.getString("OPERATION_SHOW_PROFILE"),
				    m_Facade);
    }

    /**
     * Change Listener for volume details
     */
    private class VolumeDetailsChangeListener implements ChangeListener
    {
	/**
	 * Fills a volume sub-tab the first time it is selected; selecting it again finds text already
	 * present and does nothing.
	 */
	public void stateChanged(ChangeEvent event)
	{
	    // The cast holds because every component added to the nested pane is a TextArea.
	    TextArea textArea = (TextArea)(
				((JTabbedPane)event.getSource()).getSelectedComponent());

	    /* Don't bother if the text is already set */
	    if (textIsInitialized(textArea))
	    {
		/* Nothing to do. */
	    }
	    else if (textArea == m_VolumeTabTextAreaProfile)
	    {
		initializeProfileText(m_VolumeTabTextAreaProfile,
				      m_Profile.getVolumeSectionString());
	    }
	    else if (textArea == m_RepositoryTabTextAreaProfile)
	    {
		initializeProfileText(m_RepositoryTabTextAreaProfile,
				      m_Profile.getRepositorySectionString());
	    }
	    else if (textArea == m_SnapshotTabTextAreaProfile)
	    {
		initializeProfileText(m_SnapshotTabTextAreaProfile,
				      m_Profile.getSnapshotSectionString());
	    }
	    else if (textArea == m_VolumeCopyTabTextAreaProfile)
	    {
		initializeProfileText(m_VolumeCopyTabTextAreaProfile,
				      m_Profile.getVolumeCopySectionString());
	    }
	    else if (textArea == m_MissingVolumeTabTextAreaProfile)
	    {
		initializeProfileText(m_MissingVolumeTabTextAreaProfile,
				      m_Profile.getMissingVolumeSectionString());
	    }
	    else if (textArea == m_MirroringTabTextAreaProfile)
	    {
		initializeProfileText(m_MirroringTabTextAreaProfile,
				      m_Profile.getMirrorSectionString());
	    }
	}

	/**
	 * Text that is null or empty counts as not loaded, so a section whose string is empty is
	 * fetched again each time its tab is selected.
	 */
	private boolean textIsInitialized(TextArea textArea)
	{
	    boolean result = false;
	    String text = textArea.getText();
	    if (text != null &&
		text.length() != 0)
	    {
		result = true;
	    }
	    return result;
	}
    }

    /**
     * Listener used to update the information on each tab on demand.  The
     * first tab is initialized before the dialog is shown.
     */
    private class ProfileTabChangeListener implements ChangeListener
    {
	/**
	 * Fills each top-level tab the first time it is selected, using the same empty-text test as
	 * the volume listener.
	 */
	public void stateChanged(ChangeEvent event)
	{
	    JTabbedPane tabbedPane = (JTabbedPane)event.getSource();
	    TextArea selectedTextArea = null;

	    // Determine if we are on the volume tab and we have subpanels.
	    if (m_HasVolumeDetailsSubcategories &&
		tabbedPane.getSelectedComponent() == m_VolumePane)
	    {
		// Reverses the hiding done in showProfileDialog so the sub-tabs appear once the Volumes
		// tab is chosen.
		m_VolumeDetailsTabbedPane.setVisible(true);
		if (!textIsInitialized(m_VolumeTabTextAreaProfile))
		{
		    initializeProfileText(m_VolumeTabTextAreaProfile,
					  m_Profile.getVolumeSectionString());
		    // Moves the caret to the start so the area opens at the top of the volume section.
		    m_VolumeTabTextAreaProfile.setCaretPosition(0);
		}
	    }
	    else
	    {
		// This cast is valid because m_VolumePane, the one component that is not a TextArea, is
		// only a tab when the branch above catches it.
		selectedTextArea = (TextArea)(tabbedPane.getSelectedComponent());
		if (selectedTextArea == m_AllTabTextAreaProfile)
		{
		    // The All tab is normally already filled with the full profile string by
		    // ProfileStringThread, so the summary section is used only if it is still empty.
		    if (!textIsInitialized(m_AllTabTextAreaProfile))
		    {
			initializeProfileText(m_AllTabTextAreaProfile,
					      m_Profile.getSummarySectionString());
		    }
		}
		else if (selectedTextArea == m_ControllerTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_ControllerTabTextAreaProfile))
		    {
			initializeProfileText(m_ControllerTabTextAreaProfile,
					      m_Profile.getControllerSectionString());
		    }
		}
		else if (selectedTextArea == m_VolumeGroupTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_VolumeGroupTabTextAreaProfile))
		    {
			initializeProfileText(m_VolumeGroupTabTextAreaProfile,
					      m_Profile.getVolumeGroupSectionString());
		    }
		}
		else if (selectedTextArea == m_VolumeTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_VolumeTabTextAreaProfile))
		    {
			initializeProfileText(m_VolumeTabTextAreaProfile,
					      m_Profile.getVolumeSectionString());
		    }
		}
		else if (selectedTextArea == m_DriveTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_DriveTabTextAreaProfile))
		    {
			initializeProfileText(m_DriveTabTextAreaProfile,
					      m_Profile.getDriveSectionString());
		    }
		}
		else if (selectedTextArea == m_TrayTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_TrayTabTextAreaProfile))
		    {
			initializeProfileText(m_TrayTabTextAreaProfile,
					      m_Profile.getTraySectionString());
		    }
		}
		else if (selectedTextArea == m_PartitionTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_PartitionTabTextAreaProfile))
		    {
			initializeProfileText(m_PartitionTabTextAreaProfile,
					      m_Profile.getPartitionSectionString());
		    }
		}
		else if (selectedTextArea == m_DriveChannelTabTextAreaProfile)
		{
		    if (!textIsInitialized(m_DriveChannelTabTextAreaProfile))
		    {
			initializeProfileText(m_DriveChannelTabTextAreaProfile,
					      m_Profile.getDriveChannelSectionString());
		    }
		}
	    }
	}

	/**
	 * Same test as in VolumeDetailsChangeListener: null or empty text means the tab still needs
	 * loading.
	 */
	private boolean textIsInitialized(TextArea textArea)
	{
	    boolean result = false;
	    String text = textArea.getText();
	    if (text != null &&
		text.length() != 0)
	    {
		result = true;
	    }
	    return result;
	}
    }
}
