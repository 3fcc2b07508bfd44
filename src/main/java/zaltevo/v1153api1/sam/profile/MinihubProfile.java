/*
 * Builds the minihubs entry of a status report by splitting minihubs into a host group and a drive
 * group, each held by a private inner profile that counts statuses and produces one detail table
 * per minihub. The outer profile's status counts, tooltip, tree icon and optimal check come from
 * the host group alone. The drive group contributes its report section and a data rate mismatch
 * notice. addBulletReport writes the notice first, then the host section, then the drive section.
 * Both inner profiles read the outer facade field to look up controller slot names.
 */
package zaltevo.v1153api1.sam.profile;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.MinihubInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.shared.DocumentTableCell;
import zaltevo.v1153api1.shared.DocumentWrapper;

import java.net.URL;
import java.text.MessageFormat;
import java.util.Vector;

import javax.swing.Icon;

public class MinihubProfile extends TrayComponentProfile
{
	/*
	 * Member variables
	 */
	private StorageArrayFacade m_StorageArrayFacade;
	/**
	 * Built once in the constructor; its counts are copied into this object's fields and it
	 * decides allComponentsAreOptimal and the tree icon.
	 */
	private HostMinihubProfile m_HostMinihubProfile;
	/**
	 * Used only for the bulleted report and the speed mismatch check; its counts never reach this
	 * object's fields.
	 */
	private DriveMinihubProfile m_DriveMinihubProfile;
	
	private MinihubInfo[] m_HostMinihubs;
	private MinihubInfo[] m_DriveMinihubs;
	/**
	 * Cached on first call to getTreeIcon.
	 */
	private Icon m_StatusIcon;
	/**
	 * Cached on first call to getToolTip; never reset.
	 */
	private String m_ToolTip;
	
	/**
	 * Copies of the host profile's counts, taken in the constructor; they stay at zero until then.
	 */
	private int m_FailedCount = 0;
	private int m_UnknownCount = 0;
	private int m_UnsupportedCount = 0;

	/**
	 * The facade must be stored before the inner profiles are built, because their detail tables
	 * read it through the outer instance. The counts can only be copied once the host profile's
	 * constructor has tallied them.
	 */
	public MinihubProfile(MinihubInfo[] HostMinihubs, MinihubInfo[] DriveMinihubs, StorageArrayFacade SAFacade)
	{
		m_HostMinihubs = HostMinihubs;
		m_DriveMinihubs = DriveMinihubs;
		m_StorageArrayFacade = SAFacade;
		
		m_HostMinihubProfile = new HostMinihubProfile(m_HostMinihubs, m_StorageArrayFacade);
		m_DriveMinihubProfile = new DriveMinihubProfile(m_DriveMinihubs, m_StorageArrayFacade);
		
		// Only the host minihub counts feed the overall status
		m_FailedCount = m_HostMinihubProfile.m_FailedCount;
		m_UnknownCount = m_HostMinihubProfile.m_UnknownCount;
		m_UnsupportedCount = m_HostMinihubProfile.m_UnsupportedCount;
	}
	
	/**
	 * The mismatch notice is written with an icon at default size, then text at one step larger,
	 * followed by a blank line. The font is reset afterwards so the host section starts at default
	 * size.
	 */
	public void addBulletReport(DocumentWrapper Document)
	{
		if (m_DriveMinihubProfile.isSpeedMismatched() == true)
		{
			Document.setFontSizeToDefault();
			Document.addIcon(Resource.getIconURL(getClass(), "DATA_RATE_MISMATCH_ICON"));
			Document.incrementFontSize();
			Document.addText(" ");
			Document.addText(Resource.getString("DATA_RATE_MISMATCH"), 1);
			Document.addNewLine();
			Document.addNewLine();
			Document.setFontSizeToDefault();
		}

		// Each inner profile writes its own section through the inherited report logic, using its
		// header name, header icon and per-minihub tables.
		m_HostMinihubProfile.addBulletReport(Document);
		m_DriveMinihubProfile.addBulletReport(Document);
	}

