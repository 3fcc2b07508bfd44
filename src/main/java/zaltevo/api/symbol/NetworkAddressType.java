/*
 * Lists the address kinds a NetworkAddress can carry. none, domainName and ipvx have values 0 to
 * 2, matching their ordinals, but __UNDEFINED does not.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(105)
public enum NetworkAddressType implements Serializable {
  none(0),
  domainName(1),
  ipvx(2),
  __UNDEFINED(464378545);

  public final int value;

  NetworkAddressType(int v) {
    value = v;
  }
}
