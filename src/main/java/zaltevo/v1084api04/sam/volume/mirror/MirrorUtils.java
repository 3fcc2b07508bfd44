package zaltevo.v1084api04.sam.volume.mirror;

import zaltevo.services.sa.RemoteTargetService;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementObjectReference;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.CSVWriter;
import zaltevo.v1084api04.sam.util.DateTimeUtils;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.shared.TextTablePrinter;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupLinkBandwidthTestResults;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupLinkLatencyTestResults;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1084api04.symbol.AsyncMirrorGroupRole;
import zaltevo.v1084api04.symbol.AsyncMirrorPrimarySyncStatisticsSample;
import zaltevo.v1084api04.symbol.AsyncMirrorRepositoryUtilization;
import zaltevo.v1084api04.symbol.AsyncMirrorSyncStatistics;
import zaltevo.v1084api04.symbol.AsyncMirrorSyncStatisticsRequestType;
import zaltevo.v1084api04.symbol.AsyncMirrorSyncStatisticsSample;
import zaltevo.v1084api04.symbol.ControllerRef;
import zaltevo.v1084api04.symbol.Convert;
import zaltevo.v1084api04.symbol.FailureTypeEntry;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.FibrePortID;
import zaltevo.v1084api04.symbol.FibrePortLogin;
import zaltevo.v1084api04.symbol.FibreRemoteTargetConnections;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;
import zaltevo.v1084api04.symbol.InterfaceRef;
import zaltevo.v1084api04.symbol.RemoteArray;
import zaltevo.v1084api04.symbol.ScsiRemoteConnection;
import zaltevo.v1084api04.symbol.ScsiRemoteTargetConnections;
import zaltevo.v1084api04.symbol.SystemAttributeDefaults;
import zaltevo.v1084api04.symbol.TargetPortal;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.Icon;

public class MirrorUtils {
  public static final int       NUMBER_OF_ITERATIONS                 = 1;
  public static final int       MILLISECONDS_PER_SECOND              = 1000;
  public static final int       MICROSECONDS_PER_SECOND              = 1000000;
  public static final int       BITS_PER_GIGA_BIT                    = 1000 * 1000 * 1000;
  public static final int       TEST_COMMUNICATION_NOT_RUN           = -1;
  public static final long      SYNC_UPDATE_INITIAL_DELAY_IN_SECONDS = 0;
  public static final long      SYNC_UPDATE_REFRESH_RATE_IN_SECONDS  = 30;
  public static final double    HUNDRED_PERCENTAGE_VALUE             = 100.0;
  /** The Trace Component */
  private static final TraceComponent TRACE_COMPONENT                    =
                                                                             Trace.getComponent(122);
  /** The System New Line characters */
  private static final String   NEW_LINE                             =
                                                                             System.getProperty("line.separator");
  /** Indentation */
  private static final String   INDENTATION                          = "   ";

  /** Not Available Value */
  private static final String   NOT_AVAILABLE                        = "";
  private static final String   HTML_TAG                             = "<html>";
  private static final String   BREAK_TAG                            = "<BR>";

  private static final int      FC_DATA_TABLE_COLUMNS                = 3;

  /**
   * The enum for the controller connection failure state
   * 
   */
  public enum FibreChannelMirroringConnectionsState {
    OK,
    LOCAL_CONTROLLER_A_DISCONNECTED,
    LOCAL_CONTROLLER_B_DISCONNECTED,
    BOTH_LOCAL_CONTROLLERS_DISCONNECTED,
    REMOTE_CONTROLLER_A_DISCONNECTED,
    REMOTE_CONTROLLER_B_DISCONNECTED,
    BOTH_REMOTE_CONTROLLERS_DISCONNECTED,
    LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A,
    LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B,
    LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B,

  }

