package zaltevo.v0912api03.sam.configuration;

import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;
import zaltevo.v0912api03.sam.profile.Profile;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.BusyWindow;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.symbol.RepositoryFullPolicy;
import zaltevo.v0912api03.symbol.RepositoryUtilization;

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
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 *  RepositoryVolumeProperties - Repository volume portion of the volume properties dialog.
 */

public class RepositoryVolumeProperties extends VolumeProperties implements ActionListener, BackgroundTaskComplete
{
  private static final int INIT_HEIGHT = 610; // minimum dialog height while the progress panel is shown


  private static final int MARGIN_RIGHT_LEFT = 15;
  private static final int PROPERTIES_TOP_MARGIN = 15;
  private static final int PROPERTIES_BOTTOM_MARGIN = 30;
  private boolean m_ModifiedAParameter = false;                      // Has a repository parameter
                                                                     // been modified?
  private int     m_PercentComplete = VolumeProperties.DEFAULT_PROGRESS;  // Initial percent complete on format

  private BusyWindow m_BusyWindow = null;                        // Busy window displayed

  // Panels that are part of the TabbedPane on the dialog
  private CapacitySettingsPanel m_CapacitySettingsPanel; // Capacity panel

  // Local variables
  private HelpBroker m_HelpBroker;         // help broker for on-line help
  private JButton m_OKButton;              // OK button
  private JButton m_CancelButton;          // "Cancel" pushbutton

  private RepositoryUtilization m_RepositoryUtilList[];  // Used to retrieve repository usage
  private SnapshotVolumeInfo m_Snapshot;                  // Snapshot volume
  private Window m_Parent;                               // Parent window
  private StorageArrayInfo m_StorageArrayInfo;           // Array info

  /**
   * RepositoryVolumeProperties - Constructor.
   */

  public RepositoryVolumeProperties(Window parent, StorageArrayFacade proxy, VolumeInfo volume,
                                        HelpBroker helpBroker)
  {
    super(parent, proxy, volume);
    m_Parent = parent;
    m_HelpBroker = helpBroker;
    m_StorageArrayInfo = proxy.getStorageArrayInfo();
    m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(m_Volume.getVolumeRef()); // Snapshot associated with the repository volume

  }

  /**
   * setVisible - Brings up the dialog for the selected device, otherwise it hides it.
   */

  public void setVisible(boolean b)
  {
    if (b)
    {
      // if there is an error and the snapshot is missing.
      if (m_Snapshot == null)
      {
        MessageBox err = new MessageBox(m_Parent, Resource.getString("MISSING_ERROR"),
                                        Resource.getString("SNAPSHOT_FIND_ERROR"),
                                        18,
                                        4, 10);
        err.setVisible(true);
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
      }

      // Otherwise, display the dialog
      else
      {
        m_BusyWindow = new BusyWindow(m_Parent);        // Bring up Busy: window
        m_BusyWindow.setVisible(true);                  // and make it visible
        m_BusyWindow.toFront();
        // get the repository utilization in the background
        BackgroundTask backgroundTask = new BackgroundTask (this)
        {
          public void performOp() throws ManagementOperationFailedException
          {
            retrieveRepositoryUtilization();
          }
        };
        backgroundTask.start();
      }
    }
    else
    {
      super.setVisible(false);
    }
  }

  /**
   *  done - When background operations complete. executed in the dispatch thread.
   */

