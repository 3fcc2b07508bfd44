/*
 * Builds the drive channel part of a storage-array profile as plain text. buildDriveChannelSection
 * wraps the array's drive channels so they sort by channel number, then passes them to
 * buildDriveChannelSectionFor. That method fetches cumulative statistics from the facade once and
 * pairs each channel with the cumulative entry that has the same channel number.
 * buildDriveChannelProfileFor formats one channel: a summary with state, degrade reason and
 * per-controller link status, then interval counts when a threshold degraded the channel, then
 * cumulative counts per controller. appendErrorCounts writes the error-count lines that both count
 * blocks share, and controller slot 1 selects controller A statistics while any other slot selects
 * controller B.
 */
package zaltevo.v0912api01.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.ControllerInfo;
import zaltevo.v0912api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.sam.util.ExceptionHandler;
import zaltevo.v0912api01.sam.util.SamUtilities;
import zaltevo.v0912api01.sam.util.UtilDate;
import zaltevo.v0912api01.shared.AbstractExceptionHandler;
import zaltevo.v0912api01.symbol.DriveChannel;
import zaltevo.v0912api01.symbol.DriveChannelErrorCounts;
import zaltevo.v0912api01.symbol.DriveChannelStatistics;

import java.util.Arrays;

public class DriveChannelProfile
{
    /**
     * Seconds in one day: 60 × 60 × 24 = 86,400. The length of a cumulative sample is compared
     * against it to choose between two label texts.
     */
    private static final long SECONDS_PER_DAY = 60 * 60 * 24;

    /**
     * Source of array info and statistics for every section this instance builds; the constructor
     * sets it once.
     */
    private StorageArrayFacade  m_Facade;

    /**
     * Constructor providing the facade to the Storage Array
     */
    public DriveChannelProfile(StorageArrayFacade Facade)
    {
        m_Facade = Facade;
    }

    /**
     * Generates the entire drive channel section and appends it to the given buffer.
     */
    public void buildDriveChannelSection(StringBuffer ProfileBuffer)
    {
        //    Build the drive channel section
        DriveChannel[] Channels = m_Facade.getStorageArrayInfo().getDriveChannels();

        // Each channel is wrapped in a ComparableDriveChannel, whose compareTo orders by channel
        // number, so that Arrays.sort can arrange them in a new array.
        ComparableDriveChannel[] SortedDriveChannels = new ComparableDriveChannel[ Channels.length ];
        for( int Index = 0; Index < Channels.length; Index++ )
        {
            SortedDriveChannels[ Index ] = new ComparableDriveChannel( Channels[ Index ] );
        }

        // Example: channels 3, 1, 2 come out as 1, 2, 3, so the profile lists channels in
        // ascending number.
        Arrays.sort(SortedDriveChannels);

        buildDriveChannelSectionFor( ProfileBuffer, SortedDriveChannels );
    }

