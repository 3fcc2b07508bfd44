package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(115)
public enum ExtendedComponentLocationType implements Serializable {
  /**
   * The component type is unknown to the controller.
   */
  unknown(0),
  /**
   * The component is a tray.
   */
  tray(1),
  /**
   * The component is a tray slot.
   */
  trayslot(2),
  /**
   * The component is a mini hub.
   */
  minihub(3),
  /**
   * The component is a channel.
   */
  channel(4),
  /**
   * The component is a volume.
   */
  volume(5),
  /**
   * The component is a pit.
   */
  pit(6),
  /**
   * The component is a controller.
   */
  controller(7),
  /**
   * The component is a component reference type.
   */
  ref(8),
  /**
   * The component is a label.
   */
  label(9),
  /**
   * The component is a volume group.
   */
  volumeGrp(10),
  /**
   * The component is a disk pool.
   */
  diskPool(11),
  __UNDEFINED(464378545);

  public final int value;

  ExtendedComponentLocationType(int value) {
    this.value = value;
  }
}
