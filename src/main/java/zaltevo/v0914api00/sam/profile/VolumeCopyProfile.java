/*
 * Renders a storage array's volume copy pairs as report output in three forms: document tables
 * through DocumentWrapper, a plain-text table through TextTablePrinter, and a list of formatted
 * lines describing one volume's view of a copy. The constructor fetches the array's copies from
 * the facade once and sorts them. addVolumeCopyReport walks that snapshot to emit a summary table
 * and then one detail table per pair. The static helpers getVolumeCopySource and
 * getVolumeCopyTarget supply the pair labels for headings and summary rows, while
 * getStatusIconURLFor and getCopyPriorityURLFor attach icons to status and priority cells. All
 * visible text comes from ProfileResource keys, and both sides of a copy are cast to
 * VolumeInterface.
 */
package zaltevo.v0914api00.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v0914api00.sam.jal.StorageArrayFacade;
import zaltevo.v0914api00.sam.jal.VolumeCopyInfo;
import zaltevo.v0914api00.sam.jal.VolumeInterface;
import zaltevo.v0914api00.sam.util.SamUtilities;
import zaltevo.v0914api00.sam.util.UtilDate;
import zaltevo.v0914api00.shared.DocumentTableCell;
import zaltevo.v0914api00.shared.DocumentWrapper;
import zaltevo.v0914api00.shared.TextTablePrinter;

import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

/**
 * Instances hold the facade and a sorted snapshot taken at construction. Copies added to the array
 * afterward reach only buildVolumeCopySummarySection, which requeries the facade when it is given
 * null.
 */
public class VolumeCopyProfile {

    //Table specific data for the text version of the report.
    private static final int SUMMARY_VOLUME_COPY_COLUMNS = 3;
    /**
     * Widths for the summary columns: pair, status and completion time. The array length must stay
     * equal to SUMMARY_VOLUME_COPY_COLUMNS, because both the document table and the
     * TextTablePrinter receive it.
     */
    private static final int[] SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH = {80, 30, 30};

    //Table specific data for detail table of the report.
    private static final int DETAIL_VOLUME_COPY_COLUMNS = 2;
    /**
     * Label and value widths for the per-pair detail table built in addVolumeCopyReportFor.
     */
    private static final int[] DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH = {30, 80};

    /**
     * Fixed row count of the detail table. Rows are written by index up to 9, so adding a field
     * means raising this count.
     */
    private static final int DETAIL_VOLUME_COPY_ROWS = 10;

    private static final int SINGLE_VOLUME_COPY_COLUMNS = 2;
    private static final int[] SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH = {30, 80};

    /**
     * Row count of the single-volume table. Which of indexes 5 to 8 get filled depends on whether
     * the volume is the source or the target.
     */
    private static final int SINGLE_VOLUME_COPY_ROWS = 9;

    /**
     * Attribute value passed to addTextLine, setAttributes and appendIndentedString for emphasized
     * text.
     */
    private static final int BOLD = 1;

    private static final String SPACE = " ";

    /**
     * Prefix that nests the volume ID and read-only rows under the volume row above them in a
     * two-column table.
     */
    private static final String TABLE_INDENT = "    ";

    private StorageArrayFacade m_Facade;

    /**
     * Sorted copies read at construction. addVolumeCopyReport works only from this snapshot.
     */
    private VolumeCopyInfo[] m_VolumeCopies;

    /**
     * Constructor
     */
    public VolumeCopyProfile( StorageArrayFacade storageArrayFacade) {
        m_Facade = storageArrayFacade;
        // Must follow the facade assignment, because buildVolumeCopies reads m_Facade.
        m_VolumeCopies = buildVolumeCopies();
    }

