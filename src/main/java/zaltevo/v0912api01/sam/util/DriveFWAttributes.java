package zaltevo.v0912api01.sam.util;

import zaltevo.v0912api01.sam.jal.DriveInfo;

/*****************************************
*
* Holds the vendor, model and firmware revision of a drive
*
*/
public class DriveFWAttributes
{
  private String m_DriveVendor                = "";
  private String m_DriveModel                 = "";
  private String m_FWRevision                 = "";
  

  public DriveFWAttributes()
  {
  } // end of constructor
  

  public DriveFWAttributes(String vendor, String model, String revision)
  {
    m_DriveVendor = vendor.trim();
    m_DriveModel  = model.trim();
    m_FWRevision  = revision.trim();
    
  } // end of constructor
  
  
  public DriveFWAttributes(DriveInfo drive)
  {   
    m_DriveVendor = drive.getManufacturer().trim();
    m_DriveModel  = drive.getProductID().trim();
    m_FWRevision  = drive.getSoftwareVersion().trim();
    
  } // end of constructor
  

  public void setAttributes(String vendor, String model, String revision)
  {
    m_DriveVendor = vendor.trim();
    m_DriveModel  = model.trim();
    m_FWRevision  = revision.trim();
    
  } // end of method setAttributes()
  
  
  /***********************************
   * 
   * Get methods 
   *
   */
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
  
} // End class DriveFWAttributes
