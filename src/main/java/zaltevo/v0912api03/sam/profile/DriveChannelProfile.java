/*
 * Builds the drive channel part of a profile as text in a caller's StringBuffer. Channels from the
 * facade are wrapped and sorted by channel number, then paired with the cumulative statistics
 * record that has the same number. Each pair becomes one section: a header, the status and reason,
 * link status for each controller, interval counts when a threshold was exceeded, and cumulative
 * counts for each controller. If the cumulative statistics cannot be fetched, a report is saved
 * and nothing is appended.
 */
package zaltevo.v0912api03.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.ControllerInfo;
import zaltevo.v0912api03.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.ExceptionHandler;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.sam.util.UtilDate;
import zaltevo.v0912api03.shared.AbstractExceptionHandler;
import zaltevo.v0912api03.symbol.DriveChannel;
import zaltevo.v0912api03.symbol.DriveChannelErrorCounts;
import zaltevo.v0912api03.symbol.DriveChannelStatistics;

import java.util.Arrays;

public class DriveChannelProfile
{
	//-------------------------------------------------------------------------------
	// Member variables:
	//-------------------------------------------------------------------------------
	private StorageArrayFacade m_Facade;

	/**
	 * Compared with the end-minus-start timestamp difference to pick the sample period text: a
	 * difference of 3600 is below it and uses the plain template, while 172800 uses the days
	 * template.
	 */
	private static final long SECONDS_PER_DAY = 86400;

	//* ---------------------------------------------------------------------------
	//*  Constructor
	//*
	//* ---------------------------------------------------------------------------
	public DriveChannelProfile(StorageArrayFacade storageArrayFacade)
	{
		// Every query in this class goes through this facade, so it must be non-null before any
		// build method is called.
		m_Facade = storageArrayFacade;
	}

	//*----------------------------------------------------------------------------
	//* buildDriveChannelSection
	//*
	//* Using the facade, build up the drive channel Profile in the StringBuffer
	//* provided by the calling routine.
	//*----------------------------------------------------------------------------
	public void buildDriveChannelSection( StringBuffer profileBuffer )
	{
		DriveChannel[] channels = m_Facade.getStorageArrayInfo().getDriveChannels();
		// The wrappers add compareTo, so Arrays.sort can order the channels by channel number.
		ComparableDriveChannel[] comparableChannels = new ComparableDriveChannel[channels.length];

		for (int index = 0; index < channels.length; index++) {
			comparableChannels[index] = new ComparableDriveChannel(channels[index]);
		}

		// Channels numbered 3, 1 and 2 come out as 1, 2 and 3, so the sections appear in ascending
		// channel order.
		Arrays.sort(comparableChannels);
		buildDriveChannelSectionFor(profileBuffer, comparableChannels);
	}

