/*
 * Captures controller state by running a list of shell commands through the storage array facade
 * on each controller and writing each command's header and output, or its error message, to the
 * given writer. buildCmdList sets the order: CMD_LIST_1, then one vdShow per volume index, then
 * CMD_LIST_2. runStateCapture loops over commands on the outside and controllers on the inside,
 * and reports a percentage and a line to the optional requester after each step. Some return codes
 * stop the run; the exception is rethrown after cleanup has closed the writer. Because cleanup
 * closes the writer and drops the requester, an instance serves a single run.
 */
package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.SamResource;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.jal.StorageArrayInfo;

import java.io.FileWriter;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Class StateCapture will perform the CLI shell commands to capture a state
 * dump of a Raid controller and write them to a file.
 */


public class StateCapture
{
    /**
     * Column indexes into each row of CMD_LIST_1 and CMD_LIST_2: the raw command, then the
     * resource key of its description.
     */
    static private final int CMD = 0;
    static private final int DESCRIPTION = 1;

    private StateCaptureRequester m_Parent;
    private StorageArrayFacade m_Facade = null;
    private StorageArrayInfo m_SAInfo = null;
    private ControllerInfo[] m_Controllers;
    /**
     * Progress starts at 3 percent, and the remaining 97 points are shared across all command and
     * controller pairs.
     */
    private static final int INIT_PERCENT = 3;

    private FileWriter m_Writer;  //file to receive the dump from the array(s)
    private Vector m_CmdList;

    private static final String[][] CMD_LIST_1 = {
        { "moduleList,1",        "MODULE_LIST_DESCRIPTION"},
        { "arrayPrintSummary",   "ARRAY_PRINT_SUMMARY_DESCRIPTION"},
        { "cfgUnitList",   "CFG_UNIT_LIST_DESCRIPTION"}
    };

    /**
     * These run after the per-volume commands. The last row is run only on controllers whose board
     * ID matches the test in runStateCapture.
     */
    private static final String[][] CMD_LIST_2 = {
        { "ghsList",                          "GHS_LIST_DESCRIPTION"},
        { "printBatteryAge",                  "PRINT_BATTERY_AGE_DESCRIPTION"},
        { "cfgPhyList",                       "CFG_PHY_LIST_DESCRIPTION"},
        { "spmShowMaps",                      "SPM_SHOW_MAPS_DESCRIPTION"},
        { "spmShow",                          "SPM_SHOW_DESCRIPTION"},
        { "getObjectGraph_MT,1",              "GET_OBJECT_GRAPH_MT_1_DESCRIPTION"},
        { "getObjectGraph_MT,4",              "GET_OBJECT_GRAPH_MT_4_DESCRIPTION"},
        { "getObjectGraph_MT,8",              "GET_OBJECT_GRAPH_MT_8_DESCRIPTION"},
        { "ccmStateAnalyze,8",                "CCM_STATE_ANALYZE_8_DESCRIPTION"},
        { "fcDevs,1",                         "FC_DEVS_1_DESCRIPTION"},
        { "i",                                "I_DESCRIPTION"},
        { "dqflush",                          "DQ_FLUSH_DESCRIPTION"},
        { "dqprint,\"fd=1,tail=400\"",        "DQPRINT_FD_1_TAIL_400_DESCRIPTION"},
        { "dqprint,\"fc=hdd->rde,tail=200\"", "DQPRINT_FC_HDD_RDE_TAIL_200_DESCRIPTION"},
        { "fc,111",                           "FC_111_DESCRIPTION"},
        { "hdd,5",                            "HDD_5_DESCRIPTION"},
        { "fcAll,10",                         "FC_ALL_10_DESCRIPTION"},
        { "showEnclosures",                   "SHOW_ENCLOSURES_DESCRIPTION"},
        { "showEnclosuresPage81",             "SHOW_ENCLOSURES_PAGE_81_DESCRIPTION"},
        { "pcdReportStateInfo,-1",            "PCD_REPORT_STATE_INFO"}
    };


