/*
 * Polls a storage array facade for the percent complete of each registered volume copy and passes
 * each result to the listener paired with that copy. Listeners and copy infos sit in two parallel
 * vectors matched by index, and adding a pair starts the thread if it is not already running. Each
 * pass drops pairs whose copy has finished, has no reference or fails with an unlisted return
 * code, then sleeps. setStop or an interrupt ends the loop and clears all pairs.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.symbol.VolumeActionProgress;

import java.util.Vector;

/**
 * Thread that polls the progress of volume copies and reports it to the
 * VolumeProgressListener registered for each VolumeCopyInfo.
 */
public class CopyProgressActionThread extends Thread
{
    /**
     * Pause between polling passes in milliseconds, as passed to Thread.sleep, so 10000 is ten
     * seconds.
     */
    private static final int POLL_INTERVAL = 10000;

    private StorageArrayFacade m_Facade;
    private boolean m_Stop = false;
    /**
     * Parallel to m_VolumeCopyInfos: the listener at index i gets progress for the copy info at
     * index i, so both vectors change together under the lock on this vector.
     */
    private Vector m_ProgressListeners;
    private Vector m_VolumeCopyInfos;


    public CopyProgressActionThread(StorageArrayFacade sourceFacade)
    {
        m_ProgressListeners = new Vector();
        m_VolumeCopyInfos = new Vector();
        m_Facade = sourceFacade;
    }

    public void addProgressListener(VolumeProgressListener newlistener,
        VolumeCopyInfo volInfo)
    {
        // Both adds happen under one lock so the vectors keep the same length and pairing.
        synchronized (m_ProgressListeners)
        {
            m_ProgressListeners.add(newlistener);
            m_VolumeCopyInfos.add(volInfo);
        }
        // Starts polling on the first registration, while later calls only add to the running
        // loop.
        if (!isAlive())
        {
            start();
        }
    }

    public void setStop()
    {
        // run checks this flag only at the top of each pass, so the loop ends after the current
        // pass and its sleep.
        m_Stop = true;
    }

    public void run()
    {
        VolumeCopyInfo currentVolumeInfo = null;
        while(!m_Stop)
        {
            for(int i = 0; i < m_VolumeCopyInfos.size(); i++)
            {
                currentVolumeInfo = (VolumeCopyInfo) m_VolumeCopyInfos.get(i);
                if (currentVolumeInfo.getVolcopyRef() != null)
                {
                    VolumeActionProgress progress;
                    try
                    {
                        progress = m_Facade.getVolumeActionPercentComplete(
                            currentVolumeInfo.getVolcopyRef());
                    }
                    catch (ManagementOperationFailedException e)
                    {
                        Trace.println(79,"Management Operation Failed Exception getting volume action progress: "
                            + e.getJALReturnCode().getValue());

                        // the listener is kept for these return codes and polled again
                        if ((e.getJALReturnCode().getValue() != 1007) &&
                            (e.getJALReturnCode().getValue() != 1008)
                            && (e.getJALReturnCode().getValue() != 1000))
                        {
                            removeSingleListener(i);
                        }
                        continue;
                    }
                    ((VolumeProgressListener) m_ProgressListeners.get(i)).
                        updateProgress(progress, true);
                    // A value of 100 or more means the copy finished, and a negative value also
                    // ends polling, in both cases after the listener got this last update.
                    if (progress.getPercentComplete() >= 100 ||
                        progress.getPercentComplete() < 0)
                    {
                        removeSingleListener(i);
                    }
                } // if (currentVolumeInfo.getVolcopyRef() != null)
                else
                {
                    // A copy info without a copy reference cannot be polled, so its pair is
                    // dropped.
                    removeSingleListener(i);
                }
            }
            try
            {
                Thread.sleep(POLL_INTERVAL);

            }
            catch (InterruptedException e)
            {
                // An interrupt ends polling the same way setStop does.
                break;
            }
        }
        removeListeners();
    }

    private void removeListeners()
    {
        synchronized (m_ProgressListeners)
        {
            m_ProgressListeners.clear();
            m_VolumeCopyInfos.clear();
        }
    }

    /**
     * Removes the same index from both vectors, keeping them aligned.
     */
    private void removeSingleListener(int index)
    {
        synchronized (m_ProgressListeners)
        {
            m_ProgressListeners.remove(index);
            m_VolumeCopyInfos.remove(index);
        }
    }
}
