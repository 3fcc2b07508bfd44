/*
 * Static helpers for asynchronous mirroring that turn array data into report text, CSV rows, icons
 * and capacity values, and that pass fault-clearing requests to StorageArrayFacade. The sync
 * statistics export groups members by the slot of their current controller. It then fetches
 * statistics once per controller and per request type through the facade, and hands the merged
 * array to the nested formatter. That formatter writes one CSV row per sample through a CSVWriter
 * that the caller opens and closes. Connectivity test reports combine return-code checks with
 * per-controller text, and port connection reports walk ScsiRemoteConnection entries and share one
 * Fibre Channel table builder. Repository, interval, statistics and test limits are read through
 * StorageArrayInfo's system attribute defaults on each call rather than stored here.
 */
package zaltevo.v1153api1.sam.volume.mirror;

import zaltevo.services.sa.AsyncMirrorService;
import zaltevo.services.sa.AsyncMirrorServiceV2;
import zaltevo.services.sa.RemoteTargetService;
import zaltevo.shared.DeviceCoupler;
import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1153api1.sam.jal.AsyncMirrorGroupMirrorMemberInfo;
import zaltevo.v1153api1.sam.jal.ControllerInfo;
import zaltevo.v1153api1.sam.jal.IscsiInterfaceInfo;
import zaltevo.v1153api1.sam.jal.JALUtil;
import zaltevo.v1153api1.sam.jal.ManagementObjectReference;
import zaltevo.v1153api1.sam.jal.ManagementOperationFailedException;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.ThinVolumeInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeGroupInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.util.CSVWriter;
import zaltevo.v1153api1.sam.util.DateTimeUtils;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.sam.volume.RepositoryMemberCandidateSelector;
import zaltevo.v1153api1.shared.TextTablePrinter;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupConnectivityTestResultsReturned;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupFaultIndication;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupIncompleteMember;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupLinkBandwidthTestResults;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupLinkLatencyTestResults;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberFaultIndication;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupMemberState;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupRole;
import zaltevo.v1153api1.symbol.AsyncMirrorGroupState;
import zaltevo.v1153api1.symbol.AsyncMirrorPrimarySyncStatisticsSample;
import zaltevo.v1153api1.symbol.AsyncMirrorRepositoryUtilization;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncCompletionType;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatistics;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsRequestType;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncStatisticsSample;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncTerminationReason;
import zaltevo.v1153api1.symbol.AsyncMirrorSyncType;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidate;
import zaltevo.v1153api1.symbol.ConcatVolumeCandidateType;
import zaltevo.v1153api1.symbol.ConcatVolumeCreationDescriptor;
import zaltevo.v1153api1.symbol.ControllerRef;
import zaltevo.v1153api1.symbol.Convert;
import zaltevo.v1153api1.symbol.FailureTypeEntry;
import zaltevo.v1153api1.symbol.FibreInterface;
import zaltevo.v1153api1.symbol.FibrePortID;
import zaltevo.v1153api1.symbol.FibrePortLogin;
import zaltevo.v1153api1.symbol.FibreRemoteTargetConnections;
import zaltevo.v1153api1.symbol.IOInterfaceType;
import zaltevo.v1153api1.symbol.IOInterfaceTypeData;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.LinkStatus;
import zaltevo.v1153api1.symbol.ProtectionType;
import zaltevo.v1153api1.symbol.RemoteArray;
import zaltevo.v1153api1.symbol.ScsiRemoteConnection;
import zaltevo.v1153api1.symbol.ScsiRemoteTargetConnections;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.SystemAttributeDefaults;
import zaltevo.v1153api1.symbol.TargetPortal;
import zaltevo.v1153api1.symbol.ThinVolumeCapacityProvisioningDetails;
import zaltevo.v1153api1.symbol.VolumeMediaScanParams;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.Icon;

/**
 * Every field is static final and every method static, so there is no shared mutable state and
 * methods can be called in any order; each method takes the facade, array info or service it needs
 * as a parameter.
 */
public class MirrorUtils
{
    public static final int NUMBER_OF_ITERATIONS = 1;
    
    public static final int MILLISECONDS_PER_SECOND = 1000;
    
    /**
     * Used by the CSV formatter to scale the cumulative I/O time value; the formatter casts it to
     * long before multiplying, so the product is computed in long arithmetic rather than int.
     */
    public static final int MICROSECONDS_PER_SECOND = 1000000;
    
    /**
     * Decimal divisor for the bandwidth report's controller port speed; dividing the long speed by
     * it truncates, so 8,500,000,000 bits per second prints as 8.
     */
    public static final int BITS_PER_GIGA_BIT = 1000000000;
    
    /**
     * getOverallCompletionStatusReport treats this value in either return code as a failed test,
     * and that check runs before the abnormal check, so a test that did not run is never reported
     * as passed but not normal.
     */
    public static final int TEST_COMMUNICATION_NOT_RUN = -1;

    // Delay in seconds before the first synchronization update.
    public static final long SYNC_UPDATE_INITIAL_DELAY_IN_SECONDS = 0;
    
    // Time (in seconds) between synchronization updates.
    public static final long SYNC_UPDATE_REFRESH_RATE_IN_SECONDS = 30;    
    
    // Hundred Percent Value
    public static final double HUNDRED_PERCENTAGE_VALUE = 100.0;  

    
    /**
     * Cached component used for the severe traces; the other methods call Trace.getComponent with
     * the same component number on each use, so all trace output from this class goes under that
     * one number.
     */
    private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(122);
    
    /**
     * Platform line separator from the system property, so report text uses CRLF on Windows and LF
     * elsewhere; it is also the replacement text when break tags are turned into plain-text line
     * breaks.
     */
    private static final String NEW_LINE = System.getProperty("line.separator");
    
    /**
     * Prefix placed before each remote portal address and each no-connections note under its
     * controller line in the port connection reports.
     */
    private static final String INDENTATION = "   ";
    
    private static final String NOT_AVAILABLE = "";
    
    /**
     * Its length is the number of leading characters removed from state texts when plain text is
     * requested, so those resource strings have to begin with exactly this tag.
     */
    private static final String HTML_TAG = "<html>";
    
    /**
     * Matched case-insensitively by getFibreChannelMirroringConnectionsStateText and replaced with
     * NEW_LINE when plain text is requested.
     */
    private static final String BREAK_TAG = "<BR>";   
    
    // the number of columns in the table used within the FC data for the test communication 
    // and port connections reports
    private static final int FC_DATA_TABLE_COLUMNS = 3;
    
    // enumeration for use in evaluation the current state of the Fibre Channel Mirroring connections 
    public enum FibreChannelMirroringConnectionsState
    {
        /**
         * Values are produced by checkFibreChannelMirroringConnectionsState, which returns the
         * first problem it finds in the order local link, remote port, then wiring, and each value
         * maps to one resource key in getFibreChannelMirroringConnectionsStateText.
         */
        OK,
        LOCAL_CONTROLLER_A_DISCONNECTED,
        LOCAL_CONTROLLER_B_DISCONNECTED,
        BOTH_LOCAL_CONTROLLERS_DISCONNECTED,
        REMOTE_CONTROLLER_A_DISCONNECTED,
        REMOTE_CONTROLLER_B_DISCONNECTED,
        BOTH_REMOTE_CONTROLLERS_DISCONNECTED,
        LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A,
        LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B,
        LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B
    }
    /**
     * This method returns a string for the given test return code.
     * @param returnCode -- return code of the connectivity test
     * @return string summary of the test
     */
    public static String getTestReturnCodeDescription(int returnCode)
    {
        // The result always starts with a line separator, and getAbnormalTestResultReport relies
        // on that to put the description on its own line after the controller label. A code not
        // listed in the switch adds no text and logs a severe trace, so an unknown code returns
        // only the separator rather than throwing.
        StringBuilder result = new StringBuilder();
        result.append(NEW_LINE);
        // Each listed code selects one resource key; isTestCommunicationFailed and
        // isTestCommunicationAbnormal split these same codes into two groups that do not overlap,
        // and 1 belongs to neither group.
        switch(returnCode)
        {
            case 1 :
                   
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_NORMAL"));
                break;
                
            case 180 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_COMMUNICATION_ERROR"));
                break;
            
            case 710 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_ALREADY_IN_PROGRESS"));
                break;
                
            case 711 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_NETWORK_ERROR"));
                break;
                
            case 712 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_REMOTE_TIMEOUT"));
                break;
                
            case 713 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_LOGIN_FAILURE"));
                break;
            
            case 714 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_SERVICE_ERROR"));
                break;
                
            case 715 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_TUR_ERROR"));
                break;
                
            case 716 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_MISSING_REMOTE_AMG"));
                break;
            
            case 717 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_AMG_MEMBER_MISMATCH"));
                break;
            
            case 722 :
                
                result.append(Resource.getString("TEST_COMMUNICATION_LINK_TIMEOUT_EXCEEDED"));
                break;
                
            default:
                
                TRACE_COMPONENT.println(Level.SEVERE,"Unknown return code is referenced.");
                break;
        }
        return result.toString();
    }
    
    
    /**
     * This method save the 'AsyncMirrorSyncStatistics' to a CSV file.
     * @param AsyncMirrorGroupMemberInfo
     * @param recordLimit
     * @param AsyncMirrorSyncStatisticsRequestType
     * @param StorageArrayFacade
     * @param fileName
     * @throws IOException
     * @throws ManagementOperationFailedException
     */
    public static void saveAsyncMirrorSyncStatisticsToFile(List<AsyncMirrorGroupMemberInfo> asyncMirrorGroupMemberInfoList,
                                                           int recordLimit,
                                                           AsyncMirrorSyncStatisticsRequestType syncRequestType,
                                                           StorageArrayFacade storageArrayFacade,
                                                           String fileName) throws IOException, ManagementOperationFailedException
    {
        // Members are split by the slot of the controller that currently manages their base
        // volume. Slot 1 goes to list A and every other slot to list B, so
        // writeSyncStatsDataToFile can query each list through a single controller.
        List<AsyncMirrorGroupMemberInfo> memberInfoListCtrlA = new ArrayList<AsyncMirrorGroupMemberInfo>();
        List<AsyncMirrorGroupMemberInfo> memberInfoListCtrlB = new ArrayList<AsyncMirrorGroupMemberInfo>();
        
        Trace.getComponent(122).println(Level.INFO, "entering MirrorUtils : saveAsyncMirrorSyncStatisticsToFile ");
        
        // The 25 headings must keep the same order and count as the values added in
        // AsyncMirrorSyncStatisticsDataFormatter.formatData, because rows are written by position;
        // adding a heading without a matching value shifts every later column.
        String[]  headers= {
                Resource.getString("AMG_NAME"),
                Resource.getString("MEMBER_VOLUME"),
                Resource.getString("SYNC_TYPE"),
                Resource.getString("SYNC_START_TIMESTAMP"),
                Resource.getString("COMPLETION_DETAIL"),
                Resource.getString("OWNER"),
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
                Resource.getString("CUMULATIVE_IO_TIME"),
                Resource.getString("TOTAL_IO_COUNT"),
                Resource.getString("LONGEST_RESPONSE_TIME_MICROSECONDS"),
                Resource.getString("LONGEST_RESPONSE_TIME_BYTES"),
                Resource.getString("SHORTEST_RESPONSE_TIME_MICROSECONDS"),
                Resource.getString("SHORTEST_RESPONSE_TIME_BYTES"),
                Resource.getString("HIGHEST_THROUGHPUT_BYTES_PER_SEC"),
                Resource.getString("LOWEST_THROUGHPUT_BYTES_PER_SEC")    
        };
        
        // Reads the current manager's location for each member in turn; the list order is kept
        // within each controller list, and that order decides the request order sent to the
        // facade.
        for(AsyncMirrorGroupMemberInfo member : asyncMirrorGroupMemberInfoList)
        {
            if(member.getBaseVolumeInfo().getCurrentManagerInfo().getLocationInfo().getSlot() == 1)
            {
                memberInfoListCtrlA.add(member);
            }
            else
            {
                memberInfoListCtrlB.add(member);
            }
        }

        // The title and headings are written once before any data, so every request-type pass
        // below appends its rows under one shared header block in the same file.
        CSVWriter csvWriter  = new CSVWriter(fileName);
        csvWriter.openWriter();
        csvWriter.setHeadings(headers);
        csvWriter.writeTitle();
        csvWriter.writeHeadings();
        // If the request type is mentioned, write the data of the specified request type
        if(syncRequestType != null)
        {
            // With a specific request type only one pass runs, and recordLimit is passed through
            // unchanged to the facade call for each controller.
            writeSyncStatsDataToFile(memberInfoListCtrlA,
                                     memberInfoListCtrlB,
                                     recordLimit, 
                                     syncRequestType,
                                     storageArrayFacade,
                                     csvWriter);
        } 
    
        // Otherwise write all the request types data to the File
        else 
        {
            // A new request-type object is built for each pass instead of reusing the caller's
            // null argument. The three passes run in the order longest, recent, then error, and
            // their rows follow one another in the file with no separator between them.
            syncRequestType = new AsyncMirrorSyncStatisticsRequestType();
            syncRequestType.setValue(AsyncMirrorSyncStatisticsRequestType.ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_LONGEST_SAMPLES);
            writeSyncStatsDataToFile(memberInfoListCtrlA,
                                     memberInfoListCtrlB,
                                     recordLimit, 
                                     syncRequestType,
                                     storageArrayFacade,
                                     csvWriter);  

            syncRequestType = new AsyncMirrorSyncStatisticsRequestType();
            syncRequestType.setValue(AsyncMirrorSyncStatisticsRequestType.ASYNC_MIRROR_SYNC_STATISTICS_REQUEST_RECENT_SAMPLES);
            writeSyncStatsDataToFile(memberInfoListCtrlA,
                                     memberInfoListCtrlB,
                                     recordLimit, 
                                     syncRequestType,
                                     storageArrayFacade,
                                     csvWriter);

            syncRequestType = new AsyncMirrorSyncStatisticsRequestType();
            syncRequestType.setValue(AsyncMirrorSyncStatisticsRequestType.ASYNC_MIRROR_SYNC_STATISTICS_ERROR_SAMPLES);
            writeSyncStatsDataToFile(memberInfoListCtrlA,
                                     memberInfoListCtrlB,
                                     recordLimit, 
                                     syncRequestType,
                                     storageArrayFacade,
                                     csvWriter);
        }
        // The writer is opened and closed here, while writeSyncStatsDataToFile and the formatter
        // only write through it, so this close follows the last pass.
        csvWriter.closeWriter();
    }
    
    
    
