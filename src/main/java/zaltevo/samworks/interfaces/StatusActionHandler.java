package zaltevo.samworks.interfaces;

/**
 * StatusActionHandler extends ActionHandler by providing a method to query for
 * a frameworks's status.
 *
 */
public interface StatusActionHandler extends zaltevo.samworks.interfaces.ActionHandler
{
      /**
       * Returns a status code reflecting the status of the device.
       */
      public int getStatus();
}
