package zaltevo.v0912api02.shared;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
* This class is a progress dialog that uses a MultipleTaskSequencer (or other GuiTaskSequencer) to perform its tasks.
* The progress is displayed using sequencer progress panels added with the addProgressPanel method.
* If the actual implementing class must override the progress update routines, it should also override
* the progressTitle and finishedTitle methods.
* @see SequencerUpdateListener
*/
abstract public class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
    /** The space between the progress Panes */
    private static final int PROGRESS_SPACING = 8;

    /** The task iterator used to perform the tasks on a thread */
    GuiTaskSequencer m_Sequencer;

    /** A handle to the cancel action added so its name can be changed to "OK" on completion */
    SequencerCancelAction m_CancelAction;

/**
* @param window The frame that owns this dialog and should be disabled, or null if no parent dialog
* @param sequencer The GuiTaskSequencer used to perform the tasks for this progress dialog
*/
public SequencerProgressDialog(Window window, GuiTaskSequencer sequencer)
{
    super(window);
    
    m_Sequencer = sequencer;
    m_CancelAction = new SequencerCancelAction(this);
    
    // put in a vertical box layout
    getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
    
    // register this dialog to receive events from the sequencer
    sequencer.addUpdateListener(this);
}

/**
* Adds a note of static text to the progress dialog
* @param newNote A line or more of static text that is as the note on top of the progress dialog.
*/
public void addStaticProgressNote(String newNote)
{
    JTextArea title = new JTextArea(newNote);
    title.setFont((Font)(UIManager.get("Label.font")));
    title.setBackground(getContentPane().getBackground());
    title.setLineWrap(true);
    title.setWrapStyleWord(true);
    title.setEditable(false);
    title.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING,
                                                    PROGRESS_SPACING, PROGRESS_SPACING));
    getContentPane().add(title);
}

/**
* Add a sequencer progress panel to this dialog to view the progress of this command sequencer.
* The component is added at the current vertical position in the box layout.  If the progress
* component implements the SequencerUpdateListener, it is registered for updates from the
* sequencer.
* @param progressComponent Sequencer progress panel to display progress.
*/
public void addProgressPanel(Component progressComponent)
{
    getContentPane().add(progressComponent);
    
    // if the component should be registered for updates, do so
    if (progressComponent instanceof SequencerUpdateListener)
        m_Sequencer.addUpdateListener((SequencerUpdateListener)progressComponent);
}

/**
* Layout the elements on this progress dialog, must be called on Event Dispatch Thread (EDT)
*/
public void performLayout()
{
    // make sure dialog is sized large enough for newly added components
    Dimension size = getSize();
    Dimension pref = getPreferredSize();
    if (size.getWidth() < pref.getWidth() || size.getHeight() < pref.getHeight())
        setSize(getPreferredSize());
    
    // lay out this dialog
    validate();
}

/** 
* Called when the sequencer is started
*/
public void setup()
{
    // Show no progress yet in the title
    setTitle(getProgressTitle(0, 0));
}

/**
* Called after each command is executed, called from sequencer thread
* @see SequencerUpdateListener#update
*/
public void update(final int finishCount, final int failCount)
{
    // call the update on EDT - can't use SynchRunnable - waits for user & may be running on EDT
    SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
            }
        });
}

/**
* Called if update called after last command to notify of user canceled or exception thrown as per
* SequencerUpdateListener interface.
* @param finishCount The number of commands that have completed successfully
* @param failCount The number of commands that have failed by throwing an exception
* @param userCanceled True if this was called by user hitting cancel on iterator bean
*/
public void finalUpdate(int finishCount, int failCount, boolean userCanceled)
{
    // call the update on EDT - can't use SynchRunnable - waits for user & may be running on EDT
    SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, userCanceled, true)
        {
            public void run()
            {
                // If the user canceled, close the dialog
                if (getIsCanceled())
                {
                    closeWindow();
                    return;
                }
                
                // otherwise show the finished title and turn the cancel button into a close button
                setTitle(getFinishedTitle(getFinishCount(), getFailureCount(), getIsCanceled()));
                m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
            }
        });
}

/**
* Access the title for this progress update. Usually, the actual class implementing this interface
* will override this method to customize its look, but this just says how many done out of total.
* @return the String to put in the title bar to describe progress
*/
abstract public String getProgressTitle(int completed, int failed);

/**
* The string used when the sequencer is done - same as progress title, but this can be overriden
* in case the string should be something different
*/
public String getFinishedTitle(int finishCount, int failCount, boolean userCanceled)
{
    return getProgressTitle(finishCount, failCount);
}

/**
* Return the sequencer this dialog is using
*/
public MultipleTaskSequencer getSequencer()
{
    return(m_Sequencer);
}

/**
* Access the action used to cancel this dialog on EDT
*/
public SequencerCancelAction getCancelAction()
{
    return(m_CancelAction);
}

/**
* Action that cancels sequencer when it is used
*/
public static class SequencerCancelAction extends AbstractAction
{
    /** The button is in cancel mode, cancels when pressed - when GUI is first opened */
    public static final int CANCEL_MODE = 0;
    /** The button is in close mode, close when pressed - after tasks are done */
    public static final int CLOSE_MODE = 1;

    /** Closes this dialog when the cancel method is called */
    private final SequencerProgressDialog dialog;

/**
* Construct a cancel action for the SequencerProgressDialog in cancel mode.
* @param progressDialog The GuiTaskSequencer progress dialog to perform the cancel.
*/    
public SequencerCancelAction(SequencerProgressDialog progressDialog)
{
    super();
    dialog = progressDialog;
    putValue(Action.NAME,  SharedResource.getString("CANCEL"));
}

/** 
* Called when the user clicks cancel. Closes the window and aborts the task
* iterator if it is running.  Called on EDT.
* @param event Action event calling this method.
*/
public void actionPerformed(ActionEvent event)
{
    // If in running mode, then abort the operation
    if (dialog.m_Sequencer.isRunning())
        dialog.m_Sequencer.abortOperation();
    
    dialog.closeWindow();
    
    // if needed, update the status of the tasks in the table
    dialog.m_Sequencer.cleanup(dialog.m_Sequencer.isCanceled());
}

/**
* Set the action to a mode of either canceling an operation on close, or performing a close event,
* i.e. just closing the dialog when pressed
* @param modeToSet Either CANCEL_MODE or CLOSE_MODE
*/
public void setButtonMode(int modeToSet)
{
    if (modeToSet == CANCEL_MODE)
        putValue(Action.NAME,  SharedResource.getString("CANCEL"));
    else
        putValue(Action.NAME,  SharedResource.getString("BUTTON_OK"));
}

} // class SequencerProgressDialog.SequencerCancelAction
} // class SequencerProgressDialog
