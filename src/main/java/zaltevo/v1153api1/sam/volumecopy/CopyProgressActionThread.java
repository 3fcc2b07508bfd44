/*
 * A background thread polls every registered volume copy every ten seconds and passes its progress
 * to the matching listener. Listeners and copy infos sit in two parallel Vectors at the same
 * index. addProgressListener appends to both and starts the thread on first use. An entry is
 * dropped when its copy reference is null, when progress reaches 100 or goes below zero, or on a
 * failure other than an unreachable controller or SYMbol server. setStop or an interrupt ends the
 * loop, after which both lists are cleared.
 */
package zaltevo.v1153api1.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.JALReturnCode;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.util.Vector;

public class CopyProgressActionThread extends Thread
{
	/**
	 * In milliseconds, so 10000 is ten seconds.
	 */
	private static final int POLL_INTERVAL = 10000;
	private StorageArrayFacade m_Facade;
	private boolean m_Stop = false;
	private Vector m_ProgressListeners = new Vector();
	private Vector m_VolumeCopyInfos = new Vector();
	
	public CopyProgressActionThread(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}
	
	/**
	 * Method which allows an objects corresponding UI to be updated by a call to update
	 * with volume action progress.
	 * <p>
	 */
	public void addProgressListener(VolumeProgressListener listener, VolumeCopyInfo volumeCopyInfo)
	{
		m_ProgressListeners.add(listener);
		m_VolumeCopyInfos.add(volumeCopyInfo);
		// A Thread can be started only once, so a registration after run has returned throws
		// IllegalThreadStateException.
		if(!isAlive())
		{
			start();
		}
	}
	
	/**
	 * Method which stops the background thread from running.
	 * <p>
	 */
	public void setStop()
	{
		m_Stop = true;
	}
	
	public void run()
	{
		VolumeActionProgress actionProgress = null;
		VolumeCopyInfo copyInfo;
		
		while(!m_Stop)
		{
			for(int i = 0; i < m_VolumeCopyInfos.size(); i++)
			{
				copyInfo = ((VolumeCopyInfo) m_VolumeCopyInfos.get(i));
				if(copyInfo.getVolcopyRef() == null)
				{
					// After a removal, i still advances, so the entry that moved into slot i is
					// skipped until the next poll.
					removeSingleListener(i);
				}
				else
				{
					try
					{
						actionProgress = m_Facade.getVolumeActionPercentComplete(copyInfo.getVolcopyRef());
					}
					catch(ManagementOperationFailedException e)
					{
						Trace.println(79, "Management Operation Failed Exception getting volume action progress: " 
									+ e.getJALReturnCode().getValue());
						// The listener stays registered only while a controller or the SYMbol server is unreachable
						if ((e.getJALReturnCode().getValue() != JALReturnCode.RETCODE_CNTLR_A_UNREACHABLE) 
									&& (e.getJALReturnCode().getValue() != JALReturnCode.RETCODE_CNTLR_B_UNREACHABLE)
									&& (e.getJALReturnCode().getValue() != JALReturnCode.RETCODE_SYMBOL_SERVER_UNREACHABLE))
						{
							removeSingleListener(i);
						}
						continue;
					}
					((VolumeProgressListener) m_ProgressListeners.get(i)).updateProgress(actionProgress, true);
					// The listener has already received this final value. A value of 100 or more,
					// or a negative one, ends polling for this copy.
					if(actionProgress.getPercentComplete() >= 100 || actionProgress.getPercentComplete() < 0)
					{
						removeSingleListener(i);
					}
				}
			}
			try
			{
				sleep(POLL_INTERVAL);
			}
			catch(InterruptedException e)
			{
				// An interrupt during the sleep ends the loop just as setStop does.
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
	
	private void removeSingleListener(int index)
	{
		m_ProgressListeners.remove(index);
		m_VolumeCopyInfos.remove(index);
	}
}
