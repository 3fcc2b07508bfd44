/*
 * Exposes the alarm reference as a uniform id for callers.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.Alarm;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AlarmEx extends Alarm {
    public String getId(){
        return super.getAlarmRef();
    }
}
