/*
 * Holds one region as Gson reads its @Expose fields; it is parcelled through Region$$Parcelable,
 * and data starts as an empty list.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class Region {

    @Expose
    public List<Country> data = new ArrayList<>();

    @Expose
    public Long regionId;

    @Expose
    public String nameCn;
}
