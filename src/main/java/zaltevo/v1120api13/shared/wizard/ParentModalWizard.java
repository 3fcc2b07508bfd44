/*
 * Hosts a WizardPanel inside a parent-modal dialog and forwards card adding, navigation and
 * current-card queries to it. The panel's confirm and initialize hooks call back into this dialog,
 * so subclasses customise behaviour by overriding those methods here rather than on the panel.
 */
package zaltevo.v1120api13.shared.wizard;

import java.awt.Dialog;
import java.awt.Window;

public class ParentModalWizard extends ParentModalDialogV2
{
	private WizardPanel m_WizardPanel;
	
	public ParentModalWizard(Window parentWindow, Dialog.ModalityType modality)
	{
		super(parentWindow, modality);
		
		m_WizardPanel = new WizardPanel(false)
		{
			@Override
			public boolean confirm()
			{
				return ParentModalWizard.this.confirm();
			}
			
			@Override
			protected void initialize()
			{
				super.initialize();
				// The panel's own setup runs first, so the dialog's initialize sees an already
				// initialized panel.
				ParentModalWizard.this.initialize();
			}
		};
		
		setDialogPanel(m_WizardPanel);
	}
	
	public void addCard(Card card)
	{
		m_WizardPanel.addCard(card);
	}
	
	public void requestNext()
	{
		m_WizardPanel.goNext();
	}
	
	public Card getCurrentCard()
	{
		return m_WizardPanel.getCurrentCard();
	}

	public void setCurrentCard(Card card)
	{
		m_WizardPanel.setCurrentCard(card);
	}
	
	public void setCurrentCard(String cardID)
	{
		m_WizardPanel.setCurrentCard(cardID);
	}
	
	@Override
	protected boolean confirm()
	{
		// By default every confirmation passes; subclasses override this to refuse.
		return true;
	}
	
	public void setWizardTitle(String titleString)
	{
		m_WizardPanel.setTitle(titleString);
		super.setTitle(titleString);
	}
}
