/*
 * Enumerates network interface kinds with fixed integer codes. ethernet carries code 1 while its
 * ordinal is 0, so conversions should use value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(212)
public enum NetInterfaceType implements Serializable {
  ethernet(1),
  __UNDEFINED(464378545);

  public final int value;

  NetInterfaceType(int v) {
    value = v;
  }
}
