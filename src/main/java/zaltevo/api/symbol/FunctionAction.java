/*
 * Lists the actions a request can take on a function: read its value, enable it, disable it or
 * restore its default. unknown is code 0, and __UNDEFINED is the unset default.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(80)
public enum FunctionAction implements Serializable
{
  unknown           (0),
  getValue          (1),
  enableFunction    (2),
  disableFunction   (3),
  setDefault        (4),
  __UNDEFINED(464378545);

  public final int value;
  private FunctionAction(int v) { this.value = v; }
}
