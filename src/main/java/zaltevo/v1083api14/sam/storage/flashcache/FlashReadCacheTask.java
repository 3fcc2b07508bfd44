package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1083api14.sam.jal.DriveInfo;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.VolumeInfo;
import zaltevo.v1083api14.sam.volume.VolumeUtils;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.FlashCacheType;
import zaltevo.v1083api14.symbol.RAIDLevel;
import zaltevo.v1083api14.symbol.SecurityType;
import zaltevo.v1083api14.symbol.VolumeCandidate;

import java.util.logging.Level;

/**
 * A task for starting a flash cache operation on a storage array.
 *
 * @see AbstractTask
 *
 */
public class FlashReadCacheTask extends AbstractTask<Void>
{
    /**
     * Reference to current storage array.
     */
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * The Flash cache operation.
     */
    private int m_FlashCacheOperation;

    /**
     * Reference to flash cache object.
     */
    private FlashCacheInfo m_FlashCacheInfo;

    /**
     * Reference to volume object.
     */
    private VolumeInfo m_VolumeInfo;

    /**
     * Collection of all the selected drive info.
     */
    private DriveInfo[] m_DriveInfo;

    /**
     * Reference to SecurityType object.
     */
    private SecurityType m_SecurityType;

    /**
     * Reference to VolumeCandidate object.
     */
    private VolumeCandidate m_VolumeCandidate;

    /**
     * Flag for checking whether drives are PI capable or not.
     */
    private boolean m_IsPiCapable = false;

    /**
     * Flag which checks whether to enable existing volumes or not.
     */
    private boolean m_EnableExistingVolumes = false;

    /**
     * The flash cache configure type.
     */
    private int m_FlashCacheConfigType = 1;

    /**
     * The task operation to get candidate for flash cache.
     */
    public static final int GET_FRC_CANDIDATE = 1;

    /**
     * The task operation to create a flash cache.
     */
    public static final int CREATE_FRC_OPERATION = 2;

    /**
     * The task operation to delete flash cache.
     */
    public static final int DELETE_FRC_OPERATION = 3;

    /**
     * The task operation to suspend flash cache.
     */
    public static final int SUSPEND_FRC_OPERATION = 4;

    /**
     * The task operation to resume flash cache.
     */
    public static final int RESUME_FRC_OPERATION = 5;

    /**
     * The task operation to enable flash cache.
     */
    public static final int ENABLE_FRC_OPERATION = 6;

    /**
     * The task operation to disable flash cache.
     */
    public static final int DISABLE_FRC_OPERATION = 7;

    /**
     * The task operation to expand flash cache.
     */
    public static final int EXPAND_FRC_OPERATION = 8;

    /**
     * The task operation to decrease flash cache lines.
     */
    public static final int DECREASE_FRC_OPERATION = 9;

    /**
     * The task operation to change the flash cache parameters.
     */
    public static final int CHANGE_FRC_OPERATION = 10;

    /**
     * The task operation to secure the compatible drives of flash cache.
     */
    public static final int SECURE_FRC_OPERATION = 11;

    /**
     * Label given to a newly created flash cache.
     */
    private static final String FLASH_CACHE = "Flash_Cache";

    /**
     * Constructs a new <tt>FlashReadCacheTask</tt> to perform flash read cache operation on a storage array
     *
     * @param sarray reference to current storage array
     * @param flashCacheInfo flash cache object reference
     * @param flashCacheOperation flash cache operation to be carried out
     */
    public FlashReadCacheTask(StorageArrayFacade sarray, FlashCacheInfo flashCacheInfo, int flashCacheOperation)
    {
        super(false, true);
        m_FlashCacheInfo = flashCacheInfo;
        m_StorageArrayFacade = sarray;
        m_FlashCacheOperation = flashCacheOperation;
    }

    /**
     * Constructs a new <tt>FlashReadCacheTask</tt> to perform flash read cache operation on a storage array
     *
     * @param sarray reference to current storage array
     * @param volumeInfo reference to volume object
     * @param flashCacheInfo flash cache object reference
     * @param flashCacheOperation flash cache operation to be carried out
     */
    public FlashReadCacheTask(StorageArrayFacade sarray, VolumeInfo volumeInfo, FlashCacheInfo flashCacheInfo,
        int flashCacheOperation)
    {
        super(false, true);
        m_StorageArrayFacade = sarray;
        m_FlashCacheInfo = flashCacheInfo;
        m_VolumeInfo = volumeInfo;
        m_FlashCacheOperation = flashCacheOperation;
    }

    /**
     * Constructs a new <tt>FlashReadCacheTask</tt> to perform flash read cache operation on a storage array
     *
     * @param sarray reference to current storage array
     * @param flashCacheInfo flash cache object reference
     * @param driveInfo collection of all the drive info objects
     * @param flashCacheOperation flash cache operation to be carried out
     */
    public FlashReadCacheTask(StorageArrayFacade sarray, FlashCacheInfo flashCacheInfo, DriveInfo[] driveInfo,
        int flashCacheOperation)
    {
        super(false, true);
        m_FlashCacheInfo = flashCacheInfo;
        m_StorageArrayFacade = sarray;
        m_DriveInfo = driveInfo;
        m_FlashCacheOperation = flashCacheOperation;
    }

