package zaltevo.v0912api04.sam.performancemonitor;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ManagementObjectReference;
import zaltevo.v0912api04.sam.jal.SnapshotVolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInfo;
import zaltevo.v0912api04.sam.jal.VolumeInterface;

/*
 *
 * This class is a specialized type of RowData that maintains the performance monitoring data for a single volume.
 *
 */
class VolumeRowData extends RowData
{

    /*
     * Member Data
     */

        /*reference to the controller that we are monitoring*/
        private ControllerSpecifier m_Specifier;

        /*the index of the volume info that represents the volume that we are monitoring */
        private int m_VolumeIndex;

    /*
     * methods
     */

        /* constructor */
        public VolumeRowData(ControllerSpecifier specifier, int volumeIndex, String name)
        {
            super();

            /*save the device name */
            m_DeviceName = name;

            /* save the specifier reference */
            m_Specifier = specifier;

            /* save the volume index */
            m_VolumeIndex = volumeIndex;

            /* zero out the data values */
            zeroData();
        }

        /* return the specifier */
        public ControllerSpecifier getSpecifier()
        {
            return m_Specifier;
        }

        /* return the volume index */
        public int getVolumeIndex()
        {
            return m_VolumeIndex;
        }

        /*compute the performance values for the current sample */
        public void computeData()
        {
            /*the variables used to compute values */
            long changeInRequests;
            long changeInKB;
            long kb;
            int  blkSize;
            VolumeInterface volInfo;
            long sampleInterval;

            /*initialize our variables */
            changeInRequests  = 0;
            changeInKB        = 0;
            kb                = 0;
            blkSize           = 0;
            volInfo           = null;
            sampleInterval    = 0;

            /*get the sample interval */
            sampleInterval    = m_Specifier.getSampleInterval();

            /*
             * The StorArray stores the total number of requests that have completed since it was started. On consecutive
             * passes through this code we subtract our stored total IO count from the next value to get the total number
             * of IO requests completed in the specified time interval.
             */

            /*get the change in I/Os */
            changeInRequests = m_Specifier.getTotalRequests(m_VolumeIndex) - m_TotalIOs;

            /*
             * divide the change in requests by the specified interval.
             * guard against divide by 0.
             */

            if(sampleInterval != 0)
            {
                m_CurrentIOsPerSecond = (double)(changeInRequests)/(double)(sampleInterval);
            }
            else
            {
                m_CurrentIOsPerSecond = 0;
            }

            /* check to see if we have exceeded our current max */
            if(m_CurrentIOsPerSecond > m_MaximumIOsPerSecond)
            {
                m_MaximumIOsPerSecond = m_CurrentIOsPerSecond;
            }

            /*
             * Update our stored copy of the cumulative total request count
             */
            m_TotalIOs = m_Specifier.getTotalRequests(m_VolumeIndex);

            /* compute the percentage of all IO requests that are reads */
            if(m_TotalIOs != 0)
            {
                m_ReadPercentage = 100*(((double)m_Specifier.getTotalReadRequests(m_VolumeIndex) / (double)m_Specifier.getTotalRequests(m_VolumeIndex)));
            }
            else
            {
                m_ReadPercentage = 0;
            }

            /*
             * Compute the cache hit percentage from the cache hits and cache reads fields in the controller info.
             * If cacheReads is 0 we get a divide by zero, so we handle that special case by setting hitPercentage to
             * zero.
             */
            if(m_Specifier.getTotalCacheReadChecks(m_VolumeIndex) != 0)
            {
                m_CacheHitPercentage = 100*(((double)m_Specifier.getTotalCacheReadHits(m_VolumeIndex) / (double)m_Specifier.getTotalCacheReadChecks(m_VolumeIndex)));
            }
            else
            {
                m_CacheHitPercentage = 0;
            }

            /*
             * we need to get the block size of the volume. If the volume is a snap volume then the block size needs
             * to be derived from the base volume.
             */

            /* get the volume info from the specifier */
            volInfo = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex);

            /* check the type, type 3 is a snapshot volume */
            if(volInfo.getVolumeType() == 3)
            {
                SnapshotVolumeInfo   snapInfo;

                /* this is a snap so convert to snap volume interface */
                snapInfo = (SnapshotVolumeInfo)volInfo;

                /* extract the block size from the base */
                blkSize = ((VolumeInfo)snapInfo.getBaseVolumeInfo()).getBlkSize();
            }
            else
            {
                /*
                 * convert to volumeinfo since this is not a snap and get block size, the the volume size field does
                 * not give us a block size that is useful for our computations.
                 */
                blkSize = ((VolumeInfo)volInfo).getBlkSize();
            }

            /* the value retrieved from the storage array is the total number of blocks requested. We want to trasnform
             * the data into KB so we multiply it by the number of KB in a block.
             */
            kb  = (long)(m_Specifier.getTotalBlocks(m_VolumeIndex)*((double)blkSize/(double)1024));

            /* now we take the difference between this value and our current total KB and assign it to the change in KB */
            changeInKB = kb - m_TotalKB;

            /* and update the total KB field to account for the changeInKB */
            m_TotalKB += changeInKB;

            if(sampleInterval != 0)
            {
                m_CurrentKBperSecond = ((double)changeInKB / (double)sampleInterval);
            }
            else
            {
                m_CurrentKBperSecond = 0;
            }

            /* check the current KBPerSecond value against our current max */
            if(m_CurrentKBperSecond > m_MaximumKBperSecond)
            {
                m_MaximumKBperSecond = m_CurrentKBperSecond;
            }

            /* output tracing when needed */
            displayComputationTraceData(changeInRequests, changeInKB);

        }

        /* function to support object arrays */
        public boolean equals(Object data)
        {
            /*the two fields we need to derive to perform the comparison */
            ManagementObjectReference   otherMOR;
            ManagementObjectReference   myMOR;

            VolumeRowData               otherRow;

            boolean retValue;

            /* init the two objects */
            otherMOR  = null;
            myMOR     = null;
            otherRow  = null;
            retValue  = false;

            /* make sure the object we are being passed is the correct type */
            if(data instanceof VolumeRowData)
            {
                /*we won't have been called without it so we capture it into another variable */
                otherRow = (VolumeRowData)data;

                /* extract the MOR fron the other row */
                otherMOR = otherRow.getSpecifier().getVolumeInfoAtIndex(otherRow.getVolumeIndex()).getReference();

                /* get the mor from out volume info object */
                myMOR = m_Specifier.getVolumeInfoAtIndex(m_VolumeIndex).getReference();

                /* check for equality */
                if(myMOR.equals(otherMOR))
                {
                    retValue = true;
                }
            }

            /* return the result */
            return retValue;
        }

        /*output trace statements when needed */
        private void displayComputationTraceData(long changeInRequests, long changeInKB)
        {
            Trace.println(13, m_DeviceName + " computations:");
            Trace.println(13, "  Sample interval: " + m_Specifier.getSampleInterval());
            Trace.println(13, "  Requests in this interval: " + changeInRequests);
            Trace.println(13, "  KB in this interval: " + changeInKB);
        }
}
