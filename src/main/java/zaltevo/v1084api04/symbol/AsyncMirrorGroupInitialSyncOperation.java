package zaltevo.v1084api04.symbol;

import zaltevo.v1084api04.jrpc.RPCError;
import zaltevo.v1084api04.jrpc.XDRInputStream;
import zaltevo.v1084api04.jrpc.XDROutputStream;
import zaltevo.v1084api04.jrpc.XDRType;

import java.util.ArrayList;
import java.util.List;

public class AsyncMirrorGroupInitialSyncOperation implements XDRType, SYMbolAPIConstants {
    private static final long serialVersionUID = 1L;

/**
 * Constructs a AsyncMirrorGroupInitialSyncOperation
 */
public AsyncMirrorGroupInitialSyncOperation(){}

    /**
     * Creates a new instance of AsyncMirrorGroupInitialSyncOperation.
     *
     * @param copyFrom Instance to copy fields from.
     */
    public AsyncMirrorGroupInitialSyncOperation(AsyncMirrorGroupInitialSyncOperation copyFrom){
     groupPercentComplete = copyFrom.groupPercentComplete;
     groupTimeToCompletion = copyFrom.groupTimeToCompletion;
     groupSyncBytes = copyFrom.groupSyncBytes;
     groupRef = copyFrom.groupRef;
     memberProgress = copyFrom.memberProgress;
    }
    private int groupPercentComplete;
    
 /**
  * 
  * @return groupPercentComplete
  */
  public int getGroupPercentComplete(){
    return groupPercentComplete;
  }
    
    /** Sets groupPercentComplete.
     *  @param newGroupPercentComplete Value to set.
     */
    public void setGroupPercentComplete(int newGroupPercentComplete){
      groupPercentComplete = newGroupPercentComplete;
    }
    private int groupTimeToCompletion;
    
 /**
  * If group is still synchronizing, time should contain the
  * API time to when the synchronization completes, otherwise
  * it will be set to APIConstants#SYMBOL_TIME_INVALID
  * 
  * @return groupTimeToCompletion
  */
  public int getGroupTimeToCompletion(){
    return groupTimeToCompletion;
  }
    
    /** Sets groupTimeToCompletion.
     *  @param newGroupTimeToCompletion Value to set.
     */
    public void setGroupTimeToCompletion(int newGroupTimeToCompletion){
      groupTimeToCompletion = newGroupTimeToCompletion;
    }
/** 
 * The number of bytes of data synchronized to the remote site.
 */
  private long groupSyncBytes;
    
 /**
  * The number of bytes of data synchronized to the remote site.
  * @return groupSyncBytes
  */
  public long getGroupSyncBytes(){
    return groupSyncBytes;
  }
    
    /** Sets groupSyncBytes.
     *  @param newGroupSyncBytes Value to set.
     */
    public void setGroupSyncBytes(long newGroupSyncBytes){
      groupSyncBytes = newGroupSyncBytes;
    }
/** 
 * groupRef
 */
    private AsyncMirrorGroupRef groupRef = new AsyncMirrorGroupRef();
    
 /**
  * 
  * @return groupRef
  */
  public AsyncMirrorGroupRef getGroupRef(){
    return groupRef;
  }
    
    /** Sets groupRef.
     *  @param newGroupRef Value to set.
     */
    public void setGroupRef(AsyncMirrorGroupRef newGroupRef){
      groupRef = newGroupRef;
    }
/** 
 * memberProgress
 */
    private AsyncMirrorGroupMemberInitialSyncOperation memberProgress[];
    
 /**
  * 
  * @return memberProgress
  */
  public AsyncMirrorGroupMemberInitialSyncOperation[] getMemberProgress(){
    return memberProgress;
  }
    
    /** Sets memberProgress.
     *  @param newMemberProgress Value to set.
     */
    public void setMemberProgress(AsyncMirrorGroupMemberInitialSyncOperation[] newMemberProgress){
      memberProgress = newMemberProgress;
    }
    public void xdrEncode(XDROutputStream out) throws RPCError{
      int len = out.prepareLength();
        
      out.putInt(groupPercentComplete);
        
      out.putInt(groupTimeToCompletion);
      out.putLong(groupSyncBytes);
        groupRef.xdrEncode(out);
      int memberProgress_len = 0;
      if (memberProgress == null) {
        memberProgress_len = 0;
      } else {
        memberProgress_len = memberProgress.length;
      }
      out.putInt(memberProgress_len);
      for (int i = 0; i< memberProgress_len;i++){
          memberProgress[i].xdrEncode(out);
      }
      out.setLength(len);
    }

    public void xdrDecode(XDRInputStream in) throws RPCError{
      int endptr = in.getInt();
            endptr += in.getPosition();
        
      if (in.getPosition() < endptr){
        groupPercentComplete = in.getInt();
      }
        
      if (in.getPosition() < endptr){
        groupTimeToCompletion = in.getInt();
      }
      if (in.getPosition() < endptr){
        groupSyncBytes = in.getLong();
      }
      if (in.getPosition() < endptr){
        groupRef.xdrDecode(in);
      }
      if (in.getPosition() < endptr){
        int memberProgress_len = in.getInt();
        List<AsyncMirrorGroupMemberInitialSyncOperation> memberProgress_list = new ArrayList<AsyncMirrorGroupMemberInitialSyncOperation>();
        for (int i = 0; i< memberProgress_len && in.getPosition() < endptr; i++){
          AsyncMirrorGroupMemberInitialSyncOperation member = new AsyncMirrorGroupMemberInitialSyncOperation();
          member.xdrDecode(in);
          memberProgress_list.add(member);
        }
        memberProgress = memberProgress_list.toArray(new AsyncMirrorGroupMemberInitialSyncOperation[memberProgress_list.size()]);
      }
      in.skip(endptr-in.getPosition());
    }

}
