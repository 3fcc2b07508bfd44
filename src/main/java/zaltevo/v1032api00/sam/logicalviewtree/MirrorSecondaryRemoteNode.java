/*
 * Represents the remote side of a mirrored pair as a tree node whose icon and tooltip come from
 * the remote volume state of its MirrorProxyVolumeInfo user object. That state is overridden by an
 * unknown status when the local mirror status is 7 or 8 and the local write mode value is 1. The
 * tooltip looks up the remote array's display name through the service broker of the
 * StorageArrayFacade held by the node, and update replaces that facade with the newer node's one.
 * Nodes match by label alone, find criteria use the remote user label and usable capacity, and
 * icons are cached in static fields on first use.
 */
package zaltevo.v1032api00.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1032api00.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1032api00.sam.jal.StorageArrayFacade;
import zaltevo.v1032api00.sam.jal.VolumeRole;
import zaltevo.v1032api00.sam.jal.VolumeType;
import zaltevo.v1032api00.sam.util.FindCriteria;
import zaltevo.v1032api00.sam.util.SelectionEvent;
import zaltevo.v1032api00.symbol.MirrorProxyStatus;
import zaltevo.v1032api00.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode
{
        private static Icon m_RemoteSecondaryMirrorOptimal;
        private static Icon m_RemoteSecondaryMirrorInitializing;
        private static Icon m_RemoteSecondaryMirrorStatusUnkown;
        private static Icon m_RemoteSecondaryMirrorUnresponsive;
        private static Icon m_RemoteSecondaryMirrorSuspended;
    
        /**
         * Used only to reach the service broker for the tooltip's array name; update replaces it.
         */
        private StorageArrayFacade m_StorageArrayFacade;
    
        public MirrorSecondaryRemoteNode(String label, MirrorProxyVolumeInfo value, StorageArrayFacade info)
        {
            // Unlike the local secondary node, the superclass receives no storage array info; the
            // facade is kept in this class instead.
            super(label, value);
            
            m_StorageArrayFacade = info;            
        }              
    
    
    
        public Icon createIcon()
        {
            Icon icon = null;

            MirrorProxyVolumeInfo mpv = (MirrorProxyVolumeInfo) getUserObject();
            RemoteVolumeState rvs = mpv.getRemoteVolumeInfo().getRemoteVolState();
            MirrorProxyStatus  mps = mpv.getLocalMirrorStatus();

            // Checked before the remote state, with the same test as getToolTipText, so icon and
            // tooltip both show unknown for this combination whatever the remote state is.
            if ((mps.getValue() == 7 || mps.getValue() == 8) && mpv.getLocalWriteMode().getValue() == 1)
                    icon = getRemoteSecondaryMirrorUnknownStatus();
            else {
                // Remote state 4 shows initializing. State 0 shows suspended when the local mirror
                // status is exactly 4 and optimal otherwise. Every other state falls to the
                // default case and shows unresponsive, including states that getToolTipText has no
                // text for, so every path assigns a getter's result.
                switch(rvs.getValue())
                {
                        case 4:        
                            icon = getRemoteSecondaryMirrorInitializing();
                            break;
                        case 0:
                            if (mps.getValue() == 4)
                                icon = getRemoteSecondaryMirrorSuspended();
                            else
                                icon = getRemoteSecondaryMirrorOptimal();
                            break;
                        default:
                            icon = getRemoteSecondaryMirrorUnresponsive();
                }
            }

            return icon;
        }
          
        public SelectionEvent createSelectionEvent(LogicalViewTree tree)
        {
            // The type is set to 0 and the role holds 1 and 9. Associated is cleared, the opposite
            // of what the local secondary node does.
            VolumeType vt = new VolumeType();
            VolumeRole vr = new VolumeRole();
            
            vt.setType(0);
            vr.addRole(1);
            vr.addRole(9);
            setAssociated(false);
            return new SelectionEvent(tree, vt, vr, (MirrorProxyVolumeInfo)getUserObject(), 101);
        }
    
        public int getPopupEventType()
        {
            return 14;
        }
        
        public boolean matchesCriteria(FindCriteria criteria)
        {
            // Usable capacity and the lowercased remote user label go to the inherited
            // three-argument matchesCriteria; the node's own label is not used.
            long longVal = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
            
            return matchesCriteria(criteria, ((MirrorProxyVolumeInfo) getUserObject()).getRemoteUserLabel().toLowerCase(), longVal);
        }



        public String getToolTipText()
        {
           MirrorProxyVolumeInfo mpv = (MirrorProxyVolumeInfo) getUserObject();
           RemoteVolumeState rvs = mpv.getRemoteVolumeInfo().getRemoteVolState();
           String msg = null, arrayName = null;
           
           // The remote array id is looked up with getDeviceWithWWN. A null result yields the
           // NOT_AVAILABLE string; otherwise the broker's name for that device becomes the array
           // name.
           ServiceBroker serviceBroker = m_StorageArrayFacade.getServiceBroker();
           if(serviceBroker.getDeviceWithWWN(mpv.getRemoteSAID()) == null)
                arrayName = Resource.getString("NOT_AVAILABLE");
           else
                arrayName = serviceBroker.getDeviceName(serviceBroker.getDeviceWithWWN(mpv.getRemoteSAID()));           
          
            if ((mpv.getLocalMirrorStatus().getValue() == 7 || mpv.getLocalMirrorStatus().getValue() == 8) && mpv.getLocalWriteMode().getValue() == 1){
                        msg = Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_STATUS_UNKNOWN");
            } else {
                // States 1, 2, 3 and 5 share one unresponsive pattern filled with a reason string;
                // for example state 2 inserts MIRROR_REMOTE_STATUS_NO_ARRAY. Only states 0 and 4
                // insert the array name, and a state outside 0 to 5 leaves msg null.
                switch(rvs.getValue())
                {
                        case 0:
                                msg = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), arrayName);
                                break;
                        case 1:
                                msg = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                                                Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN"));
                                break;
                        case 2:
                                msg = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                                                Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY"));
                                break;
                        case 3:
                                msg = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                                                Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC"));
                                break;
                        case 4:        
                                msg = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), arrayName);
                                break;
                        case 5:
                                msg = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"),
                                                Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED"));
                                break;
                        }
            }

            return msg;
        }
    
        public void update(AbstractLogicalViewTreeNode node)
        {
            // The cast requires the new node to be a MirrorSecondaryRemoteNode, and any other type
            // throws ClassCastException. Copying the facade makes later tooltips use the newer
            // node's broker.
            super.update(node);
            m_StorageArrayFacade = ((MirrorSecondaryRemoteNode) node).m_StorageArrayFacade;        
        }
        
        public boolean matchesNode(AbstractLogicalViewTreeNode node)
        {
            // nodes of this type are matched by label only
            boolean r = false;

            // instanceof also rejects null. The user objects are not compared, so two nodes with
            // equal labels match even when their volumes differ.
            if((node != null) &&
               (node instanceof MirrorSecondaryRemoteNode))
            {
                r = getLabel().equals(node.getLabel());
            }
    
            return r;
        }
        
        /**
         * Public lazy getters: each loads its icon once into a static field shared by all remote
         * nodes.
         */
        public Icon getRemoteSecondaryMirrorOptimal()
        {
           if(m_RemoteSecondaryMirrorOptimal == null)
            m_RemoteSecondaryMirrorOptimal = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
           return m_RemoteSecondaryMirrorOptimal;
        }

        public Icon getRemoteSecondaryMirrorInitializing()
        {
           if(m_RemoteSecondaryMirrorInitializing == null)
            m_RemoteSecondaryMirrorInitializing = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
           return m_RemoteSecondaryMirrorInitializing;
        }

        public Icon getRemoteSecondaryMirrorUnknownStatus()
        {
           if(m_RemoteSecondaryMirrorStatusUnkown == null)
            m_RemoteSecondaryMirrorStatusUnkown = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_STATUS_UNKNOWN");
           return m_RemoteSecondaryMirrorStatusUnkown;
        }

        public Icon getRemoteSecondaryMirrorUnresponsive()
        {
           if(m_RemoteSecondaryMirrorUnresponsive == null)
            m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
           return m_RemoteSecondaryMirrorUnresponsive;
        }

        /**
         * Used only for remote state 0 when the local mirror status is exactly 4.
         */
        public Icon getRemoteSecondaryMirrorSuspended()
        {
           if(m_RemoteSecondaryMirrorSuspended == null)
            m_RemoteSecondaryMirrorSuspended = Resource.getIcon(getClass(), "ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
           return m_RemoteSecondaryMirrorSuspended;
        }

}
