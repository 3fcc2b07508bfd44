/*
 * Runs a state capture on its own thread. It builds an ordered list of controller shell commands:
 * a first fixed group, then one vdShow per volume of the array, then a second fixed group. Each
 * command goes to every kept controller through the facade. Each result, or a formatted error, is
 * written after a header to the supplied writer, and the UI parent gets progress percentages and
 * messages. The constructor filters the controllers, run() does the work and calls cleanup() to
 * close the writer before each of its returns, and setCancelled() is polled before each command.
 */
package zaltevo.v0912api03.sam.toolsbroker.statecapture;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.SamResource;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.jal.StorageArrayInfo;
import zaltevo.v0912api03.sam.jal.VolumeInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

public class StateCapture extends Thread
{

    ///////////////////////////////////////////////////////////////
    /////////////            CONSTANTS              //////////////
    ///////////////////////////////////////////////////////////////
    private static final int CMD = 0 ;
    private static final int DESCRIPTION = 1 ;
    private static final int INIT_PERCENT = 3 ; // progress percent to start from
    /**
     * These commands are sent before the per-volume vdShow commands, because buildCmdList adds
     * this table first.
     */
    private static final String[][] CMD_LIST_1 =
    {
        { "moduleList,1", "MODULE_LIST_DESCRIPTION" },
        { "arrayPrintSummary", "ARRAY_PRINT_SUMMARY_DESCRIPTION" },
        { "cfgUnitList", "CFG_UNIT_LIST_DESCRIPTION" }
    } ;

    /**
     * These 21 commands are sent after the per-volume commands. The pcdReportStateInfo row is sent
     * only to some controllers (see run()).
     */
    private static final String[][] CMD_LIST_2 =
    {
        { "ghsList", "GHS_LIST_DESCRIPTION" },
        { "printBatteryAge", "PRINT_BATTERY_AGE_DESCRIPTION" },
        { "cfgPhyList", "CFG_PHY_LIST_DESCRIPTION" },
        { "spmShowMaps", "SPM_SHOW_MAPS_DESCRIPTION" },
        { "spmShow", "SPM_SHOW_DESCRIPTION" },
        { "getObjectGraph_MT,1", "GET_OBJECT_GRAPH_MT_1_DESCRIPTION" },
        { "getObjectGraph_MT,4", "GET_OBJECT_GRAPH_MT_4_DESCRIPTION" },
        { "getObjectGraph_MT,8", "GET_OBJECT_GRAPH_MT_8_DESCRIPTION" },
        { "ccmStateAnalyze,8", "CCM_STATE_ANALYZE_8_DESCRIPTION" },
        { "fcDevs,1", "FC_DEVS_1_DESCRIPTION" },
        { "i", "I_DESCRIPTION" },
        { "dqflush", "DQ_FLUSH_DESCRIPTION" },
        { "dqprint,\"fd=1,tail=400\"", "DQPRINT_FD_1_TAIL_400_DESCRIPTION" },
        { "dqprint,\"fc=hdd->rde,tail=200\"",
                "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION" },
        { "fc,111", "FC_111_DESCRIPTION" },
        { "hdd,5", "HDD_5_DESCRIPTION" },
        { "fcAll,10", "FC_ALL_10_DESCRIPTION" },
        { "fcAll", "FC_ALL_DESCRIPTION" },
        { "showEnclosures", "SHOW_ENCLOSURES_DESCRIPTION" },
        { "showEnclosuresPage81", "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION" },
        { "pcdReportStateInfo,-1", "PCD_REPORT_STATE_INFO" }
    } ;

    ///////////////////////////////////////////////////////////////
    /////////////            VARIABLES              //////////////
    ///////////////////////////////////////////////////////////////
    /**
     * For updating the GUI
     */
    private StateCaptureUI m_Parent ;

    /**
     * This flag is set by using public method setCancelled()
     */
    private boolean m_Cancelled = false ;

