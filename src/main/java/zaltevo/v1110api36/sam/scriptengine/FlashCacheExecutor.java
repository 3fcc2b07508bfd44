/*
 * Runs the script commands that create, delete, suspend, resume, rename, reconfigure, grow, shrink
 * and locate a flash cache, turn flash caching on or off for a volume, and report statistics and
 * analytics. Each command first refreshes the facade through ExecutorUtils and resolves the named
 * cache through getFlashCacheInfo. It then calls one StorageArrayFacade operation. On failure it
 * formats a localized message that carries the current script line, passes it to
 * ExecutorUtils.handleError and returns. Report commands build TextTablePrinter tables and write
 * the text either to the shared PrintWriter or to a file named in the script. The message argument
 * arrays and m_ErrorString are instance state that commands reuse and overwrite.
 */
package zaltevo.v1110api36.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ControllerInfo;
import zaltevo.v1110api36.sam.jal.DriveInfo;
import zaltevo.v1110api36.sam.jal.FlashCacheInfo;
import zaltevo.v1110api36.sam.jal.ManagementOperationFailedException;
import zaltevo.v1110api36.sam.jal.StorageArrayFacade;
import zaltevo.v1110api36.sam.jal.StorageArrayInfo;
import zaltevo.v1110api36.sam.jal.VolumeCandidateInfo;
import zaltevo.v1110api36.sam.jal.VolumeInfo;
import zaltevo.v1110api36.sam.profile.Profile;
import zaltevo.v1110api36.sam.storage.StorageUtils;
import zaltevo.v1110api36.sam.storage.flashcache.FlashCachePerformanceModelingJFrame;
import zaltevo.v1110api36.sam.storage.flashcache.FlashCacheUtils;
import zaltevo.v1110api36.sam.util.DateTimeUtils;
import zaltevo.v1110api36.sam.util.SamUtilities;
import zaltevo.v1110api36.shared.TextTablePrinter;
import zaltevo.v1110api36.symbol.FlashCacheAnalyticsData;
import zaltevo.v1110api36.symbol.FlashCacheAnalyticsReturned;
import zaltevo.v1110api36.symbol.FlashCacheStatistics;
import zaltevo.v1110api36.symbol.FlashCacheType;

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
 * Class for keeping methods to create, delete, configure the Flash Cache.
 * This class will also contain all the methods have anything to do with Flash
 * Cache.
 */
public class FlashCacheExecutor {

	/** Text representation of "SSD_Cache" string. */
	private static final String FLASH_CACHE = "SSD_Cache";
	
	/** Value representing the number of milliseconds in a second. */
	private static final long MILLIS_PER_SECOND = 1000L;
	
	/** String representing the new line character. */
	private static final String NEW_LINE = System.getProperty("line.separator");

	/** Execute Utils instance. */
	private ExecutorUtils m_ExecutorUtils = null;

	/** Facade Instance. */
	private StorageArrayFacade m_Facade = null;

	/** Error message string. */
	private String m_ErrorString = null;

	/** Script parser Utils instance. */
	private ScriptParser m_Parser = null;

	/** Print writer used for all output from the script. */
	private PrintWriter m_Out = null;
	
	/** Array used for formatting messages with one argument. */
	private Object[] m_OneArgument = new Object[1];
	
	/** Array used for formatting messages with two arguments. */
	private Object[] m_TwoArguments = new Object[2];

	/**
	 * FlashCacheExecutor constructor used to set global variables instances.
	 * 
	 * @param facade
	 *            the facade instance to set.
	 * @param parser
	 *            the parser instance to set.
	 * @param writer
	 *            the writer instance to set.
	 * @param executorUtils
	 *            the Executor Utils instance.
	 */
	FlashCacheExecutor(StorageArrayFacade facade, ScriptParser parser,
			Writer writer, ExecutorUtils executorUtils) {
		// The script line quoted in each error message comes from m_Parser.getLine() at the moment
		// the error is formatted, so the parser must already be positioned on the command being
		// run.
		m_Facade = facade;
		m_Parser = parser;
		// The writer is wrapped with automatic flushing, so each println issued by the show and
		// analytics commands reaches the underlying writer at once, without an explicit flush.
		m_Out = new PrintWriter(writer, true);
		m_ExecutorUtils = executorUtils;
	}

