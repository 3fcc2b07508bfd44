/*
 * Polls volume copy progress in the background every ten seconds and passes each result to its
 * registered listener until stopped or interrupted. addProgressListener appends a listener and its
 * copy info to two parallel vectors at the same index, and starts the thread if it is not alive.
 * run reads both vectors by that index and asks the facade for percent complete. An entry is
 * dropped when its copy reference is null, when progress reaches 100 or goes below 0, or on a
 * failure code other than 1000, 1007 or 1008. Both vectors are cleared when the loop ends.
 */
package zaltevo.v0912api03.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api03.symbol.VolumeActionProgress;

import java.util.Vector;

public class CopyProgressActionThread extends Thread
{
	/**
	 * Milliseconds slept between polling passes: 10000 ms is 10 seconds.
	 */
	private static final int POLL_INTERVAL = 10000;
	private StorageArrayFacade m_Facade;
	/**
	 * Checked before each pass, so setStop takes effect only after the current pass and its sleep
	 * finish.
	 */
	private boolean m_Stop;
	/**
	 * Parallel to m_VolumeCopyInfos: index i in each belongs to the same registration, so both are
	 * added and removed together.
	 */
	private Vector m_ProgressListeners;
	private Vector m_VolumeCopyInfos;
	
	
	public CopyProgressActionThread( StorageArrayFacade facade )
	{
		m_Stop = false;
		m_ProgressListeners = new Vector();
		m_VolumeCopyInfos = new Vector();
		
		m_Facade = facade;
	}
	
	public void addProgressListener( VolumeProgressListener listener, VolumeCopyInfo copyInfo )
	{
		m_ProgressListeners.add( listener );
		m_VolumeCopyInfos.add( copyInfo );

		if ( !isAlive() )
			start();
	}

	public void setStop()
	{
		m_Stop = true;
	}
	
	public void run()
	{
		VolumeActionProgress progress = null;
		while ( !m_Stop )
		{
			for ( int i = 0; i < m_ProgressListeners.size(); i++)
			{
				VolumeCopyInfo info = (VolumeCopyInfo) m_VolumeCopyInfos.get(i);
				
				// A copy with no reference cannot be polled, so its registration is dropped.
				if ( info.getVolcopyRef() == null )
				{
					removeSingleListener( i );
					continue;
				}
				try
				{
					progress = m_Facade.getVolumeActionPercentComplete( info.getVolcopyRef() );
				}
				catch ( ManagementOperationFailedException e )
				{
					Trace.println(79, "Management Operation Failed Exception getting volume action progress: " + e.getJALReturnCode().getValue());

					/* Keep polling on these return codes; drop the listener
					 * on any other failure.
					 */
					if ( e.getJALReturnCode().getValue() != 1007 &&
						 e.getJALReturnCode().getValue() != 1008 &&
						 e.getJALReturnCode().getValue() != 1000 )
					removeSingleListener( i );
					continue;
				}

				((VolumeProgressListener) m_ProgressListeners.get(i)).updateProgress(progress, true);

			    /* If a failure or success ... */
			    if ( progress.getPercentComplete() >= 100 ||
				     progress.getPercentComplete() < 0 )
			    	removeSingleListener(i);
			}
			
		    try
		    {
		        // sleep before checking again
				Thread.sleep(POLL_INTERVAL);
		    }
		    catch (InterruptedException e)
		    {
		    	// An interrupt ends polling at once; the listeners are still cleared below.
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
	
	private void removeSingleListener( int i )
	{
		m_ProgressListeners.remove(i);
		m_VolumeCopyInfos.remove(i);
	}

	
}