    private StorageArrayFacade m_Facade = null ;
    private StorageArrayInfo m_SAInfo = null ;
    /**
     * After the constructor, this holds only controllers whose status value is not 3. Its length
     * is the controller count used for the loop and the progress step.
     */
    private ControllerInfo[] m_Controllers ;
    /**
     * Closed by cleanup(), so a StateCapture can write only one capture.
     */
    private FileWriter m_Writer ;

    /**
     * List of commands we want to execute
     * @see StateCapture.ShellCmd for details
     */
    private Vector m_CmdList ;

    ///////////////////////////////////////////////////////////////
    /////////////             METHODS               //////////////
    ///////////////////////////////////////////////////////////////
    /**
     * @param parent UI Panel that instantiates this object
     * @param facade StorageArrayFacade that the exeShellCommand use
     * @param writer File writer that writes to the file name user specified
     */
    public StateCapture( StateCaptureUI parent, StorageArrayFacade facade,
        FileWriter writer )
    {
        m_Parent = parent ;
        m_Cancelled = false ;
        m_Facade = facade ;
        m_SAInfo = m_Facade.getStorageArrayInfo() ;
        m_Controllers = m_SAInfo.getControllerInfos() ;
        m_Writer = writer ;

        // remove controllers with status value 3 from controller list
        Vector vc = new Vector( 2 , 1 ) ;
        // The facade's array is replaced only when some controller was dropped; otherwise it is
        // kept as is.
        for( int i = 0 ; i < m_Controllers.length ; i++ )
        {
            if( m_Controllers[ i ].getStatus().getValue() != 3 )
            {
                vc.addElement( m_Controllers[ i ] ) ;
            }
        }

        if ( m_Controllers.length != vc.size() )
        {
            m_Controllers = new ControllerInfo[ vc.size() ] ;
            vc.copyInto( m_Controllers ) ;
        }
    }

    /**
     * Requests the capture to stop before the next command.
     */
    public void setCancelled()
    {
        m_Cancelled = true ;
    }

    /**
     * Forwards to the parent only when one was given, so a null parent means the capture runs
     * without progress output.
     */
    private void updateProgress( int percent, String message )
    {
        if ( m_Parent != null )
        {
            m_Parent.updateProgress( percent, message ) ;
        }
    }

    /**
     * Asks the parent to close. It is used only on the code 30 path, after the writer is closed.
     */
    private void cancel()
    {
        if ( m_Parent != null )
        {
            m_Parent.cancel() ;
        }
    }

