/*
 * Runs the script commands that create, change, inspect and report on a storage array's flash
 * cache through a StorageArrayFacade. Most commands follow the same order: refresh the facade and
 * its info objects, resolve the cache by name through getFlashCacheInfo, validate the input, make
 * one facade call, and turn any ManagementOperationFailedException into a localized message that
 * carries the parser's current script line. Errors go to ExecutorUtils.handleError with a numeric
 * code; they are not thrown directly. The report commands print to the autoflushing m_Out or, when
 * a path is given, build the same report text with platform line separators and write it to a
 * file. m_ErrorString and the two argument arrays are scratch state that the methods share and
 * reuse.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeCandidateInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.storage.StorageUtils;
import zaltevo.v1084api04.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1084api04.sam.storage.flashcache.FlashCacheUtils;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsData;
import zaltevo.v1084api04.symbol.FlashCacheAnalyticsReturned;
import zaltevo.v1084api04.symbol.FlashCacheStatistics;
import zaltevo.v1084api04.symbol.FlashCacheType;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class handles all of the functionality related to flash caches.
 */ 
public class FlashCacheExecutor
{
    
    /*
     * Default name for a new flash cache when none is given.
     */
    private static final String FLASH_CACHE = "SSD_Cache";
    
    /*
     * milliseconds per second
     */
    private static final long MILLIS_PER_SECOND = 1000L;
    
    /*
     * The New line string
     */
    private static final String NEW_LINE = 
        System.getProperty( "line.separator" );
    
    /**
     * Supplies the refresh, lookup and error-reporting helpers. Nearly every method calls its
     * refreshFacadeAndInfos first and passes failures to its handleError, so a change to those
     * helpers affects every command here.
     */
    private ExecutorUtils m_ExecutorUtils = null;
    
    /**
     * Source of all array state and the target of every operation. Its info objects are only
     * current after refreshFacadeAndInfos, which is why each command refreshes before it looks
     * anything up.
     */
    private StorageArrayFacade m_Facade = null;    
    /**
     * Holds the most recently formatted error message. Each error branch overwrites it just before
     * passing it to handleError, so its value has no meaning outside that branch.
     */
    private String m_ErrorString = null;
 
    /**
     * Used only through getLine(), so that every error message can name the script line that was
     * running when the failure happened.
     */
    private ScriptParser m_Parser = null;
    
    /**
     * PrintWriter to write out requested information.
     */
    private PrintWriter m_Out = null;
        
    /**
     * One-slot MessageFormat argument buffer shared by many methods. Values stay in it between
     * calls, so each branch sets the slot it needs right before it formats.
     */
    private Object [] m_OneArgument = new Object[1];
    /**
     * Two-slot counterpart of m_OneArgument. The error branches fill it with a cache name or
     * volume name in slot 0 and the script line in slot 1.
     */
    private Object [] m_TwoArguments = new Object[2];
    
    /**
     * Wraps the writer in a PrintWriter with autoflush on, so each println reaches the underlying
     * writer at once. The facade, parser and utilities are stored as references and are not
     * copied, so refreshes made elsewhere are visible here.
     */
    FlashCacheExecutor( StorageArrayFacade facade, ScriptParser parser,
        Writer out, ExecutorUtils executorUtils )
    {
        m_Facade = facade;
        m_Parser = parser;
        m_Out = new PrintWriter( out, true );
        
        m_ExecutorUtils = executorUtils;
    }
        
