/*
 * Holds four arrays of application-awareness records (key-value tags, tag mappings, workloads and
 * workload-volume mappings) and converts them to and from a length-framed XDR record. xdrEncode
 * writes each array as a count followed by its elements, in a fixed order that xdrDecode reads
 * back in the same order. xdrDecode reads only as many sections as fit before the frame's end and
 * checks every count against the bytes left through checkCount. It then skips any trailing bytes
 * so the stream ends just past this record.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class ApplicationAwarenessBundle
    implements XDRType, SYMbolAPIConstants
{
    private static final long serialVersionUID = 1L;

    public ApplicationAwarenessBundle () {
    }

    /**
     * Copies the four array references, not the arrays, so the copy and the original share
     * elements and in-place edits to one show in both.
     */
    public ApplicationAwarenessBundle (ApplicationAwarenessBundle original) {
        this.keyValueTag = original.keyValueTag;
        this.keyValueTagMapping = original.keyValueTagMapping;
        this.workload = original.workload;
        this.workloadVolumeMapping = original.workloadVolumeMapping;
    }

    /** A list of Key-Value tags */
    private KeyValueTag[] keyValueTag;
    /** A list of Key-Value tags */
    public KeyValueTag[] getKeyValueTag() {
        return this.keyValueTag;
    }
    /** A list of Key-Value tags */
    public ApplicationAwarenessBundle setKeyValueTag (KeyValueTag[] _x) {
        this.keyValueTag = _x;
        return this;
    }

    /** A list of Key-Value tag mappings */
    private KeyValueTagMapping[] keyValueTagMapping;
    /** A list of Key-Value tag mappings */
    public KeyValueTagMapping[] getKeyValueTagMapping() {
        return this.keyValueTagMapping;
    }
    /** A list of Key-Value tag mappings */
    public ApplicationAwarenessBundle setKeyValueTagMapping (KeyValueTagMapping[] _x) {
        this.keyValueTagMapping = _x;
        return this;
    }

    /** A list of workloads */
    private Workload[] workload;
    /** A list of workloads */
    public Workload[] getWorkload() {
        return this.workload;
    }
    /** A list of workloads */
    public ApplicationAwarenessBundle setWorkload (Workload[] _x) {
        this.workload = _x;
        return this;
    }

    /** A list of workload volume mappings */
    private WorkloadVolumeMapping[] workloadVolumeMapping;
    /** A list of workload volume mappings */
    public WorkloadVolumeMapping[] getWorkloadVolumeMapping() {
        return this.workloadVolumeMapping;
    }
    /** A list of workload volume mappings */
    public ApplicationAwarenessBundle setWorkloadVolumeMapping (WorkloadVolumeMapping[] _x) {
        this.workloadVolumeMapping = _x;
        return this;
    }

    public void xdrEncode (XDROutputStream xdrs)
        throws RPCError
    {
        // Reserves the length word that setLength fills in at the end, which gives xdrDecode the
        // frame size it reads first.
        int _base = xdrs.prepareLength();

        // keyValueTag
        int _cnt = (keyValueTag == null ? 0 : keyValueTag.length);
        xdrs.putInt (_cnt);
        for (int _i = 0; _i < _cnt; _i++) {
            keyValueTag[_i].xdrEncode(xdrs);
        }

        // keyValueTagMapping
        int _cnt1 = (keyValueTagMapping == null ? 0 : keyValueTagMapping.length);
        xdrs.putInt (_cnt1);
        for (int _i = 0; _i < _cnt1; _i++) {
            keyValueTagMapping[_i].xdrEncode(xdrs);
        }

        // workload
        int _cnt2 = (workload == null ? 0 : workload.length);
        xdrs.putInt (_cnt2);
        for (int _i = 0; _i < _cnt2; _i++) {
            workload[_i].xdrEncode(xdrs);
        }

        // workloadVolumeMapping
        int _cnt3 = (workloadVolumeMapping == null ? 0 : workloadVolumeMapping.length);
        xdrs.putInt (_cnt3);
        for (int _i = 0; _i < _cnt3; _i++) {
            workloadVolumeMapping[_i].xdrEncode(xdrs);
        }

        xdrs.setLength (_base);
    }

    public void xdrDecode (XDRInputStream xdrs)
        throws RPCError
    {
        // End position of this record: the length word's value plus the position just after it;
        // every section guard and the final skip measure against it.
        int _last = xdrs.getInt() + xdrs.getPosition();

        // keyValueTag
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.keyValueTag = new KeyValueTag[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.keyValueTag[_i] = new KeyValueTag();
                this.keyValueTag[_i].xdrDecode(xdrs);
            }
        }

        // keyValueTagMapping
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.keyValueTagMapping = new KeyValueTagMapping[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.keyValueTagMapping[_i] = new KeyValueTagMapping();
                this.keyValueTagMapping[_i].xdrDecode(xdrs);
            }
        }

        // workload
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.workload = new Workload[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.workload[_i] = new Workload();
                this.workload[_i].xdrDecode(xdrs);
            }
        }

        // workloadVolumeMapping
        if (xdrs.getPosition() < _last) {
            int _cnt = checkCount(xdrs.getInt(), _last - xdrs.getPosition());
            this.workloadVolumeMapping = new WorkloadVolumeMapping[_cnt];
            for (int _i = 0; _i < _cnt; _i++) {
                this.workloadVolumeMapping[_i] = new WorkloadVolumeMapping();
                this.workloadVolumeMapping[_i].xdrDecode(xdrs);
            }
        }

        // Steps over bytes past the last known section, so the stream stops exactly at the frame
        // end even when the sender wrote more fields.
        xdrs.skip (_last - xdrs.getPosition());
    }

    /**
     * Rejects a negative count, or one larger than the bytes left in the frame, before any array
     * is allocated; for example, a count of 5 with 3 bytes remaining throws
     * IllegalArgumentException rather than RPCError.
     */
    private static int checkCount (int count, int remaining) {
        if (count < 0 || count > remaining) {
            throw new IllegalArgumentException("XDR array count " + count + " exceeds remaining data " + remaining);
        }
        return count;
    }

}  // ApplicationAwarenessBundle
