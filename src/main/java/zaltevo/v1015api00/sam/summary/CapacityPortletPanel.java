package zaltevo.v1015api00.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.trace.Trace;
import zaltevo.v1015api00.sam.jal.DriveInfo;
import zaltevo.v1015api00.sam.jal.FreeExtentInfo;
import zaltevo.v1015api00.sam.jal.StorageArrayInfo;
import zaltevo.v1015api00.sam.jal.VolumeGroupInfo;
import zaltevo.v1015api00.sam.jal.VolumeInfo;
import zaltevo.v1015api00.sam.util.SamUtilities;
import zaltevo.v1015api00.shared.CapacityPieChart;
import zaltevo.v1015api00.shared.ThemedPortletPanel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.text.MessageFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Provides a panel for portlets displaying information about configured and available capacity.
 */

public class CapacityPortletPanel extends ThemedPortletPanel
	implements UserInterfaceConstants
{
	//----------------------------------------------------------------------------------------------
	
	// Constants
	
	private static final int GIGABYTE_DIVISOR = 1073741824;
	
	//----------------------------------------------------------------------------------------------
	
	// Members
	
	/**
	 * Content panel that the portlet is to be displayed on.
	 */
	private JPanel m_ContentPanel;
	
	/**
	 * Contains information about the storage array that this portlet applies to.
	 */
	StorageArrayInfo m_StorageArrayInfo;
	
	
	/**
	 * Contains the chart values.
	 */
	double[] m_ChartValues;
	
	/**
	 * Chart
	 */
	CapacityPieChart m_Chart;
	
	/**
	 * String representing the units: Gigabytes.
	 */
	String m_Units;
	
	
	String m_Space;
	
	//----------------------------------------------------------------------------------------------
	
	// Public Methods
	
	/**
	 * Creates and initializes the CapacityPortletPanel object.
	 *
	 * @param info Object containing storage array information
	 */
	
	public CapacityPortletPanel( StorageArrayInfo info )
	{
		super ( UIManager.getColor( "summary.portletStartColor" ),
				UIManager.getColor( "summary.portletEndColor" ),
				Resource.getString( "SUMMARY_CAPACITY_PORTLET_TITLE" ),
				UIManager.getColor( "summary.portletTitleColor" ) );
		
		m_ContentPanel = new JPanel( new BorderLayout() );
		m_Space = Resource.getString( "SUMMARY_MAIN_SPACE" );
		String[] legend	= new String[ 2 ];
		legend[0] = Resource.getString( "SUMMARY_CAPACITY_PORTLET_AVAILABLE_CAPACITY_TEXT" );
		legend[1] = Resource.getString( "SUMMARY_CAPACITY_PORTLET_CONFIGURED_CAPACITY_TEXT" ); 
		String title = Resource.getString( "SUMMARY_CAPACITY_PORTLET_CHART_TITLE" );
		Color[] colors = new Color[ 2 ];
		colors[ 0 ] = UIManager.getColor( "summary.piechart.availableColor" );
		colors[ 1 ] = UIManager.getColor( "summary.piechart.unconfiguredColor" );
		m_Units = Resource.getString( "SUMMARY_CAPACITY_PORTLET_CHART_UNITS" );
		
		m_ContentPanel.setBackground( UIManager.getColor( "content.bkgColor" ) );
		m_ContentPanel.setBorder( BorderFactory.createEmptyBorder( 12, 12, 12, 12 ) );
		
		m_StorageArrayInfo = info;
		
		// Create the array that will hold the data values.
		m_ChartValues = new double[ 2 ];
		m_ChartValues[0] = 0.0;
		m_ChartValues[1] = 0.0;
		
		// Create the chart.
		m_Chart = new CapacityPieChart( m_ChartValues, legend, m_Units, title, colors );
		updatePanel();
		m_Chart.setMaximumSize( m_Chart.getPreferredSize() );
		m_Chart.setMinimumSize( m_Chart.getPreferredSize() );
		m_ContentPanel.add( m_Chart, BorderLayout.CENTER );
		setPanel( m_ContentPanel );
	}
	
	/**
	 * Updates the portlet to reflect the latest storage array information.
	 *
	 * @param info Object containing storage array information
	 */
	
	public void update( StorageArrayInfo info )
	{
		m_StorageArrayInfo = info;
		updatePanel();
	}
	
	/**
	 * Updates the look and feel.
	 */
	
	public void updateUI()
	{
		if ( m_ContentPanel != null )
		{
			m_ContentPanel.setBackground( UIManager.getColor( "content.bkgColor" ) );
		}
		super.updateUI();
	}
	
	//----------------------------------------------------------------------------------------------
	
	// Private Methods
	
	/**
	 * Update contents of the chart.
	 */
	
	private void updatePanel()
	{
		DriveInfo[] drives = m_StorageArrayInfo.getDriveInfos();
		VolumeGroupInfo[] volume_groups = m_StorageArrayInfo.getVolumeGroupInfos();
		
		long totalCapacity = 0;
		long unconfiguredCapacity = 0;
		long freeExtentFromVolumeGroups = 0;
		
		Object[] messageFormatArgs = new Object[ 3 ];
		
		for ( int i = 0; i < drives.length; i++ )
		{
			if ( !drives[i].getOffline() &&
				drives[i].getStatus().getValue() != 2 &&
				drives[i].getStatus().getValue() != 6 &&
				drives[i].getStatus().getValue() != 4 &&
				( drives[i].getVolumeGroupInfo() == null ||
					( drives[i].getVolumeGroupInfo().getOffline() == false ||
						isVolumeGroupOptimal( drives[i].getVolumeGroupInfo() ) ) ) )
				totalCapacity += drives[i].getUsableCapacity();
		}
			
		//add the unconfigured capacity of the drives with status values 2 through 6.
		unconfiguredCapacity +=  SamUtilities.getUnconfiguredBytes( drives, 2 );
		unconfiguredCapacity +=  SamUtilities.getUnconfiguredBytes( drives, 3 );
		unconfiguredCapacity +=  SamUtilities.getUnconfiguredBytes( drives, 4 );
		unconfiguredCapacity +=  SamUtilities.getUnconfiguredBytes( drives, 5 );
		unconfiguredCapacity +=  SamUtilities.getUnconfiguredBytes( drives, 6 );

		//now add the free extent capacity of the volume groups that are not offline
		//and are optimal.
		for ( int i = 0; i < volume_groups.length; i++ )
		{
			if ( volume_groups[i].getContainsFreeExtents() &&
				!volume_groups[i].getOffline() &&
				isVolumeGroupOptimal( volume_groups[i] ) )
			{
				FreeExtentInfo[] freeExtentInfos =
				 m_StorageArrayInfo.getFreeExtentInfosInVolGroup( volume_groups[i].getVolumeGroupRef() );

				for ( int j = 0; j < freeExtentInfos.length; j++ )
				{
					freeExtentFromVolumeGroups += freeExtentInfos[j].getRawCapacity();
				}
			}
		}
		
		unconfiguredCapacity += freeExtentFromVolumeGroups;
		
		// Convert the data values to Gigabytes and truncate them after
		// 3 decimal points.
		m_ChartValues[0] =
			( ( long ) ( ( ( double ) unconfiguredCapacity ) /
			( ( double ) GIGABYTE_DIVISOR ) * (double)1000 ) / (double)1000 );
		m_ChartValues[1] =
			( ( long ) ( ( ( double ) ( totalCapacity - unconfiguredCapacity ) )/
			( ( double ) GIGABYTE_DIVISOR ) * (double)1000 ) / (double)1000 );
		messageFormatArgs[0] = String.valueOf( m_ChartValues[0] + m_ChartValues[1] ) + m_Space + m_Units;
		messageFormatArgs[1] = String.valueOf( m_ChartValues[0] ) + m_Space + m_Units;
		messageFormatArgs[2] = String.valueOf( m_ChartValues[1] ) + m_Space + m_Units;
		getAccessibleContext().setAccessibleName( 
		    MessageFormat.format( 
		        Resource.getString( "SUMMARY_PIE_CHART_ACCESSIBLE_NAME" ),
				messageFormatArgs ) );


		// Truncate negative configured capacity values to zero.
		if ( m_ChartValues[1] < 0 )
		{
			m_ChartValues[1] = 0;
			if ( Trace.isTracing( 79 ) )
			{
				Trace.println( 79,
				"Negative Configured Capacity on the array, total=" + totalCapacity + " total unconfigured=" + ( double ) unconfiguredCapacity );
			}
		}
		m_Chart.updateValues( m_ChartValues );
	}
	
	// isVolumeGroupOptimal()
	/***************************************************************************
	 * Check to see if all of the volumes in this volume group is optimal.  If
	 * any volume is not optimal, then the volume group is not considered optimal
	 * If all of the volumes are optimal, the we'll say that the volume group is
	 * optimal.
	 **************************************************************************/
	private boolean isVolumeGroupOptimal( VolumeGroupInfo volGroup )
	{
		VolumeInfo[] vols =
			m_StorageArrayInfo.getVolumeInfosInVolGroup( volGroup.getVolumeGroupRef() );
		for ( int i=0; i < vols.length; i++ )
		{
			if ( vols[i].getStatus().getValue() != 1 )
				return ( false );
		}

		return ( true );
	}
	
	//----------------------------------------------------------------------------------------------
}

//--------------------------------------------------------------------------------------------------

// End of CapacityPortletPanel.java
