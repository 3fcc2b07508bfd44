/*
 * Shows a storage array's profile as read-only text split across tabs, with every string built by
 * a Profile object over the given facade. The constructor decides from the array's feature flags
 * and object counts whether the Volumes tab holds a nested pane of volume sub-tabs, then lays out
 * the tabs and the button row. setVisible(true) shows a busy window and fetches the full profile
 * on a background thread into the All tab, then hands control back to the event queue;
 * showProfileDialog sizes the dialog, closes the busy window and shows it. Other tabs fill lazily
 * on first selection through two change listeners, which treat an empty text area as not yet
 * loaded.
 */
package zaltevo.v0912api01.sam.main;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.symbol.IOInterfaceTypeData;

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
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class ProfileDialog extends ParentModalDialog implements ActionListener
{
  /**
   * Indices of the top-level tabs in the order the constructor adds them; the Volumes tab sits at
   * 3 whether it holds the plain volume text area or the nested volume-details pane, so the later
   * indices never shift.
   */
  public static final int TAB_ALL_INDEX           = 0;
  public static final int TAB_CONTROLLER_INDEX    = 1;
  public static final int TAB_VOLUME_GROUP_INDEX  = 2;
  public static final int TAB_VOLUME_INDEX        = 3;
  public static final int TAB_DRIVE_INDEX         = 4;
  public static final int TAB_DRIVE_CHANNEL_INDEX = 5;
  public static final int TAB_TRAY_INDEX          = 6;
  public static final int TAB_PARTITION_INDEX     = 7;
  /**
   * Equals the highest tab index, 7, rather than a count of the tabs.
   */
  public static final int NUM_SECTIONS            = TAB_PARTITION_INDEX;
  /**
   * Minimum dialog width and fixed dialog height, both applied by showProfileDialog.
   */
  public static final int DEFAULT_WIDTH           = 700;
  public static final int DEFAULT_HEIGHT          = 350;

  private JButton m_ButtonSaveAs;
  private JButton m_ButtonClose;
  private JButton m_ButtonHelp;
  private BusyWindow m_BusyWindow = null;
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  private IOInterfaceTypeData[] m_HostInterfaceList = null;
  private IOInterfaceTypeData[] m_HostInterfaceListA = null;
  private IOInterfaceTypeData[] m_HostInterfaceListB = null;
  Profile m_Profile;
 
  private JTabbedPane m_TabbedPane;
  private JTabbedPane m_VolumeDetailsTabbedPane;
  // NOTE: We have an ALL tab text area.  This will contain the entire profile.
  //       The rest of the Text Areas in this dialog contain the header
  //       followed by only their section.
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
   * Array header plus two line separators, computed at the end of the constructor and put in front
   * of every section text except the All tab's.
   */
  private String m_HeaderString;
  /**
   * Full profile text, fetched on the first show only; once it is non-null, later shows skip the
   * fetch.
   */
  String m_ProfileString;
  /**
   * True when any volume sub-category beyond plain volumes applies; it decides whether the Volumes
   * tab holds m_VolumePane with nested tabs or the volume text area directly, and
   * ProfileTabChangeListener branches on it.
   */
  private boolean m_HasVolumeDetailsSubcategories;
  /**
   * Holds the nested volume-details pane; ProfileTabChangeListener compares against it by identity
   * to detect that the Volumes tab was chosen.
   */
  JPanel m_VolumePane;
  
 public ProfileDialog(Window parent, StorageArrayFacade aFacade, HelpBroker hb)
  {
    super(parent);
    GridBagLayout oldLayout = new GridBagLayout();

    m_Parent = parent;
    m_Facade = aFacade;
    // Profile builds every header and section string from the facade; the dialog only asks it for
    // text.
    m_Profile = new Profile(m_Facade);
    
    // used so we know whether to add missing volumes tab or not.
    GhostVolumeInfo[] ghostVols = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

    getContentPane().setLayout(oldLayout);
    // Goes through this class's override, which for false only delegates to the superclass, so no
    // profile fetch starts during construction.
    setVisible(false);
    
    // Every text area is created up front, even for sub-tabs that may never be added, so the
    // listeners and Close can refer to them; each starts empty, which is what marks it as not yet
    // loaded.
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
    m_TabbedPane = new JTabbedPane(SwingConstants.TOP);
    m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_SA"),
                        m_AllTabTextAreaProfile);
    m_TabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_CONTROLLER"),
                        m_ControllerTabTextAreaProfile);
    m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_GROUP"),
                        m_VolumeGroupTabTextAreaProfile);
    // The nested volume tabs appear if any sub-tab condition below holds: a premium feature is
    // enabled, or the array already has snapshot, mirror proxy, volume copy or ghost volumes. Each
    // sub-tab below then tests its own subset of these conditions.
    m_HasVolumeDetailsSubcategories = m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12) ||
                                      (m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0) ||
                                      ((m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) &&
                                        m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
                                        m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0) ||
                                      (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14)) ||
                                      (m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0) ||
                                      ghostVols.length > 0; 
    if (m_HasVolumeDetailsSubcategories)
    {
      m_VolumeDetailsTabbedPane = new JTabbedPane(SwingConstants.TOP);
      // Plain volumes are always the first sub-tab, so they are what the nested pane shows first.
      m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_SUB_TAB"),
                          Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                          m_VolumeTabTextAreaProfile);
      // The Repositories test is wider than the Snapshots and Mirroring tests combined: it also
      // passes when isCapabilityEnabled(12) is true, with no premium feature or existing objects.
      if ((m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) &&
           m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
           m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
           m_Facade.getStorageArrayInfo().isCapabilityEnabled(12) ||
           m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
      {
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_REPOSITORY"),
                            m_RepositoryTabTextAreaProfile);
      }
      if (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(12) ||
                                        m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)  
      {  
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"),
                          Resource.getIcon(this.getClass(), "ICON_PROFILE_SNAPSHOT"),
                          m_SnapshotTabTextAreaProfile);
      }
      
      // Uses the ghost volume array read once at the top of the constructor rather than querying
      // the facade again.
      if (ghostVols.length > 0)
      {
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
            Resource.getIcon(this.getClass(), "ICON_PROFILE_MISSING_VOLUME"),
            m_MissingVolumeTabTextAreaProfile);
      }
      
      if ((m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(13) &&
           m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) ||
           m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)
      {
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_MIRRORING"),
                            m_MirroringTabTextAreaProfile);
      }
      if (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
          m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
      {
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"),
                            Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_COPY"),
                            m_VolumeCopyTabTextAreaProfile);
      }
      
      m_VolumePane.add(m_VolumeDetailsTabbedPane, BorderLayout.CENTER);
      m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                          Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                          m_VolumePane);
    }
    else
    {
      // Without sub-categories, the volume text area is itself the top-level tab, so
      // ProfileTabChangeListener reaches it through its ordinary TextArea branch.
      m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                          Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                          m_VolumeTabTextAreaProfile);
    }
    m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVES_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_DRIVE"),
                        m_DriveTabTextAreaProfile);    
    m_TabbedPane.addTab(Resource.getString("PROFILE_DRIVE_CHANNELS_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_DRIVE_CHANNEL"),
                        m_DriveChannelTabTextAreaProfile);
    m_TabbedPane.addTab(Resource.getString("PROFILE_TRAYS_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_TRAY"),
                        m_TrayTabTextAreaProfile);
    m_TabbedPane.addTab(Resource.getString("PROFILE_MAPPING_TAB"),
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_MAPPINGS"),
                        m_PartitionTabTextAreaProfile);
    // Tab switches drive the lazy loading; no change event fires for the All tab selected at
    // start, which the background thread fills instead.
    m_TabbedPane.addChangeListener(new ProfileTabChangeListener());
    VolumeDetailsChangeListener vdcl = new VolumeDetailsChangeListener();
    // The nested pane exists only when sub-categories apply, so only then does it get a listener.
    if (m_VolumeDetailsTabbedPane != null)
      {  m_VolumeDetailsTabbedPane.addChangeListener(vdcl);  }

    // Add the MainTabbedPane panel into the dialog
    // at the top Pane...
    GridBagConstraints gbc = new GridBagConstraints();
    // Row 0: the tabbed pane takes all spare space in both directions, with 20-pixel margins on
    // the top and sides.
    gbc.gridx=0;
    gbc.gridy=0;
    gbc.weightx = 1.0;
    gbc.weighty = 1.0;
    gbc.fill = GridBagConstraints.BOTH;
    gbc.insets = new Insets(20,20,0,20);
    // Reads back the GridBagLayout installed on the content pane earlier in the constructor.
    oldLayout = (GridBagLayout)getContentPane().getLayout();
    oldLayout.setConstraints( m_TabbedPane, gbc );
    getContentPane().add( m_TabbedPane );

    // The help key is wired only when a HelpBroker is supplied; it shares the help ID used by the
    // Help button.
    if (hb != null) hb.enableHelpKey(getRootPane(), "sarray_profile",null);

    // Create the buttons at the bottom
    // of the dialog in their own panel.
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 20));

    // Row 1: the button panel stretches horizontally only and has no vertical weight, so extra
    // height goes to the tabs.
    gbc = new GridBagConstraints();
    gbc.gridx=0;
    gbc.gridy=1;
    gbc.gridwidth=2;
    gbc.weightx = 1.0;
    gbc.fill = GridBagConstraints.HORIZONTAL;
    oldLayout = (GridBagLayout)getContentPane().getLayout();
    oldLayout.setConstraints( buttonPanel, gbc );
    getContentPane().add( buttonPanel );
    
    // SaveAs button
    m_ButtonSaveAs = new JButton();
    m_ButtonSaveAs.addActionListener(this);
    m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
    m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
    buttonPanel.add(m_ButtonSaveAs);

    // Close button
    m_ButtonClose = new JButton();
    m_ButtonClose.addActionListener(this);
    m_ButtonClose.setText(Resource.getString("CLOSE"));
    m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
    buttonPanel.add(m_ButtonClose);

    // Help button
    m_ButtonHelp = new JButton();
    // The Help button gets no action listener here; its clicks are served by the HelpBroker when
    // one is given, while CSH records the help ID either way.
    m_ButtonHelp.setText(Resource.getString("HELP"));
    m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonPanel.add(m_ButtonHelp);
    if (hb != null) hb.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null);
    CSH.setHelpIDString(m_ButtonHelp, "sarray_profile");

    setTitle(Resource.getString("PROFILE_TITLE"));
    // The header is fetched once here and reused by every later text fill instead of asking
    // Profile again.
    m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo()) + 
                     System.getProperty("line.separator") +
                     System.getProperty("line.separator");
    
    // Close gets the initial keyboard focus when the dialog opens.
    super.setInitialFocusTo(m_ButtonClose);
  }
  
  public void actionPerformed(ActionEvent e)
  {
    Object o = e.getSource();
    // Close drops the Profile, the tabbed pane and the text-area references, then sends
    // WINDOW_CLOSING so the normal window-close handling runs. After this, setVisible(true), Save
    // As and both listeners read fields that are now null.
    if (o == m_ButtonClose)
    {
      // Nuke our local inventory arrays
      m_HostInterfaceList = null;
      m_HostInterfaceListA = null;
      m_HostInterfaceListB = null;
      // Make it go away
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
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else if( o == m_ButtonSaveAs ) 
    {
      saveProfileData();
    }
  }
  
  /**
   * Showing is asynchronous: the call returns at once, the busy window covers the wait, and the
   * dialog itself is shown later from the event queue. Hiding goes straight to the superclass.
   */
  public void setVisible( boolean visible )
  {
   
    if (visible)
    {          
      m_BusyWindow = new BusyWindow(m_Parent);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
      // Spawn off a thread so that we don't hold up the AWT event queue during
      // the expensive profile retrieval and formatting to strings
      new Thread()
      {
        public void run()
        {
          // Sets this new thread to normal priority and yields, giving the event thread a chance
          // to paint the busy window before the costly fetch starts.
          setPriority(Thread.NORM_PRIORITY);
          Thread.yield();
          try
          {
            // Only the first show pays for the full fetch; on later shows the All tab keeps the
            // text it already holds.
            if (m_ProfileString == null) // first time through
            {
              m_ProfileString = m_Profile.getProfileString();
              // Get the whole String and have the ALL tab show it.
              initializeProfileText(m_AllTabTextAreaProfile, m_ProfileString);
            }
            // Hand back to the AWT event queue
            SwingUtilities.invokeLater(new ProfileDialogClosure2(this));
          }
          catch(Exception e)
          {
            // Any exception from the fetch lands here on the background thread; the hand-back to
            // the event queue is skipped and handleException closes the busy window and reports
            // the error.
            handleException(e);
          }
        }
      }.start();
    }
    else 
    { 
      super.setVisible(visible); 
    }
  }

  public void saveProfileData()
  {
    // Passes the currently selected top-level index to the save dialog; the cast means a parent
    // that is not a MainFrame raises ClassCastException here.
    new SaveProfileDialog(this, m_Profile, m_TabbedPane.getSelectedIndex(), (MainFrame)m_Parent, m_Facade);
  }
    
  final void showProfileDialog()
  {
    // Height is fixed at 350 while width is the preferred width but at least 700; for example, a
    // preferred width of 620 gives 700 while 840 stays 840.
    int height = DEFAULT_HEIGHT;
    int width = getPreferredSize().width;
    if (width < DEFAULT_WIDTH) width = DEFAULT_WIDTH;
    
    // First set the size of the dialog
    setSize( new Dimension( width, height ) );

    // Shut down the busy window
    if((m_BusyWindow != null) && m_BusyWindow.isVisible())
    {  m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));  }
    // Cleared even when the busy window was already gone.
    m_BusyWindow = null;

    // Make sure we don't bring up the volume details
    // tab group if it's not shown.
    if (m_VolumeDetailsTabbedPane != null)
    {  m_VolumeDetailsTabbedPane.setVisible(false);  } 

    // Calls the superclass directly, because going through this class's setVisible(true) would
    // start another fetch thread.
    super.setVisible(true);
  }
  
  final void initializeProfileText(TextArea ta, String profileString)
  {
    // The wait cursor covers only the text assignment and styling; the caller has already built
    // the section string by the time it is passed in.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Set the text in text area
    if (ta != m_AllTabTextAreaProfile)
    {  ta.setText(m_HeaderString + profileString);  }
    else
    {  ta.setText(profileString);  }    

    // text areas are uneditable text boxes.
    ta.setEditable(false);
    // Colours come from look-and-feel keys, and the 12-point monospaced font keeps the columns of
    // the profile text aligned.
    ta.setBackground(UIManager.getColor("window"));
    ta.setForeground(UIManager.getColor("textText"));
    ta.setFont(new Font("Monospaced", Font.PLAIN, 12));
    // Restore the default cursor
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }
  
  /**
   * Runs on the fetch thread; the stack trace is written only when Trace reports tracing for 79.
   * The error dialog is shown with the facade passed along.
   */
  final void handleException(Exception e)
  {
    if(Trace.isTracing(79))
    {
      Trace.println(79, "Unknown Exception while retrieving the storage array profile string");
      Trace.printStackTrace(79,e);
    }
    // Shut down the busy window
    if((m_BusyWindow != null) && m_BusyWindow.isVisible())
    {  m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));  }
    m_BusyWindow= null;

    // Handle the exception here...
    ExceptionHandler.showDialog(this, e, SamResource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
        Resource.getString("OPERATION_SHOW_PROFILE"), m_Facade);
  }
  
  /**
   * Loads the nested volume sub-tabs on selection; every sub-tab component is a TextArea, so the
   * cast on the selected component holds.
   */
  private class VolumeDetailsChangeListener implements ChangeListener
  {
    public void stateChanged(ChangeEvent e)
    {
      JTabbedPane jtp = (JTabbedPane)e.getSource();
      TextArea ta = (TextArea)(jtp.getSelectedComponent());
      // If it's not already initialized, initialize it
      if (textIsInitialized(ta))
      {  return;  }
      
      // Compares by identity to pick the Profile section getter that matches the selected area; an
      // area that matches none is left empty.
      if (ta == m_VolumeTabTextAreaProfile)
      {
        initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
      }
      else if (ta == m_RepositoryTabTextAreaProfile)
      { 
        initializeProfileText(m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString()); 
      }
      else if (ta == m_SnapshotTabTextAreaProfile)
      { 
        initializeProfileText(m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString()); 
      }
      else if (ta == m_VolumeCopyTabTextAreaProfile)
      { 
        initializeProfileText(m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString()); 
      }
      else if (ta == m_MissingVolumeTabTextAreaProfile)
      { 
        initializeProfileText(m_MissingVolumeTabTextAreaProfile, m_Profile.getMissingVolumeSectionString()); 
      }
      else if (ta == m_MirroringTabTextAreaProfile)
      { 
        initializeProfileText(m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString()); 
      }
    }
    /**
     * Null or empty text means not loaded yet; this is the same test as the copy in
     * ProfileTabChangeListener.
     */
    private boolean textIsInitialized(TextArea ta)
    {
      String profileText = ta.getText();
      if (profileText == null || profileText.length() == 0)
      {  return false;  }
      else
      {  return true;  }
    }
  }

  private class ProfileTabChangeListener implements ChangeListener
  {
    /**
     * Fills a top-level tab's text area the first time it is chosen, each tab with its own Profile
     * section getter.
     */
    public void stateChanged(ChangeEvent e)
    {
      JTabbedPane jtp = (JTabbedPane)e.getSource();
      TextArea  ta = null;
      
      // All the volume detail subtabs run on Volume pane.
      if (m_HasVolumeDetailsSubcategories)
      {
        // Selecting the Volumes pane reveals the nested pane that showProfileDialog hid and loads
        // the volume sub-tab here, because selecting the outer tab fires no event on the nested
        // pane's own listener.
        if (jtp.getSelectedComponent() == m_VolumePane)
        {
          m_VolumeDetailsTabbedPane.setVisible(true);
          // If volumes is not initialized
          if (!(textIsInitialized(m_VolumeTabTextAreaProfile)))
          { 
            initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
            // Moves the caret back to the start so the newly filled text opens at its top.
            m_VolumeTabTextAreaProfile.setCaretPosition(0); 
          }
          return; //  can jump out here since we already set the volume string
        }
      }
      
      // Reached only when the selected component is a TextArea, either because there are no
      // sub-categories or because a tab other than Volumes was chosen.
      ta = (TextArea)(jtp.getSelectedComponent());
      if (ta == m_AllTabTextAreaProfile)
      {
        if (!textIsInitialized(m_AllTabTextAreaProfile))
        {  
          // The All tab is normally filled already by the fetch thread, so this summary text is
          // used only if that area is still empty.
          initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getSummarySectionString());
        }
      }
      else if (ta == m_ControllerTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_ControllerTabTextAreaProfile))
        {  
          initializeProfileText(m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString());
        }
      }
      else if (ta == m_VolumeGroupTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_VolumeGroupTabTextAreaProfile))
        {  
          initializeProfileText(m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
        }
      }
      else if (ta == m_VolumeTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_VolumeTabTextAreaProfile))
        {  
          initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
        }
      }
      else if (ta == m_DriveTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_DriveTabTextAreaProfile))
        {  
          initializeProfileText(m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString());
        }
      }
      else if (ta == m_TrayTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_TrayTabTextAreaProfile))
        {  
          initializeProfileText(m_TrayTabTextAreaProfile, m_Profile.getTraySectionString());
        }
      }
      else if (ta == m_PartitionTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_PartitionTabTextAreaProfile))
        {  
          initializeProfileText(m_PartitionTabTextAreaProfile, m_Profile.getPartitionSectionString());
        }
      }
      else if (ta == m_DriveChannelTabTextAreaProfile)
      { 
        if (!textIsInitialized(m_DriveChannelTabTextAreaProfile))
        {  
          initializeProfileText(m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
        }
      }
    }
    /**
     * Same emptiness test as in VolumeDetailsChangeListener: null or empty text counts as not
     * loaded.
     */
    private boolean textIsInitialized(TextArea ta)
    {
      String profileText = ta.getText();
      if (profileText == null || profileText.length() == 0)
      {  return false;  }
      else
      {  return true;  }
    }
  }
}
