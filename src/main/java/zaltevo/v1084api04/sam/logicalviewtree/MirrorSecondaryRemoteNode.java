/*
 * Shows the remote secondary of a mirror pair in the logical view tree, with a
 * MirrorProxyVolumeInfo as the user object. createIcon and getToolTipText both branch on the
 * remote volume state, and the icon also checks the local mirror status first. The tooltip names
 * the remote array, found by its WWN through the facade's ServiceBroker. Properties come from
 * MirrorProfile's remote secondary report, and find matching uses the remote user label and the
 * usable capacity. Icons load on first use and are cached in static fields shared by all
 * instances.
 */
package zaltevo.v1084api04.sam.logicalviewtree;

import zaltevo.services.sa.ServiceBroker;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.VolumeRole;
import zaltevo.v1084api04.sam.jal.VolumeType;
import zaltevo.v1084api04.sam.profile.MirrorProfile;
import zaltevo.v1084api04.sam.util.FindCriteria;
import zaltevo.v1084api04.sam.util.SelectionEvent;
import zaltevo.v1084api04.shared.HTMLDocumentWrapper;
import zaltevo.v1084api04.symbol.MirrorProxyStatus;
import zaltevo.v1084api04.symbol.RemoteVolumeState;

import java.text.MessageFormat;

import javax.swing.Icon;

public class MirrorSecondaryRemoteNode extends AbstractLogicalViewTreeNode
{
    /**
     * Lazy static icon cache; each field is filled by its public getter at the end of the class.
     */
    private static Icon m_RemoteSecondaryMirrorOptimal;
    private static Icon m_RemoteSecondaryMirrorInitializing;
    private static Icon m_RemoteSecondaryMirrorStatusSynchronizing;
    private static Icon m_RemoteSecondaryMirrorUnresponsive;
    private static Icon m_RemoteSecondaryMirrorSuspended;

    /**
     * Unlike the local node, this one takes no window or flag and extends
     * AbstractLogicalViewTreeNode directly, and its icon logic has no copy-active check.
     */
    public MirrorSecondaryRemoteNode(String s, MirrorProxyVolumeInfo miproxyvolumeinfo, StorageArrayFacade storagearrayfacade)
    {
        super(s, miproxyvolumeinfo, storagearrayfacade);
    }

    /**
     * Builds a new HTML document on each call and fills it through a MirrorProfile bound to this
     * node's facade.
     */
    public HTMLDocumentWrapper createPropertiesDocument()
    {
        HTMLDocumentWrapper htmldocumentwrapper = new HTMLDocumentWrapper();
        MirrorProxyVolumeInfo miproxyvolumeinfo = (MirrorProxyVolumeInfo)getUserObject();
        MirrorProfile mirrorprofile = new MirrorProfile(m_Facade);
        mirrorprofile.addRemoteSecondaryLogicalViewReportFor(htmldocumentwrapper, miproxyvolumeinfo);
        return htmldocumentwrapper;
    }

    /**
     * Mirror statuses 7 and 8 take priority over the remote state and show the synchronizing icon.
     * Otherwise remote state 0 shows optimal, or suspended when the mirror status is 4, and state
     * 4 shows initializing. Every other state, including 1, 2, 3 and 5, falls to the default and
     * shows unresponsive, so no value is left unmatched.
     */
    public Icon createIcon()
    {
        Icon icon = null;
        MirrorProxyVolumeInfo miproxyvolumeinfo = (MirrorProxyVolumeInfo)getUserObject();
        RemoteVolumeState remotevolumestate = null;
        remotevolumestate = miproxyvolumeinfo.getRemoteVolumeInfo().getRemoteVolState();
        MirrorProxyStatus miproxystatus = miproxyvolumeinfo.getLocalMirrorStatus();
        if(miproxystatus.getValue() == 7 || miproxystatus.getValue() == 8)
        {
            icon = getRemoteSecondaryMirrorSynchronizingStatusIcon();
        } else
        {
            switch(remotevolumestate.getValue())
            {
            case 0:
                if(miproxystatus.getValue() == 4)
                {
                    icon = getRemoteSecondaryMirrorSuspended();
                } else
                {
                    icon = getRemoteSecondaryMirrorOptimal();
                }
                break;

            case 4:
                icon = getRemoteSecondaryMirrorInitializing();
                break;

            default:
                icon = getRemoteSecondaryMirrorUnresponsive();
                break;
            }
        }
        return icon;
    }

    /**
     * Sets VolumeType to type 0 and adds roles 1 and 9, then clears the associated flag before
     * raising the selection event for the proxy volume info.
     */
    public SelectionEvent createSelectionEvent(LogicalViewTree logicalviewtree)
    {
        VolumeType volumetype = new VolumeType();
        VolumeRole volumerole = new VolumeRole();
        volumetype.setType(0);
        volumerole.addRole(1);
        volumerole.addRole(9);
        setAssociated(false);
        return new SelectionEvent(logicalviewtree, volumetype, volumerole, (MirrorProxyVolumeInfo)getUserObject(), 101);
    }

    public int getPopupEventType()
    {
        return 15;
    }

