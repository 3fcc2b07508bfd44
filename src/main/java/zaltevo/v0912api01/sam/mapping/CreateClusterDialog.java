/*
 * Builds a modal dialog where the user types a name and presses Add, or Enter in the field, to
 * create a cluster through the storage-array facade on a background task. The constructor lays out
 * an intro text area, a label, a 30-character name field and Add, Close and Help buttons. A
 * document listener on the field enables Add only while the text holds something other than
 * spaces. The Add button and the Enter key run the same steps: clear the close-after-operation
 * flag, show the busy window, start the task, close the busy window and refocus the name field.
 * The task rejects a name that fails the shared validity check by throwing InvalidNameException,
 * which handleException shows as an error box; other exceptions go to the superclass.
 */
package zaltevo.v0912api01.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api01.sam.jal.StorageArrayFacade;
import zaltevo.v0912api01.shared.BackgroundTask;
import zaltevo.v0912api01.shared.BackgroundTaskComplete;
import zaltevo.v0912api01.shared.FixedLengthDocument;
import zaltevo.v0912api01.shared.MessageBox;
import zaltevo.v0912api01.shared.SharedResource;
import zaltevo.v0912api01.shared.TextAreaNoFocus;
import zaltevo.v0912api01.shared.Utilities;
import zaltevo.v0912api01.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

/**********************************************************
 * The <code>CreateClusterDialog</code> class opens the dialog for
 * creating a cluster.
 *
 **********************************************************
 */

class CreateClusterDialog extends MappingModalDialog
        implements BackgroundTaskComplete, ActionListener
{
//=========================================
// Class Constants
//=========================================
    private static final int WIDTH_PADDING = 10;
    /**
     * Both paddings are added to the packed preferred size in the constructor, so a preferred size
     * of 340 by 200 gives a dialog of 350 by 215.
     */
    private static final int HEIGHT_PADDING = 15;

    private static final int TEXTAREA_WIDTH = 325;
    private static final int TEXTAREA_HEIGHT = 70;

//=========================================
// Member Attributes
//=========================================
    // Reference to the storage arrary facade.
    StorageArrayFacade m_Facade;

    JTextField m_NameField;

    TextAreaNoFocus m_TextArea;

    JButton m_AddButton;

    JButton m_CloseButton;

    JButton m_HelpButton;

    JLabel m_Label;

//=========================================
// Constructors
//=========================================
    /**********************************************************
     * Constructor.  Builds and lays out the dialog's gui elements.
     *
     * @param window the parent <code>Window</code>.
     * @param facade a <code>StorageArrayFacade</code> instance.
     * @param helpBroker a <code>HelpBroker</code> instance.
     **********************************************************
     */

    public CreateClusterDialog(Window window,
                              StorageArrayFacade facade,
                              HelpBroker helpBroker)
    {
        super(window, facade);

        // Get and set the title
        setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));

        // Set the layout
        getContentPane().setLayout(new BorderLayout());

        // With a null broker the F1 key and the Help button get no help wiring, though the help ID
        // string is still set on the button further down.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(super.getRootPane(),
                    "spool_def_cluster", null);
        }

        m_TextArea =
                new TextAreaNoFocus(getContentPane().getBackground(),
                Resource.getString("CREATE_CLUSTER_INTRO"));
        m_TextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_TextArea.setSize(new Dimension(TEXTAREA_WIDTH, TEXTAREA_HEIGHT));

        // One constraints object serves all three rows, so every field is reassigned before each
        // setConstraints call and no value carries over from the row before. GridBagLayout stores
        // a copy of the constraints. Because gridwidth is REMAINDER, each component ends its row,
        // so the three stack vertically.
        GridBagConstraints constraints = new GridBagConstraints();
        JPanel constraintPanel = new JPanel(new GridBagLayout());
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(10, 15, 0, 15);;
        ((GridBagLayout)constraintPanel.getLayout()).
                setConstraints(m_TextArea, constraints);
        constraintPanel.add(m_TextArea);

        m_Label = new WorkaroundJLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
        m_Label.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        // The label gets no vertical weight, so extra height goes to the text area and the name
        // field rather than to the label.
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(15, 15, 0, 15);;
        ((GridBagLayout)constraintPanel.getLayout()).
                setConstraints(m_Label, constraints);
        constraintPanel.add(m_Label);

        m_NameField = new JTextField();
        m_NameField.setMargin(new Insets(0, 5, 0, 5));
        m_NameField.addKeyListener(new EnterKeyListener(this));
        // The fixed-length document must be installed before the listener is added below, because
        // the listener attaches to whatever document the field holds at that moment; swapping
        // documents afterwards would leave it listening to the discarded one.
        m_NameField.setDocument(new FixedLengthDocument(30));

        // get notified whether the text field is empty or 
        // not and disable buttons accordingly
        m_NameField.getDocument().addDocumentListener( new NameDocumentListener() );
        m_Label.setLabelFor(m_NameField);
        setInitialFocus(m_NameField);
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 15, 0, 15);;
        ((GridBagLayout)constraintPanel.getLayout()).
                setConstraints(m_NameField, constraints);
        constraintPanel.add(m_NameField);

        JPanel buttonPanel = new JPanel(new FlowLayout());
        m_AddButton = new JButton(Resource.getString("ADD"));
        m_AddButton.addActionListener(this);
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
        // Add starts disabled because the field starts empty and the listener only reacts to later
        // edits.
        m_AddButton.setEnabled(false);
        buttonPanel.add(m_AddButton);
        
        
        m_CloseButton = new JButton(Resource.getString("CLOSE"));
        m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
        m_CloseButton.addActionListener(this);
        buttonPanel.add(m_CloseButton);
        m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(
                    m_HelpButton, "spool_def_cluster", null);
        }

        CSH.setHelpIDString(m_HelpButton,
                                        "spool_def_cluster");
        // In actionPerformed this button only raises the dialog and refocuses the name field. When
        // a broker is present, showing the help comes from the listener the broker added above.
        m_HelpButton.addActionListener(this);
        buttonPanel.add(m_HelpButton);

        // Lay out the components
        getContentPane().add(constraintPanel, BorderLayout.NORTH);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        getInsets();
        Dimension size = getPreferredSize();
        // The fixed size plus setResizable(false) below keeps the layout at its packed dimensions.
        setSize(WIDTH_PADDING+size.width, HEIGHT_PADDING+size.height);
        
        // A false flag keeps the dialog open after each add, as the comments on the Add paths
        // state.
        m_CloseAfterOperation = false;

        m_Facade = facade;

        m_NameField.requestFocus();
        setResizable(false);
    }
    
    public void setLabelText(String labelText)
    {
        m_Label.setText(labelText);
    }
    
    public void setTextAreaText(String textAreaText)
    {
        m_TextArea.setText(textAreaText);
    }

    public String getNameFieldText()
    {
        // Trimming means "  east  " is passed on as "east", so stray spaces never reach validation
        // or the facade.
        return m_NameField.getText().trim();
    }
    
