/*
 * Gives the diagnostic test type, from none through the basic and extended service modes. value
 * holds each int code, and __UNDEFINED is the default for a field that was never set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(196)
public enum FruDiagTestType implements Serializable
{
  none                  (0),
  serviceModeBasic      (1),
  serviceModeExtended   (2),
  __UNDEFINED(464378545);

  public final int value;
  private FruDiagTestType(int v) { this.value = v; }
}
