/*
 * Aggregates per-volume counters from every controller into one row of performance figures for a
 * single volume group. computeData walks the device list and keeps only volumes whose volume group
 * reference equals this row's. It sums their request, cache-hit and block counters, and stores a
 * running total per controller so that the next call can turn the change over each controller's
 * sample interval into IOs and MB per second. Percentages, peaks and totals go into fields
 * inherited from RowData, and the results are traced. zeroData clears both the inherited totals
 * and the per-controller history, and equals identifies a row by its volume group reference.
 */
package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1152api2.sam.jal.ManagementObjectReference;
import zaltevo.v1152api2.sam.jal.VolumeGroupInfo;
import zaltevo.v1152api2.sam.jal.VolumeInterface;

import java.util.logging.Level;

public class VolumeGroupRowData extends RowData
{
    /**
     * Specifier whose volume group info supplies the reference that volumes are matched against
     * and that equals compares.
     */
    private ControllerSpecifier m_VolumeGroup;
    /**
     * Controllers reporting on this group; each index here also indexes both per-controller total
     * arrays.
     */
    private ControllerSpecifier[] m_DeviceList;
    /**
     * Cumulative request total seen for each controller on the previous computeData call, the
     * baseline for the next IOs-per-second change.
     */
    private long[] m_TotalIOsByController;
    /**
     * Same role as the IO array but for the megabyte total, used for MB per second.
     */
    private long[] m_TotalMbByController;

    /**
     * The device list must be non-null because its length sizes the per-controller arrays;
     * zeroData runs only after those arrays exist because it loops over them.
     */
    public VolumeGroupRowData(ControllerSpecifier[] deviceList, 
                              ControllerSpecifier volumeGroup,
                              String deviceName)
    {
        m_VolumeGroup = volumeGroup;
        m_DeviceList = deviceList;
        m_DeviceName = deviceName;
        m_TotalIOsByController = new long[m_DeviceList.length];
        m_TotalMbByController = new long[m_DeviceList.length];
        zeroData();
    }

    /**
     * Answered from the volume group info held by the specifier, not from any per-controller data.
     */
    public boolean isDiskPool()
    {
        return m_VolumeGroup.getVolumeGroupInfo().isDiskPool();
    }

    public ControllerSpecifier getSpecifier()
    {
        return m_VolumeGroup;
    }

