/*
 * Computes a controller's performance figures for one monitor row by summing cumulative per-volume
 * counters from its ControllerSpecifier and turning them into per-second rates, running maxima and
 * percentages. computeData is meant to run once per sample: it subtracts the totals saved in the
 * inherited m_TotalIOs and m_TotalKB fields by the previous call and then replaces them, so each
 * call's rates depend on the call before. Equality compares controller management references, not
 * computed figures.
 */
package zaltevo.v1080api06.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v1080api06.sam.jal.ManagementObjectReference;
import zaltevo.v1080api06.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInfo;
import zaltevo.v1080api06.sam.jal.VolumeInterface;

class ControllerRowData extends RowData 
{
   /**
    * Supplies the sample interval, the volume list and the per-volume counters read by computeData
    * and the trace output.
    */
   private ControllerSpecifier m_Specifier;

   //--------------------------------------------------------------------------

   public ControllerRowData(ControllerSpecifier specifier, String devName )
   {
      m_Specifier  = specifier;
      m_DeviceName = devName;
      // Resets the inherited figures so that the first computeData call starts from zeroed state.
      zeroData();
   }


   //--------------------------------------------------------------------------

   public ControllerSpecifier getSpecifier()
   {
      return m_Specifier;
   }


   //--------------------------------------------------------------------------

   public void computeData()
   {
      int     blkSize;
      long    totalIOs = 0,      intervalIOs,              totalReads = 0;
      long    totalChecks = 0;
      long    totalHits = 0,     totalKB = 0;
      long    intervalKB = 0,    sampleInterval = 0;

      // Get the current cumulative data for this controller
      sampleInterval = m_Specifier.getSampleInterval();
      // The counters are cumulative since the controller started counting, so the sum is a running
      // total rather than a per-interval value.
      for (int i = 0;  i < m_Specifier.getVolumeInfoCount();  i++)
      {
         totalIOs += m_Specifier.getTotalRequests( i );
      }
      // How many I/Os have there been in this sample?
      intervalIOs     = totalIOs - m_TotalIOs;
      // A zero interval gives a rate of 0 instead of dividing by zero. Example: a previous total
      // of 1000, a new total of 1500 and an interval of 10 give 50.0 I/Os per second.
      if (sampleInterval != 0)
      {
         m_CurrentIOsPerSecond = ( (double)intervalIOs / sampleInterval );
      }
      else
      {
         m_CurrentIOsPerSecond = 0.0;
      }
      // Compute the maximum IO's per second seen by this controller in any one interval
      if (m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
      {
         // The maximum is only ever raised, so it holds the peak rate across all calls on this
         // row.
         m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
      }
      // Save the total run i/o requests for this controller
      m_TotalIOs = totalIOs;

      // Calculate percentage of the I/Os that were reads
      for (int i = 0;  i < m_Specifier.getVolumeInfoCount();  i++)
      {
         totalReads += m_Specifier.getTotalReadRequests( i );
      }
      if (totalIOs != 0)
      {
         // Uses cumulative totals, not the interval's, so this is a lifetime figure: 300 reads of
         // 1200 requests give 25.0.
         m_ReadPercentage = (double)totalReads / (double)totalIOs * 100.0;
      }
      else
      {
         m_ReadPercentage = 0.0;
      }

      // Calculate percentage cache hits

      for (int i = 0;  i < m_Specifier.getVolumeInfoCount();  i++)
      {
         totalHits += m_Specifier.getTotalCacheReadHits( i );
         totalChecks += m_Specifier.getTotalCacheReadChecks( i );
      }
      if (totalChecks != 0)
      {
         // Also lifetime. No cache checks yet gives 0 instead of NaN.
         m_CacheHitPercentage = (double)totalHits / (double)totalChecks * 100.0;
      }
      else
      {
         m_CacheHitPercentage = 0.0;
      }

      // Compute total KB transferred by this controller
      for (int i = 0;  i < m_Specifier.getVolumeInfoCount();  i++)
      {
         VolumeInterface vol = m_Specifier.getVolumeInfoAtIndex( i );
         // type 1 is a snapshot volume; its block size comes from the base volume
         if ( vol.getVolumeType() == 1 )
         {
            // The casts assume that a type 1 volume is a SnapshotVolumeInfo whose base is a
            // VolumeInfo, and that any other volume is a VolumeInfo. A mismatch throws
            // ClassCastException.
            blkSize = ((VolumeInfo)((SnapshotVolumeInfo)vol).getBaseVolumeInfo()).getBlkSize();
         }
         else
         {
            blkSize = ((VolumeInfo)vol).getBlkSize();
         }

         // The compound assignment converts each running sum back to long and truncates fractions.
         // For example, 3 blocks of 512 bytes add 1.5 KB, which leaves totalKB at 1 when it starts
         // at 0.
         totalKB += ((double)m_Specifier.getTotalBlocks( i )) * ((double)blkSize / 1024);
      }
      // Get KB for this interval
      intervalKB      = totalKB - m_TotalKB;
      // Saved for the next call's difference. It must be stored after intervalKB is computed, or
      // the interval would be zero.
      m_TotalKB       = totalKB;
      // Compute KBs per second
      if (sampleInterval != 0)
      {
         m_CurrentKBperSecond = (double)intervalKB / sampleInterval;
      }
      else
      {
         m_CurrentKBperSecond = 0.0;
      }
      // Compute the maximum KB /second seen by this controller in any one interval
      if (m_CurrentKBperSecond > m_MaximumKBperSecond)
      {
         m_MaximumKBperSecond = m_CurrentKBperSecond;
      }

      // Trace the computations
      displayComputationTraceData( intervalIOs,   totalReads,           totalChecks,
                                   totalHits,     intervalKB );
   }



   //--------------------------------------------------------------------------

   public boolean equals(Object row)
   {
      // Returns false for null or for any other type, because instanceof fails for them.
      ManagementObjectReference moref = null;
      ManagementObjectReference thisMoRef = null;
      boolean retFlag = false;


      if( row instanceof ControllerRowData )
      {
         // Test if the two controllers are the same one
         moref = ((ControllerRowData)row).getSpecifier().getControllerInfo().getReference();
         thisMoRef = m_Specifier.getControllerInfo().getReference();
         if( thisMoRef.equals(moref) )
         {
            retFlag = true;
         }
      }
      return retFlag;
   }


   //--------------------------------------------------------------------------

   private void displayComputationTraceData(  long  intervalIOs,   long  totalReads,
                                              long  totalChecks,   long  totalHits,
                                              long  intervalKB )
   {
      // Runs after the totals are updated, so the Requests and KB lines show the new cumulative
      // values.
      Trace.println(13,  m_DeviceName + " computations:");
      Trace.println(13,  "  Sample interval: "
                                   + m_Specifier.getSampleInterval());
      Trace.println(13,  "  Requests in this interval: "
                                   + intervalIOs);
      Trace.println(13,  "  Requests: "
                                   + m_TotalIOs);
      Trace.println(13,  "  Read requests: "
                                   + totalReads);
      Trace.println(13,  "  Cache checks: "
                                   + totalChecks);
      Trace.println(13,  "  Cache hits: "
                                   + totalHits);
      Trace.println(13,  "  KB in this interval: "
                                   + intervalKB);
      Trace.println(13,  "  KB: "
                                   + m_TotalKB);
   }
}
