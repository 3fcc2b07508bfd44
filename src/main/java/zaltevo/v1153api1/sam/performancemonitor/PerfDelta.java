package zaltevo.v1153api1.sam.performancemonitor;

/**
 * By defining any class as a PerfDelta class, a programmer is stating that an
 * instance of the class represents a data value which needs to be calculated
 * for a delta between two instantaneous measurements
 * 
 */
public interface PerfDelta {

    /**
     * When a new instance of a PerfDelta class is created as part of polling
     * intervals, this method would be called in such a way that
     * instanceVariable1 would represent the first cumulative instantaneous
     * measurment, instanceVariable2 the second cumulative instantaneous
     * measurement and result would be a new instance of the class <br>
     * <br>
     * millisElapsed1 represents the time between the previous polling cycle and
     * the first measurement (i.e instanceVariable1) <br>
     * and millisElapsed2 represents the (presumably smaller) time between the
     * first measurement and the later measurement
     * 
     * @param instanceVariable1
     * @param instanceVariable2
     * @param result
     * @param millisElapsed1
     * @param millisElapsed2
     */
    public void computeDeltaValues(Object instanceVariable1, Object instanceVariable2,
            Object result, long millisElapsed1, long millisElapsed2);

    /**
     * This method is for combining two similar derived values (say between two
     * controllers). Care needs to be taken when the classes are dealing with
     * percentages etc.
     * 
     * @param instanceToAdd
     *            the PerfDelta object which needs to be added to this instance
     */
    public void addDeltaValues(PerfDelta instanceToAdd);
}
