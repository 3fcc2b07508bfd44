/*
 * Gathers controller diagnostic output from a storage array and writes it as text to the caller's
 * FileWriter. Progress goes to an optional requester. The constructor drops controllers whose
 * status value is 3. runStateCapture then pulls numbered debug-data chunks from each remaining
 * controller in turn, one round at a time. The two capture methods instead run a single shell
 * command on one controller. Each method ends in cleanup, which closes the writer and drops the
 * requester, so the writer is closed once any one capture finishes.
 */
package zaltevo.v1015api00.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.ControllerInfo;
import zaltevo.v1015api00.sam.jal.JALUtil;
import zaltevo.v1015api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.symbol.DebugInfo;
import zaltevo.v1015api00.symbol.DebugInfoHandle;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

public class StateCapture implements Runnable
{
    //When we launch the program,progress bar will start with INIT_PERCENT
    private static final int INIT_PERCENT  = 3;

    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo[] m_Controllers;
    private FileWriter m_Writer;
    /**
     * Checked before each controller request in runStateCapture. A cancel therefore takes effect
     * at the next request, not in the middle of one.
     */
    private boolean m_Cancelled = false;

    public StateCapture( StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer )
    {
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = writer;

        //leave out controllers whose status value is 3
        Vector activeControllers = new Vector( 2, 1 );
        for ( int i = 0; i < m_Controllers.length; i++ )
        {
            if ( m_Controllers[i].getStatus().getValue() == 3 )
                continue;
            activeControllers.addElement( m_Controllers[i] );
        }
        if ( m_Controllers.length != activeControllers.size() )
        {
            m_Controllers = new ControllerInfo[activeControllers.size()];
            activeControllers.copyInto( m_Controllers );
        }
    }

    /**
     * Runs one shell command with esmRef quoted as its argument. The description is filled with
     * the same ref. Because cleanup then closes the writer, this is the last output this instance
     * writes.
     */
    public void captureEsmData( String esmRef )
    {
        Object args[] = new Object[1];
        args[0] = esmRef;
        ShellCmd esmDataCmd =
          new ShellCmd( "samShowHuskerData,\"" + args[0] + "\"",
                        MessageFormat.format( Resource.getString( "SAM_SHOW_HUSKERDATA_DESCRIPTION" ),args ) );
        runShellCommand( esmDataCmd );
        cleanup();
    }

    /**
     * Same flow as captureEsmData, using the interposer command and its description.
     */
    public void captureInterposerData( String esmRef )
    {
        Object args[] = new Object[1];
        args[0] = esmRef;
        ShellCmd interposerDataCmd =
          new ShellCmd( "samShowInterposerData,\"" + args[0] + "\"",
                        MessageFormat.format( Resource.getString( "SAM_SHOW_INTERPOSERDATA_DESCRIPTION" ),args ) );
        runShellCommand( interposerDataCmd );
        cleanup();
    }


    protected void setCancelled()
    {
        m_Cancelled = true;
    }

    /**
     * Lets the capture run on its own thread. A ManagementOperationFailedException is traced and
     * not rethrown.
     */
    public void run()
    {
        try
        {
            Trace.println( 59, "Start State Capture" ); // (Internal Trace, no NLS needed)
            runStateCapture();
        } catch ( ManagementOperationFailedException exMOF )
        {
            Trace.println( 79, "Exception thrown during StateCapture.runStateCapture()" ); // (Internal Trace, no NLS needed)
            Trace.printStackTrace( 79, exMOF );
        }
    }