  /**
   * Return the text description for the return code.
   * 
   * @param aReturnCode - an int indicating the return code from the mirror
   *          connectivity test.
   * @return - return a string value of description about the return code.
   */
  public static String getTestReturnCodeDescription(int aReturnCode) {
    StringBuilder sb = new StringBuilder();
    sb.append(NEW_LINE);
    switch (aReturnCode) {
      case 1: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_NORMAL"));
        break;
      }
      case 180: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_COMMUNICATION_ERROR"));
        break;
      }
      case 710: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_ALREADY_IN_PROGRESS"));
        break;
      }
      case 711: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_NETWORK_ERROR"));
        break;
      }
      case 712: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_REMOTE_TIMEOUT"));
        break;
      }
      case 713: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_LOGIN_FAILURE"));
        break;
      }
      case 714: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_SERVICE_ERROR"));
        break;
      }
      case 715: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_TUR_ERROR"));
        break;
      }
      case 716: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_MISSING_REMOTE_AMG"));
        break;
      }
      case 717: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_AMG_MEMBER_MISMATCH"));
        break;
      }
      case 722: {
        sb.append(Resource.getString("TEST_COMMUNICATION_LINK_TIMEOUT_EXCEEDED"));
        break;
      }
      default:
        TRACE_COMPONENT.println(Level.SEVERE, "Unknown return code is referenced.");
    }
    return sb.toString();
  }

  /**
   * To save the mirror group member sync statistics to a CSV file, grouped by the owning controller
   * 
   */
  public static void saveAsyncMirrorSyncStatisticsToFile(List<AsyncMirrorGroupMemberInfo> membersInfo, int iMaxItems,
                                                         AsyncMirrorSyncStatisticsRequestType requestType,
                                                         StorageArrayFacade facade, String reportFileName)
                                                                                                          throws IOException,
                                                                                                          ManagementOperationFailedException {
    List<AsyncMirrorGroupMemberInfo> primaryMembers = new ArrayList<AsyncMirrorGroupMemberInfo>();
    List<AsyncMirrorGroupMemberInfo> secondaryMembers = new ArrayList<AsyncMirrorGroupMemberInfo>();
    Trace.getComponent(122).println(Level.INFO,
                                    "entering MirrorUtils : saveAsyncMirrorSyncStatisticsToFile ");
    String[] headings =
        new String[] { Resource.getString("AMG_NAME"),
                      Resource.getString("MEMBER_VOLUME"),
                      Resource.getString("SYNC_TYPE"),
                      Resource.getString("SYNC_START_TIMESTAMP"),
                      Resource.getString("COMPLETION_DETAIL"), Resource.getString("OWNER"),
                      Resource.getString("SAMPLE_START_TIME_SECONDS"),
                      Resource.getString("SAMPLE_END_TIME_SECONDS"),
                      Resource.getString("MEMBER_STATE"),
                      Resource.getString("REPOSITORY_UTILIZATION_WARN_THRESHOLD"),
                      Resource.getString("REPOSITORY_UTILIZATION_PERCENTAGE"),
                      Resource.getString("SYNC_INTERVAL_MINUTES"),
                      Resource.getString("SYNC_DURATION_MINUTES"),
                      Resource.getString("SYNC_COMPLETION_TIME_ALERT_THRESHOLD_MINS"),
                      Resource.getString("RECOVERY_POINT_AGE_ALERT_THRESHOLD_MINS"),
                      Resource.getString("RECOVERY_POINT_AGE_MINS"),
                      Resource.getString("CUMULATIVE_BYTES_SENT"),
                      Resource.getString("CUMULATIVE_IO_TIME"), Resource.getString("TOTAL_IO_COUNT"),
                      Resource.getString("LONGEST_RESPONSE_TIME_MICROSECONDS"),
                      Resource.getString("LONGEST_RESPONSE_TIME_BYTES"),
                      Resource.getString("SHORTEST_RESPONSE_TIME_MICROSECONDS"),
                      Resource.getString("SHORTEST_RESPONSE_TIME_BYTES"),
                      Resource.getString("HIGHEST_THROUGHPUT_BYTES_PER_SEC"),
                      Resource.getString("LOWEST_THROUGHPUT_BYTES_PER_SEC") };

    for (AsyncMirrorGroupMemberInfo memberInfo : membersInfo) {
      if (memberInfo.getBaseVolumeInfo().getCurrentManagerInfo().getLocationInfo().getSlot() == 1) {
        primaryMembers.add(memberInfo);
      } else {
        // For secondaryMembers list
        secondaryMembers.add(memberInfo);
      }
    }

    CSVWriter writer = new CSVWriter(reportFileName);
    writer.openWriter();
    writer.setHeadings(headings);
    writer.writeTitle();
    writer.writeHeadings();

    if (requestType != null) {
      writeSyncStatsDataToFile(primaryMembers, secondaryMembers, iMaxItems, requestType, facade, writer);
    } else {
      /**
       * Without a request type, call "writeSyncStatsDataToFile()" once per request type so that all the samples
       * get saved in the file.
       */
      AsyncMirrorSyncStatisticsRequestType requestTypePeriodicSync = new AsyncMirrorSyncStatisticsRequestType();
      requestTypePeriodicSync.setValue(1);
      writeSyncStatsDataToFile(primaryMembers, secondaryMembers, iMaxItems, requestTypePeriodicSync, facade, writer);

      AsyncMirrorSyncStatisticsRequestType requestTypeInitialSync = new AsyncMirrorSyncStatisticsRequestType();
      requestTypeInitialSync.setValue(0);
      writeSyncStatsDataToFile(primaryMembers, secondaryMembers, iMaxItems, requestTypeInitialSync, facade, writer);

      AsyncMirrorSyncStatisticsRequestType requestTypeRoleChangeSync = new AsyncMirrorSyncStatisticsRequestType();
      requestTypeRoleChangeSync.setValue(2);
      writeSyncStatsDataToFile(primaryMembers, secondaryMembers, iMaxItems, requestTypeRoleChangeSync, facade, writer);
    }
    writer.closeWriter();
  }

  /**
   * To call getAsyncMirrorSyncStatistics() method and calls AsyncMirrorSyncStatisticsDataFormatter.writeDataToFile() to
   * write data to Ascii file
   */
  public static void writeSyncStatsDataToFile(List<AsyncMirrorGroupMemberInfo> primaryMembers,
                                              List<AsyncMirrorGroupMemberInfo> secondaryMembers, int iMaxItems,
                                              AsyncMirrorSyncStatisticsRequestType requestType,
                                              StorageArrayFacade facade, CSVWriter writer)
                                                                                          throws ManagementOperationFailedException,
                                                                                          IOException {
    AsyncMirrorSyncStatisticsDataFormatter formatter = null;
    AsyncMirrorSyncStatistics[] pm_Stats = null;
    AsyncMirrorSyncStatistics[] sm_Stats = new AsyncMirrorSyncStatistics[0];
    if (primaryMembers.size() > 0) {
      pm_Stats =
          facade.getAsyncMirrorSyncStatistics(primaryMembers,
                                              primaryMembers.get(0).getBaseVolumeInfo().getCurrentManagerInfo(),
                                              iMaxItems, requestType);
    }

    if (secondaryMembers.size() > 0) {
      sm_Stats =
          facade.getAsyncMirrorSyncStatistics(secondaryMembers,
                                              secondaryMembers.get(0).getBaseVolumeInfo().getCurrentManagerInfo(),
                                              iMaxItems, requestType);
    }

    if ((primaryMembers.size() > 0) && (secondaryMembers.size() > 0)) {
      // join the primary and secondary members stats
      AsyncMirrorSyncStatistics[] mi_SyncStatisticsForMembers =
          new AsyncMirrorSyncStatistics[pm_Stats.length + sm_Stats.length];
      System.arraycopy(pm_Stats, 0, mi_SyncStatisticsForMembers, 0, pm_Stats.length);
      System.arraycopy(sm_Stats, 0, mi_SyncStatisticsForMembers, pm_Stats.length, sm_Stats.length);
      formatter = new AsyncMirrorSyncStatisticsDataFormatter(mi_SyncStatisticsForMembers, facade.getStorageArrayInfo(), writer);
    } else {
      if (primaryMembers.size() > 0) {
        formatter = new AsyncMirrorSyncStatisticsDataFormatter(pm_Stats, facade.getStorageArrayInfo(), writer);
      } else {
        formatter = new AsyncMirrorSyncStatisticsDataFormatter(sm_Stats, facade.getStorageArrayInfo(), writer);
      }
    }
    Trace.getComponent(122).println(Level.INFO, "writing data to the file "
                                                    + "AsyncMirrorSyncStatisticsDataFormatter:writeDataToFile()");
    formatter.writeDataToFile();
  }

  /**
   * To check whether the test communication link test failed. If it failed then return true. Else return false.
   */
  public static boolean isTestCommunicationFailed(int aReturnCode) {
    if (aReturnCode == 713
        || aReturnCode == 711
        || aReturnCode == 716
        || aReturnCode == 712
        || aReturnCode == 180) {
      Trace.getComponent(122).println(Level.INFO,
                                      "Test communication link failed with the return code: "
                                          + aReturnCode);
      return true;
    }
    return false;
  }

  /**
   * To check whether the test communication link test status is normal or not
   */
  public static boolean isTestCommunicationAbnormal(int aReturnCode) {
    if (aReturnCode == 710
        || aReturnCode == 717
        || aReturnCode == 714
        || aReturnCode == 722
        || aReturnCode == 715) {
      Trace.getComponent(122).println(Level.INFO,
                                      "ARVM communication link test is not normal and the return code is:  "
                                          + aReturnCode);
      return true;
    }
    return false;
  }

  /**
   * This method will return a descriptive text report to describe the mirror connectivity test results.
   */
  public static String getOverallCompletionStatusReport(int aReturnCodeA, int aReturnCodeB, String aControllerLabel) {
    String cStatusReport = NOT_AVAILABLE;
    StringBuilder sb = new StringBuilder();
    sb.append(NEW_LINE).append(NEW_LINE);

    if (aReturnCodeA == 1
        && aReturnCodeB == 1) { // return normal
      cStatusReport =
          sb.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_TEST_NORMAL"),
                                         aControllerLabel)).toString();
    } else if (isTestCommunicationFailed(aReturnCodeA) || isTestCommunicationFailed(aReturnCodeB)
               || aReturnCodeA == TEST_COMMUNICATION_NOT_RUN || aReturnCodeB == TEST_COMMUNICATION_NOT_RUN) {
      cStatusReport =
          sb.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_TEST_FAILED"),
                                         aControllerLabel)).toString();
    } else if (isTestCommunicationAbnormal(aReturnCodeA) || isTestCommunicationAbnormal(aReturnCodeB)) {
      cStatusReport =
          sb.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_CONNECTIVITY_PASSED_NOT_NORMAL"),
                                         aControllerLabel)).append(NEW_LINE).toString();
    } else {
      TRACE_COMPONENT.println(Level.SEVERE, "Overall test status is indeterminate.");
      cStatusReport = sb.toString();
    }
    return cStatusReport;
  }

  /**
   * Assemble text into a report for a nonzero return code for a connectivity test result.
   */
  public static String getAbnormalTestResultReport(AsyncMirrorGroupConnectivityTestResultsReturned atestResultsReturned,
                                                   String aControllerLabel) {
    StringBuilder abnormalReport = new StringBuilder();
    String returnCodeDescription = NOT_AVAILABLE;
    returnCodeDescription = getTestReturnCodeDescription(atestResultsReturned.getReturnCode().getValue());
    abnormalReport.append(NEW_LINE);
    abnormalReport.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), aControllerLabel));
    abnormalReport.append(returnCodeDescription);
    return abnormalReport.append(NEW_LINE).toString();
  }

  /**
   * This method will return a text report to describe latency test results.
   */
  public static String getLatancyTestResultDetailsTextReport(AsyncMirrorGroupLinkLatencyTestResults aTestResults,
                                                             String controllerLabel,
                                                             StorageArrayFacade storageArrayFacade) {
    StringBuilder report = new StringBuilder();
    report.append(NEW_LINE);
    long maxLatencyMicroSeconds =
        getMaxAllowedLinkLatencyInMicroseconds(storageArrayFacade.getStorageArrayInfo());
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),
                                                        controllerLabel));
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MAX_ROUND_TRIP_TIME"),
                                                        maxLatencyMicroSeconds));
    int longestLatency = aTestResults.getMaxLatencyInMicroseconds();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LONGEST_ROUND_TRIP_TIME"),
                                                        longestLatency));
    int avgLatency = aTestResults.getAvgLatencyInMicroseconds();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_AVG_ROUND_TRIP_TIME"),
                                                        avgLatency));
    int minLatency = aTestResults.getMinLatencyInMicroseconds();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MIN_ROUND_TRIP_TIME"),
                                                        minLatency));
    return report.append(NEW_LINE).toString();
  }

  /**
   * This method will return a descriptive text report to describe bandwidth test results.
   */
  public static String getBandwidthTestResultDetailsTextReport(AsyncMirrorGroupLinkBandwidthTestResults aTestResults,
                                                               String controllerLabel) {
    StringBuilder report = new StringBuilder();
    report.append(NEW_LINE);
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),
                                                        controllerLabel));
    long bandwidth = aTestResults.getMaxBandwidthBitsPerSecond();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MAX_BANDWIDTH"),
                                                        bandwidth));

    bandwidth = aTestResults.getAvgBandwidthBitsPerSecond();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_AVG_BANDWIDTH"),
                                                        bandwidth));
    bandwidth = aTestResults.getMinBandwidthBitsPerSecond();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MIN_BANDWIDTH"),
                                                        bandwidth));

    long portSpeed = aTestResults.getNegotiatedLinkSpeedBitsPerSecond();
    report.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CONTROLLER_PORT_SPEED"),
                                                        (portSpeed / BITS_PER_GIGA_BIT)));
    return report.append(NEW_LINE).toString();

  }

  /**
   * This method returns the maximum # iteration allowed when a connection test is performed and test results are
   * returned.
   * 
   */
  public static int getMaximumLinkBandwidthTestIterations(StorageArrayInfo saInfo) {
    return saInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumLinkBandwidthTestIterations();
  }

  /**
   * This method returns the default # iteration allowed when a connection test is performed and test results are
   * returned.
   * 
   */
  public static int getDefaultLinkBandwidthTestIterations(StorageArrayInfo saInfo) {
    return saInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultLinkBandwidthTestIterations();
  }

  /**
   * This method returns the maximum # iteration allowed when a connection test is performed and test results are
   * returned.
   * 
   */
  public static int getMaximumLinkLatencyTestIterations(StorageArrayInfo saInfo) {
    return saInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumLinkLatencyTestIterations();
  }

  /**
   * This method returns the default # iteration allowed when a connection test is performed and test results are
   * returned.
   * 
   */
  public static int getDefaultLinkLatencyTestIterations(StorageArrayInfo saInfo) {
    return saInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultLinkLatencyTestIterations();
  }

  /**
   * This method returns the maximum connectivity test timeout.
   * 
   */
  public static int getMaximumConnectivityTestTimeout(StorageArrayInfo saInfo) {
    return saInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumConnectivityTestTimeout();
  }

  /**
   * This method will return the minimum repository capacity in bytes.
   * 
   * @param storageArrayInfo
   * @return the minimum repository capacity in bytes.
   */
  public static long getMinimumRepositoryCapacityInBytes(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumRepositoryCapacityInBytes();
  }

  /**
   * This method will return the maximum repository capacity as a percent of the mirrored capacity.
   * 
   * @param storageArrayInfo
   * @return the maximum repository capacity as a percent of the mirrored capacity.
   */
  public static int getMaxRepositoryCapacityAsPercentOfMirroredCapacity(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxRepositoryCapacityAsPercentOfMirroredCapacity();
  }

  public static int getMaximumLongestStatisticsListLength(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxLongestStatisticsListLength();
  }

  public static int getMaximumErrorStatisticsListLength(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxErrorStatisticsListLength();
  }

  public static int getMaximumRecentStatisticsListLength(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxRecentStatisticsListLength();
  }

  /**
   * This method calculates and returns the maximum statistics length by looking at the three statistics values of
   * longest statistics, error statistics and recent statistics and will return the maximum among these.
   * 
   * @param storageArrayInfo
   */
  public static int getMaximumStatisticsLength(StorageArrayInfo storageArrayInfo) {

    int maxLongestStatslength = getMaximumLongestStatisticsListLength(storageArrayInfo);
    int maxErrorStatslength = getMaximumErrorStatisticsListLength(storageArrayInfo);
    int maxRecentStatslength = getMaximumRecentStatisticsListLength(storageArrayInfo);

    return Math.max(maxLongestStatslength, Math.max(maxErrorStatslength, maxRecentStatslength));
  }

  /**
   * This method will return the default capacity.
   */
  public static int getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRepositoryCapacityAsPercentOfMirroredCapacity();
  }

  /**
   * This method will return the default repository utility warning threshold
   */
  public static int getDefaultRepositoryUtilizationWarningThreshold(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRepositoryUtilizationWarningThreshold();
  }

  /**
   * This method returns the minimum sync interval in minutes.
   */
  public static int getMinimumSyncIntervalInMinutes(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumSyncIntervalInMinutes();
  }

  /**
   * This method returns the default sync interval in minutes
   */
  public static int getDefaultSyncIntervalInMinutes(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultSyncIntervalInMinutes();
  }

  /**
   * This method gets the default sync completion alert time threshold
   */
  public static int getDefaultSyncCompletionTimeAlertThresholdInMinutes(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultSyncCompletionTimeAlertThresholdInMinutes();
  }

  /**
   * This method gets the default time delta between the current system time and the last known recovery point time.
   */
  public static int getDefaultRecoveryPointAgeAlertThresholdInMinutes(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRecoveryPointAgeAlertThresholdInMinutes();
  }

  /**
   * This method returns the max allowed link latency in microseconds.
   * 
   * @param storageArrayInfo
   */
  public static int getMaxAllowedLinkLatencyInMicroseconds(StorageArrayInfo storageArrayInfo) {
    return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxAllowedLinkLatencyInMicroseconds();

  }

  public static void performClearMirrorGroupAndMemberFault(FailureTypeEntry aFailureTypeEntry,
                                                    StorageArrayFacade localFacade)
                                                                                   throws ManagementOperationFailedException {
    AsyncMirrorGroupFaultIndication groupFaultIndication = null;
    AsyncMirrorGroupMemberFaultIndication memberFaultIndication = null;
    if (aFailureTypeEntry.getRecFailureType().getValue() == 414) {
      groupFaultIndication = aFailureTypeEntry.getSyncIntervalTimeExceeded();
      Trace.getComponent(122).println(Level.INFO,
                                      "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
      localFacade.clearAsyncMirrorGroupFault(aFailureTypeEntry, groupFaultIndication);
    } else if (aFailureTypeEntry.getRecFailureType().getValue() == 412) {
      groupFaultIndication = aFailureTypeEntry.getDegradedAsyncMirrorGroup();
      Trace.getComponent(122).println(Level.INFO,
                                      "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
      localFacade.clearAsyncMirrorGroupFault(aFailureTypeEntry, groupFaultIndication);
    } else if (aFailureTypeEntry.getRecFailureType().getValue() == 415) {
      memberFaultIndication = aFailureTypeEntry.getAsyncMirrorRepositoryOverWarnThreshold();
      Trace.getComponent(122).println(Level.INFO,
                                      "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
      localFacade.clearAsyncMirrorMemberFault(aFailureTypeEntry, memberFaultIndication);
    } else if (aFailureTypeEntry.getRecFailureType().getValue() == 435) {
      memberFaultIndication = aFailureTypeEntry.getFullPrimaryRepositoryMirrorMember();
      Trace.getComponent(122).println(Level.INFO,
                                      "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
      localFacade.clearAsyncMirrorMemberFault(aFailureTypeEntry, memberFaultIndication);
    }
  }

  /**
   * This method performs the async mirror group fault recovery for the input async group label and provided facade.
   * 
   * @param aFailureTypeEntry
   * @param groupLabel
   * @param localFacade
   * @throws ManagementOperationFailedException
   */
  public static void performClearAsyncMirrorGroupFault(FailureTypeEntry aFailureTypeEntry, String groupLabel,
                                                StorageArrayFacade localFacade)
                                                                               throws ManagementOperationFailedException {
    AsyncMirrorGroupFaultIndication groupFaultIndication = null;

    if (aFailureTypeEntry.getRecFailureType().getValue() == 414) {
      groupFaultIndication = aFailureTypeEntry.getSyncIntervalTimeExceeded();
      if (localFacade.getStorageArrayInfo()
                  .getAsyncMirrorGroupInfoFor(groupFaultIndication.getMirrorGroup())
                  .getUserAssignedLabel()
                  .equals(groupLabel)) {
        Trace.getComponent(122).println(Level.INFO,
                                        "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
        localFacade.clearAsyncMirrorGroupFault(aFailureTypeEntry, groupFaultIndication);
      }
    } else if (aFailureTypeEntry.getRecFailureType().getValue() == 412) {
      groupFaultIndication = aFailureTypeEntry.getDegradedAsyncMirrorGroup();
      if (localFacade.getStorageArrayInfo()
                  .getAsyncMirrorGroupInfoFor(groupFaultIndication.getMirrorGroup())
                  .getUserAssignedLabel()
                  .equals(groupLabel)) {
        Trace.getComponent(122).println(Level.INFO,
                                        "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
        localFacade.clearAsyncMirrorGroupFault(aFailureTypeEntry, groupFaultIndication);
      }
    }

  }

  /**
   * This method performs the async mirror member fault recovery for the input async member name and provided facade.
   * Also verifies whether the recovery is required.
   * 
   * @param aFailureTypeEntry
   * @param memberName
   * @param localFacade
   * @throws ManagementOperationFailedException
   */
  public static void performClearAsyncMirrorMemberFault(FailureTypeEntry aFailureTypeEntry, String memberName,
                                                 StorageArrayFacade localFacade)
                                                                                throws ManagementOperationFailedException {
    AsyncMirrorGroupMemberFaultIndication memberFaultIndication = null;

    if (aFailureTypeEntry.getRecFailureType().getValue() == 415) {
      memberFaultIndication = aFailureTypeEntry.getAsyncMirrorRepositoryOverWarnThreshold();
      if (localFacade.getStorageArrayInfo()
                  .getAsyncMirrorGroupMemberInfoFor(memberFaultIndication.getMirrorMember())
                  .getBaseVolumeInfo()
                  .getUserAssignedLabel()
                  .equals(memberName)) {
        Trace.getComponent(122).println(Level.INFO,
                                        "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
        localFacade.clearAsyncMirrorMemberFault(aFailureTypeEntry, memberFaultIndication);
      }
    } else if (aFailureTypeEntry.getRecFailureType().getValue() == 435) {
      memberFaultIndication = aFailureTypeEntry.getFullPrimaryRepositoryMirrorMember();
      if (localFacade.getStorageArrayInfo()
                  .getAsyncMirrorGroupMemberInfoFor(memberFaultIndication.getMirrorMember())
                  .getBaseVolumeInfo()
                  .getUserAssignedLabel()
                  .equals(memberName)) {
        Trace.getComponent(122).println(Level.INFO,
                                        "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
        localFacade.clearAsyncMirrorMemberFault(aFailureTypeEntry, memberFaultIndication);
      }
    }

  }

  /**
   * This function returns a mirror group synchronization status type.
   * 
   * @param mirrorGroupInfo async Mirror Group info
   * @return a string representing the sync type (empty if there is no sync in progress)
   */
  public static String getMirrorGroupSyncType(AsyncMirrorGroupInfo mirrorGroupInfo) {
    String res = "";
    if (mirrorGroupInfo.getSyncActivity().getValue() == 2) {
      if (mirrorGroupInfo.getGroupState().getValue() == 1) {
        res = Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TYPE_INITIAL_SYNC");
      } else {
        res = Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TYPE_NON_INITIAL_SYNC");
      }
    }
    return res;
  }

  /**
   * This method returns a list of repository utilization for the supplied set of mirror members.
   * Incomplete members get -1, members without utilization data get -2.
   * 
   */
  public static List getAsyncMirrorRepositoryUtilization(List mirrorMemberList,
                                                  StorageArrayFacade storageArrayFacade) {
    List repositoryUtilizationList = new ArrayList();
    List validAsyncGroupMemberInfoList = new ArrayList();
    AsyncMirrorRepositoryUtilization[] asyncMirrorRepositoryUtilizationArray =
        new AsyncMirrorRepositoryUtilization[0];
    Iterator mirrorMemberListIter = mirrorMemberList.iterator();
    while (mirrorMemberListIter.hasNext()) {
      AsyncMirrorGroupMirrorMemberInfo amgmInfo = (AsyncMirrorGroupMirrorMemberInfo) mirrorMemberListIter.next();
      if (!amgmInfo.isIncomplete()) {
        validAsyncGroupMemberInfoList.add(amgmInfo.getAsyncMirrorGroupCompleteMemberInfo());
      }
    }
    try {
      asyncMirrorRepositoryUtilizationArray =
          storageArrayFacade.getAsyncMirrorRepositoryUtilization((AsyncMirrorGroupMemberInfo[]) validAsyncGroupMemberInfoList.toArray(new AsyncMirrorGroupMemberInfo[validAsyncGroupMemberInfoList.size()]));
    } catch (ManagementOperationFailedException e) {
      Trace.getComponent(122).println(Level.WARNING,
                                      "Exception while fetching the getAsyncMirrorRepositoryUtilization for mirror pairs.");
    }

    mirrorMemberListIter = mirrorMemberList.iterator();
    while (mirrorMemberListIter.hasNext()) {
      AsyncMirrorGroupMirrorMemberInfo asyncGroupMemberInfo =
          (AsyncMirrorGroupMirrorMemberInfo) mirrorMemberListIter.next();
      if (asyncGroupMemberInfo.isIncomplete()) {
        repositoryUtilizationList.add(Long.valueOf(-1L));
      } else {
        boolean bFound = false;
        AsyncMirrorRepositoryUtilization[] tempArray = asyncMirrorRepositoryUtilizationArray;
        for (AsyncMirrorRepositoryUtilization asyncMirrorRepositoryUtilization : tempArray) {
          if (new ManagementObjectReference(asyncMirrorRepositoryUtilization.getMirrorRef()).equals(asyncGroupMemberInfo.getAsyncMirrorGroupCompleteMemberInfo()
                                                                                                                        .getReference())) {
            repositoryUtilizationList.add(Long.valueOf(asyncMirrorRepositoryUtilization.getBytesAvailable()));
            bFound = true;
            break;
          }

        }
        if (!bFound) {
          repositoryUtilizationList.add(Long.valueOf(-2L));
        }
      }
    }
    return repositoryUtilizationList;
  }

  /**
   * Get all the AMGs specified by role. If the mirror group role is null, an empty list is returned.
   * 
   * @param storageArrayFacade
   * @param mirrorGroupRole The mirror group's role (primary or secondary).
   * 
   * @return the list of asynch mirror groups.
   */
  public static List<AsyncMirrorGroupInfo> getAllAsyncMirrorGroups(StorageArrayFacade storageArrayFacade,
                                                                   AsyncMirrorGroupRole mirrorGroupRole) {
    List<AsyncMirrorGroupInfo> resultList = new ArrayList<AsyncMirrorGroupInfo>();
    if (null != mirrorGroupRole) {
      AsyncMirrorGroupInfo[] allAsyncMirrorGroups =
          storageArrayFacade.getStorageArrayInfo().getAllAsyncMirrorGroups();
      for (AsyncMirrorGroupInfo asyncMirrorGroupInfo : allAsyncMirrorGroups) {
        if (asyncMirrorGroupInfo.getLocalRole().getValue() == mirrorGroupRole.getValue()) {
          resultList.add(asyncMirrorGroupInfo);
        }
      }
    }
    return resultList;
  }

  /**
   * This method will return the minimum repository capacity that is supported by the storage array in bytes. This
   * calculates the minimum capacity by looking at the minimum possible value that can be set, rounded up to the concat
   * volume member capacity alignment size.
   * 
   * @param mirroredCapacityInBytes The mirrored capacity in bytes.
   * @param storageArrayFacade
   * @return The minimum repository capacity in bytes that is supported by the storage array.
   */
  public static long getMinimumRepositoryCapacitySupported(long mirroredCapacityInBytes,
                                                    StorageArrayFacade storageArrayFacade) {
    StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();
    SystemAttributeDefaults systemAttributeDefaults = storageArrayInfo.getSystemAttributeDefaults();
    long concatVolumeAlignmentSizeInBytes =
        systemAttributeDefaults.getConcatDefaultAttributes().getConcatVolumeMemberCapacityAlignmentSizeInBytes();

    double minimumRepositoryCapacityInHundredthsOfAPercentOfParentCapacity =
        systemAttributeDefaults.getArvmDefaultAttributes().getMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity();

    double minCapacityPercentInDecimal =
        (minimumRepositoryCapacityInHundredthsOfAPercentOfParentCapacity / (double) 100) / (double) 100;

    long minRepCap = getMinimumRepositoryCapacityInBytes(storageArrayInfo);
    long minimumRepositoryCapacityInBytesAsAPercent =
        (long) Math.ceil(minCapacityPercentInDecimal * ((double) mirroredCapacityInBytes));

    minRepCap = Math.max(minRepCap, minimumRepositoryCapacityInBytesAsAPercent);

    // Round up to the next multiple of the capacity alignment size.
    long remainder = minRepCap % concatVolumeAlignmentSizeInBytes;
    if (remainder != 0) {
      return minRepCap = (minRepCap + concatVolumeAlignmentSizeInBytes) - remainder;
    } else {
      return minRepCap;
    }
  }

  /**
   * Returns true if failure type is sticky, else false;
   * 
   * @param failureTypeEntry
   * @return true/false
   */
  public static boolean isRecoveryFailureTypeSticky(FailureTypeEntry failureTypeEntry) {
    boolean res = false;
    switch (failureTypeEntry.getRecFailureType().getValue()) {
      case 412:
      case 414:
      case 415:
      case 435:
        res = true;
    }
    return res;
  }

  /**
   * Returns the AsyncMirrorGroup icon based on the AMG state.
   * 
   * @param asyncGroup object
   */
  public static Icon getAsyncMirrorGroupIcon(AsyncMirrorGroupInfo asyncGroup) {
    Icon ico = null;
    int localRole = asyncGroup.getLocalRole().getValue();
    // if local role of AMG is same as remote role of the AMG, then its a dual role AMG.
    // We have separate icons to represent such AMG's.
    int remoteRole = asyncGroup.getRemoteRole().getValue();
    if (localRole == remoteRole) {
      if (localRole == 1) {
        ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_DUAL_ROLE");
      } else {
        // secondary role
        ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_DUAL_ROLE");
      }
    } else {
      if (localRole == 1) {
        if (asyncGroup.getOrphanGroup()) {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_ORPHAN");
        } else if (asyncGroup.getSyncSuspended() || asyncGroup.isSyncPaused()) {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_SUSPENDED");
        } else if (asyncGroup.getGroupState().getValue() == 1) {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_INITIAL_SYNC");
        } else if (asyncGroup.getGroupState().getValue() == 4) {
          ico = Resource.getIcon("ICON_AMG_PRIMARY_FAILED");
        } else if (asyncGroup.getGroupState().getValue() == 3) {
          ico = Resource.getIcon("ICON_AMG_PRIMARY_DEGRADED");
        } else {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY");
        }
      } else {
        // secondary role
        if (asyncGroup.getOrphanGroup()) {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_ORPHAN");
        } else if (asyncGroup.getSyncSuspended() || asyncGroup.isSyncPaused()) {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_SUSPENDED");
        } else if (asyncGroup.getGroupState().getValue() == 1) {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_INITIAL_SYNC");
        } else if (asyncGroup.getGroupState().getValue() == 4) {
          ico = Resource.getIcon("ICON_AMG_SECONDARY_FAILED");
        } else if (asyncGroup.getGroupState().getValue() == 3) {
          ico = Resource.getIcon("ICON_AMG_SECONDARY_DEGRADED");
        } else {
          ico = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY");
        }
      }
    }
    return ico;
  }

  /**
   * Returns the AsyncMirrorGroupMember icon based on the member state.
   * 
   * @param amgMember object
   */
  public static Icon getAsyncMirrorGroupMemberIcon(AsyncMirrorGroupMemberInfo amgMember) {
    Icon ico = null;
    switch (amgMember.getMemberState().getValue()) {
      case 2:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
        break;
      case 3:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_FAILED");
        break;
      case 4:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_INCOMPLETE");
        break;
      case 1:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_INITIAL_SYNC");
        break;
      case 5:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_ORPHAN");
        break;
      case 6:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_STOPPED");
        break;
      default:
        ico = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
        break;
    }
    return ico;
  }

  /**
   * Returns if the volume group security is compatible based on the EncryptionType.
   * 
   * @param encryptionType base encryption type
   * @param volGroupInfo secondary volume group data to be compared with
   */
  public static boolean isFDECompatible(int encryptionType, VolumeGroupInfo volGroupInfo) {
    int secodaryVGEncryptionType = volGroupInfo.getSecurityType().getValue();
    if (encryptionType == 3) {
      if (secodaryVGEncryptionType == 3) {
        return true;
      } else {
        return false;
      }
    } else if (encryptionType == 2) {
      if (secodaryVGEncryptionType == 2
          || secodaryVGEncryptionType == 3) {
        return true;
      } else {
        return false;
      }
    } else {
      if (secodaryVGEncryptionType == 2
          || secodaryVGEncryptionType == 3) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * This method will return the world wide number associated with the remote array.
   * 
   * @param storageArrayFacade The storage array facade to be used.
   * @param asyncMirrorGroupInfo The async mirror group info for which the WWN number is required.
   * @return the world wide number associated with the remote array otherwise "Unknown" is returned. It never returns
   *         "null".
   */
  public static String getRemoteArrayWorldWideNumber(final StorageArrayFacade storageArrayFacade,
                                                     final AsyncMirrorGroupInfo asyncMirrorGroupInfo) {
    String remoteArrayWWN = "";
    RemoteArray remoteArray =
        storageArrayFacade.getStorageArrayInfo().getAssociatedRemoteArrayFor(asyncMirrorGroupInfo);
    if (null != remoteArray) {
      remoteArrayWWN = SamUtilities.byteToString(remoteArray.getSaId().getWorldWideName(), false);
    } else {
      // We are not able to get the remote array associated.
      remoteArrayWWN = Resource.getString("UNKNOWN");
    }
    return remoteArrayWWN;
  }

  /**
   * This method creates and returns the text result for the port connections test based on the test results and port
   * labels.
   * 
   * @param testResults the results to report
   * @param storageArrayInfo
   * @param remoteTargetService
   * @return the port and connections test result as a string. If there are not results, then an appropriate message is
   *         returned.
   */
  public static String createRemoteConnectionsTestReport(final List<ScsiRemoteConnection> testResults,
                                                         final StorageArrayInfo storageArrayInfo,
                                                         final RemoteTargetService remoteTargetService) {
    StringBuilder results = new StringBuilder();

    results.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_RESULTS_HEADER")).append(NEW_LINE).append(NEW_LINE);

    if (testResults.size() == 0) {
      // there were no port connections.
      results.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_BOTH_FAILED")).append(NEW_LINE);
      results.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS")).append(NEW_LINE);
      return results.toString();
    }

    List<ScsiRemoteConnection> connectionsControllerA = new ArrayList<ScsiRemoteConnection>();
    List<ScsiRemoteConnection> connectionsControllerB = new ArrayList<ScsiRemoteConnection>();

    // First split the results into one list for each controller.
    for (ScsiRemoteConnection connection : testResults) {
      if (storageArrayInfo.getControllerInfoFor(connection.getController()).getLocationInfo().getSlot() == 1) {
        connectionsControllerA.add(connection);
      } else {
        connectionsControllerB.add(connection);
      }
    }

    // Now build the report

    if (connectionsControllerA.size() == 0) {
      // There are no results from controller A
      results.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                                          ControllerInfo.getControllerSlotName(1)));
      results.append(NEW_LINE).append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
      results.append(NEW_LINE);
    } else {
      addPortConnectionsToTestReport(results, connectionsControllerA, storageArrayInfo, remoteTargetService);
    }

    if (connectionsControllerB.size() == 0) {
      // There are no results from controller B
      results.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                                          ControllerInfo.getControllerSlotName(2)));
      results.append(NEW_LINE).append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
      results.append(NEW_LINE);
    } else {
      addPortConnectionsToTestReport(results, connectionsControllerB, storageArrayInfo, remoteTargetService);
    }

    return results.toString();
  }

  /**
   * This method returns a detailed description of the remote target connections based on all of the inputs. The
   * standard text report for mirror group remote connections is returned.
   * 
   * @param connections The remote target connections to report.
   * @param storageArrayInfo The storage array info instance used to get information not included in the connections.
   * @param remoteTargetService The remote target service used to get information not included in the connections. This
   *          can be null for iSCSI since the service is not required.
   * @return The text report for the remote port connections.
   */
  public static String createRemoteConnectionsReport(final ScsiRemoteConnection[] connections,
                                                     final StorageArrayInfo storageArrayInfo,
                                                     final RemoteTargetService remoteTargetService) {

    StringBuilder portConnectionsStatusString = new StringBuilder();

    addPortConnectionsToReport(portConnectionsStatusString, connections, storageArrayInfo, remoteTargetService);

    return portConnectionsStatusString.toString();
  }

  /**
   * This method will return the Fiber channel unsupported states based on the input connectivity objects.
   * 
   * @param storageArrayInfo The storage array info.
   * @param remoteArrayWrapper The remote array wrapper used to determine the remote port states.
   * @param controllerAConnections The connectivity objects of controller A.
   * @param controllerBConnections The connectivity objects of controller B.
   * @return the Fiber channel unsupported states.
   */
  public static FibreChannelMirroringConnectionsState checkFibreChannelMirroringConnectionsState(StorageArrayInfo storageArrayInfo,
                                                                                                 RemoteArrayWrapper remoteArrayWrapper,
                                                                                                 ScsiRemoteConnection[] controllerAConnections,
                                                                                                 ScsiRemoteConnection[] controllerBConnections) {
    // First check local
    FibreInterface fibreInterfaceA = null;
    FibreInterface fibreInterfaceB = null;
    for (ControllerInfo controllerInfo : storageArrayInfo.getControllerInfos()) {
      if (controllerInfo.getLocationInfo().getSlot() == 1) {
        fibreInterfaceA = JALUtil.getRVMFibreInterface(controllerInfo, storageArrayInfo);
      } else {
        // using else as there are only A/B controllers
        fibreInterfaceB = JALUtil.getRVMFibreInterface(controllerInfo, storageArrayInfo);
      }
    }

    if ((fibreInterfaceA != null && (fibreInterfaceA.getLinkStatus().getValue() != 1))
        && (fibreInterfaceB != null && (fibreInterfaceB.getLinkStatus().getValue() != 1))) {
      return FibreChannelMirroringConnectionsState.BOTH_LOCAL_CONTROLLERS_DISCONNECTED;
    }

    if (fibreInterfaceA != null && (fibreInterfaceA.getLinkStatus().getValue() != 1)) {
      return FibreChannelMirroringConnectionsState.LOCAL_CONTROLLER_A_DISCONNECTED;
    }

    if (fibreInterfaceB != null && (fibreInterfaceB.getLinkStatus().getValue() != 1)) {
      return FibreChannelMirroringConnectionsState.LOCAL_CONTROLLER_B_DISCONNECTED;
    }

    // Now check Remote Array
    Map rvmPortConnectedStates =
        remoteArrayWrapper.getFibreChannelRVMPortConnectedStates();
    final Boolean remoteControllerAState =
        (Boolean) rvmPortConnectedStates.get(RemoteTargetService.ControllerIdentifier.A);
    final Boolean remoteControllerBState =
        (Boolean) rvmPortConnectedStates.get(RemoteTargetService.ControllerIdentifier.B);

    if (remoteControllerAState != null
        && remoteControllerBState != null
        && (!remoteControllerAState.booleanValue() && !remoteControllerBState.booleanValue())) {
      return FibreChannelMirroringConnectionsState.BOTH_REMOTE_CONTROLLERS_DISCONNECTED;
    }

    if (remoteControllerAState != null && !remoteControllerAState.booleanValue()) {
      return FibreChannelMirroringConnectionsState.REMOTE_CONTROLLER_A_DISCONNECTED;
    }

    if (remoteControllerBState != null && !remoteControllerBState.booleanValue()) {
      return FibreChannelMirroringConnectionsState.REMOTE_CONTROLLER_B_DISCONNECTED;
    }

    // We know link states are ok, so now check for invalid configurations (no port connections)
    boolean localAHasNoConnectivity = true;
    boolean localBHasNoConnectivity = true;

    // Now loop through the controller A connections
    for (ScsiRemoteConnection connection : controllerAConnections) {
      FibreRemoteTargetConnections fc =
          connection.getRemoteTargetConnections().getFibreConnectionDetail();
      if (fc.getConnectedRemoteTargetPorts().length > 0) {
        // If there are connected ports, then we have a good connection
        localAHasNoConnectivity = false;
      }
    }

    // now check the controller B connections
    for (ScsiRemoteConnection connection : controllerBConnections) {
      FibreRemoteTargetConnections fc =
          connection.getRemoteTargetConnections().getFibreConnectionDetail();
      if (fc.getConnectedRemoteTargetPorts().length > 0) {
        // If there are connected ports, then we have a good connection
        localBHasNoConnectivity = false;
      }
    }

    // If we get here, then the link states are ok, but we should look for miswires

    if (localAHasNoConnectivity && localBHasNoConnectivity) {
      return FibreChannelMirroringConnectionsState.LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B;
    }

    if (localAHasNoConnectivity) {
      return FibreChannelMirroringConnectionsState.LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A;
    }

    if (localBHasNoConnectivity) {
      return FibreChannelMirroringConnectionsState.LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B;
    }

    // now we have good link state and connectivity
    return FibreChannelMirroringConnectionsState.OK;
  }

  /**
   * This method will return the description for the given FC connections state.
   * 
   * @param fibreChannelMirroringConnectionsState The state for which the description is required.
   * @param includeHTMLTags Whether the result should include HTML tags or not.
   * @return The FC connections state description. It never returns null.
   */
  public static String getFibreChannelMirroringConnectionsStateText(FibreChannelMirroringConnectionsState fibreChannelMirroringConnectionsState,
                                                                    boolean includeHTMLTags) {
    String res = null;
    switch (fibreChannelMirroringConnectionsState) {
      case OK:
        res = Resource.getString("PORT_CONNECTIONS_STATE_OK");
        break;
      case LOCAL_CONTROLLER_A_DISCONNECTED:
        res = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_A_DISCONNECTED");
        break;
      case LOCAL_CONTROLLER_B_DISCONNECTED:
        res = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_B_DISCONNECTED");
        break;
      case BOTH_LOCAL_CONTROLLERS_DISCONNECTED:
        res = Resource.getString("PORT_CONNECTIONS_STATE_BOTH_LOCAL_DISCONNECTED");
        break;
      case REMOTE_CONTROLLER_A_DISCONNECTED:
        res = Resource.getString("PORT_CONNECTIONS_STATE_REMOTE_A_DISCONNECTED");
        break;
      case REMOTE_CONTROLLER_B_DISCONNECTED:
        res = Resource.getString("PORT_CONNECTIONS_STATE_REMOTE_B_DISCONNECTED");
        break;
      case BOTH_REMOTE_CONTROLLERS_DISCONNECTED:
        res = Resource.getString("PORT_CONNECTIONS_STATE_BOTH_REMOTE_DISCONNECTED");
        break;
      case LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A:
        res = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_AND_REMOTE_A_MISWIRE");
        break;
      case LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B:
        res = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_AND_REMOTE_B_MISWIRE");
        break;
      case LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B:
        res = Resource.getString("PORT_CONNECTIONS_STATE_BOTH_CONTROLLERS_MISWIRE");
        break;
      default:
        res = Resource.getString("UNKNOWN");
        break;
    }
    if (!includeHTMLTags) {
      // Strip off the leading HTML tag and turn the break tags, in any case, into new lines
      final String htmlLowerCaseRegEx = "(?iu)" + BREAK_TAG;
      res = res.substring(HTML_TAG.length()).replaceAll(htmlLowerCaseRegEx, NEW_LINE);
    }
    return res;
  }

  /**
   * Formats the textural result.
   * 
   * @param aControllerLabel controller label
   * @param aResult result
   * @return formatted test result
   */
  public static String formatTestResult(String aControllerLabel, String aResult) {
    StringBuilder sb = new StringBuilder();
    sb.append(NEW_LINE);
    sb.append(NEW_LINE);
    sb.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), aControllerLabel));
    sb.append(aResult);
    return sb.toString();
  }

  /**
   * Returns the last known recovery point time for the given AsyncMirrorGroup.
   * 
   * @param asyncMirrorGroupInfo the mirror group for 
   *            which the last known recovery point has to be determined.
   */
  public static String getLastKnownRecoveryPoint(AsyncMirrorGroupInfo asyncMirrorGroupInfo) {
    String lastRPString = Resource.getString("NOT_APPLICABLE_CAMEL_CASE");
    final AsyncMirrorGroupMemberInfo[] memberArray = asyncMirrorGroupInfo.getAssociatedMembers();
    for (AsyncMirrorGroupMemberInfo member : memberArray) {
      final long lastRPTime = member.getLastRecoveryPointTime();
      if (lastRPTime > 0) {
        lastRPString = DateTimeUtils.getDateTimeString(lastRPTime * MILLISECONDS_PER_SECOND);
        break;
      }
    }
    return lastRPString;
  }

  /**
   * Returns the AsyncMirrorGroup associated with CG.
   * 
   * @param pitConsistencyGroupInfo the consistency group whose members are checked for a mirror pair.
   * @param facade The storage array info used to look up the mirror pairs.
   */
  public static AsyncMirrorGroupInfo getAssociatedAsyncMirrorGroupForCG(PITConsistencyGroupInfo pitConsistencyGroupInfo,
                                                                        StorageArrayInfo facade) {
    AsyncMirrorGroupInfo amdInfo = null;
    if (pitConsistencyGroupInfo == null) {
      return null;
    }
    VolumeInfo[] memberArray = pitConsistencyGroupInfo.getAssociatedConsistencyGroupMemberInfos();
    for (VolumeInfo member : memberArray) {
      AsyncMirrorGroupMemberInfo asyncGMemberInfo = facade.getAssociatedMirrorPairFor(member);
      if (asyncGMemberInfo != null) {
        return asyncGMemberInfo.getAsyncMirrorGroupInfo();
      }
    }
    return amdInfo;
  }

  /**
   * 
   * The async mirror volume is 1st volume found in the CG. There should be at max 1 AMG of which the given AMV should
   * be a part of.
   */
  public static boolean isVolumeAndCGOfSameMirrorGroup(VolumeInfo volumeInfo, StorageArrayInfo facade,
                                                       AsyncMirrorGroupInfo amgInfo) {
    AsyncMirrorGroupMemberInfo asyncGMemberInfo = facade.getAssociatedMirrorPairFor(volumeInfo);
    if (asyncGMemberInfo != null) {
      AsyncMirrorGroupInfo amgInfo2 = asyncGMemberInfo.getAsyncMirrorGroupInfo();
      if (amgInfo2 != null && amgInfo != null && !amgInfo2.equals(amgInfo)) {
        return false;
      }
    }
    return true;
  }

  /**
   * 
   * This helper method will add the iSCSI or FC port connections data to the results text.
   * 
   * @param results the port and connections test result buffer
   * @param controllerConnections the connections on which to report
   * @param storageArrayInfo
   * @param remoteTargetService This is used for reporting FC data and is not needed for iSCSI.
   */
  private static void addPortConnectionsToTestReport(StringBuilder results,
                                                     List<ScsiRemoteConnection> controllerConnections,
                                                     StorageArrayInfo storageArrayInfo,
                                                     RemoteTargetService remoteTargetService) {
    for (ScsiRemoteConnection connection : controllerConnections) {

      ScsiRemoteTargetConnections connections = connection.getRemoteTargetConnections();
      String controllerSlotName =
          storageArrayInfo.getControllerInfoFor(connection.getController()).getControllerSlotName();
      if (connections.getIoInterfaceType().getValue() == 5) {
        // add port connections for each iSCSI port.
        TargetPortal[] connectedRemoteTargetPortals =
            connections.getIscsiConnectionDetail().getConnectedRemoteTargetPortals();
        IscsiInterfaceInfo iscsiInfo = storageArrayInfo.getIscsiInterfaceInfoFor(connection.getLocalPort());
        if (iscsiInfo == null) {
          // no iSCSI interface info for the local port, report the connection as failed
          results.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                                              controllerSlotName));
          results.append(NEW_LINE).append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
          results.append(NEW_LINE);
          continue;
        }
        String portName = iscsiInfo.getPortName();
        for (TargetPortal targetPortal : connectedRemoteTargetPortals) {
          String ipAddress = SamUtilities.getStringForSYMbolIpAddress(targetPortal.getIpAddress());
          results.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_ISCSI_PORT_CONNECTION_FORMAT"),
                                              controllerSlotName,
                                              portName)).append(NEW_LINE).append(INDENTATION).append(ipAddress).append(NEW_LINE);
        }
      } else if (connections.getIoInterfaceType().getValue() == 2) {
        // add FC port connections, only the first FC connection is reported
        addFCConnectionsDataForController(results, connection, storageArrayInfo, remoteTargetService);
        break;
      }
    }
  }

  /**
   * This helper function adds the data for port connections into a buffer that will be used for reporting such
   * connectivity information.
   * 
   * @param results the buffer to be modified by this method to note the connections
   * @param Scsi the port connections data
   * @param storageArrayInfo
   * @param remoteTargetService The remote target service used for the FC data.
   */
  private static void addPortConnectionsToReport(StringBuilder results,
                                                 ScsiRemoteConnection[] Scsi,
                                                 StorageArrayInfo storageArrayInfo,
                                                 RemoteTargetService remoteTargetService) {

    for (ScsiRemoteConnection connection : Scsi) {

      ScsiRemoteTargetConnections connections = connection.getRemoteTargetConnections();
      String controllerSlotName =
          storageArrayInfo.getControllerInfoFor(connection.getController()).getControllerSlotName();
      if (connections.getIoInterfaceType().getValue() == 5) {
        // add port connections for each iSCSI port.
        TargetPortal[] connectedRemoteTargetPortals =
            connections.getIscsiConnectionDetail().getConnectedRemoteTargetPortals();
        IscsiInterfaceInfo iscsiInterfaceInfo = storageArrayInfo.getIscsiInterfaceInfoFor(connection.getLocalPort());
        String portName = (iscsiInterfaceInfo == null ? Resource.getString("UNKNOWN") : iscsiInterfaceInfo.getPortName());
        results.append(MessageFormat.format(Resource.getString("VIEW_PORT_CONNECTIONS_RESULTS_CONTROLLER_FORMAT"),
                                            controllerSlotName, portName)).append(NEW_LINE);

        if (connectedRemoteTargetPortals.length == 0) {
          // there was no data
          results.append(INDENTATION
              + Resource.getString("VIEW_PORT_CONNECTIONS_NO_CONNECTIONS")).append(NEW_LINE);
        }
        for (TargetPortal targetPortal : connectedRemoteTargetPortals) {
          String ipAddress = SamUtilities.getStringForSYMbolIpAddress(targetPortal.getIpAddress());
          results.append(INDENTATION + ipAddress).append(NEW_LINE);
        }

      } else if (connections.getIoInterfaceType().getValue() == 2) {
        // add FC port connections
        addFCConnectionsDataForController(results, connection, storageArrayInfo, remoteTargetService);

        // Get the FC data
        FibreRemoteTargetConnections remoteFCports =
            connection.getRemoteTargetConnections().getFibreConnectionDetail();
        if (remoteFCports.getConnectedRemoteTargetPorts().length > 0) {
          FibrePortLogin[] connectedPorts = remoteFCports.getConnectedRemoteTargetPorts();
          // Only the first connected port is reported.
          FibrePortLogin portLogin = connectedPorts[0];

          String targetPortID = SamUtilities.byteToString(portLogin.getSwitchPortId().getValue(), true);
          String portWWN = Convert.toHexWithColonSeparator(portLogin.getTargetPortName().getValue());

          results.append(MessageFormat.format(Resource.getString("VIEW_PORT_CONNECTIONS_FC_CONNECTED_PORT"),
                                              targetPortID,
                                              portWWN));
        } else {
          results.append(Resource.getString("VIEW_PORT_CONNECTIONS_FC_CONNECTED_PORT_NONE"));
        }
        results.append(NEW_LINE).append(Resource.getString("VIEW_PORT_CONNECTIONS_FC_PORT_IDS")).append(NEW_LINE);
        if (remoteFCports.getAssociatedSwitchPorts().length == 0) {
          results.append(Resource.getString("VIEW_PORT_CONNECTIONS_NO_CONNECTIONS")).append(NEW_LINE);
          break;
        }

        // Get the port ids.
        for (FibrePortID portID : remoteFCports.getAssociatedSwitchPorts()) {
          results.append(SamUtilities.byteToString(portID.getValue(), true)).append(NEW_LINE);
        }
        // only the first FC connection is reported
        return;
      }
    }
  }

  /**
   * This helper method will add FC connection data to the report.
   */
  private static void addFCConnectionsDataForController(StringBuilder results,
                                                        final ScsiRemoteConnection connection,
                                                        final StorageArrayInfo storageArrayInfo,
                                                        final RemoteTargetService remoteTargetService) {
    InterfaceRef ref = connection.getLocalPort();
    final ControllerInfo controllerInfo = storageArrayInfo.getControllerInfoFor(connection.getController());

    IOInterfaceTypeData[] hostInterfaces = controllerInfo.getHostInterfaces();
    FibreInterface fcIf = null;
    for (IOInterfaceTypeData data : hostInterfaces) {
      if ((data.getInterfaceType().getValue() == 2)
          && Arrays.equals(data.getFibre().getInterfaceRef().getRefToken(), ref.getRefToken())) {
        fcIf = data.getFibre();
        break;
      }
    }

    // text table for the local port data
    TextTablePrinter controllerPorts =
        new TextTablePrinter(new String[] {
                                          Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_0"),
                                          Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_1"),
                                          Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_2") });

    // now the rows of data
    String[] HtmlRowData = new String[FC_DATA_TABLE_COLUMNS];
    String localNodeWWN = null;
    if (fcIf == null) {
      // need to fill up the cells
      for (int i = 0; i < HtmlRowData.length; i++) {
        HtmlRowData[i] = Resource.getString("UNKNOWN");
      }
      localNodeWWN = Resource.getString("UNKNOWN");
    } else {
      // Wrap the FC interface to look up the controller port number.
      IOInterfaceTypeData ioifwithfcdata = new IOInterfaceTypeData();
      ioifwithfcdata.setFibre(fcIf);
      ioifwithfcdata.getInterfaceType().setValue(2);
      // set the port num for row[0]
      HtmlRowData[0] = JALUtil.getHostChannelPortsString(ioifwithfcdata, storageArrayInfo);
      // set port name for row[1]
      HtmlRowData[1] = Convert.toHexWithColonSeparator(fcIf.getPortName());
      // set port id for row[2]
      HtmlRowData[2] = SamUtilities.byteToString(fcIf.getPortId(), true);
      localNodeWWN = Convert.toHexWithColonSeparator(fcIf.getNodeName());
    }
    controllerPorts.addRowData(HtmlRowData);
    results.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),
                                        controllerInfo.getControllerSlotName()))
           .append(NEW_LINE)
           .append(Resource.getString("FC_REPORT_DATA_DEDICATED_MIRROR_CHANNEL"))
           .append(NEW_LINE)
           .append(MessageFormat.format(Resource.getString("FC_REPORT_DATA_LOCAL_ARRAY_WITH_NODE_NAME"),
                                        localNodeWWN))
           .append(NEW_LINE)
           .append(controllerPorts.getColHeader())
           .append(NEW_LINE)
           .append(controllerPorts.getTableData())
           .append(NEW_LINE);

    // Now the remote port info
    TextTablePrinter remoteControllerPorts =
        new TextTablePrinter(new String[] {
                                          Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_0"),
                                          Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_1"),
                                          Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_2") });
    RemoteTargetService.ControllerIdentifier controllerID = RemoteTargetService.ControllerIdentifier.A;
    if (controllerInfo.getLocationInfo().getSlot() == 2) {
      controllerID = RemoteTargetService.ControllerIdentifier.B;
      // actually they can be only A and B controllerIDs
    }
    FibreRemoteTargetConnections remoteFCports =
        connection.getRemoteTargetConnections().getFibreConnectionDetail();

    // If no connection was found, set following variable.
    boolean connectionNotFound = false;

    if (remoteFCports.getConnectedRemoteTargetPorts().length > 0) {
      for (FibrePortLogin login : remoteFCports.getConnectedRemoteTargetPorts()) {
        HtmlRowData = new String[FC_DATA_TABLE_COLUMNS];
        // Row[0] = RVM port #
        String remoteRVMPort =
            (null == remoteTargetService ? Resource.getString("UNKNOWN")
                : ((String) remoteTargetService.getFibreChannelRVMPortNumbers().get(controllerID)));
        HtmlRowData[0] = (null == remoteRVMPort ? Resource.getString("UNKNOWN")
            : remoteRVMPort);
        // Row[1] = port WWN
        HtmlRowData[1] = Convert.toHexWithColonSeparator(login.getTargetPortName().getValue());
        // Row[2] = port id
        HtmlRowData[2] = SamUtilities.byteToString(login.getSwitchPortId().getValue(), true);
        remoteControllerPorts.addRowData(HtmlRowData);
      }
    } else {
      // no connections were found.
      connectionNotFound = true;

      HtmlRowData = new String[FC_DATA_TABLE_COLUMNS];
      HtmlRowData[0] = Resource.getString("UNKNOWN");
      HtmlRowData[1] = Resource.getString("UNKNOWN");
      HtmlRowData[2] = Resource.getString("UNKNOWN");
      remoteControllerPorts.addRowData(HtmlRowData);
    }
    String remoteNodeWWN =
        Convert.toHexWithColonSeparator(remoteFCports.getRemoteNodeWWN().getValue());
    results.append(MessageFormat.format(Resource.getString("FC_REPORT_DATA_REMOTE_ARRAY_WITH_NODE_NAME"),
                                        remoteNodeWWN))
           .append(NEW_LINE)
           .append(remoteControllerPorts.getColHeader())
           .append(NEW_LINE)
           .append(remoteControllerPorts.getTableData());
    if (connectionNotFound) {
      results.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                                          ControllerInfo.getControllerSlotName((controllerID == RemoteTargetService.ControllerIdentifier.A ? 1
                                              : 2))));
      results.append(NEW_LINE).append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
      results.append(NEW_LINE);
    }
    results.append(NEW_LINE);
  }

  /**
   * This helper class will format the sync statistics data for write to ASCII file
   * 
   */
  private static class AsyncMirrorSyncStatisticsDataFormatter {
    AsyncMirrorSyncStatistics[] mi_SyncStatisticsForMembers = null;
    StorageArrayInfo            mi_SaInfo                   = null;
    CSVWriter                   mi_CSVWriter                = null;

    public AsyncMirrorSyncStatisticsDataFormatter(AsyncMirrorSyncStatistics[] syncStatisticsForMembers,
                                                  StorageArrayInfo saInfo, CSVWriter writer) {
      mi_SyncStatisticsForMembers = syncStatisticsForMembers;
      mi_SaInfo = saInfo;
      mi_CSVWriter = writer;
    }

    public void writeDataToFile() throws IOException {
      for (AsyncMirrorSyncStatistics eachSyncStatistics : mi_SyncStatisticsForMembers) {
        AsyncMirrorGroupMemberInfo memberInfo =
            mi_SaInfo.getAsyncMirrorGroupMemberInfoFor(eachSyncStatistics.getMemberRef());
        Trace.getComponent(122).println(Level.INFO,
                                        "Retrieving stats info and writing to file for the member :"
                                            + memberInfo.getBaseVolumeInfo()
                                                        .getUserAssignedLabel());
        formatData(eachSyncStatistics.getSyncStatisticsSamples(),
                   memberInfo.getAsyncMirrorGroupInfo(),
                   memberInfo.getBaseVolumeInfo());
        Trace.getComponent(122).println(Level.INFO,
                                        "Saved the data for the member:"
                                            + memberInfo.getBaseVolumeInfo()
                                                        .getUserAssignedLabel()
                                            + "successfully");
      }
    }

    private void formatData(AsyncMirrorSyncStatisticsSample[] syncStatisticsForMembers,
                            AsyncMirrorGroupInfo amgInfo, VolumeInfo volumeInfo) throws IOException {

      for (AsyncMirrorSyncStatisticsSample aSample : syncStatisticsForMembers) {
        List<String[]> outputValues = new ArrayList<String[]>();

        // Create test results for output
        List<String> testData = new ArrayList<String>();
        AsyncMirrorPrimarySyncStatisticsSample priSample = aSample.getPrimarySample();
        testData.add(amgInfo.getUserAssignedLabel());
        testData.add(volumeInfo.getUserAssignedLabel());
        testData.add(getSyncType(priSample));
        testData.add(DateTimeUtils.getDateTimeString(priSample.getSyncStartTimestamp() * 1000L));
        testData.add(getCompletionDetail(priSample));
        testData.add(getControllerSlotName(priSample.getOwner()));
        testData.add(DateTimeUtils.getDateTimeString(priSample.getSampleStartTimeSeconds() * 1000L));
        testData.add(DateTimeUtils.getDateTimeString(priSample.getSampleEndTimeSeconds() * 1000L));
        testData.add(JALUtil.getAsyncMirrorGroupMemberStateAsString(priSample.getMemberState()));
        testData.add(Integer.toString(priSample.getRepositoryUtilizationWarnThreshold()));
        testData.add(Integer.toString(priSample.getRepositoryUtilizationPercentage()));
        testData.add(Integer.toString(priSample.getSyncIntervalMinutes()));
        testData.add(Integer.toString(priSample.getSyncDurationMinutes()));
        testData.add(Integer.toString(priSample.getSyncCompletionTimeAlertThresholdMinutes()));
        testData.add(Integer.toString(priSample.getRecoveryPointAgeAlertThresholdMinutes()));
        testData.add(Integer.toString(priSample.getRecoveryPointAgeMinutes()));
        testData.add(Long.toString(priSample.getCumulativeBytesSent()));
        // Convert from seconds to microseconds
        testData.add(Long.toString(priSample.getCumulativeIOTime() * 1000000L));
        testData.add(Integer.toString(priSample.getTotalIOCount()));
        testData.add(Integer.toString(priSample.getLongestResponseTimeMicroSeconds()));
        testData.add(Integer.toString(priSample.getLongestResponseTimeBytes()));
        testData.add(Integer.toString(priSample.getShortestResponseTimeMicroSeconds()));
        testData.add(Integer.toString(priSample.getShortestResponseTimeBytes()));
        testData.add(Long.toString(priSample.getHighestThroughputInBytesPerSecond()));
        testData.add(Long.toString(priSample.getLowestThroughputInBytesPerSecond()));
        outputValues.add(testData.toArray(new String[testData.size()]));

        mi_CSVWriter.setOutputData(outputValues);
        mi_CSVWriter.writeSimpleReport(false);
      }
    }

    /**
     * This helper method will return the sync type in text for the input sample
     * 
     * @param sample The sample to interrogate for the sync type.
     * @return The sync type in text.
     */
    private String getSyncType(AsyncMirrorPrimarySyncStatisticsSample sample) {
      String res = null;
      if (sample.getSyncType().getValue() == 3) {
        // initial sync
        res = Resource.getString("INITIAL_SYNC");
      } else if (sample.getSyncType().getValue() == 2) {
        // manual sync
        res = Resource.getString("MANUAL_SYNC");
      } else if (sample.getSyncType().getValue() == 1) {
        // periodic sync
        res = Resource.getString("PERIODIC_SYNC");
      } else if (sample.getSyncType().getValue() == 4) {
        // role change sync
        res = Resource.getString("ROLE_CHANGE_SYNC");
      } else {
        res = Resource.getString("UNKNOWN");
      }
      return res;
    }

    /**
     * This helper method will return the sync completion details in text for the passed sample.
     * 
     * @param sample The sample to examine for the synchronization details (including termination details)
     * @return The sync completion details in text.
     */
    private String getCompletionDetail(AsyncMirrorPrimarySyncStatisticsSample sample) {
      String res = null;
      if (sample.getCompletionDetail().getCompletionType().getValue() == 2) {
        res = Resource.getString("SYNC_COMPLETED");
      } else if (sample.getCompletionDetail().getCompletionType().getValue() == 1) {
        // The sync was terminated.
        res = new String();
        switch (sample.getCompletionDetail().getTerminationReason().getValue()) {
          case 0:
            // Unknown reason.
            res = Resource.getString("UNKNOWN");
            break;
          case 1:
            // the primary repository is full
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_REPOSITORY_FULL");
            break;
          case 2:
            // the secondary repository is full
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_REPOSITORY_FULL");
            break;
          case 3:
            // a primary error
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_ERROR");
            break;
          case 4:
            // a secondary error
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_ERROR");
            break;
          case 5:
            // The sync was interrupted.
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_INTERRUPTION");
            break;
          case 6:
            // a configuration error was found
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_CONFIG_ERROR");
            break;
          case 7:
            // The user suspended the sync
            res = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_USER_SUSPEND");
            break;
        }
        // now position the reason into the message.
        res = MessageFormat.format(Resource.getString("SYNC_TERMINATED"), res);
      } else {
        res = Resource.getString("UNKNOWN");
      }
      return res;
    }

    /**
     * This helper method returns the controller label for the given controller reference.
     * 
     * @param controllerRef The controller's reference.
     * @return The controller name if found, otherwise the text Unknown is returned.
     */
    private String getControllerSlotName(final ControllerRef controllerRef) {
      ControllerInfo controllerInfo = mi_SaInfo.getControllerInfoFor(controllerRef);
      if (controllerInfo != null) {
        return MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),
                                    controllerInfo.getControllerSlotName());
      } else {
        return Resource.getString("UNKNOWN");
      }
    }

  }

}
