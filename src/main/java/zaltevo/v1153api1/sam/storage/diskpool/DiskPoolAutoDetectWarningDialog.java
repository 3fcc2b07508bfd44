/*
 * Shows a modal warning, with only an OK button, saying that a disk pool could not be configured
 * automatically. When the dialog was not opened by the user, it adds a "do not display again"
 * check box with quick help. On close it saves the check box state as a preference for the current
 * storage array.
 */
package zaltevo.v1153api1.sam.storage.diskpool;

import zaltevo.shared.PreferenceStore;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.main.MainFrame;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.wizard.ContentPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessageContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class DiskPoolAutoDetectWarningDialog extends ParentModalDialogV2
{
	private JCheckBox m_DoNotDisplayCheckBox;
	private StorageArrayFacade m_Facade;
	/**
	 * True when the user opened the dialog; then no check box or preference saving is set up.
	 */
	private boolean m_IsUserLaunched;
	
	public DiskPoolAutoDetectWarningDialog(MainFrame parent, StorageArrayFacade facade, boolean isUserLaunched)
	{
		super(parent, DialogPanel.ButtonOption.OK, null);

		// Both fields are assigned before setContentPanel runs because createContentPanel reads
		// them.
		m_Facade = facade;
		m_IsUserLaunched = isUserLaunched;
		setTitle( Resource.getString("DISK_POOL_UNABLE_TO_AUTO_CONFIGURE_TITLE"));
		setContentPanel(createContentPanel());
	}

	private ContentPanel createContentPanel()
	{
		MessageContentPanel contentPanel = new MessageContentPanel(MessageContentPanel.IconOption.WARNING);
		
		JLabel message = new JLabel( Resource.getString( "DISK_POOL_UNABLE_TO_AUTO_CONFIGURE_MESSAGE" ));
		contentPanel.addMessageComponent(message);
		
		// Only automatically shown warnings offer the opt-out, so m_DoNotDisplayCheckBox stays
		// null otherwise and is read only by the listener added in this branch.
		if(!m_IsUserLaunched)
		{
			m_DoNotDisplayCheckBox = new JCheckBox( Resource.getString("DISK_POOL_DO_NOT_DISPLAY_LABEL") );
			m_DoNotDisplayCheckBox.setMnemonic( Resource.getChar("DISK_POOL_DO_NOT_DISPLAY_MNEMONIC") );
			QuickHelpLabel displayHelpLabel = new QuickHelpLabel( Resource.getString( "DISK_POOL_QUICK_HELP_DO_NOT_DISPLAY_AGAIN"));
			JPanel checkBoxPanel = new JPanel();
			GroupLayout layout = new GroupLayout(checkBoxPanel);
			checkBoxPanel.setLayout(layout);
			// Check box and help label sit side by side on one row, with a related-size gap, and
			// are vertically centred.
			layout.setHorizontalGroup(layout.createSequentialGroup()
					.addComponent(m_DoNotDisplayCheckBox)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(displayHelpLabel));
			layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
					.addComponent(m_DoNotDisplayCheckBox)
					.addComponent(displayHelpLabel));
			contentPanel.addMessageComponent(checkBoxPanel);
			this.addDialogPanelListener(new DialogPanelListener(){

				public void panelClosed(DialogPanelEvent event)
				{
					// store the value
					String prefKey = "zaltevo.v1153api1.sam.storage.AutoDetectDuplicatePoolsCheckBox";    //$NON-NLS-1$
					// Keyed by the array's world wide name, so the choice is kept separately for
					// each storage array; the stored value is true when the box was ticked.
					PreferenceStore.putArrayPreference(m_Facade.getStorageArrayInfo().getWorldWideName(), prefKey,
							new Boolean(m_DoNotDisplayCheckBox.isSelected()));
				}
				
			});
		}

		return contentPanel;
	}
}
