package zaltevo.v1110api36.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1110api36.sam.jal.ManagementObjectReference;
import zaltevo.v1110api36.sam.jal.VolumeGroupInfo;
import zaltevo.v1110api36.sam.jal.VolumeInterface;

import java.util.logging.Level;

/**
 * This class represents the row data for a volume group.
 *
 */
public class VolumeGroupRowData extends RowData {

    /**
     * The volumeGroup to which this data corrolates.
     */
    private ControllerSpecifier m_VolumeGroup    = null;

    /**
     * The controllers queried for this row data.
     */
    private ControllerSpecifier m_DeviceList[] = null;

    /**
     * The total ios reported by each of the controllers.
     */
    private long m_TotalIOsByController[]       = null;

    /**
     * The total mb reported by each of the controllers.
     */
    private long m_TotalMbByController[]        = null;

    /**
     * A simple constructor for the volumeGroup row data
     *
     * @param deviceList the controllers queried for this row data
     * @param volumeGroup the volume group
     * @param deviceName the human readable name for the volume group
     */
    public VolumeGroupRowData(ControllerSpecifier deviceList[],
                              ControllerSpecifier volumeGroup, String deviceName)
    {
        m_VolumeGroup = volumeGroup;
        m_DeviceList = deviceList;
        m_DeviceName = deviceName;
        m_TotalIOsByController = new long[m_DeviceList.length];
        m_TotalMbByController = new long[m_DeviceList.length];
        zeroData();
    }

    /**
     * Used by a table data element to determine if a volume group row data is
     * disk pool
     *
     * @return - boolean value indicating whether the row data is disk pool or
     *         not.
     */
    public boolean isDiskPool() {

        return m_VolumeGroup.getVolumeGroupInfo().isDiskPool();
    }

    /**
     * Used to tell what the volume specifier is for this row device
     *
     * @return - the volume specifier
     */
    public ControllerSpecifier getSpecifier() {

        return m_VolumeGroup;
    }

