package zaltevo.v0912api03.sam.util;

import zaltevo.v0912api03.sam.jal.DriveInfo;

/**
 * Represents drive firmware attributes including drive vendor, drive model and firmware revision.
 * Accessor methods are provided so that these attributes can be retrieved by a client. Attributes
 * are set at construction time or through setAttributes().
 */
public class DriveFWAttributes
{
	private String m_DriveVendor = "";
	private String m_DriveModel = "";
	private String m_FWRevision = "";

	/**
	 * Default constructor. 
	 */
	public DriveFWAttributes() { }

	/**
	 * Convenience constructor. 
	 */
	public DriveFWAttributes(String driveVendor, String driveModel, 
	                            String fwRevision)
	{
		m_DriveVendor = driveVendor.trim();
		m_DriveModel = driveModel.trim();
		m_FWRevision = fwRevision.trim();
	}

	
	/**
	 * Convenience constructor. 
	 */
	public DriveFWAttributes(DriveInfo driveInfo)
	{
		m_DriveVendor = driveInfo.getManufacturer().trim();
		m_DriveModel = driveInfo.getProductID().trim();
		m_FWRevision = driveInfo.getSoftwareVersion().trim();
	}
	
	
	/**
	 * Sets all three attributes of this DriveFWAttributes. 
	 */
	public void setAttributes(String driveVendor, String driveModel, 
	                            String fwRevision)
	{
		m_DriveVendor = driveVendor.trim();
		m_DriveModel = driveModel.trim();
		m_FWRevision = fwRevision.trim();
	}

	
	/**
	 * Returns a String representing the vendor of the drive from which these firmware
	 * attributes were obtained.
	 * @return A String representing the vendor of the drive from which these firmware
	 * attributes were obtained.
	 */
	public String getDriveVendor()
	{
		return m_DriveVendor;
	}


	/**
	 * Returns a String representing the model name of the drive from which these firmware
	 * attributes were obtained.
	 * @return A String representing the model name of the drive from which these firmware
	 * attributes were obtained.
	 */
	public String getDriveModel()
	{
		return m_DriveModel;
	}


	/**
	 * Returns a String representing the firmware revision of the drive from which these firmware
	 * attributes were obtained.
	 * @return A String representing the firmware revision of the drive from which these firmware
	 * attributes were obtained.
	 */
	public String getFWRevision()
	{
		return m_FWRevision;
	}
}	// End class DriveFWAttributes
