/*
 * Runs one flash cache operation against a StorageArrayFacade as a task, chosen by the integer
 * operation code passed last to every constructor. Each constructor stores only the inputs its
 * kind of operation reads, such as the cache, a volume, drives, a volume candidate or a setting
 * type, and leaves the other fields null or at their defaults. doTask first falls back to the
 * array's first flash cache when none was given. It then runs the branch for the code and ends
 * each branch with refresh, so the facade's array state reflects the change.
 */
package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.shared.task.AbstractTask;
import zaltevo.v1084api04.symbol.DriveMediaType;
import zaltevo.v1084api04.symbol.FlashCacheType;
import zaltevo.v1084api04.symbol.RAIDLevel;
import zaltevo.v1084api04.symbol.SecurityType;
import zaltevo.v1084api04.symbol.VolumeCandidate;

import java.util.logging.Level;

public class FlashReadCacheTask extends AbstractTask<Void>
{
    /**
     * These inputs are shared between the constructors and doTask. A field a constructor leaves
     * unset stays null, so an operation code must be paired with the constructor that fills what
     * its branch reads.
     */
    private StorageArrayFacade m_StorageArrayFacade;
    private int m_FlashCacheOperation;
    private FlashCacheInfo m_FlashCacheInfo;
    private VolumeInfo m_VolumeInfo;
    private DriveInfo[] m_DriveInfo;
    private SecurityType m_SecurityType;
    private VolumeCandidate m_VolumeCandidate;
    /**
     * Set by one constructor, but recomputed from the drives in the candidate branch before it is
     * used.
     */
    private boolean m_IsPiCapable = false;
    private boolean m_EnableExistingVolumes = false;
    /**
     * Setting type handed to setFlashCacheParams. It stays 1 unless the settingType constructor is
     * used.
     */
    private int m_FlashCacheConfigType = 1;
    
    /**
     * Operation codes compared in doTask. A code outside 1 to 11 matches no branch, so the task
     * only does the fallback lookup and returns null.
     */
    public static final int GET_FRC_CANDIDATE = 1;
    public static final int CREATE_FRC_OPERATION = 2;
    public static final int DELETE_FRC_OPERATION = 3;
    public static final int SUSPEND_FRC_OPERATION = 4;
    public static final int RESUME_FRC_OPERATION = 5;
    public static final int ENABLE_FRC_OPERATION = 6;
    public static final int DISABLE_FRC_OPERATION = 7;
    public static final int EXPAND_FRC_OPERATION = 8;
    public static final int DECREASE_FRC_OPERATION = 9;
    public static final int CHANGE_FRC_OPERATION = 10;
    public static final int SECURE_FRC_OPERATION = 11;
    
	/**
	 * Name passed to createFlashCache for every cache this task creates.
	 */
	private final static String FLASH_CACHE = "Flash_Cache";
     
    /**
     * Cache-only form; the volume, drive and candidate fields stay null.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, FlashCacheInfo info, int value)
    {
        super(false, true);

        m_FlashCacheInfo = info;
        m_StorageArrayFacade = storageArrayFacade;
        m_FlashCacheOperation = value;
    }

    /**
     * Pairs a volume with a cache for the branches that enable or disable caching on that volume.
     * Only enable reads the cache.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, VolumeInfo volumeInfo, FlashCacheInfo flashCache, int value )
    {
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_FlashCacheInfo = flashCache;
        m_VolumeInfo = volumeInfo;
        m_FlashCacheOperation = value;
    }

    /**
     * Pairs drives with a cache; the expand and decrease branches pass these drives to be added or
     * removed.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, FlashCacheInfo flashCache, DriveInfo[] drives, int value)
    {
        super(false, true);

        m_FlashCacheInfo = flashCache;
        m_StorageArrayFacade = storageArrayFacade;
        m_DriveInfo = drives;
        m_FlashCacheOperation = value;
    }

    /**
     * Drives plus security type for the candidate lookup. The flash cache is left null here and
     * resolved in doTask.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, DriveInfo[] drives, SecurityType securityType, boolean isPiCapable, int value )
    {
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_DriveInfo = drives;
        m_SecurityType = securityType;
        m_IsPiCapable = isPiCapable;
        m_FlashCacheOperation = value;
    }
    /**
     * Candidate form read by the create branch, which passes enableExistingVolumes through to
     * createFlashCache.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, VolumeCandidate selectedCandidate, boolean enableExistingVolumes, boolean isPiCapable, int value )
    {
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_VolumeCandidate = selectedCandidate;
        m_EnableExistingVolumes = enableExistingVolumes;
        m_FlashCacheOperation = value;
    }
    
    /**
     * settingType replaces the default of 1 for the change branch.
     */
    public FlashReadCacheTask(StorageArrayFacade storageArrayFacade, FlashCacheInfo info, int settingType, int value)
    {
        super(false, true);

        m_StorageArrayFacade = storageArrayFacade;
        m_FlashCacheInfo = info;
        m_FlashCacheOperation = value;
        m_FlashCacheConfigType = settingType;        
    }
    
