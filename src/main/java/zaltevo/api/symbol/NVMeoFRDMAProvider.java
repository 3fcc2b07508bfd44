/*
 * Enumerates the transport providers an NVMe over Fabrics interface can report, each constant
 * holding a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(142)
public enum NVMeoFRDMAProvider implements Serializable
{
  providerUnknown(0),
  providerUnspecified(1),
  providerInfiniband(2),
  providerRoce(3),
  providerRocev2(4),
  providerIwarp(5),
  noneFc(6),
  providerCouplingDriver(7),
  __UNDEFINED(464378545);

  /**
   * For the first eight constants the code equals the ordinal, 0 through 7; only __UNDEFINED
   * breaks this.
   */
  public final int value;
  NVMeoFRDMAProvider(int value) { this.value = value; }
}
