package zaltevo.v1084api04.sam.storage.flashcache;

import zaltevo.v1084api04.sam.jal.FlashCacheInfo;
import zaltevo.v1084api04.sam.jal.ManagementOperationFailedException;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.shared.FixedLengthDocument;
import zaltevo.v1084api04.shared.QuickHelpLabel;
import zaltevo.v1084api04.shared.Utilities;
import zaltevo.v1084api04.shared.wizard.DialogPanel;
import zaltevo.v1084api04.shared.wizard.DialogPanelEvent;
import zaltevo.v1084api04.shared.wizard.DialogPanelListener;
import zaltevo.v1084api04.shared.wizard.MessagePanel;
import zaltevo.v1084api04.shared.wizard.ModelContentPanel;

import java.util.HashMap;
import java.util.Map;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * RenameFlashCacheDialogPanel displays a dialog for renaming a flash cache.
 */
public class RenameFlashCacheDialogPanel extends DialogPanel {
    // Maximum string length
    public static final int MAX_STRING_LENGTH = 30;

    // Model keys for the selected flash cache and its new name.
    protected static final String FLASH_CACHE = "Flash Cache";
    protected static final String FLASH_CACHE_NAME = "Flash Cache Name";

    private Map<String, Object> m_Model;
    private StorageArrayFacade m_StorageArrayFacade;

    /**
     * Creates an instance of RenameFlashCacheDialogPanel.
     *
     * @param storageArrayFacade The storage array facade from which information needed by this dialog
     * panel and its subordinate panels is retrieved.
     * @param selectedFlashCache The flash cache to rename
     */
    public RenameFlashCacheDialogPanel(StorageArrayFacade storageArrayFacade, FlashCacheInfo selectedFlashCache) {
        super(ButtonOption.OK_CANCEL);

        setTitle(Resource.getString("RENAME_FRC_TITLE"));

        m_Model = new HashMap<String, Object>();
        m_Model.put(FLASH_CACHE, selectedFlashCache); // The component to rename.
        m_StorageArrayFacade = storageArrayFacade;

        setContentPanel(new RenameFlashCacheContentPanel(m_Model));
    }

    /**
     * Applies the new name to the selected flash cache and refreshes the storage array.
     */
    public void performCommitAction() throws Exception {
        FlashCacheInfo flashCache = (FlashCacheInfo)m_Model.get(FLASH_CACHE);
        m_StorageArrayFacade.setFlashCacheParams(flashCache,
                flashCache.getFlashCacheBase().getConfigType().getValue(),
                (String)m_Model.get(FLASH_CACHE_NAME));
        m_StorageArrayFacade.refresh();
    }

    protected void handleException(Exception exception) {
        if ((exception instanceof ManagementOperationFailedException) &&
            ((ManagementOperationFailedException)exception).getJALReturnCode().getValue() == 44) {
            // Duplicate label - leave panel open and inform the user to enter a different name.
            ((RenameFlashCacheContentPanel)getContentPanel()).selectAndFocusTextField();
        } else {
            // All other errors - close the panel.
            close();
        }
    }

    /**
     * RenameFlashCacheContentPanel is the content panel for the RenameFlashCacheDialogPanel.
     */
    private class RenameFlashCacheContentPanel extends ModelContentPanel {
        private JTextField m_TextField;
        private String m_OriginalName = "";
        private FlashCacheInfo m_SelectedFlashCache;
        private JLabel m_NameLabel;

