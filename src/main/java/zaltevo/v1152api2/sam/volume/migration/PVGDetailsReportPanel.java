package zaltevo.v1152api2.sam.volume.migration;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/*****************************************************************************
 * Shows a panel with the report of the Importable Volume Group
 *
 *****************************************************************************/
public class PVGDetailsReportPanel extends JPanel implements PVGConstants {
    private static final int MAX_PREFERRED_WIDTH = 600;
    private static final int MAX_PREFERRED_HEIGHT = 450;

    private JScrollPane m_reportPane = new JScrollPane();

    /*****************************************************************************
     * Constructs a ReportPanel.
     * @param reportBuilder the report that should appear in this panel.
     *****************************************************************************/
    public PVGDetailsReportPanel(PVGReportBuilder reportBuilder) {
        setOpaque(true);
        setLayout(new BorderLayout());

        m_reportPane.getViewport().add(reportBuilder.getEditorPane());
        add(m_reportPane);

        updatePreferredSize();
    }

    /*****************************************************************************
     * Replaces the contents of this panel. 
     * @param reportBuilder the new contents of this panel.
     *****************************************************************************/
    public void replaceContents(PVGReportBuilder reportBuilder) {
        JViewport viewPort = new JViewport();
        viewPort.add(reportBuilder.getEditorPane());

        m_reportPane.setViewport(viewPort);

        updatePreferredSize();
    }


    /*****************************************************************************
     * Makes the given label the label for the report pane of this panel.
     * @param label the label that should point at the report pane
     *****************************************************************************/
    public void setFocusedComponentFor(JLabel label) {
        label.setLabelFor(m_reportPane);
    }

    /*****************************************************************************
     * Sets a new preferred size for this panel. This will ensure that the panel
     * won't be bigger than 600x450.
     *****************************************************************************/
    private void updatePreferredSize() {
        setPreferredSize(null);
        Dimension preferred = getPreferredSize();
        preferred.width = Math.min(preferred.width, MAX_PREFERRED_WIDTH);
        preferred.height = Math.min(preferred.height, MAX_PREFERRED_HEIGHT);
        setPreferredSize(preferred);
    }

}
