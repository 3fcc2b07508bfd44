/*
 * Summarises minihub status for a report and a tree view. The outer profile wraps two inner
 * profiles, one over host minihubs and one over drive minihubs, and gives both the same
 * StorageArrayFacade. Each inner profile tallies failed, unsupported and unknown statuses once, in
 * its constructor. Those tallies then drive its optimal check, its header bullet icon, its
 * per-minihub status icons and its detail tables. The outer profile copies only the host tallies
 * to pick its own tooltip and tree icon, which are computed lazily and cached. Its bullet report
 * writes a data-rate mismatch notice when drive minihub speeds differ, then the host section, then
 * the drive section.
 */
package zaltevo.v1084api04.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.jal.MinihubInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.shared.DocumentTableCell;
import zaltevo.v1084api04.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

/**
 * Holds no components of its own: its component hooks return zero, null or an empty string. The
 * detail of each minihub is reported through the two inner profiles.
 */
public class MinihubProfile extends TrayComponentProfile
{	
	//--------------------------------------------------
	// PRIVATE MEMBERS
	//--------------------------------------------------
	private HostMinihubProfile 		m_HostMinihubProfile;
	/**
	 * Built once in the constructor from the drive array; also used for the speed-mismatch check
	 * in addBulletReport.
	 */
	private DriveMinihubProfile 	m_DriveMinihubProfile;
	/**
	 * Kept as the same array reference that is handed to the host inner profile, so both see the
	 * same elements.
	 */
	private MinihubInfo[] 			m_HostMinihubs;
	private MinihubInfo[] 			m_DriveMinihubs;
	/**
	 * Cache for getTreeIcon; null until the first call.
	 */
	private Icon 					m_StatusIcon;	
	/**
	 * Cache for getToolTip; null until the first call.
	 */
	private String 					m_ToolTip;
	private StorageArrayFacade		m_StorageArrayFacade;
	/**
	 * These three counts are copied from the host inner profile in the constructor. Drive minihub
	 * statuses never reach them, so they have no effect on getToolTip.
	 */
	private int						m_FailedCount = 0;
	private int 					m_UnknownCount = 0;
	private int 					m_UnsupportedCount = 0;
	
	/*****************************************************************************
	 * MinihubProfile
	 * 
	 ****************************************************************************/
	public MinihubProfile(MinihubInfo[] hostMinihubInfos, 
						  MinihubInfo[] driveMinihubInfos, 
						  StorageArrayFacade storageArrayFacade)
	{
		m_HostMinihubs = hostMinihubInfos;
		m_DriveMinihubs = driveMinihubInfos;
		m_StorageArrayFacade = storageArrayFacade;
		
		// Both arrays must be non-null, because each inner constructor reads the array's length.
		// The facade field is already set at this point, before either inner profile is built.
		m_HostMinihubProfile = new HostMinihubProfile(m_HostMinihubs, m_StorageArrayFacade);
		m_DriveMinihubProfile = new DriveMinihubProfile(m_DriveMinihubs, m_StorageArrayFacade);
		
		// The host tallies are final once its constructor returns, so copying them here gives
		// getToolTip a fixed basis for its cached result.
		m_FailedCount = m_HostMinihubProfile.m_FailedCount;
		m_UnknownCount = m_HostMinihubProfile.m_UnknownCount;
		m_UnsupportedCount = m_HostMinihubProfile.m_UnsupportedCount;
	}
	
	/*****************************************************************************
	 * addBulletReport
	 * 
	 ****************************************************************************/
	public void addBulletReport(DocumentWrapper docWrapper)
	{
		// This runs before the host and drive sections, so the mismatch notice appears at the top
		// of the bullet report.
		if (m_DriveMinihubProfile.isSpeedMismatched())
		{
			docWrapper.setFontSizeToDefault();
			docWrapper.addIcon(Resource.getIconURL(this.getClass(), "DATA_RATE_MISMATCH_ICON"));
			docWrapper.incrementFontSize();
			docWrapper.addText(" ");
			docWrapper.addText(Resource.getString("DATA_RATE_MISMATCH"), 1);
			// The two new lines leave a blank line between the notice and the next section.
			docWrapper.addNewLine();
			docWrapper.addNewLine();
			docWrapper.setFontSizeToDefault();
		}
		
		// Host first, then drive. Both inner profiles use the addBulletReport they inherit, fed by
		// their overrides of the header name, header icon, component infos and table.
		m_HostMinihubProfile.addBulletReport(docWrapper);
		m_DriveMinihubProfile.addBulletReport(docWrapper);
	}
	
