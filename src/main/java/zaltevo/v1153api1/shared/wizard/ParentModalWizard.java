package zaltevo.v1153api1.shared.wizard;

import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;

@SuppressWarnings( "serial" )

public class ParentModalWizard extends ParentModalDialogV2{

    private WizardPanel m_WizardPanel = new WizardPanel( false )
    {
        @Override
        public boolean confirm()
        {
            return ParentModalWizard.this.confirm();
        }

        /**
         * Runs the wizard's own initialize right after the panel's
         * initialization, which includes initializing the model.
         */
        @Override
        protected void initialize()
        {
            super.initialize();
            ParentModalWizard.this.initialize();
        }
    };


    public ParentModalWizard( Window owner, Dialog.ModalityType modalityType )
    {
        super( owner, modalityType );
        setDialogPanel( m_WizardPanel );
    }


    public void addCard( Card card )
    {
        m_WizardPanel.addCard( card );
    }

    /**
     * The wizard is put into a ParentModalDialog and as such the goNext method
     * is protected as well.  This will allow us to call it without changing
     * permissions.
     */
    public void requestNext()
    {
        m_WizardPanel.goNext();
    }

    public Card getCurrentCard()
    {
        return m_WizardPanel.getCurrentCard();
    }

    public void setCurrentCard( Card card )
    {
        m_WizardPanel.setCurrentCard( card );
    }

    public void setCurrentCard( String cardID )
    {
        m_WizardPanel.setCurrentCard( cardID );
    }


    /**
     * Sets the title to the wizard panel.
     */
    public void setWizardTitle( String titleString )
    {
        m_WizardPanel.setTitle( titleString );
        super.setTitle(titleString);
    }


    // Sizes the current card to the largest preferred size of all cards.
    @Override
    public void initialize()
    {
        super.initialize();

        int width = 0;
        int height = 0;
        for( Card card : m_WizardPanel.getCards() )
        {
            width = Math.max( width, card.getContentPanel().getPreferredSize().width );
            height = Math.max( height, card.getContentPanel().getPreferredSize().height );
        }
        m_WizardPanel.getCurrentCard().getContentPanel().setPreferredSize(new Dimension(width, height));

    }


    public void setFinishLabel(String label, char mnemonic)
    {
        m_WizardPanel.setFinishLabel( label, mnemonic );
    }

    /**
     * Its protected in {@link WizardPanel} and as such this method needs
     * to expose it without changing permissions.
     */
    protected void clearCardHistory()
    {
        m_WizardPanel.clearCardHistory();
    }

    /**
     * Its protected in {@link WizardPanel} and as such this method needs
     * to expose it without changing permissions.
     */
    protected void removeAllCards()
    {
        m_WizardPanel.removeAllCards();
    }
}