    protected Void doTask(boolean stopProgramOnException, boolean clearPreviousErrors) throws Exception
    {
    	// Without a given cache, the first one reported by the array is used. If none is reported,
    	// the field stays null.
    	if ( m_FlashCacheInfo == null )
    	{
    		FlashCacheInfo[] flashCaches = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();
    		if ( flashCaches.length > 0 )
    			m_FlashCacheInfo = flashCaches[0];
    	}
    	
        // The candidate and create checks are separate ifs ahead of the else-if chain. Since the
        // codes are distinct, at most one block runs per task.
        if ( m_FlashCacheOperation == GET_FRC_CANDIDATE )
        {
    			
            // Overwrites any protection flag from the constructor, so the lookup matches the
            // drives actually chosen.
            m_IsPiCapable = VolumeUtils.areAllDrivesProtectionCapable( m_DriveInfo );
            Trace.getComponent( 117 ).println( Level.INFO, "getVolumeCandidatesBySelectedDrives :doTask: getVolumeCandidatesBySelectedDrives for flash cache operation.");
    
            m_StorageArrayFacade.getVolumeCandidatesBySelectedDrives(m_DriveInfo, new RAIDLevel(0), false, m_SecurityType, new DriveMediaType(3), m_IsPiCapable);                	             
            m_StorageArrayFacade.refresh();
        }

        if ( m_FlashCacheOperation == CREATE_FRC_OPERATION )
        {
            Trace.getComponent( 117 ).println( Level.INFO, "Create FRC Task :doTask: delete flash cache operation.");
            // The fixed FLASH_CACHE name is used with the candidate and the existing-volumes flag
            // from the constructor.
            m_StorageArrayFacade.createFlashCache(FLASH_CACHE, new FlashCacheType(1), m_VolumeCandidate, m_EnableExistingVolumes);
            
            m_StorageArrayFacade.refresh();   
        }


        if ( m_FlashCacheOperation == DELETE_FRC_OPERATION )
        {
            Trace.getComponent( 117 ).println( Level.INFO, "DeleteFRCTask :doTask: delete flash cache operation.");
            // Acts on the cache given or found by the fallback above.
            m_StorageArrayFacade.deleteFlashCache(m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();   
        }
        else if ( m_FlashCacheOperation == SUSPEND_FRC_OPERATION )
        {
            Trace.getComponent( 117 ).println( Level.INFO, "suspendFlashCache :doTask: suspendFlashCache operation.");

            m_StorageArrayFacade.suspendFlashCache( m_FlashCacheInfo );
            m_StorageArrayFacade.refresh();   
        }
        else if ( m_FlashCacheOperation == RESUME_FRC_OPERATION)
        {
            Trace.getComponent( 117 ).println( Level.INFO, "resumeFlashCache :doTask: resumeFlashCache operation.");

            m_StorageArrayFacade.resumeFlashCache( m_FlashCacheInfo );
            m_StorageArrayFacade.refresh();   
        }
        else if ( m_FlashCacheOperation == ENABLE_FRC_OPERATION )
        {
            Trace.getComponent( 117 ).println( Level.INFO, "enableFlashCacheOnVolume :doTask: enableFlashCacheOnVolume operation.");
            
            // Enabling needs both the volume and the cache, while disabling below needs only the
            // volume.
            m_StorageArrayFacade.enableFlashCacheOnVolume( m_VolumeInfo, m_FlashCacheInfo);
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == DISABLE_FRC_OPERATION )
        {
            Trace.getComponent( 117 ).println( Level.INFO, "disableFlashCacheOnVolume :doTask: disableFlashCacheOnVolume operation.");

            m_StorageArrayFacade.disableFlashCacheOnVolume( m_VolumeInfo );         
            m_StorageArrayFacade.refresh();
        }
        else if ( m_FlashCacheOperation == CHANGE_FRC_OPERATION)
        {
            Trace.getComponent( 117 ).println( Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            // The cache's own current label is passed back alongside the new setting type.
            m_StorageArrayFacade.setFlashCacheParams( m_FlashCacheInfo, m_FlashCacheConfigType, m_FlashCacheInfo.getUserAssignedLabel() );
            m_StorageArrayFacade.refresh();                    
        }
        else if ( m_FlashCacheOperation == EXPAND_FRC_OPERATION)
        {
            Trace.getComponent( 117 ).println( Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            // Expand and decrease take the same cache-and-drives pair and differ only in the
            // facade call.
            m_StorageArrayFacade.addDrivesToFlashCache( m_FlashCacheInfo, m_DriveInfo );
            m_StorageArrayFacade.refresh();                    
        }
        else if( m_FlashCacheOperation == DECREASE_FRC_OPERATION)
        {
            Trace.getComponent( 117 ).println( Level.INFO, "change FRC parameter :doTask: disableFlashCacheOnVolume operation.");
            m_StorageArrayFacade.removeDrivesFromFlashCache( m_FlashCacheInfo, m_DriveInfo );
            m_StorageArrayFacade.refresh();                    
        }
        else if ( m_FlashCacheOperation == SECURE_FRC_OPERATION )
        {
            Trace.getComponent( 117 ).println( Level.INFO, "Secure drives of FRC :doTask: secure FlashCache operation.");
            // only the array state is refreshed here
            m_StorageArrayFacade.refresh();   
        }
        
        // Void task, so there is no result value.
        return null;
    }
            
}
