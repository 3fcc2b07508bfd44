/*
 * Rolls the per-volume graph samples up into storage-array totals for the realtime graphs.
 * computeData sums counters from the VolumeGraphData entries in the array it is given. It turns
 * the change in total I/Os since the previous call into an I/O rate, and turns the summed counters
 * into read and cache-hit percentages. It keeps running peaks of the I/O and MB rates. Each call
 * relies on the I/O total saved by the previous call, so calls are expected once per sample.
 */
package zaltevo.v1084api04.sam.performancemonitor;

import zaltevo.v1084api04.sam.jal.ManagementObjectReference;

/**
 ** This class extends GraphData to handle the computation of values used by the
 ** realtime graphs for the StorageArray object.
 **/
    
public class SArrayGraphData extends GraphData
{
   //- INSTANCE VARIABLES ------------------------------------------------------

   private ManagementObjectReference m_SARef = null;

   //- CONSTRUCTORS ------------------------------------------------------------

   /**
    ** Package-private constructor.
    **
    ** @param   The reference to the storage array.
    **/
    
    SArrayGraphData(ManagementObjectReference ref)
    {
       super();
       // Kept as given and handed back unchanged by getSARef.
       m_SARef = ref;
    }
    
   //- INSTANCE METHODS --------------------------------------------------------
   
   /**
    ** Gets the reference to the storage array.
    **
    ** @return  The storage array reference.
    **/

   public ManagementObjectReference getSARef()
   {
      return m_SARef;
   }

   /**
    ** Aggregates the volume graph data into the storage array totals.
    **/
    
    public void computeData(GraphData[] in_data)
    {
        long                         sampleInterval = 0;
        long                         totalIOs = 0;
        long                         totalReads = 0;
        long                         totalWrites = 0;
        long                         readCacheHits = 0;
        long                         writeCacheHits = 0;
        long                         flashReadCacheHits = 0;
        long                         MBPerSecond = 0;
        long                         IOsSinceLastUpdate;
        
        m_CurrentIOsPerSecond = 0;
        m_CurrentMBperSecond = 0;
        m_TotalMB = 0;
        
        // Entries of any other GraphData subtype are ignored. sampleInterval is overwritten rather
        // than summed, so the last volume's interval is the one used.
        for (int i = 0; i < in_data.length; i++)
        {
            if(in_data[i] instanceof VolumeGraphData)
            {
                sampleInterval        = ((VolumeGraphData)(in_data[i])).getSampleInterval();
                totalIOs             += ((VolumeGraphData)(in_data[i])).getTotalRequests();
                totalReads           += ((VolumeGraphData)(in_data[i])).getTotalReadRequests();
                totalWrites          += ((VolumeGraphData)(in_data[i])).getTotalWriteRequests();
                readCacheHits        += ((VolumeGraphData)(in_data[i])).getTotalReadCacheHits();
                writeCacheHits       += ((VolumeGraphData)(in_data[i])).getTotalWriteCacheHits();
                flashReadCacheHits   += ((VolumeGraphData)(in_data[i])).getTotalFlashReadCacheHits();
                MBPerSecond          += ((VolumeGraphData)(in_data[i])).getCurrentMBperSecond();
            }
        }
        
        // The rate comes from the difference against the total saved by the previous call. For
        // example, a previous total of 1000, a new total of 1600 and an interval of 10 give 60
        // I/Os per second.
        IOsSinceLastUpdate = totalIOs - m_TotalIOs;
        
        // compute the current IOs per second
        if (sampleInterval != 0)
        {
            m_CurrentIOsPerSecond = (double)IOsSinceLastUpdate / sampleInterval;
        }
        else
        {
            m_CurrentIOsPerSecond = 0;
        }
        // The peak carries over between calls and is only ever raised here.
        if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
        {
            m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
        }
        
        // Saved for the next call's difference, which is why this comes after that difference is
        // taken.
        m_TotalIOs = totalIOs;
        
        if (totalIOs != 0)
        {
            // Each percentage guards its divisor against zero. For example, 300 reads out of 1200
            // I/Os gives 25.0.
            m_ReadPercentage = ((double)totalReads /  (double)totalIOs) * 100.0;
        }
        else
        {
            m_ReadPercentage = 0;
        }
        
        if (totalReads != 0)
        {
            m_ReadCacheHitPercentage = ((double)readCacheHits /  (double)totalReads) * 100.0;
        }
        else
        {
            m_ReadCacheHitPercentage = 0;
        }

        if (totalWrites != 0)
        {
            m_WriteCacheHitPercentage = ((double)writeCacheHits /  (double)totalWrites) * 100.0;
        }
        else
        {
            m_WriteCacheHitPercentage = 0;
        }

        if (totalReads != 0)
        {
            // Flash read-cache hits are measured against total reads, the same divisor as ordinary
            // read-cache hits.
            m_FlashReadCacheHitPercentage = ((double)flashReadCacheHits /  (double)totalReads) * 100.0;
        }
        else
        {
            m_FlashReadCacheHitPercentage = 0;
        }
        
        // The MB rate is the sum of the volumes' current rates, forced to zero when no interval
        // was reported.
        if (sampleInterval != 0)
        {
            m_CurrentMBperSecond = MBPerSecond;
        }
        else
        {
            m_CurrentMBperSecond = 0;
        }
        
        if(m_CurrentMBperSecond > m_MaximumMBperSecond)
        {
            m_MaximumMBperSecond = m_CurrentMBperSecond;
        }
    }
}
