package zaltevo.v1153api1.shared;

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
 **********************************************************************************
 * This is the abstract base class to be used for displaying information
 * about the progress of long-running MultipleTaskSequencer operations.
 **********************************************************************************
 **/
public abstract class SequencerProgressDialog extends ParentModalDialog implements SequencerUpdateListener
{
    
    private static final int PROGRESS_SPACING = 8;

    GuiTaskSequencer        m_Sequencer;
    SequencerCancelAction   m_CancelAction;


    public SequencerProgressDialog(Window parent, GuiTaskSequencer sequencer)
    {
        super(parent);
        m_Sequencer = sequencer;

        // Create the cancel action:
        m_CancelAction = new SequencerCancelAction();

        // Set the layout of this dialog's content pane:
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));
        sequencer.addUpdateListener(this);

    }

    /**
     *********************************************************************************
     * This function is used to add a static explanatory note to the dialog.
     * The text should be customized for the widget being used in the dialog.
     *********************************************************************************
     **/
    public void addStaticProgressNote(String note)
    {
        // Create a pane for the note:
        JTextArea noteTextArea = new JTextArea(note);

        // Use the label font and match the content pane background:
        noteTextArea.setFont((Font)UIManager.get("Label.font"));
        noteTextArea.setBackground(getContentPane().getBackground());

        // Set the line wrapping:
        noteTextArea.setLineWrap(true);
        noteTextArea.setWrapStyleWord(true);

        // Make the text non-editable:
        noteTextArea.setEditable(false);

        // Give this pane some white space:
        noteTextArea.setBorder(BorderFactory.createEmptyBorder(PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING, PROGRESS_SPACING));

        // Add the new note to the dialog.
        getContentPane().add(noteTextArea);
    }

    /**
     *********************************************************************************
     * This function is used to add a progress panel to the dialog content pane.
     * If the panel is a SequencerUpdateListener, it is also added to the
     * listeners for the sequencer.
     *********************************************************************************
     **/    
    public void addProgressPanel(Component panel)
    {
        getContentPane().add(panel);
        if (panel instanceof SequencerUpdateListener)
        {
            m_Sequencer.addUpdateListener( (SequencerUpdateListener)panel);
        }
    }

    /**
     *********************************************************************************
     * This function should be called after all of the extra displays have been
     * added to this dialog.  This function ensures that the dialog is large
     * enough to show all of its content.
     *********************************************************************************
     **/
    public void performLayout()
    {
        // Expand the dialog to fill the new contents:
        Dimension size = getSize();
        Dimension preferredSize = getPreferredSize();
        if((size.getWidth() < preferredSize.getWidth()) || (size.getHeight() < preferredSize.getHeight()))
        {
            setSize(getPreferredSize());
        }
        validate();
    }
    
    public void setup()
    {
        setTitle(getProgressTitle(0, 0));
    }

    /**
     *********************************************************************************
     * This function is from the SequencerUpdateListener interface.  It is called
     * when an update is made to the progress.
     *********************************************************************************
     **/
    public void update(int finishCount, int failCount)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount)
        {
            public void run()
            {
                setTitle(getProgressTitle(getFinishCount(), getFailureCount()));
            }
        });
    }

    /**
     *********************************************************************************
     * This function is from the SequencerUpdateListener interface.  It is called
     * when the progress completes.
     *********************************************************************************
     **/
    public void finalUpdate(int finishCount, int failCount, boolean isCanceled)
    {
        SwingUtilities.invokeLater(new ProgressUpdateRunnable(finishCount, failCount, isCanceled, true)
        {
            public void run()
            {
                if(getIsCanceled())
                {
                    closeWindow();
                }
                else
                {
                    setTitle(getFinishedTitle(getFinishCount(), getFailureCount(), getIsCanceled()));
                    m_CancelAction.setButtonMode(SequencerCancelAction.CLOSE_MODE);
                }
            }
        });
    }
    
    public abstract String getProgressTitle(int finishCount, int failCount);

    public String getFinishedTitle(int finishCount, int failCount, boolean isCanceled)
    {
        return (getProgressTitle(finishCount, failCount));
    }
    
    public MultipleTaskSequencer getSequencer()
    {
        return (m_Sequencer);
    }

    public SequencerCancelAction getCancelAction()
    {
        return (m_CancelAction);
    }

    public class SequencerCancelAction extends AbstractAction 
    {

        public final static int CANCEL_MODE = 0;
        public final static int CLOSE_MODE = 1;

        public SequencerCancelAction()
        {
            putValue(Action.NAME, SharedResource.getString("CANCEL"));
        }

        public void actionPerformed(ActionEvent e) 
        {
            if(m_Sequencer.isRunning())
            {
                m_Sequencer.abortOperation();
            }
            closeWindow();
            m_Sequencer.cleanup(m_Sequencer.isCanceled());
        }


        public void setButtonMode(int buttonMode)
        {
            if(buttonMode == CANCEL_MODE)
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
