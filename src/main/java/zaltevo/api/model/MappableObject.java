/*
 * Contract for storage objects addressed through LUN mappings, exposing identity, size, the
 * mapping list and current and preferred controllers.
 */
package zaltevo.api.model;

import zaltevo.api.symbol.LUNMapping;

import java.util.List;

import javax.xml.bind.annotation.XmlElement;

public interface MappableObject extends Identifiable {
    ObjectType getObjectType();

    String getId();

    String getWwn();

    String getName();

    Long getTotalSizeInBytes();

    List<LUNMapping> getListOfMappings();

    void setMappings(List<LUNMapping> mappings);

    @XmlElement(nillable=false, required=true)
    boolean isMapped();

    String getCurrentControllerId();

    String getPreferredControllerId();
}