    /**
     * Write the Sync Stats data of the specified Request Type for all the mirror pairs 
     * of all the mirror groups
     * @param List<AsyncMirrorGroupMemberInfo> memberInfoListCtrlA
     * @param List<AsyncMirrorGroupMemberInfo> memberInfoListCtrlB
     * @param recordLimit
     * @param AsyncMirrorSyncStatisticsRequestType
     * @param StorageArrayFacade
     * @param CSVWriter csvWriter
     * @throws ManagementOperationFailedException
     * @throws IOException
     */
    public static void writeSyncStatsDataToFile(List<AsyncMirrorGroupMemberInfo> memberInfoListCtrlA,
                                                List<AsyncMirrorGroupMemberInfo> memberInfoListCtrlB,
                                                int recordLimit,
                                                AsyncMirrorSyncStatisticsRequestType syncRequestType,
                                                StorageArrayFacade storageArrayFacade,
                                                CSVWriter csvWriter) throws ManagementOperationFailedException, IOException
    {
        // Callers are expected to pass at least one non-empty list; the branches below pick the
        // statistics of whichever controllers have members.
        AsyncMirrorSyncStatisticsDataFormatter dataFormatter = null;
        AsyncMirrorSyncStatistics[] syncStatsForBothCtrls = null;
        AsyncMirrorSyncStatistics[] syncStatsForMembersCtrlA = null;
        AsyncMirrorSyncStatistics[] syncStatsForMembersCtrlB = null;

        if(memberInfoListCtrlA.size() >  0 )
        {
             // One facade call per controller: the first member's current manager stands in for
             // the whole list, which holds because saveAsyncMirrorSyncStatisticsToFile grouped the
             // members by that manager's slot.
             syncStatsForMembersCtrlA = 
                     storageArrayFacade.getAsyncMirrorSyncStatistics(memberInfoListCtrlA,
                                                                  (memberInfoListCtrlA.get(0)).getBaseVolumeInfo().getCurrentManagerInfo(),
                                                                   recordLimit,
                                                                   syncRequestType);
         
        }
        
        if(memberInfoListCtrlB.size() > 0)
        {
            syncStatsForMembersCtrlB = 
                    storageArrayFacade.getAsyncMirrorSyncStatistics(memberInfoListCtrlB,
                                                                   (memberInfoListCtrlB.get(0)).getBaseVolumeInfo().getCurrentManagerInfo(),
                                                                   recordLimit,
                                                                   syncRequestType);
       
        }
        
        // When both controllers have members, their results are merged so that one formatter
        // writes them in a single pass for this request type.
        if(memberInfoListCtrlA.size() > 0 && memberInfoListCtrlB.size() > 0)
        {
            // The merged array holds controller A's statistics first, then controller B's, so
            // within each request type the CSV rows for A members come before those for B members.
            // For example, two A entries and three B entries give an array of five with B starting
            // at index 2.
            syncStatsForBothCtrls = new AsyncMirrorSyncStatistics[syncStatsForMembersCtrlA.length + syncStatsForMembersCtrlB.length];
            System.arraycopy(syncStatsForMembersCtrlA, 0, syncStatsForBothCtrls, 0, syncStatsForMembersCtrlA.length);
            System.arraycopy(syncStatsForMembersCtrlB, 0,syncStatsForBothCtrls, syncStatsForMembersCtrlA.length, syncStatsForMembersCtrlB.length);
            dataFormatter = new AsyncMirrorSyncStatisticsDataFormatter(syncStatsForBothCtrls,storageArrayFacade.getStorageArrayInfo(),csvWriter);
        }
        else if (memberInfoListCtrlA.size() > 0)
        {
            dataFormatter = new AsyncMirrorSyncStatisticsDataFormatter(syncStatsForMembersCtrlA,storageArrayFacade.getStorageArrayInfo(),csvWriter);
        }
        else 
        {
            dataFormatter = new AsyncMirrorSyncStatisticsDataFormatter(syncStatsForMembersCtrlB,storageArrayFacade.getStorageArrayInfo(),csvWriter);
        }
        Trace.getComponent(122).println(Level.INFO, "writing data to the file AsyncMirrorSyncStatisticsDataFormatter:writeDataToFile()");
        // Each call writes one block of rows for a single request type; when
        // saveAsyncMirrorSyncStatisticsToFile runs all three passes, the file gets one block per
        // request type.
        dataFormatter.writeDataToFile();
    }
    
    /**
     * This method determines whether communication test is failed or not
     * basing on the return code of the test.
     * @param returnCode
     * @return 'true' if the test failed with a return code 
     * from return codes list and 'false' otherwise
     */
    
    public static boolean isTestCommunicationFailed(int returnCode)
    {
        // These five codes count as a failed test and each match is traced at INFO. They share no
        // code with isTestCommunicationAbnormal, so getOverallCompletionStatusReport can rank
        // failure above abnormal without ambiguity.
        if ((returnCode == 713)||
                (returnCode == 711)||
                (returnCode == 716)||
                (returnCode == 712)||
                (returnCode == 180))
        {
            Trace.getComponent(122).println(Level.INFO,"Test communication link failed with the return code: "+ returnCode);
            return true;    
        }
        else
        {
            return false;
        }
    }
    
    /**
     * This method determines whether communication test is not in a Normal
     * state basing on the return code of the test.
     * @param returnCode
     * @return 'true' if the test is not in a normal state with a return code 
     * from return codes list and 'false' otherwise
     */
    public static boolean isTestCommunicationAbnormal(int returnCode)
    {
        // Codes here are reported as passed but not normal by getOverallCompletionStatusReport,
        // which checks them only after the normal and failed cases have been ruled out for both
        // return codes.
        if((returnCode == 710)||
                (returnCode == 717)||
                (returnCode == 714)||
                (returnCode == 722)||
                (returnCode == 715))
        {
            Trace.getComponent(122).println(Level.INFO,"ARVM communication link test is not normal and the return code is:  "+ returnCode);
            return true;
        }
        else
        {
            return false;
        }
    }
    
    /**
     * This method creates overall completion status report based on the return codes and
     * test type.
     * @param returnCode1 --first return code
     * @param returnCode2 --second return code
     * @param testTypeAsString --name of the test type
     * @return string report
     */
    public static String getOverallCompletionStatusReport(int returnCode1, int returnCode2, String testTypeAsString)
    {
        // Precedence is normal, then failed, then abnormal. For example, (1, 1) is normal, and
        // (713, 710) is failed because the failed check runs first. (1, 715) is passed but not
        // normal, and (1, 2) matches no branch, so it returns only the two leading separators and
        // logs a severe trace.
        String completedTextSection = "";
        StringBuilder report = new StringBuilder();
        report.append(NEW_LINE);
        report.append(NEW_LINE);
        // both tests passed normally    
        if ((returnCode1 == 1)
                && (returnCode2 == 1))
        {
            // MessageFormat places testTypeAsString into the resource pattern's first placeholder;
            // the failed and not-normal branches pass the same single argument to their own
            // patterns.
            completedTextSection = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_TEST_NORMAL"), new Object[] { testTypeAsString });
            report.append(completedTextSection);
        }
        else if ((isTestCommunicationFailed(returnCode1) || isTestCommunicationFailed(returnCode2))
                 || (returnCode1 == MirrorUtils.TEST_COMMUNICATION_NOT_RUN)
                 || (returnCode2 == MirrorUtils.TEST_COMMUNICATION_NOT_RUN))
        {
            completedTextSection = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_TEST_FAILED"), new Object[] { testTypeAsString });
            report.append(completedTextSection);
        }
        else if (isTestCommunicationAbnormal(returnCode1) || isTestCommunicationAbnormal(returnCode2))
        {
            completedTextSection = MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LINK_CONNECTIVITY_PASSED_NOT_NORMAL"), 
                                                        new Object[] { testTypeAsString });
            // Only the not-normal branch appends a trailing separator after its text; the normal
            // and failed results end directly after the formatted sentence.
            report.append(completedTextSection);
            report.append(NEW_LINE);
        }
        else
        {
            TRACE_COMPONENT.println(Level.SEVERE, "Overall test status is indeterminate.");
        }
           
