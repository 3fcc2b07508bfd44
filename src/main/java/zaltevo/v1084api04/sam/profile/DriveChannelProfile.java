/*
 * Writes the drive channel part of a storage array profile into a DocumentWrapper, either as a
 * full section (title, summary table and per-channel details) or as details only for the channels
 * a caller passes in. The constructor sets the state that every later method reads: the drive
 * interfaces taken from a controller, and flags for fibre or SAS handling, trunk capability and
 * drawer counting. addDriveChannelSection sorts the channels by number, then
 * addDrivechannelSummary builds one table row per channel and addDriveChannelDetails pairs each
 * channel with its cumulative statistics from the facade. Each pair then goes through
 * addDriveChannelProfile, which writes status, rates, link states, drive counts, cumulative error
 * tables and, when the degraded reason is 1, captured interval error tables. Each writer that
 * indents the wrapper unindents it again before returning, so the next section starts at the level
 * it found.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.ChannelPortInfo;
import zaltevo.v1084api04.sam.jal.ControllerInfo;
import zaltevo.v1084api04.sam.jal.DrawerInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.EsmInfo;
import zaltevo.v1084api04.sam.jal.JALUtil;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.MinihubInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.TrayInfo;
import zaltevo.v1084api04.sam.util.ExceptionHandler;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.util.UtilDate;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.ChannelPort;
import zaltevo.v1084api04.symbol.DriveChannel;
import zaltevo.v1084api04.symbol.DriveChannelErrorCounts;
import zaltevo.v1084api04.symbol.DriveChannelStatistics;
import zaltevo.v1084api04.symbol.DriveTypeData;
import zaltevo.v1084api04.symbol.FibreDriveAddress;
import zaltevo.v1084api04.symbol.FibreInterface;
import zaltevo.v1084api04.symbol.IOInterfaceTypeData;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.logging.Level;

/**
 * The flags and interface array are set once in the constructor and never updated afterwards, so
 * every section this instance writes reflects the array as it was read at construction.
 */
public class DriveChannelProfile {

	/**
	 * 24 * 60 * 60 = 86400 seconds, computed in long so it compares directly with the long sample
	 * duration in addCumulativeErrorCounts.
	 */
	private final static long SECONDS_PER_DAY = (long)24 * (long)60 * (long)60;

    /**
     * Column counts for the summary table: 5 for fibre, 6 for trunk-capable fibre, 3 for SAS. Each
     * must equal the length of its width array below and the number of cells filled per row in
     * addDrivechannelSummary.
     */
    private final static int COLUMNS_IN_SUMMARY_TABLE_FC = 5;
	private final static int COLS_IN_TABLE_FC_TRUNK_CAPABLE  = 6; 
	private final static int COLUMNS_IN_SUMMARY_TABLE_SAS = 3;
	/**
	 * Widths are given per column in display order, so the first three entries are shared by the
	 * fibre, trunk-capable and SAS layouts.
	 */
	private final static int COLUMN_WIDTHS_SUMMARY_FC[] = { 15, 18, 15, 15, 15 };
	private final static int COL_WIDTHS_FC_TRUNK_CAPABLE[] = { 15, 18, 15, 15, 15, 15 };
	private final static int COLUMN_WIDTHS_SUMMARY_SAS[] = { 15, 18, 15 };
    /**
     * Error count tables have exactly two columns, a label cell and a value cell, filled from the
     * parallel label and value vectors.
     */
    private final static int COLUMNS_IN_ERROR_COUNT_TABLE = 2;
    private final static int [] COLUMN_WIDTHS_ERROR_COUNT_TABLE = { 35, 25 };

    private  StorageArrayFacade  m_Facade;
    /**
     * Captured once here, while most methods fetch the array info from the facade again on each
     * call.
     */
    private  StorageArrayInfo    m_ArrayInfo;
	/**
	 * Holds the drive interfaces of the last controller in the loop below that has a non-null ref
	 * token. It stays null if no controller qualifies, and the rate and interface lookups iterate
	 * over it.
	 */
	private  IOInterfaceTypeData[] m_DriveInterfaces;
	/**
	 * After construction exactly one of m_IsFibre and m_IsSas is true, since the constructor sets
	 * one in each branch of a single if/else.
	 */
	private  boolean             m_IsFibre = false;
	private  boolean             m_IsSas   = false;
	/**
	 * When true, drive counts per tray are followed by per-drawer counts from addDrawerInfo.
	 */
	private  boolean             m_HasWembleyTray = false;
	/**
	 * Only set on the fibre path; it adds the sixth summary column and the trunking line in each
	 * channel's details.
	 */
	private  boolean             m_IsTrunkCapable = false;

    public DriveChannelProfile(StorageArrayFacade storageArrayFacade)
    {
        m_Facade = storageArrayFacade;
        m_ArrayInfo = m_Facade.getStorageArrayInfo();
		ControllerInfo[] controllerInfos = m_ArrayInfo.getControllerInfos();
		// Every qualifying controller overwrites m_DriveInterfaces, so the last one in array order
		// wins; null entries and entries without a ref token are skipped.
		for (int i = 0; i < controllerInfos.length; i++) {
			if (controllerInfos[i] != null && controllerInfos[i].getControllerRef().getRefToken() != null){
				m_DriveInterfaces = controllerInfos[i].getDriveInterfaces();
			}
		}
		//  the interface type of the first drive interface decides between fibre and SAS
		if (m_DriveInterfaces != null && 
			m_DriveInterfaces.length > 0 &&
			m_DriveInterfaces[0].getInterfaceType().getValue() == 2) {
			// Trunk capability is also read from the first interface only, and only on the fibre
			// path.
			m_IsFibre = true;
			if(m_DriveInterfaces[0].getFibre().getIsTrunkCapable())
				m_IsTrunkCapable = true;
		} else {
			// The else branch also covers a null or empty interface array, so an array with no
			// drive interfaces is reported in SAS form.
			m_IsSas = true;
		}
		m_HasWembleyTray = ProfileUtil.hasWembleyTrayInArray(m_ArrayInfo);
    }

	/*
     *  build the drive channel section into the document
     *
     *  @param  buffer   the document to write to
     */
    public void buildDriveChannelSection(StringBuffer buffer)
    {
        // Renders into a text wrapper first, then appends the collected contents as plain text to
        // the caller's buffer.
        TextDocumentWrapper   wrapper = new TextDocumentWrapper();
        addDriveChannelSection(wrapper);
        buffer.append(wrapper.getContents().toString());
    }


