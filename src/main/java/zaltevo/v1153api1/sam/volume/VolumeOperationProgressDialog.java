/*
 * Shows progress for a batch operation over a number of volumes, where an integer operation code
 * picks the title, the failure text and what happens at the end. A worker of type
 * VolumeOperationThread is attached with setTask and then reports each finished volume through
 * incrementCompletedVolumes, each failure through volumeOperationFailed, and the end through
 * operationComplete. The m_Task field links the dialog to the worker. Closing the window while it
 * is set cancels the worker, and the completion paths clear it so a later close does not cancel
 * again. At the end, failures either open a scrolling message box or, for single and volume group
 * deletes, embed a results panel supplied by the worker.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.MessageBoxWithScrollPane;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.TextAreaNoFocus;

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
 * The dialog is its own listener for its single Cancel/OK button, so a click takes the same
 * window-closing path as the title bar close.
 */
public class VolumeOperationProgressDialog extends ParentModalDialog implements java.awt.event.ActionListener
{
    /**
     * Delegates with a null broker, so no help key or help button binding is set up.
     */
    public VolumeOperationProgressDialog(Window parentWindow, int totalVolumes, int operation, boolean showAVTNote)
    {
        this(parentWindow, totalVolumes, operation, showAVTNote, null);
    }
    
    public VolumeOperationProgressDialog(Window parentWindow, int totalVolumes, int operation, 
                                         boolean showAVTNote, HelpBroker helpBroker)
    {
        super(parentWindow);
        String title;
        // Holds the one argument given to MessageFormat for the title, so a title pattern can
        // place the progress resource string at its {0} placeholder.
        Object[] args = new Object[1];

        // These fields must be set before buildUserInterface runs, because it reads the note flag,
        // the counts and the operation code to lay out and size the window.
        m_ShowAVTNote = showAVTNote;
        m_CompletedVolumes = 0;
        m_TotalVolumes = totalVolumes;
        m_Operation = operation;

        m_FailedVolumes = new Vector();
        
        args[0] = Resource.getString("PROGRESS");
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
                
        // Codes 4, 5 and 6 share one title. An unknown code gives an empty pattern, which formats
        // to an empty title.
        switch (m_Operation)
        {
           case 1:
               title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REDISTRIBUTE");
               break;
           case 0:
               title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
               break;
           case 11:
               title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
               break;
           case 10:
               title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
               break;
           case 4:
           case 5:
           case 6:
               title = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
               break;
           case 9:
               title = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
               break;
           case 7:
               title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
               break;
           case 8:
               title = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR");
               break;        
           case 13:
               title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
               break;
           case 12:
               title = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
               break;
           default:
               title = "";
               break;
        }
        
        setTitle(MessageFormat.format(title, args));


        buildUserInterface();
        
        // Binds the broker to the help button, which buildUserInterface creates only for operation
        // codes 0 and 10.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), HELP_DELETE_VOLUME_PROGRESS, null);
            helpBroker.enableHelpOnButton(m_HelpButton, HELP_DELETE_VOLUME_PROGRESS, null);
            CSH.setHelpIDString(m_HelpButton, HELP_DELETE_VOLUME_PROGRESS);
        }
        