    /**
     * Recomputes every figure from the controllers' current cumulative counters; call it once per
     * collection, since each call replaces the per-controller baselines that the next rate depends
     * on.
     */
    public void computeData()
    {
        int blockSize = 0;

        int index = 0;
        int ctlrIndex = 0;
        long sampleInterval = 0;

        long totalVolumeGroupRequests               = 0;  // All Requests
        long totalVolumeGroupReadRequests           = 0;  // Read Requests
        long totalVolumeGroupWriteRequests          = 0;  // Write Requests
        long totalVolumeGroupReadCacheHits          = 0;  // Read Cache Hits
        long totalVolumeGroupWriteCacheHits         = 0;  // Write Cache Hits
        long totalVolumeGroupFlashReadCacheHits     = 0;  // Flash Cache Read Cache Hits

        long controllerTotal = 0;
        long controllerMbTotal = 0;
        m_CurrentIOsPerSecond = 0.0;
        m_CurrentMBperSecond = 0.0;
        m_TotalMB = 0;

        //walk through all the controllers that report on this vgroup
        for (ctlrIndex = 0; ctlrIndex < m_DeviceList.length; ctlrIndex++)
        {
            // Controllers with no controller info are skipped entirely, so their baselines stay as
            // they were and they add nothing to rates or totals.
            if (m_DeviceList[ctlrIndex].getControllerInfo() != null)
            {
                //sample interval of the controller, from which the
                //totals were returned
                sampleInterval = m_DeviceList[ctlrIndex].getSampleInterval();
                // Reset for each controller because its rate is computed against that controller's
                // own baseline.
                controllerTotal = 0;
                controllerMbTotal = 0;
                for (index = 0; index < m_DeviceList[ctlrIndex].getVolumeInfoCount(); 
                index++)
                {
                    //match the volume to this vgroup
                    if (m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index).getVolumeGroupInfo().getReference().equals(m_VolumeGroup.getVolumeGroupInfo().getReference()))
                    {
                        //total all volumes that are a part of this vgroup
                        controllerTotal += m_DeviceList[ctlrIndex].getTotalRequests(index);
                        totalVolumeGroupRequests += m_DeviceList[ctlrIndex].getTotalRequests(index);
                        totalVolumeGroupReadRequests += m_DeviceList[ctlrIndex].getTotalReadRequests(index);
                        totalVolumeGroupWriteRequests += m_DeviceList[ctlrIndex].getTotalWriteRequests(index);
                        totalVolumeGroupReadCacheHits += m_DeviceList[ctlrIndex].getTotalCacheReadHits(index);
                        totalVolumeGroupWriteCacheHits += m_DeviceList[ctlrIndex].getTotalCacheWriteHits(index);
                        totalVolumeGroupFlashReadCacheHits += m_DeviceList[ctlrIndex].getTotalFlashReadCacheHits(index);

                        VolumeInterface volumeInterface = m_DeviceList[ctlrIndex].getVolumeInfoAtIndex(index);
                        // The block count is converted to megabytes with the volume's block size,
                        // so 2048 blocks of 512 bytes add 1.0; because the accumulator is a long,
                        // the compound addition casts each new sum back to long and drops the
                        // fraction.
                        blockSize = PerfMonUtils.getBlockSize(volumeInterface);
                        
                        //contoller total is basically the running total throughput.
                        controllerMbTotal += (m_DeviceList[ctlrIndex].getTotalBlocks(index) * (blockSize/1048576.0));
                    }
                }

                // sum the IOs per second -- the total for this vgroup should
                // be the sum of the IOs/sec for volumes controlled by the
                // various controllers
                // don't do anything with this on the first collection.
                if (sampleInterval != 0 )
                {
                    // The rate is the change since the stored baseline divided by the interval, so
                    // a controller going from 1000 to 1600 requests over an interval of 60 adds
                    // 10.0; the rates of all controllers are summed.
                    m_CurrentIOsPerSecond += (double) (controllerTotal - m_TotalIOsByController[ctlrIndex]) / m_DeviceList[ctlrIndex].getSampleInterval();
                }
                // The baseline is stored even on the first collection, when no rate is produced,
                // so the next call has something to subtract.
                m_TotalIOsByController[ctlrIndex] = controllerTotal;

                //sum the mb per second -- the total for this vgroup should
                //be the sum of the mb/sec for volumes controlled by the
                //various controllers
                //don't do anything with this on the first collection.
                if (sampleInterval != 0 )
                {
                    m_CurrentMBperSecond += (double) (controllerMbTotal - m_TotalMbByController[ctlrIndex]) / m_DeviceList[ctlrIndex].getSampleInterval();
                }
                m_TotalMbByController[ctlrIndex] = controllerMbTotal;

                // The group total is the sum of each reporting controller's current megabyte
                // total.
                m_TotalMB += controllerMbTotal;
            }
        }

        // The peak only moves up; this method never lowers it.
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        /* Total IOs is all requests. */
        m_TotalIOs = totalVolumeGroupRequests;

        /* Compute Read Percentage. */
        if (totalVolumeGroupRequests != 0)
        {
            // Share of all requests that were reads, as a percentage: 300 reads of 400 requests
            // gives 75.0, and zero requests yields 0.0 instead of dividing by zero.
            m_ReadPercentage = (((double)totalVolumeGroupReadRequests / (double)totalVolumeGroupRequests) * 100.0);
        }
        else
        {
            m_ReadPercentage = 0.0;
        }

        /* Compute Read Cache Hit Percentage. */
        if (totalVolumeGroupReadRequests != 0)
        {
            // Each hit ratio is taken against the request type it applies to, so read hits divide
            // by read requests.
            m_ReadCacheHitPercentage = (((double)totalVolumeGroupReadCacheHits / (double)totalVolumeGroupReadRequests) * 100.0);
        }
        else
        {
            m_ReadCacheHitPercentage = 0.0;
        }

        /* Compute Write Cache Hit Percentage. */
        if (totalVolumeGroupWriteRequests != 0)
        {
            m_WriteCacheHitPercentage = (((double)totalVolumeGroupWriteCacheHits / (double)totalVolumeGroupWriteRequests) * 100.0);
        }
        else
        {
            m_WriteCacheHitPercentage = 0.0;
        }

