/*
 * Modal dialog that takes a name and creates a cluster through the storage array facade in a
 * background task. Each edit to the name field runs a document listener that enables Add only when
 * the text is not all spaces. The Add button or Enter runs createClient between showBusyWindow and
 * closeBusyWindow. The task validates the trimmed name and throws InvalidNameException, which
 * handleException shows as a message box; other failures go to the superclass handler. The dialog
 * stays open and clears the field after each success, so several names can be added in a row, and
 * a subclass can reuse the layout by overriding createClient and getOperationString.
 */
package zaltevo.v0960api00.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0960api00.sam.jal.StorageArrayFacade;
import zaltevo.v0960api00.shared.BackgroundTask;
import zaltevo.v0960api00.shared.BackgroundTaskComplete;
import zaltevo.v0960api00.shared.FixedLengthDocument;
import zaltevo.v0960api00.shared.MessageBox;
import zaltevo.v0960api00.shared.SharedResource;
import zaltevo.v0960api00.shared.TextAreaNoFocus;
import zaltevo.v0960api00.shared.Utilities;
import zaltevo.v0960api00.shared.WorkaroundJLabel;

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
import javax.swing.text.Document;

/**
 * Passes itself to each BackgroundTask as the completion target and handles its own buttons'
 * actions.
 */
