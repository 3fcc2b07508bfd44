/*
 * Builds a small panel that stacks an introductory text label above a quick help button linked to
 * the "faq_thin_choose" help topic, using GroupLayout.
 */
package zaltevo.v1120api13.sam.volume;

import zaltevo.v1120api13.shared.QuickHelpButton;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class ThinVolRepositoryIntroPanel extends JPanel {
    private HelpBroker m_HelpBroker;

    public ThinVolRepositoryIntroPanel (HelpBroker helpBroker) {
        m_HelpBroker = helpBroker;
        initializeComponents();
    }

    private void initializeComponents() {
        JLabel info = new JLabel(Resource.getString("THIN_REPOSITORY_INTRO"));

        QuickHelpButton helpButton = new QuickHelpButton(
                Resource.getString("THIN_REPOSITORY_FAQ"),
                "faq_thin_choose",
                m_HelpBroker);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);

        // A parallel horizontal group gives both components a common leading edge rather than
        // placing them side by side.
        layout.setHorizontalGroup(layout.createParallelGroup()
                .addComponent(info)
                .addComponent(helpButton));

        // The vertical group places the label above the button, separated by the layout's standard
        // related-component gap.
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addComponent(info)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(helpButton));
    }
}
