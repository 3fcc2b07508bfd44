package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.ControllerInfo;
import zaltevo.v0914api00.sam.jal.DriveChannelPortInfo;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.EsmInfo;
import zaltevo.v0914api00.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.TrayInfo;
import zaltevo.v0914api00.sam.util.ExceptionHandler;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.sam.util.UtilDate;
import zaltevo.v0914api00.shared.AbstractExceptionHandler;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextDocumentWrapper;
import zaltevo.v0914api00.symbol.DriveChannel;
import zaltevo.v0914api00.symbol.DriveChannelErrorCounts;
import zaltevo.v0914api00.symbol.DriveChannelStatistics;
import zaltevo.v0914api00.symbol.FibreInterface;
import zaltevo.v0914api00.symbol.IOInterfaceTypeData;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The DriveChannelProfile class can be used to gather information about a
 * group of drive channels and build a section of text containing the
 * information.
 */
public class DriveChannelProfile
{
    private static final long   SECONDS_PER_DAY                   = 86400;
    /** Number of columns in summary table */
    private static final int    COLUMNS_IN_SUMMARY_TABLE          = 4;
    /** Column widths in summary table (in characters) */
    private static final int[]  COLUMN_WIDTHS_SUMMARY_TABLE       = {  15, 15, 15, 15};
    /** Number of columns in error counts table */
    private static final int    COLUMNS_IN_ERROR_COUNT_TABLE      = 2;
    /** Column widths in error counts table (in characters) */
    private static final int[]  COLUMN_WIDTHS_ERROR_COUNT_TABLE   = {  35, 25};

    /** Value must be set in the constructor */
    private StorageArrayFacade m_Facade;
    /** Value set in the constructor */
    private IOInterfaceTypeData[] m_DriveInterfaces;


//--------------------------------------------------------------------
//    PUBLIC METHODS
//--------------------------------------------------------------------


    /**
     * Constructs a DriveChannelProfile object to profile the drive channels
     * associated with the specified storage array.
     * @param facade the facade to a storage array for which to
     *               build a profile of its drive channels.
     */
    public DriveChannelProfile(StorageArrayFacade facade)
    {
        m_Facade = facade;
        m_DriveInterfaces = facade.getStorageArrayInfo().getControllerInfos()[0].getDriveInterfaces();
    }
    
    /**
     * Gathers profile information on all the drive channels associated with
     * the storage array and appends it to the specified StringBuffer.
     * @param text StringBuffer to which to append the profile information.
     */
    public void buildDriveChannelSection(StringBuffer text)
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();

        addDriveChannelSection(doc);
        
