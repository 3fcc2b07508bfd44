package zaltevo.v1070api16.sam.advanced.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.ControllerInfo;
import zaltevo.v1070api16.sam.jal.JALReturnCode;
import zaltevo.v1070api16.sam.jal.JALUtil;
import zaltevo.v1070api16.sam.jal.ManagementOperationFailedException;
import zaltevo.v1070api16.sam.jal.StorageArrayFacade;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.shared.Utilities;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Vector;

/**
 * This class calls and interprets the results of the legacy 'capture data'
 * shell commands.
 */
public class LegacyStateCapture
{
    /**
     * A percentage to be set at the beginning of processing to indicate that
     * 'some processing is taking place'.
     */
    private static final int INIT_PERCENT              = 3;

    /**
     * A reference to the requester so that we can use their updateProgress()
     * method.
     */
    private StateCaptureRequester m_Parent;

    /**
     * The reference object for a SAM that we can use to make calls like
     * exeShellCommand.
     */
    private StorageArrayFacade     m_Facade = null;

    /**
     * A reference to the StorageArrayInfo of this.m_Facade.
     */
    private StorageArrayInfo         m_SAInfo = null;

    /**
     * The current array's controllers.
     */
    private ControllerInfo[]       m_Controllers;

    /**
     * The stream that the results are written to.
     */
    private FileOutputStream         m_OutputStream;

    /**
     * A private class that hosts a String for an actual shell command, and a
     * String that describes what that shell command does.
     */
    private class ShellCmd
    {
        private String m_Cmd;
        private String m_Description;

        ShellCmd( String cmd, String description )
        {
            m_Cmd         = cmd;
            m_Description = description;
        }

        String getCmd() { return m_Cmd; }

        String getDescription() { return m_Description; }
    }

    /**
     * Create the LegacyStateCapture object.  We accept a handle to the
     * output stream that the results are written to.
     */
    public LegacyStateCapture( StateCaptureRequester parent, StorageArrayFacade facade,
        FileOutputStream outputStream )
    {
        m_Parent       = parent;
        m_Facade       = facade;
        m_SAInfo       = m_Facade.getStorageArrayInfo();
        m_Controllers  = m_SAInfo.getControllerInfos();
        m_OutputStream = outputStream;

        /* Eliminate unreachable controllers from the list. */
        Vector reachableControllers = new Vector( 2, 1 );
        for ( int i = 0; i < m_Controllers.length; i++ )
        {
            if ( m_Controllers[i].getStatus().getValue() != 3 )
            {
                reachableControllers.addElement( m_Controllers[i] );
            }
        }
        if ( m_Controllers.length != reachableControllers.size() )
        {
            m_Controllers = new ControllerInfo[ reachableControllers.size() ];
            reachableControllers.copyInto( m_Controllers );
        }
    }

    /**
     * Low level routine to capture ESM statistics and error data, as well as
     * the parameters used to format the same.
     */
    public void captureEsmData( String refToken )
    {
        Object[] args = new Object[1];
        args[0] = refToken;

        ShellCmd showHuskerDataStuff
            = new ShellCmd( "samShowHuskerData,\"" + args[0] + "\"",
                MessageFormat.format(
                Resource.getString( "SAM_SHOW_HUSKERDATA_DESCRIPTION" ), args ));

        runShellCommand( showHuskerDataStuff );
        cleanup();
    }

    /**
     * Low level routine to capture interposer statistics and error data,
     * as well as the parameters used to format the same.
     */
    public void captureInterposerData( String refToken )
    {
        Object[] args = new Object[1];
        args[0] = refToken;
        ShellCmd showInterposerDataStuff
            = new ShellCmd( "samShowInterposerData,\"" + args[0] + "\"",
                MessageFormat.format(
            Resource.getString( "SAM_SHOW_INTERPOSERDATA_DESCRIPTION" ), args ));

        runShellCommand( showInterposerDataStuff );
        cleanup();
    }

    /**
     * Convenience routine to communicate overall progress to our requester,
     * with a nice check to make sure we previously got a requester.
     */
    private void updateProgress( int progressPercentage, String progressInfo)
    {
        if (m_Parent != null)
        {
            m_Parent.updateProgress( progressPercentage, progressInfo );
        }
    }

