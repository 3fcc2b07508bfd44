/*
 * Shows a report builder's editor pane inside a scroll pane, with the panel's preferred size
 * capped at 600 by 450 so that long reports scroll instead of enlarging the window. The contents
 * can be swapped later, and each swap recomputes the capped size.
 */
package zaltevo.v1153api1.sam.volume.migration;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class PVGDetailsReportPanel extends JPanel implements PVGConstants {

  private static final int MAX_PREFERRED_WIDTH = 600;
  private static final int MAX_PREFERRED_HEIGHT = 450;

  private JScrollPane m_reportPane = new JScrollPane();

  public PVGDetailsReportPanel(PVGReportBuilder reportBuilder) {
    super();
    setOpaque(true);
    setLayout(new BorderLayout());
    m_reportPane.getViewport().add(reportBuilder.getEditorPane());
    add(m_reportPane);
    updatePreferredSize();
  }

  public void replaceContents(PVGReportBuilder reportBuilder) {
    // A fresh viewport replaces the old one, so the earlier editor pane is dropped rather than
    // kept beside the new one.
    JViewport viewPort = new JViewport();
    viewPort.add(reportBuilder.getEditorPane());
    m_reportPane.setViewport(viewPort);
    updatePreferredSize();
  }

  public void setFocusedComponentFor(final JLabel label) {
    label.setLabelFor(m_reportPane);
  }

  private void updatePreferredSize() {
    // Clearing the set size first lets getPreferredSize return the layout's natural size, not the
    // earlier capped value; for example, a natural 800x300 becomes 600x300.
    setPreferredSize(null);
    Dimension preferredSize = getPreferredSize();
    preferredSize.width = Math.min(preferredSize.width, MAX_PREFERRED_WIDTH);
    preferredSize.height = Math.min(preferredSize.height, MAX_PREFERRED_HEIGHT);
    setPreferredSize(preferredSize);
  }

}
