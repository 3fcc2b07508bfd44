/*
 * Shows introductory text, quick help buttons and a yes/no question about storage partitions as
 * the first wizard card. The constructor builds the widgets, clicks one radio button as the
 * default, and hides the partitions panel when partitions are off or noStoragePartitionsBackup is
 * set. The card always reports valid data, and getUseStoragePartitions is the value read from it.
 */
package zaltevo.v0912api02.sam.hostwizard;

import zaltevo.v0912api02.sam.util.AbstractContentCard;
import zaltevo.v0912api02.shared.QuickHelpButton;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Container;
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

public class IntroductionCard
	extends AbstractContentCard
{
   
	/**
	 * Passed to both quick help buttons, so it must be set before initComponents creates them.
	 */
	private HelpBroker m_HelpBroker;
	private boolean m_StoragePartitionsEnabled;

    /** Creates new form IntroductionCard */
    public IntroductionCard( HelpBroker helpBroker, boolean isStoragePartition, 
	                         boolean selectStoragePartitionsRadio, boolean noStoragePartitionsBackup )
    {
		m_HelpBroker = helpBroker;
		m_StoragePartitionsEnabled = isStoragePartition;
        // initComponents creates the radio buttons and the partitions panel that the following
        // steps use, so it must run first.
        initComponents();
        
        if ( selectStoragePartitionsRadio )
        {
        	// doClick selects the button as a user click would, and the button group then
        	// deselects the other one.
        	m_RadioYes.doClick();
        }
        else
        {
			m_RadioNo.doClick();
        }	
        
		// Hiding only affects display: the preselected radio button keeps its state, and
		// getUseStoragePartitions still reports it.
		if ( !isStoragePartition || noStoragePartitionsBackup )
		{
			m_PartitionsPanel.setVisible( false );
		}		
    }


	public boolean isDataValid()
	{
		// Nothing on this card can be invalid, because either radio choice is accepted.
		return true;
	}

	public boolean getUseStoragePartitions()
	{
		// A disabled yes button gives false whatever its selection. Nothing in this class disables
		// it, so here the result follows the selection.
		if ( m_RadioYes.isEnabled() )
		{
			return m_RadioYes.isSelected();
		}
		else
			
		{
			return false;
		}
	}

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents()
	{
		JLabel graphicsLabel = new JLabel();
		Container mainPanel = new JPanel();
		Container topPanel = new JPanel();
		Container bottomPanel = new JPanel();
		TextAreaNoFocus promptText = new TextAreaNoFocus();
		JLabel questionLabel = new JLabel();
		TextAreaNoFocus partitionText = new TextAreaNoFocus();
		TextAreaNoFocus noteText = new TextAreaNoFocus();
		ButtonGroup partitionGroup = new ButtonGroup();
		
		// The radio buttons and the partitions panel are fields, unlike the other widgets, because
		// the constructor and getUseStoragePartitions use them after this method returns.
		m_RadioYes = new JRadioButton();
		m_RadioNo = new JRadioButton();
		m_PartitionsPanel = new JPanel();
		
		AbstractButton prepTasksButton = new QuickHelpButton( Resource.getString( "INTRO_FAQ_PREP_TASKS" ),
			Resource.getString( "FA_PREPARATION_TASKS" ),
			m_HelpBroker );
		
		AbstractButton partionsButton = new QuickHelpButton( Resource.getString( "INTRO_FAQ_STORAGE_PARTITION" ),
			Resource.getString( "FA_STORAGE_PARTITION" ),
			m_HelpBroker );
		

		// BorderLayout puts the graphic on the west side and mainPanel in the centre. mainPanel
		// stacks topPanel, the partitions panel and a filler panel in one column.
		setLayout( new BorderLayout() );


		graphicsLabel.setIcon( Resource.getIcon( this.getClass(), "INTRO_CARD_GRAPHIC" ) );
		graphicsLabel.setBorder( new EmptyBorder( new Insets( 0, 6, 0, 12 ) ) );
		this.add( graphicsLabel, BorderLayout.WEST );


		mainPanel.setLayout( new GridBagLayout() );

		

		topPanel.setLayout( new GridBagLayout() );

		promptText.setText( Resource.getString( "INTRO_INTRO" ) );
		// The background is copied from the card so the text area blends in; partitionText and
		// noteText do the same.
		promptText.setBackground( this.getBackground() );
		promptText.setBorder( new EmptyBorder( new Insets( 6, 0, 6, 12 ) ) );
		GridBagConstraints gridBagConstraints;

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		topPanel.add( promptText, gridBagConstraints );

		

		prepTasksButton.setVerticalAlignment( javax.swing.SwingConstants.BOTTOM );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		// With gridy RELATIVE and gridx 0, each component goes under the previous one in a single
		// column.
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		topPanel.add( prepTasksButton, gridBagConstraints );

		

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		mainPanel.add( topPanel, gridBagConstraints );

		m_PartitionsPanel.setLayout( new GridBagLayout() );

		

		partionsButton.setVerticalAlignment( javax.swing.SwingConstants.TOP );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		m_PartitionsPanel.add( partionsButton, gridBagConstraints );

		questionLabel.setText( Resource.getString( "QUESTION" ) );
		// Style 1 is Font.BOLD, so the question is drawn bold in the card's own font and size.
		questionLabel.setFont( new Font( getFont().getName(), 1, getFont().getSize() ) );
		// Vertical alignment 1 is SwingConstants.TOP.
		questionLabel.setVerticalAlignment( 1 );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		m_PartitionsPanel.add( questionLabel, gridBagConstraints );

		partitionText.setText( Resource.getString( "PLAN_TO_USE_PARTITIONS" ) );
		partitionText.setBackground( this.getBackground() );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		m_PartitionsPanel.add( partitionText, gridBagConstraints );

		

		m_RadioYes.setMnemonic( Resource.getChar( "YES_MNEMONIC" ) );
		m_RadioYes.setText( Resource.getString( "YES" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_PartitionsPanel.add( m_RadioYes, gridBagConstraints );

		

		m_RadioNo.setMnemonic( Resource.getChar( "NO_MNEMONIC" ) );
		m_RadioNo.setText( Resource.getString( "NO" ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		// gridwidth RELATIVE makes this the next-to-last cell of its row, unlike the yes button's
		// REMAINDER.
		gridBagConstraints.gridwidth = GridBagConstraints.RELATIVE;
		gridBagConstraints.insets = new Insets( 0, 0, 12, 0 );
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		m_PartitionsPanel.add( m_RadioNo, gridBagConstraints );

		// The group makes the two radio buttons mutually exclusive, which the constructor's
		// doClick and getUseStoragePartitions rely on.
		partitionGroup.add( m_RadioNo );
		partitionGroup.add( m_RadioYes );

		noteText.setText( Resource.getString( "NOTE_TEXT" ) );
		noteText.setBackground( this.getBackground() );
		noteText.setBorder( new EmptyBorder( new Insets( 6, 6, 12, 6 ) ) );
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.weightx = 1.0;
		m_PartitionsPanel.add( noteText, gridBagConstraints );

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.gridwidth = 1;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.insets = new Insets( 12, 0, 0, 0 );
		// The top inset puts 12 pixels between the partitions panel and the intro section above
		// it.
		mainPanel.add( m_PartitionsPanel, gridBagConstraints );

		bottomPanel.setLayout( new GridBagLayout() );

		

		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = GridBagConstraints.RELATIVE;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		// The bottom panel takes all spare width and height (weights 1.0), which pushes the intro
		// and partitions sections to the top.
		mainPanel.add( bottomPanel, gridBagConstraints );

		this.add( mainPanel, BorderLayout.CENTER );

	}


	/**
	 * Assigned in initComponents, which the constructor calls before any other use of these
	 * fields.
	 */
	private JRadioButton m_RadioNo;
	private JRadioButton m_RadioYes;
	private JPanel m_PartitionsPanel;
}
