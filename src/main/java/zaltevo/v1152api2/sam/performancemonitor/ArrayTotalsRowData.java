package zaltevo.v1152api2.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1152api2.sam.jal.VolumeInterface;

import java.util.logging.Level;

//
// Helper class to compute storage array data
//
class ArrayTotalsRowData extends RowData
{
    private long[] m_TotalIOsByController;                // Total IOs by each controller
    private long[] m_TotalMBByController;                 // Total MBs by each controller
    
    private ControllerSpecifier[] m_Specifiers;           // Specifiers used to compute data

    //
    // Constructor requires a controller specifier to help
    // aggregate the data
    //
    public ArrayTotalsRowData(ControllerSpecifier[] specifiers)
    {
        m_DeviceName = new String(Resource.getString("ARRAY_TOTALS_LABEL"));

        // Assign the controller specifier to the row
        m_Specifiers = specifiers;

        // Allocate an array for the controller totals
        m_TotalIOsByController = new long[m_Specifiers.length];
        m_TotalMBByController = new long[m_Specifiers.length];
                        
        zeroData();
    }

    //
    // Method to zero data
    //
    public void zeroData()
    {
        int index = 0;

        // Zero the base class data
        super.zeroData();

        // Zero the array
        for (index = 0; index < m_TotalIOsByController.length; index++)
        {
            m_TotalIOsByController[index] = 0;
            m_TotalMBByController[index] = 0;
        }
    }

    //
    // Method to compute data
    //
    public void computeData()
    {
        int ctlrIndex = 0;                          // Controller index
        int volIndex = 0;                           // Volume index
        int blockSize = 0;                          // Byte block size for volume

        long sampleInterval = 0;                    // Sample interval in seconds
        
        long totalArrayRequests = 0;                // Storage array total IO requests
        long totalArrayReadRequests = 0;            // Storage array total read IO requests
        long totalArrayWriteRequests = 0;           // Storage array total write IO requests
        long totalArrayReadCacheHits = 0;           // Storage array total read cache hits
        long totalArrayWriteCacheHits = 0;          // Storage array total write cache hits
        long totalArrayFlashReadCacheHits = 0;      // Storage array total flash SSD read cache hits
        long controllerTotal = 0;                   // Controller total IO requests
        
        VolumeInterface volumeInterface = null;
        
        m_CurrentIOsPerSecond = 0;
        
        //
        // Determine storage array totals
        //
        for (ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            sampleInterval = m_Specifiers[ctlrIndex].getSampleInterval();

            controllerTotal = 0;

            for (volIndex = 0; volIndex < m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++)
            {
                controllerTotal += m_Specifiers[ctlrIndex].getTotalRequests(volIndex);
                totalArrayRequests += m_Specifiers[ctlrIndex].getTotalRequests(volIndex);
            }

            // Assign the current IO values and accumulate the last valid record
            if (sampleInterval != 0)
            {
                m_CurrentIOsPerSecond += (double)(controllerTotal - m_TotalIOsByController[ctlrIndex]) /
                                         m_Specifiers[ctlrIndex].getSampleInterval();
            }

            m_TotalIOsByController[ctlrIndex] = controllerTotal;
        }

        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }

        // Assign storage array IOs to the row data
        m_TotalIOs = totalArrayRequests;
        
        // Determine storage array percentages
        for (ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            for (volIndex = 0; volIndex < m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++)
            {
                totalArrayReadRequests += m_Specifiers[ctlrIndex].getTotalReadRequests(volIndex);
                totalArrayWriteRequests += m_Specifiers[ctlrIndex].getTotalWriteRequests(volIndex);
                totalArrayReadCacheHits += m_Specifiers[ctlrIndex].getTotalCacheReadHits(volIndex);
                totalArrayWriteCacheHits += m_Specifiers[ctlrIndex].getTotalCacheWriteHits(volIndex);
                totalArrayFlashReadCacheHits += m_Specifiers[ctlrIndex].getTotalFlashReadCacheHits(volIndex);
            }
        }

        // Avoid divide by 0 errors
        if (totalArrayRequests != 0)
        {
            m_ReadPercentage = ((double)totalArrayReadRequests / (double)totalArrayRequests) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0;
        }

        // Avoid divide by 0 errors
        if (totalArrayReadRequests != 0)
        {
            m_ReadCacheHitPercentage = ((double)totalArrayReadCacheHits / (double)totalArrayReadRequests) * 100.0;
        }
        else
        {
            m_ReadCacheHitPercentage = 0;
        }

