/*
 * Runs one flash read cache action on a storage array, chosen by an integer operation code fixed
 * at construction, as a task that cannot be cancelled. Each constructor fills only the fields its
 * operations read, and every other field keeps null or its default. doTask first falls back to the
 * array's first flash cache when none was given. It then makes the matching facade call and
 * refreshes the facade so later reads see the change. Codes 1 and 2 are tested by separate ifs and
 * codes 3 to 11 by one else-if chain, so at most one action runs per task.
 */
package zaltevo.v1152api2.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.DriveInfo;
import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.sam.jal.VolumeInfo;
import zaltevo.v1152api2.sam.volume.VolumeUtils;
import zaltevo.v1152api2.shared.task.AbstractTask;
import zaltevo.v1152api2.symbol.DriveMediaType;
import zaltevo.v1152api2.symbol.FlashCacheType;
import zaltevo.v1152api2.symbol.RAIDLevel;
import zaltevo.v1152api2.symbol.SecurityType;
import zaltevo.v1152api2.symbol.VolumeCandidate;

import java.util.logging.Level;

/**
 * Task that performs the Flash Read Cache operation selected by its operation code.
 */
public class FlashReadCacheTask extends AbstractTask<Void>
{

    /**
     * Facade through which every array call and refresh in doTask is made; each constructor sets
     * it.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Operation code compared by == against the constants below; a value outside 1 to 11 matches
     * no branch, so doTask does nothing and returns null.
     */
    private int m_FlashCacheOperation;
    private FlashCacheInfo m_FlashCacheInfo;
    private VolumeInfo m_VolumeInfo; 
    private DriveInfo[] m_DriveInfo; 
    private SecurityType m_SecurityType;
    private VolumeCandidate m_VolumeCandidate; 
    /**
     * Passed in by the drive-selection constructor, but recomputed from the drives in doTask
     * before use.
     */
    private boolean m_IsPiCapable = false;
    private boolean m_EnableExistingVolumes = false;
    /**
     * Configuration type sent by CHANGE_FRC_OPERATION; the other operations ignore it.
     */
    private int m_FlashCacheConfigType = 1;
    
    /**
     * Codes passed as flashCacheOperation to the constructors; doTask picks its branch by
     * comparing against them.
     */
    public static final int GET_FRC_CANDIDATE          = 1;
    public static final int CREATE_FRC_OPERATION       = 2;
    public static final int DELETE_FRC_OPERATION       = 3;
    public static final int SUSPEND_FRC_OPERATION      = 4;
    public static final int RESUME_FRC_OPERATION       = 5;
    public static final int ENABLE_FRC_OPERATION       = 6;
    public static final int DISABLE_FRC_OPERATION      = 7;
    public static final int EXPAND_FRC_OPERATION       = 8;
    public static final int DECREASE_FRC_OPERATION     = 9;
    public static final int CHANGE_FRC_OPERATION       = 10;
    public static final int SECURE_FRC_OPERATION       = 11;
    /**
     * Fixed label given to every flash cache made by CREATE_FRC_OPERATION.
     */
    private static final String FLASH_CACHE = "Flash_Cache";

