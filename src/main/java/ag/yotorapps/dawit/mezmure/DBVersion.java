/*
 * Holds a row id and a dbversion number, matching the two columns of the dbversion table. Being
 * Serializable lets an instance be put into an Intent extra or Bundle.
 */
package ag.yotorapps.dawit.mezmure;

import java.io.Serializable;

public class DBVersion implements Serializable{
    private int id;
    private int dbversion;

    public DBVersion(int id, int dbversion) {
        this.id = id;
        this.dbversion = dbversion;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getDbversion() {
        return dbversion;
    }

    public void setDbversion(int dbversion) {
        this.dbversion = dbversion;
    }
}