    public void run()
    {
        boolean temp, success = false ;
        int return_val = 0, num_controller = 0 ;
        StringBuffer out = null ;
        Object[] message = new Object[ 3 ] ; // NLS message might contains more

        Trace.println( 59 ,
                "Entering StateCapture::run()" ) ;

        // The list is rebuilt on each run from the tables and the array's current volumes.
        buildCmdList() ;
        num_controller = m_Controllers.length ;

        String[] controllerName = new String[ num_controller ] ;
        // Entry i stores the failure of controller i, so a failure found once is reused for all
        // later commands.
        ManagementOperationFailedException prevException[] = new ManagementOperationFailedException[ num_controller ] ;

        for( int i = 0 ; i < num_controller ; i++ )
        {
            controllerName[ i ] = m_Controllers[ i ].getControllerSlotName() ;
        }

        // val percent is an approximation ; the final update sets 100%.
        final double val = ( 100.00 - INIT_PERCENT ) / m_CmdList.size() / num_controller + 0.01 ;

        double percent = INIT_PERCENT ;

        Enumeration cmds = m_CmdList.elements() ;

        // return_val becomes 1 only on the code 218 path, which ends the capture after the current
        // command.
        while ( cmds.hasMoreElements() && return_val != 1 )
        {
            // Cancellation is checked only between commands, so a started command finishes on all
            // controllers first. Here the writer is closed, but the parent is not asked to close.
            if( m_Cancelled )
            {
                Trace.println( 59 ,
                        "User clicks cancel." ) ;
                cleanup() ;
                return ;
            }
            ShellCmd command = (ShellCmd)cmds.nextElement() ;
            for( int i = 0 ; i < num_controller ; i++ )
            {
                // The description is compared with the string that buildCmdList got from the same
                // resource key. Controllers whose board ID is neither "2822" nor "2820" skip this
                // command, and no progress step is added for them.
                if( command.getDescription().equals(
                        Resource.getString( "PCD_REPORT_STATE_INFO" ) ) &&
                        ( !m_Controllers[ i ].getBoardID().equals( "2822" ) &&
                        !m_Controllers[ i ].getBoardID().equals( "2820" ) ) )
                {
                    continue ;
                }
                // This is reached when an earlier controller in this same command hit code 218.
                if( return_val == 1 )
                {
                    break ;
                }

                message[ 0 ] = command.getDescription() ;
                message[ 1 ] = controllerName[ i ] ;
                // The header is built before the call, so a failed command still writes its header
                // followed by the error text.
                out = new StringBuffer( MessageFormat.format(
                        Resource.getString( "CMD_HEADER" ), message ) ) ;

                updateProgress( (int)percent, MessageFormat.format(
                        Resource.getString( "EXE_START_MSG" ), message ) ) ;

                // Both flags are reset for each controller. temp marks the unreachable case and
                // picks the message below.
                success = true ;
                temp = false ;
                try
                {
                    // a controller that failed before is not asked again
                    if( prevException[ i ] != null )
                    {
                        // The stored exception carries an unreachable code, so the catch below
                        // takes the same branch again. The controller is reported unreachable
                        // without being contacted.
                        throw prevException[ i ] ;
                    }

                    out.append( m_Facade.exeShellCommand(
                            m_Controllers[ i ], command.getCmd() ) ) ;
                }
                catch( ManagementOperationFailedException mofe )
                {
                    Trace.printStackTrace( 79 , mofe ) ;
                    success = false ;
                    message[ 0 ] = command.getDescription() ;
                    message[ 1 ] = mofe.toString() ;
                    message[ 2 ] = SamResource.getErrorString(
                            mofe.getJALReturnCode() ) ;
                    out.append( MessageFormat.format(
                            Resource.getString( "EXE_MOF_MSG" ), message ) ) ;

                    int lcv_val = mofe.getJALReturnCode().getValue() ;

                    // abort the capture and close the UI
                    if( lcv_val == 30 )
                    {
                        cleanup() ;
                        cancel() ;
                        return ;
                    }
                    // stop after this command
                    if ( lcv_val == 218 )
                    {
                        // Progress and the file write still happen for this command. Then the
                        // inner and outer loops stop, and run ends with a second 100 update and
                        // cleanup.
                        percent = 99 ;
                        updateProgress( 100, "\n" ) ;

                        return_val = 1 ;
                        success = false ;
                    }

                    // controller unreachable: remember the failure for later commands
                    if ( lcv_val == 1007
                            || lcv_val == 1008
                            || lcv_val == 1010
                            || lcv_val == 1011 )
                    {
                        prevException[ i ] = mofe ;
                        temp = true ;
                    }
                }
                catch( UnsupportedEncodingException uee )
                {
                    // Reported as a general failure, since temp stays false. The capture goes on
                    // with the next controller.
                    Trace.printStackTrace( 79 , uee ) ;
                    success = false ;
                    message[ 0 ] = command.getDescription() ;
                }

                percent += val ;

                // Holds progress below 100 until the final update after the loops.
                if ( (int)percent >= 100 )
                {
                    percent = 99 ;
                }

                // The slots are reset because the catch blocks overwrote slots 0 and 1 with error
                // details.
                message[ 0 ] = command.getDescription() ;
                message[ 1 ] = controllerName[ i ] ;

                String str_msg ;

                if( success )
                {
                    str_msg = MessageFormat.format( Resource.getString(
                            "EXE_COMPLETE_MSG" ), message ) ;
                }
                else
                {
                    if( temp )
                    {
                        str_msg = MessageFormat.format( Resource.getString(
                                "EXE_UNREACHABLE_MSG" ), message ) ;
                    }
                    else
                    {
                        str_msg = MessageFormat.format( Resource.getString(
                                "EXE_GENERAL_FAIL_MSG" ), message ) ;
                    }
                }
                updateProgress( (int)percent, str_msg ) ;

                try
                {
                    // The buffer is written whether the command succeeded or failed.
                    m_Writer.write( out.toString() ) ;
                }
                catch( java.io.IOException ioe )
                {
                    // A write failure ends the whole capture. The parent gets the failure message
                    // at the current percent.
                    Trace.println( 79 , "Writes to file fails." ) ;
                    Trace.printStackTrace( 79 , ioe ) ;
                    updateProgress( (int)percent, Resource.getString(
                            "EXE_WRITE_FAIL_MSG" ) ) ;
                    cleanup() ;
                    return ;
                }
            }
        }
        // Reached when commands run out or after the code 218 path.
        updateProgress( 100, "\n" ) ;
        cleanup() ;
    }

