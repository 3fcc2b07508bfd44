/*
 * Swing dialog that renames one of four kinds of object: a PiT group, a PiT volume, a consistency
 * group or a consistency group view. Each constructor stores the chosen object under its own key
 * in a shared model map and null under the other three. Every later step picks its branch by
 * testing those keys in one fixed order. The inner panel checks the typed name and writes it into
 * the model, and rename() then sends it through the StorageArrayFacade on a background task,
 * closing the dialog if the task ends without error.
 */
package zaltevo.v1153api1.sam.volume.pitgroup;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupInfo;
import zaltevo.v1153api1.sam.jal.PITConsistencyGroupViewInfo;
import zaltevo.v1153api1.sam.jal.PITGroupInfo;
import zaltevo.v1153api1.sam.jal.PITViewInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.shared.FixedLengthDocument;
import zaltevo.v1153api1.shared.QuickHelpLabel;
import zaltevo.v1153api1.shared.Utilities;
import zaltevo.v1153api1.shared.task.AbstractTask;
import zaltevo.v1153api1.shared.task.Task;
import zaltevo.v1153api1.shared.task.TaskFactory;
import zaltevo.v1153api1.shared.wizard.DialogPanel;
import zaltevo.v1153api1.shared.wizard.DialogPanelEvent;
import zaltevo.v1153api1.shared.wizard.DialogPanelListener;
import zaltevo.v1153api1.shared.wizard.MessagePanel;
import zaltevo.v1153api1.shared.wizard.ModelContentPanel;
import zaltevo.v1153api1.shared.wizard.ParentModalDialogV2;

import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Dialog that allows a user to rename PiT Groups, PiT Volumes, Consistency Groups & Consistency Group Views
 */