    /**
     * Close the output stream that we're writing to and null out the
     * requester of information.
     */
    private void cleanup()
    {
        try
        {
            m_OutputStream.close();
        }
        catch ( IOException e )
        {
            updateProgress( 100,
                Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
        }

        m_Parent = null;
    }

    /**
     * Run the passed-in command and capture the results in the set output
     * stream.
     */
    private void runShellCommand( ShellCmd cmd )
    {
        int         controllerChosen = -1;
        byte[]      resultsFromRun   = null;
        int         resultCode       = 1;
        Object[]    controllerSlotName = new Object[2];
        Object[]    descAndFailure = new Object[3];
        String      controllerSlotStr  = "";
        byte[]      utf8OutgoingMsg = null;

        /* Find the controller we'll use to dispatch the command. */
        for ( int i = 0; i < m_Controllers.length; i++ )
        {
            if ( m_Controllers[i].getStatus().getValue() != 1 )
            {
                continue;
            }

            controllerChosen  = i;
            controllerSlotStr = m_Controllers[i].getControllerSlotName();
            break;
        }

        /*
         * If no controller has status 1, we fall back to the controller with
         * index 0.  At least we'll get an answer of some sort then.
         */
        if ( controllerChosen == -1 )
        {
            controllerChosen = 0;
        }

        controllerSlotName[0] = cmd.getDescription();
        controllerSlotName[1] = controllerSlotStr;

        StringBuffer outgoingMsg = new StringBuffer(
            MessageFormat.format(
                Resource.getString( "CMD_HEADER_TWO_ARGS" ),
                controllerSlotName ) );

        updateProgress( INIT_PERCENT, MessageFormat.format(
           Resource.getString( "EXE_START_MSG" ), controllerSlotName ) );

        boolean initialSuccess = true;
        boolean unreachable    = false;
        try
        {
            utf8OutgoingMsg = Utilities.getUTF8EncodedBytes(outgoingMsg.toString());

            if ( controllerChosen < m_Controllers.length )
            {
                resultsFromRun = m_Facade.exeShellCommandUnformatted(
                  m_Controllers[controllerChosen], cmd.getCmd() );
            }
            else
            {
                initialSuccess = false;
                unreachable    = true;
            }
        }
        catch ( UnsupportedEncodingException uee )
        {
            Trace.printStackTrace( 79, uee );
            initialSuccess = false;
        }
        catch ( ManagementOperationFailedException mof )
        {
            Trace.printStackTrace( 79, mof );
            initialSuccess = false;

            descAndFailure[0] = cmd.getDescription();
            descAndFailure[1] = mof.toString();
            descAndFailure[2] = JALUtil.getErrorString( mof.getJALReturnCode() );

            outgoingMsg.append( MessageFormat.format(
                Resource.getString( "EXE_MOF_MSG" ), descAndFailure ) );
            resultCode = mof.getJALReturnCode().getValue();


            if ( resultCode == 1007
                 || resultCode == 1008
                 || resultCode == 1010
                 || resultCode == 1011 )
            {
                unreachable = true;
            }

            if (     resultCode == 218
                 ||  resultCode == 29
                 ||  resultCode == 30
                 ||  resultCode == 101 )
            {
                initialSuccess = false;
            }
        }

        controllerSlotName[0] = cmd.getDescription();
        controllerSlotName[1] = controllerSlotStr;
        String exeCompleteMsg = null;
        if ( initialSuccess )
        {
            exeCompleteMsg = MessageFormat.format(
            Resource.getString( "EXE_COMPLETE_MSG" ), controllerSlotName );
        }
        else
        {
            if ( unreachable )
            {
            exeCompleteMsg = MessageFormat.format(
                    Resource.getString( "EXE_UNREACHABLE_MSG" ), controllerSlotName );
            }
            else
            {
            exeCompleteMsg = MessageFormat.format(
                    Resource.getString( "EXE_GENERAL_FAIL_MSG" ), controllerSlotName );
            }

        }

        updateProgress( INIT_PERCENT, exeCompleteMsg );

        try
        {
            m_OutputStream.write( utf8OutgoingMsg );
            if (resultsFromRun != null)
            {
                m_OutputStream.write( resultsFromRun );
            }

            if ( !initialSuccess && resultCode != 1 )
            {
                m_OutputStream.write( JALUtil.getEnglishErrorString(
                 new JALReturnCode( resultCode ) ).getBytes() );
            }
        }
        catch ( IOException ioe )
        {
            Trace.println( 79, "Writes to file fails." );
            Trace.printStackTrace( 79, ioe );
            updateProgress( INIT_PERCENT, Resource.getString(
            "EXE_WRITE_FAIL_MSG" ) );
            cleanup();
        }
    }

}
