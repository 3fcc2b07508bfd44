/*
 * Holds the vendor, model and firmware revision that identify a drive's firmware, each stored with
 * surrounding whitespace trimmed. Values come from three strings, from a DriveInfo, or later from
 * setAttributes, which replaces all three at once.
 */
package zaltevo.v1153api1.sam.advanced;

import zaltevo.v1153api1.sam.jal.DriveInfo;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.TrayType;

/**
 * This class holds the attributes for drive firmware. 
 */
public class DriveFWAttributes
{
    private String m_DriveVendor = "";
    private String m_DriveModel = "";
    private String m_FWRevision = "";
    
    /**
     * All three fields stay empty strings.
     */
    public DriveFWAttributes() {
    }
    
    /**
     * Each argument is trimmed, so a null argument throws NullPointerException.
     */
    public DriveFWAttributes( String driveVendor, String driveModel, String FWRevision ) {
        m_DriveVendor = driveVendor.trim();
        m_DriveModel = driveModel.trim();
        m_FWRevision = FWRevision.trim();
    }
    
    /**
     * Vendor and model come from the manufacturer and product ID, while the revision source
     * depends on both tray type and drive type.
     */
    public DriveFWAttributes( DriveInfo driveInfo ) {
        m_DriveVendor = driveInfo.getManufacturer().trim();
        m_DriveModel = driveInfo.getProductID().trim();
        // tray type 16 with drive type 3: the revision comes from the SATA drive attributes
        if( ( driveInfo.getLocationInfo().getTrayInfo().getType().getValue() == TrayType.TRAY_TYPE_FC6900 ) &&
            ( driveInfo.getPhyDriveType().getValue() == PhysicalDriveType.PHY_DRIVE_TYPE_SATA ) ) {
            m_FWRevision = driveInfo.getPhyDriveTypeData().getSataDriveAttributes().getAtaDiskFwRevision().trim();
        }
        else {
            // Any other pairing, including a SATA drive in a different tray type, takes the
            // drive's software version as the revision.
            m_FWRevision = driveInfo.getSoftwareVersion().trim();
        }
    }
    
    public void setAttributes( String driveVendor, String driveModel, String FWRevision )
    {
        m_DriveVendor = driveVendor.trim();
        m_DriveModel = driveModel.trim();
        m_FWRevision = FWRevision.trim();
    }
    public String getDriveVendor() { return m_DriveVendor; }
    public String getDriveModel() { return m_DriveModel; }
    public String getFWRevision() { return m_FWRevision; }    
}
