/*
 * Carries out the script commands that create, delete, list and roll back PITs, both for single
 * PIT groups and for consistency groups. Each command resolves script labels to facade info
 * objects through ExecutorUtils and then calls StorageArrayFacade. Every command first calls
 * refreshFacadeAndInfos so that lookups see the current array state. It then checks each named
 * object in order, and most commands stop at the first problem, reporting it through handleError
 * or handleWarning with a message built from Resource strings and the parser's current line. A
 * ManagementOperationFailedException from the final facade call is turned into an error message
 * the same way. Message arguments pass through three scratch arrays that all methods share, and
 * listing output goes to a PrintWriter.
 */
package zaltevo.v1084api04.sam.scriptengine;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ConsistencyGroupPITInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.PITInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeCopyInfo;
import zaltevo.v1084api04.sam.profile.Profile;
import zaltevo.v1084api04.sam.util.SamUtilities;

import java.io.PrintWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

public class PITExecutor
{

	/**
	 * Helper that does the label lookups, the facade refresh and the error and warning reporting;
	 * every command routes its messages through it.
	 */
	private ExecutorUtils m_ExecutorUtils = null;
    private StorageArrayFacade m_Facade = null;
	/**
	 * Destination for showPiT and showCGPiT output; it is created with auto-flush in the
	 * constructor, so each println reaches the underlying Writer at once.
	 */
	private PrintWriter m_Out;
    /**
     * Holds the most recent error text built by any method; it is overwritten on every error path
     * and not read again after handleError is called.
     */
    private String m_ErrorString = null;
    private String m_WarningString = null;
    
    /**
     * Used only for getLine, which gives the script line number placed in nearly every message.
     */
    private ScriptParser m_Parser = null;
	
	/**
	 * Scratch argument arrays for MessageFormat, shared by every method of this instance. Each
	 * message path assigns the slots it uses before formatting, so slots must be set again on
	 * every use, and one instance should not build messages from two threads at once.
	 */
	private Object m_OneArgument[] = new Object[1];
	private Object m_TwoArguments[] = new Object[2];
	private Object m_ThreeArguments[] = new Object[3];
	
	/**
	 * Package-private, so only code in the scriptengine package creates an executor; the facade,
	 * parser and ExecutorUtils are kept for the lifetime of the instance.
	 */
	PITExecutor(StorageArrayFacade sAFacade, ScriptParser parser, Writer out, ExecutorUtils execUtils)
	{
		m_Facade = sAFacade;
		// The true flag turns on auto-flush, which PrintWriter applies on println, the only write
		// method used here.
		m_Out = new PrintWriter(out, true);  
        m_Parser = parser;
        m_ExecutorUtils = execUtils;
	}
	
    /**
     * Reports that a PIT group cannot take part in the requested operation, naming the group by
     * its user-assigned label, and hands the text to handleError with the same code used for
     * failed facade calls.
     */
    private void showOperationDisallowedMessage(PITGroupInfo pitGroupInfo) throws ScriptException
    {
        m_TwoArguments[0] = pitGroupInfo.getUserAssignedLabel();
        // Clears the second slot so that a value left there by an earlier message is not passed on
        // to this format.
        m_TwoArguments[1] = null;
        
        m_ErrorString =  MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP_PIT_BASED_COPY"), m_TwoArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, null);
    }
    
    /**
     * Same report as the group overload, but keyed by a PIT name as typed in the script and
     * formatted with the PIT-specific resource string.
     */
    private void showOperationDisallowedMessage(String pitName) throws ScriptException
    {
        m_TwoArguments[0] = pitName;
        m_TwoArguments[1] = null;
        
        m_ErrorString =  MessageFormat.format(Resource.getString("SE_INVALID_PIT_INFO_PIT_BASED_COPY"), m_TwoArguments);
        m_ExecutorUtils.handleError(2, m_ErrorString, null);
    }
	
