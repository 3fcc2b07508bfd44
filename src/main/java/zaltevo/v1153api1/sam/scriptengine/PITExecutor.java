/*
 * Carries out the script's point-in-time (PIT) commands: creating, deleting, listing and rolling
 * back PITs, both in plain PIT groups and in consistency groups. Each command first refreshes the
 * facade's cached infos through ExecutorUtils.refreshFacadeAndInfos, then resolves script names to
 * info objects through ExecutorUtils, checks them, and only then calls the StorageArrayFacade
 * operation. Failures are reported through handleError or handleWarning, using the current script
 * line from the ScriptParser, and most paths return right after reporting. All methods share three
 * reusable argument arrays for MessageFormat and the last-message fields. The show commands print
 * their profile text to a PrintWriter that setWriter can replace.
 */
package zaltevo.v1153api1.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.VolumeCopyInfo;
import zaltevo.v1153api1.sam.profile.Profile;
import zaltevo.v1153api1.sam.util.SamUtilities;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;
import java.util.logging.Level;
import zaltevo.v1153api1.symbol.PITRollbackStatus;
import zaltevo.v1153api1.symbol.PITStatus;
import zaltevo.v1153api1.symbol.VolumeCopyStatus;

/**
 * Holds no PIT state of its own between commands. Every method re-reads the array state through
 * the facade, so calls can come in any order once the constructor has run.
 */
public class PITExecutor
{

	/**
	 * Resolves script names to PIT, PIT group and consistency group infos, and receives every
	 * error and warning this class reports.
	 */
	private  ExecutorUtils m_ExecutorUtils = null;

	/**
	 * Built with auto-flush enabled, so each println from the show commands reaches the underlying
	 * Writer at once.
	 */
	private  PrintWriter m_Out;

	/**
	 * Source of array state and target of every create, delete, rollback and cancel operation
	 * issued here.
	 */
	private StorageArrayFacade m_Facade = null;

	/**
	 * Holds the most recent error text. Each error path overwrites it just before passing it to
	 * handleError.
	 */
	private String m_ErrorString = null;

	/**
	 * Holds the most recent warning text. Each warning path overwrites it just before passing it
	 * to handleWarning.
	 */
	private String m_WarningString = null;

	/**
	 * Consulted only for getLine, so messages can cite the script line being executed.
	 */
	private ScriptParser m_Parser = null;

	/**
	 * Reusable single-slot MessageFormat argument array. Every use assigns the slot just before
	 * formatting, so stale values from an earlier message are never read.
	 */
	private Object[] m_OneArgument = new Object[1];

	/**
	 * Reusable two-slot argument array, usually holding a name and the script line number, in the
	 * order the resource pattern expects.
	 */
	private Object[] m_TwoArguments = new Object[2];

	/**
	 * Reusable three-slot argument array, used only by deleteCGPit for a count, the number of CG
	 * PITs and the script line.
	 */
	private Object[] m_ThreeArguments = new Object[3];

	/**
	 * Package-private, so only code in the script engine package creates an executor. The Writer
	 * is wrapped at once in an auto-flushing PrintWriter.
	 */
	PITExecutor(StorageArrayFacade facade, ScriptParser parser, Writer writer, ExecutorUtils executorUtils)
	{

		m_Facade = facade;

		m_Out = new PrintWriter(writer, true);

		m_Parser = parser;

		m_ExecutorUtils = executorUtils;

	}

	/**
	 * Replaces the output target for later show commands. A new auto-flushing PrintWriter is
	 * wrapped around the given Writer.
	 */
	void setWriter(Writer writer)
	{
		m_Out = null;
		m_Out = new PrintWriter(writer, true);
	}

	/**
	 * Reports that a PIT group cannot take this operation because of a PIT-based volume copy. It
	 * formats SE_INVALID_PIT_GROUP_PIT_BASED_COPY with the group's user label and passes the
	 * result to handleError. The second argument slot is cleared to null so a value left by an
	 * earlier message is not reused.
	 */
	private void showOperationDisallowedMessage(PITGroupInfo pitGroupInfo) throws ScriptException
	{
	m_TwoArguments[0] = pitGroupInfo.getUserAssignedLabel();
	m_TwoArguments[1] = null;

	m_ErrorString = MessageFormat.format(
		Resource.getString("SE_INVALID_PIT_GROUP_PIT_BASED_COPY"), m_TwoArguments);

	m_ExecutorUtils.handleError(2, m_ErrorString, null);
	}

	/**
	 * Same report for a single PIT named in the script, using SE_INVALID_PIT_INFO_PIT_BASED_COPY
	 * with the name as the script wrote it.
	 */
	private void showOperationDisallowedMessage(String pitName) throws ScriptException
	{
	m_TwoArguments[0] = pitName;
	m_TwoArguments[1] = null;

	m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_INFO_PIT_BASED_COPY"),
		m_TwoArguments);

