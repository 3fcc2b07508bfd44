/*
 * Swing panel for editing the alert mail settings: SMTP server name, sender address and optional
 * sender contact text. The contact text is either typed by the user or, when a user data text file
 * exists, shown read-only from that file. The constructor snapshots the AlertManager's current
 * values and then builds the controls pre-filled from it. A host is expected to call validateData
 * and isDataChanged, then either setMailServerGlobalValues to save or handleCancelButton to put
 * the snapshot back. The flag m_MailServerGlobalsUpdated links save and cancel, and the one-time
 * check of the user data file decides the layout and which values are saved or restored.
 */
package zaltevo.dmv;

import zaltevo.dmv.internal.InternalUtilities;
import zaltevo.dmv.util.DmvUtilities;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.AbstractTaskAdapter;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.TextAreaNoFocus;
import zaltevo.v1153api1.shared.wizard.LayoutUtilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.UnknownHostException;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.border.EmptyBorder;

public class AlertUIMailServerPanel extends javax.swing.JPanel
{
    final protected static String SENDER_CONTACT_DEFAULT_TEXT = SalsaResource.getString("ALERT_SENDER_INFORMATION_TEMPLATE");
    /**
     * Size handed to the FixedLengthDocument of both the server field and the sender field.
     */
    protected static final int MAX_SERVER_SENDER_LENGTH = 50;
    /**
     * Line length threshold for the contact text: any line of 71 or more characters, newline
     * excluded, is rewrapped at spaces in setMailServerGlobalValues.
     */
    protected static final int CONST_LENGTH = 71;
    private static final String VALID_EMAIL_PATTERN = DmvUtilities.getValidEmailPattern();
    private static final int CONTACT_INFO_MAX_HEIGHT = 200;
	protected JTextField m_MailServerTextField;
	protected JTextField m_MailSenderTextField;
	protected AlertManager m_AlertManager = null;
	protected JTextArea m_SenderContactInformation;
	protected JCheckBox m_IncludeSenderInfo;
    protected JTextField m_ContactInfoSource;
	protected JScrollPane m_SenderContactScrollPane;
	protected java.awt.Window m_Parent;
	/**
	 * Values captured at construction, with null stored as an empty string; isDataChanged compares
	 * against them and handleCancelButton writes them back. The include flag is kept as the text
	 * of a Boolean, so a null flag becomes "" and Boolean.valueOf("") restores it as false.
	 */
	private String m_OriginalMailServerName;
	private String m_OriginalMailSenderAddress;
	private String m_OriginalMailSenderContact;
	private String m_OriginalIncludeSenderInfo;
	/**
	 * Its existence decides whether the contact text comes from this file or from the user.
	 */
	private File m_UserDataTextFile = InternalUtilities.getUserDataTextFile();
	/**
	 * Evaluated by the field initializers, which run after super() and before the constructor
	 * body, so the file check is made once per panel and every later branch uses this snapshot.
	 */
	private boolean m_UserDataTextFileExists = m_UserDataTextFile.exists();
	/**
	 * Set on entry to setMailServerGlobalValues, before any value is written; handleCancelButton
	 * restores the snapshot only when it is true.
	 */
	private boolean m_MailServerGlobalsUpdated = false;
	/** Creates the mail server settings panel and remembers the original values. */
	public AlertUIMailServerPanel(java.awt.Window parent, AlertManager alertManager)
	{
		super();
		m_AlertManager = alertManager;
		m_Parent = parent;
		m_OriginalMailServerName = m_AlertManager.getMailServerName() == null ? new String() : m_AlertManager.getMailServerName();
		m_OriginalMailSenderAddress = m_AlertManager.getMailSenderAddr() == null ? new String() : m_AlertManager.getMailSenderAddr();
		m_OriginalMailSenderContact = m_AlertManager.getMailSenderContact() == null ? new String() : m_AlertManager.getMailSenderContact();
		m_OriginalIncludeSenderInfo = m_AlertManager.getIncludeSenderInformation() == null ? new String() : m_AlertManager.getIncludeSenderInformation().toString();
		// Must run after m_AlertManager and the snapshot are set, since the controls are filled
		// from the manager.
		initComponents();
	}
	
