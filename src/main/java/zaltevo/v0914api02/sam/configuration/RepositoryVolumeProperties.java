package zaltevo.v0914api02.sam.configuration;

import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.profile.SnapshotRepositoryProfile;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.shared.BackgroundTask;
import zaltevo.v0914api02.shared.BackgroundTaskComplete;
import zaltevo.v0914api02.shared.BusyWindow;
import zaltevo.v0914api02.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v0914api02.shared.HTMLDocumentWrapper;
import zaltevo.v0914api02.shared.MessageBox;
import zaltevo.v0914api02.shared.TextAreaNoFocus;
import zaltevo.v0914api02.symbol.RepositoryFullPolicy;
import zaltevo.v0914api02.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

/**
   This class tracks and controls the panels for viewing and changing the
   properties on a volume of a repository volume.

   @see     VolumeProperties
 */
public class RepositoryVolumeProperties extends VolumeProperties
                                     implements ActionListener,
                                     BackgroundTaskComplete {
    /** The margin used for the controls in the dialog. */
    private static final int MARGIN_RIGHT_LEFT = 15;

    /** true if there has been a modification of the modifiable parameters. */
    private boolean m_ModifiedAParameter  = false;

    /** The progress dialog shown during long running tasks. */
    private BusyWindow m_BusyWindow       = null;

    /** The panel showing the repository capacity settings. */
    private CapacitySettingsPanel  m_CapacitySettingsPanel;

    /** The help broker to use for the Help buttons. */
    private HelpBroker m_HelpBroker;

    /** OK button. */
    private JButton m_OKButton;

    /** Cancel button */
    private JButton m_CancelButton;

    /** The repository utilization structure. */
    private RepositoryUtilization m_RepositoryUtilList[];

    /** The snapshot volume info associated with the volume. */
    private SnapshotVolumeInfo m_Snapshot;

    /** The parent for this dialog. */
    private Window m_Parent;

    /** Underlying data from the storage array used by the dialog. */
    private StorageArrayInfo m_StorageArrayInfo;

    /**
       Constructs the dialog box for the Repository Volume Properties Dialog.

       @param owner    The window from which the dialog is displayed.
       @param sfacade  The storage facade for the array.
       @param volume   The volume to base the dialog around.
       @param helpBroker   The help broker to use for the Help key and buttons.
     */
    public RepositoryVolumeProperties(Window owner, StorageArrayFacade sfacade,
                                      VolumeInfo volume,
                                      HelpBroker helpBroker) {
        // Let parent constructor do its thing.
        super(owner, sfacade, volume);
        m_Parent     = owner;
        m_HelpBroker = helpBroker;
        m_StorageArrayInfo =  sfacade.getStorageArrayInfo();
        // Get additional volume information we need
        m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(
                              m_Volume.getVolumeRef());
    }

    /**
       Overrides setVisible in Parent class and appropriately handles the
       operations to retrieve and build the layout of the dialog box depending
       on the workflow.

       @param visible   true if the dialog is to be shown
     */
    public void setVisible(boolean visible) {

        if (visible != true) {
            // Do parent behavior
            super.setVisible(false);
            return;
        }

        // In the event that we were not able to find the snapshot volume
        // for some reason, simply produce a dialog and bail out.

        if (m_Snapshot == null) {
            new MessageBox(m_Parent, Resource.getString("MISSING_ERROR"),
                           Resource.getString("SNAPSHOT_FIND_ERROR"),
                           18,
                           4,
                           10).setVisible(true);
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // The dialog will pop up shortly after this point and it requires a
        // a lot of information from the array to populate it. We need to show
        // a busy dialog since it will take a little time to gather all the
        // necessary data.

        m_BusyWindow = new BusyWindow(m_Parent);
        m_BusyWindow.setVisible(true);
        m_BusyWindow.toFront();

        // Start off the retrieving of properties and continue on in the done
        // method.

        BackgroundTask op = new BackgroundTask(this) {
            public void performOp() throws ManagementOperationFailedException {
                retrieveRepositoryUtilization();
            }
        };
        op.start();

        return;
    }

    /**
       Overrides parent class to handle a background operation on a long
       running operation to retrieve information about the volume.
     */
    public void done() {

        // Close up the busy window. If the dialog is already showing, the
        // operation has finished and the dialog is closed.

        closeBusyWindow();

        if (isVisible()) {
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            return;
        }

        // Construct the dialog

        buildDialog();

        // We register as a storage array listener so we can exit the dialog
        // if the storage array gets removed from the configuration.

        m_Array.addStorageArrayListener(this);

        // Finally, setup the help for the dialog and button and
        // indicate to listen for a window closing event also.

        addWindowListener(new WindowCloseListener(this));

        if (m_HelpBroker != null) {
            m_HelpBroker.enableHelpKey(getRootPane(),
                                       "rep_vol_properties",
                                       null);
            m_HelpBroker.enableHelpOnButton(m_HelpButton,
                                       "rep_vol_properties",
                                       null);
        }

        CSH.setHelpIDString(m_HelpButton, "rep_vol_properties");

        // Set initial focus to OK Button
        super.setInitialFocusTo(m_OKButton);

        // The basic framework for the dialog is shown.
        super.setVisible(true);
        return;
    }

    /**
       Handles an exception by stopping the busy window and sending exception
       dialog appropriate for the exception.

       @param e    The exception which was generated.
     */
    public void handleException(Exception e) {

        String msg = e.toString();

        // Stop busy dialog and handle the exception

        closeBusyWindow();

        if (e instanceof ManagementOperationFailedException) {
           ExceptionHandler.showDialog(this,
                                 (ManagementOperationFailedException) e,
                                 m_Array);
           return;
        }

        // Set up additional message if any parameters were modified

        if (m_ModifiedAParameter) {
            msg += Resource.getString("VOLUME_MB_ERROR_TEXT");
        }

        // And finally show the exception

        ExceptionHandler.showDialog(this, e, msg,
                                    Resource.getString(
                                    "OPERATION_MODIFY_VOLUME_PARAMETERS"),
                                    m_Array);
        return;
    }

    /**
       Handle OK and Cancel button presses from the dialog.

       @param  event   The source event from Swing.
     */
    public void actionPerformed(ActionEvent event) {

        // If it's OK, we do an actual base properties modification. On cancel,
        // we just end the dialog.

        if (event.getSource() == m_OKButton) {

            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();
            BackgroundTask op = new BackgroundTask(this) {
                public void performOp() 
                        throws ManagementOperationFailedException {
                    modifyVolumes();
                }
            };
            op.start();
        } else {
            done();
        }

        return;
    }

    /**
       Constructs the basic dialog layout for the dialog including the tabbed
       pane and OK/Cancel buttons.
     */
    protected void buildDialog() {

        // Construct the major components of the GUI.  Add in a progress bar
        // for Base.  The empty space is added to allow the title to show and
        // keep the dialog from being cramped

        setTitle(Resource.getString("REPOSITORY_VOLUME_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        JPanel basePanel = buildBasePanel();

        // Construct the individual panels for each tab
        m_CapacitySettingsPanel =
          new CapacitySettingsPanel(m_Volume.getCapacity(),
            m_RepositoryUtilList[0].getRepositoryUsage(),
            m_Snapshot.getFullWarnThreshold(), m_Snapshot.getRepFullPolicy());

        getTabbedPane().addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"),
                               basePanel);
        getTabbedPane().addTab(Resource.getString("CAPACITY_CAPACITY"),
            m_CapacitySettingsPanel);

        // Add everything to the main dialog and we're done
        JPanel buttonPane = buildButtonPanel();
        getContentPane().add(getTabbedPane(), BorderLayout.CENTER);
        getContentPane().add(buttonPane, BorderLayout.SOUTH);
        getContentPane().add("North", Box.createVerticalStrut(20));
        getContentPane().add("East", Box.createHorizontalStrut(20));
        getContentPane().add("West", Box.createHorizontalStrut(20));
        adjustDialogSize();
        return;
    }

    /**
       Modify the parameters of the volume from changes made in the dialog.
       This method is meant to be called only by a background operation.

       @exception ManagementOperationFailedException Thrown if the management
       operation failed in the array.
     */
    final void modifyVolumes() throws ManagementOperationFailedException {

        // Retrieve the snapshot parameters and decide if anything needs to
        // get changed here.

        RepositoryFullPolicy oldFullPolicy = m_Snapshot.getRepFullPolicy();
        m_ModifiedAParameter = false;

        if ((m_Snapshot.getFullWarnThreshold() !=
             m_CapacitySettingsPanel.getRepositoryPercentFull())  ||
                        oldFullPolicy.getValue() !=
                        m_CapacitySettingsPanel.getRepositoryFullPolicy().
                                                      getValue()) {
            
            m_Array.setSnapshotParams(m_Snapshot,
                m_CapacitySettingsPanel.getRepositoryPercentFull(),
                m_Snapshot.getExtentStart(),
                m_Snapshot.getExtentSize(),
                m_CapacitySettingsPanel.getRepositoryFullPolicy(),
                m_Snapshot.getRollbackPriority());
            m_ModifiedAParameter = true;
        }

        return;
    }

    /**
       Closes up the busy window dialog if it is showing.  This method
       makes sure that the busy window is closed so that the user can
       interact with this dialog.
     */
    private void closeBusyWindow() {
        if (m_BusyWindow != null) {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow,
                                       WindowEvent.WINDOW_CLOSING));
        }
        return;
    }

    /**
       Retrieves the Repository Utilization for the volume being used.
       It is used by a background operation.

       @exception ManagementOperationFailedException If the management
       operation fails.
     */
    final void retrieveRepositoryUtilization()
        throws ManagementOperationFailedException {

        SnapshotVolumeInfo volumes[] = new SnapshotVolumeInfo[1];
        volumes[0] = m_Snapshot;
        m_RepositoryUtilList = m_Array.getRepositoryUtilization(volumes).
            getUtilization();
        return;
    }

    /**
       Overrides the parent class to deal with the same dialog except for the
       inclusion of the extra panel showing the progress while the system is
       changing the actual volume parameters.

       @return The panel to include on Base tab of the dialog.
     */
    protected JPanel buildBasePanel() {

        JPanel basePanel = new JPanel();

        // First build up the List Area of things of interest, starting
        // with the snapshot repository information.
        HTMLDocumentWrapper htmlDoc = new HTMLDocumentWrapper();
        SnapshotRepositoryProfile snapr =
            new SnapshotRepositoryProfile(m_Array, m_StorageArrayInfo);
        snapr.addRepositoryPropertiesReportFor(htmlDoc,
          m_Volume);
        EditorPaneForHTMLWithButtons styleText =
            htmlDoc.getEditorPane();
        m_BaseProperties = new JScrollPane(styleText);

        // Also add in a progress bar at the bottom.  We also need to add in
        // an empty box to make the whole display look nicer

        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressPanel.add("North", m_ProgressBar);
        Box box = new Box(BoxLayout.Y_AXIS);
        box.add(Box.createVerticalStrut(MARGIN_RIGHT_LEFT));
        m_ProgressPanel.add("Center", box);
        Component panel = new TextAreaNoFocus(
                                 m_ProgressPanel.getBackground(),
                                 Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
        panel.setSize(getPreferredSize());
        m_ProgressPanel.add("South", panel);

        // We'll start off with not showing the progress bar

        m_ProgressPanel.setVisible(false);
        updateProgressBar();
        basePanel.setLayout(new BorderLayout());
        basePanel.add(m_BaseProperties, BorderLayout.CENTER);
        basePanel.add(m_ProgressPanel, BorderLayout.SOUTH);
        return basePanel;
    }

    /**
       This method will set up the buttons that will be on the bottom of the
       dialog box.

       @return The panel containing the buttons used in the dialog.
     */
    protected JPanel buildButtonPanel() {

        // Set up the Button Panel for OK, Cancel and Help buttons
        JPanel panel = new JPanel();
        panel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 15));

        m_OKButton = new JButton(Resource.getString("OK"));
        m_OKButton.addActionListener(this);
        panel.add(m_OKButton);
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        panel.add(m_CancelButton);
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(
            Resource.getChar("HELP_MNEMONIC"));
        panel.add(m_HelpButton);

        return panel;
    }
}
