/*
 * Task adapter that gathers iSCSI statistics through the panel's gatherer. On success it writes
 * the gathered-on label and then refreshes the panel's statistics display.
 */
package zaltevo.v0970api01.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.sam.util.UtilDate;
import zaltevo.v0970api01.shared.AbstractTaskAdapter;
import zaltevo.v0970api01.shared.BusyWindow;

import java.awt.Window;
import java.text.MessageFormat;

class ViewIscsiStatisticsDialogPanelClosure2 extends AbstractTaskAdapter {
  private final ViewIscsiStatisticsDialogPanel panel;

  ViewIscsiStatisticsDialogPanelClosure2(ViewIscsiStatisticsDialogPanel p, Window parent, BusyWindow window) throws ManagementOperationFailedException {
    super(parent, window);
    panel = p;
  }

  public void performOp() throws Exception {
    panel.m_GatherIscsiStatistics.gatherIscsiStatistics();
  }

  public void success() {
    boolean currentSet = false;
    // Two timestamps are read here, and a zero value means that slot has no time.
    long[] times = panel.m_GatherIscsiStatistics.getCurrentTimes();
    Object[] params = new Object[1];
    Trace.println(93, "retrieved data successfully"); //$NON-NLS-1$
    // Fallback argument for the format, used when neither timestamp is set.
    params[0] = Resource.getString("ISCSI_STAT_UNKNOWN"); //$NON-NLS-1$


    // times[0] wins when nonzero. If it is zero, the label is first set to unknown and may then be
    // overwritten below by times[1]. For example, times {0, 7000} shows the date built from 7.
    if(times[0] != 0) {
      // The value is divided by 1000 before UtilDate gets it, so 7000 becomes 7.
      panel.m_DataGatheredJLabelController.setText(MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), new Object[] {new UtilDate(times[0]/1000L).toString()})); //$NON-NLS-1$
      currentSet = true;
    }
    else {
      panel.m_DataGatheredJLabelController.setText(MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), params)); //$NON-NLS-1$
    }

    if(times[1] != 0 && !currentSet) {
      panel.m_DataGatheredJLabelController.setText(MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), new Object[] {new UtilDate(times[1]/1000L).toString()})); //$NON-NLS-1$
    }
    else if(!currentSet) {
      panel.m_DataGatheredJLabelController.setText(MessageFormat.format(Resource.getString("ISCSI_STAT_DATA_GATHERED_ON_FORMAT"), params)); //$NON-NLS-1$
    }

    // Runs after the label is set, so the header and the table reflect the same gather.
    panel.updateStatistics();
  }

  public void passwordCancel() {
    Trace.println(93, "password cancel"); //$NON-NLS-1$
  }
}
