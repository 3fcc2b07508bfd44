package zaltevo.shared;

/**
 * AlertInfo
 *
 * The data of one alert sent by a device: its texts, its time, its error
 * code and the profile of the device that sent it.
 */
public interface AlertInfo
{
    public String getASCIIDescription();

    public String getUnicodeDescription();

    public long getTimeStamp();

    public int getErrorCode();

    public String getProfile();
}
