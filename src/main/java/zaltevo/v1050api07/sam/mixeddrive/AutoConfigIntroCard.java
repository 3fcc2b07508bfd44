/*
 * Builds the first page of the auto-configuration wizard: an icon on the left and, in a column
 * beside it, a non-focusable description text with an optional quick-help button below it. The
 * constructor reads the wizard's help broker, so that field of the wizard passed in must already
 * be set, or null, when the card is created. The whole layout sits in the NORTH slot, so it keeps
 * its preferred height instead of stretching.
 */
package zaltevo.v1050api07.sam.mixeddrive;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1050api07.shared.QuickHelpButton;
import zaltevo.v1050api07.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * The intro card for the Auto Configuration wizard.
 */ 
class AutoConfigIntroCard extends JPanel implements UserInterfaceConstants {

	/**
	 * Owning wizard; its help broker decides whether the help button is built.
	 */
	private AutoConfigWizard m_AutoConfigWizard = null;

	//------------------------------------------------------------------------------
	AutoConfigIntroCard(AutoConfigWizard parent) {
		JPanel leftPanel = new JPanel();
		JPanel introPanel = new JPanel();
		JLabel iconLabel = new JLabel();
		// The text area takes leftPanel's background so it paints in the same colour as the panel
		// around it.
		TextAreaNoFocus descriptionText =
			new TextAreaNoFocus
			(
				leftPanel.getBackground(),
				Resource.getString ("AUTO_CONFIG_INTRO_CARD_TEXT")
			);
		
		// Must be assigned before the help-broker check below, which dereferences this field.
		m_AutoConfigWizard = parent;
		setLayout (new BorderLayout());
		leftPanel.setLayout (new GridBagLayout());
		introPanel.setLayout (new GridBagLayout());

		GridBagConstraints gridBagCons;
		iconLabel.setIcon (Resource.getIcon (this.getClass(), "AUTO_CONFIG_INTRO_ICON"));
		gridBagCons = new GridBagConstraints();
		gridBagCons.gridwidth = 1;
		gridBagCons.anchor = GridBagConstraints.WEST;
		gridBagCons.gridx = 0;
		gridBagCons.gridy = 0;
		gridBagCons.weightx = 0;
		gridBagCons.weighty = 0;
		// The 150-pixel top inset drops the icon below the top of the text column, and the
		// 12-pixel right inset separates the two.
		gridBagCons.insets = new Insets (150, 0, 0, 12);
		leftPanel.add (iconLabel, gridBagCons);

		gridBagCons = new GridBagConstraints();
		gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
		gridBagCons.gridx = 0;
		gridBagCons.gridy = 0;	
		gridBagCons.weightx = 1;
		gridBagCons.weighty = 0;
		introPanel.add (descriptionText, gridBagCons);
		
		// With no help broker there is nothing for a quick-help button to open, so row 1 of
		// introPanel stays empty.
		if (m_AutoConfigWizard.m_HelpBroker != null) {
			QuickHelpButton helpButton = new QuickHelpButton
				(Resource.getString ("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL"),
				"fa_volgroupvolhotspare", m_AutoConfigWizard.m_HelpBroker);
			helpButton.setEnabled (true);
			gridBagCons = new GridBagConstraints();
			gridBagCons.gridwidth = GridBagConstraints.REMAINDER;
			gridBagCons.anchor = GridBagConstraints.WEST;
			gridBagCons.gridx = 0;
			gridBagCons.gridy = 1;
			gridBagCons.weightx = 0;
			gridBagCons.weighty = 0;
			gridBagCons.insets = new Insets (12, 0, 0, 0);
			introPanel.add (helpButton, gridBagCons);
		}

		gridBagCons = new GridBagConstraints();
		gridBagCons.gridwidth = 1;
		gridBagCons.anchor = GridBagConstraints.WEST;
		gridBagCons.fill = GridBagConstraints.HORIZONTAL;
		gridBagCons.gridx = 1;
		gridBagCons.gridy = 0;	
		gridBagCons.weightx = 1;
		gridBagCons.weighty = 0;
		gridBagCons.insets = new Insets (12, 0, 0, 0);
		// Column 1 with weightx 1 gives the text column all extra width, while the icon in column
		// 0 keeps its own size.
		leftPanel.add (introPanel, gridBagCons);

		add (leftPanel, BorderLayout.NORTH);
	}
}