public class RenamePiTObjects
        extends
        ParentModalDialogV2
        implements
        ActionListener
{
    /**
     * Public limit on name length. The text field below is built with a literal 30, the same
     * number, rather than reading this constant.
     */
    public static final int MAX_STRING_LENGTH = 30;

    // model property names
    protected static final String PIT_GROUP = "Pit Group";
    /**
     * Each *_NAME key holds the trimmed new name for the object key just above it. Only
     * RenameContentPanel.updateModel writes these keys, and rename() reads them.
     */
    protected static final String PIT_GROUP_NAME = "Pit Group Name";
    protected static final String PIT_VOLUME = "Pit Volume";
    protected static final String PIT_VOLUME_NAME = "Pit Volume Name";
    protected static final String CONSISTENCY_GROUP = "Consistency Group";
    protected static final String CONSISTENCY_GROUP_NAME = "Consistency Group Name";
    protected static final String CONSISTENCY_GROUP_VIEW = "Consistency Group Pit Volume";
    protected static final String CONSISTENCY_GROUP_VIEW_NAME = "Consistency Group Pit Volume Name";


    /**
     * Shared between the dialog and RenameContentPanel, which gets this same map. Exactly one
     * object key is non-null once a constructor has run, provided the argument it was given is
     * non-null.
     */
    private Map<String, Object> m_Model = new HashMap<String, Object>();
    private StorageArrayFacade m_StorageArrayFacade;
    /**
     * Created as a field initializer, so it already exists when initComponents builds the panel.
     * The panel's constructor relies on this when it names the button as the default button.
     */
    private JButton m_RenameButton = new JButton(Resource.getString("RENAME"));
    private ModelContentPanel m_RenameContentPanel;


    /**
     * Create a dialog for renaming a Pit Group.
     *
     * @param parent                The parent of the dialog.
     * @param storageArrayFacade    The storage array facade being used to retrieve data.
     * @param pitGroupInfoToRename  Information about the selected Pit Group to rename.
     */

    public RenamePiTObjects(
            Window parent,
            StorageArrayFacade storageArrayFacade,
            PITGroupInfo pitGroupInfoToRename)
    {
        // Passing NO_BUTTONS means the dialog starts with no buttons of its own, and
        // initComponents adds Rename and Cancel itself.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        this.setTitle(Resource.getString("RENAME_PITGROUP_TITLE"));
        // The three other object keys are set to null explicitly. Branch tests such as
        // m_Model.get(PIT_VOLUME) != null then fall through to the right case, whichever
        // constructor was used.
        m_Model.put(PIT_GROUP, pitGroupInfoToRename);
        m_Model.put(PIT_VOLUME, null);
        m_Model.put(CONSISTENCY_GROUP, null);
        m_Model.put(CONSISTENCY_GROUP_VIEW, null);
        m_StorageArrayFacade = storageArrayFacade;
        initComponents();
    }

    /**
     * Create a dialog for renaming a Consistency Group View.
     *
     * @param parent                        The parent of the dialog.
     * @param storageArrayFacade            The storage array facade being used to retrieve data.
     * @param consistencyGroupViewToRename  Information about the selected Consistency Group View to rename.
     */

    public RenamePiTObjects(
            Window parent,
            StorageArrayFacade storageArrayFacade,
            PITConsistencyGroupViewInfo consistencyGroupViewToRename)
    {
        // Same setup as the PiT group constructor, except the selected object goes under
        // CONSISTENCY_GROUP_VIEW, the last key in the test order.
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        this.setTitle(Resource.getString("RENAME_CONSISTENCY_GROUP_VIEW_TITLE"));
        m_Model.put(CONSISTENCY_GROUP_VIEW, consistencyGroupViewToRename);
        m_Model.put(PIT_VOLUME, null);
        m_Model.put(CONSISTENCY_GROUP, null);
        m_Model.put(PIT_GROUP, null);
        m_StorageArrayFacade = storageArrayFacade;
        initComponents();
    }

    /**
     * Create a dialog for renaming a PiTVolume.
     *
     * @param parent                The parent of the dialog.
     * @param storageArrayFacade    The storage array facade being used to retrieve data.
     * @param pitVolumeToRename     Information about the selected PiT Volume to rename.
     */

    public RenamePiTObjects(
            Window parent,
            StorageArrayFacade storageArrayFacade,
            PITViewInfo pitVolumeToRename)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);
        this.setTitle(Resource.getString("RENAME_PITVOLUME_TITLE"));
        m_Model.put(PIT_VOLUME, pitVolumeToRename);
        m_Model.put(PIT_GROUP, null);
        m_Model.put(CONSISTENCY_GROUP, null);
        m_Model.put(CONSISTENCY_GROUP_VIEW, null);
        m_StorageArrayFacade = storageArrayFacade;
        initComponents();
    }

    /**
     * Create a dialog for renaming a Consistency Group.
     *
     * @param parent                        The parent of the dialog.
     * @param storageArrayFacade            The storage array facade being used to retrieve data.
     * @param consistencyGroupToRename      Information about the selected Consistency Group to rename.
     */

    public RenamePiTObjects(
            Window parent,
            StorageArrayFacade storageArrayFacade,
            PITConsistencyGroupInfo consistencyGroupToRename)
    {
        super(parent, DialogPanel.ButtonOption.NO_BUTTONS, null);

        this.setTitle(Resource.getString("RENAME_CONSISTENCY_GROUP_TITLE"));
        m_Model.put(CONSISTENCY_GROUP, consistencyGroupToRename);
        m_Model.put(PIT_VOLUME, null);
        m_Model.put(PIT_GROUP, null);
        m_Model.put(CONSISTENCY_GROUP_VIEW, null);
        m_StorageArrayFacade = storageArrayFacade;
        initComponents();
    }


    //-----------------------------------------------------------------------------------------------------------------
    //                                              Methods
    //-----------------------------------------------------------------------------------------------------------------

    /**
     * Initialize the UI components and add them to the dialog.
     */

    private void initComponents()
    {
        // The model must be fully filled before the panel is created at the next step, because
        // RenameContentPanel reads the object keys in its constructor to choose its label and
        // original name.
        m_RenameButton.setMnemonic(Resource.getChar("RENAME_MNEMONIC"));
        addButton(m_RenameButton);
        m_RenameButton.addActionListener(this);

        m_RenameContentPanel = new RenameContentPanel(m_Model);
        setContentPanel(m_RenameContentPanel);
        addCancelButton();
    }

    /**
     * Validates the entered name, updates the model and starts the rename when the rename button is pressed.
     *
     * @param actionEvent The action event.
     */

    public void actionPerformed(ActionEvent actionEvent)
    {
        // The && short-circuits, so rename() runs only when the Rename button is the event source
        // and updateModel(true) succeeds. A failed check leaves the dialog open, with any error
        // message already shown.
        if (actionEvent.getSource() == m_RenameButton && m_RenameContentPanel.updateModel(true))
            rename();
    }


    /**
     * Attempt to rename the selected object.
     */
    
    public void rename()
    {
        // The task reads the object and its new name from the model, so it must run only after
        // updateModel(true) has returned true. If it runs sooner, the *_NAME key is still absent
        // and its value is null.
        AbstractTask<Void> renameTask = new AbstractTask<Void>()
        {
            @Override
            protected Void doTask(boolean canCancel, boolean stopOnFirstError) throws Exception
            {

                if (m_Model.get(PIT_GROUP) != null)
                {
                    // Only the name changes. The full policy, warning threshold, auto-delete limit
                    // and rollback priority are passed back with the values read from the same
                    // info object.
                    m_StorageArrayFacade.setPITGroupParams(
                            (PITGroupInfo) m_Model.get(PIT_GROUP),
                            (String) m_Model.get(PIT_GROUP_NAME),
                            ((PITGroupInfo) m_Model.get(PIT_GROUP)).getRepFullPolicy(),
                            ((PITGroupInfo) m_Model.get(PIT_GROUP)).getFullWarnThreshold(),
                            ((PITGroupInfo) m_Model.get(PIT_GROUP)).getAutoDeleteLimit(),
                            ((PITGroupInfo) m_Model.get(PIT_GROUP)).getRollbackPriority()
                    );
                }
                else if (m_Model.get(PIT_VOLUME) != null)
                {
                    // A PiT volume takes only its current warning threshold and the new name. Note
                    // that the name is the last argument here, not the second.
                    m_StorageArrayFacade.setPITViewParams(
                            (PITViewInfo) m_Model.get(PIT_VOLUME),
                            ((PITViewInfo) m_Model.get(PIT_VOLUME)).getFullWarnThreshold(),
                            (String) m_Model.get(PIT_VOLUME_NAME)
                    );
                }
                else if (m_Model.get(CONSISTENCY_GROUP) != null)
                {
                    // Like the PiT group case: all settings other than the name are taken
                    // unchanged from the consistency group's info object.
                    m_StorageArrayFacade.setPITConsistencyGroupParams(
                            (PITConsistencyGroupInfo) m_Model.get(CONSISTENCY_GROUP),
                            (String) m_Model.get(CONSISTENCY_GROUP_NAME),
                            ((PITConsistencyGroupInfo) m_Model.get(CONSISTENCY_GROUP)).getRepFullPolicy(),
                            ((PITConsistencyGroupInfo) m_Model.get(CONSISTENCY_GROUP)).getFullWarnThreshold(),
                            ((PITConsistencyGroupInfo) m_Model.get(CONSISTENCY_GROUP)).getAutoDeleteLimit(),
                            ((PITConsistencyGroupInfo) m_Model.get(CONSISTENCY_GROUP)).getRollbackPriority()
                    );
                }
                else if (m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
                {
                    // A consistency group view takes only the object and its new name.
                    m_StorageArrayFacade.setPITConsistencyGroupViewParams(
                            (PITConsistencyGroupViewInfo) m_Model.get(CONSISTENCY_GROUP_VIEW),
                            (String) m_Model.get(CONSISTENCY_GROUP_VIEW_NAME)
                    );
                }
                // An exception thrown by a facade call escapes doTask. In that case the listener
                // below will not call close().
                return null;
            }
        };

        // The dialog closes only on a state change to DONE with no error recorded. If the task
        // fails, the dialog stays open so the user can try again or cancel.
        renameTask.addPropertyChangeListener(new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent propertyChangeEvent)
            {
                if (propertyChangeEvent.getPropertyName() == "state")
                {
                    if (propertyChangeEvent.getNewValue() == Task.State.DONE)
                    {
                        if (!renameTask.hasErrorOccurred())
                        {
                            Trace.getComponent(119).println(Level.INFO, "Rename Operation  Successful");
                            close();
                        }
                    }
                }
            }
        });

        // The task runs through a background busy task with this dialog as the owner, rather than
        // on the calling thread.
        TaskFactory.createBackgroundBusyTask(renameTask, this).run();
    }

    //-----------------------------------------------------------------------------------------------------------------
    //                                     Rename Content Panel
    //-----------------------------------------------------------------------------------------------------------------

    /**
     * A panel that presents a form for the user to provide a new name for the selected object.
     */

    private class RenameContentPanel extends ModelContentPanel
    {
        private JLabel mi_NameLabel;
        private String mi_OriginalName = "";
        /**
         * Only the field that matches the model key in use is set. The other three stay null.
         */
        private PITGroupInfo mi_SelectedPiTGroup;
        private PITViewInfo mi_SelectedPiTVolume;
        private PITConsistencyGroupInfo mi_SelectedConsistencyGroup;
        private PITConsistencyGroupViewInfo mi_SelectedConsistencyGroupView;
        private JTextField mi_TextField = new JTextField();

        /**
         * Create the rename panel.
         *
         * @param model The backing model.
         */

        public RenameContentPanel(Map<String, Object> model)
        {
            // The model passed in is the dialog's m_Model, so reads through m_Model, model and
            // getModel() all reach the same map.
            super(model, false);
            GroupLayout groupLayout = new GroupLayout(this);
            setLayout(groupLayout);
            fireSetDefaultButtonRequested(m_RenameButton);
            QuickHelpLabel nameFormatQuickHelpLabel = new QuickHelpLabel(Resource.getString("NAME_FORMAT_QUICK_HELP"));
            this.setOpaque(false);


            // Uses the same key order as rename() and isDataValid. If no key is set, mi_NameLabel
            // stays null when setLabelFor is reached below.
            if (m_Model.get(PIT_GROUP) != null)
            {
                mi_SelectedPiTGroup = (PITGroupInfo) model.get(PIT_GROUP);
                // If getUserAssignedLabel returns null, mi_OriginalName becomes null, and the
                // setText call below then starts the field empty.
                mi_OriginalName = (mi_SelectedPiTGroup != null) ? mi_SelectedPiTGroup.getUserAssignedLabel() : "";
                mi_NameLabel = new JLabel(Resource.getString("RENAME_PITGROUP_LABEL"));
                mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_PITGROUP_LABEL_MNEMONIC"));
            }
            else if (m_Model.get(PIT_VOLUME) != null)
            {
                mi_SelectedPiTVolume = (PITViewInfo) model.get(PIT_VOLUME);
                mi_OriginalName = (mi_SelectedPiTVolume != null) ? mi_SelectedPiTVolume.getUserAssignedLabel() : "";
                mi_NameLabel = new JLabel(Resource.getString("RENAME_PIT_VOLUME_LABEL"));
                mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_PITGROUP_LABEL_MNEMONIC"));
            }
            else if (m_Model.get(CONSISTENCY_GROUP) != null)
            {
                mi_SelectedConsistencyGroup = (PITConsistencyGroupInfo) model.get(CONSISTENCY_GROUP);
                mi_OriginalName = (mi_SelectedConsistencyGroup != null) ? mi_SelectedConsistencyGroup.getUserAssignedLabel() : "";
                mi_NameLabel = new JLabel(Resource.getString("RENAME_CONSISTENCY_GROUP_LABEL"));
                mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_CONSISTENCY_GROUP_LABEL_MNEMONIC"));
            }
            else if (m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
            {
                mi_SelectedConsistencyGroupView = (PITConsistencyGroupViewInfo) model.get(CONSISTENCY_GROUP_VIEW);
                mi_OriginalName = (mi_SelectedConsistencyGroupView != null) ? mi_SelectedConsistencyGroupView.getUserAssignedLabel() : "";
                mi_NameLabel = new JLabel(Resource.getString("RENAME_CONSISTENCY_GROUP_VIEW_LABEL"));
                mi_NameLabel.setDisplayedMnemonic(Resource.getChar("RENAME_CONSISTENCY_GROUP_LABEL_MNEMONIC"));
            }
            mi_NameLabel.setLabelFor(mi_TextField);


            // Pressing Enter in the field runs the same check-then-rename sequence as the Rename
            // button. This path does not depend on whether the button is currently enabled.
            mi_TextField.addKeyListener(new KeyAdapter()
            {
                public void keyPressed(KeyEvent e)
                {
                    if (e.getKeyCode() == KeyEvent.VK_ENTER)
                        if (m_RenameContentPanel.updateModel(true))
                            rename();
                }

                public void keyReleased(KeyEvent e)
                {}
            });

            // The document is replaced before the listener is added at the getDocument() call
            // below. A listener added earlier would be attached to the replaced document and would
            // never fire.
            mi_TextField.setDocument(new FixedLengthDocument(30));
            // Fixing the maximum and minimum size to the preferred size makes the layout keep the
            // field exactly 39 columns wide.
            mi_TextField.setColumns(39);
            mi_TextField.setMaximumSize(mi_TextField.getPreferredSize());
            mi_TextField.setMinimumSize(mi_TextField.getPreferredSize());

            mi_TextField.getDocument().addDocumentListener(new DocumentListener()
            {
                // Each edit recomputes validity, enables or disables the Rename button, and
                // reports the result through setDataValid. Inserts and removals are routed here
                // too.
                public void changedUpdate(DocumentEvent documentEvent)
                {
                    m_RenameButton.setEnabled(isDataValid());
                    setDataValid(isDataValid());
                }

                public void insertUpdate(DocumentEvent documentEvent)
                {
                    changedUpdate(documentEvent);
                }

                public void removeUpdate(DocumentEvent documentEvent)
                {
                    changedUpdate(documentEvent);
                }
            });

            // This runs after the listener is attached, so filling in the original name fires it.
            // Because the text then equals the original, isDataValid is false and Rename starts
            // disabled.
            mi_TextField.setText(mi_OriginalName);

            groupLayout.setHorizontalGroup(groupLayout.createParallelGroup()
                    .addGroup(groupLayout.createSequentialGroup()
                            .addComponent(mi_NameLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(nameFormatQuickHelpLabel))
                    .addComponent(mi_TextField));

            groupLayout.setVerticalGroup(groupLayout.createSequentialGroup()
                    .addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(mi_NameLabel)
                            .addComponent(nameFormatQuickHelpLabel))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(mi_TextField));

            // Sets the initial validity again once layout is done.
            setDataValid(isDataValid());
        }

        /**
         * Checks if the data provided in the text field is appropriate to be the new name of the selected object.
         */

        public boolean isDataValid()
        {
            // The text is trimmed, so "  a " counts as "a". A name made only of spaces counts as
            // empty and is rejected.
            String newName = mi_TextField.getText().trim();
            if (m_Model.get(PIT_GROUP) != null)
                return mi_SelectedPiTGroup != null && newName.length() != 0 && !newName.equals(mi_OriginalName);
            else if (m_Model.get(PIT_VOLUME) != null)
                return mi_SelectedPiTVolume != null && newName.length() != 0 && !newName.equals(mi_OriginalName);
            else if (m_Model.get(CONSISTENCY_GROUP) != null)
                return mi_SelectedConsistencyGroup != null && newName.length() != 0 && !newName.equals(mi_OriginalName);
            else if (m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
                return mi_SelectedConsistencyGroupView != null && newName.length() != 0 && !newName.equals(mi_OriginalName);
            // Reached only when all four object keys are null.
            return false;
        }

        /**
         * Updates the model with information from the components on the panel.
         *
         * @param requiresValidate  Whether the data needs to be verified before setting the model.
         * @return  True if the model updated successfully. False otherwise.
         */

        public boolean updateModel(boolean requiresValidate)
        {
            // With requiresValidate false, nothing is checked or written to the model, and the
            // method returns true.
            if (requiresValidate)
            {
                String name = mi_TextField.getText().trim();
                // Format is checked first with Utilities.isNameValid. On failure a modal message
                // is shown, and when it closes selectAndFocusTextField runs so the user can type
                // over the bad name.
                if (!Utilities.isNameValid(name))
                {
                    MessagePanel messagePanel = new MessagePanel(
                            Resource.getString("INVALID_NAME_ERROR"),
                            Resource.getString("INVALID_NAME_ERROR_MESSAGE"),
                            4,
                            DialogPanel.ButtonOption.OK);
                    messagePanel.addDialogPanelListener(new DialogPanelListener()
                    {
                        public void panelClosed(DialogPanelEvent dialogPanelEvent)
                        {
                            selectAndFocusTextField();
                        }
                    });
                    messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                    return false;
                }

                // The new name is compared exactly, case-sensitive, with the label of every object
                // of the same kind on the array. Any match shows a name-in-use message and stops
                // before the model is written.
                if (m_Model.get(PIT_GROUP) != null)
                {
                    for (PITGroupInfo nameTest : m_StorageArrayFacade.getStorageArrayInfo().getAllPITGroups())
                    {
                        if (name.equals(nameTest.getUserAssignedLabel()))
                        {
                            MessagePanel messagePanel = new MessagePanel(
                                    Resource.getString("INVALID_NAME_ERROR"),
                                    Resource.getString("NAME_IN_USE_ERROR"),
                                    4,
                                    DialogPanel.ButtonOption.OK);
                            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                            return false;
                        }
                    }
                    // Both the object and the new name are written before the final isDataValid
                    // check. A false return can therefore still leave the new name in the model.
                    getModel().put(PIT_GROUP, mi_SelectedPiTGroup);
                    getModel().put(PIT_GROUP_NAME, name);
                }
                else if (m_Model.get(PIT_VOLUME) != null)
                {
                    for (PITViewInfo nameTest : m_StorageArrayFacade.getStorageArrayInfo().getAllPITViews())
                    {
                        if (name.equals(nameTest.getUserAssignedLabel()))
                        {
                            MessagePanel messagePanel = new MessagePanel(
                                    Resource.getString("INVALID_NAME_ERROR"),
                                    Resource.getString("NAME_IN_USE_ERROR"),
                                    4,
                                    DialogPanel.ButtonOption.OK);
                            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                            return false;
                        }
                    }
                    getModel().put(PIT_VOLUME, mi_SelectedPiTVolume);
                    getModel().put(PIT_VOLUME_NAME, name);

                }
                else if (m_Model.get(CONSISTENCY_GROUP) != null)
                {
                    for (PITConsistencyGroupInfo nameTest : m_StorageArrayFacade.getStorageArrayInfo().getAllConsistencyGroups())
                    {
                        if (name.equals(nameTest.getUserAssignedLabel()))
                        {
                            MessagePanel messagePanel = new MessagePanel(
                                    Resource.getString("INVALID_NAME_ERROR"),
                                    Resource.getString("NAME_IN_USE_ERROR"),
                                    4,
                                    DialogPanel.ButtonOption.OK);
                            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                            return false;
                        }
                    }
                    getModel().put(CONSISTENCY_GROUP, mi_SelectedConsistencyGroup);
                    getModel().put(CONSISTENCY_GROUP_NAME, name);
                }
                else if (m_Model.get(CONSISTENCY_GROUP_VIEW) != null)
                {
                    for (PITConsistencyGroupViewInfo nameTest : m_StorageArrayFacade.getStorageArrayInfo().getAllConsistencyGroupViews())
                    {
                        if (name.equals(nameTest.getUserAssignedLabel()))
                        {
                            MessagePanel messagePanel = new MessagePanel(
                                    Resource.getString("INVALID_NAME_ERROR"),
                                    Resource.getString("NAME_IN_USE_ERROR"),
                                    4,
                                    DialogPanel.ButtonOption.OK);
                            messagePanel.setDefaultButton(DialogPanel.OK_LABEL);
                            messagePanel.showDialog(SwingUtilities.getWindowAncestor(this), true);
                            return false;
                        }
                    }
                    getModel().put(CONSISTENCY_GROUP_VIEW, mi_SelectedConsistencyGroupView);
                    getModel().put(CONSISTENCY_GROUP_VIEW_NAME, name);
                }
            }
            // After the model is written, a name that is blank or equal to the original still
            // returns false, without any message.
            return (!requiresValidate) || isDataValid();
        }

        /**
         * Select-all after focus means the next key typed replaces the whole entry.
         */
        protected void selectAndFocusTextField()
        {
            mi_TextField.requestFocus();
            mi_TextField.selectAll();
        }
    }
}
