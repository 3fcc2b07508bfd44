/*
 * Task sequencer for Swing that remembers the progress dialog registered as an update listener and
 * shows it on the event dispatch thread when setup is announced.
 */
package zaltevo.v0914api02.shared;

import javax.swing.SwingUtilities;

public abstract class GuiTaskSequencer extends MultipleTaskSequencer
{
    SequencerProgressDialog m_ProgressWindow;

    public GuiTaskSequencer(Object[] taskList)
    {
        super(taskList);
    }

    public void addUpdateListener(SequencerUpdateListener l)
    {
        super.addUpdateListener(l);
        // Only a SequencerProgressDialog listener is remembered, and a later one replaces an
        // earlier one.
        if (l instanceof SequencerProgressDialog)
        {
            m_ProgressWindow = (SequencerProgressDialog)l;
        }
    }

    public void cleanup(boolean status)
    {
    }

    protected void fireSetupEvent()
    {
        super.fireSetupEvent();
        // Layout and showing are queued onto the event dispatch thread; this relies on a progress
        // dialog having been added before the setup event fires.
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_ProgressWindow.performLayout();
                m_ProgressWindow.setVisible(true);
            }
        });
    }

    public SequencerProgressDialog getProgressDialog()
    {
        return m_ProgressWindow;
    }
}