        /* Compute Flash Cache Read Cache Hit Percentage. */
        if (totalVolumeGroupReadRequests != 0)
        {
            // Flash read hits are also measured against read requests, not against all requests.
            m_FlashReadCacheHitPercentage = (((double)(totalVolumeGroupFlashReadCacheHits) / (double)totalVolumeGroupReadRequests) * 100.0);
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0.0;
        }

        /* Store the Highest MB per Second reading. */
        if (m_CurrentMBperSecond > m_MaximumMBperSecond)
        {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }

        // Only the read total and the two cache-hit totals are passed; the rest of the trace reads
        // fields already set above.
        displayComputationTraceData(totalVolumeGroupReadRequests, totalVolumeGroupReadCacheHits, totalVolumeGroupWriteCacheHits);
    }

    /**
     * Clears the inherited totals first and then each controller's baseline, so the next
     * computeData measures each controller's change from zero.
     */
    public void zeroData()
    {
        int index = 0;
        //zero all totals
        super.zeroData();
        for (index = 0; index < m_TotalIOsByController.length; index++)
        {
            m_TotalIOsByController[index] = 0;
            m_TotalMbByController[index] = 0;
        }
    }

    /**
     * Two rows are equal when their volume groups have equal references; anything that is not a
     * VolumeGroupRowData, null included, is unequal.
     */
    public boolean equals(Object compareObject)
    {
        VolumeGroupRowData compareRowData = null;
        VolumeGroupInfo myVolumeGroupInfo = null;
        ManagementObjectReference compareRowsVolumeGroupReference = null;
        ManagementObjectReference myVolumeGroupReference = null;
        boolean returnCompare = false;
        if (compareObject instanceof VolumeGroupRowData)
        {
            compareRowData = (VolumeGroupRowData)compareObject;
            VolumeGroupInfo compareRowsVolumeGroupInfo = compareRowData.getSpecifier().getVolumeGroupInfo();
            compareRowsVolumeGroupReference = compareRowsVolumeGroupInfo.getReference();
            myVolumeGroupInfo = m_VolumeGroup.getVolumeGroupInfo();
            myVolumeGroupReference = myVolumeGroupInfo.getReference();
            if (myVolumeGroupReference.equals(compareRowsVolumeGroupReference))
            {
                returnCompare = true;
            }
        }
        return returnCompare;
    }

    /**
     * Writes the per-controller baselines and intervals, labelled by each controller's physical
     * slot, then the group totals, all at INFO level; controllers without controller info are left
     * out.
     */
    private void displayComputationTraceData(long reads, long readCacheHits, long writeCacheHits)
    {
        final TraceComponent component = Trace.getComponent(13);
        int ctlrSlot = 0;

        Trace.getComponent(13).println(Level.INFO, "Storage array computations: ");

        for (int ctlrIndex = 0; ctlrIndex < m_DeviceList.length; ctlrIndex++)
        {            
            if (m_DeviceList[ctlrIndex].getControllerInfo() != null)
            {                
                ctlrSlot = m_DeviceList[ctlrIndex].getControllerInfo().getPhysicalLocation().getSlot();
                component.println(Level.INFO, "  Requests for controller in slot " + ctlrSlot + ": " + m_TotalIOsByController[ctlrIndex]);
                component.println(Level.INFO, "  MB for controller in slot " + ctlrSlot + ": " + m_TotalMbByController[ctlrIndex]);
                component.println(Level.INFO, "  Sample interval for controller in slot " + ctlrSlot + ": " + m_DeviceList[ctlrIndex].getSampleInterval());
            }
        }
        Trace.getComponent(13).println(Level.INFO, "  Storage array requests: " + m_TotalIOs);
        Trace.getComponent(13).println(Level.INFO, "  Storage array MB: " + m_TotalMB);
        Trace.getComponent(13).println(Level.INFO, "  Read requests: " + reads);
        Trace.getComponent(13).println(Level.INFO, "  Read Cache hits: " + readCacheHits);
        Trace.getComponent(13).println(Level.INFO, "  Write Cache hits: " + writeCacheHits);
    }
}
