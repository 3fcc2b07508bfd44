package zaltevo.v1120api13.sam.configuration;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1120api13.sam.jal.StorageArrayEvent;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;
import zaltevo.v1120api13.sam.jal.StorageArrayInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayListener;
import zaltevo.v1120api13.symbol.AbstractVolRef;
import zaltevo.v1120api13.symbol.VolumeActionProgress;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

public abstract class ActionProgressPanel extends JPanel implements StorageArrayListener, UserInterfaceConstants, MonitorProgressPanel
{
    private static final    int    NOTE_AREA_TOP_SPACER      = 12;
    private static final    int    NOTE_AREA_BOTTOM_SPACER   = 3;
    private static final    int    MINIMUM_PROGRESS          = 3; // Smallest value shown while an action is still being monitored.
    private static final    String HTML_TAG                  = "<html>";

    private static final    AtomicInteger m_ThreadCounter = new AtomicInteger();

    private StorageArrayFacade  m_Array           = null;
    private int                 m_RowCount        = 0;
    private JProgressBar        m_ProgressBar     = null;
    private int                 m_PercentComplete = 0;
    private int                 m_PreviousPercentageComplete = -1;
    private String              m_TimeToCompletionText;
    private JLabel              m_TimeToCompletion = null;
    private String              m_ActionText  = "";
    private ProgressChecker     m_ProgressChecker = null;
    private boolean             m_ProgressBarOnly = false;
    private Window              m_Parent = null;
    private WindowAdapter       m_WindowListener = null;

    public ActionProgressPanel(Window parent,
                               StorageArrayFacade array,
                               boolean progressOnly)
    {
        m_Array           = array;
        m_ProgressBarOnly = progressOnly;
        m_Parent          = parent;

        setLayout(new GridBagLayout());
        m_RowCount = 0;
    }

    public ActionProgressPanel(Window parent, StorageArrayFacade array)
    {
        this(parent, array, false);
    }

