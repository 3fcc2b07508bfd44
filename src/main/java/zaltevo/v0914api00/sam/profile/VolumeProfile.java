/*
 * Renders the standard-volume section of a storage array profile, as a formatted document through
 * DocumentWrapper and as plain text through TextTablePrinter. The public constructor filters the
 * array's volumes once into m_VolumeInfos, dropping repositories and role-2 volumes and sorting
 * the rest. addVolumeReport walks that array to produce a summary table and then a detail block
 * per volume, each block made of base-property and additional-property tables. Every detail table
 * is built the same way: labels and values go into parallel Vectors, are copied row by row into a
 * two-column cell array, and are cleared before the next table. Helper methods map numeric status,
 * priority and drive-type codes to localized strings or icon URLs, tracing any unknown code.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.SamResource;
import zaltevo.v0914api00.sam.jal.DriveInfo;
import zaltevo.v0914api00.sam.jal.StorageArrayInfo;
import zaltevo.v0914api00.sam.jal.VolumeInfo;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextTablePrinter;
import zaltevo.v0914api00.symbol.VolumeGroup;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

public class VolumeProfile {

   /**
    * Indexed directly by the cache flush modifier value in addAdditionalPropertiesReportFor, so an
    * entry's position is its mapping. Valid indexes are 0 to 15, and the last entry is the
    * localized no-limit text. For example, modifier 4 displays "1.00".
    */
   static final String[] m_WriteCacheAfter =
   { "0.00", "0.25", "0.50", "0.75", "1.00", "1.50", "2.00", "5.00",
	 "10.00", "20.00", "60.00", "120.00", "300.00", "1200.00",
	 "3600.00", ProfileResource.getString("PROFILE_VOL_PROP_NO_LIMIT") };

   /**
    * One width per summary column; the five entries match NUMBER_COLUMNS_SUMMARY_TABLE.
    */
   static final int[] COLUMN_WIDTH_SUMMARY_TABLE =
   { 30, 25, 15, 15, 15 };

   /**
    * Widths for the label and value columns of the tables in addBasePropertiesReport, one per
    * column of NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE.
    */
   static final int[] COLUMN_WIDTH_DETAIL_TABLE =
   { 40, 60 };

   /**
    * Used by addAdditionalPropertiesReportFor. Here the label column is the wider one (60/40), the
    * reverse of COLUMN_WIDTH_DETAIL_TABLE.
    */
   static final int[] COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE =
   { 60, 40 };

   static final int NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2;
   static final int NUMBER_COLUMNS_SUMMARY_TABLE = 5;
   static final String SPACE = " ";
   static final String TABLE_INDENT = "   ";
   /**
    * BOLD and STRONG are the attribute codes passed to DocumentWrapper text calls and
    * DocumentTableCell.setAttributes.
    */
   static final int BOLD = 1;
   static final int STRONG = 8;
   static final int UNINITIALIZED_PROPERTY_OFFSET = -1;

   /**
    * Source of volumes, volume groups, drives and the battery flag, and it is dereferenced by most
    * report methods. The protected constructor leaves it null, so a subclass using that
    * constructor has to assign it before any report method runs.
    */
   protected StorageArrayInfo m_StorageArrayInfo;

   /**
    * Filtered, sorted volumes built once in the public constructor and never refreshed, so
    * document reports show the array as it was at construction. addVolumeReport reads its length,
    * and under the protected constructor it stays null.
    */
   private VolumeInfo[] m_VolumeInfos;

   protected VolumeProfile( ) {
   };

   public VolumeProfile( StorageArrayInfo storageArrayInfo ) {

      m_StorageArrayInfo = storageArrayInfo;
      // buildVolumes reads m_StorageArrayInfo, so the assignment above has to come first.
      m_VolumeInfos = this.buildVolumes( );
   }

   /**
    * Writes the section heading, then either a zero-count message or a summary subsection followed
    * by a details subsection. In the non-empty branch each indent is paired with an unindent, so
    * output that follows returns to the starting level.
    */
   public void addVolumeReport( DocumentWrapper docWrapper ) {

      Object arg[] = new Object[1];
      // Always true here, so every detail block includes the associated volume group row.
      boolean associatedVolGroup = true;

      docWrapper.addTextLine(ProfileResource.getString("PROFILE_STANDARD_VOLUMES"), BOLD);
      docWrapper.addNewLine( );

      // With no standard volumes, only the count ("0") and an info line are written and no tables
      // are built.
      if (m_VolumeInfos.length == 0) {
          
		docWrapper.indent( );

         arg[0] = Integer.toString( m_VolumeInfos.length );
         docWrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"),arg), BOLD );
		docWrapper.addTextLine(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO"), BOLD );
        
      }
      else {
         docWrapper.addTextLine(ProfileResource.getString("PROFILE_SUMMARY_SUBSECTION"), BOLD );

         docWrapper.addNewLine( );
         docWrapper.indent( );
         addVolumeSummary( docWrapper, m_VolumeInfos );
         docWrapper.addNewLine( );
         docWrapper.unindent( );
        
         docWrapper.addTextLine(ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"),
          BOLD );

         docWrapper.addNewLine( );
         docWrapper.indent( );

         // Each volume gets its own detail block, followed by a blank line to separate it from the
         // next.
         for (int i = 0; i < m_VolumeInfos.length; i++) {
            addVolumeReportFor( docWrapper, m_VolumeInfos[i], associatedVolGroup );
            docWrapper.addNewLine( );
         }
         docWrapper.unindent( );
      }
   }
    
   /**
    * Writes the volume name heading and a status line with its icon, then the base and additional
    * property tables, all indented one level under the name. associatedVolGroup is passed through
    * unchanged to addBasePropertiesReport.
    */
   public void addVolumeReportFor( DocumentWrapper docWrapper, VolumeInfo volumeInfo, boolean associatedVolGroup ) {

      String userAssignedLabel = volumeInfo.getUserAssignedLabel( );
      // An empty label is shown as the localized UNNAMED text; getUserAssignedLabel must not
      // return null or this call throws.
      if (userAssignedLabel.length( ) == 0) {
         userAssignedLabel = ProfileResource.getString("UNNAMED");
      }

      docWrapper.addText(ProfileResource.getString("VOLUME_NAME"), STRONG );
      docWrapper.addTextLine( " " + userAssignedLabel, BOLD );
      docWrapper.addNewLine( );
      docWrapper.indent( );
      docWrapper.addText(ProfileResource.getString("VOLUME_STATUS"));
      // Uses the same icon mapping as the status column of the summary table.
      docWrapper.addIcon( getStatusIconURLFor( volumeInfo ) );
      docWrapper.addTextLine( " " + volumeInfo.getStatusString( ) );
      docWrapper.addNewLine( );

      addBasePropertiesReport( docWrapper, volumeInfo, associatedVolGroup );
      docWrapper.addNewLine( );
      addAdditionalPropertiesReportFor( docWrapper, volumeInfo );
      docWrapper.unindent( );

   }    // End addVolumeReportFor

   /**
    * Emits four two-column tables separated by blank lines: identity and RAID level, drive type
    * and tray loss protection, preferred and current owner, and segment size and modification
    * priority. propLabels and propValues must grow in lockstep, because index i of each becomes
    * row i of the table.
    */
   public void addBasePropertiesReport( DocumentWrapper docWrapper, VolumeInfo volumeInfo, boolean associatedVolGroup ) {

      Vector propLabels = new Vector( );
      Vector propValues = new Vector( );
      // One-element argument array, overwritten before each owner message is formatted.
      Object arg[] = new Object[1];

      propLabels.add( new DocumentTableCell(ProfileResource.getString("VOLUME_CAPACITY")));
      propValues.add( new DocumentTableCell( SamResource.createCapacityString( volumeInfo.getCapacity( ) ) ) );
      propLabels.add( new DocumentTableCell(ProfileResource.getString("VOLUME_ID")));
      propValues.add( new DocumentTableCell( volumeInfo.getWorldWideNameString( ) ) );
      propLabels.add( new DocumentTableCell(ProfileResource.getString("VOLUME_SSID")));
      propValues.add( new DocumentTableCell( Integer.toString( volumeInfo.getVolumeHandle( ) ) ) );

      // When associatedVolGroup is false the group row is omitted, giving this first table 4 rows
      // instead of 5.
      if (associatedVolGroup) {
         propLabels.add( new DocumentTableCell(ProfileResource.getString("ASSOCIATED_VOLUME_GROUP")));
         propValues.add( new DocumentTableCell( Integer.toString( volumeInfo.getVolumeGroupInfo( ).getSequenceNum( ) ) ) );
      }

      propLabels.add( new DocumentTableCell(ProfileResource.getString("BASE_RAID_LEVEL")));

      // RAID level shown as its number, with the localized extreme protection text appended after
      // a space when that flag is set; for example, level 1 with the flag set becomes "1 "
      // followed by that text.
      DocumentTableCell cell = new DocumentTableCell( Integer.toString( volumeInfo.getRaidLevel( ).getValue( ) ) );
      if (volumeInfo.getExtremeProtection( )) {
         cell.setText( cell.getText( ) + " " + ProfileResource.getString("EXTREME_PROTECTION"));
      }
      propValues.add( cell );

      // Sized from the labels Vector, so the table has exactly one row per label added above.
      DocumentTableCell[][] propertiesTable = new DocumentTableCell[propLabels.size( )][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

      for (int i = 0; i < propLabels.size( ); i++) {
         propertiesTable[i][0] = (DocumentTableCell) propLabels.get( i );
         propertiesTable[i][1] = (DocumentTableCell) propValues.get( i );
      }

      docWrapper.addTable( propertiesTable, COLUMN_WIDTH_DETAIL_TABLE );
      docWrapper.addNewLine( );

      // Clearing starts the next table empty; without it the earlier rows would repeat in the
      // following table.
      propLabels.clear( );
      propValues.clear( );

      propLabels.add( new DocumentTableCell(ProfileResource.getString("VOLUME_DRIVE_TYPE" ) ));

      // The group is looked up by the volume's group reference, and its drives are then fetched by
      // the group's own reference.
      VolumeGroup volGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( volumeInfo.getVolumeGroupRef( ) );

      DriveInfo[] driveInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( volGroupInfo.getVolumeGroupRef( ) );

      // Drive type is taken from the first drive only, which requires the group to have at least
      // one drive; an empty array throws ArrayIndexOutOfBoundsException.
      DocumentTableCell driveTypeCell = 
		new DocumentTableCell(SamUtilities.driveTypeValueToLongFormatString(driveInfos[0].getPhyDriveType().getValue()));
	
		// getDriveTypeURLFor returns null for drive types it does not map, so this cell may have
		// no icon.
		driveTypeCell.setIconURL(getDriveTypeURLFor(driveInfos[0]));
      propValues.add(driveTypeCell);

      propLabels.add( new DocumentTableCell( ProfileResource.getString("TRAY_LOSS_PROTECTION") ));

      if (volGroupInfo.getTrayLossProtection( )) {
         propValues.add( new DocumentTableCell(ProfileResource.getString("YES") ));
      }
      else {
         propValues.add( new DocumentTableCell( ProfileResource.getString("NO") ));
      }

      propertiesTable = new DocumentTableCell[propLabels.size( )][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

      for (int i = 0; i < propLabels.size( ); i++) {
         propertiesTable[i][0] = (DocumentTableCell) propLabels.get( i );
         propertiesTable[i][1] = (DocumentTableCell) propValues.get( i );
      }

      docWrapper.addTable( propertiesTable, COLUMN_WIDTH_DETAIL_TABLE );
      docWrapper.addNewLine( );

      propLabels.clear( );
      propValues.clear( );

      propLabels.add( new DocumentTableCell(ProfileResource.getString("PREFERRED_OWNER")));
      // The controller slot name is substituted into the VOLUME_CONTROLLER_IN_SLOT pattern; the
      // current owner below reuses the same pattern and array.
      arg[0] = volumeInfo.getPreferredManagerInfo( ).getControllerSlotName( );
      propValues.add(
            new DocumentTableCell( MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT" ), arg ) ) );
      propLabels.add( new DocumentTableCell(ProfileResource.getString("CURRENT_OWNER")));
      arg[0] = volumeInfo.getCurrentManagerInfo( ).getControllerSlotName( );
      propValues.add(
            new DocumentTableCell( MessageFormat.format(ProfileResource.getString("VOLUME_CONTROLLER_IN_SLOT" ), 
              arg ) ) );

      propertiesTable = new DocumentTableCell[propLabels.size( )][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

      for (int i = 0; i < propLabels.size( ); i++) {
         propertiesTable[i][0] = (DocumentTableCell) propLabels.get( i );
         propertiesTable[i][1] = (DocumentTableCell) propValues.get( i );
      }

      docWrapper.addTable( propertiesTable, COLUMN_WIDTH_DETAIL_TABLE );
      docWrapper.addNewLine( );

      propLabels.clear( );
      propValues.clear( );

      // Integer division by 1024, so 131072 shows as "128" and any value below 1024 shows as "0".
      Object[] sizeArg =
      { Integer.toString( volumeInfo.getSegmentSize( ) / 1024 ) };

      propLabels.add(new DocumentTableCell( ProfileResource.getString("SEGMENT_SIZE" ) ));
      propValues.add( new DocumentTableCell(MessageFormat.format(ProfileResource.getString("SEGMENT_SIZE_IN_KB"),sizeArg)));
      propLabels.add( new DocumentTableCell( ProfileResource.getString("MODIFICATION_PRIORITY") ));

      DocumentTableCell modPriorityCell = 
		 new DocumentTableCell( volumeInfo.getModificationPriorityString( ) );

	  // The icon is chosen from the volume's reconstruction priority value, not from the displayed
	  // string.
	  modPriorityCell.setIconURL(getModificationPriorityURL( volumeInfo )); 
      propValues.add(modPriorityCell);

      propertiesTable = new DocumentTableCell[propLabels.size( )][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

      for (int i = 0; i < propLabels.size( ); i++) {
         propertiesTable[i][0] = (DocumentTableCell) propLabels.get( i );
         propertiesTable[i][1] = (DocumentTableCell) propValues.get( i );
      }

      docWrapper.addTable( propertiesTable, COLUMN_WIDTH_DETAIL_TABLE );

   }    // End addBasePropertiesReport

   /**
    * Emits a cache settings table and then a media scan table. Cache states follow one tri-state
    * rule: disabled when not enabled, suspended when enabled but not active, and enabled
    * otherwise.
    */
   public void addAdditionalPropertiesReportFor( DocumentWrapper docWrapper, VolumeInfo volumeInfo ) {


      String enabledText = ProfileResource.getString("ENABLED");
      String disabledText = ProfileResource.getString("DISABLED");
      String suspText = ProfileResource.getString("ENABLED_SUSPENDED");

      DocumentTableCell[][] propertiesTable;

      Vector propLabels = new Vector( );
      Vector propValues = new Vector( );

      propLabels.add( new DocumentTableCell(ProfileResource.getString("READ_CACHE")));

      if (!volumeInfo.getCache( ).getReadCacheEnable( )) {
         propValues.add( new DocumentTableCell( disabledText ));
      }
      else if (!volumeInfo.getCache( ).getReadCacheActive( )) {
         propValues.add( new DocumentTableCell( suspText ));
      }
      else {
         propValues.add( new DocumentTableCell( enabledText ));
      }

      // Check if storage array has batteries or not.
      if( m_StorageArrayInfo.isBatteryPartOfConfig() ) {
      	// The write cache row appears only when the battery flag is set, so the cache table has 6
      	// rows with it and 5 without.
      	propLabels.add( new DocumentTableCell( ProfileResource.getString("WRITE_CACHE") ));

		 if (!volumeInfo.getCache( ).getWriteCacheEnable( )) {
		    propValues.add( new DocumentTableCell( disabledText ));
		 }
		 else if (!volumeInfo.getCache( ).getWriteCacheActive( )) {
		    propValues.add( new DocumentTableCell( suspText ));
		 }
		 else {
		    propValues.add( new DocumentTableCell( enabledText ));
		 }
      }


      // The cache-without-battery and mirroring rows are prefixed with TABLE_INDENT to show them
      // as sub-entries, and they are emitted whether or not the write cache row is.
      propLabels.add(new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("CACHE_WO_BATTERY") ));

      if (volumeInfo.getCache( ).getCwob( )) {
         propValues.add( new DocumentTableCell(enabledText));
      }
      else {
         propValues.add( new DocumentTableCell(disabledText));
      }

      propLabels.add( new DocumentTableCell(TABLE_INDENT + ProfileResource.getString("CACHE_W_MIRROR")));

       // Mirroring is reported as disabled if either mirroring or the write cache is disabled.
       // Only when both are enabled does the mirror-active flag choose between suspended and
       // enabled.
       if( ! volumeInfo.getCache().getMirrorEnable()  || ! volumeInfo.getCache().getWriteCacheEnable() ) {
         propValues.add( new DocumentTableCell(disabledText));
      }
      else { //mirroring and write cache are enabled.
         if( volumeInfo.getCache().getMirrorEnable() && ! volumeInfo.getCache().getMirrorActive() ) {
            propValues.add( new DocumentTableCell(suspText));
         }
         else {
            propValues.add( new DocumentTableCell(enabledText));
         }
      }

	  propLabels.add( new DocumentTableCell(ProfileResource.getString("FLUSH_WRITE_CACHE_AFTER")));
	  // A modifier value outside 0 to 15 throws ArrayIndexOutOfBoundsException here.
	  propValues.add( new DocumentTableCell(m_WriteCacheAfter[volumeInfo.getCache().getCacheFlushModifier().getValue()]));

      propLabels.add( new DocumentTableCell( ProfileResource.getString("CACHE_READ_AHEAD_MULTIPLIER" ) ));
      // The read-ahead multiplier is shown as a raw integer with no unit or formatting.
      int readAheadMultiplier = volumeInfo.getCache( ).getReadAheadMultiplier( );
      propValues.add( new DocumentTableCell( Integer.toString( readAheadMultiplier ) ) );

      propertiesTable = new DocumentTableCell[propLabels.size( )][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

      for (int i = 0; i < propLabels.size( ); i++) {
         propertiesTable[i][0] = (DocumentTableCell) propLabels.get( i );
         propertiesTable[i][1] = (DocumentTableCell) propValues.get( i );
      }

      docWrapper.addTable( propertiesTable, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE );
      docWrapper.addNewLine( );

      propLabels.clear( );
      propValues.clear( );

      propLabels.add( new DocumentTableCell( ProfileResource.getString("ENABLE_BACKGROUND_MEDIA_SCAN" )));

      if (volumeInfo.getMediaScan( ).getEnable( )) {
         propValues.add( new DocumentTableCell( enabledText ));
      }
      else {
         propValues.add( new DocumentTableCell( disabledText ));
      }

      propLabels.add( new DocumentTableCell(ProfileResource.getString("MEDIA_SCAN_WITH_REDUNDANCY_CHECK")));

      if (volumeInfo.getMediaScan( ).getParityValidationEnable( )) {
         propValues.add( new DocumentTableCell( enabledText ));
      }
      else {
         propValues.add( new DocumentTableCell( disabledText ));
      }

      // Rebuilt from the two cleared Vectors, so this table always has exactly the two media scan
      // rows.
      propertiesTable = new DocumentTableCell[propLabels.size( )][NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE];

      for (int i = 0; i < propLabels.size( ); i++) {
         propertiesTable[i][0] = (DocumentTableCell) propLabels.get( i );
         propertiesTable[i][1] = (DocumentTableCell) propValues.get( i );
      }

      docWrapper.addTable( propertiesTable, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE );

   }    // End addAdditionalPropertiesReportFor

   /**
    * Writes the volume count line, then the summary table. When the count is zero it indents and
    * writes only the count, with no table and no matching unindent in this method.
    */
   public void addVolumeSummary( DocumentWrapper docWrapper, VolumeInfo[] volumeInfos ) {

      Object arg[] = new Object[1];
      arg[0] = Integer.toString( volumeInfos.length );

      if (volumeInfos.length == 0) {

         docWrapper.indent( );
         docWrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"),arg), BOLD );
      }
      else {
         docWrapper.addTextLine(MessageFormat.format(ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"),arg), BOLD 
        );

         docWrapper.addNewLine( );
         addVolumeSummaryTable( docWrapper, volumeInfos );
      }

   }    // End addVolumeSummary

   /**
    * Builds a document table with five fixed headers and one row per volume: the label (UNNAMED if
    * empty), the bold status with its icon, the capacity, the formatted RAID level, and the volume
    * group sequence number. Column widths come from Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH.
    */
   public void addVolumeSummaryTable( DocumentWrapper docWrapper, VolumeInfo[] volumeInfos ) {

      // Reused for every row and overwritten before each RAID level is formatted.
      Object[] args = new Object[1];
      DocumentTableCell[] columnHeaders = new DocumentTableCell[NUMBER_COLUMNS_SUMMARY_TABLE];
      columnHeaders[0] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"));
      columnHeaders[1] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"));
      columnHeaders[2] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"));
      columnHeaders[3] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"));
      columnHeaders[4] = new DocumentTableCell(ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5"));

      // An empty input array gives a table with headers and zero rows.
      DocumentTableCell[][] tableRows = new DocumentTableCell[volumeInfos.length][NUMBER_COLUMNS_SUMMARY_TABLE];

      for (int i = 0; i < volumeInfos.length; i++) {
         VolumeInfo volumeInfo = volumeInfos[i];

         String label = volumeInfo.getUserAssignedLabel( );
         if (label.length( ) == 0) {
            label = ProfileResource.getString("UNNAMED");
         }
         tableRows[i][0] = new DocumentTableCell( label );

         tableRows[i][1] = new DocumentTableCell( volumeInfo.getStatusString( ) );
         tableRows[i][1].setAttributes( BOLD );
         tableRows[i][1].setIconURL( getStatusIconURLFor( volumeInfo ) );

         tableRows[i][2] = new DocumentTableCell( SamResource.createCapacityString( volumeInfo.getCapacity( ) ) );

         int raidLevel = volumeInfo.getRaidLevel( ).getValue( );
         args[0] = Integer.toString( raidLevel );

         tableRows[i][3] = new DocumentTableCell(MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"),args));
         tableRows[i][4] = new DocumentTableCell( Integer.toString( volumeInfo.getVolumeGroupInfo( ).getSequenceNum( ) ) );
      }

      docWrapper.addTable( columnHeaders, tableRows, Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );

   }    // End addVolumeSummaryTable

   /**
    * Plain-text form of the summary. It writes two indented count lines and a blank line, then the
    * header and all rows from a TextTablePrinter indented 3. A null argument rebuilds the list
    * from the storage array instead of using m_VolumeInfos.
    */
   String buildVolumeSummarySection( VolumeInfo[] volumeInfos ) {

      StringBuffer volumeSection = new StringBuffer( "" );
      Object[] args = new Object[1];

      if (volumeInfos == null) {
         volumeInfos = this.buildVolumes( );
      }
      args[0] = Integer.toString( volumeInfos.length );

      Profile.appendIndentedString( volumeSection,
            ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES"), args, 1 );
      Profile.appendIndentedString( volumeSection,
            ProfileResource.getString("PROFILE_NUM_STANDARD_VOLUMES_INFO" ), 1 );

      volumeSection.append( Profile.m_NewLine );

      String[] volSummaryTableHeaders = getVolumeSummaryTableHeaders( );

      // Rows here come from getVolumeSummaryTableRow, which differs from addVolumeSummaryTable in
      // two ways: labels are not replaced by UNNAMED, and status text comes from
      // getVolumeStatusName.
      TextTablePrinter volTablePrinter = new TextTablePrinter( volSummaryTableHeaders );
      volTablePrinter.setMaxColWidths( Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
      volTablePrinter.setIndentation( 3 );

      for (int i = 0; i < volumeInfos.length; i++) {
         String[] rowData = getVolumeSummaryTableRow( volumeInfos[i] );
         volTablePrinter.addRowData( rowData );
      }

      String volTableHeader = volTablePrinter.getColHeader( );
      String volTableData = volTablePrinter.getTableData( );

      volumeSection.append( volTableHeader );
      volumeSection.append( Profile.m_NewLine );
      volumeSection.append( volTableData );
      volumeSection.append( Profile.m_NewLine );

      return volumeSection.toString( );

   }    // End buildVolumeSummarySection

   /**
    * Returns only the column header line. It uses the same headers, maximum widths and indentation
    * as buildVolumeSummarySection and buildVolumeSummaryFor, so changes to one builder's settings
    * should be made in all three.
    */
   String buildVolumeSummaryHeader( ) {

      StringBuffer volumeSection = new StringBuffer( );

      String[] volSummaryTableHeaders = getVolumeSummaryTableHeaders( );

      TextTablePrinter volTablePrinter = new TextTablePrinter( volSummaryTableHeaders );
      volTablePrinter.setMaxColWidths( Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
      volTablePrinter.setIndentation( 3 );

      String volTableHeader = volTablePrinter.getColHeader( );

      volumeSection.append( volTableHeader );

      return volumeSection.toString( );

   } // End buildVolumeSummaryHeader

   /**
    * Returns a single data row preceded by a newline and with no header; buildVolumeSummaryHeader
    * supplies the header separately.
    */
   String buildVolumeSummaryFor( VolumeInfo volumeInfo ) {

      StringBuffer volumeSection = new StringBuffer( );

      String[] volSummaryTableHeaders = getVolumeSummaryTableHeaders( );

      TextTablePrinter volTablePrinter = new TextTablePrinter( volSummaryTableHeaders );
      volTablePrinter.setMaxColWidths( Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH );
      volTablePrinter.setIndentation( 3 );

      String[] rowData = getVolumeSummaryTableRow( volumeInfo );
      volTablePrinter.addRowData( rowData );

      String volTableData = volTablePrinter.getTableData( );

      volumeSection.append( Profile.m_NewLine );
      volumeSection.append( volTableData );

      return volumeSection.toString( );

   }    // End buildVolumeSummaryFor

   /**
    * Offline status overrides the status code. Codes 1 to 4 map to the OPTIMAL, DEGRADED, FAILED
    * and IMPAIRED strings, and any other code maps to NOT_AVAILABLE.
    */
   static String getVolumeStatusName( VolumeInfo volumeInfo ) {

      String statusText = "";

      if (volumeInfo.getOffline( )) {
         statusText = ProfileResource.getString("OFFLINE");
      }
      else {
         switch (volumeInfo.getStatus( ).getValue( )) {
            case 1:
               statusText = ProfileResource.getString("OPTIMAL");
               break;
               
            case 2:
               statusText = ProfileResource.getString("DEGRADED");
               break;
               
            case 3:
               statusText = ProfileResource.getString("FAILED");
               break;
               
            case 4:
               statusText = ProfileResource.getString("IMPAIRED");
               break;
               
            default:
               statusText = ProfileResource.getString("NOT_AVAILABLE");
               break;
         }
      }

      return statusText;
   }

   /**
    * Priorities 0 to 4 map to the highest through lowest icons. Any other value is traced at level
    * 79 and falls back to the highest-priority icon.
    */
   protected URL getModificationPriorityURL( VolumeInfo vi ) {

   		switch (vi.getReconPriority()) {
          case 0:
             return ProfileResource.getIconURL( getClass( ), "ICON_PRIORITY_HIGHEST" );
          case 1:
           return ProfileResource.getIconURL( getClass( ), "ICON_PRIORITY_HIGH" );
          case 2:
           return ProfileResource.getIconURL( getClass( ), "ICON_PRIORITY_MEDIUM" );
          case 3:
           return ProfileResource.getIconURL( getClass( ), "ICON_PRIORITY_LOW" );
          case 4:
           return ProfileResource.getIconURL( getClass( ), "ICON_PRIORITY_LOWEST" );
          default:
             Trace.println(79,
			  	 "Unknown modification priority : " + vi.getReconPriority());
           return ProfileResource
                 .getIconURL( getClass( ) , "ICON_PRIORITY_HIGHEST" );
        }

   }
    
   /**
    * An offline volume gets the failed icon whatever its status code. Codes 2 and 4 share the
    * degraded icon, and unknown codes are traced and get the needs-attention icon.
    */
   protected URL getStatusIconURLFor( VolumeInfo vi ) {

      if (vi.getOffline( )) {
         return ProfileResource.getIconURL( getClass( ), "ICON_PROPS_FAILED" );
      }
      else {
         switch (vi.getStatus( ).getValue( )) {
            case 1: {
               return ProfileResource.getIconURL( getClass( ), "ICON_OPTIMAL" );
            }
            case 2:
            case 4: {
               return ProfileResource.getIconURL( getClass( ), "ICON_PROPS_DEGRADED" );
            }
            case 3: {
               return ProfileResource.getIconURL( getClass( ), "ICON_PROPS_FAILED" );
            }
            default: {
               Trace.println(79,
				  	"Unknown volume status : " + vi.getStatus( ).getValue( ));
               return ProfileResource.getIconURL( getClass( ), "ICON_NEEDATT" );
            }
         }
      }

   }

   /**
    * Drive type values 2, 3 and 4 map to fibre, SATA and PATA icons; every other value returns
    * null.
    */
   protected URL getDriveTypeURLFor( DriveInfo driveInfo ) {

      switch (driveInfo.getPhyDriveType( ).getValue( )) {
         case 2:
            return ProfileResource.getIconURL( getClass( ), "ICON_DRIVE_FIBRE" );

         case 3:
            return ProfileResource.getIconURL( getClass( ), "ICON_DRIVE_SATA" );

         case 4:
            return ProfileResource.getIconURL( getClass( ), "ICON_DRIVE_PATA" );

         default:
            return null;
      }

   }   // End getDriveTypeURLFor

   /**
    * Rebuilt from resources on each call, using the same five keys as the column headers in
    * addVolumeSummaryTable.
    */
   private String[] getVolumeSummaryTableHeaders( ) {

      String[] volSummaryTableHeaders =
      {
            ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_1"), 
            ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_2"), 
            ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_3"), 
            ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_4"),
            ProfileResource.getString("PROFILE_SUMMARY_VOL_COLUMN_5") 
            };

      return volSummaryTableHeaders;

   }    // End getVolumeSummaryTableHeaders

   private String[] getVolumeSummaryTableRow( VolumeInfo volumeInfo ) {

      // Five entries, one per summary column, in the same order as getVolumeSummaryTableHeaders.
      String[] volSummaryTableRow = new String[NUMBER_COLUMNS_SUMMARY_TABLE];

      volSummaryTableRow[0] = volumeInfo.getUserAssignedLabel( );

      String statusText = getVolumeStatusName( volumeInfo );
      volSummaryTableRow[1] = statusText;

      volSummaryTableRow[2] = SamResource.createCapacityString( volumeInfo.getCapacity( ) );

      int raidLevel = volumeInfo.getRaidLevel( ).getValue( );
      Object[] Msgarg = { Integer.toString( raidLevel ) };
      volSummaryTableRow[3] = MessageFormat.format(ProfileResource.getString("PROFILE_SUMMARY_VOL_RAID_LEVEL"), Msgarg);

      String volGroupNumber = Integer.toString( volumeInfo.getVolumeGroupInfo( ).getSequenceNum( ) );
      volSummaryTableRow[4] = volGroupNumber;

      return volSummaryTableRow;

   }    // End getVolumeSummaryTableRow

   private VolumeInfo[] buildVolumes( ) {

      // Gather all of the volumes on the storage array, skipping repository
      // volumes and volumes that have role 2.

      VolumeInfo[] allVolumeInfos = m_StorageArrayInfo.getVolumeInfos( );

      Vector standardVolumes = new Vector( );

      for (int i = 0; i < allVolumeInfos.length; i++) {

         if (allVolumeInfos[i].isRepository( )
               || allVolumeInfos[i].hasVolumeRole( 2 ))
            continue;
         else {
            standardVolumes.add( allVolumeInfos[i] );
         }
      }

      // The filtered Vector is copied into an exactly sized array.
      VolumeInfo[] volumeInfos = new VolumeInfo[standardVolumes.size( )];
      standardVolumes.copyInto( volumeInfos );
      // Arrays.sort uses VolumeInfo's natural ordering, so the order of every report follows
      // VolumeInfo's compareTo.
      Arrays.sort( volumeInfos );

      return volumeInfos;

   }    // End buildVolumes

}    // End VolumeProfile