    /**
     * Supplies only a cache, which fits branches that read just m_FlashCacheInfo, such as DELETE,
     * SUSPEND and RESUME.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, FlashCacheInfo flashCacheInfo, int flashCacheOperation)                              
    {
        // Disallow cancel.
        super(false, true);

        m_FlashCacheInfo = flashCacheInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_FlashCacheOperation = flashCacheOperation;
    }
    
    /**
     * Supplies a volume and a cache; ENABLE passes both to the facade and DISABLE uses only the
     * volume.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, VolumeInfo volumeInfo, FlashCacheInfo flashCacheInfo, int flashCacheOperation)                       
    { 
        // Disallow cancel.
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_FlashCacheInfo = flashCacheInfo;
        m_VolumeInfo = volumeInfo;
        m_FlashCacheOperation = flashCacheOperation;
    }
    
    /**
     * Supplies a cache and drives, the two values EXPAND and DECREASE pass to the facade.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, FlashCacheInfo flashCacheInfo, DriveInfo[] driveInfo, int flashCacheOperation)                              
    {
        // Disallow cancel.
        super(false, true);

        m_FlashCacheInfo = flashCacheInfo;
        m_StorageArrayFacade = storageArrayFacade;
        m_DriveInfo = driveInfo;
        m_FlashCacheOperation = flashCacheOperation;
    }
    
    /**
     * Supplies the drive selection and security type read by GET_FRC_CANDIDATE; isPICapable is
     * replaced in doTask by a value computed from the drives.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, DriveInfo[] driveSelection,
        SecurityType securityType, boolean isPICapable,
        int flashCacheOperation)
    {
        // Disallow cancel.
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_DriveInfo = driveSelection;
        m_SecurityType = securityType;
        m_IsPiCapable = isPICapable;
        m_FlashCacheOperation = flashCacheOperation;
    }
    
    /**
     * Supplies the volume candidate and existing-volume flag read by CREATE_FRC_OPERATION.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, VolumeCandidate volumeCandidate, boolean enableExistingVolumes, boolean enableOnNewVolume, 
        int flashCacheOperation)
    {
        // Disallow cancel.
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_VolumeCandidate = volumeCandidate;
        m_EnableExistingVolumes = enableExistingVolumes;
        m_FlashCacheOperation = flashCacheOperation;
    }
    
    /**
     * Supplies the configuration type that CHANGE_FRC_OPERATION sends along with the cache's
     * current label.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, FlashCacheInfo flashCacheInfo, int flashCacheConfigType, 
        int flashCacheOperation)
    {
        // Disallow cancel.
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_FlashCacheInfo = flashCacheInfo;
        m_FlashCacheOperation = flashCacheOperation;
        m_FlashCacheConfigType = flashCacheConfigType;
    }
    
   //----------------------------------------------------------------------------------------------------------------------------------------

    @Override
    protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
    {
        // When the array reports no flash caches, m_FlashCacheInfo stays null, so the branches
        // that pass it get null.
        if(m_FlashCacheInfo == null && m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo().length > 0)
        {
            // no flash cache given: use the first flash cache in the list
            m_FlashCacheInfo = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo()[0];
        }
        
        // A separate if, not part of the else-if chain below, so after this branch the later tests
        // are still checked but none of them match code 1.
        if(m_FlashCacheOperation == FlashReadCacheTask.GET_FRC_CANDIDATE)
        {
            // Need to determine whether or not the drives are pi capable in order to get the proper candidates.
            m_IsPiCapable = VolumeUtils.areAllDrivesProtectionCapable(m_DriveInfo);
                
            Trace.getComponent(117).println(Level.INFO, "getVolumeCandidatesBySelectedDrives :doTask: getVolumeCandidatesBySelectedDrives for flash cache operation.", new Object[0]); 
            // Nothing from this call is kept here; callers read the candidates from the facade
            // after the refresh below.
            m_StorageArrayFacade.getVolumeCandidatesBySelectedDrives(m_DriveInfo, new RAIDLevel(0), false, 
                m_SecurityType, new DriveMediaType(3), m_IsPiCapable);

            //refresh to pick up new candidates
            m_StorageArrayFacade.refresh();
            
        }
        
        if(m_FlashCacheOperation == FlashReadCacheTask.CREATE_FRC_OPERATION) 
        {
            Trace.getComponent(117).println(Level.INFO, "Create FRC Task :doTask: delete flash cache operation.", new Object[0]); 
            // Builds the cache from the candidate chosen earlier, under the fixed FLASH_CACHE
            // label.
            m_StorageArrayFacade.createFlashCache(FLASH_CACHE, new FlashCacheType(1), m_VolumeCandidate, m_EnableExistingVolumes);
            m_StorageArrayFacade.refresh();
            
        }
        
        // Start of the else-if chain, in which at most one branch runs for codes 3 to 11.
        if(m_FlashCacheOperation == FlashReadCacheTask.DELETE_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "DeleteFRCTask :doTask: delete flash cache operation.", new Object[0]); 
            // Relies on m_FlashCacheInfo having been supplied or set by the fallback above.
            m_StorageArrayFacade.deleteFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.SUSPEND_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "suspendFlashCache :doTask: suspendFlashCache operation.", new Object[0]); 
            m_StorageArrayFacade.suspendFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }

        else if(m_FlashCacheOperation == FlashReadCacheTask.RESUME_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "resumeFlashCache :doTask: resumeFlashCache operation.", new Object[0]); 
            m_StorageArrayFacade.resumeFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.ENABLE_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "enableFlashCacheOnVolume :doTask: enableFlashCacheOnVolume operation.", new Object[0]); 
            m_StorageArrayFacade.enableFlashCacheOnVolume(m_VolumeInfo, m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.DISABLE_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "disableFlashCacheOnVolume :doTask: disableFlashCacheOnVolume operation.", new Object[0]); 
            // Only the volume is needed to turn caching off for it.
            m_StorageArrayFacade.disableFlashCacheOnVolume(m_VolumeInfo);
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.CHANGE_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.", new Object[0]); 
            // Sends the cache's current label back unchanged, so only the configuration type
            // changes; this needs a non-null m_FlashCacheInfo because its label is read here.
            m_StorageArrayFacade.setFlashCacheParams(m_FlashCacheInfo, m_FlashCacheConfigType, m_FlashCacheInfo.getUserAssignedLabel());
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.EXPAND_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.", new Object[0]); 
            // Adds the drives from the drive constructor to the cache; DECREASE below removes them
            // by the same pair of arguments.
            m_StorageArrayFacade.addDrivesToFlashCache(m_FlashCacheInfo, m_DriveInfo);
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.DECREASE_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.", new Object[0]); 
            m_StorageArrayFacade.removeDrivesFromFlashCache(m_FlashCacheInfo, m_DriveInfo);
            m_StorageArrayFacade.refresh();
        }
        
        else if(m_FlashCacheOperation == FlashReadCacheTask.SECURE_FRC_OPERATION)
        {
            Trace.getComponent(117).println(Level.INFO, "Secure drives of FRC :doTask: secure FlashCache operation.", new Object[0]); 
            // Only refreshes the facade; this branch makes no change call.
            m_StorageArrayFacade.refresh();
        }

        // The task has a Void result, so it always returns null.
        return null;
    }
    
}
