/*
 * Runs the remote volume mirroring commands of a parsed script against one storage array through
 * StorageArrayFacade, with ExecutorUtils doing volume lookups, candidate building and error
 * reporting. Each command method reads its parser attributes, resolves local volumes or mirrors by
 * name, calls the facade and, on failure, formats a localized message with the parser's current
 * line and passes it to ExecutorUtils.handleError. Mirror lookups go through one helper that
 * refreshes the facade first, so array state is read again for each name. Text output goes to a
 * PrintWriter that setWriter can swap, and message arguments share three scratch arrays that each
 * use refills before formatting.
 */
package zaltevo.v0912api01.sam.scriptengine;

import zaltevo.services.sa.AddressService;
import zaltevo.services.sa.ServiceBroker;
import zaltevo.services.sa.ServiceBrokerV3;
import zaltevo.services.sa.ServiceException;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.DataRetentionFeature;
import zaltevo.v0912api01.sam.jal.DriveInfo;
import zaltevo.v0912api01.sam.jal.JALUtil;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;
import zaltevo.v0912api01.sam.jal.VolumeCandidateInfo;
import zaltevo.v0912api01.sam.jal.VolumeGroupInfo;
import zaltevo.v0912api01.sam.jal.VolumeInfo;
import zaltevo.v0912api01.sam.jal.VolumeInterface;
import zaltevo.v0912api01.symbol.MirrorProxyRef;
import zaltevo.v0912api01.symbol.MirrorProxyStatus;
import zaltevo.v0912api01.symbol.MirrorVolumeCandidate;
import zaltevo.v0912api01.symbol.PhysicalDriveType;
import zaltevo.v0912api01.symbol.RAIDLevel;
import zaltevo.v0912api01.symbol.RemoteCommunicationCheckSampleList;
import zaltevo.v0912api01.symbol.UnicodeTranslator;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/*
 *-------------------------------------------------------------------------------------------
 * Remote Volume Mirroring Executor (RVMExecutor):
 * Encapsulation of the methods required to execute script tree items.<br>
 *
 */

public class RVMExecutor
{
	/**
	 * Set from the facade in the constructor; m_SArrayInfo is replaced again by every mirror
	 * lookup after the facade refresh.
	 */
	StorageArrayFacade				m_Facade					= null;
	StorageArrayInfo				m_SArrayInfo				= null;
	/**
	 * Cast to ServiceBrokerV3 for remote-array coupler lookups; validateServiceBroker checks it
	 * only for null.
	 */
	ServiceBroker					m_ServiceBroker				= null;

	private ExecutorUtils			m_ExecutorUtils				= null;
	private String					m_ErrorString				= null;
	private ScriptParser			m_Parser					= null;
	/**
	 * Reusable MessageFormat argument arrays of sizes one, two and three; each use in this class
	 * fills every slot it needs just before formatting.
	 */
	private Object					m_OneArgument[]				= new Object[1];
	private Object					m_TwoArguments[]			= new Object[2];
	private Object					m_ThreeArguments[]			= new Object[3];

	/**
	 * Fallback metadata volume capacity that getRequiredMetaDataCapacity returns when the facade
	 * cannot report the needed size.
	 */
	private static final long		METADATA_DEFAULT_CAPACITY	= 0x800000L;
	private static final int		SECOND_PER_MINUTE			= 60;

	/**
	 * Milliseconds per second = 10^3.
	 */

	private static final int		MILLISECOND_PER_SECOND		= 1000;

	/**
	 * Sample count that performPingTest passes to the facade's mirror communication test.
	 */
	public static final int			DEFAULT_PING_COUNT			= 10;

	private PrintWriter				m_Out						= null;

	/**
	 * Wraps the writer in an auto-flushing PrintWriter, so each println reaches the writer at
	 * once. Array info and the service broker are read from the facade here, so the facade must
	 * already be usable.
	 */
	RVMExecutor(StorageArrayFacade m_Facade, ScriptParser m_Parser, Writer m_Writer, ExecutorUtils m_ExecutorUtils)
	{
		this.m_Facade = m_Facade;
		this.m_Out = new PrintWriter(m_Writer, true);
		this.m_Parser = m_Parser;
		this.m_ExecutorUtils = m_ExecutorUtils;

		m_SArrayInfo = this.m_Facade.getStorageArrayInfo();
		m_ServiceBroker = this.m_Facade.getServiceBroker();
	}

	/**
	 * Replaces the output target for later show and ping commands; lines already printed stay on
	 * the old writer.
	 */
	void setWriter(Writer m_Writer)
	{
		this.m_Out = null;
		this.m_Out = new PrintWriter(m_Writer, true);
	}

