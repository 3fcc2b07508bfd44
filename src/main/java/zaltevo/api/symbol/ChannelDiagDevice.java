package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * This structure identifies the different types of devices on which drive channel fault isolation diagnostic tests can be run.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(814)
public class ChannelDiagDevice implements Serializable {

  @ApiModelProperty(value = "This enumeration type identifies the types of channel devices on which drive channel fault isolation diagnostics can be run.", required = true)
  @XmlElement(required = true)
  private ChannelDiagDeviceType deviceType=ChannelDiagDeviceType.__UNDEFINED;

  @ApiModelProperty(value = "A reference to an instance of a Controller. This field is only valid if deviceType is equal to CHANNEL_DIAG_DEVICE_CONTROLLER.", required = false)
  @XmlElement(required = false)
  private String controller;

  @ApiModelProperty(value = "A reference to an instance of a Drive. This field is only valid if deviceType is equal to CHANNEL_DIAG_DEVICE_DRIVE.", required = false)
  @XmlElement(required = false)
  private String drive;

  @ApiModelProperty(value = "A reference to an instance of an Esm. This field is only valid if deviceType is equal to CHANNEL_DIAG_DEVICE_ESM.", required = false)
  @XmlElement(required = false)
  private String esm;


  /**
   * This enumeration type identifies the types of channel devices on which drive channel fault isolation diagnostics can be run.
   */
  public ChannelDiagDeviceType getDeviceType() {
    return deviceType;
  }

  public ChannelDiagDevice setDeviceType(ChannelDiagDeviceType x) {
    this.deviceType = x;
    return this;
  }

  /**
   * A reference to an instance of a Controller. This field is only valid if deviceType is equal to CHANNEL_DIAG_DEVICE_CONTROLLER.
   */
  public String getController() {
    return controller;
  }

  public ChannelDiagDevice setController(String x) {
    this.controller = x;
    return this;
  }

  /**
   * A reference to an instance of a Drive. This field is only valid if deviceType is equal to CHANNEL_DIAG_DEVICE_DRIVE.
   */
  public String getDrive() {
    return drive;
  }

  public ChannelDiagDevice setDrive(String x) {
    this.drive = x;
    return this;
  }

  /**
   * A reference to an instance of an Esm. This field is only valid if deviceType is equal to CHANNEL_DIAG_DEVICE_ESM.
   */
  public String getEsm() {
    return esm;
  }

  public ChannelDiagDevice setEsm(String x) {
    this.esm = x;
    return this;
  }

}
