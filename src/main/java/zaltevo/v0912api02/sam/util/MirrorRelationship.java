/*
 * Builds display names for the two ends of a mirror described by a MirrorProxyVolumeInfo and
 * exposes them as a two-cell row, with cell 0 local and cell 1 remote. The constructor fills the
 * primary and secondary names once through buildDisplayNames. It then points the local and remote
 * fields at those same buffers, based on the proxy's local role. The local end is named from the
 * base volume info: a world wide name string for a ghost volume, otherwise the user-assigned
 * label. The remote end uses the proxy's remote user label, and whichever name is primary gets a
 * resource tag appended.
 */
package zaltevo.v0912api02.sam.util;

import zaltevo.v0912api02.sam.jal.GhostVolumeInfo;
import zaltevo.v0912api02.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v0912api02.sam.jal.VolumeInfo;

import java.util.Vector;

/**
 * Class to manage relationship between the mirror's primary and secondary volumes.
 */
public class MirrorRelationship extends Vector {

   private MirrorProxyVolumeInfo m_MirrorProxyInfo;
   private StringBuffer m_PrimaryVolName;
   private StringBuffer m_SecondaryVolName;
   private StringBuffer m_LocalVolName;    // points to m_PrimaryVolName or m_SecondaryVolName
   private StringBuffer m_RemoteVolName;    // points to m_PrimaryVolName or m_SecondaryVolName
   /**
    * Set to 0 when the local role value is 0 or 2, which makes the local end primary, and 1 for
    * any other role.
    */
   private int m_LocalMirrorRole;
   
   /**
    * Constructor, pass in MirrorProxyVolumeInfo that is the focus of this MirrorRelationship
    */
   public MirrorRelationship(MirrorProxyVolumeInfo aMirrorProxyInfo) {
      super();
      m_MirrorProxyInfo = aMirrorProxyInfo;
      // These buffers must exist before buildDisplayNames appends to them, and the local and
      // remote fields later alias these same objects.
      m_PrimaryVolName = new StringBuffer("");
      m_SecondaryVolName = new StringBuffer("");
      buildDisplayNames();
      // local roles 0 and 2 make the local volume the primary one
      if ((m_MirrorProxyInfo.getLocalRole().getValue() == 0) ||
               (m_MirrorProxyInfo.getLocalRole().getValue() == 2)) {
         m_LocalVolName = m_PrimaryVolName;
         m_RemoteVolName = m_SecondaryVolName;
      }
      else {
         m_LocalVolName = m_SecondaryVolName;
         m_RemoteVolName = m_PrimaryVolName;
      }
      // These elements are string snapshots taken at construction so that the Vector holds two
      // entries, but elementAt below reads the buffers rather than them.
      add(0,m_LocalVolName.toString());
      add(1,m_RemoteVolName.toString());
   }
   
   public String getLocalDisplayName() {
      return m_LocalVolName.toString();
   }

   public String getRemoteDisplayName() {
      return m_RemoteVolName.toString();
   }
   
   public MirrorProxyVolumeInfo getMirrorProxy() {
      return m_MirrorProxyInfo;
   }
   
   public String getPrimaryDisplayName() {
      return m_PrimaryVolName.toString();
   }
   
   public String getSecondaryDisplayName() {
      return m_SecondaryVolName.toString();
   }

   /**
    * Index 0 yields the local name and 1 the remote name; any other index, for example 5, returns
    * "" instead of throwing.
    */
   public Object elementAt(int aCell) {
      String result = "";
      switch (aCell) {
      case 0: // local vol name
         result = m_LocalVolName.toString();
         break;
      case 1:  // remote vol name
         result = m_RemoteVolName.toString();
         break;
      }
      return result;
   }
   
   private void buildDisplayNames() {
      // A base object that is not a GhostVolumeInfo is cast to VolumeInfo, so it must be one of
      // these two types.
      Object baseVolumeInfo = m_MirrorProxyInfo.getBaseVolumeInfo();
      if ((m_MirrorProxyInfo.getLocalRole().getValue() == 0) ||
               (m_MirrorProxyInfo.getLocalRole().getValue() == 2)) {
         m_LocalMirrorRole = 0;
         if (baseVolumeInfo instanceof GhostVolumeInfo) {
            m_PrimaryVolName.append(((GhostVolumeInfo) baseVolumeInfo).getWorldWideNameString());
         }
         else { //volume
            VolumeInfo remoteVolumeInfo = (VolumeInfo) baseVolumeInfo;
            m_PrimaryVolName.append(remoteVolumeInfo.getUserAssignedLabel());
         }
         // The tag follows the name, so the primary display name is the volume's label or WWN text
         // followed by the tag's resource text.
         m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));
         
         m_SecondaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
      }
      else { // local role is not primary
         m_LocalMirrorRole = 1;
         // Here the remote end is primary, so its remote user label receives the primary tag, and
         // the local base volume becomes the secondary name.
         m_PrimaryVolName.append(m_MirrorProxyInfo.getRemoteUserLabel());
         m_PrimaryVolName.append(Resource.getString("RMV_TABLE_PRIMARY_VOLUME_TAG"));
         
         if (baseVolumeInfo instanceof GhostVolumeInfo) {
            m_SecondaryVolName.append(((GhostVolumeInfo) baseVolumeInfo).getWorldWideNameString());
         }
         else { //volume
            VolumeInfo remoteVolumeInfo = (VolumeInfo) baseVolumeInfo;
            m_SecondaryVolName.append(remoteVolumeInfo.getUserAssignedLabel());
         }
      }

   }

}
