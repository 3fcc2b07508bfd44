package zaltevo.v1153api1.shared;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/**
 * A TALPButtonPanel is used to create the Task Area Navigation buttons.
 * 
 */
public class TALPButtonPanel extends JPanel implements ActionListener
{
	/** Animation cycle time in ms */
	private static final int ANIMATION_CYCLE_TIME = 500;

	/** Animation Timer */
	private Timer m_ActionTimer;

	/** Link button */
	private HyperlinkButton m_TALPLinkButton;

	/** Icon button */
	private JButton m_TALPIconButton;

	/** Descripton */
	private JLabel m_DescriptionLabel;

	/** Initial Icon used in the animation */
	private Icon m_InitialIcon = null;

	/** Alternate Icon used in the aninmation */
	private Icon m_AlternateIcon = null;

	/**
	 * Constructs a TALPButtonPanel object
	 */
	public TALPButtonPanel( String label, String description, Icon icon )
	{
		this.setLayout(new GridBagLayout());

		m_TALPIconButton = new HyperlinkButton(icon);
		m_TALPIconButton.setFocusable( false );

		// Add the button to the dialog
		GridBagConstraints GBC = new GridBagConstraints();
		GBC.gridx = 0;
		GBC.gridy = 0;
		GBC.gridheight = 2;
		GBC.anchor = GridBagConstraints.NORTHWEST;
		this.add(m_TALPIconButton, GBC);

		m_TALPLinkButton = new HyperlinkButton(label);

		GridBagConstraints TALPLinkButtonGBC = new GridBagConstraints();
		TALPLinkButtonGBC.gridx = 1;
		TALPLinkButtonGBC.gridy = 0;
		TALPLinkButtonGBC.gridheight = 1;
		TALPLinkButtonGBC.anchor = GridBagConstraints.NORTHWEST;
		TALPLinkButtonGBC.insets = new Insets(0, 3, 0, 0);
		this.add(m_TALPLinkButton, TALPLinkButtonGBC);

		m_DescriptionLabel = new JLabel(description);
		m_DescriptionLabel.setLabelFor( this );

		GridBagConstraints LabelGBC = new GridBagConstraints();
		LabelGBC.gridx = 1;
		LabelGBC.gridy = 1;
		LabelGBC.gridheight = 1;
		LabelGBC.anchor = GridBagConstraints.NORTHWEST;
		LabelGBC.fill = GridBagConstraints.HORIZONTAL;
		LabelGBC.weightx = 1.0;
		LabelGBC.weighty = 1.0;
		LabelGBC.insets = new Insets( 0, 3, 0, 0 );

		this.add(m_DescriptionLabel, LabelGBC);

		this.getAccessibleContext().setAccessibleName( " " );
		
		// Add action listener for the button
		m_TALPIconButton.addActionListener( this );

	}

	/**
	 * Constructs a TALPButtonPanel object with a mnemonic
	 */
	public TALPButtonPanel( String label, String description, char mnemonic, Icon icon )
	{
		// Use the non mnemonic constuctor
		this( label, description, icon );

		// Now set the Mnemonic
		m_TALPLinkButton.setMnemonic( mnemonic );

	}

	/**
	 * Constructs a TALPButtonPanel that contains animating icons
	 * 
	 * @param label Link to take you to new location
	 * @param description Description associated with the link
	 * @param initialIcon Default Icon
	 * @param alternateIcon Alternate Icon
	 */
	public TALPButtonPanel( String label, String description,  Icon initialIcon, Icon alternateIcon )
	{
		// Use the non icon constuctor
		this(label, description, initialIcon );

		m_InitialIcon = initialIcon;
		m_AlternateIcon = alternateIcon;

		// Start the animation timer
		m_ActionTimer = new Timer( ANIMATION_CYCLE_TIME, this );
		m_ActionTimer.start();
	}

	/**
	 * Add the action listener to the button
	 * @param rActionListener events from the button
	 */
	public void addActionListener(ActionListener rActionListener)
	{
		m_TALPLinkButton.addActionListener(rActionListener);
	}

	/**
	 * Removes this action listener as a listner to the button panel
	 * 
	 * @param rActionListener - The Action to remove
	 */
	public void removeActionListener(ActionListener rActionListener )
	{
		m_TALPLinkButton.removeActionListener( rActionListener );
	}

	/**
	 * Returns the underlying button contained on this panel
	 * 
	 * @return	The button on this TALPButton Panel
	 */
	public JButton getTALPButton()
	{
		return m_TALPLinkButton;
	}

	/**
	 * Updates the description test for the button
	 * @param rUpdatedDescription the updated descript
	 */
	public void updateDescriptionText( String rUpdatedDescription )
	{
		m_DescriptionLabel.setText( rUpdatedDescription );
		m_DescriptionLabel.setPreferredSize( null );
	}

	/**
	 * Event handler for the class
	 * 
	 * @param rActionEvent - The Event that triggered the method
	 */
	public void actionPerformed(ActionEvent rActionEvent)
	{
		Object source = rActionEvent.getSource();

		if (source == m_TALPIconButton)
		{		
			//put the action on the link button.
			m_TALPLinkButton.doClick();
		}
		else if ( source == m_ActionTimer )
		{
			if ( m_TALPIconButton.getIcon() == m_InitialIcon )
				m_TALPIconButton.setIcon( m_AlternateIcon );
			else
				m_TALPIconButton.setIcon( m_InitialIcon );
		}
	}

	/**
	 * Disposes the TALPButtonPanel
	 */
	public void dispose()
	{
		// Stop the action timer
		if (m_ActionTimer != null)
		{
			m_ActionTimer.stop();
			m_ActionTimer.removeActionListener(this);
		}
	}

	/**
	 * Enables or disables the buttons of this panel
	 * @param enabled true to enable the TAL buttom
	 */
	public void setEnabled( boolean enabled )
	{
		m_TALPLinkButton.setEnabled( enabled );
		m_TALPIconButton.setEnabled( enabled );
	}
}
