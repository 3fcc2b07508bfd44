/*
 * Holds per-interval drive deltas: the I/O count and I/O time differences between two counter
 * snapshots, and a latency derived from them. computeDeltaValues fills count and time from a
 * previous and current DriveCounterGroup, and addDeltaValues adds another delta's count and time
 * and recomputes the latency; only addDeltaValues sets the latency, so getLatencyDelta reads zero
 * until it has run with a nonzero count.
 */
package zaltevo.v1153api1.sam.performancemonitor;

import zaltevo.v1153api1.symbol.DriveCounterGroup;

/**
 * DeltaCount store the delta counts and collectior take care of the rest.
 */
public class DrivePerfDelta implements PerfDelta
{

    /**
     * Time over count, scaled down by 1000; set only by addDeltaValues.
     */
    private double m_LatencyDelta;
    private double m_TotalIoTimeDelta;
    private double m_TotalIoCountDelta;

    /* (non-Javadoc)
     * @see zaltevo.v1153api1.sam.performancemonitor.PerfDelta#addDeltaValues(zaltevo.v1153api1.sam.performancemonitor.PerfDelta)
     */
    @Override
    public void addDeltaValues(PerfDelta perfDeltaValue)
    {
        if (perfDeltaValue instanceof DrivePerfDelta)
        {
            DrivePerfDelta perfDelta = (DrivePerfDelta)perfDeltaValue;
            m_TotalIoTimeDelta += perfDelta.getTotalIoTimeDelta();
            m_TotalIoCountDelta += perfDelta.getTotalIoCountDelta();
            // With a zero count the division is skipped and the latency keeps its prior value.
            // Example: time 5000 and count 2 give 5000 / 2000 = 2.5.
            if (m_TotalIoCountDelta != 0)
            {
                m_LatencyDelta = m_TotalIoTimeDelta/(m_TotalIoCountDelta*1000);
            }
        }
    }
    /**
     * Computes delta values
     */
    @Override
    public void computeDeltaValues(Object entityObject, Object previousCounterGroup,
                       Object currentCounterGroup, long previousObservationTime,
                       long observationTime)
    {
        if (currentCounterGroup instanceof DriveCounterGroup
                && previousCounterGroup instanceof DriveCounterGroup)
        {
            DriveCounterGroup currentDriveCounterGroup = (DriveCounterGroup)currentCounterGroup;
            DriveCounterGroup previousDriveCounterGroup = (DriveCounterGroup)previousCounterGroup;

            long currentCount = 0;
            long previousCount = 0;
            long timeInterval = 0;
            long readWriteTimeTotal = 0;


            timeInterval = observationTime - previousObservationTime;

            // A zero observation time or zero interval leaves all fields at their previous values.
            if (observationTime == 0 || timeInterval == 0) return;

            //Get the number of write operations performed during this time
            //interval.
            currentCount = currentDriveCounterGroup.getWriteOps();
            previousCount = previousDriveCounterGroup.getWriteOps();

            long writeDelta = 0;
            // A current counter of zero leaves that delta at 0 instead of asking
            // PerfMonUtils.getDelta for a difference.
            if(currentCount != 0)
            {
                writeDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }


            //Get the number read operations performed during this time
            //interval.
            currentCount = currentDriveCounterGroup.getReadOps();
            previousCount = previousDriveCounterGroup.getReadOps();
            long readDelta = 0;
            if(currentCount != 0)
            {
                readDelta = PerfMonUtils.getDelta(currentCount, previousCount);
            }

            // Example: 10 writes and 30 reads in the interval give a count delta of 40.
            m_TotalIoCountDelta = writeDelta + readDelta;


            //Get the total time of read operations performed during this time
            //interval.
            currentCount = currentDriveCounterGroup.getReadTimeTotal();
            previousCount = previousDriveCounterGroup.getReadTimeTotal();


            if(currentCount != 0)
            {
                // Read time and write time differences are summed into one I/O time delta, each
                // skipped when its current counter is zero.
                readWriteTimeTotal = PerfMonUtils.getDelta(currentCount, previousCount);
            }
            //Get the total time of write operations performed during this time
            //interval.
            currentCount = currentDriveCounterGroup.getWriteTimeTotal();
            previousCount = previousDriveCounterGroup.getWriteTimeTotal();


            if(currentCount != 0)
            {
                readWriteTimeTotal += PerfMonUtils.getDelta(currentCount, previousCount);
            }
            m_TotalIoTimeDelta = readWriteTimeTotal;

        }

    }


    /**
     * Accessors return the stored values as doubles; addDeltaValues reads another instance through
     * these.
     */
    public double getLatencyDelta()
    {
        return m_LatencyDelta;
    }
    public double getTotalIoTimeDelta()
    {
        return m_TotalIoTimeDelta;
    }

    public double getTotalIoCountDelta()
    {
        return m_TotalIoCountDelta;
    }


}
