/*
 * Lists the selectable Ethernet speed and duplex modes, each bound to a fixed integer code in
 * value rather than its ordinal.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * Ethernet speed settings.
 * 
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(109)
public enum EthernetSpeedSetting implements Serializable
{
  speedNone(0x0),
  speedAutoNegotiated(0x1),
  /**
   * From here the codes pair up by speed, with half duplex on the even code and full duplex on the
   * odd one; for example, speed100MbitFullDuplex is 5.
   */
  speed10MbitHalfDuplex(0x2),
  speed10MbitFullDuplex(0x3),
  speed100MbitHalfDuplex(0x4),
  speed100MbitFullDuplex(0x5),
  speed1000MbitHalfDuplex(0x6),
  speed1000MbitFullDuplex(0x7),
  __UNDEFINED(0x1baddab1);

  public final int value;

  private EthernetSpeedSetting(int code) {
    value = code;
  }

}
