package zaltevo.v0912api02.sam.main;

import zaltevo.v0912api02.sam.PreferenceStore;
import zaltevo.v0912api02.sam.PreferenceStoreProvider;
import zaltevo.v0912api02.sam.SamResource;
import zaltevo.v0912api02.sam.configuration.HotSpareOptionsDialog;
import zaltevo.v0912api02.sam.jal.StorageArrayFacade;
import zaltevo.v0912api02.sam.mixeddrive.AutoConfigWizard;
import zaltevo.v0912api02.sam.util.SelectionEvent;
import zaltevo.v0912api02.sam.volume.CreateVolumeWizard;
import zaltevo.v0912api02.shared.ParentModalDialog;
import zaltevo.v0912api02.shared.TextAreaNoFocus;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.help.HelpBroker;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.UIManager;

/**
 * The <code>TALPConfigureArrayDialog</code> class represents a dialog for the
 * user to select how to configure a storage array: automatic configuration,
 * creating an individual volume, or assigning a hot spare.
 */
class TALPConfigureArrayDialog extends ParentModalDialog implements
		ActionListener, PreferenceStoreProvider {

	/**
	 * The width of an <code>inset</code> for a border.
	 */
	private static final int INSET = 12;

	/**
	 * The parent window.
	 */
	private Window m_Parent;

	/**
	 * The current storage array.
	 */
	private StorageArrayFacade m_StorageArrayFacade;

	/**
	 * The Storage Manager's help system broker. This controls the maintenance of
	 * the help index and features of the help system.
	 */
	private HelpBroker m_HelpBroker;

	/**
	 * The selection for the automatic configuration of an array.
	 * 
	 * @see ConfigurationTaskButtonPanel
	 */
	private ConfigurationTaskButtonPanel m_AutomaticConfigurationButtonPanel;

	/**
	 * The selection for creating an individual volume.
	 * 
	 * @see ConfigurationTaskButtonPanel
	 */
	private ConfigurationTaskButtonPanel m_CreateIndividualVolumeButtonPanel;

	/**
	 * The selection for assigning a hot spare.
	 * 
	 * @see ConfigurationTaskButtonPanel
	 */
	private ConfigurationTaskButtonPanel m_AssignHotSpareButtonPanel;

	/**
	 * The user selects this button when he/she chooses to continue with the
	 * array configuration.
	 */
	private JButton m_OkButton;

	/**
	 * The user selects this button when he/she chooses to cancel with the array
	 * configuration.
	 */
	private JButton m_CancelButton;

	/**
	 * The current selection, passed on to the Hot Spare Options Dialog.
	 */
	private SelectionEvent m_CurrentSelection;

	/**
	 * Constructs a new <code>TALPConfigureArrayDialog</code>. A reference to the
	 * source window is kept so that the preference store can be obtained from
	 * it.
	 * 
	 * @param parent
	 *            the source window, which should provide a
	 *            <code>PreferenceStore</code>.
	 * @param storageArrayFacade
	 *            the storage array to provide basic information and communication
	 *            with the array.
	 * @param helpBroker
	 *            the help system broker.
	 * @param currentSelection
	 *            the current selection.
	 */
	public TALPConfigureArrayDialog(Window parent,
			StorageArrayFacade storageArrayFacade, HelpBroker helpBroker,
			SelectionEvent currentSelection) {

		super(parent);

		Container contentPane = new Container();

		m_Parent = parent;
		m_StorageArrayFacade = storageArrayFacade;
		m_HelpBroker = helpBroker;
		m_CurrentSelection = currentSelection;

		// Get the dialog's content pane and set the layout to BorderLayout.
		contentPane = getContentPane();
		contentPane.setLayout(new BorderLayout());

		// Create the panel that will contain the options.
		JPanel mainPanel = new JPanel();
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		// Use a group so that only one option can be selected at a time.
		ButtonGroup buttonGroup = new ButtonGroup();

		// Create the panel for the options with a padding around the
		// left and right and top and bottom.
		JPanel taskPanel = new JPanel();
		taskPanel.setLayout(new BoxLayout(taskPanel, BoxLayout.Y_AXIS));

		// Create the panel for the "OK" and "Cancel" buttons.
		JPanel buttonPanel = new JPanel();
		buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 20, 12));

		// Create the ConfigurationTaskButtonPanels and add them to the dialog's
		// content pane.
		String aTitle = null;
		JLabel titleLabel;

		// Set the prompt to the top of the main panel; Select the configuration
		// task.
		titleLabel = new JLabel(Resource.getString("CONFIG_SELECT_TASK"));
		titleLabel.setAlignmentX(0.0f);
		mainPanel.add(titleLabel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

		// Create the panel for the automatic configuration option.
		aTitle = Resource.getString("AUTO_CONFIGURATION_BUTTON");
		String aDescription = Resource.getString("AUTO_CONFIGURATION_DESCRIPTION");
		char aMnemonic = Resource.getChar("AUTO_CONFIGURATION_MNEMONIC");
		m_AutomaticConfigurationButtonPanel = new ConfigurationTaskButtonPanel(
				this, aTitle, aDescription, aMnemonic);
		m_AutomaticConfigurationButtonPanel.mi_Button.addActionListener(this);
		taskPanel.add(m_AutomaticConfigurationButtonPanel);
		buttonGroup.add(m_AutomaticConfigurationButtonPanel.mi_Button);
		taskPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

		// Create the panel for the create volume option.
		aTitle = Resource.getString("CREATE_VOLUME_BUTTON");
		aDescription = Resource.getString("CREATE_VOLUME_DESCRIPTION");
		aMnemonic = Resource.getChar("CREATE_VOLUMEN_MNEMONIC");
		m_CreateIndividualVolumeButtonPanel = new ConfigurationTaskButtonPanel(
				this, aTitle, aDescription, aMnemonic);
		m_CreateIndividualVolumeButtonPanel.mi_Button.addActionListener(this);
		buttonGroup.add(m_CreateIndividualVolumeButtonPanel.mi_Button);
		taskPanel.add(m_CreateIndividualVolumeButtonPanel);
		taskPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

		// Create the panel for the assign hot spare option.
		aTitle = Resource.getString("ASSIGN_HOT_SPARE_BUTTON");
		aDescription = Resource.getString("ASSIGN_HOT_SPARE_DESCRIPTION");
		aMnemonic = Resource.getChar("ASSIGN_HOT_SPARE_MNEMONIC");
		m_AssignHotSpareButtonPanel = new ConfigurationTaskButtonPanel(this,
				aTitle, aDescription, aMnemonic);
		m_AssignHotSpareButtonPanel.mi_Button.addActionListener(this);
		buttonGroup.add(m_AssignHotSpareButtonPanel.mi_Button);
		taskPanel.add(m_AssignHotSpareButtonPanel);
		taskPanel.add(Box.createRigidArea(new Dimension(0, INSET)));

		// Create the "OK" button.
		m_OkButton = new JButton(SamResource.getString("OK"));
		m_OkButton.addActionListener(this);
		buttonPanel.add(m_OkButton);

		// Create the "Cancel" button.
		m_CancelButton = new JButton(SamResource.getString("CANCEL"));
		m_CancelButton.addActionListener(this);
		buttonPanel.add(m_CancelButton);
		buttonPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET,
				INSET, INSET));

		// Add the panels to the dialog.
		mainPanel.add(taskPanel);
		taskPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory
				.createEtchedBorder(), BorderFactory.createEmptyBorder(INSET,
				INSET, INSET, INSET)));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(INSET, INSET,
				INSET, INSET));

		contentPane.add(mainPanel, BorderLayout.NORTH);
		contentPane.add(buttonPanel, BorderLayout.SOUTH);

		// Set the title and size and give focus to the "OK" button.
		setTitle(Resource.getString("CHOOSE_CONFIG_TITLE"));
		setSize(getPreferredSize().width + 5, getPreferredSize().height);
		setInitialFocusTo(m_OkButton);

	}

	/**
	 * Launches the next appropriate dialog depending on the user's choice, or
	 * closes this dialog.
	 * <p>
	 * The action that this method carries out depends upon the action event
	 * fired. If it is the "OK" button then it checks to see which button was
	 * selected within this current dialog by referring to its
	 * <code>ConfigurationTaskButtonPanel</code> children. If the automatic or the
	 * create options are chosen the matching wizard is started, otherwise, the
	 * hot spare option is used to bring up the Hot Spare Options Dialog. If it
	 * is the "Cancel" button the current dialog is closed. The method
	 * <code>actionPerformed</code> is required to implement the
	 * <code>ActionListener</code> interface.
	 * 
	 * @param event
	 *            the action event that caused the call to
	 *            <code>actionPerformed</code>.
	 */
	public void actionPerformed(ActionEvent event) {

		Object target = event.getSource();

		if (target == m_OkButton) { // The user chose the "OK" button.
			if (m_AutomaticConfigurationButtonPanel.mi_Button.isSelected()) {
				new AutoConfigWizard(this, m_StorageArrayFacade, m_HelpBroker)
						.setVisible(true);
			} else if (m_CreateIndividualVolumeButtonPanel.mi_Button.isSelected()) {
				new CreateVolumeWizard(this, m_StorageArrayFacade, m_HelpBroker,
						false).setVisible(true);
			} else if (m_AssignHotSpareButtonPanel.mi_Button.isSelected()) {
				new HotSpareOptionsDialog(this, m_StorageArrayFacade,
						m_CurrentSelection, m_HelpBroker).setVisible(true);
			}
		} else if (target == m_CancelButton) { // The user chose the "Cancel"
			// button.
			closeWindow();
		}
	}

	/**
	 * This method returns a <code>PreferenceStore</code> object through which
	 * the preferences for the current session can be retrieved. It is required
	 * to implement the <code>PreferenceStoreProvider</code> interface.
	 * 
	 * @return a reference to the parent's <code>PreferenceStore</code> object.
	 */
	public PreferenceStore getPreferenceStore() {
		return ((PreferenceStoreProvider) m_Parent).getPreferenceStore();
	}

	/**
	 * The <code>ConfigurationTaskButtonPanel</code> class is an internal class
	 * to TALPConfigureArrayDialog, and represents a "button panel", which shows
	 * a radio button and a short description of the button below it. The
	 * description is shown in a <code>TextAreaNoFocus</code> object.
	 * <p>
	 * The constructor initializes the button panel, and its radio button and
	 * descriptive text area.
	 * 
	 * @see TextAreaNoFocus
	 */
	static class ConfigurationTaskButtonPanel extends JPanel {

		/**
		 * The number of rows of the description text area.
		 */
		private static final int DEFAULT_TEXT_ROWS = 2;

		/**
		 * The number of columns of the description text area.
		 */
		private static final int DEFAULT_TEXT_COLUMNS = 40;

		/**
		 * The radio button with the bold label.
		 */
		JRadioButton mi_Button;

		/**
		 * Constructs a new <code>ConfigurationTaskButtonPanel</code>.
		 * 
		 * @param parent
		 *            the dialog containing this panel.
		 * @param aTitle
		 *            the short phrase to put next to the radio button.
		 * @param aDescription
		 *            a longer description to put under the radio button.
		 * @param aMnemonic
		 *            the mnemonic for the radio button.
		 */
		ConfigurationTaskButtonPanel(TALPConfigureArrayDialog parent,
				String aTitle, String aDescription, char aMnemonic) {

			Font aBigFont = new Font(
					((Font) UIManager.get("Label.font")).getName(),
					Font.BOLD, ((Font) UIManager.get("Label.font")).getSize());
			setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

			// Initialize and add the radio button.
			mi_Button = new JRadioButton(aTitle, true);
			mi_Button.setFont(aBigFont);
			mi_Button.setMnemonic(aMnemonic);

			// Initialize and add the description.
			TextAreaNoFocus aDescriptionJTextArea = new TextAreaNoFocus(aDescription,
					DEFAULT_TEXT_ROWS, DEFAULT_TEXT_COLUMNS);
			aDescriptionJTextArea.setAlignmentX(Component.LEFT_ALIGNMENT);
			aDescriptionJTextArea.setBackground(getBackground());
			aDescriptionJTextArea.setBorder(BorderFactory.createEmptyBorder(0,
					20, 0, 0));
			add(mi_Button);
			add(aDescriptionJTextArea);

		}

	}

}
