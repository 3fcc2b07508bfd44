package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.FlashCacheType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;

import java.util.logging.Level;

/**
* Provides a class that represents a task to perform an operation on a FlashReadCache
*/
public class FlashReadCacheTask extends AbstractTask<Void>
{
    /** StorageArrayFacade to interact with storage array **/
    private StorageArrayFacade      m_StorageArrayFacade = null;

    /** Operation requested on FRC<br>
    * Valid values: {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION} {@link #SECURE_FRC_OPERATION}
    */
    private int                     m_FlashCacheOperation;

    /**FlashCacheInfo of FRC to be operated<br>
    * Not Null
    */
    private FlashCacheInfo          m_FlashCacheInfo = null;

    /**VolumeInfo of volume to be operated<br>
     * Not Null
    */
    private VolumeInfo              m_VolumeInfo = null;

    /** An array represents the drives selected <br>
     * Not null
    */
    private DriveInfo []            m_DriveInfo = null;

    /**
       * securityType of volcandidate<br>
       *
       * Not Null<br>
       * valid values: NONSECURE, SECURE
       */
    private SecurityType            m_SecurityType = null;

    /**
       * VolumeCandidate to be Created<br>
       * Not Null
       */
    private VolumeCandidate         m_VolumeCandidate = null;

    /** is piCapable<br>
      * Valid Values: true or false <br>
      * Default: false
      */
    private boolean                 m_IsPiCapable = false;

    /** enableExistingVolumes<br>
      * Valid Values: true or false <br>
      * Default: false
      */
    private boolean                 m_EnableExistingVolumes = false;

  /** FRC Config type<br>
    * Valid Values: 1(Physical Read Only Configuration)<br>
    * 2(Physical/Mirror Read-Write Configuration)<br>
    * Default 1
    * */
    private int                     m_FlashCacheConfigType = 1;



    /**Indicates that it will get flash cache candidate*/
     public static final int GET_FRC_CANDIDATE               = 1;

     /**Indicates that it will create flash cache*/
     public static final int CREATE_FRC_OPERATION            = 2;

     /**Indicates that it will delete flash cache*/
     public static final int DELETE_FRC_OPERATION            = 3;

     /**Indicates that it will suspend flash cache*/
     public static final int SUSPEND_FRC_OPERATION           = 4;

     /**Indicates that it will resume flash cache*/
     public static final int RESUME_FRC_OPERATION            = 5;

     /**Indicates that it will enable flash cache*/
     public static final int ENABLE_FRC_OPERATION            = 6;

     /**Indicates that it will disable flash cache*/
     public static final int DISABLE_FRC_OPERATION           = 7;

     /**Indicates that it will expand flash cache capacity*/
     public static final int EXPAND_FRC_OPERATION            = 8;

     /**Indicates that it will decrease flash cache capacity*/
     public static final int DECREASE_FRC_OPERATION          = 9;

     /**Indicates that it will change flash cache behaviour*/
     public static final int CHANGE_FRC_OPERATION            = 10;

    /** Indicates that FRC capacity on secure enabled*/
    public static final int SECURE_FRC_OPERATION            = 11;

    /** FlashCache name */
    private static final String FLASH_CACHE                = "Flash_Cache";



    /**
    * Constructor to create FlashReadCacheTask.
    * @param facade StorageArrayFacade to perform operation
    * @param frcInfo FlashCacheInfo to be operated(Not Null)
    * @param taskOperation Operation requested on FRC(valid values {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION} {@link #SECURE_FRC_OPERATION})
     @see #GET_FRC_CANDIDATE GET_FRC_CANDIDATE
    */
    public FlashReadCacheTask(StorageArrayFacade facade, FlashCacheInfo frcInfo, int taskOperation)
    {
        super(false, true);

        m_FlashCacheInfo   = frcInfo;
        m_StorageArrayFacade = facade;
        m_FlashCacheOperation = taskOperation;
    }

