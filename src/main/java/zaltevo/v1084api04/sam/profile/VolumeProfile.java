/*
 * Writes the volume section of a storage array profile as text lines and two-column name/value
 * tables in a DocumentWrapper. The constructor takes one sorted snapshot of the standard volumes
 * from the facade. addVolumeReport writes a summary table, then a block per volume made of base
 * properties, additional properties and group memberships, in that order. Each block collects rows
 * in two parallel vectors of names and values that must stay the same length, and turns them into
 * a table once they are complete. The thin repository rows read an optional consumed-capacity map,
 * which has to be set with setConsumedCapacityMap before a report is written.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1084api04.sam.configuration.VolumeSummaryPaneModel;
import zaltevo.v1084api04.sam.jal.AsyncMirrorGroupMemberInfo;
import zaltevo.v1084api04.sam.jal.ClusterInfo;
import zaltevo.v1084api04.sam.jal.DriveInfo;
import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.HostInfo;
import zaltevo.v1084api04.sam.jal.LunMappingInfo;
import zaltevo.v1084api04.sam.jal.PITGroupInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.ThinVolumeInfo;
import zaltevo.v1084api04.sam.jal.TopologyElement;
import zaltevo.v1084api04.sam.jal.VolumeGroupInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.DisplayCapacity;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.sam.volume.RepositoryUtils;
import zaltevo.v1084api04.sam.volume.VolumeUtils;
import zaltevo.v1084api04.sam.volume.pitgroup.PiTUtils;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;
import zaltevo.v1084api04.shared.TextDocumentWrapper;
import zaltevo.v1084api04.symbol.ProtectionType;
import zaltevo.v1084api04.symbol.ThinVolumeConsumedCapacity;

import java.awt.event.ActionListener;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

/**
 * Holds the facade, the sorted volume snapshot and the optional thin capacity map. Every report
 * method takes its target document as a parameter, so one instance can write into several
 * wrappers.
 */
public class VolumeProfile
{
	/**
	 * Write cache flush intervals in seconds, indexed by the cache flush
	 * modifier value. The last entry stands for no limit.
	 */
	static final String[]	m_WriteCacheAfter		= { "0.00", "0.25", "0.50", "0.75", "1.00", "1.50", "2.00", "5.00", "10.00", "20.00", "60.00", "120.00", "300.00", "1200.00", "3600.00", Resource
			.getString("PROFILE_VOL_PROP_NO_LIMIT") };
	/**
	 * Five widths for a five-column summary layout, one per column, matching
	 * NUMBER_COLUMNS_SUMMARY_TABLE.
	 */
	static final int[]			COLUMN_WIDTH_SUMMARY_TABLE			= { 30, 25, 15, 15, 15 };
	/**
	 * Widths of the name and value columns of the two tables built by the five-argument
	 * addBasePropertiesReport.
	 */
	static final int[]			COLUMN_WIDTH_DETAIL_TABLE				= { 40, 90 };
	/**
	 * Widths of the name and value columns of the table built by addAdditionalPropertiesReportFor.
	 */
	static final int[]			COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE	= { 60, 40 };
	/**
	 * Widths of the type and name columns of the membership table built by
	 * addMemberAssociationProperties.
	 */
	static final int[]			COLUMN_WIDTH_MEMBER_DETAIL_TABLE		= { 100, 100 };

	/**
	 * Seven widths, one for each column of the summary table when the flash cache column (model
	 * index 2) is included; addVolumeSummaryTable picks this array only in that case.
	 */
	private static final int[]	SUMMARY_FLASHCACHE_TABLE_COLUMN_WIDTHS	= { 10, 10, 10, 10, 10, 10, 10 };

	/**
	 * Six widths for the same summary table when the flash cache column is left out.
	 */
	private static final int[]	SUMMARY_TABLE_COLUMN_WIDTHS			= { 10, 10, 10, 10, 10, 10 };

	/**
	 * Each property table here has a name column and a value column. The build loops fill index 0
	 * from the names vector and index 1 from the values vector.
	 */
	static final int			NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE	= 2;
	static final int			NUMBER_COLUMNS_SUMMARY_TABLE			= 5;

	static final String			SPACE										= " ";
	/**
	 * Three spaces put in front of a property name. It is doubled or tripled to nest a row under
	 * the one above it, as with the future segment rows and the thin repository rows.
	 */
	static final String			TABLE_INDENT								= SPACE + SPACE + SPACE;

	static final int				BOLD										= 1;
	static final int				STRONG									= 8;

	static final int				UNINITIALIZED_PROPERTY_OFFSET			= -1;
	/**
	 * One column for the one-cell title table written by addVolumePropertiesHeaderFor.
	 */
	private static final int[]	TITLE_COLUMN_WIDTHS					= { 0 };

	/**
	 * Turns a ratio into a percentage in the thin repository rows. For example, 4 consumed of 16
	 * provisioned gives 4 * 100 / 16 = 25.
	 */
	private static final int	PERCENT_MULTIPLIER	= 100;
	private static final TraceComponent	TRACE_COMPONENT	= Trace.getComponent( 56 );
	
	/**
	 * Source of all array data. The report methods reach it through getStorageArrayInfo for LUN
	 * mappings, drives, groups, features and flash cache.
	 */
	protected StorageArrayFacade	m_Facade;

	/**
	 * Sorted standard volumes, captured once by the constructor. addVolumeReport reports this
	 * array; it does not query the volumes again.
	 */
	private VolumeInfo[]			m_VolumeInfos;

	/**
	 * Consumed-capacity data keyed by thin volume. If the map is null, or has no entry for a
	 * volume, the repository consumed capacity row shows UNKNOWN.
	 */
	private Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> m_ConsumedCapacityMap;
	
	/**
	 * Allows subclasses to be created without a facade.
	 */
	protected VolumeProfile()
	{
	}

	/**
	 * Constructor
	 * 
	 * @param jal
	 *            StorageArrayFacade object the volume data is read from.
	 */
	public VolumeProfile( StorageArrayFacade jal )
	{
		// The facade must be stored before buildVolumes runs, because buildVolumes reads it to
		// fetch and filter the volumes.
		m_Facade = jal;
		// Add all visible volumes to list.
		m_VolumeInfos = buildVolumes();	
	}

	public void setConsumedCapacityMap( Map<ThinVolumeInfo, ThinVolumeConsumedCapacity> consumedCapacityMap )
	{
		// The map is only looked up, by thin volume key, in addThinVolumeAdditionalProperties, so
		// it has to be set before the report that should show consumed capacity is written.
		m_ConsumedCapacityMap = consumedCapacityMap;
	}

