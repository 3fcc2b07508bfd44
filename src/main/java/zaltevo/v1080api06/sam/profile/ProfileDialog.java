/*
 * Shows a storage array's profile as read-only text split across tabs, with a Find box and Save
 * As, Close and Help buttons below. The constructor builds the tabs from what the array reports,
 * adding a nested pane of volume sub-tabs only when certain features or objects are present, and
 * loads the recent-search list stored under the array's world-wide name. Showing goes through
 * setVisible(true): a worker thread fills the Summary tab behind a busy window, then the dialog is
 * sized and shown on the event thread. Every other tab stays empty until first selected, when a
 * change listener pulls its section from the Profile object, and an empty text area is what marks
 * a tab as not yet loaded. The busy window field is shared by the show path and the background
 * handlers, and Close saves the search list before clearing the large fields and closing the
 * window.
 */
package zaltevo.v1080api06.sam.profile;

import zaltevo.shared.PreferenceStore;
import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.GhostVolumeInfo;
import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.sam.util.ExceptionHandler;
import zaltevo.v1080api06.shared.BackgroundTask;
import zaltevo.v1080api06.shared.BackgroundTaskComplete;
import zaltevo.v1080api06.shared.BusyWindow;
import zaltevo.v1080api06.shared.ParentModalDialog;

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
 * A dialog built on ParentModalDialog that handles its own Find, Save As and Close clicks in
 * actionPerformed; the Help button gets no listener here and works only through the help broker
 * and help ID.
 */
public class ProfileDialog extends ParentModalDialog implements ActionListener
{
  
  //Constants for the different tabs in the TabbedPaneIndex  
  public static final int TAB_SUMMARY_INDEX = 0;
  public static final int TAB_CONTROLLER_INDEX = 1;
  public static final int TAB_VOLUME_GROUP_INDEX = 2;
  public static final int TAB_VOLUME_INDEX = 3;
  public static final int TAB_DRIVE_INDEX = 4;
  public static final int TAB_DRIVE_CHANNEL_INDEX = 5;
  public static final int TAB_TRAY_INDEX = 6;
  public static final int TAB_PARTITION_INDEX = 7;
  public static final int TAB_ALL_INDEX = 8;  
  
  /**
   * Matches the nine main tabs the constructor adds, whose order Summary, Controllers, Volume
   * Groups, Volumes, Drives, Drive Channels, Trays, Mappings, All gives the indexes 0 to 8 above.
   */
  public static final int NUM_SECTIONS = 9;
  //Constants for the layout of the frame;
  public static final int DEFAULT_WIDTH = 850;
  /**
   * The width is a minimum applied to the preferred width in showProfileDialog, while the height
   * is used as is; a preferred width of 700 opens at 850 x 500 and one of 1000 opens at 1000 x
   * 500.
   */
  public static final int DEFAULT_HEIGHT = 500;
  
  /**
   * The recent-search list keeps at most this many entries, newest first.
   */
  public static final int SEARCH_MAX_ITEMS = 10;
  /**
   * Index of the oldest entry in a full list: with 10 entries the indexes run 0 to 9, so a new
   * string drops index 9 before going in at 0.
   */
  public static final int SEARCH_ITEM_TO_DELETE = 9;

  private JComboBox m_SearchComboBox;
  private JLabel m_FindLabel;  
  private JLabel m_FindStatusLabel;  
  private JButton m_ButtonFind;
  private JButton m_ButtonSaveAs;
  private JButton m_ButtonClose;
  private JButton m_ButtonHelp;
  
  /**
   * Progress window shown while profile text loads; setVisible(true) and the volume sub-tab task
   * create it, and showProfileDialog, performOp, both handleException methods and done close it
   * and set it to null, each checking for null first.
   */
  private BusyWindow m_BusyWindow = null;


  /**
   * Owner of the busy window, which appears before the dialog itself is visible.
   */
  private Window m_Parent;
  private StorageArrayFacade m_Facade;
  /**
   * Source of every section string and of the header; set to null on Close.
   */
  private Profile m_Profile;
  /**
   * Last search string counted, together with its match total in the area searched then; the total
   * is recomputed only when the string changes, ignoring case.
   */
  private String m_oldSearchText = null;
  private int m_oldCount = 0;

  /**
   * Main tab strip whose selection drives lazy loading through ProfileTabChangeListener.
   */
  private JTabbedPane m_TabbedPane;
  /**
   * Nested volume sub-tabs; stays null unless m_HasVolumeDetailsSubcategories is true, and is
   * visible only while the Volumes main tab is selected, which Find uses to choose the area to
   * search.
   */
  private JTabbedPane m_VolumeDetailsTabbedPane;
  private TextArea m_AllTabTextAreaProfile;
  private TextArea m_ControllerTabTextAreaProfile;
  private TextArea m_VolumeGroupTabTextAreaProfile;
  private TextArea m_RepositoryTabTextAreaProfile;
  private TextArea m_SnapshotTabTextAreaProfile;
  private TextArea m_VolumeCopyTabTextAreaProfile;
  private TextArea m_MissingVolumeTabTextAreaProfile;
  private TextArea m_MirroringTabTextAreaProfile;
  private TextArea m_SummaryTabTextAreaProfile;
  private TextArea m_VolumeTabTextAreaProfile;
  private TextArea m_DriveTabTextAreaProfile;
  private TextArea m_TrayTabTextAreaProfile;
  private TextArea m_PartitionTabTextAreaProfile;
  private TextArea m_DriveChannelTabTextAreaProfile;
  
  /**
   * The tab pane's stock arrow-key navigation actions, kept so the focus listener can put them
   * back after removing them.
   */
  private Action m_RightAction;
  private Action m_LeftAction;
  private Action m_DownAction;
  private Action m_UpAction;
  /**
   * Action map of the main tab pane; its parent map is where the navigation actions are removed
   * and restored.
   */
  private ActionMap m_ActionMap;
  
