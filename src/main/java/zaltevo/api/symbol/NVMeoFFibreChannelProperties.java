/*
 * Holds the Fibre Channel transport settings of an NVMe over Fabrics interface: a first-burst
 * support flag and a first-burst length in bytes. As primitives they start as false and 0, never
 * null.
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
@TypeTableIndex(649)
public class NVMeoFFibreChannelProperties implements Serializable
{
  @ApiModelProperty(
    value = "Indicates whether first burst data is supported or not.",
    required = true)
  @XmlElement(required = true)
  private boolean firstBurstDataSupported;

  /**
   * Not tied to the flag above: a length can be stored while the flag is false, and no range check
   * is applied.
   */
  @ApiModelProperty(
    value = "The length of the first burst data in bytes.",
    required = true)
  @XmlElement(required = true)
  private int firstBurstDataLength;

  public boolean isFirstBurstDataSupported() {return firstBurstDataSupported;}

  public NVMeoFFibreChannelProperties setFirstBurstDataSupported(boolean x) { firstBurstDataSupported = x; return this; }

  public int getFirstBurstDataLength() {return firstBurstDataLength;}

  public NVMeoFFibreChannelProperties setFirstBurstDataLength(int x) { firstBurstDataLength = x; return this; }
}
