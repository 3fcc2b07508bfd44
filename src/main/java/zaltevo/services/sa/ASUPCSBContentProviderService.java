package zaltevo.services.sa;

import zaltevo.shared.CSBSubsetItemID;

import java.io.File;

/**
 * Provides the support bundle items that the client collects itself (rather
 * than the storage array), such as the web server's logs and profiles.
 */
public interface ASUPCSBContentProviderService
{
    /**
     * The outcome of collecting one item.
     */
    public enum CollectStatus
    {
        COMPLETE,
        PARTIAL,
        UNAVAILABLE,
        NOT_IMPLEMENTED
    }

    public boolean hasSubsetItemContent(CSBSubsetItemID itemID);

    public boolean hasSubsetItemContent(CSBSubsetItemID itemID, String worldWideName);

    public CollectStatus collectSubsetItemContent(CSBSubsetItemID itemID, File outFile);

    public CollectStatus collectSubsetItemContent(CSBSubsetItemID itemID, String worldWideName, File outFile);
}