        // Both the button and the window's own close control reach this listener, which cancels a
        // worker that is still attached.
        addWindowListener(new CancelDialogListener());
    }

    public void actionPerformed(ActionEvent e)
    {
        // Posting WINDOW_CLOSING instead of cancelling directly lets CancelDialogListener decide
        // whether a worker still needs cancelling. After operationComplete the button reads OK and
        // m_Task is null, so the same click only closes.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Must be called before work is reported, because operationComplete and
     * operationCompletedWithMessageBoxes read m_Task for codes 0, 10 and 8.
     */
    public void setTask(VolumeOperationThread task)
    {
        m_Task = task;
    }
    
    public VolumeOperationThread getTask()
    {
        return m_Task;
    }

    public void incrementCompletedVolumes()
    {
        Object[] args = new Object[2];
        // The guard caps the count at the total, so extra calls do nothing and a total of zero
        // never reaches the division below. Example: with a total of 8, the third call sets the
        // bar to 3 * 100 / 8 = 37 by integer division, and the eighth call sets it to 100.
        if (m_CompletedVolumes != m_TotalVolumes)
        {
            m_CompletedVolumes++;
     
            args[0] = new Integer(m_CompletedVolumes);
            args[1] = new Integer(m_TotalVolumes);
            m_ProgressLabel.setText(MessageFormat.format(Resource.getString("VOLUME_PROGRESS_STATUS"), args));
            m_ProgressBar.setValue(m_CompletedVolumes * 100 / m_TotalVolumes);
        }
    }

    public void volumeOperationFailed(String volumeName)
    {
        Object[] args = new Object[2];
        String message;

        // Duplicate names are kept, so the failure count shown is the number of calls, not the
        // number of distinct volumes.
        m_FailedVolumes.addElement(volumeName);
        
        // The message pattern gets the failure count as {0} and the total as {1}.
        args[0] = new Integer(m_FailedVolumes.size());
        args[1] = new Integer(m_TotalVolumes);

        switch (m_Operation)
        {
           case 1:
               message = Resource.getString("VOLUME_PROGRESS_FAILED_REDISTRIBUTE");
               break;
           // Single, all and volume group deletes share one failure text.
           case 0:
           case 11:
           case 10:
               message = Resource.getString("VOLUME_PROGRESS_FAILED_DELETE");
               break;
           case 4:
           case 5:
           case 6:
               message = Resource.getString("VOLUME_PROGRESS_FAILED_PROPERTY");
               break;
           case 9:
               message = Resource.getString("MIRROR_PROGRESS_FAILED_PROPERTY");
               break;
           case 7:
               message = Resource.getString("VOLUME_OPERATION_FAILED_MAPPING");
               break;
           case 8:
               message = Resource.getString("VOLUME_OPERATION_FAILED_REMOVE_MIRROR");
               break;
           case 13:
               message = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
               break;
           case 12:
               message = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
               break;
           default:
               message = "";   
               break;
        }
        
        m_FailedProgressLabel.setText(MessageFormat.format(message, args));
        
        // The label starts hidden in buildUserInterface and is revealed on the first reported
        // failure.
        if (!m_FailedProgressLabel.isVisible())
            m_FailedProgressLabel.setVisible(true);
    }
    
    public void operationComplete()
    {
        String errorTitle;
        StringBuffer outputMessage = new StringBuffer();
        Object[] args = new Object[1];
        MessageBoxWithScrollPane messageBox;
        JPanel resultsPanel = null;
        
        // Once the worker is done the button has nothing left to cancel, so its text becomes OK.
        // Its action still posts WINDOW_CLOSING.
        m_Button.setText(Resource.getString("OK"));
        
        // args[0] fills the {0} placeholder of whichever error title pattern is chosen below.
        args[0] = new String(Resource.getString("ERROR"));
        
        if (m_FailedVolumes.size() != 0)
        {
            // Volume group and volume deletes don't list the failed volume names
            if ((m_Operation != 10) &&
                (m_Operation != 0))
            {
                // The failed names follow a heading text, one per line, in the order they were
                // reported.
                if (m_Operation == 1)
                    outputMessage.append(Resource.getString("VOLUME_REDISTRIBUTE_FAILED_MESSAGE"));
                else
                    outputMessage.append(Resource.getString("VOLUME_OPERATION_FAILED_MESSAGE"));
                
                for (int i = 0; i < m_FailedVolumes.size(); i++)
                    outputMessage.append((String)m_FailedVolumes.elementAt(i) + "\n");
            }
                    
            // Each case picks the error title. Codes 0 and 10 also take the worker's results
            // panel, code 7 appends a mapping message after the listed names, and code 8 leaves
            // through a separate message box path.
            switch (m_Operation)
            {
               case 1:
                   errorTitle = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REDISTRIBUTE");
                   break;
               case 11:
                   errorTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_ALL");
                   break;
               case 0:
                   errorTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE");
                   // getResultsPanel is called on the worker, so m_Task must still be set here; it
                   // is cleared only after the switch.
                   resultsPanel = m_Task.getResultsPanel();
                   break;
               case 10:
                   errorTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_DELETE_VG");
                   resultsPanel = m_Task.getResultsPanel();
                   break;                
               case 4:
               case 5:
               case 6:
                   errorTitle = Resource.getString("VOLUME_PROGRESS_DIALOG_TITLE_PROPERTY");
                   break;
               case 9:
                   errorTitle = Resource.getString("MIRROR_OPERATION_DIALOG_TITLE_PROPERTY");
                   break;
               case 7:
                   errorTitle = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_MAPPING");
                   outputMessage.append(Resource.getString("VOLUME_MAPPING_OPERATION_FAILED_MESSAGE"));
                   break;
               case 8:
                   errorTitle = Resource.getString("VOLUME_OPERATION_DIALOG_TITLE_REMOVE_MIRROR");
                   // Returns early, so m_Task is cleared inside operationCompletedWithMessageBoxes
                   // instead of below, and the box is owned by the worker's parent window.
                   operationCompletedWithMessageBoxes(MessageFormat.format(errorTitle, args), outputMessage.toString());
                   return;
               case 13:
                   errorTitle = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_REMOVE_COPY_ENTRIES");
                   break;
               case 12:
                   errorTitle = Resource.getString("VOLUME_COPY_OPERATION_DIALOG_TITLE_CHANGE_PRIORITY");
                   break;              
               default:
                   errorTitle = "";
                   break;
            }
            // A panel supplied by the worker is shown inside this dialog, and the window is
            // resized to its new preferred size. Otherwise the text built above goes to a separate
            // scrolling message box owned by this dialog.
            if (resultsPanel != null)
            {
                m_ResultsPanel.add(resultsPanel, BorderLayout.CENTER);
                setSize(getPreferredSize());
                validate();
            }
            else
            {
                messageBox = new MessageBoxWithScrollPane(this,
                                                          MessageFormat.format(errorTitle, args),
                                                          outputMessage.toString(),
                                                          18, 
                                                          4,
                                                          13);
                messageBox.setVisible(true);
            }
            // With the worker cleared, a later close of the dialog no longer calls
            // cancelOperation.
            m_Task = null;
        }
        else
        {
            // no volume failed
            m_Task = null;
            // Appends the completed text to whatever status the label last showed, such as the
            // final done-of-total count.
            m_ProgressLabel.setText(m_ProgressLabel.getText() + Resource.getString("COMPLETED"));
            setVisible(true);

        }
    }
    
    public void operationCompletedWithMessageBoxes(String title, String text)
    {
        MessageBoxWithScrollPane messageBox;
        
        // The parent window is read from the worker before m_Task is cleared on the next line, so
        // this method needs a worker to be attached.
        messageBox = new MessageBoxWithScrollPane(m_Task.getParentWindowToLock(),
                                                  title,
                                                  text,
                                                  18, 
                                                  4,
                                                  13);
        m_Task = null;
        messageBox.setVisible(true);
    }
        
    protected void cancel()
    {
        // Routed through WINDOW_CLOSING like the button, so cancelling the worker is handled in
        // one place.
        dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
    }
    
    /**
     * Stacks rows vertically in the content pane: an optional note, the progress bar, the count
     * label, the hidden failure label, the buttons and an empty results panel. Fixed spacing
     * struts separate the rows, and a minimum window size is set at the end.
     */
    private void buildUserInterface()
    {
        Box progressBox = new Box(BoxLayout.X_AXIS);
        Container progressPanel = getContentPane();
        JPanel buttonPanel = new JPanel();
        Object[] args = new Object[2];
        
        progressPanel.add(Box.createVerticalStrut(PROGRESS_SPACING));
                
        if (m_ShowAVTNote)
        {
            Box labelBox = new Box(BoxLayout.X_AXIS);
            labelBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            // The note row exists only when the dialog is created with the note flag, so m_AVTNote
            // stays null otherwise.
            m_AVTNote = new TextAreaNoFocus(progressPanel.getBackground(), Resource.getString("VOLUME_CHANGE_OWNER_NOTE"));
            labelBox.add(m_AVTNote);
            labelBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
            progressPanel.add(labelBox);
            progressPanel.add(Box.createVerticalStrut(PROGRESS_SPACING));
        }

        progressBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        
        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setValue(0);
        // The bar shows no percentage text, because the count label below carries the numbers.
        m_ProgressBar.setStringPainted(false);
        progressBox.add(m_ProgressBar);

        progressBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));

        progressPanel.add(progressBox);
        
        progressPanel.add(Box.createVerticalStrut(PROGRESS_SPACING));
        
        Box labelBox = new Box(BoxLayout.X_AXIS);
        labelBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));

        args[0] = new Integer(m_CompletedVolumes);
        args[1] = new Integer(m_TotalVolumes);
        // The status starts at zero done out of the total and is rewritten by
        // incrementCompletedVolumes.
        m_ProgressLabel = new JLabel(MessageFormat.format(Resource.getString("VOLUME_PROGRESS_STATUS"), args));

        labelBox.add(m_ProgressLabel);
        labelBox.add(Box.createHorizontalGlue());

        progressPanel.add(labelBox);
        
        labelBox = new Box(BoxLayout.X_AXIS);
        labelBox.add(Box.createHorizontalStrut(PROGRESS_SPACING));
        
        args[0] = new Integer(m_FailedVolumes.size());
        
        m_FailedProgressLabel = new JLabel();
        m_FailedProgressLabel.setVisible(false);
        labelBox.add(m_FailedProgressLabel);
        labelBox.add(Box.createHorizontalGlue());
        
        progressPanel.add(labelBox);

        progressPanel.add(Box.createVerticalStrut(PROGRESS_SPACING));
        
        m_Button = new JButton(Resource.getString("CANCEL"));
        m_Button.addActionListener(this);
        
        ((FlowLayout)buttonPanel.getLayout()).setAlignment(FlowLayout.CENTER);
        buttonPanel.add(m_Button);
        
        // Only single and volume group deletes get a help button, matching the help topic bound in
        // the constructor.
        if (m_Operation == 0 || m_Operation == 10) 
        {
            m_HelpButton = new JButton(Resource.getString("HELP"));
            m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
            buttonPanel.add(m_HelpButton);
        }
        progressPanel.add(buttonPanel);

        // Stays empty until operationComplete adds a worker-supplied results panel for codes 0 and
        // 10.
        m_ResultsPanel = new JPanel(new BorderLayout());
        progressPanel.add(m_ResultsPanel);
        
        progressPanel.add(Box.createVerticalStrut(PROGRESS_SPACING));
        
        // Width and height start from the layout's preferred size and are only raised, except for
        // code 7. Example: a preferred width of 300 becomes 350 for any other code, while code 7
        // always gets 450, even when the preferred width is larger.
        int width = getPreferredSize().width;
        int height = getPreferredSize().height;
        
        // Adjust min size
        if ((width < DEFAULT_WIDTH) && (m_Operation != 7)) 
        {
            width = DEFAULT_WIDTH;
        }
        else if (m_Operation == 7) 
        {
            width = DEFAULT_SANSHARE_WIDTH;
        }

        // With the note, a preferred height of 140 becomes 160, and 170 skips both branches and
        // stays 170. Without the note, a height of 100 becomes 120.
        if ((m_ShowAVTNote) && (height < DEFAULT_HEIGHT_NOTE)) 
        {
            height = DEFAULT_HEIGHT_NOTE;
        }
        else if (height < DEFAULT_HEIGHT_NO_NOTE) 
        {
            height = DEFAULT_HEIGHT_NO_NOTE;
        }

        setSize(new Dimension(width, height));
    }

    class CancelDialogListener extends WindowAdapter
    {
        public void windowClosing(WindowEvent e)
        {
            // The cast relies on the event coming from this dialog, as the events posted by
            // actionPerformed and cancel do.
            VolumeOperationProgressDialog dialog = (VolumeOperationProgressDialog)e.getSource();
            VolumeOperationThread task = dialog.getTask();
            
            // A null task means no worker was attached, or it already finished or was cancelled,
            // so the worker is never signalled twice.
            if (task != null)
            {
                task.cancelOperation();
                dialog.setTask(null);
            }
        }
    }

    private static final String    HELP_DELETE_VOLUME_PROGRESS = "GUID-CF266403-EA81-4D11-AF9F-20BAD35DE38E";
    private static final int       PROGRESS_SPACING = 8;
    private static final int       DEFAULT_WIDTH = 350;
    private static final int       DEFAULT_SANSHARE_WIDTH = 450;
    private static final int       DEFAULT_HEIGHT_NOTE = 160; 
    private static final int       DEFAULT_HEIGHT_NO_NOTE = 120;
        
    /**
     * Set by setTask, cleared on completion or cancel, and checked by the window-closing listener.
     */
    private VolumeOperationThread  m_Task;
    private boolean                m_ShowAVTNote;
    /**
     * Never exceeds m_TotalVolumes because of the guard in incrementCompletedVolumes.
     */
    private int                    m_CompletedVolumes;
    private int                    m_Operation;
    private int                    m_TotalVolumes;
    /**
     * Holds the names of failed volumes in report order; its size drives the failure count text.
     */
    private Vector                 m_FailedVolumes;
    private JButton                m_Button;
    private JButton                m_HelpButton;
    private JLabel                 m_ProgressLabel;
    private JLabel                 m_FailedProgressLabel;
    private JProgressBar           m_ProgressBar;
    private TextAreaNoFocus        m_AVTNote;
    private JPanel                 m_ResultsPanel;
}
