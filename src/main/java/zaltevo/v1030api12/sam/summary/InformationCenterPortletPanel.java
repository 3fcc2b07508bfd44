/*
 * Builds the Storage Array Summary tab's Information Center portlet: a themed panel whose grid-bag
 * content panel holds five hyperlink buttons. Each button is wired through the supplied help
 * broker to open its own help topic. The first button carries an icon and spans two columns in row
 * 0. The other four sit in column 1 of rows 1 to 4, indented by the icon's width. The content
 * panel's size is pinned to its preferred size, and updateUI re-reads the background colour when
 * the look and feel changes.
 */
package zaltevo.v1030api12.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1030api12.shared.HyperlinkButton;
import zaltevo.v1030api12.shared.ThemedPortletPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 *
 * The portlet panel for the Storage Array Summary tab's Information Center
 * portlet.
 */
public class InformationCenterPortletPanel extends ThemedPortletPanel
                                           implements UserInterfaceConstants
{
    /**
     * Java runs field initialisers only after the superclass constructor returns, so updateUI
     * checks this for null in case it is called during superclass construction.
     */
    public JPanel m_ContentPanel = new JPanel(new GridBagLayout());

    /**
     * Create the portlet panel for the Storage Array Summary tab's Information
     * Center portlet.
     *
     * @param inHelpBroker The StorageManager help broker.
     */
    public InformationCenterPortletPanel(HelpBroker inHelpBroker)
    {
        // The gradient and title colours are looked up by key in UIManager, so they come from the
        // defaults of the current look and feel.
        super(UIManager.getColor("summary.portletStartColor"),
              UIManager.getColor("summary.portletEndColor"),
              Resource.getString("SUMMARY_INFORMATION_CENTER_TITLE"),
              UIManager.getColor("summary.portletTitleColor"));

        // Set the content panels background color.
        m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

        // Get the width of an icon in the information center portlet.
        int iconWidth = Resource.getIcon(getClass(),
                                         "SUMMARY_INFORMATION_CENTER_HELP_ICON").
            getIconWidth();

        // Setup the information center hyperlink buttons.
        HyperlinkButton onlineHelpHLBtn = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON"),
                                                              Resource.getIcon(getClass(), "SUMMARY_INFORMATION_CENTER_HELP_ICON"));
        // Clicking the button shows the given help ID; passing null for the help set makes the
        // broker use its own.
        inHelpBroker.enableHelpOnButton(onlineHelpHLBtn, "simplicity_using", null);
        GridBagConstraints onlineHelp = new GridBagConstraints();
        // The 12-pixel top and side insets give the first row its margin from the portlet edges.
        onlineHelp.insets = new Insets(12, 12, 6, 12);
        onlineHelp.anchor = GridBagConstraints.NORTHWEST;
        onlineHelp.gridy  = 0;
        onlineHelp.gridx = 0;
        // Spanning columns 0 and 1 lets the icon-bearing button start further left than the rows
        // below it.
        onlineHelp.gridwidth = 2;
        m_ContentPanel.add(onlineHelpHLBtn, onlineHelp);

        HyperlinkButton tutorialHLBtn = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON"));
        inHelpBroker.enableHelpOnButton(tutorialHLBtn, "faq_summary_tutorial", null);
        GridBagConstraints tutorial = new GridBagConstraints();
        // The left inset of 12 plus the icon width shifts this icon-less button right by that
        // icon's width.
        tutorial.insets = new Insets(0, 12 + iconWidth, 6, 12);
        tutorial.anchor = GridBagConstraints.NORTHWEST;
        tutorial.gridy  = 1;
        tutorial.gridx = 1;
        tutorial.gridwidth = 1;
        m_ContentPanel.add(tutorialHLBtn, tutorial);

        HyperlinkButton planConfigHLBtn = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION"));
        inHelpBroker.enableHelpOnButton(planConfigHLBtn, "sa_planning_configuration", null);
        GridBagConstraints planConfig = new GridBagConstraints();
        planConfig.insets = new Insets(0, 12 + iconWidth, 6, 12);
        planConfig.anchor = GridBagConstraints.NORTHWEST;
        planConfig.gridy  = 2;
        planConfig.gridx = 1;
        planConfig.gridwidth = 1;
        m_ContentPanel.add(planConfigHLBtn, planConfig);

        HyperlinkButton configureArrayHLBtn = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON"));
        inHelpBroker.enableHelpOnButton(configureArrayHLBtn, "faq_summary_config", null);
        GridBagConstraints configureArray = new GridBagConstraints();
        configureArray.insets = new Insets(0, 12 + iconWidth, 6, 12);
        configureArray.anchor = GridBagConstraints.NORTHWEST;
        configureArray.gridy  = 3;
        configureArray.gridx = 1;
        configureArray.gridwidth = 1;
        m_ContentPanel.add(configureArrayHLBtn, configureArray);

        HyperlinkButton essentialTermsHLBtn = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS"));
        inHelpBroker.enableHelpOnButton(essentialTermsHLBtn, "faq_summary_terms", null);
        GridBagConstraints essentialTerms = new GridBagConstraints();
        // Only this last row gets a 12-pixel bottom inset, which closes off the list.
        essentialTerms.insets = new Insets(0, 12 + iconWidth, 12, 12);
        essentialTerms.anchor = GridBagConstraints.NORTHWEST;
        essentialTerms.gridy  = 4;
        essentialTerms.gridx = 1;
        essentialTerms.gridwidth = 1;
        // Giving the last cell all the spare weight, together with the NORTHWEST anchors, keeps
        // every button packed toward the top-left when the panel grows.
        essentialTerms.weightx = 1.0;
        essentialTerms.weighty = 1.0;
        m_ContentPanel.add(essentialTermsHLBtn, essentialTerms);

        // Set the dimensions of the panel.
        m_ContentPanel.setMinimumSize(m_ContentPanel.getPreferredSize());
        // Setting minimum and maximum to the preferred size stops the enclosing layout from
        // stretching or shrinking the content panel.
        m_ContentPanel.setMaximumSize(m_ContentPanel.getPreferredSize());

        // Set the panel in the ThemedPortletPanel.
        setPanel(m_ContentPanel);
    }

    /**
     * This is called when the Look and Feel changes so we can update the
     * background of the content panel.
     */
    public void updateUI()
    {
        // Set the new Content Panel Color
        if (m_ContentPanel != null)
        {
            // Re-reading the key picks up the new look and feel's content colour.
            m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));
            // Copying the colour onto the portlet itself keeps the portlet and its content panel
            // the same colour.
            setBackground(m_ContentPanel.getBackground());
        } // if

        // This still runs when the content panel is null, so the superclass refresh happens on
        // every call.
        super.updateUI();
    }  // updateUI()
}
