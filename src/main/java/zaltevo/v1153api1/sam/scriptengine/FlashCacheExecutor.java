/*
 * Runs the flash cache script commands against a storage array through a StorageArrayFacade. These
 * commands create, change, query or remove a cache, or switch caching on a volume. Each command
 * method first calls refreshFacadeAndInfos, usually resolves the named cache through
 * getFlashCacheInfo, and then makes one facade call. A ManagementOperationFailedException becomes
 * a localized message, carrying the parser's current script line, that is passed to
 * ExecutorUtils.handleError. Console text goes to the PrintWriter set by the constructor or
 * setWriter, while statistics and analytics can instead be written to a text file. The message
 * argument arrays and m_ErrorString are shared by all methods and are refilled just before each
 * MessageFormat call.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.FlashCacheInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.storage.StorageUtils;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1153api1.sam.storage.flashcache.FlashCacheUtils;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.VolumeUtils;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsData;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsReturned;
import zaltevo.v1153api1.symbol.FlashCacheAnalyticsStatus;
import zaltevo.v1153api1.symbol.FlashCacheStatistics;
import zaltevo.v1153api1.symbol.FlashCacheType;
import zaltevo.v1153api1.symbol.ReturnCode;
import zaltevo.v1153api1.symbol.SecurityType;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Vector;
import java.util.logging.Level;

/**
 * This class contains methods for the execution of script commands for flash cache.
 *
 */
public class FlashCacheExecutor
{
    // constants
    private static final String FLASH_CACHE = "SSD_Cache";
    /**
     * Statistics timestamps and analytics start and stop times are multiplied by this to turn
     * seconds into milliseconds before they are formatted; for example, a timestamp of 90 becomes
     * 90000.
     */
    private static final long MILLIS_PER_SECOND = 1000;
    /**
     * Platform line separator placed between every part of the text built for statistics and
     * analytics files, so file line endings follow the host system.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    // tracer static variable
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(15);
    
    // variables
    private ExecutorUtils m_ExecutorUtils = null;
    /**
     * Every array query and change in this class goes through this facade, and each command
     * refreshes it through ExecutorUtils before looking anything up.
     */
    private StorageArrayFacade m_Facade = null;
    /**
     * Holds the most recently formatted error message; each error branch overwrites it immediately
     * before passing it to handleError, so its value only matters inside that branch.
     */
    private String m_ErrorString = null;
    /**
     * Used only for getLine, which supplies the script line number placed in almost every error
     * message.
     */
    private ScriptParser m_Parser = null;
    /**
     * Autoflushing writer for console output, so each println reaches the underlying writer
     * immediately; setWriter replaces it.
     */
    private PrintWriter m_Out = null;
    /**
     * Reusable argument array for messages whose only argument is the script line; it is refilled
     * right before each format call, so values left by an earlier command do not carry over.
     */
    private Object[] m_OneArgument = new Object[1];
    /**
     * Reusable two-slot argument array, normally filled with a cache or volume name in slot 0 and
     * the script line in slot 1.
     */
    private Object[] m_TwoArguments = new Object[2];
    /**
     * Formats the float percentages in statistics and analytics tables with exactly one fraction
     * digit, using the default locale.
     */
    private NumberFormat m_NumberFormat = null;

    /**
     * Constructor
     */
    FlashCacheExecutor(StorageArrayFacade p_Facade, ScriptParser p_Parser, Writer p_Writer, ExecutorUtils p_Utils)
    {
        m_Facade = p_Facade;
        m_Parser = p_Parser;
        // Autoflush is turned on here, so console output is flushed line by line instead of
        // waiting for the caller to flush.
        m_Out = new PrintWriter(p_Writer, true);
        m_ExecutorUtils = p_Utils;
        
        // Minimum and maximum fraction digits are both one, so 12.34f prints as 12.3 and 50f
        // prints as 50.0.
        m_NumberFormat = NumberFormat.getInstance();
        m_NumberFormat.setMinimumFractionDigits(1);
        m_NumberFormat.setMaximumFractionDigits(1);
    } // end constructor
    
    /**
     * Sets the writer to use for output.
     * The original writer is set in the constructor.
     */
    void setWriter(Writer p_Writer)
    {
        // The previous PrintWriter is dropped without being closed, so the writer passed to the
        // constructor stays open for whoever owns it.
        m_Out = null;
        m_Out = new PrintWriter(p_Writer, true);
    } // end setWriter
    
