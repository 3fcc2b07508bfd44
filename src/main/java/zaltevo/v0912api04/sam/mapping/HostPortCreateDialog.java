/*
 * Dialog for adding a port to an existing host on a storage array: the user types or picks a port
 * identifier, chooses a host port type and names the port, and Add creates the port through the
 * StorageArrayFacade. The combo and document listeners keep two validity flags, one for the
 * identifier and one for the type, and both must be true before Add is enabled. Add and Enter both
 * go through createHostPort, which checks the chosen type against the array's partition setting,
 * parses the identifier and checks the label before running the creation in a BackgroundTask.
 * loadComboBoxes fills the type combo and a default port name when the dialog is built, and again
 * with a reloaded identifier list whenever the dialog is shown or done runs.
 */
package zaltevo.v0912api04.sam.mapping;

import zaltevo.trace.Trace;
import zaltevo.v0912api04.sam.SamResource;
import zaltevo.v0912api04.sam.jal.Convert;
import zaltevo.v0912api04.sam.jal.HostInfo;
import zaltevo.v0912api04.sam.jal.HostPortInfo;
import zaltevo.v0912api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v0912api04.sam.jal.StorageArrayFacade;
import zaltevo.v0912api04.sam.jal.StorageArrayInfo;
import zaltevo.v0912api04.sam.util.HostTypeLabelTranslator;
import zaltevo.v0912api04.sam.util.WorkaroundEditableJComboBox;
import zaltevo.v0912api04.shared.BackgroundTask;
import zaltevo.v0912api04.shared.FixedLengthDocument;
import zaltevo.v0912api04.shared.MessageBox;
import zaltevo.v0912api04.shared.SharedResource;
import zaltevo.v0912api04.shared.TextAreaNoFocus;
import zaltevo.v0912api04.shared.Utilities;
import zaltevo.v0912api04.shared.WorkaroundJLabel;
import zaltevo.v0912api04.symbol.UserAssignedLabel;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.MessageFormat;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;

/**
 * Implements ActionListener itself, so one actionPerformed handles the Add, Close and Refresh
 * buttons and both combos, dispatching on the event source.
 */
class HostPortCreateDialog extends MappingModalDialog implements ActionListener
{
	public static final int COMBO_VIEWPORT_ROWS = 4;	// # of rows before scroll appears
	private static final int TEXTAREA_WIDTH = 235;
	private static final int TEXTAREA_HEIGHT = 70;
	private static final int FIXED_DOC_LENGTH = 16;// maximum number of chars
	/**
	 * Maximum length given to the port label field's document.
	 */
	private static final int MAX_CHARACTERS = 30;
	/**
	 * Exact identifier length that counts as valid; it is also substituted into the
	 * invalid-identifier message.
	 */
	private static final int PORT_ID_LENGTH = 16;
	/**
	 * Used to reread the array info on each reload, and as the target of the create and refresh
	 * calls in the background task.
	 */
	StorageArrayFacade m_Facade;
	HostInfo m_Host;
	TextAreaNoFocus m_TextArea;
	JLabel m_HostLabel;
	JTextField m_PortLabelField;
	JPanel m_TextFieldPanel;
	JComboBox m_PortIDCombo;
	JComboBox m_PortTypeCombo;
	JButton m_AddButton;
	JButton m_CloseButton;
	JButton m_HelpButton;
	JButton m_RefreshButton;
	/**
	 * Binary form of the typed identifier, written by validHostPortIdentifier and read by the
	 * background task, so it must be set before that task starts.
	 */
	byte[] m_HostPortIdentifier;
	/**
	 * Array position of the type used in the last creation attempt; it stays -1 until one runs,
	 * and loadComboBoxes uses that to choose between the default selection and restoring
	 * m_PortTypeComboIndex.
	 */
	int m_LastSelectedPortType = -1;
	int m_PortTypeComboIndex = -1;
	/**
	 * Add is enabled only while both flags are true; actionPerformed and DocListener set the
	 * identifier flag, while actionPerformed and loadComboBoxes (when the array has no types) set
	 * the type flag.
	 */
	boolean m_PortIDValid = false;
	boolean m_PortTypeValid = false;
	/**
	 * Pairs each translated type label with its position in the array's type list, because the
	 * combo shows the labels sorted and its indices no longer match that list.
	 */
	NVSRamStringIndex[] m_NVSRamStringIndex;
	JTextField m_PortNameText;