    /**
    * Constructor to create FlashReadCacheTask used by {@link #ENABLE_FRC_OPERATION ENABLE_FRC_OPERATION} and {@link #DISABLE_FRC_OPERATION DISABLE_FRC_OPERATION}.
    * @param facade StorageArrayFacade to perform operation
    * @param volume VolumeInfo of volume to be operated(Not Null)
    * @param frcInfo FlashCacheInfo of FRC to be operated(Not Null)
    * @param taskOperation Operation requested on FRC(valid values {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION})
    @see #ENABLE_FRC_OPERATION ENABLE_FRC_OPERATION
    @see #DISABLE_FRC_OPERATION DISABLE_FRC_OPERATION
    */

    public FlashReadCacheTask(StorageArrayFacade facade, VolumeInfo volume, FlashCacheInfo frcInfo, int taskOperation)
    {
        super(false, true);

        m_StorageArrayFacade   = facade;
        m_FlashCacheInfo = frcInfo;
        m_VolumeInfo        = volume;
        m_FlashCacheOperation = taskOperation;
    }

    /**
    * Constructor to create FlashReadCacheTask used by {@link #EXPAND_FRC_OPERATION EXPAND_FRC_OPERATION} and {@link #DECREASE_FRC_OPERATION DECREASE_FRC_OPERATION}.
    * @param facade StorageArrayFacade to perform operation
    * @param frcInfo FlashCacheInfo of FRC to be operated(Not Null)
    * @param drives DriveInfo[] selected(Not Null)
    * @param taskOperation Operation requested on FRC(valid values {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION} {@link #SECURE_FRC_OPERATION})
    @see #EXPAND_FRC_OPERATION EXPAND_FRC_OPERATION
    @see #DECREASE_FRC_OPERATION DECREASE_FRC_OPERATION
    */

    public FlashReadCacheTask(StorageArrayFacade facade, FlashCacheInfo frcInfo, DriveInfo [] drives,
                               int taskOperation)
    {
        super(false, true);

        m_FlashCacheInfo   = frcInfo;
        m_StorageArrayFacade = facade;
        m_DriveInfo  = drives;
        m_FlashCacheOperation = taskOperation;
    }

    /**
       * Constructor to create FlashReadCacheTask used by {@link #GET_FRC_CANDIDATE GET_FRC_CANDIDATE}.
       * @param facade StorageArrayFacade to perform operation
       * @param drives DriveInfo[] selected(Not Null)
       * @param security SecurityType of drives
       * @param isPiCapable piCapable of drives
       * @param taskOperation operation requested on FRC(valid values {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION} {@link #SECURE_FRC_OPERATION})
        @see #GET_FRC_CANDIDATE GET_FRC_CANDIDATE

     */

    public FlashReadCacheTask(StorageArrayFacade facade, DriveInfo [] drives, SecurityType security,
                               boolean isPiCapable, int taskOperation)
    {
        super(false, true);

        m_StorageArrayFacade   = facade;
        m_DriveInfo  = drives;
        m_SecurityType = security;
        m_IsPiCapable  = isPiCapable;
        m_FlashCacheOperation = taskOperation;
    }

    /**
       * Constructor to create FlashReadCacheTask used by {@link #CREATE_FRC_OPERATION}.
       * @param facade StorageArrayFacade to perform operation
       * @param candidate VolumeCandidate to be Created(Not Null)
       * @param existingVolumes boolean flag to enable flash cache on existing volumes(Valid Values: true or false , Default: false )
       * @param enableOnNewVolume boolean flag to enable flash cache on new volume(Valid Values: true or false , Default: false )
       * @param taskOperation operation requested on FRC(valid values {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION} {@link #SECURE_FRC_OPERATION})
        @see #CREATE_FRC_OPERATION CREATE_FRC_OPERATION
     */

     public FlashReadCacheTask(StorageArrayFacade facade, VolumeCandidate candidate, boolean existingVolumes,
                               boolean enableOnNewVolume, int taskOperation)
     {
         super(false, true);

         m_StorageArrayFacade   = facade;
         m_VolumeCandidate  = candidate;
         m_EnableExistingVolumes  = existingVolumes;
         m_FlashCacheOperation = taskOperation;
     }