        return report.toString();
    }
    
    /**
     * This method creates "Abnormal Test result report" based on specific controller
     * details and determines the failed reason.
     * @param AsyncMirrorGroupConnectivityTestResultsReturned abnormal Test Results
     * @param string controllerLabel
     * @return string report
     */
    public static String getAbnormalTestResultReport(AsyncMirrorGroupConnectivityTestResultsReturned abnormalTestResults, 
                                                     String controllerLabel)
    {
        StringBuilder testResult =  new StringBuilder();
        String additionalDetailsSection = "";
        // The description comes from the integer value of the result's return code;
        // getTestReturnCodeDescription adds its own leading separator, so the controller label and
        // the description land on consecutive lines.
        int returnCode = abnormalTestResults.getReturnCode().getValue();
  
        additionalDetailsSection = getTestReturnCodeDescription(returnCode);
        testResult.append(NEW_LINE);
        testResult.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),controllerLabel));
        testResult.append(additionalDetailsSection);
        testResult.append(NEW_LINE);
        
        return testResult.toString();
    }
    
    /**
     * This method creates 'Latency Test Result Details' based on specific controller details
     * @param asyncMirrorGroupLinkLatencyTestResults
     * @param controllerLabel
     * @param StorageArrayFacade
     * @return String report
     */
    public static String getLatancyTestResultDetailsTextReport(AsyncMirrorGroupLinkLatencyTestResults asyncMirrorGroupLinkLatencyTestResults,
                                                               String controllerLabel,
                                                               StorageArrayFacade storageArrayFacade)
    {
        StringBuilder additionalDetailsSection = new StringBuilder();        
        additionalDetailsSection.append(NEW_LINE);
        // The allowed maximum is read from the array's defaults on every call and printed above
        // the measured longest, average and shortest round-trip times. MessageFormat formats these
        // numbers with the default locale's grouping, so 1500 may print as 1,500.
        StorageArrayInfo saInfo = storageArrayFacade.getStorageArrayInfo();        
        // The int attribute is widened to long; it is formatted only and not compared with the
        // measured values here.
        long maxAllowedLinkLatency = MirrorUtils.getMaxAllowedLinkLatencyInMicroseconds(saInfo);        
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),controllerLabel));
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MAX_ROUND_TRIP_TIME"),maxAllowedLinkLatency));        
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_LONGEST_ROUND_TRIP_TIME"),asyncMirrorGroupLinkLatencyTestResults.getMaxLatencyInMicroseconds()));
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_AVG_ROUND_TRIP_TIME"),asyncMirrorGroupLinkLatencyTestResults.getAvgLatencyInMicroseconds()));
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MIN_ROUND_TRIP_TIME"),asyncMirrorGroupLinkLatencyTestResults.getMinLatencyInMicroseconds()));    
        additionalDetailsSection.append(NEW_LINE);
        
        return additionalDetailsSection.toString();       
    }
    
    /**
     * This method creates 'Bandwidth Test Result Details' based on specific controller details  
     * @param asyncMirrorGroupLinkBandwidthTestResults
     * @param controllerLabel
     * @return String report
     */
    public static String getBandwidthTestResultDetailsTextReport(AsyncMirrorGroupLinkBandwidthTestResults asyncMirrorGroupLinkBandwidthTestResults,
                                                                 String controllerLabel)
    {

        // No array limits are involved here; every figure except the port speed is printed exactly
        // as the test result object reports it, in bits per second.
        StringBuilder additionalDetailsSection = new StringBuilder();
         additionalDetailsSection.append(NEW_LINE);
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"),controllerLabel));
        // Maximum bandwidth available for utilization during the execution of the test - Bits per second
        
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MAX_BANDWIDTH"),asyncMirrorGroupLinkBandwidthTestResults.getMaxBandwidthBitsPerSecond()));
        //Average bandwidth available for utilization during the execution of the test - Bits per second 
        
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_AVG_BANDWIDTH"),asyncMirrorGroupLinkBandwidthTestResults.getAvgBandwidthBitsPerSecond()));
        //Minimum bandwidth available for utilization during the execution of the test - Bits per second
        
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_MIN_BANDWIDTH"),asyncMirrorGroupLinkBandwidthTestResults.getMinBandwidthBitsPerSecond()));
        //Test negotiated link speed gives the Controller Port Speed
        long portSpeedInBitsPerSec = asyncMirrorGroupLinkBandwidthTestResults.getNegotiatedLinkSpeedBitsPerSecond();
        // Integer division of the long speed by the giga divisor truncates to whole gigabits, for
        // example 16,000,000,000 gives 16 and 999,999,999 gives 0.
        additionalDetailsSection.append(NEW_LINE).append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_CONTROLLER_PORT_SPEED"),(portSpeedInBitsPerSec / BITS_PER_GIGA_BIT)));//Giga Bits per second            
        additionalDetailsSection.append(NEW_LINE);       
        
        return additionalDetailsSection.toString();
              
    }
    
    /**
     * Retrieves the Maximum Link Bandwidth Test Iterations attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Max Link Bandwidth Test Iterations)
     */
    public static int getMaximumLinkBandwidthTestIterations(StorageArrayInfo storageArrayInfo)
    {
        // Each attribute getter from here on follows the same chain through StorageArrayInfo's
        // system attribute defaults to the ARVM defaults on every call, with no caching in this
        // class.
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumLinkBandwidthTestIterations();
    }

    /**
     * Retrieves the Default Link Bandwidth Test Iterations attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Default Bandwidth Test Iterations)
     */
    public static int getDefaultLinkBandwidthTestIterations(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultLinkBandwidthTestIterations();
    }
    
    /**
     * Retrieves the Maximum Link Latency Test Iterations attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Max Link Latency Test Iterations)
     */
    public static int getMaximumLinkLatencyTestIterations(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumLinkLatencyTestIterations();
    }

    /**
     * Retrieves the Default Link Latency Test Iterations attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Default Latency Test Iterations)
     */
    public static int getDefaultLinkLatencyTestIterations(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultLinkLatencyTestIterations();
    }
        
    /**
     * Retrieves the Maximum Connectivity Test Timeout attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Max Connectivity Test Timeout)
     */
    public static int getMaximumConnectivityTestTimeout(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaximumConnectivityTestTimeout();
    }
      
    /**
     * Gets the 'Minimum Repository Capacity' in Bytes from storage array info
     * @param StorageArrayInfo
     * @return long
     */
    public static long getMinimumRepositoryCapacityInBytes(StorageArrayInfo storageArrayInfo)
    {
        // Serves as the byte lower bound in getMinimumRepositoryCapacitySupported, which compares
        // it with the percentage-derived size before rounding to the alignment.
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumRepositoryCapacityInBytes();
    }

    /**
     * Gets the 'Maximum Repository Capacity' as a percentage of the mirrored capacity
     * @param StorageArrayInfo
     * @return int
     */
    public static int getMaxRepositoryCapacityAsPercentOfMirroredCapacity(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxRepositoryCapacityAsPercentOfMirroredCapacity();
    }

    /**
     * Retrieves the Maximum Statistics List Length attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Max Statistics List Length)
     */
    public static int getMaximumLongestStatisticsListLength(StorageArrayInfo storageArrayInfo)
    {
        // This limit and the error and recent limits below are combined by
        // getMaximumStatisticsLength.
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxLongestStatisticsListLength();
    }

    /**
     * Retrieves the Maximum Statistics List Length attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Max Statistics List Length)
     */
    public static int getMaximumErrorStatisticsListLength(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxErrorStatisticsListLength();
    }

    public static int getMaximumRecentStatisticsListLength(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxRecentStatisticsListLength();
    }
    
    public static int getMaximumStatisticsLength(StorageArrayInfo storageArrayInfo)
    {
        // Returns the largest of the longest, error and recent list limits; for example 10, 50 and
        // 20 give 50, so this value is never smaller than any single list limit.
        return Math.max(getMaximumLongestStatisticsListLength(storageArrayInfo),Math.max(getMaximumErrorStatisticsListLength(storageArrayInfo),getMaximumRecentStatisticsListLength(storageArrayInfo)));
    }
    
    /**
     * Gets the 'Default Repository Capacity' as a percentage of the mirrored capacity
     * @param StorageArrayInfo
     * @return int
     */
    public static int getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(StorageArrayInfo storageArrayInfo)
    {
        // Treated as a whole-number percentage: both repository candidate selector builders divide
        // it by 100.0 and multiply by the volume capacity.
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRepositoryCapacityAsPercentOfMirroredCapacity();
    }        

    /**
     * Gets the 'Default Repository Utilization Warning Threshold' 
     * @param StorageArrayInfo
     * @return int
     */
    public static int getDefaultRepositoryUtilizationWarningThreshold(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRepositoryUtilizationWarningThreshold();
    }
    
    /**
     * Retrieves the Minimum Synchronization Interval attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Min Synchronization Interval)
     */
    public static int getMinimumSyncIntervalInMinutes(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMinimumSyncIntervalInMinutes();
    }

    /**
     * Retrieves the Default Synchronization Interval attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Default Synchronization Interval)
     */
    public static int getDefaultSyncIntervalInMinutes(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultSyncIntervalInMinutes();
    }

    /**
     * Retrieves the Synchronization Completion Time alert threshold attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int(Synchronization alert threshold)
     */
    public static int getDefaultSyncCompletionTimeAlertThresholdInMinutes(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultSyncCompletionTimeAlertThresholdInMinutes();
    }            
        
    /**
     * Retrieves the Recovery Point Age alert threshold attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int
     */
    public static int getDefaultRecoveryPointAgeAlertThresholdInMinutes(StorageArrayInfo storageArrayInfo)
    {
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getDefaultRecoveryPointAgeAlertThresholdInMinutes();
    }

    /**
     * Retrieves the Maximum Link Latency microseconds attribute from the "System Attribute Default" object. 
     * @param storageArrayInfo
     * return int
     */
    public static int getMaxAllowedLinkLatencyInMicroseconds(StorageArrayInfo storageArrayInfo)
    {
        // Returned as int; getLatancyTestResultDetailsTextReport widens it to long before
        // formatting it as the maximum round-trip time.
        return storageArrayInfo.getSystemAttributeDefaults().getArvmDefaultAttributes().getMaxAllowedLinkLatencyInMicroseconds();
    }
    
    /**
     * This method clear the mirror pair fault and attempts recovery.
     * @param FailureTypeEntry
     * @param StorageArrayFacade
     */
    public static void performClearMirrorGroupAndMemberFault(FailureTypeEntry selectedFailure, StorageArrayFacade storageArrayFacade) throws ManagementOperationFailedException                                                            
    {
        // Dispatches on the recovery failure type. 414 and 412 extract a group fault indication
        // and call clearAsyncMirrorGroupFault, while 415 and 435 extract a member fault indication
        // and call clearAsyncMirrorMemberFault. Any other type falls through every branch and
        // returns without clearing or throwing. These four values are exactly the ones
        // isRecoveryFailureTypeSticky reports as sticky.
        AsyncMirrorGroupMemberFaultIndication memberFaultInfo = null;
        AsyncMirrorGroupFaultIndication asyncMirrorGroupFaultInfo = null;
        
        //check to see if the failed type is the sync time interval exceeded 
        if((selectedFailure.getRecFailureType()).getValue() == 414)
        {
            asyncMirrorGroupFaultInfo = selectedFailure.getSyncIntervalTimeExceeded();
            Trace.getComponent(122).println(Level.INFO,"Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
            // The facade receives both the failure entry and the indication extracted from it; a
            // ManagementOperationFailedException from the facade propagates to the caller.
            storageArrayFacade.clearAsyncMirrorGroupFault(selectedFailure,asyncMirrorGroupFaultInfo);
        }
        // checks to see if the selected fault is associated with asynchronous mirror group degraded
        else if((selectedFailure.getRecFailureType()).getValue() == 412)                                              
        {     
            asyncMirrorGroupFaultInfo = selectedFailure.getDegradedAsyncMirrorGroup();
            Trace.getComponent(122).println(Level.INFO,"Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
            storageArrayFacade.clearAsyncMirrorGroupFault(selectedFailure,asyncMirrorGroupFaultInfo);
        }
        // checks to see if the selected fault is associated with repository utilization is exceeding 
        // the default warning threshold
        else if((selectedFailure.getRecFailureType()).getValue() == 415)           
        {
            memberFaultInfo = selectedFailure.getAsyncMirrorRepositoryOverWarnThreshold();
            Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
            storageArrayFacade.clearAsyncMirrorMemberFault(selectedFailure,memberFaultInfo);
        }
        // checks to see if the selected fault is associated with full primary repository
        else if((selectedFailure.getRecFailureType()).getValue()== 435)                
        {
            memberFaultInfo = selectedFailure.getFullPrimaryRepositoryMirrorMember();
            Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
            storageArrayFacade.clearAsyncMirrorMemberFault(selectedFailure,memberFaultInfo);
        }
    }

    /**
     * This method attempts recovery from Asynchronous Mirror Group faults.
     * @param FailureTypeEntry
     * @param string
     * @param StorageArrayFacade
     */
    public static void performClearAsyncMirrorGroupFault(FailureTypeEntry selectedFailure, 
                                                         String mirrorGroupName, 
                                                         StorageArrayFacade storageArrayFacade) 
    throws ManagementOperationFailedException                                                          
    {
        // Clears a group fault only for failure types 414 and 412, and only when the fault's
        // mirror group label equals mirrorGroupName under case-sensitive String.equals. A mismatch
        // or any other type returns normally without calling the facade.
        AsyncMirrorGroupFaultIndication asyncMirrorGroupFaultInfo = null;
        String name = mirrorGroupName;    
        
        // Fetched once, so both branches resolve the fault's mirror group through the same
        // StorageArrayInfo object.
        StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();        
        if((selectedFailure.getRecFailureType()).getValue() == 414)
        {
            // The indication's mirror group reference is resolved to group info through the array
            // info, and the group's user label is compared with the requested name.
            asyncMirrorGroupFaultInfo = selectedFailure.getSyncIntervalTimeExceeded();        
            //Find the Async Mirror Group information of the fault
            if((storageArrayInfo.getAsyncMirrorGroupInfoFor(asyncMirrorGroupFaultInfo.getMirrorGroup()).getUserAssignedLabel()).equals(name))
            {
                Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
                storageArrayFacade.clearAsyncMirrorGroupFault(selectedFailure,asyncMirrorGroupFaultInfo);
            }                        
        } 
        else if((selectedFailure.getRecFailureType()).getValue() == 412)
        {
            asyncMirrorGroupFaultInfo = selectedFailure.getDegradedAsyncMirrorGroup();            
            //Find the Async Mirror Group information of the fault
            if((storageArrayInfo.getAsyncMirrorGroupInfoFor(asyncMirrorGroupFaultInfo.getMirrorGroup()).getUserAssignedLabel()).equals(name))
            {
                Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorGroupFault(..) to clear the fault");
                storageArrayFacade.clearAsyncMirrorGroupFault(selectedFailure,asyncMirrorGroupFaultInfo);
            }    
        }
    }

    /**
     * This method attempts recovery from Asynchronous Repository member faults.
     * @param FailureTypeEntry
     * @param string
     * @param StorageArrayFacade
     */
     public static void performClearAsyncMirrorMemberFault(FailureTypeEntry selectedFailure, 
                                                           String providedVolumeNameAsClearFailureName, 
                                                           StorageArrayFacade storageArrayFacade) throws ManagementOperationFailedException                                    
    {
        // Same pattern as performClearAsyncMirrorGroupFault, but keyed on the member's base volume
        // label: only failure types 415 and 435 are handled, and only when that label equals the
        // given name exactly.
        AsyncMirrorGroupMemberFaultIndication asyncMirrorGroupMemberFaultInfo = null;
        StorageArrayInfo storageArrayInfo = storageArrayFacade.getStorageArrayInfo();        
        String name = providedVolumeNameAsClearFailureName;
        
        if((selectedFailure.getRecFailureType()).getValue() == 415)
        {    
            // The member reference inside the indication is resolved to member info, whose base
            // volume label is compared with the requested name.
            asyncMirrorGroupMemberFaultInfo = selectedFailure.getAsyncMirrorRepositoryOverWarnThreshold();
            //Find the Async Mirror Group Member information of the fault
            if((storageArrayInfo.getAsyncMirrorGroupMemberInfoFor(asyncMirrorGroupMemberFaultInfo.getMirrorMember())).getBaseVolumeInfo().getUserAssignedLabel().equals(name))
            {
                Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
                storageArrayFacade.clearAsyncMirrorMemberFault(selectedFailure,asyncMirrorGroupMemberFaultInfo);
            }        
        }
        else if((selectedFailure.getRecFailureType()).getValue() == 435)
        {
            asyncMirrorGroupMemberFaultInfo = selectedFailure.getFullPrimaryRepositoryMirrorMember();            
            //Find the Async Mirror Group Member information of the fault
            if((storageArrayInfo.getAsyncMirrorGroupMemberInfoFor(asyncMirrorGroupMemberFaultInfo.getMirrorMember())).getBaseVolumeInfo().getUserAssignedLabel().equals(name))
            {
                Trace.getComponent(122).println(Level.INFO, "Call the facade method :clearAsyncMirrorMemberFault(..) to clear the fault");
                storageArrayFacade.clearAsyncMirrorMemberFault(selectedFailure,asyncMirrorGroupMemberFaultInfo);    
            }                    
        }
    }            
        
    /**
     * This method returns the synchronization progress type of the Mirror Group.
     * @param AsyncMirrorGroupInfo
     * @return String
     */
    public static String getMirrorGroupSyncType(AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {
      // Returns an empty string unless the group's sync activity value is 2. In that case a group
      // state of 1 selects the initial-sync text, and any other state selects the non-initial
      // text.
      String mirrorGroupSyncTypeInString = "";
      int mirrorGroupCurrentSyncActivityType = asyncMirrorGroupInfo.getSyncActivity().getValue();
      
      if (mirrorGroupCurrentSyncActivityType == 2)
      {
          int mirrorGroupCurrentSyncProgressState = asyncMirrorGroupInfo.getGroupState().getValue();    
          if(mirrorGroupCurrentSyncProgressState == 1)
          {
              mirrorGroupSyncTypeInString = Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TYPE_INITIAL_SYNC");
          }
          else
          {
              mirrorGroupSyncTypeInString = Resource.getString("MIRROR_GROUP_SYNC_PROGRESS_TYPE_NON_INITIAL_SYNC");              
          }
      }
      return mirrorGroupSyncTypeInString;
    }
    
    /**
     * This method returns the available repository capacity for each mirror pair. 
     * @param List
     * @param StorageArrayFacade
     * @return List
     */    
    public static List getAsyncMirrorRepositoryUtilization(List asyncMirrorPairList,
                                                           StorageArrayFacade storageArrayFacade)
    {
        // Returns one Long per input pair, in input order. Complete pairs found in the facade
        // result get their bytes available, incomplete pairs get -1, and complete pairs with no
        // matching entry get -2. The raw List parameter is cast to
        // List<AsyncMirrorGroupMirrorMemberInfo>, so an element of another type throws
        // ClassCastException during iteration.
        List<Long> capacityList = new ArrayList<Long>();
        List<AsyncMirrorGroupMemberInfo> asyncMirrorMemberList = new ArrayList<AsyncMirrorGroupMemberInfo>();
        // Starts as an empty array, so if the facade call fails nothing can match and every
        // complete pair reports -2.
        AsyncMirrorRepositoryUtilization[] asyncMirrorRepositoryList = new AsyncMirrorRepositoryUtilization[0];
        
        // Only complete pairs are sent to the facade; incomplete pairs are skipped here and marked
        // -1 in the second pass.
        for(AsyncMirrorGroupMirrorMemberInfo asyncMirror : (List<AsyncMirrorGroupMirrorMemberInfo>) asyncMirrorPairList)
        {
           if(!asyncMirror.isIncomplete())
           {
               asyncMirrorMemberList.add(asyncMirror.getAsyncMirrorGroupCompleteMemberInfo());
           }
        }
        
        // A ManagementOperationFailedException is logged at WARNING and not rethrown, so a failed
        // fetch still returns a list of the same length as the input.
        try
        {
            asyncMirrorRepositoryList = storageArrayFacade.getAsyncMirrorRepositoryUtilization(asyncMirrorMemberList.toArray(new AsyncMirrorGroupMemberInfo[asyncMirrorMemberList.size()]));
        }
        catch (ManagementOperationFailedException mofe)
        {
            Trace.getComponent(122).println(Level.WARNING, "Exception while fetching the getAsyncMirrorRepositoryUtilization for mirror pairs.");
        }
        
        for(AsyncMirrorGroupMirrorMemberInfo asyncMirror : (List<AsyncMirrorGroupMirrorMemberInfo>) asyncMirrorPairList)
        {
            if(asyncMirror.isIncomplete())
            {
                // '-1' indicates that the volume is 'Incomplete'. 
                capacityList.add(-1L);
            }
            else
            {
                boolean found = false;
                for(AsyncMirrorRepositoryUtilization utilization : asyncMirrorRepositoryList)
                {
                    // Each utilization's mirror ref is wrapped in a ManagementObjectReference so
                    // it can be compared with the member's reference through equals. The search is
                    // linear, so n pairs against m results cost up to n times m comparisons.
                    ManagementObjectReference utilRef = new ManagementObjectReference(utilization.getMirrorRef()); 
                    if(utilRef.equals(asyncMirror.getAsyncMirrorGroupCompleteMemberInfo().getReference()))
                    {
                        capacityList.add(utilization.getBytesAvailable());
                        found = true;
                        break;
                    }
                }
                if(!found)
                {
                    //'-2' indicates that the Repository Utilization is 'Unknown'.
                    capacityList.add(-2L);
                }
            }
        }
        return capacityList;
    }
    
    /**
     * This method returns all the mirror groups with the given local role from the storageArrayInfo
     * @param StorageArrayFacade
     * @param AsyncMirrorGroupRole
     * List<AsyncMirrorGroupInfo>
     */
    public static List<AsyncMirrorGroupInfo> getAllAsyncMirrorGroups(StorageArrayFacade storageArrayFacade, AsyncMirrorGroupRole localRole){
        
        // A null role returns an empty list rather than every group; otherwise roles are compared
        // by their integer values, not by object identity, and array order is kept.
        List<AsyncMirrorGroupInfo> mirrorGroupList = new ArrayList<AsyncMirrorGroupInfo>();
        
        if(null != localRole)
        {
            for(AsyncMirrorGroupInfo mirrorGroupInfo : storageArrayFacade.getStorageArrayInfo().getAllAsyncMirrorGroups())
            {
                if((mirrorGroupInfo.getLocalRole()).getValue() == (localRole).getValue())
                {
                    mirrorGroupList.add(mirrorGroupInfo);
                }
            }
        }
        return mirrorGroupList;
    }
    
    /**
     * This method returns the minimum capacity from the specified storage array facade
     * @param long
     * @param StorageArrayFacade
     * @return long
     */
    public static long getMinimumRepositoryCapacitySupported(long mirroredVolumeCapacity, StorageArrayFacade storageFacade)
    {
        // Example: a setting of 2000 hundredths of a percent becomes 0.2, so a 10,000,000-byte
        // volume gives ceil(2,000,000.0) = 2,000,000. With a byte minimum of 4,194,304 the larger
        // value wins, and with 1,048,576-byte alignment the remainder is 0, so 4,194,304 is
        // returned. A value of 4,200,000 would round up to 5,242,880.
        StorageArrayInfo storageArrayInfo = storageFacade.getStorageArrayInfo();
        SystemAttributeDefaults systemAttributeDefaults = storageArrayInfo.getSystemAttributeDefaults();
        long capacityAlignmentSizeInBytes = systemAttributeDefaults.getConcatDefaultAttributes().getConcatVolumeMemberCapacityAlignmentSizeInBytes(); 
        // Two divisions by 100.0 turn hundredths of a percent into a fraction of one, for example
        // 2500 becomes 0.25; Math.ceil then rounds a fractional byte count up rather than down.
        double minimumCapcaityInPercentOfMirrorCapacity = systemAttributeDefaults.getArvmDefaultAttributes().getMinimumRepositoryCapacityInHundredthsOfPercentOfMirroredCapacity()
                                   /HUNDRED_PERCENTAGE_VALUE/HUNDRED_PERCENTAGE_VALUE;
        // if the derived capacity is smaller than system defined minimum capacity,
        // then system defined minimum capacity should be selected as default capacity. 
        long minCapacity = Math.max(getMinimumRepositoryCapacityInBytes(storageArrayInfo),
                                    (long)Math.ceil((mirroredVolumeCapacity * minimumCapcaityInPercentOfMirrorCapacity)));
    
        // round up to the concat volume member alignment size
        long remainder = minCapacity % capacityAlignmentSizeInBytes;
        // The alignment size must be nonzero, because long % by zero throws ArithmeticException. A
        // zero remainder means the value is already aligned and is left unchanged; otherwise the
        // gap to the next multiple is added.
        if (remainder != 0L) {
           minCapacity += (capacityAlignmentSizeInBytes - remainder);
        }
        return minCapacity; 
    }
    
    /**
     * Check weather the given FailureTypeEntry is useful in determining whether the 
     * failed pairs have any 'sticky' recovery failure types.
     * @param FailureTypeEntry
     * @return boolean true if the recovery failure type is sticky, else false.
     */
    public static boolean isRecoveryFailureTypeSticky(FailureTypeEntry failureTypeEntry)
    {
        // The four sticky values are exactly the failure types the clearing methods above act on;
        // every other value returns false.
        boolean isRecoveryFailureTypeSticky;
        switch(failureTypeEntry.getRecFailureType().getValue())
        {
            case 412:
            case 414:
            case 415:
            case 435:
                isRecoveryFailureTypeSticky = true;
                break;
            default:
                isRecoveryFailureTypeSticky = false;
                break;
        }        
        return isRecoveryFailureTypeSticky;
    }
    
    
    /**
     * This method determines the role of the asynchronous mirror group and returns
     * appropriate Icon.
     * @param AsyncMirrorGroupInfo
     * @return Icon
     */
    public static Icon getAsyncMirrorGroupIcon(AsyncMirrorGroupInfo asyncMirrorGroupInfo)
    {    
        // Decision order matters. Orphan status is checked first, then whether the local and
        // remote roles are equal; only groups with distinct roles reach the suspension, pause and
        // group state checks. A local role value of 1 selects the icon keys containing PRIMARY,
        // and any other value selects the SECONDARY keys.
        Icon asyncMirrorNodeIcon = null;

        int asyncMirrorGroupPrimaryRole = asyncMirrorGroupInfo.getLocalRole().getValue();
        
        if (asyncMirrorGroupInfo.getOrphanGroup())
        {
            if (asyncMirrorGroupPrimaryRole == 1) 
            {
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_ORPHAN");
            }
            else
            {
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_ORPHAN");
            }
        }
        else
        {
            // Equal local and remote role values select a dual-role icon whatever the suspension
            // or group state.
            if( asyncMirrorGroupPrimaryRole == ((asyncMirrorGroupInfo.getRemoteRole()).getValue()))
            {
                if(asyncMirrorGroupPrimaryRole == 1 )
                {
                    asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_DUAL_ROLE");
                }   
                else
                {
                    asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_DUAL_ROLE");
                }
            }
            // If there is no dual role
            else
            {
                if( asyncMirrorGroupPrimaryRole == 1 )
                {
                    // Suspended or paused is checked before the group state, so a paused group in
                    // initial sync still shows the suspended icon.
                    if(asyncMirrorGroupInfo.getSyncSuspended() || asyncMirrorGroupInfo.isSyncPaused())
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_SUSPENDED");
                    }
                    else if (asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC )
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY_INITIAL_SYNC");
                    }  
                    else if(asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_RP_FAILED  )
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_AMG_PRIMARY_FAILED");
                    }
                    else if (asyncMirrorGroupInfo.getGroupState().getValue()  == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_DEGRADED )
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_AMG_PRIMARY_DEGRADED");
                    }
                    else
                    {
                        // Group states other than initial sync, failed and degraded use the plain
                        // role icon.
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_PRIMARY");
                    }
                }
                else
                {
                    // The secondary branch mirrors the primary one, with the same precedence of
                    // suspension and pause over state and its own set of icon keys.
                    if(asyncMirrorGroupInfo.getSyncSuspended() || asyncMirrorGroupInfo.isSyncPaused())
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_SUSPENDED");
                    }
                    else if( asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_INITIAL_SYNC)
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY_INITIAL_SYNC");
                    }
                    else if (asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_RP_FAILED )
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_AMG_SECONDARY_FAILED");
                    }
                    else if(asyncMirrorGroupInfo.getGroupState().getValue() == AsyncMirrorGroupState.ASYNC_MIRROR_GROUP_STATE_DEGRADED )
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_AMG_SECONDARY_DEGRADED");
                    }
                    else
                    {
                        asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_GROUP_SECONDARY");
                    }
                }                    
            }
        }   
        return asyncMirrorNodeIcon;
    }
    
    /**
     * This method determines the role of the asynchronous mirror group member and returns
     * appropriate Icon.
     * @param AsyncMirrorGroupMemberInfo
     * @return Icon
     */
    public static Icon getAsyncMirrorGroupMemberIcon(AsyncMirrorGroupMemberInfo asyncMirrorGroupMemberInfo)
    {       
        Icon asyncMirrorNodeIcon;    
        // Member state alone decides the icon; a state not listed falls back to the same icon as
        // the optimal state, so every state gets some icon key.
        switch(asyncMirrorGroupMemberInfo.getMemberState().getValue())
        {
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INITIAL_SYNC:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_INITIAL_SYNC");
                break;                    
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_OPTIMAL:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");
                break;
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_FAILED:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_FAILED");
                break;
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_INCOMPLETE:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_INCOMPLETE");
                break;
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_ORPHAN:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_ORPHAN");
                break;
            case AsyncMirrorGroupMemberState.ASYNC_MIRROR_MEMBER_STATE_STOPPED:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR_STOPPED");
                break;
            default:
                asyncMirrorNodeIcon = Resource.getIcon("ICON_ARVM_MIRROR_PAIR");                    
        }                
        return asyncMirrorNodeIcon;
    }

    /**
     * This method determines whether the security type of the secondary volume group
     * is compatible with the security type of the primary volume.
     * @param SecurityType
     * @param VolumeGroupInfo
     * @return boolean true if compatible otherwise false
     */
    public static boolean isFDECompatible(SecurityType primaryVolSecurityType, VolumeGroupInfo secondaryVolGrpInfo)
    {
       // Compatibility by primary security type: enabled accepts only a secondary group value of
       // 3, capable accepts 2 or 3, and any other primary type accepts every value except 2 and 3.
       // For example, a capable primary with secondary 3 is compatible, while a primary of neither
       // type with secondary 3 is not.
       int secondaryVolGrpSecurityType = secondaryVolGrpInfo.getSecurityType().getValue();
   
       if (primaryVolSecurityType.getValue() == SecurityType.SECURITY_TYPE_ENABLED)
       {
          if (secondaryVolGrpSecurityType == 3)
          {
             return true;
          }
          else 
          {
            return false;
          }
       }
       else if (primaryVolSecurityType.getValue() == SecurityType.SECURITY_TYPE_CAPABLE)
       {
          if ((secondaryVolGrpSecurityType == 2) ||
             (secondaryVolGrpSecurityType == 3))
          {
             return true;
          }
          else
          {
             return false;
          }
       }
       else
       {
          if ((secondaryVolGrpSecurityType == 2) ||
             (secondaryVolGrpSecurityType == 3))
          {
             return false;
          }
          else
          {
             return true;
          }
       }    
    }    

    /**
     * This method returns the world wide name of the assocaited remote storage array
     * @param StorageArrayFacade
     * @param AsyncMirrorGroupInfo
     * @return string
     */
    public static String getRemoteArrayWorldWideNumber(StorageArrayFacade storageArrayFacade, AsyncMirrorGroupInfo mirrorGroupInfo)
    {
        // Falls back to the localized unknown text when the group has no associated remote array;
        // otherwise the world wide name bytes are turned into text by SamUtilities.byteToString
        // with its flag set to false.
        RemoteArray remoteArray =  storageArrayFacade.getStorageArrayInfo().getAssociatedRemoteArrayFor(mirrorGroupInfo);
        if(null != remoteArray)
        {
           return SamUtilities.byteToString(remoteArray.getSaId().getWorldWideName(), false); 
        }        
        return Resource.getString("UNKNOWN");       
    }
    
    /**
     * This method creates a buffer string for test communication port connections report.
     * @param List<ScsiRemoteConnection> 
     * @param StorageArrayInfo 
     * @param RemoteTargetService 
     * @return string
     */
    public static String createRemoteConnectionsTestReport(List<ScsiRemoteConnection> remoteConnectionsList, 
                                                    StorageArrayInfo storageArrayInfo, 
                                                    RemoteTargetService remoteTargetService)
    {
        // An empty list produces a both-failed report and returns early. Otherwise connections are
        // grouped by local controller slot, slot 1 as controller A and every other slot as B. Each
        // group either gets a one-failed message naming slot 1 or 2, or is passed to
        // addPortConnectionsToTestReport, and A's section always comes before B's.
        StringBuilder reportBuffer = new StringBuilder();
        
        reportBuffer.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_RESULTS_HEADER"));
        reportBuffer.append(NEW_LINE).append(NEW_LINE);

        if (remoteConnectionsList.size() == 0)
        {
            reportBuffer.append(Resource.getString("TEST_COMMUNICATION_PORT_CONNECTIONS_BOTH_FAILED"));
            reportBuffer.append(NEW_LINE);
            reportBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
            reportBuffer.append(NEW_LINE);
            return reportBuffer.toString();
        }
        
        // Order the Connections by controller
        ArrayList<ScsiRemoteConnection> controllerAConnections = new ArrayList<ScsiRemoteConnection>();
        ArrayList<ScsiRemoteConnection> controllerBConnections = new ArrayList<ScsiRemoteConnection>();

        for (ScsiRemoteConnection remoteConnection : remoteConnectionsList)
        {
            // The slot is read from the controller info looked up through the connection's
            // controller reference, using the same slot-1-is-A rule as the statistics export.
            int controllerSlot = storageArrayInfo.getControllerInfoFor(remoteConnection.getController()).getLocationInfo().getSlot();
            if (controllerSlot == 1)
            {
                controllerAConnections.add(remoteConnection);
            }
            else
            {
                controllerBConnections.add(remoteConnection);
            }
        }
        
        if (controllerAConnections.size() == 0)
        {
            // The slot name comes from the fixed number 1 because there is no connection to read
            // it from; the B branch below uses 2 the same way.
            reportBuffer.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                    ControllerInfo.getControllerSlotName(1)));
            reportBuffer.append(NEW_LINE);
            reportBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
            reportBuffer.append(NEW_LINE);
        }
        else
        {
            addPortConnectionsToTestReport(reportBuffer, controllerAConnections, storageArrayInfo, remoteTargetService);
        }
        
        if (controllerBConnections.size() == 0)
        {
            reportBuffer.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                    ControllerInfo.getControllerSlotName(2)));
            reportBuffer.append(NEW_LINE);
            reportBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
            reportBuffer.append(NEW_LINE);
        }
        else
        {
            addPortConnectionsToTestReport(reportBuffer, controllerBConnections, storageArrayInfo, remoteTargetService);
        }

        return reportBuffer.toString();
    }
    
    /**
     * This method creates a buffer string for port connections report.
     * @param ScsiRemoteConnection array 
     * @param StorageArrayInfo 
     * @param RemoteTargetService 
     * @return string
     */
    public static String createRemoteConnectionsReport(ScsiRemoteConnection[] remoteConnectionsList, 
                                                    StorageArrayInfo storageArrayInfo, 
                                                    RemoteTargetService remoteTargetService)
    {
        // Does no grouping and no empty check, unlike the test report, so an empty array gives an
        // empty string.
        StringBuilder reportBuffer = new StringBuilder();

        addPortConnectionsToReport(reportBuffer, remoteConnectionsList, storageArrayInfo, remoteTargetService);
        
        return reportBuffer.toString();
    }
    
    /** 
     * This method evaluates the current state of the Fibre Channel Mirroring connections and determines
     * the appropriate State.
     * @param StorageArrayInfo 
     * @param RemoteArrayWrapper 
     * @param ScsiRemoteConnection[] 
     * @param ScsiRemoteConnection[] 
     * @return FibreChannelMirroringConnectionsState
     *
     */
    public static FibreChannelMirroringConnectionsState checkFibreChannelMirroringConnectionsState(StorageArrayInfo storageArrayInfo, 
                                                                                  RemoteArrayWrapper remoteArray,
                                                                                  ScsiRemoteConnection[] fibreRemoteConnectionsA,
                                                                                  ScsiRemoteConnection[] fibreRemoteConnectionsB)
    {
        // Checks run in a fixed order, and the first problem found is returned: local link status,
        // then remote port connection states, then whether any connection has logged-in remote
        // target ports. Slot 1 supplies interface A and every other slot supplies interface B, so
        // when several controllers are outside slot 1 the last one in the array wins.
        FibreInterface rvmFibreInterfaceA = null;
        FibreInterface rvmFibreInterfaceB = null;

        ControllerInfo[] controllers = storageArrayInfo.getControllerInfos();
        for (ControllerInfo controller : controllers)
        {
           int controllerSlot = controller.getLocationInfo().getSlot();
           if (controllerSlot == 1) {
              rvmFibreInterfaceA = JALUtil.getRVMFibreInterface(controller, storageArrayInfo);
           } else {
              rvmFibreInterfaceB = JALUtil.getRVMFibreInterface(controller, storageArrayInfo);
           }
        }

        // Test to see if the local controller(s) are disconnected
        if ((rvmFibreInterfaceA != null) && (rvmFibreInterfaceB != null) &&
           (rvmFibreInterfaceA.getLinkStatus().getValue() != LinkStatus.LINK_STATUS_UP) &&
           (rvmFibreInterfaceB.getLinkStatus().getValue() != LinkStatus.LINK_STATUS_UP) )
        {
           return FibreChannelMirroringConnectionsState.BOTH_LOCAL_CONTROLLERS_DISCONNECTED;
        }
        else if ((rvmFibreInterfaceA != null) && (rvmFibreInterfaceA.getLinkStatus().getValue() != LinkStatus.LINK_STATUS_UP))
        {
           // An interface that is null counts as not disconnected, so a controller without an RVM
           // fibre interface can only be reported by the remote and wiring checks.
           return FibreChannelMirroringConnectionsState.LOCAL_CONTROLLER_A_DISCONNECTED;
        }
        else if ((rvmFibreInterfaceB != null) && (rvmFibreInterfaceB.getLinkStatus().getValue() != LinkStatus.LINK_STATUS_UP))
        {
           return FibreChannelMirroringConnectionsState.LOCAL_CONTROLLER_B_DISCONNECTED;
        }
        
        // Test to see if the remote controller(s) are disconnected
        Map<RemoteTargetService.ControllerIdentifier, Boolean> portConnectionStates = remoteArray.getFibreChannelRVMPortConnectedStates();
        // A missing map entry leaves the Boolean null, and a null state is skipped the same way a
        // null local interface is.
        Boolean remoteControllerAPortConnected = portConnectionStates.get(RemoteTargetService.ControllerIdentifier.A);
        Boolean remoteControllerBPortConnected = portConnectionStates.get(RemoteTargetService.ControllerIdentifier.B);
        if ((remoteControllerAPortConnected != null) && (remoteControllerBPortConnected != null) &&
           (!remoteControllerAPortConnected.booleanValue()) &&
           (!remoteControllerBPortConnected.booleanValue()))
        {
           return FibreChannelMirroringConnectionsState.BOTH_REMOTE_CONTROLLERS_DISCONNECTED;
        }
        else if ((remoteControllerAPortConnected != null) && (!remoteControllerAPortConnected.booleanValue()))
        {
           return FibreChannelMirroringConnectionsState.REMOTE_CONTROLLER_A_DISCONNECTED;
        }
        else if ((remoteControllerBPortConnected != null) && (!remoteControllerBPortConnected.booleanValue()))
        {
           return FibreChannelMirroringConnectionsState.REMOTE_CONTROLLER_B_DISCONNECTED;
        }

        // Test to see if the controllers can communicate between the local
        // and remote storage arrays
        boolean miswiredAControllers = true;
        // Both flags start true and are cleared when any connection for that controller has at
        // least one connected remote target port, so an empty connection array counts as miswired.
        boolean miswiredBControllers = true;
        for (ScsiRemoteConnection remoteConnection : fibreRemoteConnectionsA)
        {
           FibreRemoteTargetConnections fibreConnections = remoteConnection.getRemoteTargetConnections().getFibreConnectionDetail();
           if (fibreConnections.getConnectedRemoteTargetPorts().length > 0)
           { 
              miswiredAControllers = false;
           }
        }
        for (ScsiRemoteConnection remoteConnection : fibreRemoteConnectionsB)
        {
           FibreRemoteTargetConnections fibreConnections = remoteConnection.getRemoteTargetConnections().getFibreConnectionDetail();
           if (fibreConnections.getConnectedRemoteTargetPorts().length > 0)
           {
              miswiredBControllers = false;
           }
        }
        // Both controllers miswired outranks either one alone; when neither is miswired all checks
        // have passed and OK is returned.
        if (miswiredAControllers && miswiredBControllers)
        {
           return FibreChannelMirroringConnectionsState.LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B;
        }
        else if (miswiredAControllers)
        {
           return FibreChannelMirroringConnectionsState.LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A;
        }
        else if (miswiredBControllers)
        {
           return FibreChannelMirroringConnectionsState.LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B;
        }
        
        return FibreChannelMirroringConnectionsState.OK;
    }
  
     /**
     * This method creates a text string for FibreChannelMirroringConnectionsState. The 'formatAsHTML' determines
     * if the output is HTML formatted text or plain text.
     * @param FibreChannelMirroringConnectionsState 
     * @param boolean 
     * @return string
     */
    public static String getFibreChannelMirroringConnectionsStateText(FibreChannelMirroringConnectionsState fcConnectionState,
                                                                      boolean formatAsHTML)
    {
        // Each state maps to one resource key. A null state throws NullPointerException at the
        // switch, as Java enum switches do, and the default branch is reached only by a constant
        // that has no case here.
        String textReport;
        switch(fcConnectionState)
        {
           case OK:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_OK");
              break;
           case LOCAL_CONTROLLER_A_DISCONNECTED:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_A_DISCONNECTED");
              break;
           case LOCAL_CONTROLLER_B_DISCONNECTED:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_B_DISCONNECTED");
              break;
           case BOTH_LOCAL_CONTROLLERS_DISCONNECTED:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_BOTH_LOCAL_DISCONNECTED");
              break;
           case REMOTE_CONTROLLER_A_DISCONNECTED:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_REMOTE_A_DISCONNECTED");
              break;
           case REMOTE_CONTROLLER_B_DISCONNECTED:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_REMOTE_B_DISCONNECTED");
              break;
           case BOTH_REMOTE_CONTROLLERS_DISCONNECTED:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_BOTH_REMOTE_DISCONNECTED");
              break;
           case LOCAL_A_CANNOT_COMMUNICATE_WITH_REMOTE_A:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_AND_REMOTE_A_MISWIRE");
              break;
           case LOCAL_B_CANNOT_COMMUNICATE_WITH_REMOTE_B:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_LOCAL_AND_REMOTE_B_MISWIRE");
              break;
           case LOCAL_A_B_CANNOT_COMMUNICATE_WITH_REMOTE_A_B:
              textReport = Resource.getString("PORT_CONNECTIONS_STATE_BOTH_CONTROLLERS_MISWIRE");
              break;
           default:
              textReport = Resource.getString("UNKNOWN");
        }
        if (!formatAsHTML)
        {
            // Plain text removes as many leading characters as the html tag is long, so the
            // resource text has to start with that tag. Every break tag is then replaced with
            // NEW_LINE; the (?iu) flags make the match case-insensitive and Unicode-aware.
            textReport = textReport.substring(HTML_TAG.length());
            textReport = textReport.replaceAll("(?iu)" + BREAK_TAG, NEW_LINE);
        }
        return textReport;
    }

    /**
     * This method returns a text string for a test result which will be added to the overall test results report.
     * @param String 
     * @param String 
     * @return string
     */
    public static String formatTestResult(String controllerSlotName, String testResult)
    {
        // Two separators come before the controller label, and testResult is appended right after
        // it, so any line break between the label and the result has to come from testResult
        // itself.
        StringBuilder completeTextSection = new StringBuilder();
        completeTextSection.append(NEW_LINE);
        completeTextSection.append(NEW_LINE);
        completeTextSection.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controllerSlotName));
        completeTextSection.append(testResult);
        return completeTextSection.toString();
    }
    
    /**     
     * This method returns the time when the last recovery point was captured for the given the Asynchronous mirror group. 
     * @param AsyncMirrorGroupInfo 
     * @return string (time-stamp)
     */
    public static String getLastKnownRecoveryPoint(AsyncMirrorGroupInfo mirrorGroupInfo)
    {
        // Returns the first member in array order with a positive recovery point time, not the
        // newest across all members. Times are multiplied by 1000 before formatting, so 60 becomes
        // 60,000. With no members, or no positive times, the not-applicable text is returned.
        String value = Resource.getString("NOT_APPLICABLE_CAMEL_CASE");
        
        // Get all the async mirror Pairs from the selected mirror group
        AsyncMirrorGroupMemberInfo[] mirrorPairs = mirrorGroupInfo.getAssociatedMembers();        
        long lastRecoveryPoint;
        for(AsyncMirrorGroupMemberInfo mirrorPair : mirrorPairs)
        {
            lastRecoveryPoint = mirrorPair.getLastRecoveryPointTime();
            if(lastRecoveryPoint > 0)
            {
                value = DateTimeUtils.getDateTimeString(lastRecoveryPoint*1000);
                break;
            }
        }
        return value;
    }

    /**
     * This method returns the asynchronous mirror group of the consistency group(CG)
     * @param PITConsistencyGroupInfo
     * @param StorageArrayInfo
     * @return AsyncMirrorGroupInfo
     */
    public static AsyncMirrorGroupInfo getAssociatedAsyncMirrorGroupForCG(PITConsistencyGroupInfo pitConsInfo,
                                                                          StorageArrayInfo storageArrayInfo)
    {
        // Returns null for a null consistency group and when no member volume is mirrored.
        // Otherwise the first member volume that has a mirror pair decides the group, and later
        // volumes are not checked.
        AsyncMirrorGroupMemberInfo member = null;
        if(pitConsInfo == null)
        {
            return null;
        }
        
        VolumeInfo[] volumeInfos = pitConsInfo.getAssociatedConsistencyGroupMemberInfos();
        for(VolumeInfo volumeInfo : volumeInfos)
        {
            member = storageArrayInfo.getAssociatedMirrorPairFor(volumeInfo);
            if(member != null)
            {
                return member.getAsyncMirrorGroupInfo();
            }
        }
        return null;
    }

    /**
     * This method checks whether the destination array supports thin volume in thin volume mode or not.
     * @param remoteDeviceCoupler
     * @param storageArrayFacade
     * @return boolean (true) supports thin-thin else false.
     */
    public static boolean isRemoteArrayThin2ThinCapable(DeviceCoupler remoteDeviceCoupler,StorageArrayFacade storageArrayFacade)
    {
        // A null coupler returns false before any service lookup. The service is looked up by name
        // for the remote coupler, and only an AsyncMirrorServiceV2 instance is asked for
        // thin-to-thin support; instanceof is false for null, so a null service also gives false.
        if(null == remoteDeviceCoupler)
        {
            return false;
        }
        AsyncMirrorService asyncMirrorService = (AsyncMirrorService)storageArrayFacade.getServiceBroker().getServiceForDevice("AsyncMirrorService",remoteDeviceCoupler);
        
        // If the Async mirror service associated with the destination device couple is version1, then the service is not capable of primary thin and secondary thin.
        // If the service is version2, then check target device supports thin volumes off not.
        return((asyncMirrorService instanceof AsyncMirrorServiceV2) && (((AsyncMirrorServiceV2)asyncMirrorService).isThin2ThinModeSupported()));
    }
    
    /**
     * This method returns the 'Repository Member Candidate Selector' object for the mirror volume.
     * @param VolumeInfo
     * @param VolumeCandidate[]
     * @param StorageArrayFacade
     * @return RepositoryMemberCandidateSelector
     */    
    public static RepositoryMemberCandidateSelector getRepoCandidateSelectorForMirrorVolume(VolumeInfo volumeInfo,
                                                                       VolumeCandidateInfo[] volumeCandidateInfos,
                                                                       StorageArrayFacade storageArrayFacade) throws ManagementOperationFailedException 
    {
        // The default capacity is the configured percentage of the mirrored capacity, truncated by
        // the long cast, with no alignment or minimum applied. The minimum goes through
        // getMinimumRepositoryCapacitySupported. For example, 1,000,001 bytes at 20 percent gives
        // a default of 200,000.
        long mirrorCapacity = volumeInfo.getCapacity();
        long defaultReposCapacity = (long)((mirrorCapacity)*(MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(storageArrayFacade.getStorageArrayInfo())/100.0));
        long minReposCapacity     = MirrorUtils.getMinimumRepositoryCapacitySupported(mirrorCapacity,storageArrayFacade);

        return new RepositoryMemberCandidateSelector(
                                                                                            volumeInfo,
                                                                                            volumeCandidateInfos,
                                                                                            minReposCapacity,
                                                                                            defaultReposCapacity,
                                                                                            storageArrayFacade);
    }
    
    
    /**
     * This method returns the 'Repository Member Candidate Selector' object for the new volume.
     * @param VolumeGroupInfo
     * @param VolumeCandidate[]
     * @param VolumeDefinitionModel
     * @param StorageArrayFacade
     * @return RepositoryMemberCandidateSelector
     */    
    public static RepositoryMemberCandidateSelector getRepoCandidateSelectorForNewVolume(VolumeGroupInfo volGrpInfo,
                                                                        VolumeCandidateInfo[] volumeCandidateInfos,
                                                                        VolumeCreationCard.VolumeDefinitionModel volumeDefinitionModel,
                                                                        StorageArrayFacade storageArrayFacade)  throws ManagementOperationFailedException
    {        
        RepositoryMemberCandidateSelector repositoryMemberCandidateSelector = null;
        
        long volumeCapacity = volumeDefinitionModel.getVolumeCapacity();        
        // Protection information counts as enabled for any protection type other than type 0, and
        // that flag goes to the selector so it can take protection into account.
        boolean isPIEnabled = (volumeDefinitionModel.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION);                
        // Minimum and default are derived as in getRepoCandidateSelectorForMirrorVolume, but from
        // the planned capacity in the definition model rather than an existing volume.
        long minimumReposCapacity = MirrorUtils.getMinimumRepositoryCapacitySupported(volumeCapacity,storageArrayFacade);
        long defaultReposCapacity = (long)((volumeCapacity)*(MirrorUtils.getDefaultRepositoryCapacityAsPercentOfMirroredCapacity(storageArrayFacade.getStorageArrayInfo())/100.0));
            
        repositoryMemberCandidateSelector = new RepositoryMemberCandidateSelector(volumeDefinitionModel.getVolumeGroup(),
                                                               volumeCandidateInfos,  
                                                               isPIEnabled,
                                                               minimumReposCapacity,
                                                               defaultReposCapacity,
                                                               storageArrayFacade);
        return repositoryMemberCandidateSelector;
    }
    
    /**
     * This method checks whether the volume is a member of the consistency group or not.
     * @param VolumeInfo
     * @param StorageArrayInfo
     * @param AsyncMirrorGroupInfo
     * @return boolean true if the volume is CG member or If the given volume is mirrored with the given CG.
     * */
    public static boolean isVolumeAndCGOfSameMirrorGroup(VolumeInfo baseVolumeInfo, StorageArrayInfo storageArrayInfo, AsyncMirrorGroupInfo asyncMirrorGroupBoundToCG)
    {
        // Returns false only when the volume belongs to a mirror group, the consistency group's
        // group is known, and the two differ under equals. An unmirrored volume, a pair without a
        // group, or a null consistency-group group all return true.
        AsyncMirrorGroupMemberInfo associatedMirrorInfo = storageArrayInfo.getAssociatedMirrorPairFor(baseVolumeInfo);
        
        if(associatedMirrorInfo != null)
        {
            AsyncMirrorGroupInfo associatedMirrorGroupInfo = associatedMirrorInfo.getAsyncMirrorGroupInfo();            
            if((associatedMirrorGroupInfo != null) && (asyncMirrorGroupBoundToCG != null) && (!associatedMirrorGroupInfo.equals(asyncMirrorGroupBoundToCG)))
            {
                return false;
            }
        }
        return true;
    }

    /**
     * This method creates the repository descriptor based on the repository candidate.
     * @param ConcatVolumeCandidate
     * @return ConcatVolumeCreationDescriptor
     */
    public static ConcatVolumeCreationDescriptor createRepositoryDescriptor(ConcatVolumeCandidate repositoryCandidate)
    {
        // The candidate is stored as given, and media scan and parity validation are both turned
        // off in the creation descriptor.
        ConcatVolumeCreationDescriptor reposDescriptor = new ConcatVolumeCreationDescriptor();        
        reposDescriptor.setCandidate(repositoryCandidate);
        VolumeMediaScanParams mediaScanParams = new VolumeMediaScanParams();
        mediaScanParams.setEnable(false);
        mediaScanParams.setParityValidationEnable(false);
        reposDescriptor.setMediaScanParams(mediaScanParams);  
        return reposDescriptor;        
    }
    
    
    /**
     * This method reinitializes the thin volume and resets its growth parameters
     * from the primary volume parameters of the incomplete member.
     * @param ThinVolumeInfo
     * @param AsyncMirrorGroupIncompleteMember
     * @param ConcatVolumeCandidate
     * @param StorageArrayFacade
     */
    public static void reinitiaizeAndResetGrowthParameters(ThinVolumeInfo thinReposVolume, 
                                                           AsyncMirrorGroupIncompleteMember incompleteMember,
                                                           ConcatVolumeCandidate repositoryCandidate,
                                                           StorageArrayFacade storageArrayFacade) 
    throws ManagementOperationFailedException
    {
        ThinVolumeCapacityProvisioningDetails capacityProvisioningDetails = null;
        // The growth settings are read from the incomplete member's primary-side parameters before
        // any facade call. Reinitialization runs first, then expansion policy, capacity threshold
        // and quota are applied in that order. A ManagementOperationFailedException from any call
        // stops the remaining settings from being applied.
        capacityProvisioningDetails = incompleteMember.getPrimaryVolumeParameters().getCapacityProvisioningDetails();

        // Reinitialize the member that is incomplete and reset its growth parameters
        storageArrayFacade.reinitialializeThinVolume(thinReposVolume,createRepositoryDescriptor(repositoryCandidate));
        storageArrayFacade.setThinVolumeExpansionPolicy(thinReposVolume,capacityProvisioningDetails.getRepositoryExpansionPolicy());
        storageArrayFacade.setThinVolumeCapacityThreshold(thinReposVolume,capacityProvisioningDetails.getGrowthAlertThreshold());
        storageArrayFacade.setThinVolumeProvisionedCapacityQuota(thinReposVolume,capacityProvisioningDetails.getCapacityQuota());
    }

    /**
     * This method returns the 'Thin Volume Repository Member Candidate'
     * @param ThinVolumeInfo
     * @param VolumeCandidateInfo
     * @param ConcatVolumeCandidate
     * @param StorageArrayFacade
     * @return ConcatVolumeCandidate
     */    
    public static ConcatVolumeCandidate getNewThinVolRepositoryVolumeCandidate(ThinVolumeInfo baseVolume,                                                                               
                                                                               VolumeCandidateInfo[] volumeCandidateInfos,
                                                                               ConcatVolumeCandidate mirrorRepoCandidate,
                                                                               StorageArrayFacade storageArrayFacade)                                                                        
    {
        // Protection is enabled for any type other than type 0. The selector is built for the thin
        // volume's own volume group with its capacity, and the thin volume minimum provisioned
        // capacity is used as the default repository size.
        boolean isPIEnabled = (baseVolume.getProtectionType().getValue() != ProtectionType.TYPE_0_PROTECTION);
        long baseVolCapacity = baseVolume.getCapacity();

        long defaultReposCapacity = storageArrayFacade.getStorageArrayInfo().getSystemAttributeDefaults().getThinVolDefaultAttributes().getMinProvisionedCapacity();
    
        RepositoryMemberCandidateSelector repoCandSelector = new RepositoryMemberCandidateSelector(
                                                                         baseVolume.getVolumeGroupInfo(),
                                                                         isPIEnabled,
                                                                         baseVolCapacity,
                                                                         defaultReposCapacity,
                                                                         true,
                                                                         volumeCandidateInfos,
                                                                         storageArrayFacade);

        List<ConcatVolumeCandidate> repositoryCandidateList = repoCandSelector.getManualRepositoryMemberCandidate(
                                                                         baseVolCapacity,
                                                                         defaultReposCapacity,
                                                                         true,true);
        
        // An empty candidate list returns null, so callers have to handle the case where no
        // candidate exists.
        if(repositoryCandidateList.isEmpty())
        {         
            return null;
        }
            
        ConcatVolumeCandidate thinVolRepoCandidate = repositoryCandidateList.get(0);
        
        // When both the thin-volume candidate and the mirror repository candidate use existing
        // volumes and their first member volumes carry byte-equal ref tokens, the second candidate
        // is returned instead, or null if there is only one. Only member index 0 of each candidate
        // is compared.
        if(thinVolRepoCandidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS &&
           mirrorRepoCandidate.getCandType().getValue() == ConcatVolumeCandidateType.CONCAT_VOL_CANDIDATE_TYPE_EXISTING_VOLS)
        {                                        
           // Get the first repo member candidate.
           byte[] thinVolRepoSymbolRefToken = thinVolRepoCandidate.getExistVolCandidate().getMemberVolumeRef()[0].getRefToken();

           // Get the repo member candidate selected for the mirror between two arrays.
           byte[] mirrorRepoSymbolRefToken = mirrorRepoCandidate.getExistVolCandidate().getMemberVolumeRef()[0].getRefToken();
           
           // compare the members selected in first array for mirror & thin volume repositories
           if(Arrays.equals(thinVolRepoSymbolRefToken,mirrorRepoSymbolRefToken))
           {
               return (repositoryCandidateList.size()> 1)? repositoryCandidateList.get(1):null;
           }                                                                               
        }                                                                                
        return thinVolRepoCandidate;                                        
    }

    /**
     * This method checks for compatible I/O interfaces among the array and its remote array.
     * @param StorageArrayFacade
     * @return boolean true if compatible I/O interfaces exists else false
     */    
    public static boolean hasCompatibleIOInterfaces(StorageArrayFacade storageArrayFacade)
    {
        // Returns true as soon as any remote array coupler has at least one compatible interface
        // type; with no couplers, or empty results for all of them, the result is false.
        boolean isCompatibleIOInterfacesAvailable = false;
        RemoteTargetService.TargetInterfaceType[] targetInterfaceType;
        for(DeviceCoupler remoteDeviceCoupler : SamUtilities.getRemoteArrayDeviceCouplers(storageArrayFacade))                            
        {
           targetInterfaceType = SamUtilities.getRemoteArrayCompatibleIOInterfaces(storageArrayFacade, remoteDeviceCoupler, false, true);
           if(targetInterfaceType.length > 0)
           {
               isCompatibleIOInterfacesAvailable = true;     
               break;
           }    
        }
        return  isCompatibleIOInterfacesAvailable; 
    }
    
    /**
    * This method creates a buffer string for port connections report.
     * @param StringBuilder 
     * @param List<ScsiRemoteConnection> 
     * @param StorageArrayInfo 
     * @param RemoteTargetService 
     */
    private static void addPortConnectionsToTestReport(StringBuilder reportBuffer,   
                                                      List<ScsiRemoteConnection> remoteConnectionsList,
                                                      StorageArrayInfo storageArrayInfo, 
                                                      RemoteTargetService remoteTargetService)
    {
        // Each iSCSI connection adds one line pair per connected portal, each repeating the
        // controller and port, so a connection with no portals adds nothing. The first FC
        // connection is rendered by addFCConnectionsDataForController and the loop then stops, so
        // any connections after it, iSCSI or FC, are left out.
        ControllerInfo controller = null;
        String portString = "";
        for (ScsiRemoteConnection scsiRemoteConnection : remoteConnectionsList)
        {
            ScsiRemoteTargetConnections targetConnections = scsiRemoteConnection.getRemoteTargetConnections();
            controller = storageArrayInfo.getControllerInfoFor(scsiRemoteConnection.getController());
            String controllerSlot = controller.getControllerSlotName();

            if (targetConnections.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
            {
                TargetPortal[] portals = targetConnections.getIscsiConnectionDetail().getConnectedRemoteTargetPortals();
                InterfaceRef iscsiInterfaceRef = scsiRemoteConnection.getLocalPort();
                IscsiInterfaceInfo iscsiInterface = storageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterfaceRef);
                if (iscsiInterface == null)
                {
                    // The connection report could not be built due to an unknown iSCSI interface - print an error message
                    reportBuffer.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"), controllerSlot));
                    reportBuffer.append(NEW_LINE);
                    reportBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
                    reportBuffer.append(NEW_LINE);
                }
                else
                {
                    // Reset for each connection so a port name from an earlier connection is not
                    // carried over; if no host interface channel matches, the port prints as this
                    // initial value.
                    portString = "";
                    for (IOInterfaceTypeData hostInterface : controller.getHostInterfaces())
                    {
                        if (iscsiInterface.getChannel() == hostInterface.getIscsi().getChannel())
                        {
                            portString = iscsiInterface.getPortName();
                        }
                    }
                    for (TargetPortal portal : portals)
                    {
                        // The SYMbol IP address is converted to text by SamUtilities once per
                        // portal and printed indented under the controller and port line.
                        String ipAddress = SamUtilities.getStringForSYMbolIpAddress(portal.getIpAddress());
                        reportBuffer.append(MessageFormat.format(Resource.getString("TEST_COMMUNICATION_ISCSI_PORT_CONNECTION_FORMAT"),
                                controllerSlot,
                                portString));
                        reportBuffer.append(NEW_LINE);
                        reportBuffer.append(INDENTATION).append(ipAddress);
                        reportBuffer.append(NEW_LINE);
                    }
                }
            }
            else if (targetConnections.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
            {
                // Only the first Fibre Channel connection is added to the report
                addFCConnectionsDataForController(reportBuffer, scsiRemoteConnection, storageArrayInfo, remoteTargetService);
                break;
            }
        }
    }

    /**
     * This method creates a buffer string for port connections report.
     * @param StringBuilder 
     * @param ScsiRemoteConnection[] 
     * @param StorageArrayInfo 
     * @param RemoteTargetService 
     */
    private static void addPortConnectionsToReport(StringBuilder reportBuffer,   
                                                      ScsiRemoteConnection[] remoteConnectionsList,
                                                      StorageArrayInfo storageArrayInfo, 
                                                      RemoteTargetService remoteTargetService)
    {
        // Each iSCSI connection prints its controller line once, with all portals indented below
        // it or a no-connections line when there are none. The first FC connection ends the whole
        // method through return, including the early return when it has no associated switch
        // ports.
        for (ScsiRemoteConnection scsiRemoteConnection : remoteConnectionsList)
        {
            ScsiRemoteTargetConnections targetConnections = scsiRemoteConnection.getRemoteTargetConnections();
            ControllerInfo controller = storageArrayInfo.getControllerInfoFor(scsiRemoteConnection.getController());
            String slot = controller.getControllerSlotName();
            if (targetConnections.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_ISCSI)
            {
                // Print the connected remote target portals
                TargetPortal[] portals = targetConnections.getIscsiConnectionDetail().getConnectedRemoteTargetPortals();

                InterfaceRef iscsiInterfaceRef = scsiRemoteConnection.getLocalPort();
                IscsiInterfaceInfo iscsiInterface = storageArrayInfo.getIscsiInterfaceInfoFor(iscsiInterfaceRef);

                // The port starts as the unknown text when the interface lookup failed and as
                // empty when it succeeded; the loop then overwrites it with the interface's port
                // name when a host interface channel matches.
                String port = (iscsiInterface == null ? Resource.getString("UNKNOWN") : "");
                for (IOInterfaceTypeData hostInterface : controller.getHostInterfaces())
                {
                    if (iscsiInterface != null && iscsiInterface.getChannel() == hostInterface.getIscsi().getChannel())
                    {
                        port = iscsiInterface.getPortName();
                    }
                }
                reportBuffer.append(MessageFormat.format(Resource.getString("VIEW_PORT_CONNECTIONS_RESULTS_CONTROLLER_FORMAT"),
                                                    slot, port));
                reportBuffer.append(NEW_LINE);
                if (portals.length == 0)
                {
                    reportBuffer.append(INDENTATION + Resource.getString("VIEW_PORT_CONNECTIONS_NO_CONNECTIONS"));
                    reportBuffer.append(NEW_LINE);
                }
                for (TargetPortal portal : portals)
                {
                    reportBuffer.append(INDENTATION + SamUtilities.getStringForSYMbolIpAddress(portal.getIpAddress()));
                    reportBuffer.append(NEW_LINE);
                }

            }
            else if (targetConnections.getIoInterfaceType().getValue() == IOInterfaceType.IO_IF_FC)
            {
                // Get the FC logins for Fibre Channel connections
                addFCConnectionsDataForController(reportBuffer, scsiRemoteConnection, storageArrayInfo, remoteTargetService);
    
                // Get the set of all FC Switch Ports that the Controller currently has connections for
                FibreRemoteTargetConnections fibreConnections = scsiRemoteConnection.getRemoteTargetConnections().getFibreConnectionDetail();
                
                // Only the first login's switch port ID and target port name appear on this line;
                // neither branch appends a separator, and the one after them serves both.
                if (fibreConnections.getConnectedRemoteTargetPorts().length > 0)
                {
                    FibrePortLogin[] logins = fibreConnections.getConnectedRemoteTargetPorts();
                    reportBuffer.append(MessageFormat.format(
                        Resource.getString("VIEW_PORT_CONNECTIONS_FC_CONNECTED_PORT"),
                        SamUtilities.byteToString(logins[0].getSwitchPortId().getValue(), true),
                        Convert.toHexWithColonSeparator(logins[0].getTargetPortName().getValue())));
                }
                else
                {
                    reportBuffer.append(Resource.getString("VIEW_PORT_CONNECTIONS_FC_CONNECTED_PORT_NONE"));
                }

                reportBuffer.append(NEW_LINE);
                reportBuffer.append(Resource.getString("VIEW_PORT_CONNECTIONS_FC_PORT_IDS"));
                reportBuffer.append(NEW_LINE);
                if (fibreConnections.getAssociatedSwitchPorts().length == 0)
                {
                    reportBuffer.append(Resource.getString("VIEW_PORT_CONNECTIONS_NO_CONNECTIONS"));
                    reportBuffer.append(NEW_LINE);
                    return;
                }
                // Every associated switch port ID is printed on its own line after the port IDs
                // heading.
                for (FibrePortID fibrePortID : fibreConnections.getAssociatedSwitchPorts())
                {
                    reportBuffer.append(SamUtilities.byteToString(fibrePortID.getValue(), true));
                    reportBuffer.append(NEW_LINE);
                }
                // Only the first Fibre Channel connection is reported
                return;
            }
        }
    }
    
    /**
     * This method adds the Fibre Channel connections data to the report for the given controller.
     * @param StringBuilder
     * @param ScsiRemoteConnection 
     * @param StorageArrayInfo 
     * @param RemoteTargetService       
     */
    private static void addFCConnectionsDataForController(StringBuilder reportBuffer,
                                                          ScsiRemoteConnection remoteConnection,
                                                          StorageArrayInfo storageArrayInfo,
                                                          RemoteTargetService remoteTargetService)
    {
        // Get the Remote Target Connection and WWNs
        InterfaceRef fcInterfaceRef = remoteConnection.getLocalPort();
        // The local FC host interface is the one whose ref token bytes equal those of the
        // connection's local port; Arrays.equals compares the byte arrays by content, and the
        // first match ends the search.
        ControllerInfo controller = storageArrayInfo.getControllerInfoFor(remoteConnection.getController());
        IOInterfaceTypeData[] hostInterfaces = controller.getHostInterfaces();
        FibreInterface localFibreInterface = null;
        for(IOInterfaceTypeData ioInterfaceData : hostInterfaces)
        {
            if(ioInterfaceData.getInterfaceType().getValue() == IOInterfaceType.IO_IF_FC )
            {
                if(Arrays.equals(ioInterfaceData.getFibre().getInterfaceRef().getRefToken(), fcInterfaceRef.getRefToken()))
                {
                    localFibreInterface = ioInterfaceData.getFibre();
                    break;
                }
            }
        }
        TextTablePrinter localTable = new TextTablePrinter(new String[]{
            Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_0"), Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_1"),
            Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_2")});
        String localNodeName; 
        String[] tableRow = new String[FC_DATA_TABLE_COLUMNS];
        
        // Without a matching interface, all three local cells and the node name show the unknown
        // text, but the report sections are still written.
        if (localFibreInterface == null)
        {
            for(int i = 0; i < tableRow.length; i++)
            {
                tableRow[i] = Resource.getString("UNKNOWN");
            }
            localNodeName = Resource.getString("UNKNOWN");
        }
        else
        {
            // A new IOInterfaceTypeData that wraps only the fibre interface, with its type set to
            // FC, is what JALUtil.getHostChannelPortsString receives to produce the channel and
            // port text.
            IOInterfaceTypeData fibreData = new IOInterfaceTypeData(); 
            fibreData.setFibre(localFibreInterface);
            fibreData.getInterfaceType().setValue(IOInterfaceType.IO_IF_FC);
            tableRow[0] = JALUtil.getHostChannelPortsString(fibreData, storageArrayInfo);
            tableRow[1] = Convert.toHexWithColonSeparator(localFibreInterface.getPortName());
            tableRow[2] = SamUtilities.byteToString(localFibreInterface.getPortId(), true);
            localNodeName = Convert.toHexWithColonSeparator(localFibreInterface.getNodeName());
        }
        // The local table always has exactly one row, either the interface's details or all
        // unknown values.
        localTable.addRowData(tableRow);

        // Create the output
        reportBuffer.append(MessageFormat.format(Resource.getString("CONTROLLER_LABEL"), controller.getControllerSlotName()));
        reportBuffer.append(NEW_LINE);
        reportBuffer.append(Resource.getString("FC_REPORT_DATA_DEDICATED_MIRROR_CHANNEL"));
        reportBuffer.append(NEW_LINE);
        reportBuffer.append(MessageFormat.format(Resource.getString("FC_REPORT_DATA_LOCAL_ARRAY_WITH_NODE_NAME"), localNodeName));
        reportBuffer.append(NEW_LINE);
        reportBuffer.append(localTable.getColHeader());
        reportBuffer.append(NEW_LINE);
        reportBuffer.append(localTable.getTableData());
        reportBuffer.append(NEW_LINE);

        // Create the remote array connection data
        TextTablePrinter remoteTable = new TextTablePrinter(new String[]{
            Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_0"), Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_1"),
            Resource.getString("FC_REPORT_DATA_COLUMN_HEADER_2")});
        // Slot 2 maps to controller B and every other slot to A; the identifier selects the remote
        // RVM port number and the slot named in the error message.
        RemoteTargetService.ControllerIdentifier controllerID = RemoteTargetService.ControllerIdentifier.A;
        if (controller.getLocationInfo().getSlot() == 2)
        {
            controllerID = RemoteTargetService.ControllerIdentifier.B;
        }
        FibreRemoteTargetConnections fcTargetConnections = remoteConnection.getRemoteTargetConnections().getFibreConnectionDetail();
        boolean printErrorMessage = true;
        if (fcTargetConnections.getConnectedRemoteTargetPorts().length > 0)
        {
            printErrorMessage = false;
            FibrePortLogin[] fibrePortLogins = fcTargetConnections.getConnectedRemoteTargetPorts();
            for (FibrePortLogin fibrePortLogin : fibrePortLogins)
            {
                tableRow = new String[FC_DATA_TABLE_COLUMNS];
                // The same remote port number fills column 0 of every login row because it depends
                // only on the controller; a null service and a missing map entry both show the
                // unknown text.
                String portNumber = (remoteTargetService == null ? Resource.getString("UNKNOWN") : 
                    remoteTargetService.getFibreChannelRVMPortNumbers().get(controllerID));
                tableRow[0] = (portNumber == null ? Resource.getString("UNKNOWN") : portNumber);
                tableRow[1] = Convert.toHexWithColonSeparator(fibrePortLogin.getTargetPortName().getValue());
                tableRow[2] = SamUtilities.byteToString(fibrePortLogin.getSwitchPortId().getValue(), true);
                remoteTable.addRowData(tableRow);
            }
        }
        else
        {
            // With no logins, a single all-unknown row keeps the remote table from being empty,
            // and the one-failed message is printed after the table.
            tableRow = new String[FC_DATA_TABLE_COLUMNS];
            tableRow[0] = Resource.getString("UNKNOWN");
            tableRow[1] = Resource.getString("UNKNOWN");
            tableRow[2] = Resource.getString("UNKNOWN");
            remoteTable.addRowData(tableRow);
        }

        // The remote node WWN is formatted from the connection detail even when there are no
        // logins.
        String remoteNodeName = Convert.toHexWithColonSeparator(fcTargetConnections.getRemoteNodeWWN().getValue());
        reportBuffer.append(MessageFormat.format(Resource.getString("FC_REPORT_DATA_REMOTE_ARRAY_WITH_NODE_NAME"), remoteNodeName));
        reportBuffer.append(NEW_LINE);
        reportBuffer.append(remoteTable.getColHeader());
        reportBuffer.append(NEW_LINE);
        reportBuffer.append(remoteTable.getTableData());

        if (printErrorMessage)
        {
            reportBuffer.append(MessageFormat.format(Resource.getString("MIRRORING_PORT_CONNECTIONS_ONE_FAILED"),
                ControllerInfo.getControllerSlotName(controllerID == RemoteTargetService.ControllerIdentifier.A ? 1 : 2)));
            reportBuffer.append(NEW_LINE);
            reportBuffer.append(Resource.getString("MIRRORING_PORT_CONNECTIONS_USER_INSTRUCTIONS"));
            reportBuffer.append(NEW_LINE);
        }
        // A trailing blank line separates this controller's block from whatever the caller appends
        // next.
        reportBuffer.append(NEW_LINE);
    }
    
    /**
     * Holds one statistics array, the array info used to resolve member and controller references,
     * and the caller's writer. Each instance serves one request-type pass, and writeDataToFile
     * appends rows without opening or closing the writer.
     */
    private static class AsyncMirrorSyncStatisticsDataFormatter
    {    
        AsyncMirrorSyncStatistics[] mi_SyncStatisticsForMembers = null;
        StorageArrayInfo mi_SaInfo = null;  
        CSVWriter mi_CSVWriter = null;
        
        public AsyncMirrorSyncStatisticsDataFormatter(AsyncMirrorSyncStatistics[] syncStatistics,StorageArrayInfo saInfo,CSVWriter csvWriter)
        {    
            mi_SyncStatisticsForMembers = syncStatistics;
            mi_SaInfo = saInfo;
            mi_CSVWriter = csvWriter;
        }
    
        public void writeDataToFile() throws IOException
        {    
             for (AsyncMirrorSyncStatistics syncStatisticsForMember : mi_SyncStatisticsForMembers)
             {        
                 // Each statistics entry is resolved to its member through the member reference,
                 // which supplies the group name and base volume label for every row of that
                 // member.
                 AsyncMirrorGroupMemberInfo memberInfo = mi_SaInfo.getAsyncMirrorGroupMemberInfoFor(syncStatisticsForMember.getMemberRef());                
                 Trace.getComponent(122).println(Level.INFO,"Retrieving stats info and writing to file for the member :"+ memberInfo.getBaseVolumeInfo().getUserAssignedLabel());
                 formatData(syncStatisticsForMember.getSyncStatisticsSamples(),
                            memberInfo.getAsyncMirrorGroupInfo(),
                            memberInfo.getBaseVolumeInfo());
                 Trace.getComponent(122).println(Level.INFO,"Saved the data for the member:"+ memberInfo.getBaseVolumeInfo().getUserAssignedLabel() + "successfully");
            }     
        }
        
        private void formatData(AsyncMirrorSyncStatisticsSample[] syncStatisticsSamples,
                                AsyncMirrorGroupInfo asyncMirrorGroupInfo,
                          VolumeInfo primaryVolume) throws IOException
        {
        // Each sample becomes its own single-row list that replaces the writer's output data
        // before writeSimpleReport(false) writes it, so rows appear in sample order and nothing is
        // buffered across samples.
        for(AsyncMirrorSyncStatisticsSample syncStatisticsSample : syncStatisticsSamples)
            {
                ArrayList<String[]> consolidatedData = new ArrayList<String[]>();
                AsyncMirrorPrimarySyncStatisticsSample primarySample = syncStatisticsSample.getPrimarySample();
                ArrayList<String> singleRowData   = new ArrayList<String>();
                singleRowData.add(asyncMirrorGroupInfo.getUserAssignedLabel());
                singleRowData.add(primaryVolume.getUserAssignedLabel());
                singleRowData.add(getSyncType(primarySample));
                // Timestamps are multiplied by 1000L, turning seconds into the milliseconds
                // DateTimeUtils receives; the long literal keeps the product in long arithmetic,
                // so 90 gives 90,000.
                singleRowData.add(DateTimeUtils.getDateTimeString(primarySample.getSyncStartTimestamp()*1000L));
                singleRowData.add(getCompletionDetail(primarySample));
                singleRowData.add(getControllerSlotName(primarySample.getOwner()));
                singleRowData.add(DateTimeUtils.getDateTimeString(primarySample.getSampleStartTimeSeconds()*1000L));
                singleRowData.add(DateTimeUtils.getDateTimeString(primarySample.getSampleEndTimeSeconds()*1000L));
                singleRowData.add(JALUtil.getAsyncMirrorGroupMemberStateAsString(primarySample.getMemberState()));
                singleRowData.add(Integer.toString(primarySample.getRepositoryUtilizationWarnThreshold()));
                singleRowData.add(Integer.toString(primarySample.getRepositoryUtilizationPercentage()));
                singleRowData.add(Integer.toString(primarySample.getSyncIntervalMinutes()));
                singleRowData.add(Integer.toString(primarySample.getSyncDurationMinutes()));
                singleRowData.add(Integer.toString(primarySample.getSyncCompletionTimeAlertThresholdMinutes()));
                singleRowData.add(Integer.toString(primarySample.getRecoveryPointAgeAlertThresholdMinutes()));
                singleRowData.add(Integer.toString(primarySample.getRecoveryPointAgeMinutes()));
                singleRowData.add(Long.toString(primarySample.getCumulativeBytesSent()));
                // Cumulative I/O time is multiplied by MICROSECONDS_PER_SECOND after a cast to
                // long, so a value of 3 is written as 3000000.
                singleRowData.add(Long.toString(primarySample.getCumulativeIOTime()*(long) MirrorUtils.MICROSECONDS_PER_SECOND));
                singleRowData.add(Integer.toString(primarySample.getTotalIOCount()));
                singleRowData.add(Integer.toString(primarySample.getLongestResponseTimeMicroSeconds()));
                singleRowData.add(Integer.toString(primarySample.getLongestResponseTimeBytes()));
                singleRowData.add(Integer.toString(primarySample.getShortestResponseTimeMicroSeconds()));
                singleRowData.add(Integer.toString(primarySample.getShortestResponseTimeBytes()));
                singleRowData.add(Long.toString(primarySample.getHighestThroughputInBytesPerSecond()));
                singleRowData.add(Long.toString(primarySample.getLowestThroughputInBytesPerSecond()));
                // The values were added in the exact order of the headings built in
                // saveAsyncMirrorSyncStatisticsToFile, 25 in total, since the writer places
                // columns by position.
                String[] singleRowDataArray = singleRowData.toArray(new String[singleRowData.size()]);
                consolidatedData.add(singleRowDataArray);
                mi_CSVWriter.setOutputData(consolidatedData);
                mi_CSVWriter.writeSimpleReport(false);
            }
        }
        
        private String getSyncType(AsyncMirrorPrimarySyncStatisticsSample primarySample)
           {
               // Four known sync types map to their resource texts; any other value gives the
               // unknown text.
               if(primarySample.getSyncType().getValue() == AsyncMirrorSyncType.ASYNC_MIRROR_SYNC_TYPE_INITIAL_SYNC)
               {
                   return Resource.getString("INITIAL_SYNC");                    
               }
               else if(primarySample.getSyncType().getValue() == AsyncMirrorSyncType.ASYNC_MIRROR_SYNC_TYPE_MANUAL)
               {
                   return Resource.getString("MANUAL_SYNC");
               }
               
               else if(primarySample.getSyncType().getValue() == AsyncMirrorSyncType.ASYNC_MIRROR_SYNC_TYPE_PERIODIC)
               {
                   return Resource.getString("PERIODIC_SYNC");
               }
               
               else if(primarySample.getSyncType().getValue() == AsyncMirrorSyncType.ASYNC_MIRROR_SYNC_TYPE_ROLE_CHANGE)
               {
                   return Resource.getString("ROLE_CHANGE_SYNC");
               }
               
               else
               {
                   return Resource.getString("UNKNOWN");
               }
               
           }
        
        private String getCompletionDetail(AsyncMirrorPrimarySyncStatisticsSample primarySample)
           {
               // A completed sync gives the completed text, and a terminated sync puts a reason
               // into the terminated pattern; any other completion type gives the unknown text.
               if(primarySample.getCompletionDetail().getCompletionType().getValue() == AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_OK)
               {
                   return Resource.getString("SYNC_COMPLETED");                      
               }
               
               else if(primarySample.getCompletionDetail().getCompletionType().getValue() == AsyncMirrorSyncCompletionType.ASYNC_MIRROR_SYNC_COMPLETION_TERMINATED)
               {
                   // A termination reason not listed in the switch keeps this initial value, which
                   // then fills the pattern's placeholder.
                   String reason = new String();
                   switch(primarySample.getCompletionDetail().getTerminationReason().getValue())
                   {    
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_REASON_UNKNOWN :
                           reason = Resource.getString("UNKNOWN");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_REPOSITORY_FULL :
                           reason = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_REPOSITORY_FULL");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_REPOSITORY_FULL:
                           reason = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_REPOSITORY_FULL");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_ERROR :
                           reason = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_PRIMARY_ERROR");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_ERROR :
                           reason = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_SECONDARY_ERROR");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_INTERRUPTION :
                           reason = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_INTERRUPTION");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_CONFIG_ERROR :
                           reason =  Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_CONFIG_ERROR");
                           break;
                       case AsyncMirrorSyncTerminationReason.ASYNC_MIRROR_SYNC_TERMINATION_USER_SUSPEND:       
                           reason = Resource.getString("ASYNC_MIRROR_SYNC_TERMINATION_USER_SUSPEND");
                           break; 
                   }        
                   return MessageFormat.format(Resource.getString("SYNC_TERMINATED"), new Object[]{ reason }); 
               }
               
               else
               {
                   return Resource.getString("UNKNOWN");
               }
               
           }
        
        private String getControllerSlotName(ControllerRef controllerRef)
        {
            // A controller reference that cannot be resolved gives the unknown text instead of a
            // null cell; resolved ones use the same controller label pattern as the text reports.
            ControllerInfo controllerInfo = mi_SaInfo.getControllerInfoFor(controllerRef);
            if(controllerInfo != null)
            {
                return MessageFormat.format(
                        Resource.getString("CONTROLLER_LABEL"), new Object[] {controllerInfo.getControllerSlotName()});
            }
            return Resource.getString("UNKNOWN");
        }        
    }
}
