/*
 * Builds the drive channel section of a storage array profile as text. It sorts the array's drive
 * channels by channel number and fetches cumulative statistics from the facade. Each channel is
 * paired with the cumulative entry that has the same channel number, and one block of text is
 * appended for that pair. A block holds a status summary, a link status per controller, interval
 * error counts when a threshold caused the degradation, and cumulative error counts per
 * controller. Controllers in slot 1 read the A statistics of a channel and all other slots read
 * the B statistics.
 */
package zaltevo.v0912api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0912api02.sam.jal.ControllerInfo;
import zaltevo.v0912api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.util.ExceptionHandler;
import zaltevo.v0912api02.sam.util.SamUtilities;
import zaltevo.v0912api02.sam.util.UtilDate;
import zaltevo.v0912api02.shared.AbstractExceptionHandler;
import zaltevo.v0912api02.symbol.DriveChannel;
import zaltevo.v0912api02.symbol.DriveChannelErrorCounts;
import zaltevo.v0912api02.symbol.DriveChannelStatistics;

import java.util.Arrays;

/**
 * Class to build the drive channel information for a Profile.
 */
public class DriveChannelProfile {
	/**
	 * samplePeriod is compared against this value, so the statistics timestamps are treated as
	 * seconds.
	 */
	private static final long SECONDS_PER_DAY = 86400L;

	/**
	 * The facade is the source of channels, controllers and statistics for every method here.
	 */
	private StorageArrayFacade m_Facade;

	/**
	 * Constructor.
	 */
	public DriveChannelProfile(StorageArrayFacade facade) {
		m_Facade = facade;
	}

	/**
	 * Build the DRIVE CHANNEL section for a Profile.
	 * @param profile
	 */
	public void buildDriveChannelSection(StringBuffer profile) {
		//Get Drive Channels sorted properly to output
		DriveChannel[] driveChannels = m_Facade.getStorageArrayInfo().getDriveChannels();
		// Each channel is wrapped so that Arrays.sort can order them by channel number, lowest
		// first.
		ComparableDriveChannel[] compariableDriveChannels = new ComparableDriveChannel[driveChannels.length];
		for(int index = 0; index < driveChannels.length; index++) {
			compariableDriveChannels[index] = new ComparableDriveChannel( driveChannels[index]);
        } //end for
        java.util.Arrays.sort(compariableDriveChannels);
        
        // The array's runtime type is ComparableDriveChannel[], which extends DriveChannel, so
        // this array cast succeeds.
        buildDriveChannelSectionFor(profile, (DriveChannel[]) compariableDriveChannels);
	}

	
	/**
	 * If the cumulative statistics cannot be fetched, an error report is saved and nothing is
	 * appended for the section. A channel with no cumulative entry of the same number produces no
	 * text.
	 */
	public void buildDriveChannelSectionFor(StringBuffer profile,
			DriveChannel[] driveChannels) {
		DriveChannel[] driveChannelStatistics = null;
		
		//Get the cumulative statistics
		try {
			driveChannelStatistics = m_Facade.getDriveChannelStatistics();
		}
		catch(ManagementOperationFailedException moFailedException) {
			if (Trace.isTracing(79)) {
				Trace.println(79, "DriveChannelProfile " +
								"- Error retrieving drive channel cumulative statistics.");
			}

			ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, moFailedException, m_Facade);			
			return;//Skip Section
		}