class CreateClusterDialog extends MappingModalDialog implements
												BackgroundTaskComplete,
	                                            ActionListener
{
	/**
	 * Assigned at the end of the constructor; the background task calls createCluster on it.
	 */
	StorageArrayFacade m_Facade;
    /**
     * Package-visible so the listeners, the background task and CreateHostDialog can read and
     * clear it.
     */
    JTextField m_NameField;
    TextAreaNoFocus m_TextArea;
    JButton m_AddButton;
    JButton m_CloseButton;
    JButton m_HelpButton;
    JLabel m_Label;

    /**
     * Used as the text area's top inset and as extra width added to the packed size.
     */
    private static final int WIDTH_PADDING = 10;
    /**
     * Used as left and top insets and as extra height added to the packed size.
     */
    private static final int HEIGHT_PADDING = 15;

    // Fixed size of the text area
    private static final int TEXTAREA_WIDTH = 325;
    private static final int TEXTAREA_HEIGHT = 70;

    public CreateClusterDialog(final Window parent, final StorageArrayFacade facade,
								final HelpBroker helpBroker)
    {
		super(parent, facade);

  	    // One constraints object is reused for every component, so each block below resets every
  	    // field it relies on before calling setConstraints.
  	    GridBagConstraints constraints = new GridBagConstraints();

        JPanel mainPanel = new JPanel(new GridBagLayout());


		JPanel buttonPanel = new JPanel(new FlowLayout());

        setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));
        getContentPane().setLayout(new BorderLayout());

        // Help-key support is optional; with no broker the dialog still builds, and only the help
        // ID string is set.
        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(super.getRootPane(),
									 "spool_def_cluster",
                                     null);
        }

        // Giving the text area the content pane's background makes the intro read as plain text
        // rather than an input box.
        m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(),
                                         Resource.getString("CREATE_CLUSTER_INTRO"));
        m_TextArea.setFont(new Font("SansSerif",  Font.PLAIN, 12));

        // The text area size is fixed, so set it explicitly.
        m_TextArea.setSize (new Dimension(TEXTAREA_WIDTH, TEXTAREA_HEIGHT));

        // Create layout manager constraints
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        // Insets are top 10, left 15, bottom 0, right 15.
        constraints.insets = new Insets(WIDTH_PADDING, HEIGHT_PADDING, 0, 15);

        // Add the text area
        ((GridBagLayout) (mainPanel.getLayout())).setConstraints(m_TextArea,
                                                                constraints);
        mainPanel.add(m_TextArea);

        m_Label = new WorkaroundJLabel(Resource.getString("CREATE_CLUSTER_CLUSTER_LABEL"));
        m_Label.setDisplayedMnemonic(Resource.getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));

        // Create layout manager constraints
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        // Zero vertical weight keeps the label at its own height while the text area and field
        // share extra space.
        constraints.weighty = 0.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(HEIGHT_PADDING, HEIGHT_PADDING, 0, 15);
        ((GridBagLayout) (mainPanel.getLayout())).setConstraints(m_Label,
                                                     constraints);
        mainPanel.add(m_Label);

        // Create the name text field
        m_NameField = new JTextField();
        m_NameField.setMargin(new Insets(0, 5, 0, 5));
        // Enter and Escape in the field act like the Add and Close buttons.
        m_NameField.addKeyListener(new EnterKeyListener(this));
        // Limit the name length
        m_NameField.setDocument(new FixedLengthDocument(30));
        // The listener is added to the new FixedLengthDocument; a listener on the field's previous
        // document would no longer be notified.
        m_NameField.getDocument().addDocumentListener(new NameDocumentListener());
        m_Label.setLabelFor(m_NameField);
        // Gives the field focus when the dialog first opens.
        setInitialFocus(m_NameField);

        // Create layout manager constraints
        constraints.gridx = GridBagConstraints.RELATIVE;
        constraints.weightx = 1.0;
        constraints.weighty = 1.0;
        constraints.fill = GridBagConstraints.BOTH;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        constraints.anchor = GridBagConstraints.WEST;
        constraints.insets = new Insets(5, 15, 0, 15);
        ((GridBagLayout) (mainPanel.getLayout())).setConstraints(m_NameField,
                                                     constraints);
        mainPanel.add(m_NameField);


		// Create buttons
		m_AddButton = new JButton(Resource.getString("ADD"));
		m_AddButton.addActionListener(this);
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
		m_AddButton.setEnabled(false); //disabled until there's text
		buttonPanel.add(m_AddButton);

		m_CloseButton = new JButton(Resource.getString("CLOSE"));
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));
		m_CloseButton.addActionListener(this);
		buttonPanel.add(m_CloseButton);


		//create button with help on-line link
		m_HelpButton = new JButton(Resource.getString("HELP"));
        m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));

        if (helpBroker != null)
        {
            helpBroker.enableHelpOnButton(m_HelpButton,
										  "spool_def_cluster",
                                          null);
        }

		// The help ID is set even without a broker, so the button carries a context-help ID either
		// way.
		CSH.setHelpIDString(m_HelpButton, "spool_def_cluster");
		m_HelpButton.addActionListener(this);
		buttonPanel.add(m_HelpButton);

		//create button panel
		getContentPane().add(mainPanel, BorderLayout.NORTH);
		// The main panel sits at the top and the buttons at the bottom of the border layout.
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);

        // Determine the dialogs size
        Insets insets = getInsets();
        // Read only after all components are added, so the preferred size reflects the finished
        // layout.
        Dimension preferedSize = getPreferredSize();

        // With a preferred size of 350 by 200, the dialog becomes 360 by 215.
        setSize(WIDTH_PADDING + preferedSize.width, HEIGHT_PADDING + preferedSize.height);
        // False keeps the dialog open after each create so more names can be entered.
        m_CloseAfterOperation = false;

        m_Facade = facade;
		m_NameField.requestFocus();
		setResizable(false);

	}


  /**
   * Sets the label text
   */
  public void setLabelText(String text)
  {
	// CreateHostDialog calls this to replace the cluster label text.
	m_Label.setText(text);
  }

  /**
   * Sets the text area  text
   */
  public void setTextAreaText(String text)
  {
	// CreateHostDialog calls this to replace the intro text.
	m_TextArea.setText(text);
  }

    /**
     * Returns with leading/trailing white space removed.
     */
    public String getNameFieldText()
    {
        // For "  web01 " this returns "web01", which is the value that is validated and created.
        return m_NameField.getText().trim();
    }

  /**
  * Actually create the client
  */
  public void createClient()
  {
	// Any Throwable from building or starting the task is rethrown unchecked through rethrow.
	try {
		// This dialog is the completion target, so a failure in performOp reaches handleException.
		BackgroundTask createClusterTask = new BackgroundTask(this)
	    	{
        		public void performOp() throws Exception
        		{
            		// Do the actual operations.
            		String nameString = getNameFieldText();

            		// An invalid name stops before the facade call and is reported through
            		// InvalidNameException.
            		if (!Utilities.isNameValid(nameString))
            		{
              			throw new InvalidNameException(CreateClusterDialog.this);
            		}

            		m_Facade.createCluster(nameString);
            		// The field is cleared only after createCluster returns, so a failed name
            		// stays for editing; clearing also fires the document listener, which disables
            		// Add.
            		m_NameField.setText("");
	    		}
        	};
   		 createClusterTask.start();
	}catch (Throwable x){throw rethrow(x);}
  }


  /**
   * Add runs the create sequence, Help only restores focus, and Close goes through the
   * window-closing path.
   */
  public void actionPerformed(ActionEvent event)
    {
        Object source = event.getSource();
        if (source == m_AddButton)
        {
            m_CloseAfterOperation = false;
            // The busy window is shown before createClient starts the task and closed once
            // createClient returns.
            showBusyWindow();
            createClient();  // Does the actual work.
            closeBusyWindow();
            toFront();
            // Focus returns to the field so the next name can be typed right away.
            m_NameField.requestFocus();
        }
        else
        if (source == m_HelpButton)
        {
            toFront();
            m_NameField.requestFocus();
        }
        else
        if (source == m_CloseButton)
        {
            // Dispatching WINDOW_CLOSING makes Close behave like the title-bar close, so window
            // listeners run.
            dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
        }
	}
  	/**
     * This action listener enables and disables the add button
     * based on whether any text exists in the textbox.
     */
    class NameDocumentListener implements DocumentListener
    {
	//Listeners are notified after the document has been changed.
	//Use them to enable the add button whenever
	//the text field has data, disable it otherwise.
	public void insertUpdate(DocumentEvent e)
	{
	    // Insert and remove events both recheck the text, so typing and deleting keep the Add
	    // state current.
	    checkLength();
	}
	public void removeUpdate(DocumentEvent e)
	{
	    checkLength();
	}

	//changedUpdate is ignored, only text changes matter.
	public void changedUpdate(DocumentEvent e)
	{
	    // do nothing
	}

    /**
     * Reads the whole document and scans it for any character other than ' '; only the space
     * counts as blank, so "   " leaves Add disabled while " a" or a single tab enables it.
     */
    private void checkLength()
    {
        Document doc = m_NameField.getDocument();
        int len = doc.getLength();
        String docText = null;
        int idx = 0;
        boolean allSpaces = true;

        //
        // Get the text in the document
        //
	try
	{
	    // Reads from offset 0 through the document's full length.
	    docText = m_NameField.getDocument().getText(0, len);

	}catch (BadLocationException blex)
	{
	   // Logs the failure and its stack trace through Trace.
	   Trace.println (79, "CreateClusterDialog: checkLength - bad location excep." );
	   Trace.printStackTrace(79, blex);
	}

        //
        // Go through the document, charatcer by character and ensure we dont have all blanks
        //
        for (idx = 0; idx < docText.length(); idx++)
        {
            // Any non-space character clears the flag; later characters cannot set it back.
            if (' ' != docText.charAt(idx))
            {
                allSpaces = false;
            }
        }

        //
        // If there is at least one visible character in the box, enable
        // the add button.
        //
        if (allSpaces)
        {
            // Blank or empty text disables Add; the Enter key listener checks the same button
            // state, so Enter is blocked too.
            m_AddButton.setEnabled(false);
        }
        else
        {
            m_AddButton.setEnabled(true);
        }
    }
	}

	/**
	 *  Returns the operation description that will appear
	 *  in the wait for operation dialog.
	 *
	 * @return The operation description
	 */
	protected String getOperationString()
	{
		// CreateHostDialog overrides this to show its own operation message.
		return Resource.getString("CREATE_CLUSTER_DIALOG_OP_MESG");
	}

    	/**
    	 *  If an exception was thrown during the "operation", this
     	 *  the handleException hook is called.
     	 *
     	 * @param x  The exception that was thrown
     	 */
    	public void handleException(Exception x)
    	{
        MessageBox messageBox = null;

        // Only the type is checked, so any InvalidNameException gets the invalid-name message box.
        if (x instanceof InvalidNameException)
        {
            messageBox = new MessageBox(this,
                                SharedResource.getString("INVALID_NAME_ERROR"),
                                SharedResource.getString("INVALID_NAME"),
                                18,
                                4,
                                11);
            messageBox.setVisible(true);
            messageBox.requestFocus();
        }
        else
		{
            // Every other exception uses the superclass's handling.
            super.handleException(x);
		}
  	}

	/**
	 * T is inferred as an unchecked type at each call site, so a checked Throwable passes without
	 * being declared; the RuntimeException return type lets callers write throw rethrow(x).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

  	/**
  	 * Enter runs the same sequence as the Add button, and Escape closes the dialog like Close.
  	 */
  	private static class EnterKeyListener extends KeyAdapter
  	{
        private final CreateClusterDialog dialog;

        private EnterKeyListener(final CreateClusterDialog cd) {
            this.dialog = cd;
        }

        public void keyPressed(KeyEvent ke) {
            if (KeyEvent.VK_ENTER == ke.getKeyCode()) {
              // Enter does nothing while Add is disabled, so a blank name is never submitted from
              // the keyboard.
              if (!this.dialog.m_AddButton.isEnabled()) {
                return;
              }
              this.dialog.m_CloseAfterOperation = false;
              this.dialog.showBusyWindow();
              this.dialog.createClient();  // Does the actual work.
              this.dialog.closeBusyWindow();
              this.dialog.toFront();
              this.dialog.m_NameField.requestFocus();
            }
            else if (KeyEvent.VK_ESCAPE == ke.getKeyCode()) {
              this.dialog.dispatchEvent(new WindowEvent(this.dialog, WindowEvent.WINDOW_CLOSING));
            }
        }
    }

    /**
     * Signals a failed name check; handleException tests only its type.
     */
    private static class InvalidNameException extends Exception {
        private final CreateClusterDialog dialog;

        InvalidNameException(final CreateClusterDialog cd) {
            super();
            this.dialog = cd;
        }
    }
}
