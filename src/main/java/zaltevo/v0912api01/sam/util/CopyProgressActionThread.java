/*
 * Polls a storage array facade on a background thread for the percent complete of volume copies,
 * and passes each reading to the listener registered with that copy. Listeners and copy records
 * sit in two parallel vectors that are added to and removed from together by index. Registering a
 * listener starts the thread if it is not already running. Each pass drops an entry when its copy
 * has no reference, when the query fails with a code outside the retry set, or when progress
 * reaches 100 or goes below zero. setStop or an interrupt ends the loop, and both vectors are then
 * cleared.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.VolumeCopyInfo;
import zaltevo.v0912api01.symbol.VolumeActionProgress;

import java.util.Vector;

public class CopyProgressActionThread extends Thread
{
    private static final int POLL_INTERVAL = 10000;  // about once every 10 seconds
    private StorageArrayFacade m_Facade;
    private boolean m_Stop = false;
    /**
     * Parallel to m_VolumeCopyInfos: entry i of each belongs to the same copy, so every add or
     * remove must touch both.
     */
    private Vector m_ProgressListeners = new Vector();
    private Vector m_VolumeCopyInfos = new Vector();

    public CopyProgressActionThread(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Appends the pair at the same index in both vectors.
     */
    public void addProgressListener(VolumeProgressListener progressListener, VolumeCopyInfo volumeCopyInfo)
    {
        m_ProgressListeners.add(progressListener);
        m_VolumeCopyInfos.add(volumeCopyInfo);

        if (!this.isAlive())
        {
            this.start();
        }
    }

    public void setStop()
    {
        m_Stop = true;
    }

    public void run()
    {
        VolumeCopyInfo volumeCopyInfo = null;

        // Checked once per pass, so a stop request takes effect only after the current pass and
        // its sleep finish.
        while (!m_Stop)
        {
            for (int l_i = 0; l_i < m_ProgressListeners.size(); l_i++)
            {
                volumeCopyInfo = (VolumeCopyInfo) m_VolumeCopyInfos.get(l_i);
                // A copy with no reference cannot be queried, so its entry is dropped without
                // notifying its listener.
                if (volumeCopyInfo.getVolcopyRef() == null)
                {
                    removeSingleListener(l_i);
                    continue;
                }

                // Update percent complete in progress listener
                VolumeActionProgress volumeActionProgress = null;
                try
                {
                    volumeActionProgress = m_Facade.getVolumeActionPercentComplete(volumeCopyInfo.getVolcopyRef());
                }
                catch (ManagementOperationFailedException moe)
                {
                    Trace.println(79, "Management Operation Failed Exception getting volume action progress: " + moe.getJALReturnCode().getValue());
                    // On these return codes keep the listener and try again on the next poll;
                    // any other failure drops the listener.
                    if (moe.getJALReturnCode().getValue() == 1007 ||
                        moe.getJALReturnCode().getValue() == 1008 ||
                        moe.getJALReturnCode().getValue() == 1000)
                    {
                        continue;
                    }

                    removeSingleListener(l_i);
                    continue;
                }

                ((VolumeProgressListener) m_ProgressListeners.get(l_i)).updateProgress(volumeActionProgress, true);

                // Remove listener if at 100% complete or the progress is negative
                if (volumeActionProgress.getPercentComplete() >= 100 || volumeActionProgress.getPercentComplete() < 0)
                {
                    // The listener has already received this last reading through updateProgress.
                    removeSingleListener(l_i);
                }
            }

            // Sleep
            try
            {
                Thread.sleep(POLL_INTERVAL);
            }
            catch (InterruptedException ie)
            {
                // An interrupt ends polling at once and falls through to clearing both vectors.
                break;
            }
        }

        // Remaining listeners are dropped without a final update.
        removeListeners();
    }

    private void removeListeners()
    {
        m_ProgressListeners.clear();
        m_VolumeCopyInfos.clear();
    }

    /**
     * Later entries in both vectors shift down by one index.
     */
    private void removeSingleListener(int index)
    {
        m_ProgressListeners.remove(index);
        m_VolumeCopyInfos.remove(index);
    }
}