     /**
        * Constructor to create FlashReadCacheTask used by {@link #CHANGE_FRC_OPERATION}.
        * @param facade StorageArrayFacade to perform operation
        * @param frcInfo FlashCacheInfo to be operated(Not Null)
        * @param configType FlashCacheConfigType Value(1:Physical Read Only Configuration 2:Physical/Mirror Read-Write Configuration Default: 1)
        * @param taskOperation operation requested on FRC(valid values {@link #GET_FRC_CANDIDATE} {@link #CREATE_FRC_OPERATION} {@link #DELETE_FRC_OPERATION} {@link #SUSPEND_FRC_OPERATION} {@link #RESUME_FRC_OPERATION} {@link #ENABLE_FRC_OPERATION} {@link #DISABLE_FRC_OPERATION} {@link #EXPAND_FRC_OPERATION} {@link #DECREASE_FRC_OPERATION} {@link #CHANGE_FRC_OPERATION} {@link #SECURE_FRC_OPERATION})
         @see #CHANGE_FRC_OPERATION CHANGE_FRC_OPERATION
     */

    public FlashReadCacheTask(StorageArrayFacade facade, FlashCacheInfo frcInfo, int configType,
                               int taskOperation)
    {
        super(false, true);

        m_StorageArrayFacade   = facade;
        m_FlashCacheInfo   = frcInfo;
        m_FlashCacheOperation = taskOperation;
        m_FlashCacheConfigType = configType;
    }


    /**
    * performs the task
    */
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        if (m_FlashCacheInfo == null && m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo().length > 0)
        {
            m_FlashCacheInfo = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo()[0];
        }
        if ( m_FlashCacheOperation == GET_FRC_CANDIDATE )
        {
            m_IsPiCapable  = VolumeUtils.areAllDrivesProtectionCapable(m_DriveInfo);
            Trace.getComponent(117).println(Level.INFO, "getVolumeCandidatesBySelectedDrives :doTask: getVolumeCandidatesBySelectedDrives for flash cache operation.");
            m_StorageArrayFacade.getVolumeCandidatesBySelectedDrives(m_DriveInfo, new RAIDLevel(0), false, m_SecurityType,
                                                                     new DriveMediaType(DriveMediaType.DRIVE_MEDIA_SSD), m_IsPiCapable);
            m_StorageArrayFacade.refresh();
        }

        if ( m_FlashCacheOperation == CREATE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "Create FRC Task :doTask: delete flash cache operation.");
            m_StorageArrayFacade.createFlashCache(FLASH_CACHE, new FlashCacheType(FlashCacheType.FC_TYPE_READ_ONLY_CACHE), m_VolumeCandidate, m_EnableExistingVolumes);
            m_StorageArrayFacade.refresh();
        }

        if ( m_FlashCacheOperation == DELETE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "DeleteFRCTask :doTask: delete flash cache operation.");
            m_StorageArrayFacade.deleteFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == SUSPEND_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "suspendFlashCache :doTask: suspendFlashCache operation.");
            m_StorageArrayFacade.suspendFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == RESUME_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "resumeFlashCache :doTask: resumeFlashCache operation.");
            m_StorageArrayFacade.resumeFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == ENABLE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "enableFlashCacheOnVolume :doTask: enableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.enableFlashCacheOnVolume(m_VolumeInfo, m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();

        }
        else if ( m_FlashCacheOperation == DISABLE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "disableFlashCacheOnVolume :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.disableFlashCacheOnVolume(m_VolumeInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == CHANGE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.setFlashCacheParams(m_FlashCacheInfo, m_FlashCacheConfigType, m_FlashCacheInfo.getUserAssignedLabel());
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == EXPAND_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.addDrivesToFlashCache(m_FlashCacheInfo, m_DriveInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == DECREASE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.removeDrivesFromFlashCache(m_FlashCacheInfo, m_DriveInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == SECURE_FRC_OPERATION )
        {
            Trace.getComponent(117).println(Level.INFO, "Secure drives of FRC :doTask: secure FlashCache operation.");
            m_StorageArrayFacade.refresh();
        }

        return null;
    }
}