    /**
     * Puts the cursor in the first empty field, server before sender; when both hold text it falls
     * back to the server field.
     */
    public void setFocusOnEmptyField()
    {
        if (m_MailServerTextField.getText().length() == 0)
            m_MailServerTextField.requestFocus();
        else if (m_MailSenderTextField.getText().length() == 0)
            m_MailSenderTextField.requestFocus();
        else
            m_MailServerTextField.requestFocus();
    }
    
	/**
	 * Reports a change if any of the four manager values is null, or if a field differs from
	 * either the manager's current value or the constructor snapshot, so a field that was edited
	 * and then set back still matches both.
	 */
	public boolean isDataChanged()
	{
		// Boxed so it can be compared with the manager's Boolean and, as text such as "true" or
		// "false", with the snapshot string.
		Boolean isCheckBoxSelected = new Boolean(m_IncludeSenderInfo.isSelected());
        if (m_AlertManager.getMailServerName() == null || 
                m_AlertManager.getMailSenderAddr() == null ||
                m_AlertManager.getSenderContactInformation() == null ||
                m_AlertManager.getIncludeSenderInformation() == null)
            return true;
        return !(m_MailServerTextField.getText().equals(m_AlertManager.getMailServerName())) ||
                !(m_MailSenderTextField.getText().equals(m_AlertManager.getMailSenderAddr())) ||
                !(m_SenderContactInformation.getText().equals(m_AlertManager.getSenderContactInformation())) ||
                !(m_MailServerTextField.getText().equals(m_OriginalMailServerName)) ||
                !(m_MailSenderTextField.getText().equals(m_OriginalMailSenderAddress)) ||
                !(m_SenderContactInformation.getText().equals(m_OriginalMailSenderContact)) ||
                !(isCheckBoxSelected.equals(m_AlertManager.getIncludeSenderInformation())) ||
                !(isCheckBoxSelected.toString().equals(m_OriginalIncludeSenderInfo));
	}
	
	public void setInitialFocus() 
	{
        m_MailServerTextField.requestFocus();
	}
	
	public boolean validateData()
	{
		boolean dataValid = true;
		String serverName = m_MailServerTextField.getText();
		serverName = serverName.trim();
		if (serverName.length() == 0)
			serverName = null;			
		
		String senderAddress = m_MailSenderTextField.getText();
		senderAddress = senderAddress.trim();
		
		if (senderAddress.length() == 0
			|| senderAddress.indexOf("@") == -1
			|| senderAddress.indexOf("@") != senderAddress.lastIndexOf("@"))
		{
			senderAddress = null;
		}
		else
		{
			// matches() requires the whole trimmed address to fit the pattern, not just part of
			// it.
			Pattern emailPattern = Pattern.compile(VALID_EMAIL_PATTERN);
			Matcher emailMatcher = emailPattern.matcher(senderAddress);
			boolean match = emailMatcher.matches();
			if (!match)
				senderAddress = null;
        }
		
		if (serverName == null || senderAddress == null)
			dataValid = false;
		
		return dataValid;
	}
	/**
	 * Returns the raw field text, untrimmed, or null when the field is empty; a field of only
	 * spaces is returned as is.
	 */
	public String getMailSenderAddress()
	{
        String sender = m_MailSenderTextField.getText();
        if (sender.length() == 0)
            return null;
		return sender;
	}
	
	/**
	 * Same rule as getMailSenderAddress: untrimmed text, or null when empty.
	 */
	public String getMailServerName()
	{
        String server = m_MailServerTextField.getText();
        if (server.length() == 0)
            return null;
		return server;
	}
	
	public JTextField getMailSenderAddressJTextField()
	{
		return m_MailSenderTextField;
	}

	public JTextField getMailServerNameJTextField()
	{
		return m_MailServerTextField;
	}
	/**
	 * Acts only after a save has run, writing the constructor snapshot back through AlertManager's
	 * static setters inside a started AbstractTaskAdapter. The contact text is written back only
	 * without a user data file, the same condition under which a save may change it. Any exception
	 * from the setters is caught and dropped, so a failed restore leaves no trace.
	 */
	public void handleCancelButton()
	{
        if (m_MailServerGlobalsUpdated)
        {
            (new AbstractTaskAdapter(null,null)
		    {
			    public void performOp()
			    {
				    try
				    {
					    AlertManager.setMailSenderAddr(m_OriginalMailSenderAddress, true);
	                    if (!m_UserDataTextFileExists)
	                        AlertManager.setMailSenderContact(m_OriginalMailSenderContact, true);
                        AlertManager.setIncludeSenderInfo(Boolean.valueOf(m_OriginalIncludeSenderInfo), true);
	                    AlertManager.setMailServerName(m_OriginalMailServerName, true);
				    }
				    catch (Exception e) {}
			    }
			    public void passwordCancel()
			    {
			    }
		    }).start();
        }        
	}
    