    /**
     * Constructor for class StateCapture.
     * params:
     *   parent  -  parent that will receive progress updates (may be null)
     *   facade  -  facade of the storage array whose controllers are dumped
     *   writer  -  file writer into which dump data will be placed
     */
    public StateCapture( StateCaptureRequester parent, StorageArrayFacade facade, FileWriter writer )
    {
        // The facade is dereferenced at once, so it must not be null. The controller list is read
        // once here and used for the whole run.
        m_Parent = parent;
        m_Facade = facade;
        m_SAInfo = m_Facade.getStorageArrayInfo();
        m_Controllers = m_SAInfo.getControllerInfos();
        m_Writer = writer;
    }


    /**
     * This is the public method to perform the menu-selected state dump.
     */
    public void runStateCapture() throws ManagementOperationFailedException
    {
        int i, n, j;
        boolean dumpComplete = false;
        Object[] a = new Object[3];
        String dumpText;
        boolean success;
        boolean offline = false;
        boolean failure = false;
        ManagementOperationFailedException ex = null;

        // The list is rebuilt on every call from the current volume count.
        buildCmdList();
        i = m_Controllers.length;
        String s[] = new String[ i ];
        for( n = 0; n < i; n++ )
            s[ n ] = m_Controllers[ n ].getControllerSlotName();

        //figure out the number of percentage points each dump gets
        double p_update = 97. / m_CmdList.size() / i + .01;
        double percent = INIT_PERCENT;
        // Both loops test failure and dumpComplete only before the next pass, so the command that
        // set them still has its progress reported and its output written.
        for( Enumeration cmdEnum = m_CmdList.elements(); cmdEnum.hasMoreElements() && !failure && !dumpComplete; )
        {
            ShellCmd nextCmd = (ShellCmd)cmdEnum.nextElement();

            for( j = 0; j < i && !failure && !dumpComplete; j++ )
            {
                // The board-restricted command is recognised by its localized description. On
                // other controllers it is skipped with no header, progress or file output.
                if( nextCmd.getDescription().equals( Resource.getString("PCD_REPORT_STATE_INFO") ) )
                {
                    if( m_Controllers[ j ].getBoardID().equals("2822") || m_Controllers[ j ].getBoardID().equals("2820") )
                    {}
                    else
                        continue;
                }

                a[ 0 ] = nextCmd.getDescription();
                a[ 1 ] = s[ j ];
                // Each block in the file starts with this header, naming the command description
                // and the controller slot.
                StringBuffer resultString = new StringBuffer( MessageFormat.format( Resource.getString( "CMD_HEADER" ), a ) );

                // update the progress dialog
                if( m_Parent != null )
                {
                    String line = MessageFormat.format( Resource.getString( "EXE_START_MSG" ), a );
                    m_Parent.updateProgress( (int)percent, line );
                }

                success = true;
                offline = false;

                //do shell command
                try {
                    resultString.append( m_Facade.exeShellCommand( m_Controllers[ j ], nextCmd.getCmd() ) );
                } catch( ManagementOperationFailedException e ) {
                    success = false;
                    a[ 0 ] = nextCmd.getDescription();
                    a[ 1 ] = e.toString();
                    a[ 2 ] = SamResource.getErrorString( e.getJALReturnCode() );
                    resultString.append( MessageFormat.format( Resource.getString( "EXE_MOF_MSG" ), a ));
                    // Return code 218 ends the whole capture and jumps progress to 100. Codes 218,
                    // 29, 30 and 101 count as failures that are rethrown at the end. Codes 1007,
                    // 1008, 1010 and 1011 choose the unreachable message. Any other code only
                    // gives the general failure message, and the loop goes on.
                    int retCode = e.getJALReturnCode().getValue();
                    if( retCode == 218 ){
                        dumpComplete = true;
                        percent = 99;
                        if( m_Parent != null )
                            m_Parent.updateProgress( 100, "\n" );
                    }

                    offline = ( retCode == 1007 || retCode == 1008 || retCode == 1010 || retCode == 1011 );
                    failure = ( retCode == 218 || retCode == 29 || retCode == 30 || retCode == 101 );
                    if( failure )
                        ex = e;
                } catch( UnsupportedEncodingException e ) {
                    success = false;
                    a[ 0 ] = nextCmd.getDescription();
                }

                //now, update the terminal
                if( m_Parent != null )
                {
                    // Progress is held at 99 at most inside the loop, so 100 is sent only when the
                    // run ends or after code 218.
                    percent += p_update;
                    if( (int)percent >= 100 )
                        percent = 99;

                    // Slots 0 and 1 are set again because the error path overwrote slot 1 with the
                    // exception text.
                    a[ 0 ] = nextCmd.getDescription();
                    a[ 1 ] = s[ j ];
                    if( success )
                        dumpText = MessageFormat.format( Resource.getString( "EXE_COMPLETE_MSG" ), a );
                    else if( offline )
                        dumpText = MessageFormat.format( Resource.getString( "EXE_UNREACHABLE_MSG" ), a );
                    else
                        dumpText = MessageFormat.format( Resource.getString( "EXE_GENERAL_FAIL_MSG" ), a );
                    m_Parent.updateProgress( (int)percent, dumpText );
                }

                //now sent to file
                try
                {
                    // The output is written whether the command succeeded or failed, so the file
                    // also records error messages.
                    m_Writer.write( resultString.toString() );
                }
                catch( IOException e )
                {
                    if( m_Parent != null )
                    {
                        dumpText = Resource.getString( "EXE_WRITE_FAIL_MSG" );
                        m_Parent.updateProgress( (int)percent, dumpText );
                    }
                    // A write error ends the run at once after closing the writer; the final 100
                    // update is not sent and no exception reaches the caller.
                    cleanup();
                    return;
                }
            }
        }

        if( m_Parent != null )
            m_Parent.updateProgress( 100, " " );

        //close file
        cleanup();

        // Thrown only after cleanup, so the writer is closed before the caller sees the failure.
        if( failure )
            throw ex;
    }


