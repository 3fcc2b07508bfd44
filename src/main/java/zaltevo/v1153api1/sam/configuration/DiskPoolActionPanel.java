/*
 * Shows progress for long-lived operations running on one disk pool and refreshes it on a
 * repeating Swing timer. Each timer tick starts a background task. The task asks the facade for
 * every long-lived operation on the array, keeps those whose volume group token matches this pool,
 * and passes them to updateProgress. updateProgress keeps one progress panel per action value in a
 * map. A storage-array event of type 0 restarts a running timer so a refresh happens at once.
 * initialize must be called to start the timer and register the array and window listeners, and
 * dispose undoes that; closing the parent window also calls dispose.
 */
package zaltevo.v1153api1.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayEvent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayListener;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskAction;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.symbol.LongLivedOperation;
import zaltevo.v1153api1.symbol.LongLivedOpsProgressReturn;
import zaltevo.v1153api1.symbol.ReturnCode;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.logging.Level;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * DiskPoolActionPanel provides a container for a task monitor for long lived operations on a disk pool.
 * @see MonitorProgressPanel
 */
public class DiskPoolActionPanel extends JPanel implements StorageArrayListener, ActionListener, MonitorProgressPanel
{
    //Timer delay
    private static final int TIMER_DELAY = 15000;

    private Window m_Parent;
    private StorageArrayFacade m_Facade;
    private VolumeGroupInfo m_DiskPoolInfo;

    /**
     * Keyed by the action value taken from each operation. A panel stays in the map after its
     * operation disappears, so it can go on showing as finished.
     */
    private HashMap <Integer /*Operation*/, DiskPoolActionProgressPanel> m_HashMap;
    private Timer m_Timer = null;
    private WindowAdapter m_WindowListener;

    public DiskPoolActionPanel(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo)
    {
        m_Facade = facade;
        m_Parent = parent;

        m_DiskPoolInfo = volumeGroupInfo;
        m_HashMap = new HashMap<Integer,DiskPoolActionProgressPanel>();

        // The GridBag layout lets createProgressPanel stack each progress panel in its own row.
        setLayout(new GridBagLayout());
        //We want to keep this panel blank untill there is an active operation to show.
        setVisible(false);

        // The panel itself is the timer's listener, and actionPerformed checks the event source.
        // An initial delay of 0 makes start and restart fire a fetch at once instead of after 15
        // seconds.
        m_Timer = new Timer(TIMER_DELAY, this);
        m_Timer.setInitialDelay(0);
    }

    /**
     * {@inheritDoc}
     */
    public void notify(StorageArrayEvent event)
    {
        // Only events of type 0 trigger a refresh; every other event type is ignored.
        if (0 == event.getEventType())
        {
            // The timer work is moved onto the event dispatch thread, where Swing timers and
            // components are meant to be used.
            SwingUtilities.invokeLater(new Runnable(){
                public void run()
                {
                    // The running check keeps an event from starting the timer before initialize
                    // or after dispose. Because of the zero initial delay, restart fires
                    // immediately and then every 15 seconds.
                    if (m_Timer.isRunning())
                        m_Timer.restart();
                }
            });
        }
    }

    /**
     * {@inheritDoc}
     */
    public void actionPerformed(ActionEvent event)
    {
        // Only the timer's ticks start a fetch. Each tick builds a fresh task, because the
        // listener below reads that particular task's result.
        if (event.getSource() == m_Timer)
        {
            // Get a list of long lived operations.
            final GetDiskPoolOperationsTask task = new GetDiskPoolOperationsTask(m_Facade, m_DiskPoolInfo);

            TaskAction taskAction = TaskFactory.createBackgroundTaskNoDecorator(task, m_Parent);

            // No exception handler is installed. Failures are reported through the "error"
            // property handled below, where they are only logged.
            task.setExceptionHandler(null);
            task.addPropertyChangeListener(new PropertyChangeListener()
            {
                public void propertyChange(PropertyChangeEvent event)
                {
                    if (event.getPropertyName() == "error")
                    {
                        Trace.getComponent(120).printStackTrace(
                                        Level.WARNING, (Exception) event.getNewValue());
                        return;
                    } 
                    else if (event.getPropertyName() == "state" 
                                    && event.getNewValue() == Task.State.DONE)
                    {
                        //If there is an error, leave off on the progress as is.
                        if (task.hasErrorOccurred())
                        {
                            // Returning here makes a failed fetch leave every panel showing its
                            // last known progress.
                            return;
                        }

                        List<LongLivedOperation> operations;
                        try
                        {
                            // The result is read only once the task reports DONE. Any failure
                            // raised here is logged and the panels are left untouched.
                            operations = task.get();
                        } catch(Exception e)
                        {
                            Trace.getComponent(120).printStackTrace(
                                            Level.WARNING, e);
                            return;
                        }

                        //Update the progress.
                        updateProgress(operations);
                    } 
                    else
                    {
                        //Do Nothing
                    }
                }
            });

            // The listener is attached before this call, so it is already in place when the task
            // reports its state changes.
            taskAction.run();
        }
    }

