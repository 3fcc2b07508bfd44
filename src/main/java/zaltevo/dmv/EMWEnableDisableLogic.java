package zaltevo.dmv;

import zaltevo.dmv.internal.DomainNode;
import zaltevo.dmv.internal.NodeProvider;
import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.shared.AbstractEnableDisableLogic;

import java.util.BitSet;

/**
 * Works out which commands of the Enterprise Management Window apply to the nodes selected
 * in its device view. The bits:
 * 0 add, 1 remove, 2 alert destinations, 3 comment, 4 partially managed array, 5 rescan host,
 * 6 manage, 7 execute script, 8 load configuration, 11 locate, 12 rename, 13 refresh,
 * 15 upgrade controller firmware, 16 firmware inventory, 17 support data, 18 AutoSupport,
 * 19 password session timeout.
 * While a long running operation (discovery, rescan) goes on, only the alert bits stay set.
 */
public class EMWEnableDisableLogic extends AbstractEnableDisableLogic
{
    private MainScreen m_MainScreen;

    public EMWEnableDisableLogic(MainScreen mainScreen)
    {
        m_MainScreen = mainScreen;
    }

    /** Computes the bits for the current selection of the device view (the argument is not used). */
    @Override
    public synchronized BitSet getBitSet(Object selectionEvent)
    {
        m_BitSet.clear();
        DeviceNode[] selected = m_MainScreen.getDeviceView() == null ? null
                                : m_MainScreen.getDeviceView().getSelectedNodes();
        NodeProvider provider = m_MainScreen.getDeviceModel() == null ? null
                                : m_MainScreen.getDeviceModel().getNodeProvider();
        boolean idle = m_MainScreen.getLongRunningOperation() < 0;
        boolean anyArray = provider != null && provider.hasAtLeastOneArray();

        int selectedCount = 0;
        int arrays = 0;
        int servers = 0;
        int unidentified = 0;
        boolean manageable = false;
        boolean partial = false;
        DomainNode single = null;
        for (int i = 0; selected != null && i < selected.length; i++) {
            if (selected[i] == null) {
                continue;
            }
            DomainNode node = selected[i].getDomainNode();
            single = node;
            selectedCount++;
            switch (node.getNodeType()) {
                case DomainNode.NODE_TYPE_SADEVICE_NODE:
                    arrays++;
                    manageable |= node.isManageable();
                    partial |= ((SADeviceNode) node).hasIncompletePath();
                    break;
                case DomainNode.NODE_TYPE_SERVER_NODE:
                    servers++;
                    break;
                case DomainNode.NODE_TYPE_UNIDENTIFIEDDEVICE_NODE:
                    unidentified++;
                    break;
                default:
                    break;
            }
        }
        boolean oneArray = selectedCount == 1 && arrays == 1;

        m_BitSet.set(2, selectedCount <= 1 || arrays == selectedCount);
        m_BitSet.set(18, DmvUtilities.isASUPFeatureApplicable());
        if (!idle) {
            return m_BitSet;
        }
        m_BitSet.set(0);
        m_BitSet.set(1, selectedCount > 0 && arrays + servers + unidentified == selectedCount);
        m_BitSet.set(3, oneArray);
        m_BitSet.set(4, oneArray && partial);
        m_BitSet.set(5, anyServer(provider));
        m_BitSet.set(6, oneArray && manageable);
        m_BitSet.set(7, oneArray && manageable);
        m_BitSet.set(8, oneArray && manageable);
        m_BitSet.set(11, oneArray && manageable);
        m_BitSet.set(12, oneArray && manageable);
        m_BitSet.set(13, anyArray && (selectedCount == 0 || arrays > 0 || single != null && !(single instanceof SADeviceNode)));
        m_BitSet.set(15, anyArray);
        m_BitSet.set(16, anyArray);
        m_BitSet.set(17, oneArray && manageable);
        m_BitSet.set(19, provider != null && DmvUtilities.isAnyDeviceSupportingPasswordService(provider));
        return m_BitSet;
    }

    private static boolean anyServer(NodeProvider provider)
    {
        DomainNode[] nodes = provider == null ? new DomainNode[0] : provider.getNodes();
        for (int i = 0; i < nodes.length; i++) {
            if (nodes[i].getNodeType() == DomainNode.NODE_TYPE_SERVER_NODE) {
                return true;
            }
        }
        return false;
    }
}