	/**
	 * Method for creating the Flash Cache by drive list.
	 * 
	 * @param driveList
	 *            the list of drives to be added to the Flash Cache.
	 * @param attributeList
	 *            the list of attributes (volumeUserLabel and
	 *            updateExistingVolumes) to be added to the Flash Cache.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void createFlashCache(Vector<String[]> driveList,
			Vector<Attribute> attributeList) throws ScriptException {

		Attribute attribute = null;
		VolumeCandidateInfo selectedCandidate = null;
		Vector<DriveInfo> driveInfo = null;
		DriveInfo[] driveInfos = null;
		// One-element array that works as a holder createDriveInfoArray can write into. A plain
		// boolean could not be changed by the callee. It starts as true.
		boolean[] driveSpaceAllSame = { true };
		boolean updateExistingVolumes = false;
		// The label defaults to SSD_Cache and changes only when an attribute of type 13 is present
		// in attributeList.
		String userLabel = FLASH_CACHE;

		Trace.getComponent(15).println(Level.INFO,
				"Creating flash cache by drive list.");
		// The refresh comes before the array info is read, so the existing-cache check further
		// down sees the current set of flash caches.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		StorageArrayInfo storageArray = m_Facade.getStorageArrayInfo();

		// Get the DriveInfo objects for the given drive list.
		try {
			// If the drive list cannot be resolved, the error is reported with the exception's own
			// type and text, and the command ends before anything on the array is touched.
			driveInfo = m_ExecutorUtils.getDriveInfoList(driveList);
		} catch (ScriptException scriptException) {
			m_ExecutorUtils.handleError(scriptException.getType(),
					scriptException.toString(), null);
			return;
		}

		try {
			// Turns the resolved Vector into the array form used for the media check and for
			// candidate creation. Its errors are handled the same way as the lookup errors above.
			driveInfos = m_ExecutorUtils.createDriveInfoArray(driveInfo,
					driveSpaceAllSame);
		} catch (ScriptException scriptException) {
			m_ExecutorUtils.handleError(scriptException.getType(),
					scriptException.toString(), null);
			return;
		}

		// Validate if drives are SSD or not.
		for (DriveInfo drive : driveInfos) {
			// A single drive whose media type value is not 3 aborts the whole command before the
			// attribute scan or candidate creation. The message carries only the script line, not
			// which drive failed.
			if (drive.getDriveMediaType().getValue() != 3) {
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_DRIVE_MEDIA_TYPE_NOT_SSD_IN_CREATE_FRC"),
						m_OneArgument);

				m_ExecutorUtils.handleError(4,
						m_ErrorString, null);
				return;
			}
		}

		// populate attributes if any.
		for (int counter = 0; counter < attributeList.size(); counter++) {
			// Attributes are applied in list order, so if the same type appears twice the later
			// value wins. Type 246 is read as a boolean for updateExistingVolumes and type 13 as a
			// string for the label. Other types are ignored.
			attribute = attributeList.get(counter);
			if (attribute.getAttributeType() == 246) {
				updateExistingVolumes = ((BooleanAttributeValuePair) attribute)
						.getValue();
			} else if (attribute.getAttributeType() == 13) {
				userLabel = ((StringAttributeValuePair) attribute).getValue();
			}
		}

		// create a volume candidate from the drive array.
		selectedCandidate = m_ExecutorUtils
				.createFlashCacheCandidateFromDriveList(driveInfos);

		// At this point the candidate has already been built from the validated drives. The
		// existence check below can still reject the command afterwards.
		Trace.getComponent(15).println(Level.INFO, 
				"Calling createFlashCache in the facade.");
		try {
			// check for existence of one.
			if (storageArray.getFlashCacheInfo().length > 0) {
				// If the array already has any flash cache, whatever its name, creation is refused
				// with error type 2. The check uses the info read right after the refresh at the
				// top of the method.
				m_ExecutorUtils.handleError(2,
						Resource.getString("SE_ERROR_FRC_EXISTS"), null);
				return;
			}

			// Creates the cache with type value 1, the chosen label, the candidate, and the
			// updateExistingVolumes flag. The flag is false unless attribute 246 set it.
			m_Facade.createFlashCache(userLabel, new FlashCacheType(
					1), selectedCandidate,
					updateExistingVolumes);
		} catch (ManagementOperationFailedException eMofe) {
			// Facade failures are reported with the script line, and the original exception is
			// passed on to handleError so its details are kept.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_CREATING_FRC"), m_OneArgument);
			m_ExecutorUtils.handleError(2,
					m_ErrorString, eMofe);
			return;
		}
	}

	/**
	 * Method for deleting the Flash Cache using name.
	 * 
	 * @param flashRefName
	 *            the name of the Flash Cache. 
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	public void deleteFlashCache(String flashRefName) throws ScriptException {

		// The refresh must come before the lookup; otherwise getFlashCacheInfo could resolve the
		// name against stale cache information.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		Trace.getComponent(15).println(Level.INFO, 
				"Deleting FlashCache by flash cache ref.");
		// On a miss, getFlashCacheInfo reports its own message and returns null. The null branch
		// below then adds this command's SE_ERROR_INVALID_FLASH_CACHE message with the name and
		// script line.
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashRefName);
		try {
			if (flashCacheInfo != null) {
				// Deletion works on the resolved info object rather than on the name, which is why
				// the lookup has to succeed first.
				m_Facade.deleteFlashCache(flashCacheInfo);
			} else {
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						flashRefName, m_Parser.getLine());
				// Error type 4 is used for an unresolved name, while facade failures in the catch
				// below use type 2.
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
		} catch (ManagementOperationFailedException eMofe) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_DELETING_FRC"), m_OneArgument);
			m_ExecutorUtils.handleError(2,
					m_ErrorString, eMofe);
		}
 	}

	/**
	 * Method for suspending the Flash Cache using name.
	 * @param flashRefName
	 *            the name of the Flash Cache.
	 *           
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	public void suspendFlashCache(String flashRefName)
			throws ScriptException {
		
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashRefName);
		Trace.getComponent(15).println(Level.INFO, 
				"suspendFlashCache.");

		try {
			if (flashCacheInfo != null) {
				// Suspend and resume take the same resolved info object. They differ only in the
				// facade call and the message key used on failure.
				m_Facade.suspendFlashCache(flashCacheInfo);
			} else {

				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						flashRefName, m_Parser.getLine());
				// The name and the script line are passed as two separate format arguments, so the
				// message pattern can place both.
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
		} catch (ManagementOperationFailedException eMofe) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_SUSPENDING_FRC"), m_OneArgument);
			m_ExecutorUtils.handleError(2,
					m_ErrorString, eMofe);
			return;
		}
	}

	/**
	 * Method for resuming the Flash Cache using name.
	 * @param flashRefName
	 *            the name of the Flash Cache.
	 *            
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	public void resumeFlashCache(String flashRefName) throws ScriptException {

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashRefName);
		Trace.getComponent(15).println(Level.INFO, 
				"resumeFlashCache.");

		try {
			if (flashCacheInfo != null) {
				// Like suspend, the command passes the resolved info object straight to the facade
				// and does not check the cache's current state first.
				m_Facade.resumeFlashCache(flashCacheInfo);
			} else {

				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						flashRefName, m_Parser.getLine());
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
		} catch (ManagementOperationFailedException eMofe) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_RESUMING_FRC"), m_OneArgument);
			m_ExecutorUtils.handleError(2,
					m_ErrorString, eMofe);
			return;
		}
	}
	
	/**
	 * Method for renaming the Flash Cache given the name.
	 * 
	 * @param frcName
	 *            the name of the Flash Cache.
	 * @param name
	 *            the new Flash Cache user label
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	public void renameFlashCache(String frcName, String name)
			throws ScriptException {

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(frcName);
		Trace.getComponent(15).println(Level.INFO, 
				"resumeFlashCache.");

		try {
			if (flashCacheInfo != null) {

				// Nothing is sent when the new name equals the current label. The comparison is
				// case-sensitive, so a change of case alone still triggers the facade call.
				if (!name.equals(flashCacheInfo.getUserAssignedLabel())) {
					// Renaming reuses the general setFlashCacheParams facade call. It passes the
					// current config type value back unchanged, so only the label is altered.
					m_Facade.setFlashCacheParams(flashCacheInfo, flashCacheInfo
							.getFlashCacheBase().getConfigType().getValue(),
							name);
				}
			} else {

				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),frcName,
						m_Parser.getLine());
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
		} catch (ManagementOperationFailedException eMofe) {
			// Only slot 0 of the shared one-argument array is set, and it is set right before
			// formatting, so nothing from an earlier command is carried into the message.
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_SET_FRC_USER_LABEL"), m_OneArgument);
			m_ExecutorUtils.handleError(2,
					m_ErrorString, eMofe);
			return;
		}
	}

	/**
	 * Method for setting the flash cache "configType".
	 * 
	 * @param flashCacheName
	 *            the Flash Cache name.
	 * @param flashCacheConfigType
	 *            the type of Flash Cache Config.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void setFlashCacheParams(String flashCacheName, int flashCacheConfigType)
			throws ScriptException {

		FlashCacheInfo flashCacheInfo = null;
		// The refresh and lookup happen before the trace line, so the trace is written even when
		// the name does not resolve.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		flashCacheInfo = getFlashCacheInfo(flashCacheName);

		Trace.getComponent(15).println(Level.INFO, 
				"Set setFlashCacheParams command called."
						+ "change flashCacheConfigType to = "
						+ flashCacheConfigType);

		try {
			if (flashCacheInfo != null) {
				// This is the mirror of the rename path: the existing user label is passed back so
				// that only the config type changes. The int is forwarded to the facade without
				// any range check here.
				m_Facade.setFlashCacheParams(flashCacheInfo, 
						flashCacheConfigType, flashCacheInfo.getUserAssignedLabel());
			} else {
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						flashCacheName, m_Parser.getLine());
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}

		} catch (ManagementOperationFailedException mofe) {
			// Both slots of the shared two-argument array are overwritten before formatting, so
			// values left by an earlier command do not leak into this message.
			m_TwoArguments[0] = flashCacheName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_SET_FRC_CONFIG_TYPE"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(2,
					m_ErrorString, mofe);
			return;
		}
	}

	/**
	 * Method for adding drives into the Flash Cache.
	 * 
	 * @param flashCacheName
	 *            the Flash Cache name.
	 * @param driveList
	 *            the list of drives to be added to the Flash Cache.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void addDrivesToFlashCache(String flashCacheName,
			Vector<String[]> driveList) throws ScriptException {

		Vector<DriveInfo> driveInfo = null;
		DriveInfo[] driveInfos = null;
		Trace.getComponent(15).println(Level.INFO, 
				"Set addDrivesToFlashCache command called.");
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		// The cache is resolved before the drive list. If the cache name is unknown, the drive
		// lookup still runs, and the name is reported only inside the try block below.
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashCacheName);

		try {
			driveInfo = m_ExecutorUtils.getDriveInfoList(driveList);
		} catch (ScriptException e) {
			// Here the report uses e.getMessage(), whereas createFlashCache reports the
			// exception's toString() text.
			m_ExecutorUtils.handleError(e.getType(), e.getMessage(), null);
			return;
		}

		// Copies the Vector into the array the facade expects and keeps the script's drive order.
		// Unlike createFlashCache, no media type check is made before adding.
		driveInfos = new DriveInfo[driveInfo.size()];
		for (int i = 0; i < driveInfos.length; ++i) {
			driveInfos[i] = driveInfo.elementAt(i);
		}

		try {
			if (flashCacheInfo != null) {

				// The facade receives the resolved info object and all listed drives in one call.
				m_Facade.addDrivesToFlashCache(flashCacheInfo, driveInfos);
			} else {
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						flashCacheName, m_Parser.getLine());
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}

		} catch (ManagementOperationFailedException mofe) {
			m_TwoArguments[0] = flashCacheName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_SET_FRC_ADD_DRIVES"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(2,
					m_ErrorString, mofe);
			return;
		}
	}

	/**
	 * Method for removing drives from the Flash Cache.
	 * 
	 * @param flashName
	 *            the Flash Cache name.
	 * @param driveList
	 *            the list of drives to be removed from the Flash Cache.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void removeDrivesFromFlashCache(String flashName, Vector<String[]> driveList)
			throws ScriptException {

		Vector<DriveInfo> driveInfo = null;
		DriveInfo[] driveInfos = null;

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashName);
		Trace.getComponent(15).println(Level.INFO, 
				"Set addDrivesToFlashCache command called.");
		try {
			driveInfo = m_ExecutorUtils.getDriveInfoList(driveList);
		} catch (ScriptException e) {
			m_ExecutorUtils.handleError(e.getType(), e.getMessage(), null);
			return;
		}

		// The same Vector-to-array copy as in addDrivesToFlashCache, again in the script's order.
		driveInfos = new DriveInfo[driveInfo.size()];
		for (int i = 0; i < driveInfos.length; ++i)
			driveInfos[i] = driveInfo.elementAt(i);

		try {
			if (flashCacheInfo != null) {
				
				StorageArrayInfo storageArrayInfo = m_Facade
						.getStorageArrayInfo();
				// Reads the drives currently in this cache from the array info that was refreshed
				// at the top of the method.
				DriveInfo[] flashDrives = storageArrayInfo.getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());

				// Removal is allowed only if, by count, at least one drive would remain. With 3
				// drives in the cache, removing 2 passes (3 > 2), while removing 3 fails with
				// SE_ERROR_NOT_ENOUGH_DRIVES. The test compares counts only; whether the listed
				// drives belong to this cache is left to the facade call.
				if (flashDrives.length > driveInfo.size()) {
					m_Facade.removeDrivesFromFlashCache(flashCacheInfo, driveInfos);
				} else {
					// This refusal uses error type 2 and a fixed message, without the cache name
					// or the script line.
					m_ExecutorUtils
							.handleError(
									2,
									Resource
											.getString("SE_ERROR_NOT_ENOUGH_DRIVES"),
									null);
					return;
				}
			} else {
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						flashName,m_Parser.getLine());
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}

		} catch (ManagementOperationFailedException mofe) {
			m_TwoArguments[0] = flashName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_SET_FRC_REMOVE_DRIVES"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(2,
					m_ErrorString, mofe);
			return;
		}
	}

	/**
	 * Method to locate the Flash Cache in the array.
	 * 
	 * @param frcName
	 *            the name of the Flash Cache to be located.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void locateFlashCache(String frcName) throws ScriptException {

		FlashCacheInfo flashCacheInfo = null;
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		// The array info is captured once after the refresh and used later to list the cache's
		// drives.
		StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();
		flashCacheInfo = getFlashCacheInfo(frcName);
		if (flashCacheInfo != null) {

			// When every drive associated with the cache has been removed there is nothing to
			// identify. The command stops with error type 6, and a probable-cause sentence is
			// appended to the message.
			if (SamUtilities.hasAllAssociatedDrivesRemoved(flashCacheInfo,
					m_Facade)) {
				m_TwoArguments[0] = frcName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_LOCATE_FLASH_CACHE"),
						m_TwoArguments)
						+ Resource
								.getString("SE_PROB_CAUSE_FRC_DRIVES_REMOVED");

				m_ExecutorUtils.handleError(
						6,
						m_ErrorString, null);
				return;
			}
			// The drive list is taken from the array info read earlier in this method, keyed by
			// the cache's reference.
			DriveInfo[] driveInfo = storageArrayInfo.getDriveInfosInFlashCache(flashCacheInfo.getFlashCacheRef());
			try {
				// Starts identification on all drives of the cache in one call, then refreshes the
				// facade so later commands see the updated state.
				m_Facade.startDriveIdentification(driveInfo);
				m_Facade.refresh();
			} catch (ManagementOperationFailedException e) {
				m_TwoArguments[0] = frcName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_LOCATE_FLASH_CACHE"),
						m_TwoArguments);
				m_ExecutorUtils.handleError(2,
						m_ErrorString, e);
				return;
			}
		} else {
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_INVALID_FLASH_CACHE"),
					frcName, m_Parser.getLine());
			// For an unknown name this path uses type 4, unlike the drives-removed case above,
			// which uses type 6.
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return;
		}
	}

	/**
	 * Method for prepaing the Flash Cache profile using name.
	 * 
	 * @param flashCacheName
	 *            the name of the Flash Cache.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void showFlashCache(String flashCacheName)
			throws ScriptException {

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		Trace.getComponent(15).println(Level.INFO, 
				"Show Flash Cache profile by flash cache ref.");
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashCacheName);

		// When the name does not resolve, nothing is printed and only the errors are reported.
		if (flashCacheInfo == null) {
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_INVALID_FLASH_CACHE"),
					flashCacheName, m_Parser.getLine());
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return;
		}

		// Profile builds the whole profile text from the facade, and it is printed as one block on
		// the shared writer.
		Profile profile = new Profile(m_Facade);
		m_Out.println(profile.getFlashCacheProfileFor(flashCacheInfo));
	}

	/**
	 * Method for preparing the Flash Cache statistics profile using name and controller name.
	 * 
	 * @param flashCacheName
	 *            the name of the Flash Cache.
	 * @param controller
	 *            the name of the controller.
	 * @param fileName
	 *            name of the file where statistics should be written.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void showFlashCacheStatistics(String flashCacheName,
			String controller, String fileName) throws ScriptException {

		ControllerInfo controllerA = null;
		ControllerInfo controllerB = null;
		FlashCacheStatistics statisticsDataA = null;
		FlashCacheStatistics statisticsDataB = null;
		boolean isControllerA = false;
		boolean isControllerB = false;
		String timeStamp = null;

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		Trace.getComponent(15).println(Level.INFO, 
				"Show Flash Cache statistics by flash cache name.");
		FlashCacheInfo frcInfo = getFlashCacheInfo(flashCacheName);

		// The name is resolved before the controller argument is examined, so an unknown cache is
		// reported even when the controller text is also invalid.
		if (frcInfo == null) {
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_INVALID_FLASH_CACHE"),
					flashCacheName, m_Parser.getLine());
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return;
		}

		// A null controller argument, or one matching the localized "both" text, selects slot A,
		// and also slot B unless the array is simplex. Text matching the slot A or slot B resource
		// selects just that one. Any other text sets neither flag, so only the name and timestamp
		// lines are produced.
		if ((controller == null)
				|| (controller.equalsIgnoreCase(Resource
						.getString("SE_CONTROLLER_SLOT_BOTH")))) {

			isControllerA = true;

			if (!m_Facade.isSimplexConfiguration()) {
				isControllerB = true;
			}
		} else if (controller.equalsIgnoreCase(Resource
				.getString("SE_CONTROLLER_SLOT_A"))) {
			isControllerA = true;
		} else if (controller.equalsIgnoreCase(Resource
				.getString("SE_CONTROLLER_SLOT_B"))) {
			isControllerB = true;
		}

		try {

			if (isControllerA) {
				// Slot 1 is treated as controller A and slot 2 as controller B. Both are looked up
				// in the current array info.
				controllerA = StorageUtils
						.getControllerAtSlot(1, m_Facade
								.getStorageArrayInfo());

				// A null statistics result for a selected controller ends the command with error
				// type 4, naming that controller. No partial output is written.
				statisticsDataA = m_Facade.getFlashCacheStatistics(controllerA, frcInfo);

				if (statisticsDataA == null) {
					m_ErrorString = MessageFormat.format(Resource
							.getString("SE_NO_CONTROLLER_INFO"), controllerA,
							new Integer(m_Parser.getLine()));
					m_ExecutorUtils.handleError(
							4, m_ErrorString,
							null);
					return;
				}
			}
			if (isControllerB) {
				controllerB = StorageUtils
						.getControllerAtSlot(2, m_Facade
								.getStorageArrayInfo());

				// Controller B is queried only after A succeeded, so a failure on A hides any
				// problem on B.
				statisticsDataB = m_Facade.getFlashCacheStatistics(controllerB, frcInfo);

				if (statisticsDataB == null) {
					m_ErrorString = MessageFormat.format(Resource
							.getString("SE_NO_CONTROLLER_INFO"), controllerB,
							new Integer(m_Parser.getLine()));
					m_ExecutorUtils.handleError(
							4, m_ErrorString,
							null);
					return;
				}
			}
		} catch (ManagementOperationFailedException mofe) {
			// The stack trace is logged at SEVERE before the user-facing message is formatted, and
			// the exception is also passed to handleError.
			Trace.getComponent(15).printStackTrace(Level.SEVERE, mofe);
			m_TwoArguments[0] = flashCacheName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_GET_STATISTICS_FLASH_CACHE"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(2,
					m_ErrorString, mofe);
			return;
		}

		// The report time comes from controller A's statistics when its timestamp is non-zero,
		// otherwise from B's, otherwise from the current local time.
		if ((statisticsDataA != null) && (statisticsDataA.getTimestamp() != 0)) {
			// Statistics timestamps are in seconds and are scaled to milliseconds before
			// formatting; for example, 90 becomes 90000.
			timeStamp = DateTimeUtils
					.getDateTimeString((statisticsDataA.getTimestamp() * MILLIS_PER_SECOND));
		} else if ((statisticsDataB != null)
				&& (statisticsDataB.getTimestamp() != 0)) {
			timeStamp = DateTimeUtils
					.getDateTimeString((statisticsDataB.getTimestamp() * MILLIS_PER_SECOND));
		} else {
			timeStamp = DateTimeUtils
					.getDateTimeString(Calendar.getInstance().getTime());
		}

		// With a file name, the same layout is built as one string and written to the file.
		// Without one, it goes line by line to the shared writer.
		if (fileName != null) {
			String statisticsInfo = buildFlashCacheStatisticsFileData(
					frcInfo, isControllerA, isControllerB,
					statisticsDataA, statisticsDataB, timeStamp);

			try {
				// The FileWriter(String) constructor creates or truncates the file, so each run
				// replaces earlier contents. A failure is reported as FILE_IO_ERROR with the
				// script line, not the file name.
				FileWriter fstream = new FileWriter(fileName);
				fstream.write(statisticsInfo);
				fstream.close();
			} catch (IOException e) {
				Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
				m_ErrorString = MessageFormat.format(Resource
						.getString("FILE_IO_ERROR"),
						new Integer(m_Parser.getLine()));
				m_ExecutorUtils.handleError(
						2, m_ErrorString,
						null);
				return;
			}
		} else {

			// On the console the heading shows the name as typed in the script, not the cache's
			// stored label.
			m_Out.println();
			m_Out.println(MessageFormat.format(Resource
					.getString("ANALYTICS_FLASH_CACHE_NAME"), flashCacheName));
			m_Out.println(MessageFormat.format(Resource
					.getString("STATISTICS_TIME_LABEL"), timeStamp));

			if (isControllerA) {

				// Each selected controller gets its own one-row table. The heading uses the slot
				// name for slot 1 rather than the ControllerInfo fetched above.
				TextTablePrinter statisticsTableA = getFlashCacheStatisticsTable(statisticsDataA);
				String controllerA1 = ControllerInfo
						.getControllerSlotName(1);
				m_Out.println();
				m_Out.println(MessageFormat.format(Resource
						.getString("CONTROLLER_STATISTICS"),
						controllerA1));
				m_Out.println();
				m_Out.println(statisticsTableA.getColHeader());

				m_Out.println(statisticsTableA.getTableData());
				m_Out.println();
			}

			if (isControllerB) {

				// This is built from statisticsDataB, which the null check above guarantees is
				// present whenever isControllerB is true.
				TextTablePrinter statisticsTableB = getFlashCacheStatisticsTable(statisticsDataB);
				String controllerB1 = ControllerInfo
						.getControllerSlotName(2);
				m_Out.println();
				m_Out.println(MessageFormat.format(Resource
						.getString("CONTROLLER_STATISTICS"),
						controllerB1));
				m_Out.println();
				m_Out.println(statisticsTableB.getColHeader());

				m_Out.println(statisticsTableB.getTableData());
				m_Out.println();
			}

			// The combined totals table is printed only when both controllers were selected, which
			// the simplex check above rules out on single-controller arrays.
			if (isControllerA && isControllerB) {

				TextTablePrinter statisticsTableTotal = getTotalFlashCacheStatisticsTable(
						statisticsDataA, statisticsDataB);
				m_Out.println();
				m_Out.println(Resource.getString("TOTAL_STATISTICS"));
				m_Out.println();
				m_Out.println(statisticsTableTotal.getColHeader());
				m_Out.println(statisticsTableTotal.getTableData());
				m_Out.println();
			}
		}
	}

	/**
	 * Method used to stop the Flash Cache analytics using flash cache name. 
	 * 
	 * @param flashCacheName
	 *            the name of the Flash Cache.
	 * @param fileName
	 *            name of the file where analytics should be written.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void stopFlashCacheAnalytics(String flashCacheName, String fileName) throws ScriptException {

		String analyticsInfo = null;
		FlashCacheAnalyticsData analyticsData;

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		Trace.getComponent(15).println(Level.INFO, 
				"Show Flash Cache analytics by flash cache name.");
		
		FlashCacheInfo flashCacheInfo = getFlashCacheInfo(flashCacheName);
		// The line number is wrapped in an Integer here. The other commands pass the int directly,
		// which MessageFormat boxes the same way.
		if (flashCacheInfo == null) {
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_INVALID_FLASH_CACHE"), flashCacheName, 
					new Integer(m_Parser.getLine()));
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return;
		}
		
		// analytics must be active before they can be stopped
		int analyticsStatus = flashCacheInfo.getFlashCacheBase()
				.getAnalyticsStatus().getValue();
		// Only analytics status value 2 proceeds. Any other value prints a plain notice to the
		// writer and returns without calling handleError.
		if (analyticsStatus != 2) {
			m_Out.println(Resource.getString("ANALYTICS_FLASH_CACHE_NOT_STARTED"));
			return;
		}
		
		FlashCacheAnalyticsReturned result;
		try {
			m_Facade.stopFlashCacheAnalytics(flashCacheInfo);
			// The no-refresh flag is cleared so that the following refresh really reloads. The
			// cache info is then fetched again, because the object resolved earlier reflects the
			// state before the stop.
			m_ExecutorUtils.setNoRefreshNeeded(false);
			m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
			
			flashCacheInfo = getFlashCacheInfo(flashCacheName);
			// The analytics result is read through the freshly resolved info object; the stop,
			// refresh and read share one catch block.
			result = m_Facade.getFlashCacheAnalytics(flashCacheInfo);
		} catch (ManagementOperationFailedException e) {
			Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
			m_TwoArguments[0] = flashCacheName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_GET_ANALYTICS_FLASH_CACHE"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(2,
					m_ErrorString, e);
			return;
		}
		
		// Return code value 1 is the only case that uses the data. Any other code logs a warning
		// and reports SE_ERROR_GET_ANALYTICS_FLASH_CACHE without an exception.
		if (result.getReturnCode().getValue() == 1) {
			analyticsData = result.getAnalyticsData();
			if (fileName != null) {
				
				// The file text comes from buildFlashCacheAnalyticsData, which follows the console
				// layout below with fewer blank lines.
				analyticsInfo = buildFlashCacheAnalyticsData(
						flashCacheInfo, analyticsData);
				
				try {
					// As with statistics, the target file is created or truncated, and an I/O
					// failure is reported only with the script line.
					FileWriter fstream = new FileWriter(fileName);
					fstream.write(analyticsInfo);
					fstream.close();
				} catch (IOException e) {
					Trace.getComponent(15).printStackTrace(Level.SEVERE, e);
					m_ErrorString = MessageFormat.format(Resource
							.getString("FILE_IO_ERROR"),
							new Integer(m_Parser.getLine()));
					m_ExecutorUtils.handleError(
							2,
							m_ErrorString, null);
					return;
				}	
			} else {
				
				// Both tables are built before any output, so an exception inside the table
				// builders leaves nothing printed.
				TextTablePrinter responseTimeTable = getAnalyticsResponseTimeTable(analyticsData);
				TextTablePrinter hitTable = getAnalyticsCacheHitTable(analyticsData);
				
				
				m_Out.println();
				m_Out.println(MessageFormat.format(Resource
							.getString("ANALYTICS_FLASH_CACHE_NAME"), flashCacheName));
				// Start and stop times arrive in seconds and are multiplied by MILLIS_PER_SECOND
				// before formatting.
				m_Out.println(MessageFormat.format(Resource
							.getString("ANALYTICS_START_TIME"), DateTimeUtils
							.getDateTimeString(analyticsData.getStartTime()* MILLIS_PER_SECOND)));		
				m_Out.println(MessageFormat.format(Resource
							.getString("ANALYTICS_STOP_TIME"), DateTimeUtils
							.getDateTimeString(analyticsData.getStopTime()* MILLIS_PER_SECOND)));
				// The duration is the difference of the raw stop and start values, passed without
				// the millisecond scaling. For example, start 100 and stop 3700 give 3600.
				m_Out.println(MessageFormat.format(Resource
							.getString("ANALYTICS_DURATION"), SamUtilities.timeDurationToString(analyticsData.getStopTime()- analyticsData.getStartTime())));

				m_Out.println();
				m_Out.println(Resource.getString("RESPONSE_TABLE_HEADER"));
				m_Out.println();
				m_Out.println(responseTimeTable.getColHeader());
				m_Out.println(responseTimeTable.getTableData());
				m_Out.println();
				// LEGEND_TEXT follows each of the two tables, so the legend appears twice in the
				// output.
				m_Out.println(Resource.getString("LEGEND_TEXT"));
				m_Out.println();
				
				m_Out.println();
				m_Out.println(Resource.getString("CACHE_HIT_TABLE_HEADER"));
				m_Out.println();
				m_Out.println(hitTable.getColHeader());
				m_Out.println(hitTable.getTableData());
				m_Out.println();
				m_Out.println(Resource.getString("LEGEND_TEXT"));
				m_Out.println();
			}
		} else {
			// This path has no exception to pass on, so handleError receives null as its cause.
			Trace.getComponent(15).println(Level.WARNING, 
					"Error occured while getting the SSD Cache analytics data.");
			m_TwoArguments[0] = flashCacheName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
				.getString("SE_ERROR_GET_ANALYTICS_FLASH_CACHE"),
				m_TwoArguments);
			m_ExecutorUtils.handleError(2,
				m_ErrorString, null);
		}
	}
	
	
	/**
	 * Method used to build Flash Cache statistics data using flash cache and the statistics data.
	 * 
	 * @param flashCache
	 *            the Flash Cache info.
	 * @param isControllerA 
	 *            token for showing controller A information.
	 * @param isControllerB 
	 *            token for showing controller B information.
	 * @param statisticsDataA
	 *            the statistics data for controller A.
	 * @param statisticsDataB
	 *            the statistics data for controller B.
	 * @param timeStamp
	 *            time when statistics data was collected.
	 * @return the statistics data.
	 */
	private String buildFlashCacheStatisticsFileData(FlashCacheInfo flashCache,
			boolean isControllerA, boolean isControllerB,
			FlashCacheStatistics statisticsDataA,
			FlashCacheStatistics statisticsDataB, String timeStamp) {
		
		StringBuilder statisticsText = new StringBuilder();
		// The file heading uses the cache's stored user label, whereas the console path prints the
		// name typed in the script.
		String flashCacheName = flashCache.getUserAssignedLabel();
		
		// Follows the console layout of showFlashCacheStatistics, joined with NEW_LINE, so the
		// file uses the platform line separator.
		statisticsText.append(NEW_LINE);
		statisticsText.append(MessageFormat.format(Resource
				.getString("ANALYTICS_FLASH_CACHE_NAME"), flashCacheName));
		statisticsText.append(NEW_LINE);
		statisticsText.append(MessageFormat.format(Resource
				.getString("STATISTICS_TIME_LABEL"), timeStamp));
		statisticsText.append(NEW_LINE);
	
		// The same flags as the console path decide which sections appear. With neither flag set,
		// the text holds only the name and time lines.
		if (isControllerA) {

			TextTablePrinter statisticsTableA = getFlashCacheStatisticsTable(statisticsDataA);
			Object controllerA = ControllerInfo
					.getControllerSlotName(1);
			statisticsText.append(NEW_LINE);
			statisticsText.append(MessageFormat.format(Resource
					.getString("CONTROLLER_STATISTICS"),
					controllerA));
			statisticsText.append(NEW_LINE);
			statisticsText.append(NEW_LINE);
			statisticsText.append(statisticsTableA.getColHeader());
			statisticsText.append(NEW_LINE);
			statisticsText.append(statisticsTableA.getTableData());
			statisticsText.append(NEW_LINE);
			statisticsText.append(NEW_LINE);
		}

		if (isControllerB) {

			TextTablePrinter statisticsTableB = getFlashCacheStatisticsTable(statisticsDataB);
			Object controllerB = ControllerInfo
					.getControllerSlotName(2);
			statisticsText.append(NEW_LINE);
			statisticsText.append(MessageFormat.format(Resource
					.getString("CONTROLLER_STATISTICS"),
					controllerB));
			statisticsText.append(NEW_LINE);
			statisticsText.append(NEW_LINE);
			statisticsText.append(statisticsTableB.getColHeader());
			statisticsText.append(NEW_LINE);
			statisticsText.append(statisticsTableB.getTableData());
			statisticsText.append(NEW_LINE);
			statisticsText.append(NEW_LINE);
		}

		// As on the console, the totals section is added only when both controllers were selected.
		if (isControllerA && isControllerB) {

			TextTablePrinter statisticsTableTotal = getTotalFlashCacheStatisticsTable(
					statisticsDataA, statisticsDataB);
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
	}

	/**
	 * Method for prepaing the Flash Cache statistics table using statistics data.
	 * 
	 * @param statisticsData
	 *            the statistics data for flash cache.
	 * 
	 * @return TextTablePrinter the statistics table data.
	 */
	private TextTablePrinter getFlashCacheStatisticsTable(
			FlashCacheStatistics statisticsData) {

		// Six columns: reads, writes, full cache hits, and three percentages. The single row is
		// filled below.
		TextTablePrinter table = new TextTablePrinter(new String[] {
				Resource.getString("READS"), Resource.getString("WRITES"),
				Resource.getString("CACHE_HITS"),
				Resource.getString("CACHE_HITS_PERCENT"),
				Resource.getString("CACHE_ALLOC_PERCENT"),
				Resource.getString("CACHE_UTIL_PERCENT") });
		// Exactly one row is added, so the table always has six cells.
		String[] rowData = new String[6];

		long totalReads = 0L;
		long totalWrites = 0L;
		long totalFullCacheHits = 0L;
		float totalCacheHitsPercentage = 0.0f;
		float totalCacheAllocationsPercentage = 0.0f;
		float totalCacheUtilizationsPercentage = 0.0f;

		// A null statistics object yields a row of zeros, 0 for the counts and 0.0 for the
		// percentages, instead of failing.
		if (statisticsData != null) {

			totalReads = statisticsData.getReads();
			totalWrites = statisticsData.getWrites();
			totalFullCacheHits = statisticsData.getFullCacheHits();
			// The percentages come from FlashCacheUtils and are printed in Float's default string
			// form, for example 12.5.
			totalCacheHitsPercentage = FlashCacheUtils
					.getCacheHitsPercentage(statisticsData);
			totalCacheAllocationsPercentage = FlashCacheUtils
					.getCacheAllocationsPercentage(statisticsData);
			totalCacheUtilizationsPercentage = FlashCacheUtils
					.getCacheUtilizationsPercentage(statisticsData);
		}

		rowData[0] = String.valueOf(totalReads);
		rowData[1] = String.valueOf(totalWrites);
		rowData[2] = String.valueOf(totalFullCacheHits);
		rowData[3] = String.valueOf(totalCacheHitsPercentage);
		rowData[4] = String.valueOf(totalCacheAllocationsPercentage);
		rowData[5] = String.valueOf(totalCacheUtilizationsPercentage);

		table.addRowData(rowData);

		return table;
	}

	/**
	 * Method for getting Flash Cache total statistics table.
	 * 
	 * @param statisticsDataA
	 *            the statistics data for controller A.
	 * @param statisticsDataB
	 *            the statistics data for controller B.
	 * 
	 * @return TextTablePrinter the Total statistics table.
	 */
	private TextTablePrinter getTotalFlashCacheStatisticsTable(
			FlashCacheStatistics statisticsDataA,
			FlashCacheStatistics statisticsDataB) {

		// Same six columns as the single-controller table, so the totals line up under the
		// per-controller tables.
		TextTablePrinter table = new TextTablePrinter(new String[] {
				Resource.getString("READS"), Resource.getString("WRITES"),
				Resource.getString("CACHE_HITS"),
				Resource.getString("CACHE_HITS_PERCENT"),
				Resource.getString("CACHE_ALLOC_PERCENT"),
				Resource.getString("CACHE_UTIL_PERCENT") });
		String[] rowData = new String[6];

		long totalReads = 0L;
		long totalWrites = 0L;
		long totalFullCacheHits = 0L;
		float totalCacheHitsPercentage = 0.0f;
		float totalCacheAllocationsPercentage = 0.0f;
		float totalCacheUtilizationsPercentage = 0.0f;

		if ((statisticsDataA != null) || (statisticsDataB != null)) {

			// The counts are summed per column; reads of 100 on A and 250 on B show as 350. The
			// percentages are not summed but computed by FlashCacheUtils from both objects.
			totalReads = statisticsDataA.getReads()
					+ statisticsDataB.getReads();
			totalWrites = statisticsDataA.getWrites()
					+ statisticsDataB.getWrites();
			totalFullCacheHits = statisticsDataA.getFullCacheHits()
					+ statisticsDataB.getFullCacheHits();
			totalCacheHitsPercentage = FlashCacheUtils.getCacheHitPercentTotal(
					statisticsDataA, statisticsDataB);
			totalCacheAllocationsPercentage = FlashCacheUtils
					.getCacheAllocsPercentTotal(statisticsDataA,
							statisticsDataB);
			totalCacheUtilizationsPercentage = FlashCacheUtils
					.getCacheUtilPercentTotal(statisticsDataA, statisticsDataB);
		}

		rowData[0] = String.valueOf(totalReads);
		rowData[1] = String.valueOf(totalWrites);
		rowData[2] = String.valueOf(totalFullCacheHits);
		rowData[3] = String.valueOf(totalCacheHitsPercentage);
		rowData[4] = String.valueOf(totalCacheAllocationsPercentage);
		rowData[5] = String.valueOf(totalCacheUtilizationsPercentage);

		table.addRowData(rowData);

		return table;
	}

	/**
	 * Method for building the Flash Cache analytics data.
	 * 
	 * @param frc
	 *            the Flash Cache info.
	 * @param analyticsData
	 *            the analytics data for the Flash Cache.
	 * @return the analytics data.
	 */
	private String buildFlashCacheAnalyticsData(FlashCacheInfo frc,
			FlashCacheAnalyticsData analyticsData) {

		StringBuilder analyticsText = new StringBuilder();
		// The tables are built with the same helpers the console path uses, so file and console
		// rows match.
		TextTablePrinter responseTimeTable = getAnalyticsResponseTimeTable(analyticsData);
		TextTablePrinter cacheHitTable = getAnalyticsCacheHitTable(analyticsData);

		analyticsText.append(MessageFormat.format(Resource
				.getString("ANALYTICS_FLASH_CACHE_NAME"), frc.getUserAssignedLabel()));		
		analyticsText.append(NEW_LINE);
		analyticsText.append(MessageFormat.format(Resource
				.getString("ANALYTICS_START_TIME"), DateTimeUtils
				.getDateTimeString(analyticsData.getStartTime()* MILLIS_PER_SECOND)));
		analyticsText.append(NEW_LINE);
		analyticsText.append(MessageFormat.format(Resource
				.getString("ANALYTICS_STOP_TIME"), DateTimeUtils
				.getDateTimeString(analyticsData.getStopTime()* MILLIS_PER_SECOND)));
		analyticsText.append(NEW_LINE);
		// The duration uses the unscaled difference of stop and start, as on the console.
		analyticsText.append(MessageFormat.format(Resource
				.getString("ANALYTICS_DURATION"), SamUtilities
				.timeDurationToString(analyticsData.getStopTime()
						- analyticsData.getStartTime())));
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
	}

	/**
	 * Method for getting the Flash Cache analytics "Response Time" table.
	 * 
	 * @param analyticsData
	 *            the Analytics data for Flash Cache.
	 * @return TextTablePrinter the Response time table.
	 */
	private TextTablePrinter getAnalyticsResponseTimeTable(
			FlashCacheAnalyticsData analyticsData) {

		// Eight columns: size, overall response time, then a time and an IO percentage each for
		// SSD reads, HDD reads and HDD writes. IO_PERCENTAGE is the header of all three percentage
		// columns.
		TextTablePrinter table = new TextTablePrinter(new String[] {
				Resource.getString("CACHE_SIZE"),
				Resource.getString("OVERALL_RESPONSE_TIME"),
				Resource.getString("SSD_READ_RESPONSE_TIME"),
				Resource.getString("IO_PERCENTAGE"),
				Resource.getString("HDD_READ_RESPONSE_TIME"),
				Resource.getString("IO_PERCENTAGE"),
				Resource.getString("HDD_WRITE_RESPONSE_TIME"),
				Resource.getString("IO_PERCENTAGE") });

		String[] rowData = new String[8];
		int realSize = 0;
		String showSize = "";

		// The per-size lists come from FlashCachePerformanceModelingJFrame and are indexed by
		// position in cacheSizeList, so each list must hold at least cacheSizeList.length entries.
		Integer[] cacheSizeList = FlashCachePerformanceModelingJFrame
				.getCacheSizeList(analyticsData, m_Facade);

		Long[] responseTimeList = FlashCachePerformanceModelingJFrame
				.getResponseTimeList(analyticsData);

		ArrayList<Long> ssdReadResponseTimeList = FlashCachePerformanceModelingJFrame
				.getSSDResponsetimeList(analyticsData);

		ArrayList<Long> hddResponseTimeList = FlashCachePerformanceModelingJFrame
				.getHDDResponsetimeList(analyticsData);

		ArrayList<Long> hddWriteResponseTimeList = FlashCachePerformanceModelingJFrame
				.getHDDWriteResponseTimeList(analyticsData);

		ArrayList<Float> ssdHitPercentList = FlashCachePerformanceModelingJFrame
				.getSSDReadPercentList(analyticsData);

		ArrayList<Float> hddReadPercentList = FlashCachePerformanceModelingJFrame
				.getHDDReadPercentList(analyticsData);

		ArrayList<Float> hddWritePercentList = FlashCachePerformanceModelingJFrame
				.getWritePercentList(analyticsData);

		// On non-simplex arrays the real cache size is doubled before it is compared with entries
		// of cacheSizeList; for example, a reported 400 becomes 800.
		if (m_Facade.isSimplexConfiguration()) {
			realSize = analyticsData.getRealCacheAnalytics().getCacheSize();
		} else {
			realSize = 2 * analyticsData.getRealCacheAnalytics().getCacheSize();
		}

		// One row is added per entry in cacheSizeList, in list order. An empty list gives a table
		// with headers only.
		for (int index = 0; index < cacheSizeList.length; index++) {

			// A row gets SIZE_FORMAT_CURRENT only when its size equals the real size and its index
			// is the current capacity index. A matching size at any other index gets the plain
			// format.
			if ((cacheSizeList[index] == realSize)
					&& (index == FlashCachePerformanceModelingJFrame
							.getCurrentCapacityIndex())) {
				showSize = MessageFormat.format(Resource
						.getString("SIZE_FORMAT_CURRENT"), Integer
						.toString(cacheSizeList[index]));
			} else {
				showSize = MessageFormat.format(Resource
						.getString("SIZE_FORMAT"), Integer
						.toString(cacheSizeList[index]));
			}
			// rowData is a single array that is refilled for each size and handed to addRowData on
			// each pass.
			rowData[0] = showSize;
			rowData[1] = MessageFormat.format(Resource
					.getString("TIME_FORMAT"), String
					.valueOf(responseTimeList[index]));
			rowData[2] = MessageFormat.format(Resource.getString("TIME_FORMAT"),
					String.valueOf(ssdReadResponseTimeList.get(index)),
					String.valueOf(ssdHitPercentList.get(index)));
			rowData[3] = MessageFormat.format(Resource
					.getString("PERCENTAGE_FORMAT"), String
					.valueOf(ssdHitPercentList.get(index)));
			rowData[4] = MessageFormat.format(Resource
					.getString("TIME_FORMAT"), String
					.valueOf(hddResponseTimeList.get(index)));
			rowData[5] = MessageFormat.format(Resource
					.getString("PERCENTAGE_FORMAT"), String
					.valueOf(hddReadPercentList.get(index)));
			rowData[6] = MessageFormat.format(Resource
					.getString("TIME_FORMAT"), String
					.valueOf(hddWriteResponseTimeList.get(index)));
			rowData[7] = MessageFormat.format(Resource
					.getString("PERCENTAGE_FORMAT"), String
					.valueOf(hddWritePercentList.get(index)));

			table.addRowData(rowData);
		}

		return table;
	}

	/**
	 * Method used for prepaing the Flash Cache analytics "Cache Hit" table.
	 * 
	 * @param analyticsData
	 *            the Analytics data for Flash Cache.
	 * @return TextTablePrinter the Cache Hit table.
	 */
	private TextTablePrinter getAnalyticsCacheHitTable(
			FlashCacheAnalyticsData analyticsData) {

		int realSize = 0;
		String showSize = "";
		// Two columns: the cache size and its hit percentage.
		TextTablePrinter table = new TextTablePrinter(new String[] {
				Resource.getString("CACHE_SIZE"),
				Resource.getString("CACHE_HIT_PERCENTAGE") });
		String[] rowData = new String[2];

		Integer[] cacheSizeList = FlashCachePerformanceModelingJFrame
				.getCacheSizeList(analyticsData, m_Facade);

		// Hit percentages are Integers and are formatted without decimals, unlike the float values
		// in the response-time table.
		Integer[] hitPercentageList = FlashCachePerformanceModelingJFrame
				.getCacheHitPercentageList(analyticsData);
		// The same simplex or doubled real-size rule as in the response-time table decides which
		// row is marked current.
		if (m_Facade.isSimplexConfiguration()) {
			realSize = analyticsData.getRealCacheAnalytics().getCacheSize();
		} else {
			realSize = 2 * analyticsData.getRealCacheAnalytics().getCacheSize();
		}

		for (int index = 0; index < cacheSizeList.length; index++) {

			// The current-row test matches getAnalyticsResponseTimeTable, so both tables mark the
			// same size.
			if ((cacheSizeList[index] == realSize)
					&& (index == FlashCachePerformanceModelingJFrame
							.getCurrentCapacityIndex())) {
				showSize = MessageFormat.format(Resource
						.getString("SIZE_FORMAT_CURRENT"), Integer
						.toString(cacheSizeList[index]));
			} else {
				showSize = MessageFormat.format(Resource
						.getString("SIZE_FORMAT"), Integer
						.toString(cacheSizeList[index]));
			}

			rowData[0] = showSize;
			// Each percentage is turned into text with Integer.toString before formatting, so
			// MessageFormat does no number grouping of its own.
			rowData[1] = MessageFormat.format(Resource
					.getString("PERCENTAGE_FORMAT"), Integer
					.toString(hitPercentageList[index]));
			table.addRowData(rowData);
		}

		return table;
	}
	
	/**
	 * Method for enabling or disabling the Flash Cache on the volume using volume name.
	 * 
	 * @param name
	 *            the name of the volume on which Flash Cache is to be enabled or disabled.
	 * @param frcName
	 *            the Flash Cache name.
	 * @param isEnabled
	 *            true to enable Flash Cache on the volume, false to disable it.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void enableFlashCache(String name, String frcName, boolean isEnabled)
			throws ScriptException {

		VolumeInfo volumeInfo = null;
		FlashCacheInfo flashCacheInfo = null;

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Any exception from the volume lookup is logged and swallowed. A missing volume is
		// reported only after the flash cache has been resolved, so an unknown cache name is
		// reported first.
		try {
			volumeInfo = m_ExecutorUtils.getVolumeInfo(name);
		} catch (Exception e) {
			Trace.getComponent(15).println(Level.SEVERE,
					"No volume found by this name.");
		}

		if (frcName != null) {
			flashCacheInfo = getFlashCacheInfo(frcName);
			if (flashCacheInfo == null) {
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_INVALID_FLASH_CACHE"),
						frcName, m_Parser.getLine());
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
		} else {
			// Without a cache name, the first flash cache in the array info is used. If none
			// exists, the command stops with SE_ERROR_NO_FRC_EXISTS.
			if (m_Facade.getStorageArrayInfo().getFlashCacheInfo().length > 0) {
				flashCacheInfo = m_Facade.getStorageArrayInfo()
						.getFlashCacheInfo()[0];
			}
			if (flashCacheInfo == null) {
				m_ErrorString = Resource
						.getString("SE_ERROR_NO_FRC_EXISTS");
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
		}

		// The volume error joins the set-volume message with the invalid-name probable cause,
		// using the name as typed.
		if (volumeInfo == null) {
			m_TwoArguments[0] = name;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_NO_VOLUME_INFO_SET_VOL"), m_TwoArguments)
					+ Resource
							.getString("SE_PROB_CAUSE_INVALID_VOL_NAME");

			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return;
		}

		if (isEnabled) {
			// Enabling a volume that already has flash caching is reported as error type 4; it
			// does not pass silently.
			if (volumeInfo != null && volumeInfo.isFlashCacheEnabled()) {
				
				m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
				m_ErrorString = MessageFormat
						.format(Resource
								.getString("SE_ALREADY_FRC_ENABLED_VOLUME"),
								m_TwoArguments);
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}

			try {
				// The volume is attached to the cache that was resolved above, either the named
				// one or the first in the array.
				m_Facade.enableFlashCacheOnVolume(volumeInfo, flashCacheInfo);
			} catch (ManagementOperationFailedException e) {
				m_TwoArguments[0] = name;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_SET_VOLUME_FRC_ENABLE"),
						m_TwoArguments);
				m_ExecutorUtils.handleError(
						2, m_ErrorString, e);
			}
		} else {
			// Disabling a volume that does not have flash caching is likewise reported as type 4.
			if (volumeInfo != null && !volumeInfo.isFlashCacheEnabled()) {
				m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ALREADY_FRC_DISABLED_VOLUME"),
						m_TwoArguments);
				m_ExecutorUtils.handleError(
						4, m_ErrorString,
						null);
				return;
			}
			try {
				// Disabling needs only the volume. A cache is still required above, even though it
				// is not passed here.
				m_Facade.disableFlashCacheOnVolume(volumeInfo);
			} catch (ManagementOperationFailedException ode) {
				m_TwoArguments[0] = volumeInfo.getUserAssignedLabel();
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource
						.getString("SE_ERROR_SET_VOLUME_FRC_DISABLE"),
						m_TwoArguments);
				m_ExecutorUtils.handleError(
						2, m_ErrorString, ode);
			}
		}
	}

	/**
	 * Method used for starting the Flash Cache analytics.
	 * 
	 * @param flashCacheName
	 *            the Flash Cache name.
	 * 
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	void startFlashCacheAnalytics(String flashCacheName) throws ScriptException {

		FlashCacheInfo frcInfo = null;
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		frcInfo = getFlashCacheInfo(flashCacheName);
		// An unknown name stops the command before any facade call, with both the lookup's message
		// and this one reported.
		if (frcInfo == null) {
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_INVALID_FLASH_CACHE"),
					flashCacheName, m_Parser.getLine());
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return;
		}

		try {
			// The facade is refreshed right after starting, so its stored state includes the new
			// analytics status for later commands.
			m_Facade.startFlashCacheAnalytics(frcInfo);
			m_Facade.refresh();

		} catch (ManagementOperationFailedException e) {
			m_TwoArguments[0] = flashCacheName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_ERROR_ANALYTICS_FLASH_CACHE"),
					m_TwoArguments);

			m_ExecutorUtils.handleError(2,
					m_ErrorString, e);
			return;
		}
	}
	
	/**
	 * Method for getting the Flash Cache using the Flash Cache name.
	 * 
	 * @param frcName
	 *            the Name of the Flash Cache.
	 * @return FlashCacheInfo the Flash Cache information.
	 * @throws ScriptException
	 *             An exception related to parsing the script.
	 */
	private FlashCacheInfo getFlashCacheInfo(String frcName) throws ScriptException {

		FlashCacheInfo flashCacheInfo = null;
		// The lookup by name is delegated to ExecutorUtils.getFlashCache and uses whatever state
		// the caller's refresh loaded.
		flashCacheInfo = m_ExecutorUtils.getFlashCache(frcName);
		if (flashCacheInfo == null) {
			// On a miss, this reports its own error with type 4: SE_INVALID_FLASH_CACHE with the
			// name and line, plus the invalid-name probable cause. It then returns null, and each
			// caller checks for null and stops.
			m_ErrorString = MessageFormat.format(Resource
					.getString("SE_INVALID_FLASH_CACHE"),
					frcName, m_Parser.getLine())
					+ Resource.getString("SE_PROB_CAUSE_INVALID_FRC");
			m_ExecutorUtils.handleError(4,
					m_ErrorString, null);
			return null;
		}
		return flashCacheInfo;
	}
}
