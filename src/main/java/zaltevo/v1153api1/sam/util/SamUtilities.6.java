package zaltevo.v1153api1.sam.util;

import zaltevo.trace.TraceComponent;
import zaltevo.trace.TraceConstants;
import zaltevo.v1153api1.sam.advanced.PSUFirmwareFile;
import zaltevo.v1153api1.sam.jal.HostBoardInfo;
import zaltevo.v1153api1.sam.jal.ScheduleInstanceInfo;
import zaltevo.v1153api1.sam.jal.SnapshotVolumeInfo;
import zaltevo.v1153api1.sam.jal.StorageArrayFacade;
import zaltevo.v1153api1.sam.jal.StorageArrayInfo;
import zaltevo.v1153api1.symbol.ClockMode;
import zaltevo.v1153api1.symbol.ComponentRef;
import zaltevo.v1153api1.symbol.DailySchedule;
import zaltevo.v1153api1.symbol.DaylightSavingsTime;
import zaltevo.v1153api1.symbol.InterfaceRef;
import zaltevo.v1153api1.symbol.IoInterfaceHicMap;
import zaltevo.v1153api1.symbol.Location;
import zaltevo.v1153api1.symbol.Schedule;
import zaltevo.v1153api1.symbol.TimeZoneDescription;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SamUtilities
{
    /** The path to the user directories.
     */
    public static final String USER_DIRECTORY = System.getProperty("zaltevo.datadir");

    /** The file separator for the system.
     */
    public static final String FILE_SEPARATOR = System.getProperty("file.separator");

    //NOTE: Don't put instance-specific variables here.

    private static final TraceComponent ALL_ERRORS_TRACE = TraceConstants.TRACE_COMPONENTS[79];

    /**
     * gets the localized schedule information in the format
     * <time> occurs <days in the week> <how many times> times per day
     * every <the time interval> startingdate <value>ending date <value>
     *
     * @param sch schedule object for a volume
     * @return schedule information string
     */
    public static String getScheduleInfo(Schedule sch)
    {

        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yyyy");

        if (sch == null)
        {
            return Resource.getString("SCHEDULE_INFORMATION_NOT_AVAILABLE");
        }

        TimeZone tz = TimeZoneHashMap.getSelectedTimeZone(sch.getTimezone()
                .getTzLabel());

        DailySchedule ds = null;
        int days = 0;
        int months = 0;
        int dates = 0;

        Object[] args =
        {
            null
        };

        df.setTimeZone(tz);
        StringBuffer info = new StringBuffer();
        Date d = null;

        String space = " ";

        // schedule method 2 is weekly, 3 is monthly by date
        if (sch.getCalendar().getScheduleMethod().getValue() == 2)
        {
            ds = sch.getCalendar().getWeekly().getDailySchedule();
            days = sch.getCalendar().getWeekly().getDaysOfWeek();
        }
        else if (sch.getCalendar().getScheduleMethod().getValue() == 3)
        {
            ds = sch.getCalendar().getMonthlyByDate().getDailySchedule();
            months = sch.getCalendar().getMonthlyByDate().getMonthsOfYear();
            dates = sch.getCalendar().getMonthlyByDate().getDaysOfMonth();
        }

        int atTime = ds.getTimeOfDay();
        int numberOfTimes = ds.getTimesPerDay();
        int every = ds.getEveryNMinutes();

        info.append(Resource.getString("SCHEDULE_INFORMATION_PREFIX"));


        info.append(space);
        info.append(convertIntToTime(atTime));

        info.append(space);
        info.append(Resource.getString("SCHEDULE_OCCURS"));

        info.append(space);
        if (sch.getCalendar().getScheduleMethod().getValue() == 2
                && convertDays(days) != null)
        {
            info.append(convertDays(days));
        }

        info.append(space);
        info.append(numberOfTimes);

        info.append(space);
        if (numberOfTimes == 1)
        {
            info.append(Resource.getString("SCHEDULE_TIME_PER_DAY"));
        }
        else
        {
            info.append(Resource.getString("SCHEDULE_TIMES_PER_DAY"));
        }

        info.append(space);
        if (numberOfTimes > 1)
        {
            info.append(Resource.getString("SCHEDULE_EVERY"));

            info.append(space);
            info.append(every / 60);

            if (every % 60 != 0)
            {
                info.append(".5");
            }

            info.append(space);
            if (every <= 60)
            {
                info.append(Resource.getString("SCHEDULE_HOUR"));
            }
            else
            {
                info.append(Resource.getString("SCHEDULE_HOURS"));
            }
        }
        info.append(space);

        if (sch.getCalendar().getScheduleMethod().getValue() == 3)
        {

            args[0] = convertDates(dates);
            if (args[0] != null && args[0].toString().length() <= 2)
            {
                info.append(MessageFormat.format(
                        Resource.getString("SCHEDULE_ON_DAY"), args));
            }
            else
            {
                if (args[0].toString().equals("Last"))
                {
                    info.append(MessageFormat.format(
                            Resource.getString("SCHEDULE_ON_LAST_DAY"), args));
                }
                else
                {
                    info.append(MessageFormat.format(
                            Resource.getString("SCHEDULE_ON_DAYS"), args));
                }
            }

            info.append(space);
            if (convertMonths(months, false) != null)
            {
                info.append(Resource.getString("SCHEDULE_OF"));
                info.append(space);
                info.append(convertMonths(months, false));
            }
            else
            {
                info.append(Resource.getString("SCHEDULE_EVERY_MONTH"));
            }
        }
        info.append(space);

        info.append(Resource.getString("SCHEDULE_STARTING"));
        info.append(space);
        try
        {
            d = df.parse(df.format((sch.getStartDate() * (long) 1000)
                    - (sch.getTimezone().getTzOffset() * 1000)));
            if (tz.inDaylightTime(d))
            {
                info.append(df.format((sch.getStartDate() * (long) 1000)
                        - (sch.getTimezone().getTzOffset() * 1000)
                        - tz.getDSTSavings()));
            }
            else
            {
                info.append(df.format((sch.getStartDate() * (long) 1000)
                        - (sch.getTimezone().getTzOffset() * 1000)));
            }
        }
        catch (ParseException exp)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while parsing the start date for the schdeule");
        }
        info.append(space);

        if (sch.getRecurrence() != null
                && sch.getRecurrence().getRecurrenceEndDate() != 0)
        {
            info.append(Resource.getString("SCHEDULE_ENDING"));
            info.append(space);
            try
            {

                d = df.parse(df.format((sch.getRecurrence()
                        .getRecurrenceEndDate() * (long) 1000)
                        - (sch.getTimezone().getTzOffset() * 1000)));
                if (tz.inDaylightTime(d))
                {
                    info.append(df.format((sch.getRecurrence()
                            .getRecurrenceEndDate() * (long) 1000)
                            - (sch.getTimezone().getTzOffset() * 1000)
                            - tz.getDSTSavings()));
                }
                else
                {
                    info.append(df.format((sch.getRecurrence()
                            .getRecurrenceEndDate() * (long) 1000)
                            - (sch.getTimezone().getTzOffset() * 1000)));
                }
            }
            catch (ParseException exp)
            {
                ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while parsing the end date for the schdeule");
            }
        }

        return info.toString();
    }

    public static String getScheduleDescription(
            ScheduleInstanceInfo scheduleInfo)
    {
        StringBuffer description = new StringBuffer();
        Schedule schedule = scheduleInfo.getSchedule();

        int scheduleType = schedule.getCalendar().getScheduleMethod().getValue();
        DailySchedule ds = null;
        int days = 0;
        int months = 0;
        int dates = 0;

        // schedule type 2 is weekly, 3 is monthly by date
        if (scheduleType == 2)
        {
            ds = schedule.getCalendar().getWeekly().getDailySchedule();
            days = schedule.getCalendar().getWeekly().getDaysOfWeek();
        }
        else if (scheduleType == 3)
        {
            ds = schedule.getCalendar().getMonthlyByDate().getDailySchedule();
            months = schedule.getCalendar().getMonthlyByDate().getMonthsOfYear();
            dates = schedule.getCalendar().getMonthlyByDate().getDaysOfMonth();
        }

        int atTime = ds.getTimeOfDay();
        int numberOfTimes = ds.getTimesPerDay();

        description.append(Resource.getString("IMPORT_SCHEDULE_START"));
        description.append(" ");
        description.append(convertIntToTime(atTime));
        description.append(",");
        description.append(" ");
        description.append(numberOfTimes);
        description.append(" ");

        if (scheduleInfo.getTargetObjectInfo() instanceof SnapshotVolumeInfo)
        {
            description.append(Resource.getString("IMPORT_SCHEDULE_LEGACY_SNAPHOT"));
        }
        else
        {
            description.append(Resource.getString("IMPORT_SCHEDULE_SNAPSHOT_IMAGES"));
        }
        description.append(" - ");

        if (scheduleType == 2)
        {
            if (convertDays(days) != null)
            {
                description.append(convertDays(days));
            }
            else
            {
                description.append(Resource.getString("SCHEDULE_EVERY_DAY"));
            }
        }
        else
        {
            description.append(Resource.getString("DAYS_OF_MONTH"));
            description.append(" ");
            description.append(convertDates(dates));
            description.append(" - ");
            if (convertMonths(months, true) != null)
            {
                description.append(convertMonths(months, true));
            }
            else
            {
                description.append(Resource.getString("SCHEDULE_EVERY_MONTH"));
            }
        }
        String attributeString = MessageFormat.format(
                Resource.getString("SCHEDULE_ATTRIBUTES"),
                description.toString());
        return attributeString;
    }

    /**
     * converts the bit set value for days in week to
     * respective day name
     *
     * @param days the scheduled days
     *
     * @return comma separated day names, or null when all seven days are set
     */
    public static String convertDays(int days)
    {
        String[] weekdays =
        {
            "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
            "Saturday", "All days of the week"
        };
        if (days == 0x7f)
        {
            return null;
        }

        String dayList = "";
        int bitFlag = 0x01;

        for (int i = 0; i < 8 && days != 0; i++)
        {
            bitFlag = 0x01;
            bitFlag = (bitFlag << i);
            if (bitFlag == (days & bitFlag))
            {
                if (dayList.isEmpty())
                {
                    dayList = weekdays[i];
                }
                else
                {
                    dayList = dayList + ", " + weekdays[i];
                }
            }
        }
        return dayList;
    }

    public static String convertIntToTime(int timeVal)
    {
        String retVal = "";


        int totalNumberOfMins = (timeVal / 60);
        int startHours = totalNumberOfMins / 60;
        int startMins = totalNumberOfMins - (startHours * 60);
        String hourFormat = "AM";
        String startMinsStr = null;

        if (startHours == 12)
        {
            hourFormat = "PM";
        }
        else if (startHours == 00)
        {
            startHours = 12;
        }

        if (startHours > 12)
        {
            startHours -= 12;
            hourFormat = "PM";
        }

        if (startMins == 0)
        {
            startMinsStr = startMins + "0";
        }
        else if (startMins < 10)
        {
            startMinsStr = "0" + startMins;
        }
        else
        {
            startMinsStr = startMins + "";
        }

        retVal = startHours + ":" + startMinsStr + " " + hourFormat;

        return retVal;
    }

    public static File parseFile(PSUFirmwareFile.ImageHeader image, String fileHeader,
            InputStream inStream)
    {

        DataOutputStream outstr = null;
        File singleFile = new File(USER_DIRECTORY + FILE_SEPARATOR
                + "parsedFile.bin");

        int fileTotalLength = 0;

        int imageHeaderLength = 0;
        int imageHeaderOffset = 16;
        int imageDataOffset = 0;
        ByteBuffer buffer;
        int sizeRead = 0;

        try
        {
            outstr = new DataOutputStream(new FileOutputStream(singleFile));

            imageHeaderLength = 6 * 4 + image.getNumberOfSupportedMacIds() * 4;
            fileTotalLength = 16 + imageHeaderLength + image.getImageLength();// fileheader and imageheader and image data all combined.
            imageDataOffset = 16 + imageHeaderLength; // the offset to the image data is the fileheader size plus the image header size.

            buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(fileHeader.getBytes());
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x0 contains the file header 4 bytes and occupies offset - ox0 - 0x3

            buffer.putInt(fileTotalLength);
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x4 - 0x7 contains the file total length
            buffer.putInt(1); // this is a fix number.
            outstr.write(buffer.array());
            buffer.clear(); //offset x08 contains the one fixed number. offset (0x08 - 0x0b)
            buffer.putInt(imageHeaderOffset); // offset to image header
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x0c - 0x0f;

            //this is for image header parsing.
            buffer = ByteBuffer.allocate(8);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(image.getVersion().getBytes()); //offset 0 for image header. take 8 offset for this string.
            outstr.write(buffer.array());
            buffer.clear(); //offset 0x00 - oxo7

            buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(imageDataOffset); // offset 8 - 11
            outstr.write(buffer.array());
            buffer.clear(); // offset 8 - 11
            buffer.putInt(image.getImageLength());
            outstr.write(buffer.array());
            buffer.clear();

            buffer = ByteBuffer.allocate(2);//take two bytes for CRC.
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.put(image.getCRC());
            outstr.write(buffer.array());
            buffer.clear();

            buffer.put(image.getImageAlgorithm());//one byte for image algorithm
            outstr.write(buffer.array());
            buffer.clear();

            buffer = ByteBuffer.allocate(4);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            buffer.putInt(image.getNumberOfSupportedMacIds());// this is the number of mac id's.
            outstr.write(buffer.array());
            buffer.clear();
            for (int number = 0; number < image.getNumberOfSupportedMacIds(); number++)
            {
                buffer.putInt(image.getCodes()[number]);
                outstr.write(buffer.array());
                buffer.clear();
            }

            inStream.skip(image.getImageOffset());
            byte[] imageData = new byte[image.getImageLength()];

            sizeRead = inStream.read(imageData);
            buffer = ByteBuffer.allocate(sizeRead);
            buffer.put(imageData);
            outstr.write(buffer.array());
            buffer.clear();
        }
        catch (IOException exp)
        {
            ALL_ERRORS_TRACE.println(Level.SEVERE, "Exception while creating a single image file");
        }
        finally
        {
            try
            {
                if (outstr != null)
                {
                    outstr.close();
                }
            }
            catch (IOException e)
            {
                ALL_ERRORS_TRACE.printStackTrace(Level.SEVERE, e);
            }
        }
        return singleFile;
    }

    public static String getHICSlotFor(InterfaceRef interfaceRef,
            StorageArrayFacade facade)
    {

        String hicSlot = "";
        IoInterfaceHicMap[] ioInterfaceHicMap = null;
        ioInterfaceHicMap = facade.getBundle().getIoInterfaceHicMap();
        if (null != ioInterfaceHicMap)
        {
            for (IoInterfaceHicMap interfaceHicMap : ioInterfaceHicMap)
            {
                if (Arrays.equals(interfaceHicMap.getInterfaceRef().getRefToken(),
                        interfaceRef.getRefToken()))
                {
                    ComponentRef hostBoardRef = interfaceHicMap.getHostBoardRef();
                    StorageArrayInfo info = facade.getStorageArrayInfo();
                    HostBoardInfo hostBoardInfo = (HostBoardInfo) info.getObjectInfoFor(
                            hostBoardRef, HostBoardInfo.class);
                    if (hostBoardInfo == null)
                    {
                        return Resource.getString("BASEBOARD");
                    }
                    Location location = hostBoardInfo.getPhysicalLocation();
                    int position = location.getLocationPosition();
                    hicSlot = String.valueOf(position);
                }
            }
        }
        return hicSlot;
    }

    /**
     * Builds a TimeZoneDescription from a time zone.
     * @param timeZone the time zone to describe
     * @return the offset, label and daylight saving rules of the time zone
     */
    public static TimeZoneDescription getTimeZoneDescription(TimeZone timeZone)
    {
        TimeZoneDescription timeZoneDescr = new TimeZoneDescription();

        //parse the daylight saving rules from the time zone's string form
        int startMode = 0;
        int startMonth = 0;
        int startDay = 0;
        int startDayOfWeek = 0;
        int endDay = 0;
        int endDayOfWeek = 0;
        int startTime = 0;
        int startclockMode = 0;
        int endMode = 0;
        int endMonth = 0;
        int endTime = 0;
        int endClockMode = 0;
        if (timeZone.getDSTSavings() > 0)
        {
            Pattern p = Pattern.compile(
                    "startMode=(\\d+),startMonth=(\\d+),.+startTime=(\\d+),startTimeMode=(\\d+),endMode=(\\d+),endMonth=(\\d+),.+endTime=(\\d+),endTimeMode=(\\d+)");
            Matcher m = p.matcher(timeZone.toString()); // get a matcher object
            if (m.find())
            {
                startMode = Integer.valueOf(m.group(1));
                startMonth = Integer.valueOf(m.group(2)) + 1;
                startTime = Integer.valueOf(m.group(3)) / 1000;
                startclockMode = Integer.valueOf(m.group(4));
                endMode = Integer.valueOf(m.group(5));
                endMonth = Integer.valueOf(m.group(6)) + 1;
                endTime = Integer.valueOf(m.group(7)) / 1000;
                endClockMode = Integer.valueOf(m.group(8));

                p = Pattern.compile("startDay=(\\d+)");
                m = p.matcher(timeZone.toString());

                if (m.find())
                {
                    startDay = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("startDay=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        startDay = Integer.valueOf(m.group(1));
                    }
                }
                p = Pattern.compile("startDayOfWeek=(\\d+)");
                m = p.matcher(timeZone.toString());
                if (m.find())
                {
                    startDayOfWeek = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("startDayOfWeek=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        startDayOfWeek = Integer.valueOf(m.group(1));
                    }
                }
                p = Pattern.compile("endDay=(\\d+)");
                m = p.matcher(timeZone.toString());
                if (m.find())
                {
                    endDay = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("endDay=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        endDay = Integer.valueOf(m.group(1));
                    }
                }
                p = Pattern.compile("endDayOfWeek=(\\d+)");
                m = p.matcher(timeZone.toString());
                if (m.find())
                {
                    endDayOfWeek = Integer.valueOf(m.group(1));
                }
                else
                {
                    p = Pattern.compile("endDayOfWeek=(.\\d+)");
                    m = p.matcher(timeZone.toString());
                    if (m.find())
                    {
                        endDayOfWeek = Integer.valueOf(m.group(1));
                    }
                }

                DaylightSavingsTime dstStart = getDstStartDetailsAccStartMode(startMode,
                        startMonth, startDay, startDayOfWeek, startTime,
                        startclockMode);
                DaylightSavingsTime dstEnd = getDstEndDetailsAccEndMode(endMode,
                        endMonth, endDay, endDayOfWeek, endTime, endClockMode);

                timeZoneDescr.setDstStart(dstStart);
                timeZoneDescr.setDstEnd(dstEnd);
                timeZoneDescr.setDstAdjust(timeZone.getDSTSavings() / 1000);
            }
        }

        byte[] tzLabel = new byte[40];
        byte[] timeZoneId = timeZone.getID().getBytes();
        for (int i = 0; i < timeZoneId.length; i++)
        {
            tzLabel[i] = timeZoneId[i];
        }
        timeZoneDescr.setTzOffset(timeZone.getRawOffset() / 1000);
        timeZoneDescr.setTzLabel(tzLabel);

        return timeZoneDescr;
    }

    public static DaylightSavingsTime getDstStartDetailsAccStartMode(
            int startMode, int startMonth, int startDay, int startDayOfWeek,
            int startTime, int startclockMode)
    {
        DaylightSavingsTime dstStart = new DaylightSavingsTime();

        // startMode is the start mode parsed from the time zone's string form
        switch (startMode)
        {
            case 2:
                dstStart.setDayOfMonth(startDay);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                break;
            case 3:
                dstStart.setDayOfMonth(startDay);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(-startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                break;
            case 4:
                dstStart.setDayOfMonth(-startDay);
                dstStart.setMonth(startMonth);
                dstStart.setDayOfWeek(-startDayOfWeek);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                break;
            case 1:
                dstStart.setDayOfMonth(startDay);
                dstStart.setMonth(startMonth);
                dstStart.setTime(startTime);
                dstStart.setClockMode(new ClockMode(getClockMode(
                        startclockMode)));
                dstStart.setDayOfWeek(0);
                break;
            default:
                break;

        }

        return dstStart;
    }

}
