package zaltevo.v1015api00.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.VolumeCopyInfo;
import zaltevo.v1015api00.symbol.VolumeActionProgress;

import java.util.Vector;

/**
 * A thread that operates during copy operations.
 * Runs in the background and polls the progress of each registered
 * volume copy, passing it on to the registered progress listeners.
 */
public class CopyProgressActionThread extends Thread
{
	private static final int POLL_INTERVAL = 10000; // 10 secs
	
	private StorageArrayFacade m_Facade;
	private boolean m_Stop = false;
	
	private Vector m_ProgressListeners = new Vector();
	private Vector m_VolumeCopyInfos = new Vector();

	/**
	 * CopyProgressActionThread constructor.
	 * 
	 * @param facade	The StorageArrayFacadeObject
	 */
	public CopyProgressActionThread(StorageArrayFacade facade)
	{
		super();
		
		m_Facade = facade;
	}

	
	/**
	 * Add a new progress listener together with the volume copy it listens to.
	 * Starts the thread if it is not running yet.
     *
	 * @param progressListener  The progress listener to notify of progress
	 * @param volumeCopyInfo    The volume copy whose progress is polled
	 */
	public void addProgressListener(VolumeProgressListener progressListener, 
		VolumeCopyInfo volumeCopyInfo)
	{
		m_ProgressListeners.add(progressListener);
		m_VolumeCopyInfos.add(volumeCopyInfo);
		
		if (!isAlive())
			start();
	}

	   
	/**
	 * Stop the thread
	 *
	 */
	public void setStop()
	{
		m_Stop = true;
	}

	   
	/**
	 * The thread's run() method
	 *
	 */
	public void run()
	{
		VolumeActionProgress actionProgress = null;
		VolumeActionProgress newProgress;

		while(!m_Stop)
		{
			for (int i=0; i<m_ProgressListeners.size(); i++)
			{
				VolumeCopyInfo info = (VolumeCopyInfo)m_VolumeCopyInfos.get(i);
				if (info.getVolcopyRef() == null)
				{
					// The copy has been deleted so remove it as a listener
					removeSingleListener(i);
					continue;
				}
				
				try
				{
					// get the volume action progress for each progress listener
					newProgress = m_Facade.getVolumeActionPercentComplete(info.getVolcopyRef());
				}
				catch (ManagementOperationFailedException moe)
				{
					Trace.println(79, 
							"Management Operation Failed Exception getting volume action progress: " +
							moe.getJALReturnCode().getValue());
					
					// keep the listener for return codes 1007, 1008 and 1000
					if (moe.getJALReturnCode().getValue() == 1007 ||
						moe.getJALReturnCode().getValue() == 1008 ||
						moe.getJALReturnCode().getValue() == 1000)
						continue;
					
					// remove the listener for any other error
					removeSingleListener(i);
					continue;
				}
			
										
				((VolumeProgressListener)m_ProgressListeners.get(i)).updateProgress(newProgress, true);
				if (newProgress.getPercentComplete() >= 100 || newProgress.getPercentComplete() < 0)
					removeSingleListener(i);
			}
			
			try
			{
				sleep(POLL_INTERVAL);
			}
			catch (InterruptedException ie)
			{
				break;
			}

		}
		
		removeListeners();
	}

	private void removeListeners()
	{
		m_ProgressListeners.clear();
		m_VolumeCopyInfos.clear();
	}
	
	private void removeSingleListener(int i)
	{
		m_ProgressListeners.remove(i);
		m_VolumeCopyInfos.remove(i);
	}
}
