package zaltevo.v1153api1.symbol;

import zaltevo.v1153api1.jrpc.RPCError;
import zaltevo.v1153api1.jrpc.XDRInputStream;
import zaltevo.v1153api1.jrpc.XDROutputStream;
import zaltevo.v1153api1.jrpc.XDRType;

/**
 * Type of dependency of a volume group on some other Storage Array feature. This is reported when a volume group to be imported is not
 * self-contained but instead is tied via some dependency or relationship to some other volume or other feature.
 * Field "value":
 * IMPORT_DEPENDENCY_SNAPSHOT: Importing snapshot volume on the selected volume is not supported.
 * IMPORT_DEPENDENCY_VOLUME_COPY: Importing source or target volume of a volume copy on selected volume group is not supported.
 * IMPORT_DEPENDENCY_METADATA: The selected volume is not prepared for import
 * IMPORT_DEPENDENCY_MIRROR_PAIR: Importing a volume that is part of a mirror relationship is not supported.
 * IMPORT_DEPENDENCY_HOST_MAPPING: Importing volume group which is mapped to host is not supported.
 * IMPORT_DEPENDENCY_PERSISTENT_RESERVATION: Importing volume group with persistent reservation is not supported.
 * IMPORT_DEPENDENCY_RAID6_SUPPORT: The selected volume which is imported is not supported.
 * IMPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER: Importing volume group which is part of an asynchronous mirror group is not supported.
 * IMPORT_DEPENDENCY_CONCAT_MEMBER: Importing volume group which has some volume part of concat volume
 * IMPORT_DEPENDENCY_PIT_GROUP: not supported
 * IMPORT_DEPENDENCY_PIT_VIEW: not supported
 */
public class ImportDependencyType implements XDRType, SYMbolAPIConstants {
   private static final long serialVersionUID = 1L;
   /** Snapshot volume is not supported for import. */
   public static final int IMPORT_DEPENDENCY_SNAPSHOT = +1;
   /** Source/target volume of a volumecopy on specified SA is not supported for import. */
   public static final int IMPORT_DEPENDENCY_VOLUME_COPY = +2;
   /** missing import metadata */
   public static final int IMPORT_DEPENDENCY_METADATA = +3;
   /** Mirror volume pair on specified SA is not supported for import. */
   public static final int IMPORT_DEPENDENCY_MIRROR_PAIR = +4;
   /** Volume has host mappings on specified SA. */
   public static final int IMPORT_DEPENDENCY_HOST_MAPPING = +5;
   /** Volume group with persistent reservation on specified SA is not supported for import. */
   public static final int IMPORT_DEPENDENCY_PERSISTENT_RESERVATION = +6;
   /** RAID 6 is not supported in specified SA. */
   public static final int IMPORT_DEPENDENCY_RAID6_SUPPORT = +7;
   /** Volume group member of specified SA is part of an asynchronous mirror group and is not supported for import. */
   public static final int IMPORT_DEPENDENCY_ASYNC_MIRROR_GROUP_MEMBER = +8;
   /** Volume group member of specified SA for member of Concat Volume is not supported for import. */
   public static final int IMPORT_DEPENDENCY_CONCAT_MEMBER = +9;
   /** specifies that the parent pit group object is not supported */
   public static final int IMPORT_DEPENDENCY_PIT_GROUP = +10;
   /** specifies that the parent view object is not supported */
   public static final int IMPORT_DEPENDENCY_PIT_VIEW = +11;

   private int value;

   public ImportDependencyType() {}
   public ImportDependencyType(ImportDependencyType original) {
      this.value = original.value;
   }

   public ImportDependencyType(int _utype) {
      this.value = _utype;
   }

   public int getValue() {
      return value;
   }

   public ImportDependencyType setValue(int _x) {
      this.value = _x;
      return this;
   }

   @Override
   public void xdrEncode(XDROutputStream xdrs) throws RPCError {
      xdrs.putInt(value);
   }

   @Override
   public void xdrDecode(XDRInputStream xdrs) throws RPCError {
      value = xdrs.getInt();
   }

}
