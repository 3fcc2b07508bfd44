package zaltevo.cli;

import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.phonehome.ASUPUtilities;

import java.io.File;

/**
 * This class implements the CLI logic of -autoSupportLog: it prints the current
 * AutoSupport transmission log, as the EMW's View AutoSupport Log dialog shows it.
 */
public class ASUPLogCLI extends AbstractSupportCLI
{
    /**
     * Creates instance of {@code ASUPLogCLI}
     * 
     * @param nodeProvider
     * @param configurationFiles
     */
    public ASUPLogCLI(NodeProvider nodeProvider, ConfigurationFiles configurationFiles)
    {
        super(nodeProvider, configurationFiles);
    }

    /**
     * -autoSupportLog takes no further argument.
     * 
     * @return 0 when nothing follows the option, 1 otherwise
     */
    public int parse(String[] i_args, int i_index)
    {
        return i_args.length > i_index ? 1 : 0;
    }

    public int validate()
    {
        return 0;
    }

    /**
     * Prints the current transmission log, or the message that there is none.
     * 
     * @return 0
     */
    public int execute()
    {
        File[] currentLogs = ASUPUtilities.getCurrentTransmissionLogs();
        String log = "";
        if (currentLogs != null && currentLogs.length > 0)
        {
            log = ASUPUtilities.getTransmissionLog(currentLogs[0].getPath()).toString();
        }
        System.out.println(log.isEmpty() ? Resource.getString("ASUP_NO_LOGS_MESSAGE") : log);
        return 0;
    }
}
