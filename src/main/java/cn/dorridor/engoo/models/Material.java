/*
 * Holds a teaching material entry with an optional id and its Chinese text, serializable by Gson
 * and Parceler.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

/**
 * 教学素材
 */

@Parcel
public class Material {

    @Expose
    public Long id;

    @Expose
    public String chinese;

    public Material() {
    }

    public Material(Long id, String chinese) {
        this.id = id;
        this.chinese = chinese;
    }

    /**
     * Equality and hashing depend on id alone. Two materials with different text but the same id
     * are equal, and so are two materials whose ids are both null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Material material = (Material) o;

        if (id != null ? !id.equals(material.id) : material.id != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        return (id != null ? id.hashCode() : 0);
    }

    /**
     * Returns the text itself, which may be null.
     */
    @Override
    public String toString() {
        return chinese;
    }
}
