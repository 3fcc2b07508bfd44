/*
 * Polls the storage array for long-lived operations that belong to one disk pool and shows each
 * one as a stacked progress bar. initialize starts a Swing timer that fires at once and then every
 * fifteen seconds. Each tick runs GetDiskPoolOperationsTask in the background, which filters the
 * array's operations down to this pool, and its DONE result is passed to updateProgress. Progress
 * panels are kept in a map keyed by action code and created the first time a code appears. Array
 * events of type 0 restart the timer so it polls early, and closing the parent window calls
 * dispose.
 */
package zaltevo.v1086api28.sam.configuration;

import zaltevo.trace.Trace;
import zaltevo.v1086api28.sam.jal.JALReturnCode;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayEvent;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.sam.jal.StorageArrayInfo;
import zaltevo.v1086api28.sam.jal.StorageArrayListener;
import zaltevo.v1086api28.sam.jal.VolumeGroupInfo;
import zaltevo.v1086api28.shared.task.AbstractTask;
import zaltevo.v1086api28.shared.task.Task;
import zaltevo.v1086api28.shared.task.TaskAction;
import zaltevo.v1086api28.shared.task.TaskFactory;
import zaltevo.v1086api28.symbol.LongLivedOperation;
import zaltevo.v1086api28.symbol.LongLivedOpsProgressReturn;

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

public class DiskPoolActionPanel extends JPanel implements StorageArrayListener, ActionListener, MonitorProgressPanel
{
	// Fifteen seconds
	private static final int TIMER_DELAY = 15000;

	private StorageArrayFacade m_Facade;
	private Window m_Parent;
	private Timer m_Timer = null;
	private VolumeGroupInfo m_DiskPoolInfo;

	/**
	 * One progress panel per action code. Entries are added but never removed, so a finished
	 * action keeps its panel until dispose.
	 */
	private HashMap<Integer, DiskPoolActionProgressPanel> m_HashMap;
	private WindowAdapter m_WindowListener;