  public void done()
  {
    closeBusyWindow();
    if(!isVisible())
    {
      // build the dialog and enable the help page
      buildDialog();
      m_Array.addStorageArrayListener(this);
      addWindowListener(new WindowCloseListener(this));
      if (m_HelpBroker != null)
      {
        m_HelpBroker.enableHelpKey(getRootPane(), "rep_vol_properties", null);
        m_HelpBroker.enableHelpOnButton(m_HelpButton, "rep_vol_properties", null);
      }
      CSH.setHelpIDString(m_HelpButton,"rep_vol_properties");

      super.setInitialFocusTo(m_OKButton);         // by default, start with default button selected
      super.setVisible(true);
    }
    else
    {
      dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * handleException - handle exceptions thrown by the background operations.
   */
  public void handleException(Exception e)
  {
    String msg = e.toString();
    closeBusyWindow();                         // Close the "Busy:" message window

    if(e instanceof ManagementOperationFailedException)
    {                                                   // Show message
      ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_Array);
    }
    else
    {
      // If a parameter was already modified, let the user know
      if (m_ModifiedAParameter)
      {
        msg += Resource.getString("VOLUME_MB_ERROR_TEXT");
      }
      ExceptionHandler.showDialog(this, e, msg, Resource.getString("OPERATION_MODIFY_VOLUME_PARAMETERS"), m_Array);
    }
  }


  /**
   *  actionPerformed - When user pushes a Pushbutton. executes in the dispatch thread.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (e.getSource() == m_OKButton)
    {
      m_BusyWindow = new BusyWindow(this);        // Bring up Busy: window
      m_BusyWindow.setVisible(true);              // and make it visible
      m_BusyWindow.toFront();
      BackgroundTask backgroundTask = new BackgroundTask (this)
      {
        public void performOp() throws ManagementOperationFailedException
        {
          modifyVolumes();
        }
      };
      backgroundTask.start();
    }
    else
    {
      done();
    }
  }

  /**
   *   buildDialog - Sets up the layout of the volume properties portion of the dialog
   */
  protected void buildDialog()
  {
    // Components maximum width and height
    int maxComponentWidth = 0;
    int maxComponentHeight = 0;

    // Dialog contents

    setTitle(Resource.getString("REPOSITORY_VOLUME_TITLE"));
    getContentPane().setLayout(new BorderLayout());           // Layout for the contents of the dialog

    JPanel dialogPanel = new JPanel();
    dialogPanel.setLayout(new GridBagLayout());                 // dialog panel uses Grid Bag Layout Manager

    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;            // Use relative placement
    constraints.weightx = 1.0;                                  // Starting weight for the columns
    constraints.weighty = 1.0;                                  // Starting weight for the rows
    constraints.fill = GridBagConstraints.BOTH;                 // Panel will occupy remainder of dialog
    constraints.gridwidth = GridBagConstraints.REMAINDER;       // Last component in its row
    constraints.insets = new Insets(PROPERTIES_TOP_MARGIN,MARGIN_RIGHT_LEFT,PROPERTIES_TOP_MARGIN,MARGIN_RIGHT_LEFT);
    ((GridBagLayout)dialogPanel.getLayout()).setConstraints(getTabbedPane(), constraints);
    dialogPanel.add(getTabbedPane());

    // Add the base volume panel
    JPanel baseVolumePanel = buildBasePanel();
    getTabbedPane().addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), baseVolumePanel);

    // Add the capacity settings panel
    m_CapacitySettingsPanel = new CapacitySettingsPanel(m_Volume.getCapacity(),
                                                        m_RepositoryUtilList[0].getRepositoryUsage(),
                                                        m_Snapshot.getFullWarnThreshold(),
                                                        m_Snapshot.getRepFullPolicy());
    getTabbedPane().addTab(Resource.getString("CAPACITY_CAPACITY"), m_CapacitySettingsPanel);



    getContentPane().add(BorderLayout.NORTH, dialogPanel);

    JPanel buttonpanel = buildButtonPanel();                    // Build the button panel
    getContentPane().add(BorderLayout.SOUTH, buttonpanel);

    // Preferred size of the whole dialog
    int dialogWidth = getPreferredSize().width;
    int dialogHeight = getPreferredSize().height;

