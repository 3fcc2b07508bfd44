/*
 * Names the kind of controller part an event concerns, and maps each constant to a fixed integer
 * code held in value. Only the constant-to-code direction is stored; no method here turns an
 * integer back into a constant.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * This indicates a controller component or subcomponent of interest. It may be used to reference a controller component of interest.
 * 
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(175)
public enum EventComponentType implements Serializable
{
  /**
   * Codes run from 0x0 to 0x32 with no gaps, so for these constants value equals ordinal();
   * unknown takes code 0.
   */
  unknown(0x0),
  drive(0x1),
  powerSply(0x2),
  fan(0x3),
  minihub(0x4),
  tempSensor(0x5),
  channel(0x6),
  esm(0x7),
  controller(0x8),
  battery(0x9),
  enclosure(0xa),
  ups(0xb),
  chip(0xc),
  volume(0xd),
  volumeGrp(0xe),
  portCru(0xf),
  interconnectCru(0x10),
  supportCru(0x11),
  alarm(0x12),
  channelPort(0x13),
  sfpPort(0x14),
  hostBoard(0x15),
  newFormat(0x16),
  ctlrSfp(0x17),
  ctlrSoc(0x18),
  initiator(0x19),
  target(0x1a),
  isnsServer(0x1b),
  hostIoCard(0x1c),
  cacheBackupDevice(0x1d),
  cacheMemDimm(0x1e),
  host(0x1f),
  hostPort(0x20),
  drawer(0x21),
  relative(0x22),
  schedule(0x23),
  asyncMirrorGroup(0x24),
  diskPool(0x25),
  pit(0x26),
  pitConsistencyGroup(0x27),
  cgpit(0x28),
  cgview(0x29),
  flashCache(0x2a),
  snmpCommunity(0x2b),
  snmpTrapDestination(0x2c),
  fcTarget(0x2d),
  blankOne(0x2e),
  blankTwo(0x2f),
  fanOnlyCru(0x30),
  psuCru(0x31),
  nvmeInitiator(0x32),
  /**
   * Its code lies far beyond the listed range and, unlike the others, does not match its ordinal
   * of 51.
   */
  __UNDEFINED(0x1baddab1);

  public final int value;

  private EventComponentType(int code) {
    value = code;
  }

}
