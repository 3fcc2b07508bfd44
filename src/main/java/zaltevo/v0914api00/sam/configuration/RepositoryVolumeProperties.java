/*
 * Shows the properties dialog for a snapshot repository volume. The snapshot record for the volume
 * is looked up once, in the constructor. Showing the dialog first fetches repository utilization
 * in a BackgroundTask behind a busy window, and done() builds and shows the tabs only after that
 * fetch finishes. OK runs modifyVolumes in a second task, which writes the warning threshold and
 * full policy back only if either changed. Both tasks report to this object's done() and
 * handleException(), and m_ModifiedAParameter carries state from modifyVolumes to handleException.
 */
package zaltevo.v0914api00.sam.configuration;

import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.profile.SnapshotRepositoryProfile;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.shared.BackgroundTask;
import zaltevo.v0914api00.shared.BackgroundTaskComplete;
import zaltevo.v0914api00.shared.BusyWindow;
import zaltevo.v0914api00.shared.EditorPaneForHTMLWithButtons;
import zaltevo.v0914api00.shared.HTMLDocumentWrapper;
import zaltevo.v0914api00.shared.MessageBox;
import zaltevo.v0914api00.shared.TextAreaNoFocus;
import zaltevo.v0914api00.symbol.RepositoryFullPolicy;
import zaltevo.v0914api00.symbol.RepositoryUtilization;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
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
 * The base Dialog for showing the attributes of a Snapshot repository volume.
 *
 */

