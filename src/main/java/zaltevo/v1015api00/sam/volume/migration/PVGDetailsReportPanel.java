/*
 * Shows a report builder's editor pane inside a scroll pane sized from the shared report panel
 * constants, and lets callers swap in another builder's output.
 */
package zaltevo.v1015api00.sam.volume.migration;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

public class PVGDetailsReportPanel extends JPanel implements PVGConstants {

    private JScrollPane m_reportPane = new JScrollPane();

    public PVGDetailsReportPanel(PVGReportBuilder rb) {

        this.setOpaque(true);
        this.setPreferredSize(new Dimension(REPORT_PANEL_MINIMUM_WIDTH, REPORT_PANEL_MINIMUM_HEIGHT));
        this.setLayout(new BorderLayout());
        m_reportPane.getViewport().add(rb.getEditorPane());
        this.add(m_reportPane);

    }

    public void replaceContents(PVGReportBuilder rb) {
        // A fresh viewport replaces the old one instead of being added to, so only the new
        // builder's editor pane is shown.
        JViewport replacement = new JViewport();
        replacement.add(rb.getEditorPane());
        m_reportPane.setViewport(replacement);
    }

}
