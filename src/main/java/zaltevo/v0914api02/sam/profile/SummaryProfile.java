/*
 * Builds the summary section of a storage array profile. It reads one StorageArrayInfo from the
 * facade and writes headings, text lines and two-column label/value tables into a DocumentWrapper.
 * addSummaryReport does all the work in a fixed order: header, notes on uncertified trays and
 * drives, controller and volume group counts, volume tables, drive and hot spare tables, access
 * volume and default host type, current and staged firmware, audible alarm, cache settings, and
 * array identifiers. Three private helpers count trays and drives by reading the facade's array
 * data again, and getHeaderText keeps the formatted header in an instance field. Label text comes
 * from ProfileResource keys, and values are mostly filled into those patterns with MessageFormat.
 */
package zaltevo.v0914api02.sam.profile;

import zaltevo.v0914api02.sam.jal.Convert;
import zaltevo.v0914api02.sam.jal.DriveInfo;
import zaltevo.v0914api02.sam.jal.LunMappingInfo;
import zaltevo.v0914api02.sam.jal.StorageArrayFacade;
import zaltevo.v0914api02.sam.jal.StorageArrayInfo;
import zaltevo.v0914api02.sam.jal.TrayInfo;
import zaltevo.v0914api02.sam.jal.VolumeInfo;
import zaltevo.v0914api02.sam.util.HostTypeLabelTranslator;
import zaltevo.v0914api02.sam.util.SamUtilities;
import zaltevo.v0914api02.sam.util.UtilDate;
import zaltevo.v0914api02.shared.DocumentTableCell;
import zaltevo.v0914api02.shared.DocumentWrapper;
import zaltevo.v0914api02.symbol.SACache;

import java.text.MessageFormat;
import java.util.Date;
import java.util.Vector;

/**
 * Holds the facade it reports on and the cached header text; the report itself goes into whatever
 * DocumentWrapper is passed to addSummaryReport.
 */
class SummaryProfile
{
    /**
     * Style codes passed as the second argument of addTextLine and addText: 1 for bold lines and 8
     * for the section headings.
     */
    private static final int BOLD                               = 1;
	private static final int STRONG								= 8;
	/**
	 * Every table built here has two columns, a label in column 0 and its value in column 1, so
	 * each width array below needs two entries.
	 */
	private static final int NUMBER_COLUMNS						= 2;
	private static final int NUMBER_ROWS_VOLUMES_TABLE	    	= 2;
	private static final int[] COLUMN_WIDTHS_VOLUMES_TABLE   	= { 40, 40 };
	private static final int NUMBER_ROWS_DRIVES_TABLE	    	= 3;
	private static final int[] COLUMN_WIDTHS_DRIVES_TABLE   	= { 40, 40	};
	private static final int NUMBER_ROWS_ACCESS_VOLUME_TABLE	= 2;
	private static final int[] COLUMN_WIDTHS_ACCESS_VOLUME_TABLE	= { 30, 60 };
	private static final int NUMBER_ROWS_FIRMWARE_TABLE	    	= 8;
	private static final int[] COLUMN_WIDTHS_FIRMWARE_TABLE   	= { 40, 40 };
	private static final int NUMBER_ROWS_CACHING_TABLE			= 5;
	private static final int[] COLUMN_WIDTHS_CACHING_TABLE   	= { 50, 40 };
	private static final int NUMBER_ROWS_HOTSPARE_TABLE			= 2;
	private static final int[] COLUMN_WIDTHS_HOTSPARE_TABLE   	= { 10, 10	};
	/**
	 * Prefixed to firmware table labels so that rows under the current and pending subheaders
	 * stand out from the subheaders themselves.
	 */
	private static final String TABLE_CELL_INDENT				= "   ";

    /**
     * Header text kept after its first build; while it is empty, getHeaderText builds it again.
     */
    String                  m_HeaderText		 					= "";
    /**
     * Source of all array data; the count helpers call getStorageArrayInfo on it again rather than
     * taking saInfo.
     */
    StorageArrayFacade		m_Facade;

    SummaryProfile( StorageArrayFacade SAFacade )
    {
      m_Facade = SAFacade;
    }

    /**
     * Formats the header from the array's user label and the current time from UtilDate, and
     * stores it in m_HeaderText. Later calls return that stored text with the first call's time,
     * even if a different StorageArrayInfo is passed. If the formatted line came out empty, the
     * next call would build it again.
     */
    String getHeaderText( final StorageArrayInfo StorageArrayInfo)
    {
      StringBuffer line = new StringBuffer( "" );

        if ( m_HeaderText.length() == 0 )
        {
			Object messageArguments[]   = new Object[ 2 ];
			messageArguments[ 0 ]       = StorageArrayInfo.getUserAssignedLabel();
			messageArguments[ 1 ]		= new UtilDate().toString();
			// The two arguments fill the header pattern in order, the label first and the time
			// second.
			Profile.appendIndentedString( line, ProfileResource.getString( "PROFILE_TEXT_HEADER" ), messageArguments, 0 );
            m_HeaderText = line.toString();
        }

        return m_HeaderText;
    }

