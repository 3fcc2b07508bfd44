package zaltevo.v0912api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.ControllerInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.util.ExceptionHandler;
import zaltevo.v0912api04.sam.util.SamUtilities;
import zaltevo.v0912api04.sam.util.UtilDate;
import zaltevo.v0912api04.shared.AbstractExceptionHandler;
import zaltevo.v0912api04.symbol.DriveChannel;
import zaltevo.v0912api04.symbol.DriveChannelErrorCounts;
import zaltevo.v0912api04.symbol.DriveChannelStatistics;

import java.util.Arrays;

/*
 * This class is responsible for generating the profile for the drive channels
 */

public class DriveChannelProfile
{

    //==============================================================================================
    //  CONSTANTS
    //==============================================================================================
    private static final long SECONDS_PER_DAY = 86400L;


    //==============================================================================================
    //  MEMBER DATA
    //==============================================================================================

    /*our instance of the facade */
    private StorageArrayFacade m_Facade;

 //==============================================================================================
 //  METHODS
 //==============================================================================================

    /*constructor */
    public DriveChannelProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
    }

    /*This method acts as the entry point for the class.*/
    public void buildDriveChannelSection(StringBuffer profileBuffer)
    {

        /*get the drive channel array from the Storage Array */
        DriveChannel[] driveChannels = m_Facade.getStorageArrayInfo().getDriveChannels();

        //Use a comparable sort (by DriveChannel.Channel) to sort the drive channel array.
        ComparableDriveChannel[] comparedriveChannels = new ComparableDriveChannel[driveChannels.length];

        for(int i=0; i<driveChannels.length; i++)
        {
            comparedriveChannels[i] = new ComparableDriveChannel(driveChannels[i]);
        }
        Arrays.sort(comparedriveChannels);

        /*call the lower level method to do the work.*/
        buildDriveChannelSectionFor(profileBuffer,comparedriveChannels);

    }

    public void buildDriveChannelSectionFor(StringBuffer profileBuffer, DriveChannel[] driveChannels)
    {

        /*array to hold the drivechannel cumulative statistics */
        DriveChannel[]  cumulativeStats;

        /*try to retrieve the cumulative statistics */
        try
        {
            cumulativeStats = m_Facade.getDriveChannelStatistics();
        }
        /*if there is a problem then we return */
        catch(ManagementOperationFailedException ex)
        {
            if(Trace.isTracing(79))
            {
                Trace.println(79,"DriveChannelProfile - Error retrieving drive channel cumulative statistics.");
            }
            // Log exception to default profile file
            ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, ex, m_Facade);
            return;
        }

        /*to hold references to each drive channel that we're concerned with */
        DriveChannel         driveChannel;

        /*channel number of current drive channel */
        int                  channel;

        /*we need to loop through each drive channels and find their cumulative statistics counterpart */
        for(int i=0; i<driveChannels.length; i++)
        {
            driveChannel = driveChannels[i];

            channel   = driveChannel.getChannel();

            /*search for the cumulative data by looking for a match on the channel number */
            for(int j=0; j<cumulativeStats.length; j++)
            {
                if(cumulativeStats[j].getChannel() == channel)
                {
                    String temp = buildDriveChannelProfileFor(driveChannel, cumulativeStats[j]);

                    profileBuffer.append(temp);

                    /* if we have found our counterpart we are done with this iteration */
                    break;
                }
            }
        }
    }

    /* this method does the actual work of the class */
    private String buildDriveChannelProfileFor(DriveChannel driveChannel, DriveChannel cumulativeStats)
    {

        // Set some format strings for the channel header.
        final String PROFILE_DRIVE_CHANNEL_HEADER    = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_HEADER");

        final String PROFILE_DRIVE_CHANNEL_SUMMARY  = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY");
        final String PROFILE_DRIVE_CHANNEL_STATUS   = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_STATUS");
        final String PROFILE_DRIVE_CHANNEL_REASON   = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON");
        final String PROFILE_DRIVE_CHANNEL_LINK_STATUS = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS");



        /*the reference to the appropriate data object*/
        DriveChannelStatistics      refData;

        /*the buffer that will hold the substituted string */
        StringBuffer drvChannelBuffer;

        /*the reference to the controller info array */
        ControllerInfo[] cntrlInfo;

        //set when the error threshold was exceeded
        boolean threshExceededFlag = false;

        /* we keep track of the slot number of the controller that threw the error */
        int errorSlot  = 1;

        refData     = null;

        /* create the string buffer */
        drvChannelBuffer = new StringBuffer("");

        //Set the array of strings to be substituted
        Object[] drvSubstituteStr = new Object[2];

        /*we need to sort the controller's by their slot number */
        cntrlInfo = m_Facade.getStorageArrayInfo().getControllerInfos();

        Arrays.sort(cntrlInfo);

        // First print the header portion of the drive channel

        drvSubstituteStr[0] = Integer.toString(driveChannel.getChannel());


            /*build header text for the section */
            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_HEADER, drvSubstituteStr, 0);

            // Print new line to allow space
            drvChannelBuffer.append(Profile.m_NewLine);

        //Now print the Summary sections
        Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_SUMMARY, 1);

            // Print a status summary

            drvSubstituteStr[0] = Integer.toString(driveChannel.getChannel());

            /* state 1 is degraded */
            if(driveChannel.getState().getValue() == 1)
            {
                drvSubstituteStr[1] = ProfileResource.getString("DEGRADED");
            }
            else
            {
                drvSubstituteStr[1] = ProfileResource.getString("OPTIMAL");

            }
            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_STATUS, drvSubstituteStr, 2);

        // Does the drive channel have a reason (0 is none)? Then report it.
        if(driveChannel.getReason().getValue() != 0)
        {
            // Yes, it has a reason; reason 1 means the error threshold was exceeded
            if(driveChannel.getReason().getValue() == 1)
            {
                drvSubstituteStr[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
                threshExceededFlag = true;

                // Now get the slot number of the controller that exceeded the
                // error threshold value.
                errorSlot = (m_Facade.getStorageArrayInfo().
                    getControllerInfoFor(driveChannel.getDegradingController()).getLocationInfo()).getSlot();

                // Set the statistical data based on the controller slot that is
                // causing the problems.

                if(errorSlot ==1)
                {
                    refData = driveChannel.getStatsControllerA();
                }
                else
                {
                    refData = driveChannel.getStatsControllerB();
                }
            }
            else
            {
                // An admin must have failed the drive channel. We do not need
                // any drive channel error statistics
                drvSubstituteStr[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");
            }

            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_REASON, drvSubstituteStr, 2);

        }


        /*now we loop through and append the location of the two controllers and their connectivity status */
        DriveChannelStatistics dcStats = driveChannel.getStatsControllerA();

        for(int i=0; i<cntrlInfo.length; i++)
        {
            drvSubstituteStr[0] = cntrlInfo[i].getControllerSlotName();

            if(cntrlInfo[i].getLocationInfo().getSlot() == 1)
            {
                dcStats = driveChannel.getStatsControllerA();
            }
            else
            {
                dcStats = driveChannel.getStatsControllerB();
            }

            /* link status values: 1 = up, 2 = down */
            switch(dcStats.getLinkStatus().getValue())
            {
                case 1:

                    drvSubstituteStr[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");

                    break;

                case 2:

                    drvSubstituteStr[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");

                    break;

                default:

                    drvSubstituteStr[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");

                    break;
            }

            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_LINK_STATUS, drvSubstituteStr, 2);

        }

        drvChannelBuffer.append(Profile.m_NewLine);


        // Now we print out the frozen statistical data if thresh was exceeded.
        if(threshExceededFlag)
        {
            final String PROFILE_DRIVE_CHANNEL_INTERVAL_COUNTS_TITLE    = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_INTERVAL_COUNTS_TITLE");
            final String PROFILE_DRIVE_CHANNEL_CNTLR_INTERVAL_COUNTS    = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_COUNTS");
            final String PROFILE_DRIVE_CHANNEL_CNTLR_INTERVAL_NONE   = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_NONE");
            final String PROFILE_DRIVE_CHANNEL_START_TIME  = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_START_TIME");
            final String PROFILE_DRIVE_CHANNEL_END_TIME   = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_END_TIME");


            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_INTERVAL_COUNTS_TITLE, 1);

            /*loop through the controllers again and append the correct string for each controller , depending upon if its channel outage */
            for(int i=0; i<cntrlInfo.length; i++)
            {
                drvSubstituteStr[0] = cntrlInfo[i].getControllerSlotName();

                if(errorSlot == (cntrlInfo[i].getLocationInfo()).getSlot())
                {
                    Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_CNTLR_INTERVAL_COUNTS, drvSubstituteStr, 2);

                    // Write start and end times.
                    drvSubstituteStr[0] = new UtilDate(refData.getStartTimeStamp());

                    Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_START_TIME, drvSubstituteStr, 3);

                    drvSubstituteStr[0] = new UtilDate(refData.getEndTimeStamp());
                    Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_END_TIME, drvSubstituteStr, 3);

                    appendErrorCounts(refData, drvChannelBuffer);
                }
                else
                {
                    Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_CNTLR_INTERVAL_NONE, drvSubstituteStr, 2);

                }

                // Print new line
                drvChannelBuffer.append(Profile.m_NewLine);
            }
        }

        //Now print the Cumulative counts section
        final String PROFILE_DRIVE_CHANNEL_CUMULATIVE_COUNTS_TITLE    = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_COUNTS_TITLE");
        final String PROFILE_DRIVE_CHANNEL_CTLR_CUMULATIVE_COUNTS   = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_CUMULATIVE_COUNTS");
        final String PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET  = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET");
        final String PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD   = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
        final String PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");

        /* variables needed for any values that are substituted into the format strings */
        long sampleSeconds;

        // handle the cumulative statistics block
        Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_CUMULATIVE_COUNTS_TITLE, 1);

        /*loop through the controllers again and append the correct string for each controller , depending upon if its channel outage */
        for(int i=0; i<cntrlInfo.length; i++)
        {
            drvSubstituteStr[0] = cntrlInfo[i].getControllerSlotName();

            if(cntrlInfo[i].getLocationInfo().getSlot() == 1)
            {
                dcStats = cumulativeStats.getStatsControllerA();
            }
            else
            {
                dcStats = cumulativeStats.getStatsControllerB();
            }

            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_CTLR_CUMULATIVE_COUNTS, drvSubstituteStr, 2);

            // Write baseline time and sample period.
            // The baseline is the start time stamp of the cumulative stats.
            drvSubstituteStr[0] = new UtilDate(dcStats.getStartTimeStamp());


            Profile.appendIndentedString(drvChannelBuffer, PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET, drvSubstituteStr, 3);

            // Set sample period seconds. Subtract the start stamp from the end
            // stamp to get the total sample time in seconds. If this is less
            // than a day, use the plain format, otherwise the format in days.
            sampleSeconds = dcStats.getEndTimeStamp()-dcStats.getStartTimeStamp();

            drvSubstituteStr[0] = SamUtilities.timeDurationToString(sampleSeconds);

            Profile.appendIndentedString(drvChannelBuffer,
                (sampleSeconds < SECONDS_PER_DAY ) ? PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD : PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS, drvSubstituteStr, 3);

            appendErrorCounts(dcStats, drvChannelBuffer);

        }

        // Print a new line
        drvChannelBuffer.append(Profile.m_NewLine);

        /*return the result */
        return(drvChannelBuffer.toString());

    }

 /* this method adds the error counts to a string buffer */
    private void appendErrorCounts(DriveChannelStatistics dcStats, StringBuffer driveChannelBuffer)
    {
        final String PROFILE_DRIVE_CHANNEL_CNTLR_DETECTED_ERRS  = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS");
        final String PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRS  = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS");
        final String PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRS         = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS");
        final String PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRS       = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS");
        final String PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT       = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT");

        DriveChannelErrorCounts  errCounts;

        Object[] values;

        values = new Object[1];


        /*get the error count object from the stats object */
        errCounts = dcStats.getErrorCounts();

        /*now we display the error counts from that object */
        values[0] = Integer.toString(errCounts.getControllerDetectedErrors());

        Profile.appendIndentedString(driveChannelBuffer, PROFILE_DRIVE_CHANNEL_CNTLR_DETECTED_ERRS, values, 3);

        values[0] = Integer.toString(errCounts.getDriveDetectedErrors());
        Profile.appendIndentedString(driveChannelBuffer, PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRS, values, 3);

        values[0] = Integer.toString(errCounts.getTimeoutErrors());
        Profile.appendIndentedString(driveChannelBuffer, PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRS, values, 3);

        values[0] = Integer.toString(errCounts.getLinkDownErrors());
        Profile.appendIndentedString(driveChannelBuffer, PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRS, values, 3);

        values[0] = Integer.toString(dcStats.getTotalIoCount());
        Profile.appendIndentedString(driveChannelBuffer, PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT, values, 3);

    }

    /*
     * This class implements a comparable interface to be used when sorting
     * an array of drive channel objects by channel number
     */
    class ComparableDriveChannel extends DriveChannel implements Comparable
    {
        public ComparableDriveChannel(DriveChannel driveChannel)
        {
            super(driveChannel);
        }

        /*our compare method */
        public int compareTo(Object obj)
        {
            return getChannel() - ((ComparableDriveChannel)obj).getChannel();
        }
    }

}