    /**
     * Adds the volume copy information to the report.
     * @param document the report document.
     */
    public void addVolumeCopyReport(DocumentWrapper document ) {

        // capability 14: volume copy
        if (m_Facade.getStorageArrayInfo().isCapabilityEnabled( 14 ) ||
            m_VolumeCopies.length != 0){

            // The section is written when the capability is enabled or when any copies exist.
            // These arguments feed PROFILE_NUM_COPY_PAIRS with the current pair count and the
            // array's maximum; 3 pairs on an array allowing 8 gives {3, 8}.
            Object[] params = new Object[2];
            params[0] = new Integer( m_VolumeCopies.length );
            params[1] = new Integer( m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys() );
            document.addTextLine( ProfileResource.getString( "PROFILE_COPY_PAIRS" ), BOLD );
            document.addNewLine();
            // With no pairs only the count line is written. A capability-enabled array with zero
            // copies therefore still gets the heading and a count of 0.
            if ( m_VolumeCopies.length == 0 ) {
                document.indent();
                document.addTextLine( MessageFormat.format( ProfileResource.getString( "PROFILE_NUM_COPY_PAIRS" ), params ), BOLD );
                document.addNewLine();
                document.unindent();
            } else {
                document.addTextLine( ProfileResource.getString( "PROFILE_SUMMARY_SUBSECTION" ), BOLD );
                document.addNewLine();
                document.indent();
                document.addTextLine( MessageFormat.format( ProfileResource.getString( "PROFILE_NUM_COPY_PAIRS" ), params ), BOLD );
                document.addNewLine();
                document.addTextLine( ProfileResource.getString( "PROFILE_VOLUME_COPY_SOURCE_VOLUME" ) );
                document.addTextLine( ProfileResource.getString( "PROFILE_VOLUME_COPY_TARGET_VOLUME" ) );
                document.addNewLine();

                //Build Summary Table
                DocumentTableCell[][] rows = new DocumentTableCell[m_VolumeCopies.length][ SUMMARY_VOLUME_COPY_COLUMNS ];
                // One row per pair in snapshot order, with three cells each to match the headers.
                DocumentTableCell[] colHeaders = new DocumentTableCell[SUMMARY_VOLUME_COPY_COLUMNS];

                colHeaders[0] = new DocumentTableCell(ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1" ));
                colHeaders[1] = new DocumentTableCell(ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2" ));
                colHeaders[2] = new DocumentTableCell(ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3" ));

                // Reused for every row. MessageFormat reads it immediately, so overwriting both
                // slots on the next pass does not change cells already built.
                Object[] pairPair = new Object[2];
                for ( int iter = 0; iter < m_VolumeCopies.length ; iter++){

                    pairPair[0] = getVolumeCopySource( m_VolumeCopies[iter] );
                    pairPair[1] = getVolumeCopyTarget( m_VolumeCopies[iter] );

                    // The pair cell combines the source and target labels through the
                    // PROFILE_SUMMARY_VOLUME_COPY_PAIR pattern.
                    rows[iter][0] = new DocumentTableCell( MessageFormat.format( ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), pairPair ) );
                    rows[iter][1] = new DocumentTableCell( m_VolumeCopies[iter].getStatusString() );
                    // The status cell shows the copy's own text plus an icon chosen from the
                    // numeric status value.
                    rows[iter][1].setIconURL( getStatusIconURLFor(m_VolumeCopies[iter]) );
                    // Uses the copy's own completion-time string, unlike the text report, which
                    // prints NONE for a zero time.
                    rows[iter][2] = new DocumentTableCell( m_VolumeCopies[iter].getCopyCompleteTimeString()  );

                }

                //add the table
                document.addTable( colHeaders, rows, SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH );

                document.addNewLine();
                // Leaves the summary indent before the Details heading, so that heading lines up
                // with the Summary heading.
                document.unindent();
                document.addTextLine( ProfileResource.getString("PROFILE_DETAILS_SUBSECTION"), BOLD );
                document.addNewLine();
                document.indent();

                //Add the details
                for ( int iter = 0; iter < m_VolumeCopies.length ; iter++){
                    // Each detail block balances its own indent and unindent, so the indentation
                    // level stays the same from one pair to the next.
                    addVolumeCopyReportFor( document , m_VolumeCopies[iter] );
                    document.addNewLine();
                }

                // Closes the indent opened before the details loop, leaving the caller's level
                // unchanged.
                document.unindent();
                document.addNewLine();
            }
        }
    }

    /**
     * Add a specific volume copy report.
     * @param document report doc
     * @param volCopy the volume copy to add.
     */
    public void addVolumeCopyReportFor( DocumentWrapper document, VolumeCopyInfo volCopy ){

        // The heading arguments come from the same helpers as the summary rows. A pair whose
        // volume fails the type or role test therefore shows UNNAMED in both places.
        Object[] params = new Object[2];
        params[0] = getVolumeCopySource( volCopy );
        params[1] = getVolumeCopyTarget( volCopy );

        //Add sub Heading for the copy pair
        document.addTextLine( MessageFormat.format(ProfileResource.getString( "VOLUME_COPY_PAIR" ), params) , BOLD );
        document.addNewLine();

        // Indents the table under the pair heading. The matching unindent follows addTable.
        document.indent();

        // Rows are placed by fixed index: status is row 0, the timestamps rows 2 and 3, priority
        // row 4, and source, target and read-only fields rows 5 to 9.
        DocumentTableCell[][] rows = new DocumentTableCell[DETAIL_VOLUME_COPY_ROWS][DETAIL_VOLUME_COPY_COLUMNS];
        rows[0][0] = new DocumentTableCell( ProfileResource.getString( "COPY_STATUS" ) );
        // Both the status label and its value are bold.
        rows[0][0].setAttributes( BOLD );
        rows[0][1] = new DocumentTableCell( volCopy.getStatusString() );
        rows[0][1].setAttributes( BOLD );
        rows[0][1].setIconURL( getStatusIconURLFor(volCopy) );
        rows[2][0] = new DocumentTableCell( ProfileResource.getString("START_TIMESTAMP") );
        rows[2][1] = new DocumentTableCell( volCopy.getCopyStartTimeString() );
        rows[3][0] = new DocumentTableCell( ProfileResource.getString("COMPLETION_TIMESTAMP") );
        rows[3][1] = new DocumentTableCell( volCopy.getCopyCompleteTimeString() );
        rows[4][0] = new DocumentTableCell( ProfileResource.getString("COPY_PRIORITY") );
        rows[4][1] = new DocumentTableCell( volCopy.getCopyPriorityString() );
        rows[5][0] = new DocumentTableCell( ProfileResource.getString("SOURCE_VOLUME") );
        rows[5][1] = new DocumentTableCell( volCopy.getSourceObjectName() );
        // Shows the world wide name of the source volume named in the row above.
        rows[6][0] = new DocumentTableCell( TABLE_INDENT + ProfileResource.getString("VOLUME_ID") );
        rows[6][1] = new DocumentTableCell( volCopy.getSourceObjectWWN() );
        rows[7][0] = new DocumentTableCell( ProfileResource.getString("TARGET_VOLUME") );
        rows[7][1] = new DocumentTableCell( volCopy.getTargetObjectName() );
        rows[8][0] = new DocumentTableCell( TABLE_INDENT + ProfileResource.getString("VOLUME_ID") );
        rows[8][1] = new DocumentTableCell( volCopy.getTargetObjectWWN() );
        // Read-only state belongs to the target, so it is indented under the target rows.
        rows[9][0] = new DocumentTableCell( TABLE_INDENT + ProfileResource.getString("READONLY") );
        rows[9][1] = new DocumentTableCell( volCopy.getTargetReadOnlyString() );

        //add the table
        document.addTable( rows, DETAIL_VOLUME_COPY_MAX_COLUMN_WIDTH );
        document.unindent();

    }

    /**
     * Add a specific volume copy report.  This method is used for 
     * volume copies on specific volumes.
     * @param document report doc
     * @param volume the volume.
     * @param volCopy the volume copy the volume belongs to.
     */
    public void addSingleVolumeCopyReport( DocumentWrapper document, VolumeInterface volume, VolumeCopyInfo volCopy ){

        // Role defaults to target. The volume counts as the source only when its reference equals
        // the source object's reference, so any other volume is labelled target.
        boolean isSource = false;
        String copyRole = ProfileResource.getString("VOL_COPY_TARGET");

        // The source object is cast to VolumeInterface. A source of another type throws
        // ClassCastException here.
        if ( volume.getReference().equals(((VolumeInterface) volCopy.getSourceObjectInfo()).getReference() ) ){
            isSource = true;
            copyRole = ProfileResource.getString("VOL_COPY_SOURCE");
        }

        DocumentTableCell[][] rows = new DocumentTableCell[SINGLE_VOLUME_COPY_ROWS][SINGLE_VOLUME_COPY_COLUMNS];
        rows[0][0] = new DocumentTableCell( ProfileResource.getString("COPY_ROLE") );
        rows[0][1] = new DocumentTableCell( copyRole );

        rows[1][0] = new DocumentTableCell( ProfileResource.getString( "COPY_STATUS" ) );
        rows[1][0].setAttributes( BOLD );
        rows[1][1] = new DocumentTableCell( volCopy.getStatusString() );
        rows[1][1].setAttributes( BOLD );
        rows[1][1].setIconURL( getStatusIconURLFor(volCopy) );
        rows[2][0] = new DocumentTableCell( ProfileResource.getString("START_TIMESTAMP") );
        rows[2][1] = new DocumentTableCell( volCopy.getCopyStartTimeString() );
        rows[3][0] = new DocumentTableCell( ProfileResource.getString("COMPLETION_TIMESTAMP") );
        rows[3][1] = new DocumentTableCell( volCopy.getCopyCompleteTimeString() );
        rows[4][0] = new DocumentTableCell( ProfileResource.getString("COPY_PRIORITY") );
        rows[4][1] = new DocumentTableCell( volCopy.getCopyPriorityString() );
        // Priority gets an icon here but not in the detail table. An unrecognized priority gives a
        // null URL.
        rows[4][1].setIconURL( getCopyPriorityURLFor(volCopy) );

        // A source volume sees only the target's name and ID in rows 6 and 7. A target volume sees
        // its read-only state and the source's name and ID in rows 5, 7 and 8. The remaining rows
        // stay unfilled in each case.
        if( isSource ){
            rows[6][0] = new DocumentTableCell( ProfileResource.getString("TARGET_VOLUME") );
            rows[6][1] = new DocumentTableCell( volCopy.getTargetObjectName() );
            rows[7][0] = new DocumentTableCell( TABLE_INDENT + ProfileResource.getString("VOLUME_ID") );
            rows[7][1] = new DocumentTableCell( volCopy.getTargetObjectWWN() );            
        } else {
            // Read-only is not indented here, because it describes the viewed volume itself rather
            // than a nested row.
            rows[5][0] = new DocumentTableCell( ProfileResource.getString("READONLY") );
            rows[5][1] = new DocumentTableCell( volCopy.getTargetReadOnlyString() );            
            rows[7][0] = new DocumentTableCell( ProfileResource.getString("SOURCE_VOLUME") );
            rows[7][1] = new DocumentTableCell( volCopy.getSourceObjectName() );
            rows[8][0] = new DocumentTableCell( TABLE_INDENT + ProfileResource.getString("VOLUME_ID") );
            rows[8][1] = new DocumentTableCell( volCopy.getSourceObjectWWN() );
        }
        // No indent or unindent surrounds this table, so the caller controls its placement.
        document.addTable( rows, SINGLE_VOLUME_COPY_MAX_COLUMN_WIDTH );
    }

    /**
     * Builds the profile lines for a volume copy seen from a specific volume.
     * @param volume the volume.
     * @param volCopy the volume copy the volume belongs to.
     * @return the formatted profile lines
     */
    public static ArrayList buildSingleVolumeCopyProfile( VolumeInterface volume, VolumeCopyInfo volCopy ){

        // The raw-typed list holds strings in fixed order: role, status, start, completion and
        // priority. It then holds either the target's name and ID, or the read-only state followed
        // by the source's name and ID.
        ArrayList volCopyList = new ArrayList();
        boolean isSource = false;

        // A one-slot argument array reused for every line. Each format call reads it before the
        // next assignment overwrites it.
        Object[] params = new Object[1];
        if ( volume.getReference().equals(((VolumeInterface) volCopy.getSourceObjectInfo()).getReference() ) ){
            isSource = true;
        }

        if ( isSource ){
            params[0] = ProfileResource.getString("VOL_COPY_SOURCE");
        } else {
            params[0] = ProfileResource.getString("VOL_COPY_TARGET");
        }
        volCopyList.add( MessageFormat.format( ProfileResource.getString("VOL_COPY_ROLE" ), params) );

        // Status and priority text here come from SamUtilities by numeric value, not from the
        // copy's string getters that the document tables use.
        params[0] = SamUtilities.getVolumeCopyStatus( volCopy.getStatus().getValue() );
        volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOLUME_COPY_STATUS" ), params) );

        // A start time of zero counts as unset and prints an empty value instead of a date built
        // from zero.
        if ( volCopy.getCopyStartTime() != 0 ){
            UtilDate date = new UtilDate( volCopy.getCopyStartTime() );
            params[0] = date.toString();
        } else {
            params[0] = "";
        }
        volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOLUME_COPY_START" ), params) );

        // The same zero-means-empty rule applies to the completion time.
        if ( volCopy.getCopyCompleteTime() != 0 ){
            UtilDate date = new UtilDate( volCopy.getCopyCompleteTime() );
            params[0] = date.toString();
        } else {
            params[0] = "";
        }
        volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOLUME_COPY_COMPLETION" ), params) );

        params[0] = SamUtilities.getVolumeCopyPriority( volCopy.getCopyPriority().getValue() );
        volCopyList.add( MessageFormat.format(ProfileResource.getString( "VOLUME_COPY_PRIORITY" ), params) );

        VolumeInterface targetVolume = (VolumeInterface) volCopy.getTargetObjectInfo();
        VolumeInterface sourceVolume = (VolumeInterface) volCopy.getSourceObjectInfo();

        if ( isSource ){
            // A target with volume role 7 has its label replaced by UNKNOWN, but its world wide
            // name is still printed on the next line.
            if ( !targetVolume.hasVolumeRole( 7 ) ){
                params[0] = targetVolume.getDisplayLabel();
            } else {
                params[0] = ProfileResource.getString( "UNKNOWN" );
            }
            volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOLUME_COPY_TARGET" ), params) );

            params[0] = targetVolume.getWorldWideNameString();
            volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOL_COPY_TARGET_WWN" ), params) );
        } else {
            // Read-only state is read from the target's permissions: writable gives DISABLED and
            // not writable gives ENABLED. A target with role 7 shows NONE instead.
            if ( !targetVolume.hasVolumeRole( 7 ) ){
                if ( targetVolume.getPerms().getWritable() ){
                    params[0] = ProfileResource.getString( "DISABLED" );
                } else {
                    params[0] = ProfileResource.getString( "ENABLED" );
                }
            } else {
                params[0] = ProfileResource.getString( "NONE" );
            }
            volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOLUME_COPY_READONLY" ), params) );

            // The same role-7 check hides the source's label behind UNKNOWN. Its world wide name
            // is still printed.
            if ( ! sourceVolume.hasVolumeRole( 7 ) ){
                params[0] = sourceVolume.getDisplayLabel();
            } else {
                params[0] = ProfileResource.getString( "UNKNOWN" );
            }
            volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOLUME_COPY_SOURCE" ), params) );

            params[0] = sourceVolume.getWorldWideNameString();
            volCopyList.add( MessageFormat.format( ProfileResource.getString( "VOL_COPY_SOURCE_WWN" ), params) );

        }

        return volCopyList;
    }
   

    /**
     * gets the completion time of the volume copy.
     * @param longTime the time of the copy.
     * @return a <strong>String</strong> of the volume copy completion time
     */
    public static String getVolumeCopyCompletionTime( long longTime ) {
        // Zero means no completion time and yields NONE. Any other value is passed to UtilDate and
        // rendered with its toString.
        if ( longTime != 0 ) {
            UtilDate date = new UtilDate(longTime);
            return date.toString();
        } else {
            return ProfileResource.getString("NONE");
        }
    } 

    /*
     * Some volume copies may have a source or target object whose
     * type or role is not a basic one.  Then the copy pair shows
     * the unnamed label for that side.
     */
    /**
     * gets the volume copy source
     * @param volCopy the volume copy 
     * @return a <strong>String</strong> of the volume copy source
     */
    public static String getVolumeCopySource( VolumeCopyInfo volCopy ){

        // Starts empty, so a source that fails the type or role test falls through to UNNAMED.
        String source = "";

        VolumeInterface srcVolume = (VolumeInterface) volCopy.getSourceObjectInfo();

        // Accepts volume types 0 and 1 with basic roles. A type-1 source labelled Vol_A returns
        // Vol_A, while any type outside 0 and 1 returns UNNAMED.
        if ((srcVolume.getVolumeType() == 0 || srcVolume.getVolumeType() == 1) &&
            srcVolume.getVolumeRole().hasBasicRoles() ) {
            source = srcVolume.getDisplayLabel();
        }

        // An empty display label also becomes UNNAMED. A null label is returned as null because of
        // the null guard.
        if ( source != null && source.length() == 0 ) {
            source = ProfileResource.getString( "UNNAMED" );
        }

        return source;

    }

    /**
     * gets the target for the volume copy
     * @param volCopy the volume copy
     * @return a <strong>String</strong> of the volume copy target
     */
    public static String getVolumeCopyTarget( VolumeCopyInfo volCopy ){

        String target = "";

        VolumeInterface tgtVolume = (VolumeInterface) volCopy.getTargetObjectInfo();

        // Only type 0 qualifies here. A type-1 target therefore shows UNNAMED even though a type-1
        // source would show its label.
        if (tgtVolume.getVolumeType() == 0 &&
            tgtVolume.getVolumeRole().hasBasicRoles() ) {
            target = tgtVolume.getDisplayLabel();
        }

        if ( target != null && target.length() == 0 ) {
            target = ProfileResource.getString( "UNNAMED" );
        }

        return target;

    }


    /**
     * This method builds the text summary of the volume copies.
     *
     *  Volume Copies  Names of Column Headers
     *  ------------- --------------------------
     *    [<Source> <Target> <status> <completion time>]
     *
     *
     *  If no volume copy array is given, the storage array is queried
     *  for its volume copy information. If the storage array supports
     *  volume copies and has any, the volume copies report section is built.
     *
     *  @param volumeCopyArray volume copy array.
     *  @return The report section for the volume copies
     *  information
     *
     */
    String buildVolumeCopySummarySection( VolumeCopyInfo[] volumeCopyArray ) {

        // Copies go into a Vector and then into a fresh array for sorting, so the caller's array
        // keeps its order.
        Vector volumeCopyVector = new Vector();
        StringBuffer report = new StringBuffer();
        Object[] args = new Object[2];

        VolumeCopyInfo[] volumeCopies;

        // A null argument requeries the facade, so this path can see copies that the constructor
        // snapshot does not.
        if( null == volumeCopyArray ){
            volumeCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();            
        } else {
            volumeCopies = volumeCopyArray;            
        }

        //copy volume copy into vector
        for ( int iter1 = 0; iter1 < volumeCopies.length; iter1++ ) {
            volumeCopyVector.addElement( volumeCopies[iter1] );
        }

        // Returns an empty string when the capability is off, even if copies exist, and also when
        // there are none. addVolumeCopyReport instead writes its section if either condition
        // holds.
        if ( !m_Facade.getStorageArrayInfo().isCapabilityEnabled( 14 ) ||
             volumeCopyVector.size() == 0 ) {
            return report.toString();
        }

        // The count is the array length, which equals the vector size.
        args[0] = Integer.toString( volumeCopies.length );
        args[1] = Integer.toString( m_Facade.getStorageArrayInfo().getFeatureParameters().getMaxVolCopys() );
        Profile.appendIndentedString( report, ProfileResource.getString( "PROFILE_NUM_COPY_PAIRS" ), args, BOLD );

        //Sort the volume copy info objects
        VolumeCopyInfo[] volCopyInfoArray = new VolumeCopyInfo[volumeCopyVector.size()];
        volumeCopyVector.copyInto(volCopyInfoArray);
        // Sorting requires elements that implement Comparable, and their natural order sets the
        // row order of the table.
        Arrays.sort( volCopyInfoArray );

        Profile.appendIndentedString(report,ProfileResource.getString( "PROFILE_VOLUME_COPY_SOURCE_VOLUME" ), BOLD );
        Profile.appendIndentedString(report,ProfileResource.getString( "PROFILE_VOLUME_COPY_TARGET_VOLUME" ), BOLD );
        report.append( Profile.m_NewLine );

        TextTablePrinter volumeCopyTablePrinter = new TextTablePrinter( getVolumeCopySummaryTableHeaders() );
        volumeCopyTablePrinter.setMaxColWidths( SUMMARY_VOLUME_COPY_MAX_COLUMN_WIDTH );
        // Indents the text table by three. The header and the data are fetched separately and
        // joined with newlines.
        volumeCopyTablePrinter.setIndentation( 3 );

        //Now add each volume copy.
        for ( int iter = 0; iter < volCopyInfoArray.length; iter++ ) {
            volumeCopyTablePrinter.addRowData( getVolumeCopySummaryTableRow( volCopyInfoArray[iter] ) );
        }

        report.append( volumeCopyTablePrinter.getColHeader() );
        report.append( Profile.m_NewLine );
        report.append( volumeCopyTablePrinter.getTableData() );
        report.append( Profile.m_NewLine );

        return report.toString();
    }

    /**
     * Header texts shared with the document summary table, so both report forms label their
     * columns alike.
     */
    private String[] getVolumeCopySummaryTableHeaders(){

        String[] returnVal = new String[SUMMARY_VOLUME_COPY_COLUMNS];

        returnVal[0] = ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY_COLUMN_1" );
        returnVal[1] = ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY_COLUMN_2" );
        returnVal[2] = ProfileResource.getString( "PROFILE_SUMMARY_VOLUME_COPY_COLUMN_3" );

        return returnVal;

    }

    /**
     * Builds one text row: the pair label, the status text looked up from the numeric status, and
     * the completion time with NONE for zero.
     */
    private String[] getVolumeCopySummaryTableRow( VolumeCopyInfo volCopy ){

        String[] returnVal = new String[SUMMARY_VOLUME_COPY_COLUMNS];
        
        Object[] params = new Object[2];
        params[0] = getVolumeCopySource( volCopy );
        params[1] = getVolumeCopyTarget( volCopy );

        returnVal[0] = MessageFormat.format( ProfileResource.getString("PROFILE_SUMMARY_VOLUME_COPY_PAIR"), params);
        returnVal[1] = SamUtilities.getVolumeCopyStatus( volCopy.getStatus().getValue() );        
        returnVal[2] = getVolumeCopyCompletionTime( volCopy.getCopyCompleteTime() );

        return returnVal;
    }

    //gets the status icon url for status of volume copy
    private URL getStatusIconURLFor(VolumeCopyInfo volCopy)
    {
        // Statuses 1 and 5 share the syncing icon, 2 gets the optimal icon, and 3 and 4 the failed
        // icon. Any other value is traced at level 79 and falls back to the needs-attention key,
        // so every status is given some icon key.
        int status = volCopy.getStatus().getValue();
        URL iconURL = null;
        
        switch (status)
        {
        case 1:
        case 5:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PROPS_SYNCING");
            break;
        case 2:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_OPTIMAL");
            break;
        case 3:
        case 4:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PROPS_FAILED");
            break;
        default:
            if ( Trace.isTracing(79)) Trace.println(79, "Unexpected volume copy status : " + volCopy.getStatus().getValue()); 
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_NEEDATT");
        }
        
        return iconURL;
        
    }

    //gets the status icon url for priority of volume copy
    private URL getCopyPriorityURLFor(VolumeCopyInfo volCopy)
    {
        // Maps priority 0 to 4 onto lowest through highest; 3 gives ICON_PRIORITY_HIGH. Any other
        // value is traced at level 79 and leaves the URL null, and the caller passes that null
        // straight to setIconURL.
        int priority = volCopy.getCopyPriority().getValue();
        URL iconURL = null;
        
        switch (priority)
        {
        case 4:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PRIORITY_HIGHEST");
            break;
        case 3:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PRIORITY_HIGH");
            break;
        case 2:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PRIORITY_MEDIUM");
            break;
        case 1:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PRIORITY_LOW");
            break;
        case 0:
            iconURL = ProfileResource.getIconURL(getClass(),"ICON_PRIORITY_LOWEST");
            break;
        default:
            if ( Trace.isTracing(79)) Trace.println(79, "Unexpected copy priority :" + volCopy.getCopyPriority().getValue()); 
        }
        
        return iconURL;
        
    }

    /**
     * Sorts the array returned by the facade in place, ordering the snapshot by VolumeCopyInfo's
     * natural ordering. A null array from the facade fails here and aborts construction.
     */
    private VolumeCopyInfo[] buildVolumeCopies(){

        VolumeCopyInfo[] volCopies = m_Facade.getStorageArrayInfo().getVolumeCopyInfos();
        Arrays.sort( volCopies );

        return volCopies;

    }

}