		for (int driveChannelCounter = 0; driveChannelCounter < driveChannels.length; driveChannelCounter++) {
			DriveChannel driveChannel = driveChannels[driveChannelCounter];
			int channelNumber = driveChannel.getChannel(); 

			// A linear search stops at the first match, so a duplicate channel number in the
			// statistics is never used.
			for (int cumulativeCounter = 0; cumulativeCounter < driveChannelStatistics.length; cumulativeCounter++) {
				int driveStatisticChannelNumber = driveChannelStatistics[cumulativeCounter].getChannel();
	
				if (driveStatisticChannelNumber == channelNumber) {
					DriveChannel cumulativeDriveChannel = driveChannelStatistics[cumulativeCounter];
					profile.append(
						buildDriveChannelProfileFor(driveChannel, cumulativeDriveChannel) );
					break; //found the 1 to 1 relation
				} //end if
			} //end for
		} //end for
	}
	
	
	private String buildDriveChannelProfileFor(DriveChannel driveChannel, DriveChannel cumulativeDriveChannel) {
        
		String result = null;
		StringBuffer driveChannelSection = new StringBuffer("");
		DriveChannelStatistics fullDegradedStats = null; //Default Overall Status Assignment
        // Slot 1 and a null statistics object are only placeholders; they are read only when the
        // reason is threshold exceeded, and that path replaces both.
        int fullDegradedCntrlSlot = 1;//Default Overall Status Assignment


		//Get the controllers sorted
		ControllerInfo[] controllerInfos = m_Facade.getStorageArrayInfo().getControllerInfos(); 
        java.util.Arrays.sort(controllerInfos);

	    // One array is reused for every message, so a message that reads only index 0 can still
	    // have a stale value at index 1 from an earlier line.
	    Object[] msgData = new Object[2];

		msgData[0] = Integer.toString( driveChannel.getChannel() );
		result = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_HEADER");
		Profile.appendIndentedString(driveChannelSection, result, msgData, 0);
		driveChannelSection.append(Profile.m_NewLine);
		
		result = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY");
		Profile.appendIndentedString(driveChannelSection, result, 1);

		//Status (1: degraded)
		msgData[0] = Integer.toString( driveChannel.getChannel() );
		if( driveChannel.getState().getValue() == 1) {
		    msgData[1] = ProfileResource.getString("DEGRADED");
		}
		else {
		    msgData[1] = ProfileResource.getString("OPTIMAL");
		}

	    result = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_STATUS");
		Profile.appendIndentedString(driveChannelSection, result, msgData, 2);

		// Reason 0: none, 1: threshold exceeded, otherwise administrator request
        boolean degradedReasonExists = false;
		if (driveChannel.getReason().getValue() != 0) {
			if (driveChannel.getReason().getValue() == 1) {
				msgData[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
	            degradedReasonExists = true;

				// The degrading controller's slot picks which side's statistics hold the interval
				// counts, A for slot 1 and B otherwise.
				fullDegradedCntrlSlot = m_Facade.getStorageArrayInfo().getControllerInfoFor(driveChannel.getDegradingController()).getLocationInfo().getSlot();

				if (fullDegradedCntrlSlot == 1) {
					fullDegradedStats = driveChannel.getStatsControllerA();
				}
				else {
					fullDegradedStats = driveChannel.getStatsControllerB();
				}
			}
			else {
				msgData[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");				
			}

			result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON");
			Profile.appendIndentedString(driveChannelSection, result, msgData, 2);
		}//end if

		//Link Status
		DriveChannelStatistics temp = driveChannel.getStatsControllerA();
        for (int controllerCounter = 0; controllerCounter < controllerInfos.length; controllerCounter++) {
	        msgData[0] = controllerInfos[controllerCounter].getControllerSlotName();

		// The statistics chosen by slot replace the initial A value on every pass.
		if (controllerInfos[controllerCounter].getLocationInfo().getSlot() == 1) {
			temp = driveChannel.getStatsControllerA();
		}
		else {
			temp = driveChannel.getStatsControllerB();
		}

		// 1: up, 2: down
		switch (temp.getLinkStatus().getValue()) {
		  case 1:
			msgData[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
			break;
		  case 2:
			msgData[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
			break;
		  // Any value other than 1 or 2 is shown as failed, unlike the fibre interface mapping,
		  // which has an unknown string.
		  default:
			msgData[1] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
			break;
		}

		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS");
		Profile.appendIndentedString(driveChannelSection, result, msgData, 2);
		} //end for

	    driveChannelSection.append(Profile.m_NewLine);

		// This part runs only when the reason is threshold exceeded, so fullDegradedStats has been
		// set before it is read here.
		if (degradedReasonExists) {
			result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_INTERVAL_COUNTS_TITLE");
			Profile.appendIndentedString(driveChannelSection, result, 1);

			for (int controllerCounter = 0; controllerCounter < controllerInfos.length; controllerCounter++) {
				msgData[0] = controllerInfos[controllerCounter].getControllerSlotName();
				// Only the degrading controller gets start and end times and error counts; every
				// other controller gets a single none line.
				if (fullDegradedCntrlSlot == controllerInfos[controllerCounter].getLocationInfo().getSlot()) {
						result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_COUNTS");
						Profile.appendIndentedString(driveChannelSection, result, msgData, 2);

						msgData[0] = new UtilDate(fullDegradedStats.getStartTimeStamp());
						result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_START_TIME");
						Profile.appendIndentedString(driveChannelSection, result, msgData, 3);

						msgData[0] = new UtilDate(fullDegradedStats.getEndTimeStamp());
						result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_END_TIME");
						Profile.appendIndentedString(driveChannelSection, result, msgData, 3);

						appendErrorCounts(fullDegradedStats, driveChannelSection);
				} //end if
				else {
						result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_INTERVAL_NONE");
						Profile.appendIndentedString(driveChannelSection, result, msgData, 2);
			    }//end if
			    driveChannelSection.append(Profile.m_NewLine);
			} //end for
		} //end if

		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_COUNTS_TITLE");
		Profile.appendIndentedString(driveChannelSection, result, 1);
		DriveChannelStatistics stats = null;

		// Cumulative counts are listed for every controller, each taken from its own slot's side
		// of the matched cumulative entry.
		for (int i = 0; i < controllerInfos.length; i++) {
			msgData[0] = controllerInfos[i].getControllerSlotName();
			if (controllerInfos[i].getLocationInfo().getSlot() == 1) {
				stats = cumulativeDriveChannel.getStatsControllerA();
			}
			else {
				stats = cumulativeDriveChannel.getStatsControllerB();
			}
			result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_CUMULATIVE_COUNTS");
			Profile.appendIndentedString(driveChannelSection, result, msgData, 2);

			msgData[0] = new UtilDate(stats.getStartTimeStamp());
			result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET");
			Profile.appendIndentedString(driveChannelSection, result, msgData, 3);

			// For example, a start of 1000 and an end of 91400 give 90400, which is at least one
			// day, so the days message is used.
			long samplePeriod = stats.getEndTimeStamp() - stats.getStartTimeStamp();
			msgData[0] = SamUtilities.timeDurationToString(samplePeriod);

			if (samplePeriod < SECONDS_PER_DAY) {
				result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
				Profile.appendIndentedString(driveChannelSection, result, msgData, 3);
			}
			else {
				result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
				Profile.appendIndentedString(driveChannelSection, result, msgData, 3);									
			}
			appendErrorCounts(stats, driveChannelSection);
		} //end for

		driveChannelSection.append(Profile.m_NewLine);

		return driveChannelSection.toString();
	}

	
	/**
	 * Appends five lines at indent level 3: four error counts and the total IO count, reusing a
	 * one-element data array for each.
	 */
	private void appendErrorCounts(DriveChannelStatistics statistics, StringBuffer buffer)
    {
		String result = null;
		String[] data = new String[1];
		
		DriveChannelErrorCounts errorCounts = statistics.getErrorCounts();

		data[0] = Integer.toString(errorCounts.getControllerDetectedErrors());
		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS");
		Profile.appendIndentedString(buffer, result, data, 3);

		data[0] = Integer.toString(errorCounts.getDriveDetectedErrors());
		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS");
		Profile.appendIndentedString(buffer, result, data, 3);

		data[0] = Integer.toString(errorCounts.getTimeoutErrors());
		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS");
		Profile.appendIndentedString(buffer, result, data, 3);

		data[0] = Integer.toString(errorCounts.getLinkDownErrors());
		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS");
		Profile.appendIndentedString(buffer, result, data, 3);

		data[0] = Integer.toString(statistics.getTotalIoCount());
		result=ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT");
		Profile.appendIndentedString(buffer, result, data, 3);

		return;
  	}

	/**---------------------COMPARABLE CLASSES---------------------------**/
    class ComparableDriveChannel extends DriveChannel implements Comparable {
        public ComparableDriveChannel (DriveChannel driveChannel) {
            super(driveChannel);
        }
		/**
		 * The other object must be a ComparableDriveChannel, or the cast throws
		 * ClassCastException; channels 2 and 5 compare as -3, so lower channel numbers sort first.
		 */
		public int compareTo(Object anotherDriveChannel) {
			return (this.getChannel() - ((ComparableDriveChannel) anotherDriveChannel).getChannel() );
		}
    }
}
