/*
 * Picks one of two GBIC ports, with the port number in value. For example, port2.value is 2 while
 * port2.ordinal() is 1.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(63)
public enum GBICPort implements Serializable
{
  port1(1),
  port2(2),
  __UNDEFINED(464378545);

  public final int value;
  private GBICPort(int v) { this.value = v; }
}