	/**
	 * Writes the whole summary in one pass. Local counters are filled by loops over saInfo and
	 * then shown in later tables. The indent opened after the summary heading is closed on the
	 * last line, so any indent added in between must be matched by an unindent.
	 */
	public void addSummaryReport( final DocumentWrapper DocumentWrapper )
	{
		boolean hasHotSpareInUse = false;
		boolean hasHotSpareStandBy = false;
		Vector vRows = null;
		Vector vCells = null;
		int numberHotSpareInUse = 0;
		int numberHotSpareStandby = 0;
		// The access volume count is fixed at 1. It is added to the total volume count and shown
		// in the volumes table whatever the array data holds.
		final int numAccessVolumes= 1;
        int numStdVolumes = 0;
        int numRepositoryVolumes = 0;
		int numMirrorRepositoryVolumes = 0;
		int numVolumes;
		int msToSecDivisor = 60;
		StringBuffer message;

		// messageArguments is reused for every single-placeholder pattern and messageArgumentsList
		// for the two-placeholder ones, so each use sets its slots again before formatting.
		Object messageArguments[]					= new Object[ 1 ];
		Object messageArgumentsList[]				= new Object[ 2 ];
		DocumentTableCell[][] summaryTable			= null;
		DocumentTableCell[][] summaryH1Table		= null;
		DocumentTableCell[][] summaryH2Table		= null;


		// Parallel vectors: the label added to vRows at index i belongs with the value added to
		// vCells at the same index, so every row must be added to both.
		vRows       = new Vector();
		vCells      = new Vector();
		StorageArrayInfo saInfo = m_Facade.getStorageArrayInfo();

		DocumentWrapper.addTextLine( getHeaderText( saInfo), BOLD );
        DocumentWrapper.addNewLine();

      /* Check for uncertified trays/drives */
		int numberUnCertifiedTrays=getUncertifiedTrayCount();
		int numberUncertifiedDrives=getUncertifiedDriveCount();

		/* Indicate if the controller trays contain un-certified drive/trays. Add an indent only if controller tray
		         contains either un-certified drive/tray */
		if( ( numberUncertifiedDrives > 0 ) || ( numberUnCertifiedTrays > 0 ) )
		{
			// The notes heading and its indented messages appear only when at least one tray or
			// drive is uncertified. The unindent at the end of the block restores the level for
			// the summary heading.
			DocumentWrapper.addTextLine( ProfileResource.getString("PROFILE_NOTES"), STRONG );
			DocumentWrapper.indent();

			// Plural message for two or more, singular message for exactly one, nothing for zero;
			// drives use the same rule below.
			if( numberUnCertifiedTrays > 1 )  /* Print for more than one tray */
			{
				message = new StringBuffer( ProfileResource.getString("PROFILE_UNCERTIFIED_TRAYS") );
				DocumentWrapper.addTextLine( message.toString() );
			}
			else if( numberUnCertifiedTrays == 1 )  /* Print for one tray */
			{
				message = new StringBuffer( ProfileResource.getString("PROFILE_UNCERTIFIED_TRAY") );
                DocumentWrapper.addTextLine( message.toString() );
			}

			if( numberUncertifiedDrives > 1 )  /* Print for more than one drive */
			{
				message = new StringBuffer( ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVES") );
				DocumentWrapper.addTextLine( message.toString() );
			}
			else if( numberUncertifiedDrives == 1 )  /* Print for one drive */
			{
				message = new StringBuffer( ProfileResource.getString("PROFILE_UNCERTIFIED_DRIVE") );
                DocumentWrapper.addTextLine( message.toString() );
			}
			DocumentWrapper.unindent();
		}

		DocumentWrapper.addTextLine( ProfileResource.getString("PROFILE_SUMMARY"), STRONG );
        DocumentWrapper.addNewLine();
		
		// This indent stays open until the unindent at the end of the method.
		DocumentWrapper.indent();
		
		int numberControllers = saInfo.getControllerInfos().length;
		// A redundancy mode value of 2 adds one extra line before the controller count.
		if ( m_Facade.getStorageArrayInfo().getFeatureParameters().getRedundancyMode().getValue() == 2 )
		{
			DocumentWrapper.addTextLine( ProfileResource.getString("PROFILE_SIMPLEX_REDUNDANCY_MODE") );
		}
		messageArguments[ 0 ] = Integer.toString( numberControllers );
        message = new StringBuffer( MessageFormat.format
            ( ProfileResource.getString("PROFILE_NUM_CONTROLLERS"), messageArguments ) );
		DocumentWrapper.addTextLine( message.toString(), BOLD );
        DocumentWrapper.addNewLine();

		// Number of volume groups
		messageArguments[ 0 ] = Integer.toString( saInfo.getVolumeGroupInfos().length );
		// The group count is the length of the volume group array, formatted into the single
		// placeholder.
		message = new StringBuffer( MessageFormat.format
			( ProfileResource.getString("PROFILE_NUM_GROUPS"), messageArguments ) );
		DocumentWrapper.addTextLine( message.toString(), BOLD );
        DocumentWrapper.addNewLine();

         VolumeInfo[] volumeInfos = saInfo.getVolumeInfos();

      // Count standard, repository and mirror repository volumes
		
        for (int ix=0; ix<volumeInfos.length; ix++)
        {
            // Each volume lands in exactly one bucket. The repository test comes first, so a
            // repository volume that also has role 2 counts as a repository; other volumes with
            // role 2 count as mirror repositories; the rest count as standard.
            if (volumeInfos[ix].isRepository())
                numRepositoryVolumes++;
            else if (volumeInfos[ix].hasVolumeRole( 2 ))
                numMirrorRepositoryVolumes++;
            else
                numStdVolumes++;
        }

		// Example: 5 standard, 2 repository and 1 mirror repository volume give 5 + 2 + 1 + 1 = 9,
		// shown with getMaxVolumes as the second placeholder.
		numVolumes = numStdVolumes+numRepositoryVolumes+numMirrorRepositoryVolumes+numAccessVolumes;
		messageArgumentsList[0] = Integer.toString(numVolumes);
		messageArgumentsList[1] = Integer.toString( saInfo.getFeatureParameters().getMaxVolumes() );
        message = new StringBuffer( MessageFormat.format
            ( ProfileResource.getString("PROFILE_NUM_TOTAL_VOLUMES"), messageArgumentsList ) );
		DocumentWrapper.addText( message.toString(), BOLD );

		// Standard Volumes

			vRows.add( new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NUM_STANDARD_VOLUMES")));
			// The standard and access volume rows are always present, so the table has two rows,
			// or three when the mirror repository row is added.
			vCells.add( new DocumentTableCell( Integer.toString(numStdVolumes) ));

		//Access Volumes
			vRows.add( new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NUM_ACCESS_VOLUMES")));
			vCells.add( new DocumentTableCell( Integer.toString(numAccessVolumes) ));
         // The mirror repository row appears when premium feature 13 is enabled and remote
         // mirroring is active, or when any mirror repository volume was counted.
         if (( saInfo.isPremiumFeatureEnabled( 13 ) && saInfo.getRemoteMirroringActive() ) ||
                                        numMirrorRepositoryVolumes > 0)
         {
            vRows.add( new DocumentTableCell ( ProfileResource.getString("PROFILE_SUMMARY_NUM_MIRROR_REPOSITORY")));
            vCells.add( new DocumentTableCell ( Integer.toString( numMirrorRepositoryVolumes )));
         }

		// Copies the parallel vectors into the table array; the casts are needed because the
		// vectors are raw and return Object.
		summaryTable  = new DocumentTableCell[ vRows.size() ][ NUMBER_COLUMNS ];
		for (int iLoop=0; iLoop<vRows.size(); iLoop++) {
			summaryTable[iLoop][0] = (DocumentTableCell)vRows.elementAt(iLoop);
			summaryTable[iLoop][1] = (DocumentTableCell)vCells.elementAt(iLoop);
		}
        // The volumes table sits one level deeper than the total line above it.
        DocumentWrapper.indent();
        DocumentWrapper.addTable ( summaryTable, COLUMN_WIDTHS_VOLUMES_TABLE );
        DocumentWrapper.unindent();
        DocumentWrapper.addNewLine();

        // Cleared so the same vectors can collect the mirror and copy-pair rows below without
        // carrying over the volume rows.
        vRows.clear();
        vCells.clear();

        //snapshot
        if ( ( saInfo.isPremiumFeatureEnabled( 12 ) ) ||
            saInfo.getSnapshotVolumeInfos().length > 0)
        {
         // The snapshot table has a fixed two rows, shown when premium feature 12 is enabled or
         // snapshots exist; its repository count comes from the classification loop above.
         summaryH2Table  = new DocumentTableCell[ 2 ][ NUMBER_COLUMNS ];
         summaryH2Table[0][0] = new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NUM_SNAPSHOTS"));
         summaryH2Table[0][1] = new DocumentTableCell( Integer.toString(saInfo.getSnapshotVolumeInfos().length ));
         summaryH2Table[1][0] = new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NUM_REPOSITORIES"));
         summaryH2Table[1][1] = new DocumentTableCell( Integer.toString(numRepositoryVolumes ));
         DocumentWrapper.addTable ( summaryH2Table, COLUMN_WIDTHS_VOLUMES_TABLE );
         DocumentWrapper.addNewLine();
        }
		/// Missing Volumes
		if (saInfo.getGhostVolumeInfos().length > 0)
		{
			// The missing volume line is written only when there are ghost volumes.
			messageArguments[ 0 ] = Integer.toString ( saInfo.getGhostVolumeInfos().length );
			message = new StringBuffer( MessageFormat.format
				( ProfileResource.getString("PROFILE_NUM_MISSING_VOLUMES"), messageArguments ) );
            DocumentWrapper.addTextLine( message.toString() );
        }

		if(( saInfo.isPremiumFeatureEnabled( 13 ) && saInfo.getRemoteMirroringActive() ) ||
                                                        saInfo.getMirrorProxyVolumeInfos().length > 0  )
      {


         vRows.add( new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NUM_MIRRORS")));
         // The mirror row value fills the used-of-total pattern with the number of mirror proxy
         // volumes and getMaxMirrors.
         messageArgumentsList[0] = Integer.toString(saInfo.getMirrorProxyVolumeInfos().length);
         messageArgumentsList[1] = Integer.toString( saInfo.getFeatureParameters().getMaxMirrors() );
         vCells.add( new DocumentTableCell( MessageFormat.format
                    ( ProfileResource.getString("PROFILE_SUMMARY_NUM_OF_TOTAL_USED"), messageArgumentsList ) ));

      }

      if ( saInfo.isPremiumFeatureEnabled( 14 ) ||
                                                                 saInfo.getVolumeCopyInfos().length > 0 )
      {
         // The copy pair row appears when premium feature 14 is enabled or copy pairs exist.
         vRows.add( new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NUM_COPY_PAIRS")));
         vCells.add( new DocumentTableCell( Integer.toString(saInfo.getVolumeCopyInfos().length )));
      }
		// Table Summary Volumes section
			if (vRows.size() > 0)
			{
				// The table is built only if at least one of the mirror or copy-pair rows was
				// added, so it has one or two rows.
				summaryH2Table  = new DocumentTableCell[ vRows.size() ][ NUMBER_COLUMNS ];
				for (int iLoop=0; iLoop<vRows.size(); iLoop++)
				{
					summaryH2Table[iLoop][0] = (DocumentTableCell)vRows.elementAt(iLoop);
					summaryH2Table[iLoop][1] = (DocumentTableCell)vCells.elementAt(iLoop);
				}

				DocumentWrapper.addTable ( summaryH2Table, COLUMN_WIDTHS_VOLUMES_TABLE );
				DocumentWrapper.addNewLine();
			}

	//============================================================================================================//
	// Disk Drive Summary Section
	//============================================================================================================//

	// Total Number of Drives
			summaryTable  = new DocumentTableCell[NUMBER_ROWS_DRIVES_TABLE][NUMBER_COLUMNS];
			// Three rows: drive count, supported drive types and total hot spares.
			DriveInfo[] saDriveInfos = saInfo.getDriveInfos();
         int counter=0;
         for( int i = 0; i < saDriveInfos.length; ++i )
         {
            // Drives whose status value is 6 are left out of the count; for example, 12 drives of
            // which 2 have status 6 give 10.
            if ( saDriveInfos[i].getStatus().getValue() != 6 )
            {
               counter++;
            }
         }
			summaryTable[0][0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_NUM_DRIVES"));
			summaryTable[0][1] = new DocumentTableCell(Integer.toString(counter));

    // Supported Drive Types for this array
      summaryTable[1][0] = new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_SUPPORTED_DRIVE_TYPES"));
      // Supported types are worked out by DriveProfile from the full drive array, including drives
      // left out of the count above.
      summaryTable[1][1] = new DocumentTableCell( DriveProfile.getSupportedDriveTypesInArray(saDriveInfos));

    /* Hot spare Drives information */
      for( int i = 0; i < saDriveInfos.length; i++)
      {
        // Drives that are not hot spares are skipped. A hot spare that has a spared-for drive
        // counts as in use; the others count as standby.
        if (!(saDriveInfos[i].getHotSpare()))
          continue;

        // If the drive is a "Hot Spare" and it is spared for some otherdrive,
        // then add 1 to the inUse member. Else add it to standby number
        if(saDriveInfos[i].getSparedForDriveInfo() != null )
          numberHotSpareInUse++;
        else
          numberHotSpareStandby++;
      }

       // The total is the sum of both kinds; for example, 1 in use and 2 standby give 3. The split
       // follows in the indented table below.
       summaryTable[2][0] = new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_TOTAL_HOT_SPARE_DRIVES"));
       summaryTable[2][1] = new DocumentTableCell( Integer.toString(( numberHotSpareInUse + numberHotSpareStandby) ));

		DocumentWrapper.addTable( summaryTable, COLUMN_WIDTHS_DRIVES_TABLE );
		// Breakdown table: standby on the first row, in use on the second.
		summaryH2Table = new DocumentTableCell[NUMBER_ROWS_HOTSPARE_TABLE][NUMBER_COLUMNS];
		summaryH2Table[0][0] =
		   new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_STANDBY") );
		summaryH2Table[0][1] = new DocumentTableCell(Integer.toString(numberHotSpareStandby) );

		summaryH2Table[1][0] =
		   new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_HOT_SPARE_IN_USE") );
		summaryH2Table[1][1] = new DocumentTableCell(Integer.toString(numberHotSpareInUse) );
		DocumentWrapper.indent ();
		DocumentWrapper.addTable ( summaryH2Table, COLUMN_WIDTHS_HOTSPARE_TABLE );
		DocumentWrapper.unindent ();
		DocumentWrapper.addNewLine();

		/* Print the number of certified and un-certified drives */
		if( numberUncertifiedDrives > 0 )
		{
			 /* Certified drives */
			messageArguments[ 0 ] = Integer.toString( getCertifiedDriveCount() );
			// The certified and uncertified counts appear only when some drive is uncertified.
			// getCertifiedDriveCount applies the same status and invalid-data filter, so the two
			// numbers add up to all drives passing that filter.
			message = new StringBuffer( MessageFormat.format
				( ProfileResource.getString("PROFILE_SUMMARY_NUM_CERTIFIED_DRIVES"), messageArguments ) );
			DocumentWrapper.addText( message.toString() );

			/* Un-certified drives */
			messageArguments[ 0 ] = Integer.toString( numberUncertifiedDrives );
			message = new StringBuffer( MessageFormat.format
				( ProfileResource.getString("PROFILE_SUMMARY_NUM_UNCERTIFIED_DRIVES"), messageArguments ) );
			DocumentWrapper.addText( message.toString() );
		}

         // Table assigned LUNs Section
			DocumentTableCell[][] summaryH3Table				= new DocumentTableCell[NUMBER_ROWS_ACCESS_VOLUME_TABLE][NUMBER_COLUMNS];
			// First row lists the LUNs mapped to the access volume; second row gives the default
			// host type and its index.
			summaryH3Table[0][0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_ACCESS_VOLUME") );

			// Collect the LUNs mapped to the access volume
			final LunMappingInfo [] luns = saInfo.getLunMappingInfos();

			StringBuffer li = new StringBuffer();

			Vector filteredLunV = new Vector();
			for( int l = 0; l < luns.length; l++ )
			{
				// Only mappings that have an access volume add their LUN, in the order
				// getLunMappingInfos returns them.
				if(luns[l].getAccessVolumeInfo()!= null)
				{
					filteredLunV.addElement(new Integer(luns[l].getLun() ) );
				}
			}
			 //LUN list joined with the list separator
		    if( filteredLunV.size() > 0 )
			{
			   // Join: every LUN but the last is followed by the list separator, then the last is
			   // appended alone. LUNs 31 and 7 give 31, separator, 7, and a single LUN gives no
			   // separator. The size check keeps the last index from being -1.
			   for( int l = 0; l < filteredLunV.size() - 1 ; l++)
		       {
		          li.append( ( (Integer) filteredLunV.elementAt( l ) ).intValue() );
		          li.append(ProfileResource.getString("LIST_SEPERATOR"));
		       }
		       li.append( ( (Integer) filteredLunV.elementAt( filteredLunV.size() - 1 ) ).intValue() );

		       // The StringBuffer itself is the argument; MessageFormat formats such objects with
		       // toString.
		       messageArguments[ 0 ] = li;
			   summaryH3Table[0][1] =
				new DocumentTableCell(MessageFormat.format
					(ProfileResource.getString("PROFILE_SUMMARY_ACCESS_VOLUME_DETAILS" ), messageArguments) );
			}
			else
				summaryH3Table[0][1] =
					new DocumentTableCell( ProfileResource.getString("PROFILE_SUMMARY_NONE_MAPPED") );


		summaryH3Table[1][0] =
		    new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_DEFAULT_HOST_OS" ) );
		// A fresh array, so the mirror values set earlier in messageArgumentsList are not reused.
		messageArgumentsList = new Object[2];


		// The default host type label is translated only when its index lies inside the host port
		// type array; otherwise NOT_AVAILABLE is used. The index is shown as the second argument
		// either way.
		if (saInfo.getHostPortType().length > saInfo.getDefaultHostPortTypeIndex())
			messageArgumentsList[0] = HostTypeLabelTranslator.getTranslatedLabel(saInfo.getHostPortType()[saInfo.getDefaultHostPortTypeIndex()].getValue());
		else
			messageArgumentsList[0] = ProfileResource.getString("NOT_AVAILABLE");
        messageArgumentsList[1] = new Integer( saInfo.getDefaultHostPortTypeIndex() );

		summaryH3Table[1][1] =
			new DocumentTableCell(MessageFormat.format
				(ProfileResource.getString("PROFILE_SUMMARY_HOST_OS_INDEX"), messageArgumentsList) );
        DocumentWrapper.addTable ( summaryH3Table, COLUMN_WIDTHS_ACCESS_VOLUME_TABLE );
        DocumentWrapper.addNewLine();

		// Scratch buffers for the firmware table; buffTempString2 is used only for the current
		// firmware version.
		StringBuffer buffTempString1 = new StringBuffer();
		StringBuffer buffTempString2 = new StringBuffer();

	//============================================================================================================//
	// Current and pending (staged) firmware and NVSRAM versions
	//============================================================================================================//
    		summaryH1Table				= new DocumentTableCell[ NUMBER_ROWS_FIRMWARE_TABLE ][ NUMBER_COLUMNS ];
		// Eight rows: current subheader, firmware, NVSRAM, pending subheader, staged download
		// support, staged firmware, staged NVSRAM and transfer time.
		summaryH1Table[0][0]=new DocumentTableCell( ProfileResource.getString("PROFILE_CURRENT_CONFIGURATION" ) );
		summaryH1Table[0][1]=new DocumentTableCell(" ");// this blank entry in the "Current Configuration" sub-header is a place holder

		buffTempString1 = new StringBuffer();
		buffTempString2.append( Convert.toVersionString( saInfo.getSaData().getFwVersion() ) );
		summaryH1Table[1][0]=
            new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString("PROFILE_FIRMWARE_VERSION" ) );
		summaryH1Table[1][1]=
		new DocumentTableCell( buffTempString2.toString() );

		summaryH1Table[2][0]=
            new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString("PROFILE_NVSRAM_VERSION" ) );

		buffTempString1 = new StringBuffer( saInfo.getSaData().getNvsramVersion() );
        // An empty NVSRAM version is shown as NOT_AVAILABLE.
        if (buffTempString1.length() <= 0 )
            buffTempString1 = new StringBuffer( ProfileResource.getString("NOT_AVAILABLE" ) );

		summaryH1Table[2][1]=
            new DocumentTableCell( buffTempString1.toString() );

        // pending configuration info
		summaryH1Table[3][0]=new DocumentTableCell( ProfileResource.getString("PROFILE_PENDING_CONFIGURATION" ) );
		summaryH1Table[3][1]=new DocumentTableCell(" ");// this blank entry in the "Pending Configuration" sub-header is a place holder

        // staged download supported
        summaryH1Table[4][0]=new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString("PROFILE_SUMMARY_STAGED_DOWNLOAD_SUPPORTED" ) );
        // Staged download support is shown as the YES or NO resource text.
        if (saInfo.isStagedDownloadSupported())
    		summaryH1Table[4][1]=
	    		new DocumentTableCell(ProfileResource.getString("YES"));
        else
    		summaryH1Table[4][1]=
	    		new DocumentTableCell(ProfileResource.getString("NO"));

        // staged firmware version
        summaryH1Table[5][0]=new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString("PROFILE_FIRMWARE_VERSION" ) );

		buffTempString1 = new StringBuffer();
		// Three-way choice, also used for staged NVSRAM and the transfer time: a valid staged area
		// gives the real value; otherwise staged download support gives the none text; otherwise
		// the not-applicable text.
		if (saInfo.isStagedAreaValid())
	    buffTempString1.append( Convert.toVersionString( saInfo.getStagedFirmware().getAppVersion() ) );
	    else if (saInfo.isStagedDownloadSupported())
		  buffTempString1.append(ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE"));
		else
	      buffTempString1.append(ProfileResource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));

		summaryH1Table[5][1]=
	            new DocumentTableCell( buffTempString1.toString() );

        // staged NVSRAM version
        summaryH1Table[6][0]=new DocumentTableCell( TABLE_CELL_INDENT + ProfileResource.getString("PROFILE_NVSRAM_VERSION" ) );

		buffTempString1 = new StringBuffer();
    // The staged NVSRAM version also needs stagedNVSRAMValid, and its byte array is trimmed into
    // text by trimByteArray.
    if (saInfo.isStagedAreaValid() &&
                                             SamUtilities.stagedNVSRAMValid(saInfo))
	    buffTempString1.append( SamUtilities.trimByteArray(
	                                            saInfo.getStagedFirmware().getNvsramVersion() ) );
	    else if (saInfo.isStagedDownloadSupported())
		  buffTempString1.append(ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE"));
		else
	      buffTempString1.append(ProfileResource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));
		summaryH1Table[6][1]=
	            new DocumentTableCell( buffTempString1.toString() );


        // Staged firmware transfer date
        StringBuffer stagedDateTime = new StringBuffer(ProfileResource.getString(
                                                       "PROFILE_CONTROLLER_STAGED_AREA_TRANSFERRED_ON"));
        summaryH1Table[7][0]=new DocumentTableCell( TABLE_CELL_INDENT + stagedDateTime.toString() );

		buffTempString1 = new StringBuffer();
    // The time stamp is multiplied by 1000 to get the milliseconds that Date expects, and the L
    // suffix makes the product a long. The appended Date uses Date.toString, so it shows in the
    // default time zone.
    if (saInfo.isStagedAreaValid())
	    buffTempString1.append(
	                             new Date(saInfo.getStagedFirmware().getTimeStamp()*1000L));
	    else if (saInfo.isStagedDownloadSupported())
		  buffTempString1.append(ProfileResource.getString("PROFILE_SUMMARY_STAGED_NONE"));
		else
	      buffTempString1.append(ProfileResource.getString("PROFILE_SUMMARY_NOT_APPLICABLE"));

		summaryH1Table[7][1]=
	            new DocumentTableCell( buffTempString1.toString() );

		DocumentWrapper.addTable ( summaryH1Table, COLUMN_WIDTHS_FIRMWARE_TABLE );
		DocumentWrapper.addNewLine();
      //Audible Alarm
      if ( saInfo.getAlarms() != null && saInfo.getAlarms().length > 0 )
      {
        // Only the first alarm is shown. Status values 1, 3 and 4 give ENABLED, 2 gives DISABLED
        // and 5 gives UNKNOWN.
        switch( saInfo.getAlarms()[ 0 ].getStatus().getValue() )
        {
          case 1:
          {
              messageArguments[0] = ProfileResource.getString("ENABLED");
              break;
          }
          case 2:
          {
              messageArguments[0] = ProfileResource.getString("DISABLED");
              break;
          }
          case 3:
          case 4:
          {
              messageArguments[0] = ProfileResource.getString("ENABLED");
              break;
          }
          case 5:
          {
              messageArguments[0] = ProfileResource.getString("UNKNOWN");
              break;
          }
          default:
          {
              DocumentWrapper.addTextLine(
	             ProfileResource.getString("UNKNOWN")  );
          }
        }
        // The alarm line is written only when the alarm array is present and not empty.
        DocumentWrapper.addTextLine( MessageFormat.format
          ( ProfileResource.getString("CONTROLLER_TRAY_AUDIBLE_ALARM"), messageArguments  ) );
          DocumentWrapper.addNewLine();
      }

   	//====================================================================================================================//
	// Caching/Battery configuration info
	//====================================================================================================================//
      summaryTable  = new DocumentTableCell[ NUMBER_ROWS_CACHING_TABLE ][ NUMBER_COLUMNS ];
		 	 // Five rows are allocated; rows 0, 2, 3 and 4 are filled below.
		 	 summaryTable[0][0] =
			   new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_BATTERY_CONFIG" ) );
			 // The flag is inverted for display: when the battery is not in the configuration, the
			 // row shows NO.
			 if (saInfo.getFeatureParameters().getBattery_not_in_configuration())
			 {
				 summaryTable[0][1] = new DocumentTableCell( ProfileResource.getString("NO") );
			 }
			 else
			 {
				 summaryTable[0][1] = new DocumentTableCell( ProfileResource.getString("YES") );
			 }

		SACache cacheData = saInfo.getCache();
		summaryTable[2][0] =
		    new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_START_CACHE_FLUSH" ) );
		// The demand flush threshold and amount are shown as raw integers.
		summaryTable[2][1] =
		    new DocumentTableCell( Integer.toString(cacheData.getDemandFlushThreshold()) );

		summaryTable[3][0] =
		    new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_STOP_CACHE_FLUSH" ) );
		    summaryTable[3][1] =
		    new DocumentTableCell( Integer.toString(cacheData.getDemandFlushAmount()) );


		 summaryTable[4][0] =
		    new DocumentTableCell( ProfileResource.getString( "PROFILE_SUMMARY_SA_CACHE_BLOCK_SIZE" ) );

		  final int KBYTE = 1024;
			 int cacheBlocksize = cacheData.getCacheBlkSize();
			 // Integer division to kilobytes: 32768 becomes 32, and any size under 1024 becomes 0.
			 cacheBlocksize = cacheBlocksize / KBYTE;
			 summaryTable[4][1] =
			   new DocumentTableCell( Integer.toString(cacheBlocksize) );

			 DocumentWrapper.addTable ( summaryTable, COLUMN_WIDTHS_CACHING_TABLE );
			 DocumentWrapper.addNewLine();

      // A media scan period of 0 shows DISABLED; any other value is shown as its number.
      if( saInfo.getMediaScanPeriod() == 0 )
         messageArguments[0] = ProfileResource.getString("DISABLED");
      else
         messageArguments[ 0 ] = Integer.toString( saInfo.getMediaScanPeriod() );
      DocumentWrapper.addTextLine( MessageFormat.format
         ( ProfileResource.getString("PROFILE_SA_MEDIA_SCAN_DURATION"), messageArguments )  );
      DocumentWrapper.addNewLine();
      // The delay is divided by 60 with integer division, so 125 becomes 2 and 59 becomes 0.
      messageArguments[ 0 ] = new Integer( saInfo.getVolXferAlertDelayPeriod() / msToSecDivisor );
      DocumentWrapper.addTextLine( MessageFormat.format
         ( ProfileResource.getString("PROFILE_SA_FAILOVER_ALERT_DELAY"), messageArguments )  );
      DocumentWrapper.addNewLine();

		// The safe ID and the array WWN below both go through byteToString with the same false
		// flag, so they share one format.
		messageArguments[ 0 ] = SamUtilities.byteToString( saInfo.getSafeId().getWorldWideName(), false );
		DocumentWrapper.addTextLine( MessageFormat.format
			( ProfileResource.getString("PROFILE_SAFE_ID"), messageArguments )  );
		DocumentWrapper.addNewLine();

		messageArguments[ 0 ] = SamUtilities.byteToString( saInfo.getSaData().getSaId().getWorldWideName(), false );
        DocumentWrapper.addTextLine( MessageFormat.format
        	  ( ProfileResource.getString("PROFILE_SA_WWN_ID"), messageArguments )  );
        DocumentWrapper.addNewLine();

        // Closes the indent opened after the summary heading.
        DocumentWrapper.unindent();
	}// addSummaryReport


	/**
	 * Get count of un-certified trays
	 */
	private int getUncertifiedTrayCount()
	{
		// Counts trays whose uncertified flag is set, reading the tray array from the facade on
		// each call; it returns 0 when there are no trays.
		TrayInfo[] a_StorageTrays = m_Facade.getStorageArrayInfo().getTrayInfos();
		int count = 0;

		for( int i=0; i<a_StorageTrays.length; i++ )
		{
			if( a_StorageTrays[ i ].getUncertifiedTray() )
				count++;
		}
		return count;
	}


    /**
    * Get count of un-certified drives, skipping drives with status 4, 5 or 6 and drives with invalid data
    */
	private int getUncertifiedDriveCount()
	{
		DriveInfo[] a_StorageDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
		int count = 0;

		for( int i=0; i<a_StorageDrives.length; i++ )
		{
			// Drives with status value 4, 5 or 6 are skipped before any other check.
			int status = a_StorageDrives[ i ].getStatus().getValue();
			if(		( status != 6 )
				&&	( status != 4 )
				&&	( status != 5 ) )
			{
			   // Drives with invalid drive data are skipped as well, so only the remaining drives
			   // are tested for the uncertified flag.
			   if( !(a_StorageDrives[ i ].getInvalidDriveData()) )
				{
				    if( a_StorageDrives[ i ].getUncertified() )
					   count++;
			   }
			}
		}
		return count;
	}

	/**
	 * Get count of certified drives, skipping drives with status 4, 5 or 6 and drives with invalid data
	 */
	private int getCertifiedDriveCount()
	{
		DriveInfo[] a_StorageDrives = m_Facade.getStorageArrayInfo().getDriveInfos();
		int count = 0;

		for( int i=0; i<a_StorageDrives.length; i++ )
		{
			int status = a_StorageDrives[ i ].getStatus().getValue();
			if(		( status != 6 )
			   &&	( status != 4 )
			   &&	( status != 5 ) )
			{
				if( !(a_StorageDrives[ i ].getInvalidDriveData()) )
				{
				   // Same filter as getUncertifiedDriveCount but counts the opposite flag, so
				   // together the two cover every drive that passes the filter.
				   if( !a_StorageDrives[ i ].getUncertified() )
                      count++;
				}
			}
		}
		return count;
	}

}// class SummaryProfile
