package zaltevo.dmv.internal;

/**
 * An alert destination set on a node: type 0 is an e-mail (SMTP) destination,
 * type 1 an SNMP trap destination.
 */
public interface AlertSetting
{
    public int getType();

    public Object getDestination();

    public void setDestination(Object destination);

    public String getDestinationDisplay();
}