	/*************************************************************************
	 * void addVolumeReport( )
	 * 
	 * Adds the standard volume section to the document: a summary of all
	 * standard volumes followed by a details report for each of them. If
	 * there are no standard volumes, only the count is reported.
	 */
	public void addVolumeReport( DocumentWrapper wTxt )
	{
		Object[] msgArgs = new Object[1];
		boolean showVolumeGroup = true;

		wTxt.addTextLine( Resource.getString( "PROFILE_STANDARD_VOLUMES" ), BOLD );
		wTxt.addNewLine();

		// With no standard volumes, the count line (here "0") and the info text are written in
		// place of the summary and details subsections, and the method returns early.
		if ( m_VolumeInfos.length == 0 )
		{
			wTxt.indent();
			msgArgs[ 0 ] = Integer.toString( m_VolumeInfos.length );
			wTxt.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), msgArgs ), BOLD );
			wTxt.addTextLine( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), BOLD );
			return;
		}

		wTxt.addTextLine( Resource.getString( "PROFILE_SUMMARY_SUBSECTION" ), BOLD );
		wTxt.addNewLine();
		wTxt.indent();
		// The summary table comes first. Then comes one details block per volume, in the sorted
		// order of m_VolumeInfos, each followed by a blank line.
		addVolumeSummary( wTxt, m_VolumeInfos );
		wTxt.addNewLine();
		wTxt.unindent();

		wTxt.addTextLine( Resource.getString( "PROFILE_DETAILS_SUBSECTION" ), BOLD );
		wTxt.addNewLine();
		wTxt.indent();

		for ( int row = 0; row < m_VolumeInfos.length; row++ )
		{
			// showVolumeGroup is true for this whole section, so every details block names its
			// volume group or disk pool.
			addVolumeReportFor( wTxt, m_VolumeInfos[ row ], showVolumeGroup );
			wTxt.addNewLine();
		}
		wTxt.unindent();
	}

	/*************************************************************************
	 * void addVolumeReportWithLinkFor( )
	 * 
	 * Adds a report section for the passed in Volume, preceded by a title and
	 * a link to the volume properties.
	 */
	public void addVolumeReportWithLinkFor( DocumentWrapper doc, VolumeInfo volume, ActionListener al, boolean showVolumeGroup )
	{
		// These vectors start empty, so no volume name row is added, unlike in the three-argument
		// addBasePropertiesReport; the title table written just before carries the name instead.
		Vector hnames = new Vector();
		Vector hvals = new Vector();
		
		addVolumePropertiesHeaderFor( doc, volume, showVolumeGroup );
		// The link sits between the title and the property tables, and the given listener is
		// handed to the document as it is.
		doc.addLink( al, Resource.getString( "VOLUME_PROPERTIES_LINK" ) );
		doc.addNewLine();

		addBasePropertiesReport( doc, volume, hnames, hvals, showVolumeGroup );
		doc.addNewLine();
		addAdditionalPropertiesReportFor( doc, volume );
		addMemberAssociationProperties( doc, volume );
	}

	/*************************************************************************
	 * void addVolumeReportFor( )
	 * 
	 * Adds the base, additional and membership properties report for a
	 * single Volume.
	 */
	public void addVolumeReportFor( DocumentWrapper wTxt, VolumeInfo volume, boolean showVolumeGroup )
	{
		// This overload first adds the bold volume name row and a spacer through
		// addVolumeProfileHeaderFor, so the name opens the first base properties table.
		addBasePropertiesReport( wTxt, volume, showVolumeGroup );
		wTxt.addNewLine();
		addAdditionalPropertiesReportFor( wTxt, volume );
		addMemberAssociationProperties( wTxt, volume );
	}

	/*************************************************************************
	 * void addVolumePropertiesHeaderFor( )
	 * 
	 * Add the title for a particular Volume to the report document, with an
	 * icon depending on whether the volume is a repository.
	 */
	public void addVolumePropertiesHeaderFor( DocumentWrapper wTxt, VolumeInfo volume, boolean showVolumeGroup )
	{
		String name = volume.getUserAssignedLabel();
		// An empty user label is shown as the UNNAMED resource, here and in the name row of
		// addVolumeProfileHeaderFor.
		if ( name.length() == 0 )
			name = Resource.getString( "UNNAMED" );
		DocumentTableCell title = new DocumentTableCell( MessageFormat.format( Resource.getString( "VOLUME_PROPERTIES_TITLE" ), name ) );
		// A volume with role 2 gets the repository properties icon; every other volume gets the
		// volume properties icon.
		if ( volume.getVolumeRole().hasRole( 2 ) )
			title.setIconURL( Resource.getIconURL( "ICON_PROPERTIES_REPOSITORY" ) );
		else
			title.setIconURL( Resource.getIconURL( "ICON_PROPERTIES_VOLUME" ) );
		title.setAttributes( BOLD );
		title.setFontSizeIncrement( 1 );
		// The title is written as a one-by-one table so the icon, the bold attribute and the
		// larger font all apply to a single cell.
		wTxt.addTable( new DocumentTableCell[][] { { title } }, TITLE_COLUMN_WIDTHS );
		wTxt.addNewLine();
	}

	/*************************************************************************
	 * void addVolumeProfileHeaderFor( )
	 * 
	 * Adds the volume name row of the base properties table.
	 * 
	 * @param volume
	 *            the Volume we want to create the report for.
	 * @param propertyNames
	 *            out parameter, the header column property names will be added
	 *            to this vector
	 * @param propertyValues
	 *            out parameter, the header column property values will be added
	 *            to this vector
	 */

	public void addVolumeProfileHeaderFor( DocumentWrapper doc, VolumeInfo volume, Vector<DocumentTableCell> propertyNames, Vector<DocumentTableCell> propertyValues, boolean showVolumeGroup )
	{
		String name = volume.getUserAssignedLabel();
		// Adds a bold label cell to the names and a bold name cell to the values, then a blank
		// spacer row, so these two rows open the first base properties table.
		DocumentTableCell ph = new DocumentTableCell();
		ph.setText( Resource.getString( "VOLUME_NAME" ) );
		ph.setAttributes( BOLD );
		propertyNames.add( ph );

		if ( name.length() == 0 )
			name = Resource.getString( "UNNAMED" );

		ph = new DocumentTableCell();
		ph.setText( name );
		ph.setAttributes( BOLD );
		propertyValues.add( ph );
		addNewLine( propertyNames, propertyValues );
	}

	/*************************************************************************
	 * void addBasePropertiesReport( )
	 * 
	 * Adds the volume name row and then the base properties of the Volume to
	 * the report document.
	 * 
	 * @param volume
	 *            the Volume on which we want to report on
	 */
	public void addBasePropertiesReport( DocumentWrapper wTxt, VolumeInfo volume, boolean showVolumeGroup )
	{
		Vector hnames = new Vector();
		Vector hvals = new Vector();

		// The name row and its spacer go into hnames and hvals first; the five-argument overload
		// then appends the rest of the first table to the same vectors.
		addVolumeProfileHeaderFor( wTxt, volume, hnames, hvals, showVolumeGroup );

		addBasePropertiesReport( wTxt, volume, hnames, hvals, showVolumeGroup );
	}

	/*************************************************************************
	 * void addBasePropertiesReport( )
	 * 
	 * Adds the base properties of the Volume as two tables: the general
	 * properties, then the segment size, priority and flash cache properties.
	 * 
	 * @param volume
	 *            the volume on which we want to report on
	 * @param propertyNames
	 *            out parameter, the property names will be added to this vector
	 * @param propertyValues
	 *            out parameter, the property values will be added to this
	 *            vector
	 * @param showVolumeGroup
	 *            whether the associated volume group or disk pool is reported
	 */
	public void addBasePropertiesReport( DocumentWrapper wTxt, VolumeInfo volume, Vector<DocumentTableCell> propertyNames, Vector<DocumentTableCell> propertyValues, boolean showVolumeGroup )
	{
		Object[] msgArgs = new Object[1];
		String str = null;
		String curStr = "";
		String prefStr = "";
		String labels = "";
		int totalLabels = 0;
		// Type 4 marks a thin volume. The casts to ThinVolumeInfo further down depend on this
		// check.
		boolean isThin = (volume.getVolumeType() == 4);

		DocumentTableCell ph, pv;
		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + Resource.getString("VOLUME_STATUS"));
		propertyNames.add(ph);
		pv = new DocumentTableCell();
		
		// A thin volume takes its status text and icon from the VolumeUtils thin helpers; any
		// other volume uses its own status string and getStatusIconURLFor.
		if (isThin)
		{
			pv.setText(VolumeUtils.getThinVolumeStatusString((ThinVolumeInfo) volume));
			pv.setIconURL(VolumeUtils.getThinVolumeStatusIconURL((ThinVolumeInfo) volume));
		}
		else
		{
			str = volume.getStatusString();
			pv.setText(str);
			pv.setIconURL(getStatusIconURLFor(volume));
		}
		propertyValues.add(pv);

		// Add thin volume field only for firmware that supports this feature
		if(VolumeUtils.isFeatureSupported( m_Facade.getStorageArrayInfo(), 58 ))
		{
			propertyNames.add(new DocumentTableCell(TABLE_INDENT + Resource.getString("THIN_PROVISIONED")));
			propertyValues.add(new DocumentTableCell(isThin ? Resource.getString("YES") : Resource.getString("NO")));
		}

		// Blank spacer row. The same empty cell goes into both vectors, so their sizes stay equal
		// and each table index still pairs a name with its value.
		addNewLine( propertyNames, propertyValues );

		ph = new DocumentTableCell();
		// A thin volume labels its capacity as virtual and adds a maximum virtual capacity row;
		// other volumes get one capacity row.
		if(isThin)
			ph.setText(TABLE_INDENT + Resource.getString("VIRTUAL_CAPACITY"));
		else
			ph.setText(TABLE_INDENT + Resource.getString("VOLUME_CAPACITY"));
		propertyNames.add( ph );
	
		pv = new DocumentTableCell();
		pv.setText(DisplayCapacity.format(volume.getCapacity(),true).toString());
		propertyValues.add( pv );

		if(isThin)
		{
			ph = new DocumentTableCell();
			ph.setText(TABLE_INDENT + Resource.getString("MAXIMUM_VIRTUAL_CAPACITY"));
			propertyNames.add( ph );
		
			pv = new DocumentTableCell();
			pv.setText(DisplayCapacity.format(((ThinVolumeInfo) volume).getMaxVirtualCapacity(),true).toString());
			propertyValues.add( pv );			
		}
		
		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "VOLUME_ID" ) );
		propertyNames.add( ph );
		pv = new DocumentTableCell();
		pv.setText( volume.getWorldWideNameString() );
		propertyValues.add( pv );

		// Add a volume handle property:
		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "VOLUME_SSID" ) );
		propertyNames.add( ph );
		pv = new DocumentTableCell();
		pv.setText( Integer.toString( volume.getVolumeHandle() ) );
		propertyValues.add( pv );

		// Written only when showVolumeGroup is set. The label depends on whether the group is a
		// disk pool, but the value is the group's user label in both cases.
		if ( showVolumeGroup )
		{
			if ( volume.getVolumeGroupInfo().isDiskPool() )
			{
				ph = new DocumentTableCell();
				ph.setText( TABLE_INDENT + Resource.getString( "ASSOCIATED_DISK_POOL" ) );
				propertyNames.add( ph );
			}
			else
			{
				ph = new DocumentTableCell();
				ph.setText( TABLE_INDENT + Resource.getString( "ASSOCIATED_VOLUME_GROUP" ) );
				propertyNames.add( ph );
			}
			pv = new DocumentTableCell();
			pv.setText( volume.getVolumeGroupInfo().getUserAssignedLabel() );
			propertyValues.add( pv );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "BASE_RAID_LEVEL" ) );
		propertyNames.add( ph );
		// Determine the RAID level to report.
		pv = new DocumentTableCell();
		// The RAID level is the display value SamUtilities gives for this array and volume. With
		// extreme protection enabled, a space and the extreme-protection label are appended to
		// that number.
		pv.setText(Integer.toString( SamUtilities.getRAIDLevelDisplayValue(m_Facade.getStorageArrayInfo(), volume)));
		if (volume.getExtremeProtection())
		{
			pv.setText(pv.getText() + SPACE + Resource.getString("EXTREME_PROTECTION"));
		}
		propertyValues.add( pv );
		addNewLine( propertyNames, propertyValues );

		// The LUN and accessibility rows are left out for volumes with role 2 or role 6. Their
		// spacer row is inside the branch, so skipping them leaves no extra blank row.
		if ( (volume.hasVolumeRole( 2 ) == false) && (volume.hasVolumeRole( 6 ) == false) )
		{
			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "PROFILE_LUN_HEADER_LUN" ) );
			propertyNames.add( ph );
			pv = new DocumentTableCell();
			pv.setText( getLunIdInfo( volume ) );
			propertyValues.add( pv );

			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "PROFILE_LUN_HEADER_SCOPE" ) );
			propertyNames.add( ph );

			pv = new DocumentTableCell();
			pv.setText( getAccessibleByInfo( volume ) );
			propertyValues.add( pv );
			addNewLine( propertyNames, propertyValues );
		}

		// The group is looked up again by reference, and the drives in it supply the media type
		// and drive type rows. Both rows are left out when the group has no drives.
		VolumeGroupInfo group = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor( volume.getVolumeGroupRef() );
		DriveInfo[] driveInfos = m_Facade.getStorageArrayInfo().getDriveInfosInVolGroup( group.getVolumeGroupRef() );

		// The first drive of the group describes the media type.
		if ( driveInfos.length > 0 )
		{
			// Drive type
			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "DRIVE_MEDIA_TYPE" ) );
			propertyNames.add( ph );

			int val = driveInfos[ 0 ].getDriveMediaType().getValue();
			String driveMediaType;
		        
			// Media type value 1 is shown as UNKNOWN with no icon; ProfileUtil turns any other
			// value into text and an icon.
			if ( val == 1 )
			{
				pv = new DocumentTableCell( Resource.getString( "UNKNOWN" ) );
				pv.setIconURL( null );
			} 
			else
			{
				driveMediaType = ProfileUtil.getDriveMediaTypeValueToString( val );
				pv = new DocumentTableCell( driveMediaType );
				pv.setIconURL( ProfileUtil.getMediaTypeURLFor( val ) );
			}

			propertyValues.add( pv );
		}

		if ( driveInfos.length > 0 )
		{
			// Drive physical type:
			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "VOLUME_DRIVE_TYPE" ) );
			propertyNames.add( ph );
			
			// The drive type is turned into its long text first. When that text equals the UNKNOWN
			// resource, no icon is set; otherwise getDriveTypeURLFor picks one, which is null for
			// types it does not list.
			String driveType = SamUtilities.driveTypeValueToLongFormatString( driveInfos[ 0 ].getPhyDriveType().getValue() );
			
			if ( driveType.equals( Resource.getString( "UNKNOWN" ) ) )
			{
				pv = new DocumentTableCell( Resource.getString( "UNKNOWN" ) );
				pv.setIconURL( null );
			}
			else
			{
				pv = new DocumentTableCell( driveType );
				pv.setIconURL( getDriveTypeURLFor( driveInfos[ 0 ] ) );
			}
			propertyValues.add( pv );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "TRAY_LOSS_PROTECTION" ) );
		propertyNames.add( ph );
		// Tray loss protection is always reported. The drawer loss row below appears only when
		// ProfileUtil.hasWembleyDrivesInVG reports true for this group.
		if ( group.getTrayLossProtection() )
		{
			propertyValues.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
		} 
		else
		{
			propertyValues.add( new DocumentTableCell( Resource.getString( "NO" ) ) );
		}

		if ( ProfileUtil.hasWembleyDrivesInVG( m_Facade.getStorageArrayInfo(), group))
		{
			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "DRAWER_LOSS_PROTECTION" ) );
			propertyNames.add( ph );

			if ( group.getDrawerLossProtection() )
			{
				propertyValues.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
			} 
			else
			{
				propertyValues.add( new DocumentTableCell( Resource.getString( "NO" ) ) );
			}
		}

		addNewLine( propertyNames, propertyValues );

		String sslStr = Resource.getString("PROFILE_NO");
		// Security type 3 reports FDE_SECURITY_EXISTS; every other value reports PROFILE_NO.
		if(volume.getVolumeGroupInfo().getSecurityType().getValue() == 3)
			sslStr = Resource.getString("FDE_SECURITY_EXISTS");
		
		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "PROFILE_DRIVE_SECURITY_SECURE" ) );
		propertyNames.add( ph );
		propertyValues.add( new DocumentTableCell( sslStr ) );

		// Add a protection information property:
		if ( ProfileUtil.isPIFeatureSupported(m_Facade.getStorageArrayInfo()))
		{
			addNewLine( propertyNames, propertyValues );
			boolean isPICapable = volume.getVolumeGroupInfo().getProtectionInformationCapabilities().getProtectionInformationCapable();
			ProtectionType piEnabled = volume.getProtectionType();

			String protectionStr;

			// Not capable with type 0, and capable with type 0, both give PROFILE_NO. Only capable
			// with type 1 gives PROFILE_YES. Any other pairing, such as not capable with type 1,
			// or any type other than 0 or 1, gives UNKNOWN.
			if ( !isPICapable && piEnabled.getValue() == 0 ) {
				protectionStr = Resource.getString("PROFILE_NO");
			} else if ( isPICapable && piEnabled.getValue() == 0 ) {
				protectionStr = Resource.getString("PROFILE_NO");
			} else if ( isPICapable && piEnabled.getValue() == 1 ) {
				protectionStr = Resource.getString("PROFILE_YES");
			} else {
				protectionStr = Resource.getString("UNKNOWN");
			}

			propertyNames.addElement(new DocumentTableCell(TABLE_INDENT + Resource.getString("INFO_PI_ENABLED")));
			propertyValues.add( new DocumentTableCell( protectionStr ) );
		}

		addNewLine( propertyNames, propertyValues );

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "PREFERRED_OWNER" ) );
		propertyNames.add( ph );
		// msgArgs is reused. Slot 0 holds the preferred controller's slot name for this format,
		// then the current controller's slot name for the second one.
		msgArgs[ 0 ] = volume.getPreferredManagerInfo().getControllerSlotName();

		prefStr = MessageFormat.format( Resource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), msgArgs );
		propertyValues.add( new DocumentTableCell( prefStr ) );

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "CURRENT_OWNER" ) );
		propertyNames.add( ph );
		msgArgs[ 0 ] = volume.getCurrentManagerInfo().getControllerSlotName();

		curStr = MessageFormat.format( Resource.getString( "VOLUME_CONTROLLER_IN_SLOT" ), msgArgs );
		propertyValues.add( new DocumentTableCell( curStr ) );

		// now write property names and values into wTxt document
		// Now create the table with the data.
		DocumentTableCell[][] table = new DocumentTableCell[ propertyNames.size() ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
		for ( int i = 0; i < propertyNames.size(); i++ )
		{
			table[ i ][ 0 ] = (DocumentTableCell) propertyNames.get( i );
			table[ i ][ 1 ] = (DocumentTableCell) propertyValues.get( i );
		}
		wTxt.addTable( table, COLUMN_WIDTH_DETAIL_TABLE, true );
		wTxt.addNewLine();

		// clear the vectors for next reports' use
		propertyNames.clear();
		propertyValues.clear();

		// segment size, modification priority and flash cache properties
		Object[] segmentSizeArgs = new Object[1];

		// Segment size is divided by 1024 using int division. For example, 131072 becomes "128"
		// for the SEGMENT_SIZE_IN_KB format.
		segmentSizeArgs[ 0 ] = Integer.toString( volume.getSegmentSize() / 1024 );
		propertyNames.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "SEGMENT_SIZE" ) ) );
		propertyValues.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB" ), segmentSizeArgs ) ) );

		propertyNames.add( new DocumentTableCell( TABLE_INDENT + TABLE_INDENT + Resource.getString( "CAPACITY_RESERVED_FOR_FUTURE_SEGMENT_SIZE" ) ) );
		// Both future segment rows are always present. The maximum size has a value only when
		// preallocation is enabled; otherwise it shows PROFILE_SUMMARY_NOT_APPLICABLE.
		if ( volume.getDssPreallocEnabled() )
		{
			propertyValues.add( new DocumentTableCell( Resource.getString( "YES" ) ) );
		}
		else
		{
			propertyValues.add( new DocumentTableCell( Resource.getString( "NO" ) ) );
		}

		propertyNames.add( new DocumentTableCell( TABLE_INDENT + TABLE_INDENT + Resource.getString( "MAXIMUM_FUTURE_SEGMENT_SIZE" ) ) );
		if ( volume.getDssPreallocEnabled() )
		{
			segmentSizeArgs[ 0 ] = new Integer( volume.getDssMaxSegmentSize() / 1024 );
			propertyValues.add( new DocumentTableCell( MessageFormat.format( Resource.getString( "SEGMENT_SIZE_IN_KB" ), segmentSizeArgs ) ) );
		}
		else
		{
			propertyValues.add( new DocumentTableCell( Resource.getString( "PROFILE_SUMMARY_NOT_APPLICABLE" ) ) );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "MODIFICATION_PRIORITY" ) );
		propertyNames.add( ph );
		pv = new DocumentTableCell();
		pv.setText( volume.getModificationPriorityString() );
		// The priority text comes from the volume, and its icon from getModificationPriorityURL.
		pv.setIconURL( getModificationPriorityURL( volume ) );
		propertyValues.add( pv );

		FlashCacheInfo[] flashCacheInfos = m_Facade.getStorageArrayInfo().getFlashCacheInfo();

		// Flash cache rows appear only when array feature 47 is enabled. If the volume has flash
		// cache enabled, the name is taken from the first entry of the array's flash cache list,
		// and the type is always READ.
		if ( VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47) )
		{
			String frcStr;

			if (volume.isFlashCacheEnabled())
				frcStr = Resource.getString("FRC_STATUS_ENABLED");
			else
				frcStr = Resource.getString("FRC_STATUS_DISABLED");

			addNewLine( propertyNames, propertyValues );
			propertyNames.add( new DocumentTableCell( TABLE_INDENT + Resource.getString( "FLASH_CACHE" ) ) );
			propertyValues.add( new DocumentTableCell( frcStr ) );

			if ( volume.isFlashCacheEnabled() )
			{
				propertyNames.add( new DocumentTableCell( TABLE_INDENT + TABLE_INDENT + Resource.getString( "FLASH_CACHE_NAME" ) ) );
				propertyValues.add( new DocumentTableCell( flashCacheInfos[ 0 ].getUserAssignedLabel() ) );
				propertyNames.add( new DocumentTableCell( TABLE_INDENT + TABLE_INDENT + Resource.getString( "FLASH_CACHE_TYPE" ) ) );
				propertyValues.add( new DocumentTableCell( Resource.getString( "READ" ) ) );
			}
		}

		// Now create the table with the data.
		DocumentTableCell[][] propsTable = new DocumentTableCell[ propertyNames.size() ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
		for ( int i = 0; i < propertyNames.size(); i++ )
		{
			propsTable[ i ][ 0 ] = (DocumentTableCell) propertyNames.get( i );
			propsTable[ i ][ 1 ] = (DocumentTableCell) propertyValues.get( i );
		}
		// The second table holds the segment size, modification priority and flash cache rows, and
		// uses the same column widths as the first table.
		wTxt.addTable( propsTable, COLUMN_WIDTH_DETAIL_TABLE, true );
	}

	private String getLunIdInfo( VolumeInfo volume )
	{
		// Only the first mapping's LUN is reported. A volume with no mapping gets the not-mapped
		// text.
		LunMappingInfo[] lunInfos = m_Facade.getStorageArrayInfo().getLunMappingInfoFor( volume.getVolumeRef() );
		String lunStr;
		if ( lunInfos.length == 0 )
			lunStr = Resource.getString( "PROFILE_LUN_MAPPING_NOT_MAPPED" );
		else
			lunStr = Integer.toString( lunInfos[ 0 ].getLun() );
		return lunStr;
	}

	private String getAccessibleByInfo( VolumeInfo volume )
	{
		// With no mapping, the result is PROFILE_LUN_MAPPING_NA. Otherwise only the first mapping
		// is used: type 3 casts its topology element to a host and names it, type 4 casts it to a
		// cluster and names that, and type 8 or any other type keeps the default cluster text.
		String accessStr = Resource.getString( "PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME" );
		LunMappingInfo[] lunInfos = m_Facade.getStorageArrayInfo().getLunMappingInfoFor( volume.getVolumeRef() );
		if ( lunInfos.length == 0 )
		{
			accessStr = Resource.getString( "PROFILE_LUN_MAPPING_NA" );
		}
		else
		{
			LunMappingInfo mappingInfo = lunInfos[ 0 ];
			TopologyElement topologyElement = mappingInfo.getTopologyElement();
			if ( topologyElement == null )
			{
				accessStr = Resource.getString( "PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME" );
			}
			switch ( mappingInfo.getType().getValue() )
			{
			case 3:
				accessStr = Resource.getString( "PROFILE_LUN_MAPPING_HOST_NAME" ) + " " + ( (HostInfo) topologyElement ).getHostLabel();
				break;
			case 4:
				accessStr = Resource.getString( "PROFILE_LUN_MAPPING_GROUP" ) + " " + ( (ClusterInfo) topologyElement ).getClusterLabel();
				break;
			case 8:
				accessStr = Resource.getString( "PROFILE_LUN_MAPPING_DEFAULT_CLUSTER_NAME" );
				break;
			}
		}
		return accessStr;
	}
	
	private static void addNewLine( Vector<DocumentTableCell> propertyNames, Vector<DocumentTableCell> propertyValues )
	{
		// One shared empty cell is appended to both vectors. This gives a blank row in the built
		// table while keeping the two vectors the same length.
		DocumentTableCell dummyCell = new DocumentTableCell();
		propertyNames.add( dummyCell );
		propertyValues.add( dummyCell );
	}

	/*************************************************************************
	 * void addAdditionalPropertiesReportFor( )
	 * 
	 * Adds the cache, media scan, rollback and thin volume properties of the
	 * Volume.
	 * 
	 * @param volume
	 *            the Volume we want to create the report on
	 */
	public void addAdditionalPropertiesReportFor( DocumentWrapper wTxt, VolumeInfo volume )
	{
		String str = null;
		Object otmp = null;
		String enabled = Resource.getString( "ENABLED" );
		String disabled = Resource.getString( "DISABLED" );
		String enabledSuspended = Resource.getString( "ENABLED_SUSPENDED" );
		// Property names and their values
		Vector hnames = new Vector();
		Vector hvals = new Vector();

		DocumentTableCell ph, pv;
		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "READ_CACHE" ) );
		hnames.add( ph );
		// Each cache state has three outcomes: disabled when not enabled, enabled but suspended
		// when enabled and not active, and enabled otherwise.
		if ( !volume.getCache().getReadCacheEnable() )
		{
			hvals.add( new DocumentTableCell( disabled ) );
		}
		else if ( !volume.getCache().getReadCacheActive() )
		{
			hvals.add( new DocumentTableCell( enabledSuspended ) );
		}
		else
		{
			hvals.add( new DocumentTableCell( enabled ) );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "WRITE_CACHE" ) );
		hnames.add( ph );
		if ( !volume.getCache().getWriteCacheEnable() )
		{
			hvals.add( new DocumentTableCell( disabled ) );
		}
		else if ( !volume.getCache().getWriteCacheActive() )
		{
			hvals.add( new DocumentTableCell( enabledSuspended ) );
		}
		else
		{
			hvals.add( new DocumentTableCell( enabled ) );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + TABLE_INDENT + Resource.getString( "CACHE_WO_BATTERY" ) );
		hnames.add( ph );
		if ( volume.getCache().getCwob() )
		{
			hvals.add( new DocumentTableCell( enabled ) );
		}
		else
		{
			hvals.add( new DocumentTableCell( disabled ) );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + TABLE_INDENT + Resource.getString( "CACHE_W_MIRROR" ) );
		hnames.add( ph );
		// Mirroring counts as disabled when either mirroring or the write cache is off. If both
		// are on but mirroring is not active, it shows as enabled but suspended.
		if ( !volume.getCache().getMirrorEnable() || !volume.getCache().getWriteCacheEnable() )
		{
			hvals.add( new DocumentTableCell( disabled ) );
		}
		else if ( volume.getCache().getMirrorEnable() && !volume.getCache().getMirrorActive() )
		{
			hvals.add( new DocumentTableCell( enabledSuspended ) );
		}
		else
		{
			hvals.add( new DocumentTableCell( enabled ) );
		}

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "FLUSH_WRITE_CACHE_AFTER" ) );
		hnames.add( ph );
		// The flush modifier's value indexes m_WriteCacheAfter directly. For example, 3 gives
		// "0.75" seconds, and 15, the last index, gives the no-limit text.
		hvals.add( new DocumentTableCell( m_WriteCacheAfter[ volume.getCache().getCacheFlushModifier().getValue() ] ) );

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "CACHE_READ_AHEAD_PREFETCH" ) );
		hnames.add( ph );
		// A read-ahead multiplier of zero or below shows as disabled; any positive multiplier
		// shows as enabled.
		if ( volume.getCache().getReadAheadMultiplier() <= 0 )
		{
			hvals.add( new DocumentTableCell( disabled ) );
		}
		else
		{
			hvals.add( new DocumentTableCell( enabled ) );
		}

		addNewLine( hnames, hvals );

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "ENABLE_BACKGROUND_MEDIA_SCAN" ) );
		hnames.add( ph );
		if ( volume.getMediaScan().getEnable() )
			hvals.add( new DocumentTableCell( enabled ) );
		else
			hvals.add( new DocumentTableCell( disabled ) );

		ph = new DocumentTableCell();
		ph.setText( TABLE_INDENT + Resource.getString( "MEDIA_SCAN_WITH_REDUNDANCY_CHECK" ) );
		hnames.add( ph );
		if ( volume.getMediaScan().getParityValidationEnable() )
			hvals.add( new DocumentTableCell( enabled ) );
		else
			hvals.add( new DocumentTableCell( disabled ) );

		// The pre-read redundancy check row is added only when the RAID level value is not 0.
		if ( volume.getRaidLevel().getValue() != 0 )
		{
			addNewLine( hnames, hvals );
			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "PRE_READ_REDUNDANCY_CHECK" ) );
			hnames.add( ph );

			if ( volume.getPreReadRedundancyCheckEnabled() )
				hvals.add( new DocumentTableCell( enabled ) );
			else
				hvals.add( new DocumentTableCell( disabled ) );
		}

		// A base volume shows its snapshot rollback status from SamUtilities. Other volumes fall
		// through to the PiT group check, so a volume gets at most one rollback row.
		if ( volume.isBaseVolume() )
		{
			addNewLine( hnames, hvals );
			ph = new DocumentTableCell();
			ph.setText( TABLE_INDENT + Resource.getString( "SNAPSHOT_ROLLBACK_STATUS" ) );
			hnames.add( ph );
			str = SamUtilities.getRollbackStatus(volume);
			hvals.add( new DocumentTableCell( str ) );
		}
                //Only display PiT rollback status on a standard or thin volume with associated PiT groups
                else if( volume.getVolumeType() == 0 || volume.getVolumeType() == 4)
		{
                	PITGroupInfo[] standardPiTGroupInfos = volume.getAssociatedPITGroupInfos();
                    	PITGroupInfo[] cgPiTGroupInfos = volume.getAssociatedCGPITGroupInfos();

                    	// Either list can be null or empty; the row is added when at least one of
                    	// them has an entry.
                    	if( (standardPiTGroupInfos!=null && standardPiTGroupInfos.length > 0) || (cgPiTGroupInfos!=null && cgPiTGroupInfos.length > 0) )
                    	{
				addNewLine( hnames, hvals );
                        	ph = new DocumentTableCell();
                        	ph.setText( TABLE_INDENT + Resource.getString( "ROLLBACK_STATUS" ) );
                        	hnames.add( ph );
                        	str = PiTUtils.getRollbackStatusString(volume);
                        	hvals.add( new DocumentTableCell( str ) );
                    	}
		}

		// Thin volumes (type 4) get a repository block at the end of the table, after a spacer
		// row.
		if ( volume.getVolumeType() == 4)
		{
			addNewLine( hnames, hvals );
			addThinVolumeAdditionalProperties(hnames, hvals, (ThinVolumeInfo) volume);
		}

		// now write hnames and hvals into wTxt document
		// Now create the table with the data.
		DocumentTableCell[][] table = new DocumentTableCell[ hnames.size() ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
		for ( int i = 0; i < hnames.size(); i++ )
		{
			table[ i ][ 0 ] = (DocumentTableCell) hnames.get( i );
			table[ i ][ 1 ] = (DocumentTableCell) hvals.get( i );
		}
		wTxt.addTable( table, COLUMN_WIDTH_ADDITIONAL_DETAIL_TABLE, true );
	}

	/*************************************************************************
	 * void addVolumeSummary( )
	 * 
	 * Adds the number of volumes and, if there are any, an explanation and
	 * the volume summary table.
	 */
	public void addVolumeSummary( DocumentWrapper wTxt, VolumeInfo[] volumes )
	{
		// The count is passed as a string, so MessageFormat puts it in as written, for example "0"
		// or "12".
		Object[] msgArgs = new Object[1];

		msgArgs[ 0 ] = Integer.toString( volumes.length );
		// With no volumes, only the count line is written, with no info text and no table.
		if ( volumes.length == 0 )
		{
			wTxt.indent();
			wTxt.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), msgArgs ), BOLD );
			return;
		}

		wTxt.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), msgArgs ), BOLD );
		wTxt.addNewLine();
		wTxt.addTextLine( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES_INFO" ), BOLD );
		wTxt.addNewLine();
		addVolumeSummaryTable( wTxt, volumes );
	}

	public void addVolumeSummaryTable( DocumentWrapper wTxt, VolumeInfo[] volumes )
	{		
		// Column indexes of the volume table model; column 2 is flash cache
		List propList = new ArrayList();
		// The list holds model column indexes 0 to 6. Index 2 is included only when feature 47 is
		// enabled, giving seven or six columns to match the two width arrays.
		propList.add( Integer.valueOf(0));
		propList.add( Integer.valueOf(1));
		if (VolumeUtils.isFeatureEnabled(m_Facade.getStorageArrayInfo(), 47))
			propList.add( Integer.valueOf(2));
		propList.add( Integer.valueOf(3));
		propList.add( Integer.valueOf(4));
		propList.add( Integer.valueOf(5));
		propList.add( Integer.valueOf(6));

		VolumeSummaryPaneModel.VolumeTableModel table = new VolumeSummaryPaneModel.VolumeTableModel( m_Facade, propList);
		// The model reads the volumes in array order, so the summary rows follow the order of the
		// array passed in.
		table.setObjectList( Arrays.asList(volumes));
		
		if(VolumeUtils.isFeatureEnabled( m_Facade.getStorageArrayInfo(), 47 ))
			wTxt.addTable(table, SUMMARY_FLASHCACHE_TABLE_COLUMN_WIDTHS, true);
		else
			wTxt.addTable(table, SUMMARY_TABLE_COLUMN_WIDTHS, true);
	}
	
	/*************************************************************************
	 * String buildVolumeSummarySection( VolumeInfo[] volumeList )
	 * 
	 * Produces a text summary of the given volumes with a table. If no list is
	 * given, all standard volumes of the storage array are used.
	 */
	String buildVolumeSummarySection( VolumeInfo[] volumeList )
	{
		TextDocumentWrapper wTxt = new TextDocumentWrapper();
		Object[] msgArgs = new Object[1];

		// A null list is replaced by a fresh buildVolumes call, not by the snapshot taken at
		// construction.
		if ( volumeList == null )
			volumeList = buildVolumes();

		msgArgs[ 0 ] = Integer.toString( volumeList.length );
		wTxt.addTextLine( MessageFormat.format( Resource.getString( "PROFILE_NUM_STANDARD_VOLUMES" ), msgArgs ), BOLD );
		wTxt.addNewLine();
		addVolumeSummaryTable( wTxt, volumeList );
		wTxt.addNewLine();
		// The text comes from a TextDocumentWrapper of its own, so nothing is written to any
		// caller's document.
		return wTxt.getContents().toString();
	}

	/*************************************************************************
	 * static String getVolumeStatusName( VolumeInfo volume )
	 * 
	 * Getting the VolumeStatus assumes that this String status is used only in
	 * the context of the Volume, that is, Drive status is not included.
	 * 
	 * @param volume
	 *            Volume we want to determine the status of
	 */

	static String getVolumeStatusName( VolumeInfo volume )
	{
		String statusStr = "";

		// Offline takes precedence over the status value. Status values 1 to 4 map to their named
		// strings, and anything else gives NOT_AVAILABLE.
		if ( volume.getOffline() )
			statusStr = Resource.getString( "OFFLINE" );
		else
			switch ( volume.getStatus().getValue() )
			{
			case 1:
				statusStr = Resource.getString( "OPTIMAL" );
				break;
			case 3:
				statusStr = Resource.getString( "FAILED" );
				break;
			case 2:
				statusStr = Resource.getString( "DEGRADED" );
				break;
			case 4:
				statusStr = Resource.getString( "IMPAIRED" );
				break;
			default:
				statusStr = Resource.getString( "NOT_AVAILABLE" );
				break;
			}
		return statusStr;
	}

	protected static URL getModificationPriorityURL( VolumeInfo volume )
	{
		URL url = null;
		// Recon priority values 0 to 4 run from the highest to the lowest icon. Any other value is
		// logged at SEVERE and falls back to the highest icon.
		switch ( volume.getReconPriority())
		{
		case 0:
			url = Resource.getIconURL( "ICON_PRIORITY_HIGHEST" );
			break;

		case 1:
			url = Resource.getIconURL( "ICON_PRIORITY_HIGH" );
			break;

		case 2:
			url = Resource.getIconURL( "ICON_PRIORITY_MEDIUM" );
			break;

		case 3:
			url = Resource.getIconURL( "ICON_PRIORITY_LOW" );
			break;

		case 4:
			url = Resource.getIconURL( "ICON_PRIORITY_LOWEST" );
			break;

		default:
			TRACE_COMPONENT.println( Level.SEVERE, "Unknown modification priority : {0}", new Object[] { volume.getReconPriority() } );
			url = Resource.getIconURL( "ICON_PRIORITY_HIGHEST" );
			break;
		}
		return url;
	}

	public static URL getStatusIconURLFor( VolumeInfo volume )
	{
		// Offline takes precedence and shows the failed icon. Status values 2 and 4 share the
		// degraded icon, and an unlisted value is logged at SEVERE and gets the needs-attention
		// icon.
		if ( volume.getOffline() )
			return Resource.getIconURL( "ICON_PROPS_FAILED" );

		switch ( volume.getStatus().getValue() )
		{
		case 1:
			return Resource.getIconURL( "ICON_OPTIMAL" );
		case 2:
		case 4:
			return Resource.getIconURL( "ICON_PROPS_DEGRADED" );
		case 3:
			return Resource.getIconURL( "ICON_PROPS_FAILED" );
		}
		TRACE_COMPONENT.println( Level.SEVERE, "Unknown volume status : {0}", new Object[] { volume.getStatus().getValue() } );
		return Resource.getIconURL( "ICON_NEEDATT" );
	}

	protected URL getDriveTypeURLFor( DriveInfo drive )
	{
		// Drive type values 2 and 5 share the fibre icon. Values not listed return null, which
		// leaves the cell without an icon.
		switch ( drive.getPhyDriveType().getValue() )
		{
		case 2:
		case 5:
			return Resource.getIconURL( "ICON_DRIVE_FIBRE" );
		case 3:
			return Resource.getIconURL( "ICON_DRIVE_SATA" );
		case 6:
			return Resource.getIconURL( "ICON_DRIVE_SAS" );
		case 4:
			return Resource.getIconURL( "ICON_DRIVE_PATA" );
		}
		return null;
	}

	/**
	 * Creates an ordered array of the non-repository VolumeInfos discovered by
	 * the <CODE>StorageArrayInfo</CODE>.
	 * 
	 * @return a <CODE>VolumeInfo</CODE> array
	 */
	private VolumeInfo[] buildVolumes()
	{
		VolumeInfo[] disciveredVolumes = m_Facade.getStorageArrayInfo().getVolumeInfos( true );
		
		Vector standardVolumes = new Vector();

		for ( int row = 0; row < disciveredVolumes.length; ++row )
		{
			// A volume is kept only if it is not a repository, its label is not a valid repository
			// name, and it lacks role 2.
			if ( !disciveredVolumes[ row ].isRepository() && !RepositoryUtils.isValidRepositoryName( disciveredVolumes[ row ].getUserAssignedLabel() ) )
			{
                if(!disciveredVolumes[row].hasVolumeRole(2)) {
                    standardVolumes.addElement( disciveredVolumes[ row ] );
                }
			}
		}
		VolumeInfo[] ordered = new VolumeInfo[ standardVolumes.size() ];
		standardVolumes.copyInto( ordered );
		// Arrays.sort uses the natural ordering of VolumeInfo, so the elements must be Comparable.
		// This order fixes the order of both the summary and the details sections.
		Arrays.sort( ordered );
		
		return ordered;
	}

	private void addThinVolumeAdditionalProperties(Vector<DocumentTableCell> hnames, Vector<DocumentTableCell> hvals, ThinVolumeInfo volume)
	{
	    // The repository volume is taken as the member of the first concat entry for the thin
	    // volume's repository reference.
	    VolumeInfo repositoryVolume = m_Facade.getStorageArrayInfo().getConcatVolumeMemberInfosFor( volume.getRepositoryRef() )[ 0 ].getMemberVolumeInfo();

		DocumentTableCell ph;

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + Resource.getString( "THIN_REPOSITORY" ));
		ph.setAttributes( BOLD );
		hnames.add( ph );
		// A bold heading row with an empty value cell, so the name and value vectors stay the same
		// length.
		hvals.add(new DocumentTableCell());

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_NAME"));
		hnames.add( ph );
		hvals.add(new DocumentTableCell(repositoryVolume.getDisplayLabel()));

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_CAPACITY"));
		hnames.add( ph );
		hvals.add(new DocumentTableCell(DisplayCapacity.format(repositoryVolume.getCapacity(),true).toString()));

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_CONSUMED_CAPACITY"));
		hnames.add( ph );
		if (m_ConsumedCapacityMap != null)
		{
			ThinVolumeConsumedCapacity hpCapacity = m_ConsumedCapacityMap.get(volume);
			if (hpCapacity != null)
			{
				String capAndPercentStr = MessageFormat.format(Resource.getString( "REPOSITORY_CONSUMED_CAPACITY_FORMAT"),
						DisplayCapacity.format(hpCapacity.getRepositoryConsumedCapacity(),true).toString(),
						hpCapacity.getRepositoryConsumedCapacity() * PERCENT_MULTIPLIER / hpCapacity.getRepositoryProvisionedCapacity());
				hvals.add(new DocumentTableCell(capAndPercentStr));
			}
			else
				hvals.add(new DocumentTableCell(Resource.getString( "UNKNOWN")));
		}
		else
			hvals.add(new DocumentTableCell(Resource.getString( "UNKNOWN")));

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_VIRTUAL_RATIO"));
		hnames.add( ph );
		// The ratio is repository capacity * 100 / virtual capacity. For example, a 2 GiB
		// repository for an 8 GiB thin volume gives 25.
		hvals.add(new DocumentTableCell(MessageFormat.format(Resource.getString( "PROFILE_PERCENTAGE"),repositoryVolume.getCapacity() * PERCENT_MULTIPLIER / volume.getCapacity())));

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_EXPANSION_POLICY"));
		hnames.add( ph );
		// Policy 2 shows auto and adds a nested maximum capacity row, adding a name and a value
		// together. Policy 1 shows manual, and any other value shows UNKNOWN.
		if (volume.getExpansionPolicy().getValue() == 2)
		{
			hvals.add(new DocumentTableCell(Resource.getString( "REPOSITORY_EXPANSION_POLICY_AUTO" )));

			ph = new DocumentTableCell();
			ph.setText(TABLE_INDENT + TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_MAXIMUM_CAPACITY"));
			hnames.add( ph );
			hvals.add(new DocumentTableCell(DisplayCapacity.format(volume.getProvisionedCapacityQuota(),true).toString()));
		}
		else if (volume.getExpansionPolicy().getValue() == 1)
			hvals.add(new DocumentTableCell(Resource.getString( "REPOSITORY_EXPANSION_POLICY_MANUAL" )));
		else
			hvals.add(new DocumentTableCell(Resource.getString( "UNKNOWN")));

		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "REPOSITORY_ALERT_THRESHOLD"));
		hnames.add( ph );
		// The growth alert threshold is formatted as-is with the PROFILE_PERCENTAGE format.
		hvals.add(new DocumentTableCell(MessageFormat.format(Resource.getString( "PROFILE_PERCENTAGE"),volume.getGrowthAlertThreshold())));
	}

	private void addMemberAssociationProperties(DocumentWrapper wTxt, VolumeInfo volume)
	{
		Vector hnames = new Vector();
		Vector hvals = new Vector();

		PITGroupInfo[] cgPitGroupInfos = volume.getAssociatedCGPITGroupInfos();

		AsyncMirrorGroupMemberInfo mirrorMember = m_Facade.getStorageArrayInfo().getAssociatedMirrorPairFor(volume);

		// Nothing is written, not even the blank line or title, when the volume belongs to no
		// consistency group PiT group and has no async mirror pair.
		if ((cgPitGroupInfos == null || cgPitGroupInfos.length == 0) && mirrorMember == null)
			return;

		wTxt.addNewLine();
		wTxt.addTextLine(TABLE_INDENT + Resource.getString("MEMBER_OF_TITLE"), BOLD);

		DocumentTableCell ph;
		// The first row is a bold column header: the type label goes in the names column and the
		// name label in the values column.
		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + TABLE_INDENT + Resource.getString( "MEMBER_OF_TYPE"));
		ph.setAttributes( BOLD );
		hnames.add( ph );
		ph = new DocumentTableCell();
		ph.setText(TABLE_INDENT + Resource.getString( "MEMBER_OF_NAME"));
		ph.setAttributes( BOLD );
		hvals.add( ph );

		if (cgPitGroupInfos != null)
		{
			// One row for each consistency group PiT group, then at most one async mirror group
			// row.
			for (PITGroupInfo cgPitGroupInfo : cgPitGroupInfos)
			{
				hnames.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT + Resource.getString( "MEMBER_OF_CONSISTENCY_GROUP"	)));
				hvals.add(new DocumentTableCell(TABLE_INDENT + cgPitGroupInfo.getConsistencyGroupInfo().getUserAssignedLabel()));
			}
		}

		if (mirrorMember != null)
		{
			hnames.add(new DocumentTableCell(TABLE_INDENT + TABLE_INDENT + Resource.getString( "MEMBER_OF_ASYNC_MIRROR_GROUP"	)));
			hvals.add(new DocumentTableCell(TABLE_INDENT + mirrorMember.getAsyncMirrorGroupInfo().getUserAssignedLabel()));
		}

		DocumentTableCell[][] table = new DocumentTableCell[ hnames.size() ][ NUMBER_COLUMNS_ATTRIBUTE_VALUE_TABLE ];
		for ( int i = 0; i < hnames.size(); i++ )
		{
			table[ i ][ 0 ] = (DocumentTableCell) hnames.get( i );
			table[ i ][ 1 ] = (DocumentTableCell) hvals.get( i );
		}

		wTxt.addTable( table, COLUMN_WIDTH_MEMBER_DETAIL_TABLE, true );
	}

}
