/*
 * Shows the properties dialog of a snapshot repository volume and lets the user change its
 * full-warning threshold and full policy. Showing it is asynchronous: setVisible(true) puts up a
 * busy window and fetches repository utilization on a BackgroundTask, and done() then builds and
 * shows the dialog. The OK button runs modifyVolumes on another BackgroundTask. Cancel calls
 * done() directly, and because the dialog is then visible, done() closes it. handleException
 * clears the busy window and reports the failure, using m_ModifiedAParameter to add extra text to
 * non-JAL errors.
 */
package zaltevo.v1015api00.sam.configuration;

import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.profile.SnapshotRepositoryProfile;
import zaltevo.v1015api00.sam.util.ExceptionHandler;
import zaltevo.v1015api00.shared.BackgroundTask;
import zaltevo.v1015api00.shared.BackgroundTaskComplete;
import zaltevo.v1015api00.shared.BusyWindow;
import zaltevo.v1015api00.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v1015api00.shared.HTMLDocumentWrapper;
import zaltevo.v1015api00.shared.MessageBox;
import zaltevo.v1015api00.shared.TextAreaNoFocus;
import zaltevo.v1015api00.symbol.RepositoryFullPolicy;
import zaltevo.v1015api00.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;

/** The purpose of the RepositoryVolumeProperties class is to build
 * the dialog that displays the repository volume properties and that
 * allows users to modify capacity settings controllable from the
 * GUI. */

public class RepositoryVolumeProperties extends VolumeProperties implements ActionListener, BackgroundTaskComplete
{
    /**
     * Value 15, used as the vertical strut in the progress box and as the vertical gap of the
     * button row.
     */
    private static final int MARGIN_RIGHT_LEFT = 15;

    /**
     * Reset at the start of each modifyVolumes run and set only after setSnapshotParams returns;
     * handleException reads it to append extra text to non-JAL error messages.
     */
    private boolean m_ModifiedAParameter = false;

    /**
     * Stays null until the first background task starts; closeBusyWindow checks for null so done
     * or handleException can be called safely before then.
     */
    private BusyWindow m_BusyWindow = null;
    private CapacitySettingsPanel m_CapacitySettingsPanel;

    private HelpBroker m_HelpBroker;

    private JButton m_OKButton;
    private JButton m_CancelButton;

    /**
     * Filled by retrieveRepositoryUtilization; buildDialog reads element 0, so the dialog can only
     * be built after that retrieval has succeeded.
     */
    private RepositoryUtilization m_RepositoryUtilList[];
    /**
     * Null when the array info holds no snapshot for this volume's reference; setVisible(true)
     * checks this before any other work.
     */
    private SnapshotVolumeInfo m_Snapshot;

    private Window m_Parent;
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Constructor of RepositoryVolumeProperties.
     */
    public RepositoryVolumeProperties(Window parent, StorageArrayFacade facade, VolumeInfo volume, HelpBroker hb)
    {
        super(parent, facade,volume);
        m_Parent = parent;
        m_HelpBroker = hb;
        m_StorageArrayInfo = facade.getStorageArrayInfo();
        // m_Volume and m_Array are inherited from VolumeProperties and are set by the superclass
        // constructor, so they can be used here.
        m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(m_Volume.getVolumeRef());
    }

    /**
     * Set window visibility to the given value.
     * @param visibility the new value.
     */
    public void setVisible(boolean visibility)
    {
        // Only a request to show takes the asynchronous path; hiding goes straight to the
        // superclass without a busy window.
        if (visibility)
        {
            // No snapshot was found for this volume: report it and close.
            if (m_Snapshot == null)
            {
                // With no snapshot, the error box is shown and then a closing event is sent, and
                // the return skips the busy window and the background fetch.
                new MessageBox(m_Parent,
                         Resource.getString("MISSING_ERROR"),
                         Resource.getString("SNAPSHOT_FIND_ERROR"),
                         18,
                         4,
                         10).setVisible(true);
                // Dispatching WINDOW_CLOSING runs the window's closing listeners the same way a
                // user close would, instead of just hiding the window.
                this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
                return;
            }

            m_BusyWindow = new BusyWindow(m_Parent);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            // The utilization query runs off the event thread while the busy window is shown; this
            // object is passed to the task as its completion target.
            new BackgroundTask(this)
               {
                   public void performOp() throws ManagementOperationFailedException
                   {
                       retrieveRepositoryUtilization();
                   }
               }.start();
        }
        else
        {
            super.setVisible(false);
        }
    }

