/*
 * Task adapter that sets a statistics baseline through the panel's gatherer. On success it clicks
 * the panel's refresh button programmatically.
 */
package zaltevo.v0970api01.sam.advanced.iscsistatistics;

import zaltevo.trace.Trace;
import zaltevo.v0970api01.sam.jal.ManagementOperationFailedException;
import zaltevo.v0970api01.shared.AbstractTaskAdapter;
import zaltevo.v0970api01.shared.BusyWindow;

import java.awt.Window;

class ViewIscsiStatisticsDialogPanelClosure3 extends AbstractTaskAdapter {
  private final ViewIscsiStatisticsDialogPanel panel;

  ViewIscsiStatisticsDialogPanelClosure3(ViewIscsiStatisticsDialogPanel p, Window parent, BusyWindow window) throws ManagementOperationFailedException {
    super(parent, window);
    panel = p;
  }

  public void passwordCancel() {
    Trace.println(93, "password cancel"); //$NON-NLS-1$
  }

  public void performOp() throws Exception {
    panel.m_GatherIscsiStatistics.setBaseline();
  }

  public void success() {
    Trace.println(93, "baseline set"); //$NON-NLS-1$
    // doClick fires the button's action listeners as if the user pressed it, so the refresh runs
    // only after the baseline call has succeeded.
    panel.m_RefreshJButton.doClick();
  }
}