    /**
     * Constructs a new <tt>FlashReadCacheTask</tt> to perform flash read cache operation on a storage array
     *
     * @param sarray reference to current storage array
     * @param drivesInfo the selected drives info list
     * @param securityCapableSelected the security type
     * @param pICapable true if the drives support PI(Protection Information)
     * @param flashCacheOperation flash cache operation to be carried out
     */
    public FlashReadCacheTask(StorageArrayFacade sarray, DriveInfo[] drivesInfo,
            SecurityType securityCapableSelected, boolean pICapable, int flashCacheOperation)
    {
        super(false, true);
        m_StorageArrayFacade = sarray;
        m_DriveInfo = drivesInfo;
        m_SecurityType = securityCapableSelected;
        m_IsPiCapable = pICapable;
        m_FlashCacheOperation = flashCacheOperation;
    }

    /**
     * Creates a new object of <tt>FlashReadCacheTask</tt> to create a flash cache from a volume candidate.
     *
     * @param sarray reference to current storage array
     * @param candidate reference to VolumeInfo Candidate
     * @param enableExistingVolumes boolean check for enabling existing volumes
     * @param dpCheckBefore not used by this task.
     * @param flashCacheOperation flash cache operation to be carried out
     */
    public FlashReadCacheTask(StorageArrayFacade sarray, VolumeCandidate candidate,
                              boolean enableExistingVolumes, boolean dpCheckBefore, int flashCacheOperation)
    {
        super(false, true);
        m_StorageArrayFacade = sarray;
        m_VolumeCandidate = candidate;
        m_EnableExistingVolumes = enableExistingVolumes;
        m_FlashCacheOperation = flashCacheOperation;
    }

    /**
     * Creates a new object of flash cache task to perform flash cache operation on a storage array.
     *
     * @param sarray reference to current storage array.
     * @param flashCacheInfo reference to the flash cache.
     * @param configTypeOrCacheSize the flash cache configuration type.
     * @param operation the operation needs to be performed.
     */
    public FlashReadCacheTask(StorageArrayFacade sarray, FlashCacheInfo flashCacheInfo,
                              int configTypeOrCacheSize, int operation)
    {
        super(false, true);
        m_StorageArrayFacade = sarray;
        m_FlashCacheInfo = flashCacheInfo;
        m_FlashCacheOperation = operation;
        m_FlashCacheConfigType = configTypeOrCacheSize;
    }

    /**
     * Performs the selected flash cache operation.
     *
     * @param throwExceptions true if checked exceptions should be thrown.
     */
    @Override
    protected Void doTask(boolean throwExceptions, boolean runBackground) throws Exception
    {
        if (m_FlashCacheInfo == null && m_FlashCacheOperation != GET_FRC_CANDIDATE
            && m_FlashCacheOperation != CREATE_FRC_OPERATION)
        {
            m_FlashCacheInfo = m_StorageArrayFacade.
                                                getStorageArrayInfo().getFlashCacheInfo()[0];
        }

        // 117 is the trace component for flash read cache
        if (m_FlashCacheOperation == GET_FRC_CANDIDATE)
        {
            m_IsPiCapable = VolumeUtils.areAllDrivesProtectionCapable(m_DriveInfo);

            Trace.getComponent(117).
                println(Level.INFO, "getVolumeCandidatesBySelectedDrives :doTask: getVolumeCandidatesBySelectedDrives for flash cache operation.");

            // RAID 0 candidates on SSD media for the selected drives
            m_StorageArrayFacade.getVolumeCandidatesBySelectedDrives(m_DriveInfo,
                    new RAIDLevel(0), false,
                    m_SecurityType, new DriveMediaType(3), m_IsPiCapable);

            m_StorageArrayFacade.refresh();
        }

        if (m_FlashCacheOperation == CREATE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "Create FRC Task :doTask: delete flash cache operation.");

            m_StorageArrayFacade.createFlashCache(FLASH_CACHE, new FlashCacheType(1), m_VolumeCandidate, m_EnableExistingVolumes);
            m_StorageArrayFacade.refresh();
        }


        if (m_FlashCacheOperation == DELETE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "DeleteFRCTask :doTask: delete flash cache operation.");
            m_StorageArrayFacade.deleteFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if (m_FlashCacheOperation == SUSPEND_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "suspendFlashCache :doTask: suspendFlashCache operation.");
            m_StorageArrayFacade.suspendFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if(m_FlashCacheOperation == RESUME_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "resumeFlashCache :doTask: resumeFlashCache operation.");
            m_StorageArrayFacade.resumeFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if(m_FlashCacheOperation == ENABLE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "enableFlashCacheOnVolume :doTask: enableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.enableFlashCacheOnVolume(m_VolumeInfo, m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if(m_FlashCacheOperation == DISABLE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "disableFlashCacheOnVolume :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.disableFlashCacheOnVolume(m_VolumeInfo);
            m_StorageArrayFacade.refresh();
        }
        else if(m_FlashCacheOperation == CHANGE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.setFlashCacheParams(m_FlashCacheInfo, m_FlashCacheConfigType, m_FlashCacheInfo.getUserAssignedLabel());
            m_StorageArrayFacade.refresh();
        }
        else if(m_FlashCacheOperation == EXPAND_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.addDrivesToFlashCache(m_FlashCacheInfo, m_DriveInfo);
            m_StorageArrayFacade.refresh();
        }
        else if(m_FlashCacheOperation == DECREASE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.removeDrivesFromFlashCache(m_FlashCacheInfo, m_DriveInfo);
            m_StorageArrayFacade.refresh();
        }
        else if (m_FlashCacheOperation == SECURE_FRC_OPERATION)
        {
            Trace.getComponent(117).
                println(Level.INFO, "Secure drives of FRC :doTask: secure FlashCache operation.");
            m_StorageArrayFacade.refresh();
        }

        return null;
    }
}