  //Header string for tabs of the profileDialog
  private String m_HeaderString;
  /**
   * True when volumes appear as a nested pane of sub-tabs instead of one text area; it decides how
   * the Volumes tab is recognized, shown and loaded.
   */
  private boolean m_HasVolumeDetailsSubcategories;
  /**
   * Recent search strings, lower-cased, newest first and at most SEARCH_MAX_ITEMS long; it backs
   * the combo box model and is written to the preference store on Close.
   */
  private Vector m_SearchList;

  /**
   * Holder for the nested volume tabs when they exist; ProfileTabChangeListener recognizes the
   * Volumes main tab by this component.
   */
  JPanel m_VolumePane;

  //Constructor  
  public ProfileDialog(Window parent, StorageArrayFacade facade, HelpBroker broker)
  {
    // Builds every widget and reads the array's state once, but shows nothing and loads no section
    // text; the Summary text and the dialog's size come later from setVisible(true).
    super(parent);
    
    GridBagLayout layout = new GridBagLayout();
   
    m_Parent = parent;
    m_Facade = facade;      
    m_Profile = new Profile(m_Facade);
    m_SearchList = (Vector)PreferenceStore.getArrayPreference(
        m_Facade.getStorageArrayInfo().getWorldWideName(), "zaltevo.v1080api06.sam.profile.ProfileDialog_DIR");
    // Nothing is stored yet for this array and key on first use, so the list starts empty.
    if (m_SearchList == null)
    {
      m_SearchList = new Vector();
    }    
    // Fetched once because both the flag below and the Missing Volumes sub-tab test depend on it.
    GhostVolumeInfo[] ghostVolumeInfos = m_Facade.getStorageArrayInfo().getGhostVolumeInfos();

    //Set the layout of the ContentPane
    getContentPane().setLayout(layout);
    
    // Goes to the overridden setVisible, whose false branch only calls the base class, so no
    // loading thread starts here.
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
    m_SummaryTabTextAreaProfile = new TextArea();
    m_DriveTabTextAreaProfile = new TextArea();
    m_TrayTabTextAreaProfile = new TextArea();
    m_PartitionTabTextAreaProfile = new TextArea();
    m_DriveChannelTabTextAreaProfile = new TextArea();
    // Wraps the nested volume tabs so the Volumes main tab has a single component that the
    // listener can compare against.
    m_VolumePane = new JPanel(new BorderLayout());
    
    // Create the pane containing tabs.
    m_TabbedPane = new JTabbedPane(JTabbedPane.TOP); 
    // The navigation actions live in the parent of the pane's action map, so they are read from
    // there once and kept for restoring later.
    m_ActionMap = m_TabbedPane.getActionMap();
    m_RightAction = m_ActionMap.getParent().get("navigateRight");
    m_LeftAction = m_ActionMap.getParent().get("navigateLeft");
    m_UpAction = m_ActionMap.getParent().get("navigateUp");
    m_DownAction = m_ActionMap.getParent().get("navigateDown");

    // Tabs are added in the order of the TAB_ constants with Summary first; the first tab added
    // becomes the selected one, which is why showProfileDialog focuses the Summary area.
    m_TabbedPane.addTab(Resource.getString("PROFILE_SUMMARY_TAB"), 
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_SUMMARY"), 
                        m_SummaryTabTextAreaProfile);
    m_TabbedPane.addTab(Resource.getString("PROFILE_CONTROLLERS_TAB"), 
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_CONTROLLER"), 
                        m_ControllerTabTextAreaProfile);
    // The flag computed next ORs the conditions used below for the Snapshots, Mirroring, Volume
    // Copy and Missing Volumes sub-tabs, so whenever it is true at least one of those is added
    // beside the Volumes sub-tab, which is always present.
    m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUME_GROUPS_TAB"), 
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_GROUP"), 
                        m_VolumeGroupTabTextAreaProfile);    
     
    //Determine if the controller supports the new Volume Details tab     
    m_HasVolumeDetailsSubcategories = m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()||
                                      m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0 ||
                                      (m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()
                                       && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) 
                                      || m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 || 
                                      m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
                                      m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0 ||
                                      ghostVolumeInfos.length > 0;                               
                             
    //Insert the Volumes tab according to the controller's features 
    if (m_HasVolumeDetailsSubcategories)
    {    
      // Create the pane containing the subcategory tabs for the Volumes tab.
      m_VolumeDetailsTabbedPane = new JTabbedPane(JTabbedPane.TOP); 
   
      //Add the Volumes subcategory tab 
      m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_SUB_TAB"), 
                                       Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"), 
                                       m_VolumeTabTextAreaProfile);

