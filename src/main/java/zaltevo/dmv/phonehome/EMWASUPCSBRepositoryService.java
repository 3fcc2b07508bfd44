/*
 * Manages the on-disk lifecycle of AutoSupport support bundles. It names draft bundle files,
 * archives them and trims oversized archives. It moves bundles between the draft, pending,
 * delivered, full-csb and trash directories, and prunes old ones. Three concurrent maps count
 * bundles per key, where the key is the first three dot-separated name tokens, or one shared key
 * for every test bundle. initializeCSBRepoServices seeds those counts from files already on disk,
 * and updateBundleOpStatus adjusts them on each move; when a count passes the per-type limit read
 * at construction, the oldest matching files in that directory are trashed or deleted until it
 * fits. Every directory path comes from a static flag that switches the data root between the
 * system temp directory and the data directory.
 */
package zaltevo.dmv.phonehome;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.services.sa.ASUPCSBContentAttributeService;
import zaltevo.services.sa.ASUPCSBRepositoryService;
import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.CSBSubset;
import zaltevo.shared.CSBSubsetItemInfo;
import zaltevo.shared.SevenZipFile;
import zaltevo.shared.SharedConstants;
import zaltevo.shared.SharedUtilities;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;

public class EMWASUPCSBRepositoryService implements ASUPCSBRepositoryService {

    /**
     * 5242880 is 5 × 1024 × 1024 bytes. packASUPDraftMessage compares an archive's size with it,
     * and truncateBundle is called with it as the size limit.
     */
    public static final int ASUP_BUNDLE_SIZE_MAX_LIMIT = 5242880;

    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(111);
    private static final String DOT = ".";
    private static final String SEVENZIP_EXTN = ".7z";
    /**
     * Suffix that updateBundleOpStatus gives to test bundles. generateKeyForBundle also returns
     * this string as the map key for every name containing it, so all test bundles share one
     * retention count.
     */
    private static final String TEST_ASUP_EXTN = ".TEST.7z";
    /**
     * getSDKMonitorDirectory joins this prefix with the user name and "monitor"; for a user "ops"
     * that gives "asupopsmonitor".
     */
    private static final String SDK_MONITOR_DIR_PREFIX = "asup";

    /**
     * Set only when the ENABLE_ASUPTRASH environment variable parses as true. When set, pruned
     * bundles and finished draft directories are moved to the trash directory instead of being
     * deleted.
     */
    private boolean m_EnableTrash = false;
    /**
     * Per-type retention limits, parsed from resource strings in the constructor;
     * getRetentionLimits picks one by bundle type.
     */
    private int m_MaxNumOfDailyASUPMsgs;
    private int m_MaxNumOfWeeklyASUPMsgs;
    private int m_MaxNumOfEventASUPMsgs;
    private int m_MaxNumOfCompleteASUPMsgs;
    private int m_MaxNumOfOnDemandASUPMsgs;
    private int m_MaxNumOfAllASUPMsgs;
    private int m_MaxNumOfCoredumpASUPMsgs;
    private int m_MaxNumOfBasicASUPMsgs;

    /**
     * Static, so the constructor that ran last decides the value for every instance and for the
     * static directory getters.
     */
    private static boolean m_IsSDKCollection = false;
    
    /** NodeProvider used to generate the AutoSupport history and status files. */
    private NodeProvider m_NodeProvider = null;

    /**
     * Supplies the priority-ordered list of CSB items that truncateBundle walks from the lowest
     * priority upward.
     */
    private ASUPCSBContentAttributeService m_AttributeService;

    // Concurrent maps to track the CSB repositories
    private ConcurrentHashMap<String,Integer> m_ASUPPendingRepo = new ConcurrentHashMap<String,Integer>();
    private ConcurrentHashMap<String,Integer> m_ASUPDeliveredRepo = new ConcurrentHashMap<String,Integer>();
    /**
     * Counts for the full-csb directory. They rise only through on-demand collections and the
     * startup scan; copies written by packASUPDraftMessage before truncation are counted only by
     * the next scan.
     */
    private ConcurrentHashMap<String,Integer> m_ASUPOnDemandFullCSBRepo = new ConcurrentHashMap<String,Integer>();

    /**
     * Integer.parseInt throws NumberFormatException when a resource value is not a whole number,
     * so construction fails on any bad limit.
     */
    public EMWASUPCSBRepositoryService(ASUPCSBContentAttributeService attributeService, boolean isSDKCollection) {

        // This overwrites the static flag, which immediately changes the paths returned by every
        // directory getter, including for instances built earlier.
        m_IsSDKCollection = isSDKCollection;

        m_MaxNumOfDailyASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_DAILY_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfWeeklyASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_WEEKLY_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfEventASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_EVENT_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfCompleteASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_COMPLETE_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfOnDemandASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_ONDEMAND_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfAllASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_ALL_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfCoredumpASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_CORE_DUMP_MESSSAGES_PER_ARRAY"));
        m_MaxNumOfBasicASUPMsgs = Integer.parseInt(Resource.getString("ASUP_CSB_REPO_MAX_BASIC_MESSSAGES_PER_ARRAY"));

        TRACE_COMPONENT.println(Level.INFO, "*********** Retention Limits ***********");
        TRACE_COMPONENT.println(Level.INFO, "Basic ASUP Messages...............: {0}", m_MaxNumOfBasicASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "Daily ASUP Messages...............: {0}", m_MaxNumOfDailyASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "Weekly ASUP Messages..............: {0}", m_MaxNumOfWeeklyASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "Event ASUP Messages...............: {0}", m_MaxNumOfEventASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "On-Demand/Complete ASUP Messages  : {0}", m_MaxNumOfCompleteASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "OnDemand ASUP Messages............: {0}", m_MaxNumOfOnDemandASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "All ASUP Messages.................: {0}", m_MaxNumOfAllASUPMsgs);
        TRACE_COMPONENT.println(Level.INFO, "Coredump ASUP Messages............: {0}", m_MaxNumOfCoredumpASUPMsgs);

        TRACE_COMPONENT.println(Level.INFO, "Bundle size limit : {0}", ASUP_BUNDLE_SIZE_MAX_LIMIT);

        m_AttributeService = attributeService;
        
        // Boolean.parseBoolean is true only for "true" in any letter case; an unset variable gives
        // null and therefore false.
        if(Boolean.parseBoolean(System.getenv("ENABLE_ASUPTRASH"))) {
        	m_EnableTrash = true;
        	TRACE_COMPONENT.println(Level.INFO, "ASUP trash folder enabled");
        }
    }
    
