/*
 * Supplies the flash-cache-specific parts of the shared storage-creation panel: labels, icon, a
 * fixed default name, RAID level value 0 and the traditional volume group type for candidate
 * queries, plus an extra checkbox panel. On create, doCreate runs a task that calls the facade's
 * createFlashCache with a read-only cache type, the chosen candidate and the checkbox state, then
 * refreshes the facade. If the task finishes without error, a success message is shown, and the
 * same checkbox chooses its text. checkSecurityMismatch, the task and the message all read the
 * checkbox, so createAdditionalPanel must run before any of them.
 */
package zaltevo.v1153api1.sam.storage.flashcache;

import zaltevo.trace.Trace;
import zaltevo.trace.TraceComponent;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.sam.jal.VolumeCandidateInfo;
import zaltevo.v1153api1.sam.jal.VolumeInfo;
import zaltevo.v1153api1.sam.storage.BaseCreateStoragePanel;
import zaltevo.v1153api1.sam.storage.DriveTypesAndName;
import zaltevo.v1153api1.sam.util.SamUtilities;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.symbol.DriveMediaType;
import zaltevo.v1153api1.symbol.FlashCacheType;
import zaltevo.v1153api1.symbol.PhysicalDriveType;
import zaltevo.v1153api1.symbol.RAIDLevel;
import zaltevo.v1153api1.symbol.SecurityLevel;
import zaltevo.v1153api1.symbol.SecurityType;
import zaltevo.v1153api1.symbol.VolumeCandidate;
import zaltevo.v1153api1.symbol.VolumeGroupType;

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
import javax.swing.JLabel;
import javax.swing.JPanel;

public class CreateFlashCachePanel extends BaseCreateStoragePanel
{
	/**
	 * Trace channel 117, the same one the other flash-cache dialogs use.
	 */
	private static final TraceComponent TRACE_COMPONENT = Trace.getComponent(117);
	
	/**
	 * Created and preselected in createAdditionalPanel; it is null until that method has run.
	 */
	private JCheckBox m_EnableExistingCheckBox;

	 public CreateFlashCachePanel(final Window parent, StorageArrayFacade facade, HelpBroker helpBroker, PhysicalDriveType initialPhysicalDriveType, DriveMediaType initialDriveMediaType, 
   		 List<VolumeCandidateInfo>[][] volumeCandidateLists, DriveTypesAndName[] driveTypesAndNames)
	 {
		 super(parent, facade, helpBroker, initialPhysicalDriveType, initialDriveMediaType, volumeCandidateLists, driveTypesAndNames);		
	 }
	 
	// True when a secured candidate of a different security level would be used for existing secured volumes
	public boolean checkSecurityMismatch() {
		// Fetched before the checkbox test, but used only when the box is ticked.
		VolumeCandidate candidate = getVolumeCandidate();
		// With the box unticked, no mismatch is ever reported.
		if (!m_EnableExistingCheckBox.isSelected()) {
			return false;
		}else if (candidate.getSecurityType().getValue() == SecurityType.SECURITY_TYPE_ENABLED
				&& candidate.getSecurityLevel().getValue() != SecurityLevel.SECURITY_LEVEL_FIPS) {
			// Scans every volume, and the first one whose volume group has security type value 3
			// and level value 4 yields true. Example: an enabled non-FIPS candidate plus one such
			// volume gives true, while a FIPS or unsecured candidate returns false without
			// scanning.
			VolumeInfo[] list = m_Facade.getStorageArrayInfo().getVolumeInfos();
			for (int i = 0; i < list.length; i++) {
				int securityType = list[i].getVolumeGroupInfo()
						.getSecurityType().getValue();
				int securityLevel = list[i].getVolumeGroupInfo()
						.getSecurityLevel().getValue();
				if (securityType == 3
						&& securityLevel == 4) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	protected String getEntityTypeCamelCase()
	{
		return Resource.getString("FLASH_CACHE_CAMEL_CASE");
	}

	@Override
	protected String getEntityTypeLowerCase()
	{
		// All three casing variants return the same resource string.
		return getEntityTypeCamelCase();
	}

	@Override
	protected String getEntityTypeLeadingCapital()
	{
		return getEntityTypeCamelCase();
	}

	@Override
	protected ImageIcon getGraphicsIcon()
	{
		return Resource.getIcon("ICON_CRATE_FRC");
	}

	@Override
	protected char getNameFieldMnemonic()
	{
		return Resource.getChar("FLASH_CACHE_NAME_MNEMONIC");
	}
	
	@Override
	protected JLabel getCandidateTableLabel()
	{
		// The resource text is a MessageFormat pattern whose first argument is filled with the
		// array's maximum flash cache capacity.
		JLabel candidatesLabel = new JLabel(MessageFormat.format(Resource.getString("FLASH_CACHE_CANDIDATES_LABEL"), SamUtilities.getflashCacheMaxCapacity(m_Facade.getStorageArrayInfo())));
		candidatesLabel.setDisplayedMnemonic(Resource.getChar("FLASH_CACHE_CANDIDATES_MNEMONIC"));
		return candidatesLabel;
	}

	@Override
	protected RAIDLevel getRAIDLevel()
	{
		// RAID level value 0, the same value CreateReadFlashCacheDialog uses for its initial
		// candidate query.
		return new RAIDLevel(0);
	}

	@Override
	protected VolumeGroupType getVolumeGroupType()
	{
		// Traditional group type, matching the initial candidate query made in
		// CreateReadFlashCacheDialog.
		return new VolumeGroupType(VolumeGroupType.VG_TYPE_TRADITIONAL);
	}

	@Override
	protected String generateUniqueName(StorageArrayInfo storageArrayInfo) 
	{
		// Ignores the array info and always returns the same resource name.
		return Resource.getString("FLASH_CACHE_DAFAULT_NAME");
	}

	@Override
	protected String getCandidateQuickHelpString()
	{
		return Resource.getString("FLASH_CACHE_QUICK_HELP_MAX_CAPACITY");
	}

	@Override
	protected JPanel createAdditionalPanel()
	{
		JPanel checkBoxPanel = new JPanel();
		QuickHelpLabel enableExistingQuickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_ENABLE_EXISTING_VOLUMES"));

		m_EnableExistingCheckBox = new JCheckBox();
		m_EnableExistingCheckBox.setText(Resource.getString("ENABLE_FRC_CHECKBOX"));
		m_EnableExistingCheckBox.setMnemonic(Resource.getChar("ENABLE_FRC_CHECKBOX_MNEMONIC"));
		// Starts ticked, so by default createFlashCache receives true and the unconditional
		// success text is used.
		m_EnableExistingCheckBox.setSelected(true);
		enableExistingQuickHelpLabel.setIcon(Resource.getIcon("ICON_QUICK_HELP_BUBBLE"));

		GroupLayout layout = new GroupLayout(checkBoxPanel);
		checkBoxPanel.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
    		    .addGroup(layout.createSequentialGroup()
        		    .addComponent(m_EnableExistingCheckBox)
        		    .addComponent(enableExistingQuickHelpLabel)
    		   ));
		// The checkbox and the help bubble share a centre-aligned row, so their different heights
		// line up.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
	                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
								.addComponent(m_EnableExistingCheckBox)
								.addComponent(enableExistingQuickHelpLabel)
	                    )));
		
