package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration identifies the types of devices on which drive channel diagnostic tests can be run.
 */
@XmlRootElement
@ApiModel

@TypeTableIndex(44)
public enum ChannelDiagDeviceType implements Serializable {


  /**
   * The diagnostics can be run on both controllers, all drives, and all ESMs.
   */
  all(0),


  /**
   * The diagnostics can be run on one or both controllers.
   */
  controller(1),


  /**
   * The diagnostics can be run on one or more drives.
   */
  drive(2),


  /**
   * The diagnostics can be run on one or more ESMs.
   */
  esm(3),


  /**
   * This value is supplied when the actual value of the enumeration to be return is not known to the sender.
   * This value is used for enumerated data values that are a part of a DataType or Class that is returned from the controller that is of a higher revision level than the client.
   * In this case, an older client instead identifies the new value as UNDEFINED.
   * Note that older clients may also receive a status of RET_CODE_UNDEFINED_VALUE for a routine return.
   */
  __UNDEFINED(464378545);

  public final int value;

  private ChannelDiagDeviceType(int v) {
    value=v;}
}