	public DiskPoolActionPanel(Window parent, StorageArrayFacade facade, VolumeGroupInfo volumeGroupInfo)
	{
		m_Facade = facade;
		m_Parent = parent;

		m_DiskPoolInfo = volumeGroupInfo;
		m_HashMap = new HashMap<>();

		setLayout(new GridBagLayout());
		setVisible(false);

		// The panel itself is the timer's listener, and actionPerformed ignores events from any
		// other source.
		m_Timer = new Timer(TIMER_DELAY, this);
		// A zero initial delay makes the first poll run as soon as start or restart is called,
		// followed by one every TIMER_DELAY milliseconds.
		m_Timer.setInitialDelay(0);
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1086api28.sam.jal.StorageArrayListener#notify(zaltevo.v1086api28.sam.jal.StorageArrayEvent)
	 */
	@Override
	public void notify(StorageArrayEvent event)
	{
		if( 0 == event.getEventType() )
		{
			// The restart is moved onto the Swing event thread. The isRunning check stops events
			// that arrive before initialize or after dispose from starting the polling.
			SwingUtilities.invokeLater(new Runnable()
			{
				@Override
				public void run()
				{
					// Because the initial delay is zero, restart polls immediately and pushes the
					// next periodic poll fifteen seconds out.
					if( m_Timer.isRunning() )
						m_Timer.restart();
				}
			});
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event) {
		if( event.getSource() != m_Timer )
			return;

		GetDiskPoolOperationsTask task = new GetDiskPoolOperationsTask(m_Facade, m_DiskPoolInfo);
		TaskAction taskAction = TaskFactory.createBackgroundTaskNoDecorator( task, m_Parent );
		// With the handler cleared, failures surface only through the "error" property branch
		// below, which logs them; the panels keep their last values.
		task.setExceptionHandler( null );
		task.addPropertyChangeListener( new PropertyChangeListener()
		{
			@Override
			public void propertyChange( PropertyChangeEvent event )
			{
				if( event.getPropertyName() == "error" )
				{
					Trace.getComponent(120).printStackTrace( Level.WARNING, (Exception)event.getNewValue() );
					return;
				}
				else if ( event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE )
				{
					// Errors are logged through the "error" property; nothing to update here.
					if ( task.hasErrorOccurred() )
						return;

					List<LongLivedOperation> operations;
					// The unchecked cast matches the task's declared result type. A failure in get
					// is logged and the update is skipped.
					try {operations = (List<LongLivedOperation>) task.get();}
					catch (Exception e){ Trace.getComponent(120).printStackTrace( Level.WARNING, e ); return;}
					updateProgress(operations);
				}
			}
		});
		// The listener is attached before run, so the DONE state change is observed.
		taskAction.run();
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1086api28.sam.configuration.MonitorProgressPanel#initialize()
	 */
	@Override
	public void initialize()
	{
		// Starting the timer triggers the first poll right away. The window listener ties dispose
		// to the parent window closing.
		m_Timer.start();
		m_Facade.addStorageArrayListener(this);
		m_WindowListener = new WindowAdapter()
		{
			@Override
			public void windowClosed(WindowEvent event)
			{
				dispose();
			}
		};
		m_Parent.addWindowListener(m_WindowListener);
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1086api28.sam.configuration.MonitorProgressPanel#dispose()
	 */
	@Override
	public void dispose()
	{
		// Unregistering from the facade, the window and the timer removes every source that could
		// start another poll. The progress panels are then disposed but stay in the map and in
		// this container.
		m_Facade.removeStorageArrayListener(this);
		m_Parent.removeWindowListener( m_WindowListener );
		m_Timer.stop();
		m_Timer.removeActionListener(this);
		Iterator<DiskPoolActionProgressPanel> it = m_HashMap.values().iterator();
		while( it.hasNext() )
			it.next().dispose();
	}

	/**
	 * Mark operations that are no longer running as complete and add any new ones to the progress map.
	 * Then, update all the progress panels.
	 * @param diskPoolOperations
	 */
	protected void updateProgress(List<LongLivedOperation> diskPoolOperations)
	{
		// keySet is a live view, so action codes added in the loop below also appear here; they
		// are in currentOperations and are therefore skipped.
		Set<Integer> previousOperations = m_HashMap.keySet();
		List<Integer> currentOperations = new ArrayList<Integer>(diskPoolOperations.size());

		for (LongLivedOperation diskPoolOperation : diskPoolOperations)
		{
			// The value -1 stays for any action code other than 5, 17 or 4. The task returns only
			// those three codes, so polling never reaches this fallback.
			int percentComplete = -1;
			int timeToCompletion = -1;
			final int action = diskPoolOperation.getVolAction().getValue();
			currentOperations.add(action);

			switch (action)
			{
				case 5 : // capacity expansion
					percentComplete = diskPoolOperation.getCapacityExpansion().getGroupPercentComplete();
					timeToCompletion = diskPoolOperation.getCapacityExpansion().getGroupTimeToCompletion();
					break;
				case 17 : // parity scan
					percentComplete = diskPoolOperation.getParityScan().getGroupPercentComplete();
					timeToCompletion = diskPoolOperation.getParityScan().getGroupTimeToCompletion();
					break;
				case 4 : // reconstruct
					percentComplete = diskPoolOperation.getReconstruct().getGroupPercentComplete();
					timeToCompletion = diskPoolOperation.getReconstruct().getGroupTimeToCompletion();
					break;
			}

			// The map is keyed by action code alone, so two operations with the same code share
			// one panel, and the later one in the list sets its values.
			DiskPoolActionProgressPanel panel = m_HashMap.get(action);
			if (panel == null)
			{
				panel = createProgressPanel(action);
				m_HashMap.put(action, panel);
			}

			panel.updateProgress(percentComplete, timeToCompletion);
		}

		// An action present last time but absent now is treated as finished and forced to 100
		// percent. For example, with map keys {5, 17} and a poll returning only 17, panel 5 is set
		// to 100. This repeats on every later poll.
		for (Integer previousOperation : previousOperations)
		{
			if (!currentOperations.contains(previousOperation))
			{
				DiskPoolActionProgressPanel panel = m_HashMap.get(previousOperation);
				panel.updateProgress(100, -1);
			}
		}

		// The panel starts hidden and is shown on the first non-empty poll; nothing here hides it
		// again.
		if (diskPoolOperations.size() > 0)
			setVisible(true);
	}

	private DiskPoolActionProgressPanel createProgressPanel(int action)
	{
		DiskPoolActionProgressPanel panel = new DiskPoolActionProgressPanel(m_Parent, m_Facade, action);
		// gridy RELATIVE places each new panel below the previous one in creation order. weightx 1
		// with horizontal fill stretches each panel to the container's width.
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;

		this.add(panel, gbc);

		return panel;
	}

	/**
	 * Returns only the array operations whose volume group token matches the pool passed to the
	 * constructor.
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

		/* (non-Javadoc)
		 * @see zaltevo.v1086api28.shared.task.AbstractTask#doTask(boolean, boolean)
		 */
		@Override
		protected List<LongLivedOperation> doTask(boolean canCancel, boolean stopOnFirstError)
				throws Exception
		{
			LongLivedOpsProgressReturn result = mi_Facade.getLongLivedOpsProgress();
			// A return code other than 1 is thrown as ManagementOperationFailedException, which
			// reaches the panel's listener as an error instead of a list.
			if (result.getReturnCode().getValue() != 1)
				throw new ManagementOperationFailedException(new JALReturnCode(result.getReturnCode().getValue()));

			LongLivedOperation[] allLongLivedOperations = result.getLongLivedOpsProgress();
			StorageArrayInfo storageArrayInfo = mi_Facade.getStorageArrayInfo();

			List<LongLivedOperation> diskPoolOperations = new ArrayList<LongLivedOperation>();
			for (LongLivedOperation longLivedOperation : allLongLivedOperations)
			{
				VolumeGroupInfo diskPoolInfo = null;
				// Only action codes 5, 17 and 4 are resolved to a volume group. Any other code
				// leaves diskPoolInfo null, and the operation is dropped.
				switch (longLivedOperation.getVolAction().getValue())
				{
					case 5: // capacity expansion
						diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getCapacityExpansion().getVolumeGroupRef());
						break;
					case 17: // parity scan
						diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getParityScan().getVolumeGroupRef());
						break;
					case 4: // reconstruct
						diskPoolInfo = storageArrayInfo.getVolumeGroupInfoFor(longLivedOperation.getReconstruct().getVolumeGroupRef());
						break;
				}

				// Arrays.equals compares the tokens element by element, so equal content matches
				// even when the arrays are separate objects. A lookup that returns null also drops
				// the operation.
				if (diskPoolInfo != null && Arrays.equals(diskPoolInfo.getVolumeGroupRef().getRefToken(), mi_DiskPool.getVolumeGroupRef().getRefToken()))
					diskPoolOperations.add(longLivedOperation);
			}

			return diskPoolOperations;
		}
	}
}
