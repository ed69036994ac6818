/*
 * Names one kind of teacher. Equality and hash use only the teacherType id, so two entries with id
 * 3 but different names are equal, and so are two entries whose ids are both null.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

@Parcel
public class TeacherType {

    @Expose
    public Long teacherType;

    @Expose
    public String name;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TeacherType that = (TeacherType) o;

        return teacherType != null ? teacherType.equals(that.teacherType) : that.teacherType == null;
    }

    @Override
    public int hashCode() {
        return teacherType != null ? teacherType.hashCode() : 0;
    }
}
