package zaltevo.v1015api00.sam.samworks;

import zaltevo.v1015api00.sam.jal.StorageArrayFacade;
import zaltevo.v1015api00.shared.SharedResource;
import zaltevo.v1015api00.shared.ThemeFrame;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;

/** This acts as the top level window for the Setup action.
 *  It is a ThemeFrame that contains an InitialSetupFloaterPanel.
*/

public class TaskSetupFrame extends ThemeFrame implements ActionListener {

	private JButton m_CloseButton;
	private JPanel m_ButtonPanel;
	InitialSetupFloaterPanel m_SetupPanel;
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_StorageArrayFacade;

	TaskSetupFrame(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade, Window parent) {

		m_HelpBroker = helpBroker;
		m_StorageArrayFacade=storageArrayFacade;		
		m_ButtonPanel = createButtonPanel();
		m_SetupPanel = new InitialSetupFloaterPanel(m_HelpBroker,m_StorageArrayFacade);

		getContentPane().setLayout( new BorderLayout() );
		getContentPane().add(m_SetupPanel,BorderLayout.CENTER);
		getContentPane().add(m_ButtonPanel,BorderLayout.SOUTH);
		
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				m_SetupPanel.removePropertyChangeListeners();
				dispose();				
			}
		});

		Object [] args = new Object[1];
    args[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
		
		setTitle(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_TITLE"), (Object []) args) ); 
		setSize(m_SetupPanel.getPreferredSize().width+3,m_SetupPanel.getPreferredSize().height+3);

		setLocationRelativeTo(parent);
	}
/**
 * This creates the button panel with the Close button.
 * 
 * @return The button panel used by this window.
 */
	private JPanel createButtonPanel() {

		m_CloseButton = new javax.swing.JButton( SharedResource.getString("CLOSE") );
		m_CloseButton.setMnemonic(SharedResource.getChar("CLOSE_MNEMONIC"));

		JPanel panel = new JPanel( new FlowLayout( FlowLayout.CENTER, 6, 0 ) );
		panel.setOpaque(false);
		panel.setBorder( BorderFactory.createEmptyBorder( 18, 0, 0, 0 ) ) ;
		panel.add(m_CloseButton);

		m_CloseButton.addActionListener(this);

		return panel;
	}

	/**
	 * Method to catch action events for the Close button.
	 *
 	 * @param actionEvent Holds the information about the GUI object that the user
 	 * interacted with.
 	 */
	public void actionPerformed( ActionEvent actionEvent )
	{
		if (actionEvent.getSource() == m_CloseButton) {
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}    

}
