/*
 * A window that hands its buttons, content, help and commit handling to one DialogPanel held in a
 * field, and most of its methods forward straight to that panel. The constructors that take a
 * button option wrap a DialogPanel subclass whose initialize and confirm hooks call back into this
 * dialog's own overridable initialize and confirm. Subclasses therefore customize behavior here,
 * not on the panel. setVisible(true) adds the panel, builds it, then sizes and centers the window.
 * A help string set on the dialog is kept and applied to whichever content panel is current or
 * added later.
 */
package zaltevo.v1084api04.shared.wizard;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.shared.ParentModalDialog;
import zaltevo.v1084api04.shared.task.TaskAction;

import java.awt.Dialog;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * A parent modal dialog whose buttons and content are managed by a DialogPanel.
 */

public class ParentModalDialogV2 extends ParentModalDialog implements PropertyChangeListener{

    // Variables
    private DialogPanel m_DialogPanel = null;
    /**
     * Dialog-level help token, remembered so setContentPanel can give it to content panels that
     * carry no help string of their own.
     */
    private String m_HelpString = null;

    // Constructors
    public ParentModalDialogV2(Window owner, DialogPanel.ButtonOption buttonOption, JPanel contentPanel){
        // Uses MODELESS modality; pass a ModalityType through the four-argument constructor to get
        // any other behavior.
        this(owner, ModalityType.MODELESS, buttonOption, contentPanel);
    }

    public ParentModalDialogV2(Window owner, Dialog.ModalityType modality, DialogPanel.ButtonOption buttonOption, JPanel contentPanel){
        // The two-argument constructor builds only the window, so m_DialogPanel stays null until
        // it is assigned just below.
        this(owner, modality);

        //Create the DialogPanel
        m_DialogPanel = new DialogPanel(buttonOption){

            @Override
            protected void initialize(){
                // The panel's own setup runs first, so this dialog's initialize hook (and any
                // subclass override) sees the panel's defaults already in place.
                super.initialize();
                ParentModalDialogV2.this.initialize();
            }

            @Override
            public boolean confirm(){
                // The confirm decision goes to this dialog, so subclasses override confirm here
                // and the panel uses it.
                return ParentModalDialogV2.this.confirm();
            }
        };

        if(contentPanel != null){
            // Plain JPanels are wrapped in a ContentPanel, and ContentPanel instances are used as
            // they are; a null contentPanel leaves the panel with no content.
            m_DialogPanel.setContentPanel(contentPanel instanceof ContentPanel? (ContentPanel)contentPanel:new ContentPanel(contentPanel));
        }

        // Back-reference that lets the panel reach this window.
        m_DialogPanel.setParentDialog(this);
    }

    public ParentModalDialogV2(Window owner, Dialog.ModalityType modality){

        // Leaves m_DialogPanel null, so a caller of this constructor must supply a panel through
        // setDialogPanel before setVisible(true) or any forwarding method, or those calls throw
        // NullPointerException.
        super(owner, modality, true);
    }

    @Override
    public void setVisible(boolean b){
        if(b){
            // The panel is added and built only at show time, so buttons and content set up
            // beforehand are included.
            getContentPane().add(m_DialogPanel);
            m_DialogPanel.createDialog();

            // pack runs only on the event dispatch thread; off that thread a warning is traced and
            // sizing below still uses the preferred size.
            if(SwingUtilities.isEventDispatchThread()){
                pack();
            }else{
                Trace.println(79, Level.WARNING, "DialogPanel is not being created in the swing thread." +
                        " Use SwingUtilities.invokeLater()");
            }

            // Width is at least 350 pixels, and each dimension gets a 2-pixel margin; for example
            // a preferred size of 300x200 becomes 350x202.
            setSize(Math.max(getPreferredSize().width+2, 350), getPreferredSize().height+2);
            setLocationRelativeTo(getOwner());
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        }

        // Hiding (b false) skips all the setup above and goes straight to the superclass.
        super.setVisible(b);
    }

