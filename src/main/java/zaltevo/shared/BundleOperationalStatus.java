/*
 * Enumerates the operational states of a bundle, each tied to a fixed integer code from 1 to 7
 * that getBundleOperationalStatus returns.
 */
package zaltevo.shared;

public enum BundleOperationalStatus
{
	ASUP_READY_FOR_DELIVERY(1),
    TEST_ASUP_READY_FOR_DELIVERY(2),
    ASUP_DELIVERY_COMPLETED(3),
    ASUP_ALREADY_SENT(4),
    ASUP_ONDEMAND_COLLECTION_COMPLETED(5),
    MARKED_FOR_DELETE(6),
    ASUP_LFT_CHUNK_DELIVERY_COMPLETE(7);

    private int m_bundleOperationalStatus;

    private BundleOperationalStatus(int opStatus)
    {
        m_bundleOperationalStatus = opStatus;
    }

    public int getBundleOperationalStatus()
    {
        return m_bundleOperationalStatus;
    }
}
