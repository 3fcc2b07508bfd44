/*
 * Lists the checked pending hosts of a GetCheckedPendingHostsTask for a Swing list. Each call
 * reads the task's list directly; this class sends no change events.
 */
package zaltevo.v1153api1.sam.pendingtopology;

import javax.swing.AbstractListModel;

/**
 * List model backed by the checked pending hosts of a GetCheckedPendingHostsTask.
 */
class TopologyResolutionContentPanelClosure3 extends AbstractListModel {

    private final TopologyResolutionContentPanel.GetCheckedPendingHostsTask task;
    
    TopologyResolutionContentPanelClosure3(final TopologyResolutionContentPanel.GetCheckedPendingHostsTask task) {
        this.task = task;
    }

    public Object getElementAt(int index) {
        return task.mi_CheckedPendingHosts.get(index);
    }

    public int getSize() {
        return task.mi_CheckedPendingHosts.size();
    }

}
