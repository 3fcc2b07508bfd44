package zaltevo.v0912api03.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api03.sam.jal.StorageArrayFacade;
import zaltevo.v0912api03.shared.BackgroundTask;
import zaltevo.v0912api03.shared.BackgroundTaskComplete;
import zaltevo.v0912api03.shared.FixedLengthDocument;
import zaltevo.v0912api03.shared.MessageBox;
import zaltevo.v0912api03.shared.SharedResource;
import zaltevo.v0912api03.shared.TextAreaNoFocus;
import zaltevo.v0912api03.shared.Utilities;
import zaltevo.v0912api03.shared.WorkaroundJLabel;

import java.awt.BorderLayout;
import java.awt.Container;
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

/**
 * <p>
 * An object of the CreateClusterDialog class is used to collect information needed to
 * create a new host cluster.
 */
class CreateClusterDialog extends MappingModalDialog
    implements BackgroundTaskComplete, ActionListener
{
    private static final int WIDTH_PADDING = 10;
    private static final int HEIGHT_PADDING = 15;

    private static final int TEXTAREA_WIDTH = 325;
    private static final int TEXTAREA_HEIGHT = 70;

    /**
     * @serial The storage array facade for this dialog
     */
    StorageArrayFacade m_Facade;

    /**
     * @serial Text field for the name of the new cluster
     */
    JTextField m_NameField;

    /**
     * @serial Static description of this dialog
     */
    TextAreaNoFocus m_TextArea;

    /**
     * @serial Add button
     */
    JButton m_AddButton;

    /**
     * @serial Close button
     */
    JButton m_CloseButton;

    /**
     * @serial Help button
     */
    JButton m_HelpButton;

    /**
     * @serial Label for the text field
     */
    JLabel m_Label;

    /**
     * This is the constructor.  It sets up the UI components used to get the name
     * of the new cluster.
     * @param   window   The parent window of this one.  It must be non-null.
     * @param   facade   The interface to the JAL for this array.  It must be non-null.
     * @param   help     The help broker, or null if no help is available.
     */
    public CreateClusterDialog(Window window, StorageArrayFacade facade, HelpBroker help)
    {
	super(window, facade);

	GridBagConstraints gbc = new GridBagConstraints();
	Container p = new JPanel( new GridBagLayout());
	Container buttonPanel = new JPanel( new FlowLayout());

	this.setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));
	getContentPane().setLayout(new BorderLayout());
	    if(help != null)
	    {
	        help.enableHelpKey(super.getRootPane(),"spool_def_cluster", null);
	    }

	m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(),Resource.getString("CREATE_CLUSTER_INTRO"));
	// mark the textarea at a smaller size
        m_TextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
	m_TextArea.setSize(new Dimension(TEXTAREA_WIDTH, TEXTAREA_HEIGHT));
 	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(WIDTH_PADDING,HEIGHT_PADDING,0,HEIGHT_PADDING );
	((GridBagLayout)p.getLayout()).setConstraints(m_TextArea,gbc);
	p.add(m_TextArea);
 
	//  name field
	m_Label = new WorkaroundJLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
	m_Label.setDisplayedMnemonic(Resource.getChar(
	    "CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));

	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.weightx = 1.0;
	gbc.weighty = 0.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(15,HEIGHT_PADDING,0,HEIGHT_PADDING );
	((GridBagLayout)p.getLayout()).setConstraints(m_Label,gbc);
	p.add(m_Label);

	m_NameField = new JTextField();
	m_NameField.setMargin(new Insets(0, 5, 0, 5));
	m_NameField.addKeyListener(new EnterKeyListener(this));
	// Limit the name to 30 characters
	m_NameField.setDocument(new FixedLengthDocument(30));
	m_NameField.getDocument().addDocumentListener(new NameDocumentListener());

	// Bind the label with the text field
	m_Label.setLabelFor(m_NameField);
	this.setInitialFocus(m_NameField);

 	gbc.gridx = GridBagConstraints.RELATIVE;
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.gridwidth = GridBagConstraints.REMAINDER;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.insets = new Insets(5,HEIGHT_PADDING,0,HEIGHT_PADDING );
	((GridBagLayout)p.getLayout()).setConstraints(m_NameField,gbc);
	p.add(m_NameField);

	// Add the button to the panel
	m_AddButton = new JButton(Resource.getString("ADD"));
	m_AddButton.addActionListener(this);
	m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
	buttonPanel.add(m_AddButton);
     	m_AddButton.setEnabled(false);

	// Add the close button
	m_CloseButton = new JButton(Resource.getString("CLOSE"));
	m_CloseButton.setMnemonic(Resource.getChar(
	    "CLOSE_MNEMONIC"));
	m_CloseButton.addActionListener(this);
	buttonPanel.add(m_CloseButton);

	// Add the button to the panel
	m_HelpButton = new JButton(Resource.getString("HELP"));
	m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));
	if(help != null)
	{
	    help.enableHelpOnButton(m_HelpButton,"spool_def_cluster",
	        null);
 	}
	CSH.setHelpIDString(m_HelpButton,"spool_def_cluster");
	m_HelpButton.addActionListener(this);
	buttonPanel.add(m_HelpButton);

	// Add the elements to the content pane
	getContentPane().add(p,"North");
	getContentPane().add(buttonPanel,"South");

	Insets frameinsets = getInsets();
	Dimension d = getPreferredSize();
	setSize(d.width + WIDTH_PADDING, d.height + HEIGHT_PADDING);
	m_CloseAfterOperation = false;
	m_Facade = facade;
	m_NameField.requestFocus();
	setResizable(false);

    }
    
    public void setLabelText(String s)
    {
	this.m_Label.setText(s);
    }
    
    public void setTextAreaText(String s)
    {
	this.m_TextArea.setText(s);
    }


    
    public String getNameFieldText()
    {
	// Return the trimmed name
	return m_NameField.getText().trim();
    }


    public void createClient()
    {
	BackgroundTask createRunner;

        createRunner = new BackgroundTask(this) 
        {
            	// Do the long-running operation.
            	public void performOp() throws Exception
            	{
           	    String name = getNameFieldText();
	    	    if (!Utilities.isNameValid(name) )
			throw new InvalidNameException(CreateClusterDialog.this);
            	    m_Facade.createCluster(name);
          	    m_NameField.setText("");
       		}
        };
        createRunner.start();
    }    
    
    /**
     * The action listener.  The only choices are add, help and close, so we know which it is from the source
     * object (the button that was pushed).
     *
     * @param e   The generated action event.
     */
    public void actionPerformed(ActionEvent e)
    {

	// Get the Object generating the event.
	Object w = e.getSource();
	
	if (w == m_AddButton)
	{
	    m_CloseAfterOperation = false;
	    showBusyWindow();
	    createClient();
	    closeBusyWindow();
	    // Show the focus on this window
	    this.toFront();
	    m_NameField.requestFocus();
	}
	else if (w == m_HelpButton)
	{
	    this.toFront();
	    m_NameField.requestFocus();
	}
	else if (w == m_CloseButton)
	{
	    dispatchEvent(new WindowEvent((Window)this, WindowEvent.WINDOW_CLOSING));
	}
    }
    
    /**
     * Method used by the base class to return the operation
     * being performed string used in the message box while the op is
     * in progress.
     */
    protected String getOperationString()
    {
        return Resource.getString("CREATE_CLUSTER_DIALOG_OP_MESG");
    }
    
    
    /**
     * Handle any exceptions thrown during the performOp() method.
     *
     * @param ex The exception thrown during the performOp() method.
     */
    public void handleException(Exception ex)
    {
        MessageBox mb = null;
        if (ex instanceof InvalidNameException)
        {
            mb = new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"), SharedResource.getString("INVALID_NAME"),
            			18, 4, 11);
            mb.setVisible(true);
            mb.requestFocus();
        }
        else
        {
            super.handleException(ex);
        }
    }
    
    
    private static class InvalidNameException extends Exception
    {
        private final CreateClusterDialog dialog;
        
        InvalidNameException(CreateClusterDialog dialog)
        {
            this.dialog = dialog;
        }
    }
    
    /**
     *  Check the length of the name field.
     */
    class NameDocumentListener implements DocumentListener
    {
	public void insertUpdate(DocumentEvent e)
	{
	    checkLength();
	}
	public void removeUpdate(DocumentEvent e)
	{
	    checkLength();
	}

	public void changedUpdate(DocumentEvent e)
	{
	}

	private void checkLength()
	{
	    int length = 0;
	    boolean nameBlank = true;
	    String name = null;

	    // Check if the name field is blank
	    length = m_NameField.getDocument().getLength();

	    try
	    {
		name = m_NameField.getDocument().getText(0, length);
	    }
	    catch(BadLocationException e)
	    {
		Trace.println(79, "CreateClusterDialog: checkLength - bad location excep.");
		Trace.printStackTrace(79, e);
	    }
		
	    for(int i = 0; i < name.length(); i++)
		if(name.charAt(i) != ' ')
		    nameBlank = false;

	    if(nameBlank)
		m_AddButton.setEnabled(false);
	    else
		m_AddButton.setEnabled(true);
	}
    }
    
    private static class EnterKeyListener extends KeyAdapter
    {
        private final CreateClusterDialog dialog;
        
        private EnterKeyListener(CreateClusterDialog dialog)
        {
            this.dialog = dialog;
        }
        
        /**
         * When the Enter key is pressed with the focus on
         * the text field, appropriate action is taken ( if the 'AddButton' is disabled due to incorrect
         * string in the text field no action is taken ).
         * 
         * @param e The key event.
         */
        public void keyPressed(KeyEvent e)
        {
            // user pressed enter while the focus is on the name field
    	    if(KeyEvent.VK_ENTER == e.getKeyCode())
    	    {
    		if(!dialog.m_AddButton.isEnabled())
    		    return;
    		    
                dialog.m_CloseAfterOperation = false;
		dialog.showBusyWindow();
		dialog.createClient();
		dialog.closeBusyWindow();
		// Show the focus on this window
		dialog.toFront();
		dialog.m_NameField.requestFocus();
    	    }
    	    else if(KeyEvent.VK_ESCAPE == e.getKeyCode())
    	    {
                dialog.dispatchEvent(new WindowEvent((Window)dialog, WindowEvent.WINDOW_CLOSING));
           }
        }
    }
}
