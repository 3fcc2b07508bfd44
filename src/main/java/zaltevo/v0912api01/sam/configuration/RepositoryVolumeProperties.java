/*
 * Shows a properties dialog for a snapshot repository volume, with a base-properties tab and a
 * capacity tab for the repository-full warning threshold and full policy. Showing it first starts
 * a background task, under a busy window, that reads the repository utilization. done, called when
 * a task finishes, builds and shows the dialog the first time and closes it on later calls. OK
 * starts a second task that writes changed snapshot parameters, and Cancel calls done directly.
 * Failures go to handleException, which also closes the busy window.
 */
package zaltevo.v0912api01.sam.configuration;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.profile.Profile;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.BusyWindow;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.symbol.RepositoryFullPolicy;
import zaltevo.v0912api01.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class RepositoryVolumeProperties extends VolumeProperties implements 
  ActionListener, BackgroundTaskComplete
{
  /**
   * Minimum dialog height, applied only while the progress panel is visible.
   */
  private static final int INIT_HEIGHT             = 610;
  private static final int MARGIN_RIGHT_LEFT       = 15;
  private static final int PROPERTIES_TOP_MARGIN   = 15;
  private static final int PROPERTIES_BOTTOM_MARGIN= 30;

  /**
   * Set by modifyVolumes once setSnapshotParams has returned, and read by handleException to
   * extend messages for exceptions that are not management failures.
   */
  private boolean         m_ModifiedAParameter     = false;
  private int             m_PercentComplete        = VolumeProperties.DEFAULT_PROGRESS;
  /**
   * Null until the first task starts; each task replaces it with a new busy window.
   */
  private BusyWindow      m_BusyWindow             = null;

  private CapacitySettingsPanel m_CapacitySettingsPanel;
  private HelpBroker      m_HelpBroker;
  private JButton         m_OKButton;
  private JButton         m_CancelButton;
  /**
   * Filled by retrieveRepositoryUtilization; buildDialog reads entry 0 as the current repository
   * usage for the capacity tab.
   */
  private RepositoryUtilization[] m_RepositoryUtilList;

  /**
   * Snapshot record looked up from the volume reference. It may be null, and setVisible turns that
   * case into an error message instead of a dialog.
   */
  private SnapshotVolumeInfo m_Snapshot;
  private Window          m_Parent;
  private StorageArrayInfo m_StorageArrayInfo;

public RepositoryVolumeProperties(Window parent, StorageArrayFacade array, VolumeInfo volume,
  HelpBroker helpBroker)
{
  super(parent, array, volume);
  m_Parent = parent;
  m_HelpBroker = helpBroker;
  m_StorageArrayInfo = array.getStorageArrayInfo();
  // The lookup result is not checked here; setVisible handles a null snapshot.
  m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(m_Volume.getVolumeRef());
}

//==================================================================================================
// Overrides the superclass implementation. Showing the dialog starts a background task which
//   reads the repository utilization; the dialog is built and made visible when the task completes.
//==================================================================================================
public void setVisible(boolean bVisible)
{
  if(bVisible)
	{
    // Without a snapshot there is nothing to load, so the error box is shown and the dialog closes
    // itself by posting WINDOW_CLOSING.
    if(null == m_Snapshot)
    {
      MessageBox messageBox = new MessageBox(m_Parent, Resource.getString("MISSING_ERROR"),
        Resource.getString("SNAPSHOT_FIND_ERROR"), 18, 4, 10);

      messageBox.setVisible(true);
      dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    else
    {
      m_BusyWindow = new BusyWindow(m_Parent);
      m_BusyWindow.setVisible(true);
      m_BusyWindow.toFront();
      // The dialog is not shown here; done builds and shows it after the utilization has been
      // read.
      BackgroundTask task = new BackgroundTask(this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          retrieveRepositoryUtilization();
        }
      };
      task.start();
    }
  }
  else
  {
    super.setVisible(bVisible);
  }
}

//==================================================================================================
// Part of the BackgroundTaskComplete interface. This method is called when the background
//   task is done.
//==================================================================================================
public void done()
{
  closeBusyWindow();
  // Visibility tells the cases apart. After the load task the dialog is still hidden and gets
  // built. After the modify task or Cancel it is showing and gets closed.
  if(!isVisible())
  {
    buildDialog();
    m_Array.addStorageArrayListener(this);
    this.addWindowListener(new VolumeProperties.WindowCloseListener(this));
    if(null != m_HelpBroker)
    {
      m_HelpBroker.enableHelpKey(getRootPane(), "rep_vol_properties", null);
      m_HelpBroker.enableHelpOnButton(m_HelpButton, "rep_vol_properties", null);
    }
    // The help ID is attached to the button whether or not a broker was given.
    CSH.setHelpIDString(m_HelpButton, "rep_vol_properties");
    super.setInitialFocusTo(m_OKButton);
    super.setVisible(true);
  }
  else
  {
    // Already shown, so close the dialog.
    dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
  }
}

public void handleException(Exception e)
{
  String sMessage = e.toString();
  closeBusyWindow();
  if(e instanceof ManagementOperationFailedException)
  {
    ExceptionHandler.showDialog(this, (ManagementOperationFailedException)e, m_Array);
  }
  else
  {
    // The extra text is added only when setSnapshotParams returned during the current modify,
    // since modifyVolumes resets the flag to false at its start.
    if(m_ModifiedAParameter)
    {
      sMessage += Resource.getString("VOLUME_MB_ERROR_TEXT");
    }
    ExceptionHandler.showDialog(this, e, sMessage,
      Resource.getString("OPERATION_MODIFY_VOLUME_PARAMETERS"), m_Array);
  }
}

public void actionPerformed(ActionEvent e)
{
  // Only OK and Cancel register this listener, so every other event here comes from Cancel.
  if(e.getSource() == m_OKButton)
  {
    m_BusyWindow = new BusyWindow(this);
    m_BusyWindow.setVisible(true);
    m_BusyWindow.toFront();
    BackgroundTask task = new BackgroundTask(this)
    {
      public void performOp() throws ManagementOperationFailedException
      {
        // When this task completes, done finds the dialog visible and closes it.
        modifyVolumes();
      }
    };
    task.start();
  }
  else
  {
    // Cancel reuses done: the dialog is showing, so done closes any busy window and then the
    // dialog.
    done();
  }
}

protected void buildDialog()
{
  int dialogWidth    = 0;
  int dialogHeight   = 0;
  int tabWidth       = 0;
  int tabHeight      = 0;
  int borders        = 0;
  
  setTitle(Resource.getString("REPOSITORY_VOLUME_TITLE"));

  getContentPane().setLayout(new BorderLayout());

  JComponent tabbedPanel = new JPanel();
  tabbedPanel.setLayout(new GridBagLayout());
  
  GridBagConstraints tabbedPanelConstraints = new GridBagConstraints();
  tabbedPanelConstraints.gridx = GridBagConstraints.RELATIVE;
  tabbedPanelConstraints.weightx = 1.0d;
  tabbedPanelConstraints.weighty = 1.0d;
  tabbedPanelConstraints.fill = GridBagConstraints.BOTH;
  tabbedPanelConstraints.gridwidth = GridBagConstraints.REMAINDER;
  tabbedPanelConstraints.insets = new Insets(PROPERTIES_TOP_MARGIN, PROPERTIES_TOP_MARGIN,
    PROPERTIES_TOP_MARGIN, PROPERTIES_TOP_MARGIN);
  
  GridBagLayout gridBagLayout = (GridBagLayout)tabbedPanel.getLayout();
  gridBagLayout.setConstraints(getTabbedPane(), tabbedPanelConstraints);
  tabbedPanel.add(getTabbedPane());   
  
  JPanel basePanel = buildBasePanel();
  getTabbedPane().addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);
  
  // Assumes retrieveRepositoryUtilization has filled the list with at least one entry. The panel
  // gets the current usage with the volume capacity and the snapshot's current threshold and
  // policy.
  m_CapacitySettingsPanel = new CapacitySettingsPanel(
    m_Volume.getCapacity(), 
    m_RepositoryUtilList[0].getRepositoryUsage(),
    m_Snapshot.getFullWarnThreshold(), 
    m_Snapshot.getRepFullPolicy() );  
  getTabbedPane().addTab( Resource.getString("CAPACITY_CAPACITY"), 
    m_CapacitySettingsPanel);
  
  getContentPane().add("North", tabbedPanel);
                    
  JPanel buttonPanel = buildButtonPanel();
  getContentPane().add("South", buttonPanel);

  // Go through each tab and find the max height and width.  Calculate the
  // dialog based off the tabs since they tend to be bigger than the buttons.
  dialogWidth = getPreferredSize().width;
  dialogHeight = getPreferredSize().height;
  int numTabs = getTabbedPane().getTabCount();
  for(int idx = 0; idx < numTabs; idx++)
  {
    Component tab = getTabbedPane().getComponentAt(idx);
    tabWidth = Math.max(tab.getPreferredSize().width, tabWidth);
    tabHeight = Math.max(tab.getPreferredSize().height, tabHeight);
  }
  // While the progress panel is visible, the tab height comes from the base properties panel and
  // the dialog is at least INIT_HEIGHT tall.
  if((m_ProgressPanel != null) && m_ProgressPanel.isVisible())
  {
    tabHeight = m_BaseProperties.getPreferredSize().height;
    dialogHeight = Math.max(dialogHeight, INIT_HEIGHT);
  }
  // Example: tabs at most 400 wide and 500 high, with a preferred dialog size of 380 by 520, give
  // a height of max(500 + 45, 520) = 545 and a width of max(400 + 30, 380) = 430.
  borders = PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN;
  tabHeight += borders;
  dialogHeight = Math.max(tabHeight, dialogHeight);
    
  borders = 2 * MARGIN_RIGHT_LEFT;
  tabWidth += borders;
  dialogWidth = Math.max(tabWidth, dialogWidth);
  setSize(dialogWidth, dialogHeight);
}

