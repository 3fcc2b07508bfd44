package zaltevo.v1110api36.sam.volume;

import zaltevo.v1110api36.shared.MessageBoxWithScrollPane;
import zaltevo.v1110api36.shared.ParentModalDialog;
import zaltevo.v1110api36.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.Vector;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/**
 * A progress dialog that is shown while an operation is performed on a set of volumes.
 */
public class VolumeOperationProgressDialog extends ParentModalDialog
    implements ActionListener
{
    // The spacing between components.
    private static final int PROGRESS_SPACING = 8;

    // The default width and heights of this dialog.
    private static final int DEFAULT_WIDTH = 350;
    private static final int DEFAULT_SANSHARE_WIDTH = 450;
    private static final int DEFAULT_HEIGHT_NOTE = 160;
    private static final int DEFAULT_HEIGHT_NO_NOTE = 120;

    // The thread responsible for performing the volume operation.
    private VolumeOperationThread m_Task;

    // Whether the AVT note should be displayed on this progress dialog.
    private boolean m_ShowAVTNote;

    // The number of volumes that have completed the operation.
    private int m_CompletedVolumes;

    // The type of operation this dialog is monitoring.
    private int m_Operation;

    // The total number of volumes to be operated upon.
    private int m_TotalVolumes;

    // The list of volumes that failed to complete the operation.
    private Vector m_FailedVolumes;

    // The Cancel/OK button that either cancels the volume operation or closes the dialog.
    private JButton m_Button;

    // The help button.
    private JButton m_HelpButton;

    // The label that displays information about the volume currently being operated on.
    private JLabel m_CurrentVolumeLabel;

    // The label that displays the progress of the operation.
    private JLabel m_ProgressLabel;

    // The label that displays the failed volume progress.
    private JLabel m_FailedProgressLabel;

    // The progress bar that is "filled in" as volumes are successfully operated on.
    private JProgressBar m_ProgressBar;

    // The text area containing the AVT note.
    private TextAreaNoFocus m_AVTNote;

    // The panel containing error results if the operation fails.
    private JPanel m_ResultsPanel;


    /**
     * Creates a VolumeOperationProgressDialog.
     *
     * @param   parent      The parent window.
     * @param   numVolumes  The number of volumes that are going to be operated upon.
     * @param   operation   The type of operation the progress bar is monitoring.
     * @param   showAVTNote Determines whether or not the AVT note should be displayed on this dialog.
     */
    public VolumeOperationProgressDialog(Window parent, int numVolumes, int operation, boolean showAVTNote)
    {
        this(parent, numVolumes, operation, showAVTNote, null);
    }


    /**
     * Creates a VolumeOperationProgressDialog.
     *
     * @param   parent      The parent window.
     * @param   numVolumes  The number of volumes that are going to be operated upon.
     * @param   operation   The type of operation the progress bar is monitoring.
     * @param   showAVTNote Determines whether or not the AVT note should be displayed on this dialog.
     * @param   helpBroker  The <code>HelpBroker</code> instance.
     */
    public VolumeOperationProgressDialog(Window parent, int numVolumes, int operation, boolean showAVTNote, HelpBroker helpBroker)
    {
        super(parent);

        String title;
        Object[] args = new Object[1];

        m_ShowAVTNote = showAVTNote;
        m_CompletedVolumes = 0;
        m_TotalVolumes = numVolumes;
        m_Operation = operation;
        m_FailedVolumes = new Vector();
        args[0] = Resource.getString("PROGRESS");

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        switch (m_Operation)
        {
            case 0:
                title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
                break;
            case 10:
                title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
                break;
            case 11:
                title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
                break;
            case 1:
                title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REDISTRIBUTE");
                break;
            case 4:
            case 5:
            case 6:
                title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
                break;
            case 7:
                title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
                break;
            case 8:
                title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR");
                break;
            case 9:
                title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                break;
            case 12:
                title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
                break;
            case 13:
                title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                break;
            default:
                title = "";
        }

        setTitle(MessageFormat.format(title, args));
        buildUserInterface();

        if (helpBroker != null)
        {
            // Enable context sensitive help
            helpBroker.enableHelpKey(getRootPane(), "vol_delete_progress", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "vol_delete_progress", null);

            // Associate the help ID with the help button.
            CSH.setHelpIDString(m_HelpButton, "vol_delete_progress");
        }

        addWindowListener(new CancelDialogListener());
    }


/**********************************
     Public methods start
  **********************************/

    /**
     * Called when someone clicks the Cancel/OK button on the progress bar.
     *
     * @param   event   An event describing the object that fired the event.
     */
    @Override
    public void actionPerformed(ActionEvent event)
    {
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }


    /**
     * Set the thread that is performing the operation.
     *
     * @param thread The thread performing the operation.
     */
    public void setTask(VolumeOperationThread thread)
    {
        m_Task = thread;
    }


    /**
     * Returns the thread that is performing the operation.
     *
     * @return The thread performing the operation.
     */
    public VolumeOperationThread getTask()
    {
        return m_Task;
    }


    /**
     * Increments the number of completed volumes if and only if the progress bar isn't full.
     * After its incremented, the progress label is updated as well.
     */
    public void incrementCompletedVolumes()
    {
        Object[] args = new Object[2];

        if (m_CompletedVolumes != m_TotalVolumes)
        {
            m_CompletedVolumes += 1;
            args[0] = new Integer(m_CompletedVolumes);
            args[1] = new Integer(m_TotalVolumes);

            m_ProgressLabel.setText(MessageFormat.format(Resource.getString("VOLUME_PROGRESS_STATUS"), args));
            m_ProgressBar.setValue(((m_CompletedVolumes * 100) / m_TotalVolumes));
        }
    }


    /**
     * Adds the volume that failed its operation to the failed volumes vector, displays it failure label, and lets the user know that there was an error.
     *
     * @param   volumeName  The name of the volume that failed its operation.
     */
    public void volumeOperationFailed(String volumeName)
    {
        String message;
        Object[] args = new Object[2];

        m_FailedVolumes.addElement(volumeName);
        args[0] = new Integer(m_FailedVolumes.size());
        args[1] = new Integer(m_TotalVolumes);

        switch (m_Operation)
        {
            case 0:
            case 10:
            case 11:
                message = Resource.getString("VOLUME_PROGRESS_FAILED_DELETE");
                break;
            case 1:
                message = Resource.getString("VOLUME_PROGRESS_FAILED_REDISTRIBUTE");
                break;
            case 4:
            case 5:
            case 6:
                message = Resource.getString("VOLUME_PROGRESS_FAILED_PROPERTY");
                break;
            case 7:
                message = Resource.getString("VOLUME_OPERATION_FAILED_MAPPING");
                break;
            case 8:
                message = Resource.getString("VOLUME_OPERATION_FAILED_REMOVE_MIRROR");
                break;
            case 9:
                message = Resource.getString("MIRROR_PROGRESS_FAILED_PROPERTY");
                break;
            case 12:
            case 13:
                message = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                break;
            default:
                message = "";
        }

        m_FailedProgressLabel.setText(MessageFormat.format(message, args));
        if (!m_FailedProgressLabel.isVisible())
        {
            m_FailedProgressLabel.setVisible(true);
        }
    }


    /**
     * Handles the case when the volume operation completes without aborting.
     * If only a subset of the volumes has completed their operation, a dialog is displayed showing the reason for the failure.
     */
    public void operationComplete()
    {
        StringBuffer outputMessage = new StringBuffer();
        Object[] args = new Object[1];
        JPanel resultsPanel = null;

        // Since we're here, change the button label to be ok so that it has the proper action when closing the dialog.
        m_Button.setText(Resource.getString("OK"));
        args[0] = new String(Resource.getString("ERROR"));

        if (m_FailedVolumes.size() == 0)
        {
            // Release the finished task.
            m_Task = null;
            m_ProgressLabel.setText(m_ProgressLabel.getText() + Resource.getString("COMPLETED"));
            setVisible(true);
        }
        else if ((m_Operation == 10) || (m_Operation == 0))
        {
            String title = null;

            // Get the results dialog.
            resultsPanel = m_Task.getResultsPanel();
            if (m_Operation == 0)
            {
                title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
            }
            if (m_Operation == 10)
            {
                title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
            }

            if (resultsPanel != null)
            {
                m_ResultsPanel.add(resultsPanel, BorderLayout.CENTER);
                setSize(getPreferredSize());
                validate();
            }
            else
            {
                MessageBoxWithScrollPane mb = new MessageBoxWithScrollPane(this, MessageFormat.format(title, args), outputMessage.toString(), 18, 4, 13);
                mb.setVisible(true);
            }
            m_Task = null;
        }
        else
        {
            if (m_Operation == 1)
            {
                outputMessage.append(Resource.getString("VOLUME_REDISTRIBUTE_FAILED_MESSAGE"));
            }
            else
            {
                outputMessage.append(Resource.getString("VOLUME_OPERATION_FAILED_MESSAGE"));
            }
            for (int i = 0; i < m_FailedVolumes.size(); i++)
            {
                 outputMessage.append(m_FailedVolumes.elementAt(i) + "\n");
            }

            String title = "";
            switch (m_Operation)
            {
                case 1:
                    title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REDISTRIBUTE");
                    break;
                case 4:
                case 5:
                case 6:
                    title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
                    break;
                case 7:
                    title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
                    outputMessage.append(Resource.getString("VOLUME_MAPPING_OPERATION_FAILED_MESSAGE"));
                    break;
                case 8:
                    title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR");
                    operationCompletedWithMessageBoxes(MessageFormat.format(title, args), outputMessage.toString());
                    return;
                case 9:
                    title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                    break;
                case 11:
                    title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
                    break;
                case 12:
                    title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
                    break;
                case 13:
                    title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                    break;
            }

            if (resultsPanel != null)
            {
                m_ResultsPanel.add(resultsPanel, BorderLayout.CENTER);
                setSize(getPreferredSize());
                validate();
            }
            else
            {
                MessageBoxWithScrollPane mb = new MessageBoxWithScrollPane(this, MessageFormat.format(title, args), outputMessage.toString(), 18, 4, 13);
                mb.setVisible(true);
            }
            m_Task = null;
        }
    }


    /**
     * Displays an error message box owned by the window that the task locks, rather than by this dialog.
     *
     * @param   dialogTitle             The title for this message box.
     * @param   outputMessage           The text displayed in this message box.
     */
    public void operationCompletedWithMessageBoxes(String dialogTitle, String outputMessage)
    {
        MessageBoxWithScrollPane mb = new MessageBoxWithScrollPane(m_Task.getParentWindowToLock(), dialogTitle, outputMessage, 18, 4, 13);
        m_Task = null;
        mb.setVisible(true);
    }


    /**
     * This helper method is used to abort the operation when the user hits the cancel key.
     */
    protected void cancel()
    {
        // Close the dialog the same way the cancel button does.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }


/**********************************
     Public methods end
  **********************************/

/**********************************
     Private methods/constructors start
  **********************************/

    /**
     * Builds the progress bar user interface.
     */
    private void buildUserInterface()
    {

        // Top row of the panel containing both the progress bar bound between two horizontal struts is defined as boxView
        Box boxView = new Box(BoxLayout.X_AXIS);

        Container panel = getContentPane();
        JPanel bottomPanel = new JPanel();
        Object[] args = new Object[2];

        // The vertical strut keeps some separation between each component.
        panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

        if (m_ShowAVTNote)
        {
            Box boxNote = new Box(BoxLayout.X_AXIS);
            boxNote.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            m_AVTNote = new TextAreaNoFocus(panel.getBackground(), Resource.getString("VOLUME_CHANGE_OWNER_NOTE"));
            boxNote.add(m_AVTNote);
            boxNote.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            panel.add(boxNote);

            // The vertical strut keeps some separation between each component.
            panel.add(Box.createVerticalStrut(PROGRESS_SPACING));
        }

        // A horizontal strut is added here to force the progress bar to be a certain size.
        boxView.add(Box.createHorizontalStrut(PROGRESS_SPACING));

        // The progress bar tracks the size of the percent of the operation completed.
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setStringPainted(false);
        boxView.add(m_ProgressBar);
        boxView.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        // Add the entire panel in with the progress bar and the horizontal struts.
        panel.add(boxView);

        // A vertical strut added to gaurantee spacing between the progress bar and the text hint label that follows below it.
        panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

        Box boxHint = new Box(BoxLayout.X_AXIS);

        // A horizontal strut is added here to force the text hint label to be a certain size.
        boxHint.add(Box.createHorizontalStrut(PROGRESS_SPACING));

        args[0] = new Integer(m_CompletedVolumes);
        args[1] = new Integer(m_TotalVolumes);
        m_ProgressLabel = new JLabel(MessageFormat.format(Resource.getString("VOLUME_PROGRESS_STATUS"), args));
        boxHint.add(m_ProgressLabel);
        boxHint.add(Box.createHorizontalGlue());

        // Add the box that contains the text hint label.
        panel.add(boxHint);

        Box boxButton = new Box(BoxLayout.X_AXIS);

        // A horizontal strut is added here to force the failed label to be a certain size.
        boxButton.add(Box.createHorizontalStrut(PROGRESS_SPACING));

        args[0] = new Integer(m_FailedVolumes.size());
        m_FailedProgressLabel = new JLabel();
        m_FailedProgressLabel.setVisible(false);
        boxButton.add(m_FailedProgressLabel);
        boxButton.add(Box.createHorizontalGlue());

        // Add the box that contains the failed label.
        panel.add(boxButton);

        // A vertical strut added to gaurantee spacing between the text hint label and the Cancel button that follows below it.
        panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // The Cancel button will be used to abort the operation and close this dialog.
        m_Button = new JButton(Resource.getString("CANCEL"));
        m_Button.addActionListener(this);

        ( (FlowLayout)bottomPanel.getLayout() ).setAlignment(FlowLayout.CENTER);

        bottomPanel.add(m_Button);
        if(m_Operation == 0 || m_Operation == 10)
        {
            m_HelpButton = new JButton(Resource.getString("HELP"));
            m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            bottomPanel.add(m_HelpButton);
        }

        panel.add(bottomPanel);

        // Results panel will be placed between the bottom panel and the vertical struts for proper alignment.
        m_ResultsPanel = new JPanel(new BorderLayout());
        panel.add(m_ResultsPanel);

        // The vertical strut keeps some separation below the last component.
        panel.add(Box.createVerticalStrut(PROGRESS_SPACING));

        int dialogWidth;
        int dialogHeight;

        dialogWidth = this.getPreferredSize().width;
        dialogHeight = this.getPreferredSize().height;

        if (dialogWidth < DEFAULT_WIDTH && m_Operation != 7)
        {
            dialogWidth = DEFAULT_WIDTH;
        }
        else if (m_Operation == 7)
        {
            dialogWidth = DEFAULT_SANSHARE_WIDTH;
        }
        if (m_ShowAVTNote && dialogHeight < DEFAULT_HEIGHT_NOTE)
        {
            dialogHeight = DEFAULT_HEIGHT_NOTE;
        }
        else if (dialogHeight < DEFAULT_HEIGHT_NO_NOTE)
        {
            dialogHeight = DEFAULT_HEIGHT_NO_NOTE;
        }
        this.setSize(new Dimension(dialogWidth, dialogHeight));
    }


/**********************************
     Private methods/constructors end
  **********************************/

/**********************************
     Inner classes start
  **********************************/

    /**
     * Defines a cancel dialog handler used by this ProgressDialog
     */
    class CancelDialogListener extends WindowAdapter
    {
        /**
         * Invoked when the user attemps to close the dialog
         * @param e Window close event
         */
        @Override
        public void windowClosing(WindowEvent e)
        {
            VolumeOperationProgressDialog volOperationProgressDialog = (VolumeOperationProgressDialog)e.getSource();
            VolumeOperationThread task = volOperationProgressDialog.getTask();

            if (task != null)
            {
                task.cancelOperation();
                volOperationProgressDialog.setTask(null);
            }
        }
    }

/**********************************
     Inner classes end
  **********************************/
}
