/*
 * Reports a function as enabled, disabled, unavailable or inconsistent, with unknown as code 0.
 * value holds the int code, and __UNDEFINED marks a field never set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(28)
public enum FunctionState implements Serializable
{
  unknown       (0),
  inconsistent  (1),
  enabled       (2),
  disabled      (3),
  unavailable   (4),
  __UNDEFINED(464378545);

  public final int value;
  private FunctionState(int v) { this.value = v; }
}
