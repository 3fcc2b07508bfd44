/*
 * Builds the standard-volume section of a storage array profile, writing headings, text lines and
 * cell tables into a DocumentWrapper. The constructor stores a filtered, sorted array of the
 * array's volumes. addVolumeReport then writes a summary table of those volumes, followed by a
 * detail block for each volume: two attribute/value tables from addBasePropertiesReport and one
 * cache and media-scan table from addAdditionalPropertiesReportFor. Each attribute/value table is
 * built by filling two parallel vectors of label and value cells, one row at a time, and then
 * copying them into a two-column cell grid; addNewLine puts one shared blank cell into both
 * vectors to make a separator row. Status, priority, drive-type and media-type cells get icon URLs
 * chosen from raw enumeration values, and buildVolumeSummarySection renders the same summary table
 * as plain text.
 */
package zaltevo.v1070api16.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1070api16.sam.jal.DriveInfo;
import zaltevo.v1070api16.sam.jal.StorageArrayInfo;
import zaltevo.v1070api16.sam.jal.VolumeGroupInfo;
import zaltevo.v1070api16.sam.jal.VolumeInfo;
import zaltevo.v1070api16.sam.util.DisplayCapacity;
import zaltevo.v1070api16.sam.util.SamUtilities;
import zaltevo.v1070api16.shared.DocumentTableCell;
import zaltevo.v1070api16.shared.DocumentWrapper;
import zaltevo.v1070api16.shared.TextDocumentWrapper;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Vector;

/**
 * Create a profile of the volumes in a storage array.
 * 
 */
public class VolumeProfile {
	/** Cache flush modifier values */         
    static final String[]  m_WriteCacheAfter = { "0.00", "0.25", "0.50", "0.75", "1.00", "1.50", "2.00", "5.00", "10.00",
		                                         "20.00", "60.00", "120.00", "300.00", "1200.00", "3600.00", 
		                                         Resource.getString("PROFILE_VOL_PROP_NO_LIMIT") };
    
    /** The column widths for the summary table */
    static final int[]     COLUMN_WIDTH_SUMMARY_TABLE = {30, 25, 15, 15, 15};
    
    /** The column widths for the details report table */
	static final int[]     COLUMN_WIDTH_DETAIL_TABLE = {40, 90};	
	
	/** The column widths for the additional [actual state] report table */
	static final int[]     COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE = {60, 40};	
	
	/** The number of columns in an attribute / value table */
	static final int           NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE = 2; // Name and Value

	/** The number of columns in the profile summary */
	static final int           NUMBER_COLUMNS_SUMMARY_TABLE = 5;
	
	/** A one space string */
	static final String    	SPACE = " ";
	
	/** Text indentation */
	static final String    	TABLE_INDENT = "   ";

    /** Text Style */
    static final int BOLD       = 1;

    /** HTML &lt;STRONG&gt; tag. */
    static final int STRONG     = 8;	
	
    /** Marker for an uninitialized property offset */
	static final int 			UNINITIALIZED_PROPERTY_OFFSET = -1;

    /** Storage array containing the volume */
    protected StorageArrayInfo 	m_StorageArrayInfo;
    
    /**
     * List of volumes in this storage array
     */
    private VolumeInfo[] 		m_VolumeInfos;    
 	
    /**
     * Internal default constructor
     */
    protected VolumeProfile( ) 
    {
        
    }    
    
    // PUBLIC 
    
    /**
     * Create a new object.
     *
     * @param a_StorageArrayInfo the storage array
     */
    public  VolumeProfile( final StorageArrayInfo a_StorageArrayInfo )
    {
        // The storage array must be assigned before buildVolumes runs, because buildVolumes reads
        // the array's volume list. The filtered array is built once here, and addVolumeReport
        // iterates this stored array rather than asking the storage array again.
        m_StorageArrayInfo = a_StorageArrayInfo;
        m_VolumeInfos = buildVolumes();
    }
        