        // Avoid divide by 0 errors
        if (totalArrayWriteRequests != 0)
        {
            m_WriteCacheHitPercentage = ((double)totalArrayWriteCacheHits / (double)totalArrayWriteRequests) * 100.0;
        }
        else
        {
            m_WriteCacheHitPercentage = 0; 
        }
                
        // Avoid divide by 0 errors for SSD Read
        if (totalArrayReadRequests != 0)
        {
            m_FlashReadCacheHitPercentage = ((double)totalArrayFlashReadCacheHits / (double)totalArrayReadRequests) * 100.0;
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0;
        }

        //
        // Determine total throughput
        //
        m_CurrentMBperSecond = 0;
        m_TotalMB = 0;
        
        //
        // Determine storage array totals
        //
        for (ctlrIndex = 0; ctlrIndex < m_Specifiers.length; ctlrIndex++)
        {
            sampleInterval = m_Specifiers[ctlrIndex].getSampleInterval();

            controllerTotal = 0;

            for (volIndex = 0; volIndex < m_Specifiers[ctlrIndex].getVolumeInfoCount(); volIndex++)
            {
                volumeInterface = m_Specifiers[ctlrIndex].getVolumeInfoAtIndex(volIndex);

                // Determine the volume block size
                blockSize = PerfMonUtils.getBlockSize(volumeInterface);

                // Accumulate the volume total blocks in MB
                controllerTotal += (m_Specifiers[ctlrIndex].getTotalBlocks(volIndex) *
                                      (blockSize / 1048576.0));
            }

            // Assign the current MB values and accumulate the last valid record
            if (sampleInterval != 0)
            {
                m_CurrentMBperSecond += (double)(controllerTotal - m_TotalMBByController[ctlrIndex]) /
                                        m_Specifiers[ctlrIndex].getSampleInterval();
            }

            m_TotalMBByController[ctlrIndex] = controllerTotal;
            m_TotalMB += controllerTotal;

        }

        if (m_CurrentMBperSecond > m_MaximumMBperSecond)
        {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }
		 displayComputationTraceData(totalArrayReadRequests, totalArrayReadCacheHits,
		 totalArrayWriteCacheHits);
    }
    
    //
    // Override equals method to compare this object with one passed in 
    //
    public boolean equals(Object compareObject)
    {
        boolean returnCompare = false;
        
        // The device list data item only compares rows of the same data type
        if (compareObject instanceof ArrayTotalsRowData)
        {
            returnCompare = true;                                        
        }
        
        return returnCompare;
    }
	
	private void displayComputationTraceData(long reads,
		     long readCacheHits, long writeCacheHits)
    {
        // Output trace information
        Trace.getComponent(13).println(
                        Level.INFO, "Storage array computations: ", new Object[0]);

        for (int ctrlIndex = 0; ctrlIndex < m_Specifiers.length; ctrlIndex++)
        {
            if (m_Specifiers[ctrlIndex].getControllerInfo() != null)
            {
                int ctrlSlot = m_Specifiers[ctrlIndex].getControllerInfo().
                            getPhysicalLocation().getSlot();

                Trace.getComponent(13).println(
                                Level.INFO, "  Requests for controller in slot " + 
                                ctrlSlot + ": " + m_TotalIOsByController[ctrlIndex], new Object[0]);

                Trace.getComponent(13).println(
                                Level.INFO, "  MB for controller in slot " + 
                                ctrlSlot + ": " + m_TotalMBByController[ctrlIndex], new Object[0]);

                Trace.getComponent(13).println(
                                Level.INFO, "  Sample interval for controller in slot " +
                                ctrlSlot + ": " + m_Specifiers[ctrlIndex].getSampleInterval(), new Object[0]);
            }
        }

        Trace.getComponent(13).println(
                                Level.INFO, "  Storage array requests: " + 
                                m_TotalIOs , new Object[0]);

        Trace.getComponent(13).println(
                                Level.INFO, "  Storage array MB: " + 
                                m_TotalMB , new Object[0]);

        Trace.getComponent(13).println(
                                Level.INFO, "  Read requests: " + 
                                reads , new Object[0]);

        Trace.getComponent(13).println(
                                Level.INFO, "  Read Cache hits: " + 
                                readCacheHits , new Object[0]);

        Trace.getComponent(13).println(
                                Level.INFO, "  Write Cache hits: " + 
                                writeCacheHits , new Object[0]);
    }
}
