package zaltevo.samworks.uiframework;

import zaltevo.samworks.engine.FrameworkDevice;
import zaltevo.samworks.interfaces.ActionHandler;
import zaltevo.samworks.interfaces.StatusActionHandler;

import java.awt.Component;
import java.text.MessageFormat;
import java.util.Map;

import javax.swing.DefaultListCellRenderer;
import javax.swing.Icon;
import javax.swing.JList;

/**
 * This class extends DefaultListCellRenderer to allow each item in a list to
 * display, in addition to the data item, an image.
 *
 * @see javax.swing.DefaultListCellRenderer
 *
 */
public class ActionHandlerRenderer extends DefaultListCellRenderer
{
    private Map m_StatusIconMap;

    public ActionHandlerRenderer(Map f_StatusIconMap)
    {
    	m_StatusIconMap = f_StatusIconMap;
    }

    /**
     * This method overrides the default ListCellRenderer's
     * getListCellRendererComponent so that each cell in
     * the list also shows an image. DefaultListCellRenderer.
     * getListCellRenderComponent, by default, only returns
     * a Label, thus, we set both setIcon and setText
     * before returning this. The way that the cell gets
     * rendered is by giving it a new background color, inverting
     * the foreground color and adjusting the icon to look
     * selected, but as long as the cell renderer returns
     * the label, this is automatically done, voila! A cell
     * with an image associated with it.
     *
     * The cell renderer uses all the Action handler's methods
     * and does not need extensive knowledge of the Action Handler. The only
     * knowledge that is necessary is to only
     * set the text if the object associated with the cell is an Action Handler.
     *
     * @param f_List the list whose cell's are going to get rendered
     * @param f_Value an Object that is the value associated with the cell.
     * @param f_Index The index of the cell we are rendering
     * @param f_Selected Indicates the render is being rendered on the component
     * that is selected.
     * @param f_HasFocus Determines if the render has focus or not.
     *
     * @return Component The component the object is rendering on (always the label)
     *
     * @see javax.swing.DefaultListCellRenderer.getListCellRendererComponent.
     */
    public Component getListCellRendererComponent(JList f_List, Object f_Value, int f_Index, boolean f_Selected, boolean f_HasFocus)
    {
        Object[] l_Arg = new Object[1];

        super.getListCellRendererComponent(f_List, f_Value, f_Index, f_Selected, f_HasFocus);

        if (f_Value instanceof StatusActionHandler)
        {
        	setIcon((Icon)m_StatusIconMap.get(new Integer(((StatusActionHandler)f_Value).getStatus())));
        }
        // device type 2 is an unidentified array
        if (f_Value instanceof FrameworkDevice &&
        	(((FrameworkDevice)f_Value).getFrameworkDeviceType()) == FrameworkDevice.FRAMEWORKDEVICE_NODE_TYPE_UNIDENTIFIEDDEVICE_NODE)
        {
        	l_Arg[0] = ((FrameworkDevice)f_Value).getName();
        	setText (MessageFormat.format (Resource.getString(Resource.UNIDENTIFIED_ARRAY_NAME), l_Arg));
        }
        else if (f_Value instanceof ActionHandler)
        {
        	setText(((ActionHandler)f_Value).getName());
        }
        return this;
    }
}
