package ag.yotorapps.dawit.mezmure.Model;

/**
 * One verse row as the reader and the search list show it: the verse number (name_am), its text
 * (descrition_am) and the id of its chapter (metsi_1d).
 */
public class Kutir {
    private int id;
    private String name_am;
    private String descrition_am;
    private String metsi_1d;

    public void setId(int id) {
        this.id = id;
    }

    public String getName_am() {
        return name_am;
    }

    public void setName_am(String name_am) {
        this.name_am = name_am;
    }

    public String getDescrition_am() {
        return descrition_am;
    }

    public void setDescrition_am(String descrition_am) {
        this.descrition_am = descrition_am;
    }

    public String getMetsi_1d() {
        return metsi_1d;
    }

    public void setMetsi_1d(String metsi_1d) {
        this.metsi_1d = metsi_1d;
    }
}
