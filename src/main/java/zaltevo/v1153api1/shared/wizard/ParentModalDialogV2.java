package zaltevo.v1153api1.shared.wizard;

import zaltevo.trace.Trace;
import zaltevo.v1153api1.shared.ParentModalDialog;
import zaltevo.v1153api1.shared.task.TaskAction;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

@SuppressWarnings( "serial" )

public class ParentModalDialogV2 extends ParentModalDialog implements PropertyChangeListener {

    private DialogPanel m_DialogPanel = null;
    private String m_HelpString = null;


    /**
     * @deprecated  Replaced by
     * {@link ParentModalDialogV2#ParentModalDialogV2(java.awt.Window, java.awt.Dialog.ModalityType, zaltevo.v1153api1.shared.wizard.DialogPanel.ButtonOption, javax.swing.JPanel) ParentModalDialogV2(Window, ModalityType, DialogPanel.ButtonOption, JPanel)}
     * This constructor always creates the dialog non-modally.
     */
    @Deprecated
    public ParentModalDialogV2(Window owner, DialogPanel.ButtonOption buttonOption, JPanel contentPanel) {
        this(owner, ModalityType.MODELESS, buttonOption, contentPanel);
    }

    /**
     * ParentModalDialogV2 is a class that can be created with a ParentModalDialog
     * that contains a DialogPanel.  This reduces the need to create a new class
     * just to create a dialog.
     * @param owner the Dialog or Frame that should be the owner of this dialog
     * @param modalityType the type of modality to set the dialog to, this uses
     * the {@link java.awt.Dialog.ModalityType ModalityType}
     * @param buttonOption the buttons that should be available on the dialog
     * @param contentPanel the content panel that should be placed on the dialog.
     */
    public ParentModalDialogV2( Window owner, ModalityType modalityType, DialogPanel.ButtonOption buttonOption, JPanel contentPanel ) {
        this(owner, modalityType);
        m_DialogPanel = new DialogPanel(buttonOption) {
            @Override
            protected void initialize() {
                super.initialize();
                ParentModalDialogV2.this.initialize();
            }

            @Override
            public boolean confirm() {
                return ParentModalDialogV2.this.confirm();
            }
        };
        if (contentPanel != null) {
            m_DialogPanel.setContentPanel(contentPanel instanceof ContentPanel ? (ContentPanel) contentPanel : new ContentPanel(contentPanel));
        }
        m_DialogPanel.setParentDialog(this);
    }

    public ParentModalDialogV2( Window owner, ModalityType modalityType ) {
        super(owner, modalityType, true);
    }

    /**
     * Creates the DialogPanel and displays the dialog.
     */
    @Override
    public void setVisible(boolean makeVisible) {
        if (makeVisible) {
            getContentPane().add(m_DialogPanel);
            m_DialogPanel.createDialog();
            if (SwingUtilities.isEventDispatchThread()) {
                pack();
            } else {
                Trace.println(79, Level.WARNING, "DialogPanel is not being created in the swing thread. Use SwingUtilities.invokeLater()");
            }

            //The dialog is at least 350 pixels wide
            int dialogWidth = Math.max(getPreferredSize().width + 2, 350);
            int dialogHeight = getPreferredSize().height + 2;
            setSize(dialogWidth, dialogHeight);
            setLocationRelativeTo( getOwner() );
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        }
        super.setVisible(makeVisible);
    }

    /**
     * Add the standard Apply button to the dialog.
     * @return The button that was added.
     */
    public JButton addApplyButton() { return m_DialogPanel.addApplyButton(); }

    /**
     * Adds the given button to the dialog.
     * @param button The button to add.
     */
    public void addButton(JButton button) { m_DialogPanel.addButton(button); }

    /**
     * Adds the Cancel button to the dialog.
     * @return The button that was created and added.
     */
    public JButton addCancelButton() { return m_DialogPanel.addCancelButton(); }

    /**
     * Adds a Close button to the dialog.
     * @return The button that was added.
     */
    public JButton addCloseButton() { return m_DialogPanel.addCloseButton(); }

    /**
     * Add a Close button with the given label and mnemonic to the dialog.  If the mnemonic
     * is null the mnemonic will be set automatically based on the button text.
     * @param closeLabel the text for the label.
     * @param mnemonic the mnemonic to set, this can be null.
     * @return the button that was created and added.
     */
    public JButton addCloseButton( String closeLabel, Character mnemonic) {
        return m_DialogPanel.addCloseButton(closeLabel, mnemonic);
    }

    /**
     * Add a listener to listen for events in this dialog.  This
     * method is pass through to this dialog's internal DialogPanel class.
     * @param listener the new listener to add.
     */
    public void addDialogPanelListener( DialogPanelListener listener ) {
        m_DialogPanel.addDialogPanelListener(listener);
    }

    /**
     * Adds the help button to the dialog.
     * @param helpBroker the broker to add for the help button.
     * @return Returns the the button being added.
     */
    public JButton addHelpButton( HelpBroker helpBroker ) {
        return m_DialogPanel.addHelpButton(helpBroker);
    }

    /**
     * Adds the No button to the dialog.
     * @return The button being added.
     */
    public JButton addNoButton() { return m_DialogPanel.addNoButton(); }

    /**
     * Adds an OK button to the dialog.
     * @return Returns the button that was added.
     */
    public JButton addOKButton() { return m_DialogPanel.addOKButton(); }

    /**
     * Adds the Yes button to the dialog.
     * @return The button being added.
     */
    public JButton addYesButton() { return m_DialogPanel.addYesButton(); }

    /**
     * Closes the parent dialog.
     */
    protected void close() { m_DialogPanel.close(); }

