/*
 * Enumerates the component kinds a storage array can report, each bound to a fixed integer code
 * held in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(0x7F)
public enum ComponentType implements Serializable {
  unknown(0x0),
  fan(0x1),
  battery(0x2),
  powerSupply(0x3),
  thermalSensor(0x4),
  esm(0x5),
  ups(0x6),
  minihub(0x7),
  gbic(0x8),
  sfp(0x9),
  interconnectCru(0xA),
  supportCru(0xB),
  alarm(0xC),
  hostboard(0xD),
  icSasExpander(0xE),
  hostIoCard(0xF),
  cacheBackupDevice(0x10),
  cacheMemDimm(0x11),
  procMemDimm(0x12),
  /**
   * Code 0x13 is skipped here, so from channelPort onward value no longer equals the ordinal. For
   * example, channelPort has ordinal 19 but code 20. Use value, not ordinal(), wherever the code
   * matters.
   */
  channelPort(0x14),
  drive(0x15),
  controller(0x16),
  ethernetInterface(0x17),
  fibreInterface(0x18),
  ibInterface(0x19),
  iscsiInterface(0x1A),
  sasInterface(0x1B),
  tray(0x1C),
  storageArray(0x1D),
  drawer(0x1E),

  __UNDEFINED(464378545);

  public final int value;

  private ComponentType(int newValue) {
    value = newValue;
  }
}
