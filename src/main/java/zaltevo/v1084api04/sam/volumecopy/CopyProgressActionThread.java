package zaltevo.v1084api04.sam.volumecopy;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.symbol.VolumeActionProgress;

import java.util.Vector;

/**
 * Tracks all of the volume copy operations that are in progress
 */
public class CopyProgressActionThread extends Thread
{
	private static final int POLL_INTERVAL = 10000;

	private StorageArrayFacade       m_Facade;
	private boolean                  m_Stop = false;
	private Vector                   m_ProgressListeners = new Vector();
	private Vector                   m_VolumeCopyInfos = new Vector();

	/**
	 * The CopyProgressActionThread constructor
	 *
	 * @param facade
	 */
	public CopyProgressActionThread(StorageArrayFacade facade)
	{
		m_Facade = facade;
	}

	/**
	 * Add a additional progress listener
	 *
	 * @param listener The progress listener class
	 * @param volumeCopyInfo The copy for which to monitor progress
	 */
	public void addProgressListener(VolumeProgressListener listener, VolumeCopyInfo volumeCopyInfo)
	{
		m_ProgressListeners.add(listener);
		m_VolumeCopyInfos.add(volumeCopyInfo);
		if (!isAlive())
		{
			start();
		}
	}

	/**
	 * Set the indication that the thread should stop
	 */
	public void setStop()
	{
		m_Stop = true;
	}

	/**
	 * Main thread worker method, get the current progress and
	 * then listen for another timeout
	 */
	public void run()
	{
		Vector copyOperationProgresses = null;
		while(!m_Stop)
		{
			for(int i=0; i < m_ProgressListeners.size(); i++)
			{
				//if volcopyref is null then remove this copy from the list
				VolumeCopyInfo volumeCopyInfo =
					(VolumeCopyInfo)m_VolumeCopyInfos.get(i);

				if( volumeCopyInfo.getVolcopyRef() == null )
				{
					removeSingleListener(i);
				}
				else
				{
					// get the progress for the copy operation
					VolumeActionProgress volumeCopyActionProgress = null;
					try
					{
						volumeCopyActionProgress =
							m_Facade.getVolumeActionPercentComplete(volumeCopyInfo.getVolcopyRef());
					}
					catch(ManagementOperationFailedException e)
					{
						Trace.println(79, "Management Operation "
						+ "Failed Exception getting volume action progress: "
						+  e.getJALReturnCode().getValue() );


						if((e.getJALReturnCode().getValue() !=
							1007) &&
					   	(e.getJALReturnCode().getValue() !=
							1008)               &&
					   	(e.getJALReturnCode().getValue() !=
							1000))
						{
							//if there's some other kind of ManagementOperationFailedException,
                            //then we are not going to get any progress information,
                            //so remove this volume copy from the list of listeners
                            removeSingleListener(i);
						}

                        //...and get out of here.  No need to do the rest in this pass
						continue;
					}

					// update the progress listener
					((VolumeProgressListener)m_ProgressListeners.get(i))
							.updateProgress(volumeCopyActionProgress, true);

					if ((((VolumeActionProgress)volumeCopyActionProgress).getPercentComplete() >= 100) ||
							(((VolumeActionProgress)volumeCopyActionProgress).getPercentComplete() < 0))
					{
						//We're done with the operation with this index, so
						//we no longer need to track the copy
						removeSingleListener(i);
				  }
				}//end of else
			}

			// wait for another update
			try
			{
				sleep(POLL_INTERVAL);
			}
			catch (InterruptedException e)
            {
                break;
            }
		}

		//the thread is stopping, drop all listeners
	    removeListeners();
	}

	/**
	 * removeListeners removes all the listeners in the list
	 *
	 */
	private void removeListeners()
	{
		m_ProgressListeners.clear();
		m_VolumeCopyInfos.clear();
	}

	/**
	 * removeSingleListener removes the listeners from the lists that matches
     * the given index
	 *
	 * @param i - the index
	 */
	private void removeSingleListener(int i)
	{
		m_ProgressListeners.remove(i);
		m_VolumeCopyInfos.remove(i);
	}
}
