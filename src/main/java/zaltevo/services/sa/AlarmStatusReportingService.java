package zaltevo.services.sa;

/**
 * Reports the state of a storage array's audible alarms.
 */
public interface AlarmStatusReportingService
{
    /**
     * @return the alarm status: 0 when no alarm sounds, 3 when an alarm
     *         sounds, 6 when the array's alarms cannot be managed
     */
    public int getAlarmStatus();
}
