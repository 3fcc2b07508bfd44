/*
 * Shows an OK/Cancel dialog that renames a flash cache on the storage array. The constructor
 * stores the cache in a map model that it passes to an inner content panel, which edits the name.
 * That panel enables OK only for a non-blank, changed name, and on validation it checks the name's
 * syntax and rejects any label already used by a cache on the array. It then stores the name in
 * the model, and performCommitAction reads it back and sends it with the cache's current
 * configuration type. A commit failure with return code 44 keeps the dialog open with the text
 * selected, and every other failure closes it.
 */
package zaltevo.v1152api2.sam.storage.flashcache;

import zaltevo.v1152api2.sam.jal.FlashCacheInfo;
import zaltevo.v1152api2.sam.jal.ManagementOperationFailedException;
import zaltevo.v1152api2.sam.jal.StorageArrayFacade;
import zaltevo.v1152api2.shared.FixedLengthDocument;
import zaltevo.v1152api2.shared.QuickHelpLabel;
import zaltevo.v1152api2.shared.Utilities;
import zaltevo.v1152api2.shared.wizard.DialogPanel;
import zaltevo.v1152api2.shared.wizard.DialogPanelEvent;
import zaltevo.v1152api2.shared.wizard.DialogPanelListener;
import zaltevo.v1152api2.shared.wizard.MessagePanel;
import zaltevo.v1152api2.shared.wizard.ModelContentPanel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog panel for renaming a Flash Cache.
 */
public class RenameFlashCacheDialogPanel extends DialogPanel
{   
    /**
     * Limit enforced by the FixedLengthDocument installed on the name field.
     */
    public static final int MAX_STRING_LENGTH = 30; //Shared Max String Length
    /**
     * Model key for the cache being renamed.
     */
    protected static final String FLASH_CACHE = "Flash Cache"; 
    /**
     * Model key under which updateModel stores the validated new name for performCommitAction.
     */
    protected static final String FLASH_CACHE_NAME = "Flash Cache Name"; 
    /**
     * Passed to the content panel, whose updateModel writes the name that performCommitAction
     * reads from here.
     */
    private Map<String, Object> m_Model = new HashMap<String, Object>();
    private StorageArrayFacade  m_StorageArrayFacade;

    /**
     * Constructs a RenameFlashCacheDialogPanel.
     */
    public RenameFlashCacheDialogPanel(StorageArrayFacade storageArrayFacade, FlashCacheInfo flashCacheInfo)
    {
        super(ButtonOption.OK_CANCEL);
        setTitle(Resource.getString("RENAME_FRC_TITLE"));
        
        m_Model.put(FLASH_CACHE, flashCacheInfo);
        m_StorageArrayFacade = storageArrayFacade;
        
        // Set the content panel.
        ModelContentPanel contentPanel = new RenameFlashCacheContentPanel(m_Model);
        setContentPanel(contentPanel);
    }

    /**
     * Performs the commit action.
     */
    @Override
    public void performCommitAction() throws Exception
    {
        FlashCacheInfo frcInfo = (FlashCacheInfo) m_Model.get(FLASH_CACHE);
        
        // Sends the cache's current configuration type, so only the label changes; the name comes
        // from the model, which relies on updateModel(true) having succeeded first.
        m_StorageArrayFacade.setFlashCacheParams(frcInfo, frcInfo.getFlashCacheBase().getConfigType().getValue(), (String) m_Model.get(FLASH_CACHE_NAME));
        // Refreshes so later reads of the array's flash caches show the new label.
        m_StorageArrayFacade.refresh();
    }

    /**
     * Handles an exception raised by the commit action.
     */
    @Override
    protected void handleException(Exception exception)
    {
        // Set up the exit code.
        boolean closeDialog = true;

        // Any other exception type, or any other return code, leaves closeDialog true and closes
        // the dialog.
        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException excp = (ManagementOperationFailedException) exception;

            // Keep the dialog open so the name can be corrected.
            if(excp.getJALReturnCode().getValue() == 44)
            {
                ((RenameFlashCacheContentPanel) getContentPanel()).selectAndFocusTextField();
                closeDialog = false;
            }
        }

