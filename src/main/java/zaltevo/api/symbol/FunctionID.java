/*
 * Identifies which function a request targets, by the int code in value. unknown is 0, and
 * __UNDEFINED is the default for fields not yet set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(8)
public enum FunctionID implements Serializable
{
  unknown   (0),
  vaai      (1),
  odx       (2),
  __UNDEFINED(464378545);

  public final int value;
  private FunctionID(int v) { this.value = v; }
}
