package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.VolumeInterface;

import java.util.logging.Level;

/**
 * This class contains the data for the row in the array summary panel of the
 * performance monitor window.
 *
 */
class ArrayTotalsRowData extends RowData
{
    private ControllerSpecifier [] m_Specifiers;
    private long [] m_TotalIOsByController;
    private long [] m_TotalMBByController;
    
    /**
     * Constructor
     */
    public ArrayTotalsRowData(ControllerSpecifier [] specifiers)
    {
        m_DeviceName      = new String(Resource.getString("ARRAY_TOTALS_LABEL"));
        m_Specifiers      = specifiers;
        m_TotalIOsByController = new long[m_Specifiers.length];
        m_TotalMBByController = new long[m_Specifiers.length];
        
        zeroData();
    }
    
    /**
     * Computes data which will be displayed in the panel
     */
    public void computeData()
    {
        int ctlrIndex = 0;
        int volIndex = 0;
        long sampleInterval = 0;
        long totalArrayRequests = 0;
        long controllerTotal;
        long totalArrayReadRequests = 0;
        long totalArrayWriteRequests = 0;
        long totalArrayReadCacheHits = 0;
        long totalArrayWriteCacheHits = 0;
        long totalArrayFlashReadCacheHits = 0;
        int blockSize = 0; // how big is each block for given volume
        
        m_CurrentIOsPerSecond = 0;
        // The requests are a straight-forward sum.  This is done first.
        for (ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            sampleInterval = m_Specifiers[ctlrIndex].getSampleInterval();
            // Sum requests
            controllerTotal = 0;
            for (volIndex = 0; volIndex < m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++)
            {
                controllerTotal += m_Specifiers[ctlrIndex].getTotalRequests(volIndex);
                totalArrayRequests += m_Specifiers[ctlrIndex].getTotalRequests(volIndex);
            }
            
            // Increase the IOs per second accordingly
            if (sampleInterval != 0)
            {
                m_CurrentIOsPerSecond += ((double)(controllerTotal - m_TotalIOsByController[ctlrIndex])) / 
                                         (m_Specifiers[ctlrIndex].getSampleInterval());
            }
            
            // Save this controller's total for the next sample
            m_TotalIOsByController[ctlrIndex] = controllerTotal;
            
        } // for all controllers
        
        // We keep track of the maximum IOs per second, and it changes with
        // a possible change in the current
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }
        
        m_TotalIOs = totalArrayRequests;
        
        // Now sum the read/write requests and cache hits; they are needed
        // to compute the percentages.
        for (ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            for (volIndex = 0; volIndex < m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++)
            {
                totalArrayReadRequests +=  m_Specifiers[ctlrIndex].getTotalReadRequests(volIndex);
                totalArrayWriteRequests +=  m_Specifiers[ctlrIndex].getTotalWriteRequests(volIndex);
                totalArrayReadCacheHits += m_Specifiers[ctlrIndex].getTotalCacheReadHits(volIndex);
                totalArrayWriteCacheHits += m_Specifiers[ctlrIndex].getTotalCacheWriteHits(volIndex);
                totalArrayFlashReadCacheHits += m_Specifiers[ctlrIndex].getTotalFlashReadCacheHits(volIndex);
            }
        }

        if (totalArrayRequests != 0)
        {
            m_ReadPercentage = ((double)totalArrayReadRequests / (double)totalArrayRequests)*100.0;
        }
        else
        {
            m_ReadPercentage = 0;
        }
        if (totalArrayReadRequests != 0)
        {
            m_ReadCacheHitPercentage = ((double)totalArrayReadCacheHits / (double)totalArrayReadRequests)*100.0;
        }
        else
        {
            m_ReadCacheHitPercentage = 0;
        }
        if (totalArrayWriteRequests != 0)
        {
            m_WriteCacheHitPercentage = ((double)totalArrayWriteCacheHits / (double)totalArrayWriteRequests)*100.0;
        }
        else
        {
            m_WriteCacheHitPercentage = 0;
        }
        if (totalArrayReadRequests != 0)
        {
            m_FlashReadCacheHitPercentage = ((double)totalArrayFlashReadCacheHits / (double)totalArrayReadRequests)*100.0;
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0;
        }
        