    /**
     * Returns if the dialog panel committed its data.
     * @return the boolean.
     */
    public boolean didCommit() { return m_DialogPanel.didCommit(); }

    /**
     * Return the panel that contains the content panel.  The content panel is the main panel
     * used within the dialog panel.  It contains the basic components to make up a dialog like
     * help and invalid text.
     * @return The main content panel on the dialog panel.
     */
    public ContentPanel getContentPanel() { return m_DialogPanel.getContentPanel(); }

    /**
     *  Indicates what button the user responded to.
     *  @return The action string of the button pressed.
     */
    public String getResponse() { return m_DialogPanel.getResponse(); }

    /**
     * Allows this dialog to listen to properties on the content panel that has been
     * constructed with the simple constructor.
     */
    @Override
    public void propertyChange( PropertyChangeEvent event ) {
        m_DialogPanel.propertyChange(event);
    }

    /**
     * Remove the dialog panel listener from this dialog.  This
     * method is pass through to this dialog's internal DialogPanel class.
     * @param listener the listener to remove.
     */
    public void removeDialogPanelListener( DialogPanelListener listener ) {
        m_DialogPanel.removeDialogPanelListener(listener);
    }

    /**
     * Requests that the dialog be closed.
     */
    public void requestClose() { m_DialogPanel.requestClose(); }

    /**
     * Sets the main content panel that should be displayed in the dialog.
     * @param panel The content panel.
     */
    public final void setContentPanel( ContentPanel panel ) {
        m_DialogPanel.setContentPanel(panel);
        if (m_HelpString != null && (panel.getHelpString() == null || panel.getHelpString().isEmpty())) {
            panel.setHelpString(m_HelpString);
        }
    }

    /**
     * Sets which button should be the default button on the dialog.  The default
     * button is the button that get triggered when the enter key is pressed.
     * @param defaultButtonAction The button action value to search for.
     * @see #setDefaultFocus
     */
    public void setDefaultButton( String defaultButtonAction ) {
        m_DialogPanel.setDefaultButton(defaultButtonAction);
    }

    /**
     * See {@link DialogPanel#setCommitTaskAction(TaskAction)} for details on how
     * this method works.
     * @param commitTask the new task to set this dialog as
     */
    public void setCommitTaskAction(TaskAction commitTask) {
        m_DialogPanel.setCommitTaskAction(commitTask);
    }

    /**
     * Set the help string for this dialog.
     * If a content panel is set after this method is called and has no help string
     * of its own, then this help string will be passed into that content panel.
     * @param helpString the help string to place on the dialog.
     */
    @Override
    public void setHelpString(String helpString) {
        m_HelpString = helpString;
        if (m_DialogPanel.getContentPanel() != null) {
            m_DialogPanel.getContentPanel().setHelpString(m_HelpString);
        }
    }

    /**
     * Sets the internal dialog panel for this class.
     * Use this method with caution, it replaces the dialog panel created by the constructor.
     * @param dialogPanel the new internal dialog panel
     */
    void setDialogPanel( DialogPanel dialogPanel ) {
        m_DialogPanel = dialogPanel;
        m_DialogPanel.setParentDialog(this);
    }


    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#setDefaultFocus(java.lang.String)}
     * for usage details.
     */
    protected void setDefaultFocus( String buttonAction ) {
        m_DialogPanel.setDefaultFocus(buttonAction);
    }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#commit()}
     * for usage details.
     */
    protected boolean commit() {
        return m_DialogPanel.commit();
    }

    /**
     * Called by the internal {@link DialogPanel}'s confirm.  Please see {@link DialogPanel#confirm()}
     * for usage details.
     */
    protected boolean confirm() { return true; }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#createButton(java.lang.String, java.lang.Character)}
     * for usage details.
     */
    protected JButton createButton( String label, Character mnemonic ) {
        return m_DialogPanel.createButton(label,mnemonic);
    }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#getHelpBroker()}
     * for usage details.
     */
    protected HelpBroker getHelpBroker() { return m_DialogPanel.getHelpBroker(); }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#help()}
     * for usage details.
     */
    protected void help() { m_DialogPanel.help(); }

    /**
     * Called after the internal {@link DialogPanel} has been initialized.  Please see
     * {@link DialogPanel#initialize()} for usage details.
     */
    protected void initialize() { }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#isCloseOnSuccess()}
     * for usage details.
     */
    protected boolean isCloseOnSuccess() { return m_DialogPanel.isCloseOnSuccess(); }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#isSupportedAction(String)}
     * for usage details.
     */
    protected boolean isSupportedAction( String action ) {
        return m_DialogPanel.isSupportedAction(action);
    }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#removeAllButtons()}
     * for usage details.
     */
    protected void removeAllButtons() { m_DialogPanel.removeAllButtons(); }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#removeButton(javax.swing.JButton)}
     * for usage details.
     */
    protected void removeButton( JButton button ) {
        m_DialogPanel.removeButton(button);
    }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#setCloseOnSuccess(boolean)}
     * for usage details.
     */
    protected void setCloseOnSuccess( boolean closeOnSuccess ) {
        m_DialogPanel.setCloseOnSuccess(closeOnSuccess);
    }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#setHelpBroker(javax.help.HelpBroker)}
     * for usage details.
     */
    protected void setHelpBroker( HelpBroker helpBroker ) {
        m_DialogPanel.setHelpBroker(helpBroker);
    }

    /**
     * Allows code outside of this dialog to access some of the protected methods in this
     * dialog's internal {@link DialogPanel}.  Please see {@link DialogPanel#updateHelpButton()}
     * for usage details.
     */
    protected void updateHelpButton() { m_DialogPanel.updateHelpButton(); }
}
