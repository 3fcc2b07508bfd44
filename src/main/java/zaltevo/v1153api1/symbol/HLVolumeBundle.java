/*
 * Groups arrays of high-level volume objects into one length-framed XDR body. xdrEncode writes
 * each array as a count followed by its elements, in a fixed field order. xdrDecode reads the
 * sections back in that same order, building each array from a count that checkCount has bounded
 * by the bytes still left. Reading stops at whichever section the body's length runs out on, and
 * any bytes after the last known section are skipped. Because fields carry no tags, the order in
 * the two methods must stay identical.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * The high level volumes of the object graph: snapshots, mirrors, copies, PITs, thin volumes and asynchronous mirror groups.
 */
public class HLVolumeBundle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;

  public HLVolumeBundle() {}

  /**
   * Shallow copy: both bundles end up holding the same array objects, so replacing an element in
   * one array is visible through the other bundle.
   */
  public HLVolumeBundle(HLVolumeBundle original) {
    this.snapshotVol = original.snapshotVol;
    this.metadataVol = original.metadataVol;
    this.mirrorVol = original.mirrorVol;
    this.remoteVol = original.remoteVol;
    this.volumeCopy = original.volumeCopy;
    this.concatVolume = original.concatVolume;
    this.concatVolMember = original.concatVolMember;
    this.pitGroup = original.pitGroup;
    this.pit = original.pit;
    this.pitView = original.pitView;
    this.pitConsistencyGroup = original.pitConsistencyGroup;
    this.pitConsistencyGroupView = original.pitConsistencyGroupView;
    this.thinVolume = original.thinVolume;
    this.asyncMirrorGroup = original.asyncMirrorGroup;
    this.asyncMirrorGroupMember = original.asyncMirrorGroupMember;
    this.asyncMirrorGroupIncompleteMember = original.asyncMirrorGroupIncompleteMember;
  }

  /**
   * A null array and an empty one encode the same way, as a count of 0. After a decode that
   * reaches this section the field is an empty array rather than null, so callers cannot tell the
   * two cases apart.
   */
  private SnapshotVolume[] snapshotVol;
  public SnapshotVolume[] getSnapshotVol() {
    return snapshotVol;
  }
  public HLVolumeBundle setSnapshotVol(SnapshotVolume[] _x) {
    snapshotVol = _x;
    return this;
  }

  private MetadataVolume[] metadataVol;
  public MetadataVolume[] getMetadataVol() {
    return metadataVol;
  }
  public HLVolumeBundle setMetadataVol(MetadataVolume[] _x) {
    metadataVol = _x;
    return this;
  }

  private MirrorProxyVolume[] mirrorVol;
  public MirrorProxyVolume[] getMirrorVol() {
    return mirrorVol;
  }
  public HLVolumeBundle setMirrorVol(MirrorProxyVolume[] _x) {
    mirrorVol = _x;
    return this;
  }

  private RemoteVolume[] remoteVol;
  public RemoteVolume[] getRemoteVol() {
    return remoteVol;
  }
  public HLVolumeBundle setRemoteVol(RemoteVolume[] _x) {
    remoteVol = _x;
    return this;
  }

  private VolumeCopy[] volumeCopy;
  public VolumeCopy[] getVolumeCopy() {
    return volumeCopy;
  }
  public HLVolumeBundle setVolumeCopy(VolumeCopy[] _x) {
    volumeCopy = _x;
    return this;
  }

  private ConcatVolume[] concatVolume;
  public ConcatVolume[] getConcatVolume() {
    return concatVolume;
  }
  public HLVolumeBundle setConcatVolume(ConcatVolume[] _x) {
    concatVolume = _x;
    return this;
  }

  private ConcatVolumeMember[] concatVolMember;
  public ConcatVolumeMember[] getConcatVolMember() {
    return concatVolMember;
  }
  public HLVolumeBundle setConcatVolMember(ConcatVolumeMember[] _x) {
    concatVolMember = _x;
    return this;
  }

  private PITGroup[] pitGroup;
  public PITGroup[] getPitGroup() {
    return pitGroup;
  }
  public HLVolumeBundle setPitGroup(PITGroup[] _x) {
    pitGroup = _x;
    return this;
  }

  private PIT[] pit;
  public PIT[] getPit() {
    return pit;
  }
  public HLVolumeBundle setPit(PIT[] _x) {
    pit = _x;
    return this;
  }

  private PITView[] pitView;
  public PITView[] getPitView() {
    return pitView;
  }
  public HLVolumeBundle setPitView(PITView[] _x) {
    pitView = _x;
    return this;
  }

  private PITConsistencyGroup[] pitConsistencyGroup;
  public PITConsistencyGroup[] getPitConsistencyGroup() {
    return pitConsistencyGroup;
  }
  public HLVolumeBundle setPitConsistencyGroup(PITConsistencyGroup[] _x) {
    pitConsistencyGroup = _x;
    return this;
  }

  private PITConsistencyGroupView[] pitConsistencyGroupView;
  public PITConsistencyGroupView[] getPitConsistencyGroupView() {
    return pitConsistencyGroupView;
  }
  public HLVolumeBundle setPitConsistencyGroupView(PITConsistencyGroupView[] _x) {
    pitConsistencyGroupView = _x;
    return this;
  }

  private ThinVolume[] thinVolume;
  public ThinVolume[] getThinVolume() {
    return thinVolume;
  }
  public HLVolumeBundle setThinVolume(ThinVolume[] _x) {
    thinVolume = _x;
    return this;
  }

  private AsyncMirrorGroup[] asyncMirrorGroup;
  public AsyncMirrorGroup[] getAsyncMirrorGroup() {
    return asyncMirrorGroup;
  }
  public HLVolumeBundle setAsyncMirrorGroup(AsyncMirrorGroup[] _x) {
    asyncMirrorGroup = _x;
    return this;
  }

  private AsyncMirrorGroupMember[] asyncMirrorGroupMember;
  public AsyncMirrorGroupMember[] getAsyncMirrorGroupMember() {
    return asyncMirrorGroupMember;
  }
  public HLVolumeBundle setAsyncMirrorGroupMember(AsyncMirrorGroupMember[] _x) {
    asyncMirrorGroupMember = _x;
    return this;
  }

  private AsyncMirrorGroupIncompleteMember[] asyncMirrorGroupIncompleteMember;
  public AsyncMirrorGroupIncompleteMember[] getAsyncMirrorGroupIncompleteMember() {
    return asyncMirrorGroupIncompleteMember;
  }
  public HLVolumeBundle setAsyncMirrorGroupIncompleteMember(AsyncMirrorGroupIncompleteMember[] _x) {
    asyncMirrorGroupIncompleteMember = _x;
    return this;
  }

  /**
   * Each section's layout must match the corresponding section in xdrDecode exactly. Adding a
   * field means appending a block at the end of both methods, so that older readers stop before
   * the new block and skip it.
   */
  @Override
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    // The mark returned here is handed to setLength after the last section, so the body gets the
    // byte count that xdrDecode reads back as its first int.
    int _base = xdrs.prepareLength();
    {
      // A null array is written as count 0. A null element inside a non-null array makes the
      // xdrEncode call below throw NullPointerException.
      int _cnt = (snapshotVol == null) ? 0 : snapshotVol.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        snapshotVol[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (metadataVol == null) ? 0 : metadataVol.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        metadataVol[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (mirrorVol == null) ? 0 : mirrorVol.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        mirrorVol[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (remoteVol == null) ? 0 : remoteVol.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        remoteVol[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (volumeCopy == null) ? 0 : volumeCopy.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        volumeCopy[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (concatVolume == null) ? 0 : concatVolume.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        concatVolume[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (concatVolMember == null) ? 0 : concatVolMember.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        concatVolMember[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (pitGroup == null) ? 0 : pitGroup.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        pitGroup[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (pit == null) ? 0 : pit.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        pit[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (pitView == null) ? 0 : pitView.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        pitView[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (pitConsistencyGroup == null) ? 0 : pitConsistencyGroup.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        pitConsistencyGroup[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (pitConsistencyGroupView == null) ? 0 : pitConsistencyGroupView.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        pitConsistencyGroupView[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (thinVolume == null) ? 0 : thinVolume.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        thinVolume[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (asyncMirrorGroup == null) ? 0 : asyncMirrorGroup.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        asyncMirrorGroup[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (asyncMirrorGroupMember == null) ? 0 : asyncMirrorGroupMember.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        asyncMirrorGroupMember[_i].xdrEncode(xdrs);
      }
    }
    {
      int _cnt = (asyncMirrorGroupIncompleteMember == null) ? 0 : asyncMirrorGroupIncompleteMember.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++) {
        asyncMirrorGroupIncompleteMember[_i].xdrEncode(xdrs);
      }
    }
    // Records the size of everything written since prepareLength; without it the reader would have
    // no limit to test each section against.
    xdrs.setLength(_base);
  }

  /**
   * Each section is read only while the position is before the limit, so sections absent from the
   * body keep their current values. For example, a length word of 4 that holds only a snapshotVol
   * count of 0 makes snapshotVol an empty array. The position then equals the limit, so the
   * remaining fifteen sections are left as they were.
   */
  @Override
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // getInt runs first, so the limit counts from just after the length word: a value of 40 read
    // at position 0 gives a limit of 44.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      // The space passed to checkCount excludes the count word just read. For example, with the
      // limit at 112 and the position at 104, 8 bytes remain, so counts of 0 to 2 pass and 3
      // throws IllegalArgumentException. That exception is not an RPCError, so the throws clause
      // does not cover it.
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      // Replaces the old array rather than merging into it, so arrays handed out earlier keep
      // their old contents.
      snapshotVol = new SnapshotVolume[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        // A fresh instance is created for each element, so decoded elements are never shared with
        // objects from an earlier array.
        snapshotVol[_i] = new SnapshotVolume();
        snapshotVol[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      metadataVol = new MetadataVolume[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        metadataVol[_i] = new MetadataVolume();
        metadataVol[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      mirrorVol = new MirrorProxyVolume[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        mirrorVol[_i] = new MirrorProxyVolume();
        mirrorVol[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      remoteVol = new RemoteVolume[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        remoteVol[_i] = new RemoteVolume();
        remoteVol[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      volumeCopy = new VolumeCopy[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        volumeCopy[_i] = new VolumeCopy();
        volumeCopy[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      concatVolume = new ConcatVolume[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        concatVolume[_i] = new ConcatVolume();
        concatVolume[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      concatVolMember = new ConcatVolumeMember[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        concatVolMember[_i] = new ConcatVolumeMember();
        concatVolMember[_i].xdrDecode(xdrs);
      }
    }
    // The PIT-related sections follow one another in the same order in which xdrEncode writes
    // them, and each is gated separately.
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      pitGroup = new PITGroup[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        pitGroup[_i] = new PITGroup();
        pitGroup[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      pit = new PIT[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        pit[_i] = new PIT();
        pit[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      pitView = new PITView[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        pitView[_i] = new PITView();
        pitView[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      pitConsistencyGroup = new PITConsistencyGroup[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        pitConsistencyGroup[_i] = new PITConsistencyGroup();
        pitConsistencyGroup[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      pitConsistencyGroupView = new PITConsistencyGroupView[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        pitConsistencyGroupView[_i] = new PITConsistencyGroupView();
        pitConsistencyGroupView[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      thinVolume = new ThinVolume[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        thinVolume[_i] = new ThinVolume();
        thinVolume[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      asyncMirrorGroup = new AsyncMirrorGroup[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        asyncMirrorGroup[_i] = new AsyncMirrorGroup();
        asyncMirrorGroup[_i].xdrDecode(xdrs);
      }
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      asyncMirrorGroupMember = new AsyncMirrorGroupMember[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        asyncMirrorGroupMember[_i] = new AsyncMirrorGroupMember();
        asyncMirrorGroupMember[_i].xdrDecode(xdrs);
      }
    }
    // The last known section; a body that ends before it leaves asyncMirrorGroupIncompleteMember
    // exactly as it was before the call.
    if (xdrs.getPosition() < _last) {
      int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
      asyncMirrorGroupIncompleteMember = new AsyncMirrorGroupIncompleteMember[_cnt];
      for (int _i = 0; _i < _cnt; _i++) {
        asyncMirrorGroupIncompleteMember[_i] = new AsyncMirrorGroupIncompleteMember();
        asyncMirrorGroupIncompleteMember[_i].xdrDecode(xdrs);
      }
    }
    // Skips any bytes after the last known section. When the body was consumed exactly, the
    // position equals the limit and the skip is 0.
    xdrs.skip(_last - xdrs.getPosition());
  }

  /**
   * Rejects a negative count before it reaches an array allocation, and rejects a count larger
   * than the remaining bytes divided by four, using integer division. For example, 10 remaining
   * bytes allow at most 2 elements.
   */
  private static int checkCount(int cnt, int available) {
    // every XDR element occupies at least one 4-byte unit
    if (cnt < 0 || cnt > available / 4) {
      throw new IllegalArgumentException("invalid array count: " + cnt);
    }
    return cnt;
  }
}