//==================================================================================================
// Writes the snapshot parameters back only if the warning threshold or the full policy changed.
//==================================================================================================
final void modifyVolumes() throws ManagementOperationFailedException
{
  RepositoryFullPolicy getFullPolicy = null;
  getFullPolicy = m_Snapshot.getRepFullPolicy();
  m_ModifiedAParameter = false;
  // A write happens only if the threshold or the policy value differs from the panel. A stored
  // threshold of 50 against 60 in the panel triggers it, while identical values leave the array
  // untouched and the flag false.
  if( (m_Snapshot.getFullWarnThreshold() != 
      m_CapacitySettingsPanel.getRepositoryPercentFull()) || 
      (getFullPolicy.getValue() != 
      m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue() ) )
  {
    // Extent start, extent size and rollback priority are passed back unchanged from the snapshot,
    // so only the threshold and policy change.
    m_Array.setSnapshotParams(m_Snapshot, m_CapacitySettingsPanel.getRepositoryPercentFull(),
      m_Snapshot.getExtentStart(), m_Snapshot.getExtentSize(),
      m_CapacitySettingsPanel.getRepositoryFullPolicy(), m_Snapshot.getRollbackPriority());
    m_ModifiedAParameter = true;
  }
}

private void closeBusyWindow()
{
  // The busy window exists only once a task has started, hence the null check; it is closed by
  // posting WINDOW_CLOSING to it.
  if(null != m_BusyWindow)
  {
    m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
  }
}