    /**
     * Build a list of ShellCmd in the proper order.
     */
    private void buildCmdList()
    {
        // Example order with volume handles 4 and 7: moduleList,1, arrayPrintSummary, cfgUnitList,
        // vdShow,4, vdShow,7, then the 21 CMD_LIST_2 commands.
        int     len ;
        ShellCmd sc ;
        Object[] msg = new Object[ 1 ] ;

        m_CmdList = new Vector( CMD_LIST_1.length , 1 ) ;

        len = CMD_LIST_1.length ;

        for( int i = 0 ; i < len ; i++ )
        {
            sc = new ShellCmd( CMD_LIST_1[ i ][ CMD ],
                    Resource.getString( CMD_LIST_1[ i ][ DESCRIPTION ] ) ) ;
            m_CmdList.addElement( sc ) ;
        }

        VolumeInfo[] vi = m_SAInfo.getVolumeInfos() ;
        len = vi.length ;

        for( int i = 0 ; i < len ; i++ )
        {
            // The handle is used both in the command text and as argument {0} of the formatted
            // description.
            msg[ 0 ] = Integer.toString( vi[ i ].getVolumeHandle() ) ;

            sc = new ShellCmd(
                    "vdShow," + msg[ 0 ], MessageFormat.format(
                    Resource.getString( "VD_SHOW_DESCRIPTION" ), msg ) ) ;

            m_CmdList.addElement( sc ) ;
        }

        len = CMD_LIST_2.length ;

        for( int i = 0 ; i < len ; i++ )
        {
            sc = new ShellCmd( CMD_LIST_2[ i ][ CMD ],
                    Resource.getString( CMD_LIST_2[ i ][ DESCRIPTION ] ) ) ;
            m_CmdList.addElement( sc ) ;
        }
    }

    /**
     * Closes the writer once per run. A close failure is reported to the parent at 100 percent
     * rather than thrown.
     */
    private void cleanup()
    {
        try
        {
            m_Writer.close() ;
        }
        catch( IOException ioe )
        {
            updateProgress( 100, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) ) ;
        }
    }

    /**
     * Pairs the command text sent to a controller with its localized description. The description
     * is used in headers, progress messages and the board ID check in run().
     */
    private class ShellCmd
    {
        private String m_Cmd = null ;
        private String m_Description = null ;

        ShellCmd( String cmd, String description )
        {
            m_Cmd = cmd ;
            m_Description = description ;
        }

        String getCmd()
        {
            return m_Cmd ;
        }

        String getDescription()
        {
            return m_Description ;
        }
    }
}