	/*****************************************************************************
	 * getAggregateComponentProfiles
	 * 
	 ****************************************************************************/
	public Vector getAggregateComponentProfiles()
	{
		// Returns a new empty Vector on each call, so callers get no aggregate child profiles.
		return new Vector();
	}
	
	/*****************************************************************************
	 * allComponentsAreOptimal
	 * 
	 ****************************************************************************/
	public boolean allComponentsAreOptimal()
	{
		// Delegates to the host profile only. Failed or unknown drive minihubs do not make this
		// false, even though the drive section's own header bullet reflects them.
		return m_HostMinihubProfile.allComponentsAreOptimal();
	}
	
	/*****************************************************************************
	 * getDescription
	 * 
	 ****************************************************************************/
	public String getDescription()
	{
		return Resource.getString("MINIHUBS");
	}
	
	/*****************************************************************************
	 * getToolTip
	 * 
	 ****************************************************************************/
	public String getToolTip()
	{
		// The result is cached on first use. That is sound here because the counts it reads never
		// change after construction.
		if (m_ToolTip == null)
		{
			// Any nonzero count gives the need-attention text; only all-zero counts give the
			// optimal text. For example, failed 0, unsupported 0 and unknown 2 reaches the inner
			// branch and picks TOOLTIP_MINIHUBS_NEED_ATTENTION.
			if ((m_FailedCount <= 0) && (m_UnsupportedCount <= 0))
			{
				if (m_UnknownCount > 0)
				{
					m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
				}
				else
				{
					m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_OPTIMAL");
				}
			}
			else
			{
				m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
			}		
		}
		return m_ToolTip;
	}
	