    /**
     * The vdShow commands use positions 0 to n-1 in the storage array's volume array, so 3 volumes
     * give vdShow,0, vdShow,1 and vdShow,2.
     */
    private void buildCmdList()
    {
        int i;
        int listsize = CMD_LIST_1.length;
        Object[] a = new Object[1];
        // The initial capacity covers CMD_LIST_1 only; after that the vector grows one slot at a
        // time.
        m_CmdList = new Vector( listsize, 1 );

        for( i = 0; i < listsize; i++ )
            m_CmdList.addElement( new ShellCmd( CMD_LIST_1[ i ][ CMD ], Resource.getString( CMD_LIST_1[ i ][ DESCRIPTION ] ) ) );

        listsize = m_SAInfo.getVolumeInfos().length;
        for( i = 0; i < listsize; i++ )
        {
            a[ 0 ] = Integer.toString( i );
            m_CmdList.addElement( new ShellCmd( "vdShow," + Integer.toString( i ),
                                                MessageFormat.format( Resource.getString( "VD_SHOW_DESCRIPTION" ), a ) ) );
        }

        listsize = CMD_LIST_2.length;
        for( i = 0; i < listsize; i++ )
            m_CmdList.addElement( new ShellCmd( CMD_LIST_2[ i ][ CMD ], Resource.getString( CMD_LIST_2[ i ][ DESCRIPTION ] ) ) );
    }


    /**
     * Called on both the normal end and a write error. A close error is reported as a final
     * progress line at 100.
     */
    private void cleanup()
    {
        try
        {
            m_Writer.close();
        }
        catch( IOException e )
        {
            if( m_Parent != null )
                m_Parent.updateProgress( 100, Resource.getString( "ERROR_CLOSE_FILE_MSG" ) );
        }

        // Dropping the requester means no progress is sent after this.
        m_Parent = null;
    }


    //=================================================
    //class ShellCmd
    //Description:  a pairing of a raw shell command to its GUI description
    //=================================================
    private class ShellCmd
    {
        /**
         * The description holds the localized text rather than the resource key, and
         * runStateCapture matches against it to find the board-restricted command.
         */
        private String m_Cmd;
        private String m_Description;

        ShellCmd( String cmd, String description )
        {
             m_Cmd = cmd;
             m_Description = description;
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

}
