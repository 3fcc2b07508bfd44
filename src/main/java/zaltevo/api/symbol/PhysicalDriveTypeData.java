package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

// The SYMbol type implementation of physicalDriveTypeData
@XmlRootElement
@ApiModel(description="")
@TypeTableIndex(843)
@SuppressWarnings("unused")
public class PhysicalDriveTypeData implements Serializable {

  // "This enumeration object is used to describe the physical interface of the drive. This is not necessarily the same as the I/O protocol interface used by the controller to communicate with the drive (DriveType). In addition, the supportedDriveTypes array in the FeatureParams structure will contain values from this enumeration identifying which drive types are supported on the storage array."
  @XmlElement(required=true)
  @ApiModelProperty(required = true, value="This enumeration object is used to describe the physical interface of the drive. This is not necessarily the same as the I/O protocol interface used by the controller to communicate with the drive (DriveType). In addition, the supportedDriveTypes array in the FeatureParams structure will contain values from this enumeration identifying which drive types are supported on the storage array.")
  private PhysicalDriveType phyDriveType = PhysicalDriveType.__UNDEFINED;
  
  // "This field identifies the attributes of SATA drives It is only present if the phyDriveType field is equal to PHY_DRIVE_TYPE_SATA."
  @XmlElement(required=false)
  @ApiModelProperty(required = false, value="This field identifies the attributes of SATA drives It is only present if the phyDriveType field is equal to PHY_DRIVE_TYPE_SATA.")
  private SataDriveAttributes sataDriveAttributes;
  
  /**
   * @return phyDriveType
   */
  public PhysicalDriveType getPhyDriveType() {
    return phyDriveType;
  }
  
  /** 
   * @param x phyDriveType
   */
  public PhysicalDriveTypeData setPhyDriveType(PhysicalDriveType x) {
    this.phyDriveType = x;
    return this;
  }
  
  /**
   * @return sataDriveAttributes
   */
  public SataDriveAttributes getSataDriveAttributes() {
    return sataDriveAttributes;
  }
  
  /** 
   * @param x sataDriveAttributes
   */
  public PhysicalDriveTypeData setSataDriveAttributes(SataDriveAttributes x) {
    this.sataDriveAttributes = x;
    return this;
  }
  
}
