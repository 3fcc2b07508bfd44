/*
 * Builds a summary portlet of five help links laid out in a GridBagLayout. Each link is bound to
 * its own help topic ID through the supplied HelpBroker, which shows that topic when the link is
 * pressed. The first link carries an icon and spans two columns. The other four sit in the second
 * column and are indented by the icon's width, so they start where the first link's icon ends. The
 * content panel's background is reapplied on every look-and-feel update.
 */
package zaltevo.v1084api04.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1084api04.shared.HyperlinkButton;
import zaltevo.v1084api04.shared.ThemedPortletPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.UIManager;

//class InformationCenterPortletPanel
public class InformationCenterPortletPanel extends ThemedPortletPanel implements UserInterfaceConstants
{
   /**
    * Created by the field initializer and handed to the portlet through setPanel at the end of the
    * constructor.
    */
   public JPanel m_ContentPanel = new JPanel(new GridBagLayout());

public InformationCenterPortletPanel(HelpBroker hb)
{
   super(UIManager.getColor("summary.portletStartColor"),
         UIManager.getColor("summary.portletEndColor"),
         Resource.getString("SUMMARY_INFORMATION_CENTER_TITLE"),
         UIManager.getColor("summary.portletTitleColor"));
   m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));

   // Read once and added to the left inset of rows 1 to 4. For example, a 16-pixel icon gives
   // those rows a left inset of 28.
   int leadingIconWidth = Resource.getIcon(getClass(), "SUMMARY_INFORMATION_CENTER_HELP_ICON").getIconWidth();
   HyperlinkButton hyperlinkButton;
   GridBagConstraints constraints;

   hyperlinkButton = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON"),
            Resource.getIcon(getClass(), "SUMMARY_INFORMATION_CENTER_HELP_ICON"));
   // The help ID string selects the topic this link opens, and each link below uses a different
   // ID.
   hb.enableHelpOnButton(hyperlinkButton, "using_storage_mgmt_sw", null);

   constraints = new GridBagConstraints();
   // Only the first row gets a top inset of 12. Later rows use 0 on top and rely on the 6-pixel
   // bottom inset of the row above for spacing.
   constraints.insets = new Insets(12, 12, 6, 12);
   constraints.anchor = GridBagConstraints.NORTHWEST;
   constraints.gridy = 0;
   constraints.gridx = 0;
   // Spanning both columns keeps this icon-bearing link from setting the width of column 1, where
   // the indented links sit.
   constraints.gridwidth = 2;
   m_ContentPanel.add(hyperlinkButton, constraints);


   hyperlinkButton = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON"));
   hb.enableHelpOnButton(hyperlinkButton, "faq_summary_tutorial", null);

   constraints = new GridBagConstraints();
   constraints.insets = new Insets(0, 12 + leadingIconWidth, 6, 12);
   constraints.anchor = GridBagConstraints.NORTHWEST;
   constraints.gridy = 1;
   constraints.gridx = 1;
   constraints.gridwidth = 1;
   m_ContentPanel.add(hyperlinkButton, constraints);


   hyperlinkButton = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION"));
   hb.enableHelpOnButton(hyperlinkButton, "sa_planning_configuration", null);

   constraints = new GridBagConstraints();
   constraints.insets = new Insets(0, 12 + leadingIconWidth, 6, 12);
   constraints.anchor = GridBagConstraints.NORTHWEST;
   constraints.gridy = 2;
   constraints.gridx = 1;
   constraints.gridwidth = 1;
   m_ContentPanel.add(hyperlinkButton, constraints);


   hyperlinkButton = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON"));
   hb.enableHelpOnButton(hyperlinkButton, "faq_summary_config", null);

   constraints = new GridBagConstraints();
   constraints.insets = new Insets(0, 12 + leadingIconWidth, 6, 12);
   constraints.anchor = GridBagConstraints.NORTHWEST;
   constraints.gridy = 3;
   constraints.gridx = 1;
   constraints.gridwidth = 1;
   m_ContentPanel.add(hyperlinkButton, constraints);


   hyperlinkButton = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS"));
   hb.enableHelpOnButton(hyperlinkButton, "faq_summary_terms", null);

   constraints = new GridBagConstraints();
   // The last row's bottom inset is 12, matching the first row's top inset, so the block has equal
   // margins above and below.
   constraints.insets = new Insets(0, 12 + leadingIconWidth, 12, 12);
   constraints.anchor = GridBagConstraints.NORTHWEST;
   constraints.gridy = 4;
   constraints.gridx = 1;
   constraints.gridwidth = 1;
   // All spare space goes to the last cell. Because every cell is anchored NORTHWEST, the links
   // stay packed at the top-left instead of spreading out.
   constraints.weightx = 1;
   constraints.weighty = 1;
   m_ContentPanel.add(hyperlinkButton, constraints);

   // Pinning minimum and maximum to the preferred size keeps the portlet from stretching or
   // squeezing the link block.
   m_ContentPanel.setMinimumSize(m_ContentPanel.getPreferredSize());
   m_ContentPanel.setMaximumSize(m_ContentPanel.getPreferredSize());

   setPanel(m_ContentPanel);
}

public void updateUI()
{
   // The null check covers calls that arrive before the field initializer has run, such as one
   // made while a superclass constructor is still executing.
   if (m_ContentPanel != null)
   {
      m_ContentPanel.setBackground(UIManager.getColor("tabpane.selectedColor"));
      // The portlet's own background is copied from the content panel, so both show the same
      // themed color after a look-and-feel change.
      setBackground(m_ContentPanel.getBackground());
   }

   super.updateUI();
}
} // class InformationCenterPortletPanel
