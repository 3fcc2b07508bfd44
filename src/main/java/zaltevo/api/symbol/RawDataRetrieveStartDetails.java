/*
 * Holds the parameters for starting a raw data retrieval in one request object.
 * rawDataTransferType selects the dataset, and each other field holds the start parameters for one
 * dataset only. JAXB can bind the object as an XML root element, Swagger describes it as an API
 * model, and Serializable lets it pass through Java serialization. Every setter returns the same
 * instance, so a request is usually built in one chained expression. Nothing here links the
 * selector to the detail field that is filled; the caller keeps the two consistent.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * handles differing raw data types<br> <br>
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1049)
public class RawDataRetrieveStartDetails implements Serializable {

    /**
     * Selector for the whole object. It starts as __UNDEFINED instead of null, so a new request
     * names no dataset until a caller sets one. It is the only field in this class that the
     * annotations mark as required.
     */
    @ApiModelProperty(value = "Dataset to capture", required = true)
    @XmlElement(required = true)
    private RawDataTransferType rawDataTransferType = RawDataTransferType.__UNDEFINED;

    /**
     * This and every detail field after it starts null and is marked optional, so the XML and the
     * API model may leave it out. By its description, only the field that matches the selector is
     * meant to hold a value.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DQ.", required = false)
    @XmlElement(required = false)
    private DqRetrieveStartDetails dq;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DBMBLK.", required = false)
    @XmlElement(required = false)
    private DbmBlkRetrieveStartDetails dbmBlk;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DBMREC.", required = false)
    @XmlElement(required = false)
    private DbmRecRetrieveStartDetails dbmRec;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DBM_CHECK.", required = false)
    @XmlElement(required = false)
    private DbmCheckRetrieveStartDetails dbmCheck;

    /**
     * The descriptions on this and several later fields begin with a short label before the
     * presence rule. That text only feeds the Swagger model documentation and has no effect on XML
     * binding.
     */
    @ApiModelProperty(value = "Enclosure state This field is present only if the rawDataTransferType value is equal to RAWDATA_ENCLOSURE_STATE_CAPTURE.", required = false)
    @XmlElement(required = false)
    private EnclosureStateCaptureRetrieveStartDetails enclosureStateCapture;

    @ApiModelProperty(value = "DPL Coredump This field is present only if the rawDataTransferType value is equal to RAWDATA_DPL_CORE_DUMP_BUNDLE.", required = false)
    @XmlElement(required = false)
    private DPLCoreDumpRetrieveStartDetails dplCoreDump;

    @ApiModelProperty(value = "IO Stats This field is present only if the rawDataTransferType value is equal to RAWDATA_IO_STATISTICS.", required = false)
    @XmlElement(required = false)
    private IoStatisticsRetrieveStartDetails ioStatistics;

    @ApiModelProperty(value = "FDI DEMS log This field is present only if the rawDataTransferType value is equal to RAWDATA_FDI_DEMS_LOGS.", required = false)
    @XmlElement(required = false)
    private FdiDemsLogRetrieveStartDetails fdiDemsLog;

    @ApiModelProperty(value = "Drive performance history This field is present only if the rawDataTransferType value is equal to RAWDATA_DRIVE_PERFORMANCE_HISTORY.", required = false)
    @XmlElement(required = false)
    private DrivePerformanceHistoryRetrieveStartDetails drivePerformanceHistory;

    @ApiModelProperty(value = "IOC dump This field is present only if the rawDataTransferType value is equal to RAWDATA_IOC_DUMP.", required = false)
    @XmlElement(required = false)
    private IOCDumpRetrieveStartDetails iocDump;

    @ApiModelProperty(value = "Drive health logs This field is present only if the rawDataTransferType value is equal to RAWDATA_DRIVE_HEALTH_LOGS.", required = false)
    @XmlElement(required = false)
    private DriveHealthLogsStartDetails driveHealthLogs;

    /**
     * By JAXB's defaults, the XML element name comes from the field name, not the type name.
     * Renaming this field, or any other here, changes the element that clients send and receive.
     */
    @ApiModelProperty(value = "Controller performance logs This field is present only if the rawDataTransferType value is equal to RAWDATA_CTRL_PERF_LOGS.", required = false)
    @XmlElement(required = false)
    private PerformanceRingStartDetails ctrlPerformanceParms;

    @ApiModelProperty(value = "Dom0 support data This field is present only if the rawDataTransferType value is equal to RAWDATA_DOM0_SUPPORT_DATA.", required = false)
    @XmlElement(required = false)
    private Dom0SupportDataStartDetails dom0SupportDataStartDetails;

    @ApiModelProperty(value = "WLC analytics This field is present only if the rawDataTransferType value is equal to RAWDATA_RETRIEVE_WLC_ANALYTICS.", required = false)
    @XmlElement(required = false)
    private WlcAnalyticsStartDetails wlcAnalyticsStartDetails;

    @ApiModelProperty(value = "Auto load balance statistics log This field is present only if the rawDataTransferType value is equal to RAWDATA_AUTO_LOAD_BALANCE_STATISTICS_LOG.", required = false)
    @XmlElement(required = false)
    private AutoLoadBalanceStatsLogRetrieveStartDetails autoLoadBalanceStatistics;

    /**
     * Returns __UNDEFINED until the setter is called, and null only if a caller explicitly passed
     * null.
     */
    public RawDataTransferType getRawDataTransferType() {
        return rawDataTransferType;
    }

    /**
     * Replaces only the selector; any detail field already filled keeps its value. To switch a
     * request from RAWDATA_DQ to RAWDATA_IO_STATISTICS cleanly, the caller also calls setDq(null)
     * and then setIoStatistics with the new parameters. Otherwise the old DQ parameters stay in
     * the object.
     */
    public RawDataRetrieveStartDetails setRawDataTransferType(RawDataTransferType x) {
        this.rawDataTransferType = x;
        return this;
    }

    /**
     * Returns null unless setDq was called. By the field's rule, setDq should be called only for a
     * request whose selector is RAWDATA_DQ.
     */
    public DqRetrieveStartDetails getDq() {
        return dq;
    }

    /**
     * Returns this instance so calls can chain. For example, a DQ request is built by setting the
     * selector to RAWDATA_DQ and then calling setDq on the object that call returns. Every setter
     * in the class follows the same pattern.
     */
    public RawDataRetrieveStartDetails setDq(DqRetrieveStartDetails x) {
        this.dq = x;
        return this;
    }

    public DbmBlkRetrieveStartDetails getDbmBlk() {
        return dbmBlk;
    }

    public RawDataRetrieveStartDetails setDbmBlk(DbmBlkRetrieveStartDetails x) {
        this.dbmBlk = x;
        return this;
    }

    public DbmRecRetrieveStartDetails getDbmRec() {
        return dbmRec;
    }

    public RawDataRetrieveStartDetails setDbmRec(DbmRecRetrieveStartDetails x) {
        this.dbmRec = x;
        return this;
    }

    public DbmCheckRetrieveStartDetails getDbmCheck() {
        return dbmCheck;
    }

    public RawDataRetrieveStartDetails setDbmCheck(DbmCheckRetrieveStartDetails x) {
        this.dbmCheck = x;
        return this;
    }

    public EnclosureStateCaptureRetrieveStartDetails getEnclosureStateCapture() {
        return enclosureStateCapture;
    }

    public RawDataRetrieveStartDetails setEnclosureStateCapture(EnclosureStateCaptureRetrieveStartDetails x) {
        this.enclosureStateCapture = x;
        return this;
    }

    public DPLCoreDumpRetrieveStartDetails getDplCoreDump() {
        return dplCoreDump;
    }

    public RawDataRetrieveStartDetails setDplCoreDump(DPLCoreDumpRetrieveStartDetails x) {
        this.dplCoreDump = x;
        return this;
    }

    public IoStatisticsRetrieveStartDetails getIoStatistics() {
        return ioStatistics;
    }

    /**
     * Stores the reference as given; it is not copied and the selector is not checked. Later
     * changes made through the caller's reference therefore show up in this request too.
     */
    public RawDataRetrieveStartDetails setIoStatistics(IoStatisticsRetrieveStartDetails x) {
        this.ioStatistics = x;
        return this;
    }

    public FdiDemsLogRetrieveStartDetails getFdiDemsLog() {
        return fdiDemsLog;
    }

    public RawDataRetrieveStartDetails setFdiDemsLog(FdiDemsLogRetrieveStartDetails x) {
        this.fdiDemsLog = x;
        return this;
    }

    public DrivePerformanceHistoryRetrieveStartDetails getDrivePerformanceHistory() {
        return drivePerformanceHistory;
    }

    public RawDataRetrieveStartDetails setDrivePerformanceHistory(DrivePerformanceHistoryRetrieveStartDetails x) {
        this.drivePerformanceHistory = x;
        return this;
    }

    public IOCDumpRetrieveStartDetails getIocDump() {
        return iocDump;
    }

    public RawDataRetrieveStartDetails setIocDump(IOCDumpRetrieveStartDetails x) {
        this.iocDump = x;
        return this;
    }

    public DriveHealthLogsStartDetails getDriveHealthLogs() {
        return driveHealthLogs;
    }

    public RawDataRetrieveStartDetails setDriveHealthLogs(DriveHealthLogsStartDetails x) {
        this.driveHealthLogs = x;
        return this;
    }

    /**
     * Meant to be filled only for a RAWDATA_CTRL_PERF_LOGS request. The accessor names follow the
     * field name, not the declared type.
     */
    public PerformanceRingStartDetails getCtrlPerformanceParms() {
        return ctrlPerformanceParms;
    }

    public RawDataRetrieveStartDetails setCtrlPerformanceParms(PerformanceRingStartDetails x) {
        this.ctrlPerformanceParms = x;
        return this;
    }

    public Dom0SupportDataStartDetails getDom0SupportDataStartDetails() {
        return dom0SupportDataStartDetails;
    }

    public RawDataRetrieveStartDetails setDom0SupportDataStartDetails(Dom0SupportDataStartDetails x) {
        this.dom0SupportDataStartDetails = x;
        return this;
    }

    /**
     * Returns null unless set, which is the expected state for every request whose selector is not
     * RAWDATA_RETRIEVE_WLC_ANALYTICS.
     */
    public WlcAnalyticsStartDetails getWlcAnalyticsStartDetails() {
        return wlcAnalyticsStartDetails;
    }

    public RawDataRetrieveStartDetails setWlcAnalyticsStartDetails(WlcAnalyticsStartDetails x) {
        this.wlcAnalyticsStartDetails = x;
        return this;
    }

    public AutoLoadBalanceStatsLogRetrieveStartDetails getAutoLoadBalanceStatistics() {
        return autoLoadBalanceStatistics;
    }

    /**
     * Like every setter here, it accepts null, which clears the field again; this is how a caller
     * drops parameters left over from an earlier selector value.
     */
    public RawDataRetrieveStartDetails setAutoLoadBalanceStatistics(AutoLoadBalanceStatsLogRetrieveStartDetails x) {
        this.autoLoadBalanceStatistics = x;
        return this;
    }
}
