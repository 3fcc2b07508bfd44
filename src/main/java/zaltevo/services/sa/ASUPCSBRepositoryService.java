package zaltevo.services.sa;

import zaltevo.shared.BundleOperationalStatus;
import zaltevo.shared.CSBSubset;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * The AutoSupport repository: makes the support bundle (AutoSupport message)
 * files and moves them through the repository as their delivery goes on.
 */
public interface ASUPCSBRepositoryService
{
    /**
     * Creates an empty draft message for a storage array.
     *
     * @return the draft bundle file
     */
    public File createASUPDraftMessage(CSBSubset subsetType, String SAID, String arrayName, String timeStamp);

    /**
     * Adds entries to a bundle.
     */
    public void updateBundle(File draftBundleFilePath, String[] entries);

    /**
     * Packs a draft message for delivery.
     *
     * @param enableTruncation true to truncate the bundle to its size limit
     * @return the entries that were truncated
     */
    public List<String> packASUPDraftMessage(File asupDraftMsgBundle, boolean enableTruncation) throws IOException;

    public boolean isBundleTruncated(File filePath);

    /**
     * Moves a bundle to the repository place of its new status.
     *
     * @return the bundle file at its new place
     */
    public File updateBundleOpStatus(File bundleFile, BundleOperationalStatus bundleOpstatus);

    /**
     * Truncates a bundle to a size limit.
     *
     * @return the entries that were removed
     */
    public List<String> truncateBundle(File bundleFile, int bundleSizeLimit);

    public File getAutoSupportHistoryFile(String wwn);

    public File getAutoSupportStatusFile(String wwn);
}
