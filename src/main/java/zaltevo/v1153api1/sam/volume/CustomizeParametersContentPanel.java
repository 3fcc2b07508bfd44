/*
 * Shows a label above three radio buttons in one group for the intended volume usage: file system,
 * database and multimedia. updateModel writes the choice into the shared wizard model as three
 * Boolean entries. File system starts selected, and the group keeps exactly one button selected,
 * so exactly one entry is true after each update. The create-volume wizard reads these keys when
 * customization is on, checking multimedia before database.
 */
package zaltevo.v1153api1.sam.volume;

import zaltevo.shared.UserInterfaceConstants;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Customize Parameters content panel for the CreateVolumeWizardPanel.
 */
public class CustomizeParametersContentPanel extends ModelContentPanel implements
		UserInterfaceConstants {

	// Data model objects
	private Window m_Parent = null;

	private StorageArrayFacade m_Facade;

	private JRadioButton m_FileSystemRadioButton;

	private JRadioButton m_DatabaseRadioButton;

	private JRadioButton m_MultimediaRadioButton;

	/**
	 * Constructs a CustomizeParametersContentPanel.
	 */
	public CustomizeParametersContentPanel(StorageArrayFacade facade,
			Window parent, boolean embedded, Map model) {
		super(model, embedded);

		// Local variables
		GridBagConstraints gbc;
		ButtonGroup bgroup;
		JLabel label;

		// Create components
		gbc = new GridBagConstraints();
		m_FileSystemRadioButton = new JRadioButton();
		m_DatabaseRadioButton = new JRadioButton();
		m_MultimediaRadioButton = new JRadioButton();
		bgroup = new ButtonGroup();
		label = new JLabel(
				Resource.getString("CREATE_VOLUME_VOLUME_USAGE_LABEL"));

		// Set properties
		m_Parent = parent;
		m_Facade = facade;

		setOpaque(false);
		setLayout(new GridBagLayout());

		// Rows stack in one column at gridy 0 to 3, each with a 6-pixel bottom inset. Every field
		// of the reused constraints object is reset before each add, so no value carries over by
		// accident.
		gbc.gridx = 0;
		gbc.gridy = 0;
		// Only the label and the first button carry horizontal weight, but that is enough for
		// GridBagLayout to give the whole column the extra width.
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 6, 0);

		add(label, gbc);

		// *****************************************************
		// File System radio button

		m_FileSystemRadioButton.setText(Resource
				.getString("CREATE_VOLUME_FILE_SYSTEM_BUTTON"));
		m_FileSystemRadioButton.setMnemonic(Resource
				.getChar("CREATE_VOLUME_FILE_SYSTEM_MNEMONIC"));
		m_FileSystemRadioButton.setOpaque(false);

		gbc.gridx = 0;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 6, 0);

		add(m_FileSystemRadioButton, gbc);

		// *****************************************************
		// Database radio button

		m_DatabaseRadioButton.setText(Resource
				.getString("CREATE_VOLUME_DATABASE_BUTTON"));
		m_DatabaseRadioButton.setMnemonic(Resource
				.getChar("CREATE_VOLUME_DATABASE_MNEMONIC"));
		m_DatabaseRadioButton.setOpaque(false);

		gbc.gridx = 0;
		gbc.gridy = 2;
		// A weight of 0.0 here does not shrink this row, because column width comes from the
		// largest weight in the column.
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 6, 0);

		add(m_DatabaseRadioButton, gbc);

		// *****************************************************
		// Multimedia radio button

		m_MultimediaRadioButton.setText(Resource
				.getString("CREATE_VOLUME_MULTIMEDIA_BUTTON"));
		m_MultimediaRadioButton.setMnemonic(Resource
				.getChar("CREATE_VOLUME_MULTIMEDIA_MNEMONIC"));
		m_MultimediaRadioButton.setOpaque(false);

		gbc.gridx = 0;
		gbc.gridy = 3;
		gbc.weightx = 0.0;
		gbc.weighty = 0.0;
		gbc.gridwidth = 1;
		gbc.gridheight = 1;
		gbc.anchor = GridBagConstraints.NORTHWEST;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 6, 0);

		add(m_MultimediaRadioButton, gbc);

		// *****************************************************
		// Add radio buttons to group
		bgroup.add(m_FileSystemRadioButton);
		bgroup.add(m_DatabaseRadioButton);
		bgroup.add(m_MultimediaRadioButton);

		// Preselecting file system means an untouched panel still reports file system usage, and
		// the wizard's usage lookup falls to its last case.
		m_FileSystemRadioButton.setSelected(true);
	}

	/**
	 * Updates the data model with the selected volume usage.
	 * 
	 * @return always true
	 */
	public boolean updateModel(boolean isCommitting) {
		// All three keys are rewritten on every call, so an earlier choice is fully replaced,
		// whatever isCommitting says. The method never rejects input and always returns true.
		getModel().put("File System Usage", new Boolean(
				m_FileSystemRadioButton.isSelected()));
		getModel().put("Database Usage", new Boolean(m_DatabaseRadioButton.isSelected()));
		getModel().put("Multimedia Usage", new Boolean(m_MultimediaRadioButton.isSelected()));

		return true;
	}
}
