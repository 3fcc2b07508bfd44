/*
 * Gathers the values shown in one drive table row from a DriveInfo, an optional firmware package
 * and the facade. The constructor works out every value once. The getters return these stored
 * values, and progress is the only one that can change later, through setProgress. The constructor
 * throws InstantiationException when the drive has no reference, has no location, or its tray and
 * slot cannot be read, so the caller gets no row for such drives.
 */
package zaltevo.v1153api1.sam.toolsbroker;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.sam.jal.LocationInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.advanced.DrivePackageWrapper;
import zaltevo.v1153api1.sam.advanced.ParallelDriveDownloadUtil;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.symbol.DriveRef;
import zaltevo.v1153api1.symbol.VolumeGroup;
import zaltevo.v1153api1.symbol.VolumeGroupRef;

/**
 * Defines a class of data that is displayed in a drive table row. This is a pretty brain-dead
 * class, but it's necessary so that everything in a row is kept together and nothing can get
 * unlinked with each other.
 */
public class DriveTableDisplayedInfo extends zaltevo.v1153api1.sam.advanced.DriveTableDisplayedInfo
{
	//~ Instance fields --------------------------------------------------------

	private String m_Vendor = "";
	private String m_ProductID = "";
	private Integer m_Tray;
	private Integer m_Slot;
	private String m_Type = "";
	private String m_CurrentFW = "";
	private String m_ProposedFW = "";
	/**
	 * Sequence number of the drive's volume group, or 0 when none is found. The decimal string
	 * form next to it is what getVolumeGroup returns, and it stays empty when there is no group.
	 */
	private int m_VolumeGroup = 0;
	private String m_VolumeGroupStr = "";
	private String m_Mode = Resource.getString( "PDFD_DRIVE_TABLE_MODE_UNASSIGNED" );
	private String m_Status = "";
	/**
	 * Stays the not-attempted text until setProgress replaces it.
	 */
	private String m_Progress = Resource.getString( "PDFD_DRIVE_TABLE_PROGRESS_NOT_ATTEMPTED" );
	private DrivePackageWrapper m_Package;
	private DriveRef m_DriveRef;
	private StorageArrayFacade m_Facade;

	//~ Constructors -----------------------------------------------------------

	public DriveTableDisplayedInfo( DriveInfo i_DriveInfo, DrivePackageWrapper i_Package, StorageArrayFacade i_Facade )
		throws InstantiationException
	{
		// The base class receives the same inputs, tagged as DRIVE.
		super( i_DriveInfo, i_Package, i_Facade, DRIVE );
		int l_Tray = 0;
		LocationInfo l_LocationInfo = null;
		VolumeGroupRef l_VolumeGroupRef = null;
		VolumeGroup l_VolumeGroup = null;

		m_Package = i_Package;
		m_Facade = i_Facade;
		m_DriveRef = i_DriveInfo.getDriveRef();

		if( m_DriveRef == null )
			throw new InstantiationException();

		// When isSunDrive accepts the product ID, the vendor and model are both derived from that
		// ID. Otherwise the manufacturer and product ID are used as they are.
		if( ParallelDriveDownloadUtil.isSunDrive( i_DriveInfo.getProductID() ) )
		{
			m_Vendor = ParallelDriveDownloadUtil.getSunDriveVendorID( i_DriveInfo.getProductID() );
			m_ProductID = ParallelDriveDownloadUtil.stripSunDriveSerial( i_DriveInfo.getProductID() );
		}
		else
		{
			// non-sun drive
			m_Vendor = i_DriveInfo.getManufacturer();
			m_ProductID = i_DriveInfo.getProductID();
		}

		l_LocationInfo = i_DriveInfo.getLocationInfo();

		if( l_LocationInfo != null )
		{
			try
			{
				// Any exception while reading the tray ID or slot, including a null tray info,
				// becomes an InstantiationException.
				m_Tray = new Integer( l_LocationInfo.getTrayInfo().getTrayId() );
				m_Slot = new Integer( l_LocationInfo.getSlot() );
			}
			catch( Exception i_Exc )
			{
				throw new InstantiationException();
			}
		}
		else
			throw new InstantiationException();

		m_Type = SamUtilities.driveTypeValueToString( i_DriveInfo.getPhyDriveType().getValue() );
		m_CurrentFW = i_DriveInfo.getSoftwareVersion();

		// Without a package, the proposed firmware stays the empty string.
		if( m_Package != null )
			m_ProposedFW = m_Package.getFirmwareRevision();

		l_VolumeGroupRef = i_DriveInfo.getCurrentVolumeGroupRef();

		// The mode is unassigned unless the referenced volume group is found in the array info. If
		// it is found, the mode is assigned and the group's sequence number is shown; for example,
		// sequence 3 gives "3".
		if( l_VolumeGroupRef == null )
			m_Mode = Resource.getString( "PDFD_DRIVE_TABLE_MODE_UNASSIGNED" );
		else
		{
			l_VolumeGroup = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor( l_VolumeGroupRef );

			if( l_VolumeGroup == null )
				m_Mode = Resource.getString( "PDFD_DRIVE_TABLE_MODE_UNASSIGNED" );
			else
			{
				m_VolumeGroup = l_VolumeGroup.getSequenceNum();
				m_VolumeGroupStr = Integer.toString( m_VolumeGroup, 10 );
				m_Mode = Resource.getString( "PDFD_DRIVE_TABLE_MODE_ASSIGNED" );
			}
		}

		// A hot spare overrides the assigned or unassigned mode. Any volume group string already
		// set is kept.
		if( i_DriveInfo.getHotSpare() == true )
			m_Mode = Resource.getString( "PDFD_DRIVE_TABLE_MODE_HOTSPARE" );

		m_Status = SamUtilities.driveStatusToString( i_DriveInfo.getStatus().getValue() );
	}

	//~ Methods ----------------------------------------------------------------

	public String getVendor()
	{
		return m_Vendor;
	}

	public String getProductID()
	{
		return m_ProductID;
	}

	public Integer getTray()
	{
		return m_Tray;
	}

	public Integer getSlot()
	{
		return m_Slot;
	}

	public String getType()
	{
		return m_Type;
	}

	public String getCurrentFW()
	{
		return m_CurrentFW;
	}

	public String getProposedFW()
	{
		return m_ProposedFW;
	}

	public String getVolumeGroup()
	{
		return m_VolumeGroupStr;
	}

	public String getMode()
	{
		return m_Mode;
	}

	public String getStatus()
	{
		return m_Status;
	}

	public String getProgress()
	{
		return m_Progress;
	}

	public DrivePackageWrapper getPackage()
	{
		return m_Package;
	}

	public DriveRef getDriveRef()
	{
		return m_DriveRef;
	}

	/**
	 * Progress is the only value that can change after construction; the other values stay fixed.
	 */
	public void setProgress( String i_Progress )
	{
		m_Progress = i_Progress;
	}
}
