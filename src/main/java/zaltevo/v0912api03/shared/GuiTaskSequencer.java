package zaltevo.v0912api03.shared;

import javax.swing.SwingUtilities;

/**
 * This class is an abstract class that every class that needs to do its work in the background while
 * showing the progress window should extend.
 */
public abstract class GuiTaskSequencer extends MultipleTaskSequencer
{
    SequencerProgressDialog m_ProgressWindow;


    /**
     * Constructor
     *
     * @param rules This array of Objects represents the rules the specific
     *        MultipleTaskSequencer instance needs to follow.
     *
     * @see MultipleTaskSequencer
     */
    public GuiTaskSequencer(Object[] rules)
    {
        super(rules);

        // m_ProgressWindow is set when this class receives an instance of SequencerProgressDialog
    }


    /**
     * Cleanup any resources allocated by this class.
     */
    public void cleanup(boolean runSequenceWasCancelled)
    {
    }


    /**
     * This method will record the registered listener to receive the events that MultipleTaskSequencer
     * generates.  This class will also keep a reference to the SequencerProgressDialog, if one is
     * given to it.
     *
     * @param listener The listener to register.
     */
    public void addUpdateListener(SequencerUpdateListener listener)
    {
        super.addUpdateListener(listener);

        if (listener instanceof SequencerProgressDialog)
        {
            m_ProgressWindow = (SequencerProgressDialog)listener;
        }
    }


    /**
     * This method will invoke the listener implementations ofSequencerSetupEvent(SequencerSetupEventObject).
     */
    protected void fireSetupEvent()
    {
        super.fireSetupEvent();

        // Lay out and show the progress window on the event dispatch thread
        SwingUtilities.invokeLater(new Runnable()
        {
            public void run()
            {
                m_ProgressWindow.performLayout();
                m_ProgressWindow.setVisible(true);
            }
        });
    }


    /**
     * Get the SequencerProgressDialog associated with this GuiTaskSequencer.
     *
     * @return The SequencerProgressDialog associated with this GuiTaskSequencer.
     */
    public SequencerProgressDialog getProgressDialog()
    {
        return m_ProgressWindow;
    }
}
