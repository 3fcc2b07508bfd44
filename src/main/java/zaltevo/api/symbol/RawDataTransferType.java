/*
 * Lists the raw data transfer types, each tied to a fixed integer code kept in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement @ApiModel @TypeTableIndex(204)
public enum RawDataTransferType implements Serializable {
    unknown(0),
    dq(1),
    dbmblk(2),
    dbmrec(3),
    dbmCheck(4),
    enclosureStateCapture(5),
    dplCoreDumpBundle(6),
    ioStatistics(7),
    fdiDemsLogs(8),
    drivePerformanceHistory(9),
    iocDump(10),
    driveHealthLogs(11),
    ctrlPerfLogs(12),
    /**
     * Codes skip 13 to 15 and 19, so value cannot be derived from ordinal(); for example
     * dom0SupportData has ordinal 13 but value 16.
     */
    dom0SupportData(16),
    retrieveWlcAnalytics(17),
    autoLoadBalanceStatisticsLog(18),
    asupCollection(20),
    /**
     * The other classes in this package default their transfer type fields to this constant.
     */
    __UNDEFINED(464378545);

    public final int value;
    RawDataTransferType(int code) {
        value = code;
    }
}