		return checkBoxPanel;
	}

	@Override
	protected void doCreate(String name, VolumeCandidate candidate)
	{
		// The task captures the facade, candidate and name now, but it reads the checkbox only
		// when it runs.
		CreateFlashCacheTask task = new CreateFlashCacheTask(m_Facade, candidate, name);
		TRACE_COMPONENT.println(Level.FINE, "CreateReadFlashCache - createFlashCache");
		
        task.addPropertyChangeListener(new PropertyChangeListener()
        {
        	public void propertyChange(PropertyChangeEvent event)
        	{
                // The DONE state shows the success message only if no error occurred. Any other
                // event whose new value is an Exception, once an error has occurred, is traced at
                // SEVERE.
                if (event.getPropertyName() == "state" && event.getNewValue() == Task.State.DONE)
                {
                    if (!task.hasErrorOccurred())
                    	showSuccessMessage();
                }
                else if(task.hasErrorOccurred() && event.getNewValue() instanceof Exception)
                    TRACE_COMPONENT.printStackTrace(Level.SEVERE, (Exception)event.getNewValue());
        	}
        });

        // Runs the task through TaskFactory's background busy wrapper, parented to m_Parent; the
        // creation and refresh happen in doTask.
        TaskFactory.createBackgroundBusyTask(task, m_Parent).run();
	}

	@Override
	protected String getSecurityConfirmationText()
	{
		return Resource.getString("FLASH_CACHE_CONFIRM_CREATE_NON_SECURE_TEXT");
	}

	private void showSuccessMessage()
	{
		String text = null;
		// Unticked means existing volumes were not included in the create call, so the conditional
		// success text is used instead.
		if (!m_EnableExistingCheckBox.isSelected())
		{
			text = Resource.getString("CREATE_FRC_SUCCESS_CONDITIONAL_TEXT");
		}
		else
		{
			text = Resource.getString("CREATE_FRC_SUCCESS_TEXT");
		}
		// Message type 3 with a single OK button, parented to the window that contains m_Parent.
		new MessagePanel(Resource.getString("CREATE_FRC_SUCCESS_TITLE"), text, 
				3, DialogPanel.ButtonOption.OK).showDialog((Window)m_Parent.getParent(), true);
	}

	/**
	 * Inner class, so doTask reads the enclosing panel's checkbox directly.
	 */
	private class CreateFlashCacheTask extends AbstractTask<Void>
	{
		private StorageArrayFacade mi_Facade;
		private VolumeCandidate mi_Candidate;
		private String mi_Name;

		private CreateFlashCacheTask(StorageArrayFacade facade, VolumeCandidate candidate, String name)
		{
			this.mi_Facade = facade;
			this.mi_Candidate = candidate;
			this.mi_Name = name;
		}

		@Override
		protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
		{
			// The checkbox value is read at run time, so it reflects the box as it stands when the
			// task executes.
			mi_Facade.createFlashCache(mi_Name, new FlashCacheType(FlashCacheType.FC_TYPE_READ_ONLY_CACHE), mi_Candidate, m_EnableExistingCheckBox.isSelected());
			// Reached only if createFlashCache returns normally; an exception skips the refresh
			// and propagates out of doTask.
			mi_Facade.refresh();
			return null;
		}
	}
}