	/**
	 * Establishes one mirror pair. It parses the attributes, resolves the local volume, gets a
	 * coupler for the remote array, asks the facade for remote candidates for that volume, picks
	 * the one whose label equals remoteVolumeName and calls establishMirror. Each failure is
	 * reported through handleError and returns before anything is created.
	 */
	void createRemoteMirror(String localVolumeName, String remoteVolumeName, Vector attributes) throws ScriptException
	{
		/*
		 * Enumerate the attributes vector to extract remote array id and parameters
		 */

		StringAttributeValuePair nameAttr = null;
		StringAttributeValuePair wwnAttr = null;
		String remoteArrayName = null;
		String remoteArrayWwn = null;
		String label = null;
		byte[] staticWwnAttr = null;
		byte[] remoteVolumeWWN = null;
		VolumeInfo volume = null;
		boolean checkForName = false;
		MirrorVolumeCandidate[] candidates = null;
		boolean found = false;
		Attribute attribute = null;
		DeviceCoupler coupler = null;
		AddressService addressService = null;
		// Defaults that apply when attributes are absent: sync priority 2, default write
		// consistency on, auto resync off. The initial writeMode of 1 is overwritten below in
		// every path that reaches it.
		int writeMode = 1;
		int syncPriority = 2;
		boolean allowAutoResync = false;
		boolean allowWriteConsistency = false;
		boolean defaultWriteConsistency = true;

		Trace
				.println(
						15,
						"Create remote mirror command called");

		// Refreshing before the lookups makes the local volume list reflect the array's current
		// state.
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		if (!validateServiceBroker()) {
			return;
		}

		// Any attribute type outside the listed cases stops the command before any volume or
		// remote lookup is made.
		Enumeration e = attributes.elements();
		while (e.hasMoreElements()) {
			attribute = (Attribute) e.nextElement();

			switch (attribute.getAttributeType()) {
			case 84: // sync priority
				syncPriority = ((IntegerAttributeValuePair) attribute).getValue();
				break;
			case 86: // default write consistency
				defaultWriteConsistency = ((BooleanAttributeValuePair) attribute).getValue();
				break;
			case 85: // write consistency
				allowWriteConsistency = ((BooleanAttributeValuePair) attribute).getValue();
				break;
			case 100: // auto resync
				allowAutoResync = ((BooleanAttributeValuePair) attribute).getValue();
				break;
			// A name attribute switches the remote lookup to name. Otherwise the WWN value is
			// used, and it stays null if no WWN attribute was given either.
			case 82: // remote array name
				checkForName = true;
				nameAttr = (StringAttributeValuePair) attribute;
				remoteArrayName = nameAttr.getValue();
				break;
			case 83: // remote array WWN
				wwnAttr = (StringAttributeValuePair) attribute;
				remoteArrayWwn = wwnAttr.getValue();
				break;
			case 87: // user label
				StringAttributeValuePair labelAttr = (StringAttributeValuePair) attribute;
				label = labelAttr.getValue();
				break;
			default:
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_CREATE_RVM"), m_OneArgument);
				m_ExecutorUtils.
						handleError(
								4,
								m_ErrorString,
								null);
				return;
			}
		}

		// An exception from the lookup is reported with the duplicate-local-volume message, while
		// a null result gets the not-found message below.
		try {
			volume = m_ExecutorUtils.getVolumeInfo(localVolumeName);
		} catch (Exception ex) {
			m_TwoArguments[0] = localVolumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}
		if (volume == null) {
			m_TwoArguments[0] = localVolumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							6,
							m_ErrorString,
							null);
			return;
		}

		/*
		 * Validate parameters; obtain remote volume candidate list, and perform
		 * operation
		 */

		try {
			// Coupler lookup failures are reported with the service exception's message as the
			// second argument.
			if (checkForName) {
				coupler = ((ServiceBrokerV3) this.m_ServiceBroker).getDeviceCouplerForArrayName(remoteArrayName);
			} else {
				coupler = ((ServiceBrokerV3) this.m_ServiceBroker).getDeviceCouplerForArrayWwn(remoteArrayWwn);
			}
		} catch (ServiceException secouplerException) {
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = secouplerException.getMessage();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}

		// The remote device's address service supplies the array node WWN that the facade needs to
		// list mirror candidates.
		addressService = (AddressService) this.m_ServiceBroker.getServiceForDevice("AddressService", coupler);
		if (addressService == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}

		staticWwnAttr = addressService.getArrayNodeWWN();

