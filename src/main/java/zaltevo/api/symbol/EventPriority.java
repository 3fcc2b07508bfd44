package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(61)
public enum EventPriority implements Serializable {
  /**
   * Use the default priority.
   */
  priorityDefault(-1),
  /**
   * This priority has the numeric level 0.
   */
  priorityCritical(0),
  /**
   * This priority has the numeric level 1.
   */
  priorityInfo(1),
  /**
   * This priority has the numeric level 2.
   */
  priorityEmergency(2),
  /**
   * This priority has the numeric level 3.
   */
  priorityAlert(3),
  /**
   * This priority has the numeric level 4.
   */
  priorityError(4),
  /**
   * This priority has the numeric level 5.
   */
  priorityWarning(5),
  /**
   * This priority has the numeric level 6.
   */
  priorityNotice(6),
  /**
   * This priority has the numeric level 7.
   */
  priorityDebug(7),
  __UNDEFINED(464378545);

  public final int value;

  EventPriority(int value) {
    this.value = value;
  }
}
