package zaltevo.v1153api1.shared;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * A file chooser filter that shows the directories and the files ending in one extension.
 * The extension is given without the leading period (for example "txt") and compared without
 * regard to case. {@link PMJFileChooser} adds the extension of the selected filter to a file
 * name typed without one.
 */
public class ExtensionFileFilter extends FileFilter
{
    /** The period that separates a file name from its extension. */
    private static final char EXTENSION_DESIGNATOR = '.';

    /** The extension this filter accepts, without the period. */
    private final String m_Extension;

    /** The description shown in the file chooser. */
    private final String m_Description;

    /**
     * Creates a filter for one extension.
     *
     * @param extension The extension to accept, with or without a leading period.
     * @param description The description shown in the file chooser.
     */
    public ExtensionFileFilter(String extension, String description)
    {
        String ext = (extension == null) ? "" : extension.trim();
        if (ext.startsWith("*"))
        {
            ext = ext.substring(1);
        }
        if (ext.length() > 0 && ext.charAt(0) == EXTENSION_DESIGNATOR)
        {
            ext = ext.substring(1);
        }
        m_Extension = ext;
        m_Description = description;
    }

    /**
     * Accepts the directories and the files whose extension is the one of this filter.
     *
     * @param file The file to check.
     * @return <code>true</code> if the file chooser should show the file.
     */
    @Override
    public boolean accept(File file)
    {
        if (file == null)
        {
            return false;
        }
        if (file.isDirectory())
        {
            return true;
        }
        String extension = getExtension(file);
        return (extension != null) && extension.equalsIgnoreCase(m_Extension);
    }

    /**
     * Gets the description shown in the file chooser.
     *
     * @return The description.
     */
    @Override
    public String getDescription()
    {
        return m_Description;
    }

    /**
     * Gets the extension this filter accepts.
     *
     * @return The extension, without the period.
     */
    public String getFileExtension()
    {
        return m_Extension;
    }

    /**
     * Gets the extension of a file name: the text after its last period, in lower case.
     *
     * @param file The file.
     * @return The extension, or <code>null</code> if the name has none.
     */
    public static String getExtension(File file)
    {
        String name = file.getName();
        int index = name.lastIndexOf(EXTENSION_DESIGNATOR);
        if (index > 0 && index < name.length() - 1)
        {
            return name.substring(index + 1).toLowerCase();
        }
        return null;
    }
}
