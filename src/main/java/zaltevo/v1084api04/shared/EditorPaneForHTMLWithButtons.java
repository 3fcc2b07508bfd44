/*
 * Renders HTML and replaces INPUT elements whose TYPE is one of four custom values with live Swing
 * components: push buttons, link-style buttons, check boxes, and progress panels for a volume copy
 * or mirror sync. The editor kit hands out a view factory that routes INPUT elements to a custom
 * FormView, whose createComponent builds the component and attaches the registered
 * ActionListeners. Listeners are copied only when a component is created, so they must be added
 * before the HTML is set. Progress panels are cached by their VALUE string, so a later render
 * restarts the cached panel instead of building a new one. dispose, getProgressPanels and
 * restoreProgressPanels manage that cache.
 */
package zaltevo.v1084api04.shared;

import zaltevo.trace.Trace;
import zaltevo.v1084api04.sam.configuration.ActionProgressPanel;
import zaltevo.v1084api04.sam.configuration.CopyProgressPanel;
import zaltevo.v1084api04.sam.configuration.MirrorSyncProgressPanel;
import zaltevo.v1084api04.sam.jal.MirrorProxyVolumeInfo;
import zaltevo.v1084api04.sam.jal.StorageArrayFacade;
import zaltevo.v1084api04.sam.jal.StorageArrayInfo;
import zaltevo.v1084api04.sam.jal.VolumeInfo;
import zaltevo.v1084api04.sam.util.SamUtilities;
import zaltevo.v1084api04.symbol.AbstractVolRef;
import zaltevo.v1084api04.symbol.MirrorProxyRef;
import zaltevo.v1084api04.symbol.VolumeCopyRef;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Level;

