/*
 * Presents the task's mi_CheckedPendingHosts list as a Swing list model. Both methods read the
 * task's field on every call, so the model reflects the list's current contents; it fires no
 * change events itself.
 */
package zaltevo.v0970api01.sam.pendingtopology;

import javax.swing.AbstractListModel;

class TopologyResolutionContentPanelClosure3 extends AbstractListModel {
    final private TopologyResolutionContentPanel.GetCheckedPendingHostsTask task;

    TopologyResolutionContentPanelClosure3(TopologyResolutionContentPanel.GetCheckedPendingHostsTask task) {
        this.task = task;
    }

    public Object getElementAt(int index) {
        return task.mi_CheckedPendingHosts.get(index);
    }

    public int getSize() {
        return task.mi_CheckedPendingHosts.size();
    }
}