	/**
	 * Minihubs have no child profiles, so an empty Vector is returned each call.
	 */
	public Vector getAggregateComponentProfiles()
	{
		return new Vector();
	}

	/**
	 * Delegates to the host group only, so a failed drive minihub does not change this result or
	 * the tree icon.
	 */
	public boolean allComponentsAreOptimal()
	{
		return m_HostMinihubProfile.allComponentsAreOptimal();
	}

	public String getDescription()
	{
		return Resource.getString("MINIHUBS");
	}

	/**
	 * Computed once from the copied host counts; these do not change after construction, so the
	 * cached text does not go stale. Failed or unsupported counts and unknown counts select the
	 * same resource key. For example, counts of 0 failed, 0 unsupported and 2 unknown reach the
	 * second branch and select the needs attention text.
	 */
	public String getToolTip()
	{
		if (m_ToolTip == null)
		{
			if (m_FailedCount > 0 || m_UnsupportedCount > 0)
			{
				m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
			}
			else if (m_UnknownCount > 0)
			{
				m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_NEED_ATTENTION");
			}
			else
			{
				m_ToolTip = Resource.getString("TOOLTIP_MINIHUBS_OPTIMAL");
			}
		}
		
		return m_ToolTip;
	}

	/**
	 * Lazily chosen from allComponentsAreOptimal, so it follows the host group only.
	 */
	public Icon getTreeIcon()
	{
		if (m_StatusIcon == null)
		{
			if (allComponentsAreOptimal())
			{
				m_StatusIcon = Resource.getIcon(getClass(), "MINIHUB_OPTIMAL_TREENODE");
			}
			else
			{
				m_StatusIcon = Resource.getIcon(getClass(), "MINIHUB_NEEDS_ATTENTION_TREENODE");
			}
		}
		return m_StatusIcon;
	}

	/**
	 * The outer profile supplies no components or tables of its own; all detail output comes from
	 * the two inner profiles through addBulletReport.
	 */
	protected int getComponentCount()
	{
		return 0;
	}

	protected Object[] getComponentInfos()
	{
		return null;
	}

	protected String getReportHeaderComponentName()
	{
		return "";
	}

	protected URL getReportHeaderIconURL()
	{
		return null;
	}

	protected URL getStatusIconURL(Object component)
	{
		return null;
	}

	protected DocumentTableCell[][] getTableFor(Object component, DocumentWrapper document, int count)
	{
		return null;
	}

	//-- Inner Classes --------------------------------------------------------

	private class HostMinihubProfile extends TrayComponentProfile
	{
		/*
		 * Member variables
		 */
		private MinihubInfo[] m_HostMinihubInfos;
		/**
		 * These counts hide the outer fields of the same names; the outer constructor reads them
		 * directly through m_HostMinihubProfile.
		 */
		private int m_FailedCount = 0;
		private int m_UnknownCount = 0;
		private int m_UnsupportedCount = 0;

		/**
		 * Tallies each minihub by status value: 1 is not counted, 2 is failed, 3 is unsupported
		 * and 4 is unknown. Any other value is traced and left out of every count. A null array
		 * throws here.
		 */
		private HostMinihubProfile(MinihubInfo[] hostMinihubInfos, StorageArrayFacade SAFacade)
		{
			m_HostMinihubInfos = hostMinihubInfos;
			// Writes the same facade the outer constructor already stored.
			MinihubProfile.this.m_StorageArrayFacade = SAFacade;
			
			for (int idx=0; idx < m_HostMinihubInfos.length; idx++)
			{
				MinihubInfo minihub = m_HostMinihubInfos[idx];
				switch (minihub.getStatus().getValue())
				{
					case	1:
						break;

					case	2:
						m_FailedCount++;
						break;
						
					case	3:
						m_UnsupportedCount++;
						break;
						
					case	4:
						m_UnknownCount++;
						break;
					
					default:
						Trace.println(79, "Unexpected host minihub status : " + minihub.getStatus().getValue());
						break;
				}
			}
		}

