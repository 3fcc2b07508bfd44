/*
 * Builds a summary-page portlet holding a help icon and five hyperlink buttons. Each button is
 * bound through the supplied HelpBroker to a fixed help topic ID, so clicking it opens that topic.
 * Components sit in a two-column GridBagLayout: the icon in column 0, row 0, and the buttons
 * stacked in column 1, rows 0 to 4. Colors come from UIManager keys, and updateUI reapplies the
 * content background so the portlet and its content stay matched after a look-and-feel change.
 */
package zaltevo.v1015api00.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1015api00.shared.HyperlinkButton;
import zaltevo.v1015api00.shared.ThemedPortletPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

public class InformationCenterPortletPanel extends ThemedPortletPanel
implements UserInterfaceConstants
{
    /**
     * Instance initializers run only after the superclass constructor returns, so any updateUI
     * call made during super construction sees this field as null.
     */
    public JPanel m_ContentPanel = new JPanel(new GridBagLayout());

    /**
     * help must not be null, since every button is registered on it.
     */
    public InformationCenterPortletPanel(HelpBroker help)
    {
        super(UIManager.getColor("summary.portletStartColor"),
        	  UIManager.getColor("summary.portletEndColor"),
        	  Resource.getString("SUMMARY_INFORMATION_CENTER_TITLE"),
        	  UIManager.getColor("summary.portletTitleColor"));

        m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

        // The Help Icon
        JLabel helpIconLabel = new JLabel(Resource.getIcon(this.getClass(),
            "SUMMARY_INFORMATION_CENTER_HELP_ICON"));
        helpIconLabel.setIconTextGap(0);
        GridBagConstraints constraints = new GridBagConstraints();
        // The icon gets 12 pixels above and to its left, matching the outer margins, and 6 to its
        // right to separate it from the button column.
        constraints.insets = new Insets(12, 12, 6, 6); 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 0;
        m_ContentPanel.add(helpIconLabel, constraints);

        // Online Help Button
        HyperlinkButton onlineHelpButton = new HyperlinkButton(
            Resource.getString("SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON"));
        help.enableHelpOnButton(onlineHelpButton, "simplicity_using", null);
        // A fresh constraints object resets every field to its default, so insets, weights or
        // positions from the previous component cannot carry over.
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(12, 0, 6, 12); 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 0;
        constraints.gridx = 1;
        m_ContentPanel.add(onlineHelpButton, constraints);

        // Tutorial Button
        HyperlinkButton tutorialButton = new HyperlinkButton(
            Resource.getString("SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON"));
        help.enableHelpOnButton(tutorialButton, "faq_summary_tutorial", null);
        constraints = new GridBagConstraints();
        // The top inset is 0 from row 1 on because the row above already leaves 6 pixels below
        // itself, giving a 6-pixel gap between buttons.
        constraints.insets = new Insets(0, 0, 6, 12); 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 1;
        constraints.gridx = 1;
        m_ContentPanel.add(tutorialButton, constraints);

        // Plan Configuration Button
        HyperlinkButton planConfigButton = new HyperlinkButton(
           Resource.getString("SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION"));
        help.enableHelpOnButton(planConfigButton, "sa_planning_configuration", null);
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 6, 12); 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 2;
        constraints.gridx = 1;
        m_ContentPanel.add(planConfigButton, constraints);

        // Configure Array Button
        HyperlinkButton configArrayButton = new HyperlinkButton(
            Resource.getString("SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON"));
        help.enableHelpOnButton(configArrayButton, "faq_summary_config", null);
        constraints = new GridBagConstraints();
        constraints.insets = new Insets(0, 0, 6, 12); 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        constraints.gridy = 3;
        constraints.gridx = 1;
        m_ContentPanel.add(configArrayButton, constraints);

        // Essential Terms Button
        HyperlinkButton essentialTermsButton = new HyperlinkButton(
            Resource.getString("SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS"));
        help.enableHelpOnButton(essentialTermsButton, "faq_summary_terms", null);
        constraints = new GridBagConstraints();
        // The last row's 12-pixel bottom inset mirrors the 12-pixel top margin of row 0.
        constraints.insets = new Insets(0, 0, 12, 12); 
        constraints.anchor = GridBagConstraints.NORTHWEST;
        // Only this cell has nonzero weights, so it takes all the extra space; with every anchor
        // at NORTHWEST, the group stays packed at the top left when the panel grows.
        constraints.weightx = 1;
        constraints.weighty = 1;
        constraints.gridy = 4;
        constraints.gridx = 1;
        m_ContentPanel.add(essentialTermsButton, constraints);

        // Set the panel sizes
        m_ContentPanel.setMinimumSize(m_ContentPanel.getPreferredSize());
        // The preferred size is computed from the children added above, so this must follow every
        // add; pinning minimum and maximum to it stops size-honoring layouts from stretching or
        // squeezing the content.
        m_ContentPanel.setMaximumSize(m_ContentPanel.getPreferredSize());

        setPanel(m_ContentPanel);
    }

    //##################################################
    //
    // Override updateUI()
    //
    //##################################################
    public void updateUI()
    {
        // This guard covers a call made before the field initializer has run.
        if(m_ContentPanel != null)
        {
            // Set the panel background color
            m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
            // Copying the content color to the portlet itself keeps both the same after the look
            // and feel is switched.
            setBackground(m_ContentPanel.getBackground());
        }

        super.updateUI();
    }
}
