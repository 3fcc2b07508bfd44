/*
 * Renames a flash cache through a modal OK/Cancel dialog. The constructor puts the selected
 * FlashCacheInfo into a map that the outer dialog and its inner content panel share. The content
 * panel fills the text field with the current label and enables OK only while the trimmed text is
 * non-empty and differs from that label. On OK, updateModel checks the name's syntax and looks for
 * the same label on the array's other flash caches, then writes the cache and the trimmed name
 * into the map. performCommitAction reads that name back, so it depends on updateModel having
 * validated and stored it first.
 */
package zaltevo.v1125api15.sam.storage.flashcache;

import zaltevo.v1125api15.sam.jal.FlashCacheInfo;
import zaltevo.v1125api15.sam.jal.ManagementOperationFailedException;
import zaltevo.v1125api15.sam.jal.StorageArrayFacade;
import zaltevo.v1125api15.shared.FixedLengthDocument;
import zaltevo.v1125api15.shared.QuickHelpLabel;
import zaltevo.v1125api15.shared.Utilities;
import zaltevo.v1125api15.shared.wizard.DialogPanel;
import zaltevo.v1125api15.shared.wizard.DialogPanelEvent;
import zaltevo.v1125api15.shared.wizard.DialogPanelListener;
import zaltevo.v1125api15.shared.wizard.MessagePanel;
import zaltevo.v1125api15.shared.wizard.ModelContentPanel;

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
     * Maximum number of characters the field's FixedLengthDocument accepts; the 39 columns set
     * later only size the field on screen.
     */
    public static final int MAX_STRING_LENGTH = 30;

    // Internal usage values. Used for the fields inside the model for this dialog.
    protected static final String FLASH_CACHE = "Flash Cache";
    /**
     * Keys into m_Model: FLASH_CACHE maps to a FlashCacheInfo, FLASH_CACHE_NAME to the trimmed new
     * name as a String.
     */
    protected static final String FLASH_CACHE_NAME = "Flash Cache Name";

    // The key facade used throughout the SAM classes.
    private StorageArrayFacade m_StorageArrayFacade;

    // The models values being edited by the dialog panel and the contents panels.
    private Map<String, Object> m_Model = new HashMap<String, Object>();

    public RenameFlashCacheDialogPanel(StorageArrayFacade facade, FlashCacheInfo flashCacheInfo)
    {
        super(ButtonOption.OK_CANCEL);
        setTitle(Resource.getString("RENAME_FRC_TITLE"));
        // Must be stored before the content panel is built, because that panel's constructor reads
        // FLASH_CACHE from the same map.
        m_Model.put(FLASH_CACHE, flashCacheInfo);
        m_StorageArrayFacade = facade;
        setContentPanel(new RenameFlashCacheContentPanel(m_Model));
    }

    /**
     * Forces the rename to happen.
     *
     * The commit operation will update the name of the flash cache.
     */
    @Override
    public void performCommitAction() throws Exception
    {
        FlashCacheInfo frcInfo = (FlashCacheInfo) m_Model.get(FLASH_CACHE);
        // Passes back the cache's existing config type value together with the new name from the
        // model.
        m_StorageArrayFacade.setFlashCacheParams(frcInfo, frcInfo.getFlashCacheBase().getConfigType().getValue(), 
                (String) m_Model.get(FLASH_CACHE_NAME));
        m_StorageArrayFacade.refresh();
    }

    /**
     * Lets the user retry if the name was rejected; otherwise closes the dialog.
     */
    @Override
    protected void handleException(Exception exception)
    {
        // Any other exception type, and any other return code, falls through to close().
        if (exception instanceof ManagementOperationFailedException)
        {
            ManagementOperationFailedException excp = (ManagementOperationFailedException) exception;
            // 44 is the return code for a rejected name.
            if (excp.getJALReturnCode().getValue() == 44)
            {
                // The name was rejected. Select the text so the user can input
                // a new name and try again.
                ((RenameFlashCacheContentPanel) getContentPanel()).selectAndFocusTextField();
                // Returning without close() keeps the dialog open for another attempt.
                return;
            }
        }

        // All other error paths are not recoverable. Just close the dialog.
        close();
    }

    /**
     * Gathers feedback from user on the new flash-cache name.
     */
    private class RenameFlashCacheContentPanel extends ModelContentPanel
    {
        private JLabel m_NameLabel;
        private String m_OriginalName = "";
        private FlashCacheInfo m_SelectedFlashCache;
        private JTextField m_TextField = new JTextField("");

        public RenameFlashCacheContentPanel(Map<String, Object> model)
        {
            super(model, false);
            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);
            QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_NAME"));
            setOpaque(false);

            m_SelectedFlashCache = (FlashCacheInfo) model.get(FLASH_CACHE);

            m_NameLabel = new JLabel(Resource.getString("RENAME_FRC_LABEL"));
            m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_FRC_LABEL_MNEMONIC"));
            m_NameLabel.setLabelFor(m_TextField);

            m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
            m_TextField.setColumns(39);
            m_TextField.setMaximumSize(m_TextField.getPreferredSize());
            m_TextField.setMinimumSize(m_TextField.getPreferredSize());
            // Re-evaluates validity on every edit so the OK state follows the text; insert and
            // remove both delegate to changedUpdate.
            m_TextField.getDocument().addDocumentListener(
                new DocumentListener()
                {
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
            // A null selection leaves the original name empty, and isDataValid then stays false,
            // so OK can never be enabled.
            m_OriginalName = m_SelectedFlashCache != null ? m_SelectedFlashCache.getUserAssignedLabel() : "";
            // The listener is already attached to the new document, so a non-empty original name
            // fires insertUpdate here.
            m_TextField.setText(m_OriginalName);

            layout.setHorizontalGroup(
                layout.createParallelGroup()
                    .addGroup(
                        layout.createSequentialGroup()
                            .addComponent(m_NameLabel)
                            .addGap(6)
                            .addComponent(quickHelpLabel))
                    .addComponent(m_TextField));
            layout.setVerticalGroup(
                layout.createSequentialGroup()
                    .addGroup(
                        layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                            .addComponent(m_NameLabel)
                            .addComponent(quickHelpLabel))
                    .addGap(6)
                    .addComponent(m_TextField));

            // Sets the initial OK state even when setText fired no event, as with an empty
            // original name.
            setDataValid(isDataValid());
        }

        /**
         * Permit the OK action only if the contents field is not empty and it is
         * not the same as original name.
         */
        public boolean isDataValid()
        {
            // Example: an original name of "cache1" and typed text "  cache1 " trims to "cache1",
            // which equals the original, so the result is false.
            String text = m_TextField.getText().trim();
            return m_SelectedFlashCache != null && text.length() != 0 && !text.equals(m_OriginalName);
        }

        /**
         * Without validation this returns true and leaves the model untouched. With validation it
         * shows a modal message and returns false on a bad name or a label match. Otherwise it
         * stores both entries and returns isDataValid.
         */
        public boolean updateModel(boolean requiresValidate)
        {
            if (requiresValidate)
            {
                String name = m_TextField.getText().trim();
                if (!Utilities.isNameValid(name))
                {
                    MessagePanel messagePanel = new MessagePanel(Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME"), 4, ButtonOption.OK);
                    messagePanel.addDialogPanelListener(
                            new DialogPanelListener()
                            {
                                public void panelClosed(DialogPanelEvent event)
                                {
                                    // Runs after the user dismisses the message, so they can type
                                    // over the rejected name.
                                    selectAndFocusTextField();
                                }
                            });
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                    return false;
                }

                // Reads the array's flash caches through the outer dialog's facade at the moment
                // OK is pressed.
                FlashCacheInfo[] flashCache = RenameFlashCacheDialogPanel.this.m_StorageArrayFacade.getStorageArrayInfo()
                        .getFlashCacheInfo();
                for (int i = 0; i < flashCache.length; i++)
                {
                    // Exact, case-sensitive comparison of the trimmed name; the first match aborts
                    // the update.
                    if (name.equals(flashCache[i].getUserAssignedLabel()))
                    {
                        MessagePanel messagePanel = new MessagePanel(Resource.getString("INCORRECT_NAME_TITLE"),
                                Resource.getString("DUPLICATE_VG_NAME"), 4, ButtonOption.OK);
                        messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                        messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                        return false;
                    }
                }
                // Written only after both checks pass, so performCommitAction never reads a name
                // that failed them.
                getModel().put(FLASH_CACHE, m_SelectedFlashCache);
                getModel().put(FLASH_CACHE_NAME, name);
            }
            // Example: a null selection with requiresValidate true still returns false here, since
            // isDataValid requires a selected cache.
            return !requiresValidate || isDataValid();
        }

        /**
         * Shared by handleException and the invalid-name message listener; selecting all lets the
         * next keystroke replace the whole name.
         */
        protected void selectAndFocusTextField()
        {
            m_TextField.requestFocus();
            m_TextField.selectAll();
        }
    }
}