	m_ExecutorUtils.handleError(2, m_ErrorString, null);
	}

	/**
	 * Deletes PITs from each named PIT group in turn. If retCount is zero or more, it replaces
	 * delCount as "keep this many". The first entries of the group's sorted PIT array are deleted.
	 * PITs that have views block deletion unless ignoreView is true. Each group gets its own
	 * facade call, so a group handled earlier stays deleted even if a later group fails a check
	 * and the method returns.
	 */
	void deletePits(Vector<String> pitGroupList, int delCount, int retCount, boolean ignoreView)
											throws ScriptException
	{
		PITInfo[] pitInfos = null;
		PITGroupInfo pitGroupInfo = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering deletePit for multiple pitGroups");
		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// Groups are handled strictly in list order. Any return inside this loop skips every group
		// after the current one.
		for (int i = 0; i < pitGroupList.size(); i++)
		{
		// Created fresh for each group, so PITs picked for one group never leak into the next
		// group's delete call.
		ArrayList<PITInfo> pitsToDelete = new ArrayList<PITInfo>();

		try
		{
			// An exception from the lookup is taken to mean the label matches more than one group.
			// It is reported as a warning, not an error.
			pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupList.elementAt(i));
		}
		catch (Exception e)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePit: Ambiguous PITGroupName provided.");
			m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}

		// A null result means no group has this label. The error message carries the label and the
		// script line.
		if (pitGroupInfo == null)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
				"deletePit: Could not find the" + "pitGroupInfo for the pitGroup Label - " +
			    pitGroupList.elementAt(i));

			m_TwoArguments[0] = pitGroupList.elementAt(i);
			m_TwoArguments[1] = new  Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
				   + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		// Disallow the operation while a volume copy of the group's first PIT view is in progress
		if (pitGroupInfo.getAssociatedPITViewInfos() != null &&
			pitGroupInfo.getAssociatedPITViewInfos().length > 0)
		{
			// Only the first associated view is looked up, and only the status of the first copy
			// found for it is tested. Any other copy status lets the deletion go on.
			VolumeCopyInfo[] copyInfo = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(
			pitGroupInfo.getAssociatedPITViewInfos()[0].getSymbolReference());

			if (copyInfo != null && copyInfo.length > 0)
			{
				if (copyInfo[0].getStatus().getValue() == VolumeCopyStatus.COPY_IN_PROGRESS)
				{
					showOperationDisallowedMessage(pitGroupInfo);
					return;
				}
			}
		}
			
		// A group with a null or empty PIT array gets the SE_ERROR_DELETING_NO_PIT warning
		// instead, with the line number in slot 0 and the group name in slot 1.
		if(pitGroupInfo.getAssociatedPITInfos() != null && pitGroupInfo.getAssociatedPITInfos().length != 0)
		{
			pitInfos = new PITInfo[pitGroupInfo.getAssociatedPITInfos().length];
			pitInfos = pitGroupInfo.getAssociatedPITInfos();
			// Sorts by PITInfo's natural ordering. Deletion then always takes entries from the
			// front of this sorted array.
			Arrays.sort(pitInfos, 0, pitInfos.length);
		}
		else
		{
			// Argument order here is line first, name second, matching that message's pattern. It
			// is the reverse of the other two-argument messages in this method.
			m_TwoArguments[0] = new Integer(m_Parser.getLine());
			m_TwoArguments[1] = pitGroupList.elementAt(i);
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_NO_PIT"), m_TwoArguments);
			m_ExecutorUtils.handleWarning(m_ErrorString);
			return;
		}

		// Worked example: a group with 5 PITs and retCount 2 gives delCount 5 - 2 = 3, so the
		// first three sorted PITs are deleted. If retCount is 7, delCount becomes -2 and nothing
		// is selected.
		if (retCount >= 0)
		{
			delCount = pitInfos.length - retCount;
		}
		// A delete count of zero or less selects nothing. The group is then passed over without
		// any facade call or message.
		if (delCount > 0)
		{
			// The bound on pitInfos.length caps the selection at the group size. A delCount of 10
			// on a group of 4 PITs selects all 4.
			for (int count = 0; count < pitInfos.length && count < delCount; count++)
			{
				pitsToDelete.add(pitInfos[count]);
			}
		}

		// Every selected PIT is checked for views before anything is deleted. One PIT with views
		// and no ignoreView stops this group and all remaining groups, with a warning naming its
		// sequence number.
		if (pitsToDelete.size() > 0)
		{
			for (PITInfo pitInfo : pitsToDelete)
			{
				if (pitInfo.getAssociatedPITViewInfos().length != 0 && !ignoreView)
				{
					ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePit: PIT has associated views " +
					"PIT with views cannot be deleted unless ignoreview=true is provided.");
					m_OneArgument[0] = pitInfo.getPitSequenceNumber();
					m_WarningString = MessageFormat.format(
						Resource.getString("SE_ERROR_DELETING_PITS_HAS_VIEWS"), m_OneArgument);
					m_ExecutorUtils.handleWarning(m_WarningString);
					return;
				}
			}
			try
			{
				// All selected PITs of the group go to the facade in one deletePIT call, in sorted
				// order.
				PITInfo[] pitsToBeDeleted = new PITInfo[pitsToDelete.size()];
				pitsToBeDeleted = pitsToDelete.toArray(pitsToBeDeleted);
				m_Facade.deletePIT(pitsToBeDeleted);
			}
			catch (ManagementOperationFailedException e)
			{
				// This catch does not return, so after reporting the failure the loop goes on to
				// the next group.
				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePits: ManagementOperationFailedException:" +
				e.getMessage());
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PITS"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
			}
		}
		}
	}

	/**
	 * Creates one new PIT in each named PIT group through a single facade call. Every name is
	 * resolved and checked first. Any unresolvable name, duplicate name, or group backing a
	 * PIT-based volume copy ends the command before the facade is called.
	 */
	void createPit(Vector<String> pitGroupList) throws ScriptException
	{

		PITGroupInfo pitGroupInfo = null;
		// Indexed like pitGroupList, so slot i holds the info for the i-th name. An empty list
		// gives a zero-length array that still reaches createPIT.
		PITGroupInfo[] pitGroupInfos = new PITGroupInfo[pitGroupList.size()];
		boolean arePitGroupsNull = false;

		Trace.getComponent(15).println(Level.INFO, "Entering createPit.");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		for (int i = 0; i < pitGroupList.size(); i++)
		{

			try
			{
				// Unlike deletePits, this traces to component 79 on failure. Either way the lookup
				// exception is reported only as a warning.
				pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupList.elementAt(i));
			}
			catch (Exception e)
			{
				Trace.getComponent(79).println(Level.SEVERE,
				"createPit: PITGroup does not have a unique name.");

				m_WarningString = Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
				m_ExecutorUtils.handleWarning(m_WarningString);
				return;
			}

			if (pitGroupInfo != null)
			{
				pitGroupInfos[i] = pitGroupInfo;

				// Groups involved in a PIT-based volume copy cannot take a new PIT. The disallowed
				// message names the group by its user label.
				if (pitGroupInfo.isPitBasedVolumeCopy())
				{
					showOperationDisallowedMessage(pitGroupInfo);
					return;
				}
			}
			else
			{
				Trace.getComponent(15).
				println(Level.WARNING, "createPit: PITGroup provided is not valid - is null");

				m_TwoArguments[0] = pitGroupList.elementAt(i);
				m_TwoArguments[1] = new  Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments)
					   + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
		}
		try
		{
			for (int j = 0; j < pitGroupInfos.length; j++)
			{
				// Scans the whole array before createPIT and turns any empty slot into an
				// SE_INVALID_PARAMETER warning.
				if (pitGroupInfos[j] == null)
				{
					arePitGroupsNull = true;
				}
			}
			if (arePitGroupsNull)
			{
				Trace.getComponent(15).println(Level.WARNING, "createPit: " +
				"One or more of the pitGroups provided do not have associated pits.");
				m_WarningString = Resource.getString("SE_INVALID_PARAMETER");
				m_ExecutorUtils.handleWarning(m_WarningString);
				return;
			}
			// One call creates PITs for all listed groups together. A
			// ManagementOperationFailedException from it becomes an SE_ERROR_CREATING_PITS error
			// carrying the script line.
			m_Facade.createPIT(pitGroupInfos);
		}
		catch (ManagementOperationFailedException e)
		{
			Trace.getComponent(79).println(Level.SEVERE, "createPit: " +
				"ManagementOperationFailedException:" + e.getMessage());

			m_OneArgument[0] =  new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PITS"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		Trace.getComponent(15).println(Level.INFO, "Exiting createPit.");

	}

	/**
	 * Starts rollback for a list of individual PITs. Each PIT is resolved and must pass four
	 * checks in order: the lookup is unique, it exists, it is not a PIT-based volume copy, and
	 * isRollbackAllowed holds. The whole list then goes through
	 * SamUtilities.validatePITListForRollback, and one facade call starts them all. The first
	 * failing PIT stops the command before anything is rolled back.
	 */
	void startPitRollback(Vector<String> pitList) throws ScriptException
	{

		PITInfo pitInfos[] = null;
		int pitCount = 0;

		Trace.println(15, Level.INFO,
		"Start pit rollback operation for " + pitList.toString());

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

		pitCount = pitList.size();

		// Indexed in step with pitList. The facade later receives the PITs in the order the script
		// named them.
		pitInfos = new PITInfo[pitCount];

		for (int i = 0; i < pitCount; i++)
		{
			try
			{
				// An exception here is reported as an ambiguous PIT name, while a null result
				// below is reported as a missing PIT. These are two separate messages.
				pitInfos[i] = m_ExecutorUtils.getPitInfo(pitList.elementAt(i));
			}
			catch (Exception exception)
			{
				Trace.println(79, Level.SEVERE,
				"startRollback: PIT SequenceNum is not valid");

				m_TwoArguments[0] = pitList.elementAt(i);
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments)
					+ Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitInfos[i] == null)
			{

				Trace.println(15, Level.SEVERE, "startRollback: "
					+ "PIT SequenceNum is not valid - is null");

				m_TwoArguments[0] = pitList.elementAt(i);
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PIT_INFO"), m_TwoArguments)
				   + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitInfos[i].isPitBasedVolumeCopy())
			{
				showOperationDisallowedMessage(pitList.elementAt(i));
				return;
				}

			// Rejects a PIT that is purged, or whose group already has a rollback whose status is
			// not NONE or UNKNOWN.
			if (!isRollbackAllowed(pitInfos[i]))
			{
				Trace.println(15, Level.SEVERE,
				"startRollback: Could not start the rollback - another operation in progress");

				m_TwoArguments[0] = pitList.elementAt(i);
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_START_ROLLBACK"),
				m_TwoArguments)
				+ Resource.getString("SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS_PIT");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
		}

		try
		{
			// Checks the list as a whole after the per-PIT checks. The exception's own message
			// becomes the error text, with no line number added.
			SamUtilities.validatePITListForRollback(pitInfos);
		}
		catch (Exception e)
		{
			Trace.println(79, Level.SEVERE,
			"startRollback: Could not validate the PITs for rollback");
			m_ErrorString = e.getMessage();

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}
		try
		{
			// A single facade call starts rollback for the whole list.
			m_Facade.startPITRollback(pitInfos);
		}
		catch (ManagementOperationFailedException e)
		{
			Trace.println(79, Level.SEVERE,
			"startRollback: ManagementOperationFailedException:" + e.getMessage());

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_PIT_ROLLBACK"),
			m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		Trace.println(15, Level.INFO, "Exiting startRollback");
	}

	/**
	 * Resumes a paused rollback for one named PIT. It runs the same lookup, existence and
	 * volume-copy checks as startPitRollback, then requires the group's rollback status to be
	 * PAUSED. Validation runs on a one-element list before the facade resume call.
	 */
	void resumePitRollback(String pitName) throws ScriptException
	{

		PITInfo pitInfo = null;
		// A one-element array, because validatePITListForRollback takes an array even when only
		// one PIT is resumed.
		PITInfo[] pitInfoList = new PITInfo[1];

		Trace.println(15, Level.INFO,
		"Resume pit rollback operation for " + pitName);

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		try
		{
			pitInfo = m_ExecutorUtils.getPitInfo(pitName);
		}
		catch (Exception exception)
		{
			Trace.println(79, Level.SEVERE,
			"resumePitRollback: PIT SequenceNum is not valid");

			m_TwoArguments[0] = pitName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments)
				+ Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		if (pitInfo == null)
		{

			Trace.println(15, Level.SEVERE, "resumePitRollback: "
				+ "PIT SequenceNum is not valid - is null");

			m_TwoArguments[0] = pitName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PIT_INFO"), m_TwoArguments)
				+ Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		if (pitInfo.isPitBasedVolumeCopy())
		{
			showOperationDisallowedMessage(pitName);
			return;
		}

		// A rollback that is in progress, stopped or never started cannot be resumed. Only PAUSED
		// passes isResumeRollbackAllowed.
		if (!isResumeRollbackAllowed(pitInfo))
		{
			Trace.println(15, Level.SEVERE,
			"resumePitRollback: Could not start the rollback - the rollback is not in paused state to be resumed");

			m_TwoArguments[0] = pitName;
			// The main message uses the name and line, and the appended cause message uses the
			// name alone, so both arrays are filled before formatting.
			m_OneArgument[0] = pitName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_RESUME_ROLLBACK"),
			m_TwoArguments)
			+ MessageFormat.format(Resource.getString("SE_PROB_CAUSE_RESUME_ROLLBACK_ERROR"),
			m_OneArgument);

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}

		try
		{
			pitInfoList[0] = pitInfo;
			SamUtilities.validatePITListForRollback(pitInfoList);
		}
		catch (Exception e)
		{
			Trace.println(79, Level.SEVERE,
			"resumePitRollback: Could not validate the PITs for rollback");
			m_ErrorString = e.getMessage();

			m_ExecutorUtils.handleError(2, m_ErrorString, null);
			return;
		}

		try
		{
			// Resumes through the single PITInfo, not the validated array, which holds the same
			// one PIT.
			m_Facade.resumePITRollback(pitInfo);
		}
		catch (ManagementOperationFailedException e)
		{
			Trace.println(79, Level.SEVERE,
			"resumePitRollback: ManagementOperationFailedException:" + e.getMessage());

			m_OneArgument[0] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_PIT_ROLLBACK"),
			m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		Trace.println(15, Level.INFO, "Exiting resumePitRollback");
	}

	/**
	 * Cancels the rollback of one named PIT if its group's rollback is IN_PROGRESS, and reports an
	 * error otherwise. Unlike the start and resume commands, the error paths inside the try do not
	 * return. Control falls through to the final trace.
	 */
	void stopPitRollback(String pitName) throws ScriptException
	{
		PITInfo pitInfo = null;

		Trace.println(15, Level.INFO, "Stop pit rollback operation for " + pitName);

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		// The lookup and all later steps sit in one try block. The general Exception catch below
		// therefore sees lookup failures and also anything unexpected thrown further in.
		try
		{
			pitInfo = m_ExecutorUtils.getPitInfo(pitName);
			if (pitInfo == null)
			{
				Trace.println(15, Level.SEVERE,
				"stopPitRollback: PIT SequenceNum is not valid - is null");

				m_TwoArguments[0] = pitName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PIT_INFO"), m_TwoArguments)
				   + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
			}
			else
			{
				if (pitInfo.isPitBasedVolumeCopy())
				{
					showOperationDisallowedMessage(pitName);
					return;
				}

				// Only IN_PROGRESS qualifies for cancellation. A PAUSED rollback falls to the
				// not-in-progress error.
				if (isRollbackInProgress(pitInfo))
				{
					try
					{
						m_Facade.cancelPITRollback(pitInfo);
					}
					catch (ManagementOperationFailedException e)
					{
						Trace.println(79, Level.SEVERE,
						"stopPitRollback: ManagementOperationFailedException:" + e.getMessage());

						m_OneArgument[0] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(
							Resource.getString("SE_ERROR_STOP_PIT_ROLLBACK"), m_OneArgument);
						m_ExecutorUtils.handleError(2, m_ErrorString, e);
					}
				}
				else
				{
					Trace.println(15, Level.SEVERE,
					"stopPitRollback: PIT Rollback is not in progress.");

					m_TwoArguments[0] = pitName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_OneArgument[0] = pitName;
					m_ErrorString = MessageFormat.format(
						Resource.getString("SE_PIT_NOT_VALID_STOP_ROLLBACK"), m_TwoArguments)
					+ MessageFormat.format(Resource.getString("SE_ROLLBACK_NOT_IN_PROGRESS"), m_OneArgument);

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
				}
			}
		}
		catch (ScriptException scriptException)
		{
			// Rethrown unchanged so that a ScriptException raised inside the try is not caught by
			// the handler below and misreported as an ambiguous PIT name.
			throw scriptException;
		}
		catch (Exception exception)
		{
			// Any other exception is reported as an ambiguous PIT name, the same message the other
			// single-PIT commands give when their lookup throws.
			Trace.println(79, Level.SEVERE,
			"stopPitRollback: PIT SequenceNum is not valid");
			m_TwoArguments[0] = pitName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments)
				+ Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
		}

		// Reached on the success path and after every reported error except the volume-copy case,
		// which returns early.
		Trace.println(15, Level.INFO, "Exiting stopPitRollback");
	}

	/**
	 * True only when the PIT itself is not purged and its group's rollback status is NONE or
	 * UNKNOWN. Example: a live PIT whose group shows PAUSED returns false.
	 */
	private boolean isRollbackAllowed(PITInfo pitInfo)
	{
		if (pitInfo.getStatus().getValue() != PITStatus.PIT_STATUS_PURGED)
		{
				if ( pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_NONE
				|| pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_UNKNOWN)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * True only when the PIT's group has a rollback in the PAUSED state. The PIT's own status is
	 * not consulted.
	 */
	private boolean isResumeRollbackAllowed(PITInfo pitInfo)
	{
		if (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_PAUSED)
		{
			return true;
		}

		return false;
	}

	/**
	 * True only when the PIT's group rollback status is IN_PROGRESS. Used by both stop commands
	 * before cancelling.
	 */
	private boolean isRollbackInProgress(PITInfo pitInfo)
	{
		if (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == PITRollbackStatus.PIT_ROLLBACK_STATUS_IN_PROGRESS)
		{
			return true;
		}

		return false;
	}

	/**
	 * Prints a profile of PITs: either all non-consistency-group PITs, when no names are given and
	 * excludeCGPits is set, or the named PITs. Names that fail to resolve get an error and are
	 * skipped, and the rest are still shown. isShowSummary picks summary or detail output from
	 * Profile.getPiTProfile.
	 */
	void showPiT(Vector<String> listOfPiTs, boolean excludeCGPits, boolean isShowSummary) throws ScriptException
	{
		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show PiT command called");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		Profile profile = new Profile(m_Facade);

		StringBuffer profileStringBuffer = new StringBuffer();

		ArrayList<PITInfo> pitList = new ArrayList<PITInfo>();

		PITInfo pitInfo = null;

		PITInfo[] pitInfoList = null;

		// With no names and excludeCGPits false, pitList stays empty and pitInfoList stays null
		// when passed to getPiTProfile.
		if((listOfPiTs == null || listOfPiTs.size() == 0))
		{
			if(excludeCGPits)
			{
				PITInfo [] allPITs = m_Facade.getStorageArrayInfo().getAllPITs();
				for (PITInfo pit: allPITs)
				{
					// Keeps only PITs whose group is not marked as a consistency group, so CG
					// member PITs are left out of this listing.
					if(!pit.getPITGroupInfo().getConsistencyGroup())
					{
						pitList.add(pit);
					}
				}
			}

		}
		else //If list of PiTs is provided
		{
			// The detail heading is added only when names are given and detail output is wanted.
			// Summary mode gets its own heading further down.
			if(!isShowSummary)
			{
				profileStringBuffer.append(Resource.getString("PIT_DETAILS"));
				profileStringBuffer.append(Profile.m_NewLine);
			}
			for (String pitName : listOfPiTs)
			{
				try
				{
					// Both a throwing lookup and a null result produce the same SE_ERROR_NO_PIT
					// error, and each uses continue so later names are still tried.
					pitInfo = m_ExecutorUtils.getPitInfo(pitName);
				}
				catch (Exception e)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "showPiT: PIT does not have a unique name.");
					m_TwoArguments[0] = pitName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					continue;
				}

				//If PiT cannot be found
				if (pitInfo == null)
				{
					m_TwoArguments[0] = pitName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					continue;
				}
				pitList.add(pitInfo);
			}
		}
		// Example of the array passed on. Names given but none found gives a zero-length array. No
		// names with excludeCGPits gives the filtered PITs, or a zero-length array if there are
		// none. No names without excludeCGPits leaves it null.
		if (pitList.size() > 0)
		{
			pitInfoList = new PITInfo[pitList.size()];
			pitList.toArray(pitInfoList);
		}
		else if(((excludeCGPits) ||
		(listOfPiTs != null && listOfPiTs.size() != 0)) && pitList.size() == 0)
		{
			pitInfoList = new PITInfo[0];
		}

		if(isShowSummary)
		{
			profileStringBuffer.append(Resource.getString("PIT_SUMMARY_HEADER"));
			profileStringBuffer.append(profile.getPiTProfile(pitInfoList, true));
		}
		else
		{
			profileStringBuffer.append(profile.getPiTProfile(pitInfoList, false));
		}
		// The buffer holds the optional heading plus the profile text and goes out in one println.
		m_Out.println(profileStringBuffer);
	}


	/**
	 * Prints a profile of consistency group PITs. With no names it gathers every PIT of every CG
	 * PIT in every consistency group. With names, each must have the form group, separator, PIT,
	 * split on the COLON resource string. Unresolvable names get SE_ERROR_NO_PIT and are skipped,
	 * so the other names are still shown.
	 */
	void showCGPiT(Vector<String> listOfPiTs, boolean isShowSummary) throws ScriptException
	{
		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show CGPiT command called");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		Profile profile = new Profile(m_Facade);

		StringBuffer profileStringBuffer = new StringBuffer();

		ArrayList<PITInfo> pitList = new ArrayList<PITInfo>();

		PITInfo[] pitInfoList = null;

		// With no names, all consistency groups on the array are walked, so the listing can be
		// long on a large array.
		if((listOfPiTs == null || listOfPiTs.size() == 0))
		{
			PITConsistencyGroupInfo[] allConsistencyGroups = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();

			for(PITConsistencyGroupInfo pitCGInfo : allConsistencyGroups)
			{
				ConsistencyGroupPITInfo[] associatedConsistencyGroupPITInfos = pitCGInfo.getAssociatedConsistencyGroupPITInfos();

				for(ConsistencyGroupPITInfo cgPitInfo : associatedConsistencyGroupPITInfos)
				{
					PITInfo[] associatedPITInfos = cgPitInfo.getAssociatedPITInfos();
					// A CG PIT contributes one PITInfo per member, so each CG PIT adds as many
					// entries as it has PITInfos.
					pitList.addAll(Arrays.asList(associatedPITInfos));
				}
			}
		}
		else //If list of PiTs is provided
		{
			if(!isShowSummary)
			{
				profileStringBuffer.append(Resource.getString("PIT_DETAILS"));
				profileStringBuffer.append(Profile.m_NewLine);
			}
			for (String pitName : listOfPiTs)
			{
				try
				{
					// A name without the separator yields a one-element array, so split[1] below
					// throws. The general catch reports that as SE_ERROR_NO_PIT.
					String [] split =  pitName.split(Resource.getString("COLON"));
					String pitCGName = split[0];

					PITConsistencyGroupInfo pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);

					if(pitCGInfo != null)
					{
						PITInfo [] pitInfos = null;
						// Resolves the PIT part of the name within the chosen consistency group
						// and may return several PITInfos, one per member.
						pitInfos = m_ExecutorUtils.getCgPitInfo(split[1], pitCGInfo);
						
						// An empty result is a per-name error. The other names are still
						// processed.
						if(pitInfos != null && pitInfos.length == 0)
						{
							m_TwoArguments[0] = pitName;
							m_TwoArguments[1] = new Integer(m_Parser.getLine());
							m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);
							
							m_ExecutorUtils.handleError(4, m_ErrorString, null);
							continue;
						}
						else
						{
							pitList.addAll(Arrays.asList(pitInfos));
						}
					}
					else
					{
						m_TwoArguments[0] = pitName;
						m_TwoArguments[1] = new Integer(m_Parser.getLine());
						m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

						m_ExecutorUtils.handleError(4, m_ErrorString, null);
						continue;
					}
				}
				catch (ScriptException scriptException)
				{
					// Passed through unchanged so that a ScriptException is not swallowed by the
					// general handler and reported as a missing PIT.
					throw scriptException;
				}
				catch (Exception e)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "showPiT: PIT does not have a unique name.");
					m_TwoArguments[0] = pitName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					continue;
				}
			}
		}
		// Unlike showPiT, this always builds a non-null array, zero-length when nothing matched.
		pitInfoList = new PITInfo[pitList.size()];
		pitList.toArray(pitInfoList);

		if(isShowSummary)
		{
			profileStringBuffer.append(Resource.getString("PIT_SUMMARY_HEADER"));
			profileStringBuffer.append(profile.getPiTProfile(pitInfoList, true));
		}
		else
		{
			profileStringBuffer.append(profile.getPiTProfile(pitInfoList, false));
		}
		m_Out.println(profileStringBuffer);
	}


	/**
	 * Creates one new PIT across a consistency group. Lookup exceptions become the
	 * multiple-instances warning, and a missing group becomes an error with the name and script
	 * line. Only then is the facade's createCGPIT called.
	 */
	void createCGPit(String pitCGName) throws ScriptException
	{
		PITConsistencyGroupInfo pitCGInfo = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "create Consistency Group PiT");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		try
		{
			pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
		}
		catch (Exception e)
		{
			ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createCGPit: PIT Consistency Group does not have a unique name.");

			m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}

		if (pitCGInfo == null)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "createCGPit: PIT Consistency Group provided is not valid - is null");

			m_TwoArguments[0] = pitCGName;
			m_TwoArguments[1] = new  Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
		m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);

			return;
		}

		try
		{
			// Facade failures are reported with SE_ERROR_CREATING_PITS and the script line.
			m_Facade.createCGPIT(pitCGInfo);
		}
		catch (ManagementOperationFailedException e)
		{
			ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createCGPit: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] =  new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PITS"), m_OneArgument);

			m_ExecutorUtils.handleError(2, m_ErrorString, e);

			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting createCGPit.");
	}

	/**
	 * Deletes consistency group PITs, chosen by their unique sequence numbers sorted ascending.
	 * retainCount is used if it is not -1. Otherwise deleteCount is used if it is not -1.
	 * Otherwise the single lowest number is deleted. Any chosen sequence number with a CG view
	 * stops the command unless ignoreView is set. All chosen numbers go to one deleteCGPIT call.
	 */
	void deleteCGPit(String pitCGName, int deleteCount, int retainCount, boolean ignoreView) throws ScriptException
	{
		PITConsistencyGroupInfo pitCGInfo = null;
		long [] pitSequenceNumber = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "delete Consistency Group PiT");

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		try
		{
			pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);

		}
		catch (Exception e)
		{
			ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "deleteCGPit: PIT Consistency Group does not have a unique name.");
			m_WarningString = Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
			m_ExecutorUtils.handleWarning(m_WarningString);
			return;
		}

		if (pitCGInfo == null)
		{
			ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "deleteCGPit: PIT Consistency Group provided is not valid - is null");

			m_TwoArguments[0] = pitCGName;
			m_TwoArguments[1] = new  Integer(m_Parser.getLine());

			m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
		m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");

			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
		long[] uniqueSequenceNumber = pitCGInfo.getUniqueSequenceNumber();

		int numberOfCGPits = uniqueSequenceNumber.length;

		// Ascending order means every selection below takes the lowest sequence numbers first.
		Arrays.sort(uniqueSequenceNumber);

		// Worked example for retainCount: 5 CG PITs and retainCount 2 give an array of 5 - 2 = 3,
		// filled with the three lowest numbers. retainCount 5 or more only warns through
		// SE_MAX_RETAIN_COUNT.
		if(retainCount != -1)
		{
			// A retain count of zero is refused outright as an error rather than being read as
			// "delete everything".
			if(retainCount == 0)
			{
				m_TwoArguments[0] = retainCount;
				m_TwoArguments[1] = new  Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_RETAIN_COUNT"), m_TwoArguments);
				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
			if (numberOfCGPits <= retainCount)
			{
				m_ThreeArguments[0] = retainCount;
				m_ThreeArguments[1] = numberOfCGPits;
				m_ThreeArguments[2] = new  Integer(m_Parser.getLine());

				m_WarningString = MessageFormat.format(Resource.getString("SE_MAX_RETAIN_COUNT"), m_ThreeArguments);
				m_ExecutorUtils.handleWarning(m_WarningString);
				return;
			}
			pitSequenceNumber = new long[numberOfCGPits - retainCount];

			for (int i = 0; i < pitSequenceNumber.length; i++)
			{
				pitSequenceNumber[i] = uniqueSequenceNumber[i];
			}
		}		
		else if(deleteCount != -1)
		{			
			// A delete count equal to or above the number of CG PITs warns and deletes nothing.
			// For example, 4 CG PITs with deleteCount 4 is refused.
			if (numberOfCGPits <= deleteCount)
			{
				m_ThreeArguments[0] = deleteCount;
				m_ThreeArguments[1] = numberOfCGPits;
				m_ThreeArguments[2] = new  Integer(m_Parser.getLine());

				m_WarningString = MessageFormat.format(Resource.getString("SE_MAX_DELETE_COUNT"), m_ThreeArguments);
				m_ExecutorUtils.handleWarning(m_WarningString);
				return;
			}
			// Worked example: 5 CG PITs and deleteCount 2 delete the two lowest numbers.
			// deleteCount 0 gives an empty array that still reaches deleteCGPIT.
			pitSequenceNumber = new long[deleteCount];

			for (int i = 0; i < pitSequenceNumber.length; i++)
			{
				pitSequenceNumber[i] = uniqueSequenceNumber[i];
			}
		}
		else 
		{
			// With neither count given, an empty group produces the SE_ERROR_DELETING_NO_PIT
			// warning, with the line in slot 0 and the group name in slot 1.
			if (numberOfCGPits == 0)
			{
				m_TwoArguments[0] = new Integer(m_Parser.getLine());
				m_TwoArguments[1] = pitCGName;
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_NO_PIT"), m_TwoArguments);
				m_ExecutorUtils.handleWarning(m_ErrorString);
				return;
			}
			// Default case: only the lowest sequence number is deleted.
			pitSequenceNumber = new long[1];

			pitSequenceNumber[0] = uniqueSequenceNumber[0];
		}

		// Each chosen sequence number is checked for a CG view before anything is deleted, so one
		// view without ignoreView stops the whole deletion. The warning names the PIT as group,
		// colon, sequence number.
		for(long seqNum : pitSequenceNumber)
		{
			//If PiT view is found deleting CG Pit with view is not allowed
			PITConsistencyGroupViewInfo pitCGViewInfo = m_ExecutorUtils.getPITConsistencyGroupView(seqNum);
			if(pitCGViewInfo != null && !ignoreView)
			{
				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deleteCGPit: PIT has associated views " +
				"PIT with views cannot be deleted unless ignoreview=true is provided.");
				m_OneArgument[0] = pitCGName + ":" + seqNum;
				m_WarningString = MessageFormat.format(
				Resource.getString("SE_ERROR_DELETING_PITS_HAS_VIEWS"), m_OneArgument);
		
				m_ExecutorUtils.handleWarning(m_WarningString);
				return;			
			}
		}
		
		try
		{
			// Facade failures here are reported with the SE_ERROR_CREATING_PITS message key.
			m_Facade.deleteCGPIT(pitCGInfo, pitSequenceNumber); 
		}
		catch (ManagementOperationFailedException e)
		{
			ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "deleteCGPit: ManagementOperationFailedException:" + e.getMessage());
			m_OneArgument[0] =  new Integer(m_Parser.getLine());
			
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PITS"), m_OneArgument);
			
			m_ExecutorUtils.handleError(2, m_ErrorString, e);
			
			return;
		}

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting deleteCGPit.");
	}

	/**
	 * Maps each requested volume label to the PIT whose base volume has that user label. The
	 * result is indexed like volumeList. A slot stays null when no PIT matches, and when several
	 * match, the last one scanned wins. Example: labels [a, b] against PITs based on a and c give
	 * [PIT of a, null].
	 */
	private PITInfo[] getSelectedPits(Vector<String> volumeList, PITInfo [] pitInfos)
	{
		PITInfo[] selectedPitInfos = new PITInfo[volumeList.size()];
		

		for (int iterator = 0; iterator < volumeList.size(); iterator++)
		{
			// Every PIT is scanned for every label, so the cost grows with the label count times
			// the PIT count.
			for (PITInfo pitInfo : pitInfos)
            {

				if (pitInfo.getBaseVolumeInfo().getUserAssignedLabel().equals(volumeList.get(iterator)))
				{
					selectedPitInfos[iterator] = pitInfo;
				}
			}
		}
		return selectedPitInfos;
	}

	/**
	 * Starts rollback of one CG PIT, named as group, separator, PIT. With no volume list, the
	 * whole consistency group is rolled back through startCGRollback using the PIT's sequence
	 * number. With a volume list, only the PITs of the named member volumes are rolled back
	 * through startPITRollback. Every targeted PIT must pass isRollbackAllowed and list validation
	 * before the facade is called.
	 */
	void startCGPitRollback(String cgPiT, Vector<String> volumeList) throws ScriptException
	{
		PITConsistencyGroupInfo pitCGInfo = null;
		PITInfo[] pitInfos = null;
		PITInfo[] selectedPitInfos = null;

		m_ExecutorUtils.refreshFacadeAndInfos( m_Facade);

		String[] split = cgPiT.split(Resource.getString("COLON"));

		// Exactly two parts are required. Both a missing separator and extra separators fall to
		// the SE_ERROR_INVALID_CGPIT error at the end.
		if (split.length == 2)
		{
			String pitCGName = split[0];

			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "startCGPitRollback: Start pit rollback operation for " + cgPiT);

			try
			{
				pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
			}
			catch (Exception exception)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPitRollback: CG PIT Groupis not valid");

				m_TwoArguments[0] = pitCGName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(
					Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments)
				+ Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitCGInfo == null)
			{

				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "startCGPitRollback: CG PIT Group is not valid - is null");

				m_TwoArguments[0] = pitCGName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(
					Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments)
				   + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
			try
			{
				// Returns the member PITInfos of this CG PIT. A throw or an empty result is
				// reported as SE_ERROR_NO_CGPIT with the full name as written.
				pitInfos = m_ExecutorUtils.getCgPitInfo(split[1], pitCGInfo);
			}
			catch (Exception e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPiTRollback: CG PIT does not have a unique name.");
				m_TwoArguments[0] = cgPiT;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitInfos == null || pitInfos.length == 0)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPiTRollback: CG PIT does not have a unique name. - is null");
				m_TwoArguments[0] = cgPiT;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			// When member volumes are named, every one must match a member PIT. One unmatched
			// label gives SE_ERROR_INVALID_MEMBERVOLUME and nothing is rolled back.
			if (volumeList != null)
			{
				selectedPitInfos = getSelectedPits(volumeList, pitInfos);
				if (selectedPitInfos == null)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: Invalid member volume");

					m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
					m_ExecutorUtils.handleError(4, m_ErrorString, null);

					return;
				}
				for (PITInfo pit : selectedPitInfos)
				{
					if (pit == null)
					{
						ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: Invalid member volume");

						m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
						m_ExecutorUtils.handleError(4, m_ErrorString, null);

						return;
					}
				}

				pitInfos = new PITInfo[selectedPitInfos.length];

				pitInfos = selectedPitInfos;

			}

			// Every targeted member must be free for rollback. The first one that is not stops the
			// command with an error citing the whole CG PIT name.
			for (PITInfo pitInfo : pitInfos)
			{
				if (!isRollbackAllowed(pitInfo))
				{
					ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE,
					"startCGPiTRollback: Could not start the CG Pit rollback - another operation in progress");

					m_TwoArguments[0] = cgPiT;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());

					m_ErrorString = MessageFormat.format(
						Resource.getString("SE_CGPIT_NOT_VALID_START_ROLLBACK"), m_TwoArguments)
					+ Resource.getString("SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS_CGPIT");

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
			}

			try
			{
				// Validates exactly the PITs that will be rolled back: all members, or only the
				// selected ones.
				SamUtilities.validatePITListForRollback(pitInfos);
			}
			catch (Exception e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE,
				"startCGPitRollback: Could not validate the CG PIT - Pits for rollback");
				m_ErrorString = e.getMessage();

				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}

			// The check here must match the branch on volumeList above. A null list means
			// whole-group rollback by sequence number, and a non-null list means per-member
			// rollback of the selected PITs.
			if (volumeList == null)
			{
				try
				{
					// The sequence number is looked up again from the PIT part of the name, not
					// taken from the PITInfos already validated.
					m_Facade.startCGRollback(pitCGInfo,  m_ExecutorUtils.getPitSeqNumber(pitCGInfo, split[1]));
				}
				catch (ManagementOperationFailedException e)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: " +
					"ManagementOperationFailedException:"+ e.getMessage());

					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_CGPIT_ROLLBACK"), m_OneArgument);

					m_ExecutorUtils.handleError(2, m_ErrorString, e);
					return;
				}
			}
			else
			{
				try
				{
					// Selected members are rolled back together in one call, in the order of the
					// volume list.
					m_Facade.startPITRollback(pitInfos);
				}
				catch (ManagementOperationFailedException e)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: " +
					"On selected Member volumes failed. ManagementOperationFailedException:" + e.getMessage());

					m_OneArgument[0] = new Integer(m_Parser.getLine());
					m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_CGPIT_ROLLBACK"),m_OneArgument);

					m_ExecutorUtils.handleError(2, m_ErrorString, e);
					return;
				}
			}

			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting startCGPitRollback");
		}
		else
		{
			// Reached when the name does not split into exactly two parts.
			ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: CG Pit entered in invalid");

			m_TwoArguments[0] = cgPiT;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_CGPIT"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
		}

	}

	/**
	 * Resumes a paused CG PIT rollback, for all members or only the named member volumes. Members
	 * are resolved through the CG PIT's sequence number. Every targeted PIT must have a PAUSED
	 * group rollback and pass list validation. Then each PIT is resumed with its own facade call.
	 */
	void resumeCGPitRollback(String cgPitName, Vector<String> volumeList) throws ScriptException
	{
		PITConsistencyGroupInfo pitCGInfo = null;
		PITInfo[] pitInfos = null;
		PITInfo[] selectedPitInfos = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Resume CG pit rollback operation for " + cgPitName);

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		String[] split = cgPitName.split(Resource.getString("COLON"));

		if (split.length == 2)
		{
			String pitCGName = split[0];

			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "resumeCGPitRollback: Start pit rollback operation for " + cgPitName);
			try
			{
				pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
			}
			catch (Exception exception)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: CG PIT Group is not valid");

				m_TwoArguments[0] = pitCGName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),m_TwoArguments)
				+ Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitCGInfo == null)
			{
				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "resumeCGPitRollback: CG PIT Group is not valid - is null");

				m_TwoArguments[0] = pitCGName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
				m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			try
			{
				// Unlike start and stop, which use getCgPitInfo, resume finds the member PITs
				// through getPitSeqNumber and then getPITInfo.
				pitInfos = m_ExecutorUtils.getPITInfo(pitCGInfo, m_ExecutorUtils.getPitSeqNumber(pitCGInfo, split[1]));
			}
			catch (Exception e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: CG PIT does not have a unique name.");
				m_TwoArguments[0] = cgPitName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitInfos == null || pitInfos.length == 0)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: CG PIT does not have a unique name. - is null");
				m_TwoArguments[0] = cgPitName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			// Member selection works exactly as in startCGPitRollback. Any unmatched volume label
			// aborts before any PIT is resumed.
			if (volumeList != null)
			{
				selectedPitInfos = getSelectedPits(volumeList, pitInfos);
				if (selectedPitInfos == null)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: Invalid member volume");

					m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
					m_ExecutorUtils.handleError(4, m_ErrorString, null);

					return;
				}
				for (PITInfo pit : selectedPitInfos)
				{
					if (pit == null)
					{
						ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: Invalid member volume");

						m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
						m_ExecutorUtils.handleError(4, m_ErrorString, null);

						return;
					}
				}

				pitInfos = new PITInfo[selectedPitInfos.length];

				pitInfos = selectedPitInfos;
			}

			// All targets must be PAUSED. One member in another state aborts before any resume
			// call, so no member is left half-handled by this check.
			for (PITInfo pitInfo : pitInfos)
			{

				if (!isResumeRollbackAllowed(pitInfo))
				{
					ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "resumeCGPitRollback: Could not start the rollback - the rollback is not in paused state to be resumed");

					m_TwoArguments[0] = cgPitName;
					m_OneArgument[0] = cgPitName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());

					m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_RESUME_ROLLBACK"), m_TwoArguments)
					+ MessageFormat.format(Resource.getString("SE_PROB_CAUSE_RESUME_ROLLBACK_ERROR_CG"), m_OneArgument);

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
			}

			try
			{
				SamUtilities.validatePITListForRollback(pitInfos);
			}
			catch (Exception e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: Could not validate the CG PIT for rollback");
				m_ErrorString = e.getMessage();

				m_ExecutorUtils.handleError(2, m_ErrorString, null);
				return;
			}
			try
			{
				// PITs are resumed one at a time. A failure on one stops the loop, so members
				// earlier in the array stay resumed while later ones are not attempted.
				for (PITInfo pitInfo : pitInfos)
				{
					m_Facade.resumePITRollback(pitInfo);
				}
			}
			catch (ManagementOperationFailedException e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: ManagementOperationFailedException:" + e.getMessage());

				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_CGPIT_ROLLBACK"), m_OneArgument);

				m_ExecutorUtils.handleError(2, m_ErrorString, e);

				return;
			}

			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting resumeCGPitRollback");
		}
		else
		{
			// Reached when the name does not split into exactly two parts around the separator.
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "resumeCGPitRollback: CG Pit entered in invalid");
			m_TwoArguments[0] = cgPitName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_CGPIT"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
		}

	}

	/**
	 * Cancels an in-progress CG PIT rollback, for all member PITs or only those of the named
	 * member volumes. Every targeted PIT's group must be IN_PROGRESS before any cancel call is
	 * made. Each PIT is then cancelled with its own facade call.
	 */
	void stopCGPitRollback(String cgPitName, Vector<String> volumeList) throws ScriptException
	{
		PITConsistencyGroupInfo pitCGInfo = null;
		PITInfo[] pitInfos = null;
		PITInfo[] selectedPitInfos = null;

		ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Stop pit rollback operation for " + cgPitName);

		m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);

		String[] split = cgPitName.split(Resource.getString("COLON"));

		if (split.length == 2)
		{
			String pitCGName = split[0];

			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "stopCGPitRollback: Stop pit rollback operation for " + cgPitName);
			try
			{
				pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pitCGName);
			}
			catch (Exception exception)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: CG PIT Group is not valid");

				m_TwoArguments[0] = pitCGName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),m_TwoArguments)
				+ Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitCGInfo == null)
			{

				ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "stopCGPitRollback: CG PIT Group is not valid - is null");

				m_TwoArguments[0] = pitCGName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());

				m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"),
				m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			try
			{
				// Resolved the same way as in startCGPitRollback. A throw or empty result gives
				// SE_ERROR_NO_CGPIT with the full name as written.
				pitInfos = m_ExecutorUtils.getCgPitInfo(split[1], pitCGInfo);
			}
			catch (Exception e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: CG PIT does not have a unique name.");
				m_TwoArguments[0] = cgPitName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (pitInfos == null || pitInfos.length == 0)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: CG PIT does not have a unique name. - is null");
				m_TwoArguments[0] = cgPitName;
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);

				m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}

			if (volumeList != null)
			{
				selectedPitInfos = getSelectedPits(volumeList, pitInfos);
				if (selectedPitInfos == null)
				{
					ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: Invalid member volume");

					m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
					m_ExecutorUtils.handleError(4, m_ErrorString, null);

					return;
				}
				for (PITInfo pit : selectedPitInfos)
				{
					if (pit == null)
					{
						ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: Invalid member volume");

						m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
						m_ExecutorUtils.handleError(4, m_ErrorString, null);

						return;
					}
				}

				pitInfos = new PITInfo[selectedPitInfos.length];

				pitInfos = selectedPitInfos;
			}

			// All targets must be in progress first. One member that is not aborts with
			// SE_CG_ROLLBACK_NOT_IN_PROGRESS before any cancellation.
			for (PITInfo pitInfo : pitInfos)
			{
				if (!isRollbackInProgress(pitInfo))
				{
					ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "stopCGPitRollback: PIT Rollback is not in progress.");

					m_TwoArguments[0] = cgPitName;
					m_TwoArguments[1] = new Integer(m_Parser.getLine());
					m_OneArgument[0] = cgPitName;
					m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_STOP_ROLLBACK"), m_TwoArguments)
						+ MessageFormat.format(Resource.getString("SE_CG_ROLLBACK_NOT_IN_PROGRESS"), m_OneArgument);

					m_ExecutorUtils.handleError(4, m_ErrorString, null);
					return;
				}
			}

			try
			{
				// Cancels member by member. A failure stops the loop, leaving earlier members
				// cancelled and later ones untouched.
				for (PITInfo pitInfo : pitInfos)
				{
					m_Facade.cancelPITRollback(pitInfo);
				}
			}
			catch (ManagementOperationFailedException e)
			{
				ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: ManagementOperationFailedException:" + e.getMessage());
				m_OneArgument[0] = new Integer(m_Parser.getLine());
				m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_CGPIT_ROLLBACK"), m_OneArgument);
				m_ExecutorUtils.handleError(2, m_ErrorString, e);
			}
			// This catch does not return, so this trace runs after a reported cancel failure as
			// well as after success.
			ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting stopCGPitRollback");
		}
		else
		{
			// Reached when the name does not split into exactly two parts, for example a name with
			// no separator.
			ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "stopCGPitRollback: CG Pit entered in invalid");
			m_TwoArguments[0] = cgPitName;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
			m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_CGPIT"), m_TwoArguments);
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
		}

	}

};