		try {
			candidates = m_Facade.getVolumeListForMirroring(staticWwnAttr, volume);
		} catch (ManagementOperationFailedException mforsException) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							mforsException);
			return;
		}

		// Candidate labels are decoded with UnicodeTranslator and compared case-sensitively. The
		// first match supplies the remote volume WWN, and an empty candidate array leads straight
		// to the not-found error.
		for (int i = 0; i < candidates.length; i++) {
			if (UnicodeTranslator.
					getString(
							candidates[i].getRemoteVolLabel().getValue()).
					equals(remoteVolumeName)) {
				found = true;
				remoteVolumeWWN = candidates[i].getRemoteVolWWN();
				break;
			}
		}
		if (!found) {
			m_TwoArguments[0] = remoteVolumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_MIRROR_CANDIDATE"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}

		// An absent label is passed to the facade as an empty string, not null.
		if (label == null) {
			label = "";
		}

		// Write modes: 0 = default, 1 = no write consistency, 2 = write consistency
		if (defaultWriteConsistency) {
			writeMode = 0;
		} else {
			if (allowWriteConsistency) {
				writeMode = 2;
			} else {
				writeMode = 1;
			}
		}

		// With the data retention feature enabled, mode 1 is refused before establishMirror is
		// called.
		if (DataRetentionFeature.isEnabled() &&
				writeMode == 1) {
			m_ExecutorUtils.
					handleError(
							4,
							Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"),
							null);
			return;
		}

		try {
			m_Facade.establishMirror(
					volume,
					coupler,
					remoteVolumeWWN,
					syncPriority,
					writeMode,
					allowAutoResync,
					label);
		} catch (ManagementOperationFailedException ex) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ESTABLISH_MIRROR"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							ex);
			return;
		}
	}

	/**
	 * Builds a metadata-volume candidate from the named drives, at the given RAID level and with
	 * the capacity the facade asks for, then activates mirroring with it. Failures while building
	 * the candidate go through handleScriptException.
	 */
	void activateRVMBySelectDrives(int raidLevel, Vector driveList, boolean spinUpFlag, boolean reserveSpare)
			throws ScriptException
	{
		RAIDLevel myRAIDLevel = null;
		DriveInfo[] driveInfoArray = null;
		boolean[] create;
		VolumeCandidateInfo createCandidate = null;

		myRAIDLevel = new RAIDLevel(raidLevel);

		Trace
				.println(
						15,
						"Activate remote mirror by select drives command called");

		try {
			// A one-element flag array, with its only entry set to true, is passed to
			// createDriveInfoArray.
			create = new boolean[1];
			create[0] = true;
			driveInfoArray = m_ExecutorUtils.createDriveInfoArray(m_ExecutorUtils.getDriveInfoList(driveList), create);
			long capacity = getRequiredMetaDataCapacity();
			createCandidate = m_ExecutorUtils.createVolCandidateFromDriveList(
					driveInfoArray,
					myRAIDLevel,
					capacity,
					reserveSpare);

		} catch (ScriptException e) {
			handleScriptException(e);
			return;
		}

		performRVMActivation(createCandidate, spinUpFlag);
	}

	/**
	 * Works like the drive-list variant, but ExecutorUtils chooses driveCount drives of the given
	 * physical drive type.
	 */
	void activateRVMByDriveCount(
			int raidLevel,
			int driveCount,
			boolean spinUpFlag,
			int driveType,
			boolean reserveSpare)
			throws ScriptException
	{
		RAIDLevel myRAIDLevel = null;
		VolumeCandidateInfo createCandidate = null;

		myRAIDLevel = new RAIDLevel(raidLevel);

		Trace
				.println(
						15,
						"Activate remote mirror by drive count command called");
		try {
			long capacity = getRequiredMetaDataCapacity();
			createCandidate = m_ExecutorUtils.createVolCandidateFromDriveCount(
					myRAIDLevel,
					driveCount,
					capacity,
					reserveSpare,
					new PhysicalDriveType(driveType));
		} catch (ScriptException e) {
			handleScriptException(e);
			return;
		}
		performRVMActivation(createCandidate, spinUpFlag);
	}

	/**
	 * Places the metadata volume in an existing volume group, on the free extent at
	 * tempFreeExtentRefIndex, using the group's own RAID level.
	 */
	void activateRVMBySelectVolumeGroup(int groupNumber, int tempFreeExtentRefIndex, boolean spinUpFlag)
			throws ScriptException
	{
		int freeExtentRefIndex = 0;
		VolumeGroupInfo group = null;
		VolumeCandidateInfo candidate = null;
		RAIDLevel raid = null;

		Trace
				.println(
						15,
						"Activate remote mirror by select volume group command called");

		group = m_ExecutorUtils.getVolumeGroup(groupNumber);
		freeExtentRefIndex = tempFreeExtentRefIndex;
		// A missing group is reported before any capacity query is made.
		if (group == null) {
			m_TwoArguments[0] = new Integer(groupNumber);
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_VOLUME_GROUP"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							6,
							m_ErrorString,
							null);
			return;
		}

		raid = group.getRaidLevel();

		try {
			long capacity = getRequiredMetaDataCapacity();
			candidate = m_ExecutorUtils.createVolCandidateFromGroup(
					group,
					freeExtentRefIndex,
					raid,
					capacity);
		} catch (ScriptException e) {
			handleScriptException(e);
			return;
		}

		performRVMActivation(candidate, spinUpFlag);
	}

	/**
	 * Turns mirroring off for the array; a facade failure is reported with the parser line.
	 */
	void deactivateRVM() throws ScriptException
	{
		Trace
				.println(
						15,
						"Deactivate remote mirror command called");
		try {
			m_Facade.deactivateMirroring();
		} catch (ManagementOperationFailedException mfdeException) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DEACTIVATING_RVM"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							mfdeException);
			return;
		}
	}

	/**
	 * Deletes each named mirror in turn. Names that are not found were already reported by the
	 * lookup and are skipped, and a failed delete is reported without stopping the remaining
	 * names.
	 */
	void removeRemoteMirror(Vector attributes) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror = null;
		String dOLMirror = null;
		Trace
				.println(
						15,
						"Remove remote mirror command called");
		for (int i = 0; i < attributes.size(); i++) {
			dOLMirror = (String) attributes.elementAt(i);
			mirror = getMirrorProxyVolumeInfo(dOLMirror);
			if (mirror == null) {
				continue;
			}

			try {
				m_Facade.deleteMirror(mirror);
			} catch (ManagementOperationFailedException ex) {
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = dOLMirror;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								ex);
			}
		}
	}

	/*
	 * Only the options given in the attributes are changed; each has a flag
	 * telling whether it was set. Change role - whether to perform a role
	 * reversal. Force role change - whether to force a role change. Sync
	 * priority - whether to adjust synchronization priority. Write mode -
	 * whether to adjust the write mode. Auto resync - whether to adjust auto
	 * resync settings.
	 */

	void setRemoteMirror(Vector mirrorNames, Vector attributes) throws ScriptException
	{
		// Each option has a flag that records whether it appeared. Only flagged options are
		// applied to each mirror, in the order role, sync priority, write mode, auto resync.
		Attribute attribute = null;
		boolean syncPriorityFlag = false;
		boolean writeModeFlag = false, writeModeDefaultFlag = false;
		boolean autoResyncFlag = false;
		boolean forceRoleChange = false;
		int syncPriorityValue = 2;
		boolean writeModeValue = false;
		boolean writeModeDefaultValue = true;
		boolean autoResyncValue = false;
		boolean roleChangeFlag = false;
		// A role string that matches neither the primary nor the secondary resource text leaves
		// roleValue at 2, and that value is still passed to roleChangeMirror.
		int roleValue = 2;

		Trace
				.println(
						15,
						"Set remote mirror command called");

		Enumeration e = attributes.elements();
		while (e.hasMoreElements()) {
			attribute = (Attribute) e.nextElement();
			switch (attribute.getAttributeType()) {

			case 84: // sync priority
				syncPriorityFlag = true;
				syncPriorityValue = ((IntegerAttributeValuePair) attribute).getValue();
				break;

			case 85: // write consistency
				writeModeFlag = true;
				writeModeValue = ((BooleanAttributeValuePair) attribute).getValue();
				break;

			case 86: // default write consistency
				writeModeDefaultFlag = true;
				writeModeDefaultValue = ((BooleanAttributeValuePair) attribute).getValue();
				break;

			case 100: // auto resync
				autoResyncFlag = true;
				autoResyncValue = ((BooleanAttributeValuePair) attribute).getValue();
				break;

			// Force role change has no flag of its own and takes effect only when a role attribute
			// is also present.
			case 55: // force role change
				forceRoleChange = ((BooleanAttributeValuePair) attribute).getValue();
				break;

			case 54: // role
				roleChangeFlag = true;
				String roleStr = ((StringAttributeValuePair) attribute).getValue();
				if (roleStr.equalsIgnoreCase(Resource.getString("SE_MIRROR_PRIMARY"))) {
					roleValue = 0;
				} else if (roleStr.equalsIgnoreCase(Resource.getString("SE_MIRROR_SECONDARY"))) {
					roleValue = 1;
				}

				break;

			// An unrecognized attribute aborts the whole command before any mirror is touched.
			default:
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PARAMETER_SET_RVM"), m_OneArgument);
				m_ExecutorUtils.
						handleError(
								4,
								m_ErrorString,
								null);
				return;

			}
		}

		// A mirror that is not found is skipped at the first flagged section, after the lookup has
		// reported it. When no option is flagged, the lookup still runs and still reports unknown
		// names.
		for (int i = 0; i < mirrorNames.size(); i++) {
			MirrorProxyVolumeInfo mirror = null;
			String mirrorName = (String) mirrorNames.elementAt(i);
			mirror = getMirrorProxyVolumeInfo(mirrorName);
			/*
			 * If role change requested, perform the change
			 */
			if (roleChangeFlag) {
				if (mirror == null) {
					continue;
				}

				try {
					m_Facade.roleChangeMirror(mirror, roleValue, forceRoleChange);
				} catch (ManagementOperationFailedException mrefsException) {
					// A role change failure with JAL return code 166 is dropped without a message;
					// any other code is reported, and processing continues with the next option.
					if (mrefsException.getJALReturnCode().getValue() != 166) {
						m_TwoArguments[0] = mirrorName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_CHANGE_ROLE"), m_TwoArguments);
						m_ExecutorUtils.
								handleError(
										2,
										m_ErrorString,
										mrefsException);
					}
				}

			}
			/*
			 * If synchronization priority changed, change mirror configuration
			 */
			if (syncPriorityFlag) {
				if (mirror == null) {
					continue;
				}

				try {
					m_Facade.setMirrorSyncPriority(mirror, syncPriorityValue);
				} catch (ManagementOperationFailedException mspException) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = mirrorName;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_PRIORITY"), m_TwoArguments);
					m_ExecutorUtils.
							handleError(
									2,
									m_ErrorString,
									mspException);
				}
			}
			/*
			 * If write mode changed, change mirror configuration
			 */
			if (writeModeFlag || writeModeDefaultFlag) {
				if (mirror == null) {
					continue;
				}

				// A write-mode setting missing from the script is taken from the mirror's current
				// mode, so only the given one changes. Example: with only write consistency true,
				// a mirror in mode 0 gets default true and stays at 0, while a mirror in mode 1
				// gets default false and moves to 2.
				if (!writeModeDefaultFlag) {
					writeModeDefaultValue = (mirror.getLocalWriteMode().getValue() ==
					0) ? true
							: false;
				}
				if (!writeModeFlag) {
					writeModeValue = (mirror.getLocalWriteMode().getValue() == 2) ? true
							: false;
				}

				// The precedence matches createRemoteMirror: default consistency gives 0,
				// otherwise consistency gives 2, otherwise 1.
				int writeModeSetting = 1;
				if (writeModeDefaultValue) {
					writeModeSetting = 0;
				} else if (writeModeValue) {
					writeModeSetting = 2;
				}

				// Refusing mode 1 under data retention uses continue, which also skips the auto
				// resync change for this mirror because that section comes later.
				if (DataRetentionFeature.isEnabled() &&
						writeModeSetting == 1) {
					m_ExecutorUtils.
							handleError(
									4,
									Resource.getString("SE_DR_ERROR_WRITE_CONSISTENT_ONLY"),
									null);
					continue;
				}

				try {
					m_Facade.setMirrorWriteMode(mirror, writeModeSetting);
				} catch (ManagementOperationFailedException ex) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = mirrorName;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_WRITE_MODE"), m_TwoArguments);
					m_ExecutorUtils.
							handleError(
									2,
									m_ErrorString,
									ex);
				}
			}
			/*
			 * If auto synchronization value changed, change mirror
			 * configuration
			 */
			if (autoResyncFlag) {
				if (mirror == null) {
					continue;
				}

				try {
					m_Facade.setAutoResync(mirror, autoResyncValue);
				} catch (ManagementOperationFailedException mascmException) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = mirrorName;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_MIRROR"), m_TwoArguments);
					m_ExecutorUtils.
							handleError(
									2,
									m_ErrorString,
									mascmException);
				}
			}
		}
	}

	/**
	 * Lists the remote volumes that can mirror volumeName on the array that rd identifies,
	 * printing a header and then one line per candidate with its label and capacity.
	 */
	void showRVMCandidates(String volumeName, StringAttributeValuePair rd) throws ScriptException
	{
		boolean checkForName = false;
		VolumeInfo volume = null;
		MirrorVolumeCandidate[] candidates = null;
		DeviceCoupler coupler = null;
		AddressService addressService = null;
		String serverIdentifier = rd.getValue();

		Trace
				.println(
						15,
						"Show remote mirror command called");

		if (!validateServiceBroker()) {
			return;
		}

		// 82: the remote array is identified by name, otherwise by WWN
		if (rd.getAttributeType() == 82) {
			checkForName = true;
		}
		// Follows the same lookup chain as createRemoteMirror: local volume, device coupler,
		// address service, node WWN, then the facade candidate list.
		try {
			volume = m_ExecutorUtils.getVolumeInfo(volumeName);
		} catch (Exception ex) {
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DUPLICATE_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}
		if (volume == null) {
			m_TwoArguments[0] = volumeName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_FIND_LOCAL_VOLUME"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							6,
							m_ErrorString,
							null);
			return;
		}

		try {
			if (checkForName) {
				coupler = ((ServiceBrokerV3) this.m_ServiceBroker).getDeviceCouplerForArrayName(serverIdentifier);
			} else {
				coupler = ((ServiceBrokerV3) this.m_ServiceBroker).getDeviceCouplerForArrayWwn(serverIdentifier);
			}
		} catch (ServiceException couplerException) {
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = couplerException.getMessage();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_REMOTE_COUPLER"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}

		addressService = (AddressService) this.m_ServiceBroker.getServiceForDevice("AddressService", coupler);
		if (addressService == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_ADDRESS_SERVICE"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return;
		}

		byte[] remoteArrayWwn = addressService.getArrayNodeWWN();

		try {
			candidates = m_Facade.getVolumeListForMirroring(remoteArrayWwn, volume);
		} catch (ManagementOperationFailedException mforsException) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_GET_MIRROR_CANDIDATE"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							mforsException);
			return;
		}

		m_TwoArguments[0] = volumeName;
		m_TwoArguments[1] = serverIdentifier;
		this.m_Out.
				println(
						MessageFormat.format(
								Resource.getString("SE_MIRROR_CANDIDATES_LIST_HEADER"),
								m_TwoArguments));
		// The header has already been formatted, so reusing m_TwoArguments for each candidate line
		// does not affect it.
		for (int j = 0; j < candidates.length; j++) {
			m_TwoArguments[0] = UnicodeTranslator.
					getString(
							candidates[j].getRemoteVolLabel().getValue());
			// Capacity is divided by 1024*1024 in long arithmetic before it is widened to Double,
			// so any fraction is dropped; for example, 3,670,016 prints as 3.0.
			m_TwoArguments[1] = new Double(
					(double) (candidates[j].getCapacity() / (1024L * 1024)));
			this.m_Out.
					println(
							MessageFormat.format(
									Resource.getString("SE_MIRROR_CANDIDATE_CAPACITY"),
									m_TwoArguments));
		}
	}

	/**
	 * Prints synchronization progress for each named mirror, choosing the message from the local
	 * mirror status; unknown names are skipped after the lookup has reported them.
	 */
	void showMirrorSynchronizationProgress(Vector attributes) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror;
		String dOLMirror;
		int percentComplete = 0;

		for (int i = 0; i < attributes.size(); i++) {
			dOLMirror = (String) attributes.elementAt(i);
			mirror = getMirrorProxyVolumeInfo(dOLMirror);
			if (mirror == null) {
				continue;
			}

			MirrorProxyStatus status = mirror.getLocalMirrorStatus();
			// 0, 7 and 8 are the synchronized states
			if (status.getValue() == 0 ||
					status.getValue() == 7 ||
					status.getValue() == 8) {
				m_TwoArguments[0] = getPrimaryVolumeName(mirror);
				m_TwoArguments[1] = getSecondaryVolumeName(mirror);
				this.m_Out.
						println(
								MessageFormat.format(
										Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZED"),
										m_TwoArguments));
			} else {
				// The percent query runs only for states other than the synchronized ones; a
				// failure is reported and that mirror is skipped.
				try {
					percentComplete = m_Facade.getMirrorActionPercentComplete(mirror);
				} catch (ManagementOperationFailedException ex) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = dOLMirror;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SHOW_MIRROR_SYNCPROGRESS"), m_TwoArguments);
					m_ExecutorUtils.
							handleError(
									2,
									m_ErrorString,
									ex);
					continue;
				}

				String primaryVolume = getPrimaryVolumeName(mirror);
				String secondaryVolume = getSecondaryVolumeName(mirror);

				m_ThreeArguments[0] = primaryVolume;
				m_ThreeArguments[1] = secondaryVolume;
				// 2: synchronizing
				if (status.getValue() == 2) {
					// A negative percent while synchronizing is shown as 100.
					if (percentComplete < 0) {
						percentComplete = 100;
					}

					m_ThreeArguments[2] = new Integer(percentComplete);
					this.m_Out.
							println(
									MessageFormat.format(
											Resource.getString("SE_MIRROR_SYNCPROGRESS_SYNCHRONIZING"),
											m_ThreeArguments));
				} else {
					// Other states show the remaining share: 30 percent complete prints 70, and a
					// negative value such as -1 would give 101, which is shown as 0.
					int incompletePercent = 100 - percentComplete;
					if (incompletePercent > 100) {
						/*
						 * If incomplete value was invalid, set to 0%
						 */
						incompletePercent = 0;
					}

					m_ThreeArguments[2] = new Integer(incompletePercent);
					// 4: suspended
					if (status.getValue() == 4) {
						this.m_Out.
								println(
										MessageFormat.format(
												Resource.getString("SE_MIRROR_SYNCPROGRESS_SUSPENDED"),
												m_ThreeArguments));
					} else {
						this.m_Out.
								println(
										MessageFormat.format(
												Resource.getString("SE_MIRROR_SYNCPROGRESS_UNSYNCHRONIZED"),
												m_ThreeArguments));
					}
				}
			}
		}
	}

	/**
	 * Starts synchronization of one mirror. An unknown name has already been reported by the
	 * lookup and ends the command with no further message.
	 */
	void synchronizeRemoteMirror(String MirrorName) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror;

		mirror = getMirrorProxyVolumeInfo(MirrorName);
		Trace
				.println(
						15,
						"Synchronize remote mirror command called");
		if (mirror == null) {
			return;
		}

		try {
			m_Facade.startSyncMirror(mirror);
		} catch (ManagementOperationFailedException esmforException) {
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = MirrorName;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SYNC_MIRROR"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							esmforException);
			return;
		}
	}

	/**
	 * Suspends mirrors in one of two ways. With write consistency set, each distinct consistency
	 * group of the named mirrors is suspended once, as soon as it is met. Otherwise the mirrors
	 * are collected and suspended together by one list call at the end.
	 */
	void suspendRemoteMirrors(Vector mirrorNames, Vector attributes) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror;
		String dOLMirror;
		Attribute attribute = null;
		boolean suspendConsistency = false;
		ArrayList groupsToSuspend = new ArrayList();
		Vector mirrorsToSuspend = new Vector();
		Vector names = new Vector();
		StringBuffer mirrorListString = new StringBuffer();

		/*
		 * Enumerate the attributes vector; other attributes are ignored
		 */
		Enumeration e = attributes.elements();
		while (e.hasMoreElements()) {
			attribute = (Attribute) e.nextElement();
			switch (attribute.getAttributeType()) {
			case 85: // write consistency
				suspendConsistency = ((BooleanAttributeValuePair) attribute).getValue();
				break;

			default:
				break;

			}
		}

		/*
		 * Resolve mirror names and place in appropriate Vector or ArrayList.
		 * Distinguish between individual mirrors and consistency groups
		 */
		for (int i = 0; i < mirrorNames.size(); i++) {
			dOLMirror = (String) mirrorNames.elementAt(i);
			mirror = getMirrorProxyVolumeInfo(dOLMirror);

			if (mirror == null) {
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = dOLMirror;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								null);
				continue;
			}

			// In consistency mode, a mirror with no group is reported and left out; it is not
			// suspended on its own.
			if (suspendConsistency) {
				if (mirror.getConsistencyGroupInfo() == null) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = dOLMirror;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
					m_ExecutorUtils.
							handleError(
									2,
									m_ErrorString,
									null);
				} /*
				 * If consistency group not already in list, add it
				 */
				else {
					// ArrayList.contains compares with equals, so two names in the same group lead
					// to a single suspend call.
					if (!groupsToSuspend.contains(mirror.getConsistencyGroupInfo())) {
						groupsToSuspend.add(mirror.getConsistencyGroupInfo());
						try {
							m_Facade.suspendMirrorConsistencyGroup(mirror.getConsistencyGroupInfo());
						} catch (ManagementOperationFailedException esmcgException) {
							m_OneArgument[0] = new Integer(m_Parser.getLine());
							m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_DEFAULT_CONSISTENCYGROUP"), m_OneArgument);
							m_ExecutorUtils.
									handleError(
											2,
											m_ErrorString,
											esmcgException);
						}
					}
				}
			} else {
				mirrorsToSuspend.add(mirror.getMirrorProxyRef());
				names.add(dOLMirror);
			}
		}

		/*
		 * Convert remaining mirror(s) into array and perform suspend on array
		 * of MirrorProxyRef
		 */
		MirrorProxyRef[] mirrorsToSuspendArray = new MirrorProxyRef[mirrorsToSuspend.size()];
		// Builds the reference array and a comma-separated name list for the error message in the
		// same order, for example "m1, m2, m3".
		for (int j = 0; j < mirrorsToSuspendArray.length; j++) {
			mirrorsToSuspendArray[j] = (MirrorProxyRef) mirrorsToSuspend.elementAt(j);
			mirrorListString.append((String) names.elementAt(j));
			if (j != mirrorsToSuspendArray.length - 1) {
				mirrorListString.append(", ");
			}
		}

		// The list call runs even when no mirror was collected, in which case the array is empty.
		try {
			m_Facade.suspendMirrorList(mirrorsToSuspendArray);
		} catch (ManagementOperationFailedException esmlException) {
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = mirrorListString.toString();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SUSPEND_MIRROR_LIST"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							esmlException);
			return;
		}
	}

	/**
	 * Works like suspendRemoteMirrors in reverse: with write consistency set, each group is
	 * resumed once; otherwise the mirrors are resumed together by one list call.
	 */
	void resumeRemoteMirrors(Vector mirrorNames, Vector attributes) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror;
		String dOLMirror;
		Attribute attribute = null;
		// This flag selects group resume, as it selects group suspend in suspendRemoteMirrors.
		boolean suspendConsistency = false;
		ArrayList groupsToResume = new ArrayList();
		Vector mirrorsToResume = new Vector();
		Vector names = new Vector();
		StringBuffer mirrorListString = new StringBuffer();

		/*
		 * Enumerate the attributes vector; other attributes are ignored
		 */
		Enumeration e = attributes.elements();
		while (e.hasMoreElements()) {
			attribute = (Attribute) e.nextElement();
			switch (attribute.getAttributeType()) {
			case 85: // write consistency
				suspendConsistency = ((BooleanAttributeValuePair) attribute).getValue();
				break;
			default:
				break;

			}
		}

		/*
		 * Resolve mirror names and place in appropriate Vector or ArrayList.
		 * Distinguish between individual mirrors and consistency groups
		 */
		for (int i = 0; i < mirrorNames.size(); i++) {
			dOLMirror = (String) mirrorNames.elementAt(i);
			mirror = getMirrorProxyVolumeInfo(dOLMirror);

			if (mirror == null) {
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = dOLMirror;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								null);
				continue;
			}

			if (suspendConsistency) {
				if (mirror.getConsistencyGroupInfo() == null) {
					m_TwoArguments[0] = new Integer(m_Parser.getLine());
					m_TwoArguments[1] = dOLMirror;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_NOT_CONSISTENT"), m_TwoArguments);
					m_ExecutorUtils.
							handleError(
									2,
									m_ErrorString,
									null);
				} /*
				 * If consistency group not already in list, add it
				 */
				else {
					// Groups are deduplicated by equals, as in suspendRemoteMirrors.
					if (!groupsToResume.contains(mirror.getConsistencyGroupInfo())) {
						groupsToResume.add(mirror.getConsistencyGroupInfo());
						try {
							m_Facade.resumeMirrorConsistencyGroup(mirror.getConsistencyGroupInfo());
						} catch (ManagementOperationFailedException esmcgException) {
							m_OneArgument[0] = new Integer(m_Parser.getLine());
							m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_DEFAULT_CONSISTENCYGROUP"), m_OneArgument);
							m_ExecutorUtils.
									handleError(
											2,
											m_ErrorString,
											esmcgException);
						}
					}
				}
			} else {
				mirrorsToResume.add(mirror.getMirrorProxyRef());
				names.add(dOLMirror);
			}
		}

		/*
		 * Convert remaining mirror(s) into array and perform resume on array of
		 * MirrorProxyRef
		 */
		MirrorProxyRef[] mirrorsToResumeArray = new MirrorProxyRef[mirrorsToResume.size()];
		// Builds the references and the names in the same order, as in suspendRemoteMirrors.
		for (int j = 0; j < mirrorsToResumeArray.length; j++) {
			mirrorsToResumeArray[j] = (MirrorProxyRef) mirrorsToResume.elementAt(j);
			mirrorListString.append((String) names.elementAt(j));
			if (j != mirrorsToResumeArray.length - 1) {
				mirrorListString.append(", ");
			}
		}

		try {
			m_Facade.resumeMirrorList(mirrorsToResumeArray);
		} catch (ManagementOperationFailedException esmlException) {
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = mirrorListString.toString();
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_MIRROR_LIST"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							esmlException);
			return;
		}
	}

	/**
	 * Reports and returns false when the facade supplied no service broker; callers stop their
	 * command on false.
	 */
	private boolean validateServiceBroker() throws ScriptException
	{
		if (this.m_ServiceBroker == null) {
			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_SERVICE_BROKER_UNINITIALIZED"), m_OneArgument);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
			return false;
		}

		return true;
	}

	/**
	 * Asks the facade for the size the metadata volume needs. If the query fails, the default
	 * constant is returned, so activation goes on without failing.
	 */
	private long getRequiredMetaDataCapacity() throws ScriptException
	{
		long capacity = 0;
		try {
			capacity = m_Facade.getMetadataVolumeNeededCapacity();
		} catch (ManagementOperationFailedException mfonmException) {
			capacity = METADATA_DEFAULT_CAPACITY;
		}
		return capacity;
	}

	/**
	 * Creates the metadata volume from the candidate, then may activate mirroring. Any creation
	 * failure other than return code 160 is reported and ends the method.
	 */
	private void performRVMActivation(VolumeCandidateInfo candidate, boolean spinUpFlag)
			throws ScriptException
	{
		try {
			m_Facade.createMetadataVolume(candidate);
		} catch (ManagementOperationFailedException mfcmException) {
			// 160: mirroring is already active
			if (mfcmException.getJALReturnCode().getValue() != 160) {
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATE_METADATA_VOLUME"), m_OneArgument);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								mfcmException);
				return;
			}
		}

		// When spinUpFlag is true, the command ends with only the metadata volume in place and
		// mirroring is not activated.
		if (spinUpFlag == false) {
			try {
				m_Facade.activateMirroring();
			} catch (ManagementOperationFailedException apaException) {
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_ACTIVATING_RVM"), m_OneArgument);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								apaException);
				return;
			}
		}
	}

	/**
	 * For each named mirror, runs the facade's communication test with DEFAULT_PING_COUNT samples
	 * and prints one formatted result line. Failures are reported and the next name is tried.
	 */
	void performPingTest(Vector attributes) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror;
		String dOLMirror;

		for (int i = 0; i < attributes.size(); i++) {
			dOLMirror = (String) attributes.elementAt(i);
			mirror = getMirrorProxyVolumeInfo(dOLMirror);
			if (mirror == null) {
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = dOLMirror;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								null);
				continue;
			}

			try {
				RemoteCommunicationCheckSampleList sampleList = m_Facade.performMirrorCommunicationTest(
						mirror,
						DEFAULT_PING_COUNT);
				this.m_Out.println(createPingResultString(mirror, sampleList));
			} catch (ManagementOperationFailedException ex) {
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = dOLMirror;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_PING_TEST"), m_TwoArguments);
				m_ExecutorUtils.
						handleError(
								2,
								m_ErrorString,
								ex);
			}
		}
	}

	/**
	 * Check remote mirror status by polling every 500 milliseconds for the
	 * specified number of minutes, waiting for the pair to become
	 * synchronized.
	 *
	 * @param mirrorName
	 *            name of mirror to check
	 * @param minutes
	 *            number of minutes to wait for the mirror
	 *
	 */
	public void checkRemoteMirrorStatus(String mirrorName, int minutes) throws ScriptException
	{
		// Polls the mirror status until it reaches a synchronized state or the wait runs out; a
		// timeout is reported through handleError.
		MirrorProxyVolumeInfo mirror;

		int millisecondsToSleep;
		mirror = null;
		// Wait length in milliseconds: 5 minutes gives 1000 * 60 * 5 = 300,000.
		millisecondsToSleep = MILLISECOND_PER_SECOND * SECOND_PER_MINUTE * minutes;
		MirrorProxyStatus status = null;
		String errorMessage;
		Object arguments[] = new Object[2];
		// seconds holds the start time in milliseconds since the epoch; the loop runs while the
		// current time is no later than that start plus the wait.
		long seconds = new Date().getTime();
		long currentTime;

		/*
		 * Loop until time is expired, or the mirror is synchronized
		 */
		for (currentTime = new Date().getTime();
				currentTime <= seconds + millisecondsToSleep;) {
			// Each poll refreshes the facade through the lookup, so the status it reads is
			// current. If the mirror is no longer found, the method returns after the lookup's
			// report.
			mirror = getMirrorProxyVolumeInfo(mirrorName);
			if (mirror == null) {
				return;
			}
			status = mirror.getLocalMirrorStatus();

			/*
			 * If the status is one of the synchronized states, return - no error
			 */
			if (status.getValue() == 0 ||
					status.getValue() == 7 ||
					status.getValue() == 8) {
				return;
			}
			// An interrupted sleep is only traced, so polling continues until the mirror
			// synchronizes or the time runs out.
			try {
				Thread.
						currentThread();
				Thread.
						sleep(500);
			} catch (InterruptedException ex) {
				if (Trace.isTracing(79)) {
					Trace.println(
							79,
							"Check mirror status was interrupted and an InterruptedException was caught");
				}

			}

			currentTime = new Date().getTime();
		}

		// Reached only on timeout; the message carries the minutes as text and the mirror name.
		arguments[0] = new Integer(minutes).toString();
		arguments[1] = mirrorName;
		errorMessage = MessageFormat.format(Resource.getString("SE_MIRROR_STATUS_ERROR"), arguments);
		m_ExecutorUtils.
				handleError(
						2,
						errorMessage,
						null);
	}

	/**
	 * Formats one ping result from the mirror's local display label, remote label, timeout, and
	 * average and shortest times. The test status chooses pass, caution or fail text, and the fail
	 * texts add a reason in slot 5.
	 */
	private String createPingResultString(MirrorProxyVolumeInfo mirror, RemoteCommunicationCheckSampleList sampleList)
	{
		String string;
		int averageTime = JALUtil.
				getAverageMirrorPingTime(
						mirror,
						sampleList);
		int shortestTime = JALUtil.
				getShortestMirrorPingTime(
						sampleList);
		Object arguments[] = new Object[6];
		arguments[0] = ((VolumeInterface) mirror.getBaseVolumeInfo()).getDisplayLabel();
		arguments[1] = mirror.getRemoteUserLabel();
		arguments[2] = new Integer(sampleList.getTimeout());
		// A negative average means no usable timing, so both time slots show the not-available
		// text.
		if (averageTime > -1) {
			arguments[3] = new Integer(averageTime);
			arguments[4] = new Integer(shortestTime);
		} else {
			arguments[3] = Resource.getString("NOT_AVAILABLE");
			arguments[4] = Resource.getString("NOT_AVAILABLE");
		}

		arguments[5] = null;

		switch (sampleList.getTestStatus().getValue()) {
		case 1:
			string = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_PASS_MSG"), arguments);
			break;
		case 236:
		case 237:
			string = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CAUTION_MSG"), arguments);
			break;

		case 238:
		case 239:
		case 243:
		case 244:
			arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
			string = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments);
			break;
		case 240:
		case 241:
			arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
			string = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments);
			break;
		case 242:
			arguments[5] = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
			string = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_FAIL_MSG"), arguments);

			break;
		// An unlisted status is traced and yields an empty string, which performPingTest prints as
		// a blank line.
		default:
			if (Trace.isTracing(79)) {
				StringBuffer buffer = new StringBuffer();
				buffer.
						append("Mirror Ping Test: Unexpected return code ");
				buffer.
						append(sampleList.getReturnCode().getValue());
				buffer.
						append(" - should have thrown exception!");

				Trace.println(
						79,
						buffer.
								toString());
			}
			return "";
		}

		return string;
	}

	/**
	 * Maps the known ExecutorUtils candidate-error messages to localized activation messages that
	 * carry the parser line; any other message falls back to the exception's toString. The
	 * exception's own type is passed on as the error type.
	 */
	private void handleScriptException(ScriptException se) throws ScriptException
	{
		String errorMessage;

		m_OneArgument[0] = new Integer(m_Parser.getLine());
		if (se.getMessage() == "ExecutorUtils Internal error - could not fetch volume candidates") {
			errorMessage = MessageFormat.format(
					Resource.
							getString("SE_ERROR_GETTING_VOL_CANDIDATES_ACTIVATERVM"),
					m_OneArgument);
		} else if (se.getMessage() == "ExecutorUtils Internal error - no returned volume candidates") {
			errorMessage = MessageFormat.format(
					Resource.
							getString("SE_NO_VOLUME_CANDIDATES_RETURNED_ACTIVATERVM"),
					m_OneArgument);
		} else if (se.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements in specified group") {
			errorMessage = MessageFormat.format(
					Resource.
							getString("SE_NO_CANDIDATES_GROUP_OR_CAPACITY_ACTIVATERVM"),
					m_OneArgument);
		} else if (se.getMessage() == "ExecutorUtils Internal error - no volume candidates fit requirements") {
			errorMessage = MessageFormat.format(
					Resource.
							getString("SE_NO_CANDIDATES_CAPACITY_ACTIVATERVM"),
					m_OneArgument);
		} else if (se.getMessage() == "ExecutorUtils Internal error - requested volume candidate not valid") {
			errorMessage = MessageFormat.format(
					Resource.
							getString("SE_INVALID_GROUP_FREE_EXTENT_ACTIVATERVM"),
					m_OneArgument);
		} else {
			errorMessage = se.toString();
		}

		m_ExecutorUtils.
				handleError(
						se.getType(),
						errorMessage,
						null);
	}

	/**
	 * Refreshes the facade and array info, then returns the first mirror whose base volume's
	 * user-assigned label equals the name exactly. When none matches, it reports the not-found
	 * error and returns null.
	 */
	private MirrorProxyVolumeInfo getMirrorProxyVolumeInfo(String dOLMirror) throws ScriptException
	{
		MirrorProxyVolumeInfo mirror = null;
		MirrorProxyVolumeInfo[] mirrors = null;
		boolean found = false;

		/*
		 * Refresh facade information for mirror information
		 */
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		m_SArrayInfo = m_ExecutorUtils.getSArrayInfo();

		mirrors = m_SArrayInfo.getMirrorProxyVolumeInfos();

		/*
		 * Match the passed in name with one of the mirrors
		 */
		for (int j = 0; j < mirrors.length; j++) {
			if (((VolumeInfo) mirrors[j].getBaseVolumeInfo()).getUserAssignedLabel().equals(dOLMirror)) {
				found = true;
				mirror = mirrors[j];
				break;
			}
		}
		if (!found) {
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = dOLMirror;
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_MIRROR_NOT_FOUND"), m_TwoArguments);
			m_ExecutorUtils.
					handleError(
							2,
							m_ErrorString,
							null);
		}
		return mirror;
	}

	/**
	 * The local base volume counts as primary for roles 0 and 2, and the remote label for role 1;
	 * any other value gives an empty string.
	 */
	private String getPrimaryVolumeName(MirrorProxyVolumeInfo mirror)
	{
		// Local roles: 0 = primary, 1 = secondary, 2 = unknown
		switch (mirror.getLocalRole().getValue()) {
		case 0:
		case 2:
			return ((VolumeInterface) mirror.getBaseVolumeInfo()).getDisplayLabel();
		case 1:
			return mirror.getRemoteUserLabel();
		default:
			return "";
		}
	}

	/**
	 * Returns the side that getPrimaryVolumeName does not, so for roles 0, 1 and 2 the two names
	 * come from opposite volumes.
	 */
	private String getSecondaryVolumeName(MirrorProxyVolumeInfo mirror)
	{
		switch (mirror.getLocalRole().getValue()) {
		case 0:
		case 2:
			return mirror.getRemoteUserLabel();
		case 1:
			return ((VolumeInterface) mirror.getBaseVolumeInfo()).getDisplayLabel();
		default:
			return "";
		}
	}

}
