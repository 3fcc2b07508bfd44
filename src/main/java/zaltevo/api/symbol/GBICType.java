/*
 * Lists GBIC types by int code in value, with notPresent as code 0 when no GBIC is there.
 * __UNDEFINED is the default for fields never set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(173)
public enum GBICType implements Serializable
{
  notPresent(0),
  cs12Active(1),
  cs12Passive(2),
  opticalLw(3),
  serialModule(4),
  opticalSw(5),
  opticalLwLxSingleMode(6),
  opticalSwSx(7),
  __UNDEFINED(464378545);

  public final int value;
  private GBICType(int v) { this.value = v; }
}