    /**
     * Each pass of the while loop asks every controller for its next chunk and buffers the
     * results, then writes the buffer once. Chunk 0 is requested without a handle and returns the
     * handle and chunk count; later chunks reuse that handle. The loop ends in one of four ways: a
     * controller passes the chunk count, a 454 code appears, the user cancels, or a write fails.
     */
    public void runStateCapture() throws ManagementOperationFailedException
    {
        // Holds the exception of a controller found unreachable. It is rethrown at the start of
        // each later attempt, so no new request goes to that controller, but the failure is
        // reported again.
        ManagementOperationFailedException[] arrExceptions = new ManagementOperationFailedException[ m_Controllers.length ];
        DebugInfo debugInfo = null;
        Object[] args = new Object[3];
        Object[] args0 = new Object[4];
        String[] slotStr = new String[ m_Controllers.length ];
        // numberOfChunks and each are shared by all controllers. They are set by whichever
        // controller most recently fetched chunk 0.
        int numberOfChunks = 0;
        double each = 0;
        int[] chunksCompleted = new int[ m_Controllers.length ];
        int[] returnCode = new int[ m_Controllers.length ];
        boolean cancelledOrError = false;
        DebugInfoHandle[] handle = new DebugInfoHandle[ m_Controllers.length ];

        for ( int i = 0; i < m_Controllers.length; i++ )
        {
            slotStr[i] = m_Controllers[i].getControllerSlotName();
            chunksCompleted[i] = 0;
        }

        double percentDone =  INIT_PERCENT;

        while ( !cancelledOrError )
        {
            StringBuffer stateCaptureCommands = new StringBuffer();

            // Only controllers 0 and 1 are checked. The test is strict, so chunk numbers 0 through
            // numberOfChunks are all requested; with numberOfChunks 3, chunks 0 to 3 are fetched
            // and the pass ends when the count reaches 4.
            if ( chunksCompleted[0] > numberOfChunks || ( chunksCompleted.length > 1 ? chunksCompleted[1] > numberOfChunks:false ) )
            {
                updateProgress( (int)percentDone,
                                Resource.getString( "STATE_CAPTURE_OPERATION_COMPLETED" ) );
                break;
            }

            for ( int i = 0; i < m_Controllers.length; i++ )
            {
                if ( m_Cancelled )
                {
                    Trace.println( 59, "User cancelled operation." ); // (Internal Trace, no NLS needed)
                    cancelledOrError = true;
                    cleanup();
                    return;
                }

                boolean status = true;
                ManagementOperationFailedException exMOF = null;
                boolean unreachable = false;

                try
                {
                    if ( arrExceptions[i] != null )
                        throw arrExceptions[i];

                    if ( chunksCompleted[i] == 0 )
                    {
                        debugInfo = m_Facade.getControllerDebugInformation( m_Controllers[i], null, chunksCompleted[i] );
                        handle[i] = debugInfo.getHandle();

                        numberOfChunks = debugInfo.getNumberOfChunks();
                        // Percent per step. For example, with 2 controllers and 10 chunks, 97/20 +
                        // 0.01 = 4.86.
                        each = 97.0 / ( numberOfChunks * m_Controllers.length ) + 0.01;
                    }
                    else
                    {
                        debugInfo = m_Facade.getControllerDebugInformation( m_Controllers[i], handle[i], chunksCompleted[i] );
                    }
                }
                catch ( ManagementOperationFailedException e )
                {
                    exMOF = e;
                    Trace.printStackTrace( 79, e );
                    returnCode[i] =  exMOF.getJALReturnCode().getValue();
                    // CMD_HEADER takes the chunk number, chunk count, slot name and current time.
                    args0[0] =  String.valueOf( chunksCompleted[i] );
                    args0[1] =  String.valueOf( numberOfChunks );
                    args0[2] =  slotStr[i];
                    args0[3] =  new Date().toString();
                    // 454 marks the end of the debug data
                    if ( returnCode[i] !=  454 )
                    {
                        stateCaptureCommands.append( MessageFormat.format( Resource.getString( "CMD_HEADER" ), args0 ) );
                    }
                    status = false;

                    args[0] =  String.valueOf( chunksCompleted[i] );
                    args[1] =  exMOF.toString();
                    args[2] =  JALUtil.getErrorString( exMOF.getJALReturnCode() );
                    if ( returnCode[i] !=  454 )
                    {
                        stateCaptureCommands.append( MessageFormat.format( Resource.getString( "EXE_MOF_MSG" ), args ) );
                    }


                    if ( returnCode[i] ==  1007 ||
                         returnCode[i] ==  1008 ||
                         returnCode[i] ==  1010 ||
                         returnCode[i] ==  1011 )
                    {
                        // the controller can't be reached; keep the exception so later passes report it without asking again
                        arrExceptions[i] = exMOF;
                        // Makes this step report the unreachable message instead of the general
                        // failure message.
                        unreachable = true;
                    }

                    if ( returnCode[i]  == 455 )
                    {
                        // one of the controllers detected a configuration change (from the previous call to GetControllerDebugData).
                        // now we need to startover and capture from scratch.
                        Trace.println( 59, "config changed, starting state capture over." ); // (Internal Trace, no NLS needed)
                        // Zeroing every counter makes the next pass start again at chunk 0 and
                        // fetch a new handle. flush only writes out buffered text, so output from
                        // earlier passes stays in the file.
                        for ( int j = 0; j < m_Controllers.length; j++ )
                        {
                            chunksCompleted[j] = 0;
                            chunksCompleted[j] = 0;
                        }
                        stateCaptureCommands = new StringBuffer();
                        percentDone = INIT_PERCENT;
                        try
                        {
                            m_Writer.flush();
                        } catch ( IOException e2 )
                        {
                            Trace.println( 59, "error clearing file after configuration changed" ); // (Internal Trace, no NLS needed)
                        }
                        updateProgress( (int)percentDone, Resource.getString( "CONFIGURATION_CHANGED_ERROR" ) );
                        // Leaves the inner loop without advancing percent or this controller's
                        // count. The empty buffer is written, and the while loop starts over.
                        break;
                    }
                }

                // write the command header
                args0[0] =  String.valueOf( chunksCompleted[i] );
                args0[1] =  String.valueOf( numberOfChunks );
                args0[2] =  slotStr[i];
                args0[3] =  new Date().toString();
                if ( returnCode[i] !=  454 )
                {
                    // Chunk data is appended only when the request succeeded. After a failure, the
                    // header and error text were already appended in the catch.
                    if ( status )
                    {
                        stateCaptureCommands.append( MessageFormat.format( Resource.getString( "CMD_HEADER" ), args0 ) );
                        stateCaptureCommands.append( debugInfo.getDebugChunkData() );
                    }
                }

                // The cap keeps the bar below 100 until the final update. With the 2 × 10 example,
                // 3 + 20 × 4.86 = 100.2, which is held at 99.
                percentDone += each;
                if ( (int) percentDone >= 100 )
                {
                    percentDone = 99;
                }
                // Post-increment shows the chunk number just requested. The count advances even on
                // failure, so a failed chunk is never retried.
                args[0] =  String.valueOf( chunksCompleted[i]++ );
                args[1] =  String.valueOf( numberOfChunks );
                args[2] =  slotStr[i];

                String msg = "";
                if ( status )
                {
                    updateProgress( (int)percentDone, MessageFormat.format( Resource.getString( "EXE_START_MSG" ), args ) );
                    msg = MessageFormat.format( Resource.getString( "EXE_COMPLETE_MSG" ), args );
                }
                else if ( unreachable )
                {
                    updateProgress( (int)percentDone, MessageFormat.format( Resource.getString( "EXE_START_MSG" ), args ) );
                    msg = MessageFormat.format( Resource.getString( "EXE_UNREACHABLE_MSG" ), args );
                }
                else if ( returnCode[i] == 454 )
                {
                    msg = "";
                    // Ends the while loop after this pass, but the remaining controllers in this
                    // pass still run. Only the last controller sends the completion text; the
                    // others send an empty message.
                    cancelledOrError = true;
                    if ( i == m_Controllers.length - 1 )
                    {
                        msg = Resource.getString( "STATE_CAPTURE_OPERATION_COMPLETED" );
                    }
                }
                else
                {
                    updateProgress( (int)percentDone, MessageFormat.format( Resource.getString( "EXE_START_MSG" ), args ) );
                    msg = MessageFormat.format( Resource.getString( "EXE_GENERAL_FAIL_MSG" ), args );
                }
                updateProgress( (int)percentDone, msg );
            } // for

            // write the collected data to the file
            try
            {
                // One write per pass holds every controller's output for that pass.
                m_Writer.write( stateCaptureCommands.toString() );
            } catch ( IOException e1 )
            {
                Trace.println( 79, "Writes to file fails." ); // (Internal Trace, no NLS needed)
                Trace.printStackTrace( 79, e1 );
                updateProgress( (int)percentDone, Resource.getString( "EXE_WRITE_FAIL_MSG" ) );
                cleanup();
                return;
            }

        } // while

        // Reached only when the loop ends through completion or a 454 code. Cancel and write
        // failure return earlier without reporting 100.
        updateProgress( 100, "\n" );

        cleanup();
    }


