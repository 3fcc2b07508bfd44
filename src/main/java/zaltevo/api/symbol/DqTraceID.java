/*
 * Lists trace selections, each holding a fixed integer code in value, numbered 0 to 3 in
 * declaration order.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement 
@ApiModel
@TypeTableIndex(233)
public enum DqTraceID implements Serializable {
  dqtraceCurrent(0),
  rawdataFlushed(1),
  rawdataAll(2),
  rawdataAllIncludePlatform(3),
  /**
   * Its code lies far outside the range 0 to 3.
   */
  __UNDEFINED(464378545);
  
  public final int value; private DqTraceID(int v) { value = v; }
}
