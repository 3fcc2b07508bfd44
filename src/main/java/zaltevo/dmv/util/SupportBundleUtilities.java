package zaltevo.dmv.util;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.trace.Trace;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.logging.Level;

/**
 * Collects the support bundles of storage arrays for the alert e-mails and the monitor's
 * automatic collection, and copies bundle files. Return codes of the collection: 0 collected,
 * 1 a bundle collected after the event was reused, 3 or 4 the collection failed (the array's).
 */
public class SupportBundleUtilities
{
    private static SupportBundleUtilities m_Instance;

    private SupportBundleUtilities()
    {
    }

    public static synchronized SupportBundleUtilities getInstance()
    {
        if (m_Instance == null) {
            m_Instance = new SupportBundleUtilities();
        }
        return m_Instance;
    }

    /** Collects the array's support bundle into the given file. */
    public int createSupportBundle(SADeviceNode node, String bundleFileName)
    {
        int returnCode = node.createSupportBundle(new File(bundleFileName));
        if (returnCode == 0) {
            node.setExistingBundleFilePath(bundleFileName);
        }
        return returnCode;
    }

    /**
     * Collects the array's support bundle for an event at the given time (seconds since 1970).
     * If asked to check the time and the array's last bundle was collected at or after the event,
     * that bundle is copied instead of collecting a new one (return code 1).
     */
    public int createSupportBundle(SADeviceNode node, String bundleFileName, long eventTime, boolean checkTimeStamp)
    {
        String existing = node.getExistingBundleFilePath();
        if (checkTimeStamp && existing != null && !existing.equals(bundleFileName)) {
            File existingFile = new File(existing);
            if (existingFile.exists() && existingFile.lastModified() / 1000 >= eventTime) {
                try {
                    copyFile(existingFile, new File(bundleFileName));
                    return 1;
                } catch (IOException e) {
                    Trace.getComponent(46).printStackTrace(Level.WARNING, e);
                }
            }
        }
        return createSupportBundle(node, bundleFileName);
    }

    /** Copies a file, or a directory with all it holds, replacing the target. */
    public void copyFile(File source, File target) throws IOException
    {
        if (source.isDirectory()) {
            target.mkdirs();
            String[] names = source.list();
            for (int i = 0; names != null && i < names.length; i++) {
                copyFile(new File(source, names[i]), new File(target, names[i]));
            }
            return;
        }
        if (target.getParentFile() != null) {
            target.getParentFile().mkdirs();
        }
        Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
    }
}
