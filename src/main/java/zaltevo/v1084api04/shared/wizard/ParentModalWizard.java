/*
 * A dialog whose panel is a card-based WizardPanel. The field initializer builds that panel with
 * the same initialize and confirm callbacks the parent class wires up, and the constructor
 * installs it with setDialogPanel, so every inherited forwarding method acts on the wizard.
 */
package zaltevo.v1084api04.shared.wizard;

import java.awt.Dialog;
import java.awt.Window;

/**
 * Use a wizard if you need the user to populate your data model
 * then execute the model as a task.
 */
public class ParentModalWizard extends ParentModalDialogV2{

    // Variables
    private WizardPanel m_WizardPanel = new WizardPanel(false){

        @Override
        public boolean confirm(){
            return ParentModalWizard.this.confirm();
        }

        @Override
        protected void initialize(){
            super.initialize();
            ParentModalWizard.this.initialize();
        }
    };

    // Constructors
    public ParentModalWizard(Window owner, Dialog.ModalityType modality){
        // Instance field initializers run after super returns, so m_WizardPanel already exists
        // when it is installed here.
        super(owner, modality);
        setDialogPanel(m_WizardPanel);
    }

    //Public Methods
    public void addCard(Card card){
        m_WizardPanel.addCard(card);
    }

    public void requestNext(){
        // goNext first lets the current card veto leaving, and on the last card it triggers Finish
        // instead of moving.
        m_WizardPanel.goNext();
    }

    public Card getCurrentCard(){
        return m_WizardPanel.getCurrentCard();
    }

    public void setCurrentCard(Card card){
        m_WizardPanel.setCurrentCard(card);
    }

    public void setCurrentCard(String cardID){
        m_WizardPanel.setCurrentCard(cardID);
    }

    @Override
    protected boolean confirm(){
        // Accepts every confirmation.
        return true;
    }

    public void setWizardTitle(String title){
        // The title goes both to the panel and to the window's title bar.
        m_WizardPanel.setTitle(title);
        super.setTitle(title);
    }

}