        // One last thing:  handle the throughput numbers
        m_CurrentMBperSecond = 0;
        m_TotalMB = 0;
        for (ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            sampleInterval = m_Specifiers[ctlrIndex].getSampleInterval();
            // Sum megabytes
            controllerTotal = 0;
            for (volIndex = 0; volIndex < m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++)
            {
                VolumeInterface volumeInterface = 
                        m_Specifiers[ctlrIndex].getVolumeInfoAtIndex(volIndex);
                blockSize = PerfMonUtils.getBlockSize(volumeInterface);
                controllerTotal += (m_Specifiers[ctlrIndex].getTotalBlocks(volIndex) * (blockSize / (1024.0 * 1024.0)));
            }
            
            // Increase the MBperSecond accordingly
            if (sampleInterval != 0)
            {
                m_CurrentMBperSecond += ((double)(controllerTotal - m_TotalMBByController[ctlrIndex])) / 
                                         (m_Specifiers[ctlrIndex].getSampleInterval());
            }
            
            // Save this controller's total for the next sample
            m_TotalMBByController[ctlrIndex] = controllerTotal;
            
            // Increase total MB
            m_TotalMB += controllerTotal;
            
        } // for all controllers
        
        // We keep track of the maximum MB per second, and it changes with
        // a possible change in the current
        if (m_CurrentMBperSecond > m_MaximumMBperSecond)
        {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }
        
        displayComputationTraceData(totalArrayReadRequests,
                                    totalArrayReadCacheHits,
                                    totalArrayWriteCacheHits);
    }

    /**
     * Any array totals row is equal to any other array totals row.
     */
    public boolean equals(Object compareObject)
    {
        boolean returnCompare = false;
        if (compareObject instanceof ArrayTotalsRowData)
            returnCompare = true;
        return returnCompare;
    }

    /**
     * Zero out numeric data fields for this object
     */
    public void zeroData()
    {
        super.zeroData();

        for (int index = 0; index < m_TotalIOsByController.length; index++)
        {
            m_TotalIOsByController[index] = 0;
            m_TotalMBByController[index] = 0;
        }
    }
    
    /**
     * Writes the array computation results to the trace log.
     */
    private void displayComputationTraceData(long reads,
                                             long readCacheHits,
                                             long writeCacheHits)
    {
        Trace.getComponent(13).println(Level.INFO, "Storage array computations: ");
        for (int ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            if (m_Specifiers[ctlrIndex].getControllerInfo() != null)
            {
                int ctlrSlot = m_Specifiers[ctlrIndex].getControllerInfo().getPhysicalLocation().getSlot();
                Trace.getComponent(13).println(Level.INFO, 
                                               "  Requests for controller in slot " +
                                               ctlrSlot + ": " +
                                               m_TotalIOsByController[ctlrIndex]);
                Trace.getComponent(13).println(Level.INFO, 
                                               "  MB for controller in slot " +
                                               ctlrSlot + ": " +
                                               m_TotalMBByController[ctlrIndex]);
                Trace.getComponent(13).println(Level.INFO, 
                                               "  Sample interval for controller in slot " +
                                               ctlrSlot + ": " +
                                               m_Specifiers[ctlrIndex].getSampleInterval());
            }
        }
        Trace.getComponent(13).println(Level.INFO, 
                                       "  Storage array requests: " +
                                       m_TotalIOs);
        Trace.getComponent(13).println(Level.INFO, 
                                       "  Storage array MB: " +
                                       m_TotalMB);
        Trace.getComponent(13).println(Level.INFO, 
                                       "  Read requests: " +
                                       reads);
        Trace.getComponent(13).println(Level.INFO, 
                                       "  Read Cache hits: " +
                                       readCacheHits);
        Trace.getComponent(13).println(Level.INFO, 
                                       "  Write Cache hits: " +
                                       writeCacheHits);
    }
}