      //Add the Repositories tab
      if ((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()
            && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) 
           || m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0 ||
           m_Facade.getStorageArrayInfo().isCapabilityEnabled(12)||
           m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)
      {
         // Repositories appears when mirroring is active with its feature view on, when mirror
         // proxy volumes or snapshots exist, or when capability 12 is on; that last test is not
         // part of the flag, so on its own it does not create the nested pane.
         m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_REPOSITORIES_TAB"),
                                          Resource.getIcon(this.getClass(), "ICON_PROFILE_REPOSITORY"),
                                          m_RepositoryTabTextAreaProfile);
      } 

      //Add the Snapshots tab
      if (m_Facade.getStorageArrayInfo().getFeatureView(4).isEnabled()
          || m_Facade.getStorageArrayInfo().getSnapshotVolumeInfos().length > 0)        
      {
        // Each sub-tab gets its own text area, loaded by VolumeDetailsChangeListener the first
        // time that sub-tab is selected.
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_SNAPSHOTS_TAB"),
                                         Resource.getIcon(this.getClass(), "ICON_PROFILE_SNAPSHOT"),
                                         m_SnapshotTabTextAreaProfile);
      }
      //Add the Missing Volumes tab
      if (ghostVolumeInfos.length > 0)        
      {
         // Uses the ghost volume array fetched at the top, so an array reporting none gets no
         // Missing Volumes sub-tab.
         m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MISSING_VOLUME_TAB"),
                                          Resource.getIcon(this.getClass(), "ICON_PROFILE_MISSING_VOLUME"),
                                          m_MissingVolumeTabTextAreaProfile);
      }

      //Add the Mirroring tab
      if ((m_Facade.getStorageArrayInfo().getFeatureView(6).isEnabled()
           && m_Facade.getStorageArrayInfo().getRemoteMirroringActive()) 
          || m_Facade.getStorageArrayInfo().getMirrorProxyVolumeInfos().length > 0)
      {
        m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_MIRRORING_TAB"),
                                         Resource.getIcon(this.getClass(), "ICON_PROFILE_MIRRORING"),
                                         m_MirroringTabTextAreaProfile);
      }
      
      //Add the Volume Copy tab
      if (m_Facade.getStorageArrayInfo().isPremiumFeatureEnabled(14) ||
          m_Facade.getStorageArrayInfo().getVolumeCopyInfos().length > 0)
      {
         m_VolumeDetailsTabbedPane.addTab(Resource.getString("PROFILE_VOLUME_COPY_TAB"),
                                          Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME_COPY"),
                                          m_VolumeCopyTabTextAreaProfile);
      }
      // The nested pane fills the holder panel, which then goes in as the Volumes main tab at
      // index 3.
      m_VolumePane.add(m_VolumeDetailsTabbedPane, BorderLayout.CENTER);
      // Add a Volume tab pane containing the subcategory tabs to the tabbed pane.
      m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"),
                          Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"),
                          m_VolumePane);
    }
    else
    {
       //Add a Volume tab containing the regular volumes to the tabbed pane
       m_TabbedPane.addTab(Resource.getString("PROFILE_VOLUMES_TAB"), 
                           Resource.getIcon(this.getClass(), "ICON_PROFILE_VOLUME"), 
                           m_VolumeTabTextAreaProfile);
    }    

    // The remaining tabs follow at indexes 4 to 8 whichever way the Volumes tab was built.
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
    m_TabbedPane.addTab(Resource.getString("PROFILE_ALL_TAB"), 
                        Resource.getIcon(this.getClass(), "ICON_PROFILE_SA"), 
                        m_AllTabTextAreaProfile);
    
    //Add listeners for initializing the text areas
    //as they are first shown and for disabling the keyboard short cuts of these tabs.
    ProfileTabChangeListener pane = new ProfileTabChangeListener();    
    // Listeners are attached only after every tab exists, so the selection changes fired while
    // tabs were added do not start any loading; Summary is filled separately by setVisible.
    m_TabbedPane.addChangeListener(pane);
    VolumeDetailsChangeListener vdPane = new VolumeDetailsChangeListener();
    // vdPane is created either way but attached only when the nested pane exists.
    if (m_VolumeDetailsTabbedPane != null)
    {
       m_VolumeDetailsTabbedPane.addChangeListener(vdPane);
    }
    
    //Add the tabbed pane to the content pane
    GridBagConstraints tabConstraints = new GridBagConstraints();  
    tabConstraints.gridx = 0;
    tabConstraints.gridy = 0;
    tabConstraints.weightx = 1.0;
    tabConstraints.weighty = 1.0;
    tabConstraints.fill = GridBagConstraints.BOTH;
    // The tab pane sits in row 0 and takes all extra space; the find row and the button row below
    // keep their own height because their weighty stays 0.
    tabConstraints.insets = new Insets(20, 20, 0, 20);
    ((GridBagLayout)getContentPane().getLayout()).setConstraints(m_TabbedPane, tabConstraints);
    getContentPane().add(m_TabbedPane);
    
    //Enable the help key
    if (broker != null)
    {
      // The broker is optional; without it the help key and Help button get no broker wiring,
      // though the help ID is still set on the button further down.
      broker.enableHelpKey(getRootPane(), "sarray_profile", null); 
    }
    
    //Create a JPanel to hold the elements related to Finding
    JPanel findPanel = new JPanel();
    findPanel.setLayout(new BorderLayout());
    //Add a JPanel to hold the "Find" field label, combo box and the "Find" button
    JPanel findFieldsPane = new JPanel();
    findFieldsPane.setLayout(new GridBagLayout());
    
    //Find Label
    m_FindLabel = new JLabel(Resource.getString("PROFILE_FIND_LABEL"));
    // Bold copy of the look-and-feel label font, keeping its name and size.
    m_FindLabel.setFont(new Font(((Font)UIManager.get("Label.font")).getName(),
      Font.BOLD,
      ((Font)UIManager.get("Label.font")).getSize()));
    // Set the mnemonic for the label.
    m_FindLabel.setDisplayedMnemonic(Resource.getChar("PROFILE_FIND_MNEMONIC"));
   
    //Add the Label to the GridbagLayout of findFields using GridbagConstraints.  
    GridBagConstraints findLabelConstraints = new GridBagConstraints();  
    findLabelConstraints.gridx = 0;
    findLabelConstraints.gridy = 0;
    findLabelConstraints.anchor = GridBagConstraints.WEST;
    findLabelConstraints.insets = new Insets(10, 0, 0, 15);
    findFieldsPane.add(m_FindLabel, findLabelConstraints);    
    
    //Editable combo box holding the recent search strings
    m_SearchComboBox = new JComboBox();
    // The model is built over the saved list, so the most recent search is listed first.
    m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));
    // Editable so a new string can be typed; Find reads whatever ends up as the selected item.
    m_SearchComboBox.setEditable(true);
    m_FindLabel.setLabelFor(m_SearchComboBox);    
    m_SearchComboBox.setPreferredSize(new Dimension(120, 19));
    
    //Add the combo box to the GridbagLayout of findfields
    GridBagConstraints findComboConstraints = new GridBagConstraints();  
    findComboConstraints.gridx = 1;
    findComboConstraints.gridy = 0;
    findComboConstraints.anchor = GridBagConstraints.EAST;
    findComboConstraints.insets = new Insets(10, 0, 0, 0);
    findFieldsPane.add(m_SearchComboBox, findComboConstraints);    
    
    m_ButtonFind = new JButton();
    m_ButtonFind.setMargin(new Insets(2, 0, 2, 0));
    m_ButtonFind.setIcon(Resource.getIcon("ICON_FIND"));
    m_ButtonFind.setPreferredSize(new Dimension(30, 30));
    m_ButtonFind.setToolTipText(Resource.getString("PROFILE_FIND_TOOLTIP"));
    // Find is also the root pane's default button, so Enter in the dialog runs the same search
    // branch of actionPerformed.
    m_ButtonFind.addActionListener(this);
    //Set the default button for the rootpane to "Find"
    getRootPane().setDefaultButton(m_ButtonFind);
    
    //Add the "Find" button to the GridbagLayout of findfields
    GridBagConstraints findConstraints = new GridBagConstraints();  
    findConstraints.gridx = 2;
    findConstraints.gridy = 0;
    findConstraints.anchor = GridBagConstraints.WEST;
    findConstraints.fill = GridBagConstraints.VERTICAL;
    findConstraints.insets = new Insets(10, 5, 0, 0);
    findFieldsPane.add(m_ButtonFind, findConstraints);
    
    //Create a JPanel to hold the save as, close, and help buttons
    JPanel buttonPanel = new JPanel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 0));
    
    //Add the JPanel to hold the Find status Label
    JPanel statusLabelPane = new JPanel();
    statusLabelPane.setLayout(new FlowLayout(FlowLayout.LEFT));    
    // Initial status text, replaced by each Find with a found, not-found or end-reached message.
    m_FindStatusLabel = new JLabel(Resource.getString("PROFILE_RESULTS_LABEL"));
    m_FindStatusLabel.setFont(new Font(((Font)UIManager.get("Label.font")).getName(), 
                                   Font.PLAIN, 
                                   ((Font)UIManager.get("Label.font")).getSize()));
    statusLabelPane.add(m_FindStatusLabel);

    //Add the Save as Button to the panel
    m_ButtonSaveAs = new JButton();
    m_ButtonSaveAs.addActionListener(this);
    m_ButtonSaveAs.setText(Resource.getString("PROFILE_SAVE_AS"));
    m_ButtonSaveAs.setMnemonic(Resource.getChar("PROFILE_SAVE_AS_MNEMONIC"));
    buttonPanel.add(m_ButtonSaveAs);
    
    //Add the Close Button to the panel
    m_ButtonClose = new JButton();
    m_ButtonClose.addActionListener(this);
    m_ButtonClose.setText(Resource.getString("CLOSE"));
    m_ButtonClose.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));    
    buttonPanel.add(m_ButtonClose);
    
    //Add the Help Button to the panel
    m_ButtonHelp = new JButton();
    m_ButtonHelp.setText(Resource.getString("HELP"));
    m_ButtonHelp.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    // No action listener is added; the Help button relies on the broker and the help ID set below.
    buttonPanel.add(m_ButtonHelp);

    JPanel bottomButtonPane = new JPanel();
    bottomButtonPane.setLayout(new GridBagLayout());
    //Add the status pane
    GridBagConstraints statusPaneConstraints = new GridBagConstraints();  
    // The status panel takes all spare width on the left, pushing the button panel to the right
    // edge.
    statusPaneConstraints.gridx = 0;
    statusPaneConstraints.gridy = 0;
    statusPaneConstraints.weightx = 1.0;
    statusPaneConstraints.anchor = GridBagConstraints.WEST;
    statusPaneConstraints.fill = GridBagConstraints.HORIZONTAL;
    bottomButtonPane.add(statusLabelPane, statusPaneConstraints);
    
    //Add the button panel to the bottom pane
    GridBagConstraints buttonPanelConstraints = new GridBagConstraints();  
    buttonPanelConstraints.gridx = 1;
    buttonPanelConstraints.gridy = 0;
    buttonPanelConstraints.insets = new Insets(0,0,0, 20);
    buttonPanelConstraints.anchor = GridBagConstraints.EAST;
    buttonPanelConstraints.fill = GridBagConstraints.HORIZONTAL;
    bottomButtonPane.add(buttonPanel, buttonPanelConstraints);
    
    findPanel.add(findFieldsPane, BorderLayout.WEST); 
    //Add the findPanel to the content pane    
    GridBagConstraints findPanelConstraints = new GridBagConstraints();
    findPanelConstraints.gridx = 0;
    findPanelConstraints.gridy = 1;
    findPanelConstraints.anchor = GridBagConstraints.WEST;
    findPanelConstraints.gridwidth = 2;
    findPanelConstraints.weightx = 1.0;
    findPanelConstraints.fill = GridBagConstraints.BOTH;
    findPanelConstraints.insets = new Insets(0, 20, 0, 0);
    ((GridBagLayout)getContentPane().getLayout()).setConstraints(findPanel, findPanelConstraints);
    getContentPane().add(findPanel);

    GridBagConstraints listPaneConstraints = new GridBagConstraints();  
    listPaneConstraints.gridx = 0;
    listPaneConstraints.gridy = 2;
    listPaneConstraints.anchor = GridBagConstraints.WEST;
    listPaneConstraints.gridwidth = 2;
    listPaneConstraints.weightx = 1.0;
    listPaneConstraints.fill = GridBagConstraints.BOTH;
    listPaneConstraints.insets = new Insets(6, 15, 10, 0);
    ((GridBagLayout)getContentPane().getLayout()).setConstraints(bottomButtonPane, listPaneConstraints);    
    getContentPane().add(bottomButtonPane);    
    
    //Enable help on the Help button
    if (broker != null)
    {
      broker.enableHelpOnButton(m_ButtonHelp, "sarray_profile", null); 
    }
    // Set even when broker is null, so the button always carries the help ID.
    CSH.setHelpIDString(m_ButtonHelp, "sarray_profile"); 
    
    //Set the title for the dialog
    setTitle(Resource.getString("PROFILE_TITLE"));
    
    //Header text shown at the top of each section tab
    m_HeaderString = m_Profile.getHeaderText(m_Facade.getStorageArrayInfo())
               +System.getProperty("line.separator")+System.getProperty("line.separator");
   
    //Give the Close button the initial focus for this dialog
    super.setInitialFocusTo(m_ButtonClose);
  }

  /* (non-Javadoc)
   * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
   */
  public void actionPerformed(ActionEvent e)
  {
    // Handles the three buttons that register this dialog as listener, Close, Save As and Find;
    // clicks on the Help button never reach here.
    Object src = e.getSource();

    // Close drops the profile, the tab pane and every text area, saves the search list under the
    // array's world-wide name, and then closes the window.
    if (src == m_ButtonClose)
    {
      
      // Let go of the memory for the large data strings.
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
      m_SummaryTabTextAreaProfile = null;
      m_VolumeTabTextAreaProfile = null;
      m_DriveTabTextAreaProfile = null;
      m_TrayTabTextAreaProfile = null;
      m_PartitionTabTextAreaProfile = null;
      m_DriveChannelTabTextAreaProfile = null;
      // Must run before m_SearchList is cleared on the next line; the key pair matches the one
      // read in the constructor, so the same array gets its list back next time.
      PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), 
      "zaltevo.v1080api06.sam.profile.ProfileDialog_DIR", m_SearchList);
      m_SearchList = null;
      
      // Dispatching WINDOW_CLOSING runs the window's normal close handling, the same path as
      // closing from the title bar.
      WindowEvent closeWindowEvent = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
      dispatchEvent(closeWindowEvent);
    }
    else if (src == m_ButtonSaveAs)
    {
      saveProfileData();
    }
    else if (src == m_ButtonFind)
    {
      //activate the item in the combo box
      m_SearchComboBox.actionPerformed(null);
      
      // Lower-cased here and matched against lower-cased text, so the search ignores case; a blank
      // or all-space string skips everything below, including the list update.
      String searchStr = m_SearchComboBox.getSelectedItem().toString().toLowerCase();
      //Get the current profile tab
      TextArea area = null;
      
      // The nested pane is visible only while the Volumes main tab is selected, so its selected
      // sub-tab is searched then; otherwise the main tab's text area is.
      if (m_VolumeDetailsTabbedPane != null && m_VolumeDetailsTabbedPane.isVisible())
      {
         area = (TextArea)m_VolumeDetailsTabbedPane.getSelectedComponent();
      }
      if (area == null)
      {  
        area = (TextArea)m_TabbedPane.getSelectedComponent();
      }
      
      if (searchStr.trim().length() != 0)
      {   
        // Most-recent-first list: an existing string moves to the front, and a new one pushes out
        // index 9 when the list is full. With 10 entries and a new string, index 9 goes, the
        // string goes in at 0, and the size stays 10.
        if (m_SearchList.contains(searchStr))
        {
          m_SearchList.remove(searchStr);          
        }
        else if (m_SearchList.size() >= SEARCH_MAX_ITEMS)
        {
          m_SearchList.removeElementAt(SEARCH_ITEM_TO_DELETE);          
        }
        m_SearchList.add(0, searchStr);
        // A fresh model is set so the combo box shows the reordered list.
        m_SearchComboBox.setModel(new DefaultComboBoxModel(m_SearchList));    
     
      //from the cursor position
      int cursor = area.getCaretPosition();
      
      //skip past the current match if it is selected
      if (cursor + searchStr.length() <= area.getText().length()
          && area.getText().substring(cursor, cursor + searchStr.length()).toLowerCase().equals(area.getSelectedText().toLowerCase()))
      {
        // When the text at the caret equals the current selection, the search starts just after
        // it, so repeating Find steps to the next match instead of finding the same one; with
        // caret 40 and a selected four-letter match there, the search starts at 44.
        cursor = cursor + searchStr.length();
      }

      // Both the text and searchStr are lower case here; -1 means no match between the cursor and
      // the end.
      int indexOfSelected = area.getText().toLowerCase().indexOf(searchStr, cursor);
      
      if (!searchStr.equalsIgnoreCase(m_oldSearchText))
      {
        // Counts matches in the whole text of the area being searched, not only those after the
        // cursor.
        m_oldCount = getSearchInstances(searchStr, area.getText().toLowerCase());
        // search string has changed, reset old search text, and recalc count
        m_oldSearchText = searchStr;
      }
      
      
      //if found then take action, else set caretpostion to 0 
      int previousInstance = 0;
      Object[] lArgs = null;

      if (indexOfSelected != -1)
      {
        // Matches lying wholly before the found index give its ordinal: with matches at 10, 50 and
        // 90 and a hit at 50, one earlier match makes it number 2 of 3.
        previousInstance = getSearchInstances(searchStr, area.getText().toLowerCase().substring(0,indexOfSelected) );
      }
      // No match after the cursor but some in the text: the caret goes back to 0 so the next Find
      // wraps to the top, and the status shows the total.
      if (indexOfSelected == -1 && m_oldCount > 0)
      {      
        area.setCaretPosition(0);
        lArgs = new Object[]{new Integer(m_oldCount),};
        m_FindStatusLabel.setText(MessageFormat.format(Resource.getString("PROFILE_RESULTS_FOUND_EOF_REACHED"), lArgs));
      }
      else if (m_oldCount == 0)
      {
         // No match anywhere; the caret is reset the same way and the not-found text is shown.
         area.setCaretPosition(0);
         m_FindStatusLabel.setText(Resource.getString("PROFILE_RESULTS_NOT_FOUND"));
      }
      else
      {
        /*
         * Since there are multiple instances of this find, pass in the count of this instance.
         */

        lArgs = new Object[]{new Integer(previousInstance+1), new Integer(m_oldCount),};
        // The message gets the ordinal and the total, for example 2 and 3 in the trace above.
        m_FindStatusLabel.setText(MessageFormat.format(Resource.getString("PROFILE_RESULTS_FOUND"), lArgs));
        area.setSelectionStart(indexOfSelected);
        area.setSelectionEnd(indexOfSelected+searchStr.length());
        // Focus moves to the area so the selected match is shown there.
        area.requestFocus();
        
      }
      
      }//end of if substring != 0
      
    }
  }
  
  /**
   * Counts non-overlapping occurrences by jumping past each hit: "aa" in "aaaa" is found at 0 and
   * 2, giving 2. searchStr must be non-empty or found would never advance; actionPerformed only
   * calls it with non-blank strings.
   */
  private int getSearchInstances(String searchStr, String areaStr)
  {
    int found = 0;
    int instances = 0;
    
    while (found != -1)
    {
       
       found = areaStr.indexOf(searchStr, found);
       if (found != -1)
       {
          instances++;
          found+=searchStr.length();
       }
    }
    return instances;
  }

  /**
   * Showing is asynchronous: true puts up a busy window and starts a thread that fills the Summary
   * tab and then queues showProfileDialog, so the dialog is not yet visible when this returns.
   * false hides through the base class directly.
   */
  public void setVisible(boolean visible)
  {
    if (visible)
    {
      m_BusyWindow = new BusyWindow(m_Parent);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
      Thread initializeSummaryTabThread = new Thread()
      {
        public void run()
        {
          // Let the data process at normal priority.
          setPriority(Thread.NORM_PRIORITY);
          // Thread.yield is static, so this lets other threads run before the profile work starts.
          this.yield();

          try
          {
            // Summary is the only section loaded before the dialog appears; every other tab waits
            // for its first selection.
            initializeProfileText(m_SummaryTabTextAreaProfile, m_Profile.getSummarySectionString());
            
            // showProfileDialog sizes and shows Swing components, so it is queued on the event
            // thread.
            SwingUtilities.invokeLater(new Runnable()
            {
               public void run()
               {
                  showProfileDialog();
               }
            });
          }
          catch (Exception e)
          {
            // Runs on this worker thread; the busy window is closed and the error dialog shown,
            // and showProfileDialog is not queued.
            handleException(e);
          }
        }
      };
      // Populate the Profile Summary tab off the calling thread, then show the dialog.
      initializeSummaryTabThread.start();
      
      
    }
    else
    {
      super.setVisible(visible);
    }
  }  

  public void saveProfileData()
  {    
    // Only the main tab's index is passed, so with a volume sub-tab selected the Volumes index 3
    // is what SaveProfileDialog receives.
    new SaveProfileDialog(this, m_Profile, m_TabbedPane.getSelectedIndex(), m_Facade);
  }

  private String cropText(String str)
  {
    // Replaces each carriage return with a space, so "a\r\nb" becomes "a \nb" and only the "\n"
    // break remains.
    return str.replace('\r', ' ');
  }

  private void showProfileDialog()
  {

    // The height is fixed, while the width grows past the default only when the layout's preferred
    // width asks for more.
    int height = DEFAULT_HEIGHT;
    int width = getPreferredSize().width;
    
    if (width < DEFAULT_WIDTH)
    {
      width = DEFAULT_WIDTH;      
    }
    
    setSize(new Dimension(width, height));

    if (m_VolumeDetailsTabbedPane != null)
    {
       // The nested volume pane starts hidden because Summary is selected;
       // ProfileTabChangeListener shows it when the Volumes tab is chosen, and Find depends on
       // that visibility.
       m_VolumeDetailsTabbedPane.setVisible(false);
    }
    // The busy window is closed only after the dialog is up, so one of the two stays on screen
    // during the switch.
    super.setVisible(true);
    // Kill the busy window.
    if (m_BusyWindow != null && m_BusyWindow.isVisible())
    {
      m_BusyWindow.setVisible(false);
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
        WindowEvent.WINDOW_CLOSING));
      m_BusyWindow = null;
    }
    
    // On first show the Summary tab is selected, so its area gets focus and the arrow-key focus
    // listener; pane is null so only the area requests focus.
    updateListenerAndFocus((TextArea)m_TabbedPane.getSelectedComponent(), null);
  }

  /**
  * Fills the given text area with a profile section and makes it read-only.
  * The All tab accumulates sections; the other section tabs are prefixed
  * with the header text.
  */
  private void initializeProfileText(TextArea area, String str)
  {
    // The wait cursor covers only the text update on the dialog; the section string was already
    // built before this call.
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    // Section tabs get the array header in front of their text; Summary and All get the section
    // text alone.
    if (area != m_AllTabTextAreaProfile && area != m_SummaryTabTextAreaProfile)
    {   
      area.setText(cropText(m_HeaderString+str));
    }
    else
    {
      if ( area == m_AllTabTextAreaProfile )
      {
        // Later calls for All append a separator and then the section, so a run of calls builds
        // All in order; the separator is added even when the section is empty.
        if ( area.getText().length() > 0 )
        {
          area.append(Profile.m_NewLine);
          if (str.length() != 0)
          {
           area.append(cropText(str));
          }
        }
        else
        {
          area.setText(cropText(str));
        }
      }
      else
      {
        area.setText(cropText(str));
      }
    }
    // Each call moves the caret to the top, which is also where the next Find starts from.
    area.setCaretPosition(0);
    // Read-only text in a fixed-width 12-point font, with background and text colours taken from
    // the look and feel.
    area.setEditable(false);
    area.setBackground(UIManager.getColor("window"));
    area.setForeground(UIManager.getColor("textText"));
    area.setFont(new Font("Monospaced", Font.PLAIN, 12));
    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
  }

  /**
  * Handles exceptions encountered while initializing the Profile.
  */
  private void handleException(Exception e)
  {
    // Trace output is written only when tracing for 79 is on; the busy window is closed and
    // cleared in any case, then the error is shown with this dialog as parent.
    if (Trace.isTracing(79))
    {
      Trace.println(79, "Unknown Exception while retrieving the storage array profile string");
      Trace.printStackTrace(79, e);
    }
    if (m_BusyWindow != null && m_BusyWindow.isVisible())
    {
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
        WindowEvent.WINDOW_CLOSING));
    }
    m_BusyWindow = null;
    ExceptionHandler.showDialog(
      this,
      e,
      Resource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
      Resource.getString("OPERATION_SHOW_PROFILE"),
      m_Facade);
  }
  
  /**
   * While an area has focus, the arrow-key navigation actions are removed from the pane's parent
   * action map so arrow keys act on the text instead of switching tabs; losing focus puts the
   * saved actions back. The pane's action map is set again after each change.
   */
  private void addFocusListener(TextArea area)
  {
     area.addFocusListener(new FocusListener()
     {
        public void focusGained(FocusEvent e)
        {
          m_ActionMap.getParent().remove("navigateRight");
          m_ActionMap.getParent().remove("navigateLeft");
          m_ActionMap.getParent().remove("navigateDown");
          m_ActionMap.getParent().remove("navigateUp");
          m_TabbedPane.setActionMap(m_ActionMap);
        }
       public void focusLost(FocusEvent e)
        {
          // Restore the normal tab navigation actions again.
          m_ActionMap.getParent().put("navigateRight", m_RightAction);
          m_ActionMap.getParent().put("navigateLeft", m_LeftAction);
          m_ActionMap.getParent().put("navigateUp", m_UpAction);
          m_ActionMap.getParent().put("navigateDown", m_DownAction);      
          m_TabbedPane.setActionMap(m_ActionMap);
        }
     });   
  }
  /******************************************************
   * Listener class
   *******************************************************/
  private class ProfileTabChangeListener implements ChangeListener
  {
    public void stateChanged(ChangeEvent e)
    {
      // Loads a main tab's text the first time it is selected, on the thread that fires the
      // change, and does nothing for tabs already filled or for Summary, which setVisible fills.
      JTabbedPane tabPane = (JTabbedPane)e.getSource();
      TextArea area = null;
      if (m_HasVolumeDetailsSubcategories)
      {
        // The Volumes tab holds the nested pane: show it and load the Volumes sub-tab here, since
        // that sub-tab is already selected and the sub-tab listener fires only when the sub-tab
        // selection changes.
        if (tabPane.getSelectedComponent() == m_VolumePane)
        {
          
          m_VolumeDetailsTabbedPane.setVisible(true);
          //Initialize the text of the Volumes subcategory tab
          if (textIsInitialized(m_VolumeTabTextAreaProfile)) return;
          
          initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
          updateListenerAndFocus(m_VolumeTabTextAreaProfile, m_TabbedPane);
     
          return;
        }
        else
        {
          // Hidden on every other main tab so Find searches the main tab's own area.
          m_VolumeDetailsTabbedPane.setVisible(false);
        }
      }      
      // Every main tab component other than m_VolumePane is a TextArea, and that case returned
      // above.
      area = (TextArea)tabPane.getSelectedComponent();
      if (area == m_AllTabTextAreaProfile)
      {
        //Fill the All tab with every section, scheduled from a separate thread.
                if (textIsInitialized(m_AllTabTextAreaProfile)) return;
        // The thread only queues the work; all twelve sections are then built and added on the
        // event thread, the first call setting the text and each later one appending.
        Thread initializeAllTabProfileThread = new Thread()
        {
          public void run()
          {
            try
              {
                SwingUtilities.invokeLater(new Runnable()
                {
                  public void run()
                  {
                    // Checked again inside the queued task because selecting All twice before it
                    // runs queues two tasks, and only the first may fill the area.
                    if (textIsInitialized(m_AllTabTextAreaProfile)) return;
                    
                  
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getSummarySectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getControllerSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getVolumeSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getSnapshotSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getMirrorSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getMissingVolumeSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getDriveSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getTraySectionString());
                    initializeProfileText(m_AllTabTextAreaProfile, m_Profile.getPartitionSectionString());              
                    updateListenerAndFocus(m_AllTabTextAreaProfile, m_TabbedPane);                    
                  }
                 }); 
              }
          catch (Exception e)
          {
            // Only failures while queuing land here; exceptions thrown when the queued task runs
            // happen on the event thread and do not reach this catch.
            handleException(e);
          }
        }
      };
      initializeAllTabProfileThread.start();
      return;
    }
    else if (area == m_ControllerTabTextAreaProfile)
    {
       // Each remaining branch loads its section once, while the area is still empty, then gives
       // the area focus and attaches the arrow-key listener.
       if (textIsInitialized(m_ControllerTabTextAreaProfile)) return;
       
       initializeProfileText(m_ControllerTabTextAreaProfile, m_Profile.getControllerSectionString());
       updateListenerAndFocus(area, m_TabbedPane);  
       return;
    }
      else if (area == m_VolumeGroupTabTextAreaProfile)
    {
        if (textIsInitialized(m_VolumeGroupTabTextAreaProfile)) return;
       
        initializeProfileText(m_VolumeGroupTabTextAreaProfile, m_Profile.getVolumeGroupSectionString());
        updateListenerAndFocus(area, m_TabbedPane);
        return;     
    }
    else if (area == m_VolumeTabTextAreaProfile)
    {
        // Reached only when volumes are a single tab, since the nested case returned earlier.
        if (textIsInitialized(m_VolumeTabTextAreaProfile)) return;
       
        initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
        updateListenerAndFocus(area, m_TabbedPane);
        return;    
    }
    else if (area == m_DriveTabTextAreaProfile)
    {
       if (textIsInitialized(m_DriveTabTextAreaProfile)) return;
       
       initializeProfileText(m_DriveTabTextAreaProfile, m_Profile.getDriveSectionString());
       updateListenerAndFocus(area, m_TabbedPane);
       return;  
    }
    else if (area == m_TrayTabTextAreaProfile)
    {
       if (textIsInitialized(m_TrayTabTextAreaProfile)) return;
       
         initializeProfileText(m_TrayTabTextAreaProfile, m_Profile.getTraySectionString());
         updateListenerAndFocus(area, m_TabbedPane);
         return;
    }
    else if (area == m_PartitionTabTextAreaProfile)
    {
       if (textIsInitialized(m_PartitionTabTextAreaProfile)) return;
       
         initializeProfileText(m_PartitionTabTextAreaProfile, m_Profile.getPartitionSectionString());
         updateListenerAndFocus(area, m_TabbedPane);
         return;     
    }
    else if (area == m_DriveChannelTabTextAreaProfile)
    {
       if (textIsInitialized(m_DriveChannelTabTextAreaProfile)) return;
       
         initializeProfileText(m_DriveChannelTabTextAreaProfile, m_Profile.getDriveChannelSectionString());
         updateListenerAndFocus(area, m_TabbedPane);
         return;  
    }
           
  }
   
   /**
    * Empty text means not loaded; a loaded section tab holds at least the header and two line
    * separators, so it never counts as empty again.
    */
   private boolean textIsInitialized(TextArea area)
   {
     String lText = area.getText();
     if (lText == null || lText.length() == 0)
     {
       return false;
     }
     return true;
   }
  }
  
  /**
   * Loads a volume sub-tab the first time it is selected, through a BackgroundTask whose
   * completion and failure go to InitializeTextComplete.
   */
  private class VolumeDetailsChangeListener implements ChangeListener
  {
     public void stateChanged(ChangeEvent e)
     {
        JTabbedPane tabPane = (JTabbedPane)e.getSource();
        // Final so the task body can read it.
        final TextArea area = (TextArea)tabPane.getSelectedComponent();
        
        // Already loaded, which includes the Volumes sub-tab once ProfileTabChangeListener has
        // filled it.
        if (textIsInitialized(area)) return;

        BackgroundTask initializeTabThread = new BackgroundTask(new InitializeTextComplete())
        {
           // Shows its own busy window, fills the selected area from the matching section, closes
           // the window and sets focus; the field is cleared at the end, so done finds it null
           // after a normal run.
           public void performOp() throws Exception
           {
              
              m_BusyWindow = new BusyWindow(ProfileDialog.this);
              m_BusyWindow.setVisible(true);
              m_BusyWindow.toFront();

              //determine which tab to initialize based on the area selected.
              if (area == m_VolumeTabTextAreaProfile)
              {
                initializeProfileText(m_VolumeTabTextAreaProfile, m_Profile.getVolumeSectionString());
              }
              else if (area == m_RepositoryTabTextAreaProfile)
              {
                initializeProfileText(m_RepositoryTabTextAreaProfile, m_Profile.getRepositorySectionString());
              }
              else if (area == m_SnapshotTabTextAreaProfile)
              {
                initializeProfileText(m_SnapshotTabTextAreaProfile, m_Profile.getSnapshotSectionString());
              }
              else if (area == m_VolumeCopyTabTextAreaProfile)
              {
                initializeProfileText(m_VolumeCopyTabTextAreaProfile, m_Profile.getVolumeCopySectionString());
              }
              else if (area == m_MissingVolumeTabTextAreaProfile)
              {
                initializeProfileText(m_MissingVolumeTabTextAreaProfile, m_Profile.getMissingVolumeSectionString());
              }
              else if (area == m_MirroringTabTextAreaProfile)
              {
                initializeProfileText(m_MirroringTabTextAreaProfile, m_Profile.getMirrorSectionString());
              }
              if (m_BusyWindow != null && m_BusyWindow.isVisible())
              {
                m_BusyWindow.setVisible(false);
                m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                WindowEvent.WINDOW_CLOSING));
                m_BusyWindow = null;
              }
              // pane is the nested pane, so its focus request comes after the area's.
              updateListenerAndFocus(area, m_VolumeDetailsTabbedPane);
            }
         };
         initializeTabThread.start();
      }
     
      /**
       * Same rule as the main listener's check: empty or null text means the area has not been
       * loaded.
       */
      private boolean textIsInitialized(TextArea area)
      {
        String lText = area.getText();
        if (lText == null || lText.length() == 0)
        {
          return false;
        }
        return true;
      }
    }
  /**
   * Completion handler for the volume sub-tab tasks; both callbacks close any busy window still
   * open and clear the field.
   */
  private class InitializeTextComplete implements BackgroundTaskComplete
  {

    /**
     * Same steps as the dialog's own handleException, with this dialog as the error parent.
     */
    public void handleException(Exception e)
    {
      if (Trace.isTracing(79))
      {
        Trace.println(79, "Unknown Exception while retrieving the storage array profile string");
        Trace.printStackTrace(79, e);
      }
      if (m_BusyWindow != null && m_BusyWindow.isVisible())
      {
        m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
          WindowEvent.WINDOW_CLOSING));
      }
      m_BusyWindow = null;
      ExceptionHandler.showDialog(
        ProfileDialog.this,
        e,
        Resource.getString("JAL_RETCODE_UNKNOWN_EXCEPTION"),
        Resource.getString("OPERATION_SHOW_PROFILE"),
        m_Facade);
    }

    /**
     * Closes the window only if performOp left it open, for example when it failed before reaching
     * its own close step.
     */
    public void done()
    {
      
       if (m_BusyWindow != null && m_BusyWindow.isVisible())
       {
          m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                                     WindowEvent.WINDOW_CLOSING));
       }
       m_BusyWindow = null;
    }

  }
  
  /**
   * Gives focus to the area and then to the pane if one is given, and attaches the arrow-key
   * listener to the area; a null area does nothing.
   */
  private void updateListenerAndFocus(TextArea area, JTabbedPane pane)
  {
    if (area != null)             
    {      
      area.requestFocusInWindow(); 
      if (pane != null)
      {
        pane.requestFocusInWindow();
      }
      addFocusListener(area);
    }
  }  
}
