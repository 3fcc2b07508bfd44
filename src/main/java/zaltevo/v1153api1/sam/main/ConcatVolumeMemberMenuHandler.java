/*
 * Carries out the concat volume member menu actions. Each public method's name equals one of the
 * command constants, which is how the menu reaches it. Each action reads a selection event: the
 * properties and associated-components actions use the saved event, and delete uses the current
 * one. It checks that the selection is a concat volume member and opens the matching dialog with
 * the stored parent frame, facade and help broker. Any other selection type is ignored without a
 * message, except in deleteRepository, which logs the type at SEVERE.
 */
package zaltevo.v1153api1.sam.main;

import zaltevo.shared.AbstractActionMenuHandler;
import zaltevo.trace.Trace;
import zaltevo.v1153api1.sam.configuration.physicalview.AssociatedPhysicalComponentsDialog;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.profile.ConcatVolumeMemberPropertiesDialog;
import zaltevo.v1153api1.sam.util.SelectionEvent;
import zaltevo.v1153api1.sam.volume.GlobalVolumeDeleteDialog;

import java.util.logging.Level;

import javax.help.HelpBroker;
import javax.swing.JFrame;

/**
 * This is the Action handler class for the Concat Volume Member menu.
 */

public class ConcatVolumeMemberMenuHandler extends AbstractActionMenuHandler 
{
	/**
	 * These values must stay equal to the method names below, because the menu sends them as
	 * command strings.
	 */
	public static final String ASSOCIATED_PHYSICAL_COMPONENTS
	                             = "displayAssociatedComponentsDialog";
	public static final String DELETE_REPOSITORY     = "deleteRepository";	
	public static final String REPOSITORY_PROPERTIES = "displayPropertiesDialog";
	
	private JFrame  m_Parent;
	private StorageArrayFacade m_Facade;
	private HelpBroker m_HelpBroker;
	
	/**
	 * Constructor.
	 * @param iv_parent Parent frame.
	 * @param iv_facade StorageArrayFacade object.
	 * @param iv_helpBroker HelpBroker.
	 */
	public ConcatVolumeMemberMenuHandler(JFrame iv_parent, 
	                                     StorageArrayFacade iv_facade, 
	                                     HelpBroker iv_helpBroker)
	{
		this.m_Parent     = iv_parent;
		this.m_Facade     = iv_facade;	
		this.m_HelpBroker = iv_helpBroker;
	}

	/**
	 * Displays a properties dialog for the concat volume member.
	 */
	public void displayPropertiesDialog()
	{
		// Uses the saved selection event, whereas deleteRepository uses the current one.
		SelectionEvent l_selectionEvent = (SelectionEvent) getSavedSelectionEvent();
		
        // Selection type 35: a repository volume is selected
        if (l_selectionEvent.getSelectionType() == SelectionEvent.SELECTION_CONCAT_VOLUME_MEMBER)
        {
            // Only the volume reference is passed, not the whole volume object that the other
            // dialogs receive.
            ConcatVolumeMemberPropertiesDialog.showDialog(m_Parent, m_Facade, 
                     	l_selectionEvent.getVolume().getVolumeRef());
        } 
	}
	
    /**
	 * Deletes the repository associated with this concat volume member.
	 */
	public void deleteRepository()	
	{
		// Reads the current selection rather than the saved one.
		SelectionEvent l_selectionEvent = (SelectionEvent) getCurrentSelectionEvent();
		
		if (l_selectionEvent.getSelectionType() != SelectionEvent.SELECTION_CONCAT_VOLUME_MEMBER)
		{
        	// Logs the unexpected type and leaves without opening a dialog.
        	Trace.getComponent(79).println(Level.SEVERE, "Unknown selection type {0}", 
				l_selectionEvent.getSelectionType());
        	return;
		}

		GlobalVolumeDeleteDialog l_Dialog = 
			new GlobalVolumeDeleteDialog(m_Parent, m_Facade, 
							l_selectionEvent.getVolume(), m_HelpBroker);
		// The dialog takes the whole selected volume plus the help broker and opens as soon as it
		// is built.
		l_Dialog.setVisible(true);
	}

	public void displayAssociatedComponentsDialog()
	{
	    // Any selection type other than a concat volume member falls through, and nothing is
	    // shown.
	    SelectionEvent l_se = (SelectionEvent)getSavedSelectionEvent();
		if (l_se.getSelectionType() == SelectionEvent.SELECTION_CONCAT_VOLUME_MEMBER)
		{
				AssociatedPhysicalComponentsDialog l_dialog = new
		        AssociatedPhysicalComponentsDialog(l_se, l_se.getVolume(),
				m_Parent, m_Facade, m_HelpBroker);
				l_dialog.showDialog(m_Parent, true);
		}
	}
}
//-------------------------------------------------------------------------------------------------
