/*
 * Builds one display row of a drive table from a DriveInfo snapshot, an optional firmware package
 * and the storage-array facade. The constructor fills every column once: vendor, product ID, tray
 * and slot, type, current and proposed firmware, volume group, mode and status. It throws
 * InstantiationException when the drive has no reference or no usable location, so a caller gets
 * no half-built row. Afterwards only the progress text can change, through setProgress.
 */
package zaltevo.v0912api03.sam.toolsbroker;

import zaltevo.v0912api03.sam.jal.DriveInfo;
import zaltevo.v0912api03.sam.jal.LocationInfo;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.sam.util.DrivePackageWrapper;
import zaltevo.v0912api03.sam.util.ParallelDriveDownloadUtil;
import zaltevo.v0912api03.sam.util.SamUtilities;
import zaltevo.v0912api03.symbol.DriveRef;
import zaltevo.v0912api03.symbol.VolumeGroup;
import zaltevo.v0912api03.symbol.VolumeGroupRef;

public class DriveTableDisplayedInfo
{
	private String m_Vendor;
	private String m_ProductID;
	private Integer m_Tray;
	private Integer m_Slot;
	private String m_Type;
	private String m_CurrentFW;
	private String m_ProposedFW;
	private String m_VolumeGroupStr;
	/**
	 * Numeric volume-group sequence number, left at 0 when the drive is unassigned; only its
	 * string form is returned by getVolumeGroup.
	 */
	private int m_VolumeGroup;
	private String m_Mode;
	private String m_Status;
	private String m_Progress;
	private DriveRef m_DriveRef;
	private DrivePackageWrapper m_Package;
	private StorageArrayFacade m_Facade;

	/**
	 * The defaults below stay visible for columns the lookups never fill: ProposedFW stays empty
	 * without a package, and VolumeGroupStr stays empty for an unassigned drive.
	 */
	public DriveTableDisplayedInfo(DriveInfo iDriveInfo, DrivePackageWrapper iLocalPackage, StorageArrayFacade iFacade) throws InstantiationException
	{
		//set up initial values.
		m_Vendor = "";
		m_ProductID = "";
		m_Type = "";
		m_CurrentFW = "";
		m_ProposedFW = "";
		m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
		m_VolumeGroupStr = "";
		m_VolumeGroup = 0;
		m_Status = "";
		m_Progress = Resource.getString("PDFD_DRIVE_TABLE_PROGRESS_NOT_ATTEMPTED");
		m_Tray = null;
		m_Slot = null;
		
		m_Package = iLocalPackage;
		m_Facade = iFacade;

		m_DriveRef = iDriveInfo.getDriveRef();
		if (m_DriveRef == null)
		{
			throw new InstantiationException();
		}			
		
		//check if it's a Sun type drive first.
		if (ParallelDriveDownloadUtil.isSunDrive(iDriveInfo.getProductID()))
		{
			m_Vendor = ParallelDriveDownloadUtil.getSunDriveVendorID(iDriveInfo.getProductID());
			m_ProductID = ParallelDriveDownloadUtil.stripSunDriveSerial(iDriveInfo.getProductID());
		}
		else
		{
			//for all other drives, use the manufacturer and the product ID as reported.
			m_Vendor = iDriveInfo.getManufacturer();
			m_ProductID = iDriveInfo.getProductID();
		}
		
		LocationInfo location = iDriveInfo.getLocationInfo();
		if (location == null)
		{
			throw new InstantiationException();
		}
		else
		{
			// Any exception while reading tray or slot, such as missing tray info, becomes
			// InstantiationException, so a drive with partial location data never yields a row.
			try
			{
				m_Tray = new Integer(location.getTrayInfo().getTrayId());
				m_Slot = new Integer(location.getSlot());
			}
			catch (Exception e)
			{
				throw new InstantiationException();
			}			 
		}

		m_Type = SamUtilities.driveTypeValueToString(iDriveInfo.getPhyDriveType().getValue());
		m_CurrentFW = iDriveInfo.getSoftwareVersion();
		if(m_Package != null)
		{
			m_ProposedFW = m_Package.getFirmwareRevision();
		}
		
		// Mode stays unassigned when there is no group reference or the facade finds no group for
		// it; otherwise it is assigned and the group's sequence number is shown in base 10, e.g. 3
		// gives "3".
		VolumeGroupRef groupRef = iDriveInfo.getCurrentVolumeGroupRef();
		if(groupRef == null)	 
		{
			m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
		}
		else
		{
			VolumeGroup volumeGroupInfo = m_Facade.getStorageArrayInfo().getVolumeGroupInfoFor(groupRef);
			if (volumeGroupInfo == null)
			{
				m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_UNASSIGNED");
			}
			else
			{
				m_VolumeGroup = volumeGroupInfo.getSequenceNum();
				m_VolumeGroupStr = Integer.toString(m_VolumeGroup, 10);
				m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_ASSIGNED");
	        }
		 }
		
		// Hot spare overrides any mode chosen above, but a volume group string already set is
		// kept.
		if(iDriveInfo.getHotSpare())
		{
			m_Mode = Resource.getString("PDFD_DRIVE_TABLE_MODE_HOTSPARE");
		}
		
		m_Status = SamUtilities.driveStatusToString(iDriveInfo.getStatus().getValue());
	}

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
	 * Progress is the only column changed after construction; it starts as the not-attempted text.
	 */
	public void setProgress(String iProgress)
	{
		m_Progress = iProgress;
	}
}
