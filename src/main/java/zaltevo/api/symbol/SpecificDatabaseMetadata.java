/*
 * Bundles identifying and status fields for one database into a serializable bean that JAXB and
 * Swagger read through its annotated fields. Each setter assigns its field and returns this for
 * chaining, and each getter returns the field unchanged; the enum fields start as __UNDEFINED, the
 * strings as null, and dbGenNumber as 0.
 */
package zaltevo.api.symbol;

import zaltevo.api.runtime.TypeTableIndex;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.io.Serializable;

import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Metadata describing a specific database of a controller: its location, revision, identifier, generation number, status and accessibility.
 */
@XmlRootElement
@ApiModel
@TypeTableIndex(1179)
public class SpecificDatabaseMetadata implements Serializable {

    /**
     * The required flag shapes the generated XML schema and the Swagger model; the setter itself
     * accepts null like every other setter here.
     */
    @ApiModelProperty(value = "A reference to the controller.", required = true)
    @XmlElement(required = true)
    private String controllerRef;

    @ApiModelProperty(value = "DbmDatabaseLocation This identifies the location of specific database.", required = true)
    @XmlElement(required = true)
    private DbmDatabaseLocation dbLocation = DbmDatabaseLocation.__UNDEFINED;

    @ApiModelProperty(value = "The revision level of the specific database.", required = true)
    @XmlElement(required = true)
    private String dbRevision;

    @ApiModelProperty(value = "Identifier assigned to the database.", required = true)
    @XmlElement(required = true)
    private String dbID;

    /**
     * The only long field in the class: it holds values up to 9,223,372,036,854,775,807, so
     * numbers past the int limit of 2,147,483,647 keep their exact value.
     */
    @ApiModelProperty(value = "DbmDatabaseGenerationNumber The database generation number.", required = true)
    @XmlElement(required = true)
    private long dbGenNumber;

    @ApiModelProperty(value = "Disk pool identifier.", required = true)
    @XmlElement(required = true)
    private String diskPoolID;

    /**
     * dbStatus and dbAccess are separate enums set independently, so any combination, including
     * one left at __UNDEFINED, can be stored.
     */
    @ApiModelProperty(value = "Status of the database.", required = true)
    @XmlElement(required = true)
    private DatabaseStatus dbStatus = DatabaseStatus.__UNDEFINED;

    @ApiModelProperty(value = "Accessibility of the database.", required = true)
    @XmlElement(required = true)
    private DatabaseAccessibility dbAccess = DatabaseAccessibility.__UNDEFINED;

    public String getControllerRef() {
        return controllerRef;
    }

    public SpecificDatabaseMetadata setControllerRef(String x) {
        this.controllerRef = x;
        return this;
    }

    public DbmDatabaseLocation getDbLocation() {
        return dbLocation;
    }

    public SpecificDatabaseMetadata setDbLocation(DbmDatabaseLocation x) {
        this.dbLocation = x;
        return this;
    }

    public String getDbRevision() {
        return dbRevision;
    }

    public SpecificDatabaseMetadata setDbRevision(String x) {
        this.dbRevision = x;
        return this;
    }

    public String getDbID() {
        return dbID;
    }

    public SpecificDatabaseMetadata setDbID(String x) {
        this.dbID = x;
        return this;
    }

    public long getDbGenNumber() {
        return dbGenNumber;
    }

    /**
     * Stores the value as given; there is no check that a new generation number is larger than the
     * previous one.
     */
    public SpecificDatabaseMetadata setDbGenNumber(long x) {
        this.dbGenNumber = x;
        return this;
    }

    public String getDiskPoolID() {
        return diskPoolID;
    }

    public SpecificDatabaseMetadata setDiskPoolID(String x) {
        this.diskPoolID = x;
        return this;
    }

    public DatabaseStatus getDbStatus() {
        return dbStatus;
    }

    public SpecificDatabaseMetadata setDbStatus(DatabaseStatus x) {
        this.dbStatus = x;
        return this;
    }

    public DatabaseAccessibility getDbAccess() {
        return dbAccess;
    }

    public SpecificDatabaseMetadata setDbAccess(DatabaseAccessibility x) {
        this.dbAccess = x;
        return this;
    }
}