		/** There are no aggregate component profiles to return.  A minihub is contained in other trayComponents.  
		 *	@return the aggregate component profiles
		 */
		public Vector getAggregateComponentProfiles()
		{
			return new Vector();
		}

		/** Returns true if all of the contained component profiles are optimal and false otherwise.
		 *	@return true if all of the contained component profiles are optimal and false otherwise
		 */
		public boolean allComponentsAreOptimal()
		{
			return (m_FailedCount == 0 && m_UnsupportedCount == 0 && m_UnknownCount == 0);
		}
		
		/**
		 * These return null or empty, since the outer profile supplies the tooltip, description
		 * and tree icon.
		 */
		public String getToolTip() 
		{	return null; }
		
		public String getDescription() 
		{	return ""; }
		
		public Icon getTreeIcon()
		{	return null; }
		
		protected int getComponentCount()
		{
			// Sets how many tables the inherited report logic asks for, one per host minihub.
			return m_HostMinihubInfos.length;
		}
		
		protected Object[] getComponentInfos()
		{
			return m_HostMinihubInfos;
		}
		
		protected String getReportHeaderComponentName() 
		{ 	return Resource.getString("MINIHUBS_HOST_DETECTED");  }
		
		protected URL getReportHeaderIconURL() 
		{
			URL url;
			// The header bullet follows the whole host group: it turns to needs attention if any
			// counted status is not 1.
			if(allComponentsAreOptimal())
				url = Resource.getIconURL(getClass(), "MINIHUB_OPTIMAL_BULLET");
			else
				url = Resource.getIconURL(getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
			return url;
		}
		
		/**
		 * Only status 1 gets the optimal icon. Statuses 2 to 4 and any unexpected value get the
		 * needs attention icon; an unexpected value is also traced.
		 */
		protected URL getStatusIconURL(Object oMinihubInfo)
		{
			MinihubInfo minihub = (MinihubInfo)oMinihubInfo;

			switch (minihub.getStatus().getValue())
			{
				case	1:
					return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
					
				case	2:
				case	3:
				case	4:
					return Resource.getIconURL(getClass(), "ICON_NEEDATT");
					
				default:
					Trace.println(79, "Unexpected minihub status : " + minihub.getStatus().getValue());
					return Resource.getIconURL(getClass(), "ICON_NEEDATT");
			}
		}
		
		/**
		 * Builds a five row, two column label and value table: status, location, part number,
		 * serial number and manufacture date.
		 */
		protected DocumentTableCell[][] getTableFor(Object oMinihubInfo, DocumentWrapper document, int componentIndex)
		{
			MinihubInfo minihub = (MinihubInfo)oMinihubInfo;

			int numberOfRows = 5;
			int numberOfColumns = 2;

			DocumentTableCell[][] Table = new DocumentTableCell[numberOfRows][numberOfColumns];

			Object[] objArray1 = new Object[1];
			Object[] objArray2 = new Object[2];

			String Location = null;
			StorageArrayInfo saInfo = MinihubProfile.this.m_StorageArrayFacade.getStorageArrayInfo();
			
			String PartNumber = minihub.getPartNumber();
			String SerialNumber = minihub.getSerialNumber();
			String ManufactureDate = minihub.getManufacturerDateString();

			// A minihub type value of 1 selects the location format that takes the parent
			// controller's slot name as argument 0 and the channel as argument 1. Any other type
			// uses a format with the channel alone as argument 0.
			if (minihub.getMinihubData().getMinihubType().getValue() == 1)
			{
				// Looks up the parent controller through the facade's storage array info.
				objArray2[0] = saInfo.getControllerInfoFor(minihub.getMinihubData().getParentController()).getControllerSlotName();
				objArray2[1] = Integer.toString(minihub.getChannel());

				Location = MessageFormat.format(Resource.getString("MINIHUB_HOST_LOCATION"), objArray2);
			}
			else
			{
				objArray1[0] = Integer.toString(minihub.getChannel());

				Location = MessageFormat.format(Resource.getString("MINIHUB_DRIVE_LOCATION"), objArray1);
			}

			Table[0][0] = new DocumentTableCell(Resource.getString("MINIHUB_STATUS"));
			// Attribute 1 is set on both status cells only; the other rows keep default
			// attributes.
			Table[0][0].setAttributes(1);
			Table[0][1] = new DocumentTableCell(minihub.getStatusString());
			// The status cell carries the same icon that getStatusIconURL picks for this minihub.
			Table[0][1].setIconURL(getStatusIconURL(minihub));
			Table[0][1].setAttributes(1);

			Table[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
			Table[1][1] = new DocumentTableCell(Location);

			Table[2][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
			Table[2][1] = new DocumentTableCell(PartNumber);

			Table[3][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
			Table[3][1] = new DocumentTableCell(SerialNumber);

			Table[4][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
			Table[4][1] = new DocumentTableCell(ManufactureDate);
				
			return Table;			
		}		
	}

	/**
	 * Mirrors the host profile for drive minihubs and adds the speed mismatch check that
	 * addBulletReport calls.
	 */
	private class DriveMinihubProfile extends TrayComponentProfile
	{
		/*
		 * Member variables
		 */
		private MinihubInfo[] m_DriveMinihubInfos;
		/**
		 * Tallied by the constructor and used only by this profile's allComponentsAreOptimal and
		 * header icon.
		 */
		private int m_FailedCount = 0;
		private int m_UnknownCount = 0;
		private int m_UnsupportedCount = 0;

		/**
		 * Uses the same status tally as the host profile; unexpected values are traced under a
		 * drive specific message and left uncounted.
		 */
		private DriveMinihubProfile(MinihubInfo[] driveMinihubInfos, StorageArrayFacade SAFacade)
		{
			m_DriveMinihubInfos = driveMinihubInfos;
			MinihubProfile.this.m_StorageArrayFacade = SAFacade;
			
			for (int idx=0; idx < m_DriveMinihubInfos.length; idx++)
			{
				MinihubInfo minihub = m_DriveMinihubInfos[idx];
				switch (minihub.getStatus().getValue())
				{
					case	1:
						break;

					case	2:
						m_FailedCount++;
						break;
						
					case	3:
						m_UnsupportedCount++;
						break;
						
					case	4:
						m_UnknownCount++;
						break;
					
					default:
						Trace.println(79, "Unexpected drive minihub status : " + minihub.getStatus().getValue());
						break;
				}
			}
		}

		/** Returns true if all of the contained component profiles are optimal and false otherwise.
		 *	@return true if all of the contained component profiles are optimal and false otherwise
		 */
		public boolean allComponentsAreOptimal()
		{
			return (m_FailedCount == 0 && m_UnsupportedCount == 0 && m_UnknownCount == 0);
		}
		
		/** There are no aggregate component profiles to return.  A minihub is contained in other trayComponents.  
		 *	@return the aggregate component profiles
		 */
		public Vector getAggregateComponentProfiles()
		{
			return new Vector();
		}
		
		protected int getComponentCount()
		{
			// One detail table is produced per drive minihub.
			return m_DriveMinihubInfos.length;
		}
		
		protected Object[] getComponentInfos()
		{
			return m_DriveMinihubInfos;
		}

		public String getDescription() 
		{	return "";	}
			
		public String getToolTip() 
		{	return null; }
			
		public Icon getTreeIcon() 
		{	return null; }
		
		/**	Method that checks the speeds of all of the minihub and reports whether they are mismatched.
		 *	@return true if the minihub speeds are mixed, otherwise false
		 */
		private boolean isSpeedMismatched()
		{
			// Compares every entry's current speed value with the first entry's and stops at the
			// first difference. For speeds A, A, B, index 1 matches and index 2 differs, so the
			// result is true. An empty or one element array skips the loop and returns false.
			boolean removedSpeedMismatchReport = false;
			// Starting at 1 skips comparing the first entry with itself and guards the index 0
			// read on empty arrays.
			for (int minihubIndex = 1; minihubIndex < m_DriveMinihubInfos.length; minihubIndex++)
			{
				if (m_DriveMinihubInfos[minihubIndex].getCurrentSpeed().getValue() !=
					m_DriveMinihubInfos[0].getCurrentSpeed().getValue())
				{	
					removedSpeedMismatchReport = true;
					break;
				}
			}

			return removedSpeedMismatchReport;
		}
		
		protected String getReportHeaderComponentName() 
		{ return Resource.getString("MINIHUBS_DRIVES_DETECTED");  }
		
		/**
		 * The header bullet reflects only this drive group's counts.
		 */
		protected URL getReportHeaderIconURL() 
		{
			URL url;
			if(allComponentsAreOptimal())
				url = Resource.getIconURL(getClass(), "MINIHUB_OPTIMAL_BULLET");
			else
				url = Resource.getIconURL(getClass(), "MINIHUB_NEEDS_ATTENTION_BULLET");
			return url;
		}
		
		protected URL getStatusIconURL(Object oMinihubInfo) 
		{
			MinihubInfo minihub = (MinihubInfo)oMinihubInfo;

			switch (minihub.getStatus().getValue())
			{
				case	1:
					return Resource.getIconURL(getClass(), "ICON_OPTIMAL");
					
				case	2:
				case	3:
				case	4:
					return Resource.getIconURL(getClass(), "ICON_NEEDATT");
					
				default:
					Trace.println(79, "Unexpected minihub status : " + minihub.getStatus().getValue());
					return Resource.getIconURL(getClass(), "ICON_NEEDATT");
			}
		}
		
		/**
		 * Same layout as the host table. The location format is still chosen per minihub by its
		 * type value, not by which group the minihub belongs to.
		 */
		protected DocumentTableCell[][] getTableFor(Object oMinihubInfo, DocumentWrapper document, int componentIndex)
		{
			MinihubInfo minihub = (MinihubInfo)oMinihubInfo;

			int numberOfRows = 5;
			int numberOfColumns = 2;

			DocumentTableCell[][] Table = new DocumentTableCell[numberOfRows][numberOfColumns];

			Object[] objArray1 = new Object[1];
			Object[] objArray2 = new Object[2];

			String Location = null;
			StorageArrayInfo saInfo = MinihubProfile.this.m_StorageArrayFacade.getStorageArrayInfo();
			
			String PartNumber = minihub.getPartNumber();
			String SerialNumber = minihub.getSerialNumber();
			String ManufactureDate = minihub.getManufacturerDateString();

			if (minihub.getMinihubData().getMinihubType().getValue() == 1)
			{
				objArray2[0] = saInfo.getControllerInfoFor(minihub.getMinihubData().getParentController()).getControllerSlotName();
				objArray2[1] = Integer.toString(minihub.getChannel());

				Location = MessageFormat.format(Resource.getString("MINIHUB_HOST_LOCATION"), objArray2);
			}
			else
			{
				objArray1[0] = Integer.toString(minihub.getChannel());

				Location = MessageFormat.format(Resource.getString("MINIHUB_DRIVE_LOCATION"), objArray1);
			}

			Table[0][0] = new DocumentTableCell(Resource.getString("MINIHUB_STATUS"));
			Table[0][0].setAttributes(1);
			Table[0][1] = new DocumentTableCell(minihub.getStatusString());
			Table[0][1].setIconURL(getStatusIconURL(minihub));
			Table[0][1].setAttributes(1);

			Table[1][0] = new DocumentTableCell(Resource.getString("LOCATION"));
			Table[1][1] = new DocumentTableCell(Location);

			Table[2][0] = new DocumentTableCell(Resource.getString("PART_NUMBER"));
			Table[2][1] = new DocumentTableCell(PartNumber);

			Table[3][0] = new DocumentTableCell(Resource.getString("SERIAL_NUMBER"));
			Table[3][1] = new DocumentTableCell(SerialNumber);

			Table[4][0] = new DocumentTableCell(Resource.getString("DATE_OF_MANUFACTURE"));
			Table[4][1] = new DocumentTableCell(ManufactureDate);
				
			return Table;			
		}				
	}
}