    /**
     * Delegates with isSDKCollection false, which also resets the static flag. The node provider
     * is needed later by getAutoSupportHistoryFile and getAutoSupportStatusFile.
     */
    public EMWASUPCSBRepositoryService(ASUPCSBContentAttributeService attributeService, NodeProvider nodeProvider){
        this(attributeService, false);
        m_NodeProvider = nodeProvider;
    }
    
    /**
     * Leaves m_NodeProvider null, and the history and status file builders then receive null.
     */
    public EMWASUPCSBRepositoryService(ASUPCSBContentAttributeService attributeService){
        this(attributeService, false);
    }

    public void initializeCSBRepoServices() {
       
        // Folders are created before scanning, because scanning a missing directory only logs a
        // severe message and leaves that map empty.
        ASUPUtilities.createSupportBundleFolders();
        
        // Each scan adds onto whatever the map already holds, so a second call would double every
        // count.
        updateRetentionNumFromFileSystem (
                new File(getPendingDirectory()), m_ASUPPendingRepo);
        updateRetentionNumFromFileSystem (
                new File(getDeliveredDirectory()), m_ASUPDeliveredRepo);
        updateRetentionNumFromFileSystem (
                new File(getFullCsbDirectory()), m_ASUPOnDemandFullCSBRepo);
    }

    /**
     * Method createASUPDraftMessage
     *
     * @param    subsetType          A  CSBSubset
     * @param    SAID                A  String
     * @param    arrayName           A  String
     * @param    timeStamp           A  String
     *
     * @return the draft bundle file inside its download directory
     */
    @Override
    public File createASUPDraftMessage(CSBSubset subsetType, String SAID, String arrayName, String timeStamp)  {

        // Only builds paths; nothing on disk is created here. If getCanonicalPath throws at the
        // first trace call, bundleFile is still null and null is returned.
        File bundleFile = null;
        File draftDir = null;

        try {
            String bundleNamePrefix = SharedUtilities.getCSBBundleNamePrefix(subsetType);

            /** Create directory and the file name to download the CSB bundle */
            String bundleFolder = getDraftDirectory() + SharedConstants.FILE_SEPARATOR + bundleNamePrefix + DOT + SAID + DOT + arrayName + DOT + timeStamp;

            // For prefix P, SAID S, array A and time T, the folder is draft/P.S.A.T and the bundle
            // is draft/P.S.A.T/P.S.A.T.7z. The folder name doubles as the bundle's base name,
            // which deleteDraftMessage relies on later.
            draftDir = new File(bundleFolder);

            TRACE_COMPONENT.println(Level.INFO, "Created bundle download directory : {0}", draftDir.getCanonicalPath());

            String bundleFilePath = bundleFolder + SharedConstants.FILE_SEPARATOR
                                    + draftDir.getName() + SEVENZIP_EXTN;

            bundleFile = new File(bundleFilePath);

            TRACE_COMPONENT.println(Level.INFO, "Draft ASUP bundle path : {0}", bundleFile.getCanonicalPath());
        }
        catch(IOException ioexception) {
            /* Do nothing just trace */
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioexception);
        }

