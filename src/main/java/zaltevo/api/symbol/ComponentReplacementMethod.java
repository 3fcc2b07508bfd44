/*
 * Lists the ways a component can be replaced, each mapped to an integer code in value, with
 * __UNDEFINED kept apart from the real codes.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(0xEC)
public enum ComponentReplacementMethod implements Serializable {
  parent(0x1),
  self(0x2),

  __UNDEFINED(464378545);

  public final int value;

  private ComponentReplacementMethod(int newValue) {
    value = newValue;
  }
}
