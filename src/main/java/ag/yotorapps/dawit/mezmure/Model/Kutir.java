package ag.yotorapps.dawit.mezmure.Model;

/**
 * One verse row as the reader and the search list show it: the verse number (name_am), its text
 * (description_am) and the id of its chapter (chapters_id).
 */
public class Kutir {
    private int id;
    private String name_am;
    private String description_am;
    private String chapters_id;

    public void setId(int id) {
        this.id = id;
    }

    public String getName_am() {
        return name_am;
    }

    public void setName_am(String name_am) {
        this.name_am = name_am;
    }

    public String getDescription_am() {
        return description_am;
    }

    public void setDescription_am(String description_am) {
        this.description_am = description_am;
    }

    public String getChapters_id() {
        return chapters_id;
    }

    public void setChapters_id(String chapters_id) {
        this.chapters_id = chapters_id;
    }
}