        if (closeDialog)
        {
            close();
        }
    }

    //----------------------------------------------------------------------------------------------------------------------------------------

    /**
     * This class displays the content for the RenameFlashCacheDialogPanel.
     */
    private class RenameFlashCacheContentPanel extends ModelContentPanel
    {
        private JLabel m_NameLabel;
        /**
         * Name shown when the dialog opened; isDataValid rejects text equal to it so an unchanged
         * name cannot be committed.
         */
        private String m_OriginalName = "";
        private FlashCacheInfo  m_SelectedFlashCache; 
        /**
         * Created as a field so the label's setLabelFor can point at it before the layout is
         * built.
         */
        private JTextField m_TextField = new JTextField("");

        /**
         * Constructs a RenameFlashCacheContentPanel.
         * @param model The dialog model.
         */
        public RenameFlashCacheContentPanel(Map<String, Object> model)
        {
            super(model, false);
            
            // Create the layout manager.
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout); 
            
            QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_NAME"));
            setOpaque(false);
            // With no cache in the model the field starts empty and isDataValid stays false.
            m_SelectedFlashCache = (FlashCacheInfo) model.get(FLASH_CACHE);
            
            // Create the components.
            m_NameLabel = new JLabel(Resource.getString("RENAME_FRC_LABEL"));
            m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_FRC_LABEL_MNEMONIC"));
            m_NameLabel.setLabelFor(m_TextField);

            // The document caps input at MAX_STRING_LENGTH characters, while setColumns only sets
            // the field's display width.
            m_TextField.setDocument(new FixedLengthDocument(RenameFlashCacheDialogPanel.MAX_STRING_LENGTH));
            m_TextField.setColumns(39);
            // Pinning maximum and minimum to the preferred size keeps GroupLayout from stretching
            // or shrinking the field.
            m_TextField.setMaximumSize(m_TextField.getPreferredSize());            
            m_TextField.setMinimumSize(m_TextField.getPreferredSize());         
    
            // Add a listener to the text field.
            m_TextField.getDocument().addDocumentListener(new DocumentListener()
            {
                /**
                 * Performs the changed update action.
                 * @see DocumentListener#changedUpdate(DocumentEvent).
                 */
                @Override
                public void changedUpdate(DocumentEvent event)
                {
                    // Every edit recomputes validity; the insert and remove handlers delegate
                    // here.
                    setDataValid(isDataValid());
                }

                /**
                 * Performs the insert update action.
                 * @see DocumentListener#insertUpdate(DocumentEvent).
                 */
                @Override
                public void insertUpdate(DocumentEvent event)
                {
                    changedUpdate(event);
                }

                /**
                 * Performs the remove update action.
                 * @see DocumentListener#removeUpdate(DocumentEvent).
                 */
                @Override
                public void removeUpdate(DocumentEvent event)
                {
                    changedUpdate(event);
                }
            });
        
            // Set up the initial text.
            String initalName = (m_SelectedFlashCache != null) ? m_SelectedFlashCache.getUserAssignedLabel() : "";

            // Set before setText because the document listener is already attached and fires on
            // setText, so the first validity check compares against the real original name.
            m_OriginalName = initalName;
            m_TextField.setText(initalName);
            layout.setHorizontalGroup(layout.createParallelGroup().addGroup(layout.createSequentialGroup().addComponent(
                m_NameLabel).addGap(6).addComponent(quickHelpLabel)).addComponent(m_TextField));
            layout.setVerticalGroup(layout.createSequentialGroup().addGroup(layout.createParallelGroup(
                GroupLayout.Alignment.BASELINE).addComponent(m_NameLabel).addComponent(quickHelpLabel)).addGap(
                6).addComponent(m_TextField));
            // Sets validity once explicitly, so an untouched dialog starts with OK disabled.
            setDataValid(isDataValid()); 
        }

        //----------------------------------------------------------------------------------------------------------------------------------------

        /**
         * Performs the is data valid action.
         * @see ModelContentPanel#isDataValid().
         */
        @Override
        public boolean isDataValid()
        {
            // Trimming makes whitespace-only text count as empty, and makes "FC1 " equal an
            // original "FC1", so both are invalid.
            String text = m_TextField.getText().trim();

            return (m_SelectedFlashCache != null) && (text.length() != 0) && (!text.equals(m_OriginalName));
        }


        /**
         * Validates the entered name and stores it in the model.
         * @see ModelContentPanel#updateModel(boolean).
         */
        @Override
        public boolean updateModel(boolean requiresValidate)
        {
            // Only update the model when validation is required.
            if (requiresValidate)
            {
                // The trimmed name is the one checked and stored, so surrounding spaces are never
                // sent to the array.
                String name = m_TextField.getText().trim();

                // Check if the name is valid.
                if (!Utilities.isNameValid(name))
                {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                                          Resource.getString("INVALID_NAME"), 4,
                                          ButtonOption.OK);

                    // Make sure to select the text in the box when displaying the error.
                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                    {
                        @Override
                        public void panelClosed(DialogPanelEvent dialogPanelEvent)
                        {
                            // After the error dialog closes, the text is selected again so the
                            // user can retype at once.
                            selectAndFocusTextField();
                        }
                    });

                    // Show the panel.
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(RenameFlashCacheContentPanel.this), true);
                    
                    // Returning false here leaves the model without a new name.
                    return false;
                }

                // get the Flash Cache list
                FlashCacheInfo[] flashCache = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();
                
                // The comparison is exact and case-sensitive against every cache on the array, so
                // "fc1" passes when "FC1" exists.
                for(int i = 0; i < flashCache.length; i++)
                {
                    if(name.equals(flashCache[i].getUserAssignedLabel()))
                    {
                        // Error Message
                        MessagePanel messagePanel = new MessagePanel(Resource.getString("INCORRECT_NAME_TITLE"),
                                Resource.getString("DUPLICATE_VG_NAME"), 4,
                                ButtonOption.OK);
                        messagePanel.setDefaultButton(OK_LABEL);
                        
                        // Show the error message.
                        messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                        return false;
                                        
                    }
                }

                // Both keys are written together, so the commit reads the cache and name from the
                // same validation.
                getModel().put(FLASH_CACHE, m_SelectedFlashCache);
                getModel().put(FLASH_CACHE_NAME, name);
            }

            // Without validation the model is left as it is and true is returned; with validation
            // the result repeats isDataValid on the current text.
            return !requiresValidate || isDataValid();
        }

        /**
         * Selects and gives focus to the text box.
         */
        protected void selectAndFocusTextField()
        {
            // Focus is requested before selecting all, so the next keystroke replaces the whole
            // name.
            m_TextField.requestFocus();
            m_TextField.selectAll();
        }
    }
}
