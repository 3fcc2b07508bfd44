/*
 * Contract for starting a performance monitor engine at a given refresh rate and stopping it.
 */
package zaltevo.v1153api1.sam.jal;

/**
 * @invisible
 */
public interface PerfMonitorEngineControl
{
    public void startEngine(long refreshRate);
    public void stopEngine();
}
