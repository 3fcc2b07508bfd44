/*
 * Maps the array's alarm state, read from the facade's storage array info, to an integer status
 * code.
 */
package zaltevo.v1120api13.sam.util;

import zaltevo.services.sa.AlarmStatusReportingService;
import zaltevo.v1120api13.sam.jal.AlarmInfo;
import zaltevo.v1120api13.sam.jal.StorageArrayFacade;

public class SAAlarmStatusReportingService implements AlarmStatusReportingService
{
    private StorageArrayFacade m_Facade = null;

    public SAAlarmStatusReportingService(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    public int getAlarmStatus()
    {
        // The status stays 0 when array info is missing, or when alarms exist, at least one is
        // manageable and none is sounding. It is 6 when there are no alarms or none is manageable,
        // a check made before sounding. It is 3 when alarms exist, some are manageable and
        // isAlarmSounding is true.
        int status = 0;
        AlarmInfo[] alarms = null;

        if (m_Facade.getStorageArrayInfo() == null)
            return status;

        alarms = m_Facade.getStorageArrayInfo().getAlarmInfos();
        if ((alarms == null) || (alarms.length == 0) || (m_Facade.getStorageArrayInfo().isAnyAlarmManageable() == false))
        {
            status = 6;
        }
        else if (m_Facade.getStorageArrayInfo().isAlarmSounding())
        {
            status = 3;
        }
        return status;
    }

}