	/*****************************************************************************
	 * getTreeIcon
	 * 
	 ****************************************************************************/
	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			// Uses the same host-only test as allComponentsAreOptimal. The choice is made once and
			// cached in m_StatusIcon.
			if (allComponentsAreOptimal())
			{
				m_StatusIcon = Resource.getIcon(this.getClass(), "MINIHUB_OPTIMAL_TREENODE");
			}
			else
			{
				m_StatusIcon = Resource.getIcon(this.getClass(), "MINIHUB_NEEDS_ATTENTION_TREENODE");
			}
		}
		return m_StatusIcon;
	}
	
	/*****************************************************************************
	 * getComponentCount
	 * 
	 ****************************************************************************/
	protected int getComponentCount()
	{
		// This and the hooks below return zero or null because the outer profile lists no minihubs
		// itself; the inner profiles return the real values.
		return 0;
	}
	
	/*****************************************************************************
	 * getComponentInfos
	 * 
	 ****************************************************************************/
	protected Object[] getComponentInfos()
	{
		return null;
	}
	
	/*****************************************************************************
	 * getReportHeaderComponentName
	 * 
	 ****************************************************************************/
	protected String getReportHeaderComponentName()
	{
		return "";
	}
	
	/*****************************************************************************
	 * getReportHeaderIconURL
	 * 
	 ****************************************************************************/
	protected URL getReportHeaderIconURL()
	{
		return null;
	}
	
	/*****************************************************************************
	 * getStatusIconURL
	 * 
	 ****************************************************************************/
	protected URL getStatusIconURL(Object componentInfo)
	{
		return null;
	}
	
	/*****************************************************************************
	 * getTableFor
	 * 
	 ****************************************************************************/
	protected DocumentTableCell[][] getTableFor(Object componentInfo, DocumentWrapper docWrapper, int quadrant)
	{
		return null;
	}
	
	/*****************************************************************************
	 * HostMinihubProfile
	 * 
	 ****************************************************************************/
	private class HostMinihubProfile extends TrayComponentProfile
	{
		/**
		 * Same array reference as the outer m_HostMinihubs.
		 */
		private MinihubInfo[] m_HostMinihubInfos;
		
		/**
		 * Filled only by the constructor's loop and read by the outer constructor through direct
		 * field access, which Java allows between nested classes.
		 */
		private int m_FailedCount = 0;
		private int m_UnknownCount = 0;
		private int m_UnsupportedCount = 0;
	
		/*****************************************************************************
		 * HostMinihubProfile
		 * 
		 ****************************************************************************/
		private HostMinihubProfile(MinihubInfo[] hostMinihubInfos, StorageArrayFacade storageArrayFacade)
		{
			m_HostMinihubInfos = hostMinihubInfos;
			m_StorageArrayFacade = storageArrayFacade;
			
			// Every element must be non-null and have a non-null status, since
			// getStatus().getValue() is called on each.
			for (int index = 0; index < m_HostMinihubInfos.length; index++)
			{
				MinihubInfo hostMinihubInfo = m_HostMinihubInfos[index];
				
				// Count minihubs that are not optimal or not supported.
				switch(hostMinihubInfo.getStatus().getValue())
				{
					// Status value 1 is not counted. It is the value that getStatusIconURL maps to
					// ICON_OPTIMAL.
					case 1:
						break;
					case 2:
						m_FailedCount++;
						break;
					case 3:
						m_UnsupportedCount++;
						break;
					case 4:
						m_UnknownCount++;
						break;
					// Any other value is traced but not counted, so it leaves
					// allComponentsAreOptimal true. Yet getStatusIconURL gives it ICON_NEEDATT.
					// For example, statuses {1, 5} give all-zero counts and an optimal header, but
					// the second row shows the need-attention icon.
					default:
						Trace.println(79, "Unexpected host minihub status : " + hostMinihubInfo.getStatus().getValue());
						break;
				}
			}
		}
		
		/*****************************************************************************
		 * getAggregateComponentProfiles
		 * 
		 ****************************************************************************/
		public Vector getAggregateComponentProfiles()
		{
			return new Vector();
		}
		
		/*****************************************************************************
		 * allComponentsAreOptimal
		 * 
		 ****************************************************************************/
		public boolean allComponentsAreOptimal()
		{
			// True when none of the statuses fell into the counted cases. An empty array also
			// gives true.
			return ((m_FailedCount == 0) && (m_UnsupportedCount == 0) && (m_UnknownCount == 0));
		}
		
		/*****************************************************************************
		 * getToolTip
		 * 
		 ****************************************************************************/
		public String getToolTip()
		{
			// This and the next two methods return null or an empty string; the tooltip,
			// description and tree icon come from the outer profile.
			return null;
		}
		
		/*****************************************************************************
		 * getDescription
		 * 
		 ****************************************************************************/
		public String getDescription()
		{
			return "";
		}
		
		/*****************************************************************************
		 * getTreeIcon
		 * 
		 ****************************************************************************/
		public Icon getTreeIcon()
		{
			return null;
		}

		/*****************************************************************************
		 * getComponentCount
		 * 
		 ****************************************************************************/
		protected int getComponentCount()
		{
			// Zero for an empty array.
			return m_HostMinihubInfos.length;
		}
		
		/*****************************************************************************
		 * getComponentInfos
		 * 
		 ****************************************************************************/
		protected Object[] getComponentInfos()
		{
			// Returns the stored array itself rather than a copy; the cast only widens the type,
			// since Java arrays are covariant.
			return (Object[])m_HostMinihubInfos;
		}
		
		/*****************************************************************************
		 * getReportHeaderComponentName
		 * 
		 ****************************************************************************/
		protected String getReportHeaderComponentName()
		{	
			return Resource.getString("MINIHUBS_HOST_DETECTED");
		}
		
		/*****************************************************************************
		 * getReportHeaderIconURL
		 * 
		 ****************************************************************************/
		protected URL getReportHeaderIconURL()
		{
			URL iconURL = null;
			
			// Picks the header bullet from this profile's own tallies.
			if (allComponentsAreOptimal())
			{
				iconURL = Resource.getIconURL(this.getClass(), "MINIHUB_OPTIMAL_BULLET");
			}
			else
			{
				iconURL = Resource.getIconURL(this.getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
			}
			
			return iconURL;
		}
		
		/*****************************************************************************
		 * getStatusIconURL
		 * 
		 ****************************************************************************/
		protected URL getStatusIconURL(Object componentInfo)
		{
			URL iconURL = null;
			
			MinihubInfo minihubInfo = (MinihubInfo)componentInfo;
			
			// Statuses 2, 3 and 4 share the need-attention icon. The default branch also uses it
			// after tracing, so only status 1 shows the optimal icon.
			switch (minihubInfo.getStatus().getValue())
			{
				case 1:
				{
					iconURL = Resource.getIconURL(this.getClass(), "ICON_OPTIMAL");
					break;
				}
				case 2:
				case 3:
				case 4:
				{
					iconURL = Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
					break;
				}
				default:
				{
					Trace.println(79, "Unexpected minihub status : " + minihubInfo.getStatus().getValue());
					iconURL = Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
					break;
				}
			}
			return iconURL;
		}
		
		/*****************************************************************************
		 * getTableFor
		 * 
		 ****************************************************************************/
		protected DocumentTableCell[][] getTableFor(Object componentInfo, DocumentWrapper docWrapper, int quadrant)
		{			
			// extract type-specific information from the info
			MinihubInfo minihubInfo = (MinihubInfo)componentInfo;
		
			// construct the table
			DocumentTableCell[][] minihubTable = new DocumentTableCell[6][2];
			
			String text = null;
			Object[] messageArgs1 = new Object[1];
			Object[] messageArgs2 = new Object[2];
			// storageArrayInfo is read only in the type-1 branch below, to find the parent
			// controller's slot name.
			StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
			String partNumber = minihubInfo.getPartNumber();
			String serialNumber = minihubInfo.getSerialNumber();
			String vendor = minihubInfo.getVendorName();
			String dateOfManufacturer = minihubInfo.getManufacturerDateString();
						
			// construct location text
			if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1)
			{
				// Minihub type value 1 uses the two-argument host pattern. For example, a parent
				// controller with slot name "A" on channel 3 gives the arguments {"A", "3"}. The
				// chained calls require a controller info to exist for that parent controller.
				messageArgs2[0] = 
						storageArrayInfo
						.getControllerInfoFor(minihubInfo
												.getMinihubData()
												.getParentController())
						.getControllerSlotName();
				
				// The channel is passed as a String because MessageFormat would otherwise format
				// an Integer with locale grouping; for example, 1000 would become "1,000".
				messageArgs2[1] = Integer.toString(minihubInfo.getChannel());
				text = MessageFormat.format(Resource.getString("MINIHUB_HOST_LOCATION"), messageArgs2);
			}
			else
			{
				// Every other type uses only the channel, with the one-argument drive pattern.
				messageArgs1[0] = Integer.toString(minihubInfo.getChannel());
				text = MessageFormat.format(Resource.getString("MINIHUB_DRIVE_LOCATION"), messageArgs1);
			}
		
			// The table has six label/value rows, in this order: status, location, part number,
			// serial number, vendor and date of manufacture. Only the status row gets attributes
			// set.
			minihubTable[0][0] = new DocumentTableCell(Resource.getString("MINIHUB_STATUS"));
			minihubTable[0][0].setAttributes(1);
			minihubTable[0][1] = new DocumentTableCell(minihubInfo.getStatusString());
			// The status cell's icon comes from the same mapping the header logic relies on, so
			// unexpected status values still show the need-attention icon.
			minihubTable[0][1].setIconURL(getStatusIconURL(minihubInfo));
			minihubTable[0][1].setAttributes(1);
			minihubTable[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
			minihubTable[1][1] = new DocumentTableCell(text);
			minihubTable[2][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
			minihubTable[2][1] = new DocumentTableCell(partNumber);
			minihubTable[3][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
			minihubTable[3][1] = new DocumentTableCell(serialNumber);
			minihubTable[4][0] = new DocumentTableCell(Resource.getString("VENDOR"));
			minihubTable[4][1] = new DocumentTableCell(vendor);
			minihubTable[5][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
			minihubTable[5][1] = new DocumentTableCell(dateOfManufacturer);
			
			return minihubTable;		
		}
	}
	
	/*****************************************************************************
	 * DriveMinihubProfile
	 * 
	 ****************************************************************************/
	private class DriveMinihubProfile extends TrayComponentProfile
	{
		/**
		 * Same array reference as the outer m_DriveMinihubs.
		 */
		private MinihubInfo[] m_DriveMinihubInfos;
		
		/**
		 * These tallies stay inside the drive profile. They feed its header bullet but are never
		 * copied to the outer profile.
		 */
		private int m_FailedCount = 0;
		private int m_UnknownCount = 0;
		private int m_UnsupportedCount = 0;
		
		/*****************************************************************************
		 * DriveMinihubProfile
		 * 
		 ****************************************************************************/
		private DriveMinihubProfile(MinihubInfo[] driveMinihubInfos, StorageArrayFacade storageArrayFacade)
		{
			m_DriveMinihubInfos = driveMinihubInfos;
			m_StorageArrayFacade = storageArrayFacade;
			
			// Same tallying as the host constructor, with the same non-null requirements on each
			// element and its status.
			for (int index = 0; index < m_DriveMinihubInfos.length; index++)
			{
				MinihubInfo driveMinihubInfo = m_DriveMinihubInfos[index];
				
				// Count minihubs that are not optimal or not supported.
				switch(driveMinihubInfo.getStatus().getValue())
				{
					case 1:
						break;
					case 2:
						m_FailedCount++;
						break;
					case 3:
						m_UnsupportedCount++;
						break;
					case 4:
						m_UnknownCount++;
						break;
					default:
						// Uncounted values leave allComponentsAreOptimal true for the drive
						// section as well.
						Trace.println(79, "Unexpected drive minihub status : " + driveMinihubInfo.getStatus().getValue());
						break;
				}
			}
		}
		
		
		/*****************************************************************************
		 * allComponentsAreOptimal
		 * 
		 ****************************************************************************/
		public boolean allComponentsAreOptimal()
		{
			// Decides only the drive section's header bullet through getReportHeaderIconURL.
			return ((m_FailedCount == 0) && (m_UnsupportedCount == 0) && (m_UnknownCount == 0));
		}
		
		/*****************************************************************************
		 * getAggregateComponentProfiles
		 * 
		 ****************************************************************************/
		public Vector getAggregateComponentProfiles()
		{
			return new Vector();
		}

		/*****************************************************************************
		 * getComponentCount
		 * 
		 ****************************************************************************/
		protected int getComponentCount()
		{
			// Zero for an empty array, in which case isSpeedMismatched is also false.
			return m_DriveMinihubInfos.length;
		}
		
		/*****************************************************************************
		 * getComponentInfos
		 * 
		 ****************************************************************************/
		protected Object[] getComponentInfos()
		{
			// Returns the stored array itself, as the host version does.
			return (Object[])m_DriveMinihubInfos;
		}

		/*****************************************************************************
		 * getDescription
		 * 
		 ****************************************************************************/
		public String getDescription()
		{
			return "";
		}
		
		/*****************************************************************************
		 * getToolTip
		 * 
		 ****************************************************************************/
		public String getToolTip()
		{
			// Like the host profile, this supplies no tooltip, description or tree icon of its
			// own.
			return null;
		}
		
		/*****************************************************************************
		 * getTreeIcon
		 * 
		 ****************************************************************************/
		public Icon getTreeIcon()
		{
			return null;
		}
		
		/*****************************************************************************
		 * isSpeedMismatched
		 * 
		 ****************************************************************************/
		private boolean isSpeedMismatched()
		{
			// Compares every later element with element 0. It stops at the first difference and
			// never compares later elements with each other.
			boolean isSpeedMismatched = false;
			
			// Starting at index 1 means an empty or single-element array never enters the loop and
			// gives false. For speeds {2, 2, 4}, index 1 matches and index 2 differs, so the
			// result is true.
			for (int index = 1; index < m_DriveMinihubInfos.length; index++)
			{
				// Speeds are compared by their int values, so two speed objects with equal values
				// count as matching.
				if( m_DriveMinihubInfos[index].getCurrentSpeed().getValue() !=
					m_DriveMinihubInfos[0].getCurrentSpeed().getValue() )
				{
					isSpeedMismatched = true;
					break;
				}
			}
			
			return isSpeedMismatched;
		}
		
		/*****************************************************************************
		 * getReportHeaderComponentName
		 * 
		 ****************************************************************************/
		protected String getReportHeaderComponentName()
		{
			return Resource.getString("MINIHUBS_DRIVES_DETECTED");
		}
		
		/*****************************************************************************
		 * getReportHeaderIconURL
		 * 
		 ****************************************************************************/
		protected URL getReportHeaderIconURL()
		{
			URL iconURL = null;
			
			// Uses the drive tallies, so a failed drive minihub gives this section a
			// need-attention bullet even when the outer tree icon is optimal.
			if (allComponentsAreOptimal())
			{
				iconURL = Resource.getIconURL(this.getClass(), "MINIHUB_OPTIMAL_BULLET");
			}
			else
			{
				iconURL = Resource.getIconURL(this.getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
			}
			
			return iconURL;
		}
		
		/*****************************************************************************
		 * getStatusIconURL
		 * 
		 ****************************************************************************/
		protected URL getStatusIconURL(Object componentInfo)
		{
			URL iconURL = null;
			
			MinihubInfo minihubInfo = (MinihubInfo)componentInfo;
			
			// Same mapping as the host version: only status 1 gets ICON_OPTIMAL.
			switch (minihubInfo.getStatus().getValue())
			{
				case 1:
				{
					iconURL = Resource.getIconURL(this.getClass(), "ICON_OPTIMAL");
					break;
				}
				case 2:
				case 3:
				case 4:
				{
					iconURL = Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
					break;
				}
				default:
				{
					Trace.println(79, "Unexpected minihub status : " + minihubInfo.getStatus().getValue());
					iconURL = Resource.getIconURL(this.getClass(), "ICON_NEEDATT");
					break;
				}
			}
			return iconURL;
		}
		
		/*****************************************************************************
		 * getTableFor
		 * 
		 ****************************************************************************/
		protected DocumentTableCell[][] getTableFor(Object componentInfo, DocumentWrapper docWrapper, int quadrant)
		{			
			// extract type-specific information from the info
			MinihubInfo minihubInfo = (MinihubInfo)componentInfo;
		
			// construct the table
			DocumentTableCell[][] minihubTable = new DocumentTableCell[6][2];
			
			String text = null;
			Object[] messageArgs1 = new Object[1];
			Object[] messageArgs2 = new Object[2];
			// As in the host table, the facade is asked for the array info on each call, and it is
			// used only to resolve the slot name.
			StorageArrayInfo storageArrayInfo = m_StorageArrayFacade.getStorageArrayInfo();
			String partNumber = minihubInfo.getPartNumber();
			String serialNumber = minihubInfo.getSerialNumber();
			String vendor = minihubInfo.getVendorName();
			String dateOfManufacturer = minihubInfo.getManufacturerDateString();
						
			// construct location text
			if (minihubInfo.getMinihubData().getMinihubType().getValue() == 1)
			{
				// The location pattern depends on each minihub's own type value, not on which
				// inner profile lists it. So a type-1 minihub in the drive array still gets the
				// host location text.
				messageArgs2[0] = 
						storageArrayInfo
						.getControllerInfoFor(minihubInfo
												.getMinihubData()
												.getParentController())
						.getControllerSlotName();
				
				// Passed as a String for the same MessageFormat grouping reason as in the host
				// table.
				messageArgs2[1] = Integer.toString(minihubInfo.getChannel());
				text = MessageFormat.format(Resource.getString("MINIHUB_HOST_LOCATION"), messageArgs2);
			}
			else
			{
				messageArgs1[0] = Integer.toString(minihubInfo.getChannel());
				text = MessageFormat.format(Resource.getString("MINIHUB_DRIVE_LOCATION"), messageArgs1);
			}
		
			// Same six-row layout as the host table, so both sections render with matching rows.
			minihubTable[0][0] = new DocumentTableCell(Resource.getString("MINIHUB_STATUS"));
			minihubTable[0][0].setAttributes(1);
			minihubTable[0][1] = new DocumentTableCell(minihubInfo.getStatusString());
			minihubTable[0][1].setIconURL(getStatusIconURL(minihubInfo));
			minihubTable[0][1].setAttributes(1);
			minihubTable[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
			minihubTable[1][1] = new DocumentTableCell(text);
			minihubTable[2][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
			minihubTable[2][1] = new DocumentTableCell(partNumber);
			minihubTable[3][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
			minihubTable[3][1] = new DocumentTableCell(serialNumber);
			minihubTable[4][0] = new DocumentTableCell(Resource.getString("VENDOR"));
			minihubTable[4][1] = new DocumentTableCell(vendor);
			minihubTable[5][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
			minihubTable[5][1] = new DocumentTableCell(dateOfManufacturer);
			
			return minihubTable;
		}
	}
}
