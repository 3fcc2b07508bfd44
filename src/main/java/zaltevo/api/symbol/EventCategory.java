/*
 * Names the broad class of an event, and each constant carries a fixed integer code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This enumeration identifies the general category of an event.
 * 
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(185)
public enum EventCategory implements Serializable
{
  /**
   * Codes start at 1, so for the listed categories value is the ordinal plus one; error has
   * ordinal 0 and value 1.
   */
  error(0x1),
  failure(0x2),
  command(0x3),
  notification(0x4),
  stateChange(0x5),
  hostEntry(0x6),
  general(0x7),
  __UNDEFINED(0x1baddab1);

  public final int value;

  private EventCategory(int code) {
    value = code;
  }

}
