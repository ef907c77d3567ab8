/*
 * Serializable holder for an id, two related ids named metsihafId and mirafId, a kutr string and a
 * description. It has plain getters and setters with no checks, so any value, null included, is
 * accepted. Being Serializable lets an instance be put into an Intent extra or Bundle.
 */
package ag.yotorapps.dawit.mezmure;

import java.io.Serializable;

public class Kutr implements Serializable
{

        private int id;
        private int metsihafId;
        private int mirafId;
        private String kutr;
        private String description;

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

        public int getMirafId() {
            return mirafId;
        }

        public void setMirafId(int mirafId) {
            this.mirafId = mirafId;
        }

        public String getKutr() {
            return kutr;
        }

        public void setKutr(String kutr) {
            this.kutr = kutr;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }


}