	/**
	 * Deletes PITs from each listed PIT group in turn, one facade call per group. When retainCnt
	 * is zero or more it replaces numPits, so the group keeps retainCnt PITs. Groups are handled
	 * one after another, so a lookup or view problem in a later group returns after earlier groups
	 * have already been deleted. A failed facade delete is reported without a return, and the loop
	 * goes on to the next group.
	 */
	void deletePits(Vector<String> pitGroupLabels, int numPits, int retainCnt, boolean ignoreView)  throws ScriptException
	{		
		PITInfo[] delPITs = null;
        PITGroupInfo pitGroupInfo = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Entering deletePit for multiple pitGroups", new Object[0]);
        
        // Refreshes once before the loop, so every group is judged against the same snapshot of
        // array state.
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
	
        for(int index = 0; index < pitGroupLabels.size(); index++)   
        {
            // Any exception from the lookup is reported as a duplicate-name warning, and the
            // method returns without touching the remaining groups.
            try
            {
                pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupLabels.elementAt(index));
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePit: Ambiguous PITGroupName provided.", new Object[0]);
                
                m_WarningString =  Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
                m_ExecutorUtils.handleWarning(m_WarningString);
                return;
            }
            
            // A null result means no group has that label; the error names the label and the
            // script line.
            if(pitGroupInfo == null)
            {
               ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePit: Could not find the" +
                    "pitGroupInfo for the pitGroup Label - " + pitGroupLabels.elementAt(index), new Object[0]);
                m_TwoArguments[0] = pitGroupLabels.elementAt(index);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");

                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
            // Only the first associated view is checked, and only the first volume copy found for
            // that view's symbol reference.
            if(pitGroupInfo.getAssociatedPITViewInfos() != null && pitGroupInfo.getAssociatedPITViewInfos().length > 0)
            {
                VolumeCopyInfo[] volumeCopyInfo = m_Facade.getStorageArrayInfo().getVolumeCopyInfosFor(pitGroupInfo.getAssociatedPITViewInfos()[0].getSymbolReference());

                // a volume copy running from the group's view blocks the delete
                if(volumeCopyInfo != null && volumeCopyInfo.length > 0 && volumeCopyInfo[0].getStatus().getValue() == 1)
                {
                    showOperationDisallowedMessage(pitGroupInfo);
                    return;
                }
            }
            
            // A group with no PITs produces a warning, not an error, and like every other early
            // exit here it also stops processing of the groups after it.
            if(pitGroupInfo.getAssociatedPITInfos() == null || pitGroupInfo.getAssociatedPITInfos().length == 0)
            {
                m_TwoArguments[0] = new Integer(m_Parser.getLine());
                m_TwoArguments[1] = pitGroupLabels.elementAt(index);
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_NO_PIT"), m_TwoArguments);
                m_ExecutorUtils.handleWarning(m_ErrorString);
                return;

            }
            
            delPITs = new PITInfo[pitGroupInfo.getAssociatedPITInfos().length];
            
            PITInfo[] pitInfos = pitGroupInfo.getAssociatedPITInfos(); 
            
            // Sorts in place by PITInfo's natural ordering, so the first numPits entries in that
            // order are the ones selected for deletion.
            Arrays.sort(pitInfos, 0, pitInfos.length);
            
            // Example: five PITs and retainCnt 2 give numPits 3, so the first three in sorted
            // order are deleted; retainCnt 7 gives numPits -2, and nothing is selected.
            if (retainCnt >= 0)
                numPits = pitInfos.length - retainCnt;
            
            ArrayList list = new ArrayList();
			
			// A zero or negative count selects nothing; the list stays empty and no facade call is
			// made for this group, with no message.
			if (numPits > 0)
            {
                // The bound on pitInfos.length keeps a numPits larger than the group, such as 10
                // for a group of 4, from indexing past the array; all 4 are then selected.
                for (int i = 0; i < pitInfos.length && i < numPits; i++)
                {
                    delPITs[i] = pitInfos[i];
                            
                    list.add(pitInfos[i]);
                }
            }
            
			// Every selected PIT is checked for views before anything is deleted, so one PIT with
			// a view cancels the whole group's delete unless ignoreView is true.
			if(list.size() > 0)
			{
			    for (Iterator iter = list.iterator(); iter.hasNext(); )
			    {
			        PITInfo pitInfo = (PITInfo) iter.next();
			        
			        if(pitInfo.getAssociatedPITViewInfos().length != 0 && !(ignoreView)) 
			        {
			            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePit: PIT has associated views " +
	                            "PIT with views cannot be deleted unless ignoreview=true is provided.", new Object[0]);

	                    // The warning names the PIT by its sequence number rather than by the
	                    // group label.
	                    m_OneArgument[0] = pitInfo.getPitSequenceNumber();
	                    m_WarningString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PITS_HAS_VIEWS"), m_OneArgument);
	                    m_ExecutorUtils.handleWarning(m_WarningString);
	                    return;
	                }  
	            }
			    
	            try
	            {               
	                // Every selected PIT goes to the facade in one call.
	                PITInfo delPITsArray[] = (PITInfo[])list.toArray(new PITInfo[list.size()]);
	                m_Facade.deletePIT(delPITsArray);
	            }
	            catch (ManagementOperationFailedException moe)
	            {
	                // The failure is logged with the exception text and reported with the script
	                // line; no return follows, so the loop moves on to the next group.
	                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deletePits: ManagementOperationFailedException:" + moe.getMessage(), new Object[0]);
	                
	                m_OneArgument[0] = new Integer(m_Parser.getLine());  
	                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PITS"), m_OneArgument);
	                m_ExecutorUtils.handleError(2, m_ErrorString, moe);
	            }	            	            
            }
        }
	}
	
	/**
	 * Creates one new PIT in each listed PIT group using a single facade call. All groups are
	 * resolved and checked first; any missing, ambiguous or PIT-based-volume-copy group ends the
	 * command before anything is created.
	 */
	void createPit(Vector<String> pitGroupLabels) throws ScriptException
	{
		PITGroupInfo pitGroupInfo = null;
		// One slot per requested label, in the same order, filled by the lookup loop and then
		// passed as a whole to createPIT.
		PITGroupInfo[] pitGroupInfoList = new PITGroupInfo[pitGroupLabels.size()];
		boolean pitInfoNotFound = false;
		
        Trace.getComponent(15).println(Level.INFO, "Entering createPit.", new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
		
		for(int index = 0; index < pitGroupLabels.size(); index++)
		{
            try
            {
                // An exception from the lookup is treated as a duplicate group name and reported
                // as a warning, not an error.
                pitGroupInfo = m_ExecutorUtils.getPitGroupInfo(pitGroupLabels.elementAt(index));
            }
            catch(Exception e)
            {
                Trace.getComponent(79).println(Level.SEVERE, "createPit: PITGroup does not have a unique name.", new Object[0]);
                
                m_WarningString =  Resource.getString("SE_TWO_INSTANCES_OF_PIT_GROUP");
                m_ExecutorUtils.handleWarning(m_WarningString);
                return;
            }
            
			if(pitGroupInfo != null)
            {
				pitGroupInfoList[index] = pitGroupInfo;
                
                // A group flagged as a PIT-based volume copy may not get a new PIT; the check runs
                // after the group is stored but before any facade call, so nothing is created.
                if(pitGroupInfo.isPitBasedVolumeCopy())
                {
                    showOperationDisallowedMessage(pitGroupInfo);
                    return;
                }
				// Moves on to the next label; only a resolved group that passes the volume copy
				// check gets this far.
				continue;
            }
            else
            {
                Trace.getComponent(15).println(Level.WARNING, "createPit: PITGroup provided is not valid - is null", new Object[0]);
                m_TwoArguments[0] = pitGroupLabels.elementAt(index);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
		}
		
		try
        {
			// Scans the collected array for empty slots; any empty slot stops the command with a
			// warning before the facade is called.
			for (int x = 0; x < pitGroupInfoList.length; x++)
            {
				if (pitGroupInfoList[x] == null)
                {
				    pitInfoNotFound = true;
				}
			}
			
			if(pitInfoNotFound)
            {
			    Trace.getComponent(15).println(Level.WARNING, "createPit: One or more of the pitGroups provided do not " +
			        "have associated pits.", new Object[0]);
			    
			    m_WarningString = Resource.getString("SE_INVALID_PARAMETER");
			    m_ExecutorUtils.handleWarning(m_WarningString);
				return;
			}
		
			// One call creates PITs in all collected groups; with an empty label list the array is
			// empty and is still passed through.
			m_Facade.createPIT(pitGroupInfoList);
			
        }
		catch (ManagementOperationFailedException moe)
        {
            
            // On failure the exception text goes to the trace and the error message carries only
            // the script line; handleError also receives the exception.
            Trace.getComponent(79).println(Level.SEVERE, "createPit: ManagementOperationFailedException:" + moe.getMessage(), new Object[0]);
            m_OneArgument[0] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PITS"), m_OneArgument);
            m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
        }
		
		Trace.getComponent(15).println(Level.INFO, "Exiting createPit.", new Object[0]);
	}
	
	/**
	 * Starts a rollback for the listed PITs with one facade call. Each name is resolved and
	 * checked in order, and the first missing, ambiguous, volume-copy-based or disallowed PIT ends
	 * the command. The whole list then goes through validatePITListForRollback, and only then is
	 * startPITRollback called with all of them.
	 */
	void startPitRollback(Vector<String> pitSeqNum) throws ScriptException
	{
        Trace.println(15, Level.INFO, "Start pit rollback operation for " + pitSeqNum.toString());
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
		int pitCnt = pitSeqNum.size();
		
        // Filled in the order of the names, so the array passed to the facade matches the script's
        // order.
        PITInfo[] pitSeqNumList = new PITInfo[pitCnt];
        
        for (int index = 0; index < pitCnt; index ++)
        {
            // Any exception from getPitInfo is reported as an ambiguous PIT name, while a null
            // result is reported as a missing PIT; the two cases use different resource strings.
            try
            {
                pitSeqNumList[index] = m_ExecutorUtils.getPitInfo(pitSeqNum.elementAt(index));
            }
            catch(Exception e)
            {
                Trace.println(79, Level.SEVERE, "startRollback: PIT SequenceNum is not valid");
                m_TwoArguments[0] = pitSeqNum.elementAt(index);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                
                m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
                
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
            if (pitSeqNumList[index] == null)
			{
			    Trace.println(15, Level.SEVERE, "startRollback: PIT SequenceNum is not valid - is null");
                m_TwoArguments[0] = pitSeqNum.elementAt(index);
				m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PIT_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
				return;
			}
            
            // Volume-copy-based PITs are refused through the PIT-name overload of
            // showOperationDisallowedMessage.
            if(pitSeqNumList[index].isPitBasedVolumeCopy())
            {
                showOperationDisallowedMessage(pitSeqNum.elementAt(index));
                return;
            }
            
            // isRollbackAllowed reads both the PIT's own status and its group's rollback status,
            // so a PIT can be refused because of the state of its group.
            if(!(isRollbackAllowed(pitSeqNumList[index])))
            {
                Trace.println(15, Level.SEVERE, "startRollback: Could not start the rollback - another operation in progress");
                m_TwoArguments[0] = pitSeqNum.elementAt(index);
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_START_ROLLBACK"), m_TwoArguments) + 
                    Resource.getString("SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS_PIT");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
        }
        
        try
        {
            // Checks the list as a whole; the exception's own message is shown as the error, so
            // its wording comes from SamUtilities and not from Resource.
            SamUtilities.validatePITListForRollback(pitSeqNumList);
        }
        catch(Exception e)
        {
            Trace.println(79, Level.SEVERE, "startRollback: Could not validate the PITs for rollback");
            m_ErrorString = e.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
			
		try
        {
		    // Reached only when every PIT has passed every check above.
		    m_Facade.startPITRollback(pitSeqNumList);
	    }  
		catch (ManagementOperationFailedException moe)
	    {
	        Trace.println(79, Level.SEVERE, "startRollback: ManagementOperationFailedException:" + moe.getMessage());
	        m_OneArgument[0] = new Integer(m_Parser.getLine());
	
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_PIT_ROLLBACK"), m_OneArgument);
	        m_ExecutorUtils.handleError(2, m_ErrorString, moe);
            return;
	    }	
		
        Trace.println(15, Level.INFO, "Exiting startRollback");
	}
	
	/**
	 * Resumes the rollback of one named PIT. It follows the same resolve, volume-copy and validate
	 * steps as startPitRollback, but the state check is isResumeRollbackAllowed, and the facade
	 * call takes the single PITInfo.
	 */
	void resumePitRollback(String pitSeqNum) throws ScriptException
    {
		PITInfo pitInfo = null;
		
        Trace.println(15, Level.INFO, "Resume pit rollback operation for " + pitSeqNum);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
        try
        {
            // As in startPitRollback, an exception means an ambiguous name and a null result means
            // no such PIT.
            pitInfo = m_ExecutorUtils.getPitInfo(pitSeqNum);
        }
        catch(Exception e)
        {
            Trace.println(79, Level.SEVERE, "resumePitRollback: PIT SequenceNum is not valid");
            m_TwoArguments[0] = pitSeqNum;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
       
		if (pitInfo == null)
		{
		    Trace.println(15, Level.SEVERE, "resumePitRollback: PIT SequenceNum is not valid - is null");
			m_TwoArguments[0] = pitSeqNum;
			m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PIT_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
			m_ExecutorUtils.handleError(4, m_ErrorString, null);
			return;
		}
        
        if(pitInfo.isPitBasedVolumeCopy())
        {
            showOperationDisallowedMessage(pitSeqNum);
            return;
        }

        // Allowed only when the PIT group's rollback status value is exactly 4; any other value
        // gives an error built from two resource strings.
        if(!(isResumeRollbackAllowed(pitInfo)))
        {
            Trace.println(15, Level.SEVERE, "resumePitRollback: Could not start the rollback - the rollback is not in paused state to be resumed");
            m_TwoArguments[0] = pitSeqNum;
            // The second message takes only the PIT name, so it uses the one-slot array while the
            // first message uses the two-slot array.
            m_OneArgument[0] = pitSeqNum;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());

            m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_RESUME_ROLLBACK"), m_TwoArguments) + MessageFormat.format(Resource.getString("SE_PROB_CAUSE_RESUME_ROLLBACK_ERROR"), m_OneArgument);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            
            return;
        }
        
        try
        {
            // Wraps the single PIT in a one-element array so the same list validator used for
            // starting a rollback can be applied.
            PITInfo[] pitSeqNumList = new PITInfo[1];
            pitSeqNumList[0] = pitInfo;
            
            SamUtilities.validatePITListForRollback(pitSeqNumList);
        }
        catch(Exception e)
        {
            Trace.println(79, Level.SEVERE, "resumePitRollback: Could not validate the PITs for rollback");
            m_ErrorString = e.getMessage();
            m_ExecutorUtils.handleError(2, m_ErrorString, null);
            return;
        }
		
		try
        {
		    // Reached only after the state check and the validator both accept the PIT.
		    m_Facade.resumePITRollback(pitInfo);
        }
	    catch (ManagementOperationFailedException moe)
	    {
            Trace.println(79, Level.SEVERE, "resumePitRollback: ManagementOperationFailedException:" + moe.getMessage());
	        m_OneArgument[0] = new Integer(m_Parser.getLine());
	
	        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_PIT_ROLLBACK"), m_OneArgument);
	        m_ExecutorUtils.handleError(2, m_ErrorString, moe);
	        return;
	    }	
		
        Trace.println(15, Level.INFO, "Exiting resumePitRollback");
    }
	
	/**
	 * Cancels the rollback of one named PIT when its group's rollback status value is 2; any other
	 * status is reported as not in progress. Lookup, null and status errors are all handled inside
	 * one try block.
	 */
	void stopPitRollback(String pitSeqNum) throws ScriptException
    {
		PITInfo pitInfo = null;
		
        Trace.println(15, Level.INFO, "Stop pit rollback operation for " + pitSeqNum);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
            
        try
        {
            // The lookup and every later step share one try, so an exception from any
            // non-ScriptException call in this block is reported as an ambiguous PIT name by the
            // generic handler.
            pitInfo = m_ExecutorUtils.getPitInfo(pitSeqNum);
            
            // This branch reports the missing PIT without returning, so control passes on to the
            // exit trace at the end of the method.
            if (pitInfo == null)
            {
                Trace.println(15, Level.SEVERE, "stopPitRollback: PIT SequenceNum is not valid - is null");
                m_TwoArguments[0] = pitSeqNum;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                
                m_ErrorString = MessageFormat.format(Resource.getString("SE_NO_PIT_INFO"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_NAME");
                
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
            }
            else
            {
                if(pitInfo.isPitBasedVolumeCopy())
                {
                    showOperationDisallowedMessage(pitSeqNum);
                    return;
                }
                
                // Cancelling is attempted only while the group's rollback status value is 2.
                if(isRollbackInProgress(pitInfo)) 
                {
                    try
                    {
                        // A failure here is caught at once by the inner handler and reported as a
                        // stop failure, so it never reaches the outer ambiguous-name handler.
                        m_Facade.cancelPITRollback(pitInfo);
                    }
                    catch (ManagementOperationFailedException moe)
                    {
                        Trace.println(79, Level.SEVERE, "stopPitRollback: ManagementOperationFailedException:" + moe.getMessage());
                        m_OneArgument[0] = new Integer(m_Parser.getLine());
            
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_PIT_ROLLBACK"), m_OneArgument);
                        m_ExecutorUtils.handleError(2, m_ErrorString, moe);
                    }	
                }
                else
                {
                    // Both message parts name the PIT: the two-slot format adds the script line,
                    // and the one-slot format explains that no rollback is running.
                    Trace.println(15, Level.SEVERE, "stopPitRollback: PIT Rollback is not in progress.");
                    m_TwoArguments[0] = pitSeqNum;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_OneArgument[0] = pitSeqNum;

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_STOP_ROLLBACK"), m_TwoArguments) + 
                                        MessageFormat.format(Resource.getString("SE_ROLLBACK_NOT_IN_PROGRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                }
            }
        }
        catch(ScriptException se)
        {
            // Rethrows so that a ScriptException raised by handleError or
            // showOperationDisallowedMessage inside the try passes through unchanged instead of
            // being caught by the generic handler below.
            throw se;
        }
        catch(Exception e)
        {
            Trace.println(79, Level.SEVERE, "stopPitRollback: PIT SequenceNum is not valid");
            m_TwoArguments[0] = pitSeqNum;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            
            m_ErrorString = MessageFormat.format(Resource.getString("SE_AMBIGUOUS_PIT"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_AMBIGUOUS_PIT");
            
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
		
        Trace.println(15, Level.INFO, "Exiting stopPitRollback");
    }

    /*
     * To check whether we allow to initiate PIT rollback or not
     */
    private boolean isRollbackAllowed(PITInfo pitInfo)
    { 
        // True only when the PIT's status value is anything but 3 and its group's rollback status
        // value is 0 or 1; for example, status 3 gives false whatever the group status is.
        if(pitInfo.getStatus().getValue() != 3 && 
                    (pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 1 ||
                     pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 0))
        {
            return true;
        }
        
        return false;
    }
    /*
     * To check whether we allow to initiate resume rollback operation or not
     */
    private boolean isResumeRollbackAllowed(PITInfo pitInfo)
    {
        // Only the group's rollback status is read; the PIT's own status plays no part in this
        // check.
        if(pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 4)
        {
            return true;
        }
        
        return false;
    }
    /*
     * To check whether we allow to initiate stop rollback operation or not
     */
    private boolean isRollbackInProgress(PITInfo pitInfo)
    {
        // Used by both single and consistency-group stop commands as the condition for calling
        // cancelPITRollback.
        if(pitInfo.getPITGroupInfo().getRollbackStatus().getValue() == 2)
        {
            return true;
        }
        return false;
    }
	
    /**
     * Prints PIT details or a summary. When no names are given and listAllPit is set, it lists
     * every PIT whose group is not a consistency group; otherwise it lists only the named PITs.
     * Unknown or ambiguous names are reported one by one and skipped, so the rest still print.
     */
    void showPiT(Vector<String> pitSeqNumlist, boolean listAllPit, boolean summary) throws ScriptException
    {
        PITInfo[] pitInfos = null;
        PITInfo pitInfoii = null;
        
        // The Profile is built before the refresh below, from the same facade that the refresh
        // updates.
        Profile profile = new Profile(m_Facade);

        StringBuffer profileStr = new StringBuffer();
        ArrayList al = new ArrayList();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show PiT command called", new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        int size = 0;
        // A null list is treated the same as an empty one.
        if (pitSeqNumlist != null)
        {
            size = pitSeqNumlist.size();
        }
        
        if (size == 0)
        {
        	// shows all PITs that are not part of a consistency group
        	if (listAllPit)
        	{
        	    // Walks every PIT on the array and keeps those whose group reports false from
        	    // getConsistencyGroup; consistency-group PITs are listed by showCGPiT instead.
        	    PITInfo allPITs[] = m_Facade.getStorageArrayInfo().getAllPITs();
        	    
        		for(int x = 0; x < allPITs.length; x++)
        		{
        			if(allPITs[x].getPITGroupInfo().getConsistencyGroup()) {
        			    continue;
        			}
        			
        			al.add(allPITs[x]);
        		}
        	}
        }
        else
        {
        	// shows only the specified PITs
        	if (!summary)
        	{
        	    // The details heading is added only for named PITs in full mode; summary mode adds
        	    // its own heading later.
        	    profileStr.append(Resource.getString("PIT_DETAILS"));
        	}
    		for(Iterator iter = pitSeqNumlist.iterator(); iter.hasNext(); )
    		{
    			String next = (String)iter.next();
    			// An exception and a null lookup result both produce the same no-such-PIT error,
    			// and the loop continues with the next name after handleError returns.
    			try
                {
    			    pitInfoii = m_ExecutorUtils.getPitInfo(next);
                }
                catch(Exception e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "showPiT: PIT does not have a unique name.", new Object[0]);
                    m_TwoArguments[0] = next;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
    			
                if(pitInfoii == null)
                {
                    m_TwoArguments[0] = next;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                	continue;
                }
                
                al.add(pitInfoii);
    		}
        }        
        
        // Copies the collected PITs into a typed array for the profile builder.
        if(al.size() > 0 )
        {
    		pitInfos = new PITInfo[al.size()];
            al.toArray(pitInfos);
        }
        else if ((listAllPit || (pitSeqNumlist != null && pitSeqNumlist.size() != 0)) && al.size() == 0)
        {
            // An empty array is passed when PITs were requested but none were found; when nothing
            // was requested and listAllPit is false, pitInfos stays null.
            pitInfos = new PITInfo[0];
        }
		
		// Summary mode puts the summary heading in front of the profile text; full mode relies on
		// the details heading added earlier, if any.
		if (summary)
		{
            profileStr.append(Resource.getString("PIT_SUMMARY_HEADER"));
            profileStr.append(profile.getPiTProfile(pitInfos, true));
		}
		else
		{
		    profileStr.append(profile.getPiTProfile(pitInfos, false));
		}
		
		// All output is built in one StringBuffer and printed with one println, which auto-flush
		// sends out at once.
		m_Out.println(profileStr);
    }
    
    /**
     * Prints details or a summary of consistency-group PITs. With no names it gathers every PIT of
     * every consistency-group PIT of every consistency group; otherwise each name is split into a
     * group label and a PIT part and resolved. Bad names are reported and skipped.
     */
    void showCGPiT(Vector<String> cgPitNamelist, boolean summary) throws ScriptException
    {
        PITInfo[] pitInfos = null;
        
        Profile profile = new Profile(m_Facade);

        StringBuffer profileStr = new StringBuffer();
        ArrayList al = new ArrayList();
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Show CGPiT command called", new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        int size = 0;
        if (cgPitNamelist != null)
        {
            size = cgPitNamelist.size();
        }
        
        if (size == 0)
        {
            // shows all the CG PIT
            PITConsistencyGroupInfo[] pITConsistencyGroups = m_Facade.getStorageArrayInfo().getAllConsistencyGroups();
            
            // Flattens three levels, consistency groups, then their consistency-group PITs, then
            // the member PITs of each, into one list in array order.
            for(int x = 0; x < pITConsistencyGroups.length; x++)
            { 
                ConsistencyGroupPITInfo[] associatedConsistencyGroupPITInfos = pITConsistencyGroups[x].getAssociatedConsistencyGroupPITInfos();
                
                for(int y = 0 ; y < associatedConsistencyGroupPITInfos.length; y++)
                {
                    PITInfo[] PITInfos = associatedConsistencyGroupPITInfos[y].getAssociatedPITInfos();
                    
                    al.addAll(Arrays.asList(PITInfos));
                }
            }
        }
        else
        {
            // shows only the specified CG PITs
            if (!summary)
            {
                // As in showPiT, the details heading is written only for named entries in full
                // mode.
                profileStr.append(Resource.getString("PIT_DETAILS"));
            }
            
            PITInfo[] reqPITList = null;
            
            for(Iterator iter = cgPitNamelist.iterator(); iter.hasNext(); )
            {
                String next = (String)iter.next();
                // The split, both lookups and the list update share this try, so a name without a
                // second part fails on cgName[1] and is reported by the catch below as a missing
                // PIT.
                try
                {
                    // get information for specified cg pit
                    String cgName[] = next.split(Resource.getString("COLON"));
                    
                    String cgLabel = cgName[0];
                    
                    // The group label is resolved first, and the PIT part is looked up only within
                    // that group.
                    PITConsistencyGroupInfo pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(cgLabel);
                    if (pitCGInfo != null)
                    {     
                        reqPITList = m_ExecutorUtils.getCgPitInfo(cgName[1], pitCGInfo);
                        
                        // An empty result means the PIT part matched nothing in the group and is
                        // reported; a non-empty result adds all of its PITs.
                        if(reqPITList != null && reqPITList.length == 0)
                        {
                            m_TwoArguments[0] = next;
                            m_TwoArguments[1] = new Integer(m_Parser.getLine());
                            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            continue;
                        }  
                        al.addAll(Arrays.asList(reqPITList));
                    }
                    else 
                    {
                        m_TwoArguments[0] = next;
                        m_TwoArguments[1] = new Integer(m_Parser.getLine());
                        m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

                        m_ExecutorUtils.handleError(4, m_ErrorString, null);
                        continue;
                    } 
                }
                catch(Exception e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "showPiT: PIT does not have a unique name.", new Object[0]);
                    m_TwoArguments[0] = next;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_PIT"), m_TwoArguments);

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    continue;
                }
       
            }
        }

        // Always builds an array, even an empty one, so unlike showPiT the profile builder never
        // receives null here.
        pitInfos = new PITInfo[al.size()];
        al.toArray(pitInfos);
            
        if (summary)
        {
            profileStr.append(Resource.getString("PIT_SUMMARY_HEADER"));
            profileStr.append(profile.getPiTProfile(pitInfos, true));
        }
        else
        {
            profileStr.append(profile.getPiTProfile(pitInfos, false));
        }
        
        m_Out.println(profileStr);
        
    }
    
    /**
     * Creates one PIT across a whole consistency group with a single facade call, after the label
     * resolves to exactly one group.
     */
    void createCGPit(String pITCGLabelName) throws ScriptException
    {
        PITConsistencyGroupInfo pitCGInfo = null; 
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "create Consistency Group PiT", new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
       
        try
        {
            // Any exception from the lookup is treated as the label matching more than one
            // consistency group and is reported only as a warning.
            pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pITCGLabelName);
        }
        catch(Exception e)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createCGPit: PIT Consistency Group does not have a unique name.", new Object[0]);
            m_WarningString =  Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return;
        }
        
        if(pitCGInfo != null)
        {   
            try 
            {
                // The facade receives the group info and creates the PIT for the group as a whole;
                // this method passes no member list.
                m_Facade.createCGPIT(pitCGInfo);
            } 
            catch (ManagementOperationFailedException e) 
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "createCGPit: ManagementOperationFailedException:" + e.getMessage(), new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());

                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_CREATING_PITS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
        }
        else
        {
            // A null lookup means no consistency group has that label; the error names it and the
            // script line.
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "createCGPit: PIT Consistency Group provided is not valid - is null", new Object[0]);
            m_TwoArguments[0] = pITCGLabelName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting createCGPit.", new Object[0]);
        
    }
    /**
     * Deletes PITs from a consistency group by sequence number, always choosing the smallest
     * numbers first. A retainCnt other than -1 wins over numPits; numPits is used only when
     * retainCnt is -1; with both at -1 only the single smallest sequence number is deleted. Any
     * selected number that has a view stops the delete unless ignoreView is set.
     */
    void deleteCGPit(String pITCGLabelName, int numPits, int retainCnt, boolean ignoreView) throws ScriptException
    {
        PITConsistencyGroupInfo pitCGInfo = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "delete Consistency Group PiT", new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        try
        {
            pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(pITCGLabelName);
        }
        catch(Exception e)
        {
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "deleteCGPit: PIT Consistency Group does not have a unique name.", new Object[0]);
            m_WarningString =  Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleWarning(m_WarningString);
            return;
        }
        if(pitCGInfo != null)
        {
            long[] requestedPITList = null;
            
            // Each unique sequence number stands for one consistency-group PIT, so length is the
            // number of PITs in the group.
            long[] pitSequenceNumbers = pitCGInfo.getUniqueSequenceNumber();
            int length = pitSequenceNumbers.length;
            
            // Ascending numeric sort, so index 0 holds the smallest sequence number.
            Arrays.sort(pitSequenceNumbers);
            
            // Example: numbers 14, 10, 12, 11, 13 sort to 10 through 14; retainCnt 2 selects 10,
            // 11 and 12 and keeps 13 and 14.
            if (retainCnt != -1)
            {
                // Check for retain Count Out of bound and is it 0, then invalid
                if (retainCnt == 0)
                {
                    // Invalid retain count
                    m_TwoArguments[0] = retainCnt;
                    // Slot 0, set on the line above, holds retainCnt autoboxed; slot 1 holds the
                    // script line.
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_RETAIN_COUNT"), m_TwoArguments);

                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                else if (length <= retainCnt)
                {
                    // Retain count is not less than the number of existing pits
                    m_ThreeArguments[0] = retainCnt;
                    // Reached when retainCnt is at least the PIT count, for example 5 retained out
                    // of 5, which would leave nothing to delete; this is a warning, not an error.
                    m_ThreeArguments[1] = length;
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());

                    m_WarningString =  MessageFormat.format(Resource.getString("SE_MAX_RETAIN_COUNT"), m_ThreeArguments);
                    m_ExecutorUtils.handleWarning(m_WarningString);
                    return;
                }           
                
                // Takes the first length minus retainCnt numbers after sorting, always leaving
                // exactly retainCnt PITs.
                requestedPITList = new long[length-retainCnt];
                
                for(int i = 0; i < requestedPITList.length; i++)
                {
                    requestedPITList[i] = pitSequenceNumbers[i];
                }
                
            }
            else if (numPits != -1)
            {
                // Check for delete count validity
                if (length <= numPits)
                {
                    // Delete count must be less than the number of existing pits
                    m_ThreeArguments[0] = numPits;
                    // numPits must be strictly less than the PIT count, so with 5 PITs a request
                    // to delete 5 is refused and at most 4 can go.
                    m_ThreeArguments[1] = length;
                    m_ThreeArguments[2] = new Integer(m_Parser.getLine());
                    
                    m_WarningString =  MessageFormat.format(Resource.getString("SE_MAX_DELETE_COUNT"), m_ThreeArguments);
                    m_ExecutorUtils.handleWarning(m_WarningString);
                    return;
                }
                else 
                {
                    // Takes the numPits smallest sequence numbers; with 5 PITs and numPits 2 that
                    // is the first two after sorting.
                    requestedPITList = new long[numPits];
                    
                    for(int i = 0; i < requestedPITList.length; i++)
                    {
                        requestedPITList[i] = pitSequenceNumbers[i];
                    }
                }
            }
            else
            {
                // Only the default path checks for an empty group here; the retainCnt and numPits
                // paths reach their own warnings for an empty group through their bound checks.
                if (length == 0)
                {
                    m_TwoArguments[0] = new Integer(m_Parser.getLine());
                    m_TwoArguments[1] = pITCGLabelName;
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_NO_PIT"), m_TwoArguments);
                    m_ExecutorUtils.handleWarning(m_ErrorString);
                    return;
                }
                // With no count given, the single smallest sequence number is deleted.
                requestedPITList = new long[1];
                requestedPITList[0] = pitSequenceNumbers[0];
            }
            
            // Every selected number is checked before the delete, so one number with a view stops
            // the whole request when ignoreView is false.
            for (int i = 0; i < requestedPITList.length; i++)
            {
                if (m_ExecutorUtils.getPITConsistencyGroupView(requestedPITList[i]) != null)
                {
                    if (!ignoreView)
                    {
                        // Views exist; deletion continues only if ignoreview is set
                        ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "deleteCGPit: PIT has associated views " +
                            "PIT with views cannot be deleted unless ignoreview=true is provided.", new Object[0]);
                        
                        // The warning names the PIT as the group label, a colon, and the sequence
                        // number.
                        m_OneArgument[0] = pITCGLabelName + ":" + requestedPITList[i];
                        m_WarningString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PITS_HAS_VIEWS"), m_OneArgument);
                        m_ExecutorUtils.handleWarning(m_WarningString);
                        return;
                    }
                }
            }
            
            try
            {
                // One call deletes all selected sequence numbers from the group.
                m_Facade.deleteCGPIT(pitCGInfo, requestedPITList);
            }
            catch (ManagementOperationFailedException e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "deleteCGPit: ManagementOperationFailedException:" + e.getMessage(), new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
                
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_DELETING_PITS"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }
            
            
        }
        else
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.WARNING, "deleteCGPit: PIT Consistency Group provided is not valid - is null", new Object[0]);
            m_TwoArguments[0] = pITCGLabelName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
            return;
        }
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting deleteCGPit.", new Object[0]);
        
    }
    
    /**
     * Picks, for each requested member volume label, the PIT whose base volume has that
     * user-assigned label. The result has one slot per label in the label order; a label with no
     * match leaves its slot null, and if several PITs match, the last one in pitInfos wins.
     */
    private PITInfo[] getSelectedPits(Vector<String> volumeLabelList, PITInfo[] pitInfos)
    {
        PITInfo[] pitList =  new PITInfo[volumeLabelList.size()];
        
        for(int y = 0; y < volumeLabelList.size(); y++) {
            for( int i = 0; i < pitInfos.length; i++) {
                // Compares with equals on the user-assigned label, so the match is exact and
                // case-sensitive.
                if(pitInfos[i].getBaseVolumeInfo().getUserAssignedLabel().equals(volumeLabelList.get(y))) {
                    pitList[y] = pitInfos[i];
                }
            }
        }
        return pitList;
    }
    
    /**
     * Starts a rollback for one consistency-group PIT, named as group label and PIT part joined by
     * the separator. With no volume list the whole group is rolled back by sequence number through
     * startCGRollback; with a list, only the matching member PITs are rolled back through
     * startPITRollback. Every chosen PIT must pass isRollbackAllowed and the list validator first.
     */
    void startCGPitRollback(String pitCgLabelName, Vector<String> volumeLabelList) throws ScriptException
    {
        PITConsistencyGroupInfo pitCGInfo = null;
        PITInfo[] pitInfos = null;
        String cgPitInfo[] = null;
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // String.split takes a regular expression built from the resource separator, and trailing
        // empty strings are dropped, so a value ending in the separator yields one part.
        cgPitInfo = pitCgLabelName.split(Resource.getString("COLON")); 
        // Exactly two parts are required; a value with no separator or with two separators goes to
        // the invalid-name error at the end.
        if(cgPitInfo.length == 2)     
        {     
            String consistencyGroupLabel = cgPitInfo[0];
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "startCGPitRollback: Start pit rollback operation for " + pitCgLabelName, new Object[0]);
            
            try
            {
                // Unlike createCGPit, an ambiguous group label here is an error that combines the
                // invalid-group text with the multiple-instances text.
                pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(consistencyGroupLabel);
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPitRollback: CG PIT Groupis not valid", new Object[0]);
                m_TwoArguments[0] = consistencyGroupLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
            if(pitCGInfo == null)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "startCGPitRollback: CG PIT Group is not valid - is null", new Object[0]);
                m_TwoArguments[0] = consistencyGroupLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
           
            
            try
            {
               // Resolves the PIT part within the resolved group; an exception and an empty or
               // null result are both reported as no such consistency-group PIT.
               pitInfos = m_ExecutorUtils.getCgPitInfo(cgPitInfo[1], pitCGInfo);
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPiTRollback: CG PIT does not have a unique name.", new Object[0]);
                m_TwoArguments[0] = pitCgLabelName ;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            if(pitInfos == null || pitInfos.length == 0)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPiTRollback: CG PIT does not have a unique name. - is null", new Object[0]);
                m_TwoArguments[0] = pitCgLabelName ;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
           
            // A null list means the whole group; a non-null list narrows pitInfos to one PIT per
            // named member volume.
            if(volumeLabelList != null)
            {
                // Any label that matched no member volume leaves a null slot, and the loop below
                // turns that into an invalid member volume error.
                pitInfos = getSelectedPits(volumeLabelList,pitInfos);
                
                if(pitInfos == null) {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: Invalid member volume", new Object[0]);
                    m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                else {
                    for(PITInfo pitInfo : pitInfos)
                    {
                        if (pitInfo == null)
                        {
                            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: Invalid member volume", new Object[0]);
                            m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;  
                        }  
                    }
                    PITInfo[] tempPit = new PITInfo[pitInfos.length];
                }
            }             
            
            // Every chosen PIT is checked, and the first one refused stops the command before any
            // rollback starts.
            for(PITInfo pitInfo : pitInfos)
            {
                if(!(isRollbackAllowed(pitInfo)))
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "startCGPiTRollback: Could not start the CG Pit rollback - another operation in progress", new Object[0]);
                    m_TwoArguments[0] = pitCgLabelName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_CGPIT_NOT_VALID_START_ROLLBACK"), m_TwoArguments) + 
                        Resource.getString("SE_PROB_CAUSE_BASEVOL_OTHER_OPERATION_INPROGRESS_CGPIT");
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
            }
            
            try
            {
                // Validates the same array that will be rolled back, either all group PITs or only
                // the selected members.
                SamUtilities.validatePITListForRollback(pitInfos);
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGPitRollback: Could not validate the CG PIT - Pits for rollback", new Object[0]);
                m_ErrorString = e.getMessage();
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
            // The group path passes the sequence number for the PIT part, not the PITInfo array,
            // so the member checks above act only as a gate for that call.
            if(volumeLabelList == null)
            {
                try
                {
                    // getPitSeqNumber is called inside the try, so only a
                    // ManagementOperationFailedException from it or from startCGRollback is caught
                    // here.
                    m_Facade.startCGRollback(pitCGInfo, m_ExecutorUtils.getPitSeqNumber(pitCGInfo, cgPitInfo[1]));
                }
                catch (ManagementOperationFailedException e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: ManagementOperationFailedException:" + e.getMessage(), new Object[0]);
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
                    
                    // Member rollbacks use the same facade call as startPitRollback, with all
                    // selected PITs in one request.
                    m_Facade.startPITRollback(pitInfos);
                }
                catch (ManagementOperationFailedException e)
                {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: On selected Member volumes failed. ManagementOperationFailedException:" + e.getMessage(), new Object[0]);
                    m_OneArgument[0] = new Integer(m_Parser.getLine());  
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_START_CGPIT_ROLLBACK"), m_OneArgument);
                    m_ExecutorUtils.handleError(2, m_ErrorString, e);
                    return;
                }
            }
           
            
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting startCGPitRollback", new Object[0]);
        }
        else
        {
            // Reached when the name did not split into exactly two parts.
            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "startCGRollback: CG Pit entered in invalid", new Object[0]);
            m_TwoArguments[0] = pitCgLabelName ;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_CGPIT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
    }
    
    /**
     * Resumes rollback for a consistency-group PIT, either for all its member PITs or for the
     * named member volumes only. Each chosen PIT must have group rollback status value 4 and pass
     * the list validator, and then each one is resumed with its own facade call.
     */
    void resumeCGPitRollback(String pitCgLabelName, Vector<String> volumeLabelList) throws ScriptException
    {
        PITConsistencyGroupInfo pitCGInfo = null;
        PITInfo[] pitInfos = null;
        String cgPitInfo[] = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Resume CG pit rollback operation for " + pitCgLabelName, new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Same two-part rule as startCGPitRollback: exactly one separator is required.
        cgPitInfo = pitCgLabelName.split(Resource.getString("COLON")); 
        if(cgPitInfo.length == 2)     
        {     
            String consistencyGroupLabel = cgPitInfo[0];
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "resumeCGPitRollback: Start pit rollback operation for " + pitCgLabelName, new Object[0]);
           
            try
            {
                pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(consistencyGroupLabel);
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: CG PIT Group is not valid", new Object[0]);
                m_TwoArguments[0] = consistencyGroupLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
            if(pitCGInfo == null)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "resumeCGPitRollback: CG PIT Group is not valid - is null", new Object[0]);
                m_TwoArguments[0] = consistencyGroupLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            try
            {
                // Resolves through the sequence number of the PIT part and getPITInfo, not
                // getCgPitInfo as the start and stop commands do; an exception from either call is
                // reported as no such consistency-group PIT.
                pitInfos = m_ExecutorUtils.getPITInfo(pitCGInfo, m_ExecutorUtils.getPitSeqNumber(pitCGInfo, cgPitInfo[1]));
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: CG PIT does not have a unique name.", new Object[0]);
                m_TwoArguments[0] = pitCgLabelName ;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            if(pitInfos == null || pitInfos.length == 0)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: CG PIT does not have a unique name. - is null", new Object[0]);
                m_TwoArguments[0] = pitCgLabelName;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            // Member selection and its null-slot check work as in startCGPitRollback.
            if(volumeLabelList != null)
            {
                pitInfos  = getSelectedPits(volumeLabelList, pitInfos);
                
                if(pitInfos == null) {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: Invalid member volume", new Object[0]);
                    m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                else {
                    for(PITInfo pitInfo : pitInfos)
                    {
                        if (pitInfo == null)
                        {
                            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: Invalid member volume", new Object[0]);
                            m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;  
                        }  
                    }
                    PITInfo[] tempPit = new PITInfo[pitInfos.length];
                }
            }
            
            // One PIT whose group is not at rollback status value 4 stops the command before any
            // PIT is resumed.
            for(PITInfo pitInfo : pitInfos)
            {
                if(!(isResumeRollbackAllowed(pitInfo)))
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "resumeCGPitRollback: Could not start the rollback - the rollback is not in paused state to be resumed", new Object[0]);
                    m_TwoArguments[0] = pitCgLabelName;
                    m_OneArgument[0] = pitCgLabelName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    
                    m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_RESUME_ROLLBACK"), m_TwoArguments) + 
                    		MessageFormat.format(Resource.getString("SE_PROB_CAUSE_RESUME_ROLLBACK_ERROR_CG"), m_OneArgument);
                    		
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    
                    return;
                }
            }
           
            try
            {
                SamUtilities.validatePITListForRollback(pitInfos);
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: Could not validate the CG PIT for rollback", new Object[0]);
                m_ErrorString = e.getMessage();
                m_ExecutorUtils.handleError(2, m_ErrorString, null);
                return;
            }
           
            try
            {
                // PITs are resumed one at a time in array order, and the first failure leaves the
                // rest unresumed while earlier ones have already been resumed.
                for(PITInfo pitInfo : pitInfos)
                {
                    m_Facade.resumePITRollback(pitInfo);
                }
            }
            catch (ManagementOperationFailedException e)
            {
                // The message carries only the script line, not which member PIT failed.
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "resumeCGPitRollback: ManagementOperationFailedException:" + e.getMessage(), new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());  
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_RESUME_CGPIT_ROLLBACK"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
                return;
            }

            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting resumeCGPitRollback", new Object[0]);
        }
        else
        {
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "resumeCGPitRollback: CG Pit entered in invalid", new Object[0]);
            m_TwoArguments[0] = pitCgLabelName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_CGPIT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
        
    }
    
    /**
     * Cancels rollback for a consistency-group PIT, for all its member PITs or only the named
     * member volumes. Every chosen PIT must be at group rollback status value 2, and then each is
     * cancelled with its own facade call.
     */
    void stopCGPitRollback(String pitCgLabelName, Vector<String> volumeLabelList) throws ScriptException
    {
        PITConsistencyGroupInfo pitCGInfo = null;
        PITInfo[] pitInfos = null;
        String cgPitInfo[] = null;
        
        ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Stop pit rollback operation for " + pitCgLabelName, new Object[0]);
        
        m_ExecutorUtils.refreshFacadeAndInfos(m_Facade);
        
        // Same two-part rule on the separator as the other consistency-group rollback commands.
        cgPitInfo = pitCgLabelName.split(Resource.getString("COLON"));      
        if(cgPitInfo.length == 2)
        {
            String consistencyGroupLabel = cgPitInfo[0];
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "stopCGPitRollback: Stop pit rollback operation for " + pitCgLabelName, new Object[0]);
            try
            {
                // get information for specified cg 
                pitCGInfo = m_ExecutorUtils.getPitConsistencyGroupInfo(consistencyGroupLabel);
                
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: CG PIT Group is not valid", new Object[0]);
                m_TwoArguments[0] = consistencyGroupLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_MULTIPLE_INSTANCES_OF_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            
            if(pitCGInfo == null)
            {
                ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "stopCGPitRollback: CG PIT Group is not valid - is null", new Object[0]);
                m_TwoArguments[0] = consistencyGroupLabel;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_INVALID_PIT_CONSISTENCY_GROUP"), m_TwoArguments) + Resource.getString("SE_PROB_CAUSE_INVALID_PIT_CONSISTENCY_GROUP");
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            try
            {
                // Uses getCgPitInfo like startCGPitRollback; an exception and an empty or null
                // result both report no such consistency-group PIT.
                pitInfos = m_ExecutorUtils.getCgPitInfo(cgPitInfo[1], pitCGInfo);
            }
            catch(Exception e)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: CG PIT does not have a unique name.", new Object[0]);
                m_TwoArguments[0] = pitCgLabelName ;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            if(pitInfos == null || pitInfos.length == 0)
            {
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: CG PIT does not have a unique name. - is null", new Object[0]);
                m_TwoArguments[0] = pitCgLabelName ;
                m_TwoArguments[1] = new Integer(m_Parser.getLine());
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_NO_CGPIT"), m_TwoArguments);
                m_ExecutorUtils.handleError(4, m_ErrorString, null);
                return;
            }
            // Member selection and its null-slot check work as in startCGPitRollback.
            if(volumeLabelList != null)
            {
                pitInfos = getSelectedPits(volumeLabelList,pitInfos);
                
                if(pitInfos == null) {
                    ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: Invalid member volume", new Object[0]);
                    m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    return;
                }
                else {
                    for(PITInfo pitInfo : pitInfos)
                    {
                        if (pitInfo == null)
                        {
                            ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: Invalid member volume", new Object[0]);
                            m_ErrorString = Resource.getString("SE_ERROR_INVALID_MEMBERVOLUME");
                            m_ExecutorUtils.handleError(4, m_ErrorString, null);
                            return;  
                        }  
                    }
                    PITInfo[] tempPit = new PITInfo[pitInfos.length];
                }
            }  
            
            
            // One PIT whose group is not at rollback status value 2 stops the command before
            // anything is cancelled.
            for(PITInfo pitInfo : pitInfos)
            {
                if(!(isRollbackInProgress(pitInfo)))
                {
                    ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "stopCGPitRollback: PIT Rollback is not in progress.", new Object[0]);
                    m_TwoArguments[0] = pitCgLabelName;
                    m_TwoArguments[1] = new Integer(m_Parser.getLine());
                    m_OneArgument[0] = pitCgLabelName;

                    m_ErrorString = MessageFormat.format(Resource.getString("SE_PIT_NOT_VALID_STOP_ROLLBACK"), m_TwoArguments) + 
                                        MessageFormat.format(Resource.getString("SE_CG_ROLLBACK_NOT_IN_PROGRESS"), m_OneArgument);
                    m_ExecutorUtils.handleError(4, m_ErrorString, null);
                    
                    return;
                }
            }
            try
            {
                // Cancels one PIT at a time in array order; the first failure skips the rest,
                // while earlier ones stay cancelled.
                for(PITInfo pitInfo : pitInfos)
                {
                    m_Facade.cancelPITRollback(pitInfo);
                }
            }
            catch (ManagementOperationFailedException e)
            {
                // No return follows this handler, so the exit trace below is written even after a
                // failed cancel.
                ExecutorUtils.TRACE_ALL_ERRORS.println(Level.SEVERE, "stopCGPitRollback: ManagementOperationFailedException:" + e.getMessage(), new Object[0]);
                m_OneArgument[0] = new Integer(m_Parser.getLine());
    
                m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_STOP_CGPIT_ROLLBACK"), m_OneArgument);
                m_ExecutorUtils.handleError(2, m_ErrorString, e);
            }   
            
            // Written after a successful cancel of every chosen PIT, and also after a failure
            // reported by the handler above.
            ExecutorUtils.TRACE_SCRIPT.println(Level.INFO, "Exiting stopCGPitRollback", new Object[0]);
        }
        else
        {
            // Reached when the name did not split into exactly two parts; the error quotes the
            // whole name as typed.
            ExecutorUtils.TRACE_SCRIPT.println(Level.SEVERE, "stopCGPitRollback: CG Pit entered in invalid", new Object[0]);
            m_TwoArguments[0] = pitCgLabelName;
            m_TwoArguments[1] = new Integer(m_Parser.getLine());
            m_ErrorString = MessageFormat.format(Resource.getString("SE_ERROR_INVALID_CGPIT"), m_TwoArguments);
            m_ExecutorUtils.handleError(4, m_ErrorString, null);
        }
    }
}