    /**
     * This method initializes the DiskPoolActionPanel.
     * No listeners are added until this method is called!
     */
    public void initialize()
    {
        // Starting the timer triggers the first fetch right away, because the initial delay is 0.
        m_Timer.start();
        //Listen for long lived operations requests done on this current volume group.
        m_Facade.addStorageArrayListener(this);
        // Closing the parent window calls dispose, so the listeners are released even if the owner
        // never calls it.
        m_WindowListener = new WindowAdapter()
        {
            public void windowClosed(WindowEvent event)
            {
                DiskPoolActionPanel.this.dispose();
            }
        };
        m_Parent.addWindowListener(m_WindowListener);
    }

    /**
     * This method removes any listeners added in the "initialize" method.
     * This method should always be called when this panel is disposed.
     */
    public void dispose()
    {
        // Undoes each registration made in initialize. Removing this panel as the timer's listener
        // stops further ticks from reaching actionPerformed.
        m_Facade.removeStorageArrayListener(this);
        m_Parent.removeWindowListener(m_WindowListener);

        m_Timer.stop();
        m_Timer.removeActionListener(this);

        // Each progress panel created so far is disposed, including those whose operation already
        // finished. The map itself is not cleared.
        for(Iterator<DiskPoolActionProgressPanel> iter = m_HashMap.values().iterator();iter.hasNext();)
        {
            DiskPoolActionProgressPanel temp = iter.next();
            temp.dispose();
        }
    }

    /**
     * This method updates the progress panel.
     * @param diskPoolOperations the operation list is provided 
     */
    protected void updateProgress(List <LongLivedOperation> diskPoolOperations)
    {
        // keySet is a live view of the map, so keys added by the loop below also appear in it. The
        // contains check later skips those keys because they are also in currentOperations.
        Set<Integer> previousOperations = m_HashMap.keySet();
        List<Integer> currentOperations = new ArrayList<Integer>(diskPoolOperations.size());

        // Sort them into separate percentge complete and time left bindings, 1 for each operation type.
        for(Iterator<LongLivedOperation> iter = diskPoolOperations.iterator(); iter.hasNext();)
        {
            LongLivedOperation diskPoolOperation = iter.next();

            // Both values stay -1 when the action is none of the five handled cases. Such an
            // action still gets its own panel, which is updated with -1 and -1.
            int percentComplete = -1;
            int timeToCompletion = -1;

            int action = diskPoolOperation.getVolAction().getValue();
            currentOperations.add(Integer.valueOf(action));

            // Each handled action value reads its percent and time left from a different progress
            // record of the operation. For example, action 5 reads the capacity expansion record.
            switch (action)
            {
                case 4:
                    percentComplete = diskPoolOperation.getReconstruct().getGroupPercentComplete();
                    timeToCompletion = diskPoolOperation.getReconstruct().getGroupTimeToCompletion();
                    break;
                case 5:
                    percentComplete = diskPoolOperation.getCapacityExpansion().getGroupPercentComplete();
                    timeToCompletion = diskPoolOperation.getCapacityExpansion().getGroupTimeToCompletion();
                    break;
                case 17:
                    percentComplete = diskPoolOperation.getParityScan().getGroupPercentComplete();
                    timeToCompletion = diskPoolOperation.getParityScan().getGroupTimeToCompletion();
                    break;
                case 22:
                    percentComplete = diskPoolOperation.getReconstructCritical().getGroupPercentComplete();
                    timeToCompletion = diskPoolOperation.getReconstructCritical().getGroupTimeToCompletion();
                    break;
                case 23:
                    percentComplete = diskPoolOperation.getRebalancing().getGroupPercentComplete();
                    timeToCompletion = diskPoolOperation.getRebalancing().getGroupTimeToCompletion();
                    break;
            }

            //If this panel does not exist create it then place it in the hash map
            DiskPoolActionProgressPanel panel = m_HashMap.get(action);
            if (panel == null)
            {
                panel = createProgressPanel(action);
                m_HashMap.put(action, panel);
            }
            panel.updateProgress(percentComplete, timeToCompletion);
        }

        //Update the Ops that should be removed
        // (100% complete / no time remaining)
        for (Iterator<Integer> iter = previousOperations.iterator();iter.hasNext();)
        {
            Integer previousOperation = iter.next();
            if (!currentOperations.contains(previousOperation))
            {
                DiskPoolActionProgressPanel panel = m_HashMap.get(previousOperation);
                panel.updateProgress(100, -1);
            }
        }

        //Something should show on the panel so update the container that it needs to be shown.
        if (diskPoolOperations.size() > 0)
        {
            setVisible(true);
        }
    }