//=========================================================
// Methods
//=========================================================

    public void createClient()
    {
        // The task gets this dialog as its completion handler, so an exception thrown in performOp
        // is routed to handleException below.
        BackgroundTask backgroundTask = new BackgroundTask(this)
        {
            public void performOp()
                    throws Exception
            {
                String clientName = getNameFieldText();
                
                // An invalid name throws before the facade is called, so nothing is created and
                // the text stays in the field to be corrected.
                if (!Utilities.isNameValid(clientName))
                {
                    throw new InvalidNameException();
                }
                
                m_Facade.createCluster(clientName);

                // The field is cleared only after createCluster returns without throwing. The
                // removal fires removeUpdate, which disables Add again until a new name is typed.
                m_NameField.setText("");
            }
        };
        backgroundTask.start();
    }

// <===== START: Section for ActionListener Interface implementation
    /**********************************************************
     * Handles ActionEvents generated by the UI elements in
     * this dialog box.
     * @param actionEvent the <code>ActionEvent</code> triggered
     *  by the UI elements in this dialog box.
     **********************************************************
     */

    public void actionPerformed(ActionEvent actionEvent)
    {
        // Sources are compared by reference against the three button fields; an event from any
        // other source does nothing.
        Object source = actionEvent.getSource();
        // if the source of the ActionEvent is the "Add" button
        // ("Add" button is enabled if the name is not blank)
        if (source == m_AddButton)
        {
            // set the flag so the dialog is not disposed
            m_CloseAfterOperation = false;
            showBusyWindow();
            createClient();

            closeBusyWindow();
            toFront();
            m_NameField.requestFocus();
        }
        // else if the source of the ActionEvent is the "Help" button
        else if (source == m_HelpButton)
        {
            toFront();
            m_NameField.requestFocus();
        }
        else if (source == m_CloseButton)
        {
            // Closing goes through a WINDOW_CLOSING event, so Close and Escape get the same
            // handling as the title-bar close control.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
    }
// =====> END: Section for ActionListener Implementation

    protected String getOperationString()
    {
        return Resource.getString("CREATE_CLUSTER_DIALOG_OP_MESG");
    }

    /**********************************************************
     * A private <code>Exception</code> class that gets thrown
     * when the name entered is not valid
     **********************************************************
     */
    private static class InvalidNameException extends Exception
    {
    }
    
    /**********************************************************
     * Overrides handleException from BackgroundTaskComplete
     * to display appropriate error messages to the user
     * @param exception An exception thrown by
     *      the background operation.
     **********************************************************
     */
    public void handleException( Exception exception )
    {
        // if the specified exception is an instance of an
        // InvalidNameException
        if (exception instanceof InvalidNameException )
        {
            // Only the invalid-name case is handled here, using title and message strings from the
            // shared resources.
            MessageBox invalidNameBox = new MessageBox( this,
                    SharedResource.getString("INVALID_NAME_ERROR"),
                    SharedResource.getString("INVALID_NAME"),
                    18,
                    4, 11);
            invalidNameBox.setVisible(true);
            invalidNameBox.requestFocus();
        }
        else
        {
            // Facade failures and any other exception types take the superclass's handling.
            super.handleException( exception ) ;
        }
    }

    /**********************************************************
	 * <code>NameDocumentListener</code> enables/disables buttons depending on
	 * whether any text has been entered into the text field
	 **********************************************************
	 */
    class NameDocumentListener implements DocumentListener
    {
		public void insertUpdate(DocumentEvent anEvent)
		{
			checkLength();
		}
		
		public void removeUpdate(DocumentEvent anEvent)
		{
			checkLength();
		}
		
		/**
		 * Attribute changes leave the text untouched, so the Add button's state cannot change
		 * here.
		 */
		public void changedUpdate(DocumentEvent anEvent)
		{
			// attribute changes don't alter the text
		}
		
		/**
		 * Reads the whole document and treats it as blank unless some character is not a space.
		 * For example, "   " and "" leave emptyField true and Add is disabled, while "  a" sets it
		 * false and Add is enabled. With an empty document the loop runs zero times and the field
		 * counts as blank.
		 */
		private void checkLength()
		{
			int textLen = 0;
			boolean emptyField = true;
			String fieldText = null;
			
			textLen = m_NameField.getDocument().getLength();

			try
			{
				fieldText = m_NameField.getDocument().getText(
					0, textLen);
			}
			catch (BadLocationException exception)
			{
				Trace.println(79, "CreateClusterDialog: checkLength - bad location excep.");
				Trace.printStackTrace(79, exception);
			}
			
			// determine if the field is blank, i.e. holds only spaces
			for (int i=0; i<fieldText.length(); i++)
			{
				if (fieldText.charAt(i) != ' ')
				{
					emptyField = false;
				}
			}

            // if field is actually empty, disable the Add button
            if (emptyField)
            {
				m_AddButton.setEnabled(false);
            }
            else
            {
				m_AddButton.setEnabled(true);
            }
		}
	}

    /**
     * A static nested class holding an explicit dialog reference. It repeats the Add button path
     * for Enter and the Close path for Escape.
     */
    private static class EnterKeyListener extends KeyAdapter
    {

        private EnterKeyListener(CreateClusterDialog dialog)
        {
            this.dialog = dialog;
        }

        public void keyPressed(KeyEvent evt)
        {
            int keyCode = evt.getKeyCode();
            if(KeyEvent.VK_ENTER == keyCode)
            {
                // Checking the button's state means Enter follows the same blank-field rule as the
                // Add button and cannot start a create on an all-space name.
                if (!dialog.m_AddButton.isEnabled())
                {
                    return;
                }

                // set the flag so the dialog is not disposed
                dialog.m_CloseAfterOperation = false;
                dialog.showBusyWindow();
                dialog.createClient();

                dialog.closeBusyWindow();
                dialog.toFront();
                dialog.m_NameField.requestFocus();
            }
            else if(KeyEvent.VK_ESCAPE == keyCode)
            {
                // Escape dispatches the same closing event as the Close button rather than
                // disposing the dialog directly.
                dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            }
        }

        private final CreateClusterDialog dialog;
    }
}
