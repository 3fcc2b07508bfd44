/*
 * Names the kind of parent a GBIC belongs to. Codes start at 1, so for each constant before
 * __UNDEFINED, value is ordinal() plus one.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(18)
public enum GBICParentType implements Serializable
{
  esm        (1),
  minihub    (2),
  controller (3),
  __UNDEFINED(464378545);

  public final int value;
  private GBICParentType(int v) { this.value = v; }
}
