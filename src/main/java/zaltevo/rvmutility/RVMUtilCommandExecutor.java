/*
 * Turns a numeric operation code and a volume name into a one-line storage script command, writes
 * it to a temporary file, and starts the CLI with the array name, optional trace switches and that
 * file. It then returns the running Process without waiting for it. executeCommand drives the
 * sequence: it loads the term fields, builds m_CmdString, calls createScriptFile to set
 * m_ScriptPath, and then builds the argument array. The command builders and createCLICommand read
 * that shared state, so their output depends on executeCommand having run first.
 */
package zaltevo.rvmutility;

import java.io.File;

/**
 * Builds SMcli script commands for remote mirror and snapshot operations and runs them.
 */
public class RVMUtilCommandExecutor
{
    /**
     * Working directory for the launched process; when null, Runtime.exec uses the JVM's current
     * directory.
     */
    File m_Directory = null;
    String m_SArray = null;
    String m_CmdString = null;
    String m_TraceFile = null;
    /**
     * Absolute path of the most recent script file, passed after -f; each createScriptFile call
     * replaces it.
     */
    String m_ScriptPath = null;
    java.io.PrintWriter m_StringWriter = null;

    /**
     * Read once per instance and matched by substring, so values such as "Windows 10" count as
     * Windows.
     */
    String osName = System.getProperty("os.name");

    private static final String SCRIPT_FILE_PREFIX = "utilScript";
    /**
     * File.createTempFile joins the prefix, a random part and this suffix, with no dot added, in
     * the default temp directory.
     */
    private static final String SCRIPT_FILE_SUFFIX = "temp";

    private String m_VolumeTerm;
    private String m_SnapshotTerm;
    private String m_SnapshotVolTerm;
    private String m_SMcliTerm;
    /**
     * Set to true after a script is written on NetWare, where the file is not scheduled for
     * deletion.
     */
    private boolean m_IsNetWare = false;

    public RVMUtilCommandExecutor(File cliPath, String arrayName)
    {
        this(cliPath, arrayName, null);
    }

    public RVMUtilCommandExecutor(File cliPath, String arrayName, String utilTrace)
    {
        m_Directory = cliPath;
        // RVMUtilManager reports a volume set whose primaries are on more than one array (no array name) by this exception
        m_SArray = java.util.Objects.requireNonNull(arrayName, "the volumes are on more than one storage array");
        m_TraceFile = utilTrace;
    }



    /**
     * Needs m_CmdString to be set first, because it writes that text as the file's only line; each
     * call creates a new file.
     */
    public void createScriptFile() throws RVMUtilException
    {
        try
        {

            File  scriptFile = File.createTempFile(SCRIPT_FILE_PREFIX,
                SCRIPT_FILE_SUFFIX);
            m_ScriptPath = scriptFile.getAbsolutePath();

            m_StringWriter = new java.io.PrintWriter(new java.io.FileWriter(scriptFile), true);
            m_StringWriter.println(m_CmdString);
            m_StringWriter.close();
            // Outside NetWare, files are removed only when the JVM exits, not when the CLI
            // finishes, so they build up during a long run.
            if (osName.indexOf("NetWare") != -1)
            {
                m_IsNetWare = true;
            }
            else
                scriptFile.deleteOnExit();

        }
        catch (java.io.IOException e)
        {
            // The message is the resource text with the IOException message appended.
            throw new RVMUtilException(Resource.getString("TEMP_FILE_FAILURE"), e);
        }

    }

    /**
     * Reloads the terms from Resource on every call, so the builders below always use current
     * values.
     */
    public Process executeCommand(int commandType, String volume) throws RVMUtilException
    {
        m_SMcliTerm = getSMcliTerm(Resource.getString ( "SMCLI_TERM" ));
        m_VolumeTerm = Resource.getString ( "VOLUME_TERM" );
        m_SnapshotTerm = Resource.getString ( "SNAPSHOT_TERM" );
        m_SnapshotVolTerm = Resource.getString ( "SNAPSHOT_VOL_TERM" );

        // Build the script command for the requested operation
        switch (commandType)
        {
        // Codes 1 and 6 share one builder and differ only in the synchronous flag.
        case 1:
            m_CmdString = setRemoteMirrorWriteMode(volume, true);
            break;
        case 2:
            // The timeout comes from a static field on RVMUtilManager, not from the caller.
            m_CmdString = checkRemoteMirrorStatus(volume, RVMUtilManager.m_StatusTimeOut);
            break;
        case 3:
            m_CmdString = suspendRemoteMirrorVolumes(volume);
            break;
        case 4:
            m_CmdString = recreateSnapshotVolume(volume);
            break;
        case 5:
            m_CmdString = resumeRemoteMirrorVolumes(volume);
            break;
        case 6:
            m_CmdString = setRemoteMirrorWriteMode(volume, false);
            break;
        case 7:
            m_CmdString = suspendMultipleMirrorVolumes(volume);
            break;
        case 8:
            m_CmdString = resumeMultipleMirrorVolumes(volume);
            break;
        // An unknown code fails here, before any script file is created.
        default:
            throw new RVMUtilException(Resource.getString("CMD_NOT_FOUND"));

        }
        // Must come after the switch, because it writes m_CmdString and sets m_ScriptPath, which
        // the argument array reads.
        createScriptFile();
        try
        {
            Runtime  currentRuntime = Runtime.getRuntime();
            // The array form passes each argument separately, so an array name or path containing
            // spaces stays one argument; a null environment means the child inherits the JVM's
            // environment.
            java.lang.Process process = currentRuntime.exec(
                createCLICommandArray(),
                null,
                m_Directory);

            return process;
        }
        catch (Exception e)
        {
            throw new RVMUtilException(Resource.getString("RUNTIME_ERROR"), e);
        }
    }