    /**
     * Build the GUI and show the dialog on the screen.
     */
    public void done()
    {
        // The busy window is closed first on both paths, so it never stays up over the built
        // dialog or after closing.
        closeBusyWindow();
        // Not yet visible means the first fetch has finished, so the dialog is built and shown;
        // already visible means OK finished or Cancel was pressed, so the dialog closes.
        if (!isVisible())
        {
            buildDialog();

            // The array listener is registered only on the build path, after the GUI exists.
            m_Array.addStorageArrayListener(this);

            addWindowListener(new WindowCloseListener(this));
            if (m_HelpBroker != null)
            {
                m_HelpBroker.enableHelpKey(this.getRootPane(), "rep_vol_properties", null);
                m_HelpBroker.enableHelpOnButton(m_HelpButton, "rep_vol_properties", null);
            }
            // The context-help ID is set on the help button even when no help broker was given.
            javax.help.CSH.setHelpIDString(m_HelpButton, "rep_vol_properties");

            super.setInitialFocusTo(m_OKButton);
            super.setVisible(true);
        }
        else
        {
            this.dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * General exception handler.
     */
    public void handleException(Exception e)
    {
        String errorMessage = e.toString();
        closeBusyWindow();
        // JAL failures go to the dedicated dialog with the array; every other exception goes to
        // the generic dialog with its toString text, plus extra text if a parameter was already
        // changed.
        if (e instanceof ManagementOperationFailedException)
        {
            /* We got an JALReturnCode exception, show its values */
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException)e, m_Array);
        }
        else
        {
            /* We got something else. Possibly a IO exception. */
            if (m_ModifiedAParameter)
            {
                /* We succeeded at modifying at least one parameter but threw an exception.
                 * In this case, make sure we give the user the last thrown exception inside a
                 * message box but don't terminate the operation.  */
                errorMessage = errorMessage + Resource.getString("VOLUME_MB_ERROR_TEXT");
            }

            // The dialog is shown whatever m_ModifiedAParameter holds; the flag only changes the
            // message text.
            ExceptionHandler.showDialog(this, e, errorMessage, Resource.getString("OPERATION_MODIFY_VOLUME_PARAMETERS"), m_Array);
        }
    }

    /**
     * Handle the push buttons. Notice that we create a BusyWindow
     * and a BackgroundTask to moify the volumes.
     */
    public void actionPerformed(ActionEvent ae)
    {
        // Only OK and Cancel register this listener, so any other source here is Cancel; the Help
        // button gets no action listener in this class.
        if (ae.getSource() == m_OKButton)
        {
            // This busy window is parented to the dialog itself, while the one in setVisible uses
            // the original parent because the dialog is not shown yet.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            new BackgroundTask(this)
            {
                public void performOp() throws ManagementOperationFailedException
                {
                    modifyVolumes();
                }
            }.start();
        }
        else
        {
            // Cancel pressed, close the dialog.
            done();
        }
    }

