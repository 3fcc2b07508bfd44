package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(43)
public enum EventControlOverride implements Serializable {
  /**
   * This value is reserved and will not be used.
   */
  unknown(0),
  /**
   * An event consumer has not overridden the event filtering action.
   */
  acceptDefault(1),
  /**
   * An event consumer has overridden the event filtering action to be true.
   */
  overrideToTrue(2),
  /**
   * An event consumer has overridden the event filtering action to be false.
   */
  overrideToFalse(3),
  __UNDEFINED(464378545);

  public final int value;

  EventControlOverride(int value) {
    this.value = value;
  }
}
