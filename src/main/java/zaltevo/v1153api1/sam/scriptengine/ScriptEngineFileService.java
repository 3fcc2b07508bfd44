package zaltevo.v1153api1.sam.scriptengine;

/**
 * ScriptEngineFileService
 *
 * Gives the script engine its files when it runs embedded (on the controller for a
 * remote client): a file name of the client is turned into a local file under the
 * data directory, whose content goes back to the client afterwards.
 */
public interface ScriptEngineFileService
{
    /** The kind of content an output file holds. */
    enum OutputFileType { TEXT, BINARY }

    /**
     * Creates the local file that stands for the client's output file.
     * @param clientFile the file name given in the script
     * @param type text or binary content
     * @return the local path to write to
     */
    String createDatadirOutputFile(String clientFile, OutputFileType type) throws ScriptException;

    /**
     * Returns the local path of an input file the client has sent.
     * @param clientFile the file name given in the script
     */
    String translateInputFile(String clientFile) throws ScriptException;
}
