/*
 * Hosts the initial setup panel for one storage array in its own frame, with a Close button below
 * it and the array's user-assigned label in the title. The Close button does not dispose of the
 * frame itself; it posts a WINDOW_CLOSING event. That way the button and the window's own close
 * control both go through one listener, which removes the panel's property change listeners and
 * then disposes of the frame.
 */
package zaltevo.v1080api06.sam.samworks;

import zaltevo.v1080api06.sam.jal.StorageArrayFacade;
import zaltevo.v1080api06.shared.SharedResource;
import zaltevo.v1080api06.shared.ThemeFrame;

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

public class TaskSetupFrame extends ThemeFrame implements ActionListener
{
	//=========================================================================
	// Variables
	//=========================================================================
	private JButton m_CloseButton;
	private JPanel m_ButtonPanel;
	/**
	 * This panel's property change listeners are removed when the window closes, so it must be the
	 * same instance that was added to the content pane.
	 */
	private InitialSetupFloaterPanel m_SetupPanel;
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_StorageArrayFacade;

	//=========================================================================
	// Methods
	//=========================================================================
	/*
	 *  Creates the initial setup frame.
	 */
	TaskSetupFrame(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade,
		Window parent)
	{
		super();
		// A one-element argument array for the title pattern, filled with the array's
		// user-assigned label.
		Object[] messageFmt = new Object[1];
		
		m_HelpBroker = helpBroker;
		m_StorageArrayFacade = storageArrayFacade;
		
		// createButtonPanel also sets m_CloseButton, which actionPerformed compares against.
		m_ButtonPanel = createButtonPanel();
		m_SetupPanel = new InitialSetupFloaterPanel(m_HelpBroker, m_StorageArrayFacade);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(m_SetupPanel, BorderLayout.CENTER);
		getContentPane().add(m_ButtonPanel, BorderLayout.SOUTH);
		addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				// The listeners are removed before dispose, so the panel is detached before the
				// frame's resources are released.
				m_SetupPanel.removePropertyChangeListeners();
				dispose();
			}
		});
		messageFmt[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
		setTitle(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_TITLE"),
			messageFmt));
		// The frame is sized from the panel's preferred size plus 3 pixels each way rather than by
		// pack.
		setSize(m_SetupPanel.getPreferredSize().width + 3, 
			m_SetupPanel.getPreferredSize().height + 3);
			// With a null parent, Window.setLocationRelativeTo centres the frame on the screen.
			setLocationRelativeTo(parent);
	}

	/*
	 * Create the button panel.
	 */
	private JPanel createButtonPanel()
	{
		m_CloseButton = new JButton(SharedResource.getString("CLOSE"));
		m_CloseButton.setMnemonic(SharedResource.getChar("CLOSE_MNEMONIC"));

		JPanel buttonPanel = new JPanel(new FlowLayout(
			FlowLayout.CENTER, 6, 0));
		buttonPanel.setOpaque(false);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(18, 0, 0, 0));
		buttonPanel.add(m_CloseButton);
		m_CloseButton.addActionListener(this);		
		return buttonPanel;
	}

	/*
	 *  Handle button actions
	 */
	public void actionPerformed(ActionEvent actionEvent)
	{
		if(actionEvent.getSource() == m_CloseButton)
		{
			// A synthetic closing event sends the button through the same windowClosing cleanup as
			// the window's close control.
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
	}
}