	/**
	 * Create a report of all standard volumes in the storage array:
     * a summary followed by the details of each volume.
	 * 
	 * @param a_DocumentWrapper document wrapper
	 */	
	public void addVolumeReport( final DocumentWrapper a_DocumentWrapper )
	{
        // args is a one-slot MessageFormat argument array, reused for each formatted line.
        // isFullReport is never changed, so every per-volume report written by this method
        // includes the associated volume group row.
        Object[]              args = new Object[1];
        boolean               isFullReport = true;
        
        // The section heading and a blank line are written first, whether or not any volumes
        // exist.
        a_DocumentWrapper.addTextLine( Resource.getString( "PROFILE_STANDARD_VOLUMES" ), BOLD );
        a_DocumentWrapper.addNewLine();
        
        // Add the summary info
        //
        if ( m_VolumeInfos.length == 0 )
        {
            // With zero volumes the section ends after two lines: the count line, formatted with
            // "0", and the informational line. No summary or details subsection is written, and
            // the method returns from inside this branch.
            a_DocumentWrapper.indent();
            
            // Add a message indicating that there are no volumes
            //
            args[ 0 ] = Integer.toString( m_VolumeInfos.length );
            a_DocumentWrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), args  ), BOLD );            
            a_DocumentWrapper.addTextLine( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), BOLD );
            return;
        }
        else
        {
            // The summary subsection is written as a heading, an indented body, and then an
            // unindent. This returns to the outer level so that the details heading lines up with
            // the summary heading.
            a_DocumentWrapper.addTextLine( Resource.getString( "PROFILE_SUMMARY_SUBSECTION" ), BOLD );
            a_DocumentWrapper.addNewLine();            
            a_DocumentWrapper.indent();
            
    		// m_VolumeInfos is non-empty on this path, so addVolumeSummary takes its branch that
    		// writes the count line, the info line and the summary table.
    		addVolumeSummary( a_DocumentWrapper, m_VolumeInfos );
    	    a_DocumentWrapper.addNewLine();
    	    a_DocumentWrapper.unindent();                 
    	    
    		a_DocumentWrapper.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ), BOLD );
    		a_DocumentWrapper.addNewLine();                
    		a_DocumentWrapper.indent();            
    		
    		// Add the actual volume details
            //
    		for (int volumeIndex = 0; volumeIndex < m_VolumeInfos.length; ++volumeIndex )
    		{
    			// Volumes are reported in the order of the array sorted by buildVolumes, and a
    			// blank line separates each detail block from the next. Each block comes from the
    			// three-argument addBasePropertiesReport, so each one starts with the volume-name
    			// row.
    			addVolumeReportFor( a_DocumentWrapper, m_VolumeInfos[ volumeIndex ], isFullReport );
                a_DocumentWrapper.addNewLine();
    		}
    	    
    	    // This unindent pairs with the indent made before the details loop.
    	    a_DocumentWrapper.unindent();    
        }
	}

    /**
     * Create a volume report for the supplied volume.
     * 
     * @param a_DocumentWrapper document wrapper
     * @param a_VolumeInfo the volume
     * @param a_Listener the link listener
     * @param a_IsFullReport true if volume group contains all the volumes, or false if the volume group contains only the selected volumes
     */ 
    public void addVolumeReportWithLinkFor( final DocumentWrapper a_DocumentWrapper, 
                                            final VolumeInfo      a_VolumeInfo,
                                            final ActionListener  a_Listener,
                                            final boolean         a_IsFullReport )
    {
        // These vectors start empty, so, unlike the three-argument addBasePropertiesReport, no
        // name row is put into the first table; the enlarged title line and the link above act as
        // the heading. The callee fills the vectors, clears them between its two tables, and
        // leaves the rows of the second table in them when it returns.
        Vector<DocumentTableCell> labels = new Vector<DocumentTableCell>(); 
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();
        
        addVolumePropertiesHeaderFor( a_DocumentWrapper, a_VolumeInfo, a_IsFullReport );
        // The link text comes from the VOLUME_PROPERTIES_LINK resource, and a_Listener is handed
        // to the wrapper together with it.
        a_DocumentWrapper.addLink( a_Listener, Resource.getString( "VOLUME_PROPERTIES_LINK" ) );
        a_DocumentWrapper.addNewLine();
        addBasePropertiesReport( a_DocumentWrapper, a_VolumeInfo, labels, values, a_IsFullReport );
        a_DocumentWrapper.addNewLine();
        
        // Add the additional details
        //
        addAdditionalPropertiesReportFor( a_DocumentWrapper, a_VolumeInfo );
    }    
	
	/**
	 * Writes one volume's detail block: the name row and the base property tables through the
	 * three-argument addBasePropertiesReport, a blank line, and then the cache and media-scan
	 * table. a_IsFullReport is passed through and decides whether the associated volume group row
	 * appears.
	 */
	public void addVolumeReportFor( final DocumentWrapper a_DocumentWrapper, 
                                    final VolumeInfo 		a_VolumeInfo,
                                    final boolean           a_IsFullReport )
	{
        addBasePropertiesReport( a_DocumentWrapper, a_VolumeInfo, a_IsFullReport );
	    a_DocumentWrapper.addNewLine();
		
        // Add the additional details
        //
        addAdditionalPropertiesReportFor( a_DocumentWrapper, a_VolumeInfo );		        
	}
	
	/**
	 * Writes the volume's title line in bold, formatted through the VOLUME_PROPERTIES_TITLE
	 * pattern with the volume name as its only argument, followed by a blank line.
	 */
	public void addVolumePropertiesHeaderFor( final DocumentWrapper a_DocumentWrapper, 
                                              final VolumeInfo      a_VolumeInfoInfo, 
                                              final boolean         a_IsFullReport ) 
    {
		String          volumeName = a_VolumeInfoInfo.getUserAssignedLabel( ); 
		
        // An empty user-assigned label is replaced by the UNNAMED resource text, so the title
        // never shows an empty name.
        if ( volumeName.length( ) == 0 )
		    volumeName = Resource.getString( "UNNAMED" );
        
        // The font is raised one step for the title line only and lowered straight after, so the
        // lines that follow keep their earlier size.
        a_DocumentWrapper.incrementFontSize();
        a_DocumentWrapper.addTextLine( MessageFormat.format( Resource.getString( "VOLUME_PROPERTIES_TITLE" ), volumeName  ), BOLD );
        a_DocumentWrapper.decrementFontSize();
        a_DocumentWrapper.addNewLine();	
    } 
	
    /**
     * Puts the bold volume-name row into the caller's vectors as the next label/value pair, then
     * adds a blank separator row through addNewLine. Each vector therefore grows by exactly two
     * cells. The raw Vector parameters receive DocumentTableCell objects, which matches the typed
     * vectors that callers pass in.
     */
    public void addVolumeProfileHeaderFor( final DocumentWrapper a_DocumentWrapper, 
                                           final VolumeInfo      a_VolumeInfoInfo, 
                                           final Vector          a_Labels, 
                                           final Vector          a_Values, 
                                           final boolean         a_IsFullReport )
    {
        String              volumeName = a_VolumeInfoInfo.getUserAssignedLabel();
        DocumentTableCell   attribute;

        attribute = new DocumentTableCell();
        attribute.setText( Resource.getString( "VOLUME_NAME" ) );
        attribute.setAttributes( BOLD );
        a_Labels.add( attribute );

        // For example, a label of "" becomes the UNNAMED resource text in the value cell, while
        // the label cell always holds the VOLUME_NAME text.
        if ( volumeName.length( ) == 0 )
            volumeName = Resource.getString( "UNNAMED" );
        
        attribute = new DocumentTableCell();
        attribute.setText( volumeName );
        attribute.setAttributes( BOLD );
        a_Values.add( attribute );

        addNewLine( a_Labels, a_Values );	
    }
    	    
	/**
	 * Puts the name row and a blank row at the start of fresh vectors, then lets the five-argument
	 * overload append the property rows after them. The name therefore appears as the first rows
	 * of the first table rather than as a separate text line.
	 */
	public void addBasePropertiesReport( final DocumentWrapper  a_DocumentWrapper,
                                         final VolumeInfo       a_VolumeInfoInfo,
                                         final boolean          a_IsFullReport )
	{
        Vector<DocumentTableCell> labels = new Vector<DocumentTableCell>(); 
        Vector<DocumentTableCell> values = new Vector<DocumentTableCell>();  
	
        addVolumeProfileHeaderFor( a_DocumentWrapper, a_VolumeInfoInfo, labels, values, a_IsFullReport );
        addBasePropertiesReport( a_DocumentWrapper, a_VolumeInfoInfo, labels, values, a_IsFullReport );
	}
	
    /**
     * Writes two attribute/value tables from the parallel vectors. The first table holds the
     * identity, RAID, security, drive, protection and ownership rows, appended after any rows the
     * caller already placed in the vectors. The vectors are then cleared and refilled for the
     * segment-size and priority table. Every label must get exactly one value: the grid is sized
     * from a_Labels and reads a_Values at the same index, so an extra label makes Vector.get
     * throw, and an extra value is silently left out.
     */
    public void addBasePropertiesReport( final DocumentWrapper                 a_DocumentWrapper,
                                         final VolumeInfo                      a_VolumeInfo,
                                         final Vector<DocumentTableCell> 	   a_Labels, 
                                         final Vector<DocumentTableCell> 	   a_Values, 
                                         final boolean                         a_IsFullReport )
	{
        Object[]                 args                       = new Object[ 1 ];
        String                   theTmpString               = "";
        String                   driveType                  = "";
        DocumentTableCell   currentAttribute;
        
        // Each label cell is indented with TABLE_INDENT, which is three spaces. The status value
        // cell carries the status text and the icon from getStatusIconURLFor, and a blank row
        // follows the status row.
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("VOLUME_STATUS") );
        a_Labels.add( currentAttribute );
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( a_VolumeInfo.getStatusString() );
        currentAttribute.setIconURL( getStatusIconURLFor( a_VolumeInfo ) );
        a_Values.add ( currentAttribute );
        addNewLine ( a_Labels, a_Values );               

        // Capacity, ID and SSID rows follow one another with no blank rows between them. The
        // capacity text comes from DisplayCapacity constructed with the raw capacity and true.
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("VOLUME_CAPACITY") );
        a_Labels.add( currentAttribute );
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( new DisplayCapacity( a_VolumeInfo.getCapacity(), true ).toString() );
        a_Values.add ( currentAttribute );
        
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("VOLUME_ID") );
        a_Labels.add( currentAttribute );
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( a_VolumeInfo.getWorldWideNameString() );
        a_Values.add ( currentAttribute );        
        
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("VOLUME_SSID") );
        a_Labels.add( currentAttribute );
        currentAttribute = new DocumentTableCell();
        // The SSID value is the volume handle written as a plain decimal integer, for example 12
        // becomes "12".
        currentAttribute.setText( Integer.toString( a_VolumeInfo.getVolumeHandle() ) );
        a_Values.add ( currentAttribute );                        

        // When a_IsFullReport is false this row is left out entirely, so the RAID level row comes
        // directly after the SSID row.
        if ( a_IsFullReport )
        {
            currentAttribute = new DocumentTableCell();
            currentAttribute.setText( TABLE_INDENT + Resource.getString("ASSOCIATED_VOLUME_GROUP") );
            a_Labels.add( currentAttribute );
            currentAttribute = new DocumentTableCell();
            currentAttribute.setText( a_VolumeInfo.getVolumeGroupInfo().getUserAssignedLabel() );
            a_Values.add ( currentAttribute );   
        }
	    
	    currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("BASE_RAID_LEVEL") );
        a_Labels.add( currentAttribute );
        currentAttribute = new DocumentTableCell();
        // The RAID level number comes from SamUtilities, which also receives the storage array, so
        // the number shown can depend on more than the volume alone.
        currentAttribute.setText( Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, a_VolumeInfo ) ) );         
        
        if ( a_VolumeInfo.getExtremeProtection() )
        {
            // If EPC is enabled, add a message indicating that the physical redundancy count
            // is different than the RAID level count
            //
            currentAttribute.setText( currentAttribute.getText() + " " + Resource.getString( "EXTREME_PROTECTION" ) );
        }
        
        a_Values.add ( currentAttribute );       
        // A blank row separates the RAID level from the security row.
        addNewLine( a_Labels, a_Values ); 

        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("PROFILE_DRIVE_SECURITY_SECURE") );
        a_Labels.add( currentAttribute );        
        
        // Security type 3: drive security enabled
        if ( a_VolumeInfo.getVolumeGroupInfo().getSecurityType().getValue() == 3 )
        	theTmpString = Resource.getString( "DRIVE_SECURITY_ENABLED" );
        else
        	theTmpString = Resource.getString( "DRIVE_SECURITY_DISABLED" );         
        
        // The security row reads the volume group through a_VolumeInfo.getVolumeGroupInfo(). The
        // drive and protection rows below use the group looked up from the storage array by its
        // reference instead.
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( theTmpString );
        a_Values.add ( currentAttribute );
        addNewLine( a_Labels, a_Values );   
        
        // theVolumeGroupInfo is dereferenced below without a check, so the lookup must find the
        // volume's group. Its drives decide whether the media type and drive type rows appear at
        // all.
        VolumeGroupInfo theVolumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( a_VolumeInfo.getVolumeGroupRef() );
				
		DriveInfo[] theInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( theVolumeGroupInfo.getVolumeGroupRef( ) );

		// The media type comes from the first drive only (theInfos[0]). An empty drive array skips
		// both the label and the value, which keeps the two vectors paired.
		if ( theInfos.length > 0 ) 
		{
			currentAttribute = new DocumentTableCell();
			currentAttribute.setText( TABLE_INDENT + Resource.getString( "MEDIYA_TYPE" ) );
			a_Labels.add( currentAttribute );        
			
			// A raw media value of 1 gives the UNKNOWN text with no icon. Any other value gets
			// both its text and its icon from ProfileUtil.
			int theRawValue = theInfos[ 0 ].getDriveMediaType().getValue();
			
			// Media type 1: unknown
			if ( theRawValue == 1 ) 
			{
				currentAttribute = new DocumentTableCell( );
				currentAttribute.setText( Resource.getString( "UNKNOWN" ) );
				currentAttribute.setIconURL( null );	
				a_Values.add( currentAttribute );
			}
			else
			{
				currentAttribute = new DocumentTableCell( );
				currentAttribute.setText( ProfileUtil.getDriveMediaTypeValueToString( theRawValue ) );
				currentAttribute.setIconURL( ProfileUtil.getMediaTypeURLFor( theRawValue ) );	
				a_Values.add( currentAttribute );
			}
			
		}
	
	    // The drive type row also depends on at least one drive being present, because it reads
	    // the first drive's physical type.
	    if ( theInfos.length > 0 )
	    {
	        currentAttribute = new DocumentTableCell();
	        currentAttribute.setText( TABLE_INDENT + Resource.getString( "VOLUME_DRIVE_TYPE" ) );
	        a_Labels.add( currentAttribute );
        
	        // An unrecognised type is detected by comparing with the UNKNOWN resource string. This
	        // branch therefore relies on SamUtilities returning exactly that string for types it
	        // cannot name.
	        String localDriveType = SamUtilities.driveTypeValueToLongFormatString( theInfos[ 0 ].getPhyDriveType().getValue() );
            
            if ( localDriveType.equals( Resource.getString( "UNKNOWN" ) ) )
            {
            	currentAttribute = new DocumentTableCell( );
            	currentAttribute.setText( Resource.getString( "UNKNOWN" ) );
            	currentAttribute.setIconURL( null );	
            	a_Values.add( currentAttribute );
            }
            else
            {
            	// For security values 2 or 3, the first drive's long type name gets the
            	// DRIVE_FDE_CAPABLE_FULL suffix. Otherwise the text lists every drive family in
            	// the group through getSupportedDriveTypesInArray; for example, a group with both
            	// FDE-capable and plain type-3 drives yields the
            	// TRAY_DRIVE_TYPE_SERIAL_ATA_AND_FDE text.
            	if ( ( a_VolumeInfo.getVolumeGroupInfo().getSecurityType().getValue() == 2 ) || ( a_VolumeInfo.getVolumeGroupInfo().getSecurityType().getValue() == 3 ) )
            	{
            		driveType = localDriveType + Resource.getString( "DRIVE_FDE_CAPABLE_FULL" );
            	}
            	else
            	{
            		driveType = getSupportedDriveTypesInArray( theInfos );
            	}
            	
            	currentAttribute = new DocumentTableCell( );
            	currentAttribute.setText( driveType );
            	// The icon always follows the first drive's physical type, even when the text
            	// describes several families. getDriveTypeURLFor returns null for types without an
            	// icon, which leaves the cell without one.
            	currentAttribute.setIconURL( getDriveTypeURLFor( theInfos[ 0 ] ) );
            	a_Values.add( currentAttribute );
            }
	    }
        
        // Add the Tray Loss Protection in RAID
        //
        currentAttribute = new DocumentTableCell();
        // Tray loss protection is read from the group looked up in the storage array, and is shown
        // as YES or NO.
        currentAttribute.setText( TABLE_INDENT + Resource.getString("TRAY_LOSS_PROTECTION") );
        a_Labels.add( currentAttribute );
        
        if ( theVolumeGroupInfo.getTrayLossProtection( ) ) 
        {
        	currentAttribute = new DocumentTableCell();
            currentAttribute.setText( Resource.getString( "YES" ) );
            a_Values.add ( currentAttribute );  
        }
        else 
        {
        	currentAttribute = new DocumentTableCell();
            currentAttribute.setText( Resource.getString( "NO" ) );
            a_Values.add ( currentAttribute ); 
        }
        
        // The drawer loss row is added only when ProfileUtil.hasWembleyDrivesInVG is true for this
        // group. Its label and its value are both added inside this branch, so the pairing holds
        // in either case.
        if ( ProfileUtil.hasWembleyDrivesInVG( m_StorageArrayInfo, theVolumeGroupInfo ) )
        {
        	// Add the Drawer Loss Protection
            //
        	currentAttribute = new DocumentTableCell();
            currentAttribute.setText( TABLE_INDENT + Resource.getString("DRAWER_LOSS_PROTECTION") );
            a_Labels.add( currentAttribute );
        
            if ( theVolumeGroupInfo.getDrawerLossProtection( ) ) 
            {
        	    currentAttribute = new DocumentTableCell();
                currentAttribute.setText( Resource.getString( "YES" ) );
                a_Values.add ( currentAttribute );  
            }
            else 
            {
        	    currentAttribute = new DocumentTableCell();
                currentAttribute.setText( Resource.getString( "NO" ) );
                a_Values.add ( currentAttribute ); 
            }
        }			
        
        // A blank row separates the drive and protection rows from the ownership rows.
        addNewLine( a_Labels, a_Values );   
        
        // Add the Preferred / Current Ownership Section
        //
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("PREFERRED_OWNER") );
        a_Labels.add( currentAttribute );        
        // Both owner rows format the controller slot name through VOLUME_CONTROLLER_IN_SLOT.
        // args[0] can be overwritten between the two rows because each format call has finished
        // before the next assignment.
        args[ 0 ] = a_VolumeInfo.getPreferredManagerInfo().getControllerSlotName();
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( MessageFormat.format( Resource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), args ) );
        a_Values.add ( currentAttribute );
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("CURRENT_OWNER") );
        a_Labels.add( currentAttribute );
        args[ 0 ] = a_VolumeInfo.getCurrentManagerInfo().getControllerSlotName();
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( MessageFormat.format( Resource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), args ) );
        a_Values.add ( currentAttribute );         
  
        // The label goes in column NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 2, which is 0, and the
        // value in column NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 1, which is 1. For example, a
        // full three-argument report for a group with drives and no drawer row has 18 rows: name,
        // blank, status, blank, capacity, ID, SSID, group, RAID, blank, security, blank, media,
        // drive type, tray, blank, preferred owner, current owner.
        DocumentTableCell[][] table = new DocumentTableCell[ a_Labels.size( ) ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
		
		for ( int tableRowIndex = 0; tableRowIndex < a_Labels.size(); ++tableRowIndex ) 
		{
			table [ tableRowIndex ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 2 ] = (DocumentTableCell) a_Labels.get( tableRowIndex );
			table [ tableRowIndex ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 1 ] = (DocumentTableCell) a_Values.get( tableRowIndex );
		}
		
		// The first table uses the 40/90 detail widths. The vectors are cleared after it is
		// written so that the second table starts with no rows.
		a_DocumentWrapper.addTable( table, COLUMN_WIDTH_DETAIL_TABLE, true );	
        a_DocumentWrapper.addNewLine();            
        a_Labels.clear( );
        a_Values.clear( );
        
        args = new Object[1];   
        // The segment size is divided by 1024 using integer division before it is formatted. For
        // example, 131072 gives "128", and 1000 gives "0".
        args[ 0 ] = Integer.toString( a_VolumeInfo.getSegmentSize() / 1024 );
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("SEGMENT_SIZE") );
        a_Labels.add( currentAttribute );
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB" ), args ) );
        a_Values.add ( currentAttribute );   
        
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE") );
        a_Labels.add( currentAttribute );  
        
        // The reserved-capacity row shows YES or NO directly from the DSS preallocation flag.
        if ( a_VolumeInfo.getDssPreallocEnabled() )
        {
            currentAttribute = new DocumentTableCell();
            currentAttribute.setText( Resource.getString( "YES" ) ); 
            a_Values.add ( currentAttribute );             
        }
        else
        {
            currentAttribute = new DocumentTableCell();
            currentAttribute.setText( Resource.getString( "NO" ) );     
            a_Values.add ( currentAttribute );             
        }
        
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("MAXIMUM_FUTURE_SEGMENT_SIZE") );
        a_Labels.add( currentAttribute ); 
        
        if ( a_VolumeInfo.getDssPreallocEnabled() )
        {
            // This value is passed as an Integer, not as a String like the segment size above. A
            // plain {0} placeholder would therefore format it with the locale's number format, for
            // example 2048 as "2,048" in an English locale.
            args[ 0 ] = new Integer( a_VolumeInfo.getDssMaxSegmentSize() / 1024 );    
            currentAttribute = new DocumentTableCell();
            currentAttribute.setText( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB" ), args ) );
            a_Values.add ( currentAttribute );             
        }
        else
        {
            currentAttribute = new DocumentTableCell();
            // When preallocation is disabled, no maximum is shown and the row reads
            // PROFILE_SUMMARY_NOT_APPLICABLE.
            currentAttribute.setText( Resource.getString( "PROFILE_SUMMARY_NOT_APPLICABLE" ) );       
            a_Values.add ( currentAttribute );             
        }

        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( TABLE_INDENT + Resource.getString("MODIFICATION_PRIORITY") );
        a_Labels.add( currentAttribute );	      
        currentAttribute = new DocumentTableCell();
        currentAttribute.setText( a_VolumeInfo.getModificationPriorityString() );  
        // The priority icon is chosen from the reconstruction priority, while the text comes from
        // the volume's own modification priority string.
        currentAttribute.setIconURL( getModificationPriorityURL( a_VolumeInfo ) );
        a_Values.add ( currentAttribute );             
        
        // The second grid is built the same way as the first, with the same widths. No blank line
        // is written after it; callers add one.
        table = new DocumentTableCell[ a_Labels.size( ) ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
        
        for ( int tableRowIndex = 0; tableRowIndex < a_Labels.size(); ++tableRowIndex ) 
        {
            table [ tableRowIndex ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 2 ] = (DocumentTableCell) a_Labels.get( tableRowIndex );
            table [ tableRowIndex ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 1 ] = (DocumentTableCell) a_Values.get( tableRowIndex );
        }
		
		// Add the information
		a_DocumentWrapper.addTable( table, COLUMN_WIDTH_DETAIL_TABLE, true );		
	}    

	
	/**
	 * Adds one blank cell to both vectors, which creates an empty separator row and keeps the
	 * label and value counts equal. The same DocumentTableCell instance sits in both columns of
	 * that row, so changing it would change both.
	 */
	private static void addNewLine( Vector<DocumentTableCell> a_Labels, Vector<DocumentTableCell> a_Values )
	{
		DocumentTableCell row = new DocumentTableCell();
		a_Labels.add( row );
		a_Values.add( row );
	}	

	
    /**
     * Writes the cache, media-scan and redundancy-check table for one volume, using the 60/40
     * additional-detail widths. It follows the same parallel-vector rule as
     * addBasePropertiesReport: each label needs exactly one value. Its blank rows are made inline
     * by adding a single cell to both vectors.
     */
    public void addAdditionalPropertiesReportFor( final DocumentWrapper a_DocumentWrapper, 
                                                  final VolumeInfo 		 a_VolumeInfo )
    {
        VolumeGroupInfo     theVolumeGroupInfo;
        DriveInfo[]         theInfos;
        DocumentTableCell[][]               table;   
        DocumentTableCell   theRowDescription = null;
        DocumentTableCell   theRowValue = null;
        String              enabledString = Resource.getString( "ENABLED" );
        String              disabledString = Resource.getString( "DISABLED" );
        String              enabledSuspendedString = Resource.getString( "ENABLED_SUSPENDED" );           
        
        Vector<DocumentTableCell>         theLabels = new Vector<DocumentTableCell>();
        Vector<DocumentTableCell> 		  theValues = new Vector<DocumentTableCell>();

        // The group and its drives are looked up here only to decide whether the media-scan rows
        // appear.
        theVolumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( a_VolumeInfo.getVolumeGroupRef() );
        theInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( theVolumeGroupInfo.getVolumeGroupRef( ) );		      

        theRowDescription = new DocumentTableCell();
        theRowDescription.setText( TABLE_INDENT + Resource.getString( "READ_CACHE" ) );
        theLabels.addElement( theRowDescription );
        // Read cache has three states: not enabled shows DISABLED; enabled but not active shows
        // ENABLED_SUSPENDED; enabled and active shows ENABLED. The write cache below uses the same
        // three-way test.
        if ( !a_VolumeInfo.getCache().getReadCacheEnable() ) 
        {
        	theRowValue = new DocumentTableCell( disabledString );
        	theValues.addElement( theRowValue );
        }
        else if ( !a_VolumeInfo.getCache().getReadCacheActive( ) ) 
        {
        	theRowValue = new DocumentTableCell( enabledSuspendedString );
        	theValues.addElement( theRowValue );
        }
        else 
        {
        	theRowValue = new DocumentTableCell( enabledString );
        	theValues.addElement( theRowValue );
        }   
        
        theRowDescription = new DocumentTableCell();
        theRowDescription.setText( TABLE_INDENT + Resource.getString( "WRITE_CACHE" ) );             
        theLabels.addElement( theRowDescription );
        if ( !a_VolumeInfo.getCache().getWriteCacheEnable() ) 
        {
        	theRowValue = new DocumentTableCell( disabledString );
        	theValues.addElement( theRowValue );
        }
        else if ( !a_VolumeInfo.getCache().getWriteCacheActive() ) 
        {
        	theRowValue = new DocumentTableCell( enabledSuspendedString );
        	theValues.addElement( theRowValue );
        }
        else 
        {
        	theRowValue = new DocumentTableCell( enabledString );
        	theValues.addElement( theRowValue );
        }     
        
        theRowDescription = new DocumentTableCell();
        // Six leading spaces, twice TABLE_INDENT, nest this row and the mirror row under the write
        // cache row. The cache-without-battery value comes straight from the cwob flag.
        theRowDescription.setText( "      " + Resource.getString( "CACHE_WO_BATTERY" ) );             
        theLabels.addElement( theRowDescription );
        if ( a_VolumeInfo.getCache().getCwob() ) 
        {
        	theRowValue = new DocumentTableCell( enabledString );
        	theValues.addElement( theRowValue );
        }
        else
        {
        	theRowValue = new DocumentTableCell( disabledString );
        	theValues.addElement( theRowValue ); 
        }      
        
        theRowDescription = new DocumentTableCell();
        theRowDescription.setText( "      " + Resource.getString( "CACHE_W_MIRROR" ) );
        theLabels.addElement( theRowDescription );

        // Mirroring shows as enabled only when both the mirror flag and the write cache are
        // enabled, and it shows as suspended when the mirror is not active. For example, mirror
        // enabled with write cache disabled gives DISABLED.
        if ( (a_VolumeInfo.getCache().getMirrorEnable()) && (a_VolumeInfo.getCache().getWriteCacheEnable()) )
        {
        	if ( (a_VolumeInfo.getCache().getMirrorEnable()) && (!a_VolumeInfo.getCache().getMirrorActive()) )
        	{
        		theRowValue = new DocumentTableCell( enabledSuspendedString );
        		theValues.addElement( theRowValue );     	
        	}
        	else
        	{
        		theRowValue = new DocumentTableCell( enabledString );
        		theValues.addElement( theRowValue );
        	}
        } 
        else
        {
        	theRowValue = new DocumentTableCell( disabledString );
        	theValues.addElement( theRowValue );
        }

        theRowDescription = new DocumentTableCell();
        theRowDescription.setText( TABLE_INDENT + Resource.getString( "FLUSH_WRITE_CACHE_AFTER" ) );              
        theLabels.addElement( theRowDescription );
        // The flush modifier value is used as an index into m_WriteCacheAfter, which has 16
        // entries (0 to 15). For example, value 4 gives "1.00" and value 15 gives the
        // PROFILE_VOL_PROP_NO_LIMIT text. A value outside 0 to 15 throws
        // ArrayIndexOutOfBoundsException.
        theRowValue = new DocumentTableCell( m_WriteCacheAfter [ a_VolumeInfo.getCache().getCacheFlushModifier().getValue() ] );
        theValues.addElement( theRowValue );    
        
        theRowDescription = new DocumentTableCell();
        theRowDescription.setText( TABLE_INDENT + Resource.getString( "CACHE_READ_AHEAD_PREFETCH" ) );             
        theLabels.addElement( theRowDescription );
        // Read-ahead is reported as enabled for any positive multiplier; zero or a negative value
        // gives DISABLED.
        if ( a_VolumeInfo.getCache().getReadAheadMultiplier() > 0 ) 
        {
        	theRowValue = new DocumentTableCell( enabledString );
        	theValues.addElement( theRowValue );
        }
        else 
        {
        	theRowValue = new DocumentTableCell( disabledString );
        	theValues.addElement( theRowValue );
        }

        // Media scan rows are skipped for media type 3
        if ( theInfos.length == 0 || theInfos[ 0 ].getDriveMediaType().getValue() != 3 ) 
        {
            // Because the length check comes first, an empty drive list keeps these rows and never
            // reads theInfos[0]. The separator cell is added to values and labels as one shared
            // cell, just as addNewLine does.
            theRowDescription = new DocumentTableCell();
            theValues.addElement( theRowDescription );
            theLabels.addElement( theRowDescription );            

        	theRowDescription = new DocumentTableCell();
            theRowDescription.setText( TABLE_INDENT + Resource.getString( "ENABLE_BACKGROUND_MEDIA_SCAN" ) );             
            theLabels.addElement( theRowDescription );
            // Background media scan and the redundancy check come from two separate flags of the
            // media scan settings, so either one can show as enabled without the other.
            if ( a_VolumeInfo.getMediaScan().getEnable() ) 
            {
            	theRowValue = new DocumentTableCell( enabledString );
            	theValues.addElement( theRowValue );
            }
            else 
            {
            	theRowValue = new DocumentTableCell( disabledString );
            	theValues.addElement( theRowValue );
            }

            theRowDescription = new DocumentTableCell();
            theRowDescription.setText( TABLE_INDENT + Resource.getString( "MEDIA_SCAN_WITH_REDUNDANCY_CHECK" ) );            
            theLabels.addElement( theRowDescription );
            if ( a_VolumeInfo.getMediaScan().getParityValidationEnable() ) 
            {
            	theRowValue = new DocumentTableCell( enabledString );
            	theValues.addElement( theRowValue );
            }
            else 
            {
            	theRowValue = new DocumentTableCell( disabledString );
            	theValues.addElement( theRowValue );
            }            
        }

        // This separator is always added. When the media-scan rows are skipped, it directly
        // follows the read-ahead row.
        theRowDescription = new DocumentTableCell();
        theValues.addElement( theRowDescription );
        theLabels.addElement( theRowDescription );

        int requestRaidLevelValue = a_VolumeInfo.getRaidLevel().getValue();
        // A raw RAID level value of 0 leaves out the pre-read redundancy row. Every other value,
        // including ones not recognised elsewhere, keeps the row.
        if (requestRaidLevelValue != 0) 
        {
        	theRowDescription = new DocumentTableCell();
            theRowDescription.setText( TABLE_INDENT + Resource.getString( "PRE_READ_REDUNDANCY_CHECK" ) );             
            theLabels.addElement( theRowDescription );
            if ( a_VolumeInfo.getPreReadRedundancyCheckEnabled() ) 
            {
            	theRowValue = new DocumentTableCell( enabledString );
            	theValues.addElement( theRowValue );
            }
            else
            {
            	theRowValue = new DocumentTableCell( disabledString );
            	theValues.addElement( theRowValue );
            }
        }

        // The grid uses the same label/value column placement as the base property tables.
        table = new DocumentTableCell[ theLabels.size( ) ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
        for ( int tableRowIndex = 0; tableRowIndex < theLabels.size( ); ++tableRowIndex )
        {
        	table[ tableRowIndex ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 2 ] = (DocumentTableCell) theLabels.get( tableRowIndex );
        	table[ tableRowIndex ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE - 1 ] = (DocumentTableCell) theValues.get( tableRowIndex );
        }

        a_DocumentWrapper.addTable( table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE, true );
    }	
	
	/**
	 * Writes the count line and, when there is at least one volume, a blank line, the info line,
	 * another blank line and the summary table. The count is the array length as a string; for
	 * example, three volumes set args[0] to "3".
	 */
	public void addVolumeSummary( final DocumentWrapper 		 	  a_DocumentWrapper, 
                                  final VolumeInfo[]                  a_VolumeInfos)
	{
		Object[] args = new Object[1];
		args[ 0 ] = Integer.toString( a_VolumeInfos.length );
		
		if ( a_VolumeInfos.length == 0 ) 
		{			
			// With no volumes, this branch only indents and writes the count line. No table
			// follows.
			a_DocumentWrapper.indent();
            a_DocumentWrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), args  ), BOLD );  
		}
		else
		{
			a_DocumentWrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), args  ), BOLD );  
			a_DocumentWrapper.addNewLine();  
			a_DocumentWrapper.addTextLine(  Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), BOLD );  
			a_DocumentWrapper.addNewLine();  
			addVolumeSummaryTable( a_DocumentWrapper, a_VolumeInfos );
		}
	}
	
	/**
	 * Builds a seven-column table (NUMBER_COLUMNS_SUMMARY_TABLE + 2) with one row per volume. The
	 * columns are name, bold status with icon, capacity, RAID level, group label, media type and
	 * drive type. theTmpString and theRawValue are declared outside the loop, but they are
	 * reassigned for every volume whose group has drives, and they are not read for a volume whose
	 * group has none.
	 */
	public void addVolumeSummaryTable( final DocumentWrapper        a_DocumentWrapper, 
                                       final VolumeInfo[]           a_VolumeInfos)
	{
		DocumentTableCell[]     theSummaryHeaderArray = new DocumentTableCell[ NUMBER_COLUMNS_SUMMARY_TABLE + 2 ];
		DocumentTableCell[][]   table;
		String                  theTmpString = "";
        Object[]                args = new Object[1];
        VolumeInfo              curVolumeOptionInfo;    
		int						theRawValue = 0;
		VolumeGroupInfo 	    theVolumeGroupInfo = null;
		DriveInfo[] 			theInfos = null;
        
        theSummaryHeaderArray[ 0 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_1" ) );
        theSummaryHeaderArray[ 1 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_2" ) );
        theSummaryHeaderArray[ 2 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_3" ) );
        theSummaryHeaderArray[ 3 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_4" ) );
        theSummaryHeaderArray[ 4 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_5" ) );
        theSummaryHeaderArray[ 5 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_6" ) );              
        theSummaryHeaderArray[ 6 ] = new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_VOL_COLUMN_7" ) );
				
		// An empty input array gives a grid with no rows, so only the header row would be written.
		table = new DocumentTableCell[ a_VolumeInfos.length ][ NUMBER_COLUMNS_SUMMARY_TABLE + 2 ];
		
        for ( int volumeIndex = 0; volumeIndex < a_VolumeInfos.length; ++volumeIndex ) 
        {
            curVolumeOptionInfo = a_VolumeInfos[volumeIndex];
            // 	Set the column name
            //
            String volumeName = curVolumeOptionInfo.getUserAssignedLabel();
    		if ( volumeName.length( ) == 0 )
    		    volumeName = Resource.getString( "UNNAMED" );
            table[ volumeIndex ][ 0 ] = new DocumentTableCell ( volumeName );
            
            // 	Set the column status
            //
            table[ volumeIndex ][ 1 ] = new DocumentTableCell(  curVolumeOptionInfo.getStatusString() );
            table[ volumeIndex ][ 1 ].setAttributes( BOLD );
            // The status cell gets the same icon as in the detail report, from
            // getStatusIconURLFor.
            table[ volumeIndex ][ 1 ].setIconURL( getStatusIconURLFor( curVolumeOptionInfo ) );
            
            // 	Set the capacity
            //
            table[ volumeIndex ][ 2 ] = new DocumentTableCell(  new DisplayCapacity( curVolumeOptionInfo.getCapacity(), true ).toString() );            
            
            // 	Set the RAID level
            //
            args[0] = Integer.toString( SamUtilities.getRAIDLevelDisplayValue( m_StorageArrayInfo, curVolumeOptionInfo ) );
            // The RAID number is formatted through the PROFILE_SUMMARY_VOL_RAID_LEVEL pattern, not
            // written out as a bare number as in the detail table.
            table[volumeIndex][3] = new DocumentTableCell( MessageFormat.format( Resource.getString( "PROFILE_SUMMARY_VOL_RAID_LEVEL" ) , args )); 
            
            // The group label comes from the volume's own group info. The drive columns use the
            // group looked up by reference on the next lines.
            table[ volumeIndex ][ 4 ] = new DocumentTableCell( curVolumeOptionInfo.getVolumeGroupInfo().getUserAssignedLabel() );
            
            theVolumeGroupInfo = m_StorageArrayInfo.getVolumeGroupInfoFor( curVolumeOptionInfo.getVolumeGroupRef() );
            theInfos = m_StorageArrayInfo.getDriveInfosInVolGroup( theVolumeGroupInfo.getVolumeGroupRef( ) );            
            
            // 	Get the drive type information
            //
    		if ( theInfos.length > 0 ) 
    		{
    			theRawValue = theInfos[ 0 ].getDriveMediaType().getValue();
    			
    			// The short type name of the first drive is kept only by the FDE branch below. For
    			// example, security value 2 gives that name, then SPECIAL_CHAR_COMMA, then
    			// DRIVE_FDE_CAPABLE; otherwise the whole text is replaced by the list of drive
    			// families.
    			String tmpStr = SamUtilities.driveTypeValueToString( theInfos[ 0 ].getPhyDriveType().getValue() );    			
    			theTmpString = tmpStr;
    			
    			DocumentTableCell localDTC = new DocumentTableCell( ProfileUtil.getDriveMediaTypeValueToString( theRawValue ) );
                table[volumeIndex][5] = localDTC;
            } 
            else 
            {  
                // With no drives in the group, both drive columns show UNKNOWN.
                table[volumeIndex][5] = new DocumentTableCell( Resource.getString("UNKNOWN") );               
            }
    		    		
    		if ( theInfos.length > 0 ) 
    		{
    			if ( ( theVolumeGroupInfo.getSecurityType().getValue() == 2 ) || ( theVolumeGroupInfo.getSecurityType().getValue() == 3 ) )
    			{
    				theTmpString += Resource.getString( "SPECIAL_CHAR_COMMA" ) + Resource.getString( "DRIVE_FDE_CAPABLE" );
    			}
    			else
    			{
    			    theTmpString = getSupportedDriveTypesInArray( theInfos );    			
    			}
    			table[ volumeIndex ][ 6 ] = new DocumentTableCell( theTmpString );
    	    } 
    	    else 
    	    {  
    	        table[ volumeIndex ][ 6 ] = new DocumentTableCell( Resource.getString("UNKNOWN") );               
    	    }             
        }
        
        // This addTable overload takes the separate header row, and the column widths come from
        // Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH.
        a_DocumentWrapper.addTable( theSummaryHeaderArray, table, Profile.SUMMARY_VOL_MAX_COLUMN_WIDTH, true );  
        return;
	}		    
    
    /**
     * Creates a text based report for the volume summary section.
     * 
     * @param a_VolumeInfos list of volumes in the storage array, or null to use all standard volumes
     * 
     * @return String summary section
     */
    String buildVolumeSummarySection( VolumeInfo[] a_VolumeInfos)
    {
        // Renders the count line, a blank line, the summary table and a trailing blank line into a
        // text-only wrapper, and returns its contents as a String. Unlike addVolumeSummary, it
        // writes no info line, and it still writes the table when there are zero volumes.
        TextDocumentWrapper   textWrapper = new TextDocumentWrapper();
        Object[]              args = new Object[1];

        if ( a_VolumeInfos == null )
        {
            // A null argument is replaced by a newly built filtered and sorted array, separate
            // from the one stored by the constructor.
            a_VolumeInfos = buildVolumes();
        }
        
        args[ 0 ] = Integer.toString( a_VolumeInfos.length );
        textWrapper.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), args  ), BOLD );  
        textWrapper.addNewLine();
        addVolumeSummaryTable( textWrapper, a_VolumeInfos );
        textWrapper.addNewLine();
        
        return textWrapper.getContents().toString(); 
    }       
	
	/**
	 * Return the Volume Status as a String.
     * 
	 * @param a_VolumeInfo the volume
	 * 
	 * @return String the status
	 */
    static String getVolumeStatusName( final VolumeInfo a_VolumeInfo )
    {
        String  theString = "";

        // The offline flag is checked first, so an offline volume is named OFFLINE whatever its
        // status value. Status values 1 to 4 map to their own names, and any other value, for
        // example 5, gives NOT_AVAILABLE.
        if ( a_VolumeInfo.getOffline( ) )
        {
            theString = Resource.getString( "OFFLINE" );
        }
        else
        {
            switch ( a_VolumeInfo.getStatus().getValue() ) 
            {
                case 1:
                    theString = Resource.getString( "OPTIMAL" );
                    break;
                
                case 2:
                    theString = Resource.getString( "DEGRADED" );
                    break;
                
                case 3:
                    theString = Resource.getString( "FAILED" );
                    break;
                
                case 4:
                    theString = Resource.getString( "IMPAIRED" );
                    break;
                
                default:
                    theString  = Resource.getString( "NOT_AVAILABLE" );
                    break;
            }
        }

        return theString;
    }
    
    /**
     * Returns the icon path indicating the priority of the reconstruction
     * process
     * 
     * @param a_VolumeInfo
     * @return URL the icon path
     */
     protected URL getModificationPriorityURL( VolumeInfo a_VolumeInfo )
    {
        // Priority 0 maps to the highest icon and 4 to the lowest. Any other value is traced at
        // level 79 and falls back to the highest-priority icon.
        switch (a_VolumeInfo.getReconPriority())
        {
            case 0:
                return  Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
                
            case 1:
                return  Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGH");
                
            case 2:
                return  Resource.getIconURL(getClass(), "ICON_PRIORITY_MEDIUM");
                
            case 3:
                return  Resource.getIconURL(getClass(), "ICON_PRIORITY_LOW");
                
            case 4:
                return  Resource.getIconURL(getClass(), "ICON_PRIORITY_LOWEST");
                
            default:
                Trace.println(79, "Unknown modification priority : " + 
                        a_VolumeInfo.getReconPriority());
                return  Resource.getIconURL(getClass(), "ICON_PRIORITY_HIGHEST");
        }
    }	
    
    /**
     * Returns the icon path indicating the status of the given volume
     * 
     * @param a_VolumeInfo
     * @return URL the path to the icon
     */
    protected URL getStatusIconURLFor( VolumeInfo a_VolumeInfo )
    {
        // Offline takes precedence over status and shows the failed icon. Status values 2 and 4
        // share the degraded icon, and unrecognised values are traced and get the ICON_NEEDATT
        // icon.
        if ( a_VolumeInfo.getOffline() )
        {
            return Resource.getIconURL( this.getClass(), "ICON_PROPS_FAILED" );            
        }
        
        switch( a_VolumeInfo.getStatus().getValue() ) 
        {
            case 1: 
                return Resource.getIconURL( this.getClass(), "ICON_OPTIMAL" );
            case 2: 
            case 4:
                return Resource.getIconURL( this.getClass(), "ICON_PROPS_DEGRADED" );
            case 3:
                return Resource.getIconURL( this.getClass(), "ICON_PROPS_FAILED" );
            default:
                Trace.println( 79, "Unknown volume status : " + a_VolumeInfo.getStatus().getValue() );
                return Resource.getIconURL( this.getClass(), "ICON_NEEDATT" );
        }
    }      
    
    /**
     * Returns the icon path indicating the physical type of the given drive
     * 
     * @param a_DriveInfo
     * @return URL the icon path, or null for an unknown type
     */
     protected URL getDriveTypeURLFor( DriveInfo a_DriveInfo )
    {  
		// Physical types 2 and 5 share the fibre icon. Type 1, and any value not listed, returns
		// null, which leaves the cell without an icon.
		switch ( a_DriveInfo.getPhyDriveType().getValue() ) 
		{
			case 2:
			case 5:
				return Resource.getIconURL(this.getClass(), "ICON_DRIVE_FIBRE");
			
			case 3:
			    return Resource.getIconURL(this.getClass(), "ICON_DRIVE_SATA");
			    
			case 4:
			    return Resource.getIconURL(this.getClass(), "ICON_DRIVE_PATA");
			    
			case 6:
			    return Resource.getIconURL(this.getClass(), "ICON_DRIVE_SAS");
			
	        default:
			    return null;
		}
    }  	
	
    /**
     * Remove undesirable volumes from the list. Two volume types are excluded.
     * <ul>
     * <li>Repository volumes</li>
     * <li>Volumes having volume role 2</li>
     * </ul>
     */
    private VolumeInfo[] buildVolumes()
    {
        // Repository volumes and volumes with role 2 are skipped. The rest are collected in their
        // original order in a raw Vector, then copied into an array of exactly the right size.
        VolumeInfo[] theVolumes = m_StorageArrayInfo.getVolumeInfos();
        Vector volumes = new Vector();
        
        for ( int volumeIndex = 0; volumeIndex < theVolumes.length; ++volumeIndex )
        {
            if ( theVolumes[ volumeIndex ].isRepository() ||  theVolumes[ volumeIndex ].hasVolumeRole( 2 ) )
            {
                continue;
            }
            else
            {
                volumes.addElement( theVolumes[ volumeIndex ] );
            }
        }
        
        theVolumes = new VolumeInfo[ volumes.size() ];
        volumes.copyInto( theVolumes );
        // Arrays.sort uses the natural ordering of the elements, so VolumeInfo must implement
        // Comparable or this throws ClassCastException. An empty result stays a zero-length array,
        // and addVolumeReport handles that case.
        Arrays.sort(theVolumes);
        
        return theVolumes;
    }
	
    /**
	 * Builds the string with the drive types supported in the array.
     * 
	 * @param a_DriveInfos the physical drives
	 * 
	 * @return String the drive types
	 */
    static String getSupportedDriveTypesInArray( DriveInfo[] a_DriveInfos )
	{
		// Twelve counters split the drives by physical type and by whether they are FDE-capable.
		// Only whether a count is zero or non-zero matters later.
		StringBuffer            theBuffer = null;
		int                     i = 0;
		int                     scsiDrives = 0;
		int                     fibreDrives = 0;
		int                     sataDrives = 0;
		int                     pataDrives = 0;
		int                     fibre520BDrives = 0;
		int                     sasDrives = 0;
		int                     numDrives = a_DriveInfos.length;
		int                     fdeScsiDrives = 0;
		int                     fdeFibreDrives = 0;
		int                     fdeSataDrives = 0;
		int                     fdePataDrives = 0;
		int                     fdeFibre520BDrives = 0;
		int                     fdeSasDrives = 0;

		// Build the supported data type list
		//
		theBuffer = new StringBuffer();

		//
		// Categorize the different types of drives.
		//
		for ( i = 0; i < numDrives; ++i ) 
		{
			// Physical types 1 to 6 are counted, and the FDE flag chooses which counter of each
			// pair goes up. Drives of any other type are ignored.
			switch ( a_DriveInfos[ i ].getPhyDriveType().getValue() ) 
			{
				case 1:
				    if ( a_DriveInfos[ i ].getFdeCapable( ) )
	                {
	                	fdeScsiDrives++;
	                } 
	                else
	                {
	                    scsiDrives++;
	                }
				    break;
				    
				case 2:
					if ( a_DriveInfos[ i ].getFdeCapable( ) )
					{
						fdeFibreDrives++;
					}
					else
					{
						fibreDrives++;
					}
					break;
					
				case 3:
					if ( a_DriveInfos[ i ].getFdeCapable( ) )
					{
						fdeSataDrives++;
					}
					else
					{
						sataDrives++;
					}
					break;
					
				case 4:
					if ( a_DriveInfos[ i ].getFdeCapable( ) )
					{
						fdePataDrives++;
					}
					else
					{
						pataDrives++;
					}
					break;
					
				case 5:
					if ( a_DriveInfos[ i ].getFdeCapable( ) )
					{
						fdeFibre520BDrives++;
					}
					else
					{
						fibre520BDrives++;
					}
					break;
					
				case 6:
					if ( a_DriveInfos[ i ].getFdeCapable( ) )
					{
						fdeSasDrives++;
					}
					else
					{
						sasDrives++;
					}
					break;
					
				default:
				break;
			}
		}

		// Each drive family adds at most one resource string, chosen from three: plain and FDE
		// drives both present gives the _AND_FDE text, FDE only gives the _FDE text, and plain
		// only gives the base text. Families are added in the fixed order FC, serial ATA, parallel
		// ATA, SCSI, SAS, Fibre520B with no separator between them. For example, one plain and one
		// FDE type-2 drive plus one plain type-6 drive give the FC_AND_FDE text followed directly
		// by the SAS text.
		if ( fibreDrives > 0 || fdeFibreDrives > 0)
        {
			if ( fibreDrives > 0 && fdeFibreDrives > 0)
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_FC_AND_FDE"));
            }
            else if ( fdeFibreDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_FC_FDE"));
            }
            else
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_FC"));
            }
        }
		
		if ( sataDrives > 0 || fdeSataDrives > 0 )
        {
			if ( sataDrives > 0 && fdeSataDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_AND_FDE"));
            }
            else if ( fdeSataDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA_FDE"));
            }
            else
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SERIAL_ATA"));
            }
        }
		
		if ( pataDrives > 0 || fdePataDrives > 0 )
        {
			if ( pataDrives > 0 && fdePataDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_AND_FDE"));
            }
            else if ( fdePataDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA_FDE"));
            }
            else
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_PARALLEL_ATA"));
            }
        }

		if ( scsiDrives > 0 || fdeScsiDrives > 0 )
        {
			if ( scsiDrives > 0 && fdeScsiDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI_AND_FDE"));
            }
            else if ( fdeScsiDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI_FDE"));
            }
            else
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SCSI"));
            }
        }

		if ( sasDrives > 0 || fdeSasDrives > 0 )
        {
			if ( sasDrives > 0 && fdeSasDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SAS_AND_FDE"));
            }
            else if ( fdeSasDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SAS_FDE"));
            }
            else
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_SAS"));
            }
        }

		if ( fibre520BDrives > 0 || fdeFibre520BDrives > 0 )
        {
			if ( fibre520BDrives > 0 && fdeFibre520BDrives > 0)
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_AND_FDE"));
            }
            else if ( fdeFibre520BDrives > 0 )
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B_FDE"));
            }
            else
            {
                theBuffer.append(Resource.getString("TRAY_DRIVE_TYPE_FIBRE520B"));
            }
        }

		// An empty drive array, or one holding only unrecognised types, returns an empty string.
		return theBuffer.toString();
	}   
	
}