    /**
     * Creates the complete command by appending the array name and script file switches to the SMcli term.
     * @return java.lang.String
     */
    public String  createCLICommand()
    {
        // Example: term "SMcli", array "A1" and script "/tmp/utilScript9temp" give "SMcli -n A1 -f
        // /tmp/utilScript9temp".
        return m_SMcliTerm.concat ( appendArrayStringToCommand(m_SArray)
        );
    }

    /**
     * Splits the platform term on whitespace, so "cmd.exe /C SMcli" becomes three elements, then
     * adds each switch and its value as separate elements.
     */
    private String[] createCLICommandArray()
    {
        java.util.List<String> cmd = new java.util.ArrayList<String>(
            java.util.Arrays.asList(m_SMcliTerm.trim().split("\\s+")));
        cmd.add("-n");
        cmd.add(m_SArray);
        // Adds the same fixed trace switches as appendArrayStringToCommand, but only when a trace
        // file was given.
        if (m_TraceFile != null)
        {
            cmd.add("-trace");
            cmd.add("0:1:64:66");
            cmd.add("-traceFile");
            cmd.add(m_TraceFile);
        }
        cmd.add("-f");
        cmd.add(m_ScriptPath);
        return cmd.toArray(new String[0]);
    }

    /*
     * Appends the -n array name, conditionally the trace switches, and the -f script file to the command.
     */
    public String appendArrayStringToCommand(String array)
    {
        String cliCmd = " -n " + array;

        if (m_TraceFile != null)
            cliCmd = cliCmd + " -trace 0:1:64:66 -traceFile " + m_TraceFile;
        cliCmd = cliCmd + " -f " + m_ScriptPath;
        return cliCmd;
    }


    /**
     * Uses m_VolumeTerm loaded by executeCommand; before that load, the concatenation inserts the
     * text "null". Volume "V1" gives "set remoteMirror <term> [V1] writeMode=synchronous;".
     */
    public String setRemoteMirrorWriteMode(String volume, boolean synchronous)
    {
        String command = null;
        if (synchronous)
            command = "set remoteMirror "+ m_VolumeTerm +" ["+ volume +"] writeMode=synchronous;";
        else
            command = "set remoteMirror "+ m_VolumeTerm +" ["+ volume +"] writeMode=asynchronous;";

        return command;
    }

    public String checkRemoteMirrorStatus(String volume, int timeInterval)
    {
        // The interval is inserted as given, so 30 yields "... optimalStatus timeout = 30;".
        String command = "check remoteMirror "+ m_VolumeTerm +" ["+ volume +"] optimalStatus timeout = "+ timeInterval +";";
        return command;
    }

    public String suspendRemoteMirrorVolumes(String volume)
    {
        String command = "suspend remoteMirror primary["+ volume +"];";
        return command;
    }

    public String suspendMultipleMirrorVolumes(String volume)
    {
        // The argument is placed inside primaries[...] unchanged, so a list of several volumes
        // must already be formatted within this single string.
        String command = "suspend remoteMirror primaries["+ volume +"];";
        return command;
    }

    public String recreateSnapshotVolume(String volume)
    {
        // No space is placed between the snapshot volume term and the opening bracket.
        String command ="recreate "+ m_SnapshotTerm +" "+ m_SnapshotVolTerm +"["+ volume +"];";
        return command;
    }

    public String resumeRemoteMirrorVolumes(String volume)
    {
        String command = "resume remoteMirror primary["+ volume +"];";
        return command;
    }
    public String resumeMultipleMirrorVolumes(String volume)
    {
        String command = "resume remoteMirror primaries["+ volume +"];";
        return command;
    }


     /*
     * Get the SMCli term depending on the platform.
     * @return String
     */
     public String getSMcliTerm(String cliTerm)
     {
        String osCommand;
        //Decide whether to create a process using cmd.exe or make Runtime.getRuntime().exec()
        //runs directly, depending on whether it is Windows other Operating Systems
        if (osName.indexOf("Windows") != -1)
            osCommand = "cmd.exe /C " + cliTerm;
        else
            osCommand = cliTerm;
        return osCommand;
    }


}