        /**
         * Creates an instance of RenameFlashCacheContentPanel.
         *
         * @param model The model that acts as a relay between this panel and its superclass.
         */
        public RenameFlashCacheContentPanel(Map<String, Object> model) {
            super(model, false);

            GroupLayout layout = new GroupLayout(this);
            setLayout(layout);

            QuickHelpLabel quickHelpLabel = new QuickHelpLabel(Resource.getString("FLASH_CACHE_QUICK_HELP_NAME"));

            setOpaque(false);

            m_TextField = new JTextField("");
            m_SelectedFlashCache = (FlashCacheInfo)model.get(FLASH_CACHE);

            m_NameLabel = new JLabel(Resource.getString("RENAME_FRC_LABEL"));
            m_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_FRC_LABEL_MNEMONIC"));
            m_NameLabel.setLabelFor(m_TextField);
            m_TextField.setDocument(new FixedLengthDocument(MAX_STRING_LENGTH));
            m_TextField.setColumns(39);
            m_TextField.setMaximumSize(m_TextField.getPreferredSize());
            m_TextField.setMinimumSize(m_TextField.getPreferredSize());
            m_TextField.getDocument().addDocumentListener(new DocumentListener() {
                public void changedUpdate(DocumentEvent event) {
                    setDataValid(isDataValid());
                }

                public void insertUpdate(DocumentEvent event) {
                    changedUpdate(event);
                }

                public void removeUpdate(DocumentEvent event) {
                    changedUpdate(event);
                }
            });

            // Start with the current name of the flash cache.
            m_OriginalName = m_SelectedFlashCache != null ? m_SelectedFlashCache.getUserAssignedLabel() : "";
            m_TextField.setText(m_OriginalName);

            layout.setHorizontalGroup(
                    layout.createParallelGroup()
                        .addGroup(
                            layout.createSequentialGroup()
                                    .addComponent(m_NameLabel)
                                    .addGap(6)
                                    .addComponent(quickHelpLabel)
                        )
                        .addComponent(m_TextField)
            );

            layout.setVerticalGroup(
                    layout.createSequentialGroup()
                        .addGroup(
                            layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(m_NameLabel)
                                .addComponent(quickHelpLabel)
                        )
                        .addGap(6)
                        .addComponent(m_TextField)
            );

            // Perform this last since isDataValid() uses components that are initialized in this method.
            setDataValid(isDataValid());
        }

        /**
         * The data is valid when a flash cache is selected and a non-empty name different from the original is entered.
         */
        public boolean isDataValid() {
            String storageBin = m_TextField.getText().trim();

            return (m_SelectedFlashCache != null && storageBin.length() != 0 && !storageBin.equals(m_OriginalName));
        }

        /**
         * Checks the entered name and, if it is acceptable, stores it in the model.
         */
        public boolean updateModel(boolean checkDataValidity) {
            // Retrieve the name of the flash cache.
            if (checkDataValidity) {
                String storageBin = m_TextField.getText().trim();

                // Verify that the user entered a valid name.
                if (!Utilities.isNameValid(storageBin)) {

                    // Tell the user that the name is not valid.
                    MessagePanel messagePanel =
                        new MessagePanel(
                            Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME"),
                            4,
                            ButtonOption.OK
                        );

                    // Refocus the text field once the message is closed.
                    messagePanel.addDialogPanelListener(new DialogPanelListener() {
                        public void panelClosed(DialogPanelEvent event) {
                            selectAndFocusTextField();
                        }
                    });
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);

                    return false;
                }

                FlashCacheInfo[] allFlashCaches = m_StorageArrayFacade.getStorageArrayInfo().getFlashCacheInfo();

                for (int index = 0; index < allFlashCaches.length; index++) {
                    if (storageBin.equals(allFlashCaches[index].getUserAssignedLabel())) {
                        MessagePanel messagePanel;
                        messagePanel =
                            new MessagePanel(
                                Resource.getString("INCORRECT_NAME_TITLE"),
                                Resource.getString("DUPLICATE_VG_NAME"),
                                4,
                                ButtonOption.OK
                            );
                        messagePanel.setDefaultButton(OK_LABEL);
                        messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);


                        return false;
                    }
                }

                getModel().put(FLASH_CACHE, m_SelectedFlashCache);
                getModel().put(FLASH_CACHE_NAME, storageBin);
            }

            return !checkDataValidity || isDataValid();
        }

        /**
         * Set the focus and select all the text in the text field.
         */
        protected void selectAndFocusTextField() {
            m_TextField.requestFocus();
            m_TextField.selectAll();
        }
    }
}
