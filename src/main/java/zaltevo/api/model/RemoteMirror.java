/*
 * Declares string getter and setter pairs for a remote target's id, name and WWN; the interface
 * holds no state of its own.
 */
package zaltevo.api.model;

public interface RemoteMirror
{

    String getRemoteTargetId();

    void setRemoteTargetId(String remoteTargetId);

    String getRemoteTargetName();

    void setRemoteTargetName(String remoteTargetName);

    String getRemoteTargetWwn();

    void setRemoteTargetWwn(String remoteTargetWwn);
}
