package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(252)
public enum ExportDependencyType implements Serializable {
  /**
   * This snapshot is exported.
   */
  snapshot(1),
  /**
   * This volume copy relationship is exported.
   */
  volumeCopy(2),
  /**
   * This volume metadata set is exported.
   */
  metadata(3),
  /**
   * This mirror pair is exported.
   */
  mirrorPair(4),
  /**
   * This volume has been exported due to being mapped to a host.
   */
  hostMapping(5),
  /**
   * The volume has been exported due to having persistent reservations
   * associated with it.
   */
  persistentReservation(6),
  /**
   * The volume has been exported as a result of being assigned with RAID 6
   * protection (RAID 6 is not supported by all controllers).
   */
  raid6Support(7),
  /**
   * The volume has been exported due to being an Asynchronous Mirror Group Member.
   */
  asyncMirrorGroupMember(8),
  /**
   * The volume has been exported due to being associated with a concat volume.
   */
  concatMember(9),
  /**
   * A pit group has been exported.
   */
  pitGroup(10),
  /**
   * A pit view has been exported.
   */
  pitView(11),
  __UNDEFINED(464378545);

  public final int value;

  ExportDependencyType(int value) {
    this.value = value;
  }
}
