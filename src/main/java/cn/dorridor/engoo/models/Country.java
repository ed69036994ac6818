/*
 * Holds a country's name and numeric id, both marked with @Expose for Gson and parcelled through
 * Parceler. Equality and hashing use countryId alone, so two countries with the same id but
 * different names are equal, and toString returns nameCn.
 */
package cn.dorridor.engoo.models;

import com.google.gson.annotations.Expose;

import org.parceler.Parcel;

@Parcel
public class Country {
    @Expose
    public String nameCn;
    @Expose
    public Long countryId;

    public Country() {
    }

    @Override
    public boolean equals(Object o) {
        return this == o ||
                o != null &&
                getClass() == o.getClass() &&
                (countryId != null ? countryId.equals(((Country)o).countryId) : ((Country)o).countryId == null);

    }

    @Override
    public int hashCode() {
        return countryId != null ? countryId.hashCode() : 0;
    }

    @Override
    public String toString() {
        return nameCn;
    }
}
