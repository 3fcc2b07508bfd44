/*
 * Shows the introduction for the thin volume repository: a description label stacked above a
 * quick-help button that opens the repository FAQ topic.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.v1153api1.shared.QuickHelpButton;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class ThinVolRepositoryIntroPanel extends JPanel {
    private HelpBroker m_HelpBroker;

    public ThinVolRepositoryIntroPanel(HelpBroker helpBroker) {
        // Must be stored before initializeComponents runs, because the quick-help button is built
        // with this broker.
        m_HelpBroker = helpBroker;

        initializeComponents();
    }

    private void initializeComponents() {
        JLabel descriptionLabel = new JLabel(Resource.getString("THIN_REPOSITORY_INTRO"));

        QuickHelpButton faqQuickHelpButton = new QuickHelpButton(Resource.getString("THIN_REPOSITORY_FAQ"),
                "GUID-EB5252AD-0A67-45B7-81DB-60821D1076E8", m_HelpBroker);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // A single parallel group puts both components in one column; the sequential vertical
        // group places the label above the button with a related-size gap between them.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(descriptionLabel)
                .addComponent(faqQuickHelpButton));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(descriptionLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(faqQuickHelpButton));
    }
}
