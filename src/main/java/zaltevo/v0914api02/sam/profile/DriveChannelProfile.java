/*
 * Renders a drive-channel report into a DocumentWrapper, or as text appended to a StringBuffer,
 * using data read from a StorageArrayFacade. addDriveChannelSection sorts the channels by number
 * and writes a summary table, then one detailed profile per channel. Each profile has status,
 * reason, speeds and link state, drive counts per port and tray, cumulative error tables per
 * controller and, for reason code 1, a captured-interval table. Drive interfaces are read once in
 * the constructor and reused for every rate lookup. Every helper raises the document indent and
 * lowers it again before returning, so their nesting depends on the order of calls.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api02.sam.SamResource;
import zaltevo.v0914api02.sam.jal.ControllerInfo;
import zaltevo.v0914api02.sam.jal.DriveChannelPortInfo;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.EsmInfo;
import zaltevo.v0914api02.sam.jal.ManagementOperationFailedException;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.util.ExceptionHandler;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.sam.util.UtilDate;
import zaltevo.v0914api02.shared.AbstractExceptionHandler;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.shared.TextDocumentWrapper;
import zaltevo.v0914api02.symbol.DriveChannel;
import zaltevo.v0914api02.symbol.DriveChannelErrorCounts;
import zaltevo.v0914api02.symbol.DriveChannelStatistics;
import zaltevo.v0914api02.symbol.FibreInterface;
import zaltevo.v0914api02.symbol.IOInterfaceTypeData;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

public class DriveChannelProfile
{
    /**
     * Used as a threshold against the difference of two statistics timestamps, so those timestamps
     * are compared as seconds.
     */
    private static final long SECONDS_PER_DAY = 86400;
    
    private static final int COLUMNS_IN_SUMMARY_TABLE = 4;
    /**
     * One width per summary column; the array length must match COLUMNS_IN_SUMMARY_TABLE.
     */
    private static final int[] COLUMN_WIDTHS_SUMMARY_TABLE = { 15, 15, 15, 15 };

    private static final int COLUMNS_IN_ERROR_COUNT_TABLE = 2;
    /**
     * Widths for the label and value columns of each error-count table; used by both the
     * cumulative and the captured-interval tables.
     */
    private static final int[] COLUMN_WIDTHS_ERROR_COUNT_TABLE = { 35, 25 };
    
    private StorageArrayFacade m_Facade;
    /**
     * Drive interfaces of the first controller only, cached at construction and searched by
     * channel number for speed and rate-control lines.
     */
    private IOInterfaceTypeData[] m_DriveInterfaces; 

    public DriveChannelProfile (StorageArrayFacade facade)
      {
        m_Facade = facade;
        // Indexes controller 0 directly, so the array must hold at least one controller when this
        // object is built.
        m_DriveInterfaces = m_Facade.getStorageArrayInfo().getControllerInfos()[0].getDriveInterfaces();   
      }
    
	/**
	 * Renders the full section (summary plus details) into a fresh text document and appends its
	 * contents to the caller's buffer.
	 */
	public void buildDriveChannelSection (StringBuffer channelSection)
    {
      TextDocumentWrapper document = new TextDocumentWrapper ();

      addDriveChannelSection (document);
      
      channelSection.append (document.getContents ().toString ());
    }
    
    public void addDriveChannelSection (DocumentWrapper document)
    {
      DriveChannel[] objects = m_Facade.getStorageArrayInfo().getDriveChannels();
      // Each channel is wrapped so Arrays.sort can order them; DriveChannel itself is not sorted
      // here without the wrapper's compareTo.
      ComparableDriveChannel[] channels = new ComparableDriveChannel[objects.length];
      for(int i = 0; i < objects.length; i++)
        channels[i] = new ComparableDriveChannel(objects[i]);
      // Sorts ascending by channel number, for example channels 3, 1, 2 become 1, 2, 3, so summary
      // rows and detail blocks appear in the same order.
      Arrays.sort (channels);
      
      document.addTextLine (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_TITLE"));
      document.addNewLine ();
      
      // The sorted wrappers are passed where DriveChannel[] is expected; the details step looks up
      // statistics separately for each of them.
      addDrivechannelSummary (document, channels); 
      addDriveChannelDetails (document, channels);
    }
    
    /**
     * Builds one row per channel: number, status text, and link status as seen through controller
     * A and controller B statistics.
     */
    public void addDrivechannelSummary (DocumentWrapper document, DriveChannel[] channels)
    {
      int numberOfRows = channels.length;
      DocumentTableCell[][] dataCell = new DocumentTableCell[numberOfRows][COLUMNS_IN_SUMMARY_TABLE];
      DocumentTableCell[] columnTitles = new DocumentTableCell[COLUMNS_IN_SUMMARY_TABLE];

      // The title sits one level in and the table one further; both levels are removed after the
      // table so the caller's indent is restored.
      document.indent ();
      
      // Build the titles
      document.addTextLine (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SUMMARY_TITLE"));
      document.addNewLine ();
      columnTitles[0] = new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_1"));
      columnTitles[1] = new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_2"));
      columnTitles[2] = new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_3"));
      columnTitles[3] = new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SUMMARY_COLUMN_4"));
	  
      // Build the contents
      for (int i = 0; i < numberOfRows; i++)
      {
    	String channel = Integer.toString(channels[i].getChannel());
        String status  = getStatusString(channels[i]);
        String linkA   = getLinkStatusString(channels[i].getStatsControllerA());
        String linkB   = getLinkStatusString(channels[i].getStatsControllerB());
    	
    	// Column order here must match the four title cells built above.
    	dataCell[i][0] = new DocumentTableCell (channel);
    	dataCell[i][1] = new DocumentTableCell (status);
    	dataCell[i][2] = new DocumentTableCell (linkA);
    	dataCell[i][3] = new DocumentTableCell (linkB);
      }
      
      document.indent ();	  
      document.addTable (columnTitles, dataCell, COLUMN_WIDTHS_SUMMARY_TABLE);
      document.unindent ();
      document.unindent ();
      
      document.addNewLine ();
    }
    
    /**
     * Writes only the detail blocks, without the title or summary, for the given channels in the
     * order the caller passes them; no sorting is done here.
     */
    public void buildDriveChannelSectionFor (StringBuffer channelSection, DriveChannel[] drives)
    {
      TextDocumentWrapper document = new TextDocumentWrapper ();

      addDriveChannelDetails (document, drives);
      
      channelSection.append (document.getContents ().toString ());
    }
    
    /**
     * For each channel, finds the entry with the same channel number in a separately fetched
     * statistics array and writes its profile; channels with no matching entry are skipped
     * silently.
     */
    public void addDriveChannelDetails (DocumentWrapper document, DriveChannel[] channels)
    {	        
      DriveChannel[] channelStats = null;

      try
      {
		// The statistics come from a separate facade call, not from the channels passed in; they
		// feed the drive counts and cumulative error tables.
		channelStats = m_Facade.getDriveChannelStatistics();
	  }
	  catch (ManagementOperationFailedException e)
	  {
        if (Trace.isTracing (79)) Trace.println (79, "DriveChannelProfile - Error retrieving drive channel cumulative statistics.");
        ExceptionHandler.saveReport (AbstractExceptionHandler.DEFAULT_FILE, e, m_Facade);
		// On failure nothing is written to the document, not even the details title, and the
		// indent level is left unchanged.
		return;
	  }
	  
      document.indent ();
      document.addTextLine (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_DETAILS_TITLE"));
      document.addNewLine ();
      for (int i = 0; i < channels.length; i++)
      {
        DriveChannel channel = (DriveChannel)channels[i];
		
        int channelNumber = channel.getChannel();
		
		// Linear search per channel; the break keeps only the first statistics entry with a
		// matching channel number.
		for (int s = 0; s < channelStats.length; s++)
		{
		  if (channelStats[s].getChannel() == channelNumber)
		  {
            addDriveChannelProfile (document, channel, channelStats[s]);
			break;
		  }
		}
      }
      document.unindent ();
	}
    
	/**
	 * Writes one channel's block; channel supplies status, reason, speeds, link state and
	 * captured-interval data, while channelStats supplies drive counts and cumulative errors.
	 */
	private void addDriveChannelProfile (DocumentWrapper document, DriveChannel channel, DriveChannel channelStats)
    {
      // A single two-slot argument array is reused for every MessageFormat call;
      // single-placeholder formats only overwrite slot 0, and slot 1 is set only for link status
      // lines.
      Object[] errorRateArgs = new Object[2];
      URL iconUrl = null;
	  boolean addCapturedInterval = false;
	  StorageArrayInfo storageArrayInfo =  m_Facade.getStorageArrayInfo ();
	  ControllerInfo[] controllers = storageArrayInfo.getControllerInfos ();
      // Sorts the array returned by the facade in place, so controller lines appear in sorted
      // order in every section below.
      Arrays.sort (controllers);
  
      document.indent ();
      errorRateArgs[0] = Integer.toString (channel.getChannel ());
      document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_DETAILS_HEADER"), errorRateArgs));
      document.addNewLine ();
      document.indent ();
	  
      /* Get the icon for the optimal state */
      String status = getStatusString (channel);
	  
      // The icon is fetched only when the status text equals the OPTIMAL string; a degraded
      // channel shows text alone.
      if (status.equals (ProfileResource.getString ("OPTIMAL")))
      {
        try
        {
          iconUrl = ProfileResource.getIconURL (driveChannelProfileClass == null ? (driveChannelProfileClass = classForName( "zaltevo.v0914api02.sam.profile.DriveChannelProfile" )) : driveChannelProfileClass, "ICON_DRIVE_CHANNEL_OPTIMAL");
        }
        catch (Exception ex)
        {
            // A failed icon lookup is only traced; the status line is still written, just without
            // an icon.
            iconUrl = null;
            if (Trace.isTracing (79)) Trace.println (79, "Failed to get icon image file: " + ex.toString ());
        }
      }
      
      document.addText (ProfileResource.getString ("PROFILE_CHANNEL_STATUS"));
      if (iconUrl != null)
      {
    	  document.addIcon (iconUrl);
    	  document.addText (" ");
      }
      document.addTextLine (status);
	
      /* reason to display: only when the reason code is not 0 */
      if (channel.getReason ().getValue () != 0)
      {
        // Reason 1 selects the threshold-exceeded text and also enables the captured-interval
        // table at the end; any other non-zero reason selects the admin-request text.
        if (channel.getReason ().getValue () == 1)
        {
          addCapturedInterval = true;
          errorRateArgs[0] = ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_REASON_THRESHOLD_EXCEEDED");
        }
        else
           errorRateArgs[0] = ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_REASON_ADMIN_REQUEST");
        
        document.indent ();
        document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_REASON"), errorRateArgs));
        document.unindent ();
      }

      /* Max speed supported */
	    FibreInterface iface = getInterfaceForChannel (channel.getChannel ());
				  
      // Max and current rate lines are always written, showing the unknown-speed text when no
      // matching interface exists; the rate-control line below needs a matching interface.
      errorRateArgs[0] = getMaxRateForChannel(m_DriveInterfaces, channel.getChannel());
      document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_MAX_RATE"), errorRateArgs));
	  
      /* Current Speed */
      errorRateArgs[0] = getCurrentRateForChannel(m_DriveInterfaces, channel.getChannel());
      document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CURRENT_RATE"), errorRateArgs));
	  
      /* Rate Control */
      if (iface != null)
      {
        errorRateArgs[0] = SamUtilities.getInterfaceControlString (iface);
        document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_RATE_CONTROL"), errorRateArgs));
      }
      
      DriveChannelStatistics driveChannelStats = channel.getStatsControllerA ();      
      /* Link Status */
      for (int i = 0; i < controllers.length; i++)
      {
        errorRateArgs[0] = controllers[i].getControllerSlotName ();
        // Slot 1 maps to controller A statistics and every other slot to controller B; the same
        // mapping is used in the cumulative error table.
        if(controllers[i].getLocationInfo ().getSlot () == 1)
          driveChannelStats = channel.getStatsControllerA ();
        else
          driveChannelStats = channel.getStatsControllerB ();
        
        errorRateArgs[1] = getLinkStatusString(driveChannelStats);
        document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_LINK_STATUS"), errorRateArgs));
      }
      // The drive counts block that follows is driven by the fetched statistics entry's channel
      // number.
      document.addNewLine ();

	  /* Number of drives */
      addChannelDriveCounts (document, channelStats, storageArrayInfo);
      document.addNewLine ();
	  
      // Cumulative counts always appear; captured-interval counts only when the reason code was 1.
      addCumulativeErrorCounts (document, channelStats, controllers);
      if (addCapturedInterval)
      {
        addCapturedIntervalErrorCounts (document, channel, controllers);
      }
      document.unindent ();
      document.unindent ();
    }
	
  /**
   * Writes, for each controller, a seven-row table: baseline time, sample period, then the five
   * rows added by appendErrorCounts.
   */
  private void addCumulativeErrorCounts(DocumentWrapper document, DriveChannel channel, ControllerInfo[] controllers)
  {
      Object[] errorRateArgs = new Object[1];
      Vector colOneData = new Vector();
      Vector colTwoData = new Vector();
	  DriveChannelStatistics driveChannelStats = null;
	  
      document.addTextLine (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CUMULATIVE_ERROR_COUNTS_TITLE"));
      document.addNewLine ();
      document.indent ();
      
      for (int i = 0; i < controllers.length; i++)
      {
		  /* Controller specific statistics */
        errorRateArgs[0] = controllers[i].getControllerSlotName ();
        document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CONTROLLER"), errorRateArgs));
        document.indent ();
		
        // Picks controller A or B statistics from the slot number, matching the link-status
        // mapping.
        if(controllers[i].getLocationInfo ().getSlot () == 1)
          driveChannelStats = channel.getStatsControllerA ();
        else
          driveChannelStats = channel.getStatsControllerB ();
			
        // The two vectors are parallel columns reused across controllers, so they are cleared
        // before each table; row j of one pairs with row j of the other.
        colOneData.clear ();
        colTwoData.clear ();
        colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_BASELINE_TIME_SET")));
        colTwoData.add (new DocumentTableCell (new UtilDate (driveChannelStats.getStartTimeStamp ()).toString ()));
		
        // Sample length in the same unit as the timestamps; for example start 1000 and end 4600
        // give 3600, below 86400, so the plain sample-period label is used, while 90000 would
        // select the days label.
        long difference = driveChannelStats.getEndTimeStamp () - driveChannelStats.getStartTimeStamp ();
	  
        String sampleLabel = "";
        if (difference < SECONDS_PER_DAY) 
          sampleLabel = ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD");
        else 
          sampleLabel = ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_SAMPLE_PERIOD_DAYS");
          
          colOneData.add (new DocumentTableCell (sampleLabel));
          colTwoData.add (new DocumentTableCell (SamUtilities.timeDurationToString (difference)));
		  
          appendErrorCounts (driveChannelStats, colOneData, colTwoData);
	  
          // Copies the parallel vectors into the table rows; both vectors must have the same size.
          DocumentTableCell[][] tableData = new DocumentTableCell[colOneData.size ()][COLUMNS_IN_ERROR_COUNT_TABLE];
          for (int j = 0; j < colOneData.size (); j++)
          {
            tableData[j][0] = (DocumentTableCell) (colOneData.elementAt (j));
            tableData[j][1] = (DocumentTableCell) (colTwoData.elementAt (j));
          }
      
          document.addTable (tableData, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
          document.unindent ();	
          document.addNewLine ();
      }
      document.unindent ();
  }
// Calculate connected drives for each channel
	private void addChannelDriveCounts(DocumentWrapper document, DriveChannel channel,StorageArrayInfo storageArrayInfo)
  {
      // Counts drives reachable from each port of this channel by matching ESM ports to the
      // channel's ports, then mapping ESM trays to the drives discovered in them.
      DriveChannelPortInfo[] cdpi = storageArrayInfo.getDriveChannelPortInfosForChannel( channel.getChannel () );
	  // Maps each tray object to the list of drives whose location reports that tray; lookups rely
	  // on TrayInfo equality and hashing.
	  Hashtable trayDrives = new Hashtable();
	  // Uses each drive as both key and value, so a drive reached through several ports or trays
	  // is counted once in the total.
	  Hashtable drivesCounted = new Hashtable();
	  int totalAttachedDrives = 0;
	  int[] totalDrivesOnPort = new int[cdpi.length];
	  ArrayList[] tray = new ArrayList[cdpi.length];
      Object[] errorRateArgs = new Object[2];
	  
      document.addTextLine (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_DRIVE_COUNTS_TITLE"));
      document.addNewLine ();
      document.indent ();
	  
	  // Get all the drives that have been discovered and hash them to their respective trays
      DriveInfo[] drives = storageArrayInfo.getDriveInfos ();
	  // Groups every discovered drive in the array by its tray, creating the list on the first
	  // drive of each tray.
	  for (int j = 0; j<drives.length; j++ )
	  {
		Object trayInfo = drives[j].getLocationInfo().getTrayInfo();
		// If there are no drives on the tray hash a new Arraylist into the hashtable with the drive information as the first entry
		// If there is already an Arraylist hashed into the hashtable with the tray information add the drive to the found Arraylist
		if(trayDrives.get(trayInfo)== null) 
		{
			ArrayList drv = new ArrayList();
			drv.add(drives[j]);
			trayDrives.put(trayInfo,drv);
		} else
		{
			((ArrayList)trayDrives.get(trayInfo)).add(drives[j]);
		}

	  }
	  
 	  // Calculate the drives associated with each port
      for (int i = 0; i < cdpi.length; i++)
      {
      	// Get all the esm information
        EsmInfo[] esmInfo = storageArrayInfo.getEsmInfos();

        // An ESM belongs to port i when its port is non-null and equal to that port; each such
        // match records the ESM's tray under that port.
        for (int x = 0; x < esmInfo.length; x++)
        {
			// Use the drive channel port stored in the esmInfo class to locate the attached trays
        	if (esmInfo[x].getEsmPort() != null && cdpi[i].equals (esmInfo[x].getEsmPort()))
			{

			  Object trayInfo = esmInfo[x].getLocationInfo().getTrayInfo();
			  // The list is created only on the first match, so tray[i] stays null for a port that
			  // no ESM references.
			  if(tray[i] == null)
			  {
			     tray[i] = new ArrayList(); 
			  }	  
			  
			  tray[i].add(trayInfo);
			  
			  // A tray with no discovered drives has no list and adds nothing to the counts,
			  // though it stays recorded for the port.
			  ArrayList dv = (ArrayList)trayDrives.get(trayInfo);
			  // If there is an array list in the hashtable with this tray's drives store the number of drives, count how many total drives are associated with this channel, and count the total unique drives. 
			  if(dv != null)
			  {
			  // Get the number of drives associated with each drive channel 
			  	totalDrivesOnPort[i] += dv.size(); 
			  		for ( int y = 0; y < dv.size(); y++ ) 
			  		// If the drive is already in the hashtable don't count it
			  		{
				  		// Re-putting a drive already present leaves the table size unchanged,
				  		// which is what removes duplicates; totalDrivesOnPort does not
				  		// deduplicate, so two ports reaching one 12-drive tray each show 12 while
				  		// the total stays 12.
				  		drivesCounted.put( dv.get(y), dv.get(y));
					}
			  }
			  
			}
        }
		// Calculate total attached drives 
		totalAttachedDrives = drivesCounted.size();
      }
	  
	  // Display results
      errorRateArgs[0] = new Integer(totalAttachedDrives);
      // The total is the unique-drive count after all ports; with no ports it prints 0 and no
      // per-port lines follow.
      document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_TOTAL_NUMBER_ATTACHED_DRIVES"), errorRateArgs));
	  
 	  for (int i = 0; i < cdpi.length; i++)
      {		
		  // Only ports with at least one drive are listed; a positive count implies an ESM match,
		  // so tray[i] is non-null here.
		  if( totalDrivesOnPort[i] > 0)
		  {
               errorRateArgs[0] = cdpi[i].getDriveChannelParentInfo().getPhysicalLocationString();
               errorRateArgs[1] = cdpi[i].getPortName ();
               document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CONNECTED_TO"), errorRateArgs));
               document.indent ();
                
			   
               errorRateArgs[0] = new Integer(totalDrivesOnPort[i]);

			   document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_ATTACHED_DRIVES"), errorRateArgs));
			   	 
               document.indent ();
			   for( int x = 0; x<tray[i].size(); x++ )
			   {
               		errorRateArgs[0] = new Integer(((TrayInfo)tray[i].get(x)).getTrayId ());
			   		// Trays without any discovered drives show 0 instead of failing on the missing
			   		// list; a tray matched by two ESMs on this port is listed twice.
			   		errorRateArgs[1] = new Integer(trayDrives.get(tray[i].get(x)) == null ? 0 : ((ArrayList)trayDrives.get(tray[i].get(x))).size());				
			   		document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_DRIVE_TRAY_DRIVES"), errorRateArgs));
			   }
			    
               document.unindent ();
               document.unindent ();   		  		
		  }
	  }
      document.addNewLine ();
      document.unindent ();
}	
    /**
     * Writes error counts for the controller reported as degrading, using start and end times
     * instead of baseline and period, in a seven-row table.
     */
    private void addCapturedIntervalErrorCounts (DocumentWrapper document, DriveChannel channel, ControllerInfo[] controllers)
    {
      Object[] errorRateArgs = new Object[1];
      Vector colOneData = new Vector ();
      Vector colTwoData = new Vector ();
	  DriveChannelStatistics driveChannelStats = null;
	  int slot = 0;
	  
	  // Read the degrading controller
	  slot  = m_Facade.getStorageArrayInfo ().getControllerInfoFor (channel.getDegradingController()).getLocationInfo().getSlot();
	  
	  // Uses the same slot-to-statistics mapping as elsewhere: slot 1 gives controller A, any
	  // other slot gives B.
	  if ( slot == 1 )
	  	driveChannelStats = channel.getStatsControllerA ();
	  else
	  	driveChannelStats = channel.getStatsControllerB ();

 
	  
      document.addTextLine (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CAPTURED_INTERVAL_ERROR_COUNTS_TITLE"));
      document.addNewLine ();
      document.indent ();
	  
      for (int i = 0; i < controllers.length; i++)
      {
        errorRateArgs[0] = controllers[i].getControllerSlotName ();
		
        // Only the degrading controller's statistics are shown
        if(slot == controllers[i].getLocationInfo ().getSlot ())
        {
	      // Printed only for controllers whose slot equals the degrading controller's slot; all
	      // others produce no output at all.
	      document.addTextLine (MessageFormat.format (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CONTROLLER"), errorRateArgs));
          document.indent ();

          colOneData.clear ();
          colTwoData.clear ();
          colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_START_TIME")));
          colTwoData.add (new DocumentTableCell (new UtilDate (driveChannelStats.getStartTimeStamp ()).toString ()));
          colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_END_TIME")));
          colTwoData.add (new DocumentTableCell (new UtilDate (driveChannelStats.getEndTimeStamp ()).toString ()));
		
          appendErrorCounts (driveChannelStats, colOneData, colTwoData);

          DocumentTableCell[][] tableData = new DocumentTableCell[colOneData.size ()][COLUMNS_IN_ERROR_COUNT_TABLE];
          for (int j = 0; j < colOneData.size (); j++)
          {
            tableData[j][0] = (DocumentTableCell) (colOneData.elementAt (j));
            tableData[j][1] = (DocumentTableCell) (colTwoData.elementAt (j));
          }
      
          document.addTable (tableData, COLUMN_WIDTHS_ERROR_COUNT_TABLE);
          document.unindent ();	  
          document.addNewLine ();
        
	    }
      }	
      document.unindent ();
    }
	
    /**
     * Appends five rows in fixed order to both columns at once, keeping the parallel vectors the
     * same length; the total I/O count comes from the statistics object, not from the error
     * counts.
     */
    private void appendErrorCounts (DriveChannelStatistics driveChannelStats, Vector colOneData, Vector colTwoData)
    {
      DriveChannelErrorCounts errorCounts = driveChannelStats.getErrorCounts ();
      
      colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_CONTROLLER_DETECTED_ERRORS")));
      colTwoData.add (new DocumentTableCell (Integer.toString (errorCounts.getControllerDetectedErrors ())));
      colOneData. add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_DRIVE_DETECTED_ERRORS")));
      colTwoData.add (new DocumentTableCell (Integer.toString (errorCounts.getDriveDetectedErrors ())));
      colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_TIMEOUT_ERRORS")));
      colTwoData.add (new DocumentTableCell (Integer.toString (errorCounts.getTimeoutErrors ())));
      colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_LINK_DOWN_ERRORS")));
      colTwoData.add (new DocumentTableCell (Integer.toString (errorCounts.getLinkDownErrors ())));
      colOneData.add (new DocumentTableCell (ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_TOTAL_IO_COUNT")));
      colTwoData.add (new DocumentTableCell (Integer.toString (driveChannelStats.getTotalIoCount ())));
    }
    
    /**
     * State value 1 gives the DEGRADED text and any other value gives OPTIMAL; the profile's icon
     * check compares against this same OPTIMAL text.
     */
    private String getStatusString (DriveChannel channel)
    {
      String status = "";
      
      if (channel.getState ().getValue () == 1)
        status = ProfileResource.getString ("DEGRADED");
      else
        status = ProfileResource.getString ("OPTIMAL");
  
      return status;
    }
    
    /**
     * Link status value 1 gives the up text, 2 the down text, and any other value the failed text.
     */
    private String getLinkStatusString (DriveChannelStatistics channel)
    {
      switch (channel.getLinkStatus ().getValue ())
      {
      case 1:
        return ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_LINK_STATUS_UP");
      case 2:
        return ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_LINK_STATUS_DOWN");
      default:
        return ProfileResource.getString ("PROFILE_DRIVE_CHANNEL_LINK_STATUS_FAILED");
      }
    }

    /**
     * Returns the fibre data of the first interface with type value 2 on the given channel, or
     * null when none matches, which makes the caller skip the rate-control line.
     */
    private FibreInterface getInterfaceForChannel(int channel)
    {
        for(int i = 0; i < m_DriveInterfaces.length; i++)
        {
            // The type check comes first, so getFibre is called only on type-2 entries.
            if(m_DriveInterfaces[i].getInterfaceType().getValue() == 2 &&
                m_DriveInterfaces[i].getFibre().getChannel() == channel)
                return m_DriveInterfaces[i].getFibre();
        }
        return null;
    }
    
	/**
	 * Returns the max speed text of the first matching type-2 interface; with no match the speed
	 * stays 0, which speedToString maps to the unknown text.
	 */
	public static String getMaxRateForChannel(IOInterfaceTypeData[] interfaces, int channel)
    {
        int maxSpeed = 0;
        for(int i = 0; i < interfaces.length; i++)
        {
            if(interfaces[i].getInterfaceType().getValue() == 2 &&
                interfaces[i].getFibre().getChannel() == channel)
            {
                maxSpeed = interfaces[i].getFibre().getMaxSpeed();
                return speedToString(maxSpeed);
            }
        }
        return speedToString(maxSpeed);
    }
    
	/**
	 * Same search as the max-rate lookup but reads the current speed; the break keeps the first
	 * match, and no match yields the unknown text.
	 */
	public static String getCurrentRateForChannel(IOInterfaceTypeData[] interfaces, int channel)
    {
        int currSpeed = 0;
        for(int i = 0; i < interfaces.length; i++)
        {
            if(interfaces[i].getInterfaceType().getValue() == 2 &&
                interfaces[i].getFibre().getChannel() == channel)
            {
                currSpeed = interfaces[i].getFibre().getSpeed();
                break;
            }
        }
        return speedToString(currSpeed);
    }
    
    /**
     * Chooses the resource key from the integer quotient rate/100: 200 and 250 both give 2, while
     * 0 or any quotient other than 1, 2, 4 or 10 gives the unknown key.
     */
    private static String speedToString(int rate)
    {
        String temp = "";
        
        switch (rate/100)
        {
            case 1:
                temp = SamResource.getString ("INTERFACESPEED_SPEED_1GIG");
                break;
            case 2:
                temp = SamResource.getString ("INTERFACESPEED_SPEED_2GIG");
                break;
            case 4:
                temp = SamResource.getString ("INTERFACESPEED_SPEED_4GIG");
                break;
            case 10:
                temp = SamResource.getString ("INTERFACESPEED_SPEED_10GIG");
                break;
            default:
                temp = SamResource.getString ("INTERFACESPEED_SPEED_UNKNOWN");
        }// end switch
        
        return temp;
    }
    
    /**
     * Holds the Class object once resolved so later icon lookups skip the Class.forName call; it
     * starts null and is set on the first optimal channel.
     */
    static Class driveChannelProfileClass;
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError so callers need not
     * declare or catch it.
     */
    static Class classForName( String name )
    {
        try
        {
            return java.lang.Class.forName( name );
        }
        catch(java.lang.ClassNotFoundException e)
        {
            throw new java.lang.NoClassDefFoundError(e.getMessage());
        }
    }
    /**
     * Inner class built by copying a DriveChannel through the superclass copy constructor, adding
     * only an ordering by channel number.
     */
    class ComparableDriveChannel extends DriveChannel implements Comparable
    {
      public ComparableDriveChannel (DriveChannel copy)
      {
        super (copy);
      }

      public int compareTo (Object object)
      {
        // Subtraction yields negative, zero or positive for ascending channel order, for example 2
        // against 5 gives -3; comparing against anything other than this wrapper type throws
        // ClassCastException.
        return (getChannel () - ((ComparableDriveChannel)object).getChannel ());
      }
    }
}
