package zaltevo.v1153api1.sam.util;

import zaltevo.services.sa.AlarmStatusReportingService;
import zaltevo.v1153api1.sam.jal.AlarmInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;

/**
 * Implementation of the AlarmStatusReportingService interface that handles storage
 * array communication.
 */
public class SAAlarmStatusReportingService implements AlarmStatusReportingService {

    /** The storage array facade */
    private StorageArrayFacade m_Facade;

    public SAAlarmStatusReportingService(StorageArrayFacade facade) {
        m_Facade = facade;
    }

    public int getAlarmStatus() {
        int status = 0;
        AlarmInfo[] alarms = null;

        if(m_Facade.getStorageArrayInfo() == null) {
            return status;
        }

        alarms = m_Facade.getStorageArrayInfo().getAlarmInfos();

        // If alarms are not available or manageable then status is NotSupported.
        if (alarms != null && alarms.length != 0 && m_Facade.getStorageArrayInfo().isAnyAlarmManageable()) {
            // If alarms are sounding, status is Critical else status is No Warnings Detected.
            if (m_Facade.getStorageArrayInfo().isAlarmSounding()) {
                status = 3;
            } else {
                status = 0;
            }
        }
        else {
            status = 6;
        }

        return status;
    }
}
