package zaltevo.v1084api04.sam.volume;

import zaltevo.v1084api04.shared.MessageBoxWithScrollPane;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.TextAreaNoFocus;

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

/***********************************************************************
 * Volume operation Progress Dialog.
 ***********************************************************************/
public class VolumeOperationProgressDialog extends ParentModalDialog 
        implements ActionListener {
    
    /**
     * Space between progress bar and label.
     */
    private static final int PROGRESS_SPACING = 8;

    /**
     * Default width of this dialogue.
     */
    private static final int DEFAULT_WIDTH = 350;
    
    /**
     * Width of this dialogue for the mapping operation.
     */
    private static final int DEFAULT_SANSHARE_WIDTH = 450;
    
    /**
     * Minimum height of this dialogue when the AVT note is shown.
     */
    private static final int DEFAULT_HEIGHT_NOTE = 160;
    
    /**
     * Minimum height of this dialogue without the AVT note.
     */
    private static final int DEFAULT_HEIGHT_NO_NOTE = 120;
    
    /** Thread performing the operation. */
    private VolumeOperationThread m_Task;

    /** Are we showing a note about AVT? */
    private boolean m_ShowAVTNote;
    
    /** Number of completed volumes. */
    private int m_CompletedVolumes;
    
    /** The operation that is to be performed on all the volumes. */
    private int m_Operation;

    /** Total number of volumes to perform the operation on. */
    private int m_TotalVolumes;
    
    /** Volumes that had an error doing the operation */
    private Vector m_FailedVolumes;
    
    /** Button for the cancel dialog. */
    private JButton m_Button;
    
    /** Button for getting help. */
    private JButton m_HelpButton;

    /** Label indicating the current volume. */
    private JLabel m_CurrentVolumeLabel;
    
    /** Progress note indicating number of completed vs. total volumes. */
    private JLabel m_ProgressLabel;

    /** Progress note indicating number of failed vs. total volumes. */
    private JLabel m_FailedProgressLabel;
    
    /** Represents the operation progress. */
    private JProgressBar m_ProgressBar;

    /***********************************************************************
     * Text area for the note about AVT.
     */
    private TextAreaNoFocus m_AVTNote;
    
    /***********************************************************************
     * Panel to put in any results that may be present.  This is setup
     * in buildUserInterface() and set in operationComplete()
     */
    private JPanel m_ResultsPanel;
    
    /**
     * Construct a progress dialog.
     * @param parent - parent window for this dialog or <code>null</code> 
     *      if none.
     * @param totalVolumes - total number of volumes.
     * @param operation - operation performing on the Volume.
     * @param showAVTNote Set to <code>true</code> to show a note about
     *     the Automatic Volume Transfer feature.
     */
    public VolumeOperationProgressDialog(Window parent, int totalVolumes,
                                         int operation, boolean showAVTNote) {
        this(parent, totalVolumes, operation, showAVTNote, null);
    }

    /**
     * Construct a progress dialog.
     * @param parent - parent window for this dialog or <code>null</code> 
     *      if none.
     * @param totalVolumes - total number of volumes.
     * @param operation - operation performing on the Volume.
     * @param Broker - HelpBroker or null.
     * @param showAVTNote Set to <code>true</code> to show a note about
     *     the Automatic Volume Transfer feature.
     */
    public VolumeOperationProgressDialog(Window parent, int totalVolumes,
                                         int operation, boolean showAVTNote, HelpBroker Broker) {
        super(parent);
        
        Object[]    formatArgs = new Object[1];
        
        this.m_ShowAVTNote = showAVTNote;
        this.m_CompletedVolumes = 0;
        this.m_TotalVolumes = totalVolumes;
        this.m_Operation = operation;
        this.m_FailedVolumes = new Vector();
        formatArgs[0] = Resource.getString("PROGRESS");
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        
        switch (m_Operation)
        {
            case 13:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES"), formatArgs));
                break;
            case 0:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE"), formatArgs));
                break;
            case 1:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REDISTRIBUTE"), formatArgs));
                break;
            case 4:
            case 5:         
            case 6:         
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY"), formatArgs));
                break;
            case 7:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING"), formatArgs));
                break;
             case 8:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR"), formatArgs));
                break;
            case 9:
                setTitle(MessageFormat.format(
                                Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY"), formatArgs));
                break;
            case 10:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG"), formatArgs));
                break;
            case 11:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL"), formatArgs));
                break;
            case 12:
                setTitle(MessageFormat.format(
                                Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY"), formatArgs));
                break;
            default:
                setTitle(MessageFormat.format("", formatArgs));
                break;
        }
        
        buildUserInterface();

        // Set context-sensitive help to delete volume diag if required
        if (Broker != null)
        {
            Broker.enableHelpKey(getRootPane(), "vol_delete_progress", null);
            Broker.enableHelpOnButton(m_HelpButton, "vol_delete_progress", null);
            CSH.setHelpIDString(m_HelpButton, "vol_delete_progress");
        }

        // Add window cancel dialog window listener
        addWindowListener(new CancelDialogListener());
    }

    /**
     * Define the actions that are risen while the cancel button on the
     * progress dialog is activated.
     * @param AnActionEvent - action event.
     */
    public void actionPerformed(ActionEvent AnActionEvent) {
        dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING));

    }
    
    /**
     * Set the task to perform.
     * @param task - operation task.
     */
    public void setTask(VolumeOperationThread task) {
        this.m_Task = task;
    }
    
    /**
     * Get task.
     * @return the operation task.
     */
    public VolumeOperationThread getTask() {
        return this.m_Task;
    }

    /**
     * Count one more completed volume and update the progress display.
     */
    public void incrementCompletedVolumes() {
        Object[]    formatArgs = new Object[2];
        
        if (m_CompletedVolumes != m_TotalVolumes) {
            m_CompletedVolumes++;
            formatArgs[0] = new Integer(m_CompletedVolumes);
            formatArgs[1] = new Integer(m_TotalVolumes);
            m_ProgressLabel.setText(MessageFormat.format(
                    Resource.getString("VOLUME_PROGRESS_STATUS"), formatArgs));
            m_ProgressBar.setValue(m_CompletedVolumes*100/m_TotalVolumes);
        }
    }
    
    /**
     * The operation on a Volume has failed.  The Volume name
     * will be saved and shown at the end of the operation.
     * @param volumeName - the name of the Volume that
     *      failed.
     */
    public void volumeOperationFailed(String volumeName) {
        Object[] formatArgs = new Object[2];
        String message = "";
        
        m_FailedVolumes.addElement(volumeName);
        formatArgs[0] = new Integer(m_FailedVolumes.size());
        formatArgs[1] = new Integer(m_TotalVolumes);


        switch (m_Operation)
        {
            case 0:
            case 11:
                message = Resource.getString("VOLUME_PROGRESS_FAILED_DELETE");
                break;
            case 10:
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
        }
        
        m_FailedProgressLabel.setText(MessageFormat.format(message, formatArgs));
        if (!m_FailedProgressLabel.isVisible()) {
            m_FailedProgressLabel.setVisible(true);
        }
    }

    /**
     * If there were any failures in doing the operation on
     * all of the Volumes, then put up one message box for all
     * of the failures. Display results MessageBox if there are any results to display.
     */
    public void operationComplete() {
        StringBuffer message = new StringBuffer();
        Object[]    messageArg;
        String title = "";
        JPanel resultsPanel = null;
        
        m_Button.setText(Resource.getString("OK"));
        messageArg = new Object[1];
        messageArg[0] = new String(Resource.getString("ERROR"));
        
        if (m_FailedVolumes.size() != 0) {
            if ((m_Operation != 10) && (m_Operation != 0)) {
                // Make the message for a message box listing
                // the failed Volumes.
                if (m_Operation == 1) {
                    message.append(Resource.getString("VOLUME_REDISTRIBUTE_FAILED_MESSAGE"));
                } else {
                    message.append(Resource.getString("VOLUME_OPERATION_FAILED_MESSAGE"));
                }
                for (int i = 0; i < m_FailedVolumes.size(); i++) {
                    message.append(m_FailedVolumes.elementAt(i) + "\n");
                }
           }
            switch (m_Operation)
            {
                case 13:
                    title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                    break;
                case 0:
                    title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
                    resultsPanel = m_Task.getResultsPanel();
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
                    message.append(Resource.getString("VOLUME_MAPPING_OPERATION_FAILED_MESSAGE"));
                    break;
                case 8:
                    operationCompletedWithMessageBoxes(MessageFormat.format(Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR"),
                                messageArg), message.toString());
                    return;
                case 9:
                    title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                    break;
                case 10:
                    title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
                    resultsPanel = m_Task.getResultsPanel();
                    break;
                case 11:
                    title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
                    break;
                case 12:
                    title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
                    break;
            }
            if (resultsPanel != null){
                m_ResultsPanel.add(resultsPanel,BorderLayout.CENTER);
                setSize(getPreferredSize());
                validate();
           }
           else{
                new MessageBoxWithScrollPane(this,
                MessageFormat.format(title, messageArg),
                message.toString(), 18,
                4, 13).setVisible(true);
           }
            m_Task = null;
        } else {
            m_Task = null;
            
            // Make the progress dialog update to say done.
            m_ProgressLabel.setText(m_ProgressLabel.getText() +
                    Resource.getString("COMPLETED"));
            this.setVisible(true);
        }
    }
    
    /**
     * Common code for completing the operation, displays message
     * boxes for errors
     * @param title - title to use for the message boxes.
     * @param messageText - message to display in the message box.
     */
    public void operationCompletedWithMessageBoxes(String title,
                                                    String messageText) {
        MessageBoxWithScrollPane    messageBox;
        
        messageBox = new MessageBoxWithScrollPane
                    (m_Task.getParentWindowToLock(), title,
                    messageText, 18,
                    4, 13);
        m_Task = null;
        messageBox.setVisible(true);
    }
    
    /**
     * Cancel this dialog.
     */
    protected void cancel() {
        dispatchEvent(new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Construct dialog's user interface.
     */
    private void buildUserInterface() {
        // Declare space variables
        Box     vBox = new Box(BoxLayout.X_AXIS);
        Container   container = getContentPane();
        JPanel      buttonRow = new JPanel();
        Object[]    formatArgs = new Object[2];

        // Add space
        container.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // Note about AVT; if it is to be put up.
        if (m_ShowAVTNote) {
            Box avtNote = new Box(BoxLayout.X_AXIS);

            avtNote.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            m_AVTNote = new TextAreaNoFocus(
                container.getBackground(),
                Resource.getString("VOLUME_CHANGE_OWNER_NOTE"));
            avtNote.add(m_AVTNote);
            avtNote.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            container.add(avtNote);
            container.add(Box.createVerticalStrut(PROGRESS_SPACING));
        }
        
        // Represent the operation progress.
        vBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setStringPainted(false);
        vBox.add(m_ProgressBar);
        vBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        container.add(vBox);
        container.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // Display number of completed volumes.
        vBox = new Box(BoxLayout.X_AXIS);
        vBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        formatArgs[0] = new Integer(m_CompletedVolumes);
        formatArgs[1] = new Integer(m_TotalVolumes);
        m_ProgressLabel = new JLabel(MessageFormat.format(
                    Resource.getString("VOLUME_PROGRESS_STATUS"), formatArgs));
        vBox.add(m_ProgressLabel);
        vBox.add(Box.createHorizontalGlue());
        container.add(vBox);
        
        // Display number of failed volumes.
        vBox = new Box(BoxLayout.X_AXIS);
        vBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        formatArgs[0] = new Integer(m_FailedVolumes.size());
        m_FailedProgressLabel = new JLabel();
        m_FailedProgressLabel.setVisible(false);
        vBox.add(m_FailedProgressLabel);
        vBox.add(Box.createHorizontalGlue());
        container.add(vBox);
        container.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // Show cancel button.
        m_Button = new JButton(Resource.getString("CANCEL"));
        m_Button.addActionListener(this);
        ((FlowLayout)buttonRow.getLayout()).setAlignment(
                    FlowLayout.CENTER);
        buttonRow.add(m_Button);
        
        if (m_Operation == 0 || m_Operation == 10) {
            m_HelpButton = new JButton(Resource.getString("HELP"));
            m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            buttonRow.add(m_HelpButton); 
       }

        container.add(buttonRow);

        //Set up the result panel for adding on the end if needed.
        m_ResultsPanel = new JPanel(new BorderLayout());
        container.add(m_ResultsPanel);
        // Set the dialog size.
        container.add(Box.createVerticalStrut(PROGRESS_SPACING));
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;
        if (width < DEFAULT_WIDTH && m_Operation != 7) {
            width = DEFAULT_WIDTH;
        }
        else if (m_Operation == 7) {
            width = DEFAULT_SANSHARE_WIDTH;
        }
        if (m_ShowAVTNote && height < DEFAULT_HEIGHT_NOTE) {
            height = DEFAULT_HEIGHT_NOTE;
        }
        else if (height < DEFAULT_HEIGHT_NO_NOTE) {
            height = DEFAULT_HEIGHT_NO_NOTE;
        }
        setSize(new Dimension(width, height));
    }
    
    /**
     * Cancels the running operation when the progress dialog is closed.
     */
    class CancelDialogListener 
        extends WindowAdapter {
        
        /**
         * Cancel the operation that is in process.
         * @param AWindowEvent - window event.
         */
        public void windowClosing(WindowEvent AWindowEvent) {
              // Cancel operation.
              VolumeOperationProgressDialog progressDialog = (VolumeOperationProgressDialog) AWindowEvent.getSource();
              VolumeOperationThread task = progressDialog.getTask();

              if (task != null) {
                  task.cancelOperation();
                  progressDialog.setTask(null);
              }
        }
    }
}
