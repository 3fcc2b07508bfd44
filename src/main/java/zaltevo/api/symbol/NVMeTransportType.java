/*
 * Enumerates NVMe transport kinds, each constant carrying a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(122)
public enum NVMeTransportType implements Serializable
{
  undefined(0),
  ibRdma(1),
  __UNDEFINED(464378545);

  /**
   * Equals ordinal() for undefined and ibRdma (0 and 1) but not for __UNDEFINED.
   */
  public final int value;
  NVMeTransportType(int value) { this.value = value; }
}
