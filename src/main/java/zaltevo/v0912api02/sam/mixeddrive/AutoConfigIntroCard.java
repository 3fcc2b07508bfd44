/*
 * Lays out the wizard's intro card: an icon on the left and, to its right, a column with the intro
 * text and, when the wizard has a help broker, a quick-help button beneath it. Everything sits in
 * one GridBagLayout panel placed at the top of the card, so any extra height stays empty below it.
 */
package zaltevo.v0912api02.sam.mixeddrive;

import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

class AutoConfigIntroCard extends JPanel {
	/**
	 * Kept so the constructor can reach the wizard's help broker.
	 */
	private AutoConfigWizard	m_AutoConfigWizard	= null;

	AutoConfigIntroCard( AutoConfigWizard autoConfigWizard ) {
		super();

		JPanel workingPanel = new JPanel();
		JPanel buttonPanel = new JPanel();
		JLabel imageLabel = new JLabel();
		GridBagConstraints gridBagConstraints = null;

		// Given the working panel's background so the text area blends with the card.
		TextAreaNoFocus introLabel = new TextAreaNoFocus( workingPanel.getBackground(), Resource
						.getString("AUTO_CONFIG_INTRO_CARD_TEXT") );

		m_AutoConfigWizard = autoConfigWizard;

		setLayout( new BorderLayout() );
		workingPanel.setLayout( new GridBagLayout() );
		buttonPanel.setLayout( new GridBagLayout() );

		imageLabel.setIcon( Resource.getIcon( getClass(), "AUTO_CONFIG_INTRO_ICON" ) );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 0.0;
		gridBagConstraints.weighty = 0.0;
		// The 150-pixel top inset pushes the icon down from the top edge, with 12 pixels on either
		// side.
		gridBagConstraints.insets = new Insets( 150, 12, 0, 12 );
		( ( GridBagLayout )workingPanel.getLayout() ).setConstraints( imageLabel, gridBagConstraints );
		workingPanel.add( imageLabel );

		gridBagConstraints = new GridBagConstraints();
		// Zero equals GridBagConstraints.REMAINDER, so the text takes the last cell of its row,
		// like the help button below.
		gridBagConstraints.gridwidth = 0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		// Horizontal fill with weight 1 lets the text stretch to the column's full width.
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		gridBagConstraints.insets = new Insets( 0, 15, 0, 12 );
		( ( GridBagLayout )buttonPanel.getLayout() ).setConstraints( introLabel, gridBagConstraints );
		buttonPanel.add( introLabel );

		// Without a help broker no button is added, and the column holds only the text.
		if ( m_AutoConfigWizard.m_HelpBroker != null ) {
			// help button
			String helpText = Resource.getString("QUICK_HELP_INTRO_CARD_JBUTTON_LABEL");
			QuickHelpButton helpButton = new QuickHelpButton( helpText, "fa_volgroupvolhotspare",
							m_AutoConfigWizard.m_HelpBroker );
			helpButton.setEnabled( true );

			gridBagConstraints = new GridBagConstraints();
			gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
			gridBagConstraints.anchor = GridBagConstraints.WEST;
			gridBagConstraints.gridx = 0;
			// Row 1 places the button directly under the intro text.
			gridBagConstraints.gridy = 1;
			gridBagConstraints.weightx = 0.0;
			gridBagConstraints.weighty = 0.0;
			gridBagConstraints.insets = new Insets( 5, 11, 0, 12 );
			( ( GridBagLayout )buttonPanel.getLayout() ).setConstraints( helpButton, gridBagConstraints );
			buttonPanel.add( helpButton );
		}

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		// Column 1 puts the text column to the right of the icon, and weight 1 gives it all the
		// spare width.
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 0.0;
		( ( GridBagLayout )workingPanel.getLayout() ).setConstraints( buttonPanel, gridBagConstraints );
		workingPanel.add( buttonPanel );

		// NORTH keeps the panel at its preferred height at the top of the card.
		add( workingPanel, BorderLayout.NORTH );
	}
}
