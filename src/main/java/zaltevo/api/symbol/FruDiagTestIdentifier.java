/*
 * Names each diagnostic test, with the constant's prefix grouping tests of the same part, and
 * holds its int code in value.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
@ApiModel
@TypeTableIndex(294)
public enum FruDiagTestIdentifier implements Serializable
{
  none (0),
  dimmByteEnable (1),
  dimmEcc (2),
  dimmMarchC (3),
  dimmPatterns (4),
  dimmPseudorandom (5),
  dimmDmaCopy (6),
  usbflashWriteProtect (7),
  usbflashWriteCycle (8),
  usbflashWritePatterns (9),
  usbflashRandom (10),
  hicReadWrite (11),
  hicDataLines (12),
  hicInterrupt (13),
  hicLoopback (14),
  hicT10pi (15),
  hicDma (16),
  hicContextMemory (17),
  hicExtMemory (18),
  ctlrRegisterAddress (19),
  ctlrDataLines (20),
  ctlrApcSram (21),
  ctlrApcFifo (22),
  ctlrDataCopy (23),
  ctlrRaid5 (24),
  ctlrRaid6 (25),
  hicRamReadWrite (26),
  __UNDEFINED(464378545);

  /**
   * Codes 0 to 26 follow declaration order, so value equals ordinal() for those constants. It does
   * not for __UNDEFINED, so code that needs the wire code must read value.
   */
  public final int value;
  private FruDiagTestIdentifier(int v) { this.value = v; }
}
