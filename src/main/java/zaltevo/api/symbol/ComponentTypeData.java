/*
 * Describes one reported component as a tagged union: componentType names the kind, and the detail
 * field that matches it is meant to carry the data. Seventeen ComponentType constants have a
 * matching field here. Kinds such as drive, controller, tray, hostIoCard and the interface types
 * have none, so for them every detail field stays null. The setters store values without checking
 * them against the tag, which leaves the caller to keep tag and payload consistent. Every setter
 * returns this, so a value can be built in one chained expression.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(0x4F9)
public class ComponentTypeData implements Serializable {

  /**
   * Defaults to __UNDEFINED, not null. Code that switches on the tag should handle __UNDEFINED as
   * well as unknown (0x0).
   */
  @ApiModelProperty(value = "This enumeration defines the different types of components that may be reported within a storage array.", required = true)
  @XmlElement(required = true)
  private ComponentType componentType = ComponentType.__UNDEFINED;

  /**
   * None of the detail fields has an initializer, so each is null until its setter runs. Read only
   * the one that matches componentType.
   */
  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_ALARM. It contains detailed information about the alarm component.", required = false)
  @XmlElement(required = false)
  private Alarm alarm;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_BATTERY. It contains detailed information about the battery.", required = false)
  @XmlElement(required = false)
  private Battery battery;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_CACHE_BACKUP_DEVICE It contains detailed information about a cache backup device component.", required = false)
  @XmlElement(required = false)
  private CacheBackupDevice cacheBackupDevice;

  @ApiModelProperty(value = "This field is only present if the componentType value is equal to COMP_TYPE_CACHE_MEM_DIMM. It contains detailed information about a cache memory DIMM component.", required = false)
  @XmlElement(required = false)
  private CacheMemoryDimm cacheMemoryDimm;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_ESM. It contains detailed information about the ESM component.", required = false)
  @XmlElement(required = false)
  private Esm esm;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_FAN. It contains detailed fan-specific information.", required = false)
  @XmlElement(required = false)
  private Fan fan;

  @Deprecated
  @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = false)
  @XmlElement(required = false)
  private Gbic gbic;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_HOSTBOARD. It contains detailed information about the host board component.", required = false)
  @XmlElement(required = false)
  private HostBoard hostBoard;

  /**
   * Paired with the icSasExpander constant of ComponentType, although the field and class names
   * drop the ic prefix.
   */
  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_IC_SAS_EXPANDER. It contains detailed information about a SAS expander component.", required = false)
  @XmlElement(required = false)
  private SasExpander sasExpander;

  /**
   * Matches the interconnectCru constant; the class and field names use CRU in capitals.
   */
  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_INTERCONNECT_CRU. It contains detailed information about the interconnect CRU component.", required = false)
  @XmlElement(required = false)
  private InterconnectCRU interconnectCRU;

  @Deprecated
  @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = false)
  @XmlElement(required = false)
  private Minihub minihub;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_POWER_SUPPLY. It contains detailed information about the power supply.", required = false)
  @XmlElement(required = false)
  private PowerSupply powerSupply;

  /**
   * Matches the procMemDimm constant of ComponentType.
   */
  @ApiModelProperty(value = "This field is only present if the componentType value is equal to COMP_TYPE_PROC_MEM_DIMM. It contains detailed information about a processor memory DIMM component.", required = false)
  @XmlElement(required = false)
  private ProcessorMemoryDimm processorMemoryDimm;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_SFP. It contains detailed information about the SFP component.", required = false)
  @XmlElement(required = false)
  private Sfp sfp;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_SUPPORT_CRU. It contains detailed information about the support CRU component.", required = false)
  @XmlElement(required = false)
  private SupportCRU supportCRU;

  @ApiModelProperty(value = "This field is present only if the componentType value is equal to COMP_TYPE_THERMAL_SENSOR. It contains detailed thermal-sensor-specific information.", required = false)
  @XmlElement(required = false)
  private ThermalSensor thermalSensor;

  @Deprecated
  @ApiModelProperty(value = "This field has been deprecated and should not be used.", required = false)
  @XmlElement(required = false)
  private Ups ups;

  public ComponentType getComponentType() { return componentType; }
  /**
   * Changing the tag does not clear a detail field set for an earlier type. For example, after
   * setFan(f) followed by setComponentType(battery), getFan() still returns f while getBattery()
   * returns null.
   */
  public ComponentTypeData setComponentType(ComponentType x) {componentType = x; return this;}

  public Alarm getAlarm() { return alarm; }
  /**
   * Like every setter here, this returns this, so a value can be written as new
   * ComponentTypeData().setComponentType(ComponentType.alarm).setAlarm(a).
   */
  public ComponentTypeData setAlarm(Alarm x) {alarm = x; return this;}

  public Battery getBattery() { return battery; }
  public ComponentTypeData setBattery(Battery x) {battery = x; return this;}

  public CacheBackupDevice getCacheBackupDevice() { return cacheBackupDevice; }
  public ComponentTypeData setCacheBackupDevice(CacheBackupDevice x) {cacheBackupDevice = x; return this;}

  public CacheMemoryDimm getCacheMemoryDimm() { return cacheMemoryDimm; }
  public ComponentTypeData setCacheMemoryDimm(CacheMemoryDimm x) {cacheMemoryDimm = x; return this;}

  public Esm getEsm() { return esm; }
  public ComponentTypeData setEsm(Esm x) {esm = x; return this;}

  public Fan getFan() { return fan; }
  public ComponentTypeData setFan(Fan x) {fan = x; return this;}

  public Gbic getGbic() { return gbic; }
  @Deprecated
  public ComponentTypeData setGbic(Gbic x) {gbic = x; return this;}

  public HostBoard getHostBoard() { return hostBoard; }
  public ComponentTypeData setHostBoard(HostBoard x) {hostBoard = x; return this;}

  public SasExpander getSasExpander() { return sasExpander; }
  public ComponentTypeData setSasExpander(SasExpander x) {sasExpander = x; return this;}

  public InterconnectCRU getInterconnectCRU() { return interconnectCRU; }
  public ComponentTypeData setInterconnectCRU(InterconnectCRU x) {interconnectCRU = x; return this;}

  public Minihub getMinihub() { return minihub; }
  @Deprecated 
  public ComponentTypeData setMinihub(Minihub x) {minihub = x; return this;}

  public PowerSupply getPowerSupply() { return powerSupply; }
  public ComponentTypeData setPowerSupply(PowerSupply x) {powerSupply = x; return this;}

  public ProcessorMemoryDimm getProcessorMemoryDimm() { return processorMemoryDimm; }
  public ComponentTypeData setProcessorMemoryDimm(ProcessorMemoryDimm x) {processorMemoryDimm = x; return this;}

  public Sfp getSfp() { return sfp; }
  public ComponentTypeData setSfp(Sfp x) {sfp = x; return this;}

  public SupportCRU getSupportCRU() { return supportCRU; }
  public ComponentTypeData setSupportCRU(SupportCRU x) {supportCRU = x; return this;}

  public ThermalSensor getThermalSensor() { return thermalSensor; }
  public ComponentTypeData setThermalSensor(ThermalSensor x) {thermalSensor = x; return this;}

  public Ups getUps() { return ups; }
  @Deprecated
  public ComponentTypeData setUps(Ups x) {ups = x; return this;}

}