    /**
     * Build the dialog main node.
     */
    protected void buildDialog()
    {
        setTitle(Resource.getString("REPOSITORY_VOLUME_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        JPanel basePanel = buildBasePanel();

        // Seeded with the volume capacity, the usage from the first utilization entry, and the
        // snapshot's current threshold and policy; modifyVolumes later compares the panel's values
        // against these snapshot values.
        m_CapacitySettingsPanel = new CapacitySettingsPanel(m_Volume.getCapacity(),
                                                            m_RepositoryUtilList[0].getRepositoryUsage(),
                                                            m_Snapshot.getFullWarnThreshold(),
                                                            m_Snapshot.getRepFullPolicy());

        getTabbedPane().addTab(Resource.getString("VOLUME_PROP_BASE_TITLE"), basePanel);
        getTabbedPane().addTab(Resource.getString("CAPACITY_CAPACITY"), m_CapacitySettingsPanel);

        JPanel buttonPanel = buildButtonPanel();

        getContentPane().add(getTabbedPane(), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // The button row takes SOUTH, and 20-pixel struts fill north, east and west as margins.
        getContentPane().add(BorderLayout.NORTH, Box.createVerticalStrut(20));
        getContentPane().add(BorderLayout.EAST, Box.createHorizontalStrut(20));
        getContentPane().add(BorderLayout.WEST, Box.createHorizontalStrut(20));

        adjustDialogSize();
    }

    /**
     * Modify volumes with the data entered by the user.
     */
    final void modifyVolumes() throws ManagementOperationFailedException
    {
        // The current policy is read from the snapshot object, not from the array, so the
        // comparison below is against the values the dialog opened with.
        RepositoryFullPolicy repFullPolicy = m_Snapshot.getRepFullPolicy();

        // Cleared before the check, so a flag left over from an earlier OK cannot wrongly mark
        // this run as having changed something.
        m_ModifiedAParameter = false;

        /* Step 1. Repository Capacity Settings */
        if ((m_Snapshot.getFullWarnThreshold() !=
                        m_CapacitySettingsPanel.getRepositoryPercentFull()) ||
            (repFullPolicy.getValue() != m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue()))
        {
            // Called only when the threshold differs or the policy values differ; the extent
            // start, extent size and rollback priority are passed back unchanged. For example,
            // snapshot threshold 50 with panel value 60 sends 60, while equal threshold and policy
            // make no call and leave the flag false.
            m_Array.setSnapshotParams(m_Snapshot,
                                      m_CapacitySettingsPanel.getRepositoryPercentFull(),
                                      m_Snapshot.getExtentStart(),
                                      m_Snapshot.getExtentSize(),
                                      m_CapacitySettingsPanel.getRepositoryFullPolicy(),
                                      m_Snapshot.getRollbackPriority());
            // Set only after the call returns, so if setSnapshotParams throws, the flag stays
            // false and handleException adds no extra text.
            m_ModifiedAParameter = true;
        }
    }

    /**
     *Close the BusyWindow
     */
    private void closeBusyWindow()
    {
        if (m_BusyWindow != null)
        {
            // Sends a closing event instead of disposing directly and leaves the field set, which
            // the null check tolerates on later calls.
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Get the information we need for the repository volume.
     */
    final void retrieveRepositoryUtilization() throws ManagementOperationFailedException
    {
        // Wraps the one snapshot in a one-element array, because the utilization query takes an
        // array.
        SnapshotVolumeInfo[] volumes = new SnapshotVolumeInfo[1];
        volumes[0] = m_Snapshot;

        // Replaces the whole list on each call, so element 0 always comes from the latest query.
        m_RepositoryUtilList = m_Array.getRepositoryUtilization(volumes).getUtilization();
    }

    /**
     * Build the GUI for the base panel.
     */
    protected JPanel buildBasePanel()
    {
        JPanel basePanel = new JPanel();

        HTMLDocumentWrapper baseProfileDoc = new HTMLDocumentWrapper();
        // The profile writes an HTML properties report for this volume into the document, and the
        // scroll pane below shows that document's editor pane.
        SnapshotRepositoryProfile baseProfile = new SnapshotRepositoryProfile(m_Array, m_StorageArrayInfo);
        baseProfile.addRepositoryPropertiesReportFor(baseProfileDoc, m_Volume);

        EditorPaneForHTMLWithButtons basePane = baseProfileDoc.getEditorPane();
        m_BaseProperties = new JScrollPane(basePane);

        // The progress fields are inherited; the panel is built hidden and added below the
        // properties pane.
        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressPanel.add(BorderLayout.NORTH, m_ProgressBar);

        Box aBox = new Box(BoxLayout.Y_AXIS);
        aBox.add(Box.createVerticalStrut(MARGIN_RIGHT_LEFT));
        m_ProgressPanel.add(BorderLayout.CENTER, aBox);

        m_ProgressNoteArea = new TextAreaNoFocus(m_ProgressPanel.getBackground(),
                                                 Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));
        // Sized to the dialog's current preferred size, so that the note area gets a starting
        // width.
        m_ProgressNoteArea.setSize(getPreferredSize());
        m_ProgressPanel.add(BorderLayout.SOUTH, m_ProgressNoteArea);
        m_ProgressPanel.setVisible(false);
        this.updateProgressBar();

        basePanel.setLayout(new BorderLayout());
        basePanel.add(BorderLayout.CENTER, m_BaseProperties);
        basePanel.add(BorderLayout.SOUTH, m_ProgressPanel);

        return basePanel;
    }

    /**
     * Create the buttons at the bottom.
     */
    protected JPanel buildButtonPanel()
    {
        JPanel buttonPanel = new JPanel();
        // Centered row with a 20-pixel horizontal gap and a MARGIN_RIGHT_LEFT vertical gap.
        buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, MARGIN_RIGHT_LEFT));

        m_OKButton = new JButton(Resource.getString("OK"));
        m_OKButton.addActionListener(this);
        buttonPanel.add(m_OKButton);

        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        buttonPanel.add(m_CancelButton);

        // No action listener is added here; done() connects this button to the help broker when
        // one is present.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        buttonPanel.add(m_HelpButton);
        return buttonPanel;
    }
}
