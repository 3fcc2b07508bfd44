package zaltevo.v1084api04.sam.configuration;

import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.MirrorProxyStatus;
import zaltevo.v1084api04.symbol.VolumeRef;

import java.awt.Window;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

public class MirrorSyncProgressPanel
    extends ActionProgressPanel
{
    // Minutes in an hour
    private static final int MINUTES_PER_HOUR = 60;

    private MirrorProxyVolumeInfo m_MirrorVolumeInfo;
    private VolumeInfo m_Volume;
    private boolean m_IsRemoteVolumePlaceholder;
    private String m_ActionTitle;
    private boolean m_IsInProgress = false;

    /**
     * Constructor
     *
     * @param parentWindow     Parent to be used for modal dialogs
     * @param storageArrayFacade Storage Array Facade
     * @param volumeInfo     the MirrorProxyVolumeInfo
     * @param isRemoteVolumePlaceholder boolean if true, the proxy volume is a remote volume
     * @param notifyOnError  not used by this panel
     * @param showActionInTitle if true, includes the action being performed in the title bar string
     */
    public MirrorSyncProgressPanel (Window parentWindow,
                                    StorageArrayFacade storageArrayFacade,
                                    MirrorProxyVolumeInfo volumeInfo,
                                    boolean isRemoteVolumePlaceholder,
                                    boolean notifyOnError,
                                    boolean showActionInTitle)
    {
        super (parentWindow, storageArrayFacade, showActionInTitle);

        m_MirrorVolumeInfo = volumeInfo;
        m_Volume = (VolumeInfo) volumeInfo.getBaseVolumeInfo ();
        m_IsRemoteVolumePlaceholder = isRemoteVolumePlaceholder;
        createProgressPanel ();
    }

    /**
     * Implementation of abstract base class method to obtain progress data from the storage array.
     */
    @Override
    public void update ()
    {
        MirrorProxyVolumeInfo mirrorProxyVolumeInfo;
        MirrorProxyStatus mirrorStatus;
        boolean isInProgress;
        StorageArrayInfo storageArrayInfo = getStorageArrayInfo ();

        VolumeInfo volume = storageArrayInfo.getVolumeInfoFor (m_Volume.getVolumeRef ());
        if (volume == null)
        {
            return;
        }
        m_Volume = volume;

        mirrorProxyVolumeInfo = storageArrayInfo.getMirrorProxyVolumeInfoFor (m_Volume);
        if (mirrorProxyVolumeInfo == null)
        {
            return;
        }

        if (m_IsRemoteVolumePlaceholder)
        {
            mirrorStatus = mirrorProxyVolumeInfo.getRemoteMirrorStatus ();
        }
        else
        {
            mirrorStatus = mirrorProxyVolumeInfo.getLocalMirrorStatus ();
        }

        // A remote placeholder is only tracked while its status is 7 or 8
        if ((m_Volume == null) || ((m_IsRemoteVolumePlaceholder) &&
            ((mirrorStatus.getValue () != 7) &&
            (mirrorStatus.getValue () != 8))))
        {
            return;
        }

        if (mirrorProxyVolumeInfo.getAction ().getValue () == 14)
        {
            isInProgress = true;
        }
        else
        {
            isInProgress = false;
        }

        if (m_IsInProgress != isInProgress)
        {
            m_IsInProgress = isInProgress;
            if (isInProgress)
            {
                activateActionProgress (m_ActionTitle);
            }
        }
    }

    /**
     * VolumeRef is used as identifier for registered action progresses
     * @return VolumeRef the volume ref
     */
    @Override
    public AbstractVolRef getActionVolumeRef ()
    {
        VolumeRef result = new VolumeRef ();
        result.setRefToken (m_MirrorVolumeInfo.getReference ().getRawRef ());

        return result;
    }

    /**
     * Return a String containing the time to completion
     * @param percentComplete int the progress percent complete
     * @param secondsToCompletion int time to completion in seconds
     * @return String the time to completion description
     */
    @Override
    protected String getTimeToCompletionText (int percentComplete, int secondsToCompletion)
    {
        Object[] args = new Object[2];
        String timeText;

        if (percentComplete == 100)
        {
            // 100% is complete
            timeText = Resource.getString ("SYNC_COMPLETE");
        }
        else if (secondsToCompletion <= 0)
        {
            // The remaining time is not known
            timeText = Resource.getString ("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION_UNKNOWN");
        }
        else
        {
            int minutesToCompletion = secondsToCompletion / MINUTES_PER_HOUR;
            int addSeconds = secondsToCompletion % MINUTES_PER_HOUR;
            args [0] = Integer.toString (minutesToCompletion);
            args [1] = Integer.toString (addSeconds);
            timeText = MessageFormat.format (
                Resource.getString ("MIRROR_VOLUME_SYNCHRONIZATION_TIME_TO_COMPLETION"), args);
        }

        return timeText;
    }
    /**
     * A utility method which creates a titled progress bar panel
     */
    private void createProgressPanel ()
    {
        m_ActionTitle = Resource.getString ("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_TITLE");
        Border mirrorSyncProgressBarBorder = BorderFactory.createTitledBorder (
            BorderFactory.createEtchedBorder (),
            m_ActionTitle);
        setBorder (mirrorSyncProgressBarBorder);

        addProgressBar ();

        addTimeToCompletion (Resource.getString ("NO_SYNC_IN_PROGRESS"));

        addNoteArea (Resource.getString ("MIRROR_VOLUME_SYNCHRONIZATION_PROGRESS_BAR_DESCRIPTION"));

        setProgressBarVisible (true);
        setVisible (true);
    }
}
