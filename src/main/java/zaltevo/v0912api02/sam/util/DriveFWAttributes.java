/*
 * Holds a drive's vendor, model and firmware revision as trimmed strings. The values come from
 * three strings, from a DriveInfo, or later from setAttributes; the no-argument constructor leaves
 * all three as empty strings rather than null.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.jal.DriveInfo;

/**
 * A simple class for wrapping a group of drive firmware attributes.
 */
public class DriveFWAttributes
{
    private String m_DriveVendor = "";
    private String m_DriveModel = "";
    private String m_FWRevision = "";

    public DriveFWAttributes()
    {
    }

    /**
     * Every argument is trimmed, so passing null throws NullPointerException.
     */
    public DriveFWAttributes(String vendor, String model, String revision)
    {
        m_DriveVendor = vendor.trim();
        m_DriveModel = model.trim();
        m_FWRevision = revision.trim();
    }

    /**
     * Manufacturer maps to vendor, product ID to model and software version to revision.
     */
    public DriveFWAttributes(DriveInfo info)
    {
        m_DriveVendor = info.getManufacturer().trim();
        m_DriveModel = info.getProductID().trim();
        m_FWRevision = info.getSoftwareVersion().trim();
    }

    public void setAttributes(String vendor, String model, String revision)
    {
        m_DriveVendor = vendor.trim();
        m_DriveModel = model.trim();
        m_FWRevision = revision.trim();
    }

    public String getDriveVendor()
    {
        return m_DriveVendor;
    }

    public String getDriveModel()
    {
        return m_DriveModel;
    }

    public String getFWRevision()
    {
        return m_FWRevision;
    }
}
