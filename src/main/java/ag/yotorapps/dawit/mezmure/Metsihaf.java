/*
 * Serializable holder for an int id, a metsihaf string and a list of Miraf objects, read and
 * written only through plain getters and setters with no checks.
 */
package ag.yotorapps.dawit.mezmure;

import java.io.Serializable;
import java.util.List;

public class Metsihaf implements Serializable {
    private int id;
    private String metsihaf;
    private List<Miraf> mirafList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMetsihaf() {
        return metsihaf;
    }

    public void setMetsihaf(String metsihaf) {
        this.metsihaf = metsihaf;
    }
    public List<Miraf> getMirafList() {
        return mirafList;
    }

    public void setMirafList(List<Miraf> mirafList) {
        this.mirafList = mirafList;
    }
}
