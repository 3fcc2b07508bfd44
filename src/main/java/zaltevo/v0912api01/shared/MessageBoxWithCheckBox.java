package zaltevo.v0912api01.shared;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Window;

import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The MessageBox that contains a checkbox along with the basic STANDARD messagebox.
 */

public class MessageBoxWithCheckBox extends MessageBox {

	private JCheckBox m_DonotShowCheckBox;

/**
 * The common creation code for constructors
 */
	private void setupMessageBox(String title, String text, String checkBoxLabel, char mnemonic, int buttonConfig, int activeDefault)
	{
		setTitle( title );					// Set the parent title bar
		m_ButtonConfig =  buttonConfig;		// Set the button configuration
		m_DefaultButton = activeDefault;	// Set the button with the default

		Container contentPane = new BorderJPanel(this);

		contentPane.setLayout( new BorderLayout() );
		m_IconLabel = new WorkaroundJLabel();
		m_IconLabel.setText("");
		m_IconLabel.setIcon( UIManager.getIcon( "OptionPane.questionIcon" ) );
		contentPane.add( m_IconLabel, BorderLayout.WEST );

		m_IconTextPanel = new JPanel();
		m_IconTextPanel.setLayout( new BoxLayout( m_IconTextPanel, BoxLayout.Y_AXIS ) );

		m_Text = new TextAreaNoFocus( getContentPane().getBackground(), text );
		m_Text.setBounds( 0, 0, 280, 10 );
		m_Text.setMargin( new Insets( 0, 20, 0, 0 ) );
		m_Text.setFont( new Font( "SansSerif", Font.PLAIN, 12 ) );
		m_Text.setAlignmentX( Component.LEFT_ALIGNMENT );
		m_IconTextPanel.add( m_Text );

		//add a checkbox for "Donot Show" features
		m_DonotShowCheckBox = new JCheckBox(checkBoxLabel,false);
		m_DonotShowCheckBox.setMargin( new Insets(10,20,10,0) );
		m_DonotShowCheckBox.setMnemonic( mnemonic );
		m_IconTextPanel.add( m_DonotShowCheckBox);

		contentPane.add( m_IconTextPanel, BorderLayout.CENTER );

		m_ButtonPanel = new JPanel();
		m_ButtonPanel.setLayout( new FlowLayout( FlowLayout.CENTER, 20, 12 ) );

		setButtons();											// Call this to set/reset button config

		contentPane.add( m_ButtonPanel, BorderLayout.SOUTH );

		getContentPane().add( contentPane );

		addWindowListener(new MessageBox.DialogWindowListener(this));
		pack();
		setSize(getPreferredSize());
	}

	/**
	 * The constructor. This allows the system to create a RMS messaege box
	 * with the check box containing the "do not show" option. The basic structure
	 * of the box would look as follows:
	 * <p>
	 * <center>
	 * <pre>
	 * ________________________________________
	 * | Message box title	              _ [] X|
	 * ========================================
	 * | _ _								|
	 * |(_)  Warning message goes here.		|
	 * |(_) _ Do not show this message again.	|
	 * |(_) Always do ...						|
	 * |							OK		|
	 * ----------------------------------------
	 * </pre>
	 * </center>
	 */
	public MessageBoxWithCheckBox(Window owner, String title, String text, String checkBoxLabel, char mnemonic, int iconType, int buttonConfig, int activeDefault) {
		super(owner);
		setupMessageBox(title, text, checkBoxLabel, mnemonic, buttonConfig, activeDefault);
		super.setIcon(iconType);
	}

	/**
	 * The constructor. This allows the system to create a RMS messaege box
	 * with the check box containing the "do not show" option. The basic structure
	 * of the box would look as follows:
	 * <p>
	 * <center>
	 * <pre>
	 * ________________________________________
	 * | Message box title	              _ [] X|
	 * ========================================
	 * | _ _								|
	 * |(_)  Warning message goes here.		|
	 * |(_) _ Do not show this message again.	|
	 * |(_) Always do ...						|
	 * |							OK		|
	 * ----------------------------------------
	 * </pre>
	 * </center>
	 */
	public MessageBoxWithCheckBox(Window owner, String title, String text,
	    String checkBoxLabel, char mnemonic, Icon iconType, int buttonConfig,
	    int activeDefault)
	{
		super(owner);
		setupMessageBox(title, text, checkBoxLabel, mnemonic, buttonConfig, activeDefault);
		m_IconLabel.setIcon( iconType );
	}

	/**
	 * Message Box get the status of the checkbox, if checked it
	 * returns true, else the value is false.
	 * @return boolean
	 */
	public boolean getCheckBoxStatus(){
		return m_DonotShowCheckBox.isSelected();
	}

	private static class BorderJPanel extends JPanel {
		private final Insets m_pInsets;
		private final MessageBoxWithCheckBox owner;

		private BorderJPanel(MessageBoxWithCheckBox owner) {
			this.owner = owner;
			m_pInsets = new Insets( 20, 20, 0, 20 );
		}

		public Insets getInsets() { return m_pInsets; }
	}
}
