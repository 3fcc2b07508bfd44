package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.shared.MessageBoxWithScrollPane;
import zaltevo.v0912api01.shared.ParentModalDialog;
import zaltevo.v0912api01.shared.TextAreaNoFocus;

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
 * Displays progress information on long-running volume operations.
 *
 * The progress dialog can be set to display a note regarding AVT preferences,
 * used when redistributing volumes.
 */
public class VolumeOperationProgressDialog extends ParentModalDialog
      implements ActionListener {

    private VolumeOperationThread m_Task;
    private boolean m_ShowAVTNote;
    private int m_CompletedVolumes;
    private int m_TotalVolumes;
    private Vector m_FailedVolumes;

    private JButton  m_Button;
    private JButton  m_HelpButton;
    private JLabel   m_CurrentVolumeLabel;
    private JLabel   m_ProgressLabel;
    private JLabel   m_FailedProgressLabel;
    private JProgressBar m_ProgressBar;
    private TextAreaNoFocus m_AVTNote;
    private JPanel m_ResultsPanel;
    private int m_Operation;

    //--------------------------------------------------------------------------

    private static final int PROGRESS_SPACING = 8;
    private static final int DEFAULT_WIDTH = 350;
    private static final int DEFAULT_SANSHARE_WIDTH = 450;
    private static final int DEFAULT_HEIGHT_NOTE = 160;
    private static final int DEFAULT_HEIGHT_NO_NOTE = 120;


    /**
     * Creates the progress dialog.
     * @param parent the parent window for the dialog.
     * @param totalVolumes the total number of volumes this will dialog will
     *  update.
     * @param operation the operation the dialog is working on.
     * @param showAVTNote true if the dialog is to display the AVT note (only
     *  appropriate for redistribution).
     */
    public VolumeOperationProgressDialog(Window parent, int totalVolumes,
        int operation, boolean showAVTNote){
        this(parent, totalVolumes, operation, showAVTNote, null);
    }
    public VolumeOperationProgressDialog(Window parent, int totalVolumes,
        int operation, boolean showAVTNote, HelpBroker helpBroker){

        super(parent);

        m_ShowAVTNote = showAVTNote;
        m_CompletedVolumes = 0;
        m_TotalVolumes = totalVolumes;
        m_Operation = operation;
        m_FailedVolumes = new Vector();

        String dialogTitle = "";
        Object[] templateData = new Object[1];
        templateData[0] = Resource.getString("PROGRESS");

        // Display the operation that is being performed.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        switch (m_Operation) {
            case VolumeOperationThread.VOLUME_DELETE:
                dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
                break;
            
            case VolumeOperationThread.VOLUME_DELETE_ALL:
                dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
                break;
            
            case VolumeOperationThread.VOLUME_DELETE_VG:
                dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
                break;

            case VolumeOperationThread.VOLUME_REDISTRIBUTE:
                dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE");
                break;

            case VolumeOperationThread.VOLUME_PROPERTY_CHANGE:
            case VolumeOperationThread.SNAPSHOT_PROPERTY_CHANGE:
            case VolumeOperationThread.ACCESS_PROPERTY_CHANGE:
                dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
                break;

            case VolumeOperationThread.MIRROR_PROPERTY_CHANGE:
                dialogTitle = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                break;

            case VolumeOperationThread.VOLUME_MAPPING:
                dialogTitle = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
                break;
            
            case VolumeOperationThread.VOLUME_REMOVE_MIRROR:
                dialogTitle = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR");
                break;
                
            case VolumeOperationThread.SECONDARY_VOLUME_CHANGE_PRIORITY:
                dialogTitle = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
                break;
            
            case VolumeOperationThread.VOLUME_REMOVE_COPY_ENTRIES:
                dialogTitle = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                break;
                
            default:
                dialogTitle = "";
                break;
        }
        setTitle(MessageFormat.format(dialogTitle, templateData));

        buildUserInterface();
        if(helpBroker != null){
            helpBroker.enableHelpKey(this.getRootPane(), "vol_delete_progress", null);
            helpBroker.enableHelpOnButton(m_HelpButton, "vol_delete_progress", null);
            CSH.setHelpIDString(m_HelpButton, "vol_delete_progress");
        }
        addWindowListener(new CancelDialogListener(this));
    }

    //--------------------------------------------------------------------------

    /**
     * Listener for the Cancel button. Causes an event to occur that will cause
     * the dialog to be closed.
     *
     * @param event the event caused by the button press.
     */
    public void actionPerformed(ActionEvent event){
        dispatchEvent( new WindowEvent(  this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Associates a VolumeOperationThread with this dialog. Allows the dialog to
     * get updates from the thread and send cancellation requests to the thread.
     *
     * @param task the thread performing the operation this dialog is reporting.
     */
    public void setTask(VolumeOperationThread task){
        m_Task = task;
    }

    public VolumeOperationThread getTask() {
        return m_Task;
    }

    /**
     * Increments the number of volumes this dialog is reporting. Used by the
     * VolumeOperationProgressListener to provide updates as the operation
     * progresses.
     */
    public void incrementCompletedVolumes(){
        Object[] params = new Object[2];

        // Increment the number of completed volumes, update labels.
        if (m_CompletedVolumes != m_TotalVolumes){
            m_CompletedVolumes ++;

            params[0] = new Integer(m_CompletedVolumes);
            params[1] = new Integer(m_TotalVolumes);
            m_ProgressLabel.setText(MessageFormat.format(
               Resource.getString("VOLUME_PROGRESS_STATUS"), params));
            m_ProgressBar.setValue((m_CompletedVolumes * 100)/m_TotalVolumes);
        }
    }

    //--------------------------------------------------------------------------

    /**
     * Handles a failed operation. Creates a list of failed volumes and reports
     * the number of failures to the user. Since a failure does not cause an
     * operation to abort, attempts will still be made to complete the operation
     * on the remaining volumes.
     *
     * @param volumeName the name of the volume which caused the failure.
     */
    public void volumeOperationFailed(String volumeName){
        String failedLabelText = "";
        Object[] params = new Object[2];

        // Add the failing volume to the failure list.
        m_FailedVolumes.addElement(volumeName);
        params[0] = new Integer(m_FailedVolumes.size());
        params[1] = new Integer(m_TotalVolumes);

        switch (m_Operation) {
            case VolumeOperationThread.VOLUME_DELETE:
            case VolumeOperationThread.VOLUME_DELETE_VG:
            case VolumeOperationThread.VOLUME_DELETE_ALL:
                failedLabelText = Resource.getString("VOLUME_PROGRESS_FAILED_DELETE");
                break;
            case VolumeOperationThread.VOLUME_REDISTRIBUTE:
                failedLabelText = Resource.getString("VOLUME_PROGRESS_FAILED_REDISTRIBUTE");
                break;
            case VolumeOperationThread.VOLUME_PROPERTY_CHANGE:
            case VolumeOperationThread.ACCESS_PROPERTY_CHANGE:
            case VolumeOperationThread.SNAPSHOT_PROPERTY_CHANGE:
                failedLabelText = Resource.getString("VOLUME_PROGRESS_FAILED_PROPERTY");
                break;
            case VolumeOperationThread.VOLUME_MAPPING:
                failedLabelText = Resource.getString("VOLUME_OPERATION_FAILED_MAPPING");
                break;
            case VolumeOperationThread.VOLUME_REMOVE_MIRROR:
                failedLabelText = Resource.getString("VOLUME_OPERATION_FAILED_REMOVE_MIRROR");
                break;
            case VolumeOperationThread.MIRROR_PROPERTY_CHANGE:
                failedLabelText = Resource.getString("MIRROR_PROGRESS_FAILED_PROPERTY");
                break;
            case VolumeOperationThread.SECONDARY_VOLUME_CHANGE_PRIORITY:
            case VolumeOperationThread.VOLUME_REMOVE_COPY_ENTRIES:
                failedLabelText = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                break;
            default: failedLabelText = ""; break;
        }

        m_FailedProgressLabel.setText(MessageFormat.format(failedLabelText, params));
        if (!m_FailedProgressLabel.isVisible())
            m_FailedProgressLabel.setVisible(true);
    }

    /**
     * Notifies the dialog that the operation has completed. Reports any
     * failures to the user.
     */
    public void operationComplete(){
        StringBuffer errors = new StringBuffer();
        String dialogTitle = "";
        Object[] params = new Object[1];
        JPanel resultsTable = null;
        
        m_Button.setText(Resource.getString("OK"));
        params[0] = new String(Resource.getString("ERROR"));
        
        if (m_FailedVolumes.size() != 0){
            if (m_Operation != VolumeOperationThread.VOLUME_DELETE_VG && m_Operation != VolumeOperationThread.VOLUME_DELETE){
                errors.append(Resource.getString("VOLUME_OPERATION_FAILED_MESSAGE"));
                // Append each of the failures the the message for display.
                for (int i=0; i<m_FailedVolumes.size(); i++)
                    errors.append(m_FailedVolumes.elementAt(i) + "\n");
            }
            
            // Display the operation that is being performed.
            switch (m_Operation) {
                case VolumeOperationThread.VOLUME_DELETE:
                    dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
                    resultsTable = m_Task.getResultsPanel();
                    break;
                    
                case VolumeOperationThread.VOLUME_DELETE_ALL:
                    dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
                    break;
                    
                case VolumeOperationThread.VOLUME_DELETE_VG:
                    dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
                    resultsTable = m_Task.getResultsPanel();
                    break;
                    
                case VolumeOperationThread.VOLUME_REDISTRIBUTE:
                    dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_REDISTRIBUTE");
                    break;
                    
                case VolumeOperationThread.VOLUME_PROPERTY_CHANGE:
                case VolumeOperationThread.SNAPSHOT_PROPERTY_CHANGE:
                case VolumeOperationThread.ACCESS_PROPERTY_CHANGE:
                    dialogTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
                    break;
                    
                case VolumeOperationThread.MIRROR_PROPERTY_CHANGE:
                    dialogTitle = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                    break;
                    
                case VolumeOperationThread.VOLUME_MAPPING:
                    dialogTitle = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
                    errors.append(Resource.getString("VOLUME_MAPPING_OPERATION_FAILED_MESSAGE"));                
                    break;
                    
                case VolumeOperationThread.VOLUME_REMOVE_MIRROR:
                    dialogTitle = MessageFormat.format(Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR"), params);
                    operationCompletedWithMessageBoxes(dialogTitle, errors.toString());
                    return;
                    
                case VolumeOperationThread.SECONDARY_VOLUME_CHANGE_PRIORITY:
                    dialogTitle = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
                    break;
                    
                case VolumeOperationThread.VOLUME_REMOVE_COPY_ENTRIES:
                    dialogTitle = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                    break;
                    
                default:
                    dialogTitle = "";
                    break;
            }
            
            if(resultsTable != null){
                m_ResultsPanel.add(resultsTable, BorderLayout.CENTER);
                m_ResultsPanel.setNextFocusableComponent(m_Button);
                this.setSize(getPreferredSize());
                this.validate();
            }
            else{
                MessageBoxWithScrollPane messageBox = new MessageBoxWithScrollPane(
                                                            this,
                                                            MessageFormat.format(dialogTitle, params),
                                                            errors.toString(),
                                                            18,
                                                            4,
                                                            13);
                
                messageBox.setVisible(true);
            }
            
            m_Task = null;
        }
        else
        {
            m_Task = null;
            m_ProgressLabel.setText(m_ProgressLabel.getText() +
                Resource.getString("COMPLETED"));
            this.setVisible(true);
        }
    }

    /**
     * Launches a separate MessageBoxWithScrollPane to display the failures.
     * @param title the title of the message box.
     * @param message the list of failed conditions.
     */
    public void operationCompletedWithMessageBoxes(String title, String message){
        MessageBoxWithScrollPane dialog;

        dialog = new MessageBoxWithScrollPane(
            m_Task.getParentWindowToLock(),
            title,
            message,
            18,
            4,
            13);

        m_Task = null;
        dialog.setVisible(true);
    }

    /**
     * Disposes of the dialog on receipt of a cancel event.
     */
    protected void cancel(){
        dispatchEvent( new WindowEvent( this, WindowEvent.WINDOW_CLOSING));
    }

    /**
     * Creates the layout for this dialog.
     */
    private void buildUserInterface(){

        // Containers for the progress bar (the box) and the cancel button (panel).
        Box b = new Box(BoxLayout.X_AXIS);
        Container contentPane = getContentPane();
        JPanel ButtonPanel  = new JPanel();

        // Object reference for the MessageFormat.
        Object[] params = new Object[2];

        // Display a small padding at the top of the dialog.
        contentPane.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // Display a note about AVT settings, used for redistribution operations
        // only.
        if (m_ShowAVTNote){
            // Retrieve the default note text, setup a read-only text area.
            b = new Box(BoxLayout.X_AXIS);
            b.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            m_AVTNote =  new TextAreaNoFocus(
                contentPane.getBackground(),
                Resource.getString("VOLUME_CHANGE_OWNER_NOTE"));
            b.add(m_AVTNote);
            b.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            contentPane.add(b);
            contentPane.add(Box.createVerticalStrut(PROGRESS_SPACING));
        }

        // Display the progress bar.
        b = new Box(BoxLayout.X_AXIS);
        b.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        m_ProgressBar.setStringPainted(false);
        b.add(m_ProgressBar);
        b.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        contentPane.add(b);
        contentPane.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // Display the label which updates per volume (when the volume count changes).
        b = new Box(BoxLayout.X_AXIS);
        b.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        params[0] = new Integer(m_CompletedVolumes);
        params[1] = new Integer(m_TotalVolumes);
        m_ProgressLabel = new JLabel( MessageFormat.format(
            Resource.getString("VOLUME_PROGRESS_STATUS"), params));
        b.add(m_ProgressLabel);
        b.add(Box.createHorizontalGlue());
        contentPane.add(b);

        // Label which displays the number of failures to the user.
        b = new Box(BoxLayout.X_AXIS);
        b.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        params[0] = new Integer(m_FailedVolumes.size());
        m_FailedProgressLabel = new JLabel();
        m_FailedProgressLabel.setVisible(false);
        b.add(m_FailedProgressLabel);
        b.add(Box.createHorizontalGlue());
        contentPane.add(b);
        contentPane.add(Box.createVerticalStrut(PROGRESS_SPACING));

        // Button to cancel the operation.
        this.m_Button = new JButton(Resource.getString("CANCEL"));
        m_Button.addActionListener(this);
        ((FlowLayout)ButtonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
        ButtonPanel.add(m_Button);

        if(m_Operation == VolumeOperationThread.VOLUME_DELETE
                || m_Operation == VolumeOperationThread.VOLUME_DELETE_VG) {
            m_HelpButton = new JButton(Resource.getString("HELP"));
            m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            ButtonPanel.add(m_HelpButton);
        }
        contentPane.add(ButtonPanel);

        m_ResultsPanel = new JPanel(new BorderLayout());
        contentPane.add(m_ResultsPanel);
        contentPane.add(Box.createVerticalStrut(PROGRESS_SPACING));

        int dialogWidth = this.getPreferredSize().width;
        int dialogHeight = this.getPreferredSize().height;
        if (dialogWidth < DEFAULT_WIDTH && m_Operation != VolumeOperationThread.VOLUME_MAPPING)
            dialogWidth = DEFAULT_WIDTH;
        else if (m_Operation == VolumeOperationThread.VOLUME_MAPPING)
            dialogWidth = DEFAULT_SANSHARE_WIDTH;
        if (m_ShowAVTNote && dialogHeight < DEFAULT_HEIGHT_NOTE){
            dialogHeight = DEFAULT_HEIGHT_NOTE;
        }
        else if (dialogHeight < DEFAULT_HEIGHT_NO_NOTE){
            dialogHeight = DEFAULT_HEIGHT_NO_NOTE;
        }
        this.setSize(new Dimension(dialogWidth, dialogHeight));
    }

   //-------------------------------------
   // Inner classes
   //-------------------------------------

   static class CancelDialogListener extends WindowAdapter
   {
      private final VolumeOperationProgressDialog dialog;

      CancelDialogListener( VolumeOperationProgressDialog dialog )
      {
         this.dialog = dialog;
      }

      public void windowClosing( WindowEvent event )
      {
            VolumeOperationProgressDialog dialog = (VolumeOperationProgressDialog) event.getSource();
            VolumeOperationThread task = dialog.getTask();
            if(task != null)
            {
                task.cancelOperation();
                // allow re-use:
                dialog.setTask( null );
            }
      }
   }


}
