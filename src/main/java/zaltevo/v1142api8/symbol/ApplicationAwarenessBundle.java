/*
 * Carries four arrays (key-value tags, tag mappings, workloads and workload-to-volume mappings)
 * and serializes them as one length-prefixed XDR body in which each array is a count followed by
 * its elements. Encode and decode visit the arrays in the same fixed order, and decode rebuilds
 * each array by collecting elements in a list first. Unlike the struct fields elsewhere in this
 * package, these array fields start as null rather than as empty instances.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class ApplicationAwarenessBundle implements XDRType, SYMbolAPIConstants {
  private static final long serialVersionUID = 1L;
  
  public ApplicationAwarenessBundle() {}
  /**
   * Copies array references, so both bundles share the same arrays and element objects.
   */
  public ApplicationAwarenessBundle(ApplicationAwarenessBundle that) {
    this.keyValueTag = that.keyValueTag;
    this.keyValueTagMapping = that.keyValueTagMapping;
    this.workload = that.workload;
    this.workloadVolumeMapping = that.workloadVolumeMapping;
  }
  
  private KeyValueTag keyValueTag[];
  public KeyValueTag[] getKeyValueTag() { return keyValueTag; }
  public void setKeyValueTag(KeyValueTag[] _x) { keyValueTag = _x; }
  
  private KeyValueTagMapping keyValueTagMapping[];
  public KeyValueTagMapping[] getKeyValueTagMapping() { return keyValueTagMapping; }
  public void setKeyValueTagMapping(KeyValueTagMapping[] _x) { keyValueTagMapping = _x; }
  
  private Workload workload[];
  public Workload[] getWorkload() { return workload; }
  public void setWorkload(Workload[] _x) { workload = _x; }
  
  private WorkloadVolumeMapping workloadVolumeMapping[];
  public WorkloadVolumeMapping[] getWorkloadVolumeMapping() { return workloadVolumeMapping; }
  public void setWorkloadVolumeMapping(WorkloadVolumeMapping[] _x) { workloadVolumeMapping = _x; }
  
  public void xdrEncode(XDROutputStream xdrs) throws RPCError {
    int _base = xdrs.prepareLength();
    // A null array is written as count 0, exactly like an empty one. After a round trip, a null
    // field therefore comes back as an empty array, not null.
    int _cnt = this.keyValueTag == null ? 0 :
               this.keyValueTag.length;
    xdrs.putInt(_cnt);
    for (int _i=0; _i<_cnt; _i++) {
      this.keyValueTag[_i].xdrEncode(xdrs);
    }
    int _cnt1 = this.keyValueTagMapping == null ? 0 :
                this.keyValueTagMapping.length;
    xdrs.putInt(_cnt1);
    for (int _i=0; _i<_cnt1; _i++) {
      this.keyValueTagMapping[_i].xdrEncode(xdrs);
    }
    int _cnt2 = this.workload == null ? 0 :
                this.workload.length;
    xdrs.putInt(_cnt2);
    for (int _i=0; _i<_cnt2; _i++) {
      this.workload[_i].xdrEncode(xdrs);
    }
    int _cnt3 = this.workloadVolumeMapping == null ? 0 :
                this.workloadVolumeMapping.length;
    xdrs.putInt(_cnt3);
    for (int _i=0; _i<_cnt3; _i++) {
      this.workloadVolumeMapping[_i].xdrEncode(xdrs);
    }
    xdrs.setLength(_base);
  }
  
  public void xdrDecode(XDRInputStream xdrs) throws RPCError {
    // End offset for the body. An array whose turn comes after the position has reached it is left
    // as it was, which on a new object is null. For example, if the sender wrote only the first
    // two arrays, workload and workloadVolumeMapping stay null.
    int _last = xdrs.getInt() + xdrs.getPosition();
    if (xdrs.getPosition() < _last) {
      // The count comes straight from the stream. Zero or a negative value skips the loop and
      // produces an empty array.
      int _cnt = xdrs.getInt();
      List<KeyValueTag> _list = new ArrayList<KeyValueTag>();
      for (int _i=0; _i<_cnt; _i++) {
        KeyValueTag _x = new KeyValueTag();
        _x.xdrDecode(xdrs);
        _list.add(_x);
      }
      // Passing a presized array makes toArray return an array of exactly the decoded element
      // count.
      this.keyValueTag = _list.toArray(new KeyValueTag[_list.size()]);
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<KeyValueTagMapping> _list = new ArrayList<KeyValueTagMapping>();
      for (int _i=0; _i<_cnt; _i++) {
        KeyValueTagMapping _x = new KeyValueTagMapping();
        _x.xdrDecode(xdrs);
        _list.add(_x);
      }
      this.keyValueTagMapping = _list.toArray(new KeyValueTagMapping[_list.size()]);
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<Workload> _list = new ArrayList<Workload>();
      for (int _i=0; _i<_cnt; _i++) {
        Workload _x = new Workload();
        _x.xdrDecode(xdrs);
        _list.add(_x);
      }
      this.workload = _list.toArray(new Workload[_list.size()]);
    }
    if (xdrs.getPosition() < _last) {
      int _cnt = xdrs.getInt();
      List<WorkloadVolumeMapping> _list = new ArrayList<WorkloadVolumeMapping>();
      for (int _i=0; _i<_cnt; _i++) {
        WorkloadVolumeMapping _x = new WorkloadVolumeMapping();
        _x.xdrDecode(xdrs);
        _list.add(_x);
      }
      this.workloadVolumeMapping = _list.toArray(new WorkloadVolumeMapping[_list.size()]);
    }
    // Skips whatever the four arrays did not consume, such as arrays added after these, so the
    // stream stays aligned for the next reader.
    xdrs.skip(_last - xdrs.getPosition());
  }
}