    /**
     * Create a flash cache on the array.  
     * A flash cache is used to improve the performance of the array and is made up of solid state disks.
     */
    void createFlashCache(Vector<String[]> p_DriveList, Vector<Attribute> p_AttributeVector)
    throws ScriptException
    {
        // input data
        Enumeration<Attribute> attributes = null;
        Attribute attribute = null;
        String securityAttribute = null;
        VolumeCandidateInfo bestCandidate = null;
        Vector<DriveInfo> drives = null;
        DriveInfo[] arrayOfDrives = null;
        // A one-element array, so createDriveInfoArray can hand a boolean back about whether all
        // drives share the same available capacity; it starts as true.
        boolean[] allSameSpace = {true};
        // Security defaults to none and changes only when the security attribute matches one of
        // the two token strings checked below.
        SecurityType securityType = new SecurityType(SecurityType.SECURITY_TYPE_NONE);
        boolean updateExistingVolumes = false;
        // This default label is used when the script supplies no label attribute.
        String flashCacheLabel = FLASH_CACHE;
        
        TRACE_COMPONENT.println(Level.INFO, "Creating flash cache by drive list.");

        // get updated StorageArrayInfo
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // Read after the refresh; it is used later to refuse creation when the array already lists
        // a flash cache.
        StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
        
        // fetch the given drives
        try {
            // Resolves the script's drive specifications to DriveInfo objects; any failure is
            // reported with the exception's own type and text, and the command ends.
            drives = m_ExecutorUtils.getDriveInfoList(p_DriveList);
        }catch(ScriptException p_Exception) {
        	m_ExecutorUtils.handleError(p_Exception.getType(), p_Exception.toString(), null);
            return;
        }

        // copy drives from the Vector into an array
        // check that all drives have the same available capacity
        try {
            // Copies the drives into an array for the SSD check and for candidate creation;
            // failures are reported the same way as a failed drive lookup.
            arrayOfDrives = m_ExecutorUtils.createDriveInfoArray(drives, allSameSpace);
        }catch(ScriptException p_Exception){
        	m_ExecutorUtils.handleError(p_Exception.getType(), p_Exception.toString(), null);
            return;
         }

        // Every listed drive must have SSD media type, and a single non-SSD drive rejects the
        // whole command before any attribute is read.
        if (!VolumeUtils.areAllDrivesMediaTypeSSD(arrayOfDrives)) {
            // The media-type message takes only the script line as its argument.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
        	m_ErrorString = MessageFormat.format(Resource.getString("SE_DRIVE_MEDIA_TYPE_NOT_SSD_IN_CREATE_FRC"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }

        // check attributes for getting optional arguments
        attributes = p_AttributeVector.elements();
        // Optional attributes are applied in order, so a repeated attribute overwrites the earlier
        // value, and an unrecognized attribute type ends the command with an invalid-parameter
        // error.
        while (attributes.hasMoreElements())
        {
            attribute = attributes.nextElement();

            switch (attribute.getAttributeType())
            {
                case 13:
                    // The user label for the new cache, replacing the default label.
                    flashCacheLabel = ((StringAttributeValuePair) attribute).getValue();
                    break;
                case 214:
                	// Compared case-insensitively with two token strings: the first selects the
                	// capable security type and the second selects the enabled type, while any
                	// other text keeps the default of none.
                	securityAttribute = ((StringAttributeValuePair) attribute).getValue();
                    if (securityAttribute.equalsIgnoreCase(ExecutorUtils.lookupTokenString(278)))
                		securityType = new SecurityType(SecurityType.SECURITY_TYPE_CAPABLE);
                    else if (securityAttribute.equalsIgnoreCase(ExecutorUtils.lookupTokenString(397)))
                        securityType = new SecurityType(SecurityType.SECURITY_TYPE_ENABLED);
                    break;
                case 246:
                	// Passed to the facade as the last argument of createFlashCache.
                	updateExistingVolumes = ((BooleanAttributeValuePair) attribute).getValue();
                	break;
                default:
                    // The command stops here, so attributes that come after an unknown one are
                    // never examined.
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_FLASH_CACHE"), Integer.valueOf(m_Parser.getLine()));
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
            } // end switch
        } // end while more attributes
        
        // create the appropriate volume candidate information 
        try {
            // Builds the volume candidate from the drive array and the chosen security type;
            // failures go through handleScriptException, which maps known candidate messages to
            // flash-cache-specific text.
            bestCandidate = m_ExecutorUtils.createFlashCacheCandidateFromDriveList(arrayOfDrives, securityType);
        }catch(ScriptException p_Exception){
        	handleScriptException(p_Exception);
            return;
        }

        TRACE_COMPONENT.println(Level.INFO, "Calling createFlashCache in the facade.");

        // create the flash cache
        try
        {
            // Creation is refused if the array info read after the refresh already lists any flash
            // cache. This check runs after candidate creation, so candidate errors are reported
            // first.
            if(sai.getFlashCacheInfo().length > 0)
            {
                // The existing-cache message has no arguments, so it carries neither the script
                // line nor the requested label.
                m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_FRC_EXISTS"), null);
                return;
            }
            // Always requests a read-only cache type, because no attribute handled above chooses a
            // different type.
            m_Facade.createFlashCache(flashCacheLabel, new FlashCacheType(FlashCacheType.FC_TYPE_READ_ONLY_CACHE), bestCandidate, updateExistingVolumes);
        }catch(ManagementOperationFailedException p_MgmtEx){
            // A facade failure is reported with the script line, and the exception is handed on to
            // handleError.
            m_OneArgument[0] = new Integer(m_Parser.getLine());        
        	m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_FRC"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, p_MgmtEx);
            return;
        }
    } // end createFlashCache()

    /**
     * Delete the flash cache.
     */
    public void deleteFlashCache(String p_FlashCacheName)
    throws ScriptException
    {
        FlashCacheInfo cache = null;

        //get updated StorageArrayInfo
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // Unlike createFlashCache, this method and the later commands fetch the trace component
        // again by number instead of using TRACE_COMPONENT.
        Trace.getComponent(15).println(Level.INFO, "Deleting FlashCache by flash cache ref.");
        
        // Null means the name matched no cache; getFlashCacheInfo has already reported that
        // through handleError before returning.
        cache = getFlashCacheInfo(p_FlashCacheName);

        try
        {
        	//If cache is not null, then execute delete flash cache operation
            if(cache != null)
            {
                // The cache is deleted through the facade, and nothing is printed when it
                // succeeds.
                m_Facade.deleteFlashCache(cache);
	            return;
            }
            else
            {
        		// The invalid-cache message takes the name as typed in the script, followed by the
        		// script line.
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            // The delete failure message carries only the script line, not the cache name.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_FRC"),
                                                 m_OneArgument);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            return;
        } // end catch ManagementOperationFailedException
    }

    /**
     * Suspend the flash cache.
     */
    public void suspendFlashCache(String p_FlashCacheName)
    throws ScriptException
    {
        FlashCacheInfo cache = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        // As in the other commands, the cache is looked up only after the refresh, so the lookup
        // works against the refreshed facade data.
        cache = getFlashCacheInfo(p_FlashCacheName);
        Trace.getComponent(15).println(Level.INFO, "suspendFlashCache.");

        try
        {
	        if(cache != null)
	        {
	        	// Suspends the cache through the facade; a failure is caught below and reported
	        	// with the script line only.
	        	m_Facade.suspendFlashCache(cache);
	            return;
	        }
            else
            {
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPENDING_FRC"),
                                                 m_OneArgument);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            return;
        } // end catch ManagementOperationFailedException
    } // end suspendFlashCache
    
    /**
     * Resume the flash cache.
     */
    public void resumeFlashCache(String p_FlashCacheName)
    throws ScriptException
    {
        FlashCacheInfo cache = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        cache = getFlashCacheInfo(p_FlashCacheName);
        Trace.getComponent(15).println(Level.INFO, "resumeFlashCache.");

        try
        {
	        //If cache is not null, then execute resume flash cache operation
	        if(cache != null)
	        {
	        	// Mirrors suspendFlashCache, with the same lookup and error structure and only the
	        	// facade call and message keys changed.
	        	m_Facade.resumeFlashCache(cache);
	            return;
	        }
            else
            {
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUMING_FRC"),
                                                 m_OneArgument);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            return;
        } // end catch ManagementOperationFailedException
    } // end resumeFlashCache

    /**
     * Sets the given user label on the flash cache.
     */
    public void renameFlashCache(String p_FlashCacheName, String p_NewUserLabel)
    throws ScriptException
    {
    	FlashCacheInfo cache = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        cache = getFlashCacheInfo(p_FlashCacheName);
        Trace.getComponent(15).println(Level.INFO, "resumeFlashCache.");

        try
        {
	        //If cache is not null and the label changes, set the new label
	        if(cache != null)
	        {
                // The comparison is exact and case-sensitive. If the new label equals the current
                // one, no facade call is made and the command ends silently, but a change in
                // letter case alone still calls the facade.
                if(!p_NewUserLabel.equals(cache.getUserAssignedLabel()))
                {
                	// The facade sets the configuration type and the label together, so the
                	// cache's current configuration type is passed back unchanged and only the
                	// label changes.
                	m_Facade.setFlashCacheParams(cache, cache.getFlashCacheBase().getConfigType().getValue(), p_NewUserLabel);
                }
	            return;
	        }
            else
            {
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            // A rename failure message carries only the script line, not the old or new name.
            m_OneArgument[0] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_FRC_USER_LABEL"),
                                                 m_OneArgument);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);
            return;
        } // end catch ManagementOperationFailedException
    } // end renameFlashCache
    
    /**
     * Sets the configuration type of the given flash cache, keeping its user label.
     */
    void setFlashCacheParams(String p_FlashCacheName, int p_FlashCacheConfigType) 
        throws ScriptException
    {
        FlashCacheInfo flashCache = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        flashCache = getFlashCacheInfo(p_FlashCacheName);
           
        Trace.getComponent(15).println(Level.INFO, 
                      "Set setFlashCacheParams command called." +
                      "change flashCacheConfigType to = " +
                      p_FlashCacheConfigType);
        
        try
        {
            if (flashCache != null)
            {
                // The current user label is passed back so that only the configuration type
                // changes; this is the counterpart of renameFlashCache.
                m_Facade.setFlashCacheParams(flashCache,
                p_FlashCacheConfigType, flashCache.getUserAssignedLabel());
                return;
            }else{
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            // The failure message names the cache as typed in the script, followed by the script
            // line.
            m_TwoArguments[0] = p_FlashCacheName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_FRC_CONFIG_TYPE"),
                                                 m_TwoArguments);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);
            return;
        } // end catch ManagementOperationFailedException
    } // end setFlashCacheParams

