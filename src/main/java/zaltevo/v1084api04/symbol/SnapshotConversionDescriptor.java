/*
 * Describes a snapshot conversion as one base volume reference plus a counted array of
 * SnapshotConversionLabel entries, each of them its own length-prefixed record. xdrEncode writes
 * the volume, the count and every label in order inside an outer length-prefixed record. xdrDecode
 * reads them back in that order, checking the remaining length once before the volume and once
 * before the whole array.
 */
package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

public class SnapshotConversionDescriptor implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public SnapshotConversionDescriptor() {
  }

  public SnapshotConversionDescriptor(SnapshotConversionDescriptor copyFrom) {
    // Shallow copy: the AbstractVolRef and the label array are shared with copyFrom.
    baseVolume = copyFrom.baseVolume;
    conversionLabels = copyFrom.conversionLabels;
  }
  private AbstractVolRef baseVolume = new AbstractVolRef();

  public AbstractVolRef getBaseVolume() {
    return baseVolume;
  }

  public void setBaseVolume(
      AbstractVolRef baseVolume) {
    this.baseVolume = baseVolume;
  }
  private SnapshotConversionLabel[] conversionLabels;

  public SnapshotConversionLabel[] getConversionLabels() {
    return conversionLabels;
  }

  public void setConversionLabels(
      SnapshotConversionLabel[] conversionLabels) {
    this.conversionLabels = conversionLabels;
  }

  public void xdrEncode(XDROutputStream _xdrs)
      throws RPCError {
    int _prepareLength = _xdrs.prepareLength();
    baseVolume.xdrEncode(_xdrs);
    // A null array is sent as a count of 0; otherwise every element must be non-null.
    int _length_conversionLabels = conversionLabels == null ? 0 : conversionLabels.length;
    _xdrs.putInt(_length_conversionLabels);
    {
      for (int _index_conversionLabels = 0; _index_conversionLabels < _length_conversionLabels; _index_conversionLabels += 1) {
        conversionLabels[_index_conversionLabels].xdrEncode(_xdrs);
      }
    }
    _xdrs.setLength(_prepareLength);
  }

  public void xdrDecode(XDRInputStream _xdrs)
      throws RPCError {
    int _extendPosition = _xdrs.getInt() + _xdrs.getPosition();
    if(_xdrs.getPosition() < _extendPosition) {
      baseVolume.xdrDecode(_xdrs);
    }
    // The guard covers the whole array, not each label, so once the count is read, that many
    // labels are decoded. Each label's own skip to its record end keeps them aligned.
    if(_xdrs.getPosition() < _extendPosition) {
      int _length_conversionLabels = _xdrs.getInt();
      // A fresh array replaces the old one; a count of 0 gives an empty array, not null.
      conversionLabels = new SnapshotConversionLabel[_length_conversionLabels];
      for (int _index_conversionLabels = 0; _index_conversionLabels < _length_conversionLabels; _index_conversionLabels += 1) {
        conversionLabels[_index_conversionLabels] = new SnapshotConversionLabel();
        conversionLabels[_index_conversionLabels].xdrDecode(_xdrs);
      }
    }
    _xdrs.skip(_extendPosition - _xdrs.getPosition());
  }
}