import javax.swing.ButtonModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JToggleButton;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Element;
import javax.swing.text.StyleConstants;
import javax.swing.text.View;
import javax.swing.text.ViewFactory;
import javax.swing.text.html.FormView;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class EditorPaneForHTMLWithButtons extends JEditorPane 
{
	//instance variables
	private SANtricityEditorKit						m_EditorKit;
	/**
	 * Source of storage array info for progress panels. It stays null with the other two
	 * constructors, so a progress-bar input then fails inside the try block and renders as an
	 * empty label.
	 */
	private StorageArrayFacade						m_Facade;
	private Window									m_Parent;
	/**
	 * Copied into each button and check box when it is created; later additions do not reach
	 * components that already exist.
	 */
	private Vector<ActionListener>					m_ListenerList = new Vector<ActionListener>();
	/**
	 * Keyed by the raw VALUE attribute, so each volume reference string maps to at most one panel.
	 */
	private HashMap<String, ActionProgressPanel>	m_ProgressPanels = new HashMap<String, ActionProgressPanel>();

	//constants
	protected static final String	SANTRICITY_BUTTON			= "santricitybutton";
	protected static final String	SANTRICITY_LINK_BUTTON		= "santricitylinkbutton";
	protected static final String	SANTRICITY_CHECKBOX			= "santricitycheckbox";
	protected static final String	SANTRICITY_PROGRESS_BAR		= "santricityprogressbar";
	/**
	 * Caps the progress panel width; its height stays at the preferred height.
	 */
	protected static final int		MAX_PROGRESS_BAR_WIDTH		= 500;
	
	private class SANtricityEditorKit extends HTMLEditorKit
	{
		public ViewFactory getViewFactory() 
		{
			return new SANtricityViewFactory();
		}
	}
	
	private class SANtricityViewFactory extends HTMLEditorKit.HTMLFactory
	{
		public View create(Element element)
		{
			// Only INPUT elements get the custom view; all other elements keep the standard HTML
			// views.
			if (element.getAttributes().getAttribute(StyleConstants.NameAttribute) == HTML.Tag.INPUT)
				return new SANtricityFormView(element);
			else
				return super.create(element);
		}
	}

	private class SANtricityFormView extends FormView
	{
		SANtricityFormView(Element elem)
		{
			super(elem);
		}

		protected Component createComponent()
		{
			AttributeSet attribute = getElement().getAttributes();
			HTML.Tag	 tag 	= (HTML.Tag)attribute.getAttribute(StyleConstants.NameAttribute);
			Object 		 model  = attribute.getAttribute(StyleConstants.ModelAttribute);

			if (tag == HTML.Tag.INPUT) 
			{
				String type = (String)attribute.getAttribute(HTML.Attribute.TYPE);
				if (type.equals(SANTRICITY_BUTTON))
				{
					// VALUE becomes the visible text and ID becomes the action command, so
					// listeners tell buttons apart by element id. Only the first character of N is
					// used as the mnemonic.
					String 		actionCommand = (String)attribute.getAttribute(HTML.Attribute.VALUE);
					String 		elementId	  = (String)attribute.getAttribute(HTML.Attribute.ID);
					String 		mnenomic 	  = (String)attribute.getAttribute(HTML.Attribute.N);
					JButton 	button 		  = new JButton(actionCommand);
					button.setActionCommand(elementId);
					if (mnenomic != null)
						button.setMnemonic(mnenomic.charAt(0));
					// A model stored on the element replaces the button's own model.
					if (model != null)
						button.setModel((ButtonModel)model);

					// add listeners
					Iterator<ActionListener> iter = m_ListenerList.iterator();
					while (iter.hasNext())
					{
						ActionListener listener = iter.next();
						button.addActionListener(listener);
					}

					return button;
				}
				else if (type.equals(SANTRICITY_LINK_BUTTON))
				{
					String 				actionCommand = (String)attribute.getAttribute(HTML.Attribute.VALUE);
					String 				elementId	  = (String)attribute.getAttribute(HTML.Attribute.ID);
					String 				mnenomic 	  = (String)attribute.getAttribute(HTML.Attribute.N);
					HyperlinkButton 	button 		  = new HyperlinkButton(actionCommand);

					// Limiting the maximum size to the preferred size keeps the layout from
					// stretching the link.
					button.setMaximumSize(new Dimension(button.getPreferredSize().width, button.getPreferredSize().height));
					button.setFocusPainted(false);

					button.setActionCommand(elementId);
					if (mnenomic != null)
						button.setMnemonic(mnenomic.charAt(0));
					if (model != null)
						button.setModel((ButtonModel)model);

					// add listeners
					Iterator<ActionListener> iter = m_ListenerList.iterator();
					while (iter.hasNext())
					{
						ActionListener listener = iter.next();
						button.addActionListener(listener);
					}

					return button;
				}
				else if (type.equals(SANTRICITY_PROGRESS_BAR))
				{
					try
					{
						ActionProgressPanel progressPanel = null;
						StorageArrayInfo	storageArrayInfo = m_Facade.getStorageArrayInfo();
						int 				encodeVolumeType	= 0;

						String value = (String)attribute.getAttribute(HTML.Attribute.VALUE);
						// VALUE holds the volume reference as a string and is converted to token
						// bytes. ID must parse as an integer selecting the reference type; a
						// non-numeric ID throws and is caught below.
						byte[] volRefByteArray = SamUtilities.volumeRefStringToByteArray(value);
						
						encodeVolumeType = Integer.valueOf((String)attribute.getAttribute(HTML.Attribute.ID)).intValue();

						// see if the progress panel has already been created
						progressPanel = m_ProgressPanels.get(value);
						// The cache is checked before the type switch, so a reference rendered
						// again reuses its panel and only restarts its progress.
						if (progressPanel != null)
						{
							// restart the progress
							progressPanel.restartActionProgress();
							return progressPanel;
						}

						switch (encodeVolumeType)
						{
							case 0:
								AbstractVolRef copyRef = new VolumeCopyRef();
								copyRef.setRefToken(volRefByteArray);
								// A null lookup leaves progressPanel null, so after the switch an
								// empty label is returned and nothing is cached.
								if (storageArrayInfo.getVolumeCopyInfoFor((VolumeCopyRef)copyRef) != null)
								{
									progressPanel = new CopyProgressPanel(m_Parent, m_Facade, storageArrayInfo.getVolumeCopyInfoFor((VolumeCopyRef)copyRef), true);
								}
								else
								{
									Trace.println(79, Level.WARNING, "EditorPaneForHTMLWithButtons.createComponent: cannot add progress bar.  No volume found");
								}
								break;

							case 1:
								AbstractVolRef proxyRef = new MirrorProxyRef();
								proxyRef.setRefToken(volRefByteArray);
								MirrorProxyVolumeInfo proxyVolumeInfo = storageArrayInfo.getMirrorProxyVolumeInfoFor((MirrorProxyRef)proxyRef);
								if (proxyVolumeInfo != null)
								{
									// The result of hasRole(0) on the base volume's role is passed
									// as the isPrimary argument of the sync panel.
									boolean isPrimary = ((VolumeInfo)((MirrorProxyVolumeInfo)proxyVolumeInfo).getBaseVolumeInfo()).getVolumeRole().hasRole(0);
									progressPanel = new MirrorSyncProgressPanel(m_Parent, m_Facade, (MirrorProxyVolumeInfo)proxyVolumeInfo, false, isPrimary, true);
								}
								else
								{
									Trace.println(79, Level.WARNING, "EditorPaneForHTMLWithButtons.createComponent: cannot add progress bar.  No volume found");
								}
								break;

							default:
								// Any type code other than 0 or 1 returns an empty label right
								// away, so nothing is cached.
								Trace.println(79, Level.ALL, "EditorPaneForHTMLWithButtons: cannot add progress bar.  Invalid volume type: " + encodeVolumeType);
								return new JLabel("");
						}
						if (progressPanel != null)
						{
							// Transparent so the pane background shows through. initialize runs
							// before the panel is cached and returned.
							progressPanel.setMaximumSize(new Dimension(MAX_PROGRESS_BAR_WIDTH, progressPanel.getPreferredSize().height));
							progressPanel.setOpaque(false);
							progressPanel.initialize();
							//  add the panel to the hashtable
							m_ProgressPanels.put(value, progressPanel);
							return progressPanel;
						}
						// Reached when no matching volume was found; because nothing was cached, a
						// later render repeats the lookup.
						return new JLabel("");
					}
					catch (Exception e)
					{
						// Any exception from parsing, lookup or panel setup yields an empty label,
						// so the rest of the document still renders.
						Trace.println(79, Level.ALL, "EditorPaneForHTMLWithButtons: cannot add progress bar.  Exception: " + e.getMessage());
						Trace.printStackTrace(79, Level.WARNING, e);
						return new JLabel("");
					}
				}
				else if (type.equals(SANTRICITY_CHECKBOX))
				{
					String 			actionCommand 	= (String)attribute.getAttribute(HTML.Attribute.VALUE);
					String			elementId		= (String)attribute.getAttribute(HTML.Attribute.ID);
					String 			name			= (String)attribute.getAttribute(HTML.Attribute.NAME);
					String 			mnenomic		= (String)attribute.getAttribute(HTML.Attribute.N);
					// When present, VALIGN is parsed as an integer for setVerticalTextPosition. A
					// non-numeric value throws here, because this branch has no catch.
					String			valign			= (String)attribute.getAttribute(HTML.Attribute.VALIGN);

					JCheckBox checkbox = new JCheckBox();

					if (actionCommand != null)
						checkbox.setText(actionCommand);
						
					if (elementId != null)
						checkbox.setActionCommand(elementId);

					if (name != null)
						checkbox.setName(name);
				
					if (mnenomic != null)
						checkbox.setMnemonic(mnenomic.charAt(0));
						
					// The cast requires any model stored on the element to be a ToggleButtonModel.
					if (model != null)
						checkbox.setModel((JToggleButton.ToggleButtonModel)model);

					if (valign != null)
						checkbox.setVerticalTextPosition(Integer.valueOf(valign).intValue());

					// add listeners
					Iterator<ActionListener> iter = m_ListenerList.iterator();
					while (iter.hasNext())
					{
						ActionListener listener = iter.next();
						checkbox.addActionListener(listener);
					}

					checkbox.setOpaque(false);
					checkbox.addFocusListener(new FocusAdapter()
					{
						public void focusGained(FocusEvent event)
						{
							// this forces the scroll panel to show the whole parent of the check box
							Rectangle r = ((JCheckBox)event.getSource()).getParent().getBounds();
							// Scrolls to the check box's parent bounds plus 20 extra pixels of
							// height, so the whole parent area comes into view, not just the box.
							scrollRectToVisible(new Rectangle(r.x, r.y, r.width, r.height + 20));
						}
					});

					return checkbox;
				}
			}
			// Other INPUT types, and INPUT types not matched above, fall back to the standard form
			// controls.
			return super.createComponent();
		}
	}

	/**
	 * Leaves the facade and parent window null, so progress bars cannot be built.
	 */
	public EditorPaneForHTMLWithButtons()
	{
		super();
		m_EditorKit = new SANtricityEditorKit();
		setEditorKit(m_EditorKit);
	}

	public EditorPaneForHTMLWithButtons(StorageArrayFacade facade, Window windowParent)
	{
		super();
		m_Facade = facade;
		m_Parent = windowParent;
		m_EditorKit = new SANtricityEditorKit();
		setEditorKit(m_EditorKit);
	}

	public EditorPaneForHTMLWithButtons(ActionListener actionListener)
	{
		super();
		// The listener is registered before the kit is installed, so components created from later
		// content receive it.
		addActionListener(actionListener);
		m_EditorKit = new SANtricityEditorKit();
		setEditorKit(m_EditorKit);
	}

	/**
	 * contains uses equals, so adding the same listener twice has no effect.
	 */
	public void addActionListener(ActionListener listener)
	{
		// avoid adding duplicate listeners
		if (!m_ListenerList.contains(listener))
			m_ListenerList.add(listener);
	}

	/**
	 * The view is backed by the live map and reflects later additions and clearing. It does not
	 * reflect a replacement by restoreProgressPanels, which swaps in a new map.
	 */
	public Map<String, ActionProgressPanel> getProgressPanels()
	{
		return Collections.unmodifiableMap(m_ProgressPanels);
	}

	/**
	 * Null keeps the current cache. Otherwise the given entries replace the cache as a new map,
	 * and later renders reuse those panels for matching VALUE strings.
	 */
	public void restoreProgressPanels(Map<String, ActionProgressPanel> progressPanels)
	{
		if (progressPanels != null)
		{
			m_ProgressPanels = new HashMap<String, ActionProgressPanel>(progressPanels);
		}
	}

	/**
	 * Each cached panel is disposed, then the cache is cleared so the next render builds fresh
	 * panels.
	 */
	public void dispose()
	{
		// dispose the progress panels
		for (ActionProgressPanel panel : m_ProgressPanels.values())
		{
			panel.dispose();
		}

		m_ProgressPanels.clear();
	}

	/**
	 * Emptying the document and installing a fresh HTMLDocument before super.removeNotify drops
	 * the embedded components. Cached progress panels are not disposed here.
	 */
	public void removeNotify()
	{
        // remove the current document content
        try
        {
            // With offset 0 and the current length the range is always inside the document, so the
            // ignored BadLocationException is not expected.
            this.getDocument().remove(0, this.getDocument().getLength());
        }
        catch (BadLocationException exc) {}
        
        // replace the document with a new one
        this.setDocument(new HTMLDocument());
        super.removeNotify();
	}	
}
