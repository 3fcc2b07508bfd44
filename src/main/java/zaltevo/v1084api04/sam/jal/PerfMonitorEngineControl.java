package zaltevo.v1084api04.sam.jal;

/**
 * Starts and stops the perf monitor accumulation engine.
 *
 */
public interface PerfMonitorEngineControl {

    void startEngine();
    void stopEngine();
}