	//*----------------------------------------------------------------------------
	//* Append a profile for each given channel that has cumulative statistics.
	//*----------------------------------------------------------------------------
	public void buildDriveChannelSectionFor( StringBuffer __buffer, DriveChannel[] channels )
	{
		DriveChannel channel;

		DriveChannel[] cumulativeChannels;

		// For each drive channel create a summary section.
		try {
			// Fetched once for all channels; on failure the trace line is written only when level
			// 79 is on, a report is saved, and the method returns before appending anything.
			cumulativeChannels = m_Facade.getDriveChannelStatistics();
		} catch (ManagementOperationFailedException e) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "DriveChannelProfile - " +
				"Error retrieving drive channel cumulative statistics.");
			}
			ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, e, m_Facade);
			return;
		}
		for (int index = 0; index < channels.length; index++) {
			channel = channels[index];
			int channelNumber = channel.getChannel();
			// Linear search for the cumulative record with this channel number; the break makes
			// the first match the only one used.
			for(int cumulativeChannelCount = 0; cumulativeChannelCount < cumulativeChannels.length; cumulativeChannelCount++) {
				if (cumulativeChannels[cumulativeChannelCount].getChannel() == channelNumber) {
					__buffer.append(buildDriveChannelProfileFor(channel, cumulativeChannels[cumulativeChannelCount]));
					break;
				}
			}
		}
	}

	//-------------------------------------------------------------------------------
	// Build the profile text for one drive channel.
	//-------------------------------------------------------------------------------
	private String buildDriveChannelProfileFor(DriveChannel channel, DriveChannel cumulativeChannel)
	{
		String          resourceKey;
		String          nestString;
		String          resultString;

		StringBuffer    profileString = new StringBuffer("");

		Object[] params = new Object[2];
		// Starts at slot 1 and changes only when the reason is threshold exceeded; it is read only
		// when remediation is true.
		int  degradingSlot = 1;

		DriveChannelStatistics    finalStatsController = null;
		ControllerInfo[]                 controllers = m_Facade.getStorageArrayInfo().getControllerInfos();

		DriveChannelStatistics cumulativeControllerStats;
		boolean                remediation = false;
		DriveChannelStatistics statsControllerA;




		// Sort the controllers into the proper order of slot A, B.
		Arrays.sort(controllers);



		// First, display the header:
		params[0]=Integer.toString( channel.getChannel() );
		// Only params[0], the channel number, is filled at this point; params[1] is still null.
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_HEADER"), params, 0);
		profileString.append(Profile.m_NewLine);

		// Display the Summary status:
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY"), 1);
		// params[0] is set to the channel number again so the status line gets the number plus the
		// state text below.
		params[0]=Integer.toString(channel.getChannel());

		// Get operational status and display (state 1 is degraded):
		if (channel.getState().getValue() == 1) {
			// A state value of 1 shows as degraded; any other value shows as optimal.
			params[1] = ProfileResource.getString("DEGRADED");
		} else {
			params[1] = ProfileResource.getString("OPTIMAL");
		}


		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_STATUS"), params, 2);

		// Get Reason - send to profile if not NONE:
		if (channel.getReason().getValue() != 0) {
			// Reason 1 is threshold exceeded.
			if (channel.getReason().getValue() == 1) {
				// A reason of 1 means threshold exceeded and turns on the interval counts section;
				// any other non-zero reason is shown as an admin request.
				params[0] = ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
				remediation=true;


				// Set record to use and slot to use for remediation first.
				degradingSlot = m_Facade.getStorageArrayInfo().getControllerInfoFor(channel.getDegradingController()).getLocationInfo().getSlot();
				// The slot of the degrading controller picks its interval record: slot 1 uses the
				// A statistics, any other slot the B statistics.
				if (degradingSlot == 1) {
					finalStatsController = channel.getStatsControllerA();
				} else finalStatsController = channel.getStatsControllerB();


			} else {
				params[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST"); // Otherwise, Admin Request.
			}
			// Printed only for a non-zero reason; params[1] still holds the degraded or optimal
			// text set above.
			Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON"), params, 2);
		}

		// Display the link status.
		 statsControllerA = channel.getStatsControllerA();

		// This for loop assumes only 2 controllers:
		for (int count = 0; count < controllers.length; count++) {

			// One link status line per controller, in sorted order; slot 1 reads the A statistics
			// and any other slot reads B.
			params[0] = controllers[count].getControllerSlotName();
			// Can be a controller A or B on a specific channel - not both.
			if (controllers[count].getLocationInfo().getSlot() == 1) {
				statsControllerA = channel.getStatsControllerA();
			} else statsControllerA = channel.getStatsControllerB();


			// 1 shows up, 2 shows down and every other value shows failed; there is no unknown
			// case here.
			switch (statsControllerA.getLinkStatus().getValue()) {
				case 1 :
					params[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
				break;
				case 2		:
					params[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
				break;
				default :
					params[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
				break;
			}
			Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"), params, 2);
		}
			profileString.append(Profile.m_NewLine);

		if (remediation == true) {
			// Reached only for a threshold-exceeded reason, so finalStatsController has already
			// been set.
			Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_INTERVAL_COUNTS_TITLE"), 1);

			for (int count = 0; count < controllers.length; count++) {



				params[0] = controllers[count].getControllerSlotName();

				// Handle only remediation case first:

				if (degradingSlot == controllers[count].getLocationInfo().getSlot()) {
					Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_COUNTS"), params, 2);
					// The slot name in params[0] has already been used, so the slot is free for
					// the timestamps.
					params[0] = new UtilDate(finalStatsController.getStartTimeStamp());
					Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_START_TIME"), params, 3);
					params[0] = new UtilDate(finalStatsController.getEndTimeStamp());
					Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_END_TIME"), params, 3);
					appendErrorCounts(finalStatsController, profileString);
				} else {
					Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_NONE"), params, 2);
				}

				profileString.append( Profile.m_NewLine ) ;
			}

		}

		// Display the Cumulative Counts - post baseline statistics
		resourceKey = "PROFILE_DRIVE_CHANNEL_CUMULATIVE_COUNTS_TITLE";
		nestString = ProfileResource.getString( resourceKey );
		Profile.appendIndentedString(profileString, nestString, 1 );


		for (int count = 0; count < controllers.length; count++) {

			// Save controller slot for building to profile itself:
			params[0] = controllers[count].getControllerSlotName();


			// Depending on which slot, select either A data or B data:
			if (controllers[count].getLocationInfo().getSlot() == 1) {
				// Cumulative figures come from the matching cumulative record, not from the
				// channel itself, again choosing A for slot 1 and B otherwise.
				cumulativeControllerStats = cumulativeChannel.getStatsControllerA();
			} else cumulativeControllerStats = cumulativeChannel.getStatsControllerB();


			resourceKey = "PROFILE_DRIVE_CHANNEL_CONTROLLER_CUMULATIVE_COUNTS";
			nestString = ProfileResource.getString( resourceKey );
			Profile.appendIndentedString(profileString, nestString, params, 2  );

			long timeDiff;

			params[0] = new UtilDate(cumulativeControllerStats.getStartTimeStamp());
			Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET"), params, 3);

			// An end of 90000 and a start of 3600 give 86400, which is not below a day, so the
			// days template is used.
			timeDiff = cumulativeControllerStats.getEndTimeStamp() - cumulativeControllerStats.getStartTimeStamp();


			// The duration is formatted the same way in both cases; only the template around it
			// changes.
			params[0] = SamUtilities.timeDurationToString(timeDiff);
			if (timeDiff < SECONDS_PER_DAY) 					{
					resultString = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
			}
			else {
				resultString = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
			}
			Profile.appendIndentedString(profileString, resultString, params,	3);

			appendErrorCounts(cumulativeControllerStats, profileString);


		}

		profileString.append( Profile.m_NewLine );
		// Each section ends with a blank line, so consecutive channel sections stay separated in
		// the buffer.
		return( profileString.toString() );
	}

	/**
	 * Appends five lines at indent level 3: controller-detected, drive-detected, timeout and
	 * link-down error counts, then the total I/O count. It uses its own params array, so the
	 * caller's params are not touched.
	 */
	private void appendErrorCounts(DriveChannelStatistics controllerStats, StringBuffer profileString) {
		Object[] params = new Object[1];
		DriveChannelErrorCounts channelErrorCounts;

		channelErrorCounts = controllerStats.getErrorCounts();
		params[0] = Integer.toString(channelErrorCounts.getControllerDetectedErrors());
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS"), params, 3);

		params[0] = Integer.toString(channelErrorCounts.getDriveDetectedErrors());
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS"), params, 3);
		params[0] = Integer.toString(channelErrorCounts.getTimeoutErrors());
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS"), params, 3);

		params[0] = Integer.toString(channelErrorCounts.getLinkDownErrors());
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS"), params, 3);

		params[0] = Integer.toString(controllerStats.getTotalIoCount());
		Profile.appendIndentedString(profileString, ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT"), params, 3);
	}

	/**
	 * An inner class, so it needs an enclosing DriveChannelProfile; its constructor copies a
	 * channel through the DriveChannel copy constructor.
	 */
	class ComparableDriveChannel extends DriveChannel implements Comparable
	{
		public ComparableDriveChannel(DriveChannel channel) {
			super(channel);
		}

		/* (non-Javadoc)
		 * @see java.lang.Comparable#compareTo(java.lang.Object)
		 */
		public int compareTo(Object arg)
		{
			int x = this.getChannel();
			int y = ((ComparableDriveChannel)arg).getChannel();

			// The difference gives the ordering sign: channel 5 against channel 2 returns 3, so 5
			// sorts after 2, and equal numbers return 0.
			return (x - y);
		}
	}
}
