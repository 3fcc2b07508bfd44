/*
 * Reduces the array's alarm information to one integer status code.
 */
package zaltevo.v1152api2.sam.util;

import zaltevo.services.sa.AlarmStatusReportingService;
import zaltevo.v1152api2.sam.jal.AlarmInfo;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;

public class SAAlarmStatusReportingService implements AlarmStatusReportingService
{
    private StorageArrayFacade m_Facade;

    public SAAlarmStatusReportingService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /**
     * Returns 0 when there is no array info, or when alarms exist, one is manageable and none is
     * sounding; 3 when they exist, one is manageable and one is sounding; 6 otherwise. The two
     * cases that give 0 cannot be told apart.
     */
    public int getAlarmStatus()
    {
        int status = 0;
        AlarmInfo [] alarms = null;

        if( m_Facade.getStorageArrayInfo() == null )
        {
            return status;
        }
        alarms = m_Facade.getStorageArrayInfo().getAlarmInfos();

        if ((alarms != null) && ( alarms.length != 0) &&
            ( m_Facade.getStorageArrayInfo().isAnyAlarmManageable() ) )
        {
            if (m_Facade.getStorageArrayInfo().isAlarmSounding())
            {
                status = 3;
            }
            else
            {
                status = 0;
            }
        }
        else
        {
            status = 6;
        }
        return status;
    }
}