    /**
     * Does the actual computation of the data for this row of the table.
     */
    @Override
    public void computeData() {

        int blockSize = 0;
        int index = 0;
        int ctlrIndex = 0;
        long sampleInterval = 0;
        long totalVolumeGroupRequests = 0;
        long totalVolumeGroupReadRequests = 0;
        long totalVolumeGroupWriteRequests = 0;
        long totalVolumeGroupReadCacheHits = 0;
        long totalVolumeGroupWriteCacheHits = 0;
        long totalVolumeGroupFlashReadCacheHits = 0;
        long controllerTotal = 0;
        long controllerMbTotal = 0;

        m_CurrentIOsPerSecond = 0;
        m_CurrentMBperSecond = 0;
        m_TotalMB = 0;

        for (ctlrIndex = 0; ctlrIndex < m_DeviceList.length; ctlrIndex++) {

            // Make sure that the current controller is in the array.
            if (m_DeviceList[ctlrIndex].getControllerInfo() != null) {

                sampleInterval = m_DeviceList[ctlrIndex].getSampleInterval();
                controllerTotal = 0;
                controllerMbTotal = 0;

                // Iterate through the volumes on the controller.
                for (index = 0; index < m_DeviceList[ctlrIndex].getVolumeInfoCount(); index++) {

                    if (m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index).getVolumeGroupInfo().getReference().
                        equals(m_VolumeGroup.getVolumeGroupInfo().getReference())) {

                        controllerTotal += m_DeviceList[ctlrIndex].getTotalRequests(index);

                         // The volume represented by this index correlates to row information.
                        totalVolumeGroupRequests += m_DeviceList[ctlrIndex].getTotalRequests(index);
                        totalVolumeGroupReadRequests += m_DeviceList[ctlrIndex].getTotalReadRequests(index);
                        totalVolumeGroupWriteRequests += m_DeviceList[ctlrIndex].getTotalWriteRequests(index);
                        totalVolumeGroupReadCacheHits += m_DeviceList[ctlrIndex].getTotalCacheReadHits(index);
                        totalVolumeGroupWriteCacheHits += m_DeviceList[ctlrIndex].getTotalCacheWriteHits(index);
                        totalVolumeGroupFlashReadCacheHits += m_DeviceList[ctlrIndex].getTotalFlashReadCacheHits(index);

                        // retrieve volume interface from controller specifier
                        VolumeInterface volumeInterface = m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index);

                        // convert blocks to MB using the volume's block size
                        blockSize = PerfMonUtils.getBlockSize(volumeInterface);
                        controllerMbTotal += (m_DeviceList[ctlrIndex].getTotalBlocks(index) * (blockSize / 1048576.0));

                    }

                }

                if (sampleInterval != 0) {

                    m_CurrentIOsPerSecond +=
                        ((double) (controllerTotal - m_TotalIOsByController[ctlrIndex])) /
                         m_DeviceList[ctlrIndex].getSampleInterval();
                }
                m_TotalIOsByController[ctlrIndex] = controllerTotal;

                if (sampleInterval != 0) {

                    m_CurrentMBperSecond +=
                        ((double) (controllerMbTotal - m_TotalMbByController[ctlrIndex])) /
                         m_DeviceList[ctlrIndex].getSampleInterval();
                }
                m_TotalMbByController[ctlrIndex] = controllerMbTotal;

                m_TotalMB += controllerMbTotal;
            }
        }
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond) {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        m_TotalIOs = totalVolumeGroupRequests;
        if (totalVolumeGroupRequests != 0) {
            m_ReadPercentage = (((double) totalVolumeGroupReadRequests) / ((double) totalVolumeGroupRequests)) * 100;
        } else {
            m_ReadPercentage = 0;
        }
        if (totalVolumeGroupReadRequests != 0) {
            m_ReadCacheHitPercentage = (((double) totalVolumeGroupReadCacheHits) / ((double) totalVolumeGroupReadRequests)) * 100;
        } else {
            m_ReadCacheHitPercentage = 0;
        }
        if (totalVolumeGroupWriteRequests != 0) {
            m_WriteCacheHitPercentage = (((double) totalVolumeGroupWriteCacheHits) / ((double) totalVolumeGroupWriteRequests)) * 100;
        } else {
            m_WriteCacheHitPercentage = 0;
        }

        if (totalVolumeGroupReadRequests != 0) {
            m_FlashReadCacheHitPercentage = (((double) totalVolumeGroupFlashReadCacheHits) / ((double) totalVolumeGroupReadRequests)) * 100;
        } else {
            m_FlashReadCacheHitPercentage = 0;
        }

        if (m_CurrentMBperSecond > m_MaximumMBperSecond) {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }
        displayComputationTraceData(totalVolumeGroupReadRequests, totalVolumeGroupReadCacheHits, totalVolumeGroupWriteCacheHits);
    }

    /**
     * Resets the data in the row.
     */
    @Override
    public void zeroData() {

        int index = 0;

        super.zeroData();

        for (index = 0; index < m_TotalIOsByController.length; index++) {

            m_TotalIOsByController[index] = 0;
            m_TotalMbByController[index] = 0;
        }

    }
    /**
     * Compare two row datas.  If their volume group references are equal
     * then return true.
     *
     * @param compareObject the object to be checked for equality.
     *
     * @return a boolean value indicating whether the two objects are the
     *         same references.
     */
    @Override
    public boolean equals(Object compareObject) {

        VolumeGroupRowData compareRowData = null;
        VolumeGroupInfo compareRowsVolumeGroupInfo = null;
        VolumeGroupInfo myVolumeGroupInfo = null;
        ManagementObjectReference compareRowsVolumeGroupReference = null;
        ManagementObjectReference myVolumeGroupReference = null;
        boolean returnCompare = false;

        if (compareObject instanceof VolumeGroupRowData) {

            compareRowData = (VolumeGroupRowData) compareObject;

            // Extract the volume group reference from the comparative row data.
            compareRowsVolumeGroupInfo = compareRowData.getSpecifier().
                                             getVolumeGroupInfo();
            compareRowsVolumeGroupReference = compareRowsVolumeGroupInfo.
                                                 getReference();

            myVolumeGroupInfo = m_VolumeGroup.getVolumeGroupInfo();
            myVolumeGroupReference = myVolumeGroupInfo.getReference();
            if (myVolumeGroupReference.equals(compareRowsVolumeGroupReference)) {

                returnCompare = true;
            }
        }

        return returnCompare;
    }

    /**
     * Common routine to call to display the results of the calculations.
     *
     * @param reads The total reads for the storage array
     * @param readCacheHits The total read cache hits for storage array
     * @param writeCacheHits The total write cache hits for storage array
     *
     */
    private void displayComputationTraceData(long reads, long readCacheHits,
                                             long writeCacheHits)
    {

        int ctlrSlot = 0;

        // Display information that is computed and not gathered from the
        // storage array
        Trace.getComponent(13).println(
            Level.INFO, "Storage array computations: ");

        for (int ctlrIndex = 0; ctlrIndex < m_DeviceList.length; ctlrIndex++) {

            if (m_DeviceList[ctlrIndex].getControllerInfo() != null) {
            
                ctlrSlot = m_DeviceList[ctlrIndex].getControllerInfo().
                    getPhysicalLocation().getSlot();
                Trace.getComponent(13).
                    println(Level.INFO, "  Requests for controller in slot " +
                            ctlrSlot + ": " + m_TotalIOsByController[ctlrIndex]);
                Trace.getComponent(13).
                    println(Level.INFO, "  MB for controller in slot " +
                            ctlrSlot + ": " + m_TotalMbByController[ctlrIndex]);
                Trace.getComponent(13).
                    println(Level.INFO, "  Sample interval for controller in slot " +
                            ctlrSlot + ": " + m_DeviceList[ctlrIndex].getSampleInterval());
            }
        }
        Trace.getComponent(13).
            println(Level.INFO, "  Storage array requests: " + m_TotalIOs);
        Trace.getComponent(13).
            println(Level.INFO, "  Storage array MB: " + m_TotalMB);
        Trace.getComponent(13).
            println(Level.INFO, "  Read requests: " + reads);
        Trace.getComponent(13).
            println(Level.INFO, "  Read Cache hits: " + readCacheHits);
        Trace.getComponent(13).
            println(Level.INFO, "  Write Cache hits: " + writeCacheHits);

    }
}
