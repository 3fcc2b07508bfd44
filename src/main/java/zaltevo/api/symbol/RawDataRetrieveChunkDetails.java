/*
 * Serves as a tagged union for retrieving a chunk of raw data: rawDataTransferType names the
 * transfer kind, and the one of the sixteen per-kind detail objects that the annotation ties to
 * that kind is meant to be set. The class does not check that pairing: each setter assigns only
 * its own field and returns this, so a request is built as a chain such as
 * setRawDataTransferType(RawDataTransferType.RAWDATA_DQ).setDq(details). Consumers read the type
 * first and then fetch the matching detail object; the others stay null unless a caller filled
 * them. JAXB omits null optional elements, so only set branches appear in the XML form.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(1047)
public class RawDataRetrieveChunkDetails implements Serializable {

    /**
     * Defaults to __UNDEFINED, which none of the optional fields is tied to, so a fresh instance
     * selects no detail branch until the type is set.
     */
    @ApiModelProperty(value = "", required = true)
    @XmlElement(required = true)
    private RawDataTransferType rawDataTransferType = RawDataTransferType.__UNDEFINED;

    /**
     * Per-kind detail objects from here down are stored by reference, not copied, and are optional
     * in the XML and Swagger models; each stays null until its setter runs.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DQ.", required = false)
    @XmlElement(required = false)
    private DqRetrieveChunkDetails dq;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DBMBLK.", required = false)
    @XmlElement(required = false)
    private DbmBlkRetrieveChunkDetails dbmBlk;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DBMREC.", required = false)
    @XmlElement(required = false)
    private DbmRecRetrieveChunkDetails dbmRec;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DBM_CHECK.", required = false)
    @XmlElement(required = false)
    private DbmCheckRetrieveChunkDetails dbmCheck;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_ENCLOSURE_STATE_CAPTURE.", required = false)
    @XmlElement(required = false)
    private EnclosureStateCaptureRetrieveChunkDetails enclosureStateCapture;

    /**
     * Detail types differ per branch, so each getter returns its own concrete type and callers
     * need no cast once they have checked the transfer type.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DPL_CORE_DUMP_BUNDLE.", required = false)
    @XmlElement(required = false)
    private DPLCoreDumpRetrieveChunkDetails dplCoreDump;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_IO_STATISTICS.", required = false)
    @XmlElement(required = false)
    private IoStatisticsRetrieveChunkDetails ioStatistics;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_FDI_DEMS_LOGS.", required = false)
    @XmlElement(required = false)
    private FdiDemsLogRetrieveChunkDetails fdiDemsLog;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DRIVE_PERFORMANCE_HISTORY.", required = false)
    @XmlElement(required = false)
    private DrivePerformanceHistoryRetrieveChunkDetails drivePerformanceHistory;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_IOC_DUMP.", required = false)
    @XmlElement(required = false)
    private IOCDumpRetrieveChunkDetails iocDump;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DRIVE_HEALTH_LOGS.", required = false)
    @XmlElement(required = false)
    private DriveHealthLogsChunkDetails driveHealthLogs;

    /**
     * Unlike most neighbours, the field name ctrlPerfStats does not follow its type name
     * PerformanceRingChunkDetails; the accessors and, by JAXB default, the XML element use
     * ctrlPerfStats.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_CTRL_PERF_LOGS.", required = false)
    @XmlElement(required = false)
    private PerformanceRingChunkDetails ctrlPerfStats;

    /**
     * The field name dom0DataChunkDetails differs from its type Dom0SupportDataChunkDetails; the
     * element and accessors follow the field name.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_DOM0_SUPPORT_DATA.", required = false)
    @XmlElement(required = false)
    private Dom0SupportDataChunkDetails dom0DataChunkDetails;

    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_RETRIEVE_WLC_ANALYTICS.", required = false)
    @XmlElement(required = false)
    private WlcAnalyticsChunkDetails wlcAnalyticsChunkDetails;

    /**
     * Named autoLoadBalanceStatistics while its type is
     * AutoLoadBalanceStatsLogRetrieveChunkDetails; the field name is what appears in the accessors
     * and the XML.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_AUTO_LOAD_BALANCE_STATISTICS_LOG.", required = false)
    @XmlElement(required = false)
    private AutoLoadBalanceStatsLogRetrieveChunkDetails autoLoadBalanceStatistics;

    /**
     * Last branch; its setter, like the rest, leaves the type field untouched.
     */
    @ApiModelProperty(value = "This field is present only if the rawDataTransferType value is equal to RAWDATA_ASUP_COLLECTION.", required = false)
    @XmlElement(required = false)
    private ASUPCollectionChunkDetails asupCollectionChunkDetails;

    /**
     * Read this first; its value decides which single detail getter below is expected to carry the
     * payload.
     */
    public RawDataTransferType getRawDataTransferType() {
        return rawDataTransferType;
    }

    /**
     * Changing the type leaves every detail field as it was, so an instance reused for a second
     * kind can still hold the first kind's details unless that field is set back to null.
     */
    public RawDataRetrieveChunkDetails setRawDataTransferType(RawDataTransferType x) {
        this.rawDataTransferType = x;
        return this;
    }

    /**
     * Returns null unless a caller set dq, whatever the current transfer type is.
     */
    public DqRetrieveChunkDetails getDq() {
        return dq;
    }

    /**
     * Sets only dq and does not switch rawDataTransferType to RAWDATA_DQ; the caller has to set
     * both.
     */
    public RawDataRetrieveChunkDetails setDq(DqRetrieveChunkDetails x) {
        this.dq = x;
        return this;
    }

    public DbmBlkRetrieveChunkDetails getDbmBlk() {
        return dbmBlk;
    }

    public RawDataRetrieveChunkDetails setDbmBlk(DbmBlkRetrieveChunkDetails x) {
        this.dbmBlk = x;
        return this;
    }

    public DbmRecRetrieveChunkDetails getDbmRec() {
        return dbmRec;
    }

    public RawDataRetrieveChunkDetails setDbmRec(DbmRecRetrieveChunkDetails x) {
        this.dbmRec = x;
        return this;
    }

    public DbmCheckRetrieveChunkDetails getDbmCheck() {
        return dbmCheck;
    }

    public RawDataRetrieveChunkDetails setDbmCheck(DbmCheckRetrieveChunkDetails x) {
        this.dbmCheck = x;
        return this;
    }

    public EnclosureStateCaptureRetrieveChunkDetails getEnclosureStateCapture() {
        return enclosureStateCapture;
    }

    public RawDataRetrieveChunkDetails setEnclosureStateCapture(EnclosureStateCaptureRetrieveChunkDetails x) {
        this.enclosureStateCapture = x;
        return this;
    }

    public DPLCoreDumpRetrieveChunkDetails getDplCoreDump() {
        return dplCoreDump;
    }

    public RawDataRetrieveChunkDetails setDplCoreDump(DPLCoreDumpRetrieveChunkDetails x) {
        this.dplCoreDump = x;
        return this;
    }

    public IoStatisticsRetrieveChunkDetails getIoStatistics() {
        return ioStatistics;
    }

    public RawDataRetrieveChunkDetails setIoStatistics(IoStatisticsRetrieveChunkDetails x) {
        this.ioStatistics = x;
        return this;
    }

    public FdiDemsLogRetrieveChunkDetails getFdiDemsLog() {
        return fdiDemsLog;
    }

    public RawDataRetrieveChunkDetails setFdiDemsLog(FdiDemsLogRetrieveChunkDetails x) {
        this.fdiDemsLog = x;
        return this;
    }

    public DrivePerformanceHistoryRetrieveChunkDetails getDrivePerformanceHistory() {
        return drivePerformanceHistory;
    }

    public RawDataRetrieveChunkDetails setDrivePerformanceHistory(DrivePerformanceHistoryRetrieveChunkDetails x) {
        this.drivePerformanceHistory = x;
        return this;
    }

    public IOCDumpRetrieveChunkDetails getIocDump() {
        return iocDump;
    }

    public RawDataRetrieveChunkDetails setIocDump(IOCDumpRetrieveChunkDetails x) {
        this.iocDump = x;
        return this;
    }

    public DriveHealthLogsChunkDetails getDriveHealthLogs() {
        return driveHealthLogs;
    }

    public RawDataRetrieveChunkDetails setDriveHealthLogs(DriveHealthLogsChunkDetails x) {
        this.driveHealthLogs = x;
        return this;
    }

    public PerformanceRingChunkDetails getCtrlPerfStats() {
        return ctrlPerfStats;
    }

    /**
     * Takes a PerformanceRingChunkDetails, the type behind the RAWDATA_CTRL_PERF_LOGS branch.
     */
    public RawDataRetrieveChunkDetails setCtrlPerfStats(PerformanceRingChunkDetails x) {
        this.ctrlPerfStats = x;
        return this;
    }

    public Dom0SupportDataChunkDetails getDom0DataChunkDetails() {
        return dom0DataChunkDetails;
    }

    public RawDataRetrieveChunkDetails setDom0DataChunkDetails(Dom0SupportDataChunkDetails x) {
        this.dom0DataChunkDetails = x;
        return this;
    }

    public WlcAnalyticsChunkDetails getWlcAnalyticsChunkDetails() {
        return wlcAnalyticsChunkDetails;
    }

    public RawDataRetrieveChunkDetails setWlcAnalyticsChunkDetails(WlcAnalyticsChunkDetails x) {
        this.wlcAnalyticsChunkDetails = x;
        return this;
    }

    public AutoLoadBalanceStatsLogRetrieveChunkDetails getAutoLoadBalanceStatistics() {
        return autoLoadBalanceStatistics;
    }

    public RawDataRetrieveChunkDetails setAutoLoadBalanceStatistics(AutoLoadBalanceStatsLogRetrieveChunkDetails x) {
        this.autoLoadBalanceStatistics = x;
        return this;
    }

    /**
     * Null unless setAsupCollectionChunkDetails was called; setting the transfer type alone does
     * not create a detail object.
     */
    public ASUPCollectionChunkDetails getAsupCollectionChunkDetails() {
        return asupCollectionChunkDetails;
    }

    /**
     * Returns this like every setter here, so it can end a chain that began with
     * setRawDataTransferType.
     */
    public RawDataRetrieveChunkDetails setAsupCollectionChunkDetails(ASUPCollectionChunkDetails x) {
        this.asupCollectionChunkDetails = x;
        return this;
    }
}