	/**
	 * Saves each panel value to AlertManager only when it differs from the stored one, and always
	 * returns true. Sender and server are compared untrimmed but written trimmed, so a value with
	 * a trailing space is written again on each save.
	 */
	protected boolean setMailServerGlobalValues()
    throws UnknownHostException
	{
        String contactText = m_SenderContactInformation.getText();
        int lines = m_SenderContactInformation.getLineCount();
        int positionEnd = 0;
        int positionStart = 0;
        StringBuffer modifiedText = new StringBuffer(contactText.length() + lines); // Account for added \n characters
        String current = null;
        String line = null;
        String beforeLast = null;
        String lastToken = null;
        StringTokenizer tokenizer = null;
        
        // Set first so that handleCancelButton restores the snapshot even if a later write throws
        // UnknownHostException.
        m_MailServerGlobalsUpdated = true;
        if (Trace.isTracing(43))
		    Trace.println(43, "Setting alert global values in the alert manager.\n"
				+ "Mail Server : " + m_MailServerTextField.getText() 
				+ " , Mail Sender : " + m_MailSenderTextField.getText()
                + " , Contact Info : " + m_SenderContactInformation.getText()
				+ "Include Contact Info: " + m_IncludeSenderInfo.isSelected());

		if (!m_MailSenderTextField.getText().equals(m_AlertManager.getMailSenderAddr()))
			AlertManager.setMailSenderAddr(m_MailSenderTextField.getText().trim(), true);

        // Only update this if the value is not set or it has really changed.
        if (m_AlertManager.getIncludeSenderInformation() == null || 
            m_IncludeSenderInfo.isSelected() != m_AlertManager.getIncludeSenderInformation().booleanValue())
        {
            AlertManager.setIncludeSenderInfo(new Boolean (m_IncludeSenderInfo.isSelected()), true);
        }

        // Force the lines to be <= constLength
        if (!m_UserDataTextFileExists && 
            !m_SenderContactInformation.getText().equals(m_AlertManager.getSenderContactInformation()))
        {
            // Walks model lines, not wrapped display lines: getLineEndOffset(i) gives the offset
            // just past line i, including its newline. Lines shorter than CONST_LENGTH are copied
            // with their own ending, and longer ones are split at spaces.
            try
            {
                for (int i = 0; i < lines; i++)
                {
                    positionEnd = m_SenderContactInformation.getLineEndOffset(i);
                    // Only a zero-length line, such as the empty last line after a trailing
                    // newline, has its end equal to its start; a blank line holding just "\n" is
                    // still copied.
                    if (positionEnd > positionStart) // User may of entered cr, just skip
                    {
                        // The last line may not end with a newline
                        int lineEnd = positionEnd;
                        if (contactText.charAt(positionEnd - 1) == '\n')
                            lineEnd = positionEnd - 1;
                        // The newline is excluded here, so a line of exactly 70 characters plus
                        // "\n" is kept whole.
                        if (contactText.substring(positionStart, lineEnd).length() < CONST_LENGTH)
                        {
                            modifiedText.append(contactText.substring(positionStart, positionEnd));
                        }
                        else
                        {
                            // Greedy split, traced for a 40-letter word, a space and a 39-letter
                            // word (80 characters): current starts as the 40-letter word; on the
                            // next token 40 + 39 = 79 is at least 71, so the first word is emitted
                            // with "\n" and current becomes the 39-letter word. The sum leaves out
                            // the joining space, so a built line may reach 71 characters; runs of
                            // spaces collapse, and a single word longer than the limit stays
                            // unbroken.
                            line = contactText.substring(positionStart, lineEnd);
                            current = null;
                            tokenizer = new StringTokenizer(line, " ");
                            while (tokenizer.hasMoreTokens())
                            {
                                beforeLast = current;
                                lastToken = tokenizer.nextToken(); 
                                if (current == null)
                                {
                                    current = lastToken;
                                }
                                else
                                {
                                    if (beforeLast != null && beforeLast.length() + lastToken.length() >= CONST_LENGTH)
                                    {
                                        modifiedText.append(beforeLast + "\n");
                                        current = lastToken;
                                    }
                                    else
                                        current = current + " " + lastToken;
                                }   // end - else more tokens in line
                            }   // end - while tokens exist in line
                            // Flushes the last piece; a long line always ends with "\n" here, even
                            // if it was the last line and had none.
                            modifiedText.append(current + "\n");
                        }   // end - if substring > ConstLength
                        positionStart = positionEnd;
                    }   // end - if positionEnd > positionStart
                }   // end - for
            }   // end - try
            catch (javax.swing.text.BadLocationException e)
            {
                Trace.println(79, "AlertUIMailServerPanel error adding line breaks to the sender contact text, re-set.");
                // Falls back to saving the text without added line breaks.
                modifiedText = new StringBuffer (m_SenderContactInformation.getText());
            }   // end - catch
            // Saves the wrapped contact text.
            AlertManager.setMailSenderContact(modifiedText.toString(), true);
        }
        // An empty server field clears the stored name with null; otherwise the name is written
        // trimmed when it differs.
        if (m_MailServerTextField.getText().length() == 0)
            AlertManager.setMailServerName(null, true);
        else if (!m_MailServerTextField.getText().equals(m_AlertManager.getMailServerName()))
			AlertManager.setMailServerName(m_MailServerTextField.getText().trim(), true);
		return true;
    }
    /**
     * Builds the controls from the manager's current values. With a user data file the contact
     * area is a read-only TextAreaNoFocus showing that file's text, and the checkbox is forced on
     * and disabled. Otherwise the area is editable and word-wrapped, and the checkbox is on when
     * the stored flag is null or true.
     */
    private void initComponents() 
	{
		JLabel mailServerNote = new JLabel(Resource.getString("SMTP_MAILSERVER_GLOBAL_NOTE"));
		m_MailServerTextField = new JTextField();
		m_MailServerTextField.setDocument(new FixedLengthDocument(MAX_SERVER_SENDER_LENGTH));
		m_MailServerTextField.setText(m_AlertManager.getMailServerName());
    
		JLabel mailServerLabel = new JLabel(Resource.getString("SMTP_MAILSERVER_TEXT"));
		mailServerLabel.setDisplayedMnemonic(Resource.getChar("ALERT_MAILSERVER_MNEMONIC"));
		mailServerLabel.setLabelFor(m_MailServerTextField);
		final QuickHelpLabel serverQuickHelp = new QuickHelpLabel(Resource.getString("SMTP_MAILSERVER_QUICK_HELP"));
    
		m_MailSenderTextField = new JTextField();
		m_MailSenderTextField.setDocument(new FixedLengthDocument(MAX_SERVER_SENDER_LENGTH));
		m_MailSenderTextField.setText(m_AlertManager.getMailSenderAddr());
    
		JLabel mailSenderLabel = new JLabel(Resource.getString("SMTP_SENDER_ADDRESS"));
		mailSenderLabel.setDisplayedMnemonic(Resource.getChar("ALERT_MAILSENDER_MNEMONIC"));
		mailSenderLabel.setLabelFor(m_MailSenderTextField);

        m_IncludeSenderInfo = new JCheckBox(Resource.getString("ALERT_SENDER_INCLUDE_CONTACT_INFORMATION"));
        if (m_UserDataTextFileExists)
        {
            m_SenderContactInformation = new TextAreaNoFocus();
            m_SenderContactInformation.setBackground(getBackground());
            m_SenderContactInformation.setText(InternalUtilities.getUserDataText());
            m_IncludeSenderInfo.setSelected(true);
            m_IncludeSenderInfo.setEnabled(false);
        }
        else
        {
            m_IncludeSenderInfo.setMnemonic(Resource.getChar("ALERT_SENDER_INCLUDE_CONTACT_INFORMATION_MNEMONIC"));
            m_SenderContactInformation = new JTextArea();
            m_SenderContactInformation.setLineWrap(true);
            m_SenderContactInformation.setWrapStyleWord(true);
            
            // Reads getMailSenderContact, while isDataChanged and setMailServerGlobalValues
            // compare against getSenderContactInformation.
            if (m_AlertManager.getMailSenderContact() == null)  // Set default text.
                m_SenderContactInformation.setText(SENDER_CONTACT_DEFAULT_TEXT);
            else
                m_SenderContactInformation.setText(m_AlertManager.getMailSenderContact());
            if (m_AlertManager.getIncludeSenderInformation() == null)
                m_IncludeSenderInfo.setSelected(true);// Default is true
            else if (m_AlertManager.getIncludeSenderInformation().booleanValue())
                m_IncludeSenderInfo.setSelected(true);
            else
            {
                m_IncludeSenderInfo.setSelected(false);
                // An unchecked box starts with the contact area disabled; the listener below keeps
                // the two in step afterwards.
                m_SenderContactInformation.setEnabled(false);
            }
        }
        m_SenderContactScrollPane = new JScrollPane(m_SenderContactInformation);
        m_IncludeSenderInfo.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // In the user data case the checkbox is disabled, so clicks never reach this
                // listener there.
                m_SenderContactInformation.setEnabled(m_IncludeSenderInfo.isSelected());
            }
        });
        
        JPanel contactSourcePanel = buildContactSourcePanel();

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		setBorder(new EmptyBorder(12, 12, 12, 12));

		layout.setHorizontalGroup(
			layout.createParallelGroup()
			.addComponent(mailServerNote)
			.addGroup(layout.createSequentialGroup()
				.addComponent(mailServerLabel)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(serverQuickHelp))
			.addComponent(m_MailServerTextField)
			.addComponent(mailSenderLabel)
			.addComponent(m_MailSenderTextField)
            .addComponent(m_IncludeSenderInfo)
            .addComponent(m_SenderContactScrollPane)
            .addComponent(contactSourcePanel)
        );

		// The contact scroll pane may shrink to its default size but grows to at most
		// CONTACT_INFO_MAX_HEIGHT pixels, and the trailing gap with maximum Short.MAX_VALUE takes
		// any extra height, keeping the controls packed at the top.
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.addComponent(mailServerNote)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addGroup(layout.createParallelGroup()
				.addComponent(mailServerLabel)
				.addComponent(serverQuickHelp, GroupLayout.Alignment.CENTER))
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(m_MailServerTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
			.addComponent(mailSenderLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(m_MailSenderTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(m_IncludeSenderInfo)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(m_SenderContactScrollPane, GroupLayout.DEFAULT_SIZE, CONTACT_INFO_MAX_HEIGHT, CONTACT_INFO_MAX_HEIGHT)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(contactSourcePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addGap(0, 0, Short.MAX_VALUE)
        );
         
		LayoutUtilities.adjustAllPreferredSizesForLineWrap(this);
	}
    
    /**
     * Returns an empty panel when no user data file exists, so the main layout can always include
     * it. Otherwise it shows the file's absolute path in a read-only field, with the same path as
     * tooltip, above a note label. m_ContactInfoSource is created only in that case and stays null
     * otherwise.
     */
    private JPanel buildContactSourcePanel()
    {
        JPanel panel = new JPanel();
        if (!m_UserDataTextFileExists)
            return panel; // Return empty panel.
        
        JLabel contactInfoSourceLabel = new JLabel(Resource.getString("ALERT_CONTACT_INFORMATION_SOURCE"));
        String userdataFileLocation = m_UserDataTextFileExists ? m_UserDataTextFile.getAbsolutePath() : "";
        m_ContactInfoSource = new JTextField(userdataFileLocation);
        m_ContactInfoSource.setToolTipText(userdataFileLocation);
        m_ContactInfoSource.setEditable(false);
        JLabel userdataFileNote = new JLabel(Resource.getString("ALERT_USERDATA_FILE_NOTE"));
        
        GroupLayout layout = new GroupLayout(panel);
        panel.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
            .addComponent(contactInfoSourceLabel)
            .addComponent(m_ContactInfoSource)
            .addComponent(userdataFileNote)
        );
        layout.setVerticalGroup(
            layout.createSequentialGroup()
            .addComponent(contactInfoSourceLabel)
			.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
			.addComponent(m_ContactInfoSource, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
			.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(userdataFileNote)
        );
        return panel;
    }
}