public class RepositoryVolumeProperties extends VolumeProperties
    implements java.awt.event.ActionListener, BackgroundTaskComplete
{

    /**
     * Used in pixels as the height of the progress panel's vertical strut and as the vertical gap
     * of the button row.
     */
    private static final int MARGIN_RIGHT_LEFT = 15;

    /**
     * Reset to false at the start of each modifyVolumes run and set to true only after
     * setSnapshotParams returns; handleException reads it to add extra text to the error message.
     */
    private boolean m_ModifiedAParameter = false;
    /**
     * Replaced each time a task starts, so closeBusyWindow only ever closes the most recent busy
     * window.
     */
    private BusyWindow m_BusyWindow = null;

    private CapacitySettingsPanel m_CapacitySettingsPanel;
    private HelpBroker m_HelpBroker;
    private JButton m_OKButton;
    private JButton m_CancelButton;
    /**
     * Filled by retrieveRepositoryUtilization; buildDialog reads only element 0, which matches the
     * single snapshot that was queried.
     */
    private RepositoryUtilization[] m_RepositoryUtilList;
    /**
     * Null when the array has no snapshot record for this volume, in which case setVisible shows
     * an error instead of the dialog.
     */
    private SnapshotVolumeInfo m_Snapshot;
    private Window m_Parent;
    private StorageArrayInfo m_StorageArrayInfo;

    /**
     * Constructor
     * @param parent The parent window for this dialog.
     * @param arrayFacade The storage array facade for this connection
     * @param volume The volume which this dialog will show the details for.
     */

    public RepositoryVolumeProperties(
        Window parent,
        StorageArrayFacade arrayFacade,
        VolumeInfo volume,
        HelpBroker helpBroker
    )
    {
        super(parent,arrayFacade,volume);
        m_Parent = parent;
        m_HelpBroker = helpBroker;

        // The lookup is done once, so later changes on the array do not reach m_Snapshot.
        m_StorageArrayInfo = arrayFacade.getStorageArrayInfo();
        m_Snapshot = m_StorageArrayInfo.getSnapshotVolumeInfoFor(
            m_Volume.getVolumeRef());
    }

    /**
     * Sets the visibility of this dialog
     * @param visible If true then show it else hide it.
     */

    public void setVisible(boolean visible)
    {
        // Showing does not call super.setVisible here; the dialog itself only appears from done(),
        // after the utilization fetch.
        if (visible)
        {
            if (m_Snapshot == null)
            {
                (new MessageBox(
                    m_Parent,
                    Resource.getString("MISSING_ERROR"),
                    Resource.getString("SNAPSHOT_FIND_ERROR"),
                    18,
                    4,
                    10)).setVisible(true);

                // Closes through a window-closing event rather than showing anything, so the
                // dialog never becomes visible.
                dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
            }
            else
            {
                // Parented to m_Parent because this dialog is not visible yet.
                m_BusyWindow = new BusyWindow(m_Parent);
                m_BusyWindow.setVisible(true);
                m_BusyWindow.toFront();

                BackgroundTask bgt =
                    new BackgroundTask(this)
                    {
                        // The fetch must finish before buildDialog runs, because the capacity tab
                        // needs the utilization list.
                        public void performOp() throws ManagementOperationFailedException
                        {
                            retrieveRepositoryUtilization();
                        }
                    };
                bgt.start();
            }
        }
        else
        {
            // Hand off to the super class to handle the more normal
            // hide actions
            super.setVisible(false);
        }
    }

    /**
     * Called to finish the operation
     */

    public void done()
    {
        closeBusyWindow();

        // Not visible means this call follows the first utilization fetch, so the dialog is built.
        // Visible means it follows the OK task or a Cancel click, so the dialog closes instead.
        if (!isVisible())
        {
            // Build the dialog since the user has not canceled yet.

            buildDialog();

            // Watch for changes in the Storage Array.

            m_Array.addStorageArrayListener(this);

            // Watch for the window to close

            addWindowListener(new WindowCloseListener(this));

            // set the help topic.
            if(m_HelpBroker != null)
            {
               m_HelpBroker.enableHelpKey(getRootPane(),
                   "rep_vol_properties", null);
               m_HelpBroker.enableHelpOnButton(m_HelpButton,
                   "rep_vol_properties", null);
            }
            CSH.setHelpIDString(m_HelpButton, "rep_vol_properties");

           setInitialFocusTo(m_OKButton);

           // Calls the superclass directly, because this class's own setVisible(true) would start
           // another utilization fetch.
           super.setVisible(true);
       }
       else
       {
            // The user canceled the operation so just close the dialog.

            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Called when an exception is detected
     * @param e The exception.
     */

    public void handleException(Exception e)
    {
        // The text is taken before the busy window closes so that both dialog paths can use it.
        String messageText = e.toString();

        closeBusyWindow();

        // Management failures get the array-aware dialog; any other exception gets the raw text
        // plus the modify-parameters operation title.
        if (e instanceof ManagementOperationFailedException)
        {
            ExceptionHandler.showDialog(this, (ManagementOperationFailedException) e, m_Array);
        }
        else
        {
            // Adds extra text when the latest modifyVolumes run had already written new snapshot
            // parameters.
            if (m_ModifiedAParameter)
            {
                messageText +=
                    Resource.getString("VOLUME_MB_ERROR_TEXT");
            }

            ExceptionHandler.showDialog(
                this,
                e,
                messageText,
                Resource.getString("OPERATION_MODIFY_VOLUME_PARAMETERS"),
                m_Array);
        }
    }

    /**
     * Called when a button is pressed
     * @param event The ActionEvent object for this event.
     */

    public void actionPerformed(ActionEvent event)
    {
        // Only OK starts a write; Cancel, the other button this class listens to, goes to done(),
        // which closes the visible dialog.
        if (event.getSource() == m_OKButton)
        {
            // Parented to this dialog, which is visible by now.
            m_BusyWindow = new BusyWindow(this);
            m_BusyWindow.setVisible(true);
            m_BusyWindow.toFront();

            BackgroundTask bgt =
                new BackgroundTask(this)
                {
                    public void performOp()
                        throws ManagementOperationFailedException
                    {
                        modifyVolumes();
                    }
                };
            bgt.start();
        }
        else
        {
            done();
        }
    }

    /**
     * Constructs the contents of the dialog.
     */

    protected void buildDialog()
    {
        // Must run only after retrieveRepositoryUtilization has filled m_RepositoryUtilList, since
        // element 0 is read below.
        JPanel basePanel;
        JPanel buttonPanel;

        // Set the Dialog's title

        setTitle(Resource.getString("REPOSITORY_VOLUME_TITLE"));

        getContentPane().setLayout(new BorderLayout());

        // Build the base volume property panel

        basePanel = buildBasePanel();

        // Build the Capacity Panel

        m_CapacitySettingsPanel =
            new CapacitySettingsPanel(
                m_Volume.getCapacity(),
                m_RepositoryUtilList[0].getRepositoryUsage(),
                m_Snapshot.getFullWarnThreshold(),
                m_Snapshot.getRepFullPolicy());

        // The general report tab is added first and the capacity settings tab second.
        getTabbedPane().addTab(
            Resource.getString("VOLUME_PROP_BASE_TITLE"),
            basePanel);

        getTabbedPane().addTab(
            Resource.getString("CAPACITY_CAPACITY"),
            m_CapacitySettingsPanel);

        // Build the buttonPanel.

        buttonPanel = buildButtonPanel();

        // Add all the parts in.

        getContentPane().add(getTabbedPane(), BorderLayout.CENTER);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        // Adds 20-pixel margins on the north, east and west sides; the south side holds the
        // buttons.
        getContentPane().add("North", Box.createVerticalStrut(20));
        getContentPane().add("East", Box.createHorizontalStrut(20));
        getContentPane().add("West", Box.createHorizontalStrut(20));
        adjustDialogSize();
    }

    /**
     * Actually modify the properties of the volumes.
     */

    final void modifyVolumes() throws ManagementOperationFailedException
    {
        RepositoryFullPolicy oldPolicy;

        oldPolicy = m_Snapshot.getRepFullPolicy();
        m_ModifiedAParameter = false;

        // Writes only when a value changed. For example, a threshold of 50 kept at 50 with the
        // same policy makes no call and leaves the flag false. Moving it from 50 to 60 sends 60,
        // with the extent start, extent size and rollback priority passed back unchanged.
        if (m_Snapshot.getFullWarnThreshold() !=
            m_CapacitySettingsPanel.getRepositoryPercentFull() ||
            oldPolicy.getValue() != m_CapacitySettingsPanel.getRepositoryFullPolicy().getValue())
        {
            m_Array.setSnapshotParams(
                m_Snapshot,
                m_CapacitySettingsPanel.getRepositoryPercentFull(),
                m_Snapshot.getExtentStart(),
                m_Snapshot.getExtentSize(),
                m_CapacitySettingsPanel.getRepositoryFullPolicy(),
                m_Snapshot.getRollbackPriority());

            m_ModifiedAParameter = true;
        }
    }

    /**
     * Closes the BusyWindow.
     */

    private void closeBusyWindow()
    {
        // Null until the first task starts, so there is nothing to close before then.
        if (m_BusyWindow != null)
        {
            m_BusyWindow.dispatchEvent(new WindowEvent(m_BusyWindow, WindowEvent.WINDOW_CLOSING));
        }
    }

    /**
     * Wraps the one snapshot in an array for the array-based query, and replaces the whole list
     * with the result.
     */
    final void retrieveRepositoryUtilization()
       throws ManagementOperationFailedException
    {
        SnapshotVolumeInfo[] snapshotArray = new SnapshotVolumeInfo[1];
        snapshotArray[0] = m_Snapshot;
        m_RepositoryUtilList = m_Array.getRepositoryUtilization(snapshotArray).getUtilization();
    }

    // Override methods from VolumeProperties.

    protected JPanel buildBasePanel()
    {
        JPanel panel;

        panel = new JPanel();

        HTMLDocumentWrapper hddWrapper = new HTMLDocumentWrapper();
        SnapshotRepositoryProfile profile =
            new SnapshotRepositoryProfile(m_Array, m_StorageArrayInfo);

        // The report is written into the wrapper, and the wrapper then provides the HTML pane that
        // is placed in the scroll pane.
        profile.addRepositoryPropertiesReportFor(hddWrapper, m_Volume);

        EditorPaneForHTMLWithButtons htmlPane = hddWrapper.getEditorPane();
        m_BaseProperties = new JScrollPane(htmlPane);

        //
        // Now do the progress bar panel where it will appear.
        //

        m_ProgressPanel = new JPanel();
        m_ProgressPanel.setLayout(new BorderLayout());

        // The progress bar runs from 0 to 100, and its panel starts hidden; updateProgressBar then
        // sets its current state.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressPanel.add("North", m_ProgressBar);

        Box box = new Box(BoxLayout.Y_AXIS);
        box.add(Box.createVerticalStrut(MARGIN_RIGHT_LEFT));
        m_ProgressPanel.add("Center", box);

        Component note =
            new TextAreaNoFocus(
                m_ProgressPanel.getBackground(),
                Resource.getString("VOLUME_PROP_PROGRESS_NOTE"));

        // The note is given this dialog's preferred size so that its text wraps to the dialog's
        // width.
        note.setSize(getPreferredSize());
        m_ProgressPanel.add("South", note);
        m_ProgressPanel.setVisible(false);
        updateProgressBar();
        panel.setLayout(new BorderLayout());
        panel.add(m_BaseProperties, BorderLayout.CENTER);
        panel.add(m_ProgressPanel, BorderLayout.SOUTH);
        return (JPanel) panel;
    }

    protected JPanel buildButtonPanel()
    {
        JPanel panel;

        panel = new JPanel();
        // Buttons are centered, with a 20-pixel horizontal gap and a MARGIN_RIGHT_LEFT vertical
        // gap.
        panel.setLayout(new FlowLayout( FlowLayout.CENTER, 20, (MARGIN_RIGHT_LEFT)));
        m_OKButton = new JButton(Resource.getString("OK"));
        m_OKButton.addActionListener(this);
        panel.add(m_OKButton);
        m_CancelButton = new JButton(Resource.getString("CANCEL"));
        m_CancelButton.addActionListener(this);
        panel.add(m_CancelButton);
        // No action listener is added here; done() wires the help button to the help broker.
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        panel.add(m_HelpButton);
        return panel;
    }

}
