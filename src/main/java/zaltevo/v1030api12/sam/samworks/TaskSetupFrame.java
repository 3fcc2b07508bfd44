/*
 * Shows one storage array's InitialSetupFloaterPanel in its own frame, with a single centred Close
 * button below it. The constructor builds the button row and the floater panel, then registers a
 * closing handler. It titles the frame with the array's user-assigned label and sizes the frame to
 * the panel's preferred size plus 3 pixels each way. Both the window's close box and the Close
 * button end in the same windowClosing handler, so the panel's listener cleanup runs on either
 * path.
 */
package zaltevo.v1030api12.sam.samworks;

import zaltevo.v1030api12.sam.jal.StorageArrayFacade;
import zaltevo.v1030api12.shared.SharedResource;
import zaltevo.v1030api12.shared.ThemeFrame;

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
    //---------------------------------------------------------------
    // Constructors
    //---------------------------------------------------------------
    TaskSetupFrame(HelpBroker helpBroker, StorageArrayFacade storageArrayFacade, Window owner)
    {
        super();
        Object[] args = new Object[1];
        //
        // save parameters
        //
        m_HelpBroker = helpBroker;
        m_StorageArrayFacade = storageArrayFacade;

        // create the button panel.
        m_ButtonPanel = createButtonPanel();
        //
        // create initial setup floater panel
        //
        m_SetupPanel = new InitialSetupFloaterPanel(m_HelpBroker,m_StorageArrayFacade);
        //
        // add the floater panel to the content pane
        //
        this.getContentPane().setLayout(new BorderLayout());
        this.getContentPane().add(m_SetupPanel,BorderLayout.CENTER);
        //
        // add button panel
        //
        this.getContentPane().add(m_ButtonPanel,BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            // Removes the floater panel's property change listeners before dispose so that nothing
            // keeps listening once the frame is gone.
            public void windowClosing(WindowEvent e)
            {
                //
                // call cleanup method to disable checkbox listeners if selected
                //
                m_SetupPanel.removePropertyChangeListeners();
                dispose();
            }
        });
        //
        // set the frame title
        //
        args[0] = m_StorageArrayFacade.getStorageArrayInfo().getUserAssignedLabel();
        // The single-element args array supplies the label as argument 0 of the MessageFormat
        // pattern taken from the resource bundle.
        setTitle(MessageFormat.format(Resource.getString("INITIAL_SETUP_FLOATER_TITLE"),args));
        //
        // set the size of the frame
        //
        setSize(m_SetupPanel.getPreferredSize().width + 3,m_SetupPanel.getPreferredSize().height + 3);

        // With a null owner, Swing centres the frame on the screen instead.
        setLocationRelativeTo(owner);
    }

 	//-----------------------------------------------------------------------
	// Interfacial Implementation - ActionListener
	//-----------------------------------------------------------------------
	public void actionPerformed(ActionEvent e)
	{
	    //
	    // get the event source
	    //
	    Object source = e.getSource();
	    //
        // branch on source of the event
        //
        if (source == m_CloseButton)
        {
            // Posting WINDOW_CLOSING instead of calling dispose directly routes the button through
            // the windowClosing handler, so the listener cleanup is not skipped.
            dispatchEvent(new WindowEvent(this,WindowEvent.WINDOW_CLOSING));
        }
	}
 	//---------------------------------------------------------------
	// Private methods
	//---------------------------------------------------------------
	private JPanel createButtonPanel()
	{
	    //
	    // create button
	    //
	    m_CloseButton = new JButton(SharedResource.getString("CLOSE"));
        m_CloseButton.setMnemonic(SharedResource.getChar("CLOSE_MNEMONIC"));
        //
        // create button panel
        //
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER,6,0));
        buttonPanel.setOpaque(false);
        // The 18-pixel top border separates the button row from the floater panel above it.
        buttonPanel.setBorder(BorderFactory.createEmptyBorder(18,0,0,0));
        //
        // add the button
        //
        buttonPanel.add(m_CloseButton);
        //
        // add action listeners
        //
        m_CloseButton.addActionListener(this);

        // Creating the panel also assigns m_CloseButton, which actionPerformed compares each event
        // source against.
        return buttonPanel;
	}

    private JButton m_CloseButton;
	private JPanel m_ButtonPanel;
	private InitialSetupFloaterPanel m_SetupPanel;
	private HelpBroker m_HelpBroker;
	private StorageArrayFacade m_StorageArrayFacade;

}