    /**
     * The null check is needed because EsmDataCapture passes a null requester, and cleanup sets it
     * to null.
     */
    private void updateProgress( int p, String m )
    {
        if ( m_Parent != null )
        {
            m_Parent.updateProgress( p, m );
        }
    }


    /**
     * Pairs the command text sent to the controller with the description used in headers and
     * progress messages.
     */
    private class ShellCmd
    {
        private String m_Cmd;
        private String m_Description;

        ShellCmd( String c, String d )
        {
            m_Cmd = c;
            m_Description = d;
        }

        String getCmd()
        {
            return m_Cmd;
        }

        String getDescription()
        {
            return m_Description;
        }

    }

    private void cleanup()
    {
        try
        {
            // After this, updateProgress does nothing, because m_Parent is null.
            m_Writer.close();
        } catch ( IOException e1 )
        {
            updateProgress( 100, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
        }
        m_Parent = null;
    }


    // runs a single shell command on the first controller whose status value is 1 (else the first controller)
    // and writes its output to the file
    private void runShellCommand( ShellCmd shCmd )
    {
        String slotStr = "";
        boolean status = true;
        boolean unreachable = false;
        String msg = "";
        int index = -1;

        for ( int i = 0; i < m_Controllers.length; i++ )
        {
            if ( m_Controllers[i].getStatus().getValue() == 1 )
            {
                index = i;
                slotStr = m_Controllers[i].getControllerSlotName();
                break;
            }
        }
        // When no controller has status value 1, the first controller is used and slotStr stays
        // empty, so messages show a blank slot.
        if ( index == -1 )
        {
            index = 0;
        }
        Object[] args = new Object[2];
        args[0] = shCmd.getDescription();
        args[1] = slotStr;
        // Here the header is filled with the command description and the slot name.
        StringBuffer stateCaptureCommands = new StringBuffer( MessageFormat.format( Resource.getString( "CMD_HEADER" ), args ) );

        updateProgress( (int)INIT_PERCENT, MessageFormat.format( Resource.getString( "EXE_START_MSG" ), args ) );

        int rc = 0;
        try
        {
            // Output is appended after the header. An UnsupportedEncodingException marks failure
            // without adding any error text.
            stateCaptureCommands.append( m_Facade.exeShellCommand( m_Controllers[index], shCmd.getCmd() ) );
        } catch ( UnsupportedEncodingException e )
        {
            Trace.printStackTrace( 79, e );
            status = false;
        } catch ( ManagementOperationFailedException exMOF )
        {
            Trace.printStackTrace( 79, exMOF );
            status = false;
            Object args1[] =  new Object[3];
            args1[0] =  shCmd.getDescription();
            args1[1] =  exMOF.toString();
            args1[2] =  JALUtil.getErrorString( exMOF.getJALReturnCode() );
            stateCaptureCommands.append( MessageFormat.format( Resource.getString( "EXE_MOF_MSG" ), args1 ) );

            rc = exMOF.getJALReturnCode().getValue();

            if ( rc ==  1007 ||
                 rc ==  1008 ||
                 rc ==  1010 ||
                 rc ==  1011 )
            {
                // the controller couldn't be reached
                unreachable = true;
            }
            if ( rc ==  218 ||
                 rc ==  29 ||
                 rc ==  30 ||
                 rc ==  101 )
            {
                status = false;
            }

        }


        args[0] =  shCmd.getDescription();
        args[1] =  slotStr;


        // The message is chosen in order: success first, then unreachable for codes 1007, 1008,
        // 1010 or 1011, otherwise the general failure message.
        if ( status )
        {
            msg = MessageFormat.format( Resource.getString( "EXE_COMPLETE_MSG" ), args );
        }
        else if ( unreachable )
        {
            msg = MessageFormat.format( Resource.getString( "EXE_UNREACHABLE_MSG" ), args );
        }
        else
        {
            msg = MessageFormat.format( Resource.getString("EXE_GENERAL_FAIL_MSG"),args );
        }

        updateProgress( (int)INIT_PERCENT, msg );

        // write the command output to the file
        try
        {
            // Written whether or not the command succeeded, so error text also reaches the file.
            // On success the caller's cleanup closes the writer.
            m_Writer.write( stateCaptureCommands.toString() );
        } catch ( IOException e1 )
        {
            Trace.println( 79, "Writes to file fails." ); // (Internal Trace, no NLS needed)
            Trace.printStackTrace( 79, e1 );
            updateProgress( (int)INIT_PERCENT, Resource.getString( "EXE_WRITE_FAIL_MSG" ) );
            cleanup();
            return;
        }
    }
}
