/*
 * Supplies the flash-cache details for the shared create-storage panel: resource strings, a fixed
 * RAID level and group type, an I/O type combo box and an enable-existing-volumes check box. When
 * the base panel calls doCreate, a background CreateFlashCacheTask creates the cache using the
 * check box state and refreshes the facade. If an I/O type other than the first was chosen, the
 * task then applies it to the first cache the array reports. The success dialog reads the same
 * check box to choose its wording, so both widgets must be built by the create-panel methods
 * before doCreate runs.
 */
package zaltevo.v1083api14.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1083api14.sam.jal.FlashCacheInfo;
import zaltevo.v1083api14.sam.jal.StorageArrayFacade;
import zaltevo.v1083api14.sam.jal.StorageArrayInfo;
import zaltevo.v1083api14.sam.jal.VolumeCandidateInfo;
import zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1083api14.sam.storage.DriveTypesAndName;
import zaltevo.v1083api14.sam.util.SamUtilities;
import zaltevo.v1083api14.shared.QuickHelpLabel;
import zaltevo.v1083api14.shared.task.AbstractTask;
import zaltevo.v1083api14.shared.task.Task;
import zaltevo.v1083api14.shared.task.TaskAction;
import zaltevo.v1083api14.shared.task.TaskFactory;
import zaltevo.v1083api14.shared.wizard.DialogPanel;
import zaltevo.v1083api14.shared.wizard.MessagePanel;
import zaltevo.v1083api14.symbol.DriveMediaType;
import zaltevo.v1083api14.symbol.FlashCacheType;
import zaltevo.v1083api14.symbol.PhysicalDriveType;
import zaltevo.v1083api14.symbol.RAIDLevel;
import zaltevo.v1083api14.symbol.VolumeCandidate;
import zaltevo.v1083api14.symbol.VolumeGroupType;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.text.MessageFormat;
import java.util.List;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateFlashCachePanel extends BaseCreateStoragePanel {

	/**
	 * Same trace component number that the other dialogs in this package look up, so their output
	 * shares one channel.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(117);

	/**
	 * Built in createAdditionalPanel; its state is both sent to createFlashCache and used to
	 * choose the success text.
	 */
	private JCheckBox m_EnableExistingCheckBox;

	/**
	 * Holds the combo box owned by the ComboBoxPanel; doTask reads its selected index to derive
	 * the I/O class.
	 */
	private JComboBox m_IoTypesComboBox;

	/**
	 * @param parent Parent window
	 * @param facade Storage array facade
	 * @param helpBroker Help broker
	 * @param startCandidateAnalyzer Initial PhysicalDriveType for candidate analyzer
	 * @param startDriveMediaType Initial DriveMediaType for candidate analyzer
	 * @param candidates The list of candidates by driveMediaType and physicalDriveType
	 * @param driveTypesAndName Array of DriveTypesAndName for candidate analyzer ComboBox
	 */
	public CreateFlashCachePanel(Window parent, StorageArrayFacade facade,
			HelpBroker helpBroker, PhysicalDriveType startCandidateAnalyzer,
			DriveMediaType startDriveMediaType,
			List<VolumeCandidateInfo>[][] candidates,
			DriveTypesAndName[] driveTypesAndName) {
		super(parent, facade, helpBroker, startCandidateAnalyzer,
				startDriveMediaType, candidates, driveTypesAndName);
	}
	

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getEntityTypeCamelCase()
	 */
	@Override
	protected String getEntityTypeCamelCase() {
		return Resource.getString("FLASH_CACHE_CAMEL_CASE");
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getEntityTypeLowerCase()
	 */
	@Override
	protected String getEntityTypeLowerCase() {
		// The lower-case and leading-capital forms both reuse the camel-case string, so all three
		// labels read the same.
		return getEntityTypeCamelCase();
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getEntityTypeLeadingCapital()
	 */
	@Override
	protected String getEntityTypeLeadingCapital() {
		return getEntityTypeCamelCase();
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#isSecuritySupported()
	 */
	@Override
	protected boolean isSecuritySupported() {
		// Fixed at false for every flash cache, whatever the array or candidates report.
		return false;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getGraphicsIcon()
	 */
	@Override
	protected ImageIcon getGraphicsIcon() {
		return Resource.getIcon("ICON_CRATE_FRC");
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getNameFieldMnemonic()
	 */
	@Override
	protected char getNameFieldMnemonic() {
		return Resource.getChar("FLASH_CACHE_NAME_MNEMONIC");
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getCandidateTableLabel()
	 */
	@Override
	protected JLabel getCandidateTableLabel() {
    // The resource pattern is filled through MessageFormat with the array's maximum flash cache
    // capacity, as computed by SamUtilities.
    JLabel returnLabel = new JLabel(MessageFormat.format(
        Resource.getString("FLASH_CACHE_CANDIDATES_LABEL"),
        SamUtilities.getflashCacheMaxCapacity(m_Facade
            .getStorageArrayInfo())));
		returnLabel.setDisplayedMnemonic(Resource.getChar("FLASH_CACHE_CANDIDATES_MNEMONIC"));
		return returnLabel;
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getRAIDLevel()
	 */
	@Override
	protected RAIDLevel getRAIDLevel() {
		// Matches the RAID level and group type that showDialog in CreateReadFlashCacheDialog
		// passes when fetching candidates, so the panel and the candidate query agree.
		return new RAIDLevel(0);
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getVolumeGroupType()
	 */
	@Override
	protected VolumeGroupType getVolumeGroupType() {
		return new VolumeGroupType(1);
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#generateUniqueName(zaltevo.v1083api14.sam.jal.StorageArrayInfo)
	 */
	@Override
	protected String generateUniqueName(StorageArrayInfo nameGenerator) {
		// Every creation is offered the same default name from resources; the argument is not
		// consulted.
		return Resource.getString("FLASH_CACHE_DAFAULT_NAME");
	}

	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#getCandidateQuickHelpString()
	 */
	@Override
	protected String getCandidateQuickHelpString() {
		return Resource.getString("FLASH_CACHE_QUICK_HELP_MAX_CAPACITY");
	}

	/**
	 * Create the additional combo box panel for the front page of the panel
	 * @return ComboBoxPanel holding the IO type selection
	 */
	@Override
	protected BaseCreateStoragePanel.ComboBoxPanel createAdditionalComboBoxPanel() {
		
		// Create the Type combobox, fill it in and select the default
		m_IoTypesComboBox = new JComboBox();
    // Index 0 is the default; doTask maps it to I/O class 1, which leaves the cache parameters
    // untouched.
    int defaultIo = 0;
    // Order matters: doTask turns the position into a class by adding one, so file system is 1,
    // database 2 and web server 3.
    String optionList[] = new String[]
        { Resource.getString ("FILE_SYSTEM"),
          Resource.getString ("DATA_BASE"),
          Resource.getString ("WEB_SERVER")};
    BaseCreateStoragePanel.ComboBoxPanel ioContentList = 
			new BaseCreateStoragePanel.ComboBoxPanel(
					Resource.getString("FRC_IO_LABEL"), Resource.getChar ("FRC_IO_LABEL_MNEMONIC"),
					Resource
							.getString("FLASH_CACHE_QUICK_HELP_IO_TYPES"),
					optionList, false, false, defaultIo);
		// Replaces the field with the panel's own combo box, so doTask reads the selection the
		// user actually changes.
		m_IoTypesComboBox = ioContentList.getComboBox();
		
		return ioContentList;
	}
	

	/**
	 * Create the panel that holds the leftover components that vary between
	 * different driver types
	 * @return panel
	 */
	@Override
	protected JPanel createAdditionalPanel() {
		JPanel extraPanel = new JPanel();
		
		QuickHelpLabel enableLabel = new QuickHelpLabel(Resource
				.getString("FLASH_CACHE_QUICK_HELP_ENABLE_EXISTING_VOLUMES"));
		
		m_EnableExistingCheckBox = new JCheckBox();
		m_EnableExistingCheckBox.setText(Resource
				.getString("ENABLE_FRC_CHECKBOX"));
		m_EnableExistingCheckBox.setMnemonic(Resource
				.getChar("ENABLE_FRC_CHECKBOX_MNEMONIC"));
		// Selected by default, so unless the user clears it the create call receives true and the
		// standard success text is shown.
		m_EnableExistingCheckBox.setSelected(true);
		enableLabel.setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));
		
		GroupLayout extraLayout = new GroupLayout(extraPanel);
		extraPanel.setLayout(extraLayout);
		
		// The check box and its quick-help bubble sit side by side, centred vertically on each
		// other.
		extraLayout.setHorizontalGroup(extraLayout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				extraLayout
						.createSequentialGroup()
						.addComponent(m_EnableExistingCheckBox)
						.addComponent(enableLabel)));
		extraLayout.setVerticalGroup(extraLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						extraLayout
								.createSequentialGroup()
								.addGroup(
										extraLayout
												.createParallelGroup(
														GroupLayout.Alignment.CENTER)
												.addComponent(
														m_EnableExistingCheckBox)
												.addComponent(enableLabel))));
		return extraPanel;
	}


	/* (non-Javadoc)
	 * @see zaltevo.v1083api14.sam.storage.BaseCreateStoragePanel#doCreate(java.lang.String, zaltevo.v1083api14.symbol.VolumeCandidate)
	 */
	@Override
	protected void doCreate(String name, VolumeCandidate candidate) {
		// The task captures only the name and candidate; the I/O type and check box are read
		// later, when the task runs.
		CreateFlashCacheTask createFlashCacheTask = new CreateFlashCacheTask(m_Facade, candidate,
				name);
		
		TRACE_COMPONENT.println(Level.FINE,
				"CreateReadFlashCache - createFlashCache");
		
		createFlashCacheTask.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				// Success is shown only once the task reaches DONE with no error flagged; errors
				// that arrive as exception values are traced instead.
				if (event.getPropertyName() == "state"
						&& event.getNewValue() == Task.State.DONE) {
					if (!createFlashCacheTask.hasErrorOccurred()) {
						showSuccessMessage();
					}
				} else if (createFlashCacheTask.hasErrorOccurred()
						&& event.getNewValue() instanceof Exception) {
					TRACE_COMPONENT.printStackTrace(Level.SEVERE,
							(Exception) event.getNewValue());
				}
			}
		});

		// Runs the creation in the background behind a busy indicator tied to the parent window.
		TaskAction action = TaskFactory.createBackgroundBusyTask(
				createFlashCacheTask, m_Parent);
		action.run();
	}
	
	/**
	 * Show success dialog.
	 */
	private void showSuccessMessage() {
		MessagePanel successMessage = null;

		// A cleared check box selects the conditional text and a selected one the standard text;
		// the title and button are the same either way.
		if (!m_EnableExistingCheckBox.isSelected()) {
			successMessage = new MessagePanel(Resource
					.getString("CREATE_FRC_SUCCESS_TITLE"), Resource
					.getString("CREATE_FRC_SUCCESS_CONDITIONAL_TEXT"),
					3,
					DialogPanel.ButtonOption.OK);
		} else {
			successMessage = new MessagePanel(Resource
					.getString("CREATE_FRC_SUCCESS_TITLE"), Resource
					.getString("CREATE_FRC_SUCCESS_TEXT"),
					3,
					DialogPanel.ButtonOption.OK);
		}
		successMessage.showDialog(m_Parent, true);
	}
	
	/**
	 * Background task that creates the FlashCache.
	 */
	private class CreateFlashCacheTask extends AbstractTask<Void> {

		private StorageArrayFacade mi_Facade;
		private VolumeCandidate mi_Candidate;
		private String mi_Name;

		/**
		 * @param facade The storage array facade
		 * @param candidate The candidate to use
		 * @param name The name to use
		 */
		private CreateFlashCacheTask(StorageArrayFacade facade, VolumeCandidate candidate,
				String name) {

			mi_Facade = facade;
			mi_Candidate = candidate;
			mi_Name = name;
		}

		/* (non-Javadoc)
		 * @see zaltevo.v1083api14.shared.task.AbstractTask#doTask(boolean, boolean)
		 */
		@Override
		protected Void doTask(boolean firstAttempt, boolean lastAttempt)
				throws Exception {

			int ioClass = 0;

			// The cache type is fixed, and the check box state is passed straight through.
			mi_Facade.createFlashCache(mi_Name,
					new FlashCacheType(1),
					mi_Candidate, m_EnableExistingCheckBox.isSelected());

			// Refreshes first so that getFlashCacheInfo below sees the cache just created.
			mi_Facade.refresh();
			
			// Get the selected io type and set it on the flashcache if we created any
			TRACE_COMPONENT.println(Level.INFO, "CreateReadFlashCache: Config type = "
					+ m_IoTypesComboBox.getSelectedIndex());
			// Example: choosing the second entry gives index 1, so ioClass is 2 and the parameters
			// are set; the default entry gives ioClass 1 and nothing more is sent.
			ioClass = m_IoTypesComboBox.getSelectedIndex() + 1;
			FlashCacheInfo cacheArray[] = mi_Facade.getStorageArrayInfo()
					.getFlashCacheInfo();

			// Parameters go only to the first cache listed, keeping its existing label; a null or
			// empty list skips the update even for a non-default class.
			if ((ioClass != 1) && (cacheArray != null)
					&& (cacheArray.length > 0)) {
				mi_Facade.setFlashCacheParams(cacheArray[0], ioClass,
						cacheArray[0].getUserAssignedLabel());
				// Refreshes again so the facade reflects the new I/O class.
				mi_Facade.refresh();
			}
			
			return null;
		}
	}
}
