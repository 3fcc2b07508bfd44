package zaltevo.services.sa;

import zaltevo.shared.CSBSubsetItemInfo;

/**
 * Gives the content of the AutoSupport support bundle subsets: the items of
 * each subset and the size limit of each subset for a delivery protocol.
 */
public interface ASUPCSBContentAttributeService
{
    /**
     * @param subsetID the subset
     * @param protocol the delivery protocol
     * @param oemId the OEM id
     * @return the size limit of the subset, or null if none is set
     */
    public String getCSBSubsetSizeLimit(int subsetID, int protocol, int oemId);

    /**
     * @param subsetID the subset
     * @param oemId the OEM id
     * @return the items of the subset
     */
    public CSBSubsetItemInfo[] getCSBSubsetItems(int subsetID, int oemId);
}