    //Public Methods
    public JButton addApplyButton(){
        return m_DialogPanel.addApplyButton();
    }
    public void addButton(JButton button){
        m_DialogPanel.addButton(button);
    }
    public JButton addCancelButton(){
        return m_DialogPanel.addCancelButton();
    }
    public JButton addCloseButton(){
        return m_DialogPanel.addCloseButton();
    }
    public JButton addCloseButton(String text, Character mnemonic){
        return m_DialogPanel.addCloseButton(text, mnemonic);
    }
    public void addDialogPanelListener(DialogPanelListener panelListener){
        m_DialogPanel.addDialogPanelListener(panelListener);
    }
    public JButton addHelpButton(HelpBroker helpBroker){
        return m_DialogPanel.addHelpButton(helpBroker);
    }
    public JButton addNoButton(){
        return m_DialogPanel.addNoButton();
    }
    public JButton addOKButton(){
        return m_DialogPanel.addOKButton();
    }
    public JButton addYesButton(){
        return m_DialogPanel.addYesButton();
    }
    protected void close(){
        m_DialogPanel.close();
    }
    public boolean didCommit(){
        return m_DialogPanel.didCommit();
    }
    public ContentPanel getContentPanel(){
        return m_DialogPanel.getContentPanel();
    }
    public String getResponse(){
        return m_DialogPanel.getResponse();
    }
    @Override
    public void propertyChange(PropertyChangeEvent e){
        m_DialogPanel.propertyChange(e);
    }
    public void removeDialogPanelListener(DialogPanelListener panelListener){
        m_DialogPanel.removeDialogPanelListener(panelListener);
    }
    public void requestClose(){
        m_DialogPanel.requestClose();
    }
    public final void setContentPanel(ContentPanel contentPanel){
        m_DialogPanel.setContentPanel(contentPanel);
        // The dialog-level help string is applied only when the incoming panel's own is null or
        // empty, so a panel's own help wins; when m_HelpString is set, contentPanel must not be
        // null.
        if(m_HelpString != null && (contentPanel.getHelpString() == null || contentPanel.getHelpString().isEmpty())){
            contentPanel.setHelpString(m_HelpString);
        }
    }
    public void setDefaultButton(String actionCommand){
        m_DialogPanel.setDefaultButton(actionCommand);
    }
    public void setCommitTaskAction(TaskAction action){
        m_DialogPanel.setCommitTaskAction(action);
    }

    @Override
    public void setHelpString(String helpToken){
        m_HelpString = helpToken;
        // Unlike setContentPanel, this overwrites the current content panel's help string even if
        // it already had one.
        if(m_DialogPanel.getContentPanel() != null){
            m_DialogPanel.getContentPanel().setHelpString(m_HelpString);
        }
    }

    //Protected Methods

    protected JButton createButton(String label, Character mnemonic){
        return m_DialogPanel.createButton(label, mnemonic);
    }

    protected HelpBroker getHelpBroker(){
        return m_DialogPanel.getHelpBroker();
    }
    protected void help(){
        m_DialogPanel.help();
    }
    /**
     * Empty hook, called from the wrapped panel's initialize after the panel's own setup;
     * subclasses override it.
     */
    protected void initialize(){

    }
    protected boolean isCloseOnSuccess(){
        return m_DialogPanel.isCloseOnSuccess();
    }
    protected boolean isSupportedAction(String s){
        return m_DialogPanel.isSupportedAction(s);
    }
    protected void removeAllButtons(){
        m_DialogPanel.removeAllButtons();
    }
    protected void removeButton(JButton button){
        m_DialogPanel.removeButton(button);
    }
    protected void setCloseOnSuccess(boolean b){
        m_DialogPanel.setCloseOnSuccess(b);
    }
    void setDialogPanel(DialogPanel dialogPanel){
        // Swaps the panel only; the replacement's initialize and confirm hooks are not wired here,
        // and it must be set before setVisible(true) adds it to the content pane.
        m_DialogPanel = dialogPanel;
        m_DialogPanel.setParentDialog(this);
    }
    protected void setDefaultFocus(String actionCommand){
        m_DialogPanel.setDefaultFocus(actionCommand);
    }
    protected void setHelpBroker(HelpBroker newHelpBroker){
        m_DialogPanel.setHelpBroker(newHelpBroker);
    }
    protected boolean commit(){
        return m_DialogPanel.commit();
    }
    protected void updateHelpButton(){
        m_DialogPanel.updateHelpButton();
    }

    protected boolean confirm(){
        // Default accepts every confirmation.
        return true;
    }
}
