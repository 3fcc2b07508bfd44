package zaltevo.v0912api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.BackgroundTaskComplete;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.Utilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;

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

class CreateClusterDialog extends MappingModalDialog
        implements BackgroundTaskComplete, ActionListener
{
    /* amount to pad the width of the main dialogs */
    private final static int WIDTH_PADDING = 10;
    private final static int HEIGHT_PADDING = 15;
    private final static int TEXTAREA_WIDTH = 325;
    private final static int TEXTAREA_HEIGHT = 70;
    StorageArrayFacade m_Facade;
    JTextField m_NameField;
    TextAreaNoFocus m_TextArea;
    JButton m_AddButton;
    JButton m_CloseButton;
    JButton m_HelpButton;
    JLabel m_Label;

    /**
     * Constructor
     *
     * @param  parentWindow                the parent frame
     * @param  facade                      the facade between UI and business
     * logic
     * @param  helpBroker            the help broker that acts as the
     * intermediary between the invoker of the help and the online help
     * implementation system
     */

    public CreateClusterDialog(Window parentWindow, StorageArrayFacade facade, HelpBroker helpBroker)
    {
        super(parentWindow, facade);
        GridBagConstraints gbc = new GridBagConstraints();
        JPanel contentPane = new JPanel(new GridBagLayout());
        JPanel buttonPanel = new JPanel(new FlowLayout());

        setTitle(Resource.getString("CREATE_CLUSTER_DIALOG_TITLE"));

        getContentPane().setLayout(new BorderLayout());

        if (helpBroker != null)
        {
            helpBroker.enableHelpKey(getRootPane(), "spool_def_cluster", null);
        }

        m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(),
                Resource.getString("CREATE_CLUSTER_INTRO"));
        m_TextArea.setFont(new Font("SansSerif", Font.PLAIN, 12));
        m_TextArea.setSize(new Dimension(325, 70));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(10, 15, 0, 15);
        ((GridBagLayout) contentPane.getLayout()).setConstraints(m_TextArea, gbc);
        contentPane.add(m_TextArea);

        m_Label = new WorkaroundJLabel(Resource.getString(
                "CREATE_CLUSTER_CLUSTER_LABEL"));
        m_Label.setDisplayedMnemonic(
                Resource.getChar("CREATE_CLUSTER_CLUSTER_LABEL_MNEMONIC"));
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 0.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(15, 15, 0, 15);
        ((GridBagLayout) contentPane.getLayout()).setConstraints(m_Label, gbc);
        contentPane.add(m_Label);

        m_NameField = new JTextField();
        m_NameField.setMargin( new Insets( 0, 5, 0, 5 ) );
        m_NameField.addKeyListener(new EnterKeyListener(this));
        m_NameField.setDocument(new FixedLengthDocument(30));
        m_NameField.getDocument().addDocumentListener(new NameDocumentListener());
        m_Label.setLabelFor(m_NameField);
        setInitialFocus(m_NameField);
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.fill = GridBagConstraints.BOTH;
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.insets = new Insets(5, 15, 0, 15);
        ((GridBagLayout) contentPane.getLayout()).setConstraints(m_NameField, gbc);
        contentPane.add(m_NameField);

        m_AddButton = new JButton(Resource.getString("ADD"));
        m_AddButton.addActionListener(this);
        m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));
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
            helpBroker.enableHelpOnButton(m_HelpButton, "spool_def_cluster", null);
        }

        CSH.setHelpIDString(m_HelpButton, "spool_def_cluster");
        m_HelpButton.addActionListener(this);
        buttonPanel.add(m_HelpButton);

        getContentPane().add(contentPane, BorderLayout.NORTH);
        getContentPane().add(buttonPanel, BorderLayout.SOUTH);
        Insets dialogInsets = getInsets();
        Dimension panelSize = getPreferredSize();
        setSize(WIDTH_PADDING + panelSize.width, HEIGHT_PADDING + panelSize.height);
        m_CloseAfterOperation = false;
        m_Facade = facade;

        m_NameField.requestFocus();

        setResizable( false );

    }

    /**
     * Allow other classes to set the text for the label
     *
     * @param  n                           the text to set it to
     */

    public void setLabelText(String n)
    {
        m_Label.setText(n);
    }

    /**
     * Allow other classes to set the text for the text area
     *
     * @param  n                           the text to set it to
     */

    public void setTextAreaText(String n)
    {
        m_TextArea.setText(n);
    }

    /**
     * Accessor function to return the name the user typed in.
     *
     * @return                             the name of the object to create
     */

    public String getNameFieldText()
    {
        return (m_NameField.getText().trim());
    }

    /**
     * Create a cluster with the name the user typed in
     */

    public void createClient()
    {
        BackgroundTask bt =
                new BackgroundTask(this)
        {
            public void performOp() throws Exception
            {
                /* Validate name string before attempting to create cluster. */
                String clientName = getNameFieldText();
                if (Utilities.isNameValid(clientName))
                {
                    m_Facade.createCluster(clientName);
                    m_NameField.setText("");    //user has just created his cluster so clear the name field
                } // end if name is valid

                else
                {
                    throw new InvalidNameException();
                } // end else name not valid
            } // end performOp
        }; //end background task
        bt.start();
    }


    /**
     * Method to handle various button presses on this panel.
     *
     * @param  evt                         the button press
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object src = evt.getSource();

        if (src == m_AddButton)
        {
            m_CloseAfterOperation = false;
            showBusyWindow();
            createClient();
            closeBusyWindow();
            toFront();
            m_NameField.requestFocus();
        }


        else if (src == m_HelpButton)
        {
            toFront();
            m_NameField.requestFocus();
        }

        else if (src == m_CloseButton)
        {
            // start an event to close us
            WindowEvent newEvent = new WindowEvent(this, WindowEvent.WINDOW_CLOSING);
            dispatchEvent(newEvent);
        } // end close
    }


    /**
     * return the string which describes the operation
     *
     * @return    the string
     */

    protected String getOperationString()
    {
        return (Resource.getString("CREATE_CLUSTER_DIALOG_OP_MESG"));
    }

    /**
     * Exception handler
     */

    public void handleException(Exception e)
    {
        MessageBox m = null;

        if (e instanceof InvalidNameException)
        {
            m = new MessageBox(this, SharedResource.getString("INVALID_NAME_ERROR"), SharedResource.getString("INVALID_NAME"),
                    18, 4, 11);
            m.setVisible(true);
            m.requestFocus();
        }
        else
        {
            /* pass it on to the parent */
            super.handleException(e);
        } // end else
    }   // end handleException


    /**
     * local class that enables the Add button only while the name holds a
     * non-blank character
     */

    class NameDocumentListener implements DocumentListener
    {
        /**
         * triggered when text is added to the Document being monitored
         */
        public void insertUpdate(DocumentEvent e)
        {
            checkLength();
        }
        /**
         * triggered when text is removed from the Document being monitored
         */
        public void removeUpdate(DocumentEvent e)
        {
            checkLength();
        }
        /**
         * triggered when attributes are changed in the Document
         */
        public void changedUpdate(DocumentEvent e)
        {// ignore
        }


        private void checkLength()
        {
            int length = 0;
            boolean allBlank = true;
            String nameString = null;
            int counter = 0;
            /* Get the string from the document */
            length = m_NameField.getDocument().getLength();
            try
            {
                nameString =
                        m_NameField.getDocument().getText(0, length);
            } // end try
            catch (BadLocationException ble)
            {
                Trace.println(79, "CreateClusterDialog: checkLength " +
                        "- bad location excep.");
                Trace.printStackTrace(79, ble);
            } // end catch

            /* Make sure that there is at least one non-blank char in the string */
            while (counter < nameString.length())
            {
                if (nameString.charAt(counter) != ' ')
                {
                    allBlank = false;
                } // end if char is non-blank
                counter++;
            } // end while not end of name string
            if (allBlank)
            {
                m_AddButton.setEnabled(false);
            } // end if all blank string
            else
            {
                m_AddButton.setEnabled(true);
            } // end else string contains at least one non-blank char
        }
    }   // end NameDocument


    /**
     * a specific exception to throw when a name is not valid
     */

    private class InvalidNameException extends Exception
    {
    }

    /**
     * key listener that runs the create operation on Enter and closes the
     * dialog on Escape
     */

    private static class EnterKeyListener extends KeyAdapter
    {
        private final CreateClusterDialog dialog;

        private EnterKeyListener(CreateClusterDialog dialog)
        {
            this.dialog = dialog;
        }

        public void keyPressed(KeyEvent e)
        {
            // if we press enter on one of the fields
            if (KeyEvent.VK_ENTER == e.getKeyCode())
            {
                if (!dialog.m_AddButton.isEnabled())
                {
                    return;
                }


                dialog.m_CloseAfterOperation = false;
                dialog.showBusyWindow();
                dialog.createClient();
                dialog.closeBusyWindow();
                dialog.toFront();
                dialog.m_NameField.requestFocus();
            }

            else if (KeyEvent.VK_ESCAPE == e.getKeyCode())
            {
                WindowEvent newEvent =
                        new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING);
                dialog.dispatchEvent(newEvent);
            }
        }
    }
}