    /**
     * Matches on the lower-cased remote user label together with the usable capacity.
     */
    public boolean matchesCriteria(FindCriteria findcriteria)
    {
        long l = ((MirrorProxyVolumeInfo)getUserObject()).getUsableCapacity();
        return matchesCriteria(findcriteria, ((MirrorProxyVolumeInfo)getUserObject()).getRemoteUserLabel().toLowerCase(), l);
    }

    /**
     * Looks up the remote array's display name by WWN, falling back to the NOT_AVAILABLE string
     * when the broker finds no device with that ID. States 0 and 4 put that name into their own
     * templates. States 1, 2, 3 and 5 instead put a reason string into one shared unresponsive
     * template, and any other state leaves the result null.
     */
    public String getToolTipText()
    {
        String s = null;
        MirrorProxyVolumeInfo miproxyvolumeinfo = (MirrorProxyVolumeInfo)getUserObject();
        RemoteVolumeState remotevolumestate = miproxyvolumeinfo.getRemoteVolumeInfo().getRemoteVolState();
        String s1 = null;
        String s3 = null;
        ServiceBroker servicebroker = m_Facade.getServiceBroker();
        if(null == servicebroker.getDeviceWithWWN(miproxyvolumeinfo.getRemoteSAID()))
        {
            s3 = Resource.getString("NOT_AVAILABLE");
        } else
        {
            // The device is looked up a second time here rather than reused from the null check
            // above.
            s3 = servicebroker.getDeviceName(servicebroker.getDeviceWithWWN(miproxyvolumeinfo.getRemoteSAID()));
        }
        switch(remotevolumestate.getValue())
        {
        case 0:
            s = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_OPTIMAL"), new Object[] {
                s3
            });
            break;

        case 4:
            s = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_INITIALIZING"), new Object[] {
                s3
            });
            break;

        // The four unresponsive states differ only in the reason key; the array name found above
        // is not used for them.
        case 1:
            s1 = Resource.getString("MIRROR_REMOTE_STATUS_NO_LUN");
            s = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), new Object[] {
                s1
            });
            break;

        case 2:
            s1 = Resource.getString("MIRROR_REMOTE_STATUS_NO_ARRAY");
            s = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), new Object[] {
                s1
            });
            break;

        case 3:
            s1 = Resource.getString("MIRROR_REMOTE_STATUS_NO_FABRIC");
            s = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), new Object[] {
                s1
            });
            break;

        case 5:
            s1 = Resource.getString("MIRROR_REMOTE_STATUS_WWN_CHANGE_FAILED");
            s = MessageFormat.format(Resource.getString("TOOLTIP_MIRROR_VOLUME_REMOTE_SECONDARY_UNRESPONSIVE_STATUS_ARGUMENT"), new Object[] {
                s1
            });
            break;
        }
        return s;
    }

    /**
     * Matches any other MirrorSecondaryRemoteNode whose label is equal; no reference or volume
     * identity is compared.
     */
    public boolean matchesNode(AbstractLogicalViewTreeNode abstractlogicalviewtreenode)
    {
        if(abstractlogicalviewtreenode != null && abstractlogicalviewtreenode instanceof MirrorSecondaryRemoteNode)
        {
            return getLabel().equals(abstractlogicalviewtreenode.getLabel());
        } else
        {
            return false;
        }
    }

    /**
     * Public getters using the same lazy caching, but calling Resource.getIcon without a class
     * argument, unlike the local node.
     */
    public Icon getRemoteSecondaryMirrorOptimal()
    {
        if(m_RemoteSecondaryMirrorOptimal == null)
        {
            m_RemoteSecondaryMirrorOptimal = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_VOLUME_OPTIMAL");
        }
        return m_RemoteSecondaryMirrorOptimal;
    }

    public Icon getRemoteSecondaryMirrorInitializing()
    {
        if(m_RemoteSecondaryMirrorInitializing == null)
        {
            m_RemoteSecondaryMirrorInitializing = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_VOLUME_INITIALIZING");
        }
        return m_RemoteSecondaryMirrorInitializing;
    }

    /**
     * Uses the same degraded-synchronizing resource key that MirrorSecondaryLocalNode loads, but
     * caches the result in this class's own field.
     */
    public Icon getRemoteSecondaryMirrorSynchronizingStatusIcon()
    {
        if(m_RemoteSecondaryMirrorStatusSynchronizing == null)
        {
            m_RemoteSecondaryMirrorStatusSynchronizing = Resource.getIcon("ICON_SECONDARY_MIRROR_VOLUME_DEGRADED_SYNCHRONIZING");
        }
        return m_RemoteSecondaryMirrorStatusSynchronizing;
    }

    public Icon getRemoteSecondaryMirrorUnresponsive()
    {
        if(m_RemoteSecondaryMirrorUnresponsive == null)
        {
            m_RemoteSecondaryMirrorUnresponsive = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_VOLUME_UNRESPONSIVE");
        }
        return m_RemoteSecondaryMirrorUnresponsive;
    }

    /**
     * Shown only for remote state 0 combined with mirror status 4.
     */
    public Icon getRemoteSecondaryMirrorSuspended()
    {
        if(m_RemoteSecondaryMirrorSuspended == null)
        {
            m_RemoteSecondaryMirrorSuspended = Resource.getIcon("ICON_SECONDARY_MIRROR_REMOTE_OPTIMAL_SUSPENDED");
        }
        return m_RemoteSecondaryMirrorSuspended;
    }

}