    /**
     * Creates a flash cache from the given list of drives. All drives must be
     * SSDs, and no flash cache may exist on the storage array yet.
     *
     * @param driveRefs   The drives to build the flash cache from.
     * @param attributes  Optional name and enable-on-all-volumes attributes.
     *
     * @throws ScriptException
     *    Thrown if reporting an error fails.
     */
    void createFlashCache( Vector<String[]> driveRefs, Vector<Attribute> attributes )
        throws ScriptException
    {
        StorageArrayInfo mainStorageArrayInfo = null;
        DriveInfo[] driveInfos = null;
        Vector<DriveInfo> driveVector = null;
        boolean[] flashCacheSupportedOnSimplex = { true };
        VolumeCandidateInfo candidate = null;
        boolean enableFlashCacheOnAllVolumes = false;
        // Starts as the default name. A string attribute of type 13 in the loop below replaces it.
        String flashCacheName = FLASH_CACHE;
        
        Trace.getComponent(15).println( Level.INFO, "Creating " +
            "flash cache by drive list.", new Object[0] );
        
        // Refresh the facade & its info objects.
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        // Get the mainStorageArrayInfo
        mainStorageArrayInfo = m_Facade.getStorageArrayInfo();
        
        // Get a vector of driveInfo objects corresponding to the given driveRefs
        try {
            driveVector = m_ExecutorUtils.getDriveInfoList( driveRefs );
        } catch ( ScriptException se ) {
            // A bad drive reference is reported with the exception's own type and text. The
            // command stops here, before any validation of media type or existing caches and
            // before the array is changed.
            m_ExecutorUtils.handleError( se.getType(), se.toString(), null );
            return;
        }

        /*
         * Create an array of driveInfos, but throw an exception if flash cache 
         * not supported.  Note: the flashCacheSupportedOnSimplex array is 
         * filled by this method.
         */
        try {
            driveInfos = m_ExecutorUtils.createDriveInfoArray( driveVector, flashCacheSupportedOnSimplex );
        } catch ( ScriptException se ) {
            m_ExecutorUtils.handleError( se.getType(), se.toString(), null );
            return;
        }
        
        // Only SSD drives (media type 3) may be used.
        for ( DriveInfo mainDriveInfo : driveInfos ) {
            // One drive of the wrong type rejects the whole list. For example, drives of media
            // types 3, 3 and 2 fail on the third drive, and nothing is created.
            if ( mainDriveInfo.getDriveMediaType().getValue() != 3 ) {
                m_OneArgument[0] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_DRIVE_MEDIA_TYPE_NOT_SSD_IN_CREATE_FRC" ), m_OneArgument );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
        }
        
        // Attributes are read in order, so when the same type appears twice the later value wins.
        // Types other than 246 and 13 are ignored and cause no error.
        for ( int i = 0; i < attributes.size(); i++ ) {
            Attribute attribute = attributes.get( i );

            if ( attribute.getAttributeType() == 246 ) {
                enableFlashCacheOnAllVolumes = ( (BooleanAttributeValuePair) attribute ).getValue();
            } else if ( attribute.getAttributeType() == 13 ) {
                flashCacheName = ( (StringAttributeValuePair) attribute ).getValue();
            }
        }
        
        /*
         * Create the candidate for a flash cache.
         */
        candidate =
            m_ExecutorUtils.createFlashCacheCandidateFromDriveList( driveInfos );
        
        Trace.getComponent(15).println( Level.INFO, "Calling " +
            "createFlashCache in the facade.", new Object[0] );
    
        /*
         * Create the flash cache unless one already exists.
         */
        try {
                        
            // Uses the array info read right after the refresh. Any non-empty flash cache array
            // blocks creation, so this command only proceeds when the array reports no flash cache
            // at all. The candidate built above is then discarded.
            if ( mainStorageArrayInfo.getFlashCacheInfo().length > 0 ) {
                m_ExecutorUtils.handleError( 2,
                    Resource.getString( "SE_ERROR_FRC_EXISTS" ), null );
                return;
            }
            
            // Passes the chosen name, flash cache type 1, the drive candidate and the
            // enable-on-all-volumes flag. A facade failure goes to the catch below.
            m_Facade.createFlashCache( flashCacheName, new FlashCacheType( 1 ),
                candidate, enableFlashCacheOnAllVolumes );
                
        } catch (ManagementOperationFailedException e) {
            // The message carries only the script line. The facade exception is passed to
            // handleError as the cause, so its details are not lost.
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_CREATING_FRC" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
    }
    
    /**
     * Executes the commands to delete a flash cache on the storage array.
     */
    public void deleteFlashCache( String flashCacheName ) throws ScriptException {
               
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        Trace.getComponent(15).println( Level.INFO, "Deleting FlashCache by " +
            "flash cache ref.", new Object[0] );
        
        // If the name does not match, getFlashCacheInfo reports its own error and returns null.
        // The null branch below then formats a second message with the name and the script line.
        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( flashCacheName );

        try {
            if ( flashCacheInfo != null ) {
                // The facade is only called with a resolved cache. This is the only step in the
                // method that changes the array.
                m_Facade.deleteFlashCache( flashCacheInfo );
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_DELETING_FRC" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
    }
    
    /**
     * Suspends the named flash cache. It follows the same refresh, resolve, call and report steps
     * as deleteFlashCache and differs only in the facade call and the failure message key.
     */
    public void suspendFlashCache( String flashCacheName ) throws ScriptException {
        
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        // The lookup comes before the trace line. Any report of an unknown name therefore appears
        // before the log entry.
        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( flashCacheName );

        Trace.getComponent(15).println( Level.INFO, "suspendFlashCache.",
            new Object[0] );
            
        try {
            if ( flashCacheInfo != null ) {
                m_Facade.suspendFlashCache( flashCacheInfo );
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName, new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_SUSPENDING_FRC" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
    }

    /**
     * Resumes the named flash cache. It uses the same refresh, resolve, call and report steps as
     * suspendFlashCache, with its own failure message key.
     */
    public void resumeFlashCache( String flashCacheName ) throws ScriptException {

        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( flashCacheName );

        Trace.getComponent(15).println( Level.INFO, "resumeFlashCache.",
            new Object[0] );
            
        try {
            if ( flashCacheInfo != null ) {
                m_Facade.resumeFlashCache( flashCacheInfo );
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_RESUMING_FRC" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }        
               
    }
    
    /**
     * Renames a cache by sending its parameters again with the new label. The current config type
     * is read back and passed unchanged, so only the label changes.
     */
    public void renameFlashCache(String oldFlashCacheName, String newFlashCacheName)
    throws ScriptException
    {

        // Refresh the facade and its protocolic info objects
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( oldFlashCacheName );

        Trace.getComponent(15).println( Level.INFO, "resumeFlashCache.",
            new Object[0] );

        try {
            if ( flashCacheInfo != null ) {
                // The facade is called only when the name actually changes. Renaming a cache
                // labelled X to X returns quietly with no call and no error. The comparison is
                // case-sensitive, so Cache to cache does call the facade.
                if (!newFlashCacheName.equals(flashCacheInfo.getUserAssignedLabel())) {
                	m_Facade.setFlashCacheParams( flashCacheInfo,
                        flashCacheInfo.getFlashCacheBase().getConfigType().getValue(), newFlashCacheName );
                }
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    oldFlashCacheName,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
        } catch (ManagementOperationFailedException e) {
            m_OneArgument[0] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_SET_FRC_USER_LABEL" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }

    }
    
    /**
     * Changes only the config type. The cache's existing user label is passed back so the same
     * facade call does not rename it. The value is forwarded as given, with no range check here.
     */
    void setFlashCacheParams(String flashCacheName, int flashCacheParam)
    throws ScriptException
    {
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashCacheName);

        Trace.getComponent(15).println( Level.INFO, "Set setFlashCacheParams command " +
            "called.change flashCacheConfigType to = "+flashCacheParam,
            new Object[0] );

        try {
            if ( flashCacheInfo != null ) {
                m_Facade.setFlashCacheParams( flashCacheInfo, flashCacheParam,
                    flashCacheInfo.getUserAssignedLabel() );
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }

        } catch (ManagementOperationFailedException e) {
            // This failure message receives the cache name and then the script line, unlike the
            // create, delete, suspend and resume failures, which pass only the line.
            m_TwoArguments[0] = flashCacheName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_SET_FRC_CONFIG_TYPE" ), m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
    }

    /**
     * Adds the listed drives to the named cache. The cache is looked up before the drive list is
     * resolved, so an unknown cache is reported first, and the drive list is still resolved before
     * the null branch ends the command.
     */
    void addDrivesToFlashCache(String flashCacheName, Vector<String[]> drivesToAdd)
    throws ScriptException
    {
        DriveInfo[] driveInfos = null;

        Trace.getComponent(15).println( Level.INFO, "Set addDrivesToFlashCache command called.",
            new Object[0] );

        //Refresh hirearchy of symbol catalog obj models
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashCacheName);
            
        // Get a vector of driveInfos from the given driveRefs parameter.
        Vector driveInfoV = null;
        
        try {
            // An unresolvable drive reference stops the command before the cache's null check,
            // even when the cache was also not found.
            driveInfoV = m_ExecutorUtils.getDriveInfoList( drivesToAdd );
        } catch ( ScriptException se ) {
            m_ExecutorUtils.handleError( se.getType(), se.getMessage(), null );
            return;
        }

        /* Convert vector to Array */
        driveInfos = new DriveInfo [driveInfoV.size()];
        // Copies the raw Vector into a typed array in the same order. The cast relies on
        // getDriveInfoList holding only DriveInfo elements; any other element raises a
        // ClassCastException.
        for(int i=0; i<driveInfos.length; i++)
        {
            driveInfos[i] = (DriveInfo)driveInfoV.elementAt(i);
        }

        try {
            if ( flashCacheInfo != null ) {
                // Sends all the drives in one facade call. Whether each drive is valid for the
                // cache is left to the facade, and a rejection arrives as
                // ManagementOperationFailedException.
                m_Facade.addDrivesToFlashCache( flashCacheInfo, driveInfos );
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }

        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = flashCacheName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_SET_FRC_ADD_DRIVES" ), m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
    }
    
    /**
     * Removes the listed drives from the named cache but refuses any request that would leave it
     * with no drives. Lookup and list conversion match addDrivesToFlashCache.
     */
    void removeDrivesFromFlashCache(String flashCacheName, Vector<String[]> drivesToRemove)
    throws ScriptException
    {
        DriveInfo[] driveInfos = null;

        //Refresh hirearchy of symbol catalog obj models
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashCacheName);

        Trace.getComponent(15).println( Level.INFO, "Set addDrivesToFlashCache command called.",
            new Object[0] );

        // Get a vector of driveInfos from the given driveRefs parameter.
        Vector driveInfoV = null;
        
        try {
            driveInfoV = m_ExecutorUtils.getDriveInfoList( drivesToRemove );
        } catch ( ScriptException se ) {
            m_ExecutorUtils.handleError( se.getType(), se.getMessage(), null );
            return;
        }

        /* Convert vector to Array */
        driveInfos = new DriveInfo [driveInfoV.size()];
        for(int i=0; i<driveInfos.length; i++)
        {
            driveInfos[i] = (DriveInfo)driveInfoV.elementAt(i);
        }

        try {
            if ( flashCacheInfo != null ) {
                // At least one drive must remain in the flash cache.
                StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
                // Reads the drives currently in this cache from the array info that was refreshed
                // at the start of the method.
                DriveInfo [] existingDriveInfos = arrayInfo.getDriveInfosInFlashCache( flashCacheInfo.getFlashCacheRef() );

                // Compares counts only, not which drives are listed. With 3 drives in the cache,
                // removing 2 proceeds because 3 > 2, while removing 3 reports not enough drives
                // because 3 > 3 is false.
                if ( existingDriveInfos.length > driveInfoV.size() ) {
                    m_Facade.removeDrivesFromFlashCache( flashCacheInfo, driveInfos );
                } else {
                    m_ExecutorUtils.handleError( 2,
                        Resource.getString( "SE_ERROR_NOT_ENOUGH_DRIVES" ), null );
                    return;
                }
            } else {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = flashCacheName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_SET_FRC_REMOVE_DRIVES" ), m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
    }
    
    /**
     * Starts drive identification on the drives that belong to the named cache, then refreshes the
     * facade. An unknown cache, a cache whose drives are all gone, and a facade failure each
     * produce a different error.
     */
    void locateFlashCache(String flashCacheName) throws ScriptException {
        DriveInfo[] driveInfos = null;

        //Refresh hirearchy of symbol catalog obj models
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        // Get the main storage array info object
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();

        // Get the FlashCacheInfo given its flashCacheName.
        FlashCacheInfo flashCacheInfo = getFlashCacheInfo (flashCacheName );

        // When every drive of the cache has been removed from the array, the locate message gets a
        // probable-cause suffix and error code 6. Identification is then never attempted.
        if ( flashCacheInfo != null ) {
            // Instead of throwing a generic exception, look to see if
            // all the drives have been removed, and throw a better
            // error if they have, one more specific to the fact that
            // the drives have been removed from the array.
            if ( SamUtilities.hasAllAssociatedDrivesRemoved(
                flashCacheInfo, m_Facade ) ) {
                m_TwoArguments[0] = flashCacheName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_LOCATE_FLASH_CACHE" ), m_TwoArguments ) +
                    Resource.getString(
                    "SE_PROB_CAUSE_FRC_DRIVES_REMOVED" );
                m_ExecutorUtils.handleError( 6,
                    m_ErrorString, null );
                return;
            }

            // The drive set comes from the array info fetched after this method's refresh, keyed
            // by the cache's reference.
            driveInfos = arrayInfo.getDriveInfosInFlashCache(
                flashCacheInfo.getFlashCacheRef() );

            try {
                // The refresh follows the identification request. A failure in either call leads
                // to the same locate error, with the facade exception as the cause.
                m_Facade.startDriveIdentification( driveInfos );
                m_Facade.refresh();
            } catch (ManagementOperationFailedException e) {
                m_TwoArguments[0] = flashCacheName;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_LOCATE_FLASH_CACHE" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2,
                    m_ErrorString, e );
                return;
            }
        } else {
            m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheName, new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 4,
                m_ErrorString, null );
            return;
        }
    }
    
    /**
     * Prints the text that Profile builds for the named cache to m_Out. Nothing is printed when
     * the name does not resolve.
     */
    void showFlashCache(String flashCacheName) throws ScriptException {
               
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        Trace.getComponent(15).println( Level.INFO, "Show Flash Cache" +
            " profile by flash cache ref.", new Object[0] );
        
        FlashCacheInfo flashCacheInfo = getFlashCacheInfo (flashCacheName );

        if ( flashCacheInfo == null ) {
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_INVALID_FLASH_CACHE" ),
                flashCacheName,
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 4,
                m_ErrorString, null );
            return;
        }

        // A new Profile is built on each call from the facade that was just refreshed, so it
        // reflects the current state of the array.
        Profile profile = new Profile( m_Facade );
        
        m_Out.println( profile.getFlashCacheProfileFor( flashCacheInfo ) );
        
    }
    
    /**
     * Collects flash cache statistics from controller slot A, slot B or both, then prints them as
     * tables or writes the same report to a file. The controllerslot value is matched against
     * localized keywords, ignoring case.
     */
    void showFlashCacheStatistics( String flashCacheName,
            String controllerSlotString, String pathString )
        throws ScriptException
    {
        FlashCacheStatistics ctrlRefAStatistics = null;
        FlashCacheStatistics ctrlRefBStatistics = null;
        // Both flags start false. A controllerslot value that matches none of the three keywords
        // fetches nothing and prints only the name and time lines, with the time taken from the
        // current clock.
        boolean getCtrlAStatistics = false;
        boolean getCtrlBStatistics = false;
        
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        Trace.getComponent(15).println( Level.INFO, "Show Flash Cache" +
            " statistics by flash cache name.", new Object[0] );
        
        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( flashCacheName );
        if ( flashCacheInfo == null ) {
            m_ErrorString =
                MessageFormat.format( Resource.getString(
                "SE_ERROR_INVALID_FLASH_CACHE" ),
                flashCacheName,
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 4,
                m_ErrorString, null );
            return;
        }
        
        // Null or the both keyword selects slot A, and also slot B unless the array is simplex.
        // For example, both on a simplex array gives only the A table and no total table.
        if ( controllerSlotString == null ||
            controllerSlotString.equalsIgnoreCase(
              Resource.getString( "SE_CONTROLLER_SLOT_BOTH" ) ) ) {
            // "controllerslot=both" or no "controllerslot" means both
            getCtrlAStatistics = true;
            if ( !m_Facade.isSimplexConfiguration() ) {
                getCtrlBStatistics = true;
            }
        } else if ( controllerSlotString.equalsIgnoreCase(
              Resource.getString( "SE_CONTROLLER_SLOT_A" ) ) ) {
            getCtrlAStatistics = true;
        } else if ( controllerSlotString.equalsIgnoreCase(
              Resource.getString( "SE_CONTROLLER_SLOT_B" ) ) ) {
            getCtrlBStatistics = true;
        }               
        
        try {
            // Slot numbers 1 and 2 here match the A and B slot names that getControllerSlotName
            // produces later. Each slot's statistics are fetched for this cache only.
            if ( getCtrlAStatistics ) {
                ControllerInfo ctrlRefA = StorageUtils.getControllerAtSlot(
                    1, m_Facade.getStorageArrayInfo() );
                ctrlRefAStatistics = m_Facade.getFlashCacheStatistics( ctrlRefA,
                    flashCacheInfo );
                // A null result ends the command with an error. If A succeeds and B then returns
                // null, nothing is printed or written.
                if ( ctrlRefAStatistics == null ) {
                    m_ErrorString = 
                        MessageFormat.format( Resource.getString(
                            "SE_NO_CONTROLLER_INFO" ), ctrlRefA,
                            new Integer( m_Parser.getLine() ) );
                    m_ExecutorUtils.handleError( 4,
                        m_ErrorString, null );
                    return;
                }
            }
            if ( getCtrlBStatistics ) {
                ControllerInfo ctrlRefB = StorageUtils.getControllerAtSlot(
                    2, m_Facade.getStorageArrayInfo() );

                ctrlRefBStatistics = m_Facade.getFlashCacheStatistics( ctrlRefB,
                    flashCacheInfo );
                if ( ctrlRefBStatistics == null ) {
                    m_ErrorString = 
                        MessageFormat.format( Resource.getString(
                            "SE_NO_CONTROLLER_INFO" ), ctrlRefB,
                            new Integer( m_Parser.getLine() ) );
                    m_ExecutorUtils.handleError( 4,
                        m_ErrorString, null );
                    return;
                }
            }
        } catch (ManagementOperationFailedException e) {
            // The stack trace is logged before the message is formatted, so the trace keeps the
            // facade's details even if reporting stops the script.
            Trace.getComponent(15).printStackTrace( Level.SEVERE, e );
            m_TwoArguments[0] = flashCacheName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_GET_STATISTICS_FLASH_CACHE" ),
                m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }
        
        //Get the time for the statistics
        String statisticsTimeForDisplay;
        // Controller timestamps are in seconds and are scaled to milliseconds. Slot A wins when
        // both are set, and a zero timestamp counts as missing. With neither present, the current
        // clock is used. For example, a timestamp of 1500 becomes 1,500,000 ms.
        if ( ctrlRefAStatistics != null && ctrlRefAStatistics.getTimestamp() != 0 ) {
            statisticsTimeForDisplay = DateTimeUtils.getDateTimeString(
                ctrlRefAStatistics.getTimestamp() * MILLIS_PER_SECOND );
        } else if ( ctrlRefBStatistics != null && ctrlRefBStatistics.getTimestamp() != 0 ) {
            statisticsTimeForDisplay = DateTimeUtils.getDateTimeString(
                ctrlRefBStatistics.getTimestamp() * MILLIS_PER_SECOND );
        } else {
            statisticsTimeForDisplay = DateTimeUtils.getDateTimeString(
                Calendar.getInstance().getTime() );
        }
        
        // If the user gave a path, write to the file.
        if ( pathString != null ) {
            String fileData = buildFlashCacheStatisticsFileData( flashCacheInfo,
                getCtrlAStatistics, getCtrlBStatistics,
                ctrlRefAStatistics, ctrlRefBStatistics, statisticsTimeForDisplay );
            
            try {
                // FileWriter replaces any existing file at the path and uses the platform default
                // charset. An IOException is logged and reported without the exception as the
                // cause.
                FileWriter fileWriter = new FileWriter( pathString );
                fileWriter.write( fileData );
                fileWriter.close();
            } catch ( IOException ioe ) {
                Trace.getComponent(15).printStackTrace( Level.SEVERE, ioe );
                m_ErrorString = MessageFormat.format(
                    Resource.getString( "FILE_IO_ERROR" ),
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 2,
                    m_ErrorString, null );
            }
           
        // Else just write to stdout.
        } else {
            // Screen output: a blank line, then the name and time lines, then one block per
            // selected slot, then the total.
            m_Out.println();
            m_Out.println(
                MessageFormat.format( Resource.getString(
                "ANALYTICS_FLASH_CACHE_NAME" ),
                (String)flashCacheName ) );
            m_Out.println( MessageFormat.format(
                Resource.getString( "STATISTICS_TIME_LABEL" ),
                statisticsTimeForDisplay ) );
            // A selected slot always has non-null statistics at this point, because a null result
            // returned earlier. The table helper's zero row is therefore not used here.
            if (getCtrlAStatistics) {
                TextTablePrinter ctrlStatsForControllerA = getFlashCacheStatisticsTable(
                    ctrlRefAStatistics );
                String ctrlASlotName = ControllerInfo.getControllerSlotName( 1 );
                m_Out.println();
                m_Out.println( MessageFormat.format( Resource.getString(
                    "CONTROLLER_STATISTICS" ), ctrlASlotName ) );
                m_Out.println();
                m_Out.println( ctrlStatsForControllerA.getColHeader() );
                m_Out.println( ctrlStatsForControllerA.getTableData() );
                m_Out.println();
            }
            if (getCtrlBStatistics) {
                TextTablePrinter ctrlStatsForControllerB = getFlashCacheStatisticsTable(
                    ctrlRefBStatistics );
                String ctrlBSlotName = ControllerInfo.getControllerSlotName( 2 );
                m_Out.println();
                m_Out.println( MessageFormat.format( Resource.getString(
                    "CONTROLLER_STATISTICS" ), ctrlBSlotName ) );
                m_Out.println();
                m_Out.println( ctrlStatsForControllerB.getColHeader() );
                m_Out.println( ctrlStatsForControllerB.getTableData() );
                m_Out.println();
            }
            // The combined table appears only when both slots were queried, which means a duplex
            // array with both or no controllerslot given.
            if (getCtrlAStatistics && getCtrlBStatistics) {
                TextTablePrinter totalCacheStatsForBothControllers = 
                    getTotalFlashCacheStatisticsTable( ctrlRefAStatistics,
                    ctrlRefBStatistics );
                
                m_Out.println();
                m_Out.println( Resource.getString( "TOTAL_STATISTICS" ) );
                m_Out.println();
                m_Out.println( totalCacheStatsForBothControllers.getColHeader() );
                m_Out.println( totalCacheStatsForBothControllers.getTableData() );
                m_Out.println();
            }
        }
    }
    
    /**
     * Stops a running analytics session on the named cache, fetches the results, and prints or
     * writes the response time and cache hit tables. If analytics are not running, it prints a
     * notice and returns.
     */
    void stopFlashCacheAnalytics( String flashCacheName, String pathString )
        throws ScriptException
    {
        FlashCacheAnalyticsData analyticsData = null;
        
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
        
        Trace.getComponent(15).println( Level.INFO, "Show Flash " +
            "Cache analytics by flash cache name.", new Object[0] );
        
        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( flashCacheName );
        if ( flashCacheInfo == null ) {
            m_ErrorString =
                MessageFormat.format( Resource.getString(
                "SE_ERROR_INVALID_FLASH_CACHE" ),
                flashCacheName,
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 4,
                m_ErrorString, null );
            return;
        }
        
        // Analytics must be running (status 2) before they can be stopped.
        if ( flashCacheInfo.getFlashCacheBase().getAnalyticsStatus().getValue() != 2 ) {
            // Analytics that are not running are not treated as an error. The notice goes to m_Out
            // and the method returns without calling handleError.
            m_Out.println( Resource.getString(
                "ANALYTICS_FLASH_CACHE_NOT_STARTED" ) );
            return;
        }
        
        FlashCacheAnalyticsReturned analyticsReturned = null;
        try {
            // Analytics are stopped before any results are read. The forced refresh and fresh
            // lookup that follow give getFlashCacheAnalytics an info object from after the stop.
            m_Facade.stopFlashCacheAnalytics( flashCacheInfo );

            // Refresh the facade and its protocolic info objects
            // we must force an actual refresh though, so tell the executor
            // utils not to ignore it since we just came out of the facade.
            m_ExecutorUtils.setNoRefreshNeeded( false );
            // Clearing the no-refresh flag makes refreshFacadeAndInfos actually reload. Without
            // it, the stop call could leave the refresh skipped.
            m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );
            // The cache is looked up by name again, because the earlier FlashCacheInfo belongs to
            // the info set from before this refresh.
            flashCacheInfo = getFlashCacheInfo ( flashCacheName );

            /*
             * Get the analytics data from the controller.
             */
            analyticsReturned =
                m_Facade.getFlashCacheAnalytics( flashCacheInfo );
        } catch (ManagementOperationFailedException e) {
            Trace.getComponent(15).printStackTrace( Level.SEVERE, e );
            m_TwoArguments[0] = flashCacheName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_GET_ANALYTICS_FLASH_CACHE" ),
                m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
            return;
        }   

        /*
         * Check for success.
         */
        if ( analyticsReturned.getReturnCode().getValue() == 1 ) {
            // Only return code 1 gives data. Any other code logs a warning, reports a failure and
            // prints nothing.
            analyticsData = analyticsReturned.getAnalyticsData();
            
        } else {
            Trace.getComponent(15).println( Level.WARNING, "Error " +
                "occured while getting the SSD Cache analytics data.",
                new Object[0] );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_GET_ANALYTICS_FLASH_CACHE" ), m_OneArgument );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, null );
            return;
        }
        
        // If the user gave a path, write to the file.
        if ( pathString != null ) {
            // The file form is built by buildFlashCacheAnalyticsData, and the screen form is
            // printed inline below. The two layouts are kept separately.
            String fileData = buildFlashCacheAnalyticsData( flashCacheInfo,
                analyticsData );
            
            try {
                FileWriter fileWriter = new FileWriter( pathString );
                fileWriter.write( fileData );
                fileWriter.close();
            } catch ( IOException ioe ) {
                Trace.getComponent(15).printStackTrace( Level.SEVERE, ioe );
                m_ErrorString = MessageFormat.format(
                    Resource.getString( "FILE_IO_ERROR" ),
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 2,
                    m_ErrorString, null );
            }
        } else {
            // Both tables are built from the same analytics object before any output is printed,
            // so the two tables describe one session.
            TextTablePrinter analyticsResponseTimeTable =
                getAnalyticsResponseTimeTable( analyticsData );
            TextTablePrinter analyticsCacheHitTable =
                getAnalyticsCacheHitTable( analyticsData );

            m_Out.println();
            m_Out.println(
                MessageFormat.format( Resource.getString(
                "ANALYTICS_FLASH_CACHE_NAME" ),
                (String)flashCacheName ) );
            m_Out.println( MessageFormat.format(
                Resource.getString( "ANALYTICS_START_TIME" ),
                DateTimeUtils.getDateTimeString(
                    analyticsData.getStartTime() * MILLIS_PER_SECOND ) ) );
            m_Out.println( MessageFormat.format(
                Resource.getString( "ANALYTICS_STOP_TIME" ),
                DateTimeUtils.getDateTimeString(
                    analyticsData.getStopTime() * MILLIS_PER_SECOND ) ) );
            // The duration is stop minus start, in seconds. For example, start 1000 and stop 4600
            // pass 3600 to timeDurationToString.
            m_Out.println( MessageFormat.format(
                Resource.getString( "ANALYTICS_DURATION" ),
                SamUtilities.timeDurationToString(
                analyticsData.getStopTime() - analyticsData.getStartTime() ) ) );
            m_Out.println();

            m_Out.println( Resource.getString( "RESPONSE_TABLE_HEADER" ) );
            m_Out.println();
            m_Out.println( analyticsResponseTimeTable.getColHeader() );
            m_Out.println( analyticsResponseTimeTable.getTableData() );
            m_Out.println();
            // The legend follows each table on screen. The file form also prints it twice, after
            // each table.
            m_Out.println( Resource.getString( "LEGEND_TEXT" ) );
            m_Out.println();
            m_Out.println();
            m_Out.println( Resource.getString( "CACHE_HIT_TABLE_HEADER" ) );
            m_Out.println();
            m_Out.println( analyticsCacheHitTable.getColHeader() );
            m_Out.println( analyticsCacheHitTable.getTableData() );
            m_Out.println();
            m_Out.println( Resource.getString( "LEGEND_TEXT" ) );
            m_Out.println();
        }
    }
    
    /**
     * Builds the file form of the statistics report, with the same sections in the same order as
     * the screen output. Lines are joined with NEW_LINE so the file uses the platform separator.
     * The caller's flags decide which tables appear.
     */
    private String buildFlashCacheStatisticsFileData(
        FlashCacheInfo flashCacheInfo, boolean getCtrlAStatistics,
        boolean getCtrlBStatistics, FlashCacheStatistics ctrlRefAStatistics,
        FlashCacheStatistics ctrlRefBStatistics, String statsTimeString )
    {
        StringBuilder fileData = new StringBuilder();

        // The header uses the cache's stored user label, not the name from the script. The two can
        // differ in case, since the lookup is done by ExecutorUtils.
        String userLabel = flashCacheInfo.getUserAssignedLabel();
        fileData.append( NEW_LINE );
        fileData.append(
            MessageFormat.format( Resource.getString(
            "ANALYTICS_FLASH_CACHE_NAME" ),
            (String) userLabel ) );
        fileData.append( NEW_LINE );
        fileData.append( MessageFormat.format(
            Resource.getString( "STATISTICS_TIME_LABEL" ),
            statsTimeString ) );
        fileData.append( NEW_LINE );

        if (getCtrlAStatistics) {
            TextTablePrinter ctrlStatsForControllerA = getFlashCacheStatisticsTable(
                ctrlRefAStatistics );
            String ctrlASlotName = ControllerInfo.getControllerSlotName( 1 );
            fileData.append( NEW_LINE );
            fileData.append( MessageFormat.format( Resource.getString(
                    "CONTROLLER_STATISTICS" ), ctrlASlotName ) );
            fileData.append( NEW_LINE );
            fileData.append( NEW_LINE );
            fileData.append( ctrlStatsForControllerA.getColHeader() );
            fileData.append( NEW_LINE );
            fileData.append( ctrlStatsForControllerA.getTableData() );
            fileData.append( NEW_LINE );
            fileData.append( NEW_LINE );
        }
        if (getCtrlBStatistics) {
            TextTablePrinter ctrlStatsForControllerB = getFlashCacheStatisticsTable(
                ctrlRefBStatistics );
            String ctrlBSlotName = ControllerInfo.getControllerSlotName( 2 );
            fileData.append( NEW_LINE );
            fileData.append( MessageFormat.format( Resource.getString(
                    "CONTROLLER_STATISTICS" ), ctrlBSlotName ) );
            fileData.append( NEW_LINE );
            fileData.append( NEW_LINE );
            fileData.append( ctrlStatsForControllerB.getColHeader() );
            fileData.append( NEW_LINE );
            fileData.append( ctrlStatsForControllerB.getTableData() );
            fileData.append( NEW_LINE );
            fileData.append( NEW_LINE );
        }
        if (getCtrlAStatistics && getCtrlBStatistics) {
            TextTablePrinter totalCacheStatsForBothControllers = 
                getTotalFlashCacheStatisticsTable( ctrlRefAStatistics,
                ctrlRefBStatistics );
            
            fileData.append( NEW_LINE );
            fileData.append( Resource.getString( "TOTAL_STATISTICS" ) );
            fileData.append( NEW_LINE );
            fileData.append( NEW_LINE );
            fileData.append( totalCacheStatsForBothControllers.getColHeader() );
            fileData.append( NEW_LINE );
            fileData.append( totalCacheStatsForBothControllers.getTableData() );
            fileData.append( NEW_LINE );
            fileData.append( NEW_LINE );
        }
            
        return fileData.toString();
    }
    
    /**
     * Builds a one-row, six-column table for one controller. Null statistics give a row of zeros
     * (0 for counts, 0.0 for percentages) instead of failing. The percentages come from
     * FlashCacheUtils and are printed with String.valueOf, so they use Java's default float text,
     * for example 12.5.
     */
    private TextTablePrinter getFlashCacheStatisticsTable(
        FlashCacheStatistics flashCacheStats )
    {
        TextTablePrinter statsTable = new TextTablePrinter(
            new String[] { Resource.getString( "READS" ),
                Resource.getString( "WRITES" ),
                Resource.getString( "CACHE_HITS" ),
                Resource.getString( "CACHE_HITS_PERCENT" ),
                Resource.getString( "CACHE_ALLOC_PERCENT" ),
                Resource.getString( "CACHE_UTIL_PERCENT" ) } );
        
        String [] tableRow = new String[6];
        long reads = 0;
        long writes = 0;
        long cacheHits = 0;
        float cacheHitsPercent = 0;
        float cacheAllocs = 0;
        float cacheUtil = 0;
        if ( flashCacheStats != null ) {
            reads = flashCacheStats.getReads();
            writes = flashCacheStats.getWrites();
            cacheHits = flashCacheStats.getFullCacheHits();
            cacheHitsPercent =
                FlashCacheUtils.getCacheHitsPercentage( flashCacheStats );
            cacheAllocs =
                FlashCacheUtils.getCacheAllocationsPercentage(
                flashCacheStats );
            cacheUtil =
                FlashCacheUtils.getCacheUtilizationsPercentage(
                flashCacheStats );
        }
        
        tableRow[0] = String.valueOf( reads );
        tableRow[1] = String.valueOf( writes );
        tableRow[2] = String.valueOf( cacheHits );
        tableRow[3] = String.valueOf( cacheHitsPercent );
        tableRow[4] = String.valueOf( cacheAllocs );
        tableRow[5] = String.valueOf( cacheUtil );
        
        statsTable.addRowData( tableRow );
        
        return statsTable;
    }

    /**
     * Adds reads, writes and full cache hits from both controllers; for example, 100 and 50 reads
     * make 150. The combined percentages come from FlashCacheUtils rather than from adding the
     * per-controller percentages. Both callers reach this only when both controllers' statistics
     * are non-null.
     */
    private TextTablePrinter getTotalFlashCacheStatisticsTable(
        FlashCacheStatistics ctrlRef0Statistics,
        FlashCacheStatistics ctrlRef1Statistics )
    {
        TextTablePrinter statsTable = new TextTablePrinter(
            new String[] { Resource.getString( "READS" ),
                Resource.getString( "WRITES" ),
                Resource.getString( "CACHE_HITS" ),
                Resource.getString( "CACHE_HITS_PERCENT" ),
                Resource.getString( "CACHE_ALLOC_PERCENT" ),
                Resource.getString( "CACHE_UTIL_PERCENT" ) } );
        
        String [] tableRow = new String[6];
        
        long reads = 0;
        long writes = 0;
        long cacheHits = 0;
        float cacheHitsPercent = 0;
        float cacheAllocs = 0;
        float cacheUtil = 0;
        
        if ( ctrlRef0Statistics != null || ctrlRef1Statistics != null ) {
            reads = ctrlRef0Statistics.getReads() +
                ctrlRef1Statistics.getReads();
            writes = ctrlRef0Statistics.getWrites() +
                ctrlRef1Statistics.getWrites();
            cacheHits = ctrlRef0Statistics.getFullCacheHits() +
                ctrlRef1Statistics.getFullCacheHits();
            cacheHitsPercent =
                FlashCacheUtils.getCacheHitPercentTotal(
                ctrlRef0Statistics, ctrlRef1Statistics );
            cacheAllocs =
                FlashCacheUtils.getCacheAllocsPercentTotal(
                ctrlRef0Statistics, ctrlRef1Statistics );
            cacheUtil =
                FlashCacheUtils.getCacheUtilPercentTotal(
                ctrlRef0Statistics, ctrlRef1Statistics );
        }
        
        // The row layout matches getFlashCacheStatisticsTable column for column, so the
        // per-controller and total tables line up under the same headers.
        tableRow[0] = String.valueOf( reads );
        tableRow[1] = String.valueOf( writes );
        tableRow[2] = String.valueOf( cacheHits );
        tableRow[3] = String.valueOf( cacheHitsPercent );
        tableRow[4] = String.valueOf( cacheAllocs );
        tableRow[5] = String.valueOf( cacheUtil );
        
        statsTable.addRowData( tableRow );
        
        return statsTable;
    }
    
    /**
     * File form of the analytics report, with the same times, duration, two tables and legends as
     * the screen output. It is headed by the cache's stored user label, has no leading blank line,
     * and has fewer blank lines between sections.
     */
    private String buildFlashCacheAnalyticsData( FlashCacheInfo flashCacheInfo,
            FlashCacheAnalyticsData analyticsData )
    {
        StringBuilder data = new StringBuilder();

        TextTablePrinter analyticsResponseTimeTable =
            getAnalyticsResponseTimeTable( analyticsData );
        TextTablePrinter analyticsCacheHitTable =
            getAnalyticsCacheHitTable( analyticsData );

        String userLabel = flashCacheInfo.getUserAssignedLabel();
        // Start and stop times below are scaled from seconds to milliseconds in the same way as in
        // the screen output.
        data.append( MessageFormat.format(
            Resource.getString( "ANALYTICS_FLASH_CACHE_NAME" ),
            (String)userLabel ) );
        data.append( NEW_LINE );
        data.append( MessageFormat.format(
            Resource.getString( "ANALYTICS_START_TIME" ),
            DateTimeUtils.getDateTimeString(
            analyticsData.getStartTime() * MILLIS_PER_SECOND ) ) );
        data.append( NEW_LINE );
        data.append( MessageFormat.format(
            Resource.getString( "ANALYTICS_STOP_TIME" ),
            DateTimeUtils.getDateTimeString(
            analyticsData.getStopTime() * MILLIS_PER_SECOND ) ) );
        data.append( NEW_LINE );
        data.append( MessageFormat.format(
            Resource.getString( "ANALYTICS_DURATION" ),
            SamUtilities.timeDurationToString(
            analyticsData.getStopTime() - analyticsData.getStartTime() ) ) );
        data.append( NEW_LINE );
        data.append( NEW_LINE );

        data.append( Resource.getString( "RESPONSE_TABLE_HEADER" ) );
        data.append( NEW_LINE );
        data.append( NEW_LINE );
        data.append( analyticsResponseTimeTable.getColHeader() );
        data.append( NEW_LINE );
        data.append( analyticsResponseTimeTable.getTableData() );
        data.append( NEW_LINE );
        data.append( Resource.getString( "LEGEND_TEXT" ) );
        data.append( NEW_LINE );
        data.append( NEW_LINE );
        data.append( Resource.getString( "CACHE_HIT_TABLE_HEADER" ) );
        data.append( NEW_LINE );
        data.append( NEW_LINE );
        data.append( analyticsCacheHitTable.getColHeader() );
        data.append( NEW_LINE );
        data.append( analyticsCacheHitTable.getTableData() );
        data.append( NEW_LINE );
        data.append( Resource.getString( "LEGEND_TEXT" ) );
        data.append( NEW_LINE );

        return data.toString();
    }
    
    /**
     * Builds one row per candidate cache size from parallel lists returned by
     * FlashCachePerformanceModelingJFrame. Index i in every list describes the same size, so each
     * list must be at least as long as the size list.
     */
    private TextTablePrinter getAnalyticsResponseTimeTable(
            FlashCacheAnalyticsData summaryData )
    {
        // Eight columns: the size, the overall response time, then a time and an I/O share for SSD
        // reads, HDD reads and HDD writes. The IO_PERCENTAGE heading repeats once for each pair.
        TextTablePrinter responseTimeTable = new TextTablePrinter( new String[] {
            Resource.getString( "CACHE_SIZE" ),
            Resource.getString( "OVERALL_RESPONSE_TIME" ),
            Resource.getString( "SSD_READ_RESPONSE_TIME" ),
            Resource.getString( "IO_PERCENTAGE" ),
            Resource.getString( "HDD_READ_RESPONSE_TIME" ),
            Resource.getString( "IO_PERCENTAGE" ),
            Resource.getString( "HDD_WRITE_RESPONSE_TIME" ),
            Resource.getString( "IO_PERCENTAGE" ) } );
        
        String [] tableRow = new String[8];
        int currentFlashCacheSize = 0;
        String currentFlashCacheSizeString = "";
        
        Integer [] flashCacheSizeList =
            FlashCachePerformanceModelingJFrame.getCacheSizeList(
            summaryData, m_Facade );
        Long [] responseTimeList =
            FlashCachePerformanceModelingJFrame.getResponseTimeList(
            summaryData );
        ArrayList ssdResponseTimeList =
            FlashCachePerformanceModelingJFrame.getSSDResponsetimeList(
            summaryData );
        ArrayList hddResponseTimeList =
            FlashCachePerformanceModelingJFrame.getHDDResponsetimeList(
            summaryData );
        ArrayList hddWriteResponseTimeList =
            FlashCachePerformanceModelingJFrame.getHDDWriteResponseTimeList(
            summaryData );
        ArrayList ssdReadPercentList =
            FlashCachePerformanceModelingJFrame.getSSDReadPercentList(
            summaryData );
        ArrayList hddReadPercentList =
            FlashCachePerformanceModelingJFrame.getHDDReadPercentList(
            summaryData );
        ArrayList writePercentList =
            FlashCachePerformanceModelingJFrame.getWritePercentList(
            summaryData );
        
        /*
         * Get the total cache size to the current cache analytic index.
         */
        int totalCacheSize = 0;
        // The real cache size is doubled when the array is not simplex. For example, a reported
        // size of 400 becomes 800 on a duplex array.
        if ( m_Facade.isSimplexConfiguration() ) {
            totalCacheSize = summaryData.getRealCacheAnalytics().getCacheSize();            
        } else {
            totalCacheSize = summaryData.getRealCacheAnalytics().getCacheSize() * 2;
        }
        
        for ( int i = 0; i < flashCacheSizeList.length; i++ ) {
            // Both conditions must hold for the current-size label. A matching size at another
            // index, or the current index with a different size, gets the plain size format.
            if (( flashCacheSizeList[i].intValue() == totalCacheSize ) &&
                (i == FlashCachePerformanceModelingJFrame.getCurrentCapacityIndex() )) {
                currentFlashCacheSizeString =
                    MessageFormat.format( Resource.getString( "SIZE_FORMAT_CURRENT" ),
                    Integer.toString( flashCacheSizeList[i].intValue() ) );
            } else {
                currentFlashCacheSizeString =
                    MessageFormat.format( Resource.getString( "SIZE_FORMAT" ),
                    Integer.toString( flashCacheSizeList[i].intValue() ) );
            }
            tableRow[0] = currentFlashCacheSizeString;
            tableRow[1] = MessageFormat.format( Resource.getString( "TIME_FORMAT" ),
                String.valueOf( responseTimeList[i] ) );
            // TIME_FORMAT gets a second argument here. MessageFormat ignores it unless the pattern
            // contains a {1} placeholder.
            tableRow[2] = MessageFormat.format( Resource.getString( "TIME_FORMAT" ),
                String.valueOf( ssdResponseTimeList.get( i ) ),
                String.valueOf( ssdReadPercentList.get( i ) ) );
            tableRow[3] = MessageFormat.format( Resource.getString(
                "PERCENTAGE_FORMAT" ), String.valueOf(
                ssdReadPercentList.get( i ) ) );
            tableRow[4] = MessageFormat.format( Resource.getString( "TIME_FORMAT" ),
                String.valueOf( hddResponseTimeList.get( i ) ) );
            tableRow[5] = MessageFormat.format( Resource.getString(
                "PERCENTAGE_FORMAT" ), String.valueOf(
                hddReadPercentList.get( i ) ) );
            tableRow[6] = MessageFormat.format( Resource.getString( "TIME_FORMAT" ),
                String.valueOf( hddWriteResponseTimeList.get( i ) ) );
            tableRow[7] = MessageFormat.format( Resource.getString(
                "PERCENTAGE_FORMAT" ), String.valueOf(
                writePercentList.get( i ) ) );
            // The same tableRow array is filled again and passed on each iteration. Every cell is
            // overwritten each time, so no value carries over from the previous size.
            responseTimeTable.addRowData( tableRow );
        }
        
        return responseTimeTable;
    }
    
    /**
     * Two-column counterpart of the response time table. It uses the same rule for labelling the
     * current size, and takes the hit percentage from a parallel list indexed in the same way.
     */
    private TextTablePrinter getAnalyticsCacheHitTable(
            FlashCacheAnalyticsData summaryData )
    {
        int totalCacheSize = 0;
        String currentFlashCacheSizeString = "";

        TextTablePrinter cacheHitTable = new TextTablePrinter( new String[] {
            Resource.getString( "CACHE_SIZE" ),
            Resource.getString( "CACHE_HIT_PERCENTAGE" ) } );
        
        String [] tableRow = new String[2];
        
        Integer [] flashCacheSizeList =
            FlashCachePerformanceModelingJFrame.getCacheSizeList(
            summaryData, m_Facade );
        Integer [] cacheHitPercentageList =
            FlashCachePerformanceModelingJFrame.getCacheHitPercentageList(
            summaryData );
        
        /*
         * Get the total cache size to the current cache analytic index.
         */
        if ( m_Facade.isSimplexConfiguration() ) {
            // Uses the same simplex doubling as the response time table. Both must agree so that
            // the current-size marker falls on the same row in both tables.
            totalCacheSize = summaryData.getRealCacheAnalytics().getCacheSize();            
        } else {
            totalCacheSize = summaryData.getRealCacheAnalytics().getCacheSize() * 2;
        }        
        
        for ( int i = 0; i < flashCacheSizeList.length; i++ ) {
         if (( flashCacheSizeList[i].intValue() == totalCacheSize ) &&
            ( i == FlashCachePerformanceModelingJFrame.getCurrentCapacityIndex() )) {
             currentFlashCacheSizeString =
                 MessageFormat.format( Resource.getString( "SIZE_FORMAT_CURRENT" ),
                 Integer.toString( flashCacheSizeList[i].intValue() ) );
         } else {
             currentFlashCacheSizeString =
                 MessageFormat.format( Resource.getString( "SIZE_FORMAT" ),
                 Integer.toString( flashCacheSizeList[i].intValue() ) );
         }
            tableRow[0] = currentFlashCacheSizeString;
            tableRow[1] = MessageFormat.format( Resource.getString(
                "PERCENTAGE_FORMAT" ), Integer.toString(
                cacheHitPercentageList[i].intValue() ) );

            cacheHitTable.addRowData( tableRow );
        }
        
        return cacheHitTable;
    }

    /**
     * Executes the commands related to VolumeCommands enableFlashCache command.
     */
    void enableFlashCache( String volString, String flashCacheString, boolean enable )
        throws ScriptException
    {
        // Both stay null until they are resolved. The volume is checked only after the cache, so
        // errors are reported cache first.
        VolumeInfo volumeInfo = null;
        FlashCacheInfo flashCacheInfo = null;

        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        /*
         * Look up the volume by the user's name.
         */
        try {
            // A failed lookup is only logged and leaves volumeInfo null. That case is reported
            // after the flash cache is resolved, so a bad cache name is reported ahead of a bad
            // volume name.
            volumeInfo = m_ExecutorUtils.getVolumeInfo( volString );
        } catch ( Exception e ) {
            Trace.getComponent(15).println( Level.SEVERE, "No " +
                "volume found by this name.", new Object[0] );
        }
        
        /*
         * Flash Cache given by user.
         */
        if ( flashCacheString != null ) {
            // An explicit cache name must resolve. Otherwise both getFlashCacheInfo and this
            // branch report the failure.
            flashCacheInfo = getFlashCacheInfo ( flashCacheString );
            if ( flashCacheInfo == null ) {
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_INVALID_FLASH_CACHE" ),
                    flashCacheString,
                    new Integer( m_Parser.getLine() ) );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }

        /*
         * No flash cache given by user, use the first
         * flash cache expected.
         */
        } else {
            // With no cache name given, the first flash cache the array reports is used. An array
            // with none ends the command with an error.
            if ( m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0 ) {
                flashCacheInfo = m_Facade.getStorageArrayInfo().getFlashCacheInfo()[0];
            }

            if ( flashCacheInfo == null ) {
                m_ErrorString = Resource.getString( "SE_ERROR_NO_FRC_EXISTS" );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }        
        } 
        
        if ( volumeInfo == null ) {
            m_TwoArguments[0] = volString;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString( "SE_NO_VOLUME_INFO_SET_VOL" ),
                m_TwoArguments ) + Resource.getString( "SE_PROB_CAUSE_INVALID_VOL_NAME" );
            m_ExecutorUtils.handleError( 4,
                m_ErrorString, null );
            return;
        }
        
        // Enabling an already enabled volume, or disabling an already disabled one, is reported as
        // an error rather than treated as success. The message gets the volume's stored label.
        if ( enable ) {
            // If already enabled, let user know and raise an error.
            if ( volumeInfo != null && volumeInfo.isFlashCacheEnabled() ) {
                m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format( Resource.getString( 
                    "SE_ALREADY_FRC_ENABLED_VOLUME" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;
            }
            
            try {
                // Enabling links the volume to the resolved cache. A failure message names the
                // volume as it was written in the script.
                m_Facade.enableFlashCacheOnVolume( volumeInfo, flashCacheInfo );
            } catch (ManagementOperationFailedException e) {
                m_TwoArguments[0] = volString;
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_SET_VOLUME_FRC_ENABLE" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2,
                    m_ErrorString, e );                
            }
        /*
         * Disable the flash cache on the given volume.
         */
        } else {
            if ( volumeInfo != null && !volumeInfo.isFlashCacheEnabled() ) {
                m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format( Resource.getString( 
                    "SE_ALREADY_FRC_DISABLED_VOLUME" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 4,
                    m_ErrorString, null );
                return;                
            }
            
            try {
                // Disabling needs only the volume, although a flash cache must still have resolved
                // above for this branch to be reached.
                m_Facade.disableFlashCacheOnVolume( volumeInfo );
            } catch (ManagementOperationFailedException e) {
                // The disable failure names the volume by its stored label, while the enable
                // failure uses the name from the script.
                m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer( m_Parser.getLine() );
                m_ErrorString = MessageFormat.format( Resource.getString(
                    "SE_ERROR_SET_VOLUME_FRC_DISABLE" ), m_TwoArguments );
                m_ExecutorUtils.handleError( 2,
                    m_ErrorString, e );                
            }
        }
    }

    /**
     * Starts analytics on the named cache, then refreshes the facade so its info objects reflect
     * the change. stopFlashCacheAnalytics later requires the analytics status to be 2.
     */
    void startFlashCacheAnalytics( String flashCacheName ) throws ScriptException {        
        // Refresh the facade and its protocolic info objects                       
        m_ExecutorUtils.refreshFacadeAndInfos( m_Facade );

        FlashCacheInfo flashCacheInfo = getFlashCacheInfo ( flashCacheName );
          
        if ( flashCacheInfo == null ) {
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_INVALID_FLASH_CACHE" ),
                flashCacheName,
                new Integer( m_Parser.getLine() ) );
            m_ExecutorUtils.handleError( 4,
                m_ErrorString, null );
            return;
        }
        try {
            // A failure in either the start or the refresh leads to the same analytics error, with
            // the facade exception as the cause.
            m_Facade.startFlashCacheAnalytics( flashCacheInfo );
            m_Facade.refresh();
        } catch (ManagementOperationFailedException e) {
            m_TwoArguments[0] = flashCacheName;
            m_TwoArguments[1] = new Integer( m_Parser.getLine() );
            m_ErrorString = MessageFormat.format( Resource.getString(
                "SE_ERROR_ANALYTICS_FLASH_CACHE" ), m_TwoArguments );
            m_ExecutorUtils.handleError( 2,
                m_ErrorString, e );
        }      
        
    }
    
    /**
     * Resolves a cache by name through ExecutorUtils.getFlashCache. When nothing matches, it
     * reports an invalid-cache error with a probable-cause suffix and returns null, and each
     * caller then adds its own error for the null case.
     */
    private FlashCacheInfo getFlashCacheInfo (String flashCacheName) throws ScriptException
    { 
        
        FlashCacheInfo flashCacheInfo = null;
        flashCacheInfo = m_ExecutorUtils.getFlashCache(flashCacheName);
        if (flashCacheInfo != null)
        {
            return flashCacheInfo;
        }    
        else 
        {
            // The message gets the name and the script line, followed by a separate probable-cause
            // string.
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_FLASH_CACHE"),
                flashCacheName,
                new Integer( m_Parser.getLine() ) ) +
                Resource.getString( "SE_PROB_CAUSE_INVALID_FRC" );
            m_ExecutorUtils.handleError( 4, 
                m_ErrorString, null);
            return null;
        
        }
        
    }


}