final void retrieveRepositoryUtilization() throws ManagementOperationFailedException
{
  // The utilization call takes an array of snapshots, so the single snapshot is wrapped in a
  // one-element array.
  SnapshotVolumeInfo[] snapshotArray = new SnapshotVolumeInfo[1];
  snapshotArray[0] = m_Snapshot;
  m_RepositoryUtilList = m_Array.getRepositoryUtilization(snapshotArray).getUtilization();
}

protected JPanel buildBasePanel()
{
  GridBagLayout gridBag = new GridBagLayout();
  Vector items;
  int numItems;
  Object[] oneArg = new Object[1];

  JPanel panel = new JPanel();
  panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
  panel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));

  m_BaseProperties = new JPanel();
  m_BaseProperties.setLayout(gridBag);
  // oneArg is reused for each formatted label, and slot 0 is overwritten before every addJLabel
  // that takes arguments.
  oneArg[0] = m_Volume.getUserAssignedLabel();
  addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME", oneArg);

  items = Profile.getVolumeBasePropertiesFor(m_Volume, m_StorageArrayInfo);
  numItems = items.size();
  for(int idx = 0; idx < numItems; idx++)
  {
    Object item = items.elementAt(idx);
    // Each property item is passed by its string form with no format arguments.
    addJLabel(m_BaseProperties, item.toString(), null);
  }

  items = Profile.getAdditionalVolumePropertiesFor(m_Volume, m_StorageArrayInfo);
  numItems = items.size();
  for(int idx = 0; idx < numItems; idx++)
  {
    Object item = items.elementAt(idx);
    addJLabel(m_BaseProperties, item.toString(), null);
  }

  Object object = m_Snapshot.getBaseVolumeInfo();
  // The snapshot's base volume may be a regular volume, shown by its label, or a ghost volume,
  // shown by a global string. Anything else is shown as unknown.
  if(object instanceof VolumeInfo)
  {
    oneArg[0] = ((VolumeInfo)object).getUserAssignedLabel();
  }
  else if(object instanceof GhostVolumeInfo)
  {
    oneArg[0] = SamResource.getGlobalString("GHOST_VOLUME");
  }
  else
  {
    oneArg[0] = Resource.getString("UNKNOWN");
  }
  addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_BASE_VOLUME", oneArg);

  oneArg[0] = m_Snapshot.getUserAssignedLabel();
  addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_SNAPSHOT_VOLUME", oneArg);

  // Setup the progress bar with things placed vertically equal space apart.
  m_ProgressPanel = new JPanel();
  m_ProgressPanel.setLayout(new BorderLayout());
  m_ProgressBar = new JProgressBar();
  m_ProgressBar.setMinimum(0);
  m_ProgressBar.setMaximum(100);
  m_ProgressPanel.add("North", m_ProgressBar);
  JComponent verticalBox = new Box(BoxLayout.Y_AXIS);
  verticalBox.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
  m_ProgressPanel.add("Center", verticalBox);
  JComponent note = new TextAreaNoFocus(m_ProgressPanel.getBackground(),
    Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
  note.setSize(getPreferredSize());
  m_ProgressPanel.add("South", note);
  GridBagConstraints gc = new GridBagConstraints();
  gc.gridx = GridBagConstraints.RELATIVE;
  gc.weightx = 1.0D;
  gc.weighty = 0.0D;
  gc.fill = GridBagConstraints.HORIZONTAL;
  gc.anchor = GridBagConstraints.WEST;
  gc.gridwidth = GridBagConstraints.REMAINDER;
  gc.insets = m_Insets;
  gridBag.setConstraints(m_ProgressPanel, gc);
  m_BaseProperties.add(m_ProgressPanel);
  // The progress panel starts hidden; buildDialog uses the taller sizing only if it is visible
  // when sizing runs.
  m_ProgressPanel.setVisible(false);
  updateProgressBar();

  panel.add(m_BaseProperties);
  return panel;
}

protected JPanel buildButtonPanel()
{
  JPanel panel = new JPanel();
  // Buttons are centred with a 20-pixel horizontal gap and PROPERTIES_TOP_MARGIN as the vertical
  // gap.
  panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, PROPERTIES_TOP_MARGIN));

  m_OKButton = new JButton(Resource.getString("OK"));
  m_OKButton.addActionListener(this);
  panel.add(m_OKButton);

  m_CancelButton = new JButton(Resource.getString("CANCEL"));
  m_CancelButton.addActionListener(this);
  panel.add(m_CancelButton);

  // Help gets no action listener here; done wires it through the help broker and the help ID.
  m_HelpButton = new javax.swing.JButton(Resource.getString("HELP"));
  m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
  panel.add(m_HelpButton);

  return panel;
}
}
