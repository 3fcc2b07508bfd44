/*
 * Lists the NVSRAM regions that can be named, each bound to a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(221)
public enum NVSRAMRegionId implements Serializable {
  allRegions(-1),
  nonUserConfigData(226),
  subsystemId(232),
  subsystemFaultData(233),
  driveFaultData(234),
  hostManagedData(236),
  hostInterfaceData(237),
  userConfigData(238),
  bootpData(240),
  extUserConfigData(241),
  hostTypeDependentData(242),
  userConfig2Data(244),
  __UNDEFINED(464378545);

  /**
   * The code differs from ordinal(): hostManagedData has ordinal 5 but value 236, so conversions
   * to or from integers must use value.
   */
  public final int value;

  NVSRAMRegionId(int v) {
    value = v;
  }
}