	/*
     *  add the information for all of the drive channels to the document
     *
     *  @param  wrapper   the document to write to
     */
    public void  addDriveChannelSection(DocumentWrapper   wrapper)
    {
        DriveChannel[] driveChannels = m_Facade.getStorageArrayInfo().getDriveChannels();
        ComparableDriveChannel[] comparableDriveChannels =
            new ComparableDriveChannel[driveChannels.length];

		for (int i = 0; i < driveChannels.length; i++) {
            // DriveChannel is not Comparable, so each channel is wrapped to let Arrays.sort order
            // them; as an inner class, each wrapper is tied to this profile instance.
            comparableDriveChannels[i] = new ComparableDriveChannel(driveChannels[i]);
        }

        // Sorts ascending by channel number, e.g. channels 3, 1, 2 come out as 1, 2, 3; both the
        // summary and the details use this order.
        Arrays.sort(comparableDriveChannels);

        wrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_TITLE"));
        wrapper.addNewLine();

        // The sorted ComparableDriveChannel array is passed where DriveChannel[] is expected,
        // which Java's array covariance allows.
        addDrivechannelSummary(wrapper, comparableDriveChannels);

        addDriveChannelDetails(wrapper, comparableDriveChannels);
    }

	/*
     * added a summary table to display drive channel state & status
     * at a glance 
     * @param wrapper   the document to write to
     * @param driveChannels List of drive channels
     */
	public void addDrivechannelSummary(DocumentWrapper wrapper, DriveChannel[] driveChannels)
	{
		int                     noOfDriveChannels = driveChannels.length;
		DocumentTableCell[][]   dataSet = null;
		DocumentTableCell[]     heading = null;
		String                  channelA = null;
		String                  channelB = null;
		String                  driveChannelName = null;
		Object[]                messageArgs = new Object[1];
		boolean                 isAControllerUnavailable = false;
		boolean                 isBControllerUnavailable = false;
		StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
		int columnCount = m_IsTrunkCapable ? COLS_IN_TABLE_FC_TRUNK_CAPABLE  : COLUMNS_IN_SUMMARY_TABLE_FC;
		// Row width follows the flags, e.g. fibre and trunk capable gives 6 cells per row, fibre
		// alone 5, and SAS 3; the heading array gets the same width.
		dataSet = new DocumentTableCell[noOfDriveChannels][m_IsFibre ? columnCount : COLUMNS_IN_SUMMARY_TABLE_SAS];
		heading = new DocumentTableCell[m_IsFibre ? columnCount : COLUMNS_IN_SUMMARY_TABLE_SAS];

		// The summary indents twice, once before the title and once before the table at the second
		// indent below, and both levels are undone after the table.
		wrapper.indent();   
		wrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));
		wrapper.addNewLine();

		heading[0] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_1"));
		heading[1] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_2"));
		heading[2] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_3"));
		if (m_IsFibre) {
			// Columns 3 and 4 use the same message pattern, filled with the name of controller
			// slot 1 and then slot 2.
			messageArgs[0] = ControllerInfo.getControllerSlotName(1);
			heading[3] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_45"), messageArgs));           
			messageArgs[0] = ControllerInfo.getControllerSlotName(2);
			heading[4] = new DocumentTableCell(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_45"), messageArgs));
			if(m_IsTrunkCapable){
				heading[5] = new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_5"));
			}
		}

		for (int i = 0; i < noOfDriveChannels; i++) {
			// The ports string is built with false as the last argument, whereas the details
			// section passes true for the same call.
			driveChannelName = JALUtil.getDriveChannelName((int)driveChannels[i].getChannel(), arrayInfo);
			String driveChannelPorts = JALUtil.getDriveChannelPortsString(arrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()), arrayInfo, false);
			String driveChannelStatus = getStatusString(driveChannels[i]);

			if (m_IsFibre) {
				// The availability checks depend only on controller states, not on the channel,
				// and once a flag is set it stays set for all later rows.
				if (!isObjectGraphAvailable(1, arrayInfo))
					isAControllerUnavailable = true;
				if (!isObjectGraphAvailable(2, arrayInfo)) {
					isBControllerUnavailable = true;
				}
				// When slot 1 is unavailable its column shows the unknown link status and slot 2
				// still reads its statistics; the slot 2 check is applied only when slot 1 is
				// available.
				if (isAControllerUnavailable) {
					channelA = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
					channelB = getLinkStatusString(driveChannels[i].getStatsControllerB());
				} else if (isBControllerUnavailable) {
					channelA = getLinkStatusString(driveChannels[i].getStatsControllerA());
					channelB = Resource.getString("PROFILE_CNTRL_LINK_STATUS_UNKNOWN");
				} else {
					channelA = getLinkStatusString(driveChannels[i].getStatsControllerA());
					channelB = getLinkStatusString(driveChannels[i].getStatsControllerB());
				}
			}

			dataSet[i][0] = new DocumentTableCell(driveChannelName);
			dataSet[i][1] = new DocumentTableCell(driveChannelPorts);
			dataSet[i][2] = new DocumentTableCell(driveChannelStatus);
			if (m_IsFibre) {
				dataSet[i][3] = new DocumentTableCell(channelA);
				dataSet[i][4] = new DocumentTableCell(channelB);
				if(m_IsTrunkCapable){
					String miswireMessage;
                    // The trunking cell is yes or no from isTrunkActive, but a miswire reported by
                    // the channel's fibre interface replaces either answer with the miswired text.
                    if(isTrunkActive(driveChannels[i]))
						miswireMessage = Resource.getString("PROFILE_YES");
					else 
						miswireMessage = Resource.getString("PROFILE_NO");
					if(m_ArrayInfo.getDriveInterfaceForChannel(driveChannels[i].getChannel()).getFibre().getTrunkMiswire())
						miswireMessage = Resource.getString("TRUNK_MISWIRED");
					
					dataSet[i][5] = new DocumentTableCell(miswireMessage);
				}
			}
		}

		wrapper.indent();   
		
		// The width array is chosen by the same flags as the column count, so its length matches
		// the heading and every row.
		int[] columnWidths;
		if (m_IsFibre) {
			if (m_IsTrunkCapable) {
				columnWidths = COL_WIDTHS_FC_TRUNK_CAPABLE;
			} else {
				columnWidths = COLUMN_WIDTHS_SUMMARY_FC;
			}
		} else {
			columnWidths = COLUMN_WIDTHS_SUMMARY_SAS;
		}
		wrapper.addTable(heading, dataSet, columnWidths);
		wrapper.unindent();
		wrapper.unindent();
		wrapper.addNewLine();
	}

	/*
     * checks whether the controller in the given slot is in a state
     * (status 2, 3 or 6) for which no object graph is available
     * 
     * @param slot2Check Controller slot number
     * @return false if the controller in that slot is in one of those states, else true
     */
	private boolean isObjectGraphAvailable(int slot2Check, StorageArrayInfo arrayInfo1)
	{
		// Returns false as soon as any controller in the given slot has status 2, 3 or 6, and true
		// otherwise, including when no controller sits in that slot. For example, a controller in
		// slot 2 with status 3 makes a check of slot 2 false, while slot 1 stays true unless its
		// own controller has one of those statuses.
		ControllerInfo[]	controllerInfos = arrayInfo1.getControllerInfos();
		for (int i = 0; i < controllerInfos.length; i++) {
			if ((controllerInfos[i].getStatus().getValue() == 2)
					|| (controllerInfos[i].getStatus().getValue() == 3)
					|| (controllerInfos[i].getStatus().getValue() == 6)) {
				if (controllerInfos[i].getPhysicalLocation().getSlot() == slot2Check)
					return false;
			}
		}

		return true;
	}

    /**
     *  build the drive channel section into the document for the specified drive channels
     *
     *  @param  buffer   the document to write to
     *  @param  driveChannels  array of drive channels
     */
    public void buildDriveChannelSectionFor(StringBuffer      buffer,DriveChannel[] driveChannels)
    {
        // Writes only the details for the given channels, with no section title, no summary and no
        // sorting, so channels appear in the caller's order.
        TextDocumentWrapper   wrapper = new TextDocumentWrapper();
        addDriveChannelDetails(wrapper, driveChannels);
        buffer.append(wrapper.getContents().toString());
    }


    public void addDriveChannelDetails(DocumentWrapper      wrapper, DriveChannel[] driveChannels)
    {
        DriveChannel[] statisticsChannels = null;
        try
        {
            // Cumulative statistics come from a separate facade call; their channels are matched
            // to the requested channels by number below.
            statisticsChannels = m_Facade.getDriveChannelStatistics();
        }
        catch (ManagementOperationFailedException e)
        {
            // If the statistics cannot be fetched, the failure is traced and saved as a report,
            // and the method returns before writing anything, not even the details title.
            if (Trace.isTracing(79))
                Trace.println(79, "DriveChannelProfile - Error retrieving drive channel cumulative statistics.");

            ExceptionHandler.saveReport(e);
            return;
        }

        //  add drive channel section header
        wrapper.indent();
        wrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
        wrapper.addNewLine();

        // For each requested channel, the first statistics entry with the same channel number is
        // used; a channel with no matching entry is left out of the details without any message.
        for(int indx=0; indx<driveChannels.length; indx++){
            DriveChannel driveChn = (DriveChannel)driveChannels[indx];
            int iChn = driveChn.getChannel();
            for(int m=0; m<statisticsChannels.length; m++){
                if(statisticsChannels[m].getChannel() == iChn){
                    addDriveChannelProfile(wrapper, driveChn, statisticsChannels[m]);
                    break;
                }
            }
        }
        wrapper.unindent();
    }


       /*
     *  add the profile information for the specified drive channel to the document
     *
     *  @param  wrapper   the document to write to
     *  @param  driveChannel    the drive channel object
     *  @param  baseStatsDriveChannel   the object with cumulative statistics
     */
    private void addDriveChannelProfile(DocumentWrapper      wrapper,
                                        DriveChannel       driveChannel,
                                        DriveChannel       baseStatsDriveChannel)
    {
        // Two argument slots are needed because the link status message takes both a controller
        // name and a status; single-argument messages use only slot 0.
        Object[]              messageArgs = new Object[2];
        URL                   iconImage = null;
        StorageArrayInfo arrayInfo = m_Facade.getStorageArrayInfo();
        StorageArrayInfo aArrayInfo = m_Facade.getStorageArrayInfo();
        ControllerInfo[]	controllerInfos = aArrayInfo.getControllerInfos();
        // Sorting by the natural order of ControllerInfo sets the order of the link status lines
        // and of both error count sections, since the sorted array is passed on to them.
        Arrays.sort(controllerInfos);

        // This method opens two indent levels, one for the header and one for the body, and closes
        // both at its end.
        wrapper.indent();
        //  add the drive channel names to the document
        messageArgs[0] =JALUtil.getDriveChannelName ((int)driveChannel.getChannel(), arrayInfo);
        wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), messageArgs));
        wrapper.addNewLine();
        wrapper.indent();

        //  add the drive channel port to the document
        messageArgs[0] = JALUtil.getDriveChannelPortsString(arrayInfo.getDriveInterfaceForChannel(driveChannel.getChannel()), arrayInfo, true);
        wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_PORT_PARAM"), messageArgs));

        //  add the drive channel status to the document
		if (m_IsSas) {
			// SAS channels get a plain status line with no icon.
			messageArgs[0] = getStatusString(driveChannel);
			wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_CONTROLLER_STATUS_PARAM"), messageArgs));

		} else if (m_IsFibre) {
			String statusString = getStatusString(driveChannel);
			// The status text is compared with the localized OPTIMAL string, the same one
			// getStatusString returns for state 0, so the icon appears only for optimal channels.
			if (statusString.equals(Resource.getString("OPTIMAL"))) {
				// If the icon cannot be found, the exception is traced and the status is written
				// as text alone.
				try {
					iconImage = Resource.getIconURL(DriveChannelProfile.class, "ICON_DRIVE_CHANNEL_OPTIMAL");
				} catch (Exception e) {
					iconImage = null;
					if (Trace.isTracing(79))
						Trace.println(79, "Failed to get icon image file: " + e.toString());
				}
			}
			wrapper.addText(Resource.getString("PROFILE_CHANNEL_STATUS"));
			if (iconImage != null) {
				wrapper.addIcon(iconImage);
				wrapper.addText(" ");
			}
			wrapper.addTextLine(statusString);
		}
		// Captured interval error counts are written later only when the degraded reason is 1.
		boolean writeErrInterval = false;
        //  add the additional degraded information
		if (driveChannel.getReason().getValue() == 1)
			writeErrInterval = true;
		// A reason line is written only for a non-zero reason, and it is indented one level under
		// the status.
		if(driveChannel.getReason().getValue() != 0){
			messageArgs[0] = getReasonString(driveChannel);
			wrapper.indent();
			wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_REASON"), messageArgs));
			wrapper.unindent();
		}

        //  add the drive channel maximum rate to the document
        messageArgs[0] = getMaxRateForChannel(m_DriveInterfaces, (int)driveChannel.getChannel());
        // Both rates come from m_DriveInterfaces, matched by channel number through the static
        // rate helpers.
        wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), messageArgs));

        //  add the drive channel current rate to the document
        messageArgs[0] = getCurrentRateForChannel(m_DriveInterfaces, (int)driveChannel.getChannel());
        wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE"), messageArgs));

		//  add the drive channel rate control to the document
		if (m_IsFibre) {
			// The rate control text comes from the fibre interface with this channel number, which
			// is null when no fibre interface matches.
			messageArgs[0] = SamUtilities.getInterfaceControlString(getInterfaceForChannel(driveChannel.getChannel()));
			wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), messageArgs));
		} else if (m_IsSas) {
			// SAS channels always show the fixed switched text instead of reading an interface.
			messageArgs[0] = Resource.getString("PROFILE_DRIVE_SPEED_SWITCHED");
			wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), messageArgs));
		}

        //  add the drive channels' controller status
        if (m_IsFibre) {
            // This first assignment is replaced inside the loop, where the statistics are picked
            // by each controller's slot.
            DriveChannelStatistics controllerStats = driveChannel.getStatsControllerA();
            for(int n=0; n<controllerInfos.length; n++){
                messageArgs[0] = controllerInfos[n].getControllerSlotName();
                // Slot 1 reads the A statistics and every other slot reads the B statistics, the
                // same rule the cumulative error counts use.
                if(controllerInfos[n].getLocationInfo().getSlot() == 1)
                    controllerStats = driveChannel.getStatsControllerA();
                else 
                    controllerStats = driveChannel.getStatsControllerB();
                messageArgs[1] = getLinkStatusString(controllerStats);
                wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"), messageArgs));
            }
			if(m_IsTrunkCapable){
				// Trunking is shown as yes or no, and a miswire on the channel's fibre interface
				// replaces that answer with the miswired text, as in the summary column.
				String miswireMessage = (isTrunkActive(driveChannel) ? Resource.getString("PROFILE_YES"):Resource.getString("PROFILE_NO"));
				wrapper.addText(Resource.getString("IS_TRUNKING_ACTIVE"));
				wrapper.addText(" ");
				if(m_ArrayInfo.getDriveInterfaceForChannel(driveChannel.getChannel()).
				   getFibre().getTrunkMiswire())
					miswireMessage = Resource.getString("TRUNK_MISWIRED");
				
				wrapper.addTextLine(miswireMessage);
			}
			
            wrapper.addNewLine();
        }

        //  add the drive channel drive counts
        addChannelDriveCounts(wrapper, baseStatsDriveChannel, aArrayInfo);

        //  add an empty line before the error counts
        wrapper.addNewLine();

        //  add the cumulative error counts
        addCumulativeErrorCounts(wrapper, baseStatsDriveChannel, controllerInfos);

     	//  add the captured interval error counts
	    if (writeErrInterval)
			addCapturedIntervalErrorCounts(wrapper, driveChannel, controllerInfos);

        // Closes the two indent levels opened at the start of this method.
        wrapper.unindent();
        wrapper.unindent();
    }


    /**
     * Writes one table per controller, each with the baseline time, the sample period and the
     * counts from appendErrorCounts. That makes 7 rows for fibre and 6 for SAS, since only fibre
     * adds the link down row.
     */
    private void addCumulativeErrorCounts(DocumentWrapper   wrapper, DriveChannel driveChannel, ControllerInfo[] controllerInfos)
    {
        Object[]              messageArgs = new Object[1];
        DocumentTableCell[][]   items = null;
        Vector                labels = new Vector();
        Vector                values = new Vector();

        wrapper.indent();
        wrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_ERROR_COUNTS_TITLE"));
        wrapper.addNewLine();

        // A second indent holds the per-controller blocks, and the two unindents at the end close
        // both levels.
        wrapper.indent();
        for(int i=0; i<controllerInfos.length; i++){
            messageArgs[0] = controllerInfos[i].getControllerSlotName();
            wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), messageArgs));
            wrapper.indent();
            DriveChannelStatistics controllerStats;
            if(controllerInfos[i].getLocationInfo().getSlot() == 1)
                controllerStats = driveChannel.getStatsControllerA();
            else 
                controllerStats = driveChannel.getStatsControllerB();
            // The label and value vectors are reused for each controller, so they are cleared
            // before each controller's rows are added.
            labels.clear();
            values.clear();

            //  for the cumulative error counts use the time stamp stored in the statistics
            labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET")));
            // The baseline time is the statistics start timestamp, shown through UtilDate.
            UtilDate utilDate = new UtilDate(controllerStats.getStartTimeStamp());
            values.add(new DocumentTableCell(utilDate.toString()));

            //  add the sample period which is the end time minus the start time of the statistics
            long sampleTimeSeconds = controllerStats.getEndTimeStamp() - controllerStats.getStartTimeStamp();
            String sampleLabel;
            // Durations under one day use the plain sample period label, and longer ones use the
            // days label, e.g. 3600 seconds uses the plain label and 172800 seconds uses the days
            // label.
            if (sampleTimeSeconds < SECONDS_PER_DAY) {
                sampleLabel = Resource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
            } else {
                sampleLabel = Resource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
            }

            labels.add(new DocumentTableCell(sampleLabel));
            values.add(new DocumentTableCell(SamUtilities.timeDurationToString(sampleTimeSeconds)));
            appendErrorCounts(controllerStats, labels, values);
            // The parallel label and value vectors are turned into two-cell rows, row i taking
            // label i and value i.
            items = new DocumentTableCell[labels.size()][COLUMNS_IN_ERROR_COUNT_TABLE];

            for (int errorItem = 0; errorItem < labels.size(); errorItem++)
            {
                items[errorItem][0] = (DocumentTableCell)labels.elementAt(errorItem);
                items[errorItem][1] = (DocumentTableCell)values.elementAt(errorItem);
            }

            //  add the table to the buffers
            wrapper.addTable(items, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
            wrapper.unindent();
		    wrapper.addNewLine();
        }
        wrapper.unindent();
        wrapper.unindent();
    }


    private ChannelPortInfo[] getChannelPortsForChannel(int channel)
    {
        //  get the channel ports associated with the specified channel
        ChannelPortInfo[]  ports = m_Facade.getStorageArrayInfo().getChannelPortInfos();
        ArrayList           filteredPorts = new ArrayList();
        for (int i = 0; i < ports.length; i++)
        {
            ChannelPortInfo  port = ports[i];

            int value = port.getChannelType().getValue();
            if (value == 1 && port.getChannel() == channel)
            {
                //  this port is associated with the specified channel
                filteredPorts.add(port);
            }
        }
        if (filteredPorts.size() > 0)
        {
            ChannelPortInfo[] portsArray = new ChannelPortInfo[filteredPorts.size()];
            filteredPorts.toArray(portsArray);
            return portsArray;
        }
        else
        {   //  no ports found for the channel
            return new ChannelPortInfo[0];
        }
    }


    /**
     * Counts valid drives per tray and reports the total for the channel, then the drives reached
     * through each channel port. tray is indexed like portInfos and holds the trays found for each
     * port.
     */
    private void addChannelDriveCounts(DocumentWrapper   wrapper ,DriveChannel driveChannel, StorageArrayInfo arrayInfo)
    {
		ChannelPortInfo[] portInfos = arrayInfo.getChannelPortInfosForDriveChannel(driveChannel.getChannel());
		int channel = driveChannel.getChannel();
		// n is a marker on the SAS path: it is set to 1 when a tray is already recorded for some
		// port, and reset after each port.
		int n = 0 ;
		int totalDrives = 0;
		// Maps each TrayInfo to the list of its drives that do not have invalid data, so grouping
		// depends on TrayInfo equality and hashing.
		Hashtable hashTable = new Hashtable();
		int TotalIntrayDrives = 0;
		EsmInfo[] esmInfos = null;
		ArrayList[] tray = new ArrayList[portInfos.length];
		Object[] messageArgs = new Object[2];
		wrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_COUNTS_TITLE"));
		wrapper.addNewLine();
		wrapper.indent();

		DriveInfo[] driveInfos = arrayInfo.getDriveInfos();
		// Drives flagged with invalid data are left out of every count this method writes.
		for (int j = 0; j < driveInfos.length; j++) {
			if(! driveInfos[j].getInvalidDriveData()) {
				TrayInfo trayInfo = driveInfos[j].getLocationInfo().getTrayInfo();
				ArrayList elemList = (ArrayList) hashTable.get(trayInfo);
				if(elemList == null) {
					elemList = new ArrayList();
					elemList.add((DriveInfo)driveInfos[j]);
					hashTable.put(trayInfo, elemList);
				}	else {
					elemList.add((DriveInfo)driveInfos[j]);
				}
			}
		}

		esmInfos = arrayInfo.getEsmInfos();
		if (m_IsFibre) {
			for (int m = 0; m < portInfos.length; m++) {
				// On the fibre path each port is matched against the ESMs; when there are none,
				// trays are found from the fibre drive addresses instead.
				esmInfos = arrayInfo.getEsmInfos();
				if(esmInfos.length > 0) {
					for (int j = 0; j < esmInfos.length ; j++) {
						ChannelPort p =(ChannelPort) esmInfos[j].getEsmChannelPort();
						if(p !=null){
							// An ESM whose channel port equals this port adds its tray to the
							// port's list, and that tray's drive count to the channel total.
							if(portInfos[m].equals(p)) {
								TrayInfo trayInfo  = esmInfos[j].getLocationInfo().getTrayInfo();
								if(tray[m] == null) {
									tray[m] = new ArrayList();
								}
								tray[m].add(trayInfo);
								ArrayList elemList = (ArrayList) hashTable.get(trayInfo);
								if(elemList != null) {
									TotalIntrayDrives += (elemList.size());
								}
							}
						}
					}	
				} else {
					// Without ESMs, a drive is tied to this channel when any of its fibre
					// addresses names this channel. Its tray is added to the port's list once, and
					// no drive count is added here.
					for (int j = 0; j < driveInfos.length; j++) {
						if(! driveInfos[j].getInvalidDriveData()) {
							DriveTypeData dData = driveInfos[j].getInterfaceType();
							// Only drives of type 2 carry fibre addresses; other drive types are
							// traced and skipped.
							if (dData.getDriveType().getValue() == 2) {
								FibreDriveAddress[] fAddress = dData.getFibre();
								for (int i = 0; i < fAddress.length; i++) {
									if(fAddress[i].getChannel() == channel) {
										TrayInfo trayInfo  = driveInfos[j].getLocationInfo().getTrayInfo();
										if(tray[m] == null) {
											tray[m] = new ArrayList();
										}
										if(! tray[m].contains(trayInfo)) {
											tray[m].add(trayInfo);
										}
									}
								}
							}
							else {
								if(Trace.isTracing(79))
									Trace.printf(79,"DriveChannelProfile - Drive is not fibre drive type: %s\n", driveInfos[j]);
							}
						}
					}
				}
			}
		} else if (m_IsSas) {
			// On the SAS path, each port's tray is looked up through its parent: type 1 is an ESM,
			// 2 a minihub and 3 a controller. Any other type, or a failed lookup, leaves the tray
			// null and the port is skipped.
			for (int i = 0; i < portInfos.length; i++) {
				TrayInfo trayInfo = null;
				switch (portInfos[i].getPortParent().getType().getValue()) {
				case 1:
					EsmInfo esmInfo = arrayInfo.getEsmInfoFor(portInfos[i].getPortParent().getEsmRef());
					if (esmInfo != null) 
						trayInfo = esmInfo.getLocationInfo().getTrayInfo();
					break;
				case 2:
					MinihubInfo miniInfo = arrayInfo.getMinihubInfoFor(portInfos[i].getPortParent().getMinihubRef());
					if (miniInfo != null)
						trayInfo = miniInfo.getLocationInfo().getTrayInfo();
					break;
				case 3:
					ControllerInfo ctrlInfo = arrayInfo.getControllerInfoFor(portInfos[i].getPortParent().getControllerRef());
					if (ctrlInfo != null)
						trayInfo = ctrlInfo.getLocationInfo().getTrayInfo();
					break;
				default:
					break;
				}
				if (trayInfo != null) {
					// A port whose parent tray is found always gets a list, even if the tray is
					// then left out as a duplicate, so that port ends with an empty list.
					if (tray[i] == null) {
						tray[i] = new ArrayList();
					}
					// The tray is checked against the lists of all ports, so each tray is counted
					// once. For example, if two ports both lead to tray 1, only the first port
					// lists it and adds its drives.
					for (int n1 = 0; n1 < tray.length; n1++) {
						if (tray[n1] != null) {
							if (tray[n1].indexOf(trayInfo) >= 0)
								n = 1;
						}
					}
					if (n != 1) {
						tray[i].add(trayInfo);
						ArrayList elemList = (ArrayList) hashTable.get(trayInfo);
						if (elemList != null)
							TotalIntrayDrives = TotalIntrayDrives +  elemList.size();
					}
					// The marker is reset so the next port's check starts clear.
					n = 0;
				}
			}
		}

        //  if there are no esm's use the total number of drives on the drive channel
		if (esmInfos.length == 0 && m_IsFibre) {
			// When no ESMs exist on a fibre array, the total is the sum of every tray list built
			// at the start of this method.
			for (Iterator it = hashTable.values().iterator(); it.hasNext(); ) {
			   ArrayList elemList = (ArrayList)it.next() ;
			   TotalIntrayDrives = TotalIntrayDrives + elemList.size();
			} 
		}
		// The total line comes before the per-port breakdown, so it is printed even when no port
		// lists any drives.
		messageArgs[0] = new Integer(TotalIntrayDrives);
		wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_NUMBER_ATTACHED_DRIVES"), messageArgs));
		// The branch depends on whether any ESMs exist, on both the fibre and the SAS paths; with
		// none, only the first port is reported.
		if(esmInfos.length > 0) {
			for (int i = 0; i < portInfos.length; i++) {
				// For each port, the drive counts of its trays are summed, e.g. trays with 12 and
				// 8 valid drives give 20. Ports summing to 0 are not printed.
				if (tray[i] != null) {
					for (int j = 0; j < tray[i].size(); j++) {
						ArrayList elemList = (ArrayList) hashTable.get(tray[i].get(j));
						if(elemList != null)
							totalDrives = totalDrives + (elemList.size());
					}
					if (totalDrives > 0) {
						messageArgs[0] = getParentString(portInfos[i]);
						messageArgs[1] = portInfos[i].getPortName();
						wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO"), messageArgs));
						wrapper.indent();
						messageArgs[0] = new Integer(totalDrives);
						wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), messageArgs));
						wrapper.indent();
						for (int j = 0; j < tray[i].size(); j++) {
							TrayInfo t  = (TrayInfo)tray[i].get(j);
							messageArgs[0] = new Integer(t.getTrayId());
							ArrayList elemList = (ArrayList) hashTable.get(tray[i].get(j));
							messageArgs[1] = new Integer(elemList == null ? 0 : elemList.size());
							wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), messageArgs));
							// Drawer counts are added only when the array has the tray type
							// flagged in the constructor and the tray has a drive list.
							if (m_HasWembleyTray && elemList != null){
								wrapper.indent();
								addDrawerInfo((TrayInfo)tray[i].get(j), (DriveInfo[])((ArrayList)hashTable.get(tray[i].get(j))).toArray(new DriveInfo[0]), wrapper);
								wrapper.unindent();
							}
						}
						wrapper.unindent();
						wrapper.unindent();
					}
					// The per-port sum is reset so the next port starts from zero.
					totalDrives = 0;
				}
			}
		} else {
			// With no ESMs, the channel is reported as connected to the parent of the first port,
			// with the channel total as its drive count.
			messageArgs[0] = getParentString(portInfos[0]);
			wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO_CONTROLLER"), messageArgs));
			wrapper.indent();
			messageArgs[0] = new Integer(TotalIntrayDrives);
			wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), messageArgs));
			wrapper.indent();
			// Only the first port's trays are listed in this branch, one line per tray with its
			// drive count.
			if(tray[0] != null) {
				for (int j = 0; j < tray[0].size(); j++) {
					TrayInfo t  = (TrayInfo)tray[0].get(j);
					messageArgs[0] = new Integer(t.getTrayId());
					ArrayList elemList = (ArrayList) hashTable.get(tray[0].get(j));
					messageArgs[1] = new Integer(elemList.size());
					wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), messageArgs));
					if (m_HasWembleyTray){
						wrapper.indent();
						addDrawerInfo((TrayInfo)tray[0].get(j), (DriveInfo[])((ArrayList)hashTable.get(tray[0].get(j))).toArray(new DriveInfo[0]), wrapper);
						wrapper.unindent();
					}
				}
			}
			wrapper.unindent();
			wrapper.unindent();
		}
		wrapper.addNewLine();
		wrapper.unindent();
	}


    /**
     * Writes the interval statistics of the degrading controller only. The controller is found by
     * reference, then its slot picks the A statistics for slot 1 and the B statistics otherwise.
     */
    private void addCapturedIntervalErrorCounts(DocumentWrapper       wrapper, DriveChannel driveChannel, ControllerInfo[] controllerInfos)
    {
        Object[]              messageArgs = new Object[1];
        DocumentTableCell[][]   items = null;
        Vector                labels = new Vector();
        Vector                values = new Vector();
        StorageArrayInfo aArrayInfo = m_Facade.getStorageArrayInfo();

        int degrController = aArrayInfo.getControllerInfoFor(driveChannel.getDegradingController()).getLocationInfo().getSlot();

        DriveChannelStatistics   controllerStats;

        if(degrController == 1 )
            controllerStats = driveChannel.getStatsControllerA(); 
        else 
            controllerStats = driveChannel.getStatsControllerB();

        wrapper.addTextLine(Resource.getString("PROFILE_DRIVE_CHANNEL_CAPTURED_INTERVAL_ERROR_COUNTS_TITLE"));
        wrapper.addNewLine();

        wrapper.indent();
        for(int indx=0; indx<controllerInfos.length; indx++){
            messageArgs[0] = controllerInfos[indx].getControllerSlotName();
            // Only controllers in the degrading controller's slot get a table, with start and end
            // times before the counts from appendErrorCounts.
            if(degrController == controllerInfos[indx].getLocationInfo().getSlot()){
                wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), messageArgs));
                wrapper.indent();
                labels.clear();
                values.clear();
                labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_START_TIME")));
                values.add(new DocumentTableCell((new UtilDate(controllerStats.getStartTimeStamp())).toString()));
                labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_END_TIME")));
                values.add(new DocumentTableCell((new UtilDate(controllerStats.getEndTimeStamp())).toString()));

                appendErrorCounts(controllerStats, labels, values);
                items = new DocumentTableCell[labels.size()][COLUMNS_IN_ERROR_COUNT_TABLE];
                for (int i = 0; i < labels.size(); i++)
                {
                    items[i][0] = (DocumentTableCell) labels.elementAt(i);
                    items[i][1] = (DocumentTableCell) values.elementAt(i);
                }
                //  add the table to the buffers
                wrapper.addTable(items, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
                wrapper.unindent();
                wrapper.addNewLine();
            }
        }
        wrapper.unindent();
    }



    /**
     * Appends rows to the parallel vectors in a fixed order: controller-detected, drive-detected
     * and timeout errors, then link down errors for fibre only, then the total I/O count. Callers
     * rely on the vectors staying the same length.
     */
    private void appendErrorCounts(DriveChannelStatistics    driveChannelStats,
                                          Vector                    labels,
                                          Vector                    values)
    {
        DriveChannelErrorCounts errorCounts = driveChannelStats.getErrorCounts();

        //  add the controller found errors label and count
        labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS")));
        values.add(new DocumentTableCell(Integer.toString(errorCounts.getControllerDetectedErrors())));

        //  add the drive found errors label and count
        labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS")));
        values.add(new DocumentTableCell(Integer.toString(errorCounts.getDriveDetectedErrors())));

        //  add the timeout errors label and count
        labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS")));
        values.add(new DocumentTableCell(Integer.toString(errorCounts.getTimeoutErrors())));

        if (m_IsFibre)
        {
            //  add the link down errors label and count
            labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS")));

			// A link down count of zero or less is shown as not applicable instead of a number.
			if (errorCounts.getLinkDownErrors() > 0)   
				values.add(new DocumentTableCell(Integer.toString(errorCounts.getLinkDownErrors())));
			else 
				values.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS_NOT_APPLICABLE")));
		}

        //  add the number of reported I/O's on the drive channel
        labels.add(new DocumentTableCell(Resource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT")));
        // The mask keeps only the low 32 bits, so the count is shown as an unsigned 32-bit value,
        // e.g. -1 becomes 4294967295.
        values.add(new DocumentTableCell(Long.toString(driveChannelStats.getTotalIoCount() & 4294967295L)));
    }

    //  private utility methods
    private  String getStatusString(DriveChannel driveChannel)
    {
        String statusString = null;

        // States 0, 1 and 2 map to optimal, degraded and failed; any other state is logged as a
        // warning and reported as unknown.
        switch (driveChannel.getState().getValue())
        {
        case 0:
            statusString = Resource.getString("OPTIMAL");
            break;
        case 1:
            statusString = Resource.getString("DEGRADED");
            break;
        case 2:
            statusString = Resource.getString("FAILED");
            break;
        default:
            Trace.getComponent(92).println(
                    Level.WARNING,
                    "Unknown drive channel state: {0}",
                    new Object[]{driveChannel.getState().getValue()});
            // With assertions enabled this throws an AssertionError; otherwise the unknown string
            // is returned.
            assert false : driveChannel.getState().getValue();
            statusString = Resource.getString("UNKNOWN");
        }
        return statusString;
    }


    private  String getReasonString(DriveChannel driveChannel)
    {
        String reasonString = null;

        // Reason 0 gives an empty string; callers only ask for a reason string when the reason is
        // non-zero.
        switch (driveChannel.getReason().getValue())
        {
        case 0:
            reasonString = "";
            break;
        case 1:
            reasonString = Resource.getString("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
            break;
        case 2:
            reasonString = Resource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");
            break;
        case 3:
            reasonString = Resource.getString("PROFILE_DRIVE_CHANNEL_REASON_SOC_NOT_OPERATIONAL");
            break;
        case 4:
            reasonString = Resource.getString("PROFILE_DRIVE_CHANNEL_REASON_SOC_EEPROM_FAILURE");
            break;
        case 5:
            reasonString = Resource.getString("PROFILE_DRIVE_CHANNEL_REASON_CLEAR_HW_FAILURE");
            break;
        case 6:
            reasonString = Resource.getString("PROFILE_DRIVE_CHANNEL_REASON_CONTROLLER_ACTION");
            break;
        default:
            Trace.getComponent(92).println(
                    Level.WARNING,
                    "Unknown drive channel degraded reason: {0}",
                    new Object[]{driveChannel.getReason().getValue()});
            assert false : driveChannel.getReason().getValue();
            reasonString = Resource.getString("UNKNOWN");
        }
        return reasonString;
    }


    private  String getLinkStatusString(DriveChannelStatistics statistics)
    {
        String linkStatusString = null;

        // 1 is up, 2 is down, and every other value is reported as failed.
        switch (statistics.getLinkStatus().getValue())
        {
        case 1:
            linkStatusString = Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
            break;
        case 2:
            linkStatusString = Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
            break;
        default:
            linkStatusString = Resource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
            break;
        }
        return linkStatusString;
    }

    private String getParentString(ChannelPort port) {
        String location = "";
        // The parent type picks the text: 1 gives the ESM's physical location, 2 the minihub's, 3
        // the controller's slot name, and any other type the unknown string.
        switch(port.getPortParent().getType().getValue()) {
            case 1:
                EsmInfo esmInfo = m_Facade.getStorageArrayInfo().getEsmInfoFor(port.getPortParent().getEsmRef());
                location = esmInfo.getPhysicalLocationString();
                break;
            case 2:
                MinihubInfo miniInfo = m_Facade.getStorageArrayInfo().getMinihubInfoFor(port.getPortParent().getMinihubRef());
                location = miniInfo.getPhysicalLocationString();
                break;
            case 3:
                ControllerInfo ctrlInfo = m_Facade.getStorageArrayInfo().getControllerInfoFor(port.getPortParent().getControllerRef());
                location = ctrlInfo.getControllerSlotName();
                break;
            default:
                location = Resource.getString("UNKNOWN");
        }
        return location;
    }

	/*
     * Finds drive interface for the given channel number.
     * 
     *  @param          channel The drive channel
     *  @return Returns FibreInterface object
     */
	private FibreInterface getInterfaceForChannel(int channel)
	{
		// Returns the fibre data of the first type 2 interface with a matching channel, or null
		// when none matches.
		for (int i = 0; i < m_DriveInterfaces.length; i++) {
			if (m_DriveInterfaces[i].getInterfaceType().getValue() == 2) {
				if (m_DriveInterfaces[i].getFibre().getChannel() == channel) {
					return m_DriveInterfaces[i].getFibre();
				}
			}
		}

		return null;
	}

    /**
     * Scans the interfaces in order and takes the maximum speed of the first one whose channel
     * matches, reading the fibre, SAS or SATA data for types 2, 4 and 3. Other types are ignored.
     */
    public static String getMaxRateForChannel(IOInterfaceTypeData[]  interfaces, int channel)
    {
        int maxRate = 0;
        for(int i=0; i< interfaces.length; i++){
            if(interfaces[i].getInterfaceType().getValue() == 2){
                if(interfaces[i].getFibre().getChannel() == channel){
                    maxRate = (interfaces[i].getFibre().getMaximumInterfaceSpeed().getValue());
                    break;
                }
            }else if(interfaces[i].getInterfaceType().getValue() == 4){
                if(interfaces[i].getSas().getChannel() == channel){
                    maxRate = (interfaces[i].getSas().getMaximumInterfaceSpeed().getValue());
                    break;
                }
            }else if(interfaces[i].getInterfaceType().getValue() == 3){
                if(interfaces[i].getSata().getChannel() == channel){
                    maxRate = (interfaces[i].getSata().getMaximumInterfaceSpeed().getValue());
                    break;
                }

            }
        }
        // With no match the rate stays 0, and that value is still passed to the speed formatter.
        return SamUtilities.getInterfaceSpeedString(maxRate);
    }

    /**
     * Follows the same scan as getMaxRateForChannel but reads the current speed, with 0 when no
     * interface matches.
     */
    public static String getCurrentRateForChannel(IOInterfaceTypeData[]  interfaces, int channel)
    {
        int curRate = 0;
        for(int i=0; i< interfaces.length; i++){
            if(interfaces[i].getInterfaceType().getValue() == 2){
                if(interfaces[i].getFibre().getChannel() == channel){
                    curRate = (interfaces[i].getFibre().getCurrentInterfaceSpeed().getValue());
                    break;
                }
            }else if(interfaces[i].getInterfaceType().getValue() == 4){
                if(interfaces[i].getSas().getChannel() == channel){
                    curRate = (interfaces[i].getSas().getCurrentInterfaceSpeed().getValue());
                    break;
                }
            }else if(interfaces[i].getInterfaceType().getValue() == 3){
                if(interfaces[i].getSata().getChannel() == channel){
                    curRate = (interfaces[i].getSata().getCurrentInterfaceSpeed().getValue());
                    break;
                }

            }
        }
        return SamUtilities.getInterfaceSpeedString(curRate);
    }

 	//
	// helper class that allows for sorting an array of DriveChannel objects
	//
    class ComparableDriveChannel extends DriveChannel implements java.lang.Comparable {

        /**
         * Passes the given channel to the DriveChannel constructor that takes a DriveChannel, so
         * the wrapper reports the same channel number.
         */
        public ComparableDriveChannel(DriveChannel driveChannel) {
            super(driveChannel);
        }

        public int compareTo(Object obj) {
            // Orders by ascending channel number, e.g. channel 1 against channel 3 gives -2, so
            // channel 1 sorts first.
            return this.getChannel() - ((ComparableDriveChannel)obj).getChannel();
        }

    }

	/*
	 * this API returns the number of drives that are in each drawer.  It is
	 * called when we have a Wembley tray
	 *
	 * @param trayInfo The tray information
	 * @param driveInfo The drive information
	 * @param wrapper    the wrapper object for the document form
	 */
	private void addDrawerInfo(TrayInfo trayInfo, DriveInfo[] driveInfo, DocumentWrapper wrapper) {
		//get a list of drawers that belong to the passed in tray
		DrawerInfo[] drawerInfo = m_ArrayInfo.getDrawerInfosForParent(trayInfo);

		// For each drawer of the tray, counts the given drives whose drawer location equals the
		// drawer's position name read as an integer, and writes one line per drawer. A tray with
		// no drawers writes nothing.
		DriveInfo[] driveEntries = driveInfo;
		ArrayList elemList = new ArrayList();
		Object [] messageArgs = new Object[2];

		if (drawerInfo.length > 0){
			for (int i = 0; i < drawerInfo.length; i++){
				//get a list of drives that belong to the drawer element
				for(int j = 0; j < driveEntries.length; j++){
					// Integer.valueOf throws NumberFormatException if a position name is not a
					// decimal integer. For example, drawer "2" with drives at drawer locations 1,
					// 2 and 2 counts 2.
					if (driveEntries[j].getDrawerLocation() == Integer.valueOf(drawerInfo[i].getPositionName()).intValue())
						elemList.add((DriveInfo)driveEntries[j]);
				}
				messageArgs[0] = drawerInfo[i].getPositionName();
				messageArgs[1] = elemList.size();
				wrapper.addTextLine(MessageFormat.format(Resource.getString("PROFILE_DRIVE_CHANNEL_DRIVES_IN_DRAWER"), messageArgs));
				// A fresh list for each drawer keeps counts from adding up across drawers.
				elemList = new ArrayList();
			}

		}
	}

	/*
	 * this method checks whether trunking is active on the drive channel or not
	 */
	private boolean isTrunkActive(DriveChannel driveChannel){
		
		// Trunking is judged from the first channel port of this drive channel only.
		ChannelPortInfo[] channelPortInfos = m_Facade.getStorageArrayInfo().getChannelPortInfosForDriveChannel(driveChannel.getChannel());
		return channelPortInfos[0].getIsTrunkActive();
	}
    
}