	/**
	 * Position of the default type in the array's list, then the position of the same label in the
	 * sorted combo, where index 0 is the placeholder.
	 */
	int m_DefaultHostOSTypeIndex = -1;
	int m_DefaultTypeComboIndex = -1;
	String m_DefaultPortTypeLabel = null;
	/**
	 * Trimmed label captured before the background task starts, which reads it from this field.
	 */
	String m_PortLabel = null;

	/**
	 * Builds the layout and wires the listeners, then fills the type combo and default port name
	 * without loading the identifier list; that list is loaded when setVisible shows the dialog.
	 */
	public HostPortCreateDialog(Window parent, StorageArrayFacade m_Facade, StorageArrayInfo arrayInfo, HostInfo host, HelpBroker broker)
	{
		super(parent, m_Facade);

		JPanel panel = new JPanel();
		String[] labelArg = new String[1];
		
		this.m_Facade = m_Facade;	
		this.m_Host = host;
		setTitle(Resource.getString("CREATE_HOST_PORT_DIALOG_TITLE"));
		getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));
		getContentPane().add(Box.createHorizontalStrut(20));
		
		// set the help key on ROOT PANE
		if (broker != null)
			broker.enableHelpKey(this.getRootPane(), "spool_def_host_port", null);	

		Box oVBox = Box.createVerticalBox();
		oVBox.add(Box.createVerticalStrut(10));
		
		// BEGIN CREATE PORT NAME FIELDS PANEL
		Box oHBox = Box.createHorizontalBox();

		Box oVBox2 = Box.createVerticalBox();
		Box oHBox2 = Box.createHorizontalBox();

		m_TextArea = new TextAreaNoFocus(getContentPane().getBackground(), Resource.getString("CREATE_HOST_PORT_INTRO"));
		m_TextArea.setFont(new Font("SansSerif", 0, 12));
		m_TextArea.setSize(new Dimension(TEXTAREA_WIDTH, TEXTAREA_HEIGHT));
		oVBox2.add(m_TextArea);
		
		oVBox2.add(Box.createVerticalStrut(10));
				
		Box hLabelHorizontalBox = Box.createHorizontalBox();
		labelArg[0] = host.getHostLabel();
		m_HostLabel = new WorkaroundJLabel(MessageFormat.format(Resource.getString("CREATE_HOST_PORT_HOST_LABEL"), labelArg));
		hLabelHorizontalBox.add(m_HostLabel);
		hLabelHorizontalBox.add(Box.createHorizontalGlue());		

		oVBox2.add(hLabelHorizontalBox);

		oVBox.add(oVBox2);
		
		oVBox.add(Box.createVerticalStrut(10));

		oHBox.add(oVBox);
		oHBox.add(Box.createHorizontalGlue());

		m_AddButton = new JButton(Resource.getString("ADD"));

		// BEGIN CREATE PORT BOX
		Box createPortBox = Box.createVerticalBox();
		
		panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
		panel.setAlignmentX(Component.LEFT_ALIGNMENT);
		WorkaroundJLabel label = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_ID"));
		label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_ID_MNEMONIC"));
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		createPortBox.add(label);
		m_PortIDCombo = new WorkaroundEditableJComboBox();
		m_PortIDCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_PortIDCombo.setEditable(true);
		// The editor's text field gets an Enter/Escape key listener and a length-limited document
		// with a DocListener, so identifier validity is recomputed on every edit, not only when
		// the combo fires an action.
		m_PortIDCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);

		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).addKeyListener(new EnterKeyListener());
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setDocument(new FixedLengthDocument(FIXED_DOC_LENGTH));
		((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getDocument().addDocumentListener(new DocListener());

		// Its first item is a prompt; actionPerformed never treats index 0 as a valid identifier.
		m_PortIDCombo.addActionListener(this);
		m_PortIDCombo.addItem(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
		label.setBorder(new EmptyBorder(m_PortIDCombo.getInsets()));
		createPortBox.add(m_PortIDCombo);
		createPortBox.add(Box.createVerticalStrut(5));
		// Focus starts in the identifier editor rather than on the combo, so the user can type at
		// once.
		setInitialFocus((JComponent)m_PortIDCombo.getEditor().getEditorComponent());
				
		label.setLabelFor(m_PortIDCombo);
		
		m_RefreshButton = new JButton(Resource.getString("REFRESH"));
		m_RefreshButton.setMnemonic(Resource.getChar("REFRESH_MNEMONIC"));
		m_RefreshButton.addActionListener(this);
		Box hHBox = Box.createHorizontalBox();
		hHBox.add(Box.createHorizontalGlue());
		hHBox.add(m_RefreshButton);		
		
		panel.add(hHBox);
		createPortBox.add(panel);
		
		createPortBox.add(Box.createVerticalStrut(10));
		
		label = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_TYPE"));
		label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_TYPE_MNEMONIC"));
		label.setAlignmentX(Component.LEFT_ALIGNMENT);
		createPortBox.add(label);

		m_PortTypeCombo = new JComboBox();
		label.setLabelFor(m_PortTypeCombo);
		m_PortTypeCombo.setAlignmentX(Component.LEFT_ALIGNMENT);
		m_PortTypeCombo.addActionListener(this);
		m_PortTypeCombo.setMaximumRowCount(COMBO_VIEWPORT_ROWS);
		label.setBorder(new EmptyBorder(m_PortTypeCombo.getInsets()));
		createPortBox.add(m_PortTypeCombo);
		
		createPortBox.add(Box.createVerticalGlue());
		Box portNameTypeBox = Box.createHorizontalBox();
		portNameTypeBox.add(createPortBox);
		portNameTypeBox.add(Box.createHorizontalGlue());
		portNameTypeBox.add(Box.createHorizontalStrut(20));
	
		// END CREATE PORT BOX
		createPortBox.add(Box.createVerticalStrut(10));
	
			// BEGIN CREATE PORT NAME AND SPECIFY TYPE
			label = new WorkaroundJLabel(Resource.getString("CREATE_HOST_PORT_PORT_LABEL"));
			label.setDisplayedMnemonic(Resource.getChar("CREATE_HOST_PORT_PORT_LABEL_MNEMONIC"));
			label.setAlignmentX(Component.LEFT_ALIGNMENT);
			createPortBox.add(label);			
			Document portLabelDocument = new FixedLengthDocument(MAX_CHARACTERS);

			m_PortNameText = new JTextField(portLabelDocument, "", 0);
			m_PortNameText.setAlignmentX(Component.LEFT_ALIGNMENT);
			m_PortNameText.setEditable(true);

			createPortBox.add(m_PortNameText);
			// END CREATE PORT NAME
		
		label.setBorder(new EmptyBorder(m_PortNameText.getInsets()));
		
		label.setLabelFor(m_PortNameText);
				
		createPortBox.add(Box.createVerticalGlue());
		createPortBox.add(Box.createVerticalStrut(10));
		// END CREATE PORT BOX

		portNameTypeBox.add(createPortBox);
		portNameTypeBox.add(Box.createHorizontalGlue());
		portNameTypeBox.add(Box.createHorizontalStrut(20));


		// END CREATE PORT NAME FIELDS PANEL
		
		oVBox.add(portNameTypeBox);
		oVBox.add(Box.createVerticalStrut(10));
		
		// BEGIN BUTTON PANEL
		oHBox = Box.createHorizontalBox();

		m_AddButton.addActionListener(this);
		m_AddButton.setMnemonic(Resource.getChar("ADD_MNEMONIC"));	

		// Starts disabled because both validity flags start false; as the root pane's default
		// button it also makes Enter do nothing until the input is valid.
		m_AddButton.setEnabled(false);
		oHBox.add(m_AddButton);
		oHBox.add(Box.createHorizontalStrut(10));

		m_CloseButton = new JButton(Resource.getString("CLOSE"));
		m_CloseButton.addActionListener(this);
		m_CloseButton.setMnemonic(Resource.getChar("CLOSE_MNEMONIC"));	

		oHBox.add(m_CloseButton);
		oHBox.add(Box.createHorizontalStrut(10));

		m_HelpButton = new JButton(Resource.getString("HELP"));
		m_HelpButton.setMnemonic(Resource.getChar("HELP_MNEMONIC"));	

		oHBox.add(m_HelpButton);
		
		// set the help key on help button
		if (broker != null)
			broker.enableHelpOnButton(m_HelpButton, "spool_def_host_port", null);
		
		// The help ID is set on the button even without a broker.
		CSH.setHelpIDString(m_HelpButton, "spool_def_host_port");

		oVBox.add(oHBox);
		// END BUTTON PANEL

		oVBox.add(Box.createVerticalStrut(10));

		// BEGIN ADDING ALL PANELS TO THE DIALOG
		getContentPane().add(oVBox);
		
		getContentPane().add(Box.createHorizontalStrut(20));
		// END ADDING ALL PANELS TO THE DIALOG
		
		m_HostLabel.setBorder(new EmptyBorder(m_PortTypeCombo.getInsets()));

		// Explicit tab order: identifier, Refresh, type, label, then Add.
		m_PortIDCombo.setNextFocusableComponent(m_RefreshButton);
		m_RefreshButton.setNextFocusableComponent(m_PortTypeCombo);
		m_PortTypeCombo.setNextFocusableComponent(m_PortNameText);
		m_PortNameText.setNextFocusableComponent(m_AddButton);

		createEscapeListener(m_PortIDCombo);
		createEscapeListener(m_PortNameText);
		createEscapeListener(m_PortTypeCombo);

		this.getRootPane().setDefaultButton(m_AddButton);
		// Passing false skips building the identifier list here; setVisible(true) does it with
		// freshly read array info.
		this.loadComboBoxes(false, arrayInfo, m_Host);
		setSize(getPreferredSize());
		setResizable(false);
	}

	private class EnterKeyListener extends KeyAdapter
	{
		/**
		 * While Add is disabled, Enter only parses the identifier, so a bad entry shows the error
		 * box and a good one is selected for further editing; once Add is enabled, Enter follows
		 * the same path as the Add button.
		 */
		public void keyPressed(KeyEvent evt)
		{
			if (KeyEvent.VK_ENTER == evt.getKeyCode())
			{
				if (!m_AddButton.isEnabled()) 
				{
					if (validHostPortIdentifier())
					{
						// put cursor in the text area and select all
											
						((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).selectAll();
				    	((JComponent)m_PortIDCombo.getEditor().getEditorComponent()).requestFocus();						
					}
									
					return;
				}
									
				// Cleared before the attempt and checked after a 100 ms pause; if the flag is true
				// by then, the identifier is reset to the prompt and marked invalid.
				m_CloseAfterOperation = false;

				createHostPort();

				try
				{
					Thread.sleep(100);
				}
				catch (InterruptedException ex)
				{
				}

				if (m_CloseAfterOperation)
				{
					((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setText(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
					m_PortIDCombo.setSelectedIndex(0);
					m_PortIDValid = false;
				}

				// reset focus to the text area
									
				((JComponent)m_PortIDCombo.getEditor().getEditorComponent()).requestFocus();				
			}
			else if (KeyEvent.VK_ESCAPE == evt.getKeyCode())
			{
				// Closing through a WINDOW_CLOSING event runs the dialog's normal close handling,
				// the same as the Close button.
				dispatchEvent(new WindowEvent(HostPortCreateDialog.this, WindowEvent.WINDOW_CLOSING));
			}
		}
	}

	public void setVisible(boolean a_flag)
	{
		super.setVisible(a_flag);

		if (a_flag)
		{
			// Each time the dialog is shown, both combos are rebuilt from the facade's current
			// array info, and the identifier list is reloaded.
			this.loadComboBoxes(true, m_Facade.getStorageArrayInfo(), m_Host);
		}
	}
	
	/**
	 * Rebuilds the type combo and the suggested port label from arrayInfo; when refreshPortCombo
	 * is true it also starts a PortComboInitializer for the identifier combo.
	 */
	public void loadComboBoxes(boolean refreshPortCombo, StorageArrayInfo arrayInfo, HostInfo m_Host)
	{
		HostPortInfo[] hostPorts = arrayInfo.getHostPortInfos();
		UserAssignedLabel[] portTypes =	arrayInfo.getHostPortType();
		String[] hostOnlyPortLabels = null;
		boolean noPortTypes = true;
		String buffer = new String();
		String[] portTypeStrings = null;
		int count;
		String defaultPortName;
		int i;

		hostOnlyPortLabels = new String[hostPorts.length];

		for ( i=0; i < hostPorts.length; i++)
		{
			hostOnlyPortLabels[i] = hostPorts[i].getHostPortLabel();
		}

		count = 1;
		// The suggestion is the host label plus a counter starting at 1.
		defaultPortName = m_Host.getHostLabel().concat(Integer.toString(count));
		
		for ( i=0; i<hostPorts.length; i++)
		{
			// Ports whose label does not start with the host label are skipped without stopping
			// the scan.
			if (!m_Host.getHostLabel().regionMatches(0, hostPorts[i].getHostPortLabel(), 0, m_Host.getHostLabel().length()))
				continue;
			
			// The counter rises only while matching ports appear in sequence: for host "h" and
			// ports "h1", "h2", "x", "h5", the name goes to "h2", then "h3", skips "x", stops at
			// "h5", and the result is "h3".
			if (defaultPortName.equals(hostPorts[i].getHostPortLabel()) && hostPorts[i].getHostPortLabel() != null)
			{
				buffer = "";
				count = count + 1;
				defaultPortName = m_Host.getHostLabel().concat(Integer.toString(count));
			}
			else
			{
				break;
			}
		}
		
		m_PortNameText.setText(defaultPortName);
		m_PortNameText.selectAll();
		
		StringSorter.sortStringArray(hostOnlyPortLabels);

		if (m_PortTypeCombo.getItemCount() != 0) 
		{
			// Cleared first because this method runs again on every show, refresh and completion.
			m_PortTypeCombo.removeAllItems();
		}
		
		m_NVSRamStringIndex = new NVSRamStringIndex[portTypes.length];

		portTypeStrings = new String[portTypes.length];

		m_DefaultHostOSTypeIndex = arrayInfo.getDefaultHostPortTypeIndex();

		i = 0;
		m_PortTypeCombo.addItem(Resource.getString("SELECT_FROM_LIST"));
		// put all values in the port type array
		while (i<portTypes.length)
		{
			String translatedPortTypeLabel = HostTypeLabelTranslator.getTranslatedLabel(portTypes[i].getValue());
			// Keeps the unsorted position i beside the translated label so findNVSRamIndex can map
			// a combo choice back to the array's index.
			m_NVSRamStringIndex[i] = new NVSRamStringIndex(translatedPortTypeLabel, i);

			if (i == m_DefaultHostOSTypeIndex)
			{
				m_DefaultPortTypeLabel = translatedPortTypeLabel;
			}
			portTypeStrings[i] = new String(translatedPortTypeLabel);

			// The array counts as having types only if at least one value is non-empty; if all are
			// empty the combo falls back to a single default entry below.
			if (portTypes[i].getValue().length > 0)
			{
				noPortTypes = false;
			}

			i = i+1;
		}
		// Labels are sorted before being added after the placeholder, so combo index k holds the
		// k-th sorted label.
		StringSorter.sortStringArray(portTypeStrings);
		
		for (i=0; i<portTypes.length; i++)
		{
			m_PortTypeCombo.addItem(portTypeStrings[i]);
		}		

		for (i=0; i<portTypes.length; i++)
		{
			// Finds the default label among the sorted entries: with labels "B", "A", "C" and
			// default index 0 ("B"), the combo is [prompt, "A", "B", "C"] and the default combo
			// index is 2.
			if (m_PortTypeCombo.getItemAt(i+1).equals(m_DefaultPortTypeLabel))
			{
				m_DefaultTypeComboIndex = i+1;
			}
		}

		// With no named types, the only entry is the default host type, treated as valid at index
		// 0, so createHostPort's type check passes.
		if (noPortTypes)
		{ 
			m_PortTypeCombo.removeAllItems();
			m_PortTypeCombo.addItem(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE"));
			m_PortTypeValid = true;
			m_DefaultTypeComboIndex = 0;
		}		
		else if (m_LastSelectedPortType < 0)
		{	
			// Before any creation, partitioned arrays start on the prompt, forcing an explicit
			// choice, while others preselect the default type; after a creation the previous combo
			// index is restored.
			if (arrayInfo.isAnyPartitionsFeatureEnabled())
			{
				m_PortTypeCombo.setSelectedIndex(0);
			}
			else if (m_DefaultHostOSTypeIndex >= 0)
				m_PortTypeCombo.setSelectedItem(m_DefaultPortTypeLabel);
		}
		
		else if (m_PortTypeComboIndex >= 0)
		{				
			m_PortTypeCombo.setSelectedIndex(m_PortTypeComboIndex);
		}
		
		if (refreshPortCombo)
		{
			// create the Port Combo Initializer
			new PortComboInitializer(this, m_Facade, m_PortIDCombo);
		}
	}

	/**
	 * Checks run in order (type allowed, identifier parses, label valid), and each failure shows a
	 * message and returns before anything is created.
	 */
	public void createHostPort()
	{

		String boolString = null;

		
		// Without the partitions feature only the default type may be used; any other selection is
		// refused.
		if ((m_PortTypeCombo.getSelectedIndex() != m_DefaultTypeComboIndex)
		    && !m_Facade.getStorageArrayInfo().isAnyPartitionsFeatureEnabled())
		{
			MessageBox mb = new MessageBox (this, Resource.getString("OPERATION_NOT_ALLOWED"),
							Resource.getString("CREATE_HOST_PORT_HET_HOSTS_DISABLED"),
							18,
							4, 10);
		  	// When the refusal box closes, GetOkListener puts the type combo back on the default
		  	// label.
		  	mb.addWindowListener(new GetOkListener(this));
			mb.setVisible(true);
			return;
			
		}
		
		if (!validHostPortIdentifier())
		{
			return;
		}

		// Remembered so the next loadComboBoxes can restore this selection after the refresh.
		m_PortTypeComboIndex = m_PortTypeCombo.getSelectedIndex();

		m_PortLabel = m_PortNameText.getText().trim();

		if (!Utilities.isNameValid(m_PortLabel))
		{
			MessageBox msgBox = new MessageBox(this,
							   SharedResource.getString("INVALID_NAME_ERROR"),
							   SharedResource.getString("INVALID_NAME"), 18, 4, 11);
			msgBox.setVisible(true);
			msgBox.addWindowListener(new WindowAdapter()
			{
				public void windowClosed(WindowEvent event)
				{
					m_PortNameText.requestFocus();
					m_PortNameText.selectAll();
				}
			});

			return;
		}

		// The busy window is shown, then the creation runs in a BackgroundTask that maps the
		// chosen label to its array index and creates the port.
		showBusyWindow();

		// create the host port in the background
		BackgroundTask hostPortCreator = new BackgroundTask(this)
		{
			public void performOp() throws ManagementOperationFailedException
			{
				String type = ((String)m_PortTypeCombo.getSelectedItem()).trim();

				// The result is also stored, so that later reloads restore the previous selection
				// instead of the default.
				m_LastSelectedPortType = findNVSRamIndex(type);

				// -1 means the label matched no entry and no default applied; in that case nothing
				// is created or refreshed.
				if (-1 != m_LastSelectedPortType)
				{
					m_Facade.createHostPort(m_HostPortIdentifier,
				                                m_PortLabel,
				                                m_LastSelectedPortType,
				                                m_Host);
					// Refreshes the facade after the port is created.
					m_Facade.refresh();
				}
			}
		};

		hostPortCreator.start();
	}

	/**
	 * After any event the Add button is enabled only when both validity flags are true, whatever
	 * the source was.
	 */
	public void actionPerformed(ActionEvent evt)
	{	
		Object obj = evt.getSource();
		
		if (obj == m_AddButton)
		{
			m_CloseAfterOperation = false;
			createHostPort();
			try
			{
				Thread.sleep(100);
			}
			catch (InterruptedException e)
			{
				// this is ok
			}
			if (m_CloseAfterOperation)
			{
				((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).setText(Resource.getString("TYPE_OR_SELECT_FROM_LIST"));
				m_PortIDCombo.setSelectedIndex(0);
				
				m_PortIDValid = false;
			}
			
			((JComponent)m_PortIDCombo.getEditor().getEditorComponent()).requestFocus();
		}
		else if (obj == m_CloseButton)
		{
			dispatchEvent(new WindowEvent(this, WindowEvent.WINDOW_CLOSING));
		}
		else if (obj == m_RefreshButton)
		{
			// create the Port Combo Initializer
			new PortComboInitializer(this, m_Facade, m_PortIDCombo);
		}
		else if (obj == m_PortIDCombo)
		{
			// user typed port Identifier
			// if the size of the box is equal to what we're looking for then we can add
			// dont forget to account for the first element in the box.
			
			String tempPortIdentifier = ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getText().trim(); 
			
			// Unlike DocListener, this check trims the text and rejects the prompt item even if it
			// has the required length.
			int length = tempPortIdentifier.length();

			if ((m_PortIDCombo.getSelectedIndex() != 0) && (length == PORT_ID_LENGTH))
			{
				m_PortIDValid = true;
			}
			else
			{
				m_PortIDValid = false;
			}
		}
		else if (obj == m_PortTypeCombo)
		{
			// the first element is only a valid type when it is the default host type
			if ((m_PortTypeCombo.getSelectedIndex() != 0) ||
			    ((String)m_PortTypeCombo.getItemAt(0)).equals(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE")))
			{
				m_PortTypeValid = true;
			}
			else
			{
				m_PortTypeValid = false;
			}
		}
		if (m_PortIDValid && m_PortTypeValid)
		{
			m_AddButton.setEnabled(true);
		}
		else
		{
			m_AddButton.setEnabled(false);
		}
	}
	
	/**
	 * Calls the superclass's done, then rebuilds both combos from current array info so the new
	 * port appears and the identifier list is reloaded.
	 */
	public void done()
	{
		super.done();
		loadComboBoxes(true, m_Facade.getStorageArrayInfo(), m_Host);
	}

	/**
	 * Maps a visible type label back to its position in the array's type list.
	 */
	final int findNVSRamIndex(String type)
	{
		int returnVal = - 1;
		if (((String)m_PortTypeCombo.getItemAt(0)).equals(Resource.getString("CREATE_HOST_PORT_DEFAULT_HOST_TYPE")))
		{
			// When the combo holds only the default host type, 1 is the fallback, because that
			// label is not in the table.
			returnVal = 1;
		}
		
		for (int i = 0; i < m_NVSRamStringIndex.length; i++)
		{
			if (type.equals(m_NVSRamStringIndex[i].getString()))
			{
				// The first match wins: with entries ("B",0), ("A",1), ("C",2), the type "A" gives
				// 1.
				returnVal = m_NVSRamStringIndex[i].getIndex();
				break;
			}
		}
		return returnVal;
	}

	/**
	 * Converts the editor's current item with Convert.toBin and stores the result; a
	 * NumberFormatException shows the invalid-identifier message with the required length filled
	 * in.
	 */
	private boolean validHostPortIdentifier()
	{
		String[] labelArg = new String[1];
		
		try
		{
			m_HostPortIdentifier = Convert.toBin((String)m_PortIDCombo.getEditor().getItem(), 8);
			return true;
		}
		catch (NumberFormatException e)
		{
			labelArg[0]=String.valueOf(PORT_ID_LENGTH);						

			MessageBox mb = new MessageBox(this, SamResource.getGlobalString("ERROR"),
										   MessageFormat.format(SharedResource.getString("CREATE_HOST_PORT_INVALID_IDENTIFIER"), labelArg),
										   18, 4, 10);
				
			mb.setVisible(true);
		}

		// Reached only when parsing failed; the flag is cleared so callers do not reset the
		// identifier field after a failed attempt.
		m_CloseAfterOperation = false;
			
		return false;			
	}

	protected String getOperationString()
	{
		return Resource.getString("CREATE_HOST_PORT_DIALOG_OP_MESG");
	}
	
	/**
	 * Immutable pairing in practice; only the constructor and getters are used by the dialog.
	 */
	private class NVSRamStringIndex
	{
		private String str;
		private int    index;		
		
		public NVSRamStringIndex(String str, int index)
		{
			this.str = str;
			this.index = index;
		}

		public void setString(String str)
		{
			this.str = str;
		}

		public void setIndex(int index)
		{
			this.index = index;
		}

		public String getString()
		{
			return this.str;
		}

		public int getIndex()
		{
			return this.index;
		}
	}
	
	/**
	 * All three document events run the same length check, so typing, deleting or pasting each
	 * revalidate the identifier.
	 */
	class DocListener implements DocumentListener
	{
		public void insertUpdate(DocumentEvent event)
		{
			checkLength();
		}

		public void removeUpdate(DocumentEvent event)
		{
			checkLength();
		}

		public void changedUpdate(DocumentEvent event)
		{
			checkLength();
		}
		
		private void checkLength()
		{
			int length = 0;
			String tempPortIdentifier = null;
			Document document = null;
			
			document = ((JTextField)m_PortIDCombo.getEditor().getEditorComponent()).getDocument();

			length = document.getLength();
			
			try
			{
				tempPortIdentifier = document.getText(0,length);
			}
			catch (BadLocationException blException)
			{
				Trace.println(17, "HostPortCreateDialog: checkLength - bad location excep.");
			}
			
			length = tempPortIdentifier.length();

			// Here only the raw document length counts, with no trimming or prompt check, so
			// validity can differ from what actionPerformed would decide for the same text.
			if (length == PORT_ID_LENGTH)
			{
				m_PortIDValid = true;
			}
			else
			{
				m_PortIDValid = false;
			}
			if (m_PortIDValid && m_PortTypeValid)
			{
				m_AddButton.setEnabled(true);
			}
			else
			{
				m_AddButton.setEnabled(false);
			}
		}
	}	
	
	/**
	 * Static with an explicit reference to the dialog, so one instance can be attached to a
	 * message box owned by that dialog.
	 */
	static class GetOkListener extends WindowAdapter
	{
		private final HostPortCreateDialog _self;
		
		GetOkListener(HostPortCreateDialog self)
		{
			this._self = self;
		}
		
		public void windowClosed(WindowEvent we)
		{
			// Restores the default type label after a refused selection, so the next Add attempt
			// passes the type check.
			_self.m_PortTypeCombo.setSelectedItem(_self.m_DefaultPortTypeLabel);
		}
	}	
}
