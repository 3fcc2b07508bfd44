package zaltevo.v1080api06.sam.summary;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1080api06.shared.HyperlinkButton;
import zaltevo.v1080api06.shared.ThemedPortletPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * Models a portlet that contains the portlet bar, portlet panel and all of
 * the widgets contained therein for the information center portlet.
 */

public class InformationCenterPortletPanel extends ThemedPortletPanel implements UserInterfaceConstants
{

	/** An instance of the panel that is the contents for the ThemedPortletPanel.*/
	public JPanel m_ContentPanel = new JPanel(new GridBagLayout());


	/**
	 * Constructs the portlet panel.
	 * @param helpSys an instance of the help system used by the application.
	 */
	public InformationCenterPortletPanel(HelpBroker helpSys)
	{
		super( UIManager.getColor("summary.portletStartColor"),
				UIManager.getColor("summary.portletEndColor"),
				Resource.getString("SUMMARY_INFORMATION_CENTER_TITLE"),
				UIManager.getColor("summary.portletTitleColor"));

		m_ContentPanel.setBackground(UIManager.getColor("content.bkgColor"));

    int h_offset = 12;
    int v_offset = 6;

		// Add the components to the panel.  These components in turn have
		// strings (displayed text) associated with them that will be registered
		// with the help system so that deeper levels of help can be setup.

    int icon_p_size = Resource.getIcon( this.getClass(), "SUMMARY_INFORMATION_CENTER_HELP_ICON" ).getIconWidth(); // icon padding size

    // Storage Mgmt. Online Help link.
    HyperlinkButton lsm_text = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_ONLINE_HELP_BUTTON"), Resource.getIcon( this.getClass(), "SUMMARY_INFORMATION_CENTER_HELP_ICON" ) );
		helpSys.enableHelpOnButton( lsm_text, "using_storage_mgmt_sw", null);
    GridBagConstraints lsm_gbc = new GridBagConstraints();
    lsm_gbc.insets = new Insets( v_offset * 2, h_offset, v_offset, h_offset );
    lsm_gbc.anchor = GridBagConstraints.NORTHWEST;
    lsm_gbc.gridy = 0;
    lsm_gbc.gridx = 0;
    lsm_gbc.gridwidth = 2;
    m_ContentPanel.add(lsm_text, lsm_gbc);

		// TUTORIAL

		HyperlinkButton tutorial = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_TUTORIAL_BUTTON"));
		helpSys.enableHelpOnButton( tutorial, "faq_summary_tutorial", null);
    GridBagConstraints tut_gbc = new GridBagConstraints();
    tut_gbc.insets = new Insets( 0, h_offset + icon_p_size, v_offset, h_offset );
    tut_gbc.anchor = GridBagConstraints.NORTHWEST;
    tut_gbc.gridy = 1;
    tut_gbc.gridx = 1;
    tut_gbc.gridwidth = 1;
    m_ContentPanel.add(tutorial, tut_gbc);

		// PLAN CONFIGURATION SITE

		HyperlinkButton plan_config = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_PLAN_CONFIGURATION"));
		helpSys.enableHelpOnButton( plan_config, "sa_planning_configuration", null);
    GridBagConstraints pl_cfg_gbc = new GridBagConstraints();
    pl_cfg_gbc.insets = new Insets( 0, h_offset + icon_p_size, v_offset, h_offset );
    pl_cfg_gbc.anchor = GridBagConstraints.NORTHWEST;
    pl_cfg_gbc.gridy = 2;
    pl_cfg_gbc.gridx = 1;
    pl_cfg_gbc.gridwidth = 1;
    m_ContentPanel.add(plan_config, pl_cfg_gbc);

		// CONFIGURE ARRAY
		HyperlinkButton config_array = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_CONFIGURE_ARRAY_BUTTON"));
		helpSys.enableHelpOnButton( config_array, "faq_summary_config", null);
    GridBagConstraints cfg_arr_gbc = new GridBagConstraints();
    cfg_arr_gbc.insets = new Insets( 0, h_offset + icon_p_size, v_offset, h_offset );
    cfg_arr_gbc.anchor = GridBagConstraints.NORTHWEST;
    cfg_arr_gbc.gridy = 3;
    cfg_arr_gbc.gridx = 1;
    cfg_arr_gbc.gridwidth = 1;
    m_ContentPanel.add(config_array, cfg_arr_gbc);


		// ESSENTIAL TERMS

    HyperlinkButton essential_terms = new HyperlinkButton(Resource.getString("SUMMARY_INFORMATION_CENTER_ESSENTIAL_TERMS"));
		helpSys.enableHelpOnButton( essential_terms, "faq_summary_terms", null);
		GridBagConstraints terms_gbc = new GridBagConstraints();
    terms_gbc.insets = new Insets( 0, h_offset + icon_p_size, v_offset * 2, h_offset );
    terms_gbc.anchor = GridBagConstraints.NORTHWEST;
    terms_gbc.gridy = 4;
    terms_gbc.gridx = 1;
    terms_gbc.gridwidth = 1;
    terms_gbc.weightx = 1.0;
    terms_gbc.weighty = 1.0;
    m_ContentPanel.add(essential_terms, terms_gbc);

    // Fix the content panel's minimum and maximum size to its preferred size.
    m_ContentPanel.setMinimumSize( m_ContentPanel.getPreferredSize() );
    m_ContentPanel.setMaximumSize( m_ContentPanel.getPreferredSize() );

		// Add the panel to the portlet.
		this.setPanel(m_ContentPanel);
	}

  /**
   * Adjusts the UI according to the current UI Manager settings.
   */
  public void updateUI() {
    if ( m_ContentPanel != null) {
      m_ContentPanel.setBackground( UIManager.getColor( "content.bkgColor" ) );
      this.setBackground( m_ContentPanel.getBackground() );
    }
    super.updateUI();
  }
}