    /**
     * Add the specified drives to the given flash cache. 
     */
    void addDrivesToFlashCache(String p_FlashCacheName, Vector<String[]> p_Drives) 
        throws ScriptException
    {
        FlashCacheInfo flashCache = null;
        Vector<DriveInfo> tmpDriveVector = null;
        DriveInfo [] driveInfos = null;
        
        Trace.getComponent(15).println(Level.INFO, 
                      "Set addDrivesToFlashCache command called.");
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // The cache is resolved before the drives, but a failed drive lookup still returns before
        // the missing-cache branch is reached.
        flashCache = getFlashCacheInfo(p_FlashCacheName);

        try {
           // A failure here is reported with the exception's getMessage text, whereas
           // createFlashCache reports toString.
           tmpDriveVector = m_ExecutorUtils.getDriveInfoList(p_Drives);
        } catch(ScriptException p_Exception) {
            m_ExecutorUtils.handleError(p_Exception.getType(), p_Exception.getMessage(), null);
            return;
        } // end catch
            
        //convert to a DriveInfo array
        driveInfos = new DriveInfo[tmpDriveVector.size()];
        // Copies the Vector into an array in the same order. An empty drive list gives an empty
        // array, which is still sent to the facade when the cache exists.
        for(int driveNumber = 0; driveNumber < driveInfos.length; driveNumber += 1)
            driveInfos[driveNumber] = tmpDriveVector.elementAt(driveNumber);
        
        try
        {
            if (flashCache != null)
            {
                // All listed drives are added in one facade call; unlike createFlashCache, no
                // media-type or capacity check is made here.
                m_Facade.addDrivesToFlashCache(flashCache, driveInfos);
                return;
            }
            else
            {
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }

        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            m_TwoArguments[0] = p_FlashCacheName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_FRC_ADD_DRIVES"),
                                                 m_TwoArguments);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            return;

        } // end catch ManagementOperationFailedException
    } // end addDrivesToFlashCache

    /**
     * Removes the listed drives from the named cache and refuses a removal that would leave the
     * cache with no drives. Like addDrivesToFlashCache, it resolves the cache first and then the
     * drives.
     */
    void removeDrivesFromFlashCache(String p_FlashCacheName, Vector<String[]> p_Drives) 
        throws ScriptException
    {
        FlashCacheInfo flashCache = null;
        Vector<DriveInfo> tmpDriveVector = null;
        DriveInfo[] driveInfos = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        flashCache = getFlashCacheInfo(p_FlashCacheName);
    
        Trace.getComponent(15).println(Level.INFO, 
                      "Set addDrivesToFlashCache command called.");
        
        try {
           tmpDriveVector = m_ExecutorUtils.getDriveInfoList(p_Drives);
        } catch(ScriptException p_Exception) {
            m_ExecutorUtils.handleError(p_Exception.getType(), p_Exception.getMessage(), null);
            return;
        } // end catch
 
        //convert to a DriveInfo array
        driveInfos = new DriveInfo[tmpDriveVector.size()];
        for(int driveNumber = 0; driveNumber < driveInfos.length; driveNumber += 1)
            driveInfos[driveNumber] = tmpDriveVector.elementAt(driveNumber);

        
        try
        {
            if (flashCache != null)
            {
                StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
                
                // Reads the cache's current drives from the array info held by the facade after
                // the refresh.
                DriveInfo[] allDrives = sai.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());

                // At least one drive must remain, judged by counts only. For example, with three
                // drives in the cache, removing two proceeds and removing three is refused. The
                // listed drives are not checked against the cache's own members here.
                if(allDrives.length > driveInfos.length)
                {
                    m_Facade.removeDrivesFromFlashCache(flashCache, driveInfos);
                }
                else
                {
                    // The refusal message has no arguments, and after reporting it the method
                    // simply reaches its end.
                    m_ExecutorUtils.handleError(2, Resource.getString("SE_ERROR_NOT_ENOUGH_DRIVES"), null);
                }
            }
            else
            {
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            m_TwoArguments[0] = p_FlashCacheName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_FRC_REMOVE_DRIVES"),
                                                 m_TwoArguments);

            m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            return;

        } // end catch ManagementOperationFailedException
    } // end removeDrivesFromFlashCache

    /**
     * Locate a flash cache.
     * Multiple solid state disks (SSDs) constitute a flash cache.
     */
    void locateFlashCache(String p_FlashCacheName) 
        throws ScriptException
    {
        FlashCacheInfo flashCache = null;
        StorageArrayInfo sai = null;
        DriveInfo[] driveInfo = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        // The array info is read once and reused below to get the cache's drive list.
        sai = m_Facade.getStorageArrayInfo();

        flashCache = getFlashCacheInfo(p_FlashCacheName);
            
        if (flashCache != null)
        {
            // When every drive associated with the cache has been removed, the command reports an
            // error with an added probable-cause text and an error type used nowhere else in this
            // class.
            if (SamUtilities.hasAllAssociatedDrivesRemoved(flashCache, m_Facade))
            {
                m_TwoArguments[0] = p_FlashCacheName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_FLASH_CACHE"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_FRC_DRIVES_REMOVED");
                m_ExecutorUtils.handleError(6,  m_ErrorString, null);
                return;
            }
        
            // Only drives that currently belong to the cache are identified, as listed by the
            // array info.
            driveInfo = sai.getDriveInfosInFlashCache(flashCache.getFlashCacheRef());
            
            try
            {
                // Starts identification on the cache's drives and then refreshes the facade; a
                // failure in either call is reported with the cache name and the script line.
                m_Facade.startDriveIdentification(driveInfo);
                m_Facade.refresh();
                return;
            }
            catch (ManagementOperationFailedException p_MgmtEx)
            {
                m_TwoArguments[0] = p_FlashCacheName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_LOCATE_FLASH_CACHE"),
                                                     m_TwoArguments);

                m_ExecutorUtils.handleError(2,
                                           m_ErrorString,
                                           p_MgmtEx);

                return;
            }
        }else{
    		// Reached only when the lookup returned null, after getFlashCacheInfo has already
    		// reported the missing cache.
    		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
    		m_ExecutorUtils.handleError(4, m_ErrorString,null);
    		return;
        }
    } // end locateFlashCache
   
    /**
     * Show (display) the flash cache.
     */
    void showFlashCache(String p_FlashCacheName)
        throws ScriptException
    {
        Profile profile = null; 
        FlashCacheInfo flashCache = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        Trace.getComponent(15).println(Level.INFO, "Show Flash Cache profile by flash cache ref.");

        flashCache = getFlashCacheInfo(p_FlashCacheName);
  
        if(flashCache == null)
        {
    		// A missing cache ends the command before any Profile is built, so nothing is printed.
    		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
    		m_ExecutorUtils.handleError(4, m_ErrorString,null);
    		return;
        }

        //show the flash cache profile
        profile = new Profile(m_Facade);
        // Profile builds the whole description of the cache, which is printed with a single
        // println on the autoflushing writer.
        m_Out.println(profile.getFlashCacheProfileFor(flashCache));
    }

    /**
     * Show controller statistics for a flash cache.
     * Display statistics about the controller and how it is working with the existing flash cache
     */
    void showFlashCacheStatistics(String p_FlashCacheName, String p_ControllerParameter, String p_FileName)
    throws ScriptException
    {
        //local variables
        ControllerInfo controllerA = null;
        ControllerInfo controllerB = null;
        FlashCacheStatistics statisticsDataA = null;
        FlashCacheStatistics statisticsDataB = null;
        boolean showControllerA = false;
        boolean showControllerB = false;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        Trace.getComponent(15).println(Level.INFO, "Show Flash Cache statistics by flash cache name.");

        FlashCacheInfo flashCache = getFlashCacheInfo(p_FlashCacheName);
  
        if(flashCache == null)
        {
    		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
    		m_ExecutorUtils.handleError(4, m_ErrorString,null);
    		return;
        }

        // determine whose statistics to print
        if (p_ControllerParameter == null || p_ControllerParameter.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_BOTH")))
        {
            // A null parameter or the localized word for both controllers selects A, and also B
            // unless the facade reports a simplex configuration. Slot words are compared
            // case-insensitively. A word that matches none of the three leaves both flags false,
            // so no statistics are fetched and only the name and time lines are printed.
            showControllerA = true;
            if (!m_Facade.isSimplexConfiguration())
            {
                // On a simplex configuration B is never queried, so the totals table, which needs
                // both flags, is skipped too.
                showControllerB = true;
            }
        }
        else if (p_ControllerParameter.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_A")))
        {
            showControllerA = true;
        }
        else if (p_ControllerParameter.equalsIgnoreCase(Resource.getString("SE_CONTROLLER_SLOT_B")))
        {
            showControllerB = true;
        }

        try
        {
            // get the statistics for controller A and/or B
            if (showControllerA)
            {
                // Controller A is taken from slot 1 and controller B from slot 2, and each one's
                // statistics for this cache are fetched separately.
                controllerA = StorageUtils.getControllerAtSlot(1, m_Facade.getStorageArrayInfo());
                statisticsDataA = m_Facade.getFlashCacheStatistics(controllerA, flashCache);

                // A null result ends the command before anything is printed, even when statistics
                // for the other controller were already obtained.
                if (statisticsDataA == null)
                {
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONTROLLER_INFO"), controllerA, new Integer(m_Parser.getLine()));
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
    
            if (showControllerB)
            {
                // B is queried only after A succeeded when both are selected, so a failure for A
                // prevents the query for B.
                controllerB = StorageUtils.getControllerAtSlot(2, m_Facade.getStorageArrayInfo());
                statisticsDataB = m_Facade.getFlashCacheStatistics(controllerB, flashCache);

                if (statisticsDataB == null)
                {
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_CONTROLLER_INFO"), controllerB, new Integer(m_Parser.getLine()));
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            // log stack trace
            Trace.getComponent(15).printStackTrace(Level.SEVERE, p_MgmtEx);
            // The stack trace is logged first, and then the failure is reported with the cache
            // name and the script line.
            m_TwoArguments[0] = p_FlashCacheName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_STATISTICS_FLASH_CACHE"), m_TwoArguments);

            m_ExecutorUtils.handleError(2, m_ErrorString, p_MgmtEx);
            return;
        }
        
        // we'll timestamp the statistics with either controller A's time or controller B's but in seconds
        // if A and B are different then we ignore B for reporting purposes
        String timeString = null;
    
        // The time label comes from A's timestamp if A was queried and reported nonzero, otherwise
        // from B's under the same test, otherwise from the local current time. For example, if A
        // reports 0 and B reports 120, B's 120 seconds become 120000 ms.
        if (statisticsDataA != null && statisticsDataA.getTimestamp() != 0)
    	    timeString = DateTimeUtils.getDateTimeString(statisticsDataA.getTimestamp() * MILLIS_PER_SECOND);
        else if (statisticsDataB != null && statisticsDataB.getTimestamp() != 0)    	
    	    timeString = DateTimeUtils.getDateTimeString(statisticsDataB.getTimestamp() * MILLIS_PER_SECOND);
    	else
    		timeString = DateTimeUtils.getDateTimeString(Calendar.getInstance().getTime());

        //Show statistics in a physical file
        if(p_FileName != null)
        {
            //Process and validate the input output file name.
            String outFile = m_ExecutorUtils.translateOutputFile(p_FileName, ScriptEngineFileService.OutputFileType.TEXT);
            // The file text uses the same layout as the console branch below, but it names the
            // cache by its user label instead of the name typed in the script.
            String statisticsFileData = buildFlashCacheStatisticsFileData(flashCache, showControllerA, showControllerB, statisticsDataA, statisticsDataB, timeString);
        	
        	try
        	{
                // The whole text is written in one call; an IOException is logged and reported as
                // a file error carrying the script line.
                FileWriter statisticsFile = new FileWriter(outFile);
                statisticsFile.write(statisticsFileData);
                statisticsFile.close();
        	}catch(IOException ie){
                Trace.getComponent(15).printStackTrace(Level.SEVERE, ie);
      			m_ErrorString = MessageFormat.format(Resource.getString("FILE_IO_ERROR"), Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(2, m_ErrorString,null);
                return;
        	}
        }
        else
        {
            //Show statistics in a console window
            m_Out.println();
            // Console output prints the name and time header, then one table per selected
            // controller, then a totals table only when both controllers were selected.
            m_Out.println(MessageFormat.format(Resource.getString("ANALYTICS_FLASH_CACHE_NAME"), p_FlashCacheName));
            m_Out.println(MessageFormat.format(Resource.getString("STATISTICS_TIME_LABEL"), timeString));

            //print the controller statistics for A
            if(showControllerA)
            {
            	// Each controller table holds a single six-column row built from that controller's
            	// statistics.
            	TextTablePrinter statisticsTableA = getFlashCacheStatisticsTable(statisticsDataA);
            	// The slot name for slot 1 fills the heading above controller A's table.
            	Object equality = ControllerInfo.getControllerSlotName(1);
            	
                m_Out.println();
                m_Out.println(MessageFormat.format(Resource.getString("CONTROLLER_STATISTICS"), equality));

                m_Out.println();
                m_Out.println(statisticsTableA.getColHeader());
                m_Out.println(statisticsTableA.getTableData());
                m_Out.println();
            }

            //print the controller statistics for B
            if(showControllerB)
            {
            	TextTablePrinter statisticsTableB = getFlashCacheStatisticsTable(statisticsDataB);
            	Object equality = ControllerInfo.getControllerSlotName(2);
            	
                m_Out.println();
                m_Out.println(MessageFormat.format(Resource.getString("CONTROLLER_STATISTICS"), equality));

                m_Out.println();
                m_Out.println(statisticsTableB.getColHeader());
                m_Out.println(statisticsTableB.getTableData());
                m_Out.println();
            }

            //print the total statistics
            if(showControllerA && showControllerB)
            {
            	// Totals combine the A and B statistics through FlashCacheUtils; both are non-null
            	// here, because either null result would have ended the command earlier.
            	TextTablePrinter statisticsTableTotal = getTotalFlashCacheStatisticsTable(statisticsDataA, statisticsDataB);
            	
                m_Out.println();
                m_Out.println(Resource.getString("TOTAL_STATISTICS"));

                m_Out.println();
                m_Out.println(statisticsTableTotal.getColHeader());
                m_Out.println(statisticsTableTotal.getTableData());
                m_Out.println();
            }
        }   //end if
    } // end showFlashCacheStatistics

    /**
     * Stop the flash cache analytics operation.
     */
    void stopFlashCacheAnalytics(String p_FlashCacheName, String p_FileName)
    throws ScriptException
    {
        //local variables
        FlashCacheAnalyticsReturned analyticsReturned;
        String analyticsFileData = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        Trace.getComponent(15).println(Level.INFO, "Show Flash Cache analytics by flash cache name.");

        FlashCacheInfo flashCache = getFlashCacheInfo(p_FlashCacheName);
  
        if(flashCache == null)
        {
    		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
    		m_ExecutorUtils.handleError(4, m_ErrorString,null);
    		return;
        }

        // Analytics must currently be in the started state; otherwise a plain notice is printed to
        // the output, and the command ends without calling handleError.
        if (flashCache.getFlashCacheBase().getAnalyticsStatus().getValue() != FlashCacheAnalyticsStatus.FC_ANALYTICS_STARTED)
        {
            m_Out.println(Resource.getString("ANALYTICS_FLASH_CACHE_NOT_STARTED"));
            return;
        }

        try
        {
            // Stops collection, then refreshes and looks the cache up again so the analytics query
            // uses cache info obtained after the stop.
            m_Facade.stopFlashCacheAnalytics(flashCache);

            // This flag is reset just before the second refresh; the refresh at the top of the
            // method ran before the stop.
            m_ExecutorUtils.setNoRefreshNeeded(false);
            m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

            flashCache = getFlashCacheInfo(p_FlashCacheName);
            analyticsReturned = m_Facade.getFlashCacheAnalytics(flashCache);
        }
        catch (ManagementOperationFailedException p_MgmtEx)
        {
            // log stack trace
            Trace.getComponent(15).printStackTrace(Level.SEVERE, p_MgmtEx);
            m_TwoArguments[0] = p_FlashCacheName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ANALYTICS_FLASH_CACHE"), m_TwoArguments);

            m_ExecutorUtils.handleError(2, m_ErrorString, p_MgmtEx);
            return;
        }

        // A call that returned but carries a non-OK return code is reported with the same message
        // as a facade failure, after a warning trace and with no exception attached.
        if (analyticsReturned.getReturnCode().getValue() != ReturnCode.RETCODE_OK)
        {
            Trace.getComponent(15).println(Level.WARNING, "Error occured while getting the SSD Cache analytics data.");
            m_TwoArguments[0] = p_FlashCacheName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ANALYTICS_FLASH_CACHE"), m_TwoArguments);
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }

        // Both the file branch and the console branch render the same two tables from this data.
        FlashCacheAnalyticsData analyticsData = analyticsReturned.getAnalyticsData();
        
        if(p_FileName != null)
        {
            String outFile = m_ExecutorUtils.translateOutputFile(p_FileName, ScriptEngineFileService.OutputFileType.TEXT);
            // The file text begins directly with the cache's user label, while the console version
            // begins with a blank line and uses the name typed in the script.
            analyticsFileData = buildFlashCacheAnalyticsData(flashCache, analyticsData);
            
            try
        	{
                FileWriter analyticsFile = new FileWriter(outFile);
                analyticsFile.write(analyticsFileData);
                analyticsFile.close();
        	}catch(IOException ie){
                Trace.getComponent(15).printStackTrace(Level.SEVERE, ie);
      			m_ErrorString = MessageFormat.format(Resource.getString("FILE_IO_ERROR"), Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(2, m_ErrorString,null);
                return;
        	}
        }
        else //Show statistics in a console window
        {
            TextTablePrinter tableResponseTable = getAnalyticsResponseTimeTable(analyticsData);
            TextTablePrinter tableHitTable = getAnalyticsCacheHitTable(analyticsData);
        	
            m_Out.println();
            m_Out.println(MessageFormat.format(Resource.getString("ANALYTICS_FLASH_CACHE_NAME"), p_FlashCacheName));
            // Start and stop times are in seconds and are converted to milliseconds for
            // formatting, while the duration uses the raw difference; for example, a start of 100
            // and a stop of 3700 pass 3600 to timeDurationToString.
            m_Out.println(MessageFormat.format(Resource.getString("ANALYTICS_START_TIME"), DateTimeUtils.getDateTimeString(analyticsData.getStartTime() * MILLIS_PER_SECOND)));
            
            m_Out.println(MessageFormat.format(Resource.getString("ANALYTICS_STOP_TIME"), DateTimeUtils.getDateTimeString(analyticsData.getStopTime() * MILLIS_PER_SECOND)));

            m_Out.println(MessageFormat.format(Resource.getString("ANALYTICS_DURATION"), SamUtilities.timeDurationToString(analyticsData.getStopTime() - analyticsData.getStartTime())));

            m_Out.println();
            m_Out.println(Resource.getString("RESPONSE_TABLE_HEADER"));
            m_Out.println();
            m_Out.println(tableResponseTable.getColHeader());
            m_Out.println(tableResponseTable.getTableData());
            m_Out.println();
            // The same legend text follows each of the two tables, both on the console and in the
            // file.
            m_Out.println(Resource.getString("LEGEND_TEXT"));
            m_Out.println();

            m_Out.println();
            m_Out.println(Resource.getString("CACHE_HIT_TABLE_HEADER"));
            m_Out.println();
            m_Out.println(tableHitTable.getColHeader());
            m_Out.println(tableHitTable.getTableData());
            m_Out.println();
            m_Out.println(Resource.getString("LEGEND_TEXT"));
            m_Out.println();
        }
    } // end stopFlashCacheAnalytics

    /** 
     * An exception occured.  Process it accordingly. 
     */
    private void handleScriptException(ScriptException p_Exception)
    throws ScriptException
    {
    	// The script line is stored first because each of the three specific messages below takes
    	// it as its only argument.
    	m_OneArgument[0] = new Integer(m_Parser.getLine());
    	// The exception message is checked against three fixed ExecutorUtils texts about volume
    	// candidates: none could be fetched, none were returned, or none met the capacity
    	// requirements. Each maps to a flash-cache-specific localized message, and any other
    	// exception falls back to its own toString.
    	String errorText;
    	
    	// determine specific error string or use exception string
    	if (p_Exception.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates")
            errorText = MessageFormat.format(Resource.getString("SE_ERROR_GETTING_FLASH_CACHE_CANDIDATES"), m_OneArgument);
        else if (p_Exception.getMessage() == "ExecutorUtils Internal error - no returned volume candidates")
            errorText = MessageFormat.format(Resource.getString("SE_NO_FLASH_CACHE_CANDIDATES_RETURNED"), m_OneArgument);
        else if (p_Exception.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements")
            errorText = MessageFormat.format(Resource.getString("SE_NO_CANDIDATES_CAPACITY_FLASH_CACHE"), m_OneArgument);
        else
            errorText = p_Exception.toString();
        
        // Whatever text is chosen, the exception's own type is kept and no exception object is
        // passed on.
        m_ExecutorUtils.handleError(p_Exception.getType(), errorText, null);
    } // end handleScriptException()

    
    /**
     * Builds the statistics file text in the same order as the console output of
     * showFlashCacheStatistics, joining the parts with NEW_LINE. Each table's header and data are
     * separated by one line break, and each table is followed by a blank line.
     */
    private String buildFlashCacheStatisticsFileData(FlashCacheInfo p_FlashCache, boolean p_ShowControllerA, boolean p_ShowControllerB, FlashCacheStatistics p_StatisticsDataA, FlashCacheStatistics p_StatisticsDataB, String p_TimeString)
    {
    	StringBuilder statisticsText = new StringBuilder();
    	// The cache's user label is used as the displayed name here.
    	String flashCacheName = p_FlashCache.getUserAssignedLabel();
    	
        statisticsText.append(NEW_LINE);
    	statisticsText.append(MessageFormat.format(Resource.getString("ANALYTICS_FLASH_CACHE_NAME"), flashCacheName));
        statisticsText.append(NEW_LINE);
    	statisticsText.append(MessageFormat.format(Resource.getString("STATISTICS_TIME_LABEL"), p_TimeString));
    	statisticsText.append(NEW_LINE);
        //print the controller statistics for A
        if(p_ShowControllerA)
        {
        	TextTablePrinter statisticsTableA = getFlashCacheStatisticsTable(p_StatisticsDataA);
        	Object equality = ControllerInfo.getControllerSlotName(1);
        	
            statisticsText.append(NEW_LINE);
            statisticsText.append(MessageFormat.format(Resource.getString("CONTROLLER_STATISTICS"), equality));
        	statisticsText.append(NEW_LINE);
            statisticsText.append(NEW_LINE);
            statisticsText.append(statisticsTableA.getColHeader());
        	statisticsText.append(NEW_LINE);
            statisticsText.append(statisticsTableA.getTableData());
        	statisticsText.append(NEW_LINE);
            statisticsText.append(NEW_LINE);
        }

        //print the controller statistics for B
        if(p_ShowControllerB)
        {
        	TextTablePrinter statisticsTableB = getFlashCacheStatisticsTable(p_StatisticsDataB);
        	Object equality = ControllerInfo.getControllerSlotName(2);
        	
            statisticsText.append(NEW_LINE);
            statisticsText.append(MessageFormat.format(Resource.getString("CONTROLLER_STATISTICS"), equality));
            statisticsText.append(NEW_LINE);
            statisticsText.append(NEW_LINE);
            statisticsText.append(statisticsTableB.getColHeader());
            statisticsText.append(NEW_LINE);
            statisticsText.append(statisticsTableB.getTableData());
            statisticsText.append(NEW_LINE);
            statisticsText.append(NEW_LINE);
        }

        //print the total statistics
        if(p_ShowControllerA && p_ShowControllerB)
        {
        	TextTablePrinter statisticsTableTotal = getTotalFlashCacheStatisticsTable(p_StatisticsDataA, p_StatisticsDataB);
        	
            statisticsText.append(NEW_LINE);
            statisticsText.append(Resource.getString("TOTAL_STATISTICS"));
            statisticsText.append(NEW_LINE);
            statisticsText.append(NEW_LINE);
            statisticsText.append(statisticsTableTotal.getColHeader());
            statisticsText.append(NEW_LINE);
            statisticsText.append(statisticsTableTotal.getTableData());
            statisticsText.append(NEW_LINE);
            statisticsText.append(NEW_LINE);
            
        }
         return statisticsText.toString();
    } // end buildFlashCacheStatisticsFileData

    /**
     * Returns a one-row, six-column table of reads, writes, full cache hits and three percentages.
     * A null statistics object gives the row 0, 0, 0, 0.0, 0.0, 0.0.
     */
    private TextTablePrinter getFlashCacheStatisticsTable(FlashCacheStatistics p_StatisticsData)
    {
    	final TextTablePrinter table = new TextTablePrinter(new String [] {
  	  			Resource.getString("READS"),
  	  			Resource.getString("WRITES"),
  	  			Resource.getString("CACHE_HITS"),
  	  			Resource.getString("CACHE_HITS_PERCENT"),
  	  			Resource.getString("CACHE_ALLOC_PERCENT"),
  	  			Resource.getString("CACHE_UTIL_PERCENT")
  	  			});

         final String [] rowData = new String[6];
         long totalReads = 0;
         long totalWrites = 0;
         long totalFullCacheHits = 0;
         float totalCacheHitsPercentage = 0.0f;
         float totalCacheAllocationsPercentage = 0.0f;
         float totalCacheUtilizationsPercentage = 0.0f;
         
         if (p_StatisticsData != null)
         {
	         totalReads = p_StatisticsData.getReads();
	         totalWrites = p_StatisticsData.getWrites();
	         totalFullCacheHits = p_StatisticsData.getFullCacheHits();
	         // The three percentages are computed by FlashCacheUtils from this one statistics
	         // object and formatted to one decimal place; for example, 37.26f prints as 37.3.
	         totalCacheHitsPercentage = FlashCacheUtils.getCacheHitsPercentage(p_StatisticsData);
	         totalCacheAllocationsPercentage =FlashCacheUtils.getCacheAllocationsPercentage(p_StatisticsData);
	         totalCacheUtilizationsPercentage = FlashCacheUtils.getCacheUtilizationsPercentage(p_StatisticsData);
         }
         
         rowData[0] = String.valueOf(totalReads);
         rowData[1] = String.valueOf(totalWrites);
         rowData[2] = String.valueOf(totalFullCacheHits);
         rowData[3] = m_NumberFormat.format(totalCacheHitsPercentage);
         rowData[4] = m_NumberFormat.format(totalCacheAllocationsPercentage);
         rowData[5] = m_NumberFormat.format(totalCacheUtilizationsPercentage);
         
         table.addRowData(rowData);
         return table;
    } // end getFlashCacheStatisticsTable
    
    /**
     * Uses the same six columns as the per-controller table, but each value combines controllers A
     * and B through FlashCacheUtils, and that class decides how the percentages are merged.
     */
    private TextTablePrinter getTotalFlashCacheStatisticsTable(FlashCacheStatistics p_StatisticsDataA, FlashCacheStatistics p_StatisticsDataB)
    {
    	final TextTablePrinter table = new TextTablePrinter(new String [] {
    	  			Resource.getString("READS"),
    	  			Resource.getString("WRITES"),
    	  			Resource.getString("CACHE_HITS"),
    	  			Resource.getString("CACHE_HITS_PERCENT"),
    	  			Resource.getString("CACHE_ALLOC_PERCENT"),
    	  			Resource.getString("CACHE_UTIL_PERCENT")
    	  			});

         final String [] rowData = new String[6];
         long readTotal = 0;                                                           
         long writeTotal = 0;
         long cacheHitsTotal = 0;
         float cacheHitsPercentageTotal = 0.0f;
         float cacheAllocationsPercentageTotal = 0.0f;
         float cacheUtilizationsPercentageTotal = 0.0f;
         
         readTotal = FlashCacheUtils.getTotalReads(p_StatisticsDataA, p_StatisticsDataB);
         writeTotal = FlashCacheUtils.getTotalWrites(p_StatisticsDataA, p_StatisticsDataB);
         cacheHitsTotal = FlashCacheUtils.getFullCacheHits(p_StatisticsDataA, p_StatisticsDataB);
         cacheHitsPercentageTotal = FlashCacheUtils.getCacheHitPercentTotal(p_StatisticsDataA, p_StatisticsDataB);
         cacheAllocationsPercentageTotal = FlashCacheUtils.getCacheAllocsPercentTotal(p_StatisticsDataA, p_StatisticsDataB);
         cacheUtilizationsPercentageTotal = FlashCacheUtils.getCacheUtilPercentTotal(p_StatisticsDataA, p_StatisticsDataB);
         
         // The counts are printed as plain longs with no grouping, while only the three
         // percentages go through m_NumberFormat.
         rowData[0] = String.valueOf(readTotal);
         rowData[1] = String.valueOf(writeTotal);
         rowData[2] = String.valueOf(cacheHitsTotal);
         rowData[3] = m_NumberFormat.format(cacheHitsPercentageTotal);
         rowData[4] = m_NumberFormat.format(cacheAllocationsPercentageTotal);
         rowData[5] = m_NumberFormat.format(cacheUtilizationsPercentageTotal);
         
         table.addRowData(rowData);
         return table;
    } // end getTotalFlashCacheStatisticsTable

    /**
     * Builds the analytics file text: the name, start, stop and duration lines, then the response
     * time table and the cache hit table, each under its header and followed by the legend.
     */
    private String buildFlashCacheAnalyticsData(FlashCacheInfo p_FlashCache, FlashCacheAnalyticsData p_AnalyticsData)
    {
    	StringBuilder analyticsText = new StringBuilder();
    	
        // The tables are built before any text is appended, using the same helpers as the console
        // branch of stopFlashCacheAnalytics.
        TextTablePrinter responseTimeTable = getAnalyticsResponseTimeTable(p_AnalyticsData);
        TextTablePrinter cacheHitTable = getAnalyticsCacheHitTable(p_AnalyticsData);
      	
        analyticsText.append(MessageFormat.format(Resource.getString("ANALYTICS_FLASH_CACHE_NAME"), p_FlashCache.getUserAssignedLabel()));
        analyticsText.append(NEW_LINE);
        analyticsText.append(MessageFormat.format(Resource.getString("ANALYTICS_START_TIME"), DateTimeUtils.getDateTimeString(p_AnalyticsData.getStartTime() * MILLIS_PER_SECOND)));
        analyticsText.append(NEW_LINE);
        analyticsText.append(MessageFormat.format(Resource.getString("ANALYTICS_STOP_TIME"), DateTimeUtils.getDateTimeString(p_AnalyticsData.getStopTime() * MILLIS_PER_SECOND)));
        analyticsText.append(NEW_LINE);
        analyticsText.append(MessageFormat.format(Resource.getString("ANALYTICS_DURATION"), SamUtilities.timeDurationToString(p_AnalyticsData.getStopTime() - p_AnalyticsData.getStartTime())));
        analyticsText.append(NEW_LINE);
        analyticsText.append(NEW_LINE);
        analyticsText.append(Resource.getString("RESPONSE_TABLE_HEADER"));
        analyticsText.append(NEW_LINE);
        analyticsText.append(NEW_LINE);
        analyticsText.append(responseTimeTable.getColHeader());
        analyticsText.append(NEW_LINE);
        analyticsText.append(responseTimeTable.getTableData());
        analyticsText.append(NEW_LINE);
        analyticsText.append(Resource.getString("LEGEND_TEXT"));
        analyticsText.append(NEW_LINE);
        analyticsText.append(NEW_LINE);
        analyticsText.append(Resource.getString("CACHE_HIT_TABLE_HEADER"));
        analyticsText.append(NEW_LINE);
        analyticsText.append(NEW_LINE);
        analyticsText.append(cacheHitTable.getColHeader());
        analyticsText.append(NEW_LINE);
        analyticsText.append(cacheHitTable.getTableData());
        analyticsText.append(NEW_LINE);
        analyticsText.append(Resource.getString("LEGEND_TEXT"));
        analyticsText.append(NEW_LINE);
        
        return analyticsText.toString();
    } // end buildFlashCacheAnalyticsData
    
    /**
     * Builds one row per modeled cache size with eight columns: size, overall response time, and
     * then SSD read, HDD read and HDD write times, each followed by its I/O percentage column.
     */
    private TextTablePrinter getAnalyticsResponseTimeTable(FlashCacheAnalyticsData p_AnalyticsData)
    {
    	final TextTablePrinter table = new TextTablePrinter(
    	  			new String [] {
      	  			Resource.getString("CACHE_SIZE"),
      	  			Resource.getString("OVERALL_RESPONSE_TIME"),
      	  			Resource.getString("SSD_READ_RESPONSE_TIME"),
      	  			Resource.getString("IO_PERCENTAGE"),
      	  			Resource.getString("HDD_READ_RESPONSE_TIME"),
      	  			Resource.getString("IO_PERCENTAGE"),
      	  			Resource.getString("HDD_WRITE_RESPONSE_TIME"),
      	  			Resource.getString("IO_PERCENTAGE")
      	  			});

        final String [] row = new String[8];
        int realSize = 0;
        String showSize = "";
        
        // Every list is read with the same index i inside the loop, so each must hold at least as
        // many entries as this cache size list.
        Integer[] arrayCacheSize = FlashCachePerformanceModelingJFrame.getCacheSizeList(p_AnalyticsData, m_Facade);
        Long[] arrayResposneTime = FlashCachePerformanceModelingJFrame.getResponseTimeList(p_AnalyticsData);                
        ArrayList<Long> arraySSDReadResTime = FlashCachePerformanceModelingJFrame.getSSDResponsetimeList(p_AnalyticsData);
        ArrayList<Long> arrayHDDResTimeList = FlashCachePerformanceModelingJFrame.getHDDResponsetimeList(p_AnalyticsData);
        ArrayList<Long> arrayHDDWriteTimeList = FlashCachePerformanceModelingJFrame.getHDDWriteResponseTimeList(p_AnalyticsData);

        ArrayList<Float> arraySSDHRPercent = FlashCachePerformanceModelingJFrame.getSSDReadPercentList(p_AnalyticsData);        
        ArrayList<Float> arrayHDDHRPercent = FlashCachePerformanceModelingJFrame.getHDDReadPercentList(p_AnalyticsData);        
        ArrayList<Float> arrayWritePercent = FlashCachePerformanceModelingJFrame.getWritePercentList(p_AnalyticsData);        
      
        // The reported analytics cache size is doubled unless the configuration is simplex, and
        // the result is compared with the modeled sizes; for example, a reported 400 becomes 800
        // on a non-simplex array.
        if( m_Facade.isSimplexConfiguration())
        	realSize = p_AnalyticsData.getRealCacheAnalytics().getCacheSize();
        else
            realSize	= 2 * p_AnalyticsData.getRealCacheAnalytics().getCacheSize();
        
        // A row is marked current only when its size equals realSize and its index equals the
        // current capacity index; Integer unboxing makes the size test a comparison of values. For
        // example, with sizes 400, 800 and 1200, a realSize of 800 and a current index of 1, only
        // the second row is marked.
        for(int i = 0; i < arrayCacheSize.length; i++)
        {
        	// Setup cache size column data - Real cache size marked as current.
        	if(arrayCacheSize[i] == realSize && i == FlashCachePerformanceModelingJFrame.getCurrentCapacityIndex())
        		showSize = MessageFormat.format(Resource.getString("SIZE_FORMAT_CURRENT"), Integer.toString(arrayCacheSize[i]));
        	else
        		showSize = MessageFormat.format(Resource.getString("SIZE_FORMAT"), Integer.toString(arrayCacheSize[i]));

        	// showSize is reassigned on every pass, so its initial empty value is never shown.
        	row[0] = showSize;
        	
        	// Setup other columns
        	row[1] = MessageFormat.format(Resource.getString("TIME_FORMAT"), String.valueOf(arrayResposneTime[i]));
	       	row[2] = MessageFormat.format(Resource.getString("TIME_FORMAT"), String.valueOf(arraySSDReadResTime.get(i)), m_NumberFormat.format(arraySSDHRPercent.get(i)));
	        // The SSD read percentage is formatted a second time here for its own percentage
	        // column.
	        row[3] = MessageFormat.format(Resource.getString("PERCENTAGE_FORMAT"), m_NumberFormat.format(arraySSDHRPercent.get(i)));
	        row[4] = MessageFormat.format(Resource.getString("TIME_FORMAT"), String.valueOf(arrayHDDResTimeList.get(i)));
	        row[5] = MessageFormat.format(Resource.getString("PERCENTAGE_FORMAT"), m_NumberFormat.format(arrayHDDHRPercent.get(i)));
	        row[6] = MessageFormat.format(Resource.getString("TIME_FORMAT"), String.valueOf(arrayHDDWriteTimeList.get(i)));
	        row[7] = MessageFormat.format(Resource.getString("PERCENTAGE_FORMAT"), m_NumberFormat.format(arrayWritePercent.get(i)));
            
        	// The same row array is refilled for each size and handed to addRowData on every pass.
        	table.addRowData(row);
        }
        
        return table;
    }

    /**
     * Builds a two-column table of modeled cache size and hit percentage from the same size list
     * and the same current-row rule as the response time table, so both tables have one row per
     * size.
     */
    private TextTablePrinter getAnalyticsCacheHitTable(FlashCacheAnalyticsData p_AnalyticsData)
    {
    	int realSize = 0;
        String showSize = "";
        
        final TextTablePrinter table = new TextTablePrinter(new String[] {
    	  			Resource.getString("CACHE_SIZE"),
    	  			Resource.getString("CACHE_HIT_PERCENTAGE")
    	  			});

         final String [] row = new String[2];         
         Integer[] cacheSizes = FlashCachePerformanceModelingJFrame.getCacheSizeList(p_AnalyticsData, m_Facade);
         Integer[] hitPercentageList = FlashCachePerformanceModelingJFrame.getCacheHitPercentageList(p_AnalyticsData);
		
         // realSize is derived the same way as in the response time table, doubled unless the
         // configuration is simplex.
         if( m_Facade.isSimplexConfiguration())
        	realSize = p_AnalyticsData.getRealCacheAnalytics().getCacheSize();
		else
		    realSize	= 2 * p_AnalyticsData.getRealCacheAnalytics().getCacheSize();
         
         for(int i = 0; i < cacheSizes.length; i++)
         {
        	// Setup cache size column data - Real cache size marked as current.
            if(cacheSizes[i] == realSize && i == FlashCachePerformanceModelingJFrame.getCurrentCapacityIndex())
            	showSize = MessageFormat.format(Resource.getString("SIZE_FORMAT_CURRENT"), Integer.toString(cacheSizes[i]));
            else
                showSize = MessageFormat.format(Resource.getString("SIZE_FORMAT"), Integer.toString(cacheSizes[i]));

        	row[0] = showSize;
            
            // Setup percentage column
            row[1] = MessageFormat.format(Resource.getString("PERCENTAGE_FORMAT"), Integer.toString(hitPercentageList[i]));
            
            table.addRowData(row);
         }

         return table;
    }

    /**
     * Enables the flash cache on the given volume. 
     */
    void enableFlashCache(String p_VolumeName, String p_FlashCacheName, boolean p_EnableFlashCache)
        throws ScriptException
    {
        // Turns flash caching on or off for one volume, depending on p_EnableFlashCache. The named
        // cache is used when a name is given, otherwise the array's first cache. Cache problems
        // are reported before volume problems.
        VolumeInfo volume = null;
        FlashCacheInfo flashCache = null;

        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

        try
        {
            // Any exception from the volume lookup is only traced, which leaves volume null; the
            // missing volume is reported further down, after the cache has been resolved.
            volume = m_ExecutorUtils.getVolumeInfo(p_VolumeName);
        }
        catch(Exception e)
        {
            Trace.getComponent(15).println(Level.SEVERE, "No volume found by this name.");
        }
        
        if(p_FlashCacheName != null)
        {
            flashCache = getFlashCacheInfo(p_FlashCacheName);
            
            if(flashCache == null)
            {
        		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
        		m_ExecutorUtils.handleError(4, m_ErrorString, null);
        		return;
            }
        }
        else
        {
            StorageArrayInfo sai = m_Facade.getStorageArrayInfo();
            // Without a name, the first cache the array lists is used; an array with no cache
            // produces the no-cache error, whose message has no arguments.
            if(sai.getFlashCacheInfo().length > 0)
                flashCache = sai.getFlashCacheInfo()[0];
            if(flashCache == null)
            {
        		m_ErrorString = Resource.getString("SE_ERROR_NO_FRC_EXISTS");
        		m_ExecutorUtils.handleError(4, m_ErrorString,null);
        		return;
            }
        }
        
        if (volume == null)
        {
            // The message combines the volume name and the script line with a probable-cause text
            // about an invalid volume name.
            m_TwoArguments[0] = p_VolumeName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_VOLUME_INFO_SET_VOL"),
                    m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

            m_ExecutorUtils.handleError(4,
                    m_ErrorString,
                    null);
            return;
        }

        if(p_EnableFlashCache)
        {
            // Enabling caching on a volume that already has it enabled is an error, reported with
            // the volume's user label.
            if(volume != null && volume.isFlashCacheEnabled())
            {
                m_TwoArguments[0] = volume.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ALREADY_FRC_ENABLED_VOLUME"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(4,
                m_ErrorString,
                null);
            return;
            }
            try
            {
                // The volume is linked to the resolved cache; a failure message uses the volume
                // name typed in the script.
                m_Facade.enableFlashCacheOnVolume(volume, flashCache);
            }
            catch (ManagementOperationFailedException p_MgmtEx)
            {
                m_TwoArguments[0] = p_VolumeName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOLUME_FRC_ENABLE"),
                                                     m_TwoArguments);

                m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            } // end catch ManagementOperationFailedException
        }
        else
        {
            // Disabling needs no cache argument, but the cache is still resolved above, so a
            // missing cache also blocks disabling.
            if(volume != null && !volume.isFlashCacheEnabled())
            {
                m_TwoArguments[0] = volume.getUserAssignedLabel();
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ALREADY_FRC_DISABLED_VOLUME"),
                    m_TwoArguments);
            m_ExecutorUtils.handleError(4,
                m_ErrorString,
                null);
            return;
            }
            try
            {
                m_Facade.disableFlashCacheOnVolume(volume);
            }
            catch (ManagementOperationFailedException p_MgmtEx)
            {
                // Unlike the enable path, the disable failure message uses the volume's user label
                // instead of the name typed in the script.
                m_TwoArguments[0] = volume.getUserAssignedLabel();
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SET_VOLUME_FRC_DISABLE"),
                                                     m_TwoArguments);

                m_ExecutorUtils.handleError(2,
                                       m_ErrorString,
                                       p_MgmtEx);

            } // end catch ManagementOperationFailedException
        }
    } // end enableFlashCache


    /**
     * Start the flash cache analytics.
     */
    void startFlashCacheAnalytics(String p_FlashCacheName)
        throws ScriptException
    {
        FlashCacheInfo flashCache = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        flashCache = getFlashCacheInfo(p_FlashCacheName);
            
        if (flashCache != null)
        {
	        try
	        {
	            // Starts analytics collection and then refreshes the facade;
	            // stopFlashCacheAnalytics later requires this started state before it will stop
	            // and read the results.
	            m_Facade.startFlashCacheAnalytics(flashCache);
	            m_Facade.refresh();
	            return;
	        }
	        catch (ManagementOperationFailedException p_MgmtEx)
	        {
	            m_TwoArguments[0] = p_FlashCacheName;
	            m_TwoArguments[1] = new Integer(m_Parser.getLine());
	            
	            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ANALYTICS_FLASH_CACHE"),
	                                                 m_TwoArguments);
	
	            m_ExecutorUtils.handleError(2,
	                                       m_ErrorString,
	                                       p_MgmtEx);
	
	            return;
	        }
        }else{
    		m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine()));
    		m_ExecutorUtils.handleError(4, m_ErrorString,null);
    		return;
        }
    } // end startFlashCacheAnalytics
    
    /**
     * Checks to be sure that the given flash cache exists.
     */
    private FlashCacheInfo getFlashCacheInfo(String p_FlashCacheName)
    throws ScriptException
    {
    	FlashCacheInfo flashCache;
    	
        // Name resolution is left to ExecutorUtils.getFlashCache. When nothing matches, the
        // invalid-cache message with a probable-cause suffix is reported here and null is
        // returned, and each caller then runs its own null branch as well.
        flashCache = m_ExecutorUtils.getFlashCache(p_FlashCacheName);
        if (flashCache == null)
        {
        	m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_FLASH_CACHE"), p_FlashCacheName, Integer.valueOf(m_Parser.getLine())) + Resource.getString("SE_PROB_CAUSE_INVALID_FRC");
        	m_ExecutorUtils.handleError(4, m_ErrorString,null);
        	return null;
        }
        
        return flashCache;
    } // end getFlashCacheInfo()
    
} // end class FlashCacheExecutor
