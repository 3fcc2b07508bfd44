/*
 * Holds the settings for updating an asynchronous mirror group and converts them to and from the
 * XDR wire form: a label, four integer values in minutes or as a threshold, and the group
 * reference. xdrEncode writes the fields in declaration order inside a length-framed block, and
 * xdrDecode reads them back in the same order, stopping at the recorded length. The wire form has
 * no field tags, so the two methods must keep the same order. A caller fills the fields through
 * the setters before encoding, or reads them through the getters after decoding.
 */
package zaltevo.v1142api8.symbol;

import zaltevo.v1142api8.jrpc.RPCError;
import zaltevo.v1142api8.jrpc.XDRInputStream;
import zaltevo.v1142api8.jrpc.XDROutputStream;
import zaltevo.v1142api8.jrpc.XDRType;

public class AsyncMirrorGroupParamsUpdateDescriptor implements XDRType, SYMbolAPIConstants  
{
      public AsyncMirrorGroupParamsUpdateDescriptor()
      {
      }

      /**
       * Copies field by field, but the label and group reference are assigned rather than cloned,
       * so the copy and the source share those two objects and a change made through one shows in
       * the other.
       */
      public AsyncMirrorGroupParamsUpdateDescriptor(AsyncMirrorGroupParamsUpdateDescriptor that)
      {
         this.groupLabel = that.groupLabel;
         this.syncIntervalMinutes = that.syncIntervalMinutes;
         this.syncCompletionTimeAlertThresholdMinutes = that.syncCompletionTimeAlertThresholdMinutes;
         this.recoveryPointAgeAlertThresholdMinutes = that.recoveryPointAgeAlertThresholdMinutes;
         this.repositoryUtilizationWarnThreshold = that.repositoryUtilizationWarnThreshold;
         this.groupRef = that.groupRef;
      }

      public UserAssignedLabel getGroupLabel()
      {
          return groupLabel;
      }

      public void setGroupLabel(UserAssignedLabel aValue)
      {
          groupLabel = aValue;
      }      

      public int getSyncIntervalMinutes()
      {
          return syncIntervalMinutes;
      }

      public void setSyncIntervalMinutes(int aValue)
      {
          syncIntervalMinutes = aValue;
      }      

      public int getSyncCompletionTimeAlertThresholdMinutes()
      {
          return syncCompletionTimeAlertThresholdMinutes;
      }

      public void setSyncCompletionTimeAlertThresholdMinutes(int aValue)
      {
          syncCompletionTimeAlertThresholdMinutes = aValue;
      }      

      public int getRecoveryPointAgeAlertThresholdMinutes()
      {
          return recoveryPointAgeAlertThresholdMinutes;
      }

      public void setRecoveryPointAgeAlertThresholdMinutes(int aValue)
      {
          recoveryPointAgeAlertThresholdMinutes = aValue;
      }      

      public int getRepositoryUtilizationWarnThreshold()
      {
          return repositoryUtilizationWarnThreshold;
      }

      public void setRepositoryUtilizationWarnThreshold(int aValue)
      {
          repositoryUtilizationWarnThreshold = aValue;
      }      

      public AsyncMirrorGroupRef getGroupRef()
      {
          return groupRef;
      }

      public void setGroupRef(AsyncMirrorGroupRef aValue)
      {
          groupRef = aValue;
      }      

      /**
       * The value returned by prepareLength is handed back to setLength only after the last field,
       * so the length framed for this record covers all six fields, and xdrDecode uses that length
       * to find the record's end; the setters accept null, but a null groupLabel or groupRef
       * throws NullPointerException here.
       */
      public void xdrEncode(XDROutputStream xdrs) throws RPCError
      {
         int origin = xdrs.prepareLength();
         groupLabel.xdrEncode(xdrs);
           xdrs.putInt(syncIntervalMinutes);
           xdrs.putInt(syncCompletionTimeAlertThresholdMinutes);
           xdrs.putInt(recoveryPointAgeAlertThresholdMinutes);
           xdrs.putInt(repositoryUtilizationWarnThreshold);
         groupRef.xdrEncode(xdrs);
         xdrs.setLength(origin);
      }

      /**
       * The leading length plus the current position gives nextPos, the absolute end of this
       * record. Each field is read only while the position is still before nextPos, so a shorter
       * record leaves the later fields at their current values: a record holding only the label
       * and two ints leaves the last two thresholds and groupRef untouched. The final skip passes
       * over trailing bytes this class does not read, leaving the stream at the start of the next
       * item.
       */
      public void xdrDecode(XDRInputStream xdrs) throws RPCError
      {
         int nextPos = xdrs.getInt() + xdrs.getPosition();
         if (xdrs.getPosition() < nextPos)
            groupLabel.xdrDecode(xdrs);
         if (xdrs.getPosition() < nextPos)
             syncIntervalMinutes= xdrs.getInt();
         if (xdrs.getPosition() < nextPos)
             syncCompletionTimeAlertThresholdMinutes= xdrs.getInt();
         if (xdrs.getPosition() < nextPos)
             recoveryPointAgeAlertThresholdMinutes= xdrs.getInt();
         if (xdrs.getPosition() < nextPos)
             repositoryUtilizationWarnThreshold= xdrs.getInt();
         if (xdrs.getPosition() < nextPos)
            groupRef.xdrDecode(xdrs);
         xdrs.skip(nextPos - xdrs.getPosition());
      }

      /**
       * Created up front so xdrDecode can fill it in place and a new descriptor has an object to
       * encode.
       */
      private UserAssignedLabel groupLabel = new UserAssignedLabel();
      private int syncIntervalMinutes;
      private int syncCompletionTimeAlertThresholdMinutes;
      private int recoveryPointAgeAlertThresholdMinutes;
      private int repositoryUtilizationWarnThreshold;
      private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();

      private static final long serialVersionUID = 1L;

}
