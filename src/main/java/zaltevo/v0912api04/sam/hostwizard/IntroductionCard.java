/*
 * Builds an introductory wizard card with a banner graphic on the left and, in the center, intro
 * text with a quick-help button plus an optional yes/no question about storage partitions. The
 * constructor creates the widgets, then preselects Yes or No from the inherited flag, and hides
 * the question panel when the feature flag is off or isHostEdit is true. Callers later read the
 * answer through getUseStoragePartitions, and isDataValid never holds the card back. Every label,
 * text, mnemonic and the banner icon come from Resource lookups by key.
 */
package zaltevo.v0912api04.sam.hostwizard;

import zaltevo.v0912api04.sam.util.AbstractContentCard;
import zaltevo.v0912api04.shared.QuickHelpButton;
import zaltevo.v0912api04.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.help.HelpBroker;
import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;

/**
 * The introduction card of the wizard.
 */
public class IntroductionCard
	extends AbstractContentCard
{
	/** Help context */
	private HelpBroker m_HelpBroker;

	/** Is the storage partitions feature enabled */
	private boolean m_StoragePartitionsEnabled;

	/** "Yes" radio button. */
	private JRadioButton jrbYes;
	/** "No" radio button. */
	private JRadioButton jrbNo;
	/** The storage partitions panel. */
	private JPanel jpStoragePartitionsPanel;

	/** Constructor */
	public IntroductionCard( HelpBroker helpBroker, boolean storagePartitionsEnabled,
							boolean inheritedStoragePartitions,
							boolean isHostEdit )
	{
		m_HelpBroker = helpBroker;
		m_StoragePartitionsEnabled = storagePartitionsEnabled;

		// Must run before the doClick calls below, since jrbYes and jrbNo stay null until
		// initComponents creates them and joins them into one ButtonGroup.
		initComponents();
		
		// doClick selects a button as a user click would, firing its listeners, and the group
		// clears the other; for example, an inherited value of true leaves Yes selected and No
		// cleared.
		if( inheritedStoragePartitions )
			jrbYes.doClick();
		else
			jrbNo.doClick();

		// Hiding the panel only changes display, so the buttons keep their preselected state and
		// stay enabled; with the feature off and an inherited true, getUseStoragePartitions still
		// returns true.
		if( !m_StoragePartitionsEnabled || isHostEdit )
		{
			jpStoragePartitionsPanel.setVisible( false );
		}
	}

	/**
	 * Check to see that data is valid.
	 * @return Always true.
	 */
	public boolean isDataValid()
	{
		// No check is needed because the constructor always leaves exactly one of the two radio
		// buttons selected.
		return true;
	}

	/**
	 * Determines whether storage partitions should be used.
	 *
	 * @return If component is enabled, returns the state of the radio button,
	 * if component is not enabled, then always returns false.
	 */
	public boolean getUseStoragePartitions()
	{
		// The enabled state, not visibility, decides the result, and nothing in this class
		// disables jrbYes, so the answer follows the selected button.
		if( jrbYes.isEnabled() )
			return jrbYes.isSelected();
		else
			return false;
	}

	/**
	 * Initialize the components and lay them out.
	 */
	private void initComponents()
	{
		JLabel jlBanner = new JLabel();
		JPanel jpMainPanel = new JPanel();
		JPanel jpIntroPanel = new JPanel();
		JPanel jpFillerPanel = new JPanel();
		TextAreaNoFocus jtaIntroText = new TextAreaNoFocus();
		JLabel jlNewToPartitions = new JLabel();
		TextAreaNoFocus jtaPartitionsDescription = new TextAreaNoFocus();
		TextAreaNoFocus jtaPartitionsNote = new TextAreaNoFocus();
		ButtonGroup bgStoragePartitions = new ButtonGroup();
		jrbYes = new JRadioButton();
		jrbNo = new JRadioButton();
		jpStoragePartitionsPanel = new JPanel();
		// Both help buttons take the broker stored by the constructor, so m_HelpBroker has to be
		// assigned before initComponents is called.
		AbstractButton jbIntroNewToSM = new QuickHelpButton( Resource.getString("INTRO_FAQ_PREP_TASKS"),
				Resource.getString("FA_PREPARATION_TASKS"), m_HelpBroker );
		AbstractButton jbNewToPartitions = new QuickHelpButton( Resource.getString("INTRO_FAQ_STORAGE_PARTITION"),
				Resource.getString("FA_STORAGE_PARTITION"), m_HelpBroker );

		setLayout( new BorderLayout() );

		// Banner
		jlBanner.setIcon( Resource.getIcon( getClass(), "INTRO_CARD_GRAPHIC" ) );
		// Six pixels on the left and twelve on the right keep the graphic off the card edge and
		// apart from the text column.
		jlBanner.setBorder( new EmptyBorder( new Insets( 0, 6, 0, 12 ) ) );
		add( jlBanner, BorderLayout.WEST );

		// Main panel
		jpMainPanel.setLayout( new GridBagLayout() );

		// Intro panel
		jpIntroPanel.setLayout( new GridBagLayout() );

		jtaIntroText.setText( Resource.getString( "INTRO_INTRO" ) );
		// Matching the card's background lets the text area blend in like a plain label.
		jtaIntroText.setBackground( getBackground() );
		jtaIntroText.setBorder( new EmptyBorder( new Insets( 6, 0, 6, 12 ) ) );
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.fill = gbc.BOTH;
		gbc.anchor = gbc.NORTHWEST;
		gbc.weightx = 1;
		jpIntroPanel.add( jtaIntroText, gbc );
		
		jbIntroNewToSM.setVerticalAlignment( AbstractButton.BOTTOM );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		// This and each later constraint use column 0 with gridy RELATIVE, so every component is
		// stacked below the one added before it in the same panel.
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = 1;
		gbc.weightx = 1;
		gbc.anchor = gbc.NORTHWEST;
		jpIntroPanel.add( jbIntroNewToSM, gbc );

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = 1;
		gbc.weightx = 1;
		gbc.fill = gbc.BOTH;
		gbc.anchor = gbc.NORTHWEST;
		jpMainPanel.add( jpIntroPanel, gbc );

		// Storage partitions panel
		jpStoragePartitionsPanel.setLayout( new GridBagLayout() );

		jbNewToPartitions.setVerticalAlignment( AbstractButton.TOP );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = 0;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 1;
		gbc.anchor = gbc.NORTHWEST;
		jpStoragePartitionsPanel.add( jbNewToPartitions, gbc );

		jlNewToPartitions.setText( Resource.getString( "QUESTION" ) );
		// Builds a bold copy of the card's own font with the same name and size, so the question
		// stands out without resizing.
		jlNewToPartitions.setFont( new Font( getFont().getName(), Font.BOLD, getFont().getSize() ) );
		jlNewToPartitions.setVerticalAlignment( AbstractButton.TOP );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.anchor = gbc.NORTHWEST;
		gbc.weightx = 1;
		jpStoragePartitionsPanel.add( jlNewToPartitions, gbc );

		jtaPartitionsDescription.setText( Resource.getString( "PLAN_TO_USE_PARTITIONS" ) );
		jtaPartitionsDescription.setBackground( getBackground() );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = gbc.BOTH;
		// The twelve-pixel bottom inset separates the description from the radio buttons beneath
		// it.
		gbc.insets = new Insets( 0, 0, 12, 0 );
		gbc.anchor = gbc.WEST;
		gbc.weightx = 1;
		jpStoragePartitionsPanel.add( jtaPartitionsDescription, gbc );

		jrbYes.setMnemonic( Resource.getChar( "YES_MNEMONIC" ) );
		jrbYes.setText( Resource.getString( "YES" ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.anchor = gbc.WEST;
		jpStoragePartitionsPanel.add( jrbYes, gbc );

		jrbNo.setMnemonic( Resource.getChar( "NO_MNEMONIC" ) );
		jrbNo.setText( Resource.getString( "NO" ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = gbc.RELATIVE;
		gbc.insets = new Insets( 0, 0, 12, 0 );
		gbc.anchor = gbc.WEST;
		jpStoragePartitionsPanel.add( jrbNo, gbc );
		// Grouping makes Yes and No mutually exclusive; it happens here, before the constructor's
		// doClick, so that click clears the other button.
		bgStoragePartitions.add( jrbNo );		// add the buttons to the group
		bgStoragePartitions.add( jrbYes );

		jtaPartitionsNote.setText( Resource.getString( "NOTE_TEXT" ) );
		jtaPartitionsNote.setBackground( getBackground() );
		jtaPartitionsNote.setBorder( new EmptyBorder( new Insets( 6, 6, 12, 6 ) ) );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = gbc.REMAINDER;
		gbc.weightx = 1;
		gbc.fill = gbc.BOTH;
		gbc.anchor = gbc.WEST;
		jpStoragePartitionsPanel.add( jtaPartitionsNote, gbc );

		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.gridwidth = 1;
		gbc.weightx = 1;
		gbc.fill = gbc.BOTH;
		gbc.anchor = gbc.NORTHWEST;
		// Separate the storage partitions panel from all other components
		gbc.insets = new Insets( 12, 0, 0, 0 );
		jpMainPanel.add( jpStoragePartitionsPanel, gbc );

		// Filler and body for the main panel
		jpFillerPanel.setLayout( new GridBagLayout() );
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc.gridy = GridBagConstraints.RELATIVE;
		gbc.fill = gbc.BOTH;
		gbc.anchor = gbc.NORTHWEST;
		gbc.weightx = 1;
		// The filler is the only child of the main panel with weighty 1, so it absorbs all extra
		// height and keeps the intro and partition panels pinned to the top.
		gbc.weighty = 1;
		jpMainPanel.add( jpFillerPanel, gbc );
		add( jpMainPanel, BorderLayout.CENTER );
	}
}