    /**
     * Generates the drive channel section for a subset of drive channels only.
     */
    public void buildDriveChannelSectionFor(StringBuffer ProfileBuffer, DriveChannel[] Channels)
    {
        DriveChannel[] CumulativeDriveChannelStatistics;

        //Get the cumulative drive channel stats
        //   Get the stats and iterate over each object to find
        //      the matching drive channel.
        try
        {
            // Fetched once per call, not once per channel; each entry holds controller A and B
            // cumulative statistics for one channel number.
            CumulativeDriveChannelStatistics = m_Facade.getDriveChannelStatistics();
        }
        catch (ManagementOperationFailedException caught)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79, "DriveChannelProfile - Error retrieving drive channel cumulative statistics.");
            }

            // On failure a report is saved and nothing is appended, so the buffer keeps only what
            // came before this section.
            ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, caught, m_Facade);
            return;
        }

        // The Channels argument decides which channels appear and in what order; the cumulative
        // data is only looked up for them.
        for (int ChannelNumber = 0; ChannelNumber < Channels.length; ChannelNumber++)
        {
            DriveChannel FoundDriveChannel = Channels[ ChannelNumber ];

            int DriveChannelKey =  FoundDriveChannel.getChannel();

            // Linear search by channel number in which the first match wins and break stops the
            // scan. A channel with no cumulative entry is left out of the output without any
            // message.
            for (int ChannelIndex = 0; ChannelIndex < CumulativeDriveChannelStatistics.length; ChannelIndex++)
            {
                if (CumulativeDriveChannelStatistics[ ChannelIndex ].getChannel() == DriveChannelKey)
                {
                    ProfileBuffer.append(buildDriveChannelProfileFor(FoundDriveChannel, CumulativeDriveChannelStatistics[ ChannelIndex ]));
                    break;
                }
            }
        }
    }

    /**
     * Helper method to format the profile text for one drive channel.
     */
    private String buildDriveChannelProfileFor(DriveChannel FoundDriveChannel, DriveChannel CumulativeDriveChannelStats)
    {
        // Reused for every formatted line; each step fills only the slots its format needs.
        Object[] Args = new Object[  2  ];
        // Starts at slot 1 and changes only when a threshold degraded the channel, which is also
        // the only case in which it is read.
        int DegradingControllerSlot = 1;

        //    Drive channel summary
        StringBuffer ProfileBuffer = new StringBuffer("");

        int Index = 0;

        //The degraded stats, if needed, are pointed to by this var
        DriveChannelStatistics DegradedStatistics = null;

        // Set only for the threshold-exceeded reason; it gates the interval counts block below.
        boolean DegradedStatusOn = false;

        //Get each controller settings
		ControllerInfo[] ControllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos();
 		//these controller infos must be in the order of the controllers' slots
 		Arrays.sort(ControllerInfos);

        // The last argument to appendIndentedString grows 0, 1, 2, 3 with nesting: channel header,
        // summary title, summary lines, and detail lines.
        Args[ 0 ] = Integer.toString(FoundDriveChannel.getChannel());
        Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_HEADER"), Args, 0);
        ProfileBuffer.append(Profile.m_NewLine);

        Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY"), 1);

        // Set again because the status format takes the channel number together with its state
        // text.
        Args[ 0 ] = Integer.toString(FoundDriveChannel.getChannel());
        //state 1 is degraded
        if (FoundDriveChannel.getState().getValue() == 1)
        {
            Args[ 1 ] = ProfileResource.getString("DEGRADED");
        }
        else
        {
            // Any state value other than 1 is reported as optimal.
            Args[ 1 ] = ProfileResource.getString("OPTIMAL");
        }

        Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_STATUS"), Args, 2);

        //reason 0 is not degraded, 1 is threshold exceeded, anything else an admin request
        if (FoundDriveChannel.getReason().getValue() != 0)
        {
            if (FoundDriveChannel.getReason().getValue() == 1)
            {
                Args[ 0 ] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
                DegradedStatusOn = true;
                // The degrading controller's slot picks which per-controller statistics become the
                // interval data. Example: a degrading controller in slot 2 selects
                // getStatsControllerB().
                DegradingControllerSlot = m_Facade.getStorageArrayInfo().getControllerInfoFor(FoundDriveChannel.getDegradingController()).getLocationInfo().getSlot();

                if (DegradingControllerSlot == 1)
                {
                    DegradedStatistics = FoundDriveChannel.getStatsControllerA();
                }
                else
                {
                    DegradedStatistics = FoundDriveChannel.getStatsControllerB();
                }
            }
            else
            {
                Args[ 0 ] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");
            }

            // Written only for a non-zero reason, so an undegraded channel gets no reason line.
            Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON"), Args, 2);
        }

        // This initial value is replaced on every loop pass before it is used.
        DriveChannelStatistics DriveChannelCntrlStats = FoundDriveChannel.getStatsControllerA();

        for(Index = 0; Index < ControllerInfos.length; Index++)
        {
             // One link-status line per controller, in the order of the sorted ControllerInfos.
             Args[ 0 ] = ControllerInfos[ Index ].getControllerSlotName();

             if(ControllerInfos[ Index ].getLocationInfo().getSlot() == 1)
             {
                 DriveChannelCntrlStats = FoundDriveChannel.getStatsControllerA();
             }
             else
             {
                 DriveChannelCntrlStats = FoundDriveChannel.getStatsControllerB();
             }

             //link status 1 is up, 2 is down, anything else is reported as failed
             switch(DriveChannelCntrlStats.getLinkStatus().getValue())
             {
                 case 1:
                     Args[ 1 ] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
                     break;

                 case 2:
                     Args[ 1 ] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
                     break;

                 default:
                     Args[ 1 ] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
                     break;
             }

             Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"), Args, 2);

        }

        // Blank line between the summary and the count blocks.
        ProfileBuffer.append(Profile.m_NewLine);

        //   Only report the "most recent interval data" if the drive channle is degraded
        if (DegradedStatusOn == true)
        {
            Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_INTERVAL_COUNTS_TITLE"), 1);

            //   Only the degraded controller has an interval available
            for (Index = 0; Index < ControllerInfos.length; Index++)
            {
                Args[ 0 ] = ControllerInfos[ Index ].getControllerSlotName();

                // Only the controller in the degrading slot prints start time, end time and error
                // counts from DegradedStatistics, and every other controller gets a "none" line.
                // Example: two controllers with slot 2 degrading give slot 1 a "none" line and
                // slot 2 the full interval data.
                if (DegradingControllerSlot == ControllerInfos[ Index ].getLocationInfo().getSlot())
                {
                    Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_COUNTS"), Args, 2);

                    // Timestamps are handed to the format wrapped in UtilDate rather than as raw
                    // numbers.
                    Args[ 0 ] = new UtilDate(DegradedStatistics.getStartTimeStamp());
                    Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_START_TIME"), Args, 3);

                    Args[ 0 ] = new UtilDate(DegradedStatistics.getEndTimeStamp());
                    Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_END_TIME"), Args, 3);
                    
                    //get the error counts for this interval for the drive channel and controller offending
                    appendErrorCounts(DegradedStatistics, ProfileBuffer);
                }
                else
                {
                    Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_NONE"), Args, 2);
                }

                // Blank line after each controller's interval block, whether or not it had data.
                ProfileBuffer.append(Profile.m_NewLine);
            }
        }

        // Cumulative counts are reported for every controller, whatever the channel's state.
        Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_COUNTS_TITLE"), 1);

        DriveChannelStatistics CumulativeCntrlStats;

        //   Report the cumulative statistics
        for (Index = 0; Index < ControllerInfos.length; Index++)
        {
            Args[ 0 ] = ControllerInfos[ Index ].getControllerSlotName();

            // These statistics come from the matching cumulative entry found in
            // buildDriveChannelSectionFor, not from FoundDriveChannel.
            if(ControllerInfos[ Index ].getLocationInfo().getSlot() == 1)
            {
                CumulativeCntrlStats = CumulativeDriveChannelStats.getStatsControllerA();
            }
            else
            {
                CumulativeCntrlStats = CumulativeDriveChannelStats.getStatsControllerB();
            }

            Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_CUMULATIVE_COUNTS"), Args, 2);

            Args[ 0 ] = new UtilDate(CumulativeCntrlStats.getStartTimeStamp());
            Profile.appendIndentedString(ProfileBuffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET"), Args, 3);

            // Length of the cumulative sample, end minus start, in the units of the timestamps.
            long TimeDifference = CumulativeCntrlStats.getEndTimeStamp() - CumulativeCntrlStats.getStartTimeStamp();

            Args[ 0 ] = SamUtilities.timeDurationToString(TimeDifference);
            String SamplePeriodLabel = null;

            // Example: a difference of 3,600 is below 86,400 and takes the plain sample-period
            // label, while 86,400 or 172,800 take the days label.
            if (TimeDifference < SECONDS_PER_DAY)
            {
                SamplePeriodLabel = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
            }
            else
            {
                SamplePeriodLabel = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
            }

            Profile.appendIndentedString(ProfileBuffer, SamplePeriodLabel, Args, 3);

            // The same five lines as in the interval block, filled from cumulative data.
            appendErrorCounts(CumulativeCntrlStats, ProfileBuffer);
        }

        // A closing blank line separates this channel from the next channel's header.
        ProfileBuffer.append(Profile.m_NewLine);
        
        //return the single drive channel section
        return ProfileBuffer.toString();
    }

    /**
     * Appends the error counts for the given statistics to the given buffer.
     */
    private void appendErrorCounts( DriveChannelStatistics Stats, StringBuffer Buffer )
    {
        // One slot is enough because each of these lines carries a single number.
        String[] Args = new String[ 1 ];

        DriveChannelErrorCounts ErrorCounts = Stats.getErrorCounts();

        // Lines run in a fixed order at indent level 3: controller-detected, drive-detected,
        // timeout and link-down errors, then total I/O count.
        Args[ 0 ] = Integer.toString(ErrorCounts.getControllerDetectedErrors());
        Profile.appendIndentedString(Buffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS"), Args, 3);

        Args[ 0 ] = Integer.toString(ErrorCounts.getDriveDetectedErrors());
        Profile.appendIndentedString(Buffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS"), Args, 3);


        Args[ 0 ] = Integer.toString(ErrorCounts.getTimeoutErrors());
        Profile.appendIndentedString(Buffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS"), Args, 3);

        Args[ 0 ] = Integer.toString(ErrorCounts.getLinkDownErrors());
        Profile.appendIndentedString(Buffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS"), Args, 3);


        // The total I/O count comes from the statistics object itself, not from its error-count
        // object.
        Args[ 0 ] = Integer.toString(Stats.getTotalIoCount());
        Profile.appendIndentedString(Buffer, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT"), Args, 3);
    }

    /**
     * Non-static inner class, so each instance belongs to an enclosing DriveChannelProfile; it
     * adds ordering by channel number to DriveChannel.
     */
    class ComparableDriveChannel extends DriveChannel implements Comparable
    {
        public ComparableDriveChannel( DriveChannel SourceDriveChannel )
        {
            // Built through DriveChannel's constructor that takes another DriveChannel.
            super( SourceDriveChannel );
        }

        public int compareTo( Object CompareToObject )
        {
            int ComparisonValue = 0;

            // The result is negative, zero or positive as this channel number is below, equal to
            // or above the other's. Example: channel 2 compared with 5 gives -3. The cast throws
            // ClassCastException if the other object is not a ComparableDriveChannel.
            ComparisonValue = getChannel() - ((ComparableDriveChannel)CompareToObject).getChannel();
            return ComparisonValue;
        }
    }
}