        text.append(doc.getContents().toString());
    }
    
    /**
     * Gathers profile information on all the drive channels associated with
     * the storage array and appends it to the specified DocumentWrapper.
     * @param doc the DocumentWrapper used to format the output.
     */
    public void addDriveChannelSection(DocumentWrapper doc)
    {
        // First, get all the drive channels in the storage array
        DriveChannel[] driveChannels = m_Facade.getStorageArrayInfo().getDriveChannels();

        // Wrap the DriveChannel objects in ComparableDriveChannel objects, so
        // they can be sorted
        ComparableDriveChannel[] sortedChannels = new ComparableDriveChannel[driveChannels.length];
        for (int i = 0; i < driveChannels.length; i++)
        {
            sortedChannels[i] = new ComparableDriveChannel(driveChannels[i]);
        }

        // Sort the drive channels by channel number
        Arrays.sort(sortedChannels);

        // Write the header line
        doc.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TITLE"));
        doc.addNewLine();

        addDrivechannelSummary(doc, sortedChannels);

        addDriveChannelDetails(doc, sortedChannels);
    }
    
    /**
     * Builds a summary of drive channel status on all the drive channels
     * in the storage array and appends it to the specified DocumentWrapper.
     * @param doc DocumentWrapper to which to append the summary of drive
     *            channel statuses.
     * @param driveChannels Drive channel objects to use in building the
     *                      summary.
     */
    public void addDrivechannelSummary(DocumentWrapper doc, DriveChannel[] driveChannels)
    {
        // Number of rows in the summary
        int numRows = driveChannels.length;

        // Initialize the data array
        DocumentTableCell[][] data = new DocumentTableCell[numRows][DriveChannelProfile.COLUMNS_IN_SUMMARY_TABLE];

        // Build the column headings
        DocumentTableCell[] headerRow = new DocumentTableCell[DriveChannelProfile.COLUMNS_IN_SUMMARY_TABLE];

        doc.indent();

        doc.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));
        doc.addNewLine();
        
        headerRow[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_1"));
        headerRow[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_2"));
        headerRow[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_3"));
        headerRow[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_4"));
        
        for (int i = 0; i < numRows; i++)
        {
            // Channel number
            String channelNumber = Integer.toString(driveChannels[i].getChannel());

            // Channel status: "Optimal" or "Degraded"
            String status = getStatusString(driveChannels[i]);

            // "Up", "Down", or "Failed"
            String link1 = getLinkStatusString(driveChannels[i].getStatsControllerA());
            String link2 = getLinkStatusString(driveChannels[i].getStatsControllerB());
            
            data[i][0] = new DocumentTableCell(channelNumber);
            data[i][1] = new DocumentTableCell(status);
            data[i][2] = new DocumentTableCell(link1);
            data[i][3] = new DocumentTableCell(link2);            
        }

        doc.indent();
        doc.addTable(headerRow, data, DriveChannelProfile.COLUMN_WIDTHS_SUMMARY_TABLE);
        doc.unindent();

        doc.unindent();
        doc.addNewLine();
    }
    
    /**
     * Builds profile information on the specified drive channels and appends
     * it to the specified StringBuffer.
     * @param text StringBuffer to which to append the profile information.
     * @param channels DriveChannel objects to use in building the profile.
     */
    public void buildDriveChannelSectionFor(StringBuffer text, DriveChannel[] channels)
    {
        TextDocumentWrapper doc = new TextDocumentWrapper();

        addDriveChannelDetails(doc, channels);
        
        text.append(doc.getContents().toString());
    }
    
    /**
     * Builds profile information on the specified drive channels and appends
     * it to the specified DocumentWrapper.
     * @param doc DocumentWrapper to which to append the profile information.
     * @param channels DriveChannel objects to use in building the profile.
     */
    public void addDriveChannelDetails(DocumentWrapper doc, DriveChannel[] channels)
    {
        // First, get all the drive channel statistics in the storage array

        DriveChannel[] driveChannelStats;

        try
        {
            driveChannelStats = m_Facade.getDriveChannelStatistics();
        }
        catch (ManagementOperationFailedException e)
        {
            if (Trace.isTracing(79))
            {
                Trace.println(79,
                              "DriveChannelProfile - Error retrieving drive channel cumulative statistics.");
            }

            // Save the problem to a file so it can be reviewed later.
            ExceptionHandler.saveReport(AbstractExceptionHandler.DEFAULT_FILE, e, m_Facade);
            
            return;
        }

        doc.indent();

        doc.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
        doc.addNewLine();

        // Loop through each drive channel and format the detail window
        for (int i = 0; i < channels.length; i++)
        {
            DriveChannel driveChannel = channels[i];
            int channelId = driveChannel.getChannel();

            int j;

            for (j = 0; j < driveChannelStats.length; j++)
            {
                // If the current index refers to the current channel,
                // then create the channel profile (need to do this, because
                // we don't know the indices of the two arrays will match)
                if (driveChannelStats[j].getChannel() == channelId)
                {
                    addDriveChannelProfile(doc, driveChannel, driveChannelStats[j]);
                    break;
                }
            }
        }

        doc.unindent();
    }


//--------------------------------------------------------------------
//    PRIVATE METHODS
//--------------------------------------------------------------------


    /**
     * Appends a profile for the specified DriveChannel object to the specified
     * DocumentWrapper.  The profile includes errors counts and other
     * information about a drive channel.
     * @param doc DocumentWrapper Object to which to append the profile.
     * @param driveChannel DriveChannel object that the profile describes.
     * @param cumulativeDriveChannelStats DriveChannel object holding the
     *                                    cumulative statistics of the channel.
     */
    private void addDriveChannelProfile(DocumentWrapper doc, DriveChannel driveChannel, DriveChannel cumulativeDriveChannelStats)
    {
        URL    iconURL;

        ControllerInfo[] controllerInfo;

        Object[] arguments = new Object[2];
        String attributeTitle;
        String attributeValue;

        // if the reason for the gathering the profile is that the error count threshold
        // was exceeded, generate the captured interval statistics information
        boolean isErrorThresholdExceededProfile = false;

        StorageArrayInfo storageArrayInfo = m_Facade.getStorageArrayInfo();

        controllerInfo = storageArrayInfo.getControllerInfos();

        // Sort the controller info array
        Arrays.sort(controllerInfo);
        
        doc.indent();
        
        attributeTitle = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER");

        arguments[0] = Integer.toString(driveChannel.getChannel());
        
        doc.addTextLine(MessageFormat.format(attributeTitle, arguments));
        doc.addNewLine();

        doc.indent();
        
        // Get the drive channel status
        attributeValue = getStatusString(driveChannel);

        iconURL = null;
        
        if (attributeValue.equals(ProfileResource.getString("OPTIMAL")))
        {
            try
            {
                iconURL = ProfileResource.getIconURL(
                    (driveChannelProfileClass == null
                      ? (driveChannelProfileClass = classForName("zaltevo.v0914api00.sam.profile.DriveChannelProfile"))
                      : driveChannelProfileClass),
                    "ICON_DRIVE_CHANNEL_OPTIMAL");
            }
            catch (Exception exc)
            {
                iconURL = null;
                
                if (Trace.isTracing(79))
                {
                    Trace.println(79,
                        "Failed to get icon image file: " + exc.toString());
                }
            }
        }
        
        doc.addText(ProfileResource.getString("PROFILE_CHANNEL_STATUS"));        
    
        if (iconURL != null)
        {
            doc.addIcon(iconURL);
            doc.addText(" ");
        }
            
        doc.addTextLine(attributeValue);
        

        if (driveChannel.getReason().getValue() != 0)
        {
            // Get the drive channel reason
            if (driveChannel.getReason().getValue() == 1)
            {
                arguments[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
                isErrorThresholdExceededProfile = true;
            }
            else
            {
                arguments[0] = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");
            }
            
            doc.indent();
            doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_REASON"), arguments));
            doc.unindent();
        }

        FibreInterface driveChannelInterface = getInterfaceForChannel(driveChannel.getChannel());
        
        // Get the drive channel max rate
        arguments[0] = getMaxRateForChannel(m_DriveInterfaces, driveChannel.getChannel());
        
        doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_MAX_RATE"), arguments));

        // Get the drive channel current rate
        arguments[0] = getCurrentRateForChannel(m_DriveInterfaces, driveChannel.getChannel());
            
        doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CURRENT_RATE"), arguments));

        // Get the rate control if available
        if (driveChannelInterface != null)
        {
            arguments[0] = SamUtilities.getInterfaceControlString(driveChannelInterface);

            doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), arguments));
        }
            
        // Get the link status
        driveChannel.getStatsControllerA();
        
        for (int j = 0; j < controllerInfo.length; j++)
        {
            arguments[0] = controllerInfo[j].getControllerSlotName();
            
            // Pick the statistics of the controller in this slot
            DriveChannelStatistics linkStats;

            if (controllerInfo[j].getLocationInfo().getSlot() == 1)
            {
                linkStats = driveChannel.getStatsControllerA();
            }
            else
            {
                linkStats = driveChannel.getStatsControllerB();
            }

            arguments[1] = getLinkStatusString(linkStats);

            doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS"), arguments));
        } // for j (get each link status)
        
        doc.addNewLine();
        
        // Get the number of attached drives by loop 
        addChannelDriveCounts(doc, cumulativeDriveChannelStats, storageArrayInfo);
        
        doc.addNewLine();
        
        // Add the cumulative error counts
        addCumulativeErrorCounts(doc, cumulativeDriveChannelStats, controllerInfo);

        // Add the captured interval error counts
        if (isErrorThresholdExceededProfile)
        {
            addCapturedIntervalErrorCounts(doc, driveChannel, controllerInfo);
        }
        
        doc.unindent();
        doc.unindent();
    }

    /**
     * Adds the cumulative error counts of each controller.
     *
     * @param   doc                          DocumentWrapper to append to.
     * @param   cumulativeDriveChannelStats  Drive channel with the cumulative statistics.
     * @param   controllerInfo               Controller infos of the storage array.
     */
    private void addCumulativeErrorCounts
        (DocumentWrapper doc,
         DriveChannel cumulativeDriveChannelStats,
         ControllerInfo[] controllerInfo)
    {
        Object[] arguments = new Object[1];
        String attributeTitle;
        String attributeValue = null;
        
        // Keep the row labels and row values
        Vector<DocumentTableCell> tableColumn    = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> tableColumnWidth = new Vector<DocumentTableCell>();

        doc.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CUMULATIVE_ERROR_COUNTS_TITLE"));
        doc.addNewLine();
        doc.indent();
        
        // Loop through each controller and gather the individual attributes
        for (int ctrlIndex = 0; ctrlIndex < controllerInfo.length; ctrlIndex++)
        {
            arguments[0] = controllerInfo[ctrlIndex].getControllerSlotName();

            doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), arguments));
            doc.indent();

            // Get the drive channel statistics for the current controller
            DriveChannelStatistics statistics;
            
            if (controllerInfo[ctrlIndex].getLocationInfo().getSlot() == 1)
            {
                statistics = cumulativeDriveChannelStats.getStatsControllerA();
            }
            else
            {
                statistics = cumulativeDriveChannelStats.getStatsControllerB();
            }

            tableColumn.clear();
            tableColumnWidth.clear();
            
            // Get the channel baseline time
            attributeTitle = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET");
            
            tableColumn.add(new DocumentTableCell(attributeTitle));

                    UtilDate time = new UtilDate(statistics.getStartTimeStamp());
                    attributeValue = time.toString();

            tableColumnWidth.add(new DocumentTableCell(attributeValue));
            
            // Time duration
            long durationSec  = statistics.getEndTimeStamp() - statistics.getStartTimeStamp();
            
            if (durationSec < SECONDS_PER_DAY)
            {
                attributeTitle = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
            }
            else
            {
                attributeTitle = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
            }

            tableColumn.add(new DocumentTableCell(attributeTitle));
            tableColumnWidth.add(new DocumentTableCell(SamUtilities.timeDurationToString(durationSec)));

            // Get the error counts
            appendErrorCounts(statistics, tableColumn, tableColumnWidth);

            // Create the table
            DocumentTableCell[][] dataArray = new DocumentTableCell[tableColumn.size()][DriveChannelProfile.COLUMNS_IN_ERROR_COUNT_TABLE];
            
            for (int tabRow = 0; tabRow < tableColumn.size(); tabRow++)
            {
                dataArray[tabRow][0] = (DocumentTableCell)tableColumn.elementAt(tabRow);
                dataArray[tabRow][1] = (DocumentTableCell)tableColumnWidth.elementAt(tabRow);
            }
           
            doc.addTable(dataArray, DriveChannelProfile.COLUMN_WIDTHS_ERROR_COUNT_TABLE);

            doc.unindent();
            doc.addNewLine();
        } // for each controller
        
        doc.unindent();
    }

    private void addChannelDriveCounts
        (DocumentWrapper doc,
         DriveChannel cumulativeDriveChannelStats,
         StorageArrayInfo storageArrayInfo)
    {
        DriveChannelPortInfo[] drivePortInfo;
        Hashtable drivePortHash = new Hashtable();
        Hashtable driveHash = new Hashtable();
        int totalDrives = 0;
        int cumDrives[];
        ArrayList trayInfo[];
        Object[] arguments = new Object[2];
        
        // Get the drive port(s) for this channel
        drivePortInfo = storageArrayInfo.getDriveChannelPortInfosForChannel(cumulativeDriveChannelStats.getChannel());

        cumDrives = new int[drivePortInfo.length];

        trayInfo = new ArrayList[drivePortInfo.length];

        doc.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_COUNTS_TITLE"));
        doc.addNewLine();
        doc.indent();
        
        // Add the tray info for each drive to the hash table.
        DriveInfo[] driveInfo = storageArrayInfo.getDriveInfos();
        TrayInfo tempTrayInfo;
        
        // Add each drive in the array to the hash table. If the tray for
        // the drive doesn't already exist in the hash table, add it. 
        for (int driveCount = 0; driveCount < driveInfo.length; driveCount++)
        {
            tempTrayInfo = driveInfo[driveCount].getLocationInfo().getTrayInfo();
            if (driveHash.get(tempTrayInfo) == null)
            {
                ArrayList tempList = new ArrayList();
                tempList.add(driveInfo[driveCount]);
                driveHash.put(tempTrayInfo, tempList);
            }
            else
            {
                ((ArrayList)driveHash.get(tempTrayInfo)).add(driveInfo[driveCount]);
            }
        }            
    
        // For each channel a port is connected to, there could be multiple
        // trays. Loop though each tray and match the tray number for each
        // drive against the tray number in the hash table created above.
        // This will provide the total drives for each tray for all drive
        // ports on the channel
        for (int chanPort = 0; chanPort < drivePortInfo.length; chanPort++)
        {
            // Get the size of each tray
            EsmInfo[] esmInfo = storageArrayInfo.getEsmInfos();

            for (int esmCount = 0; esmCount < esmInfo.length; esmCount++)
            {
                if ((esmInfo[esmCount].getEsmPort() != null) && 
                    (drivePortInfo[chanPort].equals(esmInfo[esmCount].getEsmPort())))
                {
                    tempTrayInfo = esmInfo[esmCount].getLocationInfo().getTrayInfo();
                    if (trayInfo[chanPort] == null)
                    {
                        trayInfo[chanPort] = new ArrayList();
                    }
                    trayInfo[chanPort].add(tempTrayInfo);
                
                    // Add the drives for each tray in the array list to the drive hash;
                    // The same tray may be in the array list (added from previous channel); 
                    //    should only count once (use another hash table to calculate).
                    // The tray may not be in the the array list (added from current channel) 
                    //    but is already in the drive hash; should only count once (use another hash table).
                    ArrayList trayList = (ArrayList)driveHash.get(tempTrayInfo);
                        
                    if (trayList != null)
                    {
                        cumDrives[chanPort] += trayList.size();

                        for (int cumCount = 0; cumCount < trayList.size(); cumCount++)
                        {
                            // Add to the total drive count hash - this way each drive 
                            // will only be counted once
                            drivePortHash.put(trayList.get(cumCount), trayList.get(cumCount));
                        }
                    }
                }
            }
            
            totalDrives = drivePortHash.size();
        }
        
        arguments[0] = new Integer(totalDrives);
        doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_NUMBER_ATTACHED_DRIVES"), arguments)); 
        
        for (int chanPort = 0; chanPort < drivePortInfo.length; chanPort++)
        {
            if (cumDrives[chanPort] > 0)
            {
                // Show the controller and slot info
                arguments[0] = drivePortInfo[chanPort].getDriveChannelParentInfo().getPhysicalLocationString();
                arguments[1] = drivePortInfo[chanPort].getPortName();
                doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONNECTED_TO"), arguments)); 
                doc.indent();
                // Get the number of attached drives, and keep counting by adding the number
                // of drives per tray attached to the drive channel
                arguments[0] = new Integer(cumDrives[chanPort]);
                doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), arguments)); 

                doc.indent();
                // Loop through the trays and get the number of attached drives for each tray
                for (int trayCount2 = 0; trayCount2 < trayInfo[chanPort].size(); trayCount2++)
                {
                    // A tray without drives has no entry in the drive hash
                    ArrayList trayDrives = (ArrayList)driveHash.get(trayInfo[chanPort].get(trayCount2));
                    arguments[0] = new Integer(((TrayInfo)(trayInfo[chanPort].get(trayCount2))).getTrayId());
                    arguments[1] = new Integer(trayDrives == null ? 0 : trayDrives.size());
                    doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), arguments)); 
                }
                doc.unindent();
                doc.unindent();
            }
        }

        doc.addNewLine();
        doc.unindent();
    }
    
    /**
     * Adds the captured interval error counts of the controller that
     * degraded the drive channel.
     * @param doc DocumentWrapper to append to.
     * @param driveChannel Drive channel that exceeded the error count.
     * @param controllerInfo Controller infos of the storage array.
     */
    private void addCapturedIntervalErrorCounts 
        (DocumentWrapper doc,
         DriveChannel driveChannel,
         ControllerInfo[] controllerInfo)
    {
        Object[] arguments = new Object[1];
        String attributeTitle;
        String attributeValue = null;

        DriveChannelStatistics cumulativeStats;
        
        // Keep the row labels and row values
        Vector<DocumentTableCell> tableColumn    = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> tableColumnWidth = new Vector<DocumentTableCell>();

        // Need to use DriveChannel that exceeded the error count to
        // determine which controller exceeded error count
        int slot = m_Facade.getStorageArrayInfo().getControllerInfoFor(driveChannel.getDegradingController()).getLocationInfo().getSlot();
        
        if (slot == 1)
        {
            cumulativeStats = driveChannel.getStatsControllerA();
        }
        else
        {
            cumulativeStats = driveChannel.getStatsControllerB();
        }
        
        doc.addTextLine(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CAPTURED_INTERVAL_ERROR_COUNTS_TITLE"));
        doc.addNewLine();
        doc.indent();

        // Loop though each controller sub section
        for (int ctrlIndex = 0; ctrlIndex < controllerInfo.length; ctrlIndex++)
        {
            arguments[0] = controllerInfo[ctrlIndex].getControllerSlotName();

            // Only add the the controller that degraded the drive channel
            if (slot == controllerInfo[ctrlIndex].getLocationInfo().getSlot())
            {
                doc.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER"), arguments));
                doc.indent();

                // First clear the vector
                tableColumn.clear();
                tableColumnWidth.clear();

                // Get the interval start time
                attributeTitle = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_START_TIME");
                tableColumn.add(new DocumentTableCell(attributeTitle));

                UtilDate time = new UtilDate(cumulativeStats.getStartTimeStamp());
                attributeValue = time.toString();
                
                tableColumnWidth.add(new DocumentTableCell(attributeValue));

                // Get the interval end time                 
                attributeTitle = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_END_TIME");
                tableColumn.add(new DocumentTableCell(attributeTitle));
               
                time = new UtilDate(cumulativeStats.getEndTimeStamp());
                attributeValue = time.toString();
                
                tableColumnWidth.add(new DocumentTableCell(attributeValue));
                
                // Get the error counts
                appendErrorCounts(cumulativeStats, tableColumn, tableColumnWidth);

                // Create the table
                DocumentTableCell[][] dataArray = new DocumentTableCell[tableColumn.size()][DriveChannelProfile.COLUMNS_IN_ERROR_COUNT_TABLE];
                
                for (int tabRow = 0; tabRow < tableColumn.size(); tabRow++)
                {
                    dataArray[tabRow][0] = (DocumentTableCell)tableColumn.elementAt(tabRow);
                    dataArray[tabRow][1] = (DocumentTableCell)tableColumnWidth.elementAt(tabRow);
                }
               
                doc.addTable(dataArray, DriveChannelProfile.COLUMN_WIDTHS_ERROR_COUNT_TABLE);

                doc.unindent();
                doc.addNewLine();
            }
        } // for
        
        doc.unindent();
    }



    /**
     * Method to help add a channel attribute set that contains the error count
     * information.
     *
     * @param   channel            DriveChannel statistics that has the error 
     *                             count statistics.
     * @param   attributeNames     Vector of currrent attribute name of the formatted 
     *                             profile.
     * @param   attributeValues    Vector of current values of the formatted
     *                             profile.
     */
    private void appendErrorCounts
        (DriveChannelStatistics channel,
         Vector attributeNames,
         Vector attributeValues)
    {
        DriveChannelErrorCounts errorCounts = channel.getErrorCounts();
        
        attributeNames.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS")));
        attributeValues.add(new DocumentTableCell(Integer.toString(errorCounts.getControllerDetectedErrors())));
        
        attributeNames.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS")));
        attributeValues.add(new DocumentTableCell(Integer.toString(errorCounts.getDriveDetectedErrors())));
        
        attributeNames.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS")));
        attributeValues.add(new DocumentTableCell(Integer.toString(errorCounts.getTimeoutErrors())));
        
        attributeNames.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS")));
        attributeValues.add(new DocumentTableCell(Integer.toString(errorCounts.getLinkDownErrors())));
        
        attributeNames.add(new DocumentTableCell(ProfileResource.getString("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT")));
        attributeValues.add(new DocumentTableCell(Integer.toString(channel.getTotalIoCount())));
    }
    
    /**
     * Method that returns the correct status for the specified drive channel.
     *
     * @param   channel              Drive channel whose status we want.
     * @return   status of the specified channel.
     */
    private String getStatusString(DriveChannel channel)
    {
        String status;
        
        // Get the drive channel status (1 = degraded)
        if (channel.getState().getValue() == 1)
        {
            status = ProfileResource.getString("DEGRADED");
        }
        else
        {
            status = ProfileResource.getString("OPTIMAL");
        }
        
        return status;
    }

    /**
     * Method that returns the correct link status for the specified channel statistic.  
     *
     * @param   cumulativeStats      Channel statistics whose link status we want.
     * @return   link status of the specified channel statistics.
     */
    private String getLinkStatusString(DriveChannelStatistics cumulativeStats)
    {
        String linkStatus;
        
        switch (cumulativeStats.getLinkStatus().getValue())
        {
            case 1:
                linkStatus = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
                break;
            case 2:
                linkStatus = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
                break;
            default:
                linkStatus = ProfileResource.getString("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
        } // switch

        return linkStatus;
    }

    /**
     * Method that returns the correct Fibre interface type data object for the
     * specified channel.
     *
     * @param   channelNumber             Ordinal number of the channel.
     * @return  Fibre Interface object for the channel with the input
     *          channel number.
     */
    private FibreInterface getInterfaceForChannel(int channelNumber)
    {
        int interfaceIndex;

        for (interfaceIndex = 0; interfaceIndex < m_DriveInterfaces.length; interfaceIndex++)
        {
            // If the interface is the one we are looking 
            // for, return it (2 = fibre)
            if (m_DriveInterfaces[interfaceIndex].getInterfaceType().getValue() == 2)
            {
                if (m_DriveInterfaces[interfaceIndex].getFibre().getChannel() == channelNumber)
                {
                    // Only return the fibre object for the specified channel
                    return m_DriveInterfaces[interfaceIndex].getFibre();

                } // if current fibre is the one we are looking for
            } // if current interface is fibre
        } // for interfaceIndex loop

        return null;
    } // getInterfaceForChannel method

    /**
     * Method that returns the max rate for the specified channel.
     *
     * @param   driveInterfaces     Drive interfaces from Storage Array
     * @param   channelNumber       Ordinal number of the channel.
     * @return  max channel rate of the specified channel.
     */
    public static String getMaxRateForChannel(
        IOInterfaceTypeData[] driveInterfaces,
        int channelNumber)
    {
        int maxSpeed = 0;
        
        for (int currInterface = 0; currInterface < driveInterfaces.length; currInterface++)
        {
            // If the interface is the fibre interface of the channel,
            // return its rate
            if (driveInterfaces[currInterface].getInterfaceType().getValue() == 2
                && driveInterfaces[currInterface].getFibre().getChannel() == channelNumber)
            {
                maxSpeed = driveInterfaces[currInterface].getFibre().getMaxSpeed();
                break;
            } // if current fibre is the one we are looking for
        }
        
        return speedToString(maxSpeed);
    } // getMaxRateForChannel method

    /**
     * Method that returns the current rate of the specified channel. 
     * @param   driveInterfaces     Drive interface from StorageArray.
     * @param   channelNumber       Ordinal number of the channel.
     * @return  rate of the specified channel
     */
    public static String getCurrentRateForChannel(
        IOInterfaceTypeData[] driveInterfaces,
        int channelNumber)
    {
        int currentSpeed = 0;
        
        for (int currInterface = 0; currInterface < driveInterfaces.length; currInterface++)
        {
            // If the interface is the fibre interface of the channel,
            // return its rate
            if (driveInterfaces[currInterface].getInterfaceType().getValue() == 2
                && driveInterfaces[currInterface].getFibre().getChannel() == channelNumber)
            {
                currentSpeed = driveInterfaces[currInterface].getFibre().getSpeed();
                break;
            } // if current fibre is the one we are looking for
        }
        
        return speedToString(currentSpeed);
    } // getCurrentRateForChannel method


    private static String speedToString(int speed)
    {
        String speedString;

        switch (speed / 100)
        {
            case 1:      speedString = SamResource.getString("INTERFACESPEED_SPEED_1GIG");  break;
            case 2:      speedString = SamResource.getString("INTERFACESPEED_SPEED_2GIG");  break;
            case 4:      speedString = SamResource.getString("INTERFACESPEED_SPEED_4GIG");  break;
            case 10:     speedString = SamResource.getString("INTERFACESPEED_SPEED_10GIG"); break;
            default:     speedString = SamResource.getString("INTERFACESPEED_SPEED_UNKNOWN"); break;
        }
       
        return speedString;
    }


    class ComparableDriveChannel extends DriveChannel implements Comparable
    {
        public ComparableDriveChannel(DriveChannel driveChannel)
        {
            super(driveChannel);
        }

        public int compareTo(Object object)
        {
            return getChannel() - ((ComparableDriveChannel) object).getChannel();
        }
    }

    /**
     * Loads the class with the given name.
     */
    static Class classForName(String className)
    {
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException exc)
		{
			throw new NoClassDefFoundError(exc.getMessage());
		}
	}
	
	/** Cached class object of this class */
	static Class driveChannelProfileClass;
}
