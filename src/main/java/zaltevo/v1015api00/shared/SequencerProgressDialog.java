/*
 * A modal progress dialog that tracks a GuiTaskSequencer. It registers itself as an update
 * listener when constructed, and registers any added panel that implements
 * SequencerUpdateListener. Subclasses supply getProgressTitle. update retitles the dialog on the
 * event thread with the finish and failure counts. On finalUpdate a canceled run closes the
 * dialog; otherwise the dialog shows the finished title and the cancel action relabels itself as
 * an OK button. SequencerCancelAction aborts a running sequencer, closes the dialog and then calls
 * cleanup.
 */
package zaltevo.v1015api00.shared;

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

public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
    private static final int PROGRESS_SPACING = 8;
    GuiTaskSequencer m_Sequencer;
    SequencerCancelAction m_CancelAction;
    public SequencerProgressDialog(Window parent, GuiTaskSequencer commandSequencer)
    {
        super(parent);
        m_Sequencer = commandSequencer;
        // Created before any button exists, so subclasses can fetch it through getCancelAction
        // when building their button row.
        m_CancelAction = new SequencerCancelAction(this);
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        // Registering here means the dialog receives setup and update calls without the subclass
        // doing anything further.
        m_Sequencer.addUpdateListener(this);
    }
    /**
     * A read-only, word-wrapped text area with the label font and the content pane's background,
     * so the note reads like a multi-line label. Notes stack vertically in the order they are
     * added.
     */
    public void addStaticProgressNote(String not)
    {
        JTextArea note = new JTextArea(not);
        note.setFont((Font)UIManager.get("Label.font"));
        note.setBackground(getContentPane().getBackground());
        note.setLineWrap(true);
        note.setWrapStyleWord(true);
        note.setEditable(false);
        note.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));
        getContentPane().add(note);
    }
    /**
     * Any component can be added. Only components that implement SequencerUpdateListener are also
     * registered with the sequencer.
     */
    public void addProgressPanel(Component panel)
    {
        getContentPane().add(panel);
        if (panel instanceof SequencerUpdateListener)
        {
            m_Sequencer.addUpdateListener((SequencerUpdateListener)panel);
        }
    }
    /**
     * The dialog only grows, never shrinks. At 300x100 with a preferred size of 340x120, it is
     * resized to 340x120. At 400x200, it keeps its size. validate runs in both cases.
     */
    public void performLayout()
    {
        Dimension cur = getSize();
        Dimension pre = getPreferredSize();
        if (cur.getWidth() < pre.getWidth() || cur.getHeight() < pre.getHeight())
        {
            setSize(getPreferredSize());
        }
        validate();
    }
    public void setup()
    {
        setTitle(getProgressTitle(0,0));
    }
    public void update(int currentCount, int errorCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentCount, errorCount)
        {
            public void run()
            {
                setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
            }
        });
    }
    public void finalUpdate(int currentCount, int errorCount, boolean isAborted)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(currentCount, errorCount, isAborted, true)
        {
            public void run()
            {
                // A canceled run closes the dialog at once and skips the title and button changes.
                if (getIsCanceled()) { closeWindow(); return; }
                setTitle(getFinishedTitle(getFinishCount(), getFailureCount(), getIsCanceled()));
                // Only the label changes; actionPerformed behaves the same in either mode.
                m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
            }
        });
    }
    public abstract String getProgressTitle(int currentCount, int errorCount);
    /**
     * The default ignores isAborted; subclasses can override it to word the end state differently.
     */
    public String getFinishedTitle(int currentCount, int errorCount, boolean isAborted)
    {
        return getProgressTitle(currentCount, errorCount);
    }
    public MultipleTaskSequencer getSequencer()	{ return m_Sequencer; }
    public SequencerCancelAction getCancelAction() { return m_CancelAction; }
    /**
     * Cancel (Close) aborts the task if it is still running and closes the dialog.
     */
    public static class SequencerCancelAction extends AbstractAction
    {
        private final SequencerProgressDialog dialog;
        public static final int CANCEL_MODE = 0;
        public static final int CLOSE_MODE = 1;
        public SequencerCancelAction(SequencerProgressDialog dlg)
        {
            super();
            dialog = dlg;
            putValue(Action.NAME, SharedResource.getString("CANCEL"));
        }
        
        /**
         * Abort first, so the sequencer stops before the window goes away; cleanup comes last and
         * receives the sequencer's canceled state.
         */
        public void actionPerformed(ActionEvent ae)
        {
            if (dialog.m_Sequencer.isRunning()) { dialog.m_Sequencer.abortOperation(); }
            dialog.closeWindow();
            dialog.m_Sequencer.cleanup(dialog.m_Sequencer.isCanceled());
        }
        
        /**
         * Any mode other than CANCEL_MODE, not just CLOSE_MODE, gives the OK label.
         */
        public void setButtonMode(int mode)
        {
            if (mode == CANCEL_MODE)
            {
                putValue(Action.NAME, SharedResource.getString("CANCEL"));
            }
            else
            {
                putValue(Action.NAME, SharedResource.getString("BUTTON_OK"));
            }
        }
    }
}
