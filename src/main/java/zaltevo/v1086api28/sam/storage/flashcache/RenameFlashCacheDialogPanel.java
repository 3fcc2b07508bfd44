/*
 * Presents a dialog that renames a flash cache. The constructor puts the selected FlashCacheInfo
 * into a model map shared with the inner content panel, which prefills a length-limited text field
 * from it. Each edit recomputes validity, which holds only for a non-blank name that differs from
 * the original label. A validating updateModel checks the name's syntax and looks for duplicates
 * among all flash caches, then writes the name into the model. performCommitAction sends that name
 * with the existing configuration type; one specific return code keeps the dialog open, and any
 * other exception closes it.
 */
package zaltevo.v1086api28.sam.storage.flashcache;

import zaltevo.v1086api28.sam.jal.FlashCacheInfo;
import zaltevo.v1086api28.sam.jal.ManagementOperationFailedException;
import zaltevo.v1086api28.sam.jal.StorageArrayFacade;
import zaltevo.v1086api28.shared.FixedLengthDocument;
import zaltevo.v1086api28.shared.QuickHelpLabel;
import zaltevo.v1086api28.shared.Utilities;
import zaltevo.v1086api28.shared.wizard.DialogPanel;
import zaltevo.v1086api28.shared.wizard.DialogPanelEvent;
import zaltevo.v1086api28.shared.wizard.DialogPanelListener;
import zaltevo.v1086api28.shared.wizard.MessagePanel;
import zaltevo.v1086api28.shared.wizard.ModelContentPanel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class RenameFlashCacheDialogPanel extends DialogPanel 
{
	/**
	 * Caps typed input through FixedLengthDocument and sets the field width: 1.3 × 30 gives 39
	 * columns.
	 */
	public static final int MAX_STRING_LENGTH = 30;
	
	protected static final String FLASH_CACHE = "Flash Cache";
	protected static final String FLASH_CACHE_NAME = "Flash Cache Name";
	
	/**
	 * Shared with the content panel: FLASH_CACHE holds the FlashCacheInfo being renamed, and
	 * FLASH_CACHE_NAME holds the trimmed new name once a validating updateModel succeeds.
	 */
	private Map<String, Object> m_Model			    = new HashMap<String, Object>();
	private StorageArrayFacade  m_StorageArrayFacade;
	
	public RenameFlashCacheDialogPanel(StorageArrayFacade storageArrayFacade, FlashCacheInfo flashCache)
	{
		super(ButtonOption.OK_CANCEL);
		setTitle(Resource.getString("RENAME_FRC_TITLE"));
		
		m_Model.put(FLASH_CACHE, flashCache);
		
		m_StorageArrayFacade = storageArrayFacade;
		this.setContentPanel(new RenameFlashCacheContentPanel(m_Model));
	}
	
	@Override
	public void performCommitAction() throws Exception 
	{
		// FLASH_CACHE_NAME is only written by updateModel(true), so that must run before this;
		// otherwise HashMap.get returns null for the name.
		FlashCacheInfo frcInfo = (FlashCacheInfo)m_Model.get(FLASH_CACHE);
		// The current configuration type is sent back unchanged, so the label is the only setting
		// that differs.
		m_StorageArrayFacade.setFlashCacheParams(frcInfo, frcInfo.getFlashCacheBase().getConfigType().getValue(), (String)m_Model.get(FLASH_CACHE_NAME));
		m_StorageArrayFacade.refresh();
	}
	
	protected void handleException(Exception exception) 
	{
		// Other exception types, and other return codes, fall through and close the dialog.
		if (exception instanceof ManagementOperationFailedException)
		{
			ManagementOperationFailedException excp = (ManagementOperationFailedException)exception;
			// For this return code the dialog stays open with the name selected, so the user can
			// type a different one.
			if(excp.getJALReturnCode().getValue() == 44)
			{
				((RenameFlashCacheContentPanel)getContentPanel()).selectAndFocusTextField();
				return;
			}
		}
		
		//default behavior
		close();
	}
	
	private class RenameFlashCacheContentPanel extends ModelContentPanel 
	{
		private JLabel	    m_NameLabel;
		/**
		 * Holds the label shown when the dialog opened; isDataValid rejects a name equal to it, so
		 * committing needs a real change.
		 */
		private String		m_OriginalName			= "";
		private FlashCacheInfo 	m_SelectedFlashCache;
		private JTextField  m_TextField	   			= new JTextField("");
		
		public RenameFlashCacheContentPanel(Map<String, Object> model)
		{
			super(model,false);
			
			GroupLayout layout  = new GroupLayout(this);
			setLayout(layout);
			
			QuickHelpLabel quickHelpLabel		= new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_NAME"));
			this.setOpaque(false);
			
			m_SelectedFlashCache = (FlashCacheInfo)model.get(FLASH_CACHE);

			m_NameLabel = new JLabel(Resource.getString("RENAME_FRC_LABEL"));
			m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_FRC_LABEL_MNEMONIC"));
			m_NameLabel.setLabelFor(m_TextField);
			
			m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));		     

			// Fix the text field to its preferred size
			m_TextField.setColumns((int)(1.3 * MAX_STRING_LENGTH));
			// Pinning the minimum and maximum to the preferred size stops GroupLayout from
			// stretching the field across the panel.
			m_TextField.setMaximumSize(m_TextField.getPreferredSize());
			m_TextField.setMinimumSize(m_TextField.getPreferredSize());

			// Inserts, removals and attribute changes all recompute validity, so the panel's valid
			// state tracks the text.
			m_TextField.getDocument().addDocumentListener(new DocumentListener() {
				public void changedUpdate(DocumentEvent event) 
				{
					setDataValid(isDataValid());
				}

				public void insertUpdate(DocumentEvent event) 
				{
					changedUpdate(event);
				}

				public void removeUpdate(DocumentEvent event) 
				{
					changedUpdate(event);
				}
			});
			
			// With no flash cache selected the field starts empty, and isDataValid stays false.
			m_OriginalName = (m_SelectedFlashCache != null)?
						      m_SelectedFlashCache.getUserAssignedLabel() : "";
			m_TextField.setText(m_OriginalName);
            
			layout.setHorizontalGroup(layout.createParallelGroup()
                    .addGroup(layout.createSequentialGroup()
                    		.addComponent(m_NameLabel)
                    		.addGap(6)
                    		.addComponent(quickHelpLabel))
					.addComponent(m_TextField));
					      
			layout.setVerticalGroup(layout.createSequentialGroup()
					.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(m_NameLabel)
		              		.addComponent(quickHelpLabel))
		            .addGap(6)
					.addComponent(m_TextField));
			
			// Sets the initial state: the prefilled original name makes it false until the user
			// edits it.
			setDataValid(isDataValid());
		}
		
		public boolean isDataValid()
		{
			String name = m_TextField.getText().trim();
			
			// Example: with original "FC1", typing " FC1 " trims to "FC1" and is rejected, while
			// "FC2" passes.
			return (m_SelectedFlashCache != null && name.length() != 0 && !name.equals(m_OriginalName));
		}
		
		/**
		 * With validate false the model is left untouched and true is returned; with validate
		 * true, each failed check shows a modal message and returns false before the model is
		 * written.
		 */
		public boolean updateModel(boolean validate)
		{
			if(validate)
		    {
				final String name = m_TextField.getText().trim();
		        if(!Utilities.isNameValid(name))
		        {
		        	MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
							Resource.getString("INVALID_NAME"),
		               		 4,
		               		 ButtonOption.OK);
		        	
		        	messagePanel.addDialogPanelListener(new DialogPanelListener(){
		        		public void panelClosed(DialogPanelEvent event)
		        		{
		        			selectAndFocusTextField();
		        		}
		        	});
		        	// Shown modally over the panel's window; the listener above refocuses the
		        	// field after it closes so the name can be corrected.
		        	messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
		        	
		        	return false;
		        	
		        }
		        //Check if the name is the same as any other flash cache name
		        FlashCacheInfo flashCacheArray[] = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();
		        // Exact, case-sensitive comparison against every flash cache label the facade
		        // reports; the first match aborts.
		        for(int i = 0; i < flashCacheArray.length; i++)
		        {
		           if (name.equals(flashCacheArray[i].getUserAssignedLabel()))
		           {
		        	   MessagePanel messagePanel = new MessagePanel(Resource.getString("INCORRECT_NAME_TITLE"),
									Resource.getString("DUPLICATE_VG_NAME"),
									4,
									ButtonOption.OK);
						
					   messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
					   messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
		               return false;
		           }
		        }

		        getModel().put(FLASH_CACHE, m_SelectedFlashCache);
		        getModel().put(FLASH_CACHE_NAME, name);
		    }
			
			// Reached with validate true only after both checks pass, so the result then depends
			// on isDataValid.
			return (!validate) || (validate && isDataValid());
		}
		
		protected void selectAndFocusTextField() 
		{
			m_TextField.requestFocus();
			// Selecting all the text lets the next keystroke replace the rejected name.
			m_TextField.selectAll();
		}
	}
}
