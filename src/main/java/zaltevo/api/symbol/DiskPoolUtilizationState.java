package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Degradation levels of a disk pool due to over-utilization of its capacity.
 */
@XmlRootElement 
@ApiModel
@TypeTableIndex(263)
public enum DiskPoolUtilizationState implements Serializable {
  utilizationInvalid(0),
  utilizationOptimal(1),
  utilizationWarning(2),
  utilizationCritical(3),
  capacityDepleted(4),
  __UNDEFINED(464378545);
  
  public final int value; private DiskPoolUtilizationState(int v) { value = v; }
}
