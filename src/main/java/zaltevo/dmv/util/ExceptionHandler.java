/*
 * Builds error dialogs that carry storage array details. A device node given to the constructor
 * supplies the array name, firmware version and management class before any exception is added.
 * The static helpers each create a handler, record one exception and show its details dialog.
 */
package zaltevo.dmv.util;

import zaltevo.dmv.internal.SADeviceNode;
import zaltevo.v1153api1.shared.GenericExceptionHandler;

import java.awt.Window;

import javax.help.HelpBroker;

public class ExceptionHandler extends GenericExceptionHandler
{
    private SADeviceNode m_SADeviceNode;
    
    /**
     * With no node, the array fields keep whatever the superclass sets.
     */
    public ExceptionHandler()
    {
        super();
    }
    
    public ExceptionHandler(SADeviceNode node)
    {
        super();
        m_SADeviceNode = node;
        populateSADeviceNodeFields();
    }
    
    public static void showDialog(Window parent, Exception exception, String description, String shortDescription, SADeviceNode node)
    {
        ExceptionHandler eh = new ExceptionHandler(node);
        
        eh.addException(exception, description, shortDescription);
        eh.showDetailsDialog(parent);
    }
    

    public static void showDialog(Window parent, Exception exception, String description, String shortDescription, String helpId, HelpBroker broker, SADeviceNode node)
    {
        ExceptionHandler eh = new ExceptionHandler(node);
        
        eh.addException(exception, description, shortDescription);
        // Same flow as above, but also passes the help id and broker to the dialog.
        eh.showDetailsDialog(parent, helpId, broker);
    }
    
    /**
     * A null node skips all three setters, so callers may pass null to showDialog.
     */
    private void populateSADeviceNodeFields()
    {
        if (m_SADeviceNode != null)
        {
            setStorageArrayName(m_SADeviceNode.getName());
            setFirmwareVersion(m_SADeviceNode.getFWVersion());
            setManagementClass(m_SADeviceNode.getManagementClassName());
        }
    }
}