    public void notify(final StorageArrayEvent event)
    {
        if(0 == event.getEventType())
        {
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                               update();
                                           }
                                       });
        }
    }

    public void initialize()
    {
        m_Array.addStorageArrayListener(this);

        m_WindowListener = new WindowAdapter()
                           {
                               public void windowClosed(WindowEvent event)
                               {
                                   dispose();
                               }
                           };
        m_Parent.addWindowListener(m_WindowListener);

        update();
    }

    public void dispose()
    {
        m_Array.removeStorageArrayListener(this);
        m_Parent.removeWindowListener(m_WindowListener);
        stopActionProgress();
    }

    public void restartActionProgress()
    {
        startActionProgress();
    }

    protected StorageArrayInfo getStorageArrayInfo()
    {
        return m_Array.getStorageArrayInfo();
    }

    protected JProgressBar addProgressBar()
    {
        GridBagConstraints gbc;

        gbc = new GridBagConstraints();
        gbc.gridx   = 0;
        gbc.gridy   = m_RowCount++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;

        m_ProgressBar = new JProgressBar();
        m_ProgressBar.setMinimum(0);
        m_ProgressBar.setMaximum(100);
        m_ProgressBar.setMinimumSize(new Dimension(m_ProgressBar.getPreferredSize().width, Integer.decode(Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
        m_ProgressBar.setPreferredSize(new Dimension(m_ProgressBar.getPreferredSize().width, Integer.decode(Resource.getString("PROGRESSBAR_MINIMUM_HEIGHT")).intValue()));
        add(m_ProgressBar, gbc);

        return m_ProgressBar;
    }

    protected void addTimeToCompletion(String text)
    {
        if(m_TimeToCompletion == null)
        {
            GridBagConstraints gbc;

            gbc = new GridBagConstraints();
            gbc.gridx   = 0;
            gbc.gridy   = m_RowCount++;
            gbc.weightx = 1.0;
            gbc.weighty = 0.0;
            gbc.fill    = GridBagConstraints.HORIZONTAL;

            m_TimeToCompletion = new JLabel();
            m_TimeToCompletion.setText(text);
            add(m_TimeToCompletion, gbc);
        }
    }

    protected void addNoteArea(String note)
    {
        if(m_ProgressBarOnly)
            return;

        GridBagConstraints gbc = new GridBagConstraints();

        gbc.gridx   = 0;
        gbc.gridy   = m_RowCount++;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill    = GridBagConstraints.HORIZONTAL;
        gbc.insets  = new Insets(NOTE_AREA_TOP_SPACER, 0, NOTE_AREA_BOTTOM_SPACER, 0);
        if (note != null && !note.startsWith(HTML_TAG)) note = HTML_TAG + note;
        JLabel noteArea = new JLabel(note);
        noteArea.setSize(noteArea.getPreferredSize());
        add(noteArea, gbc);
    }

    protected void setProgressBarVisible(boolean isVisible)
    {
        m_ProgressBar.setVisible(isVisible);
        if(m_TimeToCompletion != null)
            m_TimeToCompletion.setVisible(isVisible);
    }

    protected void activateActionProgress(String action)
    {
        Object args[] = new Object[1];

        m_ActionText = action;

        m_ProgressBar.setValue(MINIMUM_PROGRESS);

        // Activate the action progress bar.
        args[0] = action;
        setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_PROGRESS"), args)));

        startActionProgress();
    }

    /**
     * Update and tell what percentage the current action is complete.  A time-to-completion measurement is optional.
     * If valid, this value represents how much more time is required before the background
     * operation completes.
     * @param percentComplete the amount (as percentage) the background operation is complete
     * @param timeToCompletion optional value representing how much time is left before the background operation completes.
     * @return true when there is still more progress to monitor; false if no more progress is to be reported.
     */
    protected boolean updateProgress(int percentComplete, int timeToCompletion)
    {
        boolean isInProgress = true;

        m_PercentComplete = percentComplete;

        if(m_PercentComplete < 0 && !isActionPending())
        {
            m_PercentComplete = 100;
        }
        else if(m_PercentComplete < 0)
        {
            // At one point we had some progress and, all of a sudden, we don't anymore.  We'll declare success assuming our last poll was at 100% already.
            if(0 < m_PreviousPercentageComplete)
                m_PercentComplete = 100;
            else
                m_PercentComplete = 3;
        }
        else
        {
            m_PreviousPercentageComplete = m_PercentComplete;
        }

        if(m_PercentComplete == 100)
        {
            isInProgress = false;
            timeToCompletion = 0;
        }

        if(m_TimeToCompletion != null)
            m_TimeToCompletionText = getTimeToCompletionText(m_PercentComplete, timeToCompletion);

        SwingUtilities.invokeLater(new Runnable()
                                           {
                                               public void run()
                                               {
                                                   updateActionProgress(true);
                                               }
                                           });

        return isInProgress;
    }

    /**
     * Set the description of the background operation currently running.
     * @param actionText description of the operation in progress.
     */
    protected void setActionText(String actionText)
    {
        m_ActionText = actionText;
    }

    /**
     * Force the GUI to update any other properties that are not simply associated with monitoring the current progress
     * of the background operation.
     */
    protected abstract void update();

    /**
     * Get the volume object that is experiencing the background operation.
     * @return the volume experiencing the background operation.
     */
    protected abstract AbstractVolRef getActionVolumeRef();

    /**
     * Assemble the text that represents the expected time of completion for the operation.
     * @param percentComplete amount (as percentage) of background operation that has been completed.
     * @param timeToCompletion how much more time remains before the background operation is complete.
     * @return the text representing the expected time to completion of the background operation.
     */
    protected abstract String getTimeToCompletionText(int percentComplete, int timeToCompletion);

    /**
     * By default some background operation is taking place.  If the subclass of this panel needs to account for possibility
     * that no background operations are currently running, override this method.
     * @return true if there is guaranteed to be a background operation in progress.
     */
    protected boolean isActionPending()
    {
        return true;
    }

    /**
     * Contact the backend controller to ask for the latest status of the background operation.  When this method
     * is successful (returning true), a GUI update is scheduled for the event dispatching thread.
     * @return true to indicate that more progress needs to be monitored on the background operation. false is returned
     * when all progress monitoring should stop.
     */
    private boolean checkProgress()
    {
        boolean isInProgress = true;
        VolumeActionProgress actionProgress;
        int timeToCompletion;

        try
        {
            actionProgress    = m_Array.getVolumeActionPercentComplete(getActionVolumeRef());
            m_PercentComplete = actionProgress.getPercentComplete();
            timeToCompletion  = actionProgress.getTimeToCompletion();
            isInProgress      = updateProgress(m_PercentComplete, timeToCompletion);
        }
        catch(Exception e)
        {
            // The progress interface is no longer available.  Indicate that no progress may be visible.
            SwingUtilities.invokeLater(new Runnable()
                                       {
                                           public void run()
                                           {
                                               updateActionProgress(false);
                                           }
                                       });

            isInProgress = false;
        }

        return isInProgress;
    }

    private synchronized void startActionProgress()
    {
        // Destroy any progress monitoring already in progress.
        if(m_ProgressChecker != null)
            m_ProgressChecker.stopThread();

        m_ProgressChecker = new ProgressChecker();
        m_ProgressChecker.start();
    }

    private synchronized void stopActionProgress()
    {
        if(m_ProgressChecker != null)
        {
            m_ProgressChecker.stopThread();
            m_ProgressChecker = null;
        }
    }

    private void updateActionProgress(boolean successful)
    {
        Object args[] = new Object[1];
        if(successful)
        {
            m_ProgressBar.setValue(m_PercentComplete);
            if(m_TimeToCompletion != null)
            {
                m_TimeToCompletion.setText(m_TimeToCompletionText);
            }

            if(m_PercentComplete == 100)
            {
                args[0] = m_ActionText;
                setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_COMPLETE"), args)));
            }
        }
        else
        {
            args[0] = m_ActionText;
            setBorder(new TitledBorder(MessageFormat.format(Resource.getString("VOLUME_PROP_NO_PROGRESS"), args)));

            m_ProgressBar.setValue(0);
        }
    }

    class ProgressChecker extends Thread
    {
        private static final int PROGRESS_CHECK_INTERVAL = 5000;

        private boolean mi_StopThread = false;

        ProgressChecker()
        {
            super("ProgressChecker-" + m_ThreadCounter.getAndIncrement());
        }

        public void stopThread()
        {
            mi_StopThread = true;
        }

        public void run()
        {
            while(!mi_StopThread)
            {
                try
                {
                    Thread.yield();
                    if(checkProgress())
                        Thread.sleep(PROGRESS_CHECK_INTERVAL);
                    else
                        break;  // No further work to do.
                }
                catch(InterruptedException e)
                {
                }
            }
        }
    }
}
