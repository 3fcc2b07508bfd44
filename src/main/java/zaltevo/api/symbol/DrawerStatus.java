/*
 * Lists the states an enclosure drawer can report, each holding a fixed integer code.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * enclosure drawer component status
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(194)
public enum DrawerStatus implements Serializable {
  /**
   * Codes run 0 to 6 in declaration order, so value equals ordinal() for these seven constants.
   */
  unknown(0),
  optimal(1),
  failed(2),
  opened(3),
  removed(4),
  degraded(5),
  invalid(6),
  __UNDEFINED(464378545);
  
  public final int value; private DrawerStatus(int v) { value = v; }
}