    /**
     * Creates a <code>DiskPoolActionProgressPanel</code> to contain the specific operation
     * @param action the long lived operation that is running
     * @return created <code>DiskPoolActionProgressPanel</code>
     */
    private DiskPoolActionProgressPanel createProgressPanel(int action)
    {
        DiskPoolActionProgressPanel panel = new DiskPoolActionProgressPanel(m_Parent, m_Facade, action);
        // Column 0 with a RELATIVE row places each new panel below the ones already added. A
        // weightx of 1 with horizontal fill stretches it to the container's width, and a weighty
        // of 0 gives it no extra height.
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        add(panel, gbc);

        return panel;
    }

    /**
     * GetDiskPoolOperationsTask retrieves the current long lived operations on a disk pool in a background task.
     * 
     */
    private static class GetDiskPoolOperationsTask extends AbstractTask<List<LongLivedOperation>>
    {
        StorageArrayFacade mi_Facade;
        VolumeGroupInfo mi_DiskPool;

        private GetDiskPoolOperationsTask(StorageArrayFacade facade, VolumeGroupInfo diskPool)
        {
            mi_Facade = facade;
            mi_DiskPool = diskPool;
        }

        @Override
        protected List<LongLivedOperation> doTask(boolean canCancel, boolean stopOnFirstError)
        throws Exception
        {
            // Fetches the operations of the whole array. Any return code other than OK is turned
            // into a ManagementOperationFailedException, which ends the task without a list.
            LongLivedOpsProgressReturn result = mi_Facade.getLongLivedOpsProgress();

            if (result.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
            {
                throw new ManagementOperationFailedException(new JALReturnCode(
                                result.getReturnCode().getValue()));
            }

            LongLivedOperation[] allLongLivedOperations = result.getLongLivedOpsProgress();
            // The array info is read once and reused to resolve every operation's volume group
            // reference.
            StorageArrayInfo storageArrayInfo = mi_Facade.getStorageArrayInfo();
            List <LongLivedOperation> diskPoolOperations = new ArrayList <LongLivedOperation> ();

            //Filter out any operations that are not on this volume group.
            for (final LongLivedOperation longLivedOperation : allLongLivedOperations)
            {
                // Stays null for any action outside the five handled values, so those operations
                // are dropped.
                VolumeGroupInfo diskPoolInfo = null;
                int action = longLivedOperation.getVolAction().getValue();
                switch(action)
                {
                    case 4:
                        diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getReconstruct().getVolumeGroupRef());
                        break;
                    case 5:
                        diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getCapacityExpansion().getVolumeGroupRef());
                        break;
                    case 17:
                        diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getParityScan().getVolumeGroupRef());
                        break;
                    case 22:
                        diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getReconstructCritical().getVolumeGroupRef());
                        break;
                    case 23:
                        diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getRebalancing().getVolumeGroupRef());
                        break;
                }
                // A null lookup result is skipped. Tokens are compared by content with
                // Arrays.equals, because equals on two arrays would only compare identity.
                if (diskPoolInfo != null && Arrays.equals(diskPoolInfo.getVolumeGroupRef().getRefToken(), mi_DiskPool.getVolumeGroupRef().getRefToken()))
                {
                    diskPoolOperations.add(longLivedOperation);
                }
            }
            return diskPoolOperations;
        }
    }
}