        return bundleFile;
    }
    
    @Override
    public void updateBundle(File draftBundleFilePath, String[] entries)
    {
        // There is no error handling here, so anything updateArchive throws reaches the caller.
        SevenZipFile bundleToBeUpdated = new SevenZipFile(draftBundleFilePath);
        bundleToBeUpdated.updateArchive(entries);
    }

    /**
     * Method packASUPDraftMessage
     *
     *
     * @param asupDraftMsgBundle
     * @param enableTruncation
     * @return the list of CSB entries removed by truncation
     *
     */
    @Override
    public List<String> packASUPDraftMessage(File asupDraftMsgBundle, boolean enableTruncation) throws IOException {
    	
    	// Stays empty unless truncation actually runs, so callers get an empty list for small,
    	// complete and coredump bundles.
    	List<String> truncatedList = new ArrayList<String>();
    	
        try {
            /* Archive the bundle to .7z format */
            String bundleFileName = asupDraftMsgBundle.getName();
            
            File asupDraftsMsgBundleDir = asupDraftMsgBundle.getParentFile();
            
            // The SevenZipFile is given the bundle's name and its draft directory, and
            // archiveDirectory then packs that directory's contents.
            SevenZipFile s7zip = new SevenZipFile(bundleFileName, asupDraftsMsgBundleDir);

            TRACE_COMPONENT.println(Level.INFO, "Archiving bundle directory... : {0}", asupDraftsMsgBundleDir.getCanonicalPath());

            s7zip.archiveDirectory(asupDraftsMsgBundleDir);
            
            TRACE_COMPONENT.println(Level.INFO, "Complete Archiving bundle directory");
            
            // getBundleType works from the file name and requires an existing file. A name
            // matching no known prefix also comes back as COMPLETE, so it skips truncation.
            CSBSubset bundle = getBundleType(asupDraftMsgBundle);
            
            if(bundle == CSBSubset.COMPLETE || bundle == CSBSubset.COREDUMP) {
            	
            	TRACE_COMPONENT.println(Level.INFO, "Archived " + bundle + " CSB bundle..."
            			+ "No need to apply truncation");
            	
            	return truncatedList;
            }

            // If the bundle size exceeds 5MB then truncate the bundle
            if (s7zip.getArchiveSize() > ASUP_BUNDLE_SIZE_MAX_LIMIT){
            	
            	TRACE_COMPONENT.println(Level.INFO, "Bundle : {0} size : {1} exceeds size limit {2}",
                		s7zip.getArchivePath(),s7zip.getArchiveSize(), ASUP_BUNDLE_SIZE_MAX_LIMIT);

            	// Before applying truncation, copy the full CSB bundle to
            	// full-csb repository
            	String fullcsbBundlePath = getFullCSBBundlePath(bundleFileName);

            	// The untruncated copy is made whether or not enableTruncation is set. Its
            	// presence is what isBundleTruncated reports.
            	ASUPUtilities.copyfile(asupDraftMsgBundle, new File(fullcsbBundlePath));

            	TRACE_COMPONENT.println(Level.INFO, "Copying un-truncated bundle {0} to full-csb repository {1}",
            			asupDraftMsgBundle, fullcsbBundlePath);
            	TRACE_COMPONENT.println(Level.INFO, "Truncating bundle....{0}",
            			asupDraftMsgBundle);
            	//Now truncate the bundle upto the max bundle size limit
            	if(enableTruncation) {
            		// Returns the names of the entries removed from the archive, in
            		// lowest-priority-first order.
            		truncatedList = truncateBundle(asupDraftMsgBundle, ASUP_BUNDLE_SIZE_MAX_LIMIT);
            	}
            	TRACE_COMPONENT.println(Level.INFO, "Truncating complete");
            }
            return truncatedList;
        }
        // Rethrow so that the caller handles the failure
        catch (IOException ioException ) {
        	TRACE_COMPONENT.println(Level.INFO,"Failed to archive bundle because we hit an IO Exception: "+ asupDraftMsgBundle);
        	TRACE_COMPONENT.printStackTrace(Level.SEVERE, ioException);
           throw ioException;
        }
    }
    

    /**
     * Method isBundleTruncated
     * 
     * A bundle is truncated when its full copy exists in the full-csb directory.
     */
    @Override
    public boolean isBundleTruncated(File filePath) {
    	
    	// A null path yields false.
    	boolean truncationStatus = false;

    	if(null != filePath) {
    		// getFullCSBBundlePath needs ".7z" in the name; without it lastIndexOf gives -1 and
    		// substring throws StringIndexOutOfBoundsException.
    		String fullBundlePath = getFullCSBBundlePath(filePath.getName());
    		
    		TRACE_COMPONENT.println(Level.INFO, "Check if bundle {0} is truncated",
        			filePath);

    		if((new File(fullBundlePath)).exists()){
    			TRACE_COMPONENT.println(Level.INFO, "Bundle {0} found in full-csb directory...hence truncated",
            			fullBundlePath);
    			return true;
    		}
    	}
    	return truncationStatus;
    }

    /**
     * Method updateBundleOpStatus
     *
     *
     * @param bundleFile
     * @param bundleOpstatus
     *
     * @return Moved file in the destination folder
     *
     */
    @Override
    public synchronized File updateBundleOpStatus(File bundleFile, BundleOperationalStatus bundleOpstatus) {

        // Initialization
        File movedBundleFile = null;
        // Each switch case fills movedBundleFile and sets at most one of the three flags; that
        // flag chooses which count map the code after the switch updates.
        File xHeaderFile = null;
        File propertyDataFile = null;
        boolean updatePendingRepoLimits = false;
        boolean updateDeliveredRepoLimits = false;
        boolean updateOnDemandBundleLimits = false;
        // Paths are rebuilt on each call from the static getters, so they follow the current value
        // of the SDK flag.
        File pendingBundleDir = new File(getPendingDirectory());
        File deliveredBundleDir = new File(getDeliveredDirectory());
        File fullCSBBundleDir = new File(getFullCsbDirectory());

        TRACE_COMPONENT.println(Level.INFO, "Updating bundle operational status...");
        TRACE_COMPONENT.println(Level.INFO, "Bundle             : {0}", bundleFile);
        TRACE_COMPONENT.println(Level.INFO, "Operational Status : {0}", bundleOpstatus.name());

        switch (bundleOpstatus) {

        /*
         * Move the bundle and its associated files to the pending
         * AutoSupport outbox.
         */
        case ASUP_READY_FOR_DELIVERY:
            try {
                // moveRepositoryFile returns the file at its new location. bundleFile still names
                // the draft location, so the companion files are resolved against the draft
                // directory.
                movedBundleFile = ASUPUtilities.moveRepositoryFile(bundleFile, pendingBundleDir);

                TRACE_COMPONENT.println(Level.INFO, "Moved bundle {0} to {1}",
                        bundleFile.getCanonicalPath(), pendingBundleDir);

                /* Move associated X header files */
                xHeaderFile = new File(bundleFile.getParentFile().getCanonicalPath()
                                       + SharedConstants.FILE_SEPARATOR
                                       + SharedUtilities.getXHeaderFileName(bundleFile.getName()));

                // The X-Header file is always moved, while the property data file is moved only if
                // it exists.
                ASUPUtilities.moveRepositoryFile(xHeaderFile, pendingBundleDir);

                TRACE_COMPONENT.println(Level.INFO, "Moved xheader file {0} to {1}",
                        xHeaderFile.getCanonicalPath(), pendingBundleDir);

                propertyDataFile = new File(bundleFile.getParentFile().getCanonicalPath()
                        + SharedConstants.FILE_SEPARATOR
                        + SharedUtilities.getASUPPropertyFileName(bundleFile.getName()));
                if(propertyDataFile.exists()) {
                    ASUPUtilities.moveRepositoryFile(propertyDataFile, pendingBundleDir);
                    TRACE_COMPONENT.println(Level.INFO, "Moved Property data file {0} to {1}",
                            propertyDataFile.getCanonicalPath(), pendingBundleDir);
                }

                // deleteDraftMessage derives the draft directory from the bundle name, not from
                // bundleFile's parent, and removes or trashes it.
                deleteDraftMessage(bundleFile);
            }

            catch(IOException e) {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }

            updatePendingRepoLimits = true;
            break;

        // Case of Test AutoSupport message
        case TEST_ASUP_READY_FOR_DELIVERY:
            try{
                // Rename the download directory by appending .TEST
                String testBundleDraftDir = bundleFile.getParentFile().getCanonicalPath() + DOT + "TEST";
                // The result of renameTo is not checked. bundleFile keeps pointing at the old
                // path, so the following steps rebuild paths under the renamed directory.
                bundleFile.getParentFile().renameTo(new File(testBundleDraftDir));

                TRACE_COMPONENT.println(Level.INFO,"Renamed ASUP test message download directory {0} to {1}",
                        bundleFile.getParentFile().getCanonicalPath(),testBundleDraftDir);

                // Rename the bundle to XXXX.TEST.7z
                String bundleFileName = bundleFile.getName();
                // "P.S.A.T.7z" loses everything from its last dot, giving "P.S.A.T", and then
                // becomes "P.S.A.T.TEST.7z".
                String bundleFileNameNoExtn = bundleFileName.substring(0, bundleFileName.lastIndexOf(DOT));
                String testCSBBundlePath = testBundleDraftDir + SharedConstants.FILE_SEPARATOR
                        + bundleFileNameNoExtn + DOT + "TEST"  + SEVENZIP_EXTN;

                File testBundleFile = new File(testCSBBundlePath);

                // The bundle moved along with its directory, so it is found under the new
                // directory by its original name before being renamed.
                new File(testBundleDraftDir + SharedConstants.FILE_SEPARATOR + bundleFileName).renameTo(testBundleFile);

                TRACE_COMPONENT.println(Level.INFO,"Renamed ASUP test message bundle {0} to {1}",
                        bundleFile.getParentFile().getCanonicalPath(), testBundleFile.getCanonicalPath());

                // Move the bundle to pending repository
                movedBundleFile = ASUPUtilities.moveRepositoryFile(testBundleFile, pendingBundleDir);

                TRACE_COMPONENT.println(Level.INFO, "Moved ASUP test message bundle {0} to {1}",
                        testBundleFile.getCanonicalPath(), pendingBundleDir.getCanonicalPath());

                // Rename and move the XHeader file
                xHeaderFile = new File(testBundleDraftDir + SharedConstants.FILE_SEPARATOR +
                        SharedUtilities.getXHeaderFileName(bundleFileName));

                File fullQualifiedXheaderFile = new File(testBundleDraftDir + SharedConstants.FILE_SEPARATOR +
                        SharedUtilities.getXHeaderFileName(testBundleFile.getName()));

                xHeaderFile.renameTo(fullQualifiedXheaderFile);
                ASUPUtilities.moveRepositoryFile(fullQualifiedXheaderFile, pendingBundleDir);

                TRACE_COMPONENT.println(Level.INFO, "Moved X-Header file {0} to {1}",
                        fullQualifiedXheaderFile.getCanonicalPath(), pendingBundleDir.getCanonicalPath());

                // The name "P.S.A.T.TEST.7z" cut at its last dot gives "P.S.A.T.TEST", which is
                // exactly the renamed draft directory.
                deleteDraftMessage(testBundleFile);
                // Unlike the other cases, the pending count is updated here only when every step
                // succeeded.
                updatePendingRepoLimits = true;

            } catch(IOException e){
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }

            break;

        // Migrate bundle from pending directory to delivered directory after delivery completion
        case ASUP_DELIVERY_COMPLETED:
        case ASUP_ALREADY_SENT:
            try {
                // In these cases bundleFile is the copy in the pending directory, and it moves to
                // delivered.
                movedBundleFile = ASUPUtilities.moveRepositoryFile(bundleFile, deliveredBundleDir);

                // Move associated X-Header file
                xHeaderFile = new File(bundleFile.getParentFile().getCanonicalPath()
                                       + SharedConstants.FILE_SEPARATOR
                                       + SharedUtilities.getXHeaderFileName(bundleFile.getName()));

                ASUPUtilities.moveRepositoryFile(xHeaderFile, deliveredBundleDir);

                // Decrement the retentionValue in the Pending Repo only if the bundle was successfully moved
                if(movedBundleFile.exists()) {
                    decrementRetentionValueInMap(m_ASUPPendingRepo, movedBundleFile);
                }

                TRACE_COMPONENT.println(Level.INFO, "Moved bundle {0} to {1}",
                        bundleFile.getCanonicalPath(), pendingBundleDir.getCanonicalPath());

                // The X-Header file has already moved, so this removes only a property data file
                // left behind in pending.
                deleteAssociatedFiles(bundleFile);

            } catch(IOException e){
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }

            updateDeliveredRepoLimits = true;
            break;

        /*
         * Update full CSB delivery repository with the recently created
         * bundle
         */
        case ASUP_ONDEMAND_COLLECTION_COMPLETED:

            try {
                // mkdirs also creates any missing parent directories.
                if(!fullCSBBundleDir.exists()) {
                    fullCSBBundleDir.mkdirs();
                }

                // movedBundleFile is then built as full-csb/<bundle name>, and the count and
                // pruning below use that path.
                ASUPUtilities.copyfile(bundleFile, fullCSBBundleDir);

                movedBundleFile = new File(fullCSBBundleDir.getCanonicalPath()
                                           + SharedConstants.FILE_SEPARATOR
                                           + bundleFile.getName());

                TRACE_COMPONENT.println(Level.INFO, "Copied On-Demand bundle {0} to {1}",
                        bundleFile.getCanonicalPath(), movedBundleFile.getCanonicalPath());

                /* Delete the on-demand bundle download directory */
                deleteDraftMessage(bundleFile);

            } catch(IOException e){
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }
            updateOnDemandBundleLimits = true;
            break;

        // Returns straight away, so no count map is touched for this status.
        case ASUP_LFT_CHUNK_DELIVERY_COMPLETE :

            try
            {
                // delete the file after delivering all the chunks over
                bundleFile.delete();
                return null;
            }catch(Exception e)
            {
                TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
            }
            break;

        default:
            TRACE_COMPONENT.println(Level.INFO, "Unknown BundleOperationalStatus " + bundleOpstatus);
        }

        // The flags are checked in the order pending, delivered, full-csb; each case sets at most
        // one of them.
        ConcurrentHashMap<String,Integer> repo = null;

        // Arrive at the repo file to be updated
        if(updatePendingRepoLimits)  {
            TRACE_COMPONENT.println(Level.INFO, "Updating Pending Repo limits...");
            repo = m_ASUPPendingRepo;

        } else if(updateDeliveredRepoLimits) {
            TRACE_COMPONENT.println(Level.INFO, "Updating Delivered Repo limits...");
            repo = m_ASUPDeliveredRepo;
        } else if(updateOnDemandBundleLimits) {
            TRACE_COMPONENT.println(Level.INFO, "Updating FullCSB Repo limits...");
            repo = m_ASUPOnDemandFullCSBRepo;
        }

        // Generate a key for the bundle
        String bundleKey = generateKeyForBundle(movedBundleFile);

        TRACE_COMPONENT.println(Level.INFO, "Generated key {0} for bundle {1}", bundleKey, movedBundleFile);

        int retentionValue = 0;

        // fetch the retention value from the Map if the bundle is already in the repository
        if (repo.containsKey(bundleKey)) {
            retentionValue = repo.get(bundleKey);

            TRACE_COMPONENT.println(Level.INFO,"Repo has the key     : {0}",bundleKey);
            TRACE_COMPONENT.println(Level.INFO,"Got Retention value  : {0}",retentionValue);

            retentionValue++;

            TRACE_COMPONENT.println(Level.INFO,"Incremented retention value  : {0}",retentionValue);

            repo.put(bundleKey, retentionValue);

            // The limit comes from the moved file's name. For example, a limit of 3 with a count
            // going from 3 to 4 exceeds it and starts pruning.
            int retentionLimit = getRetentionLimits(movedBundleFile);

            TRACE_COMPONENT.println(Level.INFO, "Retention limit for bundle {0} is {1}", movedBundleFile, retentionLimit);

            if(retentionValue > retentionLimit) {
                TRACE_COMPONENT.println(Level.INFO, "Retention value {0} is over the  limit {1}", retentionValue, retentionLimit);

                //**** Find older bundles and delete them ****//
                File repoDir = movedBundleFile.getParentFile();

                final String bundleKeyFinal = bundleKey;

                // Selects every file whose name contains the key as a substring. For test bundles
                // the key is ".TEST.7z", so all test bundles in the directory are candidates
                // together.
                File[] repoFiles = repoDir.listFiles(new FilenameFilter() {
                    @Override
                    public boolean accept(File dir, String fileName) {
                        return fileName.contains(bundleKeyFinal);                        
                    }
                });

                // Oldest files first
                Arrays.sort(repoFiles, new Comparator<File>() {

                    @Override
                    public int compare(File repoFileOne, File repoFileTwo) {

                        return Long.valueOf(repoFileOne.lastModified()).compareTo(repoFileTwo.lastModified());
                    }
                });

                // Removes one file per pass and decrements the count each time, stopping once the
                // count is within the limit. With a limit of 3 and a count of 4, one deletion
                // brings it to 3 and ends the loop.
                for(File file : repoFiles) {
                    //If trash folder is enabled then move the file instead of deleting it.
                    if(m_EnableTrash) {
                    	TRACE_COMPONENT.println(Level.INFO, "Trash enable flag set");
                        File trashDir = new File(getTrashDirectory());
                        
                        // The trash branch moves only the bundle; its companion files are deleted
                        // from the original directory, and any full-csb copy is left in place.
                        ASUPUtilities.moveRepositoryFile(file,trashDir);
                        // Delete the associated xheader and property data files
                        deleteAssociatedFiles(file);
                        try {
                            TRACE_COMPONENT.println(Level.INFO, "Moved bundle {0} to trash directory {1}",
                                    file.getCanonicalPath(), trashDir.getCanonicalPath());

                        } catch(IOException e) {
                            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
                        }

                        // The trashed file has the same name and so the same key, which brings the
                        // shared count down by one.
                        decrementRetentionValueInMap(repo, file);

                        if(repo.get(bundleKey) <= retentionLimit) {
                            break;
                        }
                    } else {
                    	
						// When bundle is deleted from Pending or Delivered,
                    	// also delete its associated xheader and
						// property data files if existing.
						deleteAssociatedFiles(file);              	
                    	
                      // A pruned bundle that has a full-csb copy loses that copy as well, so no
                      // full copy outlives its truncated bundle.
                      if(isBundleTruncated(file)) {
			            	String fullBundlePath = getFullCSBBundlePath(file.getName());

			            	File fullBundle = new File(fullBundlePath);

			            	if(fullBundle.exists()) {
			            		fullBundle.delete();
			            		TRACE_COMPONENT.println(Level.INFO, "Deleted FULL CSB file - {0}", fullBundle.getName());
			            	}
			            	
			            	// Then Delete the truncated bundle itself
			            	file.delete();
			            } else {
			            	file.delete();
			            }	
                        
                        TRACE_COMPONENT.println(Level.INFO, "Deleted file - {0}",file.getName());

                        // The count is decremented even if File.delete returned false, since that
                        // result is not checked.
                        decrementRetentionValueInMap(repo, file);

                        int newRetentionValue = repo.get(bundleKey);


                        if(newRetentionValue <= retentionLimit) {

                            TRACE_COMPONENT.println(Level.INFO, "Decremented retention value {0} is within retention limits {1}", newRetentionValue, retentionLimit);
                            break;

                        }
                    }
                }
            }
        } else {
            // The first bundle under a key needs no retention check, because one file cannot
            // exceed any limit of 1 or more.
            repo.put(bundleKey, 1);

            TRACE_COMPONENT.println(Level.INFO, "Adding bundle {0} to repository for the first time", movedBundleFile);
        }
        return movedBundleFile;
    }


    /**
     * @param bundleFileName
     * @return path of the untruncated copy of the bundle in the full-csb directory
     */
    private String getFullCSBBundlePath(String bundleFileName) {

        String bundleFileNameNoExtn = null;
        // Full CSB bundle file name
        bundleFileNameNoExtn = bundleFileName.substring(
                0, bundleFileName.lastIndexOf(SEVENZIP_EXTN));

        return new StringBuilder()
                .append(getFullCsbDirectory())
                .append(SharedConstants.FILE_SEPARATOR)
                .append(bundleFileNameNoExtn).append(".full").append(SEVENZIP_EXTN)
                .toString();
    }

    /**
     * Always uses "monitor" even in SDK mode; only the draft directory switches to the per-user
     * monitor folder, while the root still follows getDataDirectory.
     */
    public static String getFullCsbDirectory() {
        return getDataDirectory()
                + SharedConstants.FILE_SEPARATOR + "monitor"
                + SharedConstants.FILE_SEPARATOR + "supportdata"
                + SharedConstants.FILE_SEPARATOR + "full-csb";
    }

    /**
     * In SDK mode this is <temp>/asup<user>monitor/supportdata/draft; otherwise it is
     * <data>/monitor/supportdata/draft.
     */
    public static String getDraftDirectory() {

        String asupDraftMsgsFolder = null;

        if(m_IsSDKCollection) {
            asupDraftMsgsFolder = getDataDirectory() + SharedConstants.FILE_SEPARATOR
                    + getSDKMonitorDirectory() + SharedConstants.FILE_SEPARATOR
                    + "supportdata" + SharedConstants.FILE_SEPARATOR + "draft";
        } else {
            asupDraftMsgsFolder = getDataDirectory() + SharedConstants.FILE_SEPARATOR
                    + "monitor" + SharedConstants.FILE_SEPARATOR
                    + "supportdata" + SharedConstants.FILE_SEPARATOR + "draft";
        }

        return asupDraftMsgsFolder;
    }

    public static String getPendingDirectory() {
        return getDataDirectory()
                + SharedConstants.FILE_SEPARATOR + "monitor"
                + SharedConstants.FILE_SEPARATOR + "supportdata"
                + SharedConstants.FILE_SEPARATOR + "pending";
    }

    public static String getDeliveredDirectory() {
        return getDataDirectory()
                + SharedConstants.FILE_SEPARATOR + "monitor"
                + SharedConstants.FILE_SEPARATOR + "supportdata"
                + SharedConstants.FILE_SEPARATOR + "delivered";
    }

    public static String getTrashDirectory() {
        return getDataDirectory()
        		+ SharedConstants.FILE_SEPARATOR + "monitor"
        		+ SharedConstants.FILE_SEPARATOR + "supportdata"
        		+ SharedConstants.FILE_SEPARATOR + "trash";
    }

    /**
     * The SDK flag selects SharedConstants.SYSTEM_TEMP_DIRECTORY as the root; otherwise
     * SharedConstants.DATA_DIRECTORY is used.
     */
    private static String getDataDirectory() {
        if (m_IsSDKCollection) {
            return SharedConstants.SYSTEM_TEMP_DIRECTORY;
        }
        return SharedConstants.DATA_DIRECTORY;
    }
    
    private static String getSDKMonitorDirectory() {
        String userName = System.getProperty("user.name");
        // With no user name the folder becomes "asupmonitor".
        if(null == userName) {
            TRACE_COMPONENT.println(Level.WARNING, "Failed to fetch user name.");
            userName = "";
        }
        return SDK_MONITOR_DIR_PREFIX + userName + "monitor";
    }

    /**
     * Decrement retention value from map.
     *
     * @param repo a Map of bundle key and the number of ASUP messages
     *        available for each of the array
     * @param file a File
     */
    private void decrementRetentionValueInMap(ConcurrentHashMap<String,Integer> repo, File file) {

        // The key is taken from the file name, so any file with the same first three name tokens
        // decrements the same entry.
        String repoBundleKey = generateKeyForBundle(file);

        // Unboxing the result of get needs the key to be present. No lower bound is applied, so
        // the count simply drops by one.
        int value = repo.get(repoBundleKey);

        TRACE_COMPONENT.println(Level.INFO, "Bundle Key : {0} ----- Retention Value : {1}", repoBundleKey, value);

        value--;

        TRACE_COMPONENT.println(Level.INFO, "Bundle Key : {0} ----- Decremented Retention Value : {1}", repoBundleKey, value);

        repo.put(repoBundleKey,value);
    }

    /**
     * Delete the xheader and property data files of the bundle if they
     * are present
     *
     * @param bundleFile a File
     */
    private void deleteAssociatedFiles(File bundleFile) {

        // The two lookups sit in separate try blocks, so a failure while resolving the X-Header
        // path does not stop the property data file from being handled.
        try {
            // Delete xheader file only if it is present
            File xHeaderFile = new File(bundleFile.getParentFile().getCanonicalPath()
                                        + SharedConstants.FILE_SEPARATOR
                                        + SharedUtilities.getXHeaderFileName(bundleFile.getName()));
            if(xHeaderFile.exists()) {
                xHeaderFile.delete();
                TRACE_COMPONENT.println(Level.INFO, "Deleted XHeader file : {0}", xHeaderFile.getCanonicalPath());
            }
        } catch(IOException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }

        try {
            File propertyDataFile = new File(bundleFile.getParentFile().getCanonicalPath()
                                             + SharedConstants.FILE_SEPARATOR
                                             + SharedUtilities.getASUPPropertyFileName(bundleFile.getName()));

            // Delete the propertyData file only if it is present
            if(propertyDataFile.exists()) {
                propertyDataFile.delete();
                TRACE_COMPONENT.println(Level.INFO, "Deleted Property data file : {0}",
                        propertyDataFile.getCanonicalPath());
            }
        } catch(IOException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
    }

    @Override
    public List<String> truncateBundle(File bundleFile, int bundleSizeLimit) {

        SevenZipFile bundleToTruncate = null;
        // A missing bundle returns an empty list and nothing is deleted.
        if(!bundleFile.exists()) {
        	return new ArrayList<String>();
        }

        bundleToTruncate = new SevenZipFile(bundleFile);
        
        // The subset type is read from the archive's own name, and it selects which item list the
        // attribute service returns.
        CSBSubset csbType = getBundleType(new File(bundleToTruncate.getArchivePath()));
        
        TRACE_COMPONENT.println(Level.INFO, "Truncating bundle {0} of CSB type file {1}", 
        		bundleToTruncate.getArchivePath(), csbType.name());

        /*
         * Fetch the CSB subset items so that we can determine the
         * attribute-priority of each of the CSB items
         */
        int oemId = 0;

        // The returned items are ordered by priority, and the loop below treats higher indexes as
        // lower priority.
        CSBSubsetItemInfo[] csbItems = m_AttributeService.getCSBSubsetItems(csbType.getSubsetID(),
                                                                            oemId);
        
        TRACE_COMPONENT.println(Level.INFO, "Retrieved CSB subset items : ", (Object[])csbItems);

        List<String> deleteList = new ArrayList<String>();

        // This measured size is the starting point for the estimate; each collected entry's
        // compressed size is subtracted from it.
        int archiveSize = bundleToTruncate.getArchiveSize();

        TRACE_COMPONENT.println(Level.INFO, "Bundle size : ", archiveSize);

        List<String> bundleEntries =
            new ArrayList<String>(Arrays.asList(bundleToTruncate.getEntries()));

        // Index of the last item; the loop counts down from here while i is greater than 0.
        int totalNumOfCSBItems = csbItems.length - 1;
        
        int sizeToDelete = 0;

        // Start from last item i.e. low priority
        for (int i = totalNumOfCSBItems; i > 0; i--) {

            String csbItemName = csbItems[i].getFileName();

            // Only items actually present in the archive are collected; listed items that are
            // absent cost nothing.
            if (bundleEntries.contains(csbItemName)) {

                TRACE_COMPONENT.println(Level.INFO, "Adding CSB entry to be deleted : {0}", csbItemName);

                deleteList.add(csbItemName);

                int entrySize =
                    bundleToTruncate.getEntryCompressedSize(csbItemName);
                
                sizeToDelete += entrySize;

                TRACE_COMPONENT.println(Level.INFO, "CSB entry size : {0}", entrySize);

                // Once the remaining archive size fits within the limit,
                // delete the collected entries
                int calculatedArchiveSize = archiveSize - sizeToDelete;
                TRACE_COMPONENT.println(Level.INFO, "Calculated size of the archive if CSB item {0} is " +
                		"deleted : {0}", csbItemName, calculatedArchiveSize);
                
                if (calculatedArchiveSize <= bundleSizeLimit) {
                    
                	TRACE_COMPONENT.println(Level.INFO, "Total size of the entries to be deleted : {0}", 
                			calculatedArchiveSize);
                    
                    String[] entriesToDelete = new String[deleteList.size()];
                    entriesToDelete = deleteList.toArray(entriesToDelete);

                    TRACE_COMPONENT.println(Level.INFO, "Collected set of CSB entries to be deleted : {0}", 
                    		(Object[])entriesToDelete);
                    
                    TRACE_COMPONENT.println(Level.INFO, "Deleting entries from 7z bundle...");
                    
                    // Every entry collected so far is deleted in one batch once the estimate fits.
                    bundleToTruncate.deleteEntries(entriesToDelete);
                    
                    TRACE_COMPONENT.println(Level.INFO, "Delete complete");
                }

                // If the size goes below the limit, no point going through
                // the deletion of higher priority files
                if(bundleToTruncate.getArchiveSize() < bundleSizeLimit) {
                    return deleteList;
                }
            }
        }

        // Reached when the loop runs out of items; the list then holds every collected name,
        // whether or not a batch deletion ran.
        return deleteList;
    }

    @Override
    public File getAutoSupportHistoryFile(String wwn) {
        try {
            // Any exception while building or generating the file is logged, and the method
            // returns null instead of throwing.
            ASUPAODHistory aodHistory = new ASUPAODHistory(wwn, m_NodeProvider);
            return aodHistory.generateAODHistoryFile(false);
        } catch(Exception e) {
            TRACE_COMPONENT.println(Level.SEVERE,
                                    "Could not generate the autosupport-history xml file for the storage array wwn of ",
                                    wwn);
            return null;
        }
    }
    
    @Override
    public File getAutoSupportStatusFile(String wwn){
    	try{
    		// Same pattern as the history file: a failure returns null after logging.
    		ASUPStatusFile aodStatus = new ASUPStatusFile(wwn, m_NodeProvider);
    		return aodStatus.generateAODStatusFile();
    	}catch(Exception e) {
            TRACE_COMPONENT.println(Level.SEVERE, "Could not generate the autosupport xml status file for the storage array wwn of ", 
                    wwn);
            return null;
    	}
    }

    /**
     * Method deleteDraftMessage
     *
     *<p>
     * Deletes draft ASUP download directory, or moves it to the trash
     * directory when trash is enabled
     *</p>
     *
     * @param draftMsg a File
     */
    private void deleteDraftMessage(File draftMsg) {
        String bundleFileName = draftMsg.getName();
        // "P.S.A.T.7z" gives "P.S.A.T". A name without a dot makes substring throw
        // StringIndexOutOfBoundsException, which the IOException handler does not catch.
        String bundleFileNameNoExtn = bundleFileName.substring(0, bundleFileName.lastIndexOf(DOT));

        try {

            // The directory is always looked up under the current draft directory, whatever
            // directory draftMsg itself is in.
            String bundleDraftDir = getDraftDirectory()
                                    + SharedConstants.FILE_SEPARATOR
                                    + bundleFileNameNoExtn;
            if(m_EnableTrash) {
                File bundleDirInTrash = new File(getTrashDirectory() + SharedConstants.FILE_SEPARATOR + bundleFileNameNoExtn);
                // The result of renameTo is not checked, so a failed move to trash leaves the
                // draft directory in place.
                new File(bundleDraftDir).renameTo(bundleDirInTrash);
                TRACE_COMPONENT.println(Level.INFO, "Enable trash flag set. Moved bundle download directory {0} to trash {1}",
                        bundleDraftDir,bundleDirInTrash.getCanonicalPath());
            } else {
            	// Used when trash is off: the draft directory is removed through
            	// ASUPUtilities.deleteDirectory instead of being renamed into trash.
            	ASUPUtilities.deleteDirectory(new File(bundleDraftDir));
            	TRACE_COMPONENT.println(Level.INFO, "Deleting bundle download directory : {0}", bundleDraftDir);
            } 

        } catch(IOException e) {
            TRACE_COMPONENT.printStackTrace(Level.SEVERE, e);
        }
    }

    /**
     * Method getBundleType
     * 
     * Uses bundle file name to determine the type of the bundle
     *
     *
     * @param bundleFile
     * @return CSBSubset enum
     *
     */
    private CSBSubset getBundleType(File bundleFile) {
        // COMPLETE is also returned for paths that are not existing regular files, so a missing
        // bundle is treated as complete.
        CSBSubset bundleType = CSBSubset.COMPLETE;

        if(bundleFile.isFile()) {
            String fileName = bundleFile.getName();

            // Prefixes are tested in sequence and the first match wins;
            // "BUNDLE.Daily.S1.arrayA.T1.7z" yields DAILY.
            if(fileName.startsWith("BUNDLE.Basic")) {
                bundleType = CSBSubset.BASIC;
            }
            else if(fileName.startsWith("BUNDLE.Event")) {
                bundleType = CSBSubset.EVENT;
            }
            else if(fileName.startsWith("BUNDLE.Daily")) {
                bundleType = CSBSubset.DAILY;
            }
            else if(fileName.startsWith("BUNDLE.Weekly")) {
                bundleType = CSBSubset.WEEKLY;
            }
            else if(fileName.startsWith("BUNDLE.Complete")) {
                bundleType = CSBSubset.COMPLETE;
            }
            else if(fileName.startsWith("BUNDLE.OnDemand")) {
                bundleType = CSBSubset.ONDEMAND;
            }
            else if(fileName.startsWith("BUNDLE.All")) {
                bundleType = CSBSubset.ALL;
            }
            else if(fileName.startsWith("BUNDLE.Coredump")) {
                bundleType = CSBSubset.COREDUMP;
            }
        }

        return bundleType;
    }

    /**
     * Method getRetentionLimits
     * 
     * Method to find the ASUP retention limit for the bundle
     *
     *
     * @param bundleFile
     * @return integer indicating the retention limit for the bundle
     *
     */
    private int getRetentionLimits(File bundleFile) {

        int sizeLimit = 0;

        //*** Deal with TEST ASUP bundles first ****//
        String fileName = bundleFile.getName();
        // Test bundles built from a basic bundle use the basic limit. Other test bundles fall
        // through to the prefix-based type below.
        if(fileName.startsWith("BUNDLE.Basic.") && fileName.endsWith(TEST_ASUP_EXTN)) {
            sizeLimit = m_MaxNumOfBasicASUPMsgs;
            return sizeLimit;
        }

        // Get the bundle type to determine the retention limit
        CSBSubset bundleType = getBundleType(bundleFile);

        // Each subset maps to its own limit field; a value with no case leaves the limit at 0.
        switch(bundleType) {
        case BASIC:
            sizeLimit = m_MaxNumOfBasicASUPMsgs;
            break;

        case EVENT:
            sizeLimit = m_MaxNumOfEventASUPMsgs;
            break;

        case DAILY:
            sizeLimit = m_MaxNumOfDailyASUPMsgs;
            break;

        case WEEKLY:
            sizeLimit = m_MaxNumOfWeeklyASUPMsgs;
            break;

        case COMPLETE:
            sizeLimit = m_MaxNumOfCompleteASUPMsgs;
            break;

        case ONDEMAND:
            sizeLimit = m_MaxNumOfOnDemandASUPMsgs;
            break;

        case ALL:
            sizeLimit = m_MaxNumOfAllASUPMsgs;
            break;

        case COREDUMP:
            sizeLimit = m_MaxNumOfCoredumpASUPMsgs;
            break;

        default :
            break;
        }

        return sizeLimit;
    }

    /**
     * Generates a key for the bundle based on its type and SAID so that it can be stored as an index in the map
     *
     * @param bundleFile a File
     * @return a String value
     */
    private String generateKeyForBundle(File bundleFile) {

        // *** Handle TEST ASUP message first ****//
        if(bundleFile.getName().contains(TEST_ASUP_EXTN)) {
            return TEST_ASUP_EXTN;
        }

        // For the rest of the bundles
        String[] token = bundleFile.getName().split("\\.");

        return token[0] + DOT
                           + token[1] + DOT
                           + token[2];
    }

    /**
     * Scans the ASUP CSB repository and counts the bundles for each bundle key in the retention numbers map
     *
     * @param repoDir a File object that points to the ASUP CSB repository in filesystem
     * @param repoMap a Map that hold count of the number of bundles for each of the storage arrays in the
     *        monitoring scope
     */
    private void updateRetentionNumFromFileSystem(File repoDir, Map<String,Integer> repoMap) {

        int retentionValue;
        String bundleKey;
        TRACE_COMPONENT.println(Level.INFO, "Scanning ASUP CSB repository to update the retention numbers...");

        // Check for the existence of repository directory
        if(!repoDir.exists()) {
            TRACE_COMPONENT.println(Level.SEVERE, "ASUP CSB repository directory {0} doesn't exist", repoDir);

            return;
        }

        // All bundle files have .7z extension
        File[] allFiles = repoDir.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String fileName) {
                return fileName.endsWith(SEVENZIP_EXTN);
            }
        });

        TRACE_COMPONENT.println(Level.INFO, "Retrieved from Repository directory {0} following files {1}", repoDir, allFiles);

        // listFiles returns null when the path is not a directory or cannot be read, and the scan
        // then does nothing.
        if(allFiles != null) {
            for(File file : allFiles) {

                if(file.exists()) {
                    TRACE_COMPONENT.println(Level.INFO, "Processing file ...{0}", file);

                    bundleKey = generateKeyForBundle(file);

                    TRACE_COMPONENT.println(Level.INFO, "Generated bundle key {0} for file {1}", bundleKey, file);

                    // Counts accumulate onto existing entries: three files sharing a key end at 3
                    // on a map that started empty.
                    if(repoMap.containsKey(bundleKey)) {

                        TRACE_COMPONENT.println(Level.INFO, "Bundle already in repository ...Updating retention numbers");

                        retentionValue = repoMap.get(bundleKey).intValue();
                        retentionValue++;

                        TRACE_COMPONENT.println(Level.INFO, "Updated retention numbers: Bundle Key - {0} Value -.{1}",
                                                bundleKey, repoMap.get(bundleKey));

                        repoMap.put(bundleKey, retentionValue);

                    } else {

                        TRACE_COMPONENT.println(Level.INFO, "Bundle not in repository ...adding...");
                        repoMap.put(bundleKey, 1);
                    }
                }
            }
        }
    }
}
