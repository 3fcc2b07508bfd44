/*
 * Gives a HIC's protocol: none, ethernet, fc or ethernetAndFcSplit, with codes 0 to 3 in value.
 * __UNDEFINED marks a field that was never set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(282)
public enum HICProtocolType implements Serializable
{
  none               (0),
  ethernet           (1),
  fc                 (2),
  ethernetAndFcSplit (3),
  __UNDEFINED(464378545);

  public final int value;
  private HICProtocolType(int v) { this.value = v; }
}
