package zaltevo.v1080api06.sam.volume.migration;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Shared details panel for PVG export and import details
 * cards.
 */
public class PVGDetailsReportPanel
    extends JPanel
    implements PVGConstants {

  /*
  * the Report Pane.
  */
  private JScrollPane m_reportPane =
      new JScrollPane();

  /**
	 * @param report
	 *            PVGReportBuilder
	 */
	public PVGDetailsReportPanel(
			PVGReportBuilder report) {
		setOpaque(true);
		setLayout(new BorderLayout());
		m_reportPane.getViewport().add(
				report.getEditorPane());
		add(m_reportPane);
	}

  /**
   * Replace the Report Contents from another report
   * component.
   * @param report PVGReportBuilder
   */
  public void replaceContents(
      PVGReportBuilder report) {

    JViewport viewPort = new JViewport();
    viewPort.add(report.getEditorPane());
    m_reportPane.setViewport(viewPort);
  }

  /**  
   * Set the focused component for the label .
   * @param label label
   */
  public void setFocusedComponentFor(JLabel label) {

    label.setLabelFor(m_reportPane);
  }
}
