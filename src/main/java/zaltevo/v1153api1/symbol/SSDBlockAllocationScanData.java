/*
 * Holds the results of a block allocation scan for one drive and converts them to and from one
 * length-framed XDR value. The fields go in a fixed order: the drive reference, the allBlocks
 * flag, three block counts, the free mapped extents as a count plus elements, and finally the free
 * mapped block count. Decoding follows the same order and guards each field with the frame end, so
 * a shorter body leaves later fields at their defaults. The copy constructor shares driveRef and
 * the extents array with the original.
 */
package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

public class SSDBlockAllocationScanData
   implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;

   private DriveRef driveRef = new DriveRef();
   private boolean allBlocks;
   private long allocatedMappedBlocks;
   private long allocatedUnmappedBlocks;
   private long freeUnmappedBlocks;
   private BlockExtent []freeMappedExtents;
   private long freeMappedBlocks;

   public SSDBlockAllocationScanData() {
   }

   public SSDBlockAllocationScanData(SSDBlockAllocationScanData original) {
      driveRef = original.driveRef;
      allBlocks = original.allBlocks;;
      allocatedMappedBlocks = original.allocatedMappedBlocks;;
      allocatedUnmappedBlocks = original.allocatedUnmappedBlocks;;
      freeUnmappedBlocks = original.freeUnmappedBlocks;;
      freeMappedExtents = original.freeMappedExtents;;
      freeMappedBlocks = original.freeMappedBlocks;;
   }

   public DriveRef getDriveRef() {
      return driveRef;
   }

   public SSDBlockAllocationScanData setDriveRef(DriveRef _x) {
      driveRef = _x;
      return this;
   }

   public boolean getAllBlocks() {
      return allBlocks;
   }

   public SSDBlockAllocationScanData setAllBlocks(boolean _x) {
      allBlocks = _x;
      return this;
   }

   public long getAllocatedMappedBlocks() {
      return allocatedMappedBlocks;
   }

   public SSDBlockAllocationScanData setAllocatedMappedBlocks(long _x) {
      allocatedMappedBlocks = _x;
      return this;
   }

   public long getAllocatedUnmappedBlocks() {
      return allocatedUnmappedBlocks;
   }

   public SSDBlockAllocationScanData setAllocatedUnmappedBlocks(long _x) {
      allocatedUnmappedBlocks = _x;
      return this;
   }

   public long getFreeUnmappedBlocks() {
      return freeUnmappedBlocks;
   }

   public SSDBlockAllocationScanData setFreeUnmappedBlocks(long _x) {
      freeUnmappedBlocks = _x;
      return this;
   }

   public BlockExtent []getFreeMappedExtents() {
      return freeMappedExtents;
   }

   public SSDBlockAllocationScanData setFreeMappedExtents(BlockExtent []_x) {
      freeMappedExtents = _x;
      return this;
   }

   public long getFreeMappedBlocks() {
      return freeMappedBlocks;
   }

   public SSDBlockAllocationScanData setFreeMappedBlocks(long _x) {
      freeMappedBlocks = _x;
      return this;
   }

   public void xdrEncode(XDROutputStream xdrs)
         throws RPCError {
      // The frame opened here is closed by setLength(_base) only after freeMappedBlocks, so every
      // field, including the extents, lies inside it.
      int _base = xdrs.prepareLength();
      driveRef.xdrEncode(xdrs);
      xdrs.putBoolean(allBlocks);
      xdrs.putLong(allocatedMappedBlocks);
      xdrs.putLong(allocatedUnmappedBlocks);
      xdrs.putLong(freeUnmappedBlocks);
      // Unlike the list classes, the extents have no frame of their own; the count and elements
      // sit inline between two long fields. A null array is written as count 0, and each element
      // must be non-null.
      int _cnt = freeMappedExtents == null ? 0 : freeMappedExtents.length;
      xdrs.putInt(_cnt);
      for (int _i = 0; _i < _cnt; _i++)
         freeMappedExtents[_i].xdrEncode(xdrs);
      // freeMappedBlocks is written after the extents, so the decoder must read the full extent
      // list before it can reach this value.
      xdrs.putLong(freeMappedBlocks);
      xdrs.setLength(_base);
   }

   public void xdrDecode(XDRInputStream xdrs)
         throws RPCError {
      int _last = xdrs.getInt();
      // Absolute end of the body, which every guard below compares against.
      _last += xdrs.getPosition();
      // Each field is read only while bytes remain, so moving a field changes what an older or
      // newer peer's data is read into.
      if (xdrs.getPosition() < _last) {
         driveRef.xdrDecode(xdrs);
      }
      if (xdrs.getPosition() < _last) {
         allBlocks = xdrs.getBoolean();
      }
      if (xdrs.getPosition() < _last) {
         allocatedMappedBlocks = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
         allocatedUnmappedBlocks = xdrs.getLong();
      }
      if (xdrs.getPosition() < _last) {
         freeUnmappedBlocks = xdrs.getLong();
      }
      // If the body ends before the count, freeMappedExtents keeps its previous value, which is
      // null on a new object.
      if (xdrs.getPosition() < _last) {
         // The count is read without a frame check on the elements; each new BlockExtent decodes
         // itself directly from the stream.
         int _cnt = xdrs.getInt();
         freeMappedExtents = new BlockExtent[_cnt];
         for (int _i = 0; _i < _cnt; _i++) {
            freeMappedExtents[_i] = new BlockExtent();
            freeMappedExtents[_i].xdrDecode(xdrs);
         }
      }
      // For example, a body ending right after an extent count of 0 leaves freeMappedBlocks at 0
      // without reading it.
      if (xdrs.getPosition() < _last) {
         freeMappedBlocks = xdrs.getLong();
      }
      // Skips any fields beyond freeMappedBlocks, so a longer body still ends at the frame
      // boundary.
      xdrs.skip(_last - xdrs.getPosition());
   }
}
