/*
 * Holds a drive's vendor, model and firmware revision as whitespace-trimmed strings, filled from
 * raw strings or from a DriveInfo. The default constructor leaves all three empty rather than
 * null.
 */
package zaltevo.v1153api1.sam.util;

import zaltevo.v1153api1.sam.jal.DriveInfo;

public class DriveFWAttributes {
    private String m_DriveVendor = "";
    private String m_DriveModel = "";
    private String m_FWRevision = "";

    public DriveFWAttributes() {
    }

    public DriveFWAttributes(String driveVendor, String driveModel, String fwRevision) {
        m_DriveVendor = driveVendor.trim();
        m_DriveModel = driveModel.trim();
        m_FWRevision = fwRevision.trim();
    }

    /**
     * Maps manufacturer to vendor, product ID to model and software version to revision. Each
     * value is trimmed, so none of the three may be null.
     */
    public DriveFWAttributes(final DriveInfo drive) {
        m_DriveVendor = drive.getManufacturer().trim();
        m_DriveModel = drive.getProductID().trim();
        m_FWRevision = drive.getSoftwareVersion().trim();
    }

    public void setAttributes(String driveVendor, String driveModel, String fwRevision) {
        m_DriveVendor = driveVendor.trim();
        m_DriveModel = driveModel.trim();
        m_FWRevision = fwRevision.trim();
    }

    public String getDriveVendor() {
        return m_DriveVendor;
    }

    public String getDriveModel() {
        return m_DriveModel;
    }

    public String getFWRevision() {
        return m_FWRevision;
    }
}
