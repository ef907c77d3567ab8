/*
 * Serializable holder for its own id, a metsihafId int, a miraf string and a list of Kutr objects,
 * kept through plain accessors. The setters store values as given with no checks, and kutrList
 * stays null until setKutrList is called.
 */
package ag.yotorapps.dawit.mezmure;

import java.io.Serializable;
import java.util.List;

public class Miraf implements Serializable
{
    private int id ;
    private int metsihafId;
    private String miraf;
    private List<Kutr> kutrList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMetsihafId() {
        return metsihafId;
    }

    public void setMetsihafId(int metsihafId) {
        this.metsihafId = metsihafId;
    }

    public String getMiraf() {
        return miraf;
    }

    public void setMiraf(String miraf) {
        this.miraf = miraf;
    }
    public List<Kutr> getKutrList() {
        return kutrList;
    }

    public void setKutrList(List<Kutr> kutrList) {
        this.kutrList = kutrList;
    }
}