    // Set the minimum size of the dialog to the maximum "panel" of any tab.
    int num_tabs = getTabbedPane().getTabCount();
    for(int index = 0; index < num_tabs; index++)
    {
      Component curComponent = getTabbedPane().getComponentAt(index);
      maxComponentWidth = Math.max(curComponent.getPreferredSize().width, maxComponentWidth);
      maxComponentHeight = Math.max(curComponent.getPreferredSize().height, maxComponentHeight);
    }
    // If we are running a format, make sure the height of the dialog is big enough to accomodate
    // the display.
    if (m_ProgressPanel != null && m_ProgressPanel.isVisible())
    {
      dialogHeight = Math.max(dialogHeight, INIT_HEIGHT);
      maxComponentHeight = m_BaseProperties.getPreferredSize().height; // way crude - but then, this is the only component, so...
    }
    int height = Math.max(maxComponentHeight + PROPERTIES_TOP_MARGIN + PROPERTIES_BOTTOM_MARGIN, dialogHeight);
    setSize(Math.max(maxComponentWidth + MARGIN_RIGHT_LEFT * 2, dialogWidth), height);

  }

  /**
   * modifyVolumes - Modifies a volume on the storage array.
   */

  final void modifyVolumes()
    throws ManagementOperationFailedException
  {
    RepositoryFullPolicy fullPolicy = m_Snapshot.getRepFullPolicy();

    m_ModifiedAParameter = false;    // If we get an exception, we'll use this flag

    // If we have modified the properties, then update the underlying proxy.
    if (m_Snapshot.getFullWarnThreshold() != m_CapacitySettingsPanel.getRepositoryPercentFull()
        ||
        fullPolicy.getValue() != m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue())
    {
      m_Array.setSnapshotParams(m_Snapshot,
                                 m_CapacitySettingsPanel.getRepositoryPercentFull(),
                                m_Snapshot.getExtentStart(),
                                m_Snapshot.getExtentSize(),
                                m_CapacitySettingsPanel.getRepositoryFullPolicy(),
                                m_Snapshot.getRollbackPriority());

      m_ModifiedAParameter = true;                // Set flag - user modified at least one parameter
    }
  }
  /**
   * closeBusyWindow - Close the "Busy:" window (if it is open).
   *
   */
  private void closeBusyWindow()
  {
    if (m_BusyWindow != null)
    {                                              // Close the "Busy:"
      m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,WindowEvent.WINDOW_CLOSING));
    }
  }

  /**
   * Get the repository utilization in the background thread
   */
  final void retrieveRepositoryUtilization()
    throws ManagementOperationFailedException
  {
    SnapshotVolumeInfo[] list = new SnapshotVolumeInfo[1];            // In-line creation of single element array
    list[0] = m_Snapshot;                                             // The snapshot is the array parm element
    m_RepositoryUtilList = m_Array.getRepositoryUtilization(list).getUtilization();
  }

  /**
   *  buildBasePanel - Builds the base volume panel.
   */
  protected JPanel buildBasePanel()
  {
    GridBagLayout gbl = new GridBagLayout();                      // Base properties panel uses Grid Bag Layout Manager

    Object[] oneParm = new Object[1];                             // Used with addJLabel()
    JPanel baseVolumePanel = null;

    baseVolumePanel = new JPanel();
    baseVolumePanel.setLayout(new BoxLayout(baseVolumePanel, BoxLayout.Y_AXIS));            // base volume panel uses Y_AXIS Management
    baseVolumePanel.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN)); // starting space

    // Volume properties base panel

    m_BaseProperties = new JPanel();

    m_BaseProperties.setLayout(gbl);

    oneParm[0] = m_Volume.getUserAssignedLabel();
    addJLabel(m_BaseProperties, "VOLUME_BASE_VOLUME_NAME",
                    oneParm);

    Vector volprop = Profile.getVolumeBasePropertiesFor(m_Volume, m_StorageArrayInfo);
    int index = 0;
    int size = volprop.size();
    for (index = 0; index < size; index++)
    {

      addJLabel(m_BaseProperties, volprop.elementAt(index).toString(),
                      null);
    }

    // Need to retrieve the additional volume properties as well.

    volprop = Profile.getAdditionalVolumePropertiesFor(m_Volume, m_StorageArrayInfo);
    size = volprop.size();
    for (index = 0; index < size; index++)
    {
      addJLabel(m_BaseProperties, volprop.elementAt(index).toString(),
                      null);
    }

    // Add a label showing what the base volume is.  If the actual volume was found, then display
    // its label.  If not, display "Ghost Volume".  If we asked for the proxy value
    // and we got a different kind of base volume info, then display "Unknown".
    Object volume = m_Snapshot.getBaseVolumeInfo();
    if (volume instanceof VolumeInfo)
    {
      oneParm[0]= ((VolumeInfo)volume).getUserAssignedLabel();
    }
    else if (volume instanceof GhostVolumeInfo)
    {
      oneParm[0] = SamResource.getGlobalString("GHOST_VOLUME");
    }
    else
    {
      oneParm[0] = Resource.getString("UNKNOWN");
    }

    addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_BASE_VOLUME", oneParm);

    // Add label displaying the name of the snapshot
    oneParm[0] = m_Snapshot.getUserAssignedLabel();
    addJLabel(m_BaseProperties, "REPOSITORY_VOLUME_SNAPSHOT_VOLUME", oneParm);

    // Build the added base volume panel
    m_ProgressPanel = new JPanel();             // Skeleton formatting panel
    m_ProgressPanel.setLayout(new BorderLayout());
    // Add ProgressBar with note at south
    m_ProgressBar = new JProgressBar();
    m_ProgressBar.setMinimum(0);
    m_ProgressBar.setMaximum(100);
    m_ProgressPanel.add(BorderLayout.NORTH, m_ProgressBar);
    // leads to cosmetic issue about being short on one row so adding the following empty box
    Box b = new Box(BoxLayout.Y_AXIS);
    b.add(Box.createVerticalStrut(PROPERTIES_TOP_MARGIN));
    m_ProgressPanel.add(BorderLayout.CENTER, b);
    TextAreaNoFocus noteText = new TextAreaNoFocus( m_ProgressPanel.getBackground(), Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
    noteText.setSize(getPreferredSize());
    m_ProgressPanel.add(BorderLayout.SOUTH, noteText);
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = GridBagConstraints.RELATIVE;  // Use relative placement
    constraints.weightx = 1.0;                        // Weight of the column
    constraints.weighty = 0;                          // Will always mark the text with the same size
    constraints.fill = GridBagConstraints.HORIZONTAL; // Stretch horizontally
    constraints.anchor = GridBagConstraints.WEST;     // Anchor it on the LHS
    constraints.gridwidth = GridBagConstraints.REMAINDER; // Last component in its row

    constraints.insets = m_Insets;
    gbl.setConstraints(m_ProgressPanel, constraints);
    m_BaseProperties.add(m_ProgressPanel);
    m_ProgressPanel.setVisible(false);

    // now update Progress bar to reflect initial values
    updateProgressBar();

    baseVolumePanel.add(m_BaseProperties);

    return (baseVolumePanel);
  }

  /**
   * buildButtonPanel - The panel that contains the OK, Cancel, and Help buttons.
   *
   */
  protected JPanel buildButtonPanel()
  {
    JPanel buttonpanel = new JPanel();                   // Button panel for dialog

    buttonpanel.setLayout(new FlowLayout(FlowLayout.CENTER,20,15));

    m_OKButton = new JButton(Resource.getString("OK"));
    m_OKButton.addActionListener(this);
    buttonpanel.add(m_OKButton);

    m_CancelButton = new JButton(Resource.getString("CANCEL"));
    m_CancelButton.addActionListener(this);
    buttonpanel.add(m_CancelButton);

    // Add a Help button

    m_HelpButton = new JButton(Resource.getString("HELP"));
    m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
    buttonpanel.add(m_HelpButton);

    return buttonpanel;
  }
}
