package zaltevo.v1153api1.fwutility;

import zaltevo.shared.BytesToHexString;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Base of the classes that capture a storage array's diagnostic data before a firmware upgrade.
 * It names the files of one capture: they go into a directory named after the array (its label,
 * or its world wide name when it has none) and share a base name made of the array name and the
 * time the capture started, so that the files of one capture sort together and a later capture
 * does not overwrite them.
 */
public abstract class AbstractArrayDataCapture
{
    /** Format of the capture time in the file names. */
    private static final String TIME_STAMP_FORMAT = "yyyyMMdd_HHmmss";

    /** Separates the parts of a file name. */
    private static final String SEPARATOR = "_";

    /** Characters that cannot stand in a file or directory name. */
    private static final String INVALID_NAME_CHARACTERS = "[\\\\/:*?\"<>|\\s]";

    /** The time the capture started, set on first use. */
    private String m_TimeStamp;

    /**
     * Gets the name of the directory, under the reports directory, that holds the captured files
     * of an array.
     *
     * @param saInfo The array.
     * @return The array's label, or its world wide name if it has no label.
     */
    protected String getOutputDirectory(StorageArrayInfo saInfo)
    {
        String label = saInfo.getUserAssignedLabel();
        if (label == null || label.trim().length() == 0)
        {
            return BytesToHexString.getHexString(saInfo.getWorldWideName());
        }
        return label.trim().replaceAll(INVALID_NAME_CHARACTERS, SEPARATOR);
    }

    /**
     * Gets the start of the names of the captured files: the array name and the capture time,
     * followed by a separator.
     *
     * @param saInfo The array.
     * @return The base file name.
     */
    protected String getBaseFilename(StorageArrayInfo saInfo)
    {
        return getOutputDirectory(saInfo) + SEPARATOR + getTimeStamp() + SEPARATOR;
    }

    /**
     * Gets the name of the file holding the array configuration script.
     *
     * @param saInfo The array.
     * @return The file name.
     */
    protected String getConfigurationFilename(StorageArrayInfo saInfo)
    {
        return getBaseFilename(saInfo) + "Configuration.cfg";
    }

    /**
     * Gets the name of the file holding the major event log.
     *
     * @param saInfo The array.
     * @return The file name.
     */
    protected String getMELEventFilename(StorageArrayInfo saInfo)
    {
        return getBaseFilename(saInfo) + "MEL.txt";
    }

    /**
     * Gets the name of the file holding the read link status diagnostics.
     *
     * @param saInfo The array.
     * @return The file name.
     */
    protected String getRLSDataFilename(StorageArrayInfo saInfo)
    {
        return getBaseFilename(saInfo) + "RLS.txt";
    }

    /**
     * Gets the name of the file holding the storage partition mappings.
     *
     * @param saInfo The array.
     * @return The file name.
     */
    protected String getSPMDataFilename(StorageArrayInfo saInfo)
    {
        return getBaseFilename(saInfo) + "SPM.txt";
    }

    /**
     * Gets the name of the archive holding the controllers' trace buffers.
     *
     * @return The file name.
     */
    protected String getDQTraceFilename()
    {
        return "DQTrace" + SEPARATOR + getTimeStamp() + ".7z";
    }

    /**
     * Gets the time the capture started, formatted for a file name.
     *
     * @return The time stamp.
     */
    private synchronized String getTimeStamp()
    {
        if (m_TimeStamp == null)
        {
            m_TimeStamp = new SimpleDateFormat(TIME_STAMP_FORMAT).format(new Date());
        }
        return m_TimeStamp;
    }
}
