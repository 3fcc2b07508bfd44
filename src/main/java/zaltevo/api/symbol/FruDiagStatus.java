/*
 * Lists the status codes a diagnostic run can report, each with a fixed int code in value.
 * __UNDEFINED is the default placed in fields before a real status is set.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(151)
public enum FruDiagStatus implements Serializable
{
  none              (0),
  inProgress        (1),
  successful        (2),
  failed            (3),
  stopByInitiator   (4),
  stopByReset       (5),
  notSupported      (6),
  skipped           (7),
  __UNDEFINED(464378545);

  public final int value;
  private FruDiagStatus(int v) { this.value = v; }
}
